/*
 * Builds and handles the action controls of a notification details page. processRequest first
 * decides whether the user may respond, based on the signature policy, performer status, proxying,
 * the more-info flag, whether the user sent the notification, and workflow-admin status. If so, it
 * adds result buttons or a poplist, a Submit or Close button, Reassign, Request Info and Print
 * buttons to the "rowLayout" row, plus an optional next/previous navigator. processFormRequest
 * uses the pressed button or the "wklEvent" value to validate the submitted values and write them
 * back, then responds or redirects elsewhere. Both methods share a naming scheme: "NRR"+index for
 * no-result fields, "RR"+index for result buttons, "RRp" for the poplist, and a hidden
 * "eSignatureFlag" bean that carries the signature decision from render to submit.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.wf.builder.webui.Attribute;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.worklist.service.client.webui.WorklistHeaderUtil;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * The controller holds no instance state. Everything that must survive from render to submit
 * travels in request parameters, session or transaction values, view objects kept in the
 * application module, or the hidden flag bean.
 */
public class NtfDetailsControlsCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: NtfDetailsControlsCO.java 120.20.12020000.8 2020/06/12 02:51:36 jdoe ship $";
  /**
   * Initialising this static field runs recordClassVersion once when the class loads, registering
   * the header string under this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  /**
   * This is the lookup-code count at which result responses switch from buttons to a poplist. With
   * 4 or fewer codes, each code gets its own button RR0..RR3. With 5 or more, the RRp poplist and
   * a Go button are used instead. processFormRequest applies the same comparison so it reads the
   * matching parameter.
   */
  private static final int mResultButtonThreshold = 4;
  private static final Integer WFNTF_REGION_APPL_ID = IntegerUtils.getInteger(601);

  /**
   * This is the prefix of no-result response field names. The code builds the names with the
   * literal "NRR"+index, e.g. NRR0 for the first no-result attribute row.
   */
  private static final String NON_RESULT_RESPONSE = "NRR";
  private static final String RESULT_RESPONSE = "RR";
  /**
   * This is the UI node name of the result poplist. processFormRequest reads the chosen lookup
   * code back from the request parameter of the same name.
   */
  private static final String RESULT_RESPONSE_POPLIST = "RRp";

  public NtfDetailsControlsCO()
  {
  }

  /**
   * Procedure to handle Layout and Page Setup logic for a region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The base class does its own setup before this controller adds or alters any beans.
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();

    // remember whether the user navigated here from the home page
    String navFromHP = (String)pageContext.getSessionValue("WFEBizWorklistNav");

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(this,
          "ISEBIZNAV session variable " + navFromHP, OAFwkConstants.STATEMENT);
    }

    // Both branches call the setter, so the home-page flag is written on every request. Only the
    // exact value Y counts; null or any other value writes false.
    if(navFromHP != null && "Y".equals(navFromHP))
    {
     WorklistActionUtil.setNavFromHomePage(txn, true);
    }
    else
    {
      WorklistActionUtil.setNavFromHomePage(txn, false);
    }

    // The helper is built around this module and transaction. It is used below for attribute
    // reads, performer and proxy checks, and signed view-object lookups.
    NtfUtil wfUtil = new NtfUtil(am, txn);
    // These parameters are present only when the page was opened with list navigation. When
    // NtfCount is non-null, the navigator uses NtfCount as its maximum and CurrentCount as its
    // position.
    final String NTFCOUNT = pageContext.getParameter("NtfCount");
    final String CURRENTCOUNT = pageContext.getParameter("CurrentCount");

    // retrieve current notification
    Integer nid = null;
    String nidString = pageContext.getParameter("NtfId");

    try
    {
        // A missing or non-numeric NtfId makes parseInt throw NumberFormatException, which is
        // handled below.
        nid = IntegerUtils.getInteger(Integer.parseInt(nidString));
    }
    catch(NumberFormatException nfe)
    {
      // If the same invalid-id message is already queued, the method returns quietly so the
      // message is not thrown a second time. The region then renders without action controls.
      if (isDialogMessageAlreadyExists(pageContext, "FND", "WF_INVALID_NID"))
        return;

      throw new OAException("FND", "WF_INVALID_NID");
    }

    String sigPolicy = null;
    // Any failure reading the policy attribute is swallowed, leaving sigPolicy null, and null is
    // passed to the procedure as is.
    try
    {
        sigPolicy = wfUtil.getAttrText(nid, "#WF_SIG_POLICY");
    }
    catch(Exception e)
    {
    }

    // The statement runs on the root module's JDBC connection, so it shares the page's database
    // transaction.
    Connection conn = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
    OracleCallableStatement stmt = null;
    boolean signatureRequired;

    // check if signature is required
    try
    {
        // The PL/SQL call has six bind positions. Position 1 is the policy and 2 is the
        // notification id, both inputs. Positions 3 to 6 are outputs, and only position 3 is read.
        String sqlStmt = "BEGIN wf_notification.GetSignatureRequired(:1,:2,:3,:4,:5,:6); END;";
        stmt = (OracleCallableStatement)conn.prepareCall(sqlStmt);
        stmt.setString(1, sigPolicy);
        stmt.setInt(2,nid.intValue());
        stmt.registerOutParameter(3,java.sql.Types.VARCHAR); //required
        stmt.registerOutParameter(4,java.sql.Types.VARCHAR);
        stmt.registerOutParameter(5,java.sql.Types.VARCHAR);
        stmt.registerOutParameter(6,java.sql.Types.VARCHAR);
        stmt.executeUpdate();

        // Only a case-insensitive Y requires a signature. A null or any other output leaves
        // signatureRequired false.
        signatureRequired = "Y".equalsIgnoreCase(stmt.getString(3));
    }
    catch(SQLException e)
    {
        // A database error is wrapped as a framework exception, which ends the render.
        throw OAException.wrapperException(e);
    }
    finally
    {
        // The statement is closed on every path, whether the call succeeded or threw.
        try {stmt.close();}
        catch(Exception ex) { throw OAException.wrapperException(ex);}
    }

    if (signatureRequired)
    {
        // need to set a hidden flag and hide the navigation bar regions
        OAMessageStyledTextBean eSignatureFlagBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
        // The node name "eSignatureFlag" is the contract with processFormRequest. That method
        // finds this bean by name and treats the text Y as "signature required". The bean is not
        // rendered but stays in the bean tree.
        eSignatureFlagBean.setUINodeName("eSignatureFlag");
        eSignatureFlagBean.setText(pageContext,"Y");
        eSignatureFlagBean.setRendered(false);

        // The bean is attached to this region's bean, because processFormRequest searches for it
        // with findChildRecursive starting from the same region.
        webBean.addIndexedChild(eSignatureFlagBean);

        String currentMode = null;
        try
        {
            // A failed read leaves currentMode null, and then the page chrome is left untouched.
            currentMode = wfUtil.getAttrText(nid, "#WF_CURRENT_MODE");
        }
        catch(Exception e)
        {
        }

        // Only the exact value ONLINE strips the page layout.
        if ("ONLINE".equals(currentMode))
        {
            OAPageLayoutBean layoutBean = pageContext.getPageLayoutBean();
            // The layout is prepared before the setters below run. The setters then clear the
            // application and page menus, side navigation, footer, header and branding, and
            // install an empty global button bar.
            layoutBean.prepareForRendering(pageContext);

            OAGlobalButtonBarBean buttonBar = new OAGlobalButtonBarBean();

            layoutBean.setApplicationMenu(null);
            layoutBean.setPageMenu(null);
            layoutBean.setGlobalButtons(buttonBar);
            layoutBean.setSideNav(null);
            layoutBean.setContentFooter(null);
            layoutBean.setPageHeader(null);
            layoutBean.setCobrandingImage(null);
            layoutBean.setProductBranding(null);
        }
    }

    /*
      * find and execute the notification view object to get the details
      * of the current notification
    */

    // initQuery sets the bind variable that selects the notification row
    OAViewObject ntfAttrVO = (OAViewObject)am.findViewObject("NtfAttrVO");
    // The raw NtfId string is the query argument, so the row found always matches the id that was
    // parsed above.
    ntfAttrVO.invokeMethod("initQuery", new Serializable[] { nidString });

    OARow newDisp = (OARow)ntfAttrVO.first();
    // No row for this id is reported as WF_NTF_NOT_EXIST, with the raw NtfId as the NID token. If
    // that message is already queued, the method returns instead.
    if(newDisp == null)
    {
      if (isDialogMessageAlreadyExists(pageContext, "FND", "WF_NTF_NOT_EXIST"))
              return;

      MessageToken[] tokens = {new MessageToken("NID",
                                                pageContext.getParameter("NtfId"))};
      throw new OAException("FND",
                            "WF_NTF_NOT_EXIST", tokens);
    }

     String recipRole = (String) newDisp.getAttribute("RecipientRole");

    // The recipient role is stored in the transaction so processFormRequest can name the recipient
    // when it refuses a guest response to a signed notification.
    pageContext.putTransactionValue("RecipientRole", recipRole);
    String wListUser = wfUtil.getWorklistUser(pageContext);

    /*
      * Check if the logged in user can CLOSE or REASSIGN this notification
    */
    boolean closeReassignAllowed = wfUtil.isPerformer(wListUser,recipRole, pageContext);

    /*
     * Check if the logged in user can RESPOND to this notification
    */
    boolean responseAllowed = false;
    // The response right starts out equal to the performer check. The steps below then adjust it
    // in a fixed order: proxy grants it, the more-info flag revokes it, sender-under-proxy revokes
    // it, and workflow admin grants it last. Because the admin test runs last, an admin outside
    // MoreInfoRole who arrives with wfMoreinfo=Y still ends up allowed.
    if (closeReassignAllowed)
        responseAllowed = true;

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
        pageContext.writeDiagnostics(this, "Recipient Role - "+ recipRole+ " WorklistUser - "+ wListUser, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this, "CloseReassignAllowed - "+ closeReassignAllowed+ " ResponseAllowed - "+ responseAllowed, OAFwkConstants.STATEMENT);
    }

    /*
     * Check if the current proxied recipient has the permissions to respond
    */
    boolean proxiedUser = false;

    String proxiedVia = null;
    try
    {
        // A non-null #WF_PROXIED_VIA attribute marks the notification as proxied. A read failure
        // is treated as not proxied.
        proxiedVia = wfUtil.getAttrText(nid, "#WF_PROXIED_VIA");
    }
    catch(Exception e)
    {
    }

    if (proxiedVia != null)
    {  // notification is currently proxied

        // A successful proxy authentication can only add the right to respond. A false result
        // leaves the earlier decision unchanged.
        proxiedUser = wfUtil.authenticate(nid.intValue(), pageContext);
        if (proxiedUser)
            responseAllowed = true;

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this, "ProxiedUser - "+ proxiedUser+ " ResponseAllowed - "+ responseAllowed, OAFwkConstants.STATEMENT);
    }

    /*
     * If the user chose "Request More Info" option, then the user being proxied,
     * should be allowed ONLY to CLOSE or REASSIGN this notification but NOT to RESPOND
    */
    String requestMoreInfo = pageContext.getParameter("wfMoreinfo");
    // Only the exact value Y revokes the response right. Close and reassign rights are not touched
    // here.
    if ("Y".equals(requestMoreInfo))
    {
        responseAllowed = false;
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
        pageContext.writeDiagnostics(this, "REQUEST_MORE_INFO flag - "+ pageContext.getParameter("wfMoreinfo"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this, "ResponseAllowed - "+ responseAllowed, OAFwkConstants.STATEMENT);
    }

    /*
     * If a proxy is active and the original logged in user is the sender of
     * the notification, that user is not allowed to respond to it.
    */
    String proxyForUser = wfUtil.getProxyForUser(pageContext);
    String originalLoggedInUser  = null;

    // The sender check applies only while a proxy is active, i.e. when getProxyForUser returns
    // non-null.
    if (proxyForUser != null)
    {

        // The helper chooses where the original user name comes from: its own value when granular
        // proxy is present, otherwise the page context user name.
        if (wfUtil.isGranularEBSProxyPresent())
            originalLoggedInUser  =   wfUtil.getOriginalLoggedInUser() ;
        else
            originalLoggedInUser  = pageContext.getUserName();

        // The original user is compared with the notification's FromRole. If they are equal, the
        // user sent the notification and may not respond to it.
        if (originalLoggedInUser.equals((String)newDisp.getAttribute("FromRole")))
            responseAllowed = false;
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
        pageContext.writeDiagnostics(this, "User from page context - "+ pageContext.getUserName(), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this, "ProxyForUser - "+ proxyForUser+" originalLoggedInUser - "+originalLoggedInUser, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this, "ResponseAllowed - "+ responseAllowed, OAFwkConstants.STATEMENT);
    }

    /*
     * A workflow ADMINISTRATOR is allowed to respond to the notification
     * unless the worklist user is one of the members of the "MoreInfoRole".
    */
    String workflowAdmin = Role.isWorkflowAdminRole(wListUser, txn);
    String moreInfoRole = (String)newDisp.getAttribute("MoreInfoRole");
    // An admin is granted the response right when MoreInfoRole is null, or when the worklist user
    // is not a performer of that role. For example, an admin who is a member of the MoreInfoRole
    // keeps whatever the earlier steps decided.
    if("Y".equals(workflowAdmin) && (moreInfoRole == null || ! wfUtil.isPerformer(wListUser, moreInfoRole, pageContext)))
    {
          responseAllowed = true;
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
        pageContext.writeDiagnostics(this, "WorklistUser isWFAdmin - " + workflowAdmin + " MoreInfoRole - " + moreInfoRole, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this, "ResponseAllowed - " + responseAllowed, OAFwkConstants.STATEMENT);
    }

    // Layout
    OARowLayoutBean rowLayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("rowLayout");

    // Create a navigator if the count param is not null
    if (NTFCOUNT != null)
    {
      // This cell holds the navigator and spans three columns of the row layout.
      OACellFormatBean cellNav = (OACellFormatBean) createWebBean(pageContext,
                                                                  "CELL_FORMAT");
      cellNav.setHAlign("end");
      cellNav.setVAlign("top");
      cellNav.setColumnSpan(3);
      cellNav.setHAlign("start");
      rowLayout.addIndexedChild(cellNav);

      OANavigationBarBean navBar =
        (OANavigationBarBean) createWebBean(pageContext,
                                            "NAVIGATION_BAR");
      // The navigator submits the form and is named DetailNav. Its range is 1 to NtfCount and its
      // position is CurrentCount; for example, NtfCount=12 and CurrentCount=5 shows item 5 of 12.
      navBar.setFormSubmitted(true);
      navBar.setName("DetailNav");
      navBar.setMaxValue(Integer.parseInt(NTFCOUNT));
      navBar.setMinValue(1);
      navBar.setValue(Integer.parseInt(CURRENTCOUNT));
      cellNav.addIndexedChild(navBar);

      // A padding cell with a spacer 150 pixels wide and zero height separates the navigator from
      // the buttons added after it.
      OACellFormatBean cellPad = (OACellFormatBean) createWebBean(pageContext,
                                                                  "CELL_FORMAT");
      rowLayout.addIndexedChild(cellPad);

      OASpacerBean spacer2 = (OASpacerBean) createWebBean(pageContext,
                                                          "SPACER");
      spacer2.setWidth(150);
      spacer2.setHeight(0);
      cellPad.addIndexedChild(spacer2);
    }


    /*
     * If the user is permitted to respond to the question, then render the response,
     * reassign, more info and print buttons.
    */
    if (responseAllowed)
    {
        // The status controls which buttons appear. Result controls, the Submit/Close buttons,
        // Reassign and Request Info all need OPEN, compared without regard to case.
        String notificationStatus = (String)newDisp.getAttribute("Status");
        // default view is result response
        int respCountURL =
          wfUtil.getSignedVO(am, signatureRequired, "ResponseAttrVO_URL",
              new Serializable[] {nid.toString(), "NORESULT", "URL"}).getRowCount();
        // URL-style and forms-style response attributes are counted first. If either count is
        // non-zero, no result or Submit controls are built here, and only Reassign, Request Info
        // and Print can follow.
        int respCountForms =
          wfUtil.getSignedVO(am, signatureRequired, "ResponseAttrFormsVO",
              new Serializable[] {nid.toString()}).getRowCount();
        if (respCountURL == 0 && respCountForms == 0)
        {

           /*
             * Result responses are shown as buttons, or as a poplist when
             * there are many lookup codes.
            */
            OAViewObject respAttrVOResult =
          wfUtil.getSignedVO(am, signatureRequired,
                           ("ResponseAttrVO_Result"), new Serializable[] {nid.toString(), "RESULT", ""});
            // The result attribute view object holds the RESULT response, if any. A row count of
            // zero sends control to the no-result branch below.
            int rowCountResult = respAttrVOResult.getRowCount();

            if (rowCountResult > 0)
            {
                OARow resultRow = (OARow)respAttrVOResult.first();
                // The result attribute's Format names the lookup type. It is passed as the query
                // argument for LookupCodesVO.
                String format = (String)resultRow.getAttribute("Format");
                OAButtonBean button = null;

                // A result notification that is no longer OPEN gets no result controls at all.
                if ("OPEN".equalsIgnoreCase(notificationStatus))
                {
                    OAViewObject lookupCodesVO =  wfUtil.getSignedVO(am, signatureRequired,
                                                           "LookupCodesVO",
                                                           new Serializable[] {format});
                    int lookupRowCount = lookupCodesVO.getRowCount();


                    // For example, 4 lookup codes give four buttons, while 5 give a poplist with a
                    // Go button. The comparison must match the one in processFormRequest, or the
                    // submitted event is not recognised.
                    if (lookupRowCount > mResultButtonThreshold)  /* If its a long list of lookup codes then display poplist */
                    {

                         OAMessageChoiceBean resultPopListBean =
                            (OAMessageChoiceBean) createWebBean(pageContext,
                                                                "MESSAGE_POPLIST");

                        // Fixed UI node name, read back on submit
                         resultPopListBean.setUINodeName(RESULT_RESPONSE_POPLIST);
                        // The list shows each code's Meaning and submits its LookupCode. The
                        // submitted value arrives as the RRp parameter.
                        resultPopListBean.setListDisplayAttribute("Meaning");
                        resultPopListBean.setListValueAttribute("LookupCode");
                        resultPopListBean.setListViewObject(pageContext, lookupCodesVO);
						resultPopListBean.setPickListCacheEnabled(false);
                        resultPopListBean.setVAlign("middle");
                        // The preselected value is the result attribute's TextValue. When that is
                        // null, the first lookup code is used, and the view object is reset so the
                        // poplist starts from the top.
                        String rr = (String)resultRow.getAttribute("TextValue");
                        if(rr == null)
                        {
                          // if no default value specified get the first from the VO
                          rr = (String)((OARow)lookupCodesVO.first()).getAttribute("LookupCode");
                          // reset the VO before displaying
                          lookupCodesVO.reset();
                        }
                        resultPopListBean.setSelectionValue(pageContext,rr);
                        // The field is marked required, but no required-icon is drawn next to it.
                        resultPopListBean.setRequired("yes");
                        resultPopListBean.setRequiredIcon("no");
                        resultPopListBean.setPrompt((String)resultRow.getAttribute("DisplayName"));
                        resultPopListBean.setShortDesc((String)resultRow.getAttribute("Description"));
                        rowLayout.addIndexedChild(resultPopListBean);

                        // The NtfSubmit button is taken from the region definition, and its text
                        // is replaced with the Go message.
                        button = (OAButtonBean)createWebBean(pageContext, rowLayout, "NtfSubmit");

                        button.setText(pageContext.getMessage("FND", "CUSTOM_GO_BUTTON", null));

                        // Clicking Go fires "respond" with wklEvent=ResultResponseSubmit.
                        // processFormRequest looks for exactly this value when there are more
                        // codes than the threshold.
                        Hashtable h = new Hashtable(1);
                        h.put("wklEvent", "ResultResponseSubmit");
                        button.setFireActionForSubmit("respond",h,null,false,false);

                        rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
                        rowLayout.addIndexedChild(button);

                    }
                    else
                    {
                        // Button i is built from lookup row i, so each button's event and node
                        // name carry its index. For example, the third code's button sends
                        // wklEvent=RR2. processFormRequest walks the lookup rows in the same order
                        // to map the index back to a LookupCode.
                        int i = 0;
                        while (i < lookupRowCount )
                         {
                            // one button per lookup code
                            OARow select = (OARow)lookupCodesVO.next();

                            button = (OAButtonBean)createWebBean(pageContext,"BUTTON");
                            // Fixed UI node name, read back on submit
                            button.setUINodeName("RR"+i);

                            button.setText((String)select.getAttribute("Meaning"));
                            button.setShortDesc((String)select.getAttribute("Meaning"));

                            Hashtable h = new Hashtable(1);
                            h.put("wklEvent", "RR" + i);
                            button.setFireActionForSubmit("respond",h,null,false,false);
                            // A button spacer goes before each button, so the row alternates
                            // spacer, button, spacer, button.
                            rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
                            rowLayout.addIndexedChild(button);
                            i++;
                        }
                      }
                    }
                }
                else if ("OPEN".equalsIgnoreCase(notificationStatus))
                {
                    // check for no-result response
                    OAViewObject respAttrVOResult1 =
                    wfUtil.getSignedVO(am, signatureRequired, "ResponseAttrVO_NoResult",
                        new Serializable[] {nid.toString(),"NORESULT",""});
                    // When the notification has no result attribute but has no-result attributes,
                    // a Submit button is shown.
                    int rowCountResult1 = respAttrVOResult1.getRowCount();

                    if (rowCountResult1 > 0)
                    {
                        // The Submit button sends wklEvent=NonResultRespSubmit. This is the only
                        // event processFormRequest accepts when there are no result rows.
                        OAButtonBean button = (OAButtonBean)createWebBean(pageContext, rowLayout, "NtfSubmit");
                        Hashtable h = new Hashtable(1);
                        h.put("wklEvent", "NonResultRespSubmit");
                        button.setFireActionForSubmit("respond",h,null,false,false);
                        rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
                        rowLayout.addIndexedChild(button);
                    }
                    else
                    {
                        // no response required
                        pageContext.putDialogMessage(new OAException("FND", "WF_NO_RESPONSE_REQD", null, OAException.INFORMATION, null));
                        // With neither result nor no-result attributes, only an information
                        // message and a Close button are shown. processFormRequest detects the
                        // Close button through the presence of the NtfClose parameter.
                        OASubmitButtonBean button = (OASubmitButtonBean)createWebBean(pageContext, rowLayout, "NtfClose");
                        rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
                        rowLayout.addIndexedChild(button);
                    }
                }
            }

      // Reassign and Request Info are offered only while the notification is OPEN.
      if ("OPEN".equalsIgnoreCase(notificationStatus))
      {
           /*
            * Check if the notification has disabled reassignment
           */
            String hideReassign = null;
            try
            {
                // A failed read leaves hideReassign null, which keeps the Reassign button visible.
                hideReassign = wfUtil.getAttrText(nid, "#HIDE_REASSIGN");
            }
            catch(Exception e)
            {
            }

            // Y or B hides Reassign for non-admins only. For example, "B" with workflowAdmin "N"
            // gives no button, while the same value with admin "Y" shows it.
            if( ("Y".equals(hideReassign) || "B".equals(hideReassign)) && ! "Y".equals(workflowAdmin))
            {
                // skip transfer
            }
            else
            {
                OASubmitButtonBean button = (OASubmitButtonBean)createWebBean(pageContext, rowLayout, "NtfReassign");

                // The profile controls the button label. A null profile, or any value other than
                // the three handled below, throws WF_INVALID_REASSIGN_OPTION and ends the render.
                String reassignMode = pageContext.getProfile("FND_NTF_REASSIGN_MODE");

                if(reassignMode == null)
                {
                  throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
                }

                // The value is trimmed and upper-cased before comparison, so " delegate " selects
                // the DELEGATE label.
                reassignMode = reassignMode.trim().toUpperCase();

                if("REASSIGN".equals(reassignMode))
                {
                  button.setText(pageContext.getMessage("FND", "WF_REASSIGN", null));
                }
                else if("DELEGATE".equals(reassignMode))
                {
                  button.setText(pageContext.getMessage("FND", "WF_DELEGATE", null));
                }
                else if("TRANSFER".equals(reassignMode))
                {
                  button.setText(pageContext.getMessage("FND", "WF_TRANSFER", null));
                }
                else
                {
                  throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
                }

                rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
                rowLayout.addIndexedChild(button);
            }

           /*
            * Check if the notification has disabled request info
           */
            String hideMoreInfo = null;
            try
            {
                hideMoreInfo = wfUtil.getAttrText(nid, "#HIDE_MOREINFO");
            }
            catch(Exception e)
            {
            }

            // Only the exact value Y hides Request Info. Unlike Reassign, admins are not exempt
            // from this setting.
            if ("Y".equals(hideMoreInfo))
            {
               //skip request more information button
            }
            else
            {

              OASubmitButtonBean button = (OASubmitButtonBean)createWebBean(pageContext, rowLayout, "NtfMoreInfo");
              // Admins get the WF_MORE_INFO_BUTTON text and tooltip. Everyone else keeps the label
              // defined in the region.
              if("Y".equalsIgnoreCase(workflowAdmin))
              {
                button.setText(pageContext.getMessage("FND", "WF_MORE_INFO_BUTTON", null));
                button.setShortDesc(pageContext.getMessage("FND", "WF_MORE_INFO_BUTTON", null));
              }

              rowLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
              rowLayout.addIndexedChild(button);
            }
        }

      // The Print button is added for every user allowed to respond, whatever the notification
      // status.
      addPrintButton(pageContext, rowLayout);

    // adjust height of check box spacer if we are rendering it
    if (wfUtil.renderShowNext(pageContext))
    {
        // The checkbox spacer is set to 12 pixels high only when the show-next checkbox is
        // rendered.
        OASpacerBean cbSpace = (OASpacerBean)webBean.findIndexedChildRecursive("chkBoxSpacer");
        cbSpace.setHeight(12);
    }

    // The root application module is released only when all three hold: the notification is not
    // OPEN, the user is GUEST, and the request is not an attachment view.
    if (!"OPEN".equalsIgnoreCase(notificationStatus) && "GUEST".equals(pageContext.getUserName()) &&
        !"viewAttachment".equals(pageContext.getParameter("ntfEvent")))
        pageContext.releaseRootApplicationModule();
    } // end of 'if (responseAllowed)'

    } // end of 'processRequest()'

