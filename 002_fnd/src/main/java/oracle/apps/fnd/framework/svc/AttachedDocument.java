/*
 * Holds the fields of one attached document as a data object whose values live in the inherited
 * indexed property store, read and written through getSVCProperty and setSVCProperty. A static
 * table appends eighteen attribute names after the base class's names, and each SVC_ATTR_ constant
 * is the index of one name in that table. Typed getters and setters cast values to and from that
 * store by index. The two PropertyInvokeAccessor methods let callers reach those same accessors by
 * numeric index, falling back to the raw store for indexes with no matching accessor.
 */
package oracle.apps.fnd.framework.svc;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.svc.DataObjectImpl;

public class AttachedDocument extends  DataObjectImpl {

  /**
   * Version header string; in this class its only use is as the argument passed to VersionInfo on
   * the next line.
   */
  public static final String RCS_ID = "$Header: AttachedDocument.java 120.10 2008/04/03 10:24:55 devuser ship $";
  /**
   * Evaluated once during class initialization, so the header is passed to
   * VersionInfo.recordClassVersion with this package's name before any instance exists; the field
   * keeps the boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svc");
  /**
   * Slash-separated form of this class's fully qualified name.
   */
  public static final String QUALIFIED_NAME="/oracle/apps/fnd/framework/svc/AttachedDocument";

  /** @serial */
  private static final long serialVersionUID = 1L;

  /**
   * Count of attribute names inherited from DataObjectImpl; this class's own attributes start at
   * this index so they never collide with inherited ones. For example, if the base table held 4
   * names, AttachmentId would be index 4, RepositoryName index 21, and both arrays would have
   * length 22.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;

  // List of attribute names
  private static final String ATTRIBUTE_NAMES[] = new String [BASE_ATTRIBUTE_POSITION+18];
  /**
   * Sized to match ATTRIBUTE_NAMES so both tables can be read with the same index; the constructor
   * hands it to the base class alongside the names.
   */
  private static final String ATTRIBUTE_INNER_CLASS[] = new String [BASE_ATTRIBUTE_POSITION+18];

  /**
   * Each constant is an offset from BASE_ATTRIBUTE_POSITION and must stay in step with the name
   * written at that slot in the static block and with the branches of both PropertyInvokeAccessor
   * methods; the offsets run from 0 to 17, filling exactly the 18 extra slots the arrays were
   * sized for.
   */
  private static final int SVC_ATTR_ATTACHMENT_ID = BASE_ATTRIBUTE_POSITION + 0; // "AttachmentId"
  private static final int SVC_ATTR_LAST_UPDATE_DATE = BASE_ATTRIBUTE_POSITION + 1; // "LastUpdateDate"
  private static final int SVC_ATTR_SEQ_NUM = BASE_ATTRIBUTE_POSITION + 2; // "SeqNum"
  private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 3; // "Description"
  private static final int SVC_ATTR_USAGE_TYPE = BASE_ATTRIBUTE_POSITION + 4; // "UsageType"
  private static final int SVC_ATTR_REPOSITORY_DOCUMENT_PATH = BASE_ATTRIBUTE_POSITION + 5; // "RepositoryDocumentPath"
  private static final int SVC_ATTR_VERSION = BASE_ATTRIBUTE_POSITION + 6; // "Version"
  private static final int SVC_ATTR_TITLE = BASE_ATTRIBUTE_POSITION + 7; // "Title"
  private static final int SVC_ATTR_FILE_NAME = BASE_ATTRIBUTE_POSITION + 8; // "FileName"
  private static final int SVC_ATTR_LAST_UPDATED_BY = BASE_ATTRIBUTE_POSITION + 9; // "LastUpdatedBy"
  private static final int SVC_ATTR_CATEGORY_NAME = BASE_ATTRIBUTE_POSITION + 10; // "CategoryName"
  private static final int SVC_ATTR_CONTENT_URL = BASE_ATTRIBUTE_POSITION + 11; // "ContentURL"
  private static final int SVC_ATTR_CONTENT_TYPE = BASE_ATTRIBUTE_POSITION + 12; // "ContentType"
  private static final int SVC_ATTR_DOCUMENT_ID = BASE_ATTRIBUTE_POSITION + 13; // "DocumentId"
  private static final int SVC_ATTR_CONTENT_TEXT = BASE_ATTRIBUTE_POSITION + 14; // "ContentText"
  private static final int SVC_ATTR_CONTENT_BLOB = BASE_ATTRIBUTE_POSITION + 15; // "ContentBlob"
  private static final int SVC_ATTR_MIME_TYPE = BASE_ATTRIBUTE_POSITION + 16; // "MimeType"
  private static final int SVC_ATTR_REPOSITORY_NAME = BASE_ATTRIBUTE_POSITION + 17; // "RepositoryName"

