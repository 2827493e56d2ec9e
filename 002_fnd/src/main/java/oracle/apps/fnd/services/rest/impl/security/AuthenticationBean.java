/*
 * Plain mutable bean that can be filled in two ways: the no-argument constructor followed by the
 * setters, or the three-argument constructor.
 */
package oracle.apps.fnd.services.rest.impl.security;

/**
 * The result of a login, logout or session check sent to REST clients: the session token (or
 * "-1" for none), the name of the session cookie, the release name and the session's user.
 */
public class AuthenticationBean
{
  private String token;
  private String cookieName;
  private String releaseName;
  private String userName;

  public AuthenticationBean()
  {
  }

  /**
   * Leaves userName null; the caller sets it separately through setUserName when the session's
   * user is known.
   */
  public AuthenticationBean(String token, String cookieName, String releaseName)
  {
    this.token = token;
    this.cookieName = cookieName;
    this.releaseName = releaseName;
  }

  public String getToken()
  {
    return token;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public String getCookieName()
  {
    return cookieName;
  }

  public void setCookieName(String cookieName)
  {
    this.cookieName = cookieName;
  }

  public String getReleaseName()
  {
    return releaseName;
  }

  public void setReleaseName(String releaseName)
  {
    this.releaseName = releaseName;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }
}
