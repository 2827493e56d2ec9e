/*
 * Builds the bottom button bar for an accept/decline dialog page from dialog values kept in the
 * transaction. getButtomBarBean makes an OK button that either submits the form or navigates to
 * dialogOkUrl, and adds a No button only when dialogNoUrl is present.
 * setPageButtonsAndReturnNavigation places that bar, and an optional return-navigation bean, on
 * the page layout. transitionPageState passes the dialog's post, unvalidated, item-name and label
 * keys to OADialogManager.transitionPageStateValue.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.beans.nav.ButtonBean;

/***
 * Dialog controller for the Accept/Decline flow.
 *
 */
public class OAAcceptDeclineCO extends OAControllerImpl
{

    public static final String  RCS_ID="$Header: OAAcceptDeclineCO.java 120.3.12020000.2 2013/11/29 07:41:53 spunam ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

	public OAAcceptDeclineCO()
	{
	}

	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{

		super.processRequest(pageContext, webBean);
	}

	/**
	 * Each piece is applied only when non-null, so a null returnNavigationBean or a null bar
	 * leaves that part of the layout unchanged.
	 */
	static void setPageButtonsAndReturnNavigation(OAPageContext pageContext,
                                                  OAPageLayoutBean pageLayoutBean,
                                                  OAStyledTextBean returnNavigationBean)
	{
    if (returnNavigationBean != null)
        pageLayoutBean.setReturnNavigation(returnNavigationBean);

		OAPageButtonBarBean bottomBardBean = getButtomBarBean(pageContext);
    if (bottomBardBean != null)
      pageLayoutBean.setPageButtons(bottomBardBean);

	}

