/*
 * Serves REST requests for table personalization and query-bean features. processRequest
 * dispatches on request parameters to a diagnostic console, a chart summary query, an info-tile
 * row count or a PDF export data build; any other request is handled under a per-session lock as
 * either a table personalization action or a saved-search reorder. Personalization actions build
 * up in an operation set held in the transaction until a request asks to save.
 * prepareForCustomization then finds or creates the customization document and active view, and
 * processTableChanges writes reorder, show/hide, row count, width, reset and freeze changes, saves
 * and releases the manager lock. Instance fields carry the root application module, page context,
 * MDS context, manager, document, view and base element from prepareForCustomization to the
 * writers, so it must run first; isAdminPerz sends writes to the document instead of a user view.
 */
package oracle.apps.fnd.framework.webui.rest;

import com.sun.java.util.collections.Arrays;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.DiagnosticConsoleUtils;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAExportHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanBaseTableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAExportTableColumnData;
import oracle.apps.fnd.framework.webui.beans.table.OAExportTableData;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.cabo.ui.validate.Formatter;
import oracle.jbo.RowSet;
import oracle.jbo.common.Diagnostic;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class OAPersRESTHandler extends OABaseRESTHandler
             implements OARESTHandler, XhtmlLafConstants, UIConstants
{
  public static final String RCS_ID=
    "$Header: OAPersRESTHandler.java 120.0.12020000.67 2020/09/29 12:34:55 devuser noship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    /**
     * Created lazily by createManager from the shared factory and reused for the life of this
     * handler; processTableChanges and reorderViews release its lock on _mdsContext in their
     * finally blocks.
     */
    protected CustomizationManager _manager = null;

    /**
     * Cached by getMDSContext, which takes it from the page context or creates it from the root
     * bean's application id, and gives it the customization context whenever one is passed.
     */
    protected MDSContext _mdsContext = null;

    /**
     * Root application module of the current request, set through setApplicationModule before the
     * page context is built; its transaction holds the pending operation set and the column-id
     * cache.
     */
    protected OAApplicationModule _rootAM = null;

    /**
     * Customization document found or created by prepareForCustomization: the user-level document
     * for ordinary personalization, or the selected layer's level (site by default) for admin
     * personalization.
     */
    protected CustomizationDoc _doc = null;

    /**
     * View that non-admin writes go to; getActiveView sets it only when the request is not a
     * saved-search reorder.
     */
    protected CustomizationView _view = null;
    
    /**
     * Element for fullCustRef, replaced by the inheriting-from element when the reference names a
     * region map; prepareForCustomization always sets it together with mElement.
     */
    protected MElement mBaseElement;

    protected MElement mElement = null;

    /**
     * Layers built once by prepareCustomizationLayers and returned unchanged by later calls; it
     * stays null if building them failed, so the next call tries again.
     */
    private CustomizationLayer[] mCustLayers = null;
  
    static final String REFERER_HEADER = "referer"; 

    static final String OAFUNC_PARAM = "OAFunc=";
    
    /**
     * Set from the isAdmin parameter of a rich-table request, true only for the exact string yes;
     * when true, column attributes, order and saves go to _doc and OAAdminPersUtil instead of
     * _view and saveDoc.
     */
    boolean isAdminPerz = false;

    /**
     * Page context built from _rootAM by the request handlers; if it is still null when an error
     * is handled, the plain message-code error path is taken.
     */
    protected OAPageContext _pageContext = null;

    /**
     * Suffix that key flexfield column ids carry; it is removed before an id is looked up, e.g.
     * AcctFlex_COMBINATION_column becomes AcctFlex.
     */
    private final String FLEX_COLUMN_KEY = "_COMBINATION_column";

  /**
   * Builds chart data for a table inside a query bean. It wraps the table's view object query as
   * an inline view named oaQry and groups it by one or two dimension attributes, with an aggregate
   * of the metric attribute. It runs that query with the row set's where-clause parameters and
   * returns a seriesData element. The element holds one series per row with a non-empty name, the
   * enclosing query bean's id and five translated messages.
   */
  public void handleQueryBeanVisualization(OARESTContext pContext)
  {
     List lList = pContext.getParameterList();
     String lAMName = "";
     String lQueryBeanName = "";
     
     String lMetricAttribute = "";
     String lAggregateFunction = "";
     String lSeriesDimension = "";
     String lGroupDimension = "";
     // Unknown parameter names are ignored and a repeated name keeps its last value; every value
     // starts as the empty string rather than null, which the checks below rely on.
     for (Iterator lIter = lList.iterator(); lIter.hasNext();)
     {
       OARESTParameter lParam = (OARESTParameter)lIter.next();
       String lParamName = lParam.getParamName();
       if ("tableName".equals(lParamName))
       {
         lQueryBeanName = (String)lParam.getParamValue();
       }
       else if ("metricAttr".equals(lParamName))
       {
         lMetricAttribute = (String)lParam.getParamValue();
       }
       else if ("rootAMName".equals(lParamName))
       {
         lAMName = (String)lParam.getParamValue();
       }
       else if ("metricAggr".equals(lParamName))
       {
         lAggregateFunction = (String)lParam.getParamValue();
       }
       else if ("seriesdimension".equals(lParamName))
       {
         lSeriesDimension = (String)lParam.getParamValue();
       }
       else if ("groupdimension".equals(lParamName))
       {
         lGroupDimension = (String)lParam.getParamValue();
       }
     }
     // The attribute names are placed into the SQL text, so only plain identifiers are accepted
     if ("".equals(lQueryBeanName) || "".equals(lMetricAttribute)
         || !isSqlIdentifier(lMetricAttribute) || !isSqlIdentifier(lSeriesDimension)
         || !isSqlIdentifier(lGroupDimension))
     {
       throw OAException.wrapperException(new OAException("Invalid parameters to the REST call."));
     }
     try
     { 
          // Only the last dot-separated segment is used as the bean name, e.g. a tableName of
          // pkg.region.EmpTable is looked up as EmpTable.
          String lSubString = lQueryBeanName;
          if (lQueryBeanName.lastIndexOf(".") != -1)
          {
            lQueryBeanName = lSubString.substring(lSubString.lastIndexOf(".")+ 1);
          }
          // The application module is chosen by rootAMName, and a page context is built on it so
          // that the table bean can be found in the page's bean tree.
          OAApplicationModule lAM = getApplicationModule( lAMName ,
                                                          (String) null, 
                                                          pContext );
          OADBTransaction trans = lAM.getOADBTransaction();
          OAPageContext lPageContext = (OAPageContext) pContext.initializePageContext(lAM);
          OAWebBeanTable lQueryBeanTable = (OAWebBeanTable) 
                                            lPageContext.getRootWebBean().
                                            findChildRecursive(lQueryBeanName);
          // Classic and advanced tables both take their row set from their class helper's
          // getRowSetToPush for this page context.
          RowSet lRS = null;
          if (lQueryBeanTable instanceof OATableBean)
          {
            OATableBean lATableBean =  (OATableBean) lQueryBeanTable;
            lRS =                     ((OAWebBeanBaseTableHelper) OATableBean.getHelper())
                                       .getRowSetToPush(lPageContext,
                                                        (OAWebBeanBaseTable) lQueryBeanTable);
          }
          else if (lQueryBeanTable instanceof OAAdvancedTableBean)
          {
             OAAdvancedTableBean lATableBean = (OAAdvancedTableBean) lQueryBeanTable;
             lRS =                             ((OAWebBeanBaseTableHelper) OAAdvancedTableBean.getHelper())
                                               .getRowSetToPush(lPageContext,
                                                (OAWebBeanBaseTable) lQueryBeanTable); 
                                                          
          }
          // The where-clause parameters and the query text come from the same row set, so the
          // aggregation runs over the rows the table query selects.
          Object[] QueryKeys = lRS.getWhereClauseParams();
          String lQuery = lRS.getViewObject().getQuery();
          String lQueryToBeExecuted = null;
          String lSeriesDimensionAttr = lSeriesDimension;
          String lAggregateExpr = null;
          // Only the exact names SUM, AVG, MIN and MAX choose those SQL functions; any other
          // aggregate name, including an empty one, gives a count of the metric attribute.
          if ("SUM".equals(lAggregateFunction))
          {
            lAggregateExpr = "sum(oaQry."+lMetricAttribute+")";
          }
          else if ("AVG".equals(lAggregateFunction))
          {
            lAggregateExpr = "avg(oaQry."+lMetricAttribute+")";
          }
          else if ("MIN".equals(lAggregateFunction))
          {
            lAggregateExpr = "min(oaQry."+lMetricAttribute+")";
          }
          else if ("MAX".equals(lAggregateFunction))
          {
            lAggregateExpr = "max(oaQry."+lMetricAttribute+")";
          }
          else if (!"".equals(lMetricAttribute) && lMetricAttribute != null)
          {
            lAggregateExpr = "count(oaQry."+lMetricAttribute+")";
          }
          else
          {
            lAggregateExpr = "count(*)";
          }
          // With groupdimension YEAR, seriesdimension REGION, metricAttr AMOUNT and SUM this
          // builds SELECT oaQry.YEAR,oaQry.REGION,sum(oaQry.AMOUNT) FROM(<query>)oaQry GROUP
          // BY(oaQry.YEAR,oaQry.REGION); without a group dimension the YEAR column is left out, so
          // each result row has two columns instead of three.
          if(lGroupDimension!=null && !"".equals(lGroupDimension))
          {
            lQueryToBeExecuted = "SELECT oaQry."+lGroupDimension+","+"oaQry."+lSeriesDimension+","+lAggregateExpr+" FROM("+lQuery+")oaQry GROUP BY(oaQry."+lGroupDimension+","+"oaQry."+lSeriesDimension+")";
          }
          else
          {
            lQueryToBeExecuted = "SELECT oaQry." + lSeriesDimensionAttr + ","+
                                          lAggregateExpr + " "+
                                          "FROM(" + lQuery +")oaQry "+
                                          "GROUP BY(oaQry." + lSeriesDimensionAttr+")";
          }
          // Only the chosen attribute names are logged, at statement level; the generated SQL text
          // is not written.
          if (lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
                lPageContext.writeDiagnostics("FND", 
                                "Query Bean Visualization Details :: ", 
                                 OAFwkConstants.STATEMENT);                
                lPageContext.writeDiagnostics("FND", 
                                "Group Dimension Attribute :: "+lGroupDimension, 
                                 OAFwkConstants.STATEMENT);
                 lPageContext.writeDiagnostics("FND", 
                                "Series Dimension Attribute :: "+lSeriesDimension, 
                                 OAFwkConstants.STATEMENT);
                 lPageContext.writeDiagnostics("FND", 
                                "Metric  :: "+lMetricAttribute, 
                                 OAFwkConstants.STATEMENT);
                
          }
          PreparedStatement lStatement = trans.createPreparedStatement(lQueryToBeExecuted,
                                                                        -1);
          try 
          {
             // The inline view keeps the table query text unchanged, so its where-clause
             // parameters are bound by position in their original order, starting from JDBC index
             // 1.
             if (QueryKeys != null)
             {
               for (int i=0; i<QueryKeys.length; i++)
               {
                 lStatement.setObject(i+1, QueryKeys[i]);
               }
             }
             
             ResultSet lResultSet = lStatement.executeQuery();
             // The output is built as a fresh DOM document whose root seriesData element later
             // becomes the REST output.
             DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
             Document lSeriesDataDocument = docBuilder.newDocument();
             Element lSeriesDataElement = lSeriesDataDocument.createElement("seriesData");
             lSeriesDataDocument.appendChild(lSeriesDataElement);
          
            
             // i counts only the rows that are emitted, so series ids stay consecutive (series:0,
             // series:1, ...) even when rows with an empty name are skipped.
             int i=0;
             while(lResultSet.next())
             {
               // Column positions follow the SELECT built above: with a group the order is group,
               // series, aggregate (1, 2, 3); without one it is series, aggregate (1, 2), and the
               // group index is not read.
               int lValColIndex = 2;
               int lGroupColIndex = 1;
               int lSeriesExpressionColIndex = 3;
                if(lGroupDimension==null || "".equals(lGroupDimension))
                {
                  lValColIndex = 1;
                  lSeriesExpressionColIndex = 2;
                }
                Object lColName = lResultSet.getObject(lValColIndex);
                // Date values are formatted with the user's date formatter and locale; the
                // instanceof test is false for a null formatter, in which case the Timestamp is
                // kept and later written with toString.
                if(lColName instanceof Timestamp)
                {
                  Formatter lDateFormatter = lPageContext.getOANLSServices().getUserDateFormatter();
                  if(lDateFormatter instanceof Formatter)
                  {
                    lColName = lDateFormatter.formatObject(lColName , 
                                                           lPageContext.getRenderingContext().getLocaleContext());
                  }
                }
                // Rows whose series value is null or an empty string produce no series element and
                // do not advance i.
                if(lColName!=null && !"".equals(lColName))
                {
                  Element lSeriesElement = lSeriesDataDocument.createElement("series");
                  Attr lSeriesId = lSeriesDataDocument.createAttribute("id");
                  lSeriesId.setValue("series:"+i);
                  lSeriesElement.setAttributeNode(lSeriesId);
                  lSeriesDataElement.appendChild(lSeriesElement);
                  Element lSeriesNameElement = lSeriesDataDocument.createElement("seriesName");
                  lSeriesNameElement.appendChild(lSeriesDataDocument.createTextNode(lColName.toString()));
                  lSeriesElement.appendChild(lSeriesNameElement);
                  
                  Element lSeriesValElement = lSeriesDataDocument.createElement("seriesVal");
                // A null aggregate is written as 0, and toPlainString avoids exponent notation,
                // e.g. a value of 1E+3 is written as 1000.
                BigDecimal lSeriesVal = lResultSet.getBigDecimal(lSeriesExpressionColIndex);
                lSeriesValElement.appendChild(lSeriesDataDocument.createTextNode(lSeriesVal == null ? "0" : lSeriesVal.toPlainString()));
                  lSeriesElement.appendChild(lSeriesValElement); 
                 
                  // groupName is added only in the grouped form, and a date group value is
                  // formatted the same way as the series name.
                  if(lGroupDimension!=null && !"".equals(lGroupDimension))
                  {
                    Element lGroupElement = lSeriesDataDocument.createElement("groupName");
                    Object lGroupColName = lResultSet.getObject(lGroupColIndex);
                        
                      if(lGroupColName instanceof Timestamp)
                      {
                        Formatter lDateFormatter = lPageContext.getOANLSServices().getUserDateFormatter();
                        if(lDateFormatter instanceof Formatter)
                        {
                          lGroupColName = lDateFormatter.formatObject(lGroupColName, 
                                                                      lPageContext.getRenderingContext().getLocaleContext());
                        }
                      }
                      lGroupElement.appendChild(lSeriesDataDocument.createTextNode(lGroupColName.toString()));
                    lSeriesElement.appendChild(lGroupElement);
                  }
                  i++;
                }
             }
              // The enclosing query bean's UI node name is returned as the id of qbid, tying the
              // chart data to its query region.
              OAQueryBean lQBean = (OAQueryBean) OAWebBeanUtils.findParentByType(lQueryBeanTable, 
                                                                                      "QUERY_BEAN",
                                                                                      OAQueryBean.class);
             Element lQBeanElement = lSeriesDataDocument.createElement("qbid");
             Attr lQBeanId = lSeriesDataDocument.createAttribute("id");
             String lQueryBeanId = lQBean.getUINodeName();
             lQBeanId.setValue(lQueryBeanId);
             lQBeanElement.setAttributeNode(lQBeanId);
             lSeriesDataElement.appendChild(lQBeanElement);
            
            
            /*
            * Container to store the messages displayed in the export button and the chart headers displayable in the UI
            */
             Element lGroupElement1 = lSeriesDataDocument.createElement("messages");
             // Five translated FND messages are sent as attributes msg1 to msg5 of a single
             // messages element, so the client reads them by attribute name.
             Attr lGroupId1 = lSeriesDataDocument.createAttribute("msg1");
             lGroupId1.setValue(lPageContext.getMessage("FND", "FND_OA_VISUAL_EXP_BTN_TITLE", null));
             
             Attr lGroupId2 = lSeriesDataDocument.createAttribute("msg2");
             lGroupId2.setValue(lPageContext.getMessage("FND", "FND_OA_VISUAL_EXP_FILE_NAME", null));
             
             Attr lGroupId3 = lSeriesDataDocument.createAttribute("msg3");
             lGroupId3.setValue(lPageContext.getMessage("FND", "FND_OA_VISUAL_EXP_BAR_TITLE", null));
                              
             Attr lGroupId4 = lSeriesDataDocument.createAttribute("msg4");
             lGroupId4.setValue(lPageContext.getMessage("FND", "FND_OA_VISUAL_EXP_PIE_TITLE", null));
             
             Attr lGroupId5 = lSeriesDataDocument.createAttribute("msg5");
             lGroupId5.setValue(lPageContext.getMessage("FND", "FND_OA_VISUAL_EXP_STBAR_TITLE", null));
                              
             lGroupElement1.setAttributeNode(lGroupId1);
             lGroupElement1.setAttributeNode(lGroupId2);
             lGroupElement1.setAttributeNode(lGroupId3);
             lGroupElement1.setAttributeNode(lGroupId4);
             lGroupElement1.setAttributeNode(lGroupId5);
             
             lSeriesDataElement.appendChild(lGroupElement1);
              
              // Only the seriesData element is handed to the REST context as output, not the
              // enclosing document.
              pContext.setRestOutput(lSeriesDataElement);
          }
          catch(Exception e)
          {
            // Any failure while binding, executing or building the XML is rethrown as an
            // OAException that keeps the original stack trace.
            OAException oaException = OAException.wrapperException(e);
            oaException.setStackTrace(e.getStackTrace());
            throw oaException;
          }
          finally 
          {
           // The statement is closed whether building the output succeeded or failed; a failure to
           // close is also rethrown wrapped with its stack trace.
           try
           {
             lStatement.close();
           }
           catch (java.lang.Exception e)
           {
             OAException oaException = OAException.wrapperException(e);
             oaException.setStackTrace(e.getStackTrace());
             throw oaException;
           }
         }
     }
      catch(Exception e)
     {
        // The outer handler covers the page-context, bean and row-set lookups as well as
        // exceptions passed up from the inner block, and rethrows each with its original stack
        // trace.
        OAException oaException = OAException.wrapperException(e);
           oaException.setStackTrace(e.getStackTrace());
           throw oaException;
     }
  }

  // Accepts an empty value or a plain SQL identifier
  private static boolean isSqlIdentifier(String pName)
  {
    // Null and empty pass, so the optional dimensions can be absent; otherwise every character
    // must be a letter, digit, underscore, dollar or hash, e.g. ORDER_TOTAL passes while
    // ORDER.TOTAL or AMT) fails.
    return pName == null || "".equals(pName) || pName.matches("[A-Za-z0-9_$#]+");
  }
  
  
  /**
   * Counts the rows for one info tile of a query bean. It reads the SQL and bind values prepared
   * for the tile's view id from the query bean's INFOTILE_PREPARED_INFO map, runs the count and
   * stores it on the query bean for that view. It returns a results element with viewid, count and
   * queryid, plus the statement and binds when MDS inspection is enabled.
   */
  public void handleQueryBeanInfotileRowCount(OARESTContext pContext) 
  {
     List lList = pContext.getParameterList();
     String lAppModName = null;
     String lQueryBeanId = null;
     String lViewId = null;
     
     for (Iterator lIter = lList.iterator(); lIter.hasNext();)
     {
       OARESTParameter lParam = (OARESTParameter)lIter.next();
       String lParamName = lParam.getParamName();
       if ("rootAMName".equals(lParamName))
       {
         lAppModName = (String)lParam.getParamValue();
       }
       else if ("queryBeanId".equals(lParamName))
       {
         lQueryBeanId = (String)lParam.getParamValue();
       }
       else if ("viewId".equals(lParamName))
       {
         lViewId = (String)lParam.getParamValue();
       }
     }
    
     OAApplicationModule lAM = getApplicationModule( lAppModName ,
                                                          (String) null, 
                                                          pContext );
     OAPageContext lPageContext = (OAPageContext) pContext.initializePageContext(lAM);
     
     OAQueryBean lQueryBean = (OAQueryBean)lPageContext.getRootWebBean().findChildRecursive(lQueryBeanId);
     HashMap lTileData = (HashMap)lQueryBean.getAttributeValue("INFOTILE_PREPARED_INFO");
     // Each tile entry is a Vector read by position: index 2 holds the query text and index 1 the
     // array of bind values; index 0 is not read here.
     Vector lTileQueryDetails = (Vector)lTileData.get(lViewId);
    
     String lQuery = (String)lTileQueryDetails.get(2);
     Object[] lQueryBindValues = (Object[])lTileQueryDetails.get(1);
     
     BigDecimal lRowCount = new BigDecimal(-1);
     // The count comes from OAQueryUtils using the stored query and binds, and is saved on the
     // query bean under the view id through saveTileCountForQueryBeanView.
     lRowCount   = OAQueryUtils.getNumberOfRowsMatchingCriteria(lQuery, lQueryBindValues, lPageContext);
      OAQueryUtils.saveTileCountForQueryBeanView(lQueryBean, lViewId, lPageContext, lRowCount);
       XMLDocument lDoc = new XMLDocument();
       Element lRoot = lDoc.createElement("results");
       
       Node lTileViewId = lDoc.createElement("viewid");
       lTileViewId.appendChild(lDoc.createTextNode(lViewId));
       lRoot.appendChild(lTileViewId);
       Node lRowCountNode = lDoc.createElement("count");
       lRowCountNode.appendChild(lDoc.createTextNode(lRowCount.toString()));
        lRoot.appendChild(lRowCountNode);
         Node lQueryBeanIDNode = lDoc.createElement("queryid");
       lQueryBeanIDNode.appendChild(lDoc.createTextNode(lQueryBeanId));
        lRoot.appendChild(lQueryBeanIDNode);
       
       // The query text and its bind values are added to the output only when inspecting MDS
       // contents is enabled for this page context.
       boolean lDebug = OAQueryUtils.isInspectMDSContentsEnabled(lPageContext);
       if(lDebug)
        {
          Node lQueryStmt = lDoc.createElement("queryStmt");
          lQueryStmt.appendChild(lDoc.createTextNode(lQuery));
          lRoot.appendChild(lQueryStmt);
          String lParamStr = "";
          if(lQueryBindValues != null)
          {
            // Each bind value is followed by a comma and a line break, e.g. binds 10 and X give
            // 10, then X, on separate lines; the queryStmtParams element is left out when the bind
            // array is null.
            for(int i=0;i<lQueryBindValues.length;i++)
            {
              lParamStr = lParamStr + lQueryBindValues[i]+",\n";
            }
            Node lParamsStmt = lDoc.createElement("queryStmtParams");
          
            lParamsStmt.appendChild(lDoc.createTextNode(lParamStr));
         
            lRoot.appendChild(lParamsStmt);
          }
        }
        
          pContext.setRestOutput(lRoot);
  }

  /**
   * Dispatches on request parameters in a fixed order, so a request with several flags is handled
   * by the first match: isSQLDiag=true, then isQueryBeanVisualization=y in any case, then
   * qbrowcount=y, then exportToPDF=y. Any other request is a personalization request, which runs
   * while holding the session's synchronization object.
   */
  @Override
  public void processRequest (OARESTContext restContext)
  {
    List paramList = restContext.getParameterList ();
    // Every path needs the parameter list, so a request without one is rejected before any
    // dispatch.
    if (paramList == null)
    {
      if (Diagnostic.isOn())
        Diagnostic.println ("No Param tags found");
      throw new OARESTException ("Unable to find Param Tags in the input..");
    }
    else if ("true".equals(restContext.getRequest().getParameter("isSQLDiag")))
    {
        // The diagnostic path builds a page context on the generic application module class; when
        // the page is not in diagnostic mode the request returns without producing output.
        OAApplicationModule lAM = getApplicationModule( 
                                                "oracle.apps.fnd.framework.server.OAApplicationModule" ,
                                                (String) null, 
                                                restContext );
        OADBTransaction lTxn = lAM.getOADBTransaction();
        OAPageContext lPageContext = (OAPageContext) restContext.initializePageContext(lAM);
        String lSearchRequestFlag = restContext.getRequest().getParameter("searchForTables");
        if (!lPageContext.isDiagnosticMode())
        {
          return;
        }
        // searchForTables=true asks for a database table search; any other value passes the SQL
        // parameters to the diagnostic console utilities.
        if ("true".equals(lSearchRequestFlag))
        {
          DiagnosticConsoleUtils.handleSearchForDBTables(restContext, paramList, lPageContext);
        }
        else
        {
          DiagnosticConsoleUtils.handleSQLParamsFromDiagnosticConsole(restContext, paramList, lPageContext);
        }
        return;
    }
    else if ("y".equalsIgnoreCase(restContext.getRequest().getParameter("isQueryBeanVisualization")))
    {
        handleQueryBeanVisualization(restContext);
        return;
    } 
    else if ("y".equals(restContext.getRequest().getParameter("qbrowcount")))
    {
      handleQueryBeanInfotileRowCount(restContext);
      return;
    }
    
    else if ("y".equals(restContext.getRequest().getParameter("exportToPDF")))
    {
      handleExportToPDF(restContext);
      return;
    }
    // The mere presence of reorderSavedSearches, whatever its value, selects the saved-search
    // reorder path.
    int reOrderFlag = 0;
    if(restContext.getRequest().getParameter("reorderSavedSearches") != null)
    {
      reOrderFlag = 1;
    }
    // getSession(false) does not create a session. Requests of one session share the returned
    // object and run one at a time in the block below, since both paths set this handler's fields
    // and read or write values in the transaction.
    Object lSessionSynObj = OARESTUtil.getSessionSynchronizationObject(
                  restContext.getRequest().getSession(false));
    if (lSessionSynObj != null)
    {
      // Once the session synchronization object is retrieved, the threads will
      // synchronize on the same object to process requests in critical region
      synchronized (lSessionSynObj)
      {
        if(reOrderFlag == 0)
          processRichTableRequest(restContext);
        else
          processReorderSavedSearchRequest(restContext);
      }
    }
    else
    {
      // Without a lock object the request is refused rather than run without synchronization.
      if (Diagnostic.isOn())
      {
        Diagnostic.println("OAPersRESTHandler: Failed to retrieve Session Lock");
      }
      throw new OARESTException("Failed to retrieve Session Lock, "+
      "abort processing.");
    }
  }
  
  /**
   * Handles one table personalization action. It reads the action's parameters, validates them and
   * locates the table bean. It then either updates only the scroll position, or records the action
   * in the transaction's operation set. When toSave is yes, it applies and saves every recorded
   * action.
   */
  private void processRichTableRequest(OARESTContext restContext)
  {
    String lAppModuleName = null;
    String lFullCustRef = null;
    String lTableName = null;
    String lFullTableName = null;
    String lOperation = null;
    String lNumberOfRows = null;
    String lNewNumber = null;
    String lColumnInUse = null;
    String lOtherColumn = null;
    String lColumnSize = null;
    String lScrollToRow = null;
    boolean lIsUserPerz = false;
    boolean lToSave = false;
    OADBTransaction lTxn = null;

    List paramList = restContext.getParameterList ();
    if (paramList == null)
    {
      if (Diagnostic.isOn())
        Diagnostic.println ("No Param tags found");
      throw new OARESTException ("Unable to find Param Tags in the input..");
    }
    else 
    {
      ListIterator iter = paramList.listIterator ();
      while (iter.hasNext ())
      {
        OARESTParameter param = (OARESTParameter) iter.next ();
        String paramName = param.getParamName ();
        if ("rootAMName".equals (paramName))
        {
          lAppModuleName = (String) param.getParamValue ();
        }
        else if ("tableName".equals (paramName))
        {
          // The dotted full name is kept for the operation record, while the short name after the
          // last dot is used for bean lookups and stored as beanName, which getActiveView and
          // getDefaultCustomizationId turn into the view name <beanName>_UserView.
          lFullTableName = lTableName = (String) param.getParamValue();
          if (lTableName.lastIndexOf(".")!=-1)
          {
            lTableName = lTableName.substring(lTableName.lastIndexOf(".")+1);
          }
          restContext.setParameter("beanName",lTableName);        
        }
        else if ("fullCustRef".equals(paramName))
        {
          lFullCustRef = (String)param.getParamValue();
        }
        else if ("operation".equals(paramName))
        {
          lOperation = (String) param.getParamValue();
        }
        else if ("toSave".equals(paramName))
        {
          // toSave is true for yes in any case; isAdmin below is true only for the exact lowercase
          // yes.
          lToSave = ((String)param.getParamValue()).equalsIgnoreCase("yes");
        }
        else if ("newNumber".equals(paramName))
        {
          lNewNumber = (String) param.getParamValue();
        }
        else if ("columnName1".equals(paramName))
        {
          lColumnInUse = (String) param.getParamValue();
        }
        else if ("columnName2".equals(paramName))
        {
          lOtherColumn = (String) param.getParamValue();
        }
        else if ("columnSize".equals(paramName))
        {
          lColumnSize = (String) param.getParamValue();
        }
        else if ("scrollToRow".equals(paramName))
        {
          lScrollToRow = (String)param.getParamValue();
        }
        else if ("isUserPerz".equals(paramName)){
          // isUserPerz=N, in any case, sets lIsUserPerz, which selects the scroll-only path and
          // skips parameter validation.
          lIsUserPerz = ((String)param.getParamValue()).equalsIgnoreCase("N");
        }
        else if ("isAdmin".equals(paramName)){
          isAdminPerz = "yes".equals((String)param.getParamValue());
        }
        // records is checked with a separate if after the else-if chain; it supplies the row count
        // that saveTable passes on.
        if ("records".equals(paramName))
        {
          lNumberOfRows = (String)param.getParamValue();
        }
      }
    }

    // Validation applies only to full personalization calls; validateParameters holds the
    // per-operation requirements.
    if (!lIsUserPerz && !validateParameters(lAppModuleName , lFullCustRef, 
                         lTableName , lFullTableName , lOperation , 
                         lNumberOfRows , lNewNumber , lColumnInUse , 
                         lOtherColumn , lColumnSize, lToSave)){
      if (Diagnostic.isOn())
        Diagnostic.println("Invalid parameters on call to OAPersRESTHandler");
      throw new OARESTException("Invalid parameters on call to OAPersRESTHandler");
    }

    try
    {
      // get application module instance
      setApplicationModule(getApplicationModule( lAppModuleName ,(String) null, 
                                                 restContext ));
     
      lTxn = _rootAM.getOADBTransaction();
      
      // Obtain the page context
      _pageContext  = (OAPageContext) restContext.initializePageContext(_rootAM);
      // A null page context means, as the diagnostic text says, that no state was found for the
      // application module; it is reported with the FND_AMSTATE_CHECK_ERROR message code.
      if (_pageContext == null)
      {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("AM State not found for Application Module: "+
                               _rootAM.getFullName()+". Throwing FND_AMSTATE_CHECK_ERROR");
        }
        throw new OARESTException("FND", "FND_AMSTATE_CHECK_ERROR");
      }

      _pageContext.getRenderingContext();

      _pageContext.putParameter("jradRef",lFullCustRef);
            
      OAWebBean bean = null;
      OAWebBean aWebBean = null;
      OAWebBeanTable wbTable = null;

      // Lookup order is indexed children first, then the ordinary id space; a bean found in the
      // indexed space that is an advanced search bean is replaced by the matching table inside its
      // query bean.
      aWebBean = _pageContext.getRootWebBean();

      // search for the table in indexed ID space 
      bean = aWebBean.findIndexedChildRecursive(lTableName);

      // if it wasn't found there, take the table from the normal ID space
      if (bean == null) 
      {
        wbTable = (OAWebBeanTable) aWebBean.findChildRecursive(lTableName);
      }
      
      if( bean instanceof OAWebBeanTable)
      {
         wbTable =(OAWebBeanTable) bean;
      }
      else if(bean instanceof OAAdvancedSearchBean)
      {
           OAQueryBean qBean = (OAQueryBean)
            OAWebBeanUtils.findParentByType(bean,
             "QUERY_BEAN", OAQueryBean.class);
           if(qBean !=null)
            {
              //Handling for a separate table in a queryBean
              UINode[] table =
              OAWebBeanUtils.findAllBeansOfStyle(qBean,
              "TABLE");
              // Classic tables are searched first, advanced tables only if the query bean has no
              // classic table, and HGrids only if it has neither; the first table whose UI node
              // name equals the short table name is used.
              if(table ==null || table.length ==0)
              {
                 table = OAWebBeanUtils.findAllBeansOfStyle(qBean,
                                 "ADVANCED_TABLE_BEAN");
              }
              if(table ==null || table.length ==0)
              {
                 table = OAWebBeanUtils.findAllBeansOfStyle(qBean,
                                 "HGRID");
              }
               if( table != null)
               {
                 for(int i=0 ;i<table.length ;i++)
                 {
                  if((table[i] instanceof OAWebBeanTable)&&
                   (lTableName.equals(((OAWebBeanTable)table[i]).getUINodeName())))
                    {// got the table
                        wbTable =((OAWebBeanTable)table[i] );
                        break;
                    }
                 }
               }
            }
      }
      /**
       * case-1 : only the scroll position of the table is updated
       */
      if(lIsUserPerz){
        // When no table is found, the scroll request ends without any change.
        if(wbTable == null)
        {
          return;
        }
        else 
        {
           if ("scrollPosition".equals(lOperation) && lScrollToRow != null)
           {
              // scrollToRow counts from 1 and FOCUS_ON_ROW from 0: 5 gives 4, while 1, 0 or a
              // negative value all give 0; a non-numeric value throws and reaches the catch below.
              int iRow = Integer.parseInt(lScrollToRow);
              if(iRow-1 > 0)
                wbTable.setAttributeValue(FOCUS_ON_ROW, Integer.valueOf(iRow-1));
              else
                wbTable.setAttributeValue(FOCUS_ON_ROW, Integer.valueOf(0));
           }
        }
        // Scroll-only requests never touch the operation set or MDS.
        return;
      }
      
      // The operation set lives in the transaction under _clientUIOperationSet, so actions from
      // several requests build up until a request with toSave=yes applies them and removes the
      // entry.
      OAClientUIOperationSet opSet = (OAClientUIOperationSet) lTxn.getTransientValue(
          "_clientUIOperationSet");
      if (opSet == null)
      {
        opSet = new OAClientUIOperationSet();
        lTxn.putTransientValue("_clientUIOperationSet",opSet);
      }

      /**
       * case-2 : for all other commands, doing common processing.
       */

      restContext.setParameter("fullCustRef",lFullCustRef);
 
      if (lOperation != null)
      {
        // Each action is recorded with its table bean, names and column arguments; saveTable later
        // asks the set for per-table results such as the ordered, shown, hidden, resized and
        // frozen columns.
        OAClientUIOperation clientOp = new OAClientUIOperation (wbTable,
                                                                lAppModuleName,
                                                                lFullCustRef,
                                                                "table",
                                                                lTableName,
                                                                lFullTableName,
                                                                lOperation,
                                                                lNewNumber,
                                                                lColumnInUse,
                                                                lOtherColumn,
                                                                lColumnSize);
        opSet.add (clientOp);
      }

      // prepareForCustomization must run before saveTable because it sets _doc, _view, _manager
      // and mBaseElement, which processTableChanges writes through; the operation set is removed
      // only after a successful save.
      if(lToSave)
      {
        if (Diagnostic.isOn())
            Diagnostic.println("Saving MDS changes for "+lFullCustRef);
           
        this.prepareForCustomization(restContext);
        saveTable(restContext, _pageContext, _rootAM, wbTable, opSet, lNumberOfRows, wbTable);
        lTxn.removeTransientValue("_clientUIOperationSet");
      }
    }
    catch (Exception ex)
    {
       // undo any modification done as we got some error.
       if (lTxn != null)
        {
            // Remove the Table ID transientValue
            if (lFullCustRef != null)
            {
              // Both the cached column-id map and the pending operations are dropped on failure,
              // so the next request rebuilds the map from MDS and starts with no queued actions.
              lTxn.removeTransientValue("_tableIDs_" + lFullCustRef);
            }
        
          lTxn.removeTransientValue("_clientUIOperationSet");
        }

        // Before a page context exists and with diagnostics off, REST exceptions pass through
        // unchanged and anything else becomes the FND_UNEXPECTED_ERROR code. With diagnostics on,
        // the original message and cause are attached. Otherwise the translated unexpected-error
        // text is sent.
        if (_pageContext == null && !Diagnostic.isOn())
        {
          if (ex instanceof OARESTException)
            throw (OARESTException) ex;
          throw new OARESTException("FND", "FND_UNEXPECTED_ERROR");
        }
             
        if (Diagnostic.isOn())
        {
          Diagnostic.print("Exception in the personalization handler: ");
          Diagnostic.printStackTrace(ex);
          throw new OARESTException("Exception in the personalization handler: "
            +ex.getMessage(),ex);
        }   
        else
        {
            throw new OARESTException(_pageContext.getMessage("FND", "FND_UNEXPECTED_ERROR", null));
        }
    }
  }
  
  /**
   * Reorders or resets the display order of saved searches for a table's query region. It builds
   * the page context with the base bean hierarchy flag set, prepares the customization document,
   * finds the table bean and hands the requested order to reorderViews.
   */
  private void processReorderSavedSearchRequest(OARESTContext restContext)
  {
    String lAppModuleName = null;
    String lFullCustRef = null;
    String lTableName = null;
    OADBTransaction lTxn = null;
    boolean resetViewOrders = false;
    String orderedViewIds = null;
   
    List paramList = restContext.getParameterList ();
    if (paramList == null)
    {
      if (Diagnostic.isOn())
        Diagnostic.println ("No Param tags found");
      throw new OARESTException ("Unable to find Param Tags in the input..");
    }
    else 
    {
      ListIterator iter = paramList.listIterator ();
      while (iter.hasNext ())
      {
        OARESTParameter param = (OARESTParameter) iter.next ();
        String paramName = param.getParamName ();
        if ("rootAMName".equals (paramName))
        {
          lAppModuleName = (String) param.getParamValue ();
        }
        else if ("tableName".equals (paramName))
        {
          lTableName = (String) param.getParamValue();
          if (lTableName.lastIndexOf(".")!=-1)
          {
            lTableName = lTableName.substring(lTableName.lastIndexOf(".")+1);
          }
          restContext.setParameter("beanName",lTableName);        
        }
        else if ("fullCustRef".equals(paramName))
        {
          lFullCustRef = (String)param.getParamValue();
        }
        else if("resetViewOrders".equals(paramName))
        {
          // resetViewOrders is true only for the exact value yes; orderedViewIds carries the new
          // order as entries separated by ||.
          if("yes".equals(param.getParamValue()))
            resetViewOrders = true;
        }
        else if("orderedViewIds".equals(paramName))
        {
          orderedViewIds = (String)param.getParamValue();
        }
      }
    }

    try
    {
      // The request attribute is set before initializePageContext, so the page context is built
      // with it in place.
      restContext.getRequest().setAttribute("LOAD_BASE_PAGE_BEAN_HIERARCHY", Boolean.TRUE);
      // get application module instance
      setApplicationModule(getApplicationModule( lAppModuleName ,(String) null, 
                                                 restContext ));
     
      lTxn = _rootAM.getOADBTransaction();
      
      // Obtain the page context
      _pageContext  = (OAPageContext) restContext.initializePageContext(_rootAM);
      if (_pageContext == null)
      {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("AM State not found for Application Module: "+
                               _rootAM.getFullName()+". Throwing FND_AMSTATE_CHECK_ERROR");
        }
        throw new OARESTException("FND", "FND_AMSTATE_CHECK_ERROR");
      }

      _pageContext.getRenderingContext();

      _pageContext.putParameter("jradRef",lFullCustRef);
            
      OAWebBeanTable wbTable = null;
      OAWebBean aWebBean = null;
      OAWebBean bean = null;

      aWebBean = _pageContext.getRootWebBean();

      restContext.setParameter("fullCustRef",lFullCustRef);
      
      // Customization is prepared before the bean lookup because the fallback below needs
      // _mdsContext; because reorderSavedSearches is present, prepareForCustomization does not
      // choose an active view, and reorderViews picks one instead.
      this.prepareForCustomization(restContext);
      // search for the table in indexed ID space 
      bean = aWebBean.findIndexedChildRecursive(lTableName);

      // perhaps it wasn't found in there, if it wasn't then search in the 
      // normal ID space
      if (bean == null) 
      {
        bean = aWebBean.findChildRecursive(lTableName);
      }

      // fall back to the local reference of the customized element
      if (bean == null)
      {
        // As a last resort the bean is looked up by the local reference of the customized MDS
        // element.
        MElement lElement = getBaseElement(_mdsContext, _pageContext, lFullCustRef);
        if(lElement != null)
        {
          lTableName = lElement.getLocalRef(_mdsContext);
          bean = aWebBean.findChildRecursive(lTableName);
          if(bean == null)
              bean = aWebBean.findChildRecursive(lTableName);
        }
      }
      
      if( bean instanceof OAWebBeanTable)
      {
         wbTable =(OAWebBeanTable) bean;
      }
      else if(bean instanceof OAAdvancedSearchBean)
      {
           OAQueryBean qBean = (OAQueryBean)
            OAWebBeanUtils.findParentByType(bean,
             "QUERY_BEAN", OAQueryBean.class);
           if(qBean !=null)
            {
              //Handling for a separate table in a queryBean
              UINode[] table =
              OAWebBeanUtils.findAllBeansOfStyle(qBean,
              "TABLE");
              if(table ==null || table.length ==0)
              {
                 table = OAWebBeanUtils.findAllBeansOfStyle(qBean,
                                 "ADVANCED_TABLE_BEAN");
              }
              if(table ==null || table.length ==0)
              {
                 table = OAWebBeanUtils.findAllBeansOfStyle(qBean,
                                 "HGRID");
              }
               if( table != null)
               {
                 for(int i=0 ;i<table.length ;i++)
                 {
                  if((table[i] instanceof OAWebBeanTable)&&
                   (lTableName.equals(((OAWebBeanTable)table[i]).getUINodeName())))
                    {// got the table
                        wbTable =((OAWebBeanTable)table[i] );
                        break;
                    }
                 }
               }
            }
      }
      // The table bean, found directly or through its query bean, decides whose user and seeded
      // views reorderViews reads.
      reorderViews(restContext, wbTable, resetViewOrders, orderedViewIds);
    }
    catch (Exception ex)
    {
       // undo any modification done as we got some error.
       if (lTxn != null)
        {
            // Remove the Table ID transientValue
            if (lFullCustRef != null)
            {
              // Only the column-id cache is dropped here; this path queues no operations in the
              // transaction.
              lTxn.removeTransientValue("_tableIDs_" + lFullCustRef);
            }
        }

        if (_pageContext == null && !Diagnostic.isOn())
        {
          if (ex instanceof OARESTException)
            throw (OARESTException) ex;
          throw new OARESTException("FND", "FND_UNEXPECTED_ERROR");
        }
             
        if (Diagnostic.isOn())
        {
          Diagnostic.print("Exception in the personalization handler: ");
          Diagnostic.printStackTrace(ex);
          throw new OARESTException("Exception in the personalization handler: "
            +ex.getMessage(),ex);
        }   
        else
        {
            throw new OARESTException(_pageContext.getMessage("FND", "FND_UNEXPECTED_ERROR", null));
        }
    }
  }
  
 /**
  * Walks the indexed children of a table or column group, recursing into column groups. Each
  * column's format is replaced by a copy holding every key except width, so stored widths no
  * longer reach the rendered columns; other kinds of child are left alone.
  */
 private void clearColumnFormatData(OARenderingContext renderingContext, UINode wbNode)
  {
    int numKids = wbNode.getIndexedChildCount(renderingContext);
    
    for(int i=0; i<numKids; i++)
    {
        OAWebBean child = (OAWebBean)wbNode.getIndexedChild(renderingContext, i);
        if(child instanceof OAColumnGroupBean)
        {
            clearColumnFormatData(renderingContext, child);
        }
        else if(child instanceof OAColumnBean)
        {
            DictionaryData columnFormat = (DictionaryData)((OAColumnBean)child).getColumnFormat();
            DictionaryData newFormat = new DictionaryData();
            
            Enumeration attrKeys = columnFormat.keys(renderingContext);
            
            while(attrKeys.hasMoreElements())
            {
                Object key = attrKeys.nextElement();
                if(key.equals("width"))
                {
                    continue;
                }
                Object value = columnFormat.selectValue(renderingContext, key);
                newFormat.put(key, value);
            }
            
            ((OAColumnBean)child).setColumnFormat(newFormat);
        }
    }
  }
  
   /**
    * Applies the changes that were accumulated from the different
    * personalization actions on an individual table.
    */

