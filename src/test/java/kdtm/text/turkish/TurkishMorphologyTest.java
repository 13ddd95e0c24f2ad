/*
 * Tests TurkishMorphology's clean-ups of written Turkish: stray single and double quotes inside
 * words, hyphens, glued compounds such as bir şey, and a common misspelling. It also covers a
 * parse check that rejects proper names and abbreviations, lookup of abbreviation roots, and
 * Turkish-aware letter case.
 */
package kdtm.text.turkish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TurkishMorphologyTest {

    private final TurkishMorphology morphology = new TurkishMorphology();

    @Test
    void cleansQuotesHyphensCompoundsAndErrors() {
        // An apostrophe is kept only where it separates a proper name from its suffix; around a
        // common word it is removed, and where the rest is no suffix it becomes a space.
        assertEquals("Kitapta", morphology.eliminateWrongSingleQuotes("'Kitap'ta'"));
        assertEquals("Ankara'ya", morphology.eliminateWrongSingleQuotes("Ankara'ya"));
        assertEquals("kitap xyz", morphology.eliminateWrongSingleQuotes("kitap'xyz"));
        // A double quote inside a word is dropped when the rest reads as a suffix and becomes a
        // space otherwise.
        assertEquals("Turboya", morphology.eliminateMiddleDoubleQuotes("Turbo\"ya"));
        assertEquals("Turbo yatt", morphology.eliminateMiddleDoubleQuotes("Turbo\"yatt"));
        // E-posta is joined into one word and lower-cased before comparing, so its case is not
        // checked; between single letters the hyphen is spaced out instead.
        assertEquals("eposta", morphology.eliminateHyphens("E-posta").toLowerCase());
        assertEquals("A - B", morphology.eliminateHyphens("A-B"));
        assertEquals("bir şey", morphology.separateCompund("birşey"));
        // The capital of the first part survives the split, and a real compound such as dilbilgisi
        // stays whole.
        assertEquals("Her şey", morphology.separateCompund("Herşey"));
        assertEquals("dilbilgisi", morphology.separateCompund("dilbilgisi"));
        assertEquals("herkes", morphology.replaceCommonError("Herkez"));
        assertEquals("Kitap", morphology.replaceCommonError("Kitap"));
    }

    @Test
    void parseableButNoProperNameOrAbbreviation() {
        assertFalse(morphology.cozulebilirAmaKisaltmaOzelAdDegil("ankaraya"));
        assertTrue(morphology.cozulebilirAmaKisaltmaOzelAdDegil("kitaplar"));
        // A capital first letter alone does not make a common word count as a proper name.
        assertTrue(morphology.cozulebilirAmaKisaltmaOzelAdDegil("Kitaplar"));
        assertFalse(morphology.cozulebilirAmaKisaltmaOzelAdDegil("ktplr"));
        assertTrue(morphology.isCommonAbbreviationRoot("dr"));
        assertFalse(morphology.isCommonAbbreviationRoot("kitap"));
    }

    @Test
    void letterCase() {
        // Turkish casing applies, so the leading i becomes the dotted capital İ and the rest is
        // lower-cased.
        assertEquals("İstanbul", morphology.capitalize("iSTANBUL"));
        // Digits, spaces and apostrophes do not count against allCapital, but digits alone give
        // false.
        assertTrue(morphology.allCapital("ANKARA'YA 2"));
        assertFalse(morphology.allCapital("Ankara"));
        assertFalse(morphology.allCapital("123"));
    }
}
