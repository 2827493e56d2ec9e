/*
 * Drives a UIX page for editing which responsibilities are granted to a diagnostic group, keeping
 * its state in two session hashtables. getData runs at render time: it copies the group
 * identifiers from page properties into the display map, asks QAManagerFacade for the not-granted
 * and granted responsibilities, stores those as raw lists in the hidden map, and returns a copy of
 * the display map for the shuttle. updateGroupSecurity later compares the submitted shuttle
 * contents with those stored lists to work out additions and removals, persists them and redirects
 * to the view page. Both event handlers clear the session maps, so getData must run in the session
 * before an update.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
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

public class EditGroupSecurityHandler extends OAMHandler
{
    public static final String RCS_ID="$Header: EditGroupSecurityHandler.java 120.4 2006/06/23 09:47:15 jdoe noship $";
    private static final String CLASS_NAME="oam.diagnostics.handlers.EditGroupSecurityHandler";
    private static final String UIX_PAGE_NAME="oam/diagnostics/editGroupSecurity";
    public static final String PAGE_KEY="EDIT_GROUP_SECURITY";
    private static final String SHUTTLE_NAME="editGroupSecurityShuttle";
    
    /**
     * Session keys for the two maps. The hidden map keeps the responsibility lists as first shown,
     * and the display map feeds the page.
     */
    private static final String HIDDEN_DATA=CLASS_NAME +  "_hiddenData";
    private static final String DISPLAY_DATA=CLASS_NAME +  "_displayData";

    private static final String UPDATE_ADV_SEC_CONF_MSG="UPDATE_ADV_SEC_CONF_MSG";

    
    public static DataObject getData(RenderingContext rc,String o,String xmlDefinition) throws Throwable
    {
        BajaContext bajaContext=BajaRenderingContext.getBajaContext(rc);
        Page page=BajaRenderingContext.getPage(rc);
        // Properties go in first because loadData reads appShortName, groupName and
        // advUserAppShortName from the same map.
        setData(bajaContext,page);
        loadData(bajaContext);
        
        Hashtable displayData=getDisplayData(bajaContext);

        // The map is cloned so the returned data still carries any load error message after
        // cleanup clears those keys in the shared session map.
        DictionaryData data=new DictionaryData((Hashtable)displayData.clone());

        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.diagnostics.handlers.EditGroupSecurityHandler.getData",data);
        // An error message is therefore shown once; the next render starts with hasMessage false
        // unless loading fails again.
        cleanup(bajaContext);
        return data;
    }

    private static void setData(BajaContext bajaContext,Page page)
    {
        Hashtable displayData=getDisplayData(bajaContext);
        displayData.put("appShortName",page.getProperty("appShortName"));
        displayData.put("groupName",page.getProperty("groupName"));
        displayData.put("advUserAppShortName",page.getProperty("advUserAppShortName"));
        displayData.put("advUserAppName",page.getProperty("advUserAppName"));
    }

    private static void loadData(BajaContext bajaContext)
    {
        Hashtable displayData=getDisplayData(bajaContext);

        displayData.put("availableResponsibilities",getAvailableResponsibilities(bajaContext));       
        displayData.put("selectedResponsibilities",getSelectedResponsibilities(bajaContext));

    }

    public static EventResult updateGroupSecurity(BajaContext bajaContext,Page page,PageEvent event) throws Throwable
    {
        Hashtable displayData=getDisplayData(bajaContext);
        String appShortName=(String)displayData.get("appShortName");
        String groupName=(String)displayData.get("groupName");
        
        // The privilege is checked against the group stored in the session at render time, not
        // against event parameters.
        boolean hasPrivilege=oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasGroupSecurityPrivilege(bajaContext,appShortName,groupName);

        
        if (hasPrivilege == false) 
        {
            String errMsg=HelperUtils.getValueFromResourceBundle(bajaContext,"UNAUTHORIZED_USER_ERROR");
            throw new Exception(errMsg);
        }
        // The shuttle posts its leading list (left, not granted) and its trailing list (right,
        // granted) as separate parameters named after the shuttle.
        String newRespField=SHUTTLE_NAME + ":leading:items";
        String deletedRespField=SHUTTLE_NAME + ":trailing:items";

        String value=event.getParameter(newRespField);
        ArrayList newResponsibilities=HelperUtils.makeListFromShuttleValue(value);

        value=event.getParameter(deletedRespField);
        ArrayList deletedResponsibilities=HelperUtils.makeListFromShuttleValue(value);

        // Example: A, B and C shown on the left and D and E on the right; the user moves B right
        // and E left. The posted leading list is A, C, E and the trailing list is B, D, so the
        // stored lists reduce to deleted E and added B.
        deletedResponsibilities=getDeletedResponsibilities(bajaContext,deletedResponsibilities);
        newResponsibilities=getAddedResponsibilities(bajaContext,newResponsibilities);

        String[] deletedRespArray=HelperUtils.makeArrayFromArrayList(deletedResponsibilities);
        String[] addedRespArray=HelperUtils.makeArrayFromArrayList(newResponsibilities);

        String advUserAppShortName=(String)displayData.get("advUserAppShortName");
        
        try
        {
            // If this throws, the session maps stay in place and an error page is returned. The
            // stored hidden lists have already been trimmed by the two calls above.
            QAManagerFacade.persistGroupGrants
                (appShortName,groupName, advUserAppShortName,addedRespArray,deletedRespArray);
        }
        catch (Exception e)
        {
            return OAMHandler.createErrorPage(bajaContext,e.getMessage());
        }
        
        // Make the message String for the ViewGroupSecurity Page 
        ViewGroupAdvSecurityHandler.setConfirmationMessage(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, 
                                                           UPDATE_ADV_SEC_CONF_MSG,new Object[] {groupName}));
        // Dropping both maps makes the next visit reload the grants from the facade instead of
        // reusing stale lists.
        reset(bajaContext);
        
        // The current page properties are passed on so the view page receives the same group
        // identifiers.
        Page viewPage=PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/viewGroupAdvSecurity",
                                                    page.getProperties());
        return new EventResult(viewPage);

    }

    public static EventResult returnToViewGroupAdvSecurity(BajaContext bajaContext,Page page,PageEvent event) throws Throwable
    {
        // Cancelling discards the session state without persisting anything.
        reset(bajaContext);
        // GO TO VIEW GROUP ADV SECURITY
        Page viewPage=PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/viewGroupAdvSecurity",
                page.getProperties());
        return new EventResult(viewPage);
    }

        
    private static void setErrorMessage(BajaContext bajaContext,String msg)
    {
        Hashtable displayData=getDisplayData(bajaContext);
        // Uses the same three keys that initDisplayData and cleanup reset.
        displayData.put("hasMessage",Boolean.TRUE);
        displayData.put("type","error");
        displayData.put("message",msg);
    }


    private static Hashtable getHiddenData(BajaContext bajaContext)
    {
        return (Hashtable)getSessionObject(bajaContext,HIDDEN_DATA);
    }
        
    /**
     * Created lazily on first use in the session or after reset. Creating it also replaces the
     * hidden map with an empty one, so the two maps start over together.
     */
    private static Hashtable getDisplayData(BajaContext bajaContext)
    {
                    
        Hashtable displayData=(Hashtable)getSessionObject(bajaContext,DISPLAY_DATA);
        if (displayData == null)
        {
            displayData=initDisplayData(bajaContext);
        }
        return displayData;
            
    }
    private static Hashtable initDisplayData(BajaContext bajaContext)
    {
        initHiddenData(bajaContext);
        Hashtable profileData=getHiddenData(bajaContext);
        Hashtable displayData=new Hashtable();
        // A new map starts with no message and an empty type and text.
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
        setSessionObject(bajaContext,DISPLAY_DATA,displayData);
        return displayData;
    }
    private static void initHiddenData(BajaContext bajaContext)
    {
        setSessionObject(bajaContext,HIDDEN_DATA,new Hashtable());
    }
    private static void cleanup(BajaContext bajaContext)
    {
        Hashtable displayData=getDisplayData(bajaContext);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
    }
    /**
     * Each table row holds the responsibility name at index 0 and its ID at index 1. The name
     * becomes the shuttle text and the ID the submitted value.
     */
    private static DataObjectList getAvailableResponsibilities(BajaContext bajaContext)
    {
        ListDataObjectList availableResponsibilities=new ListDataObjectList();

        Hashtable displayData=getDisplayData(bajaContext);
        String advUserAppShortName=(String)displayData.get("advUserAppShortName");
        String groupName=(String)displayData.get("groupName");
        String appShortName=(String)displayData.get("appShortName");

            
        String[][] table=null;
        try
        {
            // Asks for the responsibilities not yet granted to the group; these fill the leading
            // side of the shuttle.
            table=QAManagerFacade.getNotGrantedGroup(appShortName,groupName,advUserAppShortName);
        }
        catch (Exception e)
        {
            // A failure here is only logged. A failure loading the selected list also sets a
            // message on the page.
            Logger.println(e.getMessage(),3);
        }
        ArrayList list=HelperUtils.makeListFromArray(table);
        Hashtable hiddenData=getHiddenData(bajaContext);
        // Stored so that getAddedResponsibilities can compare the submission with what was
        // displayed.
        hiddenData.put("availableResponsibilities",list);
        // The loop is bounded by the list size but reads from the table, so it relies on one list
        // entry per table row.
        for (int i=0;i<list.size();i++)
        {
            DictionaryData data=new DictionaryData();
            String responsibilityName=table[i][0];
            String responsibilityID=table[i][1];
            data.put("text",responsibilityName);
            data.put("value",responsibilityID);
            availableResponsibilities.addItem(data);

        }
        return availableResponsibilities;
    }
    private static DataObjectList getSelectedResponsibilities(BajaContext bajaContext)
    {
        ListDataObjectList selectedResponsibilities=new ListDataObjectList();;

        Hashtable displayData=getDisplayData(bajaContext);
        String advUserAppShortName=(String)displayData.get("advUserAppShortName");
        String groupName=(String)displayData.get("groupName");
        String appShortName=(String)displayData.get("appShortName");
            
        String[][] table=null;
        try
        { 
            // Fetches the current grants, which fill the trailing side of the shuttle.
            table=QAManagerFacade.getGrantsForGroup(appShortName, groupName, 
                                                                     advUserAppShortName);
        }
        catch (Exception e)
        {
            Logger.println(e.getMessage(),3);
            // Falls back to toString when the exception carries no message, so the page never
            // shows a null text.
            setErrorMessage(bajaContext,e.getMessage() != null ? e.getMessage() : e.toString());
        }
        ArrayList list=HelperUtils.makeListFromArray(table);
        Hashtable hiddenData=getHiddenData(bajaContext);
        hiddenData.put("selectedResponsibilities",list);
        for (int i=0;i<list.size();i++)
        {
            DictionaryData data=new DictionaryData();
            String responsibilityName=table[i][0];
            String responsibilityID=table[i][1];
            data.put("text",responsibilityName);
            data.put("value",responsibilityID);
            selectedResponsibilities.addItem(data);

        }
        return selectedResponsibilities;
    }

    /**
     * Returns only the added items from all the items shown in the left list of the UI prior
     * to the user submitting any modifications. 
     */
    private static ArrayList getAddedResponsibilities(BajaContext bajaContext, ArrayList leadingitems)
    {
        // Works directly on the list stored at render time. It removes every entry that is still
        // in the leading list, so what remains is what the user moved to the right.
        Hashtable hiddenData = getHiddenData(bajaContext);
        ArrayList availableResponsibilities = (ArrayList)hiddenData.get("availableResponsibilities");
        
        for (Iterator iter = availableResponsibilities.iterator(); iter.hasNext();)
        {
            Object value = iter.next();
            if (leadingitems.contains(value))
            {
                iter.remove();
            }
        }
        // Frees the capacity left by the removals; the list contents are not changed.
        availableResponsibilities.trimToSize();
        return availableResponsibilities;
    }
    
    /**
     * Returns only the deleted items from all the items shown in the right list of the UI prior
     * to the user submitting any modifications. 
     */
    private static ArrayList getDeletedResponsibilities(BajaContext bajaContext, ArrayList trailingitems)
    {
        // Works directly on the stored list of grants shown at render time. It removes every entry
        // that is still in the trailing list, so what remains is what the user moved back to the
        // left.
        Hashtable hiddenData = getHiddenData(bajaContext);
        ArrayList selectedResponsibilities = (ArrayList)hiddenData.get("selectedResponsibilities");
        
        for (Iterator iter = selectedResponsibilities.iterator(); iter.hasNext();)
        {
            Object value = iter.next();
            if (trailingitems.contains(value))
            {
                iter.remove();
            }
        }
        selectedResponsibilities.trimToSize();
        return selectedResponsibilities;
    }
    private static void reset(BajaContext bajaContext)
    {
        // After both removals, the next getDisplayData call rebuilds fresh, empty maps.
        removeSessionObject(bajaContext,DISPLAY_DATA);
        removeSessionObject(bajaContext,HIDDEN_DATA);
    }

}
