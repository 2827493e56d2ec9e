/*
 * Pairs an application, a group and a test executable with a list of execution records for
 * statistics. The constructor and the list setter ignore input they reject and leave the fields as
 * they were.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class StatisticsInfo {
  public static final String RCS_ID ="$Header: StatisticsInfo.java 120.0 2008/08/28 10:03:21 asmith noship $";

  private String appShortName;
  private String groupName;
  private String executableName;
  
  private ArrayList execInfoList;
  
  /**
   * If JavaUtil.isNullOrEmpty flags any one of the three arguments, none of them is stored and all
   * three getters return null.
   */
  public StatisticsInfo (String appShortName, String groupName, String executableName) {
    if (!JavaUtil.isNullOrEmpty(appShortName) && !JavaUtil.isNullOrEmpty(groupName) && !JavaUtil.isNullOrEmpty(executableName))
    {
      this.appShortName = appShortName;
      this.groupName = groupName;
      this.executableName = executableName;
    }
  }
  
  public String getAppShortName(){
    return appShortName;
  }

  public String getGroupName(){
    return groupName;
  }

  public String getTestClassName(){
    return executableName;
  }

  public void setExecutionInfoList(ArrayList execInfoList) {
    // A null or empty list leaves the earlier list in place, which is null if none was set before.
    if (execInfoList != null && !execInfoList.isEmpty()) {
      this.execInfoList = execInfoList;
    }
  }

  public ArrayList getExecutionInfoList() {
    return this.execInfoList;
  }

}
