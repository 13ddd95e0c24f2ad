// Stand-in for the zemberek.tokenizer library, which no registry serves: only the members this project calls.
package zemberek.tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text after each '.', '!' or '?' that is followed by white space or ends the text.
 */
public class SimpleSentenceBoundaryDetector {

    public List<String> getSentences(String text) {
        List<String> sentences = new ArrayList<>();
        for (String sentence : text.split("(?<=[.!?])\\s+")) {
            if (!sentence.trim().isEmpty()) {
                sentences.add(sentence.trim());
            }
        }
        return sentences;
    }
}
