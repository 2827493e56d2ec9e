/*
 * Reads and edits the rows of ieu_wp_action_maps that link work-panel action parameter sets to
 * responsibilities for one selection enumerator. Panel "F" (quick filters) matches maps through
 * the enumerator's node data sources, with type code "NODE_DS" and the node id as text. Other
 * panels match maps directly on the enumerator's enum_type_uuid and filter action definitions by
 * the panel flag. The public query methods each take a new connection from TransactionScope, copy
 * the rows into a Vector, reshape them into String arrays and release the connection. updateResp
 * deletes the rows marked for removal, then creates new maps from a template row, inside one
 * TransactionScope on a single connection that it passes to the private helpers.
 */
package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * The only instance state is printout, so diagnostic text from several calls on the same instance
 * ends up in one shared string.
 */
public class IEUWPResp
{
    /**
     * Debug log that getQFRequiredInfo, getExistingRemove and updateResp append to. Nothing in
     * this class resets it, so it keeps growing for as long as the instance is reused, and
     * updateResp copies it into its result.
     */
    public String printout = "";

    public IEUWPResp()
    {
    }

    /**
     * Returns one {action_param_set_id, label} pair for each parameter set that is mapped to a
     * NODE_DS node whose data source name and enum type match the arguments, with labels in
     * langCode. The query has no ORDER BY, so row order is whatever the database returns. An empty
     * array means nothing matched.
     */
    public String[][] getQuickFilterByDataSource(String datasource, String enumerator, String langCode)
        throws Exception
    {
        // Keeps only the text between the first two single quotes, when there are any. For example
        // "name='ABC'" has its first quote at index 5, which leaves "ABC'"; the next quote is at
        // index 3, which leaves "ABC". Text with no quotes passes through unchanged.
        String data = datasource.trim();
        int tempIndex = data.indexOf("'");
        // Both checks need an index above zero, so a quote at index 0 is not removed. "'ABC'"
        // comes out unchanged.
        if (tempIndex > 0) {
            data = data.substring(tempIndex + 1, data.length());
        }
        tempIndex = data.indexOf("'");
        if (tempIndex > 0) {
            data = data.substring(0, tempIndex);
        }

        String resp[][] = (String[][]) null;
        Vector temp = new Vector();

        // action_map_code is compared with to_char(node_ds_id), which means quick-filter map codes
        // are matched as the text form of the node id. Bind :2 is always "NODE_DS".
        String sql = "select action_param_set_id, action_param_set_label " + " from ieu_wp_act_param_sets_tl " + " where language = :1 " + " and  action_param_set_id in (select action_param_set_id " + "                                 from ieu_wp_action_maps " + "                                 where action_map_type_code = :2 " + "                                 and action_map_code in (select to_char(node_ds_id) " + "                                                        from ieu_uwq_node_ds " + "                                                        where datasource_name =   :3 " + "                                                        and enum_type_uuid = (select enum_type_uuid "
                + "                                                                              from ieu_uwq_sel_enumerators " + "                                                                              where sel_enum_id = :4 )" + "                                                       ) " + "                                ) ";

        PreparedStatement ps = null;
        ResultSet jrs = null;

        OracleConnection conn = null;
        try {
            conn = (OracleConnection) TransactionScope.getNewConnection();
        } catch (Exception ex) {
            throw ex;
        }

        ps = conn.prepareStatement(sql);

        // Bind order must follow the placeholders: language, map type, cleaned data source name,
        // enumerator id.
        ps.setString(1, langCode);
        ps.setString(2, "NODE_DS");
        ps.setString(3, data);
        ps.setString(4, enumerator);

        jrs = ps.executeQuery();

        while (jrs.next()) {
            temp.addElement(jrs.getString(1));
            temp.addElement(jrs.getString(2));
        }
        // The connection is released before the array is built, because by then every value has
        // been copied into temp.
        jrs.close();
        ps.close();
        TransactionScope.releaseConnection(conn);

        resp = new String[temp.size() / 2][2];
        for (int i = 0; i < resp.length; i++) {
            resp[i][0] = (String) temp.elementAt(i * 2);
            resp[i][1] = (String) temp.elementAt(i * 2 + 1);
        }

        return resp;
    }

