package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;

public class MessagesVORowImpl extends OAViewRowImpl 
{                                                                                  
    /**
     * These are positional indexes 0 to 15 in attribute order. The accessors below look attributes
     * up by name instead, so these constants matter only to code that addresses attributes by
     * index.
     */
    protected static final int APPLICATIONID = 0;        
    protected static final int LANGUAGECODE = 1;        
    protected static final int MESSAGENUMBER = 2;        
    protected static final int MESSAGENAME = 3;        
    protected static final int MESSAGETEXT = 4;        
    protected static final int CREATIONDATE = 5;        
    protected static final int CREATEDBY = 6;        
    protected static final int LASTUPDATEDATE = 7;        
    protected static final int LASTUPDATEDBY = 8;        
    protected static final int LASTUPDATELOGIN = 9;        
    protected static final int DESCRIPTION = 10;        
    protected static final int TYPE = 11;        
    protected static final int MAXLENGTH = 12;        
    protected static final int APPLICATIONSHORTNAME = 13;        
    protected static final int APPLICATIONNAME = 14;        
    /**
     * ApplicationId1, at index 15, is a separate attribute with its own accessors; it is not the
     * same slot as ApplicationId at index 0.
     */
    protected static final int APPLICATIONID1 = 15;        

    /**This is the default constructor (do not remove)
     */
    public MessagesVORowImpl()
    {
    }

    /**Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        // Lookup is by name, so each string in these accessors must match the view attribute name
        // exactly; a mismatch shows up only at run time.
        return (oracle.jbo.domain.Number)getAttributeInternal("ApplicationId");
    }

    /**Sets <code>value</code> as the attribute value for ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("ApplicationId", value);
    }

    /**Gets the attribute value for LanguageCode using the alias name LanguageCode
     */
    public String getLanguageCode()
    {
        return (String)getAttributeInternal("LanguageCode");
    }

    /**Sets <code>value</code> as the attribute value for LanguageCode
     */
    public void setLanguageCode(String value)
    {
        setAttributeInternal("LanguageCode", value);
    }

    /**Gets the attribute value for MessageNumber using the alias name MessageNumber
     */
    public oracle.jbo.domain.Number getMessageNumber()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("MessageNumber");
    }

    /**Sets <code>value</code> as the attribute value for MessageNumber
     */
    public void setMessageNumber(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("MessageNumber", value);
    }

    /**Gets the attribute value for MessageName using the alias name MessageName
     */
    public String getMessageName()
    {
        return (String)getAttributeInternal("MessageName");
    }

    /**Sets <code>value</code> as the attribute value for MessageName
     */
    public void setMessageName(String value)
    {
        setAttributeInternal("MessageName", value);
    }

    /**Gets the attribute value for MessageText using the alias name MessageText
     */
    public String getMessageText()
    {
        return (String)getAttributeInternal("MessageText");
    }

    /**Sets <code>value</code> as the attribute value for MessageText
     */
    public void setMessageText(String value)
    {
        setAttributeInternal("MessageText", value);
    }

    /**Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal("CreationDate");
    }

    /**Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value)
    {
        // Unlike the entity in FndLobsEOImpl, which ignores values for its who columns, this row
        // stores CreationDate and the other who attributes as given.
        setAttributeInternal("CreationDate", value);
    }

    /**Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("CreatedBy");
    }

    /**Sets <code>value</code> as the attribute value for CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("CreatedBy", value);
    }

    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal("LastUpdateDate");
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal("LastUpdateDate", value);
    }

    /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("LastUpdatedBy");
    }

    /**Sets <code>value</code> as the attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("LastUpdatedBy", value);
    }

    /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("LastUpdateLogin");
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("LastUpdateLogin", value);
    }

    /**Gets the attribute value for Description using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal("Description");
    }

    /**Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal("Description", value);
    }

    /**Gets the attribute value for Type using the alias name Type
     */
    public String getType()
    {
        // This returns the row's Type attribute as a string; it has nothing to do with the Java
        // type of the object.
        return (String)getAttributeInternal("Type");
    }

    /**Sets <code>value</code> as the attribute value for Type
     */
    public void setType(String value)
    {
        setAttributeInternal("Type", value);
    }

    /**Gets the attribute value for MaxLength using the alias name MaxLength
     */
    public oracle.jbo.domain.Number getMaxLength()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("MaxLength");
    }

    /**Sets <code>value</code> as the attribute value for MaxLength
     */
    public void setMaxLength(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("MaxLength", value);
    }

    /**Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
     */
    public String getApplicationShortName()
    {
        return (String)getAttributeInternal("ApplicationShortName");
    }

    /**Sets <code>value</code> as the attribute value for ApplicationShortName
     */
    public void setApplicationShortName(String value)
    {
        setAttributeInternal("ApplicationShortName", value);
    }

    /**Gets the attribute value for ApplicationName using the alias name ApplicationName
     */
    public String getApplicationName()
    {
        return (String)getAttributeInternal("ApplicationName");
    }

    /**Sets <code>value</code> as the attribute value for ApplicationName
     */
    public void setApplicationName(String value)
    {
        setAttributeInternal("ApplicationName", value);
    }

    /**Gets the attribute value for ApplicationId1 using the alias name ApplicationId1
     */
    public oracle.jbo.domain.Number getApplicationId1()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal("ApplicationId1");
    }

    /**Sets <code>value</code> as the attribute value for ApplicationId1
     */
    public void setApplicationId1(oracle.jbo.domain.Number value)
    {
        setAttributeInternal("ApplicationId1", value);
    }

    /**
     * RCS_ID is a compile-time constant, so RCS_ID_RECORDED below already sees its value, even
     * though both are declared after the accessors.
     */
    public static final String
    RCS_ID="$Header: MessagesVORowImpl.java 120.0 2005/05/07 11:10:37 appldev ship $";
    
    /**
     * This is evaluated once, at class initialization, and it records this class's header under
     * the oracle.apps.fnd.server package.
     */
    public static final boolean
    RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.server");
    
 
    

    public void sampleMessagesVOImplExportable()
    {
    }
    
    public void sampleMessagesVOImplExportable2(String p1,String p2)
    {
    }
    
  
    

    public void sampleMessagesVORowImplExportable()
    {
    }
    
    public void sampleMessagesVORowImplExportable2(String method)
    {
    }
                
}
