/*
 * Checks how spoken Turkish is written back: runs of numeral words become digits, dates, times,
 * decimals and percents; an ending after the numbers goes after an apostrophe; command tokens
 * become symbols. Words that make no number are kept as they are. The timed form must also merge
 * the words it joins and keep the time span they cover.
 */
package kdtm.text.denormalizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DenormalizerTest {

    private final Denormalizer denormalizer = new Denormalizer();

    private String denormalize(String text) {
        return denormalizer.denormalize(text);
    }

    @Test
    void timedWordsMergeAndKeepTheirTimes() {
        String[] texts = {"beş", "mart", "iki", "bin", "on", "beş"};
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Each word gets a half-second slot, from 0.0–0.5 up to 2.5–3.0, so the one merged
            // word must run from 0.0 to 3.0.
            words.add(new Word(texts[i], i * 0.5, i * 0.5 + 0.5));
        }
        List<Word> result = denormalizer.denormalize(words);
        assertEquals(1, result.size());
        assertEquals("5 Mart 2015", result.get(0).getText());
        assertEquals(0.0, result.get(0).getStart());
        assertEquals(3.0, result.get(0).getEnd());
    }

    @Test
    void numbersSplitIntoTheLongestWellFormedRuns() {
        // "beş üç" and "iki bin on beş" are read as day 5, month 3 and year 2015 and joined by
        // dots; "onlar" is not split into "on" and an ending.
        assertEquals("5.3.2015", denormalize("beş üç iki bin on beş"));
        assertEquals("400 kişiye", denormalize("dört yüz kişiye"));
        assertEquals("onlar geldi", denormalize("onlar geldi"));
        assertEquals("Ankara da", denormalize("ankara da"));
        assertEquals("", denormalize(""));
    }

    @Test
    void datesTakeDayMonthAndYearRanges() {
        assertEquals("5.12.2015", denormalize("beş on iki bin on beş"));
        assertEquals("5.10.1999", denormalize("beş on bin dokuz yüz doksan dokuz"));
        // 900 is not taken as a year and 32 not as a day, so the numbers stay apart with spaces.
        assertEquals("5 3 900", denormalize("beş üç dokuz yüz"));
        assertEquals("32 3 2015", denormalize("otuz iki üç iki bin on beş"));
        // A month name keeps the date in words-and-digits form, and without a year after it
        // nothing changes.
        assertEquals("5 Mart 2015", denormalize("beş mart iki bin on beş"));
        assertEquals("beş mart geldi", denormalize("beş mart geldi"));
    }

    @Test
    void timesFollowTheHourAndMinuteStates() {
        // After "saat" the numbers give hour and minute, "sıfır" adding a leading zero; "yirmi
        // beş" is no hour and stays 25, and only the second "saat" starts a time.
        assertEquals("saat 14:30", denormalize("saat on dört otuz"));
        assertEquals("saat 14:05", denormalize("saat on dört sıfır beş"));
        assertEquals("saat 14:00", denormalize("saat on dört sıfır sıfır"));
        assertEquals("saat 09:05 geldi", denormalize("saat sıfır dokuz sıfır beş geldi"));
        assertEquals("saat 25", denormalize("saat yirmi beş"));
        assertEquals("saat saat 10:10", denormalize("saat saat on on"));
    }

    @Test
    void decimalsAndPercentsJoin() {
        assertEquals("%12,5", denormalize("yüzde on iki virgül beş"));
        assertEquals("2.75 metre", denormalize("iki nokta yetmiş beş metre"));
        // An ending on the last number word moves after an apostrophe; "yüzde" with no number
        // after it stays a word.
        assertEquals("%50'si", denormalize("yüzde ellisi"));
        assertEquals("bu yüzde", denormalize("bu yüzde"));
    }

    @Test
    void endingsGlueToDigitsAndLoneNumbersStayWords() {
        // A lone numeral with an ending or an ordinal stays a word, but a run of two or more
        // numerals becomes digits with the ending glued on.
        assertEquals("1984'te", denormalize("bin dokuz yüz seksen dörtte"));
        assertEquals("23.", denormalize("yirmi üçüncü"));
        assertEquals("23.'sü geldi", denormalize("yirmi üçüncüsü geldi"));
        assertEquals("beşte", denormalize("beşte"));
        assertEquals("üçüncü", denormalize("üçüncü"));
        assertEquals("ben dördüncüsü oldum", denormalize("ben dördüncüsü oldum"));
        assertEquals("üç kitap", denormalize("üç kitap"));
        assertEquals("15 kitap", denormalize("on beş kitap"));
        // "bir milyon" and "bir milyar" stay words while "iki milyon" becomes 2.000.000.
        assertEquals("bir milyon kişi", denormalize("bir milyon kişi"));
        assertEquals("bir milyar", denormalize("bir milyar"));
    }

    @Test
    void onlyNumbersAboveTenThousandAreGrouped() {
        assertEquals("25.000 kişi", denormalize("yirmi beş bin kişi"));
        // 10000 is written without a dot, while 10001 and above get "." thousands groups.
        assertEquals("10000", denormalize("on bin"));
        assertEquals("10.001", denormalize("on bin bir"));
        assertEquals("2.000.000 kişi", denormalize("iki milyon kişi"));
    }

    @Test
    void commandTokensBecomeSymbols() {
        CommandDenormalizer commands = new CommandDenormalizer();
        // Tokens in angle brackets become punctuation, and the double space is expected to
        // collapse.
        assertEquals("merhaba , nasılsın ?", commands.denormalizeSentence("merhaba <virgül> nasılsın  <soru_işareti>"));
        assertTrue(commands.isCommand("<nokta>"));
        assertFalse(commands.isCommand("nokta"));
    }
}
