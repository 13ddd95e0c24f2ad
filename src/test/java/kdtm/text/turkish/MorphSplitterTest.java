/*
 * Tests how MorphSplitter divides Turkish words into a stem and an ending: a formatted split, a
 * suffix-aware split taking two numbers, and an unformatted split that accepts proper-name stems.
 * It also covers comparing endings and stems of two words, forced parses and separations of
 * unknown or glued words, and the order StemLengthComparator gives.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import kdtm.text.StemAndEnding;
import kdtm.text.StemLengthComparator;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.KelimeTipi;

class MorphSplitterTest {

    private final MorphSplitter splitter = new MorphSplitter();

    @Test
    void splitsStemAndEndings() {
        assertEquals(List.of(new StemAndEnding("kitap", "çılar")), splitter.separateStemAndEndings("kitapçılar"));
        // With the arguments 4 and 1 the expected split keeps the derivational part in the stem,
        // kitapçı, and leaves only the plural ending.
        assertEquals(List.of(new StemAndEnding("kitapçı", "lar")), splitter.splitSuffixAware("kitapçılar", 4, 1));
        assertEquals(List.of(new StemAndEnding("ev", "")), splitter.separateStemAndEndings("ev"));
        // The unformatted split takes ankara as the stem although the word is written in lower
        // case.
        assertEquals(List.of(new StemAndEnding("ankara", "ya")), splitter.splitUnformatted("ankaraya"));
        // hasMatchingEnding compares only the endings (lar with lar), and hasMatchingStem only the
        // stems (kitap with kitap).
        assertTrue(splitter.hasMatchingEnding("kitaplar", "kapılar"));
        assertFalse(splitter.hasMatchingEnding("kitaplar", "evler"));
        assertTrue(splitter.hasMatchingStem("kitaplar", "kitapta"));
        assertFalse(splitter.hasMatchingStem("kitaplar", "evde"));
    }

    @Test
    void forcesParsesAndSeparations() {
        boolean firstPerson = false;
        // A noun parse on the unknown root zort whose last suffix name ends in BEN_IM must appear
        // somewhere among the results; the loop accepts it at any position.
        for (Kelime kelime : splitter.forceParse("zortum", KelimeTipi.ISIM)) {
            firstPerson |= kelime.kok().icerik().equals("zort") && kelime.sonEk().ad().endsWith("BEN_IM");
        }
        assertTrue(firstPerson);
        // A word with no analysis still yields a parse whose root is the whole word.
        List<Kelime> fallback = splitter.forceParse("xq");
        assertEquals("xq", fallback.get(0).kok().icerik());
        // A glued pair is split into two words; no split gives an empty array, and
        // forceSeparateAll is expected to find two separations.
        assertArrayEquals(new String[]{"beşikteki", "taşlar"}, splitter.forceSeparate("beşiktekitaşlar"));
        assertEquals(0, splitter.forceSeparate("qqqqq").length);
        assertEquals(2, splitter.forceSeparateAll("arababaca").size());
    }

    @Test
    void longerStemsSortFirst() {
        List<StemAndEnding> splits = new ArrayList<>(List.of(new StemAndEnding("ev", "de"),
                new StemAndEnding("kitap", "ta"), new StemAndEnding("el", "de")));
        // The five-letter stem sorts first, and the two stems of equal length keep their input
        // order, since List.sort is stable.
        splits.sort(new StemLengthComparator());
        assertEquals(List.of(new StemAndEnding("kitap", "ta"), new StemAndEnding("ev", "de"),
                new StemAndEnding("el", "de")), splits);
    }
}
