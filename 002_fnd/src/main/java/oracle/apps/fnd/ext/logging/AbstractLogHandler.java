package oracle.apps.fnd.ext.logging;

import java.io.UnsupportedEncodingException;
import java.util.logging.ErrorManager;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import oracle.apps.fnd.common.VersionInfo;

public abstract class AbstractLogHandler extends Handler

{

  public static final String RCS_ID =
    "$Header: AbstractLogHandler.java 120.1 2008/09/19 14:10:51 devuser2 noship $";



  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");


  /**
   * Set on records without a logger name before they are formatted, so the formatter and write see
   * a name.
   */
  protected static final String ANONYMOUS_LOGGER_NAME = "anonymous";

  /**
   * Utility method to retrieve appropriate value for a given property.
   * The ordering of preference is
   *    1. provided value 
   *    2. property value defined in the configuration
   *    3. default value
   * Note: An exception will be thrown if required is set to true and no 
   *        appropriate value can be obtained for key.
   * @param key
   * @param value
   * @param defaultClass
   * @param required 
   * @return
   */
  public static <T> T getPropertyValue(final String key, final T value,
                                       Class<? extends T> defaultClass,
                                       boolean required)
  {
    // A provided value wins outright: configuration is not read and nothing is instantiated.
    // Otherwise a configured class name overrides defaultClass, e.g. a class named under
    // "<handler>.formatter" replaces SimpleFormatter.
    if (value != null) return value;
    T result = null;
    Class<? extends T> reqClass = defaultClass;
    String reqClassName = LogManager.getLogManager().getProperty(key);
    // required only fails when there is neither a default class nor a configured name. A
    // configured name that cannot be loaded throws below instead.
    if (required && (reqClass == null) && (reqClassName == null))
    {
      throw new RuntimeException("Required property " + key + " is not defined.");
    }
    if (reqClassName != null)
    {
      try
      {
        // This cast is unchecked under erasure. A configured class of the wrong type surfaces as
        // ClassCastException where the caller uses the result.
        reqClass =
            (Class<? extends T>)Class.forName(reqClassName);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new RuntimeException(cnfe.getMessage());
      }
      catch (ClassCastException cce)
      {
        throw new RuntimeException(cce.getMessage());
      }
    }
    if (reqClass != null)
    {
      try
      {
        // Needs a public no-argument constructor. The wrapping RuntimeException keeps only the
        // message.
        result = reqClass.newInstance();
      }
      catch (InstantiationException ie)
      {
        throw new RuntimeException(ie.getMessage());
      }
      catch (IllegalAccessException iae)
      {
        throw new RuntimeException(iae.getMessage());
      }

    }
    // Null only when nothing is provided, configured or defaulted, which can happen only for
    // optional keys.
    return result;
  }


  protected AbstractLogHandler()

  {

    // Passes no default level and no filter class. Unless "<class>.level" is configured, the
    // Handler's own level is left in place.
    init(null, null, null, SimpleFormatter.class, null, null, null);

  }


  /**
   * Construct a <tt>AbstractLogHandler</tt> with the given parameters. 
   * Following are the ordered rules for different use cases:
   * If any of the parameter is non-<tt>null</tt>, its value will be used.
   * Otherwise, the value will get resolved from the configuration 
   * (if the configuration has it) or some default value based 
   * on a pre-defined policy or logic.
   * @param level the default logging level of this LogHandler
   * @param filter
   * @param formatter
   * @param encoding
   */
  protected AbstractLogHandler(final Level level, final Formatter formatter,
                               final Filter filter, final String encoding)

  {

    // The level falls back to FINE when neither the argument nor the configuration gives one.
    // There is no default filter.
    init(level, Level.FINE, formatter, SimpleFormatter.class, filter, null,
         encoding);

  }

  private void init(final Level providedLevel,
                    final Level defaultLevel, final Formatter providedFormatter,
                    Class<? extends Formatter> defaultFormatterClass,
                    final Filter providedFilter,
                    Class<? extends Filter> defaultFilterClass,
                    final String encoding)
  {
    // Keys use the runtime class name, e.g. oracle.apps.fnd.ext.logging.AppsLogHandler.formatter,
    // so each subclass is configured under its own name.
    final String prefix = this.getClass().getName();
    // formatter is a required property.
    setFormatter(getPropertyValue(prefix + ".formatter",
                                  providedFormatter, defaultFormatterClass,
                                  true));

    setFilter(getPropertyValue(prefix + ".filter", providedFilter,
                               defaultFilterClass, false));
    setLevel(prefix + ".level", providedLevel, defaultLevel);
    setEncoding(prefix + ".encoding", encoding);
  }

  protected void setLevel(final String key, final Level providedLevel,
                          final Level defaultLevel)

  {
    // first check the providedLevel and then
    // check the passed in value for "key" to set the loggable level.
    if (providedLevel != null)
    {
      super.setLevel(providedLevel);
      return;
    }
    // Precedence is the provided level, then the configured name, then defaultLevel. An unparsable
    // name such as "LOUD" falls back to defaultLevel, and a null result leaves the level
    // unchanged.
    Level reqLevel = defaultLevel;
    String levelName = LogManager.getLogManager().getProperty(key);
    if (levelName != null)
    {
      try
      {
        reqLevel = Level.parse(levelName);
      }
      // Level.parse throws two exceptions - NPE and IAE
      catch (IllegalArgumentException iae)
      {}
    }
    if (reqLevel != null)
      super.setLevel(reqLevel);
  }


