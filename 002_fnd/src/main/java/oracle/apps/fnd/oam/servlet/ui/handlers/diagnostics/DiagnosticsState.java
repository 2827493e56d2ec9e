package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 *  DiagnosticsState keeps track of the Diagnostics wizard state
 */

public class DiagnosticsState
{
  public static final String RCS_ID =
    "$Header: DiagnosticsState.java 120.0 2005/05/07 09:58:27 appldev noship $";

  // index to the current page
  private int navIndex;

  // Object to hold onto all the step specific data.
  private DiagStepData[] stepDatas;

  // last exception raised while running the wizard
  private Exception _ex;

  // step numbers whose actions are shown in the summary
  private Hashtable stepDecisions;

  // metadata of the currently loaded wizard
  private DiagnosticsMetaData wizardMetaData;

  // results of the wizard conclusion
  private SQLResults _conclusion;

  // Oracle user that owns appl schema.
  private String    _oracle_user;

  // Oracle user password for above user.
  private String    _oracle_pwd;

  // Applications user password.
  private String    _oracle_appl_pwd;

  // Define the "verify" object that might have failed.
  private CVerify   _verify;
  private boolean   _verify_fail;


  public DiagnosticsState()
  {
    // Zero out the state data
    _init();
  } // DiagnosticsState


  /**
   * clear - same as _init
   */
  private void _init()
  {
    // Resets wizard progress only. The Oracle user, both passwords and the verify-failure state
    // are left alone, so they survive clear() and the loading of another wizard.
    stepDatas = null;
    stepDecisions = new Hashtable();
    _ex = null;
    // -1 means no page has been set yet. setCurrentNavIndex treats that as the first call, which
    // may jump to any accepted index.
    navIndex = -1;
    wizardMetaData = null;
    _conclusion = null;
  } // _init

  // _init

  /**
   * clear
   */
  public void clear()
  {
    _init();
  } // clear

  // clear

  /**
   * public void setException
   */
  public void setException(Exception ex)
  {
    _ex = ex;
  } // setException

  // setException

  /**
   * public Exception getException
   */
  public Exception getException()
  {
    return _ex;
  } // getException

  // getException

  /**
   * public void setConclusion
   */
  public void setConclusion(SQLResults con)
  {
    _conclusion = con;
  } // setConclusion

  // setConclusion

  /**
   * public SQLResults getConclusion
   */
  public SQLResults getConclusion()
  {
    return _conclusion;
  } // getConclusion

  // getConclusion

  /**
   * void setCurrentNavIndex
   */
  public void setCurrentNavIndex(int index) {
    
      //Setting nav index with error checking for index boundary
      if ((index < 0) || (index > getNumOfSteps())) return;
      // This is the FIRST call
      if (navIndex < 0)
         navIndex = index;
      else {
        // This is NOT the first call.

        // check if reentrant = 'no' where re-entering a wizard is not allowed 
        String reentrant=null;
        // The bounds check above accepts indexes 0 through getNumOfSteps(), so one past the last
        // step is allowed. With no wizard loaded getNumOfSteps() is -1, so every index is ignored.
        boolean reentrantFlag=true;
        if (wizardMetaData != null) {
          WizardMetaData wizardMetaDataObj=wizardMetaData.getWizard();
          if (wizardMetaDataObj != null)
             reentrant = wizardMetaDataObj.getReentrant();
        }

        // Backward moves are refused only when the wizard's reentrant attribute is "no", in any
        // case. If the attribute or the metadata is missing, going back is allowed.
        if (reentrant != null && reentrant.equalsIgnoreCase("no"))
           reentrantFlag=false;

        // remember the navIndex can't be backward
        if (index < navIndex && reentrantFlag==false)
           return;
        else
          navIndex = index;
      }

  } // setCurrentNavIndex

  // setCurrentNavIndex

  /**
   * int getCurrentNavIndex
   */
  public int getCurrentNavIndex()
  {
      return navIndex;
  } // getCurrentNavIndex

  // getCurrentNavIndex

  /**
   * int getNumOfSteps
   */
  public int getNumOfSteps()
  {
    // This is -1 rather than 0 with no wizard, so every check of the form 0 <= i < getNumOfSteps()
    // fails and stepDatas is never touched.
    int numOfSteps = -1;
    // Use the number of steps from the currently loaded wizard.
    if (wizardMetaData != null) {  
      numOfSteps = wizardMetaData.getNumOfSteps();
    }
    return numOfSteps;
  } // getNumOfSteps

