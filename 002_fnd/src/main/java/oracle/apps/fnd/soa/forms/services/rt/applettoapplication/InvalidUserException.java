/*
 * Checked exception declared by AuthenticationHandler.authenticateUser. getMessage is overridden
 * to always return the same fixed authentication-failure text.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

public class InvalidUserException extends Exception
{
  public static final String RCS_ID= "$Header: InvalidUserException.java 120.0 2009/08/14 18:06:21 bwilson noship $";

  public InvalidUserException()
  {
    super();
  }

  public String getMessage()
  {
    return "User Authentication failed. Invalid Username/Password.";
  }
}
