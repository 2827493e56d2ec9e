/*
 * Queries rows tied to one database object identified by name, owner and type. These are kept as
 * the named bind parameters ObjName, ObjOwner and ObjType. initDepObjReferencedBy binds all three
 * and then executes. The collection hooks pass straight through to the framework, so rows come
 * back exactly as the framework builds them from the result set.
 */
package oracle.apps.fnd.etrm.details.server;

import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------
// ---    File: DBAobjReferencedByVOImpl
// ---------------------------------------------------------------------
public class DBAobjReferencedByVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: DBAobjReferencedByVOImpl.java 120.0.12020000.6 2022/02/10 05:28:46 devuser1 noship $";
    /**
     * Runs once at class load, registering RCS_ID with VersionInfo under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

    /**This is the default constructor (do not remove).
     */
    public DBAobjReferencedByVOImpl() {
    }

    /**
     * Takes name, owner and type in that order, and sets all three binds before executeQuery so
     * the one execution sees the full set.
     */
    public void initDepObjReferencedBy(String objName, String objOwner, String objType) {
        setObjName(objName);
        setObjOwner(objOwner);
        setObjType(objType);
        this.executeQuery();
    }

    /** Exported placeholder method; intentionally empty. */
    public void sampleDBAobjReferencedByVOImplExportable() {

    }
    
    /** Exported placeholder method; intentionally empty. */
    public void sampleDBAobjReferencedByVOImplExportable2(String searchString) {

    }
    
    /**
     * Delegates unchanged, so execution uses the named bind values set through the setters below.
     */
    @Override
    public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {

        super.executeQueryForCollection(qc, params, noUserParams);

    }

    @Override
    protected boolean hasNextForCollection(Object qc) {

        return super.hasNextForCollection(qc);

    }

    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        // Row creation is left to the framework, and the row it builds is returned as is.
        ViewRowImpl returnValue = super.createRowFromResultSet(qc, resultSet);

        return returnValue;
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
