package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * Static helpers for query and table pages that hold no state of their own. Each method works only
 * on the page context, beans and view objects passed in.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{
  /**
   * Sets the "metricsAggregation" attribute of the table to the list of aggregation functions offered.
   */
  public static void prepareMetricsAggregations(OAPageContext pageContext,
                                        OAWebBeanTable table)
  {
    Vector defValue = new Vector();//[[prompt, value]]
    defValue.add(new String[]{"COUNT", "COUNT"});
    defValue.add(new String[]{"SUM", "SUM"});
    defValue.add(new String[]{"AVG", "AVG"});
    defValue.add(new String[]{"MIN", "MIN"});
    defValue.add(new String[]{"MAX", "MAX"});
    
    table.setAttributeValue("metricsAggregation",defValue);
  }
  
  
  /**
   * Prepares the VO column, SQL column, dimension, metric and transient column lists of the table
   * from its columns, once per request, and caches the VO column list in the transient session.
   */  
  public static void prepareGroupDimensionAndMetricAttributes(
    OAPageContext       pageContext, 
    OAWebBeanTable      table)
  {
    // The flag is set only after every list below has been rebuilt. A second call in the same
    // request returns early and keeps the lists from the first call.
    Boolean additions = (Boolean) pageContext.getRenderingContext().getProperty(null,"PREPARED_DIMENSION_AND_METRIC_ATTRIBUTES");
    if(Boolean.TRUE.equals(additions))
    {
      return;//already prepared..    
    }
    
    //Initialize/clear the data for auto parsing generation
    table.setAttributeValue(AttributeKey.getAttributeKey("allVOColumns"), null);//[[displayText,voAttr,[colStyle]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"), null);//[[displayText,alias,datatype]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"), null);//[[displayText,alias]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"), null);//[[displayText,alias]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"), null);//[[displayText, vo attribute name, true]]
    
    //prepare the VO for the auto parsing
    ViewObject vo = null;
    // vo stays null when the row set to push is null or the table is of neither kind. In that case
    // no SQL, dimension or metric columns are collected.
    if(table instanceof OATableBean)
    {
      OATableBean tableBean = (OATableBean)table;
      RowSet rs = ((OAWebBeanBaseTableHelper)OATableBean.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
      if(rs!=null)
      {
        vo = rs.getViewObject();
      }
      
    }
    else if(table instanceof OAAdvancedTableBean)
    {
      OAAdvancedTableBean atBean = (OAAdvancedTableBean)table;
      
      RowSet rs = ((OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
      if(rs!=null)
      {
        vo = rs.getViewObject();
      }
      
    }
    
    //Do auto parsing of the table's columns
    if(table instanceof OATableBean)
    {
      // The LinkedHashMap keeps the column order, so each list below follows the order of the
      // displayable columns.
      LinkedHashMap allTableColumnData = OATableUtils.getUserDisplayableColumnDetails(pageContext,(OATableBean)table,false);
      
      for(String itemName : (Set<String>)allTableColumnData.keySet())
      {      
        processLeafNodeData(pageContext,
                           ((HashMap)allTableColumnData.get(itemName)),
                           table,
                           vo);
        
      }
    }
    else if(table instanceof OAAdvancedTableBean)
    {
      // The table is both the bean walked and the bean that receives the lists.
      processATRegion(table, pageContext, table, vo);
    }
    
   
    //get the viewCol map that is computed above 
    Vector allVOColumns = (Vector)table.getAttributeValue(AttributeKey.getAttributeKey("allVOColumns"));
    
    //cache it in the transient session
    if(allVOColumns!=null)
    {
      // The key is the UI node name plus "_allVOColumns", for example "ResultsTable_allVOColumns".
      // Each table therefore keeps its own cached copy.
      pageContext.putTransientSessionValue(table.getUINodeName()+"_"+"allVOColumns", allVOColumns);    
    }
    
    if(pageContext.isLoggingEnabled(1))
    pageContext.writeDiagnostics("FND","All VO Based Columns Metadata ==",1);
   
    if(pageContext.isLoggingEnabled(1) && allVOColumns!=null)
    for(int i=0;i<allVOColumns.size();i++)
    {
      String allVOColumnEntry[] = (String[])allVOColumns.get(i);
      if(pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics("FND","Prompt ="+allVOColumnEntry[0],1);
        pageContext.writeDiagnostics("FND","VO Attribute ="+allVOColumnEntry[1],1);
      }
    }
    
    //mark the preparation as done for this request
    pageContext.getRenderingContext().setProperty(null,"PREPARED_DIMENSION_AND_METRIC_ATTRIBUTES", Boolean.TRUE);    
  }
  
  /**
   * Appends one column's data to the list attributes on component, creating each list on first
   * use. A null token adds nothing.
   */
  private static void processLeafNodeData(
                        OAPageContext pageContext,
                        HashMap token, 
                        OAWebBeanTable component, 
                        ViewObject vo)
  { 
    if(token==null)
    {
      return;
    }

    
    String userPrompt = (String)token.get("userPrompt");
    String viewAttr = (String)token.get("viewAttr");
    String colStyle = (String)token.get("colStyle");
    String uiNodeName = (String)token.get("ITEM_NAME");

    if(pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND","Process Leaf node data for vo based cols/dimension/metric building (UI Node Name)--"+uiNodeName,1);
      pageContext.writeDiagnostics("FND","Prompt --"+userPrompt,1);
      pageContext.writeDiagnostics("FND","Value --"+viewAttr,1);
      pageContext.writeDiagnostics("FND","Col Style --"+colStyle,1);
    }           
    

    Vector allTransientCols = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"));//[[displayText, vo attribute, true]];
    Vector allTransientColExceptions = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allTransientColExceptions"));//[[displayText, vo attribute, exception message]]; 
    
    // A lookup failure, including one raised because vo is null, is recorded with its message in
    // allTransientColExceptions instead of being thrown.
    if(viewAttr!=null)
    {
      try
      {
        AttributeDef vad = vo.findAttributeDef(viewAttr);
        int ak = vad.getAttributeKind();
        if(ak==3 || ak==5)
        {
          if(allTransientCols==null)
          {
            allTransientCols = new Vector();
            component.setAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"), allTransientCols);
          }
          // The third slot holds the string "true", not a Boolean.
          allTransientCols.add(new String[]{userPrompt, viewAttr, (Boolean.TRUE).toString()});
        }              
      }
      catch(Exception ex)
      {
        if(allTransientColExceptions==null)
        {
          allTransientColExceptions = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allTransientColExceptions"), allTransientColExceptions);
        }
          allTransientColExceptions.add(new String[]{userPrompt, viewAttr, ex.getMessage()});        
      }
    }
    
    Vector allVOColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allVOColumns"));//[[displayText,voAttr,[colStyle]]]
    
    //collect column info
    //if not a hidden column, and userPrompt & viewAttr is not blank
    if(
       ((colStyle==null || 
        (colStyle!=null && "HIDDEN".equals(colStyle)==false)))
       && (userPrompt!=null && ("".equals(userPrompt)==false) && (viewAttr!=null && ("".equals(viewAttr)==false))) )
    {
      if(allVOColumns==null)
      {
        allVOColumns = new Vector();
        component.setAttributeValue(AttributeKey.getAttributeKey("allVOColumns"), allVOColumns);
        allVOColumns.add(new String[]{userPrompt, viewAttr, null});
      
      } 
      else
      {
        allVOColumns.add(new String[]{userPrompt, viewAttr, null});           
      }
    }
    
    //collect sql/dimension/metric columns
    if(userPrompt!=null && viewAttr!=null && (("".equals(userPrompt)==false) && ("".equals(viewAttr)==false)) )
    {
      String tableName = null;
      try
      {
        if(vo!=null)
        {
          tableName = vo.findAttributeDef(viewAttr).getColumnName();
        }
      }
      catch(NoDefException ex)
      {
        // If the attribute is not defined on the VO, the column is skipped for the three lists
        // below.
        return;
      }
      
      //skip the vo attribute without a column name
      if(tableName==null)
      {
        // Reached with a null name when vo is null or the attribute has no database column.
        return;
      }
          
        // The java.sql.Types code is stored as a string, for example VARCHAR (12) becomes "12".
        int viewAttrdataType = vo.findAttributeDef(viewAttr).getSQLType();
        String alias  = ((ViewAttributeDefImpl)vo.findAttributeDef(viewAttr)).getAliasName();
      
        Vector allSqlColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"));//[[displayText,alias,datatype]]]
        if(allSqlColumns==null)
        {
          allSqlColumns = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"), allSqlColumns);
        }
        allSqlColumns.add(new String[]{userPrompt, alias, Integer.toString(viewAttrdataType)});      
      
        //dimension        
        Vector dimensionColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"));//[[displayText,alias]]]
        if(dimensionColumns==null)
        {
          dimensionColumns = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"), dimensionColumns);
        }
        dimensionColumns.add(new String[]{userPrompt, alias});
        
        //metric
        Vector allMetricColumn = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"));//[[displayText,alias]]]
        if(allMetricColumn==null)
        {
          allMetricColumn = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"), allMetricColumn);
        }
        allMetricColumn.add(new String[]{userPrompt, alias});      
      
    }
  }
  
  private static void processATRegion(
                        OAWebBean pWebBean, 
                        OAPageContext pageContext, 
                        OAWebBeanTable component,
                        ViewObject vo)
  {
    // Column groups are walked recursively, so nested columns are added in child order. Children
    // that are neither columns nor column groups are ignored.
    int count = pWebBean.getIndexedChildCount(pageContext.getRenderingContext());
    for(int i = 0; i < count; i++)
    {
      OAWebBean webBean = (OAWebBean)pWebBean.getIndexedChild(i);
      if(webBean instanceof OAColumnBean)
      {
        HashMap map = OATableUtils.getATColumnDetails((OAColumnBean)webBean,pageContext,false);       
        processLeafNodeData(pageContext,map, component, vo);       
      }
      else if(webBean instanceof OAColumnGroupBean)
      {
        processATRegion(webBean, pageContext, component, vo);
      }
    }
  }

  
  //clears the web bean cache of the page
  public static void clearPageWebBeanCache(OAPageContext pageContext)
  {
     OAPageBean.clearWebBeanCache(((OAPageContextImpl)pageContext).getSession(), ((OAPageContextImpl)pageContext).getRequest());
  }

  /**
   * Picks the lookup name from which ends of the range are set. Start only gives "HAFTER" for
   * "between" (case-insensitive) and otherwise rangeOperationLkup unchanged. End only gives
   * "IBEFORE". Both set, or both null, gives "BETWEEN".
   */
  public static String getCriteriaLookupNameForRangeOperation(Object start, Object end, String rangeOperationLkup)
  {
  
      if((start!=null) && (end==null))
      {
        //>=
        if("between".equalsIgnoreCase(rangeOperationLkup))
        {
          return  "HAFTER";
        }
        else
        {
          return rangeOperationLkup;
        }
      }
      else if((start==null) && (end!=null))
      {
        return "IBEFORE";
        //<=
      }
      else
      {
        return "BETWEEN";
        //>= And <= 
      }
  
  }

  //predefined relative dates is a Facet Value starting with 'rel'
  public static boolean isRelativeDateFacetValue( String facetValue)
  {
    if(facetValue==null)
    {
      return false;
    }
    
    // The prefix match is case-sensitive: "relLast7" is relative, "RelLast7" is not.
    if(facetValue.startsWith("rel"))
    {
      return true;
    }
    
    return false;
  }
  
  public static void setManageSavedSearchPopupTitle(OAPageContext pageContext, String title)
  {
    OAWebBean webBean = pageContext.getRootWebBean();
      if(webBean != null)
      {
        String onload = (String)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                           ON_LOAD_ATTR);
        String setManageSavedSearckPopupTitleFunction = "changeManageSavedSearchPopupTitle";
        
        // The title is encoded before it is placed inside the single-quoted argument of the onload
        // script.
        title = OAUrl.encode(pageContext, title, "utf-8");
        
        // When onload already calls the function, it is left unchanged, so a later title is not
        // applied. The root bean is assumed to be an OABodyBean.
        if(onload == null)
        {          
          ((OABodyBean)webBean).setOnLoad(setManageSavedSearckPopupTitleFunction + "('" + title + "');");  
        }
        else if(!onload.contains(setManageSavedSearckPopupTitleFunction))
        {
          ((OABodyBean)webBean).setOnLoad(onload.concat(setManageSavedSearckPopupTitleFunction + "('" + title + "');")); 
        }         
      }
  }
  
  public static void logCriteriaDictionary( OAPageContext pageContext,
                                            String queryBeanName,
                                            Dictionary criteriaElements[], 
                                            String className)
  {
    // A null array is ignored. An empty array logs only the count.
    if(criteriaElements == null)
    {
      return;
    }
    if(pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "The number of criteria elements prepared by " + className + " for query bean =>" + queryBeanName + " is=>" + (criteriaElements == null? 0 : criteriaElements.length), 1);
    }
    if(criteriaElements == null)
    {
      return  ;
    }
    final int criteriaItemsCount = criteriaElements.length;
    for(int i = 0; i < criteriaItemsCount; i++)
    {
      if(pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics("FND", "At Index (" + i + ") we have ", 1);
        pageContext.writeDiagnostics("FND", "Criteria Item name =>"+criteriaElements[i].get("criteriaItemName"), 1);
        pageContext.writeDiagnostics("FND", "Criteria Look up Name =>"+(criteriaElements[i].get("criteriaLookupName")), 1);
        pageContext.writeDiagnostics("FND", "Criteria View Attribute Name =>"+(criteriaElements[i].get("criteriaViewAttributeName")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Condition =>"+(criteriaElements[i].get("criteriaCondition")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Join Condition =>"+(criteriaElements[i].get("criteriaJoinCondition")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Column Name =>"+(criteriaElements[i].get("criteriaColumnName")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Value Between =>"+(criteriaElements[i].get("criteriaValueBetween")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Range End Value =>"+(criteriaElements[i].get("criteriaRangeEndValue")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Range Operation Enabled =>"+(criteriaElements[i].get("criteriaRangeOperationEnabled")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Data Type =>"+(criteriaElements[i].get("criteriaDataType")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Multiple Options =>"+(criteriaElements[i].get("multipleOptionsCriteria")), 1);
        pageContext.writeDiagnostics("FND", "Criteria Multiple Options Delimiter =>"+(criteriaElements[i].get("multipleOptionsDelimiter")), 1);
        pageContext.writeDiagnostics("FND", "Is Date Facet Option =>"+(criteriaElements[i].get("dateFacetOption")), 1);
        pageContext.writeDiagnostics("FND", "Date facet Start Period =>"+(criteriaElements[i].get("dateFacetStartPeriod")), 1);
        pageContext.writeDiagnostics("FND", "Date facet End Period =>"+(criteriaElements[i].get("dateFacetEndPeriod")), 1);

        pageContext.writeDiagnostics("FND", "Date facet Period Format =>"+(criteriaElements[i].get("dateFacetPeriodFormat")), 1);

      }
    }

  }
  
  public static void logCustomCriterion(OAPageContext pageContext,
                                        CustomCriterion customCriterion,
                                        String methodName,
                                        String fullCustomizationReference,
                                        String viewId)
  {
    if(pageContext.isLoggingEnabled(1))
    {
      pageContext.writeDiagnostics("FND", "Criterion Info - Method name => " + methodName + " full Cust ref =>" + fullCustomizationReference + " View ID => " + viewId, 1);
      pageContext.writeDiagnostics("FND", "Criterion Operation => " + customCriterion.getOperation(), 1);
      pageContext.writeDiagnostics("FND", "Criterion Value => " + customCriterion.getValue(), 1);
      pageContext.writeDiagnostics("FND", "Criterion Range Operation => " + customCriterion.isRangeOperationsEnabled(), 1);
      pageContext.writeDiagnostics("FND", "Criterion Multiple Selection => " + customCriterion.isMultipleSelectionEnabled(), 1);
      pageContext.writeDiagnostics("FND", "Criterion Range ENd Value => " + customCriterion.getRangeEndValue(), 1);
      
      pageContext.writeDiagnostics("FND", "Criterion Date Facet => " + customCriterion.isDateFacet(), 1);
      

    }  
  }
    
  /**
   * Maps each submitted value to its option display text, in submitted order.
   */
  public static String getMultiSelectChoiceSelectedOptionsDisplayValue(OAMessageChoiceBean mcbBean, OAPageContext pageContext)
  {
    final String requestParamSubmittedValue = pageContext.getParameter(mcbBean.getUINodeName());
    if(requestParamSubmittedValue == null || "".equals(requestParamSubmittedValue))
    {
      return null;
    }
    
    // Each submitted value yields one slot followed by the delimiter, so the result always ends
    // with a delimiter. With options A to "Apple" and C to "Cherry", a submission of "A",
    // delimiter, "X", delimiter, "C" gives "Apple", delimiter, delimiter, "Cherry", delimiter. A
    // value matching no option, or an empty value, leaves an empty slot.
    final String selectedValuesArray[] = requestParamSubmittedValue.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);
    ArrayDataSet mcbList = (ArrayDataSet)mcbBean.getList(pageContext);
    // Without an option list there is nothing to map, so null is returned as for an empty
    // submission.
    if(mcbList == null)
    {
      return null;
    }
    String displayStringToUse = "";
    String str1 = null;
    for(int i = 0 ; i < selectedValuesArray.length; i++)
    {
      String nextSelectedValue = selectedValuesArray[i];
      str1 = "";
      for(int j = 0; j < mcbList.getLength(); j++)
      {
        String mcbOptionDisplayValue = (String)mcbList.getItem(j).selectValue(pageContext.getRenderingContext(), mcbBean.getListDisplayAttribute());
        String mcbOptionValue = (String)mcbList.getItem(j).selectValue(pageContext.getRenderingContext(), mcbBean.getListValueAttribute());
        if(!(nextSelectedValue==null || "".equals(nextSelectedValue)))
        {
          if(mcbOptionValue.equals(nextSelectedValue))
          {
            str1 = mcbOptionDisplayValue;  
            break;           
          }
        }        
      }
      displayStringToUse += str1 + SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER;    
    }
    return displayStringToUse;
  }
  
  /**
   * Returns three empty strings when there is no root application module.
   */
  public static String[] getOAFAlertsConcurrentManagerActivationDetails(OAPageContext pageContext)
  {
    //[request sent, concurrent request id, SQL exception details]
    String data[] = {"","","" };
    OAApplicationModule rootAM  = OAJSPApplicationRegistry.getStaticAKApplicationModule(((OAPageContextImpl)pageContext).getRequest(), false);
    if(rootAM != null)
    {
      Boolean bReq = (Boolean) rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_REQUEST_SENT");
      Object crid = rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_CRID");
      String sqlDetails = (String) rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_SQLExcep_DETAILS");
      
      // A missing flag is reported as "false".
      data[0] = (bReq != null )? Boolean.toString(bReq) : "false";
      // The request id property may hold either a String or an Integer.
      data[1] = ((crid instanceof String))? crid.toString() : Integer.toString((Integer)crid);
      // This slot can be null when the property is absent.
      data[2] = sqlDetails;      
    }    
    return data;
  }
  
  /**
  * Stores the saved search criteria on the root web bean for the update page.
  * Empty criteria are not stored.
  * @param pageContext Page context.
  * @param srchCriteria Saved search criteria.
  */
  public static void putSavedSearchCriteriaForUpdatePG(OAPageContext pageContext , Criteria srchCriteria)
  {
    //Do not store empty searches.
    if(pageContext == null || srchCriteria == null || srchCriteria.size() < 1)
    {
      return ;
    }
    // The criteria live on the root web bean, so they are only available while that bean tree is
    // in use.
    pageContext.getRootWebBean().setAttributeValue("_savedSearchCriteriaForUpdatePG",srchCriteria);
  }

  /**
  * Clears the saved search criteria stored for the update page.
  * @param pageContext Page context.
  */
  public static void clearSavedSearchCriteriaForUpdatePG(OAPageContext pageContext)
  {
    pageContext.getRootWebBean().setAttributeValue("_savedSearchCriteriaForUpdatePG",null);
  }
  
  /**
  * Returns the saved search criteria stored for the update page.
  * @param pageContext
  * @return srchCriteria Saved search criteria.
  */
  public static Criteria getSavedSearchCriteriaForUpdatePG(OAPageContext pageContext)
  {
    return (Criteria) pageContext.getRootWebBean().getAttributeValue("_savedSearchCriteriaForUpdatePG");
  }

  /**
   * True only when a user-level customization document exists for the resolved path and that
   * document contains viewId.
   */
  public static boolean isUserLevelSavedSearch(OAPageContext pageContext, OAWebBeanTable cTableBean, OAQueryBean qBean, String viewId)
  {

    CustomizationDoc customizationDocument = null;
    String fullCustRef = OAQueryUtils.getFullCustomizationPath(cTableBean, pageContext);
    String mdsQueryViewsRegionName = null;
    
    //Execute use cases based on where query views are to be stored.
    if(qBean.isViewsStoredOnSharedRegion())
    {            
      String docName = OACustomizationCOHelper.getMElementDocName(pageContext,
                         OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, fullCustRef));
      mdsQueryViewsRegionName = OACustomizationCOHelper.findTableRegion(pageContext, docName, false);         
      fullCustRef = mdsQueryViewsRegionName;
    }
    
    final OADBTransaction transaction = pageContext.getRootApplicationModule().getOADBTransaction();   

    try 
    {
      // A missing user-level document ends in the MetadataDefException below and gives false.
      customizationDocument = OAQueryUtils.getCustomizationDocumentForUser(pageContext.getMDSContext(), transaction.getUserId(), fullCustRef, false);      
    } 
    catch (final MetadataDefException mex) 
    {
      //No user level customization document.
    } 


    if(customizationDocument != null)
    {
      if(customizationDocument.findView(viewId) != null)
      {
        //Possible user Level Saved Search
        return true;
      }       
    }
    return false;
  }

  /**
   * Checks whether the popup event of the request is the create saved search apply event.
   * @param pageContext Page context.     
   */
  public static boolean isCreateSavedSearchApplyEvent(OAPageContext pageContext)
  {
    // A missing parameter compares unequal, so the result is false.
    final String eventParam = pageContext.getParameter("popupEvent");
    if("createSearchPopupApply".equals(eventParam))
    {
      return true;
    }
    return false;
  }

  public static boolean isCreateSavedSearchCancelEvent(OAPageContext pageContext)
  {
    // A missing parameter compares unequal, so the result is false.
    final String eventParam = pageContext.getParameter("popupEvent");
    if("createSearchPopupCancel".equals(eventParam))
    {
      return true;
    }
    return false;
  }
}
