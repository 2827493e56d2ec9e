/*
 * Builds the data dictionary for an error stack page. It reads the page's "target" and "i"
 * properties, has ErrorStack load its data over an apps database connection, and returns a
 * DictionaryData. The "node" entry is "okNode" on success, or "errNode" with "errMsg" when any
 * exception is caught.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.ErrorStack;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class ErrorStackHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: ErrorStackHandler.java 120.0 2006/07/21 21:46:48 devuser2 noship $";
  
  private static boolean DEBUG = true;
  // Class Name
  private static final String clNm =
    "oracle.apps.fnd.oam.bizexcep.handlers.ErrorStackHandler";
  
  // RB String Keys
  private static final String CALL_STACK_PAGE_KEY    = "ERROR_STACK_DETAILS";

  /** 
   * This method displays the error stack data for a step activity execution. 
   * @param rc RenderingContext
   */  
  public static DataObject getErrorStackData(RenderingContext rc, String value,
    String fragID)
  {
    ArrayMap returnValues = new ArrayMap();
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page pageObject = BajaRenderingContext.getPage(rc);
    String target = pageObject.getProperty("target");
    Exception ex = null;
    try 
    {
      // Check appsName to be filled in
      checkAppsName(target, bc);
      Connection con = getAppsDatabaseConnection(rc, target);
      ErrorStack cs = new ErrorStack();
      
      try
      {
        // The page property "i" is passed as the key that retrieveInfo loads the stack for.
        cs.retrieveInfo(con, pageObject.getProperty("i"));
      }
      finally
      {
        // Runs in finally so the connection goes back even when retrieveInfo throws.
        returnAppsDatabaseConnection(rc,con);  // free connection ASAP
      }
      
      ArrayMap hProp = new ArrayMap(1);
      hProp.put("target", target);    
      returnValues.put("error_stack_header", getHeader(target,"",bc));
      returnValues.put("errorStack", cs.getErrorStack());      
    }
    catch (Exception e)    
    {
      Logger.println(e, 1);
      ex = e;
    }
    // An exception from any step in the try block leads here, including checkAppsName or the
    // header lookup; entries already put stay in the map alongside the error entries.
    if(ex != null) 
    {
      returnValues.put("node", "errNode");
      returnValues.put("errMsg", ex.toString());
    }  
    else
    {
      returnValues.put("node", "okNode");
    }    
    return new DictionaryData(returnValues);
  }
  
  private static String getHeader(String target, String fragmentID, BajaContext bc)
  {
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
        bc.getLocaleContext().getLocale());
    String msg = rb.getString("ERROR_STACK_HEADER");
    Object[] args = {fragmentID,target};
    // Appending "{1}" puts the target after the bundle text, so a pattern "Header: " with target
    // "T1" formats to "Header: T1"; {0} would take the empty fragment ID.
    MessageFormat mf = new MessageFormat(msg+"{1}");
    return mf.format(args);
  }  
}
