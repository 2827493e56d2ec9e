/*
 * Caches lookup codes by lookup type so that a response meaning can be turned into its code
 * without a query each time. init fixes a number of slots, and each slot maps ResponseLookupKey
 * (language, type and whitespace-collapsed, uppercased meaning) to a code for one type. getCode
 * checks the slots. On a miss it loads that type's rows for the session language through loadCodes
 * and putCode, and it falls back to the key's meaning when no code is found. A type with no slot
 * takes over the slot at mIndex, round-robin. Slot access is synchronized on mCache, and init must
 * run before any cache call.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;

/*
 * =============================================================================
 *     Description:  To cache most commonly used lookups.
 *
 *     Notes: For use by other classes, the singleton instance must first be initialized.
 *
 *            ResponseLookupCache rlc = ResponseLookupCache.getInstance();
 *            rlc.init(aLogger, aSize);
 *            ...
 *            rlc.getCode(aConnection, aRlKey);
 *            ...
 *            rlc.release();
 *
 *     Class Hierarchy:
 *             java.lang.Object
 *               |-- ResponseLookupCache
 *
 * =============================================================================
 */
public final class ResponseLookupCache
{
  public static final String RCS_ID =
    "$Header: ResponseLookupCache.java 120.3 2005/08/19 10:07:49 user_a ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = ResponseLookupCache.class.getName() + '.';
  /**
   * Per-level logging switches copied from the logger in init; index 1 gates the statement-level
   * messages written here.
   */
  private boolean[] mIsLogEnabled = null;
  int mMaxSize;
  /**
   * Slot that putCode overwrites next when a type has no slot; it advances after each replacement
   * and wraps to 0.
   */
  int mIndex;
  /**
   * One TypeList per slot; a slot whose type is still null matches no type.
   */
  TypeList[] mCache;

  private static ResponseLookupCache mInstance = new ResponseLookupCache();
  private Logger mLogger;

  // INSTANCE VARIABLES

  private static String mLoadSql =
    "SELECT WLN.NLS_LANGUAGE LANGUAGE, " +
    " WL.LOOKUP_TYPE, " +
    " WL.LOOKUP_CODE, WL.MEANING " +
    " FROM WF_LOOKUPS_TL WL, WF_LANGUAGES WLN " +
    " WHERE WLN.CODE = WL.LANGUAGE " +
    " AND WL.LANGUAGE = USERENV('LANG') " +
    "   AND LOOKUP_TYPE = :1 ";

  private boolean mInitialized = false;
  // CONSTRUCTORS

  private ResponseLookupCache()
  {
  }

  // INSTANCE METHODS

  void init(Logger aLogger, int aSize)
    throws SQLException
  {
    // Repeat calls are ignored until release clears the flag, so the size and logger from the
    // first call stay in effect.
    if(!mInitialized)
    {
      mInstance.setLogger(aLogger);
      mIsLogEnabled = getLogger().getLogEnabledState();

      mMaxSize = aSize;
      mIndex = 0;
      // aSize must be at least 1, because putCode writes mCache[mIndex] whenever a type has no
      // slot.
      mCache = new TypeList[mMaxSize];

      for(int i = 0; i < mMaxSize; i++)
      {
        mCache[i] = new TypeList();
      }

      mInitialized = true;
    }
  }

  public void release()
  {
    if(mInitialized)
    {
      // Only the flag is reset; the slots keep their codes until a later init replaces the array.
      mInitialized = false;
    }
  }

  public static ResponseLookupCache getInstance()
  {
    return mInstance;
  }

  private String getCodeFromCache(ResponseLookupKey aRLKey)
  {
    synchronized(mCache)
    {
      for(int i = 0; i < mCache.length; i++)
      {
        // TypeList.equals accepts a String, so the first slot whose type equals the key's type is
        // the one searched.
        if((mCache[i] != null) &&
           (mCache[i].equals(aRLKey.getType())))
        {
          String code = mCache[i].getCode(aRLKey);
          mCache.notifyAll();
          return code;
        }
      }

      mCache.notifyAll();
      return null;
    }
  }

  boolean containsCode(ResponseLookupKey aRLKey)
  {
    synchronized(mCache)
    {
      for(int i = 0; i < mCache.length; i++)
      {
        if((mCache[i] != null) &&
           (mCache[i].equals(aRLKey.getType())))
        {
          boolean result = mCache[i].containsKey(aRLKey);
          mCache.notifyAll();
          return result;
        }
      }

      mCache.notifyAll();
      return false;
    }
  }

  private void putCode(ResponseLookupKey aRLKey, String aCode)
  {
    final String location = CLASS_PREFIX + "putCode(ResponseLookupKey, String)";

    synchronized(mCache)
    {
      for(int i = 0; i < mCache.length; i++)
      {
        // When a slot already holds this type and lacks the key, the code joins that slot and
        // nothing is evicted.
        if((mCache[i] != null) &&           // Current type already cached
           (mCache[i].equals(aRLKey.getType())) &&
           !mCache[i].containsKey(aRLKey))
        {
          if(mIsLogEnabled[1])
          {
            getLogger().write(location,
                            "Caching {" + mIndex + ", " +
                             mCache[mIndex].getType() + "} with {" +
                             aRLKey.getType() + '}', Logger.STATEMENT);
          }
          mCache[i].putCode(aRLKey, aCode);
          mCache.notifyAll();
          return;
        }
      }

      if(mIsLogEnabled[1])
      {
        getLogger().write(location,
                        "Replacing {" + mIndex + ", " +
                         mCache[mIndex].getType() + "} with {" +
                         aRLKey.getType() + "} in the cache.", Logger.STATEMENT);
      }

      // Otherwise the slot at mIndex takes the new type and is emptied, dropping its old type's
      // codes. With mMaxSize 3 and mIndex 2, slot 2 is reused and mIndex wraps to 0.
      mCache[mIndex].clear(aRLKey.getType());
      mCache[mIndex].putCode(aRLKey, aCode);
      mIndex = (mIndex != mMaxSize - 1) ? mIndex + 1 : 0;
      mCache.notifyAll();
    }
  }

