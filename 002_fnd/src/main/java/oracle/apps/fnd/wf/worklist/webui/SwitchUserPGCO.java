/*
 * Shows the current worklist user and a table of granters, and on submit switches the worklist to
 * the chosen granter or back to the logged-in user. processRequest records the worklist user in
 * the transaction and runs the granters query through the application module. processFormRequest
 * reads the chosen granter through the module's getGranterDetails method. Both the switch and the
 * cancel actions end with a redirect to the worklist URL.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 *  Controller for WF Switch User Page.  The switch user page shows the current worklist
 *  user and allows the logged in user to choose another granter to take on their role.
 */
public class SwitchUserPGCO extends OAControllerImpl
{

  //RCS Identifier
  public static final String RCS_ID = "$Header: SwitchUserPGCO.java 120.2 2006/06/16 13:18:24 santosin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
          
    // Get the current user.
    OAMessageStyledTextBean currentUserText = 
      (OAMessageStyledTextBean) webBean.findChildRecursive("currentUser");
      
    OATableBean grantersTable =
      (OATableBean) webBean.findChildRecursive("grantersTable");
    
    NtfUtil ntfUtil = new NtfUtil(am,am.getOADBTransaction());
    
    // Store the current worklist user in the transaction if one exists.
    String wfWorklistUser = ntfUtil.getWorklistUser(pageContext);
    if(wfWorklistUser != null)
    {
       // Stored only when non-null, so a value kept from an earlier request stays in the
       // transaction when none is found now.
       pageContext.putTransactionValue("wfWorklistUser",wfWorklistUser);
    }

    // getRoleInfo is called even when wfWorklistUser is null.
    currentUserText.setText(ntfUtil.getRoleInfo(wfWorklistUser));

    
    am.invokeMethod("executeGrantersListVO");
    // Row selection is turned off for each granter row according to that row's DisableAttr
    // attribute.
    grantersTable.setSelectionDisabledBindingAttr("DisableAttr");
    
  }
  
  /**
   * Process form logic
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.getParameter("switchUser") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      // The result is read as an array in which index 1 is the user name and index 2 is a string.
      // Index 0 is passed on as it stands.
      Object selectedDetails[] = (Object[])am.invokeMethod("getGranterDetails");
      
      NtfUtil ntfUtil = new NtfUtil(am, am.getOADBTransaction());
      String toUserName = (String)selectedDetails[1];
      // Compares against the logged-in user name, so choosing oneself takes the switchToSelf path
      // instead of setting up proxy access.
      if (pageContext.getUserName().equals(toUserName))
      {
        // user has selected him/herself, so clear proxy ids                        
        ntfUtil.switchToSelf(pageContext);
      }
      else
      {
        ntfUtil.initializeProxyAccess(pageContext,
          selectedDetails[0],
          toUserName,
          (String)selectedDetails[2]);
      }
      
      // Call redirect to worklist method.
      redirectToWorklist(pageContext);
    }
    else if (pageContext.getParameter("cancelSwitch") != null)
    {
      // Call redirect to worklist method.
      redirectToWorklist(pageContext);
    }  
  }
  
  /**
   * Used by both the switch and the cancel branches of processFormRequest.
   */
  public void redirectToWorklist(OAPageContext pageContext)
  {
    try 
    {   
      // Adds addBreadCrumb=N to the worklist URL.
      pageContext.sendRedirect(NtfUtil.getWorklistURL( pageContext)+"&addBreadCrumb=N");
    }
    catch (IOException ioe)
    {
      // Rethrown as an unchecked OAException with the same message, which lets the calling methods
      // keep their signatures free of IOException.
      throw new OAException(ioe.getMessage());
    }
  }
}
