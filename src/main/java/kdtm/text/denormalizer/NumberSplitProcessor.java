/*
 * Splits each numeral word that carries a suffix into the numeral stem and a separate ending token
 * marked with PREF, dividing the word's time span between the two. Words for which TurkishNumbers
 * finds no split are copied unchanged.
 */
package kdtm.text.denormalizer;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kdtm.text.StemAndEnding;
import kdtm.text.turkish.TurkishNumbers;

class NumberSplitProcessor implements WordSequenceProcessor {

    /**
     * Marks an ending token; IsolatedNumberProcessor strips this prefix when it joins an ending
     * back to its number.
     */
    public static final String PREF = "__";

    /**
     * Words that are never split; "yüzde" is kept whole so that PercentProcessor can still match
     * it exactly.
     */
    private final Set<String> exceptions;

    NumberSplitProcessor() {
        Set<String> e = Sets.newHashSet("yüzde");
        exceptions = Collections.unmodifiableSet(e);
    }

    @Override
    public void process(final WordSequence ws) {
        List<Word> newWords = new ArrayList<>();

        for (Word word : ws.getWords()) {

            if (exceptions.contains(word.getText())) {
                newWords.add(word);
                continue;
            }

            StemAndEnding split = TurkishNumbers.splitNumeralWordFormatted(word.getText());

            if (split == null) {
                newWords.add(word);
            } else {
                // The time span is halved, e.g. 1.0–2.0 gives 1.0–1.5 and 1.5–2.0. With an empty
                // ending the stem keeps the whole span.
                double mid = (word.getStart() + word.getEnd()) / 2.0;
                newWords.add(new Word(split.stem, word.getStart(), split.ending.length() > 0 ? mid : word.getEnd()));
                if (split.ending.length() > 0) {
                    newWords.add(new Word(PREF + split.ending, mid, word.getEnd()));
                }
            }
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }
}
