package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity row keyed by application id, table id and column id, with 25 attributes at indexes 0 to
 * 24.
 */
public class FndColumnsEOImpl extends OAEntityImpl {
		public  static final String RCS_ID="$Header: FndColumnsEOImpl.java 120.0.12020000.2 2016/02/03 16:25:51 devuser noship $";
		/**
		 * Records this class's header string when the class loads; the field exists only so the
		 * call runs in a static initializer.
		 */
		public  static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

		/**
		 * These indexes are positional and specific to this class. Here LASTUPDATEDATE is 6 and
		 * CREATEDBY is 9, while in FndApplicationVLEOImpl they are 6 and 3. Constants from one
		 * entity class must never be used with the other.
		 */
		public  static final int APPLICATIONID = 0;
		public  static final int TABLEID = 1;
		public  static final int COLUMNID = 2;
		public  static final int COLUMNNAME = 3;
		public  static final int USERCOLUMNNAME = 4;
		public  static final int COLUMNSEQUENCE = 5;
		public  static final int LASTUPDATEDATE = 6;
		public  static final int LASTUPDATEDBY = 7;
		public  static final int CREATIONDATE = 8;
		public  static final int CREATEDBY = 9;
		public  static final int LASTUPDATELOGIN = 10;
		public  static final int COLUMNTYPE = 11;
		public  static final int WIDTH = 12;
		public  static final int NULLALLOWEDFLAG = 13;
		public  static final int TRANSLATEFLAG = 14;
		public  static final int FLEXFIELDUSAGECODE = 15;
		public  static final int DESCRIPTION = 16;
		public  static final int FLEXFIELDAPPLICATIONID = 17;
		public  static final int FLEXFIELDNAME = 18;
		public  static final int FLEXVALUESETAPPLICATIONID = 19;
		public  static final int FLEXVALUESETID = 20;
		public  static final int DEFAULTVALUE = 21;
		public  static final int PRECISION = 22;
		public  static final int SCALE = 23;
		/**
		 * IREPCOMMENTS is the last index. A new attribute needs index 25 plus a case in both
		 * accessor switches, or index-based access falls through to super.
		 */
		public  static final int IREPCOMMENTS = 24;


    /**
     * Shared by all instances and filled on first use by getDefinitionObject under the class lock.
     */
    private static OAEntityDefImpl mDefinitionObject;


    

