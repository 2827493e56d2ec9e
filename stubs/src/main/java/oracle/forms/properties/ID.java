// Stand-in for the outside class oracle.forms.properties.ID (forms client): the identity of a named property; one instance a name.
package oracle.forms.properties;

import java.util.HashMap;
import java.util.Map;

public class ID implements java.io.Serializable {
    private static final Map registry = new HashMap();
    private final String name;

    private ID(String name) {
        this.name = name;
    }

    /** The property of the given name, made on first use. */
    public static synchronized ID registerProperty(String name) {
        ID id = (ID) registry.get(name);
        if (id == null) {
            id = new ID(name);
            registry.put(name, id);
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
