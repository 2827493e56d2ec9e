/*
 * Loads the page-flow data for one session. The session ID comes from the sessID request parameter
 * and the date range from the PatInfo object kept in the transient session under PatInformation;
 * both go to the application module's InitPageFlow method. The region is then treated as a classic
 * table and its SequenceNo column is aligned through PatUtil. Any exception on the way is rethrown
 * wrapped in an OAException.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class PageFlowCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PageFlowCO.java 120.2 2005/08/08 08:46:07 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    
    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean webBean)
    {
      try
      {
        super.processRequest(oapagecontext, webBean);
     
       
     PatInfo patbean;
     patbean= (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");
     
        Serializable parameters[] = new Serializable[3];
        
        // A missing PatInfo is created empty and stored at once, so the next reader of
        // PatInformation gets this same object, and the dates passed below are whatever a new bean
        // returns.
        if (patbean==null)
        {
          patbean = new PatInfo();
          oapagecontext.putTransientSessionValue("PatInformation", patbean);
        }
        
        parameters[0] =oapagecontext.getParameter("sessID");
        parameters[1] =patbean.getFromDate();
        parameters[2] =patbean.getToDate();
        
        // Argument order must match InitPageFlow: session ID, from date, to date; a request
        // without sessID passes null.
        oapagecontext.getApplicationModule(webBean).invokeMethod("InitPageFlow", parameters);  
      
      // Align columns in OATableBean
             OATableBean tableBean = (OATableBean) webBean;
             String columnIDs[] = {"SequenceNo"}; 
             // columnRight holds one entry per column ID, in the same order.
             int columnRight[] = {0}; 
             if (tableBean!=null){   
                PatUtil.alignClassicTableColumns(oapagecontext, tableBean, columnIDs, columnRight) ;
              }
      }
        catch (Exception e)
              { 
                throw OAException.wrapperException(e);
                }   
        
        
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
