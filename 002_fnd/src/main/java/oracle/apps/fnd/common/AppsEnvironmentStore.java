package oracle.apps.fnd.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.metadata.DatabaseClass;

// Refer to the base class for the API documentation
public class AppsEnvironmentStore
  extends GenericEnvironmentStore
  implements EnvironmentStore, AOLCloneable, DatabaseClass
 {

  public static final String RCS_ID = "$Header: AppsEnvironmentStore.java 120.0.12020000.4 2013/05/02 14:07:07 vijnagar ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(AppsEnvironmentStore.RCS_ID,
                                                                                 "oracle.apps.fnd.common");


  /**
   * These are static, so they are shared by every instance in the JVM and keyed by canonical DBC
   * path. A cached definition is reused only while the stored lastModified time equals the file's
   * current one.
   */
  private static Hashtable s_dbcFileCache      = new Hashtable();
  private static Hashtable s_dbcFileTimestamps = new Hashtable();
  private boolean          m_dbcLoaded         = false;
  private String           m_dbcFileName       = null;
  /**
   * Holds the keys set with deps=true. The values are placeholders, so the table works as a set.
   */
  private Hashtable        m_scDependency      = new Hashtable();

  private static String    s_secureDirectory  = null;
  /**
   * Hashtable rejects null values, so one shared object stands in for every value.
   */
  private static final Object s_scdValue       = new Object();

  static {
   try {
    // If reading the property is denied, the override directory stays null and normal FND_TOP
    // resolution applies.
    s_secureDirectory   = System.getProperty("FND_SECURE");
   } catch(Exception e){
    // Ignore!
   }

   setOverrideFlag("OVERRIDE_DBC");
  }
  private AppsContext mCtx;

  /** Does NOT load DBC file! */
  public AppsEnvironmentStore(AppsContext ctx)
    {
     super();
     mCtx = ctx;
    }

  public AppsEnvironmentStore(AppsContext ctx, String dbcFileName)
     {
      this(ctx);
      // Failing fast here prevents a store from existing without its DBC settings.
      if (!loadDbcFile(dbcFileName))
       throw new RuntimeException("DBC Load failure: "+dbcFileName);
     }

  protected AppsEnvironmentStore(AppsContext ctx, AppsEnvironmentStore enstore)
  {
    super(enstore);
    mCtx           = ctx;
    m_dbcLoaded    = enstore.m_dbcLoaded;
    m_dbcFileName  = enstore.m_dbcFileName;
    // The dependency set is copied so that clearing one store does not affect the other. The DBC
    // caches stay shared because they are static.
    m_scDependency = (Hashtable)enstore.m_scDependency.clone();
  }

  public void setEnv(String key, String value)
  {
    super.setEnv(key,value);
  }

  public void setEnv(String key, String value, boolean deps)
  {
    // A null key or value is ignored and no dependency is recorded.
    if(key==null || value==null) return;
    setEnv(key,value);
    if(!deps) return;

    addScDependency(key);
  }

  public void clearScDependencies()
  {
   if(m_scDependency.isEmpty()) return;

   Enumeration e = m_scDependency.keys();
   String key=null;
   while(e.hasMoreElements()){
    key = (String)e.nextElement();
    this.reset(key);
   }

   m_scDependency.clear();
  }

  private void addScDependency(String key){
   if(key==null) return;
   m_scDependency.put(key,s_scdValue);
  }

  protected String getSys(final String key)
  {
    // Call the original routine
    String ret = null;
    try {
      ret = super.getSys(key);
    } catch (SecurityException se) {
      ;
    } catch (Exception e) {
      getES().addMessage("FND", "SYS_PROP_EXCEPTION");
      getES().addToken("PROPERTY", key);
      getES().addStackTrace(e);
    }
    return ret;
  }

  // Simple methods
  public String getEnv(String key) {       return super.getEnv(key); }
  public int    getInt(String key) {       return super.getInt(key); }
  public Enumeration getEnvNames() {       return super.getEnvNames(); }
  public void   clear()     {       super.clear(); }
  public boolean dbcLoaded() {       return m_dbcLoaded; }
  public String dbcFileName(){       return m_dbcFileName; }

  // Returns true on success, false on error
  public boolean load(String fName)
  {
    boolean b = false;

    try {
      b = super.load(fName);
    } catch (Exception ex) {
      Exception _ex = ex;

      // An IOException is replaced by a generic one, so the recorded stack trace is not the
      // original one.
      if ((ex instanceof IOException) )
           _ex = new IOException("DBC file not found");

      String fileName = "";
      if (fName != null) {
        // Only the short name goes into the token: "/apps/secure/PROD.dbc" gives "PROD.dbc".
        int pos = fName.lastIndexOf(java.io.File.separator)+1;
        fileName = fName.substring(pos);
      }

      getES().addMessage("FND", "FILE_NOT_READABLE"); 
      getES().addToken("FILE", fileName);
      getES().addStackTrace(_ex);

      // Failed to load this file
      m_dbcLoaded    = false;
      m_dbcFileName  = null;
    }
    return b;
  }

  boolean loadDbcFile(String dbcFile)
  {
    boolean succeeded = false;
    String  dbcFileName = dbcFile;

    // add a dbc suffix if necessary
    if ((dbcFile != null)  &&  !dbcFile.endsWith(".dbc")) {
      dbcFileName = dbcFile +".dbc";
    }

    // resolve the file location and its modification time
    long fileModifiedTime = 0;
    try {
     // If DBC override directory is in effect (via System property FND_SECURE)
     // then replace the directory path in the caller-specified dbcFile
     if(s_secureDirectory!=null){
      // alter the location in the dbcFileName to point at the override directory
      dbcFileName = replaceDirectory(dbcFileName,s_secureDirectory);

     } else {
      // A bare name is placed under FND_TOP/secure. With FND_TOP unset it becomes
      // "/secure/PROD.dbc" on a "/" separator.
      if(dbcFileName.indexOf(java.io.File.separator) == -1){
      // Get and process specified environment file name
       String fndTop = getEnv("FND_TOP");
       if (fndTop == null)
         fndTop = "";
       if (fndTop.endsWith(java.io.File.separator))
         dbcFileName = fndTop+"secure"+java.io.File.separator+dbcFileName;
       else
         dbcFileName = fndTop+java.io.File.separator+"secure"+java.io.File.separator+dbcFileName;
      }
     }

      File file = new File(dbcFileName);

      // lastModified is 0 for a missing file. The canonical path lets different spellings of one
      // file share a single cache entry.
      fileModifiedTime = file.lastModified();
      dbcFileName = file.getCanonicalPath(); 
    } catch(Exception e){
     // On failure the name keeps whatever form it had reached, and the time is 0, which forces a
     // reload attempt.
     fileModifiedTime = 0;
    }

    long tmpModTime = -1;
    if(dbcFileName!=null && s_dbcFileTimestamps.get(dbcFileName)!=null)
      tmpModTime = ((Long)s_dbcFileTimestamps.get(dbcFileName)).longValue();

    // A missing file gives time 0, which does not match the stored time. A reload is then tried,
    // and its failure falls back to the cached entry below.
    boolean dbcChanged = !(dbcFileName!=null && s_dbcFileCache.get(dbcFileName)!=null && fileModifiedTime==tmpModTime);

    if(!dbcChanged){
      setEnv((Properties) s_dbcFileCache.get(dbcFileName));
      succeeded = true;
    } else if(dbcFileName!=null){
      // cache miss: read specified DBC definition file into environment store
      // (which erases anything that was there)

      succeeded = load(dbcFileName);
      if (succeeded) {

        // store DB_ID
        try {
          String fName = dbcFileName;

          // DB_ID is the short name without ".dbc": "/apps/secure/PROD.dbc" gives "PROD".
          int nameStart = fName.lastIndexOf(File.separator);
          if (nameStart == -1) { nameStart = 0; } else { nameStart++; }
          int nameEnd = fName.length();
          if (fName.endsWith(".dbc")) { nameEnd -= 4; }

          fName = fName.substring(nameStart, nameEnd);
          setEnv("DB_ID", fName);

        } catch (Exception e) {
          getES().addMessage("FND", "AOLJ_JAVA_EXCEPTION"); 
          getES().addToken("MESSAGE", e.toString());
          getES().addStackTrace(e);
        }

        // add to cache only valid files
        s_dbcFileCache.put(dbcFileName, getEnv());
        s_dbcFileTimestamps.put(dbcFileName, new Long(fileModifiedTime));

        // success
      } else {
        // Check if the definition is in the cache & use it.
        if (s_dbcFileCache.get(dbcFileName) != null) {
          // The cached definition is used even though its timestamp no longer matches, and the
          // failure recorded by load() stays on the error stack.
          setEnv((Properties) s_dbcFileCache.get(dbcFileName));
          succeeded = true;
        }
      }
    }

    // Once we succeed, we need to remember where it came from for future reference.

    if(succeeded==true){
     // Set on every success, including cache hits, to the resolved path.
     setEnv("DBC_FILE_PATH", dbcFileName);
    }

    // Recorded even on failure, so dbcFileName() reports the path that was tried.
    m_dbcLoaded    = succeeded;
    m_dbcFileName  = dbcFileName;
    return succeeded;
  }

  /**
    * Generate DBC file path from other parameters
    * @param host - Apps listener agent name
    * @param port - Apps listener port
    * @param dbcFile - SID of the database (DBC file name)
    */
  public String generateDBCPath(String host, String port, String dbcFile)
  {
    String dbcFilePath = "";
    // Any null argument records an error and returns null.
    if ((host == null) || (port == null) || (dbcFile == null)) {
      getES().addMessage("FND", "SYSTEM-INVALID ARGS");
      getES().addToken("ROUTINE", "AppsEnvironmentStore.loadDbcFile");
      return null;
    }

    boolean ok = true;

    // Get and potentially apply the server's environment settings
    String fndTop = getEnv("FND_TOP");
    // env.txt is fetched only when FND_TOP is not already known.
    if (fndTop == null) {
      ok = loadEnvFile(host, port);
      if (!ok) {
        getES().addMessage("FND", "FILE_NOT_READABLE");
        getES().addToken("FILE", "http://" + host + ":" + port + "/OA_HTML/env.txt");
        return null;
      }
      fndTop = getEnv("FND_TOP");
    }

    // Get and process specified environment file name
    if (fndTop == null)
      fndTop = "";
    // This uses the same layout as loadDbcFile, but adds no ".dbc" suffix and ignores FND_SECURE.
    if (fndTop.endsWith(File.separator))
      dbcFilePath = fndTop + "secure" + File.separator + dbcFile;
    else
      dbcFilePath = fndTop + File.separator + "secure" + File.separator + dbcFile;
    return dbcFilePath;
  }

  /** Replaces the directory (including trailing separator) in a filename
   *  with a new directory string.   If the "to" directory name does not
   *  end with a file separator character, one is inserted between the
   *  the "to" directory name and the short name.
   *
   * @param src  The original filename (complete path)
   * @param toDir The name of the new directory to receive this file
   * @return The short name of the file prefixed with the new directory.
   */
  private String replaceDirectory(String src, String toDir){

   String shortName = null;
   // Only File.separator is recognised. "/a/b/x.dbc" with "/sec/" gives "/sec/x.dbc".
   int p = src.lastIndexOf(File.separator);
   if(p!=-1) shortName = src.substring(p+1);
   else      shortName = src;

   // If we were supplied with a 'secure path'; re-base the
   // shortName verses this new file path.
   if(toDir.endsWith(File.separator)) toDir += shortName;
   else toDir = toDir + File.separator + shortName;

   return toDir;
  }


  // Downloads the env.txt file from the server and sets the requisite
  // environment variables in this environment store

  boolean loadEnvFile(String host, String port)
  {
      boolean ok = true;
      try {
       URL url = null;
       if (port != null) {
         int iPort = Integer.parseInt(port);
         url = new URL("http", host, iPort, "/OA_HTML/env.txt");
       } else {
         url = new URL(host + "OA_HTML/env.txt");
       }

       BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

       String line = reader.readLine();
       while (line != null) {
         // Comment lines and lines without "=" are skipped. The split is at the first "=", so "a =
         // b=c" gives key "A" and value "b=c".
         if (!line.startsWith("#")) {
           int p1 = line.indexOf("=");
           if (p1 != -1) {
             String key = line.substring(0, p1).toUpperCase();
             String value = line.substring(p1 + 1);
             if (key != null)
               key = key.trim();
             if (value != null)
               value = value.trim();
             setEnv(key, value);
           }
         }
         line = reader.readLine();
       }
       reader.close();
       ok = true;
       // Reading the file is not enough; success also requires FND_TOP to be set afterwards.
       if (this.getEnv("FND_TOP") == null)
        ok = false;
       } 
      catch (java.net.MalformedURLException mue)
       {
         // URL and I/O failures return false without an error-stack entry; only a bad port number
         // is recorded.
         ok = false;
       } 
      catch (java.io.IOException ioe) 
      {
         ok = false;
      } 
      catch (java.lang.NumberFormatException nfe) 
       {
        getES().addMessage("FND", "SYSTEM-INVALID ARGS");
        getES().addToken("ROUTINE", "AppsEnvironmentStore.loadDbcFile");
        getES().addStackTrace((Exception)nfe);
        ok = false;
      }

      return ok;
    }

  public void clearNLSSetting()            {       super.clearNLSSetting(); }
  public void reset(String key)            {       super.reset(key); }


  Properties getDBCProperties(){
    // Returns the shared cached Properties for the loaded file, or null when nothing is loaded.
    return m_dbcLoaded && m_dbcFileName!=null ?
              (Properties)s_dbcFileCache.get(m_dbcFileName):
              null;
  }

  private ErrorStack getES() { return mCtx.getErrorStack(); }

  public Object clone(Context c)
  {
    // A null or identical context gives null instead of a copy.
    if(c == null || c == mCtx)
      return null;

    return new AppsEnvironmentStore((AppsContext)c,this);
  }

  public String toString() {
    String m_fn = String.valueOf(m_dbcFileName);
    String  supr  = super.toString();
    // This is a capacity estimate only; 99 covers the fixed text.
    int len = 99 + m_fn.length() + supr.length();
    StringBuffer sb = new StringBuffer(len);
    sb.append("[").append(AppsEnvironmentStore.class.getName());
    sb.append("@").append(Integer.toHexString(this.hashCode()));
    sb.append(" extends ").append(supr);
    // Any failure while building the detail is swallowed so that toString never throws.
    try {
    sb.append(" {")
     .append(m_dbcLoaded).append(",").append(m_fn).append(",")
     .append(s_dbcFileTimestamps.size()).append(",")
     .append(s_dbcFileCache.size()).append(",")
     .append(null==m_scDependency?-1:m_scDependency.size())
     .append("}");
    } catch (Exception _x) {
      // ignore; the closing bracket is still appended
    } catch (Throwable _t) {
     // ignore; the closing bracket is still appended
    }
   sb.append("]");
   return sb.toString();
  }
}
