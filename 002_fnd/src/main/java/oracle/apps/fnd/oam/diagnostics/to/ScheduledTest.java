/*
 * Describes one scheduled diagnostic request: request id, user, request name, application, group,
 * test, output format, scheduled date, and status and phase with their codes. Every String setter
 * replaces null with the empty string, so a String value read back after its setter ran is never
 * null. The date setter keeps null as null.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;

/**
 * Fields start as null, so a getter called before its setter returns null rather than the empty
 * string.
 */
public class ScheduledTest {
  private String requestId;
  private String userName;
  private String diagRequestName; 
  private String app;
  private String group;
  private String test;
  private String format;
  private Date scheduledDate;
  private String status;
  private String statusCode;
  private String phase;
  private String phaseCode;
  
  public static final String RCS_ID ="$Header: ScheduledTest.java 120.0.12020000.2 2013/07/31 14:34:15 cwhite ship $";

  public void setRequestId(String requestId){
    this.requestId = (requestId != null)?requestId: "";
  }
  
  public String getRequestId(){
    return requestId;
  }

  public void setUserName(String userName){
    this.userName = (userName != null)?userName: "";
  }
  
  public String getUserName(){
    return userName;
  }
  
  public void setDiagRequestName(String diagRequestName){
    this.diagRequestName = (diagRequestName != null)?diagRequestName: "";
  }
  
  public String getDiagRequestName(){
    return diagRequestName;
  }
  
  public void setApp(String app){
    this.app = (app != null)?app: "";
  }
  
  public String getApp(){
    return app;
  }
  
  public void setGroup(String group){
    this.group = (group != null)?group: "";
  }
  
  public String getGroup(){
    return group;
  }
  
  public void setTest(String test){
    this.test = (test != null)?test: "";
  }
  
  public String getTest(){
    return test;
  }

  public void setFormat(String format){
    this.format = (format != null)?format: "";
  }
  
  public String getFormat(){
    return format;
  }

  public void setScheduledDate(Date scheduledDate){
    // Unlike the String setters, this one stores a null date as null, so callers must check
    // getScheduledDate before using it.
    this.scheduledDate = (scheduledDate != null?scheduledDate: null);  
  }
  
  public Date getScheduledDate(){
    return scheduledDate;
  }
  
  public void setStatus(String status){
    this.status = (status != null)?status: "";
  }
  
  public String getStatus(){
    return status;
  }
  
  public void setPhase(String phase){
    this.phase = (phase != null)?phase: "";
  }
  
  public String getPhase(){
    return phase;
  }
  
  /**
   * Each code and its display text, such as phase and phaseCode or status and statusCode, are set
   * separately, and nothing here keeps them in step.
   */
  public void setPhaseCode(String phaseCode){
    this.phaseCode = (phaseCode != null)?phaseCode: "";
  }
  
  public String getPhaseCode(){
    return phaseCode;
  }

  public void setStatusCode(String statusCode){
    this.statusCode = (statusCode != null)?statusCode: "";
  }
  
  public String getStatusCode(){
    return statusCode;
  }

}
