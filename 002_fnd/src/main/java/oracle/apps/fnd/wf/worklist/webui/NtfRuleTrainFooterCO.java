package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.jbo.Row;

/**
 * Class definition for controller for notification rule footer TRAIN screen.
 *
 *
 */
public class NtfRuleTrainFooterCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: NtfRuleTrainFooterCO.java 120.1 2005/05/25 12:10:40 dev_a noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Constructor for NtfRuleTrainFooterCO.
   */
  public NtfRuleTrainFooterCO()
  {
  }

  /**
   * Procedure to handle layout for NtfRuleTrainFooterCO.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The page layout's location must be a train bean, or this cast fails.
    OATrainBean trainBean = (OATrainBean)
            pageContext.getPageLayoutBean().getLocation();
    // The train is prepared before the selected step index and the rendered step count are read.
    trainBean.prepareForRendering(pageContext);

    int selTrainRndrIndx = trainBean.getSelectedTrainStepRenderedIndex();
    OAApplicationModule am = 
            pageContext.getRootApplicationModule();
    OAViewObject ruleMapVO = (OAViewObject) am.findViewObject("NtfRuleMapVO");
    // rowCount stays 0 when the map view object was never executed, and that alone hides Finish
    // and Conflict.
    int rowCount = 0;
    if (ruleMapVO.isExecuted())
    {
      rowCount = ruleMapVO.getRowCount();
    }
    int selTrainCount = trainBean.getNumberOfRenderedTrainSteps();

    // Finish and Conflict buttons are rendered only on the last page of the
    // train and only when map rows exist.
    if ((1 + selTrainRndrIndx != selTrainCount) || (rowCount == 0))
    {
      OASubmitButtonBean finishButtonBean = (OASubmitButtonBean)
                        webBean.findIndexedChildRecursive("Finish");
      finishButtonBean.setRendered(false);

      OASubmitButtonBean conflictButtonBean = (OASubmitButtonBean)
                        webBean.findIndexedChildRecursive("Conflict");
      conflictButtonBean.setRendered(false);
    }


  }

  /*
   * Method to handler requests from NtfRuleTrainFooterCO.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Both event=goto and source=NavBar are required for this to count as a train step selection.
    if ("goto".equals(pageContext.getParameter("event"))
        && "NavBar".equals(pageContext.getParameter("source")))
    {
      // This is a TRAIN header step selection. The value parameter holds the
      // index of the target page.
      int gotoIndex = Integer.parseInt(pageContext.getParameter("value"));
      String nextURL = null;
      // Values 1 to 4 pick the four pages in train order. Any other value keeps nextURL null.
      switch (gotoIndex)
      {
      case 1:
        nextURL = "OA.jsp?OAFunc=WF_NTFRULE_GNPROP";
        break;
      case 2:
        nextURL = "OA.jsp?OAFunc=WF_NTFRULE_CRITERIA";
        break;
      case 3:
        nextURL = "OA.jsp?OAFunc=WF_NTFRULE_MSGATTR";
        break;
      case 4:
        nextURL = "OA.jsp?OAFunc=WF_NTFRULE_MAP";
        break;
      default:
         break;
      }
      pageContext.setForwardURL(nextURL, null, (byte) 0, null, null, true,
                                "N", (byte) 99);
    }
    else if (pageContext.getParameter("Conflict") != null)
    {
      // Handle conflict button. Launch the Conflict UI
      pageContext.setForwardURL("OA.jsp?OAFunc=WF_NTFRULE_CONFLICT", null,
                                (byte) 0,
                                null, null, true, "Y", (byte) 99);
    }
    //Handle button events from TRAIN bean footer.
    else if (pageContext.getParameter("Finish") != null)
    {
      // Handle finish button.
      handleFinishButton(pageContext);
    }
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Handle cancel button.

      // before navigating away from the page rollback all the changes
      try
      {
        // Pending changes are rolled back before the root application module is released.
        pageContext.getRootApplicationModule().getTransaction().rollback();
      }
      catch (OAException e)
      {
        // The new exception carries only the message text of the original.
        throw new OAException(e.getMessage());
      }
      // The return URL lives in the session, so it can still be read after this release.
      pageContext.releaseRootApplicationModule();

      // Retrieve the back url stored in session and send user to that page.
      String returnURL = (String) pageContext.getSessionValue(
                                              "WF_NTFRULE_RETURNURL");
      // The URL is removed after it is read, so a later run of the flow does not reuse it.
      pageContext.removeSessionValue("WF_NTFRULE_RETURNURL");
      if (returnURL == null)
      {
        // This fallback applies when no return URL was stored for this flow.
        returnURL = "OA.jsp?OAFunc=WF_NTFRULE_SEARCH";
      }
      pageContext.setForwardURL(returnURL, null,
                                (byte) 0,
                                null, null, false, "N", (byte) 99);
    }
  }

  /**
   * pocedure to handle finish button.
   */
  private void handleFinishButton(OAPageContext pageContext)
  {

    OAApplicationModule am = 
            pageContext.getRootApplicationModule();

    OAViewObjectImpl ruleMapVO = (OAViewObjectImpl)
            am.findViewObject("NtfRuleMapVO");
    // The duplicate check runs before the commit. A duplicate throws, so nothing is committed.
    verifyUniqueColumns(ruleMapVO);

    OAViewObjectImpl criteriaVO = (OAViewObjectImpl)
            am.findViewObject("NtfRuleCriteriaVO");
    OAViewObjectImpl ntfRulesVO = (OAViewObjectImpl)
            am.findViewObject("NtfRuleVO");


    // The dirty state is sampled before the commit, and it decides whether the event is raised and
    // whether the confirmation dialog is shown.
    boolean isDirty = false;
    String mode = (String) pageContext.getTransactionValue("NtfRuleMode");

    if ((ntfRulesVO.isDirty()) || (criteriaVO.isDirty()) || (ruleMapVO.isDirty()))
    {
      isDirty = true;
      // In update mode the changed map rows are re-initialized.
      if (("Update".equals(mode)) &&
                        (ruleMapVO.isDirty()))
      {
        // Every map row is recreated as a new row with its current values, so the commit removes
        // the old rows and inserts the new ones.
        NtfRuleUtil.reInitializeVO(ruleMapVO, null, null);
      }
    }

    // Commit the records and display confirmatin message.
    try
    {
      am.getTransaction().commit();
    }
    catch (OAException e)
    {
      throw new OAException(e.getDetailMessage());
    }
    String concurrentCPId = null;
    if (isDirty == true)
    {
      try
      {
        // Raise the denormalize event through the database function.
        String ruleName = (String) pageContext.
                  getTransactionValue("RuleName");
        // This runs only after a successful commit. The returned request id fills the REQUEST_ID
        // token below.
        concurrentCPId = NtfRuleUtil.raiseDenormalizeEvent(pageContext,
                               ruleName);
      }
      catch (Exception exc)
      {
        throw OAException.wrapperException(exc);
      }
    }

    // The module is released only after the commit and the database call have finished.
    pageContext.releaseRootApplicationModule();

    // Retrieve the back url stored in session and send user to that page.
    String returnURL = (String) pageContext.getSessionValue(
                                            "WF_NTFRULE_RETURNURL");
    pageContext.removeSessionValue("WF_NTFRULE_RETURNURL");
    if (returnURL == null)
    {
      returnURL = "OA.jsp?OAFunc=WF_NTFRULE_SEARCH";
    }

    if (isDirty == true)
    {
      MessageToken[] tokens =
         { new MessageToken("REQUEST_ID", concurrentCPId)};
      OAException confirmMessage =
            new OAException("FND", "WF_NTFRULE_CONCURR_CONFIRM", tokens);
      pageContext.redirectToDialogPage(new OADialogPage(OAException.CONFIRMATION,
                                                    confirmMessage, null, returnURL, null));
    }
    else
    {
      pageContext.setForwardURL(returnURL, null,
                                (byte) 0,
                                null, null, false, "N", (byte) 99);
    }
  }

  /**
   * This function retrieves the column name of all rows and checks for any
   * duplicate columns.
   */
  private void verifyUniqueColumns(OAViewObject attrVO)
  {
    attrVO.reset();
    while (attrVO.hasNext())
    {
      attrVO.next();
      String column = (String) attrVO.getCurrentRow().getAttribute("ColumnName");
      // Each row filters all rows by its column name, so the check is quadratic in the row count.
      // A count above one means the name repeats.
      Row [] checkDupRow = attrVO.getFilteredRows("ColumnName", column);
      if (checkDupRow.length > 1)
      {
        OAException msg = new OAException("FND", "WF_NTFRULE_UNIQUE_COLUMNS");
        throw msg;
      }
    }
  }
}
