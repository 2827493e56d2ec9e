/*
 * Drives a popup region that prints one attachment. On render, processRequest points the close
 * button at script in the top window, groups the two orientation radios under one posted name with
 * Portrait preselected, loads the document row for the DocumentId parameter and fills the printer
 * choice only when the row's DatatypeId is 6. On submit, processFormRequest either prints the
 * MediaId attachment and reports the returned request id, or refreshes the paper list for the
 * posted printer. That refresh takes the list from a session map keyed by printer name and falls
 * back to AttachmentPrintUtils, while populatePaperList turns a cached list into in-memory view
 * object rows.
 */
package oracle.apps.fnd.framework.attachments.webui;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.attachments.util.AttachmentPrintUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

public class FndPrintPopupRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndPrintPopupRNCO.java 120.9.12020000.2 2016/03/04 08:30:32 akeller ship $";
  /**
   * Evaluated during static initialization, so loading the class is enough to record the header
   * above with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Request parameter whose presence, not its value, tells processFormRequest that the print
   * button submitted the form.
   */
  private static final String PRINT_ATTACH_BUTTON  = "PrintAttachButton";
  /**
   * Session key of a HashMap from printer name to an ArrayList of paper size strings, read by the
   * paper list refresh in processFormRequest.
   */
  private static final String PAPER_LIST_MAP  = "paperListMap";
  private final Map paperListMap = new HashMap();
  /**
   * The DatatypeId that processRequest accepts before filling the printer list; a null or any
   * other DatatypeId gets no printer list.
   */
  private static final int FILE_DATATYPE_ID = 6;
  public FndPrintPopupRNCO()
  {
  }

  /**
   * Procedure to handle the processRequest event for the controller.
   * The processRequest is the first event fired and thus is the event
   * to establish the page state.
   *
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String sel_printer = null;
    // The click handler calls closeit() on window.top, so it relies on the page hosting the popup
    // to define that function.
    OAButtonBean m_button = (OAButtonBean)webBean.findChildRecursive("CloseButton");
    m_button.setOnClick("javascript:window.top.closeit();");

    // Both radios share the name orientation, so the browser posts one value, Portrait or
    // LandScape, which processFormRequest reads; Portrait starts selected, so a value is posted
    // even if the user never clicks.
    OAMessageRadioButtonBean orientPortrait = (OAMessageRadioButtonBean)webBean.findChildRecursive("Portrait");
    orientPortrait.setName("orientation");
    orientPortrait.setValue("Portrait");
    orientPortrait.setSelected(true);
    OAMessageRadioButtonBean orientLandScape = (OAMessageRadioButtonBean)webBean.findChildRecursive("LandScape");
    orientLandScape.setName("orientation");
    orientLandScape.setValue("LandScape");
    OAMessageChoiceBean printersList = (OAMessageChoiceBean)webBean.findChildRecursive("PrintersList");
    String DocumentId = pageContext.getParameter("DocumentId");
    String MediaId = pageContext.getParameter("MediaId");
    FndDocumentsVlEOImpl  docRow = null;
    OADBTransactionImpl txn = (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();

    Key docKey = null;

    try
    {
      // Builds a one-part primary key; any exception from the numeric conversion of the parameter
      // is rethrown as an unchecked OAException, ending the request.
      docKey = new Key(new Object[] {new Number(DocumentId)});
    }
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    docRow = (FndDocumentsVlEOImpl) txn.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsVlEO", docKey);
    String datatypeName = (String) docRow.getAttribute("DatatypeName");
    // only file attachments can be printed
                Number datatypeId  = (Number)docRow.getAttribute("DatatypeId");
                                // Compared as an int, so a DatatypeId of 6 goes on to the printer
                                // setup, while null or any other value leaves only the close
                                // button and orientation defaults.
                                if(datatypeId != null && datatypeId.intValue() == FILE_DATATYPE_ID)
    {
        // Get the Application Module.
                  OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
         AttachmentPrintUtils.populatePrinterList(am,pageContext);
        if ((sel_printer == null) || (sel_printer.length() == 0))
          return;

        printersList.setSelectedValue(sel_printer);

        // if we've allready done the work to get the paper list
        // for this printer in this session,
        // and we have the paper list - then use it

        if(pageContext.getSessionValueDirect(PAPER_LIST_MAP) != null)
        {
          HashMap paperMap = (HashMap) pageContext.getSessionValueDirect(PAPER_LIST_MAP);

          if(paperMap.containsKey(sel_printer))
          {
            ArrayList paperList = (ArrayList) paperMap.get(sel_printer);
            populatePaperList(am, paperList);
            return;
          }
        }
        AttachmentPrintUtils.populatePaperList(sel_printer,am,pageContext);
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
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    // Values posted by the region: the chosen printer, the paper size, the orientation radio group
    // value and the attachment title, which becomes the success message token.
    String printerName = pageContext.getParameter("PrintersList");
    String paperName = pageContext.getParameter("PaperList");
    String orientation = pageContext.getParameter("orientation");
    String docTitle = pageContext.getParameter("Title");

    // Any submission without this parameter falls through to the paper list refresh for the posted
    // printer.
    if (pageContext.getParameter(PRINT_ATTACH_BUTTON) != null)
    {
      // Print the attachment through its download URL
                        boolean contentType = false;
      // printAttachment takes a list of download URLs; this request puts exactly one URL in it.
      List printDocIDs = new ArrayList();
      // The MediaId request parameter, not DocumentId, identifies the content for the download
      // URL.
      String DocumentId = pageContext.getParameter("MediaId");

      try
      {

              String defFullPathName =
                pageContext.getRootApplicationModule().getDefFullName();
        printDocIDs.add(AttachmentPrintUtils.getAttachmentDownloadUrl(pageContext, am,DocumentId));

        // Sends the job with the printer, paper and orientation as posted and contentType false;
        // the returned string is the print request id.
        String requestId =
                AttachmentPrintUtils.printAttachment(pageContext, am, printerName, paperName, orientation, contentType, printDocIDs);
        // Var used to store Print Request ID passed as output and displayed into a message on this page.
        OAWebBean form = (OAWebBean)pageContext.findFormBean("DefaultFormName");
        // A page lacking the cnfMsg field still prints, since only a field that is found gets
        // written; a request id of 4711 would be stored as 4711::;;.
        OAFormValueBean cnfMsgFormVal = (OAFormValueBean)form.findIndexedChildRecursive("cnfMsg");
        // Sets print request id into the hidden form value "cnfMsg"
        if (cnfMsgFormVal != null)
          cnfMsgFormVal.setValue(requestId + "::;;");

        // success message with the attachment title as token

        OAException tokenMsg =
              new OAException("FND",
                              "FND_ATTACH_PRINT_SUCCESS",
                              new MessageToken[]
                              { new MessageToken("ATTACH_TITLE", docTitle)
                                 },
                              OAException.CONFIRMATION, null);
          //   show the message as a dialog message on the page
        pageContext.putDialogMessage(tokenMsg);

      }
      catch (RemoteException e)
      {
        // The exception text reaches the diagnostics log only when ERROR logging is on; the user
        // sees the FND_ATTACH_AUTOVUE_REMOTE_ERR message instead of the remote error.
        logException(e, am);

        throw new OAException("FND", "FND_ATTACH_AUTOVUE_REMOTE_ERR");

      }

    }
    else
    {
            // Paper lists are cached per printer in the session; a hit refills the view object
            // from that list and returns without calling the helper.
            if(pageContext.getSessionValueDirect(PAPER_LIST_MAP) != null)
            {
                      HashMap paperMap = (HashMap) pageContext.getSessionValueDirect(PAPER_LIST_MAP);

                      if(paperMap.containsKey(printerName))
                      {
                                ArrayList paperList = (ArrayList) paperMap.get(printerName);
                                populatePaperList(am, paperList);
                                return;
                      }
            }
            // Reached when there is no session map or it holds no entry for this printer, so the
            // helper supplies the list.
            AttachmentPrintUtils.populatePaperList(printerName,am,pageContext);
    }
  }


  /**
   * Replaces the contents of FndAutoVuePaperVO with one row per non-empty paper size in paperX,
   * and creates the view object on first use. For example, a list of A4, an empty string and
   * Letter yields two rows, A4 then Letter, because null and empty entries are skipped.
   */
  private void populatePaperList(OAApplicationModule am, ArrayList paperX)
      {

              // get the paper list view object
              ViewObject paperVO = am.findViewObject("FndAutoVuePaperVO");

              if (paperVO == null)
              {
                paperVO = am.createViewObject("FndAutoVuePaperVO", "oracle.apps.fnd.server.FndAutoVuePaperVO");
              }
              // A max fetch size of 0 makes executeQuery fetch no database rows, and clearCache
              // drops rows left from an earlier call, so the view object ends up holding only the
              // rows inserted below.
              paperVO.setMaxFetchSize(0);
              paperVO.clearCache();
              paperVO.executeQuery();

              for (Iterator it = paperX.iterator(); it.hasNext(); )
              {
                String sz = (String) it.next();
                if (sz == null || sz.length() == 0)
                        continue;
                Row r = paperVO.createRow();
                r.setAttribute("PaperSize", sz);

                r.setAttribute("PaperSize", sz);
                paperVO.insertRow(r);
                // Marking each row initialized keeps these in-memory rows out of the transaction's
                // pending inserts, so they are not posted on commit unless changed later.
                r.setNewRowState(Row.STATUS_INITIALIZED);
                        }
    }

  /** Writes the exception message to the diagnostics log. */

  private void logException(Exception ex, OAApplicationModule am)
  {
      // Writes only the exception message, at ERROR level, and only when the transaction reports
      // that level as enabled.
      OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();

      if (txn.isLoggingEnabled(OAFwkConstants.ERROR))
      {
        txn.writeDiagnostics(this, ex.getMessage(),OAFwkConstants.ERROR);
      }

    }

    private String getTitleFromAttachmentDocumentId(OAApplicationModule am, String DocumentId)
    {

        FndDocumentsVlEOImpl  docRow = null;
        OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();

        Key docKey = null;
        try
        {
          docKey = new Key(new Object[] {new Number(DocumentId)});
        }
        catch (Exception ex)
        {
          throw OAException.wrapperException(ex);
        }
        docRow = (FndDocumentsVlEOImpl) txn.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsVlEO", docKey);
        String title = (String) docRow.getAttribute("Title");
        String fileName = (String)docRow.getAttribute("FileName");


        return title;

    }



}
