// Stand-in for the outside class oracle.ldap.util.Property: one attribute of a found entry, with its values.
package oracle.ldap.util;

import java.util.ArrayList;
import java.util.List;

public class Property {
    private final String name;
    private final List values = new ArrayList();

    public Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void add(Object value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public Object getValue(int i) {
        return i < values.size() ? values.get(i) : null;
    }
}
