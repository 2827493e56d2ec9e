// Stand-in for the outside class oracle.ldap.util.PropertySetCollection: the entries a search found.
package oracle.ldap.util;

import java.util.ArrayList;
import java.util.List;

public class PropertySetCollection {
    private final List sets = new ArrayList();

    public PropertySetCollection() {
    }

    void add(PropertySet set) {
        sets.add(set);
    }

    public int size() {
        return sets.size();
    }

    public PropertySet getPropertySet(int i) {
        return (PropertySet) sets.get(i);
    }

    public String[] getDns() {
        String[] dns = new String[sets.size()];
        for (int i = 0; i < dns.length; i++)
            dns[i] = getPropertySet(i).getDN();
        return dns;
    }
}
