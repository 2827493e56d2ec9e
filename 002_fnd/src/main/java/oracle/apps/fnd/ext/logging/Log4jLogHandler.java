package oracle.apps.fnd.ext.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.PreCondition;

import org.apache.log4j.Level;

/**
 * This is a <code>java.util.logging.Handler</code> writing to an
 * underlying Log4j logging subsystem.
 * <p>
 * All log messages sent to this <code>Handler</code> will be first converted
 * from the Java Logging <code>Level</code> to a Log4j one and then propagated
 * to the associated <code>org.apache.log4j.Logger</code> via its
 * <code>log(org.apache.log4j.Level, java.lang.Object)</code> method.
 * <p>
 * The Log4j Logger used is the one named after the record's logger name;
 * if the record carries no logger name, the logging occurs at the ROOT
 * Logger level.
 * <p>
 * The Log4j logging subsystem needs to be initialized separately.
 */
public class Log4jLogHandler extends AbstractLogHandler {
	/**
	 * Recorded once, when the class is initialized, as a side effect of computing this constant.
	 */
	public static final String RCS_ID =
		"$Header: Log4jLogHandler.java 120.1 2009/05/19 08:03:15 nchiring noship $";
	
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ext.logging");
	
	/**
	 * Log4j level used when no transposition is available
	 */
	private static int DEFAULT_TARGET_LEVEL_INT;
	
	/**
	 * Java Logging to Log4j Logging Level's transposition map
	 */
	private static Map<Integer, Integer> levelMap;
	
	/*
	 * Static table initializer
	 */
	static {
		// Init the Level values
		DEFAULT_TARGET_LEVEL_INT = Level.DEBUG.toInt();
		// Keys must be distinct level values, or a later put silently replaces an earlier one.
		// Several levels share a target: CONFIG and PROCEDURE become INFO, FINER and FINEST become
		// TRACE.
		levelMap = new HashMap<Integer, Integer>();
		// SEVERE goes to FATAL, not ERROR, because ERROR is taken by ExtendedLevel.ERROR.
		levelMap.put(ExtendedLevel.SEVERE.intValue(), Level.FATAL.toInt());
		levelMap.put(ExtendedLevel.ERROR.intValue(), Level.ERROR.toInt());
		levelMap.put(ExtendedLevel.WARNING.intValue(), Level.WARN.toInt());
		levelMap.put(ExtendedLevel.INFO.intValue(), Level.INFO.toInt());
		levelMap.put(ExtendedLevel.CONFIG.intValue(), Level.INFO.toInt());
		levelMap.put(ExtendedLevel.PROCEDURE.intValue(), Level.INFO.toInt());
		levelMap.put(ExtendedLevel.FINE.intValue(), Level.DEBUG.toInt());
		levelMap.put(ExtendedLevel.FINER.intValue(), Level.TRACE.toInt());
		levelMap.put(ExtendedLevel.FINEST.intValue(), Level.TRACE.toInt());
	}
	
	/**
	 * Creates a handler with no explicit level, formatter, filter or name.
	 */
	public Log4jLogHandler() {
		// Delegates with all four arguments null.
		this(null, null, null, null);
	}
	
	/**
	 * Creates a handler proxying {@link LogRecord}s to the Log4j logging
	 * subsystem.
	 *
	 * @param logLevel
	 * @param logFormatter <code>java.util.logging.Formatter</code> to use with
	 * 		this Handler
	 * @param logFilter <code>java.util.logging.Filter</code> to use with
	 * 		this Handler
	 * @param loggerName
	 */
	public Log4jLogHandler(java.util.logging.Level logLevel, Formatter logFormatter, Filter logFilter, String loggerName) {
		super(logLevel, logFormatter, logFilter, loggerName);
		// Use a custom level mapper if one is provided
		LogLevelMapper customMapper = this.initLevelMapper();
		// Field initializers run after super(...) returns, so the default mapper is already set
		// here and is replaced only by a non-null custom mapper.
		if (customMapper != null) {
			levelMapper = customMapper;
		}
	}
	
	/**
	 * Writes back a given <code>java.util.logging.LogRecord</code> to
	 * the configured Log4j logging subsystem.
	 *
	 * @param record The {@link LogRecord} to send to the underlying
	 * 		Log4j logging subsystem.
	 */
	@Override
	public void write(LogRecord record) {
		
		// This is the DEBUG level in log4j...
		int targetedLevel = DEFAULT_TARGET_LEVEL_INT;
		// The record must carry a level; getTargetedLevel returns an int, which is boxed here.
		Integer tmpLevel = levelMapper.getTargetedLevel(record.getLevel().intValue());
		if (tmpLevel != null) {
			targetedLevel = tmpLevel.intValue();
		}
		
		// Retrieves the underlying Log4j Logger to be used
		org.apache.log4j.Logger loggerToUse = null;
		
		// Applies the Log4j logger name
		String log4jLoggerName = record.getLoggerName();
		
		// If no name has been set by the caller, than
		// use the Root Logger of Log4j ;-)
		if (log4jLoggerName != null &&
			!log4jLoggerName.trim().equals("")) {
			
			//Now, proxy this message into Log4j's one
			// Note that according to the underlying
			// Log4j implementation, the Logger might
			// be created or reused if already there
			loggerToUse = org.apache.log4j.Logger.getLogger(log4jLoggerName);
		} else {
			// Use the ROOT LOGGER instead
			loggerToUse = org.apache.log4j.Logger.getRootLogger();
		}
		
		// Now, get the adequate Log4j log Level matching
		// the transposed one.
		org.apache.log4j.Level log4jTransposedLevel =
			org.apache.log4j.Level.toLevel(targetedLevel);
		
		// Log the requested message...
		// All of this operation is controlled
		// by the Log4j configuration...
		
		if (loggerToUse.isEnabledFor(log4jTransposedLevel)) {
			// The isEnabledFor check runs before the call. Only the raw message string is
			// forwarded: the handler's formatter is not applied, and the record's parameters and
			// thrown exception are not passed.
			loggerToUse.log(
				log4jTransposedLevel,
				record.getMessage()
				);
		}
	}
	
	/**
	 * Returns the {@link LogLevelMapper} associated to the current
	 * {@link Log4jLogHandler} instance.
	 *
	 * @return The current handler's attached {@link LogLevelMapper}
	 * 		instance.
	 */
	public LogLevelMapper getLevelMapper() {
		// This is the default table-based mapper unless initLevelMapper or setLevelMapper replaced
		// it.
		return this.levelMapper;
	}
	
	/**
	 * Sets the <code>levelMapper</code> parameter to the given
	 * <code>mapper</code> instance.
	 *
	 * @param levelMapper The levelMapper to set.
	 */
	public void setLevelMapper(LogLevelMapper levelMapper) {
		// Null is rejected so that write() can always dereference levelMapper.
		this.levelMapper =
			PreCondition.assertNotNull(levelMapper,
				"Argument %s shouldn't be null",
				"levelMapper");
	}
	
	/**
	 * The current LogHandler's {@link LogLevelMapper} instance
	 */
	private LogLevelMapper levelMapper = new LogLevelMapper() {

		@Override
		public int getTargetedLevel(int javaLoggingLevel) {
			// The lookup is an exact match. A value lying between two mapped levels is not rounded
			// to either one and falls back to DEBUG.
			Integer targetedLevel = levelMap.get(javaLoggingLevel);
			// Unmapped levels fall back to the default target level
			return targetedLevel != null ? targetedLevel : DEFAULT_TARGET_LEVEL_INT;
		}
		
	};
}
