package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: View for First level in Hierarchy Tree ***
*** *****************************************************************
 */
public class ProductsListVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ProductsListVOImpl.java 120.0.12020000.1 2022/01/10 04:42:33 devuser1 noship $";
    
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public ProductsListVOImpl() {
    }


    /**
     * Reads the named where-clause parameter prod. updateTree sets prod, objName and objType on
     * ProductsListVO2 by these names, so renaming one here or in the query breaks that call.
     */
    public String getprod() {
        return (String)getNamedWhereClauseParam("prod");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute prod
     */

    public void setprod(String value) {
        setNamedWhereClauseParam("prod", value);
    }

    public String getobjName() {
        return (String)getNamedWhereClauseParam("objName");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute objName
     */

    public void setobjName(String value) {
        setNamedWhereClauseParam("objName", value);
    }

    public String getobjType() {
        return (String)getNamedWhereClauseParam("objType");
    }

    /**Sets <code>value</code> as attribute value for calculated attribute objType
     */

    public void setobjType(String value) {
        setNamedWhereClauseParam("objType", value);
    }

}
