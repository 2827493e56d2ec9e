/*
 * Drives the log landing page. Each render fills LogCategoryVO once, loads two lookup sets,
 * re-queries the user and site category view objects unless an EXECUTE_VO parameter is present,
 * and shows a confirmation whose message name arrives in DIALOG_MSG. On submit, Cancel forwards
 * back to the same page, and Apply saves categories through the root application module, then
 * forwards back with DIALOG_MSG set. The site and user controllers forward here with EXECUTE_VO
 * set, so the in-memory rows they just changed are not replaced by a fresh query.
 */
package oracle.apps.fnd.soa.log.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * LandingPGCO is a controller for Landing page.
 */
public class LogLandingPGCO extends OAControllerImpl
{


    // -----------------------------------------------
    // --------- Implements properties ---------------

    public static final String RCS_ID =
            "$Header: LogLandingPGCO.java 120.1 2010/04/10 10:15:53 devuser noship $";
    /**
     * Evaluated when the class is initialised, so the header string is recorded with VersionInfo
     * as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // -----------------------------------------------
    // ----------- Overridden Controller Methods -----
    // -----------------------------------------------
    /**
     * @param pageContext   the page context object
     * @param webBean       the VWebBean for the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean     webBean)
    {
        super.processRequest(pageContext, webBean);

        OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

        // Initialize the category vo only if it has not been executed yet
        if ( !( (OAViewObject) am.findViewObject("LogCategoryVO") ).isExecuted() )
            am.invokeMethod("initializeVO", new Serializable[] {"LogCategoryVO"});


        // Runs on every render, before the category queries below, whether or not the view objects
        // were already executed.
        initializeLookups(am);

             // Execute only when the parameter is not set.
         if ( pageContext.getParameter("EXECUTE_VO")==null )
         {
            // Only a plain load re-queries. When a region controller forwards back with
            // EXECUTE_VO, both view objects keep their current rows, including rows added or
            // flagged during the previous submit.
            am.findViewObject("CategoryUserVO").executeQuery();
            am.findViewObject("CategorySiteVO").executeQuery();
         }

        String eventName = pageContext.getParameter("DIALOG_MSG");

        // The value is used as an FND message name of type CONFIRMATION. For example, after Apply
        // the forward carries DIALOG_MSG=IREP_SOA_LOG_CREATE_LOG_CONF, and that message is shown
        // here. Null and empty values show nothing.
        if ( eventName!=null && !"".equalsIgnoreCase(eventName) ) {
            pageContext.putDialogMessage(new OAException("FND", eventName, null,
                                                         OAException.CONFIRMATION, null));
        }

    }

    /**
     * @param pageContext   the page context object
     * @param webBean       the VWebBean for the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean     webBean)
    {
        super.processFormRequest(pageContext, webBean);

        if ( pageContext.getParameter("Cancel") != null )
        {
             // retainAM is false, so the landing page is rebuilt without carrying this application
             // module's state forward.
             pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogLandingPG",
                  null,
                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,
                  null,
                  false, // default value for retainAM parameter
                  "Y",  // add breadcrumb
                  (byte) 0);
        }

        if ( pageContext.getParameter("Apply") != null )
        {
            // To save the new Categories.
            OAApplicationModule am = pageContext.getRootApplicationModule();
            // Must run before the forward below, because that forward also passes retainAM false.
            am.invokeMethod("saveCategories");

            HashMap confMsgMap = new HashMap();
            // The map entries become request parameters of the forwarded page, where
            // processRequest reads DIALOG_MSG.
            confMsgMap.put("DIALOG_MSG", "IREP_SOA_LOG_CREATE_LOG_CONF");

            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogLandingPG",
                  null,
                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,
                  confMsgMap,
                  false, // default value for retainAM parameter
                  "Y",  // add breadcrumb
                  (byte) 0);

        }
    }

    /**
     * Sends the first two rows of LogUIConstants.LookupVO.FND_LOOKUPS to the application module.
     * Each row holds a lookup set at index 0 and a code at index 1. Row 1's set is also used by
     * LogLandingSiteCO to look up the meaning of SITE.
     */
    private void initializeLookups(OAApplicationModule am) {
        String lookupSet;
        String lookupCode;

        lookupSet = LogUIConstants.LookupVO.FND_LOOKUPS[0][0];
        lookupCode = LogUIConstants.LookupVO.FND_LOOKUPS[0][1];
        am.invokeMethod("initializeLookups", new Serializable[] {lookupSet, lookupCode});

        lookupSet = LogUIConstants.LookupVO.FND_LOOKUPS[1][0];
        lookupCode = LogUIConstants.LookupVO.FND_LOOKUPS[1][1];
        am.invokeMethod("initializeLookups", new Serializable[] {lookupSet, lookupCode});

    }

}
