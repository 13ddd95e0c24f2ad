package kdtm.text.denormalizer;

/**
 * One recognized word with its start and end time. A word without time has 0 for both.
 */
public class Word {

    private final String text;
    private final double start;
    private final double end;

    public Word(String text, double start, double end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public Word(String text) {
        this(text, 0, 0);
    }

    public String getText() {
        return text;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    /**
     * A new word with the given text and the times of this one.
     */
    public Word replaceText(String newText) {
        return new Word(newText, start, end);
    }
}