  // getNumOfSteps

  /**
   * boolean getShowDecision
   */
  public boolean showDecision()
  {
    boolean showDecision = false;

    // A prompt of only whitespace counts as no decision.
    String decision = getCurrentDecisionPrompt();
    if ((decision != null) &&
        (decision.trim().length() > 0))
      showDecision = true;

    return showDecision;
  } // showDecision;

  // showDecision

  /**
   * void setCurrentAction
   */
  public void setCurrentAction()
  {
    // Get the current nav index
    int index = getCurrentNavIndex();
    // A step is recorded by default, including a step with no metadata or no actionSummary
    // attribute. Only actionSummary="no" keeps it out.
    boolean actionSummary=true;
    // Check if actionSummary is 'yes'
    WizardStepMetaData wizardStepMetaDataObj=getWizardStepMetaData(index);
    
    if (wizardStepMetaDataObj != null)
       actionSummary=wizardStepMetaDataObj.getActionSummary();
     
    if ((actionSummary) && (index < getNumOfSteps())) {
      // Save the step number
      if (stepDecisions.get(String.valueOf(index)) != null)
        stepDecisions.remove(String.valueOf(index));
      // Key and value are both the step index as a string, so a revisited step is recorded once.
      // Entries are dropped only by _init.
      stepDecisions.put(String.valueOf(index), String.valueOf(index));
    } // if index

  } // setCurrentAction

  // setCurrentAction

  /**
   * int[] getDecisionIndex
   */
  public int[] getDecisionIndex()
  {
    // The array is sized by the number of recorded steps and filled in ascending step order. For
    // example, steps 2 and 0 recorded in a 4-step wizard give {0, 2}.
    int[] index = new int[getNumOfDecisions()];
    int k = 0;

    for (int i = 0; i < getNumOfSteps(); i++)
      if (stepDecisions.get(String.valueOf(i)) != null)
        index[k++] = i;

    return index;
  } // getDecisionIndex

  // getDecisionIndex

  /**
   * boolean showDecisionInSummary
   */
  public boolean showDecisionInSummary()
  {
    // True once setCurrentAction has recorded any step.
    boolean show = false;
    if ((stepDecisions != null) && (stepDecisions.size() > 0))
       show = true;

    return show;
  } // showDecisionInSummary

  // showDecisionInSummary

  /**
   * int getNumOfDecisions
   */
  public int getNumOfDecisions()
  {
    // Return the number of decisions
    return stepDecisions.size();
  } // getNumOfDecisions

  // getNumOfDecisions

  /**
   * WizardConclusionMetaData getConclusionMetaData
   */
  public WizardConclusionMetaData getConclusionMetaData()
  {
    WizardConclusionMetaData data = null;
    // Requires setDiagWizardMetaData to have been given non-null metadata, because
    // getDiagWizardMetaData() is dereferenced directly.
    WizardMetaData wizardMetaDataObj=getDiagWizardMetaData().getWizard();
    if (wizardMetaDataObj != null)
       data = wizardMetaDataObj.getWizardConclusionMetaData();
    return data;
  } // getConclusionMetaData

  // getConclusionMetaData

  /**
   * getConclusionReport
   */
  public CReport getConclusionReport()
  {
    CReport data = null;
    WizardMetaData wizardMetaDataObj=getDiagWizardMetaData().getWizard();
    if (wizardMetaDataObj != null) {
       WizardConclusionMetaData wizardConclusionMetaData =
         wizardMetaDataObj.getWizardConclusionMetaData();
    
       if (wizardConclusionMetaData != null)
          data = wizardConclusionMetaData.getCReport();
    }
    return data;
  } // getConclusionReport

  // getConclusionReport

  /**
   * getDecisionPromptInStep
   */
  public String getDecisionPromptInStep(int stepNo)
  {
    String decision = null;
    // stepNo goes straight to Vector.elementAt, so it must be 0..n-1 with metadata loaded.
    // getWizardStepMetaData(int) is the range-checked alternative.
    WizardStepMetaData wizardStepMetaDataObj=getDiagWizardMetaData().getWizard().getWizardStepMetaData(stepNo);
    if (wizardStepMetaDataObj != null)
       decision=wizardStepMetaDataObj.getDecision();

    return decision;
  } // getDecisionPromptInStep

