/*
 * Builds the support-cart signature for the current applications instance. collectAppsSignature
 * stores the context, page, encoding, apps name and HTML direction tag in fields, borrows a
 * database connection, and then runs five collectors in turn. Each collector runs one SQL query
 * through execSQL to get XML, writes the XML to a temp file with writeStringtoFile, asks
 * GenerateXSLFiles for a matching stylesheet, and registers both files with the cart through
 * addFileToSupportCart under translated labels. The helpers read these fields rather than taking
 * parameters, so they only work during a collectAppsSignature call. The connection is handed back
 * in a finally block, whether the collectors finish or one of them fails.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.sql.query.OracleXMLQuery;

import org.xml.sax.SAXException;

/**
 *  Collects database and applications signature information
 *  (parameters, patches, versions, products, topology) into the support cart.
 */
public class AppsSignature
{
  // Common
  public static final String RCS_ID="$Header: AppsSignature.java 120.2 2009/12/16 17:19:46 jdoe ship $";
  /**
   * Directory that receives the temp XML files; it is set once the connection has been obtained.
   */
  private File _tmpDir = null;
  /**
   * Connection borrowed for the current collectAppsSignature call; execSQL and the patch
   * stylesheet generator both read it.
   */
  private Connection _conn = null;
  private String _appsName =null;
  private BajaContext _bajaContext =null;
  private Page _page=null;
  /**
   * Character set used both for the XML query output and for the bytes written to the temp files,
   * so the two agree.
   */
  private String  _encoding=null;
  /**
   * Opening HTML tag with a dir attribute, passed to each stylesheet generator.
   */
  private String  _htmlTag=null;
//-----------------------------------------------------------------------

  public AppsSignature()
  {
  }

  /**
   * collect Apps Signature
   */
  public void  collectAppsSignature(BajaContext ctx, Page page) throws FileNotFoundException,IOException,FileNotFoundException,SAXException,XSLException, CpInvalidLoginException,SQLException,Exception
  {
     _bajaContext = ctx;
     _page = page;
     _encoding  = OAMSupportUtil.getEncoding(_bajaContext,_page);
     _appsName = OAMHandler.getCurrentAppsName(ctx);
     // These fields must be set before any collector runs, because every collector reads them
     // instead of receiving them as arguments.
     _htmlTag = generateHTMLTag(ctx);

     // The connection is taken outside the try, so if obtaining it fails there is nothing to
     // return in the finally block.
     _conn = OAMHandler.getAppsDatabaseConnection(ctx,_appsName);
     try
     {
     _tmpDir =OAMSupportUtil.getTmpDir(ctx,page);

     // Each step adds one cart entry; an exception from any step skips the remaining steps but
     // still reaches the finally block.
     addSysParamsFiletoCart(ctx);
     addPatchFiletoCart(ctx);
     addDBVersiontoCart(ctx);
     addProductInfoToCart(ctx);
     addTopologyInfotoCart(ctx);
     }
     finally
     {
     if (_conn != null)
       OAMHandler.returnAppsDatabaseConnection( ctx, _conn);
     // Clearing the field means a later call has no connection until it borrows a new one.
     _conn = null;
     }
  }


  public static void main(String args[]) throws FileNotFoundException,IOException,FileNotFoundException,SAXException,XSLException
  {
  }


