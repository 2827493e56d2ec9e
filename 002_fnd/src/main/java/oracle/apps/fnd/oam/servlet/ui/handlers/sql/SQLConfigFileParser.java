/*
 * Loads SQL report definitions from XML metadata files into lookup tables and resolves the
 * file-system path of each report's script. parseAll clears the tables and parses the built-in
 * metadata file. It then parses the customized metadata file when one exists, and finally adds
 * every .sql file in the custom sql directory that is not yet listed, both in memory and as new
 * entries appended to the customized file. _parseFile creates one CReport per non-comment child of
 * the cReports root, and _parseReportNode fills it from the report's attributes, title, key
 * columns and script inputs, translating "@key@" values through a resource bundle or a database
 * message lookup. The directory paths are static, so every instance shares them and they must be
 * set before parseAll, while the report tables belong to each instance; a parser stored in the
 * session is reached through current.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.sql.KeyColumnInfo;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.StringComparator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;
import oracle.cabo.servlet.BajaContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Class <code>SQLConfigFileParser</code> is a class which parses 
 * the xml files which provide the report configuration below the root tag <code>cReports</code>.
 */
public class SQLConfigFileParser
{
  private String                       xmlFile;
  /**
   * Maps a script name to its CReport, with custom scripts keyed by their name plus C_FLAG. It is
   * filled by _parseFile and appendOtherCReports and read by getCReport, fileExists,
   * getInputParameters and getReport; a later report with the same script name replaces the
   * earlier one.
   */
  private Hashtable<String, CReport>   sqlFilesTable             = new Hashtable<String, CReport> ();
  /**
   * Script names in the order they were registered, duplicates included; getCounts, getFileName
   * and the case-insensitive search in fileExistsInCReports all read this list.
   */
  private Vector                       reportFileNames           = new Vector ();

  /**
   * Every CReport created during parsing, keyed by its own id(), so two reports with the same
   * script name both stay reachable here even when sqlFilesTable keeps only the last.
   */
  private Hashtable<String, CReport>   reports                   = new Hashtable<String, CReport> ();
  
  
  /**
   * Platform separator used to join directories and file names in the path getters below.
   */
  private static String FILE_SEP =
     System.getProperty("file.separator");
  
  private static String 		_physical_path = null;
  private static String	     	_oam_creports_meta_path = null; //OAM creport meta dir contains XML config files.
  private static String			_oam_creports_path = null;      //OAM creport dir contains SQL files.
  private static String			_creports_path = null;			 //Customized creport root
                                        //contains xml dir and sql dir, defaults to $APPL_TOP/admin/custom.
  
  private static final String           CREPORTS        = "cReports";
  /**
   * Element and attribute names of the metadata XML; appendOtherCReports writes entries with the
   * same names that _parseReportNode reads back.
   */
  private static final String           CREPORT         = "cReport";
  private static final String           CREPORT_TITLE   = "title";
  private static final String           CREPORT_SCRIPT  = "script";
  private static final String           CREPORT_COLUMNS = "keyColumns";
  private static final String           CREPORT_SCRIPT_NAME      = "name";
  private static final String           CREPORT_SCRIPT_ATTRIBUTE = "attribute";
  
  private static final String           CREPORT_INPUT_ATTRIBUTE  = "attribute";
  private static final String           CREPORT_SCRIPT_INPUT     = "input";
  private static final String           CREPORT_SCRIPT_INPUT_PROMPT = "prompt";

  /**
   * Script attribute names that appendOtherCReports sets, with fixed values, on each generated
   * custom entry.
   */
  private static final String           PARAMETERS = "parameters" ;
  private static final String           PROTECTED  =  "protected" ;
  private static final String           EXEC_MODE  =  "execMode"  ;
  private static final String           TYPE       =  "type"      ;
  private static final String           SUB_TYPE   =  "subtype"   ;
  private static final String           GROUP      =  "group"     ;
  private static final String           RESOURCE_BUNDLE  = "resourceBundle";
  private static final String           VERSION    = "version"    ;
  private static final String           VERSION_NO = "1.0" ;
  private static final String           TABLE_FORMAT = "tableFormat" ;
  

  private StringComparator              mComparator      = null;

  /**
   * Width of each row returned by getInputParameters: column 0 holds the prompt and column 1 the
   * type.
   */
  private final static int INPUT_PARAM_ATTR_SIZE = 2;

  public static final String RCS_ID = "$Header: SQLConfigFileParser.java 120.5.12020000.4 2020/02/19 16:31:41 devuser ship $";

 public SQLConfigFileParser()
  { super(); }

 /**
  * Gates the systemOutPrintln tracing inside the parsing methods.
  */
 private static boolean DEBUG = false;
  
  // C_FLAG marks a customized sql file
  public static final String C_FLAG                        = "(C)";
  /**
   * Customized metadata file kept in the custom xml directory; the short name is the prefix of the
   * temporary files used to rewrite it.
   */
  public static final String C_SQL_META_FILE_NAME          = "oamcustext.amx";
  public static final String C_SQL_META_FILE_SHORT_NAME    = "oamcustext";
  /**
   * Built-in metadata file, resolved against the OAM meta directory by parseAll.
   */
  public static final String OAM_SQL_EXTS_FILE_NAME        = "afoamsqlexts.amx";

/**
 * Default encoding of the sql files, unset until setDefaultEncoding succeeds
 */
  private static Charset defaultEncoding = null;

