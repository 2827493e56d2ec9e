package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This is the Details query.
 *
 */
public class TxMonitorOutDetailsExpVORowImpl extends OAViewRowImpl {
	    
	  				    
	 /**
	  * Attribute indexes for this row, numbered 0 through 24 with no gaps. Every getter, setter
	  * and both accessor switches below use these numbers. Changing one value without moving the
	  * matching attribute makes that accessor read or write another column.
	  */
	 protected static final int DOCUMENTID = 0;
    protected static final int TRANSACTIONTYPE = 1;
    protected static final int TRANSACTIONSUBTYPE = 2;
    protected static final int PARTYID = 3;
    protected static final int GENERATIONTIMESTAMP = 4;
    protected static final int GENERATIONSTATUS = 5;
    protected static final int GENERATIONMESSAGE = 6;
    protected static final int GENERATIONLOGFILE = 7;
    protected static final int DELIVERYTIMESTAMP = 8;
    protected static final int DELIVERYSTATUS = 9;
    protected static final int DELIVERYMESSAGE = 10;
    protected static final int RETRYTIMESTAMP = 11;
    protected static final int RETRYSTATUS = 12;
    protected static final int RETRYMESSAGE = 13;
    protected static final int TRIGGERID = 14;
    protected static final int OUTMSGID = 15;
    protected static final int PARTYTYPE = 16;
    protected static final int TPNAME = 17;
    protected static final int ORIGSYSTEMID = 18;
    protected static final int ORIGSYSTEM = 19;
    protected static final int PARTYSITEID = 20;
    protected static final int PROTOCOLADDRESS = 21;
    protected static final int SITENAME = 22;
    protected static final int SITEORIGSYSTEMID = 23;
    /**
     * SITEORIGSYSTEM is the highest index. A new attribute would take 25 and needs a case in both
     * getAttrInvokeAccessor and setAttrInvokeAccessor.
     */
    protected static final int SITEORIGSYSTEM = 24;
    
