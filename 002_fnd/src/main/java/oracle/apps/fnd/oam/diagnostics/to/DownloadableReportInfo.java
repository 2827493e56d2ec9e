/*
 * Pairs an execution id with the file name of its downloadable report; the id defaults to 0 and
 * the file name to null until set.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class DownloadableReportInfo
{
  public static final String RCS_ID =
      "$Header: DownloadableReportInfo.java 120.1 2007/10/25 15:34:04 rudas noship $";
  private long executionID;
  private String fileName;

  public void setExecutionID(long id)
  {
    this.executionID = id;
  }

  public long getExecutionID()
  {
    return this.executionID;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getFileName()
  {
    return this.fileName;
  }
}
