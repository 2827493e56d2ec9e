/*
 * Runs the proxy setup page in add or update mode. processRequest chooses update when a
 * _proxyGrantee parameter arrives. It locks the people LOV and, for an inactive grantee, warns and
 * disables Submit. It sizes the two list boxes and has the application module load roles, proxy
 * responsibilities, the signed-in user's responsibilities and people. It derives a responsibility
 * scope of NO, RESTRICTED or ALL and stores the mode and ad hoc role in the transaction as
 * _proxyDetails. processFormRequest shows or hides the shuttle when the option changes; on Submit
 * it validates the selections, adds them to that same map, calls apply and returns to
 * FND_MANAGE_PROXIES.
 */
package oracle.apps.fnd.umx.proxy.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.cabo.style.CSSStyle;

/**
 * Controller for the proxy setup page.
 */
public class ProxySetupCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProxySetupCO.java 120.0.12020000.7 2018/01/08 05:25:54 asmith noship $";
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String grantee = null;
    // Defaults describe a new grant: add mode, no grantee and scope NO.
    String proxyMode = "add";
    String allResps = "NO";

    // The mode depends only on whether a grantee was passed; ManageProxiesCO's update path fills
    // it and its add path leaves it null.
    if ( pageContext.getParameter("_proxyGrantee") != null )
    {
      proxyMode = "Update";

      grantee = pageContext.getParameter("_proxyGrantee");

      OAMessageLovInputBean peopleLov = (OAMessageLovInputBean)webBean.findChildRecursive( "PeopleLov" );

      // In update mode the grantee cannot be changed, only the grant's details.
      peopleLov.setReadOnly( true );

      // The application module must return a non-null Boolean; a null result would fail at the
      // unboxing below.
      java.lang.Boolean isUserActive = (java.lang.Boolean) am.invokeMethod( "isUserActive",
                                                                                    new Serializable[] {grantee}  );

      if( !isUserActive.booleanValue() )
      {
        OASubmitButtonBean submitButton = (OASubmitButtonBean)webBean.findChildRecursive( "Submit" );

        // Submit is disabled so a grant for an inactive user cannot be saved; Cancel still works.
        submitButton.setDisabled( true );

        OAException msg = new OAException( "FND", "UMX_INACTIVE_USER_WARNING", null, OAException.WARNING, null );

        pageContext.putDialogMessage( msg );
      }
    }

    //Hardcode the width of list boxes

    OADefaultListBean av = (OADefaultListBean)webBean.findChildRecursive( "AvailableList" );

    av.setListCacheEnabled(false);

    OADefaultListBean sel = (OADefaultListBean)webBean.findChildRecursive( "Assigned" );

    sel.setListCacheEnabled(false);

    CSSStyle reqStyle = new CSSStyle();

    // One style object gives both list boxes the same fixed 420px width.
    reqStyle.setProperty("WIDTH", "420px");

    av.setInlineStyle(reqStyle);

    sel.setInlineStyle(reqStyle);

    String prefix = null;

    am.invokeMethod("initFNDLookupSingleQuery");

    if ( pageContext.getParameter("_proxyGrantGuid") != null )
    {
      String proxyGrantGuid = pageContext.getParameter("_proxyGrantGuid").toString();
      // The prefix names the grant's roles, e.g. GUID "G1" gives "UMX|UMX_PROXY_G1"; in add mode
      // it stays null.
      prefix = "UMX|UMX_PROXY_"+proxyGrantGuid;
    }
    else
      prefix = null;

    // The same prefix array is passed to both initRolesVO and initProxyResps.
    Serializable[] args = new Serializable[]{ prefix };

    // The returned role name, or null when there is none, drives both the scope choice and the
    // _proxyRole entry.
    String adHoc = (String)am.invokeMethod("initRolesVO",
                    args);

    int numAssignedResps = ((Integer)am.invokeMethod("initProxyResps",
                       args)).intValue();

    // The signed-in user's name, not the grantee's, scopes which responsibilities are offered.
    String userName = am.getOADBTransaction().getUserName();

    Serializable[] args2 = new Serializable[]{ userName};
    
    am.invokeMethod("initUserResps",
                    args2);

    // Trace: 2 assigned gives RESTRICTED; 0 with a role gives NO; add mode gives NO even with no
    // role; update with 0 and no role gives ALL.
    if( numAssignedResps > 0 )
      allResps = "RESTRICTED";

    else if ( (numAssignedResps == 0 && adHoc != null) || proxyMode.equals("add"))
      allResps = "NO";
    else if ( adHoc == null )
      allResps = "ALL";

    // In add mode the grantee passed here is null.
    am.invokeMethod("initPeople",
                     new Serializable[] {grantee, allResps } );

    HashMap params = new HashMap(5);

    params.put( "_proxyMode", proxyMode );
    params.put( "_proxyRole", adHoc );

    // The map lives in the transaction, and Submit reads it back, so Submit depends on this render
    // having stored it.
    pageContext.putTransactionTransientValue( "_proxyDetails", params );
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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    if( "respOptionChange".equals( pageContext.getParameter("event") ) )
    {
      // A respOptionChange event must carry RespOptions; a null value here throws.
      if( pageContext.getParameter( "RespOptions" ).equals( "RESTRICTED" ) )
        am.invokeMethod("showShuttle");
      else
        am.invokeMethod("hideShuttle");
    }

    if( pageContext.getParameter("Submit") != null )
    {
      HashMap params = (HashMap)pageContext.getTransactionTransientValue( "_proxyDetails" );

      OADefaultShuttleBean sel = (OADefaultShuttleBean)webBean.findIndexedChildRecursive( "RespsShuttleRN" );

      // A null result means nothing was moved to the shuttle's selected side, which the RESTRICTED
      // check below relies on.
      String[] selectedResps = sel.getTrailingListOptionValues( pageContext, webBean );

      //Check if selected item type is valid
      OAMessageRadioGroupBean grantType = (OAMessageRadioGroupBean)webBean.findChildRecursive( "grantTypes" );

      String sSid = grantType.getSelectionValue(pageContext);

      // Item types are required only when the grant type is SELECTED_ITEM_TYPE; other grant types
      // skip this check.
      if("SELECTED_ITEM_TYPE".equals(sSid))
      {
       OADefaultShuttleBean selectedItemsBean = (OADefaultShuttleBean)webBean.findIndexedChildRecursive( "ShuttleRN" );
       String[] selectedItems = selectedItemsBean.getTrailingListOptionValues( pageContext, webBean );
       
       if(selectedItems == null)
      {
        //User should select at least one item type

         throw new OAException("FND", "WF_NO_ITEM_TYPE_SELECTED");

      }
      }
      


      String respOption = pageContext.getParameter( "RespOptions" );

      // RESTRICTED scope requires at least one responsibility; with any other option,
      // selectedResps may stay null and is stored as such.
      if( (respOption != null && respOption.equals( "RESTRICTED" ) )
          && selectedResps == null )
      throw new OAException( "FND", "UMX_PROXY_NONE_SELECTED" );

      // The map now carries _proxyMode, _proxyRole and _selectedResps for apply.
      params.put( "_selectedResps", selectedResps );


      Serializable[] methodParams = { params };
      // The explicit parameter type lets invokeMethod find the apply method that takes this
      // collections HashMap.
      Class[] intArgTypes = new Class[1];
        
      try 
      {
        intArgTypes[0] = Class.forName("com.sun.java.util.collections.HashMap"); 
      }
      catch( Exception e) 
      { 
        // A lookup failure is rethrown wrapped in a framework exception.
        throw OAException.wrapperException(e);
      }
        
      am.invokeMethod( "apply",  methodParams, intArgTypes);


      HashMap urlParameters = null;

      urlParameters = new HashMap();

      // The confirmation is stored into the forward parameters so the next page can display it
      // after the forward.
      MessageUtil.pushMessage( pageContext,
                               urlParameters,
                               new OAException( "FND", "UMX_PROXY_CONFIRM", null, OAException.CONFIRMATION, null ) );

      pageContext.setForwardURL("FND_MANAGE_PROXIES",
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 urlParameters,
                                 false,
                                 "N",
                                 OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if( pageContext.getParameter("Cancel") != null )
    {
      // Cancel forwards with no parameters, so no message or pending selections travel with it.
      pageContext.setForwardURL("FND_MANAGE_PROXIES",
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 null,
                                 false,
                                 "N",
                                 OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

}
