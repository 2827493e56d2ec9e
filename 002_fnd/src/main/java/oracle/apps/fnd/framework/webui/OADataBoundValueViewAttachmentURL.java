package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Bound value for attachment URLs. Supports automatic prepending of the
 * http protocol to the attachment view attribute value if a protocol is
 * not present already.
 */
public class OADataBoundValueViewAttachmentURL extends OADataBoundValueViewObject {
  public final static String RCS_ID = "$Header: OADataBoundValueViewAttachmentURL.java 120.3.12020000.3 2015/09/07 06:46:07 devuser2 ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   */
  public OADataBoundValueViewAttachmentURL(OAWebBean webBean, String lookupName,
                                       String viewUsageName) {
    super(webBean, lookupName, viewUsageName, true);
  }

  /**
   * Constructor
   */
  public OADataBoundValueViewAttachmentURL(OAWebBean webBean, String lookupName) {
    super(webBean, lookupName, true);
  }

  protected Object selectValue(RenderingContext rc, DataObject dataObject) {
    String valueOfURL = null;
    Object boundValue = super.selectValue(rc, dataObject);
    if(boundValue != null)
    {
      valueOfURL = boundValue.toString().trim();
      OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
      if (!(valueOfURL.toLowerCase().startsWith("http") || valueOfURL.toLowerCase().startsWith("file:") || valueOfURL.toLowerCase().startsWith("ftp:")
        || valueOfURL.startsWith(pageContext.getApplicationJSP()))) {
        valueOfURL = (new StringBuffer()).append("http://").append(valueOfURL).toString();
      }
      // Styled text beans are switched to warn about changes each time a non-null URL is selected.
      if(mOAWebBean instanceof OAMessageStyledTextBean)
      {
        ((OAMessageStyledTextBean)mOAWebBean).setWarnAboutChanges(true);
      }
    } 
    return valueOfURL;
  }
}
