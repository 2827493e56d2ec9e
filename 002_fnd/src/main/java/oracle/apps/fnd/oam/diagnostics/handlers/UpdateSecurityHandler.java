/*
 * Handles a page for editing which responsibilities are granted an access level for one
 * application and user role. getData copies the appShortName, appName and userRole page properties
 * into a display table kept in the session. It then loads the not-granted and granted lists from
 * QAManagerFacade, keeping the raw lists in a hidden session table beside the shuttle items.
 * updateSecurity compares the shuttle's submitted lists against those hidden lists to work out
 * which grants to add and remove, so getData must run first. Both tables sit under session keys
 * built from the class name and are dropped by reset when the user leaves the page.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.UserRole;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class UpdateSecurityHandler
  extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: UpdateSecurityHandler.java 120.6 2006/06/23 09:55:50 kbnair noship $";

  private static final String CLASS_NAME = 
    "oam.diagnostics.handlers.UpdateSecurityHandler";
  
  private static final String UIX_PAGE_NAME = "oam/diagnostics/updateSecurity";
  public static final String PAGE_KEY = "UPDATE_SECURITY";
  
  private static final String SHUTTLE_NAME = "updateSecurityShuttle";

  private static final String HIDDEN_DATA = 
    CLASS_NAME + "_hiddenData";
    
  private static final String DISPLAY_DATA =
    CLASS_NAME + "_displayData";

  private static final String UPDATE_SEC_CONF_MSG = "UPDATE_SEC_CONF_MSG";

  /**
   * Builds the render data on the session-held display table and returns a copy of it, wrapped as
   * a DictionaryData, for the page to render.
   */
  public static DataObject getData(RenderingContext renderingContext, 
                                   String docType, String flag) throws Throwable
  {
    
    BajaContext context = BajaRenderingContext.getBajaContext(renderingContext);
    Page page = BajaRenderingContext.getPage(renderingContext);

    Hashtable displayData = getDisplayData(context);
    // Must precede loadData, because both list queries read appShortName and userRole back out of
    // the display table.
    setData(context, page);
    loadData(context);
    DictionaryData diagnosticData = null;

    // The copy is taken before cleanup below, so any error message set while loading still reaches
    // this render and is then cleared for the next one.
    diagnosticData = new DictionaryData((Hashtable)displayData.clone());

    //Save Page Before Exiting
    OAMSupportUtil.savePage(renderingContext,
      "oracle.apps.fnd.oam.diagnostics.handlers.UpdateSecurityHandler.getData", 
      diagnosticData);
    cleanup(context);
    return diagnosticData;
  }
  
  private static void setData(BajaContext context, Page page)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("appShortName", page.getProperty("appShortName"));
    displayData.put("appName", page.getProperty("appName"));
    displayData.put("userRole", page.getProperty("userRole"));
  }
  
  /**
   * Re-queries both lists on every call and overwrites the hidden copies, so later diffs always
   * compare against the most recent load.
   */
  public static void loadData(BajaContext context)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("availableResponsibilities", 
                    getAvailableResponsibilities(context));
    displayData.put("selectedResponsibilities", 
                    getSelectedResponsibilities(context));

  }

  /**
   * Rejects the request with an exception when the user lacks the security privilege, before any
   * parameter is read.
   */
  public static EventResult updateSecurity(BajaContext context, Page page, 
                                           PageEvent e) throws Exception
  {
    
    if(!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasSecurityPrivilege(context))
    {
      String errorMessage = 
        HelperUtils.getValueFromResourceBundle(context, 
                                               "UNAUTHORIZED_USER_ERROR");
      throw new Exception(errorMessage);
    }
    
    // The leading side of the shuttle holds responsibilities still left as available; the trailing
    // side holds those now selected.
    String nativeList = 
    e.getParameter(SHUTTLE_NAME + ":leading:items");
    ArrayList selectedItems = 
      HelperUtils.makeListFromShuttleValue(nativeList);
    // Deletions are hidden selected items missing from the trailing side. For example, hidden
    // selected [A,B] and trailing [B,C] give deletions [A].
    String[] itemsToDelete = 
      HelperUtils.
      makeArrayFromArrayList(getDeletedResponsibilities(context,
                                                        HelperUtils.
                                                        makeListFromShuttleValue(e.
                                                                                  getParameter(SHUTTLE_NAME + 
                                                                                               ":trailing:items"))));
    // Additions are hidden available items missing from the leading side. For example, hidden
    // available [C,D] and leading [D] give additions [C].
    String[] itemsToAdd = 
      HelperUtils.makeArrayFromArrayList(getAddedResponsibilities(context, 
                                                                  selectedItems));
    Hashtable displayData = getDisplayData(context);
    String appShortName = (String)displayData.get("appShortName");

    String userRoleCode = (String)displayData.get("userRole");
    String userRole = UserRole.getJTFUserRole(userRoleCode);

    try
    {
      // On failure, this returns an error page without calling reset, so both session tables stay
      // in place.
      QAManagerFacade.persistAccessLevelGrants(userRole,appShortName, itemsToAdd, itemsToDelete);
    }
    catch(Exception ex)
    {

      return OAMHandler.createErrorPage(context, ex.getMessage()); 

    }

    // Sets the confirmation text and reloads details on the security management handler before
    // redirecting, so that page shows the new grants.
    SecurityManagementHandler.setConfirmationMessage(context, 
                                                     HelperUtils.getValueFromResourceBundle(context, 
                                                                                            UPDATE_SEC_CONF_MSG,
                                                                                            null));
    SecurityManagementHandler.loadDetails(context);
    // Drops both tables so the next visit rebuilds them from the current grants.
    reset(context);
    
    page = PageUtil.generateRedirectPage(context, "oam/diagnostics/securityManagement", 
                                         page.getProperties());
    EventResult result = new EventResult(page);
    
    return result;
  }

  /**
   * Leaves without saving and discards the session state, so shuttle changes are lost.
   */
  public static EventResult returnToSecurityManagement(BajaContext context, 
                                                       Page page, PageEvent e)
  { 
    reset(context);
    
    page = PageUtil.generateRedirectPage(context, "oam/diagnostics/securityManagement", 
                                         page.getProperties());
    EventResult result = new EventResult(page);
    
    return result;
  }
  
  /**
   * Sets the flags the page reads to show an error; getData's cleanup clears them after one
   * render.
   */
  private static void setErrorMessage(BajaContext context, String msg)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", "error");
    displayData.put("message", msg);    
  }

  private static Hashtable getHiddenData(BajaContext context)
  {
    return (Hashtable)getSessionObject(context, HIDDEN_DATA);
  }
  
  /**
   * Creates the table lazily. Because initDisplayData also replaces the hidden table with an empty
   * one, hidden data is reset whenever display data is missing.
   */
  private static Hashtable getDisplayData(BajaContext context)
  {
    Hashtable displayData = 
      (Hashtable)getSessionObject(context, DISPLAY_DATA);
    
    if(displayData == null)
    {
      displayData = initDisplayData(context);
    }
    
    return displayData;
  }
  
  private static Hashtable initDisplayData(BajaContext context)
  {
    initHiddenData(context);
    Hashtable hiddenData = getHiddenData(context);
    
    Hashtable displayData = new Hashtable();
    
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    
    setSessionObject(context, DISPLAY_DATA, displayData);
    return displayData;
  }
  
  private static void initHiddenData(BajaContext context)
  {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(context, HIDDEN_DATA, hiddenData);
  }
  
  private static void cleanup(BajaContext context)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
  }
  
  /**
   * Each returned row supplies column 0 as the shuttle text and column 1 as its value.
   */
  private static DataObjectList getAvailableResponsibilities(BajaContext context)
  {
    ListDataObjectList availableResponsibilities = new ListDataObjectList();
    Hashtable displayData = getDisplayData(context);
        
    String appShortName = (String)displayData.get("appShortName");
    String userRoleCode = (String)displayData.get("userRole");
    String userRole = UserRole.getJTFUserRole(userRoleCode);

    String[][] responsibilities = null;
    try
    {
      responsibilities = QAManagerFacade.getNotGrantedAccessLevel(userRole, appShortName);
    }
    catch(Exception e)
    {
     // A query failure here is only logged, unlike the granted-list query, which also sets a page
     // error message.
     Logger.println(e.getMessage(), 3);

    }

    ArrayList responsibilityList = HelperUtils.makeListFromArray(responsibilities);

    Hashtable hiddenData = getHiddenData(context);
    // Stored for getAddedResponsibilities, which later prunes this same list.
    hiddenData.put("availableResponsibilities", responsibilityList);
    
    for(int i=0; i<responsibilityList.size(); i++)
    {
      DictionaryData item = new DictionaryData();
      item.put("text", responsibilities[i][0]);
      item.put("value", responsibilities[i][1]);
      
      availableResponsibilities.addItem(item);
    }
    return availableResponsibilities;
  }
  
  private static DataObjectList getSelectedResponsibilities(BajaContext context)
  {
    ListDataObjectList selectedResponsibilities = new ListDataObjectList();
    Hashtable displayData = getDisplayData(context);
    String appShortName = (String)displayData.get("appShortName");
    
    String userRoleCode = (String)displayData.get("userRole");
    String userRole = UserRole.getJTFUserRole(userRoleCode);

    String[][] responsibilities = null; 
    try
    {
      responsibilities = QAManagerFacade.getGrantsForAccessLevel(userRole,  appShortName);
    }
    catch(Exception e)
    {
     Logger.println(e.getMessage(), 3);
     // Falls back to the exception's toString when it has no message, so the page never shows a
     // null message.
     setErrorMessage(context, e.getMessage() != null ? e.getMessage() : e.toString());

    }

      ArrayList responsibilityList = HelperUtils.makeListFromArray( responsibilities);
    Hashtable hiddenData = getHiddenData(context);
    // Stored for getDeletedResponsibilities to compare against the trailing shuttle items.
    hiddenData.put("selectedResponsibilities", responsibilityList);
    
    for(int i=0; i<responsibilityList.size(); i++)
    {
      DictionaryData item = new DictionaryData();
      item.put("text", responsibilities[i][0]);
      item.put("value", responsibilities[i][1]);
      
      selectedResponsibilities.addItem(item);
    }
    return selectedResponsibilities;
  }
  
  /**
   * Returns the available responsibilities that are no longer in the
   * given list.
   */
  private static ArrayList getAddedResponsibilities(BajaContext context, 
                                                    ArrayList displayedResponsibilities)
  {
    // Prunes the session-held list in place and returns that same object, so afterwards the hidden
    // table holds only the added items.
    ArrayList actualResponsibilities = 
      (ArrayList)getHiddenData(context).get("availableResponsibilities");
    Iterator it = actualResponsibilities.iterator();
    
    while(it.hasNext())
    {
      if(displayedResponsibilities.contains(it.next())) it.remove();
    }
    // Only shrinks the backing array's capacity; it does not change the contents.
    actualResponsibilities.trimToSize();
    return actualResponsibilities;
  }
  
  /**
   * Returns the selected responsibilities that are no longer in the
   * given list.
   */
  private static ArrayList getDeletedResponsibilities(BajaContext context, 
                                                      ArrayList displayedResponsibilities)
  {
    // Like the added case, this mutates the hidden selected list itself, so calling it twice
    // without reloading would compare against an already pruned list.
    ArrayList actualResponsibilities = 
      (ArrayList)getHiddenData(context).get("selectedResponsibilities");
    Iterator it = actualResponsibilities.iterator();
    
    while(it.hasNext())
    {
      if(displayedResponsibilities.contains(it.next())) it.remove();
    }
    actualResponsibilities.trimToSize();
    return actualResponsibilities;
  }
  
  private static void reset(BajaContext context)
  {
    // Both keys go together; the display table alone would cause getDisplayData to rebuild the
    // hidden table anyway.
    removeSessionObject(context, DISPLAY_DATA);
    removeSessionObject(context, HIDDEN_DATA);
  }
}
