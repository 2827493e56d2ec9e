package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contains the information about the invalid inputs and the error messages
 * associated with it.
 */
public class InputsValidationInfo {
  public static final String RCS_ID ="$Header: InputsValidationInfo.java 120.2 2007/07/30 11:34:11 bjones noship $";
  private Hashtable invalidInputs; //Hashtables with Key = input name, Value = Associated Error message
  private boolean isValidInputs = true;

  /**
   * Starts with no invalid inputs, so isValidInputs() is true.
   */
  public InputsValidationInfo(){
    invalidInputs = new Hashtable();
  }

  public boolean isValidInputs(){
    return isValidInputs;
  }

  /* Sets the invalid input name along with the error message */
  public void setInvalidInput(String name, String message){
    // Once any input is marked invalid, the flag stays false for the life of this object.
    isValidInputs = false;
    // A repeated name replaces the earlier message. Hashtable throws NullPointerException for a
    // null name or message.
    invalidInputs.put(name, message);
  }

  /* Gets a list of invalid input names as list */
  public Enumeration getInvalidInputsName(){
    return invalidInputs.keys();
  }

  /* Gets the error message for the corresponding input name */
  public String getMessage(String name){
    return (String) invalidInputs.get(name);
  }

}
