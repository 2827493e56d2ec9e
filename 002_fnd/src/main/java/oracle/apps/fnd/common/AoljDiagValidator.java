/*
 * Gates diagnostic pages in two ways: validateSession checks the caller's session cookie through a
 * WebAppsContext and then the FND_DIAGNOSTICS profile, and localRequest checks whether the remote
 * address matches an allowed set of hosts. That set is the static _allowed_nodes, filled by
 * fillAllowed from the local host, the FND_NODES table and the FND_PING ALLOWED_NODES preference
 * on the first isAllowed call that finds it empty. The two remaining methods return HTML fragments
 * for the caller to write out.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.security.HTMLUtil;

/**
 * Checks for valid Session cookie, and an valid IP address
 * to allow access for diagnostic purposes to certain pages.
 */
public class AoljDiagValidator {
    public static final String RCS_ID = "$Header: AoljDiagValidator.java 120.2.12020000.3 2013/09/30 17:26:02 diagdev ship $";
    /**
     * validateSession returns one of these three values; VALID_USER_SESSION is also its starting
     * value, kept when neither check fails.
     */
    public static final int VALID_USER_SESSION= 0;
    public static final int INVALID_SESSION = 1; 
    public static final int ACCESS_NOT_GRANTED = 2;
    
    /**
     * Checks for Session cookies
     * @return a integer representing the result of the operation;
     * VALID_USER_SESSION 0  
     * INVALID_SESSION 1
     * ACCESS_NOT_GRANTED 2
     */
    public static int validateSession(HttpServletRequest request, HttpServletResponse response) {
        int auth_result = VALID_USER_SESSION;
        WebAppsContext ctx = null;
        try {
        
            ctx = WebRequestUtil.createWebAppsContext(request,response);      
           
            // A null context ends the check at once with INVALID_SESSION, before any cookie is
            // read.
            if ( ctx == null ){
                return INVALID_SESSION; // no context, session cannot be validated
            }           
            
	        String adminmode_ = WebRequestUtil.getSessionCookie(request, response, ctx);
            // A missing cookie and one that fails validation are treated alike: a fresh context
            // built from the JTFDBCFILE system property renders the login page into the response
            // and the result is INVALID_SESSION.
            if ( adminmode_ == null || !ctx.validateSession(adminmode_, true)) {
                //Don't check ACls for FND:DIAGNOSTICS but validate the session
            	//if the session validation fails:
            	ctx.freeWebAppsContext();
            	ctx = new WebAppsContext(System.getProperty("JTFDBCFILE"));
                WebRequestUtil.displayLogin(request,response,ctx,null,false);
                auth_result = INVALID_SESSION;
               
            }else if (!"Y".equals(ctx.getProfileStore().getProfile("FND_DIAGNOSTICS"))){
            	//Session look valid but profile is not enabled
            	auth_result = ACCESS_NOT_GRANTED;
            }
            // By here the result is settled: VALID_USER_SESSION only when the cookie validated and
            // FND_DIAGNOSTICS is exactly "Y", ACCESS_NOT_GRANTED when the session was valid but
            // the profile held anything else, null included.
            ctx.freeWebAppsContext();
        } catch ( IOException iox ) {
           
                // An IOException from context creation, cookie reading or the login display is
                // reported as INVALID_SESSION rather than thrown.
                auth_result = INVALID_SESSION;            
        } finally {
            if ( ctx != null ){
                ctx.freeWebAppsContext();
            }
            
        }
        
        return auth_result;    
    }
    
    

