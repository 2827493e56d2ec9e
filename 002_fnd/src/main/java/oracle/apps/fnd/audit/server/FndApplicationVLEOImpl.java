package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row keyed by application id and language (see createPrimaryKey). The framework reads and
 * writes attributes by position, so the index constants below must match the attribute order in
 * the entity definition.
 */
public class FndApplicationVLEOImpl extends OAEntityImpl {
		public  static final String RCS_ID="$Header: FndApplicationVLEOImpl.java 120.0.12020000.1 2016/02/04 02:59:40 devuser noship $";
		/**
		 * Records this class's header string when the class loads; the field exists only so the
		 * call runs in a static initializer.
		 */
		public  static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

		/**
		 * Attribute indexes 0 to 11 are passed straight to getAttributeInternal and
		 * setAttributeInternal. Reordering or inserting a constant without the same change in the
		 * definition makes every later accessor read the wrong attribute.
		 */
		public  static final int APPLICATIONID = 0;
		public  static final int LANGUAGE = 1;
		public  static final int APPLICATIONNAME = 2;
		public  static final int CREATEDBY = 3;
		public  static final int CREATIONDATE = 4;
		public  static final int LASTUPDATEDBY = 5;
		public  static final int LASTUPDATEDATE = 6;
		public  static final int LASTUPDATELOGIN = 7;
		public  static final int DESCRIPTION = 8;
		public  static final int SOURCELANG = 9;
		public  static final int ZDEDITIONNAME = 10;
		/**
		 * This index holds the associated AuditGroupEOImpl entity, not a column value.
		 */
		public  static final int AUDITGROUPEO = 11;


    /**
     * Shared by all instances and filled on first use by getDefinitionObject under the class lock.
     */
    private static OAEntityDefImpl mDefinitionObject;


    

    /**
     * This is the default constructor (do not remove).
     */
    public FndApplicationVLEOImpl() {
				
    }


  
  /**Returns the cached entity definition object, looking it up on first use.
    */
    public static synchronized EntityDefImpl getDefinitionObject() {
				
        // Because the method is synchronized, concurrent first calls look the definition up only
        // once. If the lookup returns null, the field stays null and the next call tries again.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.FndApplicationVLEO");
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

	/**Gets the attribute value for LANGUAGE, using the alias name .
	*/
	public String getLanguage() {
		return (String)getAttributeInternal(LANGUAGE);
	}

	/**Sets <code>value</code> as attribute value for LANGUAGE using the alias name .
	*/
	public void setLanguage(String value) {
		setAttributeInternal(LANGUAGE, value);
	}

	/**Gets the attribute value for APPLICATIONNAME, using the alias name .
	*/
	public String getApplicationName() {
		return (String)getAttributeInternal(APPLICATIONNAME);
	}

	/**Sets <code>value</code> as attribute value for APPLICATIONNAME using the alias name .
	*/
	public void setApplicationName(String value) {
		setAttributeInternal(APPLICATIONNAME, value);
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
		// Overrides the inherited setter, so inherited code that calls setCreatedBy also stores
		// through this index.
		setAttributeInternal(CREATEDBY, value);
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

	/**Gets the attribute value for LASTUPDATEDATE, using the alias name .
	*/
	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name .
	*/
	@Override
	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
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

	/**Gets the attribute value for SOURCELANG, using the alias name .
	*/
	public String getSourceLang() {
		return (String)getAttributeInternal(SOURCELANG);
	}

	/**Sets <code>value</code> as attribute value for SOURCELANG using the alias name .
	*/
	public void setSourceLang(String value) {
		setAttributeInternal(SOURCELANG, value);
	}

	/**Gets the attribute value for ZDEDITIONNAME, using the alias name .
	*/
	public String getZdEditionName() {
		return (String)getAttributeInternal(ZDEDITIONNAME);
	}

	/**Sets <code>value</code> as attribute value for ZDEDITIONNAME using the alias name .
	*/
	public void setZdEditionName(String value) {
		setAttributeInternal(ZDEDITIONNAME, value);
	}

    /**
     * The framework calls this to read an attribute by index. Routing each index to its typed
     * getter means an overridden getter also takes effect for index-based reads. Any other index
     * goes to super.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                 throws Exception {
         switch (index) {
         	case APPLICATIONID: return getApplicationId();
		case LANGUAGE: return getLanguage();
		case APPLICATIONNAME: return getApplicationName();
		case CREATEDBY: return getCreatedBy();
		case CREATIONDATE: return getCreationDate();
		case LASTUPDATEDBY: return getLastUpdatedBy();
		case LASTUPDATEDATE: return getLastUpdateDate();
		case LASTUPDATELOGIN: return getLastUpdateLogin();
		case DESCRIPTION: return getDescription();
		case SOURCELANG: return getSourceLang();
		case ZDEDITIONNAME: return getZdEditionName();
		case AUDITGROUPEO: return getAuditGroupEO();
         default: return super.getAttrInvokeAccessor(index, attrDef);
         }
    }  
    
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
                                  throws Exception {
    // Indexes with no case here, AUDITGROUPEO among them, are handled by super.
    switch (index) {
		// Each case must return; without it, control falls into the next case and its cast and
		// setter.
		case APPLICATIONID: setApplicationId((oracle.jbo.domain.Number)value);
		return;
		case LANGUAGE: setLanguage((String)value);
		return;
		case APPLICATIONNAME: setApplicationName((String)value);
		return;
		case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)value);
		return;
		case CREATIONDATE: setCreationDate((Date)value);
		return;
		case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)value);
		return;
		case LASTUPDATEDATE: setLastUpdateDate((Date)value);
		return;
		case LASTUPDATELOGIN: setLastUpdateLogin((oracle.jbo.domain.Number)value);
		return;
		case DESCRIPTION: setDescription((String)value);
		return;
		case SOURCELANG: setSourceLang((String)value);
		return;
		case ZDEDITIONNAME: setZdEditionName((String)value);
		return;
        default: super.setAttrInvokeAccessor(index, value, attrDef);
                 return;
        }
    }
    /**Gets the associated entity AuditGroupEOImpl
    */
		public  AuditGroupEOImpl getAuditGroupEO() {
				// The cast fails if the association yields an entity of another class.
				return (AuditGroupEOImpl)getAttributeInternal(AUDITGROUPEO);
		}

	/**Sets <code>value</code> as the associated entity AuditGroupEOImpl
	*/
		public  void setAuditGroupEO(AuditGroupEOImpl value) {
				setAttributeInternal(AUDITGROUPEO, value);
		}



	/**Key Constructs
	*/
	public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String language) {
			// The value order must follow the primary-key attribute order. For example,
			// createPrimaryKey(n, "US") gives the two-part key {n, "US"}.
			return new Key(new Object[] {applicationId, language});
	}

}
