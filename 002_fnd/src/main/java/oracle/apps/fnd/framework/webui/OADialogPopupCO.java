package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

/**
 * Controller for Dialog Page Layout in popup mode.
 */

public class OADialogPopupCO extends OADialogPageCO
{
  public static final String RCS_ID = "$Header: OADialogPopupCO.java 120.0.12020000.9 2017/09/13 12:26:05 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private String     openPopupSourceBeanId   = null; // only id, used for to-be-opened dialog page
  private String     openPopupSourceIdFull   = null; // full id, written to the hidden form field

  /**
   * This does not call the parent's processRequest. No page layout cast, saved layout or
   * breadcrumbs apply, and the dialog content is appended as plain children of webBean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Retrieve openPopupSourceId from the session; the bean id is its last comma-separated part
    openPopupSourceIdFull = (String) pageContext.getSessionValue("openPopupSourceId");
    // The source id is removed at once, so it applies to a single rendering of the popup.
    pageContext.removeSessionValue("openPopupSourceId");
    if (openPopupSourceIdFull != null && !openPopupSourceIdFull.isEmpty()) {
      String[] vals = openPopupSourceIdFull.split(",");
      // For "region1,button2" the bean id is "button2". The full string is kept for the hidden
      // field.
      openPopupSourceBeanId = vals[vals.length -1];
    }
    
    // Reset the dialog in case this process request is called again without the
    // children being cleared.
    resetDialog(webBean);

    // Move the dialog values stored in the session by the caller into the transaction.
    transitionPageState((OAPageContextImpl) pageContext);

    // Post the form back to the calling page
    setPostToCallingPage(pageContext);

    // Set the dialog title
    setDialogTitle((OAPageContextImpl) pageContext, webBean);    

    // Set the footer content
    setContentFooter(pageContext, webBean);

    // Release all root application modules if the caller requested it
    if ("Y".equals(pageContext.getTransactionValue("releaseAllRootAppMods")))
    {
      pageContext.releaseAllRootApplicationModules();
    }

    addHiddenBean4OpenDialogSourceBean(pageContext, webBean);

    // Carry over the BlockOnEverySubmit property if it was set by the calling page
    setBlockOnEverySubmit(pageContext);
  }

  /**
   * Add a header bean with the dialog title and message type to the page,
   * followed by any designated stacked region items.
   */
  private void setDialogTitle(
    OAPageContextImpl pageContext,
    OAWebBean webBean)
  {
    String pageTitle = getPageTitle(pageContext);

    // Create a page title header bean.
    OAHeaderBean oaheaderbean = (OAHeaderBean)pageContext.getWebBeanFactory().
      createWebBean(pageContext, "HEADER", null, null);

    webBean.addIndexedChild(oaheaderbean);

    // A non-null title is set through the page context. The fallback literal below is set
    // directly.
    if(pageTitle != null)
    {
      oaheaderbean.setText(pageContext,pageTitle);
    }
    else
    {
      // This fixed text is used when no page title was supplied.
      oaheaderbean.setText("Dialog Message Region");
    }

    oaheaderbean.setStandalone(true);
    oaheaderbean.setAttributeValue(oracle.apps.fnd.framework.webui.OAWebBeanConstants.ADMIN_CUSTOMIZABLE, Boolean.valueOf(false));
    oaheaderbean.setAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.valueOf(true));

    // Tell the header what type of images, etc. are to be displayed based on the message type
    switch(getMessageType(pageContext))
    {
      // Codes 0 to 3 map as in the page controller. Other values leave the header without a
      // message type.
      case 0 :
           oaheaderbean.setMessageType("error");
           break;

      case 1 :
           oaheaderbean.setMessageType("warning");
           break;

      case 2 :
           oaheaderbean.setMessageType("info");
           break;

      case 3 :
           oaheaderbean.setMessageType("confirmation");
           break;
    }

