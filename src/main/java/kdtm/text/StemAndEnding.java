package kdtm.text;

/**
 * A word split into its stem and the joined block of its endings. The ending is empty when the
 * word is kept whole.
 */
public class StemAndEnding {

    public final String stem;
    public final String ending;

    public StemAndEnding(String stem, String ending) {
        this.stem = stem;
        this.ending = ending;
    }

    public boolean hasEnding() {
        return !ending.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StemAndEnding that = (StemAndEnding) o;
        return stem.equals(that.stem) && ending.equals(that.ending);
    }

    @Override
    public int hashCode() {
        return 31 * stem.hashCode() + ending.hashCode();
    }

    @Override
    public String toString() {
        return "[" + stem + "-" + ending + "]";
    }
}