    public static final String RCS_ID = "$Header: IEUWPResp.java 120.7 2010/11/06 18:49:11 devuser ship $";
    /**
     * Evaluated during static initialization, so the version string is recorded with VersionInfo
     * when the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");


    /**
     * Returns one page of responsibilities mapped for the enumerator. Each "F" row is
     * {responsibility id, application id, responsibility name, data source title, param set label,
     * wp_action_map_id}. Other panels return {responsibility id, application id, responsibility
     * name}. "Any Responsibility" rows for maps with a null responsibility are put in front of
     * every page and are not counted in the paging.
     */
    public String[][] getResp(String enumerator, String applId, String panel, String paramSetId, int curPage, int rPerPage, String langCode)
        throws Exception
    {
        // curPage is zero-based. For curPage 2 and rPerPage 10, showing_from is 20 and showing_to
        // is 30, so the page holds ROWNUM 21 to 30.
        int showing_from = curPage * rPerPage;
        int showing_to = showing_from + rPerPage;

        String resp[][] = (String[][]) null;
        Vector temp = new Vector();

	 StringBuffer query= new StringBuffer();

        // Runs first and on its own connection. Its result decides whether "Any Responsibility"
        // rows are added in front of the page.
        Vector anyRespVec = checkAnyResponsibility(enumerator, applId, panel, paramSetId, langCode);
        if (panel.equals("F")) {
            query.append("select ROWNUM, responsibility_id, application_id, responsibility_name, title_text, action_param_set_label, wp_action_map_id ");
            query.append("  from (select unique(maps.responsibility_id),tl.application_id, tl.responsibility_name, g.title_text, d.action_param_set_label, maps.wp_action_map_id");
            query.append("        from  ieu_wp_action_maps maps, fnd_responsibility_tl tl, ieu_wp_act_param_sets_tl d  ");
            query.append("            ,ieu_uwq_sel_enumerators enum ,  ieu_uwq_node_ds ds, jtf_grid_datasources_tl g ");
            query.append(" where  enum.sel_enum_id = :1 ");
            query.append(" and maps.responsibility_id = tl.responsibility_id ");
            query.append(" and maps.application_id = tl.application_id ");
            query.append(" and to_char(ds.node_ds_id) = maps.action_map_code ");
            query.append(" and ds.datasource_name = g.GRID_DATASOURCE_NAME ");
            query.append(" and  enum.enum_type_uuid = ds.enum_type_uuid ");
            query.append(" and d.action_param_set_id = maps.action_param_set_id ");
            query.append(" and maps.action_map_type_code  = :2  ");
            query.append(" and g.language = :3 ");
            query.append(" and d.language = :4 ");
            query.append(" and tl.language = :5 ");
            // Null responsibilities are left out here because checkAnyResponsibility reports them.
            // Id -1 is left out because those rows are the templates read by getRequiredInfo and
            // getQFRequiredInfo.
            query.append(" and maps.responsibility_id is not null ");
            query.append(" and maps.responsibility_id != -1 ");
            query.append(" order by tl.responsibility_name )");

        } else {
            // Outside quick filters, map codes hold the enum_type_uuid itself. The result is
            // limited to the one parameter set in paramSetId and to action definitions whose type
            // flag equals panel.
            query.append("select ROWNUM, responsibility_id, application_id, responsibility_name");
            query.append("  from (select unique(maps.responsibility_id), tl.application_id, tl.responsibility_name");
            query.append("        from  ieu_wp_action_maps maps, fnd_responsibility_tl tl  ");
            query.append("            ,ieu_uwq_sel_enumerators enum ,  ieu_uwq_maction_defs_b f,ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d ");
            query.append(" where  enum.sel_enum_id = :1 ");
            query.append(" and  d.action_param_set_id = :2 ");
            query.append(" and maps.responsibility_id = tl.responsibility_id ");
            query.append(" and maps.application_id = tl.application_id ");
            query.append(" and  enum.enum_type_uuid = maps.action_map_code ");
            query.append(" and tl.language = :3 ");
            query.append(" and d.language = :4 ");
            query.append(" and f.maction_def_type_flag = :5 ");
            query.append(" and maps.action_param_set_id = c.action_param_set_id ");
            query.append(" and maps.responsibility_id is not null ");
            query.append(" and maps.responsibility_id != -1 ");
            query.append(" and d.action_param_set_id = c.action_param_set_id and c.wp_action_def_id = f.maction_def_id ");
            query.append(" order by tl.responsibility_name )");

        }

        // With non-negative curPage and rPerPage this limit is always added. If showing_to is
        // negative, no upper bound is added.
        if (showing_to >= 0) {
            query.append("  where ROWNUM <= ");
            query.append(showing_to);
        }

        PreparedStatement ps = null;
        ResultSet jrs = null;
        OracleConnection conn = null;

        conn = (OracleConnection) TransactionScope.getNewConnection();
        ps = conn.prepareStatement(query.toString());

        // The two branches bind different values in different orders, so each set of bindings must
        // stay in step with its own query's placeholders. In the other branch, panel itself is
        // bound to :5, the definition type flag.
        if (panel.equals("F")) {
            ps.setString(1, enumerator);
            ps.setString(2, "NODE_DS");
            ps.setString(3, langCode);
            ps.setString(4, langCode);
            ps.setString(5, langCode);
        } else {
            ps.setString(1, enumerator);
            ps.setString(2, paramSetId);
            ps.setString(3, langCode);
            ps.setString(4, langCode);
            ps.setString(5, panel);
        }

        jrs = ps.executeQuery();
        int rowNumber = 0;
        while (jrs.next()) {
            // take the rows till showing_to number and showing_from as first
            // row.
            rowNumber = jrs.getInt(1);
            // ROWNUM is read from column 1. The rows up to showing_from are fetched and thrown
            // away, because the query only limits the upper end.
            if (rowNumber <= showing_from) continue;

            // Flattened layout per row: responsibility id, application id and name, plus, for "F"
            // only, title, label and map id. So an "F" row uses 6 Vector entries and any other row
            // uses 3.
            temp.addElement(jrs.getString(2));
            temp.addElement(jrs.getString(3)); // appl id

            temp.addElement(jrs.getString(4));
            if (panel.equals("F")) {
                temp.addElement(jrs.getString(5));
                temp.addElement(jrs.getString(6));
                temp.addElement(jrs.getString(7));
            }
        } // end while.

        jrs.close();
        ps.close();

        TransactionScope.releaseConnection(conn);

        int anyRespLength = 0;
        int tempSize = 0;
        // Turns the flat Vector back into a row count using the 3 or 6 entries per row written
        // above.
        if (panel.equals("F"))
            tempSize = temp.size() / 6;
        else
            tempSize = temp.size() / 3;

        resp = (String[][]) null;
        if (panel.equals("F")) {
            // For "F", each null-responsibility map becomes its own "Any Responsibility" row from
            // its (title, label, map id) triple. For example 2 such maps plus 5 paged rows give 7
            // rows: rows 0-1 are "Any" and rows 2-6 come from the page.
            anyRespLength = anyRespVec.size();
            if (anyRespLength > 0) {
                anyRespLength = anyRespLength / 3;
                resp = new String[tempSize + anyRespLength][6];

                // temp1 stores the details for responsibility for which we had
                // null entry
                // in wp_action_maps table.
                int temp1 = 0;
                for (int i = 0; i < anyRespLength; i++) {
                    // The literal "null" marks the "Any Responsibility" row. getExistingRemove and
                    // updateResp compare against exactly this text, and column 1 takes the
                    // caller's applId because the map has no responsibility row to take it from.
                    resp[temp1][0] = "null";
                    resp[temp1][1] = applId;
                    resp[temp1][2] = "Any Responsibility";
                    resp[temp1][3] = (String) anyRespVec.elementAt(i * 3);
                    resp[temp1][4] = (String) anyRespVec.elementAt(i * 3 + 1);
                    resp[temp1][5] = (String) anyRespVec.elementAt(i * 3 + 2);

                    temp1++;
                }

                temp1 = anyRespLength;
                // resp.length - anyRespLength equals tempSize, so this copies every paged row
                // after the "Any" rows.
                for (int j = 0; j < (resp.length - anyRespLength); j++) {
                    resp[temp1][0] = (String) temp.elementAt(j * 6);
                    resp[temp1][1] = (String) temp.elementAt(j * 6 + 1);
                    resp[temp1][2] = (String) temp.elementAt(j * 6 + 2);
                    resp[temp1][3] = (String) temp.elementAt(j * 6 + 3);
                    resp[temp1][4] = (String) temp.elementAt(j * 6 + 4);
                    resp[temp1][5] = (String) temp.elementAt(j * 6 + 5);

                    temp1++;
                }
            } else {
                resp = new String[tempSize][6];
                for (int i = 0; i < tempSize; i++) {
                    resp[i][0] = (String) temp.elementAt(i * 6);
                    resp[i][1] = (String) temp.elementAt(i * 6 + 1);
                    resp[i][2] = (String) temp.elementAt(i * 6 + 2);
                    resp[i][3] = (String) temp.elementAt(i * 6 + 3);
                    resp[i][4] = (String) temp.elementAt(i * 6 + 4);
                    resp[i][5] = (String) temp.elementAt(i * 6 + 5);
                }

            }

        } else {
            // Outside quick filters, any number of null-responsibility maps collapses into a
            // single "Any Responsibility" row at index 0, and the paged rows are shifted down by
            // one.
            if (anyRespVec.size() > 0) {
                resp = new String[tempSize + 1][3];
                resp[0][0] = "null";
                resp[0][1] = applId;
                resp[0][2] = "Any Responsibility";

                int temp1 = 1;
                for (int i = 0; i < resp.length - 1; i++) {
                    resp[temp1][0] = (String) temp.elementAt(i * 3);
                    resp[temp1][1] = (String) temp.elementAt(i * 3 + 1);
                    resp[temp1][2] = (String) temp.elementAt(i * 3 + 2);
                    temp1++;
                }
            } else {
                resp = new String[tempSize][3];
                for (int i = 0; i < tempSize; i++) {
                    resp[i][0] = (String) temp.elementAt(i * 3);
                    resp[i][1] = (String) temp.elementAt(i * 3 + 1);
                    resp[i][2] = (String) temp.elementAt(i * 3 + 2);
                }
            }

        }
        return resp;
    }


