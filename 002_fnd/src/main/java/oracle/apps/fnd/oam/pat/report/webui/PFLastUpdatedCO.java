/*
 * Prepares a region on each render by asking its application module to run InitRefreshEnable with
 * no arguments, after the superclass setup; form submissions get only the default framework
 * handling.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class PFLastUpdatedCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PFLastUpdatedCO.java 120.1 2005/07/25 14:32:46 jdoe noship $";
    /**
     * Evaluated when the class is initialized, so RCS_ID is registered with VersionInfo under this
     * package name once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    


    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.processRequest(oapagecontext, oawebbean);
        
      oapagecontext.getApplicationModule(oawebbean).invokeMethod("InitRefreshEnable"); 
      
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.processFormRequest(oapagecontext, oawebbean);
        
    }

}
