/*
 * Holds one wizard step's metadata together with its SQL report result; each is set and read on
 * its own.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;

/**
 * The StepData class
 * used by Diagnostics Wizard
 *
 */
public class DiagStepData
{
  public final static String RCS_ID =
    "$Header: DiagStepData.java 120.0 2005/05/07 09:58:11 builduser noship $";

  private int                navIndex = -1;
  /**
   * Report result for this step; it stays null until setStepReport is called.
   */
  private SQLResults         _stepReportResult;
  private WizardStepMetaData stepMetaData = null;

  public void setStepMetaData(WizardStepMetaData md)
  {
    stepMetaData = md;
  }

  public WizardStepMetaData getStepMetaData()
  {
    return stepMetaData;
  }

  public void setStepReport(SQLResults sqlResult)
  {
    _stepReportResult = sqlResult;
  }

  public SQLResults getStepReport()
  {
    return _stepReportResult;
  }

  /**
   * Reads the step number from the metadata, or returns -1 while no metadata has been set.
   */
  public int getStepNumber()
  {
    int retStepNum = -1;

    if (stepMetaData != null)
    {
      retStepNum = stepMetaData.getStepNumber();
    }

    return retStepNum;
  }

}
