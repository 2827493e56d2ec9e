/*
 * Reads a responsibility's menu tree level by level. getRootMenu gives the top menu,
 * getMenuEntries lists the entries under one menu as Menu objects that can be passed back in to go
 * one level down, and getPrompt fetches an entry's translated label. Menus carry -1 where a menu
 * id, parent or sequence is absent, and those values stop descent and prompt lookups. Each query
 * borrows a connection from the transaction scope and releases it in finally.
 */
package oracle.apps.jtf.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.menu.Function;
import oracle.apps.jtf.menu.Menu;

/**
 * Reads the menu tree of a responsibility.
 */
public class UIUtil {

    /**
     * Joins a responsibility to its menu; responsibility id and application id together pick the
     * row.
     */
    private static final String ROOT_MENU_SQL =
        "select m.menu_id, m.menu_name from fnd_responsibility r, fnd_menus m "
        + "where r.menu_id = m.menu_id and r.responsibility_id = :1 and r.application_id = :2";

    /** Entries of a menu, leaving out those excluded for the responsibility. */
    private static final String ENTRIES_SQL =
        "select e.entry_sequence, e.sub_menu_id, sm.menu_name, e.function_id, f.function_name, f.type, f.web_html_call "
        + "from fnd_menu_entries e, fnd_menus sm, fnd_form_functions f "
        + "where e.menu_id = :1 and sm.menu_id(+) = e.sub_menu_id and f.function_id(+) = e.function_id "
        + "and not exists (select 1 from fnd_resp_functions rf where rf.responsibility_id = :2 "
        + "and rf.application_id = :3 and ((rf.rule_type = 'F' and rf.action_id = e.function_id) "
        + "or (rf.rule_type = 'M' and rf.action_id = e.sub_menu_id))) "
        + "order by e.entry_sequence";

    /**
     * A prompt is keyed by the parent menu and the entry sequence, which is why each entry Menu
     * carries both.
     */
    private static final String PROMPT_SQL =
        "select prompt from fnd_menu_entries_tl where menu_id = :1 and entry_sequence = :2 and language = :3";

    public UIUtil() {
    }

    /**
     * The menu of the responsibility, null when it has none.
     */
    public static Menu getRootMenu(int respID, int appID, String lang) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(ROOT_MENU_SQL);
            ps.setInt(1, respID);
            ps.setInt(2, appID);
            rs = ps.executeQuery();
            // The root is built with parent -1, sequence -1 and no function, so getPrompt returns
            // null for it; only the first matching row is used.
            return rs.next() ? new Menu(rs.getInt(1), rs.getString(2), -1, -1, null) : null;
        } catch (SQLException e) {
            throw new FrameworkException(e, "menu of responsibility " + respID);
        } finally {
            close(rs, ps);
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * The entries of the sub menu an entry opens; null for an entry that opens no sub menu.
     */
    public static Menu[] getMenuEntries(Menu menu, int respID, int appID, String lang) {
        // Entries that lead only to a function are built with menu id -1, so calling again on them
        // returns null without a query.
        if (menu == null || menu.getMenuID() < 0)
            return null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(ENTRIES_SQL);
            ps.setInt(1, menu.getMenuID());
            ps.setInt(2, respID);
            ps.setInt(3, appID);
            rs = ps.executeQuery();
            List entries = new ArrayList();
            while (rs.next()) {
                int seq = rs.getInt(1);
                int subMenu = rs.getInt(2);
                // wasNull must be checked right after getInt, because getInt maps SQL null to 0; a
                // missing sub menu becomes -1 instead of looking like menu 0.
                if (rs.wasNull())
                    subMenu = -1;
                String subName = rs.getString(3);
                int fnId = rs.getInt(4);
                // getInt on column 4 runs before wasNull, so the check applies to function_id;
                // because of the outer joins, an entry with no function has null in columns 4 to
                // 7.
                Function fn = rs.wasNull() ? null
                    : new Function(fnId, rs.getString(5), rs.getString(6), rs.getString(7));
                // An entry takes its sub menu's name when it has one, else the function name, else
                // null; an entry with both a sub menu and a function takes the sub menu's name.
                String name = (subName != null) ? subName : (fn != null ? fn.getFunctionName() : null);
                entries.add(new Menu(subMenu, name, menu.getMenuID(), seq, fn));
            }
            // Rows arrive ordered by entry_sequence; a menu with no visible entries gives an empty
            // array, not null.
            return (Menu[]) entries.toArray(new Menu[entries.size()]);
        } catch (SQLException e) {
            throw new FrameworkException(e, "entries of menu " + menu.getName());
        } finally {
            close(rs, ps);
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * The prompt of a menu entry in the language, null for a root menu.
     */
    public static String getPrompt(Menu entry, String lang) {
        // Only entries have a parent, so the root from getRootMenu returns null without a query.
        if (entry == null || entry.getParentMenuID() < 0)
            return null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(PROMPT_SQL);
            ps.setInt(1, entry.getParentMenuID());
            ps.setInt(2, entry.getEntrySequence());
            ps.setString(3, lang);
            rs = ps.executeQuery();
            // When there is no row in the requested language, the result is null; there is no
            // fallback to another language.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            throw new FrameworkException(e, "prompt of " + entry.getName());
        } finally {
            close(rs, ps);
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * Closes the result set, then the statement; close errors are ignored so they cannot mask the
     * result or the original failure.
     */
    private static void close(ResultSet rs, PreparedStatement ps) {
        try {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        } catch (SQLException e) {
        }
    }
}
