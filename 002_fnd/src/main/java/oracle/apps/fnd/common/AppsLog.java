/*
 * Decides for each message whether its level and module pass the settings read by reInitialize. If
 * they pass, emit formats one timestamped line and appends it to a writer shared per file name, or
 * to standard error. Independently, a thread that called startBufferingLog has matching lines
 * copied into its own buffer, which getBufferedLogMessagesForJSP returns HTML-escaped until
 * stopBufferingLog ends the buffering. The write overloads only turn their arguments into a module
 * name and text before calling emit. procedure, statement and unexpected test the level first, so
 * the message is joined only when it will be used.
 */
package oracle.apps.fnd.common;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.logging.DebugEventManager;

/**
 * Writes the log messages its callers send, at their levels (STATEMENT 1 to UNEXPECTED 6), when
 * logging is enabled for that level and module. The settings are read from the context's
 * settings, else from the system properties:
 * AFLOG_ENABLED (Y/N, default Y), AFLOG_LEVEL (a number or a level name, default UNEXPECTED),
 * AFLOG_MODULE (comma-separated module patterns with % wildcards, default %) and
 * AFLOG_FILENAME (the file messages are appended to; standard error when unset).
 * A thread can also collect the messages written on it (startBufferingLog), for a page to show.
 */
public class AppsLog implements Log, AOLCloneable
{
  public static final String RCS_ID = "$Header: AppsLog.java 120.0 2005/05/07 09:27:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * This is the same value as STATEMENT under a longer name.
   */
  public static final int LEVEL_STATEMENT = STATEMENT;

  public static final String AFLOG_ENABLED = "AFLOG_ENABLED";
  public static final String AFLOG_LEVEL = "AFLOG_LEVEL";
  public static final String AFLOG_MODULE = "AFLOG_MODULE";
  public static final String AFLOG_FILENAME = "AFLOG_FILENAME";

  /**
   * The position of each name is its level number, which parseLevel returns for a name, so this
   * order must match the Log level constants.
   */
  private static final String[] LEVEL_NAMES =
    { "OFF", "STATEMENT", "PROCEDURE", "EVENT", "EXCEPTION", "ERROR", "UNEXPECTED" };

  /** Open log files, by name, shared by all logs writing to them. */
  private static final Hashtable s_files = new Hashtable();
  /** Buffers of the threads that collect their messages. */
  private static final Map s_buffers = new WeakHashMap();
  /**
   * getAnonymousLog makes this on its first call, and all code without a context shares it.
   */
  private static AppsLog s_anonymous;

  /** The context this log belongs to (null for the anonymous log). */
  public AppsContext mAppsContext;

  /**
   * These defaults hold only until reInitialize, which the constructors call at once.
   */
  private boolean mEnabled = true;
  private int mLevel = UNEXPECTED;
  private String mModule = "%";
  /**
   * This is compiled from mModule, and setModule and reInitialize keep the two in step.
   */
  private Pattern[] mModulePatterns;
  /**
   * Null means messages go to standard error.
   */
  private String mFilename;
  private boolean mAsyncDB;

  /** A log with the settings of the system properties. */
  public AppsLog()
  {
    this(null);
  }

  /** A log with the settings of the given context (falling back to the system properties). */
  public AppsLog(AppsContext ctx)
  {
    mAppsContext = ctx;
    // Settings are read once here; later changes in the context or in system properties take
    // effect only through reInitialize.
    reInitialize();
  }

  /** A log shared by code that has no context. */
  public static synchronized AppsLog getAnonymousLog()
  {
    if (s_anonymous == null)
      s_anonymous = new AppsLog();
    return s_anonymous;
  }

  // ---- settings -----------------------------------------------------------

  private String setting(String name)
  {
    // The context's setting comes first, then the system property of the same name. A
    // RuntimeException while reading gives null, so the caller's default applies.
    String v = null;
    try
    {
      if (mAppsContext != null)
        v = mAppsContext.getEnvStore().getEnv(name);
      if (v == null)
        v = System.getProperty(name);
    }
    catch (RuntimeException e)
    {
      // unreadable setting: use the default
    }
    return v;
  }

