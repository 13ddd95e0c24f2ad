/*
 * Rewrites standalone numeric tokens in a word sequence as Turkish words, and joins a number with
 * a following "__"-prefixed ending token into one word. The first word, the middle words and the
 * last word are handled by three separate passes over the same list, because only middle words
 * have a neighbour on both sides. A skip flag carries from one pass to the next so that an ending
 * merged into its number is not emitted a second time. The rebuilt list then replaces the
 * sequence's words in place.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kdtm.text.turkish.TurkishNumbers;

class IsolatedNumberProcessor implements WordSequenceProcessor {

    /**
     * Digit strings mapped to their Turkish spelling; getValue spells out only these exact keys,
     * so a token like "12" is not in the map and passes through unchanged.
     */
    private final Map<String, String> numbers;
    /**
     * Matches all-digit tokens; an all-digit neighbour keeps a number in digits, e.g. "5 6" stays
     * as it is.
     */
    private final Pattern number;

    IsolatedNumberProcessor() {
        number = Pattern.compile("\\d+");
        Map<String, String> n = new HashMap<>();
        n.put("0", "sıfır");
        n.put("1", "bir");
        n.put("2", "iki");
        n.put("3", "üç");
        n.put("4", "dört");
        n.put("5", "beş");
        n.put("6", "altı");
        n.put("7", "yedi");
        n.put("8", "sekiz");
        n.put("9", "dokuz");
        n.put("10", "on");
        n.put("100", "yüz");
        n.put("1000", "bin");
        n.put("1000000", "bir milyon");
        n.put("1000000000", "bir milyar");
        numbers = Collections.unmodifiableMap(n);
    }

    @Override
    public void process(WordSequence ws) {

        List<Word> newWords = new ArrayList<>();
        Word word, next;
        // Set when a number has absorbed the following ending token, so that the next position is
        // passed over.
        boolean skip = false;

        if (ws.getWords().size() > 1) {
            word = ws.getWords().get(0);
            next = ws.getWords().get(1);
            if (isNumber(word)) {
                if (!number.matcher(next.getText()).matches()) {
                    // An ending split off by NumberSplitProcessor: the number and the ending
                    // become one word spanning from the number's start to the ending's end.
                    if (next.getText().startsWith("__")) {
                        next = next.replaceText(next.getText().substring("__".length()));
                        // A leading '.' after stripping selects the ordinal form of the number,
                        // and the first two characters of the stripped ending are dropped;
                        // otherwise only its first character is dropped.
                        if (next.getText().startsWith(".")) {
                            if (next.getText().length() > 1) {
                                word = new Word(TurkishNumbers.getOrdinal(getValue(word)) + next.getText().substring(2), word.getStart(), next.getEnd());
                            } else {
                                word = word.replaceText(TurkishNumbers.getOrdinal(getValue(word)));
                            }
                        } else {
                            if (next.getText().length() > 1) {
                                word = new Word(getValue(word) + next.getText().substring(1), word.getStart(), next.getEnd());
                            } else {
                                word = word.replaceText(getValue(word));
                            }
                        }
                        newWords.add(word);
                        skip = true;
                    } else {
                        // A following word that is neither digits nor an ending leaves the number
                        // isolated, e.g. "5 kişi" becomes "beş kişi".
                        newWords.add(word.replaceText(getValue(word)));
                    }
                } else {
                    newWords.add(word);
                }
            } else {
                newWords.add(word);
            }
        } else {
            word = ws.getWords().get(0);
            if (isNumber(word)) {
                newWords.add(word.replaceText(getValue(word)));
            } else {
                newWords.add(word);
            }
        }

        // Covers the middle words only; the first and last words are handled before and after this
        // loop.
        for (int i = 1; i < ws.getWords().size() - 1; i++) {
            if (skip) {
                skip = false;
                continue;
            }

            Word prev = ws.getWords().get(i - 1);
            word = ws.getWords().get(i);
            next = ws.getWords().get(i + 1);

            // Unlike the first word, a middle number also needs a word before it that is not all
            // digits.
            if (!number.matcher(prev.getText()).matches() && isNumber(word)) {
                if (!number.matcher(next.getText()).matches()) {
                    if (next.getText().startsWith("__")) {
                        next = next.replaceText(next.getText().substring("__".length()));
                        if (next.getText().startsWith(".")) {
                            if (next.getText().length() > 1) {
                                word = new Word(TurkishNumbers.getOrdinal(getValue(word)) + next.getText().substring(2), word.getStart(), next.getEnd());
                            } else {
                                word = word.replaceText(TurkishNumbers.getOrdinal(getValue(word)));
                            }
                        } else {
                            if (next.getText().length() > 1) {
                                word = new Word(getValue(word) + next.getText().substring(1), word.getStart(), next.getEnd());
                            } else {
                                word = word.replaceText(getValue(word));
                            }

                        }
                        newWords.add(word);
                        skip = true;
                    } else {
                        newWords.add(word.replaceText(getValue(word)));
                    }
                } else {
                    newWords.add(word);
                }
            } else {
                newWords.add(word);
            }
        }

        // A skip flag that is still set means the last word was merged into the number before it
        // and must not be emitted again. The last word has no follower, so no ending can join it.
        if (ws.getWords().size() > 1 && !skip) {
            Word prev = ws.getWords().get(ws.getWords().size() - 2);
            word = ws.getWords().get(ws.getWords().size() - 1);

            if (!number.matcher(prev.getText()).matches() && isNumber(word)) {
                newWords.add(word.replaceText(getValue(word)));
            } else {
                newWords.add(word);
            }
        }

        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }

    private boolean isNumber(final Word word) {
        // Accepts either a mapped digit string or a numeral word that TurkishNumbers accepts.
        return numbers.containsKey(word.getText()) || TurkishNumbers.isNumberWithoutSuffix(word.getText());
    }

    /**
     * Words that are not map keys, such as numeral words accepted by TurkishNumbers, come back
     * unchanged.
     */
    private String getValue(final Word word) {
        if (numbers.containsKey(word.getText())) {
            return numbers.get(word.getText());
        }
        return word.getText();
    }
}
