package oracle.apps.fnd.txk.util;

/**
 * This is the basic TXKPlatform class for retrieving information about what
 * platform this is running on-
 **/

/*----------------------------------------------------------------------------------------
||   START -- PUBLIC INTERFACE DESCRIPTIONS                                               ||
//----------------------------------------------------------------------------------------//
 +Constants

   OS_LINUX (int) = 0
   OS_SOLARIS (int) = 1
   OS_WINNT (int) = 2
   OS_HPUX (int) = 3
   OS_TRU64 (int) = 4
   OS_AIX (int) = 5
   OS_UNIX (int) = 6
   OS_INTEL_SOLARIS (int) = 7
   OS_HP_ITANIUM (int) = 8
   OS_LINUX_X86_64 (int) = 9

 +Public Methods

   Platform Management

   getOSId (Common)
   getShortform (Common)
   getShortformName (Common)
   isShortformPlatform (Common)
   isWindows (Common)
   isUNIX (Common)
   getExecutableExt (Common)
   getExecutableExtWithSeparator (Common)
   isCurrent (Common)
   isCurrentShortform (Common)

   Debugging Interface

   toString (Java)
   * Implemented as getPlatformInfo (OSIdx)
   listPlatformTable (String)

 +Fields on Object level

   RCS_ID (String)

   Dev Notes:
   1) Fields with (Common) are methods that are
      always Implementation independent
   2) When a section is tagged Implementation, it is
      indicating that more than one method is used to
      provide the functionality outlined

||----------------------------------------------------------------------------------------
||   END -- PUBLIC INTERFACE DESCRIPTIONS                                                 ||
//--------------------------------------------------------------------------------------*/



public class TXKPlatform
{
  public static final String RCS_ID =
     "$Header: TXKPlatform.java 120.6 2011/03/15 12:21:57 msmith noship $";

  /* INDEX CONSTANTS */

  /**
   * Linux OS constant
   */

  public static final int OS_LINUX = 0;

  /**
   * Solaris OS constant
   */

  public static final int OS_SOLARIS = 1;

  /**
   * Microsoft Windows OS constant
   */

  public static final int OS_WINNT = 2;

  /**
   * HP/UX OS constant
   */

  public static final int OS_HPUX = 3;

  /**
   * Tru64 (Compaq) OS constant
   */

  public static final int OS_TRU64 = 4;

  /**
   * IBM AIX OS constant
   */

  public static final int OS_AIX = 5;

  /**
   * Generic UNIX OS constant
   */

  public static final int OS_UNIX = 6;

  /**
   * X86 Solaris Constant
   */

  public static final int OS_INTEL_SOLARIS = 7;

  /**
   * HP Itanium Constant
   */

  public static final int OS_HP_ITANIUM = 8;

  /**
   * Linux X86_64 Constant
   */

  public static final int OS_LINUX_X86_64 = 9;

  /* REFERENCE VARIABLES */

  private int os_id = OS_LINUX;

  /**
   * Flag to indicate if this platform was set via an existing short form
   * platform.  Used for comparing vs. other short forms.
   */

  private boolean shortformPlatform = false;

  /*
   * Private devices for processing the platform list below.  Not used
   * outside.
   */

  private static final int SHORTFORM_IDX  = 0;
  private static final int SHORTFORM_NAME_IDX  = 1;
  private static final int UNIX_GROUP_IDX = 2;
  private static final int WIN_GROUP_IDX  = 3;
  private static final int OS_NAME_IDX    = 4;
  private static final int OS_ARCH_IDX    = 5;
  /**
   * These are column positions within each platformList row, not OS constants.
   */
  private static final int OS_VERSION_ID  = 6;

  /* Platform Definition Table */
  /* 0:  Shortform constant
     1:  ShortForm Name
     2:  Is UNIX
     3:  Is MS Windows based
     4:  java.lang.System OS Name (property os.name)
     5:  java.lang.System OS Architecture (property os.arch)
     6:  java.lang.System OS Version ID (property os.version) */

