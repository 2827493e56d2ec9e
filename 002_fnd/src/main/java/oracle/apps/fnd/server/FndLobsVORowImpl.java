package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File: FndLobsVORowImpl.java
// ---------------------------------------------------------------------
public class FndLobsVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes follow the entity's attribute order, but the accessors below look attributes up
   * by name, so only code that addresses attributes by index depends on them.
   */
  protected static final int FILEID = 0;
  protected static final int FILENAME = 1;
  protected static final int FILECONTENTTYPE = 2;
  protected static final int UPLOADDATE = 3;
  protected static final int EXPIRATIONDATE = 4;
  protected static final int PROGRAMNAME = 5;
  protected static final int PROGRAMTAG = 6;
  protected static final int FILEDATA = 7;
  protected static final int LANGUAGE = 8;
  protected static final int ORACLECHARSET = 9;
  protected static final int FILEFORMAT = 10;

  /**This is the default constructor (do not remove)
   */
  public FndLobsVORowImpl()
  {
  }

  public static final String RCS_ID = "$Header: FndLobsVORowImpl.java 120.0 2005/05/07 11:10:14 appldev noship $";

  /**Wrapper method for getting underlying EO 
  */
  public FndLobsEOImpl getFL()
  {
    // The cast requires the row's first entity usage to be FndLobsEOImpl; any other entity type
    // fails here with a ClassCastException.
    return (FndLobsEOImpl)getEntity(0);
  }

/**This is the accessor (getter) method for the Attribute#0.
 */
  public oracle.jbo.domain.Number getFileId()
  {
     // Each name string must match the view attribute name exactly, because a rename is not caught
     // at compile time.
     return (oracle.jbo.domain.Number)getAttributeInternal("FileId");
  }

/**This is the mutator (setter) method for the Attribute#0.
 */
  public void setFileId(oracle.jbo.domain.Number value)
  {
     this.setAttributeInternal("FileId", value);
  }

/**This is the accessor (getter) method for the Attribute#1.
 */
  public String getFileName()
  {
     return (String)getAttributeInternal("FileName");
  }

/**This is the mutator (setter) method for the Attribute#1.
 */
  public void setFileName(String value)
  {
     this.setAttributeInternal("FileName", value);
  }

/**This is the accessor (getter) method for the Attribute#2.
 */
  public String getFileContentType()
  {
     return (String)getAttributeInternal("FileContentType");
  }

/**This is the mutator (setter) method for the Attribute#2.
 */
  public void setFileContentType(String value)
  {
     this.setAttributeInternal("FileContentType", value);
  }

/**This is the accessor (getter) method for the Attribute#3.
 */
  public Date getUploadDate()
  {
     return (Date)getAttributeInternal("UploadDate");
  }

/**This is the mutator (setter) method for the Attribute#3.
 */
  public void setUploadDate(Date value)
  {
     this.setAttributeInternal("UploadDate", value);
  }

/**This is the accessor (getter) method for the Attribute#4.
 */
  public Date getExpirationDate()
  {
     return (Date)getAttributeInternal("ExpirationDate");
  }

/**This is the mutator (setter) method for the Attribute#4.
 */
  public void setExpirationDate(Date value)
  {
     this.setAttributeInternal("ExpirationDate", value);
  }

/**This is the accessor (getter) method for the Attribute#5.
 */
  public String getProgramName()
  {
     return (String)getAttributeInternal("ProgramName");
  }

/**This is the mutator (setter) method for the Attribute#5.
 */
  public void setProgramName(String value)
  {
     this.setAttributeInternal("ProgramName", value);
  }

/**This is the accessor (getter) method for the Attribute#6.
 */
  public String getProgramTag()
  {
     return (String)getAttributeInternal("ProgramTag");
  }

/**This is the mutator (setter) method for the Attribute#6.
 */
  public void setProgramTag(String value)
  {
     this.setAttributeInternal("ProgramTag", value);
  }

/**This is the accessor (getter) method for the Attribute#7.
 */
  public BlobDomain getFileData()
  {
     return (BlobDomain)getAttributeInternal("FileData");
  }

/**This is the mutator (setter) method for the Attribute#7.
 */
  public void setFileData(BlobDomain value)
  {
     this.setAttributeInternal("FileData", value);
  }

/**This is the accessor (getter) method for the Attribute#8.
 */
  public String getLanguage()
  {
     return (String)getAttributeInternal("Language");
  }

/**This is the mutator (setter) method for the Attribute#8.
 */
  public void setLanguage(String value)
  {
     this.setAttributeInternal("Language", value);
  }

/**This is the accessor (getter) method for the Attribute#9.
 */
  public String getOracleCharset()
  {
     return (String)getAttributeInternal("OracleCharset");
  }

/**This is the mutator (setter) method for the Attribute#9.
 */
  public void setOracleCharset(String value)
  {
     this.setAttributeInternal("OracleCharset", value);
  }

/**This is the accessor (getter) method for the Attribute#10.
 */
  public String getFileFormat()
  {
     return (String)getAttributeInternal("FileFormat");
  }

/**This is the mutator (setter) method for the Attribute#10.
 */
  public void setFileFormat(String value)
  {
     // This setter stores FileFormat only and does no charset defaulting of its own.
     this.setAttributeInternal("FileFormat", value);
  }

  
  public void sampleFndLobsVORowImplExportable()
  {
  }

  
	public void sampleFndLobsVORowImplExportable2(String method) 
	{ 
	}	
}
