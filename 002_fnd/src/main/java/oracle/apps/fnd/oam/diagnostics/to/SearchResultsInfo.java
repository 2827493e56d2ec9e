/*
 * Carries one row of test search results: application name and short name, group, test class name,
 * and run counts split into totals, successes, warnings, failures, runs in progress and runs in
 * queue. Every count is held as a String, so this class does no arithmetic and does not check that
 * the parts add up to the total. Setters store values unchanged, null included.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class SearchResultsInfo {
  public static final String RCS_ID ="$Header: SearchResultsInfo.java 120.2 2008/04/25 06:47:35 asmith noship $";
  private String appName;
  private String appShortName;
  private String groupName;
  private String testClassName;
  private String totalRuns;
  private String success;
  private String warnings;
  private String failures;
  private String inProgress;
  private String inQueue;

  public void setAppName(String appName){
    this.appName = appName;
  }

  public String getAppName(){
    return appName;
  }

  public void setGroupName(String groupName){
    this.groupName = groupName;
  }

  public String getGroupName(){
    return groupName;
  }

  public void setTestClassName(String testClassName){
    this.testClassName = testClassName;
  }

  public String getTestClassName(){
    return testClassName;
  }

  /**
   * Stored as text, so a caller that needs a number must parse it and handle null or non-numeric
   * values itself.
   */
  public void setTotalRuns(String totalRuns){
    this.totalRuns = totalRuns;
  }

  public String getTotalRuns(){
    return totalRuns;
  }

  public void setSuccess(String success){
    this.success = success;
  }

  public String getSuccess(){
    return success;
  }

  public void setWarnings(String warnings){
    this.warnings = warnings;
  }

  public String getWarnings(){
    return warnings;
  }

  public void setFailures(String failures){
    this.failures = failures;
  }

  public String getFailures(){
    return failures;
  }

  public void setInProgress(String inProgress){
    this.inProgress = inProgress;
  }

  public String getInProgress(){
    return inProgress;
  }

  public void setAppShortName(String appShortName){
    this.appShortName = appShortName;
  }

  public String getAppShortName(){
    return appShortName;
  }

  public void setInQueue(String inQueue){
    this.inQueue = inQueue;
  }

  public String getInQueue(){
    return inQueue;
  }

}
