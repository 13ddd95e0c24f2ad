/*
 * Checks how written Turkish numbers convert to values, how word orders that form no single number
 * are rejected, and how inflected numeral words split into a numeral and an ending written as
 * after a digit. It also checks that ordinals follow vowel harmony.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kdtm.text.StemAndEnding;

class TurkishNumbersTest {

    /**
     * The converter takes the words as an array, so the helper splits at single spaces and builds
     * a new converter for each call.
     */
    private long convert(String words) {
        return new TurkishTextToNumberConverter().convert(words.split(" "));
    }

    @Test
    void converterReadsWellFormedSequences() {
        assertEquals(25, convert("yirmi beş"));
        assertEquals(1984, convert("bin dokuz yüz seksen dört"));
        assertEquals(2_300_000, convert("iki milyon üç yüz bin"));
        // bin may follow a larger group without its own multiplier; here it adds one thousand,
        // giving 1,001,000.
        assertEquals(1_001_000, convert("bir milyon bin"));
        assertEquals(100, convert("yüz"));
        assertEquals(0, convert("sıfır"));
    }

    @Test
    void converterRejectsWordsThatAreNoSingleNumber() {
        // Each case must give a negative value: a smaller unit before a larger one, two digits in
        // a row, bir before yüz or bin, a repeated unit, a word that is no numeral.
        for (String words : new String[]{"beş yirmi", "iki üç", "sıfır dokuz", "bir yüz", "bir bin", "yüz yüz",
                "on on", "bin milyon", "beş kitap"}) {
            assertTrue(convert(words) < 0, words);
        }
    }

    @Test
    void numeralWordsSplitIntoNumeralAndWrittenEnding() {
        // The ending is written as after a digit, with an apostrophe; the softened dörd maps back
        // to dört, and an ordinal becomes a dot followed by any further ending.
        assertEquals(new StemAndEnding("beş", "'te"), TurkishNumbers.splitNumeralWordFormatted("beşte"));
        assertEquals(new StemAndEnding("dört", "'e"), TurkishNumbers.splitNumeralWordFormatted("dörde"));
        assertEquals(new StemAndEnding("üç", "."), TurkishNumbers.splitNumeralWordFormatted("üçüncü"));
        assertEquals(new StemAndEnding("dört", ".'sü"), TurkishNumbers.splitNumeralWordFormatted("dördüncüsü"));
        // null is expected for a bare numeral and for words that only begin with numeral letters.
        for (String word : new String[]{"beş", "onlar", "biri", "altın", "kitap"}) {
            assertNull(TurkishNumbers.splitNumeralWordFormatted(word), word);
        }
        assertTrue(TurkishNumbers.isNumberWithoutSuffix("katrilyon"));
        // yüzde carries an ending, so it is not a bare number word.
        assertFalse(TurkishNumbers.isNumberWithoutSuffix("yüzde"));
    }

    @Test
    void ordinalsFollowVowelHarmony() {
        // The ordinal suffix takes its vowel from the numeral's last vowel (i, ı, ü, u) and gains
        // an n after a consonant; dört also softens to dörd.
        assertEquals("birinci", TurkishNumbers.getOrdinal("bir"));
        assertEquals("altıncı", TurkishNumbers.getOrdinal("altı"));
        assertEquals("dördüncü", TurkishNumbers.getOrdinal("dört"));
        assertEquals("dokuzuncu", TurkishNumbers.getOrdinal("dokuz"));
    }
}
