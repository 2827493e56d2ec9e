package oracle.apps.fnd.soa.monitor;

/**
 *  Class: AttachmentMetaData
 *
 *  This class stores the meta data for the set of attachments for a
 *  request or response message.
 */
public class AttachmentMetaData {

  public static final String RCS_ID =
    "$Header: AttachmentMetaData.java 120.0 2008/02/05 10:23:53 jdoe noship $";

  private String names [];
  private String mimeTypes [];

  /**
   * Both arrays are kept as passed, not copied. Names and MIME types pair up by index, so mimes
   * needs at least as many entries as nms.
   */
  public AttachmentMetaData(String [] nms, String [] mimes)
  {
    names = nms;
    mimeTypes = mimes;
  }

  public void setNames(String [] nms)
  {
    names = nms;
  }

  public String [] getNames()
  {
    return names;
  }

  public void setMimeTypes(String [] mimes)
  {
    mimeTypes = mimes;
  }

  public String [] getMimeTypes()
  {
    return mimeTypes;
  }

  /**
   * A null names array counts as zero attachments. mimeTypes is not looked at.
   */
  public int getCount()
  {
    return (names == null)? 0 : names.length;
  }
};
