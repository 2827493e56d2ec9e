/*
 * Handles the single-user list-of-values field of a user monitoring page. The validate and update
 * events resolve the chosen user through FndUserLovHandler. They store the result array under
 * SELECTED_USER in the per-context container and copy its id and name into a session filter map.
 * getUserLovData reads the same container to build the LOV URL and prefill the field, caching its
 * data key under SINGLE_USER_DATA_KEY. The update event looks up that cached key, so it expects
 * getUserLovData to have run first.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.usermon.lov;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class UmLovHandler extends OAMHandler
{
  public static final String RCS_ID=
    "$Header: UmLovHandler.java 120.2.12020000.2 2015/08/12 16:27:42 jsmith ship $";

  
  /**
   * Session key for the filter map, which holds "user_id" and "user_name" taken from the selected
   * user.
   */
  public final static String KEY_USER_ACTIVITY_FILTER_CRITERIA = 
                                                    "KEY_USER_ACTIVITY_FILTER_CRITERIA";
  
  public final static String SINGLE_USER_DATA_KEY = "SINGLE_USER_DATA_KEY";

  public final static String SELECTED_USER = "SELECTED_USER";

  /**
   * Value of the "source" event parameter that marks the single-user LOV field; both handlers skip
   * their lookup for any other source.
   */
  public final static String INPUT_SINGLE_USER = "UserLov-target";

  public final static String SELECTED_APP = "SELECTED_APP";
  
  /**
   * Validates typed search text against users. When no user results, the finally block sets
   * "<source>ShowWindow" to true. That case covers empty text, another source, no match or an
   * exception. For example, source "UserLov-target" sets "UserLov-targetShowWindow", so the LOV
   * window opens.
   */
  public static EventResult handleLovValidateEvent
                          (BajaContext ctx, Page page, PageEvent evt)
  {
    String searchText = evt.getParameter("searchText");
    EventResult rslt = new EventResult(page);

    String source = evt.getParameter("source");
    String targetProperty = PageUtil.getDecodedPageProperty(ctx,page, "target");

    ArrayMap validInput = null;
    try{
      if (!JavaUtil.isNullOrEmpty(searchText)) {
        Hashtable hTable = getContainer(ctx);

        if ((JavaUtil.areEqual(source, INPUT_SINGLE_USER))) { 
          validInput = FndUserLovHandler.validateSingleInput(ctx, targetProperty, 
                                                             searchText);
          if (validInput != null) {
            ArrayMap userFltr = (ArrayMap)
                                getSessionObject(ctx, KEY_USER_ACTIVITY_FILTER_CRITERIA);
            if (userFltr == null)
                                userFltr = new ArrayMap(2);
            
            // In the result array, key "0" holds the user id and key "1" holds the user name.
            userFltr.put("user_id",validInput.get("0"));
            userFltr.put("user_name",validInput.get("1"));
            setSessionObject(ctx,KEY_USER_ACTIVITY_FILTER_CRITERIA,userFltr);      
            hTable.put(SELECTED_USER,validInput);
        }
      }
     }
    }
    catch(Exception e){
                  Logger.println(e, 0);
                      }
    finally{
         // Because this runs in finally, a lookup that threw also opens the LOV window rather than
         // leaving the field unresolved.
         if(validInput == null)
         {
          rslt.setProperty((source+"ShowWindow"), Boolean.TRUE);
          }
          else
            getContainer(ctx).put(SELECTED_USER,validInput); 
       }
     return rslt;
    }
  /**
   * Stores the user picked in the LOV window the same way validation does; any exception turns the
   * result into an error page built from its message.
   */
  public static EventResult handleLovUpdateEvent
                            (BajaContext ctx, Page page, PageEvent evt)
  {
    EventResult rslt = null;
    
    try
    {    
      String source = evt.getParameter("source");
      Hashtable hTable = getContainer(ctx);
    
      if ((JavaUtil.areEqual(source, INPUT_SINGLE_USER))) {        
              
        ArrayMap rsltArr = 
          FndUserLovHandler.getSingleSelectedData(ctx, page,(String) hTable.get(SINGLE_USER_DATA_KEY));
              
        if (rsltArr != null){          
            hTable.put(SELECTED_USER,rsltArr);
            ArrayMap userFltr = (ArrayMap)
                                getSessionObject(ctx, KEY_USER_ACTIVITY_FILTER_CRITERIA);
            if (userFltr == null)
                                userFltr = new ArrayMap(2);
            userFltr.put("user_id",rsltArr.get("0"));
            userFltr.put("user_name",rsltArr.get("1"));
            setSessionObject(ctx,KEY_USER_ACTIVITY_FILTER_CRITERIA,userFltr);
            hTable.put(SELECTED_USER,rsltArr);
          }
                            }
      rslt = new EventResult(page);
                    
   }
  catch(Exception e)
  {
    Logger.println(e, 3);
    String errMsg = e.getMessage();
    rslt = createErrorPage(ctx, errMsg);
            }
  return rslt;
}
 
  /**
   * Returns DictionaryData with "url", plus "userid" and "username" once a user has been selected;
   * any Throwable makes it return null.
   */
  public static DataObject getUserLovData(RenderingContext rc,
                                          String userid, String username)
  {
    try 
    {
      String oamLogCntx =
        oamLogCntx(
          "oracle.apps.fnd.oam.sdk.common.OAMHandler",
          "getUserLovData", rc);
          
      Logger.println(oamLogCntx, "In", 0);

      // Getting BajaContext & Page object from ICX RenderingContext obj
      BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);

      Hashtable table = getContainer(ctx);      

      String key = (String) table.get(SINGLE_USER_DATA_KEY);

      // The key is created only once per container and then reused, so the update event later
      // finds the same LOV data.
      if (JavaUtil.isNullOrEmpty(key)) {
        key = FndUserLovHandler.getDataKey(ctx, page);
        table.put(SINGLE_USER_DATA_KEY, key);
            }
      
      // Getting LoV URL for single User selection.
      String loVUrl = FndUserLovHandler.getLovURL(ctx, page, key, false);

      ArrayMap map = new ArrayMap();
      map.put("url", loVUrl);
      ArrayMap rsltArr = (ArrayMap)table.get(SELECTED_USER);
      if(rsltArr != null)
      {
      map.put("userid",   rsltArr.get("0"));      
      map.put("username", rsltArr.get("1"));
      }
     return new DictionaryData(map);

    } catch (Throwable e) {
      String err = e.getMessage();      
    }

    return null;
  }
 }

// ......................... End Of File .......................//
