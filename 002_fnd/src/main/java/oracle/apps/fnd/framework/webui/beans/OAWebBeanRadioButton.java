package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model RadioButton element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanRadioButton extends oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement
{
  /**
   * An rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanRadioButton.java 120.2 2005/06/02 20:46:31 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return Javascript invoked when option is OnChanged'ed
   */
  public String getOnChange();

  /**
   * @param strOnChange set the Javascript to invoke on change.
   */
  public void setOnChange(String strOnChange);

  /**
   * @return value associated with this radio button if selected
   */
  public String getTrueValue();

  /**
   * @param strOn Sets the value of the radio button when it is selected
   */
  public void setTrueValue(String strOn);

  /**
   * @return value associated with this radio button if not selected
   */
  public String getFalseValue();

  /**
   * @param strOff Sets the value of the radio button when it is not selected
   */
  public void setFalseValue(String strOff);

  /**
   * @return Default value associated with this object if no other value is set.
   */
  public String getDefaultValue();

  /**
   * @param strDefault Set strDefault as this value if no value is set elsewhere
   */
  public void setDefaultValue(String strDefault);


  /**
  * Returns the text for this radiobutton
  * @param pageContext The PageContext
  */
  public String getText(OAPageContext pageContext);

  /**
  * Sets the text for this radiobutton.
  * @param pageContext The PageContext
  * @param s The Text to set
  */
  public void setText(OAPageContext pageContext, String s);

 /**
   * @return Indicates whether this element must be set.
   */
  public String getRequired();

  /**
   * @param fRequired Sets if this web bean is required or not.
   */
  public void setRequired(String fRequired);

  /**
   * @return the trueValueObject
   */
  public Object getTrueValueObject();

  /**
   * @param trueValueObject the trueValueObject to set
   */
  public void setTrueValueObject(Object trueValueObject);

  /**
   * @return the falseValueObject
   */
  public Object getFalseValueObject();

  /**
   * @param falseValueObject the falseValueObject to set
   */
  public void setFalseValueObject(Object falseValueObject);
}
