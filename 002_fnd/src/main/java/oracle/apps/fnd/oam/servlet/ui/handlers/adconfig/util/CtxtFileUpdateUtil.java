/*
 * Updates named variables in the context files registered in the Apps database, for every file,
 * for the files on one host, or for the files on hosts that support a given server type. Each
 * public entry point loads the list of registered files as AppsCtxtFiles and filters it down to
 * the files in scope. For each of those files it builds a node tree through OAMTreeData, assigns
 * the new value to every name found in the tree, and, if at least one name matched, saves through
 * AppsCtxtFiles.updateAppsCtxtFile. Every step comes in two parallel forms. The page-based form
 * borrows pooled connections for the page's "target" database and returns them itself. The
 * connection-based form works on a Connection supplied by the caller and never returns or closes
 * it. Three static test event handlers drive the page-based path, using a shared static counter to
 * produce the values they write.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util;

import java.io.File;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.bobj.config.Node;
import oracle.apps.fnd.oam.bobj.config.NodeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtFilesHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNode;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

/**
 * Utility class to update Apps Context File (OAVAR) values.
 */
public class CtxtFileUpdateUtil extends OAMHandler
{
  /**
   * Identification string kept as a public constant; no method in this class reads it.
   */
  public static final String RCS_ID = "$Header: CtxtFileUpdateUtil.java 120.0 2005/05/07 09:51:26 builduser noship $";

  /**
   * Server-type codes that isServerHost compares case-insensitively to decide which support flag
   * of a Node to test; a server name matching none of the five leaves every file unmatched, so the
   * server-scoped update changes nothing and raises no error.
   */
  public static final String CP_SERVER       = "CP";
  public static final String WEB_SERVER      = "WEB";
  public static final String FORMS_SERVER    = "FROMS";
  public static final String ADMIN_SERVER    = "ADMIN";
  public static final String DATABASE_SERVER = "DATABASE";

  private static boolean DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util.CtxtFileUpdateUtil";

  /**
   * Counter shared by the three test handlers across requests; each handler increments it before
   * building its values, so the first call after class load writes suffix 2, the next writes 3,
   * and so on.
   */
  private static int times = 1;

  /**
   * No state is created here; every member of the class is static.
   */
  public CtxtFileUpdateUtil()
  {
  }