  /**
   * Initialize/set charset of all sql files, that do not have a specified encoding
   * @param encodingName the encoding name
   */
  public void setDefaultEncoding(String encodingName) {
    // An unsupported name is caught and logged, leaving cs null so the previous default stays in
    // force.
    Charset cs = null;
    try {
      cs = Charset.forName(encodingName);
    } catch (UnsupportedCharsetException e) {
      Logger.println("Failed to set encoding='" + encodingName + "'", e, 3);
    }
    if (cs != null) {
      // defaultEncoding is static, so the new charset applies to reports created afterwards by
      // every parser instance, through getDefaultEncoding.
      defaultEncoding = cs;
      Logger.println("Set default encoding to " +  defaultEncoding.toString(), 0);
    } else {
      Logger.println("Failed to set encoding to '" + encodingName + "' it will remain " +  defaultEncoding, 1);
    }
  }

  /** Return the default encoding for the SQL parser if set,
   * otherwise the local default encoding is used
   * @return the default encoding
   */
  public Charset getDefaultEncoding() {
    // The JVM default is returned without being stored, so a later setDefaultEncoding still takes
    // effect; reports already created keep the charset they were given.
    if (defaultEncoding == null) {
      Logger.println("Default encoding not set yet, using " +  Charset.defaultCharset() + " in the meanwhile", 1);
    }
    return (defaultEncoding == null ? Charset.defaultCharset() : defaultEncoding);
  }
 
 /**
  * set xmlFile
  */
 public void setXmlFile(String xmlFile)
 {
     // The new empty table hides all parsed reports from the name lookups until the next parse;
     // reportFileNames and reports are left as they were.
     this.sqlFilesTable = new Hashtable<String, CReport>();
     this.xmlFile = xmlFile;
 }
  
  /** Returns xml file
   */
  public String getXmlFile()
  {
    return xmlFile;
  }

  /** Return counts
   */
  public int getCounts()
  {
    // Counts registered script names, duplicates included.
    return reportFileNames.size();
  }
  
 
  /**
   * Returns the report file name at the given position
   *
   * @param index position in the list of report file names
   *                 range [0..(total-1)]
   *
   * @return the file name if found, null otherwise
   */
  public String getFileName(int index)
  {
     if(reportFileNames != null && sqlFilesTable != null)
     {
        // An index outside [0..getCounts()-1] makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (String) reportFileNames.elementAt(index);
     } 

     return null;
  }

  public CReport getCReport(String name) {
          if(sqlFilesTable == null)
          return null;
          
          // The lookup is exact and case-sensitive, so a custom script must be asked for with its
          // flag, e.g. "a.sql(C)" rather than "a.sql".
          return sqlFilesTable.get(name);
  }

