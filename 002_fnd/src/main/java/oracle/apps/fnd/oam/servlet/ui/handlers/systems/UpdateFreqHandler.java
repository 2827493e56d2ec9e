/*
 * Drives a UIX page for editing user-recommended run frequencies of critical activities. Data
 * providers supply the table rows, any validation messages and a formatted header, and
 * doUpdateFreq handles the submit. On submit, request parameters are merged into a cached form
 * buffer, each row's frequency is validated, all frequencies are written to the database and the
 * caches are cleared. Methods share a container hashtable whose "key" entry prefixes two cached
 * objects: the activity list (key+"BOB_KEY") and the form buffer (key+FORM_BUFFER_KEY). The submit
 * steps must run in that order, because submitting reads the cached list and clearing removes it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivityList;
import oracle.apps.fnd.oam.bobj.systems.RepeatInterval;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

public class UpdateFreqHandler extends OAMHandler 
{
  public static final String RCS_ID="$Header: UpdateFreqHandler.java 120.0 2005/05/07 10:03:52 appldev noship $";
  private static boolean DEBUG = true;
  public static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.systems.UpdateFreqHandler";
  public static final String pgNm="oam.updtFreq";
  /**
   * Prefix of a row's form parameter name, for example row 3's frequency arrives as
   * "TBL:userrecofreq:3".
   */
  private static final String UIX_TABLE = "TBL";
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT = 6;
  private static final String FORM_BUFFER_KEY = "FORM_BUFFER_KEY";
  /**
   * Set by doUpdateFreq when validation fails, and read then removed by getErrorData, so an error
   * message shows for one render only.
   */
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  /**
   * Session flag that makes getBObj reload the list from the database; getBObj removes it as soon
   * as it reads it.
   */
  public static final String REFRESH_DATA_KEY = clNm+"REFRESH_DATA_KEY";

  public static final String PROGRAM_NAME = "progname";
  public static final String PROGRAM_APP = "progapp";
  public static final String PROGRAM_TYPE = "progtype";
  public static final String ORA_RECO_FREQ = "orarecofreq";
  public static final String USER_RECO_FREQ = "userrecofreq";
 
  public static final String PROGRAM_APP_ID = "progappid";
  public static final String PROGRAM_ID = "progid";
  /**
   * Row i's error code is this prefix plus i, for example "user_reco_freq_err_code_2".
   * validateData and getMappedList build it the same way so a message attaches to its row.
   */
  public static final String USER_RECO_FREQ_ERR_CODE = "user_reco_freq_err_code_";

  /**
   * Handles the update submit: an invalid form returns the same page with errors, and a valid one
   * saves, clears the caches and shows an information page.
   */
  public static EventResult doUpdateFreq(BajaContext pContext, Page pPage, PageEvent pPageEvent) throws Throwable
  {

    // A non-null result means the event is disabled, and that result is returned at once.
    EventResult lEventResult = doDisableEvent(pContext, pPage, pPageEvent, "OAMD_UPDATE_FREQ");
    if (lEventResult != null) { return lEventResult; }

    Locale lLocale = pContext.getLocaleContext().getLocale();
    ResourceBundle lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lLocale);

    try
    {
    try 
    { 

    	//Get the form submitted
        Hashtable lFormData = maintainFormState(pContext, pPage, pPageEvent);
        //Validate the form
        MessageData lErrorData = new MessageData();
        // On failure the buffered input stays cached, so the re-rendered table shows what the user
        // typed rather than the stored values.
        if (!validateData(pContext, pPage, lFormData, lErrorData, lRB))
        {
          String lErrMsg = lRB.getString("OAMD_UPDATE_FREQ_VAL_ERR");
          Hashtable lTable = getContainer(pContext, pPage);
          lTable.put(VAL_ERR_KEY, lErrMsg);
          lTable.put(VAL_ERR_DATA_KEY, lErrorData);
          return new EventResult(pPage);
        }


        // Must come before clearCachedObjects, since it reads the cached list and the form buffer
        // that clearing removes.
        submitUpdatedFreq(pContext, pPage, lFormData);
        clearCachedObjects(pContext, pPage);
        // Flags the critical activity page under its own session key so it refreshes when next
        // viewed.
        setSessionObject(pContext, "SM_KEY_CA_REFRESHoracle.apps.fnd.oam.servlet.ui.handlers.systems.CriticalActivityHandler", Boolean.TRUE);

        String lErrMsg = lRB.getString("OAMD_FREQ_UPDATE_SUCCESS_MSG");
        ArrayMap lReplacements = new ArrayMap();
        // Passed to the information page as its "event" replacement.
        lReplacements.put("event", "gotToPreviousPage");
        return createInformationPage(pContext, pPage, lErrMsg, lReplacements);

    }
    catch (Exception e) 
    {
      Logger.println(e, 3);
      // Any Exception from the steps above becomes an error page carrying the exception's message.
      return createErrorPage(pContext, e.getMessage());
    }
    }
    catch (Throwable t)
    {
      // Here lEventResult is always null, since a non-null value already returned at the top.
      return lEventResult;
    }

  }

  /**
   * Supplies the table as one block: cursor 0 and block size equal to the list size, so every
   * activity shows on a single page.
   */
  public static DataObject getDataTable(RenderingContext pRC, String pKey, String pName)
  {
 	String clsMsg = oamLogCntx(clNm,"getDataTable",pRC);
 	Logger.println(clsMsg, "In", 1);

 	Exception lErr = null;
        String lErrMsg = null;
        TableData lTableData = null;
        DataObject lResult = null;
 	CriticalActivityList lBObj = null;
        List lList = null;
 	BajaContext lBC = BajaRenderingContext.getBajaContext(pRC);
 	Page lPage = BajaRenderingContext.getPage(pRC);
    	lPage   = PageUtil.getDecodedPage(lBC, lPage);

 	try
 	{
 		Hashtable lTable = getContainer(lBC);
        	lBObj = getBObj(lBC,lPage);

	        int cursor = 0;
		// Fetches every element, from 0 up to the list size.
		lList  = lBObj.getList(cursor,lBObj.size());
		DataObject[] lMapped = getMappedList(lBObj, lList, lBC, lPage);
		// Init the TableData object
		lTableData = new TableData(lMapped, cursor, lBObj.size());
		lTableData.setBlockSize(lBObj.size());

 	}
 	catch(Exception e)
 	{
 		Logger.println(e, 3);
		lErr = e;
 	}
        // After an exception lTableData is null and lErr carries it; lErrMsg and lResult are still
        // null at this point.
        DictionaryData lDD =  getTableDataMap(lErr, lErrMsg, lTableData, lResult);
        lDD.put("updateTime",getLastUpdateTime(lBC));
 	Logger.println(clsMsg, "Out", 1);
 	return lDD;
  }

  /**
   * Always returns a MessageData under VAL_ERR_DATA_KEY, which is empty when there is no error.
   * "node" is set to "errNode" only when a message was stored.
   */
  public static DataObject getErrorData(RenderingContext pRC, String pKey, String pName)
  {
	BajaContext lBC = BajaRenderingContext.getBajaContext(pRC);
 	Page lPage = BajaRenderingContext.getPage(pRC);
	Hashtable lTable = getContainer(lBC,lPage);
 	String lErrMsg = (String)lTable.get(VAL_ERR_KEY);
 	DictionaryData lDD = new DictionaryData();
 	MessageData lErrorData = new MessageData();

 	if (lErrMsg != null)
 	{
	   if (DEBUG == true) { Logger.systemOutPrintln("Found val err string"); }
	   lErrorData = (MessageData)lTable.get(VAL_ERR_DATA_KEY);
   	   lDD.put("node", "errNode");
   	   lDD.put(VAL_ERR_KEY, lErrMsg);
	}
 	else { Logger.println("Did not find validation error",1); }

 	// Removing both entries means a refresh after a failed submit no longer shows the errors.
 	lTable.remove(VAL_ERR_KEY);
 	lTable.remove(VAL_ERR_DATA_KEY);
 	lDD.put(VAL_ERR_DATA_KEY, lErrorData);

  	return lDD;

  }

  /**
   * Formats the resource header with the page's "target" property as argument {0}.
   */
  public static DataObject getPageHeader(RenderingContext pRC, String pKey, String pName)
  {
 	BajaContext lBC = BajaRenderingContext.getBajaContext(pRC);
 	Page lPage = BajaRenderingContext.getPage(pRC);
    	lPage   = PageUtil.getDecodedPage(lBC, lPage);

        Locale lLocale = lBC.getLocaleContext().getLocale();
        ResourceBundle lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lLocale);

        String lRawHeader = lRB.getString("OAMD_FREQ_UPDATE_HEADER");
        String lTarget = lPage.getProperty("target");        

        DictionaryData lDD = new DictionaryData();

	Object[] lParams = new Object[1];
        lParams[0] = lTarget;
        MessageFormat lMF = new MessageFormat(lRawHeader);
 	String lFormattedHeader = lMF.format(lParams);
   	lDD.put("header", lFormattedHeader);

        return lDD;

  }


  /**
   * Builds one DictionaryData per activity for the table. The user frequency is the stored value,
   * or blank when it is 0 or less, unless the form buffer holds non-empty input for that row
   * index. For example, stored 0 with buffered "7" shows "7", and stored 5 with buffered "" shows
   * "5".
   */
  private static DataObject[] getMappedList(CriticalActivityList pCriticalActivityList, List pList, BajaContext pBC, Page pPage)
  {
 	String clsMsg="oracle.apps.fnd.oam.servlet.ui.handlers.systems.UpdateFreqHandler.getMappedList";

	Locale lLocale = pBC.getLocaleContext().getLocale();
   	ResourceBundle  lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lLocale);

 	Logger.println("In:" + clsMsg,0);

        int lSize = pList.size();
 	DataObject[] lResult = new DataObject[lSize];

 	Hashtable lNameValTable = null;
 	// If the buffer can't be obtained, rows simply show stored values.
 	try { lNameValTable = getNameValueTable(pBC, pPage); } catch (Exception e) { //Swallow Exception 
										   }

 	for (int i = 0; i < lSize ; ++i)
        {
            CriticalActivity lElem = (CriticalActivity)pList.get(i);
            ArrayMap lMap = new ArrayMap(MAP_COUNT);
  
  	    // get the attribute name value pair
            lMap.put(PROGRAM_NAME, lElem.getProgDisplayName());
	    lMap.put(PROGRAM_APP, lElem.getAppShortName() );
  	    lMap.put(PROGRAM_TYPE, lElem.getProgTypeDispName());
 	    lMap.put(ORA_RECO_FREQ, CriticalActivityHandler.getFrequencyLabel(lRB, lElem.getOraRecoFreq()) );

 	    RepeatInterval lRI = null;
 	    lRI = lElem.getUserRecoFreq();

	    // A stored frequency of 0 or less, such as the -1 submitUpdatedFreq writes for an empty
	    // field, is shown as empty.
	    String lFreq = lRI.getFrequency() <= 0 ? null : String.valueOf((lRI.getFrequency()));
 	    String lUserFreqOverRide = null;

	    if (lNameValTable != null)
	    { 
		lUserFreqOverRide = (String)lNameValTable.get(UIX_TABLE + ":" + USER_RECO_FREQ + ':' + String.valueOf(i));

		if (!JavaUtil.isNullOrEmpty(lUserFreqOverRide)) 
		{ 
		  lFreq = lUserFreqOverRide; 
		}
            }

	    lMap.put(USER_RECO_FREQ, lFreq);          

 	    ArrayMap lKeyMap = new ArrayMap();
	    lKeyMap.put(PROGRAM_APP_ID,String.valueOf(lElem.getAppID()));
 	    lKeyMap.put(PROGRAM_ID,String.valueOf(lElem.getProgID()));

	    // The row key encodes the application id and program id.
	    lMap.put("key", toStringForRowKey(pBC,lKeyMap));
 	    lMap.put(USER_RECO_FREQ_ERR_CODE, USER_RECO_FREQ_ERR_CODE + String.valueOf(i));
	    lResult[i] = new DictionaryData(lMap);  
 	}

        // Empties the buffer after one render, so stale input does not return on a later view.
        if (lNameValTable != null) { lNameValTable.clear(); }

 	Logger.println("Out:" + clsMsg,0);
 	return lResult;
  }