private void saveTable (OARESTContext restContext, OAPageContext pageContext,
                          OAApplicationModule rootAM, OAWebBeanTable bean,
                          OAClientUIOperationSet opSet,
                          String lNumberOfRows,
                          OAWebBeanTable viewCreatorBean)
{
    OARenderingContext rc = pageContext.getRenderingContext();
    BaseMutableUINode node = (BaseMutableUINode) bean;

    // All values are read back from the operation set for this bean; a null list or string means
    // that kind of change was not requested, and it becomes a null argument that
    // processTableChanges skips.
    ArrayList lOrderedList = opSet.getOrderedColumnIDs(bean, rc);
    ArrayList lShowList = opSet.getColumnsToShow(bean);
    ArrayList lHideList = opSet.getColumnsToHide(bean);
    String lResizedList = opSet.getResizedColumns(bean);
    String lFrozenColumn = opSet.getFrozenColumn(bean);

    String [] orderedColumnsIds = null;
    String [] columnsToShowIds = null;
    String [] columnsToHideIds = null;
   
    // The style of the view bean decides two adjustments: a resized advanced table first loses the
    // widths in its column formats, and a reordered classic table with default headers has its
    // user header data cleared.
    String lViewBeanStyle = (String) viewCreatorBean.getAttributeValue(rc,OAWebBeanConstants.STYLE);

    // a resized advanced table drops the width from the column formats
    if( (lResizedList != null)&&("ADVANCED_TABLE_BEAN".equals(lViewBeanStyle)) )
        clearColumnFormatData(rc, bean);
         

    if (lOrderedList != null)
    {
        //for a default table, the table headers are set to null so that
        //the changes are reflected in the table on the next re-load
        if ( "TABLE".equals(lViewBeanStyle) )
        {             
            Boolean lIsDefault =(Boolean) bean.getAttributeValue(OAWebBeanConstants.IS_DEFAULT_HEADER);

            // A missing IS_DEFAULT_HEADER attribute counts as false.
            if (lIsDefault == null)
            {
                lIsDefault = false;
            }

            if(lIsDefault)
            {
                viewCreatorBean.setAttributeValue(OAWebBeanConstants.USER_COLUMN_HEADER_DATA,null);
            }
        }

        orderedColumnsIds = (String[])lOrderedList.toArray(new String[lOrderedList.size()]);
    }
    if (lShowList != null)
    {
        columnsToShowIds = (String[])lShowList.toArray(new String[lShowList.size()]);
    }
    if (lHideList != null)
    {
        columnsToHideIds = (String[])lHideList.toArray(new String[lHideList.size()]);
    }
    // fullCustRef is read from the context because prepareForCustomization may have rewritten it
    // for a region map; the row count is parsed here, so a non-numeric records value throws, and
    // toSave is always true on this path.
    processTableChanges(restContext,rootAM,
                        (String) restContext.getParameter("fullCustRef"),
                        orderedColumnsIds,
                        columnsToShowIds,
                        columnsToHideIds,
                        lResizedList,
                        (lNumberOfRows == null) ? null : Integer.valueOf(Integer.parseInt(lNumberOfRows)),
                        lFrozenColumn,
                        opSet.getReset(),
                        true,
                        viewCreatorBean);
}


   /**
    * Writes the personalization changes of a table to the customization
    * view and saves the document when requested.
    */
    
  protected void processTableChanges(OARESTContext restContext,
                                     OAApplicationModule rootAM,
                                     String lRef,
                                     String[] orderedColumnsIds,
                                     String[] columnsToShowIds,
                                     String[] columnsToHideIds,
                                     String resizedColumns,
                                     Integer numberOfRows,
                                     String frozenColumn,
                                     boolean toReset,
                                     boolean toSave, OAWebBeanTable wBean)
  {
    // The same region lookup defaults that non-admin prepareForCustomization uses: automatic view
    // creation disabled, type 60 and no value.
    Boolean disableAutoViewCreation  = true;
    int lType = 60;
    String lValue = null;
    String lDocumentType = null;
    
    try{
        CustomRegionInfo lReg = OACustomizationCOHelper.getRegionInfo(restContext.getPageContext(), mBaseElement, mElement,
                                                   disableAutoViewCreation, lType, lValue, lDocumentType);
        // Region item info arrives as a com.sun collections list and is copied, in the same order,
        // into a java.util ArrayList for the show, hide and reset helpers.
        com.sun.java.util.collections.ArrayList lRegionItemInfo = OACustomizationCOHelper.getRegionItemInfoList(restContext.getPageContext(), _doc, mBaseElement, mElement,
                                                     disableAutoViewCreation, lType, lValue, lDocumentType);
        ArrayList regionItemInfo = new ArrayList();
        for(int i=0; i <lRegionItemInfo.size(); i++)
        {
            regionItemInfo.add((CustomRegionItemInfo)lRegionItemInfo.get(i));
        }                                             
        // tableID is the table's MDS reference id; it keys the block-size, width, frozen-column
        // and order attributes on the view.
        String tableID = lReg.getRefIdAttr();
        //Caching the table column IDs
        OADBTransaction dbTxn = _rootAM.getOADBTransaction();
        // The map from short column ids to full MDS references is cached per fullCustRef in the
        // transaction and shared by the reorder, show, hide and resize steps.
        Hashtable tableIDs = getAllItemRef( dbTxn, restContext, mBaseElement );

        // Changes are applied in a fixed order: reorder, show, hide, rows, resize, reset, freeze,
        // then save; a reset in the same batch therefore runs after the other edits have been
        // written.
        if (orderedColumnsIds != null)
        {
          processReOrderColumns(_view, lReg, 
            orderedColumnsIds, tableIDs);
        }
        if (columnsToShowIds !=null)
        {
          processShowColumns(_view, lRef, lReg, regionItemInfo, 
            columnsToShowIds, tableIDs,restContext,wBean);
        }
        if (columnsToHideIds !=null)
        {
          processHideColumns(_view, lRef, lReg, regionItemInfo, 
            columnsToHideIds, tableIDs,restContext,wBean);
        }
        if (numberOfRows !=null)
        {
          processNumOfRowsDisplayed(numberOfRows, _view, 
            tableID, lReg, restContext.getPageContext(),wBean);
        }
        if (resizedColumns !=null)
        {
          processColumnResize(_view, lReg, resizedColumns, tableIDs);
        }
        if (toReset)
        {
          resetView(restContext,wBean,tableID,regionItemInfo,lReg);
          clearColumnFormatData(restContext.getPageContext().getRenderingContext(),wBean);
        }
        if(frozenColumn !=null)
          processColumnFreeze(_view,lReg,frozenColumn);

        // Admin saves go through OAAdminPersUtil with the page context and manager; ordinary saves
        // go through saveDoc.
        if (toSave)
        {
          if(!isAdminPerz)
            saveDoc(_doc,_view);
          else
              OAAdminPersUtil.saveDoc(_doc,_pageContext,_manager);
        }
    
    } finally{
        // The manager lock on the MDS context is released even when a change or the save throws,
        // so every call here must follow prepareForCustomization, which creates _manager.
        _manager.release(_mdsContext); // release lock
    }
  }

  /* Method to get the view on which MDS change to be made .
   * An existing default view is reused, otherwise a user view is created.
   */

  private CustomizationView getActiveView(OARESTContext restContext, CustomizationDoc doc,
                       CustomRegionInfo lReg)
  {
      // tableName is the short bean name stored as beanName, and a new view is named from it:
      // EmpTable gives EmpTable_UserView, created on the table's reference id.
      String tableID = lReg.getRefIdAttr();
      String tableName = (String)restContext.getParameter("beanName");
      String docRef = tableName+"_UserView";
      boolean hasDefaultView = false;
      String previousViewID = null;
      CustomizationView view = null;
      
      OAWebBean aWebBean = restContext.getPageContext().getRootWebBean();   
      OAWebBean bean = aWebBean.findIndexedChildRecursive(tableName);

      // perhaps it wasn't found in there, if it wasn't then search in the 
      // normal ID space
      if (bean == null) 
      {
        bean = aWebBean.findChildRecursive(tableName);
      }
      // A view id chosen by getDefaultCustomizationId is reused when the document contains that
      // view; otherwise a new view is created.
      previousViewID = getDefaultCustomizationId(restContext,restContext.getPageContext(),  bean );

      if ((previousViewID != null))
      {
          hasDefaultView = true;
      }
      if (hasDefaultView)
      {
        view = doc.findView(previousViewID);
      }

      if ((view == null)||("".equals(view))||("null".equals(view)))
      {
          view = doc.createView(tableID, docRef);
      }
      // The chosen view is marked active and its id is recorded on the bean as
      // JRAD_CUSTOMIZATION_VIEWID, which getDefaultCustomizationId checks first on later calls.
      view.setActive(true);
      bean.setAttributeValue(OAWebBeanConstants.JRAD_CUSTOMIZATION_VIEWID, view.getID());
      
      
      //Make this view the default only if the view is not part of a Query region.
      OAQueryBean qBean =
        (OAQueryBean) OAWebBeanUtils.findParentByType(bean ,
         null, OAQueryBean.class);

      if(qBean==null)
      {
        if (view!=null)
        {
          doc.makeDefault(view);
        }
      }
      return view;
    }

  /**
    * processNumOfRowsDisplayed
    */

  private void processNumOfRowsDisplayed(int rowsDisplayed,
                                         CustomizationView view,
                                         String tableID,
                                         CustomRegionInfo lReg,
                                         OAPageContext pageContext, OAWebBeanTable wBean)
  {

    // The previous block size is the view's block-size attribute or, when the view has none, the
    // region's original rows displayed, e.g. 10 for a region defined with 10 rows.
    int previousBlockSize =Integer.parseInt((
      view.getAttribute(tableID,
                        OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName())==null ?
                        ( lReg.getOriginalNumRowsDisplayed())+"" :
                        view.getAttribute(tableID,OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName())));

    //Save the previous block size in the transaction.
    Object lPath = wBean.getAttributeValue((OARenderingContext)null,CUSTOMIZATION_PATH);
    // The previous size is kept in the transaction under the bean's customization path followed by
    // _blockSize, but only when the bean has a path.
    if(lPath!=null)
    {
      pageContext.putTransactionValue(lPath+"_blockSize", Integer.valueOf(previousBlockSize));
    }

    // By operator precedence the test is TABLE or ADVANCED_TABLE_BEAN or (a value other than -1
    // that differs). Classic and advanced tables always store the new size. An HGrid with previous
    // size 10 stores 25, but skips a request for 10 or -1.
    if(("TABLE".equals(lReg.getRegionStyle()))||("ADVANCED_TABLE_BEAN".equals(lReg.getRegionStyle()))||
    (rowsDisplayed != -1)&&(rowsDisplayed!=previousBlockSize))
      view.setAttribute(tableID,
                        OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName(),
                        Integer.toString(rowsDisplayed));
  }

  /**
    * processReOrderColumn
    */
  private void processReOrderColumns(CustomizationView view,
                                     CustomRegionInfo lReg,
                                     String[] orderedIds, Hashtable tableIDs)
  {
    String refID,itemName;
    ArrayList newOrderedList = new ArrayList();

    // Every requested column must map to a full MDS reference; one unknown id throws with status 1
    // before any order is written, so a partial order is never stored.
    for (String colID : orderedIds)
    {
      itemName = colID;
      
      // if it is key flex itemName will end with "_COMBINATION_column", hence removing it"
      if (itemName != null && itemName.contains(FLEX_COLUMN_KEY))
      {
        itemName = itemName.replace(FLEX_COLUMN_KEY, "");
      }
      refID = null;

      if ( tableIDs.containsKey(itemName))
      {
        refID = (String)tableIDs.get(itemName);
        newOrderedList.add(refID);
      }
      else
      {
        String lErrorMsg = "MDS reference for column " + itemName + " can not be found.";
          
        if (Diagnostic.isOn())
            Diagnostic.println("OAPersRESTHandler: " + lErrorMsg);
      OARESTException ex = new OARESTException(lErrorMsg);
      ex.setStatus((byte) 1);
      throw ex;
      }
    } 
    // The new order becomes the content order of the table's reference id, written on the user
    // view or, for admin personalization, on the document.
    if(!isAdminPerz)
      view.changeOrder(lReg.getRefIdAttr(),
                       Constants.CONTENTS,
                       (String[])newOrderedList.toArray(new String[newOrderedList.size()]));
    else
      _doc.changeOrder(lReg.getRefIdAttr(),
                       Constants.CONTENTS,
                       (String[])newOrderedList.toArray(new String[newOrderedList.size()]));

  }

  /**
    * processColumnResize
    map= {REF_ID=WIDTH}
    */
  private void processColumnResize(CustomizationView view,
                                   CustomRegionInfo lReg,
                                   String columnSizeList,
                                   Hashtable tableIDs)
  {
    // Advanced tables get a list such as col1:120,col2:80,fwk_tbl_w:900. The fwk_tbl_w pair sets
    // the whole table width (900) under COLUMNS_WIDTH_KEY on the table. Every other pair sets that
    // column's width after col1 is mapped through tableIDs.
    if("ADVANCED_TABLE_BEAN".equals(lReg.getRegionStyle()))
    {
        HashMap columnSizeMap = new HashMap();
        //split with ","
        if (columnSizeList!=null && (columnSizeList instanceof String))
        {
          String[] tokens = columnSizeList.split(",");
          //split with ":"
          for (int i =0; i<tokens.length;i++)
          {
            String[] columnAndSize = tokens[i].split(":");
            // Tokens without a colon are skipped; for a repeated column the later size wins in the
            // map.
            if (columnAndSize.length < 2)
              continue;
            if("fwk_tbl_w".equals(columnAndSize[0]))
            {
              //the table width is set directly on the view
               setColumnAttrOnView(lReg.getRefIdAttr(),isAdminPerz,OAWebBeanConstants.COLUMNS_WIDTH_KEY.getAttributeName(),columnAndSize[1],null,view);
            }
            else
            {
              columnSizeMap.put(columnAndSize[0],columnAndSize[1]);
            }
          }         
        } 
         
        if(columnSizeMap !=null)
        {
          // HashMap iteration writes the column widths in no fixed order, which does not affect
          // the result since each goes to a different item.
          Set mapSet = columnSizeMap.entrySet();
          Iterator cIter = mapSet.iterator();
          while (cIter.hasNext())
          {
             Map.Entry pairs = (Map.Entry) cIter.next();
             String refId = (String) pairs.getKey();
             String size = (String)pairs.getValue();
             setColumnAttrOnView(refId,isAdminPerz,OAWebBeanConstants.WIDTH_ATTR.getAttributeName(),size,tableIDs,view); 
          }
        }
    }
    else
    {
       // Other region styles store the raw string as the table's COLUMNS_WIDTH_KEY value without
       // splitting it.
       setColumnAttrOnView(lReg.getRefIdAttr(),isAdminPerz,OAWebBeanConstants.COLUMNS_WIDTH_KEY.getAttributeName(),columnSizeList,null,view);
    }
        
  } 
  
  private void processColumnFreeze(CustomizationView view,
                                       CustomRegionInfo lReg,
                                       String frozenColumn)
  {
    // The literal string null asks to unfreeze. If the view then holds only frozen-column or
    // element changes (see isEmptyView), the whole view is deleted. Otherwise the value, including
    // the string null, is stored as the table's FROZEN_COLUMN_ID.
    if (("null".equals(frozenColumn)) && (isEmptyView(view)) )
    {
      _doc.deleteView(view);
    }
    else
    {
        view.setAttribute(lReg.getRefIdAttr(), OAWebBeanConstants.FROZEN_COLUMN_ID.getAttributeName(),
                          frozenColumn);
      }
  }

    private boolean isItemPersonalizableByUser(OAWebBean pItemInfo,OARESTContext restContext ,
                                               OAWebBeanTable wBean)
    {
        boolean lResult = false;
        if( pItemInfo == null)
        {
            return false;
        }
        Object lRenderedAttrVal = pItemInfo.getAttributeValue(
        restContext.getPageContext().getRenderingContext(),
        "RENDERED_ATTR_RAW");

        boolean lRendered =false;
        boolean lIsQueryRegionEnabled = OATableUtils.isTableUnderQueryBean( wBean);
        boolean lIsUserControlsEnabled = ((OAAdvancedTableBean)wBean).isUserControlsOnTableEnabled();
        if( pItemInfo instanceof OAWebBeanData)
        {

            lRendered=((OAWebBeanData)pItemInfo).isUserCustomizable();
        }

        if( lIsQueryRegionEnabled)
        {
            if(lRendered)
            {
               lResult = true;
            }
        }
        else if( lIsUserControlsEnabled)
        {
            if(lRendered)
            {
               lResult = true;
            }
        }
        else if( lRenderedAttrVal == null || Boolean.TRUE.equals(lRenderedAttrVal))
        {
            lResult = true;
        }
        return lResult;
    }