  /**
   * Applies the name/value pairs, matched by array index, to every context file registered for the
   * page's target database, with backup passed through to the save.
   */
  public static void updateAllOAVARValue(BajaContext context, Page page, String comments, String[] paramNames,
                                         String[] paramValues, boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {


    String dbName = null;
    
    // The "target" page property names the Apps database; it is the dbName that the filter
    // requires, so a null or empty target makes getCtxtFilesListforNode throw before any file is
    // touched.
    dbName = PageUtil.getDecodedPageProperty(context,page,"target");

    try
    {
      // Borrows a pooled connection for the target, loads the registered files with it and returns
      // it before filtering begins.
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(context, page);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
      {
         // Thrown inside the try, so the generic catch below logs it and rethrows the same object,
         // and the caller still receives CtxtFileNotConfiguredException.
         throw new CtxtFileNotConfiguredException("No Context File Found");
      }

      // Passing null as the node name puts every registered file in scope.
      ArrayList filesInScope = getCtxtFilesListforNode(context, page, ctxtFilesList, dbName, null);

      updateOAVARValuesForList(context, page, ctxtFilesList, filesInScope, comments, paramNames, paramValues, backup);

    }
        catch (OAVARValueNotFoundException ex)
    {
      // Each catch logs at level 3 and rethrows the original exception object unchanged, so
      // callers can still tell the exception types apart.
      Logger.println(ex,3);
      throw ex;
    }
    catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }

  
  // Connection-based variant
  public static void updateAllOAVARValue(Connection connection,
																				 File contextFile,
                                         String connectString,
                                         String user,
                                         long dbPort,
																				 String instance,
                                         String comments, 
                                         String[] paramNames,
																				 String[] paramValues, 
                                         boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {
    // Uses the caller's connection for the lookup and for every save and leaves it open; this
    // variant has no target name, so no database-name check is made.
    try
    {
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(connection);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
      {
         throw new CtxtFileNotConfiguredException("No Context File Found");
      }

      // A null node name here selects all registered files, matching the page-based variant.
      ArrayList filesInScope = getCtxtFilesListforNode(ctxtFilesList, null);

      updateOAVARValuesForList(connection,
       												 contextFile,
                               connectString,
                               user,
                               dbPort,
         										 instance,
														   ctxtFilesList,
                               filesInScope,
                               comments, 
                               paramNames,
                               paramValues, 
                               backup);

    }
        catch (OAVARValueNotFoundException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }


  /**
   * Same flow as updateAllOAVARValue, but only files whose recorded host name equals nodeName,
   * ignoring case, are updated; a null nodeName falls back to all files.
   */
  public static void updateOAVARValueforNode(BajaContext context, Page page, String comments,
                                             String[] paramNames, String[] paramValues, String nodeName,
                                             boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {
    String dbName = null;

    dbName = PageUtil.getDecodedPageProperty(context, page, "target");

    try
    {
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(context, page);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
      {
         throw new CtxtFileNotConfiguredException("No Context File Found");
      }

      // Files with no recorded host name are never selected for a non-null nodeName.
      ArrayList filesInScope = getCtxtFilesListforNode(context, page,
                                                       ctxtFilesList,
                                                       dbName,
                                                       nodeName);

      updateOAVARValuesForList(context, page, ctxtFilesList, filesInScope, comments, paramNames, paramValues, backup);

    }
    catch (OAVARValueNotFoundException ex)
    {
      // Logging happens only at the public entry points; the private helpers rethrow without
      // logging.
      Logger.println(ex,3);
      throw ex;
    }
    catch (RowLockedException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (WriteBackFailureException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }

  
  // Connection-based variant
  public static void updateOAVARValueforNode(Connection connection,
																						 File contextFile,
                                             String connectString,
                                             String user,
                                             long dbPort,
                                             String instance,
                                             String comments,
                                             String[] paramNames,
																						 String[] paramValues, 
																						 String nodeName,
                                             boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {
    // Caller-owned connection variant of the node-scoped update; the connection stays open when
    // this method returns or throws.
    try
    {
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(connection);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
      {
         throw new CtxtFileNotConfiguredException("No Context File Found");
      }

      // The host match is the same case-insensitive comparison used by the page-based filter.
      ArrayList filesInScope = getCtxtFilesListforNode(ctxtFilesList, nodeName);

      updateOAVARValuesForList(connection,
																 contextFile,
                                 connectString,
                                 user,
                                 dbPort,
                                 instance,
      												   ctxtFilesList,
                                 filesInScope,
                                 comments,
                                 paramNames,
																 paramValues, 
																 backup);
    }
		catch (OAVARValueNotFoundException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (RowLockedException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (WriteBackFailureException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }


  /**
   * Restricts the update to files whose host is flagged in its node record as supporting
   * serverName, a server-type code such as CP or WEB.
   */
  public static void updateOAVARValueforServer(BajaContext context, Page page, String comments,
                                               String[] paramNames, String[] paramValues, String serverName,
                                               boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {
    String dbName = null;

    dbName = PageUtil.getDecodedPageProperty(context, page, "target");

    try
    {
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(context, page);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
      {
         throw new CtxtFileNotConfiguredException("No Context File Found");
      }


      // This filter runs one node-list query per file that has a host name, each on its own
      // borrowed connection.
      ArrayList filesInScope = getCtxtFilesListforServer(context, page,
                                                         ctxtFilesList,
                                                         dbName,
                                                         serverName);

      updateOAVARValuesForList(context, page, ctxtFilesList, filesInScope, comments, paramNames, paramValues, backup);

    }
    catch (OAVARValueNotFoundException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (RowLockedException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (WriteBackFailureException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
    catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }

  // Connection-based variant
  public static void updateOAVARValueforServer( Connection connection,
																							  String connectString,
																							  File contextFile,
																							  String user,
																							  String pPassWord,
																							  long dbPort,
																							  String instance,
																							  String comments,
																							  String[] paramNames,
																							  String[] paramValues,
																							  String serverName,
																							  boolean backup)
    throws CtxtFileNotConfiguredException, WriteBackFailureException, RowLockedException, TouchedException, Exception

  {
    // Server-scoped update on the caller's connection; its parameter order puts connectString
    // before contextFile, unlike the other connection-based entry points.
    try
    {
      AppsCtxtFiles ctxtFilesList = getCtxtFileList(connection);

      if ( (ctxtFilesList == null)  || ctxtFilesList.isEmpty() )
          throw new CtxtFileNotConfiguredException("No Context File Found");

      // connectString is used by isServerHost as the database name for the node-list query.
      ArrayList filesInScope = getCtxtFilesListforServer(connection,
																												 connectString,
												                                         ctxtFilesList,
                                                   							   serverName);

      updateOAVARValuesForList(connection,
																 contextFile,
                                 connectString,
                                 user,
                                 dbPort,
      													   instance,
																 ctxtFilesList,
																 filesInScope,
																 comments,
																 paramNames,
																 paramValues,
																 backup);

    }
		catch (OAVARValueNotFoundException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (RowLockedException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (WriteBackFailureException ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
		catch (Exception ex)
    {
      Logger.println(ex,3);
      throw ex;
    }
  }


  /**
   * Holds a connection for the target database while every file in scope is processed and returns
   * it in finally, even when a file fails; each save borrows a separate connection through
   * saveUpdate.
   */
  private static final void updateOAVARValuesForList(BajaContext context, Page page, AppsCtxtFiles ctxtFilesList,
                                                     ArrayList filesInScope, String comments,
                                                     String[] paramNames, String[] paramValues,
                                                     boolean backup)
    throws RowLockedException, WriteBackFailureException, TouchedException, Exception
  {

    Connection conn = getAppsDatabaseConnection(context,
                        PageUtil.getDecodedPageProperty(context,page,"target"));

    try
    {
    // Files are processed in list order and the first exception stops the loop, so earlier files
    // stay saved and later ones are left untouched.
    for ( int i=0; i < filesInScope.size(); i++ )
    {
      updateOAVARValuesforFile(context, page, ctxtFilesList, (AppsCtxtFileInfo)filesInScope.get(i),
                               comments, paramNames, paramValues, backup);
    }
    }
    finally
    {
    returnAppsDatabaseConnection(context,conn);
    }

  }

  
  // Connection-based variant
  private static final void updateOAVARValuesForList( Connection connection,
 																										  File contextFile,
                                                      String connectString,
                                                      String user,
                                                      long dbPort,
                                                      String instance,
                                                      AppsCtxtFiles ctxtFilesList,
                                                      ArrayList filesInScope,
                                                      String comments,
                                                      String[] paramNames,
                                                      String[] paramValues,
                                                      boolean backup)
   throws RowLockedException, WriteBackFailureException, TouchedException, Exception
  {

    // Same ordering rule as the page-based loop: a failure on one file leaves earlier saves in
    // place and skips the rest.
    for ( int i=0; i < filesInScope.size(); i++ )
    {
      updateOAVARValuesforFile(connection,
       												 contextFile,
                               connectString,
                               user,
                               dbPort,
         											 instance,
                               ctxtFilesList,
                               (AppsCtxtFileInfo)filesInScope.get(i),
                               comments,
                               paramNames,
                               paramValues,
                               backup);
    }

  }


  /**
   * Builds the node tree for one file, sets each named node that exists in it, and saves only when
   * at least one name matched; for example, names {"s_contextname","s_x"} against a tree holding
   * only s_contextname gives count 1, so the file is saved with one change.
   */
  private static final void updateOAVARValuesforFile(BajaContext context, Page page, AppsCtxtFiles ctxtFilesList,
                                                     AppsCtxtFileInfo ctxtFileInfo, String comments,
                                                     String[] paramNames, String[] paramValues, boolean backup)
    throws RowLockedException, WriteBackFailureException, TouchedException, Exception

  {
      try
      {
 
          // If either array is null, the file is skipped without error and nothing is saved.
          if ( (paramNames != null) && (paramValues != null) )
          {
              AppsCtxtNodesInfo ctxtNodesInfo = OAMTreeData.createTreeData(context, page, ctxtFileInfo);

              if ( ctxtNodesInfo != null )
              {
                  int count = 0;

                  // The loop runs over paramNames, so paramValues must be at least as long, or
                  // indexing throws ArrayIndexOutOfBoundsException; extra values are ignored.
                  for ( int i=0; i < paramNames.length; i++ )
                  {
                      String nodeName   = paramNames[i];
                      String nodeNewVal = paramValues[i];

                      // Names missing from this file's tree are skipped, so one set of pairs can
                      // be applied across files that define different variables.
                      AppsCtxtNode ctxtNodeInfo = ctxtNodesInfo.retrieveNode(nodeName);

                      if ( ctxtNodeInfo != null )
                      {
                          ctxtNodeInfo.setValue(nodeNewVal);

                          count++;
                      }
                  }

                  // With no matching names, neither the tree nor the file's comments change and no
                  // write takes place.
                  if ( count != 0 )
                  {
                      // The change mark and the comments must be set before saving, because
                      // saveUpdate receives only the tree and the file list.
                      ctxtNodesInfo.setChanged();
                      ctxtFileInfo.setComments(comments);
                      saveUpdate(context, page, ctxtFilesList, ctxtNodesInfo, backup);
                  }
              }
          }
      }
      catch (RowLockedException ex)
      {
          // The catches rethrow unchanged and the finally is empty, so exceptions reach the
          // calling loop with their original types.
          throw ex;
      }
      catch (WriteBackFailureException ex)
      {
          throw ex;
      }
      catch (Exception ex)
      {
          throw ex;
      }
      finally
      {
      }

  }
  
  
  
  // Connection-based variant
  private static final void updateOAVARValuesforFile(Connection connection,
																										 File contextFile,
                                                     String connectString,
                                                     String user,
                                                     long dbPort,
                                                     String instance,
                                                     AppsCtxtFiles ctxtFilesList,
                                                     AppsCtxtFileInfo ctxtFileInfo,
                                                     String comments,
                                                     String[] paramNames,
                                                     String[] paramValues,
                                                     boolean backup)
    throws RowLockedException, WriteBackFailureException, TouchedException, Exception

  {
      try
      {
 
          // Null arrays skip the file silently, as in the page-based variant.
          if ( (paramNames != null) && (paramValues != null) )
          {
              // The tree is built from the caller's connection and the given contextFile, with
              // null in place of the page context.
              AppsCtxtNodesInfo ctxtNodesInfo = OAMTreeData.createTreeData(null, connection, contextFile, ctxtFileInfo);

              if ( ctxtNodesInfo != null )
              {
                  int count = 0;

                  // paramValues must be at least as long as paramNames, or this indexing throws.
                  for ( int i=0; i < paramNames.length; i++ )
                  {
                      String nodeName   = paramNames[i];
                      String nodeNewVal = paramValues[i];

                      AppsCtxtNode ctxtNodeInfo = ctxtNodesInfo.retrieveNode(nodeName);

                      if ( ctxtNodeInfo != null )
                      {
                          ctxtNodeInfo.setValue(nodeNewVal);

                          count++;
                      }
                  }

                  // The change mark and comments are set before saving, since the save receives
                  // only the tree and the file list.
                  if ( count != 0 )
                  {
                      ctxtNodesInfo.setChanged();
                      ctxtFileInfo.setComments(comments);
                      saveUpdate(connection, 
                                 contextFile, 
                                 connectString,
                                 user, 
                                 dbPort, 
                                 instance, 
                                 ctxtFilesList,
                                 ctxtNodesInfo, 
                                 backup);
                  }
              }
          }
      }
      catch (RowLockedException ex)
      {
          throw ex;
      }
      catch (WriteBackFailureException ex)
      {
          throw ex;
      }
      catch (Exception ex)
      {
          throw ex;
      }
      finally
      {
      }
  }
  
  
  /**
   * Reads the node records for the target database and reports whether the node named nodeName has
   * a "Y" support flag for serverType; any matching record with the flag set makes the result
   * true, and a later record never resets it.
   */
  private static boolean isServerHost(BajaContext context, Page page, String serverType, String nodeName)
    throws Exception
  {

    boolean serverExists = false;

    String dbName = PageUtil.getDecodedPageProperty(context,page,"target");

    // The connection is returned in finally, so it is released even when the node query throws.
    Connection conn = getAppsDatabaseConnection(context,dbName);

    try
    {
    NodeList nodes = new NodeList(dbName);

    nodes.retrieveNodeList( conn );

    List nodeList = nodes.getNodeList();

    for ( int i=0; i < nodeList.size(); i++ )
    {
      Node node = (Node)nodeList.get(i);

      // nodeName must not be null; the callers only pass host names that passed a non-empty check.
      if ( nodeName.equalsIgnoreCase(node.getNodeName()) )
      {
        if ( serverType.equalsIgnoreCase(ADMIN_SERVER) )
        {
          // The flag is compared to "Y" ignoring case; a null flag or any other value counts as
          // unsupported.
          if ( (node.getSupportAdmin() != null) && node.getSupportAdmin().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(CP_SERVER) )
        {
          if ( (node.getSupportCp() != null) && node.getSupportCp().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(DATABASE_SERVER) )
        {
          if ( (node.getSupportDatabase() != null) && node.getSupportDatabase().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(FORMS_SERVER) )
        {
          if ( (node.getSupportForms() != null) && node.getSupportForms().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(WEB_SERVER) )
        {
          if ( (node.getSupportWeb() != null) && node.getSupportWeb().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }

      }
    }
    }
    finally
    {
      // Checked for null before returning, since the borrow may have produced no connection.
      if ( conn != null )
           returnAppsDatabaseConnection(context,conn);
    }

    return serverExists;
  }
  
  
  
  // Connection-based variant
  private static boolean isServerHost(Connection connection, 
                                      String connectString, 
                                      String serverType, 
                                      String nodeName)
    throws Exception
  {

    // Same test as the page-based isServerHost, run on the caller's connection without borrowing
    // or returning one.
    boolean serverExists = false;

    // The connect string serves as the database name for NodeList.
    String dbName = connectString;

    Connection conn = connection;

    NodeList nodes = new NodeList(dbName);

    nodes.retrieveNodeList( conn );

    List nodeList = nodes.getNodeList();

    for ( int i=0; i < nodeList.size(); i++ )
    {
      Node node = (Node)nodeList.get(i);

      if ( nodeName.equalsIgnoreCase(node.getNodeName()) )
      {
        if ( serverType.equalsIgnoreCase(ADMIN_SERVER) )
        {
          if ( (node.getSupportAdmin() != null) && node.getSupportAdmin().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(CP_SERVER) )
        {
          if ( (node.getSupportCp() != null) && node.getSupportCp().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(DATABASE_SERVER) )
        {
          if ( (node.getSupportDatabase() != null) && node.getSupportDatabase().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(FORMS_SERVER) )
        {
          if ( (node.getSupportForms() != null) && node.getSupportForms().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }
        else if ( serverType.equalsIgnoreCase(WEB_SERVER) )
        {
          if ( (node.getSupportWeb() != null) && node.getSupportWeb().equalsIgnoreCase("Y") )
          {
            serverExists = true;
          }
        }

      }

    }

    return serverExists;
  }



  /**
   * Loads the resource bundle oracle.apps.fnd.oam.resources.<bundleName> for the request locale;
   * ResourceBundle throws MissingResourceException when the bundle or the key is absent.
   */
  private static String getTranslatedLabel(BajaContext context, String bundleName, String tagName)
  {
    ResourceBundle rBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." + bundleName,
      context.getLocaleContext().getLocale());

    String transLabel = rBundle.getString(tagName);

    return transLabel;
  }


  /**
   * Writes the changed tree through updateAppsCtxtFile on a freshly borrowed connection and
   * replaces the three update exceptions with localized messages from AdConfigResourceBundle.
   */
  private static void saveUpdate(BajaContext context, Page page, AppsCtxtFiles ctxtFilesList,
                                 AppsCtxtNodesInfo ctxtNodesInfo, boolean backup)
    throws RowLockedException, WriteBackFailureException, TouchedException, Exception
  {

    String dbName = PageUtil.getDecodedPageProperty(context,page,"target");
    Connection connection = null;

    try
    {
        connection = getAppsDatabaseConnection(context, dbName);

        // dbName, the page and the context are passed through to the write, along with the backup
        // flag.
        ctxtFilesList.updateAppsCtxtFile(context, page, dbName, ctxtNodesInfo, connection, backup);
    }
    catch (RowLockedException ex)
    {
      // The original row-lock message is dropped; only the localized LOCKED_MSG text reaches the
      // caller.
      String rowLocked = getTranslatedLabel(context, "AdConfigResourceBundle",
                                            "LOCKED_MSG");
      throw new RowLockedException(rowLocked);
    }
    catch (TouchedException ex)
    {
      // As with locking, the caller sees only the localized TOUCHED_MSG text.
      String touched = getTranslatedLabel(context, "AdConfigResourceBundle",
                                          "TOUCHED_MSG");
      throw new TouchedException(touched);
    }
    catch (WriteBackFailureException ex)
    {
      String saveFailed = getTranslatedLabel(context, "AdConfigResourceBundle",
                                             "WRITE_BACK_FAILED");
                                          
      // WRITE_BACK_FAILED is used as a MessageFormat pattern, and the original failure message
      // fills argument 0, so that detail survives in the new exception.
      String temp =  MessageFormat.format(saveFailed, new Object[] {ex.getMessage()});
      
      throw new WriteBackFailureException(temp);
    }
    finally
    {
      // Returned only if the borrow succeeded, and always after the write or the translation,
      // whichever happens.
      if ( connection != null )
           returnAppsDatabaseConnection(context,connection);
    }
  }
  
  
  // Connection-based variant
  private static  void saveUpdate( Connection connection,
			 													           File contextFile,
                                   String connectString,
                                   String user,
                                   long dbPort,
                                   String instance,
                                   AppsCtxtFiles ctxtFilesList,
                                   AppsCtxtNodesInfo ctxtNodesInfo,
                                   boolean backup)
                                   
   throws RowLockedException, WriteBackFailureException, TouchedException, Exception
  {
  	try
  	{
      // No BajaContext is available here to choose a locale, so the three update exceptions are
      // rethrown with their original messages; this call takes instance before dbPort.
      ctxtFilesList.updateAppsCtxtFile(contextFile, 
                                       connectString, 
                                       user,
                                       instance,
                                       dbPort, 
                                       ctxtNodesInfo, 
                                       connection, 
                                       backup);
    }
    catch (RowLockedException ex)
    {
      throw ex;
    }
    catch (TouchedException ex)
    {
      throw ex;
    }
    catch (WriteBackFailureException ex)
    {
      throw ex;
    }
    finally
    {
    }
  }


  /**
   * Despite its name, nodeName carries a server-type code here; a null value selects every file,
   * otherwise only files whose host supports that server type.
   */
  private static final ArrayList getCtxtFilesListforServer(BajaContext context, Page page, AppsCtxtFiles ctxtFilesList,
                                                          String dbName, String nodeName)
    throws Exception
  {

    // A null list or an empty database name is rejected before any filtering, with a plain
    // Exception.
    if ((ctxtFilesList == null) || JavaUtil.isNullOrEmpty(dbName))
    {
      throw new Exception("Null AppsCtxtFiles List or Null Apps Name!");
    }

    ArrayList ctxtFileListforServer = null;

    ctxtFileListforServer = new ArrayList();

    ArrayList temp = (ArrayList)ctxtFilesList.getList();

    for ( int i=0; i < temp.size(); i++ )
    {
      AppsCtxtFileInfo file = (AppsCtxtFileInfo)temp.get(i);

      if ( nodeName == null )
      {
        ctxtFileListforServer.add(file);
      }
      else
      {
        String hostName = file.getNodeName();

        boolean isServer = false;

        // A file without a host name can never match a specific server type.
        if ( !JavaUtil.isNullOrEmpty(hostName) )
        {
          // The arguments are swapped by role: nodeName goes in as the server type and the file's
          // host name as the node to look up.
          isServer = isServerHost(context, page, nodeName, hostName);

          if ( isServer )
          {
            // Level 0 log line for each file selected.
            Logger.println("Found Ctxt File matching ServerName: " + file.getNodeName() + " " + file.getPath(), 0);
            ctxtFileListforServer.add(file);
          }

        }

      }
    }

    return ctxtFileListforServer;
  }
  
  
  // Connection-based variant
  private static final ArrayList getCtxtFilesListforServer( Connection connection,
                                                            String connectString,
                                                            AppsCtxtFiles ctxtFilesList,
                                                            String nodeName)
    throws Exception
  {

    // Only the list is checked; no database name is required in this variant.
    if (ctxtFilesList == null)
    {
      throw new Exception("Null AppsCtxtFiles List!");
    }

    ArrayList ctxtFileListforServer = null;

    ctxtFileListforServer = new ArrayList();

    ArrayList temp = (ArrayList)ctxtFilesList.getList();

    for ( int i=0; i < temp.size(); i++ )
    {
      AppsCtxtFileInfo file = (AppsCtxtFileInfo)temp.get(i);

      if ( nodeName == null )
      {
        ctxtFileListforServer.add(file);
      }
      else
      {
        String hostName = file.getNodeName();

        boolean isServer = false;

        if ( !JavaUtil.isNullOrEmpty(hostName) )
        {
          // Each file with a host name triggers one node-list query on the caller's connection.
          isServer = isServerHost(connection, connectString, nodeName, hostName);

          if ( isServer )
          {
            Logger.println("Found Ctxt File matching ServerName: " + file.getNodeName() + " " + file.getPath(), 0);
            ctxtFileListforServer.add(file);
          }

        }

      }
    }

    return ctxtFileListforServer;
  }


  /**
   * Filters by host: a null nodeName keeps every file, otherwise only files whose recorded host
   * name equals nodeName ignoring case.
   */
  private static final ArrayList getCtxtFilesListforNode(BajaContext context, Page page, AppsCtxtFiles ctxtFilesList,
                                                         String dbName, String nodeName)
    throws Exception
  {

    // Requires a non-empty dbName even though the filter itself never uses it.
    if ((ctxtFilesList == null) || JavaUtil.isNullOrEmpty(dbName))
    {
      throw new Exception("Null AppsCtxtFiles List or Null Apps Name!");
    }

    ArrayList ctxtFileListforServer = null;

    ctxtFileListforServer = new ArrayList();

    ArrayList temp = (ArrayList)ctxtFilesList.getList();

    for ( int i=0; i < temp.size(); i++ )
    {
      AppsCtxtFileInfo file = (AppsCtxtFileInfo)temp.get(i);

      if ( nodeName == null )
      {
        ctxtFileListforServer.add(file);
      }
      else
      {
        String hostName = file.getNodeName();

        // Files without a host name are left out whenever a specific node is requested.
        if ( !JavaUtil.isNullOrEmpty(hostName) )
        {
          if ( hostName.equalsIgnoreCase(nodeName) )
          {
            Logger.println("Found Ctxt File matching NodeName: " + file.getNodeName() + " " + file.getPath(), 0);
            ctxtFileListforServer.add(file);
          }

        }
      }
    }

    return ctxtFileListforServer;
  }
  
  
  
  // Connection-based variant
  private static final ArrayList getCtxtFilesListforNode( AppsCtxtFiles ctxtFilesList, String nodeName)
    throws Exception
  {

    // Only a null list is rejected; there is no database-name argument to check.
    if (ctxtFilesList == null)
    {
      throw new Exception("Null AppsCtxtFiles List!");
    }

    ArrayList ctxtFileListforServer = null;

    ctxtFileListforServer = new ArrayList();

    ArrayList temp = (ArrayList)ctxtFilesList.getList();

    for ( int i=0; i < temp.size(); i++ )
    {
      AppsCtxtFileInfo file = (AppsCtxtFileInfo)temp.get(i);

      if ( nodeName == null )
      {
        ctxtFileListforServer.add(file);
      }
      else
      {
        String hostName = file.getNodeName();

        if ( !JavaUtil.isNullOrEmpty(hostName) )
        {
          if ( hostName.equalsIgnoreCase(nodeName) )
          {
            Logger.println("Found Ctxt File matching NodeName: " + file.getNodeName() + " " + file.getPath(), 0);
            ctxtFileListforServer.add(file);
          }

        }
      }
    }

    return ctxtFileListforServer;
  }


  /**
   * Builds a new AppsCtxtFiles on each call and fills it from the target database, so every update
   * works from the current registered list rather than a cached one.
   */
  private static final AppsCtxtFiles getCtxtFileList(BajaContext context, Page page)
    throws Exception
  {
    Connection conn = null;
    
    String dbName = PageUtil.getDecodedPageProperty(context,page,"target");
    
    conn = getAppsDatabaseConnection(context,dbName);

    AppsCtxtFiles ctxtFilesList = null;

    ctxtFilesList = new AppsCtxtFiles();

    // Both filter arguments are null, so the retrieval is not narrowed.
    ctxtFilesList.retrieveList( conn, null, null );

    returnAppsDatabaseConnection(context,conn);
    

    return ctxtFilesList;
  }
  
  
  // Connection-based variant
  private static final AppsCtxtFiles getCtxtFileList( Connection connection )
    throws Exception
  {
    Connection conn = null;
    
    // The caller's connection is used as is and stays open after loading.
    conn = connection;

    AppsCtxtFiles ctxtFilesList = null;

    ctxtFilesList = new AppsCtxtFiles();

    ctxtFilesList.retrieveList( conn, null, null );

    return ctxtFilesList;
  }


  /**
   * Removes the context file data that AppsCtxtFilesHandler keeps in the session and returns a
   * null EventResult.
   */
  public static EventResult forceRefresh(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context, page);

    return null;
  }


  /**
   * Test handler that writes s_contextname and s_contexttype in every registered file with backup
   * on, using values that change with the shared counter.
   */
  public static EventResult testUpdate(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String[] names = new String[2];
    String[] values = new String[2];

    String comments = "comments";

    // With the counter at 1 before this call, the values become "test_context2" and "test_type2",
    // and the comment becomes "comments2".
    times++;

    names[0] = "s_contextname";
    values[0] = "test_context" + times;
    names[1] = "s_contexttype";
    values[1] = "test_type" + times;


    try
    {
      updateAllOAVARValue(context, page, comments + times, names, values, true);
    }
    catch (Exception ex)
    {
      // Any failure, including a missing context file, is shown as an error page carrying the
      // exception message instead of being propagated.
      return createErrorPage(context,ex.getMessage());
    }


    return null;
  }


  /**
   * Test handler for the node-scoped update, taking the host from the updateNodeName event
   * parameter.
   */
  public static EventResult testUpdateNode(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String[] names = new String[2];
    String[] values = new String[2];

    String comments = "comments";

    times++;

    names[0] = "s_contextname";
    values[0] = "test_context_node" + times;
    names[1] = "s_contexttype";
    values[1] = "test_type_node" + times;

    String nodeName = event.getParameter("updateNodeName");

    // Without the parameter, a fixed host name is used.
    if ( nodeName == null )
    {
      nodeName = "testhost.example";
    }


    try
    {
      updateOAVARValueforNode(context, page, comments + times, names, values, nodeName, true);
    }
    catch (Exception ex)
    {
      return createErrorPage(context, ex.getMessage());
    }


    return null;
  }


  /**
   * Test handler for the server-scoped update, taking the server-type code from the
   * updateServerName event parameter.
   */
  public static EventResult testUpdateServer(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String[] names = new String[2];
    String[] values = new String[2];

    String comments = "comments";

    times++;

    names[0] = "s_contextname";
    values[0] = "test_context_server" + times;
    names[1] = "s_contexttype";
    values[1] = "test_type_server" + times;

    String serverName = event.getParameter("updateServerName");

    // Defaults to the concurrent-processing code, the same value as CP_SERVER.
    if ( serverName == null )
    {
      serverName = "CP";
    }


    try
    {
      updateOAVARValueforServer(context, page, comments + times, names, values, serverName, true);
    }
    catch (Exception ex)
    {
      // Errors become an error page built from the exception message.
      return createErrorPage(context, ex.getMessage());
    }

    return null;
  }

}
