package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Web bean interface for check box form elements.
 */
public interface OAWebBeanCheckBox extends OAWebBeanFormElement
{
  /**
   * Version header string for the check box interface; as a compile-time constant it is inlined
   * where read.
   */
  public static final String RCS_ID = "$Header: OAWebBeanCheckBox.java 120.2 2005/06/02 20:18:47 builduser noship $";
  /**
   * The VersionInfo call runs only when this interface is initialized, not when a check box class
   * that implements it loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");






  /**
   * Get the onChange javascript event handler for this form element.  This event gets
   * fired whenever a value in a form element changes.
   */
  public String getOnChange();
  /**
   * Set the onChange javascript event handler for this form element.  This event gets
   * fired whenever a value in a form element changes.
   */
  public void setOnChange(String newValue);

  /**
   * Get the value associated with a checked checkbox field.  The true value
   * can be either numeric or character and is important for data typing
   * when the value is stored in the view object attribute.
   * @see #setTrueValue(String)
   */
  public String getTrueValue();

  /**
   * Used to set the true value directly.
   * @see #getTrueValue()
   */
  public void setTrueValue(String trueValue);

  /**
   * Get the value associated with an unchecked checkbox field.
   * @see #setFalseValue(String)
   */
  public String getFalseValue();

  /**
   * Used to set the false value directly.
   * @see #getFalseValue()
   */
  public void setFalseValue(String falseValue);

  /**
   * Get the text value used for a checkbox  (translatable).
   * @see #setText(OAPageContext,String)
   */
  public String getText(OAPageContext pageContext);
  /**
   * Set the text value used for a checkbox  (translatable).
   * @see #getText(OAPageContext)
   */
  public void setText(OAPageContext pageContext, String text);


  /**
   * Get the required value.
   * @see #setRequired(String)
   */
  public String getRequired();


  /**
   * Sets the required value.
   * @param requiredValue the desired required value.
   * @see #getRequired()
   */
  public void setRequired(String requiredValue);


  /**
   * Default value for the check box, kept as a string.
   */
  public String getDefaultValue();

  public void setDefaultValue(String defaultValue);



  /**
   * Object form of the checked value, alongside the String form above.
   */
  public Object getTrueValueObject();



  /**
   * Takes any Object, where setTrueValue takes only a String.
   */
  public void setTrueValueObject(Object trueValue);



  /**
   * Object form of the unchecked value, alongside the String form above.
   */
  public Object getFalseValueObject();



  /**
   * Takes any Object, where setFalseValue takes only a String.
   */
  public void setFalseValueObject(Object falseValue);


}
