package oracle.apps.fnd.framework.svctester.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.jbo.Row;

/**
 * Controller for the Test Summary Page
 * 
 */
public class TesterSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: TesterSummaryCO.java 120.8 2006/02/07 00:16:18 atgops1 noship $";
  /**
   * Records the version header when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.svctester.webui");

  /**
   * Procedure to handle get request for the controller
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String fileName = pageContext.getParameter("fileName");            // XML File name
    String testAction = pageContext.getParameter("testAction");
    String serviceBeanName = pageContext.getParameter("serviceBeanName");
    String selectedSuiteFromParam = pageContext.getParameter("selectedSuite");
    String selectedSuite = selectedSuiteFromParam;
    String selectedTestFromParam = pageContext.getParameter("selectedTest");
    String selectedTest = selectedTestFromParam;

    // Show a confirmation message for the selected test when requested
    if ("Y".equals(pageContext.getParameter("confirm")) && selectedTest != null &&
        !"".equals(selectedTest.trim()))
    {
      MessageToken[] tokens =
      {
        new MessageToken("SELECTED_TEST", selectedTest),
        new MessageToken("SELECTED_SUITE", selectedSuite)
      };
      pageContext.putDialogMessage(new OAException(pageContext.getMessage("FND",
                                                                          "FND_SVCT_SERVICE_FILE_CONFIRM",
                                                                          tokens),
                                                   OAException.CONFIRMATION));
    }

    // Use the suite currently selected in the suites table, if any
    OAViewObject suitesVO = (OAViewObject)am.findViewObject("TestSuiteSummaryVO1");
    if (suitesVO != null)
    {
      // A checked row in the suites table overrides the selectedSuite request parameter. The
      // confirmation message above was built before this point and still shows the parameter's
      // value.
      Row selectedSuiteRow = suitesVO.getFirstFilteredRow("Select", "Y");
      if (selectedSuiteRow != null)
      {
        selectedSuite = (String)selectedSuiteRow.getAttribute("SuiteName");
      }
    }

    /* If we are running a test from the Simple Testing page, do so and setup
       the suite and test select */
    if ("Run".equals(testAction))
    {
      /**
       * To run the service directly from the test suite / test builder:
       * 1. initialize the application module
       * 2. put the file name and the direct run flag in the transaction
       * 3. forward to the processing page, it will take care of running the service
       */
      am.invokeMethod("initialize",
                      new Serializable[]{fileName, serviceBeanName});

      // Only the direct Run path sets SVCT_DIRECT_RUN. The Run All button path below sets only the
      // file name.
      pageContext.putTransactionValue("SVCT_FILE_NAME", fileName);
      pageContext.putTransactionValue("SVCT_DIRECT_RUN", "TRUE");
      OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.framework.svctester.webui.RunAllProcessCO");
      page.setProcessName(pageContext.getMessage("FND", "FND_SVCT_RUN_ALL", new MessageToken[]
                                                 {
                                                   new MessageToken("FILE_NAME", fileName)
                                                 }));
      page.setConciseMessage(pageContext.getMessage("FND", "FND_SVCT_YOUR_TEST", null));
      page.setDetailedMessage("");
      pageContext.forwardToProcessingPage(page);
    }

    else
    {
      // Setup headers.
      OAHeaderBean testSuitesHeaderBean =
        (OAHeaderBean)webBean.findChildRecursive("TestSuitesHeader");
      // Header text is bound to TesterPVO1 attributes, so it is read at render time rather than
      // fixed here.
      testSuitesHeaderBean.setAttributeValue(OAWebBeanConstants.TEXT_ATTR,
                                             new OADataBoundValueViewObject(testSuitesHeaderBean,
                                                                            "SuitesHeaderText",
                                                                            "TesterPVO1"));

      OAHeaderBean testsHeaderBean =
        (OAHeaderBean)webBean.findChildRecursive("TestsHeader");
      testsHeaderBean.setAttributeValue(OAWebBeanConstants.TEXT_ATTR,
                                        new OADataBoundValueViewObject(testsHeaderBean,
                                                                       "TestsHeaderText",
                                                                       "TesterPVO1"));
      // The suite passed to the load is the table selection when one exists, otherwise the request
      // parameter.
      Serializable[] params = {fileName, serviceBeanName, selectedSuite};

      String isReseq = pageContext.getParameter("reseqApply");
      // After a resequence apply the summary is not reloaded, so the resequenced rows already held
      // in the application module are kept.
      if(isReseq == null)
        am.invokeMethod("loadTestSuiteSummary", params);
    } // end else

    // If file has no test suites, disable possible controls
    if (am.findViewObject("TestSuiteSummaryVO1").getRowCount() == 0)
    {
      OAButtonBean btBean = (OAButtonBean)webBean.findChildRecursive("resequenceTestSuite");
      btBean.setDisabled(true);
      btBean = (OAButtonBean)webBean.findChildRecursive("CreateTest"); // Create Test button
      btBean.setDisabled(true);
      btBean = (OAButtonBean)webBean.findChildRecursive("resequenceTest");
      btBean.setDisabled(true);
      OASubmitButtonBean submitButtonBean = (OASubmitButtonBean)webBean.findChildRecursive("runAll");
      submitButtonBean.setDisabled(true);
    }

    // If file has just one test suite, disable possible controls
    //  also including the not required Resequence Test Suite button
    if (am.findViewObject("TestSuiteSummaryVO1").getRowCount() == 1)
    {
      OAButtonBean btBean = (OAButtonBean)webBean.findChildRecursive("resequenceTestSuite");
      btBean.setDisabled(true);
    }

    // If last test, disable tests ReSequence button
    OAButtonBean btBean = (OAButtonBean)webBean.findChildRecursive("resequenceTest");
    // This binding is evaluated at render time, so it reflects the TestSummaryVO1 row count after
    // any load in this request. It is set after the earlier setDisabled call on the same button,
    // so this value decides the button's state.
    btBean.setAttributeValue(DISABLED_ATTR, new BoundValue()
      {
        public Object getValue(RenderingContext renderingContext)
        {
          // With no rendering context there is no page context to query, so the button stays
          // enabled.
          if (renderingContext == null)
            return Boolean.FALSE;

          OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);

          OAApplicationModule rootAM = oaPageContext.getRootApplicationModule();

          int testRows = rootAM.findViewObject("TestSummaryVO1").getRowCount();
          // Zero or one test leaves nothing to resequence.
          if (testRows <= 1)
            return Boolean.TRUE; // disabled
          else
            return Boolean.FALSE; // enabled
        }
      });

    OABodyBean bodyBean =
      (OABodyBean)OAWebBeanUtils.findParentByType(webBean, "BODY", OABodyBean.class);
    if (bodyBean != null)
    {
      // Focus goes to Run All when the page has a body bean. Without one, no initial focus is set.
      bodyBean.setInitialFocusId("runAll");
    }

    /**
     * We need to set the range, in some cases, we need to do it automatically i.e. if the user just did a resequence so that they can see
     *  where the resequenced row end up. The second case will be where the user comes from the test case builder dialog. The page will
     * be auto range to display the selected test. This is done by selectedTest param passed to this page.
     */
    setTableNavigationRange(pageContext, webBean);


    // remove parameters which are no longer needed for state management
    pageContext.removeParameter("selectedSuite");
  }

  /**
   * Entry method to handle the post back operations on the this page
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Handle calling the service - post with parms
    String event = pageContext.getParameter("event");
    // Event values come from the request, and only the first matching branch runs.
    if ("loadTestSummary".equals(event))
    {
      String fileName = pageContext.getParameter("fileName");
      String suiteName = pageContext.getParameter("suiteName");
      am.invokeMethod("loadTestSummary", new Serializable[]{fileName, suiteName});
    }

    else if ("runSuite".equals(event))
    {
      pageContext.putTransactionValue("SVCT_FILE_NAME", pageContext.getParameter("fileName"));
      String suiteName = pageContext.getParameter("suiteName");
      pageContext.putTransactionValue("SVCT_SUITE_NAME", suiteName);
      OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.framework.svctester.webui.RunSuitesProcessCO");
      page.setProcessName(pageContext.getMessage("FND", "FND_SVCT_RUN_TEST_SUITE", new MessageToken[]
                                                 {
                                                   new MessageToken("SUITE_NAME", suiteName)
                                                 }));
      page.setConciseMessage(pageContext.getMessage("FND", "FND_SVCT_YOUR_TEST_SUITE", null));
      page.setDetailedMessage("");
      pageContext.forwardToProcessingPage(page);
    }

    else if ("runTest".equals(event))
    {
      pageContext.putTransactionValue("SVCT_FILE_NAME", pageContext.getParameter("fileName"));
      pageContext.putTransactionValue("SVCT_SUITE_NAME",
                                      pageContext.getParameter("suiteName"));
      String testName = pageContext.getParameter("testName");
      pageContext.putTransactionValue("SVCT_TEST_NAME", testName);
      OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.framework.svctester.webui.RunTestsProcessCO");
      page.setProcessName(pageContext.getMessage("FND", "FND_SVCT_RUN_TEST", new MessageToken[]
                                                 {
                                                   new MessageToken("TEST_NAME", testName)
                                                 }));
      page.setConciseMessage(pageContext.getMessage("FND", "FND_SVCT_YOUR_TEST", null));
      page.setDetailedMessage("");
      pageContext.forwardToProcessingPage(page);
    }

    else if (pageContext.getParameter("runAll") != null)
    {
      String fileName = pageContext.getParameter("fileName");
      pageContext.putTransactionValue("SVCT_FILE_NAME", fileName);
      OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.framework.svctester.webui.RunAllProcessCO");
      page.setProcessName(pageContext.getMessage("FND", "FND_SVCT_RUN_ALL", new MessageToken[]
                                                 {
                                                   new MessageToken("FILE_NAME", fileName)
                                                 }));
      page.setConciseMessage(pageContext.getMessage("FND", "FND_SVCT_YOUR_TEST", null));
      page.setDetailedMessage("");
      pageContext.forwardToProcessingPage(page);
    }

    else if ("deleteSuite".equals(event))
    {
      String fileName = pageContext.getParameter("fileName");
      String suiteName = pageContext.getParameter("suiteName");
      OAException msg =
        new OAException("FND", "FND_SVCT_DEL_SUITE", new MessageToken[]
                        {
                          new MessageToken("SUITE_NAME", suiteName)
                        });
      // The dialog posts back to this page, so the answer is handled by the deleteSuiteYesButton
      // branch below.
      OADialogPage dialogPage =
        new OADialogPage(OAException.WARNING, msg, null, "", "");

      // Get the yes and no button labels
      String yesLabel = pageContext.getMessage("FND", "FND_DIALOG_YES", null);
      String noLabel = pageContext.getMessage("FND", "FND_DIALOG_NO", null);
      // This item name must match the deleteSuiteYesButton check below, which is how the posted
      // Yes answer is recognised.
      dialogPage.setOkButtonItemName("deleteSuiteYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yesLabel);
      dialogPage.setNoButtonLabel(noLabel);

      // These values are posted back with the dialog answer, which is how the Yes branch gets the
      // file and suite names.
      Hashtable params = new Hashtable();
      params.put("fileName", fileName);
      params.put("suiteName", suiteName);
      dialogPage.setFormParameters(params);
      pageContext.redirectToDialogPage(dialogPage);
    }

    else if (pageContext.getParameter("deleteSuiteYesButton") != null)
    {
      String fileName = pageContext.getParameter("fileName");
      String suiteName = pageContext.getParameter("suiteName");
      Serializable[] params = {fileName, suiteName};
      pageContext.getApplicationModule(webBean).invokeMethod("deleteSuite", params);
      OAException msg =
        new OAException("FND", "FND_SVCT_SUITE_DEL",
                        new MessageToken[]{new MessageToken("SUITE_NAME", suiteName)},
                        OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(msg);

      // The application module is retained, so the other loaded suites stay in place after the
      // delete.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "S");
    }

    else if ("deleteTest".equals(event))
    {
      String fileName = pageContext.getParameter("fileName");
      String suiteName = pageContext.getParameter("suiteName");
      String testName = pageContext.getParameter("testName");
      OAException msg =
        new OAException("FND", "FND_SVCT_DEL_TEST", new MessageToken[]
                        {
                          new MessageToken("TEST_NAME", testName)
                        });
      // This has the same post-back arrangement as the suite delete dialog, handled by the
      // deleteTestYesButton branch.
      OADialogPage dialogPage =
        new OADialogPage(OAException.WARNING, msg, null, "", "");

      // Get the yes and no button labels
      String yesLabel = pageContext.getMessage("FND", "FND_DIALOG_YES", null);
      String noLabel = pageContext.getMessage("FND", "FND_DIALOG_NO", null);
      dialogPage.setOkButtonItemName("deleteTestYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yesLabel);
      dialogPage.setNoButtonLabel(noLabel);

      Hashtable params = new Hashtable();
      params.put("fileName", fileName);
      params.put("suiteName", suiteName);
      params.put("testName", testName);
      // selectedTest is carried along as well, so setTableNavigationRange sees it on the next
      // render.
      params.put("selectedTest", testName);
      dialogPage.setFormParameters(params);
      pageContext.redirectToDialogPage(dialogPage);
    }

    else if (pageContext.getParameter("deleteTestYesButton") != null)
    {
      String fileName = pageContext.getParameter("fileName");
      String suiteName = pageContext.getParameter("suiteName");
      String testName = pageContext.getParameter("testName");
      Serializable[] params = {fileName, suiteName, testName};
      pageContext.getApplicationModule(webBean).invokeMethod("deleteTest", params);
      OAException msg =
        new OAException("FND", "FND_SVCT_TEST_DEL",
                        new MessageToken[]{new MessageToken("TEST_NAME", testName)},
                        OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(msg);

      OAViewObject vo = (OAViewObject)am.findViewObject("TestSummaryVO1");
      // The table's current range start goes into the URL, so the reloaded page opens on the same
      // table page. The application module is retained, so the view object state survives the
      // forward.
      String range = null;
      if (null != vo)
      {
        range = Integer.toString(vo.getRangeStart());
      }

      String url =
        "OA.jsp?page=/oracle/apps/fnd/framework/svctester/webui/TesterSummaryPG&range=" + range;
      pageContext.forwardImmediately(url, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                                     true, // Retain AM
                                     "S");
    }
  }

  /**
   * Method to set the range information, this method should be called once
   * we are ready to render the test suites and test summary detail table
   *
   * @param pageContext
   * @param webBean
   */
  private void setTableNavigationRange(OAPageContext pageContext, OAWebBean webBean)
  {
    // To ensure that the correct page is displayed for test being edited currently or
    // if a newly built test was resequenced
    String selectedTest = pageContext.getParameter("selectedTest");

    // Determine range
    String range = pageContext.getParameter("range");
    // Nothing is repositioned unless at least one of the two parameters is present.
    if ((selectedTest != null) || (range != null))
    {
      OAAdvancedTableBean testTableBean =
        (OAAdvancedTableBean)webBean.findIndexedChildRecursive("TestSummary");

      String viewUsageName = testTableBean.getViewUsageName();
      // Without a view usage there is no view object to position, so the range is left unchanged.
      if (viewUsageName != null)
      {
        // locate the row and set range
        OAViewObject testsVO =
          (OAViewObject)pageContext.getRootApplicationModule().findViewObject(viewUsageName);
        if (testsVO != null)
        {
          // Set range if only notnull
          if (range != null)
          {
            // A non-numeric range throws NumberFormatException. When selectedTest is also present
            // and found, the start set here is replaced below.
            testsVO.setRangeStart(Integer.parseInt(range));
          }

          // Correct the range's startIndex if only notnull
          if (selectedTest != null)
          {
            Row[] selectedRows =
              testsVO.getFilteredRows("TestName", selectedTest);
            if (selectedRows != null && selectedRows.length > 0)
            { // couldbe a multiple of range size
              // Sequence is used as the row's position in the view object, so it must be an
              // Integer. If several tests share the name, only the first match counts.
              int selectedRowIndex = ((Integer)selectedRows[0].getAttribute("Sequence")).intValue();

              int rangeSize = testTableBean.getNumberOfRowsDisplayed(pageContext);
              // Moves the range start back to the first row of the table page that holds the
              // selected test. For example, Sequence 23 with 10 rows shown gives 23 - 3 = 20. A
              // displayed row count of zero would throw ArithmeticException.
              testsVO.setRangeStart(selectedRowIndex - (selectedRowIndex % rangeSize));
              testsVO.setCurrentRowAtRangeIndex(0);
            }
          }
        }
      }
    }
    // These are cleared on every call, whether or not a range was applied, so a later request does
    // not reuse them.
    pageContext.removeParameter("selectedTest");
    pageContext.removeParameter("confirm");
    pageContext.removeParameter("range");
  }
} // end class TesterSummaryCO
