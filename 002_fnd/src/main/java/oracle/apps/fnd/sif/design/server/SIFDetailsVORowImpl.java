package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for SIF Infrastructure Admin - to display the details of a message
 */
public class SIFDetailsVORowImpl extends OAViewRowImpl 
{
    /**
     * Indexes 0 to 15 repeat SIFDetailsEOImpl's numbering, and 16 to 24 follow them. Each value
     * must equal the attribute's position in the view definition. The order of these declarations
     * does not matter; only the values do.
     */
    public static final int XSLIN = 0;
  /**
   * Header string handed to VersionInfo by the next field, during class initialization.
   */
  public static final String RCS_ID="$Header: SIFDetailsVORowImpl.java 120.0.12020000.4 2013/05/19 14:30:09 jwalker noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int XSLOUT = 1;
  public static final int CALLBACKEVENT = 2;
  public static final int CALLBACKAGENT = 3;
  public static final int HANDLERCLASS = 4;
  public static final int DEFINITIONNAME = 5;
  public static final int JAXBINPUT = 6;
  public static final int JAXBOUTPUT = 7;
  public static final int ACTION = 8;
  public static final int ACTIONATTRIBUTE = 9;
  public static final int CREATIONDATE = 10;
  public static final int CREATEDBY = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int LASTUPDATEDBY = 13;
  public static final int LASTUPDATELOGIN = 14;
  public static final int SECURITYGROUPID = 15;
  /**
   * From this index on, the attributes have no index in SIFDetailsEOImpl. That entity class has no
   * accessor for them.
   */
  public static final int AGENTDISPLAYNAME = 16;
  public static final int REQFILENAME = 17;
  public static final int REQVERSION = 18;
  public static final int REQAPPLICATIONNAME = 19;
  public static final int RESFILENAME = 20;
  public static final int RESVERSION = 21;
  public static final int RESAPPLICATIONNAME = 22;
  public static final int ACTIONATTRDISPNAME = 23;
  public static final int ACTIONNAME = 24;






    /**
     * This is the default constructor (do not remove)
     */
    public SIFDetailsVORowImpl() 
    {
    }

