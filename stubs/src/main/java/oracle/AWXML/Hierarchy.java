// Stand-in for the outside class oracle.AWXML.Hierarchy: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class Hierarchy {
    public Hierarchy() {
    }

    public Vector getAttributes() {
        return new java.util.Vector();
    }

    public Vector getHierarchyLevels() {
        return new java.util.Vector();
    }

    public Object getName() {
        return null;
    }

    public Object getOwner() {
        return null;
    }

    public String getType() {
        return null;
    }
}
