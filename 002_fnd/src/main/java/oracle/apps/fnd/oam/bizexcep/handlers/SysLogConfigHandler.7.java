package oracle.apps.fnd.oam.bizexcep.handlers;

import java.util.Hashtable;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBObject;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLov1Handler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndRespLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.ui.RenderingContext;

public class SysLogConfigHandler extends OAMHandler implements DBType {

	/**
	 * Lazily built filter templates shared by all callers. Index 0 holds the outer-join form and
	 * index 1 the inner-join form. Callers only ever receive clones.
	 */
	private static SQLFilter [] _appProfile = new SQLFilter[2];
	private static SQLFilter _siteProfile   = null;

	private static String
	respProfileQuery(boolean outerJoin) {

		String OUTER =  outerJoin ? "(+) " : " ";

		return
		makeQuery(
		 " select resp.id resp_id, nvl(resp.resp_name,'INVALID') resp_name, " +
		 "      flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module, " +
		 "       resp.id||'_'||nvl(resp.application_id,'-1') aflog_delete" +
		 "" +
		 " from " +
		 "  (select * from (select responsibility_id id, responsibility_name resp_name, application_id from fnd_responsibility_vl) ?w) resp, " +
		 "  (select * from (" + profiles(10003) + ") ?w) flattened" +
		 " where" +
		 " resp.id = flattened.id" + OUTER +
		 "       and resp.application_id = flattened.app_id" + OUTER  );

	} //respProfileQuery

	//------------------------------------------------------------------------------------
	// apps profile
	//------------------------------------------------------------------------------------

