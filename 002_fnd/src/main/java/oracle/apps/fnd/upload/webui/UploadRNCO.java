/*
 * Runs a file upload region in two passes over one FndLobsVO row. On render the form is made
 * multipart, and a new row defaulted to text is inserted and becomes current. On post, the
 * uploaded file's name, MIME type, derived format and database date are written into that current
 * row. An access record is then created or updated through application module methods and the root
 * transaction is committed. A flag in FndLobTransientVO records a clear event or a submit. Request
 * parameters decide between forwarding to the success page and showing a confirmation here.
 */
package oracle.apps.fnd.upload.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

/**
 * Controller for the file upload region.
 */
public class UploadRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UploadRNCO.java 120.14 2010/04/06 10:52:08 mdev ship $";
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

    // Clears leftover dialog messages so an earlier confirmation does not show again on this
    // render.
    pageContext.removeDialogMessages();

    // Set use Upload
    OAFormBean rootBean= (OAFormBean)pageContext.findFormBean("DefaultFormName");
    if (rootBean!=null)
    {
            // A file can only be posted from a multipart form; when no form bean named
            // DefaultFormName exists, this step is skipped.
            rootBean.setUsesUpload(true);
    }


    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    OAViewObject lobs = (OAViewObject)am.findViewObject("FndLobsVO");

    lobs.executeQuery();
    // The row is inserted after the query, and processFormRequest later reaches this same row
    // through getCurrentRow, so this render must have run before a post.
    Row r = lobs.createRow();

    // Set the properties on the row
    r.setAttribute("FileContentType","Text"); // default as text

    r.setAttribute("FileFormat","text");

    lobs.insertRow(r);


    // create a databound value viewobject
    OADataBoundValueViewObject fileNameVO = new OADataBoundValueViewObject(webBean,"FileName","FndLobsVO");
    OAMessageFileUploadBean fileUpload  = (OAMessageFileUploadBean)webBean.findChildRecursive("Upload");

    // The upload item's file name is bound to the FileName attribute of FndLobsVO.
    fileUpload.setAttributeValue(DOWNLOAD_FILE_NAME, fileNameVO);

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

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);


    /** For the processFileupload Region */
    String event = pageContext.getParameter("event");
    // For the clear event, attribute 0 of the first transient row is set to TRUE, creating that
    // row first if the view object is empty, and the current page is then reloaded.
    if ("ClearUploadFileEvent".equals(event))
    {
        ViewObject tvo = am.findViewObject("FndLobTransientVO");
        Row r = tvo.first();
        if(r == null)
        {
          r = tvo.createRow();
          tvo.insertRow(r);
        }
        r.setAttribute(0, Boolean.TRUE);
              pageContext.forwardImmediatelyToCurrentPage(null, false, "N");

    }

    // A Submit sets the same flag to FALSE, with the same create-if-missing step.
    if(pageContext.getParameter("Submit")!=null)
    {
        ViewObject tvo = am.findViewObject("FndLobTransientVO");
        Row r = tvo.first();
        if(r == null)
        {
          r = tvo.createRow();
          tvo.insertRow(r);
        }
        r.setAttribute(0, Boolean.FALSE);

    }


    String fileName = null;
    String accessId = pageContext.getParameter("access_id");

    DataObject o = (DataObject)pageContext.getNamedDataObject("Upload");
    // A null data object means no file was posted: nothing is written or committed, and fileName
    // stays null for the message below.
    if(o != null)
    {
      fileName = (String)o.selectValue(null,"UPLOAD_FILE_NAME");
      String fileType = (String)o.selectValue(null,"UPLOAD_FILE_MIME_TYPE");

      String fileFormat = "binary";
      // Format follows the MIME type, ignoring case: "text/plain" gives "text", while
      // "application/pdf" keeps "binary".
      if(fileType.toLowerCase().startsWith("text/"))
      {
        fileFormat = "text";
      }

      OAViewObject lobs = (OAViewObject)am.findViewObject("FndLobsVO");

      // Default the upload date from the database
      java.util.Date dbDate =  pageContext.getCurrentDBDate();

      lobs.getCurrentRow().setAttribute("FileContentType",fileType);
      lobs.getCurrentRow().setAttribute("FileName",fileName);

      lobs.getCurrentRow().setAttribute("FileFormat",fileFormat);
      lobs.getCurrentRow().setAttribute("ProgramName","FNDATTCH");
      lobs.getCurrentRow().setAttribute("UploadDate",dbDate);

      OARow currentRow = (OARow)lobs.getCurrentRow();
      // The file id is read from the row itself and passed as a string to the access methods.
      String fileId = ((FndLobsVORowImpl)currentRow).getFileId().toString();


      String fileInfo = null;

      // Without an access_id parameter a new access record is inserted for the file; otherwise the
      // trimmed id is used to update an existing one.
      if (accessId == null)
      {
          fileInfo = (String) am.invokeMethod("insertFndLobAccess", new Serializable[]{fileId});
      }
      else
      {
          // keep the access id only up to the first encoded or plain whitespace
          String[] _s = accessId.split("%20");
          // For example, "42%20x" becomes "42" after the first split, and "42 x" becomes "42"
          // after the whitespace split.
          String _accessId = null;
          if (_s == null)
              _accessId = null;
          else
              _accessId = _s[0].split("\\s")[0];



          if (_accessId == null)
          {
              fileInfo = (String) am.invokeMethod("insertFndLobAccess", new Serializable[]{fileId});
          }
          else
          {
              // updateFndLobAccess
              am.invokeMethod("updateFndLobAccess", new Serializable[]{fileId, _accessId});
          }


      }


      OAApplicationModule rootAm = pageContext.getRootApplicationModule();
      Transaction txn = rootAm.getTransaction();

      // Committing the root transaction saves the row values set above together with whatever the
      // access methods changed.
      txn.commit();

    }

    String undo =  pageContext.getParameter("undo");


    String cff = pageContext.getParameter("CallFromForm");
    // Go to the successful load page
    if( ( accessId != null) && ( (undo != null && "FALSE".equalsIgnoreCase(undo)) || cff != null)  )
    {
        // Forwards only when access_id was sent and either undo equals FALSE ignoring case or
        // CallFromForm is present; otherwise the confirmation below is shown on this page.
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/upload/webui/SucessfulLoad","",OAWebBeanConstants.KEEP_MENU_CONTEXT,"",null,true, "N");
    }

    MessageToken[] tks = { new MessageToken("FILE_NAME", fileName) };
    pageContext.putDialogMessage(new OAException("FND", "GFM_UPLOAD_CONFIRM", tks, OAException.CONFIRMATION, null));


  }

}
