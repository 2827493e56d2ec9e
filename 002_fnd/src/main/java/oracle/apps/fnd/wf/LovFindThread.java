/*
 * Runs one search on a daemon thread that streams the response into the owning Reassign: first the
 * counts, then addRows, then setData for each cell. copySource and findPressedAfter are called
 * only when every value arrived. start waits up to one second for the worker before returning.
 * Volatile flags let the two threads coordinate: m_stopped ends the loops early and silences
 * errors, and m_finished reports completion. Whatever the outcome, the worker closes the stream
 * and tells the owner to dispose its stop dialog.
 */
package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches the rows of a role search in the background and hands them to the
 * reassign dialog. The response has the layout of the header request: one
 * line that is skipped, the column count, the row count, and then the
 * values, one line each, row by row and column by column in each row.
 */
public class LovFindThread implements Runnable
{
  public static final String RCS_ID = "$Header: LovFindThread.java noship $";

  private final Reassign m_owner;
  private final URL m_url;
  private final WFContext m_context;
  private volatile Thread m_thread;
  private volatile boolean m_finished;
  private volatile boolean m_stopped;
  private BufferedReader m_stream;

  public LovFindThread()
  {
    m_owner = null;
    m_url = null;
    m_context = null;
    // This instance has nothing to fetch and reports itself finished from the start.
    m_finished = true;
  }

  public LovFindThread(Reassign reassign, URL url, WFContext context)
    throws MalformedURLException
  {
    if (url == null)
      throw new MalformedURLException("No URL for the search");
    m_owner = reassign;
    m_url = url;
    m_context = context;
  }

  /**
   * Starts the search and waits a short while, so that a quick answer is
   * shown without the dialog that offers to stop the search.
   */
  public void start() throws MalformedURLException
  {
    if (m_url == null)
      throw new MalformedURLException("No URL for the search");
    m_finished = false;
    // Both flags are reset before the thread starts, so the state left by a previous run does not
    // carry over.
    m_stopped = false;
    Thread t = new Thread(this, "LovFindThread");
    // A daemon thread does not keep the program alive while a search is still hanging.
    t.setDaemon(true);
    m_thread = t;
    t.start();
    try
    {
      t.join(1000);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  public void run()
  {
    try
    {
      BufferedReader stream = WFUtil.fetchThuUrl(m_url, m_context.getCurrLangCode());
      // The stream is published under the same monitor as closeInputStream, so a call from another
      // thread sees it and can close it.
      synchronized (this)
      {
        m_stream = stream;
      }
      if (stream == null)
        return;
      stream.readLine();
      int columns = Integer.parseInt(stream.readLine().trim());
      int rows = Integer.parseInt(stream.readLine().trim());
      m_owner.setColumnNum(columns);
      m_owner.setRowNum(rows);
      m_owner.addRows();
      for (int r = 0; r < rows && !m_stopped; r++)
      {
        for (int c = 0; c < columns && !m_stopped; c++)
        {
          String value = stream.readLine();
          if (value == null)
          {
            // A response that ends early counts as stopped, so partial rows are never copied or
            // shown and no error is reported.
            m_stopped = true;
            break;
          }
          m_owner.setData(r, c, value);
        }
      }
      if (!m_stopped)
      {
        m_owner.copySource();
        m_owner.findPressedAfter();
      }
    }
    catch (IOException e)
    {
      if (!m_stopped)
        WFUtil.error("IOException when fetching the search rows: " + e);
    }
    catch (RuntimeException e)
    {
      // a short or malformed response (missing or non-numeric count)
      if (!m_stopped)
        WFUtil.error("Unreadable search response: " + e);
    }
    finally
    {
      closeInputStream();
      // Set before disposeStopDialog, so the owner already sees the search as finished when the
      // stop dialog goes away.
      m_finished = true;
      m_owner.disposeStopDialog();
    }
  }

  public boolean isFinished()
  {
    return m_finished;
  }

  /** Asks the search to end; rows not yet read are dropped. */
  public void stop()
  {
    m_stopped = true;
    Thread t = m_thread;
    if (t != null)
      t.interrupt();
  }

  /** Closes the response stream, which also ends a read that is blocked on it. */
  public synchronized void closeInputStream()
  {
    if (m_stream != null)
    {
      try
      {
        m_stream.close();
      }
      catch (IOException e)
      {
        // already closed or broken: nothing left to release
      }
      // Cleared, so a second close, such as the one in the worker's finally, does nothing.
      m_stream = null;
    }
  }
}
