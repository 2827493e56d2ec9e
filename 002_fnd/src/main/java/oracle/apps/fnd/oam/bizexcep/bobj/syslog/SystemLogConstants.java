/*
 * Shared constants for system log handling: the numeric log levels and their short codes, the
 * attribute codes that SystemLogComparator sorts by, and SQL column expressions for queries over
 * the log tables. SystemLog implements this interface, so its methods use these names unqualified.
 * The level numbers double as indexes into LOG_CODES, so the two must change together.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

public interface SystemLogConstants
{
    public static final String RCS_ID = "$Header: SystemLogConstants.java 120.0 2005/05/07 10:10:47 builduser noship $";
    
	/**
	 * Log levels numbered 1 to 6, matching MIN_LOG_LEVEL and MAX_LOG_LEVEL and the indexes of
	 * LOG_CODES.
	 */
	public static final int     STATEMENT   = 1;
	public static final int     PROCEDURE   = 2;
	public static final int     EVENT       = 3;
	public static final int     EXCEPTION   = 4;
	public static final int     ERROR       = 5;
	public static final int     UNEXCPECTED = 6;
	
	public static final int     MIN_LOG_LEVEL   = 1;
	public static final int     MAX_LOG_LEVEL   = 6;

	public static final int	    UNKNOWN         = 0;

	
	//Internal representation of various log levels 
	public static final String LOG_CODES[] =
                   {"", "S","P","EV","EX","ER","U"};
	
	/**
	 * Sort attribute codes for SystemLogComparator. D_MIN and D_MAX bound the accepted range, and
	 * any code outside it, including D_SEQ, becomes D_TIME there.
	 */
	public static final int D_COMP      =   0;
    public static final int D_COMP_APP  =   1;
	public static final int D_MODULE    =   2;
	public static final int D_LOG_LEVEL =   3;
	public static final int D_MESSAGE   =   4;
	public static final int D_USER      =   5;
	public static final int D_TIME      =   6;
	public static final int D_MIN       =   0;
	public static final int D_MAX       =   6;
    
	public static final int D_SEQ       =   7;

    //Sytem Log Specific Columns
    public static final String SC_LOG_SEQUENCE      = "flm.log_sequence";
	public static final String SC_MODULE            = "flm.module";
    public static final String SC_TIMESTAMP         = "flm.timestamp";
    public static final String SC_AUDSID            = "flm.audsid";
    public static final String SC_DB_INSTANCE_ID    = "flm.db_instance";
    public static final String SC_NODE              = "flm.node";
    public static final String SC_PROCESS_ID        = "flm.process_id";
    public static final String SC_THREAD_ID         = "flm.thread_id";
    public static final String SC_JVM_ID            = "flm.jvm_id";
    public static final String SC_NODE_IP           = "flm.node_ip_address";
	/**
	 * Evaluates to the text from fnd_log.get_text when flm.encoded is 'Y', and to the stored
	 * flm.message_text otherwise.
	 */
	public static final String SC_MSG_TEXT          = "decode(flm.encoded, 'Y', fnd_log.get_text(flm.log_sequence), flm.message_text)";
	public static final String SC_LOG_LEVEL         = "flm.log_level";
	/**
	 * Unlike SC_MSG_TEXT, calls fnd_log.get_text whatever the encoded flag holds.
	 */
	public static final String SC_MSG_TRANSLATED    = "fnd_log.get_text(flm.log_sequence)";
    public static final String SC_SESSION_ID        = "fltc.session_id";
    public static final String SC_ICX_SESSION_ID    = "flm.session_id";
    public static final String SC_CP_REQUEST_ID     = "fcpr.request_id";
    public static final String SC_CPROCESS_ID       = "fcproc.concurrent_process_id";
}
