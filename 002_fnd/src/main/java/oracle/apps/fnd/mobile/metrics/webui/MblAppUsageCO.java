/*
 * Controller for a page that charts mobile app usage for one application over a recent range
 * counted in hours or days. A row of GraphRenderPVO1 holds two boolean flags that choose which
 * graph renders, and each query path sets them to match the view object it queries. Hours use
 * FndMblAppUsageInHoursVO1, and any other unit uses FndMblAppUsageInDaysVO1. A first visit that
 * has applicationName but no goButton defaults to the last 24 hours. Go reruns the query with the
 * submitted range after isParamsValid, and export points the export bean at the view object for
 * the chosen units.
 */
package oracle.apps.fnd.mobile.metrics.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.Row;

public class MblAppUsageCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: MblAppUsageCO.java 120.0.12020000.1 2015/12/04 21:38:58 appldev noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The module's initQuery runs on every render, before any defaulting below.
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        //execute initQuery method of appModuleimpl to initialize query of viewobject
        am.invokeMethod("initQuery");
        
        OAWebBean applicationNameBean = null;
        OAWebBean rangeBean = null;
        OAWebBean rangeUnitsBean = null;
        String appName = pageContext.getParameter("applicationName");
        String goButton = pageContext.getParameter("goButton");
        

        // Defaults apply only on an entry with applicationName and no goButton; when goButton is
        // present, the submitted values stay as they are.
        if (null != appName && null == goButton) {
            applicationNameBean = webBean.findChildRecursive("ApplicationName");
            
            ((OAMessageChoiceBean)applicationNameBean).setSelectionValue(pageContext, appName);
            rangeUnitsBean = webBean.findChildRecursive("RangeUnits");
            
            // Default window is 24 hours, inside the 48-hour cap that isParamsValid applies on
            // later submits.
            String rangeUnits = "hours";

            ((OAMessageChoiceBean)rangeUnitsBean).setSelectionValue(pageContext, rangeUnits);
            ((OAMessageChoiceBean)applicationNameBean).setSelectionValue(pageContext, appName);
      
            rangeBean = webBean.findChildRecursive("Range");
            String range = "24";
            ((OAMessageTextInputBean)rangeBean).setText(range);
            ((OAMessageChoiceBean)applicationNameBean).setSelectionValue(pageContext, appName);
            
            OAViewObject parentVO = (OAViewObject)am.findViewObject("GraphRenderPVO1");
            // This assumes the parameter view object already has a current row; getCurrentRow
            // returning null would make setAttribute throw.
            Row row = parentVO.getCurrentRow();
            ((Row)row).setAttribute("showUsageInHoursGraph", Boolean.TRUE);
            ((Row)row).setAttribute("showUsageInDaysGraph", Boolean.FALSE);

            OAViewObject usageVO = (OAViewObject)am.findViewObject("FndMblAppUsageInHoursVO1");
            // The usage queries take two arguments, application then range.
            Serializable params[] = { appName, range};
            usageVO.invokeMethod("initQuery", params);
        }


    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        /* Get values of input parameters */
        String appName = pageContext.getParameter("ApplicationName");
        String range = pageContext.getParameter("Range");
        String rangeUnits = pageContext.getParameter("RangeUnits");

        /* Input params for run/apply button */
        String goButton = pageContext.getParameter("goButton");
        String exportButton = pageContext.getParameter("exportButton");
       
        
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
       

        // isParamsValid either returns true or throws OAException, so an invalid range stops the
        // request with an error, and the export check below is not reached.
        if (goButton != null && isParamsValid(range, rangeUnits)) { 

            /* Hours field in the current Page */
            OAWebBean rangeBean = webBean.findChildRecursive("Range");
            ((OAMessageTextInputBean)rangeBean).setText(range);
            // Any unit other than hours, including a null one, takes the days branch.
            if ("hours".equals(rangeUnits)) {

                OAViewObject usageVO = (OAViewObject)am.findViewObject("FndMblAppUsageInHoursVO1");
                OAViewObject parentVO = (OAViewObject)am.findViewObject("GraphRenderPVO1");
                Row row = parentVO.getCurrentRow();
                ((Row)row).setAttribute("showUsageInHoursGraph", Boolean.TRUE);
                ((Row)row).setAttribute("showUsageInDaysGraph", Boolean.FALSE);
                Serializable params[] = {appName, range};
                usageVO.invokeMethod("initQuery", params);
                
            } else {
                // Example: range 30 with units days skips the hours check in isParamsValid and
                // queries the days view object with 30.
                OAViewObject usageVO = (OAViewObject)am.findViewObject("FndMblAppUsageInDaysVO1");
                
                OAViewObject parentVO = (OAViewObject)am.findViewObject("GraphRenderPVO1");
                Row row = parentVO.getCurrentRow();
                    
                ((Row)row).setAttribute("showUsageInHoursGraph", Boolean.FALSE);
                ((Row)row).setAttribute("showUsageInDaysGraph", Boolean.TRUE);
                Serializable params[] = {appName, range};
                usageVO.invokeMethod("initQuery", params);
                
            }
        }
        // Export is checked separately from Go and uses the same rule, hours versus anything else,
        // to choose which view usage the export bean reads.
        if (exportButton != null) {
            if ("hours".equals(rangeUnits)) {
                ((OAExportBean)webBean.findChildRecursive("exportButton")).setViewUsageName("FndMblAppUsageInHoursVO1");
               
            } else {
                ((OAExportBean)webBean.findChildRecursive("exportButton")).setViewUsageName("FndMblAppUsageInDaysVO1");
            }
        }
    }
    
    
    /**
     * The method never returns false; failure is signalled only by the exception. Only an upper
     * bound is checked, so a range of -5 hours passes.
     */
    private boolean isParamsValid(String range, String rangeUnits) {
        // The range is parsed only for hours, so a null or non-numeric range then throws
        // OAException. Example: 48 passes and 49 throws. Day ranges are not bounded
        // here.
        try {
            if ("hours".equals(rangeUnits) && (Integer.valueOf(range) > 48)) {
                
                throw new OAException("Hours should be less than 48");
                
            }
        } catch (NumberFormatException e) {
            throw new OAException("Hours should be a number");
        }
        return true;
    }
}
