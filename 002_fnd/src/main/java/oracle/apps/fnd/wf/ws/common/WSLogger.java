package oracle.apps.fnd.wf.ws.common;

/**
 * Logging interface for WebServices server. Also defines the Log levels.
 * 
 */
public interface WSLogger {
  public static final String RCS_ID = 
  "$Header: WSLogger.java 120.3 2010/11/11 16:42:31 wsdev2 ship $"; 
  
  //Constants to be used for the log levels
  //Make sure these are equivalent to the GSC log levels
  public static final int UNEXPECTED = 6;
  public static final int ERROR = 5;
  public static final int EXCEPTION = 4;
  public static final int EVENT = 3;
  public static final int PROCEDURE = 2;
  public static final int STATEMENT = 1;
  public static final int OFF = 0;
  
  /**
   * Levels run from STATEMENT (1) to UNEXPECTED (6), with OFF as 0. WSGSCLogger returns false when
   * it has no logger.
   */
  public boolean write (Object method, String log, int logLevel);

}
