package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class whose 27 attributes are reached only by position. Every accessor goes through
 * getAttributeInternal or setAttributeInternal with one of the index constants below, and this
 * class keeps no fields of its own.
 */
public class WsRequestDetailsSifVORowImpl extends OAViewRowImpl 
{

  /**
   * Identifies the file revision. Nothing in this class reads it.
   */
  public static final String RCS_ID = "$Header: WsRequestDetailsSifVORowImpl.java 120.0.12020000.1 2013/03/23 18:22:57 devuser1 noship $";
  /**
   * Positions 0 to 26 index the view object's attribute list, so each number must match where its
   * attribute sits in the view object definition. Inserting or reordering an attribute there
   * shifts every later position and makes these accessors read the wrong column.
   * WsRequestDetailsVORowImpl uses the same numbering.
   */
  public static final int MESSAGEID = 0;
  public static final int WEBSERVICENAME = 1;
  public static final int CLASSID = 2;
  /**
   * REQDATE and RESPDATE hold oracle.jbo.domain.Date, not java.util.Date. CLASSID, NOOFATTACHMENTS
   * and RESPONSEATTACHMENTS hold oracle.jbo.domain.Number, and every other attribute is a String.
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
  /**
   * Execution time is held as a String, so any arithmetic on it needs parsing by the caller.
   */
  public static final int EXECUTIONTIME = 18;
  public static final int ISBATCH = 19;
  public static final int ATTACHMENTSPRESENT = 20;
  public static final int RESPONSEATTACHMENTSPRESENT = 21;
  public static final int SVIEW = 22;
  public static final int REQUESTPATTERN = 23;
  public static final int REQUESTPATTERNCODE = 24;
  public static final int RESSTATUS = 25;
  public static final int REQSTATUS = 26;

  /**This is the default constructor (do not remove)
   */
  public WsRequestDetailsSifVORowImpl() {
  }

  /**Gets the attribute value for MESSAGE_ID using the alias name MessageId
   */
  public String getMessageId() {
    // The cast throws ClassCastException if the stored value is not a String. A null value passes
    // the cast and is returned as null, and the same holds for every getter here.
    return (String)getAttributeInternal(MESSAGEID);
  }

  /**Sets <code>value</code> as attribute value for MESSAGE_ID using the alias name MessageId
   */
  public void setMessageId(String value) {
    // Writing through setAttributeInternal lets the framework record the change on the row, which
    // assigning a field would not do.
    setAttributeInternal(MESSAGEID, value);
  }

  /**Gets the attribute value for WEB_SERVICE_NAME using the alias name WebServiceName
   */
  public String getWebServiceName() {
    return (String)getAttributeInternal(WEBSERVICENAME);
  }

  /**Sets <code>value</code> as attribute value for WEB_SERVICE_NAME using the alias name WebServiceName
   */
  public void setWebServiceName(String value) {
    setAttributeInternal(WEBSERVICENAME, value);
  }

  /**Gets the attribute value for CLASS_ID using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // The value is an oracle.jbo.domain.Number, so callers that need a Java int or long must
    // convert it themselves.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as attribute value for CLASS_ID using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets the attribute value for REQ_DATE using the alias name ReqDate
   */
  public Date getReqDate() {
    // The value is returned as the framework's Date domain type, and a null column stays null.
    return (Date)getAttributeInternal(REQDATE);
  }

  /**Sets <code>value</code> as attribute value for REQ_DATE using the alias name ReqDate
   */
  public void setReqDate(Date value) {
    setAttributeInternal(REQDATE, value);
  }

  /**Gets the attribute value for RESP_DATE using the alias name RespDate
   */
  public Date getRespDate() {
    return (Date)getAttributeInternal(RESPDATE);
  }

  /**Sets <code>value</code> as attribute value for RESP_DATE using the alias name RespDate
   */
  public void setRespDate(Date value) {
    setAttributeInternal(RESPDATE, value);
  }

