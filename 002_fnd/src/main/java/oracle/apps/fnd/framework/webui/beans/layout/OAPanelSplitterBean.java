/*
 * Implements a panel-splitter web bean on top of the UIX PanelSplitterBean. It hands
 * initialization, attribute storage and lookup, child addition and search, and each request phase
 * (processRequest, processFormData, processFormRequest, finalizeRequest, prepareForRendering) to
 * an OAPanelSplitterHelper reached through getWebBeanInstanceHelper. Most properties are typed
 * getters and setters over attribute keys. Boolean flags are stored either as Boolean objects or
 * as "yes"/"no" strings. Content beans are appended to the first or second panel supplied by the
 * superclass. A lazily created map keeps child nodes by attribute key for partial page refresh,
 * and processFormRequest skips the helper on a PPR request unless this bean's name is in the
 * session's PPR path list.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPanelSplitterHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.PanelSplitterBean;

public class OAPanelSplitterBean extends PanelSplitterBean
  implements OAWebBeanConstants, OAWebBeanContainer

{
  public static final String  RCS_ID =
    "$Header: OAPanelSplitterBean.java 120.0.12020000.10 2017/01/30 10:07:41 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Static, so one helper object serves every instance of this class; each helper call receives
   * the bean it works on as an argument.
   */
  private static OAPanelSplitterHelper mWebBeanHelper = new OAPanelSplitterHelper();

  public OAPanelSplitterBean()
  {
    // Registers this bean with the helper under the "PANEL_SPLITTER" type string before any
    // attribute or child is set.
    getWebBeanInstanceHelper().initialize(this, "PANEL_SPLITTER");
  }

  /**
   * Does no helper initialization, unlike the public constructor, so a bean built this way has not
   * been passed to initialize.
   */
  protected OAPanelSplitterBean(boolean initialize)
  {

  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every helper-backed method in this class goes through this method, not the static field. An
   * override must still return an OAPanelSplitterHelper, or the cast in prepareForRendering throws
   * ClassCastException.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Adds the provided child to the first panel of this splitter
   * @param childWebBean
   */
  public void setFirstPanelContent(OAWebBean childWebBean)
  {
    // The panel from the superclass is cast to OAWebBean, so a panel of another node type throws
    // ClassCastException. Each call appends another child rather than replacing the existing
    // content.
    OAWebBean panelBean = (OAWebBean)getFirstPanel();
    panelBean.addIndexedChild(childWebBean);
  }

  public void setSecondPanelContent(OAWebBean childWebBean)
  {
    // Same rules as setFirstPanelContent: the panel is cast to OAWebBean and children accumulate
    // with every call.
    OAWebBean panelBean = (OAWebBean)getSecondPanel();


    panelBean.addIndexedChild(childWebBean);
  }

  public void prepareForRendering(OAPageContext pageContext)
  {
    // Throws ClassCastException if getWebBeanInstanceHelper is overridden to return a helper that
    // is not an OAPanelSplitterHelper.
    OAPanelSplitterHelper helper = (OAPanelSplitterHelper)getWebBeanInstanceHelper();
    helper.prepareForRendering(pageContext, this);
  }

  /**
   * Created on the first populatePPRMap call, so getPPRMap returns null until a child has been
   * recorded.
   */
  private HashMap mBeanMap;
  //Records a child node under its key for later PPR lookups
  public void populatePPRMap(AttributeKey childKey, Object childUINode)
  {
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // A second call with an equal key replaces the node stored for that key.
    mBeanMap.put(childKey, childUINode);
  }
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  // ------------ "public"/"protected" methods from superclass -----------

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext arg0, String attrName)
  {
    return super.getAttributeValue(arg0, attrName);
  }

  public void addIndexedChild (String uinodeName)
  {
    // The helper handles the name first and returns the node that the superclass actually adds,
    // so the two calls must stay in this order.
    UINode nodeString = getWebBeanInstanceHelper().addIndexedChild(this, uinodeName);
    super.addIndexedChild (nodeString);
  }

  public void addIndexedChild (UINode child)
  {
    // The helper is notified before the superclass stores the child, and unlike the String
    // overload the same node goes to both calls.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild (child);
  }

  public void addIndexedChild (int index, UINode child)
  {
    // The index is passed unchanged to the helper and then to the superclass insert, so both see
    // the same position.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild (index, child);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String childName)
  {
    // Does not look at this bean at all; it searches the given parent's indexed children
    // recursively by name.
    return parent.findIndexedChildRecursive(childName);
  }

  public OAWebBean findIndexedChild (String indexedChildName)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexedChildName);
  }

  public OAWebBean findChildRecursive(String childId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childId);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    // A null result means the indexed-list search missed and the general recursive search was
    // tried next, so null is returned only when both fail.
    OAWebBean retChild = getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
    if (retChild != null)
    {
      return retChild;
    }

    return findChildRecursive(id);
  }

  public final java.lang.String getApplicationModuleClass()
  {
    return (java.lang.String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(java.lang.String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey attrKey,
                                      boolean isLocal)
  {
    // All attribute reads resolve through the helper, which is given this bean's attribute map and
    // the isLocal flag unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                          this,
                                                          getAttributeMap(),
                                                          attrKey,
                                                          isLocal);
  }

  public void setAttributeValue(
    AttributeKey attrKey, Object value)
  {
    // The attribute map is only created when a non-null value is set
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), attrKey, value);
  }

  public final java.lang.String getControllerClass()
  {
    return (java.lang.String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(java.lang.String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    // Stored as the superclass style class, so setCSSClass and setStyleClass change one shared
    // value.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final java.lang.String getStyle()
  {
    return (java.lang.String) getAttributeValue(STYLE);
  }

  public final String getExportByViewAttrName ()
  {
    return (String)getAttributeValue (EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName (String exportByViewAttrName)
  {
    setAttributeValue (EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }

  public final String getViewAttributeName ()
  {
    return (String)getAttributeValue (VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName (String viewAttrName)
  {
    setAttributeValue (VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  public final String getViewUsageName ()
  {
    return (String)getAttributeValue (VIEW_USAGE_NAME);
  }

  public final void setViewUsageName (String viewUsageName)
  {
    setAttributeValue (VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName ()
  {
    return (String)getAttributeValue (NAME);
  }

  public final void setUINodeName (String nodeName)
  {
    setAttributeValue (NAME, nodeName);
  }

  public void processRequest(OAPageContext oapagecontext)
  {
    getWebBeanInstanceHelper().processRequest(oapagecontext, this);
  }

  public void processFormData(OAPageContext oapagecontext)
  {
    getWebBeanInstanceHelper().processFormData(oapagecontext, this);
  }

  /**
   * Process the form request
   * @param pageContext
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    if (pageContext.isPPRRequest())
    {
      // Read from the session on each PPR request, so the list written by earlier processing
      // decides which beans are processed again.
      String pprPaths = (String)pageContext.getSessionValue ("PPRPathMap");

      if (pprPaths != null)
      //Encapsulate each name with ":" so that a name which is a substring
      //of another name does not match
       {
        // Example: with the stored list ":split1:tab2:", a bean named "split1" finds ":split1:"
        // and continues, while one named "split" looks for ":split:", finds nothing and returns. A
        // bean with no name looks for ":null:".
        if (pprPaths.indexOf (":"+getUINodeName() +":") < 0)
        {
          //do not redo the body
          return;
        }
      }
    }

    // Reached on every non-PPR request, on a PPR request with no stored path list, and when this
    // bean's name is in that list.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Passes the finalize request call on to the helper.
   * @param oapagecontext
   */
  public void finalizeRequest(OAPageContext oapagecontext)
  {
    getWebBeanInstanceHelper().finalizeRequest(oapagecontext, this);
  }

  /**
   * Transient, so after serialization it reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at the time of the call; later changes to the context are not
    // seen.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean( (Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
  }

  public  final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  public  final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public  final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    // The two values are stored as separate attributes, one after the other, with no check that
    // they belong together.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
  }

  public final void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
  }

  /**
   * This method is used to determine whether the addIndexedChild method
   * can be used in the webui modules.
   *
   * @return boolean indicates if the indexed child support is enabled,
   * false when not set
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // An unset attribute counts as disabled.
    return (value == null ? false : value.booleanValue());
  }

  public final boolean isStandalone()
  {
    Boolean retVal = (Boolean) getAttributeValue(STANDALONE);
    return (retVal == null ? false : retVal.booleanValue());
  }

  public final void setStandalone(boolean enable)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(enable));
  }


  // ------------ "public" methods from superclass  -----------
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  public final String getText()
  {
    return (String) getAttributeValue(TEXT_ATTR);
  }

  public boolean isQueryable()
  {
    String queryable = (String) getAttributeValue(QUERYABLE);
    // Only the exact lowercase string "yes" counts as true; null, "Yes" or "no" all give false.
    return "yes".equals( queryable );
  }

  public void setQueryable(boolean value)
  {
    String stringValue = (value) ? "yes" : "no";
    setAttributeValue(QUERYABLE, stringValue );
  }

  public void setSortable(boolean value)
  {
    String stringValue = (value) ? "yes" : "no";
    setAttributeValue(SORTABLE, stringValue);
  }

  public boolean isSortable()
  {
    String sortable = (String) getAttributeValue(SORTABLE);
    return "yes".equals( sortable );
  }

  public boolean isWrapEnabled()
  {
    String enabled = (String) getAttributeValue(WRAP_ENABLED);
    // Unlike queryable and sortable, an unset or blank value defaults to true. For example, "  "
    // trims to "" and gives true, while "no" or "Y" give false.
    return ((enabled==null) || enabled.trim().equals(""))?true:"yes".equals( enabled );
  }

  public void setWrapEnabled(boolean wrapEnabled)
  {
    String stringValue = (wrapEnabled) ? "yes" : "no";
    setAttributeValue(WRAP_ENABLED, stringValue );
  }

  public String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public void setLabelCSSClassName(String label)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, label);
  }

  public String getLabelCSSClassName()
  {
    String label = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the bean's style class when no label class has been set.
    return (label == null)? this.getStyleClass():label;
  }

  public void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public OAWebBean createLabel(OAWebBean labelFor, String labelFor1)
  {
    // The first argument is the bean the label is for; the one-argument overload passes this bean
    // in that place.
    return getWebBeanInstanceHelper().createLabel(labelFor, labelFor1);
  }

  /**
   * Create the label web bean for this bean.
   */
  public OAWebBean createLabel(String labelFor1)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelFor1);
  }

  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String requiredStr)
  {
    setAttributeValue(REQUIRED_ATTR, requiredStr);
  }

  /**
   * Overridden to set the parent on any child that is itself a MutableUINode
   */
  public void setNamedChild(String property, UINode child)
  {
    super.setNamedChild(property, child);

    if (child instanceof MutableUINode)
    {
      ((MutableUINode)child).setAttributeValue(PARENT, this);
    }
  }


}
