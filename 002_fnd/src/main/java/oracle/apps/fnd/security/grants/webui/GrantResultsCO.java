/*
 * Drives the grant search results page. On entry with a SEARCH_SOURCE parameter, the render step
 * stores the search context in the transaction. It then queries GrantResultsVO either for a
 * grantee (source UMX) or for a menu (source MENUS), and hides or disables parts of the page to
 * suit. It also shows a confirmation when told a grant was created, updated or deleted. On submit,
 * it gathers that stored context and the clicked grantID into a parameter map and forwards to the
 * update, view or define page. For delete, it first raises a confirmation dialog that posts back
 * here. A later request carrying DeleteYesButton then invokes deleteGrant.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;

/**
 * Controller for the grant search results page.
 */
public class GrantResultsCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: GrantResultsCO.java 120.3 2009/04/21 15:06:01 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    // A missing name becomes empty, so the confirmation messages show a blank rather than the text
    // null.
    String grant_name = pageContext.getParameter("name");
    if (grant_name == null)
    {
        grant_name = "";
    }

    // One token array serves all three confirmation messages below.
    MessageToken tokens[] = { new MessageToken("GRANT_NAME", grant_name)};


    // get the delete yes button so we know if the user was deleting.
    String deleteyes = pageContext.getParameter("DeleteYesButton");

    // The results view object is taken by name from this region's application module.
    OAViewObject resultsvo   = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("GrantResultsVO");

    // The search source defines whether to search by menu or
    // by user.
    String searchsource = pageContext.getParameter("SEARCH_SOURCE");

    // get the target url
    String targeturl = pageContext.getParameter("TARGET_URL");

    // Without SEARCH_SOURCE, for example on a return from the delete dialog, nothing is queried or
    // stored again. The values already held in the transaction stay in use.
    if (searchsource != null)
    {
      // TARGET_URL is stored even when null, which replaces any earlier value.
      pageContext.putTransactionValue("TARGET_URL", targeturl);

      // Store the search source in the transaction for later requests.
      pageContext.putTransactionValue("SEARCH_SOURCE", searchsource);

      String granteetype = pageContext.getParameter("GRANTEE_TYPE");
      String granteekey  = pageContext.getParameter("GRANTEE_KEY");
      String menuid      = pageContext.getParameter("MENU_ID");
      String managegrant = pageContext.getParameter("MANAGE_GRANT");

      // A missing or empty flag defaults to true. Only an explicit value other than true (compared
      // ignoring case), such as N, disables the operations.
      if (managegrant == null || managegrant.equals(""))
      {
        managegrant = "true";
      }


      // Query the result set if the search source isn't null
      // by user
      if("UMX".equals(searchsource))
      {
        // Both grantee values are needed. If either is missing, no query runs and no columns are
        // hidden, so the results view object keeps whatever it held before.
        if (granteetype != null && granteekey != null)
        {
            pageContext.putTransactionValue("GRANTEE_TYPE", granteetype);
            pageContext.putTransactionValue("GRANTEE_KEY", granteekey);

            // get information about what UMX wants to hide
            String hiderows = pageContext.getParameter("HIDE_ROWS");
            // Both hide parameters go to initQuery as they are, null included, together with the
            // grantee type and key.
            String hidetag = pageContext.getParameter("HIDE_TAG");

            // query the grants for the user or role
            resultsvo.invokeMethod("initQuery", new Serializable[]{granteetype, granteekey, hiderows, hidetag});

            // hide the grantee columns if we aren't deleting.
            if (deleteyes == null || "".equals(deleteyes.trim()))
            {
                // A non-blank DeleteYesButton skips the hiding, so the grantee columns stay
                // visible on that request.
                hideGranteeColumns(webBean);
            }


            // disable the grant operations if the grants may not be managed
            if (!managegrant.equalsIgnoreCase("true"))
            {
                // disableOperations is applied after hideGranteeColumns, so both can take effect
                // together.
                disableOperations(webBean);
            }
        } // end we have a grantee type and key
      }
      else // Query the menu controlled page
      {
        // Any source other than UMX or MENUS stores its context but runs no query.
        if("MENUS".equals(searchsource))
        {
            if (menuid != null)
            {
                // The menu ID is kept so later submits can pass it on. A null menu ID skips both
                // the query and the hiding.
                pageContext.putTransactionValue("MENU_ID", menuid);

                // The menu query passes only the menu ID, whereas the grantee query passes four
                // values.
                resultsvo.invokeMethod("initQuery", new Serializable[]{menuid});

                // hide attributes that are irrelevant
                if (deleteyes == null || "".equals(deleteyes.trim()))
                {
                    // As in the grantee branch, a non-blank DeleteYesButton keeps the set columns
                    // visible.
                    hideSetColumns(webBean);
                }
            } // there is an end menu id
        } // end search source is menus
      }
    } // end search source is not null

    // Tell the user if a grant has been created, deleted or updated.
    if (deleteyes == null)
    {
        // At most one message is shown, checked in the order created, updated, deleted; each flag
        // must be exactly Y. Any DeleteYesButton value, even an empty one, suppresses all three.
        if("Y".equals(pageContext.getParameter("GRANT_CREATED")))
        {
            pageContext.putDialogMessage(new OAException("FND",
                                                        "FND_GRANTS_GNT_CREATE_CONFIRM",
                                                         tokens,
                                                         OAException.CONFIRMATION,
                                                         null));
        }
        else if("Y".equals(pageContext.getParameter("GRANT_UPDATED")))
        {
            pageContext.putDialogMessage(new OAException("FND",
                                                        "FND_GRANTS_GNT_UPDATE_CONFIRM",
                                                         tokens,
                                                         OAException.CONFIRMATION,
                                                         null));
        }
        else if("Y".equals(pageContext.getParameter("GRANT_DELETED")))
        {
            pageContext.putDialogMessage(new OAException("FND",
                                                        "FND_GRANTS_GNT_DELETE_CONFIRM",
                                                         tokens,
                                                         OAException.CONFIRMATION,
                                                         null));
        }

    } // end deleteyes is null
  } // end processRequest


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Parameters passed on to the page we forward to
    HashMap hashmap = new HashMap();

    // The application module is only used below, to delete the grant.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Pass on the grant ID of the clicked grant so the next page
    // knows which grant to work with.
    String grantID = pageContext.getParameter("grantID");
    // grantID is put into the map even when null, so every forward carries the key.
    hashmap.put("grantID", grantID);

    // This one-element array is the argument list for deleteGrant.
    Serializable[] grantid = { grantID };

    // declare gooddisplayname outside of the if so that we can
    // refer to it when deleting
    String gooddisplayname = "";

    // only look up the name if there is a grant ID
    if ("".equals(grantID) || grantID == null)
    {
        // do nothing
    }
    else
    {
      // The name is looked up only for a non-empty grantID; it feeds the delete warning and the
      // delete confirmation.
      gooddisplayname = getName(pageContext, webBean, grantID);

    }

    // If the gooddisplayname is null, we want to set it to empty
    // string for the error messages so it isn't "null"
    if (gooddisplayname == null)
    {
        // getName returns null when no row matches, so it is replaced here before being used in a
        // token.
        gooddisplayname = "";
    }

    // Pass on the search context stored in the transaction.
    String searchsource = (String) pageContext.getTransactionValue("SEARCH_SOURCE");

    // These values were stored by processRequest on an earlier request; any that were never stored
    // are null and still go into the map.
    String targeturl = (String) pageContext.getTransactionValue("TARGET_URL");

    String granteekey = (String) pageContext.getTransactionValue("GRANTEE_KEY");
    String granteetype = (String) pageContext.getTransactionValue("GRANTEE_TYPE");

    // If we are searching by menu, we need the menu id to use.
    String menuid = (String) pageContext.getTransactionValue("MENU_ID");

    // Every forward below carries the same search context, so the target page can return to these
    // results.
    hashmap.put("SEARCH_SOURCE", searchsource);
    hashmap.put("TARGET_URL", targeturl);

    hashmap.put("GRANTEE_KEY", granteekey);
    hashmap.put("GRANTEE_TYPE", granteetype);

    hashmap.put("MENU_ID", menuid);

    // Only one grant event branch runs. The CreateGrant and DeleteYesButton checks further down
    // are independent of it and can run on the same request.
    String grantevent = pageContext.getParameter("grantEvent");
    if ("UPDATE".equals(grantevent))
    {
        // Update, view and duplicate pass false and Y for the two flags after the map, whereas the
        // create path passes true and N.
        pageContext.setForwardURL("FND_GRANT_UPDATE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap, false,
                              "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("VIEW".equals(grantevent))
    {
        pageContext.setForwardURL("FND_GRANT_VIEW", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap, false,
                              "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("DUPLICATE".equals(grantevent))
    {
        // Duplicate and create both start the define page at step 1 and differ only in the action
        // value.
        hashmap.put("grantsStep", "1");
        hashmap.put("action", "DUPLICATE");
        pageContext.setForwardURL("FND_GRANT_DEFINE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap, false,
                              "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("DELETE".equals(grantevent))
    {
            // Ask the user to confirm the delete.
            MessageToken[] tokens = {new MessageToken("GRANT_NAME", gooddisplayname)};

            // The warning names the grant using the display name looked up above, or an empty
            // string if none was found.
            OAException informationmsg = new OAException("FND", "FND_GRANTS_GNT_DELETE_WARN",
                                                         tokens);

            OADialogPage dialogPage = new OADialogPage(OAException.WARNING,
                                                       informationmsg,
                                                       null, "", "");

            String yesbutton = pageContext.getMessage("FND", "FND_GRANTS_GNT_YES", null);
            String nobutton  = pageContext.getMessage("FND", "FND_GRANTS_GNT_NO", null);
            // This item name is the parameter that processRequest and the check below look for on
            // the posted-back request.
            dialogPage.setOkButtonItemName("DeleteYesButton");

            // Both buttons post, and the dialog posts to this calling page, so the answer comes
            // back through processFormRequest here.
            dialogPage.setOkButtonToPost(true);

            dialogPage.setNoButtonToPost(true);

            dialogPage.setPostToCallingPage(true);
            dialogPage.setOkButtonLabel(yesbutton);
            dialogPage.setNoButtonLabel(nobutton);

            // This hashtable is used so we can remember the grant we are deleting.
            Hashtable hashtable = new Hashtable(1);
            // The grant ID is sent back as a form parameter, so the confirming request again has
            // grantID for the delete and the name lookup.
            hashtable.put("grantID", grantID);


            dialogPage.setFormParameters(hashtable);


            pageContext.redirectToDialogPage(dialogPage);

    } // end grantevent is delete

    // This check runs on the dialog's post-back. The grant ID from the returned form parameter is
    // the one passed to deleteGrant.
    if (pageContext.getParameter("DeleteYesButton") != null)
    {
        // Delete the grant logic.
        am.invokeMethod("deleteGrant", grantid);

                // Tell the user the grant has been deleted
                MessageToken[] tokens = {new MessageToken("GRANT_NAME", gooddisplayname)};


                // The name shown was looked up before the delete, so it is still known after the
                // grant is gone.
                pageContext.putDialogMessage(new OAException("FND",
                                                        "FND_GRANTS_GNT_DELETE_CONFIRM",
                                                         tokens,
                                                         OAException.CONFIRMATION,
                                                         null));

    } // we have hit the delete yes button so actually delete

    // Create a Grant
    if (pageContext.getParameter("CreateGrant") != null)
    {
        // Create does not use grantID; the map still carries it and the search context.
        hashmap.put("grantsStep", "1");
        hashmap.put("action", "CREATE");

        pageContext.setForwardURL("FND_GRANT_DEFINE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap,
                                   true, "N",
                                   OAWebBeanConstants.IGNORE_MESSAGES);
    }

  } // end processFormRequest


  // Hide or disable the grant operations so the user cannot manage
  // the listed grants.
  private void disableOperations(OAWebBean webbean)
  {
    // hide the update and delete items if they are present.
    OAWebBean update = webbean.findIndexedChildRecursive("Update");
    // Each bean is looked up across the whole subtree and skipped when absent, so pages without
    // some operations are handled.
    if (update != null)
    {
        update.setRendered(false);

    }
    OAWebBean delete = webbean.findIndexedChildRecursive("Delete");
    if (delete != null)
    {
        delete.setRendered(false);

    }

    // create is a submit button, so it is disabled rather than hidden.
    OASubmitButtonBean create  = (OASubmitButtonBean) webbean.findChildRecursive("CreateGrant");
    if (create != null)
    {
        // The CreateGrant button is found with findChildRecursive, not the indexed search used for
        // the other items.
        create.setDisabled(true);

    }

    // hide the duplicate item if it is present.
    OAWebBean duplicate ;
    duplicate = webbean.findIndexedChildRecursive("Duplicate");
    if (duplicate != null)
    {
        duplicate.setRendered(false);

    }

    // Remove the action from the grant name.
    OAMessageStyledTextBean grant = (OAMessageStyledTextBean) webbean.findIndexedChildRecursive("GrantName");
    if (grant != null)
    {
        // Clearing the primary client action leaves the grant name as plain text that no longer
        // triggers a grant event.
        grant.setPrimaryClientAction(null);

    }
  } // end disableOperations


  // Hide Grantee and Grantee Type columns.
  private void hideGranteeColumns(OAWebBean webbean)
  {
    // Applied to grantee searches, where the query was run for a single grantee type and key.
    OAMessageStyledTextBean grantee = (OAMessageStyledTextBean) webbean.findIndexedChildRecursive("Grantee");
    if (grantee != null)
    {
        grantee.setRendered(false);
    }

    OAMessageStyledTextBean grtype = (OAMessageStyledTextBean) webbean.findIndexedChildRecursive("GrType");
    if (grtype != null)
    {
        grtype.setRendered(false);
    }
  } // end hideGranteeColumns


  // Hide Set and Set Type columns.
  private void hideSetColumns(OAWebBean webbean)
  {
    // Applied to menu searches, on the same terms as the grantee columns.
    OAMessageStyledTextBean set = (OAMessageStyledTextBean) webbean.findIndexedChildRecursive("Set");
    if (set != null)
    {
        set.setRendered(false);
    }

    OAMessageStyledTextBean psettype = (OAMessageStyledTextBean) webbean.findIndexedChildRecursive("PsetType");
    if (psettype != null)
    {
        psettype.setRendered(false);
    }
  } // end hideSetColumns

  /**
   * Re-runs the GrantNamesVO query for the given ID and reads only its first row. It returns null
   * when no row matches.
   */
  private String getName(OAPageContext pageContext, OAWebBean webBean, String grantID)
  {
    // Query the name of the grant with the given ID
    OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("GrantNamesVO");
    vo.invokeMethod("initQuery", new Serializable[] {grantID});
    Row row1 = vo.first();
    if (row1 == null)
    {
        return null;
    }
    return (String) row1.getAttribute("Name");
  }

}
