package oracle.apps.fnd.security.objects.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.webui.Utils;

/**
 * Controller for editing one instance set. It loads the set, commits on Apply or on a confirmed
 * delete, then returns to the object details page.
 */
public class InstanceSetsCO
    extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: InstanceSetsCO.java 120.0 2005/05/07 11:06:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.security.objects.webui");

    /**
     * Framework calls this method to process incoming request parameters before
     * the page is rendered or any action events are processed by
     * the root application module.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {

      super.processRequest(pageContext,webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
            // Rolls back first so that changes left pending in the application module are dropped
            // before the instance set is reloaded.
            am.invokeMethod("rollback");
  
      /*** set the ObjectsEditVO */
      String objectId = pageContext.getParameter("ObjectId");
      String instanceSetId = pageContext.getParameter("InstanceSetId");
      // Loading runs only when both ids are present. The delete button setup below runs either
      // way.
      if ((objectId != null) && (instanceSetId != null)) {
          Serializable[] parameters1 = { objectId};
          am.invokeMethod("initObjectsEditVO", parameters1);
         
          Serializable[] parameters = { objectId, instanceSetId};
          am.invokeMethod("getInstanceSet",parameters);
         
          Serializable[] strParam = {instanceSetId};
          am.invokeMethod("getGrantsByInstanceSetId",strParam);
    
          // The title comes from the InstanceSetCode of the edit view, so this read must follow
          // getInstanceSet, which fills that view.
          String value = Utils.getAttrValue(pageContext, webBean, "InstanceSetCode",
                                      "ObjectInstanceSetsEditVO");
          Utils.setTitle(pageContext, webBean, value);

      }
      Utils.deleteButtonInInstanceSet(webBean,am);
    }

  /**
   * Framework calls this method to process request parameters (e.g. post
   * notifications from the client, action events originating on controls
   * that post the page to the server, internal framework events like
   * selection changed notifications, etc...) that are detected by
   * the root application module.
   * @param webBean
   * @param pageContext
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
      super.processFormRequest(pageContext,webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAException confirmation = null;

      String appCode = pageContext.getParameter("Code");
      String appShortName = pageContext.getParameter("InstanceSetCode");

      // catch events here
      String deleteMe = pageContext.getParameter("DeleteMe");
      String deleteMeYes = pageContext.getParameter("DeleteYesButton");
      String apply = pageContext.getParameter("Apply");

      // The first click only shows a warning. The record is removed only when the confirmation
      // button is posted back.
      if (deleteMe != null)
         Utils.addDeleteWarning(pageContext, appShortName);
      else if( deleteMeYes != null)
      {
         //delete this record from database.
         am.findViewObject("ObjectInstanceSetsEditVO").first().remove();
         MessageToken[] tokens = { new MessageToken("OBJECT",appShortName)};
         confirmation = new OAException("FND", "FND_CONFIRM_DELETE",tokens,OAException.CONFIRMATION,null);
      }

      // Apply and a confirmed delete each build their own message. If both arrive, the update
      // message wins because it is assigned last.
      if (apply != null)
      {
          MessageToken[] tokens = { new MessageToken("OBJECT",appShortName)};
          confirmation = new OAException("FND", "FND_CONFIRM_UPDATE",tokens,OAException.CONFIRMATION,null);
      }

      if((apply != null) || (deleteMeYes != null))
      {
         // Commit runs before the message is queued and before forwarding, so an exception from
         // commit stops both.
         am.invokeMethod("commit");
         pageContext.putDialogMessage(confirmation);
      }

      if((apply != null) ||  (deleteMeYes != null) ||
         (pageContext.getParameter("Cancel") != null))
      {  
         // Only ObjectId is carried back to the details page. Cancel returns there without a
         // commit.
         HashMap params = new HashMap(2);
         params.put("ObjectId", pageContext.getParameter("ObjectId"));

         pageContext.forwardImmediately("FND_OBJECT_DETAILS",
                          OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                          params, true, "N");
      }
  }
}
