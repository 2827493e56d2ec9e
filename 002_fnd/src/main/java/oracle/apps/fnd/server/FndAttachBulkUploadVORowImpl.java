package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the bulk upload view object. Each typed accessor reads or writes the attribute at a
 * fixed index.
 */
public class FndAttachBulkUploadVORowImpl extends OAViewRowImpl
{

 /**
  * Indices must follow the attribute order in the view object's definition and mirror the offsets
  * in FndAttachBulkUpload, so the two classes stay in step. The numbering continues after the
  * header fields below.
  */
 public static final int FILENAME = 0;

    public static final String  RCS_ID = "$Header: FndAttachBulkUploadVORowImpl.java 120.4 2009/08/28 10:47:47 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
    
    public static final int CONTENTTYPE = 1; 
    public static final int FILECONTENT = 2; 
    
    public static final int PK1_VALUE = 3; 
    public static final int PK2_VALUE = 4; 
    public static final int PK3_VALUE = 5; 
    public static final int PK4_VALUE = 6; 
    public static final int PK5_VALUE = 7; 
    public static final int CATEGORYNAME = 8; 
    public static final int ENTITYID = 9;
    public static final int DESCRIPTION = 10; 
    public static final int STATUS = 11;
    /**
     * This is the highest index. A new attribute would take 13 here, in the view object's
     * definition and in both dispatch switches.
     */
    public static final int ATTACHMENTDOCUMENTID= 12;
    
     /**Gets the attribute value for fileName using the alias name fileName
      */

    public String getfileName()
    {
     // The cast throws ClassCastException if the stored value has another type, while null passes
     // through.
     return (String) getAttributeInternal(FILENAME);
    }


    /**Sets <code>value</code> as the attribute value for fileName
     *using the alias name fileName
     */
    public void setfileName(String value)
    {
     setAttributeInternal(FILENAME, value);
    }

    /**Gets the attribute value for contentType using the alias name contentType
     */

    public String getcontentType()
    {
     return (String) getAttributeInternal(CONTENTTYPE);
    }


    /**Sets <code>value</code> as the attribute value for contentType
     *using the alias name contentType
     */
    public void setcontentType(String value)
    {
     setAttributeInternal(CONTENTTYPE, value);
    }
    
    
    
    /**Gets the attribute value for fileContent using the alias name fileContent
     */

    public BlobDomain getfileContent()
    {
     return (BlobDomain) getAttributeInternal(FILECONTENT);
    }


    /**Sets <code>value</code> as the attribute value for fileContent
     *using the alias name fileContent
     */
    public void setfileContent(BlobDomain value)
    {
     setAttributeInternal(FILECONTENT, value);
    }
 /**Gets the attribute value for pk1_Value using the alias name pk1_Value
     */

    public String getpk1_Value()
    {
     return (String) getAttributeInternal(PK1_VALUE);
    }


    /**Sets <code>value</code> as the attribute value for pk1_value
     *using the alias name pk1_value
     */
    public void setpk1_Value(String value)
    {
     setAttributeInternal(PK1_VALUE, value);
    }
    /**Gets the attribute value for pk2_Value using the alias name pk2_Value
     */

    public String getpk2_Value()
    {
     return (String) getAttributeInternal(PK2_VALUE);
    }


    /**Sets <code>value</code> as the attribute value for pk2_value
     *using the alias name pk2_value
     */
    public void setpk2_Value(String value)
    {
     setAttributeInternal(PK2_VALUE, value);
    }
    
     /**Gets the attribute value for pk3_Value using the alias name pk3_Value
     */

    public String getpk3_Value()
    {
     return (String) getAttributeInternal(PK3_VALUE);
    }


    /**Sets <code>value</code> as the attribute value for pk3_value
     *using the alias name pk3_value
     */
    public void setpk3_Value(String value)
    {
     setAttributeInternal(PK3_VALUE, value);
    }
    
      /**Gets the attribute value for pk4_Value using the alias name pk4_Value
     */

    public String getpk4_Value()
    {
     return (String) getAttributeInternal(PK4_VALUE);
    }


    /**Sets <code>value</code> as the attribute value for pk4_value
     *using the alias name pk4_value
     */
    public void setpk4_Value(String value)
    {
     setAttributeInternal(PK4_VALUE, value);
    }
    
     /**Gets the attribute value for pk5_Value using the alias name pk5_Value
     */

    public String getpk5_Value()
    {
     return (String) getAttributeInternal(PK5_VALUE);
    }


    /**Sets <code>value</code> as the attribute value for pk5_value
     *using the alias name pk5_value
     */
    public void setpk5_Value(String value)
    {
     setAttributeInternal(PK5_VALUE, value);
    }
    
    
    /**Gets the attribute value for categoryName using the alias name categoryName
     */

    public String getcategoryName()
    {
     return (String) getAttributeInternal(CATEGORYNAME);
    }


    /**Sets <code>value</code> as the attribute value for categoryName
     *using the alias name categoryName
     */
    public void setcategoryName(String value)
    {
     setAttributeInternal(CATEGORYNAME, value);
    }
    
    
    /**Gets the attribute value for entityId using the alias name entityId
     */

