/*
 * Keeps one shared session for opening server URL connections, authenticating first with an ICX
 * ticket and then reusing a session cookie taken from the reply.
 */
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

public class SessionManager {
    
    public static final String RCS_ID = "$Header: SessionManager.java 120.0 2011/07/20 09:23:59 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    private String icx_ticket;
    private String sessionCookie;
    private String sessionCookieName;
    /**
     * Created eagerly and returned by getSessionManager, so every caller shares the same ticket
     * and cookie.
     */
    private static SessionManager sessionManager = new SessionManager(); 

    
    private SessionManager(){
        
    }
    
    public void setIcxTicket(String ticket){
        this.icx_ticket = ticket;
    }
    
    public void setSessionCookieName(String sessionCookieName){
        this.sessionCookieName = sessionCookieName;
    }

    public static SessionManager getSessionManager(){
        return sessionManager;
    }

    public String getSessionCookie() {
        return sessionCookie;
    }
    
    /**
     * setIcxTicket and setSessionCookieName must be called before the first call. With no cookie
     * yet, the ticket is appended after an ampersand, so url must already carry a query string,
     * and the Set-Cookie headers are read, which opens the connection. Later calls send the stored
     * cookie in a Cookie header instead of the ticket.
     */
    public URLConnection getUrlConnection(URL url) throws IOException{
        URLConnection conn = null;
        if(sessionCookie == null){
            WFBaseUtil.error("Session Manager :Session cookie not found");
            // first request authenticates with the ticket and picks up the session cookie
            String historyURL = url.toString() + "&" + Const.ICX_TICKET + "=" + icx_ticket;
            conn = (new URL(historyURL)).openConnection();
            conn.setUseCaches(false);
            List cookies = (List)conn.getHeaderFields().get("Set-Cookie");
            Iterator i = (cookies == null) ? Collections.EMPTY_LIST.iterator() : cookies.iterator();
            while(i.hasNext()){
                String str = (String)i.next();
                if(str.indexOf(sessionCookieName) != -1){
                    // Keeps the text from the cookie name up to the first semicolon: with name X,
                    // the header X=abc; Path=/ gives X=abc.
                    sessionCookie = str.substring(str.indexOf(sessionCookieName), str.indexOf(";"));
                    WFBaseUtil.error("Session Manager :Session cookie set");
                    break;
                }
            }
            return conn;
        }
        else{
            WFBaseUtil.error("Session Manager :Session Cookie foud");
            conn = (url).openConnection();
            conn.addRequestProperty("Cookie", sessionCookie);
            return conn;
        }
    }

}
