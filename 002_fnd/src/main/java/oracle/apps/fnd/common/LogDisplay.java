/*
 * Contract for showing log output, with a single method taking a user string.
 */
package oracle.apps.fnd.common;

public interface LogDisplay
{
    public static final String RCS_ID = "$Header: LogDisplay.java 120.0 2005/05/07 09:28:30 buildacct ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LogDisplay.java 120.0 2005/05/07 09:28:30 buildacct ship $", "oracle.apps.fnd.common");
    
    public void show(String user);
}
