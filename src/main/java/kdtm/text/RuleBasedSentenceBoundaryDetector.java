/*
 * Splits raw Turkish text into sentences after normalizing it. split first turns ellipses into ".
 * " and separates words joined at a single sentence mark. It then runs the sentence cleaners, the
 * normalizer and the circumflex conversion, and tokenizes the result with TokenSequence. Walking
 * the tokens, it closes a sentence at a token ending in '.', '!' or '?', unless the token has a
 * digit, a quote sits on either side, or the token minus its mark is an abbreviation root known to
 * the shared morphology instance. COMMON_ERRORS is loaded once per class from a classpath resource
 * in a static block.
 */
package kdtm.text;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kdtm.text.normalizer.TurkishNormalizer;
import kdtm.text.turkish.SentenceCleaner;
import kdtm.text.turkish.Turkish;
import kdtm.text.turkish.TurkishMorphology;

import orhun.core.io.IOs;
import orhun.core.io.KeyValueReader;

import zemberek.tokenizer.SimpleSentenceBoundaryDetector;
import zemberek.tokenizer.ZemberekLexer;

public class RuleBasedSentenceBoundaryDetector {

    final TurkishMorphology morphology = new TurkishMorphology();

    String breakChars = ".!?";
    TurkishNormalizer normalizer = new TurkishNormalizer();

    public List<String> split(String str) {

        // The "…" character or a run of two or three dots becomes a period and a space, so
        // "degil..." later ends a sentence like "degil.".
        str = str.replaceAll("…|\\.{2,3}", ". ");
        StringBuilder sb = new StringBuilder();
        // Splits on single spaces only. Each piece passes through splitConnectedWords with
        // minChunk 2 and an uppercase start required, so "mi.Acaba" becomes "mi. Acaba".
        for (String token : Splitter.on(" ").split(str)) {
            sb.append(splitConnectedWords(token, 2, true)).append(" ");
        }
        str = sb.toString().trim();
        str = SentenceCleaner.separateBeginEndSymbolsFromSentence(str);
        str = SentenceCleaner.separateWordTrailingNumberForSentence(str);
        str = normalizer.eliminateMiddleDoublQuotes(str);
        str = normalizer.eliminateWrongSingleQuotes(str);
        str = normalizer.fixCommonErrors(str);
        str = Turkish.convertCircumflex(str);
        str = normalizer.fixCommonErrors(str);

        TokenSequence seq = new TokenSequence(str);

        List<String> sentences = new ArrayList<>();
        TokenSequence.Builder builder = TokenSequence.builder();
        String[] tokens = seq.getTokens();
        // k is the index of the following token for the look-ahead. For the last token next stays
        // "", which noQuotes accepts, so a final "nerede." can still close a sentence.
        int k = 0;
        for (String s : tokens) {
            String next = "";
            if (k < tokens.length - 1) {
                next = tokens[k + 1];
            }

            k++;
            // A token holding any digit never ends a sentence, so "22." or "3." stays inside the
            // running sentence.
            if (containsDigit(s)) {
                builder.add(s);
            } else if (lastIsBrakChar(s) && noQuotes(next) && noQuotes(s)) {
                // Reached only when neither this token nor the next has a double quote or is a
                // lone single quote. Otherwise a closing mark inside quotes could split a quoted
                // phrase.
                builder.add(s);

                // The token stays in the builder, and the sentence continues when the token
                // without its break char is a known abbreviation root.
                if (s.length() > 1) {
                    String root = s.substring(0, s.length() - 1);
                    // Lowercasing with the Turkish locale maps "I" to "ı" and "İ" to "i", so
                    // dotted and dotless roots are looked up correctly.
                    if (morphology.isCommonAbbreviationRoot(root.toLowerCase(Turkish.LOCALE))) {
                        continue;
                    }
                }

                TokenSequence ts = builder.build();
                if (!ts.isEmpty())
                    sentences.add(ts.asString());
                // A fresh builder starts the next sentence. The abbreviation path skips this and
                // keeps filling the current builder.
                builder = TokenSequence.builder();
            } else {
                builder.add(s);
            }
        }

        // Tokens after the last break form a final sentence even without closing punctuation. They
        // are added only if the sequence is non-empty.
        TokenSequence ts = builder.build();
        if (!ts.isEmpty())
            sentences.add(ts.asString());

        return sentences;
    }

