package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of WsSearchSifVOImpl. Each attribute is read and written by its position index.
 */
public class WsSearchSifVORowImpl extends OAViewRowImpl 
{

    /**
     * These indices must match the attribute order in the view object definition.
     * getAttributeInternal and setAttributeInternal look values up by position only.
     */
    public static final int REQDATETIME = 0;
    public static final int RESDATETIME = 1;
    public static final int WEBSERVICENAME = 2;
    public static final int CLASSID = 3;
    public static final int METHODNAME = 4;
    public static final int USERNAME = 5;
    public static final int USERID = 6;
    public static final int IPADDRESS = 7;
    public static final int REQUESTSTATUS = 8;
    public static final int RESPONSESTATUS = 9;
    public static final int MESSAGEID = 10;
    public static final int REQUESTPATTERN = 11;
    public static final int CLASSTYPE = 12;
    public static final int RESSTATUS = 13;
    public static final int REQSTATUS = 14;
    public static final int INTERACTIONARCHITECTURE = 15;
    public static final int ENABLELOG = 16;

    public static final String RCS_ID="$Header: WsSearchSifVORowImpl.java 120.0.12020000.1 2013/03/23 18:18:58 asmith noship $";

    /**
     * This is the default constructor (do not remove)
     */
    public WsSearchSifVORowImpl() 
    {
    }

