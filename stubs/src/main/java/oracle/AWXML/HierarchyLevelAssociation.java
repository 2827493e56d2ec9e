// Stand-in for the outside class oracle.AWXML.HierarchyLevelAssociation: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class HierarchyLevelAssociation {
    public HierarchyLevelAssociation() {
    }

    public Vector getAttributes() {
        return null;
    }

    public Level getLevel() {
        return null;
    }

    public Vector getSourceMapGroup() {
        return null;
    }
}
