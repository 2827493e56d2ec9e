package oracle.apps.fnd.framework;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.common.JBOClass;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jdbc.util.RepConversion;

/**
 *** Helper class for common passivation and activation utilities.
 ***
 **/
public class OAPassivationUtils
{
  public static final String RCS_ID =
    "$Header: OAPassivationUtils.java 120.6 2006/05/24 12:31:56 pkguser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  public static final String PASSIVATION_LEVEL_PROFILE = "PASSIVATION_LEVEL";
  public static final String PASSIVATION_LEVEL_PROFILE_NONE = "NONE";
  public static final String PASSIVATION_LEVEL_PROFILE_RSC_THRESHOLD = "RSC_THRESHOLD";
  public static final String PASSIVATION_LEVEL_PROFILE_REQUEST = "REQUEST";

  // These values MUST match the order defined in the loadSystemProperties() method to handle
  // conversion from the String passivation profile level values.
  public static final byte PASSIVATION_LEVEL_NONE = 0;
  public static final byte PASSIVATION_LEVEL_RSC_THRESHOLD = 1;
  public static final byte PASSIVATION_LEVEL_REQUEST = 2;

  public static final byte PASSIVATION_SCOPE_SERVLET_SESSION = 0;
  public static final byte PASSIVATION_SCOPE_ICX_SESSION = 1;

  /**
   *** The name of the system property that controls passivation test mode.  Any value other
   *** than "0" turns on the passivation field checking.
   ***/
  public static final String ENV_PASSIVATION_TEST_MODE = "oa.passivation.testmode";

  // Table and sequence names for storing and managing passivation information in the database.
  static final String DEFAULT_CONTROL_TABLE_NAME = "FND_PCOLL_CONTROL";
  static final String DEFAULT_TXN_TABLE_NAME = "FND_PS_TXN";
  static final String DEFAULT_TXN_SEQ_NAME = "FND_PS_TXN_S";

  // Static state shared by the passivation code.  Changes to these values should only be done
  // within this class.  Several of them are initialized in the loadSystemProperties() method.

  private static transient boolean mSysPropsInitialized = false;

  /**
   * These defaults hold until loadSystemProperties runs.
   */
  private static transient byte mPassivationLevel = PASSIVATION_LEVEL_NONE;
  private static transient String mPassivationTestMode = "0";
  private static transient boolean mPassivationTestModeBool = false;

  private static transient byte mPassivationScope = PASSIVATION_SCOPE_ICX_SESSION;
  private static transient String mPassivationStore = "database";
  private static transient boolean mServerClusteringEnabled = false;

  private static transient Hashtable mDeclaredFieldMap = null;
  private static transient Hashtable mThreadClassAccessMap = null;

  // =============================================================================================
  //                              ==== Config ====
  // =============================================================================================

  public static byte getPassivationLevel()
  {
    return mPassivationLevel;
  }

  public static boolean isPassivationEnabled()
  {
    // This is true for both RSC_THRESHOLD and REQUEST.
    return (mPassivationLevel != PASSIVATION_LEVEL_NONE);
  }

  public static byte getPassivationScope()
  {
    return mPassivationScope;
  }

  public static String getPassivationStore()
  {
    return mPassivationStore;
  }

  public static boolean isServerClusteringEnabled()
  {
    return mServerClusteringEnabled;
  }

  public static boolean isPassivationTestMode()
  {
    return mPassivationTestModeBool;
  }

  public static String getPassivationTestMode()
  {
    return mPassivationTestMode;
  }

  public static boolean systemPropertiesInitialized()
  {
    return mSysPropsInitialized;
  }

  /**
   * loadSystemProperties never sets this flag, so callers set it themselves.
   */
  public static void setSystemPropertiesInitialized(boolean b)
  {
    mSysPropsInitialized = b;
  }

