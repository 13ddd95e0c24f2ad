package kdtm.text.turkish;

/**
 * Reads a sequence of Turkish numeral words, biggest part first, as one number: "bin dokuz yüz
 * seksen dört" gives 1984. Words that are no single number give -1: "beş yirmi", "iki üç", "bir
 * yüz", "bir bin", "yüz yüz", "sıfır dokuz", or a word that is no numeral.
 */
public class TurkishTextToNumberConverter {

    /**
     * What the last word of the current three-digit group was.
     */
    private enum Part {
        NONE, ONES, TENS, HUNDRED
    }

    public long convert(String... words) {
        if (words.length == 0) {
            return -1;
        }
        long total = 0;
        long group = 0;
        long lastScale = Long.MAX_VALUE;
        Part part = Part.NONE;
        for (String word : words) {
            Long value = TurkishNumbers.NUMERALS.get(word);
            if (value == null) {
                return -1;
            }
            if (value == 0) {
                // sıfır is a number only alone.
                return words.length == 1 ? 0 : -1;
            }
            if (value < 10) {
                if (part == Part.ONES) {
                    return -1;
                }
                group += value;
                part = Part.ONES;
            } else if (value < 100) {
                if (part == Part.ONES || part == Part.TENS) {
                    return -1;
                }
                group += value;
                part = Part.TENS;
            } else if (value == 100) {
                // "yüz" alone is a hundred, so "bir yüz" is no number; "üç yüz" is.
                if (part == Part.NONE) {
                    group = 100;
                } else if (part == Part.ONES && group < 10 && group > 1) {
                    group *= 100;
                } else {
                    return -1;
                }
                part = Part.HUNDRED;
            } else {
                // Scales fall from left to right. "bin" alone is a thousand, so "bir bin" is no
                // number, while "bir milyon" is.
                if (value >= lastScale || (value == 1000 && group == 1 && part == Part.ONES)) {
                    return -1;
                }
                total += (group == 0 ? 1 : group) * value;
                group = 0;
                lastScale = value;
                part = Part.NONE;
            }
        }
        return total + group;
    }
}