    /**
     * Gets the attribute value for the calculated attribute Reqdatetime
     * @return the Reqdatetime
     */
    public Date getReqdatetime()
    {
        // oracle.jbo.domain.Date, not java.util.Date. A value of another type stored here fails
        // this cast.
        return (Date) getAttributeInternal(REQDATETIME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Reqdatetime
     * @param value value to set the Reqdatetime
     */
    public void setReqdatetime(Date value)
    {
        // Writes by index REQDATETIME. Changing the constant's value redirects this setter to a
        // different attribute.
        setAttributeInternal(REQDATETIME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Resdatetime
     * @return the Resdatetime
     */
    public Date getResdatetime() 
    {
        return (Date) getAttributeInternal(RESDATETIME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Resdatetime
     * @param value value to set the Resdatetime
     */
    public void setResdatetime(Date value)
    {
        setAttributeInternal(RESDATETIME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute WebServiceName
     * @return the WebServiceName
     */
    public String getWebServiceName() 
    {
        return (String) getAttributeInternal(WEBSERVICENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute WebServiceName
     * @param value value to set the WebServiceName
     */
    public void setWebServiceName(String value)
    {
        setAttributeInternal(WEBSERVICENAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ClassId
     * @return the ClassId
     */
    public Number getClassId() 
    {
        // ClassId and UserId use oracle.jbo.domain.Number. Callers passing a java.lang type fail
        // the cast in setAttrInvokeAccessor.
        return (Number) getAttributeInternal(CLASSID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ClassId
     * @param value value to set the ClassId
     */
    public void setClassId(Number value)
    {
        setAttributeInternal(CLASSID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MethodName
     * @return the MethodName
     */
    public String getMethodName() 
    {
        return (String) getAttributeInternal(METHODNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MethodName
     * @param value value to set the MethodName
     */
    public void setMethodName(String value)
    {
        setAttributeInternal(METHODNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UserName
     * @return the UserName
     */
    public String getUserName() 
    {
        return (String) getAttributeInternal(USERNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UserName
     * @param value value to set the UserName
     */
    public void setUserName(String value)
    {
        setAttributeInternal(USERNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UserId
     * @return the UserId
     */
    public Number getUserId()
    {
        return (Number) getAttributeInternal(USERID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UserId
     * @param value value to set the UserId
     */
    public void setUserId(Number value) 
    {
        setAttributeInternal(USERID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IpAddress
     * @return the IpAddress
     */
    public String getIpAddress() 
    {
        return (String) getAttributeInternal(IPADDRESS);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute IpAddress
     * @param value value to set the IpAddress
     */
    public void setIpAddress(String value)
    {
        setAttributeInternal(IPADDRESS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequestStatus
     * @return the RequestStatus
     */
    public String getRequestStatus()
    {
        return (String) getAttributeInternal(REQUESTSTATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RequestStatus
     * @param value value to set the RequestStatus
     */
    public void setRequestStatus(String value)
    {
        setAttributeInternal(REQUESTSTATUS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResponseStatus
     * @return the ResponseStatus
     */
    public String getResponseStatus()
    {
        return (String) getAttributeInternal(RESPONSESTATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ResponseStatus
     * @param value value to set the ResponseStatus
     */
    public void setResponseStatus(String value)
    {
        setAttributeInternal(RESPONSESTATUS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MessageId
     * @return the MessageId
     */
    public String getMessageId()
    {
        return (String) getAttributeInternal(MESSAGEID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MessageId
     * @param value value to set the MessageId
     */
    public void setMessageId(String value)
    {
        setAttributeInternal(MESSAGEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequestPattern
     * @return the RequestPattern
     */
    public String getRequestPattern()
    {
        return (String) getAttributeInternal(REQUESTPATTERN);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RequestPattern
     * @param value value to set the RequestPattern
     */
    public void setRequestPattern(String value)
    {
        setAttributeInternal(REQUESTPATTERN, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ClassType
     * @return the ClassType
     */
    public String getClassType()
    {
        return (String) getAttributeInternal(CLASSTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ClassType
     * @param value value to set the ClassType
     */
    public void setClassType(String value)
    {
        setAttributeInternal(CLASSTYPE, value);
    }
    
    /**
     * RESSTATUS (13) is a separate attribute from RESPONSESTATUS (9). Each accessor reads its own
     * position.
     */
    public String getResStatus() 
    {
        return (String) getAttributeInternal(RESSTATUS);
    }

    public void setResStatus(String value)
    {
        setAttributeInternal(RESSTATUS, value);
    }
    
    /**
     * REQSTATUS (14) is a separate attribute from REQUESTSTATUS (8).
     */
    public String getReqStatus() 
    {
        return (String) getAttributeInternal(REQSTATUS);
    }

    public void setReqStatus(String value)
    {
        setAttributeInternal(REQSTATUS, value);
    }
    
    /**
     * Position 15 in the attribute list.
     */
    public String getInteractionArchitecture()
    {
        return (String) getAttributeInternal(INTERACTIONARCHITECTURE);
    }

    public void setInteractionArchitecture(String value)
    {
        setAttributeInternal(INTERACTIONARCHITECTURE, value);
    }
    
    /**
     * Position 16, the last index handled here. Any attribute added after it needs new cases in
     * both switches below.
     */
    public String getEnableLog() 
    {
        return (String) getAttributeInternal(ENABLELOG);
    }

    public void setEnableLog(String value)
    {
        setAttributeInternal(ENABLELOG, value);
    }
    
    
    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps each index to its typed getter. An index without a case falls through to the
        // superclass.
        switch (index)
        {
            case REQDATETIME:
                return getReqdatetime();                                                                                                 
            case RESDATETIME:
                return getResdatetime();                                                                                                 
            case WEBSERVICENAME:
                return getWebServiceName();                                                                                              
            case CLASSID:
                return getClassId();                                                                                                     
            case METHODNAME:
                return getMethodName();                                                                                                  
            case USERNAME:
                return getUserName();                                                                                                    
            case USERID:
                return getUserId();                                                                                                      
            case IPADDRESS:
                return getIpAddress();                                                                                                   
            case REQUESTSTATUS:
                return getRequestStatus();                                                                                               
            case RESPONSESTATUS:
                return getResponseStatus();                                                                                              
            case MESSAGEID:
                return getMessageId();                                                                                                   
            case REQUESTPATTERN:
                return getRequestPattern();                                                                                              
            case CLASSTYPE:
                return getClassType();                                                                                                   
            case RESSTATUS:
                return getResStatus();  
            case REQSTATUS:
                return getReqStatus();  
            case INTERACTIONARCHITECTURE:
                return getInteractionArchitecture();
            case ENABLELOG:
                return getEnableLog();
            default:
                // Indices beyond ENABLELOG are left to OAViewRowImpl.
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each value is cast to the attribute's declared type. A value of the wrong type throws
        // ClassCastException before anything is stored.
        switch (index)
        {
            case REQDATETIME:
                setReqdatetime((Date)value);
                return;
            case RESDATETIME:
                setResdatetime((Date)value);
                return;
            case WEBSERVICENAME:
                setWebServiceName((String)value);
                return;
            case CLASSID:
                setClassId((Number)value);
                return;
            case METHODNAME:
                setMethodName((String)value);
                return;
            case USERNAME:
                setUserName((String)value);
                return;
            case USERID:
                setUserId((Number)value);
                return;
            case IPADDRESS:
                setIpAddress((String)value);
                return;
            case REQUESTSTATUS:
                setRequestStatus((String)value);
                return;
            case RESPONSESTATUS:
                setResponseStatus((String)value);
                return;
            case MESSAGEID:
                setMessageId((String)value);
                return;
            case REQUESTPATTERN:
                setRequestPattern((String)value);
                return;
            case CLASSTYPE:
                setClassType((String)value);
                return;
            case RESSTATUS:
                setResStatus((String)value);
                return;
            case REQSTATUS:
                setReqStatus((String)value);
                return;   
            case INTERACTIONARCHITECTURE:
                setInteractionArchitecture((String)value);
                return;
            case ENABLELOG:
                setEnableLog((String)value);
                return;
            
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    public void sampleWsSearchSifVORowImplExportable()
    {
    }


    public void sampleWsSearchSifVORowImplExportable2(String msg) {
        
    }
}
