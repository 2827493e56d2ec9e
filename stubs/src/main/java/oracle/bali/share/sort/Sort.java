// Stand-in for the outside class oracle.bali.share.sort.Sort: only the members this project uses; plain bodies.
package oracle.bali.share.sort;

public class Sort {
    public Sort() {
    }

    public static void qSort(Object[] tmpList, Object m_numRows, Object helpSelectorSource) {
    }
}
