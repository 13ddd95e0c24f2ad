package kdtm.text.normalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kdtm.text.TokenSequence;
import kdtm.text.turkish.Turkish;
import kdtm.text.turkish.TurkishNumbers;

/**
 * Turns the digits of written Turkish into spoken words, the reverse of the denormalizer: "1984'te"
 * becomes "bin dokuz yüz seksen dörtte" and "%12,5" "yüzde on iki virgül beş".
 */
public class TurkishNumberNormalizer {

    /**
     * Letters glued in front of the number, the number itself, and an ending after the last
     * apostrophe: "f16'nın" gives "f", "16" and "nın".
     */
    private static final Pattern TOKEN = Pattern.compile("^([^0-9%]*?)(%?[0-9][0-9.,:]*)(?:'([^']*))?$");
    private static final Pattern THOUSANDS = Pattern.compile("(\\d{1,3}(?:\\.\\d{3})+)(?:,(\\d+))?");
    private static final Pattern DECIMAL = Pattern.compile("(\\d+)([.,])(\\d+)");
    private static final Pattern ORDINAL = Pattern.compile("(\\d+)\\.");
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");
    private static final Pattern DOTTED_TIME = Pattern.compile("(\\d{1,2})\\.(\\d{2})");
    private static final Pattern DATE = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})\\.(\\d{2,4})");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * Numbers with more digits than this are read digit by digit.
     */
    private static final int MAX_DIGITS = 18;

    public TurkishNumberNormalizer() {
    }

    public static TurkishNumberNormalizer createWithDefaults() {
        return new TurkishNumberNormalizer();
    }

    /**
     * The spoken form of one token that holds digits, or "" for a token without digits or of a
     * shape this does not know. previous and next are the raw neighbouring tokens, "" at either
     * end: after "saat", "9.30" is a time, and "3." before the end or a capital is a number
     * followed by the full stop.
     */
    public String normalizeAll(String token, String previous, String next) {
        Matcher m = TOKEN.matcher(token);
        if (!m.matches()) {
            return "";
        }
        String prefix = m.group(1);
        String number = m.group(2);
        String ending = m.group(3) == null ? "" : m.group(3);
        // A dot after a number of another shape than the ordinal is the full stop.
        boolean fullStop = ending.isEmpty() && number.endsWith(".") && !ORDINAL.matcher(number).matches();
        if (fullStop) {
            number = number.substring(0, number.length() - 1);
        }
        String spoken;
        if (number.startsWith("%")) {
            spoken = normalizeAmount(number.substring(1));
            spoken = spoken.isEmpty() ? "" : "yüzde " + spoken;
        } else if ((m = TIME.matcher(number)).matches()
                || ((m = DOTTED_TIME.matcher(number)).matches() && previous.toLowerCase(Turkish.LOCALE).equals("saat"))) {
            spoken = readDigits(m.group(1)) + " " + readDigits(m.group(2));
        } else if ((m = DATE.matcher(number)).matches()) {
            // Day and month are read by their value, as people say them: "01.05" gives "bir beş".
            spoken = TurkishNumbers.convertToString(Integer.parseInt(m.group(1))) + " "
                    + TurkishNumbers.convertToString(Integer.parseInt(m.group(2))) + " " + readDigits(m.group(3));
        } else if ((m = ORDINAL.matcher(number)).matches()) {
            if (ending.isEmpty() && (next.isEmpty() || Character.isUpperCase(next.charAt(0)))) {
                spoken = readDigits(m.group(1)) + " .";
            } else {
                spoken = toOrdinal(readDigits(m.group(1)));
            }
        } else {
            spoken = normalizeAmount(number);
        }
        if (spoken.isEmpty()) {
            return "";
        }
        if (!ending.isEmpty()) {
            spoken = joinEnding(spoken, ending);
        }
        if (fullStop) {
            spoken += " .";
        }
        return prefix.isEmpty() ? spoken : prefix + " " + spoken;
    }

    /**
     * Each part of a hyphenated token normalized on its own, the parts joined by hyphens again:
     * "2-3" gives "iki-üç". A part normalizeAll does not know is read digit group by digit group.
     * Gives "" for a token without a hyphen or without a digit.
     */
    public String numberHyphenSplitAndNormalize(String token) {
        if (!token.contains("-") || !Turkish.containsDigit(token)) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String part : token.split("-", -1)) {
            String spoken = normalizeAll(part, "", "");
            if (spoken.isEmpty() && Turkish.containsDigit(part)) {
                spoken = readDigitGroups(part);
            }
            parts.add(spoken.isEmpty() ? part : spoken);
        }
        return String.join("-", parts);
    }

    /**
     * An integer, a number with "." thousands groups, or a decimal; "" for any other shape.
     */
    private String normalizeAmount(String number) {
        Matcher m;
        if (DIGITS.matcher(number).matches()) {
            return readDigits(number);
        }
        if ((m = THOUSANDS.matcher(number)).matches()) {
            String spoken = readDigits(m.group(1).replace(".", ""));
            return m.group(2) == null ? spoken : spoken + " virgül " + readDigits(m.group(2));
        }
        if ((m = DECIMAL.matcher(number)).matches()) {
            return readDigits(m.group(1)) + (m.group(2).equals(",") ? " virgül " : " nokta ") + readDigits(m.group(3));
        }
        return "";
    }

    /**
     * Leading zeros are read one "sıfır" each: "09" gives "sıfır dokuz".
     */
    private String readDigits(String digits) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < digits.length() - 1 && digits.charAt(i) == '0') {
            words.add(TurkishNumbers.convertToString(0));
            i++;
        }
        String rest = digits.substring(i);
        if (rest.length() > MAX_DIGITS) {
            for (char c : rest.toCharArray()) {
                words.add(TurkishNumbers.convertToString(c - '0'));
            }
        } else {
            words.add(TurkishNumbers.convertToString(Long.parseLong(rest)));
        }
        return String.join(" ", words);
    }

    /**
     * Every run of digits read as a number, letters kept and other characters dropped, the pieces
     * apart: "12.01.a" gives "on iki sıfır bir a".
     */
    private String readDigitGroups(String part) {
        String spoken = DIGITS.matcher(part).replaceAll(m -> " " + readDigits(m.group()) + " ");
        return new TokenSequence(spoken.replaceAll("[^\\p{L}]", " ")).asString();
    }

    private String toOrdinal(String spoken) {
        return replaceLastWord(spoken, TurkishNumbers::getOrdinal);
    }

    /**
     * The ending joins the last word; "dört" softens before a vowel, so "4'e" is read "dörde".
     */
    private String joinEnding(String spoken, String ending) {
        return (Turkish.isVowel(ending.charAt(0)) ? replaceLastWord(spoken, TurkishNumbers::soften) : spoken) + ending;
    }

    private String replaceLastWord(String spoken, UnaryOperator<String> change) {
        int lastSpace = spoken.lastIndexOf(' ');
        return spoken.substring(0, lastSpace + 1) + change.apply(spoken.substring(lastSpace + 1));
    }
}
