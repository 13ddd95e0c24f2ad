/*
 * Checks TurkishNormalizer on whole sentences, with and without numbers or punctuation, and
 * TurkishNumberNormalizer on each number shape it reads. It also checks that denormalizing a
 * normalized text gives back the written form, and where a leading zero is lost on the way.
 */
package kdtm.text.normalizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kdtm.text.denormalizer.Denormalizer;

class TurkishNormalizerTest {

    private final TurkishNormalizer normalizer = new TurkishNormalizer();
    private final TurkishNumberNormalizer numbers = TurkishNumberNormalizer.createWithDefaults();

    @Test
    void normalizesNumbersQuotesAndSymbols() {
        String input = "Ahmet, [100,34] Mehmet 2-3 A-B ve A/B ve 34.6/C 'bu' kadar: kolay mi? dedi.";
        String spoken = normalizer.normalize(input);
        // The first check is only that no digit survives; the second fixes the start, where "2-3"
        // reads "iki üç" and "A-B" "A b".
        assertFalse(spoken.matches(".*[0-9].*"), spoken);
        assertTrue(spoken.startsWith("Ahmet , yüz virgül otuz dört Mehmet iki üç A b ve A b ve otuz dört nokta altı C"), spoken);
        // The typographic quotes are dropped and the ending joins its word.
        assertEquals("Ali Kitapta dedi.", normalizer.normalize("Ali ’Kitap’ta’ dedi."));
        // normalizeWithPunctuation keeps the hyphen and the slash.
        assertEquals("iki-üç ve A/b", normalizer.normalizeWithPunctuation("2-3 ve A/B"));
        // normalizeNoNumbers leaves "f16'nin" as written but splits "birşey" apart; the next two
        // lines expect common misspellings to be corrected.
        assertEquals("f16'nin ve bir şey", normalizer.normalizeNoNumbers("f16'nin ve birşey"));
        assertEquals("herkes geldi", normalizer.normalize("Herkez geldi"));
        assertEquals("Bu yalnız değil", normalizer.normalizeNoNumbers("Bu yanlız değil"));
    }

    @Test
    void readsEachNumberShape() {
        assertEquals("bin dokuz yüz seksen dört", numbers.normalizeAll("1984", "", ""));
        assertEquals("sıfır", numbers.normalizeAll("0", "", ""));
        // The thousands group equals one, so it is read "bin" alone.
        assertEquals("bir milyon bin", numbers.normalizeAll("1001000", "", ""));
        assertEquals("yirmi beş bin", numbers.normalizeAll("25.000", "", ""));
        assertEquals("yüz virgül otuz dört", numbers.normalizeAll("100,34", "", ""));
        assertEquals("otuz dört nokta altı", numbers.normalizeAll("34.6", "", ""));
        assertEquals("on altının", numbers.normalizeAll("16'nın", "", ""));
        assertEquals("dörde", numbers.normalizeAll("4'e", "", ""));
        // The next token decides: before a lower-case word "3." is an ordinal, before a capital it
        // is a number and a full stop.
        assertEquals("üçüncü", numbers.normalizeAll("3.", "", "sırada"));
        assertEquals("üç .", numbers.normalizeAll("3.", "", "Sonra"));
        assertEquals("yirmi üçüncüsü", numbers.normalizeAll("23.'sü", "", ""));
        assertEquals("yüzde ellisi", numbers.normalizeAll("%50'si", "", ""));
        assertEquals("sıfır dokuz sıfır beş", numbers.normalizeAll("09:05", "", ""));
        // "Saat" in any case makes "9.30" a time; without it the dot reads as "nokta".
        assertEquals("dokuz otuz", numbers.normalizeAll("9.30", "Saat", ""));
        assertEquals("dokuz nokta otuz", numbers.normalizeAll("9.30", "", ""));
        // The dot after a complete date is a full stop.
        assertEquals("beş üç iki bin on beş .", numbers.normalizeAll("5.3.2015.", "", ""));
        // Leading zeros in day and month are not read, since day and month are spoken by value.
        assertEquals("bir beş iki bin on altı", normalizer.normalize("01.05.2016"));
        assertEquals("f on altının", numbers.normalizeAll("f16'nın", "", ""));
        assertEquals("", numbers.normalizeAll("kitap", "", ""));
        // A slash is no known shape, so the token gives "".
        assertEquals("", numbers.normalizeAll("4/5", "", ""));
    }

    @Test
    void hyphenatedPartsAreReadOneByOne() {
        assertEquals("iki-üç", numbers.numberHyphenSplitAndNormalize("2-3"));
        // "12.01.00" is no known shape and is read group by group, while "09.1" is a decimal whose
        // leading zero reads "sıfır".
        assertEquals("on iki bir sıfır sıfır-bir-sıfır dokuz nokta bir",
                numbers.numberHyphenSplitAndNormalize("12.01.00-1-09.1"));
        assertEquals("", numbers.numberHyphenSplitAndNormalize("A-B"));
        assertEquals("", numbers.numberHyphenSplitAndNormalize("1984"));
    }

    @Test
    void denormalizingANormalizedTextGivesItBack() {
        Denormalizer denormalizer = new Denormalizer();
        for (String written : new String[]{"5.3.2015", "saat 14:30", "saat 14:00", "%12,5", "25.000 kişi", "3,5", "1984'te", "23.'sü geldi"}) {
            assertEquals(written, denormalizer.denormalize(normalizer.normalize(written)));
        }
        // Day and month lose their leading zeros when spoken, so "12.04.2016" comes back as
        // "12.4.2016".
        assertEquals("on iki dört iki bin on altı", normalizer.normalize("12.04.2016"));
        assertEquals("12.4.2016", denormalizer.denormalize(normalizer.normalize("12.04.2016")));
    }
}
