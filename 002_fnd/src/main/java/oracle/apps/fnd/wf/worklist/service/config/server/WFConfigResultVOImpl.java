/*
 * Holds SQL WHERE-clause fragments for this view object's query, though no method here applies
 * them. Most end in ':' so a bind position must follow when they are joined, and the last two open
 * a subquery.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFConfigResultVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: WFConfigResultVOImpl.java 120.0.12020000.2 2014/01/02 10:55:02 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final String MESSAGE_TYPE_WC              = "TYPE = :";
  public static final String MESSAGE_NAME_WC              = " and DISPLAY_NAME like :";
  public static final String MESSAGE_CONFIGURED_WC        = " and IS_CONFIGURED = :";
  public static final String RESULT_ATTR_WC               = " and wmav.subtype = 'RESPOND' and wmav.name = 'RESULT')";
  /**
   * Opens an IN subquery over message attributes joined to messages by type;
   * MESSAGE_RESPONSE_REQUIRED_WC2 filters inside it, and RESULT_ATTR_WC must come last to close
   * the parenthesis.
   */
  public static final String MESSAGE_RESPONSE_REQUIRED_WC1       =" and name in (select distinct wmav.message_name from wf_message_attributes_vl wmav, wf_messages_vl wmv where wmav.message_type = wmv.type and wmav.message_type = :";
  public static final String MESSAGE_RESPONSE_REQUIRED_WC2       =" and wmv.DISPLAY_NAME like :"; 

}
