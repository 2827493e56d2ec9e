// Stand-in for the outside class oracle.ldap.util.ModPropertySet: only the members this project uses; plain bodies.
package oracle.ldap.util;

public class ModPropertySet {
    public ModPropertySet() {
    }

    public void addProperty(int index, String string, String comRef) {
    }
}
