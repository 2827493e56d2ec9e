/*
 * Checked exception thrown by WfAgentActivityMetrics, carrying the SQLException message when a
 * database call or statement close fails.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

public class WfAgentActivityMetricsException extends Exception {
    public static final String RCS_ID = 
           "$Header: WfAgentActivityMetricsException.java 120.0 2005/05/07 11:25:55 builduser noship $";
    
    public WfAgentActivityMetricsException() {}
    public WfAgentActivityMetricsException(String message) { super(message); }
}
