/*
 * Caches, per function id, the menus that contain the function and whether each one grants it. It
 * also works out which keys to drop when a menu changes. setLoadBinds binds the Long id to
 * FUNCTION_ANCESTORS_SQL, and load packs each row into a {Long menuId, Boolean grant} pair. For an
 * event, stringToKey joins the keys from the inherited stringToKey with the function ids found
 * under the menu named in the key string. Those ids come from walking fnd_menu_entries through its
 * sub-menus with CONNECT BY.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

public class FunctionAncestorCache extends KeyConverterHelper
    implements Serializable
{
    public static final String RCS_ID =
        "$Header: FunctionAncestorCache.java 120.1 2005/09/18 13:53:09 userdelta noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(FunctionAncestorCache.class);

    private static final String FUNCTION_ANCESTORS_SQL =
        "select distinct menu_id, grant_flag "
        +"  from fnd_compiled_menu_functions "
        +" where function_id = :1";


	private static final String FUNCTION_DESCENDANTS_SQL =
		"select distinct function_id " +
		"  from fnd_menu_entries"+
		"  where function_id is not null" +
		" connect by prior sub_menu_id = menu_id" +
		" start with menu_id = :1";
    

    public FunctionAncestorCache()
    {
    }

    public Object[] stringToKey(String keyString, FWKCacheEvent event)
    {        
    	super.stringToKey(keyString, event);
        // The inherited overload is given the offset just past the last ':' in the key string.
        Object[] intermKeys = stringToKey(keyString, keyString.lastIndexOf(':') + 1);
        Object[] descendantKeys = null;
        
        // On SQLException, descendantKeys stays null and only the keys from the inherited
        // stringToKey are returned.
        try {        	
        	descendantKeys = queryKeys(keyString, event);        	
        } catch (SQLException e) {					
		}
        
        int intermCount = (intermKeys== null)?0:intermKeys.length;        
        int descendantCount = (descendantKeys== null)?0:descendantKeys.length;
        
        // A null array counts as zero; for example, 2 inherited keys and 3 descendant ids give an
        // array of 5 with the inherited keys first.
        Object[] allKeys = new Object[intermCount + descendantCount];
        
        int j=0;
        for(int i=0; i < intermCount; i++, j++){        	
        	allKeys[j] = intermKeys[i];
        }
        
        for(int i=0; i <descendantCount; i++, j++){        	
        	allKeys[j] = descendantKeys[i];
        }
        
        return allKeys;
    }
    
	public Object[] queryKeys(String key_String, FWKCacheEvent event, Context ctx) 
	throws SQLException {
		OraclePreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			Connection conn = ctx.getJDBCConnection();
			ps = (OraclePreparedStatement) conn.prepareStatement(FUNCTION_DESCENDANTS_SQL);
			// The query's single column, function_id, is defined as NUMBER.
			ps.defineColumnType(1, OracleTypes.NUMBER);

			// The menu id sits between the first and the last ':' of the key.
			String menuIdString =
				key_String.substring(key_String.indexOf(':') + 1, key_String.lastIndexOf(':'));
			// Example: "F:123:x" gives "123". "F::x" gives "", which falls back to the inherited
			// queryKeys. A key with fewer than two ':' makes substring throw before this check.
			if ("".equals(menuIdString) || null == menuIdString) {
				return super.queryKeys(key_String, event, ctx);

			}
			
			Vector keysVector = new Vector(25);

			ps.setLong(1, Long.parseLong(menuIdString));
			rs = ps.executeQuery();

			// CONNECT BY starting at menu :1 visits that menu and every nested sub-menu; distinct
			// drops ids that appear in several of them.
			while (rs.next())
			{
				// Descendant function ids are returned as Longs, matching the cache keys.
				keysVector.addElement(new Long(rs.getLong(1)));
			}

			int loc = 0;
			Object[] keys = new Object[keysVector.size()];
			for (Enumeration e = keysVector.elements(); e.hasMoreElements(); loc++)
			{
				keys[loc] = e.nextElement();
			}
			
	    	return keys;

		} finally {
			JDBC.close(ps, rs);
		}

	}    

    protected String getLoadSql(Object key) throws FrameworkException
    {
        return FUNCTION_ANCESTORS_SQL;
    }


    public void setLoadBinds(Object key, OraclePreparedStatement ps) throws SQLException, FrameworkException
    {
        long functionId = ((Long) key).longValue();

        int pos = 1;
        ps.defineColumnType(pos++, OracleTypes.NUMBER);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 1);

        pos = 1;
        ps.setLong(pos++, functionId);
    }


    /**
     * The do-while reads a row before calling next(), so the caller must already have moved the
     * cursor to the first row. Example: rows (101,'Y') and (202,'n') give
     * {{101L,TRUE},{202L,FALSE}}, since the flag is compared to "Y" ignoring case.
     */
    protected Object load(Object key, ResultSet rs) throws SQLException, FrameworkException
    {
        Long functionId = (Long) key;

        Vector v = new Vector();
        do
        {
            long menuId = rs.getLong(1);
            Boolean grantValue = Boolean.valueOf
                ("Y".equalsIgnoreCase(rs.getString(2)));

            v.addElement(new Object[] { new Long(menuId), grantValue });
        }
        while (rs.next());

        Object[][] menuGrants = new Object[v.size()][2];
        for (int i = 0;  i < menuGrants.length;  i++)
            menuGrants[i] = (Object[]) v.elementAt(i);

        return menuGrants;
    }
}
