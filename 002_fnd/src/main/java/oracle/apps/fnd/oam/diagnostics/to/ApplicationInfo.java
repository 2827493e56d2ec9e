/*
 * Holds an application's short name and display name. The setters turn null into an empty string,
 * but both getters return null until the matching setter has been called.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class ApplicationInfo
{
  public static final String RCS_ID =
      "$Header: ApplicationInfo.java 120.0 2007/11/12 20:02:27 rlandows noship $";
  private String AppShortName;

  private String AppName;

  public ApplicationInfo()
  {
  }

  public void setAppShortName(String appShortName)
  {
    AppShortName = (appShortName != null) ? appShortName : "";
  }

  public String getAppShortName()
  {
    return AppShortName;
  }

  public void setAppName(String appName)
  {
    AppName = (appName != null) ? appName : "";
  }

  public String getAppName()
  {
    return AppName;
  }
}
