package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.diagnostics.dao.DownloadableReportDAO;
import oracle.apps.fnd.oam.diagnostics.dao.HelperDAO;
import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.RequestInfo;
import oracle.apps.fnd.oam.diagnostics.util.Duration;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class provides the methods to 
 * get status, submitted time, updated time and elapsed time for the
 * provided request. 
 */
public class Request{
  public final static String RCS_ID=
    "$Header: Request.java 120.8 2010/09/09 11:06:14 jdoe noship $";

  private String requestName;
  private String status;
  private Date   submittedTime;
  private Date   updatedTime;
  private Duration elapsedTime;
  private String downloadableReportStatus;

  /** Indicates that a downloadable report is needed */
  public static final int DOWNLOADABLE_REPORT_NEEDED       =   1;

  /** Indicates that a downloadable report is not needed */
  public static final int DOWNLOADABLE_REPORT_NOT_NEEDED   =   0;

  /**
   * Initializes request
   * @param reqName Name of the request
   * @param skipCheckDB Skips the validation of the request name
   * @throws SQLException
   * @throws DiagnosticsException
   */
  public Request(String reqName , boolean skipCheckDB)
    throws SQLException, DiagnosticsException{
    requestName = reqName;

    // Passing true skips the database lookup, so the object is built for any name, including one
    // with no log entry.
    if(!skipCheckDB){
      if(!isRequestNameValid(reqName)){
        throw new DiagnosticsException("INVALID_REQUEST_NAME",
                                       "Request Name provided is invalid");
      }
    }
  }

  /**
   * Validates the request in the database.
   * @param reqName Name of the request
   * @return true   If the Request name exists in the db.
   * @return false  If the Request name doesn't exist in the db.
   * @throws SQLException
   * @throws DiagnosticsException
   */
  public static boolean isRequestNameValid(String reqName)
    throws SQLException,DiagnosticsException{
    LogDAO logDAO = new LogDAO();
    // A name counts as valid when it is not unique, meaning it already exists in the log.
    return !logDAO.isRequestNameUnique(reqName);
  }

  /**
   * Get the status of a request
   * @return Request Status
   * @throws SQLException
   */
  public String getStatus() throws SQLException{
    LogDAO logDAO = new LogDAO();
    boolean logStatus = logDAO.isRequestCompleted(requestName);
    String reqStatus;
    if(logStatus)
      reqStatus    = "STATUS_COMPLETED";
    else
      reqStatus    = "STATUS_INPROGRESS";
    // Status is re-read on every call and never cached. This call also refreshes the status field
    // that getRequestInfo reads.
    status = reqStatus;
    logDAO       = null;
    return status;
  }
  /**
   * Get the submitted time of a request
   * @return Submitted time of the request.
   * @throws SQLException
   */
  public Date getSubmittedTime() throws SQLException{
    // The submitted time is cached once it is non-null. A null result is queried again on the next
    // call.
    if (submittedTime==null){
      LogDAO logDAO = new LogDAO();
      submittedTime = logDAO.getSubmittedTime(requestName);
    }
    return submittedTime;
  }
  /**
   * Get the updated time of a request
   * @return Last updated time of the request
   * @throws SQLException
   */
  public Date getUpdatedTime() throws SQLException{
    status = getStatus();
    // While the request is still in progress, the current database time stands in for the updated
    // time, so the elapsed time keeps growing until completion.
    if(!status.equalsIgnoreCase("STATUS_INPROGRESS")){
      LogDAO logDAO = new LogDAO();
      updatedTime = logDAO.getUpdatedTime(requestName);
    }
    else{
        HelperDAO helperDAO = new HelperDAO();
        updatedTime = helperDAO.getCurrentTime();
    }
    return updatedTime;
  }
  /**
   * Get the ElapsedTime of a request
   * @return ElapsedTime
   * @throws SQLException
   */
  public Duration getElapsedTime() throws SQLException{
    // Submitted time must be fetched before updated time. getUpdatedTime also calls getStatus,
    // which leaves status, submittedTime and updatedTime filled for the caller.
    submittedTime  = getSubmittedTime();
    updatedTime    = getUpdatedTime();
    HelperDAO helperDAO = new HelperDAO();
    // Called before computing the time difference; the returned format
    // is not used.
    helperDAO.getSiteLevelOracleDateTimeFormat();
    String timeDiffStr = helperDAO.getTimeDifference(submittedTime,
                                                         updatedTime);
    // The difference comes back as a string. A null or non-numeric value throws
    // NumberFormatException here.
    long timeDiff = Long.parseLong(timeDiffStr);
    elapsedTime = new Duration(timeDiff);
    return elapsedTime;
  }

