package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view object with fourteen attributes, read and written by index through
 * getAttributeInternal and setAttributeInternal. Each typed accessor is only a cast over that
 * store.
 */
public class FunctionReturnVORowImpl extends OAViewRowImpl {
        /**
         * These indexes, 0 to 13, are attribute positions, so each must equal its attribute's
         * place in the view definition. Two constants with the same value would not compile,
         * because both switches below use them as case labels.
         */
        protected static final int FUNCTIONID = 0;
        protected static final int SEQUENCE = 1;
        protected static final int INNERTYPESEQUENCE = 2;
        protected static final int NAME = 3;
        protected static final int DIRECTION = 4;
        protected static final int OPTIONAL = 5;
        protected static final int TYPE = 6;
        protected static final int PRECISION = 7;
        protected static final int NULLALLOWED = 8;
        protected static final int DESCRIPTION = 9;
        protected static final int DEFAULTVALUE = 10;
        protected static final int FNOVERLOADSEQUENCE = 11;
        protected static final int IREPNAME = 12;
        /**
         * CLASSTYPE is the highest index. A new attribute would take 14 and needs a case in both
         * switches.
         */
        protected static final int CLASSTYPE = 13;

	/**This is the default constructor (do not remove)
	 */
	public FunctionReturnVORowImpl() {
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public oracle.jbo.domain.Number getFunctionId() {
		// The cast assumes the stored value is an oracle.jbo.domain.Number. A value of any other
		// type fails here with ClassCastException.
		return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setFunctionId(oracle.jbo.domain.Number value) {
		// Writes by index through setAttributeInternal, so the framework holds the value rather
		// than a field of this class.
		setAttributeInternal(FUNCTIONID, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public oracle.jbo.domain.Number getInnertypeSequence() {
		return (oracle.jbo.domain.Number) getAttributeInternal(INNERTYPESEQUENCE);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setInnertypeSequence(oracle.jbo.domain.Number value) {
		setAttributeInternal(INNERTYPESEQUENCE, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getNullAllowed() {
		return (String) getAttributeInternal(NULLALLOWED);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setNullAllowed(String value) {
		setAttributeInternal(NULLALLOWED, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getDescription() {
		return (String) getAttributeInternal(DESCRIPTION);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getDefaultValue() {
		return (String) getAttributeInternal(DEFAULTVALUE);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setDefaultValue(String value) {
		setAttributeInternal(DEFAULTVALUE, value);
	}

    /**Gets FND_IREP_PARAMETERS attribute value.
     * @return the FND_IREP_PARAMETERS
     */
    public oracle.jbo.domain.Number getFnOverloadSequence() {
             return (oracle.jbo.domain.Number) getAttributeInternal(FNOVERLOADSEQUENCE);
    }

    /**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
     * @param value value to set the FND_IREP_PARAMETERS
     */
    public void setFnOverloadSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(FNOVERLOADSEQUENCE, value);
    }

    /**Gets FND_IREP_PARAMETERS attribute value.
     * @return the FND_IREP_PARAMETERS
     */
    public String getIrepName() {
             return (String) getAttributeInternal(IREPNAME);
    }

    /**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
     * @param value value to set the FND_IREP_PARAMETERS
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }
        
    /**Gets FND_IREP_PARAMETERS attribute value.
     * @return the FND_IREP_PARAMETERS
     */
    public String getClassType() {
             return (String) getAttributeInternal(CLASSTYPE);
    }

    /**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
     * @param value value to set the FND_IREP_PARAMETERS
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }           

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public oracle.jbo.domain.Number getSequence() {
		return (oracle.jbo.domain.Number) getAttributeInternal(SEQUENCE);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setSequence(oracle.jbo.domain.Number value) {
		setAttributeInternal(SEQUENCE, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getName() {
		return (String) getAttributeInternal(NAME);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setName(String value) {
		setAttributeInternal(NAME, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getDirection() {
		return (String) getAttributeInternal(DIRECTION);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setDirection(String value) {
		setAttributeInternal(DIRECTION, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getOptional() {
		return (String) getAttributeInternal(OPTIONAL);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setOptional(String value) {
		setAttributeInternal(OPTIONAL, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public String getType() {
		return (String) getAttributeInternal(TYPE);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setType(String value) {
		setAttributeInternal(TYPE, value);
	}

	/**Gets FND_IREP_PARAMETERS attribute value.
	 * @return the FND_IREP_PARAMETERS
	 */
	public oracle.jbo.domain.Number getPrecision() {
		return (oracle.jbo.domain.Number) getAttributeInternal(PRECISION);
	}

	/**Sets <code>value</code> as FND_IREP_PARAMETERS attribute value.
	 * @param value value to set the FND_IREP_PARAMETERS
	 */
	public void setPrecision(oracle.jbo.domain.Number value) {
		setAttributeInternal(PRECISION, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 * @param index index of the desired attribute
	 * @param attrDef the <code>AttributeDefImpl</code> object associated to the attribute seeked 
	 * @return the attribute value
	WARNING: Do not modify this method, it may be regenerated automatically.
	 This method must change when the attributes of the entity item are reordered, 
	 or if one or more attributes are removed */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {

		// Generic reads dispatch by index to the typed getters, so an overridden getter is also
		// used here.
		switch (index) {
		case FUNCTIONID:
			return getFunctionId();
		case SEQUENCE:
			return getSequence();
		case INNERTYPESEQUENCE:
			return getInnertypeSequence();            
		case NAME:
			return getName();
		case DIRECTION:
			return getDirection();
		case OPTIONAL:
			return getOptional();
		case TYPE:
			return getType();
		case PRECISION:
			return getPrecision();
		case NULLALLOWED:
			return getNullAllowed();
		case DESCRIPTION:
			return getDescription();
		case DEFAULTVALUE:
			return getDefaultValue();
		case FNOVERLOADSEQUENCE:
			return getFnOverloadSequence();  
        case IREPNAME:
            return getIrepName();
        case CLASSTYPE:
            return getClassType();                        
		// Any index outside 0 to 13 is resolved by OAViewRowImpl.
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: generated method. Do not modify.
	 * @param index index of the desired attribute
	 * @param value the value to assign to the attribute
	 * @param attrDef the <code>AttributeDefImpl</code> object associated to the attribute seeked 
	WARNING: Do not modify this method, it may be regenerated automatically.
	 This method must change when the attributes of the entity item are reordered, 
	 or if one or more attributes are removed */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {

		// Each case casts the untyped value before calling the setter. A value of the wrong type
		// throws ClassCastException before anything is stored; null passes every cast.
		switch (index) {
		case FUNCTIONID:
			setFunctionId((oracle.jbo.domain.Number) value);
			return;
		case SEQUENCE:
			setSequence((oracle.jbo.domain.Number) value);
			return;
		case INNERTYPESEQUENCE:
			setInnertypeSequence((oracle.jbo.domain.Number) value);
			return;            
		case NAME:
			setName((String) value);
			return;
		case DIRECTION:
			setDirection((String) value);
			return;
		case OPTIONAL:
			setOptional((String) value);
			return;
		case TYPE:
			setType((String) value);
			return;
		case PRECISION:
			setPrecision((oracle.jbo.domain.Number) value);
			return;
		case NULLALLOWED:
			setNullAllowed((String) value);
			return;
		case DESCRIPTION:
			setDescription((String) value);
			return;
		case DEFAULTVALUE:
			setDefaultValue((String) value);
			return;
		case FNOVERLOADSEQUENCE:
		    setFnOverloadSequence((oracle.jbo.domain.Number) value);
		    return;
        case IREPNAME:
            setIrepName((String) value);
            return;  
        case CLASSTYPE:
            setClassType((String) value);
            return;                         
		// Indexes outside 0 to 13 are handed to the superclass unchanged.
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

    /**
     * The header text is only passed to VersionInfo; nothing in this class parses it.
     */
    public static final String RCS_ID="$Header: FunctionReturnVORowImpl.java 120.0 2005/05/07 08:41:15 appldev noship $";
    /**
     * Runs once, when the class is initialized, registering RCS_ID with VersionInfo for this
     * package. The field only keeps the returned flag.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
        
}
