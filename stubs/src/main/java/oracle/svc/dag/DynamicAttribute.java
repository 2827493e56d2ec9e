// Stand-in for the outside class oracle.svc.dag.DynamicAttribute: only the members this project uses; plain bodies.
package oracle.svc.dag;

public class DynamicAttribute {
    public DynamicAttribute() {
    }

    public Object getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getValue() {
        return null;
    }

    public void setDescription(String description) {
    }

    public void setId(Object valueId) {
    }

    public void setName(String attrname) {
    }

    public void setValue(Object valueObject) {
    }
}
