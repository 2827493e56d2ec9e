/*
 * Summarises a test's run history: the last result code, the last run date and the last failure
 * date. The hasRun and hasFailedEver flags come from the date setters, which ignore null. A flag
 * turns true with the first non-null date and never goes back.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;

public class ExecutionStatistics
{
  public static final String RCS_ID =
      "$Header: ExecutionStatistics.java 120.3 2010/09/09 11:18:30 rudas ship $";
  /**
   * An int that stays 0 until set; nothing here ties it to hasRun.
   */
  private int lastExecResult;
  private Date lastExecutionDate;
  private Date lastFailureDate;
  private boolean hasRun;
  private boolean hasEverFailed;

  public ExecutionStatistics()
  {
    this.hasRun = false;
    this.hasEverFailed = false;
  }

  public int getLastExecutionResult()
  {
    return lastExecResult;
  }
  public void setLastExecutionResult(int result)
  {
    this.lastExecResult = result;
  }
  public Date getLastExecutionDate()
  {
    return lastExecutionDate;
  }

  public void setLastExecutionDate(Date lastExecutionDate)
  {
    if (lastExecutionDate != null)
    {
      this.hasRun = true;
      this.lastExecutionDate = lastExecutionDate;
    }
  }
  public Date getLastFailureDate()
  {
    return lastFailureDate;
  }
  public void setLastFailureDate(Date lastFailureDate)
  {
    if (lastFailureDate != null)
    {
      this.hasEverFailed = true;
      this.lastFailureDate = lastFailureDate;
    }
  }
  public boolean hasRun()
  {
    return hasRun;
  }
  public boolean hasFailedEver()
  {
    return hasEverFailed;
  }

}