/**
 * Returns the cached activity list. It reloads from the database when the list is absent, when the
 * page was reloaded, or when the session refresh flag is set, and then re-caches it with a 600000L
 * lifetime argument. The refresh flag is consumed whether or not a reload happens.
 */
private static CriticalActivityList getBObj(BajaContext pBC, Page pPage) throws Exception
{
	String clsMsg = oamLogCntx(clNm,"getBObj",pBC);
	Logger.println(clsMsg, "In", 1);
 	String lPath=PageUtil.getDecodedPageProperty(pBC,pPage,"target");
 	CriticalActivityList lBObj = null;
 	String key = (String)getContainer(pBC).get("key");

 	key = append(key, "BOB_KEY");
 	lBObj = (CriticalActivityList)getCachedObject(pBC, key);

        //clear the refresh flag, if set. assign local variable with flag data.
        Boolean lRefreshData = (Boolean)getSessionObject(pBC, REFRESH_DATA_KEY);

        if (lRefreshData != null )
        {
          removeSessionObject(pBC, REFRESH_DATA_KEY);
        }
        else { lRefreshData = Boolean.FALSE; }

	if (lBObj == null || isPageReloaded(pBC) || (lRefreshData.booleanValue() == true))
 	{
 		// An existing list object is refilled rather than replaced.
 		if (lBObj==null) { lBObj=new CriticalActivityList(lPath); }
       	 	Connection con = getAppsDatabaseConnection(pBC, lPath);
		lBObj.retrieveCriticalActivitiesSummaryList(con, getWhereCondition());
	        setLastUpdateTime(pBC);
	 	returnAppsDatabaseConnection(pBC, con);

 		setCachedObject(pBC, key, lBObj, 600000L);
 	}

	Logger.println(clsMsg, "Out", 1);
 	return lBObj;
}

