package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
  * View row for the inbound message details of the
  * Transaction Monitor.
 **/
public class TxMonitorInDetailsExpVORowImpl extends OAViewRowImpl
{
  /**
   * These indices are positional and must follow the attribute order in the view definition.
   * getAttributeInternal and both accessor switches rely on them.
   */
  protected static final int DOCUMENTID = 0;
  protected static final int INTERNALCONTROLNUMBER = 1;
  protected static final int TRANSACTIONTYPE = 2;
  protected static final int TRANSACTIONSUBTYPE = 3;
  protected static final int PARTYID = 4;
  protected static final int PARTYTYPE = 5;
  protected static final int PROCESSINGTIMESTAMP = 6;
  protected static final int PROCESSINGSTATUS = 7;
  protected static final int PROCESSINGMESSAGE = 8;
  protected static final int PROCESSINGLOGFILE = 9;
  protected static final int TPNAME = 10;
  protected static final int ORIGSYSTEMID = 11;
  protected static final int ORIGSYSTEM = 12;
  protected static final int PARTYSITEID = 13;
  protected static final int SITENAME = 14;
  protected static final int SITEORIGSYSTEM = 15;
  protected static final int SITEORIGSYSTEMID = 16;
  /**
   * Evaluated when the class loads, so the header string is registered before any row exists.
   */
  public static final String RCS_ID="$Header: TxMonitorInDetailsExpVORowImpl.java 120.0 2005/05/07 11:43:31 appldev ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public TxMonitorInDetailsExpVORowImpl()
  {
  }

