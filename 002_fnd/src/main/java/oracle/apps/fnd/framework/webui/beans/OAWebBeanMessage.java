package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.UINode;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Message element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanMessage extends oracle.cabo.ui.beans.message.MessageBean
{
  /**
   * An rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanMessage.java 120.2 2005/06/02 20:42:08 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Sets the long tip of this element.
   * @param context Operating context for this request.
   * @param longTip The long tip code to look up into the messages file
   * @param maximumTipLength The maximum length for the tip text.
   */
  public void setLongTip(OAPageContext context, String longTip, int maximumTipLength);

  /**
   * Sets the long tip of this element.
   * @param context Operating context for this request.
   * @param longTip The long tip code to look up into the messages file
   */
  public void setLongTip(OAPageContext context, String longTip);

  /**
   * Sets the long tip of this element.
   * @param context Operating context for this request.
   * @param longKey The long tip code to look up into the messages file
   * @param language The translation language to seek for the long tip
   */
  public void setLongTip(OAPageContext context, String longKey, String language);

  /**
   * Removes the long tip of this element.
   * @param context Operating context for this request.
   */
  public void removeLongTip(OAPageContext context);

  /**
   * Sets the end node of this element.
   * @param endBean Node which will be the end of this element
   */
  public void setEnd(UINode endBean);

 
}
