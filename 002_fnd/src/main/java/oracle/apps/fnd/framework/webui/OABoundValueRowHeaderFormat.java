/*
 * Supplies a per-row data set for a table in which every row carries the same format property and
 * value; the number of rows matches the rows currently in range of the table's view object.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Supplies the same format property value for every row in the current range
 * of the table's view object.
 */
public class OABoundValueRowHeaderFormat implements OABoundValue
{
  public OABoundValueRowHeaderFormat(OAWebBeanBaseTable table, String format, Object value)
  {
    this.tableBean = table;
    this.formatProperty = format;
    this.formatPropertyValue = value;
  }

  public Object getValue(RenderingContext context)
  {
    // Stays null when there is no context, no view usage name, or the view object is missing or
    // not yet prepared for execution.
    Object retVal = null;
    if(context != null){
      OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
      String vu = tableBean.getViewUsageName();
      if((vu != null) && !("".equals(vu)) ){
        OAViewObject vo = (OAViewObject)(pageContext.getApplicationModule(tableBean).findViewObject(vu));
        if ((vo != null) && vo.isPreparedForExecution())
        {
          int rowCount = vo.getRowCountInRange();
          // One DictionaryData instance is shared by every row: with 5 rows in range the array
          // holds 5 references to the same object, so a change to it shows in all rows.
          DictionaryData oneRow =  new DictionaryData(formatProperty,formatPropertyValue);
          DictionaryData[] manyRows = new DictionaryData[rowCount];
          for(int i=0 ; i<rowCount ; i++)
          {
            manyRows[i] = oneRow;
          }
          retVal = new ArrayDataSet(manyRows);
        }
      }
    }
    return retVal;
  }

  OAWebBeanBaseTable tableBean;
  String formatProperty;
  Object formatPropertyValue;

  public static final String RCS_ID = "$Header: OABoundValueRowHeaderFormat.java 120.1 2005/06/02 16:21:13 opsbuild noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
