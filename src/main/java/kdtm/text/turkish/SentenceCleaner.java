/*
 * Static text-cleaning helpers for sentences. They split words joined at a lowercase-to-uppercase
 * boundary, join broken lines of a file into whole output lines, and space off leading and
 * trailing punctuation or a leading number from a word. The sentence-level methods split the input
 * with TokenSequence, apply the matching word-level method to each token, and rejoin the results
 * with single spaces. A small nested helper surrounds chosen characters with spaces.
 */
package kdtm.text.turkish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kdtm.text.TokenSequence;

import orhun.core.io.IterableLineReader;
import orhun.core.io.SimpleTextReader;
import orhun.core.io.SimpleTextWriter;
import orhun.core.io.Strings;

public class SentenceCleaner {

    /**
     * Each match of a lowercase letter followed by capitals marks a cut just after the lowercase
     * letter. For example, "helloWorld" matches "oW" at index 4, so "hello " is appended and start
     * becomes 5, and the tail gives "hello World". Only ASCII letters are matched.
     */
    public static String splitConnectedCapitalStartingWords(String input){
        Matcher matcher = Pattern.compile("[a-z]([A-Z]+)").matcher(input);
        StringBuilder sb = new StringBuilder(input.length());
        int start = 0;
        while (matcher.find()){
            sb.append(input.substring(start, matcher.start()+1)).append(" ");
            start = matcher.start()+1;
        }
        if (sb.length()==0) return input;
        return sb.append(input.substring(start)).toString();
    }

    /**
     * The first alternative matches a line ending in . ? ! or :. The second alternative, built
     * with Turkish.ALL_TURKISH_LOWERCASE_REGEXP_STRING, ends in a hyphen at the end of the line.
     */
    static Pattern END_OF_LINE = Pattern.compile("[.?!:]+$|"+ Turkish.ALL_TURKISH_LOWERCASE_REGEXP_STRING+"]+-$");

    // satır linklerini bağlamaya uğraşır.
    public static void connect(File source, File target) throws IOException {
        // Buffers lines until a blank line or an END_OF_LINE match, then writes the buffer as one
        // output line. Lines buffered after the last terminating line are written as a last line.
        SimpleTextWriter stw = SimpleTextWriter.keepOpenUTF8Writer(target);
        IterableLineReader iterable = new SimpleTextReader(source, "utf-8").getIterableReader();
        List<String> cumleParcalari = new ArrayList<>();
        for (String s : iterable) {
            // satır içi.. ve sonunda "." vs bekliyorsak biraz daha bekliyoruz.
            if (!Strings.hasText(s) || END_OF_LINE.matcher((s.trim())).find()) {
                // A blank or terminating line is buffered raw, while other lines have their
                // whitespace collapsed first. join trims the combined result.
                cumleParcalari.add(s);
                stw.writeLine(join(cumleParcalari));
                cumleParcalari.clear();
            } else {
                cumleParcalari.add(Strings.whiteSpacesToSingleSpace(s));
            }
        }
        if (!cumleParcalari.isEmpty()) {
            stw.writeLine(join(cumleParcalari));
        }
        stw.close();
    }

    /**
     * A fragment ending in a hyphen loses it and is glued to the next fragment with no space, and
     * any other fragment is followed by one space. For example, ["kita-", "bı okudu."] gives
     * "kitabı okudu.".
     */
    private static String join(List<String> cumleParcalari) {
        StringBuilder sb = new StringBuilder();
        for (String s1 : cumleParcalari) {
            if (s1.endsWith("-")) {
                sb.append(s1.substring(0, s1.length()-1));
            } else {
                sb.append(s1).append(" ");
            }
        }
        return sb.toString().trim();
    }

    /**
     * Group 1 takes an optional run of leading symbols, group 2 the shortest non-empty core, and
     * group 3 an optional run of trailing symbols. Because the core is lazy, group 3 takes as many
     * trailing symbols as it can. Both symbol groups may be empty, so any non-empty single-line
     * string matches.
     */
    static Pattern WORD_BEGIN_END_SEPARATOR = Pattern.compile
            ("^([\\.,'\\\"()\\[\\]{}:;*$]+|)(.+?)([:;)(\\[\\]{}'?!,\\\"\\-*$]+|)$");

    // başlangıç ve sonundaki semboller ayrışık durumda olmalılar.
    public static String separateBeginEndSymbolsFromWord(String input) {
        // For example, "(merhaba)," gives the groups "(", "merhaba" and ")," and the result "(
        // merhaba ),".
        Matcher matcher = WORD_BEGIN_END_SEPARATOR.matcher(input);
        if (!matcher.find()) return input;
        StringBuilder sb = new StringBuilder(input.length()+3);
        sb.append(matcher.group(1)).append(" ").append(matcher.group(2))
                .append(" ").append(matcher.group(3));
        // trim removes the space left by an empty outer group, so a plain word like "kelime" comes
        // back unchanged.
        return sb.toString().trim();
    }