  /**
   *** Initializes the passivation settings from the given system properties.
   **/
  public static void loadSystemProperties(Properties sysProps)
  {
    // With no properties, nothing changes: the level stays as it was and the field maps stay
    // unset.
    if (sysProps == null)
      return;

    // Set up the boolean for checking test mode.

    mPassivationTestMode = (String)sysProps.get(ENV_PASSIVATION_TEST_MODE);
    // Only the exact string "0" turns test mode off. When the property is absent, the mode string
    // is null and test mode is on.
    mPassivationTestModeBool = !"0".equals(mPassivationTestMode);

    // Set the passivation level from the profile value.

    String level = (String)sysProps.get(PASSIVATION_LEVEL_PROFILE);

    // An empty or unrecognised level keeps the current level. Before any load, that level is NONE.
    if (level != null)
    {
      if (level.length() > 0)
      {
        if (level.equals(PASSIVATION_LEVEL_PROFILE_NONE))
          mPassivationLevel = PASSIVATION_LEVEL_NONE;
        else if (level.equals(PASSIVATION_LEVEL_PROFILE_RSC_THRESHOLD))
          mPassivationLevel = PASSIVATION_LEVEL_RSC_THRESHOLD;
        else if (level.equals(PASSIVATION_LEVEL_PROFILE_REQUEST))
          mPassivationLevel = PASSIVATION_LEVEL_REQUEST;
      }
    }

    // Create hashtables for storing class name and field name information in test mode.

    mDeclaredFieldMap = new Hashtable();
    mThreadClassAccessMap = new Hashtable();
  }


  // =============================================================================================
  //                              ==== Application Module State Methods ====
  // =============================================================================================

  /**
   *** Flags the application module's transaction as being in use.
   **/
  public static void setInUse(OAApplicationModule am)
  {
    if (am != null)
    {
      OADBTransaction txn = am.getOADBTransaction();
      // Only an OADBTransactionImpl is marked. For other transaction types this does nothing, and
      // applicationModuleStateExists then returns false.
      if (txn instanceof OADBTransactionImpl)
        txn.putValue("oaAMInUse", "Y");
    }
  }

  /**
   *** Returns true if the application module's transaction has been flagged as in use.
   **/
  public static boolean applicationModuleStateExists(OAApplicationModule am)
  {
    if (am != null)
    {
      OADBTransaction txn = am.getOADBTransaction();
      if (txn instanceof OADBTransactionImpl)
        return "Y".equals(txn.getValue("oaAMInUse"));
    }

    return false;
  }


  // =============================================================================================
  //                         ==== Class and Passivation Utilities ====
  // =============================================================================================

  /**
   *** This method takes a string representation of a BC4J domain object and creates and initializes
   *** the corresponding domain object to return.
   ***
   *** @param dataValue   the string value of the domain object
   *** @param dataValueType the type of domain object to return
   **/

  public static Object convertStringToBC4JDomainObject(String dataValue, String dataValueType)
  {
    // A null value gives null for every type. Other values are trimmed before parsing.
    if (dataValue == null)
      return null;

    Object domainObject = null;

    if (dataValue != null)
      dataValue = dataValue.trim();

    try
    {
      if ("oracle.jbo.domain.Number".equals(dataValueType))
      {
        domainObject = new oracle.jbo.domain.Number(dataValue);
      }
      else if ("oracle.jbo.domain.Date".equals(dataValueType))
      {
        domainObject = new Date(dataValue);
      }
      else if ("oracle.jbo.domain.Raw".equals(dataValueType))
      {
        if(dataValue == null)
        {
          domainObject = new Raw((byte[]) null);
        }
        else
        {
          byte[] ntext  = null;
          try
          {
            ntext = dataValue.getBytes("ASCII");
          }
          catch (UnsupportedEncodingException e)
          {
            throw OAException.wrapperException(e);
          }

          // The string holds the raw bytes as hex nibbles.
          byte[] value = RepConversion.nibbles2bArray(ntext);
          domainObject = new Raw(value);
        }
      }
      else
      {
        // Any other type must be loadable through JBOClass and have a public constructor taking
        // one String. Otherwise getConstructor throws NoSuchMethodException, which the catch below
        // takes.
        Class domainClass;
        domainClass = JBOClass.forName(dataValueType);
        Constructor domainClassConstructor = domainClass.getConstructor(new Class[]{String.class});
        if (domainClassConstructor != null)
          domainObject = domainClassConstructor.newInstance(new Object[] {dataValue});
      }
    }
    catch (Exception exception)
    {
      throw OAException.wrapperException(exception);
    }

    return domainObject;
  }


