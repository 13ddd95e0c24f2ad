/*
 * Checks that split cuts a text into sentences at break characters but not after an abbreviation
 * or a number's dot, and that splitConnectedWords parts words glued by punctuation only where the
 * next word starts with a capital.
 */
package kdtm.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RuleBasedSentenceBoundaryDetectorTest {

    private final RuleBasedSentenceBoundaryDetector detector = new RuleBasedSentenceBoundaryDetector();

    @Test
    void splitsAfterBreakCharsButNotAfterAbbreviations() {
        assertEquals(List.of("Dr. Ahmet geldi.", "Sonra gitti."), detector.split("Dr. Ahmet geldi. Sonra gitti."));
        // The expected sentence shows punctuation set apart by a space: "mi?" comes back as "mi
        // ?".
        assertEquals(List.of("Geldi mi ?", "Evet"), detector.split("Geldi mi? Evet"));
    }

    @Test
    void digitsQuotesEllipsesAndJoinedWords() {
        // "22." before a lower-case word is read as an ordinal, so the text stays one sentence.
        assertEquals(List.of("Saat 22. dakikada geldi."), detector.split("Saat 22. dakikada geldi."));
        assertEquals(List.of("O \" geldi. \" dedi."), detector.split("O \"geldi.\" dedi."));
        // The ellipsis is expected back as a single full stop.
        assertEquals(List.of("Bilmiyorum.", "Belki"), detector.split("Bilmiyorum... Belki"));
        assertEquals(List.of("geldiler mi.", "Acaba"), detector.split("geldiler mi.Acaba"));
        assertEquals("merhaba! Dünya", RuleBasedSentenceBoundaryDetector.splitConnectedWords("merhaba!Dünya", 3, true));
        assertEquals("merhaba!dünya", RuleBasedSentenceBoundaryDetector.splitConnectedWords("merhaba!dünya", 3, true));
        // The dot after a digit does not split, even before a capital.
        assertEquals("3.Sayfa", RuleBasedSentenceBoundaryDetector.splitConnectedWords("3.Sayfa", 1, true));
        assertEquals("a.b.c.d", RuleBasedSentenceBoundaryDetector.splitConnectedWords("a.b.c.d", 1, false));
    }
}
