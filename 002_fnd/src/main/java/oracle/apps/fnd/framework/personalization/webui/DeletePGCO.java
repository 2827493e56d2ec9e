/*
 * Runs a confirmation page for deleting an inserted personalization item. processRequest reads the
 * current action item from a PersonalizationHelper and then shows one of two views. If the item
 * has no local reference, is not inserted, or cannot be read, it shows an error message with only
 * a cancel button. Otherwise it fills in the item's details. When the yes button is submitted,
 * processFormRequest removes the item from the document it was inserted into, saves that document,
 * and forwards to the return page. Both methods create their own helper and release it in a
 * finally block.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class DeletePGCO extends PageLayoutCO
{
  public static final String RCS_ID = "$Header: DeletePGCO.java 120.4 2006/08/27 19:24:55 atgops1 noship $";
  /**
   * Runs once at class initialisation and registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
    pageLayoutBean.setMessageType("warning");

    // Declared outside the try so that the finally block can release the helper; it stays null if
    // the constructor throws.
    PersonalizationHelper helper = null;
    try
    {
      StringBuffer sb = new StringBuffer(256);
      helper = new PersonalizationHelper(pageContext);
      PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
      String cancelURL = actionItem.getAcknowledgedReturnURI();

      // Becomes true when the reference is null, when the item is not inserted, or when reading
      // the item throws OAPersonalizationException; in that last case sb is still empty, so the
      // message text is blank.
      boolean errorMode = false;

      try
      {
        String localRef = actionItem.getLocalReference();
        // The null check runs first, so isInserted is only asked about items that have a
        // reference.
        if (localRef == null)
          { sb.append(pageContext.getMessage("FND", "PERZ_NO_ITEM",  null)); errorMode = true; }
        else if (!actionItem.isInserted())
        {
          MessageToken[] tokens = { new MessageToken("LOCALREF", localRef, false) };
          sb.append(pageContext.getMessage("FND", "PERZ_CANT_DELETE", tokens));
          errorMode = true;
        }
      }
      catch (OAPersonalizationException e)
        { errorMode = true; }

      OAStackLayoutBean msgRN = (OAStackLayoutBean)webBean.findIndexedChildRecursive("mesgRN");
      OAStackLayoutBean mainRN = (OAStackLayoutBean)webBean.findIndexedChildRecursive("mainRN");

      OAWebBean pageButtonsRN= (OAWebBean)pageLayoutBean.getPageButtons();
      OAButtonBean exitButton = (OAButtonBean)pageButtonsRN.findIndexedChildRecursive("noButton");
      exitButton.setDestination(cancelURL+"&retainAM=Y&addBreadCrumb=S");

      // The exit destination is the acknowledged URI of the return page when there is one,
      // otherwise the acknowledged return URI; both get addBreadCrumb=S and pass through
      // setRetainAMFlag.
      String returnPage = actionItem.getReturnPage1();
      if (returnPage != null)
        exitButton.setDestination(PersonalizationHelper.setRetainAMFlag(actionItem.getAcknowledgedURI(returnPage)+"&addBreadCrumb=S"));
      else
        exitButton.setDestination(PersonalizationHelper.setRetainAMFlag(actionItem.getAcknowledgedReturnURI()+"&addBreadCrumb=S"));


      // Error view: shows mesgRN, hides mainRN and the yes and exit buttons, and shows cancel,
      // which points at cancelURL without the extra parameters.
      if (errorMode)
      {
        msgRN.setRendered(true);
        mainRN.setRendered(false);

        OASubmitButtonBean ok = (OASubmitButtonBean)pageButtonsRN.findIndexedChildRecursive("yesButton");
        OAButtonBean cancel = (OAButtonBean)pageButtonsRN.findIndexedChildRecursive("cancelButton");

        cancel.setDestination(cancelURL);

        exitButton.setRendered(false);
        ok.setRendered(false);
        cancel.setRendered(true);

        ((OAStaticStyledTextBean)webBean.findIndexedChildRecursive("message")).setText(sb.toString());
      }
      else
      {
        // Normal view: fills read-only fields with the reference, style, hint, the title of the
        // workspace's document, and the display name of the inserted layer's type.
        OAMessageStyledTextBean id = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("id");
        OAMessageStyledTextBean style = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("style");
        OAMessageStyledTextBean hint = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("hint");
        OAMessageStyledTextBean doc = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("doc");
        OAMessageStyledTextBean level = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("level");

        id.setText(actionItem.getLocalReference());
        style.setText(actionItem.getStyleName());
        hint.setText(actionItem.getHint());
        doc.setText(helper.getElementTitle(helper.getWorkspace().getDocumentReference()));
        level.setText(PersonalizationHelper.getLevelTypeDisplayName(actionItem.getInsertedLayer().getType()));
      }
    }
    finally
    {
      if (helper != null)
        helper.release();
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Other submits on this page only reach the superclass handling.
    if (pageContext.getParameter("yesButton") != null)
    {

      PersonalizationHelper helper = null;
      try
      {
        helper = new PersonalizationHelper(pageContext);
        PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
        String localRef = actionItem.getLocalReference();
        // A null birth document means no document holds an insertion for localRef, so the request
        // fails with PERZ_NOT_INSERTED naming that reference.
        CustomizationDoc doc = helper.getBirthDocumentSelected(localRef);
        if (doc == null)
        {
          MessageToken[] tokens = { new MessageToken("LOCALREF", localRef, false) };
          throw new OAPersonalizationException(pageContext.getMessage("FND", "PERZ_NOT_INSERTED", tokens));
        }

        // The item is removed from the loaded document, and then the document is saved through the
        // same helper.
        doc.deleteInserted(localRef);
        helper.saveDocument(doc);

        String returnPage = actionItem.getReturnPage1();
        // Forwards to the return page, keeping the menu context and passing S as the breadcrumb
        // flag; with no return page, the action item is told to forward to its return URI instead.
        if (returnPage != null)
          pageContext.forwardImmediately(PersonalizationHelper.setRetainAMFlag(actionItem.getAcknowledgedURI(returnPage)),null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"S");
        else
          actionItem.setForwardToReturnURI();
      }
      finally
      {
        // Released even when the delete, the save or the forward throws.
        if (helper != null)
          helper.release();
      }
    }
  }
}
