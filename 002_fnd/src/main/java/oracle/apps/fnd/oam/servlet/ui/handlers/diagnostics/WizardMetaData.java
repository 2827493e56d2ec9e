package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class hosts the XML metadata for a given <wizard> element
 *
 */

public class WizardMetaData
{
  public static final String RCS_ID =
    "$Header: WizardMetaData.java 120.0 2005/05/07 09:58:38 appldev noship $";

  // the wizard element attributes
  private Hashtable _attributes;
  // The wizard steps sub elements.
  private Vector    _wStepMetaData;
  // The wizard conclusion sub element
  private WizardConclusionMetaData _wConclusionMetaData;

  /**
   * WizardMetaData()
   */
  public WizardMetaData()
  {
    // Initialize the step array and attributes hashtable.
    _wStepMetaData = new Vector();
    // The step Vector is created here and never replaced, so getNumOfSteps() returns 0, not -1,
    // for a wizard with no steps.
    _attributes    = null;
  } // WizardMetaData

  /**
   * setWizardAttrs
   */
  public void setWizardAttrs(Hashtable attributes)
  {
    // Set the element data.
    _attributes = attributes;
  } // setWizardAttrs

  /**
   * getWizardAttrs
   */
  public Hashtable getWizardAttrs()
  {
    return _attributes;
  } // getWizardAttrs

  /**
   * getNumOfSteps
   */
  public int getNumOfSteps()
  {
    int size = 0;
    if (_wStepMetaData != null)
      size = _wStepMetaData.size();
    return size;
  } // getNumOfSteps

  /**
   * getReentrant
   */
  public String getReentrant()
  {
    String reentrant = null;

    // If attribute hash table doesn't exist then return null
    if (_attributes == null)
      return null;
    else
      reentrant = (String)_attributes.get("reentrant");

    return reentrant;
  } // getReentrant

  /**
   * getInterruptable
   */
  public String getInterruptable()
  {
    String interruptable = null;

    // If attribute hash table doesn't exist then return null
    if (_attributes == null)
      return null;
    else
      interruptable = (String)_attributes.get("interruptable");

    return interruptable;
  } // getInterruptable

  /**
   * getSaveSummaries
   */
  public boolean getSaveSummaries()
  {
    String saveSummaries = null;
    // Summaries are saved unless saveSummaries is "no", in any case. This includes when no
    // attributes were set.
    boolean save = true;

    // If attribute hash table doesn't exist then summaries will be saved by default.
    if (_attributes != null) {
      saveSummaries = (String)_attributes.get("saveSummaries");

      // If the saveSummaries is "no" then then do not save summaries.
      if (saveSummaries != null && saveSummaries.equalsIgnoreCase("no"))
        save = false;
    }
    return save;
  } // getSaveSummaries

  /**
   * getAppsPwd
   */
  public boolean getAppsPwd()
  {
    String protectedVal = null;
    // Defaults to true. Only protected="no", in any case, turns it off.
    boolean status = true;

    if (_attributes != null)
      protectedVal = (String)_attributes.get("protected");
    if (protectedVal != null &&
       protectedVal.equalsIgnoreCase("no")) {
       status = false;
    }

    return status;
  } // getAppsPwd

  /**
   * getOraclePwd
   */
  public boolean getOraclePwd()
  {
    String appsUsrVal = null;
    // Defaults to false. Only appsUser="no", in any case, turns it on.
    boolean status = false;
    if (_attributes != null)
      appsUsrVal = (String)_attributes.get("appsUser");
    if (appsUsrVal != null &&
       appsUsrVal.equalsIgnoreCase("no")) {
       status = true;
    }

    return status;
  } // getOraclePwd

  /**
   * setWizardStepMetaData
   */
  public void setWizardStepMetaData(WizardStepMetaData stepData)
  {
    // Set the element data.
    // Assign the step number
    stepData.setStepNumber(_wStepMetaData.size());
    // Numbering before adding makes each step's number equal its position in the Vector, 0..n-1 in
    // the order added. A null stepData throws.
    _wStepMetaData.addElement(stepData);
  } // setWizardStepMetaData

  /**
   * setWizardConclusionMetaData
   */
  public void setWizardConclusionMetaData(WizardConclusionMetaData data)
  {
    // Set the element data.
    _wConclusionMetaData = data;
  } // setWizardConclusionMetaData

  /**
   * getWizardConclusionMetaData
   */
  public WizardConclusionMetaData getWizardConclusionMetaData()
  {
    // Returns the element data.
    return _wConclusionMetaData;
  } // getWizardConclusionMetaData

  /**
   * getAllWizardStepMetaData
   */
  public Vector getAllWizardStepMetaData()
  {
    // Returns the element data.
    return _wStepMetaData;
  } // getAllWizardStepMetaData

  /**
   * getWizardStepMetaData
   */
  public WizardStepMetaData getWizardStepMetaData(int index)
  {
    // Returns the element data.
    WizardStepMetaData data = 
           (WizardStepMetaData)_wStepMetaData.elementAt(index);
    // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..n-1.
    return data;
  } // getWizardStepMetaData

} // WizardMetaData
