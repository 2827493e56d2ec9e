package oracle.apps.fnd.oam.sdk.util.logger;

import java.util.Hashtable;

/**
 * This is the default implementation of the LoggerPolicy interface. Logging
 * is <b>on</b> by default and the thread, line number and date logging 
 * options are kept per level.</P>
 *
 */
public class DefaultLoggerPolicy implements LoggerPolicy
{
  // RCS Id
  public static final String RCS_ID = "$Header: DefaultLoggerPolicy.java 120.0 2005/05/07 10:32:25 appldev noship $";

   /**
    * Stores the thread, line and date logging options by level.
    */
   private Hashtable m_options = new Hashtable();

   /**
    * Stores the current log level. Only levels greater than or equal to it are logged.</P>
    */
   private int m_level = 3;

   /**
    * Stores whether logging is on or not. By default, logging is on.</P>
    */
   private boolean m_on = true;

    /**
     * Constructs a new instance with all the default options.
     */
   public DefaultLoggerPolicy()
   {
      // Level 0 logs thread, line number and date
      setLogsThread(true, 0);
      setLogsLineNumber(true, 0);
      setLogsDate(true, 0);

      // Level 1 keeps only the date and level 3 keeps none. With the default threshold of 3,
      // levels 0 and 1 are not logged at all until setCurrentLogLevel lowers it.
      setLogsThread(false, 1);
      setLogsLineNumber(false, 1);
      setLogsDate(true, 1);

      setLogsThread(false, 3);
      setLogsLineNumber(false, 3);
      setLogsDate(false, 3);
   }

   /**
    * @see LoggerPolicy#isOn()
    */
   public boolean isOn()
   {
      return m_on;
   }

   /**
    * @see LoggerPolicy#logsForLevel(int)
    */
   public boolean logsForLevel(int level)
   {
      // Turning logging off makes every level false here, but the per-level options keep
      // answering.
      if (isOn())
         return level >= m_level;
      else
         return false;
   }

   /**
    * @see LoggerPolicy#logsThread(int)
    */
   public boolean logsThread(int level)
   {
      // Levels never set, such as 2 by default or anything above 3, report false for every option.
      Options tmp = (Options)m_options.get(Integer.toString(level));
      if (tmp == null)
         return false;
      return tmp.logsThread;
   }

   /**
    * @see LoggerPolicy#logsLineNumber(int)
    */
   public boolean logsLineNumber(int level)
   {
      Options tmp = (Options)m_options.get(Integer.toString(level));
      if (tmp == null)
         return false;
      return tmp.logsLineNumber;
   }

   /**
    * @see LoggerPolicy#logsDate(int)
    */
   public boolean logsDate(int level)
   {
      Options tmp = (Options)m_options.get(Integer.toString(level));
      if (tmp == null)
         return false;
      return tmp.logsDate;
   }

   /**
    * @see LoggerPolicy#setOn(boolean)
    */
   public void setOn(boolean on)
   {
      m_on = on;
   }

   /**
    * @see LoggerPolicy#setCurrentLogLevel(int)
    */
   public void setCurrentLogLevel(int level)
   {
      // There is no range check. A value of 0 lets levels 0 and up through, and a negative value
      // lets every level through.
      m_level = level;
   }

   /**
    * @see LoggerPolicy#getCurrentLogLevel()
    */
   public int getCurrentLogLevel()
   {
      return m_level;
   }

   /**
    * @see LoggerPolicy#setLogsThread(boolean, int)
    */
   public void setLogsThread(boolean logsThread, int level)
   {
      // Options are keyed by the decimal string of the level, matching the lookups in the logs
      // methods.
      String key = Integer.toString(level);
      Options tmp = (Options)m_options.get(key);
      // A new entry starts with all flags false, as in the other two setters, so setting one
      // option on a fresh level leaves the other two off.
      if (tmp == null)
      {
         tmp = new Options();
         tmp.logsThread = logsThread;
         m_options.put(key, tmp);
      }
      else
         tmp.logsThread = logsThread;
   }

   /**
    * @see LoggerPolicy#setLogsLineNumber(boolean, int)
    */
   public void setLogsLineNumber(boolean logsLineNumber, int level)
   {
      String key = Integer.toString(level);
      Options tmp = (Options)m_options.get(key);
      if (tmp == null)
      {
         tmp = new Options();
         tmp.logsLineNumber = logsLineNumber;
         m_options.put(key, tmp);
      }
      else
         tmp.logsLineNumber = logsLineNumber;
   }

   /**
    * @see LoggerPolicy#setLogsDate(boolean, int)
    */
   public void setLogsDate(boolean logsDate, int level)
   {
      String key = Integer.toString(level);
      Options tmp = (Options)m_options.get(key);
      if (tmp == null)
      {
         tmp = new Options();
         tmp.logsDate = logsDate;
         m_options.put(key, tmp);
      }
      else
         tmp.logsDate = logsDate;
   }

   /**
    * <P>Keeps the logging options of one level of the Logger.</P>
    */
   private class Options
   {
      /**
       * Determines if the logger is going to set a line number at the current message level.
       */
      public boolean logsLineNumber = false;

      /**
       * Determines if the logger is going to set the thread at the current message level.
       */
      public boolean logsThread = false;
      
      /**
       * Determines if the logger is going to set the date at the current message level.
       */
      public boolean logsDate = false;
   }
}
