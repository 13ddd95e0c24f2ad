/*
 * Turns spoken-form Turkish text into written form by running a fixed chain of
 * WordSequenceProcessors over one WordSequence. Each processor rewrites the sequence's word list
 * in place, and the next one sees that result. The two public methods differ only in wrapping a
 * string or a word list and in what they return.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;

public class Denormalizer {

    private final List<WordSequenceProcessor> processors = new ArrayList<WordSequenceProcessor>();

    /**
     * Order matters. DateProcessor runs before DecimalProcessor, so dates are merged while their
     * parts are still plain digits. EndingProcessor runs last, so "__" endings attach to whatever
     * word the earlier steps built.
     */
    public Denormalizer() {
        processors.add(new ReplacePairProcessor());
        processors.add(new NumberSplitProcessor());
        processors.add(new NumberProcessor());
        processors.add(new DateProcessor());
        processors.add(new DecimalProcessor());
        processors.add(new PercentProcessor());
        processors.add(new TimeProcessor());
        processors.add(new IsolatedNumberProcessor());
        processors.add(new BigNumberProcessor());
        processors.add(new EndingProcessor());
    }

    public String denormalize(String input) {
        WordSequence wordSequence = new WordSequence(input);

        denormalize(wordSequence);

        return wordSequence.toString();
    }

    public List<Word> denormalize(List<Word> words) {
        WordSequence wordSequence = new WordSequence(words);

        denormalize(wordSequence);

        return wordSequence.getWords();
    }

    private void denormalize(WordSequence wordSequence) {
        // An empty sequence returns at once, so no processor runs on it.
        if (wordSequence.getWords().isEmpty()) {
            return;
        }
        for (WordSequenceProcessor processor : processors) {
            processor.process(wordSequence);
        }
    }
}
