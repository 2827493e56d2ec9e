package oracle.apps.fnd.wf.preferences.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 *--------------------------------------------------------------------------
 * $Header: GlobalPrefFooterCO.java 120.0 2005/05/07 11:24:03 appldev noship $
 * ---------------------------------------------------------------------------
 */

public class GlobalPrefFooterCO extends OAControllerImpl

{
  public static final String RCS_ID=
    "$Header: GlobalPrefFooterCO.java 120.0 2005/05/07 11:24:03 appldev noship $";
  /**
   * Evaluated once when the class loads, so the version is recorded once per class loader.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.wf.preferences.webui");

  /*
   * This method is invoked on every page load, before the page is rendered.
   *
   * @param pageContext - encapsulates the state of the request
   * @param webBean     - provides access to the web bean objects
   */
  public void processRequest( OAPageContext pageContext, OAWebBean webBean )
  {

    super.processRequest( pageContext, webBean );

    // The user name and the admin check both come from this bean's application module transaction.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction dbTxn=am.getOADBTransaction();

    // Only workflow administrators may apply global preferences
    if (!Role.isWorkflowAdminRole(dbTxn.getUserName(),dbTxn).equals("Y")) {
        // The footer must contain a child with ID "WfApply" of type OASubmitButtonBean, or this
        // cast fails.
        OASubmitButtonBean apply=(OASubmitButtonBean)webBean.findIndexedChildRecursive("WfApply");
        apply.setRendered(false);
     }
  }

 /*
  * This method is invoked if a form is submitted using one of the controller
  * auto submit buttons.
  *
  * @param pageContext - encapsulates the state of the request
  * @param webBean     - provides access to the web bean objects
  */
  public void processFormRequest( OAPageContext pageContext, OAWebBean webBean )
  {
    // Only default processing; the Apply press is handled elsewhere.
    super.processFormRequest( pageContext, webBean );


  }
}
