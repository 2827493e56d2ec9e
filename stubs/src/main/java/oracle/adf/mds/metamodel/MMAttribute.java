// Stand-in for the outside class oracle.adf.mds.metamodel.MMAttribute: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

import com.sun.java.util.collections.ArrayList;

public class MMAttribute {
    public MMAttribute() {
    }

    public ArrayList getProperties(String string) throws MetamodelDefException {
        return null;
    }

    public Object getProperty(Object object) {
        return null;
    }

    public Object getProperty(String string, Object object) {
        return null;
    }
}
