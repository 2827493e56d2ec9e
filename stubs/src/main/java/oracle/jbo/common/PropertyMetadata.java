// Stand-in for the outside class oracle.jbo.common.PropertyMetadata: only the members this project uses; plain bodies.
package oracle.jbo.common;

import java.io.File;
import java.util.Enumeration;

public class PropertyMetadata {
    public static final File ENV_AMPOOL_RESET_NON_TRANSACTIONAL_STATE = null;
    public static final PropertyMetadata MOM_CONTEXT_FACTORY = null;
    public static final PropertyMetadata MOM_INITIAL_CONTEXT = null;

    public String pDefault;
    public Object pDescription;
    public String pName;

    public PropertyMetadata() {
    }

    public static Enumeration elements() {
        return null;
    }

    public String getProperty() {
        return null;
    }
}
