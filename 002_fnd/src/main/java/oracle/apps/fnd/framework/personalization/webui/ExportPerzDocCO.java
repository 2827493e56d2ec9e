package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.StringTokenizer;

import oracle.adf.mds.exception.MDSException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jrad.tools.xml.OATransfer;

/**
 * Controller class for the export page. It exports the selected customization
 * documents to the file system and displays the result.
 */
public class ExportPerzDocCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ExportPerzDocCO.java 120.5.12020000.2 2015/03/17 05:05:25 lmodugul ship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.personalization.webui");

  /**
   * Layer API: Called at the page
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Layer API: Called at submission from page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The same session map as the delete page; only its keys, the document names, are exported.
    HashMap hgMap = (HashMap)pageContext.getSessionValueDirect("PERZ_DOC_HASH");
    String expMsg = exportToFileSystem(pageContext, hgMap);
    // The per-document result goes in as the detail message and PERZ_CONFIRM_EXPORT_DOC as the
    // main message. Only the search return URL carries retainAM=Y.
    OAException pdsLevoErrorMsg = new OAException(expMsg,OAException.CONFIRMATION);
    OAException pdsLevoEditMsg = new OAException(pageContext.getMessage("FND","PERZ_CONFIRM_EXPORT_DOC",null),OAException.CONFIRMATION);
    String url = "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/DocManagerPG";
    if("y".equals((String)pageContext.getTransactionTransientValue("SHOW_HGRID")))
      url=url+"&bgr=y";
    else
      url=url+"&searchGo=y&retainAM=Y";

    pageContext.redirectToDialogPage(OAException.CONFIRMATION, pdsLevoEditMsg, pdsLevoErrorMsg, url, null, false);
  }

  /**
   * Returns the database connection
   *
   *@param pageContext - current page context
   */
  private static Connection getConnection(OAPageContext pageContext)
  {
    Connection jdbc_con = null;
    try
    {
      jdbc_con = P13NWebUIHelper
        .getWebAppsContext(pageContext)
          .getJDBCConnection();
      return jdbc_con;
    }
    catch (Exception e)
    {
      // throw exception in case of errors
      throw new OAException(e.getMessage(),OAException.ERROR);
    }
  }

  /**
   * This method writes customization documents to the file system.
   * It is this method which does exporting of customization documents.
   *
   * @param pageContext - the current page Context
   * @param hgMap - customization documents (in form of map keys) that are to be exported
   */
  private String exportToFileSystem(OAPageContext pageContext, HashMap hgMap)
  {
    ArrayList successNameList = new ArrayList();
    ArrayList errorNameList = new ArrayList();
    OATransfer tranfer = new OATransfer();
    Connection conn = getConnection(pageContext);
    // Each document is exported on its own, so one failure does not stop the others.
    Iterator iter = hgMap.keySet().iterator();
    while (iter.hasNext())
    {
      String custDoc = (String)iter.next();
      // Null means an empty name or a directory along the path that is not a writable directory.
      // Such documents are counted as errors.
      File file = getPerzDocFile(pageContext, custDoc);
      if(file == null)
      {
        errorNameList.add(custDoc);
        continue;
      }

      try
      {
        // exporting doc from  data source
        FileOutputStream fos = new FileOutputStream(file);
        tranfer.exportDocument(fos, custDoc, conn);
        fos.close();
        successNameList.add(custDoc);
      }
      catch (FileNotFoundException fnf)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ExportPerzDocCO.class, fnf.toString(), OAFwkConstants.ERROR);
        errorNameList.add(custDoc);
      }
      catch (IOException io)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ExportPerzDocCO.class, io.toString(), OAFwkConstants.ERROR);
        errorNameList.add(custDoc);
      }
      catch (MDSException mdse)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ExportPerzDocCO.class, mdse.toString(), OAFwkConstants.ERROR);
        errorNameList.add(custDoc);
      }
    }

    return createFinalMessage(pageContext,successNameList,errorNameList);
  }

  /**
   * This method builds the result message for the user. It shows how many
   * documents were exported and lists them.
   *
   * @param pageContext - the current page context
   * @param successNameList - list of successfully exported customization documents
   * @param errorNameList - list of customization documents that are not exported
   */
  private String createFinalMessage(OAPageContext pageContext, ArrayList successNameList, ArrayList errorNameList)
  {
    // The LOCATION token shows the profile value as stored, without the leading separator
    // getPerzDocFile may add.
    String rootPath = pageContext.getProfile("FND_PERZ_DOC_ROOT_PATH");
    int size = successNameList.size();

    StringBuffer exportMessage= new StringBuffer();
    exportMessage.append("<html>");
    // With no successes the no-export message is shown. Errors are listed after it either way.
    if(size > 0)
    {
      String displayName = Integer.toString(size);
      MessageToken[] tokensAry = { new MessageToken("EXPORTED",displayName,false), new MessageToken("LOCATION",rootPath,false) };
      exportMessage.append(pageContext.getMessage("FND","PERZ_CONFIRM_EXPORT",tokensAry));
      for(int i = 0; i < size; i++)
        exportMessage.append("<br>"+(String)successNameList.get(i));
    }
    else
    {
      exportMessage.append(pageContext.getMessage("FND","PERZ_CONFIRM_NO_EXPORT",null));
    }

    // showing the error message
    size = errorNameList.size();
    if(size > 0)
    {
      exportMessage.append("<br>"+pageContext.getMessage("FND","PERZ_CONFIRM_EXPORT_ERR",null));
      for(int i = 0; i < size; i++)
        exportMessage.append("<br>"+(String)errorNameList.get(i));
    }
    exportMessage.append("</html>");
    return exportMessage.toString();
  }

  /**
   * Getting file from directory dictionary. On the basis of the logical path passed,
   * it will create a physical file and returns that.
   * The logical path needs to be translated corresponding to a directory name
   *
   * @param pageContext - the current page context
   * @param logicalPath - name of the customization document
   */
  private File getPerzDocFile(OAPageContext pageContext, String logicalPath)
  {
    File perzFile = null;
    // Null or empty names yield null, which the caller records as an error.
    if(logicalPath ==  null || "".equals(logicalPath))
      return perzFile;

    String rootPath = pageContext.getProfile("FND_PERZ_DOC_ROOT_PATH");
    // The root is made absolute by prefixing the separator, e.g. "perz" becomes "/perz" where the
    // separator is "/".
    if(!rootPath.startsWith(File.separator))
      rootPath = File.separator+rootPath;
    File file = new File(rootPath);
    if(!file.exists())
      file.mkdirs();
    String xmlName = null;
    StringTokenizer dirTok = null;

    // Example: "/oracle/apps/MyPG" gives xmlName "MyPG" and directories "oracle", "apps".
    // StringTokenizer skips the empty token before the leading slash.
    int index = logicalPath.lastIndexOf("/");
    // get the substrings from position 0 to (index-1);
    if(index != -1)
    {
      xmlName = logicalPath.substring(index+1);
      logicalPath = logicalPath.substring(0, index);
      dirTok = new StringTokenizer(logicalPath, "/");
    }
    else // no "/"
    {
      xmlName = logicalPath;
    }

    if(dirTok != null)
    {
      while(dirTok.hasMoreElements())
      {
        //Check for the write access
        if(!(file.canWrite()) || !(file.isDirectory()))
          return perzFile;

        // then directory
        rootPath = rootPath +File.separator+(String)dirTok.nextElement();
        file = new File(rootPath);
        if(!file.exists())
          file.mkdirs();
      }
    }
    // The file name is the last path segment plus ".xml", e.g. root/oracle/apps/MyPG.xml.
    perzFile = new File(rootPath,xmlName+".xml");
    return perzFile;
  }
}