    /**
     * Finds maps whose responsibility_id is null for the enumerator. For "F" it returns
     * (title_text, param set label, wp_action_map_id) triples, three Vector entries per row. For
     * other panels it returns one entry per row, the null responsibility id, so getResp only uses
     * the count. An empty Vector means there is no "Any" mapping.
     */
    private Vector checkAnyResponsibility(String enumerator, String applId, String panel, String paramSetId, String langCode)
        throws Exception
    {

        String query = null;
        Vector temp = null;

        if (panel.equals("F")) {
            query =
                    " select distinct maps.responsibility_id, g.title_text, d.action_param_set_label, maps.wp_action_map_id " + " from  ieu_wp_action_maps maps, fnd_responsibility_tl tl, jtf_grid_datasources_tl g " + "              ,ieu_uwq_sel_enumerators enum ,  ieu_uwq_maction_defs_b f,ieu_wp_act_param_sets_b c, " + "       ieu_wp_act_param_sets_tl d , ieu_uwq_node_ds ds " + " where  enum.sel_enum_id = :1 " + " and maps.action_map_type_code = :2 " + " and  enum.enum_type_uuid = ds.enum_type_uuid " + " and maps.action_map_code = to_char(ds.node_ds_id) " + " and f.maction_def_type_flag = :3 " + " and maps.action_param_set_id = c.action_param_set_id " + " and g.language = :4 " + "  and d.language = :5 " + " and tl.language = :6 " + " and g.grid_datasource_name = ds.datasource_name " + " and c.wp_action_def_id = f.maction_def_id " + " and d.action_param_set_id = c.action_param_set_id " + " and maps.responsibility_id is null";
        } else {
            query =
                    " select distinct maps.responsibility_id " + " from  ieu_wp_action_maps maps, fnd_responsibility_tl tl              " + ",ieu_uwq_sel_enumerators enum ,  ieu_uwq_maction_defs_b f,ieu_wp_act_param_sets_b c,        " + "ieu_wp_act_param_sets_tl d " + " where  enum.sel_enum_id = :1 " + " and  enum.enum_type_uuid = maps.action_map_code " + " and f.maction_def_type_flag = :2 " + " and  d.action_param_set_id = :3 " + " and tl.language = :4 " + " and  d.language = :5 " + " and maps.action_param_set_id = c.action_param_set_id " + " and c.wp_action_def_id = f.maction_def_id " + " and d.action_param_set_id = c.action_param_set_id " + " and maps.responsibility_id is null";
        }

        PreparedStatement ps = null;
        ResultSet jrs = null;
        OracleConnection conn = (OracleConnection) TransactionScope.getNewConnection();
        ps = conn.prepareStatement(query);

        // In the "F" branch, panel ("F") is bound as the maction_def_type_flag, and the language
        // binds come last. The other branch binds flag, parameter set and language in its own
        // order.
        if (panel.equals("F")) {
            ps.setString(1, enumerator);
            ps.setString(2, "NODE_DS");
            ps.setString(3, panel);
            ps.setString(4, langCode);
            ps.setString(5, langCode);
            ps.setString(6, langCode);
        } else {
            ps.setString(1, enumerator);
            ps.setString(2, panel);
            ps.setString(3, paramSetId);
            ps.setString(4, langCode);
            ps.setString(5, langCode);
        }

        jrs = ps.executeQuery();
        temp = new Vector();
        while (jrs.next()) {
            // Column 1 is skipped for "F" because it is always null here. The three values are
            // stored in the order getResp reads them back as columns 3 to 5.
            if (panel.equals("F")) {
                temp.addElement(jrs.getString(2));
                temp.addElement(jrs.getString(3));
                temp.addElement(jrs.getString(4));

            } else {
                temp.addElement(jrs.getString(1));
            }
        }

        jrs.close();
        ps.close();

        TransactionScope.releaseConnection(conn);

        return temp;
    } // end of checkAnyResponsibility