  static {
    // Copies the inherited names into slots 0 to BASE_ATTRIBUTE_POSITION - 1 first, so an index
    // below the base position resolves to the same name it has in DataObjectImpl; the assignments
    // below then fill the remaining 18 slots, and the two ranges do not overlap.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_ATTACHMENT_ID] = "AttachmentId";
    ATTRIBUTE_NAMES[SVC_ATTR_LAST_UPDATE_DATE] = "LastUpdateDate";
    ATTRIBUTE_NAMES[SVC_ATTR_SEQ_NUM] = "SeqNum";
    ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "Description";
    ATTRIBUTE_NAMES[SVC_ATTR_USAGE_TYPE] = "UsageType";
    ATTRIBUTE_NAMES[SVC_ATTR_REPOSITORY_DOCUMENT_PATH] = "RepositoryDocumentPath";
    ATTRIBUTE_NAMES[SVC_ATTR_VERSION] = "Version";
    ATTRIBUTE_NAMES[SVC_ATTR_TITLE] = "Title";
    ATTRIBUTE_NAMES[SVC_ATTR_FILE_NAME] = "FileName";
    ATTRIBUTE_NAMES[SVC_ATTR_LAST_UPDATED_BY] = "LastUpdatedBy";
    ATTRIBUTE_NAMES[SVC_ATTR_CATEGORY_NAME] = "CategoryName";
    ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_URL] = "ContentURL";
    ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_TYPE] = "ContentType";
    ATTRIBUTE_NAMES[SVC_ATTR_DOCUMENT_ID] = "DocumentId";
    ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_TEXT] = "ContentText";
    ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_BLOB] = "ContentBlob";
    ATTRIBUTE_NAMES[SVC_ATTR_MIME_TYPE] = "MimeType";
    ATTRIBUTE_NAMES[SVC_ATTR_REPOSITORY_NAME] = "RepositoryName";
  }

  public AttachedDocument()
  {
    // Points the inherited per-instance fields at the static tables; the arrays are assigned by
    // reference, so every instance shares the same name and inner-class arrays.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }


    /**
     * Getter for property AttachmentId.
     */
    public oracle.jbo.domain.Number getAttachmentId() {
      // getSVCProperty returns Object, so the cast throws ClassCastException if the slot holds a
      // value of another type; a null slot yields null.
      return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ATTACHMENT_ID);
    }

  /**
   * Setter for property AttachmentId.
   * @param attachmentId a oracle.jbo.domain.Number value
   */
  public void setAttachmentId(oracle.jbo.domain.Number attachmentId) {
    // Stores the value at its index with no check in this class; null is passed on as is.
    setSVCProperty(SVC_ATTR_ATTACHMENT_ID, attachmentId);
  }


    /**
     * Getter for property LastUpdateDate.
     */
    public Date getLastUpdateDate() {
      // This class has no setter for LastUpdateDate, so setPropertyInvokeAccessor writes this
      // index through its fallback branch without any cast.
      return (Date)getSVCProperty(SVC_ATTR_LAST_UPDATE_DATE);
    }
  


    /**
     * Getter for property SeqNum.
     */
    public oracle.jbo.domain.Number getSeqNum() {
      return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SEQ_NUM);
    }

  /**
   * Setter for property SeqNum.
   * @param seqNum a oracle.jbo.domain.Number value
   */
  public void setSeqNum(oracle.jbo.domain.Number seqNum) {
    setSVCProperty(SVC_ATTR_SEQ_NUM, seqNum);
  }


    /**
     * Getter for property Description.
     */
    public String getDescription() {
      return (String)getSVCProperty(SVC_ATTR_DESCRIPTION);
    }

  /**
   * Setter for property Description.
   * @param description a String value
   */
  public void setDescription(String description) {
    setSVCProperty(SVC_ATTR_DESCRIPTION, description);
  }
  


    /**
     * Getter for property UsageType.
     */
    public String getUsageType() {
      // Like LastUpdateDate, UsageType has a getter but no setter here, so
      // setPropertyInvokeAccessor stores values for it with setSVCProperty directly.
      return (String)getSVCProperty(SVC_ATTR_USAGE_TYPE);
    }
  


    /**
     * Getter for property RepositoryDocumentPath.
     */
    public String getRepositoryDocumentPath() {
      return (String)getSVCProperty(SVC_ATTR_REPOSITORY_DOCUMENT_PATH);
    }

  /**
   * Setter for property RepositoryDocumentPath.
   * @param repositoryDocumentPath a String value
   */
  public void setRepositoryDocumentPath(String repositoryDocumentPath) {
    setSVCProperty(SVC_ATTR_REPOSITORY_DOCUMENT_PATH, repositoryDocumentPath);
  }


    /**
     * Getter for property Version.
     */
    public String getVersion() {
      return (String)getSVCProperty(SVC_ATTR_VERSION);
    }

  /**
   * Setter for property Version.
   * @param version a String value
   */
  public void setVersion(String version) {
    setSVCProperty(SVC_ATTR_VERSION, version);
  }


    /**
     * Getter for property Title.
     */
    public String getTitle() {
      return (String)getSVCProperty(SVC_ATTR_TITLE);
    }

  /**
   * Setter for property Title.
   * @param title a String value
   */
  public void setTitle(String title) {
    setSVCProperty(SVC_ATTR_TITLE, title);
  }


    /**
     * Getter for property FileName.
     */
    public String getFileName() {
      return (String)getSVCProperty(SVC_ATTR_FILE_NAME);
    }

  /**
   * Setter for property FileName.
   * @param fileName a String value
   */
  public void setFileName(String fileName) {
    setSVCProperty(SVC_ATTR_FILE_NAME, fileName);
  }


    /**
     * Getter for property LastUpdatedBy.
     */
    public String getLastUpdatedBy() {
      return (String)getSVCProperty(SVC_ATTR_LAST_UPDATED_BY);
    }

  /**
   * Setter for property LastUpdatedBy.
   * @param lastUpdatedBy a String value
   */
  public void setLastUpdatedBy(String lastUpdatedBy) {
    setSVCProperty(SVC_ATTR_LAST_UPDATED_BY, lastUpdatedBy);
  }


    /**
     * Getter for property CategoryName.
     */
    public String getCategoryName() {
      return (String)getSVCProperty(SVC_ATTR_CATEGORY_NAME);
    }

  /**
   * Setter for property CategoryName.
   * @param categoryName a String value
   */
  public void setCategoryName(String categoryName) {
    setSVCProperty(SVC_ATTR_CATEGORY_NAME, categoryName);
  }


    /**
     * Getter for property ContentURL.
     */
    public String getContentURL() {
      return (String)getSVCProperty(SVC_ATTR_CONTENT_URL);
    }

  /**
   * Setter for property ContentURL.
   * @param contentURL a String value
   */
  public void setContentURL(String contentURL) {
    setSVCProperty(SVC_ATTR_CONTENT_URL, contentURL);
  }


    /**
     * Getter for property ContentType.
     */
    public String getContentType() {
      return (String)getSVCProperty(SVC_ATTR_CONTENT_TYPE);
    }

  /**
   * Setter for property ContentType.
   * @param contentType a String value
   */
  public void setContentType(String contentType) {
    setSVCProperty(SVC_ATTR_CONTENT_TYPE, contentType);
  }


    /**
     * Getter for property DocumentId.
     */
    public oracle.jbo.domain.Number getDocumentId() {
      // DocumentId and AttachmentId are separate slots of the same Number type, so passing one
      // where the other is meant compiles and casts without error.
      return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_DOCUMENT_ID);
    }

  /**
   * Setter for property DocumentId.
   * @param documentId a oracle.jbo.domain.Number value
   */
  public void setDocumentId(oracle.jbo.domain.Number documentId) {
    setSVCProperty(SVC_ATTR_DOCUMENT_ID, documentId);
  }


    /**
     * Getter for property ContentText.
     */
    public String getContentText() {
      return (String)getSVCProperty(SVC_ATTR_CONTENT_TEXT);
    }

  /**
   * Setter for property ContentText.
   * @param contentText a String value
   */
  public void setContentText(String contentText) {
    setSVCProperty(SVC_ATTR_CONTENT_TEXT, contentText);
  }


    /**
     * Getter for property ContentBlob.
     */
    public BlobDomain getContentBlob() {
      return (BlobDomain)getSVCProperty(SVC_ATTR_CONTENT_BLOB);
    }

  /**
   * Setter for property ContentBlob.
   * @param contentBlob a BlobDomain value
   */
  public void setContentBlob(BlobDomain contentBlob) {
    // The BlobDomain reference is stored as given, in the same way as the String and Number slots.
    setSVCProperty(SVC_ATTR_CONTENT_BLOB, contentBlob);
  }


    /**
     * Getter for property MimeType.
     */
    public String getMimeType() {
      return (String)getSVCProperty(SVC_ATTR_MIME_TYPE);
    }

  /**
   * Setter for property MimeType.
   * @param mimeType a String value
   */
  public void setMimeType(String mimeType) {
    setSVCProperty(SVC_ATTR_MIME_TYPE, mimeType);
  }


    /**
     * Getter for property RepositoryName.
     */
    public String getRepositoryName() {
      return (String)getSVCProperty(SVC_ATTR_REPOSITORY_NAME);
    }

  /**
   * Setter for property RepositoryName.
   * @param repositoryName a String value
   */
  public void setRepositoryName(String repositoryName) {
    // RepositoryName sits at BASE_ATTRIBUTE_POSITION + 17, the highest index the extended tables
    // hold.
    setSVCProperty(SVC_ATTR_REPOSITORY_NAME, repositoryName);
  }



    /**
     * Routes a value to the matching setter by attribute index;
     * other indexes are stored directly.
     */
    public void setPropertyInvokeAccessor(int index, Object primitive) {
        // Each branch casts primitive to the setter's parameter type before calling it, so a value
        // of the wrong type, such as an Integer at SVC_ATTR_DESCRIPTION, throws ClassCastException
        // and nothing is stored; null passes every cast.
        if (index == SVC_ATTR_ATTACHMENT_ID) {
            setAttachmentId((oracle.jbo.domain.Number)primitive);
        }
        else if (index == SVC_ATTR_SEQ_NUM) {
            setSeqNum((oracle.jbo.domain.Number)primitive);
        }
        else if (index == SVC_ATTR_DESCRIPTION) {
            setDescription((String)primitive);
        }
        else if (index == SVC_ATTR_REPOSITORY_DOCUMENT_PATH) {
            setRepositoryDocumentPath((String)primitive);
        }
        else if (index == SVC_ATTR_VERSION) {
            setVersion((String)primitive);
        }
        else if (index == SVC_ATTR_TITLE) {
            setTitle((String)primitive);
        }
        else if (index == SVC_ATTR_FILE_NAME) {
            setFileName((String)primitive);
        }
        else if (index == SVC_ATTR_LAST_UPDATED_BY) {
            setLastUpdatedBy((String)primitive);
        }
        else if (index == SVC_ATTR_CATEGORY_NAME) {
            setCategoryName((String)primitive);
        }
        else if (index == SVC_ATTR_CONTENT_URL) {
            setContentURL((String)primitive);
        }
        else if (index == SVC_ATTR_CONTENT_TYPE) {
            setContentType((String)primitive);
        }
        else if (index == SVC_ATTR_DOCUMENT_ID) {
            setDocumentId((oracle.jbo.domain.Number)primitive);
        }
        else if (index == SVC_ATTR_CONTENT_TEXT) {
            setContentText((String)primitive);
        }
        else if (index == SVC_ATTR_CONTENT_BLOB) {
            setContentBlob((BlobDomain)primitive);
        }
        else if (index == SVC_ATTR_MIME_TYPE) {
            setMimeType((String)primitive);
        }
        else if (index == SVC_ATTR_REPOSITORY_NAME) {
            setRepositoryName((String)primitive);
        }
        else {
        
            // Reached for inherited indexes below BASE_ATTRIBUTE_POSITION and for
            // SVC_ATTR_LAST_UPDATE_DATE and SVC_ATTR_USAGE_TYPE, which have no setter; the value
            // is stored without a cast, so its type is not checked here.
            setSVCProperty(index, primitive);
        }
    }
  
    public Object getPropertyInvokeAccessor(int attributeIndex) {
    // Unlike the setter dispatch, each of the 18 own indexes has a branch here, including
    // LastUpdateDate and UsageType; for example, index BASE_ATTRIBUTE_POSITION + 4 returns
    // getUsageType().
    if (attributeIndex == SVC_ATTR_ATTACHMENT_ID) {
      return getAttachmentId();
    }
    else if (attributeIndex == SVC_ATTR_LAST_UPDATE_DATE) {
      return getLastUpdateDate();
    }
    else if (attributeIndex == SVC_ATTR_SEQ_NUM) {
      return getSeqNum();
    }
    else if (attributeIndex == SVC_ATTR_DESCRIPTION) {
      return getDescription();
    }
    else if (attributeIndex == SVC_ATTR_USAGE_TYPE) {
      return getUsageType();
    }
    else if (attributeIndex == SVC_ATTR_REPOSITORY_DOCUMENT_PATH) {
      return getRepositoryDocumentPath();
    }
    else if (attributeIndex == SVC_ATTR_VERSION) {
      return getVersion();
    }
    else if (attributeIndex == SVC_ATTR_TITLE) {
      return getTitle();
    }
    else if (attributeIndex == SVC_ATTR_FILE_NAME) {
      return getFileName();
    }
    else if (attributeIndex == SVC_ATTR_LAST_UPDATED_BY) {
      return getLastUpdatedBy();
    }
    else if (attributeIndex == SVC_ATTR_CATEGORY_NAME) {
      return getCategoryName();
    }
    else if (attributeIndex == SVC_ATTR_CONTENT_URL) {
      return getContentURL();
    }
    else if (attributeIndex == SVC_ATTR_CONTENT_TYPE) {
      return getContentType();
    }
    else if (attributeIndex == SVC_ATTR_DOCUMENT_ID) {
      return getDocumentId();
    }
    else if (attributeIndex == SVC_ATTR_CONTENT_TEXT) {
      return getContentText();
    }
    else if (attributeIndex == SVC_ATTR_CONTENT_BLOB) {
      return getContentBlob();
    }
    else if (attributeIndex == SVC_ATTR_MIME_TYPE) {
      return getMimeType();
    }
    else if (attributeIndex == SVC_ATTR_REPOSITORY_NAME) {
      return getRepositoryName();
    }
    else {
      // Inherited indexes, and any index outside this class's range, are read straight from the
      // property store with no cast.
      return getSVCProperty(attributeIndex);
    }
  }
}