  /**
   * Identify the properly encoding for the log message. If no encoding is 
   * explicitly configured, fall back to default encoding of the JVM.
   * @param key
   * @param defaultEncoding
   */
  protected void setEncoding(final String key, 
                             final String defaultEncoding)
  {
    String reqEncoding = null;
    // first check for the encoding in the property.
    try
    {
      // The configured encoding wins over the given one. Each candidate is checked by decoding an
      // empty array, and a name that fails is dropped.
      reqEncoding = LogManager.getLogManager().getProperty(key);
      if (reqEncoding != null && reqEncoding.length() > 0)
      {
        new String(new byte[0], reqEncoding);
      }
    }
    catch (Exception ex)
    {
      reqEncoding = null;
    }
    // check for the encoding explicitly provided; validate the 
    // encoding only if no encoding is configured above.
    if (reqEncoding == null)
    {
      try
      {
        if (defaultEncoding != null && defaultEncoding.trim().length() > 0)
        {
          new String(new byte[0], defaultEncoding.trim());
        }
        // If the check throws, reqEncoding stays null and no encoding is set.
        reqEncoding = defaultEncoding;
      }
      catch (Exception ex)
      {
      }
    }
    try
    {
      if (reqEncoding != null)
        super.setEncoding(reqEncoding);
    }
    // Handler.setEncoding throws
    // UnsupportedEncodingException ( due to unknown encoding ) or
    // SecurityException ( if the caller doesn't have LoggingPermission);
    // both are ignored and the encoding stays unchanged.
    catch (SecurityException se)
    {}
    catch (UnsupportedEncodingException uee)
    {}

  }

  /**
   * Helper method to get the prepared message using the formatter.
   * If any exception is generated during formatting 
   * ( while invoking Formatter.format(LogRecord)),
   * this method throws RuntimeException.
   * @param record
   * @return
   */
  protected String getPreparedMessage(final LogRecord record)

  {
    String mesg = null;
    Formatter df = getFormatter();
    // Without a formatter the raw message is used, with no parameter substitution or localization.
    if (df != null)
    {
      try
      {
        mesg = df.format(record);
      }
      catch (Exception ex)
      {
        // Wrapped so that publish can report it as FORMAT_FAILURE.
        throw new RuntimeException("Format failure-" + ex.getMessage());
      }
    }
    else
    {
      mesg = record.getMessage();

    }
    // Reconstruct the message from its bytes using the encoding defined 
    // for this logging handler ( if no encoding is set, the message 
    // is left as it is ).
    final String encoding = this.getEncoding();
    if ((encoding != null) && (mesg != null))
    {
      try
      {
        mesg = new String(mesg.getBytes(encoding), encoding);
      }
      // not expected to happen since the encoding was validated 
      // when it was set through Handler.setEncoding.
      catch (java.io.UnsupportedEncodingException uea)
      {}
    }
    return mesg;
  }


  /**
   * This method creates an instance of the LogLevelMapper to be used
   * for converting the current logging level to the level specific to the
   * backend logging service that is in place. The implementation class is 
   * read from the "&lt;handler class name&gt;.logLevelMapper" property;
   * <tt>null</tt> is returned if it is not configured or can't be created.
   *    
   * @return
   */
  LogLevelMapper initLevelMapper()
  {
    // Any failure, including a class that is not a LogLevelMapper, yields null, so the caller
    // keeps its built-in mapper.
    LogLevelMapper mapper = null;
    final String level_mapper =
      LogManager.getLogManager().getProperty(this.getClass().getName() +
                                             ".logLevelMapper");
    try
    {
      if (level_mapper != null)
        mapper = (LogLevelMapper)Class.forName(level_mapper).newInstance();
    }
    catch (ClassNotFoundException cfe)
    {}
    catch (InstantiationException ie)
    {}
    catch (IllegalAccessException iae)
    {}
    catch (Exception ex)
    {
      // Probably a type mismatch between the declared
      // Mapper and the returned instance( ClassCastException ).
    }
    return mapper;
  }


  public abstract void write(final LogRecord record);



  // No resources to release.

  public void close()

    throws SecurityException

  {

  }



  public void flush()

  {

  }


  public void publish(final LogRecord record)

  {
    // The level and filter are checked before the logger name is filled in, so a filter still sees
    // a null name.
    if(!isLoggable(record))
        return;
    if (record.getLoggerName() == null)
    {
        record.setLoggerName(ANONYMOUS_LOGGER_NAME);
    }
    String preparedMessage = null;
    try
    {
      preparedMessage = getPreparedMessage(record);
    }
    catch (Exception re)
    {
      // A formatting failure drops the record, and write is not called.
      reportError(null, re, ErrorManager.FORMAT_FAILURE);
      return;
    }
    // The record's message is overwritten with the formatted text. write, and any later handler
    // given this same record, see the formatted form.
    record.setMessage(preparedMessage);
    write(record);
  }
}
