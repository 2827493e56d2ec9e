// Stand-in for the outside class oracle.svc.DataObject: only the members this project uses; plain bodies.
package oracle.svc;

public class DataObject {
    public DataObject() {
    }
}
