/*
 * Root document bean that makes the toolkit's DocumentBean behave as an OA web bean. It sends
 * child bookkeeping, attribute storage and the request lifecycle (processRequest, processFormData,
 * processFormRequest, finalizeRequest) to one static helper shared by all instances, always
 * passing the bean itself. Child changes call the helper and the superclass in a fixed order:
 * helper first for add, remove, clear and named children, but superclass first for replace. The
 * bean also keeps a lazily created map of partial-page-rendering values and a transient
 * developer-mode flag. Identity, styling and event-handler members are empty, and their getters
 * return null, so a document carries none of them.
 */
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
   * One shared helper for every document bean; per-bean state stays on the bean, which is passed
   * in each call.
   */
  private static OADocumentHelper mWebBeanHelper = new OADocumentHelper();
  /**
   * Being transient, it is not serialized and reads false again after deserialization until
   * setDeveloperMode is called.
   */
  private transient boolean mDeveloperMode = false;
  
  /**
   * Default constructor for an OADocumentBean.
   */
  public OADocumentBean()
  {
    // Each new bean is registered with the shared helper under the "DOCUMENT_BEAN" name.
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

  /**
   * Stays null until the first populatePPRMap call, so getPPRMap returns null for a bean that
   * never had a value added.
   */
  private HashMap mBeanMap;
  public void populatePPRMap(AttributeKey key, Object value)
  {
    if(mBeanMap == null)
    {
      // The initial capacity of 10 is only a sizing hint; the map grows as needed.
      mBeanMap = new HashMap(10);
    }
    
    // Putting the same key again replaces the earlier value.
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
			// A missing or blank value counts as "yes", so wrapping is on by default; only an
			// explicit non-"yes" value such as "no" turns it off.
			wrap = "yes";
    }
    
		return "yes".equals(wrap);
	}
    
	public final void setWrapEnabled(boolean newWrap)
	{
    // Stored as the text "yes" or "no", which isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, newWrap ? "yes" : "no");
	}
    
  // Overriding addIndexedChild because we need to do some bookkeeping
  // stuff here.
  public void addIndexedChild(String id)
  {
		// The helper may return a different id, and it is that returned id, not the argument,
		// which the superclass adds.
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
  
  public OAWebBean findIndexedChild(OAWebBean webbean, String name)
  {
		// Ignores this bean entirely and searches the given bean's subtree through its own
		// recursive lookup.
		return webbean.findIndexedChildRecursive(name);
  }

	public OAWebBean findIndexedChild(String name)
	{
		// Searches only this bean's direct indexed children; findIndexedChildRecursive below
		// descends further.
		return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
	}

 
  public OAWebBean findChildRecursive(String name)
  {
		// Passes the bean itself rather than its indexed node list, unlike the two indexed
		// lookups.
		return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

 
  
  public OAWebBean findIndexedChildRecursive(String name)
  {
		return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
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
		// Every attribute read goes through the helper along with this bean's attribute map, so
		// the helper decides how values are resolved.
		return getWebBeanInstanceHelper().getAttributeValueImpl(ctx, this, getAttributeMap(), key, doLookup);
	}

  // attribute values are stored through the helper
  public void setAttributeValue(AttributeKey key, Object value)
	{
		// The flag passed when fetching the map is true only for a non-null value, so setting null
		// passes false.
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

	/**
	 * Any style class passed here is dropped.
	 */
	public final void setCSSClass(String cssClass)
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
  
	public final void setLabel(String label)
	{
		setAttributeValue(PROMPT_ATTR, label);
	}

	public final String getLabelCSSClassName()
	{
    String retString = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (retString == null)
    {
      // Falls back to getStyleClass, which returns null in this class, so the result is null when
      // no label style is set.
      retString = getStyleClass();
    }

		return retString;
	}

	public final void setLabelCSSClassName(String labelCSSClassName)
	{
		setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
	}

	public final String getRequired()
	{
		return (String)getAttributeValue(REQUIRED_ATTR);
	}
  
	public final void setRequired(String required)
	{
		setAttributeValue(REQUIRED_ATTR, required);
	}
  
	public final String getStyle()
	{
		return (String)getAttributeValue(STYLE);
	}
  
	public final String getTabularFunctionCode()
	{
		return (String)getAttributeValue(TABULAR_FUNCTION);
	}
  
	public final void setTabularFunctionCode(String tabularFunctionCode)
	{
		setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
	}
  
	public final String getExportByViewAttrName()
	{
		return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
	}
  
	public final void setExportByViewAttrName(String exportByViewAttrName)
	{
		setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
	}
  
	public final String getViewAttributeName()
	{
		return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
	}
  
	public final void setViewAttributeName(String viewAttributeName)
	{
		setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
	}
  
	public final String getViewUsageName()
	{
		return (String)getAttributeValue(VIEW_USAGE_NAME);
	}
  
	public final void setViewUsageName(String viewUsageName)
	{
		setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
	}
  
	public final String getUINodeName()
	{
		return (String)getAttributeValue(NAME);
	}
  
	public final void setUINodeName(String uiNodeName)
	{
		setAttributeValue(NAME, uiNodeName);
	}

  public final boolean isQueryable()
  {
    // Only the exact text "yes" counts; an unset value gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    // Stored as "yes" or "no", the same text isQueryable checks.
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset or anything but "yes" gives false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }


  public void processRequest(
    OAPageContext pageContext)
  {
    // Each lifecycle method hands the page context and this bean to the helper and does no work of
    // its own.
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
		// The helper is told first, so the child is still at index i when the helper sees it; the
		// superclass then removes and returns it.
		getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
	}  

	public void replaceIndexedChild(int i, UINode uinode)
	{
    // Replacement happens first, so the helper sees the new node already at index i.
    super.replaceIndexedChild(i, uinode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uinode);
  }


	public void clearIndexedChildren()
	{
    // Helper bookkeeping runs before the superclass empties the child list, while the children are
    // still present.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

	public void setNamedChild(String name, UINode uinode)
	{
    // The helper is told before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }

  public final boolean isDeveloperMode()
  {
    // False until setDeveloperMode has been called on this instance.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's setting at call time; later changes in the context are not picked
    // up until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

	public void setID(String id)
	{
		// ignore the ID, no ID on the document.
	}

	/**
	 * Short description is not kept: the setter below drops its argument.
	 */
	public String getShortDesc()
	{
		return null;
	}
	

	public void setShortDesc(String shortDesc)
	{
	}
  

	public void setStyleClass(String styleClass)
	{
	}
  

	public String getStyleClass()
	{
		return null;
	}
  
	/**
	 * The mouse, click and key handler setters from here on discard their argument and their
	 * getters return null, so no script handlers can be attached to the document this way.
	 */
	public void setOnClick(String onClick)
	{
	}
  
	public String getOnClick()
	{
		return null;
	}
  
	public void setOnDoubleClick(String onDoubleClick)
	{
	}
  
	public String getOnDoubleClick()
	{
		return null;
	}
  
	public void setOnMouseDown(String onMouseDown)
	{
	}
  
	public String getOnMouseDown()
	{
		return null;
	}
  
	public void setOnMouseUp(String onMouseUp)
	{
	}
  
	public String getOnMouseUp()
	{
		return null;
	}
  
	public void setOnMouseOver(String onMouseOver)
	{
	}
  
	public String getOnMouseOver()
	{
		return null;
	}

	public void setOnMouseMove(String onMouseMove)
	{
  }
  
	public String getOnMouseMove()
	{
		return null;
	}
  
	public void setOnMouseOut(String onMouseOut)
	{
	}
  
	public String getOnMouseOut()
	{
		return null;
	}
	
	/**
	 * Key handlers follow the same rule as the mouse handlers: nothing is stored.
	 */
	public void setOnKeyPress(String onKeyPress)
	{
	}
	  
	public String getOnKeyPress()
	{
		return null;
	}
	
	public void setOnKeyDown(String onKeyDown)
	{
	}
	  
	public String getOnKeyDown()
	{
		return null;
	}
	
	public void setOnKeyUp(String onKeyUp)
	{
	}
	  
	public String getOnKeyUp()
	{
		return null;
	}	
}