    public String getentityId()
    {
     return (String) getAttributeInternal(ENTITYID);
    }


    /**Sets <code>value</code> as the attribute value for entityId
     *using the alias name entityId
     */
    public void setentityId(String value)
    {
     setAttributeInternal(ENTITYID, value);
    }
    
     /**Gets the attribute value for description using the alias name description
     */

    public String getdescription()
    {
     return (String) getAttributeInternal(DESCRIPTION);
    }


    /**Sets <code>value</code> as the attribute value for description
     *using the alias name description
     */
    public void setdescription(String value)
    {
     setAttributeInternal(DESCRIPTION, value);
    }

     /**
      * The framework calls this for index-based reads so they go through the typed getters. Every
      * index from 0 to 12 needs a case here, or reads of that attribute skip its getter.
      */
     protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case FndAttachBulkUploadVORowImpl.FILENAME:
            return getfileName();
        case FndAttachBulkUploadVORowImpl.CONTENTTYPE:
            return getcontentType();
        case FndAttachBulkUploadVORowImpl.FILECONTENT:
            return getfileContent();
            
        case FndAttachBulkUploadVORowImpl.PK1_VALUE:
            return getpk1_Value();
            
        case FndAttachBulkUploadVORowImpl.PK2_VALUE:
            return getpk2_Value();
        case FndAttachBulkUploadVORowImpl.PK3_VALUE:
            return getpk3_Value();
            
        case FndAttachBulkUploadVORowImpl.PK4_VALUE:
            return getpk4_Value();
        case FndAttachBulkUploadVORowImpl.PK5_VALUE:
            return getpk5_Value();
            
        case FndAttachBulkUploadVORowImpl.CATEGORYNAME:
            return getcategoryName();
            
        case FndAttachBulkUploadVORowImpl.ENTITYID:
            return getentityId();
            
         case FndAttachBulkUploadVORowImpl.DESCRIPTION:
            return getdescription();
            
        case FndAttachBulkUploadVORowImpl.STATUS:
            return getstatus();
        
        case FndAttachBulkUploadVORowImpl.ATTACHMENTDOCUMENTID:
            return getAttachmentDocumentId();
            
        
    
        // Indices outside 0 to 12 are left to OAViewRowImpl.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Sets an attribute value by index through its typed setter.
     * @param index
     * @param value
     * @param attrDef
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Each cast throws ClassCastException on a value of the wrong type, while null passes
        // through. Every case returns, so no case falls into the next.
        switch (index) {
           case FndAttachBulkUploadVORowImpl.FILENAME:
            setfileName((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.CONTENTTYPE:
            setcontentType((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.FILECONTENT:
            setfileContent((BlobDomain)value);
            return;
        case FndAttachBulkUploadVORowImpl.PK1_VALUE:
            setpk1_Value((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.PK2_VALUE:
            setpk2_Value((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.PK3_VALUE:
            setpk3_Value((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.PK4_VALUE:
            setpk4_Value((String)value);
            return;
        case FndAttachBulkUploadVORowImpl.PK5_VALUE:
            setpk5_Value((String)value);
            return;
            
          case FndAttachBulkUploadVORowImpl.CATEGORYNAME:
            setcategoryName((String)value);
            return;
            
        case FndAttachBulkUploadVORowImpl.ENTITYID:
            setentityId((String)value);
            return;
            
        case FndAttachBulkUploadVORowImpl.DESCRIPTION:
            setdescription((String)value);
            return;
            
         case FndAttachBulkUploadVORowImpl.STATUS:
            setstatus((String)value);
            return;
            
         case FndAttachBulkUploadVORowImpl.ATTACHMENTDOCUMENTID:
            setAttachmentDocumentId((oracle.jbo.domain.Number)value);
            return;
            
        
              // Unknown indices go to the superclass unchanged.
              default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

     /**
      * The status and AttachmentDocumentId accessors come after the dispatch methods but still use
      * indices 11 and 12.
      */
     public String getstatus()
    {
     return (String) getAttributeInternal(STATUS);
    }


    /**Sets <code>value</code> as the attribute value for status
     *using the alias name status
     */
    public void setstatus(String value)
    {
     setAttributeInternal(STATUS, value);
    }
    
     /**Gets the attribute value for AttachmentDocumentId using the alias name AttachmentDocumentId
     */

    public  oracle.jbo.domain.Number getAttachmentDocumentId()
    {
     // This is oracle.jbo.domain.Number, not java.lang.Number.
     return (oracle.jbo.domain.Number) getAttributeInternal(ATTACHMENTDOCUMENTID);
    }


    /**Sets <code>value</code> as the attribute value for AttachmentDocumentId
     *using the alias name AttachmentDocumentId
     */
    public void setAttachmentDocumentId(oracle.jbo.domain.Number value)
    {
     setAttributeInternal(ATTACHMENTDOCUMENTID, value);
    }
    
}
