/*
 * Keeps the session's grants in a Hashtable held in the RestContext under "security"/"GrantStore",
 * and persists them as rows of icx_session_attributes keyed by session id. init must run before
 * add, lookup or remove, because it creates the table that cache() returns. init reloads rows
 * named like g:% and passes each key and value to Grant.unmarshall. save writes every cached grant
 * back, splitting long marshalled text across numbered o-prefixed rows and storing their count in
 * the main row. On reload, init collects those counts first and then reassembles the rows through
 * getOverflow.
 */
package oracle.apps.fnd.services.rest.security;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.db.DBException;

/*
 * 
 * The Grant Store stores the grant objects to the database.
 * 
 * At read time overflowed entries are first collected into a hash table
 * and than the hash table is used to construct the objects. Objects may not be
 * read in the order they were initially written.
 */
public class GrantStore {
    public static final String RCS_ID = "$Header: GrantStore.java 120.0.12020000.2 2014/07/28 18:04:02 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, GrantStore.class.getName());


    /**
     * Only static members exist, so the class is not instantiated.
     */
    private GrantStore() {
    }

    /**
     * Hashtable.put replaces any grant already held under the same key; if getKey throws
     * DBException the grant is not added.
     */
    public static void add(Grant g) {
        try {
            cache().put(g.getKey(), g);
        }

        catch (DBException e) {
            // TODO cleanup exception handling
        }
    }

    /**
     * Returns null when no grant is held under the key; Hashtable rejects a null key.
     */
    public static Grant lookup(String key) {
        return cache().get(key);
    }

    public static void remove(String key) {
        cache().remove(key);
    }

    /**
     * Removes by the grant's key; if getKey throws DBException nothing is removed.
     */
    public static void remove(Grant g) {

        try {
            remove(g.getKey());
        }

        catch (DBException e) {
            // TODO cleanup exception handling
        }
    }
    
    /**
     * Returns null until init has stored a table in the RestContext slot.
     */
    protected static Hashtable<String, Grant> cache() {
        Object o = RestContext.getObject("security", "GrantStore");
        return o==null ? null :  (Hashtable<String, Grant>)o;
    }
    
    /**
     * Maximum length of a value stored in a single row; longer values
     * are split into overflow rows.
     */
    private static final int MAXLEN = 3500;

    public static void init(WebAppsContext ctx) throws DBException {
        // make sure we have a clean cache
        RestContext.putObject("security", "GrantStore", new Hashtable<String, Grant>());    
        Connection conn = ctx.getJDBCConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
        // Maps each main row name to its overflow row count, kept as text, for the second pass.
        Hashtable<String, String> overflows = new Hashtable<String, String>();
        try {
            st = conn.prepareStatement("select name,value from icx_session_attributes where session_id=:1 and name like 'g:%' ");
            st.setInt(1, ctx.getSessionIdAsInt());
            rs = st.executeQuery();
            while (rs.next()) {
                String key = rs.getString(1);
                String val = rs.getString(2);
                int n = -1;
                
                // a numeric value is the count of overflow rows holding the grant
                try {
                   n = Integer.parseInt(val);
                   String dummy = overflows.put(key, ""+n);
                }
                catch ( NumberFormatException e) {
                    // A non-numeric value is a whole grant, so the current row's name and value go
                    // straight to Grant.unmarshall.
                    Grant.unmarshall(rs.getString(1), rs.getString(2));   
                }
            }
        }

        catch (SQLException e) {
            // TODO: chnage exception handling
        }

        catch (IOException e) {
            // TODO: cleanup exception handling
        }

        finally {
            // Close errors are ignored, including a null rs or st left when prepare or execute
            // failed.
            try {
                rs.close();
            } catch (Throwable e) {
            }
            try {
                st.close();
            } catch (Throwable e) {
            }

        }
        
        // With no overflowed grants, no second query is prepared.
        if ( overflows.isEmpty())
            return ;
        
        try {
            // One statement is reused for every overflowed key, with the name pattern bound per
            // key in getOverflow.
            st = conn.prepareStatement("select name,value from icx_session_attributes where session_id=:1 and name like :2 order by name ");
            for ( String key : overflows.keySet()) {
                // A count mismatch or SQL error jumps to the catch, so the remaining overflowed
                // keys are not unmarshalled.
                String val = getOverflow(st, ctx.getSessionIdAsInt(), key, overflows.get(key));
                Grant.unmarshall(key, val);
            }
        }

        catch (SQLException e) {
            // TODO: chnage exception handling
        }

        catch (IOException e) {
            // TODO: cleanup exception handling
        }

        finally {
            try {
                st.close();
            } catch (Throwable e) {
            }
        }
   
    }
    
