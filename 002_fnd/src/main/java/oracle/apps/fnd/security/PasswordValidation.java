package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Pluggable password rule. When validate() returns false, the two getters give the application and
 * message names of the error to report.
 */
public interface PasswordValidation
{
  /**
   * <br>File-Version: <br>$Header: PasswordValidation.java 120.0 2005/05/07 11:00:49 appldev ship $<br>
   */
  public static final String RCS_ID = "$Header: PasswordValidation.java 120.0 2005/05/07 11:00:49 appldev ship $";

  /** Flag indicated filed has been recorded */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  /**
   Validates the password entered by the user.
   @param userName user name
   @param password entered by the user
   @return boolean  True if a valid password, False if an invalid password
  */
  public boolean validate(String userName, String password);

  public String getErrorStackApplicationName();

  public String getErrorStackMessageName();
} // interface
