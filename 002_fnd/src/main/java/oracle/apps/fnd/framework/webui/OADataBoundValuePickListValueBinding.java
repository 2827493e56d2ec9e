/*
 * Supplies the list value for a pick-list or choice bean that picks its attributes from existing
 * beans: getValue reads the bean's list value attribute from the current row and returns it
 * through convertValue. getViewName and getViewAttributeName report which view usage and attribute
 * back that binding. The view name prefers the name of the live view object held by the bean's
 * named data object, and falls back to the bean's configured pick-list view usage name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ComponentObject;

/**
 * OADataBoundValuePickListValueBinding is used to provide value binding for
 * OAPickList or OAChoiceBean which picks attributes from existing beans.
 * Under this case, list value is specified using listValueAttribute attribute.
 */
class OADataBoundValuePickListValueBinding extends OADataBoundValue 
{
  static public final String RCS_ID = 
    "$Header: OADataBoundValuePickListValueBinding.java 120.1 2005/06/02 18:29:38 atgops1 noship $";

  static public final boolean RCS_ID_RECORDED = 
                               VersionInfo.recordClassVersion(RCS_ID, 
                                                               "oracle.apps.fnd.framework.webui");
  /**
   * Constructor for OADataBoundValuePickListValueBinding.
   */  
  public OADataBoundValuePickListValueBinding(
    OAWebBeanPickList choiceWebBean)
  {
    super(choiceWebBean);
  }

  /**
   * Default Implementation of the abstract getValue() method of the 
   * DataBoundValue class.
   */  
  public Object getValue(RenderingContext context)
  {
    // Without a rendering context there is no current row to read, so nothing is bound.
    if (context == null)
      return null;

    Object result = null;
    OAWebBeanPickList webBean = (OAWebBeanPickList)mOAWebBean;

    String displayAttribute = 
      webBean.getListDisplayAttribute();
    String valueAttribute = 
      webBean.getListValueAttribute();

    // Both the display and the value attribute must be non-empty, even though only the value
    // attribute is read below; otherwise null is returned.
    if (displayAttribute == null || "".equals(displayAttribute) || 
        valueAttribute == null || "".equals(valueAttribute))
      return result;

    DataObject inputData = context.getCurrentDataObject();

    if (inputData != null)
    {
      // Convert the selected list value.
      Object choiceValue = inputData.selectValue(context, valueAttribute);

      // Conversion goes through the overridable convertValue, so a subclass override changes the
      // bound value here.
      result = convertValue(context, choiceValue);
    }

    return result;
  }

  /**
   * Get the view object name.
   */
  public String  getViewName(
    OAPageContext pageContext)
  {
    String   viewUsageName     = null;
    String   VODataObjectName  = null;
    Object  voViewObject = null ;

    VODataObjectName = OAWebBeanPickListHelper.getVODataObjectName(mOAWebBean);

    // If there is no data object name, the configured usage name is returned directly, without
    // touching the page context.
    if(VODataObjectName == null)
    {
      viewUsageName = 
        ((OAWebBeanPickList)mOAWebBean).getPickListViewUsageName();
      return viewUsageName;
    }

    // The named data object must be an OADictionaryDataViewObject for this cast to succeed.
    OADictionaryDataViewObject voData = (OADictionaryDataViewObject)
      pageContext.getNamedDataObject(VODataObjectName);
    if(voData != null )
    {
      // The live view object's name wins; the configured usage name is used only when the view
      // object or its data object is absent.
      voViewObject = voData.mViewObject;
      if(voViewObject != null)
        viewUsageName = 
          ((ComponentObject)voViewObject).getName();
      else
     viewUsageName = 
     ((OAWebBeanPickList)mOAWebBean).getPickListViewUsageName();

    }
    else
    {
     viewUsageName = 
     ((OAWebBeanPickList)mOAWebBean).getPickListViewUsageName();
    }
    return viewUsageName;
  }

  /**
   * Get the view attribute name.
   */
  public String getViewAttributeName(
    OAPageContext pageContext)
  {
    String viewAttributeName = null;

    // This is the same attribute that getValue selects from the current row.
    viewAttributeName = 
      ((OAWebBeanPickList)mOAWebBean).getListValueAttribute();

    return viewAttributeName;
  }
}
