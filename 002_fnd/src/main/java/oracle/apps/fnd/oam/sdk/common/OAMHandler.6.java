package oracle.apps.fnd.oam.sdk.common;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * OAM handler class. Handler methods have this prototype:
 * <pre>
 * public static EventResult methodname(BajaContext, Page, PageEvent)
 * </pre>
 **/
public class OAMHandler implements OAMConstants
{
	/**
	 * Collects every parameter whose name contains pNameAs, keyed by the part after the prefix and
	 * one separator. Returns null, not an empty map, when pNameAs is null or empty.
	 */
	protected static ArrayMap getParamsValuesByNamesAs(
		BajaContext context, PageEvent event
		,String pNameAs )
	{
		String method = "getParamNames";
		method = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",method,context);
		Logger.println(method, "In", 0);
		Logger.println(method, "pNameAs:" + pNameAs, 0);

		ArrayMap values = null;
		
		Enumeration enumRequestInfo = event.getParameterNames();
		if (JavaUtil.isNullOrEmpty(pNameAs)==false)
		{
			values = new ArrayMap();
			while (enumRequestInfo.hasMoreElements()) {
				String key = (String) enumRequestInfo.nextElement();
				// indexOf matches the prefix anywhere in the name, not only at its start.
				if(key.indexOf(pNameAs)>-1)
				{
					// A name that ends at the separator yields a null index key.
					String index = getParamIndexPart(pNameAs,key);
					Logger.println(method, "Parameter Name:" + key, 0);
					Logger.println(method, "Parameter Value:" + event.getParameter(key), 0);
					values.put(index, event.getParameter(key));
				}
			}
		}
		Logger.println(method, "Out", 0);
		return values;
	}
	
	/**
	 * Get part of parameter name string after p_pParamPrefix and one separator character.
	 * @param p_pParamPrefix
	 * @param pParamName
	 * @return the index part, or null if there is none
	 */
	public static String getParamIndexPart(String p_pParamPrefix,String pParamName )
	{
		String index = null;
		if( (JavaUtil.isNullOrEmpty(p_pParamPrefix)==false)
			&& (JavaUtil.isNullOrEmpty(pParamName)==false)
			)
		{
			// The separator after the prefix is skipped whatever character it is. Prefix "row"
			// with name "row_12" gives 0+3+1 = 4, so the index is "12"; the names "row" and "row_"
			// give null. Callers pass a name that contains the prefix, as getParamsValuesByNamesAs
			// does.
			int i = pParamName.indexOf(p_pParamPrefix) ;
			i = i + p_pParamPrefix.length() + 1;
			if(i < pParamName.length() )
			{
				index = pParamName.substring(i);
			}				
		}
		return index;
	}
	
	// Builds "<delim>DELIM<delim>key=value..." using a delimiter that occurs in no key or value
	protected static String toStringForRowKey(BajaContext context , ArrayMap map)
	{
		String pmethod = "toStringForRowKey";
		String delim = ";";
		Enumeration enumAr = map.keys();
		// The delimiter must be final before any pair is written, so this pass over all keys and
		// non-null values runs first. For {a="x;y"} it ends at ";;", which gives ";;DELIM;;a=x;y".
		// An empty map gives ";DELIM". Keys must be Strings or the cast throws ClassCastException.
		while (enumAr.hasMoreElements())
		{
			String eKey = (String)enumAr.nextElement();
			delim = getUniqueDelimiter(delim, eKey);
			Object vAr = map.get(eKey);
			if(vAr != null)
			{
				delim = getUniqueDelimiter(delim, vAr.toString());
			}
		}
		// Writing the delimiter ahead of "DELIM" records in the string itself which delimiter
		// separates its pairs.
		String st = delim+"DELIM";
		enumAr = map.keys();
		while (enumAr.hasMoreElements())
		{
			String eKey = (String)enumAr.nextElement();
			Object vAr = map.get(eKey);
			String vArString = "";
			// A null value is written as an empty text after "=" and never affects the choice of
			// delimiter.
			if(vAr != null)
			{
				vArString = vAr.toString();
			}
			st = st + delim + eKey + "=" + vArString;
		}
		
		return st;
	} //toStringForRowKey

