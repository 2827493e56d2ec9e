/*
 * Static entry points for diagnostics authorization. Checks that take an AppsContext build a fresh
 * SecurityLogic on every call and ask it about the configure, execute, report-view and
 * input-configuration functions. Checks that take a BajaContext pass its servlet request and
 * response to QAManagerFacade. The JVM property DIAGNOSTIC_SECURITY_SWITCH is read once at class
 * load and only short-circuits the BajaContext checks; the AppsContext checks ignore it. The class
 * also decides whether an application id is seeded and whether a user created a given test set.
 */
package oracle.apps.fnd.oam.diagnostics.security;

import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.cabo.servlet.BajaContext;

/**
 * This class provides security related utility functions for the
 * Diagnostics module.
 *
 */

public class SecurityManager
{
  // ~ Static fields/initializers
  public static final String RCS_ID =
      "$Header: SecurityManager.java 120.20 2010/03/17 11:15:58 rudas ship $";

  /**
   * Platform name that marks access from the HTML administration pages; isHTMLPlatform compares
   * against it ignoring case.
   */
  private static final String SYSTEM_TESTS = "SYSTEM_TESTS";

  /**
   * Flag to switch off security. By Default it will be ON.
   */
  private static boolean isSecurityOff = false;

  // Constants declarations
  private static final int DATAMERGE_USERID = 1;
  private static final String DATAMERGE_USERNAME = "DATAMERGE";

  /**
   * Seeded application ids held as strings. The static initializer fills the list once and later
   * code only reads it; isSeeded turns the int id into a string before the lookup.
   */
  private static final ArrayList seedList = new ArrayList();
  
  /**
   * Local static initializer. Reads the system property DIAGNOSTIC_SECURITY_SWITCH
   * like this:
   *  - if -DDIAGNOSTIC_SECURITY_SWITCH=off : security will be turned off
   *  - in all other cases, including unspecified: security remains ON
   * This property can be specified on the JVM command line.
   */
  static
  {
    final String key = "DIAGNOSTIC_SECURITY_SWITCH";
    String val = System.getProperty(key);
    // Example: -DDIAGNOSTIC_SECURITY_SWITCH=OFF turns security off, while "false", "no" or an
    // unset property leave it on.
    isSecurityOff = (null==val) ? false : val.equalsIgnoreCase("off");	//default is enabled, 
    																	//so _disabled_ only if set to "off" (ignore case)
    
    seedList.add("1");
    seedList.add("2");
	
    // Adds ten ids, 120 through 129 inclusive, so together with 1 and 2 the list holds twelve
    // entries.
    for (int i=120; i<=129; i++)    
	{
	  seedList.add(String.valueOf(i));
	}	
  }
  
  /**
  * Checks the environment of the framework. It acts as an utility
  * function. It returns true if the framework is accessed from the
  * HTML platform of administration or false otherwise.
  *
  * @params String platform the platform through which framework is accessed.
  *
  */
  private static final boolean isHTMLPlatform(final String platform)
  {
    // returns true if the platform is accessed from HTML platform.
    if (platform.equalsIgnoreCase(SYSTEM_TESTS))
      return true;
    else
      return false;
  }

  /**
  * This method checks the permission for registration of application.
  *
  * @params AppsContext object of AppsContext.
  *
  */
  public static final boolean canRegisterApp(AppsContext ac)
  {
    // Unlike the other AppsContext checks, this one does not catch exceptions from building or
    // querying SecurityLogic, so they reach the caller.
    boolean granted = false;

    // check if the ac is granted the configure function.
    if (new SecurityLogic(ac).canConfigure())
      granted = true;
    else
      granted = false;

    return granted;
  }

  /**
  * This method checks the permission for configuring test inputs.
  *
  * @params AppsContext object of AppsContext.
  *
  * @params String application short name, Group Name, Test Class
  * to which the test belong.
  *
  */
  public static final boolean canConfigureTestInputs(AppsContext ac,
                                               String appShortName,
                                               String groupName,
                                               String className)
  {
    boolean granted = false;
    // Any exception, including the NullPointerException SecurityLogic raises for a null short
    // name, is logged and reported as no permission.
    try
    {
      granted =
          new SecurityLogic(ac).canConfigureInputs(appShortName, groupName,
                                                   className);
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      granted = false;
    }
    return granted;
  }

  /**
  * This method checks whether the user is a diagnostics super user.
  * Access is always granted when security is switched off.
  * @params BajaContext of the user initiating operation.
  *
  * @return TRUE	if allowed to access
  *         FALSE	if denied.
  */
  public static final boolean hasSecurityPrivilege(final BajaContext context)
  {
    boolean hasPrivilege = false;
    
    // With security off, every caller is treated as a diagnostics super user.
    if(isSecurityOff)
    {    
      hasPrivilege = true;
    }else{
		hasPrivilege = QAManagerFacade.isDiagnosticSuperUser(context.getServletRequest(), context.getServletResponse());
    }
    
    return hasPrivilege;
  }

