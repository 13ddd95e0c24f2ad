/*
 * Orders StemAndEnding values by stem length, longest first, and treats equal lengths as equal.
 */
package kdtm.text;

import java.util.Comparator;

public class StemLengthComparator implements Comparator<StemAndEnding> {

    public int compare(StemAndEnding o1, StemAndEnding o2) {
        if (o1.stem.length() > o2.stem.length())
            return -1;

        if (o1.stem.length() < o2.stem.length())
            return 1;

        return 0;
    }
}
