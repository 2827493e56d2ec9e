package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.ws.util.WsUtil;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Class to handle the request details vo row impl
 */
public class WsRequestDetailsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: WsRequestDetailsVORowImpl.java 120.0 2005/08/23 17:34:46 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");

  /**
   * Attribute indexes 0 to 11; each must equal the attribute's position in the view definition, or
   * getters and setters read and write the wrong column. Indexes above 11 fall through to the
   * superclass in both accessor switches.
   */
  protected static final int MESSAGEID = 0;
  protected static final int WEBSERVICENAME = 1;
  protected static final int REQDATE = 2;
  protected static final int USERNAME = 3;
  protected static final int IPADDRESS = 4;
  protected static final int RESPNAME = 5;
  protected static final int METHODNAME = 6;
  protected static final int INTERFACENAME = 7;
  protected static final int NOOFATTACHMENTS = 8;
  protected static final int REQUESTBODY = 9;
  protected static final int ATTACHMENTSPRESENT = 10;
  protected static final int SVIEW = 11;

  /**This is the default constructor (do not remove)
   */
  public WsRequestDetailsVORowImpl() {
  }

  /**
   * Gets the attribute value for MessageId, using the alias name MessageId
   */
  public String getMessageId() {
    // The cast throws ClassCastException if the view definition gives this attribute a non-String
    // type.
    return (String) getAttributeInternal(MESSAGEID);
  }

  /**
   * Sets <code>value</code> as attribute value for MessageId
   */
  public void setMessageId(String value) {
    setAttributeInternal(MESSAGEID, value);
  }

  /**
   * Gets the attribute value for WebServiceName, using the alias name WebServiceName
   */
  public String getWebServiceName() {
    return (String) getAttributeInternal(WEBSERVICENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for WebServiceName
   */
  public void setWebServiceName(String value) {
    setAttributeInternal(WEBSERVICENAME, value);
  }

  /**
   * Gets the attribute value for ReqDate, using the alias name ReqDate
   */
  public String getReqDate() {
    // Returned as the String the row holds; no date parsing happens here.
    return (String) getAttributeInternal(REQDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for ReqDate
   */
  public void setReqDate(String value) {
    setAttributeInternal(REQDATE, value);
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
    // Unlike the other getters, this returns what WsUtil.getHostNameFromIp makes of the stored
    // address, so reading back a value just set may give a different string.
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
   * Gets the attribute value for RequestBody, using the alias name RequestBody
   */
  public BlobDomain getRequestBody() {
    // The request body is held as a BlobDomain; the cast fails if the attribute type differs.
    return (BlobDomain) getAttributeInternal(REQUESTBODY);
  }

  /**
   * Sets <code>value</code> as attribute value for RequestBody
   */
  public void setRequestBody(BlobDomain value) {
    setAttributeInternal(REQUESTBODY, value);
  }

  /**
   * Gets the attribute value for AttachmentsPresent, using the alias name AttachmentsPresent
   */
   public String getAttachmentsPresent() {
    // Stored as a String flag; no conversion is done here.
    return (String) getAttributeInternal(ATTACHMENTSPRESENT);
  }

  /**
   * Sets <code>value</code> as attribute value for AttachmentsPresent
   */
  public void setAttachmentsPresent(String value) {
    setAttributeInternal(ATTACHMENTSPRESENT, value);
  }
 
  /**
   * Gets the attribute value for SView, using the alias name SView
   */
  public String getSview() {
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
    // Maps each index constant to its getter, so reads by index also go through the host-name
    // lookup in getIpAddress.
    switch (index) {
    case MESSAGEID:
      return getMessageId();
    case WEBSERVICENAME:
      return getWebServiceName();
    case REQDATE:
      return getReqDate();
    case USERNAME:
      return getUserName();
    case IPADDRESS:
      return getIpAddress();
    case RESPNAME:
      return getRespName();
    case METHODNAME:
      return getMethodName();
    case INTERFACENAME:
      return getInterfaceName();        
    case NOOFATTACHMENTS:
      return getNoOfAttachments();
    case REQUESTBODY:
      return getRequestBody();    
    case ATTACHMENTSPRESENT:
      return getAttachmentsPresent();     
    case SVIEW:
      return getSview();              
    default:
      // Any index not defined here is handled by the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /** setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Each case casts value to the attribute's type; a wrong type throws ClassCastException before
    // anything is stored.
    switch (index) {
    case MESSAGEID:
      setMessageId((String) value);
      return;
    case WEBSERVICENAME:
      setWebServiceName((String) value);
      return;
    case REQDATE:
      setReqDate((String) value);
      return;
    case USERNAME:
      setUserName((String) value);
      return;
    case IPADDRESS:
        // Stores the address as given; nothing here mirrors the getter's lookup.
        setIpAddress((String) value);
        return;
    case RESPNAME:
        setRespName((String) value);
        return;
    case METHODNAME:
        setMethodName((String) value);
        return;
    case INTERFACENAME:
        setInterfaceName((String) value);
        return;
    case NOOFATTACHMENTS:
        // Expects oracle.jbo.domain.Number; a java.lang.Integer here would fail the cast.
        setNoOfAttachments((Number) value);
        return;  
    case REQUESTBODY:
        setRequestBody((BlobDomain) value);
        return;  
    case ATTACHMENTSPRESENT:
        setAttachmentsPresent((String) value);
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
