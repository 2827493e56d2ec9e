/*
 * Defines the two checks a caller makes: authenticateUser returns a session value or throws
 * InvalidUserException, and authorizeUser reports whether access is permitted.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

/*
 **
 ** Interface providing methods to authenticate and authorize the user for an application
 **
 */
public interface AuthenticationHandler
{
  public static final String RCS_ID = "$Header: AuthenticationHandler.java 120.0 2009/08/14 18:02:42 bwilson noship $";
  public String authenticateUser() throws InvalidUserException;

  public boolean authorizeUser();
}
