/*
 * Builds the downtime HTML page for a restricted-mode schedule by filling tokens found between %
 * delimiters in downtime_template.html and writing the result to downtime.html. Both files are in
 * the oam/nonUix/launchMode/restricted folder under a base directory. generateHTMLFile first
 * switches the database session to the base installed language and fetches messages for tokens
 * ending in _B. It then switches the session to AMERICAN/AMERICA, fetches tokens ending in _E, and
 * merges both maps. The page is written in the encoding read from the ICX_CLIENT_IANA_ENCODING
 * profile option, which is kept in a field that retrieveMessageForTemplate and trimHTMLFile also
 * use. Static helpers return the page's path in absolute, relative and segment forms.
 */
package oracle.apps.fnd.oam.launchMode.restricted.bobj;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.files.TemplateInstantiator;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

public class RestrictedModeFileGenerator
{
  public static final String RCS_ID =
    "$Header: RestrictedModeFileGenerator.java 120.6 2009/12/11 21:30:31 tshort ship $";

  // icx client encoding
  private String mICX_CLIENT_IANA_ENCODING;

  /*
   * constants ....open
   */
  public static final String PO_ICX_CLIENT_IANA_ENCODING = "ICX_CLIENT_IANA_ENCODING";
  public static final String TEMPLATE_FILE = "downtime_template.html";
  public static final String HTML_FILE = "downtime.html";

  public static final String CURRENT_STATUS_URL = "OAM_RM_CURRENT_STATUS_URL";

  public static final String COMMENT = "COMMENT";

  /**
   * The same % character opens and closes a token, so a template token looks like
   * %OAM_RM_HEADER_B%.
   */
  public static final String mStartingTokenDelimiter = "%";

  // token delimiters
  public static final String mEndingTokenDelimiter = "%";

  // html base section delimiter
  public static final String mStartingHTMLBaseSectionDelimiter =
    "***StartBase***";
  public static final String mEndingHTMLBaseSectionDelimiter =
    "***EndBase***";

  /*
   * constants ....close
   */

  /**
   * this is sole method  responsible for creating downtime.html
   * for the given schedule.
   *
   * @param p_restricted_mode_base_dir
   * @param p_schedule
   * @throws java.lang.Exception
   */
  public void generateHTMLFile(String p_restricted_mode_base_dir,
     RestrictModeScehdule p_schedule,Connection conn,Locale currLoc,
     BajaContext bctx ) throws Exception {

     // Must run first, because the encoding field is written into the token map and used when the
     // output file is written.
     mICX_CLIENT_IANA_ENCODING=CpDbQuery.getProfileOptionValue(conn,PO_ICX_CLIENT_IANA_ENCODING);
     String template_path = getFilePath(p_restricted_mode_base_dir,TEMPLATE_FILE);
     String html_file     = getFilePath(p_restricted_mode_base_dir,HTML_FILE);
     // get the labels for the template strings
     TemplateInstantiator tempInstntor = new TemplateInstantiator();
     // Only tokens found in the template are looked up, so a message missing from the template is
     // never fetched.
     ArrayList tokens      =  tempInstntor.getTokenFromTemplate(
        template_path,mStartingTokenDelimiter,mEndingTokenDelimiter);

     // The base language pass runs before the English pass, and the session stays set to
     // AMERICAN/AMERICA after this method returns.
     String[] langterr=getBaseNLSLangAndNLSTerritory(conn);
     setConnecionSessionLocale(langterr[0],langterr[1],conn);
     Hashtable tokensTransaltion = retrieveMessageForTemplate(p_schedule,
       conn,tokens,true,bctx);

     setConnecionSessionLocale("AMERICAN","AMERICA",conn);
     // Keys from the two passes differ by their _B or _E suffix, so putAll adds to the map without
     // replacing anything. The exception is the encoding token, which both passes store with the
     // same value.
     tokensTransaltion.putAll(retrieveMessageForTemplate(p_schedule,
       conn,tokens,false,bctx));

     // now create the file
     tempInstntor.createFileFromTemplate(
       template_path
        ,html_file
        ,mStartingTokenDelimiter
        ,mEndingTokenDelimiter
        ,tokensTransaltion
        ,mICX_CLIENT_IANA_ENCODING
        );

  }//end generateHTMLFile


