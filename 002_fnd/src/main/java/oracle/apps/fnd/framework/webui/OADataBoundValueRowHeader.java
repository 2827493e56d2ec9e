package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 *  This bound value is used to pick up the row header text value for
 *  a OAWebBeanBaseTable.
 *  Since this bound value is mutable, it can be used to set user
 *  defined values to the row header rather than using the input
 *  data object.
 */
class OADataBoundValueRowHeader extends OADataBoundValue 
                                                        implements OAMutableBoundValue
{
  static public final String RCS_ID = 
    "$Header: OADataBoundValueRowHeader.java 120.1 2005/06/02 18:36:20 atgops1 noship $";

  static public final boolean RCS_ID_RECORDED = 
                              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Constructor for OADataBoundValueRowHeader.
   * 
   */  
  public OADataBoundValueRowHeader(OAWebBeanBaseTable baseTableWebBean)
  {
    super(baseTableWebBean);
  }


  /**
   * Sets the user defined row header value.  
   * Only null, DataObjectList and BoundValue values are accepted.
   */  
  public void setValue(RenderingContext context, Object value)
  {
    // Values of any other type are silently ignored.
    if(value == null ||
      (value instanceof DataObjectList) ||
     (value instanceof BoundValue))
    {
      mOAWebBean.setAttributeValue(USER_ROW_HEADER_DATA, value);
    }
  }

  /**
   * Default implementation of getValue().
   * Will get the row header value if set using setValue().
   * Otherwise, it will try to get the row header value
   * from the data using attribute rowHeaderViewAttributeName
   * of the OAWebBeanBaseTable.
   */
  public Object getValue(RenderingContext context)
  {
    // User-set data takes precedence over the view attribute and is returned even when the context
    // is null.
    DataObjectList userRowHeaderData = (DataObjectList)
      (mOAWebBean.getAttributeValue(context, USER_ROW_HEADER_DATA));

    if(userRowHeaderData != null)
      return userRowHeaderData;

    if(context == null)
      return null;

    return getRowHeaderData(context);
  }


  private DataObjectList getRowHeaderData(RenderingContext context)
  {
    OAWebBeanBaseTable baseTableWebBean = 
                                           (OAWebBeanBaseTable)mOAWebBean;
    String rowHeaderViewAttributeName = 
            baseTableWebBean.getRowHeaderViewAttributeName();

    // Without a row header attribute, no header data is produced and null is returned.
    if(rowHeaderViewAttributeName == null || 
      "".equals(rowHeaderViewAttributeName))
        return null;

    DataSet currentRange = 
      (DataSet)baseTableWebBean.getAttributeValue(context,TABLE_DATA_ATTR);

    DataObjectList dataList = null;
    // With no table data, size is 0 and null is returned.
    int size = (currentRange != null) ? currentRange.getLength() : 0;

    if((currentRange != null) && (size > 0))
    {
      DictionaryData[] dataObjects = new DictionaryData[size];
      for(int fetchIndex = 0; fetchIndex < size; fetchIndex++)
      {

        DataObject currentObject = currentRange.getItem(fetchIndex);

        Object linkViewAttrValue = 
          currentObject.selectValue(context, rowHeaderViewAttributeName);

        // Rows with a null attribute leave a null slot, so positions stay aligned with table rows.
        // For example, three rows with a null middle value give [d0, null, d2].
        if(linkViewAttrValue != null)
          dataObjects[fetchIndex] = new DictionaryData("rowHeaderText",
                                                       linkViewAttrValue);
      }
      // The list length always equals the size of the current range.
      dataList = new ArrayDataSet(dataObjects);
    }
    return dataList;
  }  

}
