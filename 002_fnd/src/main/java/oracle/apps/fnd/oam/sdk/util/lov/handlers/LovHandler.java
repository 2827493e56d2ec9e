package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * Purpose:
 * Shared helpers for the LOV pages: search text handling, the page
 * header and the URL that launches an LOV.
 */

public class LovHandler extends OAMHandler
{
  public final static String RCS_ID= "$Header: LovHandler.java 120.1 2008/01/10 16:28:58 devuser ship $";
  static boolean DEBUG = true ;

  public static final String RB_LOV = "";
  public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle" ;

  public static final String LOV_DO_ARRAY = "LOV_DO_ARRAY";

  public static final String LOV_FIELD = "LOV_FIELD";
  public static final String LOV_FORM = "LOV_FORM";

  public static final int BLOCK_SIZE = 10;

  public static final String clNm = "oaosulh.LovHandler";

  public LovHandler()
  {
  }

  /**
   * Returns "" when the container is null or holds no search text, never null.
   */
  public static String getSearchString(Hashtable cont)
  {
    String searchFor = "" ;
    if(cont != null)
     searchFor = (String)cont.get("searchFor") ;

    if(searchFor == null) searchFor = "";

    return(searchFor);
  }

  public static String getHeader(BajaContext context, String rbName, String labelKey)
  {
    // The pattern always comes from RB_OAM, and only the label comes from rbName. MessageFormat
    // puts the label in {0}. A pattern "Search and Select: {0}" with label "Container" gives
    // "Search and Select: Container".
    String pattern = BajaUtil.getResourceBundleString("SEARCH_AND_SELECT",
                             LovHandler.RB_OAM , context);
    String selectLabel = BajaUtil.getResourceBundleString(labelKey,
                             rbName , context);
    Object[] arguments = {selectLabel}; //fill another argument -
    //in the set if required
    MessageFormat mf = new MessageFormat(pattern); // create instance
    return(mf.format(arguments)); //Get our formatted string
  }

  /**
   * Stores the search text in the container and flags the list for
   * refresh when the search text has changed.
   */
  public static EventResult doSearch(BajaContext context,Page page,
                                     PageEvent event)
             throws Throwable
  {
    String clsName = LovHandler.clNm;
    String methodName = "doSearch";
    Logger.println(clsName, methodName, "In", 0) ;

    String searchFor = event.getParameter("searchFor") ;
    Logger.println(clsName, methodName, "searchFor:"+searchFor, 0) ;

    Hashtable cont = getContainer(context) ;
    // The refresh flag is set only when the text differs. Repeating the same search keeps the
    // cached list.
    if(!JavaUtil.areEqual((String)cont.get("searchFor"),searchFor))
    {
       // Replace the Search Item
       cont.put("searchFor",searchFor);
       cont.put("REFRESH_LIST","true") ;
    }

    Logger.println(clsName, methodName, "Out", 0) ;
    return new EventResult(page);
  }

  public static String getLaunchLovURI(RenderingContext context, Page page,
                                       ArrayList mapList)
  {
    String clsName = LovHandler.clNm;
    String methodName = "getLaunchLovURI";
    Logger.println(clsName, methodName, "In", 0) ;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context) ;
    String servletContextPath =
               BajaUtil.getServletContextPath(bajaContext,
                                              bajaContext.getPageEncoder().encodePage(page)) ;
    //Host, port and the Servlet Context Path is Prepared

    String uid = new UID().toString() ;

    //
    // When There is a framed Set-up, This is used to write a Parent Page
    // which performs an onLoad Operation
    //

    // FROM BaseLafUtil
    String frameUrl =
      (BaseLafUtils.getConfiguredURL(context, Configuration.JSPS_DIRECTORY));
    // The encoded page URL is appended after "&redirect=" without further encoding.
    frameUrl = frameUrl + "frameRedirect.jsp?uid="+uid +
                                   "&redirect=";
    servletContextPath = frameUrl + servletContextPath;

    // GENERATE THE PROXY javascript:launchLov(url)
    String sep = "','" ;
    String method = "launchLov";
    String proxy = ""; int size=0;
    if(mapList != null)
    {
      size =  mapList.size();
      for(int i=0;i<size;i++)
      {
        ArrayMap map = (ArrayMap)mapList.get(i);
        String field = (String)map.get(LovHandler.LOV_FIELD) ;
        String form = (String)map.get(LovHandler.LOV_FORM) ;
        // Each entry adds form and field as quoted arguments. Form "f" with field "x" gives
        // javascript:launchLov('<url>','f','x').
        proxy += sep+form+sep+field ;
      }
    }
    // Two or more entries use launchLov2. No entries, or one, keep launchLov.
    if(size == 2) //Set to another Method if there are two forms
     method = "launchLov2" ;
    else if( size > 2)   //More than two forms also use launchLov2
    {
     method = "launchLov2" ;
    }

    String finalUrl = "javascript:"+method+"('"+servletContextPath+proxy+"')" ;
    Logger.println("OAM:","LaunchURL="+finalUrl, 0) ;
    Logger.println(clsName, methodName, "Out", 0) ;
    return(finalUrl);
  }

}
