// Stand-in for the outside class oracle.jbo.common.PropertyMetadata: only the members this project uses; values come from system properties.
package oracle.jbo.common;

import java.util.Enumeration;
import java.util.Vector;

public class PropertyMetadata {
    private static final Vector ALL = new Vector();

    public static final PropertyMetadata ENV_AMPOOL_RESET_NON_TRANSACTIONAL_STATE =
        new PropertyMetadata("jbo.ampool.resetnontransactionalstate", "true",
                             "Whether non-transactional state is reset when a module is released");
    public static final PropertyMetadata MOM_CONTEXT_FACTORY =
        new PropertyMetadata("ContextFactory", null, "Factory class of the metadata naming context");
    public static final PropertyMetadata MOM_INITIAL_CONTEXT =
        new PropertyMetadata("InitialContext", null, "Initial metadata naming context");

    public String pName;
    public String pDefault;
    public Object pDescription;

    public PropertyMetadata() {
    }

    public PropertyMetadata(String name, String defaultValue, String description) {
        pName = name;
        pDefault = defaultValue;
        pDescription = description;
        ALL.addElement(this);
    }

    public static Enumeration elements() {
        return ALL.elements();
    }

    public String getName() {
        return pName;
    }

    /** The value set for the property, null when none is set. */
    public String getProperty() {
        return pName == null ? null : System.getProperty(pName);
    }
}
