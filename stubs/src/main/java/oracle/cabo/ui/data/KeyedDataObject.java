// Stand-in for the outside interface oracle.cabo.ui.data.KeyedDataObject: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public interface KeyedDataObject extends DataObject {

}
