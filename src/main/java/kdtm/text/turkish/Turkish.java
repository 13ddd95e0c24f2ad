/*
 * Turkish text utilities built around per-letter constants. A static table maps HTML entities to
 * characters for replaceHtmlEncoded, and regex character classes built from the letter constants
 * drive letter stripping, lower-case detection and the cleaning comparator that sortFile uses with
 * the Turkish collator. The remaining methods are per-character helpers for vowels, ASCII folding,
 * circumflex removal and syllable lookup. Static fields initialise in textual order, so the map
 * must be declared before the static block that fills it.
 */
package kdtm.text.turkish;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kdtm.text.regexp.RegexpHelper;

import orhun.core.io.SimpleTextReader;
import orhun.core.io.SimpleTextWriter;
import orhun.core.io.Strings;

public class Turkish {

	public static final char CHAR_CC = '\u00C7';
	public static final char CHAR_cc = '\u00E7';
	public static final char CHAR_GG = '\u011E';
	public static final char CHAR_gg = '\u011F';
	public static final char CHAR_ii = '\u0131';
	public static final char CHAR_II = '\u0130';
	public static final char CHAR_OO = '\u00D6';
	public static final char CHAR_oo = '\u00F6';
	public static final char CHAR_SS = '\u015E';
	public static final char CHAR_ss = '\u015F';
	public static final char CHAR_UU = '\u00DC';
	public static final char CHAR_uu = '\u00FC';

	public static final char CHAR_ee = '\u0259';
	public static final char CHAR_EE = '\u018F';

	public static final char CHAR_AA = '\u00C4';
	public static final char CHAR_aa = '\u00E4';

	public static final char CHAR_NN = '\u0147';
	public static final char CHAR_nn = '\u0148';

	public static final char CHAR_YY = '\u00dd';
	public static final char CHAR_yy = '\u00fd';

	public static final char CHAR_JJ = '\u017D';
	public static final char CHAR_jj = '\u017E';

	public static final char CHAR_SAPKALI_A = '\u00C2';
	public static final char CHAR_SAPKALI_a = '\u00E2';
	public static final char CHAR_SAPKALI_I = '\u00CE';
	public static final char CHAR_SAPKALI_i = '\u00EE';
	public static final char CHAR_SAPKALI_U = '\u00DB';
	public static final char CHAR_SAPKALI_u = '\u00FB';

	/**
	 * Keys are entity strings; values are one-character strings, filled once by the static block
	 * through put.
	 */
	private static Map<String, String> encodedToOriginal = new HashMap<>();

	static {
		// turkce html karakter kodlari
		put("&ccedil;", CHAR_cc);
		put("&Ccedil;", CHAR_CC);

		put("&#287;", CHAR_gg);
		put("&#286;", CHAR_GG);

		put("&#304;", CHAR_II);
		put("&#305;", CHAR_ii);

		put("&ouml;", CHAR_oo);
		put("&Ouml;", CHAR_OO);

		put("&uuml;", CHAR_uu);
		put("&Uuml;", CHAR_UU);

		put("&#351;", CHAR_ss);
		put("&#350;", CHAR_SS);

		put("&Acirc;", CHAR_SAPKALI_A);
		put("&acirc;", CHAR_SAPKALI_a);

		put("&Ucirc;", CHAR_SAPKALI_U);
		put("&ucirc;", CHAR_SAPKALI_u);

		put("&Icirc;", CHAR_SAPKALI_I);
		put("&icirc;", CHAR_SAPKALI_i);

		put("&quot;", '"');

		put("&lsquo;", '\'');
		put("&rsquo;", '\'');
		put("&sbquo;", '\'');

		put("&ldquo;", '"');
		put("&rdquo;", '"');
		put("&bdquo;", '"');

		put("&hellip;", '\u2026');

		put("&amp;", '&');
		put("&nbsp;", ' ');

	}

	/**
	 * Stores the char as a String because replaceHtmlEncoded passes it to String.replaceAll as the
	 * replacement.
	 */
	private static void put(String string, char c) {
		encodedToOriginal.put(string, String.valueOf(c));
	}
	
	public static String replaceHtmlEncoded(String s) {

		for (String encodedStr : encodedToOriginal.keySet()) {

			// Each key is used as a regex. The keys contain only '&', '#', letters, digits and
			// ';', so they match literally, and no value holds '$' or '\', so replacement is
			// literal too. A null s throws NullPointerException.
			s = s.replaceAll(encodedStr, encodedToOriginal.get(encodedStr));

		}

		return s;

	}

	/**
	 * Lower-case Turkish-specific letters, including the three circumflex vowels.
	 */
	public static String SMALL_CASE_TURKISH = new String(new char[] { CHAR_cc, CHAR_gg, CHAR_ii, CHAR_oo, CHAR_ss, CHAR_uu, CHAR_SAPKALI_a, CHAR_SAPKALI_u, CHAR_SAPKALI_i });
	/**
	 * ASCII lower-case letters minus q, w and x, followed by the Turkish-specific lower-case
	 * letters.
	 */
	public static String ALPHABET = "abcdefghijklmnoprstuvyz" + SMALL_CASE_TURKISH; 
	public static String CIRCUMFLEX_CHARS_STRING = new String(new char[] { CHAR_SAPKALI_a, CHAR_SAPKALI_i, CHAR_SAPKALI_u });

