/*
 * Static JDBC helpers that run a query and return its result as a single string, a string array or
 * a column-name-to-value map, each closing its result set and statement in a finally block.
 * Overloads without a Connection take the one from RestContext.getConnection(). Besides these, the
 * helpers read and clear the pending database message in one PL/SQL call. They also keep the count
 * of installed languages in a static field shared by all callers, filled on first use.
 */
package oracle.apps.fnd.services.rest.db;

public
class DBUtil {
    public static final String RCS_ID="$Header: DBUtil.java 120.0.12020000.3 2014/07/28 17:51:26 rsantis noship $"; 
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.db.DBUtil");
    /**
     * Cached language count; zero means not yet loaded, so getLangCounter keeps querying while it
     * stays zero.
     */
    static java.lang.Integer _installedLangCount = new java.lang.Integer(0);

    // this method expect  SELECT statement returning single string value
    
    static 
    String getString(java.sql.Connection c, java.lang.String query) throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {          
            ps = c.prepareStatement(query);
            rs = ps.executeQuery();
            // Returns the first column of the only row, and a second row raises SQLException.
            if (rs.next()) {
                String value = rs.getString(1); // first column
                if (rs.next()) throw new java.sql.SQLException("Too many rows");
                return value;
            } // else return null
        } finally {
             // Each close is wrapped on its own so a failure closing the result set still lets the
             // statement close; close errors are discarded.
             try {rs.close();} catch (Throwable e)   {}
             try {ps.close();} catch (Throwable e)   {}
        }
        return null;
    }
    
    
    public static 
    String getString(java.lang.String query) throws java.sql.SQLException {
        return getString(oracle.apps.fnd.services.rest.RestContext.getConnection(), query);
    }
    
    public static 
    String getMessage(java.sql.Connection c) throws java.sql.SQLException {
        java.sql.CallableStatement ps = null;
        java.sql.ResultSet rs = null;
        try {          
            // The block assigns fnd_message.get to the OUT bind and then calls fnd_message.clear,
            // so the read and the clear happen in one round trip.
            ps = c.prepareCall("BEGIN :1 := fnd_message.get; fnd_message.clear; end;");
            // The OUT bind is declared VARCHAR with a 4000-character limit and read back by
            // position 1 after execute.
            ps.registerOutParameter(1, java.sql.Types.VARCHAR, 4000);
            ps.execute();
            return ps.getString(1);
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
        
    }

    
    static 
    String[] getStringArray(java.sql.Connection c, java.lang.String query) throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        // Rows are added in query order; a query returning no rows yields an empty array, not
        // null.
        java.util.Vector v = new java.util.Vector();
        try {          
            ps = c.prepareStatement(query);
            rs = ps.executeQuery();
            while (rs.next()) {
                v.add(rs.getString(1));
            }
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
        return (String[]) v.toArray(new String[v.size()]);
    }
    
    
    static 
    String[] getStringArray(java.lang.String query) throws java.sql.SQLException {
        return getStringArray(oracle.apps.fnd.services.rest.RestContext.getConnection(), query);
    }


    /** Runs a narrow query and maps the column names of its single row to their values.
     */  
    static 
    public
    java.util.Map<java.lang.String,java.lang.String> getMap(java.lang.String query, java.lang.Object... keys) throws java.sql.SQLException {
        return getMap(oracle.apps.fnd.services.rest.RestContext.getConnection(), query, keys);
    }
    
    static 
    public
    java.util.Map<java.lang.String,java.lang.String> getMap(java.sql.Connection c, java.lang.String query, java.lang.Object... params) 
            throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {          
            ps = c.prepareStatement(query);

            // Each parameter is bound as a string via toString() at position i+1, so a null
            // element raises NullPointerException; a null params array binds nothing.
            for (int i=0 ; params!=null && i < params.length; i++) ps.setString(i+1, params[i].toString());
            rs = ps.executeQuery();
            java.sql.ResultSetMetaData md = rs.getMetaData();
            // Only the first row is read and further rows are ignored; no row at all returns null.
            if (rs.next()) { 
                java.util.Map<java.lang.String, java.lang.String> map = new java.util.HashMap();
                // columns should be from 1 to size
                for (int n=1; n <= md.getColumnCount(); n++) {
                    String v = rs.getString(n);
                    // Values that isNull recognises as null markers are stored as real nulls, so
                    // callers see the same null for both.
                    String vn = isNull(v) ? null : v;
                    // Keys are the metadata column names; for example a query selecting TABLE_NAME
                    // gives the key TABLE_NAME, and a repeated column name keeps the later value.
                    map.put(md.getColumnName(n),vn);
                }
                return map;
            } 
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
        return null;
    }
    
    public static
    boolean isNull(java.lang.String s) {
        // True for a Java null or for either of two literal marker strings, compared exactly and
        // case-sensitively.
        return s==null || "**NULL**".equals(s) || "***NULL***".equals(s) ;
    }

    
    public static
    int getLangCounter(java.sql.Connection c) throws oracle.apps.fnd.services.rest.db.DBException
    {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        // The check is repeated inside the synchronized block so a thread that waited does not
        // query again after another has stored the count. If no language matches, the count stays
        // zero and every call queries.
        if (_installedLangCount.intValue()==0) {
            // not yet known.
          synchronized (_installedLangCount) {
            if (_installedLangCount.intValue()==0) {
                try {          
                    // Counts languages whose installed_flag is B or I.
                    ps = c.prepareStatement("select count(*) from fnd_languages where " + 
                                            " installed_flag='B' OR " +
                                            " installed_flag='I' ");
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        // A new Integer is stored rather than the old one changed, since Integer
                        // is immutable.
                        _installedLangCount = new java.lang.Integer(rs.getInt(1));
                    } else
                        throw new java.sql.SQLException("Cannot count languages");
                } catch (java.sql.SQLException se) {
                    // SQL errors, including the no-row case raised just above, surface as
                    // DBException with the SQLException as cause.
                    throw new oracle.apps.fnd.services.rest.db.DBException("Cannout count languages ", se);
                } finally {
                    try {rs.close();} catch (Throwable e)   {}
                    try {ps.close();} catch (Throwable e)   {}
                }
            }
          }
        }
        return _installedLangCount.intValue();
    }
    
    // this method expect  SELECT statement returning single string value
    
    public static 
    String getString(java.lang.String query, Object... params) throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {          
            ps = oracle.apps.fnd.services.rest.RestContext.getConnection().prepareStatement(query);
            // Same single-row rule as the two-argument getString, but on the RestContext
            // connection with positional string binds taken from each param's toString().
            for (int i=0 ; params!=null && i < params.length; i++) ps.setString(i+1, params[i].toString());
            rs = ps.executeQuery();
            if (rs.next()) {
                String value = rs.getString(1); // first column
                if (rs.next()) throw new java.sql.SQLException("Too many rows");
                return value;
            } // else return null
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
        return null;
    }
    
}
