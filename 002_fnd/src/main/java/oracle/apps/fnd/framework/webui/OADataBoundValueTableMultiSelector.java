package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Builds the per-row state of a table's selection column. The result is a DataSet whose row i
 * carries "SELECT" (checked) and "selectorDisabled" for row i of the table data.
 */
class OADataBoundValueTableMultiSelector extends OAAbstractBoundValue
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueTableMultiSelector.java 120.1.12020000.2 2013/05/15 04:36:55 usere ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private OATableBean          mParentTableBean;

  private OAWebBeanTable       mParentWebBeanTable;


  public OADataBoundValueTableMultiSelector(OAWebBeanCheckBox checkboxBean,
                                            OATableBean tableBean)
  {
    // Delegates to the OAWebBeanTable constructor.
    this(checkboxBean, (OAWebBeanTable)tableBean);
  }

  public OADataBoundValueTableMultiSelector(OAWebBeanCheckBox checkboxBean,
                                            OAWebBeanTable   tableBean)
  {
    super(checkboxBean);
    mParentWebBeanTable = tableBean;
  }

  /**
   * Advanced-table form. Here the selection bean is an OAMultipleSelectionBean, which
   * getSelectedRowsForAdvTable casts to.
   */
  public OADataBoundValueTableMultiSelector(OAMultipleSelectionBean msbean,
                                                  OAAdvancedTableBean tableBean)
  {
    super(msbean);
    mParentWebBeanTable = tableBean;    
  
  }

  /**
   * The HGrid test comes first, so an HGrid parent gets null even if it would also match a later
   * test. Any other table type also gets null.
   */
  public Object getValue(RenderingContext context)
  {
    if( mParentWebBeanTable instanceof OAHGridBean )
    {
        return null;
    }
    else if ( mParentWebBeanTable instanceof OATableBean )
    {
       // This path casts the selection bean to OAWebBeanCheckBox.
       return getSelectedRowsForTable(context);
    }
    else if ( mParentWebBeanTable instanceof OAAdvancedTableBean )
    {
       return getSelectedRowsForAdvTable(context);
    }
    return null;    
  }

  /**
   * Creates array of dictionary data objects based on the rows that need to have
   * their checkboxs selected.
   */
  private Object getSelectedRowsForTable(RenderingContext context)
  {
    // get the table dataset object
    DataSet tableDataset = (DataSet)context.getDataObject("oracle.apps.fnd.framework",
                                                  mParentWebBeanTable.getDataObjectName());
   // With no table dataset the result is null rather than an empty set.
   if( tableDataset == null )
    {
        return null;
    }

    // create the array and dictionary dataset
    int size = tableDataset.getLength();
    // There is one entry per table row, so indexes line up with the table dataset.
    DictionaryData dd[] = new DictionaryData[size];

    // get the attributes from the checkbox and the table
    String trueValue             = ((OAWebBeanCheckBox)mOAWebBean).getTrueValue();

   
    String multipleSelectionAttr = mOAWebBean.getDataAttributeName();
    // An empty attribute name is treated as absent, so no row lookup uses "".
    if( "".equals(multipleSelectionAttr) ) multipleSelectionAttr = null;

    String selectionDisabledAttr = mParentWebBeanTable.getSelectionDisabledBindingAttr();
    if( "".equals(selectionDisabledAttr)  ) selectionDisabledAttr = null;

    for(int i = 0; i < size; i++)
    {
      DataObject dataobj         = tableDataset.getItem(i);
      String     fieldValue      = null;
      // A row is checked only when trueValue is set and equals the attribute value. A null row, an
      // absent attribute or a null trueValue leaves it unchecked.
      Boolean    checked         = null;

      //check if the multiple selection column has a value or not
      if( dataobj != null && multipleSelectionAttr != null )
      {
          // The attribute value must be a String or null; any other type fails the cast.
          fieldValue = (String)dataobj.selectValue(context, multipleSelectionAttr);
      }


      // TrueValue matches with the fieldvalue, then set checked to true
      checked = ( trueValue != null && trueValue.equals(fieldValue) )
            ? Boolean.TRUE : Boolean.FALSE;


      // create the dictionary data object with the checked value.
      dd[i] = new DictionaryData("SELECT", checked);

      // get the bindingValue from the dataObject, which tells if the current
      // row should be disabled or not.
      Boolean selectorDisabled = Boolean.FALSE;
      // A row is disabled for the string "Y" in any case, or for Boolean.TRUE. For example, "y"
      // gives true while "N" and Boolean.FALSE give false. A null row or an absent attribute
      // leaves the row enabled.
      if( dataobj != null && selectionDisabledAttr != null )
      {
        Object value = dataobj.selectValue(context,selectionDisabledAttr) ;
        if (value instanceof String)
          selectorDisabled = "Y".equalsIgnoreCase((String)value)? 
              Boolean.TRUE :Boolean.FALSE;
        else
          selectorDisabled = Boolean.TRUE.equals(value) 
              ? Boolean.TRUE :Boolean.FALSE;
      }

      // put a key value pair for the current row.
      dd[i].put("selectorDisabled", selectorDisabled);
    }

    return new ArrayDataSet(dd);
  }
  
  /**
   * Creates array of dictionary data objects based on the rows that need to have
   * their checkboxs selected.
   */
  private Object getSelectedRowsForAdvTable(RenderingContext context)
  {
    // Advanced tables take trueValue and the attribute name from the multiple selection bean
    // rather than a checkbox.
    OAMultipleSelectionBean msbean = (OAMultipleSelectionBean)mOAWebBean;
    
    // get the table dataset object
    DataSet tableDataset = (DataSet)context.getDataObject("oracle.apps.fnd.framework",
                                                  mParentWebBeanTable.getDataObjectName());
   if( tableDataset == null )
    {
        return null;
    }

    // create the array and dictionary dataset
    int size = tableDataset.getLength();
    DictionaryData dd[] = new DictionaryData[size];

    // get the attributes from the multiple selection bean    
    String trueValue             = msbean.getTrueValue();

    
   
    String multipleSelectionAttr = msbean.getDataAttributeName();
    
    if( "".equals(multipleSelectionAttr) ) multipleSelectionAttr = null;

    String selectionDisabledAttr = mParentWebBeanTable.getSelectionDisabledBindingAttr();
    if( "".equals(selectionDisabledAttr)  ) selectionDisabledAttr = null;

    // The per-row rules are the same as in getSelectedRowsForTable: checked on a trueValue match,
    // disabled on "Y" or Boolean.TRUE.
    for(int i = 0; i < size; i++)
    {
      DataObject dataobj         = tableDataset.getItem(i);
      String     fieldValue      = null;
      Boolean    checked         = null;

       //check if the multiple selection column has a value or not
      if( dataobj != null && multipleSelectionAttr != null )
      {
          fieldValue = (String)dataobj.selectValue(context, multipleSelectionAttr);
      }
      
      // TrueValue matches with the fieldvalue, then set checked to true
      checked = ( trueValue != null && trueValue.equals(fieldValue) )
            ? Boolean.TRUE : Boolean.FALSE;
      

      
      // create the dictionary data object with the checked value.
      dd[i] = new DictionaryData("SELECT", checked);

      // get the bindingValue from the dataObject, which tells if the current
      // row should be disabled or not.
      Boolean selectorDisabled = Boolean.FALSE;
      if( dataobj != null && selectionDisabledAttr != null )
      {
        Object value = dataobj.selectValue(context,selectionDisabledAttr) ;
        if (value instanceof String)
          selectorDisabled = "Y".equalsIgnoreCase((String)value)? 
              Boolean.TRUE :Boolean.FALSE;
        else
          selectorDisabled = Boolean.TRUE.equals(value) 
              ? Boolean.TRUE :Boolean.FALSE;
      }

      // put a key value pair for the current row.
      dd[i].put("selectorDisabled", selectorDisabled);
    }

    return new ArrayDataSet(dd);
  }
  
  /**
   * The parent table's data object and the selector's attribute together identify where the
   * selection is stored.
   */
  public String getViewName(OAPageContext oapagecontext)
  {
    return mParentWebBeanTable.getDataObjectName();
  }
  
  public  String getViewAttributeName(OAPageContext oapagecontext)
  {
    return mOAWebBean.getDataAttributeName();
  }
}