	/**
	 * Nineteen vowels: plain and Turkish vowels in both cases, but circumflex vowels only in lower
	 * case.
	 */
	public static String TURKISH_WOVEL = new String(new char[] { 'a', 'e', 'i', 'o', 'u', 'A', 'E', 'I', 'O', 'U', CHAR_ii, CHAR_oo, CHAR_uu, CHAR_II, CHAR_OO, CHAR_UU, CHAR_SAPKALI_a, CHAR_SAPKALI_u, CHAR_SAPKALI_i });

	public static String UPPER_CASE_TURKISH = new String(new char[] { CHAR_CC, CHAR_GG, CHAR_II, CHAR_OO, CHAR_SS, CHAR_UU, CHAR_SAPKALI_A, CHAR_SAPKALI_U, CHAR_SAPKALI_I });

	public static String ALL_TURKISH_SPECIFIC_CHARS = SMALL_CASE_TURKISH + UPPER_CASE_TURKISH;

	public static String ALL_TURKISH_CHARS_REGEXP_STRING = "[a-zA-Z" + ALL_TURKISH_SPECIFIC_CHARS + "]";

	/**
	 * Negated class matching any character that is not an ASCII or Turkish letter. Stripping with
	 * it turns "a-b 1ç" into "abç".
	 */
	public static String NO_CHAR_REGEXP_STRING = "[^a-zA-Z" + ALL_TURKISH_SPECIFIC_CHARS + "]";

	public static String ALL_TURKISH_UPPERCASE_REGEXP_STRING = "[A-Z" + UPPER_CASE_TURKISH + "]";

	public static String ALL_TURKISH_LOWERCASE_REGEXP_STRING = "[a-z" + SMALL_CASE_TURKISH + "]";

	public static final Locale LOCALE = new Locale("tr");

	public static String CARPI_STR = "çarpı";

	public static String BOLU_STR = "bölü";

	public static String ARTI_STR = "artı";

	public static String VIRGUL_STR = "virgül";

	public static Collator TURKISH_COLLATOR = Collator.getInstance(LOCALE);

	public final static Comparator<String> TURKISH_STRING_COMPARATOR_ASC = new TurkishStringComparator();
	

	public final static Comparator<String> TURKISH_CLEANING_STRING_COMPARATOR_ASC = new CleaningTurkishStringComparator();

	private static Pattern HasSmallCase = RegexpHelper.getMultilinePattern(ALL_TURKISH_LOWERCASE_REGEXP_STRING);

	static Pattern DIGIT_PATTERN = Pattern.compile("[0-9]");
	
	

