package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for InterfaceMasterVOImpl. Each attribute is read and written through getAttributeInternal
 * and setAttributeInternal by the index constants below. The two switch methods route framework
 * access to the typed getters and setters.
 */
public class InterfaceMasterVORowImpl extends OAViewRowImpl 
{

    /**
     * Attribute indices must stay unique and in step with the attribute order of the view. Both
     * switch statements depend on them. Indices 0 to 13 follow the order of the first fourteen
     * columns selected by the custom query in InterfaceMasterVOImpl.
     */
    public static final int CLASSID = 0;
    public static final String RCS_ID="$Header: InterfaceMasterVORowImpl.java 120.0.12020000.4 2014/02/02 14:02:04 builduser ship $";
    /**
     * Evaluated once when the class loads, recording RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	public static final int LEVELTYPE = 1;
    public static final int CLASSNAME = 2;
	public static final int INTERNALNAME = 3;
    public static final int CLASSTYPE = 4;
	
    public static final int LIFECYCLEMODE = 5;
    public static final int SHORTDESCRIPTION = 6;
	public static final int PRODUCTCODE = 7;
    public static final int DISPLAYNAME = 8;
    public static final int MEANING = 9;
    public static final int LOOKUPTYPE = 10;
    public static final int LOOKUPCODE = 11;
    public static final int ASSOCCLASSID = 12;
    public static final int DISPLAYINTERFACETYPE = 13;
    /**
     * ASYNCPATTERN through EXPR (14 to 17) have no column in the custom query. That query's select
     * list goes on with SRC_TABLE and DISPLAY_PRODUCT_NAME, which line up with 18 and 19.
     */
    public static final int ASYNCPATTERN = 14;
    public static final int SYNCPATTERN = 15;
    public static final int GRANT = 16;
    public static final int EXPR = 17;
	public static final int SRCTABLE = 18;
	public static final int DISPLAYPRODUCTNAME = 19;
	/**
	 * DGET through GRANTSDISPLAYED (20 to 24) have no column in the custom query either.
	 */
	public static final int DGET = 20;
	public static final int DPOST = 21;
	public static final int HTTPGET = 22;
    public static final int HTTPPOST = 23;
	public static final int GRANTSDISPLAYED = 24;
	/**
	 * GET through FFPOST (25 to 28) line up with the query's literal columns. A fetched row
	 * carries 'Y', 'Y', 'N' and 'Yes' in that order.
	 */
	public static final int GET = 25;
	public static final int FFGET = 26;
	public static final int POST = 27;
	public static final int FFPOST = 28;
    /**
     * Indices 29 and 30 are view accessors, not data columns. They can be read only; the setter
     * switch has no case for them.
     */
    public static final int METHODDETAILSVO = 29;
	public static final int RESTMETHODDETAILSVO = 30;
    
    /**This is the default constructor.
     */
    public InterfaceMasterVORowImpl() {
    }

