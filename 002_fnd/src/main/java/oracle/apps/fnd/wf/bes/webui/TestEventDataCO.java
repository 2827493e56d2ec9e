/*
 * Controller for the event data upload region of the test event page. processRequest switches the
 * form to multipart upload, presets the WfUploadOption choice to "A", makes the upload button skip
 * validation, and seeds EventDataVO with one placeholder row before calling initPVO. On an upload
 * submit, processFormRequest reads the uploaded file as a BlobDomain, decodes it with a charset
 * derived from the FND_NATIVE_CLIENT_ENCODING profile, and stores the text and file name on
 * EventDataVO's current row. An uploadOptionChange event resets that row and hands the new option
 * to the application module.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;



public class TestEventDataCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: TestEventDataCO.java 120.1 2006/07/14 12:48:52 cwhite noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.
    recordClassVersion(RCS_ID,"%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);    

    OAFormBean form   = (OAFormBean) pageContext.findFormBean(pageContext.getFormName(webBean))  ;
    // Without upload enabled on the enclosing form, the file bytes would not reach
    // getNamedDataObject in processFormRequest.
    form.setUsesUpload( true );
    
    OAMessageChoiceBean choice = (OAMessageChoiceBean)
      webBean.findIndexedChildRecursive("WfUploadOption");
    // The choice is set to "A" on every render, overriding whatever was selected before.
    choice.setValue( pageContext, "A" );

    // Bind the button to a non validating submit button
    OASubmitButtonBean upld = (OASubmitButtonBean)
      webBean.findIndexedChildRecursive("WfUploadButton");
    // An unvalidated submit lets the upload go through even when other fields on the page would
    // fail validation.
    upld.setUnvalidated( true );
    
    // Assign default name for FileName field
    OAViewObject vo = null;
    vo = (OAViewObject)pageContext.getApplicationModule
                                (webBean).findViewObject("EventDataVO");

    // Seeding happens only when the view object is empty, so a file already uploaded keeps its row
    // on later renders. The current row used in processFormRequest comes from this seed.
    if ( vo.first()==null ) {

      Row row = vo.createRow();
      row.setAttribute("FileName",pageContext.getMessage("FND", "WF_BES_NOFILECHOOSEN_TOUPLOAD",null));
      row.setAttribute("EventName",pageContext.getParameter("EventName"));
      vo.insertRow(row);

    }
    // Initialize the PVO
    pageContext.getApplicationModule(webBean).
       invokeMethod("initPVO");
    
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
    if (pageContext.getParameter("WfUploadButton")!=null) 
   {
          String filename= pageContext.getParameter("WfFileName");
          // A null WfFileName means no file was chosen, so the upload stops with
          // WF_BES_NO_XML_PRESENT.
          if(filename == null ){
  	  throw new OAException("FND","WF_BES_NO_XML_PRESENT");
    	}
	else{	  
            try
            {
              DataObject upload = null;
              upload = pageContext.getNamedDataObject("WfFileName");
              BlobDomain domain = null;
              // The named upload data object returns the file bytes keyed by the file name and the
              // MIME type under UPLOAD_FILE_MIME_TYPE.
              domain  = (BlobDomain) upload.selectValue(null,filename);
              String sutf8content = null;
	      String contentType  = (String) upload.selectValue(null,"UPLOAD_FILE_MIME_TYPE");
              byte[] bytes = domain.toByteArray();
              // Decode the uploaded bytes with the client character set
              	      String nativeEnc = pageContext.getProfile("FND_NATIVE_CLIENT_ENCODING");
              String cset = NLSMapper.getCharset(10,
                      11, nativeEnc);
		sutf8content = new String(bytes,cset );
            // Zero-length content is rejected. This exception, like any other in the try block,
            // ends up as the generic WF_BES_FILEUPLOAD_ERROR thrown by the catch.
            if(domain.getLength() < 1) {
               throw new OAException("FND","WF_BES_FILEUPLOAD_ERROR");
             }else{
	      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule
                                  (webBean).findViewObject("EventDataVO");
               vo.getCurrentRow().setAttribute("FileContent",sutf8content);
               vo.getCurrentRow().setAttribute("FileName",filename);
             }
            }
           catch(Exception e)
           {
             throw new OAException("FND","WF_BES_FILEUPLOAD_ERROR");
           }
          // The success message is posted only when decoding and storing finished without an
          // exception.
          OAException message = new OAException("FND", "WF_BES_FILEUPLOAD_SUCCESS",null,OAException.INFORMATION,null);
          pageContext.putDialogMessage(message);
	}
    }//if


    if ("uploadOptionChange".equals( pageContext.getParameter("event") ))
    {
      // Execute logic on the AppsModuleImpl
      String  sid = pageContext.getParameter("WfUploadOption");
      Serializable params[] = { sid };

      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule
                                (webBean).findViewObject("EventDataVO");
      // Switching options drops any uploaded content and restores the placeholder name before the
      // application module handles the new option value.
      vo.getCurrentRow().setAttribute("FileContent",null);
      vo.getCurrentRow().setAttribute("FileName",pageContext.getMessage("FND", "WF_BES_NOFILECHOOSEN_TOUPLOAD",null));
      pageContext.getApplicationModule(webBean).
                                   invokeMethod("handleUploadOptionChangeEvent", params);
   }


  }
}
