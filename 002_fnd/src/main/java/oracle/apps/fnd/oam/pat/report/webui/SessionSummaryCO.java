/*
 * Loads session summary data. Seven values from the PatInfo object kept in the transient session
 * under PatInformation go, in order, to the application module's InitSessionSummary method: the
 * from page, application, responsibility and language IDs, the date range and the session value.
 * Any exception is rethrown wrapped in an OAException. No column alignment is done here.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

public class SessionSummaryCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: SessionSummaryCO.java 120.1 2005/07/25 14:34:57 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    


    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        try{
        super.processRequest(oapagecontext, oawebbean);
        
         PatInfo patbean;
         
       patbean= (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");  
        Serializable parameters[] = new Serializable[7]; 
            
        // A missing PatInfo is created empty and stored at once, so the seven values come from a
        // new bean's getters.
        if (patbean==null)
        {
          patbean = new PatInfo();
          oapagecontext.putTransientSessionValue("PatInformation", patbean);
        }
        
        parameters[0] =patbean.getFromPage(); 
        
       
        parameters[1] =patbean.getApplicationId(); 
        parameters[2] =patbean.getResponseId(); 
        parameters[3] =patbean.getLangId(); 
        parameters[4] =patbean.getFromDate();
        parameters[5] =patbean.getToDate();
        // The seventh slot carries the session value, which the six-slot summary controllers do
        // not pass.
        parameters[6] =patbean.getSessValue();
        oapagecontext.getApplicationModule(oawebbean).invokeMethod("InitSessionSummary", parameters);  
        
        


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
