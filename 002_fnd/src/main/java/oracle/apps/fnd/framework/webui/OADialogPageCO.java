package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.UINode;

/**
 * Controller for Dialog Page Layout.
 */

public class OADialogPageCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OADialogPageCO.java 120.3.12020000.5 2016/02/02 07:48:36 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Switch to turn on or off the use of the page layout for the setting of the dialog title.
   */
  private final boolean USE_PAGE_LAYOUT_TITLE = true;

  /**
   * Order matters: transitionPageState must run before every step below, because each of them
   * reads dialog values from the transaction, and the caller left those values in the session.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Move the dialog values stored in the session by the caller into the transaction.
    transitionPageState((OAPageContextImpl) pageContext);

    // The web bean for this controller must be an OAPageLayoutBean, or this cast throws
    // ClassCastException.
    OAPageLayoutBean oaPageLayoutBean = (OAPageLayoutBean) webBean;

    // Post the form back to the calling page
    setPostToCallingPage(pageContext);

    // Apply the saved page layout, keeping the menu if dialogRetainMenu is Y
    pageContext.applySavedPageLayout(
      oaPageLayoutBean, "Y".equals((String) pageContext.getTransactionValue("dialogRetainMenu")));

    // Set the page title and message type
    setPageTitle((OAPageContextImpl) pageContext, oaPageLayoutBean);

    // Set the footer content
    setContentFooter(pageContext, webBean);

    // Enable breadcrumbs only if the calling page asked for it
    if ("Y".equals(pageContext.getTransactionValue("breadCrumbEnabled")))
    {
      oaPageLayoutBean.setBreadCrumbEnabled(true);
    }
    else
    {
      // Breadcrumbs are set off explicitly, so a null flag or any value other than Y disables
      // them.
      oaPageLayoutBean.setBreadCrumbEnabled(false);
    }

    // Release all root application modules if the caller requested it
    if ("Y".equals(pageContext.getTransactionValue("releaseAllRootAppMods")))
    {
      pageContext.releaseAllRootApplicationModules();
    }

    // Carry over the BlockOnEverySubmit property if it was set by the calling page
    setBlockOnEverySubmit(pageContext);
  }

  /**
   * Hide the dialogReg region and set the page title, window title and message type
   * on the page layout bean.
   */
  private void setPageTitle(
    OAPageContextImpl pageContext,
    OAPageLayoutBean oaPageLayoutBean)
  {
    String pageTitle = getPageTitle(pageContext);

    // USE_PAGE_LAYOUT_TITLE is a final true, so this branch always runs. Setting it to false would
    // leave the page with no title, window title, message type or stacked items.
    if (USE_PAGE_LAYOUT_TITLE)
    {
      // Hide the region contained in the main portion of the page.
      OAWebBean dialogReg = (OAWebBean)oaPageLayoutBean.findIndexedChildRecursive("dialogReg");
      // Pages without a dialogReg region still get their title and message type.
      if (dialogReg != null)
      {
        // The region is hidden rather than removed, so it stays in the bean tree.
        dialogReg.setRendered(false);
      }

      // Tell the page layout the text of the page title
      oaPageLayoutBean.setTitle(pageTitle);

      // Tell the page layout the window title
      oaPageLayoutBean.setWindowTitle(pageTitle);

      // Tell the page layout what type of images, etc. are to be displayed based on the message type
      switch(getMessageType(pageContext))
      {
        // Message types 0 to 3 map to error, warning, info and confirmation. Any other value
        // leaves the message type unset.
        case 0 :
             oaPageLayoutBean.setMessageType("error");
             break;

        case 1 :
             oaPageLayoutBean.setMessageType("warning");
             break;

        case 2 :
             oaPageLayoutBean.setMessageType("info");
             break;

        case 3 :
             oaPageLayoutBean.setMessageType("confirmation");
             break;
      }

      // Add any designated child WebBeans onto the stacked region
      OADialogCO.addStackedRegionItems(pageContext, oaPageLayoutBean);
    }
  }

  /**
   * Derived classes can override this method to return a page title that is to be
   * used instead of the default page title.
   */
  protected String getPageTitle(
    OAPageContextImpl pageContext)
  {
    // Subclasses may override this, and setPageTitle uses the result for both the title and the
    // window title.
    return OADialogManager.getDialogTitle(pageContext);
  }

  /**
   * Derived classes can override this method to return a message type that is to be
   * used instead of the default message type.
   */
  protected byte getMessageType(
    OAPageContextImpl pageContext)
  {
    // The byte returned here is matched against 0 to 3 by callers. Other values set no message
    // type.
    return OADialogManager.getMessageType(pageContext);
  }


  /**
   * Set the post destination back to the invoking page and add the hidden
   * dialog response field
   */
  protected void setPostToCallingPage(
    OAPageContext pageContext)
  {
    // A null calling URL means the form keeps its own destination and gets none of the hidden
    // dialog fields.
    String callingUrl = (String)pageContext.getTransactionValue("dialogCallingPageUrl");
    if (callingUrl != null)
    {
      // Set up the form that will be posted upon return to the invoking page.
      // Add two hidden fields:
      // 1. _FROM_DIALOG_PAGE
      // 2. _DIALOG_POST_TO_CALLER marks the post as coming from the dialog with Y
      // Also add any hidden form fields.
      OAFormBean oaFormBean = (OAFormBean)pageContext.findFormBean("DefaultFormName");
      if (oaFormBean != null)
      {
        // Set the destination to the calling page so it will go back on a post
        oaFormBean.setDestination(callingUrl);

        // This marker field is added without a value. Only _DIALOG_POST_TO_CALLER carries Y.
        oaFormBean.addIndexedChild((OAFormValueBean)createWebBean( pageContext, "HIDDEN", null,
                                                                 "_FROM_DIALOG_PAGE"));

        // Add field identifying that the post is from the dialog page, with the value Y
        OAFormValueBean oaHiddenBean = (OAFormValueBean)createWebBean(
                              pageContext, "HIDDEN", null,
                              "_DIALOG_POST_TO_CALLER");
        oaHiddenBean.setValue(pageContext, "Y");
        oaFormBean.addIndexedChild(oaHiddenBean);

        // Add any hidden form fields
        addFormParameters(pageContext, oaFormBean);
      }
    }
  }

  /**
   * Add any parameters from the dialog's Hashtable that are to be submitted
   * @param pageContext The OAPageContext
   * @param oaFormBean The OAFormBean of the calling page
   */
  private void addFormParameters(
    OAPageContext pageContext,
    OAFormBean oaFormBean)
  {
    // A null table means no caller parameters are written. The two dialog marker fields are still
    // present.
    Hashtable formParameters = OADialogManager.getFormParametersFromTxn(pageContext);
    Object name = null;
    Object value = null;
    OAFormValueBean oaFormValueBean = null;
    if (formParameters != null)
    {
      // Vector.contains uses equals against name.toString(), so only String entries in this Vector
      // can mark a parameter for encryption.
      Vector fpNamesEncrypted =
        OADialogManager.getEncryptedFormParameterNamesFromTxn(pageContext);

      // Write out all values in the form parameters' Hashtable
      for(
         Enumeration e = formParameters.keys();
         e != null && e.hasMoreElements();)
      {
        // Write out each form parameter specified by the calling page
        name = e.nextElement();
        // Hashtable gives no fixed enumeration order, so the hidden fields are added in no
        // guaranteed order.
        value = formParameters.get(name);

        // If the name or value are null we can't add it to the form
        if ((name != null) && (value != null))
        {
          // Get the name & value as strings
          String sName = name.toString();
          String sValue = value.toString();

          // Create a hidden field with the name
          oaFormValueBean = (OAFormValueBean)createWebBean(pageContext, "HIDDEN", null,
                                                         sName);

          // The submitted name is set to the same string the bean was created with, so the calling
          // page receives the parameter under its original key.
          oaFormValueBean.setName(sName);

          // If the parameter is on the Vector of values to be encrypted, then set encrypted on the bean
          if ((fpNamesEncrypted != null) && (fpNamesEncrypted.contains(sName)))
          {
            // Only names listed by the caller are encrypted. All other parameters are written as
            // plain hidden values.
            oaFormValueBean.setEncrypt(true);
          }

          // Set the value of the hidden field
          oaFormValueBean.setValue(pageContext, sValue);

          // Add the hidden bean to the form bean's indexed children
          oaFormBean.addIndexedChild(oaFormValueBean);
        }
      }
    }
  }

  /**
   * Set up the content footer if anything is needed.
   */
  private void setContentFooter(
    OAPageContext pageContext,
    OAWebBean webBean)
  {
    // Embedded mode only changes where a nested-region footer is placed.
    boolean embedded = "Y".equals(pageContext.getEmbeddedMode());

    OAPageLayoutBean oaPageLayoutBean = (OAPageLayoutBean)webBean;

    // Find the page buttons using the regRefName that was saved en route
    String pageButtonRefName = (String)pageContext.getTransactionValue("dialogPageBtnBarRegRefName");

    // If nested region code is set, then retrieve it.
    String nestedRegionCode = (String)pageContext.getTransactionValue("dialogFooterNestedRegCode");

    // The return link marks where the user left from
    String returnLabel = (String)pageContext.getTransactionValue("dialogRetLinkLabel");
    String returnURL = (String)pageContext.getTransactionValue("dialogRetLinkUrl");

    // Footer precedence: a button bar region wins over a nested region, which wins over OK/No
    // URLs. With none of these, only the return link is shown.
    if (pageButtonRefName != null)
    {
      OAStyledTextBean returnToBean = createReturnToLinkBean(pageContext, returnLabel,returnURL);
      OAPageButtonBarBean pageButton = (OAPageButtonBarBean)createWebBean( pageContext,
                                                                           pageButtonRefName,
                                                                           null, true);
      // The link bean is null unless both label and URL are set. In that case only the buttons are
      // placed.
      if (returnToBean != null)
        oaPageLayoutBean.setReturnNavigation((OAWebBean)returnToBean);
      oaPageLayoutBean.setPageButtons((OAWebBean)pageButton);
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
                                             "CONTENT_FOOTER_BEAN");

      // The region loads under the appId parsed above. If dialogFooterNestedRegAppId is missing or
      // non-numeric, parseInt throws NumberFormatException before this point.
      oaContentFooter.addIndexedChild(createWebBean(pageContext, webBean,
                                                    nestedRegionCode, appId));

      // Now add the content footer.
      addContentFooterBean(pageContext, oaPageLayoutBean, oaContentFooter, embedded);
    }
    else
    {
      String okUrl = (String)pageContext.getTransactionValue("dialogOkUrl");
      String noUrl = (String)pageContext.getTransactionValue("dialogNoUrl");

      // Either URL alone is enough to show the accept/decline buttons. The return link may be null
      // here.
      if ((okUrl != null)||(noUrl != null))
      {
        OAStyledTextBean returnToBean = createReturnToLinkBean(pageContext, returnLabel,returnURL);
        OAAcceptDeclineCO.setPageButtonsAndReturnNavigation(
                          pageContext, oaPageLayoutBean,returnToBean);
      }
      else
      {
        // With no OK or No URL, the return link is the only footer content, and nothing is added
        // if it is null.
        OAStyledTextBean returnToBean = createReturnToLinkBean(pageContext, returnLabel,returnURL);
        // Don't create anything if there is no return bean.
        if (returnToBean != null)
        {
          oaPageLayoutBean.setReturnNavigation((OAWebBean)returnToBean);
        }
      }
      
    }
  }

  /**
   * Add the content footer bean to the page layout region, or to the first stack
   * layout when embedded.
   */
  private void addContentFooterBean(OAPageContext pageContext,
                                    OAPageLayoutBean pageBean,
                                    OAContentFooterBean footerBean, boolean embedded)
  {
    // When embedded, the footer becomes a child of the first STACK_LAYOUT found rather than the
    // page footer slot. If no stack layout is found, the footer is not added anywhere.
    if (embedded)
    {
      UINode[] ss =
        OAWebBeanHelper.findAllBeansOfStyle(pageBean, "STACK_LAYOUT");

      if (ss != null)
      {
        ((OAStackLayoutBean) ss[0]).addIndexedChild(footerBean);
      }
    }
    else
    {
      pageBean.setContentFooter(footerBean);
    }
  }


  /**
   * Create the return to link bean to go back to the calling page.
   * Returns null unless both the label and the URL are given.
   */
  protected OAStyledTextBean createReturnToLinkBean(
    OAPageContext oapagecontext,
    String dialogRetLinkLabel, String dialogRetLinkUrl)
  {
    OAStyledTextBean oastyledtextbean = null;

    // Both the label and the URL are required. A label without a URL, or a URL without a label,
    // yields no link.
    if ((dialogRetLinkLabel != null) && (dialogRetLinkUrl != null))
    {
      oastyledtextbean =
        (OAStyledTextBean)createWebBean(oapagecontext, "TEXT");
      oastyledtextbean.setText(oapagecontext, dialogRetLinkLabel);
      oastyledtextbean.setDestination(dialogRetLinkUrl);

      // Ensure the target frame as _top so that the user exits the dialog
      // frame if that frame was present before.
      oastyledtextbean.setAttributeValue(TARGET_FRAME_ATTR, "_top");
    }
    return oastyledtextbean;
  }

  /**
   * Create a Content Footer Bean which has a reference to a text link and
   * a buttonbar, each placed in its own cell of a table layout.
   * Returns null if neither bean is given.
   */

  private OAContentFooterBean createContentFooterBean(OAPageContext pageContext,
                                                     OAStyledTextBean linkBean,
                                                     OAPageButtonBarBean buttonBean)
  {
    OAContentFooterBean footerBean =  null;

    if ((linkBean != null) || (buttonBean != null))
    {
      // Create a content footer bean.
      footerBean =
       (OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");

      OATableLayoutBean tableLayoutBean =
        (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");

      // Create a table layout bean for the footer; set the width to 100%.
      tableLayoutBean.setWidth("100%");
      footerBean.addIndexedChild(tableLayoutBean);

      // Create a row layout bean and add it to the table layout bean.
      OARowLayoutBean rowBean =
          (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
      tableLayoutBean.addIndexedChild(rowBean);

      // If a link bean exists then add it to the cell format.

      if (linkBean != null)
      {
        OACellFormatBean cellBean =
          (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

        rowBean.addIndexedChild(cellBean);

        cellBean.setHAlign("start");
        cellBean.addIndexedChild(linkBean);
      }

      // If a button bean with buttons was passed in, then add them to a cell format.
      if (buttonBean != null)
      {
        int buttons = buttonBean.getIndexedChildCount();

        if (buttons > 0)
        {
          OACellFormatBean cellBean1 =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

          rowBean.addIndexedChild(cellBean1);
          cellBean1.setHAlign("end");

          for (int i=0; i< buttons; i++)
          {
            cellBean1.addIndexedChild(buttonBean.getIndexedChild(i));

            if (i < (buttons-1 ))
            {
              cellBean1.addIndexedChild
                         ( (OAWebBean)createWebBean(pageContext,
                                                "BUTTON_SPACER"));
            }
          }
        }
      }


    }
    return footerBean;
  }


  /**
   * Migrate the dialog values set up in the session by an external caller to the
   * transaction storage, if a dialog message type is present.
   */
  protected static void transitionPageState(OAPageContextImpl pageContext)
  {
    // The new-style session key is checked first. The old style is keyed by transaction id plus
    // name, so transaction "42" would use "42dialogMessageType". Both paths remove the value after
    // reading it, so values migrate only once and a later request keeps what is already in the
    // transaction.
    Object oMessageType = pageContext.getSessionValue("dialogMessageType");
    // retrieve from session but if null, then retrieve from old style session storage
    if(oMessageType == null) {
      HttpSession session = pageContext.getSession();
      String sessionName =
        pageContext.getTransactionId() + "dialogMessageType";
      oMessageType = session.getValue(sessionName);
      session.removeValue(sessionName);
    }
    else {
      pageContext.removeSessionValue("dialogMessageType");
    }

    // As long as we have a message type we can transition over all those
    // values set up by an external caller
    if (oMessageType != null)
    {
      // The message type is the gate. If the caller did not set it, none of the other values below
      // are moved. The stored object must be a String, or the cast throws ClassCastException.
      pageContext.putTransactionValue(
        "dialogMessageType", (String)oMessageType);
      OADialogManager.transitionPageStateValue(pageContext, "dialogCallingPageUrl");
      OADialogManager.transitionPageStateValue(pageContext, "dialogRetainMenu");
      OADialogManager.transitionPageStateValue(pageContext, OADialogManager.DIALOG_DEVELOPER_MODE);
      OADialogManager.transitionPageStateValue(pageContext, PAGE_TITLE.toString());
      OADialogManager.transitionPageStateValue(pageContext, "dialogPageBtnBarRegRefName");
      OADialogManager.transitionPageStateValue(pageContext, "dialogFooterNestedRegCode");
      OADialogManager.transitionPageStateValue(pageContext, "dialogRetLinkLabel");
      OADialogManager.transitionPageStateValue(pageContext, "dialogRetLinkUrl");
      OADialogManager.transitionPageStateValue(pageContext, "dialogFooterNestedRegAppId");
      OADialogManager.transitionPageStateValue(pageContext, "dialogOkUrl");
      OADialogManager.transitionPageStateValue(pageContext, "dialogNoUrl");
      OADialogManager.transitionPageStateValue(pageContext, "breadCrumbEnabled");
      OADialogManager.transitionPageStateValue(pageContext, "releaseAllRootAppMods");

      // The dialog, accept/decline and form-parameter values move only under the same message-type
      // gate.
      OADialogCO.transitionPageState(pageContext);
      OAAcceptDeclineCO.transitionPageState(pageContext);
      OADialogManager.transitionFormParamPageState(pageContext);

      // Transition the dialog-specific property for BlockOnEverySubmit
      OADialogManager.transitionPageStateValue(pageContext, "dialogBlockOnEverySubmit");
    }
  }

  /**
   * If dialogBlockOnEverySubmit was set to Y on the calling page, set the
   * BlockOnEverySubmit property on the root body bean.
   */
  protected void setBlockOnEverySubmit(OAPageContext pageContext)
  {
    // Only the exact string Y turns the property on, and only when the root bean is an OABodyBean.
    if ("Y".equals(
          (String) pageContext.getTransactionValue("dialogBlockOnEverySubmit")))
    {
      OAWebBean rootWebBean = pageContext.getRootWebBean();

      if ((rootWebBean != null) && (rootWebBean instanceof OABodyBean))
      {
        ((OABodyBean)rootWebBean).setBlockOnEverySubmit(true);
      }
    }
  }


}