  // getDecisionPromptInStep

  /**
   * getDecisionResultInStep
   */
  public String getDecisionResultInStep(int stepNo)
  {
    String decisionResult = null;
    // Same preconditions on stepNo and loaded metadata as getDecisionPromptInStep.
    WizardStepMetaData wizardStepMetaDataObj=getDiagWizardMetaData().getWizard().getWizardStepMetaData(stepNo);
    if (wizardStepMetaDataObj != null)
       decisionResult=wizardStepMetaDataObj.getDecisionResult();

    return decisionResult;
  } // getDecisionResultInStep

  // getDecisionResultInStep

  /**
   * boolean showAction
   */
  public boolean showAction()
  {
    // Is there an action
    boolean showAction = false;
    // A script of only whitespace counts as no action.
    CAction cAction = getCurrentCAction();
    if ((cAction != null) &&
        (cAction.getScript() != null) &&
        (cAction.getScript().trim().length() > 0))
      showAction = true;
    return showAction;
  } // showAction

  // showAction

  /**
   * boolean showFinishBtn
   */
  public boolean showFinishBtn()
  {
    boolean showFinishBtn = false;

    String interruptable=null;
     
    if (wizardMetaData != null) {  
       WizardMetaData wizardMetaDataObj=wizardMetaData.getWizard();
       if (wizardMetaDataObj != null) {
          interruptable = wizardMetaDataObj.getInterruptable();
          // Unlike the reentrant check, this comparison is case sensitive: only an exact "yes"
          // shows the button.
          if (interruptable != null && interruptable.equals("yes"))  
          // show finish button here
             showFinishBtn=true;
       }
    }

    return showFinishBtn;
  } // showFinishBtn

  // showFinishBtn

  /**
   * boolean showReport
   */
  public boolean showReport()
  {
    // Is there a report
    boolean showReport = false;
    // A script of only whitespace counts as no report.
    CReport cReport = getCurrentCReport();
    if ((cReport != null) &&
        (cReport.getScript() != null) &&
        (cReport.getScript().trim().length() > 0))
      showReport = true;
    return showReport;
  } // showReport

  // showReport

  /**
   * String getCurrentReportTitle
   */
  public String getCurrentReportTitle()
  {
    // Returns an empty string, not null, when the current step has no report.
    String reportTitle = "";
    CReport cReport = getCurrentCReport();
    if (cReport != null)
      reportTitle = cReport.getTitle();
    return reportTitle;
  } // getCurrentReportTitle

  // getCurrentReportTitle

  /**
   * String getCurrentActionLabel
   */
  public String getCurrentActionLabel()
  {
    String actionLabel = "";
    CAction cAction = getCurrentCAction();
    if (cAction != null)
      actionLabel = cAction.getLabel();
    return actionLabel;
  } // getCurrentActionLabel

  // getCurrentActionLabel

  /**
   * String getCurrentActionAlter
   */
  public String getCurrentActionAlter()
  {
    String actionAlter = "";
    CAction cAction = getCurrentCAction();
    if (cAction != null)
      actionAlter = cAction.getAlterText();
    return actionAlter;
  } // getCurrentActionAlter

  // getCurrentActionAlter

  /**
   * CAction getCurrentCAction
   */
  public CAction getCurrentCAction()
  {
    CAction action = null;
    WizardStepMetaData wizardStepMetaDataObj = getCurrentWizardStepMetaData();

    if (wizardStepMetaDataObj != null)
        action = wizardStepMetaDataObj.getCAction();
    return action;
  } // getCurrentCAction

  // getCurrentCAction

  /**
   * WizardMetaData getWizardMetaData
   */
  public WizardMetaData getWizardMetaData()
  {
    WizardMetaData data = null;
    if (wizardMetaData != null)
       data = wizardMetaData.getWizard();
    return data;
  } // getWizardMetaData

  // getWizardMetaData

  /**
   * WizardStepMetaData getCurrentWizardStepMetaData
   */
  public WizardStepMetaData getCurrentWizardStepMetaData()
  {
    WizardMetaData wizardMetaDataObj = getWizardMetaData();
    WizardStepMetaData data=null;

    // navIndex is passed on unchecked, so it must name an existing step (0..n-1) when this is
    // called.
    if (wizardMetaDataObj != null)
       data = wizardMetaDataObj.getWizardStepMetaData(navIndex);
     
    return data;
  } // getCurrentWizardStepMetaData