  /**Gets the attribute value for USER_NAME using the alias name UserName
   */
  public String getUserName() {
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as attribute value for USER_NAME using the alias name UserName
   */
  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**Gets the attribute value for NLS_LANGUAGE using the alias name NlsLanguage
   */
  public String getNlsLanguage() {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  /**Sets <code>value</code> as attribute value for NLS_LANGUAGE using the alias name NlsLanguage
   */
  public void setNlsLanguage(String value) {
    setAttributeInternal(NLSLANGUAGE, value);
  }

  /**Gets the attribute value for SECURITY_GROUP_NAME using the alias name SecurityGroupName
   */
  public String getSecurityGroupName() {
    return (String)getAttributeInternal(SECURITYGROUPNAME);
  }

  /**Sets <code>value</code> as attribute value for SECURITY_GROUP_NAME using the alias name SecurityGroupName
   */
  public void setSecurityGroupName(String value) {
    setAttributeInternal(SECURITYGROUPNAME, value);
  }

  /**Gets the attribute value for IP_ADDRESS using the alias name IpAddress
   */
  public String getIpAddress() {
    return (String)getAttributeInternal(IPADDRESS);
  }

  /**Sets <code>value</code> as attribute value for IP_ADDRESS using the alias name IpAddress
   */
  public void setIpAddress(String value) {
    setAttributeInternal(IPADDRESS, value);
  }

  /**Gets the attribute value for RESP_NAME using the alias name RespName
   */
  public String getRespName() {
    return (String)getAttributeInternal(RESPNAME);
  }

  /**Sets <code>value</code> as attribute value for RESP_NAME using the alias name RespName
   */
  public void setRespName(String value) {
    setAttributeInternal(RESPNAME, value);
  }

  /**Gets the attribute value for REQUEST_STATUS using the alias name RequestStatus
   */
  public String getRequestStatus() {
    return (String)getAttributeInternal(REQUESTSTATUS);
  }

  /**Sets <code>value</code> as attribute value for REQUEST_STATUS using the alias name RequestStatus
   */
  public void setRequestStatus(String value) {
    setAttributeInternal(REQUESTSTATUS, value);
  }

  /**Gets the attribute value for RESPONSE_STATUS using the alias name ResponseStatus
   */
  public String getResponseStatus() {
    return (String)getAttributeInternal(RESPONSESTATUS);
  }

  /**Sets <code>value</code> as attribute value for RESPONSE_STATUS using the alias name ResponseStatus
   */
  public void setResponseStatus(String value) {
    setAttributeInternal(RESPONSESTATUS, value);
  }

  /**Gets the attribute value for METHOD_NAME using the alias name MethodName
   */
  public String getMethodName() {
    return (String)getAttributeInternal(METHODNAME);
  }

  /**Sets <code>value</code> as attribute value for METHOD_NAME using the alias name MethodName
   */
  public void setMethodName(String value) {
    setAttributeInternal(METHODNAME, value);
  }

  /**Gets the attribute value for INTERFACE_NAME using the alias name InterfaceName
   */
  public String getInterfaceName() {
    return (String)getAttributeInternal(INTERFACENAME);
  }

  /**Sets <code>value</code> as attribute value for INTERFACE_NAME using the alias name InterfaceName
   */
  public void setInterfaceName(String value) {
    setAttributeInternal(INTERFACENAME, value);
  }

  /**Gets the attribute value for NO_OF_ATTACHMENTS using the alias name NoOfAttachments
   */
  public oracle.jbo.domain.Number getNoOfAttachments() {
    // Held as a Number, while ATTACHMENTSPRESENT is a separate String attribute. The class itself
    // never keeps the two consistent.
    return (oracle.jbo.domain.Number)getAttributeInternal(NOOFATTACHMENTS);
  }

  /**Sets <code>value</code> as attribute value for NO_OF_ATTACHMENTS using the alias name NoOfAttachments
   */
  public void setNoOfAttachments(oracle.jbo.domain.Number value) {
    setAttributeInternal(NOOFATTACHMENTS, value);
  }

  /**Gets the attribute value for RESPONSE_ATTACHMENTS using the alias name ResponseAttachments
   */
  public oracle.jbo.domain.Number getResponseAttachments() {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSEATTACHMENTS);
  }

  /**Sets <code>value</code> as attribute value for RESPONSE_ATTACHMENTS using the alias name ResponseAttachments
   */
  public void setResponseAttachments(oracle.jbo.domain.Number value) {
    setAttributeInternal(RESPONSEATTACHMENTS, value);
  }

  /**Gets the attribute value for REQUEST_BODY using the alias name RequestBody
   */
  public String getRequestBody() {
    return (String)getAttributeInternal(REQUESTBODY);
  }

  /**Sets <code>value</code> as attribute value for REQUEST_BODY using the alias name RequestBody
   */
  public void setRequestBody(String value) {
    setAttributeInternal(REQUESTBODY, value);
  }

  /**Gets the attribute value for RESPONSE_BODY using the alias name ResponseBody
   */
  public String getResponseBody() {
    return (String)getAttributeInternal(RESPONSEBODY);
  }

  /**Sets <code>value</code> as attribute value for RESPONSE_BODY using the alias name ResponseBody
   */
  public void setResponseBody(String value) {
    setAttributeInternal(RESPONSEBODY, value);
  }

  /**Gets the attribute value for EXECUTION_TIME using the alias name ExecutionTime
   */
  public String getExecutionTime() {
    return (String)getAttributeInternal(EXECUTIONTIME);
  }

  /**Sets <code>value</code> as attribute value for EXECUTION_TIME using the alias name ExecutionTime
   */
  public void setExecutionTime(String value) {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**Gets the attribute value for ISBATCH using the alias name Isbatch
   */
  public String getIsbatch() {
    return (String)getAttributeInternal(ISBATCH);
  }

  /**Sets <code>value</code> as attribute value for ISBATCH using the alias name Isbatch
   */
  public void setIsbatch(String value) {
    setAttributeInternal(ISBATCH, value);
  }

  /**Gets the attribute value for ATTACHMENTS_PRESENT using the alias name AttachmentsPresent
   */
  public String getAttachmentsPresent() {
    return (String)getAttributeInternal(ATTACHMENTSPRESENT);
  }

  /**Sets <code>value</code> as attribute value for ATTACHMENTS_PRESENT using the alias name AttachmentsPresent
   */
  public void setAttachmentsPresent(String value) {
    setAttributeInternal(ATTACHMENTSPRESENT, value);
  }

  /**Gets the attribute value for RESPONSE_ATTACHMENTS_PRESENT using the alias name ResponseAttachmentsPresent
   */
  public String getResponseAttachmentsPresent() {
    return (String)getAttributeInternal(RESPONSEATTACHMENTSPRESENT);
  }

  /**Sets <code>value</code> as attribute value for RESPONSE_ATTACHMENTS_PRESENT using the alias name ResponseAttachmentsPresent
   */
  public void setResponseAttachmentsPresent(String value) {
    setAttributeInternal(RESPONSEATTACHMENTSPRESENT, value);
  }

  /**Gets the attribute value for SVIEW using the alias name Sview
   */
  public String getSview() {
    return (String)getAttributeInternal(SVIEW);
  }

  /**Sets <code>value</code> as attribute value for SVIEW using the alias name Sview
   */
  public void setSview(String value) {
    setAttributeInternal(SVIEW, value);
  }

  /**Gets the attribute value for REQUEST_PATTERN using the alias name RequestPattern
   */
  public String getRequestPattern() {
    return (String)getAttributeInternal(REQUESTPATTERN);
  }

  /**Sets <code>value</code> as attribute value for REQUEST_PATTERN using the alias name RequestPattern
   */
  public void setRequestPattern(String value) {
    setAttributeInternal(REQUESTPATTERN, value);
  }

  /**Gets the attribute value for REQUEST_PATTERN_CODE using the alias name RequestPatternCode
   */
  public String getRequestPatternCode() {
    return (String)getAttributeInternal(REQUESTPATTERNCODE);
  }

  /**Sets <code>value</code> as attribute value for REQUEST_PATTERN_CODE using the alias name RequestPatternCode
   */
  public void setRequestPatternCode(String value) {
    setAttributeInternal(REQUESTPATTERNCODE, value);
  }

  /**Gets the attribute value for RESSTATUS using the alias name ResStatus
   */
  public String getResStatus() {
    return (String)getAttributeInternal(RESSTATUS);
  }

  /**Sets <code>value</code> as attribute value for RESSTATUS using the alias name ResStatus
   */
  public void setResStatus(String value) {
    setAttributeInternal(RESSTATUS, value);
  }

  /**Gets the attribute value for REQSTATUS using the alias name ReqStatus
   */
  public String getReqStatus() {
    return (String)getAttributeInternal(REQSTATUS);
  }

  /**Sets <code>value</code> as attribute value for REQSTATUS using the alias name ReqStatus
   */
  public void setReqStatus(String value) {
    setAttributeInternal(REQSTATUS, value);
  }

  /**getAttrInvokeAccessor: 
   * @param index index of the attribute
   * @param attrDef attribute definition of the attribute
   * @return Value of the attribute
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Generic access by index or attribute name resolves through this switch. Each case calls the
    // typed getter, so overriding a getter also changes what generic access returns.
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
      // Any index outside 0 to 26 is left to OAViewRowImpl.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: 
   * @param index index of the attribute
   * @param value value of the attribute to be set
   * @param attrDef attribute definition of the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to the attribute's declared type before its setter runs. A value of the
    // wrong type, for example a String for REQDATE, throws ClassCastException, while null is
    // accepted for every attribute.
    switch (index) {
    case MESSAGEID:
      setMessageId((String)value);
      // Each case ends in return rather than break, so a handled index never reaches the default
      // branch.
      return;
    case WEBSERVICENAME:
      setWebServiceName((String)value);
      return;
    case CLASSID:
      // CLASSID expects an oracle.jbo.domain.Number, not a java.lang.Number or Integer.
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case REQDATE:
      // Only the framework Date domain type is accepted here and for RESPDATE.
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
      // NOOFATTACHMENTS and RESPONSEATTACHMENTS both expect oracle.jbo.domain.Number.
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
      // Indices beyond 26 are handed to OAViewRowImpl unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    /**
     * Placeholder for debugging code; does nothing.
     */
    public void sampleWsRequestDetailsSifVORowImplExportable() {
    }

    /**
     * Placeholder for debugging code; does nothing.
     */
    public void sampleWsRequestDetailsSifVORowImplExportable2(String pContextParamName) {
    }
}