    /**Gets the attribute value for the calculated attribute ClassId.
     * @return the ClassId
     */
    public oracle.jbo.domain.Number getClassId() {
        // The cast throws ClassCastException if the stored value is not an
        // oracle.jbo.domain.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ClassId.
     * @param value value to set the ClassId
     */
    public void setClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CLASSID, value);
    }

    /**Gets the attribute value for the calculated attribute LevelType.
     * @return the LevelType
     */
    public String getLevelType() {
        return (String)getAttributeInternal(LEVELTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LevelType.
     * @param value value to set the LevelType
     */
    public void setLevelType(String value) {
        setAttributeInternal(LEVELTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute ClassName.
     * @return the ClassName
     */
    public String getClassName() {
        return (String)getAttributeInternal(CLASSNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ClassName.
     * @param value value to set the ClassName
     */
    public void setClassName(String value) {
        setAttributeInternal(CLASSNAME, value);
    }

	/**Gets the attribute value for the calculated attribute InternalName.
     * @return the InternalName
     */
	public String getInternalName() {
    	return (String)getAttributeInternal(INTERNALNAME);
    }

	/**Sets <code>value</code> as the attribute value for the calculated attribute InternalName.
     * @param value value to set the InternalName
     */
    public void setInternalName(String value) {
        setAttributeInternal(INTERNALNAME, value);
    }

    /**Gets the attribute value for the calculated attribute ClassType.
     * @return the ClassType
     */
    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ClassType.
     * @param value value to set the ClassType
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute LifecycleMode.
     * @return the LifecycleMode
     */
    public String getLifecycleMode() {
        return (String)getAttributeInternal(LIFECYCLEMODE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LifecycleMode.
     * @param value value to set the LifecycleMode
     */
    public void setLifecycleMode(String value) {
        setAttributeInternal(LIFECYCLEMODE, value);
    }

    /**Gets the attribute value for the calculated attribute ShortDescription.
     * @return the ShortDescription
     */
    public String getShortDescription() {
        return (String)getAttributeInternal(SHORTDESCRIPTION);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ShortDescription.
     * @param value value to set the ShortDescription
     */
    public void setShortDescription(String value) {
        setAttributeInternal(SHORTDESCRIPTION, value);
    }

	/**Gets the attribute value for the calculated attribute ProductCode.
     * @return the ProductCode
     */
    public String getProductCode() {
        return (String)getAttributeInternal(PRODUCTCODE);
    }

	/**Sets <code>value</code> as the attribute value for the calculated attribute ProductCode.
     * @param value value to set the ProductCode
     */
    public void setProductCode(String value) {
        setAttributeInternal(PRODUCTCODE, value);
    }
	
	/**Gets the attribute value for the calculated attribute DisplayName.
     * @return the DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
     * @param value value to set the DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for the calculated attribute Meaning.
     * @return the Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Meaning.
     * @param value value to set the Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets the attribute value for the calculated attribute LookupType.
     * @return the LookupType
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LookupType.
     * @param value value to set the LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute LookupCode.
     * @return the LookupCode
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LookupCode.
     * @param value value to set the LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for the calculated attribute AssocClassId.
     * @return the AssocClassId
     */
    public oracle.jbo.domain.Number getAssocClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute AssocClassId.
     * @param value value to set the AssocClassId
     */
    public void setAssocClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ASSOCCLASSID, value);
    }

    /**Gets the attribute value for the calculated attribute DisplayInterfaceType.
     * @return the DisplayInterfaceType
     */
    public String getDisplayInterfaceType() {
        return (String)getAttributeInternal(DISPLAYINTERFACETYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayInterfaceType.
     * @param value value to set the DisplayInterfaceType
     */
    public void setDisplayInterfaceType(String value) {
        setAttributeInternal(DISPLAYINTERFACETYPE, value);
    }

	/**Gets the attribute value for the calculated attribute AsyncPattern.
     * @return the AsyncPattern
     */
	public String getAsyncPattern() {
		return (String)getAttributeInternal(ASYNCPATTERN);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute AsyncPattern.
     * @param value value to set the AsyncPattern
     */
	public void setAsyncPattern(String value) {
		setAttributeInternal(ASYNCPATTERN, value);
	}

	/**Gets the attribute value for the calculated attribute SyncPattern.
     * @return the SyncPattern
     */
	public String getSyncPattern() {
		return (String)getAttributeInternal(SYNCPATTERN);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute SyncPattern.
     * @param value value to set the SyncPattern
     */
	public void setSyncPattern(String value) {
		setAttributeInternal(SYNCPATTERN, value);
	}

	/**Gets the attribute value for the calculated attribute Grant.
     * @return the Grant
     */
	public String getGrant() {
		return (String)getAttributeInternal(GRANT);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Grant.
     * @param value value to set the Grant
     */
	public void setGrant(String value) {
		setAttributeInternal(GRANT, value);
	}
	
	/**Gets the attribute value for the calculated attribute expr.
     * @return the expr
     */
	public Boolean getexpr() {
		// This is the only Boolean attribute in the row. Callers must handle null as well as true
		// and false.
		return (Boolean)getAttributeInternal(EXPR);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute expr.
     * @param value value to set the expr
     */
	public void setexpr(Boolean value) {
		setAttributeInternal(EXPR, value);
	}

	/**Gets the attribute value for the calculated attribute SrcTable.
     * @return the SrcTable
     */
	public String getSrcTable() {
		return (String)getAttributeInternal(SRCTABLE);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute SrcTable.
     * @param value value to set the SrcTable
     */
	public void setSrcTable(String value) {
		setAttributeInternal(SRCTABLE, value);
	}

	/**Gets the attribute value for the calculated attribute DisplayProductName.
     * @return the DisplayProductName
     */
	public String getDisplayProductName() {
		return (String)getAttributeInternal(DISPLAYPRODUCTNAME);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute DisplayProductName.
     * @param value value to set the DisplayProductName
     */
	public void setDisplayProductName(String value) {
		setAttributeInternal(DISPLAYPRODUCTNAME, value);
	}

	/**Gets the attribute value for the calculated attribute Dget.
     * @return the Dget
     */
	public String getDget() {
		return (String)getAttributeInternal(DGET);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Dget.
     * @param value value to set the Dget
     */
	public void setDget(String value) {
		setAttributeInternal(DGET, value);
	}

	/**Gets the attribute value for the calculated attribute Dpost.
     * @return the Dpost
     */
	public String getDpost() {
		return (String)getAttributeInternal(DPOST);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Dpost.
     * @param value value to set the Dpost
     */
	public void setDpost(String value) {
		setAttributeInternal(DPOST, value);
	}

	/**Gets the attribute value for the calculated attribute HttpGet.
     * @return the HttpGet
     */
	public String getHttpGet() {
		return (String)getAttributeInternal(HTTPGET);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute HttpGet.
     * @param value value to set the HttpGet
     */
	public void setHttpGet(String value) {
		setAttributeInternal(HTTPGET, value);
	}

	/**Gets the attribute value for the calculated attribute HttpPost.
     * @return the HttpPost
     */
	public String getHttpPost() {
		return (String)getAttributeInternal(HTTPPOST);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute HttpPost.
     * @param value value to set the HttpPost
     */
	public void setHttpPost(String value) {
		setAttributeInternal(HTTPPOST, value);
	}

	/**Gets the attribute value for the calculated attribute Grantsdisplayed.
     * @return the Grantsdisplayed
     */
	public String getGrantsdisplayed() {
		return (String)getAttributeInternal(GRANTSDISPLAYED);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Grantsdisplayed.
     * @param value value to set the Grantsdisplayed
     */
	public void setGrantsdisplayed(String value) {
		setAttributeInternal(GRANTSDISPLAYED, value);
	}

	/**Gets the attribute value for the calculated attribute Get.
     * @return the Get
     */
	public String getGet() {
		// On a row fetched by the custom query this is the literal 'Y' unless setGet has changed
		// it.
		return (String)getAttributeInternal(GET);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Get.
     * @param value value to set the Get
     */
	public void setGet(String value) {
		setAttributeInternal(GET, value);
	}

	/**Gets the attribute value for the calculated attribute FfGet.
     * @return the FfGet
     */
	public String getFfGet() {
		return (String)getAttributeInternal(FFGET);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute FfGet.
     * @param value value to set the FfGet
     */
	public void setFfGet(String value) {
		setAttributeInternal(FFGET, value);
	}

	/**Gets the attribute value for the calculated attribute Post.
     * @return the Post
     */
	public String getPost() {
		return (String)getAttributeInternal(POST);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Post.
     * @param value value to set the Post
     */
	public void setPost(String value) {
		setAttributeInternal(POST, value);
	}

	/**Gets the attribute value for the calculated attribute FfPost.
     * @return the FfPost
     */
	public String getFfPost() {
		// On a fetched row this is the literal 'Yes', not 'Y' as in the other three flag columns.
		return (String)getAttributeInternal(FFPOST);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute FfPost.
     * @param value value to set the FfPost
     */
	public void setFfPost(String value) {
		setAttributeInternal(FFPOST, value);
	}
	
    /**Gets the view accessor <code>RowIterator</code> MethodDetailsVO.
     */
    public RowIterator getMethodDetailsVO() {
        // Returns the rows of the MethodDetailsVO accessor. It is read-only and has no setter.
        return (RowIterator)getAttributeInternal(METHODDETAILSVO);
    }
	
    /**Gets the view accessor <code>RowIterator</code> RESTMethodDetailsVO.
     */
	public RowIterator getRESTMethodDetailsVO() {
        // Returns the rows of the RESTMethodDetailsVO accessor. It is read-only and has no setter.
        return (RowIterator)getAttributeInternal(RESTMETHODDETAILSVO);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
			
        // Each case must call the getter for the same index. An index missing here falls through
        // to the superclass, which bypasses any logic in the typed getter.
        switch (index) {
        case CLASSID:
            return getClassId();
        case LEVELTYPE:
            return getLevelType();
        case CLASSNAME:
            return getClassName();
		case INTERNALNAME:
            return getInternalName();	
        case CLASSTYPE:
            return getClassType();
        case LIFECYCLEMODE:
            return getLifecycleMode();
        case SHORTDESCRIPTION:
            return getShortDescription();	
		case PRODUCTCODE:
            return getProductCode();
        case DISPLAYNAME:
            return getDisplayName();
        case MEANING:
            return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case ASSOCCLASSID:
            return getAssocClassId();
        case DISPLAYINTERFACETYPE:
            return getDisplayInterfaceType();
        case ASYNCPATTERN:
        	return getAsyncPattern();
        case SYNCPATTERN:
        	return getSyncPattern();	
        case GRANT:
        	return getGrant();
         // EXPR returns a Boolean. Every other case here returns a String, an
         // oracle.jbo.domain.Number or a RowIterator.
         case EXPR:
            return getexpr();
		case SRCTABLE:
            return getSrcTable();
		case DISPLAYPRODUCTNAME:
            return getDisplayProductName();
			case DGET:
            return getDget();
			case DPOST:
            return getDpost();
			case HTTPGET:
            return getHttpGet();
			case HTTPPOST:
            return getHttpPost();
			case GRANTSDISPLAYED:
            return getGrantsdisplayed();
			case GET:
            return getGet();
			case FFGET:
            return getFfGet();
			case POST:
            return getPost();
			case FFPOST:
            return getFfPost();
        case METHODDETAILSVO:
            return getMethodDetailsVO();
		case RESTMETHODDETAILSVO:
            return getRESTMethodDetailsVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts the incoming value to the setter's type. A value of the wrong type raises
        // ClassCastException. Indices with no case here are passed to the superclass, including
        // GRANT, EXPR and the two view accessors.
        switch (index) {
        case CLASSID:
            // CLASSID and ASSOCCLASSID take oracle.jbo.domain.Number; all other cases in this
            // switch take String.
            setClassId((oracle.jbo.domain.Number)value);
            return;
        case LEVELTYPE:
            setLevelType((String)value);
            return;
        case CLASSNAME:
            setClassName((String)value);
            return;
		case INTERNALNAME:
            setInternalName((String)value);
            return;	
        case CLASSTYPE:
            setClassType((String)value);
            return;
        case LIFECYCLEMODE:
            setLifecycleMode((String)value);
            return;
        case SHORTDESCRIPTION:
            setShortDescription((String)value);
            return;
		case PRODUCTCODE:
            setProductCode((String)value);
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
        case ASSOCCLASSID:
            setAssocClassId((oracle.jbo.domain.Number)value);
            return;
        case DISPLAYINTERFACETYPE:
            setDisplayInterfaceType((String)value);
            return;
        case ASYNCPATTERN:
        	setAsyncPattern((String)value);
            return;	
        case SYNCPATTERN:
        	setSyncPattern((String)value);
            return;	
		case SRCTABLE:
            setSrcTable((String)value);
            return;
		case DISPLAYPRODUCTNAME:
            setDisplayProductName((String)value);
            return;
			case DGET:
            setDget((String)value);
            return;
			case DPOST:
            setDpost((String)value);
            return;
			case HTTPGET:
            setHttpGet((String)value);
            return;
			case HTTPPOST:
            setHttpPost((String)value);
            return;
			case GRANTSDISPLAYED:
            setGrantsdisplayed((String)value);
            return;
			case GET:
            setGet((String)value);
            return;
			case FFGET:
            setFfGet((String)value);
            return;
			case POST:
            setPost((String)value);
            return;
			case FFPOST:
            setFfPost((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }
}