  /** runs the query and returns its result as XML */
  private String execSQL(String sql) throws SQLException
  {
    // Starts empty, so a NullPointerException in either block makes the method return an empty
    // string instead of XML.
    String strxml="";
    OracleXMLQuery qry = null;
    try
    {
      try
      {
        // The encoding is set to match the bytes that writeStringtoFile later writes.
        qry = new OracleXMLQuery(_conn ,sql );
        qry.setEncoding(_encoding);
      }
      catch (NullPointerException exc)
      {
        Logger.println(exc,0);
      }
      // If construction failed, qry is still null here, and the outer catch logs the exception and
      // leaves strxml empty.
      strxml=qry.getXMLString();
      Logger.println(" The XML output is:\n" + strxml,0);
      qry.close();
    }
    catch (NullPointerException exc)
    {
      Logger.println(exc,0);
    }

    return strxml;
   }
  /**
   * return XML/XSL file name
   * @param strInputString
   * @param filename
   * @return absolute path of the written temp file
   */
  private String writeStringtoFile(String strInputString, String filename)throws FileNotFoundException,IOException
  {
        FileOutputStream fo=null;
        File tempfile = null;
        String file=null;

          // The name is split at its first dot, so "OAMSysParams.xml" gives the prefix
          // "OAMSysParams" and the suffix ".xml", and createTempFile adds a unique part between
          // them; the name must contain a dot.
          tempfile = File.createTempFile(filename.substring(0,filename.indexOf(".")),filename.substring(filename.indexOf(".")), _tmpDir);
          file = tempfile.getAbsolutePath();
          fo=new FileOutputStream(file,false);
         // A trailing newline is added and the text is encoded with _encoding; the stream was
         // opened without append, so the file holds only this text.
         fo.write((strInputString + "\n").getBytes(_encoding));
          fo.close();

      return file;
  }

  private  void addFileToSupportCart(String pageName,String pageDesc,String xmlFile, String xslFile) throws Exception
  {
     // Pairs the XML data file with its stylesheet under the current apps name; the stored context
     // and page are used to reach the cart.
     XMLCartFile xmlobj = new XMLCartFile(pageName, pageDesc,_appsName, xmlFile, xslFile, null,null);
     xmlobj.setPageCategory("predefined");
     Logger.println("pageName = "+pageName,0);
     Logger.println("pageDesc = "+pageDesc,0);
     Logger.println("xmlFile = "+xmlFile,0);
     Logger.println("xslFile = "+xslFile,0);
     Logger.println("before adding info. file to support cart.",0);
     OAMSupportUtil.addInfoFileToSupportFile(_bajaContext,_page,xmlobj);
   }


  private String getOA_HTML()
  {
   return System.getProperty("OA_HTML");
  }
  private String getFullXSLFilePath(String temp)
  {

      String strTemp= getOA_HTML();
      // A separator is added only when OA_HTML lacks a trailing one, so "/oa" and "/oa/" both
      // become "/oa/" followed by temp.
      if (!strTemp.endsWith(FileUtil.getFilePathSeperator()))
        strTemp = strTemp+FileUtil.getFilePathSeperator();
      strTemp = strTemp+temp;
      Logger.println("getFullXSLFilePath"+strTemp,0);
      return strTemp;
  }

  private static String getTranslatedLabel(BajaContext bajaContext,String stringName)
  {
   // Looks up the label in the support resource bundle for the user's locale; a missing key makes
   // getString throw MissingResourceException.
   return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle", bajaContext.getLocaleContext().getLocale()).getString(stringName);
  }

  private void addTopologyInfotoCart(BajaContext ctx)throws IOException,SQLException,Exception
  {
        // Lists online nodes (node_mode 'O', in any case) that have at least one of support_cp,
        // support_forms, support_web or support_admin set to 'Y', with the platform name taken
        // from the PLATFORM lookup.
        String xmlFile =writeStringtoFile(execSQL(" select node_name, fl.meaning, support_admin,support_db,support_cp, support_forms, support_web from fnd_nodes fn, fnd_lookups fl where upper(fn.node_mode) = 'O' and (upper(fn.support_cp) = 'Y' or upper(fn.support_forms) = 'Y' or upper(fn.support_web) = 'Y' or upper(fn.support_admin) = 'Y' ) and fl.lookup_code = fn.platform_code and upper(fl.lookup_type) ='PLATFORM' "),"OAMTopologyInfo.xml");
        String xslFile = GenerateXSLFiles.getTopologyXSL(_tmpDir,_encoding,_htmlTag);
        addFileToSupportCart(getTranslatedLabel(ctx,"TOPOLOGY"),getTranslatedLabel(ctx,"APPS_TOPOLOGY_INFORMATION"),xmlFile,xslFile);
  }



