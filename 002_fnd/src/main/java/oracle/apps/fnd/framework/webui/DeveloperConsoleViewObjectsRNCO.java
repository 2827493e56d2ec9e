/*
 * Renders a developer-console region that lists each view object name from the page's root
 * application module and, where profiling data exists, a table of that view object's recorded
 * query executions. processRequest walks the names and adds a header for each. For OAViewObject
 * instances it asks getDataForSingleVO to turn the VO_PROFILING_INFO property into a table. That
 * table has a header row of five labelled columns, then one row per logged execution, with the
 * entry at the highest index first. Its call-trace column holds a nested two-column table of class
 * and method names.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.ViewObject;

public class DeveloperConsoleViewObjectsRNCO extends OAControllerImpl
{
public static final String RCS_ID="$Header: DeveloperConsoleViewObjectsRNCO.java 120.0.12020000.2 2018/08/13 07:49:00 builduser noship $";
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
public void processRequest(OAPageContext pageContext, OAWebBean webBean)
{
    super.processRequest(pageContext, webBean);
    
    // A header is added for every name, even when the view object is not an OAViewObject or has no
    // profiling data, so such names appear as a bare header with nothing under it.
    String[] voNames = pageContext.getRootApplicationModule().getViewObjectNames();
    for(int i = 0; i< voNames.length; i++)
    {
      OAHeaderBean header = new OAHeaderBean();
      header.setText(voNames[i]);
      webBean.addIndexedChild(header);
       
      // The view object is looked up again by name; the instanceof test also drops a null lookup
      // result, since null is never an instance of any type.
      ViewObject vo = pageContext.getRootApplicationModule().findViewObject(voNames[i]);
      if(vo instanceof OAViewObject)
      {
        OATableLayoutBean tableBean = getDataForSingleVO((OAViewObject)vo, pageContext);
        // A null table means the view object carries no VO_PROFILING_INFO property, so nothing is
        // added under its header.
        if(tableBean != null)
            webBean.addIndexedChild(tableBean);
      }
    }
}

/**
 * Handler for form submissions.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
{
    super.processFormRequest(pageContext, webBean);
}

/**
 * Builds the profiling table for one view object, or returns null when the VO_PROFILING_INFO
 * property is absent. The property must be a Vector whose entries are themselves Vectors holding
 * five items in the order read below; any other type fails with a ClassCastException.
 */
