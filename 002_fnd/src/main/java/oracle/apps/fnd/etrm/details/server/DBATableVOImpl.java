/*
 * Runs a query filtered by an object name and owner, kept as the named bind parameters objName and
 * objOwner. initTable sets both and then executes, and the getters read back whatever values are
 * currently bound.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: DBATableVOImpl
// ---------------------------------------------------------------------
public class DBATableVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: DBATableVOImpl.java 120.0.12020000.1 2021/12/03 09:40:24 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove).
     */
    public DBATableVOImpl() {
    }

    public String getobjName() {
        return (String) getNamedWhereClauseParam("objName");
    }

    public void setobjName(String value) {
        setNamedWhereClauseParam("objName", value);
    }

    public String getobjOwner() {
        return (String) getNamedWhereClauseParam("objOwner");
    }

    public void setobjOwner(String value) {
        setNamedWhereClauseParam("objOwner", value);
    }

    /**
     * Both binds are set before executeQuery so that the single execution sees the name and owner
     * together.
     */
    public void initTable(String objName, String objOwner) {

        setobjName(objName);
        setobjOwner(objOwner);
        this.executeQuery();
    }

}