  // getCurrentWizardStepMetaData

  /**
   * WizardStepMetaData getWizardStepMetaData
   */
  public WizardStepMetaData getWizardStepMetaData(int stepNumber)
  {
    
    // Out-of-range numbers give null instead of an exception. With no wizard loaded, every number
    // is out of range.
    if ((stepNumber < 0) || (stepNumber >= getNumOfSteps())) return null;
    
    WizardMetaData wizardMetaDataObj = getWizardMetaData();
    WizardStepMetaData data=null;

    if (wizardMetaDataObj != null)
       data = wizardMetaDataObj.getWizardStepMetaData(stepNumber);
     
    return data;
  } // getWizardStepMetaData

  // getWizardStepMetaData

  /**
   * void setVerifyFailed
   */
  public void setVerifyFailed(CVerify verify)
  {
    // Set the state to verify failed.
    _verify_fail = true;
    _verify      = verify;
  } // setVerifyFailed

  // setVerifyFailed

  /**
   * void clearVerifyFailed
   */
  public void clearVerifyFailed()
  {
    // Clear the verify failed state.
    _verify_fail = false;
    _verify      = null;
  } // clearVerifyFailed

  // clearVerifyFailed

  /**
   * boolean isVerifyFailure
   */
  public boolean isVerifyFailure()
  {
    return _verify_fail;
  } // isVerifyFailure

  // isVerifyFailure

  /**
   * CVerify getCurrentCVerify
   */
  public CVerify getCurrentCVerify()
  {
    // Is there a verify
    CVerify cVerify = null;
    WizardStepMetaData wizardStepMetaDataObj = getCurrentWizardStepMetaData();

    if (wizardStepMetaDataObj != null)
        cVerify = wizardStepMetaDataObj.getCVerify();
    return cVerify;
  } // getCurrentCVerify

  // getCurrentCVerify

  /**
   * CReport getCurrentCReport
   */
  public CReport getCurrentCReport()
  {
    CReport report = null;
    WizardStepMetaData wizardStepMetaDataObj = getCurrentWizardStepMetaData();

    if (wizardStepMetaDataObj != null)
        report = wizardStepMetaDataObj.getCReport();
    return report;
  } // getCurrentCReport

  // getCurrentCReport

  /**
   * getCurrentDecisionPrompt
   */
  public String getCurrentDecisionPrompt()
  {
    String decision = null;
    WizardMetaData wizardMetaDataObj=null;
    WizardStepMetaData wizardStepMetaDataObj = getCurrentWizardStepMetaData();

    if (wizardStepMetaDataObj != null) {
       decision=wizardStepMetaDataObj.getDecision();
    }

    return decision;
  } // getCurrentDecisionPrompt

  // getCurrentDecisionPrompt

  /**
   * boolean isOraclePwdRequired
   */
  public boolean isOraclePwdRequired()
  {
    boolean status = false;
    WizardMetaData wizardMetaDataObj = getWizardMetaData();
    Hashtable      attrs = null;

    if (wizardMetaDataObj != null) {
       // True only when the wizard attribute appsUser is "no", in any case. False when no wizard
       // is loaded.
       status = wizardMetaDataObj.getOraclePwd();
    }

    return status;
  } // isOraclePwdRequired

  // isOraclePwdRequired

  /**
   * void setOracleUserPwd
   */
  public void setOracleUserPwd(String username, String password)
  {
    _oracle_user = username;
    _oracle_pwd  = password;
  } // setOracleUserPwd

  // setOracleUserPwd

  /**
   * String getOracleUser
   */
  public String getOracleUser()
  {
    return _oracle_user;
  } // getOracleUser

  // getOracleUser

  /**
   * String getOraclePwd
   */
  public String getOraclePwd()
  {
    return _oracle_pwd;
  } // getOraclePwd

  // getOraclePwd

  /**
   * String getApplPwd
   */
  public String getApplPwd()
  {
    return _oracle_appl_pwd;
  } // getApplPwd

  // getApplPwd

  /**
   * void setApplPwd
   */
  public void setApplPwd(String password)
  {
    _oracle_appl_pwd = password;
  } // setApplPwd

  // setApplPwd

