package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Hashtable;

import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 * This class hosts the XML metadata for a given <conclusion> element
 *
 */

public class WizardConclusionMetaData
{
  public static final String RCS_ID =
    "$Header: WizardConclusionMetaData.java 120.0 2005/05/07 09:58:36 appldev noship $";

  // the conclusion element attributes
  private Hashtable _attributes;
  // The report this conclusion depends on.
  private CReport   _report;
  // The prompt to provide status of the report.
  private String    _prompt;

  /**
   * WizardConclusionMetaData()
   */
  public WizardConclusionMetaData()
  {
    // Initialize local variables
    _attributes = null;
    // Every field stays null until its setter is called. The setters keep the objects passed in,
    // so later changes by the caller show through.
    _report     = null;
    _prompt     = null;
  } // WizardConclusionMetaData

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
   * setPrompt
   */
  public void setPrompt(String prompt)
  {
    // Set the element data.
    _prompt = prompt;
  } // setPrompt

  /**
   * getPrompt
   */
  public String getPrompt()
  {
    return _prompt;
  } // getPrompt

  /**
   * setWizardConclusionAttrs
   */
  public void setWizardConclusionAttrs(Hashtable attributes)
  {
    // Set the element data.
    _attributes = attributes;
  } // setWizardConclusionAttrs

  /**
   * getWizardConclusionAttrs
   */
  public Hashtable getWizardConclusionAttrs()
  {
    // Null unless setWizardConclusionAttrs was called.
    return _attributes;
  } // getWizardConclusionAttrs

} // WizardConclusionMetaData
