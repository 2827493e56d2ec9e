// Stand-in for the outside interface oracle.cabo.share.data.DataObjectList: only the members this project uses.
package oracle.cabo.share.data;

/** The earlier form of a list of data objects. */
public interface DataObjectList {
    int getLength();

    Object getItem(int index);
}