	/**
	 * get delimiter string; if delimiter is part of value, double it until it is not part of the value.
	 * @param dlm - initial delimiter
	 * @param value - value 
	 * @return
	 */
	private static String getUniqueDelimiter(String dlm, String value)
	{
		String deliminator = dlm;
		// Doubling stops once the delimiter no longer occurs in the value. For "a;;b" it goes ";"
		// then ";;" then ";;;;". The value must not be null, which is why toStringForRowKey skips
		// null values.
		if(value.indexOf(deliminator) > -1)
		{
		  deliminator = deliminator+deliminator;
		  deliminator = getUniqueDelimiter( deliminator, value);
		}
		return deliminator;
	}  // end of getUniqueDelimiter
	
	/* -------- GENERAL SUPPORT FUNCTIONS ---------------------- */

	public static String getSORT_COLUMN(Hashtable container
				, String p_SourceForColumn
				, String p_DefaultSort)
	{
		// The key is built with append the same way doSort writes it, so the source must match the
		// one sent with the sort event.
		String sortCol = (String) container.get(append("SORT_COLUMN", p_SourceForColumn));
		if (sortCol == null)
		{
			sortCol = p_DefaultSort;
		}		
		return sortCol;
	}
	
	protected static boolean getSORT_ORDER(Hashtable container
			, String p_SourceForOder
			, boolean pAscending)
	{
		String ascDesc = (String) container.get(append("SORT_ORDER", p_SourceForOder));
		boolean bAscending = pAscending;
		if (ascDesc != null)
		{
			// Any stored value other than "ascending" means descending.
			bAscending = JavaUtil.areEqual(ascDesc, "ascending");
		}		
		return bAscending;		
	}	
	
	public static EventResult doSort(BajaContext context
									 , Page page, PageEvent event)
	throws Throwable
	{
		String method = "doSort";
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "In", 0);
	
		Hashtable container = getContainer(context);
		Object o = null;
		String sortCol = event.getParameter("value");
		String order = event.getParameter("state");	
		// "state" carries the order currently shown, so reversing it makes each click toggle. A
		// null result removes the stored order, and getSORT_ORDER then falls back to its default.
		order = reverseSortOrder(order);
		String source = event.getParameter("source");	
			
		container.put(append("SORT_COLUMN", source), sortCol);
		if (order != null)
		{
			container.put(append("SORT_ORDER", source), order);
		}
		else
		{
			container.remove(append("SORT_ORDER", source));
		}			
		
