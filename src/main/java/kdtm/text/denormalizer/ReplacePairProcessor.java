/*
 * Applies a list of word-sequence substitutions read from a resource file, matching keys
 * case-insensitively under Turkish rules. Pairs are applied one after another in file order, so a
 * later pair sees the output of earlier ones. Each matched word is replaced in place and keeps its
 * own timing, so the word count does not change.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

class ReplacePairProcessor implements WordSequenceProcessor {

    private static final class Replace {

        final String[] key;
        final String[] value;

        Replace(final String[] key, final String[] value) {
            this.key = key;
            this.value = value;
        }
    }

    private final Locale locale;
    private final List<Replace> replacePairs;

    ReplacePairProcessor() {
        locale = new Locale("tr", "TR");
        replacePairs = new ArrayList<>();
        // Each line holds the key words, a tab, then the value words, each side split on
        // whitespace; the value needs at least as many words as the key, and any extra value words
        // are ignored.
        Scanner s = new Scanner(getClass().getResourceAsStream("resources/replaceList.txt"), "utf-8");
        while (s.hasNextLine()) {
            String[] replacePair = s.nextLine().split("\\t");
            replacePairs.add(new Replace(replacePair[0].trim().split("\\s"), replacePair[1].trim().split("\\s")));
        }
        s.close();
    }

    @Override
    public void process(final WordSequence input) {
        for (Replace replace : replacePairs) {
            tryReplace(input, replace);
        }
    }

    private void tryReplace(final WordSequence input, final Replace replace) {
        List<Word> inputWords = input.getWords();
        String[] key = replace.key;
        if (inputWords.size() < key.length) {
            return;
        }
        // Matches are replaced as soon as they are found, so a later window may be compared
        // against words that were already replaced.
        for (int i = 0; i < inputWords.size() - key.length + 1; i++) {
            boolean matchFound = true;
            for (int j = 0; j < key.length; j++) {
                if (!equalsIgnoreCase(inputWords.get(i + j).getText(), key[j])) {
                    matchFound = false;
                    break;
                }
            }
            if (matchFound) {
                for (int j = 0; j < key.length; j++) {
                    Word inputWord = inputWords.get(i + j);
                    Word newWord = new Word(replace.value[j], inputWord.getStart(), inputWord.getEnd());
                    inputWords.set(i + j, newWord);
                }
            }
        }
    }

    private boolean equalsIgnoreCase(String s1, String s2) {
        // Uses the Turkish locale so that "I" lowers to dotless "ı", unlike the default.
        s1 = s1.toLowerCase(locale);
        s2 = s2.toLowerCase(locale);
        return s1.equals(s2);
    }
}
