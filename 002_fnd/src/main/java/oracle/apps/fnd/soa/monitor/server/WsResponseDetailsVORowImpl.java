package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.soa.monitor.util.WsUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class WsResponseDetailsVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes used by the accessors.
   */
  public static final int WEBSERVICENAME = 0;
  public static final String RCS_ID =  "$Header: WsResponseDetailsVORowImpl.java 120.3 2009/08/12 07:12:56 jdoe ship $";
  /**
   * As a static field initializer, this records the version string once, when the class is
   * initialized. The boolean only keeps the call's result and is not read anywhere in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");
  public static final int RESPDATE = 1;
  public static final int USERNAME = 2;
  public static final int IPADDRESS = 3;
  public static final int RESPNAME = 4;
  public static final int STATUS = 5;
  public static final int MESSAGEID = 6;
  public static final int METHODNAME = 7;
  public static final int INTERFACENAME = 8;
  public static final int RESPONSEBODY = 9;
  public static final int EXECUTIONTIME = 10;
  public static final int NOOFATTACHMENTS = 11;
  public static final int ERRORDETAIL = 12;
  public static final int ERRORDESCRIPTION = 13;
  public static final int ISBATCH = 14;
  public static final int ATTACHMENTSPRESENT = 15;
  public static final int RESPBODY = 16;
  public static final int SSTATUS = 17;
  public static final int SVIEW = 18;
  public static final int OPERATIONTYPE = 19;
  public static final int OPERATIONTYPECODE = 20;

  

  /**
   * Default constructor.
   */
  public WsResponseDetailsVORowImpl() {
  }

  /**
   * Gets the attribute value for WebServiceName.
   * @return the WebServiceName
   */
  public String getWebServiceName() {
    return (String)getAttributeInternal(WEBSERVICENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebServiceName.
   * @param value value to set as the WebServiceName
   */
  public void setWebServiceName(String value) {
    setAttributeInternal(WEBSERVICENAME, value);
  }




  /**
   * Gets the attribute value for RespDate.
   * @return the RespDate
   */
  public Date getRespDate() {
    // Date is the imported oracle.jbo.domain.Date, not java.util.Date. A value of any other type
    // stored at this index fails the cast with ClassCastException.
    return (Date)getAttributeInternal(RESPDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RespDate.
   * @param value value to set as the RespDate
   */
  public void setRespDate(Date value) {
    setAttributeInternal(RESPDATE, value);
  }

  /**
   * Gets the attribute value for UserName.
   * @return the UserName
   */
  public String getUserName() {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserName.
   * @param value value to set as the UserName
   */
  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * Gets the host name resolved from the IpAddress attribute value.
   * @return the host name for the stored IP address
   */
  public String getIpAddress() {
      // Unlike the other getters, this does not return the stored value. The stored IP string goes
      // through WsUtil.getHostNameFromIp, so callers see that call's result rather than what
      // setIpAddress wrote. Inside this class, read getAttributeInternal(IPADDRESS) when the raw
      // address is needed.
      return WsUtil.getHostNameFromIp((String)getAttributeInternal(IPADDRESS));  
  }

  /**
   * Sets <code>value</code> as the attribute value for IpAddress.
   * @param value value to set as the IpAddress
   */
  public void setIpAddress(String value) {
    // Stores the value exactly as given. Resolution happens only on read, so reading this
    // attribute back after a set need not return the same string.
    setAttributeInternal(IPADDRESS, value);
  }

  /**
   * Gets the attribute value for RespName.
   * @return the RespName
   */
  public String getRespName() {
    return (String)getAttributeInternal(RESPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for RespName.
   * @param value value to set as the RespName
   */
  public void setRespName(String value) {
    setAttributeInternal(RESPNAME, value);
  }

  /**
   * Gets the attribute value for Status.
   * @return the Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status.
   * @param value value to set as the Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for MessageId.
   * @return the MessageId
   */
  public String getMessageId() {
    return (String)getAttributeInternal(MESSAGEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for MessageId.
   * @param value value to set as the MessageId
   */
  public void setMessageId(String value) {
    setAttributeInternal(MESSAGEID, value);
  }

  /**
   * Gets the attribute value for MethodName.
   * @return the MethodName
   */
  public String getMethodName() {
    return (String)getAttributeInternal(METHODNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for MethodName.
   * @param value value to set as the MethodName
   */
  public void setMethodName(String value) {
    setAttributeInternal(METHODNAME, value);
  }

  /**
   * Gets the attribute value for InterfaceName.
   * @return the InterfaceName
   */
  public String getInterfaceName() {
    return (String)getAttributeInternal(INTERFACENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for InterfaceName.
   * @param value value to set as the InterfaceName
   */
  public void setInterfaceName(String value) {
    setAttributeInternal(INTERFACENAME, value);
  }

  /**
   * Gets the attribute value for ResponseBody.
   * @return the ResponseBody
   */
  public String getResponseBody() {
    return (String)getAttributeInternal(RESPONSEBODY);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponseBody.
   * @param value value to set as the ResponseBody
   */
  public void setResponseBody(String value) {
    setAttributeInternal(RESPONSEBODY, value);
  }

  /**
   * Gets the attribute value for ExecutionTime.
   * @return the ExecutionTime
   */
  public String getExecutionTime() {
    // ExecutionTime is held as a String. Sorting or arithmetic on it needs an explicit parse,
    // because string order puts "10" before "9".
    return (String)getAttributeInternal(EXECUTIONTIME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ExecutionTime.
   * @param value value to set as the ExecutionTime
   */
  public void setExecutionTime(String value) {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**
   * Gets the attribute value for NoOfAttachments.
   * @return the NoOfAttachments
   */
  public oracle.jbo.domain.Number getNoOfAttachments() {
    // The type is written out in full because java.lang.Number is always in scope. This is the
    // framework's Number domain type, and a java.lang.Number subclass stored here would fail the
    // cast.
    return (oracle.jbo.domain.Number)getAttributeInternal(NOOFATTACHMENTS);
  }

  /**
   * Sets <code>value</code> as the attribute value for NoOfAttachments.
   * @param value value to set as the NoOfAttachments
   */
  public void setNoOfAttachments(oracle.jbo.domain.Number value) {
    setAttributeInternal(NOOFATTACHMENTS, value);
  }

  /**
   * Gets the attribute value for ErrorDetail.
   * @return the ErrorDetail
   */
  public String getErrorDetail() {
    return (String)getAttributeInternal(ERRORDETAIL);
  }

  /**
   * Sets <code>value</code> as the attribute value for ErrorDetail.
   * @param value value to set as the ErrorDetail
   */
  public void setErrorDetail(String value) {
    setAttributeInternal(ERRORDETAIL, value);
  }

  /**
   * Gets the attribute value for ErrorDescription.
   * @return the ErrorDescription
   */
  public String getErrorDescription() {
    return (String)getAttributeInternal(ERRORDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for ErrorDescription.
   * @param value value to set as the ErrorDescription
   */
  public void setErrorDescription(String value) {
    setAttributeInternal(ERRORDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for Isbatch.
   * @return the Isbatch
   */
  public String getIsbatch() {
    return (String)getAttributeInternal(ISBATCH);
  }

  /**
   * Sets <code>value</code> as the attribute value for Isbatch.
   * @param value value to set as the Isbatch
   */
  public void setIsbatch(String value) {
    setAttributeInternal(ISBATCH, value);
  }

  /**
   * Gets the attribute value for AttachmentsPresent.
   * @return the AttachmentsPresent
   */
  public String getAttachmentsPresent() {
    return (String)getAttributeInternal(ATTACHMENTSPRESENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for AttachmentsPresent.
   * @param value value to set as the AttachmentsPresent
   */
  public void setAttachmentsPresent(String value) {
    setAttributeInternal(ATTACHMENTSPRESENT, value);
  }

  /**
   * Gets the attribute value for RespBody.
   * @return the RespBody
   */
  public String getRespBody() {
    return (String)getAttributeInternal(RESPBODY);
  }

  /**
   * Sets <code>value</code> as the attribute value for RespBody.
   * @param value value to set as the RespBody
   */
  public void setRespBody(String value) {
    setAttributeInternal(RESPBODY, value);
  }

  /**
   * Gets the attribute value for Sstatus.
   * @return the Sstatus
   */
  public String getSstatus() {
    return (String)getAttributeInternal(SSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Sstatus.
   * @param value value to set as the Sstatus
   */
  public void setSstatus(String value) {
    setAttributeInternal(SSTATUS, value);
  }

  /**
   * Gets the attribute value for Sview.
   * @return the Sview
   */
  public String getSview() {
    return (String)getAttributeInternal(SVIEW);
  }

  /**
   * Sets <code>value</code> as the attribute value for Sview.
   * @param value value to set as the Sview
   */
  public void setSview(String value) {
    setAttributeInternal(SVIEW, value);
  }

  /**
   * Returns the attribute value at <code>index</code> through its getter.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Any index without a case here, including one past OPERATIONTYPECODE, is handed to the
    // superclass unchanged.
    switch (index) {
    case WEBSERVICENAME:
      return getWebServiceName();
    case RESPDATE:
      return getRespDate();
    case USERNAME:
      return getUserName();
    case IPADDRESS:
      // Reads by index also go through getIpAddress, so they get the resolved host name rather
      // than the stored IP string.
      return getIpAddress();
    case RESPNAME:
      return getRespName();
    case STATUS:
      return getStatus();
    case MESSAGEID:
      return getMessageId();
    case METHODNAME:
      return getMethodName();
    case INTERFACENAME:
      return getInterfaceName();
    case RESPONSEBODY:
      return getResponseBody();
    case EXECUTIONTIME:
      return getExecutionTime();
    case NOOFATTACHMENTS:
      return getNoOfAttachments();
    case ERRORDETAIL:
      return getErrorDetail();
    case ERRORDESCRIPTION:
      return getErrorDescription();
    case ISBATCH:
      return getIsbatch();
    case ATTACHMENTSPRESENT:
      return getAttachmentsPresent();
    case RESPBODY:
      return getRespBody();
    case SSTATUS:
      return getSstatus();
    case SVIEW:
      return getSview();
    case OPERATIONTYPE:
      return getOperationType();
    case OPERATIONTYPECODE:
      return getOperationTypeCode();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the attribute value at <code>index</code> through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast throws ClassCastException when value has some other runtime type. A null passes
    // any cast and is stored as null.
    switch (index) {
    case WEBSERVICENAME:
      setWebServiceName((String)value);
      return;
    case RESPDATE:
      setRespDate((Date)value);
      return;
    case USERNAME:
      setUserName((String)value);
      return;
    case IPADDRESS:
      setIpAddress((String)value);
      return;
    case RESPNAME:
      setRespName((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case MESSAGEID:
      setMessageId((String)value);
      return;
    case METHODNAME:
      setMethodName((String)value);
      return;
    case INTERFACENAME:
      setInterfaceName((String)value);
      return;
    case RESPONSEBODY:
      setResponseBody((String)value);
      return;
    case EXECUTIONTIME:
      setExecutionTime((String)value);
      return;
    case NOOFATTACHMENTS:
      setNoOfAttachments((oracle.jbo.domain.Number)value);
      return;
    case ERRORDETAIL:
      setErrorDetail((String)value);
      return;
    case ERRORDESCRIPTION:
      setErrorDescription((String)value);
      return;
    case ISBATCH:
      setIsbatch((String)value);
      return;
    case ATTACHMENTSPRESENT:
      setAttachmentsPresent((String)value);
      return;
    case RESPBODY:
      setRespBody((String)value);
      return;
    case SSTATUS:
      setSstatus((String)value);
      return;
    case SVIEW:
      setSview((String)value);
      return;
    case OPERATIONTYPE:
      setOperationType((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * These accessors come after the dispatch methods but follow the same pattern as the ones above,
   * using indexes 19 and 20.
   */
  public String getOperationType() {
      return (String)getAttributeInternal(OPERATIONTYPE);     
  }

  public void setOperationType(String value) {
      setAttributeInternal(OPERATIONTYPE, value);       
  }

  public String getOperationTypeCode() {
      return (String)getAttributeInternal(OPERATIONTYPECODE);        
  }

  public void setOperationTypeCode(String value) {
        setAttributeInternal(OPERATIONTYPECODE, value);      
  }
}