  private static Object[][]platformList =
  {
    {new Integer(OS_LINUX),        new String("linux"),
      new Boolean(true),           new Boolean(false),
      new String("Linux"),         null,         null},
    {new Integer(OS_LINUX_X86_64), new String("linux_x86-64"),
      new Boolean(true),           new Boolean(false),
      new String("Linux"),         new String("x86_64"),  null},
    {new Integer(OS_SOLARIS),      new String("solaris"),
      new Boolean(true),           new Boolean(false),
      new String("Solaris"),       null,         null},
    {new Integer(OS_SOLARIS),      new String("solaris"),
      new Boolean(true),           new Boolean(false),
      new String("SunOS"),         null,         null},
    {new Integer(OS_INTEL_SOLARIS),new String("intel_solaris"),
      new Boolean(true),           new Boolean(false),
      new String("Solaris"),       new String("x86"),     null},
    {new Integer(OS_INTEL_SOLARIS),new String("intel_solaris"),
      new Boolean(true),           new Boolean(false),
      new String("SunOS"),       new String("x86"),     null},
    {new Integer(OS_HPUX),         new String("hpux"),
      new Boolean(true),           new Boolean(false),
      new String("HP-UX"),         null,         null},
    {new Integer(OS_HP_ITANIUM),   new String("hp_itanium"),
      new Boolean(true),           new Boolean(false),
      new String("HP-UX"),         new String("IA64N"), null},
    {new Integer(OS_TRU64),        new String("tru64"),
      new Boolean(true),           new Boolean(false),
      new String("Digital UNIX"),       null,         null},
    {new Integer(OS_TRU64),        new String("tru64"),
      new Boolean(true),           new Boolean(false),
      new String("Compaq's Digital UNIX"),       null,         null},
    {new Integer(OS_TRU64),        new String("tru64"),
      new Boolean(true),           new Boolean(false),
      new String("OSF1"),       null,         null},
    {new Integer(OS_AIX),          new String("aix"),
      new Boolean(true),           new Boolean(false),
      new String("AIX"),           null,         null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows 2003"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows 2000"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows NT"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows XP"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows Vista"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows Server 2008 R2"),     null,      null},
    {new Integer(OS_WINNT),        new String("winnt"),
      new Boolean(false),          new Boolean(true),
      new String("Windows Server 2008"),     null,      null},
    {new Integer(OS_UNIX),         new String("unix"),
      new Boolean(true),           new Boolean(false),
      null,                  null,         null}
  };

  /**
   * Simple Constructor used to automatically find out what is
   * the current platform the VM is running on.
   */

  public TXKPlatform()

  {
    setOSId();
  }

  /**
   * Constructor with the name short form platform to set us as
   */

  public TXKPlatform(int shortform)

  {
    setOSId(shortform);
  }

  public TXKPlatform(String shortformName)

  {
    // Name lookup ignores case. An unknown or null name resolves to OS_LINUX.
    int shortform = getShortformByName(shortformName);
    setOSId(shortform);
  }

  /**
   * Constructor with specific identifiers to set us as
   */

  public TXKPlatform(String osName, String osArch, String osVersion)

  {
    setOSId(osName, osArch, osVersion);
  }

