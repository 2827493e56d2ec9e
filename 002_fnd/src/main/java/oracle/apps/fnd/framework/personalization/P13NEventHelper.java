/*
 * Declares three attribute keys, one for a content event helper and one each for add and remove
 * content events, plus a single method through which an implementation returns a URI for a
 * grouping name and value.
 */
package oracle.apps.fnd.framework.personalization;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;

/**
 * Personalization Event Helper Interface.
 */
public interface P13NEventHelper
{
  public static final String RCS_ID = "$Header: P13NEventHelper.java 120.1 2005/06/02 08:50:23 builder noship $";
  /**
   * Calls VersionInfo.recordClassVersion with the header string when this interface's constants
   * are initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public static final AttributeKey CONTENT_EVENT_HELPER = 
    AttributeKey.getAttributeKey("contentEventHelper");

  public static final AttributeKey ADD_CONTENT_EVENT =
   AttributeKey.getAttributeKey("addContentEvent");
   
  public static final AttributeKey REMOVE_CONTENT_EVENT =
   AttributeKey.getAttributeKey("removeContentEvent");

  public String getURI(OAPageContext pageContext, String groupingName, Object value);
}
