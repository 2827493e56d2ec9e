/*
 * Handles the platform list-of-values field on the node register/edit form and keeps the chosen
 * platform in the session container. Validating typed text or picking from the LOV window stores
 * the matching map under SELECTED_PLATFORM and pushes it into the shared RegisterEditNodeDetails.
 * getSingleData reads that map back to prefill the field's name and code. It also creates the LOV
 * data key once per container, and the update handler uses it later.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class PlatformCodeFormHandler extends OAMHandler
{
public static final String RCS_ID="$Header: PlatformCodeFormHandler.java 120.1 2005/10/19 11:33:24 builder noship $";
public final static String INPUT_SINGLE_APP = "Lov1-target" ;
public final static String PLATFORM_CODE_DATA_KEY = "PLATFORM_CODE_DATA_KEY";
public final static String SELECTED_PLATFORM = "SELECTED_PLATFORM";
/**
 * In a selected-platform map the code is stored under "0" and the display name under "1".
 */
public final static String PLATFORM_CODE_KEY ="0";
public final static String PLATFORM_NAME_KEY = "1";
public final static String PLATFORM_CODE = "platform";
public final static String PLATFORM_NAME = "platformDisplayName";

  /**
   * Validates text typed into the LOV field. A match updates the node details and stores the map
   * as the selected platform. If the text is empty, does not match, or validation throws, the map
   * stays null. The result then sets the source field's ShowWindow property so the LOV window
   * opens. Exceptions are only logged.
   */
  public static EventResult handleLovValidateEvent(BajaContext bContext,
                                                   Page page,
                                                   PageEvent event)
  {
    print(page);
    print(event);
    page.setProperty("inaccessible","true");
    ArrayMap map = null;
    String target = event.getParameter("searchText");
    EventResult evr = new EventResult(page);
    String source =  event.getParameter("source");
    String targetId = PageUtil.getDecodedPageProperty(bContext,page,"target");
    try
    {
      if(!JavaUtil.isNullOrEmpty(target))
      {
        map = PlatformCodeLovHandler.validateSingleInput(bContext,
                                                         targetId,target);
      }
      if(map != null)
      {
         upDateNodeDetails(bContext,page,event,map);

      }
    }
    catch(Exception error)
    {
      Logger.println(error,Logger.ST);
    }
    finally
    {
      if(map == null)
       evr.setProperty(source+"ShowWindow",Boolean.TRUE);
      else
        getContainer(bContext).put(SELECTED_PLATFORM,map);
    }
    return evr;
  }
  /**
   * Applies a choice from the LOV window, but only for events whose source is the Lov1-target
   * field. The selection is read with the data key that getSingleData put in the container.
   */
  public static EventResult handleLovUpdateEvent(BajaContext bContext,
                                                 Page page,
                                                 PageEvent event)
  {
    EventResult evr = null;
    try
    {
      ArrayMap m = null;
       String source = event.getParameter("source");
      Hashtable ht = getContainer(bContext);
      String dataKey =null;
      if(JavaUtil.areEqual(source, INPUT_SINGLE_APP))
      {
        dataKey =(String)ht.get(PLATFORM_CODE_DATA_KEY);
        m = PlatformCodeLovHandler.getSingleSelectedData(bContext,page,dataKey);
        ht.put(SELECTED_PLATFORM,m);
        upDateNodeDetails(bContext,page,event,m);
      }
     evr = new EventResult(page);

    }catch(Exception e)
    {
      Logger.println( e, Logger.EXCP);
      evr = createErrorPage(bContext, e.getMessage());
    }
    return evr;
  }
  /**
   * Gives the form its LOV URL and the currently selected platform name and code. The data key is
   * created and stored only when the container has none, so later calls and handleLovUpdateEvent
   * use the same key. Any Throwable is logged and null is returned.
   */
  public static DataObject getSingleData(RenderingContext myRC,
                                         String uixID, String targetID)
  {
    try
    {
      String mName = "getSingleAppData";
      String mCntxt =
                oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                           mName, myRC);
      Logger.println(mCntxt, Logger.IN, Logger.ST);
      BajaContext bContext = BajaRenderingContext.getBajaContext(myRC);
      Page page = BajaRenderingContext.getPage(myRC);
      Hashtable ht = getContainer(bContext);
      String dataKey = (String)ht.get(PLATFORM_CODE_DATA_KEY);
      if(JavaUtil.isNullOrEmpty(dataKey))
      {
        dataKey = PlatformCodeLovHandler.getDataKey(bContext,page);
        ht.put(PLATFORM_CODE_DATA_KEY,dataKey);
      }
      String url = PlatformCodeLovHandler.getLovURL(bContext, page, dataKey , false) ;
      ArrayMap m  =  new ArrayMap();
      m.put("url",url);
      ArrayMap codeMap= (ArrayMap)ht.get(SELECTED_PLATFORM);
      if(codeMap != null)
      {
        Object code = codeMap.get(PLATFORM_NAME_KEY);
        m.put(PLATFORM_NAME,code);
        code = codeMap.get(PLATFORM_CODE_KEY);
        m.put(PLATFORM_CODE,code);
      }
      return new DictionaryData(m);
    }
    catch(Throwable t)
    {
      String errMessage = t.getMessage();
      String errorMessage = "Error:"+errMessage;
      Logger.println(errorMessage, Logger.EXCP);
      return null;
     }
  }
   /**
    * Platform and other details go into the one RegisterEditNodeDetails object taken from
    * RegisterEditNodeHandler. The platform map is applied first, then the rest of the page's
    * values.
    */
   static void upDateNodeDetails(BajaContext bc,Page page,
                                  PageEvent e, ArrayMap m)throws Exception
  {
     RegisterEditNodeDetails details = RegisterEditNodeHandler.getRegisterEditNodeDetails(bc,page);
       details.upDateNodePlateForm(bc,page,m);
       details.upDateNodeDetails(bc,page,e);
  }

}
