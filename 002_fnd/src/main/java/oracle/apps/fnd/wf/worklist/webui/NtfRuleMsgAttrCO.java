package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;

/***************************************************************************
 * The Controller Class for the Message Attribute page of
 * Notification Rule. This page is used for selecting
 * the message attributes corresponding to various message
 * types referred in the rule criteria.
 * The user can select or deselect message attributes.
 *
 * @rep:scope public
 * @rep:product FND
 * @rep:lifecycle active
 * @rep:displayname Notification Rule Message Attributes Controller
 *
 * @see oracle.apps.fnd.framework.webui.OAController#processRequest
 * @see oracle.apps.fnd.framework.webui.OAController#processFormRequest
 ***************************************************************************
 */
public class NtfRuleMsgAttrCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: NtfRuleMsgAttrCO.java 120.3 2011/09/04 11:05:55 rdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Used only with null binds. NAME = NULL is never true, so a VO given this clause returns no
   * rows.
   */
  public static final String nameWhereStmt = "NAME = :2";

  /**
   * Opens two parentheses that msgAttrGroupByStmt closes. Keeping only MIN(ROW_ID) per NAME,
   * DISPLAY_NAME and TYPE makes an attribute shared by several message types appear once.
   */
  public static final String rowidWhereStmt =
    "ROW_ID IN (SELECT MIN(ROW_ID) FROM (SELECT ROW_ID, NAME, DISPLAY_NAME, TYPE FROM WF_MESSAGE_ATTRIBUTES_VL WHERE ";

  public static final String msgAttrTypeINClause =
    " AND TYPE IN ('VARCHAR2','NUMBER','DATE','FORM','URL')";

  /**
   * Closes the inner select and the IN list opened by rowidWhereStmt. Anything appended after it
   * filters the outer query.
   */
  public static final String msgAttrGroupByStmt =
    ") GROUP BY NAME, DISPLAY_NAME, TYPE)";

  /**
   * Left with an open quote on purpose. The caller appends the upper-cased type and "%'", giving
   * for example LOOKUP_CODE LIKE 'PROTECTED_DATE%'.
   */
  public static final String coreColumnsLookupStmt =
    "LOOKUP_TYPE = :1 AND LOOKUP_CODE LIKE 'PROTECTED_";

  /**
   * Same open-quote form as coreColumnsLookupStmt, giving for example LOOKUP_CODE LIKE 'DATE%'.
   */
  public static final String nonCoreColumnsLookupStmt =
    "LOOKUP_TYPE = :1 AND LOOKUP_CODE LIKE '";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    /*
     * Retrieve the various attribute types and set it according to lookups
     */
    OANavigationBarBean navbar =
      (OANavigationBarBean)webBean.findChildRecursive("NavBar");
    navbar.setValue(3);
    
    OAViewObject lookupValuesVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("FndLookupValuesVO");
    
    Serializable lvoQueryParams[] = {"WF_MSG_ATTR_DATATYPE"};
    // The order must be set before initQuery runs the query.
    lookupValuesVO.setOrderByClause("MEANING");
    lookupValuesVO.invokeMethod("initQuery", lvoQueryParams);
    
    /*
     * Execute the map VO if it is not Executed already
     */
    OAViewObject mapVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMapVO");


    // Queried only when not yet executed, so the map already being edited is not replaced by a
    // fresh query.
    if ( !mapVO.isExecuted() ) {
      // The rule name is taken from the transaction value
      mapVO.setWhereClauseParam(0, (String)pageContext.getTransactionValue("RuleName"));
      // Order matters below. validateMapVO prunes the map against NtfRuleMsgAttrVO, so that VO is
      // queried first. The selected-attributes query is then built from the map rows that remain.
      mapVO.executeQuery();
    }
    
    /*
     * Query the Message attributes VO to get all the attributes
     * corresponding to the criteria message types
     */ 
    executeMsgAttrVO(pageContext, "ALL","NtfRuleMsgAttrVO");

    /*
     * Validates the map based on the attributes available
     * for the corresponding message types in the criteria,
     * deletes the mappings for the attributes that are not
     * available
     */
    validateMapVO(pageContext);
    
    /*
     * Query the Message attributes VO to display the selected
     * attributes in the message attributes table
     */ 
    executeMsgAttrVO(pageContext, "ALL","NtfRuleSelectedMsgAttrVO");
    
    // Initialize the choice lists
    setShuttleBeanProperties(pageContext, webBean);
    
    // Set the title and disable the controls in update mode
    setRenderingProperties(pageContext, webBean);

    
  }

  /**
   * Handles three actions. It removes a message type from the criteria. It applies the shuttle
   * selection with the type filter (GoButton). It handles leaving through the navigation bar,
   * which saves the selection and assigns column names.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    /**
     * If user has clicked on remove, then the following logic is used to
     * remove the message type from the criteria. After removing the
     * appropriate message type, the page is refreshed.
     */
    if ("remove".equals(pageContext.getParameter(EVENT_PARAM))) {
      String msgType = pageContext.getParameter("WfItemName");

      OAViewObject ruleCriteriaVO =
        (OAViewObject)pageContext.getRootApplicationModule().
                                    findViewObject("NtfRuleCriteriaVO");
      // Every criteria row with the removed message type is deleted, not only the first.
      ruleCriteriaVO.reset();
      while(ruleCriteriaVO.hasNext()) {
        ruleCriteriaVO.next();
        if ( msgType.equals(ruleCriteriaVO.getCurrentRow().
                                           getAttribute("MessageType"))) {
          ruleCriteriaVO.removeCurrentRow();
        }
      }

      // Refresh the page.
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    } 
    else if (pageContext.getParameter("GoButton") != null) {
      // get the list of ids selected and populate the map VO with the selected ids
      OADefaultShuttleBean shuttleBean =
        (OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN");
        
      // Internal names of the attributes in the trailing list. The value is null when that list is
      // empty, which populateNtfRuleMapVO treats as "remove all mappings".
      String selectedList[] =
        shuttleBean.getTrailingListOptionValues(pageContext, webBean);
        
      // The map must be updated first, because the selected-attributes query builds its name list
      // from the map rows.
      this.populateNtfRuleMapVO(pageContext, selectedList);

      // now re-run the queries and refresh the page.
      executeMsgAttrVO(pageContext, pageContext.
                                      getParameter("WfAttrType"),
                                      "NtfRuleMsgAttrVO");

      // Query the Message attributes VO to display the selected
      // attributes in the message attributes table
      executeMsgAttrVO(pageContext, "ALL","NtfRuleSelectedMsgAttrVO");
    } 
    else if ("goto".equals(pageContext.getParameter(EVENT_PARAM)) &&
               "NavBar".equals(pageContext.getParameter("source"))) {
               
      OADefaultShuttleBean shuttleBean = 
        (OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN");
      String selectedList[] = 
        shuttleBean.getTrailingListOptionValues(pageContext, webBean);

      // Populate the map VO with the selected messagetype values
      this.populateNtfRuleMapVO(pageContext, selectedList);
      
      // Make sure that at least one is selected. If not, throw
      // an exception
      if ( (selectedList == null) && (pageContext.getParameter("value") != null) && 
           (Integer.parseInt(pageContext.getParameter("value")) == 4) ) {
        // The map has already been emptied by this point. The error is raised only when nothing is
        // selected and the navigation value is 4. A non-numeric value makes parseInt throw
        // NumberFormatException.
        throw new OAException("FND", "WF_NTFRULE_NOATTRSELECTED");
      }
      
      /*
       * Set column names to the map VO for all the selected attributes
       * which does not have the column name set yet
       */
      setDefaultColumnNames(pageContext);
    }
  }

  /*
   * Rebuilds the where clause of the given attribute view object
   * and executes it
   */ 
  private void executeMsgAttrVO(OAPageContext pageContext,
                                String attrType, String VOName) {
                                  
    // attrType is null or "ALL" for the fixed set of types, or else one type to bind. For
    // NtfRuleSelectedMsgAttrVO the result is further limited to the names mapped in NtfRuleMapVO.
    OAViewObject criteriaVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleCriteriaVO");

    OAViewObject attrVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject(VOName);
                                  
    OAViewObject mapVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMapVO");

    // Clearing the clause and binds first stops those from an earlier call from carrying over.
    attrVO.setWhereClause(null);
    attrVO.setWhereClauseParams(null);
    criteriaVO.reset();
    /*
     * If there are no criteria rows, or no mapped attributes for the
     * selected attributes VO, set a query with null binds so that
     * no rows are returned.
     */
    if ((criteriaVO.getRowCount()==0)||
          (VOName.equalsIgnoreCase("NtfRuleSelectedMsgAttrVO")&&(mapVO.getRowCount()==0)))
    {
      // Both positions get null binds. NAME = NULL matches nothing, so the VO shows an empty list.
      attrVO.setWhereClause(nameWhereStmt);
      attrVO.setWhereClauseParam(0,null);
      attrVO.setWhereClauseParam(1,null);

    }
    else
    {

      // Populate the view object with the comma seperated message types
      int bindvarindex= 1;
      // bindvarindex is the 1-based placeholder number in the SQL, while setWhereClauseParam takes
      // a 0-based index, hence the -1. Placeholder :1 carries the comma-separated message types.
      attrVO.setWhereClauseParam(bindvarindex-1, 
                                 NtfRuleUtil.getCommaSeperatedMsgTypes(criteriaVO));
      bindvarindex++;
      
      // Get the where clause and construct the exact where clause and set it.
      StringBuffer msgAttrWhereClause = new StringBuffer(rowidWhereStmt);
      // The returned value becomes the next free placeholder number for the clauses appended
      // below.
      bindvarindex = 
        NtfRuleUtil.addMessageTypeInClause(criteriaVO, attrVO, msgAttrWhereClause, bindvarindex);
  
      if ( (attrType == null) || ((attrType != null) && (attrType.equals("ALL"))) ) {
        msgAttrWhereClause.append(msgAttrTypeINClause);
      }
      else {
        // For example, with bindvarindex 3 this appends " AND TYPE = :3" and binds the type at
        // index 2.
        msgAttrWhereClause.append(" AND TYPE = :" + bindvarindex);
        attrVO.setWhereClauseParam(bindvarindex-1, attrType);
        bindvarindex++;
      }
  
      msgAttrWhereClause.append(msgAttrGroupByStmt);
  
      // If the VO is the selected attributes vo, then execute on
      // the mapped attributes
      if ( VOName.equalsIgnoreCase("NtfRuleSelectedMsgAttrVO") ) {
        // Appended after the closing parenthesis, so the internal-name filter applies to the outer
        // query.
        msgAttrWhereClause.append(" AND ");
        NtfRuleUtil.addInternalNameInClause(mapVO, attrVO, msgAttrWhereClause, bindvarindex);
      }
      attrVO.setWhereClause(msgAttrWhereClause.toString());

    }
    attrVO.executeQuery();
    attrVO.reset();
  }
      

  
  /**
   * Brings the map in line with the shuttle selection. It drops mappings no longer selected, then
   * inserts each newly selected attribute at its sorted position with a placeholder column name.
   * Expects NtfRuleMsgAttrVO to hold every selectable attribute.
   */
  private void populateNtfRuleMapVO(OAPageContext pageContext, 
                                    String selectedList[]) {
    String name = (String)pageContext.getTransactionValue("RuleName");
    
    OAViewObject mapVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMapVO");

    // If selected list is null, remove all the entries
    if ( selectedList == null ) {    	
      // A null selection means the trailing list is empty, so every mapping is removed.
      mapVO.reset();
      while(mapVO.hasNext()) {
        mapVO.next();
        mapVO.removeCurrentRow();
      }
    }
    else {
    	
      // Remove the mappings of the attributes no longer selected
      mapVO.reset();
      while(mapVO.hasNext()) {
        boolean contains = false;
        mapVO.next();
        String mappedName = 
          (String)mapVO.getCurrentRow().getAttribute("InternalName");
        for(int i=0;i<selectedList.length;i++) {
          if(mappedName.equals(selectedList[i])) {
            contains = true;
            break;
          }
        }
        if(!contains) {
          mapVO.removeCurrentRow();
        }
      }
    	
      // Loop thru the seleted items and query the VO and return only
      // the existing ones
      
      OAViewObject attrVO =
        (OAViewObject)pageContext.getRootApplicationModule().
                                    findViewObject("NtfRuleMsgAttrVO");
      
      attrVO.reset();
      // getRowCount fetches all rows, so the getFirstFilteredRow lookups below see every row, not
      // only those fetched so far.
      attrVO.getRowCount();
      mapVO.reset();
      mapVO.getRowCount();
    
      for ( int i = 0; i < selectedList.length; i++ ) {
          String internalName = selectedList[i];
          // Attributes already mapped are skipped, so they keep their existing column names.
          if ( mapVO.getFirstFilteredRow("InternalName", 
                                         internalName) == null) {
                                               
              Row attrRow = attrVO.getFirstFilteredRow("InternalName", 
                                                       selectedList[i]);
              
              String uType = 
                (String)attrRow.getAttribute("UserType");
                
              String uDisplayName = getMsgAttributeDisplayName(attrVO,
                                                               internalName);

              // Positions the current row so insertRow places the new row there, keeping the map
              // sorted by AttributeType and then DisplayName.
              this.setMapVOCurrIndexForInsert(mapVO, uType, uDisplayName);
              
              Row mapRow = mapVO.createRow();
              mapVO.insertRow(mapRow);
              mapRow.setNewRowState(Row.STATUS_INITIALIZED);
              mapRow.setAttribute("RuleName", name);
              mapRow.setAttribute("InternalName", 
                                  internalName);
                                  
              mapRow.setAttribute("AttributeName", 
                                  (String)attrRow.getAttribute("Name"));
                                  
              mapRow.setAttribute("AttributeType", uType);
              mapRow.setAttribute("DisplayName", uDisplayName);
              // Placeholder such as NEW0 or NEW3. getExistingColumnsHashMap ignores names
              // containing "NEW", and setDefaultColumnNames replaces them with a lookup code.
              mapRow.setAttribute("ColumnName", "NEW"+i);
          }
      }
    }
  }

  /*
   * Returns the display name for the selected message attribute
   */ 
  private String getMsgAttributeDisplayName(OAViewObject attrVO,
                                            String internalName)  {
    // One internal name may have several rows, one per message type. Their display names are
    // joined with ", ", skipping any name already contained in the text so far. For example,
    // "Amount", "Amount", "Total" gives "Amount, Total". No rows give "".
    Row attrRows[] =
      attrVO.getFilteredRows("InternalName", internalName);
                                        
    StringBuffer displayName = new StringBuffer    ();
    for ( int j = 0; j < attrRows.length; j++ ) {
      String tmpName =
        (String)attrRows[j].getAttribute("DisplayName");
        
      if ( j == 0 )
        displayName.append(tmpName);
      else {
        if ( displayName.toString().indexOf(tmpName) == -1 )
          displayName.append(", " + tmpName);
      }
    }
    return displayName.toString();
  }
  
  /*
   * Validates the NtfRuleMapVO based on the message type
   * attributes available for the criteria. Deletes the existing
   * mappings is any of the attributes are not available
   */ 
  private void validateMapVO(OAPageContext pageContext) {
    OAViewObject attrVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMsgAttrVO");

    OAViewObject nVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMapVO");
    nVO.reset();
    attrVO.reset();
    // Fetches all rows so the filtered lookup below covers the whole attribute list.
    // NtfRuleMsgAttrVO must first be queried for all types, or mappings of other types would be
    // removed.
    attrVO.getRowCount();
    while(nVO.hasNext()) {
      nVO.next();
      // Deletes each mapping whose internal name is not among the attributes of the criteria
      // message types.
      if ( attrVO.
             getFirstFilteredRow("InternalName",
                                 (String)nVO.getCurrentRow().
                                             getAttribute("InternalName")) == null )
        nVO.removeCurrentRow();
    }
  }

  /*
   * Sets the current index of the NtfRuleMapVO so that the are
   * arranged by the AttributeType and DisplayName
   */ 
  private void setMapVOCurrIndexForInsert(OAViewObject mapVO, 
                                          String uType, 
                                          String uDisplayName) {
    
    // Assumes the map is already sorted by AttributeType, then DisplayName, in compareTo's
    // case-sensitive order.
    String tmpType = null;
    String tmpName = null;
    
    // go to the first row for that particular attribute type
    mapVO.reset();
    while(mapVO.hasNext()) {
      mapVO.next();
      // Stops at the first row whose type sorts at or after uType, then steps back so the next
      // loop starts at that row.
      if ( (uType.compareTo((String)mapVO.getCurrentRow().
                            getAttribute("AttributeType"))) <= 0) {
        mapVO.previous();
        break;
      }
    }

    // now go to the position where the display name is not less than the given
    // display name or the attribute type changes
    while(mapVO.hasNext()) {
      mapVO.next();
      tmpName =
        (String)mapVO.getCurrentRow().getAttribute("DisplayName");
        
      tmpType =
        (String)mapVO.getCurrentRow().getAttribute("AttributeType");
        
      // Stops at the first row of the same type whose display name sorts at or after uDisplayName,
      // or at the first row of another type.
      if ( (uDisplayName.compareTo(tmpName) <= 0) || 
           !(uType.equals(tmpType)) ) {
        mapVO.previous();
        break;
      }
    }
    // Makes the stopping row current, so the new row is inserted at that position.
    mapVO.next();
  }

/*
   * Returns a hash map with all the existing column names for a rule
   */ 
  private HashMap getExistingColumnsHashMap(OAViewObject mapVO) {
    HashMap colHashMap = new HashMap();
    
    colHashMap.clear();
    mapVO.reset();
    while(mapVO.hasNext()) {
      mapVO.next();
      String colName =
        (String)mapVO.getCurrentRow().getAttribute("ColumnName");
        
      // Names containing "NEW" are placeholders and are not counted as used columns.
      if ( colName.indexOf("NEW") == -1 )
        colHashMap.put(colName, "Y");
    }
    
    return colHashMap;
  }
  
  /*
   * Sets the default column names from the lookups which has the
   * lowest attribute value but is not already existing for a rule.
   * Applicable only for the newly created attributes
   */
  private void setDefaultColumnNames(OAPageContext pageContext) {
    OAViewObject ruleVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleVO");

    OAViewObject mapVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("NtfRuleMapVO");

    /*
     * Get existing columns and populate them in a hash map for quick
     * access. Also set the lookup defaults for the other LOVs
     */
    String rCustLevel =
      (String)ruleVO.getCurrentRow().getAttribute("CustomizationLevel");

    String rName =
      (String)pageContext.getTransactionValue("RuleName");
      
    // Collected once. Each code assigned below is added to the map, so two new attributes never
    // receive the same column.
    HashMap colHashMap = getExistingColumnsHashMap(mapVO);
    
    // Execute the column name LOV VOs so that the right values are fetched
    executeColumnNameLookupVOs(pageContext, rName, rCustLevel);

    mapVO.reset();
    while(mapVO.hasNext()) {
      mapVO.next();
      String attrInternalName = 
        (String)mapVO.getCurrentRow().getAttribute("InternalName");
        
      String uType = 
        (String)mapVO.getCurrentRow().getAttribute("AttributeType");
        
      // AttributeType must be Date, Form, Number, Text or URL to name one of the lookup VOs
      // queried in executeColumnNameLookupVOs.
      String lovName = uType + "ColumnNameLookupVO";
      
      OAViewObject lovVO =
        (OAViewObject)pageContext.getRootApplicationModule().
                                    findViewObject(lovName);

      String colName = 
        (String)mapVO.getCurrentRow().getAttribute("ColumnName");
        
      boolean gotNewColumn = false;
      
      /*
       * If column name is set already, and it is protected for customizing
       * or it is not protected for non-customizing, then do not alter it.
       * Otherwise, change it to new default.
       */
      if ( (colName.indexOf("NEW") == -1) && 
           ((("C".equals(rCustLevel)) && (colName.indexOf("PROTECTED") != -1)) ||
            (!("C".equals(rCustLevel)) && (colName.indexOf("PROTECTED") == -1))) )
        continue;
                    
      lovVO.reset();
      // Takes the first code not yet in use, in the lookup VO's sort order.
      while(lovVO.hasNext()) {
        lovVO.next();
        String lookupCode =
          (String)lovVO.getCurrentRow().getAttribute("Lookupcode");
          
        if ( colHashMap.get(lookupCode) == null ) {
            // Set the correct column name
            mapVO.getCurrentRow().setAttribute("ColumnName", lookupCode);
            
            // Update the hash map
            colHashMap.put(lookupCode, "Y");
            gotNewColumn = true;
            break;
        }
      }
      
      if ( !gotNewColumn ) {
        // No free column is left for this type. The fetched row count is the number of columns the
        // lookup offers and is reported as COUNT. The selected-attributes VO is requeried before
        // throwing, so the table still shows the selection.
        int vSize = lovVO.getFetchedRowCount();
 
        // Execute the VO so that the attribute can be shown as selected
        executeMsgAttrVO(pageContext, "ALL","NtfRuleSelectedMsgAttrVO");

        // Over number of attributes of type exceeded, raise an exception
        MessageToken[] tokens =
        {
          new MessageToken("COUNT", ""+vSize),
          new MessageToken("TYPE", uType)
        };

        OAException e =   new OAException("FND", "WF_NTFRULE_MSGATTR_LIMIT",
                                          tokens);
        throw  e;
      }
    }
  }

  private void executeColumnNameLookupVOs(OAPageContext pageContext, String rName,
                                          String rCustLevel) {
    // vos and cols are parallel arrays. The loop bound 5 must match their length.
    String[] vos = {"DateColumnNameLookupVO",
                    "FormColumnNameLookupVO",
                    "NumberColumnNameLookupVO",
                    "TextColumnNameLookupVO",
                    "URLColumnNameLookupVO"} ;

    String[] cols = {"Date", "Form", "Number", "Text", "URL"};
    for( int index = 0; index < 5; index++ ) {
        OAViewObject lovVO =
        (OAViewObject)pageContext.getRootApplicationModule().
                                    findViewObject(vos[index]);

        // Reset the vo and set the query again
        lovVO.setWhereClause(null);
        lovVO.setWhereClauseParams(null);
        lovVO.setOrderByClause(null);
        StringBuffer lovWhereClause = new StringBuffer();

        // Level C uses only PROTECTED_ codes; other levels use codes starting directly with the
        // type. Example for Number at level C: LOOKUP_TYPE = :1 AND LOOKUP_CODE LIKE
        // 'PROTECTED_NUMBER%'.
        if ("C".equals(rCustLevel)) {
            lovWhereClause.append(coreColumnsLookupStmt);
        }
        else {
          lovWhereClause.append(nonCoreColumnsLookupStmt);
        }
        lovVO.setWhereClauseParam(0, "WF_NTFRULE_COLUMNS");
        lovWhereClause.append(cols[index].toUpperCase() + "%'");
        lovVO.setWhereClause(lovWhereClause.toString());
        // Sorts numerically on a part of MEANING located from its last underscore, rather than as
        // text. setDefaultColumnNames takes the first free code in this order.
        lovVO.setOrderByClause("TO_NUMBER(SUBSTR(MEANING,INSTR(MEANING,'_',-1)+10))");
        lovVO.executeQuery();
    }
  }


  /**
   * Initializes the shuttle component properties
   * for the worklist notification shuttle
   */
  private void setShuttleBeanProperties(OAPageContext pageContext, 
                                        OAWebBean webBean)
 {
        
  OADefaultShuttleBean msgAttrShuttleBean =
    (OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN");

  msgAttrShuttleBean.prepareForRendering(pageContext);
  OADefaultListBean leading =
    (OADefaultListBean)msgAttrShuttleBean.getLeading();
  
  OADefaultListBean trailing =
    (OADefaultListBean)msgAttrShuttleBean.getTrailing();
  
  // List caching is off, so the lists reflect the VOs requeried on each request.
  leading.setListCacheEnabled(false);
  trailing.setListCacheEnabled(false);
  
  OAWebBean filterRN =
    pageContext.getWebBeanFactory().createWebBean(pageContext,
      "/oracle/apps/fnd/wf/worklist/webui/NtfRuleTypeChoiceRN",
      null, true);
      
  filterRN.setUINodeName("filterRN");
  // The filter starts at ALL, matching the "ALL" query run in processRequest.
  msgAttrShuttleBean.setFilter(filterRN);
  ((OAMessageChoiceBean)filterRN.findIndexedChildRecursive("WfAttrType")).
    setValue(pageContext,"ALL");
  
  OAViewObject availableVO =
    (OAViewObject)pageContext.getRootApplicationModule().
                                findViewObject("NtfRuleMsgAttrVO");
  
  if (availableVO.getRowCount() == 0) {													
    CSSStyle shuttleStyle = new CSSStyle();
    shuttleStyle.setProperty("WIDTH", "210px");
    
    /**
     * Give both empty lists the same fixed width.
     */
    trailing.setInlineStyle(shuttleStyle);
    leading.setInlineStyle(shuttleStyle);
    
  }
}


/**
 * In Update mode, sets the update titles. Unless the user is a datamerge user, it also makes the
 * shuttle read-only for customization level C or L.
 */
private void setRenderingProperties(OAPageContext pageContext, 
                                    OAWebBean webBean) {
  String mode = (String)pageContext.getTransactionValue("NtfRuleMode");
  OAViewObject ntfRuleVO =
    (OAViewObject)pageContext.getRootApplicationModule().
                                findViewObject("NtfRuleVO");

  String rCustLevel =
    (String)ntfRuleVO.getCurrentRow().getAttribute("CustomizationLevel");

  /*
   * In update mode, the attributes of rules with customization level
   * C or L are read-only. Only datamerge user can set them.
   */ 
  if ( "Update".equals(mode)) {
    pageContext.getPageLayoutBean().
      setTitle(pageContext.getMessage("FND", "WF_NTFRULE_UPDATE_MSGATTR", 
                                      null));

    pageContext.getPageLayoutBean().
      setWindowTitle(pageContext.getMessage("FND",
                                            "WF_NTFRULE_UPDATE_WND_TITLE",
                                            null));
    if ( !(NtfRuleUtil.isDatamergeUser(pageContext)) &&
           (("C".equals(rCustLevel)) || ("L".equals(rCustLevel))) ) {
      OADefaultShuttleBean msgAttrShuttleBean =
        (OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN");

      // Initialize the choice lists
      msgAttrShuttleBean.prepareForRendering(pageContext);
    
      // Returns the filter region set in setShuttleBeanProperties, which processRequest runs
      // before this method.
      OAWebBean filterRN = (OAWebBean)msgAttrShuttleBean.getFilter();
      OADefaultListBean leading = 
        (OADefaultListBean)msgAttrShuttleBean.getLeading();

      OADefaultListBean trailing = 
        (OADefaultListBean)msgAttrShuttleBean.getTrailing();
      trailing.setDisabled(true);
      leading.setDisabled(true);

      OAImageBean wfRemove =
        (OAImageBean)webBean.findIndexedChildRecursive("WfRemove");
      // Hiding the remove icon keeps the user from raising the remove event for a message type.
      wfRemove.setRendered(false);

      OAMessageChoiceBean attrType =
        (OAMessageChoiceBean)filterRN.findIndexedChildRecursive("WfAttrType");

      OASubmitButtonBean goButton =
        (OASubmitButtonBean)filterRN.findIndexedChildRecursive("GoButton");
      attrType.setDisabled(true);
      goButton.setDisabled(true);
    }
  } 
}
}