  /**
   * Makes sure the customized metadata file exists, then registers every .sql file in the custom
   * sql directory whose flagged name is not yet listed. Each one is added to the tables and
   * appended to the metadata file, which is rewritten through a temporary file in the same
   * directory and then renamed over the original.
   */
  private void appendOtherCReports() throws Exception {
          // getCReportsPath("") gives the custom xml directory with a trailing separator, e.g.
          // "/c" becomes "/c/xml/".
          File dirc = new File(getCReportsPath(""));

          File[] d = dirc.listFiles();

          // Set to 1 when the customized metadata file is already in the xml directory.
          int available_flag = 0;
          for(int i=0;d!=null && i<d.length;i++) {
                if(d[i].getName().equals(C_SQL_META_FILE_NAME)) {
                  available_flag = 1;
                } 
          } 
          if(available_flag == 0) {
            // An empty root element is written to a temporary file and renamed, so the final file
            // name only appears once the skeleton is complete.
            File f0 = File.createTempFile(C_SQL_META_FILE_SHORT_NAME, ".amx", dirc);
            BufferedWriter fbw = new BufferedWriter(new FileWriter(f0));
            PrintWriter pw = new PrintWriter(fbw);
            
            if(pw!=null) {
                // generate head
                pw.println("<?xml version=\"1.0\"?>");
                pw.println("<"+CREPORTS+">");
                pw.println("</"+CREPORTS+">");
                pw.flush();
                pw.close();
          f0.renameTo(new File(getCReportsPath(C_SQL_META_FILE_NAME)));
        } 
          }
        
        // pw stays null until the first unlisted script is found, so the metadata file is only
        // rewritten when something is added.
        File f2 = new File(getCReportsPath(C_SQL_META_FILE_NAME));
        PrintWriter pw = null;
        File f1=null;
        
        File[] d2 = new File(getCReportsSQLPath("")).listFiles();
        for(int i=0;i<d2.length;i++) {
          if(d2[i].getName().endsWith(".sql")) {
                // "x.sql" becomes "x.sql(C)", the same key form _parseReportNode produces for
                // scripts named in the customized file, so scripts already described there are
                // skipped.
                String t_name= d2[i].getName()+C_FLAG;
                if(!fileExistsInCReports(t_name)) {
                   if(pw==null) {
                          // On the first new script, the existing metadata is copied into a fresh
                          // temporary file before any entry is appended.
                          f1 = File.createTempFile(C_SQL_META_FILE_SHORT_NAME, ".amx", dirc);
                   // copy the existing metadata, without its closing tag, into the temporary file
                      FileInputStream fin2a = new FileInputStream(f2);
                      BufferedInputStream fin2b = new BufferedInputStream(fin2a);

                      XMLDocument doc;
                      DOMParser parser = new DOMParser();

                      // The file is parsed here only to learn its declared encoding, so the copy
                      // below reads and writes the text with that same charset.
                      parser.parse(fin2b);
                      doc = parser.getDocument();

                      Logger.println(f2 + ": Encoding is " + doc.getEncoding(), 3);
                      
                      fin2a.close();
                      fin2b.close();
                      fin2a = new FileInputStream(f2);
                      BufferedReader fin2 = new BufferedReader(new InputStreamReader(fin2a, doc.getEncoding()));
                   
                      BufferedWriter fout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f1), doc.getEncoding()));

                      pw = new PrintWriter(fout);

                      String sone = null;
                      while((sone = fin2.readLine())!=null) {
                        // Dropping every line that contains the closing root tag lets new entries
                        // be appended inside the root; the tag is written again once all entries
                        // are added.
                        if(sone.indexOf("</"+CREPORTS+">")<0) { 
                                 pw.println(sone);
                               }
                         }
               }
                 // The generated report is registered exactly as a parsed one would be: its name
                 // in reportFileNames, the report by id in reports and by flagged name in
                 // sqlFilesTable.
                 reportFileNames.addElement(t_name);        
                   CReport report = new CReport(); 
                   reports.put(report.id(), report);
                   report.setEncoding(getDefaultEncoding());
                   report.setTitle(d2[i].getName());
                   Hashtable table0 = new Hashtable();
                   // These report attributes match the type and group written to the XML entry
                   // below, so reparsing the file gives the same values.
                   table0.put(GROUP,"Custom Extensions");
                   table0.put(TYPE,"SQL");
                   report.setAttrs(table0);
                 Hashtable table = new Hashtable();
                   table.put(CREPORT_SCRIPT_NAME,d2[i].getName());
                   table.put(PROTECTED,"yes");
                   table.put(EXEC_MODE,"SQLPLUS");
                   table.put(PARAMETERS,"unknown");
                   
                   report.setScriptAttrs(table);

                   // The script ends up as the flagged name t_name, which getPhysicalPath strips
                   // again to locate the file under the custom sql directory.
                   report.setScript(d2[i].getName());
                   // For "x.sql(C)" with a custom root of "/c" this gives "/c/sql/x.sql".
                   report.setFullFileName(getPhysicalPath(t_name));
                   report.setScript(t_name);
                   sqlFilesTable.put(t_name, report);
                 // The entry stores the unflagged script name, because the customized file is
                 // parsed with builtIn false and _parseReportNode adds the flag itself.
                 pw.println("\t"+"<"+CREPORT+" type =\"SQL\" group=\"Custom Extensions\">");
                 pw.println("\t\t"+"<" + CREPORT_TITLE + ">" +d2[i].getName() +"</"+ CREPORT_TITLE + ">");
                 pw.println("\t\t"
                        + "<" + CREPORT_SCRIPT + " "
                        + CREPORT_SCRIPT_NAME +"="+"\""+ d2[i].getName() +"\""+ " "
                        + PROTECTED +"="+"\""+ "yes" +"\""+ " "
                        + EXEC_MODE +"="+"\""+ "SQLPLUS" +"\""+ " "
                        + PARAMETERS +"="+"\""+ "unknown" +"\""+ ">");
                 pw.println("\t\t"+"</"+CREPORT_SCRIPT+">");
                 pw.println("\t"+"</"+CREPORT+">");
           }        
        } 
          }
          // The root is closed again, and the temporary file replaces the original only after all
          // new entries are written.
          if(pw!=null) {
                pw.println("</"+CREPORTS+">");
                pw.flush();
                pw.close();
                f2.delete();
                f1.renameTo(f2);
          }
  }

 /**
  * returns whether filename is found in metadata
  */
 public boolean fileExists(String filename) {
       // Returns false for a null name; otherwise checks the exact name and then the flagged name.
       boolean ret = false;
       if(filename==null || reportFileNames == null)
          return ret;
       File cfname = new File(filename);
       // Only the last path segment is kept, e.g. "/a/b/x.sql" becomes "x.sql", which is tried as
       // is and then as "x.sql(C)".
       filename = cfname.getName();

          ret = (sqlFilesTable.containsKey(filename));
          if(!ret)
                  ret = (sqlFilesTable.containsKey(filename+C_FLAG));
       return ret; 
 }

 /**
  * returns boolean whether filename is found in C-metadata
  */
  public boolean fileExistsInCReports(String filename)
  {
     // Unlike fileExists, this does a linear, case-insensitive scan of reportFileNames, and it
     // matches built-in names as well when they are passed without the flag.
     boolean ret = false;
     if(filename==null || reportFileNames == null)
        return ret;
     
     int count = reportFileNames.size();
     String cr_filename; 
     for(int i=0;i<count;i++) {
       cr_filename = (String)reportFileNames.elementAt(i);       
       
       if(cr_filename != null && cr_filename.equalsIgnoreCase(filename)) {
     ret = true;
     break;
       }
     }

     return ret;
  }