/**
 * Gets the cached form buffer, creating and caching an empty hashtable on first use.
 */
private static Hashtable getNameValueTable(BajaContext pBC, Page pPage) throws Exception
{
	String clsMsg = oamLogCntx(clNm,"getNameValueTable",pBC);
	Logger.println(clsMsg, "In", 1);
 	Hashtable lBObj = null;
	Hashtable lTable = getContainer(pBC,pPage);
 	String key = (String)lTable.get("key");

    	key = append(key, FORM_BUFFER_KEY);
    	lBObj = (Hashtable)getCachedObject(pBC, key);

        if (lBObj == null)
 	{
	  Logger.println(clsMsg, "lBObj == null", 1);  
	  lBObj = new Hashtable();
 	  setCachedObject(pBC, key, lBObj, 600000L);
 	}

	Logger.println(clsMsg, "Out", 1);
	return lBObj;
}

/**
 * Copies every request parameter into the form buffer, storing null or empty values as "". A later
 * submit overwrites entries with the same name, and entries it does not send remain.
 */
private static Hashtable maintainFormState(BajaContext pBC, Page pPage, PageEvent pPageEvent) throws Throwable
{
        String clsMsg = oamLogCntx(clNm,"maintainFormState",pBC);
        Logger.println(clsMsg, "In", 1);

 	Hashtable lTable = getNameValueTable(pBC, pPage);

 	Enumeration lE = pPageEvent.getParameterNames();
 	String lTmp = null;
 
 	while (lE.hasMoreElements())
 	{
 		lTmp =(String)lE.nextElement();

 		String lVal = pPageEvent.getParameter(lTmp);
                if (JavaUtil.isNullOrEmpty(lVal)) { lVal = ""; }

 		lTable.put(lTmp, lVal);
		Logger.println(lTmp + "\t" + pPageEvent.getParameter(lTmp), 0);
 	}

        Logger.println(clsMsg, "Out", 1);
 	return lTable;
 }

  /**
   * Checks each row index from 0 to list size - 1. An empty value is accepted. A non-integer adds
   * INVALID_NUMBER, and an integer of 0 or less adds FREQ_SHOULD_BE_GT_ZERO. Every row is checked,
   * so several errors can be collected, for example "abc" and "0" in two rows give two messages.
   * It returns true when pTable is null.
   */
  private static boolean validateData(BajaContext pBC, Page pPage, Hashtable pTable, MessageData pErrorData, ResourceBundle pRB) throws Exception
  {

	boolean lValid = true;

	if (pTable != null)
 	{
 		CriticalActivityList lBObj = getBObj(pBC, pPage);
 		String lUserRecoFreq = null;
 		boolean lFreqIsInt = true;
 		int lFreq = -1;

 		for (int i=0; i<lBObj.size(); i++)
	    	{
		   // Reset per row so an earlier parse failure does not skip the range check on a later
		   // row.
		   lFreqIsInt = true;
	   	   lUserRecoFreq= (String)pTable.get(UIX_TABLE + ":" + USER_RECO_FREQ+':'+String.valueOf(i));
		   if (!JavaUtil.isNullOrEmpty(lUserRecoFreq))
	           {
		     try
		     {
		       lFreq = Integer.parseInt(lUserRecoFreq);
                     }
                     catch(NumberFormatException e)
		     {
		       String lErr = pRB.getString("INVALID_NUMBER");
                       pErrorData.addError((USER_RECO_FREQ_ERR_CODE+String.valueOf(i)),lErr,null);
                       lFreqIsInt = false;
		       lValid = false;
                     }

		     if (lFreqIsInt && lFreq <= 0)
                     {
		       String lErr = pRB.getString("FREQ_SHOULD_BE_GT_ZERO");
                       pErrorData.addError((USER_RECO_FREQ_ERR_CODE+String.valueOf(i)),lErr,null);
		       lValid = false;
                     }

	   	   } 
   	      }
        } 
	return lValid;
  }


  /**
   * Sets each row's user frequency from the form buffer, using -1 for an empty field, then writes
   * all rows in one call under the applications user name for the target.
   */
  private static void submitUpdatedFreq(BajaContext pBC, Page pPage, Hashtable pTable) throws Exception
  {
 	String lPath=PageUtil.getDecodedPageProperty(pBC,pPage,"target");
 	CriticalActivityList lBObj = null;

 	if (pTable != null)
 	{
 		lBObj = getBObj(pBC, pPage);
 		String lUserRecoFreq = null;
 		int lFreq = -1;

 		for (int i=0; i<lBObj.size(); i++)
	    	{

                  try
	          {
                    lUserRecoFreq= (String)pTable.get(UIX_TABLE + ":" + USER_RECO_FREQ+':'+String.valueOf(i));
                    // Reset per row so an empty field does not inherit the previous row's number.
                    lFreq = -1;
		    if (!JavaUtil.isNullOrEmpty(lUserRecoFreq))
		    {
                      lFreq = Integer.parseInt(lUserRecoFreq);
                    }

	   	    RepeatInterval lRI = new RepeatInterval(lFreq, 0);
                    CriticalActivity lCA = lBObj.get(i);
    		    lCA.setUserRecoFreq(lRI);
                  }
                  catch(NumberFormatException e)
                  {
			Logger.println("Error While Updating BOBJ with new User Recommended Frequencies",3);
			Logger.println(e, 3);
		  }
	  	} 
       	 	Connection con = getAppsDatabaseConnection(pBC, lPath);
		lBObj.updateAllUserRecoFreq(con, getCpConnectInfo(pBC,lPath).applUsrName);
		returnAppsDatabaseConnection(pBC, con);
		
   	}
	else { Logger.println("Form Data Not Found. Nothing Submitted",3); }
 }


  /**
   * Removes the cached list and form buffer, then empties the container, which also drops "key"
   * and any stored error entries.
   */
  private static void clearCachedObjects(BajaContext pBC, Page pPage) throws Exception
  {
 	Hashtable lTable = getContainer(pBC, pPage);
 	removeCachedObject(pBC, append((String)lTable.get("key"), "BOB_KEY"));
 	removeCachedObject(pBC, append((String)lTable.get("key"), FORM_BUFFER_KEY));
 	lTable.clear();
 }


	/**
	 * Restricts retrieval to rows whose oi.monitor_enabled, upper-cased, equals "Y".
	 */
	private static ArrayList getWhereCondition()
	{
  		ArrayList lResult = new ArrayList();
  		lResult.add(new Criteria(1, "upper(oi.monitor_enabled)", Types.VARCHAR, "Y","="));
  		return lResult;
 	}

}
