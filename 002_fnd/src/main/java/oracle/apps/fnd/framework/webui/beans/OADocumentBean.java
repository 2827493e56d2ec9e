package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADocumentHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.DocumentBean;

public class OADocumentBean extends DocumentBean implements OAWebBean, 
                                                             OAWebBeanConstants
{
	public static final String RCS_ID = "$Header: OADocumentBean.java 120.2 2005/06/02 19:21:27 buildbot noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
 
  /**
   * One static helper is shared by all document beans, so calls pass this bean in.
   */
  private static OADocumentHelper mWebBeanHelper = new OADocumentHelper();
  /**
   * Being transient, this is not serialized and reads false after deserialization until
   * setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  
  /**
   * Default constructor for an OADocumentBean.
   */
  public OADocumentBean()
  {
    // Registers this bean with the shared helper under the type "DOCUMENT_BEAN".
    getWebBeanInstanceHelper().initialize(this, "DOCUMENT_BEAN");
  }

  /**
   * Empty constructor for the class.
   */
	protected OADocumentBean(boolean shouldRecordVersion)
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

  private HashMap mBeanMap;
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // Created on first use, so getPPRMap returns null until populatePPRMap has been called. A
    // later put for the same key replaces the earlier value.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    
    mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
	{
    return super.getAttributeValue(attrName);
	}
  
  public Object getAttributeValue(RenderingContext ctx, String attrName)
	{
    return super.getAttributeValue(ctx, attrName);
	}

	public final boolean isWrapEnabled()
	{
		String wrap = (String)getAttributeValue(WRAP_ENABLED);
		
		if ((wrap == null) ||
		    wrap.trim().equals(""))
    {
			// Unlike the descriptive flex bean, an unset or blank value here means wrapping is on.
			// Only a non-blank value other than "yes", such as "no", turns it off.
			wrap = "yes";
    }
    
		return "yes".equals(wrap);
	}
    
	public final void setWrapEnabled(boolean newWrap)
	{
    // Stored as the strings "yes"/"no" because isWrapEnabled compares against "yes".
    setAttributeValue(WRAP_ENABLED, newWrap ? "yes" : "no");
	}
    
  // Overriding addIndexedChild because we need to do some bookkeeping
  // stuff here.
  public void addIndexedChild(String id)
  {
		// The id handed to the superclass is whatever the helper returns for the given id.
		super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, id));
  }

  // Lets the helper track the child before it is added.
	public void addIndexedChild(int i, UINode uinode)
	{
		getWebBeanInstanceHelper().addIndexedChild(this, i, uinode);
		super.addIndexedChild(i, uinode);    
	}

  // Lets the helper track the child before it is added.
	public void addIndexedChild(UINode node)
	{
    getWebBeanInstanceHelper().addIndexedChild(this, node);
		super.addIndexedChild(node);
  }
  
	public OAWebBean createLabel(OAWebBean webbean, String dataAttributeName)
	{
		return getWebBeanInstanceHelper().createLabel(webbean, dataAttributeName);
	}
  
	public OAWebBean createLabel(String dataAttributeName)
	{
		return getWebBeanInstanceHelper().createLabel(this, dataAttributeName);
	}
  
  public OAWebBean findIndexedChild(OAWebBean webbean, String s)
  {
		// Searches the given bean recursively, not this bean's own child list.
		return webbean.findIndexedChildRecursive(s);
  }

	public OAWebBean findIndexedChild(String s)
	{
		return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), s);
	}

 
  public OAWebBean findChildRecursive(String s)
  {
		return getWebBeanInstanceHelper().findChildRecursive(this, s);
  }

 
  
  public OAWebBean findIndexedChildRecursive(String s)
  {
		return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), s);
  }
 
  public final String getApplicationModuleClass()
	{
		return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
	}

	public final void setApplicationModuleClass(String amClassName)
	{
		setAttributeValue(APPLICATION_MODULE_CLASS, amClassName);
  }  

  public Object getAttributeValueImpl(RenderingContext ctx, AttributeKey key, boolean doLookup)
	{
		// All attribute reads go through the helper together with this bean's attribute map.
		return getWebBeanInstanceHelper().getAttributeValueImpl(ctx, this, getAttributeMap(), key, doLookup);
	}

  // attribute values are stored through the helper
  public void setAttributeValue(AttributeKey key, Object value)
	{
		getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }
  
  public final String getControllerClass()
	{    
    return(String)getAttributeValue(CONTROLLER_CLASS);
	}

	public final void setControllerClass(String controllerClassName)
	{    
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }  

	public final void setCSSClass(String s)
	{
    // Don't need one of these
	}

	public final String getCSSClass()
	{
    // Don't need one of these
		return null;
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
  
	public final void setLabel(String s)
	{
		setAttributeValue(PROMPT_ATTR, s);
	}

	public final String getLabelCSSClassName()
	{
    String retString = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (retString == null)
    {
      // Falls back to getStyleClass, which in this class always returns null, so an unset label
      // class yields null.
      retString = getStyleClass();
    }

		return retString;
	}

	public final void setLabelCSSClassName(String s)
	{
		setAttributeValue(LABEL_STYLE_CSS_CLASS, s);
	}

	public final String getRequired()
	{
		return (String)getAttributeValue(REQUIRED_ATTR);
	}
  
	public final void setRequired(String s)
	{
		setAttributeValue(REQUIRED_ATTR, s);
	}
  
	public final String getStyle()
	{
		return (String)getAttributeValue(STYLE);
	}
  
	public final String getTabularFunctionCode()
	{
		return (String)getAttributeValue(TABULAR_FUNCTION);
	}
  
	public final void setTabularFunctionCode(String s)
	{
		setAttributeValue(TABULAR_FUNCTION, s);
	}
  
	public final String getExportByViewAttrName()
	{
		return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
	}
  
	public final void setExportByViewAttrName(String s)
	{
		setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, s);
	}
  
	public final String getViewAttributeName()
	{
		return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
	}
  
	public final void setViewAttributeName(String s)
	{
		setAttributeValue(VIEW_ATTRIBUTE_NAME, s);
	}
  
	public final String getViewUsageName()
	{
		return (String)getAttributeValue(VIEW_USAGE_NAME);
	}
  
	public final void setViewUsageName(String s)
	{
		setAttributeValue(VIEW_USAGE_NAME, s);
	}
  
	public final String getUINodeName()
	{
		return (String)getAttributeValue(NAME);
	}
  
	public final void setUINodeName(String s)
	{
		setAttributeValue(NAME, s);
	}

  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts, so an unset attribute means not queryable. The same
    // applies to isSortable.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }


  public void processRequest(
    OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(
    OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


	public UINode removeIndexedChild(int i)
	{
		// The helper is told first, while index i still refers to the child being removed.
		getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
	}  

	public void replaceIndexedChild(int i, UINode uinode)
	{
    super.replaceIndexedChild(i, uinode);
    // Here the helper is told after the replacement, so index i already holds uinode.
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uinode);
  }


	public void clearIndexedChildren()
	{
    // The helper sees the children before they are cleared.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

	public void setNamedChild(String s, UINode uinode)
	{
    getWebBeanInstanceHelper().setNamedChild(this, s, uinode);
    super.setNamedChild(s, uinode);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Captured from the page context at call time. isDeveloperMode returns false until this has
    // been called.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

	public void setID(String id)
	{
		// ignore the ID, no ID on the document.
	}

	/**
	 * Event and style attributes are not kept on the document: these setters discard their value
	 * and the getters always return null.
	 */
	public String getShortDesc()
	{
		return null;
	}
	

	public void setShortDesc(String s)
	{
	}
  

	public void setStyleClass(String s)
	{
	}
  

	public String getStyleClass()
	{
		return null;
	}
  
	public void setOnClick(String s)
	{
	}
  
	public String getOnClick()
	{
		return null;
	}
  
	public void setOnDoubleClick(String s)
	{
	}
  
	public String getOnDoubleClick()
	{
		return null;
	}
  
	public void setOnMouseDown(String s)
	{
	}
  
	public String getOnMouseDown()
	{
		return null;
	}
  
	public void setOnMouseUp(String s)
	{
	}
  
	public String getOnMouseUp()
	{
		return null;
	}
  
	public void setOnMouseOver(String s)
	{
	}
  
	public String getOnMouseOver()
	{
		return null;
	}

	public void setOnMouseMove(String s)
	{
  }
  
	public String getOnMouseMove()
	{
		return null;
	}
  
	public void setOnMouseOut(String s)
	{
	}
  
	public String getOnMouseOut()
	{
		return null;
	}
	
	public void setOnKeyPress(String s)
	{
	}
	  
	public String getOnKeyPress()
	{
		return null;
	}
	
	public void setOnKeyDown(String s)
	{
	}
	  
	public String getOnKeyDown()
	{
		return null;
	}
	
	public void setOnKeyUp(String s)
	{
	}
	  
	public String getOnKeyUp()
	{
		return null;
	}	
}
