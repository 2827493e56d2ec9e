/*
 * Declares the string keys that name mailer configuration properties, grouped in the same order as
 * the fields of the general, email, send and received configuration beans. Each value is a plain
 * upper-case name, mostly identical to its constant's name. Because it is an interface of
 * constants, any class can read them by qualified name or by implementing it.
 */
package oracle.apps.fnd.wf.oam.bobj.mailer;

/**
 * Names of the mailer configuration properties.
 *
 */
public interface WFMConstants {
    
    public static final String RCS_ID = 
        "$Header: WFMConstants.java 120.0 2005/05/07 11:25:26 appldev noship $";
        
    /**
     * General group, matching WFMConfigGeneral. The constant is WFM_NODE but its key string is
     * just NODE. Flag keys such as SUMONLY each have a companion key ending in _TXT.
     */
    public static final String WFM_NODE = "NODE";
    public static final String LOG = "LOG";
    public static final String FAILCMD = "FAILCMD";
    public static final String QUEUE = "QUEUE";
    public static final String IDLE = "IDLE";
    public static final String TEST_ADDRESS = "TEST_ADDRESS";
    public static final String SUMONLY = "SUMONLY";
    public static final String SUMONLY_TXT = "SUMONLY_TXT";
    public static final String DEBUG_WFM = "DEBUG_WFM";
    public static final String DEBUG_WFM_TXT = "DEBUG_WFM_TXT";
    public static final String RSTFAILED = "RSTFAILED";
    public static final String RSTFAILED_TXT = "RSTFAILED_TXT";
    public static final String TIME_STAMP = "TIME_STAMP";
    public static final String TIME_STAMP_TXT = "TIME_STAMP_TXT";
    public static final String SQL_TRACE = "SQL_TRACE";
    public static final String SQL_TRACE_TXT = "SQL_TRACE_TXT";
    
    
    /**
     * Email group, matching WFMConfigEmail; PROTOCOL_SELECT is a second key beside PROTOCOL with
     * no matching field in that bean.
     */
    public static final String PROTOCOL = "PROTOCOL";
    public static final String PROTOCOL_SELECT = "PROTOCOL_SELECT";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String CHK_FREQUENCY = "CHK_FREQUENCY";
    public static final String SMTP_SERVER = "SMTP_SERVER";
    
    /**
     * Send group, matching WFMConfigSend; its four boolean settings again each have a _TXT
     * companion key.
     */
    public static final String FROM = "FROM";
    public static final String REPLY_TO = "REPLY_TO";
    public static final String HTML_AGENT = "HTML_AGENT";
    public static final String RESPONSE_TMPL = "RESPONSE_TMPL";
    public static final String SENDMAIL_ARG = "SENDMAIL_ARG";
    public static final String AUTO_FYI = "AUTO_FYI";
    public static final String AUTO_FYI_TXT = "AUTO_FYI_TXT";    
    public static final String DIRECT_RESPONSE = "DIRECT_RESPONSE";
    public static final String DIRECT_RESPONSE_TXT = "DIRECT_RESPONSE_TXT";
    public static final String SEND_ACCESS_KEY = "SEND_ACCESS_KEY";
    public static final String SEND_ACCESS_KEY_TXT = "SEND_ACCESS_KEY_TXT";
    public static final String RESET_NLS = "RESET_NLS";
    public static final String RESET_NLS_TXT = "RESET_NLS_TXT";    
    
    /**
     * Received group, matching WFMConfigReceived; the TR_ keys line up with its three truncation
     * flags, and ALLOW_FWD with allowForward.
     */
    public static final String PROCESS = "PROCESS";
    public static final String UNPROCESS = "UNPROCESS";
    public static final String DISCARD = "DISCARD";
    public static final String TAGFILE = "TAGFILE";
    public static final String TR_PROCESS = "TR_PROCESS";
    public static final String TR_UNPROCESS = "TR_UNPROCESS";
    public static final String TR_DISCARD = "TR_DISCARD";
    public static final String ALLOW_FWD = "ALLOW_FWD";
    public static final String ALLOW_FWD_TXT = "ALLOW_FWD_TXT";    
    
    /**
     * Stands outside the four groups, and its value does not follow the constant's name.
     */
    public static final String WFM_INSTANCE_PAGE_PROPERTY = "NAME_SERVICE_INST";                
}