    // Add any designated child WebBeans onto the stacked region
    OADialogCO.addStackedRegionItems(pageContext, webBean);
  }
  

  /**
   * Set the post destination back to the invoking page and add the hidden
   * dialog response field
   */
  protected void setPostToCallingPage(
    OAPageContext pageContext)
  {
    // The parent adds the hidden fields only when a calling URL exists. The target frame below is
    // set whenever the form is found.
    super.setPostToCallingPage(pageContext);

    OAFormBean oaFormBean =
              (OAFormBean)pageContext.findFormBean("DefaultFormName");

    if (oaFormBean != null)
    {
      // Post to the parent frame since the dialog is launched as a popup.
      oaFormBean.setTargetFrame("_parent");
    }

    // Flag in the session that there is no calling page.
    String callingUrl = (String)pageContext.getTransactionValue("dialogCallingPageUrl");
    // With no calling page, the session records the flag as the string "false".
    if (callingUrl == null)
      pageContext.putSessionValue("callingPageToFalse", "false");
  }





  /**
   * Set up the content footer if anything is needed.
   */
  private void setContentFooter(
    OAPageContext pageContext,
    OAWebBean webBean)
  {
    // Find the page buttons using the regRefName that was saved en route
    String pageButtonRefName= (String)pageContext.getTransactionValue("dialogPageBtnBarRegRefName");

    // If nested region code is set, then retrieve it.
    String nestedRegionCode = (String)pageContext.getTransactionValue("dialogFooterNestedRegCode");

    // The return link marks where the user left from
    String returnLabel;

    returnLabel = (String)pageContext.getTransactionValue("dialogRetLinkLabel");
    String returnURL   = (String)pageContext.getTransactionValue("dialogRetLinkUrl");

    OAStyledTextBean returnToBean = null;
    OAPageButtonBarBean pageButton = null;
    
    OARawTextBean leftSpan = new OARawTextBean();
    OARawTextBean rightSpan = new OARawTextBean();
    
    // Reading direction 2 is treated as right-to-left
    boolean isrighttoleft = (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2);

    // In right-to-left reading the start span floats right and the end span floats left, so the
    // link stays at the start and the buttons at the end.
    leftSpan.setText("<span style=\"float:" + (isrighttoleft ? "right" : "left") + "\" >");
    rightSpan.setText("<span style=\"float:" + (isrighttoleft ? "left" : "right") + "\" >");
    
    OARawTextBean closeSpan = new OARawTextBean();
    closeSpan.setText("</span>");
    
    if (pageButtonRefName != null)
    {
      returnToBean = createReturnToLinkBean(pageContext, returnLabel,returnURL);
      pageButton = (OAPageButtonBarBean)createWebBean(
        pageContext, pageButtonRefName, null, true);

      // Link goes to the start side, buttons to the end side
      if (returnToBean != null)
        leftSpan.addIndexedChild((OAWebBean)returnToBean);
      rightSpan.addIndexedChild((OAWebBean)pageButton);
    }
    else if (nestedRegionCode != null)
    {
      // Get the application ID of the nested region to load.
      int appId = Integer.parseInt((String) pageContext.getTransactionValue(
                    "dialogFooterNestedRegAppId"));

      // Create a content footer bean and load the contents of the
      // nested region as its child.
      OAContentFooterBean oaContentFooter =
        (OAContentFooterBean) createWebBean (pageContext,
                                             "CONTENT_FOOTER_BEAN",
                                             null, null);

      // Unlike the page controller, the nested-region footer is appended straight to webBean
      // whatever the embedded mode. The spans are still added after it, empty.
      oaContentFooter.addIndexedChild(createWebBean(pageContext, webBean,
                                                    nestedRegionCode, appId));

      // Now add the content footer.
      webBean.addIndexedChild ((OAWebBean) oaContentFooter);
    }
    else
    {
      returnToBean = createReturnToLinkBean(pageContext, returnLabel,returnURL);

      if (returnToBean != null)
      {
        leftSpan.addIndexedChild((OAWebBean)returnToBean);
      }

      String okUrl = (String)pageContext.getTransactionValue("dialogOkUrl");
      String noUrl = (String)pageContext.getTransactionValue("dialogNoUrl");

      if ((okUrl != null)||(noUrl != null))
      {
         // Buttons are placed in the end span only when an OK or No URL was given.
         setPageButtons(pageContext, rightSpan);
      }
    } 
    
    webBean.addIndexedChild((OAWebBean)leftSpan);    
    webBean.addIndexedChild((OAWebBean)closeSpan);
    webBean.addIndexedChild((OAWebBean)rightSpan);
    webBean.addIndexedChild((OAWebBean)closeSpan);
  }