 /**
   * This method used for retriving base or English language versions.
   * The caller should call setConnecionSessionLocal to set corresponding
   * local
   *
   * @param p_schedule
   * @param conn
   * @param tokens
   * @param p_isBaseLang
   * @throws java.sql.SQLException
   * @throws java.lang.Exception
   */
  private Hashtable retrieveMessageForTemplate(RestrictModeScehdule p_schedule
        ,Connection conn, ArrayList tokens ,boolean p_isBaseLang,BajaContext bctx )
    throws SQLException,Exception
   {
        // Each block builds the key for the current language pass with makeKeyForLangType and
        // fills it only if the template contains that token.
        Hashtable rt = new Hashtable(14);
        Object obj=null;
        String strObj= null;
      //set all tokens
      String token = PO_ICX_CLIENT_IANA_ENCODING;
      // The encoding token has no language suffix, so it matches the template name as is in both
      // passes.
      if(tokens.contains(token))
        rt.put(token,mICX_CLIENT_IANA_ENCODING);

    //------------------------
        token = "OAM_RM_HEADER";
        token = makeKeyForLangType(p_isBaseLang, token);
        if(tokens.contains(token))
            rt.put(token, CpUtil.getFndMessage(conn,"OAM_RM_HEADER",null));
    //------------------------
        token = makeKeyForLangType(p_isBaseLang,"OAM_RM_START_TIME");
        if(tokens.contains(token))
        {
          // The start time is converted from server time to the user's time zone through bctx,
          // then substituted as START_TIME into the OAM_RM_START_TIME message.
          strObj= OAMHandler.convertServerToUserTimezoneString(bctx,p_schedule.get_start_date());
          ArrayMap map = new ArrayMap();
          map.put("START_TIME",strObj);
          rt.put(token,CpUtil.getFndMessage(conn, "OAM_RM_START_TIME",map));
          strObj=null;
        }
        //----------------------
        token = makeKeyForLangType(p_isBaseLang,"OAM_RM_EXP_END_TIME");
        if(tokens.contains(token))
        {
          strObj= OAMHandler.convertServerToUserTimezoneString(bctx,p_schedule.get_expected_end_date());
          ArrayMap map = new ArrayMap();
         map.put("EXP_END_TIME",strObj);
         rt.put(token,CpUtil.getFndMessage(conn, "OAM_RM_EXP_END_TIME",map));
         strObj=null;
        }

        //----------------------------------
        token = makeKeyForLangType(p_isBaseLang,"OAM_RM_CONTACT_INFO");
        if(tokens.contains(token))
        {
          strObj= p_schedule.get_contact_info();
           // Empty contact info becomes an empty string, so the message still resolves with a
           // blank value.
           if( JavaUtil.isNullOrEmpty(strObj))
             strObj="";
          ArrayMap map = new ArrayMap();
          map.put("CONTACT_INFO",strObj);
          rt.put(token,CpUtil.getFndMessage(conn, "OAM_RM_CONTACT_INFO",map));
          strObj=null;
          map = null;
        }
        //----------------------------------
        token = makeKeyForLangType(p_isBaseLang,"OAM_RM_CURRENT_STATUS");
        if(tokens.contains(token))
        {
           rt.put(token,CpUtil.getFndMessage(conn, "OAM_RM_CURRENT_STATUS",null));
        }
      //----------------------------------
        token = makeKeyForLangType(p_isBaseLang,CURRENT_STATUS_URL);
        if(tokens.contains(token))
        {
          strObj = p_schedule.get_status_url();
          // Hashtable rejects null values, so a missing status URL is stored as an empty string.
          if( JavaUtil.isNullOrEmpty(strObj))
           strObj="";
         rt.put(token,strObj);

        }

        //----------------------------------
       token = makeKeyForLangType(p_isBaseLang,COMMENT);
       if(tokens.contains(token))
       {
         // A downtime message name, when set, is resolved as a message; otherwise the free-text
         // downtime message is used. If both are empty the comment is "".
         strObj = p_schedule.get_downtime_msg_name();
         if( JavaUtil.isNullOrEmpty(strObj))
         strObj = p_schedule.get_downtime_msg();
         else
         strObj = CpUtil.getFndMessage(conn,strObj,null);
         if( JavaUtil.isNullOrEmpty(strObj))
         strObj="";
         rt.put(token,strObj);
       }
       //----------------------------------

       return rt;
   }//end  retrieveMessageForTemplate

