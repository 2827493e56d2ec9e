/*
 * Holds one record of file data (name, content type, content blob, five pk values, category name,
 * entity id, description, status and a Number document id) as positional properties appended after
 * those of DataObjectImpl. A static block builds one shared name table once: it copies the
 * parent's names to the front, then writes this class's 13 names at the offsets that follow. Every
 * instance points at that shared table. The typed getters and setters read and write by position
 * through getSVCProperty and setSVCProperty. The two invoke-accessor methods turn an index into a
 * call on the matching typed accessor, and send any other index to the generic property calls.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.BlobDomain;
import oracle.svc.DataObjectImpl;

public class FndAttachBulkUpload extends DataObjectImpl
{

    public static final String  RCS_ID="$Header: FndAttachBulkUpload.java 120.4 2009/08/28 10:47:03 jdoe ship $";
    /**
     * Runs during class initialization, so the header string is registered as soon as the class
     * loads; the boolean only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  
    /**
     * Path form of this class's package and name.
     */
    public static final String QUALIFIED_NAME =
    "/oracle/apps/fnd/server/FndAttachBulkUpload";
    private static final   long serialVersionUID = 1L;
  
    /**
     * The parent's attribute count is the offset where this class's own positions begin, so
     * inherited positions keep their indexes; for example, with 5 parent names, fileName sits at 5
     * and AttachmentDocumentId at 17, in arrays of length 18.
     */
    private static final int BASE_ATTRIBUTE_POSITION = 
                             DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * The extra 13 slots must equal the number of positional constants below (offsets 0 through
     * 12); adding an attribute means growing both arrays and adding a constant.
     */
    private static final String[] ATTRIBUTE_NAMES = 
           new String[FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 13];
    /**
     * Sized like ATTRIBUTE_NAMES so one position indexes both arrays; no entry is assigned in this
     * class.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS = 
           new String[FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 13];
    
    // positional constants 
    private static final int SVC_ATTR_FILE_NAME = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 0;       
     private static final int SVC_ATTR_CONTENT_TYPE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 1;
     private static final int SVC_ATTR_FILE_CONTENT = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 2;
     private static final int SVC_ATTR_PK1_VALUE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 3;
     private static final int SVC_ATTR_PK2_VALUE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 4;
     private static final int SVC_ATTR_PK3_VALUE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 5;
     private static final int SVC_ATTR_PK4_VALUE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 6;
     private static final int SVC_ATTR_PK5_VALUE = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 7;
     private static final int SVC_ATTR_CATEGORY_NAME = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 8;
     private static final int SVC_ATTR_ENTITY_ID = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 9;
     private static final int SVC_ATTR_DESCRIPTION = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 10;
     private static final int SVC_ATTR_STATUS = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 11;
    
    /**
     * Last offset, 12, which fills the final slot of both arrays.
     */
    private static final int SVC_ATTR_ATTACHMENT_DOCUMENT_ID = FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION + 12;

    /**
     * Runs once per class load, before any instance exists, so the constructor always finds a
     * complete name table.
     */
    static
    {
        // Copying the parent names to the front keeps every inherited position named as the parent
        // defines it.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, FndAttachBulkUpload.ATTRIBUTE_NAMES, 0,
            FndAttachBulkUpload.BASE_ATTRIBUTE_POSITION);

        // Each name must sit at the same constant its accessor uses, or name-based and
        // position-based access would refer to different values.
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_FILE_NAME]="fileName";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_TYPE]="contentType";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_FILE_CONTENT]="fileContent";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_PK1_VALUE]="pk1_Value";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_PK2_VALUE]="pk2_Value";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_PK3_VALUE]="pk3_Value";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_PK4_VALUE]="pk4_Value";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_PK5_VALUE]="pk5_Value";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_CATEGORY_NAME]="categoryName";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_ENTITY_ID]="entityId";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION]="description";
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_STATUS]="status";
       
        FndAttachBulkUpload.ATTRIBUTE_NAMES[SVC_ATTR_ATTACHMENT_DOCUMENT_ID]="AttachmentDocumentId";
    }

    /**
     * Assigns the shared static arrays rather than copies, so every instance sees the same tables
     * and none may change them.
     */
    public FndAttachBulkUpload()
    {
        mAttributeNames          = FndAttachBulkUpload.ATTRIBUTE_NAMES;
        mAttributeInnerClasses = FndAttachBulkUpload.ATTRIBUTE_INNER_CLASS;
    }
    
    public String getfileName()
    {
        // The cast throws ClassCastException if something other than a String was stored at this
        // position by the generic setSVCProperty path.
        return (String) getSVCProperty(SVC_ATTR_FILE_NAME);
    }

    public void setfileName(String value)
    {
        setSVCProperty(SVC_ATTR_FILE_NAME, value);
    }
    
     public String getcontentType()
    {
        return (String) getSVCProperty(SVC_ATTR_CONTENT_TYPE);
    }
    
    public void setcontentType(String value)
    {
        setSVCProperty(SVC_ATTR_CONTENT_TYPE, value);
    }
    
    public BlobDomain getfileContent()
    {
        // The file content is kept as a BlobDomain, unlike the String attributes around it.
        return (BlobDomain) getSVCProperty(SVC_ATTR_FILE_CONTENT);
    }
    
    public void setfileContent(BlobDomain value)
    {
        setSVCProperty(SVC_ATTR_FILE_CONTENT, value);
    }
    
    public String getpk1_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK1_VALUE);
    }
    
    
    public void setpk1_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK1_VALUE, value);
    }
    
    
      public String getpk2_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK2_VALUE);
    }
    
    
    public void setpk2_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK2_VALUE, value);
    }
    
      public String getpk3_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK3_VALUE);
    }
    
    
    public void setpk3_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK3_VALUE, value);
    }
    
      public String getpk4_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK4_VALUE);
    }
    
    
    public void setpk4_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK4_VALUE, value);
    }
    
      public String getpk5_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK5_VALUE);
    }
    
    
    public void setpk5_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK5_VALUE, value);
    }
    
    
    public String getcategoryName()
  {
      return (String) getSVCProperty(SVC_ATTR_CATEGORY_NAME);
  }
  
  
  public void setcategoryName(String value)
  {
      setSVCProperty(SVC_ATTR_CATEGORY_NAME, value);
  }
  
    public String getentityId()
    {
      return (String) getSVCProperty(SVC_ATTR_ENTITY_ID);
    }
  
    public void setentityId(String value)
    {
        setSVCProperty(SVC_ATTR_ENTITY_ID, value);
    }
    
    public String getdescription()
    {
      return (String) getSVCProperty(SVC_ATTR_DESCRIPTION);
    }
  
    public void setdescription(String value)
    {
        setSVCProperty(SVC_ATTR_DESCRIPTION, value);
    }
    
    public String getstatus()
    {
      return (String) getSVCProperty(SVC_ATTR_STATUS);
    }
  
    public void setstatus(String value)
    {
        setSVCProperty(SVC_ATTR_STATUS, value);
    }
    
    
    /**
     * Typed as oracle.jbo.domain.Number, the only numeric attribute, so callers get that domain
     * type, not a Java primitive wrapper.
     */
    public oracle.jbo.domain.Number getAttachmentDocumentId()
    {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ATTACHMENT_DOCUMENT_ID);
    }


    public void setAttachmentDocumentId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_ATTACHMENT_DOCUMENT_ID, value);
    }
    

    /**
     * Matches the index against each own constant in turn; for example, BASE_ATTRIBUTE_POSITION +
     * 3 reaches setpk1_Value. A value of the wrong type fails its cast with ClassCastException
     * before anything is stored.
     */
    public void setPropertyInvokeAccessor(int index, Object value)
    {
      if (index == FndAttachBulkUpload.SVC_ATTR_FILE_NAME )
        {
            setfileName((String)value); 
        }
        
        else if (index == FndAttachBulkUpload.SVC_ATTR_CONTENT_TYPE )
        {
            setcontentType((String)value); 
        }
        
        else if (index == FndAttachBulkUpload.SVC_ATTR_FILE_CONTENT )
        {
            setfileContent((BlobDomain)value); 
        }
        
       
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK1_VALUE )
        {
            setpk1_Value((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK2_VALUE )
        {
            setpk2_Value((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK3_VALUE )
        {
            setpk3_Value((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK4_VALUE )
        {
            setpk4_Value((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK5_VALUE )
        {
            setpk5_Value((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_CATEGORY_NAME )
        {
            setcategoryName((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_ENTITY_ID )
        {
            setentityId((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_DESCRIPTION )
        {
            setdescription((String)value); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_STATUS )
        {
            setstatus((String)value); 
        }
     
        else if (index == FndAttachBulkUpload.SVC_ATTR_ATTACHMENT_DOCUMENT_ID )
        {
            setAttachmentDocumentId((oracle.jbo.domain.Number)value);
        }
        else
        {
            // Any index that is not one of this class's 13 positions, inherited ones included, is
            // stored directly without a typed setter.
            setSVCProperty(index, value);
        }
    }
    
    /**
     * Mirrors setPropertyInvokeAccessor index for index, so a value written through one path reads
     * back through the other.
     */
    public Object getPropertyInvokeAccessor(int index)
    {   Object obj =null;
        if (index == FndAttachBulkUpload.SVC_ATTR_FILE_NAME )
        {
            obj=getfileName(); 
        
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_CONTENT_TYPE )
        {
            obj=getcontentType(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_FILE_CONTENT )
        {
            obj=getfileContent(); 
        }
       else if (index == FndAttachBulkUpload.SVC_ATTR_PK1_VALUE )
        {
            obj=getpk1_Value(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK2_VALUE )
        {
            obj=getpk2_Value(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK3_VALUE )
        {
            obj=getpk3_Value(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK4_VALUE )
        {
            obj=getpk4_Value(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_PK5_VALUE )
        {
            obj=getpk5_Value(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_CATEGORY_NAME )
        {
            obj=getcategoryName(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_ENTITY_ID )
        {
            obj=getentityId(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_DESCRIPTION )
        {
            obj=getdescription(); 
        }
        else if (index == FndAttachBulkUpload.SVC_ATTR_STATUS )
        {
            obj=getstatus(); 
        }
      
        else if (index == FndAttachBulkUpload.SVC_ATTR_ATTACHMENT_DOCUMENT_ID )
        {
            obj=getAttachmentDocumentId();
        }
        else
        {
            // Inherited and unknown positions are read without a typed getter and returned uncast.
            obj=getSVCProperty(index); 
        }
        // Returns null only when the stored value itself is null, since every branch assigns obj.
        return obj;
    }

}