    /**
  	 * This is the default constructor for the TxMonitorOutDetailsExpVORowImpl object
     */
    public TxMonitorOutDetailsExpVORowImpl() {
    }

    
    /**
  	 * Gets the attribute value for the calculated column DocumentId
     */
    public String getDocumentId() {
        // The cast assumes a String is stored at this index. Any other type held there throws
        // ClassCastException here rather than returning.
        return (String)getAttributeInternal(DOCUMENTID);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column DocumentId
  	 * @param value value to set the DocumentId
     */
    public void setDocumentId(String value) {
        setAttributeInternal(DOCUMENTID, value);
    }

    /**
  	 * Gets the attribute value for the calculated column TransactionType
     */
    public String getTransactionType() {
        return (String)getAttributeInternal(TRANSACTIONTYPE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column TransactionType
  	 * @param value value to set the TransactionType
     */
    public void setTransactionType(String value) {
        setAttributeInternal(TRANSACTIONTYPE, value);
    }

    /**
  	 * Gets the attribute value for the calculated column TransactionSubtype
     */
    public String getTransactionSubtype() {
        return (String)getAttributeInternal(TRANSACTIONSUBTYPE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column TransactionSubtype
  	 * @param value value to set the TransactionSubtype
     */
    public void setTransactionSubtype(String value) {
        setAttributeInternal(TRANSACTIONSUBTYPE, value);
    }

    /**
  	 * Gets the attribute value for the calculated column PartyId
     */
    public String getPartyId() {
        return (String)getAttributeInternal(PARTYID);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column PartyId
  	 * @param value value to set the PartyId
     */
    public void setPartyId(String value) {
        setAttributeInternal(PARTYID, value);
    }

    /**
  	 * Gets the attribute value for the calculated column GenerationTimestamp
     */
    public Date getGenerationTimestamp() {
        // The type is oracle.jbo.domain.Date, the ADF domain type imported above, not
        // java.util.Date. A value of another date class fails this cast.
        return (Date)getAttributeInternal(GENERATIONTIMESTAMP);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column GenerationTimestamp
  	 * @param value value to set the GenerationTimestamp
     */
    public void setGenerationTimestamp(Date value) {
        // Callers must pass the ADF Date domain type. setAttrInvokeAccessor casts generic values
        // to it before calling here.
        setAttributeInternal(GENERATIONTIMESTAMP, value);
    }

    /**
  	 * Gets the attribute value for the calculated column GenerationStatus
     */
    public String getGenerationStatus() {
        return (String)getAttributeInternal(GENERATIONSTATUS);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column GenerationStatus
  	 * @param value value to set the GenerationStatus
     */
    public void setGenerationStatus(String value) {
        setAttributeInternal(GENERATIONSTATUS, value);
    }

    /**
  	 * Gets the attribute value for the calculated column GenerationMessage
     */
    public String getGenerationMessage() {
        return (String)getAttributeInternal(GENERATIONMESSAGE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column GenerationMessage
  	 * @param value value to set the GenerationMessage
     */
    public void setGenerationMessage(String value) {
        setAttributeInternal(GENERATIONMESSAGE, value);
    }

    /**
  	 * Gets the attribute value for the calculated column GenerationLogfile
     */
    public String getGenerationLogfile() {
        return (String)getAttributeInternal(GENERATIONLOGFILE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column GenerationLogfile
  	 * @param value value to set the GenerationLogfile
     */
    public void setGenerationLogfile(String value) {
        setAttributeInternal(GENERATIONLOGFILE, value);
    }

    /**
  	 * Gets the attribute value for the calculated column DeliveryTimestamp
     */
    public Date getDeliveryTimestamp() {
        return (Date)getAttributeInternal(DELIVERYTIMESTAMP);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column DeliveryTimestamp
  	 * @param value value to set the DeliveryTimestamp
     */
    public void setDeliveryTimestamp(Date value) {
        setAttributeInternal(DELIVERYTIMESTAMP, value);
    }

    /**
  	 * Gets the attribute value for the calculated column DeliveryStatus
     */
    public String getDeliveryStatus() {
        return (String)getAttributeInternal(DELIVERYSTATUS);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column DeliveryStatus
  	 * @param value value to set the DeliveryStatus
     */
    public void setDeliveryStatus(String value) {
        setAttributeInternal(DELIVERYSTATUS, value);
    }

    /**
  	 * Gets the attribute value for the calculated column DeliveryMessage
     */
    public String getDeliveryMessage() {
        return (String)getAttributeInternal(DELIVERYMESSAGE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column DeliveryMessage
  	 * @param value value to set the DeliveryMessage
     */
    public void setDeliveryMessage(String value) {
        setAttributeInternal(DELIVERYMESSAGE, value);
    }

    /**
  	 * Gets the attribute value for the calculated column RetryTimestamp
     */
    public Date getRetryTimestamp() {
        return (Date)getAttributeInternal(RETRYTIMESTAMP);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column RetryTimestamp
  	 * @param value value to set the RetryTimestamp
     */
    public void setRetryTimestamp(Date value) {
        setAttributeInternal(RETRYTIMESTAMP, value);
    }

    /**
  	 * Gets the attribute value for the calculated column RetryStatus
     */
    public String getRetryStatus() {
        return (String)getAttributeInternal(RETRYSTATUS);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column RetryStatus
  	 * @param value value to set the RetryStatus
     */
    public void setRetryStatus(String value) {
        setAttributeInternal(RETRYSTATUS, value);
    }

    /**
  	 * Gets the attribute value for the calculated column RetryMessage
     */
    public String getRetryMessage() {
        return (String)getAttributeInternal(RETRYMESSAGE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column RetryMessage
  	 * @param value value to set the RetryMessage
     */
    public void setRetryMessage(String value) {
        setAttributeInternal(RETRYMESSAGE, value);
    }

    /**
  	 * Gets the attribute value for the entity attribute TriggerId
     */
    public oracle.jbo.domain.Number getTriggerId() {
        // The name is fully qualified because java.lang.Number is imported implicitly, and the
        // bare name would mean that class instead of the ADF domain type.
        return (oracle.jbo.domain.Number)getAttributeInternal(TRIGGERID);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the entity attribute TriggerId
  	 * @param value value to set the  TriggerId
     */
    public void setTriggerId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TRIGGERID, value);
    }

    /**
  	 * Gets the attribute value for the entity attribute OutMsgid
     */
    public Raw getOutMsgid() {
        // OutMsgid is held as a Raw, the ADF domain type for binary values.
        // TxMonitorPassthruExpVORowImpl exposes the same attribute with the same type.
        return (Raw)getAttributeInternal(OUTMSGID);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the entity attribute OutMsgid
  	 * @param value value to set the  OutMsgid
     */
    public void setOutMsgid(Raw value) {
        setAttributeInternal(OUTMSGID, value);
    }

    /**
  	 * getAttrInvokeAccessor: returns the value of the attribute at the given index.
  	 * @param index the index identifying the attribute
  	 * @param attrDef the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter, so generic attribute access returns the
        // same value as a direct getter call. Any index not listed here, including one outside
        // 0..24, is passed to the superclass.
        switch (index) {
        case DOCUMENTID:
            return getDocumentId();
        case TRANSACTIONTYPE:
            return getTransactionType();
        case TRANSACTIONSUBTYPE:
            return getTransactionSubtype();
        case PARTYID:
            return getPartyId();
        case GENERATIONTIMESTAMP:
            return getGenerationTimestamp();
        case GENERATIONSTATUS:
            return getGenerationStatus();
        case GENERATIONMESSAGE:
            return getGenerationMessage();
        case GENERATIONLOGFILE:
            return getGenerationLogfile();
        case DELIVERYTIMESTAMP:
            return getDeliveryTimestamp();
        case DELIVERYSTATUS:
            return getDeliveryStatus();
        case DELIVERYMESSAGE:
            return getDeliveryMessage();
        case RETRYTIMESTAMP:
            return getRetryTimestamp();
        case RETRYSTATUS:
            return getRetryStatus();
        case RETRYMESSAGE:
            return getRetryMessage();
        case TRIGGERID:
            return getTriggerId();
        case OUTMSGID:
            return getOutMsgid();
        case PARTYTYPE:
            return getPartyType();
        case TPNAME:
	    return getTpName();
        case ORIGSYSTEMID:
	    return getOrigSystemId();
        case ORIGSYSTEM:
	    return getOrigSystem();
        case PARTYSITEID:
	    return getPartySiteId();
        case PROTOCOLADDRESS:
	    return getProtocolAddress();
        case SITENAME:
	    return getSiteName();
        case SITEORIGSYSTEMID:
	    return getSiteOrigSystemId();
        case SITEORIGSYSTEM:
	    return getSiteOrigSystem();
         	// Indexes not matched above are left to OAViewRowImpl.
         	default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
  	 * setAttrInvokeAccessor: assigns the value to the attribute at the given index.
  	 * @param index the index identifying the attribute
  	 * @param value the value to assign to the attribute
         * @param attrDef the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Casts the generic value to the attribute's declared type before calling the typed
        // setter. A value of the wrong type throws ClassCastException and nothing is stored.
        // Indexes without a case here are handled by the superclass.
        switch (index) {
        case DOCUMENTID:
            setDocumentId((String)value);
            return;
        case TRANSACTIONTYPE:
            setTransactionType((String)value);
            return;
        case TRANSACTIONSUBTYPE:
            setTransactionSubtype((String)value);
            return;
        case PARTYID:
            setPartyId((String)value);
            return;
        case GENERATIONTIMESTAMP:
            setGenerationTimestamp((Date)value);
            return;
        case GENERATIONSTATUS:
            setGenerationStatus((String)value);
            return;
        case GENERATIONLOGFILE:
            setGenerationLogfile((String)value);
            return;
        case DELIVERYTIMESTAMP:
            setDeliveryTimestamp((Date)value);
            return;
        case DELIVERYSTATUS:
            setDeliveryStatus((String)value);
            return;
        case DELIVERYMESSAGE:
            setDeliveryMessage((String)value);
            return;
        case RETRYTIMESTAMP:
            setRetryTimestamp((Date)value);
            return;
        case RETRYSTATUS:
            setRetryStatus((String)value);
            return;
        case RETRYMESSAGE:
            setRetryMessage((String)value);
            return;
        case TRIGGERID:
            setTriggerId((oracle.jbo.domain.Number)value);
            return;
        case OUTMSGID:
            setOutMsgid((Raw)value);
            return;
        case PARTYTYPE:
            setPartyType((String)value);
            return;
        case TPNAME:
	    setTpName((String)value);
            return;
        case ORIGSYSTEMID:
	    // OrigSystemId and SiteOrigSystemId take an ADF Number, while PartyId and PartySiteId are
	    // Strings. The cast here must follow the type of each attribute, not the naming pattern.
	    setOrigSystemId((oracle.jbo.domain.Number)value);
            return; 
        case ORIGSYSTEM:
	    setOrigSystem((String)value);
            return; 
        case PARTYSITEID:
	    setPartySiteId((String)value);
            return; 
        case PROTOCOLADDRESS:
	    setProtocolAddress((String)value);
            return; 
        case SITENAME:
	    setSiteName((String)value);
            return; 
        case SITEORIGSYSTEMID:
	    setSiteOrigSystemId((oracle.jbo.domain.Number)value);
            return; 
        case SITEORIGSYSTEM:
	    setSiteOrigSystem((String)value);
            return; 
        	default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /** This is the revision control id.
     */ 
    public static final String RCS_ID="$Header: TxMonitorOutDetailsExpVORowImpl.java 120.0 2005/05/07 11:43:40 appldev ship $"; 

    /** 
     * Register the revision control id.
     */ 
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

	/**
  	 * Gets the attribute value for the calculated column PartyType
     */
    public String getPartyType() {
        return (String)getAttributeInternal(PARTYTYPE);
    }

    /**
  	 * Sets <code>value</code> as attribute value for the calculated column PartyType
  	 * @param value value to set the PartyType
     */
    public void setPartyType(String value) {
        setAttributeInternal(PARTYTYPE, value);
    }

	/**
	 * Gets the attribute value for the calculated column TpName
	 */
	public String getTpName() {
		return (String) getAttributeInternal(TPNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column TpName
	 * @param value value to set the TpName
	 */
	public void setTpName(String value) {
		setAttributeInternal(TPNAME, value);
	}

        /**
	 * Gets the attribute value for the calculated column OrigSystemId
	 */
	public oracle.jbo.domain.Number getOrigSystemId() {
		// Typed as an ADF Number, unlike the String-typed PartyId and PartySiteId.
		return (oracle.jbo.domain.Number) getAttributeInternal(ORIGSYSTEMID);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column OrigSystemId
	 * @param value value to set the OrigSystemId
	 */
	public void setOrigSystemId(oracle.jbo.domain.Number value) {
		setAttributeInternal(ORIGSYSTEMID, value);
	} 

	 /**
	 * Gets the attribute value for the calculated column OrigSystem
	 */
	public String getOrigSystem() {
		return (String) getAttributeInternal(ORIGSYSTEM);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column OrigSystem
	 * @param value value to set the OrigSystem
	 */
	public void setOrigSystem(String value) {
		setAttributeInternal(ORIGSYSTEM, value);
	} 
/**
	 * Gets the attribute value for the calculated column PartySiteId
	 */
	public String getPartySiteId() {
		return (String) getAttributeInternal(PARTYSITEID);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column PartySiteId
	 * @param value value to set the PartySiteId
	 */
	public void setPartySiteId(String value) {
		setAttributeInternal(PARTYSITEID, value);
	} 

		  /**
	 * Gets the attribute value for the calculated column ProtocolAddress
	 */
	public String getProtocolAddress() {
		return (String) getAttributeInternal(PROTOCOLADDRESS);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column ProtocolAddress
	 * @param value value to set the ProtocolAddress
	 */
	public void setProtocolAddress(String value) {
		setAttributeInternal(PROTOCOLADDRESS, value);
	} 

		  /**
	 * Gets the attribute value for the calculated column SiteName
	 */
	public String getSiteName() {
		return (String) getAttributeInternal(SITENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column SiteName
	 * @param value value to set the SiteName
	 */
	public void setSiteName(String value) {
		setAttributeInternal(SITENAME, value);
	} 

		  /**
	 * Gets the attribute value for the calculated column SiteOrigSystemId
	 */
	public oracle.jbo.domain.Number getSiteOrigSystemId() {
		// Typed as an ADF Number like OrigSystemId. The site and party variants keep separate
		// indexes, 23 and 18.
		return (oracle.jbo.domain.Number) getAttributeInternal(SITEORIGSYSTEMID);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column SiteOrigSystemId
	 * @param value value to set the SiteOrigSystemId
	 */
	public void setSiteOrigSystemId(oracle.jbo.domain.Number value) {
		setAttributeInternal(SITEORIGSYSTEMID, value);
	} 

		  /**
	 * Gets the attribute value for the calculated column SiteOrigSystem
	 */
	public String getSiteOrigSystem() {
		return (String) getAttributeInternal(SITEORIGSYSTEM);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated column SiteOrigSystem
	 * @param value value to set the SiteOrigSystem
	 */
	public void setSiteOrigSystem(String value) {
		setAttributeInternal(SITEORIGSYSTEM, value);
	} 
}
