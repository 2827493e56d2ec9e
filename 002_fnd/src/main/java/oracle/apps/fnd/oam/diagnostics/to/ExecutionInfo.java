/*
 * Collects what is recorded for one diagnostic test execution: its identity, status and result,
 * inputs, owning application, group and test, who ran it and when, version data, errors and fix
 * details, and the state of report generation. Most setters assign as given. The setters for user
 * info, both version forms, dependent classes, request name and session id ignore null, so an
 * earlier value survives a null. Version data comes in two forms, a Version object and a
 * Hashtable, each with its own setVersion overload and getter.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.Version;

public class ExecutionInfo
{
  public static final String RCS_ID =
      "$Header: ExecutionInfo.java 120.6 2010/09/09 11:17:40 rudas ship $";
  private String executionID;
  private String status;
  private String result;
  /**
   * Stored by reference, so later changes the caller makes to the Hashtable show through
   * getInputs.
   */
  private Hashtable inputs;
  private String appShortName;
  private String groupName;
  private String testExecutableName;
  private Date creationDate;
  private String executedBy;
  private String installVersion;
  private String toolVersion;
  private String testClassVersion;
  private String timeConsumed;
  private String legacyInd;
  private String error;
  private String fixInfo;
  private UserInfo userInfo;
  /**
   * Set by setVersion(Version) and read by getVersion, separately from versionHT.
   */
  private Version versionInfo;
  /**
   * The array is kept by reference, not copied.
   */
  private String[] dependentClassInfo;
  private String requestName;
  private String sessionId;
  /**
   * Filled by the setVersion(Hashtable) overload and read back through getVersionAsHahstable.
   */
  private Hashtable versionHT;
  private String rptGenerationStatus;
  private String individualRptStatus;

  /**
   * Both flags start false, and their setters can only set them true. Once switched on they stay
   * on for this instance, so clearing them needs a new object.
   */
  private boolean needDownloadableReport;
  private boolean isReadyToDownload;

  private String reportName;
  private String reportGenError;

  public void setExecutionID(String executionID)
  {
    this.executionID = executionID;
  }

  public String getExecutionID()
  {
    return executionID;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatus()
  {
    return status;
  }

  public void setResult(String result)
  {
    this.result = result;
  }

  public String getResult()
  {
    return result;
  }

  public void setInputs(Hashtable inputs)
  {
    this.inputs = inputs;
  }

  public Hashtable getInputs()
  {
    return inputs;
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

  public void setTestExecutableName(String testExecutableName)
  {
    this.testExecutableName = testExecutableName;
  }

  public String getTestExecutableName()
  {
    return testExecutableName;
  }

  public void setCreationDate(Date creationDate)
  {
    this.creationDate = creationDate;
  }

  public Date getCreationDate()
  {
    return creationDate;
  }

  public void setExecutedBy(String executedBy)
  {
    this.executedBy = executedBy;
  }

  public String getExecutedBy()
  {
    return executedBy;
  }

  public void setInstallVersion(String installVersion)
  {
    this.installVersion = installVersion;
  }

  public String getInstallVersion()
  {
    return installVersion;
  }

  public void setToolVersion(String toolVersion)
  {
    this.toolVersion = toolVersion;
  }

  public String getToolVersion()
  {
    return toolVersion;
  }

  public void setTestClassVersion(String testClassVersion)
  {
    this.testClassVersion = testClassVersion;
  }

  public String getTestClassVersion()
  {
    return testClassVersion;
  }

  public void setTimeConsumed(String timeConsumed)
  {
    this.timeConsumed = timeConsumed;
  }

  public String getTimeConsumed()
  {
    return timeConsumed;
  }

  public void setLegacyInd(String legacyInd)
  {
    this.legacyInd = legacyInd;
  }

  public String getLegacyInd()
  {
    return legacyInd;
  }

  public void setError(String error)
  {
    this.error = error;
  }

  public String getError()
  {
    return error;
  }

  public void setFixInfo(String fixInfo)
  {
    this.fixInfo = fixInfo;
  }

  public String getFixInfo()
  {
    return fixInfo;
  }

  public void setUserInfo(UserInfo userInfo)
  {
    // A null argument is ignored rather than clearing the field.
    if (userInfo != null)
      this.userInfo = userInfo;
  }

  public UserInfo getUserInfo()
  {
    return userInfo;
  }

  public void setVersion(Version versionInfo)
  {
    if (versionInfo != null)
      this.versionInfo = versionInfo;
  }

  public Version getVersion()
  {
    return versionInfo;
  }

  public void setDependentClasses(String[] dependentClassInfo)
  {
    if (dependentClassInfo != null)
      this.dependentClassInfo = dependentClassInfo;
  }

  public String[] getDependentClasses()
  {
    return dependentClassInfo;
  }

  public void setRequestName(String requestName)
  {
    if (requestName != null)
      this.requestName = requestName;
  }

  public String getRequestName()
  {
    return requestName;
  }

  public void setSessionId(String sessionId)
  {
    if (sessionId != null)
      this.sessionId = sessionId;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public Hashtable getVersionAsHahstable()
  {
    return versionHT;
  }

  public void setVersion(Hashtable versionHT)
  {
    if (versionHT != null)
      this.versionHT = versionHT;
  }

  public void setRptGenerationStatus(String st)
  {
    this.rptGenerationStatus = st;
  }

  public String getRptGenerationStatus()
  {
    return this.rptGenerationStatus;
  }

  public void setIndividualRptStatus(String st)
  {
    this.individualRptStatus = st;
  }

  public String getIndividualRptStatus()
  {
    return this.individualRptStatus;
  }

  public void setNeedDownloadableReport()
  {
    this.needDownloadableReport = true;
  }

  public boolean needDownloadableReport()
  {
    return this.needDownloadableReport;
  }

  public void setReadyToDownload()
  {
    isReadyToDownload = true;
  }

  public boolean isReadyToDownload()
  {
    return this.isReadyToDownload;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  /**
   * The report name and the generation error are set separately; neither setter clears the other.
   */
  public void setReportGenError(String msg)
  {
    this.reportGenError = msg;
  }

  public String getReportName()
  {
    return this.reportName;
  }

  public String getReportGenError()
  {
    return this.reportGenError;
  }

}
