// Stand-in for the outside interface oracle.bali.share.sort.Comparator: only the members this project uses.
package oracle.bali.share.sort;

public interface Comparator {
    int compare(Object lhs, Object rhs);
}