	public static SQLFilter
	appProfile(boolean outerJoin) {

		// 0 selects the outer-join filter and 1 the inner-join one.
		int i = outerJoin ? 0 : 1;

		if (_appProfile[i] != null) {
			return (SQLFilter) _appProfile[i].clone();
		}

		// column type codes: 12 = VARCHAR, 4 = INTEGER

		String [] cols  = new String [] {"app_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };

		// One VARCHAR code for each entry in cols, in the same order.
		int [] colTypes = new int [] {12, 12, 12, 12, 12, 12};

		String [] domainCols  = new String [] {"id", "app_name" };

		String [] singleCol  = new String [] {"id" };

		// Types for domainCols, in order: id is INTEGER and app_name is VARCHAR.
		int [] domainColTypes = new int [] {4, 12};

		int [] singleColType  = new int[] {4};

		// Column sets and type arrays are paired by position, so each set at index k uses the
		// types at index k. The last set reuses cols and has null types.
		_appProfile[i] = new SQLFilter(
			appProfileQuery(outerJoin), new String [][] { cols, domainCols, singleCol, cols },
			new int   [][] {colTypes, domainColTypes, singleColType, null }
		);

		// The recursive call runs exactly once, because the cache is now filled. It makes even the
		// first caller get a clone, never the cached instance.
		return appProfile(outerJoin);

	}

	private static String
	appProfileQuery(boolean outerJoin) {
		// With outerJoin, "(+)" marks the flattened side as optional, so every application is
		// listed, with null aflog columns where none are set. The trailing space keeps the next
		// SQL token separate.
		String OUTER = outerJoin ? "(+) " : " ";
		return
		makeQuery(
		 " select app.id app_id, app.app_name app_name, " +
		 "      flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module, " +
		 "       app.id||'_'||nvl(app.id,'-1') aflog_delete" +
		 "" +
		 " from " +
		 "  (select * from (select application_id id, application_name app_name from fnd_application_vl) ?w) app, " +
		 "  (select * from (" + profiles(10002) + ") ?w) flattened" +
		 " where " +
		 " app.id = flattened.id" + OUTER
		);
	}

	//------------------------------------------------------------------------------------
	// site profile
	//------------------------------------------------------------------------------------

	public static SQLFilter
	siteProfile() {

		// Returns a clone, so callers never share the cached instance.
		if (_siteProfile != null) {
			return (SQLFilter) _siteProfile.clone();
		}

		String [] view  = new String [] {"aflog_enabled", "aflog_level", "aflog_filename", "aflog_module" };
		int       [] types = new int [] {12, 12, 12, 12};
		int [] singlColTypes = new int[] {4, 12};

		// Both column sets are the same four aflog columns. The second set has null types.
		_siteProfile = new SQLFilter(
			siteProfileQuery(), new String [][] {view, view },
			new int   [][] {types, null }
		);

		return siteProfile();
	}

	private static String
	siteProfileQuery() {
		// The one-row dual view, keyed 0, is outer-joined to the site values, so the query still
		// returns a row with null aflog columns when no site-level value exists. It yields more
		// than one row only if site values differ in level_value_application_id, which fixprofile
		// clears.
		return
		makeQuery(
		 " select " +
		 "       flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module " +
		 "from " +
		 "  (select 0 x from dual) key, " +
		 "  (select * from (" + profiles(10001) + ") where id = 0) flattened " +

		 " where key.x = flattened.id(+) "
		);
	}

	//------------------------------------------------------------------------------------
	// fixes profile option value that could inadvertently have level_value_application_id
	// set to a non-NULL value for a level other than responsibility.
	//------------------------------------------------------------------------------------

	public static void
	fixprofile(RenderingContext rc, ElementMetaData handler) throws Exception {

		DBOpen cursor = new DBOpen(SysLogConfigHandler.class);

		try {

			// Levels other than 10003 must have a null level_value_application_id. Otherwise
			// profiles() groups on it and splits one id into several rows. Responsibility values
			// keep it because they are matched on application id.
			final
			String UPDATE_QUERY =
			"update fnd_profile_option_values  " +
			"set level_value_application_id = NULL  " +
			"where level_value_application_id IS NOT NULL  " +
			"and level_id <> 10003  " +
			"and (profile_option_id, application_id) IN ( " +
			"select x.profile_option_id, x.application_id  " +
			" from fnd_profile_options x  " +
			"where x.profile_option_name in ('AFLOG_ENABLED', 'AFLOG_LEVEL', 'AFLOG_FILENAME', 'AFLOG_MODULE') " +
			")";

			cursor.execUpdate(UPDATE_QUERY, new DBObject[0]);
			// The update is committed explicitly here. The cursor is closed in finally whether or
			// not either statement fails.
			cursor.execUpdate("commit", new DBObject[0]);

		} finally {
			cursor.close();
		}

	}


	/**
	 * Pivots the four AFLOG options into one row per (level_value, level_value_application_id) at
	 * the given level. max(decode(...)) keeps each option's value and is null where that option is
	 * unset. For example, rows AFLOG_ENABLED='Y' and AFLOG_LEVEL='1' for id 5 become one row: 5,
	 * 'Y', '1', null, null.
	 */
	private static String
	profiles(int level) {
		return
		" select " +
		"   v.level_value id, " +
		"   v.level_value_application_id app_id, " +
		"   max(decode(o.profile_option_name, 'AFLOG_ENABLED', v.profile_option_value)) aflog_enabled, " +
		"   max(decode(o.profile_option_name, 'AFLOG_LEVEL', v.profile_option_value)) aflog_level, " +
		"   max(decode(o.profile_option_name, 'AFLOG_FILENAME', v.profile_option_value)) aflog_filename, " +
		"   max(decode(o.profile_option_name, 'AFLOG_MODULE', v.profile_option_value)) aflog_module " +
		" from " +
		"   fnd_profile_options o, " +
		"   fnd_profile_option_values v " +
		" where " +
		"       o.profile_option_name in ('AFLOG_ENABLED', 'AFLOG_LEVEL', 'AFLOG_FILENAME', 'AFLOG_MODULE') " +
		"   and o.profile_option_id = v.profile_option_id " +
		"   and v.level_id = " + level +
		" group by " +
		"   v.level_id, " +
		"   v.level_value_application_id, " +
		"   v.level_value ";

	} //profiles

	/**
	 * Runs the validate step and then the update step for the fixed table name "appLov".
	 */
	public static EventResult searchApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
	{
    String tableName = "appLov";
    handleLovValidateEvent(tableName,bc,page,pe);
    return handleLovUpdate(tableName,bc,page,pe);
	}

  public static EventResult searchOrAddUser(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      String text = pe.getParameter("userLov");

      String realText = text;


      String type = pe.getParameter("userSearchType");

Logger.println("TRACE NEW: userSearchType="+type,0);

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddUser: text="+text,0);

      Hashtable hash = getContainer(bc);

      // A missing or empty search type is recorded as ADD.
      hash.put("search_user_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      if (JavaUtil.isNullOrEmpty(text))
      {
        // Empty input clears the whole user selection instead of searching.
        result = clearUser(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          // Only a SEARCH click turns the text into a LIKE substring pattern, e.g. "abc" becomes
          // "%abc%". ADD uses the text as typed.
          text = "%" + text + "%";
        }

        // In the returned map, key "0" is the user id and key "1" is the user name.
        ArrayMap map = FndUserLovHandler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          hash.put("SELECTED_USER",map);
          hash.put("search_level_id","10004");
          hash.put("search_level_user_value",map.get("0"));
          hash.put("search_level_user_search",map.get("1"));
          return result;
        }
        else // user not found. That's ok. add user to hash now
        {
          // No matching user: this stores a placeholder with id "-1" and the text as typed,
          // without wildcards. The search key gets the possibly wildcarded text.
          map = new ArrayMap(2);
          map.put("0","-1");
          map.put("1",realText);

          // Add it to hash for pps
             hash.put("SELECTED_USER",map);
             hash.put("search_level_id","10004");
                hash.put("search_level_user_value","-1");
          hash.put("search_level_user_search",text);
        }
      }
    }
    catch (Exception e)
    {
      // Failures are only logged, and the page comes back unchanged rather than as an error page.
      Logger.println("Exception caught in searchOrAddUser",3);
      Logger.println(e,3);
    }

    return result;
  }

