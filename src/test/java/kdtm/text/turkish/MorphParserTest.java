/*
 * Exercises the Turkish parser shared through MorphParser.ref(): static spell checking, a quick
 * guess whether a whole sentence is Turkish, parse checks that reject proper names or require a
 * given word type, and loading extra roots from a text file.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zemberek.yapi.KelimeTipi;

class MorphParserTest {

    /**
     * The shared instance is used, and roots added through it reach the static checkSpell, so what
     * one test adds is visible to later checks.
     */
    private final MorphParser parser = MorphParser.ref();

    @Test
    void checksSpellingWithTheExtraRoots() {
        assertTrue(MorphParser.checkSpell("kitaplar"));
        assertFalse(MorphParser.checkSpell("ktplr"));
        assertTrue(MorphParser.checkSpell("bloglar"));
        assertTrue(MorphParser.posiblyTurkishFast("bu kitaplar çok güzel ve ucuz"));
        assertFalse(MorphParser.posiblyTurkishFast("this is not a turkish sentence at all"));
    }

    @Test
    void nonProperParsesByType() {
        assertTrue(parser.nonProperParseable("kitaplar"));
        // A word that only parses as an inflected proper name is rejected. With a type argument
        // the parse must also be of that type: geldi passes as a verb (FIIL) and fails as a number
        // (SAYI).
        assertFalse(parser.nonProperParseable("ankaraya"));
        assertFalse(parser.nonProperParseable("qqqq"));
        assertTrue(parser.nonProperParseable("geldi", KelimeTipi.FIIL));
        assertFalse(parser.nonProperParseable("geldi", KelimeTipi.SAYI));
    }

    @Test
    void addsRootsFromAFile(@TempDir Path dir) throws IOException {
        // The root is shown to be unknown first, so the later check proves the file added it; the
        // file holds one root and its type tag per line.
        assertFalse(MorphParser.checkSpell("vloglar"));
        File roots = dir.resolve("roots.txt").toFile();
        Files.write(roots.toPath(), List.of("vlog IS"));
        parser.addRoots(roots);
        assertTrue(MorphParser.checkSpell("vloglar"));
    }
}
