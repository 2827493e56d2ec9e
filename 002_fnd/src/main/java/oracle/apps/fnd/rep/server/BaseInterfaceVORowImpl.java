package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class BaseInterfaceVORowImpl extends OAViewRowImpl 
{
	public static final String RCS_ID=
		"$Header: BaseInterfaceVORowImpl.java 120.0 2005/05/07 08:35:52 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.server");

	/**
	 * Attribute positions 0 to 6. They are protected so subclasses can reuse them, and they must
	 * match the view's attribute order because both switches below dispatch on them.
	 */
	protected static final int CLASSID = 0;
	protected static final int IREPNAME = 1;
	protected static final int CLASSTYPE = 2;
	protected static final int DISPLAYNAME = 3;
	protected static final int MEANING = 4;
	protected static final int LOOKUPTYPE = 5;
	protected static final int LOOKUPCODE = 6;

	/**This is the default constructor (do not remove)
	 */
	public BaseInterfaceVORowImpl()
	{
	}


	/**getFndObjectsVLEO: Returns the Entity object FndObjectsVLEO inside the Entity Row.
	 */
	public FndObjectsVLEOImpl getFndObjectsVLEO()
	{
		// Entity usage at position 0. The cast throws if the entity there is not an
		// FndObjectsVLEOImpl.
		return (FndObjectsVLEOImpl)getEntity(0);
	}

	/**getFndLookupsEO: Returns the Entity object FndLookupsEO inside the Entity Row.
	 */
	public FndLookupsEOImpl getFndLookupsEO()
	{
		// Entity usage at position 1, cast to FndLookupsEOImpl.
		return (FndLookupsEOImpl)getEntity(1);
	}


	//Accessor for the attribute Meaning
	public String getMeaning()
	{
		return (String)getAttributeInternal(MEANING);
	}

	//Accessor for the attribute Meaning
	public void setMeaning(String value)
	{
		setAttributeInternal(MEANING, value);
	}

	//Accessor for the attribute LookupType
	public String getLookupType()
	{
		return (String)getAttributeInternal(LOOKUPTYPE);
	}

	//Accessor for the attribute LookupType
	public void setLookupType(String value)
	{
		setAttributeInternal(LOOKUPTYPE, value);
	}

	//Accessor for the attribute LookupCode
	public String getLookupCode()
	{
		return (String)getAttributeInternal(LOOKUPCODE);
	}

	//Accessor for the attribute LookupCode
	public void setLookupCode(String value)
	{
		setAttributeInternal(LOOKUPCODE, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index,
	                                       AttributeDefImpl attrDef) throws Exception
	{
		// Routes an index to the typed getter so that generic and typed reads agree.
		switch (index)
		{
			case CLASSID:
				return getClassId();
			case IREPNAME:
				return getIrepName();
			case CLASSTYPE:
				return getClassType();
			case DISPLAYNAME:
				return getDisplayName();
			case MEANING:
				return getMeaning();
			case LOOKUPTYPE:
				return getLookupType();
			case LOOKUPCODE:
				return getLookupCode();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index,
	                                     Object value,
	                                     AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case CLASSID:
				// Expects oracle.jbo.domain.Number; a java.lang.Integer or other type fails the
				// cast.
				setClassId((Number)value);
				return;
			case IREPNAME:
				setIrepName((String)value);
				return;
			case CLASSTYPE:
				setClassType((String)value);
				return;
			case DISPLAYNAME:
				setDisplayName((String)value);
				return;
			case MEANING:
				setMeaning((String)value);
				return;
			case LOOKUPTYPE:
				setLookupType((String)value);
				return;
			case LOOKUPCODE:
				setLookupCode((String)value);
				return;
			default:
				// Indices outside 0 to 6 go to the superclass.
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}

	/**getFndIrepClassesVLEO: Returns the Entity object FndIrepClassesVLEO inside the Entity Row.
	 */
	public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
	{
		// Entity usage at position 2, cast to FndIrepClassesVLEOImpl.
		return (FndIrepClassesVLEOImpl)getEntity(2);
	}


	//Accessor for the attribute ClassId
	public Number getClassId()
	{
		return (Number)getAttributeInternal(CLASSID);
	}

	//Accessor for the attribute ClassId
	public void setClassId(Number value)
	{
		setAttributeInternal(CLASSID, value);
	}

	//Accessor for the attribute IrepName
	public String getIrepName()
	{
		return (String)getAttributeInternal(IREPNAME);
	}

	//Accessor for the attribute IrepName
	public void setIrepName(String value)
	{
		setAttributeInternal(IREPNAME, value);
	}

	//Accessor for the attribute ClassType
	public String getClassType()
	{
		return (String)getAttributeInternal(CLASSTYPE);
	}

	//Accessor for the attribute ClassType
	public void setClassType(String value)
	{
		setAttributeInternal(CLASSTYPE, value);
	}

	//Accessor for the attribute DisplayName
	public String getDisplayName()
	{
		return (String)getAttributeInternal(DISPLAYNAME);
	}

	//Accessor for the attribute DisplayName
	public void setDisplayName(String value)
	{
		setAttributeInternal(DISPLAYNAME, value);
	}
}
