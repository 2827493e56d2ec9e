/*
 * Static CSRF checks that delegate to GuardFilter.check, using "POST" as the parameter name unless
 * one is given. When a response is passed, a failed check simply returns false. Without a
 * response, a false result or an exception from GuardFilter becomes a WebSecurityException
 * carrying any caught cause.
 */
package oracle.apps.fnd.security;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.csrf.GuardFilter;

public class WebSecurity {
  public static final String RCS_ID = "$Header: WebSecurity.java 120.0.12020000.1 2018/10/25 20:58:11 dev_two noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private WebSecurity() {        
  }    

  public static boolean check(ServletRequest request,
                              ServletResponse response) throws WebSecurityException {
    return check(request, response, "POST");
  }

  public static boolean check(ServletRequest request,
                              ServletResponse response, String paramName) throws WebSecurityException {
    boolean ret = false;
    Exception e = null;
    
    try {
        ret = GuardFilter.check(request,response,paramName);
    }
    catch (Exception exp) {
        e = exp;
    }
    // without a response to report on, a failed check is raised as an exception
    if (!ret && response == null) throw new WebSecurityException("CSRF check failed", e);
    
    return ret;
  }


  public static boolean check(ServletRequest request) throws WebSecurityException {
    return check(request, null, "POST");
  }

  public static boolean check(ServletRequest request, String paramName) throws WebSecurityException {
    return check(request, null, paramName);
  }
}
