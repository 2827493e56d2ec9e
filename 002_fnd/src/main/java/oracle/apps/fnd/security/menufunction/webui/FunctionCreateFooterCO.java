package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.security.menufunction.server.FunctionEditVORowImpl;

/**
 * Controller for the footer of the function create flow.
 */
public class FunctionCreateFooterCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionCreateFooterCO.java 120.0 2005/05/07 10:58:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OANavigationBarBean nBar = 
        (OANavigationBarBean)webBean.findChildRecursive("NavBar");

    // createStep defaults to 1 when it is absent or empty. A non-numeric value throws
    // NumberFormatException.
    String s = pageContext.getParameter("createStep");
    int n = 1;
    if (s != null && !"".equals(s))
    {
      n = Integer.parseInt(s);
    }
    // The navigation bar shows the current step number.
    nBar.setValue(n);  
  
    // get the submit button
    OASubmitButtonBean submitBtn = 
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("Submit");

    // Submit is only rendered on the last step
    if (n != 2)
    {
      // Hidden on step 1 and on any step other than 2.
      submitBtn.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
                
    if (pageContext.getParameter("Submit") != null)
    {
        // get the current row from the VO

        OAViewObject parentVo = 
            (OAViewObject)am.findViewObject("FunctionEditVO");
        
        FunctionEditVORowImpl row = 
          (FunctionEditVORowImpl)parentVo.getCurrentRow();
        
        // The requested type and the id are taken before the commit, so they can be compared with
        // what was stored afterwards.
        String currentType = row.getType();
        // Relies on the row created by createFunction already having a FunctionId.
        String newID = row.getFunctionId().toString();
        
        try  // attempt to commit the transaction
        {
          am.invokeMethod("commit");
        }
        catch (OAException e) {
          // A unique key violation (ORA-00001) is reported as a duplicate-row message; any other
          // commit failure keeps its own message.
          if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
          String s = "FND";
          String s2 = "DUPLICATE_ROW";

          throw new OAException(s, s2);
        }

        String s = row.getCode();

        // re-query the saved function to see which type it was
        // actually stored with.
        
        Serializable[] ops = {newID};
        
        // Requeries the saved function by id through the separate FunctionEditVO1. This reads the
        // stored values rather than the pending row.
        am.invokeMethod("initFunctionEditVO1", ops);
        
        OAViewObject vo1 = (OAViewObject)am.findViewObject("FunctionEditVO1");
     
        FunctionEditVORowImpl r1 = (FunctionEditVORowImpl)vo1.first(); 
        
        String newType = r1.getType();

        OAException e;
 
        // compare the requested type with the saved type
        
        if(currentType != null && currentType.equals(newType)) {
          // types are a match 
          // build simple confirmation message

          MessageToken[] mts = {new MessageToken("OBJECT", s)};
          
          // Message type 3 is used for the confirmation, and type 1 below for the warning.
          e = new OAException("FND", "FND_CONFIRM_CREATE", mts, 
              OAException.CONFIRMATION, null);
        }
        else {
          // types don't match. Then build a warning message.

          MessageToken[] mts = {new MessageToken("OBJECT", s),
            new MessageToken("TYPE_ORIG", currentType),
              new MessageToken("TYPE_NEW", newType)
          };

          e = new OAException("FND", "FND_CREATE_TYPE_CHANGED", mts, 
              OAException.WARNING, null);
        }

        // show the warning or the confirmation

        pageContext.putDialogMessage(e);

        // and return to the search page
        
        pageContext.forwardImmediately
        ("FND_FUNCTION_SEARCH", 
          OAWebBeanConstants.GUESS_MENU_CONTEXT,
          null, 
          null, true, 
          "N");
    }

    else if("goto".equals(pageContext.getParameter("event")) &&
            "NavBar".equals(pageContext.getParameter("source")))
    {
      // The value is the step number picked on the navigation bar. Only 1 and 2 are valid, any
      // other number throws the flow error, and a non-numeric value throws NumberFormatException.
      String s = pageContext.getParameter("value");
      int n = Integer.parseInt(s);

      String uiPageName;
      switch (n)
      {
        case 1 : uiPageName = "/oracle/apps/fnd/security/menufunction/webui/FunctionCreatePG";
                 break;
        case 2 : uiPageName = "/oracle/apps/fnd/security/menufunction/webui/FunctionCreateDetailsPG";
                 break;
        default : throw new OAException("ICX", "FWK_TBX_T_EMP_FLOW_ERROR");
      }

      HashMap h = new HashMap(1);
      // The chosen step becomes createStep, so processRequest sets the bar and the Submit
      // visibility on the target page.
      h.put("createStep", new Integer(n));
      
      // The AM is retained so the new row carries across both steps.
      pageContext.setForwardURL("OA.jsp?page=" + uiPageName,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                h,
                                true, // retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }  
}
