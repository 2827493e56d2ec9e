package oracle.apps.fnd.flexj;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;

class Utilities
{
  public final static String RCS_ID =
    "$Header: Utilities.java 120.2.12020000.2 2015/03/02 11:34:35 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private final static String CACHE_APP_SHORT_NAME="FND";
  private static final String CACHE_COMPONENT_KEY="FLEXFIELD_METADATA_CACHE";

  // Block for initializing caching
  static
   {
       // Registers the flexfield metadata cache the first time this class is loaded, unless that
       // app and key pair is already registered.
       if (!CacheAdmin.isComponentRegistered(CACHE_APP_SHORT_NAME, CACHE_COMPONENT_KEY))
       {
          /* A cache component with the given key has not been defined yet.
             Therefore, we have to define the cache component with
             an appropriate bean definition. */
          // For the cache to work, we need to define a loader for the cache
          FlexfieldCacheLoader loader = new FlexfieldCacheLoader();
          // Define the cache component
          CacheComponent cacheComponent = new CacheComponent();
          // Set the app short name
          cacheComponent.setAppName(CACHE_APP_SHORT_NAME);
          // Set the cache component key
          cacheComponent.setComponentKey(CACHE_COMPONENT_KEY);
          /* Set partition objects to null since we do not want to partition
             the cache based on any runtime context like user ID, application
             responsibility ID, etc. */
          cacheComponent.setPartitionObjects(null);
          // Add the loader to the cache component definition.
          cacheComponent.setLoader(loader);
          // Get the cache component policy for future use
          CacheComponentPolicy cacheComponentPolicy = cacheComponent.getCacheComponentPolicy();

          /* Set various cache policies required for this cache
           */
          // Enable the cache
          cacheComponentPolicy.setEnabled(true);
          // No distributed cache support
          cacheComponentPolicy.setDistributed(false);
          // Define cached objects to have 0 life time
          cacheComponentPolicy.setTimeToLive(0);
          // Entries are loaded on first lookup only.
          cacheComponentPolicy.setPreLoadEnabled(false);
          /****************************************************************
           * To allow caching of null values ie - cache miss.
           ****************************************************************/
          cacheComponentPolicy.setAllowNull(true);
          // A failure here escapes the static initializer, so loading Utilities fails and later
          // uses of the class fail as well.
          try
          {
              // Register the component with an in-memory only cache
              CacheAdmin.registerComponentCacheNoDBSave(CACHE_COMPONENT_KEY,
                    CACHE_APP_SHORT_NAME, cacheComponent);
          }
          catch (FrameworkException fe)
          {
             throw new RuntimeException (fe.getWholeStack()); // Non-logged error
          }
       }
       // Nothing to do when the cache component is already defined
    }


  /**
   * Only static helpers; no instances.
   */
  private Utilities()
  {
  }

  static void closePreparedStatement(PreparedStatement stmt)
  {
    if (stmt != null)
    {
      // A null statement is ignored and close errors are swallowed.
      try
      {
        stmt.close();
      }
      catch (SQLException ignore)
      {
      }
    }
  }

  /**
   * Only null is replaced: nvl(null, "x") gives "x", while nvl("", "x") gives "".
   */
  static String nvl(String str, String nvalue)
  {
    String s = null; 

    if (str == null)
    { 
      s = nvalue; 
    } 
    else
    { 
      s = str; 
    }

    return s;
  }

  /**
    * This method converts a java.util.Date object to a java.sql.Date
    * object.
    */
  static java.sql.Date toSQLDate(java.util.Date date)
  {
    if (date == null)
    {
      return null;
    } 
    else
    {
      return new java.sql.Date(date.getTime());
    }
  }

  static java.util.Date removeTimeComponent(java.util.Date date)
  {
    // Uses the default time zone and locale, so midnight is local midnight. The argument itself is
    // not changed.
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);

    return cal.getTime();
  }

  static String replaceString(String original, String target, String replacement)
  {
    return replaceString(original, target, replacement, true);
  }

  static String replaceString(String original, String target, String replacement, boolean matchCase)
  {
    int found = 0;
    String str = original;

    while (true)
    {
      if (matchCase)
        found = str.indexOf(target, found);
      else
        found = str.toUpperCase().indexOf(target.toUpperCase(), found);

      if (found == -1)
      {
        break;
      }
      else
      {
        str = str.substring(0, found) + replacement + str.substring(found + target.length());
        // Searching resumes after the inserted text, so a replacement containing the target is not
        // replaced again. Example with matchCase false: "aXbx", target "x", replacement "yy" gives
        // "ayybyy".
        found = found + replacement.length();
      }
    }

    return str;
  }

   /**
    * May return null, since the cache component allows null values.
    */
   static Object getCachedValue(Object key, AppsContext aContext)
          throws DefinitionNotFoundException, DefinitionException
   {
     Object retObj = null;
     /* Create an instance of appsCacheContext to look up
     *  the key in the cache through the CacheManager
     */
     AppsCacheContext appsCacheContext = new AppsCacheContext(aContext);
     try
     {
       // Get the value from the cache
       // Using CacheManager here, always loads on miss.
       retObj =  CacheManager.get(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME,
            key, appsCacheContext);
     }
     catch (FrameworkException failed)
     {
       // A failing loader may leave a DefinitionException in the cache context under
       // "DEFINITION_EXCEPTION", and that one is rethrown. A fresh context is built per call, so
       // only this lookup's exception is seen.
       DefinitionException defException = (DefinitionException)
            appsCacheContext.getCacheLoaderContext("DEFINITION_EXCEPTION");
       // Create a FLEX-USER DEFINED ERROR if the definitionException is not already created
       if (defException == null)
       {
            Message msg = new Message("FND", "FLEX-USER DEFINED ERROR");
            msg.setToken("MSG", failed.getMessage(), false);
            defException = new DefinitionException(msg);
       }
       // Finally throw the corresponding definitionException object
       throw defException;
     }
     return retObj;
  }
}
