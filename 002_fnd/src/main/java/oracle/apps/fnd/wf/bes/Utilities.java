package oracle.apps.fnd.wf.bes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

/**
 * General utility methods for the classes in the wf.bes package.
 */
class Utilities
{
  public final static String RCS_ID =
      "$Header: Utilities.java 120.2 2005/05/23 22:15:27 dlane ship $";
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * One task manager shared by the whole package.
   */
  private static TaskManager taskManager = new TaskManager();

  /**
   * Closes the given <code>Statement</code>.
   *
   * @param statement the <code>Statement</code> to close.  Can be
   *    <code>null</code>, in which case this will be a no-op.
   */
  static void closeStatement(Statement statement)
  {
    if (statement != null)
    {
      try
      {
        // A failed close is ignored so that a caller cleaning up in a finally block does not
        // replace a pending exception.
        statement.close();
      }
      catch (SQLException e)
      {
        // ok to swallow
      }
    }
  }


  /**
   * Creates a temporary {@link CLOB} for the given <code>Connection</code>.
   *
   * <p>You should call {@link #freeTemporaryCLOB freeTemporaryCLOB()}
   * to release the space used by this <code>CLOB</code> when the <code>CLOB</code>
   * is no longer needed.</p>
   *
   * @param connection the <code>Connection</code> to which the temporary
   *    <code>CLOB</code> will be associated.
   *
   * @return the temporary <code>CLOB</code>.
   *
   * @throws SQLException if a SQL error occurs.
   */
  static CLOB createTemporaryCLOB(Connection connection)
    throws SQLException
  {
    OracleCallableStatement statement = null;
    String                  plsql     = null;

    // cache => true asks the database to keep the LOB in its buffer cache.
    plsql = (
      "BEGIN /* $Header: Utilities.java 120.2 2005/05/23 22:15:27 dlane ship $ */\n" +
      "  dbms_lob.createTemporary(lob_loc => :LOB_LOCATOR,\n" +
      "                           cache   => true);\n" +
      "END;"
    );

    try
    {
      statement = (OracleCallableStatement)connection.prepareCall(plsql);
      statement.clearDefines();
      // The out bind must be registered as a CLOB before execution so that getCLOB(1) can read the
      // locator.
      statement.registerOutParameter(1, OracleTypes.CLOB);
      statement.executeUpdate();

      // The temporary LOB outlives the statement closed below and lasts until freeTemporaryCLOB
      // frees it.
      return statement.getCLOB(1);
    }
    finally
    {
      if (statement != null)
      {
        try
        {
          statement.close();
        }
        catch (SQLException e)
        {
          // ok to swallow
        }
      }
    }
  }


  /**
   * Frees a temporary {@link CLOB}.
   *
   * <p>You should call this method to release the space used by a
   * temporary <code>CLOB</code> when the <code>CLOB</code> is no longer needed.</p>
   *
   * @param clob the temporary <code>CLOB</code> to free.
   *
   * @throws SQLException if a SQL error occurs.
   */
  static void freeTemporaryCLOB(CLOB clob)
    throws SQLException
  {
    OracleCallableStatement statement = null;
    String                  plsql     = null;

    // nothing to free
    if (null == clob)
    {
       return;
    }

    plsql = (
      "BEGIN /* $Header: Utilities.java 120.2 2005/05/23 22:15:27 dlane ship $ */\n" +
      "  dbms_lob.freeTemporary(lob_loc => :LOB_LOCATOR);\n" +
      "END;"
    );

    try
    {
      // Uses the CLOB's own connection, so the LOB is freed in the session that created it.
      statement = (OracleCallableStatement)clob.getConnection().prepareCall(plsql);
      statement.setCLOB(1, clob);
      statement.executeUpdate();
    }
    finally
    {
      if (statement != null)
      {
        try
        {
          statement.close();
        }
        catch (SQLException e)
        {
          // ok to swallow
        }
      }
    }
  }


  /**
   * Writes the given <code>String</code> to data stream represented by the
   * given <code>CLOB</code>.
   *
   * @param clob the <code>CLOB</code> to write to.  Must not be
   *   <code>null</code>.
   * @param string the <code>String</code> to write to the
   *   <code>CLOB</code>.  Can be <code>null</code>, in which case the
   *   method will return silently.
   *
   * @throws SQLException if a SQL error occurs.
   * @throws IOException if an I/O error occurs.
   */
  static void writeStringToCLOB(CLOB clob, String string)
    throws SQLException,
           IOException
  {
    // An empty string still opens, flushes and closes a writer; only null skips it.
    if (string != null)
    {
      Writer writer = clob.getCharacterOutputStream();
      writer.write(string);
      writer.flush();
      writer.close();
    }
  }


