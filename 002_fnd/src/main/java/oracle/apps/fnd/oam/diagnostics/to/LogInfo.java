/*
 * Holds the outcome of one test run: version data, the names of classes it depends on, a numeric
 * result and status, error and fix text, and run time in milliseconds. Each setter stores its
 * argument as given and each getter returns it, with no checks between them. Int and long fields
 * read as 0 and the others as null until set.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import oracle.apps.jtf.regress.qatool.Version;

public class LogInfo {
  public static final String RCS_ID ="$Header: LogInfo.java 120.0 2007/06/27 15:21:14 bjones noship $";
  private Version versionInfo;
  private String[] dependentClassNames;
  private int executionResult;
  private String error;
  private String fixInfo;
  private long timeConsumed;
  private int execStatus;



  public void setVersion(Version info){
    versionInfo = info;
  }

  /**
   * The array is kept by reference, so later changes the caller makes to it show through
   * getDepecdentClasses.
   */
  public void setDepecdentClasses(String[] classNames){
    dependentClassNames = classNames;
  }

  public void setExecutionResult(int executionResult){
    this.executionResult = executionResult;
  }

  public void setError(String error){
    this.error = error;
  }

  public void setFixInfo(String info){
    fixInfo = info;
  }

  public void setTimeConsumed(long timeInMillis){
    timeConsumed = timeInMillis;
  }

  public void setExecutionStatus(int executionStatus){
    execStatus = executionStatus;
  }

  public Version getVersion(){
    return versionInfo;
  }

  public String[] getDepecdentClasses(){
    return dependentClassNames;
  }

  public int getExecutionResult(){
    return executionResult;
  }

  public String getError(){
    return error;
  }

  public String getFixInfo(){
    return fixInfo;
  }

  public long getTimeConsumed(){
    return timeConsumed;
  }

  public int getExecutionStatus(){
    return execStatus;
  }



}
