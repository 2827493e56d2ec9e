package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with the same 27 attributes and index numbering as WsRequestDetailsSifVORowImpl. The
 * accessors are declared in a different order from the indices, but only the constants decide
 * which attribute each one reads.
 */
public class WsRequestDetailsVORowImpl extends OAViewRowImpl 
{
  /**
   * Each constant is the attribute's position in the view object definition. A change there must
   * be mirrored here and in WsRequestDetailsSifVORowImpl, or the getters return neighbouring
   * columns.
   */
  public static final int MESSAGEID = 0;
  public static final int WEBSERVICENAME = 1;
  public static final int CLASSID = 2;
  /**
   * REQDATE and RESPDATE are Date domain values, and CLASSID, NOOFATTACHMENTS and
   * RESPONSEATTACHMENTS are Number domain values. All the rest are Strings.
   */
  public static final int REQDATE = 3;
  public static final int RESPDATE = 4;
  public static final int USERNAME = 5;
  public static final int NLSLANGUAGE = 6;
  public static final int SECURITYGROUPNAME = 7;
  public static final int IPADDRESS = 8;
  public static final int RESPNAME = 9;
  public static final int REQUESTSTATUS = 10;
  public static final int RESPONSESTATUS = 11;
  public static final int METHODNAME = 12;
  public static final int INTERFACENAME = 13;
  public static final int NOOFATTACHMENTS = 14;
  public static final int RESPONSEATTACHMENTS = 15;
  public static final int REQUESTBODY = 16;
  public static final int RESPONSEBODY = 17;
  public static final int EXECUTIONTIME = 18;
  public static final int ISBATCH = 19;
  public static final int ATTACHMENTSPRESENT = 20;
  public static final int RESPONSEATTACHMENTSPRESENT = 21;
  public static final int SVIEW = 22;
  public static final int REQUESTPATTERN = 23;
  public static final int REQUESTPATTERNCODE = 24;
  public static final int RESSTATUS = 25;
  public static final int REQSTATUS = 26;
    public static final String RCS_ID = "$Header: WsRequestDetailsVORowImpl.java 120.2 2010/04/09 10:11:01 devuser2 ship $";
    
    /**
     * Evaluated once when the class loads, which registers RCS_ID with VersionInfo under this
     * package. The boolean only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");



  /**This is the default constructor (do not remove)
   */
  public WsRequestDetailsVORowImpl() {
  }

  /**Gets the attribute value for MESSAGE_ID, using the alias name MessageId
   */
  public String getMessageId() {
    // The cast throws ClassCastException for a stored value of another type, and null is returned
    // as null. The same holds for every getter in this class.
    return (String)getAttributeInternal(MESSAGEID);
  }

  /**Sets <code>value</code> as the attribute value for MESSAGE_ID
   */
  public void setMessageId(String value) {
    // The change goes through the framework so the row tracks it, rather than being stored in a
    // field.
    setAttributeInternal(MESSAGEID, value);
  }

  /**Gets the attribute value for WEB_SERVICE_NAME, using the alias name WebServiceName
   */
  public String getWebServiceName() {
    return (String)getAttributeInternal(WEBSERVICENAME);
  }

  /**Sets <code>value</code> as the attribute value for WEB_SERVICE_NAME
   */
  public void setWebServiceName(String value) {
    setAttributeInternal(WEBSERVICENAME, value);
  }

  /**Gets the attribute value for REQ_DATE, using the alias name ReqDate
   */
  public Date getReqDate() {
    // Returns the framework Date domain type, not java.util.Date.
    return (Date)getAttributeInternal(REQDATE);
  }

  /**Sets <code>value</code> as the attribute value for REQ_DATE
   */
  public void setReqDate(Date value) {
    setAttributeInternal(REQDATE, value);
  }