  /**
   * Reads a <code>String</code> from a data stream represented by the
   * given <code>CLOB</code>.
   *
   * @param clob the <code>CLOB</code> to read from.  Must not be
   *   <code>null</code>.
   *
   * @return the <code>String</code> read from the <code>CLOB</code>,
   *   or <code>null</code> if no <code>String</code> data is
   *   present in the data stream.
   *
   * @throws SQLException if a SQL error occurs.
   * @throws IOException if an I/O error occurs.
   */
  static String readStringFromCLOB(CLOB clob)
    throws SQLException,
           IOException
  {
    long length = clob.length();

    // An empty CLOB yields null rather than an empty string.
    if (length == 0)
    {
      return null;
    }
    else if (length > Integer.MAX_VALUE)
    {
      // Longer content cannot be indexed by int, so it cannot fit in one StringBuffer.
      throw new IOException("the length of the CLOB is greater than " +
                            Integer.MAX_VALUE);
    }

    // cast to int - we have already ensured this is a safe cast
    int copyingSize = (int)length;

    StringBuffer    outputBuffer = new StringBuffer(copyingSize);
    BufferedReader  reader       = new BufferedReader(clob.getCharacterStream());
    int             bufferSize   = 0;

    bufferSize = clob.getBufferSize();

    // The buffer never exceeds the content. A 100-character CLOB with a buffer size of 32768 reads
    // into a 100-char array.
    if (copyingSize < bufferSize)
    {
      bufferSize = copyingSize;
    }

    char[] characterBuffer = new char[bufferSize];

    while (true)
    {
      // Reads until end of stream and appends only the count each read returned, since a read may
      // return fewer characters than asked.
      int charactersRead = reader.read(characterBuffer, 0, characterBuffer.length);

      if (charactersRead == -1)
      {
        break;
      }

      outputBuffer.append(characterBuffer, 0, charactersRead);
    }

    return outputBuffer.toString();
  }


  /**
   * Gets the <code>TaskManager</code> used for asynchronous execution of
   * {@link Runnable Runnables}.
   *
   * @return the <code>TaskManager</code> used for asynchronous execution of
   *   <code>Runnables</code>.
   */
  static TaskManager getTaskManager()
  {
    return taskManager;
  }


  /**
   * Named unit of work. TaskManager uses the name alone to detect duplicates.
   */
  static class Task
  {
    private String   name;
    private Runnable runnable;

    public Task(String name, Runnable runnable)
    {
      // Both arguments are checked here, so getName and getRunnable never return null.
      if (name == null)
      {
        throw new IllegalArgumentException("name cannot be null");
      }
      else if (runnable == null)
      {
        throw new IllegalArgumentException("runnable cannot be null");
      }

      this.name = name;
      this.runnable = runnable;
    }

    public String getName()
    {
      return name;
    }

    Runnable getRunnable()
    {
      return runnable;
    }
  }


  /**
   * Task manager.
   */
  static class TaskManager
  {
    /**
     * Holds only requests whose threads have not finished. Each request removes itself when its
     * run ends.
     */
    private ArrayList taskRequests = new ArrayList();

    /**
     * Creates a new <code>TaskManager</code>.
     */
    public TaskManager()
    {
    }

    public synchronized int getTaskRequestCount()
    {
      return taskRequests.size();
    }

    public synchronized boolean exists(Task task)
    {
      return exists(task.getName());
    }

    /**
     * Matches by name only, so two different tasks with the same name count as duplicates.
     */
    public synchronized boolean exists(String name)
    {
      boolean exists = false;

      for (int i=0; i < taskRequests.size(); i++)
      {
        TaskRequest taskRequest = null;

        taskRequest = (TaskRequest)taskRequests.get(i);

        if (taskRequest.getTask().getName().equals(name))
        {
          exists = true;
          break;
        }
      }

      return exists;
    }

    public synchronized TaskRequest execute(Task task)
    {
      return execute(task, true);
    }

    public synchronized TaskRequest execute(Task task, boolean allowDuplicate)
    {
      // The check and the add happen under the same lock, so two callers cannot both start a
      // same-named task when duplicates are refused. Returns null when skipped.
      if (!allowDuplicate && exists(task))
      {
        return null;
      }

      final TaskRequest taskRequest = new TaskRequest(task);
      Runnable r = new Runnable() {
        public void run() {
          // Status goes RUNNING then COMPLETED, or ERROR with the exception kept. An Error is not
          // caught, so the status stays RUNNING. The request is removed from the list in every
          // case.
          try {
            taskRequest.setStatus(TaskRequest.RUNNING);
            taskRequest.getTask().getRunnable().run();
            taskRequest.setStatus(TaskRequest.COMPLETED);
          } catch (Exception e) {
            synchronized (taskRequest) {
              taskRequest.setStatus(TaskRequest.ERROR);
              taskRequest.setException(e);
            }
          } finally {
            removeTaskRequest(taskRequest);
          }
        }
      };

      Thread t = new Thread(r, "Task Request Thread");
      taskRequest.setThread(t);
      // Added before start so the running task already counts as existing, and its removal in
      // finally cannot come before the add.
      addTaskRequest(taskRequest);
      t.start();
      return taskRequest;
    }

    private synchronized void addTaskRequest(TaskRequest taskRequest)
    {
      taskRequests.add(taskRequest);
    }

    private synchronized void removeTaskRequest(TaskRequest taskRequest)
    {
      taskRequests.remove(taskRequest);
    }
  }


  static class TaskRequest
  {
    /**
     * Status codes; ERROR is 4, so code must not assume consecutive values.
     */
    public final static int READY = 0;
    public final static int RUNNING = 1;
    public final static int COMPLETED = 2;
    public final static int ERROR = 4;
    private Task task;
    private int status;
    private Thread thread;
    private Exception exception;

    TaskRequest(Task task)
    {
      this.task = task;
      this.status = READY;
    }

    public Task getTask()
    {
      return task;
    }

    public synchronized int getStatus()
    {
      return status;
    }

    synchronized void setStatus(int status)
    {
      this.status = status;
    }

    Thread getThread()
    {
      return thread;
    }

    void setThread(Thread thread)
    {
      this.thread = thread;
    }

    public synchronized Exception getException()
    {
      return exception;
    }

    synchronized void setException(Exception exception)
    {
      this.exception = exception;
    }
  }
}
