/*
 * Tests the Turkish letter helpers: HTML entity decoding, ASCII folding, circumflex removal,
 * alphabet-aware lower-casing and letter filtering. It also covers vowel and syllable queries,
 * sorting a file in Turkish alphabet order, and the RegexpHelper pattern utilities.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kdtm.text.regexp.RegexpHelper;

class TurkishTest {

    @Test
    void letterUtilities() {
        assertEquals("çiğdem & Ö", Turkish.replaceHtmlEncoded("&ccedil;i&#287;dem &amp; &Ouml;"));
        assertEquals("Cagri ISIK", Turkish.toAscii("Çağrı IŞIK"));
        assertEquals("kar hala İmge", Turkish.convertCircumflex("kâr hâlâ Îmge"));
        assertEquals("ıstanbul", Turkish.toLowerIfTurkishAlphabet("ISTANBUL"));
        assertEquals("windows", Turkish.toLowerIfTurkishAlphabet("WINDOWS"));
        // Digits, spaces and punctuation are all dropped, while Turkish letters such as ç are
        // kept.
        assertEquals("abçd", Turkish.cleanAllExceptletters("a-b ç1d!"));
        assertTrue(Turkish.hasNoSmallCase("ABC 12"));
        assertFalse(Turkish.hasNoSmallCase("ABç"));
    }

    @Test
    void vowelsAndSyllables() {
        assertTrue(Turkish.isVowel('ı'));
        assertFalse(Turkish.hasWowel("krk"));
        assertTrue(Turkish.lastCharWovel("kara"));
        assertEquals('a', Turkish.getFirstVowel("krak"));
        // With no vowel the null character comes back rather than an exception.
        assertEquals('\0', Turkish.getFirstVowel("krk"));
        assertTrue(Turkish.isFrontVowel('ö'));
        assertTrue(Turkish.isBackVowel('ı'));
        String[] syllables = {"ki", "tap"};
        // Index 1 falls in the first syllable, ki; index 2 starts tap, which is 1; an index past
        // the word's end gives -1.
        assertEquals(0, Turkish.getSyllableIndexForCharacter(syllables, 1));
        assertEquals(1, Turkish.getSyllableIndexForCharacter(syllables, 2));
        assertEquals(-1, Turkish.getSyllableIndexForCharacter(syllables, 5));
    }

    @Test
    void sortsFileTheTurkishWay(@TempDir Path dir) throws IOException {
        File input = dir.resolve("in.txt").toFile();
        File output = dir.resolve("out.txt").toFile();
        // The expected order follows the Turkish alphabet, c before ç and ı before i; the leading
        // space of çilek is trimmed, and (ayva) comes first.
        Files.write(input.toPath(), List.of("zeytin", " çilek", "ılık", "ceviz", "ıslak", "(ayva)", "incir"), StandardCharsets.UTF_8);
        Turkish.sortFile(input, output);
        assertEquals(List.of("(ayva)", "ceviz", "çilek", "ılık", "ıslak", "incir", "zeytin"),
                Files.readAllLines(output.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    void regexpHelpers() {
        Pattern pattern = Pattern.compile("(\\()(.+?)(\\))");
        assertEquals("b", RegexpHelper.retriveSecondGroupFirstMatch(pattern, "a (b) (c)"));
        // Without a match the second group comes back as an empty string, not null.
        assertEquals("", RegexpHelper.retriveSecondGroupFirstMatch(pattern, "a"));
        assertEquals(List.of("(b)", "(c)"), RegexpHelper.retrieveAllMatches(pattern, "a (b) (c)"));
        // Each match found in the map is replaced by its value; z, which is absent from the map,
        // is left unchanged.
        assertEquals("x1 y2 z", RegexpHelper.replaceMap(Pattern.compile("[a-z]").matcher("x y z"),
                Map.of("x", "x1", "y", "y2")));
        // The pattern ignores case, and its dot is expected to match the line break too.
        assertTrue(RegexpHelper.getIgnoreCaseMultilinePattern("a.b").matcher("A\nB").matches());
    }
}