  /**Gets the attribute value for USER_NAME, using the alias name UserName
   */
  public String getUserName() {
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as the attribute value for USER_NAME
   */
  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**Gets the attribute value for IP_ADDRESS, using the alias name IpAddress
   */
  public String getIpAddress() {
    return (String)getAttributeInternal(IPADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for IP_ADDRESS
   */
  public void setIpAddress(String value) {
    setAttributeInternal(IPADDRESS, value);
  }

  /**Gets the attribute value for RESP_NAME, using the alias name RespName
   */
  public String getRespName() {
    return (String)getAttributeInternal(RESPNAME);
  }

  /**Sets <code>value</code> as the attribute value for RESP_NAME
   */
  public void setRespName(String value) {
    setAttributeInternal(RESPNAME, value);
  }

  /**Gets the attribute value for METHOD_NAME, using the alias name MethodName
   */
  public String getMethodName() {
    return (String)getAttributeInternal(METHODNAME);
  }

  /**Sets <code>value</code> as the attribute value for METHOD_NAME
   */
  public void setMethodName(String value) {
    setAttributeInternal(METHODNAME, value);
  }

  /**Gets the attribute value for INTERFACE_NAME, using the alias name InterfaceName
   */
  public String getInterfaceName() {
    return (String)getAttributeInternal(INTERFACENAME);
  }

  /**Sets <code>value</code> as the attribute value for INTERFACE_NAME
   */
  public void setInterfaceName(String value) {
    setAttributeInternal(INTERFACENAME, value);
  }

  /**Gets the attribute value for NO_OF_ATTACHMENTS, using the alias name NoOfAttachments
   */
  public oracle.jbo.domain.Number getNoOfAttachments() {
    // Returned as oracle.jbo.domain.Number, so callers convert it if they need a primitive.
    return (oracle.jbo.domain.Number)getAttributeInternal(NOOFATTACHMENTS);
  }

  /**Sets <code>value</code> as the attribute value for NO_OF_ATTACHMENTS
   */
  public void setNoOfAttachments(oracle.jbo.domain.Number value) {
    setAttributeInternal(NOOFATTACHMENTS, value);
  }

  /**Gets the attribute value for REQUEST_BODY, using the alias name RequestBody
   */
  public String getRequestBody() {
    return (String)getAttributeInternal(REQUESTBODY);
  }

  /**Sets <code>value</code> as the attribute value for REQUEST_BODY
   */
  public void setRequestBody(String value) {
    setAttributeInternal(REQUESTBODY, value);
  }

  /**Gets the attribute value for ATTACHMENTS_PRESENT, using the alias name AttachmentsPresent
   */
  public String getAttachmentsPresent() {
    return (String)getAttributeInternal(ATTACHMENTSPRESENT);
  }

  /**Sets <code>value</code> as the attribute value for ATTACHMENTS_PRESENT
   */
  public void setAttachmentsPresent(String value) {
    setAttributeInternal(ATTACHMENTSPRESENT, value);
  }

  /**Gets the attribute value for SVIEW, using the alias name Sview
   */
  public String getSview() {
    return (String)getAttributeInternal(SVIEW);
  }

  /**Sets <code>value</code> as the attribute value for SVIEW
   */
  public void setSview(String value) {
    setAttributeInternal(SVIEW, value);
  }

  /**getAttrInvokeAccessor: returns the value of the attribute at the given index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic access by index or name lands here. Routing each case through the typed getter keeps
    // generic reads consistent with any getter override.
    switch (index) {
    case MESSAGEID:
      return getMessageId();
    case WEBSERVICENAME:
      return getWebServiceName();
    case CLASSID:
      return getClassId();
    case REQDATE:
      return getReqDate();
    case RESPDATE:
      return getRespDate();
    case USERNAME:
      return getUserName();
    case NLSLANGUAGE:
      return getNlsLanguage();
    case SECURITYGROUPNAME:
      return getSecurityGroupName();
    case IPADDRESS:
      return getIpAddress();
    case RESPNAME:
      return getRespName();
    case REQUESTSTATUS:
      return getRequestStatus();
    case RESPONSESTATUS:
      return getResponseStatus();
    case METHODNAME:
      return getMethodName();
    case INTERFACENAME:
      return getInterfaceName();
    case NOOFATTACHMENTS:
      return getNoOfAttachments();
    case RESPONSEATTACHMENTS:
      return getResponseAttachments();
    case REQUESTBODY:
      return getRequestBody();
    case RESPONSEBODY:
      return getResponseBody();
    case EXECUTIONTIME:
      return getExecutionTime();
    case ISBATCH:
      return getIsbatch();
    case ATTACHMENTSPRESENT:
      return getAttachmentsPresent();
    case RESPONSEATTACHMENTSPRESENT:
      return getResponseAttachmentsPresent();
    case SVIEW:
      return getSview();
    case REQUESTPATTERN:
      return getRequestPattern();
    case REQUESTPATTERNCODE:
      return getRequestPatternCode();
    case RESSTATUS:
      return getResStatus();
    case REQSTATUS:
      return getReqStatus();
    default:
      // Indices outside 0 to 26 are resolved by OAViewRowImpl.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the value of the attribute at the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // The value is cast to the attribute's declared type before its setter is called. A mismatched
    // type throws ClassCastException, and null passes for every attribute.
    switch (index) {
    case MESSAGEID:
      setMessageId((String)value);
      return;
    case WEBSERVICENAME:
      setWebServiceName((String)value);
      return;
    case CLASSID:
      // Only oracle.jbo.domain.Number is accepted for CLASSID.
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case REQDATE:
      // REQDATE and RESPDATE accept only the framework Date domain type.
      setReqDate((Date)value);
      return;
    case RESPDATE:
      setRespDate((Date)value);
      return;
    case USERNAME:
      setUserName((String)value);
      return;
    case NLSLANGUAGE:
      setNlsLanguage((String)value);
      return;
    case SECURITYGROUPNAME:
      setSecurityGroupName((String)value);
      return;
    case IPADDRESS:
      setIpAddress((String)value);
      return;
    case RESPNAME:
      setRespName((String)value);
      return;
    case REQUESTSTATUS:
      setRequestStatus((String)value);
      return;
    case RESPONSESTATUS:
      setResponseStatus((String)value);
      return;
    case METHODNAME:
      setMethodName((String)value);
      return;
    case INTERFACENAME:
      setInterfaceName((String)value);
      return;
    case NOOFATTACHMENTS:
      // NOOFATTACHMENTS and RESPONSEATTACHMENTS both require oracle.jbo.domain.Number.
      setNoOfAttachments((oracle.jbo.domain.Number)value);
      return;
    case RESPONSEATTACHMENTS:
      setResponseAttachments((oracle.jbo.domain.Number)value);
      return;
    case REQUESTBODY:
      setRequestBody((String)value);
      return;
    case RESPONSEBODY:
      setResponseBody((String)value);
      return;
    case EXECUTIONTIME:
      setExecutionTime((String)value);
      return;
    case ISBATCH:
      setIsbatch((String)value);
      return;
    case ATTACHMENTSPRESENT:
      setAttachmentsPresent((String)value);
      return;
    case RESPONSEATTACHMENTSPRESENT:
      setResponseAttachmentsPresent((String)value);
      return;
    case SVIEW:
      setSview((String)value);
      return;
    case REQUESTPATTERN:
      setRequestPattern((String)value);
      return;
    case REQUESTPATTERNCODE:
      setRequestPatternCode((String)value);
      return;
    case RESSTATUS:
      setResStatus((String)value);
      return;
    case REQSTATUS:
      setReqStatus((String)value);
      return;
    default:
      // Indices beyond 26 go to OAViewRowImpl unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for RESP_DATE, using the alias name RespDate
   */
  public Date getRespDate() {
    return (Date)getAttributeInternal(RESPDATE);
  }

  /**Sets <code>value</code> as the attribute value for RESP_DATE
   */
  public void setRespDate(Date value) {
    setAttributeInternal(RESPDATE, value);
  }

  /**Gets the attribute value for NLS_LANGUAGE, using the alias name NlsLanguage
   */
  public String getNlsLanguage() {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for NLS_LANGUAGE
   */
  public void setNlsLanguage(String value) {
    setAttributeInternal(NLSLANGUAGE, value);
  }

  /**Gets the attribute value for SECURITY_GROUP_NAME, using the alias name SecurityGroupName
   */
  public String getSecurityGroupName() {
    return (String)getAttributeInternal(SECURITYGROUPNAME);
  }

  /**Sets <code>value</code> as the attribute value for SECURITY_GROUP_NAME
   */
  public void setSecurityGroupName(String value) {
    setAttributeInternal(SECURITYGROUPNAME, value);
  }

  /**Gets the attribute value for REQUEST_STATUS, using the alias name RequestStatus
   */
  public String getRequestStatus() {
    return (String)getAttributeInternal(REQUESTSTATUS);
  }

  /**Sets <code>value</code> as the attribute value for REQUEST_STATUS
   */
  public void setRequestStatus(String value) {
    setAttributeInternal(REQUESTSTATUS, value);
  }

  /**Gets the attribute value for RESPONSE_STATUS, using the alias name ResponseStatus
   */
  public String getResponseStatus() {
    return (String)getAttributeInternal(RESPONSESTATUS);
  }

  /**Sets <code>value</code> as the attribute value for RESPONSE_STATUS
   */
  public void setResponseStatus(String value) {
    setAttributeInternal(RESPONSESTATUS, value);
  }

  /**Gets the attribute value for RESPONSE_ATTACHMENTS, using the alias name ResponseAttachments
   */
  public oracle.jbo.domain.Number getResponseAttachments() {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSEATTACHMENTS);
  }

  /**Sets <code>value</code> as the attribute value for RESPONSE_ATTACHMENTS
   */
  public void setResponseAttachments(oracle.jbo.domain.Number value) {
    setAttributeInternal(RESPONSEATTACHMENTS, value);
  }

  /**Gets the attribute value for RESPONSE_BODY, using the alias name ResponseBody
   */
  public String getResponseBody() {
    return (String)getAttributeInternal(RESPONSEBODY);
  }

  /**Sets <code>value</code> as the attribute value for RESPONSE_BODY
   */
  public void setResponseBody(String value) {
    setAttributeInternal(RESPONSEBODY, value);
  }

  /**Gets the attribute value for EXECUTION_TIME, using the alias name ExecutionTime
   */
  public String getExecutionTime() {
    // Execution time is stored as a String, so numeric use requires parsing.
    return (String)getAttributeInternal(EXECUTIONTIME);
  }

  /**Sets <code>value</code> as the attribute value for EXECUTION_TIME
   */
  public void setExecutionTime(String value) {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**Gets the attribute value for ISBATCH, using the alias name Isbatch
   */
  public String getIsbatch() {
    return (String)getAttributeInternal(ISBATCH);
  }

  /**Sets <code>value</code> as the attribute value for ISBATCH
   */
  public void setIsbatch(String value) {
    setAttributeInternal(ISBATCH, value);
  }

  /**Gets the attribute value for RESPONSE_ATTACHMENTS_PRESENT, using the alias name ResponseAttachmentsPresent
   */
  public String getResponseAttachmentsPresent() {
    return (String)getAttributeInternal(RESPONSEATTACHMENTSPRESENT);
  }

  /**Sets <code>value</code> as the attribute value for RESPONSE_ATTACHMENTS_PRESENT
   */
  public void setResponseAttachmentsPresent(String value) {
    setAttributeInternal(RESPONSEATTACHMENTSPRESENT, value);
  }

  /**Gets the attribute value for REQUEST_PATTERN, using the alias name RequestPattern
   */
  public String getRequestPattern() {
    return (String)getAttributeInternal(REQUESTPATTERN);
  }

  /**Sets <code>value</code> as the attribute value for REQUEST_PATTERN
   */
  public void setRequestPattern(String value) {
    setAttributeInternal(REQUESTPATTERN, value);
  }

  /**Gets the attribute value for REQUEST_PATTERN_CODE, using the alias name RequestPatternCode
   */
  public String getRequestPatternCode() {
    return (String)getAttributeInternal(REQUESTPATTERNCODE);
  }

  /**Sets <code>value</code> as the attribute value for REQUEST_PATTERN_CODE
   */
  public void setRequestPatternCode(String value) {
    setAttributeInternal(REQUESTPATTERNCODE, value);
  }

  /**Gets the attribute value for RESSTATUS, using the alias name ResStatus
   */
  public String getResStatus() {
    return (String)getAttributeInternal(RESSTATUS);
  }

  /**Sets <code>value</code> as the attribute value for RESSTATUS
   */
  public void setResStatus(String value) {
    setAttributeInternal(RESSTATUS, value);
  }

  /**Gets the attribute value for REQSTATUS, using the alias name ReqStatus
   */
  public String getReqStatus() {
    return (String)getAttributeInternal(REQSTATUS);
  }

  /**Sets <code>value</code> as the attribute value for REQSTATUS
   */
  public void setReqStatus(String value) {
    setAttributeInternal(REQSTATUS, value);
  }

  /**Gets the attribute value for CLASS_ID, using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as the attribute value for CLASS_ID
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID, value);
  }

  
}
