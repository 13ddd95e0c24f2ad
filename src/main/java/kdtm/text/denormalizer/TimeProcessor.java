/*
 * Recognises the word "saat" followed by hour and minute digit tokens and replaces them with a
 * single word such as "saat 14:30". A state machine walks the words once, buffering "saat" and the
 * hour and minute tokens while a time may still be forming. When a word breaks the pattern, the
 * buffered words are emitted unchanged in their original order and scanning resumes; another
 * "saat" restarts matching at that word. A finished time is emitted only when the word after it
 * arrives or the list ends.
 */
package kdtm.text.denormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class TimeProcessor implements WordSequenceProcessor {

    /**
     * SAAT means "saat" has been seen; HOUR_H means an hour "0" was seen and a second digit is
     * awaited; HOUR_E means the hour is complete; MINUTE_H means a minute "0" was seen and a
     * second digit is awaited; MINUTE_E means the minute is complete.
     */
    private static enum States {

        INIT,
        SAAT,
        HOUR_H,
        HOUR_E,
        MINUTE_H,
        MINUTE_E,
    }

    /**
     * Compared with String.equalsIgnoreCase, so "Saat" also starts a time; the emitted text keeps
     * the matched word's own casing.
     */
    private final String SAAT;
    private final Pattern number;

    TimeProcessor() {
        SAAT = "saat";
        number = Pattern.compile("\\d+");
    }

    @Override
    public void process(final WordSequence ws) {

        List<Word> newWords = new ArrayList<>();
        States state = States.INIT;
        // Buffered words of the time being built; saat is null and both lists are empty whenever
        // the state is INIT.
        Word saat = null;
        List<Word> hour = new ArrayList<>();
        List<Word> minute = new ArrayList<>();

        for (Word word : ws.getWords()) {
            switch (state) {
                case INIT:
                    if (word.getText().equalsIgnoreCase(SAAT)) {
                        state = States.SAAT;
                        saat = word;
                    } else {
                        newWords.add(word);
                    }
                    break;
                case SAAT:
                    if (word.getText().equalsIgnoreCase(SAAT)) {
                        // A repeated "saat" flushes the earlier one and restarts matching from the
                        // new one.
                        newWords.add(saat);
                        saat = word;
                    } else if (number.matcher(word.getText()).matches()) {
                        long value = Long.parseLong(word.getText());
                        // A lone 0 is the leading digit of an hour, e.g. "saat 0 9" reads as hour
                        // 09; a value from 1 to 24 is a whole hour in one token; anything else
                        // ends the attempt.
                        if (value == 0) {
                            state = States.HOUR_H;
                            hour.add(word);
                        } else if (value >= 1 && value <= 24) {
                            state = States.HOUR_E;
                            hour.add(word);
                        } else {
                            state = States.INIT;
                            newWords.add(saat);
                            newWords.add(word);
                            saat = null;
                        }
                    } else {
                        state = States.INIT;
                        newWords.add(saat);
                        newWords.add(word);
                        saat = null;
                    }
                    break;
                case HOUR_H:
                    if (number.matcher(word.getText()).matches()) {
                        long value = Long.parseLong(word.getText());
                        // Second hour digit after a leading 0; a larger token such as "15" breaks
                        // the pattern, and all three words go out unchanged.
                        if (value >= 0 && value <= 9) {
                            state = States.HOUR_E;
                            hour.add(word);
                        } else {
                            state = States.INIT;
                            newWords.add(saat);
                            newWords.add(hour.get(0));
                            newWords.add(word);
                            saat = null;
                            hour.clear();
                        }
                    } else if (word.getText().equalsIgnoreCase(SAAT)) {
                        state = States.SAAT;
                        newWords.add(saat);
                        newWords.add(hour.get(0));
                        saat = word;
                        hour.clear();
                    } else {
                        state = States.INIT;
                        newWords.add(saat);
                        newWords.add(hour.get(0));
                        newWords.add(word);
                        saat = null;
                        hour.clear();
                    }
                    break;
                case HOUR_E:
                    if (number.matcher(word.getText()).matches()) {
                        long value = Long.parseLong(word.getText());
                        // Minutes follow the same rule as hours: 0 waits for a second digit, and 1
                        // to 59 completes the time, e.g. "saat 14 30".
                        if (value == 0) {
                            state = States.MINUTE_H;
                            minute.add(word);
                        } else if (value >= 1 && value <= 59) {
                            state = States.MINUTE_E;
                            minute.add(word);
                        } else {
                            state = States.INIT;
                            newWords.add(saat);
                            for (Word h : hour) {
                                newWords.add(h);
                            }
                            newWords.add(word);
                            saat = null;
                            hour.clear();
                        }
                    } else if (word.getText().equalsIgnoreCase(SAAT)) {
                        state = States.SAAT;
                        newWords.add(saat);
                        for (Word h : hour) {
                            newWords.add(h);
                        }
                        saat = word;
                        hour.clear();
                    } else {
                        state = States.INIT;
                        newWords.add(saat);
                        for (Word h : hour) {
                            newWords.add(h);
                        }
                        newWords.add(word);
                        saat = null;
                        hour.clear();
                    }
                    break;
                case MINUTE_H:
                    if (number.matcher(word.getText()).matches()) {
                        long value = Long.parseLong(word.getText());
                        // Second minute digit; "0 0" gives "00".
                        if (value >= 0 && value <= 9) {
                            state = States.MINUTE_E;
                            minute.add(word);
                        } else {
                            // The minute's leading 0 is emitted on its own after the hour words,
                            // followed by the word that broke the pattern.
                            state = States.INIT;
                            newWords.add(saat);
                            for (Word h : hour) {
                                newWords.add(h);
                            }
                            newWords.add(minute.get(0));
                            newWords.add(word);
                            saat = null;
                            hour.clear();
                            minute.clear();
                        }
                    } else if (word.getText().equalsIgnoreCase(SAAT)) {
                        state = States.SAAT;
                        newWords.add(saat);
                        for (Word h : hour) {
                            newWords.add(h);
                        }
                        newWords.add(minute.get(0));
                        saat = word;
                        hour.clear();
                        minute.clear();
                    } else {
                        state = States.INIT;
                        newWords.add(saat);
                        for (Word h : hour) {
                            newWords.add(h);
                        }
                        newWords.add(minute.get(0));
                        newWords.add(word);
                        saat = null;
                        hour.clear();
                        minute.clear();
                    }
                    break;
                case MINUTE_E:
                    // The time ends with the minute whatever this word is. Its text is the saat
                    // text, a space, the joined hour digits, ':' and the joined minute digits, so
                    // "saat 0 9 0 5" gives "saat 09:05". The word spans from the start of "saat"
                    // to the end of the last minute word.
                    StringBuilder sb = new StringBuilder();
                    sb.append(saat.getText());
                    sb.append(" ");
                    for (Word h : hour) {
                        sb.append(h.getText());
                    }
                    sb.append(":");
                    for (Word m : minute) {
                        sb.append(m.getText());
                    }
                    Word timeWord = new Word(sb.toString(), saat.getStart(), minute.get(minute.size() - 1).getEnd());
                    newWords.add(timeWord);
                    // This word is not part of the time: a new "saat" starts the next match, and
                    // anything else is copied.
                    if (word.getText().equalsIgnoreCase(SAAT)) {
                        state = States.SAAT;
                        saat = word;
                        hour.clear();
                        minute.clear();
                    } else {
                        state = States.INIT;
                        newWords.add(word);
                        saat = null;
                        hour.clear();
                        minute.clear();
                    }
                    break;
            }
        }

        // Words still buffered when the list ends: incomplete patterns are emitted unchanged and a
        // complete time is built as in MINUTE_E; INIT has nothing pending.
        switch (state) {
            case SAAT:
                newWords.add(saat);
                break;
            case HOUR_H:
                newWords.add(saat);
                newWords.add(hour.get(0));
                break;
            case HOUR_E:
                newWords.add(saat);
                for (Word h : hour) {
                    newWords.add(h);
                }
                break;
            case MINUTE_H:
                newWords.add(saat);
                for (Word h : hour) {
                    newWords.add(h);
                }
                newWords.add(minute.get(0));
                break;
            case MINUTE_E:
                StringBuilder sb = new StringBuilder();
                sb.append(saat.getText());
                sb.append(" ");
                for (Word h : hour) {
                    sb.append(h.getText());
                }
                sb.append(":");
                for (Word m : minute) {
                    sb.append(m.getText());
                }
                Word timeWord = new Word(sb.toString(), saat.getStart(), minute.get(minute.size() - 1).getEnd());
                newWords.add(timeWord);
                break;
        }

        // The rebuilt list replaces the original in place, so the same WordSequence carries the
        // result.
        ws.getWords().clear();
        ws.getWords().addAll(newWords);
    }
}
