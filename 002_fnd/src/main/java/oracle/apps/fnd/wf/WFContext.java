/*
 * Holds one user's workflow state: a Java encoding name derived from an NLS character set, the web
 * agent, an admin flag, a resource manager, an error stack and a database handle. Each constructor
 * first builds the character set table with initCaches and then looks up nlsLang in it, falling
 * back to "8859_1". The database connection is reached only through a WFDB, which
 * setJDBCConnection creates on demand and getJDBCConnection reads. The two web-agent constructors
 * also load the "WFTKN" and "WFMON" resources when the new resource manager's cache is empty.
 */
package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

//Classes that modify the Database should use WFDB within the WFContext to
// get a JDBC connection.

/**
 * A data container defining the context for a Workflow Java server or bean 
 * application or process.
 *
 * 
 * @rep:scope public
 * @rep:lifecycle stable
 * 
 */
public class WFContext extends Context
{
  public static final String RCS_ID = "$Header: WFContext.java 120.6.12020000.2 2015/09/11 13:17:15 dev_a ship $";
  /**
   * Evaluated when the class is initialized, so the version is recorded once, before any
   * constructor runs.
   */
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");



  /**
   * Set only by the five-argument constructor; every other constructor leaves both URLs null.
   */
  String wResUrl;
  String wRessUrl;
  /**
   * Per-instance table, rebuilt by every constructor, keyed by NLS character set name.
   */
  private Hashtable wJavaLangList;

  /**
   * Private and never assigned after this initializer, so it stays null.
   */
  private Connection wConn = null;
  private WFDB wDB = null;

   protected ErrorStack wErrorStack;

   public String wCurrLangCode;
   public String wWebAgent;
   public boolean wAdminFlag;
   public WFResourceManager wResStore;

   /** Construct a new WFContext with the specified language. 
    * @param nlsLang The NLS_LANG character set of the current user
    */

  // Constructor used when all other parameters are not needed.
  public WFContext(String nlsLang)
  {
      // Must come before the lookup: the table is null until initCaches fills it.
      initCaches();
      // nlsLang must not be null, because Hashtable.get throws NullPointerException on a null key.
      wCurrLangCode = (String)wJavaLangList.get(nlsLang);
      // Keys are case-sensitive: "AL32UTF8" gives "UTF8", but "al32utf8" or an unlisted name gives
      // "8859_1".
      if (wCurrLangCode==null)
        wCurrLangCode = "8859_1";
  }

  /** Construct a new WFContext with the specified language.
   * @param wdb The internal wdb object used by the workflow
   * @param nlsLang The NLS_LANG character set of the current user
   */

  public WFContext(WFDB wdb, String nlsLang)
  {
      initCaches();
      wCurrLangCode = (String)wJavaLangList.get(nlsLang);
      if (wCurrLangCode==null)
        wCurrLangCode = "8859_1";
      // The database handle is in place before this context is passed to the WFResourceManager
      // constructor.
      setDB(wdb);
      // Unlike the web-agent constructors, this one loads no resources into the new manager.
      wResStore =  new WFResourceManager(this);
      wErrorStack = new ErrorStack(this);
  }

  public WFContext(String webAgent, String nlsLang, boolean adminFlag)
  {
      initCaches();
      wCurrLangCode = (String)wJavaLangList.get(nlsLang);
      if (wCurrLangCode==null)
        wCurrLangCode = "8859_1";
      this.wWebAgent = webAgent;
      this.wAdminFlag = adminFlag;
      wResStore = new WFResourceManager(this);
      // Loads only when the cache holds nothing, so a manager whose cache is already filled is not
      // reloaded.
      if(wResStore.getCacheSize() < 1)
         wResStore.loadResources("WFTKN", "WFMON");
      wErrorStack = new ErrorStack(this);
  }

  public WFContext(String resUrl, String ressUrl, String webAgent, String nlsLang, boolean adminFlag)
  {
      // The URLs are stored before this context is handed to WFResourceManager, so they are set
      // when it receives the context.
      wResUrl = resUrl;
      wRessUrl = ressUrl;
      initCaches();
      wCurrLangCode = (String)wJavaLangList.get(nlsLang);
      if (wCurrLangCode==null)
        wCurrLangCode = "8859_1";
      this.wWebAgent = webAgent;
      this.wAdminFlag = adminFlag;
      wResStore = new WFResourceManager(this);
      if(wResStore.getCacheSize() < 1)
         wResStore.loadResources("WFTKN", "WFMON");
      wErrorStack = new ErrorStack(this);
  }

  public String getResUrl()
  {
    return wResUrl;

  }
  public String getRessUrl()
  {
    return wRessUrl;
  }

