/*
 * Shared static event handlers and helpers for list-of-values pages. doFilter resets the page
 * container and records the search text and filter choice. getDOFilterChoice reads those values
 * back to render the filter area. doSelect stores the chosen row key, or all chosen keys in
 * multi-select mode, in the session under the page's uid and then drops the container.
 * getSingleSelectedData and getMultiSelectedData read and remove that session entry. The uid has
 * to match throughout: getDataKey creates it, getLovURL puts it on the LOV page, and the caller
 * later reads the selection with that same key.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Enumeration;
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
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class LovBaseHandler extends OAMHandler
{
  public final static String RCS_ID = "$Header: LovBaseHandler.java 120.2 2008/01/10 16:26:27 devuser ship $";
  ////////////////////////////
  // VARIABLE DECLARATIONS //
  //////////////////////////

  private static boolean DEBUG = true ;
  /**
   * Class prefix for the log context built in getLovURL.
   */
  private static final String clNm = "oaosulh.LovBaseHandler" ;

  /**
   * SEARCH_TEXT and SELECTED_CHOICE_ID serve both as container keys and as keys in the data object
   * built by getDOFilterChoice.
   */
  public static final String SEARCH_TEXT = "searchText" ;
  public static final String SELECTED_CHOICE_ID = "selectedChoiceId" ;
  public static final String CHOICE_SET = "choiceSet" ;
  public static final String CHOICE_ID = "choiceId" ;
  public static final String CHOICE_TEXT = "choiceText" ;

  /**
   * Page property that getLovURL sets to YES for multi-select; doSelect compares against it to
   * pick the multi-row path.
   */
  public static final String MULTI_SELECT = "mlt" ;
  public static final String YES = "y" ;
  public static final String UIX_TABLE = "TBL" ;

  public static final String KEY_START_INDEX = "pageName:START_INDEX" ;
  public static final String SELECTED_OBJECT = "SELECTED_OBJECT" ;
  public static final String LOV_DO_ARRAY = "LOV_DO_ARRAY";

  /**
   * Rows shown per table block.
   */
  public static final int BLOCK_SIZE = 10;
  /**
   * Page property holding the session key under which doSelect stores the selection.
   */
  public static final String UID = "uid";

  public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle" ;


  public LovBaseHandler()
  {
  }

  public static ArrayMap validateSingleInput(BajaContext context,
                                 String value, String dataType)
             throws Exception
  {
    // This is a template method provide your implementation here
    return null ;
  }

  public static ArrayList validateMultiInput(BajaContext context,
                                 String value, String[] msgExtns)
             throws Exception
  {
    // This is a template method provide your implementation here
    return null ;
  }


  public static String getLovURL(BajaContext bajacontext, Page page,
                                 String dataKey, boolean multiSelect)
  {
    // This is a template method provide your implementation here
    return null ;
  }

  public static EventResult doFilter(BajaContext bajaContext, Page page, 
                                     PageEvent event) 
  {
    // Removes the Container The first Time
    removeContainer(bajaContext) ;
    Hashtable cont = getContainer(bajaContext) ;
    String searchText = event.getParameter(LovBaseHandler.SEARCH_TEXT) ;

    // The text is stored only when it is non-empty. An empty search leaves the container without
    // SEARCH_TEXT, and the filter choice is then skipped as well.
    if(!JavaUtil.isNullOrEmpty(searchText))
     {
        cont.put(LovBaseHandler.SEARCH_TEXT, searchText) ;
        String filterChoiceText = event.getParameter("filterChoice");

        if(!JavaUtil.isNullOrEmpty(filterChoiceText))
        {
           cont.put(LovBaseHandler.SELECTED_CHOICE_ID, filterChoiceText) ;

        }
     }
    return new EventResult(page);
  }

  /**
   * Multi-select applies only when the page's mlt property equals "y"; any other value, including
   * absent, stores a single row key.
   */
  public static EventResult doSelect(BajaContext bajaContext, Page page,
                                     PageEvent event)
  {
     // Fetch Selected Rows
     String multiSelect = page.getProperty(LovBaseHandler.MULTI_SELECT);
     String dataKey = page.getProperty(LovBaseHandler.UID);
     Hashtable cont = null;
     ArrayList selectedObjects = null;
     ArrayMap attribs = null;

     // if multiSelect
     if (JavaUtil.areEqual(multiSelect, LovBaseHandler.YES))
     {
        attribs = getSelectedRowKeys(bajaContext, event,LovBaseHandler.UIX_TABLE);
        int length = attribs.size() ;
        selectedObjects = new ArrayList(length);
        Enumeration enumeration = attribs.elements();
        while (enumeration.hasMoreElements())
        {
            // The enumeration was taken before this reassignment, so reusing attribs as the loop
            // variable does not disturb the iteration. Each value is copied into the list in
            // enumeration order.
            attribs = (ArrayMap) enumeration.nextElement();
            selectedObjects.add(attribs);
        }
        // Stored under the page's uid so getMultiSelectedData can fetch it with the key the caller
        // passed to getLovURL.
        setSessionObject(bajaContext, dataKey, selectedObjects);
     }
     else
     {
       Object selectedObject = getSelectedRowKey(bajaContext, event,LovBaseHandler.UIX_TABLE) ;
       setSessionObject(bajaContext, dataKey, selectedObject) ;
     }

     cont = getContainer(bajaContext) ;
     // The container is dropped once the selection is stored, so the next LOV session starts
     // without the old search state.
     removeContainer(bajaContext) ;

     return new EventResult(page) ;
  }

  /**
   * Each filterChoiceMap entry becomes one choice with its key as id and its value as text. The
   * result also carries the current search text and the selected choice. When the map is null, the
   * DictionaryData is built over a null map.
   */
  protected static DataObject getDOFilterChoice(BajaContext context, Page page,
                                               ArrayMap filterChoiceMap, String selectedChoiceId)
  {
    ArrayMap arrayMap = null;
    if(filterChoiceMap != null)
    {
             int size = filterChoiceMap.size();
             ListDataObjectList choiceSet = new ListDataObjectList(size);
             Enumeration e = filterChoiceMap.keys();

            while (e.hasMoreElements())
             {
               String key = (String) e.nextElement();
               String value = (String) filterChoiceMap.get(key);
               // Key is id for Filter Choice and Value is the text for filter choice
               ArrayMap idTextMap = new ArrayMap();
               idTextMap.put(LovBaseHandler.CHOICE_ID, key);
               idTextMap.put(LovBaseHandler.CHOICE_TEXT, value);

               choiceSet.addItem(new DictionaryData(idTextMap));
             }
             Hashtable cont = getContainer(context);
             String searchText = (String)cont.get(LovBaseHandler.SEARCH_TEXT);
             // Defaults to "" so the rendered search field is empty rather than showing null.
             if (searchText == null) searchText = "";

            String selectedChoiceIdTemp = (String)cont.get(LovBaseHandler.SELECTED_CHOICE_ID);
            // A choice recorded by doFilter takes precedence; the caller's selectedChoiceId is
            // used only when none is stored.
            if (selectedChoiceIdTemp == null) selectedChoiceIdTemp = selectedChoiceId;

            arrayMap = new ArrayMap(3);
            arrayMap.put(LovBaseHandler.CHOICE_SET, choiceSet);
            arrayMap.put(LovBaseHandler.SEARCH_TEXT, searchText);
            arrayMap.put(LovBaseHandler.SELECTED_CHOICE_ID, selectedChoiceIdTemp);
    }
    return new DictionaryData(arrayMap);
  }


  /**
   * The entry is removed after it is read, so a selection is handed over only once for a given
   * key.
   */
  public static ArrayMap getSingleSelectedData(BajaContext bajacontext,
                                               Page page, String key)
  {
      ArrayMap selectedObject = (ArrayMap)getSessionObject(bajacontext,key);
      removeSessionObject(bajacontext,key);
      return(selectedObject);
  }

  public static ArrayList getMultiSelectedData(BajaContext bajacontext,
                                               Page page,String key)
  {
     ArrayList selectedObjects = (ArrayList)getSessionObject(bajacontext,key);
     removeSessionObject(bajacontext,key);
     return(selectedObjects);
  }

  /**
   * Neither argument is used; each call returns a new java.rmi.server.UID string to serve as the
   * selection's session key.
   */
  public static String getDataKey(BajaContext bajacontext, Page page)
  {
      return(new UID().toString());
  }

  protected static String getLovURL(BajaContext bajacontext, Page page,
                                    String dataKey, boolean multiSelect,
                                    String pageName)
  {
    return getLovURL(bajacontext,page,dataKey,multiSelect,pageName,null);
  }

  /**
   * A supplied lovProps map is written into directly, so the caller's map gains target, uid and
   * possibly mlt. For example, multiSelect true with a null map yields a new map holding target,
   * uid and mlt=y.
   */
  protected static String getLovURL(BajaContext bajacontext, Page page,
                                    String dataKey, boolean multiSelect,
                                    String pageName,ArrayMap lovProps)
  {
    String clsName = LovBaseHandler.clNm;
    String methodName = "getLovURL";
    String cntx = oamLogCntx(clsName, methodName, bajacontext);
    Logger.println(cntx, "In", 0) ;

     // The current page's target is copied over, so the LOV page works on the same target as the
     // page that launched it.
     String target = page.getProperty("target"); 
     ArrayMap properties = lovProps;

     if(properties == null)
     {
       properties = new ArrayMap();
     }

     properties.put("target", target);
     properties.put(LovBaseHandler.UID, dataKey);
     if(multiSelect)
     {
         properties.put(LovBaseHandler.MULTI_SELECT, LovBaseHandler.YES);
     }

     String url = PageUtil.generatePageURL(bajacontext, pageName, properties) ;
     Logger.println(cntx, "URL:"+url, 0) ;

     Logger.println(cntx, "Out", 0) ;
    return(url);
  }
}
