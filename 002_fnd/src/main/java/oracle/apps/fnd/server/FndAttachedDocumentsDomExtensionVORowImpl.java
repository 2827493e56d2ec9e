package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Type: View Row Class
// ---------------------------------------------------------------------
public class FndAttachedDocumentsDomExtensionVORowImpl extends OAViewRowImpl 
{
  /**
   * These are attribute indexes. Each must equal the attribute's position in the view object
   * definition, because getAttributeInternal and both accessor switches address attributes only by
   * these numbers. Renumbering one without changing the definition makes its accessors read or
   * write a different attribute.
   */
  public static final int ATTACHEDDOCUMENTID = 0;

  public static final int DOCUMENTID = 1;

  public static final int LASTUPDATEDATE = 2;

  public static final int LASTUPDATEDBY = 3;

  public static final int LASTUPDATEDBYNAME = 4;

  public static final int ENTITYNAME = 5;

  public static final int PK1VALUE = 6;

  public static final int PK2VALUE = 7;

  public static final int PK3VALUE = 8;

  public static final int PK4VALUE = 9;

  public static final int PK5VALUE = 10;

  public static final int LOCATION = 11;

  public static final int DOCUMENTID1 = 12;

  public static final int DATATYPEID = 13;

  public static final int DATATYPENAME = 14;

  public static final int DESCRIPTION = 15;

  public static final int FILENAME = 16;

  public static final int MEDIAID = 17;

  public static final int DMTYPE = 18;

  public static final int DMNODE = 19;

  public static final int DMFOLDERPATH = 20;

  public static final int DATAOBJECTCODE = 21;

  public static final int DOCUMENTENTITYID = 22;

  public static final int ALLOWATTACHUPDATE = 23;

  public static final int ALLOWATTACHDELETE = 24;

  public static final int ATTACHMENTCATEGORYID = 25;

  public static final int ATTACHMENTCATEGORYNAME = 26;

  public static final int STATUS = 27;

  public static final int CREATIONDATE = 28;

  public static final int ATTACHEDBYNAME = 29;

  public static final int FILENAMESORT = 30;

  public static final int USAGETYPE = 31;

  public static final int SECURITYID = 32;

  public static final int SECURITYTYPE = 33;

  public static final int PUBLISHFLAG = 34;

  public static final int CATEGORYIDQUERY = 35;

  public static final int SEQNUM = 36;

  public static final int URL = 37;

  public static final int TITLE = 38;

  public static final int SELECTFLAG = 39;

  public static final int USERLASTUPDATEDATE = 40;

  /**
   * This is the default constructor (do not remove)
   */
  public FndAttachedDocumentsDomExtensionVORowImpl ()
  {
  }

