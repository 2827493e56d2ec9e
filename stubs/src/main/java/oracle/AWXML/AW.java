// Stand-in for the outside class oracle.AWXML.AW (analytic-workspace host): a workspace and its dimensions and cubes; definitions are read from the OLAP server, which is not here.
package oracle.AWXML;

import java.sql.SQLException;
import java.util.Vector;

public class AW extends BaseObject {
    private final Vector cubes = new Vector();
    private final Vector dimensions = new Vector();
    private String tableSpace;

    public AW() {
    }

    public void Attach(AWConnection connection, String mode) {
        // Always throws in this stub, where the real AW attaches the workspace through the given
        // connection in the given mode.
        throw new UnsupportedOperationException("analytic workspace server not available");
    }

    public void Commit(AWConnection connection) {
        // Always throws in this stub, where the real AW commits the workspace's changes through
        // the connection.
        throw new UnsupportedOperationException("analytic workspace server not available");
    }

    /** The definitions of the named workspace, read from its server. */
    public static AW readAWDefinitions(AWConnection connection, String name) throws SQLException {
        throw new SQLException("analytic workspace " + name + ": the OLAP server is not available");
    }

    public static AW readAWDefinitions(AWConnection connection, String name, String objects) {
        throw new UnsupportedOperationException("analytic workspace " + name + ": the OLAP server is not available");
    }

    /** The workspace as XML: a Create action on it. */
    public Object WriteToXML() {
        oracle.AWAction.AWAction a = new oracle.AWAction.AWAction("Create");
        a.setActiveObject(this);
        return a.WriteToXML();
    }

    public void addCube(Cube c) {
        cubes.addElement(c);
    }

    public void removeCube(Cube c) {
        cubes.removeElement(c);
    }

    public void addDimension(Dimension d) {
        dimensions.addElement(d);
    }

    public void removeDimension(Dimension d) {
        dimensions.removeElement(d);
    }

    private static BaseObject find(Vector v, Object name) {
        for (int i = 0; i < v.size(); i++) {
            BaseObject o = (BaseObject) v.elementAt(i);
            if (name != null && (name.equals(o.getName()) || name.equals(o.getId())))
                return o;
        }
        return null;
    }

    public Cube findCube(Object name) {
        return (Cube) find(cubes, name);
    }

    public Dimension findDimension(Object name) {
        return (Dimension) find(dimensions, name);
    }

    public Vector getCubes() {
        return cubes;
    }

    public Vector getDimensions() {
        return dimensions;
    }

    public void setTableSpace(String tableSpace) {
        this.tableSpace = tableSpace;
    }
}
