// Stand-in for the outside class oracle.ldap.util.ModPropertySet: a list of attribute changes (add, replace, delete) for one entry.
package oracle.ldap.util;

import java.util.ArrayList;
import java.util.List;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class ModPropertySet {
    /** Operations, as in DirContext. */
    public static final int ADD = DirContext.ADD_ATTRIBUTE;
    public static final int REPLACE = DirContext.REPLACE_ATTRIBUTE;
    public static final int DELETE = DirContext.REMOVE_ATTRIBUTE;

    private final List mods = new ArrayList();

    public ModPropertySet() {
    }

    /** Adds a change; operation 0 means add (as at entry creation). */
    public void addProperty(int operation, String name, String value) {
        int op = operation == 0 ? DirContext.ADD_ATTRIBUTE : operation;
        mods.add(new ModificationItem(op, value == null ? new BasicAttribute(name) : new BasicAttribute(name, value)));
    }

    public ModificationItem[] getModificationItems() {
        return (ModificationItem[]) mods.toArray(new ModificationItem[mods.size()]);
    }

    /** The added values as attributes of a new entry. */
    public BasicAttributes toAttributes() {
        BasicAttributes attrs = new BasicAttributes(true);
        for (int i = 0; i < mods.size(); i++) {
            ModificationItem m = (ModificationItem) mods.get(i);
            javax.naming.directory.Attribute a = attrs.get(m.getAttribute().getID());
            if (a == null)
                attrs.put((javax.naming.directory.Attribute) m.getAttribute().clone());
            else
                try {
                    for (int v = 0; v < m.getAttribute().size(); v++)
                        a.add(m.getAttribute().get(v));
                } catch (javax.naming.NamingException e) {
                    throw new IllegalStateException(e.getMessage());
                }
        }
        return attrs;
    }
}
