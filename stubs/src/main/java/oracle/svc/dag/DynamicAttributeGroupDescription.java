// Stand-in for the outside class oracle.svc.dag.DynamicAttributeGroupDescription: only the members this project uses; plain bodies.
package oracle.svc.dag;

import java.util.List;

public class DynamicAttributeGroupDescription {
    public DynamicAttributeGroupDescription() {
    }

    public void setAttributeDescription(List listAD) {
    }

    public void setContext(DynamicAttribute da) {
    }

    public void setDocumentation(String documentation) {
    }

    public void setName(String dagName) {
    }

    public void setType(String type) {
    }
}