  public static EventResult clearUser(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      String text = "%";

      Hashtable hash = getContainer(bc);

      // search_level_id and search_level_apps_id are shared with the resp and app selections, so
      // clearing the user also clears those keys.
      hash.remove("SELECTED_USER");
      hash.remove("search_level_id");
      hash.remove("search_level_user_value");
      hash.remove("search_level_user_search");
      hash.remove("search_level_apps_id");

      // If SINGLE_USER_DATA_KEY is absent, Hashtable.remove(null) throws NullPointerException. The
      // catch below turns that into an error page.
      String contextName = (String) hash.get("SINGLE_USER_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearUser: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearUser",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }


  public static EventResult searchOrAddResp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      String text = pe.getParameter("respLov");

      String realText = text;

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddResp: text="+text,0);

      String type = pe.getParameter("respSearchType");

      Hashtable hash = getContainer(bc);

      Logger.println("TRACE: SysLogConfighandler: searchOrAddResp: type="+type,0);

      hash.put("search_resp_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      if (JavaUtil.isNullOrEmpty(text))
      {
        result = clearResp(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          text = "%" + text + "%";
        }

        // In the returned map, key "0" is the application id, "1" is the responsibility id and "3"
        // is the name.
        ArrayMap map = FndRespLovHandler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          // Already there place it in hash for pps
          hash.put("SELECTED_RESP",map);
          hash.put("search_level_id","10003");
          hash.put("search_level_resp_value",map.get("1"));
          hash.put("search_level_apps_id",map.get("0"));
          hash.put("search_level_resp_search",map.get("3"));
          return result;
        }
        else // responsibility not found. That's ok. add it to hash now
        {
          // No matching responsibility: keys "0" to "2" are set to "-1" and key "3" holds the text
          // as typed.
          map = new ArrayMap(4);
          map.put("0","-1");
          map.put("1","-1");
          map.put("2","-1");
          map.put("3",realText);

          hash.put("SELECTED_RESP",map);
             hash.put("search_level_id","10003");
                hash.put("search_level_resp_value","-1");
          hash.put("search_level_resp_search",text);
        }
      }
    }
    catch (Exception e)
    {
      // Failures are only logged, and the page comes back unchanged.
      Logger.println("Exception caught in searchOrAddResp",3);
      Logger.println(e,3);
    }

