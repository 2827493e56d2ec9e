/*
 * Carries the user info and the list of valid seeded applications that list-of-values code reads.
 * The list starts empty, but the setter can replace it with any list, including null.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.to.UserInfo;

public class LovContext
{
  public static final String RCS_ID = "$Header: LovContext.java 120.3 2008/11/19 12:41:48 devuser2 noship $";

  private List validSeededApps = new ArrayList();
  private UserInfo userInfo;

  public LovContext()
  {
  }

  public void setValidSeededApps(List list)
  {
    validSeededApps = list;
  }

  public List getValidSeededApps()
  {
    return validSeededApps;
  }

  public void setUserInfo(UserInfo userinfo)
  {
    userInfo = userinfo;
  }

  public UserInfo getUserInfo()
  {
    return userInfo;
  }
}