  private void addSysParamsFiletoCart(BajaContext ctx)throws IOException,SQLException,Exception
  {
         // Joins each parameter to its instance through inst_id and turns nulls into '-' (or a
         // space for value); the UNION ALL adds one extra row named date_generated that holds the
         // current time.
         String xmlFile = writeStringtoFile(execSQL("select decode(instance_name,null,'-',instance_name)instance_name, decode(name,null,'-',name)name, decode(description,null,'-',description) description, decode(value, null, ' ', value) value from gv$parameter p, gv$instance i where p.inst_id = i.inst_id union all select ' ' instance_name, 'date_generated' name, ' ' description, to_char(sysdate,'DD-MON-YYYY HH24:MI:SS') value from dual order by 1"),"OAMSysParams.xml");
         String xslFile = GenerateXSLFiles.getSysParamsXSL(_tmpDir,_encoding,_htmlTag);
         addFileToSupportCart(getTranslatedLabel(ctx,"DATABASE_PARAMETERS"),getTranslatedLabel(ctx,"DATABASE_PARAMETERS_DESC"),xmlFile,xslFile);
  }

  private void addPatchFiletoCart(BajaContext ctx)throws IOException,SQLException,Exception
  {
       //limited to 200 rows, ordered by latest applied patch
        String xmlFile = writeStringtoFile(execSQL(" select * "+
         "  from (select decode(patch_name,null,'-',patch_name) patch_name," +
         "decode(PATCH_TYPE,null,'-',PATCH_TYPE) PATCH_TYPE, " +
         "TO_CHAR(last_update_date,'DD-MON-RRRR hh24:mi') last_update_date " +
         "        from ad_applied_patches " +
         "        order by last_update_date desc)" +
         "         where rownum < 200 "),"OAMPatchFile.xml");
         // Unlike the other stylesheet generators, this one also receives the connection, so this
         // collector must run while the connection is still open.
         String xslFile = GenerateXSLFiles.getPatchFileXSL(_tmpDir,_conn,_encoding,_htmlTag);
         addFileToSupportCart(getTranslatedLabel(ctx,"PATCHES"),getTranslatedLabel(ctx,"PATCHES_DESC"),xmlFile,xslFile);
  }
    private String generateHTMLTag(BajaContext ctx)
    {
        String strRtl = ctx.getLocaleContext().getLocale().getLanguage();
        // Arabic ("ar") and Hebrew ("iw", Java's legacy code for Hebrew) get right-to-left
        // direction; every other language gets ltr.
        if((strRtl != null) && (strRtl.compareTo("ar") == 0 || strRtl.compareTo("iw") == 0))
                return "<HTML dir=\"rtl\">";
        else
                return "<HTML dir=\"ltr\">";
  }
  private void addDBVersiontoCart(BajaContext ctx)throws IOException,SQLException,Exception
  {
             String xmlFile = writeStringtoFile(execSQL(" select decode(banner,null,'-',banner) banner from gv$version "),"OAMDBVersion.xml");
             String xslFile = GenerateXSLFiles.getDBVersionXSL(_tmpDir ,_encoding,_htmlTag);
             addFileToSupportCart(getTranslatedLabel(ctx,"DB_VERSION"),getTranslatedLabel(ctx,"DB_VERSION_DESC"),xmlFile,xslFile);
  }
  private void addProductInfoToCart(BajaContext ctx)throws IOException,SQLException,Exception
  {
             // The status codes I, N and S are spelled out; any other code, including null, is
             // shown as Custom.
             String xmlFile =writeStringtoFile(execSQL(" select decode(APPLICATION_NAME,null,'-',APPLICATION_NAME) APPLICATION_NAME,decode( patch_level,null,'-',patch_level) patch_level, decode(product_version,null,'-',product_version)product_version, decode(status,'I','Installed','N','Not Installed', 'S', 'Shared Product','Custom') Status from FND_PRODUCT_INSTALLATIONS pi , fnd_application_vl  app where pi.APPLICATION_ID = app.APPLICATION_ID order by application_name "),"OAMProductInfo.xml");
             String xslFile = GenerateXSLFiles.getProductInfoXSL(_tmpDir ,_encoding,_htmlTag);
             addFileToSupportCart(getTranslatedLabel(ctx,"INSTALLED_PRODUCTS"),getTranslatedLabel(ctx,"INSTALLED_PRODUCTS_DESC"),xmlFile,xslFile);
  }
}