  /**
   * Replaces the manager that getResourceManager and getResourceStore return; the error stack is
   * left unchanged.
   */
  public void registerResourceManager(WFResourceManager resource)
  {
    wResStore = resource;
  }

  public ErrorStack getWFErrorStack()
  {
    return wErrorStack;
  }

  public WFResourceManager getResourceManager()
  {
    return wResStore;
  }

  /**
   * Returns the same object as getResourceManager, typed as the base ResourceStore.
   */
  @Override
  public ResourceStore getResourceStore()
  {
    return wResStore;
  }

  public String getCurrLangCode()
  {
    return wCurrLangCode;
  }
  /**
   * Stored as given, with no table lookup, so the caller must pass a Java encoding name rather
   * than an NLS name.
   */
  public void setCurrLangCode(String langCode)
  {
    this.wCurrLangCode = langCode;
  }
  public String getWebAgent()
  {
    return wWebAgent;
  
  }
  public boolean getAdminFlag()
  {
    return wAdminFlag;
  }

  /**
   * When the held WFDB opened its own connection, WFDB.setConnection closes that connection first;
   * a connection that was itself passed in is left open. A WFDB given through setDB is changed in
   * place.
   */
  public void setJDBCConnection(Connection conn)
  {
    if(wDB == null)
    {
      wDB = new WFDB();
    }
    
    wDB.setConnection(conn);
  }

  @Override
  public Connection getJDBCConnection()
  {
      // Without a WFDB this returns wConn, which is always null.
      if (wDB != null)
        return wDB.getConnection();
      else
        return wConn;
  }

  /**
   * Replaces the reference without closing the connection of the WFDB held before.
   */
  public void setDB(WFDB wdb)
  {
    wDB = wdb;
  }

  public WFDB getDB()
  {
    return wDB;
  }

