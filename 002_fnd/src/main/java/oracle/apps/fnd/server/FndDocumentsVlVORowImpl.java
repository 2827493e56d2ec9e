package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class FndDocumentsVlVORowImpl extends OAViewRowImpl
{

  /**
   * These indexes must match the attribute order of the view definition. Both accessor switches
   * and the index-based getters and setters rely on them, so inserting or reordering an attribute
   * means renumbering every constant after it.
   */
  protected static final int DOCUMENTID = 0;
  protected static final int DATATYPEID = 1;
  protected static final int DATATYPENAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int FILENAME = 4;
  protected static final int MEDIAID = 5;
  protected static final int STORAGETYPE = 6;
  protected static final int CATEGORYID = 7;
  protected static final int SECURITYTYPE = 8;
  protected static final int SECURITYID = 9;
  protected static final int IMAGETYPE = 10;
  protected static final int USAGETYPE = 11;
  protected static final int STARTDATEACTIVE = 12;
  protected static final int ENDDATEACTIVE = 13;
  protected static final int REQUESTID = 14;
  protected static final int PROGRAMAPPLICATIONID = 15;
  protected static final int PROGRAMID = 16;
  protected static final int LASTUPDATEDATE = 17;
  protected static final int CREATEDBY = 18;
  protected static final int CREATIONDATE = 19;
  protected static final int LASTUPDATEDBY = 20;
  protected static final int LASTUPDATEDBYNAME = 21;
  protected static final int UPDATEDBYUSERID = 22;
  protected static final int CREATEDBYUSERNAME = 23;
  protected static final int CREATEDBYUSERID = 24;
  protected static final int USAGETYPEDESCR = 25;
  protected static final int CATEGORYDESCRIPTION = 26;
  protected static final int SELECTFLAG = 27;
  protected static final int PUBLISHFLAG = 28;
  protected static final int FILENAMESORT = 29;
  protected static final int USERLASTUPDATEDATE = 30;
  protected static final int URL = 31;
  protected static final int TITLE = 32;
  protected static final int FNDLOBSVO = 33;
  protected static final int FNDDOCUMENTSLONGTEXTVO = 34;
  protected static final int FNDDOCUMENTSSHORTTEXTVO = 35;
  public static final String RCS_ID="$Header: FndDocumentsVlVORowImpl.java 120.2 2005/09/27 07:28:20 jdoe noship $";

  public FndDocumentsVlVORowImpl()
  {
  }

  /**Gets EO instance of FndDocumentsVlEO entity object.
   */
  public FndDocumentsVlEOImpl getFD()
  {
    // Entity index 0 is the first entity usage of this row. The cast throws ClassCastException if
    // that usage is not backed by FndDocumentsVlEOImpl.
    return (FndDocumentsVlEOImpl)getEntity(0);
  }

  /**Gets the attribute value for DocumentId using the alias name DocumentId
   */
  public oracle.jbo.domain.Number getDocumentId()
  {
    // The accessors from here through getProgramId look the attribute up by its name. The ones
    // further down use the index constants. Renaming an attribute in the definition breaks these
    // string lookups at run time, not at compile time.
    return (oracle.jbo.domain.Number)getAttributeInternal("DocumentId");
  }

  /**Sets <code>value</code> as attribute value for DocumentId using the alias name DocumentId
   */
  public void setDocumentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("DocumentId", value);
  }

  /**Gets the attribute value for DatatypeId using the alias name DatatypeId
   */
  public oracle.jbo.domain.Number getDatatypeId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("DatatypeId");
  }

  /**Sets <code>value</code> as attribute value for DatatypeId using the alias name DatatypeId
   */
  public void setDatatypeId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("DatatypeId", value);
  }

  /**Gets the attribute value for DatatypeName using the alias name DatatypeName
   */
  public String getDatatypeName()
  {
    return (String)getAttributeInternal("DatatypeName");
  }

  /**Sets <code>value</code> as attribute value for DatatypeName using the alias name DatatypeName
   */
  public void setDatatypeName(String value)
  {
    setAttributeInternal("DatatypeName", value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  /**Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal("Description", value);
  }

  /**Gets the attribute value for FileName using the alias name FileName
   */
  public String getFileName()
  {
    return (String)getAttributeInternal("FileName");
  }

  /**Sets <code>value</code> as attribute value for FileName using the alias name FileName
   */
  public void setFileName(String value)
  {
    setAttributeInternal("FileName", value);
  }

  /**Gets the attribute value for MediaId using the alias name MediaId
   */
  public oracle.jbo.domain.Number getMediaId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("MediaId");
  }

  /**Sets <code>value</code> as attribute value for MediaId using the alias name MediaId
   */
  public void setMediaId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("MediaId", value);
  }

  /**Gets the attribute value for StorageType using the alias name StorageType
   */
  public oracle.jbo.domain.Number getStorageType()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("StorageType");
  }

  /**Sets <code>value</code> as attribute value for StorageType using the alias name StorageType
   */
  public void setStorageType(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("StorageType", value);
  }

  /**Gets the attribute value for CategoryId using the alias name CategoryId
   */
  public oracle.jbo.domain.Number getCategoryId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("CategoryId");
  }

  /**Sets <code>value</code> as attribute value for CategoryId using the alias name CategoryId
   */
  public void setCategoryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("CategoryId", value);
  }

  /**Gets the attribute value for SecurityType using the alias name SecurityType
   */
  public oracle.jbo.domain.Number getSecurityType()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("SecurityType");
  }

  /**Sets <code>value</code> as attribute value for SecurityType using the alias name SecurityType
   */
  public void setSecurityType(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("SecurityType", value);
  }

  /**Gets the attribute value for SecurityId using the alias name SecurityId
   */
  public oracle.jbo.domain.Number getSecurityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("SecurityId");
  }

  /**Sets <code>value</code> as attribute value for SecurityId using the alias name SecurityId
   */
  public void setSecurityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("SecurityId", value);
  }

  /**Gets the attribute value for ImageType using the alias name ImageType
   */
  public String getImageType()
  {
    return (String)getAttributeInternal("ImageType");
  }

  /**Sets <code>value</code> as attribute value for ImageType using the alias name ImageType
   */
  public void setImageType(String value)
  {
    setAttributeInternal("ImageType", value);
  }

  /**Gets the attribute value for UsageType using the alias name UsageType
   */
  public String getUsageType()
  {
    return (String)getAttributeInternal("UsageType");
  }

  /**Sets <code>value</code> as attribute value for UsageType using the alias name UsageType
   */
  public void setUsageType(String value)
  {
    setAttributeInternal("UsageType", value);
  }

  /**Gets the attribute value for StartDateActive using the alias name StartDateActive
   */
  public oracle.jbo.domain.Date getStartDateActive()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal("StartDateActive");
  }

  /**Sets <code>value</code> as attribute value for StartDateActive using the alias name StartDateActive
   */
  public void setStartDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal("StartDateActive", value);
  }

  /**Gets the attribute value for EndDateActive using the alias name EndDateActive
   */
  public oracle.jbo.domain.Date getEndDateActive()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal("EndDateActive");
  }

  /**Sets <code>value</code> as attribute value for EndDateActive using the alias name EndDateActive
   */
  public void setEndDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal("EndDateActive", value);
  }

  /**Gets the attribute value for RequestId using the alias name RequestId
   */
  public oracle.jbo.domain.Number getRequestId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("RequestId");
  }

  /**Sets <code>value</code> as attribute value for RequestId using the alias name RequestId
   */
  public void setRequestId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("RequestId", value);
  }

  /**Gets the attribute value for ProgramApplicationId using the alias name ProgramApplicationId
   */
  public oracle.jbo.domain.Number getProgramApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("ProgramApplicationId");
  }

  /**Sets <code>value</code> as attribute value for ProgramApplicationId using the alias name ProgramApplicationId
   */
  public void setProgramApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("ProgramApplicationId", value);
  }

  /**Gets the attribute value for ProgramId using the alias name ProgramId
   */
  public oracle.jbo.domain.Number getProgramId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("ProgramId");
  }

  /**Sets <code>value</code> as attribute value for ProgramId using the alias name ProgramId
   */
  public void setProgramId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("ProgramId", value);
  }

  /**Gets the associated <code>RowIterator</code> using master-detail link FndLobsVO
   */
  public RowIterator getFndLobsVO()
  {
    // A view link accessor returns the detail rows of this document as a RowIterator. It is not a
    // stored column, and it has no setter.
    return (RowIterator)getAttributeInternal("FndLobsVO");
  }

  /**Gets the associated <code>RowIterator</code> using master-detail link FndDocumentsLongTextVO
   */
  public RowIterator getFndDocumentsLongTextVO()
  {
    // The detail rows come through the FndDocumentsLongTextVO link. This attribute is read-only
    // like the other two link accessors.
    return (RowIterator)getAttributeInternal("FndDocumentsLongTextVO");
  }

  /**Gets the associated <code>RowIterator</code> using master-detail link FndDocumentsShortTextVO
   */
  public RowIterator getFndDocumentsShortTextVO()
  {
    // The detail rows come through the FndDocumentsShortTextVO link. Index 35 is the last
    // constant, and getAttrInvokeAccessor maps it here.
    return (RowIterator)getAttributeInternal("FndDocumentsShortTextVO");
  }

  public void sampleFndDocumentsVlVORowImplExportable()
  {

  }

  public void sampleFndDocumentsVlVORowImplExportable2(String str)
  {

  }

  // BEGIN JCR GENERATED

    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate. */
    public Date getLastUpdateDate() 
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateDate with the alias name LastUpdateDate. */
    public void setLastUpdateDate (Date value) 
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }


    /**Gets the attribute value for CreatedBy using the alias name CreatedBy. */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CreatedBy with the alias name CreatedBy. */
    public void setCreatedBy (oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

        
    /**Gets the attribute value for CreationDate using the alias name CreationDate. */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CreationDate with the alias name CreationDate. */
    public void setCreationDate (Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }
    /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy. */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LastUpdatedBy with the alias name LastUpdatedBy. */
    public void setLastUpdatedBy (oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
                  protected Object getAttrInvokeAccessor(int ___attrIndex, AttributeDefImpl ___ADI) throws Exception
    {
		         // Each constant from DOCUMENTID (0) to FNDDOCUMENTSSHORTTEXTVO (35) has a case.
		         // Any other index falls through to the superclass.
		         switch (___attrIndex)
                  {
                                        // The name-based getters and the index-based ones are both
                                        // reached from here. A new attribute needs a case, or its
                                        // reads go to the superclass.
                                        case DOCUMENTID :
                                                return getDocumentId();
                                        case DATATYPEID :
                                                return getDatatypeId();
                                        case DATATYPENAME :
                                                return getDatatypeName();
                                        case DESCRIPTION :
                                                return getDescription();
                                        case FILENAME :
                                                return getFileName();
                                        case MEDIAID :
                                                return getMediaId();
                                        case STORAGETYPE :
                                                return getStorageType();
                                        case CATEGORYID :
                                                return getCategoryId();
                                        case SECURITYTYPE :
                                                return getSecurityType();
                                        case SECURITYID :
                                                return getSecurityId();
                                        case IMAGETYPE :
                                                return getImageType();
                                        case USAGETYPE :
                                                return getUsageType();
                                        case STARTDATEACTIVE :
                                                return getStartDateActive();
                                        case ENDDATEACTIVE :
                                                return getEndDateActive();
                                        case REQUESTID :
                                                return getRequestId();
                                        case PROGRAMAPPLICATIONID :
                                                return getProgramApplicationId();
                                        case PROGRAMID :
                                                return getProgramId();
                                        case LASTUPDATEDATE :
                                                return getLastUpdateDate();
                                        case CREATEDBY :
                                                return getCreatedBy();
                                        case CREATIONDATE :
                                                return getCreationDate();
                                        case LASTUPDATEDBY :
                                                return getLastUpdatedBy();
                                        case LASTUPDATEDBYNAME :
                                                return getLastUpdatedByName();
                                        case UPDATEDBYUSERID :
                                                return getUpdatedByUserId();
                                        case CREATEDBYUSERNAME :
                                                return getCreatedByUserName();
                                        case CREATEDBYUSERID :
                                                return getCreatedByUserId();
                                        case USAGETYPEDESCR :
                                                return getUsageTypeDescr();
                                        case CATEGORYDESCRIPTION :
                                                return getCategoryDescription();
                                        case SELECTFLAG :
                                                return getSelectFlag();
                                        case PUBLISHFLAG :
                                                return getPublishFlag();
                                        case FILENAMESORT :
                                                return getFileNameSort();
                                        case USERLASTUPDATEDATE :
                                                return getUserLastUpdateDate();
                                        case URL :
                                                return getUrl();
                                        case TITLE :
                                                return getTitle();
                                        case FNDLOBSVO :
                                                return getFndLobsVO();
                                        case FNDDOCUMENTSLONGTEXTVO :
                                                return getFndDocumentsLongTextVO();
                                        case FNDDOCUMENTSSHORTTEXTVO :
                                                return getFndDocumentsShortTextVO();
                  }
                  // Only indexes outside 0..35 reach this call.
                  return super.getAttrInvokeAccessor(___attrIndex, ___ADI);
              }

  /**setAttrInvoke: generated method. Do not modify.
   */
                  protected void setAttrInvokeAccessor(int ___attrIndex, Object value, AttributeDefImpl ___ADI) throws Exception
    {
		         // USERLASTUPDATEDATE (30) and the three view link indexes (33 to 35) have no case
		         // here. Writes to them go to the superclass.
		         switch (___attrIndex)
                  {
                                        // Each cast throws ClassCastException when the value's
                                        // class does not match the attribute type. The exception
                                        // leaves this method unchanged.
                                        case DOCUMENTID :
                                                setDocumentId((oracle.jbo.domain.Number)value);
                                                return;
                                        case DATATYPEID :
                                                setDatatypeId((oracle.jbo.domain.Number)value);
                                                return;
                                        case DATATYPENAME :
                                                setDatatypeName((String)value);
                                                return;
                                        case DESCRIPTION :
                                                setDescription((String)value);
                                                return;
                                        case FILENAME :
                                                setFileName((String)value);
                                                return;
                                        case MEDIAID :
                                                setMediaId((oracle.jbo.domain.Number)value);
                                                return;
                                        case STORAGETYPE :
                                                setStorageType((oracle.jbo.domain.Number)value);
                                                return;
                                        case CATEGORYID :
                                                setCategoryId((oracle.jbo.domain.Number)value);
                                                return;
                                        case SECURITYTYPE :
                                                setSecurityType((oracle.jbo.domain.Number)value);
                                                return;
                                        case SECURITYID :
                                                setSecurityId((oracle.jbo.domain.Number)value);
                                                return;
                                        case IMAGETYPE :
                                                setImageType((String)value);
                                                return;
                                        case USAGETYPE :
                                                setUsageType((String)value);
                                                return;
                                        case STARTDATEACTIVE :
                                                setStartDateActive((oracle.jbo.domain.Date)value);
                                                return;
                                        case ENDDATEACTIVE :
                                                setEndDateActive((oracle.jbo.domain.Date)value);
                                                return;
                                        case REQUESTID :
                                                setRequestId((oracle.jbo.domain.Number)value);
                                                return;
                                        case PROGRAMAPPLICATIONID :
                                                setProgramApplicationId((oracle.jbo.domain.Number)value);
                                                return;
                                        case PROGRAMID :
                                                setProgramId((oracle.jbo.domain.Number)value);
                                                return;
                                        case LASTUPDATEDATE :
                                                setLastUpdateDate((Date)value);
                                                return;
                                        case CREATEDBY :
                                                setCreatedBy((oracle.jbo.domain.Number)value);
                                                return;
                                        case CREATIONDATE :
                                                setCreationDate((Date)value);
                                                return;
                                        case LASTUPDATEDBY :
                                                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                                                return;
                                        case LASTUPDATEDBYNAME :
                                                setLastUpdatedByName((String)value);
                                                return;
                                        case UPDATEDBYUSERID :
                                                setUpdatedByUserId((oracle.jbo.domain.Number)value);
                                                return;
                                        case CREATEDBYUSERNAME :
                                                setCreatedByUserName((String)value);
                                                return;
                                        case CREATEDBYUSERID :
                                                setCreatedByUserId((oracle.jbo.domain.Number)value);
                                                return;
                                        case USAGETYPEDESCR :
                                                setUsageTypeDescr((String)value);
                                                return;
                                        case CATEGORYDESCRIPTION :
                                                setCategoryDescription((String)value);
                                                return;
                                        case SELECTFLAG :
                                                setSelectFlag((String)value);
                                                return;
                                        case PUBLISHFLAG :
                                                setPublishFlag((String)value);
                                                return;
                                        case FILENAMESORT :
                                                setFileNameSort((String)value);
                                                return;
                                        case URL :
                                                setUrl((String)value);
                                                return;
                                        case TITLE :
                                                setTitle((String)value);
                                                return;
                  }
                  // Reached for indexes without a case, including USERLASTUPDATEDATE and the view
                  // link accessors.
                  super.setAttrInvokeAccessor(___attrIndex, value, ___ADI);
                  return;
              }
// END JCR GENERATED



    /**Gets the attribute value for UpdatedByUserId using the alias name UpdatedByUserId */
    public oracle.jbo.domain.Number getUpdatedByUserId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(UPDATEDBYUSERID);
    }

    /**Sets <code>value</code> as attribute value for UpdatedByUserId using the alias name UpdatedByUserId. */
    public void setUpdatedByUserId (oracle.jbo.domain.Number value) {
        setAttributeInternal(UPDATEDBYUSERID, value);
    }

    
    /**Gets the attribute value for CreatedByUserName using the alias name CreatedByUserName */
    public String getCreatedByUserName() {
        return (String)getAttributeInternal(CREATEDBYUSERNAME);
    }

    /**Sets <code>value</code> as attribute value for CreatedByUserName using the alias name CreatedByUserName. */
    public void setCreatedByUserName (String value) {
        setAttributeInternal(CREATEDBYUSERNAME, value);
    }
    
    
    
    /**Gets the attribute value for CreatedByUserId using the alias name CreatedByUserId */
    public oracle.jbo.domain.Number getCreatedByUserId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBYUSERID);
    }

    /**Sets <code>value</code> as attribute value for CreatedByUserId using the alias name CreatedByUserId. */
    public void setCreatedByUserId (oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBYUSERID, value);
    }
    
    
    /**Gets the attribute value for LastUpdatedByName using the alias name LastUpdatedByName */
    public String getLastUpdatedByName() {
        return (String)getAttributeInternal(LASTUPDATEDBYNAME);
    }

    /**Sets <code>value</code> as attribute value for LastUpdatedByName using the alias name LastUpdatedByName. */
    public void setLastUpdatedByName (String value) {
        setAttributeInternal(LASTUPDATEDBYNAME, value);
    }
    
    
    /**Gets the attribute value for UsageTypeDescr using the alias name UsageTypeDescr*/
    public String getUsageTypeDescr() {
        return (String)getAttributeInternal(USAGETYPEDESCR);
    }

    /**Sets <code>value</code> as attribute value for UsageTypeDescr using the alias name UsageTypeDescr. */
    public void setUsageTypeDescr (String value) {
        setAttributeInternal(USAGETYPEDESCR, value);
    }
    
    /**Gets the attribute value for CategoryDescription using the alias name CategoryDescription*/
    public String getCategoryDescription() {
        return (String)getAttributeInternal(CATEGORYDESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for CategoryDescription using the alias name CategoryDescription. */
    public void setCategoryDescription (String value) {
        setAttributeInternal(CATEGORYDESCRIPTION, value);
    }
    
    /**Gets the attribute value for SelectFlag using the alias name SelectFlag*/
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag. */
    public void setSelectFlag (String value) {
        setAttributeInternal(SELECTFLAG, value);
    }
    
    /**Gets the attribute value for PublishFlag using the alias name PublishFlag*/
    public String getPublishFlag() {
        return (String)getAttributeInternal(PUBLISHFLAG);
    }

    /**Sets <code>value</code> as attribute value for PublishFlag using the alias name PublishFlag. */
    public void setPublishFlag (String value) {
        setAttributeInternal(PUBLISHFLAG, value);
    }
    
    /**Gets derived attribute value for FileNameSort using the alias name FileNameSort.
      * For datatype 5 returns the title (or description) followed by the start of the URL,
      * for datatype 6 the title or else the file name, for datatypes 1 and 2 the title or
      * else the undefined message from the database, and the title otherwise.
      */
    public String getFileNameSort() {
        // The sort value is computed from Title, Description, Url, FileName and DatatypeId on
        // every call. The stored FILENAMESORT value is never read here.
        String lValue = getTitle();
        // The constant is on the left, so a null DatatypeId compares false instead of throwing.
        // Such a row falls through every branch and returns the title as stored.
        if (new oracle.jbo.domain.Number(5).equals(getDatatypeId())) {
          String lDescr = lValue;
          // For datatype 5 the label is the title when present, then the description.
          if (lDescr == null) {
            lDescr = getDescription();
          }
          // The empty string keeps the StringBuffer below from receiving null, which would throw
          // NullPointerException. With no title and no description, the result starts directly
          // with "(".
          if (lDescr == null) {
            lDescr = "";
          }
          String lUrl = getUrl();
          if (lUrl != null)  {
            if (lUrl.length() > 15) 
              lValue = new StringBuffer(lDescr).append("(").append(lUrl.substring(0, 15)).append("...)").toString();
            else // 15 characters or fewer
              lValue = new StringBuffer(lDescr).append("(").append(lUrl).append("...)").toString();
          } else { // no url
            // Without a URL no parentheses are added. The result can be "" when title and
            // description are both null.
            lValue = lDescr;
          }
        } else if (new oracle.jbo.domain.Number(6).equals(getDatatypeId())) { 
          // For datatype 6 the file name stands in for a missing title. The result is null when
          // both are null.
          if (lValue == null) {
            lValue = getFileName();
          }
        } else if (new oracle.jbo.domain.Number(1).equals(getDatatypeId()) ||
                   new oracle.jbo.domain.Number(2).equals(getDatatypeId())) {
          // For datatypes 1 and 2 a missing title is replaced by message FND_UNDEFINED of
          // application FND, fetched through the transaction. This only works when the application
          // module is an OAApplicationModule whose transaction is an OADBTransactionImpl.
          // Otherwise the casts throw ClassCastException.
          if (lValue == null) {
            lValue = OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getOADBTransaction(), "FND", "FND_UNDEFINED", null);
          }
        }
        // Any other datatype returns the title unchanged, including null.
        return lValue;
    }
    
    /**Sets attribute value for 'FileNameSort' to input value.
     */    
    public void setFileNameSort (String value) {
        // This stores the value in the attribute slot, but getFileNameSort recomputes its result
        // and does not return what was set here.
        setAttributeInternal(FILENAMESORT, value);
    }
    
    /**Gets derived attribute value for UserLastUpdateDate using the alias name UserLastUpdateDate.
     */
    public String getUserLastUpdateDate() {
        // The value is recomputed on every call from LastUpdateDate. It is converted through the
        // session's NLS services with getUserDate and then formatted as a string by dateToString.
        Date lValue = getLastUpdateDate();
        // Both casts require the application module to be an OAApplicationModule with an OA
        // transaction. The user's NLS settings come from that transaction.
        OANLSServices lService = ((OAApplicationModule)getApplicationModule()).getOADBTransaction().getOANLSServices();
        return lService.dateToString(lService.getUserDate(lValue));
    }
    
    /**Sets attribute value for UserLastUpdateDate to input value.
     */
    public void setUserLastUpdateDate (String value) {
        // This stores the string in the attribute slot, but getUserLastUpdateDate ignores it and
        // returns a freshly formatted LastUpdateDate.
        setAttributeInternal(USERLASTUPDATEDATE, value);
    }
    
     /**Gets the attribute value for Url
     */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }
    
    /**Sets <code>value</code> as the attribute value for Url
     */
    public void setUrl (String value) {
        setAttributeInternal(URL, value);
    }

    /**Gets the attribute value for Title
     */
    public String getTitle() {
        return (String)getAttributeInternal(TITLE);
    }
    
   /**Sets <code>value</code> as the attribute value for Title
     */
    public void setTitle (String value) {
        setAttributeInternal(TITLE, value);
    }
   }
