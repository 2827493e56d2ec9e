/*
 * Immutable holder of a search proxy user's name and password and a timeout, which the query
 * searcher reads to log in to the search service; all three are fixed by the constructor.
 */
package oracle.apps.fnd.search.ses.admin;

/**
 * Credentials of a search server proxy user and the session timeout (in minutes) to use with
 * it.
 */
public class ProxyInfo
{
  private final String username;
  private final String password;
  private final int timeout;

  public ProxyInfo(String username, String password, int sessionTimeout)
  {
    this.username = username;
    this.password = password;
    this.timeout = sessionTimeout;
  }

  public String getUsername()
  {
    return username;
  }

  public String getPassword()
  {
    return password;
  }

  public int getTimeout()
  {
    return timeout;
  }
}
