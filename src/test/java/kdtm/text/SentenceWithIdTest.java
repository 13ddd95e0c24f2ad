/*
 * Checks reading recognizer hypothesis lines that end in a bracketed id, sorting them by id,
 * copying a sentence with new words, and the rules for finding the id.
 */
package kdtm.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SentenceWithIdTest {

    @Test
    void readsHypothesisFileAndOrdersById(@TempDir Path dir) throws IOException {
        File file = dir.resolve("hyp.txt").toFile();
        // The lines are written out of id order and with extra spaces, so the sort must put "a-1"
        // first and the spaces inside the text and the brackets must collapse.
        Files.write(file.toPath(), List.of("ikinci  cümle (b-2)", "  birinci cümle ( a-1 ) "), StandardCharsets.UTF_8);
        List<SentenceWithId> sentences = SentenceWithId.getFromAsrHypothesis(file);
        Collections.sort(sentences);
        assertEquals("birinci cümle (a-1)", sentences.get(0).asString());
        assertEquals("ikinci cümle (b-2)", sentences.get(1).asString());
        assertEquals("yeni metin (a-1)", sentences.get(0).copyFor("yeni  metin").asString());
        // Equality goes by id alone: other words with id "a-1" still equal the sentence read from
        // the file.
        assertEquals(sentences.get(0), SentenceWithId.fromIdString("başka (a-1)"));
    }

    @Test
    void idRulesAndMissingId() {
        // With two bracketed groups the first gives the id, and both groups leave the sequence,
        // which is "a c".
        SentenceWithId sentence = SentenceWithId.fromIdString("a (b) c (d)");
        assertEquals("b", sentence.id);
        assertEquals("a c", sentence.sequenceAsString());
        // A line with no bracket, or with only blanks inside it, has no id and is refused.
        assertThrows(IllegalArgumentException.class, () -> SentenceWithId.fromIdString("kimliksiz cümle"));
        assertThrows(IllegalArgumentException.class, () -> SentenceWithId.fromIdString("boş ( )"));
    }
}
