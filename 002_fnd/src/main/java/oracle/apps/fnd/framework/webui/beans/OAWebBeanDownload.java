package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Download element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanDownload extends oracle.apps.fnd.framework.webui.beans.OAWebBeanStyledText
{
  /**
   * An rcs id string
   */
  public static final String RCS_ID = "$Header: OAWebBeanDownload.java 120.2 2005/06/02 20:27:59 builduser noship $";

  /**
   * An rcs flag indicating that this class is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Gets the contentViewAttributeName property (String).
   */
  public String getContentViewAttributeName();

  /**
   * Sets the contentViewAttributeName property (String).
   */
  public void setContentViewAttributeName(String newContentViewAttributeName);



  /**
   * Gets the name of the file being downloaded.
   * @return fileName of the file being downloaded.
   */
  public String getDownloadFileName();

  /**
   * Sets the name of the file being downloaded.
   * @param fileName of the file.
   */
  public void setDownloadFileName(String fileName);

  /**
   * @return Returns the content type
   */
  public String getFileContentType();

  /**
   * Set the content-type of the file being downloaded
   * @param contentType
   */
  public void setFileContentType(String contentType);

}
