/*
 * Builds an HTML diagnostic report of the single sign-on configuration, accumulating it in the
 * report field as the test runs. runTest gets the apps context and a JDBC connection, then records
 * the database character set and ID. It reads the listener-token, servlet-agent, SSO and
 * auth-agent profiles, then calls loopbacktest, which requests AppsLogin on the servlet agent over
 * HTTP and classifies the redirect it gets back. Next it tabulates every listed profile at site,
 * per-node server, guest-user and SYSADMIN level, and appends the users whose LDAP-sync and
 * login-mode profiles conflict. The harness reads the outcome afterwards through the getters, and
 * runTest sets apps_sso_set and apps_auth_agent_set before loopbacktest reads them.
 */
package oracle.apps.fnd.sso.diag;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 *  This is a diagnotic plugin that displays the configuration of the SSO subsystem.
 *  Most of information obtained is through user profile inquiries
 *
 */

public class SSOConfigurationTest extends QATestImpl
                                  implements QATestInterface {

     /**
      * Starts as the not-in-SSO-mode message; the no-argument runTest and both SQL helpers append
      * to it, so it grows across calls on the same instance.
      */
     String error_str = "System is not running on SSO Mode";
     String fix_info_str = "Make sure the appropriate Profile option is set correctly for SSO";
     /**
      * Never assigned true in this class, so isFatal reports false.
      */
     boolean wasFatal = false;
     String description = "This test prints out SSO settings";
     String componentName = "Single Sign-On";
     String testName = "SSO Settings";
     /**
      * Starts with a marker line, followed by HTML fragments appended by runTest and loopbacktest;
      * nothing resets it, so a second runTest on the same instance appends a second report after
      * the first.
      */
     String report = "@html\n";
     /**
      * Both flags are set by runTest before loopbacktest runs; when the redirect is unrecognised,
      * both being true selects the INFO row instead of the ERROR row.
      */
     boolean apps_auth_agent_set= false;
     boolean apps_sso_set = false;

     /**
      * Profile option names that become the rows of the profile table, in this order; each entry
      * adds one row showing its site, per-node, guest and SYSADMIN values.
      */
     String[] profiles= {"APPLICATIONS_HOME_PAGE",
                                 "APPLICATIONS_START_PAGE",
                                 "APPS_AUTH_AGENT",
                                 "APPS_FRAMEWORK_AGENT",
                                 "APPS_JSP_AGENT",
                                 "APPS_LOCAL_CHANGE_PWD_URL",
                                 "APPS_LOCAL_LOGIN_URL",
                                 "APPS_LOGICAL_AGENT",
                                 "APPS_LOGIN_FUNCTION",
                                 "APPS_PORTAL",
                                 "APPS_PORTAL_LOGOUT","APPS_SERVLET_AGENT",
                                 "APPS_SSO","APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS","APPS_SSO_AUTO_LINK_USER",
                                 "APPS_SSO_CHANGE_PWD_URL","APPS_SSO_FORGOT_PWD_URL","APPS_SSO_HINT_COOKIE_NAME","APPS_SSO_LDAP_FILTER",
                                 "APPS_SSO_LDAP_SYNC","APPS_SSO_LIMIT_SESSIONS","APPS_SSO_LINK_SAME_NAMES","APPS_SSO_LINK_TRUTH_SRC",
                                 "APPS_SSO_LISTENER_TOKEN","APPS_SSO_LOCAL_LOGIN",
                                 "APPS_SSO_OID_IDENTITY","APPS_SSO_POSTLOGOUT_HOME_URL","APPS_SSO_PROV_DISABLED_LDAPUSR","APPS_SSO_USER_CREATE_UPDATE",
                                 "APPS_WEB_AGENT","FND_OVERRIDE_SSO_LANG","FND_SSO_LOCAL_LOGIN_MASK","ICX_LANGUAGE"};


     private HttpServletRequest request = null;
     private HttpServletResponse response = null;

     public static final String RCS_ID="$Header: SSOConfigurationTest.java 120.10.12020000.3 2017/03/16 22:02:16 jdoe ship $";
     private static final String NODEFORMAT = "$Level : Name : Prompt : Function : HtmlCall";

     public SSOConfigurationTest() {
        super();
        // Register version info
        version.setClass(this);
     }

    public boolean runTest(HttpServletRequest req, HttpServletResponse res)
    {
        boolean result = true; // assume success by default
        // Captured before getAppsContext so the finally block releases the connection and context
        // only when no context was available before this call; otherwise they are left open.
        boolean ctx =  Utils.isAppsContextAvailable();
        Connection sqlConnection = null;
        PreparedStatement st = null;
        ResultSet rset = null;

        try {
              WebAppsContext wacx=Utils.getAppsContext();
              sqlConnection = wacx.getJDBCConnection();
              SessionMgr.getAppsCookie(req);

              String charSet=databaseCaracterSet(sqlConnection);
              report+="<br><table width=100% border=1><tr><td>Database Character Set </td><td>" +escapeHtml(charSet)+"</td></tr>";
              // A null from a failed lookup, or any set other than the two Unicode ones, adds the
              // warning row.
              if (charSet==null ||
                        !( "UTF8".equals(charSet) || "AL32UTF8".equals(charSet))) {
                      report += "<tr><td colspan=2> Database is neither UTF8 nor AL32UTF8. User data may corrupt</td></tr>";
              }
              String dbid=Utils.getDbId();
              report+="<tr><td>Database ID</td><td>" +escapeHtml(dbid)+"</td></tr>";
              report+="</table><br>\n";


              /* Read local Profile */
              Profiles p = new Profiles(wacx);
              long serverID=p.getServerID();

              report+="<br><table width=100% border=1><tr><td>Server ID </td><td>" +serverID+"</td></tr>";

              // The site value wins; the server-level value for this node is read only when the
              // site level is unset, and any non-null result produces the warning.
              String profLT = p.getSiteLevelProfile("APPS_SSO_LISTENER_TOKEN");
              if (profLT==null) profLT = p.getServerLevelProfile("APPS_SSO_LISTENER_TOKEN",serverID);
              if (profLT!=null) {
                  report += "<P><EM>Warning:</EM> APPS_SSO_LISTENER_TOKEN is set, but will not be used</p>";
              }
              String profAS = p.getSiteLevelProfile("APPS_SERVLET_AGENT");
              String profSSO = p.getSiteLevelProfile("APPS_SSO");

              // The opposite precedence from the listener token: server level first, site level
              // only as the fallback.
              String profAA = p.getServerLevelProfile("APPS_AUTH_AGENT",serverID);
              if (profAA==null)  profAA=p.getSiteLevelProfile("APPS_AUTH_AGENT");

              // Only non-null is tested, so any APPS_SSO value, whatever it is, sets the flag.
              if (profSSO != null )  apps_sso_set=true;
              if (profAA != null) apps_auth_agent_set=true;

              // If this is a reverse-proxy, AppsLogin maybe redirecting this call        
              loopbacktest(profAS); // check to see if AppsLogin redirects a local call to the SSO server

              report+="<br><table border=1 width=100%>";
              report+="<caption>Profile Options and Values for Site, Server and User Levels</caption>";
              report+="<th>Profile</th><th>Site</th><th>Server</th><th>Guest User</th><th>Sysadmin</th>";
              

              // A name with no FND_USER row yields -1, which is then passed unchanged to
              // getUserLevelProfile as the user ID.
              String guest=Utils.getGuestUserName();
              long sysadmin= getUserIdFromName(sqlConnection,wacx,"SYSADMIN");
              long guestID=getUserIdFromName(sqlConnection,wacx,guest);

              // Node IDs from fnd_nodes, collected before the profile loop so each profile can be
              // looked up for every node; each ID is read with getInt and stored boxed as a Long.
              ArrayList serverList = new ArrayList();
              PreparedStatement serverSt = null;
              ResultSet serverRS = null;
              long serverId = 0;
              try {
                serverSt = sqlConnection.prepareStatement("select node_id from fnd_nodes");
                serverRS = serverSt.executeQuery();
                while (serverRS.next()) {
                    serverId = serverRS.getInt(1);
                    serverList.add(Long.valueOf(serverId));
                }
              } finally {
                // Result set and then statement are closed even if the query fails, with close
                // errors ignored; the query's own exception still propagates to the outer catch.
                if (serverRS != null) {
                    try {
                        serverRS.close();
                    } catch (SQLException e) {
                        //ignore
                    }
                }
                if (serverSt != null) {
                    try {
                        serverSt.close();
                    } catch (SQLException e) {
                        //ignore
                    }
                }
              }


              // Each row holds the name, the site value, one line per node, the guest value and
              // the SYSADMIN value, with unset values written as blank padding. With nodes 1 and 2
              // where only node 2 has value X, the server cell is padding, a break, then 2: X and
              // a break.
              for (int i=0; i < this.profiles.length; i++) {
                  String site_name = p.getSiteLevelProfile(profiles[i]);
                  report+="<tr><td>"+profiles[i] +"</td><td>";
                  report+=(site_name!=null ? escapeHtml(site_name):"         ");

                  report+="</td><td>";

                  for (int j=0; j < serverList.size(); j++) {

                      String server_name = p.getServerLevelProfile(profiles[i],((Long)serverList.get(j)).longValue());
                      if (server_name!=null) {
                          // The node prefix appears only when a value exists, so an unset node
                          // shows as padding with no ID attached.
                          report+=serverList.get(j)+": ";
                      }
                      report+=(server_name!=null ? escapeHtml(server_name):"         ");
                      report+="<br>";
                  }
                  report+="</td><td>";
                  String guest_name=p.getUserLevelProfile(profiles[i],guestID);
                  String sysadmin_name=p.getUserLevelProfile(profiles[i],sysadmin);
                  report+=(guest_name!=null ? escapeHtml(guest_name):"         ");
                  report+="</td><td>";
                  report+=(sysadmin_name!=null ? escapeHtml(sysadmin_name):"         ");
                  report+="</td></tr>";
              }
              report+="</table><br><br>";

              // also check user profiles that need review
              {
                 // Null covers both no conflicting users and a SQL error; an error is recorded in
                 // error_str, not in the report.
                 String l= inconsistenUserSettings(sqlConnection);
                 if (l!=null) {
                     report+="<P> User Profile Settings to review ";
                     report+=l;
                 }
              }
        }
        catch (Exception e)
        {
            // Any exception, such as a SQL error from the node query, skips the remaining
            // sections; its escaped stack trace goes into the report and result is left true.
            StringWriter errString = new StringWriter();
            PrintWriter errWriter = new PrintWriter( errString );
            e.printStackTrace( errWriter );
            report +="<hr><code><pre>"+escapeHtml(errString.toString())+"</pre></code><hr>";
        }
        finally {
           if (rset != null) try {rset.close();} catch(Exception ignore){};
           if (st != null) try {st.close();} catch(Exception ignore){};
           if (ctx == false) {
               // The connection is released only if one was obtained, but the context is released
               // whenever this call did not find one already available.
               if (sqlConnection != null)
            	   Utils.releaseConnection();
               Utils.releaseAppsContext();
           }
        }

        // Always true here; problems are visible only in the report text.
        return result;
    }

    /** Non-JSP entry point; this test can only be run through the JSP version.
     */
    public boolean runTest() {
          // Appended with no separator, so the message runs straight on from the existing text;
          // the report is left untouched.
          error_str=error_str+"This test should only be run with the JSP version";
          return false;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestDesc() {
        return description;
    }

    public String getError() {
        return error_str;
    }

    public String getFixInfo() {
        return fix_info_str;
    }

    public String getReport() {
        return report;
    }

    public boolean isFatal() {
        return wasFatal;
    }

    /**
     * Returns the USER_ID for a name, upper-casing the bound value in SQL so the input's case does
     * not matter; a null connection or no matching row gives -1, and SQL errors propagate after
     * both resources are closed.
     */
    private long getUserIdFromName(Connection conn, WebAppsContext wacx, String userName)
    throws SQLException {
        if (conn == null) return -1;
        PreparedStatement st = null;
        long userId = -1;
        ResultSet rs = null;
        try {
            st = conn.prepareStatement("SELECT USER_ID from FND_USER where USER_NAME=upper(:1)");
            st.setString(1,userName);
            rs = st.executeQuery();
            // Only the first returned row is read.
            if (rs.next()) userId = rs.getLong(1);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    //ignore
                }
            }
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException e) {
                    //ignore
                }
            }
        }
        return userId;
    }


    /**
     * Escapes the five HTML-special characters so profile values and database text cannot alter
     * the report markup. For example, a<b becomes a&lt;b. Null input returns null.
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }


    /**
     * Requests url1 once without following redirects and returns an absolute target for a 301 or
     * 302; any other status, including other 3xx codes such as 303 or 307, a missing Location
     * header, a malformed URL or an I/O failure all give null.
     */
    private static String getRedirect(String url1) {
        URL url = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(url1);
            conn = (HttpURLConnection) url.openConnection();
            // Without this the connection would follow the redirect itself, the status would
            // belong to the final page, and the Location header would be lost.
            conn.setInstanceFollowRedirects(false);

            // normally, 3xx is redirect
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_MOVED_TEMP
                    || status == HttpURLConnection.HTTP_MOVED_PERM)
                    {
                // get redirect url from "location" header field
                String newUrl = conn.getHeaderField("Location");
                if (newUrl != null) {
                    if (newUrl.startsWith("http:") || newUrl.startsWith("https:")) {
                            return newUrl;
                    } else if (newUrl.startsWith("/")) { // Relative URL from root
                            return url.getProtocol()+"://"+url.getHost()+(url.getPort()!=-1?":"+url.getPort():"")+newUrl;
                    } else { // Relative URL
                            // The query string is removed first, so a slash inside a parameter
                            // value is not taken as the last path separator.
                            int i=url1.indexOf('?');
                            String baseUrl= (i>=0?url1.substring(0, i):url1);

                            i=baseUrl.lastIndexOf('/');
                            return baseUrl.substring(0, i) + newUrl;
                    }
                }
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            // Runs on every path, including the early returns above, so the connection is always
            // disconnected.
            if (conn != null) try {conn.disconnect();} catch (Exception ignore) {};
        }
        return null;
    }


    /**
     * Finds the SSO server by classifying where AppsLogin redirects. A target under the agent's
     * RF.jsp means local login, and a target under /pls/orasso on the redirect host means an SSO
     * server whose site2pstoretoken parameter supplies version and partner. Any other target gets
     * an INFO or ERROR row chosen by the two profile flags, and no redirect gives a table
     * explaining the override property.
     */
    private void loopbacktest(String apps_servlet_agent)
    {
        String url;
        String location;
        String AppsLoginURL;
        String origin;

        // Sometimes the Profile option cannot be used for the purpose of doing a loopback test
        // Some difficult intermediation such as public or multiple hostnames on public inerfaces/private intefaces
        String override = System.getProperty("loopback.apps_servlet_agent");
        if (override!=null) {
            apps_servlet_agent = override;
        }

        // With no profile and no override this becomes null/AppsLogin, which the URL constructor
        // rejects, so getRedirect returns null and the cannot-run table is written.
        AppsLoginURL = apps_servlet_agent+"/AppsLogin";

        location=getRedirect(AppsLoginURL);
        String ver=null;
        String OSSO=null;

        if (location!=null) {
            report+="<table border=1 width=100%>";
            report+="<caption> <center>SSO Server Settings <br><font size=-1> Obtained using loopback connection</font> </center></caption>\n";

        // A plain prefix match on the agent string, so the redirect must use the same scheme, host
        // and port text as the agent value to count as local login.
        if (location.startsWith(apps_servlet_agent+"/RF.jsp")) {
            report+="<tr><td>Does not apply.<br>This site is configured to Local Login, check your APPS_SSO profile .</td></tr>";
        } else {
          try {
              URL u = new URL(location);
              OSSO=u.getProtocol()+"://"+u.getHost()+(u.getPort()!=-1?":"+u.getPort():"");

              // The displayed site drops everything from the first question mark onward.
              int i= u.toString().indexOf('?');
              if ( i > 0 ) {
                  report+="<tr><td>SSO Site</td><td>"+escapeHtml(u.toString().substring(0, i))+"</td></tr>\n";
              } else report+="<tr><td>SSO Site</td><td>"+escapeHtml(u.toString().substring(0))+"</td></tr>\n";
              if (!u.getProtocol().equalsIgnoreCase("https")) {
                  report+="<tr><td colspan=2 align=left> <br><EM>Warning:</EM> Security weakness:Your SSO server is not configured with HTTPS.<br></td></tr>";
              }

              if (location.startsWith(OSSO+"/pls/orasso")) {
                  report+="<tr><td>SSO Server Site </td><td>"+escapeHtml(OSSO)+"</td></tr>";
                  String partner=null;
                  // A redirect with no query string makes getQuery return null, so this throws and
                  // the generic catch below writes an Error row.
                  String params[] =u.getQuery().split("&");
                  for (i=0; i < params.length; i++) {
                     // A limit of 2 keeps any further equals signs inside the value; if the
                     // parameter repeats, the last occurrence wins, and its first two
                     // tilde-separated fields become version and partner.
                     String kv[] = params[i].split("=",2);
                     if (kv[0].equalsIgnoreCase("site2pstoretoken")) {
                          // Decode site2pstoretoken
                          // site2pstoretoken=V1.2~110951218~Site-100
                         String values[]=kv[1].split("~");
                         ver=values[0];
                         partner=values[1];
                     }
                  }
                  report+="<tr><td>SSO Cookie version</td><td>";
                  report+=(ver==null?"Cannot determine":escapeHtml(ver));
                  report+="</td></tr>\n";
                  report+="<tr><td> SSO Partner ID </td><td>";
                  report+=(partner==null?" Cannot determine SSO partner id ":escapeHtml(partner))+"</td></tr>\n";

                  origin="/pls/orasso/ORASSO.wwsso_app_admin.papp_list";
                  //If we know the partner, print the link to manage the partner
                  if (partner!=null) {
                      // The link appears only when a partner ID was found, and the URL is escaped
                      // both in the href attribute and in the link text.
                      url=OSSO+origin;
                      report+="<tr><td> SSO Administration Site </td><td align=center><a href=\""+escapeHtml(url)+"\" target=_blank>"+escapeHtml(url)+" </a></td></tr>\n";
                  }
              } else {
                  // Both profiles must be non-null for the INFO message; if either is unset, the
                  // redirect is reported as an ERROR.
                  if (this.apps_sso_set && this.apps_auth_agent_set) {
                      report+="<tr><td colspan=2> <EM>INFO</EM> This instance is configured for EBS Accessgate </td></tr>\n";
                  } else report+="<tr><td colspan=2> <EM>ERROR</EM> Unrecognized redirect: This instance is neither SSWA nor SSO login enabled</td></tr>\n";
              }
           } catch (MalformedURLException e) {
                  // Reached when the Location value returned by getRedirect cannot be parsed as a
                  // URL.
                  report+=" <tr><td colspan=2> AppsLogin is redirecting to '"+escapeHtml(location)+"' which is an invalid URL</td></tr>\n";
           } catch (Exception e) {
                  report+=" <tr><td colspan=2> Error "+escapeHtml(e.getMessage())+"</td></tr>\n";
           }
        }
          // Closes the table opened above, whichever of the three branches ran.
          report+="</table>\n";
        } else { // location==null
             report+="<table border=1>";
             report+=" <caption> SSO Server Settings </caption>";
             report+=" <tr><td><p> Cannot run loopback test <br>";
             report+=" If the site is behind a Reverse Proxy and/or a Load Balancer,";
             report+=" and there is a URL where the Middle Tier can access itself, start the container with the option";
             report+="<br><code>loopback.apps_servlet_agent=http//<i>localservsername</i>:port/OA_HTML</code><br>and try again.</p></td></tr></table>\n";
        }
    }

    /**
     * Returns NLS_CHARACTERSET from v$nls_parameters, or null when no row comes back or the query
     * fails; a failure goes into error_str as an HTML list item with the stack trace, not into the
     * report.
     */
    String databaseCaracterSet(Connection con) {
        String sql = "select value from v$nls_parameters where parameter='NLS_CHARACTERSET'";
        PreparedStatement st = null;
        ResultSet rs = null;
        String charset = null;

        try {
            st = con.prepareStatement(sql);
            st.execute();
            rs = st.executeQuery();
            if (rs.next()) {
                charset=rs.getString(1);
            }
            // Closed early on success; st is nulled so finally skips it, while rs is closed again
            // there, which JDBC treats as a no-op on a closed result set.
            rs.close();
            st.close();
            st = null;

        } catch (SQLException ex) {
            this.error_str+="<li> error while getting database character set.<br>";
            StringWriter s = new StringWriter();
            ex.printStackTrace(new PrintWriter(s));
            this.error_str+="<pre><code>"+s.toString()+"</code></pre></li>";
           charset=null;
        } finally {
           if (rs != null) try {rs.close();} catch(Exception ignore){};
           if (st != null) try {st.close();} catch(Exception ignore){};
        }


        return charset;
    }



    /**
     * Lists users whose APPS_SSO_LDAP_SYNC and APPS_SSO_LOCAL_LOGIN values, resolved per user by
     * fnd_profile.value_specific, conflict: sync N with SSO or BOTH login, or sync Y with LOCAL
     * login. Returns an HTML table with a header row, or null when no user matches or the query
     * fails.
     */
    String inconsistenUserSettings(Connection con) {
        String sql = "select USER_NAME,LDAP_SYNC,LOCAL_LOGIN from "+
                " ( select user_name,\n"+
                "   fnd_profile.value_specific('APPS_SSO_LDAP_SYNC',user_id) ldap_sync,\n"+
                " fnd_profile.value_specific('APPS_SSO_LOCAL_LOGIN',user_id) local_login\n"+
                " from fnd_user ) c\n"+
                "where\n"+
                "( c.ldap_sync='N' and local_login in ('SSO','BOTH'))\n"+
                "or\n"+
                "( c.ldap_sync='Y' and local_login ='LOCAL' )";
        PreparedStatement st = null;
        ResultSet rs = null;

        // Rows are buffered first so the header and table are produced only when at least one user
        // matches.
        StringBuffer out = new StringBuffer();

        try {
            st = con.prepareStatement(sql);
            st.execute();
            rs = st.executeQuery();

            while (rs.next()) {
                  out.append("<tr><td>");
                  out.append(escapeHtml(rs.getString(1)));
                  out.append("</td><td align=center>");
                  out.append(escapeHtml(rs.getString(2)));
                  out.append("</td><td align=center>");
                  out.append(escapeHtml(rs.getString(3)));
                  out.append("</td></tr>\n");
            }
            rs.close();
            st.close();
            st = null;
            if (out.length()>0) {
                  // The sql variable is reused to hold the returned HTML: one user with values N
                  // and SSO gives the header row, then a row with the name, N and SSO, then the
                  // closing table tag.
                  sql=
                  "<table border=1><tr><th>User</th> <th> &nbsp;Syncs to LDAP </th>"+
                  "<th> Login Mode </th></tr>\n";
                  sql+=out.append("</table>").toString();
            } else {
                // No issues.
                sql=null;
            }
        } catch (SQLException ex) {
            // Same error handling as the character-set lookup: the failure is appended to
            // error_str and null is returned, so runTest adds nothing to the report.
            this.error_str+="<li> error while getting users in need of review.<br>";
            StringWriter s = new StringWriter();
            ex.printStackTrace(new PrintWriter(s));
            this.error_str+="<pre><code>"+s.toString()+"</code></pre></li>";
           sql=null;
        } finally {
           if (rs != null) try {rs.close();} catch(Exception ignore){};
           if (st != null) try {st.close();} catch(Exception ignore){};
        }

        return sql;
    }


}
