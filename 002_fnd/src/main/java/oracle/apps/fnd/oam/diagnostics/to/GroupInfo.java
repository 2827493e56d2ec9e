package oracle.apps.fnd.oam.diagnostics.to;

/**
 * Holds the application short name and group name of a test group; both are fixed at construction
 * and neither getter ever returns null.
 */
public class GroupInfo {
  public static final String RCS_ID ="$Header: GroupInfo.java 120.1 2008/02/05 09:09:34 jdoe noship $";
  private String appShortName = "";
  private String name         = "";
  private int lastUpdatedBy;

   /* Gets the application short name
   * @return app short name
   */
  public String getAppShortName(){
    return appShortName;
  }

  /* Gets the group name
   * @return group name
   */
  public String getName(){
    return name;
  }

  public GroupInfo(String appShortName, String name){
    // Null arguments become empty strings, so callers can compare names without null checks.
    this.appShortName = (appShortName == null)? "" : appShortName;
    this.name         = (name == null)? "" : name;
  }

  /**
   * Stored as given; stays 0 until set.
   */
  public void setLastUpdatedBy(int lastUpdatedBy){
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public int getLastUpdatedBy(){
    return lastUpdatedBy;
  }
}