/**
 * Given the name of the  file , return an array of its input parameters
 */

 public String[][] getInputParameters(String fileName) 
  {
    // Stays null when the table, the name or the report is missing, or when the report has no
    // input parameter vector.
    String[][] ret = (String [][])null;
   
    if (sqlFilesTable == null || fileName == null) 
       return ret;

    CReport ce = sqlFilesTable.get(fileName);
    if(ce==null) 
       return ret;
    
       Vector params = ce.getInputParams();

       if (params != null)
    {
         if(DEBUG) Logger.systemOutPrintln("params.size=" + params.size());

           int counts = params.size();
       // One row per parameter, in the order the inputs appeared in the script element.
       ret = new String [counts][INPUT_PARAM_ATTR_SIZE];

       // prompt and type persist across iterations, so a null element in params repeats the
       // previous row's values, or gives nulls when it is the first.
       InputParam p = null;
     String prompt = null;
     String type   = null;
       
       for (int i=0; i < counts; i++)
     {
         p = (InputParam)(params.elementAt(i));
         if(p!=null) {
           prompt = p.getPrompt();
       type   = p.getType();
               }
         ret[i][0] = prompt;
       if(DEBUG) Logger.systemOutPrintln("ret[i][0]--=" + ret[i][0]);
         ret[i][1] = type;
       if(DEBUG) Logger.systemOutPrintln("ret[i][1]--=" + ret[i][1]);
     }
    }

    return ret;
  }

 /**
  * Static, so the path applies to every parser instance.
  */
 public void setOAMCreportsMetaPath(String path) {
   _oam_creports_meta_path = path;
 }

 /**
  * Static, like the meta path; getPhysicalPath joins unflagged script names onto it.
  */
 public void setOAMCreportsPath(String path) {
   _oam_creports_path = path;
 }

 /**
  * Builds APPL_TOP/admin/custom, adding a separator only when one is missing, e.g. "/t" becomes
  * "/t/admin/custom"; it stays null when APPL_TOP is unknown.
  */
 private String getDefaultCReportsPath() {
   String sqlpath = oamUIXPageBroker.getAPPL_TOP();
   if (sqlpath != null) {
     if (!(sqlpath.endsWith(FILE_SEP)))
       sqlpath = sqlpath + FILE_SEP;
     sqlpath = sqlpath + "admin" + FILE_SEP + "custom";
   }
   return sqlpath;
 }
 
 /**
  * A null argument falls back to the default root. A root that does not exist is logged and
  * cleared to null, which makes every custom path getter return null; otherwise its xml and sql
  * subdirectories are created when they are absent.
  */
 public void setCReportsPath(String path) {
   _creports_path = path;
   File f0 = null;
   if(_creports_path == null) {
     _creports_path = getDefaultCReportsPath();
   }
   
   if(_creports_path!=null) {
         
     try{
           f0 = new File(_creports_path);
           if(!f0.exists()) {
             Logger.println("Error[custom_sql_extension_path="+_creports_path+" does not exist!]",3);
             _creports_path = null;
           }
     }catch(Exception e) {
       Logger.println("Error[custom_sql_extension_path="+_creports_path+" does not exist!]",3);
           _creports_path = null;
     }
     
         if(_creports_path==null)
           return;

           // f0 was assigned in the try block, because reaching this line needs a non-null
           // _creports_path.
           File f = new File(f0,"xml");
           if(!f.exists())
                   f.mkdir(); 
         
       f = new File(f0,"sql");
       if(!f.exists())
         f.mkdir();
   }
 }

  /**
   * A name starting with "/" or "\" counts as absolute and is returned unchanged; any other name
   * is joined to the meta directory, adding a separator only when needed. The result is null when
   * the directory is unset, which is why parseAll uses an empty name as a test for a configured
   * path.
   */
  public String getOAMCreportsMetaPath(String fileName) {
    if(fileName==null)
      return null;
    if(fileName.startsWith("/") || fileName.startsWith("\\")) 
      return fileName;
    else 
      if(_oam_creports_meta_path != null)
        return _oam_creports_meta_path + (_oam_creports_meta_path.endsWith(FILE_SEP)? "":FILE_SEP) + fileName;
      return null;
  }
  
  /**
   * Same resolution rule as getOAMCreportsMetaPath, applied to the built-in SQL directory.
   */
  public String getOAMCreportsPath(String fileName) {
    if(fileName==null) 
      return null;
    if(fileName.startsWith("/") || fileName.startsWith("\\")) 
      return fileName;
    else 
      if(_oam_creports_path != null)
          return _oam_creports_path + (_oam_creports_path.endsWith(FILE_SEP)? "":FILE_SEP) + fileName;
      return null;
  }

          /**
           * Inserts the "xml" subdirectory: root "/c" and name "f" give "/c/xml/f".
           */
          public String getCReportsPath(String fileName) {
                  if(fileName==null) 
                  return null;
                  if(fileName.startsWith("/") || fileName.startsWith("\\")) 
                  return fileName;
                  else 
                  if(_creports_path != null)
                          return _creports_path + (_creports_path.endsWith(FILE_SEP)? "":FILE_SEP) +"xml" +FILE_SEP + fileName;
                  return null;
          }
          
          /**
           * Inserts the "sql" subdirectory: root "/c" and name "f" give "/c/sql/f".
           */
          public String getCReportsSQLPath(String fileName) {
                  if(fileName==null) 
                  return null;
                  if(fileName.startsWith("/") || fileName.startsWith("\\")) 
                  return fileName;
                  else 
                  if(_creports_path != null)
                          return _creports_path + (_creports_path.endsWith(FILE_SEP)? "":FILE_SEP) +"sql" +FILE_SEP + fileName;
                  return null;
          }


  /**
   * Flagged names resolve under the custom sql directory once the flag is removed, and other names
   * under the OAM creports directory. For example, "a.sql(C)" with root "/c" gives "/c/sql/a.sql",
   * and "b.sql" with "/o/" gives "/o/b.sql"; a flagged name with no custom root gives null.
   */
  public String getPhysicalPath(String fileName) {
    if(fileName==null) 
        return null;         
         
    if(fileName.endsWith(C_FLAG)) {                                 
            if(_creports_path == null) 
          return null;
      // Cuts at the first occurrence of the flag.
      String pathStr = fileName.substring(0,fileName.indexOf(C_FLAG));
        if(pathStr.startsWith("/") || pathStr.startsWith("\\")) 
          return pathStr;
        else 
          return _creports_path + (_creports_path.endsWith(FILE_SEP)? "":FILE_SEP) +"sql" +FILE_SEP + pathStr;        
        } else {
          if(fileName.startsWith("/") || fileName.startsWith("\\")) 
            return fileName;
          else 
            return _oam_creports_path + (_oam_creports_path.endsWith(FILE_SEP)? "":FILE_SEP) + fileName;
        }
  } 
  
  /**
   * Parses the built-in and the customized report metadata files.
   */
  public void parseAll(BajaContext context) throws Exception {
    // All three collections are emptied, so a repeated parseAll does not duplicate reports.
    sqlFilesTable.clear();
    reportFileNames.clear();
    reports.clear();
    // Both built-in directories must be configured; otherwise the translated META_DATA_NOT_FOUND
    // message is thrown.
    if(getOAMCreportsMetaPath("")!=null &&
       getOAMCreportsPath("") != null) {
                  // builtIn true keeps script names unflagged.
                  parseFile(context, getOAMCreportsMetaPath(OAM_SQL_EXTS_FILE_NAME), true);
                  // Custom reports are skipped entirely when no custom root is set.
                  if(getCReportsPath("")!=null){
                    File d = new File(getCReportsPath(""));
                    // A missing xml directory is logged and the method returns, leaving only the
                    // built-in reports loaded.
                    if(!d.exists()) {
                            Logger.println("ERROR[CReport Path:"+getCReportsPath("") + ":not found!]",3);
                            return;
                    }
                    
                    File[] cbcX = d.listFiles();
                    // Despite its name, this becomes true only when the customized metadata file
                    // is found in the xml directory.
                    boolean xmlDirExists = false;
                    for(int i=0;cbcX!=null && i<cbcX.length;i++) {        
                                  if(cbcX[i].getName().equals(C_SQL_META_FILE_NAME)) {
                                    xmlDirExists=true; break;                            
                                  }
                    }
                    
                    // Parsed with builtIn false so its scripts get the flag; when the file is
                    // absent, appendOtherCReports creates it.
                    if(xmlDirExists)
                       parseFile(context, getCReportsPath(C_SQL_META_FILE_NAME), false);
                    
                    // append other CReports
                    appendOtherCReports();
                  } 
                  return;
   } 
   
   throw new Exception(OAMSQLHandler.getTranslatedLabel(context, "META_DATA_NOT_FOUND"));
  } 
  
  
  /**
   * Parses one metadata file without validation and with whitespace dropped, closing the stream in
   * finally. It passes the first cReports element to _parseFile; any exception is logged and
   * rethrown.
   */
  private void parseFile(BajaContext context, String XMLFileName,  boolean builtIn) throws Exception {
    
    try {
            DOMParser parser = new DOMParser();
            
            // Set various parser options: off validation, on whitespace removal
            parser.setValidationMode(false);
            parser.setPreserveWhitespace(false);
            
            FileInputStream fin =new FileInputStream(XMLFileName);
            // Parse the file
            try {
              parser.parse(new InputSource(fin));
            } finally {
              fin.close();
            }
            XMLDocument doc = parser.getDocument();
            String version = doc.getVersion();
            
            NodeList parent = doc.getElementsByTagName(CREPORTS);
            Node node = null;
            if(parent!=null) {
              // getElementsByTagName returns only elements, so the first item is the one used.
              for(int xxx=0;xxx<parent.getLength();xxx++) {
                node = parent.item(xxx);
                if(node.getNodeType()!=Node.COMMENT_NODE) 
                          break;
              }
            }
            _parseFile(version, context, node, builtIn);
            
    } catch (Exception e) {
      Logger.println(e, 0);
      throw e;
    }
  }
  
  public static String getTranslatedLabel(BajaContext context,  String bundleName, String label)
  {
        if(bundleName==null ||  label== null)
                return label;
        
    if((label.startsWith("@")) && label.endsWith("@"))
    {
          label = label.substring(1, label.length() - 1);

          if(bundleName.indexOf(":") < 0)
          {
                  // ResourceBundle.getString throws MissingResourceException when the key is
                  // absent, and that exception reaches the caller.
                  label = ResourceBundle.getBundle(bundleName, context.getLocaleContext().getLocale())
                          .getString(label);
          }
          else
          {          
                String apps_short_name = bundleName.substring(bundleName.indexOf(":")+1);
                String strippedLabel =label;
              if(apps_short_name !=null) {
              label = getTranslatedLabelFromDB(context, apps_short_name, label);
              
                  }
                  
                Logger.println("apps_short_name="+apps_short_name, 0);
              Logger.println("s="+label, 0);
                  
                  if (label == null)
                    label = strippedLabel;
               }
            }
          return label;
  }
  
  /**
   * Calls fnd_message_cache.GET_STRING with the application short name and the key through a
   * callable statement, on a connection borrowed from OAMHandler. The finally block closes the
   * statement and returns the connection whether or not the call succeeded.
   */
  public static String getTranslatedLabelFromDB(BajaContext context, String apps_short_name, String label)
  {
    OracleCallableStatement prepareExe  = null;
    Connection conn = null;
   
        String translated = null;
    
                try
                {
                    conn = OAMHandler.getAppsDatabaseConnection(context, 
                                        OAMHandler.getCurrentAppsName(context));
                    prepareExe = (OracleCallableStatement) conn.prepareCall(
                                        "begin :1 := fnd_message_cache.GET_STRING(:2,:3); end;");

                    // The VARCHAR out parameter accepts up to 32000 characters.
                    prepareExe.registerOutParameter(1, Types.VARCHAR, 0, 32000);
                    prepareExe.setString(2, apps_short_name);

                    prepareExe.setString(3, label);
                    prepareExe.execute();
                    // Any failure is logged and leaves translated null, so the caller falls back to the
                    // key.
                    translated = prepareExe.getString(1);
                    prepareExe.close();
                    
  }
  catch(Exception exception)
  {
          Logger.println(exception, 3);
    
  }
                finally {
                  try {
                          if(prepareExe != null)
                                  prepareExe.close();
                  } catch (SQLException exception) { /* no-op */ }
                  try {
                          if(conn != null)
                                  OAMHandler.returnAppsDatabaseConnection(context, conn);
                  } catch (Exception exception) {
                          Logger.println(exception, 3);
                  }
          }
   
        
        return translated;
  }
  
  /**
   * Fills the given report from one cReport node but does not register it; _parseFile does that.
   * The node's attributes become the report attributes, title, keyColumns and script children are
   * read, and the keyColumns and script subtrees are consumed by removing their children from the
   * DOM as they are processed.
   */
  public static void _parseReportNode(BajaContext context, String bundleName, CReport report, Node node, boolean builtIn) throws Exception {
        try {
          
          NamedNodeMap attributesList = node.getAttributes();
          String scriptKey_reportType = null;
          if(attributesList!=null) {
                  
            // Attribute names keep their case in the table, but subtype is matched
            // case-insensitively for the log key.
            Hashtable table = new Hashtable();
            
                  if(DEBUG) Logger.systemOutPrintln("parsing reportAttributes....");
                  Node props=null;          
                  for (int i=0; i<attributesList.getLength();i++) {
                          props=attributesList.item(i);
                  String key=props.getNodeName();
                  String value = props.getNodeValue();
                  
                  value = getTranslatedLabel(context, bundleName, value);
                  table.put(key, value);
                  
                  if(key.equalsIgnoreCase(SUB_TYPE)) 
                          scriptKey_reportType = value;
                    if(DEBUG) Logger.systemOutPrintln("reportAttrName:"+key + "="+value);
                  } 
                  
                  report.setAttrs(table);
                
         } 
          
          NodeList nodeList = node.getChildNodes();
          if(nodeList!=null) { 
                  if(DEBUG) Logger.systemOutPrintln("parsing reportChildrenList....");
                  for(int i=0;i<nodeList.getLength();i++) {
                    if(DEBUG) Logger.systemOutPrintln("parsing reportChildrenList No."+i+"....");
                          Node n = nodeList.item(i);
                    if(n.getNodeType() != Node.COMMENT_NODE) {
                      if(DEBUG) Logger.systemOutPrintln("node name="+n.getNodeName());
                    // Each child of title overwrites node1, and a comment sets it to null, so the
                    // title comes from the last child; text followed by a comment gives "".
                    if(n!=null && n.getNodeName().equalsIgnoreCase(CREPORT_TITLE) && n.hasChildNodes()) {
                    NodeList nl1 = n.getChildNodes();
                    Node node1 = null;
                    if(nl1!=null) {
                      for(int xxx=0;xxx<nl1.getLength();xxx++) {
                        node1 = nl1.item(xxx);
                        if(node1.getNodeType()==Node.COMMENT_NODE) 
                                 node1=null;
                      }
                    }
                          String value = (node1==null? "" : node1.getNodeValue());
                          value = getTranslatedLabel(context, bundleName, value);
                          report.setTitle(value);
                    if(DEBUG) Logger.systemOutPrintln("reportTitle="+value);      }                     
                          
                          // Children are removed one by one until none remain, and comments are
                          // discarded without being read.
                          if(n!=null && n.getNodeName().equalsIgnoreCase(CREPORT_COLUMNS)) {
                            while(n.hasChildNodes()) {
                              Node tcolumn = n.getFirstChild();
                              
                              if(tcolumn.getNodeType() == Node.COMMENT_NODE) {
                                n.removeChild(tcolumn);
                                continue;
                              }
                                
                              NamedNodeMap tcolumnAttList = tcolumn.getAttributes();
                              if(tcolumnAttList != null) {
                                String columnPos = null;
                                String columnKey = null;
                                String columnName = null;
                                for (int z=0;z<tcolumnAttList.getLength();z++) {                  
                                  Node attr = tcolumnAttList.item(z);
                                  String attrName = attr.getNodeName();
                                  
                                  String attrValue = attr.getNodeValue();
                                  attrValue = getTranslatedLabel(context, bundleName, attrValue);
                                  
                                  if(attrName.equals("position")) 
                                           columnPos = attrValue;
                                  if(attrName.equals("key")) 
                                           columnKey = attrValue;
                                  if(attrName.equals("name")) 
                                           columnName = attrValue;
                                  
                                  // This runs once per attribute with the values gathered so far,
                                  // so only the call after the last attribute sees all of
                                  // position, key and name.
                                  report.setKeyColumn(columnPos, new KeyColumnInfo(columnKey, columnName));     
                                } 
                                
                                if(DEBUG) Logger.systemOutPrintln("columnPos="+columnPos);
                                if(DEBUG) Logger.systemOutPrintln("columnKey="+columnKey);
                                
                              }                              
                              n.removeChild(tcolumn);
                            }           
                          }
                          
                          // the subtype attribute serves as the log key
                          if (scriptKey_reportType != null)
                            report.setLogKey(scriptKey_reportType);
                          
                          // All script attributes are translated and stored; name also sets the
                          // report's script key.
                          if(n!=null && n.getNodeName().equalsIgnoreCase(CREPORT_SCRIPT)) {
                            NamedNodeMap scriptAttrList = n.getAttributes();
                            if(scriptAttrList != null) {
                              
                              Hashtable table2 = new Hashtable();
                              for (int z=0;z<scriptAttrList.getLength();z++) {                  
                                Node attr = scriptAttrList.item(z);
                                String attrName = attr.getNodeName();
                                
                                String attrValue = attr.getNodeValue();
                                attrValue = getTranslatedLabel(context, bundleName, attrValue);
                                
                                if(attrName.equalsIgnoreCase(CREPORT_SCRIPT_NAME)) {
                                          String scriptKey;
                                          // A custom file's name "a.sql" becomes "a.sql(C)",
                                          // matching the keys used by getPhysicalPath and
                                          // appendOtherCReports.
                                          if(builtIn) scriptKey = attrValue;
                                          else
                                                  scriptKey = attrValue+C_FLAG;
                                      report.setScript(scriptKey);
                                      
                                  if(DEBUG) Logger.systemOutPrintln("lReportKey:"+scriptKey);
                                } 
                                if(DEBUG) Logger.systemOutPrintln("scriptAttributeName:"+attrName + "="+attrValue);
                                table2.put(attrName, attrValue);       
                              }    
                              report.setScriptAttrs(table2);
                              
                              // Each non-comment child of script adds one InputParam, in document
                              // order; a child that is not an input element still adds one with
                              // neither attributes nor prompt set.
                              while(n.hasChildNodes()) {
                                InputParam inputParamObj = new InputParam();;
                                Node tnode = n.getFirstChild();
                                
                                if(tnode.getNodeType() == Node.COMMENT_NODE) {
                                  n.removeChild(tnode);
                                  continue;
                                }
                                
                                if(tnode!=null) {
                                  if(tnode.getNodeName().equalsIgnoreCase(CREPORT_SCRIPT_INPUT)) { 
                                    Hashtable table3=null;
                                    NamedNodeMap inputAttList = tnode.getAttributes();
                                    // table3 stays null when the input has no attributes.
                                    if(inputAttList != null) {// parsing attributes of input, child of script
                                          table3 = new Hashtable();
                                          for (int w=0;w<inputAttList.getLength();w++) {                  
                                                  Node attNode = inputAttList.item(w);
                                                  String attName = attNode.getNodeName();
                                            
                                            String attValue = attNode.getNodeValue();
                                            attValue = getTranslatedLabel(context, bundleName, attValue);
                                            
                                            if(DEBUG) Logger.systemOutPrintln("scriptInputAttributeValue:"+attName + "="+attValue);
                                                
                                                table3.put(attName, attValue);
                                       }  
                                    }
                                        inputParamObj.setAttrs(table3);
                                    
                                    // The input's children are consumed too; only a prompt child
                                    // sets the prompt, taken from its last non-comment child, and
                                    // an empty prompt element sets it to null.
                                    while(tnode.hasChildNodes()) {
                                            Node ttnode = tnode.getFirstChild(); 
                                            if(ttnode!=null) {
                                              if(ttnode.getNodeName().equalsIgnoreCase(CREPORT_SCRIPT_INPUT_PROMPT)) {
                                                String promptValue = null;
                                                String ttnodeName = ttnode.getNodeName();
                                                  if(ttnode.hasChildNodes()) {
                                                  NodeList ml = ttnode.getChildNodes();
                                                  Node ml0 = null;
                                                  if(ml!=null) {
                                                    for(int xxx=0;xxx<ml.getLength();xxx++) {
                                                      ml0 = ml.item(xxx);
                                                      if(ml0.getNodeType()==Node.COMMENT_NODE) 
                                                        ml0=null;
                                                    }
                                                  }
                                                  String v = (ml0==null?"":ml0.getNodeValue());
                                                  v = getTranslatedLabel(context, bundleName, v);
                                                  promptValue = v;
                                                  if(DEBUG) Logger.systemOutPrintln("scriptInputParamName:" + ttnodeName + "=" + promptValue);
                                                 }
                                                 inputParamObj.setPrompt(promptValue);
                                              }
                                              tnode.removeChild(ttnode);
                                                      
                                      }
                                    }
                                  } 
                                      
                                  // Parameters are appended in the order read, which is the row
                                  // order getInputParameters returns.
                                  report.setInputParam(inputParamObj);
                                }
                                  
                                n.removeChild(tnode);
                              }
                            }
                          }
                    }
                  }
          }
        } catch (Exception e) {
      Logger.println(e, 0);
      throw e;
        }
  }

  /**
   * Parses the cReport children of the given cReports node
   */
  public void _parseFile(String version, BajaContext context, Node parentNode, boolean builtIn) throws Exception {
    // Reads the resourceBundle attribute of the cReports node, matched case-insensitively, and
    // uses it for every translation in this file. Each non-comment child then becomes a CReport
    // that is parsed and registered under its id and its script name.
    try {
            NodeList nodeList = null;
            if(parentNode != null)
                    nodeList = parentNode.getChildNodes();
            
            NamedNodeMap cReportsAttributesList = parentNode.getAttributes();
            
            String bundleName = null;
            
                  if(cReportsAttributesList!=null) {
                          for (int i=0; i<cReportsAttributesList.getLength();i++) {
                                  Node props=cReportsAttributesList.item(i);
                    
                    String key=props.getNodeName();
                    String value = props.getNodeValue();
                    if(key.equalsIgnoreCase(RESOURCE_BUNDLE)) {
                              bundleName = value;
                              break;
                            } 
                          } 
                  }
                  
            if(nodeList != null) { // c reports
               for(int i=0;i<nodeList.getLength();i++) { // cReport
                 Node node = nodeList.item(i);
                 if(node.getNodeType()!=Node.COMMENT_NODE) {
                                  CReport report = new CReport(); 
                                  reports.put(report.id(), report);
                                  // The encoding is set before parsing, so every report from this
                                  // file starts with the current default charset.
                                  report.setEncoding(getDefaultEncoding());
                                  _parseReportNode(context, bundleName, report, node, builtIn);
                                  String fileName = report.getScript();
                                  
                                  String fullFileName = getPhysicalPath(report.getScript());
                                  report.setFullFileName(getPhysicalPath(report.getScript()));
                                  // A later report with the same script replaces this entry in
                                  // sqlFilesTable, but stays in reports and reportFileNames.
                                  sqlFilesTable.put(report.getScript(), report);
                                  reportFileNames.addElement(report.getScript());
               }
            }
         } 
         
    } catch (Exception e) {
      Logger.println(e, 0);
      
      throw e;
    }
  }

  /**
   * Clears up the C_FLAG postfix from the name (if present)
   * @param name of the the file optionally with the flag 
   * @return the name of the file without flag if the file was custom, otherwise the same name passed
   */
  @SuppressWarnings("nls")
  public static String getRealFileName(String name) {
    // For example, "a.sql(C)" becomes "a.sql"; the name is cut at the first occurrence of the
    // flag.
    String ret = name;
    if (ret != null && ret.endsWith(C_FLAG)) {
      ret = ret.substring(0, ret.indexOf(C_FLAG));
    }
    return ret;
  }

  /**
   * Returns an instance of the parser for the current application saved in
   * the session.
   * @param cont the Baja context
   * @return a SQLConfigFileParser instance of this class saved into the session,
   * null otherwise
   */
  public static SQLConfigFileParser current(BajaContext cont) {
    // The session key is the current application name, ':' and the parser key constant, so each
    // application keeps its own parser.
    String app = OAMHandler.getCurrentAppsName(cont);
    return (SQLConfigFileParser)OAMHandler.getSessionObject(cont, app + ':' +
                                            SQLScriptsTableHandler.SQL_FILE_CONFIGURE_PARSER);
  }
  
  /**
   * Returns the first CReport object found given an id
   * @param cont the Baja context
   * @param id one id of an object previously allocated
   * @return the CReport or null if none was found
   */
  public static CReport getReport(BajaContext cont, String id) {
    SQLConfigFileParser p = current(cont);
    if (p == null) {
      return null;
    }
    // A value that CReport.isId accepts is looked up by id; anything else is treated as a script
    // name.
    return (CReport.isId(id) ? p.reports.get(id) : p.sqlFilesTable.get(id));
  }

  /**
   * Given an id or a script name, return the id of the matching report
   * @param cont the Baja context
   * @param id one id of an object previously allocated
   * @return the report id, or the given value if no report was found
   */
  public static String getId(BajaContext cont, String id) {
    CReport r = getReport(cont, id);
    // Turns a script name into its report id, returning the input unchanged when nothing matches.
    return (r == null ? id : r.id());
  }
  
  /**
   * Returns an iterator over the CReport objects this parser had parsed
   * @return an iterator over the CReports objects, never returns null
   */
  public Iterator<CReport> getReportsIterator() {
    // Copies the values into a list first, so a later parseAll clearing reports does not affect
    // iteration; Hashtable gives no particular order.
    return Collections.list(reports.elements()).iterator();
  }
 
}