  /**
   *** This method checks the class and each superclass for any non-transient member variables.
   **/

  public static void checkDeclaredFieldsRecursive(Class currentClass)
  {
    // Outside test mode this is a no-op, so callers may invoke it unconditionally. The walk goes
    // up the whole superclass chain.
    if (!isPassivationTestMode())
      return;

    if (currentClass == null)
      return;

    checkDeclaredFields(currentClass);

    Class superClass = currentClass.getSuperclass();
    if (superClass != null)
      checkDeclaredFieldsRecursive(superClass);
  }


  /**
   *** This method checks a single class for any member variables that are neither transient nor
   *** final.  A hashtable entry listing them is made so that a warning response can be created
   *** when the class is accessed by the current thread.
   **/

  private static void checkDeclaredFields(Class currentClass)
  {
    if (currentClass == null)
      return;

    // If the class is excluded by bypassFieldCheckForClass(), then do nothing.
    String clsName = currentClass.getName();
    if (bypassFieldCheckForClass(clsName))
      return;

    // If the class has already been processed once, register the class name and the result.

    if (mDeclaredFieldMap != null)
    {
      // A class is scanned once. Later visits only record that this thread used it, reusing the
      // stored result.
      if (mDeclaredFieldMap.get(clsName) != null)
      {
        registerCurrentThreadClassAccess(clsName);
        return;
      }
    }

    // Create the list of invalid fields.

    Field field;
    Field[] fields;
    String fieldName;
    String invalidFields = "";

    // getDeclaredFields includes static fields, so a static field that is neither final nor
    // transient is reported too.
    if ((fields = currentClass.getDeclaredFields()) != null)
    {
      for (int i=0; i < fields.length; i++)
      {
        field = fields[i];

        // Skip fields that are of type Class.
        Class cls = field.getType();
        if (cls != null)
        {
          if ("java.lang.Class".equals(cls.getName()))
            continue;
        }

        // Skip fields that match the naming pattern of VO, VL and AM member variables.

        fieldName = field.getName();
        if (bypassFieldCheckForField(clsName, fieldName))
          continue;

        int modifier = field.getModifiers();
        if (!Modifier.isTransient(modifier) && !Modifier.isFinal(modifier))
        {
          // For example, class p.X with fields a and b gives "<li>Class Name: p.X<br>Member
          // Variable Names: a, b".
          if (invalidFields.length() == 0)
            invalidFields = "<li>Class Name: " + clsName + "<br>Member Variable Names: " + fieldName;
          else
            invalidFields += ", " + fieldName;
        }
      }
    }

    // Set the hashtable with the class name and invalid field list (as the class name itself may
    // not have an invalid field list, just the superclass).
    mDeclaredFieldMap.put(clsName, invalidFields);

    registerCurrentThreadClassAccess(clsName);
  }


  /**
   *** This method returns TRUE for classes that should be excluded in the declared field check.
   **/

  private static boolean bypassFieldCheckForClass(String clsName)
  {
    // "oracle.jbo" is a substring match anywhere in the name, not only a package prefix.
    if (clsName.equals("java.lang.Object") ||
        (clsName.indexOf("oracle.jbo") >= 0) ||
        clsName.equals("oracle.apps.fnd.framework.server.OAApplicationModuleImpl") ||
        clsName.equals("oracle.apps.fnd.framework.server.OAViewObjectImpl") ||
        clsName.equals("oracle.apps.fnd.framework.server.OAViewRowImpl") ||
        clsName.equals("oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl") ||
        clsName.equals("oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl"))
      return true;

    return false;
  }


