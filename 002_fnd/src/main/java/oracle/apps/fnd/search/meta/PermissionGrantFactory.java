/*
 * Creates and reads the security metadata behind a searchable business object: an object row, an
 * instance set, a form function, menus used as permission sets, menu entries and global grants.
 * Each public method borrows a connection from the SearchContext, binds positional parameters into
 * a PL/SQL anonymous block or SQL query, executes it, and in finally closes its statements and
 * hands the connection back through releaseConnection. create_objects_instancesets_permissions
 * chains three writers that all key on abo.getName(). create_permission_set, add_permission_to_set
 * and create_grant then build a menu, attach functions to it and grant it. Failures surface as
 * RuntimeException carrying the original message, except that create_permission_set rethrows
 * SQLException. Every public method except delete_permission_from_set and getMenus is
 * synchronized, so calls on one instance through those methods run one at a time.
 */
package oracle.apps.fnd.search.meta;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

/**
 * Holds no per-call state in fields: each method opens its own statements and local variables, so
 * the only shared state is the context and logger fixed at construction.
 */
public class PermissionGrantFactory {

    public static final String RCS_ID =
        "$Header: PermissionGrantFactory.java 120.11 2011/03/02 06:44:58 builduser ship $";

    /**
     * Calls fnd_objects_pkg.load_row with 18 placeholders; JDBC binds them by position of
     * appearance, so create_11iobjects' setXxx indexes 1 to 18 must follow this exact order.
     */
    private static final String upload_11ifnd_objects = 
        "begin fnd_objects_pkg.load_row (                                                  :x_obj_name           ,                                                  :x_owner              ,                                                  :x_pk1_column_name    ,                                                  :x_pk2_column_name    ,                                                  :x_pk3_column_name    ,                                                  :x_pk4_column_name    ,                                                  :x_pk5_column_name    ,                                                  :x_pk1_column_type    ,                                                  :x_pk2_column_type    ,                                                  :x_pk3_column_type    ,                                                  :x_pk4_column_type    ,                                                  :x_pk5_column_type    ,                                                  :x_application_short_name,                                                  :x_database_object_name,                                                  :x_display_name       ,                                                  :x_description        ,                                                  :x_custom_mode        ,                                                  :x_last_update_date                                                  );                                                  end; ";

    /**
     * Calls fnd_objects_pkg.update_row with 19 positional placeholders, keyed by the object_id
     * that create_objects looks up first through get_object_id.
     */
    private static final String upload_fnd_objects = 
        "begin fnd_objects_pkg.update_row (                                                  :x_object_id           ,                                                  :x_obj_name              ,                                                  :x_pk1_column_name    ,                                                  :x_pk2_column_name    ,                                                  :x_pk3_column_name    ,                                                  :x_pk4_column_name    ,                                                  :x_pk5_column_name    ,                                                  :x_pk1_column_type    ,                                                  :x_pk2_column_type    ,                                                  :x_pk3_column_type    ,                                                  :x_pk4_column_type    ,                                                  :x_pk5_column_type    ,                                                  :x_application_id     ,                                                  :x_database_object_name,                                                  :x_display_name       ,                                                  :x_description        ,                                                  :x_last_update_date   ,                                                  :x_last_updated_by    ,                                                  :x_last_update_login                                                     );                                                  end; ";

    /**
     * Calls fnd_object_instance_sets_pkg.load_row with 8 positional placeholders, filled by
     * create_object_instance_sets.
     */
    private static final String upload_fnd_object_instance_sets = 
        "begin fnd_object_instance_sets_pkg.load_row (                                                               :x_instance_set_name  ,                                                               :x_owner              ,                                                               :x_object_name        ,                                                               :x_predicate          ,                                                               :x_display_name       ,                                                               :x_description        ,                                                               :x_custom_mode        ,                                                               :x_last_update_date                                                                  );                                                               end; ";

    /**
     * Calls fnd_menus_pkg.insert_row with 11 positional placeholders; the menu id comes from
     * get_next_menu_id, not from the caller.
     */
    private static final String upload_fnd_menus = 
        "begin fnd_menus_pkg.insert_row (                                                :x_row_id,                                                :x_menu_id,                                                :x_menu_name,                                                :x_user_menu_name,                                                :x_menu_type,                                                :x_description,                                                :x_creation_date,                                                :x_created_by,                                                :x_last_update_date,                                                :x_last_updated_by,                                                :x_last_update_login                                                );                                                end; ";

