/*
 * Supplies the selected row index for a radio-button or single-selection column inside a table.
 * getValue picks a path from the runtime type of the parent table, fetches that table's row set
 * from the rendering context, and scans it for the row whose bound attribute equals the bean's
 * true value. getViewName and getViewAttributeName report the same table data object name and bean
 * attribute that the scan reads.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

class OADataBoundValueTableSelector extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueTableSelector.java 120.1 2005/06/02 18:48:07 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  
  public OADataBoundValueTableSelector(OAWebBeanRadioButton bean,
                                       OATableBean tableBean)
  {
    // The cast routes the call to the OAWebBeanTable overload; without it the call would resolve
    // to this constructor itself.
    this(bean, (OAWebBeanTable)tableBean);
  }
 
  public OADataBoundValueTableSelector(OAWebBeanRadioButton bean,
                                       OAWebBeanTable tableBean)
  {
    super(bean);
    mParentWebBeanTable = tableBean;
  }





  public OADataBoundValueTableSelector(OASingleSelectionBean bean,
                                       OAAdvancedTableBean tableBean)
  {
    super(bean);
    mParentWebBeanTable = tableBean;
  }

          
  /**
   * Returns an Integer row index or null, and also returns null when the parent is neither table
   * type. The bean must match the chosen path: the classic-table path casts it to
   * OAWebBeanRadioButton, the advanced-table path to OASingleSelectionBean.
   */
  public Object getValue(RenderingContext context)
  {
    if (mParentWebBeanTable instanceof OATableBean)
    {
      return getSelectedIndexForTable(context);
    }
    else if (mParentWebBeanTable instanceof OAAdvancedTableBean)
    {
      return getSelectedIndexForAdvTable(context);
    }
    else
    {
      return null;
    }
  }

  private Integer getSelectedIndexForTable(RenderingContext context)
  {
    // The row set is looked up under the framework namespace by the table's data object name, so a
    // table with no data bound yields null rather than an index.
    DataSet data = (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                        mParentWebBeanTable.getDataObjectName());
    if (data == null)
    {
      return null;
    }


    int rowCount  = data.getLength();
    Integer currentVal = null;

    String trueVal = 
              ((OAWebBeanRadioButton)mOAWebBean).getTrueValue();
    String dataName = mOAWebBean.getDataAttributeName();
    DataObject item = null;
    String val = null;

    // The loop never breaks, so the last matching row wins: with row values "N", "Y", "Y" and true
    // value "Y" the result is 2. A null or empty attribute name leaves val null, so no row matches
    // and null is returned.
    for (int i=0; i<rowCount; i++)
    {
      item = data.getItem(i);
      val = ((dataName != null) && !"".equals(dataName)) ? 
                                 (String)item.selectValue(context, dataName) : null;
      if ((trueVal != null) && trueVal.equals(val))
      {
        currentVal = IntegerUtils.getInteger(i);
      }
    }
    return currentVal;
  }

  /**
   * Works the same way as getSelectedIndexForTable, but reads the true value and the attribute
   * name through the single-selection bean.
   */
  private Integer getSelectedIndexForAdvTable(RenderingContext context)
  {
    OASingleSelectionBean advRadioBean = (OASingleSelectionBean)mOAWebBean;

    DataSet data = (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                                  mParentWebBeanTable.getDataObjectName());
    
    if ((data == null))
    {
      return null;
    }


    int rowCount  = data.getLength();
    
    String trueVal = advRadioBean.getTrueValue();
    String dataName = advRadioBean.getDataAttributeName();
    
    DataObject item = null;
    String val = null;
    Integer rowIndex = null;

    for (int i=0; i<rowCount; i++)
    {
      item = (DataObject)data.getItem(i);
      val = ((dataName != null) && !"".equals(dataName)) ? 
              (String)item.selectValue(context, dataName) : null;
      if ((trueVal != null) && trueVal.equals(val))
      {
        rowIndex = IntegerUtils.getInteger(i);
      }
    }
    return rowIndex;
  }

  public String getViewName(OAPageContext context)
  {
    return mParentWebBeanTable.getDataObjectName();
  }

  public String getViewAttributeName(OAPageContext context)
  {
    return mOAWebBean.getDataAttributeName();
  }

  private OAWebBeanTable mParentWebBeanTable;
  private OATableBean    mParentTableBean;
}
