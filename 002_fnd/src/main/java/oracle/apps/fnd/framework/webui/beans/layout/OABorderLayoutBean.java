/*
 * A border-layout web bean that hands child management, attribute storage and each request phase
 * to one static helper, while keeping the inherited layout's child lists in step with it. Every
 * typed setter here stores through the overridden setAttributeValue, so all values pass through
 * the helper along with the bean's attribute map; the getters cast what comes back. Boolean flags
 * use two forms, "yes"/"no" strings or Boolean objects, each with its own default when unset. The
 * public constructor registers the bean with the helper; the protected one does not. On a PPR
 * request, form request handling stops early for beans whose node name is absent from a
 * session-held path string.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABorderLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.BorderLayoutBean;

public class OABorderLayoutBean extends BorderLayoutBean implements OAWebBeanContainer,
  OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OABorderLayoutBean.java 120.5 2005/06/07 15:30:38 builduser noship $";
  /**
   * Evaluated once during static initialization, so the version registration runs as soon as the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * Static, so every instance and every caller of getHelper share this one helper object; the bean
   * itself is passed as an argument on each call.
   */
  private static OABorderLayoutHelper mWebBeanHelper = new OABorderLayoutHelper();
  /**
   * Transient, so it is left out of Java serialization and reads false after deserialization until
   * setDeveloperMode runs again.
   */
  private transient boolean           mDeveloperMode = false;
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap can return null.
   */
  private HashMap 					  mBeanMap;

  public OABorderLayoutBean()
  {
    // Registers this bean with the helper under the type name "BORDER_LAYOUT_BEAN"; subclasses
    // that use the protected constructor skip this step.
    getWebBeanInstanceHelper().initialize(this, "BORDER_LAYOUT_BEAN");
  }

  /**
   * Creates the bean without initializing it through the helper.
   */
  protected OABorderLayoutBean(boolean Dummy)
  {
  }

  public static OAWebBeanHelper getHelper() 
  {
    return mWebBeanHelper;
  }
    
  /**
   * All helper calls below go through this method rather than the static field, so a subclass
   * overriding it redirects child, attribute and lifecycle handling to another helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey inKey, Object value) 
  {
    if( mBeanMap == null)
    {
    	// Built on the first put with an initial capacity of 10; a later put with the same key
    	// replaces the earlier value.
    	mBeanMap = new HashMap(10);
    }
    mBeanMap.put(inKey, value);
  }

  public HashMap getPPRMap()
  {
  	return mBeanMap;
  }

  public Object getAttributeValue(String inAttrName)
  {
    return super.getAttributeValue(inAttrName);
  }

  public Object getAttributeValue(RenderingContext inContext, String inAttrName)
  {
    return super.getAttributeValue(inContext, inAttrName);
  }

  public final boolean isWrapEnabled()
  {
    String s = (String) this.getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);
    // Unset, null or blank values default to true. Otherwise only the exact string "yes" gives
    // true, so "YES" or " yes " gives false.
    if ((s != null) && (!(s.trim().equals("")))) 
    {
      if ("yes".equals(s)) 
      {
        return true;
      } 
      else 
      {
        return false;
      }
    }
    return true;
  }

  public final void setWrapEnabled(boolean booleanValue) 
  {
    // Stored as the "yes"/"no" strings that isWrapEnabled compares against.
    this.setAttributeValue(OAWebBeanConstants.WRAP_ENABLED, ((booleanValue) ? "yes" : "no"));
  }

  public void addIndexedChild(String inUINodeName)
  {
    // The helper turns the name into a node, and that node is then appended to the inherited child
    // list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, inUINodeName));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the inherited list changes.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int inIndex, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, inIndex, child);
    super.addIndexedChild(inIndex, child);
  }

  public OAWebBean createLabel(OAWebBean inParent, String labelValue)
  {
    return getWebBeanInstanceHelper().createLabel(inParent, labelValue);
  }

  public OAWebBean createLabel(String labelValue) 
  { 
    return getWebBeanInstanceHelper().createLabel(this, labelValue); 
  }

  public OAWebBean findIndexedChild(OAWebBean inParent, String inNodeName)
  {
    // Ignores this bean and searches inParent recursively, through inParent's own method.
    return inParent.findIndexedChildRecursive(inNodeName);
  }

  public OAWebBean findIndexedChild(String inNodeName)
  {
    // Works from this bean's indexed node list, whereas findChildRecursive hands the whole bean to
    // the helper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), inNodeName);
  }

  public OAWebBean findChildRecursive(String inNodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, inNodeName);
  }

  public OAWebBean findIndexedChildRecursive(String inNodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), inNodeName);
  }

  public final String getApplicationModuleClass()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String string)
  {
    this.setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, string);
  }

  public Object getAttributeValueImpl(RenderingContext inContext, AttributeKey key, boolean refer)
  {
    // The bean's attribute map and the refer flag are passed through, so the helper decides how
    // each key is resolved.
    return getWebBeanInstanceHelper().getAttributeValueImpl(inContext, this, getAttributeMap(),
                                                            key, refer);
  }

  public void setAttributeValue(AttributeKey inKey, Object inValue)
  {
    // Passes true only for a non-null value, so storing null does not ask for an attribute map to
    // be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(inValue != null), inKey,
                                                 inValue);
  }

  public final String getControllerClass()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  public final void setControllerClass(String string)
  {
    this.setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, string);
  }

  public final String getCSSClass()
  {
    return this.getStyleClass();
  }

  public final void setCSSClass(String cssClass) 
  {
    this.setStyleClass(cssClass);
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
    return (String) this.getAttributeValue(OAWebBeanConstants.PROMPT_ATTR);
  }

  public final void setLabel(String px)
  {
    this.setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, px);
  }

  public final String getLabelCSSClassName()
  {
    String cstyle = (String) this.getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);
    // Falls back to the general style class when no label class is set, so setCSSClass alone also
    // styles the label.
    return ((cstyle == null) ? this.getStyleClass() : cstyle);
  }

  public final void setLabelCSSClassName(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, stringValue);
  }

  public final String getRequired()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.REQUIRED_ATTR);
  }

  public final void setRequired(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.REQUIRED_ATTR, stringValue);
  }

  public final String getStyle()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, stringValue);
  }

  public final String getExportByViewAttrName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME, stringValue);
  }

  public final String getViewAttributeName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, stringValue);
  }

  public final String getViewUsageName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String stringValue)
  {
    this.setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, stringValue);
  }

  public final String getUINodeName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.NAME);
  }

  public final void setUINodeName(String name)
  {
    this.setAttributeValue(OAWebBeanConstants.NAME, name);
  }

  public final boolean isQueryable()
  {
    // Unlike isWrapEnabled, an unset value means false; only "yes" counts as true.
    return "yes".equals((String) this.getAttributeValue(OAWebBeanConstants.QUERYABLE));
  }

  public final void setQueryable(boolean queryableFlag)
  {
    this.setAttributeValue(OAWebBeanConstants.QUERYABLE, 
    					  ((queryableFlag) ? "yes" : "no"));
  }

  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset or anything other than "yes" means false.
    return "yes".equals((String)this.getAttributeValue(OAWebBeanConstants.SORTABLE));
  }

  public final void setSortable(boolean sortableFlag)
  {
    this.setAttributeValue(OAWebBeanConstants.SORTABLE, ((sortableFlag) ? "yes" : "no"));
  }

  public void processRequest(OAPageContext ctx) 
  {
    getWebBeanInstanceHelper().processRequest(ctx, this);
  }

  public void processFormData(OAPageContext ctx)
  {
    getWebBeanInstanceHelper().processFormData(ctx, this);
  }
 
  public void processFormRequest(OAPageContext ctx)
  {
    // On a PPR request, skip beans that are not on the PPR path.
    if(ctx.isPPRRequest())
    {
     // The path string is read from the session on each call; when it is absent, the bean is
     // processed as usual.
     String pprPathMap = (String)ctx.getSessionValue("PPRPathMap");
     if(pprPathMap != null)
     {
		// The name is wrapped in colons so only whole entries match: with ":hdr:body:", "body" is
		// found but "bod" is not, and the first and last entries need the surrounding colons too.
		if(pprPathMap.indexOf(":"+getUINodeName()+":") < 0)
		{
		 pprPathMap = null;
		 return;
		}    	
     }
    }
    // Reached on every non-PPR request and by beans whose name is on the path.
    getWebBeanInstanceHelper().processFormRequest(ctx, this);
  }

  public void finalizeRequest(OAPageContext ctx) 
  {
    getWebBeanInstanceHelper().finalizeRequest(ctx, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper sees the index before the child is removed, so the index still points at the
    // child about to go; the inherited call returns that removed node.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode uiChild)
  {
    super.replaceIndexedChild(index, uiChild);
    // Here the inherited list is updated first and the helper is told afterwards, the reverse of
    // the add and remove order.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, uiChild);
  }
   
  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist, then the inherited list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
    
  public void setNamedChild(String inSlot, UINode inValue) 
  {	
    // The helper is told about the slot before the inherited slot is overwritten.
    getWebBeanInstanceHelper().setNamedChild(this, inSlot, inValue);
    super.setNamedChild(inSlot, inValue); 
  }

  public final boolean isDeveloperMode() 
  {
    return mDeveloperMode;
  }
    
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time; later changes to the context are not seen until
    // this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    Boolean booleanValue = (Boolean)this.getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE);
    // Stored as a Boolean object rather than a "yes"/"no" string and resolved through the
    // inherited resolveBoolean.
    return resolveBoolean(booleanValue);
  }
    
  public final void setUserCustomizable(boolean booleanValue)
  {
    // The primitive is converted to a Boolean, matching the cast in isUserCustomizable.
    this.setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE, BooleanUtils.getBoolean(booleanValue));
  }

  public final String getCustomizationCode()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * The code and application id are stored as two separate attributes, each read back by its own
   * getter.
   */
  public final void setCustomization(String customizationCode, String applicationId)
  {
    this.setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, customizationCode);
    this.setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, applicationId);
  } 

  public final String getApplicationModuleDefinitionName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) this.getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String adName) 
  {
    this.setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME, adName);
  }

  public final void setApplicationModuleUsageName(String amUsageName) 
  {
    this.setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME, amUsageName);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean booleanValue = (Boolean)getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
    // Read as a Boolean; unset means false.
    return ((booleanValue == null) ?  false : booleanValue.booleanValue());   
  }


  public final boolean isStandalone()
  {
    Boolean booleanValue = (Boolean)this.getAttributeValue(OAWebBeanConstants.STANDALONE);
    // Unset means false, and setStandalone stores a Boolean to match this cast.
    return ((booleanValue == null) ?  false : booleanValue.booleanValue());
  }

  public final void setStandalone(boolean booleanValue)
  {
    this.setAttributeValue(OAWebBeanConstants.STANDALONE, BooleanUtils.getBoolean(booleanValue));
  }

  public final void setText(String text)
  {
	// Goes through the overridden setAttributeValue, so the text passes through the helper like
	// every other setter.
	setAttributeValue(TEXT_ATTR,text);
  }
	  
 public final String getText()
 {
	return (String)this.getAttributeValue(TEXT_ATTR);
 }
}
