/*
 * Builds the page where a user picks who receives one or more workflow notifications, then hands
 * that choice to a processing page. processRequest reads the FND_NTF_REASSIGN_MODE profile to
 * choose reassign, delegate or transfer wording. It loads either the notifications listed in the
 * session or the single one named by the NtfId parameter. It then adds an assignee LOV,
 * reassign-type radio buttons (reassign mode only) and a comments field. processFormRequest reads
 * back NtfReassignToUser, NtfReassignType, NtfComments, NtfId and the counts, copies them into
 * session values and forwards to a processing page run by NtfReassignProcessingCO; the two methods
 * share data only through these request parameters and session keys.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/*
Header - NtfReassignFnCO
Description - Controller for Reassignment LOV Page
*/

public class NtfReassignFnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfReassignFnCO.java 120.4.12020000.4 2020/05/04 11:11:34 jdoe ship $";
  /**
   * Registers RCS_ID under this package when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Converts a colon separated list of notification ids into a comma
   * separated list of numeric ids.
   */
  private static String toNotificationIdList(String ids)
  {
    StringBuffer list = new StringBuffer();
    // Splits on either colon or comma, so mixed separators work; ids must not be null.
    String[] parts = ids.split("[:,]");
    for(int i=0; i<parts.length; i++)
    {
      String part = parts[i].trim();
      // Empty pieces from leading, trailing or doubled separators are dropped, e.g. " 12: 34,,56"
      // becomes "12,34,56".
      if(part.length() == 0) continue;
      if(list.length() > 0) list.append(',');
      // Each piece goes through Long.parseLong, so the result holds only digits, minus signs and
      // commas, and a non-numeric piece throws NumberFormatException out to processRequest.
      list.append(Long.parseLong(part));
    }
    return list.toString();
  }
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OAPageLayoutBean plb = pageContext.getPageLayoutBean();
    
    if(plb != null)
      pageContext.savePageLayout(plb);
    
    OAApplicationModule am=pageContext.getApplicationModule(webBean);
    OADBTransaction txn=am.getOADBTransaction();
    NtfUtil ntfUtil=new NtfUtil(am,txn);
    
    // The user and role stamp goes on the page layout only when grants are available.
    if(ntfUtil.isGrantAvailable()==true)
    {
            plb.setUserInfo(ntfUtil.getUserInfoStamp(pageContext,webBean)); //setting user/role info using grants
    }
    
    String reassignMode = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
    int mode = 0;
    // A missing profile and any value other than the three known modes both stop the page with
    // WF_INVALID_REASSIGN_OPTION.
    if(reassignMode == null) throw new OAException("FND","WF_INVALID_REASSIGN_OPTION");
    else
    {
      // Trimming and upper-casing make the match case-insensitive, e.g. " delegate " maps to mode
      // 2; reassignMode keeps this normalized value for the check at the end of the method.
      reassignMode = reassignMode.trim().toUpperCase();
      if("REASSIGN".equals(reassignMode)) mode=1;
      else if("DELEGATE".equals(reassignMode)) mode=2;
      else if("TRANSFER".equals(reassignMode)) mode=3;
      else
        throw new OAException("FND","WF_INVALID_REASSIGN_OPTION");
        
    }
    
    OADefaultSingleColumnBean pageBotRN = (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("pageBotRN");
    

    
    
    //for multi-select review page
    if(pageContext.getParameter("NtfId") == null)
    {
      OAViewObject rechVO = (OAViewObject)am.findViewObject("ReassignNotificationVO");
      // Without NtfId the ids come from the WFNotificationReassignList session key, the same key
      // the single-notification branch below fills.
      String nid = (String)pageContext.getSessionValue("WFNotificationReassignList");
      nid = toNotificationIdList(nid);
      // The id list is concatenated into the where clause, e.g. session value "12:34" gives
      // NOTIFICATION_ID IN ( 12,34).
      rechVO.setWhereClause("NOTIFICATION_ID IN ( "+nid+")");
      rechVO.executeQuery();
      // Mode picks both the page title and the bottom region text; no default branch is needed
      // because mode can only be 1, 2 or 3 once the checks above pass.
      switch(mode) {
        case 1:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_REASSIGN_NTFS_AS_GRP",null));
          pageBotRN.setText(pageContext,pageContext.getMessage("FND","WF_REASSIGN_ALL_NTFS",null));
          break;
        case 2:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_DELEGATE_NTFS_AS_GRP",null));
          pageBotRN.setText(pageContext,pageContext.getMessage("FND","WF_DELEGATE_ALL_NTFS",null));
          break;
        case 3:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_TRANSFER_NTFS_AS_GRP",null));
          pageBotRN.setText(pageContext,pageContext.getMessage("FND","WF_TRANSFER_ALL_NTFS",null));
      }
    }
    else
    {
      OAWebBean pageTopRN = webBean.findIndexedChildRecursive("PageTopRN");
      // For a single notification the top region is hidden and the bottom region's header is
      // turned off.
      pageTopRN.setRendered(false);
      pageBotRN.setHeaderDisabled(true);
      String notifId = pageContext.getParameter("NtfId");
      
      // authentication check for the notification
      if(ntfUtil.authenticate(Integer.parseInt(notifId),pageContext)==false) return;
      
      //for single notification - dynamic title,parameters for back to notification button
      pageContext.putSessionValue("WFNotificationReassignList", notifId);
      
      // Stateless access parameters are copied into the session only when present.
      if( NtfUtil.getStateLessAccessParams(pageContext) != null )
      {
          pageContext.putSessionValue("StateLessAccessParams", NtfUtil.getStateLessAccessParams(pageContext));
      }
      
      //store the notification's reassign LOV attribute in the session
      String lov = "#WF_REASSIGN_LOV";
      try{
        // The lookup uses the notification id and the #WF_REASSIGN_LOV attribute name; an
        // OAException and a null result both end as an empty string, so WFNotificationReassignLOV
        // is set on every pass through this branch.
        lov = ntfUtil.getAttrText(Integer.parseInt(notifId), lov);
      }catch(OAException e){lov=null;}
      if(lov == null)
        lov = "";
      pageContext.putSessionValue("WFNotificationReassignLOV",lov);
      String subject = ntfUtil.getSubject(Integer.parseInt(notifId));
      // The notification subject fills the SUBJECT token of the per-mode title message.
      MessageToken[] tokens={new MessageToken("SUBJECT",subject)};
      switch(mode) {
        case 1:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_REASSIGN_SUBJECT_PREFIX",tokens));
          break;
        case 2:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_DELEGATE_SUBJECT_PREFIX",tokens));
          break;
        case 3:
          pageContext.getPageLayoutBean().setTitle(pageContext.getMessage("FND","WF_TRANSFER_SUBJECT_PREFIX",tokens));
      }
    }
    
    //start dynamic UI creation
    
    //setting required select list for reassign To
    OAMessageComponentLayoutBean reasgInput=(OAMessageComponentLayoutBean)webBean.findIndexedChildRecursive("reasgInput");
    reasgInput.setRequired("yes");
    
    //setting LOV capability for Reassign To using OAMessageStyledText with user input
    OAMessageStyledTextBean strField = (OAMessageStyledTextBean)createWebBean(pageContext,reasgInput,"userMsgLayout");
    reasgInput.addIndexedChild(strField);
    strField.setPrompt(pageContext.getMessage("FND","WF_ASSIGNEE",null));
    
    
    //creating a hidden item to store userName
    OAFormValueBean hidden = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"HIDDEN");
    
    // The hidden field's ID and node name are both NtfReassignToUser, the parameter
    // processFormRequest reads as the chosen assignee; its value starts empty on each render.
    OAFormValueBean.setID(hidden, "NtfReassignToUser");
    hidden.setUINodeName("NtfReassignToUser");
    hidden.setValue(pageContext, null);
    strField.addIndexedChild(hidden);
    // The user LOV is given the same field name NtfReassignToUser and the NotifReassignPG page
    // path, tying it to the hidden field above.
    strField.addIndexedChild(ntfUtil.getUserLOV(pageContext, "NtfReassignToUser", null, "/oracle/apps/fnd/wf/worklist/webui/NotifReassignPG", "0"));
    
    OAViewObject reassignVO = (OAViewObject)am.findViewObject("ReassignTypeVO");
    // ReassignTypeVO is re-queried on each render, and its row count bounds the radio loop.
    reassignVO.executeQuery();
    
    OARow row = null;
    int count = reassignVO.getRowCount();
    
    // Only reassign mode creates radio buttons; in delegate and transfer modes no NtfReassignType
    // control is added.
    switch(mode) {
      case 1: // one radio button per reassign type
        OAMessageRadioButtonBean rad = null;

        for(int i=0; i<count;i++)
        {
          // Rows are read with next() from the freshly executed query, one per button.
          row = (OARow) reassignVO.next();
          
          rad = (OAMessageRadioButtonBean) createWebBean(pageContext,"MESSAGE_RADIO_BUTTON");
          
          rad.setText(pageContext,(String)row.getAttribute("Meaning"));
          // LookupCode is read as a jbo Number and sent as its string form, which becomes the
          // NtfReassignType value on submit.
          rad.setValue(((oracle.jbo.domain.Number)row.getAttribute("LookupCode")).toString());
          rad.setID(""+i);
          // All buttons share the name NtfReassignType, so they form one group; the button for the
          // first row starts selected.
          rad.setName("NtfReassignType");
          rad.setShortDesc((String)row.getAttribute("Meaning"));
          if(i==0)
            rad.setSelected(true);
          else
            rad.setSelected(false);
            // Each button is added to reasgInput on every pass, selected or not.
            reasgInput.addIndexedChild(rad);
          }
          break;
      }
      
      // The comments field is created in every mode and cleared on each render.
      OAMessageTextInputBean txt = (OAMessageTextInputBean)createWebBean(pageContext,reasgInput, "NtfComments");
      reasgInput.addIndexedChild(txt);
      txt.setValue(pageContext, null);
      
      // When ntfCtx is "Y" the field is prefilled from the ntfDetCtx session value.
      if("Y".equals(pageContext.getParameter("ntfCtx")))
      {
        String compHistText=(String)pageContext.getSessionValue("ntfDetCtx");
        txt.setText(compHistText);
      }
    
    //hiding the Reassign Message field unless in reassign mode
    if (!"REASSIGN".equals(reassignMode))
    {
      // In delegate and transfer modes the ntfReassignMsgText item under the page status area is
      // hidden.
      OAWebBean reas = ((OAWebBean)plb.getPageStatus()).findChildRecursive("ntfReassignMsgText");
      reas.setRendered(false);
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
    
    
    // LOV events and the lovPrepare event are skipped, so opening or using the assignee LOV is not
    // treated as a submit.
    if (!pageContext.isLovEvent() && 
        !"lovPrepare".equals(pageContext.getParameter("event")))
    {
            String reassignTo = pageContext.getParameter("NtfReassignToUser");
            
            // A null or empty assignee posts the WF_SELECT_A_USER warning instead of submitting.
            if(reassignTo != null && !"".equals(reassignTo))
            {
              // ForwardeeName is stored on any non-LOV post that names an assignee, even when
              // NtfOK was not pressed.
              pageContext.putSessionValue("ForwardeeName",reassignTo);
              if(pageContext.getParameter("NtfOK")!=null)
              {
                // Only the NtfOK button leads to submission; the raw profile value is stored, not
                // the trimmed upper-cased form used in processRequest.
                pageContext.putSessionValue("ReassignMode",pageContext.getProfile("FND_NTF_REASSIGN_MODE"));
                String rType = pageContext.getParameter("NtfReassignType");
                // Each optional parameter from here on is copied only when non-blank, so a blank
                // value leaves whatever that session key already held.
                if(rType!=null&&!rType.trim().equals(""))
                {
                  pageContext.putSessionValue("NtfReassignType",rType);
                }
              
                String comments = pageContext.getParameter("NtfComments");
                if(comments!=null&&!comments.trim().equals(""))
                {
                  pageContext.putSessionValue("NtfComments",comments);
                }
              
                String nid = pageContext.getParameter("NtfId");
                if(nid!=null&&!nid.trim().equals(""))
                {
                  pageContext.putSessionValue("NtfId",nid);
                }
                
                String ntfCount = pageContext.getParameter("NtfCount");
                if(ntfCount!=null&&!ntfCount.trim().equals(""))
                {
                  pageContext.putSessionValue("NtfCount",ntfCount);
                }
                
                String currentCount = pageContext.getParameter("CurrentCount");
                if(currentCount!=null&&!currentCount.trim().equals(""))
                {
                  pageContext.putSessionValue("CurrentCount",currentCount);
                }
                 
                
              
              
                // Forwarding happens after every session value is written, so they are in place
                // for the processing page controller.
                OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.wf.worklist.internal.webui.NtfReassignProcessingCO");
                page.setConciseMessage("Submission in progress");
                page.setDetailedMessage("Notification Reassignment is getting processed");
                page.setProcessName("Submit");
                pageContext.forwardToProcessingPage(page);
              }
            }
            else
              pageContext.putDialogMessage(new OAException("FND","WF_SELECT_A_USER",null,OAException.WARNING,null));
            
    }
  }

}
