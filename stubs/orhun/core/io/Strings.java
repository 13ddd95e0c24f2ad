// Stand-in for the orhun.core.io library, which no registry serves: only the members this project calls.
package orhun.core.io;

/**
 * String helpers. The subString methods cut at the first or last place of a separator; when it is
 * not there, "until" gives the whole input and "after" gives "".
 */
public class Strings {

    public static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * True when s holds none of the characters of chars.
     */
    public static boolean containsNone(String s, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            if (s.indexOf(chars.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static String subStringUntilFirst(String s, String separator) {
        int index = s.indexOf(separator);
        return index < 0 ? s : s.substring(0, index);
    }

    public static String subStringUntilLast(String s, String separator) {
        int index = s.lastIndexOf(separator);
        return index < 0 ? s : s.substring(0, index);
    }

    public static String subStringAfterFirst(String s, String separator) {
        int index = s.indexOf(separator);
        return index < 0 ? "" : s.substring(index + separator.length());
    }

    public static String subStringAfterLast(String s, String separator) {
        int index = s.lastIndexOf(separator);
        return index < 0 ? "" : s.substring(index + separator.length());
    }

    public static String whiteSpacesToSingleSpace(String s) {
        return s.replaceAll("\\s+", " ");
    }
}
