// Stand-in for the outside class oracle.svc.dag.DynamicAttributeGroup: only the members this project uses; plain bodies.
package oracle.svc.dag;

import java.util.ArrayList;
import java.util.List;

public class DynamicAttributeGroup {
    public DynamicAttributeGroup() {
    }

    public ArrayList getDynamicAttribute() {
        return new java.util.ArrayList();
    }

    public String getName() {
        return null;
    }

    public void setDynamicAttribute(List listRegular) {
    }

    public void setName(String groupName) {
    }
}
