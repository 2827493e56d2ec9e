/*
 * Backs the Data Store list of values; it adds nothing to the framework view object beyond
 * recording its version header.
 */
package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View object for the Data Store LOV.
*/
public class DataStoreLovVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: DataStoreLovVOImpl.java 120.0.12020000.1 2013/07/17 09:34:30 devuser1 noship $";
    /**
     * Evaluated during class initialization, registering the header as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    

}
