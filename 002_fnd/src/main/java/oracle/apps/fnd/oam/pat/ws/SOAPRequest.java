/*
 * Request-side audit record. It adds the caller IP address and the header and body data to the
 * message id, timestamp and attachments, which it stores through SOAPMessage setters.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.util.Date;

public class SOAPRequest extends SOAPMessage
{
	public static final String RCS_ID="$Header: SOAPRequest.java 120.2 2006/01/05 04:00:37 devuser noship $";

	private String ipAddress;
	private HeaderData header;
	private BodyData body;

	public SOAPRequest(
		String msgId,
		String ipAddress,
		Date timeStamp,
		HeaderData header,
		BodyData body,
		AttachmentMetaData attachments
	)
	{
		setMsgId(msgId);
		this.ipAddress = ipAddress;
		setTimeStamp(timeStamp);
		this.header = header;
		this.body = body;
		setAttachments(attachments);
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public HeaderData getHeader()
	{
		return header;
	}

	public void setHeader(HeaderData header)
	{
		this.header = header;
	}

	public BodyData getBody()
	{
		return body;
	}

	public void setBody(BodyData body)
	{
		this.body = body;
	}
}
