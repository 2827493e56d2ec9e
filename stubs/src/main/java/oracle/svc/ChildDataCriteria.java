// Stand-in for the outside class oracle.svc.ChildDataCriteria: only the members this project uses; plain bodies.
package oracle.svc;

public class ChildDataCriteria {
    public ChildDataCriteria() {
    }

    public Object getChildAttributeName() {
        return null;
    }

    public Object getDataCriteria() {
        return null;
    }
}