  /** Reads the settings again. */
  public synchronized void reInitialize()
  {
    String en = setting(AFLOG_ENABLED);
    // Null means enabled. Otherwise a value starting with Y, or equal to TRUE in any case, enables
    // logging ("yes" or "true"), while "N" or "1" disables it.
    mEnabled = en == null || en.trim().toUpperCase().startsWith("Y") || "TRUE".equalsIgnoreCase(en.trim());
    // fields are set directly: subclasses' setters may not be usable while they are built
    int lvl = parseLevel(setting(AFLOG_LEVEL));
    // An unknown level such as "9" or "LOUD" falls back to UNEXPECTED.
    mLevel = lvl < 0 ? UNEXPECTED : lvl;
    String mod = setting(AFLOG_MODULE);
    // A blank module list means every module.
    mModule = mod == null || mod.trim().length() == 0 ? "%" : mod;
    mModulePatterns = modulePatterns(mModule);
    String fn = setting(AFLOG_FILENAME);
    // A blank file name sends messages to standard error.
    mFilename = fn == null || fn.trim().length() == 0 ? null : fn.trim();
  }

  /** Reads the settings again, from another context. */
  public void reInitialize(AppsContext context)
  {
    mAppsContext = context;
    reInitialize();
  }

  /** A level given as a number or a name; -1 when it is neither. */
  static int parseLevel(String s)
  {
    if (s == null)
      return -1;
    // Names are checked before numbers, so " event " gives 3 and "0" gives OFF; numbers outside
    // OFF to UNEXPECTED give -1.
    s = s.trim().toUpperCase();
    for (int i = 0; i < LEVEL_NAMES.length; i++)
      if (LEVEL_NAMES[i].equals(s))
        return i;
    try
    {
      int l = Integer.parseInt(s);
      return l >= OFF && l <= UNEXPECTED ? l : -1;
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  static String levelName(int level)
  {
    // Levels out of range print as their number, so 9 prints as "9".
    return level >= 0 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : String.valueOf(level);
  }

  /** Patterns of a comma-separated list of module names with % wildcards. */
  static Pattern[] modulePatterns(String modules)
  {
    // There is one pattern per comma-separated entry, and an empty list gives no patterns, so
    // nothing matches.
    StringTokenizer st = new StringTokenizer(modules, ",");
    Pattern[] p = new Pattern[st.countTokens()];
    for (int i = 0; i < p.length; i++)
    {
      String m = st.nextToken().trim();
      StringBuffer re = new StringBuffer();
      // Returning the % delimiters as tokens lets each one become .* while the text between is
      // quoted. "fnd.common.%" becomes the quoted "fnd.common." followed by .*, so its dots match
      // only dots.
      StringTokenizer parts = new StringTokenizer(m, "%", true);
      while (parts.hasMoreTokens())
      {
        String part = parts.nextToken();
        if ("%".equals(part))
          re.append(".*");
        else
          re.append(Pattern.quote(part));
      }
      // The whole name must match, without regard to case: "FND.Common.X" matches "fnd.common.%"
      // but "xfnd.common.X" does not.
      p[i] = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
    }
    return p;
  }

  static boolean matches(Pattern[] patterns, String module)
  {
    // A null module is tested as the empty string, which only entries made of % alone match.
    if (module == null)
      module = "";
    for (int i = 0; i < patterns.length; i++)
      if (patterns[i].matcher(module).matches())
        return true;
    return false;
  }

  public void setLevel(int level) throws SecurityException
  {
    // The number is taken as given, and isEnabled compares against it directly.
    mLevel = level;
  }

  public int getLevel()
  {
    return mLevel;
  }

  public void setModule(String module)
  {
    // Null resets to every module; an empty string yields no patterns, so no module passes the
    // file test.
    if (module == null)
      module = "%";
    mModule = module;
    mModulePatterns = modulePatterns(module);
  }

  public String getModule()
  {
    return mModule;
  }

  public void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
  }

  /** The file messages go to, or "STDERR" when they go to standard error. */
  public String getFilename()
  {
    return mFilename == null ? "STDERR" : mFilename;
  }

  /** Asks for database messages to be written in the background; true when the mode changed. */
  public synchronized boolean setAsyncDBMode()
  {
    boolean changed = !mAsyncDB;
    mAsyncDB = true;
    return changed;
  }

  /** Back to writing database messages at once; true when the mode changed. */
  public synchronized boolean resetAsyncDBMode()
  {
    boolean changed = mAsyncDB;
    mAsyncDB = false;
    return changed;
  }

  // ---- tests --------------------------------------------------------------

  /** Whether logging is on at all. */
  public boolean isEnabled()
  {
    // A thread that is buffering counts as enabled even when file logging is off.
    return mEnabled || buffer() != null;
  }

  /** Whether messages of this level are written (or collected for this thread). */
  public boolean isEnabled(int level)
  {
    // OFF and below never pass. The file settings are tested first, then this thread's buffer with
    // its own level.
    if (level <= OFF)
      return false;
    if (mEnabled && level >= mLevel)
      return true;
    Buffer b = buffer();
    return b != null && level >= b.level;
  }

  public boolean isEnabled(String module, int level)
  {
    if (level <= OFF)
      return false;
    // Both tests need the level and the module to pass; the buffer uses its own patterns, set by
    // startBufferingLog.
    if (mEnabled && level >= mLevel && matches(mModulePatterns, module))
      return true;
    Buffer b = buffer();
    return b != null && level >= b.level && matches(b.modules, module);
  }

  public boolean test(Object ref, int level)
  {
    return isEnabled(moduleOf(ref), level);
  }

  public boolean test(Class cls, int level)
  {
    return isEnabled(moduleOf(cls), level);
  }

  /** The module name of a reference: a String as it is, else the name of its class. */
  static String moduleOf(Object ref)
  {
    if (ref == null)
      return "";
    if (ref instanceof String)
      return (String) ref;
    // Classes and instances give their class name with the oracle.apps. prefix dropped:
    // oracle.apps.fnd.common.AppsContext gives fnd.common.AppsContext, and null gives "".
    String n = (ref instanceof Class) ? ((Class) ref).getName() : ref.getClass().getName();
    if (n.startsWith("oracle.apps."))
      n = n.substring("oracle.apps.".length());
    return n;
  }

  // ---- writing ------------------------------------------------------------

  /** Joins the parts of a message: a Throwable gives its stack trace, a Class its name. */
  public String toString(Object... args)
  {
    if (args == null)
      return "";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < args.length; i++)
    {
      Object a = args[i];
      // The first part is followed by ": " and later parts by a space, so ("enter", "a", "b")
      // gives "enter: a b".
      if (i > 0)
        sb.append(i == 1 ? ": " : " ");
      if (a instanceof Throwable)
        sb.append(StackTrace.getStackTrace((Throwable) a));
      else if (a instanceof Class)
        sb.append(((Class) a).getName());
      else if (i == 0 && a != null && !(a instanceof String))
        sb.append(a.getClass().getName());
      else
        sb.append(String.valueOf(a));
    }
    return sb.toString();
  }

