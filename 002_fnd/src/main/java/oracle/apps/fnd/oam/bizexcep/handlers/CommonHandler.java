package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class implements methods called by displayPageHandlers for KBF pages.
 */
public class CommonHandler extends OAMHandler
  implements HConstants, BflowUIConstants
{
  public static final String RCS_ID =
    "$Header: CommonHandler.java 120.1.12020000.4 2019/06/10 20:24:52 devuser1 ship $";
  // Class Name
  public static final String clNm =
    "oracle.apps.fnd.oam.bizexcep.handlers.CommonHandler";
  
  private static boolean DEBUG = true;
  private static final String KEY_LU_LIST = clNm + "KEY_LU_LIST";
  private static final String KEY_LU_TABLE = clNm + "KEY_LU_TABLE";
  private static final String KEY_CODE = "code";
  private static final String KEY_MEANING = "meaning";
  // ***********************************************************************
  // * COMPONENT TYPE METHODS ********************************************
  // ***********************************************************************
  
  /***
   * This method will return a string array containing component types which 
   * can be triggers of business flows. This needs to be maintained with
   * in sync with getComponentTypesForDisplay.
   * @return Component Types String Array
   */
  public static String[] getComponentTypes()
  {
    // Positions must match getComponentTypesForDisplay one to one. Index 0 is the literal string
    // "null", not a null reference, and pairs with the ALL label.
    String[] types = new String[]{
        "null",
        "CONCURRENT_PROGRAM",
        "FORM",
        "FUNCTION",
        "SERVICE_INSTANCE"
    };
    return types;
  }  

  public static String[] getComponentTypesForDisplay(BajaContext bc)
  {
    // Entry i labels entry i of getComponentTypes, so both arrays must be reordered together.
    // FUNCTION is shown with the BF_CT_ICX_APP_MOD key, as in getComponentTypeForDisplay.
    String[] typesForDisplay = new String[]{
            BajaUtil.getResourceBundleString("ALL",
                "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc),
            BajaUtil.getResourceBundleString("BF_CT_CONC_PROG",
                "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc),
            BajaUtil.getResourceBundleString("BF_CT_FORM",
                "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc),
            BajaUtil.getResourceBundleString("BF_CT_ICX_APP_MOD",
                "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc),
            BajaUtil.getResourceBundleString("BF_CT_SERVICE",
                "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc)
    };
    return typesForDisplay;
  }
  
  /**
   * This returns the comp Type Code for display
   * @param bc Baja Context -  to get the RB String
   * @param compType Component Type -  the string code defined in Lookup Table
   * FND_KBF_COMPONENT_TYPE
   * @return Component Type Display string
   */
  public static String getComponentTypeForDisplay(BajaContext bc, String compType)
  {
    String rbKey = null;
    // A null or unrecognised code leaves rbKey null and falls through to the ALL label from the
    // OAM bundle.
    if (JavaUtil.areEqual(compType, "CONCURRENT_PROGRAM")) { rbKey = "BF_CT_CONC_PROG"; }
    else if (JavaUtil.areEqual(compType, "FORM")) { rbKey = "BF_CT_FORM"; }
    else if (JavaUtil.areEqual(compType, "FUNCTION")) { rbKey = "BF_CT_ICX_APP_MOD"; }
    else if (JavaUtil.areEqual(compType, "SERVICE_INSTANCE")) { rbKey = "BF_CT_SERVICE"; }
    // else ALL or unsupported component types
    
    String retVal = null;
    if (!JavaUtil.isNullOrEmpty(rbKey))
    {
      retVal = (BajaUtil.getResourceBundleString(rbKey,
          "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc));
    }
    else
    {
      retVal =  (BajaUtil.getResourceBundleString("ALL",
          "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc));
    }
    return retVal;
  }
  
  /***
   * This method returns the system/product translated string
   * @param bc baja Context
   * @param category PRODUCT or SYSTEM category
   * @return category for display translated string
   */
  public static String getCategoryForDisplay(BajaContext bc, String category)
  {
    String rbKey = null;
    // Anything but SYSTEM or PRODUCT, null included, shows ALL from the OAM bundle.
    if      (JavaUtil.areEqual(category, "SYSTEM"))  { rbKey = "BF_SYSTEM";  }
    else if (JavaUtil.areEqual(category, "PRODUCT")) { rbKey = "BF_PRODUCT"; }
    // else "ALL"
    
    if (rbKey == null) 
    { 
      return (BajaUtil.getResourceBundleString("ALL",
          "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc)); 
    }
    else 
    { 
      return (BajaUtil.getResourceBundleString(rbKey,
          "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc)); 
    }
  }
  
  /***
   * This method returns the warning/error/critical translated string
   * @param bc baja Context
   * @param severity Error severity string code
   * @return Severity for display translated string
   */
  public static String getSeverityForDisplay(BajaContext bc, String severity)
  { return (getSevrityForDisplay(bc, severity)); }
  
  /**
   * Unlike getCategoryForDisplay, the default key "ALL" is looked up in the Bflow bundle, not the
   * OAM bundle. That bundle must therefore define ALL for null or unknown severities.
   */
  public static String getSevrityForDisplay(BajaContext bc, String severity)
  {
    String rbKey = "ALL";
    if      (JavaUtil.areEqual(severity, "CRITICAL")) { rbKey = "BF_CRITICAL"; }
    else if (JavaUtil.areEqual(severity, "ERROR"))  { rbKey = "BF_ERROR"; }
    else if (JavaUtil.areEqual(severity, "WARNING")){ rbKey = "BF_WARNING"; }
    
    return (BajaUtil.getResourceBundleString(rbKey,
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc));
  }  
  
  /**
   * This method runs in the context of a display page handler for kbf pages.
   * A DataObject representing a dictionary of DataObjectList values is
   * populated.
   * @param rc RenderingContext
   * @param fragment String containing the associated fragment id
   * @param value String containing the bound value
   * @return DataObject Dictionary of a DataObjectList values
   */
  public static DataObject getDropDownData(
      RenderingContext rc,
      String fragment,
      String value)
  {
    String cx = oamLogCntx(clNm, "getDropDownData", rc);
    Logger.println(cx, "In", 1);

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    Page page = BajaRenderingContext.getPage(rc);
    // The decoded page is the one the lookups read their target property from, so decoding must
    // happen before the lists are built.
    page = PageUtil.getDecodedPage(bc,page);

    ArrayMap h = new ArrayMap();
    try
    {
      getContainer(bc);
      // Lists are added one at a time. If a later lookup throws, keys for the lists not yet built
      // are absent from the dictionary rather than empty.
      h.put("lu_severity", prepareLookupTypeList(bc, page, "FND_KBF_SEVERITY"));
      h.put("lu_category", prepareLookupTypeList(bc, page, "FND_KBF_CATEGORY"));
      h.put(
          "lu_alert_state",
          prepareLookupTypeList(bc, page, "FND_KBF_ALERT_STATE"));
    } catch (Exception e)
    {
      // Log and return whatever lists were built so far.
      Logger.println(e, 3);
    }
    DictionaryData dict = new DictionaryData(h);
    Logger.println(cx, "Out", 1);
    // The dictionary is saved even when building failed, so a partial result is stored as well.
    OAMSupportUtil.savePage(
        rc,
        "oracle.apps.fnd.oam.bizexcep.handlers.CommonHandler.getDropDownData",
        dict);
    return dict;
  }

  /***
   * For now the FND lookup code matches the code 
   * @param bc
   * @param ivPage
   * @param lookupType
   * @return
   */
  protected static DataObjectList prepareLookupTypeList(
      BajaContext bc,
      Page ivPage,
      String lookupType) throws Exception
  {
    String[][] retVal = getLookupList(bc, ivPage, lookupType);
    int size = 0;

    // Size is one more than the lookup rows, leaving room for the trailing ANY entry. For example,
    // 3 rows give 4 entries with ANY at index 3. A null list gives size 0 and an empty result with
    // no ANY entry. An empty array still yields the single ANY entry.
    if (retVal != null) { size = retVal.length + 1; }

    DataObject[] dicts = new DataObject[size];
    for (int i = 0; i < dicts.length; i++)
    {
      String code = "";
      String meaning = "";
      if (i == dicts.length - 1)
      {
        code = "ANY";
        // In accessibility mode the ANY label is specific to the lookup type, for example
        // BF_ANY_FND_KBF_SEVERITY, so each type passed in needs its own bundle key.
        if (requiresAccesibility(bc))
        {
          meaning = getTranslatedLabel(bc, "BF_ANY_" + lookupType);
        }
        else
        {
          meaning = getTranslatedLabel(bc, "BF_ANY");
        }

      } else
      {
        code = retVal[i][0];
        meaning = retVal[i][1];
      }

      // Each entry is a two-key dictionary with "code" and "meaning"; the added entry always has
      // the code ANY.
      ArrayMap dict = new ArrayMap(2);
      dict.put(KEY_CODE, code);
      dict.put(KEY_MEANING, meaning);

      dicts[i] = new DictionaryData(dict);
    }
    return new ArrayDataSet(dicts);
  }

  /***
   * For now the FND lookup code matches the code 
   * @param bc
   * @param ivPage
   * @param lookupType
   * @param includeAny - currently only for Component Types
   * @return
   */
  protected static DataObjectList prepareLookupTypeList(
      BajaContext bc,
      Page ivPage,
      String lookupType, boolean includeAny) throws Exception
      {
    String[][] retVal = getLookupList(bc, ivPage, lookupType);
    int size = 0;

    if (retVal != null)
    {
      if (includeAny)
      {
        // Only with includeAny is a slot added for ANY; otherwise the list has exactly one entry
        // per lookup row.
        size = retVal.length + 1;
      } else
      {
        size = retVal.length;
      }
    }

    DataObject[] dicts = new DataObject[size];
    for (int i = 0; i < dicts.length; i++)
    {
      String code = "";
      String meaning = "";
      // The includeAny guard keeps the last lookup row as data when no slot was added for ANY;
      // without it that row would be replaced by ANY.
      if (i == dicts.length - 1 && includeAny)
      {
        code = "ANY";
        if (requiresAccesibility(bc))
        {
          meaning = getTranslatedLabel(bc, "BF_ANY_" + lookupType);
        }
        else
        {
          meaning = getTranslatedLabel(bc, "BF_ANY");
        }

      } else
      {
        code = retVal[i][0];
        meaning = retVal[i][1];
      }

      ArrayMap dict = new ArrayMap(2);
      dict.put(KEY_CODE, code);
      dict.put(KEY_MEANING, meaning);

      dicts[i] = new DictionaryData(dict);
    }
    return new ArrayDataSet(dicts);
      }

  /**
   * This method can be used to get the display string for
   * a given alert state Code
   * @param bc
   * @param ivPage
   * @param code
   * @return
   * @throws Exception
   */
  public static String getAlertStateDispStr(
      BajaContext bc,
      Page ivPage,
      String code) throws Exception
      {
    String retVal = "";
    Hashtable luTable = getAlertStateTable(bc, ivPage);

    if (luTable != null)
    {
      // Hashtable.get throws NullPointerException for a null code, so callers must pass a non-null
      // code. An unknown code, or no table at all, gives "".
      retVal = (String) luTable.get(code);
      if (JavaUtil.isNullOrEmpty(retVal)) { retVal = ""; }
    }
    return retVal;
      }

  /**
   * This method can be used to get the display string for
   * a given severity Code
   * @param bc
   * @param ivPage
   * @param code
   * @return
   * @throws Exception
   */
  public static String getSeverityDispStr(BajaContext bc, Page ivPage, String code) throws Exception
  {
    String retVal = "";
    Hashtable luTable = getSeverityTable(bc, ivPage);

    if (luTable != null)
    {
      // Same rules as getAlertStateDispStr: the code must be non-null, and unknown codes give "".
      retVal = (String) luTable.get(code);
      if (JavaUtil.isNullOrEmpty(retVal)) { retVal = "";  }
    }
    return retVal;
  }

  /**
   * This method can be used to get the display string for
   * a given category  Code
   * @param bc
   * @param ivPage
   * @param code
   * @return
   * @throws Exception
   */
  public static String getCategoryDispStr(BajaContext bc, Page ivPage, String code) throws Exception
  {
    String retVal = "";
    Hashtable luTable = getCategoryTable(bc, ivPage);

    if (luTable != null)
    {
      // Same rules as getAlertStateDispStr: the code must be non-null, and unknown codes give "".
      retVal = (String) luTable.get(code);
      if (JavaUtil.isNullOrEmpty(retVal)) { retVal = ""; }
    }
    return retVal;
  }

  /***
   * This method will return the alert state lookup table, used to
   * translate internal code to external code
   * @param bc
   * @param ivPage
   * @return
   * @throws Exception
   */
  public static Hashtable getAlertStateTable(BajaContext bc, Page ivPage)
      throws Exception
      {
    return (getLookupTable(bc, ivPage, "FND_KBF_ALERT_STATE"));
      }

  /***
   * This method will return the category lookup table, used to
   * translate internal code to external code
   * @param bc
   * @param ivPage
   * @return
   * @throws Exception
   */
  public static Hashtable getCategoryTable(BajaContext bc, Page ivPage)
      throws Exception
      {
    return (getLookupTable(bc, ivPage, "FND_KBF_CATEGORY"));
      }

  /***
   * This method will return the severity lookup table, used to
   * translate internal code to external code
   * @param bc
   * @param ivPage
   * @return
   * @throws Exception
   */
  public static Hashtable getSeverityTable(BajaContext bc, Page ivPage)
      throws Exception
      {
    return (getLookupTable(bc, ivPage, "FND_KBF_SEVERITY"));
      }

  /***
   * This method will simply take the list and create a HashTable
   * @param bc
   * @param ivPage
   * @param luType
   * @return
   * @throws Exception
   */
  protected static Hashtable getLookupTable(
      BajaContext bc,
      Page ivPage,
      String luType) throws Exception
      {
    Hashtable hTable = null;
    // Let's get it out if it's on the BajaContext
    String cacheKey = KEY_LU_TABLE + luType;
    // Tables are cached per lookup type under KEY_LU_TABLE plus the type, apart from the raw lists
    // that getLookupList caches under KEY_LU_LIST.
    hTable = (Hashtable) getCachedObject(bc, cacheKey);

    // Okay, we couldn't get it off the BajaContext, let's build it
    //    (also check to see if it has been removed by GC
    if (hTable == null)
    {
      String[][] listVals = getLookupList(bc, ivPage, luType);
      if (listVals != null)
      {
        hTable = new Hashtable();
        for (int i = 0; i < listVals.length; i++)
        {
          // THEY MUST NOT BE "" OR NULL ELSE NO DICTIONARY DATA OBJECT!
          if (!JavaUtil.isNullOrEmpty(listVals[i][0]) && 
              !JavaUtil.isNullOrEmpty(listVals[i][1]))
          {
            hTable.put(listVals[i][0], listVals[i][1]);
          }
        }
        // Super Cache it, for 10 Minutes instead of being GCed.
        setCachedObject(
            bc,
            cacheKey,
            hTable,
            600000L);
      }
    }
    return hTable;
      }

  /**
   * This method constructs and returns the string array containing
   * the meaning and display string for a lookup_code of a given lookup type
   * from FND Lookups
   * @param bc
   * @param ivPage
   * @param lookupType
   * @return String[][] code,meaning
   */
  protected static String[][] getLookupList(
      BajaContext bc,
      Page ivPage,
      String lookupType) throws Exception
      {
    String[][] retVal = null;
    // Let's just return if the lookup type is null, it could
    // be our "ALL" or "ANY"
    if (!JavaUtil.isNullOrEmpty(lookupType))
    {
      String cacheKey = KEY_LU_LIST + lookupType;
      Connection conn = null;
      retVal = (String[][]) getCachedObject(bc, cacheKey);
      if (retVal == null)
      {
        // The page's target property chooses the database connection, so ivPage must be non-null
        // whenever the list is not already cached.
        String target = ivPage.getProperty("target");
        conn = getAppsDatabaseConnection(bc, target);
        try
        {
        retVal =
            CpLOVUtil.getFNDLookupLOV("", conn, lookupType);
        // Attempt to default to RB if we get a null list.
        if(retVal == null || retVal.length <= 0)
        {
            Logger.println("KBF CH: Attempting to get "+lookupType+" from RB", 0);
            retVal = getLookupListRB(bc,ivPage,lookupType); 
        }
        }
        finally
        {
          returnAppsDatabaseConnection(bc,conn);
        }
        //    Super Cache it, for 10 Minutes instead of being GCed.
        setCachedObject(
            bc,
            cacheKey,
            retVal,
            600000L);
      }
    }

    return retVal;
      }

  /***
   *  Fallback alert state list built from the resource bundle
   */
  private static String[][] getLookupListRB(BajaContext bc,Page ivPage, String lookupType)
  {
      String[][] retVal = null;
      // Let's just return if the lookup type is null,
      if (!JavaUtil.isNullOrEmpty(lookupType)
      && lookupType.equals("FND_KBF_ALERT_STATE"))
    {
        // The fallback has fixed codes N, O and C in that order, with labels from BF_NEW, BF_OPEN
        // and BF_CLOSED. Any other lookup type returns null.
        retVal = new String[3][2];
        retVal[0][0] = "N";
        retVal[0][1] = getTranslatedLabel(bc,"BF_NEW");
        retVal[1][0] = "O";
        retVal[1][1] = getTranslatedLabel(bc,"BF_OPEN");
        retVal[2][0] = "C";
        retVal[2][1] = getTranslatedLabel(bc,"BF_CLOSED");      
    }
      
    return retVal;    
  }
  /***
   * This method takes in the bc and the RB key and returns the translated
   * String, it will return null if the RB key is null or empty
   * @param bc
   * @param rbKey
   * @return
   */
  public final static String getTranslatedLabel(BajaContext bc, String rbKey)
  {
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
        bc.getLocaleContext().getLocale());
    String translatedLabel = null;
    // We might not want to throw an exception, as we have density cases
    // don't really think the translation should be the limiting factor.
    // We should only throw for non nulls/empty strings.
    if(!JavaUtil.isNullOrEmpty(rbKey))
    {
      // A key the bundle lacks makes getString throw MissingResourceException, which reaches the
      // caller; it is not turned into the key.
      translatedLabel = rb.getString(rbKey);
    }
    // Well, if it's null, let's at least return the key, nothing else to do
    // some keys should be equal to their values
    if(JavaUtil.isNullOrEmpty(translatedLabel))
    {
      translatedLabel = rbKey;
    }
    return translatedLabel;
  }
}
