package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.domain.BlobDomain;

/*
 *  Class Name   -- FileUploadCO
 *
 *  Description  -- Page Controller for Upload XML file page.
 *
 *  Usage        -- Reads the file uploaded by the user into the
 *                  EventDataVO and returns to the calling page.
 */

public class FileUploadCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: FileUploadCO.java 120.1 2006/07/14 12:38:37 asmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    public FileUploadCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        String formName = pageContext.getFormName(webBean);
        OAFormBean fileForm = (OAFormBean) pageContext.findFormBean(formName);
        // Without upload enabled on the form, the file content is not submitted with the request.
        fileForm.setUsesUpload(true);

        // Set cancel button's destination based on parameter if from testing or advanced setup page
        OAContentFooterBean footer=(OAContentFooterBean)pageContext.getPageLayoutBean().getContentFooter();
        OAButtonBean buttonbean=(OAButtonBean)footer.findChildRecursive("WfCancelButton");
        String param = pageContext.getParameter ("From");
        // From=T returns to the test event page and From=S to the external system page. Any other
        // value keeps the button's default destination.
        if ("T".equals(param)) {
          buttonbean.setDestination(StringUtils.getTestEventURL());
        }
        else if ("S".equals(param)) {
          buttonbean.setDestination(StringUtils.getExternalSystemURL());
        }
    
    
    }

    /** Procedure to handle form submissions for form elements in
      * a region.
      */

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

  	 	// UPLOAD=Y is appended with no separator, so each URL must already end ready for another
  	 	// query parameter.
  	 	String testRedirectUrl = StringUtils.getTestEventURL() + "UPLOAD=Y";
 	 	String externalRedirectUrl = StringUtils.getExternalSystemURL() + "UPLOAD=Y"; 
	  	//get the uploaded file name
        String fileName = pageContext.getParameter("WfFileName");
        String param = pageContext.getParameter ("From");

        if (pageContext.getParameter("WfSaveButton")!=null)
        {
            // Only a null name is rejected here. Empty content is caught below.
            if (fileName == null)
            throw new OAException("FND","WF_BES_NO_XML_PRESENT");

            try
            {
                // Get the uploaded File Data Object.
                DataObject namedDataObject =
                    pageContext.getNamedDataObject ("WfFileName");

                // Select the BlobDomain value associated with the file name.
                BlobDomain fileArr = (BlobDomain)namedDataObject.selectValue (null, fileName );
                String mimeType = (String)namedDataObject.selectValue (null, "UPLOAD_FILE_MIME_TYPE");
                byte[] fileBlob = fileArr.toByteArray();
                String  nlsLang = 
                  NLSMapper.getCharset(10,
                                       11,
                                       pageContext.getProfile("FND_NATIVE_CLIENT_ENCODING") );
                // The bytes are decoded with the charset mapped from the
                // FND_NATIVE_CLIENT_ENCODING profile.
                String fileContent = new String( fileBlob, nlsLang );

                OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).
                    findViewObject("EventDataVO");

                vo.getCurrentRow().setAttribute ("FileContent", fileContent);

                // The content is already set on the row before this check, so an empty file still
                // overwrites FileContent before the error.
                if ( fileArr.getLength() < 1)
                {
                    // empty file, no contents
                    throw new OAException("FND","WF_BES_FILEUPLOAD_ERROR");
                }
            }
            catch (Exception ex)
            {
                // Every failure in the block, including the empty-file case, surfaces as this one
                // upload message.
                throw new OAException("FND","WF_BES_FILEUPLOAD_ERROR");
            }

            /* Flag in the database transaction that the test event message
             * is to be taken from the uploaded file.
             */

            (pageContext.getApplicationModule(webBean).getOADBTransaction()).
                putValue("_OA_WFBES_UPLOAD", "Y");


           // Any From value other than S, including none, returns to the test event page.
           if ("T".equals(param)){
                  pageContext.setRedirectURL(testRedirectUrl,true,"Y");

              } 

  			 else if ("S".equals(param)){
				 pageContext.setRedirectURL(externalRedirectUrl, true,"Y");
	    
			  } else{
                  pageContext.setRedirectURL(testRedirectUrl,true,"Y");

              }


          

        }
    }
}
