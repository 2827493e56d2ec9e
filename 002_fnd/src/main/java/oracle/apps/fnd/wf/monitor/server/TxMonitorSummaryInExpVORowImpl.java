package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 *
 *  This View Row is used for Viewing Document Transactions that have 
 *  been processed incoming.
 */
public class TxMonitorSummaryInExpVORowImpl extends OAViewRowImpl 
{
  /**
   * These indexes are passed to getAttributeInternal, setAttributeInternal and both accessor
   * switches. Each must stay at the position of its attribute in the view object, or reads and
   * writes land on the wrong column.
   */
  protected static final int TRIGGERID       = 0;
  protected static final int DOCUMENTID      = 1;
  protected static final int TRANSACTIONTYPE = 2;
  protected static final int TRANSACTIONSUBTYPE   = 3;
  protected static final int PROCESSINGTIMESTAMP  = 4;
  protected static final int PROCESSINGSTATUS     = 5;
  protected static final int MSGID           = 6;
  protected static final int PARTYTYPE       = 7;
  protected static final int PARTYSITEID     = 8;
  protected static final int DISPLAYNAME     = 9;
  protected static final int ORIGSYSTEMID    = 10;
  protected static final int ORIGSYSTEM                  = 11;
  protected static final int SOURCETPLOCATIONCODE        = 12;

  public static final String RCS_ID=
    "$Header: TxMonitorSummaryInExpVORowImpl.java 120.0.12020000.2 2012/07/12 13:47:34 builduser ship $";
  /**
   * Exists so the version string is recorded through VersionInfo when the class is initialised;
   * the flag itself is not read here.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

    /**
     * Gets the attribute value for DOCUMENTID using the alias name DocumentId
     */
    public String getDocumentId() 
    {
        return (String)getAttributeInternal(DOCUMENTID);
    }

    /**
     * Sets <code>value</code> as attribute value for DOCUMENTID using the alias name DocumentId
     */
    public void setDocumentId(String value) 
    {
        setAttributeInternal(DOCUMENTID, value);
    }

