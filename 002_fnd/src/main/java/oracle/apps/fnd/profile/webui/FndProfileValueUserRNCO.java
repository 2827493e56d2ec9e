/*
 * Drives the user-level profile value table. processRequest either hides the table behind an
 * information message, makes it read-only, or queries the user values, based on the transaction
 * value "Enabled" and the application module's isEnabled and isUpdateable answers.
 * processFormRequest handles three actions: add a row and forward, update and commit then forward,
 * and delete in two posts (a warning dialog first, then the DeleteYesButton post that deletes).
 * Both methods read FndProfileOptionId and ApplicationId from the OA DB transaction and call
 * toString on them, so those values must already be set or a NullPointerException follows.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class FndProfileValueUserRNCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: FndProfileValueUserRNCO.java 120.5 2006/08/30 07:21:57 jsmith noship $";
    /**
     * Registers the header string with VersionInfo once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     *
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        //Set the dialog page for back button functionality
        if(pageContext.isBackNavigationFired(true)) {
            // When the framework reports back-button navigation, the user is sent to the standard
            // navigation-error dialog page instead of this region being drawn again.
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        }

        // The cast assumes this controller sits on an advanced table region. The table's name is
        // the key that isEnabled, isUpdateable and addRow receive.
        OAAdvancedTableBean atb = (OAAdvancedTableBean)webBean;
        String tableName = atb.getName(pageContext);
                   Serializable params[] = {tableName};
           // Both answers are compared with equalsIgnoreCase below, so the application module must
           // return a non-null "Y" or "N" style string.
           String isEnabled =       (String)am.invokeMethod("isEnabled",params);
           String isUpdateable =    (String)am.invokeMethod("isUpdateable",params);

        // Checked first, so a profile that is disabled as a whole wins over the level check: the
        // table loses its columns and footer, and only the information message remains.
        if(am.getOADBTransaction().getValue("Enabled").equals("N"))
        {
            atb.clearIndexedChildren(); // clear the children
            atb.setFooter(null); //Remove the footer
            //show that the profile is not enabled
            OAException enableMessage = new OAException("FND", "FA_PROFILE_NOT_ENABLED", null, OAException.INFORMATION, null);
            pageContext.putDialogMessage(enableMessage);
        }
        else if(isEnabled.equalsIgnoreCase("N"))
        {
            // LEVEL_NAME is filled with "User" so the shared level-not-enabled message names this
            // level.
            MessageToken[] tokens = {
                                   new MessageToken("LEVEL_NAME", "User")
                                   };
            atb.clearIndexedChildren(); // clear the children
            atb.setFooter(null); //Remove the footer
            //show that the user level is not enabled
            OAException enableMessage1 = new OAException("FND", "FA_PROFILE_LEVEL_NOT_ENABLED", tokens , OAException.INFORMATION, null);
            pageContext.putDialogMessage(enableMessage1);
        }
        else
        {
        // A level that is enabled but not updateable still shows its rows, but the delete item is
        // hidden, the footer is removed and both inputs become read-only. The casts and the
        // setRendered call assume the three item IDs exist in the table.
        if(isUpdateable.equalsIgnoreCase("N"))
        {
         OAMessageLovInputBean  userName =
             (OAMessageLovInputBean)atb.findChildRecursive("ProfileValueUserLov");
         OAMessageTextInputBean userVal  =
             (OAMessageTextInputBean)atb.findChildRecursive("ProfileValueUser");
         OAWebBean userDelete = atb.findChildRecursive("UserValDelete");
         userDelete.setRendered(false);
         atb.setFooter(null);
         userName.setReadOnly(true);
         userVal.setReadOnly(true);
        }
    //setup table and query
        String selProfileOptionId = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
        String selApplicationId = am.getOADBTransaction().getValue("ApplicationId").toString();

        // Writes back the String form of the id, so later reads of this key get a String whatever
        // type was stored before.
        am.getOADBTransaction().putValue("FndProfileOptionId", selProfileOptionId);

        // Only the option id and application id are passed to queryUser; the table name is not.
        Serializable params3[] = {selProfileOptionId,selApplicationId};
        // query the view if not already queried
        if (!am.findViewObject("FndProfileValueUserVO1").isExecuted())
          am.invokeMethod("queryUser",params3);
        } //end else
   }

    /**
     *
     * Handle form submissions for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);


        OAAdvancedTableBean atb = (OAAdvancedTableBean)webBean;
        String tableName = atb.getName(pageContext);

        // The same transaction values as processRequest must be present here, even for the delete
        // branches that never use them.
        String selProfileOptionId = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
        String selApplicationId = am.getOADBTransaction().getValue("ApplicationId").toString();
        Serializable params2[] = {tableName, selProfileOptionId, selApplicationId};

        //Check if Add Row is selected
        if(atb.getName(pageContext).equals(pageContext.getParameter("source"))&&("addRows".equals(pageContext.getParameter("event")))) {

            // addRow gets the table name and the selected option and application ids.
            am.invokeMethod("addRow",params2);

            //forward to value page
            HashMap parameters = new HashMap(2);
            parameters.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
            parameters.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
            parameters.put("ReadOnly", Boolean.FALSE);
            parameters.put("LevelId", "10004");
            // The true argument keeps the application module, so the row added above is still
            // there on the value definition page.
            pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT,
              null,parameters, true, "Y");


        }
        else if((pageContext.getParameter("event") != null)&&(pageContext.getParameter("event").equals("delete"))) // Delete
        {
                 String deleteProfileId = pageContext.getParameter("deleteProfileId");
                 String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
                 String deleteLevelId = pageContext.getParameter("deleteLevelId");
                 String deleteLevelValue = pageContext.getParameter("deleteLevelValue");

                 // initProfileData returns the profile name used in the message tokens and carried
                 // to the second stage.
                 String profName =
                     (String)am.invokeMethod("initProfileData",
                                             new Serializable[]{deleteProfileId});
                 String deleteSecondary = "";

                 // An empty secondary id is passed, since a user-level value has no secondary
                 // level.
                 String levelValName =
                     (String)am.invokeMethod("getLevelValueName",
                                             new Serializable[]{deleteLevelId,
                                                                deleteLevelValue,
                                                               deleteSecondary});



                MessageToken[] tokens  = {
                                   new MessageToken("PROF_NAME", profName),
                                   new MessageToken("LEVEL_NAME", "User "),
                                   new MessageToken("LEVEL_VAL", levelValName)
                                   };
                OAException delMessage = new OAException("FND", "FA_PROFILE_VAL_DELETE", tokens );
                OADialogPage odp = new OADialogPage(OAException.WARNING, delMessage, null, "", "");
                String deleteYesStr =  pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
                String deleteNoStr = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
                // This item name is what the second stage tests for with
                // getParameter("DeleteYesButton").
                odp.setOkButtonItemName("DeleteYesButton");
                odp.setOkButtonToPost(true);
                odp.setNoButtonToPost(true);
                // The dialog posts back to this page, so both its buttons come back into this
                // method.
                odp.setPostToCallingPage(true);
                odp.setOkButtonLabel(deleteYesStr);
                odp.setNoButtonLabel(deleteNoStr);

                // Hashtable rejects null values, so all six entries must be non-null, including
                // the two names from the application module. The capacity of 1 is only a starting
                // size.
                Hashtable params = new Hashtable(1);
                params.put("deleteProfileId",deleteProfileId);
                params.put("deleteApplicationId",deleteApplicationId);
                params.put("deleteLevelId",deleteLevelId);
                params.put("deleteLevelValue",deleteLevelValue);
                params.put("profileName", profName);
                params.put("levelValueName",levelValName);
                // These form parameters travel through the dialog and come back as request
                // parameters in the second stage.
                odp.setFormParameters(params);
                pageContext.redirectToDialogPage(odp);

            }
            else
           if (pageContext.getParameter("DeleteYesButton") != null) // delete yes
           {
            // Despite its name, profValName holds the profile id carried through the dialog.
            String profValName =
                (String)pageContext.getParameter("deleteProfileId");
            String applicationId =
                (String)pageContext.getParameter("deleteApplicationId");
            String levelId =
                (String)pageContext.getParameter("deleteLevelId");
            String levelValId =
                (String)pageContext.getParameter("deleteLevelValue");
            String profName = (String)pageContext.getParameter("profileName");
            String levelValName =
                (String)pageContext.getParameter("levelValueName");

           // The fifth argument, the secondary id, is empty, matching the lookup in the first
           // stage.
           am.invokeMethod("delete",
                                             new Serializable[]{profValName,
                                                                applicationId,
                                                                levelId,
                                                                levelValId, ""});

                    MessageToken[] tokens  = {
                                               new MessageToken("PROF_NAME", profName),
                                               new MessageToken("LEVEL_NAME", "User "),
                                               new MessageToken("LEVEL_VAL", levelValName)
                                               };
                OAException msg2 = new OAException("FND", "FA_PROFILE_VAL_DEL_CONFIRM", tokens, OAException.CONFIRMATION, null);
            // The confirmation is queued as a dialog message before the forward below.
            pageContext.putDialogMessage(msg2);


            //forward to value page

            HashMap parameters = new HashMap(2);
            parameters.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
            parameters.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
            parameters.put("ReadOnly", Boolean.FALSE);
            // Unlike the add and update forwards, this one passes no LevelId.
            pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT,
              null,parameters, true, "Y");


         }
            else
           if (pageContext.getParameter("Update") != null) // Update
           {

                // Marks the current row READ_ONLY and commits. Any exception here, whatever its
                // cause, is turned into the DUPLICATE_ROW message and the original exception is
                // dropped.
                try {
                     am.findViewObject("FndProfileValueUserVO1").getCurrentRow().setAttribute("READ_ONLY", "true");
                     am.getTransaction().commit();
                } catch (Exception e) {
                    throw new OAException("FND", "DUPLICATE_ROW");
                }

                //forward to value page
                HashMap parameters = new HashMap(2);
                parameters.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
                parameters.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
                parameters.put("ReadOnly", Boolean.FALSE);
                parameters.put("LevelId", "10004");
                // Create and ClearEntityCache are passed as "Y" to the value definition page along
                // with the usual parameters.
                parameters.put("Create", "Y");
                parameters.put("ClearEntityCache", "Y");

                pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,parameters, true, "Y");
            }
    }

}