    /**
     * Counts mapped rows for the enumerator, for use alongside getResp's paging. Maps are joined
     * to fnd_responsibility_tl on responsibility_id, and a null never equals anything in SQL, so
     * "Any Responsibility" maps are never counted. For panels other than "F" the count is also
     * limited to paramSetId and to definitions whose type flag is panel.
     */
    public int getTotalRespCount(String enumerator, String applId, String panel,
                                 String paramSetId, String langCode)
        throws Exception {
        int rowCount = 0;
        String sql = null;

        if (panel.equals("F")) {
            sql = " select count(maps.wp_action_map_id) " +
                  " from  ieu_wp_action_maps maps, " +
                  "       fnd_responsibility_tl tl               " +
                  " ,ieu_uwq_sel_enumerators enum ,           " +
                  " ieu_uwq_node_ds ds " +
                  " where  enum.sel_enum_id = :1 " +
                  " and maps.responsibility_id = tl.responsibility_id " +
			     " and  enum.enum_type_uuid = ds.enum_type_uuid " +
			     " and to_char(ds.node_ds_id) = maps.action_map_code " +
			     " and maps.action_map_type_code = :2  " +
                  " and tl.language = :3 ";
        } else {
            sql = " select count(maps.responsibility_id) " +
                  " from  ieu_wp_action_maps maps, " +
                  "       fnd_responsibility_tl tl               " +
                  " ,ieu_uwq_sel_enumerators enum ,  " +
                  "       ieu_uwq_maction_defs_b f, " +
                  "       ieu_wp_act_param_sets_b c, " +
                  "       ieu_wp_act_param_sets_tl d " +
                  " where  enum.sel_enum_id = :1 " +
                  " and maps.responsibility_id = tl.responsibility_id " +
                  " and maps.application_id = tl.application_id " +
                  " and  enum.enum_type_uuid = maps.action_map_code " +
                  " and tl.language = :2 " +
                  " and  d.language = :3 " +
                  " and f.maction_def_type_flag = :4 " +
                  " and  d.action_param_set_id = :5 " +
                  " and maps.action_param_set_id = c.action_param_set_id " +
                  " and maps.action_param_set_id = d.action_param_set_id " +
                  " and c.wp_action_def_id = f.maction_def_id " +
                  " and d.action_param_set_id = c.action_param_set_id ";
        }

        PreparedStatement ps = null;
        ResultSet jrs = null;

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        ps = conn.prepareStatement(sql);

        // The binds follow each branch's placeholder order. Only the non-"F" query uses paramSetId
        // and the panel flag.
        if (panel.equals("F")) {
            ps.setString(1, enumerator);
            ps.setString(2, "NODE_DS");
            ps.setString(3, langCode);

        } else {
            ps.setString(1, enumerator);
            ps.setString(2, langCode);
            ps.setString(3, langCode);
            ps.setString(4, panel);
            ps.setString(5, paramSetId);
        }

        jrs = ps.executeQuery();
        // A count query returns one row, so rowCount takes that value. It stays 0 only if no row
        // comes back.
        if (jrs.next()) {
            rowCount = jrs.getInt(1);
        }

        jrs.close();
        ps.close();
        TransactionScope.releaseConnection(conn);

        return rowCount;
    } // end of getTotalRespCount.


