/*
 * Looks up a named context variable's value for the page's target by searching Applications
 * context files. It searches the files whose name matches the target first and falls back to every
 * file. lookupOAVARValue drives the search: it loads the file list from the database via
 * getCtxtFileList, narrows it with getSIDCtxtFilesList, then scans files with findOAVARValue. The
 * file list, the matching subset and each found value are cached through the handler cache for
 * 600000 ms, so repeat lookups within ten minutes skip the database and the scan.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class CtxtFileLookupUtil extends OAMHandler
{
  public static final String  RCS_ID = "$Header: CtxtFileLookupUtil.java 120.0 2005/05/07 09:51:18 appldev noship $";
  private static boolean DEBUG = false;
  
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util.CtxtFileLookupUtil";
  /**
   * Search mode passed to retrieveList so that nodes are filtered by variable name.
   */
  public static final String SEARCH_BY_VAR = "1";
  /**
   * Cache keys are prefixed with the full class name; the value key also gets the variable name
   * appended, e.g. the key ending KEY_OAVAR_VALUEs_adtop.
   */
  private static final String KEY_CTXT_FILE_LIST   = clNm + "KEY_CTXT_FILE_LIST";
  private static final String KEY_SID_CTXT_FILE_LIST   = clNm + "KEY_SID_CTXT_FILE_LIST";
  private static final String KEY_OAVAR_VALUE   = clNm + "KEY_OAVAR_VALUE";
  
  //OAVAR Values
  public static final String        OAVAR_AD_TOP  = "s_adtop";
   
  /**
   * Shortcut for the s_adtop variable, with the same caching and fallback as lookupOAVARValue.
   */
  public static String lookupAD_TOPValue(BajaContext bctx, Page page) throws OAVARValueNotFoundException
  {
    return lookupOAVARValue(bctx, page, OAVAR_AD_TOP);
  }
  
  public static String lookupOAVARValue(BajaContext bctx, Page page, String oavarName) throws OAVARValueNotFoundException
  {
    String value = null;
    // The target is also used as the SID: files whose name equals it, ignoring case, are searched
    // first.
    String sidName = PageUtil.getDecodedPageProperty(bctx, page, "target");
    try
    {
      // A cache hit, including an empty string stored for a null value, returns at once without
      // touching the files.
      value = (String)getCachedObject(bctx, KEY_OAVAR_VALUE + oavarName);
      if(value == null)
      {
        AppsCtxtFiles ctxtFileList = getCtxtFileList(bctx, page);
        // No files at all is reported as not found rather than being scanned.
        if(ctxtFileList == null || ctxtFileList.isEmpty())
        {
          OAVARValueNotFoundException oex = new OAVARValueNotFoundException("No Context File Found");
          throw oex;
        }
          
        ArrayList sidCtxtFiles  = getSIDCtxtFilesList(bctx, page, ctxtFileList, sidName);        
        
        Logger.println("Checking in SID File List ..... ", 0);        
        try
        {          
          // When no SID file holds the variable, including when the SID subset is empty, the
          // second pass scans every loaded file.
          value = findOAVARValue(bctx, page, sidCtxtFiles, oavarName);
        }
        catch(OAVARValueNotFoundException oex)
        {
          Logger.println(oex, 3);
          Logger.println("Checking in ALL File List ..... ", 0);
          value = findOAVARValue(bctx, page, (ArrayList)ctxtFileList.getList(), oavarName);
        }
        
        // A match whose value is null is stored as an empty string, so the cache check above
        // treats it as a hit.
        if(value == null)
        {
          Logger.println("Value was found in Ctxt File but is NULL", 3);
          value = "";
        }
        //cache this value
        setCachedObject(bctx, KEY_OAVAR_VALUE + oavarName, value, 600000L);
      } 
    }
    catch(OAVARValueNotFoundException oex)
    {
       Logger.println(oex, 3);
       throw oex;
    }
    catch(Exception ex)
    {     
      // Any other failure, such as a blank target rejected by getSIDCtxtFilesList, is only logged
      // and the method returns null.
      Logger.println(ex, 3);           
    }
    return value;
  }
    
  /**
   * Scans files in list order and returns the value of the first node whose var_name equals
   * oavarName exactly and case-sensitively. It throws OAVARValueNotFoundException when no file
   * matches, including for an empty list. A match can still return null.
   */
  private static final String findOAVARValue(BajaContext bctx, Page page, ArrayList ctxtFiles, String oavarName) throws Exception
  {
    boolean found = false;
    String value = null;
    
    for(int i = 0 ; i < ctxtFiles.size() ; i++)
    {
      AppsCtxtFileInfo ctxtFileInfo = (AppsCtxtFileInfo) ctxtFiles.get(i);
      // The current file's key is put in the "row" page property before getNodeInfos is called
      // with the same page; the property is left holding the last file examined.
      page.setProperty("row", ctxtFileInfo.getKey());
      AppsCtxtNodesInfo nodes = OAMTreeData.getNodeInfos(bctx, page);
      
      if( nodes != null)
      {
        //Querying the list now to filter out only the search results for the variable
        nodes.retrieveList(bctx, page, SEARCH_BY_VAR, oavarName);
        ArrayList list = (ArrayList) nodes.getList();
       
        if(list != null && !list.isEmpty())
        {
          for(int j = 0 ; j <  list.size() ; j++)
          {        
            ArrayMap map = (ArrayMap)list.get(j);
            
            String varName = (String)map.get("var_name");
            
            // Only an exact name match counts, not every row the search returns.
            if(!JavaUtil.isNullOrEmpty(varName) && varName.equals(oavarName))
            {
              value = (String)map.get("value");
              
              Logger.println("Match Found for " + oavarName + "! ", 0);
              Logger.println("Var Name: " + varName, 0);
              Logger.println("Value: " + value, 0);
              Logger.println("Match found in File: " + ctxtFileInfo.getNodeName() 
                             + " " + ctxtFileInfo.getPath(), 0);
              
              found = true;
              break;
            }          
          }
          
          // Ends the outer file loop once the inner loop has matched.
          if(found == true)
          {
            //found value so exit loop;
            break;
          }
        }        
      }     
    } 
    
    if(found == false)
    {
      throw new OAVARValueNotFoundException("Value not found for " + oavarName);
    }   
   return value;
  }

  /**
   * Returns the files whose name equals sidName, ignoring case; the result may be empty. It throws
   * a plain Exception for a null list or a blank name.
   */
  private static final ArrayList getSIDCtxtFilesList(BajaContext bctx, Page page, AppsCtxtFiles ctxtFiles, String sidName) throws Exception
  {
    if(ctxtFiles == null || JavaUtil.isNullOrEmpty(sidName))
    {
      throw new Exception("Null AppsCtxtFiles List or Null Apps Name!");
    }
    
    ArrayList list  = (ArrayList)getCachedObject(bctx, KEY_SID_CTXT_FILE_LIST);
    if(list == null)
    {    
      list = new ArrayList();
      ArrayList all = (ArrayList)ctxtFiles.getList();
     
      for(int i = 0 ; i < all.size() ; i++)
      {
        AppsCtxtFileInfo info = (AppsCtxtFileInfo)all.get(i);
        String name  = info.getName();    
        if(!JavaUtil.isNullOrEmpty(name) && name.equalsIgnoreCase(sidName))
        {
          Logger.println("Found Ctxt File matching SID: " + info.getNodeName() + " " 
                        + info.getPath() +" " + info.getName(), 0);
          list.add(info);
        }
      }   
      // The subset is cached for 600000 ms, like the full list.
      setCachedObject(bctx, KEY_SID_CTXT_FILE_LIST, list, 600000L);
    }
    return list;
  }

  /**
   * Loads all context files for the target once and caches the list. The connection is returned
   * once loading ends, whether or not it succeeds.
   */
  private static final AppsCtxtFiles getCtxtFileList(BajaContext bctx, Page page) throws Exception
  {
    AppsCtxtFiles list = (AppsCtxtFiles)getCachedObject(bctx, KEY_CTXT_FILE_LIST);
    if(list == null)
    {
      String contextCode = PageUtil.getDecodedPageProperty(bctx, page, "target");
      // The connection is chosen by the target's context code.
      Connection conn = getAppsDatabaseConnection(bctx, contextCode);
      try
      {
        list = new AppsCtxtFiles();
        list.retrieveList(conn, null,null);        
        // Caches only after retrieveList returns normally, so a failure leaves the cache empty and
        // the next call retries.
        setCachedObject(bctx, KEY_CTXT_FILE_LIST, list, 600000L);
      }
      finally
      {
        returnAppsDatabaseConnection(bctx, conn); 
      }
    } 
    return list;   
  }

}
