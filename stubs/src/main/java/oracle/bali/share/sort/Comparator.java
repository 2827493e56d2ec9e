// Stand-in for the outside interface oracle.bali.share.sort.Comparator: only the members this project uses; plain bodies.
package oracle.bali.share.sort;

public interface Comparator {
    int compare(Object object1, Object object2) throws ClassCastException, IllegalArgumentException;
}
