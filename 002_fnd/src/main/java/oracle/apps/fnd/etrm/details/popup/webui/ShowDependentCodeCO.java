/*
 * Builds an HTML page showing where one database object's stored source mentions a given text, and
 * puts it into the region's raw text item. processRequest finds the DisplayText item and fills it
 * with the result of getSourceCode. That method reads the Name, Owner, Type and Match request
 * parameters and runs a case-insensitive search over dba_source for the object. For each matching
 * line it runs a second query for the nearby lines, writing a heading for the hit and a paragraph
 * of context with the hit line in bold. Request values and source text pass through escapeHtml
 * before they are joined into the markup.
 */
package oracle.apps.fnd.etrm.details.popup.webui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Returns html containing code dependency details.
 */
public class ShowDependentCodeCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: ShowDependentCodeCO.java 120.0.12020000.6 2022/02/10 05:35:01 jdoe noship $";
    /**
     * Initializing this constant calls VersionInfo.recordClassVersion with RCS_ID once, when the
     * class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ShowDependentCodeCO() {
    }

    /**
     * Renders the matching source code into the region's raw text item.
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The region needs an OARawTextBean with ID DisplayText; the whole document from
        // getSourceCode, including its head and style block, is set on it as raw text.
        OARawTextBean htmlDisplay =
            (OARawTextBean)webBean.findIndexedChildRecursive("DisplayText");
        htmlDisplay.setText(getSourceCode(pageContext, webBean));
    }

    /**
     * Retrieve source code for an object.
     */
    public String getSourceCode(OAPageContext pageContext, 
                                OAWebBean webBean) {
        // The connection comes from the application module's transaction, and this method closes
        // only the statements and result sets it opens, never the connection itself.
        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        Connection conn =
            am.getOADBTransaction().getJdbcConnection();
        AppsLog log =
            (AppsLog)((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext().getLog();

        String name = pageContext.getParameter("Name");
        String owner = pageContext.getParameter("Owner");
        String type = pageContext.getParameter("Type");
        String match = pageContext.getParameter("Match");

        // The check keeps the string concatenation from running when PROCEDURE logging is off.
        if (log.isEnabled(AppsLog.PROCEDURE)) {
            log.write(this, "getSourceCode", "BEGIN",
                             "(Name = " + name + 
                             " , Owner = " + owner + 
                             " , Type = " + type +
                             " , Matching Object = " + match + ")",
                             AppsLog.PROCEDURE);
        }

        // theCode is assigned only at the end of the try block, and every failure leaves by
        // exception, so callers get either the full page or an OAException.
        String theCode = "";

        PreparedStatement ps = null;
        PreparedStatement ps2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        
        // result collects the body; if no source line matches, it is still empty after the loop.
        String result = "";
        
        // find matches in the source code
        // this query might return multiple rows of the module source code
        String sql = "    select line, text from dba_source " +
                     "    where name = :1 " +
                     "     and type = :2 " +
                     "     and owner = :3 " +
                     "     and upper(text) like upper('%' || :4 ||'%') ";
                     
        // find the content of lines of interest within +/- 5 lines in the source code
        // once again this query might return multiple rows within this range
        String sql2 ="    select line, text from dba_source " +
                     "    where name = :1 " +
                     "     and type = :2 " +
                     "     and owner = :3 " +
                     "     and line > (:4 - 5) and line < (:5 + 5)";

        try {
            ps = conn.prepareStatement(sql);
            
            ps.setString(1, name);
            ps.setString(2, type);
            ps.setString(3, owner);
            // Match is wrapped as '%' || :4 || '%' and both sides are uppercased, so a Match of
            // "fnd_user" also finds "FND_USER" anywhere in a line.
            ps.setString(4, match);
            // execute query to get the source code regions with "hit"
            rs = ps.executeQuery();
            // prepare second query outside the loop to allow reuse.
            ps2 = conn.prepareStatement(sql2);
            
            // Each matching line costs one more query, so N hits run N+1 statements in all.
            while (rs.next()) {
                int line = rs.getInt(1);
                String text = rs.getString(2);
                
                ps2.setString(1, name);
                ps2.setString(2, type);
                ps2.setString(3, owner);
                ps2.setInt(4, line);
                ps2.setInt(5, line);
                
                rs2 = ps2.executeQuery();
                // The paragraph opened here is closed after the context loop, so each hit yields
                // one heading and one paragraph.
                result += "<h2>" + line + ": " + escapeHtml(text) + "</h2>" + "<p>";
                
                while (rs2.next()) {
                  int line2 = rs2.getInt(1);
                  String text2 = rs2.getString(2);
                  
                  // The hit line always falls inside its own window, so every context block has
                  // exactly one bold line.
                  if (line == line2) {
                    result += "<b>" + line2 + ": " + escapeHtml(text2) + "</b>";
                  } else {
                    result += line2 + ": " + escapeHtml(text2);
                  }
                  
                  result += "</br>";
                  
                }
                result += "</p>";
            }
            
            // Each hit adds at least its heading, so an empty result means no line of the object's
            // source contains Match.
            if (result.isEmpty()) {
              result = "<p>These dependencies are not visible in source code. " +
                       "They may be indirect dependencies or the source " +
                       "code may be encrypted </p>";
            }
          
            // Inline styles for body, h1, h2 and b set the fonts and colours of the title, the hit
            // headings and the bold hit lines built above.
            String head = 
                    "<!DOCTYPE html>" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" + 
                    "<!-- hide from old browsers\n" + 
                    "   body { font: 10pt Arial; \n" + 
                    "          background-color: #ffffff;}\n\n" + 
                    "   div, p, li, dt, dd { font: 10pt Arial;}\n" + 
                    "   \n" + 
                    "   h1  {font-family:Arial, Helvetica, Geneva, sans-serif;\n" + 
                    "                        font-weight:bold;\n" + 
                    "                        color:#336699;\n" + 
                    "                        font-size:13pt}\n" + 
                    "\t\tb {font-family:Arial, Helvetica, Geneva, sans-serif;\n" + 
                    "                        font-weight:bold;\n" + 
                    "                        color:#336699;\n" + 
                    "                        font-size:10pt }\t\t\t\t\n" + 
                    "   h2 {font-family:Arial, Helvetica, Geneva, sans-serif;\n" + 
                    "                        font-weight:bold;\n" + 
                    "                        color:#336699;\n" + 
                    "                        font-size:11pt }\t\t\t\t\t\n" + 
                    "                   \n" + 
                    "-->\n" + 
                    "</style>\n" + 
                    "</head>" +
                    "<html>";
                    
            // The title reads owner.name dependencies on match, with each part escaped because all
            // three come from the request.
            theCode = head + "<h1>" + escapeHtml(owner) + "." + escapeHtml(name) +
                      " dependencies on " + escapeHtml(match) + "</h1>" + result + "</html>";
                      
        } catch (Exception ex) {
            // Any failure, SQLException included, is rethrown wrapped in OAException, so the END
            // log entry below is written only on a normal exit.
            throw OAException.wrapperException(ex);

        } finally {
            // Clean up objects
            if (ps != null)
                try {
                    ps.close();
                } catch (SQLException e) {
                }
            if (ps2 != null)
                try {
                    ps2.close(); 
                } catch (SQLException e) {
                }
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            if (rs2 != null)
                try {
                    rs2.close();
                } catch (SQLException e) {
                }
        }     

       if (log.isEnabled(AppsLog.PROCEDURE)) {
            log.write(this, "getSourceCode", "END",
                             "Normat - exit",
                             AppsLog.PROCEDURE);
       }

        return theCode;
    }

    /**
     * Escapes request values and source text before they are written into raw HTML.
     */
    private static String escapeHtml(String value) {
        // A null value passes through as null, and string concatenation then prints it as the text
        // "null".
        if (value == null) {
            return null;
        }
        // "&" must be replaced first. Otherwise the entities added by later replacements would be
        // escaped again; "<" would become "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;");
    }


    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        // Only the superclass handling runs; this page submits nothing of its own.
        super.processFormRequest(pageContext, webBean);
    }
}
