package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.ws.util.WsUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the request search. Two getters change what they return: WebServiceName is shortened and
 * IpAddress goes through WsUtil. The setters store values unchanged.
 */
public class WsSearchVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: WsSearchVORowImpl.java 120.1 2005/09/01 17:11:50 mcoder noship $";

    /**
     * These indexes are positions in the view object's attribute list. They must change if the
     * attributes there are reordered, and the accessor switches below dispatch on them.
     */
    protected static final int REQDATE = 0;

    protected static final int REQDATETIME = 1;

    protected static final int REQTIME = 2;

    protected static final int WEBSERVICENAME = 3;

    protected static final int USERNAME = 4;

    protected static final int USERID = 5;

    protected static final int IPADDRESS = 6;

    protected static final int STATUS = 7;

    protected static final int MESSAGEID = 8;

    protected static final int RESPLINK = 9;

    /**
     * This is the default constructor (do not remove)
     */
    public WsSearchVORowImpl() {
    }

    /**
     * Gets the attribute value for REQDATE, using the alias name Reqdate
     * @return the REQDATE
     */
    public String getReqdate() {
        return (String) getAttributeInternal(REQDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for REQDATE
     * @param value value to set the REQDATE
     */
    public void setReqdate(String value) {
        setAttributeInternal(REQDATE, value);
    }

    /**
     * Gets the attribute value for REQDATETIME, using the alias name Reqdatetime
     * @return the REQDATETIME
     */
    public Date getReqdatetime() {
        return (Date) getAttributeInternal(REQDATETIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REQDATETIME
     * @param value value to set the REQDATETIME
     */
    public void setReqdatetime(Date value) {
        setAttributeInternal(REQDATETIME, value);
    }

    /**
     * Gets the attribute value for REQTIME, using the alias name Reqtime
     * @return the REQTIME
     */
    public String getReqtime() {
        return (String) getAttributeInternal(REQTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REQTIME
     * @param value value to set the REQTIME
     */
    public void setReqtime(String value) {
        setAttributeInternal(REQTIME, value);
    }

    /**
     * Gets the attribute value for WEBSERVICENAME, using the alias name WebServiceName
     * @return the WEBSERVICENAME
     */
    public String getWebServiceName() {
        // Null passes through. Names longer than 70 characters become their first 70 plus " ...",
        // so an 80-character name reads as 74 characters.
        String result = (String) getAttributeInternal(WEBSERVICENAME);
        if (result == null) {
        	 return result;
        }
        else if (result.length() > 70) {
			result = result.substring(0,70);
        	result = result + " ...";
		 	return result;
        }
			return result;
		}

    /**
     * Sets <code>value</code> as the attribute value for WEBSERVICENAME
     * @param value value to set the WEBSERVICENAME
     */
    public void setWebServiceName(String value) {
        setAttributeInternal(WEBSERVICENAME, value);
    }

    /**
     * Gets the attribute value for USERNAME, using the alias name UserName
     * @return the USERNAME
     */
    public String getUserName() {
        return (String) getAttributeInternal(USERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for USERNAME
     * @param value value to set the USERNAME
     */
    public void setUserName(String value) {
        setAttributeInternal(USERNAME, value);
    }

    /**
     * Gets the attribute value for USERID, using the alias name UserId
     * @return the USERID
     */
    public oracle.jbo.domain.Number getUserId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(USERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for USERID
     * @param value value to set the USERID
     */
    public void setUserId(oracle.jbo.domain.Number value) {
        setAttributeInternal(USERID, value);
    }

    /**
     * Gets the attribute value for IPADDRESS, using the alias name IpAddress
     * @return the IPADDRESS
     */
    public String getIpAddress() {
 		// Returns the stored address after WsUtil.getHostNameFromIp, not the raw column value.
 		String s = (String) getAttributeInternal(IPADDRESS);
		return WsUtil.getHostNameFromIp(s);
  	}

    /**
     * Sets <code>value</code> as the attribute value for IPADDRESS
     * @param value value to set the IPADDRESS
     */
    public void setIpAddress(String value) {
        setAttributeInternal(IPADDRESS, value);
    }

    /**
     * Gets the attribute value for STATUS, using the alias name Status
     * @return the STATUS
     */
    public String getStatus() {
        return (String) getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as the attribute value for STATUS
     * @param value value to set the STATUS
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for MESSAGEID, using the alias name MessageId
     * @return the MESSAGEID
     */
    public String getMessageId() {
        return (String) getAttributeInternal(MESSAGEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for MESSAGEID
     * @param value value to set the MESSAGEID
     */
    public void setMessageId(String value) {
        setAttributeInternal(MESSAGEID, value);
    }

    /**
     * Gets the attribute value for RESPLINK, using the alias name Resplink
     * @return the RESPLINK
     */
    public String getResplink() {
        return (String) getAttributeInternal(RESPLINK);
    }

    /**
     * Sets <code>value</code> as the attribute value for RESPLINK
     * @param value value to set the RESPLINK
     */
    public void setResplink(String value) {
        setAttributeInternal(RESPLINK, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Reads that come through this switch get the shortened web service name and the converted
        // address, not the stored values.
        switch (index) {
        case REQDATE:
            return getReqdate();
        case REQDATETIME:
            return getReqdatetime();
        case REQTIME:
            return getReqtime();
        case WEBSERVICENAME:
            return getWebServiceName();
        case USERNAME:
            return getUserName();
        case USERID:
            return getUserId();
        case IPADDRESS:
            return getIpAddress();
        case STATUS:
            return getStatus();
        case MESSAGEID:
            return getMessageId();
        case RESPLINK:
            return getResplink();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef attribute that does the setting
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Values are stored as given, so writing back a value read through the getters stores the
        // shortened name or converted address.
        switch (index) {
        case REQDATE:
            setReqdate((String) value);
            return;
        case REQDATETIME:
            setReqdatetime((Date) value);
            return;
        case REQTIME:
            setReqtime((String) value);
            return;
        case WEBSERVICENAME:
            setWebServiceName((String) value);
            return;
        case USERNAME:
            setUserName((String) value);
            return;
        case USERID:
            setUserId((oracle.jbo.domain.Number) value);
            return;
        case IPADDRESS:
            setIpAddress((String) value);
            return;
        case STATUS:
            setStatus((String) value);
            return;
        case MESSAGEID:
            setMessageId((String) value);
            return;
        case RESPLINK:
            setResplink((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
