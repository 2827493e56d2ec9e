/*
 * Reaches the JRE's ObjectInputFilter API through reflection, so this code runs whether the filter
 * types live in java.io, in sun.misc or nowhere. A static initializer probes the JRE once per
 * class load and records the support level and package in static fields. Each instance then
 * resolves the filter interface, its Config.createFilter method and the stream's get and set
 * filter methods for that level. Callers first turn a pattern into a filter object with
 * createFilterForString and then pass that object to setFilterForStream. Every operation checks
 * the initialized flag first.
 */
package oracle.apps.fnd.security.io;

import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.apps.fnd.common.VersionInfo;

/**
 * JEPUtils class uses Java reflection API for checking deserialization filter support level, validating pattern and
 * getting/setting filter.
 *
 * Filter support in underlying JRE can be one of the supported levels:
 * NONE Does not support any deserilization filters
 * PUBLIC Has classes and methods declared public
 * HIDDEN Has classes and methods declared on sun.misc package.
 *
 * Depending upon JRE level functionality it invokes appropriate classes and methods.
 *
 * To set and unset deserialization filtering using JEPUtils class, following sequence of calls should be made:
 * JEPUtils jepu = new JEPUtils();                                  // create instance
 * Object objFilter = jepu.createFilterForString(pattern);          // create JRE specific Object Input Filter based on the pattern
 * jepu.setFilterForStream(objectInputStream, objFilter);           // set Object Input Filter on the stream
 * jepu.setFilterForStream(objectInputStream, null);                // clear Object Input Filter on the stream
 */
final class JEPUtils
{
  public static final String RCS_ID = "$Header: JEPUtils.java 120.0.12020000.3 2018/11/28 14:09:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

  private static final String CN_OBJECT_INPUT_FILTER         = "ObjectInputFilter";
  private static final String PUBLIC_OIS_GET_FILTER_METHOD   = "getObjectInputFilter";
  private static final String HIDDEN_OIS_GET_FILTER_METHOD   = "getInternalObjectInputFilter";
  private static final String PUBLIC_OIS_SET_FILTER_METHOD   = "setObjectInputFilter";
  private static final String HIDDEN_OIS_SET_FILTER_METHOD   = "setInternalObjectInputFilter";

  private static final String CLASS_NAME = JEPUtils.class.getName();

  /**
   * Shared by all instances and written only by determineJreFilterSupportLevel. It stays NONE when
   * neither filter class loads, and the constructor then returns early.
   */
  private static String filterSupportLevel = "NONE";
  /**
   * Package prefix for the reflective class names. It stays null at level NONE, which is why the
   * constructor must return before building names from it.
   */
  private static String filterPackage = null;

  /**
   * Stays false until every reflective lookup succeeds. While it is false, checkInitialized
   * rejects every operation, including on instances created at level NONE.
   */
  private boolean     initialized   = false;
  private Class<?>    classFilter   = null;
  private Class<?>    classFilterConfig  = null;
  private Method      methodConfigCreateFilter  = null;

  private Class<?>    classObjectInputStream = null;
  private Method      methodInputStreamGetFilter = null;
  private Method      methodInputStreamSetFilter = null;

  /**
   * Runs before any constructor, so filterSupportLevel is already settled when instances read it.
   */
  static 
  {
    determineJreFilterSupportLevel();
  }

  /**
   * Constructor
   * @throws java.lang.Exception
   */
  JEPUtils() throws Exception
  {
    // With no filter API, initialized stays false and the Method fields stay null, so later calls
    // fail in checkInitialized instead of on a null Method.
    if (filterSupportLevel.equals("NONE"))
      return;
    try
    {
      classFilter = Class.forName(filterPackage + "." + CN_OBJECT_INPUT_FILTER);
      // Config is a nested type, so its binary name uses '$'; at level PUBLIC this resolves
      // java.io.ObjectInputFilter$Config.
      classFilterConfig = Class.forName(filterPackage + "." + CN_OBJECT_INPUT_FILTER + "$Config");
      // createFilter is static and takes a single String, which matches the invoke(null, pattern)
      // call in createFilterForString.
      methodConfigCreateFilter =  classFilterConfig.getMethod("createFilter", String.class);

      classObjectInputStream = Class.forName("java.io.ObjectInputStream");
      if (filterSupportLevel.equals("PUBLIC"))
      {
        methodInputStreamGetFilter = classObjectInputStream.getMethod(PUBLIC_OIS_GET_FILTER_METHOD);
        // The setter's parameter type is the filter interface resolved above, so the lookup has to
        // pass classFilter rather than Object.
        methodInputStreamSetFilter = classObjectInputStream.getMethod(PUBLIC_OIS_SET_FILTER_METHOD, classFilter);
      }
      else
      {
        // At level HIDDEN these stream methods are not public, so they are found with
        // getDeclaredMethod and made accessible. A SecurityException thrown by setAccessible lands
        // in the catch below.
        methodInputStreamGetFilter = classObjectInputStream.getDeclaredMethod(HIDDEN_OIS_GET_FILTER_METHOD);
        methodInputStreamGetFilter.setAccessible(true);
        methodInputStreamSetFilter = classObjectInputStream.getDeclaredMethod(HIDDEN_OIS_SET_FILTER_METHOD, classFilter);
        methodInputStreamSetFilter.setAccessible(true);
      }
      // This flag is set only after every lookup succeeds, so a half-finished lookup never leaves
      // a usable instance.
      initialized = true;
    }
    catch (ClassNotFoundException cnfe)
    {
      initialized = false;
      // Each lookup failure is wrapped in a checked Exception that keeps the original cause.
      throw new Exception("Unable to initialize API proxy: ClassNotFoundException", cnfe);
    }
    catch (NoSuchMethodException nsme)
    {
      initialized = false;
      throw new Exception("Unable to initialize API proxy: NoSuchMethodException", nsme);
    }
    catch (SecurityException se)
    {
      initialized = false;
      throw new Exception("Unable to initialize API proxy" + se.getMessage(), se);
    }
  }

