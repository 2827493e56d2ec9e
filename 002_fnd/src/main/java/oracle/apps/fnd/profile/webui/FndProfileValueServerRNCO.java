/*
 * Manages the advanced table of server-level profile values. On render, processRequest asks the
 * application module whether the profile option and this level are enabled and updatable. It then
 * empties the table, locks its inputs, or runs the server query once. On post, processFormRequest
 * handles four cases: adding a row and forwarding to the value definition page, a delete event
 * that opens a confirmation dialog, the confirmation posted back by that dialog, and an Update
 * that commits and forwards in create mode. Both methods depend on FndProfileOptionId,
 * ApplicationId and Enabled already being set in the transaction, and the delete path depends on
 * request parameters carried through the dialog round trip.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

import oracle.jbo.ViewObject;

public class FndProfileValueServerRNCO extends OAControllerImpl

{
  public static final String RCS_ID="$Header: FndProfileValueServerRNCO.java 120.5 2006/08/30 06:29:33 devuser noship $";
  /**
   * Evaluated when the class is initialised, so the header string above is registered with
   * VersionInfo as soon as the controller loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndProfileValueServerRNCO()
  {
  }

/**
 * Displays the server level profile values held in the view object
 * 'FndProfileValueServerVO1'.
 *
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's own request handling runs first, so the table already holds its default
    // children before this method removes or locks any of them.
    super.processRequest(pageContext, webBean);

    // Every server call below goes through invokeMethod by method name on this application module,
    // so each argument array must hold Serializable values in the order the named method expects.
    OAApplicationModule am =
      (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // Handle Return Navigation
    if(pageContext.isBackNavigationFired(true))
    {
      // A browser back-button arrival at this page is answered with the framework's navigation
      // error dialog.
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }

    //retrieving the name of the region
    OAAdvancedTableBean tbean = (OAAdvancedTableBean)webBean;
     // The cast assumes this controller is attached to an advanced table; its name tells the
     // application module which level's region is asking.
     String internalRegionName = tbean.getName(pageContext);

    // One array serves both level checks; each returns a string that is later compared with
    // equalsIgnoreCase, so "n" and "N" both count as off.
    Serializable[] pass = {internalRegionName};
    //find whether the profile level is enabled
    String isEnabled = (String)am.invokeMethod("isEnabled",pass);

    //find whether the profile level is updateable
    String isUpdateable = (String)am.invokeMethod("isUpdateable",pass);


    // The option-wide Enabled flag is checked before the level flag, and with a case-sensitive
    // equals, so a switched-off option empties the table even when this level is enabled; the
    // transaction value must be set because it is dereferenced directly.
    if(am.getOADBTransaction().getValue("Enabled").equals("N"))
    {
        //remove all indexed children of the table
        tbean.clearIndexedChildren();
        //remove tbean footer
        tbean.setFooter(null);

      // message stating that the Profile option is off, no editing allowed
      pageContext.putDialogMessage(new OAException("FND", "FA_PROFILE_NOT_ENABLED",null,OAException.INFORMATION, null));
    }
    else if(isEnabled.equalsIgnoreCase("N"))
    {
        // message stating that the Profile level is off ,no editing allowed
        MessageToken[] tokens = {new  MessageToken("LEVEL_NAME","Server")};
        // remove all indexed children of the bean
        webBean.clearIndexedChildren();
        //remove tbean footer
        tbean.setFooter(null);

        // webBean is the same object as tbean, so after its children are cleared and the footer is
        // dropped, only this information message remains and there is no add control.
        pageContext.putDialogMessage(new OAException("FND","FA_PROFILE_LEVEL_NOT_ENABLED",tokens, OAException.INFORMATION, null));

    }

    //level is enabled, query the values
    else
    {
      //perform updateable check
      if(isUpdateable.equalsIgnoreCase("N"))
      {
              // For a level that is not updatable, the table is still queried and shown, but both
              // value inputs are locked, the delete item is hidden and the footer with its add
              // control is removed; all three item ids must exist in the region for these calls to
              // work.
              OAMessageLovInputBean lovBean = (OAMessageLovInputBean)tbean.findChildRecursive("ProfileValueServerLov");
              OAMessageTextInputBean textBean=(OAMessageTextInputBean)tbean.findChildRecursive("ProfileValueServer");
              OAWebBean serverValDelete = tbean.findChildRecursive("ServerValDelete");
              serverValDelete.setRendered(false);
              tbean.setFooter(null);
              lovBean.setReadOnly(true);
              textBean.setReadOnly(true);

      }

      //<Query based on the Profile id and Application id>

      OADBTransaction dbTransaction = am.getOADBTransaction();
      // Both ids are read through toString, so the transaction must already hold them; the option
      // id is written back in String form, which is what later reads of this key will get.
      String fndProfileOptionId =
        dbTransaction.getValue("FndProfileOptionId").toString();

        //retrieving the ApplicationId
      String fndApplicationId =
        dbTransaction.getValue("ApplicationId").toString();

      // must put this as one of the values in the Transaction
      dbTransaction.putValue("FndProfileOptionId",fndProfileOptionId);
      /**
       * Input parameters
       */
      Serializable[] servernames = { fndProfileOptionId, fndApplicationId };
      // The query runs only while the view object has never executed, so later renders keep the
      // rows already fetched, including edits not yet committed.
      ViewObject viewObject = am.findViewObject("FndProfileValueServerVO1");
      if (!viewObject.isExecuted())
      {
        // queryServer takes the profile option id first and the application id second.
        am.invokeMethod("queryServer",servernames);
      }
    //<End of Query Code>
      }
  }

  /**
   * Used for handling the changes to the framework components, so for what ever
   * form actions we take we should process them here.
   *
   * @param pageContext the current OA page context
   * @param webBean the bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean          webBean)
  {

    // Default form handling runs before any of the branches below act on the post.
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am =
      (OAApplicationModule)pageContext.getApplicationModule(webBean);
    // <Pick Up Essentials>

    //retrieving the name of the region
    OAAdvancedTableBean tbean = (OAAdvancedTableBean)webBean;


    // These values are gathered on every post, though only the add branch uses addpvs; both ids
    // must be present in the transaction or toString fails.
    String internalRegionName = tbean.getName(pageContext);
    String fndProfileOptionId =
      am.getOADBTransaction().getValue("FndProfileOptionId").toString();
    //retrieving the ApplicationId
    String fndApplicationId =
      am.getOADBTransaction().getValue("ApplicationId").toString();

    Serializable[] addpvs = {internalRegionName, fndProfileOptionId, fndApplicationId};

    // </Pick Up Essentials>

    if (tbean.getName(pageContext).equals(pageContext.getParameter("source")) &&
        "addRows".equals(pageContext.getParameter("event")))
    {
      // This branch runs only when the posted source equals this table's name and the event is
      // addRows, so add events from other level tables on the same page pass through untouched;
      // addRow receives the region name, option id and application id.
      am.invokeMethod("addRow", addpvs);

      //forward to the value definition page
      HashMap hashMap = new HashMap(2);

      // Option name and hierarchy type are copied from the current request, ReadOnly is false, and
      // LevelId 10005 tells the definition page which level the new row belongs to.
      hashMap.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
      //<Key Parameters>
      hashMap.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
      hashMap.put("ReadOnly",Boolean.FALSE);
      hashMap.put("LevelId","10005");
      // The true argument keeps the application module, so the row just created by addRow is still
      // pending when the definition page loads.
      pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hashMap,true,"Y");

    }
    //Case of the profile value deletion
    else if (pageContext.getParameter("event") != null &&
            pageContext.getParameter("event").equals("delete"))
    {
           //Retrieve the data of the value to delete from the request

            String deleteProfileId = (String)pageContext.getParameter("deleteProfileId");
            // A delete event posts the key of the value to remove as four request parameters.
            String deleteApplicationId = (String)pageContext.getParameter("deleteApplicationId");
            String deleteLevelId = (String)pageContext.getParameter("deleteLevelId");
            String deleteLevelValue = (String)pageContext.getParameter("deleteLevelValue");
                   Serializable[] initProfileDataPara= {deleteProfileId};
            // The profile's display name is looked up only to fill the PROF_NAME token of the
            // dialog text.
            String profileName=(String)am.invokeMethod("initProfileData",initProfileDataPara);
            // The server level carries one level value, so the third slot passed to
            // getLevelValueName is an empty string.
            Serializable[] getLevelValueNamePara= {deleteLevelId,deleteLevelValue,""};
            String levelValueName=(String)am.invokeMethod("getLevelValueName",getLevelValueNamePara);

             //Form the dialog page of Type Confirmation

           MessageToken[] tokens = { new MessageToken("PROF_NAME",profileName),new MessageToken("LEVEL_NAME","Server "),new MessageToken("LEVEL_VAL",levelValueName)};
           OAException cycleDeletion = new OAException("FND", "FA_PROFILE_VAL_DELETE",tokens);

           // A warning dialog shows the FA_PROFILE_VAL_DELETE text with the profile name, level
           // label and level value filled in.
           OADialogPage dialogPage = new OADialogPage(OAException.WARNING, cycleDeletion, null, "", "");
           // Obtain the Language Specific Yes,No from the message dictionary

           String delCategory = pageContext.getMessage("FND","FA_PROFILE_CAT_DELETE_YES" ,null);
           String noDelete = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO",null);

           // Naming the OK item DeleteYesButton is what lets the confirm branch below recognise
           // the answer; both buttons post back to this calling page, and a No answer carries no
           // DeleteYesButton parameter, so it matches none of the branches.
           dialogPage.setOkButtonItemName("DeleteYesButton");
           dialogPage.setOkButtonToPost(true);
           dialogPage.setNoButtonToPost(true);
           dialogPage.setPostToCallingPage(true);
           dialogPage.setOkButtonLabel(delCategory);
           dialogPage.setNoButtonLabel(noDelete);


           //The parameters will be maintained
           Hashtable<String,String> params=new Hashtable<String,String>(1);

           // Every value put here must be non-null, because Hashtable rejects null values; these
           // form parameters return as request parameters when the dialog posts back.
           params.put("deleteProfileId",deleteProfileId);
           params.put("deleteApplicationId",deleteApplicationId);
           params.put("deleteLevelId",deleteLevelId);
           params.put("deleteLevelValue",deleteLevelValue);

           params.put("profileName",profileName);
           params.put("levelValueName",levelValueName);
           dialogPage.setFormParameters(params);
           pageContext.redirectToDialogPage(dialogPage);

    }
   //case when the user confirmed the deletion
    else if (pageContext.getParameter("DeleteYesButton") != null)
    {
            //Retrieve the parameters posted back by the dialog page
            String deleteProfileId = (String)pageContext.getParameter("deleteProfileId");
            String deleteApplicationId = (String)pageContext.getParameter("deleteApplicationId");
            String deleteLevelId = (String)pageContext.getParameter("deleteLevelId");
            String deleteLevelValue = (String)pageContext.getParameter("deleteLevelValue");


            String profileName = (String)pageContext.getParameter("profileName");
            String levelValueName = (String)pageContext.getParameter("levelValueName");
            // The deletion key mirrors the lookup above: the fifth element is an empty string
            // because this level has no second level value.
            Serializable[] deletePara = {deleteProfileId,deleteApplicationId,deleteLevelId,deleteLevelValue,""};

            am.invokeMethod("delete",deletePara);

          MessageToken[] tokens3 = { new MessageToken("PROF_NAME",profileName),new MessageToken("LEVEL_NAME","Server "),new MessageToken("LEVEL_VAL",levelValueName)};
           // The confirmation text reuses the names carried through the dialog rather than looking
           // them up again.
           OAException cycleDelete = new OAException("FND", "FA_PROFILE_VAL_DEL_CONFIRM",tokens3 ,OAException.CONFIRMATION,null);
          //Raise this as a confirmation message
          pageContext.putDialogMessage(cycleDelete);

          HashMap hashMap = new HashMap(2);
          hashMap.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
          hashMap.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
          hashMap.put("ReadOnly",Boolean.FALSE);
          // Unlike the add and update branches, this forward passes no LevelId and no Create flag.
          pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hashMap,true,"Y");
     }

     else if(pageContext.getParameter("Update") != null)
     {
              // The current row of the server view object is flagged READ_ONLY and the whole
              // transaction is committed; any exception from either step is replaced by the
              // DUPLICATE_ROW message, and the forward below does not run.
              try
              {
                     //mark the current row read only and commit
                     am.findViewObject("FndProfileValueServerVO1").getCurrentRow().setAttribute("READ_ONLY","true");
                     am.getTransaction().commit();

              }
              //In case of duplicate records being inserted close to the vicinity of each other.
              catch(Exception x)
              {
                  throw new OAException("FND","DUPLICATE_ROW");
              }

              //target to the definition page, to view the Additional Information Page
              HashMap hashMap = new HashMap(2);

              hashMap.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
              //<Key Parameters>
              hashMap.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
              hashMap.put("ReadOnly",Boolean.FALSE);
              hashMap.put("LevelId","10005");

              // Create and ClearEntityCache both set to Y open the definition page in create mode
              // for LevelId 10005.
              hashMap.put("Create","Y");
              hashMap.put("ClearEntityCache","Y");
              pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hashMap,true,"Y");

      }

  }

  }
