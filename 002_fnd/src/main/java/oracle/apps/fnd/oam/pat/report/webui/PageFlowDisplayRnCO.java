/*
 * Fills the Username and Sessionid text fields of a display region from the username and sessID
 * request parameters, writing [ANONYMOUS] instead when a field's branch condition fails. Both
 * beans are looked up by ID anywhere below the region.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class PageFlowDisplayRnCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PageFlowDisplayRnCO.java 120.1 2005/07/25 14:28:18 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    


    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
      // Any exception thrown in this block is discarded by the catch below, so the region renders
      // with whatever values were set before it.
      try{
            super.processRequest(oapagecontext, oawebbean);
      
      OAMessageStyledTextBean usernamebean = null;
      OAMessageStyledTextBean sessionidbean = null;
      // The casts assume any child found under these IDs is a message styled text bean.
      usernamebean = (OAMessageStyledTextBean) oawebbean.findChildRecursive("Username");
      sessionidbean = (OAMessageStyledTextBean) oawebbean.findChildRecursive("Sessionid");
      if(usernamebean != null && !"".equals(usernamebean) && !"[ANONYMOUS]".equals(usernamebean)){
        // The value shown is the raw request parameter, so a request without username passes null.
        usernamebean.setValue(oapagecontext,oapagecontext.getParameter("username"));
      }else
        usernamebean.setValue(oapagecontext,"[ANONYMOUS]");
      if(sessionidbean != null && !"".equals(sessionidbean)&& !"[ANONYMOUS]".equals(sessionidbean)){
        sessionidbean.setValue(oapagecontext,oapagecontext.getParameter("sessID"));
      }else
        sessionidbean.setValue(oapagecontext,"[ANONYMOUS]");
      }
      catch (Exception e)
      { 
      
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
