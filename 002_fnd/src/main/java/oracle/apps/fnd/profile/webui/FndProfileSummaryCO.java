/*
 * Drives the profile option search page: the request phase initialises the root application
 * module, resets level fields after a hierarchy change, runs a search, and shows a confirmation
 * message passed in by another page. The form phase handles each event or button by storing flags
 * ("HierarchyType", "hrchyChg", "searchFlag", "CategorySearch") as transaction values and
 * forwarding back to the same page. The next processRequest reads and clears those flags, so the
 * work happens during rendering. Other buttons forward to the create page or to the profile value
 * page, passing the chosen profile option's name, hierarchy type and level as parameters.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.jbo.Row;

public class FndProfileSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileSummaryCO.java 120.6 2006/08/30 06:30:40 asmith noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo once per
   * class load.
   */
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

    // Only the hierarchy change event in processFormRequest stores this value, so it stays null
    // until the user first changes the hierarchy poplist.
    String hierarchyType = (String)pageContext.getTransactionValue("HierarchyType");

    //hierarchyType is null if this is the First time of invocation
    //The AM method is executed with the parameter passed as null

    Serializable[] aParameters = new Serializable[] {
                                    hierarchyType
                                     };

    // This uses the root application module, while processFormRequest looks up the module through
    // the web bean.
    OAApplicationModule oam = pageContext.getRootApplicationModule();
    oam.invokeMethod("init", aParameters);

    /**
     * Whenever there is a change in the hierarchy type, the values of all our
     * lovs and hidden fields are reset to null and default values for the site
     *  and 'Query for Profile Values' check boxes are set.
     */
    if("Y".equals(pageContext.getTransactionValue("hrchyChg")))
    {
      ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("FndProfileAppl")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("ApplLevelId")).setText(
        pageContext, null);

      ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("FndProfileServer")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("ServerLevelId")).setText(
        pageContext, null);

      ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("FndProfileResp")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("RespLevelId")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("RespAppLevelId")).setText(
        pageContext, null);

      ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("FndProfileOrg")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("OrgLevelId")).setText(
        pageContext, null);

      ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("FndProfileUser")).setText(
        pageContext, null);
      ((OAFormValueBean)webBean.findIndexedChildRecursive("UserLevelId")).setText(
        pageContext, null);

      ((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSite")).setChecked(true);
      ((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfilesNoValues")).setChecked(true);

      // Removing the flag makes the reset happen once per hierarchy change; later renders keep
      // whatever the user enters.
      pageContext.removeTransactionValue("hrchyChg");
    }

    // The Go button sets this flag before forwarding here, and the flag is cleared at once, so a
    // plain refresh does not run the query again.
    if ("Y".equals(pageContext.getTransactionValue("searchFlag")))
    {
      //Set the value of the flag to false
      pageContext.removeTransactionValue("searchFlag");

      //Get all search parameters from the request
      String strProfileName  = pageContext.getParameter("FndProfileName");
      String strProfileCode  = pageContext.getParameter("FndProfileCode");
      String strAppName      = pageContext.getParameter("FndProfileApp");
      String strCatName      = pageContext.getParameter("FndProfileCat");
      String strHierarchType = pageContext.getParameter("FndProfileHrchy");
      String strCatAppId     = pageContext.getParameter("FndProfileCatApp");
      //The above value is not used; the hidden CategoryAppId parameter
      //is read instead.
      strCatAppId = pageContext.getParameter("CategoryAppId");

      String strAppId        = pageContext.getParameter("ProfileAppId");
      String strLevelValue   = pageContext.getParameter("FndProfileAppl");
      String strLevelValueId = pageContext.getParameter("ApplLevelId");
      // Empty defaults that stay empty unless the matching checkbox returns a non-null value
      // below.
      String strNoValuesId   = "";
      String strRespId       = pageContext.getParameter("RespLevelId");
      String strRespAppId    = pageContext.getParameter("RespAppLevelId");
      String strUserId       = pageContext.getParameter("UserLevelId");
      String strOrgId        = pageContext.getParameter("OrgLevelId");
      String strServerId     = pageContext.getParameter("ServerLevelId");
      String strSiteValue    = "";

      OAMessageCheckBoxBean siteBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSite");
      OAMessageCheckBoxBean noValBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfilesNoValues");

      // initialize different search criteria
      HashMap searchQuery = new HashMap(3);
      // Each criterion is added only when it is non-null and not blank after trimming, but the
      // untrimmed text is stored; for example "  " is skipped and " AR " is stored as " AR ".
      if (strProfileName != null && !"".equals(strProfileName.trim()))
        searchQuery.put("profileName", strProfileName);

      if (strProfileCode != null  && !"".equals(strProfileCode.trim()))
        searchQuery.put("profileCode", strProfileCode);

      if (strAppName  != null && !"".equals(strAppName.trim()))
        searchQuery.put("profileAppName", strAppName);

      if (strCatName  != null && !"".equals(strCatName.trim()))
        searchQuery.put("profileCatName", strCatName);

      // "ANY" is treated the same as no hierarchy filter, so the key is left out of the map.
      if (strHierarchType != null && !"".equals(strHierarchType.trim()) &&  !"ANY".equals(strHierarchType.trim()))
        searchQuery.put("profileHrchyType", strHierarchType);

      if ( strCatAppId != null && !"".equals(strCatAppId.trim()))
        searchQuery.put("profileCategoryAppId", strCatAppId);

      if ( strAppId != null  && !"".equals(strAppId.trim()))
        searchQuery.put("profileAppId", strAppId);

      if ((strLevelValue != null) && !"".equals(strLevelValue.trim()))
        searchQuery.put("LevelAppName", strLevelValue);

      if ((strLevelValueId != null) && !"".equals(strLevelValueId.trim()))
        searchQuery.put("LevelAppId", strLevelValueId);

      if (siteBean.getValue(pageContext)!= null)
        strSiteValue = (String)siteBean.getValue(pageContext);

      // Only the exact value "Y" adds the site key; "N" or any other value leaves it absent.
      if ( strSiteValue != null && !"".equals(strSiteValue.trim()) && "Y".equals(strSiteValue) )
        searchQuery.put("LevelSiteId", strSiteValue);

      if (noValBean.getValue(pageContext)!= null)
        strNoValuesId = (String)noValBean.getValue(pageContext);

      if ( strNoValuesId != null && !"".equals(strNoValuesId.trim()) && "Y".equals(strNoValuesId) )
        searchQuery.put("LevelProfNoValsId", strNoValuesId);

      // The AM method needs to be called irrespective of the object value
      //getting retrieved.

      if ((strRespId != null) && !"".equals(strRespId.trim()))
      {
        // The responsibility application id is added whenever the responsibility id is present,
        // even if the application id itself is null or blank.
        searchQuery.put("LevelRespId", strRespId);
        searchQuery.put("LevelRespAppId", strRespAppId);
      }

      if ((strServerId != null) && !"".equals(strServerId.trim()))
        searchQuery.put("LevelNodeId", strServerId);

      if ((strOrgId != null) && !"".equals(strOrgId.trim()))
        searchQuery.put("LevelOrgId", strOrgId);

      if ((strUserId != null) && !"".equals(strUserId.trim()))
        searchQuery.put("LevelUserId", strUserId);

      //Parameters for the Application module method
      Boolean regionLoad = BooleanUtils.getBoolean(false);

      // The order of the objects here must match the order of the types in argsArray, which
      // invokeMethod uses to pick the method signature.
      Serializable[] applParameters = new Serializable[] {
                                        searchQuery,
                                        regionLoad };

      // Parameters Strings and list object types for the AM methode
      Class [] argsArray = new Class[] { searchQuery.getClass(),
                                         Boolean.class};

      // When the caller asks for it with "Y", cached FndProfileValueEO entity instances are
      // dropped before the query, so the search does not reuse them.
      String strClearEC = pageContext.getParameter("ClearEntityCache");
      // clear the cache if we ask the page to do that.
      if((strClearEC != null) && "Y".equals(strClearEC.trim()))
      {
        ((OADBTransactionImpl)oam.getOADBTransaction()).clearEntityCache("oracle.apps.fnd.schema.profile.server.FndProfileValueEO");
      }

      // A non-blank CategoryAppId selects the category view object and its init method; otherwise
      // the plain search view object is used. The table's view usage and the method invoked must
      // refer to the same view object.
      OAAdvancedTableBean resultsTable = (OAAdvancedTableBean)webBean.findChildRecursive("FndProfileResultsTable");
      if((strCatAppId != null) && !("".equals(strCatAppId.trim()))){
        resultsTable.setViewUsageName("FndProfileSearchByCategoryVO1");
        oam.invokeMethod("initProfileSearchByCategory",applParameters, argsArray);
      } else{
        resultsTable.setViewUsageName("FndProfileSearchVO1");
        oam.invokeMethod("initProfileSearch",applParameters, argsArray);
      }
      // Runs the query for the table now that the search criteria have been passed to the
      // application module.
      resultsTable.queryData(pageContext, false);
    }

    // This runs on every request, not only after a search, so the table stays bound to the same
    // view object the last Go used. "CategorySearch" is set by processFormRequest from
    // CategoryAppId.
    String strCategorySearch = (String)pageContext.getTransactionValue("CategorySearch");
    // A second lookup is needed because the variable from the search block is scoped to that
    // block.
    OAAdvancedTableBean resultsTable = (OAAdvancedTableBean)webBean.findChildRecursive("FndProfileResultsTable");
    if("Y".equals(strCategorySearch)){
      resultsTable.setViewUsageName("FndProfileSearchByCategoryVO1");
    } else{
      resultsTable.setViewUsageName("FndProfileSearchVO1");
    }

    // These parameters come from a forwarding page; after Apply, the create page sends
    // appShortName "FND", messageName "FND_PROFILE_OPTION_CREATED", token "PROF_NAME" and the new
    // profile name.
    String strAppShortName = pageContext.getParameter("appShortName");
    String strMsgName = pageContext.getParameter("messageName");
    String strTokenName = pageContext.getParameter("tokenName");
    String strTokenName_Value = pageContext.getParameter("tokenValue");
    // The message is shown only when both the message name and the application short name are
    // non-blank; the token may be null.
    if ((strMsgName != null) && !("".equals(strMsgName.trim())) &&
        (strAppShortName != null) && !("".equals(strAppShortName.trim())))
     {
        //Use Message Dictionary to create a token
        MessageToken[] errTokens = { new MessageToken(strTokenName,strTokenName_Value)};
        OAException dialogMessage = new OAException(strAppShortName,
                              strMsgName,
                              errTokens,
                              OAException.CONFIRMATION,null);
  
        pageContext.putDialogMessage(dialogMessage );
        // Forwards back to this page so the confirmation dialog message is displayed there.
        pageContext.setForwardURLToCurrentPage(null, true, "N", (byte) 3);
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

    OAApplicationModule oam = pageContext.getApplicationModule(webBean);

    // Fired when the user changes the hierarchy type on the search region.
    if( "profileHierarchyChange".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      String strHierarchyType = pageContext.getParameter("FndProfileHrchy");
      Serializable[] key = new Serializable[]{strHierarchyType};

      // Store the entered hierarchy type and pass it to the AM method
      pageContext.putTransactionValue("HierarchyType", strHierarchyType);
      // The value is stored before the AM call so the next processRequest passes the same
      // hierarchy type to init.
      oam.invokeMethod("handleHierarchyChangeEvent", key);

      // Picked up by processRequest after the forward below, which clears the level LOVs and
      // hidden ids and re-checks the two checkboxes.
      pageContext.putTransactionValue("hrchyChg","Y");
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    //For Search Button
    else if (pageContext.getParameter("Go") != null)
    {
      // Validate the selective search criteria.
      OAQueryUtils.checkSelectiveSearchCriteria(pageContext, webBean);

      // The search itself runs in the next processRequest. If the criteria check above throws,
      // neither flag is set and no search is queued.
      pageContext.putTransactionValue("searchFlag","Y");
      String strCatAppId = pageContext.getParameter("CategoryAppId");
      if((strCatAppId != null) && !("".equals(strCatAppId.trim()))){
        // Records which view object the search used, so later renders and the defineProfileValues
        // branch bind to the same one.
        pageContext.putTransactionValue("CategorySearch", "Y");
      } else{
        pageContext.putTransactionValue("CategorySearch", "N");
      }
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    //For button create Profile
    else if (pageContext.getParameter("createProfile") != null)
    {
      // The application module is retained across the forward, and messages are ignored.
      pageContext.setForwardURL("FA_PROFILE_CREATE_PAGE",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                true, // Retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if (pageContext.getParameter("defineProfileValues") != null)
    {
      // The view object is chosen with the same CategoryAppId test as the search, so the rows read
      // are the ones the table showed.
      OAViewObject vo;
      String strCatAppId = pageContext.getParameter("CategoryAppId");
      if((strCatAppId != null) && !("".equals(strCatAppId.trim()))){
        vo = (OAViewObject)oam.findViewObject("FndProfileSearchByCategoryVO1");
      } else{
        vo = (OAViewObject)oam.findViewObject("FndProfileSearchVO1");
      }

      // Selection is taken from rows whose SelectFlag attribute is "Y"; with none selected, an
      // error message is raised and no forward happens.
      Row rows[] = vo.getFilteredRows("SelectFlag", "Y");
      // Check for records which has been selected
      if (rows.length == 0 )
        throw new OAException("FND", "FA_PROFILE_SELECT_WARN");


      // Only the first selected row is used; any other selected rows are ignored.
      String strHierType = (String)rows[0].getAttribute("HierarchyType");
      String strProfileName = (String)rows[0].getAttribute("ProfileOptionName");

      //Creating a HashMap and passing all the attributes to the Profile Option Page
      //Always set the LevelId as 10001
      Boolean readOnly = Boolean.FALSE;
      // This branch always opens the value page at this fixed level, unlike the UPDATE event,
      // which passes the clicked level.
      String strLevelId = "10001";
      HashMap dialogParameters = new HashMap(2);
      dialogParameters.put("FndProfileOptionName", strProfileName);
      dialogParameters.put("FndProfileHierarchyType", strHierType);
      dialogParameters.put("ReadOnly", readOnly);
      dialogParameters.put("LevelId", strLevelId);

      pageContext.setForwardURL("FA_PROFILE_VALUE_DEFINE_PAGE",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                dialogParameters,
                                true, // Retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);

    }
    else if(("UPDATE".equals(pageContext.getParameter("profileValueEvent")))) {
      // These request parameters identify the profile option and level of the value the user
      // clicked in the results.
      String strProfileOptionName = pageContext.getParameter("clickedProfileName");
      String strHierarchyType = pageContext.getParameter("clickedHierarchyType");
      String strLevelId = pageContext.getParameter("clickedLevelId");

      // initialize attributes which are to be passed to the method
      Boolean readOnly = Boolean.FALSE;
      // All four entries are forwarded as URL parameters; ReadOnly is Boolean.FALSE, so the value
      // page opens editable.
      HashMap dialogParameters = new HashMap(4);
      dialogParameters.put("FndProfileOptionName", strProfileOptionName);
      dialogParameters.put("FndProfileHierarchyType", strHierarchyType);
      dialogParameters.put("LevelId", strLevelId);
      dialogParameters.put("ReadOnly", readOnly);

      pageContext.setForwardURL("FA_PROFILE_VALUE_DEFINE_PAGE",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                dialogParameters,
                                true, // Retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);

    }}}
