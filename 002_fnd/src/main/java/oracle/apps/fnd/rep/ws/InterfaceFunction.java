package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.ClobDomain;
import oracle.svc.DataObjectImpl;

/**
 * SVC data object for an interface function.
 */
public class InterfaceFunction extends DataObjectImpl
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: InterfaceFunction.java 120.2 2006/04/28 05:17 devuser noship $";
    /**
     * Initialising this constant makes the class record its version with VersionInfo when the
     * class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws"); 

    /** Qualified name of this object */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/InterfaceFunction";

    /**
     * Fixed at 1, so serialized instances stay readable while this value is unchanged; changing it
     * makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This class's attributes start right after the inherited ones so the two index ranges never
     * overlap. For example, with 5 inherited names, FunctionId sits at 5 and IrepClassId at 28.
     */
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * The 24 must equal the number of SVC_ATTR constants below (offsets 0 to 23). Adding an
     * attribute means raising it here and in ATTRIBUTE_INNER_CLASS.
     */
    private static final String[] ATTRIBUTE_NAMES = 
      new String[BASE_ATTRIBUTE_POSITION + 24];
    /**
     * Sized like ATTRIBUTE_NAMES so the same index addresses both arrays.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS = 
      new String[BASE_ATTRIBUTE_POSITION + 24];

    /** Attribute constants */
    private static final int SVC_ATTR_FUNCTION_ID = BASE_ATTRIBUTE_POSITION + 0;
    /**
     * Each offset fixes the attribute's slot in both arrays and in the accessor dispatch below.
     * Offsets must stay distinct and contiguous from 0.
     */
    private static final int SVC_ATTR_FUNCTION_NAME = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_APPLICATION_ID = BASE_ATTRIBUTE_POSITION + 2;
    private static final int SVC_ATTR_PARAMETERS = BASE_ATTRIBUTE_POSITION + 3;
    private static final int SVC_ATTR_TYPE = BASE_ATTRIBUTE_POSITION + 4;
    private static final int SVC_ATTR_USER_FUNCTION_NAME = BASE_ATTRIBUTE_POSITION + 5;
    private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 6;
    private static final int SVC_ATTR_OBJECT_ID = BASE_ATTRIBUTE_POSITION + 7;
    private static final int SVC_ATTR_REGION_APPLICATION_ID = BASE_ATTRIBUTE_POSITION + 8;
    private static final int SVC_ATTR_REGION_CODE = BASE_ATTRIBUTE_POSITION + 9;
    private static final int SVC_ATTR_MAINTENANCE_MODE_SUPPORT = BASE_ATTRIBUTE_POSITION + 10;
    private static final int SVC_ATTR_CONTEXT_DEPENDENCE = BASE_ATTRIBUTE_POSITION + 11;
    private static final int SVC_ATTR_IREP_METHOD_NAME = BASE_ATTRIBUTE_POSITION + 12;
    private static final int SVC_ATTR_IREP_OVERLOAD_SEQUENCE = BASE_ATTRIBUTE_POSITION + 13;
    private static final int SVC_ATTR_IREP_SCOPE = BASE_ATTRIBUTE_POSITION + 14;
    private static final int SVC_ATTR_IREP_LIFECYCLE = BASE_ATTRIBUTE_POSITION + 15;
    private static final int SVC_ATTR_IREP_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 16;
    private static final int SVC_ATTR_IREP_COMPATIBILITY = BASE_ATTRIBUTE_POSITION + 17;
    private static final int SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 18;
    private static final int SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 19;
    private static final int SVC_ATTR_IREP_SYNCHRO = BASE_ATTRIBUTE_POSITION + 20;
    private static final int SVC_ATTR_IREP_DIRECTION = BASE_ATTRIBUTE_POSITION + 21;
    private static final int SVC_ATTR_IREP_ASSOC_FUNCTION_NAME = BASE_ATTRIBUTE_POSITION + 22;
    /**
     * This is the highest offset, 23, which is why both arrays hold 24 entries past the base.
     */
    private static final int SVC_ATTR_IREP_CLASS_ID = BASE_ATTRIBUTE_POSITION + 23;

    /** Base attribute names followed by this object's attribute names */
    static
    {
        // This block must stay below the array and constant declarations. Static initialisers run
        // in textual order, so moved above them it would see null arrays and zero offsets. The
        // inherited names are copied first so indices below BASE_ATTRIBUTE_POSITION keep their
        // meaning.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
        // Each name is stored by its constant, so the order of these lines does not matter. A
        // constant without a line here leaves its slot null.
        ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_ID] = "FunctionId";
        ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_NAME] = "FunctionName";
        ATTRIBUTE_NAMES[SVC_ATTR_APPLICATION_ID] = "ApplicationId";
        ATTRIBUTE_NAMES[SVC_ATTR_PARAMETERS] = "Parameters";
        ATTRIBUTE_NAMES[SVC_ATTR_TYPE] = "Type";
        ATTRIBUTE_NAMES[SVC_ATTR_USER_FUNCTION_NAME] = "UserFunctionName";
        ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "Description";
        ATTRIBUTE_NAMES[SVC_ATTR_OBJECT_ID] = "ObjectId";
        ATTRIBUTE_NAMES[SVC_ATTR_REGION_APPLICATION_ID] = "RegionApplicationId";
        ATTRIBUTE_NAMES[SVC_ATTR_REGION_CODE] = "RegionCode";
        ATTRIBUTE_NAMES[SVC_ATTR_MAINTENANCE_MODE_SUPPORT] = "MaintenanceModeSupport";
        ATTRIBUTE_NAMES[SVC_ATTR_CONTEXT_DEPENDENCE] = "ContextDependence";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_METHOD_NAME] = "IrepMethodName";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_OVERLOAD_SEQUENCE] = "IrepOverloadSequence";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_SCOPE] = "IrepScope";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_LIFECYCLE] = "IrepLifecycle";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_DESCRIPTION] = "IrepDescription";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_COMPATIBILITY] = "IrepCompatibility";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION] = "IrepInboundXmlDescription";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION] = "IrepOutboundXmlDescription";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_SYNCHRO] = "IrepSynchro";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_DIRECTION] = "IrepDirection";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_ASSOC_FUNCTION_NAME] = "IrepAssocFunctionName";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_CLASS_ID] = "IrepClassId";
    }

    /**
     * Constructor
     */
    public InterfaceFunction()
    {
        // Every instance points at the same static arrays rather than a copy, so a change to any
        // element is seen by all instances.
        this.mAttributeNames = ATTRIBUTE_NAMES;
        this.mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }

    /** 
     * Returns the FunctionId attribute value of the object. 
     *
     * @return the FunctionId attribute value
     */
    public oracle.jbo.domain.Number getFunctionId()
    {
        // A null stored value passes the cast and comes back as null. A value of another type
        // stored through the untyped fallback in setPropertyInvokeAccessor makes this cast throw
        // ClassCastException.
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_FUNCTION_ID);
    }

    /** 
     * Sets the FunctionId attribute value of the object. 
     *
     * @param value the FunctionId attribute value.
     */
    public void setFunctionId(oracle.jbo.domain.Number value)
    {
        // The typed parameter keeps this slot holding a Number, which the matching getter's cast
        // relies on.
        setSVCProperty(SVC_ATTR_FUNCTION_ID, value);
    }

    /** 
     * Returns the FunctionName attribute value of the object. 
     *
     * @return the FunctionName attribute value
     */
    public String getFunctionName()
    {
        return (String)getSVCProperty(SVC_ATTR_FUNCTION_NAME);
    }

    /** 
     * Sets the FunctionName attribute value of the object. 
     *
     * @param value the FunctionName attribute value.
     */
    public void setFunctionName(String value)
    {
        setSVCProperty(SVC_ATTR_FUNCTION_NAME, value);
    }

    /** 
     * Returns the ApplicationId attribute value of the object. 
     *
     * @return the ApplicationId attribute value
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        // Numeric identifiers in this object use oracle.jbo.domain.Number, not a Java primitive,
        // so they can be null.
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_APPLICATION_ID);
    }

    /** 
     * Sets the ApplicationId attribute value of the object. 
     *
     * @param value the ApplicationId attribute value.
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_APPLICATION_ID, value);
    }

    /** 
     * Returns the Parameters attribute value of the object. 
     *
     * @return the Parameters attribute value
     */
    public String getParameters()
    {
        return (String)getSVCProperty(SVC_ATTR_PARAMETERS);
    }

    /** 
     * Sets the Parameters attribute value of the object. 
     *
     * @param value the Parameters attribute value.
     */
    public void setParameters(String value)
    {
        setSVCProperty(SVC_ATTR_PARAMETERS, value);
    }

    /** 
     * Returns the Type attribute value of the object. 
     *
     * @return the Type attribute value
     */
    public String getType()
    {
        return (String)getSVCProperty(SVC_ATTR_TYPE);
    }

    /** 
     * Sets the Type attribute value of the object. 
     *
     * @param value the Type attribute value.
     */
    public void setType(String value)
    {
        setSVCProperty(SVC_ATTR_TYPE, value);
    }

    /** 
     * Returns the UserFunctionName attribute value of the object. 
     *
     * @return the UserFunctionName attribute value
     */
    public String getUserFunctionName()
    {
        return (String)getSVCProperty(SVC_ATTR_USER_FUNCTION_NAME);
    }

    /** 
     * Sets the UserFunctionName attribute value of the object. 
     *
     * @param value the UserFunctionName attribute value.
     */
    public void setUserFunctionName(String value)
    {
        setSVCProperty(SVC_ATTR_USER_FUNCTION_NAME, value);
    }

    /** 
     * Returns the Description attribute value of the object. 
     *
     * @return the Description attribute value
     */
    public String getDescription()
    {
        return (String)getSVCProperty(SVC_ATTR_DESCRIPTION);
    }

    /** 
     * Sets the Description attribute value of the object. 
     *
     * @param value the Description attribute value.
     */
    public void setDescription(String value)
    {
        setSVCProperty(SVC_ATTR_DESCRIPTION, value);
    }

    /** 
     * Returns the ObjectId attribute value of the object. 
     *
     * @return the ObjectId attribute value
     */
    public oracle.jbo.domain.Number getObjectId()
    {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_OBJECT_ID);
    }

    /** 
     * Sets the ObjectId attribute value of the object. 
     *
     * @param value the ObjectId attribute value.
     */
    public void setObjectId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_OBJECT_ID, value);
    }

    /** 
     * Returns the RegionApplicationId attribute value of the object. 
     *
     * @return the RegionApplicationId attribute value
     */
    public oracle.jbo.domain.Number getRegionApplicationId()
    {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_REGION_APPLICATION_ID);
    }

    /** 
     * Sets the RegionApplicationId attribute value of the object. 
     *
     * @param value the RegionApplicationId attribute value.
     */
    public void setRegionApplicationId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_REGION_APPLICATION_ID, value);
    }

    /** 
     * Returns the RegionCode attribute value of the object. 
     *
     * @return the RegionCode attribute value
     */
    public String getRegionCode()
    {
        return (String)getSVCProperty(SVC_ATTR_REGION_CODE);
    }

    /** 
     * Sets the RegionCode attribute value of the object. 
     *
     * @param value the RegionCode attribute value.
     */
    public void setRegionCode(String value)
    {
        setSVCProperty(SVC_ATTR_REGION_CODE, value);
    }

    /** 
     * Returns the MaintenanceModeSupport attribute value of the object. 
     *
     * @return the MaintenanceModeSupport attribute value
     */
    public String getMaintenanceModeSupport()
    {
        return (String)getSVCProperty(SVC_ATTR_MAINTENANCE_MODE_SUPPORT);
    }

    /** 
     * Sets the MaintenanceModeSupport attribute value of the object. 
     *
     * @param value the MaintenanceModeSupport attribute value.
     */
    public void setMaintenanceModeSupport(String value)
    {
        setSVCProperty(SVC_ATTR_MAINTENANCE_MODE_SUPPORT, value);
    }

    /** 
     * Returns the ContextDependence attribute value of the object. 
     *
     * @return the ContextDependence attribute value
     */
    public String getContextDependence()
    {
        return (String)getSVCProperty(SVC_ATTR_CONTEXT_DEPENDENCE);
    }

    /** 
     * Sets the ContextDependence attribute value of the object. 
     *
     * @param value the ContextDependence attribute value.
     */
    public void setContextDependence(String value)
    {
        setSVCProperty(SVC_ATTR_CONTEXT_DEPENDENCE, value);
    }

    /** 
     * Returns the IrepMethodName attribute value of the object. 
     *
     * @return the IrepMethodName attribute value
     */
    public String getIrepMethodName()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_METHOD_NAME);
    }

    /** 
     * Sets the IrepMethodName attribute value of the object. 
     *
     * @param value the IrepMethodName attribute value.
     */
    public void setIrepMethodName(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_METHOD_NAME, value);
    }

    /** 
     * Returns the IrepOverloadSequence attribute value of the object. 
     *
     * @return the IrepOverloadSequence attribute value
     */
    public oracle.jbo.domain.Number getIrepOverloadSequence()
    {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_IREP_OVERLOAD_SEQUENCE);
    }

    /** 
     * Sets the IrepOverloadSequence attribute value of the object. 
     *
     * @param value the IrepOverloadSequence attribute value.
     */
    public void setIrepOverloadSequence(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_IREP_OVERLOAD_SEQUENCE, value);
    }

    /** 
     * Returns the IrepScope attribute value of the object. 
     *
     * @return the IrepScope attribute value
     */
    public String getIrepScope()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_SCOPE);
    }

    /** 
     * Sets the IrepScope attribute value of the object. 
     *
     * @param value the IrepScope attribute value.
     */
    public void setIrepScope(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_SCOPE, value);
    }

    /** 
     * Returns the IrepLifecycle attribute value of the object. 
     *
     * @return the IrepLifecycle attribute value
     */
    public String getIrepLifecycle()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_LIFECYCLE);
    }

    /** 
     * Sets the IrepLifecycle attribute value of the object. 
     *
     * @param value the IrepLifecycle attribute value.
     */
    public void setIrepLifecycle(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_LIFECYCLE, value);
    }

    /** 
     * Returns the IrepDescription attribute value of the object. 
     *
     * @return the IrepDescription attribute value
     */
    public ClobDomain getIrepDescription()
    {
        // IrepDescription and the two XML descriptions are held as ClobDomain rather than String.
        // Callers must read and write them as ClobDomain.
        return (ClobDomain)getSVCProperty(SVC_ATTR_IREP_DESCRIPTION);
    }

    /** 
     * Sets the IrepDescription attribute value of the object. 
     *
     * @param value the IrepDescription attribute value.
     */
    public void setIrepDescription(ClobDomain value)
    {
        setSVCProperty(SVC_ATTR_IREP_DESCRIPTION, value);
    }

    /** 
     * Returns the IrepCompatibility attribute value of the object. 
     *
     * @return the IrepCompatibility attribute value
     */
    public String getIrepCompatibility()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_COMPATIBILITY);
    }

    /** 
     * Sets the IrepCompatibility attribute value of the object. 
     *
     * @param value the IrepCompatibility attribute value.
     */
    public void setIrepCompatibility(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_COMPATIBILITY, value);
    }

    /** 
     * Returns the IrepInboundXmlDescription attribute value of the object. 
     *
     * @return the IrepInboundXmlDescription attribute value
     */
    public ClobDomain getIrepInboundXmlDescription()
    {
        // Same ClobDomain typing as IrepDescription; storing a String here would break this
        // getter's cast.
        return (ClobDomain)getSVCProperty(SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION);
    }

    /** 
     * Sets the IrepInboundXmlDescription attribute value of the object. 
     *
     * @param value the IrepInboundXmlDescription attribute value.
     */
    public void setIrepInboundXmlDescription(ClobDomain value)
    {
        setSVCProperty(SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION, value);
    }

    /** 
     * Returns the IrepOutboundXmlDescription attribute value of the object. 
     *
     * @return the IrepOutboundXmlDescription attribute value
     */
    public ClobDomain getIrepOutboundXmlDescription()
    {
        return (ClobDomain)getSVCProperty(SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION);
    }

    /** 
     * Sets the IrepOutboundXmlDescription attribute value of the object. 
     *
     * @param value the IrepOutboundXmlDescription attribute value.
     */
    public void setIrepOutboundXmlDescription(ClobDomain value)
    {
        setSVCProperty(SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION, value);
    }

    /** 
     * Returns the IrepSynchro attribute value of the object. 
     *
     * @return the IrepSynchro attribute value
     */
    public String getIrepSynchro()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_SYNCHRO);
    }

    /** 
     * Sets the IrepSynchro attribute value of the object. 
     *
     * @param value the IrepSynchro attribute value.
     */
    public void setIrepSynchro(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_SYNCHRO, value);
    }

    /** 
     * Returns the IrepDirection attribute value of the object. 
     *
     * @return the IrepDirection attribute value
     */
    public String getIrepDirection()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_DIRECTION);
    }

    /** 
     * Sets the IrepDirection attribute value of the object. 
     *
     * @param value the IrepDirection attribute value.
     */
    public void setIrepDirection(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_DIRECTION, value);
    }

    /** 
     * Returns the IrepAssocFunctionName attribute value of the object. 
     *
     * @return the IrepAssocFunctionName attribute value
     */
    public String getIrepAssocFunctionName()
    {
        return (String)getSVCProperty(SVC_ATTR_IREP_ASSOC_FUNCTION_NAME);
    }

    /** 
     * Sets the IrepAssocFunctionName attribute value of the object. 
     *
     * @param value the IrepAssocFunctionName attribute value.
     */
    public void setIrepAssocFunctionName(String value)
    {
        setSVCProperty(SVC_ATTR_IREP_ASSOC_FUNCTION_NAME, value);
    }

    /** 
     * Returns the IrepClassId attribute value of the object. 
     *
     * @return the IrepClassId attribute value
     */
    public oracle.jbo.domain.Number getIrepClassId()
    {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_IREP_CLASS_ID);
    }

    /** 
     * Sets the IrepClassId attribute value of the object. 
     *
     * @param value the IrepClassId attribute value.
     */
    public void setIrepClassId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_IREP_CLASS_ID, value);
    }

    /**
     * Routes generic writes by index to the typed setter, so the value is cast before it is
     * stored. A wrong type throws ClassCastException and nothing is written. Indices not matched
     * here, such as inherited attributes, go straight to setSVCProperty without a type check.
     */
    @Override
    public void setPropertyInvokeAccessor(int index, Object value)
    {
        // Constants are distinct, so the order of these comparisons does not change which branch
        // runs.
        if (index==SVC_ATTR_FUNCTION_ID)
        {
            setFunctionId((oracle.jbo.domain.Number)value);
        }
        else
        if (index==SVC_ATTR_FUNCTION_NAME)
        {
            setFunctionName((String)value);
        }
        else
        if (index==SVC_ATTR_APPLICATION_ID)
        {
            setApplicationId((oracle.jbo.domain.Number)value);
        }
        else
        if (index==SVC_ATTR_PARAMETERS)
        {
            setParameters((String)value);
        }
        else
        if (index==SVC_ATTR_TYPE)
        {
            setType((String)value);
        }
        else
        if (index==SVC_ATTR_USER_FUNCTION_NAME)
        {
            setUserFunctionName((String)value);
        }
        else
        if (index==SVC_ATTR_DESCRIPTION)
        {
            setDescription((String)value);
        }
        else
        if (index==SVC_ATTR_OBJECT_ID)
        {
            setObjectId((oracle.jbo.domain.Number)value);
        }
        else
        if (index==SVC_ATTR_REGION_APPLICATION_ID)
        {
            setRegionApplicationId((oracle.jbo.domain.Number)value);
        }
        else
        if (index==SVC_ATTR_REGION_CODE)
        {
            setRegionCode((String)value);
        }
        else
        if (index==SVC_ATTR_MAINTENANCE_MODE_SUPPORT)
        {
            setMaintenanceModeSupport((String)value);
        }
        else
        if (index==SVC_ATTR_CONTEXT_DEPENDENCE)
        {
            setContextDependence((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_METHOD_NAME)
        {
            setIrepMethodName((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_OVERLOAD_SEQUENCE)
        {
            setIrepOverloadSequence((oracle.jbo.domain.Number)value);
        }
        else
        if (index==SVC_ATTR_IREP_SCOPE)
        {
            setIrepScope((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_LIFECYCLE)
        {
            setIrepLifecycle((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_DESCRIPTION)
        {
            // Only a ClobDomain passes here; a String value for this index throws.
            setIrepDescription((ClobDomain)value);
        }
        else
        if (index==SVC_ATTR_IREP_COMPATIBILITY)
        {
            setIrepCompatibility((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION)
        {
            setIrepInboundXmlDescription((ClobDomain)value);
        }
        else
        if (index==SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION)
        {
            setIrepOutboundXmlDescription((ClobDomain)value);
        }
        else
        if (index==SVC_ATTR_IREP_SYNCHRO)
        {
            setIrepSynchro((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_DIRECTION)
        {
            setIrepDirection((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_ASSOC_FUNCTION_NAME)
        {
            setIrepAssocFunctionName((String)value);
        }
        else
        if (index==SVC_ATTR_IREP_CLASS_ID)
        {
            // Last typed branch. A new attribute constant needs a branch here, or its writes take
            // the untyped fallback below.
            setIrepClassId((oracle.jbo.domain.Number)value);
        }
        else
            setSVCProperty(index, value);
    }

    /**
     * Mirror of setPropertyInvokeAccessor. Reads for this class's indices go through the typed
     * getters; any other index is read directly with getSVCProperty.
     */
    @Override
    public Object getPropertyInvokeAccessor(int index)
    {
        if (index==SVC_ATTR_FUNCTION_ID)
        {
            return getFunctionId();
        }
        else
        if (index==SVC_ATTR_FUNCTION_NAME)
        {
            return getFunctionName();
        }
        else
        if (index==SVC_ATTR_APPLICATION_ID)
        {
            return getApplicationId();
        }
        else
        if (index==SVC_ATTR_PARAMETERS)
        {
            return getParameters();
        }
        else
        if (index==SVC_ATTR_TYPE)
        {
            return getType();
        }
        else
        if (index==SVC_ATTR_USER_FUNCTION_NAME)
        {
            return getUserFunctionName();
        }
        else
        if (index==SVC_ATTR_DESCRIPTION)
        {
            return getDescription();
        }
        else
        if (index==SVC_ATTR_OBJECT_ID)
        {
            return getObjectId();
        }
        else
        if (index==SVC_ATTR_REGION_APPLICATION_ID)
        {
            return getRegionApplicationId();
        }
        else
        if (index==SVC_ATTR_REGION_CODE)
        {
            return getRegionCode();
        }
        else
        if (index==SVC_ATTR_MAINTENANCE_MODE_SUPPORT)
        {
            return getMaintenanceModeSupport();
        }
        else
        if (index==SVC_ATTR_CONTEXT_DEPENDENCE)
        {
            return getContextDependence();
        }
        else
        if (index==SVC_ATTR_IREP_METHOD_NAME)
        {
            return getIrepMethodName();
        }
        else
        if (index==SVC_ATTR_IREP_OVERLOAD_SEQUENCE)
        {
            return getIrepOverloadSequence();
        }
        else
        if (index==SVC_ATTR_IREP_SCOPE)
        {
            return getIrepScope();
        }
        else
        if (index==SVC_ATTR_IREP_LIFECYCLE)
        {
            return getIrepLifecycle();
        }
        else
        if (index==SVC_ATTR_IREP_DESCRIPTION)
        {
            return getIrepDescription();
        }
        else
        if (index==SVC_ATTR_IREP_COMPATIBILITY)
        {
            return getIrepCompatibility();
        }
        else
        if (index==SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION)
        {
            return getIrepInboundXmlDescription();
        }
        else
        if (index==SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION)
        {
            return getIrepOutboundXmlDescription();
        }
        else
        if (index==SVC_ATTR_IREP_SYNCHRO)
        {
            return getIrepSynchro();
        }
        else
        if (index==SVC_ATTR_IREP_DIRECTION)
        {
            return getIrepDirection();
        }
        else
        if (index==SVC_ATTR_IREP_ASSOC_FUNCTION_NAME)
        {
            return getIrepAssocFunctionName();
        }
        else
        if (index==SVC_ATTR_IREP_CLASS_ID)
        {
            // A new attribute needs a branch here as well as in setPropertyInvokeAccessor to be
            // read through its typed getter.
            return getIrepClassId();
        }
        else
            return getSVCProperty(index);
    }


}
