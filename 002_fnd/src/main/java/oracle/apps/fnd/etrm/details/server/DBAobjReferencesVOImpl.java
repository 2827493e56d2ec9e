/*
 * Queries rows related to one database object through named bind parameters. initDepObjReferences
 * binds ObjName, ObjOwner and ObjType and then executes. initQuery first clears positional binds,
 * then sets tabName and tabOwner, fixes objType to VIEW, and executes.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: DBAobjReferencesVOImpl
// ---------------------------------------------------------------------
public class DBAobjReferencesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: DBAobjReferencesVOImpl.java 120.0.12020000.5 2022/02/10 05:26:43 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

    /**This is the default constructor (do not remove).
     */
    public DBAobjReferencesVOImpl() {
    }

    /**
     * Binds name, owner and type in that order before the single executeQuery call.
     */
    public void initDepObjReferences(String objName, String objOwner, String objType) {
        setObjName(objName);
        setObjOwner(objOwner);
        setObjType(objType);
        this.executeQuery();
    }

    public void initQuery(String tabName, String tabOwner) {

        // Clearing first drops any positional values left from an earlier run, so only the named
        // binds set next apply to this execution.
        setWhereClauseParams(null); // Clear existing bind values.
        setNamedWhereClauseParam("tabName", tabName);
        setNamedWhereClauseParam("tabOwner", tabOwner);
        // The type bind is always VIEW here, and callers supply only the table name and owner.
        setNamedWhereClauseParam("objType", "VIEW");
        this.executeQuery();
    }

    /** Exported placeholder method; intentionally empty. */
    public void sampleDBAobjReferencesVOImplExportable() {

    }
    
    /** Exported placeholder method; intentionally empty. */
    public void sampleDBAobjReferencesVOImplExportable2(String searchString) {

    }

    public String getObjOwner() {
        return (String) getNamedWhereClauseParam("ObjOwner");
    }

    public void setObjOwner(String value) {
        setNamedWhereClauseParam("ObjOwner", value);
    }

    public String getObjName() {
        return (String) getNamedWhereClauseParam("ObjName");
    }

    public void setObjName(String value) {
        setNamedWhereClauseParam("ObjName", value);
    }

    public String getObjType() {
        return (String) getNamedWhereClauseParam("ObjType");
    }

    public void setObjType(String value) {
        setNamedWhereClauseParam("ObjType", value);
    }
}
