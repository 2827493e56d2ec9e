/*
 * Computes the disabled state of a table view's displayed checkbox. It is enabled (FALSE) only
 * when the row's ViewUpdate attribute equals CustViewUpdateEnabled, and disabled (TRUE) for any
 * other value, including null. The row comes from the current data object during rendering, or
 * else from the current row of the table's row set.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

public class OADataBoundValueViewDisplayedCheckBoxDisabled extends OAAbstractBoundValue {
  public final static String RCS_ID = "$Header: OADataBoundValueViewDisplayedCheckBoxDisabled.java 120.0.12020000.3 2019/12/09 14:22:55 devuser1 noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueViewDisplayedCheckBoxDisabled(OATableBean webBean) {
    super(webBean);
  }

  public Object getValue(RenderingContext context) {
    Object returnValue = null;
    
    if ((context != null) && (context.getCurrentDataObject() != null)) {
    
      String theViewUpdate = (String)((OADictionaryDataRow)context.getCurrentDataObject()).selectValue(context, "ViewUpdate");
      
      if ("CustViewUpdateEnabled".equals(theViewUpdate))
      {
        returnValue = Boolean.FALSE;
      }
      else
      {
        returnValue = Boolean.TRUE;
      }
    } else {

      // With no current data object, the row comes from the row set that the table helper would
      // push for this table.
      OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
      
      if ((pageContext != null)) {
  
        OATableBean theTableBean = (OATableBean)mOAWebBean;
        OAWebBeanBaseTableHelper theWebBeanHelper =  (OAWebBeanBaseTableHelper)OATableBean.getHelper();
        RowSet theRowSet = theWebBeanHelper.getRowSetToPush(pageContext, theTableBean);
    
        if (theRowSet != null) {
          Row ChildRow = theRowSet.getCurrentRow();
    
          if (ChildRow != null) {
            String theViewUpdate = (String)ChildRow.getAttribute("ViewUpdate");
    
            if ("CustViewUpdateEnabled".equals(theViewUpdate))
            {
              returnValue = Boolean.FALSE;
            }
            else
            {
              returnValue = Boolean.TRUE;
            }
          }
        }
      }
    }
    
    // When no row could be found, the checkbox defaults to enabled.
    if (returnValue == null)
    {
      returnValue = Boolean.FALSE;
    }
    
    return returnValue;
  }
}
