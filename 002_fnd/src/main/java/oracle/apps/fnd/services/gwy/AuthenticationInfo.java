/*
 * Holds the credentials for one outbound authentication: a type code, a token, a realm, a user
 * name and a password. They are set and read through plain accessors, and only the type is
 * checked.
 */
package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

public class AuthenticationInfo {
  public static final String RCS_ID = "$Header: AuthenticationInfo.java 120.1.12020000.1 2012/06/30 09:00:51 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  public static final int AUTH_TYPE_NONE = 0;
  public static final int AUTH_TYPE_BASIC = 1;
  public static final int AUTH_TYPE_WSSE_USERNAME_TEXT_TOKEN = 11;
  public static final int AUTH_TYPE_WSSE_USERNAME_DIGEST_TOKEN = 12;
  public static final int AUTH_TYPE_WSSE_SAML_TOKEN = 14;
  public static final int AUTH_TYPE_WSSE_X509_TOKEN = 13;

  /**
   * Defaults to 0, AUTH_TYPE_NONE, until setAuthType is called.
   */
  private int _authType;
  private String _authToken;
  private String _realm;
  private String _userName;
  private char[] _password;

  public AuthenticationInfo() {
  }

  public int getAuthType() {
    return _authType;
  }

  /**
   * Accepts only the NONE, BASIC and the two WSSE user name token codes (0, 1, 11, 12). The SAML
   * and X509 codes, 14 and 13, and any other value raise IllegalArgumentException and leave the
   * type unchanged.
   */
  public void setAuthType(int p_authType) {
    if (p_authType == 0 || p_authType == 1 ||
          p_authType == 11 || p_authType == 12) {
        _authType = p_authType;
    } else {
      throw new IllegalArgumentException("Invalid or unsupported Authentication type !!");
    }
  }

  public String getAuthToken() {
    return _authToken;
  }

  public void setAuthToken(String p_value) {
    _authToken = p_value;
  }

  public String getRealm() {
    return _realm;
  }

  public void setRealm(String p_realm) {
    _realm = p_realm;
  }

  public String getUserName() {
    return _userName;
  }

  public void setUserName(String p_value) {
    _userName = p_value;
  }

  public char[] getPassword() {
    return _password;
  }

  /**
   * Stores the caller's array itself, so later changes to that array show through getPassword.
   */
  public void setPassword(char[] p_password) {
    _password = p_password;
  }

}
