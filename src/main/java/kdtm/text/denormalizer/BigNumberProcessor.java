/*
 * Rewrites plain numeric words above 10,000 in Turkish digit grouping and leaves every other word
 * unchanged. The sequence's word list is replaced in place with the rebuilt list.
 */
package kdtm.text.denormalizer;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

class BigNumberProcessor implements WordSequenceProcessor {

    /**
     * Digits with at most three decimals, the most the format keeps, so none is rounded away.
     */
    private final Pattern number = Pattern.compile("\\d+(,\\d{1,3})?");

    /**
     * The tr-TR format uses "." for grouping and "," for decimals. 12345 formats as "12.345" and
     * 12345.5 as "12.345,5".
     */
    private final NumberFormat format = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

    public void process(WordSequence ws) {
        List<Word> newWords = new ArrayList<>();
        for (Word word : ws.getWords()) {
            if (number.matcher(word.getText()).matches()) {
                double value = 0;
                try {
                    // If parsing fails, value stays 0, which is not above the threshold, so the
                    // word is kept.
                    value = format.parse(word.getText()).doubleValue();
                } catch (ParseException e) {
                    // no problem
                }

                // Strictly greater, so "10000" stays as it is and "10001" becomes "10.001".
                if (value > 10_000) {
                    newWords.add(word.replaceText(format.format(value)));
                } else {
                    newWords.add(word);
                }

            } else {
                newWords.add(word);
            }
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }
}
