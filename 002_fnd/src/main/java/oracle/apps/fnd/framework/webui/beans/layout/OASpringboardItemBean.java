/*
 * Represents one entry of a springboard as a link bean, which can also hold a reference to the
 * view row it shows. As with the springboard, setup and rendering go through a single static
 * OASpringboardItemHelper. Settings are stored as bean attributes, with boolean flags kept as
 * Boolean objects. When the item has no show-selection setting of its own, it takes the setting of
 * its parent springboard. A map of changes for partial page rendering is created on first use.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OASpringboardItemHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A web bean that represents SpringboardItem
 */

public class OASpringboardItemBean extends OALinkBean implements OAWebBeanContainer,
                                                                 OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OASpringboardItemBean.java 120.0.12020000.7 2018/06/19 07:50:37 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * Shared by every item instance; getHelper and getWebBeanInstanceHelper both return it.
   */
  private static OASpringboardItemHelper  mWebBeanHelper =
    new OASpringboardItemHelper();


  /**
   * SpringboardItem constructor 
   */
  public OASpringboardItemBean()
  {
    // Registers this bean with the helper under the SPRINGBOARD_ITEM type.
    getWebBeanInstanceHelper().initialize(this, "SPRINGBOARD_ITEM");
  }


  /**
   * Skips the helper initialization, leaving it to the subclass.
   */
  protected  OASpringboardItemBean(boolean callSuper)
  {
  }


  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  public void setVORowImpl(OAViewRowImpl rowImpl)
  {
    // Keeps the row object itself as an attribute, so getVORowImpl returns that same object.
    setAttributeValue(SPRINGBOARD_ITEM_VIEW_ROW_REF, rowImpl);
  }


  public OAViewRowImpl getVORowImpl()
  {
    // Returns null when no row has been set.
    return (OAViewRowImpl) getAttributeValue(SPRINGBOARD_ITEM_VIEW_ROW_REF);
  }


  public void showSelection(boolean show)
  {
    setAttributeValue(SHOW_SELECTION, BooleanUtils.getBoolean(show));
  }

  public boolean isShowSelectionEnabled()
  {
    // For example, if the item was never set but its parent springboard had showSelection(true),
    // this starts as null and becomes TRUE through the parent branch.
    Boolean showSelection = (Boolean)getAttributeValue(SHOW_SELECTION);
    if (showSelection == null)
    {
      // Fall back to the setting of the parent springboard
      OAWebBean parentBean = (OAWebBean)getAttributeValue(PARENT_BEAN);
      // When there is no parent bean, or the parent is not a springboard, the value stays null and
      // the result is false.
      if (parentBean instanceof OASpringboardBean)
        showSelection = ((OASpringboardBean)parentBean).isShowSelectionEnabled();
    }

    return (showSelection == null)? false:showSelection.booleanValue();
  }


  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey attrName, Object attrValue)
  {
    // Lazily created with capacity 10; getPPRMap returns null before the first put.
    if (mBeanMap==null)
        mBeanMap = new HashMap(10);
    mBeanMap.put(attrName, attrValue);
  }


  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }


  public Object getAttributeValue(RenderingContext rc, String attrName)
  {
    return super.getAttributeValue(rc, attrName );
  }


  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  final public void setApplicationModuleDefinitionName(String modName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, modName);
  }

  final public void setApplicationModuleUsageName(String modName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, modName);
  }


  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean isEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute reads as false.
    return (isEnabled == null)? false:isEnabled.booleanValue();
  }


  final public boolean isStandalone()
  {
    Boolean isStandalone = (Boolean)getAttributeValue(STANDALONE);
    // Standalone is false unless it has been set explicitly.
    return (isStandalone == null)? false:isStandalone.booleanValue();
  }

  final public void setStandalone(boolean isStandalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));
  }


  /**
  * Get the Renderer for OASpringboardItemBean
  */
  protected Renderer getRenderer(RenderingContext arc, UINode node)
  {
    // The helper supplies the renderer in place of the link bean's own.
    return ((OASpringboardItemHelper)getWebBeanInstanceHelper()).getRenderer(arc, node);
  }
}
