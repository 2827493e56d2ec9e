/*
 * Defines a flow-layout bean for a set of buttons whose per-bean work and rendering go to
 * class-wide objects: one helper and one renderer, shared by every instance. The public
 * constructor registers the new bean with that helper under the type name BUTTONSET. The protected
 * constructor skips that step. Icon width and height are kept as plain string attributes.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAButtonSetHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.renderer.OAButtonSetRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OAButtonSetBean extends OAFlowLayoutBean
{
/* Header */
  public static final String  RCS_ID = "$Header: OAButtonSetBean.java 120.0.12020000.2 2018/04/10 05:30:46 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Static, so every button set uses this one helper instance; it is reached through both
   * getHelper and getWebBeanInstanceHelper.
   */
  private static OAButtonSetHelper mWebBeanHelper = new OAButtonSetHelper();
  private static OAButtonSetRenderer mWebBeanRenderer = new OAButtonSetRenderer();

  public OAButtonSetBean()
  {
    super();
    getWebBeanInstanceHelper().initialize(this, "BUTTONSET");
  }

  protected OAButtonSetBean(boolean calledFromSubclass)
  {
    // Leaves out the helper initialize call that the public constructor makes, so a bean built
    // this way is not registered as BUTTONSET.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Ignores both arguments: every button set, in any rendering context, is drawn by the one shared
   * renderer.
   */
  protected Renderer getRenderer(RenderingContext context, UINode node)
  {
    return mWebBeanRenderer;
  }

  //
  // Set the value of ICON_WIDTH_ATTR to the given String
  //
  public void setIconWidth(String value)
  {
    setAttributeValue(ICON_WIDTH_ATTR, value);
  }


  //
  // Get the value associated with ICON_WIDTH_ATTR
  //
  public String getIconWidth()
  {
    return (String) getAttributeValue(ICON_WIDTH_ATTR);
  }


  //
  // Set the value of ICON_HEIGHT_ATTR to the given String
  //
  public void setIconHeight(String value)
  {
    setAttributeValue(ICON_HEIGHT_ATTR, value);
  }


  //
  // Get the value associated with ICON_HEIGHT_ATTR
  //
  public String getIconHeight()
  {
    return (String) getAttributeValue(ICON_HEIGHT_ATTR);
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
}
