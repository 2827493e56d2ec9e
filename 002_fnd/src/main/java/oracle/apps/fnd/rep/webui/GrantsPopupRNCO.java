/*
 * Fills a popup region with the grants of one method overload. It reads a user or flavor name, a
 * permission set name and an overload sequence from the request parameters. It then shows the name
 * as the region's header and initialises MethodsGrantTableUIVO1 on the region's MethodsTableAMImpl
 * with the permission set and sequence. Form submits are left to the framework.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.MethodsGrantTableUIVOImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.jbo.domain.Number;

/**
 * Controller for the grants popup; shows the execute grants of a method.
 */
public class GrantsPopupRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: GrantsPopupRNCO.java 120.0.12020000.2 2013/08/24 12:44:39 bjones noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public GrantsPopupRNCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAAdvancedTableBean table;
    table =
       (OAAdvancedTableBean) webBean.findChildRecursive("grantsTableRN");
       
    // Get the appropriate view objects
    MethodsTableAMImpl am =
      (MethodsTableAMImpl) pageContext.getApplicationModule(webBean);
    // The view object is looked up on the region's own application module, which is cast to
    // MethodsTableAMImpl, not on the root module.
    MethodsGrantTableUIVOImpl grantsVO =
      (MethodsGrantTableUIVOImpl) am.findViewObject("MethodsGrantTableUIVO1");

    String userFlavorName = null;
    String permissionSetName = null;
    String irepOverloadSequence = null;
    Number irepOverloadSequenceNum = null;

    userFlavorName = pageContext.getParameter("UserFlavorName");
    permissionSetName = pageContext.getParameter("PermissionSetName");
    irepOverloadSequence =
      pageContext.getParameter("IrepOverloadSequence");
    try
    {
      // Non-numeric text makes the constructor throw, which aborts the popup before the header or
      // the query is touched; for example, 3 becomes Number 3.
      irepOverloadSequenceNum = new Number(irepOverloadSequence);
    }
    catch (Exception e)
    {
      throw new OAException("Method id or Overlaod Id is not numeric.");
    }

    // Display the name of user/ flavor in the popup window
    OAHeaderBean header = (OAHeaderBean)webBean.findChildRecursive("Title");
    // The header text is taken directly from the UserFlavorName request parameter.
    header.setText(userFlavorName);
    
    // Called only after the sequence has parsed, so the query is never initialised with a
    // non-numeric sequence; permissionSetName is passed as received.
    grantsVO.initQuery(permissionSetName, irepOverloadSequenceNum);
  }


  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