  /**
   * Detect JDK level dynamically based on the presence of ObjectInputFilter class.
   */
  private static void determineJreFilterSupportLevel()
  {
    // The java.io type is tested first, so a JRE that has both classes is treated as PUBLIC.
    if (isClassExists("java.io.ObjectInputFilter"))
    {
      filterSupportLevel = "PUBLIC";
      filterPackage = "java.io";
    }
    else if (isClassExists("sun.misc.ObjectInputFilter"))
    {
      filterSupportLevel = "HIDDEN";
      filterPackage = "sun.misc";
    }
  }

  /**
   * Checks whether the named class can be loaded.
   * @param fullClassName
   * @return true if the class exists
   */
  private static boolean isClassExists(String fullClassName)
  {
    Class clObjectInputStream = null;
    try
    {
      // Class.forName also initializes the class. Only ClassNotFoundException is turned into
      // false; any other error escapes into the static initializer.
      clObjectInputStream = Class.forName(fullClassName);
    }
    catch (ClassNotFoundException cnfe)
    {
      clObjectInputStream = null;
    }
    return clObjectInputStream != null;
  }

  /**
   * Throws an exception if initialized variable is false;
   * @throws java.lang.Exception
   */
  private void checkInitialized() throws Exception
  {
    // The message separates a JRE without filter support from an instance whose lookups failed.
    if (!initialized)
      throw new Exception(filterSupportLevel == "NONE" ? "JEP API not available!" : "JEP API not initialized!");
  }

  /**
   * Invokes Config.createFilter method through Java reflection API
   * @param pattern
   * @return
   * @throws java.lang.Exception
   */
  Object createFilterForString(String pattern) throws Exception
  {
    checkInitialized();
    Object objOrig = null;
    try
    {
      // The receiver is null because createFilter is static. The result is the JRE's own filter
      // object, held as Object so that no filter type is needed at compile time.
      objOrig = methodConfigCreateFilter.invoke(null, pattern);
    }
    catch (IllegalAccessException iae) 
    {
      throw new Exception("Unexpected exception", iae);
    } 
    catch (InvocationTargetException ite)
    {
      Throwable cause = ite.getCause();
      // An IllegalArgumentException from the JRE, which it raises for a malformed pattern, is
      // rethrown unwrapped so callers see its own message. Every other cause is wrapped.
      if (cause instanceof IllegalArgumentException)
      {
        throw (RuntimeException) cause;
      }
      else
      {
        throw new Exception("Unexpected exception", ite);
      }
    }
    return objOrig;
  }
  
  /**
   * Invokes ObjectStream*.getObjectInputFilter
   * @param objectInputStream
   * @return
   * @throws java.lang.Exception
   */
  Object getFilterForStream(ObjectInputStream objectInputStream) throws Exception 
  {
    checkInitialized();
    Object objOrig = null;
    try
    {
      // Returns whatever filter the stream currently holds.
      objOrig = methodInputStreamGetFilter.invoke(objectInputStream);
    } 
    catch (IllegalAccessException iae)
    {
      throw new Exception("Unexpected exception", iae);
    }
    catch (InvocationTargetException ite)
    {
      throw new Exception("Unexpected exception", ite);
    }
    return objOrig;
  }

  /**
   * Invokes ObjectStream*.setObjectInputFilter
   * @param objectInputStream
   * @param oif
   * @throws java.lang.Exception
   */
  void setFilterForStream(ObjectInputStream objectInputStream, Object oif) throws Exception 
  {
    checkInitialized();
    try
    {
      // oif must be null or an instance of the class held in classFilter. An argument of another
      // type makes invoke throw IllegalArgumentException, which this method does not catch.
      methodInputStreamSetFilter.invoke(objectInputStream, oif);
    }
    catch (IllegalAccessException iae)
    {
      throw new Exception("Unexpected exception", iae);
    }
    catch (InvocationTargetException ite)
    {
      Throwable cause = ite.getCause();
      // IllegalStateException and SecurityException raised by the JRE setter pass through
      // unwrapped as runtime exceptions. Any other cause is wrapped in a checked Exception.
      if (cause instanceof IllegalStateException ||
          cause instanceof SecurityException)
        throw (RuntimeException) cause;
      else
        throw new Exception("Unexpected exception", ite);
    }
  }

}
