package oracle.apps.fnd.cache;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Loader class mapping keys to appropriate cache value on a cache miss.
 * Extend this class to write cache that loads values from the database
 * on a cache miss, for example:
 * {@code
 * GenericCacheLoader loader = new GenericCacheLoader()
 * {
 *   protected String getLoadSql(Object key) throws FrameworkException
 *   {
 *     return "select col from t where col = ?";
 *   }
 *
 *   protected void setLoadBinds( Object key, OraclePreparedStatement ps ) throws SQLException
 *   {
 *       ps.setInt( 1, ((Integer)key).intValue() );
 *   }
 *
 *   protected Object load( Object key, ResultSet rs ) throws SQLException
 *   {
 *     return object; // build your object here
 *   }
 * };
 * }
 */
public abstract class GenericCacheLoader extends oracle.apps.jtf.cache.CacheLoader
{
    public final static String RCS_ID =
       "$Header: GenericCacheLoader.java 120.6.12020000.2 2015/01/14 00:10:23 tlee ship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(GenericCacheLoader.class);

    /**
     * One field per loader instance. It holds the context of whichever load last set it, and it is
     * cleared when that load ends.
     */
    private AppsContext mCtx;

    protected GenericCacheLoader()
    {
    }

    /**
     * Return a GenericCacheLoader instance that loads nothing.
     *
     * @return instance of this class
     */
    public static final GenericCacheLoader getInstance()
    {
        // subclasses are encouraged to write their own
        return new GenericCacheLoader()
        {
            protected String getLoadSql( Object k ) throws FrameworkException
            {
                return null;
            }

            protected void setLoadBinds( Object k, OraclePreparedStatement ps ) throws SQLException,FrameworkException
            {
            }

            protected Object load( Object k, ResultSet rs ) throws SQLException,FrameworkException
            {
                return null;
            }
        };
    }

    /**
     * Returns the apps context of the load in progress; null outside a load.
     */
    protected final AppsContext getAppsContext()
    {
        return mCtx;
    }

    /**
     * Fallback load used when the connection based load returns null.
     * Returns null by default.
     */
    public Object load(Object key) throws FrameworkException
    {
        return null;
    }

    public synchronized Object load(Object key, CacheContext ac) throws FrameworkException
    {
        // The context must be an AppsCacheContext, or a ClassCastException is thrown. Setting mCtx
        // first makes the check below keep this context.
        mCtx = ((AppsCacheContext)ac).getAppsContext();

        return load(key, mCtx);
    }

    /**
     * Loading mechanism. By default, this method delegates to
     * {@link #load(Object,Connection)}.
     * <p>
     * If that returns null, {@link #load(Object)} is used.
     */
    public final synchronized Object load( Object key, AppsContext ctx ) throws FrameworkException
    {
        // Only fills mCtx when this method is called directly.
        if( null == mCtx ) mCtx = ctx;

        Connection conn = null;      // the Connection used to load the data
        boolean shouldReleaseConn = false;
        Object val = null;

        // A connection the caller already holds is reused and not released. Otherwise one is
        // borrowed and released in finally.
        if( ctx.hasConnectionAlready() )
        {
            conn = ctx.getJDBCConnection();
        }
        else
        {
            conn = ctx.getJDBCConnection();

            if( conn != null )
            {
                shouldReleaseConn = true;
            }
            else
            {
                // No connection means no load. NullPointerException is thrown before anything
                // runs.
                throw new NullPointerException( "null Connection" );
            }
        }

        try
        {
            val = this.load(key, conn);
        }
        finally
        {
            // if we got a JDBC connection for the request (as opposed to reusing
            // one owned by the caller) then release it
            if( shouldReleaseConn )
            {
                ctx.releaseJDBCConnection(conn, ctx.getSessionId());
            }
            // reduce footprint
            if( mCtx != null ) mCtx = null;
        }

        // Fallback only on null. A missing row returns FND_UNDEFINED_VALUE, which is not null, so
        // the fallback is skipped.
        if( null == val )
        {
            val = this.load(key);
        }

        return val;
    }

    /**
     * Subclasses should override this method to provide a loader which uses some
     * other means to load cache values.
     *
     * The default implementation of this method delegates the implementation
     * to {@link #load(String,Object,Connection)}.
     *
     * @see #load(Object)
     * @see #load(String,Object,Connection)
     */
    protected Object load( Object key, Connection conn ) throws FrameworkException
    {
        return this.load( getLoadSql(key), key, conn );
    }

    /**
     * Helper loading a value with the SQL String sql.
     *
     *  @param sql is the SQL statement that should be used to load the returned value.
     *  @param key is a value that maps to bind values in the SQL statement
     *  @param conn is the JDBC connection to use to load the object
     *
     *  @return the cache value for the key specified; returns null
     *  only when the sql argument is null; returns {@link Const#FND_UNDEFINED_VALUE}
     *  if sql does not return a row.
     */
    protected final Object load( String sql, Object key, Connection conn )
    throws FrameworkException
    {
        // A null SQL means the value is not loaded by SQL. The null makes the caller try
        // load(key).
        if( null == sql ) return null;

        Object obj = null;                 // the object returned for this get
        OraclePreparedStatement ps = null; // the statement loading the object
        ResultSet rs = null;               // result set containing the object

        try
        {
            // Requires an Oracle driver statement, or a ClassCastException is thrown.
            ps = (OraclePreparedStatement)conn.prepareStatement( sql );
            // bind the key values
            setLoadBinds( key, ps );

            rs = ps.executeQuery();

            // only process if we have a row
            if( rs.next() )
            {
                // Only the first row is handed to the subclass.
                obj = load( key, rs );
            }
            else
            {
                // a missing row is returned as the undefined value, not null
                return Const.FND_UNDEFINED_VALUE;
            }
        }
        catch( SQLException e )
        {
            // Statement and result set are closed in finally on every path, including the early
            // return above.
            throw new FrameworkException( e, null );
        }
        finally
        {
            JDBC.close( ps, rs );
        }

        return obj;
    }


    /**
     * Return a SQL string that can be used to load data for this cache,
     * or {@code null} if the data is not loaded by SQL.
     */
    protected abstract String getLoadSql( Object key )
    throws FrameworkException;

    /**
     * Binds the key values to the statement returned for
     * {@link #getLoadSql}.
     */
    protected abstract void setLoadBinds( Object key, OraclePreparedStatement ps )
    throws SQLException,FrameworkException;

    /**
     * Implementation method for instantiating / loading a cache
     * object for a table.
     * <p>
     * @param key is the object associated with a cache miss.
     * @param rs is a result set that is positioned at the first row returned.
     * @returns null is returned for objects that do not exist.
     */
    protected abstract Object load( Object key, ResultSet rs )
    throws SQLException,FrameworkException;

    /**
     * Returns a String representation of this GenericCacheLoader instance. This may be
     * useful for logging.
     *
     * @return a String representing this GenericCacheLoader instance
     */
    public String toString()
    {
        final String cn   = GenericCacheLoader.class.getName();
        final String rcs  = "$Revision: 120.6.12020000.2 $";
        final String ext  = super.toString();
        // 50 is a capacity estimate for the fixed text.
        final int sl = 50+cn.length()+ext.length();

        final StringBuffer buff = new StringBuffer( sl );
        buff.append( "[" ).append( cn ).
                            append( "@" ).
                            append( Integer.toHexString( hashCode() ) ).
                            append( " " ).
                            append( rcs ).
                            append( " extends " ).
                            append( ext ).
                            append( "]" );
        return buff.toString();
    }

}
