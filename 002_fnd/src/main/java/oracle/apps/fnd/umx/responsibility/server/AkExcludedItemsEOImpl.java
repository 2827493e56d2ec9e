package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity Object Implementation for Excluded Items
 */
public class AkExcludedItemsEOImpl extends OAEntityImpl {

    public static final String RCS_ID = "$Header: AkExcludedItemsEOImpl.java 120.0.12020000.1 2014/12/24 11:03:54 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
	(RCS_ID, "%packagename%");
    /**
     * These are attribute positions in the entity definition. Both accessor switches dispatch on
     * them, so they must stay in step with that attribute order.
     */
    public static final int RESPONSIBILITYID = 0;
    public static final int RESPAPPLICATIONID = 1;
    public static final int ATTRIBUTECODE = 2;
    public static final int ATTRIBUTEAPPLICATIONID = 3;
    public static final int CREATEDBY = 4;
    public static final int CREATIONDATE = 5;
    public static final int LASTUPDATEDBY = 6;
    public static final int LASTUPDATEDATE = 7;
    public static final int LASTUPDATELOGIN = 8;
    private static OAEntityDefImpl mDefinitionObject;

    public AkExcludedItemsEOImpl() {
    }

    /**
     * The definition is looked up once and then cached. The method is synchronized so that
     * concurrent first callers cannot race on the static field.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
	if (mDefinitionObject == null) {
	    // The string must be this entity's full definition name; a definition of another class
	    // would fail the cast.
	    mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.responsibility.server.AkExcludedItemsEO");	       }       return mDefinitionObject;
    }

  //Initializes new Entity Object with the passed values.
    public void create(AttributeList attributeList) {
	super.create(attributeList);
    }

  //Overidden to support remove() in EOs
    public void remove() {
	super.remove();
    }

  //Validations that need to run for every write operation.
    protected void validateEntity() {
	super.validateEntity();
    }

  //Processes delayed database lock
    public void lock() {
	super.lock();
    }

    protected void doDML(int operation, TransactionEvent transactionevent)
    {
	super.doDML(operation, transactionevent);
    }

    //Gets the attribute value for RESPONSIBILITYID
    public Number getResponsibilityId()
    {
	return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    //Sets <code>value</code> as attribute value for RESPONSIBILITYID
    public void setResponsibilityId(Number value)
    {
	setAttributeInternal(RESPONSIBILITYID, value);
    }

    //Gets the attribute value for RESPAPPLICATIONID
    public Number getRespApplicationId()
    {
	return (Number)getAttributeInternal(RESPAPPLICATIONID);
    }

    //Sets <code>value</code> as attribute value for RESPAPPLICATIONID
    public void setRespApplicationId(Number value)
    {
	setAttributeInternal(RESPAPPLICATIONID, value);
    }

    //Gets the attribute value for ATTRIBUTECODE
    public String getAttributeCode()
    {
	return (String)getAttributeInternal(ATTRIBUTECODE);
    }

    //Sets <code>value</code> as attribute value for ATTRIBUTECODE
    public void setAttributeCode(String value)
    {
	setAttributeInternal(ATTRIBUTECODE, value);
    }

    //Gets the attribute value for ATTRIBUTEAPPLICATIONID
    public Number getAttributeApplicationId()
    {
	return (Number)getAttributeInternal(ATTRIBUTEAPPLICATIONID);
    }

    //Sets <code>value</code> as attribute value for ATTRIBUTEAPPLICATIONID
    public void setAttributeApplicationId(Number value)
    {
	setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
    }

    //Gets the attribute value for CREATEDBY
    public Number getCreatedBy()
    {
	return (Number)getAttributeInternal(CREATEDBY);
    }

    //Sets <code>value</code> as attribute value for CREATEDBY
    public void setCreatedBy(Number value)
    {
	setAttributeInternal(CREATEDBY, value);
    }

    //Gets the attribute value for CREATIONDATE
    public Date getCreationDate()
    {
	return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CREATIONDATE
     */
    public void setCreationDate(Date value)
    {
	setAttributeInternal(CREATIONDATE, value);
    }

    //Gets the attribute value for LASTUPDATEDBY
    public Number getLastUpdatedBy()
    {
	return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    //Sets <code>value</code> as attribute value for LASTUPDATEDBY
    public void setLastUpdatedBy(Number value)
    {
	setAttributeInternal(LASTUPDATEDBY, value);
    }

    //Gets the attribute value for LASTUPDATEDATE
    public Date getLastUpdateDate()
    {
	return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    //Sets <code>value</code> as attribute value for LASTUPDATEDATE
    public void setLastUpdateDate(Date value)
    {
	setAttributeInternal(LASTUPDATEDATE, value);
    }

    //Gets the attribute value for LASTUPDATELOGIN
    public Number getLastUpdateLogin()
    {
	return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    //Sets <code>value</code> as attribute value for LASTUPDATELOGIN
    public void setLastUpdateLogin(Number value)
    {
	setAttributeInternal(LASTUPDATELOGIN, value);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
	throws Exception
    {
	// Generic attribute reads go through the typed getters, so logic added to a getter also
	// applies to access by index. Indexes not listed here fall through to the superclass.
	switch(index)
	    {
	    case RESPONSIBILITYID:
		return getResponsibilityId();
	    case RESPAPPLICATIONID:
		return getRespApplicationId();
	    case ATTRIBUTECODE:
		return getAttributeCode();
	    case ATTRIBUTEAPPLICATIONID:
		return getAttributeApplicationId();
	    case CREATEDBY:
		return getCreatedBy();
	    case CREATIONDATE:
		return getCreationDate();
	    case LASTUPDATEDBY:
		return getLastUpdatedBy();
	    case LASTUPDATEDATE:
		return getLastUpdateDate();
	    case LASTUPDATELOGIN:
		return getLastUpdateLogin();
	    default:
		return super.getAttrInvokeAccessor(index, attrDef);
	    }
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
	throws Exception
    {
	// Each value is cast to the attribute's declared type. A java.util.Date or a plain
	// java.lang.Number passed here fails the cast, because the expected types are the
	// oracle.jbo.domain ones.
	switch(index)
	    {
	    case RESPONSIBILITYID:
		setResponsibilityId((Number)value);
		return;
	    case RESPAPPLICATIONID:
		setRespApplicationId((Number)value);
		return;
	    case ATTRIBUTECODE:
		setAttributeCode((String)value);
		return;
	    case ATTRIBUTEAPPLICATIONID:
		setAttributeApplicationId((Number)value);
		return;
	    case CREATEDBY:
		setCreatedBy((Number)value);
		return;
	    case CREATIONDATE:
		setCreationDate((Date)value);
		return;
	    case LASTUPDATEDBY:
		setLastUpdatedBy((Number)value);
		return;
	    case LASTUPDATEDATE:
		setLastUpdateDate((Date)value);
		return;
	    case LASTUPDATELOGIN:
		setLastUpdateLogin((Number)value);
		return;
	    default:
		super.setAttrInvokeAccessor(index, value, attrDef);
		return;
	    }
    }

    /**
     * Creates a key object from the primary key values
     */
    public static Key createPrimaryKey(Number responsibilityId, Number respApplicationId, String attributeCode, Number attributeApplicationId)
    {
	// The values must appear in key order: responsibility id, responsibility application id,
	// attribute code, attribute application id. This is the same order as indexes 0 to 3. A key
	// built in any other order does not match an existing row.
	return new Key(new Object[] {
		       responsibilityId, respApplicationId, attributeCode, attributeApplicationId });
    }
}
