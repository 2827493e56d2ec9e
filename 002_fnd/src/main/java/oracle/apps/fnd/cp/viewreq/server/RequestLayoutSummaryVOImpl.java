/*
 * Adds one summary row describing the layout template applied to a concurrent request, reading it
 * directly with a JDBC statement rather than through this view object's own query. The row holds
 * the template name, its display language with optional territory, and the output format. It is
 * appended after any rows already present. Any SQL or parse failure surfaces as an OAException.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class RequestLayoutSummaryVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestLayoutSummaryVOImpl.java 120.4.12020000.4 2013/04/04 19:43:35 jmaker ship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");

    public RequestLayoutSummaryVOImpl() {
 
    }

    
    public void insertData(String reqId) {
    

        String langTerr = null;
        String fmt = null;
            
        // The id must be a numeric string, for example "4521" becomes 4521 for the :1 bind.
        int ireqid = (new Integer(reqId)).intValue();    

        // Joins the request's post-processing actions of type 6 to the template, ISO language and
        // request language tables, and outer-joins territory; rownum=1 keeps at most one row. A
        // territory argument of '00' means none, so the display language is the language name
        // alone; otherwise it is the name, ": ", then the territory short name.
        String proc_text = "select "+ 
            "xtvl.application_short_name template_app, " +
            "xtvl.template_name,  " +
            "fcpa.argument2 template_code, " +
            "filvl.name template_language, " +
            "DECODE (fcpa.argument4, '00', null, ftvl.territory_short_name) " +
            "template_territory, "+
            "filvl.name || "+
            "DECODE (fcpa.argument4, '00', '', ': ' || ftvl.territory_short_name) "+
            "as template_disp_language, "+
            "fcpa.argument3 iso_language, " +
            "fcpa.argument4 iso_territory, " +
            "fcpa.argument5 format, " + 
            "flvl.description for_lang, " +
            "xtvl.template_type_code " +
            "from fnd_concurrent_requests r, " +
            "fnd_conc_pp_actions fcpa, " +
            "xdo_templates_vl xtvl, " +
            "fnd_iso_languages_vl filvl, " +
            "fnd_languages_vl flvl, " +
            "fnd_territories_vl ftvl " +
            "where xtvl.application_short_name = fcpa.argument1 " +
            "and xtvl.template_code = fcpa.argument2 " +
            "and lower(fcpa.argument3) = lower(filvl.iso_language_2) " +
            "and r.nls_language = flvl.nls_language " +
            "and upper(fcpa.argument4) = ftvl.territory_code(+) " +
            "and fcpa.action_type = 6 "+
            "and fcpa.concurrent_request_id = r.request_id " +
            "and r.request_id = :1 and rownum=1";
            
        String tmpl_name = null;

            
        try
         {


              PreparedStatement st = getDBTransaction().createPreparedStatement(proc_text, 1);

              // JDBC parameter indexes start at 1, so this fills :1.
              st.setInt(1, ireqid);

              ResultSet rs = st.executeQuery();

              // Of the selected columns, only template name, display language and format feed the
              // new row.
              if(rs.next()) {
                 rs.getString("template_app");
                 tmpl_name = rs.getString("template_name");
                 rs.getString("template_code");
                 rs.getString("template_language");
                 rs.getString("template_territory");
                 langTerr  = rs.getString("template_disp_language");
                 fmt       = rs.getString("format");

              }
                  
              rs.close();
              st.close();


             // With no matching action, or a null format, no row is added and the view object is
             // unchanged.
             if ((tmpl_name!=null) && (fmt!=null)) {
          
                 OAViewRowImpl row = (OAViewRowImpl)createRow();
                 
                 row.setAttribute("TemplateName", tmpl_name);
                 row.setAttribute("LanguageTerr", langTerr);
                 row.setAttribute("OutputFormat", fmt);
                  // Moving to the last row and then past it puts the current position at the end,
                  // so insertRow appends the row instead of placing it before an existing one.
                  last();
                  next();
                  insertRow(row);
             }
         } catch (Exception e) {
           // Wraps any failure, checked or runtime, keeping only its message.
           throw new OAException(e.getMessage());
         }
        
     }

}
