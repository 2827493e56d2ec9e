/*
 * Supplies English display strings for the security pages as a key/value table that
 * ListResourceBundle looks up by key; for example, getString("CRITICAL") gives "Critical".
 */
package oracle.apps.fnd.oam.security.resources;

import java.util.ListResourceBundle;

public class SecurityResourceBundle extends ListResourceBundle 
{
  public static final String RCS_ID = "$Header: SecurityResourceBundle.java 120.2 2005/08/29 20:14:30 authora noship $";

  /**
   * Each row is a key followed by its text, and keys must be unique within the table. The {0} in
   * MANAGE_SECURITY_PAGE_TITLE is a MessageFormat placeholder, so formatting it with one argument
   * puts that argument after "Manage Security Options: ".
   */
  static final Object[][] contents =
    {
        {"SEC_ALERT_HEADER","Security Alerts"},
        {"RESOURCES_HEADER","Resources"},
        {"SEC_TEST_FAIL_HEADER","Security Test Failures"},
        {"FAILURE_LEVEL","Failure Level"},
        {"CRITICAL","Critical"},
        {"ERROR","Error"},
        {"WARNING","Warning"},
        {"TEST_NAME","Test Name"},
        {"LAST_EXEC_TIME","Failure Time"},
        {"DIAGNOSE","Diagnose"},
        {"NO_DATA","No security test failures found"},
        {"MANAGE_SECURITY_PAGE_TITLE","Manage Security Options: {0}"},
        {"MANAGE_SECURITY","Manage Security Options"},
        {"RESTRICT_ACCESS_ENABLE","Enable Restricted Access"},
        {"RESTRICT_ACCESS_DISABLE","Disable Restricted Access"},
        {"SEC_RELATED_TEST_HEADER","Available Security Related Tests"},
        {"LAST_STATUS","Last Status"},
        {"ALERT_DEFINED","Alert Defined"},
        {"ALERT_NOT_DEFINED","Alert NOT Defined"},
        {"HGRID_ROOT","Application"},
        {"NOT_RUN","Not run yet"},
        {"SEC_TYPE","SECURITY"},
        {"NON_TYPE","NONE"},
        {"SCHEDULE","Schedule"}
  };

  /**
   * Returns the shared static array itself, not a copy, so a change to any row would be seen by
   * every instance.
   */
  public Object[][] getContents()
   {
      return contents;
   }
}
