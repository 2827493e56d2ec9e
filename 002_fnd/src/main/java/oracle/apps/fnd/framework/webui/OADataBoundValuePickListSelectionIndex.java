package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

/**
 * Returns the index of the pick list option that matches the bean's current
 * value, and holds the logic for determining that value from the source data
 * object or a pending lov update/validation.
 *
 */
class OADataBoundValuePickListSelectionIndex extends OADataBoundValue
{
  public final static String  RCS_ID = "$Header: OADataBoundValuePickListSelectionIndex.java 120.1.12020000.2 2013/03/11 10:32:14 lmodugul ship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValuePickListSelectionIndex(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * Overridable method that returns the data bound value.
   **/
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    Integer retVal = null;

    OAWebBeanPickList bean = (OAWebBeanPickList)mOAWebBean;

    // Without child options the result is null, not -1.
    DataSet childDs = (DataSet)bean.getAttributeValue(context,CHILD_DATA_ATTR);

    if (childDs != null)
    {
      // Here we have to see if the source/webbean attr value matches any of the list values
      Object mVal = getSourceData(context);

      // Values are compared as strings, so Integer 10 and "10" match.
      if (mVal != null)
      {
        String val = mVal.toString();
        int len = childDs.getLength();
        int selectedIndice = -1;

        String valueAttr = bean.getListValueAttribute();

        // The first match wins. Options with a null value are skipped.
        for(int i=0; i<len; i++)
        {
          DataObject item = (DataObject)childDs.getItem(i);
          Object vObj = item.selectValue(context, valueAttr);
          if (vObj == null)
            continue;

          String vStr = vObj.toString();

          if (vStr.equals(val))
          {
            selectedIndice = i;
            break;
          }
        }
        // If no match, then just default to -1 anyway
        retVal = IntegerUtils.getInteger(selectedIndice);
      }
    }

    // Null means no options or no current value. -1 means the value is not in the list.
    return retVal;
  }

  /**
   * Method to determine which data attribute value is valid for the
   * bound WebBean.
   *
   * @param context RenderingContext
   * @return data indicating a data object and attribute
   */
  protected Object getDataObjectFromSource(RenderingContext context)
  {
    OAWebBeanPickList bean = (OAWebBeanPickList)mOAWebBean;
    String beanDoName = bean.getDataObjectName();
    String dataAttrName = bean.getDataAttributeName();
    String beanDefaultValue = bean.getDefaultValue();

    // First check if the current state of the bean implies that we are dealing
    // with rows.
    String underAttachTable = (String)mOAWebBean.getAttributeValue(UNDER_ATTACH_INNER_TABLE);
    DataObject currentDO = context.getCurrentDataObject();
    // Inside an attach inner table, or when there is no current row, the bean's named data object
    // is used.
    if (("Y".equals(underAttachTable)) || (currentDO == null))
    {
      currentDO = context.getDataObject("oracle.apps.fnd.framework", beanDoName);
    }

    Object selectValue = null;
    if (currentDO != null)
    {
      selectValue = currentDO.selectValue(context,dataAttrName);
      // The bean default is used when the row has no value or there is no row at all.
      if (selectValue == null)
      {
        selectValue = beanDefaultValue;
      }
    }
    else
    {
      selectValue = beanDefaultValue;
    }
    return selectValue;

  }

  /**
   * Overridden method that returns the view usage name if defined
   * else returns a null
   */
  public String getViewName(OAPageContext pageContext)
  {
    return ((OAWebBeanPickList)mOAWebBean).getDataObjectName();
  }

  /**
   * Overridden method that returns the view usage attribute name if defined
   * else returns a null
   */
  public String getViewAttributeName(OAPageContext pageContext)
  {
    return ((OAWebBeanPickList)mOAWebBean).getDataAttributeName();
  }

  /*
  * Returns the bean's current value; during an lov update or validation
  * event the lov result for this bean takes precedence.
  */
  Object getSourceData(RenderingContext context)
  { 
    Object mVal = getDataObjectFromSource(context);

    DataObject dataObject = getSource(context);
    OAPageContext pageContext = getOAPageContext(context);


    String event = pageContext.getParameter("event");
    if ((event != null) && ("".equals(event) == false))
    {
      // Only lovUpdate and lovValidate events can replace the row value with the lov result.
      if (("lovUpdate".equals(event) == true) ||
          ("lovValidate".equals(event) == true) )
      {
        String source = 
               pageContext.getParameter("source");
        // Only dictionary row or string sources take the lov result. Any other source keeps its
        // own value.
        if ((dataObject instanceof OADictionaryDataRow) || 
            (dataObject instanceof OADictionaryDataString))
        {
          if ((dataObject instanceof OADictionaryDataRow))
          { 
            // only the row the lov was opened from gets the lov result
            String currentRowIndex = 
                (String)dataObject.selectValue(context, "###VISUALROWINDEX@@@");
            String lovRowIndex = 
                (String)pageContext.getSessionValue(source + ":" + "_lovTableRow");
            if ((lovRowIndex != null) && (currentRowIndex != null) &&
                (lovRowIndex.equals(currentRowIndex)))
            {
              Object tempObj = getResultValueForWebBean(pageContext, source);
              // A null lov result leaves the current value unchanged.
              if (tempObj != null)
              {
                mVal = tempObj;
              }
            }
          }
          else 
          {
            Object tempObj = getResultValueForWebBean(pageContext, source);
            if (tempObj != null)
            {
              mVal = tempObj;
            }
          }
        }
      }
    }
    return mVal;
  }
}
