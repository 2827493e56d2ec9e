/*
 * View object that adds one public entry point, initializePopulateOptionsVO, which only executes
 * the query to load its rows.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UMXFGA_PopulateOptionsVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: UMXFGA_PopulateOptionsVOImpl.java 120.1 2009/05/18 09:25:40 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
     */
    public UMXFGA_PopulateOptionsVOImpl()
    {
    }

    /**
     * Takes no arguments and sets no bind values, so the query runs with whatever where clause the
     * view object already has.
     */
    public void initializePopulateOptionsVO()
    {  
        executeQuery();    
    }

}
