/*
 * Holds what the web service audit keeps about one SOAP message: its id, its time and its
 * attachment metadata. Subclasses add the request or response details. Every setter except
 * setTimeStamp stores its value as given.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.sql.Timestamp;
import java.util.Date;

/**
 * What the web service audit keeps of every SOAP message, request or
 * response: its message id, when it was seen and its attachments.
 */
public abstract class SOAPMessage
{
	private String msgId;
	private Timestamp timeStamp;
	private AttachmentMetaData attachments;

	public String getMsgId()
	{
		return msgId;
	}

	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}

	public Timestamp getTimeStamp()
	{
		return timeStamp;
	}

	/**
	 * Any Date is accepted; a Timestamp is stored as it is, another Date becomes a Timestamp with
	 * the same milliseconds, and null clears the field.
	 */
	public void setTimeStamp(Date timeStamp)
	{
		if (timeStamp == null || timeStamp instanceof Timestamp)
			this.timeStamp = (Timestamp) timeStamp;
		else
			this.timeStamp = new Timestamp(timeStamp.getTime());
	}

	public AttachmentMetaData getAttachments()
	{
		return attachments;
	}

	public void setAttachments(AttachmentMetaData attachments)
	{
		this.attachments = attachments;
	}
}
