package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

/**
 * This handler handles the form sessions based on the changes done to the
 * Search parameters available in the Grid.
 *
 */
public class ActivityHandler extends OAMHandler
{
   public static final String RCS_ID =
      "$Header: ActivityHandler.java 120.0 2005/05/07 09:49:52 builduser noship $";

   //Field for search choice
   private static String SEARCH_CHOICE  = "QS_Choice";

   //Field for search string input through the search box
   private static String SEARCH_VALUE   = "QS_Input";

   //Operator used for search.
   private static String SEARCH_OPERATOR= "QS_Operator";

   //data member for class name.
   private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler";

   //Session key prefixes built from clNm and the search parameter names
   private static String SEARCH_CHOICE_KEY   = clNm+'.'+SEARCH_CHOICE;
   private static String SEARCH_VALUE_KEY    = clNm+'.'+SEARCH_VALUE;
   private static String SEARCH_OPERATOR_KEY = clNm+'.'+SEARCH_OPERATOR;

   /**
    * Handler to set the search parameters selected to the session and redirect
    * to the Form Querty Result page so that the page can be reloaded with the
    * selected search choice and keyword. This method takes in three arguments.
    * Page page: This is corresponding the framework corresponding page object
    * EventResult: This is the resultant object of the event.
    * PageEvent event: This is the UI Event(basically a click).
    *
    * @param context BajaContext
    * @param page Page
    * @param event PageEvent
    * @return EventResult
    * @throws Throwable
    */
   public static EventResult doSearch(BajaContext context,
                                      Page        page,
                                      PageEvent   event
                                      ) throws Throwable
   {
      // choice must be a numeric string; a null or non-numeric value makes Integer.parseInt throw
      // NumberFormatException out of this method.
      String choice     = event.getParameter(SEARCH_CHOICE);
      String inputVal   = event.getParameter(SEARCH_VALUE);
      //Choices from 4 upwards are request searches
      if (Integer.parseInt(choice) >= 4) {
        // Choices 4 and above are handed off whole, so nothing is written to the session for them.
        return CpRequestHandler.searchForResult(context, page, event);
      }

      String href    = "oam/activity/forms";

      String target     = page.getProperty("target");
      if (target == null) {
         target  = getCurrentAppsName(context);
      }      

      // Defaulted to an empty string so neither the session nor the Hashtable below receives a
      // null value, since Hashtable.put rejects null.
      if (inputVal == null) { inputVal = ""; }
      String searchOperator  = "0";   //Hardcoded to zero.

      // Keys are suffixed with the target so each application keeps its own search state, e.g.
      // target PROD gives "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler.QS_ChoicePROD".
      String choiceKey      = SEARCH_CHOICE_KEY   + target;
      String valueKey       = SEARCH_VALUE_KEY    + target;
      String operatorKey    = SEARCH_OPERATOR_KEY + target;

      setSessionObject(context, choiceKey,    choice);
      setSessionObject(context, valueKey,     inputVal);
      setSessionObject(context, operatorKey,  searchOperator);

      //Navigation parameters carrying the search values
      Hashtable params  = new Hashtable();
      // If target is still null here, Hashtable.put throws NullPointerException.
      params.put("target",        target);
      params.put(SEARCH_CHOICE,   choice);
      params.put(SEARCH_VALUE,    inputVal);
      params.put(SEARCH_OPERATOR, searchOperator);
      params.put("event",   "doSearch");

     // Get Navigation URL
      Page target_page = setNavRoute(context,page,"FORMS_SESSION",params);

     return new EventResult(target_page);
    }
}
