package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model StyledText element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanStyledText extends OAWebBeanDataAttribute, OAWebBeanClientAction
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanStyledText.java 120.2 2005/06/02 20:53:09 builduser noship $";

  /**
   * An RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * @return The text string associated with the text styled field.
   * @param context Current page context.
   */
  public String getText(OAPageContext context);

  /**
   * Gets the value of the URL property
   */
  public String getUrl();

  /**
   * Sets the text string associated with the text styled field.
   * @param text the text to set
   * @param context current runtime context.
   */
  public void setText(OAPageContext context, String text);

  /**
   * Sets the value of the URL property
   */
  public void setUrl(String url);

  /**
   * Returns the name of the function to invoke when this UI component is clicked on.
   * @return key of the function to invoke when this component is clicked on.
   */
  public String getInvokeFunctionName();

  /**
   * Sets the name of the function to invoke when this UI component is clicked on.
   * @param functionKey key of the function to invoke when this component is clicked on.
   */
  public void setInvokeFunctionName(String functionKey);

  /**
   * Returns any additional parameters that are to be passed to the function responsible for
   * navigation.
   * @return additional parameters that are to be passed to the function responsible for navigation
   */
  public String getInvokeFunctionParams();

  /**
   * Sets any additional parameters that are to be passed to the function responsible for
   * navigation.
   * @param actionName additional parameters for the function
   */
  public void setInvokeFunctionParams(String actionName);
}
