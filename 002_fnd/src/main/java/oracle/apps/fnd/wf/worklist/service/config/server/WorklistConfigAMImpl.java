/*
 * Serves the worklist configuration pages: a message's regions, their views, view attributes,
 * parameters, rules and view links are loaded, edited as pending rows and posted when
 * commitConfiguration commits. Many poplists load once behind isExecuted guards, while transient
 * lists are rebuilt by clearing the cache, setting maximum fetch size 0 and inserting rows.
 * Per-region and per-view data lives in view objects created at run time under names like
 * WFViewVO_<regionId>, usually recorded in DynamicViewObjects and DynamicViewLinks for
 * removeDynamicBC4JObjects. Page state passes through transaction values such as RegionID,
 * MessageType, MessageName and LoggedInUser, and the user DATAMERGE gets level C rows and enabled
 * controls.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.service.client.OAFRestClient;
import oracle.apps.fnd.wf.worklist.service.config.lov.server.WFMessagesVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.poplist.server.WFLookupTypesVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.poplist.server.WLAMVOTrailingVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.poplist.server.WLParamsAttrVOImpl;
import oracle.apps.fnd.wf.worklist.service.util.AMParser;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;
import oracle.jbo.AttributeDef;
import oracle.jbo.NameClashException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewLink;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    WorklistConfigAMImpl.java
// ---
// ---    Description:
// ---		Worklist Convergence Configuration Framework Application Module implementation.
// ---===========================================================================


public class WorklistConfigAMImpl extends OAApplicationModuleImpl
{

  /**
   * Version header registered with VersionInfo during static initialization; RCS_ID_RECORDED keeps
   * the call's result, so the registration happens once, when the class is loaded.
   */
  public static final String RCS_ID = "$Header: WorklistConfigAMImpl.java 120.0.12020000.37 2016/06/24 10:07:36 wfdev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  // Framework parameters, each mapped to a flag.
  private static Hashtable<String, Boolean> mFwkParams = new Hashtable<String, Boolean>(14);

  /**
   * Name of the REST function that setNotificationOutput asks the service to run; its response is
   * the notification's full body, which formatOutput then indents.
   */
  public static final String FULL_BODY_REST_FUNCTION = "WF_WL_SERVICE_NTF_FULLBODY";
  public static final String FWK_TYPE = "FWK";
  public static final String CR_LF_WIN = "\r\n";
  public static final String CR_MAC = "\r";
  public static final String LF_UNIX = "\n";

  /**
   * Fills the shared mFwkParams table with fifteen request parameter names: akRegionCode,
   * akRegionApplicationId, page, region and OAFunc map to true and the other ten map to false.
   * Because the table is static, every instance of this module sees the same entries.
   */
  private static void loadFwkParams()
  {
    mFwkParams.put("akRegionCode", true);
    mFwkParams.put("akRegionApplicationId", true);
    mFwkParams.put("page", true);
    mFwkParams.put("region", true);
    mFwkParams.put("OAFunc", true);
    mFwkParams.put("retainAM", false);
    mFwkParams.put("addBreadCrumb", false);
    mFwkParams.put("transactionid", false);
    mFwkParams.put("sessionid", false);
    mFwkParams.put("dbc", false);
    mFwkParams.put("menu", false);
    mFwkParams.put("longTip", false);
    mFwkParams.put("funcApplId", false);
    mFwkParams.put("responsibilityId", false);
    mFwkParams.put("securityGroupId", false);
  }

  /**
   * Runs loadFwkParams once, when the class is initialized, so the table is filled before any
   * module instance or static call can see it.
   */
  static
  {
    loadFwkParams();
  }


  /**
   * This is the default constructor
   */
  public WorklistConfigAMImpl()
  {
  }

  /**
   * Container's getter for WFConfigPVO1.
	 * @return WFConfigPVO1
   */
  public OAViewObjectImpl getWFConfigPVO1()
  {
    // The single row of this view object carries RenderConfigParam, the flag that shows or hides
    // the Configure Parameters region; initConfigPVO creates the row, handleConfigParamsEvent sets
    // the flag to true, and populateViewDetails, createRuleView and removeTransactionVariables
    // reset or clear it.
    return (OAViewObjectImpl)findViewObject("WFConfigPVO1");
  }



  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the framework's business-components tester on this package with the
    // WorklistConfigAMLocal configuration; it is a debugging entry point and takes no part in page
    // processing.
    launchTester("oracle.apps.fnd.wf.worklist.service.config.server",
                 "WorklistConfigAMLocal");
  }


	/*===========================================================
	Method: GrantList()
	Purpose: To Grant any worklist to all
	============================================================*/
  public void GrantList(String listId)
  {
	// Grants the list by inserting one WFListGrantVO1 row with UserId -1 and Sequence 1 plus
	// who-columns from the transaction user and the database date; the row reaches the table only
	// when the transaction commits.
	OAViewObject wFListGrantVO=null;
	Row wfWorklistListGrantedRow;
	// parseInt throws NumberFormatException for a non-numeric or null list id, before any row is
	// created.
	int lListId=Integer.parseInt(listId);
	wFListGrantVO = (OAViewObject)this.getWFListGrantVO1();
	// Executing first gives createRow and insertRow a queried row set to work in.
	wFListGrantVO.executeQuery();
	wfWorklistListGrantedRow = wFListGrantVO.createRow();
	wfWorklistListGrantedRow.setAttribute("ListId", new Integer(lListId));
	wfWorklistListGrantedRow.setAttribute("UserId", new Integer(-1));
	wfWorklistListGrantedRow.setAttribute("Sequence", new Integer(1));
	wfWorklistListGrantedRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
	wfWorklistListGrantedRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
	wfWorklistListGrantedRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
	// SecurityGroupId 0 is used for every row this module creates with who-columns, and the dates
	// come from the database clock rather than the middle tier.
	wfWorklistListGrantedRow.setAttribute("SecurityGroupId", new Integer(0));
	wfWorklistListGrantedRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
	wfWorklistListGrantedRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
	wFListGrantVO.insertRow(wfWorklistListGrantedRow);
	}


	/**
	 * Removes at most one grant row for the list: the first row of the WFListGrantVO1 query that
	 * initQuery runs for listId. When the query returns nothing, the method only opens and closes
	 * an iterator.
	 */
	public void deleteList(String listId)
	{
		// parseInt rejects a non-numeric listId with NumberFormatException before the query runs.
		int lListId=Integer.parseInt(listId);
		WFListGrantVOImpl vo1;
		Row rr=null;
		RowSetIterator deleteIterator;
		vo1=getWFListGrantVO1();
		vo1.initQuery(listId);
		// A range size of -1 puts every row in the range, so the count and range index 0 below
		// cover the whole result rather than one page of it.
		vo1.setRangeSize(-1); 
		int rowCount = vo1.getRowCount();
		// A separately named iterator reads the row without moving the view object's default
		// current row; it is closed below so the name deleteIter is free again on the next call.
		deleteIterator = vo1.createRowSetIterator("deleteIter");
		if(rowCount> 0){
				rr = deleteIterator.getRowAtRangeIndex(0);
				rr.remove();
			}
		deleteIterator.closeRowSetIterator(); 
	}


  /**
   * Copies rows from a source VO to a destination VO
   * @param sourceVO
   * @param targetVO
   */
  public void copyRows(ViewObjectImpl sourceVO, ViewObjectImpl targetVO)
  {
    // Copies every source row into the target as a new row, attribute by attribute and matched by
    // name; it returns without doing anything when either object is null or the source defines no
    // attributes.
    if (sourceVO == null || targetVO == null)
      return;

    AttributeDef[] attrArray = sourceVO.getAttributeDefs();
    int size = attrArray == null?0:attrArray.length;

    if (size == 0)
      return;

    // An iterator named poCopyIter left by an earlier call is reused and continues from its
    // current position; otherwise a new one is opened. Either way it is closed at the end.
    RowSetIterator iter = sourceVO.findRowSetIterator("poCopyIter");
    if (iter == null)
      iter =  sourceVO.createRowSetIterator("poCopyIter");

    String name;
    boolean firstRun = false;
    while (iter.hasNext())
    {
      Row oldRow = iter.next();
      // From the second source row on, the target is advanced one row before the next row is
      // created and inserted; firstRun is set only after the first insert, so the first row goes
      // in without moving.
      if (firstRun)
        targetVO.next();

      Row newRow = targetVO.createRow();
      int attrKind;
      for (int i=0;i<size;i++)
      {
        attrKind = attrArray[i].getAttributeKind();
        // skip attributes of kinds 2, 6 and 4
        if (attrKind == 2 || attrKind == 6 || attrKind == 4)
          continue;

        name = attrArray[i].getName();

        // Attributes absent from the target are skipped, so source and target may differ in shape;
        // only names present in both are copied.
        if (targetVO.lookupAttributeDef(name) == null)
          continue;

        Object obj = oldRow.getAttribute(name);
        // Null source values are not copied, which leaves the new row's default for that
        // attribute.
        if (obj == null)
          continue;

        newRow.setAttribute(name, obj);

      }
      targetVO.insertRow(newRow);
      firstRun = true;
    }

    iter.closeRowSetIterator();
    // reset moves the target's currency back before the first row, so callers iterate from the
    // top.
    targetVO.reset();
  }


  /**
  * Initializes the FNDLookupsVO_CustomizationType vo which has static list of 
  * lookups for customization types.
  */
  public void initCustomizationTypesVO()
  {
    // Loads the customization-level lookups into the first poplist; unlike the filtered variants
    // below, it never removes rows.
    OAViewObject customizationTypesVO = 
      (OAViewObject)getFNDLookupsVO_CustomizationType();

    // The isExecuted guard means the query runs only once for this module, so later calls keep the
    // rows already loaded.
    if (!customizationTypesVO.isExecuted()) {
      // Clearing any added where clause leaves only the view object's own query, whose bind at
      // position 0 is the lookup type.
      customizationTypesVO.setWhereClause(null);
      customizationTypesVO.setWhereClauseParam(0, "WF_WL_CUSTOMIZATION_TYPES");
      customizationTypesVO.executeQuery();
    }
  }


  /**
  * Initializes the FNDLookupsVO_RenderType vo for Render which has static list of 
  * lookups for Render types.
  */
  public void initRenderTypesVO()
  {
    // Render types follow the same once-only pattern with the WF_WL_RENDER_TYPES lookup.
    OAViewObject renderTypesVO = (OAViewObject)getFNDLookupsVO_RenderType();
    if (!renderTypesVO.isExecuted()) {
      renderTypesVO.setWhereClause(null);
      renderTypesVO.setWhereClauseParam(0, "WF_WL_RENDER_TYPES");
      renderTypesVO.executeQuery();
    }
  }

  /**
  * Initializes the FNDLookupsVO_StatusType vo for Status which has static list of 
  * lookups for Status types.
  */
  public void initStatusTypesVO()
  {
    // This loads the same lookup type as initStatusTypes, but into FNDLookupsVO_StatusType, so the
    // two instances are loaded independently.
    OAViewObject statusTypesVO = (OAViewObject)getFNDLookupsVO_StatusType();
    if (!statusTypesVO.isExecuted()) {
      statusTypesVO.setWhereClause(null);
      statusTypesVO.setWhereClauseParam(0, "WF_WL_STATUS_TYPES");
      statusTypesVO.executeQuery();
    }
  }


  /**
  * Initializes the FNDLookupsVO_CustomizationType1 vo which has static list of 
  * lookups for customization types, dropping the levels below the given one.
  *
  * @param 	customizationType
  */
  public void initCustomizationTypesVO1(String customizationType)
  {
    // Unlike initCustomizationTypesVO, this reloads the lookups on every call and then removes the
    // levels the given level may not choose: for C both L and U are dropped, for L only U is
    // dropped, and any other value keeps all rows. customizationType must not be null, since
    // equals is called on it.
    OAViewObject customizationTypesVO = 
      (OAViewObject)getFNDLookupsVO_CustomizationType1();
    customizationTypesVO.setWhereClause(null);
    customizationTypesVO.setWhereClauseParam(0, "WF_WL_CUSTOMIZATION_TYPES");
    // Fetching with no limit brings in every lookup row; the limit is then set to 0 and the range
    // to all rows, so getAllRowsInRange returns exactly the fetched set.
    customizationTypesVO.setMaxFetchSize(-1);
    customizationTypesVO.executeQuery();
    customizationTypesVO.setMaxFetchSize(0);
    customizationTypesVO.setRangeSize(-1);
    Row[] lookups = customizationTypesVO.getAllRowsInRange();
    // Example: for level L the loop below removes only the row with code U and keeps the other
    // codes, such as C and L.
    if (customizationType.equals("C")) {
      for (Row currentRow: lookups) {
        if (((String)currentRow.getAttribute("LookupCode"))
            .equals("L") || ((String)currentRow.getAttribute("LookupCode")).equals("U"))
          currentRow.remove();
      }
    } else if (customizationType.equals("L")) {
      for (Row currentRow: lookups) {
        if (((String)currentRow.getAttribute("LookupCode")).equals("U"))
          currentRow.remove();
      }
    }
  }

  /**
  * Initializes the FNDLookupsVO_CustomizationType2 vo which has static list of 
  * lookups for customization types, dropping the levels below the given one.
  *
  * @param 	customizationType
  */
  public void initCustomizationTypesVO2(String customizationType)
  {
    // Same filtering as initCustomizationTypesVO1 but on a separate view object, so two poplists
    // can be filtered for different levels; handleCustomizationLevelChange and
    // populateAMViewAttrDetails call it with the selected view row's level.
    OAViewObject customizationTypesVO = 
      (OAViewObject)getFNDLookupsVO_CustomizationType2();

    customizationTypesVO.setWhereClause(null);
    customizationTypesVO.setWhereClauseParam(0, "WF_WL_CUSTOMIZATION_TYPES");
    customizationTypesVO.setMaxFetchSize(-1);
    customizationTypesVO.executeQuery();
    customizationTypesVO.setMaxFetchSize(0);
    customizationTypesVO.setRangeSize(-1);
    Row[] lookups = customizationTypesVO.getAllRowsInRange();
    if (customizationType.equals("C")) {
      for (Row currentRow: lookups) {
        if (((String)currentRow.getAttribute("LookupCode"))
            .equals("L") || ((String)currentRow.getAttribute("LookupCode")).equals("U"))
          currentRow.remove();
      }
    } else if (customizationType.equals("L")) {
      for (Row currentRow: lookups) {
        if (((String)currentRow.getAttribute("LookupCode")).equals("U"))
          currentRow.remove();
      }
    }
  }



  /**
  *
  * Initialize the FNDLookupsVO1 to retrieve Region Types
  */
  public void initRegionTypesVO()
  {
    // Region types come from the WF_WL_REGION_TYPES lookup and load only once, like the other
    // poplists.
    OAViewObjectImpl regionTypesVO = 
      getFNDLookupsVO1();
    if (!regionTypesVO.isExecuted()) {
      regionTypesVO.setWhereClause(null);
      regionTypesVO.setWhereClauseParam(0, "WF_WL_REGION_TYPES");
      regionTypesVO.executeQuery();
    }
  }

  /**
  * Initializes the FNDLookupsVOStatusTypesVO vo for status types which 
  * has static list of lookups for status.
  */
  public void initStatusTypes()
  {
    OAViewObjectImpl statusTypesVO = 
      getFNDLookupsVOStatusTypesVO();
    if (!statusTypesVO.isExecuted()) {
      statusTypesVO.setWhereClause(null);
      statusTypesVO.setWhereClauseParam(0, "WF_WL_STATUS_TYPES");
      statusTypesVO.executeQuery();
    }
  }


  /**
  * Initializes the FNDLookupsVO_ContentType vo for content types which 
  * has static list of lookups for content.
  */
  public void initContentTypes()
  {
    OAViewObjectImpl contentTypesVO = 
      getFNDLookupsVO_ContentType();
    if (!contentTypesVO.isExecuted()) {
      contentTypesVO.setWhereClause(null);
      contentTypesVO.setWhereClauseParam(0, "WF_WL_CONTENT_TYPE");
      contentTypesVO.executeQuery();
    }
  }

  /**
  * Initializes the FNDLookupsVO_RuleType vo for rule types which 
  * has static list of lookups for rule types.
  */
  public void initRuleTypes()
  {
    // Rule types feed the rule poplist; createRegionRule itself always starts a new rule with
    // RuleType MSG_ATTR and operator Is.
    OAViewObjectImpl ruleTypesVO = 
      getFNDLookupsVO_RuleType();
    if (!ruleTypesVO.isExecuted()) {
      ruleTypesVO.setWhereClause(null);
      ruleTypesVO.setWhereClauseParam(0, "WF_WL_RULE_TYPES");
      ruleTypesVO.executeQuery();
    }
  }


  /**
  *
  * Initialize the custom regions of the message and their disabled flags
  *
  * @param 	itemType
  * @param 	msgName
  */
  public void initCustomRegions(String itemType, String msgName)
  {
    // Loads the custom regions of the message once and sets per-row UI flags: isDisabled,
    // isStatusDisabled, isSelectionDisabled and isRootDisabled. The flags depend on each row's
    // CustomizationLevel, unless the logged-in user is DATAMERGE, who gets the regions enabled.
    WFRegionVOImpl wfConfirmWorklistRegionCustom =getWFRegionVO_Custom();
    if (!wfConfirmWorklistRegionCustom.isExecuted()) {
      // LoggedInUser must be set in the transaction; a null value makes toString fail before any
      // row is touched.
      String lUserId = ((OADBTransaction)(getTransaction())).getValue("LoggedInUser").toString();
      wfConfirmWorklistRegionCustom.initQuery(itemType, msgName);
      wfConfirmWorklistRegionCustom.setRangeSize(-1);
      Row[] mRowArray = wfConfirmWorklistRegionCustom.getAllRowsInRange();
      for (Row row1: mRowArray) {
        if (!lUserId.equalsIgnoreCase("DATAMERGE")) {
          String mCustomizationLevel = (String)row1.getAttribute("CustomizationLevel");
          // Level C, and rows with no level, are locked entirely: text, status, selection and the
          // Root choice are all disabled.
          if (mCustomizationLevel == null || mCustomizationLevel.equals("C")) {
            row1.setAttribute("isDisabled", "True");
            row1.setAttribute("isStatusDisabled", "True");
            row1.setAttribute("isSelectionDisabled", "Y");
            row1.setAttribute("isRootDisabled", true);
          } else {
            // Level L leaves isStatusDisabled untouched, so the status control keeps whatever
            // value the row already had while everything else is locked.
            if (mCustomizationLevel.equals("L")) {
              row1.setAttribute("isDisabled", "True");
              row1.setAttribute("isSelectionDisabled", "Y");
              row1.setAttribute("isRootDisabled", true);
            } else {
              // Any other level, such as U, is editable; the Root choice is unlocked only for
              // DETAILS regions (case ignored) and otherwise keeps its prior value.
              row1.setAttribute("isDisabled", "False");
              row1.setAttribute("isStatusDisabled", "False");
              row1.setAttribute("isSelectionDisabled", "N");
              String mContentType = (String)row1.getAttribute("ContentType");
              if ("DETAILS".equalsIgnoreCase(mContentType))
                row1.setAttribute("isRootDisabled", false);
            }
          }
        } else {
          // DATAMERGE sees every region enabled whatever its level, but isSelectionDisabled is not
          // set on this path.
          row1.setAttribute("isDisabled", "False");
          row1.setAttribute("isStatusDisabled", "False");
          String mContentType = (String)row1.getAttribute("ContentType");
          if ("DETAILS".equalsIgnoreCase(mContentType))
            row1.setAttribute("isRootDisabled", false);
        }
      }
    }
  }


  /**
   * Runs the history-region query once for the message and returns the RegionId of its first row,
   * or null when the message has no history region yet.
   */
  public Number initHistoryRegion(String itemType, String msgName)
  {
    Number lID = null;
    WFRegionVOImpl wfConfirmWorklistRegionHistory =getWFRegionVO_History();

    if (!wfConfirmWorklistRegionHistory.isExecuted())
      wfConfirmWorklistRegionHistory.initQuery(itemType, msgName, "HISTORY");

    Row row1 = wfConfirmWorklistRegionHistory.first();
    if (row1 != null)
      lID = (Number)row1.getAttribute("RegionId");

    return lID;
  }


  /**
   * Reads the RegionKey of the first history region without running a query, so it depends on
   * initHistoryRegion or createHistoryRegion having prepared WFRegionVO_History; it returns null
   * when there is no row.
   */
  public String getHistoryRegionKey()
  {
    WFRegionVOImpl wfConfirmWorklistRegionHistory =getWFRegionVO_History();
    String iRK = null;
    Row row1 = wfConfirmWorklistRegionHistory.first();
    if (row1 != null)
      iRK = (String)row1.getAttribute("RegionKey");

    return iRK;
  }


  /**
   * Returns true when the history attribute query returns at least one row and false otherwise;
   * the query runs only on the first call.
   */
  public boolean doConfigureHistory(String lItemType, String lMsgName)
  {
    WFMsgAttrVOImpl wfConfirmWorklistAttr =getWFMsgAttrVO_History();
    if (!wfConfirmWorklistAttr.isExecuted()) {
      wfConfirmWorklistAttr.initHistoryQuery(lItemType, lMsgName);
    }
    if (wfConfirmWorklistAttr.first() != null)
      return true;

    return false;
  }


  /**
   * Creates a history region for the message in WFRegionVO_History and returns its new id from the
   * WF_WL_REGIONS_S sequence. The key always ends in 1: item type MYTYPE and message MYMSG give
   * MYTYPE_MYMSG_History_1.
   */
  public Number createHistoryRegion(String lItemType, String lMsgName)
  {
    Number newVal = null;
    Row wfConfirmWorklistRegionCustomRow;
    WFRegionVOImpl wfConfirmWorklistRegionCustom =getWFRegionVO_History();
    newVal = getOADBTransaction().getSequenceValue("WF_WL_REGIONS_S");
    int regionCount = 1;
    String lRegionKey = lItemType + "_" + lMsgName + "_History_" + regionCount;

    wfConfirmWorklistRegionCustomRow = wfConfirmWorklistRegionCustom.createRow();
    // Sequence is one more than the rows in the current range, and the row is inserted at that
    // index, after the rows already there; no range size is set here, so the count covers only the
    // current range.
    int order = wfConfirmWorklistRegionCustom.getRowCountInRange();
    wfConfirmWorklistRegionCustomRow.setAttribute("RegionId", newVal);
    wfConfirmWorklistRegionCustomRow.setAttribute("Sequence", order + 1);
    wfConfirmWorklistRegionCustomRow.setAttribute("MessageType", lItemType);
    wfConfirmWorklistRegionCustomRow.setAttribute("MessageName", lMsgName);
    wfConfirmWorklistRegionCustomRow.setAttribute("Title", "Action History");
    wfConfirmWorklistRegionCustomRow.setAttribute("Description", "");
    wfConfirmWorklistRegionCustomRow.setAttribute("IsSeeded", "N");
    wfConfirmWorklistRegionCustomRow.setAttribute("CustomizationLevel", "C");
    // The Region column holds the region id as text, so id 1001 is stored as the string 1001.
    wfConfirmWorklistRegionCustomRow.setAttribute("Region", newVal.toString());
    wfConfirmWorklistRegionCustomRow.setAttribute("Status", "ENABLED");
    wfConfirmWorklistRegionCustomRow.setAttribute("ContentType", "HISTORY");
    wfConfirmWorklistRegionCustomRow.setAttribute("RegionKey", lRegionKey);
    wfConfirmWorklistRegionCustomRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    wfConfirmWorklistRegionCustomRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    wfConfirmWorklistRegionCustomRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    wfConfirmWorklistRegionCustomRow.setAttribute("SecurityGroupId", new Integer(0));
    wfConfirmWorklistRegionCustomRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    wfConfirmWorklistRegionCustomRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    wfConfirmWorklistRegionCustom.insertRowAtRangeIndex(order, wfConfirmWorklistRegionCustomRow);

    // Marking the row as new after insertion makes it part of what the transaction posts even if
    // no attribute is changed later.
    wfConfirmWorklistRegionCustomRow.setNewRowState(Row.STATUS_NEW);
    // The key goes into the value store under RegionKey, which removeTransactionVariables clears
    // along with the other page keys.
    putValue("RegionKey", lRegionKey);

    return newVal;
  }


  /**
  *
  * Create a new Custom Region
  *
  * @param 	itemtype
  * @param 	itemKey
  */
  public void createCustomRegion(String itemtype, String itemKey)
  {
    // Appends a new, empty custom region for the message to WFRegionVO_Custom, as a root region
    // with status ENABLED, an empty content type and a new id from WF_WL_REGIONS_S; it is posted
    // only on commit.
    Row wFConfirmWorklistHeaderRegionCustomRow;
    WFRegionVOImpl wFConfirmWorklistHeaderRegionCustomVO =getWFRegionVO_Custom();
    Number newRegionId = getOADBTransaction().getSequenceValue("WF_WL_REGIONS_S");
    // Setting the range to all rows makes order the full row count, so the new region's Sequence
    // is count + 1 and it is inserted last: with 3 regions it gets Sequence 4 at index 3.
    wFConfirmWorklistHeaderRegionCustomVO.setRangeSize(-1);
    wFConfirmWorklistHeaderRegionCustomRow = wFConfirmWorklistHeaderRegionCustomVO.createRow();
    int order = wFConfirmWorklistHeaderRegionCustomVO.getRowCountInRange();
    String lUserId = getOADBTransaction().getValue("LoggedInUser").toString();
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("RegionId", newRegionId);
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Sequence", order + 1);
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("MessageType", itemtype);
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("MessageName", itemKey);
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Title", "");
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Root", "YES");
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Description", "");
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("IsSeeded", "N");
    // Regions created by DATAMERGE get level C; all other users create level U regions.
    if (!lUserId.equalsIgnoreCase("DATAMERGE"))
      wFConfirmWorklistHeaderRegionCustomRow.setAttribute("CustomizationLevel", "U");
    else
      wFConfirmWorklistHeaderRegionCustomRow.setAttribute("CustomizationLevel", "C");

    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Region", newRegionId.toString());
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("Status", "ENABLED");
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("ContentType", "");
    // The key has no separator before the id: type T, name M and id 1001 give T_M1001.
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("RegionKey", itemtype + "_" + itemKey + newRegionId);
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("SecurityGroupId", new Integer(0));
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    wFConfirmWorklistHeaderRegionCustomRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    wFConfirmWorklistHeaderRegionCustomVO.insertRowAtRangeIndex(order, wFConfirmWorklistHeaderRegionCustomRow);
    wFConfirmWorklistHeaderRegionCustomRow.setNewRowState((byte)-1);


  }


  /**
  * Removes All dynamically created ViewObjects for the specified Region Id
  * @param RegionID
  */
  public void removeDynamicViewObjects(String RegionID)
  {
    // Converting to Number rejects a non-numeric RegionID with an OAException before anything is
    // removed.
    Number rid = null;
    try {
      rid = new Number(RegionID);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    // Removes this region's runtime objects in order: the view link, each view's parameter VO, the
    // views VO, then the view-attribute VO, skipping any not found. Their names stay in
    // DynamicViewObjects, which removeDynamicBC4JObjects handles because it checks each lookup for
    // null.
    ViewLink vl = findViewLink("WFViewToViewAttrVL_" + RegionID);
    if (vl != null)
      vl.remove();
    WFViewVOImpl viewvo = (WFViewVOImpl)findViewObject("WFViewVO_" + RegionID);
    if (viewvo != null) {
      viewvo.setRangeSize(-1);
      Row[] viewRows = viewvo.getAllRowsInRange();
      for (Row row: viewRows) {
        Number viewId = (Number)row.getAttribute("ViewId");
        // Parameter VOs are named per view, WFViewParamsVO_<viewId>, so they are reached through
        // the view rows before the views VO itself is removed.
        WFViewParamsVOImpl paramsvo = (WFViewParamsVOImpl)findViewObject("WFViewParamsVO_" + viewId);
        if (paramsvo != null)
          paramsvo.remove();
      }
      viewvo.remove();
    }
    WFViewAttrVOImpl viewAttrvo = (WFViewAttrVOImpl)findViewObject("WFViewAttrVO_" + RegionID);
    if (viewAttrvo != null)
      viewAttrvo.remove();
  }

  /**
  * Create Rule and Rule Parameter for a selected Region Id
  *
  * @param regionId
  * @param regionKey
  */
  public void createRegionRule(String regionId, String regionKey)
  {
    // Adds one rule to a region: a WFRegionRulesVO_<regionId> mapping row and a
    // WFRuleVO_<regionId> rule row sharing one id from WF_WL_RULES_S. Both view objects must
    // already exist, as initRegionRules creates them; findViewObject returns null otherwise.
    Number newVal = null;
    Number rid = null;

    try {
      // A non-numeric regionId fails here with an OAException, before any sequence value is taken.
      rid = new Number(regionId);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    WFRegionRulesVOImpl regionRulesvo = 
      (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO_" + regionId);

    newVal = getOADBTransaction().getSequenceValue("WF_WL_RULES_S");

    Row regionRules = regionRulesvo.createRow();
    regionRules.setAttribute("RegionId", rid);
    regionRules.setAttribute("RuleId", newVal);

    regionRules.setAttribute("CreatedBy", 
                             new Integer(getOADBTransaction().getUserId()));
    regionRules.setAttribute("LastUpdatedBy", 
                             new Integer(getOADBTransaction().getUserId()));
    regionRules.setAttribute("LastUpdateLogin", 
                             new Integer(getOADBTransaction().getUserId()));
    regionRules.setAttribute("SecurityGroupId", new Integer(0));
    regionRules.setAttribute("CreationDate", 
                             getOADBTransaction().getCurrentDBDate());
    regionRules.setAttribute("LastUpdateDate", 
                             getOADBTransaction().getCurrentDBDate());
    regionRulesvo.insertRow(regionRules);
    regionRules.setNewRowState(Row.STATUS_NEW);


    WFRuleVOImpl rulVO = (WFRuleVOImpl)findViewObject("WFRuleVO_" + regionId);
    Row Rulerow = rulVO.createRow();
    // The rule number is the rules in the current range plus one, so a region showing two rules
    // produces the key RK_Rule_3 for region key RK, and the row is inserted after those two.
    int order1 = rulVO.getRowCountInRange();
    Integer ruleParamsCount = order1 + 1;
    Rulerow.setAttribute("RuleId", newVal);
    // New rules start with operator Is and rule type MSG_ATTR plus who-columns; no criterion is
    // set here.
    Rulerow.setAttribute("Operator1", "Is");
    Rulerow.setAttribute("RuleType", "MSG_ATTR");
    Rulerow.setAttribute("RuleKey", 
                         regionKey + "_Rule_" + ruleParamsCount);
    Rulerow.setAttribute("CreatedBy", 
                         new Integer(getOADBTransaction().getUserId()));
    Rulerow.setAttribute("LastUpdatedBy", 
                         new Integer(getOADBTransaction().getUserId()));
    Rulerow.setAttribute("LastUpdateLogin", 
                         new Integer(getOADBTransaction().getUserId()));
    Rulerow.setAttribute("SecurityGroupId", new Integer(0));
    Rulerow.setAttribute("CreationDate", 
                         getOADBTransaction().getCurrentDBDate());
    Rulerow.setAttribute("LastUpdateDate", 
                         getOADBTransaction().getCurrentDBDate());
    rulVO.insertRowAtRangeIndex(order1, Rulerow);
    Rulerow.setNewRowState((byte)-1);
  }

  /**
  *
  * Create the dynamic WFRegionRulesVO and WFRuleVO instances for a region
  *
  * @param 	regionID
  */
  public void initRegionRules(String regionID)
  {
    // Makes sure the per-region rule view objects WFRegionRulesVO_<id> and WFRuleVO_<id> exist and
    // are queried, and records their names in DynamicViewObjects so removeDynamicBC4JObjects can
    // drop them later.
    ArrayList alist = 
      (ArrayList)getTransientValue("DynamicViewObjects");
    if (alist == null)
      alist = new ArrayList();
    WFRegionRulesVOImpl rulesvo = 
      (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO_" + regionID);
    if (rulesvo == null) {
      // createViewObject throws NameClashException when the name is already in use, and the
      // existing instance is fetched instead; the finally block records the name in every case, so
      // a name can appear in the list more than once.
      try {
        rulesvo = 
            (WFRegionRulesVOImpl)createViewObject("WFRegionRulesVO_" + regionID, 
                                                  "oracle.apps.fnd.wf.worklist.service.config.server.WFRegionRulesVO");
      } catch (NameClashException e) {
        rulesvo = 
            (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO_" + regionID);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        alist.add("WFRegionRulesVO_" + regionID);
      }
    }
    // initQuery runs only on a not yet executed instance, so calling this method again keeps the
    // rows already loaded, including pending edits.
    if (!rulesvo.isExecuted())
      rulesvo.initQuery(regionID);

    WFRuleVOImpl rulVO = (WFRuleVOImpl)findViewObject("WFRuleVO_" + regionID);
    if (rulVO == null) {
      try {
        rulVO = 
            (WFRuleVOImpl)createViewObject("WFRuleVO_" + regionID, 
                                           "oracle.apps.fnd.wf.worklist.service.config.server.WFRuleVO");
      } catch (NameClashException e) {
        rulVO = (WFRuleVOImpl)findViewObject("WFRuleVO_" + regionID);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        alist.add("WFRuleVO_" + regionID);
      }
    }
    if (!rulVO.isExecuted())
      rulVO.initQuery(regionID);

    // The list is written back even when it was just created because getTransientValue returned
    // null.
    putTransientValue("DynamicViewObjects", alist);
  }

  /**
  *
  * delete a Region Rule
  *
  * @param 	rowRef
  * @param 	regionID
  */
  public void deleteRule(String rowRef, String regionID)
  {
    // rowRef points at a rule row; the method removes the first WFRegionRulesVO_<regionID> row
    // with the same RuleId and then the rule row itself. A mapping row must exist, because element
    // 0 of the filtered result is used directly.
    WFRegionRulesVOImpl wfRegionRulesVO;
    OARow deleteRow = (OARow)findRowByRef(rowRef);
    Number ruleId = (Number)deleteRow.getAttribute("RuleId");
    Row[] rows = null;
    Row rr;
    wfRegionRulesVO = 
        (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO_" + regionID);
    rows = wfRegionRulesVO.getFilteredRows("RuleId", ruleId);
    rr = rows[0];
    rr.remove();
    deleteRow.remove();

  }

  /**
  *
  * Allows user to populate available views VO with AM name provided
  *
  * @param 	viewNameArray,amName
  */
  public void populateAvailableViews(String[] viewNameArray, String amName)
  {

    // Rebuilds the available-views list from scratch: clearCache drops existing rows and a maximum
    // fetch size of 0 keeps the view object from querying, so only the inserted rows appear, one
    // per VO name, each tagged with amName.
    OAViewObject wLAMVOLeading_1 =(OAViewObject)getWLAMVOLeadingVO1();

    wLAMVOLeading_1.clearCache();
    wLAMVOLeading_1.setMaxFetchSize(0);
    Row r;
    for (String s: viewNameArray) {
      r = wLAMVOLeading_1.createRow();
      r.setAttribute("VOName", s);
      r.setAttribute("AMName", amName);
      wLAMVOLeading_1.insertRow(r);
      r.setNewRowState(Row.STATUS_NEW);
    }

  }

  /**
  *
  * Allow user to populate selected views with the parameter provided.
  *
  * @param 	regionId
  * @return 	number of views of the region
  */
  public int populateSelectedViews(String regionId)
  {

    // Runs the selected-views query for the region and returns the number of rows in
    // WFViewVO_<regionId>, or 0 when that view object has not been created for the region.
    int finalval = 0;
    WLAMVOTrailingVOImpl wLAMVOTrailing_1 =getWLAMVOTrailingVO1();


    String voName = "WFViewVO_" + regionId;
    wLAMVOTrailing_1.initQuery(regionId);
    WFViewVOImpl viewvo = (WFViewVOImpl)findViewObject(voName);
    if (viewvo != null) {
      viewvo.setRangeSize(-1);
      finalval = viewvo.getRowCount();
    }
    return finalval;
  }

  /**
  *
  *   Allows user to check whether there are Available VO's in WLAMVOLeadingVO1 VO 
  * 
  * @return 	1 if there are, else 0
  */
  public int getAvailableViewsCount()
  {

    // Returns 1 when the default iterator of WLAMVOLeadingVO1 has a row after its current position
    // and 0 otherwise; the answer depends on where the iterator stands, not only on whether rows
    // exist.
    int finalVal = 1;
    OAViewObjectImpl wLAMVOLeading_1 =getWLAMVOLeadingVO1();
    if (wLAMVOLeading_1.hasNext())
      finalVal = 1;
    else
      finalVal = 0;
    return finalVal;
  }

  /**
  *
  * Allows user to delete the selected view of the view instance passed as parameter.  
  *
  * @param 	viewRowRef
  */
  public void deleteView(String viewRowRef)
  {
    // Deletes one view of the region held in the RegionID value: its parameters, its attributes,
    // the view row, its hierarchy link and link parameter, and its region-view mapping, all as
    // pending removals until commit.
    String regionID = (String)getOADBTransaction().getValue("RegionID");
    Row r = null;
    WFViewParamsVOImpl paramsvo = null;

    Number regionId = null;
    Row[] rows = null;
    try {

      // RegionID must be numeric; otherwise the SQLException from Number is rethrown as an
      // OAException.
      regionId = new Number(regionID);
    } catch (SQLException e) {

      throw new OAException(e.getMessage());
    }
    OARow deleteRow = (OARow)findRowByRef(viewRowRef);
    Number viewId = (Number)deleteRow.getAttribute("ViewId");

    // The link accessor is named after the numeric region id, matching the accessor name given
    // when the view link was created for the region.
    String ViewAttrLinktoAttrVO = "WFViewAttrVO_" + regionId;

    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject("WFViewVO_" + regionID);
    WFRegionViewVOImpl regionviewVO = 
      (WFRegionViewVOImpl)findViewObject("WFRegionViewVO_" + regionID);

    // A parameter VO that does not yet exist is created and queried here, so its rows are loaded
    // before being removed.
    paramsvo = (WFViewParamsVOImpl)findViewObject("WFViewParamsVO_" + viewId);
    if (paramsvo == null) {
      paramsvo = 
          (WFViewParamsVOImpl)createParamsVO(this, "WFViewParamsVO_" + viewId);
      paramsvo.initQuery(viewId);
    }
    paramsvo.setRangeSize(-1);
    Row paramsR[] = paramsvo.getAllRowsInRange();
    for (Row paramRow: paramsR) {
      paramRow.remove();
    }


    // The view row is found by ViewId; the rows of its linked attribute set are removed before the
    // view row itself.
    rows = viewVO.getFilteredRows("ViewId", viewId);
    RowSet ViewAttrLinker = (RowSet)rows[0].getAttribute(ViewAttrLinktoAttrVO);
    ViewAttrLinker.setRangeSize(-1);
    Row[] AttRows = ViewAttrLinker.getAllRowsInRange();
    for (Row attrRow: AttRows) {
      attrRow.remove();
    }

    rows[0].remove();


    // These hierarchy view objects are named from the view id with no underscore, e.g.
    // WFViewLinkVO2045, and are removed at the end of the method rather than kept.
    String ViewToHierarchyParamVO_1 = "WFViewLinkParamsVO" + viewId;
    String ViewToHierarchyVO_1 = "WFViewLinkVO" + viewId;
    WFViewLinkParamsVOImpl viewHierarchyParamsVO_1;
    WFViewLinkVOImpl viewHierarchyVO_1;
    viewHierarchyParamsVO_1 = 
        (WFViewLinkParamsVOImpl)findViewObject(ViewToHierarchyParamVO_1);
    viewHierarchyVO_1 = 
        (WFViewLinkVOImpl)findViewObject(ViewToHierarchyVO_1);
    if (viewHierarchyParamsVO_1 == null) {
      try {
        viewHierarchyParamsVO_1 = 
            (WFViewLinkParamsVOImpl)createViewObject(ViewToHierarchyParamVO_1, 

                                                     "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkParamsVO");
      } catch (NameClashException e) {
        viewHierarchyParamsVO_1 = 
            (WFViewLinkParamsVOImpl)findViewObject(ViewToHierarchyParamVO_1);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }
    if (viewHierarchyVO_1 == null) {
      try {
        viewHierarchyVO_1 = 
            (WFViewLinkVOImpl)createViewObject(ViewToHierarchyVO_1, 
                                               "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkVO");
      } catch (NameClashException e) {
        viewHierarchyVO_1 = 
            (WFViewLinkVOImpl)findViewObject(ViewToHierarchyVO_1);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }
    // The view must have a hierarchy row targeting it, and that hierarchy a parameter row, because
    // element 0 of each result is used directly; only those first rows are removed.
    viewHierarchyVO_1.initTargetViewQuery(viewId);
    viewHierarchyVO_1.setRangeSize(-1);

    Row[] viewHierarchyRows = viewHierarchyVO_1.getAllRowsInRange();
    Number hierachyId = 
      (Number)viewHierarchyRows[0].getAttribute("HierarchyId");
    viewHierarchyParamsVO_1.initQuery(hierachyId);
    viewHierarchyParamsVO_1.setRangeSize(-1);
    viewHierarchyParamsVO_1.getAllRowsInRange()[0].remove();
    viewHierarchyRows[0].remove();

    // The region-view mapping for this region and view is removed through a separate iterator: at
    // most one row, and only when the query returns any.
    regionviewVO.initQuery(regionId, viewId);
    int regionviewsCount = regionviewVO.getRowCount();
    RowSetIterator deleteIterator;
    deleteIterator = regionviewVO.createRowSetIterator("deleteIter");
    if (regionviewsCount > 0) {
      r = deleteIterator.getRowAtRangeIndex(0);
      r.remove();
    }
    deleteIterator.closeRowSetIterator();

    // The temporary hierarchy view objects are removed last, after their rows were marked for
    // deletion.
    viewHierarchyVO_1.remove();
    viewHierarchyParamsVO_1.remove();
  }

  /**
  *
  * allows user to Populate selected VO details to the region
  *
  * @param 	regionID
  * @param 	voInstArr
  * @param 	amName
  * @param 	regionKey
  */
  public void populateViewDetails(String regionID, String voInstArr[], 
                                  String amName, String regionKey)
  {
    // Adds the chosen VO instances of an application module as views of the region: for each name
    // it inserts a region-view mapping row and a view row sharing a new id from WF_WL_VIEWS_S.
    // WFViewVO_<regionID> and WFRegionViewVO_<regionID> must exist, as populateExistingAMViews
    // creates them.
    WLUtils wlUtils = new WLUtils();
    Number newVal = null;
    Number regionId = null;
    try {

      regionId = new Number(regionID);
    } catch (SQLException e) {

      throw new OAException(e.getMessage());
    }
    OAViewObject configpvo = 
      (OAViewObject)(getWFConfigPVO1());
    OARow configRow = (OARow)configpvo.first();
    // Resets RenderConfigParam so the Configure Parameters region is hidden while views are added.
    if (configRow != null)
      configRow.setAttribute("RenderConfigParam", false);
    String vName2 = "WFViewVO_" + regionID;
    String vName = "WFViewAttrVO_" + regionID;
    String vLName = "WFViewToViewAttrVL_" + regionID;
    String vName1 = "WFViewAttrVO_" + regionID;
    String vName3 = "WFRegionViewVO_" + regionID;
    WFRegionViewVOImpl regionviewVO;
    WFViewVOImpl viewVO;
    String apname = "";
    String amCName = "";
    String amName1[] = amName.split("\\.");
    // The parsed module is looked up under the last segment of the dotted amName plus 1, so
    // a.b.FooAM becomes FooAM1, a child of WLRNParserAM1; it must already exist there, as
    // initWLVOInstance creates it.
    apname = amName1[amName1.length - 1] + 1;
    OAApplicationModule wlParserAM;
    OAApplicationModuleImpl wlamImpl;
    wlParserAM = 
        (OAApplicationModule)findApplicationModule("WLRNParserAM1");
    wlamImpl = 
        (OAApplicationModuleImpl)wlParserAM.findApplicationModule(apname);
    amCName = wlamImpl.getClass().getName();
    viewVO = (WFViewVOImpl)findViewObject(vName2);
    regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
    // A maximum fetch size of 0 stops further database fetching on both view objects, so they hold
    // the rows already loaded plus those inserted here.
    regionviewVO.setMaxFetchSize(0);
    viewVO.setMaxFetchSize(0);
    // Names are processed from last to first but numbered by position: for [A, B], B is inserted
    // first with Sequence 2 and key RK_View_2, then A with Sequence 1 and key RK_View_1.
    for (int i = voInstArr.length - 1; i >= 0; i--) {
      newVal = getOADBTransaction().getSequenceValue("WF_WL_VIEWS_S");
      Row regionRow = regionviewVO.createRow();
      OAViewObjectImpl optPO = 
        (OAViewObjectImpl)wlamImpl.findViewObject(voInstArr[i]);
      // The implementation class names are read from the live module and VO instances and stored
      // on the view row as AmImplClass and VoImplClass.
      String implClass_2 = optPO.getClass().getName();

      regionRow.setAttribute("RegionId", regionId);
      regionRow.setAttribute("ViewId", newVal);
      regionRow.setAttribute("CreatedBy", 
                             new Integer(getOADBTransaction().getUserId()));
      regionRow.setAttribute("LastUpdatedBy", 
                             new Integer(getOADBTransaction().getUserId()));
      regionRow.setAttribute("LastUpdateLogin", 
                             new Integer(getOADBTransaction().getUserId()));
      regionRow.setAttribute("SecurityGroupId", new Integer(0));
      regionRow.setAttribute("CreationDate", 
                             getOADBTransaction().getCurrentDBDate());
      regionRow.setAttribute("LastUpdateDate", 
                             getOADBTransaction().getCurrentDBDate());
      regionviewVO.insertRow(regionRow);
      regionRow.setNewRowState(Row.STATUS_NEW);
      Row viewRow = viewVO.createRow();
      viewRow.setAttribute("ViewId", newVal);
      viewRow.setAttribute("ViewType", "VO");
      viewRow.setAttribute("ApplicationModule1", amName);
      viewRow.setAttribute("AmImplClass", amCName);
      viewRow.setAttribute("VoImplClass", implClass_2);
      viewRow.setAttribute("ImplClass", "AM");
      viewRow.setAttribute("VoInstance", voInstArr[i]);
      viewRow.setAttribute("Title", voInstArr[i]);
      viewRow.setAttribute("Description", "");
      viewRow.setAttribute("CustomizationLevel", "C");
      viewRow.setAttribute("Sequence", new Number(i + 1));
      viewRow.setAttribute("ViewKey", regionKey + "_View_" + (i + 1));

      viewRow.setAttribute("CreatedBy", 
                           new Integer(getOADBTransaction().getUserId()));
      viewRow.setAttribute("LastUpdatedBy", 
                           new Integer(getOADBTransaction().getUserId()));
      viewRow.setAttribute("LastUpdateLogin", 
                           new Integer(getOADBTransaction().getUserId()));
      viewRow.setAttribute("SecurityGroupId", new Integer(0));
      viewRow.setAttribute("CreationDate", 
                           getOADBTransaction().getCurrentDBDate());
      viewRow.setAttribute("LastUpdateDate", 
                           getOADBTransaction().getCurrentDBDate());
      viewVO.insertRow(viewRow);
      viewRow.setNewRowState(Row.STATUS_NEW);
    }
  }

  /**
  *
  * Populate the existing AM Views from a selected region
  *
  * @param 	RegionID
  * @return 	list of VO instance names, or null if there are none
  */
  public ArrayList populateExistingAMViews(String RegionID)
  {
    // Sets up the runtime objects for a region's views, attributes and region-view mappings, links
    // views to attributes, and returns the VoInstance names of the existing views in range order,
    // also stored as transient transaction value ViewList_<RegionID>. With no views it returns
    // null and stores nothing under that key.
    Number regionId = null;
    ArrayList opAM = 
      (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    ArrayList opAmVL = 
      (ArrayList)getTransientValue("DynamicViewLinks");
    if (opAmVL == null)
      opAmVL = new ArrayList();
    ArrayList viewNamearr = new ArrayList();
    try {

      regionId = new Number(RegionID);
    } catch (SQLException e) {

      throw new OAException(e.getMessage());
    }
    String vName2 = "WFViewVO_" + RegionID;
    String vName = "WFViewAttrVO_" + RegionID;
    String vLName = "WFViewToViewAttrVL_" + RegionID;
    String vName1 = "WFViewAttrVO_" + RegionID;
    String vName3 = "WFRegionViewVO_" + RegionID;
    WFRegionViewVOImpl regionviewVO;
    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(vName2);
    if (viewVO == null) {
      try {
        viewVO = 
            (WFViewVOImpl)createViewObject(vName2, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewVO");
      } catch (NameClashException e) {
        viewVO = (WFViewVOImpl)findViewObject(vName2);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        opAM.add(vName2);
      }
    }
    // Turning association consistency off keeps new rows created through other view objects of the
    // same entity from appearing in this row set.
    viewVO.setAssociationConsistent(false);
    if (!viewVO.isExecuted())
      viewVO.initQuery(regionId);

    int viewNum = 0;
    Row[] rows = null;
    viewVO.setRangeSize(-1);
    try {
      rows = viewVO.getAllRowsInRange();
    } catch (Exception e) {

      throw new OAException(e.getMessage());
    }
    for (Row row: rows) {
      // Names are added by position, so the list order matches the views' range order.
      viewNamearr.add(viewNum, (String)row.getAttribute("VoInstance"));
      viewNum = viewNum + 1;
    }
    WFViewAttrVOImpl viewAttrVO = 
      (WFViewAttrVOImpl)findViewObject(vName);
    if (viewAttrVO == null) {
      try {
        viewAttrVO = 
            (WFViewAttrVOImpl)createViewObject(vName, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewAttrVO");
      } catch (NameClashException e) {
        viewAttrVO = (WFViewAttrVOImpl)findViewObject(vName);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        opAM.add(vName);
      }
    }
    viewAttrVO.setAssociationConsistent(false);
    if (!viewAttrVO.isExecuted())
      viewAttrVO.initQuery(regionId);

    ViewLink viewLink;
    AttributeDef[] attrsDef = new AttributeDef[1];
    AttributeDef[] attrsDef1 = new AttributeDef[1];
    attrsDef[0] = viewVO.findAttributeDef("ViewId");
    attrsDef1[0] = viewAttrVO.findAttributeDef("ViewId");

    viewLink = findViewLink(vLName);
    if (viewLink == null) {
      // The accessor name WFViewAttrVO_<RegionID> lets each view row return its attribute rows as
      // a row-set attribute of that name, which deleteView and the copy methods read. Only links
      // created here are added to DynamicViewLinks.
      viewLink = 
          createViewLinkBetweenViewObjects(vLName, vName1, viewVO, attrsDef, 
                                           viewAttrVO, attrsDef1, null);
      opAmVL.add(vLName);
    }
    regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
    if (regionviewVO == null) {
      try {
        regionviewVO = 
            (WFRegionViewVOImpl)createViewObject(vName3, "oracle.apps.fnd.wf.worklist.service.config.server.WFRegionViewVO");
      } catch (NameClashException e) {
        regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        opAM.add(vName3);
      }
    }
    if (!regionviewVO.isExecuted())
      regionviewVO.initQuery(regionId);

    putTransientValue("DynamicViewObjects", opAM);
    putTransientValue("DynamicViewLinks", opAmVL);
    // Both transient lists are saved before the early null return, so newly created objects are
    // always recorded.
    if (viewNamearr.size() > 0)
      getOADBTransaction().putTransientValue("ViewList_" + RegionID, 
                                             viewNamearr);
    else
      return null;

    return viewNamearr;
  }

  /**
  *
  * allows user to reorder views 
  *
  * @param 	RegionID
  */
  public void reorderViews(String RegionID)
  {
    // Reorders the region's views to match ViewOrderedList_<RegionID>, which must be in the
    // transaction as a list of VoInstance names. Every view row is taken out with removeAndRetain,
    // then each listed name's first matching row is inserted back at its list position with
    // Sequence position + 1; rows whose name is not listed stay out of the row set.
    ArrayList orderedViews = 
      (ArrayList)getOADBTransaction().getTransientValue("ViewOrderedList_" + 
                                                        RegionID);
    String[] temp = new String[orderedViews.size()];
    for (int i = 0; i < orderedViews.size(); i++) {
      temp[i] = (String)orderedViews.get(i);
    }
    WFViewVOImpl vo = 
      (WFViewVOImpl)findViewObject("WFViewVO_" + RegionID);
    Row[] allrows = null;
    vo.setRangeSize(-1);
    try {
      allrows = vo.getAllRowsInRange();
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    Row[] tmp = allrows;
    for (Row r: allrows)
      r.removeAndRetain();


    to2: for (int i = 0; i < temp.length; i++) {
      for (Row r: tmp) {
        // Example: for the list [B, A], row B gets Sequence 1 at index 0 and row A gets Sequence 2
        // at index 1; the labeled continue moves to the next name after the first match.
        if (temp[i].equals(r.getAttribute("VoInstance"))) {
          r.setAttribute("Sequence", (Integer)i + 1);
          vo.insertRowAtRangeIndex(i, r);
          continue to2;
        }

      }

    }

  }

  /**
  *
  * allows user to handle change in customization level
  *
  * @param 	RegionID
  * @param 	rowRef
  */
  public void handleCustomizationLevelChange(String RegionID, 
                                             String rowRef)
  {

    // Collapses the details of the other view rows by setting ShowDetail to N, then filters the
    // second customization poplist for the referenced row's CustomizationLevel.
    OARow row1 = (OARow)findRowByRef(rowRef);
    WFViewVOImpl vo = 
      (WFViewVOImpl)findViewObject("WFViewVO_" + RegionID);
    vo.setRangeSize(-1);
    Row rows[] = vo.getAllRowsInRange();
    to1: for (Row row: rows) {
      if ((row.equals(row1) && row.getAttribute("ShowDetail") == "Y"))
        continue to1;

      row.setAttribute("ShowDetail", "N");
    }
    String custType = (String)row1.getAttribute("CustomizationLevel");

    initCustomizationTypesVO2(custType);

  }

  /**
  *
  * allows user to populate AM view details of Attribute
  *
  * @param 	RegionID
  * @param 	RowIndex
  * @return 	ViewId
  */
  public String populateAMViewAttrDetails(String RegionID, 
                                          String RowIndex)
  {
    // Opens the view at range position RowIndex of WFViewVO_<RegionID>: every view's ShowDetail
    // becomes N and the chosen one Y. If the view already has attribute rows, only the reorder
    // list is refreshed; otherwise attribute rows are first generated from the VO definition in
    // the parsed module. Returns the view id as text, or null when RowIndex is null.
    WLUtils wlUtils = new WLUtils();
    String selectedViewId = null;
    if (RowIndex != null) {
      int index = -1;
      // RowIndex must be a numeric range index; the range is widened to all rows first so the
      // index counts from the first view.
      index = Integer.parseInt(RowIndex);
      WFViewVOImpl viewVO = 
        (WFViewVOImpl)findViewObject("WFViewVO_" + RegionID);
      viewVO.setRangeSize(-1);
      Row[] viewVORows = viewVO.getAllRowsInRange();

      for (Row row: viewVORows) {
        row.setAttribute("ShowDetail", "N");
      }
      WFViewVORowImpl currentViewRow = 
        (WFViewVORowImpl)(viewVO.getRowAtRangeIndex(index));
      Object customizationLevel = 
        currentViewRow.getAttribute("CustomizationLevel");

      currentViewRow.setAttribute("ShowDetail", "Y");
      Number viewId = currentViewRow.getViewId();
      String amName = currentViewRow.getVoInstance();
      String applicationModule1 = 
        currentViewRow.getApplicationModule1();

      initCustomizationTypesVO2((String)customizationLevel);

      RowSet ViewAttrRS = 
        (RowSet)currentViewRow.getAttribute("WFViewAttrVO_" + RegionID);
      // getFetchedRowCount counts attribute rows already in the row set, so a view with existing
      // attributes is not regenerated.
      if (ViewAttrRS.getFetchedRowCount() > 0) {
        handleAttrReorderEvent(viewId.toString(), RegionID);
        selectedViewId = viewId.toString();
        return selectedViewId;
      } else {
        OAApplicationModuleImpl wlParserAM;
        OAApplicationModuleImpl wlamImpl;
        String apname = "";
        wlParserAM = 
            (OAApplicationModuleImpl)findApplicationModule("WLRNParserAM1");
        String amVName1[] = applicationModule1.split("\\.");
        apname = amVName1[amVName1.length - 1] + 1;
        wlamImpl = 
            (OAApplicationModuleImpl)wlParserAM.findApplicationModule(apname + 
                                                                      1);
        // When the parsed module is not found under the parser module, AMParser builds it from the
        // module name stored on the view row.
        if (wlamImpl == null) {
          AMParser amParserObj = new AMParser();
          wlamImpl = 
              (OAApplicationModuleImpl)amParserObj.createApplicationModule(applicationModule1, 
                                                                           wlParserAM);
        }

        OAViewObject vo = 
          (OAViewObject)wlamImpl.findViewObject(amName);
        AttributeDef[] voIns_attrs = vo.getAttributeDefs();

        int voInstSize = voIns_attrs.length;

        Row rr;
        String lUserId = 
          ((OADBTransaction)(getTransaction())).getValue("LoggedInUser").toString();
        // One attribute row per VO attribute, with Render N, a readable prompt from
        // camelCaseToReadable and the column name as description. Sequence counts down from the
        // attribute count, so three attributes get 3, 2 and 1 in definition order.
        for (AttributeDef voInsAttr: voIns_attrs) {
          rr = ViewAttrRS.createRow();
          rr.setAttribute("ViewId", viewId);
          rr.setAttribute("AttributeName", voInsAttr.getName());
          rr.setAttribute("AttributeType", 
                          voInsAttr.getElemSQLType());
          rr.setAttribute("Render", "N");
          rr.setAttribute("Sequence", voInstSize);
          rr.setAttribute("Prompt", 
                          wlUtils.camelCaseToReadable(voInsAttr.getName()));
          rr.setAttribute("Description", voInsAttr.getColumnName());
          // Attributes generated by DATAMERGE get level C and those of other users U, as with the
          // regions and views created elsewhere in this module.
          if (!lUserId.equalsIgnoreCase("DATAMERGE"))
            rr.setAttribute("CustomizationLevel", "U");
          else
            rr.setAttribute("CustomizationLevel", "C");
          rr.setAttribute("CreatedBy", 
                          new Integer(getOADBTransaction().getUserId()));
          rr.setAttribute("LastUpdatedBy", 
                          new Integer(getOADBTransaction().getUserId()));
          rr.setAttribute("LastUpdateLogin", 
                          new Integer(getOADBTransaction().getUserId()));
          rr.setAttribute("SecurityGroupId", new Integer(0));
          rr.setAttribute("CreationDate", 
                          getOADBTransaction().getCurrentDBDate());
          rr.setAttribute("LastUpdateDate", 
                          getOADBTransaction().getCurrentDBDate());
          ViewAttrRS.insertRow(rr);
          rr.setNewRowState(Row.STATUS_NEW);
          voInstSize = voInstSize - 1;
        }
        handleAttrReorderEvent(viewId.toString(), RegionID);
        selectedViewId = viewId.toString();
      }
    }
    return selectedViewId;
  }

  /**
  *
  * allows user to populate the attributes of the selected view to be reordered.
  *
  * @param 	RegionID
  * @param 	viewId
  */
  public void populateAttributesToReorder(String RegionID, String viewId)
  {
    // Fills WLAMVOLeadingVO_Reorder from scratch with one row per attribute of the given view,
    // using the attribute name as VOName and its prompt as Description, in range order.
    WFViewVOImpl viewVO = 
      (WFViewVOImpl)findViewObject("WFViewVO_" + RegionID);
    viewVO.setRangeSize(-1);
    Row[] viewVORows = null;
    try {
      // viewId must parse as a Number and match a view row, since element 0 of the filtered result
      // is read below.
      viewVORows = 
          viewVO.getFilteredRows("ViewId", new Number(viewId));
    } catch (SQLException e) {
    }
    RowSet viewAttrVORS = 
      (RowSet)viewVORows[0].getAttribute("WFViewAttrVO_" + RegionID);
    viewAttrVORS.setRangeSize(-1);
    Row[] viewAttrVORows = viewAttrVORS.getAllRowsInRange();
    OAViewObject reOrderViewAttr =(OAViewObject)getWLAMVOLeadingVO_Reorder();
    reOrderViewAttr.clearCache();
    reOrderViewAttr.setMaxFetchSize(0);
    Row r;
    for (Row row: viewAttrVORows) {
      r = reOrderViewAttr.createRow();
      r.setAttribute("VOName", row.getAttribute("AttributeName"));
      r.setAttribute("Description", row.getAttribute("Prompt"));
      reOrderViewAttr.insertRow(r);
    }
  }

  /**
  * method initMsgAttrReviewVO
  *
  * This method populates the MsgAttrReviewVO by creating rows in it based on the data in the
  * WFMsgAttrVO.
  * This will be used for the Review Page.
  */
  public void initMsgAttrReviewVO()
  {
    // Copies the Name and DisplayName of every message attribute whose Render flag is Y into
    // WFMsgAttrReviewVO1 and marks each copy as a new row.
    WFMsgAttrVOImpl wfConfigMsgAttrVO = 
      getWFMsgAttrVO1();
    OAViewObjectImpl wfMsgAttrReviewVO = 
      getWFMsgAttrReviewVO1();

    Row[] rowWFMsgAttrVO = 
    {
    };

    wfConfigMsgAttrVO.setRangeSize(-1);
    rowWFMsgAttrVO = wfConfigMsgAttrVO.getFilteredRows("Render", "Y");
    wfMsgAttrReviewVO.setMaxFetchSize(0);
    for (Row row: rowWFMsgAttrVO) {
      Row reviewAttrRow = 
        wfMsgAttrReviewVO.createRow();
      reviewAttrRow.setAttribute("Name", row.getAttribute("Name"));
      reviewAttrRow.setAttribute("DisplayName", 
                                 row.getAttribute("DisplayName"));
      wfMsgAttrReviewVO.insertRow(reviewAttrRow);
      reviewAttrRow.setNewRowState(Row.STATUS_NEW);

    }

  } // initMsgAttrReviewVO

  /**
  * method initSampleNotificationData
  *
  * @param ItemType  -- message type
  * @param ItemKey   -- message name
  *
  * This will be used for the Sample Notifications Page.
  *     
  */
  public void initSampleNotificationData(String ItemType, 
                                         String ItemKey)
  {
    // The query runs only once; the message type and name are bound at positions 0 and 1 after any
    // earlier where clause and parameters are cleared.
    OAViewObjectImpl sampleNotificationsVOPVO = 
      getWLSampleNotificationsVO1();

    if (!sampleNotificationsVOPVO.isExecuted()) {
      sampleNotificationsVOPVO.setWhereClause(null);
      sampleNotificationsVOPVO.setWhereClauseParams(null);
      sampleNotificationsVOPVO.setWhereClauseParam(0, ItemType);
      sampleNotificationsVOPVO.setWhereClauseParam(1, ItemKey);
      sampleNotificationsVOPVO.executeQuery();
    }
  } //initSampleNotificationData

  /**
  * Returns the region ids of the custom regions.
  */
  public Number[] getRegionIds()
  {
    // Returns the RegionId of every loaded custom region in range order, or an empty array when
    // there are none; it does not run the query itself.
    WFRegionVOImpl regionVO = getWFRegionVO_Custom();
    regionVO.setRangeSize(-1);
    Row[] regionRows = regionVO.getAllRowsInRange();
    Number[] regionIds = new Number[regionRows.length];
    for (int i = 0; i < regionRows.length; i++) {
      regionIds[i] = (Number)regionRows[i].getAttribute("RegionId");
    }
    return regionIds;
  }

  /**
  *
  * Creates an empty view for a region
  *
  * @param 	regionID
  * @param 	regionKey
  */
  public void createRuleView(String regionID, String regionKey)
  {
    // Adds one empty view to the region: a region-view mapping row and a view row with blank
    // implementation details and ImplClass AM, sharing a new id from WF_WL_VIEWS_S.
    // WFViewVO_<regionID> and WFRegionViewVO_<regionID> must already exist.
    Number regionId = null;
    try {
      regionId = new Number(regionID);
    } catch (SQLException e) {
      throw new OAException(e.getMessage());
    }
    OAViewObject configpvo = (OAViewObject)(getWFConfigPVO1());
    OARow configRow = (OARow)configpvo.first();
    if (configRow != null)
      configRow.setAttribute("RenderConfigParam", false);
    String vName2 = "WFViewVO_" + regionID;
    String vName = "WFViewAttrVO_" + regionID;
    String vLName = "WFViewToViewAttrVL_" + regionID;
    String vName1 = "WFViewAttrVO_" + regionID;
    String vName3 = "WFRegionViewVO_" + regionID;
    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(vName2);
    // viewVO and newViewVO are the same instance, found under the same name.
    WFViewVOImpl newViewVO = (WFViewVOImpl)findViewObject(vName2);
    WFRegionViewVOImpl regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
    if (!viewVO.isExecuted())
      viewVO.initQuery(regionId);
    // Sequence and insert position come from the fetched view count: with 2 views the new view
    // gets Sequence 3 at index 2, while its key uses the view id, e.g. RK_View_2045.
    int viewCount = viewVO.getFetchedRowCount();
    regionviewVO.setMaxFetchSize(0);
    newViewVO.setMaxFetchSize(0);
    Number newVal = getOADBTransaction().getSequenceValue("WF_WL_VIEWS_S");
    Row regionRow = regionviewVO.createRow();
    regionRow.setAttribute("RegionId", regionId);
    regionRow.setAttribute("ViewId", newVal);
    regionRow.setAttribute("CreatedBy", 
                           new Integer(getOADBTransaction().getUserId()));
    regionRow.setAttribute("LastUpdatedBy", 
                           new Integer(getOADBTransaction().getUserId()));
    regionRow.setAttribute("LastUpdateLogin", 
                           new Integer(getOADBTransaction().getUserId()));
    regionRow.setAttribute("SecurityGroupId", new Integer(0));
    regionRow.setAttribute("CreationDate", 
                           getOADBTransaction().getCurrentDBDate());
    regionRow.setAttribute("LastUpdateDate", 
                           getOADBTransaction().getCurrentDBDate());
    regionviewVO.insertRow(regionRow);
    regionRow.setNewRowState(Row.STATUS_NEW);
    String lUserId = getOADBTransaction().getValue("LoggedInUser").toString();
    Row viewRow = newViewVO.createRow();
    viewRow.setAttribute("ViewId", newVal);
    viewRow.setAttribute("ViewType", "VO");
    viewRow.setAttribute("ApplicationModule1", "");
    viewRow.setAttribute("AmImplClass", "");
    viewRow.setAttribute("AmImplMethod", "");
    viewRow.setAttribute("VoInstance", "");
    viewRow.setAttribute("VoImplClass", "");
    viewRow.setAttribute("VoImplMethod", "");
    viewRow.setAttribute("ImplMethod", "");
    viewRow.setAttribute("ImplClass", "AM");
    viewRow.setAttribute("Title", "");
    viewRow.setAttribute("Description", "");
    if (!lUserId.equalsIgnoreCase("DATAMERGE"))
      viewRow.setAttribute("CustomizationLevel", "U");
    else
      viewRow.setAttribute("CustomizationLevel", "C");
    viewRow.setAttribute("Sequence", new Number(viewCount + 1));
    viewRow.setAttribute("ViewKey", regionKey + "_View_" + newVal);
    viewRow.setAttribute("CreatedBy", 
                         new Integer(getOADBTransaction().getUserId()));
    viewRow.setAttribute("LastUpdatedBy", 
                         new Integer(getOADBTransaction().getUserId()));
    viewRow.setAttribute("LastUpdateLogin", 
                         new Integer(getOADBTransaction().getUserId()));
    viewRow.setAttribute("SecurityGroupId", new Integer(0));
    viewRow.setAttribute("CreationDate", 
                         getOADBTransaction().getCurrentDBDate());
    viewRow.setAttribute("LastUpdateDate", 
                         getOADBTransaction().getCurrentDBDate());
    newViewVO.insertRowAtRangeIndex(viewCount, viewRow);
    viewRow.setNewRowState(Row.STATUS_NEW);
  }

  /**
  *
  * Copies the views, rendered attributes and parameters of the history regions
  * into the review view objects
  */
  public void populateHistoryData()
  {
    // For each history region, fills WFReviewViewVO_<regionId> with the region's views and, per
    // region-view mapping, WFReviewViewAttrVO_<regionId>_<viewId> with rendered attributes and
    // WFReviewViewParamsVO_<regionId>_<viewId> with parameters. When the edit-time view objects
    // exist their in-memory rows, pending edits included, are copied; otherwise the copies are
    // queried from the database. Each object created is recorded in DynamicViewObjects.
    OADBTransaction tx = getOADBTransaction();
    String messageType = (String)tx.getValue("MessageType");
    String messageName = (String)tx.getValue("MessageName");
    WFRegionVOImpl historyRegionVO = getWFRegionVO_History();
    // MessageType and MessageName come from the transaction; the history query runs only if not
    // already executed.
    if (!historyRegionVO.isExecuted())
      historyRegionVO.initQuery(messageType, messageName, "HISTORY");
    historyRegionVO.setRangeSize(-1);
    Row[] regionRows = historyRegionVO.getAllRowsInRange();
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    for (Row regionRow: regionRows) {
      Number regionId = (Number)regionRow.getAttribute("RegionId");
      String vName2 = "WFViewVO_" + regionId;
      String vName = "WFViewAttrVO_" + regionId;
      String vName1 = "WFViewAttrVO_" + regionId;
      String vName3 = "WFRegionViewVO_" + regionId;
      WFReviewViewVOImpl reviewViewVO = 
        (WFReviewViewVOImpl)findViewObject("WFReviewViewVO_" + regionId);
      if (reviewViewVO == null) {
        reviewViewVO = 
            (WFReviewViewVOImpl)createViewObject("WFReviewViewVO_" + regionId, 
                                                 "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewVO");
        opAM.add("WFReviewViewVO_" + regionId);
      }
      WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(vName2);
      if (viewVO != null) {
        viewVO.setRangeSize(-1);
        Row[] viewRows = viewVO.getAllRowsInRange();
        reviewViewVO.clearCache();
        reviewViewVO.setMaxFetchSize(0);
        // Views are copied from last to first into a cleared object whose fetch size is 0, so it
        // holds only the copied rows.
        for (int i = viewRows.length - 1; i >= 0; i--) {
          Row r = reviewViewVO.createRow();
          r.setAttribute("ViewId", viewRows[i].getAttribute("ViewId"));
          r.setAttribute("ViewType", viewRows[i].getAttribute("ViewType"));
          r.setAttribute("Sequence", viewRows[i].getAttribute("Sequence"));
          r.setAttribute("ImplClass", viewRows[i].getAttribute("ImplClass"));
          r.setAttribute("ImplMethod", viewRows[i].getAttribute("ImplMethod"));
          r.setAttribute("VoInstance", viewRows[i].getAttribute("VoInstance"));
          r.setAttribute("Title", viewRows[i].getAttribute("Title"));
          r.setAttribute("Description", viewRows[i].getAttribute("Description"));
          r.setAttribute("RegionId", regionId);
          reviewViewVO.insertRow(r);
          r.setNewRowState(Row.STATUS_NEW);
        }
      } else {
        reviewViewVO.initQuery(regionId);
      }
      WFRegionViewVOImpl regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
      // A region-view object created here is queried at once; an existing one is used as already
      // loaded.
      if (regionviewVO == null) {
        regionviewVO = 
            (WFRegionViewVOImpl)createViewObject(vName3, 
                                                 "oracle.apps.fnd.wf.worklist.service.config.server.WFRegionViewVO");
        regionviewVO.initQuery(regionId);
        opAM.add(vName3);
      }
      regionviewVO.setRangeSize(-1);
      Row[] regionViewRows = regionviewVO.getAllRowsInRange();
      WFViewAttrVOImpl viewAttrVO = (WFViewAttrVOImpl)findViewObject(vName);
      for (Row regionViewRow: regionViewRows) {
        Number viewId = (Number)regionViewRow.getAttribute("ViewId");
        RowSet viewAttrRS = null;
        if (viewVO != null) {
          viewVO.setRangeSize(-1);
          // Each mapping's ViewId must match a row in WFViewVO_<regionId>, because element 0 of
          // the filtered rows is used to reach its attribute row set.
          viewAttrRS = 
              (RowSet)viewVO.getFilteredRows("ViewId", viewId)[0].getAttribute(vName1);
        }
        String reviewAttrName = "WFReviewViewAttrVO_" + regionId + "_" + viewId;
        WFReviewViewAttrVOImpl reviewAttrVO = 
          (WFReviewViewAttrVOImpl)findViewObject(reviewAttrName);
        if (reviewAttrVO == null) {
          reviewAttrVO = 
              (WFReviewViewAttrVOImpl)createViewObject(reviewAttrName, 
                                                       "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewAttrVO");
          opAM.add(reviewAttrName);
        }
        if (viewAttrRS != null) {
          viewAttrRS.setRangeSize(-1);
          Row[] attrRows = viewAttrRS.getAllRowsInRange();
          reviewAttrVO.clearCache();
          reviewAttrVO.setMaxFetchSize(0);
          for (int i = attrRows.length - 1; i >= 0; i--) {
            // Only attributes whose Render flag is exactly Y are copied; other flags, such as N, H
            // or P, are left out.
            if ("Y".equals(attrRows[i].getAttribute("Render"))) {
              Row r = reviewAttrVO.createRow();
              r.setAttribute("ViewId", attrRows[i].getAttribute("ViewId"));
              r.setAttribute("AttributeName", attrRows[i].getAttribute("AttributeName"));
              r.setAttribute("AttributeType", attrRows[i].getAttribute("AttributeType"));
              r.setAttribute("Sequence", attrRows[i].getAttribute("Sequence"));
              r.setAttribute("Render", attrRows[i].getAttribute("Render"));
              r.setAttribute("Prompt", attrRows[i].getAttribute("Prompt"));
              r.setAttribute("Description", attrRows[i].getAttribute("Description"));
              reviewAttrVO.insertRow(r);
              r.setNewRowState(Row.STATUS_NEW);
            }
          }
        } else {
          reviewAttrVO.initQuery(viewId);
        }
        WFViewParamsVOImpl paramsvo = 
          (WFViewParamsVOImpl)findViewObject("WFViewParamsVO_" + viewId);
        String reviewParamsName = "WFReviewViewParamsVO_" + regionId + "_" + viewId;
        WFReviewViewParamsVOImpl reviewParamsVO = 
          (WFReviewViewParamsVOImpl)findViewObject(reviewParamsName);
        if (reviewParamsVO == null) {
          reviewParamsVO = 
              (WFReviewViewParamsVOImpl)createViewObject(reviewParamsName, 
                                                         "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewParamsVO");
          opAM.add(reviewParamsName);
        }
        if (paramsvo != null) {
          paramsvo.setRangeSize(-1);
          Row[] paramRows = paramsvo.getAllRowsInRange();
          reviewParamsVO.clearCache();
          reviewParamsVO.setMaxFetchSize(0);
          for (int i = paramRows.length - 1; i >= 0; i--) {
            Row r = reviewParamsVO.createRow();
            r.setAttribute("ViewId", paramRows[i].getAttribute("ViewId"));
            r.setAttribute("ParameterName", paramRows[i].getAttribute("ParameterName"));
            r.setAttribute("ParameterSeq", paramRows[i].getAttribute("ParameterSeq"));
            r.setAttribute("ParameterValue", paramRows[i].getAttribute("ParameterValue"));
            r.setAttribute("ParameterType", paramRows[i].getAttribute("ParameterType"));
            reviewParamsVO.insertRow(r);
            r.setNewRowState(Row.STATUS_NEW);
          }
        } else {
          // Without an edit-time parameter object for the view, the parameter copies are queried
          // from the database by view id.
          reviewParamsVO.initQuery(viewId);
        }
      }
    }
    putTransientValue("DynamicViewObjects", opAM);
  }

  /**
  *
  * Copies the views, rendered attributes and parameters of the custom regions
  * into the review view objects, and creates the rule view objects
  */
  public void populateRegionData()
  {
    // Does the same copying as populateHistoryData for the custom regions after initCustomRegions
    // loads them, and also creates and queries WFRuleVO_<regionId> for any region that has none.
    initCustomRegions((String)getOADBTransaction().getValue("MessageType"), 
                      (String)getOADBTransaction().getValue("MessageName"));
    OAViewObject customRegionVO = getWFRegionVO_Custom();
    customRegionVO.setRangeSize(-1);
    Row[] regionRows = customRegionVO.getAllRowsInRange();
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    for (Row regionRow: regionRows) {
      Number regionId = (Number)regionRow.getAttribute("RegionId");
      String vName2 = "WFViewVO_" + regionId;
      String vName = "WFViewAttrVO_" + regionId;
      String vLName = "WFViewToViewAttrVL_" + regionId;
      String vName1 = "WFViewAttrVO_" + regionId;
      String vName3 = "WFRegionViewVO_" + regionId;
      WFReviewViewVOImpl reviewViewVO = 
        (WFReviewViewVOImpl)findViewObject("WFReviewViewVO_" + regionId);
      if (reviewViewVO == null) {
        reviewViewVO = 
            (WFReviewViewVOImpl)createViewObject("WFReviewViewVO_" + regionId, 
                                                 "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewVO");
        opAM.add("WFReviewViewVO_" + regionId);
      }
      WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(vName2);
      if (viewVO != null) {
        viewVO.setRangeSize(-1);
        Row[] viewRows = viewVO.getAllRowsInRange();
        reviewViewVO.clearCache();
        reviewViewVO.setMaxFetchSize(0);
        for (int i = viewRows.length - 1; i >= 0; i--) {
          Row r = reviewViewVO.createRow();
          r.setAttribute("ViewId", viewRows[i].getAttribute("ViewId"));
          r.setAttribute("ViewType", viewRows[i].getAttribute("ViewType"));
          r.setAttribute("Sequence", viewRows[i].getAttribute("Sequence"));
          r.setAttribute("ImplClass", viewRows[i].getAttribute("ImplClass"));
          r.setAttribute("ImplMethod", viewRows[i].getAttribute("ImplMethod"));
          r.setAttribute("VoInstance", viewRows[i].getAttribute("VoInstance"));
          r.setAttribute("Title", viewRows[i].getAttribute("Title"));
          r.setAttribute("Description", viewRows[i].getAttribute("Description"));
          r.setAttribute("RegionId", regionId);
          reviewViewVO.insertRow(r);
          r.setNewRowState(Row.STATUS_NEW);
        }
      } else {
        reviewViewVO.initQuery(regionId);
      }
      // The rule object is created only when not found; an existing one keeps its rows.
      if ((WFRuleVOImpl)findViewObject("WFRuleVO_" + regionId) == null) {
        WFRuleVOImpl rulVO = 
          (WFRuleVOImpl)createViewObject("WFRuleVO_" + regionId, 
                                         "oracle.apps.fnd.wf.worklist.service.config.server.WFRuleVO");
        rulVO.initQuery(regionId.toString());
        opAM.add("WFRuleVO_" + regionId);
      }
      WFRegionViewVOImpl regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
      if (regionviewVO == null) {
        regionviewVO = 
            (WFRegionViewVOImpl)createViewObject(vName3, 
                                                 "oracle.apps.fnd.wf.worklist.service.config.server.WFRegionViewVO");
        regionviewVO.initQuery(regionId);
        opAM.add(vName3);
      }
      regionviewVO.setRangeSize(-1);
      Row[] regionViewRows = regionviewVO.getAllRowsInRange();
      WFViewAttrVOImpl viewAttrVO = (WFViewAttrVOImpl)findViewObject(vName);
      for (Row regionViewRow: regionViewRows) {
        Number viewId = (Number)regionViewRow.getAttribute("ViewId");
        RowSet viewAttrRS = null;
        if (viewVO != null) {
          viewVO.setRangeSize(-1);
          viewAttrRS = 
              (RowSet)viewVO.getFilteredRows("ViewId", viewId)[0].getAttribute(vName1);
        }
        String reviewAttrName = "WFReviewViewAttrVO_" + regionId + "_" + viewId;
        WFReviewViewAttrVOImpl reviewAttrVO = 
          (WFReviewViewAttrVOImpl)findViewObject(reviewAttrName);
        if (reviewAttrVO == null) {
          reviewAttrVO = 
              (WFReviewViewAttrVOImpl)createViewObject(reviewAttrName, 
                                                       "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewAttrVO");
          opAM.add(reviewAttrName);
        }
        if (viewAttrRS != null) {
          viewAttrRS.setRangeSize(-1);
          Row[] attrRows = viewAttrRS.getAllRowsInRange();
          reviewAttrVO.clearCache();
          reviewAttrVO.setMaxFetchSize(0);
          for (int i = attrRows.length - 1; i >= 0; i--) {
            if ("Y".equals(attrRows[i].getAttribute("Render"))) {
              Row r = reviewAttrVO.createRow();
              r.setAttribute("ViewId", attrRows[i].getAttribute("ViewId"));
              r.setAttribute("AttributeName", attrRows[i].getAttribute("AttributeName"));
              r.setAttribute("AttributeType", attrRows[i].getAttribute("AttributeType"));
              r.setAttribute("Sequence", attrRows[i].getAttribute("Sequence"));
              r.setAttribute("Render", attrRows[i].getAttribute("Render"));
              r.setAttribute("Prompt", attrRows[i].getAttribute("Prompt"));
              r.setAttribute("Description", attrRows[i].getAttribute("Description"));
              reviewAttrVO.insertRow(r);
              r.setNewRowState(Row.STATUS_NEW);
            }
          }
        } else {
          reviewAttrVO.initQuery(viewId);
        }
        WFViewParamsVOImpl paramsvo = 
          (WFViewParamsVOImpl)findViewObject("WFViewParamsVO_" + viewId);
        String reviewParamsName = "WFReviewViewParamsVO_" + regionId + "_" + viewId;
        WFReviewViewParamsVOImpl reviewParamsVO = 
          (WFReviewViewParamsVOImpl)findViewObject(reviewParamsName);
        if (reviewParamsVO == null) {
          reviewParamsVO = 
              (WFReviewViewParamsVOImpl)createViewObject(reviewParamsName, 
                                                         "oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewParamsVO");
          opAM.add(reviewParamsName);
        }
        if (paramsvo != null) {
          paramsvo.setRangeSize(-1);
          Row[] paramRows = paramsvo.getAllRowsInRange();
          reviewParamsVO.clearCache();
          reviewParamsVO.setMaxFetchSize(0);
          for (int i = paramRows.length - 1; i >= 0; i--) {
            Row r = reviewParamsVO.createRow();
            r.setAttribute("ViewId", paramRows[i].getAttribute("ViewId"));
            r.setAttribute("ParameterName", paramRows[i].getAttribute("ParameterName"));
            r.setAttribute("ParameterSeq", paramRows[i].getAttribute("ParameterSeq"));
            r.setAttribute("ParameterValue", paramRows[i].getAttribute("ParameterValue"));
            r.setAttribute("ParameterType", paramRows[i].getAttribute("ParameterType"));
            reviewParamsVO.insertRow(r);
            r.setNewRowState(Row.STATUS_NEW);
          }
        } else {
          reviewParamsVO.initQuery(viewId);
        }
      }
    }
    putTransientValue("DynamicViewObjects", opAM);
  }

  /**
  *
  * Returns the view type of the first view of a region
  *
  * @param 	regionID
  */
  public String getRegionType(String regionID)
  {
    // Returns the ViewType of the first view row, or null when WFViewVO_<regionID> does not exist
    // or has no rows.
    String viewType = null;
    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject("WFViewVO_" + regionID);
    if (viewVO != null) {
      Row firstRow = viewVO.first();
      if (firstRow != null)
        viewType = (String)firstRow.getAttribute("ViewType");
    }
    return viewType;
  }

  /**
  *
  * Initializes Sample Notification Details
  */
  public void initNotificationDetails()
  {
    // Creates the single details row when none has been fetched: executing with a maximum fetch
    // size of 0 gives an empty row set, and one row is inserted with RenderDetails,
    // NotifIdReadOnly and ShowOutput false.
    OAViewObject sampleNotifDetailsVO = 
      (OAViewObject)getWFSampleNotifDetailsVO1();
    if (sampleNotifDetailsVO != null && 
        sampleNotifDetailsVO.getFetchedRowCount() == 0) {
      sampleNotifDetailsVO.setMaxFetchSize(0);
      sampleNotifDetailsVO.executeQuery();
      Row r = sampleNotifDetailsVO.createRow();
      r.setAttribute("RenderDetails", Boolean.FALSE);
      r.setAttribute("NotifIdReadOnly", Boolean.FALSE);
      r.setAttribute("ShowOutput", Boolean.FALSE);
      sampleNotifDetailsVO.insertRow(r);
      r.setNewRowState(Row.STATUS_NEW);
    }
  } // initNotificationDetails
  /**
  *
  * Handles Verify Notification Event
  *
  * @param 	notificationId
  */
  public void handleVerifyEvent(String notificationId)
  {
    OAViewObjectImpl sampleNotifDetailsVO = 
      getWFSampleNotifDetailsVO1();

    // set the Details Region Attributes

    Row[] rowWFSampleNotifDetailsVO = null;

    OAViewObjectImpl sampleNotificationsVOPVO = 
      getWLSampleNotificationsVO1();

    // Works on the single details row; when none exists the call changes nothing.
    Row row = sampleNotifDetailsVO.first();
    if (row != null) {
      // An empty or null id clears the details and makes the id field editable again.
      if (notificationId == null || "".equals(notificationId)) {
        row.setAttribute("NotificationId", "");
        row.setAttribute("Recipient", "");

        row.setAttribute("RenderDetails", Boolean.FALSE);
        row.setAttribute("NotifIdReadOnly", Boolean.FALSE);

      } else {
        // Get the Sample Notifications rowset filtered on the given notificationId
        // Use the recipient role to populate SampleNotifDetailsVO1

        rowWFSampleNotifDetailsVO = 
            sampleNotificationsVOPVO.getFilteredRows("NotificationId", 
                                                     notificationId);
        // The id must match a row of WLSampleNotificationsVO1, since its first filtered row
        // supplies the recipient role shown as Recipient; the id is then locked and any earlier
        // output hidden.
        String recipient = 
          (String)rowWFSampleNotifDetailsVO[0].getAttribute("RecipientRole");


        row.setAttribute("NotificationId", notificationId);
        row.setAttribute("Recipient", recipient);

        row.setAttribute("RenderDetails", Boolean.TRUE);
        row.setAttribute("NotifIdReadOnly", Boolean.TRUE);
        row.setAttribute("ShowOutput", Boolean.FALSE);
      }

    }
  } // handleVerifyEvent
  /**
  *
  * Retrieves Notification's OutPut XML from WS
  *
  * @param 	sessionId, endPointUrl
  */
  public void setNotificationOutput(String sessionId, 
                                    String endPointUrl)
  {
    // Calls the full-body REST function at endPointUrl for the notification id in the details row
    // and, on a non-empty response, stores the indented XML in NotifFullBody and shows the output.
    // The details row must exist, as initNotificationDetails creates it.
    OAViewObjectImpl sampleNotifDetailsVO = 
      getWFSampleNotifDetailsVO1();

    // set the Details Region Attributes
    Row row = sampleNotifDetailsVO.first();

    // The request body is a params document with one parameter, so id 12345 is sent as
    // <params><param name='Notification Id'>12345</param></params>.
    OAFRestClient httpPostClient = new OAFRestClient();
    httpPostClient.setEndPointUrl(endPointUrl);

    //code to execute REST service for fullbody fetch

    String response = 
      httpPostClient.execute(sessionId, FULL_BODY_REST_FUNCTION, 
                             "<params><param " + "name='Notification Id'" + 
                             ">" + 
                             row.getAttribute("NotificationId") + 
                             "</param></params>");
    // A null or empty response leaves the row unchanged. If formatOutput cannot parse the response
    // it returns null, so NotifFullBody becomes null while ShowOutput still turns true.
    if (response != null && !"".equals(response)) {
      row.setAttribute("NotifFullBody", formatOutput(response));
      row.setAttribute("ShowOutput", Boolean.TRUE);
    }
  }

  /**
  * method formatOutput
  *
  * Indents the given XML
  *
  * @param unformatedXml
  * @return String formatedXml, or null if it cannot be formatted
  */
  public String formatOutput(String unformatedXml)
  {

    // An identity transform with no stylesheet parses the text and writes it back with
    // indentation; any failure, including text that is not well-formed XML, yields null instead of
    // an exception.
    String formatedXml = null;
    try {
      // set up the transformer to do a plain copy
      // (i.e. no stylesheet, just read the input XML
      //  and serialize to output)

      StreamSource source = 
        new StreamSource(new StringReader(unformatedXml));

      StringWriter stringWriter = new StringWriter();
      StreamResult result = 
        new StreamResult(stringWriter);

      TransformerFactory tFactory = 
        TransformerFactory.newInstance();
      // keep the input from pulling in external entities or stylesheets
      try {
        tFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      } catch (Exception e) {
        // not supported by this factory
      }
      try {
        tFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        tFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
      } catch (IllegalArgumentException e) {
        // not supported by this factory
      }
      Transformer transformer = 
        tFactory.newTransformer();
      // The property key indent is the value of OutputKeys.INDENT; how many spaces are used is
      // left to the transformer.
      transformer.setOutputProperty("indent", "yes");
      transformer.transform(source, result);

      // The result's writer is stringWriter, so its text is the serialized document.
      formatedXml = result.getWriter().toString();
    } catch (Exception e) {
      formatedXml = null;
    }
    return formatedXml;
  }

  public void handleVoChange(String rowReference)
  {
    OARow vo = (OARow)findRowByRef(rowReference);
    String voName = (String)vo.getAttribute("VoInstance");
  }

  /**
   * Returns the implementation class name of the VO instance voName in the parsed module for
   * amName, found as the last dotted segment plus 1 under WLRNParserAM1 and built with AMParser
   * when not found; voName must exist in that module.
   */
  public String getVOImplName(String amName, String voName)
  {
    OAViewObject voIns = null;
    OAApplicationModule wlParserAM;
    OAApplicationModule wlamImpl;
    String apname = "";

    String[] amVName1 = amName.split("\\.");
    apname = amVName1[amVName1.length - 1] + 1;
    wlParserAM = 
        (OAApplicationModule)findApplicationModule("WLRNParserAM1");
    wlamImpl = 
        (OAApplicationModule)wlParserAM.findApplicationModule(apname);
    if (wlamImpl == null) {
      wlamImpl = 
          new AMParser().createApplicationModule(amName, wlParserAM);
    }
    voIns = 
        (OAViewObjectImpl)wlamImpl.findViewObject(voName);
    return voIns.getClass().getName();
  }


  public void getAMName(String rowReference)
  {
    OARow am = (OARow)findRowByRef(rowReference);
    String amIns = (String)am.getAttribute("ApplicationModule1");
  }


  /**
   * Parses amName with AMParser, fills WLVOInstanceVO1 from scratch with the names from
   * getViewObjectNames, and returns the implementation class name of the module found as the last
   * dotted segment plus 1, e.g. FooAM1 for a.b.FooAM.
   */
  public String initWLVOInstance(String amName)
  {
    String[] amVName1 = amName.split("\\.");
    String apname = amVName1[amVName1.length - 1] + 1;
    OAApplicationModule wlParserAM =
      (OAApplicationModule)findApplicationModule("WLRNParserAM1");
    AMParser amParser = new AMParser();
    // Parsing happens on every call, without first checking whether the module already exists
    // under WLRNParserAM1.
    OAApplicationModule amRoot = 
      amParser.createApplicationModule(amName, wlParserAM);
    String[] voInstances = amRoot.getViewObjectNames(true, true);
    OAViewObjectImpl voInsVo =getWLVOInstanceVO1();
    voInsVo.clearCache();
    voInsVo.setMaxFetchSize(0);
    Row voInsValRow;
    for (String voIns: voInstances) {
      voInsValRow = voInsVo.createRow();
      voInsValRow.setAttribute("VOInstanceName", voIns);
      voInsVo.insertRow(voInsValRow);
    }
    amRoot = 
        (OAApplicationModuleImpl)wlParserAM.findApplicationModule(apname);

    return amRoot.getClass().getName();
  }

  public void handleClassChange(String rowReference)
  {
    OARow objClassRow = (OARow)findRowByRef(rowReference);
    String className = (String)objClassRow.getAttribute("ImplClass");

  }
  /**
   * Fills WLImplMethodVO1 with the methods declared directly on className, not inherited ones. A
   * name declared more than once shows its parameter count, so init methods with one and two
   * parameters become init(1) and init(2) while a lone save stays save; initParamDetails and
   * getParameterCount read that form back.
   */
  public void initWLImplMethodsVO(String className)
  {
    Class clazz = null;
    try {
      // The class must be loadable by this module's class loader; otherwise the
      // ClassNotFoundException message is rethrown as an OAException.
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new OAException(e.getMessage());
    }
    Method[] methodObj = clazz.getDeclaredMethods();
    OAViewObjectImpl methodVO =getWLImplMethodVO1();
    methodVO.clearCache();
    methodVO.setMaxFetchSize(0);
    Row rows;
    String[] methodNames = new String[methodObj.length];
    int methodsCount = 0;
    // All declared names are gathered first so each method is checked for overloading against the
    // full set.
    for (Method m: methodObj) {
      methodNames[methodsCount] = m.getName();
      methodsCount++;
    }
    for (Method method: methodObj) {
      rows = methodVO.createRow();
      String methodName = method.getName();
      if (Boolean.valueOf(isMethodOverloaded(methodName, 
                                             methodNames)))
        rows.setAttribute("ImplMethodName", 
                          methodName + "(" + 
                          method.getParameterTypes().length + ")");
      else
        rows.setAttribute("ImplMethodName", methodName);
      methodVO.insertRow(rows);
    }
  }

  /**
   * True when name occurs more than once in names; the match is exact and case-sensitive, so init
   * and Init count as different methods.
   */
  private boolean isMethodOverloaded(String name, String[] names)
  {
    int count = 0;
    for (String m: names) {
      if (name.equals(m))
        count++;
    }
    if (count > 1)
      return true;
    else
      return false;

  }

  /**  
   * method initWFMessagesVO - The Method will execute the VO for the Notification Message Subject
   * VO takes the message type and message name as bind params
   *
   * @param   messageType 
   * @param   messageName
   */
  public void initWFMessagesVO(String messageType, 
                               String messageName)
  {
    // Loads the message's subject and body once; isSpecialAttribute reads the Body of this view
    // object's first row.
    WFMessagesVOImpl wfMessagesVO = 
      getWFMessagesVO2();

    if (!wfMessagesVO.isExecuted()) {
      wfMessagesVO.initQuery(messageType, messageName);
    }
  } // initWFMessagesVO

  /**  
   * method initWFMsgAttrVO
   *
   * @param messageType
   * @param messageName
   *
   * It will initialize the WFMsgAttrVO by executing it with the message type and message name as bind params
   * and set the render and disabled flags of its rows.
   *
   */
  public void initWFMsgAttrVO(String messageType, 
                              String messageName)
  {

    // Loads the message attributes once and prepares them: special attributes with no Render flag
    // get Y, and for ordinary users isDisabled follows CustomizationLevel, while DATAMERGE always
    // gets N.
    WFMsgAttrVOImpl wfMsgAttrVO = 
      getWFMsgAttrVO1();
    String disabled="N";
    if (!wfMsgAttrVO.isExecuted()) {
      String lUserId = 
        ((OADBTransaction)(getTransaction())).getValue("LoggedInUser").toString();

       wfMsgAttrVO.initQuery(messageType, messageName);
      String name = "";
      String render = "";
      wfMsgAttrVO.setRangeSize(-1);
      Row[] rows = wfMsgAttrVO.getAllRowsInRange();
      for (Row row: rows) {
        name = (String)row.getAttribute("Name");
        render = (String)row.getAttribute("Render");
        // If the attribute is a special attribute and the render flag has never been set,
        // set the flag to 'Y' (render)
        if (isSpecialAttribute(name) && render == null) {
          // Only a never-set, null Render flag is defaulted; an explicit N stays as it is.
          row.setAttribute("Render", "Y");
        }
        if (!lUserId.equalsIgnoreCase("DATAMERGE")) {
          String lCustomizationLevel = (String)row.getAttribute("CustomizationLevel");
          // Attributes without a level become U and editable; level C, in any letter case, is
          // disabled; any other level is editable.
          if (lCustomizationLevel == null) {
            row.setAttribute("CustomizationLevel", "U");
            row.setAttribute("isDisabled", disabled);
          } else {
            if (lCustomizationLevel.equalsIgnoreCase("C"))
                 row.setAttribute("isDisabled", "Y");
             else
              row.setAttribute("isDisabled", disabled);
          } 
        } else{
          row.setAttribute("isDisabled", disabled);
        }

      }
    }
  } // initWFMsgAttrVO

  /**  
   * method initRuleMsgAttrs
   *
   * @param messageType
   * @param messageName
   *
   * This method initializes the Message attributes VO WFMsgAttrVO_Rule used at the Rule Dialog page
   * if it has not been executed yet.
   *
   */
  public void initRuleMsgAttrs(String messageType, 
                               String messageName)
  {
    // The rule dialog uses its own attribute query, run only once for this module.
    WFMsgAttrVOImpl wfMsgAttrVO = 
      getWFMsgAttrVO_Rule();
    if (!wfMsgAttrVO.isExecuted()) {
      wfMsgAttrVO.initRuleQuery(messageType, messageName);
    }
  } //initRuleMsgAttrs

  /**
   * method isSpecialAttribute
   *
   * The method will return TRUE if the attributeName passed is a special attribute
   * like a header attribute (#HDR) or a parameter
   * attribute for a button (that was discovered by parsing the message body for the
   * text WF_NOTIFICATION(ATTRS:<param>= .
   *
   * @param attributeName --  attribute for whom separate processing needs to be done.
   * @return true or false 
   */
  public boolean isSpecialAttribute(String attributeName)
  {
    // Names starting with #HDR are special without looking at the body.
    if (attributeName.startsWith("#HDR")) {
      return Boolean.TRUE;
    }

    /* Check for button parameters. */
    String body = (String)(getWFMessagesVO2()).first().getAttribute("Body");
    // The body comes from the first row of WFMessagesVO2, which must be loaded with a non-null
    // Body. The greedy .* runs to the last closing parenthesis on the same line. A match counts
    // when attributeName appears after its first character: AMOUNT in
    // WF_NOTIFICATION(ATTRS:AMOUNT) sits at index 22. It is a substring test, so AMT also matches
    // inside AMT_TOTAL.
    Pattern p = 
      Pattern.compile("WF_NOTIFICATION\\(ATTRS:.*\\)");
    Matcher m = p.matcher(body);
    while (m.find()) {
      if (m.group().indexOf(attributeName) > 0) {
        return Boolean.TRUE;
      }
    }
    return Boolean.FALSE;
  }

  /**  
   * method to initialize the Result attribute lookup values
   *
   * @param lookupType 
   */
  public void initWFLookupTypesVO(String lookupType)
  {
    // Runs only on the first call; a later call with a different lookup type keeps the first
    // type's rows, since the guard checks only whether the query ran.
    WFLookupTypesVOImpl wfLookupTypesVO = 
      getWFLookupTypesVO1();

    if (!wfLookupTypesVO.isExecuted()) {
      wfLookupTypesVO.initQuery(lookupType);
    }
  } // initWFLookupTypesVO

  /**
   * method initResultAttrValues
   *
   * @param messageType
   * @param messageName
   *
   * This method calls initWFLookupTypesVO to initialize the values of the global VO
   * WFLookupTypesVO. In this method, lookup values are retrieved from FND and populated 
   * into the WFResultAttrVO that is used in the UI Result Attribute Values page.
     */
  public void initResultAttrValues(String messageType, 
                                   String messageName)
  {
    // Prepares result values: the Format of the first result attribute names the lookup type,
    // whose codes are scanned for an approve and a reject code. When WFResultAttrVO1 has no rows,
    // one or two rows are created from them; existing rows are left as they are. Without a result
    // attribute it returns at once.
    WFMsgAttrVOImpl wfMsgAttrVOResult = 
      getWFMsgAttrVO_Result();

    if (!wfMsgAttrVOResult.isExecuted()) {
      wfMsgAttrVOResult.initResultQuery(messageType, 
                                        messageName);
    }

    Row wfMsgAttrVOResultRow = wfMsgAttrVOResult.first();
    if (wfMsgAttrVOResultRow == null) // no result attribute defined
      return;

    String formatLookupType = 
      (String)wfMsgAttrVOResultRow.getAttribute("Format");

    int numValues = -1;

    // initWFLookupTypesVO queries only once, so the rows read here belong to whichever lookup type
    // this module loaded first.
    initWFLookupTypesVO(formatLookupType);

    WFLookupTypesVOImpl wfLookupTypesVO = 
      getWFLookupTypesVO1();
    wfLookupTypesVO.setRangeSize(-1);

    Row[] wfLookupTypesRows = wfLookupTypesVO.getAllRowsInRange();

    // Now check how many values exist for the lookup type
    int noOfRows = -1;
    if (wfLookupTypesRows != null) {
      noOfRows = wfLookupTypesRows.length;
      // numValues becomes 1 only for exactly one lookup code; with none or several it stays -1,
      // and two rows are created.
      if (noOfRows == 1)
        numValues = 1;
    }

    String lookupCodeApprove = null;
    String lookupMeaningApprove = null;
    String lookupCodeReject = null;
    String lookupMeaningReject = null;
    // APPROVE always wins for approval and REJECT for rejection, whatever their position; between
    // APPROVED and Y, and between REJECTED and N, the first one met is kept. Codes Y, APPROVE, N
    // give APPROVE and N; codes Y, APPROVED give Y. Matching ignores case, and the stored code
    // keeps the case it has in the lookup.
    for (Row wfLookupTypesRow: wfLookupTypesRows) {
      String lookupCode = 
        (String)wfLookupTypesRow.getAttribute("LookupCode");

      //Look for the values "APPROVE", and then "APPROVED" and then "Y" but in that order.
      if ("APPROVE".equalsIgnoreCase(lookupCode)) {

        lookupCodeApprove = lookupCode;
        lookupMeaningApprove = 
            (String)wfLookupTypesRow.getAttribute("Meaning");
      } else if ("APPROVED".equalsIgnoreCase(lookupCode)) {

        if (lookupCodeApprove == null) {
          lookupCodeApprove = lookupCode;
          lookupMeaningApprove = 
              (String)wfLookupTypesRow.getAttribute("Meaning");
        }
      } else if ("Y".equalsIgnoreCase(lookupCode)) {

        if (lookupCodeApprove == null) {
          lookupCodeApprove = lookupCode;
          lookupMeaningApprove = 
              (String)wfLookupTypesRow.getAttribute("Meaning");
        }
      } else if ("REJECT".equalsIgnoreCase(lookupCode)) {

        lookupCodeReject = lookupCode;
        lookupMeaningReject = 
            (String)wfLookupTypesRow.getAttribute("Meaning");
      } else if ("REJECTED".equalsIgnoreCase(lookupCode)) {

        if (lookupCodeReject == null) {
          lookupCodeReject = lookupCode;
          lookupMeaningReject = 
              (String)wfLookupTypesRow.getAttribute("Meaning");
        }
      } else if ("N".equalsIgnoreCase(lookupCode)) {

        if (lookupCodeReject == null) {
          lookupCodeReject = lookupCode;
          lookupMeaningReject = 
              (String)wfLookupTypesRow.getAttribute("Meaning");
        }
      }
    }
    WFResultAttrVOImpl wfResultAttrVO = 
      getWFResultAttrVO1();

    if (!wfResultAttrVO.isExecuted()) {
      wfResultAttrVO.initQuery(messageType, messageName);
    }

    // Rows are generated only for an empty result table, so rows already created for the message
    // are kept on a second call.
    if (wfResultAttrVO.getRowCount() == 0) {
      wfResultAttrVO.setMaxFetchSize(0);
      int numberOfAttr = 2;
      if (numValues == 1)
        numberOfAttr = 1;
      // A category whose code was not found still gets a row, but without LookupCode and Label.
      for (int counter = 0; counter < numberOfAttr; 
           counter++) {

        Row WFResultAttrRow = wfResultAttrVO.createRow();
        WFResultAttrRow.setAttribute("MessageType", messageType);
        WFResultAttrRow.setAttribute("MessageName", messageName);
        WFResultAttrRow.setAttribute("LookupType", formatLookupType);
        // If there are two values, then they will be REJECT and then APPROVE.
        // So if counter == 0, then it is REJECT and then the counter is 1, it will be APPROVE
        // If numValues == 1 then there is only one value which will be considered to be approve.
        if ((counter == 0) && (numValues != 1)) {

          WFResultAttrRow.setAttribute("Category", "REJECT");
          if (lookupCodeReject != null) {
            WFResultAttrRow.setAttribute("LookupCode", 
                                         lookupCodeReject);
            WFResultAttrRow.setAttribute("Label", 
                                         lookupMeaningReject);
          }
        } else {
          WFResultAttrRow.setAttribute("Category", "APPROVE");
          if (lookupCodeApprove != null) {
            WFResultAttrRow.setAttribute("LookupCode", 
                                         lookupCodeApprove);
            WFResultAttrRow.setAttribute("Label", 
                                         lookupMeaningApprove);
          }
        }
        wfResultAttrVO.insertRow(WFResultAttrRow);
        WFResultAttrRow.setNewRowState(Row.STATUS_NEW);
      }

    }
  } // initResultAttrValues
  /**
   * method validateResultAttributes
  *
  * The method checks that the result attribute rows have different labels
  * and different lookup codes, and throws an exception otherwise.
  *
   */
   public void validateResultAttributes() 
  {
    // Compares every pair of result rows, each row counting itself, so a count above 1 means a
    // duplicate. Labels are trimmed before comparing, lookup codes are not: labels Approve and
    // Approve with a trailing space clash. The first duplicate throws the FND message
    // WF_WL_DUPLICATE_RESULT_ATTR.
    WFResultAttrVOImpl wfResultAttrVO = getWFResultAttrVO1();
    
    String label = null;
    String lookupCode = null;
    int labelCount = 0;
    int codeCount = 0;
    
    // All rows are put in the range so the check covers the whole table; an empty table passes.
    wfResultAttrVO.setRangeSize(-1);
    Row[] resultAttrRows =  wfResultAttrVO.getAllRowsInRange();
    

    if(resultAttrRows == null )
    {
      return;
    }

    for(int i = 0; i < resultAttrRows.length; i++)
    {
      label = (String)resultAttrRows[i].getAttribute("Label");
      label = label.trim();
      lookupCode = (String)resultAttrRows[i].getAttribute("LookupCode");
      labelCount =0;
      codeCount = 0;
      for(int j = 0; j < resultAttrRows.length; j++)
      {
        String label2 = (String)resultAttrRows[j].getAttribute("Label");
        label2 = label2.trim();
        if(label.equals(label2))
        {
          labelCount++;
        }
        if(lookupCode.equals(resultAttrRows[j].getAttribute("LookupCode")))
        {
          codeCount++;
        }
        if(labelCount>1 || codeCount > 1)
        {
          OAException oaex = 
            new OAException("FND", "WF_WL_DUPLICATE_RESULT_ATTR");
          throw oaex;
        }
      }
    } 
  } // validateResultAttributes

  /**
   * method isResponseRequired
   *
   * @return true or false 
   *
   * This method will check if the Result VO WFMsgAttrVO_Result has a value. 
   * Depending on that it will return TRUE or FALSE.
   *
   */
  public boolean isResponseRequired()
  {
    // Reads the first row of WFMsgAttrVO_Result without querying, so it reflects the query
    // initResultAttrValues ran for the current message.
    WFMsgAttrVOImpl wfMsgAttrVOResult = 
      getWFMsgAttrVO_Result();

    Row wfMsgAttrVOResultRow = wfMsgAttrVOResult.first();
    if (wfMsgAttrVOResultRow == null) // no result attribute defined
      return false;
    else
      return true;
  } // isResponseRequired

  /**
  * method handleConfigParamsEvent
  *
  * The method stores the implementation details of the selected view in the transaction
  * and renders the <code>Configure Parameters</code> region.
  * @param rowReference: row reference of the selected view object
  *
  */
  public void handleConfigParamsEvent(String rowReference)
  {
    // Stores in the transaction what the Configure Parameters region needs and shows it. For a VO
    // view, ImplClass is the AM implementation class when the view's ImplClass is AM and the VO
    // implementation class otherwise, and ImplMethod is the view's method; other view types store
    // BindCount, with null taken as 0. ViewId and ViewType are stored in both cases.
    OADBTransaction tx = getOADBTransaction();
    String regionId = (String)tx.getValue("RegionID");
    WFViewVORowImpl view = (WFViewVORowImpl)findRowByRef(rowReference);
    String viewType = view.getViewType();
    Number viewId = view.getViewId();
    Integer bindCount = null;
    Integer bCnt = 0;


    if ("VO".equals(viewType)) {
      String voImplMethod = view.getImplMethod();
      String voAMImplClass = null;

      if ("AM".equals(view.getImplClass())) {


        voAMImplClass = view.getAmImplClass();
      } else {
        voAMImplClass = view.getVoImplClass();

      }

      tx.putValue("ImplClass", voAMImplClass);
      tx.putValue("ImplMethod", voImplMethod);
    } else {

      bindCount = view.getBindCount();
      bCnt = 
          (bindCount == null ? Integer.valueOf(0) : bindCount.intValue());
      tx.putValue("BindCount", bCnt);
    }

    tx.putValue("ViewId", viewId);
    tx.putValue("ViewType", viewType);
    // WFConfigPVO1 must already have its row, as initConfigPVO creates it.
    OARow r = (OARow)((OAViewObject)getWFConfigPVO1()).first();
    r.setAttribute("RenderConfigParam", true);
  }

  /**
  * method handleConfiRulesEvent
  *
  * The method stores the selected Region in the transaction and renders the
  * <code>Configure Rules</code> region.
  * @param rowReference: row reference of the selected Region
  *
  */
  public void handleConfiRulesEvent(String rowReference)
  {
        
    // Stores the chosen region for the Configure Rules region and shows it. The key RegionId holds
    // a Number and is separate from the String value RegionID that other methods read.
    OADBTransaction tx = getOADBTransaction();
    WFRegionVORowImpl region = (WFRegionVORowImpl)findRowByRef(rowReference);
    Number regionId=region.getRegionId();
    String regionTitle=region.getTitle();
    String regionKey=region.getRegionKey();
    
    tx.putValue("RegionId",regionId);
    tx.putValue("RegionTitle",regionTitle);
    tx.putValue("RegionKey",regionKey);
    // WFConfigPVO_Rule must already have its row, as initConfigRulesPVO creates it.
    OARow r = (OARow)((OAViewObject)getWFConfigPVO_Rule()).first();
    r.setAttribute("RenderConfigParam", true);    
  }

  /**
  * method handleRegionTypeEvent
  *
  * The method checks the selected Region type and disables the Root property (Yes/No) 
  * @param rowReference: row reference of the selected Region
  *
  */
  public void handleRegionTypeEvent(String rowReference)
  {
    // HEADER and HISTORY regions are forced to be root with the Root choice locked; DETAILS
    // unlocks it; any other content type leaves both untouched. Matching ignores case.
    WFRegionVORowImpl region = (WFRegionVORowImpl)findRowByRef(rowReference);
    String contentType= region. getContentType();
    if("HEADER".equalsIgnoreCase(contentType)||"HISTORY".equalsIgnoreCase(contentType)){
      region. setRoot("YES");
      region.setisRootDisabled(true);
    }else if("DETAILS".equalsIgnoreCase(contentType)){
      region.setisRootDisabled(false);
    }
  } 
  
    public void handleRuleTypeEvent(String rowReference)
    {
      // Empties the Criterion of the referenced row, so a value entered under the earlier rule
      // type is not kept.
      Row region = findRowByRef(rowReference);
      
      region.setAttribute("Criterion","");
    }

  
  /**
  * method handleAttrReorderEvent
  *
  * The method stores the attribute names of the selected view for the reorder list box 
  * @param ViewID
  * @param RegionID
  *
  */
  public void handleAttrReorderEvent(String ViewID, String RegionID)
  {
    // Stores the attribute names of a view, in range order, under the transient transaction key
    // ViewAttrList_<ViewID> for the reorder list box. An empty list is not stored, so an earlier
    // list for the same view stays.
    ArrayList reOrderViewAttr = new ArrayList();
    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject("WFViewVO_"+RegionID);
    viewVO.setRangeSize(-1);
    Row[] viewVORows = null;
    try {
      // ViewID must match a row of WFViewVO_<RegionID>, because element 0 of the filtered rows is
      // used below.
      viewVORows =  viewVO.getFilteredRows("ViewId",new Number(ViewID));
    } catch (SQLException e) {
    }
    RowSet viewAttrVORS = (RowSet)viewVORows[0].getAttribute("WFViewAttrVO_"+RegionID);
    viewAttrVORS.setRangeSize(-1);
    Row[] viewAttrVORows = viewAttrVORS.getAllRowsInRange();  
    int i = 0;
    for(Row row: viewAttrVORows){
      reOrderViewAttr.add(i,row.getAttribute("AttributeName"));
      i++;
    }
    if(reOrderViewAttr.size() > 0)
      getOADBTransaction().putTransientValue("ViewAttrList_"+ViewID, reOrderViewAttr);
  
  }

  /**
  * method reorderViewAttributes
  *
  * The method changes the sequence of the attributes based on the drag and drop operation in the list box 
  * @param ViewID
  *
  */
  public void reorderViewAttributes(String ViewID)
  {
    // Applies the order in ViewAttrOrderedList_<ViewID>, a list of attribute names that must be in
    // the transaction, to the view's attributes through reorderRows, then keeps the view's detail
    // open. The region comes from the RegionID value.
    OADBTransaction tx = getOADBTransaction();
    String RegionID = (String)tx.getValue("RegionID");
    ArrayList orderedViews = (ArrayList)tx.getTransientValue("ViewAttrOrderedList_"+ViewID);
    String temp[] = new String[orderedViews.size()];
    for(int i=0; i < orderedViews.size();i++)
      temp[i] = (String)orderedViews.get(i);

    WFViewVOImpl vo = (WFViewVOImpl)findViewObject("WFViewVO_"+RegionID);
    vo.setRangeSize(-1);
    Row[] viewRows = null;
    try {
      viewRows =  vo.getFilteredRows("ViewId",new Number(ViewID));
    } catch (SQLException e) {
    }
    reorderRows(temp, (RowSet)viewRows[0].getAttribute("WFViewAttrVO_"+RegionID));
    viewRows[0].setAttribute("ShowDetail","Y");
       
  }

  /**
  *
  * method reorderRows
  *
  * The method reorders the attribute rows
  * @param orderedViews: attribute names in the new order
  * @param attrRowSet: attribute rows to reorder
  *
  */
   public void reorderRows(String orderedViews[], RowSet attrRowSet)
   {
    // Every row is taken out with removeAndRetain and each listed row is inserted back at its list
    // position with Sequence position + 1, so [Amount, Date] gives Amount Sequence 1 at index 0
    // and Date Sequence 2 at index 1. Only the first row with a name is reinserted, and rows not
    // listed stay out of the row set.
    attrRowSet.setRangeSize(-1);
    Row[] allrows = attrRowSet.getAllRowsInRange();
    Row[] tmp = allrows;
    for(Row r:allrows)
      r.removeAndRetain();
    for(int i=0; i < orderedViews.length;i++){
      for(Row r:tmp){
        if(orderedViews[i].equals(r.getAttribute("AttributeName"))){
          r.setAttribute("Sequence" ,(Integer)i+1);
          attrRowSet.insertRowAtRangeIndex(i,r);
          break;
        }

      }

    }
  }  
  /**
  * method initConfigPVO
  *
  * The method executes the Configurate Page PVO, and disables the Configure Parameters as user switch between pages
  * @return whether the Configure Parameters region is rendered
  *
  */
  public Boolean initConfigPVO()
  {
    // Returns whether the Configure Parameters region is shown. When nothing has been fetched it
    // creates the single row with RowKey 1 and the flag false, executing with a maximum fetch size
    // of 0 so no database rows appear, and returns false; otherwise it returns the first row's
    // flag.
    OAViewObject configpvo1 = (OAViewObject)(getWFConfigPVO1());
    if (configpvo1 != null && configpvo1.getFetchedRowCount() == 0) {
      
      configpvo1.setMaxFetchSize(0);
      configpvo1.executeQuery();
      Row r = configpvo1.createRow();
      r.setAttribute("RowKey", new Number(1));
      r.setAttribute("RenderConfigParam", false);      
      configpvo1.insertRow(r);
      r.setNewRowState(Row.STATUS_NEW);
      return false;
    }
    else
      {      
       return (Boolean)configpvo1.first().getAttribute("RenderConfigParam");       
      }
  }
  
  /**
   * Works like initConfigPVO on WFConfigPVO_Rule, whose flag shows the Configure Rules region; the
   * flag is unboxed, so it must not be null.
   */
  public boolean initConfigRulesPVO()
  {
    OAViewObject configpvo_1 = (OAViewObject)(getWFConfigPVO_Rule());
    if (configpvo_1 != null && configpvo_1.getFetchedRowCount() == 0) {
      
      configpvo_1.setMaxFetchSize(0);
      configpvo_1.executeQuery();
      Row r = configpvo_1.createRow();
      r.setAttribute("RowKey", new Number(1));
      r.setAttribute("RenderConfigParam", false);      
      configpvo_1.insertRow(r);
      r.setNewRowState(Row.STATUS_NEW);
      return false;
    }
    else
      {      
       return (Boolean)configpvo_1.first().getAttribute("RenderConfigParam");       
      }
  
  }
  
  /**
  * method initAttributeVals
  *
  * The method executes the WLParamsAttrVO1 query for the given message.
  * @param messageType
  * @param messageName
  *
  */
  public void initAttributeVals(String messageType, String messageName)
  {
    // Unlike most loaders here, this runs the query on every call.
    WLParamsAttrVOImpl vo = getWLParamsAttrVO1();
    vo.initQuery(messageType, messageName);
  }
  
  
  /**
  * method populateParams
  *
  * The method reads the view titles of the referenced row.
  * @param rowRef
  *
  */
  public void populateParams(String rowRef)
  {
    OARow regionRow = (OARow)findRowByRef(rowRef);
    ArrayList<String> viewsTitles = (ArrayList<String>)regionRow.getAttribute("ViewIDsTitle");
    
  }
  

  
  
  /**
  * method initWLParamsVO
  *
  * The method copies the message attributes of WLParamsAttrVO1 into the parameter poplist WLParamsVO1.
  *
  */
  public void initWLParamsVO()
  {

    
    // Rebuilds WLParamsVO1 from the message attributes of the current MessageType and MessageName,
    // copying DisplayName and Name in range order; the attribute query runs only once.
    String messageName = (String)getOADBTransaction().getValue("MessageName");
    String messageType = (String)getOADBTransaction().getValue("MessageType");

    WLParamsAttrVOImpl paramAttrVO = getWLParamsAttrVO1();
    if (!paramAttrVO.isExecuted()) {
      paramAttrVO.initQuery(messageType, messageName);
    }
    paramAttrVO.setRangeSize(-1);
    Row[] wlParamsAttrRows = null;
    try {
      wlParamsAttrRows = paramAttrVO.getAllRowsInRange();
    } catch (Exception e) {      
      throw new OAException(e.getMessage());
    }
    OAViewObjectImpl paramVO = getWLParamsVO1();
    paramVO.clearCache();
    paramVO.setMaxFetchSize(0);
    for (Row wlParamsAttrRow: wlParamsAttrRows) {
    String displayName = (String)wlParamsAttrRow.getAttribute("DisplayName");
    String name=(String)wlParamsAttrRow.getAttribute("Name");
    Row r = paramVO.createRow();
    r.setAttribute("DisplayName", displayName);
    r.setAttribute("Name", name);
    paramVO.insertRow(r);
    }
  }
    
  /**
   * Fills WLParamsVO2 with the attributes of one view whose Render flag is Y, H or P in any case,
   * using the prompt as display name. A temporary object, e.g. WFViewAttrVO_2045Params for view
   * 2045, is queried with the view id and level and removed at the end, so it never enters
   * DynamicViewObjects.
   */
  public void initParams(Number ViewId, Number customizationLevel)
  {
    //Execute a temporary attribute VO with the view id
    //and copy its rendered attributes to the parameter poplist
    String attrsParamVO_1 = "WFViewAttrVO_" + ViewId + "Params";
    WFViewAttrVOImpl attrsParamVO_1Impl;
    try {
      attrsParamVO_1Impl = 
          (WFViewAttrVOImpl)createViewObject(attrsParamVO_1, 
                                             "oracle.apps.fnd.wf.worklist.service.config.server.WFViewAttrVO");
    } catch (NameClashException e) {
      attrsParamVO_1Impl = 
          (WFViewAttrVOImpl)findViewObject(attrsParamVO_1);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    } 
    attrsParamVO_1Impl.initQuery(ViewId,customizationLevel);

    Row[] viewAttrRows = null;
    attrsParamVO_1Impl.setRangeSize(-1);
    try {
      viewAttrRows = attrsParamVO_1Impl.getAllRowsInRange();
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }


    //get the WLParamsVO2
    OAViewObjectImpl paramPVO = 
      getWLParamsVO2();
    paramPVO.clearCache();
    paramPVO.setMaxFetchSize(0);
    for (Row r: viewAttrRows) {
      String displayName = 
        (String)r.getAttribute("Prompt");
      String name = (String)r.getAttribute("AttributeName");
      //get the poplist render parameter of the attribute
      String renderFlag = (String)r.getAttribute("Render");
      if (renderFlag.equalsIgnoreCase("Y") || 
          renderFlag.equalsIgnoreCase("H") || 
          renderFlag.equalsIgnoreCase("P")) {
        Row pR = paramPVO.createRow();
        pR.setAttribute("DisplayName", displayName);
        pR.setAttribute("Name", name);
        paramPVO.insertRow(pR);
      }

    }

    attrsParamVO_1Impl.remove();
  }
  


  public void populateParamValues(String paramRef)
  {
  
    OARow paramRow = (OARow)findRowByRef(paramRef);
    ArrayList<String> paramValues = (ArrayList<String>)paramRow.getAttribute("ParameterValues");
    
  }
  
  /**
   * Finds the hierarchy whose target is the RegionID region, loads the source region's views into
   * WLViewVO1 and returns a map of the source's RegionId and ViewId, or null when no hierarchy has
   * both. WFViewLinkVO_<regionId> is created once and recorded in DynamicViewObjects. Any failure,
   * including a non-numeric RegionID, is rethrown as an OAException.
   */
  public HashMap initLinkVO()
  {
   
    Number sourceRegionId=null;
    Number sourceViewId=null;
    HashMap successfulReturnObj = null;
    ArrayList alist = (ArrayList)getTransientValue("DynamicViewObjects");
    if(alist==null) alist=new ArrayList();
    try {
        Number targetRegionId = 
          new Number((String)getOADBTransaction().getValue("RegionID"));
        String String_1 = 
          "WFViewLinkVO_" + targetRegionId;
        WFViewLinkVOImpl vlVO = 
          (WFViewLinkVOImpl)findViewObject(String_1);
    if (vlVO == null) {
      vlVO = 
          (WFViewLinkVOImpl)createViewObject(String_1, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkVO");
      alist.add(String_1);
      putTransientValue("DynamicViewObjects", alist);
    }
        // Only the first hierarchy row returned is used.
        vlVO.initQuery(null,targetRegionId,null);
        vlVO.setRangeSize(-1);
    
    Row r = vlVO.first();
    if(r!=null){
      sourceRegionId=(Number)r.getAttribute("SourceRegionId");
      sourceViewId=(Number)r.getAttribute("SourceViewId"); 

    } 
    
    // The source region's views are loaded even when the source view id is absent, though the
    // returned map is then null.
    if(sourceRegionId!=null)
          initViews(sourceRegionId);   

      if(sourceRegionId!=null && sourceViewId!=null){
          successfulReturnObj=new HashMap();
          successfulReturnObj.put("RegionId",sourceRegionId);
          successfulReturnObj.put("ViewId",sourceViewId);
        }
     
        return successfulReturnObj;
         

      } catch (NumberFormatException e) {
        throw new  OAException(e.getMessage());
      } catch (NameClashException e) {
        throw new  OAException(e.getMessage());
      } catch (Exception e) {
        throw new  OAException(e.getMessage());
      }

    
  }
  /**
   * Points the hierarchy of targetViewId at a source region and view. A row for that target in
   * WFViewLinkVO_<targetViewId> gets new source and update columns, and its HierarchyId replaces
   * the argument. Otherwise a null hierarchyId inserts a hierarchy from WF_WL_VIEW_HIERARCHIES_S
   * with the RegionID value as target region, level C and status Enabled; a non-null one inserts
   * nothing and is returned unchanged.
   */
  public Number populateHierarchy(Number hierarchyId,Number sourceRegionId, Number sourceViewId, Number targetViewId)
  {
    Number newVal = null;
    Row wFView = null;
    try {
        Number targetRegionId = 
          new Number((String)getOADBTransaction().getValue("RegionID"));
      ArrayList alist = (ArrayList)getTransientValue("DynamicViewObjects");
        if(alist==null) alist=new ArrayList();
        String String_1 =
          "WFViewLinkVO_" + targetViewId;
        WFViewLinkVOImpl vlVO =
          (WFViewLinkVOImpl)findViewObject(String_1);
    if (vlVO == null) {
      vlVO =
          (WFViewLinkVOImpl)createViewObject(String_1, 
                                             "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkVO");
      alist.add(String_1);
      putTransientValue("DynamicViewObjects",alist);
    }
    vlVO.initTargetViewQuery(targetViewId);
    vlVO.setRangeSize(-1);
    Row[] linkRows = vlVO.getAllRowsInRange();
    
    boolean update=false;
   for(Row r:linkRows){
      Object tVid=r.getAttribute("TargetViewId");
    
      // Number.equals is used, so the ids must be equal Number values; only the first matching row
      // is updated.
      if(targetViewId.equals(tVid)){
        hierarchyId=(Number)r.getAttribute("HierarchyId");
        r.setAttribute("SourceRegionId",sourceRegionId);
        r.setAttribute("SourceViewId",sourceViewId);
        r.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
        r.setAttribute("LastUpdateLogin",new Integer(getOADBTransaction().getUserId()));
        r.setAttribute("LastUpdateDate",getOADBTransaction().getCurrentDBDate());  
        update=true;
        break;       
      }
    }
      if(!update) {
      if(hierarchyId==null){
        hierarchyId= getOADBTransaction().getSequenceValue("WF_WL_VIEW_HIERARCHIES_S");
        //add the new hierarchy to the Hierarchy Table 
        Row r = vlVO.createRow();
        r.setAttribute("HierarchyId",hierarchyId);
        r.setAttribute("SourceRegionId",sourceRegionId);
        r.setAttribute("SourceViewId",sourceViewId);
        r.setAttribute("TargetRegionId",targetRegionId);
        r.setAttribute("CustomizationLevel","C");
        r.setAttribute("Status","Enabled");
        r.setAttribute("TargetViewId",targetViewId);
        r.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
        r.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
        r.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
        r.setAttribute("SecurityGroupId", new Integer(0));
        r.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
        r.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
        vlVO.insertRow(r);    
      }
      }
        
    return hierarchyId;
 

    } catch (Exception e) {
      throw new  OAException(e.getMessage());
    }
 
  }

 
  /**
   * Sets the hierarchy parameter name at position ordinal, using an object named per hierarchy and
   * position, e.g. WFViewLinkParamsVO_301_2. An existing first row has its ParamName and update
   * columns changed; otherwise a new row with that name, null value, ParamOrder ordinal and level
   * C is inserted. Failures become OAException.
   */
  public void populateHierarchyParams(Number hierarchyId, Number ordinal, String paramName)
  {
    Number newVal =null;
    Row wFView =null;
    try {
        
       
    ArrayList alist = (ArrayList)getTransientValue("DynamicViewObjects");
    if(alist==null) alist=new ArrayList();
    String String_1 =
          "WFViewLinkParamsVO_" + hierarchyId +"_"+ ordinal;
        WFViewLinkParamsVOImpl vlpVO =
          (WFViewLinkParamsVOImpl)findViewObject(String_1);
    if (vlpVO == null) {
      vlpVO =
          (WFViewLinkParamsVOImpl)createViewObject(String_1, 
                                             "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkParamsVO");
      alist.add(String_1);
      putTransientValue("DynamicViewObjects",alist);
    }
    vlpVO.initQuery(hierarchyId,ordinal);
    vlpVO.setRangeSize(-1);
   
   Row r = vlpVO.first();
    if(r!=null){
     
      r.setAttribute("ParamName",paramName);
      r.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdateDate",getOADBTransaction().getCurrentDBDate());

    }  
    else{
      r = vlpVO.createRow();
      r.setAttribute("HierarchyId",hierarchyId);
      r.setAttribute("ParamName",paramName);
      r.setAttribute("ParamValue",null);
      r.setAttribute("ParamOrder",ordinal);
      r.setAttribute("CustomizationLevel","C");
      r.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("SecurityGroupId", new Integer(0));
      r.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
      r.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
      vlpVO.insertRow(r);    
    }
        
    

    } catch (Exception e) {
      throw new  OAException(e.getMessage());
    }
 
 
  }
  
  /**
   * Prepares the parameter rows of a view backed by a Java method. implMethod names a declared
   * method of implClass, plain or in the name(count) form for overloads. When the parameter object
   * was just queried and returned 0, when ViewIdModified equals this view id, or when it holds no
   * rows, its rows are removed and one row per Java parameter is created.
   */
  public void initParamDetails(String viewId, String implClass, String implMethod)
  {
    String String_1 = "WFViewParamsVO_" + viewId;
    String regionId = (String)getOADBTransaction().getValue("RegionID");
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    Number view =null;
    Number region =null;
    try {
      // Both the view id and the RegionID value must be numeric; a bad value becomes an
      // OAException.
      view = new Number(viewId);
      region = new Number(regionId);
		} catch (SQLException e) {
			throw new  OAException(e.getMessage());
		}
    WFViewParamsVOImpl paramSQLVO = (WFViewParamsVOImpl)findViewObject(String_1);
    if (paramSQLVO == null) {
      paramSQLVO = (WFViewParamsVOImpl)createParamsVO(this, 
                                                      "WFViewParamsVO_" + 
                                                      viewId);
      opAM.add(String_1);
      putTransientValue("DynamicViewObjects", opAM);
    }
    Class class_1 = null;
    try {
      class_1 = Class.forName(implClass);
    } catch (ClassNotFoundException e) {
      throw new OAException(e.getMessage());
    }
    boolean overloaded = false;
    // A parenthesis after the first character marks the overloaded form, such as init(2).
    if (implMethod.indexOf("(") > 0) {
      overloaded = true;
    }
    Method[] methodObj = class_1.getDeclaredMethods();
    Class[] params = null;
    int paramCount = 0;
    if (!overloaded) {
      // A plain name takes the first declared method with that name, ignoring case.
      for (Method m: methodObj) {
        if (implMethod.equalsIgnoreCase(m.getName())) {
          params = m.getParameterTypes();
          break;
        }
      }
    } else {
      // For init(2), the name init and count 2 select the first declared method named init,
      // ignoring case, that takes exactly two parameters.
      paramCount = getParameterCount(implMethod);
      String methodName = 
        implMethod.substring(0, implMethod.indexOf("("));
      to2: for (Method m: methodObj) {
        if (methodName.equalsIgnoreCase(m.getName())) {
          if (m.getParameterTypes().length == paramCount) {
            params = m.getParameterTypes();
            break to2;
          }
        }
      }
    
  
  }
  Boolean fresh=false;
  int ret=-1;
  // initQuery runs only on an object not yet executed; otherwise ret stays -1, so only a fresh
  // query can trigger rebuilding through ret.
  if(!Boolean.valueOf(paramSQLVO.isExecuted()))
    ret=paramSQLVO.initQuery(view);
  paramSQLVO.setRangeSize(-1);
  int paramsCount = 
    paramSQLVO.getAllRowsInRange().length;
    // ViewIdModified is consumed here: when it names this view it is removed and the rows are
    // rebuilt.
    if(viewId.equals((String)getOADBTransaction().getValue("ViewIdModified"))){
      fresh=true;
      getOADBTransaction().removeValue("ViewIdModified");
    }
  // Rebuilding reads params, so implMethod must have matched a declared method for this branch to
  // run.
  if(ret==0 || fresh || paramsCount==0 ){
  
  int i = 0;
  int j = params.length;
  paramSQLVO.setRangeSize(-1);
  Row rows[]=paramSQLVO.getAllRowsInRange();
  for(Row r:rows){
    r.remove();
  }
  // Rows are created from the last parameter back: for (String, Integer), counter 1 gives Arg2
  // with ParameterSeq 2 and type java.lang.Integer, then counter 0 gives Arg1 with ParameterSeq 1
  // and type java.lang.String. ParameterValueType starts as S and the level as C.
  for (int counter = params.length - 1;
       counter >= 0; counter--) {
    Row paramSQLVORow = paramSQLVO.createRow();
    paramSQLVORow.setAttribute("ViewId", view);
    paramSQLVORow.setAttribute("ParameterName", 
                               "Arg" + j);
    paramSQLVORow.setAttribute("ParameterSeq", j);
    paramSQLVORow.setAttribute("ParameterType", 
                               params[counter].getName());
    paramSQLVORow.setAttribute("ParameterValueType", 
                               "S");
    paramSQLVORow.setAttribute("CustomizationLevel","C");
    paramSQLVORow.setAttribute("Status","Enabled");
    paramSQLVORow.setAttribute("CreatedBy", 
                               new Integer(getOADBTransaction().getUserId()));
    paramSQLVORow.setAttribute("LastUpdatedBy", 
                               new Integer(getOADBTransaction().getUserId()));
    paramSQLVORow.setAttribute("LastUpdateLogin", 
                               new Integer(getOADBTransaction().getUserId()));
    paramSQLVORow.setAttribute("SecurityGroupId", 
                               new Integer(0));
    paramSQLVORow.setAttribute("CreationDate", 
                               getOADBTransaction().getCurrentDBDate());
    paramSQLVORow.setAttribute("LastUpdateDate", 
                               getOADBTransaction().getCurrentDBDate());
    paramSQLVO.insertRow(paramSQLVORow);
    paramSQLVORow.setNewRowState((byte)-1);
    i++;
    j--;
  }
    
   }
  
  }
  
  
  public void populateAttrView(String rowRef)
  {
    OARow regionRow = (OARow)findRowByRef(rowRef);
    ArrayList<String> regionsTitles = (ArrayList<String>)regionRow.getAttribute("RegionIDsTitle");
    
  }
  
  public void handleAttrChange(String rowRef){
    OARow attRow = (OARow)findRowByRef(rowRef);
    String valType = (String)attRow.getAttribute("ParameterValueType");
  }
  
/**
 * Loads the views of regionId into WLViewVO1, rebuilt from scratch with each view's Title and
 * ViewId. WFViewVO_<regionId> is created if needed, and the attribute object and view link are
 * created when not found; none of these names is added to DynamicViewObjects here.
 */
public void initViews(Number regionId){
  OAViewObject customViews =
    (OAViewObject)getWLViewVO1();
    String String_3 = 
      "WFViewAttrVO_" + regionId;
    String String_2 = 
      "WFViewToViewAttrVL_" + regionId;
    String String_4 = 
      "WFViewAttrVO_" + regionId;
    WFViewVOImpl viewVO_1 = 
      (WFViewVOImpl)findViewObject("WFViewVO_" + 
                                   regionId);
    if (viewVO_1 == null) {
      try {
        viewVO_1 = 
            (WFViewVOImpl)createViewObject("WFViewVO_" + 
                                           regionId, 
                                           "oracle.apps.fnd.wf.worklist.service.config.server.WFViewVO");
      } catch (NameClashException e) {
        viewVO_1 = 
            (WFViewVOImpl)findViewObject("WFViewVO_" + 
                                         regionId);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }
    // Clearing the cache before initQuery makes each call query the region's views again.
    viewVO_1.clearCache();
    viewVO_1.initQuery(regionId);
    WFViewAttrVOImpl viewAttrVO_2 = 
      (WFViewAttrVOImpl)findViewObject(String_3);
    if (viewAttrVO_2 == null) {
      try {
        viewAttrVO_2 = 
            (WFViewAttrVOImpl)createViewObject(String_3, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewAttrVO");
      } catch (NameClashException e) {
        viewAttrVO_2 = 
            (WFViewAttrVOImpl)findViewObject(String_3);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }
    if (!viewAttrVO_2.isExecuted())
      viewAttrVO_2.initQuery(regionId);
    AttributeDef[] attrsDef = 
    { viewVO_1.findAttributeDef("ViewId") };
    AttributeDef[] attrsDef1 = 
    { viewAttrVO_2.findAttributeDef("ViewId") };
    ViewLink viewLink = findViewLink(String_2);
    if (viewLink == null) {
      viewLink = 
          createViewLinkBetweenViewObjects(String_2, String_4, viewVO_1, 
                                           attrsDef, viewAttrVO_2, 
                                           attrsDef1, null);
    }
    viewVO_1.setRangeSize(-1);
    customViews.clearCache();
    customViews.setMaxFetchSize(0);
    Row[] viewRows = viewVO_1.getAllRowsInRange();
    for (int i = 0; i < viewRows.length; i++) {
      Row r = customViews.createRow();
      r.setAttribute("ViewTitle", 
                     (String)viewRows[i].getAttribute("Title"));
      r.setAttribute("ViewId", 
                     (Number)viewRows[i].getAttribute("ViewId")); 
      customViews.insertRow(r);
    }

  
  }
  
  /**
   * Creates bind parameter rows for a SQL view, but only when the parameter object was not yet
   * executed and its query returned 0; otherwise the existing rows stay. For bindCount 2 it
   * inserts Bind Parameter 2 with ParameterSeq 2, then Bind Parameter 1 with ParameterSeq 1, typed
   * bind param; bindCount 0 inserts nothing.
   */
  public void initParamDetails(String viewId,Integer bindCount){
    String String_1 = "WFViewParamsVO_" + viewId;
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    Number view =null;
    try {
      view = new Number(viewId);
		} catch (SQLException e) {
			throw new  OAException(e.getMessage());
		}
    WFViewParamsVOImpl paramSQLVO = (WFViewParamsVOImpl)findViewObject(String_1);
    if (paramSQLVO == null) {
      paramSQLVO = (WFViewParamsVOImpl)createParamsVO(this, 
                                                      "WFViewParamsVO_" + 
                                                      viewId);
      opAM.add(String_1);
      putTransientValue("DynamicViewObjects", opAM);
    }

    int x=0;
    Boolean alreadyExecuted=false;
    if(!(alreadyExecuted=paramSQLVO.isExecuted()))
      x=paramSQLVO.initQuery(view);
    // alreadyExecuted is assigned inside the condition above, so the query runs only for an
    // unexecuted object and rows are built only after that query returned 0.
    if(!alreadyExecuted && x==0){        
    int n=0;
    int j = bindCount;
    for (int i=bindCount.intValue()-1;
         i>=0; i--){
      Row paramSQLVORow = paramSQLVO.createRow();
      paramSQLVORow.setAttribute("ViewId", view);
      paramSQLVORow.setAttribute("ParameterName", 
                                 "Bind Parameter " + j);
      paramSQLVORow.setAttribute("ParameterSeq", j);
      paramSQLVORow.setAttribute("ParameterType", 
                                 "bind param");
        paramSQLVORow.setAttribute("CreatedBy", 
                                   new Integer(getOADBTransaction().getUserId()));
        paramSQLVORow.setAttribute("LastUpdatedBy", 
                                   new Integer(getOADBTransaction().getUserId()));
        paramSQLVORow.setAttribute("LastUpdateLogin", 
                                   new Integer(getOADBTransaction().getUserId()));
        paramSQLVORow.setAttribute("SecurityGroupId", 
                                   new Integer(0));
        paramSQLVORow.setAttribute("CreationDate", 
                                   getOADBTransaction().getCurrentDBDate());
        paramSQLVORow.setAttribute("LastUpdateDate", 
                                   getOADBTransaction().getCurrentDBDate());
        paramSQLVO.insertRow(paramSQLVORow);
        paramSQLVORow.setNewRowState((byte)-1);
        n++;
        j--;
      }
    
  
  }
  
  
  }
/**
 * Reads the count between the first ( and the first ) of a name in the name(count) form, so
 * init(3) gives 3. A name without both parentheses, or with a non-numeric count, makes substring
 * or parseInt throw.
 */
private int getParameterCount(String methodName) {
		int noOfParams = Integer.parseInt(methodName.substring(methodName.indexOf("(")+1, methodName.indexOf(")")));
		return noOfParams;
	}

	/**
	 * Creates the parameter view object voName, or returns the existing one on a name clash; other
	 * failures become OAException. Recording the name in DynamicViewObjects is left to callers.
	 */
	private OAViewObject createParamsVO(OAApplicationModuleImpl am, String voName) {
		OAViewObject vo = null;
		try {
			vo = (WFViewParamsVOImpl)createViewObject(voName, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewParamsVO");
		} catch (NameClashException e) {
			vo = (WFViewParamsVOImpl)findViewObject(voName);
		} catch (Exception e) {
			throw new  OAException(e.getMessage());
		}
		return vo;
	}

  /**
   * Marks a message's whole configuration for deletion: message attributes get null Render and
   * CustomizationLevel, result rows are removed, and each custom and history region loses its
   * views, hierarchies, parameters and rules before its own row. regionKey and messageName are the
   * keys passed to every loader below. Nothing is committed here.
   */
  public void deleteCompleteConfiguration(String regionKey, 
                                          String messageName)
  {
    WFResultAttrVOImpl wfResultAttrVO = getWFResultAttrVO1();

    if (!wfResultAttrVO.isExecuted()) {
      wfResultAttrVO.initQuery(regionKey, messageName);
    }

    initCustomRegions(regionKey, messageName);
    initHistoryRegion(regionKey, messageName);
    initWFMsgAttrVO(regionKey, messageName);

    WFRegionVOImpl wfRegionVO_Custom = getWFRegionVO_Custom();
    WFRegionVOImpl wfRegionVO_History = getWFRegionVO_History();
    WFMsgAttrVOImpl wfMsgAttrVO1 = getWFMsgAttrVO1();
    //Reset the render attributes and the customization level
    //of all of the attributes to null
    Row[] msgAttrRows = wfMsgAttrVO1.getAllRowsInRange();
    // The attribute rows are taken from the current range of WFMsgAttrVO1, which initWFMsgAttrVO
    // widens to all rows when it runs the query.
    for (Row row: msgAttrRows) {
      row.setAttribute("Render", null);
      row.setAttribute("CustomizationLevel", null);
    }


    //Remove all the rows of the result attributes table
    wfResultAttrVO.setRangeSize(-1);
    Row[] resultAttrRows = wfResultAttrVO.getAllRowsInRange();
    for (Row row: resultAttrRows) {
      row.remove();
    }


    wfRegionVO_Custom.setRangeSize(-1);
    Row[] regionRows = wfRegionVO_Custom.getAllRowsInRange();
    // For each region the view objects are loaded first with initViewDetails, since
    // deleteExistingRegionViews expects them to exist; rules go next and the region row last.
    for (Row row: regionRows) {
      Number regionId = 
        (Number)row.getAttribute("RegionId");
      //Now execute all the view objects for each of the regions and remove them one by one.
      initViewDetails(regionId.toString());
      deleteExistingRegionViews(regionId.toString());
      //Delete Region Rules of all the regions
      deleteRegionRules(regionId.toString());
      //Remove regions based on region id
      row.remove();
    }

    wfRegionVO_History.setRangeSize(-1);
    regionRows = wfRegionVO_History.getAllRowsInRange();
    for (Row row: regionRows) {
      Number regionId = 
        (Number)row.getAttribute("RegionId");
      //Now execute all the view objects for each of the regions and remove them one by one.
      initViewDetails(regionId.toString());
      deleteExistingRegionViews(regionId.toString());
      //Delete Region Rules of all the regions
      deleteRegionRules(regionId.toString());
      //Remove regions based on region id
      row.remove();
    }
  }

  /**
   * Returns 0 when implMethod is not overloaded in implClass, using an exact, case-sensitive name
   * match. Otherwise it makes sure WFViewParamsVO_<viewId> exists, recording a new one in
   * DynamicViewObjects, and returns its initQuery result for the view.
   */
  public int handleOverloadedMethods(String viewId, String implClass, String implMethod)
  {
    Class class_1 = null;
    try {
      class_1 = Class.forName(implClass);
    } catch (ClassNotFoundException e) {
      throw new OAException(e.getMessage());
    }
    Method[] methodObj = class_1.getDeclaredMethods();
    String[] methodNames = new String[methodObj.length];
    int methodsCount = 0;
    for (Method m: methodObj) {
      methodNames[methodsCount] = m.getName();
      methodsCount++;
    }
    if (!isMethodOverloaded(implMethod, methodNames))
      return 0;
    String String_1 = "WFViewParamsVO_" + viewId;
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();
    Number view = null;
    try {
      view = new Number(viewId);
    } catch (SQLException e) {
      throw new OAException(e.getMessage());
    }
    WFViewParamsVOImpl paramSQLVO = (WFViewParamsVOImpl)findViewObject(String_1);
    if (paramSQLVO == null) {
      paramSQLVO = (WFViewParamsVOImpl)createParamsVO(this, String_1);
      opAM.add(String_1);
      putTransientValue("DynamicViewObjects", opAM);
    }
    return paramSQLVO.initQuery(view);
  }

  /**
   * Creates or finds the region's views, view-attribute and region-view objects and the view link
   * whose accessor WFViewAttrVO_<regionID> returns a view's attributes, recording new names in the
   * transient lists. The region-view object is queried only when created here. If the first query
   * of the views object finds a SQL view first, its detail is opened, its reorder list stored and
   * its id returned; otherwise null.
   */
  public String initViewDetails(String regionID)
  {
    ArrayList opAM = null;
    ArrayList opAmVL = null;
    int viewNum = 0;
    String selectedViewId = null;
    Number regionId = null;
    try {
      regionId = new Number(regionID);
    } catch (SQLException e) {
      throw new OAException(e.getMessage());
    }

    String vName2 = "WFViewVO_" + regionID;
    String vName = "WFViewAttrVO_" + regionID;
    String vLName = "WFViewToViewAttrVL_" + regionID;
    String vName1 = "WFViewAttrVO_" + regionID;
    String vName3 = "WFRegionViewVO_" + regionID;

    WFRegionViewVOImpl regionviewVO = null;
    WFViewVOImpl viewVO = null;
    WFViewAttrVOImpl viewAttrVO = null;
    ViewLink viewLink = null;
    opAM = (ArrayList)getTransientValue("DynamicViewObjects");
    if (opAM == null)
      opAM = new ArrayList();

    opAmVL = (ArrayList)getTransientValue("DynamicViewLinks");
    if (opAmVL == null)
      opAmVL = new ArrayList();

    viewVO = (WFViewVOImpl)findViewObject(vName2);
    if (viewVO == null) {
      try {
        viewVO = 
            (WFViewVOImpl)createViewObject(vName2, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewVO");
      } catch (NameClashException e) {
        viewVO = (WFViewVOImpl)findViewObject(vName2);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        opAM.add(vName2);
      }
    }

    viewAttrVO = (WFViewAttrVOImpl)findViewObject(vName);
    if (viewAttrVO == null) {
      try {
        viewAttrVO = 
            (WFViewAttrVOImpl)createViewObject(vName, "oracle.apps.fnd.wf.worklist.service.config.server.WFViewAttrVO");
      } catch (NameClashException e) {
        viewAttrVO = (WFViewAttrVOImpl)findViewObject(vName);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      } finally {
        opAM.add(vName);
      }
    }



    regionviewVO = 
        (WFRegionViewVOImpl)findViewObject(vName3);
    if (regionviewVO == null) {
      try {
        regionviewVO = 
            (WFRegionViewVOImpl)createViewObject(vName3, "oracle.apps.fnd.wf.worklist.service.config.server.WFRegionViewVO");
      } catch (NameClashException e) {
        regionviewVO = (WFRegionViewVOImpl)findViewObject(vName3);
      } catch (Exception e) {
      } finally {
        opAM.add(vName3);
      }
      regionviewVO.initQuery(regionId);
    }

    AttributeDef[] attrsDef = 
    { viewVO.findAttributeDef("ViewId") };
    AttributeDef[] attrsDef1 = 
    { viewAttrVO.findAttributeDef("ViewId") };

    viewLink = findViewLink(vLName);
    if (viewLink == null) {
      viewLink = 
          createViewLinkBetweenViewObjects(vLName, vName1, viewVO, attrsDef, 
                                           viewAttrVO, attrsDef1, null);
      opAmVL.add(vLName);
    }

    // Only the first query of the views object opens a detail; later calls return null even when
    // the first view is SQL.
    if (!viewVO.isExecuted()) {
      viewVO.initQuery(regionId);
      OARow firstRow = (OARow)viewVO.first();
      if (firstRow != null) {
        if ("SQL".equals(firstRow.getAttribute("ViewType"))) {
          firstRow.setAttribute("ShowDetail", "Y");
          Number viewId = 
            (Number)firstRow.getAttribute("ViewId");
          handleAttrReorderEvent(viewId.toString(), regionID);
          selectedViewId = viewId.toString();
        }
      }
    }
    
    putTransientValue("DynamicViewObjects", opAM);
    putTransientValue("DynamicViewLinks", opAmVL);
    
    return selectedViewId;
  }

  /**
   * Marks all views of a region for deletion: per view its parameters, linked attribute rows and
   * view row; then each hierarchy having the region on either side, with its parameters; then the
   * region-view mapping rows. WFViewVO_<RegionID> and WFRegionViewVO_<RegionID> must exist, as
   * initViewDetails creates them.
   */
  public void deleteExistingRegionViews(String RegionID)
  {
    Number regionId = null;
    try {
      regionId = new Number(RegionID);
    } catch (SQLException e) {
      throw new OAException(e.getMessage());
    }
    String vName2 = "WFViewVO_" + RegionID;
    String vName = "WFViewAttrVO_" + RegionID;
    String vLName = "WFViewToViewAttrVL_" + RegionID;
    String vName1 = "WFViewAttrVO_" + RegionID;
    String vName3 = "WFRegionViewVO_" + RegionID;
    WFRegionViewVOImpl regionviewVO;
    
    ArrayList opAM = (ArrayList)getTransientValue("DynamicViewObjects");
if (opAM == null)
      opAM = new ArrayList();
    WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(vName2);
    WFViewAttrVOImpl viewAttrVO = 
      (WFViewAttrVOImpl)findViewObject(vName);
    viewVO.setRangeSize(-1);
    
    for (Row firstRow: viewVO.getAllRowsInRange()) {
      Number viewId = (Number)firstRow.getAttribute("ViewId");
      WFViewParamsVOImpl paramsvo = (WFViewParamsVOImpl)findViewObject("WFViewParamsVO_" + viewId);
      // A parameter object created here is queried for the view and recorded, so its rows are
      // loaded before being removed.
      if (paramsvo == null) {
        paramsvo = (WFViewParamsVOImpl)createParamsVO(this, "WFViewParamsVO_" + viewId);
        paramsvo.initQuery(viewId);
        opAM.add("WFViewParamsVO_" + viewId);
        putTransientValue("DynamicViewObjects", opAM);
      }
      paramsvo.setRangeSize(-1);
      Row paramsR[] = paramsvo.getAllRowsInRange();
      for (Row paramRow: paramsR) {
        paramRow.remove();
      }
      RowSet attResultsRS = (RowSet)firstRow.getAttribute(vName1);
      attResultsRS.setRangeSize(-1);
      Row[] resultAttrRows = attResultsRS.getAllRowsInRange();
      for (Row row: resultAttrRows) {
        row.remove();
      }
      
      firstRow.remove();
    }
   
    // remove view hierarchies and their params
    String ViewToHierarchyParamVO_1 = "WFViewLinkParamsVO" + RegionID;
    // The temporary hierarchy objects are named from the region id without underscore, e.g.
    // WFViewLinkVO1001, and are removed once their rows are marked for deletion.
    String ViewToHierarchyVO_1 = "WFViewLinkVO" + RegionID;

    WFViewLinkParamsVOImpl viewHierarchyParamsVO_1;
    WFViewLinkVOImpl viewHierarchyVO_1;

    viewHierarchyParamsVO_1 = 
        (WFViewLinkParamsVOImpl)findViewObject(ViewToHierarchyParamVO_1);
    viewHierarchyVO_1 = 
        (WFViewLinkVOImpl)findViewObject(ViewToHierarchyVO_1);

    if (viewHierarchyParamsVO_1 == null) {
      try {
        viewHierarchyParamsVO_1 = 
            (WFViewLinkParamsVOImpl)createViewObject(ViewToHierarchyParamVO_1, 
                                                     "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkParamsVO");
      } catch (NameClashException e) {
        viewHierarchyParamsVO_1 = 
            (WFViewLinkParamsVOImpl)findViewObject(ViewToHierarchyParamVO_1);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }

    if (viewHierarchyVO_1 == null) {
      try {
        viewHierarchyVO_1 = 
            (WFViewLinkVOImpl)createViewObject(ViewToHierarchyVO_1, 
                                               "oracle.apps.fnd.wf.worklist.service.config.server.WFViewLinkVO");
      } catch (NameClashException e) {
        viewHierarchyVO_1 = 
            (WFViewLinkVOImpl)findViewObject(ViewToHierarchyVO_1);
      } catch (Exception e) {
        throw new OAException(e.getMessage());
      }
    }
    // The first pass queries hierarchies by the region in the first argument position and the
    // second pass by the second position, so links on both sides of the region are removed along
    // with their parameter rows.
    viewHierarchyVO_1.initQuery(regionId,null,null);
    viewHierarchyVO_1.setRangeSize(-1);

    Row[] viewHierarchyRows = viewHierarchyVO_1.getAllRowsInRange();
    for(int i=0;i<viewHierarchyRows.length;i++){
    Number hierachyId = 
      (Number)viewHierarchyRows[i].getAttribute("HierarchyId");
    viewHierarchyParamsVO_1.initQuery(hierachyId);
    viewHierarchyParamsVO_1.setRangeSize(-1);
    Row[] hpvoRows=viewHierarchyParamsVO_1.getAllRowsInRange();
    for(Row a2:hpvoRows)
      a2.remove();
    viewHierarchyRows[i].remove();
    }
    
    viewHierarchyVO_1.initQuery(null,regionId,null);
    viewHierarchyVO_1.setRangeSize(-1);

    Row[] viewHierarchyRows2 = viewHierarchyVO_1.getAllRowsInRange();
    for(int i=0;i<viewHierarchyRows2.length;i++){
    Number hierachyId = 
      (Number)viewHierarchyRows2[i].getAttribute("HierarchyId");
    viewHierarchyParamsVO_1.initQuery(hierachyId);
    viewHierarchyParamsVO_1.setRangeSize(-1);
    Row[] hpvoRows=viewHierarchyParamsVO_1.getAllRowsInRange();
    for(Row a2:hpvoRows)
      a2.remove();
    viewHierarchyRows2[i].remove();
    }

    viewHierarchyParamsVO_1.remove();
    viewHierarchyVO_1.remove();
    
    
    
    regionviewVO = 
        (WFRegionViewVOImpl)findViewObject(vName3);
   
    regionviewVO.setRangeSize(-1);
  
    Row[] regionviewRows = regionviewVO.getAllRowsInRange();
    for (Row row: regionviewRows) {
      row.remove();
    }

  
  }
  
  

  /**
   * Removes every rule and rule mapping of the region after initRegionRules makes sure both
   * objects exist and are loaded, then hides the Configure Rules region.
   */
  public void deleteRegionRules(String RegionId)
  {
    initRegionRules(RegionId);
    WFRuleVOImpl wfRuleVO = 
      (WFRuleVOImpl)findViewObject("WFRuleVO_" + RegionId);
    wfRuleVO.setRangeSize(-1);
    Row[] rules = wfRuleVO.getAllRowsInRange();
    for (Row row: rules) {
      row.remove();
    }

    WFRegionRulesVOImpl wfRegionRulesVO = 
      (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO_" + 
                                          RegionId);
    wfRegionRulesVO.setRangeSize(-1);
    rules = wfRegionRulesVO.getAllRowsInRange();
    for (Row row: rules) {
      row.remove();
    }
    OAViewObject configpvo_Rule = 
      (OAViewObject)(getWFConfigPVO_Rule());
    OARow configRow = (OARow)configpvo_Rule.first();
    if (configRow != null)
      configRow.setAttribute("RenderConfigParam", false);
  }

  /**
   * Returns the SqlText of the region's first view, or an empty string when it has none. The id
   * must be numeric and WFViewVO_<regionId> must exist.
   */
  public String getSQLText(String regionId)
  {
    Number region = null;
    String sql = "";
    try {
      region = new Number(regionId);
    } catch (SQLException e) {

      throw new OAException(e.getMessage());
    }
    WFViewVOImpl wfViewVO = (WFViewVOImpl)findViewObject("WFViewVO_" + regionId);
    OARow firstView = (OARow)wfViewVO.first();
    if (firstView != null) {
      sql = (String)firstView.getAttribute("SqlText");
    }
    return sql;
  }

  public void initWLImplClassVO(String amClass_2, 
                                String implVName_3)
  {
    // Rebuilds WLImplClassVO1 with two choices in order: the VO implementation class typed VO,
    // then the AM implementation class typed AM.
    OAViewObjectImpl implClassVO = getWLImplClassVO1();
    implClassVO.clearCache();
    implClassVO.setMaxFetchSize(0);
    Row r = implClassVO.createRow();
    r.setAttribute("ImplClassName", implVName_3);
    r.setAttribute("ImplClassType", "VO");
    implClassVO.insertRow(r);
    r = implClassVO.createRow();
    r.setAttribute("ImplClassName", amClass_2);
    r.setAttribute("ImplClassType", "AM");
    implClassVO.insertRow(r);

  }

  /**
   * Reloads the method poplist for the class chosen on the referenced row; a reference that finds
   * no row is ignored.
   */
  public void handleClassEvent(String rowReference)
  {
    OARow objClassRow = (OARow)findRowByRef(rowReference);
    if (objClassRow != null) {
      String implClass = 
        (String)objClassRow.getAttribute("ImplClass");
      initWLImplMethodsVO(implClass);
    }


  }

  public void removeTransactionVariables()
  {
    removeValue("RegionID");
    removeValue("RegionType");
    removeValue("RegionKey");
    removeValue("ViewId");
    removeValue("ViewType");
    removeValue("ImplClass");
    removeValue("ImplMethod");
    removeValue("BindCount");
    // Clearing the configuration view object drops its row, so initConfigPVO creates a new one
    // with the flag false on its next call.
    OAViewObject configpvo1 = (OAViewObject)(getWFConfigPVO1());
    configpvo1.clearCache();
  }

  public void getViewIds()
  {
    // Stores the ids of the current region's views, as strings in range order, under the transient
    // transaction key ViewIdArray; WFViewVO_<regionId> must exist for the RegionID value.
    String regionId = 
      (String)getOADBTransaction().getValue("RegionID");

    WFViewVOImpl viewVO = 
      (WFViewVOImpl)findViewObject("WFViewVO_" + regionId);

    viewVO.setRangeSize(-1);
    Row[] viewRows = viewVO.getAllRowsInRange();
    String[] viewIds = new String[viewRows.length];
    for (int i = 0; i < viewRows.length; i++) {
      viewIds[i] = 
          ((Number)viewRows[i].getAttribute("ViewId")).toString();
    }
    getOADBTransaction().putTransientValue("ViewIdArray", 
                                           viewIds);
  }

  public void removeDynamicBC4JObjects()
  {
    // Removes the runtime objects listed in DynamicViewLinks and DynamicViewObjects, links first
    // and then view objects; names whose objects are already gone are skipped, and the lists
    // themselves are left in place.
    ViewLink vl = null;
    ArrayList DynamicViewObjects = 
      (ArrayList)getTransientValue("DynamicViewObjects");
    ArrayList DynamicViewLinks = 
      (ArrayList)getTransientValue("DynamicViewLinks");
    if (DynamicViewLinks != null) {
      for (int i = 0; i < DynamicViewLinks.size(); i++) {
        vl = 
            findViewLink((String)DynamicViewLinks.get(i));
        if (vl != null)
          vl.remove();
      }
    }

    if (DynamicViewObjects != null) {
      OAViewObject vo = null;
      for (int i = 0; i < DynamicViewObjects.size(); i++) {
        vo = 
            (OAViewObject)findViewObject((String)DynamicViewObjects.get(i));
        if (vo != null)
          vo.remove();
      }
    }
  }
  
   public void commitConfiguration() {
   // Commits the whole transaction, posting every row inserted, changed or removed by the methods
   // above.
   getOADBTransaction().commit();
  }
  
   public void initRuleOperator()
   {
     // Rule operators, and attribute types below, use the same once-only lookup loading as the
     // other poplists.
     OAViewObject ruleOperatorVO =(OAViewObject)getFNDLookupsVO_Operator();
     if (!ruleOperatorVO.isExecuted()) {
       ruleOperatorVO.setWhereClause(null);
       ruleOperatorVO.setWhereClauseParam(0, "WF_WL_RULE_OPERATOR");
       ruleOperatorVO.executeQuery();
     }
   }
   
  public void initAttrType() {
    OAViewObject attrTypeVO = getFNDLookupsVO_AssocType();
    if (!attrTypeVO.isExecuted()) {
      attrTypeVO.setWhereClause(null);
      attrTypeVO.setWhereClauseParam(0, "WF_WL_ATTRIBUTE_TYPE");
      attrTypeVO.executeQuery();
    }
  }
  
    public void initRegionsVO()
    {
      // Fills WLRegionVO1 with the custom regions that can be chosen as a source for the current
      // region: regions with no content type, with content type Header or History in any case, and
      // the current region itself are left out. RegionID must be numeric.
      OADBTransaction tx = getOADBTransaction();
      String messageType =  (String)tx.getValue("MessageType");
      String messageName = (String)tx.getValue("MessageName");
      String regionIdStr = (String)tx.getValue("RegionID");
      Number regionID = null;
      try{
        regionID = new Number(regionIdStr);
      }catch(Exception e){
        throw new OAException(e.getMessage());
      }
      WFRegionVOImpl wfRegionVO_Custom = getWFRegionVO_Custom();
      if (!wfRegionVO_Custom.isExecuted())
        wfRegionVO_Custom.initQuery(messageType, messageName);
      Row[] regionRows = null;
      wfRegionVO_Custom.setRangeSize(-1);
      try{
        regionRows = wfRegionVO_Custom.getAllRowsInRange();
      }catch(Exception e){
        throw new OAException(e.getMessage());
      }
      OAViewObjectImpl wLRegionVO_1 = getWLRegionVO1();
      String contentType=null;
      wLRegionVO_1.clearCache();
      wLRegionVO_1.setMaxFetchSize(0);
      Row r;
      for(Row row:regionRows){
        Number currentRegionId = (Number)row.getAttribute("RegionId");
        contentType = (String) row.getAttribute("ContentType");
        // Example: for regions with content types HEADER, DETAILS and DETAILS where the first
        // DETAILS one is current, only the second DETAILS region is listed.
        if(contentType==null || contentType.equalsIgnoreCase("Header") || contentType.equalsIgnoreCase("History") || currentRegionId.equals(regionID))
          continue;
        r=wLRegionVO_1.createRow();
        r.setAttribute("RegionTitle", (String)row.getAttribute("Title"));
        r.setAttribute("RegionId", currentRegionId);
        wLRegionVO_1.insertRow(r);
      }
      
    }
  
   public Number getRegionId(String regionKey) 
   {
     // Returns the id of the first loaded custom region whose RegionKey equals regionKey ignoring
     // case, or null when none does; no query is run.
     WFRegionVOImpl regionVO = getWFRegionVO_Custom();
     Row[] regionRows = null;
     Number regionid = null;
     regionVO.setRangeSize(-1);
     try{
      regionRows = regionVO.getAllRowsInRange();
     } catch(Exception e){
      throw new OAException(e.getMessage());
     }
     for(Row r:regionRows){
      String key = (String)r.getAttribute("RegionKey");
       if(key.equalsIgnoreCase(regionKey)){
        regionid = (Number)r.getAttribute("RegionId");
         break;
       }
     }
     return regionid;
  }
   public Number getViewId(String viewKey,Number regionId) 
   {
     // Returns the id of the first view of regionId whose ViewKey equals viewKey ignoring case, or
     // null. WFViewVO_<regionId> is created when not found and queried only once; its name is not
     // added to DynamicViewObjects here.
     String ViewVOName = "WFViewVO_"+regionId;
     WFViewVOImpl viewVO = (WFViewVOImpl)findViewObject(ViewVOName);
       if (viewVO == null) {
           try {
               viewVO = (WFViewVOImpl)createViewObject(ViewVOName,
                                                       "oracle.apps.fnd.wf.worklist.service.config.server.WFViewVO");
           } catch (NameClashException e) {
               viewVO = (WFViewVOImpl)findViewObject(ViewVOName);
           } catch (Exception e) {
               throw new OAException(e.getMessage());
           }
       }
      if (!viewVO.isExecuted()) {
          viewVO.initQuery(regionId);
       }
      viewVO.setMaxFetchSize(-1);
      Row[] viewRows = viewVO.getAllRowsInRange();
       Number viewid = null;
      for(Row r:viewRows){
     String key = (String)r.getAttribute("ViewKey");
      if(key.equalsIgnoreCase(viewKey)){
          viewid = (Number)r.getAttribute("ViewId");
            break;
        }
      }
      return viewid;
   }
  /**
   * Container's getter for WLRNParserAM1
   */
  public ApplicationModuleImpl getWLRNParserAM1()
  {
    // Parent module under which parsed application modules are found by their last name segment
    // plus 1.
    return (ApplicationModuleImpl)findApplicationModule("WLRNParserAM1");
  }

  /**
   * Container's getter for WFConfigResultVO1
   */
  public WFConfigResultVOImpl getWFConfigResultVO1()
  {
    return (WFConfigResultVOImpl)findViewObject("WFConfigResultVO1");
  }

  /**
   * Container's getter for WFMessagesVO2
   */
  public WFMessagesVOImpl getWFMessagesVO2()
  {
    return (WFMessagesVOImpl)findViewObject("WFMessagesVO2");
  }

  /**
   * Container's getter for WFLookupTypesVO1
   */
  public WFLookupTypesVOImpl getWFLookupTypesVO1()
  {
    return (WFLookupTypesVOImpl)findViewObject("WFLookupTypesVO1");
  }

  /**
   * Container's getter for WFResultAttrVO1
   */
  public WFResultAttrVOImpl getWFResultAttrVO1()
  {
    return (WFResultAttrVOImpl)findViewObject("WFResultAttrVO1");
  }

  /**
   * Container's getter for WFMsgAttrVO1
   */
  public WFMsgAttrVOImpl getWFMsgAttrVO1()
  {
    return (WFMsgAttrVOImpl)findViewObject("WFMsgAttrVO1");
  }

  /**
   * Container's getter for WFMsgAttrVO_Result
   */
  public WFMsgAttrVOImpl getWFMsgAttrVO_Result()
  {
    return (WFMsgAttrVOImpl)findViewObject("WFMsgAttrVO_Result");
  }

  /**
   * Container's getter for WFRegionVO1
   */
  public WFRegionVOImpl getWFRegionVO1()
  {
    return (WFRegionVOImpl)findViewObject("WFRegionVO1");
  }

  /**
   * Container's getter for WFRegionViewVO1
   */
  public WFRegionViewVOImpl getWFRegionViewVO1()
  {
    return (WFRegionViewVOImpl)findViewObject("WFRegionViewVO1");
  }

  /**
   * Container's getter for WFViewVO1
   */
  public WFViewVOImpl getWFViewVO1()
  {
    return (WFViewVOImpl)findViewObject("WFViewVO1");
  }

  /**
   * Container's getter for WFRegionVO_Custom
   */
  public WFRegionVOImpl getWFRegionVO_Custom()
  {
    // Holds the custom regions of the current message, the rows that getRegionIds, getRegionId,
    // populateRegionData and deleteCompleteConfiguration iterate over.
    return (WFRegionVOImpl)findViewObject("WFRegionVO_Custom");
  }

  /**
   * Container's getter for FNDLookupsVO1
   */
  public OAViewObjectImpl getFNDLookupsVO1()
  {
    return (OAViewObjectImpl)findViewObject("FNDLookupsVO1");
  }

  /**
   * Container's getter for WFRegionRulesVO1
   */
  public WFRegionRulesVOImpl getWFRegionRulesVO1()
  {
    return (WFRegionRulesVOImpl)findViewObject("WFRegionRulesVO1");
  }

  /**
   * Container's getter for WFRuleVO1
   */
  public WFRuleVOImpl getWFRuleVO1()
  {
    return (WFRuleVOImpl)findViewObject("WFRuleVO1");
  }

  /**
   * Container's getter for WLAMVOLeadingVO1
   */
  public OAViewObjectImpl getWLAMVOLeadingVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLAMVOLeadingVO1");
  }

  /**
   * Container's getter for WLAMVOTrailingVO1
   */
  public WLAMVOTrailingVOImpl getWLAMVOTrailingVO1()
  {
    return (WLAMVOTrailingVOImpl)findViewObject("WLAMVOTrailingVO1");
  }

  /**
   * Container's getter for WLImplClassVO1
   */
  public OAViewObjectImpl getWLImplClassVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLImplClassVO1");
  }

  /**
   * Container's getter for WLImplMethodVO1
   */
  public OAViewObjectImpl getWLImplMethodVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLImplMethodVO1");
  }

  /**
   * 
   * Example exportable client method
   */
  public void sampleWorklistConfigAMImplExportable()
  {
  }

  /**
   * 
   * Example exportable client method
   */
  public void sampleWorklistConfigAMImplExportable2(String value)
  {
  }

  /**
   * Container's getter for WFViewParamsVO1
   */
  public WFViewParamsVOImpl getWFViewParamsVO1()
  {
    return (WFViewParamsVOImpl)findViewObject("WFViewParamsVO1");
  }

  /**
   * Container's getter for WLParamsAttrVO1
   */
  public WLParamsAttrVOImpl getWLParamsAttrVO1()
  {
    return (WLParamsAttrVOImpl)findViewObject("WLParamsAttrVO1");
  }

  /**
   * Container's getter for WFMsgAttrVO_Review
   */
  public WFMsgAttrVOImpl getWFMsgAttrVO_Review()
  {
    return (WFMsgAttrVOImpl)findViewObject("WFMsgAttrVO_Review");
  }

  /**
   * Container's getter for WFMsgAttrReviewVO1
   */
  public OAViewObjectImpl getWFMsgAttrReviewVO1()
  {
    return (OAViewObjectImpl)findViewObject("WFMsgAttrReviewVO1");
  }

  /**
   * Container's getter for WFReviewViewParamsVO1
   */
  public OAViewObjectImpl getWFReviewViewParamsVO1()
  {
    return (OAViewObjectImpl)findViewObject("WFReviewViewParamsVO1");
  }

  /**
   * Container's getter for WFConfigPVO_Rule
   */
  public OAViewObjectImpl getWFConfigPVO_Rule()
  {
    return (OAViewObjectImpl)findViewObject("WFConfigPVO_Rule");
  }

  /**
   * Container's getter for WFRegionVO_History
   */
  public WFRegionVOImpl getWFRegionVO_History()
  {
    // Holds the message's history regions, queried by initHistoryRegion and extended by
    // createHistoryRegion.
    return (WFRegionVOImpl)findViewObject("WFRegionVO_History");
  }

  /**
   * Container's getter for WFMsgAttrVO_History
   */
  public WFMsgAttrVOImpl getWFMsgAttrVO_History()
  {
    return (WFMsgAttrVOImpl)findViewObject("WFMsgAttrVO_History");
  }

  /**
   * Container's getter for FNDLookupsVO_RuleType
   */
  public OAViewObjectImpl getFNDLookupsVO_RuleType()
  {
    return (OAViewObjectImpl)findViewObject("FNDLookupsVO_RuleType");
  }

  /**
   * Container's getter for WFMsgAttrVO_Rule
   */
  public WFMsgAttrVOImpl getWFMsgAttrVO_Rule()
  {
    return (WFMsgAttrVOImpl)findViewObject("WFMsgAttrVO_Rule");
  }

  /**
   * Container's getter for WLAMVOLeadingVO_Reorder
   */
  public OAViewObjectImpl getWLAMVOLeadingVO_Reorder()
  {
    return (OAViewObjectImpl)findViewObject("WLAMVOLeadingVO_Reorder");
  }

  /**
   * Container's getter for WLSampleNotificationsVO1
   */
  public OAViewObjectImpl getWLSampleNotificationsVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLSampleNotificationsVO1");
  }

  /**
   * Container's getter for WFSampleNotifDetailsVO1
   */
  public OAViewObjectImpl getWFSampleNotifDetailsVO1()
  {
    return (OAViewObjectImpl)findViewObject("WFSampleNotifDetailsVO1");
  }
  
  /**
   * Container's getter for WFListGrantVO1
   */
  public WFListGrantVOImpl getWFListGrantVO1()
  {
    // Grant rows used by GrantList and deleteList.
    return (WFListGrantVOImpl)findViewObject("WFListGrantVO1");
  }

  /**
   * Container's getter for WFListAssignVO1
   */
  public OAViewObjectImpl getWFListAssignVO1()
  {
    return (OAViewObjectImpl)findViewObject("WFListAssignVO1");
  }
  
  
 /**
   * Container's getter for FNDLookupsVOStatusTypesVO
   */
  public OAViewObjectImpl getFNDLookupsVOStatusTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("FNDLookupsVOStatusTypesVO");
  }

   /**
   * Container's getter for WLVOInstanceVO1
   */
  public OAViewObjectImpl getWLVOInstanceVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLVOInstanceVO1");
  }

  /**
   * Container's getter for WFViewAttrVO1
   */
  public WFViewAttrVOImpl getWFViewAttrVO1()
  {
    return (WFViewAttrVOImpl)findViewObject("WFViewAttrVO1");
  }

    /**
   * Container's getter for FNDLookupsVO_ContentType
   */
  public OAViewObjectImpl getFNDLookupsVO_ContentType()
  {
    return (OAViewObjectImpl)findViewObject("FNDLookupsVO_ContentType");
  }

    
    /**
     * Container's getter for WLRegionVO1
     */
    public OAViewObjectImpl getWLRegionVO1()
    {
      return (OAViewObjectImpl)findViewObject("WLRegionVO1");
    }

      /**
   * Container's getter for WFViewParamsVO2
   */
  public WFViewParamsVOImpl getWFViewParamsVO2()
  {
    return (WFViewParamsVOImpl)findViewObject("WFViewParamsVO2");
  }

    
    /**
     * Container's getter for WLParamsVO1
     */
    public OAViewObjectImpl getWLParamsVO1()
    {
      return (OAViewObjectImpl)findViewObject("WLParamsVO1");
  }

   /**
     * Container's getter for FNDLookupsVO_AssocType
     */
    public OAViewObjectImpl getFNDLookupsVO_AssocType()
    {
      return (OAViewObjectImpl)findViewObject("FNDLookupsVO_AssocType");
    }

/**
 * Container's getter for FNDLookupsVO_Operator
 */
public OAViewObjectImpl getFNDLookupsVO_Operator()
{
  return (OAViewObjectImpl)findViewObject("FNDLookupsVO_Operator");
}

/**
 * Container's getter for FNDLookupsVO_CustomizationType
 */
public OAViewObjectImpl getFNDLookupsVO_CustomizationType()
{
  return (OAViewObjectImpl)findViewObject("FNDLookupsVO_CustomizationType");
}

/**
 * Container's getter for FNDLookupsVO_CustomizationType1
 */
public OAViewObjectImpl getFNDLookupsVO_CustomizationType1()
{
  return (OAViewObjectImpl)findViewObject("FNDLookupsVO_CustomizationType1");
}

/**
 * Container's getter for FNDLookupsVO_CustomizationType2
 */
public OAViewObjectImpl getFNDLookupsVO_CustomizationType2()
{
  return (OAViewObjectImpl)findViewObject("FNDLookupsVO_CustomizationType2");
}

/*
 * Container's getter for FNDLookupsVO_StatusType
 */
public OAViewObjectImpl getFNDLookupsVO_StatusType()
{
  return (OAViewObjectImpl)findViewObject("FNDLookupsVO_StatusType");
}

/**
 * Container's getter for FNDLookupsVO_RenderType
 */
public OAViewObjectImpl getFNDLookupsVO_RenderType()
{
    return (OAViewObjectImpl) findViewObject("FNDLookupsVO_RenderType");
  
}

 /*
  * Container's getter for WLParamsVO2
  */
 public OAViewObjectImpl getWLParamsVO2()
 {
   return (OAViewObjectImpl) findViewObject("WLParamsVO2");
 }

 /*
  * Container's getter for WLViewVO1
  */
 public OAViewObjectImpl getWLViewVO1()
 {
 // Transient list of a source region's views that initViews fills.
 return (OAViewObjectImpl) findViewObject("WLViewVO1");
 }
 
  
}
