/*
 * Answers function-security questions for diagnostics tests from an AppsContext. Each check builds
 * a FunctionSecurity helper on first need, then tests a named function against a data context
 * formed from an object name and the test's application short name, group and class. Test-level
 * checks grant everything for the application short name SYSTEM_TESTS without consulting function
 * security. The configure check passes no test identifiers, and the responsibility check scans the
 * user's role names instead of testing a function. The helper is cached per instance, so each new
 * SecurityLogic sets it up again.
 */
package oracle.apps.fnd.oam.diagnostics.security;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/**
 * This class contains the implementation logic of security
 * for Application Diagnositcs framework. It internally uses the
 * AppsContext as UserInfo contruct to find out the roles it belong.
 *
 * Authorization is evaluated at the function level.
 *
 */
public class SecurityLogic
{
	// ~ Static fields/initializers
  public static final String RCS_ID =
      "$Header: SecurityLogic.java 120.4 2010/03/17 11:13:22 rudas ship $";

	private int appId = -1;
	private int respId = -1;
	private AppsContext ac = null;
	private FunctionSecurity fs = null;

	private static final String ODF_EXECUTE_TEST            	 = "ODF_EXECUTE_TEST";
	private static final String ODF_VIEW_TEST_REPORT         = "ODF_VIEW_TEST_REPORT";
	private static final String ODF_CONFIGURE_TEST_INPUTS    = "ODF_CONFIGURE_TEST_INPUTS";
	private static final String ODF_CONFIGURE            		 = "ODF_CONFIGURE";
	private static final String ODF_CONFIGURATION_OBJ    		 = "ODF_CONFIGURATION_OBJ";
	private static final String ODF_EXECUTION_OBJ        		 = "ODF_EXECUTION_OBJ";
  private static final String APPLICATION_DIAGNOSTICS      = "APPLICATION_DIAGNOSTICS";

	/**
	 * Reads the responsibility ids from the context at once, so a null context throws
	 * NullPointerException here rather than at the first check.
	 */
	public SecurityLogic(AppsContext ac)
	{
		super();
		respId = ac.getRespId();
		appId = ac.getRespApplId();
		this.ac = ac;
	}

	/**
	 * Creates the FunctionSecurity helper on first use and keeps it. If construction throws, the
	 * field is set back to null and null is returned, so callers treat the failure as a denial and
	 * the next call tries again.
	 */
	private FunctionSecurity fs()
	{
		try
		{
			if (fs == null) {
				fs = new FunctionSecurity(ac);
			}
		} catch (Exception e) {
			fs = null;
		}
		return fs;
	}

	// Tests the named function against the data context built from the object and test identifiers.
	private boolean testFunction(String fun_name, String obj_name, String appl_sh_name, String group_name, String classname)
	{
		// Relies on fs() having filled the field, which is why the next statement reads the field
		// directly.
		if (fs() == null) return false;

		return fs.testFunction(fs.getFunction(fun_name),
		                       fs.getDataContext(null, obj_name, appl_sh_name, group_name, classname, null, null));
	}

	public boolean canExecute(String appl_sh_name, String group_name, String classname)
	{
		boolean ret = false;

		// Exact, case-sensitive match. A null short name throws NullPointerException, which the
		// SecurityManager wrapper for this check catches and turns into false.
		if (appl_sh_name.equals("SYSTEM_TESTS")) ret = true;
    else
    {
    	if (fs() == null) ret = false;
    	else ret = testFunction(ODF_EXECUTE_TEST, ODF_EXECUTION_OBJ, appl_sh_name, group_name, classname);
    }

		return ret;
	}

	public boolean canViewReport(String appl_sh_name, String group_name, String classname)
	{
		boolean ret = false;

		if (appl_sh_name.equals("SYSTEM_TESTS")) ret = true;
    else
    {
    	if (fs() == null) ret = false;
    	else ret = testFunction(ODF_VIEW_TEST_REPORT, ODF_EXECUTION_OBJ, appl_sh_name, group_name, classname);
    }

		return ret;
	}

	public boolean canConfigureInputs(String appl_sh_name, String group_name, String classname)
	{
		boolean ret = false;

		if (appl_sh_name.equals("SYSTEM_TESTS")) ret = true;
    else
    {
    	if (fs() == null) ret = false;
    	else ret = testFunction(ODF_CONFIGURE_TEST_INPUTS, ODF_EXECUTION_OBJ, appl_sh_name, group_name, classname);
    }

		return ret;
	}

	public boolean canConfigure()
	{
		boolean ret = false;

    if (fs() == null) ret = false;
    else ret = testFunction(ODF_CONFIGURE, ODF_CONFIGURATION_OBJ, null, null, null);

		return ret;
	}

  public boolean hasAppDiagResp()
  {
    boolean ret = false;

    // check if any role of the user contains APPLICATION_DIAGNOSTICS
    if (fs() == null)
      ret = false;
    else
    {
      String[] roles = fs.getUserRoles(fs.getUser());
      for (int i = 0; i < roles.length; i++)
      {
        // Substring match: a role whose name contains APPLICATION_DIAGNOSTICS anywhere counts, and
        // the loop stops at the first hit.
        if (roles[i].contains(APPLICATION_DIAGNOSTICS))
        {
          ret = true;
          break;
        }
      }
    }

    return ret;
  }
}