  /**
   * boolean isAppsPwdRequired
   */
  public boolean isAppsPwdRequired()
  {
    boolean status = false;
    WizardMetaData wizardMetaDataObj = getWizardMetaData();
    Hashtable      attrs = null;

    if (wizardMetaDataObj != null) {
       // Required when the protected attribute is absent. Returns false only when no wizard is
       // loaded or protected is "no".
       status = wizardMetaDataObj.getAppsPwd();
    }

    return status;
  } // isAppsPwdRequired

  // isAppsPwdRequired


  /**
   * DiagStepData getStepData
   */
  public DiagStepData getStepData(int stepNumber)
  {
    DiagStepData data = null;
    // The range check also guards stepDatas, which is null when the wizard has no steps.
    if ((stepNumber >= 0) && (stepNumber < getNumOfSteps()))
      data = stepDatas[stepNumber];
    return data;
  } // getStepData

  // getStepData

  /**
   * void setStepData
   */
  public void setStepData(DiagStepData data, int stepNumber)
  {
    if ((stepNumber >= 0) && (stepNumber < getNumOfSteps()))
       stepDatas[stepNumber] = data;
  } // setStepData

  // setStepData

  /**
   * void setStepData at navIndex
   */

  public void setStepData(DiagStepData data)
  {
    // Ignored while navIndex is -1 or equals the step count, because the two-argument form checks
    // the range.
    setStepData(data, navIndex);
  } // setStepData

  // setStepData 

  /**
   * public boolean showReportInSummary
   */
  public boolean showReportInSummary()
  {
    // Is there a report
    boolean showReport = false;
    // Returns at the first stored step report that showResultsInSummary accepts. Steps without
    // data or without a report are skipped.
    SQLResults stepReport =null;
    if (stepDatas != null) {
       for (int i = 0; i < stepDatas.length; i++) {
          if (stepDatas[i] != null) {
            stepReport = stepDatas[i].getStepReport();
           // if all the summaries equals false, then return false;
            if ((stepReport != null) && showResultsInSummary(stepReport)) return true;
          }
       }
    } 

    return showReport;
  } // showReportInSummary

  // showReportInSummary

  /**
   * public boolean showResultsInSummary
   *
   */
  public boolean showResultsInSummary(SQLResults stepReport)
  {
    // Is there a report
    boolean showResult = true;
    WizardStepMetaData wizardStepMetaDataObj=null;
    // stepReport and its CReport must both be non-null.
    CReport currentCReport=stepReport.getReport();
    String stepFullFileName=null;
    String reportFullFileName=currentCReport.getFullFileName();
    CReport cReport=null;


    // The result is hidden when any step marked reportSummary="no" has a report with the same full
    // file name, compared ignoring case. Otherwise it is shown.
    for (int i=0; i < getNumOfSteps(); i++) {
       wizardStepMetaDataObj = getWizardStepMetaData(i);
       if (wizardStepMetaDataObj != null) {
          if (!wizardStepMetaDataObj.getReportSummary()) {
             cReport = wizardStepMetaDataObj.getCReport();
             if (cReport != null  && currentCReport != null) {
                stepFullFileName = cReport.getFullFileName();
                if(stepFullFileName != null && reportFullFileName != null && stepFullFileName.equalsIgnoreCase(reportFullFileName)) {
                   showResult = false;
                   break;
                }
             }
          }
       }
    }

    return showResult;
  } // showResultsInSummary

  // showResultsInSummary

  /**
   * This routine sets the DiagnosticsMetaData and initializes the state.
   */
  public void setDiagWizardMetaData(DiagnosticsMetaData wizardMetaData)
  {
      // The reset comes first so step data and decisions from the previous wizard are discarded
      // before the new step count is read.
      _init();
      this.wizardMetaData=wizardMetaData;
      int numOfSteps = getNumOfSteps();
      // stepDatas stays null for null metadata or a wizard with no steps. getStepData and
      // setStepData never reach it in that case.
      if (numOfSteps > 0) 
         stepDatas     = new DiagStepData[numOfSteps];
  } // setDiagWizardMetaData

  /**
   * Returns the metadata as given, possibly null. getWizardMetaData() unwraps it.
   */
  public DiagnosticsMetaData getDiagWizardMetaData()
  {
      return wizardMetaData;
  } // getDiagWizardMetaData

} // DiagnosticsState
