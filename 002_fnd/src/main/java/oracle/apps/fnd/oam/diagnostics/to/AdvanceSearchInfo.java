/*
 * Carries the criteria of an advanced search over diagnostic executions: application, group, test
 * class, status, a date range and a session, each set and read through plain accessors.
 * isNullOrEmpty tells whether any filter was given.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class AdvanceSearchInfo
{
  public static final String RCS_ID =
      "$Header: AdvanceSearchInfo.java 120.2 2010/09/09 11:20:12 rudas ship $";
  private String appName;
  private String appShortName;
  private String groupName;
  private String testClassName;
  private String status;
  private Date fromDate;
  private Date toDate;
  private String currentSession;

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public String getAppName()
  {
    return appName;
  }

  public void setAppShortName(String appShortName)
  {
    this.appShortName = appShortName;
  }

  public String getAppShortName()
  {
    return appShortName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setTestClassName(String testClassName)
  {
    this.testClassName = testClassName;
  }

  public String getTestClassName()
  {
    return testClassName;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatus()
  {
    return status;
  }

  public void setFromDate(Date fromDate)
  {
    this.fromDate = fromDate;
  }

  public Date getFromDate()
  {
    return fromDate;
  }

  public void setToDate(Date toDate)
  {
    this.toDate = toDate;
  }

  public Date getToDate()
  {
    return toDate;
  }

  public void setCurrentSession(String currentSession)
  {
    this.currentSession = currentSession;
  }

  public String getCurrentSession()
  {
    return currentSession;
  }

  public boolean isNullOrEmpty()
  {
    boolean result = false;

    // Every criterion listed must be absent: strings by JavaUtil.isNullOrEmpty, dates by null.
    // appName is not part of the check, so criteria with only appName set still count as empty.
    if (JavaUtil.isNullOrEmpty(appShortName) &&
        JavaUtil.isNullOrEmpty(groupName) &&
        JavaUtil.isNullOrEmpty(testClassName) &&
        JavaUtil.isNullOrEmpty(status) && fromDate == null &&
        toDate == null && JavaUtil.isNullOrEmpty(currentSession)
        )
      result = true;

    return result;
  }
}
