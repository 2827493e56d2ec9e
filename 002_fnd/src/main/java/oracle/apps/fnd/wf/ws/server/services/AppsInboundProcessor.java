package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

/**
 * These are compile-time constants, so classes that use them copy the values; changing one means
 * recompiling those classes.
 */
public class AppsInboundProcessor 
{


  public static final String RCS_ID="$Header: AppsInboundProcessor.java 120.16 2010/11/11 14:24:23 devuser1 ship $";   
  /**
   * Registration runs when the class initializes; reading only the String constants here does not
   * trigger it.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

  /** MsgId table */
  public static final String MSGID_TABLE = "WF_WS_MSGIDS";

  private static final String WS_LOG_ID = "APPS_WS_LOG_ID";

  /** 
   * The element that holds the reply
   */
  public static final String REPLY_ELEMENT = "ReceiveDocument_Response";
  
  /**
   * The namespace of the reply element
   */
  public static final String REPLY_NS = "http://xmlns.oracle.com/apps/fnd/XMLGateway";

  /**
   * Point where the reponse code can be found in the response element
   */
  public static final String REPLY_CODE="ResponseCode";
  
  /**
   * Point where the MsgId can be found in the response element
   */
  public static final String REPLY_MSGID="ResponseMsgId";
  
  /**
   * Point where additional information can be found in the response element
   */
  public static final String REPLY_INFO="ResponseInfo";

}
