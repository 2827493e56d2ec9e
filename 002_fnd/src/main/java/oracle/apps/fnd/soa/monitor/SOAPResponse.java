package oracle.apps.fnd.soa.monitor;

import java.util.Date;

/**
 * Implementing WSAuditConstants makes MAX_ADDITIONAL_HEADER_ATTRIBUTES available unqualified in
 * setAttributes.
 */
public class SOAPResponse extends SOAPMessage
  implements WSAuditConstants
{
  public static final String RCS_ID = 
    "$Header: SOAPResponse.java 120.1.12020000.2 2013/03/23 19:42:22 devuser1 ship $";

  private String xmlBody;
  private MethodDetail method;
  private String[][] headerAttribs;
  private BodyData body;
  private String direction;
  
  /**
   * @param params is an array of two MethodDetail objects
   * 1st element of the array is the request's MethodDetail
   * object. 2nd element of the array is the response's MethodDetail
   * object. Normal and Request Response flags set in the 
   * request MethodDetail object will be carried forward to the response
   * MethodDetail object.
   */
  public SOAPResponse(String messageId, Date timeStamp,
                      String[][] attributes, String response, 
                      MethodDetail[] params, AttachmentMetaData attach)
          throws InvalidParamException
  {
    this.setMsgId(messageId);
    this.setTimeStamp(timeStamp);
    this.xmlBody = response;
    // params must hold at least two elements. The flags are written into the caller's own
    // params[1] object, so whoever holds it sees the change.
    params[1].setIsNormal(params[0].isNormal());
    params[1].setIsRequestResponse(params[0].isRequestResponse());
    this.method = params[1];
    this.setAttachments(attach);
    // Runs last. If it throws, construction fails and no response is returned.
    this.setAttributes(attributes);
  }

  public SOAPResponse(String messageId, Date timeStamp,
                      String[][] attributes, String response,
                      MethodDetail params, AttachmentMetaData attach,
                      String type) 
          throws InvalidParamException
  {
    this.setMsgId(messageId);
    this.setTimeStamp(timeStamp);
    this.xmlBody = response;
    this.method = params;
    this.setAttachments(attach);
    this.setAttributes(attributes);
    this.direction = type;
  }

  /**
   * Direction stays null with this constructor.
   */
  public SOAPResponse(String messageId, Date timeStamp,
                      String[][] attributes, String response, 
                      MethodDetail params, AttachmentMetaData attach) 
          throws InvalidParamException
  {
    this.setMsgId(messageId);
    this.setTimeStamp(timeStamp);
    this.xmlBody = response;
    this.method = params;
    this.setAttachments(attach);
    this.setAttributes(attributes);
  }

  public String getXmlBody ()
  {
    return xmlBody;
  }

  public void setXmlBody (String xmlBody)
  {
    this.xmlBody = xmlBody;
  }

  public MethodDetail getMethod ()
  {
    return method;
  }

  public void setMethod (MethodDetail method)
  {
    this.method = method;
  }

  public String[][] getHeaderAttributes ()
  {
    return headerAttribs;
  }

  /**
   * A null argument becomes an empty array, so getHeaderAttributes never returns null once the
   * response is constructed. Only the row count is checked: 15 rows pass and 16 throw. Row lengths
   * are not checked, and the array is stored as given.
   */
  public void setAttributes(String[][] headerAttribs) 
          throws InvalidParamException
  {
    if(headerAttribs == null)
    {
      this.headerAttribs = new String[0][0];
      return;
    }
    if(headerAttribs.length > MAX_ADDITIONAL_HEADER_ATTRIBUTES)
      throw new InvalidParamException("The number of attributes passed in is more than the maximum number of additional header attributes supported which is "+MAX_ADDITIONAL_HEADER_ATTRIBUTES);
    
    this.headerAttribs = headerAttribs;
  }
  
  // Set direction (In vs Out) of the message.
  public void setDirection(String direction)
  {
    this.direction = direction;
  }
  /**
   *  @return the direction of the message
   */
  public String getDirection()
  {
    return this.direction;
  }
}
