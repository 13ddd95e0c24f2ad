package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;

import kdtm.text.TokenSequence;

/**
 * The words a processor rewrites. getWords() is the list itself, which each processor clears and
 * refills.
 */
public class WordSequence {

    private final List<Word> words;

    public WordSequence(String text) {
        words = new ArrayList<>();
        for (String token : new TokenSequence(text).getTokens()) {
            words.add(new Word(token));
        }
    }

    public WordSequence(List<Word> words) {
        this.words = words;
    }

    public List<Word> getWords() {
        return words;
    }

    /**
     * The texts of the words joined with single spaces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Word word : words) {
            sb.append(word.getText()).append(" ");
        }
        return sb.toString().trim();
    }
}
