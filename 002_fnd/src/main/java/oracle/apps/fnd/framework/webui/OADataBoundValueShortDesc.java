/*
 * Builds the text "Select: " followed by a value for a web bean. getValue uses the superclass's
 * bound value when there is one; otherwise it reads the attribute named by the lookup name from
 * the current table row of the parent bean's data set. selectValue reads that same attribute from
 * a given data object, or returns null when the lookup name is null or blank.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class OADataBoundValueShortDesc extends 
OADataBoundValue
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueShortDesc.java 120.0 2009/08/24 12:27:41 usera noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  private String  mLookupName;  
  private String value;    
  
  public OADataBoundValueShortDesc(OAWebBean wBean, String lookupViewName)
  {
    super(wBean);  
    mLookupName = lookupViewName;
    // Fixed prefix put in front of every value that getValue returns.
    value="Select: ";
  }

  public Object getValue(RenderingContext context) 
  {
    Object resultValue = null;
    // Use the bound value, if any
    resultValue = (String)super.getValue(context);
    // For a bound value "Open" this returns "Select: Open".
    if(resultValue!=null)
      return this.value +(String)resultValue;
    
    DataSet dataSet = (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                                    ((OAWebBean)mOAWebBean.getAttributeValue(PARENT)).getDataObjectName());
    // Only a table rendering context carries the row index, and row 3 picks item 3 of the data
    // set.
    int currendRow = ((TableRenderingContext)context).getRowData().getCurrentRow();              
    DataObject data = (DataObject)dataSet.getItem(currendRow);
    Object selectedObject  = data.selectValue(context, mLookupName);

    resultValue = this.value + selectedObject;
 
    return resultValue; 
  }  


  protected Object selectValue(RenderingContext context, 
                                     DataObject data)
  {
    
      if (mLookupName == null || "".equals(mLookupName.trim()))
      {
      return null;        //if there is no attribute binding, dont return anything
      }
      else
      return data.selectValue(context, mLookupName);                 
  }
 
}