  // Maps Oracle character set names to Java encoding names.
  private void initCaches()
  {
    // Several Oracle names share one Java encoding; for example "JA16SJIS", "JA16SJISYEN" and
    // "JA16SJISTILDE" all map to "MS932".
    wJavaLangList = new Hashtable();

    wJavaLangList.put("AL24UTFFSS", "UTF8");
    wJavaLangList.put("AL32UTF8", "UTF8");
    wJavaLangList.put("AR8ARABICMAC", "MacArabic");
    wJavaLangList.put("AR8ARABICMACS", "MacArabic");
    wJavaLangList.put("AR8ISO8859P6", "ISO-8859-6");
    wJavaLangList.put("AR8MSAWIN", "Cp1256");
    wJavaLangList.put("AR8MSWIN1256", "Cp1256");
    wJavaLangList.put("BLT8EBCDIC1112", "Cp1112");
    wJavaLangList.put("BLT8ISO8859P13", "ISO-8859-13");
    wJavaLangList.put("BLT8MSWIN1257", "Cp1257");
    wJavaLangList.put("BLT8PC775", "Cp775");
    wJavaLangList.put("CDN8PC863", "Cp863");
    wJavaLangList.put("CL8EBCDIC1025", "Cp1025");
    wJavaLangList.put("CL8EBCDIC1025X", "Cp1025");
    wJavaLangList.put("CL8ISO8859P5", "ISO-8859-5");
    wJavaLangList.put("CL8KOI8R", "KOI8_R");
    wJavaLangList.put("CL8MACCYRILLIC", "MacCyrillic");
    wJavaLangList.put("CL8MACCYRILLICS", "MacCyrillic");
    wJavaLangList.put("CL8MSWIN1251", "Cp1251");
    wJavaLangList.put("D8EBCDIC273", "Cp273");
    wJavaLangList.put("DK8EBCDIC277", "Cp277");
    wJavaLangList.put("EE8EBCDIC870", "Cp870");
    wJavaLangList.put("EE8ISO8859P2", "ISO-8859-2");
    wJavaLangList.put("EE8MACCE", "MacCentralEurope");
    wJavaLangList.put("EE8MACCES", "MacCentralEurope");
    wJavaLangList.put("EE8MACCROATIAN", "MacCroatian");
    wJavaLangList.put("EE8MACCROATIANS", "MacCroatian");
    wJavaLangList.put("EE8MSWIN1250", "Cp1250");
    wJavaLangList.put("EE8PC852", "Cp852");
    wJavaLangList.put("EL8EBCDIC875", "Cp875");
    wJavaLangList.put("EL8ISO8859P7", "ISO-8859-7");
    wJavaLangList.put("EL8MACGREEK", "MacGreek");
    wJavaLangList.put("EL8MACGREEKS", "MacGreek");
    wJavaLangList.put("EL8MSWIN1253", "Cp1253");
    wJavaLangList.put("EL8PC737", "Cp737");
    wJavaLangList.put("EL8PC869", "Cp869");
    wJavaLangList.put("F8EBCDIC297", "Cp297");
    wJavaLangList.put("I8EBCDIC280", "Cp280");
    wJavaLangList.put("IS8MACICELANDIC", "MacIceland");
    wJavaLangList.put("IS8MACICELANDICS", "MacIceland");
    wJavaLangList.put("IS8PC861", "Cp861");
    wJavaLangList.put("IW8EBCDIC424", "Cp424");
    wJavaLangList.put("IW8ISO8859P8", "ISO-8859-8");
    wJavaLangList.put("IW8MACHEBREW", "MacHebrew");
    wJavaLangList.put("IW8MACHEBREWS", "MacHebrew");
    wJavaLangList.put("IW8MSWIN1255", "Cp1255");
    wJavaLangList.put("JA16EBCDIC930", "Cp930");
    wJavaLangList.put("JA16EUC", "EUC-JP");
    wJavaLangList.put("JA16EUCYEN", "EUC-JP");
    wJavaLangList.put("JA16MACSJIS", "SJIS");
    wJavaLangList.put("JA16SJIS", "MS932");
    wJavaLangList.put("JA16SJISYEN", "MS932");
    wJavaLangList.put("JA16VMS", "EUC-JP");
    wJavaLangList.put("KO16KSC5601", "MS949");
    wJavaLangList.put("KO16MSWIN949", "MS949");
    wJavaLangList.put("LT8MSWIN921", "Cp921");
    wJavaLangList.put("N8PC865", "Cp865");
    wJavaLangList.put("NEE8ISO8859P4", "ISO-8859-4");
    wJavaLangList.put("RU8PC855", "Cp855");
    wJavaLangList.put("RU8PC866", "Cp866");
    wJavaLangList.put("S8EBCDIC278", "Cp278");
    wJavaLangList.put("SE8ISO8859P3", "ISO-8859-3");
    wJavaLangList.put("TH8MACTHAI", "MacThai");
    wJavaLangList.put("TH8MACTHAIS", "MacThai");
    wJavaLangList.put("TH8TISASCII", "Cp874");
    wJavaLangList.put("TR8EBCDIC1026", "Cp1026");
    wJavaLangList.put("TR8MACTURKISH", "MacTurkish");
    wJavaLangList.put("TR8MACTURKISHS", "MacTurkish");
    wJavaLangList.put("TR8MSWIN1254", "Cp1254");
    wJavaLangList.put("TR8PC857", "Cp857");
    wJavaLangList.put("US7ASCII", "US-ASCII");
    wJavaLangList.put("US8PC437", "Cp437");
    wJavaLangList.put("UTF8", "UTF8");
    wJavaLangList.put("VN8MSWIN1258", "Cp1258");
    // Maps to the same value the constructors use as their fallback.
    wJavaLangList.put("WE8DEC", "8859_1");
    wJavaLangList.put("WE8EBCDIC284", "Cp284");
    wJavaLangList.put("WE8EBCDIC285", "Cp285");
    wJavaLangList.put("WE8EBCDIC37", "Cp037");
    wJavaLangList.put("WE8EBCDIC37C", "Cp037");
    wJavaLangList.put("WE8EBCDIC500", "Cp500");
    wJavaLangList.put("WE8EBCDIC500C", "Cp500");
    wJavaLangList.put("WE8EBCDIC871", "Cp871");
    wJavaLangList.put("WE8ISO8859P1", "ISO-8859-1");
    wJavaLangList.put("WE8ISO8859P9", "ISO-8859-9");
    wJavaLangList.put("WE8ISO8859P15", "ISO-8859-15");
    wJavaLangList.put("WE8MACROMAN8", "MacRoman");
    wJavaLangList.put("WE8MACROMAN8S", "MacRoman");
    wJavaLangList.put("WE8MSWIN1252", "Cp1252");
    wJavaLangList.put("WE8PC850", "Cp850");
    wJavaLangList.put("WE8PC860", "Cp860");
    wJavaLangList.put("ZHS16CGB231280", "GB2312");
    wJavaLangList.put("ZHS16GBK", "MS936");
    wJavaLangList.put("ZHS16MACCGB231280", "GB2312");
    wJavaLangList.put("ZHT16BIG5", "MS950");
    wJavaLangList.put("ZHT16MSWIN950", "MS950");
    wJavaLangList.put("JA16SJISTILDE", "MS932");
  }
}
