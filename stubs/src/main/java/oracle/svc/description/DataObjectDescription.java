// Stand-in for the outside class oracle.svc.description.DataObjectDescription: only the members this project uses; plain bodies.
package oracle.svc.description;

import java.util.List;

public class DataObjectDescription {
    public DataObjectDescription() {
    }

    public AttributeDescription findAttributeDescription(String voName) {
        return null;
    }

    public List getAttributeDescription() {
        return new java.util.ArrayList();
    }

    public Object getQualifiedName() {
        return null;
    }
}
