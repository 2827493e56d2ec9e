/*
 * Offers typed getters and setters for three attachment row attributes. Each one reads or writes
 * the row's internal attribute storage by a name constant rather than by index.
 */
package oracle.apps.fnd.framework.svc.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/**
 * Row of the attachments service view: one attachment of a parent row, pointing at the
 * attached document. Attributes are addressed by name, as the attachment view is built from
 * metadata of the parent's attachment attribute.
 */
public class OAAttachmentsSVORowImpl extends OAViewRowImpl
{
  /**
   * Transaction transient value names under which the attachment service passes the parent row
   * and the attachment metadata to the attachment rows it processes.
   */
  public static final String PARENT_ROW = "OAAttachmentsSVORowImpl.PARENT_ROW";
  /**
   * Both keys are string constants qualified with the class name, so they do not clash with other
   * transient values in the same transaction.
   */
  public static final String ATTACHMENT_META = "OAAttachmentsSVORowImpl.ATTACHMENT_META";

  /**
   * These names have to match the attribute names of the view definition the rows belong to,
   * because every accessor looks attributes up by them.
   */
  public static final String ATTACHED_DOCUMENT_ID = "AttachedDocumentId";
  public static final String DOCUMENT_ID = "DocumentId";
  public static final String USAGE_TYPE = "UsageType";

  public OAAttachmentsSVORowImpl()
  {
  }

  public Number getAttachedDocumentId()
  {
    return (Number)getAttributeInternal(ATTACHED_DOCUMENT_ID);
  }

  public void setAttachedDocumentId(Number value)
  {
    setAttributeInternal(ATTACHED_DOCUMENT_ID, value);
  }

  public Number getDocumentId()
  {
    return (Number)getAttributeInternal(DOCUMENT_ID);
  }

  public void setDocumentId(Number value)
  {
    setAttributeInternal(DOCUMENT_ID, value);
  }

  /**
   * Usage type of the attached document: "S" shared, "T" template, "O" one-time.
   */
  public String getUsageType()
  {
    return (String)getAttributeInternal(USAGE_TYPE);
  }

  public void setUsageType(String value)
  {
    setAttributeInternal(USAGE_TYPE, value);
  }
}
