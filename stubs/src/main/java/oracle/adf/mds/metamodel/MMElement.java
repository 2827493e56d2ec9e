// Stand-in for the outside class oracle.adf.mds.metamodel.MMElement: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

public class MMElement {
    public MMElement() {
    }

    public MMAttribute getAttributeDef(String attrName) {
        return null;
    }

    public Object getProperty(Object object) {
        return null;
    }

    public Object getProperty(String string, Object object) {
        return null;
    }
}