  /**
  * This method checks for the privilege of a User to the Group
  * selected. It will check whether the user is either a diagnostics
  * super user or a super user for the application owning the group.
  * @params BajaContext of the user,
  * @params appShortName the application of the group
  * @params groupname for which the splitted checks are done.
  * @return true if allowed to access
  *         false if denied.
  * @throws Exception	If something goes wrong.
  */
  public static final boolean hasGroupSecurityPrivilege(final BajaContext context, final String appShortName, final String groupName) throws Exception
  {
  	final String apps = appShortName;
  	final String grp = groupName;
  	boolean hasPrivilege = false;
  	// A null short name throws NullPointerException inside isHTMLPlatform, before any privilege
  	// lookup. On the HTML platform the group name plays no part.
  	if(isHTMLPlatform(apps))
  	{
  		// the HTML platform is granted group privilege with security off or to a diagnostics super user
  		hasPrivilege = isSecurityOff || QAManagerFacade.isDiagnosticSuperUser(context.getServletRequest(), context.getServletResponse());
  	}else{
  		// Outside the HTML platform the grants are tried in order: security off, then diagnostics
  		// super user, then an application super user whose application owns the group. Anything
  		// else leaves false.
  		if(isSecurityOff)
			{    
         		hasPrivilege = true;
			}else{
			
			if(QAManagerFacade.isDiagnosticSuperUser(context.getServletRequest(), context.getServletResponse()))
			{
				//if diagnostics administrator then grant the privilege.
				hasPrivilege = true;
			}else if(QAManagerFacade.isSuperUserForApplication(apps, context.getServletRequest(), context.getServletResponse()))
				{
					// Example: an application super user asking about a group that belongs to
					// another application gets false, because the group must belong to the
					// application passed in.
					hasPrivilege = QAManagerFacade.isGroupInApp(apps,grp);
				}
			}
  	}
  	return hasPrivilege;
  }

  /**
  * This method checks for the privilege of a User to View the
  * LogViewer of a session.
  * @params BajaContext of the user
  * @return TRUE	if allowed to access
  *         FALSE	if denied.
  */
  public static final boolean hasLogViewerPermisssion(final BajaContext context)
  {
     boolean hasPrivilege = false;

     if (isSecurityOff)
     {
         hasPrivilege = true;
     } else {

             hasPrivilege = QAManagerFacade.hasLogViewerPermission(context.getServletRequest(),context.getServletResponse());
     }
     return hasPrivilege;
  }

  /**
  * This method checks the permission for execution of tests.
  *
  * @params AppsContext object of AppsContext.
  *
  * @params String application short name, Group Name, Test Class
  * to which the test belong.
  *
  */
  public static boolean hasExecutionPermission(String appShortName,
                                               String groupName,
                                               String className,
                                               AppsContext ac)
  {
    boolean granted = false;
    // Exceptions are logged and swallowed, so a failed lookup always denies execution.
    try
    {
      granted =
          new SecurityLogic(ac).canExecute(appShortName, groupName, className);
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      granted = false;
    }
    return granted;
  }

  /**
  * This method checks the permission for viewing of reports.
  *
  * @params AppsContext object of AppsContext.
  *
  * @params String application short name, Group Name, Test Class
  * to which the test belong.
  *
  */
  public static boolean hasReportViewingPermission(String appShortName,
                                                   String groupName,
                                                   String className,
                                                   AppsContext ac)
  {
    boolean granted = false;
    // Same handling as for execution: the exception is logged, then false is returned.
    try
    {
      granted =
          new SecurityLogic(ac).canViewReport(appShortName, groupName, className);
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      granted = false;
    }
    return granted;
  }

  /**
  * Helper function for checking if the given platform
  * has configuration rights or not. The HTML mode always
  * will return true. For ccr mode the function will
  * check the AppsContext object.
  *
  *  @params AppsContext, Platform
  *
  *  @return boolean true for access, false otherwise
  */
  public static final boolean isConfigAllowed(final AppsContext ac,
                                              final String platform)
  {
    // Short-circuits: for the SYSTEM_TESTS platform, ignoring case, no SecurityLogic is built and
    // the context is never read. Otherwise exceptions from SecurityLogic reach the caller.
    return isHTMLPlatform(platform) || new SecurityLogic(ac).canConfigure();
  }

  /**
  * Checks against the list of seeded application ids before writing
  * user specific login credentials in the database. The Datamerge user
  * is never treated as seeded.
  *
  * @params UserInfo object of the user for which credentials are persisted in the database.
  *
  */
  public static boolean isSeeded(UserInfo userInfo, int appID)
  {
    boolean isSeeded = false;

    // The name is compared only when the id equals 1, so for any other id a null name is never
    // read.
    int userId = userInfo.getUserId();
    String userName = userInfo.getName();

     // Check if it's a Datamerge user, then return FALSE for exit !

     if (userId == DATAMERGE_USERID && userName.equalsIgnoreCase(DATAMERGE_USERNAME))
      {
         // DATAMERGE with id 1, name compared ignoring case, is reported as not seeded even when
         // appID is in the list.
         return false;
      }

      // Example: appID 125 becomes "125" and is found, giving true; 130 or 0 is not in the list,
      // giving false.
      if(seedList.contains( String.valueOf(appID)))
     {
        isSeeded = true;
     }
     else
     {
        isSeeded = false;
     }

     return isSeeded;
  }

  /**
  * This method checks for the creator of the testset to re-execute a saved
  * set. Only creator will be allowed to re-execute.
  * @params UserInfo of the user,
  *         TestSetInfo to the set having the tests to be executed.
  * @return TRUE	if allowed to access
  *         FALSE	if denied.
  */
  public static boolean isTestSetOwner(final UserInfo userInfo ,
                                           final TestSetInfo testSetInfo)
     {
        boolean hasPrivilege = false;

        // Only the user id is compared with the test set's creator; names and responsibilities
        // play no part.
        if(userInfo.getUserId() == testSetInfo.getCreatedBy()){
        	hasPrivilege = true;
        }
        return hasPrivilege;
  }

  /**
   * This method verifies if the current user has the Application Diagnostics
   * responsibility.
   *
   * @param ac   AppsContext
   * @return   boolean indicating if the user has the resp or not.
  */
  public static boolean hasAppDiagResponsibility(final AppsContext ac)
  {
    SecurityLogic sl;
    // A new SecurityLogic on every call, so function security is set up again each time.
    sl = new SecurityLogic(ac);
    return sl.hasAppDiagResp();
  }
}
