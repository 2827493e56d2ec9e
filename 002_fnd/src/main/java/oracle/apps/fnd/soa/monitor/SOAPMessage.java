/*
 * Abstract mutable base holding the three fields every audited message kind shares, with plain
 * getters and setters and no checks; every field starts out null.
 */
package oracle.apps.fnd.soa.monitor;

import java.util.Date;

/**
 * What every audited SOAP message has: its message id, the time it was seen and the metadata of
 * its attachments (null when it has none).
 */
public abstract class SOAPMessage
{
  private String msgId;
  private Date timeStamp;
  private AttachmentMetaData attachments;

  public String getMsgId()
  {
    return msgId;
  }

  public void setMsgId(String msgId)
  {
    this.msgId = msgId;
  }

  public Date getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(Date timeStamp)
  {
    // The Date is stored by reference, so a caller that changes it afterwards also changes the
    // message's time.
    this.timeStamp = timeStamp;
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
