/*
 * Covers SentenceCleaner's file pass that rejoins sentences broken across lines, and its string
 * helpers. These pad brackets and commas with spaces, split numbers and hyphens from words, strip
 * quotes and punctuation at word edges, and split words glued at a capital letter.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SentenceCleanerTest {

    @Test
    void connectsBrokenLines(@TempDir Path dir) throws IOException {
        File source = dir.resolve("in.txt").toFile();
        File target = dir.resolve("out.txt").toFile();
        // Expected: a hyphen at a line end is dropped and the two parts joined into one word; a
        // line without final punctuation is joined to the next with a space; the blank line is
        // kept; runs of spaces shrink to one.
        Files.write(source.toPath(), List.of("Bu cümle iki", "satıra bölün-", "dü.", "", "bu   satır", "bitmedi"),
                StandardCharsets.UTF_8);
        SentenceCleaner.connect(source, target);
        assertEquals(List.of("Bu cümle iki satıra bölündü.", "", "bu satır bitmedi"),
                Files.readAllLines(target.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    void separatesAndCleansSymbols() {
        assertEquals("( abc ), [ x ]", SentenceCleaner.separateBeginEndSymbolsFromSentence("(abc), [x]"));
        // The expected output keeps two spaces between 5 and kat, so this helper does not collapse
        // spacing.
        assertEquals("3 - teklif 5  kat", SentenceCleaner.separateWordTrailingNumberForSentence("3-teklif 5kat"));
        // The quotes and the exclamation mark around abc are removed, the bracketed x is kept, and
        // a trailing space remains.
        assertEquals("abc [x] ", SentenceCleaner.cleanBeginEndChars("\"abc!\" [x]"));
        assertEquals("foo Bar", SentenceCleaner.splitConnectedCapitalStartingWords("fooBar"));
        assertEquals("foo", SentenceCleaner.splitConnectedCapitalStartingWords("foo"));
    }
}
