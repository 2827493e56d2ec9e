// Stand-in for the outside class oracle.AWXML.AW: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.sql.SQLException;
import java.util.Vector;

public class AW extends BaseObject {
    public AW() {
    }

    public void Attach(AWConnection aw_con, String string) {
    }

    public void Commit(AWConnection awConnection) {
    }

    public void Create(AWConnection awConnection) {
    }

    public Object WriteToXML() {
        return null;
    }

    public void addCube(Cube tmpCube) {
    }

    public void addDimension(Dimension tmpDim) {
    }

    public Cube findCube(Object recObjName) {
        return null;
    }

    public Dimension findDimension(Object recObjName) {
        return null;
    }

    public Vector getCubes() {
        return new java.util.Vector();
    }

    public Vector getDimensions() {
        return new java.util.Vector();
    }

    public Object getLongName() {
        return null;
    }

    public Object getPluralName() {
        return null;
    }

    public Object getShortName() {
        return null;
    }

    public static AW readAWDefinitions(AWConnection connection, String mAWName) throws SQLException {
        return null;
    }

    public static AW readAWDefinitions(AWConnection awConnection, String m_AWName, String string) {
        return null;
    }

    public void removeCube(Cube cmd) {
    }

    public void removeDimension(Dimension dmd) {
    }

    public void setLongName(Object object) {
    }

    public void setPluralName(Object object) {
    }

    public void setShortName(Object object) {
    }

    public void setTableSpace(String tbspace_name) {
    }
}
