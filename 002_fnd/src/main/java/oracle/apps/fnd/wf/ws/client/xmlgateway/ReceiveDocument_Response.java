/*
 * Turns a ReceiveDocument web-service reply into a business event and a log entry. A caller fills
 * the code, message id and info fields through the setters and then calls callback. callback reads
 * those fields back through the getters, together with properties of the original outbound event.
 * The new event is raised on the JDBC connection held by the static SOAPOutboundProcessor.context,
 * so that context must already hold a connection before callback runs. Only BusinessEventException
 * is translated into WSException; runtime failures pass through unchanged.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway;

import java.io.Serializable;

import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.ws.client.SOAPOutboundProcessor;
import oracle.apps.fnd.wf.ws.client.WSResponse;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.common.WSWFLogger;

/**
 * Response object for the ReceiveDocument web service.
 */
public class ReceiveDocument_Response extends WSResponse
                                      implements Serializable
{
  // Source Control ID
  public static final String RCS_ID = "$Header: ReceiveDocument_Response.java 120.1 2006/09/04 13:24:47 jdoe noship $";

  protected String responseCode;
  /**
   * Set by the caller before callback; a null value selects the data-only event there, a non-null
   * one the event that also carries string properties.
   */
  protected String responseMsgId;
  protected String responseInfo;

  /**
   * Every event raised by callback uses this fixed name and this fixed key string, so events from
   * different responses share the same key.
   */
  public static final String RESPONSE_EVENT_NAME = "oracle.apps.fnd.wf.ws.outbound.response";
  public static final String RESPONSE_EVENT_KEY  = "oracle.apps.fnd.wf.ws.outbound.response.key";

  public ReceiveDocument_Response()
  {
  }

  public String getResponseCode()
  {
    return responseCode;
  }

  public void setResponseCode(String responseCode)
  {
    this.responseCode = responseCode;
  }

  public String getResponseMsgId()
  {
    return responseMsgId;
  }

  public void setResponseMsgId(String responseMsgId)
  {
    this.responseMsgId = responseMsgId;
  }

  @Override
  public String getResponseInfo()
  {
    return responseInfo;
  }

  @Override
  public void setResponseInfo(String responseInfo)
  {
    this.responseInfo = responseInfo;
  }

  /**
   * Raises the outbound response business event and logs the response.
   */
  @Override
  public void callback() throws WSException
  {
    BusinessEvent bes = new BusinessEvent(RESPONSE_EVENT_NAME,
                                          RESPONSE_EVENT_KEY);
    try
    {
      // Example: with code "200", id null and info "OK", the raised event has "OK" as its data and
      // no string properties set here.
      if (getResponseMsgId() == null)
      {
        bes.setData(getResponseInfo());
      }
      else
      {
        bes.setStringProperty("responseCode", getResponseCode());
        bes.setStringProperty("responseMessage", getResponseInfo());
        bes.setStringProperty("receipt_msgid", getResponseMsgId());
        // sender_msgid ties the response to its request by copying the #MSG_ID property of the
        // original outbound event.
        bes.setStringProperty("sender_msgid",
                              getOrigBusinessEvent().
                              getStringProperty("#MSG_ID"));
        bes.setData(getResponseInfo());
      }

      // Raising comes before logging, so a BusinessEventException here skips the log call
      // entirely.
      bes.raise(SOAPOutboundProcessor.context.getJDBCConnection());
      bes = null;

      /* ***** Log the Response ***** */

      BusinessEvent origBes = getOrigBusinessEvent();
      // The log entry takes sender id and protocol address from the original event, and the status
      // code and info text from this response.
      String sender_msgid = origBes.getStringProperty("#MSG_ID");
      String receiver_msgid = getResponseMsgId();
      String protocolAddress = origBes.getStringProperty("PROTOCOL_ADDRESS");
      String logData = getResponseInfo();
      WSWFLogger.sendLogEvent(0, 0, getResponseCode(),
                              sender_msgid, receiver_msgid, null, null,
                              protocolAddress, "WF_WS_OUTBOUND_SUCCESS",
                              logData);
    }
    catch(BusinessEventException bev)
    {
      // The cause is kept so callers of WSException can still reach the underlying business-event
      // failure.
      throw new WSException(bev.getMessage(), bev);
    }
  }
}