private OATableLayoutBean getDataForSingleVO(OAViewObject vo, OAPageContext pageContext)
{
    Object _voProfilingInfoObj = vo.getProperty("VO_PROFILING_INFO");
    if(_voProfilingInfoObj == null)
        return null;
    Vector _voProfilingInfo = (Vector)_voProfilingInfoObj;
    
    OATableLayoutBean tableBean = new OATableLayoutBean();

    // With zero logged entries the loop below never runs and the table holds only the header row.
    int maxCount = _voProfilingInfo.size();
    OARowLayoutBean rowHeaderBean = new OARowLayoutBean();
    tableBean.addIndexedChild(rowHeaderBean);

    // five columns: execution time, query, where clause, where clause params
    // and the call trace
    OACellFormatBean cellExecTime = new OACellFormatBean();
    rowHeaderBean.addIndexedChild(cellExecTime);

    OACellFormatBean cellSQL = new OACellFormatBean();
    rowHeaderBean.addIndexedChild(cellSQL);
    
    OACellFormatBean cellWhereClause = new OACellFormatBean();
    rowHeaderBean.addIndexedChild(cellWhereClause);

    OACellFormatBean cellWhereClauseParams = new OACellFormatBean();
    rowHeaderBean.addIndexedChild(cellWhereClauseParams);
    
    OACellFormatBean cellCallTrace = new OACellFormatBean();
    rowHeaderBean.addIndexedChild(cellCallTrace);
    
     //headers for each of these fields
    OAMessageStyledTextBean text = new OAMessageStyledTextBean();
    text.setText("Execution Time");
    cellExecTime.addIndexedChild(text);
    // The style class is set after the bean is attached to the cell; it is the same object, so the
    // order makes no difference.
    text.setStyleClass("OraHeaderBarText");
    
    text = new OAMessageStyledTextBean();
    text.setText("Query Statement");
    text.setStyleClass("OraHeaderBarText");
    cellSQL.addIndexedChild(text);

    text = new OAMessageStyledTextBean();
    text.setText("Where Clause");
    text.setStyleClass("OraHeaderBarText");
    cellWhereClause.addIndexedChild(text);

    text = new OAMessageStyledTextBean();
    text.setText("Where Clause Params");
    text.setStyleClass("OraHeaderBarText");
    cellWhereClauseParams.addIndexedChild(text);
    
    text = new OAMessageStyledTextBean();
    text.setText("Call trace");
    text.setStyleClass("OraHeaderBarText");
    cellCallTrace.addIndexedChild(text);
    

    // Iterates in reverse, so the entry at the highest index becomes the first data row; with
    // three entries the rows show indexes 2, 1 and 0 in that order.
    for(int i = maxCount-1; i>=0; i--)
    {
        OARowLayoutBean rowDataBean = new OARowLayoutBean();
        tableBean.addIndexedChild(rowDataBean);
        
        OACellFormatBean execTimeCell = new OACellFormatBean();
        OACellFormatBean sqlCell = new OACellFormatBean();
        OACellFormatBean whereClauseCell = new OACellFormatBean();
        OACellFormatBean whereClauseParamsCell = new OACellFormatBean();
        OACellFormatBean callTraceCell = new OACellFormatBean();
        
        rowDataBean.addIndexedChild(execTimeCell);
        rowDataBean.addIndexedChild(sqlCell);
        rowDataBean.addIndexedChild(whereClauseCell);
        rowDataBean.addIndexedChild(whereClauseParamsCell);
        rowDataBean.addIndexedChild(callTraceCell);
        
        CSSStyle cssStyle = null;
        // A fresh border style is built once per row and the same CSSStyle object is shared by all
        // five cells of that row.
        Hashtable cacheIt = new Hashtable();
        cacheIt.put("border", "1px solid rgb(195, 207, 222)");
        cssStyle = new CSSStyle(cacheIt);
        // The text beans are created here, but they are filled and attached to their cells only
        // after the log entry is read below.
        OAMessageStyledTextBean msgStyleTextExecTime = new OAMessageStyledTextBean();
        execTimeCell.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
        OAMessageStyledTextBean msgStyleTextSQL = new OAMessageStyledTextBean();
        sqlCell.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
        OAMessageStyledTextBean msgStyleTextWhere = new OAMessageStyledTextBean();
        whereClauseCell.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
        OAMessageStyledTextBean msgStyleTextWhereClauseParams = new OAMessageStyledTextBean();
        whereClauseParamsCell.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
        callTraceCell.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
        
        // Each entry holds, by position: 0 the execution time text, 1 the SQL text, 2 the where
        // clause (may be null), 3 the bind parameter array, and 4 the captured stack frames.
        Vector voProfilingLogObj = (Vector)_voProfilingInfo.get(i);
        String execTime = (String)voProfilingLogObj.get(0);
        String strSQL = (String)voProfilingLogObj.get(1);
        String whereClause = (String)voProfilingLogObj.get(2);
        Object[] whereClauseParams = (Object[])voProfilingLogObj.get(3);
        StackTraceElement[] callTrace = (StackTraceElement[])voProfilingLogObj.get(4);
        
        msgStyleTextExecTime.setText(execTime);
        execTimeCell.addIndexedChild(msgStyleTextExecTime);
        msgStyleTextSQL.setText(strSQL);
        sqlCell.addIndexedChild(msgStyleTextSQL);
        // A null where clause is shown as the word Null rather than as an empty cell.
        msgStyleTextWhere.setText( whereClause == null ? "Null": whereClause);
        whereClauseCell.addIndexedChild(msgStyleTextWhere);
        String paramsString = "";
        // Builds a 1-based list that keeps a trailing separator; for example, parameters {10, "A"}
        // give "At 1=> 10, At 2=> A, ". String.valueOf turns a null parameter into the text null.
        for(int r = 0; r < whereClauseParams.length; r++)
        {
            paramsString = paramsString + "At " + (r+1) + "=> " + String.valueOf(whereClauseParams[r]) + ", ";
        }
        // Only an empty parameter array leaves the string empty, and in that case the cell shows
        // NULL.
        if(paramsString.equals(""))
            paramsString = "NULL";
        msgStyleTextWhereClauseParams.setText(paramsString);
        whereClauseParamsCell.addIndexedChild(msgStyleTextWhereClauseParams);
        
        // add call trace
        OATableLayoutBean callTraceBean = new OATableLayoutBean();
        
        // Exactly the first 15 stack frames are read, and each one becomes a nested row with one
        // cell for the class name and one for the method name.
        for(int r =0; r< 15; r++)
        {
            StackTraceElement ele = callTrace[r];
            String className = ele.getClassName();
            String methodName = ele.getMethodName();
            
            OARowLayoutBean rowTraceBean = new OARowLayoutBean();
            callTraceBean.addIndexedChild(rowTraceBean);
            
            OACellFormatBean cellClass = new OACellFormatBean();
            OACellFormatBean cellMethod = new OACellFormatBean();
            
            OAMessageStyledTextBean classStr = new OAMessageStyledTextBean();
            OAMessageStyledTextBean methStr = new OAMessageStyledTextBean();
            
            classStr.setText(className);
            methStr.setText(methodName);
            
            cellClass.addIndexedChild(classStr);
            cellMethod.addIndexedChild(methStr);
            
            rowTraceBean.addIndexedChild(cellClass);
            rowTraceBean.addIndexedChild(cellMethod);
        }
        
        
        // The nested trace table goes into the fifth cell of the current data row.
        callTraceCell.addIndexedChild(callTraceBean);
    }
    
    // The returned table is attached by processRequest under the header for this view object.
    return tableBean;
}


}
