/*
 * Glues each word starting with "__" onto the word before it, dropping the marker. For example,
 * "5" followed by "__'te" becomes "5'te", spanning from the start of "5" to the end of the ending.
 * Several "__" words in a row all attach to the same merged word.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;

class EndingProcessor implements WordSequenceProcessor {

    public void process(WordSequence ws) {
        List<Word> newWords = new ArrayList<Word>();
        for (Word word : ws.getWords()) {
            if (word.getText().startsWith("__")) {
                // If the sequence starts with a "__" word, newWords is empty and remove throws
                // IndexOutOfBoundsException.
                Word last = newWords.remove(newWords.size() - 1);
                Word newWord = new Word(last.getText() + word.getText().substring("__".length()),
                        last.getStart(), word.getEnd());
                newWords.add(newWord);
            } else {
                newWords.add(word);
            }
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }

}
