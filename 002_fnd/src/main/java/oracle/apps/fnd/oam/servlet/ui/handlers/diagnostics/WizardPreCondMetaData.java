package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class hosts the XML metadata for a given <preCondition> element
 *
 */

public class WizardPreCondMetaData
{
  public static final String RCS_ID =
    "$Header: WizardPreCondMetaData.java 120.0 2005/05/07 09:58:39 appldev noship $";

  // the pre condition element attributes
  private Hashtable _attributes;
  // The verify this pre condition depends on.
  private Vector    _verify_v;
  private CVerify   _verify;
  // The prompt to provide status of the verify.
  private String    _prompt;

  /**
   * WizardPreCondMetaData()
   */
  public WizardPreCondMetaData()
  {
    // Initialize local variables
    _attributes = null;
    // The verify list is left null here and created on the first setCVerify, so getCVerifys
    // returns null until then.
    _verify     = null;
    _prompt     = null;
  } // WizardPreCondMetaData

  /**
   * setCVerify
   */
  public void setCVerify(CVerify verify)
  {
    //Check if vector was created
    if (_verify_v == null) _verify_v = new Vector();
    
    // Set the element data.
    _verify = verify;
    // Each call appends to the list and replaces the single verify. getCVerify therefore returns
    // the most recent one, while getCVerifys keeps them all in order, duplicates included.
    _verify_v.addElement(verify);
  } // setCVerify

  /**
   * getCVerify
   */
  public CVerify getCVerify()
  {
    return _verify;
  } // getCVerify

  /**
   * public Vector getCVerifys()
   */
  public Vector getCVerifys()
  {
    return _verify_v;
  } // getCVerifys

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
   * setWizardPreCondAttrs
   */
  public void setWizardPreCondAttrs(Hashtable attributes)
  {
    // Set the element data.
    _attributes = attributes;
  } // setWizardPreCondAttrs

  /**
   * getWizardPreCondAttrs
   */
  public Hashtable getWizardPreCondAttrs()
  {
    return _attributes;
  } // getWizardPreCondAttrs

} // WizardPreCondMetaData