/**
 * Marks requested columns as displayed, with rules that differ by table style. An advanced table
 * walks every region item and shows the allowed, hide/show-enabled ones whose short id is in
 * columnIDs. A classic table walks the requested ids and shows those whose bean allows hide/show.
 * An HGrid shows every requested id, and any other style changes nothing.
 */
private void processShowColumns(CustomizationView view, String tableRef,
                                        CustomRegionInfo lRegion, ArrayList lInfoIds,
                                        String[] columnIDs, Hashtable tableIDs,OARESTContext restContext, OAWebBeanTable wBean)
{
    OAPageContext lPageContext = restContext.getPageContext();   
    if(lRegion.getRegionStyle().equals("ADVANCED_TABLE_BEAN"))
        {
         
          if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              lPageContext.writeDiagnostics("FND", "OAPersRESTHandler : Working on Show Cols : AT "
                                       + tableRef, OAFwkConstants.STATEMENT);
          String refID = null;
          
          for( int i=0; i <lInfoIds.size(); i++)
          {
            CustomRegionItemInfo lInfo =  ((CustomRegionItemInfo)lInfoIds.get(i));
            String itemName = lInfo.getItemName();
            if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               lPageContext.writeDiagnostics("FND", "Processing Column =>"  + itemName,
                                       OAFwkConstants.STATEMENT);
           
           Boolean lNonPersItem = isAllowedItemForAT(lInfo, restContext.getPageContext(), tableRef);
           if(!lNonPersItem)
           {
               if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not an allowed item for AT.",
                                       OAFwkConstants.STATEMENT);
               
               continue;
               
           }  
           // The column bean is found by the part of the item name after the last dot, and
           // OATableUtils then decides whether hide/show is supported for it in this advanced
           // table.
           OAWebBean targetBean = wBean.findIndexedChildRecursive(itemName.substring(itemName.lastIndexOf(".")+1));
           boolean hideShowEnabled = OATableUtils.isHideShowEnabledForColumnAT(restContext.getPageContext(), (OAAdvancedTableBean)wBean, targetBean, false);
           if(!hideShowEnabled)
           {
               if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                   lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not an includable item for AT.",
                           OAFwkConstants.STATEMENT);
               continue;
           }
           
            // The item's ID attribute, cut to its last dot-separated part, is compared with
            // columnIDs; a match writes displayed=true on the full item name without passing
            // through the tableIDs map.
            refID = (String)OACustomizationCOHelper.getColumnProperties( restContext.getPageContext(), tableRef, itemName, UIConstants.ID_ATTR);
            
            int lIndex = refID.lastIndexOf(".");
              
            if ( lIndex > -1)
            {
              refID = refID.substring ( lIndex + 1 );
            }
            if ( lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                 lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is considered for AT.",
                                       OAFwkConstants.STATEMENT);
            
            }
            if (  Arrays.asList(columnIDs).contains(refID))
            {
              lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is shown for AT.",
                                            OAFwkConstants.STATEMENT);
              setColumnAttrOnView(itemName,isAdminPerz,OAWebBeanConstants.DISPLAYED.getAttributeName(),"true",null,view);
            }
            else
            {
               lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not shown for AT.",
                                             OAFwkConstants.STATEMENT);
            }
          }
        }
        else if (lRegion.getRegionStyle().equals("TABLE"))
        {
            String iRefId = null;
            OAWebBeanTable tableBean = wBean;
            String refID = null;
            for( int i=0; i <columnIDs.length; i++)
            {
              //get the bean and check to include it for hide/show
                iRefId = columnIDs[i];
                // Classic-table ids are shortened the same way for the bean lookup, but the full
                // requested id is passed on and mapped through tableIDs in setColumnAttrOnView.
                refID = iRefId.substring(iRefId.lastIndexOf(".")+1);
                OAWebBean targetBean = tableBean.findIndexedChildRecursive(refID);
                if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 lPageContext.writeDiagnostics("FND", "OAPersRESTHandler : process Show Col:"
                                                                       + refID + "for CT " + tableRef,
                                                                       OAFwkConstants.STATEMENT);

                 boolean hideShowEnabled = OATableUtils.isHideShowEnabledForColumnCT(restContext.getPageContext(), (OATableBean)tableBean, targetBean, false);
                 if(!hideShowEnabled)
                 {
                      if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                         lPageContext.writeDiagnostics("FND", "Hide/Show not allowed for Col =>"  + refID,
                                               OAFwkConstants.STATEMENT);
                      continue;
                 }
                 setColumnAttrOnView(columnIDs[i],isAdminPerz,OAWebBeanConstants.DISPLAYED.getAttributeName(),"true",tableIDs,view);
            }

        }
        else if (lRegion.getRegionStyle().equals("HGRID"))
        {
            for( int i=0; i <columnIDs.length; i++)
            {
               setColumnAttrOnView(columnIDs[i],isAdminPerz,OAWebBeanConstants.DISPLAYED.getAttributeName(),"true",tableIDs,view);
            }
        }
        
} 


