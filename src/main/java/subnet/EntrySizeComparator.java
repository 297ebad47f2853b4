package subnet;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders subnet entries by their host count, largest first, as VLSM allocates them.
 */
public final class EntrySizeComparator implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public int compare(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
        // The arguments are swapped so larger values sort first; a null value throws
        // NullPointerException.
        return second.getValue().compareTo(first.getValue());
    }
}
