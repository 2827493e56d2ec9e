package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDownload;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.AttributeDef;

/**
 * Builds the request parameter string that describes a file download for the current row.
 */
class OADataBoundValueDownloadUrl extends OADataBoundValue
{
  private final static String DEFAULT_DOWNLOAD_FILENAME = "defaultASCII";

  public OADataBoundValueDownloadUrl(OAWebBean webBean)
  {
    super(webBean);
  }

  /**
   * Returns null when the view usage has no current row.
   */
  public Object getValue(RenderingContext rc)
  {
    // Get the current row from the rowset for this ViewUsage
    DataObject rowSetDataObject = getSource(rc);
    if (rowSetDataObject == null)
      return null;

    OAWebBeanDownload webBean = (OAWebBeanDownload)mOAWebBean;
    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);

    String viewUsageName = webBean.getViewUsageName(); 
    OAViewObject viewObject = ((OAViewObject)pageContext.getApplicationModule(mOAWebBean).findViewObject(viewUsageName));

    // Key attribute values of the current row, appended as request parameters
    StringBuffer paramSB = new StringBuffer();

    AttributeDef[] attrDefs = viewObject.getKeyAttributeDefs();
    if (attrDefs != null)
    {
      for(int index = 0; index < attrDefs.length; index++)
      {
        String attributeName = attrDefs[index].getName();
        // Get the value of the attribute from the DataObject
        Object attrValue = rowSetDataObject.selectValue(rc, attributeName);
        // Values are appended as-is, and a null becomes the text "null". A key EmpId of 7 adds
        // "&EmpId=7".
        paramSB.append("&").append(attributeName).append("=").append(attrValue);
      }
    }

    String fileName = null;

    Object fileNameObj = mOAWebBean.getAttributeValue(rc, DOWNLOAD_FILE_NAME);
    
    // A non-String file name attribute leaves the name null, so the default name is used below.
    if (fileNameObj != null)
    {
      // First check if the file name property was set
      if (fileNameObj instanceof String) 
      {
        fileName = ((String)fileNameObj);
        
        // A file name without an extension gets the extension
        // of the source file name.
        if (fileName.indexOf(".") == -1)
        {
          // Just get the extension of the downloadable file,
          // and use it to fix up the destination file name
          String srcFileName = (String)mOAWebBean.getAttributeValue(rc, TEXT_ATTR);
          
          if(srcFileName != null)
          {
            // Only the last extension is copied. With name "report" and source "data.tar.gz" the
            // result is "report.gz".
            int fileNamePeriodIndex = srcFileName.lastIndexOf(".");
            
            // No period = no extension situation.  Don't mess.
            if (fileNamePeriodIndex != -1)
            {
              // Otherwise, copy over the extension
              String fileExtension = srcFileName.substring(fileNamePeriodIndex);
              fileName = (new StringBuffer(fileName)).append(fileExtension).toString();
            }
          }
        }
      } 
    }
    else
    {
      // If no name is provided, set file name to the text bean's attribute value
      Object fileNameTextObj = mOAWebBean.getAttributeValue(rc, TEXT_ATTR);
      if (fileNameTextObj != null)
      {
        fileName = ((String) fileNameTextObj);
      }
    }

    if (fileName == null || "".equals(fileName))
    {
      fileName = DEFAULT_DOWNLOAD_FILENAME;
    }

    OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
    // The chosen name goes through FileNameUtil with the request, and DEFAULT_DOWNLOAD_FILENAME as
    // its fallback.
    fileName = FileNameUtil.getDownloadableFileName(pageContextImpl.getRequest(), 
                                                    fileName, 
                                                    DEFAULT_DOWNLOAD_FILENAME);

    Object contentTypeObj = mOAWebBean.getAttributeValue(rc, 
                                                    FILE_CONTENT_TYPE);
    String contentType = null;

    if (contentTypeObj != null)
    {
      if (contentTypeObj instanceof String)
      {
        contentType = (String)contentTypeObj;
      }
    }
    
    // A missing, empty or non-String content type becomes application/octet-stream.
    if (contentType == null || "".equals(contentType))
    {
      contentType = "application/octet-stream";
    }
    else
    {
      // remove the "string" portion, which specifies if it's binary vs text...we 
      // can't send text or binary to the client as the type
      int binOrTxtIndex = contentType.indexOf(";");
      if (binOrTxtIndex != -1)
      {
        // "text/plain; charset=UTF-8" becomes "text/plain".
        contentType = contentType.substring(0,binOrTxtIndex);
      }
    }

    // For example "oaFileDownloadName=report.csv&oaFileContentType=text/csv&EmpId=7". The download
    // name and type always come first.
    String sbFileDownload = "oaFileDownloadName" + "=" + fileName
        + "&" + "oaFileContentType" + "=" + contentType;
    
    return sbFileDownload + paramSB.toString();
  }
 
  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueDownloadUrl.java 120.1 2005/06/02 17:38:23 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );  
}