/**
 * Mirror of processShowColumns that writes displayed=false; for advanced tables the attribute is
 * set directly on the view or, for admin personalization, on the document, using the full item
 * name.
 */
private void processHideColumns(CustomizationView view,
                                        String tableRef,
                                        CustomRegionInfo lRegion,
                                        ArrayList lInfoIds,
                                        String[] columnIDs,Hashtable tableIDs, OARESTContext restContext , OAWebBeanTable wBean)
{
         OAPageContext lPageContext = restContext.getPageContext();
        
  if(lRegion.getRegionStyle().equals("ADVANCED_TABLE_BEAN"))
  {
      

        if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            lPageContext.writeDiagnostics("FND", "OAPersRESTHandler : Working on Hide Cols : AT " + tableRef,
                                          OAFwkConstants.STATEMENT);
                                          
        
        String refID = null;
        for( int i=0; i <lInfoIds.size(); i++)
        {
           CustomRegionItemInfo lInfo =  ((CustomRegionItemInfo)lInfoIds.get(i));
           String itemName = lInfo.getItemName();
           if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               lPageContext.writeDiagnostics("FND", "Processing Column =>"  + itemName,
                                       OAFwkConstants.STATEMENT);
           Boolean lNonPersItem = isAllowedItemForAT(lInfo,  restContext.getPageContext(), tableRef);
           if(!lNonPersItem)
           {      
                if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not an allowed item for AT.",
                                       OAFwkConstants.STATEMENT);
               continue;  
           }

            OAWebBean targetBean = wBean.findIndexedChildRecursive(itemName.substring(itemName.lastIndexOf(".")+1));
            boolean hideShowEnabled = OATableUtils.isHideShowEnabledForColumnAT(restContext.getPageContext(), (OAAdvancedTableBean)wBean, targetBean, false);
             if(!hideShowEnabled)
             {
                   if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not an includable item for AT.",
                                                     OAFwkConstants.STATEMENT);
                   continue;
             } 
            refID = (String)OACustomizationCOHelper.getColumnProperties( restContext.getPageContext(),  tableRef, itemName, UIConstants.ID_ATTR);
            int lIndex = refID.lastIndexOf(".");
            if ( lIndex > -1)
            {
              refID = refID.substring ( lIndex + 1 );
            }

            if ( lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                 lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is considered for AT.",
                                       OAFwkConstants.STATEMENT);
   
            }
            if (  Arrays.asList(columnIDs).contains(refID))
            {
               lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is hidden for AT.",
                                             OAFwkConstants.STATEMENT);
               if(!isAdminPerz)
                 view.setAttribute(itemName, OAWebBeanConstants.DISPLAYED.getAttributeName(),"false");
               else
                 _doc.setAttribute(itemName, OAWebBeanConstants.DISPLAYED.getAttributeName(),"false");
            }
            else
            {
                lPageContext.writeDiagnostics("FND", "Column =>"  + itemName +" is not hidden for AT.",
                                              OAFwkConstants.STATEMENT);
            }
        }
  } 
  else if (lRegion.getRegionStyle().equals("TABLE"))
  {
      String iRefId = null;
      OAWebBeanTable tableBean = wBean;
      String refID = null;
      for( int i=0; i <columnIDs.length; i++)
      {
       iRefId = columnIDs[i];
       refID = iRefId.substring(iRefId.lastIndexOf(".")+1);
       if ( lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          lPageContext.writeDiagnostics("FND", "OAPersRESTHandler : process Hide Col:" + refID + "for CT " + tableRef,
                                        OAFwkConstants.STATEMENT);
         OAWebBean targetBean = tableBean.findIndexedChildRecursive(refID);
         boolean hideShowEnabled = OATableUtils.isHideShowEnabledForColumnCT(restContext.getPageContext(), (OATableBean)tableBean, targetBean, false);
         if(!hideShowEnabled)
         {
             if(lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                     lPageContext.writeDiagnostics("FND", "Hide/Show not allowed for Col =>"  + refID,
                                            OAFwkConstants.STATEMENT);
              continue;
          }
        // As in the show case, the requested id has any key flexfield suffix removed and is mapped
        // through tableIDs before the attribute is set.
        setColumnAttrOnView(columnIDs[i],isAdminPerz,OAWebBeanConstants.DISPLAYED.getAttributeName(),"false",tableIDs,view);
      }
    }
    else if (lRegion.getRegionStyle().equals("HGRID"))
    {
        for( int i=0; i <columnIDs.length; i++)
        {
         setColumnAttrOnView(columnIDs[i],isAdminPerz,OAWebBeanConstants.DISPLAYED.getAttributeName(),"false",tableIDs,view);
        }
    }

}

  /**
    * prepareForCustomization
    * Finds or creates the customization document and the active view
    * for the personalized table.
    */

 
  protected void prepareForCustomization(OARESTContext restContext)
  {
    OADBTransaction dbTxn = null;
    OAApplicationModule rootAM = _rootAM;
    // Obtain the application module instance
    setApplicationModule(rootAM);
    dbTxn = this.getDBTransaction(rootAM);
    // The user id is the numeric id turned into a string; it is the value of the user-level
    // document.
    String userIDValue =  Integer.toString(dbTxn.getUserId());     
    OAPageContext pageContext = restContext.getPageContext();
    // Layers are built once per handler and then wrapped in a customization context, which both
    // the manager and the element lookups use.
    CustomizationLayer[] customizationLayers = prepareCustomizationLayers(restContext);
    String fullCustRef = (String)restContext.getParameter("fullCustRef");
    CustomizationContext cc = new CustContextImpl(customizationLayers);
    createManager(restContext, pageContext, cc);
    // mBaseElement and mElement start as the element for fullCustRef, fetched through the MDS
    // context without passing a new customization context.
    mBaseElement = mElement = getBaseElement(getMDSContext(restContext, 
                                                        pageContext,
                                                         null),
                                                           pageContext,
                                                           ((String)restContext.getParameter("fullCustRef")));
        //Adding check for inheritFrom
    if(fullCustRef.indexOf( "regionMap") != -1)
     {
        mBaseElement = mElement= OAFwkUtils.getInheritingFromElement(
                             getMDSContext(restContext, 
                                                        pageContext, cc), mElement);
         if(mElement != null)
         {
           if ( Diagnostic.isOn() )
           {
               Diagnostic.print( "OAPersRESTHandler: Translating fullCustRef from: " +
                         fullCustRef );
           }
           // The reference is rebuilt on the inherited element's document, keeping everything from
           // the first dot on: /x/regionMapA.RN.Table becomes <inherited document>.RN.Table, and
           // the new value replaces fullCustRef for every later step.
           fullCustRef = fullCustRef.substring(fullCustRef.indexOf("."));
           fullCustRef =  mElement.getDocumentReference(getMDSContext(restContext, 
                                                        pageContext,
                                                         cc)) + fullCustRef;
           restContext.setParameter("fullCustRef", fullCustRef);
           if ( Diagnostic.isOn() )
           {
               Diagnostic.println( "OAPersRESTHandler: To: " +
                         fullCustRef );
           }
       }
     }

    
    // Get the document from MDS 
     String docType = null;
     String docValue =null;
     if(!isAdminPerz)   
     { 
        // Ordinary personalization uses the user-level document keyed by the numeric user id and
        // creates it when absent; a creation failure is rethrown wrapped.
        _doc = _manager.findDoc(getMDSContext(restContext, 
                                            pageContext,
                                            cc),
                               mBaseElement.getDocumentReference(getMDSContext(restContext, 
                                                                            pageContext)),
                               "user",
                               userIDValue);

        // if the customization document does not exists, create it.
        if ( _doc == null )
        {
            try {
                _doc = _manager.createDoc( mBaseElement.getDocumentReference(getMDSContext(restContext, 
                                                                            pageContext)),
                                           "user",
                                           userIDValue );
            } catch (CustomizationDefException e) {
                throw OAException.wrapperException(e);
            }           
        }
    }
    else
    {    
       // Admin personalization uses the layer selected in the LayeredLayoutRN bean. Its level is
       // looked up by layer id in the transaction's layerPerzLevelMap. Without a complete level,
       // the site document with value 0 is used.
       String lActiveLayerId =  ((OALayeredLayoutBean)pageContext.getRootWebBean().findChildRecursive("LayeredLayoutRN")).getSelectedLayerId();
       PersonalizationHelper.Level lLevel = null;
       if(lActiveLayerId != null && !"".equals(lActiveLayerId))
       { 
          // the document is saved in the level of the selected layer
          com.sun.java.util.collections.HashMap lMap = (com.sun.java.util.collections.HashMap)((OADBTransaction)_rootAM.getTransaction()).getTransientValue("layerPerzLevelMap");
          if(lMap != null)
            lLevel = (PersonalizationHelper.Level)lMap.get(lActiveLayerId);                        
       }
       
       if( lLevel != null && lLevel.getType() != null  && lLevel.getValue() !=null)
       { 
          
           _doc = _manager.findDoc(getMDSContext(restContext, 
                                            pageContext,
                                            cc),
                                            mBaseElement.getDocumentReference(getMDSContext(restContext, 
                                                                                                pageContext)),
                                                                                lLevel.getType(),
                                                                                lLevel.getValue());
         docType = lLevel.getType();
         docValue = lLevel.getValue();
       }
       else
       {
          // it has to be defaulted to site.
          _doc = _manager.findDoc( getMDSContext(restContext, 
                                            pageContext,
                                            cc),
                                            mBaseElement.getDocumentReference(getMDSContext(restContext, 
                                                                                                pageContext)),"site","0");
          docType = "site";
          docValue = "0"; 
       }
       // On both paths a missing document is created at the chosen level, so _doc is set when this
       // step completes.
       if ( _doc == null )
        {
            try {
                _doc = _manager.createDoc( mBaseElement.getDocumentReference(getMDSContext(restContext, 
                                                                            pageContext)),
                                           docType,
                                           docValue );
            } catch (CustomizationDefException e) {
                throw OAException.wrapperException(e);
            }           
        }
    }

    if (userIDValue.equals("seededdeveloper")) {
        _doc.setDeveloperMode(true);
    }
    else
    {
      _doc.setDeveloperMode(false);
    }
    
    //default values
    int deafultType = 60;
    String defaultValue=null;
    String docType1=null;    
    Boolean disableAutoViewCreation =true;
    // Admin personalization enables automatic view creation and passes the document level as a
    // type code with its value: site 30, responsibility 50, function 5, org 40, verticalization
    // 10, localization 20. Other levels keep 60 with a null value, and ordinary personalization
    // disables automatic view creation and uses 60.
    if(!isAdminPerz)
    {
        disableAutoViewCreation  = true;
        deafultType = 60;
    }
    else
    {
        disableAutoViewCreation = false;
        if ( "site".equals(docType))
        {
            deafultType = 30;
            defaultValue = docValue;
        }
        else if ("responsibility".equals(docType))
        {
           deafultType = 50;
           defaultValue = docValue; 
        }
        else if ("function".equals(docType))
        {
           deafultType = 5;
           defaultValue = docValue; 
        }
        else if ("org".equals(docType))
        {
           deafultType = 40;
           defaultValue = docValue; 
        }
        else if ("verticalization".equals(docType))
        {
           deafultType = 10;
           defaultValue = docValue; 
        }
        else if ("localization".equals(docType))
        {
           deafultType = 20;
           defaultValue = docValue; 
        }
    }
    CustomRegionInfo lReg = OACustomizationCOHelper.getRegionInfo(
                                                   pageContext, 
                                                   mBaseElement,
                                                   mElement,
                                                   disableAutoViewCreation,
                                                   deafultType,
                                                   defaultValue,
                                                   docType1);
    // obtain the corresponding tableRegionBean
    com.sun.java.util.collections.ArrayList lRegionItemInfo = OACustomizationCOHelper.getRegionItemInfoList(pageContext, 
                                                                          _doc, 
                                                                          mBaseElement,
                                                                          mElement,
                                                                          disableAutoViewCreation,
                                                                          deafultType,
                                                                          defaultValue,
                                                                          docType1);
    
   ArrayList regionItemInfo = new ArrayList();
   for(int i=0; i <lRegionItemInfo.size(); i++)
   {
        regionItemInfo.add((CustomRegionItemInfo)lRegionItemInfo.get(i));
   }                                                                     

    // Find the view
    if(!isAdminPerz && restContext.getRequest().getParameter("reorderSavedSearches") == null)
    {
       // Only ordinary requests that are not saved-search reorders choose an active view; admin
       // writes go to _doc, and reorderViews picks its own view.
       _view = getActiveView(restContext, _doc, lReg);
    }
  }

protected OADBTransaction getDBTransaction(OAApplicationModule rootAM)
{ 
   return (OADBTransaction)rootAM.getOADBTransaction();
}

protected MDSContext getMDSContext(OARESTContext restContext, 
                                 OAPageContext pageContext)
{
    // The two-argument form never changes the customization context of the cached MDS context.
    return getMDSContext(restContext, pageContext, null);
}

  /**
    * getMDSContext
    */
  protected MDSContext getMDSContext(OARESTContext restContext, 
                                     OAPageContext pageContext,
                                     CustomizationContext customizationContext)
  {
      // The context is cached in _mdsContext for the handler's life. The page's own context is
      // preferred; otherwise one is created for the application id on the root bean. Only this
      // branch registers a created context on the page context, and a non-null customization
      // context always replaces the current one.
      if (customizationContext != null)
      {
        if (_mdsContext == null)
        {
          _mdsContext = pageContext.getMDSContext();
          if(_mdsContext == null)
          {
            int appID = 
              Integer.parseInt(pageContext.getRootWebBean().getAttributeValue(
                  REGION_APPLICATION_ID).toString());
            _mdsContext = restContext.createMDSContext(_rootAM, appID, true);  
            OARESTUtil.putMDSContext(pageContext,_mdsContext);
          }  
        }
        if(_mdsContext!=null){
          _mdsContext.setCustomizationContext( customizationContext );
        } 
      }
      else
      {
        if (_mdsContext == null)
        {
          _mdsContext = pageContext.getMDSContext();
          if(_mdsContext == null)
          {
            int appID = 
              Integer.parseInt(pageContext.getRootWebBean().getAttributeValue(
                  REGION_APPLICATION_ID).toString());
            restContext.createMDSContext(_rootAM, appID, true);  
            _mdsContext = restContext.createMDSContext(_rootAM, appID, true);  
          }  
        }
      }
    return _mdsContext;
  }

    /**
    * createManager
    */
  protected void createManager(OARESTContext restContext, 
                              OAPageContext pageContext,
                              CustomizationContext customizationContext)
  {

    // The manager is obtained once per handler from the shared factory; later calls return at
    // once, whatever context they pass.
    if (_manager == null)
    {
        _manager = CustomizationManagerFactory.sharedInstance().getManager(
            getMDSContext(restContext, pageContext, customizationContext));
    }
  }

  public CustomizationManager getManager(){
    return _manager;
  }

  /**
    * setCustomizationCodeOnChildren
    */
  protected void setCustomizationCodeOnChildren()
  {
  } 

   /**
    * Finds the MDS element for fullCustRef and wraps a lookup failure. When the page parameter
    * storeViewsOnSharedRegion is Y and the element's document name does not appear in fullCustRef,
    * the element of that shared document is returned instead. For example, a reference into page A
    * whose region lives in document B yields B's element.
    */
   protected MElement getBaseElement(MDSContext mdsContext, OAPageContext pageContext, String fullCustRef)
  {
    MElement mBaseElement = null;
      try
      {
        mBaseElement = MElement.findElement(mdsContext,fullCustRef);
      }
      catch(MetadataDefException e)
      {
        throw OAException.wrapperException(e);
      }
       if ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
      {
        String lBaseName = OACustomizationCOHelper.getMElementDocName(pageContext, mBaseElement);
        if(fullCustRef!=null&&lBaseName!=null)
        {
          if(fullCustRef.indexOf(lBaseName) == -1)
          {
            try
            {
              mBaseElement = MElement.findElement(mdsContext,lBaseName);
            }
            catch(MetadataDefException e)
            {
              throw OAException.wrapperException(e);
            }
          }
        }
      }
    return mBaseElement;
  }

    /**
    * Returns the element of the shared region document when it differs from fullCustRef.
    */
  protected MElement getMElement(MDSContext mdsContext, MElement mBaseElement, OAPageContext
                      pageContext, String fullCustRef)
  {
    // Same shared-document switch as getBaseElement, but without the parameter check: when the
    // element's document name is not part of fullCustRef, that document's element is returned,
    // otherwise the given one.
    MElement mElement = mBaseElement;
    String lBaseName = OACustomizationCOHelper.getMElementDocName(pageContext, mElement);
    if(fullCustRef!=null&&lBaseName!=null)
    {
        if(fullCustRef.indexOf(lBaseName) == -1)
        {
          try
          {
            mElement = MElement.findElement(mdsContext,lBaseName);
          }
          catch(MetadataDefException e)
          {
            throw OAException.wrapperException(e);
          }
        }
    }
    return mElement;
  }

  /**
   * Maps each column's short id to its full MDS reference, e.g. /pkg/Page.RN.Col1 is stored under
   * Col1. The map is cached in the transaction per fullCustRef and filled once, which is why the
   * request handlers drop it on failure. When two references share a short id the later one wins,
   * and null references are skipped.
   */
  private Hashtable getAllItemRef( OADBTransaction dbTxn, OARESTContext restContext, MElement mElement )
  {
    Hashtable tableIDs = null;
    
    String fullCustRef = (String)restContext.getParameter("fullCustRef");
    tableIDs = (Hashtable) dbTxn.getTransientValue( "_tableIDs_"+fullCustRef);
    if( tableIDs == null)
    {
      tableIDs = new Hashtable();
      // The empty map is stored before it is filled and is then filled in place.
      dbTxn.putTransientValue( "_tableIDs_"+fullCustRef, tableIDs);
      Vector tableIDVector = new Vector();
      
      OACustomizationCOHelper.getAllItemRef(restContext.getPageContext(), mElement, tableIDVector);
      
      for ( int i=0; i<tableIDVector.size();i++)
      {
        String orginalRefID = (String)tableIDVector.elementAt(i);
        String existingRefID = orginalRefID;
        if ( existingRefID != null )
        {
          int lIndex = existingRefID.lastIndexOf(".");
          if ( lIndex > -1)
          {
            existingRefID = existingRefID.substring ( lIndex + 1 );
          }
          tableIDs.put ( existingRefID, orginalRefID );
        }
      }
    }
    return tableIDs;
  }
    /**
    * saveDoc
    */
  protected void saveDoc(CustomizationDoc doc, CustomizationView theView)
  {
    // Saves the document through the manager with the cached MDS context; a save failure is
    // rethrown wrapped.
    try {
      _manager.saveDoc( _mdsContext, doc );
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Saved MDS changes for "+doc.getDocumentReference());
        }
    } catch (CustomizationDefException e) {
        throw OAException.wrapperException(e);
    }
  }

   protected void setApplicationModule(OAApplicationModule pAppModuleName)
  {
      _rootAM  = pAppModuleName;
  }

  protected OAApplicationModule getApplicationModule()
  {
    return _rootAM;
  }

   /*
    * Parameter validation
    */
  protected boolean validateParameters(String applicationName,String fullCustRef,
                                   String tableName,String fullTableName,
                                   String operation,String numberOfRows,
                                   String newNumber,
                                   String columnName1, String columnName2,
                                   String columnSize,
                                   boolean pToSave
                                   ){
    // validate the common attributes
    if (applicationName == null ||
        tableName == null || fullCustRef == null|| operation ==null){
      // The application module name, table name, customization reference and operation are always
      // required, and the operation must be one of the eight names below.
      return false;
    }
    if (!(operation.equals("numberOfRows") ||
      operation.equals("reorder") || operation.equals("resize") ||
      operation.equals("reset") || operation.equals("detach") ||
      operation.equals("hideShow")|| operation.equals("Sfetch")||
      operation.equals("columnFreeze")))
    {
      return false;
    }

    // Per-operation needs: numberOfRows needs newNumber, hideShow needs columnName1, resize needs
    // columnSize and detach needs the records value; every other combination passes.
    if (operation.equals("numberOfRows") && newNumber == null)
    {
      return false;
    }
    if (operation.equals("hideShow")&& columnName1 == null)
    {
      return false;
    }
    if (operation.equals("reorder") && columnName1 == null &&
        columnName2 !=null)
    {
      return true;
    }

    if (operation.equals("resize") && columnSize ==null){
      return false;
    }

    if("detach".equals(operation)){
        if( numberOfRows ==null)
          return false;
        
        return true;
    }
    return true;
  }
  
  
    /**
     * Undoes personalization of a table. Outside a list-search query region, or in one with no
     * selected saved search, the first view whose name ends in _UserView is deleted. With a
     * selected saved search that is not a user view, widths, rendered flags, column order and the
     * frozen column are removed from that view instead.
     */
    private void resetView(OARESTContext restContext,OAWebBean wBean, String tableID,ArrayList lInfoIds, CustomRegionInfo lReg)
    {
      OAPageContext pageContext = restContext.getPageContext();
      
      MDSContext lContext = getMDSContext(restContext, pageContext);
      boolean isQueryRegionEnabled = false;
      MElementList customViews = null;
      OAWebBean bean = wBean;
      String viewId = null;
      OAQueryBean queryRegion = (OAQueryBean)OAWebBeanUtils.findParentByType(bean,
                      "QUERY_BEAN", OAQueryBean.class);
      if(queryRegion!=null && queryRegion.isListSearchEnabled())
      {
        isQueryRegionEnabled =true;
      }

      customViews = getCustomizationViews(restContext, pageContext, bean);
      if(customViews ==null) {
        return;
      }
      String viewName;
      String selectedCustomViewID = null;

      if(isQueryRegionEnabled)
      {
        // The current customization has the form prefix|viewId, and the part after the first bar
        // is the selected view, e.g. abc|V3 selects V3.
        String cCustomization = queryRegion.getCurrentCustomization();
        if(cCustomization!=null && !"".equals(cCustomization) && cCustomization.indexOf("|")!=-1)
        {
        int nIndex = cCustomization.indexOf("|");
        selectedCustomViewID = cCustomization.substring(nIndex+1);
        }
      }
      for(int i=0; i<customViews.length(); i++)
      {
        viewName = (String) customViews.element(i).getAttributeValue(
                lContext, AttributeKey.getAttributeKey("name"));
        viewId = (String) customViews.element(i).getAttributeValue(
                lContext, Constants.REF_ID_ATTR);
        if(isQueryRegionEnabled)
        {
           if(selectedCustomViewID == null)
           {
              if(viewName.endsWith("_UserView"))
              {
                  CustomizationView cView =  _doc.findView(viewId);
                     //remove the view from customization doc.
                     _doc.deleteView(cView);
                     return;                    
               }
           }
           else
           {
              //Removing the prev view data
              if(selectedCustomViewID!=null && !"".equals(selectedCustomViewID)&& selectedCustomViewID.equals(viewId))
              {
                if(viewName.endsWith("_UserView"))
                {
                   CustomizationView cView =  _doc.findView(viewId);
                   //remove the view from customization doc.
                   _doc.deleteView(cView);
                   return;                    
                }
                CustomizationView cView =  _doc.findView(viewId);
                // The table-level columnswidthkey attribute is removed first, then the width and
                // rendered changes of each item.
                cView.deleteAttribute(tableID,"columnswidthkey");
                OAAdvancedTableBean targetBean = null;
                ArrayList lInfoIds1 = lInfoIds;
                Hashtable tableIDs = null;
                String id = null;
                if( bean instanceof OAAdvancedTableBean)
                {   
                  targetBean = (OAAdvancedTableBean)bean;
                  tableIDs = getAllItemRef( _rootAM.getOADBTransaction(), restContext, mBaseElement );
                }
                for( int k=0; k <lInfoIds1.size(); k++)
                {
                  id = ((CustomRegionItemInfo)lInfoIds1.get(k)).getItemName();
                  // An item with both a width and a rendered change loses both. Otherwise, on an
                  // advanced table the changes are also looked for under the column bean's full
                  // reference from tableIDs. On a classic table both are deleted under the item
                  // name.
                  String isRendered = cView.getAttribute(id,"rendered");
                  String columnwidthKey = cView.getAttribute(id,"width");
                  if(columnwidthKey!=null && isRendered != null)
                  {
                    cView.deleteAttribute(id,"width");
                    cView.deleteAttribute(id,"rendered");
                  }
                  else if( targetBean!=null)
                  {

                    String cid = id;
                    if(id.indexOf(".")>=0)
                    {
                      cid =  id.substring(id.lastIndexOf(".")+1);
                    }
                    OAWebBean column = targetBean.findChildRecursive(cid);
                    if(column!=null)
                    {
                      OAColumnBean columnBean = (OAColumnBean)OAWebBeanUtils.findParentByType(column,"COLUMN_BEAN", OAColumnBean.class);
                      if ( columnBean!= null)
                      {
                        String orginalRefID = (String)tableIDs.get(columnBean.getUINodeName());
                        if( orginalRefID !=null)
                        {
                          if(columnwidthKey ==null && isRendered == null)
                          {
                            if(cView.getAttribute(orginalRefID,"width")!=null)
                              cView.deleteAttribute(orginalRefID,"width");
                            if(cView.getAttribute(orginalRefID,"rendered")!=null)
                              cView.deleteAttribute(orginalRefID,"rendered");
                          }
                          else if(columnwidthKey ==null && isRendered != null)
                          {
                            if(cView.getAttribute(orginalRefID,"width")!=null)
                              cView.deleteAttribute(orginalRefID,"width");
                            cView.deleteAttribute(id,"rendered");
                          }
                          else if(columnwidthKey !=null && isRendered == null)
                          {
                            if(cView.getAttribute(orginalRefID,"rendered")!=null)
                              cView.deleteAttribute(orginalRefID,"rendered");
                            cView.deleteAttribute(id,"width");
                          }
                        }
                      }
                    }
                  }
                  else if (bean instanceof OATableBean )
                  {
                    cView.deleteAttribute(id,"width");
                    cView.deleteAttribute(id,"rendered");
                  }
                }

                // The content order and the frozen column are cleared last, and only for the
                // selected view.
                if( cView.getOrder(lReg.getRefIdAttr(), Constants.CONTENTS) !=null)
                    cView.deleteOrder(Constants.CONTENTS);

                 cView.deleteAttribute(tableID, OAWebBeanConstants.FROZEN_COLUMN_ID.getAttributeName());
              }
           }
        }
        else
        {
            // Outside list search only the first user view found is deleted, and the method
            // returns; other views are left unchanged.
            if(viewName.endsWith("_UserView"))
            {
              String docRef = (String)customViews.element(i).getAttributeValue(lContext, Constants.REF_ID_ATTR);
              CustomizationView cView =  _doc.findView(docRef);
              _doc.deleteView(cView);
              return;
              }
          }
      }
    }
    
   private void resetView( OARESTContext restContext, OAApplicationModule rootAM )
    {
      OADBTransaction txn = null;
      OAPageContext pageContext = restContext.getPageContext();
      MDSContext lContext = getMDSContext(restContext, pageContext);
      String fullCustRef = (String)restContext.getParameter("fullCustRef");
      String docRef = fullCustRef.substring(0,fullCustRef.lastIndexOf("."));
        
      txn = this.getDBTransaction(rootAM);
      String user =  Integer.toString(txn.getUserId());     
      
      getManager().deleteDoc(lContext,docRef,"user",user);
    }
    
   
    /**
     * Picks the view id to reuse for the table, or returns null. A list-search query region
     * returns its current saved search unless that is the default criteria. Otherwise it tries the
     * view id recorded on the bean, then a permitted default view, then the view named
     * <beanName>_UserView. A view from a seededdeveloper or seededcustomer document is never
     * returned.
     */
    private String getDefaultCustomizationId(OARESTContext restContext, OAPageContext pageContext, OAWebBean bean )
    {
      MElementList customViews = getCustomizationViews(restContext, pageContext, bean);
      MDSContext lContext = getMDSContext(restContext, pageContext, null);
      String custDocId = null;
      Boolean hasDefaultView = null;
      String viewId = (String) bean.getAttributeValue(OAWebBeanConstants.JRAD_CUSTOMIZATION_VIEWID);

      String viewName = (String)restContext.getParameter("beanName");
      viewName = viewName + "_UserView";
      String baseRefId = mElement.getDocumentReference(lContext);
      
      OAQueryBean queryRegion = (OAQueryBean)OAWebBeanUtils.findParentByType(bean,
                                            null, OAQueryBean.class);
      boolean ignoreCustViews = false;
      if(queryRegion!=null)
      {
        // In a query region without list search, views are ignored while the search or
        // advancedSearch panel is shown; with list search, a non-default current customization is
        // returned directly, e.g. Q|V7 gives V7.
        if(!queryRegion.isListSearchEnabled())
        {
          String currentSearchPanelId = queryRegion.getCurrentSearchPanel();
          if("search".equals(currentSearchPanelId)
              || "advancedSearch".equals(currentSearchPanelId))
            ignoreCustViews = true;
        }
        else
        {
          String currentCustomization = queryRegion.getCurrentCustomization();
          String defaultPath = OAQueryUtils.getCustPathForDefaultCriteria(queryRegion,pageContext);
          if(!(currentCustomization==null) && !(currentCustomization.equals(defaultPath))
            && !(("FND_DEFAULT_CRITERIA").equals(currentCustomization)))
          {
            int indx = currentCustomization.indexOf("|");
            if(indx>-1)
              currentCustomization = currentCustomization.substring(indx+1,
                                                currentCustomization.length());
            return currentCustomization;
          }
          else
          {
            ignoreCustViews = true;
          }
        }
      }

      //1. check for the view currently set on the bean
      if(customViews !=null && !ignoreCustViews ) 
      {
        // Step 1 takes a permitted view whose local reference equals the bean's recorded view id,
        // ignoring case.
        for(int i=0; i<customViews.length(); i++)
        {
          hasDefaultView = (Boolean) customViews.element(i).getAttributeValue(lContext, OAWebBeanConstants.DEFAULT_ATTR);
          boolean permission = checkForViewPermission(pageContext, lContext, customViews.element(i));
          
          String viewRefId = customViews.element(i).getLocalRef(lContext);
          if(permission && viewRefId!= null && !"".equals(viewRefId))
          {
            if((viewRefId).equalsIgnoreCase(viewId))
            {
               String docName = (String) customViews.element(i).getAttributeValue(lContext, Constants.CUST_DOC_NAME_ATTR);
               if((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1 ))
                  return viewRefId;
            }
          }
        }
      }

      //2. check for a customized view
      if(customViews != null && !ignoreCustViews)
      {
        // Step 2 takes the first permitted view flagged as default.
        for(int i=0; i<customViews.length(); i++)
        {
          hasDefaultView = (Boolean) customViews.element(i).getAttributeValue(lContext, OAWebBeanConstants.DEFAULT_ATTR);
          boolean permission = checkForViewPermission(pageContext, lContext, customViews.element(i));
          
          String viewRefId = customViews.element(i).getLocalRef(lContext);
          if(hasDefaultView!= null && hasDefaultView && permission)
          {
           String docName = (String) customViews.element(i).getAttributeValue(lContext, Constants.CUST_DOC_NAME_ATTR);
           if((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1 ))
              return viewRefId;            
          }
        }
      }

      //3. Check for User View
      if(customViews != null)
      {
        // Step 3 ignores permissions and ignoreCustViews and matches on the view name, ignoring
        // case.
        for(int i=0; i<customViews.length(); i++)
        {
          String viewRefId = customViews.element(i).getLocalRef(lContext);
          
          String vName =(String) customViews.element(i).getAttributeValue(lContext, AttributeKey.getAttributeKey("name"));
          if((vName == null|| "".equals(vName)) )
            continue;
          else if(vName.equalsIgnoreCase(viewName))
          {
            String docName = (String) customViews.element(i).getAttributeValue(lContext, Constants.CUST_DOC_NAME_ATTR);
            if((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1 ))
               return viewRefId;
          }
        }
      }
      return custDocId;
  }
    
    /**
     * Lists the MDS views of the fullCustRef element; the views are read through a customization
     * context built from the handler's layers.
     */
    private MElementList getCustomizationViews(OARESTContext restContext, OAPageContext pageContext,
                                                   OAWebBean bean)
    {
      String fullCustRef = (String)restContext.getParameter("fullCustRef");
      CustomizationLayer[] customizationLayers = prepareCustomizationLayers(restContext);
      return OAFwkUtils.getViews(getMDSContext(restContext, pageContext, new CustContextImpl(customizationLayers)),
                                 getBaseElement(getMDSContext(restContext, pageContext, null), pageContext, fullCustRef));
    }
    
    
    private MElementList getInheritedCustomizationViews(OAPageContext pageContext, MElement element )
    {
        MDSContext context = pageContext.getMDSContext();
        //Adding check for InheritFrom
        String ref = element.getDocumentReference(context);
        if(ref.indexOf("regionMap")!=-1)
          element = OAFwkUtils.getInheritingFromElement(context, element);
        return OAFwkUtils.getViews(context, element);
    }
    
    
    /**
     * A view with no permission attribute is always visible; otherwise the result is true only
     * when testFunction grants the named function.
     */
    private boolean checkForViewPermission(OAPageContext pageContext, MDSContext mdsContext, MElement element )
    {
      boolean haspermission = true;
      String viewPermission = (String) element.getAttributeValue(mdsContext, Constants.VIEW_PERMISSIONS_ATTR);
     
      if(viewPermission!=null)
      {
        OAPageLayoutBean rootBean = pageContext.getPageLayoutBean();
        haspermission = pageContext.testFunction(viewPermission);
        if(!haspermission)
        {
          String pageFuncCode = null;
          if(rootBean!=null)
            pageFuncCode = rootBean.getPageFunctionName();
          if(pageFuncCode!=null && !viewPermission.equals(pageFuncCode))
            haspermission = false;
          else
          {
            String pageOaFuncCode = pageContext.getParameter("OAFunc");
            if(pageOaFuncCode!=null && !viewPermission.equals(pageOaFuncCode))
              haspermission = false;
          }
        }
      }
      return haspermission;
    }
    
    /**
     * Returns true when the item may be personalized in an advanced table. It returns false for
     * excluded styles or groupings, form parameters, hidden items, selectors, selection buttons,
     * items excluded for this table and table-action items.
     */
    private Boolean  isAllowedItemForAT(CustomRegionItemInfo lInfo,OAPageContext pageContext, String id)
    {
        boolean lNonPersItem = false;
        String itemType =  lInfo.getItemStyle();
        boolean isSelector =lInfo.isSelector();
        boolean excludedStyleForColumn = OACustomizationCOHelper.isExcludedStyleForAT(pageContext,
                                                                    lInfo.getItemName() ,id);
        if(OACustomizationCOHelper.isExcludedStyle(itemType)||
           OACustomizationCOHelper.isExcludedGrouping("ADVANCED_TABLE_BEAN",
                                                lInfo.getGrouping())||
           "FORM_PARAMETER_BEAN".equals(itemType)||
           "HIDDEN".equals(itemType)||
           isSelector ||
           "BUTTON_SELECTION".equals(itemType)||
           excludedStyleForColumn||
           (OAWebBeanConstants.TABLE_ACTIONS_ATTR.equals(lInfo.getGrouping())
           ))
        {       
           lNonPersItem =false;
        }
        else
        {
           lNonPersItem = true;
        }
        return lNonPersItem;
    }                                        


    private Boolean hasDefaultView(OARESTContext restContext ,OAPageContext pageContext,
                                           OAWebBean bean)
    {
        MElementList customViews = getCustomizationViews(restContext, pageContext, bean);
        Boolean hasDefaultView = null;
        MDSContext lContext = getMDSContext(restContext, pageContext, null);
        //check for a customized default view
        if(customViews!=null)
        {
          for(int i=0; i<customViews.length(); i++)
          {
            hasDefaultView = (Boolean) customViews.element(i).getAttributeValue(lContext, OAWebBeanConstants.DEFAULT_ATTR);
            boolean permission = checkForViewPermission(pageContext, lContext, customViews.element(i));
          
            if(hasDefaultView != null && hasDefaultView && permission)
            {
               String viewName = (String) customViews.element(i).getAttributeValue(lContext, Constants.CUST_DOC_NAME_ATTR);
               if((viewName.indexOf("seededdeveloper") == -1) && (viewName.indexOf("seededcustomer") == -1 ))
                 return true;
            }
          }
        }
        return false;
    }        
    
    
    /**
     * Builds the layer list once and caches it. site 0 and the user id are always present;
     * localization, function, responsibility, org and verticalization follow in that order when
     * available. For example, user 1001 in responsibility 20420 with nothing else set gets site 0,
     * user 1001 and responsibility 20420.
     */
    private CustomizationLayer[] prepareCustomizationLayers(OARESTContext restContext)
    {
        if(mCustLayers != null)
          return mCustLayers;
        try
        {
          List layers = new ArrayList();
          OAPageContext pageContext = restContext.getPageContext();
          OAApplicationModule am = pageContext.getRootApplicationModule();


          String lDocType = "site";
          String lDocValue = "0";
          CustomizationLayer layer1 = new CustomizationLayer(lDocType, lDocValue);
          layers.add(layer1);

          String lValue = pageContext.getUserId()+"";

          CustomizationLayer layer2 = new CustomizationLayer("user", lValue);
          layers.add(layer2);


          String langcode = OACustomizationCOHelper.getLocalizationId(pageContext);
          if(langcode !=null)
          {
              lDocType =  "localization";
              CustomizationLayer layer3 = new CustomizationLayer(lDocType, langcode);
              layers.add(layer3);
          }
          String oafunc = OACustomizationCOHelper.getFuncParam(restContext.getPageContext());
          if(oafunc!=null)
          {
            lDocType =  "function";
            CustomizationLayer layer4 = new CustomizationLayer(lDocType, oafunc);
            layers.add(layer4);
          }
          int respId = -1;
          if(am!=null)
          {
            respId = am.getOADBTransaction().getResponsibilityId();
          }
          // A responsibility id of -1, which is also the value when there is no root application
          // module, adds no responsibility layer.
          String respIdValue = (respId == -1 ?null : Integer.toString(respId));
          if(respIdValue !=null)
          {
            lDocType = "responsibility";
            CustomizationLayer layer5 = new CustomizationLayer(lDocType, respIdValue);
            layers.add(layer5);
          }
          String orgId = OACustomizationCOHelper.getOrgnizationId(pageContext);
          if(orgId!=null)
          {
              lDocType =  "org";
              CustomizationLayer layer6 = new CustomizationLayer(lDocType, orgId);
              layers.add(layer6);
          }
          String val = null;
          // FND_INDUSTRY_ID adds a verticalization layer only when it has non-blank text, which is
          // trimmed before use.
          String profVal = pageContext.getProfile("FND_INDUSTRY_ID");  
          if(profVal != null && profVal.trim().length() > 0)
          {
              val = profVal.trim();
          }
          if(val!= null)
          {
            lDocType =  "verticalization";
            CustomizationLayer layer7 = new CustomizationLayer(lDocType, val);
            layers.add(layer7);   
          }
         mCustLayers = (CustomizationLayer[])layers.toArray(new CustomizationLayer[layers.size()]);
       }
       catch (Exception e)
       {
          // Failures are only logged; mCustLayers then keeps its old value, which is null on a
          // first call.
          if ( Diagnostic.isOn() )
          {
             Diagnostic.println("OAPersRESTHandler.prepareCustomizationLayers exception:" +
                         e.getMessage());
          }
      }
      return mCustLayers;
    }
    
     private void resetCustomizationContext(OARESTContext restContext)
     {
       try
       {
         OAPageContext pageContext = restContext.getPageContext();
         CustomizationLayer[] layers = prepareCustomizationLayers(restContext); // This will return the current set of layers
         CustomizationContext context =  pageContext.getMDSContext().getCustomizationContext();
         if(context!=null)
         {
          for(CustomizationLayer layer:layers)
          {
            context.setProperty(layer.getType(), layer.getValue());
          }
        }
       }
       catch(Exception e)
       {
         if(Diagnostic.isOn())
           Diagnostic.println("OAPersRESTHandler.resetCustomizationContext: exception "+ e.getMessage());         
       }
     }
     
    /**
     * A view counts as empty while its modifications contain no move and every modify node has
     * only frozenColumnId or element attributes. For example, a modify with element and
     * frozenColumnId keeps it empty, while one with a width attribute does not.
     */
    private boolean isEmptyView(CustomizationView mView)
    {
      boolean isEmptyView = true;
      Iterator changes = mView.getModifications();
      while(changes.hasNext() && isEmptyView)
      {
        Node node = (Node)changes.next();
        if(node.getNodeName().equals("move"))
        {
          isEmptyView = false;
        }
        else if(node.getNodeName().equals("modify"))
        {
          NamedNodeMap attributes = node.getAttributes();
          for (int y=0 ; y<attributes.getLength() ; ++y)
          {
           String attrName = (attributes.item(y)).getNodeName();
           if (attrName.equals("frozenColumnId") || attrName.equals("element")) 
           continue;
           isEmptyView = false;
           break;
          }
        }
      }
      return isEmptyView;
    }
    
     /**
      * Builds the data for a PDF export of a table: a data element with numberOfRows, the column
      * names, and one row element per record holding the formatted cell values. When columns is
      * given, only the listed view attribute names, separated by semicolons, are included. Base
      * tables are read from session export data and any other bean is read as an HGrid.
      */
     private void handleExportToPDF(OARESTContext restContext)
     {
        List lList = restContext.getParameterList();
        String lAppModName = null;
        String lTableName = null;
        String lColumns = null;
        Vector lselectedColumnsVector = new Vector();
        for (Iterator lIter = lList.iterator(); lIter.hasNext();)
        {
          OARESTParameter lParam = (OARESTParameter)lIter.next();
          String lParamName = lParam.getParamName();
          if ("rootAMName".equals(lParamName))
          {
            lAppModName = (String)lParam.getParamValue();
          }
          else if ("tableName".equals(lParamName))
          {
            lTableName = (String)lParam.getParamValue();
          }
          else if ("columns".equals(lParamName))
          {
            lColumns = (String)lParam.getParamValue();
          }
        }
        
        // the whole bean hierarchy of the page is needed for the export
        restContext.getRequest().setAttribute("LOAD_BASE_PAGE_BEAN_HIERARCHY", Boolean.TRUE);
        
        try
        {
          OAApplicationModule lAM = getApplicationModule( lAppModName ,
                                                          (String) null, 
                                                          restContext );
          OAPageContext lPageContext = (OAPageContext) restContext.initializePageContext(lAM);
           lPageContext.getMDSContext().setProperty("oaPageContext", lPageContext);
          
          // columns=A;B gives a vector holding A and B; an empty or missing value leaves the
          // vector empty, which means every column is exported.
          if(lColumns !=null && !"".equals(lColumns))
          {
            String[] columnArray = lColumns.split(";");
            lselectedColumnsVector = new Vector(java.util.Arrays.asList(columnArray));
          }
          OAWebBean targetBean = (OAWebBean) lPageContext.getRootWebBean().findChildRecursive(lTableName);
           DocumentBuilderFactory lDocFactory = null;
           lDocFactory = DocumentBuilderFactory.newInstance();
           DocumentBuilder lDocBuilder = lDocFactory.newDocumentBuilder();
           Document lExportDataDocument = lDocBuilder.newDocument();
           Element lExportDataElement = lExportDataDocument.createElement("data");
           lExportDataDocument.appendChild(lExportDataElement);

        if (targetBean instanceof OAWebBeanBaseTable)
        {
          OAWebBeanBaseTable lTableBean = (OAWebBeanBaseTable)targetBean;
          // After OATableUtils.handleExportToPDF runs, the export data is read from the session
          // value named by _EXPORT_TO_PDF_SESSION_VAL_NAME.
          OATableUtils.handleExportToPDF(lPageContext,lTableBean,null,null);
         
                                          
           String lKeyFlexStyleName = "KEY_FLEX";
           OAExportTableData lExportTableData = 
                                          (OAExportTableData)lPageContext.getSessionValueDirect(OATableUtils._EXPORT_TO_PDF_SESSION_VAL_NAME);
           DataObjectList lDataObjectList = lExportTableData.getExportTableDataObjectList();
           // numberOfRows counts every record in the list; column filtering does not change it.
           int lRowCount = lDataObjectList.getLength();
          
           
           Element lNumRowsElement = lExportDataDocument.createElement("numberOfRows");
           lExportDataElement.appendChild(lNumRowsElement);
           
           Attr lNumberOfRows = lExportDataDocument.createAttribute("value");
           lNumberOfRows.setValue(Integer.toString(lRowCount));
           lNumRowsElement.setAttributeNode(lNumberOfRows);
           
           
           Element lColumnsElement = lExportDataDocument.createElement("columns");
           lExportDataElement.appendChild(lColumnsElement);
                          
           for (Iterator lColumnDataIterator = lExportTableData.getColumnData().iterator();
          lColumnDataIterator.hasNext(); )
           {
            OAExportTableColumnData lColumnData = (OAExportTableColumnData) lColumnDataIterator.next();
            String lViewAttrName = lColumnData.getViewAttributeName();
            String lColumnName = lColumnData.getColumnDisplayName();
            
            // The same filter is applied to headers and cells, so each row has one data element
            // per column element.
            if(lselectedColumnsVector.size()>0 && !lselectedColumnsVector.contains(lViewAttrName))
            {
              continue;
            }
             Element lColumnElement = lExportDataDocument.createElement("column");
             Attr lColumnNameAttr = lExportDataDocument.createAttribute("name");
             lColumnNameAttr.setValue(lColumnName);
             lColumnElement.setAttributeNode(lColumnNameAttr);
             
             lColumnsElement.appendChild(lColumnElement); 
          }//end for columns
          //rows
         Element lRowsElement = lExportDataDocument.createElement("rows");
         lExportDataElement.appendChild(lRowsElement);
         
          for (int i=0; i<lDataObjectList.getLength(); i++) 
           {
         
           DataObject lDataObject = lDataObjectList.getItem(i);
           
           Iterator lAEOColumnDataIterator = lExportTableData.getColumnData().iterator();
            OAExportTableColumnData lExportTableColumnData = null;
            
             Element lRowElement = lExportDataDocument.createElement("row");
             lRowsElement.appendChild(lRowElement);
           
            while (lAEOColumnDataIterator.hasNext())
            {
              lExportTableColumnData = (OAExportTableColumnData) lAEOColumnDataIterator.next();
              String lDataColumnViewAttrName = lExportTableColumnData.getViewAttributeName();
              String lDataColumnName = lExportTableColumnData.getColumnDisplayName();
              String lDataColumnDataType = lExportTableColumnData.getColumnDataType();
              String lColumnStyle = lExportTableColumnData.getColumnBeanStyle();
              
              if(lselectedColumnsVector.size()>0 && !lselectedColumnsVector.contains(lDataColumnViewAttrName))
              {
                continue;
              }
              Object lDbValue = "";
              boolean lValueAvailable = true;
              boolean lOverrideFormaterForCDC = false;
              OAExportTableColumnData  morphedColumnData = null;                            
              // For a switcher column the row's value names the child column to use: the last
              // child whose item name matches supplies the view attribute, and a poplist child
              // makes the cell use that child's list. With no match the cell is empty.
              if ( "SWITCHER".equals(lColumnStyle) )
              {
                String ltempViewAttrName = (String) lDataObject.selectValue(
                                            lPageContext.getRenderingContext(), lDataColumnViewAttrName);
              
                List lChildList = lExportTableColumnData.getChildDataList();
                if(lChildList!=null)
                {
                  for(int k=0;k<lChildList.size();k++)
                  {                      
                    OAExportTableColumnData mc = (OAExportTableColumnData)lChildList.get(k);
                    if( mc.getColumnItemName().equals(ltempViewAttrName))
                    {                           
                      morphedColumnData = mc;
                    }
                  }                              
                  if ( morphedColumnData !=null)
                  {                        
                    lDataColumnViewAttrName = (String)morphedColumnData.getViewAttributeName();
                  }
                  if ( morphedColumnData !=null &&
                       (("POPLIST".equals(morphedColumnData.getColumnBeanStyle()) ) ||
                        ("MESSAGE_POPLIST".equals(morphedColumnData.getColumnBeanStyle()) )) )
                  {
                    lOverrideFormaterForCDC = true;
                  } 
                }
                
                if(morphedColumnData==null)
                {
                  lValueAvailable = false;
                }
              }
              try
              {
                if (!lValueAvailable)
                {
                  lDbValue = "";
                }
                else
                {
                  Object lRawValue = lDataObject.selectValue(lPageContext.getRenderingContext(),
                                                                                 lDataColumnViewAttrName);
                                                                                 
                  if (lRawValue != null)
                  {
                      // Raw values are formatted by their data type; a null raw value leaves the
                      // cell empty.
                      lDbValue = OATableUtils.getFormattedValue(lPageContext, lRawValue, lDataColumnDataType);           
                  }
                  // Poplist cells show the keyAttr of the entry whose valAttr, as a string, equals
                  // the raw value; with no equal entry the cell is empty, since the value is reset
                  // before the search.
                  if ( "POPLIST".equals(lColumnStyle) ||
                       "MESSAGE_POPLIST".equals(lColumnStyle)||
                       lOverrideFormaterForCDC)
                  {
                    DataObjectList lPoplistDataList;
                     if(lOverrideFormaterForCDC)
                     {
                      lPoplistDataList = morphedColumnData.getPickListData();
                     }
                     else
                     {
                      lPoplistDataList = lExportTableColumnData.getPickListData();
                     }
                    int lPopListSize =  lPoplistDataList.getLength();
                    lDbValue = "";
                    for (int j=0; j<lPopListSize; j++) 
                    {
                       DataObject lPoplistDataObject = lPoplistDataList.getItem(j);                              
                      Object listItemDisplayValue = lPoplistDataObject.selectValue(lPageContext.getRenderingContext(),
                                                                                   "keyAttr");
                      Object listItemValue = lPoplistDataObject.selectValue(lPageContext.getRenderingContext(),
                                                                            "valAttr");
                        if ((listItemDisplayValue != null) && (listItemValue != null)
                            && (lRawValue != null) && lRawValue.equals(listItemValue.toString()))
                       {
                            lDbValue = listItemDisplayValue;
                            break;
                      }
                      }
                  }
                }
              }
              catch (Exception e)
              {
                // A failure while reading one cell is only logged; the cell keeps whatever value
                // had been set before the failure and the export continues.
                if (lPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                  lPageContext.writeDiagnostics("FND", "Exception while reading the cell value : " + e, OAFwkConstants.STATEMENT);
                }
              }
             
              // Key flexfield cells hold a combination id, which is parsed as an integer and
              // replaced by the concatenated display, or by an empty string when the flexfield
              // rejects it.
              if ( lKeyFlexStyleName.equals(lColumnStyle) )
              {
                if(lDbValue !=null && !("".equals(lDbValue.toString())))
                {
                  KeyFlexfield keyFlex = lExportTableColumnData.getKeyFlexReference();
                  if (keyFlex != null)
                  {
                    Integer ccid = IntegerUtils.getInteger(Integer.parseInt(lDbValue.toString()));
                    try
                    {
                      keyFlex.setCCID(ccid);
                      lDbValue = keyFlex.getConcatenatedDisplay();
                    }
                    catch (FlexException fe)
                    {
                      lDbValue = "";
                    }
                  }
                 }
              }
             
              Element lDataElement = lExportDataDocument.createElement("data");
              Attr lDataValue = lExportDataDocument.createAttribute("value");
                 
              // Null values are written as empty value attributes.
              if (lDbValue != null)
            {
                lDataValue.setValue(lDbValue.toString());
            }
              else
              {
                lDataValue.setValue("");
              }
             lDataElement.setAttributeNode(lDataValue);
             lRowElement.appendChild(lDataElement);
              
            }//end while
         }//end for rows
          
         
    
        }
        else // it is a HGrid Bean
        {
           // Any bean that is not a base table is treated as an HGrid: the first vector holds the
           // column names and each later vector one row, with no column filter and no numberOfRows
           // element.
           OAHGridBean lTableBean = (OAHGridBean)targetBean;
           Vector lDataVector = OAExportHelper.getExportDataForHGridWebBean(lPageContext, lTableBean);
           
             Element lColumnsElement = lExportDataDocument.createElement("columns");
             lExportDataElement.appendChild(lColumnsElement);
             Vector lColumnVector = (Vector)lDataVector.get(0);
             int lColumnCount  = lColumnVector.size();
             
             for(int i=0; i<lColumnCount; i++)
             {
               String lName = (String)lColumnVector.get(i);
               Element lColumnElement = lExportDataDocument.createElement("column");
               Attr lColumnNameAttr = lExportDataDocument.createAttribute("name");
               lColumnNameAttr.setValue(lName);
               lColumnElement.setAttributeNode(lColumnNameAttr);
               lColumnsElement.appendChild(lColumnElement);
             }
              
             
           //rows
             Element lRowsElement = lExportDataDocument.createElement("rows");
             lExportDataElement.appendChild(lRowsElement);
             for(int i=1; i<lDataVector.size(); i++)
             {
              Vector VRow = (Vector)lDataVector.get(i);
              Element lRowElement = lExportDataDocument.createElement("row");
              lRowsElement.appendChild(lRowElement);
              for(int j=0; j<VRow.size(); j++)
             {
              Object lDbValue = VRow.get(j);
              Element lDataElement = lExportDataDocument.createElement("data");                               
             Attr lDataValue = lExportDataDocument.createAttribute("value");
             if (lDbValue != null)
             {
                lDataValue.setValue(lDbValue.toString());
             }
            else
            {
                lDataValue.setValue("");
            }
             lDataElement.setAttributeNode(lDataValue);
             lRowElement.appendChild(lDataElement);
             }
            }
        }
               // Only the data element is handed to the REST context as output.
               restContext.setRestOutput(lExportDataElement);
         }
         catch(ParserConfigurationException e)
          {
              // A parser configuration failure ends the request with no output.
              return;
          }
          finally
          {
            // The hierarchy flag is removed from the request on every exit, including exceptions.
            restContext.getRequest().removeAttribute("LOAD_BASE_PAGE_BEAN_HIERARCHY");
          }
     }
             
  /**
   * Stores a new display order for the saved searches of the table's query region in a user view,
   * or resets it. The order string lists known view ids, each followed by $|, and the same value
   * or RESET is put in the session as savedSearchDisplayOrder. The document is saved at the end,
   * and the manager lock is released in the finally block.
   */
  private void reorderViews(OARESTContext restContext,OAWebBean wBean, boolean resetViewOrders, String orderedViewIds)
  {
    OAPageContext pageContext = restContext.getPageContext();
    MDSContext lContext = getMDSContext(restContext, pageContext);

    try
  {
     String lContent = OACustomizationCOHelper.findQueryRegionId(pageContext, mBaseElement);
      // Without a query region nothing is changed, though the finally block still releases the
      // lock.
      if (lContent == null)
        return;
      pageContext.putParameter("jradRef", (String)restContext.getParameter("fullCustRef"));
      CustomizationView[] userViews = OAQueryUtils.getAllUserViews(pageContext, wBean);
      CustomizationView[] seededViews = OAQueryUtils.getAllSeededViews(pageContext, wBean);

      if (userViews == null && seededViews == null)
      {
        return;
      }
    
      StringBuilder sb = new StringBuilder();
      HashMap vidNameMap = new HashMap();
    
      String viewName = (String)restContext.getParameter("beanName");
      viewName = viewName + "_UserView";
      
      CustomizationView pView = _view;
      String pViewName = null;
      if(pView!=null)
        pViewName = pView.getName();      

      // without an active user view, an existing user view is used or a new one is created
      if(pView ==null || pViewName==null || !pViewName.contains("_UserView"))
      {
        // When _view is not a user view, a reset only marks the session and returns without
        // saving. Otherwise the first view whose name ends with _UserView is used, or a new active
        // one named <beanName>_UserView is created on the base element's local reference.
        if(resetViewOrders)
        {
          restContext.getRequest().getSession(false).putValue("savedSearchDisplayOrder","RESET");
          return;
        }
        pView=null;
        String docRef = mBaseElement.getLocalRef(lContext);
        for(int i=0;i<userViews.length;i++)
        {          
          CustomizationView liView = userViews[i];
          String vName = liView.getName();
          if(vName.endsWith("_UserView"))
          {
            pView = liView;
            break;            
          }
        }
        if(pView==null)
        {
          pView = _doc.createView(docRef,viewName);
          pView.getID();
          pView.setActive(true);
        }
      }
      
      // All user and seeded view ids are collected so that only known ids are kept in the order.
      for(int i=0;i<userViews.length;i++)
      {
        String vName = userViews[i].getName();
        String vId = userViews[i].getID();
        vidNameMap.put(vId,vName);
      }
      for(int i=0;i<seededViews.length;i++)
      {
        String vName = seededViews[i].getName();
        String vId = seededViews[i].getID();
        vidNameMap.put(vId,vName);
      }
    
    
      if(!resetViewOrders){
        // Entries are separated by || and each loses its last 8 characters before the lookup, e.g.
        // V1abcdefgh||V2abcdefgh gives V1$|V2$| when both ids are known; unknown ids are dropped.
        String[] lOrderedViewIds = orderedViewIds.split("\\|\\|"); 

        for(int i=0;i<lOrderedViewIds.length;i++)
        {
          String orderId = lOrderedViewIds[i];
          if(orderId != null)
          {
            orderId = orderId.substring(0,(orderId.length()-8));
          }

          if(vidNameMap.containsKey(orderId))
          {
            sb.append(orderId).append("$|");          
          }
        }
      }
      if(pView!=null)
      {
        // A reset clears the region's savedSearchDisplayOrder attribute on the view; a non-empty
        // order is written there and copied to the session, and an empty one writes nothing.
        if(resetViewOrders)
        {
          pView.setAttribute(lContent,"savedSearchDisplayOrder",null);
          restContext.getRequest().getSession(false).putValue("savedSearchDisplayOrder","RESET");
        }
        else if(sb.toString().length() > 0)
        {
            pView.setAttribute(lContent,"savedSearchDisplayOrder",sb.toString());
          
            restContext.getRequest().getSession(false).putValue("savedSearchDisplayOrder",sb.toString());
        }
      }
        
      //admin pers.
      if(!isAdminPerz)
        saveDoc(_doc,pView);
      else
        OAAdminPersUtil.saveDoc(_doc,_pageContext,_manager);
    }
    finally
    {
       _manager.release(_mdsContext); // release lock 
    }    
  }

  /**
   * Writes one attribute for a column. Any key flexfield suffix is removed, and the id is mapped
   * to its full MDS reference when a map is given, e.g. Col1 to /pkg/Page.RN.Col1. The value is
   * then set on the view, or on the document for admin personalization.
   */
  private void setColumnAttrOnView(String iColName, boolean isAdmin, String colKey, 
                                  String colValue, Hashtable colMap, CustomizationView view)
  {
    String lColName = null;
    lColName = iColName;
    
    // if it is key flex iColName will end with "_COMBINATION_column", hence removing it"
    if (lColName != null && lColName.contains(FLEX_COLUMN_KEY))
    {
      lColName = lColName.replace(FLEX_COLUMN_KEY, "");
    }
    
    if (colMap != null)
    {
      lColName = (String)colMap.get(lColName);
    }

    if(!isAdmin)
      view.setAttribute(lColName,colKey,colValue);
    else
      _doc.setAttribute(lColName, colKey, colValue);
    if( Diagnostic.isOn()){
      Diagnostic.println("OAPersRESTHandler=>setColumnAttrOnView: itemId="+lColName+ "; attrName="+colKey + "; attrValue="+colValue);
    }
             
  }
}
