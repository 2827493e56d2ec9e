// Stand-in for the outside class oracle.AWXML.HierarchyLevelAssociation: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class HierarchyLevelAssociation {
    public HierarchyLevelAssociation() {
    }

    public Vector getAttributes() {
        return new java.util.Vector();
    }

    public Level getLevel() {
        return null;
    }

    public Vector getSourceMapGroup() {
        return new java.util.Vector();
    }
}