	/**
	 * Returns a bar holding the No button, when there is one, followed by the OK button, or null
	 * when neither button exists.
	 */
	static OAPageButtonBarBean getButtomBarBean(OAPageContext pageContext)
	{
		OAWebBeanFactory factory = pageContext.getWebBeanFactory();

		String okPost = (String)pageContext.getTransactionValue("dialogOkPost");
		ButtonBean okButton = null;
		// A dialogOkPost of "Y" gives a submit button named by dialogOkItemName, or "FndAccept"
		// when unset; any other value, including null, gives a plain button named "Accept" that
		// does not warn about unsaved changes.
		if ("Y".equals(okPost))
		{
			String okItemName = (String)pageContext.getTransactionValue("dialogOkItemName");
      if (okItemName == null)
        okItemName = "FndAccept";

			okButton = (ButtonBean)factory.createWebBean(pageContext,
                                                   "BUTTON_SUBMIT",
                                                   null, okItemName);
			// Each unvalidated flag is applied only when its transaction value is exactly "Y".
			if ("Y".equals((String)pageContext.getTransactionValue("dialogOkUnval")))
				((OASubmitButtonBean)(Object)okButton).setUnvalidated(true);
			if ("Y".equals((String)pageContext.getTransactionValue("dialogOkSUnval")))
				((OASubmitButtonBean)(Object)okButton).setServerUnvalidated(true);
		}
		else
		{
			okButton = (ButtonBean)factory.createWebBean(pageContext, "BUTTON",
                                                   null, "Accept");
			((OAButtonBean)okButton).setWarnAboutChanges(false);
		}
		String okDest = (String)pageContext.getTransactionValue("dialogOkUrl");
		String okLabel = (String)pageContext.getTransactionValue("dialogOkLabel");

		// The "_top" target makes the button act on the whole browser window rather than on an
		// enclosing frame.
		okButton.setAttributeValue(TARGET_FRAME_ATTR, "_top");
    // A destination is set for any button other than "Y". A "Y" button posts instead.
    if (!"Y".equals(okPost) && (okDest != null))
      okButton.setDestination(okDest);

		String noFollowup = (String)pageContext.getTransactionValue("dialogNoUrl");
    // With no dialogOkLabel and no dialogNoUrl the button reads FND_DIALOG_OK; with dialogNoUrl
    // set it becomes a Yes button with FND_DIALOG_YES_DESC as its short description; an explicit
    // label serves as both text and short description.
    if (okLabel == null)
    {
      if (noFollowup == null)
      {
        okLabel = pageContext.getMessage("FND", "FND_DIALOG_OK", null);
        okButton.setShortDesc(okLabel);
      }
      else
      {
        okLabel = pageContext.getMessage("FND", "FND_DIALOG_YES", null);
        okButton.setShortDesc(pageContext.getMessage("FND", "FND_DIALOG_YES_DESC",
                                                     null));
      }
    }
  	else
    {
      okButton.setShortDesc(okLabel);
    }
  	// Text and prompt both carry the chosen label, so both stay in step with the short description
  	// logic above.
  	okButton.setText(okLabel);
		okButton.setAttributeValue(PROMPT_ATTR, okLabel);

		ButtonBean noButton = null;
		// Without a dialogNoUrl the dialog has only the OK button.
		if (noFollowup != null)
		{
			String noPost = (String)pageContext.getTransactionValue("dialogNoPost");
			// Same rules as the OK button: "Y" posts under dialogNoItemName or "FndDecline",
			// anything else makes a plain "Decline" button that navigates to dialogNoUrl.
			if ("Y".equals(noPost))
			{
				String noItemName = (String)pageContext.getTransactionValue("dialogNoItemName");
        if (noItemName == null)
          noItemName = "FndDecline";
				noButton = (ButtonBean)factory.createWebBean(pageContext,
                                                     "BUTTON_SUBMIT",
                                                     null, noItemName);
				if ("Y".equals((String)pageContext.getTransactionValue("dialogNoUnval")))
					((OASubmitButtonBean)(Object)noButton).setUnvalidated(true);
				if ("Y".equals((String)pageContext.getTransactionValue("dialogNoSUnval")))
					((OASubmitButtonBean)(Object)noButton).setServerUnvalidated(true);
			}
			else
			{
				noButton = (ButtonBean)factory.createWebBean(pageContext, "BUTTON",
                                                     null, "Decline");
				((OAButtonBean)noButton).setWarnAboutChanges(false);
			}
			String noLabel = (String)pageContext.getTransactionValue("dialogNoLabel");
     		noButton.setAttributeValue(TARGET_FRAME_ATTR, "_top");
      if (!"Y".equals(noPost) && (noFollowup != null))
        noButton.setDestination(noFollowup);

			// A missing dialogNoLabel falls back to FND_DIALOG_NO, with FND_DIALOG_NO_DESC as the
			// short description.
			if (noLabel == null)
			{
				noLabel = pageContext.getMessage("FND", "FND_DIALOG_NO", null);
				noButton.setShortDesc(pageContext.getMessage("FND",
                             "FND_DIALOG_NO_DESC", null));
			}
      else
      {
        noButton.setShortDesc(noLabel);
      }
      noButton.setText(noLabel);
		  noButton.setAttributeValue(PROMPT_ATTR, noLabel);
		}

		OAPageButtonBarBean pageButtonBarBean = null;
		if ((okButton != null) || (noButton != null))
		{
			pageButtonBarBean = (OAPageButtonBarBean)
                factory.createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN",
                                      null, "pageButtons");
			// No is added before OK, so it comes first in the bar's indexed children.
			if (noButton != null)
        pageButtonBarBean.addIndexedChild(noButton);
      if (okButton != null)
  			pageButtonBarBean.addIndexedChild(okButton);
		}
		return pageButtonBarBean;
	}

  /**
   * Only the post flags, unvalidated flags, item names and labels are transitioned; dialogOkUrl
   * and dialogNoUrl are not in this list.
   */
  static void transitionPageState(OAPageContextImpl pageContext)
  {
    // Transition dialog attributes.
    OADialogManager.transitionPageStateValue(pageContext, "dialogOkPost");
    OADialogManager.transitionPageStateValue(pageContext, "dialogNoPost");
    OADialogManager.transitionPageStateValue(pageContext, "dialogOkUnval");
    OADialogManager.transitionPageStateValue(pageContext, "dialogNoUnval");
    OADialogManager.transitionPageStateValue(pageContext, "dialogOkSUnval");
    OADialogManager.transitionPageStateValue(pageContext, "dialogNoSUnval");
    OADialogManager.transitionPageStateValue(pageContext, "dialogOkItemName");
    OADialogManager.transitionPageStateValue(pageContext, "dialogNoItemName");
    OADialogManager.transitionPageStateValue(pageContext, "dialogOkLabel");
    OADialogManager.transitionPageStateValue(pageContext, "dialogNoLabel");
  }

}
