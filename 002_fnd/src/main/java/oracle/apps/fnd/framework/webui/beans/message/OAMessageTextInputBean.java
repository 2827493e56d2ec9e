/*
 * Implements an OA framework message text input bean on top of the UIX MessageTextInputBean,
 * sending most framework behaviour through one static OAMessageTextInputHelper that every instance
 * shares. Attribute reads and writes pass through getAttributeValueImpl and setAttributeValue,
 * which give the helper this bean's attribute map; the typed getters and setters store values
 * under attribute keys, with flags kept as "yes"/"no" strings or as Boolean objects. Each child
 * change tells the helper and calls the UIX superclass, and the lifecycle methods processRequest,
 * processFormData, processFormRequest and finalizeRequest hand the page context to the helper.
 * Only the public constructor calls the helper's initialize.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageTextInputHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageTextInputBean;

//==
// Message text input bean for the OA framework.
// Steps followed for creating this OABean:
// a) Extend the JDeveloper generated bean and, implement OAWebBean and OAWebBeanConstants
// b) Add a staticWebBeanHelper to the new class
// c) Override getWebBeanInstanceHelper in the new class
// d) Override the constructor and initialize helper
// e) WebBeanHelper: implement all interface methods using the corresponding helper
//       methods.

//==
public class OAMessageTextInputBean extends MessageTextInputBean
  implements OAWebBeanTextInput, OAWebBeanMessage,OAWebBeanConstants,OAWebBeanClientAction
{

  public static final String RCS_ID = "$Header: OAMessageTextInputBean.java 120.5 2005/06/10 08:37:31 buildsvc noship $";
  /**
   * Runs VersionInfo.recordClassVersion with the header string during static initialization and
   * keeps the returned flag in a public constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.form");

  /**
   * One helper object is shared by all instances, so it must not hold per-bean state; the casts in
   * getValue, setValue, getText, setText and getDefaultValue succeed only while its type is also
   * an OAWebBeanDataAttributeHelper and an OAWebBeanTextInputHelper.
   */
  private static OAMessageTextInputHelper mWebBeanHelper =
    new OAMessageTextInputHelper();

  /**
   * Transient, so it is not kept when the bean is serialized; it stays false until
   * setDeveloperMode copies the flag from a page context.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Created lazily by populatePPRMap, so getPPRMap returns null until the first entry is added.
   */
  private HashMap mBeanMap;
  //========================================================================

  public OAMessageTextInputBean()
  {
    super();
    // The helper is initialized after super() so the UIX base state exists first;
    // "MESSAGE_TEXT_INPUT" is the tag passed to the helper for this bean type.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_TEXT_INPUT");
  }

  /**
   * The argument is ignored; this constructor skips helper initialization, so whoever uses it must
   * do that initialization itself.
   */
  protected OAMessageTextInputBean(boolean dummy)
  {
    super();
  }

  //========================================================================
  /**
   * @return The OA framework specific helper that supports the webbean.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * The method this bean uses to obtain helper functions.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The delegating methods in this class call this method rather than reading the field, so a
    // subclass that overrides it changes the helper for all of them, but not for the static
    // OAWebBeanMessageHelper calls.
    return mWebBeanHelper;
  }
  //========================================================================

  public void setReadOnlyTextArea(boolean readOnly)
  {
    // Only true has an effect, clearing the attribute by storing null; passing false leaves
    // whatever value is already there.
    if(readOnly)
    {
      setAttributeValue(OAWebBeanTextInputHelper.HACK_2669974_ATTR, null);
    }
  }


  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setInvokeFunctionName(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, value);
  }

  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  public void setInvokeFunctionParams(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, value);
  }

  public void populatePPRMap(AttributeKey etAtt,Object etAttVal)
  {
    // Initial capacity of 10; a second put with the same AttributeKey replaces the earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(etAtt,etAttVal);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


  /**
   * Plain pass-through to the UIX lookup by attribute name.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext renderingContext,
                                  String attrName)
  {
    return super.getAttributeValue(renderingContext,attrName);
  }

  /**
   * Convenience methods that wrap direct attribute access
   */
  public final boolean isWrapEnabled()
  {
    // The value is trimmed only for the blank check: null, "" or "  " gives the default true,
    // exactly "yes" gives true, and any other text such as "no" or "Yes" gives false because
    // equals is case-sensitive.
    String isWrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    if(isWrapEnabled!= null && !isWrapEnabled.trim().equals(""))
    {
      return "yes".equals(isWrapEnabled)?true:false;
    }
    else
    {
      return true; // default value of wrap is true
    }
  }

  public final void setWrapEnabled(boolean b)
  {
    // Stored as the string "yes" or "no" so isWrapEnabled can read it back.
    setAttributeValue(WRAP_ENABLED, b?"yes":"no");
  }
  //========================================================================
  public void addIndexedChild(String strNodeName)
  {
    // The helper turns the node name into a child node, and that node is what the superclass adds.
    super.addIndexedChild(getWebBeanInstanceHelper()
      .addIndexedChild(this, strNodeName));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the superclass inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index,child);
  }

  public OAWebBean createLabel( OAWebBean form, String text )
  {
    return  getWebBeanInstanceHelper().createLabel(form, text);
  }

  public OAWebBean createLabel( String text )
  {
    return getWebBeanInstanceHelper().createLabel(this, text);
  }

  public OAWebBean findIndexedChild( OAWebBean root, String name )
  {
    // Ignores this bean and searches the given root's indexed children recursively.
    return root.findIndexedChildRecursive( name);
  }

  public OAWebBean findIndexedChild( String nodeID )
  {
    // Searches only this bean's direct indexed node list; findIndexedChildRecursive passes the
    // same list but lets the helper search deeper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                            nodeID);
  }

  public OAWebBean findChildRecursive(String nodeID)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this,nodeID);
  }

  public OAWebBean findIndexedChildRecursive( String nodeID )
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      getIndexedNodeList(),nodeID);
  }
  //========================================================================
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String moduleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, moduleClass);
  }
  //========================================================================
  public Object getAttributeValueImpl( RenderingContext context,
                                                AttributeKey key,
                                                boolean isSampled)
  {
    // The helper resolves the key against this bean's attribute map; the rendering context and the
    // isSampled flag are passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this,
      getAttributeMap(),key,isSampled);
  }


  //========================================================================

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // value!=null is passed to getAttributeMap, so only a non-null value can cause the map to be
    // created; the helper then stores the key and value in that map.
    getWebBeanInstanceHelper().setAttributeValue( this,
      getAttributeMap(value!=null), key,value);
  }
  //========================================================================

  //*******Controller:ControllerClass ***********************
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }
  //************OAWebBean:CSSClass**********
  public final String getCSSClass()
  {
    // The CSS class is the UIX style class, so setCSSClass and setStyleClass write the same value.
    return this.getStyleClass();
  }

  public final void setCSSClass(String cssClass)
  {
    this.setStyleClass(cssClass);
  }

  //************Data:DataAttributeName**********
  public String getDataAttributeName()
  {
    return  getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  //************Data:VDOName**********
  public String getDataObjectName()
  {
    return   getWebBeanInstanceHelper().getDataObjectName(this);
  }

  //*******Label:Prompt ***********************
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  //************Label:LabelStyleCSSClassName ***************

  // if the label style css class is not set, return the bean style class
  // and if that is not set return null
  public final String getLabelCSSClassName()
  {
    // If LABEL_STYLE_CSS_CLASS is unset, the bean's style class is returned, for example "x" after
    // setCSSClass("x"); if both are unset, the result is null.
    String labelCSS = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if(labelCSS == null)
      return getStyleClass();
    else
      return labelCSS;
  }

  public final void setLabelCSSClassName(String label)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, label);
  }


  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }


  //************TabularFunction*****************
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Reads the attribute through the page's rendering context instead of using the context-free
    // lookup in the overload above.
    return (String) getAttributeValue( pageContext.getRenderingContext(),
                                            TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }

  //************TabularFunctionCurrencyCode*****************
  public final String getTabularFunctionCurrencyCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String currCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currCode);
  }

  //************CurrencyCode*****************
  public final String getCurrencyCode()
  {
    return (String) getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String currCode)
  {
    setAttributeValue(CURRENCY_CODE, currCode);
  }

  //************ExportByViewDefAttrName ************************
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String vdName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, vdName);
  }

  //*************ViewDefBased:viewAttributeName ***********
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  //************ViewDefBased : ViewUsageName************
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String name)
  {
    setAttributeValue(VIEW_USAGE_NAME, name);
  }

  //************UINodeName************
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  //*************ViewDefBased:queryable ***************
  public final boolean isQueryable()
  {
    // Exactly "yes" means true; null or any other value means false, which is unlike
    // isWrapEnabled, where an unset value defaults to true.
    return "yes".equals((String) getAttributeValue(QUERYABLE))?true:false;
  }

  public final void setQueryable(boolean b)
  {
    setAttributeValue(QUERYABLE, b?"yes":"no");
  }

  //************ViewDefBased: sortable ************
  public final boolean isSortable()
  {
    return "yes".equals((String) getAttributeValue(SORTABLE))?true:false;
  }

  public final void setSortable(boolean bSortable)
  {
    setAttributeValue(SORTABLE, bSortable?"yes":"no");
  }

  //************ViewDefBased : SORTBY_ATTRIBUTE_NAME************
  public final String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String name)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, name);
  }

  //************LifeCycle************
  public void processRequest(OAPageContext pageContext)
  {
    // The four lifecycle methods below contain no logic of their own and pass the page context and
    // this bean to the shared helper.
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

  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child is still at index, before the superclass removes and
    // returns it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode newChild)
  {
    // Unlike add and remove, the superclass replaces the child first, and the helper is called
    // afterwards with the new child already in place.
    super.replaceIndexedChild(index,newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  public void clearIndexedChildren()
  {
    // The helper is called before the superclass empties the indexed list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String childName, UINode child)
  {
    // The helper sees the named child before the superclass stores it under childName.
    getWebBeanInstanceHelper().setNamedChild( this, childName, child);
    super.setNamedChild(childName,child);
  }

  // developer mode
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag once; later changes to the page context are not reflected
    // until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // The setter stores a Boolean, so the cast holds for values written by this class;
    // resolveBoolean turns the result into a primitive.
    return
      resolveBoolean((Boolean)this.getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
     setAttributeValue(USER_CUSTOMIZABLE,
                           BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)this.getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode,
                                          String customizationApplId)
  {
    // The code and the application id are always set together; there is no setter for only one of
    // them.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplId);
  }

  public final String getDataType()
  {
    return (String)this.getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // The value comes from the helper's data-attribute logic, not from a single attribute of this
    // bean.
    return ((OAWebBeanDataAttributeHelper)
                          getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  public void setValue(OAPageContext pageContext, Object pvValue)
  {
    ((OAWebBeanDataAttributeHelper)
      getWebBeanInstanceHelper()).setValue(pageContext, this, pvValue);
  }

  public String getSortableState()
  {
    return(String) this.getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String state)
  {
     setAttributeValue(SORTABLE_STATE,state);
  }

  public int getSortSequence()
  {
    // Unset gives -1; setSortSequence(3) stores an Integer 3 through IntegerUtils, which comes
    // back as 3.
    Integer sortSequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    if(sortSequence == null)
      return -1;
    else
    {
      return sortSequence.intValue();
    }
  }

  public void setSortSequence(int id)
  {
    this.setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(id));
  }

  // Timezone specific methods
  public int getTimezoneId()
  {
    // Returns -1 when unset, so an explicit setTimezoneId(-1) reads back the same as no timezone
    // id.
    Integer tzId =(Integer)getAttributeValue(TIMEZONE_ID);
    if(tzId!= null)
    {
      return tzId.intValue();
    }
    else
    {
      return -1;
    }
  }

  public void setTimezoneId(int tzId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tzId));
  }

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String tzName)
  {
    setAttributeValue(TIMEZONE_CODE, tzName);
  }

  public String getText(OAPageContext pageContext)
  {
    return ((OAWebBeanTextInputHelper)
              getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String pvValue)
  {
    ((OAWebBeanTextInputHelper)
      getWebBeanInstanceHelper()).setText(pageContext, this, pvValue);
  }

  public String getDefaultValue()
  {
    // The read goes through the helper, while setDefaultValue below writes DEFAULT_VALUE directly.
    return ((OAWebBeanTextInputHelper)
              getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  public void setDefaultValue(String value)
  {
    setAttributeValue(DEFAULT_VALUE, value);
  }

  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    // Stored as a Boolean object from BooleanUtils, in the same way as USER_CUSTOMIZABLE and
    // SERVER_UNVALIDATED_ATTR.
    setAttributeValue(WARN_ABOUT_CHANGES,
                          BooleanUtils.getBoolean(warnAboutChanges));
  }

  // Long tip methods delegate to OAWebBeanMessageHelper
  public final void setLongTip(OAPageContext pageContext, String shortTip, int longTipResId)
  {
    // The long tip methods call OAWebBeanMessageHelper statically, so they do not depend on
    // getWebBeanInstanceHelper.
    OAWebBeanMessageHelper.setLongTip(pageContext, this, shortTip, longTipResId);
  }

  public void setLongTip(OAPageContext pageContext, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip);
  }

  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage webBeanMessage, String shortTip, String longTip)
  {
    // Acts on the webBeanMessage argument, not on this bean; removeLongTip with a message argument
    // works the same way.
    OAWebBeanMessageHelper.setLongTip(pageContext, webBeanMessage, shortTip, longTip);
  }

  public final void setLongTip(OAPageContext pageContext, String shortTip, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, shortTip, longTip);
  }

  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage webBeanMessage)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, webBeanMessage);
  }

  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

  // Sets an action to be fired on submit
  public void setFireActionForSubmit(String fireAction,
                         Hashtable formFields, Hashtable otherParams,
                         boolean setAsMap)
  {
    // The four-argument form uses makeServerCall = true.
    setFireActionForSubmit(fireAction, formFields, otherParams,
                                               setAsMap, true);
  }

  public void setFireActionForSubmit(String fireAction,
                         Hashtable formFields,
                         Hashtable otherParams,
                         boolean setAsMap, boolean makeServerCall)
  {
    // All arguments, including setAsMap and makeServerCall, go to the helper unchanged along with
    // this bean.
    getWebBeanInstanceHelper().setFireActionForSubmit(this,
                                 fireAction, formFields, otherParams,
                                 setAsMap, makeServerCall);
  }

  // Extra methods for controlling Server Side Validation
  public final void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR,
                          BooleanUtils.getBoolean(serverUnvalidated));
  }

  public final boolean isServerUnvalidated()
  {
    // An unset attribute reads as false, the same as an explicit setServerUnvalidated(false).
    Boolean b = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    if(b==null)
       return false;
    else
      return b.booleanValue();
  }

  public void setDataAlignment(String isRTL)
  {
    // The isRTL string is stored unchanged as the DATA_ALIGN_FORMAT attribute.
    setAttributeValue(DATA_ALIGN_FORMAT, isRTL);
  }

  // Sets the Date Format Tip on the labels of a Date Field
  public void setDateTip(OAPageContext pageContext)
  {
    // The helper reads what it needs from the page context and applies the date format tip to this
    // bean.
    OAWebBeanMessageHelper.setDateTip(pageContext, this);
  }
}