    /**
     * Inserts every cached grant as new rows for the session; on SQLException it rolls back and
     * throws DBException.
     */
    public static void save(WebAppsContext ctx) throws DBException {
         
        Connection conn = ctx.getJDBCConnection();
        boolean acx = false;
        try {
            acx = conn.getAutoCommit();
        }

        catch (SQLException e) {
            throw new DBException("Falied to get db connection attributes ", e);
        }
        
        // Turning auto-commit off makes the inserts for all grants one unit that rollback can
        // undo.
        if ( acx == true ) {
            try {
                conn.setAutoCommit(false);
            }

            catch (SQLException e) {
                throw new DBException("Falied to disable autocomit ", e);
            }
        }
        // The session id is built into the SQL text, while name and value are bound per row.
        String sql = "insert into icx_session_attributes(session_id,name,value) values (" + ctx.getSessionId() + ",:1,:2)";
        
        CallableStatement st = null;
        
        try {
            st = conn.prepareCall(sql);
            for (String k : GrantStore.cache().keySet()) {
                String s = GrantStore.cache().get(k).marshall();
                // Shorter than MAXLEN fits one row; MAXLEN or longer overflows. E.g. length 8000
                // for k = g:h writes og:h:1 (0-3499), og:h:2 (3500-6999), og:h:3 (7000-7999), then
                // g:h = 3.
                if (s.length() < MAXLEN) {
                    st.setString(1, k);
                    st.setString(2, s);
                    st.execute();
                 }
                 else {
                    // split into numbered overflow rows, the main row holds the row count
                    int x=1;
                    int n=0;
                    
                    do {
                        st.setString(1, "o" + k+":"+(x++));
                        if ( n+MAXLEN <  s.length() ) 
                            st.setString(2, s.substring(n,n+MAXLEN));
                        else
                            st.setString(2, s.substring(n));
                        st.execute();
                        n =  n+MAXLEN;
                    } while ( n < s.length());
                    st.setString(1, k);
                    st.setString(2, ""+(x-1));
                    st.execute();
                }
                
            }
        }

        catch (SQLException e) {

            // If rollback fails, its own DBException is thrown in place of the original error.
            try {
                conn.rollback();
            }

            catch (SQLException e1) {
                throw new DBException("Failed to rollback after fail", e1);
            }
            throw new DBException("SQLError", e);
        }

        finally {
            try { st.close(); } catch ( Throwable t) {}
            // Under JDBC rules, switching auto-commit back on commits the open transaction; when
            // it was already off, committing is left to the caller.
            if ( acx == true)
                try {
                     conn.setAutoCommit(acx);
                }
                catch (Exception e) {
                    
                }
        }


    }
    /**
     * Reads all rows whose names start with "o" plus key, joining their values in name order, and
     * checks that the row total equals count. For count "3" with only two matching rows, it throws
     * SQLException.
     */
    private static String getOverflow( PreparedStatement st, int sessionId, String key, String count) throws SQLException {
        st.setInt  (1, sessionId);
        st.setString  (2, "o"+key+"%");
        ResultSet rs= null;
        try {
            rs = st.executeQuery();
            StringBuffer sb = new StringBuffer();
            int  n =0;
            while ( rs.next()) {
                n++;
                sb.append(rs.getString(2));
                
            }
            // count is always numeric here, because init stored it only after a successful
            // parseInt.
            if ( Integer.parseInt(count) != n)
                throw new SQLException("Retreiving overflow for "+key+" expected "
                                       +count+" but got "+n);
            return sb.toString();
        }
        
        finally {
            // Only the result set is closed; the statement stays open for the caller's next key.
            if (rs != null)
                rs.close();
        }
    }
}
