package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: View for Name based Hierarchy Tree ***
*** *****************************************************************
 */
public class ObjectListVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ObjectListVOImpl.java 120.0.12020000.1 2022/01/10 08:08:59 devuser1 noship $";
    
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public ObjectListVOImpl() {
    }

    /**Gets the attribute value for the calculated attribute appId
     */

    public Integer getappId() {
        // These accessors read and write named where-clause parameters, not row attributes. appId,
        // objType and objName must match bind variable names in the view object's query.
        return (Integer)getNamedWhereClauseParam("appId");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute appId
     */

    public void setappId(Integer value) {
        // The value must be an Integer, because getappId casts it back to one.
        setNamedWhereClauseParam("appId", value);
    }


    /**Gets the attribute value for the calculated attribute objType
     */


    public String getobjType() {
        return (String)getNamedWhereClauseParam("objType");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute objType
     */

    public void setobjType(String value) {
        setNamedWhereClauseParam("objType", value);
    }


    /**Gets the attribute value for the calculated attribute objName
     */


    public String getobjName() {
        return (String)getNamedWhereClauseParam("objName");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute objName
     */

    public void setobjName(String value) {
        setNamedWhereClauseParam("objName", value);
    }
}
