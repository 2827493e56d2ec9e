package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class BaseMethodVORowImpl extends OAViewRowImpl 
{
	public static final String RCS_ID=
		"$Header: BaseMethodVORowImpl.java 120.0 2005/05/07 08:35:59 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.server");

	/**
	 * Attribute positions 0 to 4, in the view's attribute order. FUNCTIONNAME is last even though
	 * its accessors appear at the end of the file.
	 */
	protected static final int FUNCTIONID = 0;
	protected static final int CLASSTYPE = 1;
	protected static final int CLASSID = 2;
	protected static final int IREPMETHODNAME = 3;
	protected static final int FUNCTIONNAME = 4;

	/**This is the default constructor (do not remove)
	 */
	public BaseMethodVORowImpl()
	{
	}


	/**getFndFormFunctionsVLEO: Returns the Entity object FndFormFunctionsVLEO inside the Entity Row.
	 */
	public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
	{
		// Entity usage 0 is the form function and usage 1 is the repository class. The casts fail
		// if that order changes.
		return (FndFormFunctionsVLEOImpl)getEntity(0);
	}

	/**getFndIrepClassesVLEO: Returns the Entity object FndIrepClassesVLEO inside the Entity Row.
	 */
	public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
	{
		return (FndIrepClassesVLEOImpl)getEntity(1);
	}


	//Accessor for the attribute FunctionId
	public Number getFunctionId()
	{
		return (Number)getAttributeInternal(FUNCTIONID);
	}

	//Accessor for the attribute FunctionId
	public void setFunctionId(Number value)
	{
		setAttributeInternal(FUNCTIONID, value);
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

	//Accessor for the attribute IrepMethodName
	public String getIrepMethodName()
	{
		return (String)getAttributeInternal(IREPMETHODNAME);
	}

	//Accessor for the attribute IrepMethodName
	public void setIrepMethodName(String value)
	{
		setAttributeInternal(IREPMETHODNAME, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index,
	                                       AttributeDefImpl attrDef) throws Exception
	{
		// Maps an index to its typed getter; indices outside 0 to 4 go to the superclass.
		switch (index)
		{
			case FUNCTIONID:
				return getFunctionId();
			case CLASSTYPE:
				return getClassType();
			case CLASSID:
				return getClassId();
			case IREPMETHODNAME:
				return getIrepMethodName();
			case FUNCTIONNAME:
				return getFunctionName();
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
			case FUNCTIONID:
				// Expects oracle.jbo.domain.Number; null passes through, other types throw
				// ClassCastException.
				setFunctionId((Number)value);
				return;
			case CLASSTYPE:
				setClassType((String)value);
				return;
			case CLASSID:
				setClassId((Number)value);
				return;
			case IREPMETHODNAME:
				setIrepMethodName((String)value);
				return;
			case FUNCTIONNAME:
				setFunctionName((String)value);
				return;
			default:
				// Unmatched indices are handed on with the original value.
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}

	//Accessor for the attribute FunctionName
	public String getFunctionName()
	{
		return (String)getAttributeInternal(FUNCTIONNAME);
	}

	//Accessor for the attribute FunctionName
	public void setFunctionName(String value)
	{
		setAttributeInternal(FUNCTIONNAME, value);
	}
}
