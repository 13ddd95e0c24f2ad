/*
 * Checks the Swahili number speller on its three-digit helper and on the full converter: teens,
 * exact thousands and hundred-thousands, smaller parts joined with "na", zero, and values outside
 * the range it handles.
 */
package kdtm.text.swahili;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SwahiliNumbersTest {

    @Test
    void spellsSwahiliNumbers() {
        assertEquals("mia moja na ishirini na moja", SwahiliNumbers.convertThreeDigit(121));
        assertEquals("kumi na mbili", SwahiliNumbers.convertThreeDigit(12));
        // Some results are trimmed before comparing, so spaces around the words are tolerated
        // there; zero and 2005 are compared exactly.
        assertEquals("elfu tano", SwahiliNumbers.convert(5000).trim());
        assertEquals("elfu tano na moja", SwahiliNumbers.convert(5001).trim());
        assertEquals("laki moja", SwahiliNumbers.convert(100000).trim());
        assertEquals("laki tano na mia mbili", SwahiliNumbers.convert(500200).trim());
        assertEquals("elfu na moja", SwahiliNumbers.convert(1001).trim());
        // One million and a negative value are both expected to give an empty string rather than
        // words.
        assertEquals("", SwahiliNumbers.convert(1_000_000));
        assertEquals("", SwahiliNumbers.convert(-2_000_000));
        assertEquals("sifuri", SwahiliNumbers.convert(0));
        assertEquals("elfu mbili na tano", SwahiliNumbers.convert(2005));
    }
}
