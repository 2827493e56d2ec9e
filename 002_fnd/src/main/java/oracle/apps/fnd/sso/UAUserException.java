/*
 * Checked exception whose no-argument constructor carries the fixed incorrect username/password
 * message.
 */
package oracle.apps.fnd.sso;

public class UAUserException extends Exception
{
   public static final String RCS_ID="$Header: UAUserException.java 120.1 2009/05/28 18:51:30 builder2 noship $";
   private static final String msg = "Username/Password Combination is incorrect";
   public UAUserException()
   {
      super (msg);
   }

}
