/*
 * Holds one SOAP request as a plain data object. The message id, time stamp and attachment
 * metadata go into the inherited SOAPMessage through its setters. The sender IP address, header
 * data, body data and a direction string stay in fields of this class. Either constructor fills
 * all of these at once, and each field can be replaced later through its setter.
 */
package oracle.apps.fnd.soa.monitor;

import java.util.Date;

public class SOAPRequest extends SOAPMessage
{
  public static final String RCS_ID = 
    "$Header: SOAPRequest.java 120.0.12020000.2 2013/03/23 19:41:31 devuser1 ship $";
    
  private String ipAddress;
  private HeaderData header;
  private BodyData body;
  private String direction;

  /**
   * Leaves direction null, so getDirection returns null until setDirection is called.
   */
  public SOAPRequest (String messageId, String ipAddr, Date timeStamp, 
                      HeaderData soapHeader, BodyData soapBody,
                      AttachmentMetaData attach)
  {
    this.setMsgId(messageId);
    this.ipAddress = ipAddr;
    this.setTimeStamp(timeStamp);
    this.header = soapHeader;
    this.body = soapBody;
    this.setAttachments(attach);
  }

  /**
   * Same as the constructor above, but also stores type as the direction, just as setDirection
   * would.
   */
  public SOAPRequest (String messageId, String ipAddr, Date timeStamp, 
                      HeaderData soapHeader, BodyData soapBody,
                      AttachmentMetaData attach, String type)
  {
    this.setMsgId(messageId);
    this.ipAddress = ipAddr;
    this.setTimeStamp(timeStamp);
    this.header = soapHeader;
    this.body = soapBody;
    this.setAttachments(attach);
    this.direction = type;
  }

  public String getIpAddress ()
  {
    return ipAddress;
  }

  public void setIpAddress (String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public HeaderData getHeader ()
  {
    return header;
  }

  public void setHeader (HeaderData header)
  {
    this.header = header;
  }

  public BodyData getBody ()
  {
    return body;
  }

  public void setBody (BodyData body)
  {
    this.body = body;
  }
  
  // Set direction (In vs Out) of the request.
  public void setDirection(String direction)
  {
    this.direction = direction;
  }
  /**
   *  @return the direction of the request
   */
  public String getDirection()
  {
    return this.direction;
  }
}
