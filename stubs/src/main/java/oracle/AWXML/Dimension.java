// Stand-in for the outside class oracle.AWXML.Dimension: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class Dimension extends BaseObject {
    public Dimension() {
    }

    public Attribute FindAttribute(Object object) {
        return null;
    }

    public Hierarchy FindHierarchy(Object object) {
        return null;
    }

    public Level FindLevel(String string) {
        return null;
    }

    public Vector getAttributes() {
        return new java.util.Vector();
    }

    public Vector getHierarchies() {
        return new java.util.Vector();
    }

    public String getId() {
        // Always null here, as is getName, unlike the real Dimension, so AW.findDimension never
        // finds one.
        return null;
    }

    public Vector getLevels() {
        return new java.util.Vector();
    }

    public Object getName() {
        return null;
    }

    public Vector getSourceMapGroup() {
        return new java.util.Vector();
    }
}