  /**
   * 
   * Gets FndAttachedDocumentsEO entity object.
   */
  public FndAttachedDocumentsEOImpl getad ()
  {
    // Entity usage 0 is cast to the attached-documents entity class. isMatchingRowByEntity checks
    // this usage's state and getSeqNum delegates to it. If the usage order changes, the cast
    // fails.
    return (FndAttachedDocumentsEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets FndDocumentsVlEO entity object.
   */
  public FndDocumentsVlEOImpl getd ()
  {
    // Entity usage 1 is cast to the documents entity class. If the usage order changes, the cast
    // fails.
    return (FndDocumentsVlEOImpl)getEntity(1);
  }

  /**
   * 
   * Gets FndDocumentEntitiesVlEO entity object.
   */
  public FndDocumentEntitiesVlEOImpl gete ()
  {
    // Entity usage 2 is cast to the document-entities class. If the usage order changes, the cast
    // fails.
    return (FndDocumentEntitiesVlEOImpl)getEntity(2);
  }

  /**
   * 
   * Gets the attribute value for ATTACHED_DOCUMENT_ID using the alias name AttachedDocumentId
   */
  public Number getAttachedDocumentId ()
  {
    return (Number)getAttributeInternal(ATTACHEDDOCUMENTID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ATTACHED_DOCUMENT_ID using the alias name AttachedDocumentId
   */
  public void setAttachedDocumentId (Number value)
  {
    setAttributeInternal(ATTACHEDDOCUMENTID, value);
  }

  /**
   * 
   * Gets the attribute value for DOCUMENT_ID using the alias name DocumentId
   */
  public Number getDocumentId ()
  {
    return (Number)getAttributeInternal(DOCUMENTID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for DOCUMENT_ID using the alias name DocumentId
   */
  public void setDocumentId (Number value)
  {
    setAttributeInternal(DOCUMENTID, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate ()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate (Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy ()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy (Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATED_BY_NAME using the alias name LastUpdatedByName
   */
  public String getLastUpdatedByName ()
  {
    return (String)getAttributeInternal(LASTUPDATEDBYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY_NAME using the alias name LastUpdatedByName
   */
  public void setLastUpdatedByName (String value)
  {
    setAttributeInternal(LASTUPDATEDBYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for ENTITY_NAME using the alias name EntityName
   */
  public String getEntityName ()
  {
    return (String)getAttributeInternal(ENTITYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ENTITY_NAME using the alias name EntityName
   */
  public void setEntityName (String value)
  {
    setAttributeInternal(ENTITYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for PK1_VALUE using the alias name Pk1Value
   */
  public String getPk1Value ()
  {
    return (String)getAttributeInternal(PK1VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for PK1_VALUE using the alias name Pk1Value
   */
  public void setPk1Value (String value)
  {
    setAttributeInternal(PK1VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for PK2_VALUE using the alias name Pk2Value
   */
  public String getPk2Value ()
  {
    return (String)getAttributeInternal(PK2VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for PK2_VALUE using the alias name Pk2Value
   */
  public void setPk2Value (String value)
  {
    setAttributeInternal(PK2VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for PK3_VALUE using the alias name Pk3Value
   */
  public String getPk3Value ()
  {
    return (String)getAttributeInternal(PK3VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for PK3_VALUE using the alias name Pk3Value
   */
  public void setPk3Value (String value)
  {
    setAttributeInternal(PK3VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for PK4_VALUE using the alias name Pk4Value
   */
  public String getPk4Value ()
  {
    return (String)getAttributeInternal(PK4VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for PK4_VALUE using the alias name Pk4Value
   */
  public void setPk4Value (String value)
  {
    setAttributeInternal(PK4VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for PK5_VALUE using the alias name Pk5Value
   */
  public String getPk5Value ()
  {
    return (String)getAttributeInternal(PK5VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for PK5_VALUE using the alias name Pk5Value
   */
  public void setPk5Value (String value)
  {
    setAttributeInternal(PK5VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for Location using the alias name Location
   */
  public String getLocation ()
  {
    return (String)getAttributeInternal(LOCATION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Location using the alias name Location
   */
  public void setLocation (String value)
  {
    setAttributeInternal(LOCATION, value);
  }

  /**
   * 
   * Gets the attribute value for DOCUMENT_ID using the alias name documentId
   */
  public Number getDocumentId1 ()
  {
    return (Number)getAttributeInternal(DOCUMENTID1);
  }

  /**
   * 
   * Ignores <code>value</code>; DOCUMENT_ID (alias documentId) is not settable through this row.
   */
  public void setDocumentId1 (Number value)
  {
  }

  /**
   * 
   * Gets the attribute value for DATATYPE_ID using the alias name DatatypeId
   */
  public Number getDatatypeId ()
  {
    return (Number)getAttributeInternal(DATATYPEID);
  }

  /**
   * 
   * Ignores <code>value</code>; DATATYPE_ID (alias DatatypeId) is not settable through this row.
   */
  public void setDatatypeId (Number value)
  {
  }

  /**
   * 
   * Gets the attribute value for DATATYPE_NAME using the alias name DatatypeName
   */
  public String getDatatypeName ()
  {
    return (String)getAttributeInternal(DATATYPENAME);
  }

  /**
   * 
   * Ignores <code>value</code>; DATATYPE_NAME (alias DatatypeName) is not settable through this row.
   */
  public void setDatatypeName (String value)
  {
  }

  /**
   * 
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription ()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Ignores <code>value</code>; DESCRIPTION (alias Description) is not settable through this row.
   */
  public void setDescription (String value)
  {
  }

  /**
   * 
   * Gets the attribute value for FILE_NAME using the alias name FileName
   */
  public String getFileName ()
  {
    return (String)getAttributeInternal(FILENAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FILE_NAME using the alias name FileName
   */
  public void setFileName (String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  /**
   * 
   * Gets the attribute value for MEDIA_ID using the alias name MediaId
   */
  public Number getMediaId ()
  {
    return (Number)getAttributeInternal(MEDIAID);
  }

  /**
   * 
   * Ignores <code>value</code>; MEDIA_ID (alias MediaId) is not settable through this row.
   */
  public void setMediaId (Number value)
  {
  }

  /**
   * 
   * Gets the attribute value for DM_TYPE using the alias name DmType
   */
  public String getDmType ()
  {
    return (String)getAttributeInternal(DMTYPE);
  }

  /**
   * 
   * Ignores <code>value</code>; DM_TYPE (alias DmType) is not settable through this row.
   */
  public void setDmType (String value)
  {
  }

  /**
   * 
   * Gets the attribute value for DM_NODE using the alias name DmNode
   */
  public Number getDmNode ()
  {
    return (Number)getAttributeInternal(DMNODE);
  }

  /**
   * 
   * Ignores <code>value</code>; DM_NODE (alias DmNode) is not settable through this row.
   */
  public void setDmNode (Number value)
  {
  }

  /**
   * 
   * Gets the attribute value for DM_FOLDER_PATH using the alias name DmFolderPath
   */
  public String getDmFolderPath ()
  {
    return (String)getAttributeInternal(DMFOLDERPATH);
  }

  /**
   * 
   * Ignores <code>value</code>; DM_FOLDER_PATH (alias DmFolderPath) is not settable through this row.
   */
  public void setDmFolderPath (String value)
  {
  }

  /**
   * 
   * Gets the attribute value for DATA_OBJECT_CODE using the alias name DataObjectCode
   */
  public String getDataObjectCode ()
  {
    return (String)getAttributeInternal(DATAOBJECTCODE);
  }

  /**
   * 
   * Ignores <code>value</code>; DATA_OBJECT_CODE (alias DataObjectCode) is not settable through this row.
   */
  public void setDataObjectCode (String value)
  {
  }

  /**
   * 
   * Gets the attribute value for DOCUMENT_ENTITY_ID using the alias name DocumentEntityId
   */
  public Number getDocumentEntityId ()
  {
    return (Number)getAttributeInternal(DOCUMENTENTITYID);
  }

  /**
   * 
   * Ignores <code>value</code>; DOCUMENT_ENTITY_ID (alias DocumentEntityId) is not settable through this row.
   */
  public void setDocumentEntityId (Number value)
  {
  }

  /**
   * 
   * Gets the attribute value for ALLOW_ATTACH_UPDATE using the alias name AllowAttachUpdate
   */
  public String getAllowAttachUpdate ()
  {
    return (String)getAttributeInternal(ALLOWATTACHUPDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ALLOW_ATTACH_UPDATE using the alias name AllowAttachUpdate
   */
  public void setAllowAttachUpdate (String value)
  {
    setAttributeInternal(ALLOWATTACHUPDATE, value);
  }

  /**
   * 
   * Gets the attribute value for ALLOW_ATTACH_DELETE using the alias name AllowAttachDelete
   */
  public String getAllowAttachDelete ()
  {
    return (String)getAttributeInternal(ALLOWATTACHDELETE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ALLOW_ATTACH_DELETE using the alias name AllowAttachDelete
   */
  public void setAllowAttachDelete (String value)
  {
    setAttributeInternal(ALLOWATTACHDELETE, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute SelectFlag
   */
  public String getSelectFlag ()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute SelectFlag
   */
  public void setSelectFlag (String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute AttachmentCategoryId
   */
  public Number getAttachmentCategoryId ()
  {
    return (Number)getAttributeInternal(ATTACHMENTCATEGORYID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute AttachmentCategoryId
   */
  public void setAttachmentCategoryId (Number value)
  {
    setAttributeInternal(ATTACHMENTCATEGORYID, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute AttachmentCategoryName
   */
  public String getAttachmentCategoryName ()
  {
    return (String)getAttributeInternal(ATTACHMENTCATEGORYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute AttachmentCategoryName
   */
  public void setAttachmentCategoryName (String value)
  {
    setAttributeInternal(ATTACHMENTCATEGORYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute Status
   */
  public String getStatus ()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute Status
   */
  public void setStatus (String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CreationDate
   */
  public Date getCreationDate ()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute CreationDate
   */
  public void setCreationDate (Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute AttachedByName
   */
  public String getAttachedByName ()
  {
    return (String)getAttributeInternal(ATTACHEDBYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute AttachedByName
   */
  public void setAttachedByName (String value)
  {
    setAttributeInternal(ATTACHEDBYNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor (int index, AttributeDefImpl attrDef)
          throws Exception
  {
    // Generic reads by index go through the typed getters. Bindings and framework code therefore
    // see the computed FileNameSort, SeqNum and UserLastUpdateDate rather than the stored
    // attributes. Indexes not listed here are passed to the superclass.
    switch(index)
    {
      case ATTACHEDDOCUMENTID:
        return getAttachedDocumentId();
      case DOCUMENTID:
        return getDocumentId();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDBYNAME:
        return getLastUpdatedByName();
      case ENTITYNAME:
        return getEntityName();
      case PK1VALUE:
        return getPk1Value();
      case PK2VALUE:
        return getPk2Value();
      case PK3VALUE:
        return getPk3Value();
      case PK4VALUE:
        return getPk4Value();
      case PK5VALUE:
        return getPk5Value();
      case LOCATION:
        return getLocation();
      case DOCUMENTID1:
        return getDocumentId1();
      case DATATYPEID:
        return getDatatypeId();
      case DATATYPENAME:
        return getDatatypeName();
      case DESCRIPTION:
        return getDescription();
      case FILENAME:
        return getFileName();
      case MEDIAID:
        return getMediaId();
      case DMTYPE:
        return getDmType();
      case DMNODE:
        return getDmNode();
      case DMFOLDERPATH:
        return getDmFolderPath();
      case DATAOBJECTCODE:
        return getDataObjectCode();
      case DOCUMENTENTITYID:
        return getDocumentEntityId();
      case ALLOWATTACHUPDATE:
        return getAllowAttachUpdate();
      case ALLOWATTACHDELETE:
        return getAllowAttachDelete();
      case ATTACHMENTCATEGORYID:
        return getAttachmentCategoryId();
      case ATTACHMENTCATEGORYNAME:
        return getAttachmentCategoryName();
      case STATUS:
        return getStatus();
      case CREATIONDATE:
        return getCreationDate();
      case ATTACHEDBYNAME:
        return getAttachedByName();
      case FILENAMESORT:
        return getFileNameSort();
      case USAGETYPE:
        return getUsageType();
      case SECURITYID:
        return getSecurityId();
      case SECURITYTYPE:
        return getSecurityType();
      case PUBLISHFLAG:
        return getPublishFlag();
      case CATEGORYIDQUERY:
        return getCategoryIdQuery();
      case SEQNUM:
        return getSeqNum();
      case URL:
        return getUrl();
      case TITLE:
        return getTitle();
      case SELECTFLAG:
        return getSelectFlag();
      case USERLASTUPDATEDATE:
        return getUserLastUpdateDate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor (int index, Object value,
                                        AttributeDefImpl attrDef)
          throws Exception
  {
    // Writes by index go through the typed setters. Writes to DocumentId1, DatatypeId,
    // DatatypeName, Description, MediaId, DmType, DmNode, DmFolderPath, DataObjectCode and
    // DocumentEntityId are therefore dropped without error. CreationDate and UserLastUpdateDate
    // have no case here and are passed to the superclass.
    switch(index)
    {
      case ATTACHEDDOCUMENTID:
        setAttachedDocumentId((Number)value);
        return;
      case DOCUMENTID:
        setDocumentId((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATEDBYNAME:
        setLastUpdatedByName((String)value);
        return;
      case ENTITYNAME:
        setEntityName((String)value);
        return;
      case PK1VALUE:
        setPk1Value((String)value);
        return;
      case PK2VALUE:
        setPk2Value((String)value);
        return;
      case PK3VALUE:
        setPk3Value((String)value);
        return;
      case PK4VALUE:
        setPk4Value((String)value);
        return;
      case PK5VALUE:
        setPk5Value((String)value);
        return;
      case LOCATION:
        setLocation((String)value);
        return;
      case DOCUMENTID1:
        setDocumentId1((Number)value);
        return;
      case DATATYPEID:
        setDatatypeId((Number)value);
        return;
      case DATATYPENAME:
        setDatatypeName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case FILENAME:
        setFileName((String)value);
        return;
      case MEDIAID:
        setMediaId((Number)value);
        return;
      case DMTYPE:
        setDmType((String)value);
        return;
      case DMNODE:
        setDmNode((Number)value);
        return;
      case DMFOLDERPATH:
        setDmFolderPath((String)value);
        return;
      case DATAOBJECTCODE:
        setDataObjectCode((String)value);
        return;
      case DOCUMENTENTITYID:
        setDocumentEntityId((Number)value);
        return;
      case ALLOWATTACHUPDATE:
        setAllowAttachUpdate((String)value);
        return;
      case ALLOWATTACHDELETE:
        setAllowAttachDelete((String)value);
        return;
      case ATTACHMENTCATEGORYID:
        setAttachmentCategoryId((Number)value);
        return;
      case ATTACHMENTCATEGORYNAME:
        setAttachmentCategoryName((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case ATTACHEDBYNAME:
        setAttachedByName((String)value);
        return;
      case FILENAMESORT:
        setFileNameSort((String)value);
        return;
      case USAGETYPE:
        setUsageType((String)value);
        return;
      case SECURITYID:
        setSecurityId((String)value);
        return;
      case SECURITYTYPE:
        setSecurityType((String)value);
        return;
      case PUBLISHFLAG:
        setPublishFlag((String)value);
        return;
      case CATEGORYIDQUERY:
        setCategoryIdQuery((Number)value);
        return;
      case SEQNUM:
        setSeqNum((Number)value);
        return;
      case URL:
        setUrl((String)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /** 
   * Checks all the attributes and the entity for the row to see if it  
   * matches what is passed in.
   */
  public boolean isMatchingRowByEntity (String entityName, String pk[])
  {
    // The result starts false. An empty pk array, a different entity name, or a row that fails the
    // state check all return false.
    boolean returnVal = false;

    // Rows are compared only when entity usage 0 reports state 0. In any other state the method
    // returns false without reading the keys. entityName must not be null, because equals is
    // called on it, and pk must not be null, because its length is read.
    if((this.getEntity(0).getEntityState() == 0))
    {
      if(!entityName.equals(this.getEntityName()))
      {
        return returnVal;
      }
      // Keys are compared in order against Pk1Value to Pk5Value. A non-null key overwrites the
      // result left by earlier keys, and a null key leaves it unchanged, so the returned value is
      // set by the last non-null key. For example, pk {"A", null} with Pk1Value "A" returns true
      // whatever Pk2Value holds. Entries past index 4 are ignored.
      for(int i = 0;i < pk.length;i++)
      {
        switch(i)
        {
          case 0:
          {
            if((pk[i] != null) && (pk[i].equals(this.getPk1Value())))
            {
              returnVal = true;
            }
            else if((pk[i] != null) && !(pk[i].equals(this.getPk1Value())))
            {
              returnVal = false;
            }
            break;
          }
          case 1:
          {
            if((pk[i] != null) && (pk[i].equals(this.getPk2Value())))
            {
              returnVal = true;
            }
            else if((pk[i] != null) && !(pk[i].equals(this.getPk2Value())))
            {
              returnVal = false;
            }
            break;
          }
          case 2:
          {
            if((pk[i] != null) && (pk[i].equals(this.getPk3Value())))
            {
              returnVal = true;
            }
            else if((pk[i] != null) && !(pk[i].equals(this.getPk3Value())))
            {
              returnVal = false;
            }
            break;
          }
          case 3:
          {
            if((pk[i] != null) && (pk[i].equals(this.getPk4Value())))
            {
              returnVal = true;
            }
            else if((pk[i] != null) && !(pk[i].equals(this.getPk4Value())))
            {
              returnVal = false;
            }
            break;
          }
          case 4:
          {
            if((pk[i] != null) && (pk[i].equals(this.getPk5Value())))
            {
              returnVal = true;
            }
            else if((pk[i] != null) && !(pk[i].equals(this.getPk5Value())))
            {
              returnVal = false;
            }
            break;
          }
          default:
            break;
        }
      }
    }
    return returnVal;
  }

  /**
   * 
   * Gets the view accessor named FakeAttachedDocIdFndAttachedDocumentsDomExtensionVO.
   */
  public RowIterator getFakeAttachedDocIdFndAttachedDocumentsDomExtensionVO ()
  {
    return (RowIterator)getAttributeInternal("FakeAttachedDocIdFndAttachedDocumentsDomExtensionVO");
  }
  
  public static final String RCS_ID=
    "$Header: FndAttachedDocumentsDomExtensionVORowImpl.java 120.3.12020000.3 2020/01/22 23:28:48 jdoe ship $";
  
 

  /**
   * This value is computed on every read from Title, Description, Url, FileName and DatatypeId.
   * The stored FileNameSort attribute is never read here, so a value passed to setFileNameSort
   * does not change what this getter returns.
   */
  public String getFileNameSort()
  {
        /**
        * For a URL document (datatype 5), use the title, else the 'Description'
        * if not null (it can be null), else a blank string, and concatenate
        * it with the URL (cut to 15 characters when longer) followed by '...'.
        * For a file (datatype 6) with no title, use the file name.
        * For datatypes 1 and 2 with no title, use the FND_UNDEFINED message.
        * All this is only for UI display purposes.
        */
  
        String returnValue= this.getTitle();
                  
       
        // DatatypeId is compared as a jbo Number. A null DatatypeId matches no branch, and the
        // title comes back unchanged, possibly null. The same holds for any datatype other than 1,
        // 2, 5 or 6, and for datatypes 1 and 2 when a title is present.
        if(new Number(5).equals(this.getDatatypeId()))
        {
          String description= returnValue;
          
          // An empty title is treated like a null one and falls back to Description, which may
          // itself be null.
          if((description == null) || ("".equals(description)))
          {
            description= this.getDescription();
          }

          if(description == null)
          {
            description= "";
          }
      
          // For example, a Description of "Spec" with no title and a 20-character URL gives
          // "Spec(" plus the first 15 URL characters plus "...)". A URL of 15 characters or fewer
          // is appended whole, and "...)" is still added after it.
          if(this.getUrl() != null && this.getUrl().length() > 15)
          {
            returnValue = new StringBuffer(description).append("(")
                    .append(this.getUrl().substring(0,15)).append("...)")
                    .toString();
          }
          else
          {
            returnValue = new StringBuffer(description).append("(")
            .append(getUrl()).append("...)")
            .toString();
          }
        }
        else if (new Number(6).equals(this.getDatatypeId()))
        {
          // FileName replaces the title only when Title is null or empty. A non-empty title is
          // kept.
          if(returnValue == null || "".equals(returnValue))
          {
               returnValue= this.getFileName();
          }
        }
        else if((new Number(1).equals(this.getDatatypeId())
                 || new Number(2).equals(this.getDatatypeId()))
                 && (returnValue == null || "".equals(returnValue)))
        { 
            // The FND_UNDEFINED text is read through the transaction of the row's application
            // module, so this branch needs the row to belong to one.
            returnValue =  OAExceptionUtils.getMessageFromDB(
              (OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getOADBTransaction(),
              "FND", "FND_UNDEFINED", null);
        }

        return returnValue;
  }

  public void setFileNameSort(String value)
  {
          setAttributeInternal(FILENAMESORT, value);
  }

  public String getUsageType()
  {
         return (String) getAttributeInternal(USAGETYPE);
  }
    
  public void setUsageType(String value)
  {
      setAttributeInternal(USAGETYPE, value);
  }

  public String getSecurityId()
  {
        return (String) getAttributeInternal(SECURITYID);
  }

  public void setSecurityId(String value)
  {
          setAttributeInternal(SECURITYID, value);
  }

  public String getSecurityType()
  {
  
    return (String) getAttributeInternal(SECURITYTYPE);
  }

  public void setSecurityType(String value)
  {
      setAttributeInternal(SECURITYTYPE, value);

  }

  public String getPublishFlag()
  {
      return (String) getAttributeInternal(PUBLISHFLAG);
  }
    
  public void setPublishFlag(String value)
  {
      setAttributeInternal(PUBLISHFLAG, value);
  }

  /**
   * LastUpdateDate is converted to the user's date and format through the transaction's NLS
   * services on every read. The stored UserLastUpdateDate attribute is not consulted.
   */
  public String getUserLastUpdateDate()
  {
    Date date = getLastUpdateDate();
    OANLSServices oanls = 
      ((OAApplicationModule)getApplicationModule()).getOADBTransaction().getOANLSServices();
    return oanls.dateToString(oanls.getUserDate(date));
  }
    
  /**
   * Stores a value that getUserLastUpdateDate never reads back.
   */
  public void setUserLastUpdateDate(String value)
  {
    setAttributeInternal(USERLASTUPDATEDATE, value);
  }
  
  public Number getCategoryIdQuery()
  {
     return (Number) getAttributeInternal(CATEGORYIDQUERY);
  }

  public void setCategoryIdQuery(Number value)
  {
      setAttributeInternal(CATEGORYIDQUERY, value);
  }
  
  /**
   * A stored SeqNum is returned as it is. When none is stored, the attachment entity calculates
   * the value on each call and it is not written back, so repeated reads recalculate until
   * setSeqNum stores one. The getter returns null when there is neither a stored value nor an
   * attachment entity.
   */
  public Number getSeqNum()
  {
		Number returnValue = (Number) getAttributeInternal(SEQNUM);
		//conditionally fill in the seq num just before it is asked
		if(returnValue == null)
    {
			if(this.getad() != null)
      {
      	returnValue = this.getad().calculateSeqNum();
			}
		}
    
    return returnValue;
  }

  public void setSeqNum(Number value)
  {
    setAttributeInternal(SEQNUM, value);
  }
  
  public String getUrl()
  {
         return (String) getAttributeInternal(URL);
  }
    
  public void setUrl(String value)
  {
      setAttributeInternal(URL, value);
  }

  public String getTitle()
  {
      return (String) getAttributeInternal(TITLE);
  }
    
  public void setTitle(String value)
  {
      setAttributeInternal(TITLE, value);
  }
}
