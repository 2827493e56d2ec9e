/*
 * Holds the tracked state of one submitted request: a status string, submission and last update
 * times, elapsed time as a Duration, and the status of a downloadable report. Each setter stores
 * its argument unchanged, null included, and each getter returns the stored value, so fields read
 * as null until set.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;

import oracle.apps.fnd.oam.diagnostics.util.Duration;

public class RequestInfo {
  public static final String RCS_ID ="$Header: RequestInfo.java 120.4 2010/09/09 11:19:19 bjones ship $";
  private String status;
  private Date submittedTime;
  private Date updatedTime;
  private Duration elapsedTime;
  private String downloadableReportStatus;

  public void setStatus(String status){
    this.status = status;
  }

  public String getStatus(){
    return status;
  }

  public void setSubmittedTime(Date submittedTime){
    this.submittedTime = submittedTime;
  }

  public Date getSubmittedTime(){
    return submittedTime;
  }

  public void setUpdatedTime(Date updatedTime){
    this.updatedTime = updatedTime;
  }

  public Date getUpdatedTime(){
    return updatedTime;
  }

  /**
   * Stored on its own; nothing here derives it from the two Date fields.
   */
  public void setElapsedTime( Duration elapsedTime ) {
    this.elapsedTime = elapsedTime;
  }

  public Duration getElapsedTime()
  {
    return elapsedTime;
  }

  public void setDownloadableReportStatus( String downloadableReportStatus ) {
      this.downloadableReportStatus = downloadableReportStatus;  
  }
  
  public String getDownloadableReportStatus( ) {
      return this.downloadableReportStatus; 
      }
}
