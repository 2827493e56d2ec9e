package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.ws.util.WsUtil;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Class to handle the response details vo row impl
 */
public class WsResponseDetailsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: WsResponseDetailsVORowImpl.java 120.0 2005/08/23 17:35:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.util");

  /**
   * Indexes 0 to 18 in view-definition order. This order differs from WsRequestDetailsVORowImpl,
   * so the two sets of constants are not interchangeable (MESSAGEID is 6 here, 0 there). Any other
   * index goes to the superclass.
   */
  protected static final int WEBSERVICENAME = 0;
  protected static final int RESPDATE = 1;
  protected static final int USERNAME = 2;
  protected static final int IPADDRESS = 3;
  protected static final int RESPNAME = 4;
  protected static final int STATUS = 5;
  protected static final int MESSAGEID = 6;
  protected static final int METHODNAME = 7;
  protected static final int INTERFACENAME = 8;
  protected static final int RESPONSEBODY = 9;
  protected static final int EXECUTIONTIME = 10;
  protected static final int NOOFATTACHMENTS = 11;
  protected static final int ERRORDETAIL = 12;
  protected static final int ERRORDESCRIPTION = 13;
  protected static final int ISBATCH = 14;
  protected static final int ATTACHMENTSPRESENT = 15;
  protected static final int RESPBODY = 16;
  protected static final int SSTATUS = 17;
  protected static final int SVIEW = 18;

  /**This is the default constructor (do not remove)
   */
  public WsResponseDetailsVORowImpl() {
  }

  /**
   * Gets the attribute value for WebServiceName, using the alias name WebServiceName
   */
  public String getWebServiceName() {
    // The cast throws ClassCastException if the view definition gives this attribute a non-String
    // type.
    return (String) getAttributeInternal(WEBSERVICENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for WebServiceName
   */
  public void setWebServiceName(String value) {
    setAttributeInternal(WEBSERVICENAME, value);
  }

  /**
   * Gets the attribute value for RespDate, using the alias name RespDate
   */
  public String getRespDate() {
    // RespDate is kept as a String; no date conversion happens here.
    return (String) getAttributeInternal(RESPDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for RespDate
   */
  public void setRespDate(String value) {
    setAttributeInternal(RESPDATE, value);
  }

  /**
   * Gets the attribute value for UserName, using the alias name UserName
   */
  public String getUserName() {
    return (String) getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserName
   */
  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * Gets the attribute value for IpAddress, using the alias name IpAddress
   */
  public String getIpAddress() {
    // Returns what WsUtil.getHostNameFromIp makes of the stored address, not the address itself,
    // so reading back a value just set may give a different string.
    return WsUtil.getHostNameFromIp((String) getAttributeInternal(IPADDRESS));
  }

  /**
   * Sets <code>value</code> as attribute value for IpAddress
   */
  public void setIpAddress(String value) {
    // Stores the raw address; the host-name conversion happens only when reading.
    setAttributeInternal(IPADDRESS, value);
  }

  /**
   * Gets the attribute value for Resp Name, using the alias name RespName
   */
  public String getRespName() {
    return (String) getAttributeInternal(RESPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Resp Name
   */
  public void setRespName(String value) {
    setAttributeInternal(RESPNAME, value);
  }

  /**
   * Gets the attribute value for Status, using the alias name Status
   */
  public String getStatus() {
    // Status and SStatus are separate attributes at indexes 5 and 17; each setter writes only its
    // own.
    return (String) getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for MessageId, using the alias name MessageId
   */
  public String getMessageId() {
    // MessageId sits at index 6 here, not 0 as in the request row.
    return (String) getAttributeInternal(MESSAGEID);
  }

  /**
   * Sets <code>value</code> as attribute value for MessageId
   */
  public void setMessageId(String value) {
    setAttributeInternal(MESSAGEID, value);
  }

  /** Gets the attribute value for Method Name , using the alias name MethodName
   */
  public String getMethodName() {
    return (String) getAttributeInternal(METHODNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Method Name
   */
  public void setMethodName(String value) {
    setAttributeInternal(METHODNAME, value);
  }

  /**
   * Gets the attribute value for Interface Name, using the alias name InterfaceName
   */
  public String getInterfaceName() {
    return (String) getAttributeInternal(INTERFACENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Interface Name
   */
  public void setInterfaceName(String value) {
    setAttributeInternal(INTERFACENAME, value);
  }

  /**
   * Gets the attribute value for ResponseBody, using the alias name ResponseBody
   */
  public BlobDomain getResponseBody() {
    // ResponseBody (index 9) and RespBody (index 16) are distinct BlobDomain attributes; setting
    // one leaves the other unchanged.
    return (BlobDomain) getAttributeInternal(RESPONSEBODY);
  }

  /**
   * Sets <code>value</code> as attribute value for ResponseBody
   */
  public void setResponseBody(BlobDomain value) {
    setAttributeInternal(RESPONSEBODY, value);
  }

  /**
   * Gets the attribute value for ExecutionTime, using the alias name ExecutionTime
   */
  public String getExecutionTime() {
    // ExecutionTime is text, not a number; any arithmetic needs parsing by the caller.
    return (String) getAttributeInternal(EXECUTIONTIME);
  }

  /**
   * Sets <code>value</code> as attribute value for ExecutionTime
   */
  public void setExecutionTime(String value) {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**
   * Gets the attribute value for NoOfAttachments, using the alias name NoOfAttachments
   */
  public Number getNoOfAttachments() {
    // This is oracle.jbo.domain.Number from the import, not java.lang.Number.
    return (Number) getAttributeInternal(NOOFATTACHMENTS);
  }

  /**
   * Sets <code>value</code> as attribute value for NoOfAttachments
   */
  public void setNoOfAttachments(Number value) {
    setAttributeInternal(NOOFATTACHMENTS, value);
  }

  /**
   * Gets the attribute value for ErrorDetail, using the alias name ErrorDetail
   */
  public String getErrorDetail() {
    return (String) getAttributeInternal(ERRORDETAIL);
  }

  /**
   * Sets <code>value</code> as attribute value for ErrorDetail
   */
  public void setErrorDetail(String value) {
    setAttributeInternal(ERRORDETAIL, value);
  }

  /**
   * Gets the attribute value for ErrorDescription, using the alias name ErrorDescription
   */
  public String getErrorDescription() {
    return (String) getAttributeInternal(ERRORDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for ErrorDescription
   */
  public void setErrorDescription(String value) {
    setAttributeInternal(ERRORDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for Isbatch, using the alias name Isbatch
   */
  public String getIsbatch() {
    // Isbatch is a String flag; no boolean conversion is done.
    return (String) getAttributeInternal(ISBATCH);
  }

  /**
   * Sets <code>value</code> as attribute value for Isbatch
   */
  public void setIsbatch(String value) {
    setAttributeInternal(ISBATCH, value);
  }

  /**
   * Gets the attribute value for AttachmentsPresent, using the alias name AttachmentsPresent
   */
  public String getAttachmentsPresent() {
    return (String) getAttributeInternal(ATTACHMENTSPRESENT);
  }

  /**
   * Sets <code>value</code> as attribute value for AttachmentsPresent
   */
  public void setAttachmentsPresent(String value) {
    setAttributeInternal(ATTACHMENTSPRESENT, value);
  }
  
  /**
   * Gets the attribute value for RespBody, using the alias name RespBody
   */
   public BlobDomain getRespBody() {
     return (BlobDomain) getAttributeInternal(RESPBODY);
   }

  /**
   * Sets <code>value</code> as attribute value for RespBody
   */
   public void setRespBody(BlobDomain value) {
     setAttributeInternal(RESPBODY, value);
   }
   
  /**
   * Gets the attribute value for SStatus, using the alias name SStatus
   */
  public String getSstatus() {
    return (String) getAttributeInternal(SSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for SStatus
   */
  public void setSstatus(String value) {
    setAttributeInternal(SSTATUS, value);
  }  

  /**
   * Gets the attribute value for SView, using the alias name SView
   */
  public String getSview() {
    // SView at index 18 is the last attribute; a new attribute needs index 19 and cases in both
    // switches.
    return (String) getAttributeInternal(SVIEW);
  }

  /**
   * Sets <code>value</code> as attribute value for SView
   */
  public void setSview(String value) {
    setAttributeInternal(SVIEW, value);
  }  

  /** 
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
     // Case order follows no index order (ISBATCH comes after RESPBODY); only the constant values
     // matter for dispatch.
     switch (index) {
     case WEBSERVICENAME:
       return getWebServiceName();
     case RESPDATE:
       return getRespDate();
     case USERNAME:
       return getUserName();
     case IPADDRESS:
       // Reads by index also get the host name, not the stored address.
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
     case ATTACHMENTSPRESENT:
       return getAttachmentsPresent();
     case RESPBODY:
       return getRespBody();
     case ISBATCH:
       return getIsbatch();     
     case SSTATUS:
       return getSstatus();
     case SVIEW:
       return getSview();       
     default:
       // Indexes outside 0 to 18 go to the superclass.
       return super.getAttrInvokeAccessor(index, attrDef);
     }
   }

   /** setAttrInvokeAccessor: generated method. Do not modify.
    */
   protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
     // Every case casts before storing; a value of the wrong type throws ClassCastException and
     // leaves the attribute unchanged.
     switch (index) {
     case WEBSERVICENAME:
       setWebServiceName((String) value);
       return;
     case RESPDATE:
       setRespDate((String) value);
       return;
     case USERNAME:
       setUserName((String) value);
       return;
     case IPADDRESS:
         // The raw address is stored; no lookup is done on write.
         setIpAddress((String) value);
         return;
     case RESPNAME:
         setRespName((String) value);
         return;
     case STATUS:
         setStatus((String) value);
         return;  
     case MESSAGEID:
         setMessageId((String) value);
         return;
     case METHODNAME:
         setMethodName((String) value);
         return;
     case INTERFACENAME:
         setInterfaceName((String) value);
         return;                     
     case RESPONSEBODY:
         // Writes index 9 only; RespBody at 16 is set by its own case.
         setResponseBody((BlobDomain) value);
         return;   
     case EXECUTIONTIME:
         setExecutionTime((String) value);
         return;
     case NOOFATTACHMENTS:
         // The value must be an oracle.jbo.domain.Number or the cast fails.
         setNoOfAttachments((Number) value);
         return;
     case ERRORDETAIL:
         setErrorDetail((String) value);
         return;
     case ERRORDESCRIPTION:
         setErrorDescription((String) value);
         return;
     case ISBATCH:
         setIsbatch((String) value);
         return;
     case ATTACHMENTSPRESENT:
         setAttachmentsPresent((String) value);
         return;
     case RESPBODY:
         setRespBody((BlobDomain) value);
         return;  
     case SSTATUS:
         setSstatus((String) value);
         return;                          
     case SVIEW:
         setSview((String) value);
         return;  
     default:
       super.setAttrInvokeAccessor(index, value, attrDef);
       return;
     }
   }
}