    /**
     * Gets the attribute value for TRANSACTIONTYPE using the alias name TransactionType
     */
    public String getTransactionType() 
    {
        return (String)getAttributeInternal(TRANSACTIONTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for TRANSACTIONTYPE using the alias name TransactionType
     */
    public void setTransactionType(String value) 
    {
        setAttributeInternal(TRANSACTIONTYPE, value);
    }

    /**
     * Gets the attribute value for TRANSACTIONSUBTYPE using the alias name TransactionSubtype
     */
    public String getTransactionSubtype() 
    {
        return (String)getAttributeInternal(TRANSACTIONSUBTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for TRANSACTIONSUBTYPE using the alias name TransactionSubtype
     */
    public void setTransactionSubtype(String value) 
    {
        setAttributeInternal(TRANSACTIONSUBTYPE, value);
    }

    /**
     * Gets the attribute value for PROCESSINGTIMESTAMP using the alias name ProcessingTimestamp
     */
    public Date getProcessingTimestamp() 
    {
        return (Date)getAttributeInternal(PROCESSINGTIMESTAMP);
    }

    /**
     * Sets <code>value</code> as attribute value for PROCESSINGTIMESTAMP using the alias name ProcessingTimestamp
     */
    public void setProcessingTimestamp(Date value) 
    {
        setAttributeInternal(PROCESSINGTIMESTAMP, value);
    }

    /**
     * Gets the attribute value for PROCESSINGSTATUS using the alias name ProcessingStatus,
     * with the known status codes translated to labels
     */
    public String getProcessingStatus() 
    {
      // Only the returned value is translated; the stored attribute keeps the raw code. The codes
      // 0, 1, 2 and 10 match the GENERATION_STATUS, DELIVERY_STATUS and RETRY_STATUS literals in
      // the outbound view object, so change them together.
      String status = (String)getAttributeInternal(PROCESSINGSTATUS);
      // The null test must come first so equals is never called on null. Null and empty values are
      // returned unchanged, and so is any code other than the four listed, for example "5" stays
      // "5".
      if ((status != null) && (!status.equals(""))) {
        if(status.equals("0"))
        status = "Success";
        else if(status.equals("1"))
        status = "Warning";  
        else if(status.equals("2"))    
        status = "Error";  
        else if(status.equals("10"))
        status = "Pending";
      }  
      return status;
    }

    /**
     * Sets <code>value</code> as attribute value for PROCESSINGSTATUS using the alias name ProcessingStatus
     */
    public void setProcessingStatus(String value) 
    {
        setAttributeInternal(PROCESSINGSTATUS, value);
    }

    /**
     * Gets the attribute value for MSGID using the alias name Msgid
     */
    public Raw getMsgid() 
    {
        // The message id is held as a Raw value, not a String, so callers must convert it before
        // display.
        return (Raw)getAttributeInternal(MSGID);
    }

    /**
     * Sets <code>value</code> as attribute value for MSGID using the alias name Msgid
     */
    public void setMsgid(Raw value) 
    {
        setAttributeInternal(MSGID, value);
    }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index - index is the entity attribute index for attributes
   *         and for Programmatic View Object attributes, the index is the UIHints Array index
   */
  protected Object getAttrInvokeAccessor(int index,
                                                 AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute reads come through here. Because PROCESSINGSTATUS goes through
    // getProcessingStatus, a generic read also gets the label ("Error") rather than the code
    // ("2").
    switch (index)
    {
      case TRIGGERID:
        return getTriggerId();
      case DOCUMENTID:
        return getDocumentId();
      case TRANSACTIONTYPE:
        return getTransactionType();
      case TRANSACTIONSUBTYPE:
        return getTransactionSubtype();
      case PROCESSINGTIMESTAMP:
        return getProcessingTimestamp();
      case PROCESSINGSTATUS:
        return getProcessingStatus();
      case MSGID:
        return getMsgid();
      case PARTYTYPE:
        return getPartyType();
      case PARTYSITEID:
        return getPartySiteId();
      case DISPLAYNAME:
        return getDisplayName();
      case ORIGSYSTEMID:
        return getOrigSystemId();
      case ORIGSYSTEM:
        return getOrigSystem();
      case SOURCETPLOCATIONCODE:
        return getSourceTpLocationCode();
      default:
        // Any index outside 0 to 12 is resolved by the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   * @param index - index is the entity attribute index for attributes
   *         and for Programmatic View Object attributes, the index is the UIHints Array index
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                                 AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the declared attribute type. TRIGGERID takes Integer, ORIGSYSTEMID
    // takes oracle.jbo.domain.Number, MSGID takes Raw and PROCESSINGTIMESTAMP takes
    // oracle.jbo.domain.Date. A value of another type throws ClassCastException here, before
    // anything is stored.
    switch (index)
    {
      case TRIGGERID:
        setTriggerId((Integer)value);
        return;
      case DOCUMENTID:
        setDocumentId((String)value);
        return;
      case TRANSACTIONTYPE:
        setTransactionType((String)value);
        return;      
      case PROCESSINGTIMESTAMP:
        setProcessingTimestamp((Date)value);
        return;
      case PROCESSINGSTATUS:
        // The value is stored exactly as given. A label read back from getProcessingStatus would
        // be stored as the label, not turned back into its code.
        setProcessingStatus((String)value);
        return;
      case MSGID:
        setMsgid((Raw)value);
        return;
      case PARTYTYPE:
        setPartyType((String)value);
        return;
      case PARTYSITEID:
        setPartySiteId((String)value);
        return;
      case ORIGSYSTEMID:
        setOrigSystemId((Number)value);
        return;
      case ORIGSYSTEM:
        setOrigSystem((String)value);
        return;
      case SOURCETPLOCATIONCODE:
        setSourceTpLocationCode((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Placeholder for custom logic; does nothing.
   */
  public void sampleTxMonitorSummaryInExpVORowImplExportable()
  {
  }

  /**
   * Placeholder for custom logic; does nothing.
   */
  public void sampleTxMonitorSummaryInExpVORowImplExportable2(String transactionType)
  {
  }

  /**
     * Gets the attribute value for PARTYTYPE using the alias name PartyType
     */
    public String getPartyType() 
    {
        return (String)getAttributeInternal(PARTYTYPE);
    }


  /**
     * Sets <code>value</code> as attribute value for PARTYTYPE using the alias name PartyType
     */
    public void setPartyType(String value) 
    {
        setAttributeInternal(PARTYTYPE, value);
    }

    /**
     * Gets the attribute value for PARTYSITEID using the alias name PartySiteId
     */
    public String getPartySiteId() 
    {
        return (String)getAttributeInternal(PARTYSITEID);
    }

    /**
     * Sets <code>value</code> as attribute value for PARTYSITEID using the alias name PartySiteId
     */
    public void setPartySiteId(String value) 
    {
        setAttributeInternal(PARTYSITEID, value);
    }

    /**
     * Gets the attribute value for DISPLAYNAME using the alias name DisplayName
     */
    public String getDisplayName() 
    {
        return (String)getAttributeInternal(DISPLAYNAME);
    }


    /**
     * Sets <code>value</code> as attribute value for DISPLAYNAME using the alias name DisplayName
     */
    public void setDisplayName(String value) 
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for ORIGSYSTEMID using the alias name OrigSystemId
     */
    public Number getOrigSystemId() 
    {
        return (Number)getAttributeInternal(ORIGSYSTEMID);
    }

    /**
     * Sets <code>value</code> as attribute value for ORIGSYSTEMID using the alias name OrigSystemId
     */
    public void setOrigSystemId(Number value) 
    {
        setAttributeInternal(ORIGSYSTEMID, value);
    }

    /**
     * Gets the attribute value for ORIGSYSTEM using the alias name OrigSystem
     */
    public String getOrigSystem() 
    {
        return (String)getAttributeInternal(ORIGSYSTEM);
    }

    /**
     * Sets <code>value</code> as attribute value for ORIGSYSTEM using the alias name OrigSystem
     */
    public void setOrigSystem(String value) 
    {
        setAttributeInternal(ORIGSYSTEM, value);
    }



  /**
   * Gets the attribute value for SOURCETPLOCATIONCODE using the alias name SourceTpLocationCode
   */
  public String getSourceTpLocationCode()
  {
    return (String)getAttributeInternal(SOURCETPLOCATIONCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCETPLOCATIONCODE using the alias name SourceTpLocationCode
   */
  public void setSourceTpLocationCode(String value)
  {
    setAttributeInternal(SOURCETPLOCATIONCODE, value);
  }



  /**
   * Gets the attribute value for TRIGGERID using the alias name TriggerId
   */
  public Integer getTriggerId()
  {
    // TriggerId is an Integer, unlike OrigSystemId, which uses the oracle.jbo.domain.Number type.
    return (Integer)getAttributeInternal(TRIGGERID);
  }

  /**
   * Sets <code>value</code> as attribute value for TRIGGERID using the alias name TriggerId
   */
  public void setTriggerId(Integer value)
  {
    setAttributeInternal(TRIGGERID, value);
  }
    
}
