package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Hashtable;

import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 * This class hosts the XML metadata for a given <step> element
 *
 */

public class WizardStepMetaData
{
  public static final String RCS_ID =
    "$Header: WizardStepMetaData.java 120.0 2005/05/07 09:58:40 appldev noship $";

  // the wizard step element order number
  private int _step_number;
  // the wizard step element attributes
  private Hashtable _attributes;
  // The report this step depends on.
  private CReport   _report;
  // The action this step depends on.
  private CAction   _action;
  // The verify this step depends on.
  private CVerify   _verify;
  // The decision this step prompts.
  private String    _decision;
  // The decision result for this step.
  private String    _result;

  /**
   * WizardStepMetaData()
   */
  public WizardStepMetaData()
  {
    // Initialize local variables
    _step_number= -1;
    // The step number stays -1 until WizardMetaData.setWizardStepMetaData assigns the step its
    // position.
    _attributes = null;
    _report     = null;
    _action     = null;
    _verify     = null;
    _decision   = null;
  } // WizardStepMetaData

  /**
   * setCReport
   */
  public void setCReport(CReport report)
  {
    // Set the element data.
    _report = report;
  } // setCReport

  /**
   * getCReport
   */
  public CReport getCReport()
  {
    return _report;
  } // getCReport

  /**
   * setCAction
   */
  public void setCAction(CAction action)
  {
    // Set the element data.
    _action = action;
  } // setCAction

  /**
   * getCAction
   */
  public CAction getCAction()
  {
    return _action;
  } // getCAction

  /**
   * setCVerify
   */
  public void setCVerify(CVerify verify)
  {
    // Set the element data.
    _verify = verify;
  } // setCVerify

  /**
   * getCVerify
   */
  public CVerify getCVerify()
  {
    return _verify;
  } // getCVerify

  /**
   * setDecision
   */
  public void setDecision(String decision)
  {
    // Set the element data.
    _decision = decision;
  } // setDecision

  /**
   * getDecision
   */
  public String getDecision()
  {
    return _decision;
  } // getDecision

  /**
   * setDecisionResult
   */
  public void setDecisionResult(String result)
  {
    // Set the element data.
    _result = result;
  } // setDecisionResult

  /**
   * getDecisionResult
   */
  public String getDecisionResult()
  {
    return _result;
  } // getDecisionResult

  /**
   * setWizardStepAttrs
   */
  public void setWizardStepAttrs(Hashtable attributes)
  {
    // Set the element data.
    _attributes = attributes;
  } // setWizardStepAttrs

  /**
   * getWizardStepAttrs
   */
  public Hashtable getWizardStepAttrs()
  {
    return _attributes;
  } // getWizardStepAttrs

  /**
   * getReportSummary
   */
  public boolean getReportSummary()
  {
    String reportSummary = null;
    // Reports are shown in the summary by default. Only reportSummary="no", in any case, turns
    // this off, and DiagnosticsState then hides results whose report file name matches.
    boolean save = true;

    if (_attributes != null) {
      reportSummary = (String)_attributes.get("reportSummary");

      if (reportSummary != null && reportSummary.equalsIgnoreCase("no"))
        save = false;
    }
    return save;
  } // getReportSummary

  /**
   * getActionSummary
   */
  public boolean getActionSummary()
  {
    String actionSummary = null;
    // Defaults to true. Only actionSummary="no", in any case, turns it off, and DiagnosticsState
    // then skips recording the step.
    boolean save = true;

    if (_attributes != null) {
      actionSummary = (String)_attributes.get("actionSummary");

      if (actionSummary != null && actionSummary.equalsIgnoreCase("no"))
        save = false;
    }
    return save;
  } // getActionSummary

  /**
   * getStepLabel
   */
  public String getStepLabel()
  {
    // Null when there are no attributes or no stepLabel.
    String stepLabel = null;

    if (_attributes != null)
       stepLabel = (String)_attributes.get("stepLabel");

    return stepLabel;
  } // getStepLabel

  /**
   * getSaveStepPage
   */
  public boolean getSaveStepPage()
  {
    String support = null;
    // Read from the "support" attribute. True unless it is "no", in any case.
    boolean save = true;

    if (_attributes != null) {
       support = (String)_attributes.get("support");

       if (support != null && support.equalsIgnoreCase("no"))
          save = false;
    }
    return save;
  } // getSaveStepPage

  /**
   * setStepNumber
   */
  public void setStepNumber(int step)
  {
    // Set the element data.
    _step_number = step;
  } // setStepNumber

  /**
   * getStepNumber
   */
  public int getStepNumber()
  {
    return _step_number;
  } // getStepNumber

  public boolean shouldDisableFinishButton()
  {
    // A step with a verify or an action disables the finish button. A report or decision alone
    // does not.
    return null != _verify || null != _action;
  }

} // WizardStepMetaData
