/*
 * A container web bean that adapts a masonry layout to the page-bean contract by forwarding most
 * work to one static helper. Child adds, removals, replacements and named-child sets are reported
 * to the helper and also applied by the superclass. The request-cycle hooks are handed to the
 * helper, and processFormRequest first filters partial page requests by a session path string.
 * Typed getters and setters store values as attributes, with writes going through
 * setAttributeValue and reads through getAttributeValueImpl, and the helper handles both. Flag
 * attributes are kept either as "yes"/"no" strings or as Boolean objects, and each getter decodes
 * its own form with its own default.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMasonryLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MasonryLayoutBean;

/**
 * OA Framework web bean built on MasonryLayoutBean
 **/

public class OAMasonryLayoutBean extends MasonryLayoutBean implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAMasonryLayoutBean.java 120.0.12020000.2 2019/01/08 16:30:24 devuser noship $";
  /**
   * Runs when the class is initialized, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One instance is shared by every bean of this class. Both accessors below return it.
   */
  static private OAMasonryLayoutHelper mWebBeanHelper = new OAMasonryLayoutHelper();


  // map of ppr attributes
  private HashMap mBeanMap;

  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
    
  // Column counts per device size
  private int laptop1Columns = 0;
  private int laptop2Columns = 0;
  private int ipad1Columns = 0;
  private int ipad2Columns = 0;
  private int phone1Columns = 0;
  private int phone2Columns = 0;

  /**
   * The superclass constructor must finish before the helper initializes this bean under the given
   * tag.
   */
  public OAMasonryLayoutBean()
  {
    super();
    getWebBeanInstanceHelper().initialize(this,"MASONRY_LAYOUT");
  }

  /**
   * The flag's value is never read; only the signature selects this path. The implicit no-argument
   * super() still runs, but helper initialization is skipped.
   */
  protected OAMasonryLayoutBean(boolean lazy)
  {
    // to be used when a sub class calls this API
    // and we don't need any additional work
    // done. The subclass will be responsible
    // for creating any relevant data structures
    // as needed...
  }


  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class calls this method rather than reading the field. A
   * subclass that overrides it therefore redirects all of them at once.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public final String getText(OAPageContext pageContext)
  {
    // The page context is ignored. Because getText() here always returns null, this returns null
    // unless a subclass overrides getText().
    return getText();
  }

  public final void setText(OAPageContext pageContext, String text)
  {
    // The page context is ignored, and the no-argument setText below discards the value.
    setText(text);
  }


  // This allows developers to store thier custom data at a per bean level as part of the HashMap
  public void populatePPRMap(AttributeKey key, Object val)
  {

    // The map is created on first use, so getPPRMap returns null until this has been called once.
    // Putting an existing key replaces its earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, val);
  }

  // This retrieves the map that contains the developer's custom data
  public HashMap getPPRMap()
  {

    // Returns the field itself, not a copy, so changes made by the caller show up in later calls.
    return mBeanMap;


  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext arc, String attrName)
  {
    return super.getAttributeValue(arc, attrName);
  }

  public final boolean isWrapEnabled()
  {
    // An unset or blank value counts as enabled. Otherwise only the exact string "yes" is true, so
    // "YES" or "no" give false.
    String val = (String) getAttributeValue(WRAP_ENABLED);
    if ( (val == null) || (val.trim().equals("")) )
      return true;
    else
      return "yes".equals(val);
  }

  public final void setWrapEnabled(boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
  }


  // does name substitution for any indexedchild that is added
  public void addIndexedChild(String childNodeName)
  {
    // The helper builds the child node from the name given, and only that returned node is
    // added to the superclass.
    UINode nodeName = getWebBeanInstanceHelper().addIndexedChild(this,
                                                                 childNodeName);
    super.addIndexedChild(nodeName);
  }


  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the superclass adds it to the list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int floatMode, UINode child)
  {
    // Same order as the single-argument add, with the float mode passed to both calls.
    getWebBeanInstanceHelper().addIndexedChild(this, floatMode,child);
    super.addIndexedChild(floatMode, child);
  }

  // This method allows the developer to create a label/prompt that can be added
  // as a peer child/sibling. This would be necessary to keeps labels aligned
  // correctly in a layout design.
  public OAWebBean createLabel(OAWebBean webBean, String promp)
  {
    // The label is built for the given bean, which need not be this one.
    return getWebBeanInstanceHelper().createLabel(webBean,promp);
  }

  // This method allows the developer to create a label/prompt that can be added
  // as a peer child/sibling. This would be necessary to keeps labels aligned
  // correctly in a layout design.
  public OAWebBean createLabel(String promp)
  {
    // Same as above, with this bean as the target.
    return getWebBeanInstanceHelper().createLabel(this,promp);
  }

  // The given indexed child is searched and its returned
  // if not found, will return null
  public OAWebBean findIndexedChild(OAWebBean webBean,
                                    String childName)
  {
    // This bean is not consulted; the search runs over the passed bean's subtree, so a null
    // webBean fails with a NullPointerException.
    return webBean.findIndexedChildRecursive(childName);
 }

  // The given indexed child is searched and its returned
  // if not found, will return null
  public OAWebBean findIndexedChild(String childName)
  {
    // Only this bean's indexed node list is handed to the helper, which decides how far to search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),childName);
  }

  // The given indexed child is recursively searched and it's returned
  // if not found, will return null
  public OAWebBean findChildRecursive(String childName)
  {
     return getWebBeanInstanceHelper().findChildRecursive(this,childName);
  }

  // The given named child is recursively searched and it's returned
  // if not found, will return null
  public OAWebBean findIndexedChildRecursive(String childName)
  {
    // Unlike findChildRecursive, this passes the indexed node list rather than the bean itself.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                childName);  }


  // application module class attr methods
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String str)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, str);
  }

  public Object getAttributeValueImpl(RenderingContext arc,
                                      AttributeKey attributeKey,
                                      boolean bGetLiteralValue )
  {
    // All attribute reads in this class end here. The raw attribute map and the literal-value flag
    // are passed to the helper unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(arc,
                                                            this,
                                                            this.getAttributeMap(),
                                                            attributeKey,
                                                            bGetLiteralValue);
  }

  public void setAttributeValue(AttributeKey attributeKey,
                                Object attributeValue )
  {
    // The flag given to getAttributeMap is true only for a non-null value. Storing null passes
    // false.
    boolean modifyAttrMap = attributeValue!=null;
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 this.getAttributeMap(modifyAttrMap),
                                                 attributeKey,
                                                 attributeValue);
  }


  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String str)
  {
    setAttributeValue(CONTROLLER_CLASS, str);
  }

  // same as getStyleClass.
  public final String getCSSClass()
  {
    // The CSS class is just the bean's style class under another name, so both setters write the
    // same value.
    return getStyleClass();
  }

  public final void setCSSClass(String str)
  {
    setStyleClass(str);
  }

  public String getDataAttributeName()
  {
   return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR,label);
  }

  public final String getLabelCSSClassName()
  {
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the bean's own style class when no label class has been set.
    return labelCSSClass == null ? getStyleClass() : labelCSSClass;
  }

  public final void setLabelCSSClassName(String str)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,str);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String req)
  {
    setAttributeValue(REQUIRED_ATTR,req);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION,code);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,attName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,attName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String attName)
  {
    setAttributeValue(VIEW_USAGE_NAME,attName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }

  public final boolean isQueryable()
  {
    String str = (String)getAttributeValue(QUERYABLE);
    // Only an exact "yes" is true; an unset value is false, unlike isWrapEnabled, where unset
    // means true.
    return ("yes".equals(str));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    String str = (String)getAttributeValue(SORTABLE);
    return ("yes".equals(str));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,sortable ? "yes" : "no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    // Non-PPR requests always reach the helper.
    if (pageContext.isPPRRequest())
    {
      // The session value is a string of node names, each wrapped in colons.
      String nodePathMap = (String)pageContext.getSessionValue("PPRPathMap");

      // skip beans that are not on the PPR path
      if (nodePathMap != null)
      {
        // The colons make this an exact-name match. With map ":a:ab:", name "ab" matches and is
        // processed. A name "b" does not match and returns early, whereas a plain indexOf("b")
        // would wrongly match. An unset name is searched as ":null:".
        if (nodePathMap.indexOf(":" + getUINodeName() + ":") <0 )
        {
          return;
        }
      }
    }
    // Reached on non-PPR requests, when no path map is stored, or when this bean's name is on the
    // path.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper runs while the child is still at the index, before the superclass removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // The order is reversed from removal: the superclass replaces first, so the helper sees the
    // new child already in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode entry)
  {
    // The helper is told about the named child before the superclass stores it.
    getWebBeanInstanceHelper().setNamedChild(this, name, entry);
    super.setNamedChild(name,entry);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This is a snapshot of the page context flag and is not refreshed unless called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    Boolean val = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    // Decoded by the inherited resolveBoolean rather than by the null-means-false pattern used by
    // isStandalone.
    return resolveBoolean(val);
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, unlike the "yes"/"no" strings used for queryable and sortable.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applicationId)
  {
    // Both attributes are written on every call, so a null argument overwrites a previous value.
    setAttributeValue(CUSTOMIZATION_CODE,code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,applicationId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String def)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,def);
  }

  public final void setApplicationModuleUsageName(String usage)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME,usage);
  }


  public final boolean isAddIndexedChildrenEnabled()
  {
    // An unset attribute reads as false.
    Boolean val = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    boolean addIndexedChildrenEnabled = false;
    if (val != null) addIndexedChildrenEnabled = val.booleanValue();
    return addIndexedChildrenEnabled;
  }

  public final boolean isStandalone()
  {
    Boolean val = (Boolean)getAttributeValue(STANDALONE);
    boolean isStandalone = false;
    if (val != null) isStandalone = val.booleanValue();
    return isStandalone;
  }

  public final void setStandalone(boolean standalone)
  {
    // Stored as a Boolean, which isStandalone reads back with unset treated as false.
    setAttributeValue(STANDALONE,BooleanUtils.getBoolean(standalone));
  }

  /**
   * Sets the recordHistoryEnabled.
   */
  public final void setRecordHistoryEnabled(boolean enabled)
  {
    setAttributeValue(RECORD_HISTORY_ENABLED,
                      BooleanUtils.getBoolean(enabled));

  }
  /**
   * Returns the recordHistoryEnabled.
   */
  public final boolean isRecordHistoryEnabled()
  {
    // An unset attribute reads as false.
    Boolean val = (Boolean)getAttributeValue(RECORD_HISTORY_ENABLED);
    boolean isRecordHistoryEnabled = false;
    if (val != null) isRecordHistoryEnabled = val.booleanValue();
    return isRecordHistoryEnabled;
  }

  // This bean has no text; getText always returns null.
  public String getText()
  {
    // The page-context overload also returns null, because it forwards here.
    return null;
  }

  /**
   * The value is discarded, so a later getText still returns null.
   */
  public void setText(String text)
  {
    // no-op
  }

}
