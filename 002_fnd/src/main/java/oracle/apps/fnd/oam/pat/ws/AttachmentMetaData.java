/*
 * Holds the names and MIME types of a message's attachments as two parallel arrays that the save
 * threads read together at the same index.
 */
package oracle.apps.fnd.oam.pat.ws;

public class AttachmentMetaData
{
  public final static String RCS_ID =
               "$Header: AttachmentMetaData.java 120.2 2005/08/12 16:22:06 devuser1 noship $";

  private String names[];
  private String mimeTypes[];


  public AttachmentMetaData( String names[], String mimeTypes[] )
  {
    this.names     = names;
    this.mimeTypes = mimeTypes;
  }

  public void setNames( String names[] )
  {
    this.names = names;
  }

  public String[] getNames()
  {
    return names;
  }

  public void setMimeTypes( String mimeTypes[] )
  {
    this.mimeTypes = mimeTypes;
  }

  public String[] getMimeTypes()
  {
    return mimeTypes;
  }

  public int getCount()
  {
    // The count comes from names alone, and null names gives 0; callers read mimeTypes at the same
    // indexes, so it needs at least this many entries.
    return names == null ? 0: names.length;
  }


}
