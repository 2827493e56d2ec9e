package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Hashtable;

/**
 * Contains the test input set
 *
 */
public class InputSetInfo {
  public static final String RCS_ID ="$Header: InputSetInfo.java 120.0 2008/01/09 05:14:19 asmith noship $";
  private Hashtable inputSet;
  /**
   * Taken from the clock in milliseconds when the object is created, and never changed afterwards.
   */
  private String ID = String.valueOf(System.currentTimeMillis()); //unique ID for the input set
  /**
   * False until setValid(true) is called, so a new input set counts as invalid.
   */
  private boolean valid;
  /**
   * Null until set; it is meant to be read only when isValid() is false.
   */
  private InputsValidationInfo info;

  /**
   * Sets the test inputs
   * @param testInputSet - the test inputs as a single hashtable
   *
   */
  public void setInputSet(Hashtable testInputSet){
    // Stores the caller's Hashtable itself, so later changes by the caller show through
    // getInputSet().
    inputSet = testInputSet;
  }

  /**
   * returns the test input set as a Hashtable
   * @return testInputSet
   */
   public Hashtable getInputSet(){
    return inputSet;
   }

   /**
    * Gets the unique ID associated with this input set of test
    * @return ID
    */
   public String getID(){
    return ID;
   }

   /**
    * Specifies if the input set is valid or not.
    * If the input set is not valid, then don't submit the test for execution.
    * This information is used to display the test status in the test status table
    * @param isValid
    */
  public void setValid(boolean isValid){
    valid = isValid;
  }

  /**
   * Checks if the input values are valid or not.
   * @return boolean valid value
   */
  public boolean isValid(){
    return valid;
  }

  /**
   * Sets the invalid input values if any if the set is not valid
   */
  public void setInputsValidationInfo(InputsValidationInfo info){
    this.info = info;
  }

  /**
   * Gets the input validation info and contains all the invalid inputs
   * @return info InputsValidationInfo contains all the invalid inputs list and the
   * associated error messages.
   */
  public InputsValidationInfo getInputsValidationInfo(){
    return info;
  }

}
