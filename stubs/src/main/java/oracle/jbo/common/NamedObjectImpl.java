// Stand-in for the outside class oracle.jbo.common.NamedObjectImpl: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class NamedObjectImpl {
    public NamedObjectImpl() {
    }

    public String getName() {
        return null;
    }

    public Object getProperty(String pName) {
        return null;
    }
}
