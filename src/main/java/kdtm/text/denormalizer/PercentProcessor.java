/*
 * Joins the word "yüzde" with an immediately following decimal number into one "%"-prefixed token,
 * e.g. "yüzde 12,5" becomes "%12,5" spanning both words. A pending "yüzde" is held in percentWord
 * until the next word decides what happens to it.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class PercentProcessor implements WordSequenceProcessor {

    private final Pattern decimal;

    PercentProcessor() {
        // Digits with an optional '.' or ',' fraction; number words do not match, so the number
        // must already be written in digits.
        decimal = Pattern.compile("\\d+([\\.,]\\d+)?");
    }

    @Override
    public void process(final WordSequence ws) {

        List<Word> newWords = new ArrayList<>();
        Word percentWord = null;

        for (Word word : ws.getWords()) {
            if (word.getText().equals("yüzde")) {
                // Of two consecutive "yüzde" words, the earlier one is emitted unchanged and the
                // later one waits.
                if (percentWord != null) {
                    newWords.add(percentWord);
                    percentWord = word;
                } else {
                    percentWord = word;
                }
            } else if (decimal.matcher(word.getText()).matches()) {
                if (percentWord != null) {
                    newWords.add(new Word("%" + word.getText(), percentWord.getStart(), word.getEnd()));
                    percentWord = null;
                } else {
                    newWords.add(word);
                }
            } else {
                if (percentWord != null) {
                    newWords.add(percentWord);
                    percentWord = null;
                }
                newWords.add(word);
            }
        }

        if (percentWord != null) {
            newWords.add(percentWord);
        }

        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }
}
