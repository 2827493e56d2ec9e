/*
 * Backs the Attribute Group list of values; it adds nothing to the framework view object except
 * recording its version header.
 */
package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View object for the Attribute Group LOV.
*/
public class AttributeGroupLovVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: AttributeGroupLovVOImpl.java 120.0.12020000.1 2013/07/17 09:37:13 devuser1 noship $";
    /**
     * Runs once when the class loads, so the header is registered before any use.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
         

}
