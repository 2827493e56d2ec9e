/*
 * Row type for the definition search results, with typed getters and setters over sixteen
 * attributes addressed by index constants. Each accessor reads or writes through
 * getAttributeInternal or setAttributeInternal with its constant. getAttrInvokeAccessor and
 * setAttrInvokeAccessor map an index back to the matching accessor, so generic access by index
 * reaches the same typed methods. Indices other than the sixteen constants go to the superclass.
 * The constants must match the attribute positions of the row's view definition, or an accessor
 * would read or write a different attribute.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Generated Row Implementation for search VO
 */
public class ServiceInvokerSearchVORowImpl extends OAViewRowImpl 
{
    /**
     * Version string.
     */
    public static final String RCS_ID = 
        "$Header: ServiceInvokerSearchVORowImpl.java 120.0.12020000.2 2013/05/03 14:59:36 adeveloper noship $";
    /**
     * Hook to register this class with the version infrastructure.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // View Attribute Ids
    public static final int DEFINITIONNAME   = 0;
    public static final int DISPLAYNAME      = 1;
    public static final int DESCRIPTION      = 2;
    public static final int APPLICATIONID    = 3;
    public static final int ARTIFACTSFILEID  = 4;
    public static final int STATUS           = 5;
    public static final int SERVICE          = 6;
    public static final int PORT             = 7;
    public static final int OPERATION        = 8;
    public static final int WSDLTNS          = 9;
    public static final int INTERACTIONTYPE  = 10;
    public static final int WSDLURL          = 11;
    public static final int TNS              = 12;
    public static final int APPLICATIONNAME  = 13;
    public static final int STATUSDISPLAY    = 14;
    /**
     * INTERACTIONPATTERN, at 15, is the highest index. The accessors for STATUSDISPLAY and
     * INTERACTIONPATTERN sit at the end of the class, but both dispatch switches handle them like
     * the rest.
     */
    public static final int INTERACTIONPATTERN = 15;
   
    public ServiceInvokerSearchVORowImpl()
    {
    }
  
    /**
     * Reads the attribute at index 0; the cast assumes a String value is stored there.
     */
    public String getDefinitionName()
    {
        return (String)getAttributeInternal(DEFINITIONNAME);
    }

    public void setDefinitionName(String value)
    {
        setAttributeInternal(DEFINITIONNAME, value);
    }
  
    public String getDisplayName()
    {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * ApplicationId and ArtifactsFileId are the only attributes typed as oracle.jbo.domain.Number,
     * while all others are Strings. The casts in these getters rely on that stored type.
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    public oracle.jbo.domain.Number getArtifactsFileId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(ARTIFACTSFILEID);
    }

    public void setArtifactsFileId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(ARTIFACTSFILEID, value);
    }

    /**
     * Status holds the raw value that the search's STATUS filter compares against. The display
     * form is kept separately at index 14.
     */
    public String getStatus()
    {
        return (String)getAttributeInternal(STATUS);
    }

    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    public String getService()
    {
        return (String)getAttributeInternal(SERVICE);
    }

    public void setService(String value)
    {
        setAttributeInternal(SERVICE, value);
    }

    public String getPort()
    {
        return (String)getAttributeInternal(PORT);
    }

    public void setPort(String value)
    {
        setAttributeInternal(PORT, value);
    }

    public String getOperation()
    {
        return (String)getAttributeInternal(OPERATION);
    }

    public void setOperation(String value)
    {
        setAttributeInternal(OPERATION, value);
    }

    public String getWsdlTns()
    {
        return (String)getAttributeInternal(WSDLTNS);
    }

    public void setWsdlTns(String value)
    {
        setAttributeInternal(WSDLTNS, value);
    }

    public String getInteractionType()
    {
        return (String)getAttributeInternal(INTERACTIONTYPE);
    }

    public void setInteractionType(String value)
    {
        setAttributeInternal(INTERACTIONTYPE, value);
    }

    public String getWsdlUrl()
    {
        return (String)getAttributeInternal(WSDLURL);
    }

    public void setWsdlUrl(String value)
    {
        setAttributeInternal(WSDLURL, value);
    }

    public String getTns()
    {
        return (String)getAttributeInternal(TNS);
    }

    public void setTns(String value)
    {
        setAttributeInternal(TNS, value);
    }

    public String getApplicationName()
    {
        return (String)getAttributeInternal(APPLICATIONNAME);
    }

    public void setApplicationName(String value)
    {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param attrDef AttributeDefImpl attrDef
     * @return Object value
     * @throws Exception exception    */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Each case returns the typed getter's value, so a generic read by index sees the same
        // value as the named getter. For example, index 5 returns getStatus().
        switch (index)
        {
        case DEFINITIONNAME: return getDefinitionName();
        case DISPLAYNAME: return getDisplayName();
        case DESCRIPTION: return getDescription();
        case APPLICATIONID: return getApplicationId();
        case ARTIFACTSFILEID: return getArtifactsFileId();
        case STATUS: return getStatus();
        case SERVICE: return getService();
        case PORT: return getPort();
        case OPERATION: return getOperation();
        case WSDLTNS: return getWsdlTns();
        case INTERACTIONTYPE: return getInteractionType();
        case WSDLURL: return getWsdlUrl();
        case TNS: return getTns();
        case APPLICATIONNAME: return getApplicationName();
        case STATUSDISPLAY: return getStatusDisplay();
        case INTERACTIONPATTERN: return getInteractionPattern();
        // Any index not listed here is passed to the superclass accessor unchanged.
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param value Object value
     * @param attrDef AttributeDefImpl attrDef
     * @throws Exception exception    */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // The incoming Object is cast to the attribute's declared type before the setter runs. A
        // value of the wrong type fails with ClassCastException instead of being stored.
        switch (index)
        {
        case DEFINITIONNAME:
            setDefinitionName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        // Only these two cases cast to oracle.jbo.domain.Number; every other case casts to String.
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case ARTIFACTSFILEID:
            setArtifactsFileId((oracle.jbo.domain.Number)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case SERVICE:
            setService((String)value);
            return;
        case PORT:
            setPort((String)value);
            return;
        case OPERATION:
            setOperation((String)value);
            return;
        case WSDLTNS:
            setWsdlTns((String)value);
            return;
        case INTERACTIONTYPE:
            setInteractionType((String)value);
            return;
        case WSDLURL:
            setWsdlUrl((String)value);
            return;
        case TNS:
            setTns((String)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case STATUSDISPLAY:
            setStatusDisplay((String)value);
            return;
        case INTERACTIONPATTERN:
            setInteractionPattern((String)value);
            return;
        // Unknown indices are delegated to the superclass, matching the read side.
        default: super.setAttrInvokeAccessor(index, value, attrDef);return;
        }
    }
  
    /**
     * Reads index 14, a String like most attributes, and is reached by index through the case
     * above.
     */
    public String getStatusDisplay() {
        return (String)getAttributeInternal(STATUSDISPLAY);
    }
  
    public void setStatusDisplay(String value) {
        setAttributeInternal(STATUSDISPLAY, value);
    }
  
    public String getInteractionPattern() {
        return (String)getAttributeInternal(INTERACTIONPATTERN);
    }
  
    public void setInteractionPattern(String value) {
        setAttributeInternal(INTERACTIONPATTERN, value);
    }
}
