/*
 * Handles the single-row site-level profile value region. On render, it asks the application
 * module whether the profile option and this level are enabled and updatable, then either empties
 * the region, locks its inputs, or runs querySite on every request. On an Update post, the
 * framework calls processFormData first, which invokes siteNewRow after the posted values have
 * been applied. processFormRequest then commits the transaction and forwards to the value
 * definition page in create mode. Every phase reads FndProfileOptionId and ApplicationId from the
 * transaction, so both must be set before the page renders or posts.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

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

/**
 * Controller for the site level profile value region.
 * <PRE>
 * Description :
 * This will handle the navigations. It is a one row object.
 * </PRE>
 */



public class FndProfileValueSiteRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileValueSiteRNCO.java 120.3 2006/08/30 07:14:46 devuser noship $";
  /**
   * Initialised with the class, which records the header string with VersionInfo on first load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndProfileValueSiteRNCO()
  {

  }

/**
 * Displays the site level profile value.
 * <PRE>
 * Description :
 * This is necessary for populating the region on render.
 *
 * Input : pageContext- the current OA page context
 * Input : webBean- the web bean corresponding to the region
 * </PRE>
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The default rendering runs before this region's children are cleared or made read-only.
    super.processRequest(pageContext, webBean);
    OAApplicationModule am =
      (OAApplicationModule)pageContext.getApplicationModule(webBean);

     // Handle Return Navigation
    if(pageContext.isBackNavigationFired(true))
    {
      // Back navigation to this page is redirected to the framework's navigation error dialog.
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }

    //the site level has no region name
    String internalRegionName = "";
    // The same one-element array is sent to both isEnabled and isUpdateable.
    Serializable[] pass = {internalRegionName};
    //find whether the profile level is enabled
    String isEnabled = (String)am.invokeMethod("isEnabled",pass);

    //find whether the profile level is updateable
    String isUpdateable = (String)am.invokeMethod("isUpdateable",pass);

    // The option-wide flag wins over the level flag and is compared case-sensitively; Enabled must
    // be present in the transaction.
    if(am.getOADBTransaction().getValue("Enabled").equals("N"))
    {
        //remove all indexed children of the bean
        webBean.clearIndexedChildren();


      // message stating that the Profile option is off, no editing allowed
      pageContext.putDialogMessage(new OAException("FND", "FA_PROFILE_NOT_ENABLED",null,OAException.INFORMATION, null));
    }

    else if(isEnabled.equalsIgnoreCase("N"))
    {
        // message stating that the Profile level is off ,no editing allowed
        MessageToken[] tokens = {new  MessageToken("LEVEL_NAME","Site")};
        // remove all indexed children of the bean
        webBean.clearIndexedChildren();
        // With its children cleared, the region shows only this message naming the Site level.
        pageContext.putDialogMessage(new OAException("FND","FA_PROFILE_LEVEL_NOT_ENABLED",tokens, OAException.INFORMATION, null));

    }

    //level is enabled, query the value
      else
    {
            //perform updateable check
            if(isUpdateable.equalsIgnoreCase("N"))
            {
                    // A site value that cannot be updated stays visible, but its LOV and text
                    // inputs become read-only; unlike the table levels, there is no delete item or
                    // footer to remove.
                    OAMessageLovInputBean lovBean = (OAMessageLovInputBean)webBean.findChildRecursive("SiteLov");
                    OAMessageTextInputBean textBean=(OAMessageTextInputBean)webBean.findChildRecursive("Site");
                    lovBean.setReadOnly(true);
                    textBean.setReadOnly(true);
            }

            //<Query based on the Profile id and Application id>
            OADBTransaction dbTransaction = am.getOADBTransaction();
            String fndProfileOptionId = dbTransaction.getValue("FndProfileOptionId").toString();
            //retrieving the ApplicationId
            String fndApplicationId = dbTransaction.getValue("ApplicationId").toString();
            // The option id is written back to the transaction in String form.
            dbTransaction.putValue("FndProfileOptionId",fndProfileOptionId);

            /**
             * Input parameters
             */

             Serializable[] pvs = {fndProfileOptionId, fndApplicationId};
             // The site query runs on every render, because there is no isExecuted guard as in the
             // table controllers.
             am.invokeMethod("querySite", pvs);

     }
  }

   /**
 * Used for handling the changes to the framework components, so for what ever
 * form actions we take we should process them here.
 * <PRE>
 * Description :
 * Input : oapagecontext object.
 * Input : Web bean for the current Region.
 * </PRE>
 */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The two ids below must be present in the transaction, or toString fails before the Update
    // check is reached.
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am =
      (OAApplicationModule)pageContext.getApplicationModule(webBean);
    OADBTransaction dbTransaction = am.getOADBTransaction();

      String fndProfileOptionId = dbTransaction.getValue("FndProfileOptionId").toString();

      //retrieving the ApplicationId
      String fndApplicationId = dbTransaction.getValue("ApplicationId").toString();

    if  (pageContext.getParameter("Update") != null)
     {
                try
                {
                        //commit the new site value
                        am.getTransaction().commit();

                }

              //In case of duplicate records being inserted close to the vicinity of each other.
                 catch (Exception e)
                 {
                         // The stack trace is printed before the failure is reported to the user
                         // as the DUPLICATE_ROW message, and the forward below does not run.
                         e.printStackTrace();
                         throw new OAException("FND","DUPLICATE_ROW");
                    }

                     //Target to the Additional Information Region
                    HashMap hashMap = new HashMap(2);
                    hashMap.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
                    hashMap.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
                    hashMap.put("ReadOnly",Boolean.FALSE);
                    // LevelId 10001 with Create and ClearEntityCache set to Y opens the definition
                    // page in create mode for the site value.
                    hashMap.put("LevelId","10001");
                    // target to the Additional Information in Create Mode
                    hashMap.put("Create","Y");
                    hashMap.put("ClearEntityCache","Y");
                    // The true argument keeps the application module across the forward.
                    pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hashMap,true,"Y");

     }

   }//eof processFormRequest

   public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
         // super applies the posted form values first, so siteNewRow runs after them and before
         // processFormRequest commits.
         super.processFormData(pageContext, webBean);
         OAApplicationModule am =
           (OAApplicationModule)pageContext.getApplicationModule(webBean);
         OADBTransaction dbTransaction = am.getOADBTransaction();
         String fndProfileOptionId = dbTransaction.getValue("FndProfileOptionId").toString();
         String fndApplicationId = dbTransaction.getValue("ApplicationId").toString();

         Serializable[] pvs = {fndProfileOptionId, fndApplicationId};

        // siteNewRow is called only for an Update post, with the option id followed by the
        // application id.
        if  (pageContext.getParameter("Update") != null)
        {
            //create the site level value row before the request is processed
            am.invokeMethod("siteNewRow", pvs);

        }
    }//eof processFormData

}
