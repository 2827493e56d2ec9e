package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ComponentObject;

/**
 * This class implements the OA Framework binding for PickListTextBinding.
 * It returns the display attribute value of the current list data object.
 *
 */
class OADataBoundValuePickListTextBinding extends OADataBoundValue
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListTextBinding.java 120.1 2005/06/02 18:27:27 atgops1 noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValuePickListTextBinding(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * Overriden method that returns the display value of the current data object.
   **/
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    Object retVal = null;
    OAWebBeanPickList bnBean = (OAWebBeanPickList)mOAWebBean;
    String dispAttr = bnBean.getListDisplayAttribute();
    String valueAttr = bnBean.getListValueAttribute();
    // bad metadata? return NULL out.
    if(dispAttr == null || "".equals(dispAttr) ||
       valueAttr == null || "".equals(valueAttr))
    {
      return retVal;
    }

    // The current data object is the list row being rendered, and its display attribute is the
    // result.
    DataObject currDO = context.getCurrentDataObject(); 

    if(currDO == null)
    {
      return retVal;
    }
    Object displayValue = currDO.selectValue(context, dispAttr);
    retVal = convertValue(context, displayValue);
    return retVal;
  }

   /**
   * @param context OAPageContext
   * @return String that indicates the view usage name
   */
  public String getViewName(OAPageContext context)
  {
    // attempt to interrogate any live view objects to get the view usage
    String voDOTok = OAWebBeanPickListHelper.getVODataObjectName(mOAWebBean);

    // A live view object's name is preferred. Without the data object or its view object, the
    // metadata view usage name is used.
    if(voDOTok != null)
    {
      OADictionaryDataViewObject vo = 
        (OADictionaryDataViewObject)context.getNamedDataObject(voDOTok);

      if(vo != null && vo.mViewObject != null)
      {
        //found your viewobject, return it's name.
        return ((ComponentObject)vo.mViewObject).getName();
      }

    }

    //otherwise go with metadata
    return ((OAWebBeanPickList)mOAWebBean).getPickListViewUsageName();
  }

   /**
   * @param context OAPageContext
   * @return String that indicates the view usage attribute name
   */
  public String getViewAttributeName(OAPageContext context)
  {
    // This reports the list display attribute, not the bean's data attribute.
    return ((OAWebBeanPickList)mOAWebBean).getListDisplayAttribute();
  }

}
