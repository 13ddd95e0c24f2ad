/*
 * Declares a public class that has no fields or methods yet.
 */
package kdtm.text.kr;

public class KrNumberNormalizer {

}