    /**
     * This is the default constructor (do not remove).
     */
    public FndColumnsEOImpl() {
				
    }


  
  /**Returns the cached entity definition object, looking it up on first use.
    */
    public static synchronized EntityDefImpl getDefinitionObject() {
				
        // Because the method is synchronized, concurrent first calls look the definition up only
        // once. If the lookup returns null, the field stays null and the next call tries again.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.FndColumnsEO");
        }
        return mDefinitionObject;
    }

    
    
    /**Add entity create logic here.
     */
    @Override
    public void create(AttributeList attributeList) {
        // super.create must stay, because it initialises the new row; logic added here belongs
        // after it.
        super.create(attributeList);
    }
    
    /**Add entity remove logic here.
     */
    @Override
    public void remove() {
        // Delegates to the framework, which marks the row for deletion when the transaction posts.
        super.remove();
    }
    
    /**Add entity validation logic here.
     */
    @Override
    protected void validateEntity() {
        // Framework validation runs first; any added checks follow it.
        super.validateEntity();
    }

    
    
    /**Add lock-row logic here.
     */
    @Override
    public void lock() {
        // super.lock must stay; without it the row is never locked before it is changed.
        super.lock();
    }
    
    /**Add DML-time logic here.
     */
    @Override
    protected void doDML(int operation, TransactionEvent e) {
        // The framework issues the insert, update or delete named by operation. Logic that must
        // see the row before it is written goes above this call, and logic that needs it written
        // goes below.
        super.doDML(operation, e);
    }
    


	/**Gets the attribute value for APPLICATIONID, using the alias name .
	*/
	public oracle.jbo.domain.Number getApplicationId() {
		// Returns null when the attribute has no value; the cast fails if the stored value is not
		// a Number.
		return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for APPLICATIONID using the alias name .
	*/
	public void setApplicationId(oracle.jbo.domain.Number value) {
		setAttributeInternal(APPLICATIONID, value);
	}

	/**Gets the attribute value for TABLEID, using the alias name .
	*/
	public oracle.jbo.domain.Number getTableId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
	}

	/**Sets <code>value</code> as attribute value for TABLEID using the alias name .
	*/
	public void setTableId(oracle.jbo.domain.Number value) {
		setAttributeInternal(TABLEID, value);
	}

	/**Gets the attribute value for COLUMNID, using the alias name .
	*/
	public oracle.jbo.domain.Number getColumnId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
	}

	/**Sets <code>value</code> as attribute value for COLUMNID using the alias name .
	*/
	public void setColumnId(oracle.jbo.domain.Number value) {
		setAttributeInternal(COLUMNID, value);
	}

	/**Gets the attribute value for COLUMNNAME, using the alias name .
	*/
	public String getColumnName() {
		return (String)getAttributeInternal(COLUMNNAME);
	}

	/**Sets <code>value</code> as attribute value for COLUMNNAME using the alias name .
	*/
	public void setColumnName(String value) {
		setAttributeInternal(COLUMNNAME, value);
	}

	/**Gets the attribute value for USERCOLUMNNAME, using the alias name .
	*/
	public String getUserColumnName() {
		return (String)getAttributeInternal(USERCOLUMNNAME);
	}

	/**Sets <code>value</code> as attribute value for USERCOLUMNNAME using the alias name .
	*/
	public void setUserColumnName(String value) {
		setAttributeInternal(USERCOLUMNNAME, value);
	}

	/**Gets the attribute value for COLUMNSEQUENCE, using the alias name .
	*/
	public oracle.jbo.domain.Number getColumnSequence() {
		return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNSEQUENCE);
	}

	/**Sets <code>value</code> as attribute value for COLUMNSEQUENCE using the alias name .
	*/
	public void setColumnSequence(oracle.jbo.domain.Number value) {
		setAttributeInternal(COLUMNSEQUENCE, value);
	}

	/**Gets the attribute value for LASTUPDATEDATE, using the alias name .
	*/
	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name .
	*/
	@Override
	public void setLastUpdateDate(Date value) {
		// Overrides the inherited setter, so inherited code that calls setLastUpdateDate also
		// stores through this index.
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**Gets the attribute value for LASTUPDATEDBY, using the alias name .
	*/
	public oracle.jbo.domain.Number getLastUpdatedBy() {
		return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
	}

	/**Sets <code>value</code> as attribute value for LASTUPDATEDBY using the alias name .
	*/
	@Override
	public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**Gets the attribute value for CREATIONDATE, using the alias name .
	*/
	public Date getCreationDate() {
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	/**Sets <code>value</code> as attribute value for CREATIONDATE using the alias name .
	*/
	@Override
	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	/**Gets the attribute value for CREATEDBY, using the alias name .
	*/
	public oracle.jbo.domain.Number getCreatedBy() {
		return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
	}

	/**Sets <code>value</code> as attribute value for CREATEDBY using the alias name .
	*/
	@Override
	public void setCreatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	/**Gets the attribute value for LASTUPDATELOGIN, using the alias name .
	*/
	public oracle.jbo.domain.Number getLastUpdateLogin() {
		return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	/**Sets <code>value</code> as attribute value for LASTUPDATELOGIN using the alias name .
	*/
	@Override
	public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**Gets the attribute value for COLUMNTYPE, using the alias name .
	*/
	public String getColumnType() {
		return (String)getAttributeInternal(COLUMNTYPE);
	}

	/**Sets <code>value</code> as attribute value for COLUMNTYPE using the alias name .
	*/
	public void setColumnType(String value) {
		setAttributeInternal(COLUMNTYPE, value);
	}

	/**Gets the attribute value for WIDTH, using the alias name .
	*/
	public oracle.jbo.domain.Number getWidth() {
		return (oracle.jbo.domain.Number)getAttributeInternal(WIDTH);
	}

	/**Sets <code>value</code> as attribute value for WIDTH using the alias name .
	*/
	public void setWidth(oracle.jbo.domain.Number value) {
		setAttributeInternal(WIDTH, value);
	}

	/**Gets the attribute value for NULLALLOWEDFLAG, using the alias name .
	*/
	public String getNullAllowedFlag() {
		return (String)getAttributeInternal(NULLALLOWEDFLAG);
	}

	/**Sets <code>value</code> as attribute value for NULLALLOWEDFLAG using the alias name .
	*/
	public void setNullAllowedFlag(String value) {
		setAttributeInternal(NULLALLOWEDFLAG, value);
	}

	/**Gets the attribute value for TRANSLATEFLAG, using the alias name .
	*/
	public String getTranslateFlag() {
		return (String)getAttributeInternal(TRANSLATEFLAG);
	}

	/**Sets <code>value</code> as attribute value for TRANSLATEFLAG using the alias name .
	*/
	public void setTranslateFlag(String value) {
		setAttributeInternal(TRANSLATEFLAG, value);
	}

	/**Gets the attribute value for FLEXFIELDUSAGECODE, using the alias name .
	*/
	public String getFlexfieldUsageCode() {
		return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
	}

	/**Sets <code>value</code> as attribute value for FLEXFIELDUSAGECODE using the alias name .
	*/
	public void setFlexfieldUsageCode(String value) {
		setAttributeInternal(FLEXFIELDUSAGECODE, value);
	}

	/**Gets the attribute value for DESCRIPTION, using the alias name .
	*/
	public String getDescription() {
		return (String)getAttributeInternal(DESCRIPTION);
	}

	/**Sets <code>value</code> as attribute value for DESCRIPTION using the alias name .
	*/
	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	/**Gets the attribute value for FLEXFIELDAPPLICATIONID, using the alias name .
	*/
	public oracle.jbo.domain.Number getFlexfieldApplicationId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for FLEXFIELDAPPLICATIONID using the alias name .
	*/
	public void setFlexfieldApplicationId(oracle.jbo.domain.Number value) {
		setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
	}

	/**Gets the attribute value for FLEXFIELDNAME, using the alias name .
	*/
	public String getFlexfieldName() {
		return (String)getAttributeInternal(FLEXFIELDNAME);
	}

	/**Sets <code>value</code> as attribute value for FLEXFIELDNAME using the alias name .
	*/
	public void setFlexfieldName(String value) {
		setAttributeInternal(FLEXFIELDNAME, value);
	}

	/**Gets the attribute value for FLEXVALUESETAPPLICATIONID, using the alias name .
	*/
	public oracle.jbo.domain.Number getFlexValueSetApplicationId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETAPPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for FLEXVALUESETAPPLICATIONID using the alias name .
	*/
	public void setFlexValueSetApplicationId(oracle.jbo.domain.Number value) {
		setAttributeInternal(FLEXVALUESETAPPLICATIONID, value);
	}

	/**Gets the attribute value for FLEXVALUESETID, using the alias name .
	*/
	public oracle.jbo.domain.Number getFlexValueSetId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETID);
	}

	/**Sets <code>value</code> as attribute value for FLEXVALUESETID using the alias name .
	*/
	public void setFlexValueSetId(oracle.jbo.domain.Number value) {
		setAttributeInternal(FLEXVALUESETID, value);
	}

	/**Gets the attribute value for DEFAULTVALUE, using the alias name .
	*/
	public String getDefaultValue() {
		return (String)getAttributeInternal(DEFAULTVALUE);
	}

	/**Sets <code>value</code> as attribute value for DEFAULTVALUE using the alias name .
	*/
	public void setDefaultValue(String value) {
		setAttributeInternal(DEFAULTVALUE, value);
	}

	/**Gets the attribute value for PRECISION, using the alias name .
	*/
	public oracle.jbo.domain.Number getPrecision() {
		return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
	}

	/**Sets <code>value</code> as attribute value for PRECISION using the alias name .
	*/
	public void setPrecision(oracle.jbo.domain.Number value) {
		setAttributeInternal(PRECISION, value);
	}

	/**Gets the attribute value for SCALE, using the alias name .
	*/
	public oracle.jbo.domain.Number getScale() {
		return (oracle.jbo.domain.Number)getAttributeInternal(SCALE);
	}

	/**Sets <code>value</code> as attribute value for SCALE using the alias name .
	*/
	public void setScale(oracle.jbo.domain.Number value) {
		setAttributeInternal(SCALE, value);
	}

	/**Gets the attribute value for IREPCOMMENTS, using the alias name .
	*/
	public String getIrepComments() {
		return (String)getAttributeInternal(IREPCOMMENTS);
	}

	/**Sets <code>value</code> as attribute value for IREPCOMMENTS using the alias name .
	*/
	public void setIrepComments(String value) {
		setAttributeInternal(IREPCOMMENTS, value);
	}

    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                 throws Exception {
         // The framework calls this to read an attribute by index. Routing each index to its typed
         // getter means an overridden getter also takes effect for index-based reads. Any other
         // index goes to super.
         switch (index) {
         	case APPLICATIONID: return getApplicationId();
		case TABLEID: return getTableId();
		case COLUMNID: return getColumnId();
		case COLUMNNAME: return getColumnName();
		case USERCOLUMNNAME: return getUserColumnName();
		case COLUMNSEQUENCE: return getColumnSequence();
		case LASTUPDATEDATE: return getLastUpdateDate();
		case LASTUPDATEDBY: return getLastUpdatedBy();
		case CREATIONDATE: return getCreationDate();
		case CREATEDBY: return getCreatedBy();
		case LASTUPDATELOGIN: return getLastUpdateLogin();
		case COLUMNTYPE: return getColumnType();
		case WIDTH: return getWidth();
		case NULLALLOWEDFLAG: return getNullAllowedFlag();
		case TRANSLATEFLAG: return getTranslateFlag();
		case FLEXFIELDUSAGECODE: return getFlexfieldUsageCode();
		case DESCRIPTION: return getDescription();
		case FLEXFIELDAPPLICATIONID: return getFlexfieldApplicationId();
		case FLEXFIELDNAME: return getFlexfieldName();
		case FLEXVALUESETAPPLICATIONID: return getFlexValueSetApplicationId();
		case FLEXVALUESETID: return getFlexValueSetId();
		case DEFAULTVALUE: return getDefaultValue();
		case PRECISION: return getPrecision();
		case SCALE: return getScale();
		case IREPCOMMENTS: return getIrepComments();
         default: return super.getAttrInvokeAccessor(index, attrDef);
         }
    }  
    
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
                                  throws Exception {
    // Each cast throws ClassCastException if the value passed for that index has another type.
    switch (index) {
		// Each case must return; without it, control falls into the next case and its cast and
		// setter.
		case APPLICATIONID: setApplicationId((oracle.jbo.domain.Number)value);
		return;
		case TABLEID: setTableId((oracle.jbo.domain.Number)value);
		return;
		case COLUMNID: setColumnId((oracle.jbo.domain.Number)value);
		return;
		case COLUMNNAME: setColumnName((String)value);
		return;
		case USERCOLUMNNAME: setUserColumnName((String)value);
		return;
		case COLUMNSEQUENCE: setColumnSequence((oracle.jbo.domain.Number)value);
		return;
		case LASTUPDATEDATE: setLastUpdateDate((Date)value);
		return;
		case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)value);
		return;
		case CREATIONDATE: setCreationDate((Date)value);
		return;
		case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)value);
		return;
		case LASTUPDATELOGIN: setLastUpdateLogin((oracle.jbo.domain.Number)value);
		return;
		case COLUMNTYPE: setColumnType((String)value);
		return;
		case WIDTH: setWidth((oracle.jbo.domain.Number)value);
		return;
		case NULLALLOWEDFLAG: setNullAllowedFlag((String)value);
		return;
		case TRANSLATEFLAG: setTranslateFlag((String)value);
		return;
		case FLEXFIELDUSAGECODE: setFlexfieldUsageCode((String)value);
		return;
		case DESCRIPTION: setDescription((String)value);
		return;
		case FLEXFIELDAPPLICATIONID: setFlexfieldApplicationId((oracle.jbo.domain.Number)value);
		return;
		case FLEXFIELDNAME: setFlexfieldName((String)value);
		return;
		case FLEXVALUESETAPPLICATIONID: setFlexValueSetApplicationId((oracle.jbo.domain.Number)value);
		return;
		case FLEXVALUESETID: setFlexValueSetId((oracle.jbo.domain.Number)value);
		return;
		case DEFAULTVALUE: setDefaultValue((String)value);
		return;
		case PRECISION: setPrecision((oracle.jbo.domain.Number)value);
		return;
		case SCALE: setScale((oracle.jbo.domain.Number)value);
		return;
		case IREPCOMMENTS: setIrepComments((String)value);
		return;
        default: super.setAttrInvokeAccessor(index, value, attrDef);
                 return;
        }
    }
    


	/**Key Constructs
	*/
	public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, oracle.jbo.domain.Number tableId, oracle.jbo.domain.Number columnId) {
			// The value order must follow the primary-key attribute order: application id, table
			// id, then column id. For example, the ids 1, 2 and 3 give the key {1, 2, 3}.
			return new Key(new Object[] {applicationId, tableId, columnId});
	}

}