    /**
     * Host names and addresses accepted by isAllowed; empty until the first isAllowed call fills
     * it, and isAllowed fills it only while it is empty.
     */
    static HashSet<String> _allowed_nodes = new HashSet<String>();
    static void fillAllowed(HashSet<String> allowed_) {
        
        allowed_.add("127.0.0.1");
        try {
            // The local host adds its address, canonical name and plain name, lower-cased; if it
            // cannot be resolved none of the three is added and filling continues.
            InetAddress ia = InetAddress.getLocalHost();
            allowed_.add(ia.getHostAddress().toLowerCase());            
            allowed_.add(ia.getCanonicalHostName().toLowerCase());  //iff resolvable
            allowed_.add(ia.getHostName().toLowerCase());
        } catch ( UnknownHostException uhx ) {
           //Node name cannot be resolved        
        
        }
        
        WebAppsContext wctx = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        AppsLog log =null;
        String method = "oracle.apps.fnd.common.AoljDiagValidator.fillAllowed";
         try {
            
            wctx = new WebAppsContext();       
            log = wctx.getAppsLog();
            if ( log.isEnabled(method,AppsLog.PROCEDURE)) log.write(method,"END",AppsLog.PROCEDURE);                      
            Connection conn = wctx.getJDBCConnection();
            //loop through FND_NODES and add all the HOST and DOMAIN combinations
            pstmt = conn.prepareStatement("select host,domain,server_address from fnd_nodes");
            
                     
            rset = pstmt.executeQuery();
            // Each FND_NODES row adds its trimmed, lower-cased HOST, joined with DOMAIN when one
            // is set, and its SERVER_ADDRESS if set; a HOST of "*" skips the whole row, address
            // included. E.g. HOST " App01 ", DOMAIN "Example.com" gives "app01.example.com".
            while ( rset.next() ) {
          
                String hostname = rset.getString("HOST");
                String domain = null;
                if ( hostname != null ) {
                    if ( "*".equals(hostname) ) continue;
                
                    domain = rset.getString("DOMAIN");                    
                    if ( domain != null ) {                    
                        hostname = hostname.trim().toLowerCase()+"."+domain.toLowerCase();         
                    }else {
                        hostname = hostname.trim().toLowerCase();
                    }
                    allowed_.add(hostname);
                } 
                
               
                //Add SUPPLIED SERVER_ADDRESS
                String s_add = rset.getString("SERVER_ADDRESS");
                if ( s_add != null ){
                    allowed_.add(s_add.trim().toLowerCase());
                }
              
            }
            rset.close();
            pstmt.close();
            
            //Add system nodes as allowed.
            pstmt = conn.prepareStatement("select fnd_preference.get('#INTERNAL','FND_PING','ALLOWED_NODES') from dual");
            // ALLOWED_NODES is a comma-separated list; each non-blank item is resolved and every
            // address it maps to adds its canonical name, address and host name, not lower-cased
            // here, while items that do not resolve are dropped.
            rset = pstmt.executeQuery();        
            while ( rset.next() ) {
                String system_nodes = rset.getString(1);
                if ( system_nodes != null && system_nodes.trim().length()>0  ){
                   
                    String[] tokens = system_nodes.split(",");
                    for ( String s : tokens ){
                        if ( s != null && s.trim().length()>0 ){
                           
                            try {
                                InetAddress[] ia_arr =InetAddress.getAllByName(s); //Could throw UnknownHostException
                                for ( InetAddress ia : ia_arr ){
                                    allowed_.add(ia.getCanonicalHostName()); //iff resolvable
                                    allowed_.add(ia.getHostAddress());                                    
                                    allowed_.add(ia.getHostName());                               
                                }
                            } catch ( UnknownHostException uhx ) {
                                //Node name cannot be resolved - ignore
                            }     
                       }   
                    }                
                }            
            }
            
  
            
            // Log the allowed nodes
            {
                // The full set is logged only when STATEMENT level is enabled.
                if ( log.isEnabled(method, AppsLog.STATEMENT) ) {
                    StringBuffer sb = new StringBuffer("Allowed Ping Nodes\n");
                    for ( String ss : allowed_ ){
                        sb.append('\t').append(ss).append('\n');                    
                    } 
                    String msg = sb.toString();                
                    log.write(method,msg,AppsLog.STATEMENT);
                }
                
            }
           
           if ( log.isEnabled(method,AppsLog.PROCEDURE)) log.write(method,"END",AppsLog.PROCEDURE);
        } catch ( SQLException sx ) {
             // A SQLException stops filling but keeps whatever was already added; log is checked
             // because the failure may come before it is set.
             if ( log!=null ) {
               if ( log.isEnabled(method,AppsLog.EXCEPTION)) log.write(method,sx,AppsLog.EXCEPTION);    
             }
        } finally {            
            // On both normal and failing paths the result set and statement are closed, close
            // errors ignored, and the context is freed.
            if ( rset != null ) {
              try { rset.close(); } catch (Exception ex){}                
            }
            
            if ( pstmt != null ) {
              try { pstmt.close(); } catch ( Exception c_ex ) {}                
                            
            }
            if ( wctx != null ) wctx.freeWebAppsContext();          
            
        
        }
    }
    
    public static boolean isAllowed(InetAddress ia){
        boolean result = false;
        // Loopback and link-local addresses pass at once, without filling or reading the set.
        if (ia.isLoopbackAddress() || ia.isLinkLocalAddress()) {
            //consider a loopback or link-local address as an allowed request
            return true;
        }
        // The unlocked size test skips the lock once the set is filled; the second test under the
        // lock stops two first callers from both filling it.
        if( _allowed_nodes.size() == 0 ) {
            synchronized ( _allowed_nodes ) {
                if(_allowed_nodes.size()==0){
                    fillAllowed(_allowed_nodes);                
                }
            }
        }
        String canonical_host = ia.getCanonicalHostName().toLowerCase();
        String host_address = ia.getHostAddress().toLowerCase();
        String host_name = ia.getHostName();
         result = _allowed_nodes.contains(canonical_host) || 
                    _allowed_nodes.contains(host_address) ||
                    _allowed_nodes.contains(host_name) ;
        return result;
    }
    /**
     * Checks to see if Request is Local.
     * @return a boolean representing whether the request was local
     * or not
     */
    public static boolean localRequest(HttpServletRequest request) {

        try{           
            InetAddress[] iaa = null;
            // For a literal address getAllByName returns just that address; the request counts as
            // local if any returned entry is allowed.
            String hostname = request.getRemoteAddr();    
          
            iaa = InetAddress.getAllByName(hostname);
            if ( iaa == null )  return false;
            for ( int i=0;i<iaa.length;i++ ) {  
                            
                //If Remote IP is allowed return true
                if (isAllowed(iaa[i])){
                    return true;
                }
            }   
            //if it's not allowed return false
            return false;    
        }catch(Exception e){
            // Any failure, a resolution error or a runtime exception from the checks, answers
            // false.
            return false;
        } 
    }
    
 /**
  * Returns a String to be saved by the caller for display.
  */    
    public static String showNotEnabledMessage(){
        // The fragment leaves the paragraph open and, unlike linkToReferer, does not close body or
        // html.
        return "<p><b>\"FND: Diagnostics\"</b> profile option is disabled. Contents of this page will not be shown\r\n";
    }
    
  /**
   * Returns a String to be saved by the caller for display.
   */  
    public static String linkToReferer(String theReferer){
       // A Back link is added only for a non-null referer that HTMLUtil.isSecureURL accepts, with
       // its text passed through CSS.process before it goes into the href; either way the result
       // closes body and html.
       if (theReferer!=null && HTMLUtil.isSecureURL(theReferer))
       return "<br /><a href=\"" + CSS.process(theReferer) + "\">Back</a><br />\r\n"+
            "</body>\r\n"+
            "</html>\r\n";
        else
            return    
                "</body>\r\n"+
                "</html>\r\n";
    }
   
}
