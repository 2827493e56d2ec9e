/*
 * Adapts the AppsLog API to a java.util.logging Logger obtained per module, translating the
 * integer AppsLog levels to and from standard Level constants. The constructor must call setModule
 * before setLevel, because setLevel configures the logger that setModule installs. The logger,
 * module, level and the three level flags are shared by all methods, and setters are synchronized.
 * Write overloads format their arguments with the inherited toString and funnel into a single
 * logger call. Management methods are no-ops, deprecated database or metric methods throw, and the
 * trailing methods forward directly to the logger.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.logging.BinaryAttachmentWriter;

/**
 * The <code>AppsConsoleLogger</code> class provides the ability to log
 * messages, exceptions, and other events sent using the AppsLog
 * interface to a java.util.logging Logger.
 */
public class AppsConsoleLogger extends AppsLog
{
  public static final String RCS_ID =
    "$Header: AppsConsoleLogger.java 120.0.12020000.1 2017/08/08 20:44:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.ConsoleLogger");
  
  /**
   * Replaced on every setModule; all writes and delegate methods go through it.
   */
  Logger logger;
  String module;
  /**
   * AppsLog numeric level as last passed to setLevel, kept unmapped so getLevelString can report
   * it.
   */
  int level;

  // booleans set per the level for checking to avoid
  // generating the text for a log call
  public boolean UNEXPECTED;
  public boolean PROCEDURE;
  public boolean STATEMENT;

  public AppsConsoleLogger(String module, int level)
  {
    setModule(module);
    setLevel(level);
  }

  public AppsConsoleLogger(String module)
  {
    // Defaults to level 6, so only UNEXPECTED is enabled and the logger is set to SEVERE.
    this(module, 6);
  }

  /**
   * Compares by reference, so only the standard Level constants match; any other Level yields 0.
   * Mapping is many-to-one: SEVERE and WARNING both give 6, and FINER, FINEST and ALL all give 1.
   */
  public static int AppsLevel(Level level)
  {
    if( level == Level.OFF )
      return 0;
    if( level == Level.SEVERE )
      return 6;
    if( level == Level.WARNING )
      return 6;
    if( level == Level.INFO )
      return 5;
    if( level == Level.CONFIG )
      return 5;
    if( level == Level.FINE )
      return 2;
    if( level == Level.FINER )
      return 1;
    if( level == Level.FINEST )
      return 1;
    if( level == Level.ALL )
      return 1;
    return 0;
  }
  
  /**
   * Level 4 and any value outside 0 to 6 fall to OFF. This is not the inverse of AppsLevel: INFO
   * maps to 5, and 5 maps back to WARNING.
   */
  public static Level LoggerLevel(int level)
  {
    Level logLevel;
    
    switch (level)
    {
      case 0:
      default:
        logLevel = Level.OFF;
        break;
      case 1:
        logLevel = Level.FINEST;
        break;
      case 2:
        logLevel = Level.FINE;
        break;
      case 3:
        logLevel = Level.INFO;
        break;
      case 5:
        logLevel = Level.WARNING;
        break;
      case 6:
        logLevel = Level.SEVERE;
        break;
    }

    return logLevel;
  }
  
  /**
   * Does not push the stored level onto the new logger, so a later setLevel is needed for it to
   * take effect there.
   */
  public synchronized void setModule(String module)
  {
    this.logger = ConsoleLogger.getLogger(module); 
    this.module = module;
  }
  
  /**
   * The logger receives the mapped Level, while the flags are recomputed from scratch so a
   * previous level leaves nothing behind.
   */
  public synchronized void setLevel(int level)
  {
    this.level = level;
    this.logger.setLevel(LoggerLevel(level));

    this.UNEXPECTED = false;
    this.PROCEDURE = false;
    this.STATEMENT = false;

    // Cases deliberately fall through. Level 1 sets all three flags, level 2 sets PROCEDURE and
    // UNEXPECTED, and level 6 sets only UNEXPECTED. Levels 3 and 5 match no case and leave every
    // flag false.
    switch(level)
    {
    case 1:
      if (this.STATEMENT != true) 
        this.STATEMENT = true;
    case 2:
      if (this.PROCEDURE != true)
        this.PROCEDURE = true;
    case 6:
      if (this.UNEXPECTED != true)
        this.UNEXPECTED = true;
      break;
    }
  }

  public int getLevel()
  {
    return this.level;
  }

  public String getLevelString()
  {
    switch (level)
    {
    case 0:   return "OFF"; 
    case 6:   return "UNEXPECTED";
    case 5:   return "ERROR"; 
    case 3:   return "EVENT";
    case 2:   return "PROCEDURE";
    case 1:   return "STATEMENT";
    }
    // Unrecognised values keep the number for diagnosis; for example, 4 yields "OFF[4]".
    return "OFF["+level+"]";
  }

  public String getModule()
  {
    return this.module;
  }

  public boolean isLoggingToDatabase()
  {
    return false;
  }

  /*********** toString() methods ***********/
  public String toString()
  {
    return "Java Console Logger for " + module + " " + getLevelString();
  }

  public String toString(Object... paramArgs)
  {
    return super.toString(paramArgs);
  }

  /*********** write() methods ***********/
  public void write(String supplier, int level)
  {
    // Mapping happens per call and the logger then filters against its own level; for example,
    // write("x", 3) logs at INFO and is dropped when the logger is at SEVERE.
    logger.log(LoggerLevel(level), supplier);
  }

  public void write(Object oClass, String sMethod, int level)
  {
    write(toString(oClass, sMethod), level);
  }

  public void write(Object oClass, String sMethod, String sArg1, String sArg2, int level)
  {
    write(toString(oClass, sMethod, sArg1, sArg2), level);    
  }
  
  public void write(Object oClass, Throwable t, int level)
  {
    write(toString(oClass, t), level);
  }

  public void write(String sClass, String sMethod, int level)
  {
    write(toString(sClass, sMethod), level);    
  }

  public void write(String sClass, String sMethod, String sArg1, String sArg2, int level)
  {
    write(toString(sClass, sMethod, sArg1, sArg2), level);    
  }

  /**
   * Uses this logger's configured level rather than a caller-supplied one.
   */
  public void write(String supplier, Throwable t)
  {
    logger.log(LoggerLevel(level), supplier, t);
  }

  public void write(String supplier, Throwable t, int level)
  {
    logger.log(LoggerLevel(level), supplier, t);
  }

  public void write(String supplier, Message msg, int level)
  {
    // The encoded text resolves to the (String, String, int) overload, so it is formatted as the
    // method part after supplier.
    write(supplier, msg.getEncodedText(), level);
  }

  public void write(Object oClass, Message msg, int level)
  {
    write(oClass, msg.getEncodedText(), level);
  }

  public void write(Object oClass, String sMethod, String sArg1, Message msg, int level)
  {
    write(oClass, sMethod, sArg1, msg.getEncodedText(), level);
  }


  /********** no-op management methods ***********/
  public synchronized void reInitialize()
  {
  }
  
  public void reInitialize(AppsContext context)
  {
  }

  public boolean resetAsyncDBMode()
  {
    return false;
  }

  public boolean setAsyncDBMode()
  {
    return false;
  }

  /**
   * Pseudo-name reported in place of a real log file.
   */
  public String getFilename()
  {
    return "NULL:";
  }
  
  /********** Deprecated unsupported methods ***********/
  @Deprecated
  public void writeEncoded(Object oClass, String encodedMessage, int level)
  {
    // Every method in this deprecated group throws unconditionally, so callers reaching them
    // through AppsLog fail at runtime.
    throw new RuntimeException("Non supported operation");
  }
  
  @Deprecated
  public void writeEncoded(Object oClass, String sMethod, String sArg1, String encodedMessage, int level)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public void write(  oracle.apps.fnd.common.logging.LogRecord logRecord )
  {
    throw new RuntimeException("Non supported operation");
  }
  
  @Deprecated
  public Object clone(Context oContext)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public AttachmentWriter getAttachmentWriter(String logSupplier, Message messageObject, int Level)
  throws SQLException, IOException 
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public AttachmentWriter getAttachmentWriter(String logSupplier, Message messageObject, 
                                    int Level, String sArg1, String sArg2, String sArg3, 
                                    String sArg4, String sArg5, String sArg6, String sArg7) 
  throws SQLException, IOException
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public BinaryAttachmentWriter getBinaryAttachmentWriter(String logSupplier, Message messageObject, 
                                    int Level, String sArg1, String sArg2, String sArg3, 
                                    String sArg4, String sArg5, String sArg6, String sArg7) 
  throws SQLException, IOException
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public String getMessageText(int supplier)
  {
    throw new RuntimeException("Non supported operation");
  }
  
  @Deprecated
  public String getMessageText(int supplier, String sArg1)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public boolean test(Class classClass, int Level)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public boolean test(Object oClass, int Level)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public void workMetric(String codePoint, String metricName, Date metricDate)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public void workMetric(String codePoint, String metricName, int metricValue)
  {
    throw new RuntimeException("Non supported operation");
  }

  @Deprecated
  public void workMetricsEvent()
  {
    throw new RuntimeException("Non supported operation");
  }

  /********** delegates to logger ***********/
  public void config(String msg) { logger.config(msg); }
  /**
   * These delegates bypass the level flags and the AppsLog level mapping, and filtering is left to
   * the logger itself.
   */
  public void fine(String msg) { logger.fine(msg); }
  public void finer(String msg) { logger.finer(msg); }
  public void finest(String msg) { logger.finest(msg); }
  public void info(String msg) { logger.info(msg); }

  public String getName() { return logger.getName(); }
  public void log(Level Level, String msg, Object[] arrayObject) { logger.log(Level, msg, arrayObject); }
  public void log(Level Level, String msg, Throwable t) { logger.log(Level, msg, t); }
  /**
   * Routes through the int setter so flags stay consistent. For example, Level.CONFIG becomes 5,
   * the logger is set to WARNING, and all three flags are false.
   */
  public void setLevel(Level level) throws SecurityException { this.setLevel(AppsLevel(level)); }
  public void severe(String msg) { logger.severe(msg); }
  public void throwing(String sourceClass, String sourceMethod, Throwable t) { logger.throwing(sourceClass, sourceMethod, t); }
  public void warning(String msg) { logger.warning(msg); }

  public boolean isLoggable(Level Level) { return logger.isLoggable(Level); }
  public void log(Level Level, String msg) { logger.log(Level, msg); }
  public void log(Level Level, String msg, Object object) { logger.log(Level, msg, object); }

}

/************************ end of file ***************************/