    /**
     * Calls fnd_form_functions_pkg.load_row with 22 positional placeholders; the last three
     * (maintenance mode support, context dependence, JRAD path) are the ones create_permissions
     * binds at indexes 20 to 22.
     */
    private static final String upload_fnd_form_functions =
	        "begin fnd_form_functions_pkg.load_row (                                                         :x_function_name,                                                         :x_application_short_name,                                                         :x_form_name,                                                         :x_parameters,                                                         :x_type,                                                         :x_web_host_name,                                                         :x_web_agent_name,                                                         :x_web_html_call,                                                         :x_web_encrypt_parameters,                                                         :x_web_secured,                                                         :x_web_icon,                                                         :x_object_name,                                                         :x_region_application_name,                                                         :x_region_code,                                                         :x_user_function_name,                                                         :x_description,                                                         :x_owner,                                                         :x_custom_mode,                                                         :x_last_update_date,                                                         :x_maintenance_mode_support,                                                         :x_context_dependence,                                                         :x_jrad_ref_path                                                        );                                                         end; ";

    /**
     * Calls fnd_menu_entries_pkg.load_row with 11 positional placeholders; the entry sequence is
     * supplied by get_next_menu_entry_sequence_number.
     */
    private static final String upload_fnd_menu_entries = 
        "begin fnd_menu_entries_pkg.load_row (                                                       :x_mode,                                                       :x_ent_sequence,                                                       :x_menu_name,                                                       :x_sub_menu_name,                                                       :x_function_name,                                                       :x_grant_flag,                                                       :x_prompt,                                                       :x_description,                                                       :x_owner,                                                       :x_custom_mode,                                                       :x_last_update_date                                                       );                                                       end; ";

    /**
     * Finds the entry_sequence of a function inside a named menu by joining menus, entries and
     * functions; binds are menu name first, then function name.
     */
    private static final String get_menu_entry_sequence_number = 
    "select entry_sequence from fnd_menus fm, fnd_menu_entries fme,                                                              fnd_form_functions fff                                                              where fm.menu_id = fme.menu_id                                                              and fme.function_id = fff.function_id                                                              and menu_name = :menu_name                                                              and function_name = :function_name ";

    /**
     * Calls fnd_menu_entries_pkg.delete_row, which needs the numeric menu id and entry sequence
     * rather than names, so delete_permission_from_set resolves both first.
     */
    private static final String delete_fnd_menu_entries = 
        "begin fnd_menu_entries_pkg.delete_row (                                                       :x_menu_id,                                                       :x_entry_sequence                                                       );                                                       end; ";

    /**
     * Uses named notation on the PL/SQL side, so the procedure's own parameter order does not
     * matter, but the JDBC binds in create_grant still go by placeholder position 1 to 21.
     */
    private static final String upload_fnd_grants = 
        "begin fnd_grants_pkg.load_row (                                 x_grant_guid => :x_grant_guid,                               x_grantee_type => :x_grantee_type,                                x_grantee_key => :x_grantee_key,                                  x_menu_name => :x_menu_name,                                 x_start_date => :x_start_date,                                   x_end_date => :x_end_date,                                   x_obj_name => :x_obj_name,                              x_instance_type => :x_instance_type,                          x_instance_set_name => :x_instance_set_name,                         x_instance_pk1_value => :x_instance_pk1_value,                         x_instance_pk2_value => :x_instance_pk2_value,                         x_instance_pk3_value => :x_instance_pk3_value,                         x_instance_pk4_value => :x_instance_pk4_value,                         x_instance_pk5_value => :x_instance_pk5_value,                               x_program_name => :x_program_name,                                x_program_tag => :x_program_tag,                                      x_owner => :x_owner,                                x_custom_mode => :x_custom_mode,                           x_last_update_date => :x_last_update_date,                                       x_name => :x_name,                                x_description => :x_description                                                 );                                                 end; ";

