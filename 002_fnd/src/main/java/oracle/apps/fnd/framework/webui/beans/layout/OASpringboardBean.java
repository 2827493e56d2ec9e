/*
 * Represents a springboard as a specialised tab bar. Initialization and rendering go through one
 * static OASpringboardHelper, and each call passes the bean so the helper can act on it. Settings
 * such as selection display, standalone mode, customization and application module names are
 * stored as bean attributes. The boolean flags are stored as Boolean objects and read back with an
 * unset value treated as false. A map of attribute changes for partial page rendering is created
 * the first time an entry is added.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OASpringboardHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A web bean that represents Springboard.
 */
public class OASpringboardBean extends OATabBarBean implements OAWebBeanContainer,
                                                               OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OASpringboardBean.java 120.0.12020000.5 2018/05/15 08:18:13 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * One helper object serves every instance, and both getHelper and getWebBeanInstanceHelper
   * return it, so it is shared across all springboard beans.
   */
  private static OASpringboardHelper  mWebBeanHelper =
    new OASpringboardHelper();


  /**
   * Springboard constructor 
   */
  public OASpringboardBean()
  {
    // Registers this bean with the helper under the SPRINGBOARD type before any attribute is set.
    getWebBeanInstanceHelper().initialize(this, "SPRINGBOARD");
  }

  /**
   * Leaves out the helper initialization; the implicit no-argument superclass constructor still
   * runs, so a subclass using this has to do its own setup.
   */
  protected  OASpringboardBean(boolean callSuper)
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


  public void showSelection(boolean show)
  {
    // Stored in boxed form because isShowSelectionEnabled casts the attribute back to Boolean.
    setAttributeValue(SHOW_SELECTION, BooleanUtils.getBoolean(show));
  }

  public boolean isShowSelectionEnabled()
  {
    Boolean showSelection = (Boolean)getAttributeValue(SHOW_SELECTION);
    // Unset means no selection is shown; springboard items without their own setting fall back to
    // this result.
    return (showSelection == null)? false:showSelection.booleanValue();
  }


  private HashMap mBeanMap;

  /**
   * The map is created with capacity 10 on first use, and a later entry for the same key replaces
   * the earlier value.
   */
  public void populatePPRMap(AttributeKey attrName, Object attrValue)
  {
    if (mBeanMap==null)
        mBeanMap = new HashMap(10);
    mBeanMap.put(attrName, attrValue);
  }


  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called at least once.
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


  /**
   * Gets the "UserCustomizable" attribute value.
   */
  final public boolean isUserCustomizable()
  {
    return  resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  final public void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, (BooleanUtils.getBoolean(customizable)));
  }


  /**
   * Get Customization Code
   */
  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }


  /**
   * Get Customization ApplicationId
   */
  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


  /**
   * Set Customization Code and Customization ApplicationId
   */
  final public void setCustomization(String customCode, String customAppId)
  {
    // Code and application id are stored as two separate attributes, one after the other.
    setAttributeValue(CUSTOMIZATION_CODE, customCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customAppId);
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
    // Returns false unless the attribute has been set to a true Boolean.
    return (isEnabled == null)? false:isEnabled.booleanValue();
  }


  final public boolean isStandalone()
  {
    Boolean isStandalone = (Boolean)getAttributeValue(STANDALONE);
    // An unset standalone attribute reads as false.
    return (isStandalone == null)? false:isStandalone.booleanValue();
  }

  final public void setStandalone(boolean isStandalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));
  }


  /**
   * Sets text value
   */
  final public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  /**
   * Gets text value
   */
  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  /**
  * Get the Renderer for OASpringboardBean
  */
  protected Renderer getRenderer(RenderingContext arc, UINode node)
  {
    // Rendering is chosen by the springboard helper, so a change to the springboard's output
    // belongs there.
    return ((OASpringboardHelper)getWebBeanInstanceHelper()).getRenderer(arc, node);
  }
}
