/*
 * Imports personalization documents from the server file system when the import page is submitted,
 * then shows the outcome on a confirmation dialog page that returns to ImportDocManagerPG.
 * processFormRequest reads a map from the transaction under "PERZ_DOC_HASH" and passes it to
 * importFromFileSystem. importFromFileSystem uses only the map's keys, as file paths. For each
 * path it derives a document name relative to the FND_PERZ_DOC_ROOT_PATH profile folder, imports
 * the file through OATransfer over the web apps JDBC connection, and sorts the path into a success
 * or a failure list. createFinalMessage then turns both lists into one HTML message.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;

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

public class ImportPerzDocCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: ImportPerzDocCO.java 120.3.12020000.4 2016/12/15 11:19:14 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.personalization.webui");
  
  public ImportPerzDocCO()
  {
  }
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, 
                         webBean);
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, 
                             webBean);

    // The map must already be in the transaction: a null value makes importFromFileSystem fail on
    // keySet().
    HashMap    documentHash = (HashMap)pageContext.getTransactionTransientValue("PERZ_DOC_HASH");
    String msg = importFromFileSystem(pageContext, documentHash);
    OAException confirm = new OAException(msg, OAException.CONFIRMATION);
    // The fixed FND message is the dialog heading, and confirm carries the HTML list built from
    // the import results as the dialog's detail text.
    pageContext.
      redirectToDialogPage(OAException.CONFIRMATION, new OAException(pageContext.getMessage("FND",
                                                                           "PERZ_CONFIRM_DOC_IMP",
                                                                           null), OAException.CONFIRMATION),
                           confirm, // Confirm Message which gets displayed in the Dialog Page
                           "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ImportDocManagerPG&bgr=y", // return page
                           null, false);
  }

  // Returns the JDBC connection of the current web apps context.
  private Connection getConnection(OAPageContext pageContext)
  {
    // Any failure to reach the connection is rethrown as an OAException of ERROR type, so the page
    // shows it instead of a raw exception.
    try
    {
      return P13NWebUIHelper.getWebAppsContext(pageContext).getJDBCConnection();
    }
    catch (Exception e)
    {
      throw  new OAException(e.getMessage(), OAException.ERROR);
    }
  }


  private String importFromFileSystem(OAPageContext pageContext, HashMap filePaths)
  {
    boolean isUnix=false;
    
    ArrayList     success  = new ArrayList();
    ArrayList     failure  = new ArrayList();
    OATransfer    transfer = new OATransfer();
    Connection    connection = getConnection(pageContext);
    Iterator      iter     = filePaths.keySet().iterator();
    String        fileName;
    int           successCount=0;
    String        rootFolder = pageContext.getProfile("FND_PERZ_DOC_ROOT_PATH");
    // Any OS name that contains neither "Windows" nor "windows" is handled as Unix.
    String        osName = System.getProperty("os.name");
    
    if(!osName.contains("Windows") && !osName.contains("windows")){
      isUnix = true;
    }
    // On Unix the root must be absolute so its length lines up with getAbsolutePath(). For
    // example, a profile value of "perz/docs" becomes "/perz/docs".
    if (!rootFolder.startsWith(File.separator) && isUnix)
      rootFolder = File.separator + rootFolder; 
   
  
    // A trailing separator is dropped so the relative part keeps its leading separator. For
    // example, "/perz/docs/" becomes "/perz/docs".
    if (rootFolder.endsWith(File.separator))
      rootFolder = rootFolder.substring(0, rootFolder.length() - 1);
     

    while (iter.hasNext())
    {
      fileName = (String)iter.next();
      File file = new File(fileName);

      String filePath="";
      String filePath1="";
      
      if(isUnix)
      {
      
      // Each path is assumed to begin with the root folder, and substring cuts it off. For
      // example, "/perz/docs/oracle/apps/x.xml" gives "/oracle/apps/x.xml". On Unix both variables
      // end up identical.
      filePath = file.getAbsolutePath().substring(rootFolder.length());
      filePath1 = file.getAbsolutePath().substring(rootFolder.length());
      filePath  = filePath.replace(File.separatorChar, '/');
      filePath1 = filePath1.replace(File.separatorChar, '/');
      }
      else
      {
           // On Windows, filePath is the root plus the remainder with backslashes and is used to
           // open the file, while filePath1 keeps forward slashes to build the document name.
           filePath = rootFolder + file.getAbsolutePath().substring(rootFolder.length()).replace(File.separatorChar, '\\');
           filePath1 = file.getAbsolutePath().substring(rootFolder.length());
           filePath1 = filePath1.replace(File.separatorChar, '/');
      }
      
      if(!isUnix)
      {
        file = new File(filePath);
      }
      
      try 
      {
        if (file == null)
        {
          failure.add(filePath);
        }
        else
        {
          FileInputStream fis = new FileInputStream(file);
          // The document name is the relative path cut at its last ".xml". For example,
          // "/oracle/apps/x.xml" becomes "/oracle/apps/x". Each key must contain ".xml", because
          // lastIndexOf returns -1 otherwise.
          transfer.importDocument(fis, filePath1.substring(0,filePath1.lastIndexOf(".xml")), connection);
          fis.close();
          // The lists record filePath, not the document name, so the message shows file locations.
          success.add(filePath);
          successCount++;
        }
      }
      catch (FileNotFoundException fe)
      {
        // Each failure is logged only when ERROR diagnostics are on. The path is added to the
        // failure list, and the loop goes on with the next file.
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ImportPerzDocCO.class, fe.toString(), OAFwkConstants.ERROR);
        failure.add(filePath);
      }
      catch (IOException ioe)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ImportPerzDocCO.class, ioe.toString(), OAFwkConstants.ERROR);
        failure.add(filePath);
      }
      catch (MDSException me)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(ImportPerzDocCO.class, me.toString() , OAFwkConstants.ERROR);
        failure.add(filePath);
      }
    }
    
    return createFinalMessage(pageContext, success, failure);
  }

  /**
   * This method formulates a message to be shown after import is complete.  Basically,
   * it goes through the success/fail lists and updates the imported documents message.
   * @param success
   * @param fail
   */
  private String createFinalMessage(OAPageContext pageContext, ArrayList success, ArrayList fail)
  {
    int size = success.size(); // number of successful imports

    String finalMessage = null; // common message
    StringBuffer bf2 = new StringBuffer();
    bf2.append("<html>");

    // For example, two imported files give the PERZ_CONFIRM_IMPORT text with IMPORTED set to "2",
    // followed by each path after a <br>.
    if (size > 0)
    {
      String message = Integer.toString(size);

      bf2.append(pageContext.getMessage("FND", "PERZ_CONFIRM_IMPORT",
                                      new MessageToken[] { 
                                          new MessageToken("IMPORTED", message, false)}));

      for (int i = 0; i < size; i++)
      {
        bf2.append("<br>" + (String)success.get(i));
      }
    }
    else
    {
      // With no successes, PERZ_CONFIRM_NO_IMPORT is shown instead. Failures are still listed
      // after it.
      bf2.append(pageContext.getMessage("FND", "PERZ_CONFIRM_NO_IMPORT", null));
    }

    size = fail.size();
    if (size > 0)  // number of failed imports
    {
      String message = Integer.toString(size);
      // The failure heading and its paths are appended only when at least one file failed.
      bf2.append("<br>" + pageContext.getMessage("FND", "PERZ_CONFIRM_IMPORT_ERR", null));
      for (int i = 0; i < size; i++)
      {
        bf2.append("<br>" + (String)fail.get(i));
      }
    }

    bf2.append("</html>");
    finalMessage = bf2.toString();
    bf2 = null;

    return finalMessage;
  }
}
