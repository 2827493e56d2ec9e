/*
 * Tree child bean, built on the generic base bean with the node name "treeChild", that uses the
 * same delegation pattern as the tree bean but with its own shared helper. The default constructor
 * registers it with that helper as "TREE_CHILD_BEAN". Child insertions, removals and named-child
 * sets notify the helper, attribute reads and writes go through it with the attribute map, and the
 * request-lifecycle calls hand it the page context. One attribute of its own, keyed by
 * TREE_CHILD_PRESENT_VO_ATTR, is read and written as a string. Replacing or clearing indexed
 * children is not overridden here, so those reach the base bean without a helper call.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATreeChildHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class OATreeChildBean extends MarlinBean implements OAWebBean,OAWebBeanConstants
{
  public static final String  RCS_ID="$Header: OATreeChildBean.java 120.5 2005/06/10 09:38:02 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");
  
  /**
   * A single helper instance serves all tree child beans; every delegating method passes this bean
   * so the helper can act on it.
   */
  private static OATreeChildHelper  mWebBeanHelper = 
    new  OATreeChildHelper();
    
  /**
   * Transient: after deserialization it is false until setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode=false;
  /**
   * Null until populatePPRMap first runs; getPPRMap returns null before then.
   */
  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey key, Object objChild) {
    // Built lazily with initial capacity 10; a repeated key overwrites the child stored earlier.
    if(mBeanMap==null)
      mBeanMap=new HashMap(10);
    mBeanMap.put(key, objChild);
  }
  public HashMap getPPRMap() {
    return mBeanMap;
  }

  /**
   * Default constructor
   */
  public OATreeChildBean()
  {
    // The node name is fixed before the helper sees the bean, and initialize then registers it as
    // "TREE_CHILD_BEAN".
    super("treeChild");
    getWebBeanInstanceHelper().initialize(this,"TREE_CHILD_BEAN");
  }
  
  /**
   * Sets the same node name but skips helper initialization; the boolean argument is not read.
   */
  protected OATreeChildBean(boolean makeInstanceVariable)
  {
    super("treeChild");
  }
  
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Delegating methods call this instead of the static field, so overriding it in a subclass
    // reroutes all of them.
    return mWebBeanHelper;
  }

  public String getChildPresentVOAttr()
  {
    // Plain string attribute with no default applied, so an unset value returns null.
    return (String) getAttributeValue(TREE_CHILD_PRESENT_VO_ATTR);
  }

  public void setChildPresentVOAttr(String childVOAttr)
  {
    setAttributeValue(TREE_CHILD_PRESENT_VO_ATTR, childVOAttr);
  }
  
  public final boolean isWrapEnabled()
  {
    // Null or whitespace-only means wrapping is on; otherwise only exact "yes" is true, so "no"
    // and "Yes" both give false.
    String val = (String) getAttributeValue(WRAP_ENABLED);
    
    // default wrapping to true
    if(val == null || val.trim().equals(""))
    {
      return true;
    } 
    
    return "yes".equals(val);
  }
  
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    String val="no";
    if(isWrapEnabled)
     val="yes"; 
       
    setAttributeValue(WRAP_ENABLED,val);
  }

  public void addIndexedChild(String childType)
  {    
    // The helper creates the node from the type string, and the superclass appends what the helper
    // returns.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,childType));
  }
  
  public void addIndexedChild(UINode uiNodeChild)
  {
    // The helper is notified first, while the child list still lacks the new node.
    getWebBeanInstanceHelper().addIndexedChild(this,uiNodeChild);
    super.addIndexedChild(uiNodeChild);
  }
  
  public void addIndexedChild(int i, UINode uiNodeChild)  
  {
    // Same order as the append form, with the index passed to the helper unchanged.
    getWebBeanInstanceHelper().addIndexedChild(this,i, uiNodeChild);
    super.addIndexedChild(i, uiNodeChild);
  }
  
  public OAWebBean createLabel(OAWebBean parent, String textKey)
  {
    return getWebBeanInstanceHelper().createLabel(parent,textKey);
  }
  
  public OAWebBean createLabel(String textKey)
  {
    return getWebBeanInstanceHelper().createLabel(this,textKey);
  }
  
  public OAWebBean findIndexedChild(OAWebBean parent, String targetChildId)
  {
    // Searches the supplied parent's indexed subtree and does not look at this bean at all.
    return parent.findIndexedChildRecursive(targetChildId);
  }
  
  public OAWebBean findIndexedChild(String targetChildId)
  {
    // Hands this bean's indexed node list to the helper's lookup, in contrast to the two-argument
    // form that starts from another parent.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),targetChildId);
  } 
  
  public OAWebBean findChildRecursive(String targetChildId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, targetChildId);
  }
  
  public OAWebBean findIndexedChildRecursive(String targetChildId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),targetChildId);
  }  


  /*-----------------------------------------
    Attribute handlers start
  ------------------------------------------*/

  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }
    
  public final void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,appModuleClass);
  }
  
  public Object getAttributeValueImpl(RenderingContext rc, 
                                      AttributeKey attrKey, boolean isLazy)
  {
    // Reads are resolved by the helper from this bean's attribute map; isLazy is passed through
    // unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc,
                                                            this,getAttributeMap(),
                                                            attrKey,isLazy);
  }
  
  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // getAttributeMap receives true only for a non-null value, so assigning null passes false.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value!= null),
                                                 attrKey, value);
  }
 
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }
  
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS,controllerClass);
  }
  
  /**
   * Custom CSS Class Name of the given control
   */
  public final String getCSSClass()
  {
    // Same value as the base style class, which setCSSClass writes.
    return getStyleClass();
  }
  
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }
  
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  
  /**
  * The label of a given control/bean
  */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }
  
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR,label);
  }
  
  /**
   * Custom style name for the label of this bean
   */
  public final String getLabelCSSClassName()
  {
    String val = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only a null label class falls back to the style class; an empty string set earlier is
    // returned unchanged.
    return val == null ? 
           getStyleClass() : val;
  }
  
  public final void setLabelCSSClassName(String labelCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClass);
  }
  
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }
  
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,required);
  }
  
  /**
   * The style to be applied to the control
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionName)
  {
    setAttributeValue(TABULAR_FUNCTION,tabularFunctionName);
  }
  
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByViewAttrName);
  }
  
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttributeName);
  }
  
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
  
  public final void setViewUsageName(String viewLinkName)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewLinkName);
  }
  
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }
  
  /**
   * Is the bean available for query at runtime?
   */
  public final boolean isQueryable()
  {
    // Unset counts as false, unlike wrapping; only exact "yes" yields true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    // Written as "yes"/"no" so the getter's exact comparison reads it back.
    setAttributeValue(QUERYABLE, queryable?"yes":"no");
  }
  
  /**
   * Is the bean available for sorting at runtime?
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: anything but exact "yes" is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }  
    
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable?"yes":"no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Lifecycle calls are handled entirely by the helper with this bean as the target.
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }
  public UINode removeIndexedChild(int i)
  {
     // The helper runs first, while index i still holds the child about to be removed.
     getWebBeanInstanceHelper().removeIndexedChild(this, i); 
     return super.removeIndexedChild(i);
  }

  public void setNamedChild(String childType, UINode uiNodeChild)
  {
     // The helper sees the call before the superclass stores the node under childType.
     getWebBeanInstanceHelper().setNamedChild(this, childType, uiNodeChild); 
      super.setNamedChild(childType, uiNodeChild);
  }
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Captures the context's flag at this moment, so later changes need another call; pageContext
    // must be non-null.
    mDeveloperMode = pageContext.isDeveloperMode() ;
  }  
}
