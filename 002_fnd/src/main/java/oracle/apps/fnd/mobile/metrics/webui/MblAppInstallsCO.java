/*
 * Controller for a page that lists mobile app installs, filtered by application, operating system
 * and user name. On each render the application module first runs its own initQuery. Only when
 * both applicationName and os arrive as request parameters does it preselect the two choice lists
 * and run initQuery on FndMblAppInstallsVO1 with those values. When the form is submitted with the
 * Go button, it rereads the filters from the form fields and reruns the same query. Both paths
 * pass the arguments in the order application, OS, user.
 */
package oracle.apps.fnd.mobile.metrics.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class MblAppInstallsCO extends OAControllerImpl {
    
    public static final String RCS_ID = "$Header: MblAppInstallsCO.java 120.0.12020000.2 2015/12/16 01:08:34 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param oapagecontext
     * @param oawebbean
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
        super.processRequest(oapagecontext, oawebbean);
        OAApplicationModule am = (OAApplicationModule)oapagecontext.getApplicationModule(oawebbean);        
        
        /*setting app modue level parameters*/
        am.invokeMethod("initQuery");
        
        OAWebBean applicationNameBean = null;
        OAWebBean osBean = null;
            
        String appName = oapagecontext.getParameter("applicationName");
        String os = oapagecontext.getParameter("os");
        
        // Both parameters must be present; if either is missing, nothing is preselected and no
        // filtered query runs on this render.
        if (appName != null && os != null) {
            // The casts below assume these children are message choice beans; any other bean type
            // would throw ClassCastException.
            applicationNameBean = oawebbean.findChildRecursive("ApplicationName");
            osBean = oawebbean.findChildRecursive("OS");
            
            ((OAMessageChoiceBean)applicationNameBean).setSelectionValue(oapagecontext, appName);
            ((OAMessageChoiceBean)osBean).setSelectionValue(oapagecontext, os);

            OAViewObject installsVO = (OAViewObject)am.findViewObject("FndMblAppInstallsVO1");

            // The third slot is the user-name filter, which this request does not supply, so an
            // empty string fills it.
            Serializable params[] = { appName, os, ""};
            installsVO.invokeMethod("initQuery", params);
        }
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param oapagecontext
     * @param oawebbean
     */
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
        super.processFormRequest(oapagecontext, oawebbean);
        
        /* Get values of input parameters */
        String appName = oapagecontext.getParameter("ApplicationName");
        // These form field names are capitalised, unlike the lowercase request parameters read in
        // processRequest.
        String os = oapagecontext.getParameter("OS");
        String userName = oapagecontext.getParameter("UserNameFormVal");
        String goButton = oapagecontext.getParameter("GoButton");
        
        OAApplicationModule am = (OAApplicationModule)oapagecontext.getApplicationModule(oawebbean);
        // Any other submit leaves the current query results as they are.
        if (null != goButton) { 
           
            OAViewObject installsVO = (OAViewObject)am.findViewObject("FndMblAppInstallsVO1");
            Serializable params[] = { appName, os, userName};
            installsVO.invokeMethod("initQuery", params);
        }

    }
}