    // başlangıç ve sonundaki semboller ayrışık durumda olmalılar.
    public static String separateSymbols(String input) {
        Matcher matcher = WORD_BEGIN_END_SEPARATOR.matcher(input);
        if (!matcher.find()) return input;
        StringBuilder sb = new StringBuilder(input.length()+3);
        sb.append(matcher.group(1)).append(" ").append(matcher.group(2))
                .append(" ").append(matcher.group(3));
        return sb.toString().trim();
    }



    // başlangıç ve sonundaki semboller ayrışık durumda olmalılar.
    public static String separateBeginEndSymbolsFromSentence(String input) {
        // Each token is processed on its own and the tokens are rejoined with single spaces, so
        // the input's original spacing is not kept.
        StringBuilder sb = new StringBuilder(input.length()+7);
        for (String block : (new TokenSequence(input).getTokens())) {
            sb.append(separateBeginEndSymbolsFromWord(block)).append(" ");
        }
        return sb.toString().trim();
    }

    // 3-teklif gibi örnekleri instance block haline getiriyor.
    private static Pattern WORD_TRAILING_NUMBERS_PATTERN = Pattern.compile
            ("^([0-9,.]+)([\\-/\\\\]|)([a-zA-Z"+ Turkish.ALL_TURKISH_SPECIFIC_CHARS +"]+)$");
    /**
     * Splits a token made of digits, commas or dots, then an optional -, / or \, then letters. For
     * example, "3-teklif" gives "3 - teklif", but "3teklif" gives "3  teklif" with two spaces
     * because group 2 is empty.
     */
    public static String separateWordTrailingNumber(String input) {
        Matcher m = WORD_TRAILING_NUMBERS_PATTERN.matcher(input);
        if (!m.find()) return input;
        return m.group(1) +" "+ m.group(2) + " " + m.group(3).trim();
    }


    public static String separateWordTrailingNumberForSentence(String input) {
        StringBuilder sb = new StringBuilder(input.length()+7);
        for (String block : (new TokenSequence(input).getTokens())) {
            sb.append(separateWordTrailingNumber(block)).append(" ");
        }
        return sb.toString().trim();
    }

    /**
     * Strips leading and trailing symbol runs, for example "(evet)!" becomes "evet". The trailing
     * set has no '.', so "son." keeps its dot, and a token made only of stripped symbols becomes
     * empty.
     */
    public static String cleanBeginEndCharsWord(String str){
        return str.replaceAll("^[\\.,'\\\"()\\-:;*]+|[:;)('?!,\\\"\\-*]+$", "");
    }

    /**
     * Unlike the other sentence-level methods the result is not trimmed, so it ends with a space,
     * and tokens emptied by cleaning leave extra spaces.
     */
    public static String cleanBeginEndChars(String str){
        StringBuilder sb = new StringBuilder(str.length());
        for (String block : new TokenSequence(str).getTokens()) {
            sb.append(cleanBeginEndCharsWord(block)).append(" ");
        }
        return sb.toString();
    }

    private static Pattern SPLITTER = Pattern.compile("[^ ]+");

    public static void main(String[] args) throws IOException {

        System.out.println(separateBeginEndSymbolsFromSentence("Ahmet, [100,34] Mehmet A-B ve A/B ve 34.6/C 'bu' kadar: kolay mi? dedi. Ama; \"olmadı!\" (Kaç kişi)? [deme,bana]. "));



    }

    /**
     * Marks each character passed to the constructor in a 256-entry table, and appendCharsSpaces
     * then surrounds every marked character with spaces.
     */
    static class PrimitiveTokenizer {
        PrimitiveTokenizer(String input) {
            for (char c : input.toCharArray()) map[c] = c;
        }

         /**
          * Field initializers run before the constructor body, so this table already exists when
          * the constructor fills it. A non-zero entry means the character was marked, and the NUL
          * character stores 0 so it is never marked.
          */
         int[] map = new int[256];

         /**
          * For example, a tokenizer built from ",." turns "a,b" into "a , b".
          */
         private String appendCharsSpaces(String input){
            StringBuilder sb = new StringBuilder();
            for (char c : input.toCharArray()) {
                // Characters above 255 are copied without a lookup.
                if (c > 255) {
                    sb.append(c);
                } else if (map[c] != 0) {
                    sb.append(" ").append(c).append(" ");
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }
}