  /**
   * Uses the platform separator. For example, base "base" and file downtime.html give
   * base/oam/nonUix/launchMode/restricted/downtime.html on Unix and backslashes on Windows.
   */
  public static final String getFilePath(String restricted_mode_base_dir
                                       ,String file)
  {
     //AS this code runs both on windows  and unix
     String fileSep = System.getProperty("file.separator");
     String retStr =restricted_mode_base_dir
                  +fileSep+"oam"
                  +fileSep+"nonUix"
                  +fileSep+"launchMode"
                  +fileSep+"restricted"
                  +fileSep+file;

     return retStr;

  }

  public static final String getDownTimeHTMLWithRelativePath()
  {
   // Always uses "/" separators, unlike getFilePath.
   return "oam/nonUix/launchMode/restricted/" + HTML_FILE;

  }// end getDownTimeHTMLWithRelativePath

  public static final String getDownTimeHTMLWithPath(String p_restricted_mode_base_dir)
  {
   return getFilePath(p_restricted_mode_base_dir,HTML_FILE);
  }// end getDownTime


 private static final String getBaseLanguage(Connection conn)
 throws SQLException
 {
   return null;
 }//end getBaseLanguage



  private  static final String formatDate(Date p_date)
  {
   return mDateFormat.format(p_date);
  }//end formatDate


  /**
   * The pattern prints 24-hour time first, then month/day/year.
   */
  public static final SimpleDateFormat mDateFormat
                      = new SimpleDateFormat("HH:mm:ss MM/dd/yyyy");


 /**
  * Removes every section from a start delimiter through its end delimiter and rewrites the file in
  * the client encoding. For example, the line abc***StartBase***x***EndBase***def becomes abc and
  * def on two lines. Lines inside a section are dropped, and on the closing line only the text
  * after the end delimiter is kept. The file is rewritten only when the remaining text is not
  * empty.
  */
 private void trimHTMLFile(String p_html_file_with_path,String p_start_delimiter
   ,String p_end_delimiter
   ) throws Exception
 {
     try{
   final FileInputStream fstream = new FileInputStream(p_html_file_with_path);
   InputStreamReader isr = new InputStreamReader(fstream, mICX_CLIENT_IANA_ENCODING);
   final BufferedReader bufferedReader = new BufferedReader(isr);
   final String NL = System.getProperty("line.separator");
   // State variable:  0 = non-recording, 1 = recording for StartingHTMLBaseSectionDelimiter
   int state = 0;
   final StringBuffer buf = new StringBuffer("");
   Object obj = null;
   int i = 0;
   int k =0;
   String line;
   while ((line = bufferedReader.readLine()) != null) {
         if(state == 0) {
           i = line.indexOf(p_start_delimiter);
           if (i != -1) {
             // mark is found
             state = 1;
             // append to buffer before first delimiter
             buf.append(line.substring(0, i));
             buf.append(NL);
             // find next delimiter
             k = line.indexOf(p_end_delimiter,i+1);
             if (k != -1) {
               // 2 delimiters on the same line - append the rest
               buf.append(line.substring(k + p_end_delimiter.length()));
               buf.append(NL);
               state = 0;
             }
           } else {
                  // not the record we seek - append to buf
                  buf.append(line);
                  buf.append(NL);
           }
         } else {
              k = line.indexOf(p_end_delimiter);
              if(k != -1) {
                // this line has the ending delimiter - append contents after it
                buf.append(line.substring(k + p_end_delimiter.length()));
                buf.append(NL);
                state = 0;
              }
         }
   }//end while loop


    bufferedReader.close();
    isr.close();
    fstream.close();

   // write the updated HTML to the file
   if (!JavaUtil.isNullOrEmpty(buf.toString()))
   {
     final FileOutputStream fostream = new FileOutputStream(p_html_file_with_path);
     OutputStreamWriter osr = new OutputStreamWriter(fostream, mICX_CLIENT_IANA_ENCODING);
     final BufferedWriter br = new BufferedWriter(osr);
     br.write(buf.toString());
     br.close();
     osr.close();
     fostream.close();
   }

   }
   catch(Exception ex)
  {
   throw  ex;
  }
 } //end trimHTMLFile