    /**
     * Counts the quick-filter maps of one data source for the enumerator, leaving out ids -1 and
     * -2. Under SQL NOT IN rules a null responsibility_id makes the predicate unknown, so "Any
     * Responsibility" rows are not counted either. datasource is bound as given, without the quote
     * stripping done in getQuickFilterByDataSource.
     */
    public int getTotalQFRespCount(String datasource, String enumerator, String panel, String paramSetId, String langCode)
        throws Exception {
        int rowCount = 0;
        String query = null;

        query = " select count(maps.wp_action_map_id) " +
				" from  ieu_wp_action_maps maps " +
				" ,ieu_uwq_sel_enumerators enum ,          " +
				" ieu_uwq_node_ds ds " +
				" where  enum.sel_enum_id = :1 " +
				" and maps.responsibility_id not in (-1,-2)   " +
				" and  enum.enum_type_uuid = ds.enum_type_uuid " +
				" and ds.datasource_name = :2 " +
				" and to_char(ds.node_ds_id) = maps.action_map_code " +
				" and maps.action_map_type_code = :3  ";


        PreparedStatement ps = null;
        ResultSet jrs = null;

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

        ps = conn.prepareStatement(query);
        ps.setString(1, enumerator);
        ps.setString(2, datasource);
	   ps.setString(3, "NODE_DS");

        jrs = ps.executeQuery();
        if (jrs.next()) {
            rowCount = jrs.getInt(1);
        }

        jrs.close();
        ps.close();
        TransactionScope.releaseConnection(conn);

        return rowCount;
    } // end of getTotalQFRespCount.

    /**
     * Same join as getTotalQFRespCount, but it counts only the maps with a null responsibility for
     * the data source, in other words the "Any Responsibility" assignments.
     */
    public int getQFNULLRespCount(String datasource, String enumerator, String panel, String paramSetId, String langCode)
        throws Exception {
        int rowCount = 0;
        String query = null;

        query = " select count(maps.wp_action_map_id) " +
				" from  ieu_wp_action_maps maps " +
				" ,ieu_uwq_sel_enumerators enum ,          " +
				" ieu_uwq_node_ds ds " +
				" where  enum.sel_enum_id = :1 " +
				" and maps.responsibility_id is null   " +
				" and  enum.enum_type_uuid = ds.enum_type_uuid " +
				" and ds.datasource_name = :2 " +
				" and to_char(ds.node_ds_id) = maps.action_map_code " +
				" and maps.action_map_type_code = :3 ";


        PreparedStatement ps = null;
        ResultSet jrs = null;

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

        ps = conn.prepareStatement(query);
        ps.setString(1, enumerator);
        ps.setString(2, datasource);
	   ps.setString(3, "NODE_DS");

        jrs = ps.executeQuery();
        if (jrs.next()) {
            rowCount = jrs.getInt(1);
        }

        jrs.close();
        ps.close();
        TransactionScope.releaseConnection(conn);

        return rowCount;
    } // end of getQFNULLRespCount.