    /**
     * Always returns exactly one row because it is an ungrouped aggregate: for entries 10 and 20
     * it yields 21, and for a menu with no entries or an unknown menu name max is NULL, nvl turns
     * it into 0, and the result is 1.
     */
    private static final String get_next_menu_entry_sequence_number = 
    "select nvl(max(entry_sequence), 0) + 1 from fnd_menus fm, fnd_menu_entries fme                                                              where fm.menu_id = fme.menu_id and menu_name = :menu_name";

    /**
     * Produces a fresh GUID per execution; create_grant fetches it as text and passes it as the
     * grant's key.
     */
    private static final String get_guid = "select sys_guid() from dual";

    /**
     * Packs three columns into one string per row, separated by '#', for menus whose name starts
     * with SESG; Oracle treats a NULL in || as empty, so a missing description gives "NAME#User
     * menu#".
     */
    private static final String get_menus = 
    "select menu_name||'#'||user_menu_name||'#'||description from fnd_menus_vl where menu_name like 'SESG%'";

    /**
     * Lists every menu that has an entry for the given function, packed as
     * user_menu_name#menu_name#description, which is a different field order from get_menus.
     */
    private static final String menustmt = 
        "select user_menu_name||'#'||menu_name||'#'||description                                        from fnd_menus_vl fmv, fnd_menu_entries fme, fnd_form_functions fff                                        where fmv.menu_id = fme.menu_id                                        and fme.function_id = fff.function_id                                        and fff.function_name = :function_name ";

    /**
     * Draws the next value of fnd_menus_s, used as the id of a new permission set menu.
     */
    private static final String get_next_menu_id = 
        "select fnd_menus_s.nextval from dual";

    /**
     * Resolves a menu name to its numeric id for delete_row.
     */
    private static final String get_menu_id = 
        "select menu_id from fnd_menus                                           where menu_name = :menu_name ";

    /**
     * Resolves an object name to its numeric id for update_row.
     */
    private static final String get_object_id = 
        "select object_id from fnd_objects where obj_name = :obj_name ";

    /**
     * Source of every connection, the current user name and the user id lookups; fixed for the
     * life of the factory.
     */
    private SearchContext _sCtx;

    /**
     * Logger obtained from the same context at construction.
     */
    private Log _log;

    /**
         Creates a new PermissionGrantFactory working on the given search context.
           @param  sctx search context
     */
    public PermissionGrantFactory(SearchContext sctx) {
        // Checks the context up front, since every method dereferences _sCtx on its first line of
        // work.
        SearchUtil.assertNotNull(this, sctx, "PermissionGrantFactory()");
        _sCtx = sctx;
        _log = SearchUtil.getLogger(sctx);

    }

    /**
         creates appsearch objects, capabilities and permission for a given searchable businessobject.
     */
    public synchronized void create_objects_instancesets_permissions(AbstractBusinessObject abo) {
        // Runs in this order so the object named abo.getName() is written before the instance set
        // and the function that name it as their object; each step uses its own connection, so a
        // failure in a later step leaves the earlier writes in place.
        create_objects(abo);
        create_object_instance_sets(abo);
        create_permissions(abo);

    }

    /**
         creates appsearch objects for a given searchable businessobject.
     */
    public synchronized void create_objects(AbstractBusinessObject abo) {
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        // Stays 0 when no fnd_objects row matches the name, and 0 is then passed to update_row as
        // the object id.
        int object_id = 0;
        try {
            conn = _sCtx.getConnection();
            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_object_id);
            // Oracle's defineColumnType tells the driver the fetch type before execution, so it
            // needs no describe round-trip for the column.
            stmt1.defineColumnType(1, Types.NUMERIC);
            stmt1.setString(1, abo.getName());
            rs1 = stmt1.executeQuery();
            // Keeps the last row read; obj_name is expected to match at most one row.
            while (rs1.next()) {
                object_id = rs1.getInt(1);
            }
            // Translates the module short name into the numeric application id that update_row
            // expects, unlike the 11i variant, which passes the short name itself.
            int app_id = EbsCommonUtil.getAppId(_sCtx, abo.getModule());
            Date today = new Date();

            // Formats the current local time to seconds with Locale.US so the digits and layout
            // match what oracle.sql.DATE's string constructor parses; milliseconds are dropped.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            DATE date = new DATE(df.format(today));
            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_objects);