  /**
   * Get the ElapsedTime, Status, Submitted Time and Updated Time of a request
   * as a RequestInfo
   * @return RequestInfo
   * @throws SQLException
   */
  public RequestInfo getRequestInfo() throws SQLException{
    RequestInfo requestInfo = new RequestInfo();
    // getElapsedTime must run first because it fills the status and time fields read by the next
    // three setters. Moving it later would pass null or stale values.
    requestInfo.setElapsedTime(getElapsedTime());
    requestInfo.setStatus(status);
    requestInfo.setSubmittedTime(submittedTime);
    requestInfo.setUpdatedTime(updatedTime);
    //Set the downloadable report status
    requestInfo.setDownloadableReportStatus(getDownloadableReportStatus() );
    return requestInfo;
  }

  /**
   * This method is invoked to get the Downloadable report status for the
   * request name passed
   * @return the downloadable report status
   * @throws SQLException
   */
  public String getDownloadableReportStatus() throws SQLException{
    // The result is cached only after a recognised code (0 to 4) is seen. Any other code leaves
    // the field unset, so the next call queries again and may return null. Once cached, the value
    // is not refreshed, unlike the log status.
    if(JavaUtil.isNullOrEmpty(downloadableReportStatus) ){
      DownloadableReportDAO dRepDAO = new DownloadableReportDAO();
      int sQLDownloadableStatus =
        dRepDAO.getDownloadableReportStatus(requestName);
      // codes 1 and 4 are reported as in progress
      if( sQLDownloadableStatus == 1 ||
          sQLDownloadableStatus == 4){
        downloadableReportStatus =
          "STATUS_INPROGRESS";
      }
      else if(sQLDownloadableStatus == 2){
        downloadableReportStatus =
          "STATUS_COMPLETED";
      }
      else if(sQLDownloadableStatus == 3){
        downloadableReportStatus =
          "STATUS_ABORTED";
      }
      else if(sQLDownloadableStatus == 0){
        downloadableReportStatus =
          "NO_DOWNLOADABLE_REPORT";
      } // else
    } // if downloadableStatus == null
    return this.downloadableReportStatus;
  }

  /**
   * This methods checks for the status of the main request and downloadable
   * report status and sets the completion status of the request
   * @return true if the request is completed
   * @throws SQLException
   */
  public boolean isRequestCompleted() throws SQLException{
    boolean isRequestCompleted = false;
    // Returns log status
    String logStatus = this.getStatus();
    String downloadableRepStatus = this.getDownloadableReportStatus();

    // The request is completed only when neither the log status nor the
    // downloadable report status is in progress.
    if((!logStatus.equalsIgnoreCase("STATUS_INPROGRESS"))&&
    (!downloadableRepStatus.equalsIgnoreCase("STATUS_INPROGRESS"))){
      isRequestCompleted = true;
    }
    return isRequestCompleted;
  }

  /**
   * This function is used to determine whether a download report was
   * requested
   */
  public boolean isDwonloadRptRequested() throws SQLException{
    DownloadableReportDAO downloadableReportDAO = new DownloadableReportDAO();
    return downloadableReportDAO.isDwonloadRptRequested(requestName);
  }
  /**
   * This function is used to determine whether the selected request is of
   * legacy type or not
   */
  public boolean isLegacy() throws SQLException{
    LogDAO logDAO = new LogDAO();
    return logDAO.isLegacyRequest(requestName);
  }
}