    /**
     * Reads the template map (responsibility_id -1) for the enumerator's enum type and paramSetId
     * on the caller's connection, which it does not release. info holds, in order: application id,
     * param set id, map type code, map code, sequence, security category code, not-valid flag and
     * dev-data flag. Only the first row is used. If there is no row, or an exception is printed
     * and swallowed, every entry stays null.
     */
    private String[] getRequiredInfo(OracleConnection conn, String enumerator, String applId, String panel, String paramSetId, String langCode) {
        PreparedStatement ps = null;
        ResultSet jrs = null;
        String info[] = new String[8];


        try {

            StringBuffer strBuf = new StringBuffer();

		strBuf.append("select b.APPLICATION_ID,b.ACTION_PARAM_SET_ID,b.ACTION_MAP_TYPE_CODE,b.ACTION_MAP_CODE,b.ACTION_MAP_SEQUENCE,b.PANEL_SEC_CAT_CODE,b.NOT_VALID_FLAG , b.DEV_DATA_FLAG");
            strBuf.append(" from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b ");
            strBuf.append(" where  a.sel_enum_id = :1 ");
            strBuf.append(" and a.enum_type_uuid = b.action_map_code ");
            strBuf.append(" and  b.action_param_set_id = :2 ");
            strBuf.append("  and b.responsibility_id = -1 ");

            ps = conn.prepareStatement(strBuf.toString());
            ps.setString(1, enumerator);
            ps.setString(2, paramSetId);

            jrs = ps.executeQuery();

            if (jrs.next()) {
                info[0] = jrs.getString(1);
                info[1] = jrs.getString(2);
                info[2] = jrs.getString(3);
                info[3] = jrs.getString(4);
                info[4] = jrs.getString(5);
                info[5] = jrs.getString(6);
                info[6] = jrs.getString(7);
                info[7] = jrs.getString(8);
            }
            jrs.close();
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;

    }

    /*  For quick filters it start from here.	*/
    private String[] getQFRequiredInfo(OracleConnection conn, String enumerator, String applId, String panel, String datasource, String paramSetId, String langCode) {
        // Quick-filter version of getRequiredInfo. It finds the -1 template row whose map code is
        // the text id of a node with this data source name and the enumerator's enum type, for the
        // given paramSetId. It returns the same eight-column layout, with nulls when nothing
        // matches or an error is caught, and logs the query and values to printout.
        PreparedStatement ps = null;
        ResultSet jrs = null;
        String info[] = new String[8];

        try {

            StringBuffer strBuf = new StringBuffer();
            strBuf.append(" select APPLICATION_ID,ACTION_PARAM_SET_ID,ACTION_MAP_TYPE_CODE,ACTION_MAP_CODE ");
            strBuf.append(" ,ACTION_MAP_SEQUENCE,PANEL_SEC_CAT_CODE,NOT_VALID_FLAG , DEV_DATA_FLAG ");
            strBuf.append(" from ieu_wp_action_maps where action_map_code in (select to_char(node_ds_id) " +
						  "                                                   from ieu_uwq_node_ds " +
						  "                                                where datasource_name =  :1 ");
            strBuf.append(" and enum_type_uuid in (select enum_type_uuid  " +
						  " from ieu_uwq_sel_enumerators where sel_enum_id = :2 " +
						  " )) and responsibility_id = -1 ");
            strBuf.append(" and action_param_set_id = :3 ");

	     ps = conn.prepareStatement(strBuf.toString());
	     ps.setString(1, datasource);
	     ps.setString(2, enumerator);
            ps.setString(3, paramSetId);

		// The SQL text is logged with its placeholders, not with the bound values; the values are
		// logged after the fetch.
		printout = printout + " query for list is  " + strBuf.toString() + "," ;


            jrs = ps.executeQuery();

            if (jrs.next()) {
                info[0] = jrs.getString(1);
                info[1] = jrs.getString(2);
                info[2] = jrs.getString(3);
                info[3] = jrs.getString(4);
                info[4] = jrs.getString(5);
                info[5] = jrs.getString(6);
                info[6] = jrs.getString(7);
                info[7] = jrs.getString(8);
            }
            jrs.close();
            ps.close();

		printout = printout + "datasource is " + datasource + ", paramSetId is " + paramSetId + ","
				       + "APPLICATION_ID is " + info[0] + ", ACTION_PARAM_SET_ID is " + info[1] + ", ACTION_MAP_TYPE_CODE is "
  + info[2] + ", ACTION_MAP_CODE is " + info[3] + ", ACTION_MAP_SEQUENCE  is " + info[4] + ", PANEL_SEC_CAT_CODE is " + info[5] + ", NOT_VALID_FLAG is " + info[6] + ", DEV_DATA_FLAG is " + info[7] ;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return info;

    } // getQFRequiredInfo

    /**
     * Returns the wp_action_map_ids to delete. remove runs in parallel with existing_resp, and "Y"
     * at index i marks existing row i for removal. One marked row can produce several ids, because
     * every matching map is collected. If an exception occurs, it is printed and the ids gathered
     * so far are still returned.
     */
    private String[] getExistingRemove(OracleConnection conn,
					     String enumerator, String applId,
                                   String paramSetId,
                                   String panel, String[][] existing_resp,
                                   Vector remove, String langCode)
	   {
        String[] existingRemove;
        PreparedStatement ps = null;
        ResultSet jrs = null;
	   Vector existingRemoveVector = new Vector();

	   /*  For quick filters the wp_action_map_id is taken directly from the existing responsibility row. */
	   if (panel.equals("F"))
	   {
		 for (int i= 0; i < existing_resp.length; i++)
		 {
			if ( ((String) remove.elementAt(i)).equals("Y") )
			{
			    // Column 5 of an "F" row from getResp already holds wp_action_map_id, so no query
			    // is needed.
			    existingRemoveVector.addElement(existing_resp[i][5]);
			}
		 }

	   } // For Quick Filter
        else
	   {
		try
		{
			for (int i= 0; i< existing_resp.length; i++)
			{
		         String tempStr = (String) remove.elementAt(i);
			    printout = printout + " remove string is " + tempStr;
			    if (tempStr.equals("Y"))
			    {

                     StringBuffer StrBuf = new StringBuffer();
				 StrBuf.append("select b.wp_action_map_id ");
				 StrBuf.append(" from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b");
				 StrBuf.append(" where  a.sel_enum_id = :1 ");
				 StrBuf.append(" and a.enum_type_uuid = b.action_map_code ");
				 StrBuf.append(" and  b.action_param_set_id = :2 ");
				 StrBuf.append(" and b.application_id = :3 ");

				 // Null and non-null responsibilities need different predicates, and with the null
				 // form the statement has only three placeholders, so :4 must not be bound then.
				 if (existing_resp[i][0].equals("null")) // In Action Map, It get stored as a null value if any is selected.
				 {
					StrBuf.append(" and b.responsibility_id is null ");
				 }
				 else
				 {
					StrBuf.append(" and b.responsibility_id = :4 ");
				 }

			 	printout = printout + " sql stmt is " + StrBuf.toString() ;


				 ps = conn.prepareStatement(StrBuf.toString());

			      ps.setString(1, enumerator);
			      ps.setString(2, paramSetId);
                    // applId is bound first. For a specific responsibility it is replaced with the
                    // row's own application id. "Any" rows keep applId, which matches what getResp
                    // put in their column 1.
                    ps.setString(3, applId);

				if (!existing_resp[i][0].equals("null"))
				{
					ps.setString(3, existing_resp[i][1]);
					ps.setString(4, existing_resp[i][0]);
				}

                    jrs = ps.executeQuery();

				while (jrs.next())
				{
				existingRemoveVector.addElement(jrs.getString(1));
				printout = printout + " , get remove id is " +	jrs.getString(1);
                    }

				jrs.close();
				ps.close();
			    } // if tempStr equals 'Y' it means user has selected it to remove.

			} // for loop all existing responsibilities


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	   }

        // Copies the collected ids into an array; the array is empty when nothing was marked.
        existingRemove = new String[existingRemoveVector.size()];
        for (int k = 0; k < existingRemove.length; k++) {
            existingRemove[k] = (String) existingRemoveVector.elementAt(k);
        }

        return existingRemove;

    }  // getExistingRemove


    /**
     * Applies the user's edits and returns {status, count, details}. Status starts at "S" and
     * takes the first step code that is not "S", which later steps do not overwrite: codes S, E, S
     * give E. Count is the running total of rows reported by the delete and create calls, and
     * stays null if neither runs. Details is the debug text. remove must hold one entry per
     * existing_resp row followed by one per new_resp row. On an exception the result is {"E", "1",
     * message}.
     */
    public String[] updateResp(String enumerator, String applId, String panel, String paramSetId, String[][] existing_resp, String[][] new_resp, Vector remove, String langCode)
    {
	   OracleConnection conn = null;
        OracleCallableStatement deleteStmt = null;
        OracleCallableStatement addStmt = null;
        String[] existingRemove = null;
        String rtnCode = null;
	   String[] info= new String[8];


	   String[] stepRtnCode = new String[3];

        String part3 = "";
        int addedCount = 0;
        int deletedCount = 0;

        String[] rtnStr = new String[3];
        rtnStr[0] = "S";
        StringBuffer sbuf1 = new StringBuffer();

	printout = printout + " java get enumId is " + enumerator +
			           ", applId is " + applId +
			           ", panel is " + panel +
			           ", paramSetId is " + paramSetId ;

	// The lengths are logged only when both arrays are present.
	if (existing_resp != null && new_resp != null)
	{
	printout = printout + ", length of existing_resp is " + existing_resp.length +
			           ", length of new_resp is " + new_resp.length;
	}

	for (int k = 0; k < remove.size(); k++)
	{
	   printout = printout + ", remove " + k + " is " + (String) remove.elementAt(k);
	}

	// Seeds the details with the log as it stands before any database work. Each step below then
	// appends its message and the current log.
	rtnStr[2] = printout;

        try {
            // All deletes and creates run between begin and end on this instance. On failure the
            // catch block calls setRollbackOnly before ending the scope.
            TransactionScope.begin(this);
            conn = (OracleConnection) TransactionScope.getNewConnection();


            /* It need to delete the Responsibilities which already exist. */
            existingRemove = getExistingRemove(conn , enumerator, applId,   paramSetId, panel, existing_resp, remove, langCode);

            /* define the plsql block to delete action maps */
            sbuf1.append("{ call IEU_WP_ACTION_PVT.DELETE_ACTION_MAP(:1, :2, :3, :4) }");

            deleteStmt = (OracleCallableStatement) conn.prepareCall(sbuf1.toString());

            // Out parameters are 1 the status (VARCHAR, up to 10), 2 the row count and 3 the
            // message (up to 256). Parameter 4 takes the map id. An id that is not numeric throws
            // NumberFormatException at parseInt, which ends in the "E" result.
            deleteStmt.registerOutParameter(1, Types.VARCHAR, 0, 10);
            deleteStmt.registerOutParameter(2, Types.INTEGER);
            deleteStmt.registerOutParameter(3, Types.VARCHAR, 0, 256);


            for (int i = 0; i < existingRemove.length; i++) {
                deleteStmt.setInt(4, Integer.parseInt(existingRemove[i]));
                deleteStmt.execute();
                rtnCode = deleteStmt.getString(1);
                deletedCount = deleteStmt.getInt(2);
                part3 = deleteStmt.getString(3);

			stepRtnCode[0] = rtnCode;
			stepRtnCode[1] = new Integer(deletedCount).toString();
			stepRtnCode[2] = part3;

                // A null status is also replaced, so a step that returns null does not block the
                // next step's code.
                if (rtnStr[0] == null)
                    rtnStr[0] = stepRtnCode[0];
                else if (rtnStr[0].equals("S"))
                    rtnStr[0] = stepRtnCode[0];

			// Deleted counts go into the same total as created counts, so rtnStr[1] covers both
			// kinds of step.
			addedCount = addedCount + deletedCount;

                rtnStr[1] = new Integer(addedCount).toString();
                rtnStr[2] = rtnStr[2] + "," + part3 + printout;

            }
            deleteStmt.close();

		/* Quick filters look up the map info for each new responsibility below */
		if (!panel.equals("F"))
		{
	         // Outside quick filters every new row shares one template, read once after the
	         // deletes. Quick filters look up a template for each row, by that row's data source.
	         info = getRequiredInfo(conn, enumerator, applId, panel, paramSetId, langCode);
		}

            /* It will add responsibility which has been added. Add a new responsibility */
            StringBuffer sStrBuf2 = new StringBuffer();
            sStrBuf2.append("{ call IEU_WP_ACTION_PVT.CREATE_ACTION_MAP(:1, :2, :3, :4) }");

            addStmt = (OracleCallableStatement) conn.prepareCall(sStrBuf2.toString());

            addStmt.registerOutParameter(1, Types.VARCHAR, 0, 10);
            addStmt.registerOutParameter(2, Types.INTEGER);
            addStmt.registerOutParameter(3, Types.VARCHAR, 0, 1024);
            // Values for the database object type are passed by position, so the ten entries of
            // vals must keep the type's attribute order.
            StructDescriptor descriptor = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_ACTION_MAPS_OBJ", conn);

            Object vals[] = null;
            int newRespCount = 0;
            if (new_resp != null)
                newRespCount = new_resp.length;

            for (int j = 0; j < newRespCount; j++) {

			// The entries for new rows follow the existing_resp.length entries in remove, so new
			// row j is at existing_resp.length + j. Only rows marked "N" are created.
			if (((String) remove.elementAt(existing_resp.length + j )).equals("N"))
			{

				/* If the responsibility not present in add list it will not add in action maps table */

				if (panel.equals("F"))
				{
					// new_resp[j][2] is passed as the data source and new_resp[j][3] as the param
					// set id used to find the template.
					info =  getQFRequiredInfo(conn, enumerator, applId, panel, new_resp[j][2], new_resp[j][3], langCode);
					printout = printout + ",datasource is " + new_resp[j][2] + ", action label is " + new_resp[j][3] +
						", param_set_id is " + info[1] + ", application id is " + info[0] + ", responsibility id is " + new_resp[j][0] +
						", map_type_code is " + info[2] + ", map code is "  + info[3] +  ", ordering sequence is " + info[4] +
						", sec cat code is " + info[5] + ", not valid flag is " + info[6] + ", dev_data_flag is " + info[7];
				}

                 	// Slot 0 is "0" and slot 1 is the template's param set id. Slot 2 is the
                 	// application id from column 4 of the new row.
                 	vals = new Object[10];
                 	vals[0] = "0";
                 	vals[1] = info[1];
                 	vals[2] = new_resp[j][4];
				printout = printout + " ====> now add responsibility id " + new_resp[j][0] + " to action maps table.";


				// For an "Any Responsibility" row the application id comes from the template
				// instead, and the responsibility attribute is set to null so that the map stores
				// a null responsibility.
				if (new_resp[j][0].equals("null")) {
                 		vals[2] = info[0];
                 		vals[3] = null;
				} else
			 		vals[3] = new_resp[j][0];

			     if (new_resp[j][0].equals("null"))
                           vals[3] = null;
			     else
			 		vals[3] = new_resp[j][0];

                 	// The remaining attributes are copied from the template, so the new map takes
                 	// over its type code, map code, sequence, category code and both flags.
                 	vals[4] = info[2];
                 	vals[5] = info[3];
                 	vals[6] = info[4];
                 	vals[7] = info[5];
                 	vals[8] = info[6];
				vals[9] = info[7];

                 	// A new STRUCT is built for each row because vals changes from row to row.
                 	STRUCT struct = new STRUCT(descriptor, conn, vals);

                 	addStmt.setOracleObject(4, struct);

                 	addStmt.execute();
                 	rtnCode = addStmt.getString(1);
                 	// The step count is added to the running total, and the status follows the
                 	// same first-non-"S" rule as for deletes.
                 	int stepCount = addStmt.getInt(2);
                 	part3 = addStmt.getString(3);

				stepRtnCode[0] = rtnCode;
				stepRtnCode[1] = new Integer(stepCount).toString();
				stepRtnCode[2] = part3;

				addedCount = addedCount + stepCount;

                 	if (rtnStr[0] == null)
                        		rtnStr[0] = stepRtnCode[0];
                 	else if (rtnStr[0].equals("S"))
                        		rtnStr[0] = stepRtnCode[0];

                 	rtnStr[1] = new Integer(addedCount).toString();

                 	// For Debugging
                 	printout = printout + ", add resp result status is " +  rtnStr[0] + ", data is " + part3;
                 	rtnStr[2] = rtnStr[2] + "," + part3
				 	+ ", enumId is " + enumerator
				 	+ ", applId is " + applId
				 	+ ",  panel is " + panel
				 	+ ", paramSetId is " + paramSetId
				 	+ ", existing_resp.length is " + existing_resp.length
				 	+ ",new_resp.length is " + new_resp.length
				 	+ ",remove.size is " + remove.size()
				 	+ printout;
			}

            }
            addStmt.close();

            // The scope is ended only after every delete and create has run, and then the
            // connection is released.
            TransactionScope.end(this);
            TransactionScope.releaseConnection(conn);

        } catch (Exception e) {
            try {
                rtnStr[0] = "E";
                rtnStr[1] = "1";
                // info may still be all nulls here, for example when the failure came before or
                // during the template lookup. The message then shows null values.
                rtnStr[2] = e.getMessage() + ", param_set_id is " + info[1] + ", application id is " + info[0] +
			                ", map_type_code is " + info[2] + ", map code is "  + info[3] +  ", ordering sequence is " + info[4] +
						", sec cat code is " + info[5] + ", not valid flag is " + info[6] + ", dev_data_flag is " + info[7];
                e.printStackTrace();
                // do rollback here
                TransactionScope.setRollbackOnly();
                TransactionScope.end(this);
                if (conn != null)
                    TransactionScope.releaseConnection(conn);
            } catch (Exception ex) {
                // If the rollback path itself throws, the details fall back to the original
                // exception's message alone.
                rtnStr[0] = "E";
                rtnStr[1] = "1";
                rtnStr[2] = e.getMessage();
                e.printStackTrace();
            }
        }

        return rtnStr;

    }  // end updateResp
    /**
     * Returns true when at least one NODE_DS map for this data source and enumerator has a null
     * responsibility, that is an "Any Responsibility" assignment. A count of 0 gives false.
     */
    public boolean isRespAssignedToDataSource(String enumerator, String datasource) throws Exception {
        StringBuffer strBuff = null;
        OracleConnection conn = null;
        PreparedStatement ps = null;
        ResultSet jrs = null;
        int rowcount = 0;

        strBuff = new StringBuffer();
        strBuff.append("select count(*) from ieu_wp_action_maps map, ieu_uwq_node_ds ds, ieu_uwq_sel_enumerators enu where enu.SEL_ENUM_ID = :1 and enu.ENUM_TYPE_UUID = ds.ENUM_TYPE_UUID and ds.DATASOURCE_NAME = :2 and to_char(ds.NODE_DS_ID) = map.ACTION_MAP_CODE and map.ACTION_MAP_TYPE_CODE = :3 and map.RESPONSIBILITY_ID is null");

        conn = (OracleConnection)oracle.apps.jtf.aom.transaction.TransactionScope.getNewConnection();

        ps = conn.prepareStatement(strBuff.toString());
        ps.setString(1, enumerator);
        ps.setString(2, datasource);
        ps.setString(3, "NODE_DS");

        jrs = ps.executeQuery();
        if (jrs.next()) {
            rowcount = jrs.getInt(1);
        }

        jrs.close();
        ps.close();

        oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);

        if (rowcount > 0)
            return true;
        else
            return false;
    }
}
