/*
 * Holds no behavior but recording its header; _self is declared first so it is set when the
 * package name, "oracle.apps.fnd.common", is cut at its last dot.
 */
package oracle.apps.fnd.common;

public class LogRecord
{
    public static final String RCS_ID = "$Header: LogRecord.java 120.0 2005/05/07 09:28:31 buildacct noship $";
    private static final String _self = LogRecord.class.getName();
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LogRecord.java 120.0 2005/05/07 09:28:31 buildacct noship $", _self.substring(0, _self.lastIndexOf(".")));
}
