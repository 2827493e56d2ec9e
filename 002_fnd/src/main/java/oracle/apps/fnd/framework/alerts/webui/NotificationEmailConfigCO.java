/*
 * Builds the email format settings of a saved-search alert page by adding two multi-select choice
 * lists. Both lists are filled from the table's SQL-based columns. processRequest reads the alert
 * metadata from the session and puts the columns-to-include list at the front of the
 * EmailFormatSettings layout. It preselects the columns already stored in that metadata, then adds
 * the bar chart dimension list at the end. Each list takes its prompt from a styled-text bean
 * already in the region. Form submissions are left to the superclass.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class NotificationEmailConfigCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: NotificationEmailConfigCO.java 120.0.12020000.2 2019/11/04 13:35:34 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The region must contain a layout bean named EmailFormatSettings, and both choice lists are
    // added to it.
    OAMessageComponentLayoutBean field = (OAMessageComponentLayoutBean)webBean.findChildRecursive("EmailFormatSettings");
    SavedSearchAlertInputMetaData savedSearchAlertMetaDataFromSession = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
    OAMessageStyledTextBean columnsToIncludePrompt = (OAMessageStyledTextBean)webBean.findChildRecursive("ColumnsToIncludePrompt");
    OAMessageStyledTextBean barChartDimensionPrompt = (OAMessageStyledTextBean)webBean.findChildRecursive("BarChartDimensionPrompt");
    
    Vector tableColumnsMetaData = SavedSearchAlertUtils.getAllSQLBasedColumnsInTableMetaData(pageContext,savedSearchAlertMetaDataFromSession);
    OAMessageChoiceBean barChartComponentColsChoice = OAQueryUtils.buildDynamicOAMessageChoiceBean(tableColumnsMetaData,
                                                                                                   "result_colsToInclude", 
                                                                                                   pageContext, 
                                                                                                   webBean, 
                                                                                                   columnsToIncludePrompt.getPrompt(), 
                                                                                                   true, webBean);
    barChartComponentColsChoice.setMultipleSelectionEnabled(true);
    // Index 0 places the columns list ahead of the layout's existing children, while the dimension
    // list below is appended after them.
    field.addIndexedChild(0, barChartComponentColsChoice);
    
    // The session metadata must be non-null here. The second element of each stored String[] is
    // joined with semicolons, so entries {"a","EMP_NAME"} and {"b","SALARY"} give
    // "EMP_NAME;SALARY". A null or empty vector leaves the string empty.
    Vector v = savedSearchAlertMetaDataFromSession.getTableColumnsMetaData();
    String str = "";
    if(v != null && v.size() > 0)
    {
      for( int i = 0; i < v.size(); i++)
      {
        if (i != 0)
        {
          str = str + ";";
        }
        String column = (String)(((String[])v.get(i))[1]);
        str = str + column;
      }
    }
    
    // The value is set only when at least one stored column was found, so an empty selection
    // leaves the list without a preselected value.
    if( (!"".equals(str)))
    {
      barChartComponentColsChoice.setValue(pageContext, str);
    }
   
    // Built from the same SQL-based column source as the first list, but no stored selection is
    // applied to it.
    OAMessageChoiceBean barChartComponentDimensionChoice = OAQueryUtils.buildDynamicOAMessageChoiceBean(SavedSearchAlertUtils.getAllSQLBasedColumnsInTableMetaData(pageContext,savedSearchAlertMetaDataFromSession),
                                                                                                   "barChartDimension", 
                                                                                                   pageContext, 
                                                                                                   webBean, 
                                                                                                   barChartDimensionPrompt.getPrompt(), 
                                                                                                   true, webBean);
    barChartComponentDimensionChoice.setMultipleSelectionEnabled(true);
    field.addIndexedChild(barChartComponentDimensionChoice);
  }

  /**
   * Procedure to handle form submissions for form elements with
   * AutoSubmit set to true.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
