/*
 * Builds the report-problem form and turns its submission into a user-initiated alert. On each
 * render, processRequest adds choice lists to the region "OAM_REPORT_PROB_UI". The
 * observed-behavior list is added only when the request does not come from Forms; the severity and
 * worked-before lists are always added. On submit, processFormRequest fills an incident report
 * from request parameters and the user name, raises the alert through the root application
 * module's Apps context, then redirects to the confirmation page. Any failure along that path is
 * rethrown as an error OAException, so the user stays on the form.
 */
package oracle.apps.fnd.oam.diag.alerts;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALabeledFieldLayoutBean;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;

public class ReportProblemController extends OAControllerImpl
{
  public static final String RCS_ID =
     "$Header: ReportProblemController.java 120.1 2005/10/10 06:11:41 skocherl noship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  public void processRequest(OAPageContext pageContext,  
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The choice beans are rebuilt on every render rather than kept between requests, so each page
    // load gets a fresh set.
    attachChoiceBean(pageContext,webBean);
  }
  
  
  /** 
  * Convenience method to handle attaching
  * of MessageChoiceBeans
  */
  private void attachChoiceBean(OAPageContext pageContext,
                                OAWebBean webBean)
  {
    /* Attach OA Fwk specific choice beans
       to the form layout bean
       */
    if(!isFromFroms(pageContext))
        attachOAFwkChoiceBean(pageContext,webBean);

    /* Attach common choice beans */
        attachSeverityChoice(pageContext,webBean);
        // Children are appended to the layout in call order, so the observed-behavior list, when
        // present, comes before severity and worked-before.
        attachWorkedBeforeChoiceBean(pageContext,webBean);

        
    
  }

  /**
  Method to handle attaching of Choice Beans for 
  OA Framework specific options
  */
  private void attachOAFwkChoiceBean(OAPageContext pageContext,
                                     OAWebBean webBean)
  {
    // The cast requires "OAM_REPORT_PROB_UI" to be an OALabeledFieldLayoutBean somewhere under
    // webBean; if it is absent, addIndexedChild below fails on null.
    OALabeledFieldLayoutBean parentBean = 
        (OALabeledFieldLayoutBean)webBean.findIndexedChildRecursive("OAM_REPORT_PROB_UI");


    /***
    Attach choice Beans for observed behavior
    ****/
     final String obehavioroptions[]={"Page does not open",
					"Unable to search or Wrong Results",
					"LOV not working as expected",
					"Field value missing or Incorrect results",
					"Button not working as expected",
					"Unable to Save",
					"Performs poorly",
					"Other"};
    // The bean name is the request parameter that loadUserComments reads as observedBehavior, so
    // the two must stay equal.
    MessageChoiceBean obehaviorChoiceBean = new MessageChoiceBean("OAM_REPPROB_OBSERVEDBEHAVIOR");
	obehaviorChoiceBean.setID("OAM_REPPROB_OBSERVEDBEHAVIOR");
	obehaviorChoiceBean.setPrompt("What is the observed behavior? ");
	obehaviorChoiceBean.setShortDesc("Get information about what the issue is.");
    
    OptionBean obBean = null;
    for (int i = 0; i < obehavioroptions.length; i++){
      obBean = new OptionBean();
      obBean.setID("OAM_REPPROB_EVERWORKED_OBEAN" + i);
      obBean.setRendered(true);
      obBean.setText(obehavioroptions[i]);
      // Value and display text are the same string, so the submitted observed behavior is the
      // English label itself, e.g. "Unable to Save".
      obBean.setValue(obehavioroptions[i]);
      obehaviorChoiceBean.addIndexedChild(obBean);
    }

    // Indexed children keep insertion order, so the options appear in array order, ending with
    // "Other".
    parentBean.addIndexedChild(obehaviorChoiceBean);
  }


  /**
  Method to handle attaching choice beans for
  "severity" setting
  */
  private void attachSeverityChoice(OAPageContext pageContext,
                                     OAWebBean webBean)
  {
    // This looks up the same layout region as attachOAFwkChoiceBean, so the severity list lands
    // beside the other fields.
    OALabeledFieldLayoutBean parentBean = 
        (OALabeledFieldLayoutBean)webBean.findIndexedChildRecursive("OAM_REPORT_PROB_UI");

    /****
    Attach choice beans for severity 
    *****/
    MessageChoiceBean severityChoiceBean = new MessageChoiceBean("OAM_REPPROB_SEVERITY");
	severityChoiceBean.setID("OAM_REPPROB_SEVERITY");
	severityChoiceBean.setPrompt("What is the severity of the problem? ");
	severityChoiceBean.setShortDesc("Perceived severity of the problem");
    OptionBean optionBean1 = new OptionBean();
    optionBean1.setID("OAM_REPPROB_SEVERITY_OBEAN1");
    optionBean1.setRendered(true);
    optionBean1.setText("High");
    // The submitted values HIGH, MEDIUM and LOW must match UserComments.SEVERITY exactly, because
    // setSeverity compares case-sensitively and throws IncidentParseException on anything else.
    optionBean1.setValue("HIGH");
    severityChoiceBean.addIndexedChild(optionBean1);

    OptionBean optionBean2= new OptionBean();
    optionBean2.setID("OAM_REPPROB_SEVERITY_OBEAN2");
    optionBean2.setRendered(true);
    optionBean2.setText("Medium");
    optionBean2.setValue("MEDIUM");
    severityChoiceBean.addIndexedChild(optionBean2);

    OptionBean optionBean3= new OptionBean();
    optionBean3.setID("OAM_REPPROB_SEVERITY_OBEAN3");
    optionBean3.setRendered(true);
    optionBean3.setText("Low");
    optionBean3.setValue("LOW");
    severityChoiceBean.addIndexedChild(optionBean3);

    parentBean.addIndexedChild(severityChoiceBean);

  }

  
  /**
  Method to handle attaching choice beans for 
  "worked before" setting
  */
  private void attachWorkedBeforeChoiceBean(OAPageContext pageContext,
                                            OAWebBean webBean)
  {
    OALabeledFieldLayoutBean parentBean = 
        (OALabeledFieldLayoutBean)webBean.findIndexedChildRecursive("OAM_REPORT_PROB_UI");

    
    // The name is the parameter that loadUserComments passes to UserComments.setWorkedBefore.
    MessageChoiceBean workedBeforeChoiceBean = new MessageChoiceBean("OAM_REPPROB_EVERWORKED");
	workedBeforeChoiceBean.setID("OAM_REPPROB_EVERWORKED");
	workedBeforeChoiceBean.setPrompt("Has this ever worked before? ");
	workedBeforeChoiceBean.setShortDesc("Has this problem occurred before to the customer");
    
    OptionBean optionBean1 = new OptionBean();
    optionBean1.setID("OAM_REPPROB_EVERWORKED_OBEAN1");
    optionBean1.setRendered(true);
    optionBean1.setText("No");
    optionBean1.setValue("NO");
    workedBeforeChoiceBean.addIndexedChild(optionBean1);

    OptionBean optionBean2= new OptionBean();
    optionBean2.setID("OAM_REPPROB_EVERWORKED_OBEAN2");
    optionBean2.setRendered(true);
    optionBean2.setText("Yes");
    optionBean2.setValue("YES");
    workedBeforeChoiceBean.addIndexedChild(optionBean2);
    
    OptionBean optionBean3= new OptionBean();
    optionBean3.setID("OAM_REPPROB_EVERWORKED_OBEAN3");
    optionBean3.setRendered(true);
    optionBean3.setText("Don't Know");
    // "DONT KNOW" has no apostrophe, unlike its label, because it must equal the entry in
    // UserComments.WORKED_BEFORE.
    optionBean3.setValue("DONT KNOW");
    workedBeforeChoiceBean.addIndexedChild(optionBean3);

    parentBean.addIndexedChild(workedBeforeChoiceBean);

  }

  /**
  Procedure to handle form submissions for form elements in
  a region.
  */
  public void processFormRequest(OAPageContext pageContext,  
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    try
    {
        // Both branches create an OAIncidentReport. Only the non-Forms branch loads user comments,
        // the tech stack and page info from the request.
        IncidentReport report = null;
        // fromWhere is passed to raiseUserAlert to tell it the origin: "OA" or "FORMS".
        String fromWhere = "";
        if(!(isFromFroms(pageContext)))
        {
          report = new OAIncidentReport();                
          // This runs first so that missing or blank fields stop the submission before anything
          // else is filled in or any alert is raised.
          loadUserComments(report, pageContext);
          report.values.problemContext.setOAFTeckStack("Unknown");
          ((OAIncidentReport)report).setContext(pageContext);
          loadPageInfo(report, pageContext);
          fromWhere = "OA";
        }
        else
        {
          report = new OAIncidentReport();
          fromWhere = "FORMS";
        }
        // Both paths record the user name.
        loadUserInfo(report, pageContext);
        OADBTransactionImpl dbTransaction = 
            (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
        // The report is serialized to XML and logged before the alert is raised, so the logged XML
        // matches what is sent.
        Logger.println("#### ATTACHED XML ####" + report.getXMLString(),0);
      
        report.raiseUserAlert(dbTransaction.getAppsContext(), fromWhere);
        // The redirect runs only after raiseUserAlert returns normally; an exception skips it and
        // the form is shown again with the error.
        pageContext.sendRedirect("OA.jsp?region=/oracle/apps/fnd/oam/diag/alerts/ReportProblemConfPage");
    }
    catch(IncompleteIncidentException ie)
    {
      // The validation message from loadUserComments, e.g. "Please ensure all fields...", reaches
      // the user unchanged as an error.
      throw new OAException(ie.getMessage(),OAException.ERROR);
    }
    catch(IncidentParseException ipe)
    {
      throw new OAException(ipe.getMessage(),OAException.ERROR);
    }
    catch(Throwable t)
    {
      // Anything not caught above, including runtime errors, is wrapped the same way. A Throwable
      // with no message produces an OAException with a null message.
      throw new OAException(t.getMessage(),OAException.ERROR);
    }
  }

  /**
  Convenience method to determine if this action
  was originated from Forms or not.
  */
  private boolean isFromFroms(OAPageContext pageContext)
  {
      // The parameter carries the originating tech stack. A missing parameter gives null, and
      // equalsIgnoreCase(null) is false, so such requests count as non-Forms.
      String formsInd = pageContext.getParameter("OAM_REP_PROB_PAGE_TECKSTACK");
      return "FORMS".equalsIgnoreCase(formsInd);
  }
  
  /***
    Load user comments from the UI to the 
    incident report
   **/
  private void loadUserComments(IncidentReport report, 
                                 OAPageContext pageContext)
      throws IncidentParseException,
            IncompleteIncidentException
  {
    // The five fields are checked together. One null or whitespace-only value, e.g. "   ", rejects
    // the whole submission.
    String objective = pageContext.getParameter("OAM_REPPROB_WHATWASTRIED");
    String everWorked = pageContext.getParameter("OAM_REPPROB_EVERWORKED");
    String severity = pageContext.getParameter("OAM_REPPROB_SEVERITY");
    String observedBehavior = pageContext.getParameter("OAM_REPPROB_OBSERVEDBEHAVIOR");
    String expectedBehavior = pageContext.getParameter("OAM_REPPROB_EXPECTEDBEHAVIOR");
    
    if(objective == null || objective.trim().length()==0|| 
        everWorked == null || everWorked.trim().length()==0 ||
        severity == null || severity.trim().length()==0 || 
        observedBehavior == null || observedBehavior.trim().length()==0 || 
        expectedBehavior == null || expectedBehavior.trim().length()==0)
    {
      throw new IncompleteIncidentException("Please ensure all fields for the alert have been completed. ", 0);
    }
    else
    {
      /**
      load from the attribute values to the problem context */
    report.values.userComments.userObjective = objective;
    // Non-blank values are stored untrimmed. setSeverity can still throw IncidentParseException
    // for a value outside HIGH/MEDIUM/LOW, e.g. "high" in lower case.
    report.values.userComments.setSeverity(severity);
    report.values.userComments.setWorkedBefore(everWorked);
    report.values.userComments.observedBehavior = observedBehavior;
    report.values.userComments.expectedBehavior = expectedBehavior;
    }
  }

  private void loadUserInfo(IncidentReport report, 
                            OAPageContext pageContext)
      throws IncidentParseException
  {
    // The user name comes from the page context, not a request parameter, so the client cannot
    // supply it.
    report.values.problemContext.userName = pageContext.getUserName();
  }

  private void loadPageInfo(IncidentReport report, 
                            OAPageContext pageContext)
      throws IncidentParseException
  {
    // The page short name and ID come from request parameters and may be null. No check is made
    // here.
    report.values.problemContext.pageInfoShortName =
      pageContext.getParameter("UALERT.pSN");
    report.values.problemContext.pageID = 
      pageContext.getParameter("UALERT.pID");
  }
}
