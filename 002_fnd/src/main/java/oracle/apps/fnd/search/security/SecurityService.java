/*
 * Answers security questions for the search layer by delegating to the WebAppsContext wrapped in
 * each SearchContext. Password checks go to its session manager, user checks go to its user-id
 * lookup, and security values go to the Securable plugin of a searchable object found through
 * MetaDataManager. A user name may carry extra '#'-separated parts; every method strips them with
 * SearchUtil.split, and only getSecurityValues uses them, to set the application, responsibility
 * and security group. getSecurityValues opens a session for the user, may update its context,
 * queries the plugin, and then logs out and releases the search context. Group lookups and user id
 * conversion only write to the log.
 */
package oracle.apps.fnd.search.security;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.impl.ContextSecurableSearchPlugin;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Security service for eBusiness Suite search. It determines:
 * <UL>
 * <LI>if user name: password combination is valid<BR>
 * <LI>if user name is valid<BR>
 * <LI>for a given user and attribute, what security values are returned
 * by the searchable object's plugin
 * <LI>how many users match a user name pattern
 * </UL>
 * Group lookups and user id conversion are not supported.
 */
public class SecurityService {

  public static final String RCS_ID = "$Header: SecurityService.java 120.13 2011/03/02 06:51:52 devuser ship $";
  /**
   * Calling VersionInfo.recordClassVersion in a static field initializer makes it run once, when
   * the class is initialized, with RCS_ID and the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.security");
  /**
   * Same prefix that begins the log module names written by the methods below.
   */
  public static final String CLASS_PREFIX = "fnd.search.security.SecurityService";

  public SecurityService() {}


  /**
   * Lists format used for security values.
   * @return  list of supported formats
   */
  public String[]  listSupportedFormats() {
    // The single format, FND, is also hard-coded in the listSupportedFormats response built by
    // XMLSecurityService.
    return new String[] { "FND" };
  }


  /**
   * Returns user name if user name and password are valid, returns null
   * if user name: password combination is invalid.
   * @param ctx   SearchContext is a wrapper for AppsContext which the
   *              SecurityService can access to determine information about
   *              this invocation.
   * @param userName   Name of user to verify
   * @param password   Password to check
   * @param altUserName  Alternate user name (not used)
   * @return  user name if successful, null if authentication fails
   */
  public String authenticate(SearchContext ctx,
                             String userName,
                             String password,
                             String altUserName) {
    // The cast requires the search context to wrap a WebAppsContext; any other AppsContext fails
    // here with ClassCastException.
    WebAppsContext waCtx = (WebAppsContext) (ctx.getAppsContext());
    // altUserName is ignored, and the name comes back exactly as given, so a '#' suffix is not
    // stripped here, unlike in isUserValid.
    if (waCtx.getSessionManager().validateLogin(userName, password))
      return userName;

    return null;
  }


  /**
   * Checks if user name is valid, returns null if user name is invalid.
   * Anything appended to userName after a "#" is ignored.
   * @param ctx   SearchContext is a wrapper for AppsContext which the
   *              SecurityService can access to determine information about
   *              this invocation.
   * @param userName   Name of user to verify
   * @param fndName    Security name (not used)
   * @return  user name without the appended part if valid, null otherwise
   */
  public String isUserValid(SearchContext ctx,
                             String userName,
                             String fndName) {
    WebAppsContext waCtx = (WebAppsContext) (ctx.getAppsContext());

    // Only the first '#'-separated part is checked and returned, e.g. "user1#APP#RESP" is looked
    // up and returned as "user1".
    String[] ret = SearchUtil.split(userName, "#" );
    // A result of -1 from getUserIdFromName means an unknown user; any other id, including 0,
    // counts as valid.
    if (waCtx.getUserIdFromName(ret[0]) != -1)
      return ret[0];

    return null;
  }