    return result;
  }

  public static EventResult clearResp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      Hashtable hash = getContainer(bc);

      hash.remove("SELECTED_RESP");
      hash.remove("search_level_id");
      hash.remove("search_level_resp_value");
      hash.remove("search_level_apps_id");
      hash.remove("search_level_resp_search");

      // If SINGLE_RESP_DATA_KEY is absent, remove(null) throws and the result is an error page.
      String contextName = (String) hash.get("SINGLE_RESP_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearResp: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearUser",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }

  /**
   * Re-renders the page without changing any stored state.
   */
  public static EventResult respSearchChange(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    Logger.println("TRACE PPR: respSearchChange",0);
    return new EventResult(page);
  }

  public static EventResult searchOrAddApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      String text = pe.getParameter("appLov");

      String realText = text;


      String type = pe.getParameter("appSearchType");

      Hashtable hash = getContainer(bc);

      hash.put("search_app_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddApp: text="+text,0);

      if (JavaUtil.isNullOrEmpty(text))
      {
        result = clearApp(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          text = "%" + text + "%";
        }

        // In the returned map, key "0" is the application id and key "2" is the name.
        ArrayMap map = AppLov1Handler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          // Already there place it in hash for pps
          hash.put("SELECTED_APP",map);
          hash.put("search_level_id","10002");
          hash.put("search_level_apps_id",map.get("0"));
          hash.put("search_level_app_search",map.get("2"));
          return result;
        }
        else
        {
          // No matching application: id "-1" and the text as typed, without wildcards.
          map = new ArrayMap(2);
          map.put("0","-1");
          map.put("2",realText);

          // Add it to hash for pps
             hash.put("SELECTED_APP",map);
             hash.put("search_level_id","10002");
                hash.put("search_level_app_value","-1");
          hash.put("search_level_app_search",text);
        }
      }
    }
    catch (Exception e)
    {
      // Failures are only logged, and the page comes back unchanged.
      Logger.println("Exception caught in searchOrAddApp",3);
      Logger.println(e,3);
    }

    return result;
  }


  public static EventResult clearApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      Hashtable hash = getContainer(bc);

      hash.remove("SELECTED_APP");
      hash.remove("search_level_id");
      hash.remove("search_level_app_value");
      hash.remove("search_level_apps_id");
      hash.remove("search_level_app_search");

      // If SINGLE_APP_DATA_KEY is absent, remove(null) throws and the result is an error page.
      String contextName = (String) hash.get("SINGLE_APP_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearApp: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearApp",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }

  //------------------------------------------------------------------------------------
  // LOV HANDLING BEGIN
  //------------------------------------------------------------------------------------

	public static EventResult
	handleLovUpdateEvent(
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		// The LOV that raised the event is named by the "source" parameter.
		String tableName = pe.getParameter("source");

		return handleLovUpdate(tableName,bc,page,pe);

	} //handleLovUpdateEvent

	/**
	 * In every branch this retains the form values, reads the selected LOV row, and checks with
	 * existingData whether that name already has a configuration at its level. The selection is
	 * stored only when "EMPTY" is "true". Otherwise a warning message goes into the session. An
	 * unknown tableName stores nothing and returns the page.
	 */
	public static EventResult
	handleLovUpdate(
		String tableName,
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		EventResult result = null;

		try
		{
			Hashtable hash = getContainer(bc);

			if (JavaUtil.areEqual(tableName,"appLov"))
			{
				//------------------------------------------------------------
				// deal with application.
				//------------------------------------------------------------
				// Get lDataKey
				//------------------------------------------------------------

				String lDataKey = (String)hash.get("SINGLE_APP_DATA_KEY");

				// retain all values
				retainValues(bc,page,pe);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = AppLov1Handler.getSingleSelectedData(bc,page,lDataKey);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String appName = (String) map.get("2");

				// 10002 is the application level, the same level id that searchOrAddApp stores.
				Hashtable ht = existingData(bc,"app_name",appName,10002);

				if ("true".equals((String) ht.get("EMPTY")))
				{
					// place into PPR context only if it does NOT already exist
					hash.put("SELECTED_APP",map);
					hash.put("search_level_id","10002");
					hash.put("search_level_app_value", map.get("0"));
					hash.put("search_level_app_search",map.get("2"));
	        Logger.println("LOV VALUE SELECTED: "+map.get("0"),0);
		    } else {
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",appName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}

			} else if (JavaUtil.areEqual(tableName,"respLov"))	{
				//------------------------------------------------------------
				// deal with responsibility.
				//------------------------------------------------------------
				// Get lDataKey
				//------------------------------------------------------------
				String lDataKey = (String) hash.get("SINGLE_RESP_DATA_KEY");

				//------------------------------------------------------------
				// retain all values
				//------------------------------------------------------------
				retainValues(bc,page,pe);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = FndRespLovHandler.getSingleSelectedData(bc,page,lDataKey);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String respName = (String) map.get("3");

				Hashtable ht = existingData(bc,"resp_name",respName,10003);

				if ("true".equals(ht.get("EMPTY"))) {
					hash.put("SELECTED_RESP",map);
					hash.put("search_level_id","10003");
					hash.put("search_level_resp_value",map.get("1"));
					hash.put("search_level_apps_id",map.get("0"));
					hash.put("search_level_resp_search",map.get("3"));
				} else {
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",respName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}

			} else if (JavaUtil.areEqual(tableName,"userLov")) {
				//------------------------------------------------------------
				// deal with user.
				//------------------------------------------------------------

				Logger.println("SysLogConfigHandler.handleLovUpdate ",0);

				// Get lDataKey
				String lDataKey = (String) hash.get("SINGLE_USER_DATA_KEY");

				// retain all values
				retainValues(bc,page,pe);

				Logger.println("SysLogConfigHandler.handleLovUpdate: lDataKey: "+lDataKey,0);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = FndUserLovHandler.getSingleSelectedData(bc,page,lDataKey);

				Logger.println("SysLogConfigHandler.handleLovUpdate: getSingleSelectedData: "+map,0);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String userName = (String) map.get("1");

				Hashtable ht = existingData(bc,"user_name",userName,10004);

				if("true".equals(ht.get("EMPTY")))
				{
					hash.put("SELECTED_USER",map);
					hash.put("search_level_id","10004");
					hash.put("search_level_user_value",map.get("0"));
					hash.put("search_level_user_search",map.get("1"));
				}
				else
				{
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",userName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}
			}

			result = new EventResult(page);

		} catch(Exception e) {
			// A NullPointerException, such as one from a null selected-data map, returns the plain
			// page rather than an error page. Other exceptions are logged and shown as an error
			// page.
			if (e instanceof NullPointerException)
			{
				return new EventResult(page);
			}

			Logger.println(e,3);
			result = createErrorPage(bc,e.getMessage());

		}

		return result;

	}

	public static EventResult
	handleLovValidateEvent(
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		// Delegates to the overload that takes the table name, read from "source".
		String tableName = pe.getParameter("source");

		return handleLovValidateEvent(tableName,bc,page,pe);
	}

}
