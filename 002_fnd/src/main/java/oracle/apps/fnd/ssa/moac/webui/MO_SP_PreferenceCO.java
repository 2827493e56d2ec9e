package oracle.apps.fnd.ssa.moac.webui;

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
 * This class is the controller for Set Default Security Profile page.
 *
 */
public class MO_SP_PreferenceCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: MO_SP_PreferenceCO.java 120.0 2005/05/07 08:58:48 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This method is called during the process request phase of standard request
   * processing. This method can be used to modify the content or attributes of a OAWebBean
   * before it is rendered.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //For displaying the User Name.

    OAMessageStyledTextBean UserBean = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("UserName");
    if (UserBean != null)
    {

      UserBean.setValue(pageContext,pageContext.getUserName());
    }
    //For displaying the User Responsibility Name.
    OAMessageStyledTextBean RespBean = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RespName");
    if (RespBean != null)
    {
      RespBean.setValue(pageContext, pageContext.getResponsibilityName());
    }
    //For displaying the Security Profile Name.
    OAMessageStyledTextBean SecProfBean = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SecurityProf");
    //
    // Retrieve the root application module instance associated with the transaction.
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();

    //Initialize the Security profile View Object.
    boolean initSPVO = false;

    String attr1  = null;
    String applnId = null;
    String newApplnId = null;
    String spId = null;
    String newSPId = null;

    attr1  = "MO_PREF_APPL_NAME";
    applnId = (String)pageContext.getSessionValue(attr1);
    newApplnId = pageContext.getApplicationShortName();
    // init reruns only when the application short name or the security profile id cached in the
    // session is missing or differs from the current one. Otherwise the view object state from
    // earlier requests is kept.
    if (applnId == null || 
        (applnId != null && !applnId.equals(newApplnId)))
    {
      initSPVO = true;
    }

    attr1  = "MO_PREF_SP_ID";
    spId = (String)pageContext.getSessionValue(attr1);
    // Kept as text so it can be compared with, and stored as, the session value.
    newSPId = String.valueOf(pageContext.getSecurityProfileId());
    if (spId == null || 
        (spId != null && !spId.equals(newSPId)))
    {
      initSPVO = true;
    }

    if (initSPVO)
    {

      Serializable[] methodParams = {newApplnId};
      rootAM.invokeMethod("init",  methodParams);

      // Both values are stored only after init returns. If init throws, the next request still
      // finds the old values and runs init again.
      pageContext.putSessionValue("MO_PREF_APPL_NAME", newApplnId);
      pageContext.putSessionValue("MO_PREF_SP_ID", newSPId);
    }
    if (SecProfBean != null)
    {
      // Runs on every request while the SecurityProf item is on the page, whether or not init ran.
      rootAM.invokeMethod("initSpName", null);
    }
    //To Set the Attributes of Results table for Set Default .
    OATableBean resultTable = 
      (OATableBean)webBean.findIndexedChildRecursive("ResultsTable");
    if (resultTable != null)
    {
      // Column formats are read after prepareForRendering. The entry is picked by the prefswitcher
      // child's index, so the format list must follow the table's child order.
      resultTable.prepareForRendering(pageContext);
      //
      // First retrieve the ColumnFormat object.
      DataObjectList colFormat = resultTable.getColumnFormats();
      DictionaryData col = null;

      int colIndex = pageContext.findChildIndex(resultTable, "prefswitcher");

      col = (DictionaryData)colFormat.getItem(colIndex);
      col.put("columnDataFormat", "iconButtonFormat");
    }
  }    
  /*
   *Handles the Go, Apply, Clear, Set and Unset buttons of the page.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule rootAM = 
      pageContext.getRootApplicationModule();
    //To get the Search Criteria.
    String attr1 = pageContext.getParameter("SearchAttr");
    String attr2 = pageContext.getParameter("SearchVal");

    // Only one button is handled per request. If several are present, the first match in this
    // chain wins, starting with Go.
    if (pageContext.getParameter("Go") != null)
    {
      Serializable[] methodParams = 
      {
        attr1,  attr2
      };
      rootAM.invokeMethod("initSearchResults", methodParams);
    }
    //-------------------------------------------------
    //Apply button Handling.
    else if (pageContext.getParameter("Apply") != null)
    {
      String profChange = "N";
      String userId = String.valueOf(pageContext.getUserId());
      String appId = 
        String.valueOf(pageContext.getRootRegionApplicationId());
      String respId = String.valueOf(pageContext.getResponsibilityId());
         
      String dbOrgId   = pageContext.getParameter("dbOrgId");
      String defOrgId = pageContext.getParameter("DefaultOrgId");
         
      // The save below runs only when a value is present (a non-empty DefaultOrgId, or any
      // dbOrgId), DefaultOrgId differs from dbOrgId, and SecProfileVO is dirty. E.g. DefaultOrgId
      // "204" with dbOrgId "204" saves nothing and shows the no-change message; DefaultOrgId null
      // with dbOrgId "204" on a dirty view object saves null.
      OAViewObjectImpl spvoImpl = (OAViewObjectImpl) 
          rootAM.findViewObject("SecProfileVO");       
         
      //If the selected Org value is not NULL and 
      //the selected Org value is different from the previous selection
      //OR if the selected Org value is the display message "no preference is set"
      //and the default Org Id is NOT NULL
      //meaning, the default Org value is retrieved from Profile option/DB.
      if (((defOrgId != null && 
            (defOrgId != null && !defOrgId.equals(""))) || 
           dbOrgId != null) && 
          ((defOrgId == null || 
           (defOrgId != null && !defOrgId.equals(dbOrgId))) && 
          spvoImpl.isDirty()))
      {
        // The profile is saved at user level, keyed by the current user id.
        String userLevel = "USER";
        //This means either the Value is chosen from the list 
        //Or the VO was reset i.e. the default message was chosen.
             
        OADBTransactionImpl txn = 
          (OADBTransactionImpl)rootAM.getOADBTransaction();
      
        // Save the profile options to DB
        // Saves profile by user level.
        txn.getAppsContext().getProfileStore()
           .saveSpecificProfile("DEFAULT_ORG_ID", defOrgId, 
                                userLevel, userId, null);

        // Set only after saveSpecificProfile returns. An exception from the save or the commit
        // propagates, and no dialog message is posted.
        profChange = "Y";
        // Committed before initSpName so that the requery reads the value just saved.
        txn.commit();
        //Call to Query the fresh defaultValue.
        rootAM.invokeMethod("initSpName", null);
      }

      if ("Y".equals(profChange))
      {
        pageContext.putDialogMessage(new OAException("FND", "MO_PREF_UPDATE_CONF", 
                                                     null, 
                                                     OAException.CONFIRMATION, 
                                                     null));
      }
      else
      {
        pageContext.putDialogMessage(new OAException("FND", "MO_NO_CHANGE_INF", 
                                                     null, 
                                                     OAException.INFORMATION, 
                                                     null));
      }
    }
    //--------------Handling for Clear button
    else if (pageContext.getParameter("Clear") != null)
    {
      rootAM.invokeMethod("initSpName", null);
    }
    //---------------Handling for Set button of the table.
    else if (pageContext.getParameter("SetPref") != null)
    {
      String selRowKey = pageContext.getParameter("DefaultOrgId");
      // applySelection takes "S" to set and "U" to unset. Results are requeried with the same
      // search criteria only on "Y"; any other result, null included, shows the no-change message.
      String success = 
        (String)rootAM.invokeMethod("applySelection", 
                                    new Serializable[] { "S" });
         
      if ("Y".equals(success))
      {
        Serializable[] methodParams = 
        {
          attr1,  attr2
        };
        rootAM.invokeMethod("initSearchResults", methodParams);
      }
      else
      {
        pageContext.putDialogMessage(new OAException("FND", "MO_NO_CHANGE_INF", 
                                                     null, 
                                                     OAException.INFORMATION, 
                                                     null));
      }
    }
    //---------------Handling for Unset button of the table.
    else if (pageContext.getParameter("UnsetPref") != null)
    {
      String selRowKey = pageContext.getParameter("DefaultOrgId");
      String success = 
        (String)rootAM.invokeMethod("applySelection", 
                                    new Serializable[] { "U" });
      if ("Y".equals(success))
      {
        Serializable[] methodParams = 
        {
          attr1,  attr2
        };
        rootAM.invokeMethod("initSearchResults", methodParams);
      }
      else
      {
        pageContext.putDialogMessage(new OAException("FND", "MO_NO_CHANGE_INF", 
                                                     null, 
                                                     OAException.INFORMATION, 
                                                     null));
      }
    }
  }
}