		// Start index 0 and the RESORT flag are set together on every sort, so paging begins again
		// from the first range.
		container.put(append("START_INDEX", source), new Integer(0));
		container.put(append("RESORT", source), "true");
			
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "Out", 0);
		
		EventResult rResult = new EventResult(page);
		return rResult;
	}
	public static EventResult doNext(BajaContext context
									 , Page page, PageEvent event)
	throws Throwable
	{
		String method = "public doGo";
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "In", 0);
		
		String paging = event.getParameter("value");
		String source = event.getParameter("source");			
		Hashtable container = getContainer(context);
		// "all" is stored as the sentinel -100. Any other value must be an integer string: new
		// Integer throws NumberFormatException for non-numeric text and for null.
		if (JavaUtil.areEqual(paging, "all"))
		{
			container.put(append("START_INDEX", source), new Integer(-100));
		}
		else
		{
			container.put(append("START_INDEX", source), new Integer(paging));
		}	
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "Out", 0);
		
		EventResult rResult = new EventResult(page);
		return rResult;
	}
	
	
	/**
	 * Returns the current request URL including the page properties, under the key "url".
	 * @param context
	 * @param str
	 * @param str1
	 * @return
	 */
	public static DataObject getPageURLWithPageProp(RenderingContext context, String str, String str1 )
	{
		String method = "getPageURL";
		method = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, context);
		Logger.println(method, "In", 0);
		
		final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		final String requestURLWithPP = BajaUtil.getRequestURLWithPageProp(bajaContext);

		Logger.println(method, " URL- " + requestURLWithPP , 0);
		
		ArrayMap values = new ArrayMap(1);
		values.put("url", requestURLWithPP);
		Logger.println(method, "Out", 0);
		DictionaryData urlDO = new DictionaryData(values);
		OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getPageURLWithPageProp", urlDO);
		return urlDO;		
	} //end of method getPageURLWithPageProp
	
	/**
	 * This method checks whether the request URL was forwarded from the login page.
	 *@param bajaContext
	 */	
	public static boolean isRedirectedRequest(BajaContext bajaContext)
	{
		String bajaUrl = null;
		boolean redirectPage = false;
		bajaUrl = BajaUtil.getRequestURLWithPageProp(bajaContext);
		// The marker is matched anywhere in the URL, including its page properties.
		if((bajaUrl != null) && (bajaUrl.indexOf("oamLogin$forward") > -1)) {
			redirectPage = true;
		}
		return redirectPage;
	}
	
	public static String oamLogCntx(final String className, final String methodName, final BajaContext context)
	{
		String logCntx = "NULL_SESSION";
		// The session id ties log lines to a user, as in "OAM:*<id>*pkg.Class.method".
		// "NULL_SESSION" appears when no session is returned.
		HttpSession userSession = getSession(context, false); 
		if (userSession != null )
		{
			logCntx = userSession.getId();
		}

		return "OAM:" +  "*" + logCntx + "*" + className + "." + methodName; 
	}
	
	public static String oamLogCntx(final String className, final String methodName, final RenderingContext context)
	{
		return oamLogCntx(className, methodName
				          , BajaRenderingContext.getBajaContext(context));
	}
	
	
	public static void putErrData(BajaContext context, String timeStamp,  String errCode)
	{
		Hashtable container = getContainer(context);
		MessageData errData = (MessageData)container.get("errData");
		if(errData == null)
		{
			errData = new MessageData();
			container.put("errData", errData);
		}
		// A null errCode is recorded as "NULL_VALUE", so every call adds an entry.
		if(errCode != null)
		{
			errData.addError(timeStamp, errCode, null);
		}
		else
		{
			errData.addError(timeStamp, "NULL_VALUE", null);				
		}
		container.put("errData", errData);
	}
	
	public static DataObject getErrorData(RenderingContext context, String str, String str1)
	{
		String method = "getCreateWorkShiftData";
		method = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, context);
		Logger.println(method, "In", 0);
		
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Hashtable container = OAMHandler.getContainer(bajaContext);
		// Returns null when putErrData has not run since the last removeErrDataContainer.
		MessageData dataObject = (MessageData)container.get("errData");
		return dataObject;
	}
	
	public static void removeErrDataContainer(BajaContext context)
	{
		Hashtable container = getContainer(context);
		container.remove("errData");
		MessageData errData = (MessageData)container.get("errData");
	}

	public static EventResult initLovPara(BajaContext bajaContext, Page page, PageEvent pageEvent ) throws Throwable
	{
		String pageName = page.getName();
		String value = null;
		Enumeration enumRequestInfo = null;
		try
		{
			enumRequestInfo = pageEvent.getParameterNames();
			while (enumRequestInfo.hasMoreElements()) {
				String key = (String) enumRequestInfo.nextElement();
				// If several parameters start with "value", the last one enumerated wins.
				// Exceptions during the scan are ignored, and whatever was found before them is
				// kept.
				if(key.startsWith("value"))
				{ 
					value = pageEvent.getParameter(key);
				}
			}
		} catch(Exception e){
		}
		if(value != null)
		{
			// The value is stored per page under pageName + "lovKey".
			OAMHandler.setSessionObject(bajaContext,  pageName + "lovKey", value);
		}
		// Returns null rather than an EventResult.
		return null;
	}
	
	public static String getLovInputParameter(RenderingContext context)
	{
		BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		// Returns the raw property; the BajaContext overload returns it decoded through PageUtil.
		return page.getProperty("searchFor");
	}
	
	public static EventResult getLovList(BajaContext bajaContext, Page page, PageEvent pageEvent)
	throws Throwable
	{
	    page.setProperty("searchFor", pageEvent.getParameter("searchFor"));
	    return new EventResult(page);
	}

	
	public static DataObject getSearchField(final RenderingContext context
											, final String param
											, final String param2)
	{
		DictionaryData searchField = new DictionaryData();
		String keyValue = getLovInputParameter(context);
		// A missing search term is shown as an empty field.
		if(keyValue == null)
		{
			keyValue = "";
		}
		searchField.put("searchFor", keyValue);
		return searchField;	
		
	}
	
	public static DataObject getLoginMode(final RenderingContext context
			                              , final String param
			                              , final String param2)
	{
		DictionaryData loginMode = new DictionaryData();
		OAMUserData userData = (OAMUserData) OAMHandler.getSessionObject(context, "oracle.apps.fnd.oam.oamUserData");
		// Expects the user data object in the session under this key; without it this line throws
		// NullPointerException.
		loginMode.put("loginmode", userData.getOAMLogin().getMode());
		return loginMode;
	}
	
    public static boolean isGSMSupportedAppsVersion(Connection dbConn)
    {
    	boolean isGSMSupportedVersion = false;
    	String appsVersion = getAppsVersion(dbConn);
    	// This is a plain string comparison, not a numeric one. "11.5.10" passes because its sixth
    	// character '1' exceeds '0'. A null or empty version, including one lost to an SQL error,
    	// gives false.
    	if( JavaUtil.isNullOrEmpty(appsVersion) == false 
    		&& appsVersion.compareTo("11.5.0") >= 0
    	  )
    	{
    		isGSMSupportedVersion = true;
    	}
    	return isGSMSupportedVersion;
    	
    }
    
    public static String getAppsVersion(Connection dbConn)
    {
    	String appsVersion = null;
    	if(dbConn != null)
    	{
    		appsVersion = getAppsVersionFromOracleConnection(dbConn); 
    	}
	    return appsVersion;
    }
    
    private static String getAppsVersionFromOracleConnection(Connection oraConn)
    {
    	String appsVersion = null;
    	final String sqlString = "SELECT product_version FROM fnd_product_installations WHERE application_id = 0";
    	try
    	{
			Statement sttnmt = oraConn.createStatement();
			ResultSet rslt = sttnmt.executeQuery(sqlString);
			// Only the first row is read; if there is no row the version stays null.
			if( rslt.next() )
			{
				appsVersion = rslt.getString(1);
			}
			rslt.close();
			sttnmt.close();
		} catch (SQLException e)
		{
			Logger.println(e, 3);
			appsVersion = null;
		}	    	
    	return appsVersion;
    }

	/**
	 * Get the url stored in the page property "url" by RedirectToDummyPage,
	 * with the encoded question mark decoded again.
	 * @return DataObject with the url under key "url"
	 */
	public static DataObject getURLToRedirectForClient(RenderingContext context, String str, String str1)
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		Page decPage = PageUtil.getDecodedPage(bajaContext, page);
		String bajaUrl = decPage.getProperty("url");
		// Reverses the encoding applied in RedirectToDummyPage.
		bajaUrl = JavaUtil.decodeForQuestionMark(bajaUrl);
		DictionaryData urlDo = new DictionaryData();
		urlDo.put("url", bajaUrl);
		return urlDo;
	}

	/**
	 * Redirect to a dummy page that passes the url to the client.
	 * Steps:
	 * 1. Encode ? in supplied url
	 * 2. redirect page gets the url as page property "url"
	 * 3. getURLToRedirectForClient is called at dummy page to set url on client
	 */
	public static EventResult RedirectToDummyPage(String bajaUrl)
	{
		Page finalTargetPage = new Page("oam/common/redirectPage");
		// The "?" is encoded here and decoded in getURLToRedirectForClient. The two calls must
		// stay paired, or the client receives the url still encoded.
		bajaUrl = JavaUtil.encodeForQuestionMark(bajaUrl);
		finalTargetPage.setProperty("url", bajaUrl);
		EventResult returnED = new EventResult(finalTargetPage);
		return returnED;
	}

	/**
	 * Get the decoded "searchFor" property of the page.
	 * @param context
	 * @param page
	 * @return
	 */
	public static String getLovInputParameter(BajaContext context, Page page)
	{
		return PageUtil.getDecodedProperty(context, page
				                           , "searchFor");
	}

	public static Object getAttribute(HttpSession session, String key)
	{
		Object value = null;
		String method = "getAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		// Uses the older value-named session methods, which read and write the same attributes as
		// getAttribute and setAttribute.
		return session.getValue(key);
	}
    /**
     * 
     * @param session
     * @param key
     * @param value
     */
	public static void setAttribute(HttpSession session, String key, Object value)
	{
		String method = "setAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		session.putValue(key, value);
	}
	
	/**
	 * 
	 * @param session
	 * @param key
	 */
	public static void removeAttribute(HttpSession session, String key)
	{
		String method = "removeAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		session.removeValue(key);
	}
	
	/** 
	 * 
	 * @param rContext
	 * @param param
	 * @param param2
	 * @return the media paths of the image links
	 */
	public static DataObject getImageLinks(RenderingContext rContext
                                           , final String param, String param2)
	{
		BajaContext context = BajaRenderingContext.getBajaContext(rContext);
		context.getServletRequest();
		DictionaryData urlDo = new DictionaryData();
		String dlmtdRsrcNames = null;
		Agent agent = context.getAgent();
		for(int index = 0; index< IMAGE_LINKS.length; index++)
		{
			String imgSrcVl;
			// The large logo becomes FNDSSCORP.gif for the "swan" look and feel, or when the agent
			// application is 2 with a major version up to 7. Otherwise its path goes through the
			// themed icon lookup.
			if("ORACLE_LOGO_LARGE".equals(IMAGE_LINKS[index][0]) 
				&& 
				(getLookAndFeelProfileValue(context).equals("swan") 
				|| ((agent.getAgentApplication() == 2)&&(agent.getAgentMajorVersion() <= 7)) )
				)
			{
				imgSrcVl = BajaUtil.getPathForMedia(context, "FNDSSCORP.gif");
			}
			else
			{
				imgSrcVl = BajaUtil.getPathForMedia(context, IMAGE_LINKS[index][1]);
				if("ORACLE_LOGO_LARGE".equals(IMAGE_LINKS[index][0]))
				{
					imgSrcVl = BaseLafUtils.getThemedIconPath(rContext, imgSrcVl);
				}
			}
			urlDo.put(IMAGE_LINKS[index][0], imgSrcVl);
		}
		// The data object is saved only when a session already exists.
		HttpSession userSession = getSession(rContext, false);
		if(userSession != null)
		{
			OAMSupportUtil.savePage(rContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getImageLinks", urlDo);
		}
		return urlDo;
	}
	//---------------------------------------------------------------------------------------
	//	Multi-Language Last Updated
	//---------------------------------------------------------------------------------------
	
	/**
	 * This sets the last update time
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String setLastUpdateDateTime(BajaContext context){
		return setLastUpdateDateTime(context, null);
	}

	/**
	 * This sets the last update time
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the key in the hash table container
	 * @return the last update time string
	 */
	protected static String setLastUpdateDateTime(BajaContext context, String suffix)
	{
		// Current time in milliseconds, minus the offset stored in the session when there is one.
		// An offset of 3600000 moves the stamp one hour back; without an offset the server time is
		// used as is.
		long t = Calendar.getInstance().getTime().getTime();
	
		Long off = 
			(Long) getSessionObject (
					context, 
					"oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");

		if(off != null)
			t -= (off).longValue();

		Date cDate = new Date(t);
		Hashtable container = getContainer(context);
		String updateTimeFinal = null;

		// A null or empty suffix uses the plain "updateTime" key, the same rule the getters apply.
		if (JavaUtil.isNullOrEmpty(suffix)) {
			container.put("updateTime", cDate);
		}
		else
		{
			container.put("updateTime" + suffix, cDate);
		}

		// If conversion fails, the exception message is returned in place of the time text.
		try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
		catch(Exception e) 
		{ 
			Logger.println(e, 3);
			updateTimeFinal = e.getMessage();
		}

		Logger.println ("**SETTING LUT: " + updateTimeFinal, 0 );

		return updateTimeFinal;
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String getLastUpdateDateTime(BajaContext context){
		return getLastUpdateDateTime(context, "", true);
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the keu in the hash table container
	 * @return 
	 * @See setLastUpdateDateTime method in OAMHandler.java for use of the suffix parameter
	 */
	protected static String getLastUpdateDateTime(BajaContext context, String suffix){
		return getLastUpdateDateTime(context, suffix, true);
	}
	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */	
	protected static String getLastUpdateDateTime(BajaContext context, String suffix, boolean makeStampUp2Date)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;
		Date cDate = null;
		// The stored stamp is cast to Date. If setLastUpdateTime wrote a String under the same
		// key, this cast throws ClassCastException.
		if (JavaUtil.isNullOrEmpty(suffix)) {
			cDate = (Date) container.get("updateTime");
		}
		else {
			cDate = (Date) container.get("updateTime" + suffix);
		}
		
		// An absent stamp is created now, so the first read also sets it.
		if(cDate == null){
			updateTimeFinal = setLastUpdateDateTime(context, suffix);
		}else{
			try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
			catch(Exception e) 
			{ 
				Logger.println(e, 3);
				updateTimeFinal = e.getMessage();
			}
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		// When makeStampUp2Date is true the time is wrapped in the LAST_UPDATED message; false
		// returns the bare time text.
		if (makeStampUp2Date)
			return getFormattedLUDString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}
	
	
	protected static String getPageLastUpdatedDateTime(BajaContext context)
	{
		return getPageLastUpdatedDateTime(context, "");
	}
	
	
	protected static String getPageLastUpdatedDateTime(BajaContext context, String suffix)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;
		Date cDate = null;
		if (JavaUtil.isNullOrEmpty(suffix)) {
			cDate = (Date) container.get("updateTime");
		}
		else {
			cDate = (Date) container.get("updateTime" + suffix);
		}
		
		if(cDate == null){
			updateTimeFinal = setLastUpdateDateTime(context, suffix);
		}else{
			try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
			catch(Exception e) 
			{ 
				Logger.println(e, 3);
				updateTimeFinal = e.getMessage();
			}
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		return updateTimeFinal;
	}
	
	
	
protected static String setLastUpdateTime(BajaContext context){
		return setLastUpdateTime(context, null);
	}
	
	
	protected static String setLastUpdateTime(BajaContext context, String suffix)
	{
		Hashtable container = getContainer(context);
		String updateTime = getUpdateTimeWithTZCorrection(context);
		if (JavaUtil.isNullOrEmpty(suffix)) {
			container.put("updateTime", updateTime);
		}
		else
		{
			container.put("updateTime" + suffix, updateTime);
		}
		Logger.println ("**SETTING LUT: " + updateTime, 0 );
		return updateTime;
	}

	
	
	protected static String getLastUpdateTime(BajaContext context, Date cDate)
	{
		String updateTimeFinal = null;
		updateTimeFinal = formatInUserDateAndTimeFormat(context, cDate);
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );
		return getFormattedLUDString(context, updateTimeFinal);
	}
	
	
	protected static String getDataRetrievedTime(BajaContext context, Date cDate){
		return getDataRetrievedTime(context, cDate, true);
	}
	

	protected static String getDataRetrievedTime(BajaContext context, Date cDate, boolean displayMsg)
	{
		String updateTimeFinal = "N/A";

		// If conversion fails the result stays "N/A", unlike the other readers, which return the
		// exception message.
		try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
		catch(Exception e) 
		{ 
			Logger.println(e, 3);
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		if (displayMsg)
			return getFormattedDRString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}

	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String getLastUpdateTime(BajaContext context){
		return getLastUpdateTime(context, "", true);
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the keu in the hash table container
	 * @return 
	 * @See setLastUpdateDateTime method in OAMHandler.java for use of the suffix parameter
	 */
	protected static String getLastUpdateTime(BajaContext context, String suffix){
		return getLastUpdateTime(context, suffix, true);
	}
	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */	
	protected static String getLastUpdateTime(BajaContext context, String suffix, boolean makeStampUp2Date)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;

		if (JavaUtil.isNullOrEmpty(suffix))
		{
			// Accepts either type, because setLastUpdateTime stores a String and
			// setLastUpdateDateTime stores a Date under the same keys.
			if(container.get("updateTime") instanceof java.lang.String)
			{
				updateTimeFinal = (String) container.get("updateTime");
			}
			else if(container.get("updateTime") instanceof java.util.Date)
			{
				updateTimeFinal = formatInUserDateAndTimeFormat(context, (Date)container.get("updateTime"));
			}
		}
		else
		{
			if(container.get("updateTime" + suffix) instanceof java.lang.String)
			{
				updateTimeFinal = (String) container.get("updateTime" + suffix);
			}
			else if(container.get("updateTime" + suffix) instanceof java.util.Date)
			{
				updateTimeFinal = formatInUserDateAndTimeFormat(context, (Date)container.get("updateTime" + suffix));
			}
		}
		
		if(JavaUtil.isNullOrEmpty(updateTimeFinal)){
			updateTimeFinal = setLastUpdateTime(context);
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		if (makeStampUp2Date)
			return getFormattedLUDString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}

	private static String getFormattedLUDString(BajaContext context, String updateTimeFinal)
	{
		String bundleKey = "LAST_UPDATED";
		ResourceBundle resbundl = 
			ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());
		
		// The pattern receives the time text as {0}. MessageFormat treats single quotes in a
		// pattern as quoting, so translations need doubled apostrophes.
		String pattern = resbundl.getString(bundleKey);
		Object [] args = new Object[1];
		args[0] = updateTimeFinal;
		MessageFormat formatter = new MessageFormat(pattern);
		String msg = formatter.format(args);
		return msg;
	}
	
	protected static String getTableRowNumberLabel(BajaContext context, String keySrch, final String rowNo)
	{
		String srchRsrcBundl = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
		String key = keySrch;
		// "key@bundle" selects a resource bundle other than the default one
		if(key != null && key.indexOf('@') > 0)
		{
			// The limit of 2 keeps any further '@' in the bundle name. Because the check requires
			// an index above 0, a key starting with '@' is not split.
			String [] keys = key.split("@", 2);
			key = keys[0];
			srchRsrcBundl = keys[1];
		}
		
		ResourceBundle resbundl = 
			ResourceBundle.getBundle(srchRsrcBundl, context.getLocaleContext().getLocale());
		
		// ROW_NUMBER and the key are both read from the chosen bundle, so both must exist there;
		// getString throws MissingResourceException for a missing key. {0} receives the label and
		// {1} the row number.
		String pattern = resbundl.getString("ROW_NUMBER");
		if(key == null)
		{
			key = "";	
		}
		
		String keyVal = resbundl.getString(key);
		if(keyVal == null)
		{
			keyVal = "";	
		}
		Object [] args = new Object[2];
		args[0] = keyVal;
		args[1] = rowNo;

		MessageFormat formatter = new MessageFormat(pattern);
		String msg = formatter.format(args);
		return msg;
	}
	
	private static String getFormattedDRString(BajaContext context, String updateTimeFinal)
	{
		String bundleKey = "DATA_RETRIEVED";
		ResourceBundle resbundl = 
			ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());
		
		String pattern = resbundl.getString(bundleKey);
		Object [] args = new Object[1];
		args[0] = updateTimeFinal;
		MessageFormat formatter = new MessageFormat(pattern);
		String msg = formatter.format(args);
		return msg;    	
	}
	
	/* ---------------   shuttle list support  --------------------- */
	
    /**
    * Reads the parameter pLeadListID + ":leading:items".
    * @return Values for the leading list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pLeadListID Assigned string ID of Leading list of shuttle. 
    */
    public static ArrayList getShuttleLeadingListValues (final BajaContext bctx, final PageEvent pageEvent,
                                                         final String pLeadListID)
    {
        return getShuttleListValues(bctx, pageEvent, pLeadListID, "leading");
    }

    /**
    * Reads the parameter pTrailListID + ":trailing:items".
    * @return Values for the trailing list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pTrailListID Assigned string ID of Trailing list of shuttle
    */
    public static ArrayList getShuttleTrailingListValues (final BajaContext bctx, final PageEvent pageEvent,
                                                          final String pTrailListID)
    {
        return getShuttleListValues(bctx, pageEvent, pTrailListID, "trailing");
    }

    /**
    * Reads the parameter pListID + ":" + pLeadOrTrail + ":items" and splits it at ";".
    * @return Values of the list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pListID ID of Leading or Trailing list of shuttle
    * @param pLeadOrTrail "leading" or "trailing"; "leading" if null or empty
    */
    private static ArrayList getShuttleListValues (final BajaContext bctx,final PageEvent pageEvent
                                                  , final String pListID, final String pLeadOrTrail)
    {
        ArrayList shuttleValues = new ArrayList();
        Enumeration enumRequestInfo = pageEvent.getParameterNames();
        
        String leadOrTrailValue = "leading";
        if(  !JavaUtil.isNullOrEmpty(pLeadOrTrail)  )
        	leadOrTrailValue = pLeadOrTrail;
        String shuttlePStr = 
    		":" + 
    		leadOrTrailValue + 
    		":" + 
    		"items";

        // A null or empty list id returns an empty list.
        if( JavaUtil.isNullOrEmpty(pListID)==false)
        {
            // With list id "roles" and "trailing" the parameter name is "roles:trailing:items".
            // The parameter must be present, since StringTokenizer throws NullPointerException on
            // null.
            String shuttleStr = pageEvent.getParameter(pListID+shuttlePStr);
            //tokenize the values and store it into array list
            StringTokenizer st = new StringTokenizer(shuttleStr, ";");
            // Empty entries between ";" are dropped: "a;;b" yields [a, b].
            while (st.hasMoreTokens()) {
                shuttleValues.add(st.nextToken());
            }
        }
        return shuttleValues;
    } //end of getShuttleListValues

	
}