/*
 * Private set commands below
 */

   /**
    * Set the OS Identifier of the current platform,  this is implemented
    * using the first entry of the platform list matching the shortform.
    * If no match can be found the OS Identifier is left unchanged.
    */

  private void setOSId(int shortform)

  {
    for (int i=0; i<platformList.length; i++)
    {
      if (((Integer)platformList[i][SHORTFORM_IDX]).intValue() == shortform)
      {
        // os_id holds the row index in platformList, not the shortform constant. Rows are searched
        // in order, so OS_SOLARIS (1) picks row 2 and OS_UNIX picks the last row. An unknown
        // constant leaves os_id unchanged (row 0, Linux, for a new object) but still marks the
        // platform as shortform.
        os_id = i;
        break;
      }
    }
    setShortformPlatform(true);
  }

  /**
   * Based on the information system information, attempt to get the OS
   * Id out of known information.
   */

  private void setOSId()

  {
    setOSId(System.getProperty("os.name"),System.getProperty("os.arch"),
            System.getProperty("os.version"));
  }

  /**
   * Given the input pieces of information set the OS Id in the platform list
   * or defer to Linux on not finding any matching platform.
   */
  private void setOSId(String name, String arch, String version)
  {
    /* Reset Found Index */

    int foundIndex = 0;
    // Scoring: 1 for an os.name match, 2 if os.arch also matches, 3 if os.version matches too;
    // arch or version without a name match scores 0. Strict > keeps the earliest row on ties. For
    // example, "Linux"/"x86_64" scores 1 on row 0 and 2 on row 1, so linux_x86-64 wins, and
    // "SunOS"/"x86" picks the intel_solaris SunOS row.
    int match = 0;

    /* Run through all the combinations of arguments */

    for (int i=0; i<platformList.length; i++)
    {
      // Names are compared with equals, exactly and case-sensitively. The version column is null
      // in every row, so 2 is the highest score reached. The generic unix row has no name and can
      // never be chosen here.
      String osName = (String)(platformList[i][OS_NAME_IDX]);
      String osArch = (String)(platformList[i][OS_ARCH_IDX]);
      String osVersion = (String)(platformList[i][OS_VERSION_ID]);

      /* Initialise Query */

      int queryMatch = 0;

      /* Match OS Name first, then architecture, then version */

      if ((osName != null) && (osName.equals(name)))
      {
        queryMatch=1;
        if ((osArch != null) && (osArch.equals(arch)))
        {
          queryMatch=2;

          /* Match exact OS version */

          if ((osVersion != null) && (osVersion.equals(version)))
            queryMatch=3;
        }
      }

      /*
       * If find a better match based on critereas overwrite the
       * previous foundIndex with the new one
       */

      if (queryMatch > match)
      {
        foundIndex=i;
        match=queryMatch;
      }
    }

    // The fallback setOSId(OS_LINUX) below sets this flag back to true, so an unrecognised system
    // ends up as a shortform Linux platform and isCurrent compares it by shortform.
    setShortformPlatform(false);

    /*
     * If find something worthy to set, update OS Id for the platform
     */

    if (match > 0)
      os_id = foundIndex;
    else
      setOSId(OS_LINUX);
  }

  /*
   * Public Get Commands below
   */

  /**
   * Return the OS Id that has been discovered for the platform
   */

  public int getOSId()

  {
    // A row index into platformList, not one of the OS_ constants; getShortform maps it back to
    // those.
    return os_id;
  }

  /**
   * Based on whether set using the short form constructor or not
   */

  private void setShortformPlatform(boolean shortformPlatform)

  {
    this.shortformPlatform = shortformPlatform;
  }

  /**
   * Based on whether set using the short form constructor or not
   */

  public boolean isShortformPlatform()

  {
    return shortformPlatform;
  }

  /**
   * Return the short form constant of the platform we are running on
   */

  public int getShortform()

  {
    return ((Integer)(platformList[getOSId()][SHORTFORM_IDX])).intValue();
  }

  /**
   * Return the short form name of the platform we are running on
   */

  public String getShortformName()

  {
    return (String)(platformList[getOSId()][SHORTFORM_NAME_IDX]);
  }

  /**
   * Return the shortFormIndex for a shortForm Name
   */

  private static int getShortformByName(String shortformName)

  {
    /*
     * Loop through the shortForm list in the table
     * below until finding a platform matching the name
     */

   for (int i=0; i<platformList.length; i++)
   {
    if (((String)(platformList[i][SHORTFORM_NAME_IDX]))
         .equalsIgnoreCase(shortformName))
    {
     return ((Integer)(platformList[i][SHORTFORM_IDX])).intValue();
    }
   }

   /* Not found, so set to Linux */

   return OS_LINUX;
  }

  /**
   * Return a boolean indicating whether this platform object matches
   * the platform of the current environment
   */

  public boolean isCurrent()

  {
    // Needs a thread environment, otherwise this throws NullPointerException. Detected platforms
    // are compared by row, so the "Solaris" and "SunOS" rows differ here even though both are
    // OS_SOLARIS.
    if (isShortformPlatform())
      return isCurrentShortform();
    else
      return (getOSId() == TXKEnv.getThreadEnv().getPlatform().getOSId());
  }


  public boolean isCurrentShortform()

  {
    // OS_UNIX acts as a wildcard matching any current platform whose UNIX column is true, such as
    // aix or hpux. Any other shortform must equal the current one exactly.
    if (getShortform() == OS_UNIX)
      return TXKEnv.getThreadEnv().getPlatform().isUNIX();
    else
      return (getShortform() == TXKEnv.getThreadEnv().getPlatform().getShortform());
  }

  /**
   * Return if this platform is UNIX
   */

  public boolean isUNIX()

  {
    return ((Boolean)(platformList[getOSId()][UNIX_GROUP_IDX])).booleanValue();
  }

  /**
   * Return if this platform is Windows
   */

  public boolean isWindows()

  {
    return ((Boolean)(platformList[getOSId()][WIN_GROUP_IDX])).booleanValue();
  }

  /**
   * Get the executable extension for this platform
   */

  public String getExecutableExt()

  {
    // Extension without the dot: "exe" on Windows rows, "" elsewhere.
    return (isWindows()? "exe":"");
  }

  /**
   * Get the executable extension for this platform with the separator prepended
   */

  public String getExecutableExtWithSeparator()

  {
    // ".exe" on Windows and "" elsewhere, so the result can be appended to a bare name
    // unconditionally.
    return (!getExecutableExt().equals("")? "."+getExecutableExt():getExecutableExt());
  }

  /**
   * Debugging level implementaion of returning the platform object
   * labelled with the OSId
   */

  private static String getPlatformInfo(int i)

  {
    // One table row per line; empty columns print as "null".
    return "OSIdx="+i+" ShortForm="+platformList[i][SHORTFORM_IDX]+
           " [" + platformList[i][SHORTFORM_NAME_IDX] + "]" +
             " UNIXGroup="+platformList[i][UNIX_GROUP_IDX]+
           " WinGroup="+platformList[i][WIN_GROUP_IDX]+" OSNAME="+
           platformList[i][OS_NAME_IDX]+" OSARCH="+
           platformList[i][OS_ARCH_IDX]+" OSVER="+
           platformList[i][OS_VERSION_ID];
  }

  /**
   * Debugging level implementation of returning a list of extended
   * hardware platform infomation for this platform.
   */

  public static String listPlatformTable()

  {
    /* Provide a String of the entire platform list */

    StringBuffer info = new StringBuffer(101);

    /* Loop through and get the information */

    for (int i=0; i<platformList.length; i++)
      info.append(getPlatformInfo(i)+"\n");

    return info.toString();
  }

  /**
   * Implementation needed to return information about the
   * current object that can immediately be used for
   * diagnostic information
   */

  @Override
  public String toString()

  {
    return getPlatformInfo(getOSId())+
           " ShortformPlatform="+isShortformPlatform();
  }
}