  String getCode(Connection aConnection, ResponseLookupKey aRLKey)
    throws ResponseException
  {
    final String location = CLASS_PREFIX + "getCode(ResponseLookupKey)";
    String result = null;

    synchronized(mCache)
    {
      if(!containsCode(aRLKey))
      {
        if(mIsLogEnabled[1])
        {
          getLogger().write(location, "Key is not in the cache. Loading...", Logger.STATEMENT);
        }

        // Loads every row of the key's type; this also runs when the type is cached but this
        // meaning is absent, so such a meaning queries the database on each call.
        loadCodes(aConnection, aRLKey.getType());
      }

      result = getCodeFromCache(aRLKey);

      if(result != null)
      {
        if(mIsLogEnabled[1])
        {
          getLogger().write(location, "Key found -> " + result, Logger.STATEMENT);
        }
      }
      else
      {
        if(mIsLogEnabled[1])
        {
          getLogger().write(location, "Not Found. returning meaning " + aRLKey.getMeaning(), Logger.STATEMENT);
        }

        // No row matched even after loading, so the caller gets back the meaning it passed in
        // rather than null.
        result = aRLKey.getMeaning();
      }

      mCache.notifyAll();
    }
    return result;
  }

  /**
   * Loads all codes for the given type in the event of a cache miss.
   */
  protected void loadCodes(Connection aConnection, String aType)
    throws ResponseException
  {
    final String location = CLASS_PREFIX + "loadCodes(String)";
    String lookupType = null,
           lookupCode = null,
           meaning = null,
           language = null;

    PreparedStatement ps = null;
    ResultSet rs = null;

    try
    {
      ps = aConnection.prepareStatement(mLoadSql);
      ps.setString(1, aType);
      rs = ps.executeQuery();

      while(rs.next())
      {
        language = rs.getString("LANGUAGE");
        lookupType = rs.getString("LOOKUP_TYPE");
        lookupCode = rs.getString("LOOKUP_CODE");
        meaning = rs.getString("MEANING");

        // The meaning forms the key and the code is the stored value, so later lookups go from
        // meaning to code.
        ResponseLookupKey key = new ResponseLookupKey(language, lookupType, meaning);

        // Rows already cached are skipped; the first new row of an uncached type takes over the
        // slot at mIndex, and later rows of that type join it.
        if(!containsCode(key))
        {
          if(mIsLogEnabled[1])
          {
            getLogger().write(location, "ResponseLookupCache.load Loaded from DB -> " + key.toString() + ' ' + lookupCode, Logger.STATEMENT);
          }

          putCode(key, lookupCode);
        }
      }
    }
    catch(SQLException e)
    {
      // Any query or read failure is logged and rethrown as ResponseException carrying the SQL
      // text.
      String errStr = "Failure to executeQuery() or read ResultSet. Query was {" +
                      mLoadSql + "} -> " + e;

      getLogger().write(location, errStr, Logger.ERROR);

      throw new ResponseException(errStr);
    }
    finally
    {
      try
      {
        if(rs != null)
        {
          rs.close();
        }

        if(ps != null)
        {
          ps.close();
          ps = null;
        }
      }
      catch(SQLException e) {}
    }
  }

  private Logger getLogger()
  {
    return mLogger;
  }

  private void setLogger(Logger aLogger)
  {
    mLogger = aLogger;
  }

  /**
   * Inner class holding one lookup type's codes; its type is set only through clear.
   */
  private class TypeList
  {
    Hashtable mResponseLookups;
    String mType;

    TypeList()
    {
      mResponseLookups = new Hashtable();
      mType = null;
    }

    void putCode(ResponseLookupKey aRLKey, String aCode)
    {
      mResponseLookups.put(aRLKey, aCode);
    }

    String getCode(ResponseLookupKey aRLKey)
    {
      return (String) mResponseLookups.get(aRLKey);
    }

    boolean containsKey(ResponseLookupKey aRLKey)
    {
      return mResponseLookups.containsKey(aRLKey);
    }

    void clear(String aType)
    {
      // Setting the type before emptying the map marks the slot as owned by aType from here on.
      mType = aType;
      mResponseLookups.clear();
    }

    String getType()
    {
      return mType;
    }

    public boolean equals(Object aObject)
    {
      if(mType == null)
      {
        return false;
      }

      String type = null;

      // Compares against another TypeList's type or a plain type name; any other object is
      // unequal.
      if(aObject.getClass() == getClass())
      {
        type = ((TypeList) aObject).getType();
      }
      else if(aObject instanceof String)
      {
        type = (String)aObject;
      }
      else
      {
        return false;
      }

      return mType.equals(type);
    }
  }
}
