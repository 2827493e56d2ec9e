/*
 * Drives the preferences page by calling root application module methods by name. On each render
 * it fills the user, responsibility and security profile fields. It re-runs init only when the
 * application short name or security profile id differs from the copies kept in the session. It
 * then reloads unfiltered search results and formats the results table. Submissions are handled
 * per button: Go searches, Apply saves and commits when something changed, Cancel rolls back, and
 * SetPref or UnsetPref pass S or U to applySelection.
 */
package oracle.apps.fnd.multiorg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the operating unit preferences page.
 */
public class MoSpPreferenceCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: MoSpPreferenceCO.java 120.2 2006/04/06 14:19:15 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        /*
        ** Populate the user/resp name.
        */
        OAMessageStyledTextBean userNameBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("UserName");
        // A missing UserName bean is skipped, so regions without that field still render.
        if (userNameBean != null)
        {
            userNameBean.setValue(pageContext, pageContext.getUserName());
        }

        OAMessageStyledTextBean respNameBean= (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RespName");
        if (respNameBean != null)
        {
            respNameBean.setValue(pageContext, pageContext.getResponsibilityName());
        }

        OAMessageStyledTextBean securityProfBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SecurityProf");
        OAApplicationModule am = (OAApplicationModule)pageContext.getRootApplicationModule();

        /*
        ** If there is a change of appl name or security profile in session
        ** then re-initialize the preference viewobject.
        */
        String prefApplNameValue = (String) pageContext.getSessionValue("MO_PREF_APPL_NAME");
        // The session holds the application short name and security profile id used for the last
        // init, both as Strings.
        String newApplNameValue = pageContext.getApplicationShortName();

        String prefSpIdValue = (String) pageContext.getSessionValue("MO_PREF_SP_ID");
        // String.valueOf turns the numeric id into text so it can be compared with the stored
        // session string.
        String newSpIdValue = String.valueOf(pageContext.getSecurityProfileId());

        // Re-inits when either stored value is absent or differs: a first visit finds both null
        // and inits, while a later request with the same application and profile skips init.
        if (prefApplNameValue == null || (prefApplNameValue != null &&
            !prefApplNameValue.equals(newApplNameValue)) ||
            prefSpIdValue == null || (prefSpIdValue != null && !prefSpIdValue.equals(newSpIdValue)))
        {
            // Init preference results
            am.invokeMethod("init", new Serializable[]{newApplNameValue});
            // Stored only after init, so the next request compares against the values just used.
            pageContext.putSessionValue("MO_PREF_APPL_NAME", newApplNameValue);
            pageContext.putSessionValue("MO_PREF_SP_ID", newSpIdValue);
        }

        // initSpName runs only when the page has a SecurityProf bean.
        if (securityProfBean != null)
            am.invokeMethod("initSpName", null);

        // Init search results
        am.invokeMethod("initSearchResults", new Serializable[]{null, null});

        // Set Selection text
        OATableBean resultsTableBean = (OATableBean) webBean.findIndexedChildRecursive("ResultsTable");
        if ( resultsTableBean != null )
        {
            String selectionTxt = pageContext.getMessage("FND", "FND_MO_PREF_SELECTION_TXT", null);
            resultsTableBean.setTableSelectionText(selectionTxt);

            resultsTableBean.prepareForRendering(pageContext);
            // The column formats list is indexed like the table's children, so the child index of
            // prefswitcher selects that column's entry.
            DataObjectList bar = resultsTableBean.getColumnFormats();
            // Render the preference switcher column as icon buttons
            DictionaryData format =
               (DictionaryData) bar.getItem(pageContext.findChildIndex(resultsTableBean, "prefswitcher"));
            format.put("columnDataFormat", "iconButtonFormat");
        }
        
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule am = (OAApplicationModule)pageContext.getRootApplicationModule();
        // Only the first matching button parameter is handled, in the order Go, Apply, Cancel,
        // then SetPref or UnsetPref.
        if (pageContext.getParameter("Go") != null)
        {
            String searchName = pageContext.getParameter("SearchAttr");
            String searchValue = pageContext.getParameter("SearchVal");

            // Re-runs the search with the submitted attribute and value, where processRequest
            // passes nulls.
            am.invokeMethod("initSearchResults", new Serializable[]{searchName, searchValue});
        }
        else if (pageContext.getParameter("Apply") != null)
        {
            // Becomes Y when the default organization profile is saved or PreferencesVO has
            // pending changes; Apply commits only then.
            String isUpdated = "N";
            String userId = String.valueOf(pageContext.getUserId());
            String respApplId = String.valueOf(pageContext.getRootRegionApplicationId());
            String respId = String.valueOf(pageContext.getResponsibilityId());

            String currentDefOrgId = pageContext.getParameter("dbOrgId");
            String enteredDefOrgId = pageContext.getParameter("DefaultOrgId");
            
            // Saves when the entered id differs from the current one and the two are not both
            // empty. For example, current 204 and entered 101 saves 101, current 204 and entered
            // empty saves the empty value, 204 and 204 skips, and no current with entered empty
            // skips.
            if (((enteredDefOrgId != null && (enteredDefOrgId == null || !enteredDefOrgId.equals(""))) || currentDefOrgId != null) &&
                (enteredDefOrgId == null || (enteredDefOrgId != null && !enteredDefOrgId.equals(currentDefOrgId))))
            {
                OADBTransactionImpl dbTrans = (OADBTransactionImpl)am.getOADBTransaction();
                // Stores DEFAULT_ORG_ID at USER level for the current user id.
                dbTrans.getAppsContext().getProfileStore().saveSpecificProfile("DEFAULT_ORG_ID", enteredDefOrgId, "USER", userId, null);
                
                isUpdated = "Y";
            }

            OAViewObjectImpl prefVO = (OAViewObjectImpl) am.findViewObject("PreferencesVO");
            // Pending edits in PreferencesVO also count as an update, even when the profile is
            // unchanged.
            if (prefVO.isDirty()) isUpdated = "Y";

            if ("Y".equals(isUpdated))
            {
                // After commit, the security profile name and the search results are reloaded with
                // the submitted search values before the confirmation message is queued.
                am.getOADBTransaction().commit();
                am.invokeMethod("initSpName", null);

                String searchName = pageContext.getParameter("SearchAttr");
                String searchValue = pageContext.getParameter("SearchVal");

                am.invokeMethod("initSearchResults", new Serializable[]{searchName, searchValue});

                pageContext.putDialogMessage(new OAException("FND", "FND_MO_PREF_UPDATE_CONF",
                                                             null, OAException.CONFIRMATION, null));
            }
        }
        else if (pageContext.getParameter("Cancel") != null)
        {
            // Rolling back discards pending edits; the security profile name and the search
            // results are then reloaded with the submitted search values.
            am.getOADBTransaction().rollback();
            am.invokeMethod("initSpName", null);

            String searchName = pageContext.getParameter("SearchAttr");
            String searchValue = pageContext.getParameter("SearchVal");

            am.invokeMethod("initSearchResults", new Serializable[]{searchName, searchValue});
        }
        else if (pageContext.getParameter("SetPref") != null ||
                 pageContext.getParameter("UnsetPref") != null)
        {
            String selectedOrgId = pageContext.getParameter("DefaultOrgId");
            String paramValue = null;

            // SetPref wins if both parameters are present.
            if (pageContext.getParameter("SetPref") != null) paramValue = "S"; else paramValue = "U";

            String message = (String) am.invokeMethod("applySelection", new Serializable[]{paramValue});
        }
    }
}
