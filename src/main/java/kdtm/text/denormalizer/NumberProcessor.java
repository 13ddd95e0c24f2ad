/*
 * Collapses runs of Turkish numeral words into a single digit token. Each numeral word first tries
 * to extend the current run, and the converter is asked for the value of the whole run; a negative
 * result means the run would not form one number. In that case the run so far is flushed, and the
 * word starts a new run on its own, or is copied as it is if it cannot be converted alone either.
 * Any other word flushes the pending run before it is copied.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;

import kdtm.text.turkish.TurkishNumbers;
import kdtm.text.turkish.TurkishTextToNumberConverter;

class NumberProcessor implements WordSequenceProcessor {

    @Override
    public void process(final WordSequence ws) {
        List<Word> words = ws.getWords();
        List<Word> newWords = new ArrayList<>();

        // Bounds of the pending run, -1 when there is none; value holds the last value the
        // converter accepted for it.
        int start = -1;
        int end = -1;
        long value = -1;

        for (int i = 0; i < words.size(); i++) {

            Word word = words.get(i);

            if (TurkishNumbers.isNumberWithoutSuffix(word.getText())) {
                long tmpValue = getValue(words, start, i);
                if (tmpValue >= 0) {
                    value = tmpValue;
                    if (start < 0) {
                        start = i;
                    }
                    end = i;
                } else {
                    if (start >= 0) {
                        Word startWord = words.get(start);
                        Word endWord = words.get(end);
                        // The merged token spans from the first word's start to the last word's
                        // end, e.g. three words that convert to 250 become one "250" word.
                        newWords.add(new Word(Long.toString(value), startWord.getStart(), endWord.getEnd()));
                    }

                    tmpValue = getValue(words, i, i);
                    if (tmpValue >= 0) {
                        start = i;
                        end = i;
                        value = tmpValue;
                    } else {
                        start = -1;
                        end = -1;
                        newWords.add(word);
                    }
                }
            } else {
                if (start >= 0) {
                    Word startWord = words.get(start);
                    Word endWord = words.get(end);
                    newWords.add(new Word(Long.toString(value), startWord.getStart(), endWord.getEnd()));
                    start = -1;
                    end = -1;
                }
                newWords.add(word);
            }
        }

        // A run that reaches the end of the list still has to be flushed.
        if (start >= 0) {
            Word startWord = words.get(start);
            Word endWord = words.get(end);
            newWords.add(new Word(Long.toString(value), startWord.getStart(), endWord.getEnd()));
        }
        words.clear();
        words.addAll(newWords);
    }

    /**
     * With no run open (start < 0), only words[end] is converted; otherwise words start..end
     * inclusive are passed to the converter together.
     */
    private long getValue(final List<Word> words, final int start, final int end) {
        if (start >= 0) {
            String[] numberWords = new String[end - start + 1];
            for (int i = 0; i < numberWords.length; i++) {
                numberWords[i] = words.get(start + i).getText();
            }
            return new TurkishTextToNumberConverter().convert(numberWords);
        } else {
            return new TurkishTextToNumberConverter().convert(words.get(end).getText());
        }
    }
}
