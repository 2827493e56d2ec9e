/*
 * Holds a logging policy made of an on/off switch, an inclusive minimum level, and per-level flags
 * for thread, line number and date output. The three setters create an Options entry for a level
 * on first use and update that same entry afterward. The flag getters fall back to false for any
 * level without an entry. The flag getters never consult m_on or m_level, so a caller must check
 * logsForLevel separately before using them.
 */
package oracle.apps.fnd.oam.logger;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

// By default all messages of level 3 and above are logged. Levels 0, 1
// and 3 each carry their own thread, line number and date options.
//
public class DefaultLoggerPolicy implements LoggerPolicy
{
    public static final String RCS_ID="$Header: DefaultLoggerPolicy.java 120.0 2005/05/07 09:48:29 appldev noship $";
    /**
     * Initialized when the class loads, so the version record call runs once, on first use of the
     * class.
     */
    public static final boolean RCS_ID_RECORDED =
                                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.logger");


    /**
     * Keyed by the decimal string of a level: level 1 maps to key "1". Getters and setters must
     * both build keys with Integer.toString or they will miss each other's entries.
     */
    private Hashtable m_options = new Hashtable();

    /**
     * The threshold is inclusive: with 3, a level 3 message passes logsForLevel and a level 2
     * message does not.
     */
    private int m_level = 3;
    private boolean m_on = true;

    public DefaultLoggerPolicy()
    {
        // The first call for a level creates its entry, and the next two update that same entry
        // rather than replacing it.
        setLogsThread(true, 0);
        setLogsLineNumber(true, 0);
        setLogsDate(true, 0);

        setLogsThread(false, 1);
        setLogsLineNumber(false, 1);
        setLogsDate(true, 1);

        setLogsThread(false, 3);
        setLogsLineNumber(false, 3);
        setLogsDate(false, 3);
    }

    //
    // Policy Interface
    //

    public boolean isOn()
    {
        return m_on;
    }

    public boolean logsForLevel(int level)
    {
        return (m_on && (level >= m_level));
    }

    public boolean logsThread(int level)
    {
        Options opts = (Options) m_options.get(Integer.toString(level));
        // Levels never configured, such as 2 or 4, have no entry and report false for every flag.
        if (opts == null)
        {
            return false;
        }
        else
        {
            return opts.logsThread;
        }
    }

    public boolean logsLineNumber(int level)
    {
        Options opts = (Options) m_options.get(Integer.toString(level));
        if (opts == null)
        {
            return false;
        }
        else
        {
            return opts.logsLineNumber;
        }
    }

    public boolean logsDate(int level)
    {
        Options opts = (Options) m_options.get(Integer.toString(level));
        if (opts == null)
        {
            return false;
        }
        else
        {
            return opts.logsDate;
        }
    }

    public void setOn(boolean on)
    {
        m_on = on;
    }

    public void setCurrentLogLevel(int level)
    {
        m_level = level;
    }

    public void setLogsThread(boolean on, int level)
    {
        String key = Integer.toString(level);

        Options opts = (Options) m_options.get(key);
        if (opts == null)
        {
            // A fresh Options starts with every flag false, so setting one flag on a new level
            // leaves the other two off until they are set.
            opts = new Options();
            opts.logsThread = on;
            m_options.put(key, opts);
        }
        else
        {
            opts.logsThread = on;
        }
    }

    public void setLogsLineNumber(boolean on, int level)
    {
        String key = Integer.toString(level);

        Options opts = (Options) m_options.get(key);
        if (opts == null)
        {
            opts = new Options();
            opts.logsLineNumber = on;
            m_options.put(key, opts);
        }
        else
        {
            opts.logsLineNumber = on;
        }
    }

    public void setLogsDate(boolean on, int level)
    {
        String key = Integer.toString(level);

        Options opts = (Options) m_options.get(key);
        if (opts == null)
        {
            opts = new Options();
            opts.logsDate = on;
            m_options.put(key, opts);
        }
        else
        {
            opts.logsDate = on;
        }
    }

    //
    // Class for storing Options
    //

    private class Options
    {
        public boolean logsThread = false;
        public boolean logsLineNumber = false;
        public boolean logsDate = false;
    }

}
