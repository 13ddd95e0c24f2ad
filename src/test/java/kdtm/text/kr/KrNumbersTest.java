/*
 * Checks that KrNumbers spells numbers in Kurmanji words, joining parts with "û" and saying a lone
 * thousand without "yek".
 */
package kdtm.text.kr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KrNumbersTest {

    @Test
    void spellsKurmanjiNumbers() {
        assertEquals("sed û bîst û pênc", KrNumbers.convertThreeDigit(125));
        assertEquals("heşt", KrNumbers.convertThreeDigit(8));
        // Results of convert are trimmed before comparing, except the one for 0.
        assertEquals("du hezar û pênc", KrNumbers.convert(2005).trim());
        assertEquals("hezar", KrNumbers.convert(1000).trim());
        assertEquals("penj hezar", KrNumbers.convert(5000).trim());
        assertEquals("yek milyon û sed", KrNumbers.convert(1_000_100).trim());
        assertEquals("sifir", KrNumbers.convert(0));
    }
}
