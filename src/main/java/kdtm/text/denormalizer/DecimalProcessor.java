/*
 * Joins a spoken decimal "<digits> nokta|virgül <digits>" into one word, with "." for nokta and
 * "," for virgül. For example, "3 virgül 5" becomes "3,5", spanning from the start of "3" to the
 * end of "5". w1 holds the pending integer part and w2 the separator.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class DecimalProcessor implements WordSequenceProcessor {

    private final Pattern number = Pattern.compile("\\d+");

    public void process(WordSequence ws) {
        List<Word> newWords = new ArrayList<Word>();
        Word w1 = null;
        Word w2 = null;
        for (Word word : ws.getWords()) {
            if (number.matcher(word.getText()).matches()) {
                if (w1 == null) {
                    w1 = word;
                } else if (w2 != null) {
                    newWords.add(
                            new Word(w1.getText() + w2.getText() + word.getText(), w1.getStart(), word.getEnd())
                    );
                    w1 = null;
                    w2 = null;
                } else {
                    // Two numbers with no separator: the first is emitted and the second becomes
                    // pending.
                    newWords.add(w1);
                    w1 = word;
                }
            } else if (w1 != null && (word.getText().equals("nokta") || word.getText().equals("virgül"))) {
                if (word.getText().equals("nokta")) {
                    w2 = new Word(".");
                } else {
                    w2 = new Word(",");
                }
            } else {
                if (w1 != null) {
                    newWords.add(w1);
                    w1 = null;
                }
                // A pending separator is flushed as the "." or "," word, not the spoken word. "3
                // nokta a" yields "3", ".", "a".
                if (w2 != null) {
                    newWords.add(w2);
                    w2 = null;
                }
                newWords.add(word);
            }
        }
        if (w1 != null) {
            newWords.add(w1);
        }
        if (w2 != null) {
            newWords.add(w2);
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }

}
