/*
 * Holds a username and password pair and upper-cases only the username. A combined "name/password"
 * string is split at its first slash. Instances can be cloned and print as name/password.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * A UserPwd pairs an upper-cased username with a password.
 * A "username/password" string may be given as the username.
 */

public class UserPwd implements Cloneable, DatabaseClass
{

  /**
   * SCCS Identification string.
   */
  public static final String RCS_ID =
    "$Header: UserPwd.java 120.4 2006/07/07 04:16:51 bjones noship $";


  private String mUsername;
  private String mPassword;

  /**
   * @param  username  user name, in the form "username/password"
   */
  public UserPwd (String username)
  {
    this(username, null);
  }

  public UserPwd (String username, String password)
  {
    if (username == null)
      throw new IllegalArgumentException ("Null Username");

    // Only the first slash splits the string: "scott/ti/ger" gives username SCOTT and password
    // "ti/ger". In that case the password argument is ignored, even when non-null.
    int slash = username.indexOf("/");

    if(slash != -1)
    {
      this.mUsername = username.substring(0, slash).toUpperCase();
      this.mPassword = username.substring(slash+1);
    }
    else
    {
      this.mUsername = username.toUpperCase();

      // A password argument is required only when the username contains no slash.
      if (password == null)
        throw new IllegalArgumentException("Null Password");

      this.mPassword = password;
    }
  }

  public String getUsername()
  {
    return this.mUsername;
  }

  public String getPassword()
  {
    return this.mPassword;
  }

  public Object clone()
  {
    try
    {
      // super.clone already copies both String fields, so these assignments keep the same
      // references.
      UserPwd up = (UserPwd)super.clone();
      up.mUsername = this.mUsername;
      up.mPassword = this.mPassword;
      return up;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  /**
   * The password appears unmasked in the returned text.
   */
  public String toString() {
    return this.getUsername() + "/" + this.getPassword();
  }

}