	private static class TurkishStringComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			return TURKISH_COLLATOR.compare(o1, o2);
		}

	}

	private static class CleaningTurkishStringComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			// Non-letters are removed before collation, so "a-b" and "ab" compare as equal.
			return TURKISH_COLLATOR.compare(o1.replaceAll(NO_CHAR_REGEXP_STRING, ""), o2.replaceAll(NO_CHAR_REGEXP_STRING, ""));
		}

	}

	/**
	 * Turkce harfler disindaki karakterleri temizler
	 */
	public static String cleanAllExceptletters(String s) {

		return s.replaceAll(NO_CHAR_REGEXP_STRING, "");

	}

	/**
	 * kucuk harf yok mu
	 */
	public static boolean hasNoSmallCase(String input) {

		// find stops at the first lower-case ASCII or Turkish letter. "ABC 12" and the empty
		// string both give true.
		return !HasSmallCase.matcher(input).find();

	}

	public static boolean isVowel(char c) {
		// Linear scan over the nineteen vowel characters; case-sensitive.
		for (char w : TURKISH_WOVEL.toCharArray()) {

			if (w == c) {
				return true;
			}

		}

		return false;
	}

	public static boolean hasWowel(String s) {

		return !Strings.containsNone(s, TURKISH_WOVEL);

	}

	public static boolean lastCharWovel(String s) {
		// An empty string throws StringIndexOutOfBoundsException from charAt(-1).
		return isVowel(s.charAt(s.length() - 1));
	}

	public static String convertCircumflex(String input) {

		StringBuilder sb = new StringBuilder();

		for (char c : input.toCharArray()) {

			if (c == CHAR_SAPKALI_a) {
				sb.append("a");
			}

			else if (c == CHAR_SAPKALI_A) {
				sb.append("A");
			}

			else if (c == CHAR_SAPKALI_i) {
				sb.append("i");
			}

			else if (c == CHAR_SAPKALI_I) {
				sb.append(CHAR_II);
			}

			else if (c == CHAR_SAPKALI_u) {
				sb.append("u");
			}

			else if (c == CHAR_SAPKALI_U) {
				sb.append("U");
			}

			else {
				sb.append(c);
			}

		}

		return sb.toString();

	}

	public static String toAscii(String input) {

		// Every input char yields exactly one output char, so the input length is the exact
		// capacity.
		StringBuilder sb = new StringBuilder(input.length());

		for (char c : input.toCharArray()) {

			switch (c) {

			case CHAR_cc:
				sb.append('c');
				break;
			case CHAR_CC:
				sb.append('C');
				break;
			case CHAR_gg:
				sb.append('g');
				break;
			case CHAR_GG:
				sb.append('G');
				break;
			// Dotless ı folds to 'i' and dotted İ to 'I'. Circumflex letters fall to the default
			// branch, so "Şâhıs" becomes "Sâhis".
			case CHAR_ii:
				sb.append('i');
				break;
			case CHAR_II:
				sb.append('I');
				break;
			case CHAR_oo:
				sb.append('o');
				break;
			case CHAR_OO:
				sb.append('O');
				break;
			case CHAR_ss:
				sb.append('s');
				break;
			case CHAR_SS:
				sb.append('S');
				break;
			case CHAR_uu:
				sb.append('u');
				break;
			case CHAR_UU:
				sb.append('U');
				break;
			default:
				sb.append(c);

			}

		}

		return sb.toString();

	}

	public static String toLowerIfTurkishAlphabet(String input) {

		boolean hasSyllables;

		try {

			// Any exception from syllabification counts as no syllables, which selects the English
			// path.
			hasSyllables = MorphParser.ref().parser().hecele(input).length > 0;

		} catch (Exception e) {
			hasSyllables = false;
		}

		if (Strings.containsNone(input, "wqxWQX") && hasSyllables) {

			// Turkish-locale lower-casing is used only when the input has no w, q or x and yields
			// at least one syllable. Under it 'I' becomes dotless 'ı', whereas English
			// lower-casing gives 'i'.
			return input.toLowerCase(LOCALE);

		} else {

			return input.toLowerCase(Locale.ENGLISH);

		}

	}

	private static void expandMapWithSmallCase(Map<String, String> map) {

		// Lower-cased keys go into a separate map first, because putting into map while iterating
		// its keySet would throw ConcurrentModificationException. When a lower-cased key equals an
		// existing key, putAll overwrites that key's value.
		Map<String, String> m = new HashMap<String, String>();

		for (String s : map.keySet()) {

			m.put(toLowerIfTurkishAlphabet(s), map.get(s));

		}

		map.putAll(m);

	}

	private static boolean contains(Map<String, String> map, String key) {

		// Tries the exact key, then its lower-cased form; the lower-casing runs the syllabifier on
		// every miss.
		return map.containsKey(key) || map.containsKey(toLowerIfTurkishAlphabet(key));

	}

	public static boolean containsDigit(String s) {

		return DIGIT_PATTERN.matcher(s).find();

	}

	private static String getFromMap(Map<String, String> map, String key) {

		if (map.containsKey(key)) {
			return map.get(key);
		}

		else if (map.containsKey(toLowerIfTurkishAlphabet(key))) {
			return map.get(toLowerIfTurkishAlphabet(key));
		}

		// An absent key gives the empty string, which cannot be told apart from a key mapped to
		// "".
		return "";

	}

	public static void sortFile(File input, File output) throws IOException {

		List<String> lines = SimpleTextReader.trimmingUTF8Reader(input).asStringList();

		// Collections.sort is stable, so lines that are equal after cleaning keep their input
		// order.
		Collections.sort(lines, Turkish.TURKISH_CLEANING_STRING_COMPARATOR_ASC);

		SimpleTextWriter.oneShotUTF8Writer(output).writeLines(lines);

	}

	public static int getSyllableIndexForCharacter(String[] syllables, int charIndex) {

		// Running total of syllable lengths. The first syllable whose end passes charIndex is
		// returned. For ["ki","tap"] and charIndex 3, the total goes 2 then 5, giving 1.
		int counter = 0;

		for (int i = 0; i < syllables.length; i++) {

			counter += syllables[i].length();

			if (charIndex < counter) {

				return i;

			}

		}

		// Reached when charIndex is at or beyond the summed length of all syllables.
		return -1;
	}

	public static char getFirstVowel(String s) {
		for (char c : s.toCharArray()) {
			if (isVowel(c)) {
				return c;
			}
		}
		// The NUL character signals that s holds no vowel, including when s is empty.
		return '\0';
	}

	/**
	 * Lower-case only, so isBackVowel('A') and isFrontVowel('E') are both false.
	 */
	public static final char[] BACK_VOWELS = { 'a', 'ı', 'o', 'u' };
	/**
	 * Circumflex vowels count as front vowels here.
	 */
	public static final char[] FRONT_VOWELS = { 'e', 'i', 'ö', 'ü', 'â', 'û', 'î' };

	public static boolean isFrontVowel(char c) {

		for (char frontVowel : FRONT_VOWELS) {

			if (c == frontVowel) {
				return true;
			}

		}

		return false;
	}

	public static boolean isBackVowel(char c) {
		for (char backVowel : BACK_VOWELS) {
			if (c == backVowel) {
				return true;
			}
		}
		return false;
	}

}
