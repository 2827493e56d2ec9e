/*
 * A string-to-string map of one query row, keyed by column name. It is filled by running a
 * prepared statement with string binds on the RestContext connection. Failures do not throw but
 * are recorded in error, which subclasses check after construction.
 */
package oracle.apps.fnd.services.rest.db;

public
class Row extends java.util.HashMap<java.lang.String, java.lang.String> {
    public static final String RCS_ID="$Header: Row.java 120.0.12020000.2 2014/07/28 17:52:16 rsantis noship $"; 
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.db.Row");

    /**
     * Null after a successful single-row load; otherwise "no data found", "Too many rows" or the
     * exception's text.
     */
    String error = null;
    public
    Row() {
    }
    
    public
    Row(String SQL, String... params) {
        java.sql.Connection c = oracle.apps.fnd.services.rest.RestContext.getConnection();
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {
            ps = c.prepareStatement(SQL);
            for (int i=0 ; params!=null && i < params.length; i++) ps.setString(i+1, params[i]);
            rs = ps.executeQuery();
            java.sql.ResultSetMetaData md = rs.getMetaData();
            if (rs.next()) { 
                md.getColumnCount();
                for (int n=1; n <= md.getColumnCount(); n++) {
                    String k = md.getColumnName(n);
                    String v = rs.getString(n);
                    // Values are stored before the extra-row check, so with two rows the map still
                    // holds the first row while error reports the extra one.
                    put(md.getColumnName(n),rs.getString(n));
                }
                if (rs.next()) error = "Too many rows";
            } else {
                error= "no data found";
            };
        } catch (java.sql.SQLException e) {
            error = e.toString();
        } catch (Throwable e) {
            error = e.toString();
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
    }
    
    /**
     * Copies every entry from m, and error stays null.
     */
    Row(java.util.Map m){
        super(m);
    }
}