private void setPageButtons(
    OAPageContext pageContext,
    OAWebBean webBean)
  {
    //create the buttons bar
    OAPageButtonBarBean buttomBarBean = OAAcceptDeclineCO.getButtomBarBean(pageContext);
    // If no accept/decline bar is available, the end span stays empty.
    if(buttomBarBean != null)
    {
      webBean.addIndexedChild((OAWebBean)buttomBarBean);
    }

  }

  /*
   * Remove all children of the dialog page.
   */
  protected void resetDialog(OAWebBean webBean)
  {
    // setDialogTitle and setContentFooter only append children, so clearing first stops a repeated
    // processRequest from duplicating the header and footer.
    webBean.clearIndexedChildren();
  }

  // If no dialog message type is in the transaction, redirect to an error dialog
  // describing either a back navigation or a state loss.
  private void backNavi(OAPageContextImpl pageContext)
  {
    String messageType = (String) pageContext.getTransactionValue("dialogMessageType");
    if (messageType == null)
    {
      // get whether or not backnavi was attempted
      boolean isnavi = pageContext.isBackNavigationFired(true); 
      String messageErrTitle = isnavi ? "FND_NAVIGATION_ERROR_TITLE" : "FND_STATE_LOSS_ERROR_TITLE";
      String exceptionText = isnavi ? "FND_NAVIGATION_ERROR" : null;
      String errorText = isnavi ? "FND_ACCESS_FROM_HOME" : "FND_FAILOVER_STATE_LOSS_MESG";
      messageType = String.valueOf(0);
      pageContext.putTransactionValue("dialogMessageType", messageType);
      pageContext.putTransactionValue
           (PAGE_TITLE.toString(), pageContext.getMessage("FND", messageErrTitle, null));
      String homeLabel = (pageContext.isCalledFromForm()) ? "FND_GLOBAL_PRMPT_CLOSEWIN" : "FND_GLOBAL_PRMPT_HOME" ;  
      pageContext.redirectToDialogPage(OAException.ERROR, // error dialog
                                       new OAException("FND", exceptionText), // error exception if backnavi
                                       new OAException("FND",errorText,new MessageToken[]{new MessageToken("HOME",homeLabel, true)}), // next exception
                                       null, // merge dialog token list
                                       null  // merge dialog current exception
                                       );
      
    }
  }

  
  /**
   * Create the return to link bean to go back to the calling page.
   * Overriding the default to include the openPopupSourceIdDialog parameter
   */
  protected OAStyledTextBean createReturnToLinkBean(
    OAPageContext oapagecontext,
    String dialogRetLinkLabel, String dialogRetLinkUrl)
  {
    OAStyledTextBean oastyledtextbean = null;
    if (dialogRetLinkUrl != null)
    {
      if (openPopupSourceBeanId != null) {
        String paramPopup = "openPopupSourceIdDialog=" + openPopupSourceBeanId;
        // "?" starts the query when none exists, otherwise "&" appends. "page.jsp" becomes
        // "page.jsp?openPopupSourceIdDialog=button2", and "page.jsp?a=1" becomes
        // "page.jsp?a=1&openPopupSourceIdDialog=button2".
        String param4 = dialogRetLinkUrl.indexOf("?") == -1 ? "?" : "&";
        dialogRetLinkUrl = dialogRetLinkUrl + param4 + paramPopup;    
      }
      // Only the URL is checked here. The parent still returns null when the label is null.
      oastyledtextbean = super.createReturnToLinkBean(oapagecontext, dialogRetLinkLabel, dialogRetLinkUrl);
    }

    return oastyledtextbean;
  }

  /**
   * Add a hidden openPopupSourceId field to the enclosing form, unless one is already there.
   */
  private void addHiddenBean4OpenDialogSourceBean(OAPageContext oapagecontext, OAWebBean webBean)
  {
    // Only the nearest enclosing HTMLFORM parent is used. Without one, or without a source bean
    // id, nothing is added.
    OAWebBean formbean = (OAWebBean) OAWebBeanUtils.findParentByType(webBean, "HTMLFORM",
                                                         OAFormBean.class);
    if (formbean != null && openPopupSourceBeanId != null) {
      // This check stops a second hidden openPopupSourceId field when the form already has one.
      if (formbean.findChildRecursive("openPopupSourceId") == null) {
        OAFormValueBean openPopupSourceIdBean = (OAFormValueBean)oapagecontext.getWebBeanFactory().
          createWebBean(oapagecontext, "HIDDEN", null, "openPopupSourceId");
        // The value is the full source id plus a suffix, for example
        // "region1,button2^defaultDialogPopup".
        openPopupSourceIdBean.setValue(openPopupSourceIdFull + "^" + "defaultDialogPopup");
        formbean.addIndexedChild(openPopupSourceIdBean);
      }
    }
  }
}
