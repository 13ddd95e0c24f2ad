/*
 * Holds matching uppercase and lowercase sets of five accented letters.
 */
package kdtm.text.kr;

public class Kr {
	public static final String KR_SPECIAL_UPPER = "ÇÊÎŞÛ";
	public static final String KR_SPECIAL_LOWER = "çêîşû";
}
