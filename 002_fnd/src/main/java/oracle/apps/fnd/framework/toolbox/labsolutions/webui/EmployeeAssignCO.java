/*
 * Page controller that, each time the page is rendered, checks whether the "empUpdateTxn"
 * transaction unit is still in progress and, if not, sends the user to the standard state-loss
 * error dialog.
 */
package oracle.apps.fnd.framework.toolbox.labsolutions.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class EmployeeAssignCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: EmployeeAssignCO.java 120.1 2005/06/06 10:52:24 builduser noship $";
  /**
   * Registers RCS_ID with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public EmployeeAssignCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      // The transaction unit name must match the one the update flow started.
      boolean empUpdateTxnStatus = TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "empUpdateTxn", true);
      if (!empUpdateTxnStatus) {
          // This runs only after the parent's processRequest has finished.
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.STATE_LOSS_ERROR));
      }
  }
}