/*
 * Adds a button linking to the printable version of the current page.
*/
  private void addPrintButton(OAPageContext pageContext, OAWebBean webBean)
  {
      // A spacer is added, then printBtn from the region definition. Its destination is the
      // current URL with OARF=printable appended after the existing query string.
      webBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
      OAButtonBean detailsBtn = (OAButtonBean)createWebBean(pageContext, webBean, "printBtn");
      detailsBtn.setDestination(pageContext.getCurrentUrl()+  "&OARF=printable");
      webBean.addIndexedChild(detailsBtn);
  }

//--------------------------------------------------------------------------------------------------------------------------

  /**
   * Procedure to handle form submissions for form elements in a region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // List-of-values events and lovPrepare round trips return at once, so they never close,
    // reassign or respond.
    if(pageContext.isLovEvent() || "lovPrepare".equals(pageContext.getParameter("event")))
    {
      return;
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();
    NtfUtil wfUtil = new NtfUtil(am, txn);

    // The notification id comes from the NtfAttrVO row queried during processRequest, not from the
    // request, so that view object must still hold the row.
    OARow vo = (OARow)((OAViewObject)am.findViewObject("NtfAttrVO")).first();
    int notificationId = ((Number)vo.getAttribute("NotificationId")).intValue();
    String moreInfoRole = (String)vo.getAttribute("MoreInfoRole");
    String workflowAdmin = Role.isWorkflowAdminRole(wfUtil.getWorklistUser(pageContext), txn);

    // check if signature is required
    String buttonPressed = null;
    boolean signatureRequired = false;
    // The signature decision is recovered from the hidden bean. If the bean is missing or its text
    // is not Y, the signature is treated as not required.
    OAMessageStyledTextBean eSignatureFlagBean = (OAMessageStyledTextBean)webBean.findChildRecursive("eSignatureFlag");
    if (eSignatureFlagBean != null && "Y".equals(eSignatureFlagBean.getText(pageContext)))
    {
        signatureRequired = true;
    }
    // result response view object; query it if it has not been executed yet
    OAViewObject respAttrVOResult = (OAViewObject)am.findViewObject("ResponseAttrVO_Result");
    // An already-executed result view object is reused. Otherwise it is queried again with the
    // NtfId request parameter.
    if (!respAttrVOResult.isExecuted())
    {
        respAttrVOResult = wfUtil.getSignedVO(am, signatureRequired, "ResponseAttrVO_Result", new Serializable[] {pageContext.getParameter("NtfId"), "RESULT", ""});
    }
    // The no-result view object is always fetched through getSignedVO. Its rows are in the same
    // order that produced the NRR field indexes.
    OAViewObject respAttrVONoResult = wfUtil.getSignedVO(am, signatureRequired, "ResponseAttrVO_NoResult", new Serializable[] {pageContext.getParameter("NtfId"), "NORESULT", ""});

   if (pageContext.getParameter("NtfClose") != null)
    {
      // Closing also refreshes the open-notification count in the session and redraws the worklist
      // header before navigating.
      wfUtil.closeNotification(notificationId, pageContext);
      long count = wfUtil.getCurrentNotificationCount(pageContext);
      pageContext.putSessionValue("WL_OPEN_NTF_COUNT", new Number(count));
      WorklistHeaderUtil.renderWorklistHeader(pageContext, pageContext.getMessage("FND","FND_LOV_DATA_PROGRESS", null));
      /*
      * Check for checkbox state and if its "on" get the NID of next notification
      * and set in to "NtfId" parameter.After that perform redirection on action
      * with the retrieved NID.
      */
      String nextNid;
      // A checked checkbox submits "on". Only then is the next notification looked up.
      if("on".equals(pageContext.getParameter("showNxtChkBox")))
      {
        nextNid = wfUtil.getShowNextNtfId(pageContext,pageContext.getParameter("NtfId"));
        if(nextNid != null)
        {
          // The next id is written into the NtfId parameter because redirectOnAction reads it from
          // there in the SN case. When no next id exists, the normal next-in-list navigation
          // applies.
          pageContext.putParameter("NtfId",nextNid);
          redirectOnAction(pageContext,webBean,"SN");
        }
        else
            redirectOnAction(pageContext,webBean,"action");
      }
      else
        redirectOnAction(pageContext,webBean,"action");

    }
    else if (pageContext.getParameter("NtfReassign") != null)
    {

      // The Reassign page is opened with retainAM=Y and the current notification id.
      String url = "OA.jsp?OAFunc=WF_NTF_REASSIGN&addBreadCrumb=Y&retainAM=Y&NtfId=" + notificationId;

      // keep next/prev navigation
      String NTFCOUNT = pageContext.getParameter("NtfCount");
      // The count parameters are passed on only when NtfCount is present, so navigation still
      // works after returning.
      if (NTFCOUNT != null)
      {
          String CURRENTCOUNT = pageContext.getParameter("CurrentCount");
          url += "&NtfCount=" + NTFCOUNT + "&CurrentCount=" + CURRENTCOUNT;
      }

      // carryContext may place the typed note in the session. In that case ntfCtx=Y tells the next
      // page the value is there.
      if (carryContext(pageContext, respAttrVONoResult))
          url += "&ntfCtx=Y";

      pageContext.setRedirectURL(url, true, "RP");
      return;
    }
    else if (pageContext.getParameter("NtfMoreInfo") != null)
    {
      StringBuffer url = new StringBuffer(500);

      url.append("OA.jsp?OAFunc=WF_NTF_REQ_INFO&addBreadCrumb=Y&retainAM=Y");
      url.append("&NtfId=").append(notificationId);
      // The sender role is URL-encoded because it is free text inside the query string.
      url.append("&From=").append(OAUrl.encode(pageContext, (String)vo.getAttribute("FromRole")));

      // keep next/prev navigation
      String NTFCOUNT = pageContext.getParameter("NtfCount");
      if (NTFCOUNT != null)
      {
          url.append("&NtfCount=").append(NTFCOUNT);
          String CURRENTCOUNT = pageContext.getParameter("CurrentCount");
          url.append("&CurrentCount=").append(CURRENTCOUNT);
      }

      /*
      * If the user is WF_ADMIN and if the MoreInfoRole has members, then add
      * another flag to show "Answer question" radio button so that the user
      * can answer the question without redirecting to detail page.
      */
      if("Y".equalsIgnoreCase(workflowAdmin) && moreInfoRole != null && !"".equals(moreInfoRole))
      {
        // This flag is added only for admins whose notification has a non-empty MoreInfoRole.
        url.append("&showAnswerRN=Y");
      }

      if (carryContext(pageContext, respAttrVONoResult))
          url.append("&ntfCtx=Y");

      pageContext.setRedirectURL(url.toString(), true, "RP");
      return;
    }
    else if ((pageContext.getParameter("Ok") == null) && ("OPEN".equalsIgnoreCase((String)vo.getAttribute("Status"))))
    {
      // guest users cannot respond to notifications that require a signature
      if (signatureRequired && "GUEST".equals(pageContext.getUserName()))
      {
          // This is the recipient role stored by processRequest. When it is absent, the message
          // names "the recipient" instead.
          String recipreq = (String)pageContext.getTransactionValue("RecipientRole");

          if (recipreq == null)
              recipreq = "the recipient";

          MessageToken[] tokens = {new MessageToken("RECIPIENT", recipreq)};
          throw new OAException("FND", "WF_NTF_DIGSIG_GUEST_ACCESS", tokens);
      }

        // The flag stays false unless a recognised submit event was handled. In that case nothing
        // is written and no redirect is made.
        boolean responseUpdated = false;

    int noresultRowCount = respAttrVONoResult.getRowCount();
    int resultRowCount = respAttrVOResult.getRowCount();
    // rrNum counts ROLE attributes only. The display name of the n-th ROLE attribute comes from
    // wfUserName<n>, numbered from 1 in role order rather than by row index. For example, with
    // rows [VARCHAR2, ROLE, ROLE], NRR1 pairs with wfUserName1 and NRR2 with wfUserName2.
    int rrNum = 0;
                                        // Each entry is a map of one attribute's name, label,
                                        // type, format, value and display value. The list is
                                        // filled only when a signature is required.
                                        ArrayList signedAttributeList = new ArrayList();
                                        signedAttributeList.clear();

    // With no result rows, the only accepted event is NonResultRespSubmit.
    if (resultRowCount <= 0)
    {
        if ("NonResultRespSubmit".equals(pageContext.getParameter("wklEvent")))
        {
            // Validation throws one combined exception before any attribute is written. It ends
            // with reset, so the loop below reads from the first row.
            validateNonResultResponses(pageContext, respAttrVONoResult);

            for (int i = 0; i < noresultRowCount; i++)
            {
                OARow select = (OARow)respAttrVONoResult.next();
                String type = (String)select.getAttribute("Type");
                String value = "";
                String displayValue = "";



                if ("LOOKUP".equalsIgnoreCase(type))
                {
                    // With a signature, a LOOKUP value's display text is the poplist's visible
                    // selection, found by its NRR node name. Without one, the code is used as its
                    // own display text.
                    value = pageContext.getParameter("NRR" + i);

                    if (signatureRequired)
                    {
                        OAMessageChoiceBean choiceBean = (OAMessageChoiceBean)pageContext.getRootWebBean().findIndexedChildRecursive("NRR" + i);

                        if (choiceBean != null)
                            displayValue = choiceBean.getSelectionText(pageContext);
                    }
                    else
                        displayValue = value;
                }
                else if ("DOCUMENT".equalsIgnoreCase(type))
                {
                    // document responses keep empty values
                }
                else if ("ROLE".equalsIgnoreCase(type))
                {
                  // The ROLE value is the selected role code. The display name is what the user
                  // typed in the matching wfUserName field.
                  rrNum++;// counting role types
                  value = pageContext.getParameter("NRR" + i);
                  displayValue = pageContext.getParameter("wfUserName"+rrNum);
                  //a display name without a matching role is invalid
                  if(displayValue != null && !displayValue.equals("") &&
                     (value==null||value.equals("")))
                  {
                    // A typed display name with no resolved role is rejected. The exception is
                    // thrown inside the loop, so in the unsigned path, rows at lower indexes have
                    // already been passed to setAttribute.
                    MessageToken[] tokens = {new MessageToken("DISPLAY_NAME",displayValue)};
                    throw new OAException("FND","WF_INVALID_DISPLAY_NAME",tokens);
                  }
                }
                else
                {
                    // might be date/time or freetext/rolelist
                    value = pageContext.getParameter("NRR" + i);
                    // Values of other types are taken raw from the request, and the display value
                    // equals the value.
                    displayValue = value;
                }

                // With a signature, nothing is written yet and the values are collected for the
                // signing step. Without one, each attribute is written at once.
                if (signatureRequired)
                {
                    HashMap map = new HashMap();
                    map.put("Name", (String)select.getAttribute("Name"));
                    map.put("DisplayName", (String)select.getAttribute("DisplayName"));
                    map.put("Type", type);
                    map.put("Format", (String)select.getAttribute("Format"));
                    map.put("Value", value);
                    map.put("DisplayValue", displayValue);
                    signedAttributeList.add(map);
                }
                else
                    wfUtil.setAttribute(notificationId, (String)select.getAttribute("Name"), type,
                                        (String)select.getAttribute("Format"), value);

                // The flag is set for every row processed, even when the submitted values are
                // empty.
                responseUpdated = true;
            }

        }
    }
    else
    {
        // either button or list responses
        OARow select = (OARow)respAttrVOResult.first();

        // The lookup codes are reused when already executed. Otherwise they are queried with the
        // result attribute's Format, as during render.
        OAViewObject lookupCodesVO = (OAViewObject)am.findViewObject("LookupCodesVO");
        if (!lookupCodesVO.isExecuted())
            lookupCodesVO = wfUtil.getSignedVO(am, signatureRequired, "LookupCodesVO", new Serializable[] {(String)select.getAttribute("Format")});
        // The reset makes the loop's next() start at the first code, in the same order the buttons
        // were numbered.
        lookupCodesVO.reset();
        int rowCount = lookupCodesVO.getRowCount();
        OARow result = (OARow)respAttrVOResult.first();
        boolean done = false;

        // This must match the threshold used when rendering: buttons for 4 or fewer codes, the
        // poplist above that.
        if (rowCount <= mResultButtonThreshold)  /* a short list of lookup codes is shown as buttons */
        {
            for (int i = 0; i < rowCount; i++)
             {
              // find the button that was pressed
              select = (OARow)lookupCodesVO.next();

              // The row whose index matches the event is the code that was clicked. For example,
              // wklEvent=RR2 selects the third lookup code, and it is written as the RESULT
              // attribute.
              if (("RR" + i).equals(pageContext.getParameter("wklEvent")))
              {
                  wfUtil.setAttribute(notificationId, "RESULT", "LOOKUP",
                                      (String)result.getAttribute("Format"),
                                      (String)select.getAttribute("LookupCode"));
                  done = true;
                  responseUpdated = true;
                  buttonPressed = (String)select.getAttribute("LookupCode");
                  break;
              }
            }
        }
        else
        {
            // In poplist mode, only a Go submit writes a result, taking the value selected in RRp.
            if ("ResultResponseSubmit".equals(pageContext.getParameter("wklEvent")))
            {
                wfUtil.setAttribute(notificationId, "RESULT", "LOOKUP",
                                    (String)result.getAttribute("Format"),
                                    pageContext.getParameter(RESULT_RESPONSE_POPLIST));
                done = true;
                responseUpdated = true;
                // The chosen code is kept so the signature redirect can pass it on.
                buttonPressed = pageContext.getParameter(RESULT_RESPONSE_POPLIST);
            }
        }

        // No-result attributes are processed only after a result choice matched. Any other event
        // leaves everything unwritten.
        if (done)
        {
            // request below will validate the length of freetext fields
            validateNonResultResponses(pageContext, respAttrVONoResult);

            signedAttributeList.clear();

            for (int i = 0; i < noresultRowCount; i++)
            {
                select = (OARow)respAttrVONoResult.next();
                String type = (String)select.getAttribute("Type");
                String value = "";
                String displayValue = "";


                if ("LOOKUP".equalsIgnoreCase(type))
                {
                    value = pageContext.getParameter("NRR" + i);

                    if (signatureRequired)
                    {
                        OAMessageChoiceBean choiceBean = (OAMessageChoiceBean)pageContext.getRootWebBean().findIndexedChildRecursive("NRR" + i);

                        if (choiceBean != null)
                            displayValue = choiceBean.getSelectionText(pageContext);
                    }
                    else
                        displayValue = value;

                }
                else if ("DOCUMENT".equalsIgnoreCase(type))
                {
                    // document responses keep empty values
                }
                else if ("ROLE".equalsIgnoreCase(type))
                {
                  // ROLE rows share the rrNum counter with the earlier path, pairing NRR<i> with
                  // wfUserName<n> by role order.
                  rrNum++;// counting role types
                  value = pageContext.getParameter("NRR" + i);
                  displayValue = pageContext.getParameter("wfUserName"+rrNum);
                  //a display name without a matching role is invalid
                  if(displayValue != null && !displayValue.equals("") &&
                     (value==null||value.equals("")))
                  {
                    MessageToken[] tokens = {new MessageToken("DISPLAY_NAME",displayValue)};
                    throw new OAException("FND","WF_INVALID_DISPLAY_NAME",tokens);
                  }
                }
                else if ("DATE".equalsIgnoreCase(type))
                {
                   // DATE attributes are converted only here, in the result path. In the
                   // no-result-only path they fall through to the raw-value branch.
                   String colDur = pageContext.getParameter("NRR"+i);
                   String Format = (String)select.getAttribute("Format");
                   // Whether the attribute's format contains a time part decides how
                   // Attribute.getDateValueFromParam parses and converts the submitted text.
                   boolean timeFlag = wfUtil.isTimePresentInFormat(Format);
                   if ((pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
                   {
                     pageContext.writeDiagnostics(this,"[original DATE value: " + colDur + "]", OAFwkConstants.STATEMENT);
                   }
                   // The converted string becomes both the stored value and the display value.
                   value = Attribute.getDateValueFromParam(type,
                                                           Format, timeFlag, pageContext, colDur);

                   if ((pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
                   {
                     pageContext.writeDiagnostics(this,"[Server TZ converted DATE value: " + value + "]", OAFwkConstants.STATEMENT);
                   }
                   displayValue = value;
                   if ((pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
                   {
                     pageContext.writeDiagnostics(this,"[displayValue: " + displayValue + "]", OAFwkConstants.STATEMENT);
                   }
                }
                else
                {
                    // freetext or other types
                    value = pageContext.getParameter("NRR" + i);
                    displayValue = value;

                }

                if (signatureRequired)
                {
                    HashMap map = new HashMap();
                    map.put("Name", (String)select.getAttribute("Name"));
                    map.put("DisplayName", (String)select.getAttribute("DisplayName"));
                    map.put("Type", type);
                    map.put("Format", (String)select.getAttribute("Format"));
                    map.put("Value", value);
                    map.put("DisplayValue", displayValue);
                    signedAttributeList.add(map);
                }
                else
                    wfUtil.setAttribute(notificationId, (String)select.getAttribute("Name"), type,
                                        (String)select.getAttribute("Format"), value);

                responseUpdated = true;
            }
        }
    }

    // Nothing happens after an unrecognised or empty submit. The page simply renders again.
    if (responseUpdated)
    {
        if (signatureRequired)
        {
            // The collected attribute maps go into the session under AttributeValueList, and the
            // signature redirect that follows leaves the values to the next page.
            pageContext.putSessionValueDirect("AttributeValueList", signedAttributeList);

            // The per-attribute lookup view objects, LookupCodesVO0 to LookupCodesVO(n-1), are
            // removed before leaving the page.
            removeLookupCodesVO(am, noresultRowCount);

            redirectUrlForDigitalSig(pageContext, buttonPressed, notificationId);
        }
        else
        {
            // Without a signature, the attributes are already written. respond completes the
            // notification, then the open count and header are refreshed as in the Close path.
            wfUtil.respond(notificationId, pageContext);
            long count = wfUtil.getCurrentNotificationCount(pageContext);
            pageContext.putSessionValue("WL_OPEN_NTF_COUNT", new Number(count));
            WorklistHeaderUtil.renderWorklistHeader(pageContext, pageContext.getMessage("FND","FND_LOV_DATA_PROGRESS", null));
            removeLookupCodesVO(am, noresultRowCount);

            /*
            * Check for checkbox state and if its "on" get the NID of next notification
            * and set in to "NtfId" parameter.After that perform redirection on action
            * with the retrieved NID.
            */
            String nextNid;
            if("on".equals(pageContext.getParameter("showNxtChkBox")))
            {
                nextNid = wfUtil.getShowNextNtfId(pageContext,pageContext.getParameter("NtfId"));
                if(nextNid != null)
                {
                    pageContext.putParameter("NtfId",nextNid);
                    redirectOnAction(pageContext,webBean,"SN");
                }
                else
                    redirectOnAction(pageContext,webBean,"action");
            }
            else
                redirectOnAction(pageContext,webBean,"action");

        }
    }
  }
 } // end of 'processFormRequest()'

  /*
  * This function will redirect user back to FND_WFNTF_DETAILS if any action
  * will be performed on clickable notification.'SN' will pass as parameter
  * when user check "Show next notification after popping"
  */
  static void redirectOnAction(final OAPageContext pageContext,final OAWebBean webBean,String action)
  {
      // A count of -1 means no list position is known. Any count of 0 or less ends at the
      // worklist.
      int count = -1;
      // goto takes the 1-based position chosen in the navigator's value parameter.
      if("goto".equalsIgnoreCase(action))
          count = Integer.parseInt(pageContext.getParameter("value")); // from the next/previous navigation
      else if("SN".equals(action))
      {
        // SN opens the id already placed in NtfId, without count parameters.
        String nid = pageContext.getParameter("NtfId");
        pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+nid,true,"RP");
        return;
      }
      else
      {
        String currentCount = pageContext.getParameter("CurrentCount");

        // The default action moves to the next position. CurrentCount is taken from the request,
        // or else from the session value stored by an earlier redirect. For example, position 3
        // becomes 4.
        if(currentCount == null) currentCount = (String)pageContext.getSessionValue("CurrentCount");

        if (currentCount != null)
          count = Integer.parseInt(currentCount) + 1;   //Increment by 1
      }

      if(count > 0)
      {
        int i = 0;
        int nid = -1;
        // WFNotificationList is a colon-separated list of notification ids, in the same order as
        // the navigator positions.
        String stringNtfList = (String)pageContext.getSessionValue("WFNotificationList");
        StringTokenizer st = new StringTokenizer(stringNtfList, ":");

        // The loop walks every token, so i ends as the list length, and nid keeps the id found at
        // position count. For example, with "101:205:307" and count 2, nid is 205 and i is 3,
        // giving NtfId=205&NtfCount=3&CurrentCount=2.
        while (st.hasMoreTokens())
        {
            String stringNid = st.nextToken();
            int nidValue = Integer.parseInt(stringNid);
            i++;
            if (i==count) nid = nidValue;
        }

        // A position past the end of the list, e.g. count 4 with three ids, leaves nid at -1 and
        // returns to the worklist.
        if(nid != -1)
        {
          pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+nid
                                                   +"&NtfCount="+i+"&CurrentCount="+count, true, "RP");

          // The total and position are also saved in the session. They serve as the fallback when
          // a later request lacks CurrentCount.
          pageContext.putSessionValue("NtfCount", ""+i);
          pageContext.putSessionValue("CurrentCount", ""+count);
        }
        else
          NtfUtil.redirectToWorklist(pageContext);
      }
      else
        NtfUtil.redirectToWorklist(pageContext);

  }


  private void redirectUrlForDigitalSig(OAPageContext pageContext, String buttonPressed, int notificationId)
  {
      HashMap params = new HashMap();
      params.put("buttonPressed", buttonPressed);

      Integer notifId = new Integer(notificationId);
      params.put("notificationId", notifId);

      StringBuffer sb = new StringBuffer(200);
      sb.append("OA.jsp?OAFunc=WF_NTF_SIG_REDIR_PAGE");
      // Only the chosen lookup code, URL-encoded, and the id go in the URL. The attribute values
      // travel in the AttributeValueList session value set by the caller.
      sb.append("&buttonPressed=" + OAUrl.encode(pageContext, buttonPressed));
      sb.append("&notificationId="+notifId);

      pageContext.setRedirectURL(sb.toString(), true, "Y");
  }


  private void validateNonResultResponses(OAPageContext pageContext, OAViewObject respAttrVONoResult)
  {

        // Resetting makes next() in the loop start at the first row, so row i pairs with request
        // field NRR<i>.
        respAttrVONoResult.reset();
        int rowCount = respAttrVONoResult.getRowCount();
        OAException exceptionList = null;
        OARow response = null;
        String type = null;
        String value = null;
        int curLen = 0;
        OAException oe = null;
        Connection conn = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        String sql =
                "select value from nls_database_parameters where parameter =  'NLS_CHARACTERSET' ";
        // UTF8 is used if the character-set query fails.
        String nlsCharacter = "UTF8";

    //Find NLS_CHARACTERSET from database
    try{

             stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
             rs = stmt.executeQuery();
             if(rs != null){
                 // The first result row holds the value of the database's NLS_CHARACTERSET
                 // parameter.
                 rs.next();
                 nlsCharacter = rs.getString(1);
             }
      }
    catch(SQLException e)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        pageContext.writeDiagnostics("oracle.apps.fnd.wf.worklist.webui.NtfDetailsControlsCO:validateResultResponses",e.getMessage(),OAFwkConstants.EXCEPTION);
    }
     finally
    {
      try
      {
        if(stmt!=null)
          stmt.close();
        rs=null;
      }
      catch(SQLException e)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          pageContext.writeDiagnostics("oracle.apps.fnd.wf.worklist.webui.NtfDetailsControlsCO:validateResultResponses",e.getMessage(),OAFwkConstants.EXCEPTION);
      }
    }

    // NLSMapper maps the database character-set name to the charset name passed to getBytes below.
    String charset =  NLSMapper.getCharset(10, 11, nlsCharacter);

  for (int i = 0; i < rowCount ; i++)
  {
      /*
         * Measure the response length in bytes of the database character set.
      */
      oe = null;
      response = (OARow)respAttrVONoResult.next();
      type = (String)response.getAttribute("Type");
      value = pageContext.getParameter("NRR"+i);
      if("VARCHAR2".equalsIgnoreCase(type))
      {

            // A VARCHAR2 attribute's Format is its maximum length in bytes. A null Format means
            // 4000.
            int formatLen = 4000;
            String format = (String)response.getAttribute("Format");
            if (format == null)
            {
              formatLen = 4000;
            }
            else
            {
                formatLen  = Integer.valueOf(format);
            }

            if(value == null)
                curLen = 0;
            else
            {
              try
              {

                 // The length is counted in bytes of the database character set, not in
                 // characters. For example, three two-byte characters count as 6.
                 curLen = value.getBytes(charset).length;

              }
              catch(UnsupportedEncodingException e)
              {
                if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                  pageContext.writeDiagnostics("oracle.apps.fnd.wf.worklist.webui.NtfDetailsControlsCO:validateResultResponses",e.getMessage(),OAFwkConstants.EXCEPTION);
              }
            }
            // Which message is used depends on whether bytes equal trimmed characters. For
            // example, with limit 5, "abcdef" in a single-byte set is 6 bytes and 6 characters,
            // giving LEN_LIMIT. "ééé" in UTF8 is 6 bytes but only 3 characters, giving BYTELIMIT.
            // Trailing spaces also lead to BYTELIMIT.
            if( curLen > formatLen)
            {
              if ( curLen == value.trim().length())
              {
                MessageToken[] token = new MessageToken[3];
                token[0]= new MessageToken("FIELD_NAME", (String)response.getAttribute("DisplayName"));
                token[1] = new MessageToken("LIMIT_SIZE", formatLen + "");
                token[2] = new MessageToken("ACTUAL_SIZE", curLen + "");

                oe = new OAException("FND", "WF_RESPONSE_LEN_LIMIT_EXCEEDED", token);
              }
              else
              {
                MessageToken[] token = new MessageToken[3];
                token[0] = new MessageToken("FIELD_NAME", (String)response.getAttribute("DisplayName"));
                token[1] = new MessageToken("LIMIT_SIZE", formatLen + "");
                token[2] = new MessageToken("ACTUAL_SIZE", curLen + "");

                oe = new OAException("FND", "WF_RESPONSE_BYTELIMIT_EXCEEDED", token);
              }
            }
        }
        else if ("LOOKUP".equalsIgnoreCase(type))
        {
          // A LOOKUP response that is null or only whitespace is reported as missing, with the
          // field's display name as the FIELD token.
          if(value == null || value.trim().length() == 0)
          {
             MessageToken[] token = new MessageToken[1];
             token[0]= new MessageToken("FIELD",
                (String) response.getAttribute("DisplayName"));
            /*
             * If any of the attributes are null then the exception object oe will be
             * of type OAException and contain the attribute name, this needs to be
             * added to one single dialog page error.
            */
            oe = new OAException("FND", "WF_RESPONSE_NULL_ERROR",token);
          }
       }

    // The first error found becomes the exception that is thrown. Later errors are attached to it
    // with setNextException, so a single throw carries every failing field.
    if(oe != null)
    {
          if (exceptionList == null)
            exceptionList = oe;
          else
            exceptionList.setNextException(oe);
     }
  }

  // The second reset leaves the view object at the top, so the caller's next() loop reads row 0
  // first.
  respAttrVONoResult.reset();

  if (exceptionList != null)
  {
      // The exception is thrown only after every row has been checked. No caller writes any
      // attribute before this check passes.
      throw exceptionList;
  }

    } // end of function

  private boolean carryContext(OAPageContext pageContext, OAViewObject respAttrVONoResult)
  {
      // A null view object carries no context.
      if (respAttrVONoResult == null)
          return false;

        String wfNoteVal = null;
        String firstVal = null;
        int index = 0;
        int varcharCount = 0;

        // index counts every row, not just VARCHAR2 rows, so NRR<index> matches the field rendered
        // for that row.
        while (respAttrVONoResult.hasNext())
        {
            OARow select = (OARow)respAttrVONoResult.next();
            String type = (String)select.getAttribute("Type");

            if ("VARCHAR2".equals(type))
          {
              varcharCount++;

              if (varcharCount == 1)
                firstVal = pageContext.getParameter("NRR"+index);

                // A WF_NOTE attribute's value is remembered wherever it appears among the VARCHAR2
                // rows.
                if ("WF_NOTE".equals((String)select.getAttribute("Name")))
                    wfNoteVal = pageContext.getParameter("NRR"+index);
          }

            index++;
        }

        // WF_NOTE takes precedence. Otherwise a value is carried only when exactly one VARCHAR2
        // attribute exists and is non-empty. For example, two VARCHAR2 fields without WF_NOTE
        // return false, and nothing is stored in the session.
        if (wfNoteVal != null && !"".equals(wfNoteVal))
        {
          pageContext.putSessionValue("ntfDetCtx", wfNoteVal);
          return true;
        }
        else if (varcharCount == 1 && firstVal != null && !"".equals(firstVal))
        {
            pageContext.putSessionValue("ntfDetCtx", firstVal);
            return true;
        }

        return false;
    }


    private void removeLookupCodesVO(OAApplicationModule am, int totalNonResultRows)
    {
      OAViewObject lookupVO = null;

      // The view objects are named LookupCodesVO followed by a no-result row index. Indexes with
      // no such view object are skipped.
      for (int k = 0 ; k < totalNonResultRows; k++)
      {
        lookupVO = (OAViewObject)am.findViewObject("LookupCodesVO" + k);

        if (lookupVO != null)
            lookupVO.remove();
      }
    }

    /**
     * Check if a dialog message with the given product code and message name exists.
     * @param pageContext
     * @param productCode
     * @param messageName
     * @return true if such a dialog message exists
     */
    private boolean isDialogMessageAlreadyExists(OAPageContext pageContext,
                                                String productCode,
                                                String messageName)
    {
        Vector wfExceptionList = pageContext.getDialogMessages();
        // All queued dialog messages are scanned. Only OAException entries are compared, and both
        // the product code and the message name must match.
        for (int i = 0; i < wfExceptionList.size(); i++)
        {
            Object errObj = wfExceptionList.get(i);
            if (errObj instanceof OAException)
            {
                OAException ex = (OAException)errObj;
                if ((ex.getProductCode().equals(productCode)) &&
                    (ex.getMessageName().equals(messageName))) {
                    return true;//Exception already exists
                }
            }
        }
        return false;
    }

} // end of 'NtfDetailsControlsCO' class
