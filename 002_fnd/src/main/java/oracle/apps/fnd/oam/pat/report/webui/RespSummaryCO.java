/*
 * Fills the responsibility summary table. The from page, application, responsibility and language
 * IDs and the date range come from the PatInfo object kept in the transient session under
 * PatInformation and go, in that order, to the application module's InitRespSummary method. The
 * region is then treated as a classic table and five count columns are aligned through PatUtil.
 * Any exception is rethrown wrapped in an OAException.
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

public class RespSummaryCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: RespSummaryCO.java 120.1 2005/07/25 14:33:04 jdoe noship $";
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

          // Six slots, in the order InitRespSummary takes them.
          Serializable parameters[] = new Serializable[6];
              
          // A missing PatInfo is created empty and stored at once, so the parameters below come
          // from a new bean's getters.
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
              oapagecontext.getApplicationModule(oawebbean).invokeMethod("InitRespSummary", parameters);  
        
           // Align columns in OATableBean
                 OATableBean tableBean = (OATableBean) oawebbean;
             // Five column IDs need five columnRight entries, matched by index.
             String columnIDs[] = {"AppCount", "UserCount","SessionCount","PageHitCount","LanguageCount"}; 
             int columnRight[] = {0,0,0,0,0};  
             // A null region skips alignment; a region that is not a classic table fails at the
             // cast above and is rethrown as an OAException.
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
