// Stand-in for the outside interface oracle.cabo.ui.data.DataSet: only the members this project uses.
package oracle.cabo.ui.data;

/** A list of data objects that is itself a data object (answering for its current item). */
public interface DataSet extends DataObject, DataObjectList {
}