    private boolean noQuotes(String s) {
        // Rejects a double quote anywhere in the token, but a single quote only when the token is
        // exactly "'". A suffix quote such as "22.'ye" therefore does not count.
        return !s.contains("\"") && !s.equals("'");
    }

    /**
     * Used with find, so one ASCII digit anywhere in the string is enough.
     */
    static Pattern digitPattern = Pattern.compile("[0-9]");
    static ImmutableMap<String, String> COMMON_ERRORS;

    static {
        // If the resource cannot be read, the stack trace is printed and COMMON_ERRORS stays null.
        try {
            Map<String, String> map = new KeyValueReader(">").loadFromStream(
                    IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/direct-replacements.txt"), "utf-8");
            COMMON_ERRORS = new ImmutableMap.Builder<String, String>().putAll(map).build();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean containsDigit(String s) {
        return digitPattern.matcher(s).find();
    }

    /**
     * Compares only the final character of s against each character of breakChars.
     */
    public boolean lastIsBrakChar(String s) {
        for (int i = 0; i < breakChars.length(); i++) {
            if (breakChars.charAt(i) == s.charAt(s.length() - 1)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inserts a space after the only sentence mark in a token when both sides look like words.
     * With minChunk 3, "merhaba!Dünya" has 13 characters (at least 7), one mark, and parts
     * "merhaba" and "Dünya". "Dünya" starts uppercase and has no digits, so the result is
     * "merhaba! Dünya". Any failed check returns the candidate unchanged.
     */
    public static String splitConnectedWords(String candidate, int minChunk, boolean expectUpperCase) {
        if (candidate.length() < (minChunk * 2 + 1))
            return candidate;
        if (countOfSentenceBoundaryChars(candidate) != 1)
            return candidate;
        // String.split drops trailing empty strings, so "geldi." yields one part and is returned
        // unchanged.
        String[] split = candidate.split("[.!?]");
        if (split.length < 2)
            return candidate;

        if (split[0].length() < minChunk || split[1].length() < minChunk)
            return candidate;
        // A numeric left side such as "12.Bölüm" is kept whole, so ordinals are not split.
        if (allDigit(split[0]))
            return candidate;
        if (expectUpperCase) {
            if (!Character.isUpperCase(split[1].charAt(0))) {
                return candidate;
            }
        }
        if (containsDigit(split[1]))
            return candidate;

        // Since there is exactly one mark, it sits right after the first part, at index
        // split[0].length(), and is kept in the output.
        char c = candidate.charAt(split[0].length());
        return split[0] + c + " " + split[1];
    }

    public static int countOfSentenceBoundaryChars(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '.' || c == '?' || c == '!')
                count++;
        }
        return count;
    }

    /**
     * An empty string returns true, because no character fails the test.
     */
    public static boolean allDigit(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isDigit(c))
                return false;
        }
        return true;
    }

    /**
     * Prints the sentences split produces for a sample, then the same sample through a
     * sentence-by-sentence pipeline using the zemberek detector and lexer, then one
     * splitConnectedWords call.
     */
    public static void main(String[] args) {
        String str = "bu \"8'inci\" degil... Acaba,, nerede? geldiler mi.Acaba 22.'ye nerede.";

        List<String> res = new RuleBasedSentenceBoundaryDetector().split(str);

        for (String re : res) {
            System.out.println(re);
        }

        TurkishNormalizer normalizer = new TurkishNormalizer();
        SimpleSentenceBoundaryDetector detector = new SimpleSentenceBoundaryDetector();
        str = str.replaceAll("…|\\.{2,3}", ". ");

        ZemberekLexer lexer = new ZemberekLexer();

        for (String s : detector.getSentences(str)) {

            s = normalizer.eliminateMiddleDoublQuotes(s);
            s = normalizer.eliminateWrongSingleQuotes(s);

            s = Joiner.on(" ").join(lexer.tokenStrings(s));

            s = SentenceCleaner.separateWordTrailingNumberForSentence(s);

            s = Turkish.convertCircumflex(s);
            s = normalizer.fixCommonErrors(s);


            System.out.println(s);

        }

        System.out.println(splitConnectedWords("merhaba!Dünya", 3, true));

    }


}
