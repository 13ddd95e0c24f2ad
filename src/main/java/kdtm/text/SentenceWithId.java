/*
 * Pairs a token sequence with an id written in parentheses, as in the line "text (id)" read from
 * an ASR hypothesis file. fromIdString parses that form and asString writes it back. Equality,
 * hash code and ordering all use only the id, so two instances with the same id but different text
 * count as the same sentence.
 */
package kdtm.text;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kdtm.text.regexp.RegexpHelper;

import orhun.core.io.SimpleTextReader;
import orhun.core.io.Strings;

public class SentenceWithId implements Comparable<SentenceWithId> {
    public final String id;
    public final TokenSequence sequence;

    public SentenceWithId(String id, TokenSequence sequence) {
        // The id is trimmed, so "( a1 )" and "(a1)" give equal sentences.
        this.id = id.trim();
        this.sequence = sequence;
    }

    public static List<SentenceWithId> getFromAsrHypothesis(File file) throws IOException {
        // Each trimmed UTF-8 line is parsed by fromIdString. One line without an id throws
        // IllegalArgumentException and no list is returned.
        List<String> lines = SimpleTextReader.trimmingUTF8Reader(file).asStringList();
        List<SentenceWithId> sentenceWithIds = new ArrayList<>();
        for (String line : lines) {
            sentenceWithIds.add(fromIdString(line));
        }
        return sentenceWithIds;
    }

    public SentenceWithId(String id, String sequenceString) {
        this.id = id.trim();
        sequence = new TokenSequence(sequenceString);
    }

    /**
     * Keeps the id and builds a new sequence from the given text.
     */
    public SentenceWithId copyFor(String newContet) {
        return new SentenceWithId(id, new TokenSequence(newContet));
    }

    public String asString() {
        return sequence.asString() + " (" + id + ")";
    }

    @Override
    public String toString() {
        return asString();
    }

    public String sequenceAsString() {
        return sequence.asString();
    }

    /**
     * Non-greedy, so group 2 is the text between the first "(" and the next ")". For "a (b) c (d)"
     * the id is "b".
     */
    private static final Pattern idPattern = Pattern.compile("(\\()(.+?)(\\))");

    public static SentenceWithId fromIdString(String str) {
        String id = RegexpHelper.retriveSecondGroupFirstMatch(idPattern, str);
        if (!Strings.hasText(id))
            throw new IllegalArgumentException("cannot find id of the sentence." + str);
        // replaceAll removes every parenthesised group, not only the id. "asdasdasd (fgfgf.dsds)"
        // gives id "fgfgf.dsds" and text "asdasdasd ".
        String sentence = str.replaceAll(idPattern.pattern(), "");
        return new SentenceWithId(id, new TokenSequence(sentence));
    }

    @Override
    public int compareTo(SentenceWithId o) {
        // Plain String ordering, so "s10" sorts before "s2".
        return id.compareTo(o.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SentenceWithId that = (SentenceWithId) o;

        // Text is ignored here, which keeps equals consistent with hashCode and compareTo.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public static void main(String[] args) {
        System.out.println(fromIdString("asdasdasd (fgfgf.dsds)"));
    }
}
