package oracle.apps.fnd.cache;

import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.generic.CacheContext;

/**
 * Helper class to convert cache event keys into cache keys and to
 * invalidate caches for such events.
 */
public abstract class KeyConverterHelper extends GenericCacheLoader
{
    public final static String RCS_ID =
       "$Header: KeyConverterHelper.java 120.4 2006/09/05 12:52:49 kbrown noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     * Zero-length, so sharing one instance cannot expose changes.
     */
    protected final static Object[] DONOTCARE = new Object[0];

    /**
     * Converts an event key to cache keys.
     * Default implementation returns the event key as the only key.
     *
     * @param k is the event key.
     * @param e is the cache event that was raised.
     *
     * @return array of cache keys.
     */
    public Object[] stringToKey( String k, FWKCacheEvent e )
    {
        Object[] keys = new Object[1];
        keys[0]=k;
        return keys;
    }
    /**
     * Returns the keys to invalidate for an event.
     * Default implementation returns the event name as the only key.
     */
    public Object[] queryKeys( String eventName, FWKCacheEvent e, Context fCtx ) throws SQLException
    {
        return new Object[] { eventName };
    }

    /**
     * Returns the keys to invalidate for an event, using the context of the
     * workflow context attribute of the event.
     */
    protected final Object[] queryKeys( String eventName, FWKCacheEvent e ) throws SQLException
    {
        // The event attribute "wfcontext" must be a WorkflowContext. Otherwise a
        // ClassCastException or NullPointerException is thrown.
        return this.queryKeys( eventName, e, ((WorkflowContext)e.getAttribute("wfcontext")).getContext() );
    }
    /**
     * Helper function to build a String key from the part of k
     * starting at start.
     */
    protected final Object[] stringToKey( String k, int start )
    {
        return stringToKey( k, start, k.length() );
    }
    /**
     * Helper function to build a String key from the part of k between
     * start and end. The whole of k is used if the range is not valid.
     */
    protected final Object[] stringToKey( String k, int start, int end )
    {
        String[] keys = new String[1];
        try
        {
            // Any failure keeps the whole key. For "ABC:123", start 4 and end 7 give "123", while
            // start 9 gives "ABC:123".
            keys[0] = k.substring(start,end);
        }
        catch( Exception e )
        {
            keys[0] = k;
        }
        return keys;
    }

    protected final String[] stringToKeyHelper( String k )
    {
        return stringToKeyHelper( k, ":" );
    }

    protected final String[] stringToKeyHelper( String k, String separator )
    {
        // Each character of separator is a delimiter, and empty tokens are dropped. "A::B" gives
        // {"A","B"}.
        StringTokenizer tokens = new StringTokenizer( k, separator );

        String[] keys = new String[ tokens.countTokens() ];

        for( int i = 0; i < keys.length; i++ )
        {
            keys[i] = tokens.nextToken();
        }

        return keys;
    }


  protected Context getContext(FWKCacheEvent e)
  {

    Context ctx = null;
    try
    {
      // Any failure gives a null context, so callers must check for null.
      ctx = ((WorkflowContext)e.getAttribute("wfcontext")).getContext();
      AppsLog currentLog = (AppsLog)ctx.getLog();

      if ((currentLog != null ) && (currentLog.isEnabled(AppsLog.STATEMENT)))
        currentLog.write(ctx,"Method:getContext EventName: " + e.getEventName(),AppsLog.STATEMENT);
    }
    catch(Exception ex)
    {
          // Intentional
    }
    return ctx;
  }


  public void writeLog(Context ctx, String msg, int level)
  {
    // Writes at level 1 when that is enabled, otherwise at level 4 when that is enabled.
    AppsLog currentLog = (AppsLog)ctx.getLog();
    if((currentLog != null) && (currentLog.isEnabled(AppsLog.STATEMENT)))
      currentLog.write(ctx,msg,AppsLog.STATEMENT);
    else if((currentLog != null) && (currentLog.isEnabled(AppsLog.EXCEPTION)))
    {
      currentLog.write(ctx,msg,AppsLog.EXCEPTION);
    }
  }

  protected boolean checkInvalidationKeyInCache(FWKCacheEvent e,Object[] keysFromEvent)
  {
    Context ctx;
    AppsLog currentLog;
    boolean isPresent = false;
    ctx = getContext(e);
    if(ctx == null)
      return false;

    currentLog = (AppsLog)ctx.getLog();
    // Keys are checked only when level 1 logging is enabled. Otherwise this returns false.
    if ((currentLog != null) && (currentLog.isEnabled(AppsLog.STATEMENT)))
    {
      currentLog.write(ctx,getClassName() + " Method:checkInvalidationKeyInCache Begin Event Data collection",AppsLog.STATEMENT);


      String cacheComponentKey = e.getComponentKey();
      String appName           = e.getAppName();

      CacheContext cacheContext = e.getCacheContext();
      currentLog.write(ctx,getClassName() + " Method:checkInvalidationKeyInCache After Event Data collection : componentKey: "+cacheComponentKey + "AppName: " + appName,AppsLog.STATEMENT);

      if(keysFromEvent != null)
      {

        for(int i=0;i<keysFromEvent.length;i++)
        {
          try
          {
            currentLog.write(ctx,getClassName() + " Method:checkInvalidationKeyInCache "+
              " CacheComponent: "+cacheComponentKey +
              " AppName: " +appName + " Keys" + i + " : " + (keysFromEvent[i]).toString(),AppsLog.STATEMENT);
            // Overwritten on each pass, so the result reflects the last key checked. An exception
            // leaves the previous value.
            isPresent = CacheManager.isPresent(cacheComponentKey,appName,keysFromEvent[i],cacheContext);
            currentLog.write(ctx,getClassName() + " CacheManager.isPresent : " + (isPresent ? "TRUE" : "FALSE"),AppsLog.STATEMENT);
          }
          catch(Exception esp)
          {
              currentLog.write(ctx,"Error in call to CacheManager.isPresent",AppsLog.EXCEPTION);
          }
        }
      }
    }
    return isPresent;

  }

  public static String getClassName()
  {
    return (KeyConverterHelper.class).getName();
  }

  /**
   * Removes the key from the AppsCache instance.
   *
   * @return true if a value was removed, false otherwise.
   */
  public boolean invalidateCache(AppsContext ctx, AppsCache ac, Object k)
  {
    // True only when remove returns non-null. A stored null value also gives false.
    if(ac.remove(k,ctx) == null)
      return false;
    else
      return true;
  }

  /**
   * Returns a String representation of this KeyConverterHelper instance. This may be
   * useful for logging.
   *
   * @return a String representing this KeyConverterHelper instance
   */
  public String toString()
  {
    final String cn   = KeyConverterHelper.class.getName();
    final String rcs  = "$Revision: 120.4 $";
    final String ext  = super.toString();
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
