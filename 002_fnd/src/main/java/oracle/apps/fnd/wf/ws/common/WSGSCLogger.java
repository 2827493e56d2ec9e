package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.cp.gsc.Logger;

/**
 * WS Logging Wrapper around Generic ServiceController (GSC) logger. 
 * 
 */
public class WSGSCLogger implements WSLogger {
  
  public static final String RCS_ID = 
  "$Header: WSGSCLogger.java 120.3 2010/11/11 16:27:58 wsdev2 ship $"; 
  
  /**
   * Can be null. write then returns false, but getLevel dereferences it without a check.
   */
  private Logger logger = null; //GSC Logger object
  
  /**
   * Constructor. Defines GSC based Logger used by W.S. Server.
   * @param logger 
   */
  public WSGSCLogger(Logger logger) {
    this.logger = logger;
  }
  
  /**
   * Sets the GSC Logger for W.S. Server.
   * @param logger 
   */
  public void setLogger(Logger logger) {
    this.logger = logger;
  }
  
  /**
   * Returns the GSC Logger.
   * @return 
   */
  public Logger getLogger() {
    return this.logger;
  }
  
  /**
   * Write the log message to the GSC Logger.
   * @param method 
   * @param log 
   * @param logLevel 
   * @return 
   */
  @Override
  public boolean write (Object method, String log, int logLevel) {
    // The method argument is cast to String, so any other type throws ClassCastException when a
    // logger is set.
    if (this.logger != null) 
      return this.logger.write((String)method, log, logLevel);
    else
      return false;
  }
  
  /**
   * Level of the wrapped AppsLog. For any other log, the level comes from the AFLOG_LEVEL system
   * property.
   */
  public int getLevel() {
    if ((this.logger.getLog()) instanceof AppsLog) {
      return ((AppsLog)this.logger.getLog()).getLevel();
    }
    else {
    
      //Return the default Log Level based on the AFLOG_LEVEL system property.
      String logLevelProp = System.getProperty("AFLOG_LEVEL");
      if (logLevelProp == null) {
        return WSLogger.EXCEPTION;
      }
      // Accepts the digits 1 to 6 or the level name in any case. A missing or unrecognised value
      // gives EXCEPTION (4).
      if (logLevelProp.equals("1") || logLevelProp.toUpperCase()
        .equals("STATEMENT")) 
      {
        return WSLogger.STATEMENT;
      }
      else if (logLevelProp.equals("2") || logLevelProp.toUpperCase()
        .equals("PROCEDURE")) 
      {
        return WSLogger.PROCEDURE;
      }
      else if (logLevelProp.equals("3") || logLevelProp.toUpperCase()
        .equals("EVENT")) 
      {
            return WSLogger.EVENT;
      }
      else if (logLevelProp.equals("4") || logLevelProp.toUpperCase()
        .equals("EXCEPTION")) 
      {
        return WSLogger.EXCEPTION;
      }
      else if (logLevelProp.equals("5") || logLevelProp.toUpperCase()
        .equals("ERROR")) 
      {
        return WSLogger.ERROR;
      }
      else if (logLevelProp.equals("6") || logLevelProp.toUpperCase()
        .equals("UNEXPECTED")) 
      {
        return WSLogger.UNEXPECTED;
      }
      else { //Default 
        return WSLogger.EXCEPTION;
      }
      
    }
    
  }
  
}