  /**
   *** This method returns TRUE for member variable fields that should be excluded in the declared
   *** field check: VO, VL and AM member variables of application module classes, and the
   *** mDefinitionObject member variable.
   **/

  private static boolean bypassFieldCheckForField(String clsName, String fieldName)
  {
    // Pattern for ViewObject and ViewLink object cache member variables to ignore.
    // Leading with one of the following classes and followed by member naming convention for
    // declaring member variables for Getter calls to get a VO or VL instance.

    if ((clsName.indexOf("AMImpl") >= 0 || clsName.indexOf("ApplicationModule") >= 0 ||
        clsName.indexOf("AppModule") >= 0) &&
        (fieldName.indexOf("VO") >= 0 || fieldName.indexOf("AM") >= 0 ||
        (fieldName.indexOf("VL") >= 0)))
      return true;

    // member variables to ignore...

    if (fieldName.equals("mDefinitionObject"))
      return true;

    return false;
  }


  /**
   *** This method saves the current thread instance with the declared field entry information.
   **/
  private static void registerCurrentThreadClassAccess(String clsName)
  {
    // Get the current thread.
    Thread thread = Thread.currentThread();

    // The value is a per-thread set of class names. Each is stored with "" because Hashtable
    // rejects null values.
    Hashtable clsHash = (Hashtable)mThreadClassAccessMap.get(thread);
    if (clsHash != null)
      clsHash.put(clsName, "");
    else
    {
      clsHash = new Hashtable();
      clsHash.put(clsName, "");
      mThreadClassAccessMap.put(thread, clsHash);
    }
  }


  /**
   *** This method checks the classes accessed by the current thread for incorrectly declared
   *** fields.  It returns null if no fields have been incorrectly declared, or a pre-formatted
   *** error message to display to the developer.
   **/

  public static String getPassivationFieldErrors()
  {
    if (!isPassivationTestMode())
      return null;

    // Get the hastable with class entries for this thread (removing the entry from
    // the hashtable for this object after we retrieve it).

    Thread thread = Thread.currentThread();
    Hashtable clsHash = null;

    if (mThreadClassAccessMap != null)
      clsHash = (Hashtable)mThreadClassAccessMap.remove(thread);

    if (clsHash == null || clsHash.size() == 0)
      return null;

    Enumeration keys;
    String clsName;
    String errString = null;
    String fieldErrors = null;

    // Loop thru and get all class names and member variable names.
    for (keys = clsHash.keys(); keys.hasMoreElements(); )
    {
      clsName = (String)keys.nextElement();
      fieldErrors = null;

      if (mDeclaredFieldMap != null)
        fieldErrors = (String)mDeclaredFieldMap.get(clsName);

      if (fieldErrors != null)
      {
        // Classes stored with an empty list passed the check and add nothing to the message.
        if (fieldErrors.length() > 0)
        {
          if (errString == null)
          {
            errString = "<html>The OA passivation framework coding standard has been violated.  " +
                        "The following member variables must be declared transient (for variables " +
                        "used for caching) or final (for constants):<ul>";
          }

          errString += fieldErrors;
        }
      }
    }

    if (errString != null)
      errString += "</ul></html>";

    // We put a cap on the hash table size to prevent it from causing a memory leak.  Clear it out
    // once we hit our limit.

    if (mDeclaredFieldMap.size() >= 200)
      mDeclaredFieldMap.clear();

    return errString;
  }

  /**
   *** This method removes the current thread's class field verification entry.
   **/
  public static void removeCurrentThreadClassAccessEntry()
  {
    // This discards the thread's entries without building a message.
    if (mThreadClassAccessMap != null)
      mThreadClassAccessMap.remove(Thread.currentThread());

    // We put a cap on the hash table size to prevent it from causing a memory leak.  Clear it out
    // once we hit our limit.

    if (mDeclaredFieldMap != null && mDeclaredFieldMap.size() >= 200)
      mDeclaredFieldMap.clear();
  }


}