  /**
   * Returns security values supplied by the plugin of the searchable object
   * named by <tt>attr</tt>. If <tt>txt</tt> is <tt>EBS_ACL_KEY</tt>, the
   * plugin's security keys are returned, otherwise its secure attribute keys
   * for <tt>txt</tt>.
   *
   * <P>The user name may be given in the form
   * <tt>username#appShortName#respKey#securityGroupKey</tt>. If the plugin is a
   * {@link ContextSecurableSearchPlugin} whose <tt>getContextType()</tt>
   * returns <tt>FULL</tt>, these extra parts are used to set the application,
   * responsibility and security group of the session.
   * @param ctx        SearchContext, enclosing an AppsContext instance
   *                   which we wish to use to connect to the database
   * @param userName   Name of user for whom we wish to retrieve security values
   * @param txt        Security attribute, or <tt>EBS_ACL_KEY</tt>
   * @param attr       Name of the searchable object
   * @return  array of security values; null on failure, or for the public
   *          user on an object that is not globally visible
   */
  public synchronized String[] getSecurityValues(SearchContext ctx,
                                     String userName,
                                     String txt,
                                     String attr) {
    // The method is synchronized on this instance, so creating, updating and logging out the
    // session on the context happens for one call at a time.
    WebAppsContext waCtx = (WebAppsContext) ctx.getAppsContext();
    // The searchable object is resolved through EbsUtil.getSearchContext(), not through ctx. It is
    // fetched before the try block because the public-user check below needs it.
    SearchableObject sOb = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), attr);
    AppsLog log = waCtx.getAppsLog();
    if (log == null)
      log = AppsLog.getAnonymousLog();

    // the user name may be in security-context format, i.e. username#appshortname#...
    String[] ret = SearchUtil.split(userName, "#" );
    // The session is opened for the bare user name ret[0] and validated before any plugin call, so
    // the plugin runs under that user.
    waCtx.createSession(ret[0]);
    waCtx.validateSession();

    // The "_PUBLIC_" user gets values only for objects whose visibility level is GLOBAL; for any
    // other object the answer is null.
    if (ret[0].equals("_PUBLIC_") && ! sOb.getVisibilityLevel().equals("GLOBAL") )
      return null;

    try {
      // The searchable object is placed on ctx before the plugin is called, so it is reachable
      // through the ctx handed to the plugin.
      ctx.setSearchableObject(sOb);
      Object plugIn = sOb.getSearchPlugin();
      if (plugIn instanceof Securable) {
        // Only a ContextSecurableSearchPlugin whose context type is FULL, compared ignoring case,
        // takes parts 2 to 4 of the user name; any other Securable plugin runs with the session as
        // created.
        if (plugIn instanceof ContextSecurableSearchPlugin &&
            ((ContextSecurableSearchPlugin) plugIn).getContextType().equalsIgnoreCase("FULL")) {
          int appId = -1;
          int respId = -1;
          // If a part is absent, the application and responsibility stay -1 and the security group
          // stays 0. Each part that is present is turned into an id by EbsCommonUtil.getId, given
          // the id column, table and key column.
          int sgId = 0;
          if(ret[1] != null)
            appId = EbsCommonUtil.getId(ctx,"APPLICATION_ID","FND_APPLICATION","APPLICATION_SHORT_NAME", ret[1]);
          if(ret[2] != null)
            respId = EbsCommonUtil.getId(ctx, "RESPONSIBILITY_ID", "FND_RESPONSIBILITY", "RESPONSIBILITY_KEY", ret[2]);
          if(ret[3] != null)
            sgId               = EbsCommonUtil.getId(ctx,"SECURITY_GROUP_ID","FND_SECURITY_GROUPS","SECURITY_GROUP_KEY",   ret[3]);
          waCtx.updateSessionContext(appId, respId, sgId);
        }

        // txt selects the query: the literal EBS_ACL_KEY asks for the plugin's security keys, and
        // any other value is passed to getSecureAttrKeys.
        if("EBS_ACL_KEY".equals(txt)) {
          return ((Securable) plugIn).getSecurityKeys(ctx);
        } else {
          return ((Securable) plugIn).getSecureAttrKeys(ctx, txt);
        }
      }
      else if (log != null)
        log.write("fnd.search.security.SecurityService.getSecurityValues.invalidPlugIn",
                  "plugin is not instance of Securable.",
                  AppsLog.EXCEPTION);
    }
    catch (SearchSecurityException exc) {
      // A SearchSecurityException raised in the try is logged with its full stack trace, and the
      // method then returns null.
      if (log != null)
        log.write("fnd.search.security.SecurityService.getSecurityValues.exception",
                  exceptionToString(exc),
                  AppsLog.EXCEPTION);

      return null;
    }
    finally {
      // Every path that enters the try, whether by return or by exception, ends here, logging out
      // the session and releasing ctx.
      waCtx.logOut();
      ctx.release();
    }

    // Reached only when the plugin is not Securable.
    return null;
  }

  /**
   * Not supported; logs the call and returns null.
   * @param ctx   SearchContext is a wrapper for AppsContext which the
   *              SecurityService can access to determine information about
   *              this invocation.
   * @param groupName   Name of group to be verified
   * @param fndName     Security name (not used)
   * @return  null
   */
  public String isGroupValid(SearchContext ctx,
                             String groupName,
                             String fndName) {
    // Uses the same log fallback as getSecurityValues; the request itself is only recorded.
    AppsLog log = ((WebAppsContext)(ctx.getAppsContext())).getAppsLog();
    if (log == null)
      log = AppsLog.getAnonymousLog();
    if (log != null)
      log.write("fnd.search.security.SecurityService.isGroupValid.unsupported",
                "isGroupValid called but is not supported.",
                AppsLog.EXCEPTION);
    return null;
  }

  /**
   * Not supported; logs the call and returns null.
   * @param ctx   SearchContext is a wrapper for AppsContext which the
   *              SecurityService can access to determine information about
   *              this invocation.
   * @param groupName   Name of group whose users are desired
   * @param fndName     Security name (not used)
   * @return  null
   */
  public String[]  getGroups(SearchContext ctx,
                             String groupName,
                             String fndName) {
    AppsLog log = ((WebAppsContext)(ctx.getAppsContext())).getAppsLog();
    if (log == null)
      log = AppsLog.getAnonymousLog();
    if (log != null)
      log.write("fnd.search.security.SecurityService.getGroups.unsupported",
                "getGroups called but is not supported.",
                AppsLog.EXCEPTION);
    return null;
  }

  /**
   * No conversion is implemented; logs the call and returns the same
   * user name.
   * @param ctx   SearchContext is a wrapper for AppsContext which the
   *              SecurityService can access to determine information about
   *              this invocation.
   * @param userName   Name of user to be converted
   * @param domain     Domain of user name to be converted
   * @param fndName     Security name (not used)
   * @return  the given user name
   */
  public String convertUserID(SearchContext ctx,
                                     String userName,
                                     String domain,
                                     String fndName) {
    AppsLog log = ((WebAppsContext)(ctx.getAppsContext())).getAppsLog();
    if (log == null)
      log = AppsLog.getAnonymousLog();
    if (log != null)
      log.write("fnd.search.security.SecurityService.convertUserID.unsupported",
                "convertUserID called but is not supported.",
                AppsLog.EXCEPTION);
    // The user name is returned unchanged, so conversion is an identity mapping.
    return userName;
  }

  /**
   * Renders the throwable's stack trace into one string so that it can be written as a single log
   * message.
   */
  String exceptionToString(Throwable exc) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		exc.printStackTrace(out);
		return text.toString();
	}

  /**
   * called from getUsers xml request
   *
   * @param  ctx   search context
   * @param  name  comma separated user names, may use '*' as wildcard
   * @return number of matching users, 0 if name is null
   */
  public int getUserCount(SearchContext ctx, String name) {
    int userCount = 0;
    if (name != null) {
      // In each comma-separated pattern, '*' becomes '%' and the result is trimmed, e.g. "j*,
      // smith" becomes ["j%", "smith"]. All patterns are then counted together in one
      // EbsCommonUtil.getUserCount call.
      String[] users = SearchUtil.split(name, ",");
      for (int i = 0; i < users.length; i++)
        users[i] = users[i].replace('*', '%').trim();
      userCount = EbsCommonUtil.getUserCount(ctx, users);
    }
    return userCount;
  }

}
