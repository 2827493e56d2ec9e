// Stand-in for the outside class oracle.bali.share.sort.Sort: only the members this project uses.
package oracle.bali.share.sort;

import java.util.Arrays;

public class Sort {
    private Sort() {
    }

    /** Sorts the first count entries of the array with the comparator. */
    public static void qSort(Object[] array, int count, final Comparator comparator) {
        Arrays.sort(array, 0, count, new java.util.Comparator() {
            public int compare(Object a, Object b) {
                return comparator.compare(a, b);
            }
        });
    }
}