    /**
     * 
     * Gets the underlying SIFDetailsEO entity of this row
     * @return the EO
     */
    public SIFDetailsEOImpl getSIFDetailsEO() {
        // Entity usage 0 is cast to SIFDetailsEOImpl. If the view definition puts another entity
        // at that position, the cast throws ClassCastException.
        return (SIFDetailsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the Xsl Input property
     */
    public String getXslIn()
    {
                // The cast throws ClassCastException if the stored value is not a String, and null
                // comes back as null. The other getters in this class behave the same way for
                // their own types.
                return (String) getAttributeInternal(XSLIN);
    }

    /**
     * Sets <code>value</code> to be the attribute value for Xls Input property
     */
    public void setXslIn(String value)
    {
                // Setters pass the value straight to setAttributeInternal, with no checks of their
                // own. Null is accepted here.
                setAttributeInternal(XSLIN, value);
    }

    /**
     * Gets the attribute value for the Xsl Output property
     */
    public String getXslOut()
    {
                return (String) getAttributeInternal(XSLOUT);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Xsl Output property
     */
    public void setXslOut(String value)
    {
                setAttributeInternal(XSLOUT, value);
    }

    /**
     * Gets the attribute value for the Callback Event property
     */
    public String getCallbackEvent()
    {
                return (String) getAttributeInternal(CALLBACKEVENT);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Callback Event property
     */
    public void setCallbackEvent(String value)
    {
                setAttributeInternal(CALLBACKEVENT, value);
    }

    /**
     * Gets the attribute value for the Callback Agent property
     */
    public String getCallbackAgent()
    {
                return (String) getAttributeInternal(CALLBACKAGENT);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Callback Agent property
     */
    public void setCallbackAgent(String value)
    {
                setAttributeInternal(CALLBACKAGENT, value);
    }

    /**
     * Gets the attribute value for the Handler Class property
     */
    public String getHandlerClass()
    {
                return (String) getAttributeInternal(HANDLERCLASS);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Handler Class property
     */
    public void setHandlerClass(String value)
    {
                setAttributeInternal(HANDLERCLASS, value);
    }

    /**
     * Gets the attribute value for the Definition (Message) Name property
     */
    public String getDefinitionName()
    {
                return (String) getAttributeInternal(DEFINITIONNAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Definition (Message) Name
     */
    public void setDefinitionName(String value)
    {
                setAttributeInternal(DEFINITIONNAME, value);
    }

    /**
     * Gets the attribute value for the Jaxb Input property
     */
    public String getJaxbInput()
    {
                return (String) getAttributeInternal(JAXBINPUT);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Jaxb Input property
     */
    public void setJaxbInput(String value)
    {
                setAttributeInternal(JAXBINPUT, value);
    }

    /**
     * Gets the attribute value for the Jaxb Output property
     */
    public String getJaxbOutput()
    {
                return (String) getAttributeInternal(JAXBOUTPUT);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Jaxb Output property
     */
    public void setJaxbOutput(String value)
    {
                setAttributeInternal(JAXBOUTPUT, value);
    }

    /**
     * Gets the attribute value for the Action of the current SIF Message
     */
    public String getAction()
    {
                return (String) getAttributeInternal(ACTION);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Action of the current SIF Message
     */
    public void setAction(String value)
    {
                setAttributeInternal(ACTION, value);
    }

    /**
     * Gets the attribute value for the Action Attribute property
     */
    public String getActionAttribute()
    {
                return (String) getAttributeInternal(ACTIONATTRIBUTE);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Action Attribute property
     */
    public void setActionAttribute(String value)
    {
                setAttributeInternal(ACTIONATTRIBUTE, value);
    }

    /**
     * Gets the attribute value for the Creation Date column 
     */
    public Date getCreationDate()
    {
                // This is the oracle.jbo.domain.Date domain from the import, not java.util.Date.
                return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Creation Date column
     */
    public void setCreationDate(Date value)
    {
                setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for the Created By column 
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
                // The name is fully qualified because an unqualified Number would resolve to
                // java.lang.Number.
                return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Created By column
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
                setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for the Last Update Date column 
     */
    public Date getLastUpdateDate()
    {
                return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> to be teh attribute value for the Last Update Date column
     */
    public void setLastUpdateDate(Date value)
    {
                setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the Last Updated By column 
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
                return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets the attribute value for the Last Updated By column
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
                setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets teh attribute value for the Last Update Login column 
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
                return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets the attribute value for the Last Update Login column
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
                setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for the Security Group Id column 
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
                return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the Security Group Id column
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
                setAttributeInternal(SECURITYGROUPID, value);
    }
    
    /**
     * Gets the attribute value for the calculated attribute AgentDisplayName
     * @return the AgentDisplayName
     */
    public String getAgentDisplayName() 
    {
                // AGENTDISPLAYNAME is index 16, the first index with no counterpart in the entity.
                // It is read from the row like the others.
                return (String) getAttributeInternal(AGENTDISPLAYNAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the calculated AgentDisplayName attribute
     */
    public void setAgentDisplayName(String value) 
    {
        setAttributeInternal(AGENTDISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ReqFileName
     * @return the ReqFileName
     */
    public String getReqFileName() 
    {
        return (String) getAttributeInternal(REQFILENAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value for calculated ReqFileName attribute
     */
    public void setReqFileName(String value) 
    {
        setAttributeInternal(REQFILENAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ReqVersion
     * @return the ReqVersion
     */
    public oracle.jbo.domain.Number getReqVersion() 
    {
        // Unlike the other request attributes, ReqVersion is an oracle.jbo.domain.Number. A String
        // stored here would make this cast fail.
        return (oracle.jbo.domain.Number) getAttributeInternal(REQVERSION);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the calculated ReqVersion attribute
     */
    public void setReqVersion(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(REQVERSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ReqApplicationName
     * @return the ReqApplicationName
     */
    public String getReqApplicationName() 
    {
        return (String) getAttributeInternal(REQAPPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value of ReqApplicationName attribute
     */
    public void setReqApplicationName(String value) 
    {
        setAttributeInternal(REQAPPLICATIONNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResFileName
     * @return the ResFileName
     */
    public String getResFileName() 
    {
        return (String) getAttributeInternal(RESFILENAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value of ResFileName attribute
     */
    public void setResFileName(String value) 
    {
        setAttributeInternal(RESFILENAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResVersion
     * @return the ResVersion
     */
    public oracle.jbo.domain.Number getResVersion() 
    {
        // ResVersion has the same type as ReqVersion, so both version values compare as numbers,
        // not text.
        return (oracle.jbo.domain.Number) getAttributeInternal(RESVERSION);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the ResVersion attribute
     */
    public void setResVersion(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(RESVERSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResApplicationName
     * @return the ResApplicationName
     */
    public String getResApplicationName() 
    {
        return (String) getAttributeInternal(RESAPPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the ResApplicationName attribute
     */
    public void setResApplicationName(String value) 
    {
        setAttributeInternal(RESAPPLICATIONNAME, value);
    }
    
    /**
     * Gets the attribute value for the calculated attribute ActionAttrDispName
     * @return the ActionAttrDispName
     */
    public String getActionAttrDispName() 
    {
        return (String) getAttributeInternal(ACTIONATTRDISPNAME);
    }

    /**
     * Sets <code>value</code> to bet hte attribute value for the ActionAttrDispName attribute
     */
    public void setActionAttrDispName(String value) 
    {
        setAttributeInternal(ACTIONATTRDISPNAME, value);
    }
    
    /**
     * Returns the value at index 24, the highest index in this row. Both switches below end with
     * its case.
     */
    public String getActionName() 
    {
        return (String) getAttributeInternal(ACTIONNAME);
    }

    /**
     * Sets <code>value</code> to be the attribute value for the ActionName attribute
     */
    public void setActionName(String value) 
    {
        setAttributeInternal(ACTIONNAME, value);
    }
        
    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef The attribute Definition Object
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
        throws Exception {
            // Every index from 0 to 24 needs a case here. A missing case goes to OAViewRowImpl,
            // which has no knowledge of this row's typed getters.
            switch (index) {
            case XSLIN:
                return getXslIn();
            case XSLOUT:
                return getXslOut();
            case CALLBACKEVENT:
                return getCallbackEvent();
            case CALLBACKAGENT:
                return getCallbackAgent();
            case HANDLERCLASS:
                return getHandlerClass();
            case DEFINITIONNAME:
                return getDefinitionName();
            case JAXBINPUT:
                return getJaxbInput();
            case JAXBOUTPUT:
                return getJaxbOutput();
            case ACTION:
                return getAction();
            case ACTIONATTRIBUTE:
                return getActionAttribute();
            case CREATIONDATE:
                return getCreationDate();
            case CREATEDBY:
                return getCreatedBy();
            case LASTUPDATEDATE:
                return getLastUpdateDate();
            case LASTUPDATEDBY:
                return getLastUpdatedBy();
            case LASTUPDATELOGIN:
                return getLastUpdateLogin();
            case SECURITYGROUPID:
                return getSecurityGroupId();
            case AGENTDISPLAYNAME:
                return getAgentDisplayName();
            case REQFILENAME:
                return getReqFileName();
            case REQVERSION:
                return getReqVersion();
            case REQAPPLICATIONNAME:
                return getReqApplicationName();
            case RESFILENAME:
                return getResFileName();
            case RESVERSION:
                return getResVersion();
            case RESAPPLICATIONNAME:
                return getResApplicationName();
            case ACTIONATTRDISPNAME:
                return getActionAttrDispName();
            case ACTIONNAME:
                return getActionName();
            default:
                // Indexes above 24, or below 0, are resolved by OAViewRowImpl.
                return super.getAttrInvokeAccessor(index, attrDef);
            }
        }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef The attribute Definition Object
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts the untyped value before calling the typed setter. A mismatched type throws
        // ClassCastException, and nothing is written. Null passes every cast.
        switch (index) {
        case XSLIN:
            setXslIn((String) value);
            return;
        case XSLOUT:
            setXslOut((String) value);
            return;
        case CALLBACKEVENT:
            setCallbackEvent((String) value);
            return;
        case CALLBACKAGENT:
            setCallbackAgent((String) value);
            return;
        case HANDLERCLASS:
            setHandlerClass((String) value);
            return;
        case DEFINITIONNAME:
            setDefinitionName((String) value);
            return;
        case JAXBINPUT:
            setJaxbInput((String) value);
            return;
        case JAXBOUTPUT:
            setJaxbOutput((String) value);
            return;
        case ACTION:
            setAction((String) value);
            return;
        case ACTIONATTRIBUTE:
            setActionAttribute((String) value);
            return;
        case CREATIONDATE:
            setCreationDate((Date) value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date) value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number) value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number) value);
            return;
        case AGENTDISPLAYNAME:
            setAgentDisplayName((String) value);
            return;
        case REQFILENAME:
            setReqFileName((String) value);
            return;
        case REQVERSION:
            // Version values must arrive as oracle.jbo.domain.Number. A String or a java.lang
            // number is rejected by this cast.
            setReqVersion((oracle.jbo.domain.Number) value);
            return;
        case REQAPPLICATIONNAME:
            setReqApplicationName((String) value);
            return;
        case RESFILENAME:
            setResFileName((String) value);
            return;
        case RESVERSION:
            setResVersion((oracle.jbo.domain.Number) value);
            return;
        case RESAPPLICATIONNAME:
            setResApplicationName((String) value);
            return;
        case ACTIONATTRDISPNAME:
            setActionAttrDispName((String) value);
            return;
        case ACTIONNAME:
            setActionName((String) value);
            return;
        default:
            // Indexes outside 0 to 24 are handed to OAViewRowImpl unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
