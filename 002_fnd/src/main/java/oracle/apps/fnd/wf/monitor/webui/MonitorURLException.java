/*
 * Checked exception for the workflow monitor web UI, created with or without a detail message;
 * loading the class records its RCS_ID header through VersionInfo.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;

public class MonitorURLException extends Exception
{
  public static final String RCS_ID="$Header: MonitorURLException.java 120.0 2005/05/07 11:45:39 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public MonitorURLException()
  {
    super();
  }

  public MonitorURLException(String s)
  {
    super(s);
  }

}