  /**
   * Gets the attribute value for DocumentId using the alias name DocumentId
   */
  public String getDocumentId()
  {
    // DocumentId, PartyId and PartySiteId are held as strings, while the control number and the
    // system ids are numbers.
    return (String)getAttributeInternal(DOCUMENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for DocumentId using the alias name DocumentId
   */
  public void setDocumentId(String value)
  {
    setAttributeInternal(DOCUMENTID, value);
  }

  /**
   * Gets the attribute value for InternalControlNumber using the alias name InternalControlNumber
   */
  public oracle.jbo.domain.Number getInternalControlNumber()
  {
    // This is the framework Number domain, not java.lang.Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(INTERNALCONTROLNUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for InternalControlNumber using the alias name InternalControlNumber
   */
  public void setInternalControlNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INTERNALCONTROLNUMBER, value);
  }

  /**
   * Gets the attribute value for TransactionType using the alias name TransactionType
   */
  public String getTransactionType()
  {
    return (String)getAttributeInternal(TRANSACTIONTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for TransactionType using the alias name TransactionType
   */
  public void setTransactionType(String value)
  {
    setAttributeInternal(TRANSACTIONTYPE, value);
  }

  /**
   * Gets the attribute value for TransactionSubtype using the alias name TransactionSubtype
   */
  public String getTransactionSubtype()
  {
    return (String)getAttributeInternal(TRANSACTIONSUBTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for TransactionSubtype using the alias name TransactionSubtype
   */
  public void setTransactionSubtype(String value)
  {
    setAttributeInternal(TRANSACTIONSUBTYPE, value);
  }

  /**
   * Gets the attribute value for PartyId using the alias name PartyId
   */
  public String getPartyId()
  {
    return (String)getAttributeInternal(PARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyId using the alias name PartyId
   */
  public void setPartyId(String value)
  {
    setAttributeInternal(PARTYID, value);
  }

  /**
   * Gets the attribute value for PartyType using the alias name PartyType
   */
  public String getPartyType()
  {
    return (String)getAttributeInternal(PARTYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyType using the alias name PartyType
   */
  public void setPartyType(String value)
  {
    // The details module overwrites this single-letter code with a full label, so its value
    // depends on whether changePartyType has run.
    setAttributeInternal(PARTYTYPE, value);
  }

  /**
   * Gets the attribute value for ProcessingTimestamp using the alias name ProcessingTimestamp
   */
  public Date getProcessingTimestamp()
  {
    // This uses the framework Date domain, not java.util.Date.
    return (Date)getAttributeInternal(PROCESSINGTIMESTAMP);
  }

  /**
   * Sets <code>value</code> as attribute value for ProcessingTimestamp using the alias name ProcessingTimestamp
   */
  public void setProcessingTimestamp(Date value)
  {
    setAttributeInternal(PROCESSINGTIMESTAMP, value);
  }

  /**
   * Gets the attribute value for ProcessingStatus using the alias name ProcessingStatus
   */
  public String getProcessingStatus()
  {
    return (String)getAttributeInternal(PROCESSINGSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for ProcessingStatus using the alias name ProcessingStatus
   */
  public void setProcessingStatus(String value)
  {
    // changeStatusFromNum replaces the numeric code with a label here, so later readers may see
    // either form.
    setAttributeInternal(PROCESSINGSTATUS, value);
  }

  /**
   * Gets the attribute value for ProcessingMessage using the alias name ProcessingMessage
   */
  public String getProcessingMessage()
  {
    return (String)getAttributeInternal(PROCESSINGMESSAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProcessingMessage using the alias name ProcessingMessage
   */
  public void setProcessingMessage(String value)
  {
    setAttributeInternal(PROCESSINGMESSAGE, value);
  }

  /**
   * Gets the attribute value for ProcessingLogfile using the alias name ProcessingLogfile
   */
  public String getProcessingLogfile()
  {
    return (String)getAttributeInternal(PROCESSINGLOGFILE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProcessingLogfile using the alias name ProcessingLogfile
   */
  public void setProcessingLogfile(String value)
  {
    // getInLogfilePath replaces the bare file name with base + "/" + name, or with "" when no name
    // is set.
    setAttributeInternal(PROCESSINGLOGFILE, value);
  }

  /**
   * Dispatches attribute reads by index to the typed getters.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // The framework calls this by attribute index. A new attribute needs its own constant, typed
    // accessors and a case in both switches, or it falls through to the superclass.
    switch (index)
    {
      case DOCUMENTID:
        return getDocumentId();
      case INTERNALCONTROLNUMBER:
        return getInternalControlNumber();
      case TRANSACTIONTYPE:
        return getTransactionType();
      case TRANSACTIONSUBTYPE:
        return getTransactionSubtype();
      case PARTYID:
        return getPartyId();
      case PARTYTYPE:
        return getPartyType();
      case PROCESSINGTIMESTAMP:
        return getProcessingTimestamp();
      case PROCESSINGSTATUS:
        return getProcessingStatus();
      case PROCESSINGMESSAGE:
        return getProcessingMessage();
      case PROCESSINGLOGFILE:
        return getProcessingLogfile();
      case TPNAME:
        return getTpName();
      case ORIGSYSTEMID:
        return getOrigSystemId();
      case ORIGSYSTEM:
        return getOrigSystem();
      case PARTYSITEID:
        return getPartySiteId();
      case SITENAME:
        return getSiteName();
      case SITEORIGSYSTEM:
        return getSiteOrigSystem();
      case SITEORIGSYSTEMID:
        return getSiteOrigSystemId();
      default:
        // Indices without a case here are resolved by the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Dispatches attribute writes by index to the typed setters.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case DOCUMENTID:
        // Each cast throws ClassCastException if the value's type does not match the attribute
        // type.
        setDocumentId((String)value);
        return;
      case INTERNALCONTROLNUMBER:
        setInternalControlNumber((oracle.jbo.domain.Number)value);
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
      case PARTYTYPE:
        setPartyType((String)value);
        return;
      case PROCESSINGTIMESTAMP:
        setProcessingTimestamp((Date)value);
        return;
      case PROCESSINGSTATUS:
        setProcessingStatus((String)value);
        return;
      case PROCESSINGMESSAGE:
        setProcessingMessage((String)value);
        return;
      case PROCESSINGLOGFILE:
        setProcessingLogfile((String)value);
        return;
      case TPNAME:
        setTpName((String)value);
        return;
      case ORIGSYSTEMID:
        setOrigSystemId((oracle.jbo.domain.Number)value);
        return;
      case ORIGSYSTEM:
        setOrigSystem((String)value);
        return;
      case PARTYSITEID:
        setPartySiteId((String)value);
        return;
      case SITENAME:
        setSiteName((String)value);
        return;
      case SITEORIGSYSTEM:
        setSiteOrigSystem((String)value);
        return;
      case SITEORIGSYSTEMID:
        setSiteOrigSystemId((oracle.jbo.domain.Number)value);
        return;
      default:
        // Indices without a case here are written by the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for TpName using the alias name TpName
   */
  public String getTpName()
  {
    return (String)getAttributeInternal(TPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for TpName using the alias name TpName
   */
  public void setTpName(String value)
  {
    setAttributeInternal(TPNAME, value);
  }

  /**
   * Gets the attribute value for OrigSystemId using the alias name OrigSystemId
   */
  public oracle.jbo.domain.Number getOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORIGSYSTEMID);
  }

  /**
   * Sets <code>value</code> as attribute value for OrigSystemId using the alias name OrigSystemId
   */
  public void setOrigSystemId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORIGSYSTEMID, value);
  }

  /**
   * Gets the attribute value for OrigSystem using the alias name OrigSystem
   */
  public String getOrigSystem()
  {
    return (String)getAttributeInternal(ORIGSYSTEM);
  }

  /**
   * Sets <code>value</code> as attribute value for OrigSystem using the alias name OrigSystem
   */
  public void setOrigSystem(String value)
  {
    setAttributeInternal(ORIGSYSTEM, value);
  }

  /**
   * Gets the attribute value for PartySiteId using the alias name PartySiteId
   */
  public String getPartySiteId()
  {
    return (String)getAttributeInternal(PARTYSITEID);
  }

  /**
   * Sets <code>value</code> as attribute value for PartySiteId using the alias name PartySiteId
   */
  public void setPartySiteId(String value)
  {
    setAttributeInternal(PARTYSITEID, value);
  }

  /**
   * Gets the attribute value for SiteName using the alias name SiteName
   */
  public String getSiteName()
  {
    return (String)getAttributeInternal(SITENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for SiteName using the alias name SiteName
   */
  public void setSiteName(String value)
  {
    setAttributeInternal(SITENAME, value);
  }

  /**
   * Gets the attribute value for SiteOrigSystem using the alias name SiteOrigSystem
   */
  public String getSiteOrigSystem()
  {
    return (String)getAttributeInternal(SITEORIGSYSTEM);
  }

  /**
   * Sets <code>value</code> as attribute value for SiteOrigSystem using the alias name SiteOrigSystem
   */
  public void setSiteOrigSystem(String value)
  {
    setAttributeInternal(SITEORIGSYSTEM, value);
  }

  /**
   * Gets the attribute value for SiteOrigSystemId using the alias name SiteOrigSystemId
   */
  public oracle.jbo.domain.Number getSiteOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SITEORIGSYSTEMID);
  }

  /**
   * Sets <code>value</code> as attribute value for SiteOrigSystemId using the alias name SiteOrigSystemId
   */
  public void setSiteOrigSystemId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SITEORIGSYSTEMID, value);
  }
}
