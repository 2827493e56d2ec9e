package oracle.apps.fnd.umx.util;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**  
 * This class is used to track all VO's that have UI controls on a page.
 * This VO list will be used to detect any uncommited data into the Views
 * that has occurred as a result of making changes to the UI view.  In
 * addition, this class can track other registered events that cause this
 * page to loose focus (such as tabs, links etc on the page).  Using these
 * two components. it can be determined if a page action (such as navigate
 * to new page or select new tab) would cause data and XML to get out of
 * sync (i.e. data has not been validated because page was not submitted,
 * but data has changed because of the new navigation is being selected).
 * On detection of this, a system warning can be displayed that asks the
 * user to proceed with or cancel the current operation.
 * <PRE>
 *
 *          Use Case
 *          --------
 *       // Register all events that are causing the loss
 *      // of focus from this JSP.
 *      ...
 *      ...
 *      ...
 *     SaveModelRegistry regEvents =
 *          SaveModelRegistry.getSaveModelRegistry(am);
 *
 *     // Register all VO's that are on this page.
 *     regEvents.registerVO("UmxUserDetailsAMLocal", "??");
 *     
 *     // Now that the registration of vo's and page events
 *     // are completed, determine if lost focus event is
 *     // actually a navigate event
 *     PageEvent pgEvent = regEvents.isEventNavigateOut(oapagecontext);
 *
 *     // Event is null.... continue processing
 *     if (pgEvent == null) // it's not a nav event
 *     {
 *        .... by-pass rest of nav code
 *     }
 *     
 *     if (regEvents.isPageDirty(am))
 *     {       
 *        // Uncommited data exists on the page... 
 *        // Go to warning page to determine action
 *        SaveModelRegistry.forwardToWarningPage(oapagecontext, pgEvent);
 *     }
 *
 * This class is NOT an OA framework component.
 * </PRE>
 */
public class SaveModelRegistry implements Serializable
{
  public static final String RCS_ID = "$Header: SaveModelRegistry.java 120.0 2005/05/07 12:08:45 devuser4 noship $";
  public static final  boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * registeredEvents keeps registration order, which decides the match in isEventNavigateOut.
   * allEvents maps each event name to the value registered last and is used only to skip
   * duplicates.
   */
  private ArrayList registeredEvents;
  private ArrayList registeredVOs;
  private HashMap allEvents;

  // Register constructor as private
  private SaveModelRegistry()
  {
    registeredEvents = new ArrayList();
    registeredVOs = new ArrayList();
    allEvents = new HashMap();
  }

  /**
   *  Sets up the transient registry object if it does not already exist.
   *  Thus, when the save model registry is retrieved, the components that
   *  use it can be assured that it is created.
   *
   * @param pageContext (primary use is to get transaction)
   */
  public static void intializeRegistry(OAPageContext pageContext)
  {
    // The registry is created only when none is stored yet under "_umxUserDetailSaveModel" in this
    // transaction, so repeated calls keep the same instance.
    Object obj = getSaveModelRegistry(pageContext);
    if (obj == null)
    {
       pageContext.putTransactionTransientValue("_umxUserDetailSaveModel", new SaveModelRegistry());
    }
  }

  /**
   * Return the instance of the SaveModelRegistry object stored in the Transient
   * Bag against the key "_umxUserDetailSaveModel".  If no such object is found,
   * return null
   *
   * @param pageContext (the primary use is to get transaction)
   */
  public static SaveModelRegistry getSaveModelRegistry(OAPageContext pageContext)
  {
    Object obj = pageContext.getTransactionTransientValue("_umxUserDetailSaveModel");
    // Returns null when nothing is stored. Any other object stored under this key makes the cast
    // throw ClassCastException.
    return ((SaveModelRegistry)obj);
  }


  /**
   *  Return the registry stored in the transaction of the given
   *  application module, or null if none is stored.
   *
   * @param am (primary use is to get transaction)
   */
  public static SaveModelRegistry getSaveModelRegistry(OAApplicationModule am)
  {
    // Reads the same key from the application module's database transaction.
    Object obj = am.getOADBTransaction().getTransientValue("_umxUserDetailSaveModel");
    return ((SaveModelRegistry) obj);
  }

  /**
   *  Register all page events such as columns in a table, tabs etc. that are
   *  NON-STORED ATTACHED TO MODEL layer thru HashMap. This list is used
   *  to compairare events (form parameters from user) triggering lost of
   *  focus to determine if the event is one that truely means navigation.
   *  This is independent of checking what views are dirty!
   *
   * @param value key/value pare
   */
  public void registerPageEvent(PageEvent value)
  {
    ArrayList tmp = getRegisteredEvents();
    String nm = value.getEventName();
    String val = value.getEventValue();

    // A pair is added only if the name is not already mapped to the same value. Registering a name
    // again with a different value adds a second entry and overwrites the map entry.
    if (!(val.equals(allEvents.get(nm))))
    {
      tmp.add(value);
      allEvents.put(nm,val);
    }
  }

  /**
   *  Register all MODEL vo's that are updated from a page by user. This list
   *  is used to compairare fields on the page against VO's to determine if
   *  user can navigate (because data has to be validated before navigation)
   *
   * reg ArrayList[0] = amInstanceName
   *     ArrayList[1] = VO name
   *
   * @param amName am instance name
   * @param voName vo name
   */
  public void registerVO(String amName, String voName)
  {
    // Each entry is a two-element list [amName, voName] that isPageDirty reads by index 0 and 1.
    // Duplicates are not filtered out.
    ArrayList tmp = getRegisteredVOs();
    ArrayList value = new ArrayList();

    value.add(amName);
    value.add(voName);

    tmp.add(value);
  }


