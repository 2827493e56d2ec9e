/*
 * Drives the page that creates or edits one entry of DynamicVOListVO1: a view instance with a SQL
 * query, where-clause parameters and derived attributes. On render it clears WCParamsVO1 and then
 * either inserts a blank row (createMode=Y) or makes current the row whose ViewInstanceName
 * matches the voName parameter, loading its parameters and attributes. When the SQL is edited,
 * WCParamsVO1 is resized to one row per ':' in the query, and AttributesVO1 is rebuilt from the
 * attribute list the root module derives from the query. Add joins the parameters with commas onto
 * the row, saves the document and forwards to BC4JPerzPG with internalRedirect=Y. Cancel removes
 * the current row and forwards the same way.
 */
package oracle.apps.fnd.framework.personalization.bc4jperz.webui;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.webui.PageLayoutCO;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class DynamicVOCO extends PageLayoutCO
{
  public static final String RCS_ID="$Header: DynamicVOCO.java 120.6 2011/06/23 07:05:28 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAViewObject wcParamsVO =
      (OAViewObject) pageContext.getRootApplicationModule().findViewObject("WCParamsVO1");
    // Parameter rows left over from a previous entry are dropped here, so create mode starts with
    // none and edit mode reloads them from the selected row.
    wcParamsVO.clearCache();

    OAViewObject dynamicVOListVO =
      (OAViewObject) pageContext.getRootApplicationModule().findViewObject("DynamicVOListVO1");

    if ("Y".equals(pageContext.getParameter("createMode")))
    {
      // Initialize by creating a row first
      Row insRow = dynamicVOListVO.createRow();
      dynamicVOListVO.insertRow(insRow);
    }
    else if ("Y".equals(pageContext.getParameter("editMode")))
    {
        // getFilteredRows searches only the rows already held in memory, which BC4JPerzCO filled.
        // The first match is used.
        Row[] selectedRows =
          dynamicVOListVO.getFilteredRows("ViewInstanceName", pageContext.getParameter("voName"));
        if(selectedRows != null && selectedRows.length > 0)
        {
          // Make the selected row current and load its where clause params and attributes
          dynamicVOListVO.setCurrentRow(selectedRows[0]);
          populateWCParams(pageContext, selectedRows[0]);
          populateAttributesVO((OAApplicationModuleImpl)pageContext.getRootApplicationModule(), (String)selectedRows[0].getAttribute("SQLQuery"));
        }
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModuleImpl rootAm =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

    OAViewObject dynamicVOListVO =
      (OAViewObject) rootAm.findViewObject("DynamicVOListVO1");

    // The current row is the one inserted or selected during render. It is still available because
    // both pages retain the application module.
    Row insRow = dynamicVOListVO.getCurrentRow();

    String event = pageContext.getParameter("event");

    rootAm.getOADBTransaction().isDirty();

    if (pageContext.getParameter("addVO") != null)
    {
      // Store the WC params as a comma-delimited list on the current row
      OAViewObject wcParamsVO =
        (OAViewObject) rootAm.findViewObject("WCParamsVO1");

      String rootAmName = (String) pageContext.getTransactionValue("bc4jPerz_rootAmName");
      pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");

      Row[] wcRows = wcParamsVO.getAllRowsInRange();
      if (wcRows.length > 0)
      {
        // WCParam values are joined in row order with commas, so rows "10" and "ABC" give
        // "10,ABC". With no rows the attribute is set to null, which populateWCParams reads as no
        // parameters.
        StringBuilder wcParams = new StringBuilder();
        for (int i=0; i < wcRows.length; i++)
        {
          if (i != 0)
          {
            wcParams.append(",");
          }

          wcParams.append(wcRows[i].getAttribute("WCParam"));
        }

        insRow.setAttribute("WhereClauseParams", wcParams.toString());
      }
      else
      {
        insRow.setAttribute("WhereClauseParams", null);
      }

      // The whole DynamicVOListVO1 is saved as the personalization document named by the module
      // name, over the transaction's JDBC connection.
      rootAm.savePerzDocument(rootAm.getOADBTransaction().getJdbcConnection(), dynamicVOListVO, rootAmName);
      pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG&internalRedirect=Y",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true,
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }

    if (pageContext.getParameter("cancelVO") != null)
    {
      // Remove the current row
      dynamicVOListVO.removeCurrentRowFromCollection();

      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG&internalRedirect=Y",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true,
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }

    if ("editSQL".equals(event))
    {
      Row qbeRow = dynamicVOListVO.getCurrentRow();
      Object isAddButtonDisabled =
        qbeRow.getAttribute("IsAddButtonDisabled");

      // The resync runs only when the attribute is exactly Boolean.FALSE. A null or TRUE value
      // skips it.
      if (Boolean.FALSE.equals(isAddButtonDisabled))
      {
        OAViewObject wcParamsVO =
            (OAViewObject) rootAm.findViewObject("WCParamsVO1");
        wcParamsVO.setPreparedForExecution(true);
        wcParamsVO.setMaxFetchSize(0);

        // One WC param row per bind variable marker in the query
        String sqlQuery = (String) qbeRow.getAttribute("SQLQuery");
        // The number of ':' characters is the target count of parameter rows. sqlQuery must be
        // non-null, because getCharCount calls length() on it.
        int charCount = getCharCount(sqlQuery, ':');

        Row[] wcRows = wcParamsVO.getAllRowsInRange();
        if (charCount == 0)
        {
          // No bind variables left in the query
          wcParamsVO.clearCache();
        }
        else if (charCount < wcRows.length)
        {
          // Trailing rows are trimmed. For example, 2 markers and 4 rows removes the rows at range
          // indexes 2 and 3.
          for (int i = charCount; i < wcRows.length; i++)
          {
            wcRows[i].removeFromCollection();
          }
        }
        else if (charCount > wcRows.length)
        {
          // Missing rows are appended after the existing ones. For example, 3 markers and 1 row
          // adds rows with WCPIndex 2 and 3 at range indexes 1 and 2.
          for (int j = 0; j < (charCount - wcRows.length); j++)
          {
            Row wcRow = wcParamsVO.createRow();
            wcRow.setAttribute("WCPIndex", Integer.valueOf(j + wcRows.length + 1));

            wcParamsVO.insertRowAtRangeIndex((j + wcRows.length), wcRow);
          }
        }

        populateAttributesVO(rootAm, (String)qbeRow.getAttribute("SQLQuery"));
      }
    }
  }

  /**
   * Scans every position and counts exact matches of aChar. An empty string returns 0.
   */
  private int getCharCount(String aString, char aChar)
  {
    int charCount = 0;

    int strLen = aString.length();
    for (int cPos=0; cPos < strLen; cPos++)
    {
      if (aString.charAt(cPos) == aChar) charCount++;
    }

    return charCount;
  }

  /**
   * Populate WC Params VO for display
   */
   private void populateWCParams(OAPageContext pageContext, Row aRow)
   {
     OAViewObject wcParamsVO =
        (OAViewObject) pageContext.getRootApplicationModule().findViewObject("WCParamsVO1");

      wcParamsVO.clearCache();
      wcParamsVO.setMaxFetchSize(0);

      String whereClauseParams = (String) aRow.getAttribute("WhereClauseParams");
      if(whereClauseParams !=  null)
      {
        // Each comma-separated piece becomes one row with a 1-based WCPIndex, so "10,ABC" gives
        // (1,"10") and (2,"ABC"). String.split drops trailing empty pieces, so "10," gives one
        // row.
        String[] wcParams = whereClauseParams.split(",");
        for(int i=0; i < wcParams.length; i++)
        {
          Row wcRow = wcParamsVO.createRow();
          wcRow.setAttribute("WCPIndex", Integer.valueOf(i+1));
          wcRow.setAttribute("WCParam", wcParams[i]);
          wcParamsVO.insertRowAtRangeIndex(i, wcRow);
        }
      }
   }


   private void updateWCParams(OAPageContext pageContext, Row aRow, int queryCnt)
   {
     OAViewObject wcParamsVO =
        (OAViewObject) pageContext.getRootApplicationModule().findViewObject("WCParamsVO1");

      String whereClauseParams = (String) aRow.getAttribute("WhereClauseParams");
      if(whereClauseParams !=  null)
      {
        String[] wcParams = whereClauseParams.split(",");
        // Only the first min(wcParams.length, queryCnt) values are copied into existing rows, so
        // "a,b,c" with queryCnt 2 sets range indexes 0 and 1. Those rows must already exist.
        for(int i=0; i < (wcParams.length>queryCnt?queryCnt:wcParams.length); i++)
        {
          wcParamsVO.getRowAtRangeIndex(i).setAttribute("WCParam", wcParams[i]);
        }
      }
   }


   /**
    * Populate Attrib list for display
    */
    private void populateAttributesVO(OAApplicationModuleImpl rootAm, String sqlQuery)
    {
      // Initialize attrib list
      ArrayList attrList = rootAm.getAttributeList(rootAm.getOADBTransaction(), sqlQuery);
      OAViewObject attrsVO =
        (OAViewObject) rootAm.findViewObject("AttributesVO1");
      // AttributesVO1 is emptied and refilled with one row per CustomViewAttribute, holding its
      // name and Java type in list order.
      attrsVO.clearCache();
      attrsVO.setMaxFetchSize(0);

      Iterator i = attrList.iterator();
      int cnt = 0;
      while (i.hasNext())
      {
        OAApplicationModuleImpl.CustomViewAttribute cvatt = (OAApplicationModuleImpl.CustomViewAttribute)i.next();
        Row aRow = attrsVO.createRow();
        aRow.setAttribute("Name", cvatt.getAttrName());
        aRow.setAttribute("DataType", cvatt.getJavaAttrType());
        attrsVO.insertRow(aRow);
        cnt++;
      }
    }
}
