package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  A wrapper around a string that denotes a UID for a mail message.
 * The equals() and hashcode() methods have been overriden.
 */
public final class MessageUid
{
  public static final String RCS_ID="$Header: MessageUid.java 120.0 2005/05/07 12:00:49 tbuild ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  /**
   * The underlying store for UID values.
   */

  private String mUid;

  /**
   * Creates a UID wrapper for the string value.
   */
  public MessageUid(String pUid)
  {
    setUid(pUid);
  }

  /**
   * Sets the string value for this string wrapper.
   */
  public void setUid(String pUid)
  {
    // A null value is stored as an empty string, so equals and hashCode never see null, and a null
    // UID equals an empty one.
    if (pUid == null)
      mUid = new String();
    else
      mUid = pUid;
  }

  /**
   * Gets the string value for this string wrapper.
   */
  public String getUid()
  {
    return mUid;
  }

  public boolean equals(Object obj)
  {
    // Requires the exact same class. setUid changes both equality and the hash, so an instance
    // should not be changed while it serves as a hash key.
    if (obj == null || obj.getClass() != getClass())
      return false;

    MessageUid msgNumber = (MessageUid)obj;
    return mUid.equals(msgNumber.getUid());
  }

  public int hashCode()
  {
    return mUid.hashCode();
  }

}