            // Each index matches the placeholder order in upload_fnd_objects; inserting or
            // removing a placeholder shifts every later index.
            stmt.setInt(1, object_id); //x_object_id
            stmt.setString(2, abo.getName()); //x_obj_name
            // Only the first primary key slot is used; the other slots get empty strings, which
            // Oracle binds as NULL.
            stmt.setString(3, "CRAWL_CRAWLABLE"); //x_pk1_column_name
            stmt.setString(4, ""); //x_pk2_column_name
            stmt.setString(5, ""); //x_pk3_column_name
            stmt.setString(6, ""); //x_pk4_column_name,
            stmt.setString(7, ""); //x_pk5_column_name,
            stmt.setString(8, "VARCHAR2"); //x_pk1_column_type,
            stmt.setString(9, ""); //x_pk2_column_type,
            stmt.setString(10, ""); //x_pk3_column_type,
            stmt.setString(11, "");//x_pk4_column_type,
            stmt.setString(12, "");//X_pk5_column_type,
            stmt.setInt(13, app_id);//x_application_id,
            stmt.setString(14, "FND_OBJECTS");//x_database_object_name,
            stmt.setString(15, abo.getDisplayName());//x_display_name,
            stmt.setString(16, abo.getDescription());//x_description,
            stmt.setDATE(17, date);//x_last_update_date,
            // Resolves the acting user's numeric id from the security context's user name on every
            // call.
            stmt.setInt(18, EbsCommonUtil.getUserId(_sCtx,
                                                    _sCtx.getSecurityContext().getUserName()));//x_last_updated_by,
            stmt.setInt(19, 0);//x_last_update_login

            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            // Close errors are swallowed so that releaseConnection below still runs.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            // The connection goes back to the context on every path, success or failure.
            _sCtx.releaseConnection(conn);

        }
    }

    /**
         creates appsearch objects for a given searchable businessobject (11i load_row variant).
     */
    public synchronized void create_11iobjects(AbstractBusinessObject abo) {
        // Writes the object through load_row instead of update_row, so it needs no object id
        // lookup and passes the owner user name and the application short name instead of numeric
        // ids.
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        try {
            conn = _sCtx.getConnection();

            Date today = new Date();

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Same second-precision timestamp as create_objects, bound at the last placeholder.
            DATE date = new DATE(df.format(today));
            stmt = (OracleCallableStatement) conn.prepareCall(upload_11ifnd_objects);

            stmt.setString(1, abo.getName()); //x_obj_name
            stmt.setString(2, _sCtx.getSecurityContext().getUserName()); //x_owner,
            stmt.setString(3, "CRAWL_CRAWLABLE"); //x_pk1_column_name
            stmt.setString(4, ""); //x_pk2_column_name
            stmt.setString(5, ""); //x_pk3_column_name
            stmt.setString(6, ""); //x_pk4_column_name,
            stmt.setString(7, ""); //x_pk5_column_name,
            stmt.setString(8, "VARCHAR2"); //x_pk1_column_type,
            stmt.setString(9, ""); //x_pk2_column_type,
            stmt.setString(10, ""); //x_pk3_column_type,
            stmt.setString(11, "");//x_pk4_column_type,
            stmt.setString(12, "");//X_pk5_column_type,
            // The module is passed as the application short name directly, with no lookup of its
            // id.
            stmt.setString(13, abo.getModule());//x_application_short_name,
            stmt.setString(14, "FND_OBJECTS");//x_database_object_name,
            stmt.setString(15, abo.getDisplayName());//x_display_name,
            stmt.setString(16, abo.getDescription());//x_description,
            // Custom mode is bound as an empty string, which Oracle treats as NULL.
            stmt.setString(17, ""); //custom mode
            stmt.setDATE(18, date);//x_last_update_date,

            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    /**
       Creates the instance set for a given business object.
    */
    public synchronized void create_object_instance_sets(AbstractBusinessObject abo) {
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        try {
            conn = _sCtx.getConnection();

            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_object_instance_sets);
            // The instance set takes the object's name as its own name and its display name, so
            // the object and the instance set share one key.
            stmt.setString(1, abo.getName()); //x_instance_set_name
            stmt.setString(2, _sCtx.getSecurityContext().getUserName()); //x_owner,
            stmt.setString(3, abo.getName()); //x_object_name
            // Builds the predicate by concatenation: an object named ORDER_BO gives
            // IREP_DEF_CLASS='ORDER_BO'.
            stmt.setString(4, "IREP_DEF_CLASS='" + abo.getName() + "'"); //x_predicate
            stmt.setString(5, abo.getName()); //x_display_name
            stmt.setString(6, abo.getDescription()); //x_description,
            stmt.setString(7, ""); //x_custom_mode
            // Last update date is bound as an empty string (NULL) rather than a DATE, unlike
            // create_objects.
            stmt.setString(8, ""); //x_last_update_date
            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    // todo:handle already existing menu exception

    public synchronized void create_permission_set(String permission_set_name,
                                                   String permission_set_displayname,
                                                   String permission_set_description) throws SQLException {

        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        // Holds the id drawn from fnd_menus_s; it stays 0 if the query returns no row.
        int new_menu_id = 0;
        try {
            conn = _sCtx.getConnection();
            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_next_menu_id);
            // The sequence value is fetched as text of at most 10 characters and getInt then
            // converts it to a number.
            stmt1.defineColumnType(1, Types.VARCHAR, 10);
            rs1 = stmt1.executeQuery();
            while (rs1.next()) {
                new_menu_id = rs1.getInt(1);
            }
            Date today = new Date();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            DATE date = new DATE(df.format(today));
            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_menus);

            // Row id is bound as an empty string, that is NULL.
            stmt.setString(1, "");
            stmt.setInt(2, new_menu_id);
            stmt.setString(3, permission_set_name);
            stmt.setString(4, permission_set_displayname);
            // Menu type SECURITY marks this menu as a permission set.
            stmt.setString(5, "SECURITY");
            stmt.setString(6, permission_set_description);
            // Creation and last update get the same timestamp and, below, the same user id, since
            // the row is new.
            stmt.setDATE(7, date);
            stmt.setInt(8, EbsCommonUtil.getUserId(_sCtx,
                                                   _sCtx.getSecurityContext().getUserName()));
            stmt.setDATE(9, date);
            stmt.setInt(10, EbsCommonUtil.getUserId(_sCtx,
                                                    _sCtx.getSecurityContext().getUserName()));
            // Last update login is fixed at 0.
            stmt.setInt(11, 0);

            stmt.execute();
        } catch (SQLException se) {
            throw new SQLException(se.getMessage());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    // Creates the form function (capability) for a given business object.

    public synchronized void create_permissions(AbstractBusinessObject abo) {
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        try {
            conn = _sCtx.getConnection();
            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_form_functions);
            // The function takes the object's name, which is what lets
            // add_permission_to_set(AbstractBusinessObject, String) find it later by
            // abo.getName().
            stmt.setString(1, abo.getName()); //x_function_name
            stmt.setString(2, ""); //x_application_short_name,
            stmt.setString(3, ""); //x_form_name
            stmt.setString(4, ""); //x_parameters
            // Registers the function as SUBFUNCTION and ties it to the object through
            // x_object_name at index 12.
            stmt.setString(5, "SUBFUNCTION"); //x_type,
            stmt.setString(6, ""); //x_web_host_name,
            stmt.setString(7, ""); //x_web_agent_name
            stmt.setString(8, ""); //x_web_html_call
            stmt.setString(9, ""); //x_web_encrypt_parameters
            stmt.setString(10, ""); //x_web_secured
            stmt.setString(11, ""); //x_web_icon
            stmt.setString(12, abo.getName()); //x_object_name
            stmt.setString(13, ""); //x_region_application_name
            stmt.setString(14, ""); //x_region_code
            stmt.setString(15, abo.getDisplayName()); //x_user_function_name
            stmt.setString(16, abo.getDescription()); //x_description,
            stmt.setString(17, _sCtx.getSecurityContext().getUserName()); //x_owner,
            stmt.setString(18, ""); //x_custom_mode
            // Last update date is bound as an empty string (NULL).
            stmt.setString(19, ""); //x_last_update_date,
            // Indexes 20 to 22 are maintenance mode support NONE, context dependence RESP and an
            // empty JRAD path, in that placeholder order.
            stmt.setString(20, "NONE");
            stmt.setString(21, "RESP");
            stmt.setString(22, "");
            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    /**
     * Convenience overload that uses the business object's name as the function name, matching
     * what create_permissions registers.
     */
    public synchronized void add_permission_to_set(AbstractBusinessObject abo,
                                                   String permission_set_name) {
        String function_name = abo.getName();
        add_permission_to_set(function_name, permission_set_name);
    }

    /**
     * Appends a function to the end of a permission set menu: it reads the next free entry
     * sequence and then loads one menu entry with that sequence.
     */
    public synchronized void add_permission_to_set(String function_name,
                                                   String permission_set_name) {
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        String entrysequence = null;
        try {
            conn = _sCtx.getConnection();
            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_next_menu_entry_sequence_number);
            // The computed sequence is fetched as text and bound as text at x_ent_sequence; for a
            // menu whose highest entry is 20 it is "21", for an empty menu "1".
            stmt1.defineColumnType(1, Types.VARCHAR, 10);
            stmt1.setString(1, permission_set_name);
            rs1 = stmt1.executeQuery();
            while (rs1.next()) {
                entrysequence = rs1.getString(1);
            }

            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_menu_entries);
            stmt.setString(1, ""); //x_mode
            stmt.setString(2, entrysequence); //x_ent_sequence,
            stmt.setString(3, permission_set_name); //x_menu_name
            // The sub-menu name is empty because the entry points at a function, not a nested
            // menu.
            stmt.setString(4, ""); //x_sub_menu_name
            stmt.setString(5, function_name); //x_function_name,
            // Grant flag Y makes the function granted through this entry.
            stmt.setString(6, "Y"); //x_grant_flag,
            stmt.setString(7, ""); //x_prompt
            stmt.setString(8, ""); //x_description
            stmt.setString(9, _sCtx.getSecurityContext().getUserName()); //x_owner,
            stmt.setString(10, ""); //x_custom_mode,
            stmt.setString(11, ""); //x_last_update_date

            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    /**
     * Removes one function's entry from a menu by first resolving the entry sequence, then the
     * menu id, then calling delete_row with both; it is not synchronized, unlike the add path.
     */
    public void delete_permission_from_set(String function_name,
                                           String permission_set_name) {
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        // Both ids default to 0 when their lookup returns no rows, and those zeros are then passed
        // to delete_row.
        int entrysequence = 0;
        int menu_id = 0;
        try {
            conn = _sCtx.getConnection();
            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_menu_entry_sequence_number);
            stmt1.defineColumnType(1, Types.NUMERIC);
            stmt1.setString(1, permission_set_name);
            stmt1.setString(2, function_name);
            rs1 = stmt1.executeQuery();
            // If the function appears in the menu more than once, the sequence from the last row
            // read is the one deleted.
            while (rs1.next()) {
                entrysequence = rs1.getInt(1);
            }
            // Closes the first query's result set and statement before the variables are reused,
            // so the finally block only has to close the second pair.
            rs1.close();
            stmt1.close();

            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_menu_id);
            stmt1.defineColumnType(1, Types.NUMERIC);
            stmt1.setString(1, permission_set_name);
            rs1 = stmt1.executeQuery();
            while (rs1.next()) {
                menu_id = rs1.getInt(1);
            }
            // delete_row takes the numeric menu id and entry sequence, not names, which is why
            // both lookups come first.
            stmt = (OracleCallableStatement) conn.prepareCall(delete_fnd_menu_entries);
            stmt.setInt(1, menu_id); //x_menu_id
            stmt.setInt(2, entrysequence); //x_entry_sequence
            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    // Creates a global grant of the given permission set to the grantee.

    public synchronized void create_grant(String grantee_type,
                                          String grantee_key,
                                          String permission_set_name,
                                          String start_date, String end_date,
                                          String name) {
        // Grants a permission set menu to a grantee with no object or instance scope: a fresh GUID
        // keys the grant and the fixed GLOBAL object and instance type make it apply everywhere.
        OracleCallableStatement stmt = null;
        String rc = "12.0";
        Connection conn = null;
        OraclePreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        String grant_guid = null;
        try {
            conn = _sCtx.getConnection();
            stmt1 = (OraclePreparedStatement) conn.prepareStatement(get_guid);
            // The GUID is fetched as text of up to 100 characters and passed unchanged as
            // x_grant_guid.
            stmt1.defineColumnType(1, Types.VARCHAR, 100);
            rs1 = stmt1.executeQuery();
            while (rs1.next()) {
                grant_guid = rs1.getString(1);
            }

            stmt = (OracleCallableStatement) conn.prepareCall(upload_fnd_grants);
            stmt.setString(1, grant_guid); //x_grant_guid
            stmt.setString(2, grantee_type); //x_grantee_type
            stmt.setString(3, grantee_key); //x_grantee_key
            // The permission set is identified by menu name, as created by create_permission_set.
            stmt.setString(4, permission_set_name); //x_menu_name
            // Start and end dates are passed through as strings exactly as the caller gives them;
            // this method neither parses nor checks them.
            stmt.setString(5, start_date); //x_start_date
            stmt.setString(6, end_date); //x_end_date
            stmt.setString(7, "GLOBAL"); //x_obj_name
            // The instance set name is empty because a GLOBAL grant is not restricted to an
            // instance set.
            stmt.setString(8, "GLOBAL"); //x_instance_type
            stmt.setString(9, ""); //x_instance_set_name
            // All five instance key values get the literal string *NULL*, as required by the
            // GLOBAL instance type bound above.
            stmt.setString(10, "*NULL*");
            stmt.setString(11, "*NULL*");
            stmt.setString(12, "*NULL*");
            stmt.setString(13, "*NULL*");
            stmt.setString(14, "*NULL*");
            // Program name is fixed to APPSEARCH_API and the program tag at index 16 is left
            // empty.
            stmt.setString(15, "APPSEARCH_API");
            stmt.setString(16, "");
            // Indexes 17 to 21 are owner, custom mode, last update date, grant name and
            // description, following the placeholder order in upload_fnd_grants.
            stmt.setString(17, _sCtx.getSecurityContext().getUserName());
            stmt.setString(18, "");
            stmt.setString(19, "");
            stmt.setString(20, name);
            stmt.setString(21, "");
            stmt.execute();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmt1 != null) {
                    stmt1.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    /**
     * Returns every SESG-prefixed menu as a '#'-joined string of name, user name and description,
     * or an empty array when none exist.
     */
    public synchronized String[] get_permission_sets() {
        Connection conn = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        List<String> permisnlist = new ArrayList<String>();
        String[] ms = null;
        try {
            conn = _sCtx.getConnection();
            stmt = (OraclePreparedStatement) conn.prepareStatement(get_menus);
            // Each packed row is fetched as text of up to 400 characters.
            stmt.defineColumnType(1, Types.VARCHAR, 400);
            rs = stmt.executeQuery();
            while (rs.next()) {
                permisnlist.add(rs.getString(1));
            }
            // toArray fills the pre-sized array in place, so the result has exactly one element
            // per row in query order.
            ms = new String[permisnlist.size()];
            ms = permisnlist.toArray(ms);
            return ms;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ignored) {
            }
            _sCtx.releaseConnection(conn);

        }
    }

    /**
     * Returns the menus that contain the given function, each packed as
     * user_menu_name#menu_name#description; an unknown function name yields an empty array.
     */
    public String[] getMenus(String function_name) {
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
        List<String> permisnlist = new ArrayList<String>();
        String[] ms = null;
        try {
            conn = _sCtx.getConnection();
            stmt = (OraclePreparedStatement) conn.prepareStatement(menustmt);
            stmt.defineColumnType(1, Types.VARCHAR, 400);
            stmt.setString(1, function_name);
            rs = stmt.executeQuery();
            while (rs.next()) {
                permisnlist.add(rs.getString(1));
            }
            ms = new String[permisnlist.size()];
            ms = permisnlist.toArray(ms);
            return ms;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close and the connection go back.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignored) {
                }
                rs = null;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {
                }
                stmt = null;
            }
            _sCtx.releaseConnection(conn);

        }
    }
}
