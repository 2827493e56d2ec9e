/*
 * Styled text bean that also holds download settings. It stores three strings as bean attributes:
 * a content view attribute name, the download file name and the file content type, read back with
 * a cast to String. Setup goes through one static helper shared by all instances.
 */
package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADownloadHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OADownloadBean extends OAStyledTextBean implements OAWebBeanDownload
{
	public static final String RCS_ID = "$Header: OADownloadBean.java 120.2 2005/06/02 19:23:41 buildbot noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
 
  /**
   * Shared by every download bean and returned by both helper accessors.
   */
  private static OADownloadHelper mWebBeanHelper = new OADownloadHelper();
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
  
  /************************************************************************
   **                 CONSTRUCTOR
   ************************************************************************/
  /**
   * Default constructor for an OADownloadBean. It simply creates an empty 
   * OADownloadBean that can be used and configured for whatever need.
   */
  public OADownloadBean()
  {
    // Passes true to the superclass, then registers this bean with the helper under the "DOWNLOAD"
    // name.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "DOWNLOAD");
  }

  /**
   * Constructor that passes the flag on to the superclass without
   * initializing through the helper.
   */
	protected OADownloadBean(boolean shouldRecordVersion)
	{
    // Only forwards the flag; unlike the public constructor it does not register the bean with the
    // helper.
    super(shouldRecordVersion);
	}

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

	protected OAWebBeanHelper getWebBeanInstanceHelper()
	{
    return mWebBeanHelper;
	}

  public final String getContentViewAttributeName()
	{
		// Cast to String, so a non-string value stored under this key would throw
		// ClassCastException.
		return(String)getAttributeValue(CONTENT_VIEW_ATTR_NAME);
	}

	public final void setContentViewAttributeName(String contentViewAttributeName)
	{
		setAttributeValue(CONTENT_VIEW_ATTR_NAME, contentViewAttributeName);
	}

  public final String getDownloadFileName()
	{
		return(String)getAttributeValue(DOWNLOAD_FILE_NAME);
	}

	public final void setDownloadFileName(String downloadFileName)
	{
		setAttributeValue(DOWNLOAD_FILE_NAME, downloadFileName);
	}

  public final String getFileContentType()
	{
		return(String)getAttributeValue(FILE_CONTENT_TYPE);
	}

	public final void setFileContentType(String fileContentType)
	{
		setAttributeValue(FILE_CONTENT_TYPE, fileContentType);
	}
}
