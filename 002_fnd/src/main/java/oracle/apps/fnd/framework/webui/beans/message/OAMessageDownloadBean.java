package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageDownloadHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDownload;

/**
 * Styled-text message bean that replaces the inherited helper with its own download helper and
 * adds the download attributes.
 */
public class OAMessageDownloadBean extends OAMessageStyledTextBean
                                  implements OAWebBeanDownload
{
  static public final String RCS_ID = "$Header: OAMessageDownloadBean.java 120.7 2006/09/12 02:45:17 builduser noship $";
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  /**
   *  Default Constructor
   **/
  public OAMessageDownloadBean()
  {
    // Uses the superclass's boolean constructor and then initializes with this bean's own
    // definition name. getWebBeanInstanceHelper is overridden, so the download helper does the
    // initializing.
    super(true);
    // initialize the definition name so the bean can use it to initialize attribute values
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_DOWNLOAD");
  }

  /**
   *  Constructor for subclasses; passes the flag on to the superclass.
   *
   *  @param fullConstruction - passed to the superclass constructor
   **/
  protected OAMessageDownloadBean(boolean fullConstruction)
  {
    // Skips initialize, so a subclass using this constructor must set up its own definition.
    super(fullConstruction);
  }

  /**
   *   Returns the helper that is associated with this bean.
   **/
  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   *   Returns the helper that is associated with this bean.
   **/
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Because this overrides the inherited method, every inherited delegating method uses the
    // download helper.
    return mWebBeanHelper;
  }


  /**
   *   Returns the value of the attribute ContentViewAttributeName.
   *
   */
  public final String getContentViewAttributeName()
  {
    return (String)getAttributeValue(CONTENT_VIEW_ATTR_NAME);
  }
  /**
   *   Sets the value for the attribute ContentViewAttributeName.
   *
   */
  public final void setContentViewAttributeName(String value)
  {
    setAttributeValue(CONTENT_VIEW_ATTR_NAME, value);
  }


  /**
   *   Returns the value of the attribute DownloadFileName.
   *
   */
  public final String getDownloadFileName()
  {
    return (String)getAttributeValue(DOWNLOAD_FILE_NAME);
  }
  /**
   *   Sets the value for the attribute DownloadFileName.
   *
   */
  public final void setDownloadFileName(String value)
  {
    setAttributeValue(DOWNLOAD_FILE_NAME, value);
  }


  /**
   *   Returns the value of the attribute FileContentType.
   *
   */
  public final String getFileContentType()
  {
    return (String)getAttributeValue(FILE_CONTENT_TYPE);
  }
  /**
   *   Sets the value for the attribute FileContentType.
   *
   */
  public final void setFileContentType(String contentType)
  {
    setAttributeValue(FILE_CONTENT_TYPE, contentType);
  }


  /**
   * Static, so it already exists when the constructor calls initialize; it is shared by all
   * instances.
   */
  private static OAMessageDownloadHelper mWebBeanHelper = new OAMessageDownloadHelper();
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
}