 /**
  * True when the path exists, whether it is a file or a directory.
  */
 private boolean chkexists(String p_file) throws IOException
 {
   boolean rt = false;

     File f = new File(p_file);
     if(f.exists())
     {
        rt = true;
     }
   return rt;

  }//end


 /**
  * Base language keys get "_B" and English keys get "_E", the same suffixes as toBaseLangKey and
  * toEnglishLangKey.
  */
 private String makeKeyForLangType(boolean p_isBaseLang,String p_key)
 {
   String rt = null;
   if(p_isBaseLang)
     rt = p_key+"_B";
   else
     rt = p_key+"_E";
  return rt;
 }

 /**
  * Manual test: loads schedule 5 and creates a generator, but generates no file before closing the
  * connection.
  */
 public static void main(String args[])
 {
   String cStr = "jdbc:oracle:thin:@dbhost.example:1522:oamramp";
   Connection conn =null;
   try
   {
         Class.forName("oracle.jdbc.OracleDriver");
         conn = DriverManager.getConnection( cStr,"apps","<password>");

         RestrictModeScehdule  sch = RestrictModeScehduleList.retrieveObject(conn,5);

         RestrictedModeFileGenerator rmfg = new RestrictedModeFileGenerator();
         final String testBaseLocation = "D:\\work\\dev\\code\\weboam\\jdev\\oam23";

        conn.close();
   }
   catch(Exception e)
  {
 }

 }// end main

    /**
    * Sets this connection/session NLS_LANGUAGE
    * to the one provided.
    *
    */

 private void setConnecionSessionLocale(String p_nlsLanguage
        ,String p_nlsTerritory,Connection conn)
  throws SQLException
 {
   // Sets language and territory in one statement. For example, AMERICAN and AMERICA give ALTER
   // SESSION set NLS_LANGUAGE = 'AMERICAN' NLS_TERRITORY = 'AMERICA'.
   String sql = "ALTER SESSION set NLS_LANGUAGE = '"+p_nlsLanguage+"' NLS_TERRITORY = '"+p_nlsTerritory+"'";
   Statement st = null;

   try
   {
     st=conn.createStatement();
     st.execute(sql);
   }
   catch(SQLException sqlex)
   {
     throw sqlex;
   }
   finally
   {
     // The statement is closed whether or not the ALTER succeeded, and errors while closing are
     // ignored.
     try{st.close();}catch(Exception ex){}
  }
 }//end setConnecionSessionLocale



    /**
    * Returns the NLS_LANGUAGE and NLS_TERRITORY
    * of the base installed language.
    *
    */

 private String[] getBaseNLSLangAndNLSTerritory(Connection conn)
  throws SQLException
 {
   String[] arr = null;
   String sql = "SELECT NLS_LANGUAGE, NLS_TERRITORY from fnd_languages_vl where " +
                " INSTALLED_FLAG = '"+"B"+"'";
   PreparedStatement ps = null;
   ResultSet rs=null;
   try
   {
      String nlsLanguage = null;
      String nlsTerritory = null;

     ps=conn.prepareStatement(sql);
     rs = ps.executeQuery();
     // Only the first row flagged 'B' is used. With no row, both array entries stay null.
     if(rs.next())
     {
       nlsLanguage=rs.getString(1);
       nlsTerritory=rs.getString(2);
     }
    rs.close();

   arr = new String[]{nlsLanguage,nlsTerritory};

   }
   catch(SQLException sqlex)
   {
     throw sqlex;
   }
   finally
   {
     try{ps.close();}catch(Exception ex){}
  }

  return arr;

 }//end getBaseNLSLangAndNLSTerritory

/**
 * Path segments of the page relative to the base directory, the same ones that
 * getDownTimeHTMLWithRelativePath joins with "/".
 */
public static String[] getDwnHTMLFileRPTkn()
{
  return new String[]{"oam","nonUix" ,"launchMode" ,"restricted" ,HTML_FILE};
}

 public static final String toBaseLangKey(String key)
 {
    return key+"_B";
 }

 public static final String toEnglishLangKey(String key)
 {
     return key+"_E";
 }

} //end RestrictedModeFileGenerator
