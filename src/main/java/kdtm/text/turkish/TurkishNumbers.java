package kdtm.text.turkish;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kdtm.text.StemAndEnding;

import orhun.core.io.IOs;
import orhun.core.io.SimpleTextReader;

/**
 * Turkish numeral words: their values, their ordinals, spelling a number, and splitting a numeral
 * word that carries an ending.
 */
public class TurkishNumbers {

    /**
     * Bare cardinal numeral words and their values, smallest first.
     */
    static final Map<String, Long> NUMERALS = new LinkedHashMap<>();

    private static final String[] ONES = {"sıfır", "bir", "iki", "üç", "dört", "beş", "altı", "yedi", "sekiz", "dokuz"};
    private static final String[] TENS = {"", "on", "yirmi", "otuz", "kırk", "elli", "altmış", "yetmiş", "seksen", "doksan"};
    /**
     * Indexed by three-digit group: 0 is the units group and gets no scale word, 1 is thousands.
     */
    private static final String[] SCALES = {"", "bin", "milyon", "milyar", "trilyon", "katrilyon"};

    static {
        for (int i = 0; i < ONES.length; i++) {
            NUMERALS.put(ONES[i], (long) i);
        }
        for (int i = 1; i < TENS.length; i++) {
            NUMERALS.put(TENS[i], i * 10L);
        }
        NUMERALS.put("yüz", 100L);
        long scale = 1;
        for (int i = 1; i < SCALES.length; i++) {
            scale *= 1000;
            NUMERALS.put(SCALES[i], scale);
        }
    }

    /**
     * Words that start with a numeral and a listed ending but are far more often something else.
     */
    private static final Set<String> NOT_NUMERALS = Set.of(
            "ona", "onu", "onun", "onda", "ondan", "onlar", "biri", "birisi", "birlikte");

    /**
     * The endings that may follow a numeral after an apostrophe, loaded from common-suffixes.txt.
     * It stays empty when the resource cannot be read, and then only bare ordinals split.
     */
    private static final Set<String> ENDINGS = new HashSet<>();

    static {
        try {
            ENDINGS.addAll(SimpleTextReader.trimmingReader(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/common-suffixes.txt"), "UTF-8").asStringList());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNumberWithoutSuffix(String word) {
        return NUMERALS.containsKey(word);
    }

    /**
     * Splits a numeral word with an ending into the numeral and the ending as written after
     * digits: "beşte" gives ("beş", "'te"), "dörde" ("dört", "'e"), "üçüncü" ("üç", ".") and
     * "dördüncüsü" ("dört", ".'sü"). Gives null for a bare numeral and for any other word.
     */
    public static StemAndEnding splitNumeralWordFormatted(String word) {
        if (NUMERALS.containsKey(word) || NOT_NUMERALS.contains(word)) {
            return null;
        }
        StemAndEnding best = null;
        int bestLength = 0;
        for (String numeral : NUMERALS.keySet()) {
            String ordinal = getOrdinal(numeral);
            if (word.startsWith(ordinal) && ordinal.length() > bestLength) {
                String rest = word.substring(ordinal.length());
                if (rest.isEmpty() || ENDINGS.contains(rest)) {
                    best = new StemAndEnding(numeral, rest.isEmpty() ? "." : ".'" + rest);
                    bestLength = ordinal.length();
                }
            }
        }
        if (best != null) {
            return best;
        }
        for (String numeral : NUMERALS.keySet()) {
            for (String stem : new String[]{numeral, soften(numeral)}) {
                if (word.startsWith(stem) && stem.length() > bestLength) {
                    String rest = word.substring(stem.length());
                    if (ENDINGS.contains(rest) && (stem.equals(numeral) || Turkish.isVowel(rest.charAt(0)))) {
                        best = new StemAndEnding(numeral, "'" + rest);
                        bestLength = stem.length();
                    }
                }
            }
        }
        return best;
    }

    /**
     * "dört" becomes "dörd" before an ending that starts with a vowel; no other numeral changes.
     */
    public static String soften(String numeral) {
        return numeral.equals("dört") ? "dörd" : numeral;
    }

    /**
     * The ordinal of a numeral word, by the vowel harmony of its last vowel: "bir" gives
     * "birinci", "altı" "altıncı", "dört" "dördüncü".
     */
    public static String getOrdinal(String numeral) {
        char vowel = 'e';
        for (char c : numeral.toCharArray()) {
            if (Turkish.isVowel(c)) {
                vowel = c;
            }
        }
        String harmonic;
        switch (vowel) {
            case 'a':
            case 'ı':
                harmonic = "ı";
                break;
            case 'o':
            case 'u':
                harmonic = "u";
                break;
            case 'ö':
            case 'ü':
                harmonic = "ü";
                break;
            default:
                harmonic = "i";
        }
        String suffix = "nc" + harmonic;
        if (Turkish.lastCharWovel(numeral)) {
            return numeral + suffix;
        }
        return soften(numeral) + harmonic + suffix;
    }

    /**
     * Spells a number that is not negative in Turkish words: 1984 gives "bin dokuz yüz seksen
     * dört", 1000 "bin" and 0 "sıfır".
     */
    public static String convertToString(long number) {
        if (number == 0) {
            return ONES[0];
        }
        List<String> groups = new ArrayList<>();
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            if (group == 0) {
                continue;
            }
            if (group == 1 && scale == 1) {
                groups.add(0, SCALES[1]);
            } else {
                groups.add(0, (convertThreeDigit(group) + " " + SCALES[scale]).trim());
            }
        }
        return String.join(" ", groups);
    }

    private static String convertThreeDigit(int number) {
        List<String> words = new ArrayList<>();
        int hundreds = number / 100;
        if (hundreds > 1) {
            words.add(ONES[hundreds]);
        }
        if (hundreds > 0) {
            words.add("yüz");
        }
        if (number % 100 >= 10) {
            words.add(TENS[number % 100 / 10]);
        }
        if (number % 10 > 0) {
            words.add(ONES[number % 10]);
        }
        return String.join(" ", words);
    }
}
