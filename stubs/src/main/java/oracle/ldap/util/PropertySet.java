// Stand-in for the outside class oracle.ldap.util.PropertySet: a found entry: its DN and attributes.
package oracle.ldap.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySet {
    private final String dn;
    private final Map properties = new LinkedHashMap();

    public PropertySet(String dn) {
        this.dn = dn;
    }

    public String getDN() {
        return dn;
    }

    void add(Property p) {
        properties.put(p.getName().toLowerCase(), p);
    }

    /** The attribute of the name (any case); an empty one when the entry lacks it. */
    public Property getProperty(String name) {
        Property p = (Property) properties.get(name.toLowerCase());
        return p != null ? p : new Property(name);
    }

    public int size() {
        return properties.size();
    }
}
