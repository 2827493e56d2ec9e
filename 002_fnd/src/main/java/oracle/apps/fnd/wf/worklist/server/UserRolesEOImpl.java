package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    File: UserRolesEOImpl.java 
// ---    Desc: This class represents an Entity in the Business 
// ---          Components model. It encapsulates the Entity's data 
// ---          storage and provides all the methods to handle 
// ---          information for a row in UserRolesEO. 
// ---------------------------------------------------------------------
public class UserRolesEOImpl extends OAEntityImpl
{
    // Entity Attribute indices     

    protected static final int USERNAME = 0;
    /**
     * Each index is the slot passed to getAttributeInternal and setAttributeInternal and matched
     * in both accessor switches, so renumbering one means changing every use. UserName holds slot
     * 0.
     */
    protected static final int USERORIGSYSTEM = 1;
    protected static final int USERORIGSYSTEMID = 2;
    protected static final int ROLENAME = 3;
    protected static final int ROLEORIGSYSTEM = 4;
    protected static final int ROLEORIGSYSTEMID = 5;

    public static final String RCS_ID = "$Header: UserRolesEOImpl.java 120.0 2005/05/07 11:55:51 builduser ship $";
    /**
     * This runs when the class loads, so the header string is recorded with VersionInfo before any
     * row of this entity is built.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


    /**
     * This is the default constructor (do not remove).
     */
    public UserRolesEOImpl()
    {
    }


    /**
     * EntityDefinition object 
     * 
     * @return EntityDefImpl 
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The definition is looked up once and kept in a static field. Synchronization stops two
        // first calls from racing, and a null result leaves the field null so the next call looks
        // again.
        if( mDefinitionObject == null )
        {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.UserRolesEO");
        }
        return mDefinitionObject;
    }

    /**
     * create row
     * @param attributeList list
     */  
    public void create(AttributeList attributeList)
    {
        // This passes the call on unchanged, and no attribute is defaulted here.
        super.create(attributeList);   
    }  

    /**
     * remove row
     */
    public void remove() {
        // This passes the call on unchanged, and no check runs here before the row goes.
        super.remove();
    }  

    /**
     * Gets UserName attribute value.
     * @return the UserName
     */
    public String getUserName()
    {
        return (String) getAttributeInternal(USERNAME);
    }

    /**    
     * Sets new value for UserName attribute
     * @param value new value for UserName     
     */    
    public void setUserName(String value)
    {
        setAttributeInternal(USERNAME, value);
    }

    /**
     * Gets UserOrigSystem attribute value.
     * @return the UserOrigSystem
     */
    public String getUserOrigSystem()
    {
        return (String) getAttributeInternal(USERORIGSYSTEM);
    }

    /**
     * Sets new value for UserOrigSystem attribute
     * @param value new value for UserOrigSystem
     */
    public void setUserOrigSystem(String value)
    {
        setAttributeInternal(USERORIGSYSTEM, value);
    }

    /**
     * Gets UserOrigSystemId attribute value.
     * @return the UserOrigSystemId
     */
    public oracle.jbo.domain.Number getUserOrigSystemId()
    {
        // Both id attributes are held as oracle.jbo.domain.Number. A stored value of any other
        // type makes this cast throw.
        return (oracle.jbo.domain.Number) getAttributeInternal(USERORIGSYSTEMID);
    }

    /**
     * Sets new value for UserOrigSystemId attribute
     * @param value new value for UserOrigSystemId
     */
    public void setUserOrigSystemId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(USERORIGSYSTEMID, value);
    }

    /**
     * Gets RoleName attribute value.
     * @return the RoleName
     */
    public String getRoleName()
    {
        return (String) getAttributeInternal(ROLENAME);
    }

    /**
     * Sets new value for RoleName attribute
     * @param value new value for RoleName
     */
    public void setRoleName(String value)
    {
        setAttributeInternal(ROLENAME, value);
    }

    /**
     * Gets RoleOrigSystem attribute value.
     * @return the RoleOrigSystem
     */
    public String getRoleOrigSystem()
    {
        return (String) getAttributeInternal(ROLEORIGSYSTEM);
    }

    /**
     * Sets new value for RoleOrigSystem attribute
     * @param value new value for RoleOrigSystem
     */
    public void setRoleOrigSystem(String value)
    {
        setAttributeInternal(ROLEORIGSYSTEM, value);
    }

    /**
     * Gets RoleOrigSystemId attribute value.
     * @return the RoleOrigSystemId
     */
    public oracle.jbo.domain.Number getRoleOrigSystemId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(ROLEORIGSYSTEMID);
    }

    /**
     * Sets new value for RoleOrigSystemId attribute
     * @param value new value for RoleOrigSystemId
     */
    public void setRoleOrigSystemId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(ROLEORIGSYSTEMID, value);
    }

    // The WHO columns are not kept for this entity, so their setters ignore the value.

    public void setCreationDate(Date value)
    {
    }

    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateDate(Date value)
    {
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }




    /**
     * @param index index of the attribute
     * @param attrDef attribute definition of the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Indices 0 to 5 go to this class's getters, and any other index is handed to the base
        // class.
        switch( index )
        {
            case USERNAME:
                return getUserName();

            case USERORIGSYSTEM:
                return getUserOrigSystem();

            case USERORIGSYSTEMID:
                return getUserOrigSystemId();

            case ROLENAME:
                return getRoleName();

            case ROLEORIGSYSTEM:
                return getRoleOrigSystem();

            case ROLEORIGSYSTEMID:
                return getRoleOrigSystemId();

            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }



    /**
     * @param index index of the attribute
     * @param attrDef attribute definition of the attribute
     * @param value  value to set the attribute to
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each cast throws ClassCastException for a value of the wrong type before anything is
        // stored, while null passes every cast. Any index outside 0 to 5 goes to the base class.
        switch( index )
        {
            case USERNAME:
                setUserName((String) value);
                return;

            case USERORIGSYSTEM:
                setUserOrigSystem((String) value);
                return;

            case USERORIGSYSTEMID:
                setUserOrigSystemId((oracle.jbo.domain.Number) value);
                return;

            case ROLENAME:
                setRoleName((String) value);
                return;

            case ROLEORIGSYSTEM:
                setRoleOrigSystem((String) value);
                return;

            case ROLEORIGSYSTEMID:
                setRoleOrigSystemId((oracle.jbo.domain.Number) value);
                return;

            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**    Creates a primary key from the passed in key attributes.    
     * @param userOrigSystemId key attribute 
     * @param roleOrigSystemId key attribute 
     * @return the primary key 
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number userOrigSystemId, oracle.jbo.domain.Number roleOrigSystemId)
    {
        // Only the two system ids form the key, user id first and role id second; names and
        // orig-system codes take no part. Swapping the two arguments builds a different key.
        return new Key(new Object[]{ userOrigSystemId, roleOrigSystemId });
    }

    private static OAEntityDefImpl mDefinitionObject;    

}
