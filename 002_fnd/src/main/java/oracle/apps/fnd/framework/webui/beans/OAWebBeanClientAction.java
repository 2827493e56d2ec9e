package oracle.apps.fnd.framework.webui.beans;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface is used to allow web beans that are capable of causing an action to occur on the client to indicate
 * When a submit should occur.  This submit can then fire an action remotely for client side validation/defaulting/etc.
 *
 */
public interface OAWebBeanClientAction
{
  /**
   * An rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanClientAction.java 120.2 2005/06/02 20:22:17 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Sets the action to be invoked on server only when this element caused a submission.  Use when submitting a form.
   * @param action the action to be invoked
   * @param params a dictionary list of parameters to be passed to the action
   * @param fields a table of form fields to be submitted with the form.
   * @param wFullValidation whether full validation is performed
   */
  public void setFireActionForSubmit(String action, Hashtable params, Hashtable fields, boolean wFullValidation);

  /**
   * Sets the action to be invoked when this element caused a submission.  Use when submitting a form.
   * @param action the action to be invoked
   * @param params a dictionary list of parameters to be passed to the action
   * @param fields a table of form fields to be submitted with the form.
   * @param wFullValidation whether full validation is performed
   * @param bServerValue Whether the action is invoked locally or on the server
   */
  public void setFireActionForSubmit(String action, Hashtable params, Hashtable fields, boolean wFullValidation, boolean bServerValue);

  /**
   * Sets whether this element is left unvalidated on the server.
   * @param bValue true if the element is not validated on the server.
   */
  public void setServerUnvalidated(boolean bValue);
  
  
  /**
   * Determines whether this element is left unvalidated on the server.
   * @return It returns the serverUnvalidated attributeValue as a boolean value.(true or false)
   */
  public boolean isServerUnvalidated();
}
