package oracle.apps.fnd.common;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * This class extends the ThreadLocalContext class and so has access to all of the thread
 * local properties defined for the current Thread.   In addition, this class defines some
 * specific properties that relate to the apps user whose request is being serviced.
 *
 * <br><br>
 *
 * At any point during the processing of a request, the ThreadContext.getCurrent() method can be
 * called to access all of the Map methods of the ThreadContext instance for the current Thread.
 *
 * <br><br>
 *
 * The following thread local properties are used by the ThreadContext:
 *
 * <lu>
 * <li>"apps.WebAppsContext" - WebAppsContext (<i>note this is a shared resource which should not be removed from this context).
 * <li>"apps.WebAppsContext.loaded" - String (<i>note this key's presence indicates that apps.WebAppsContext has been initialized).
 * <li>"session.icx.cookie.value" - String
 * <li>"session.status" - String
 * </lu>
 *
 */
public class ThreadContext extends ThreadLocalContext implements DatabaseClass
{

  // The RCS info variables
  public  static final String  RCS_ID = "$Header: ThreadContext.java 120.4.12020000.8 2019/01/03 18:02:29 jdoe ship $";
  /**
   * Initializing this constant records the version header when the class loads.
   */
  public  static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, ThreadContext.class);

	public static final  String WEBAPPSCONTEXT = "apps.WebAppsContext";
	public static final  String WEBAPPSCONTEXT_LOADED = "apps.WebAppsContext.loaded";
	private static String ClassName = "oracle.apps.fnd.common.ThreadContext"+"["+"$Revision: 120.4.12020000.8 $]";

	private static final String yes = "yes";	
    /**
     * Cached for sid and userId when no usable id was found. This is separate from the "INVALID"
     * text checked in session.status.
     */
    public static final String INVALID = "-1";

  /**
   * Returns a ThreadContext instance backed by the thread local properties of the
   * current Thread.
   *
   * @return ThreadContext - the current ThreadContext instance
   */
  public static ThreadContext getCurrent() {
    // Each call builds a new wrapper, but the constructor binds it to the calling thread's map, so
    // all instances on one thread share the same properties.
    return new ThreadContext();
  }

  /**
   * Returns the WebAppsContext instance for this request.  It is a shared resource
   * that should not be removed from this ThreadContext.
   *
   * @return WebAppsContext - a reference to the WebAppsContext instance for this request
   */

	public WebAppsContext getWebAppsContext() {
		// Creating a new WebAppsContext drops the loaded marker, so the next session lookup
		// validates this new context instead of relying on an earlier one.
		if (!containsKey(WEBAPPSCONTEXT)) {
			put(WEBAPPSCONTEXT,new WebAppsContext());
			remove(WEBAPPSCONTEXT_LOADED);
		}
		return (WebAppsContext)get(WEBAPPSCONTEXT);
	}

	private String getInternal(String vname) {
	  // Derived values (xsid, missed.xsid, sid, userId) share one map under a single key, created
	  // on first use in this thread's properties.
	  if (!containsKey("<internal>")) put("<internal>",new HashMap());
	  return (String)((Map)get("<internal>")).get(vname);
	}

	private void putInternal(String vname, String value) {
	  Object x = null;
	  if (!containsKey("<internal>")) put("<internal>",new HashMap());
	  ((Map)get("<internal>")).put(vname,value);
	}

	public String getXSIDfromRequest() {
	  final String METHOD_NAME = "oracle.apps.fnd.common.ThreadContext.getXSIDfromRequest";

	  String xsid = getInternal("xsid");
	  AppsLog log = AppsLog.getAnonymousLog();

	  if (log.isEnabled(Log.PROCEDURE)) {
		  log.write(METHOD_NAME, "Begin - xsid = " + xsid, Log.PROCEDURE);
	  }

	  // Once the cookie key was present but held null, "missed.xsid" stops later lookups on this
	  // thread's map. If the key is absent, neither marker is set and the lookup repeats on every
	  // call.
	  if (xsid == null && !yes.equals(getInternal("missed.xsid"))){
		  if (log.isEnabled(Log.STATEMENT)) {
		    log.write(METHOD_NAME, "xsid is null or !yes ", Log.STATEMENT);
	      }

		  if (containsKey("session.icx.cookie.value")) {
		      xsid = (String) get("session.icx.cookie.value");

		      if (log.isEnabled(Log.STATEMENT)) {
		        log.write(METHOD_NAME, "xsid is from session.icx.cookie.value: " + xsid, Log.STATEMENT);
		      }

   			  if (xsid != null) {
					  //Keeps one XSID once it is known
					  putInternal("xsid",xsid);
    		  } else {
				    //Keeps from trying to find it over and over
					  putInternal("missed.xsid",yes);
    		  }
		  }
	}

  if (log.isEnabled(Log.STATEMENT)) {
    log.write(METHOD_NAME, "return xsid value; " +xsid, Log.STATEMENT);
  }

  return xsid;
} //getXSIDfromRequest


/** Returns the ICX Session Id for this request.  If the session
 * is invalid or if there is no cookie, this method will return -1.
 **/
  public String getICXSessionIdFromRequest() {
  final String METHOD_NAME = "oracle.apps.fnd.common.ThreadContext.getICXSessionIdFromRequest";

  AppsLog log = AppsLog.getAnonymousLog();

  String sessionid = getInternal("sid");
  if (log.isEnabled(Log.PROCEDURE)) {
          log.write(METHOD_NAME, "Begin - sessionid = " + sessionid, Log.PROCEDURE);
  }

  // An INVALID cached id is retried like a missing one, so a later call can still produce an id.
  if (sessionid == null || sessionid == INVALID) {
    if (log.isEnabled(Log.STATEMENT)) {
          log.write(METHOD_NAME, "sessionid is null or invalid - getXSID", Log.STATEMENT);
    }

     String xsid = getXSIDfromRequest();

        if (xsid == null) {
          putInternal("sid", INVALID);
        } else {

      WebAppsContext wctx = getWebAppsContext();
      // The session is validated only once per loaded context. The marker is set only when
      // validation leaves session.status other than "INVALID".
      if (!containsKey(WEBAPPSCONTEXT_LOADED)) {
 		    wctx.validateSession(xsid);
        if (!"INVALID".equals(get("session.status"))) {
          put(WEBAPPSCONTEXT_LOADED,yes);

              if (log.isEnabled(Log.STATEMENT)) {
                  log.write(METHOD_NAME, "session is valid", Log.STATEMENT);
      }
        } else {

      if (log.isEnabled(Log.STATEMENT)) {
                          log.write(METHOD_NAME, "session is invalid", Log.STATEMENT);
      }
      putInternal("sid",INVALID);
        }

      }


      // A null sid here means validation did not mark the session invalid, so the id is read from
      // the context.
      if (getInternal("sid") == null) {
        if (log.isEnabled(Log.STATEMENT)) {
            log.write(METHOD_NAME, "Get sessionid ", Log.STATEMENT);
      }

      String tempsid = wctx.getSessionId();
      if (log.isEnabled(Log.STATEMENT)) {
             log.write(METHOD_NAME, "Get sessionid " + tempsid, Log.STATEMENT);
      }


          try {
           // Only positive ids are cached; "0", negatives, null or non-numeric text all become
           // INVALID. For example "1234" is cached and "0" is stored as "-1".
           int iTempSid = Integer.parseInt(tempsid);;
           if (iTempSid > 0) {
             putInternal("sid", tempsid);
           }
           else {
             putInternal("sid", INVALID);
           }
          }
          catch (Exception e){
            putInternal("sid", INVALID);
          }
        }
      }

      if (log.isEnabled(Log.STATEMENT)) {
	        log.write(METHOD_NAME, "XSID found; get sessionid", Log.STATEMENT);
      }
          sessionid = getInternal("sid");
        }

  if (log.isEnabled(Log.STATEMENT)) {
       log.write(METHOD_NAME, "returning sessionid: " +sessionid, Log.STATEMENT);
  }
  return sessionid;
}


/** Returns the user id obtained from the request.  If there is no user, this
 * method returns null (and stores -1 as the userId)
 **/
  public String getICXUserIdfromRequest() {
  final String METHOD_NAME = "oracle.apps.fnd.common.ThreadContext.getICXUserIdfromRequest";

  AppsLog log = AppsLog.getAnonymousLog();
  String userId = getInternal("userId");

  if (log.isEnabled(Log.PROCEDURE)) {
          log.write(METHOD_NAME, "Begin - userid = " + userId, Log.PROCEDURE);
  }

  if (userId == null || userId == INVALID) {
    if (log.isEnabled(Log.STATEMENT)) {
         log.write(METHOD_NAME, "Userid not set - get from request", Log.STATEMENT);
    }

    String sessionid = getICXSessionIdFromRequest();

    if (sessionid != INVALID) {
      if (log.isEnabled(Log.STATEMENT)) {
          log.write(METHOD_NAME, "Sessionid is valid", Log.STATEMENT);
      }

	  WebAppsContext wctx = getWebAppsContext();
      // The marker is set here without calling validateSession. The getXSIDfromRequest call still
      // caches the xsid or the miss.
      if (!containsKey(WEBAPPSCONTEXT_LOADED)) {
        int x = getXSIDfromRequest() == null || "INVALID".equals(get("session.status")) ? -1 : 1;
        put(WEBAPPSCONTEXT_LOADED,yes);
      }


      int userIdInt = wctx.getUserId();

      // An id of 0 is kept. A negative id is stored as INVALID, and the caller then receives null.
      if (userIdInt >= 0){
        userId = Integer.toString(userIdInt);
      } else {
        userId = INVALID;
      }
      if (log.isEnabled(Log.STATEMENT)) {
          log.write(METHOD_NAME, "userId=" + userId, Log.STATEMENT);
      }
      putInternal("userId",userId);
    } else {
      if (log.isEnabled(Log.STATEMENT)) {
          log.write(METHOD_NAME, "session is invalid - no user", Log.STATEMENT);
      }
      userId = INVALID;
      putInternal("userId",INVALID);
    }
  }


  if (log.isEnabled(Log.PROCEDURE)) {
    log.write(METHOD_NAME, "End", Log.PROCEDURE);
  }
    // INVALID is never returned to callers; it is turned into null.
    return (userId == INVALID) ? null : userId;
  }

  } //End Class ThreadContext