  /** Writes a message of the given module and level, if enabled. */
  protected void emit(String module, String text, int level)
  {
    if (level <= OFF)
      return;
    // A new SimpleDateFormat is made on each call because instances of that class must not be
    // shared across threads; the line reads timestamp, [LEVEL], module, a colon, then the text.
    String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
      + " [" + levelName(level) + "] " + (module == null ? "" : module) + ": " + text;
    // File output and the thread buffer are tested separately, so a line can go to either, both or
    // neither. Since emit checks for itself, callers need not.
    if (mEnabled && level >= mLevel && matches(mModulePatterns, module))
    {
      PrintWriter out = writer();
      // Locking the shared writer keeps lines from different logs that write to one file from
      // interleaving.
      synchronized (out)
      {
        out.println(line);
        out.flush();
      }
    }
    Buffer b = buffer();
    if (b != null && level >= b.level && matches(b.modules, module))
      synchronized (b)
      {
        b.text.append(line).append('\n');
      }
  }

  private PrintWriter writer()
  {
    if (mFilename == null)
      return stderr();
    synchronized (s_files)
    {
      // There is one writer per file name for the whole JVM, opened for append in UTF-8 and never
      // closed here.
      PrintWriter w = (PrintWriter) s_files.get(mFilename);
      if (w == null)
      {
        try
        {
          w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(mFilename, true), "UTF-8"));
          s_files.put(mFilename, w);
        }
        catch (IOException e)
        {
          // The failure is not cached, so the file is tried again on the next message.
          return stderr();
        }
      }
      return w;
    }
  }

  private static PrintWriter s_stderr;

  private static synchronized PrintWriter stderr()
  {
    if (s_stderr == null)
      s_stderr = new PrintWriter(System.err, true);
    return s_stderr;
  }

  public void write(String msg, int level)
  {
    // The module is the calling class and method, as found by getCaller.
    emit(getCaller(), msg, level);
  }

  public void write(Object ref, String msg, int level)
  {
    emit(moduleOf(ref), msg, level);
  }

  public void write(String module, String msg, int level)
  {
    emit(module, msg, level);
  }

  public void write(Object ref, String method, String arg1, String arg2, int level)
  {
    emit(moduleOf(ref), toString(method, arg1, arg2), level);
  }

  public void write(String module, String method, String arg1, String arg2, int level)
  {
    emit(module, toString(method, arg1, arg2), level);
  }

  public void write(Object ref, Throwable t, int level)
  {
    emit(moduleOf(ref), StackTrace.getStackTrace(t), level);
  }

  public void write(String module, Throwable t, int level)
  {
    emit(module, StackTrace.getStackTrace(t), level);
  }

  /** Writes an exception at UNEXPECTED level. */
  public void write(String module, Throwable t)
  {
    emit(module, StackTrace.getStackTrace(t), UNEXPECTED);
  }

  public void write(Object ref, Message msg, int level)
  {
    // A null message is written as "null".
    emit(moduleOf(ref), msg == null ? "null" : msg.getEncodedText(), level);
  }

  public void write(String module, Message msg, int level)
  {
    emit(module, msg == null ? "null" : msg.getEncodedText(), level);
  }

  public void write(Object ref, String method, String arg1, Message msg, int level)
  {
    emit(moduleOf(ref), toString(method, arg1, msg == null ? "null" : msg.getEncodedText()), level);
  }

  public void writeEncoded(Object ref, String encodedMessage, int level)
  {
    emit(moduleOf(ref), encodedMessage, level);
  }

  public void writeEncoded(Object ref, String method, String arg1, String encodedMessage, int level)
  {
    emit(moduleOf(ref), toString(method, arg1, encodedMessage), level);
  }

  /** Writes a record built elsewhere. */
  public void write(oracle.apps.fnd.common.logging.LogRecord rec)
  {
    if (rec != null)
      emit(rec.getModule(), rec.getMessage(), rec.getLevel());
  }

  /** Message parts at PROCEDURE level (entering, leaving). */
  public void procedure(String module, Object... parts)
  {
    // The test comes before toString so the parts are joined only when the message will be
    // written.
    if (isEnabled(module, PROCEDURE))
      emit(module, toString(parts), PROCEDURE);
  }

  /** Message parts at STATEMENT level. */
  public void statement(String module, Object... parts)
  {
    if (isEnabled(module, STATEMENT))
      emit(module, toString(parts), STATEMENT);
  }

  /** Message parts at UNEXPECTED level. */
  public void unexpected(String module, Object... parts)
  {
    if (isEnabled(module, UNEXPECTED))
      emit(module, toString(parts), UNEXPECTED);
  }

  /**
   * Writes a message and opens an attachment for further text, kept in the database with the
   * log sequence of the context's log connection. Null when the level is not enabled.
   */
  public AttachmentWriter getAttachmentWriter(String module, Message msg, int level)
    throws SQLException, IOException
  {
    return getAttachmentWriter(module, msg, level, null, null, null, null, null, null, null);
  }

  public AttachmentWriter getAttachmentWriter(String module, Message msg, int level,
                                              String charset, String mime, String encoding,
                                              String lang, String fileExtn, String desc,
                                              String unused)
    throws SQLException, IOException
  {
    // Nothing is written or allocated when the level or the module is off.
    if (!isEnabled(module, level))
      return null;
    if (mAppsContext == null)
      throw new SQLException("No context to write log attachments through");
    // The message itself is written first, and the attachment is then tied to the next log
    // sequence from DebugEventManager.
    write(module, msg, level);
    DebugEventManager dm = new DebugEventManager(mAppsContext);
    int seq = dm.nextLogSequence();
    return new AttachmentWriter(seq, dm, charset, mime, encoding, lang, fileExtn, desc);
  }

  public Object clone(Context ctx)
  {
    // No clone is made for a missing context or for this log's own context.
    if (ctx == null || ctx == mAppsContext)
      return null;
    AppsLog l = new AppsLog((AppsContext) ctx);
    // The new log first reads the new context's settings, then these assignments override them, so
    // its enabled flag, level, module and file follow this log.
    l.mEnabled = mEnabled;
    l.setLevel(mLevel);
    l.setModule(mModule);
    l.mFilename = mFilename;
    return l;
  }

  public String toString()
  {
    return "[" + getClass().getName() + " enabled=" + mEnabled + " level=" + levelName(mLevel)
      + " module=" + mModule + " file=" + getFilename() + "]";
  }

  // ---- statics ------------------------------------------------------------

  /** The module name (class.method, without "oracle.apps.") of the method calling this one. */
  public static String getCaller()
  {
    StackTraceElement[] st = new Throwable().getStackTrace();
    // Frame 0 is getCaller itself, and the loop also skips the other AppsLog frames, such as
    // write, so the first frame of another class is used; subclass frames have another class name
    // and are not skipped.
    int i = 1;
    // skip frames of this class
    while (i < st.length && st[i].getClassName().equals(AppsLog.class.getName()))
      i++;
    if (i >= st.length)
      return "";
    String c = st[i].getClassName();
    if (c.startsWith("oracle.apps."))
      c = c.substring("oracle.apps.".length());
    // A call from method run of oracle.apps.fnd.x.Job gives "fnd.x.Job.run".
    return c + "." + st[i].getMethodName();
  }

  private static final Pattern PASSWORD =
    Pattern.compile("(?i)((?:password|passwd|pwd)\\w*\\s*[=:]\\s*)([^\\s&;,\"']+)");

  /** The text with any password values in it masked. */
  public static String nopass(String message)
  {
    if (message == null)
      return null;
    // Group 1 keeps the key and separator, and the value is masked up to whitespace, &, ;, a comma
    // or a quote: "pwd: secret" becomes "pwd: *****" and "password=abc&x=1" becomes
    // "password=*****&x=1".
    return PASSWORD.matcher(message).replaceAll("$1*****");
  }

  private static class Buffer
  {
    /**
     * The text is guarded by synchronizing on the buffer itself.
     */
    int level;
    Pattern[] modules;
    StringBuffer text = new StringBuffer();
  }

  private static Buffer buffer()
  {
    synchronized (s_buffers)
    {
      // The isEmpty test skips the lookup when no thread is buffering.
      return s_buffers.isEmpty() ? null : (Buffer) s_buffers.get(Thread.currentThread());
    }
  }

  /** Collects the messages of this thread at the given level (number or name) and modules. */
  public static void startBufferingLog(String level, String module)
  {
    Buffer b = new Buffer();
    int l = parseLevel(level);
    // An unknown or missing level collects everything from STATEMENT up, and a blank module list
    // collects all modules; a second call replaces the buffer and drops its text.
    b.level = l < 0 ? STATEMENT : l;
    b.modules = modulePatterns(module == null || module.trim().length() == 0 ? "%" : module);
    synchronized (s_buffers)
    {
      s_buffers.put(Thread.currentThread(), b);
    }
  }

  public static void stopBufferingLog()
  {
    synchronized (s_buffers)
    {
      // The collected text goes with the buffer, so it must be read before stopping.
      s_buffers.remove(Thread.currentThread());
    }
  }

  public static boolean isBufferingLogEnabled(Thread thread)
  {
    synchronized (s_buffers)
    {
      // The map is keyed by thread, so this can answer for any thread, not only the caller.
      return s_buffers.containsKey(thread);
    }
  }

  /** The messages collected on this thread so far, as HTML lines. */
  public static String getBufferedLogMessagesForJSP()
  {
    Buffer b = buffer();
    if (b == null)
      return "";
    String text;
    // The text is copied under the buffer's lock and escaped outside it, so writers are held up
    // only briefly.
    synchronized (b)
    {
      text = b.text.toString();
    }
    StringBuffer sb = new StringBuffer(text.length() + 64);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // "a<b" followed by a newline becomes "a&lt;b<br>" followed by a newline.
        case '\n': sb.append("<br>\n"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
