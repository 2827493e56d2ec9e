/*
 * Implements an entity whose eight attributes (a row id, a name, a description and four fields for
 * creation and last update) are read and written by fixed index through the base class's internal
 * attribute store. The framework reaches each value either through the typed getters and setters
 * or through the two index-dispatching methods. Those methods map an index to the matching
 * accessor and hand unknown indices to the base class. The entity definition is found once by its
 * full name and cached for all instances, and the table handler package name is a fixed string.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

//  ---------------------------------------------------------------------------
//  ---    Entity Object Implementation
//  ---------------------------------------------------------------------------
public class categoryEOImpl extends OATLEntityImpl
{
    public static final String  RCS_ID =
    "$Header: categoryEOImpl.java 120.0 2005/05/07 10:45:33 builduser noship $";
    /**
     * Evaluating this initialiser records RCS_ID against the package name once, when the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

    /** Attribute indices. */
    protected static final int ROWID           = 0;
    /**
     * Each index must equal the position of its attribute in the entity definition, since
     * getAttributeInternal and the switch statements below look values up by these numbers; adding
     * an attribute means a new constant, an accessor pair and a case in both switches.
     */
    protected static final int NAME            = 1;
    protected static final int LASTUPDATEDATE  = 2;
    protected static final int LASTUPDATEDBY   = 3;
    protected static final int CREATIONDATE    = 4;
    protected static final int CREATEDBY       = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int DESCRIPTION     = 7;
    /**
     * Shared by all instances; stays null until the first getDefinitionObject call.
     */
    private static OAEntityDefImpl mDefinitionObject;

    //  ---------------------------------------------------------------------------
    //  --- Method for EO definition retrieval.
    //  ---------------------------------------------------------------------------
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The method is synchronized so that concurrent first calls perform the lookup once; later
        // calls return the cached object. If the definition found is not an OAEntityDefImpl, the
        // cast throws ClassCastException.
        if (mDefinitionObject == null)
        {
            mDefinitionObject =
            (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.categoryEO");
        }
        return mDefinitionObject;
    }

    public String getTableHandlerPackageName()
    {
        // A constant, so every instance of this entity reports the same package.
        return "FND_PROFILE_CATS_PKG";
    }

    //  ---------------------------------------------------------------------------
    //  ---Entity Object specific code for new row creation
    //  ---------------------------------------------------------------------------
    public void create(AttributeList attributeList)
    {
        // Delegates unchanged, so row creation behaves exactly as in the base class.
        super.create(attributeList);
    }

    //  ---------------------------------------------------------------------------
    //  --- Entity Object specific code for row removal
    //  ---------------------------------------------------------------------------
    public void remove()
    {
        // Also delegates unchanged to the base class's removal.
        super.remove();
    }

    //  ---------------------------------------------------------------------------
    //  ---Accessor methods for attributes (all updatable attributes)
    //  ---------------------------------------------------------------------------
    public RowID getRowId()
    {
        // The cast assumes the value at this index is a RowID, as setRowId stores; any other type
        // would throw ClassCastException.
        return (RowID)getAttributeInternal(ROWID);
    }
    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    }
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }
    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    //  ---------------------------------------------------------------------------
    //  ---Method that returns a Key object created from the concatenation  of all
    //  ---Primary key attributes.
    //  ---------------------------------------------------------------------------
    public static Key createPrimaryKey(String pk)
    {
        // Wraps the single key value in a one-element array, so the entity's primary key is one
        // attribute; pk is not checked, and null gives a key holding null.
        return new Key(new Object[] { pk });
    }

    //  ---------------------------------------------------------------------------
    //  --- Method that gets the value of the attribute at the given index.
    //  ---------------------------------------------------------------------------
    protected Object getAttrInvokeAccessor(int attrIndex,AttributeDefImpl attrDef) throws Exception
    {
        // Maps an index to its typed getter; for example, index 1 returns getName(). Indices
        // outside 0 to 7 go to the base class's version.
        switch(attrIndex) {
            case ROWID:
            return getRowId();
            case NAME:
            return getName();
            case LASTUPDATEDATE:
            return getLastUpdateDate();
            case LASTUPDATEDBY:
            return getLastUpdatedBy();
            case CREATIONDATE:
            return getCreationDate();
            case CREATEDBY:
            return getCreatedBy();
            case LASTUPDATELOGIN:
            return getLastUpdateLogin();
            case DESCRIPTION:
            return getDescription();
            default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }

    //  ---------------------------------------------------------------------------
    //  --- Method that sets the value of the attribute at the given index.
    //  ---------------------------------------------------------------------------
    protected void setAttrInvokeAccessor(int attrIndex,Object value,AttributeDefImpl attrDef) throws Exception
    {
        // Each case casts value to the attribute's type before calling the setter, so a mismatched
        // type, such as a String for index 2, throws ClassCastException, which leaves the method
        // through its throws clause.
        switch(attrIndex) {
            case ROWID:
            setRowId((RowID)value);
            return;
            case NAME:
            setName((String)value);
            return;
            case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
            case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
            case CREATIONDATE:
            setCreationDate((Date)value);
            return;
            case CREATEDBY:
            setCreatedBy((Number)value);
            return;
            case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
            case DESCRIPTION:
            setDescription((String)value);
            return;
            default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
            return;
        }
    }
}
