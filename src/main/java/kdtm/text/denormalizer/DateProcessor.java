/*
 * Merges runs of words that spell a date into one word covering their combined span. Two passes
 * run in order: the first joins numeric forms into "d.m.yyyy", the second joins "day monthname
 * number" into "d Monthname number". Each pass is a small state machine holding a pending day and
 * month word. When the pattern breaks, it emits the pending words unchanged and in their original
 * order.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class DateProcessor implements WordSequenceProcessor {

    /**
     * Lowercasing in Turkish maps "ARALIK" to "aralık" and "ŞUBAT" to "şubat", matching the month
     * keys.
     */
    private final Locale locale = new Locale("tr", "TR");
    private final Map<String, String> months;
    /**
     * Digits only, so words such as "3." or "2,5" are treated as non-numbers.
     */
    private final Pattern number = Pattern.compile("\\d+");

    DateProcessor() {
        Map<String, String> m = new HashMap<String, String>();
        m.put("ocak", "Ocak");
        m.put("şubat", "Şubat");
        m.put("mart", "Mart");
        m.put("nisan", "Nisan");
        m.put("mayıs", "Mayıs");
        m.put("haziran", "Haziran");
        m.put("temmuz", "Temmuz");
        m.put("ağustos", "Ağustos");
        m.put("eylül", "Eylül");
        m.put("ekim", "Ekim");
        m.put("kasım", "Kasım");
        m.put("aralık", "Aralık");
        // Keys are lowercase for lookup, and values are the capitalised form written into the
        // output.
        months = Collections.unmodifiableMap(m);
    }

    public void process(WordSequence ws) {
        // The numeric pass runs first. Its output words contain dots, so they no longer match the
        // digit pattern in the text pass.
        numberDateProcess(ws);
        textDateProcess(ws);
    }

    private void numberDateProcess(WordSequence ws) {
        List<Word> newWords = new ArrayList<Word>();
        int day = -1;
        Word dayWord = null;
        int month = -1;
        Word monthWord = null;

        for (Word word : ws.getWords()) {
            if (number.matcher(word.getText()).matches()) {
                // A digit run too long for a long makes parseLong throw NumberFormatException.
                long value = Long.parseLong(word.getText());
                // With no pending day, a value from 1 to 31 is held as the day and any other
                // number is emitted.
                if (day < 1) {
                    if (value >= 1 && value <= 31) {
                        day = (int) value;
                        dayWord = word;
                    } else {
                        newWords.add(word);
                    }
                } else if (day >= 1 && month < 1) {
                    // "5 3 2021" sets day 5 and month 3 here, and the year step below completes
                    // it.
                    if (value >= 1 && value <= 12) { // day month
                        month = (int) value;
                        monthWord = word;
                    } else if (value >= 10000 && value < 13000) { // day xxxx
                        // leading two digits are the month, the last three an offset of the year from 2000
                        month = (int) value / 1000;
                        monthWord = word;
                        int year = (int) value - month * 1000 + 2000;
                        // 12015 gives month 12 and year 2015. For "7 12015" the result is
                        // "7.12.2015".
                        if (year < 2050) {
                            Word dateWord = new Word(day + "." + month + "." + year, dayWord.getStart(), word.getEnd());
                            newWords.add(dateWord);
                        }
                        else {
                            // 11999 gives year 2999 from the formula, shifted back to 1999, so "3
                            // 11999" becomes "3.11.1999".
                            Word dateWord = new Word(day + "." + month + "." + (year - 1000), dayWord.getStart(), word.getEnd());
                            newWords.add(dateWord);
                        }
                        day = -1;
                        dayWord = null;
                        month = -1;
                        monthWord = null;
                    } else if (value >= 1 && value <= 31) { // day day
                        newWords.add(dayWord);
                        day = (int) value;
                        dayWord = word;
                    } else { // day number
                        newWords.add(dayWord);
                        day = -1;
                        dayWord = null;
                        newWords.add(word);
                    }
                } else if (day >= 1 && month >= 1) {
                    long year = Long.parseLong(word.getText());
                    // Any digit string above 1000 is taken verbatim as the year: "5 3 2021"
                    // becomes "5.3.2021". "5 3 200" is emitted as three words.
                    if (year > 1000) {
                        Word dateWord = new Word(day + "." + month + "." + word.getText(), dayWord.getStart(), word.getEnd());
                        newWords.add(dateWord);
                        day = -1;
                        dayWord = null;
                        month = -1;
                        monthWord = null;
                    } else {
                        newWords.add(dayWord);
                        newWords.add(monthWord);
                        newWords.add(word);
                        day = -1;
                        dayWord = null;
                        month = -1;
                        monthWord = null;
                    }
                } else {
                    if (day >= 1) {
                        newWords.add(dayWord);
                        day = -1;
                        dayWord = null;
                    }
                    newWords.add(word);
                }
            } else {
                // A non-number flushes the pending day and then the month, so the original order
                // is kept.
                if (day >= 1) {
                    newWords.add(dayWord);
                    day = -1;
                    dayWord = null;
                }
                if (month >= 1) {
                    newWords.add(monthWord);
                    month = -1;
                    monthWord = null;
                }
                newWords.add(word);
            }
        }
        // Flushes a partial date left at the end of the sequence.
        if (day >= 1) {
            newWords.add(dayWord);
        }
        if (month >= 1) {
            newWords.add(monthWord);
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }

    /**
     * "5 mart 2021" becomes "5 Mart 2021". Because the month name is looked up in lowercase, "5
     * MART 2021" gives the same result.
     */
    private void textDateProcess(WordSequence ws) {
        List<Word> newWords = new ArrayList<Word>();
        int day = -1;
        Word dayWord = null;
        String month = null;
        Word monthWord = null;

        for (Word word : ws.getWords()) {
            if (number.matcher(word.getText()).matches()) {
                long value = Long.parseLong(word.getText());
                if (day < 1) {
                    if (value >= 1 && value <= 31) {
                        day = (int) value;
                        dayWord = word;
                    } else {
                        newWords.add(word);
                    }
                } else if (day >= 1 && month != null) {
                    Word dateWord = new Word(day + " " + months.get(month.toLowerCase(locale)) + " " + word.getText(), dayWord.getStart(), word.getEnd());
                    newWords.add(dateWord);
                    day = -1;
                    dayWord = null;
                    month = null;
                    monthWord = null;
                } else {
                    // A number after a day without a month emits the old day first. The number
                    // then becomes the new day or is emitted itself.
                    newWords.add(dayWord);
                    if (value >= 1 && value <= 31) { // day day
                        day = (int) value;
                        dayWord = word;
                    } else { // day number
                        day = -1;
                        dayWord = null;
                        newWords.add(word);
                    }
                }
            } else if (day >= 1 && month == null) {
                // A month name is recognised only right after a pending day. Elsewhere it passes
                // through untouched.
                if (months.containsKey(word.getText().toLowerCase(locale))) {
                    month = word.getText();
                    monthWord = word;
                } else {
                    newWords.add(dayWord);
                    day = -1;
                    dayWord = null;
                    newWords.add(word);
                }
            } else {
                // A day and month followed by a non-number are emitted as three separate words.
                if (day >= 1 && month != null) {
                    newWords.add(dayWord);
                    day = -1;
                    dayWord = null;
                    newWords.add(monthWord);
                    month = null;
                    monthWord = null;
                    newWords.add(word);
                } else {
                    newWords.add(word);
                }
            }
        }
        // Flushes a pending day and month left at the end, in order.
        if (day >= 1) {
            newWords.add(dayWord);
        }
        if (month != null) {
            newWords.add(monthWord);
        }
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }

}
