package oracle.apps.fnd.wf.bes.webui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;

/**
 * Controller for the system identifier page. Only workflow admins may use it. It places the
 * generate button and the XML text field, and it handles generating the XML and downloading it as
 * a file.
 */
public class SystemIdentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SystemIdentCO.java 120.1 2011/05/11 13:34:06 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");



/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The role check runs before any layout. A user without the workflow admin role is sent to a
    // dialog page.
    initPageOnRole(pageContext, webBean);    
    initPage(pageContext, webBean);
  }
  
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("WfGenerateButton")!=null) {

      // Generate XML and store in ViewObject
      pageContext.getApplicationModule(webBean).
        invokeMethod("getSystemIdentifierXML", null);

    } else if (pageContext.getParameter("WfSaveButton")!=null) {

      // Download XML
      downloadXml(pageContext, webBean);
      return;
      
    }
    // Every other submit redirects back to the current page. processRequest then rebuilds the
    // region and sizes the text field from the regenerated XML.
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);

  }


  // LOCAL PRIVATE FUNCTIONS
  
  private void initPage(OAPageContext pageContext, OAWebBean webBean)
  {
    // Find parent container region
    OAHeaderBean root = (OAHeaderBean) webBean.
      findIndexedChildRecursive("WfContentRegion");

    // Table layout for contents
    OATableLayoutBean layoutTable = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");

    // Row layouts to place contents within.
    OARowLayoutBean buttonRow   = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    OARowLayoutBean textRow     = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    OARowLayoutBean spacerRow   = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");

    // Format cell to place generate button next to
    OACellFormatBean buttonCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    buttonCell.setHAlign("right");
    buttonCell.addIndexedChild(createWebBean(pageContext,root,"WfGenerateButton"));

    // Cell format and input bean for the XML text content
    OACellFormatBean textCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    textCell.setHAlign("right");
    OAMessageTextInputBean text = (OAMessageTextInputBean)
      createWebBean(pageContext,root,"WfXmlContent");

    // Dynamic max length for xml content text field
    Row sysIdentifierRow = pageContext.getApplicationModule(webBean).
      findViewObject("SysIdentifierVO").first();
    
    // Before the first generate there is no row, so the field keeps its default maximum length.
    if (sysIdentifierRow != null) {
      String xmlContent = (String) sysIdentifierRow.getAttribute("XmlContent");
      int maxLength = xmlContent.length();
    
      // Add 300 character to handle updates to xml
      maxLength += 300;
      // The length is only raised above the default. For example, 1900 characters of XML gives
      // 2200, which is applied; 1500 gives 1800, so the default is kept.
      if (maxLength > 2000) {
        text.setMaximumLength( maxLength );
      }
    }
    
    textCell.addIndexedChild(text);
    
    // Spacer to place below table
    OACellFormatBean spacerCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacer.setWidth(10);
    spacer.setHeight(5);


    // Assemble the layout
    
    layoutTable.addIndexedChild(buttonRow);
    // Rows are added in the order button, spacer, text, so the spacer separates the generate
    // button from the XML field.
    layoutTable.addIndexedChild(spacerRow);
    layoutTable.addIndexedChild(textRow);
    
    buttonRow.addIndexedChild( buttonCell );
    textRow.addIndexedChild( textCell );
    spacerRow.addIndexedChild( spacerCell );

    spacerCell.addIndexedChild( spacer );
    
    // The finished table is attached to WfContentRegion only after all its rows and cells are
    // filled.
    root.addIndexedChild(layoutTable);

  }

  /**
   * Download XML into a text file which can be saved on the
   * client file system.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the layout region
   */
  public void downloadXml(OAPageContext pageContext, OAWebBean webBean)
    {
      // Nothing to download when no system identifier row exists
      if(pageContext.getApplicationModule(webBean).
      findViewObject("SysIdentifierVO").first()==null)
      return;

      OAApplicationModule am = pageContext.getRootApplicationModule();
      OAViewObject vo = (OAViewObject) am.findViewObject("SysIdentifierVO");
      OADBTransaction dbTransaction    = pageContext.getApplicationModule(webBean).getOADBTransaction();
      // Downloaded file name starts with the local system name
      String instanceName = PlsqlUtils.getLocalSystemName(dbTransaction);
      // A system named ABC produces the file name LSI_ABC.xml.
      String filename = "LSI_"+instanceName+".xml";
      // The download streams the XmlContent attribute of the root module's SysIdentifierVO as
      // text/xml.
      setDownloadContext(pageContext, am.getDefFullName(), vo.getFullName(),
                         "XmlContent", filename, "text/xml");
      
    }

 /**
  * Sends users who lack the workflow admin role to a dialog page whose OK button leads to the
  * system search page.
  */
 private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean)
 {
  String userId = pageContext.getUserName();
  OADBTransaction dbTransaction    = pageContext.getApplicationModule(webBean).getOADBTransaction();
  
  // Check for workflow admin role
  if (PlsqlUtils.isWorkflowAdminRole(userId, dbTransaction)) {
    // All good... do nothing
  }
  else {
     //Redirect to DialogPage saying no role
     OADialogPage dialogPage = new OADialogPage();
     dialogPage.setMessageType(OAException.ERROR);
     
     OAException error = new OAException("FND",
       "WF_BES_ADMIN_ROLE_ERROR_MSG");
     dialogPage.setInstructionMessage(error);

     String buttonMessage = pageContext.getMessage("FND",
       "WF_BES_ADMIN_ROLE_ERROR_BUTTON",
       null);
       
     dialogPage.setOkButtonLabel(buttonMessage);

     String searchUrl  = StringUtils.getSystemSearchURL();
     // The parameters are appended with '&', so the URL from getSystemSearchURL must already carry
     // a query string.
     searchUrl += "&retainAM=Y&addBreadCrumb=RS";
     dialogPage.setOkButtonUrl(searchUrl);
     pageContext.redirectToDialogPage(dialogPage);
  }
 }//initPageOnRole
 /**
  * Stores the module, view usage, attribute, file name, content type and charset in the session,
  * then redirects to OADownload.jsp for this transaction. An IOException from the redirect is
  * rethrown as an OAException.
  */
 public static void setDownloadContext(OAPageContext pageContext,
                        String amDefName,
                        String viewUsageName,
                        String viewAttrName,
                        String fileName,
                        String contentType)
  {

    // Encode file name for download
      DataObject nvd = pageContext.getNamedDataObject("_SessionParameters");
      Object servletParam = nvd.selectValue(null, "HttpServletRequest");
      HttpServletRequest request = (HttpServletRequest)servletParam;

      // The file name is encoded for the requesting client and for use as an attachment.
      fileName = FileNameUtil.getDownloadableFileName(request, fileName,
                                                      "Attachment");
    // File name
    pageContext.putSessionValue("oaDownloadAmDefName", amDefName);
    pageContext.putSessionValue("oaDownloadViewUsageName", viewUsageName);
    pageContext.putSessionValue("oaDownloadViewAttrName", viewAttrName);
    pageContext.putSessionValue("oaFileDownloadName", fileName);
    pageContext.putSessionValue("oaFileContentType", contentType);

    // Handle encoding converstion of data
    String encoding = pageContext.getOANLSServices().getJAVAClientEncoding();
    // The content is converted to the client's Java encoding when it is streamed.
    pageContext.putSessionValue("oaDownloadCharSet", encoding);
    try {
      // Redirect to OADownloadProcessor that accepts
      // OADownload.jsp?transactionid=xxx as the URL
      pageContext.sendRedirect("OADownload.jsp?transactionid=" +
                               pageContext.getTransactionId()+"&retainAM=Y"); 
    } catch (IOException exception) {  
      // Download failed
      throw new OAException(exception.getMessage());
    }
  }
  
}