  /**
   *  This is called to return a complete list of registered page events
   */
  public ArrayList getRegisteredEvents()
  {
    return(registeredEvents);
  }

  /**
   *  This is called to return a complete list of registered VO names
   * reg  * ArrayList[0] = am instance name
   *      * ArrayList[1] = view object name
   */
  public ArrayList getRegisteredVOs()
  {
    return(registeredVOs);
  }


  /**
   *  This is called to detect if the cause of focus loss from a page is by
   *  an actual event involving navigation (from view objects associated
   *  with UI by user) OR is the tab, link or submit button.
   *
   * @param oapagecontext for getting application stack parameters
   * @return the matching registered event (if null,
   *     then the event is not a navigation event)
   */
  public PageEvent isEventNavigateOut(OAPageContext oapagecontext)
  {
    // The first match in registration order wins. A marker event matches when its parameter is
    // present at all; any other event matches only when the request value equals its registered
    // value.
    ArrayList tmp = getRegisteredEvents();
    int size= tmp.size();
    PageEvent value = null;
    String evValue = null;
    String evName = null;
    String val = null;
    boolean eventTrigger = false;


    // Start at offset 0 of registered event array
    for (int i=0; i< size ; i++)
    {
      value = (PageEvent)tmp.get(i);
      evName = value.getEventName();
      evValue = value.getEventValue();

      // get parameter needed for comparision
      if (value.isEventValueNull())
      {
        val = oapagecontext.getParameter(evName);
        if (val != null)
        {
          eventTrigger = true;
          break;
        }
      }
      else if (evValue.equals(oapagecontext.getParameter(evName)))
      {
        eventTrigger = true;
        break;
      }
    }

    // reset to null if this not a real event match
    if (eventTrigger == false)
    {
      // After a loop with no match, value still holds the last event examined, so it must be
      // cleared here.
      value = null;
    }

    return(value);
  }


  /**
   *  This is called to detect if any of the view objects that are related
   *  to page UI fields are dirty which would indicate user performed some
   *  operation such as tab, link that causes loss of focus before SAVE
   *  was clicked.  If their is any uncommited data on the page (related to
   *  am's, then this returns true
   *  This must always be called prior to initiating a save model event.
   *
   * @param am (primary use is to get all the am's)
   * @return true if any registered view object is dirty
   */
  public boolean isPageDirty(OAApplicationModule am)
  {
    ArrayList tmp = getRegisteredVOs();
    int size = tmp.size();
    String viewObj = null;
    String amInstance = null;

    boolean modelDirty= false;
    ArrayList value = null;
    OAApplicationModule amLocal = null;
    OAViewObjectImpl voImpl= null;


    // Start at offset 0.. for who VO's on same page.... check to see if
    // any of them are in a 'dirty' condition (i.e. did user enter data
    // otherwise the operation would cause out of sync data)
    for (int i=0; i< size ; i++)
    {
      value = (ArrayList)tmp.get(i);
      amInstance = (String)value.get(0);
      viewObj = (String)value.get(1);

      // An unknown AM instance raises the missing-parameter message naming amInstance, whereas an
      // unknown view object is skipped silently below.
      amLocal = (OAApplicationModule)am.findApplicationModule(amInstance);
      if (amLocal == null)
      {
        MessageToken[] errTokens = {
          new MessageToken("PARAM", "amInstance")};
        throw new OAException("FND", 
                              "UMX_COMMON_MISS_PARAM_MSG", 
                              errTokens);
      }
      voImpl = (OAViewObjectImpl)amLocal.findViewObject(viewObj);

      // If isDirty() just check for something in this local view object
      if (voImpl != null)
      {
        if (voImpl.isDirty())
        {
           // The check stops at the first dirty view object; the rest are not examined.
           modelDirty = true;
           break;
        }
      }
    }

    return(modelDirty);
  }

  /**
   * Redirects to a warning dialog that asks the user to proceed with or
   * cancel the navigation. The event parameters are posted back to the
   * calling page together with the chosen button.
   */
  public static void forwardToWarningPage(OAPageContext pageContext,
                                          PageEvent pageEvent)
  {
    // Prepare the dialog message (which is wrapped into warning page)
    OAException msg = new OAException("FND", "UMX_SAVE_MODEL_ALERT");
    msg.setMessageType(OAException.WARNING);

    OADialogPage dialogPage = new OADialogPage(
                                             OAException.WARNING,
                                             msg,
                                             null,
                                             " ",
                                             " ");

    dialogPage.setOkButtonLabel(pageContext.getMessage("FND", "UMX_SAVE_PROCEED_PROMPT", null));
    dialogPage.setNoButtonLabel(pageContext.getMessage("FND", "UMX_CANCEL_PROMPT", null));


    // Both buttons post back to the calling page under the item names _umxNavigateCommit and
    // _umxNavigateCancel, so that page can tell the user's choice by which parameter is present.
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    dialogPage.setPostToCallingPage(true);
    dialogPage.setOkButtonItemName("_umxNavigateCommit");
    dialogPage.setNoButtonItemName("_umxNavigateCancel");


    // The event's parameters are posted along with the button, so the calling page can repeat the
    // original navigation when the user proceeds.
    Hashtable parameters = pageEvent.getEventParameters(pageContext);
    dialogPage.setFormParameters(parameters);

    // Redirect to the warning dialog
    pageContext.redirectToDialogPage(dialogPage);
  }


}
