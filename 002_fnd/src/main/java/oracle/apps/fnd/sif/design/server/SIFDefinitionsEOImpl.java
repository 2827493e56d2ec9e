/*
 * Holds one definition row as an entity. Each attribute is stored at a fixed integer position, and
 * every typed getter and setter is a cast over getAttributeInternal or setAttributeInternal at
 * that position. The two switch methods map a position back to the matching accessor, so reads and
 * writes by position go through the same methods as direct calls. Position 21 is not a column but
 * a row iterator over associated rows, which can be read and has no setter. getDefinitionObject
 * caches the shared entity definition, looked up once by its full name, and createPrimaryKey
 * builds the one-part key that identifies a row.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class SIFDefinitionsEOImpl extends OAEntityImpl {
    /**
     * Position 0 holds the only key part (see createPrimaryKey). The constants run from 0 to 21
     * without gaps, though the constructor splits them. Every getter, setter and switch case
     * addresses values through them, so renumbering one makes the code read and write whatever
     * attribute sits at the new position.
     */
    public static final int DEFINITIONNAME = 0;
    public static final String RCS_ID = "$Header: SIFDefinitionsEOImpl.java 120.0.12020000.5 2013/06/01 18:18:50 devuser noship $";
    /**
     * The call runs once, when the class is initialized, and passes the header string to
     * VersionInfo; its boolean result is kept in this field.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     *  This is the default constructor.
     */
    public SIFDefinitionsEOImpl() {
    }

    public static final int DISPLAYNAME = 1;
    public static final int DESCRIPTION = 2;
    public static final int APPLICATIONID = 3;
    public static final int ARTIFACTSFILEID = 4;
    public static final int STATUS = 5;
    public static final int SERVICE = 6;
    public static final int PORT = 7;
    public static final int OPERATION = 8;
    public static final int WSDLTNS = 9;
    public static final int INTERACTIONTYPE = 10;
    /**
     * Positions 11 to 15 hold five generic text attributes. Their accessors sit at the end of the
     * class but are dispatched in both switches like any other attribute.
     */
    public static final int ATTR1 = 11;
    public static final int ATTR2 = 12;
    public static final int ATTR3 = 13;
    public static final int ATTR4 = 14;
    public static final int ATTR5 = 15;
    public static final int CREATIONDATE = 16;
    public static final int LASTUPDATEDATE = 17;
    public static final int LASTUPDATELOGIN = 18;
    public static final int LASTUPDATEDBY = 19;
    public static final int CREATEDBY = 20;
    /**
     * Position 21 is read through getOA_TL_ENTITIES as a RowIterator. setAttrInvokeAccessor has no
     * case for it, so a write to this position falls through to the superclass.
     */
    public static final int OA_TL_ENTITIES = 21;

    /**
     * One cache shared by all instances and filled lazily by getDefinitionObject. It stays null
     * until a lookup returns a value.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that the null check and the assignment happen as one step: concurrent first
     * callers cause a single lookup, and all of them get the same cached object. If findDefObject
     * returns null, the field stays null and the next call tries the lookup again. The cast throws
     * ClassCastException if the definition found is not an OAEntityDefImpl.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null)
        {
            mDefinitionObject =
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFDefinitionsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets definitionName : "text"
     *
     */
  
     public String getDefinitionName() {
        // The cast assumes the stored value is a String; an unset attribute comes back as null.
        return (String)getAttributeInternal(DEFINITIONNAME);
    }

    /**
     * Sets <code>value</code> as definitionName : ""
     *
     */
    public void setDefinitionName(String value) {
        // setAttributeInternal stores the value directly. Logic added to this setter therefore
        // runs only for callers that use it, including the DEFINITIONNAME case of
        // setAttrInvokeAccessor.
        setAttributeInternal(DEFINITIONNAME, value);
    }

    /**
     * Gets displayName : "text"
     *
     */
    

    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as displayName : ""
     *
     */
   

    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets description : "text"
     *
     */
  
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as description : ""
     *
     */
   

    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets applicationId : "number"
     *
     */
   

    public oracle.jbo.domain.Number getApplicationId() {
        // Numeric attributes use oracle.jbo.domain.Number rather than a Java primitive, so a
        // missing value is returned as null and not as zero.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as applicationId : ""
     *
     */
    

    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets artifactsFileId : "number"
     *
     */
    

    public oracle.jbo.domain.Number getArtifactsFileId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ARTIFACTSFILEID);
    }

    /**
     * Sets <code>value</code> as artifactsFileId : ""
     *
     */
    

    public void setArtifactsFileId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ARTIFACTSFILEID, value);
    }

    /**
     * Gets status : "text"
     *
     */
      
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as status : ""
     *
     */
  

    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets service : "text"
     *      
     */
 
    public String getService() {
        return (String)getAttributeInternal(SERVICE);
    }

    /**
     * Sets <code>value</code> as service : ""
     *
     */
  

    public void setService(String value) {
        setAttributeInternal(SERVICE, value);
    }

    /**
     * Gets port : "text"
     *
     */
    

    public String getPort() {
        return (String)getAttributeInternal(PORT);
    }

    /**
     * Sets <code>value</code> as port : ""
     *
     */
   

    public void setPort(String value) {
        setAttributeInternal(PORT, value);
    }

    /**
     * Gets operation : "text"
     *
     */

    public String getOperation() {
        return (String)getAttributeInternal(OPERATION);
    }

    /**
     * Sets <code>value</code> as operation : ""
     *
     */
  

    public void setOperation(String value) {
        setAttributeInternal(OPERATION, value);
    }

    /**
     * Gets wsdlTns : "text"
     *
     */
    
    public String getWsdlTns() {
        return (String)getAttributeInternal(WSDLTNS);
    }

    /**
     * Sets <code>value</code> as wsdlTns : ""
     *
     */
    

    public void setWsdlTns(String value) {
        setAttributeInternal(WSDLTNS, value);
    }

    /**
     * Gets interactionType : "text"
     *
     */
  

    public String getInteractionType() {
        return (String)getAttributeInternal(INTERACTIONTYPE);
    }

    /**
     * Sets <code>value</code> as interactionType : ""
     *
     */
  

    public void setInteractionType(String value) {
        setAttributeInternal(INTERACTIONTYPE, value);
    }

    


    /**
     * Gets creationDate : "date"
     *
     */
   

    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as creationDate : ""
     *
     */
  

    @Override
    public void setCreationDate(Date value) {
        // Because this overrides the base entity's setter, any call made through the OAEntityImpl
        // type stores the date at this entity's position 16.
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets lastUpdateDate : "date"
     *
     */
  

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as lastUpdateDate : ""
     *
     */


    @Override
    public void setLastUpdateDate(Date value) {
        // Overrides the base setter and writes position 17.
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets lastUpdateLogin : "number"
     *
     */
 

    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as lastUpdateLogin : ""
     *
     */
  

    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 18.
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets lastUpdatedBy : "number"
     *
     */
  

    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as lastUpdatedBy : ""
     *
     */
  

    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 19.
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets createdBy : "number"
     *
     */


    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as createdBy : ""
     *
     */
    

    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 20.
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                            AttributeDefImpl attrDef)
                                            throws Exception {
        // Each case calls the public getter for the same position, so logic added to a getter also
        // applies to reads by position. A position outside 0 to 21 is passed to the superclass.
        // For example, index 13 returns getAttr3().
        switch (index) {
        case DEFINITIONNAME:
            return getDefinitionName();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case APPLICATIONID:
            return getApplicationId();
        case ARTIFACTSFILEID:
            return getArtifactsFileId();
        case STATUS:
            return getStatus();
        case SERVICE:
            return getService();
        case PORT:
            return getPort();
        case OPERATION:
            return getOperation();
        case WSDLTNS:
            return getWsdlTns();
        case INTERACTIONTYPE:
            return getInteractionType();
        case ATTR1:
            return getAttr1();
        case ATTR2:
            return getAttr2();
        case ATTR3:
            return getAttr3();
        case ATTR4:
            return getAttr4();
        case ATTR5:
            return getAttr5();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATEDBY:
            return getCreatedBy();
        // Returns the associated rows rather than a stored column value.
        case OA_TL_ENTITIES:
            return getOA_TL_ENTITIES();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }        
    }

    /**
     * setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef)
                                        throws Exception {
        // Mirrors the read switch but casts the value to the setter's parameter type first. A
        // value of the wrong type, such as a String passed for index 3, throws ClassCastException
        // before anything is stored, while null passes every cast.
        switch (index) {
        case DEFINITIONNAME:
            setDefinitionName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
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
        case ATTR1:
            setAttr1((String)value);
            return;
        case ATTR2:
            setAttr2((String)value);
            return;
        case ATTR3:
            setAttr3((String)value);
            return;
        case ATTR4:
            setAttr4((String)value);
            return;
        case ATTR5:
            setAttr5((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        // Position 21 and any index outside 0 to 20 end up here.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @return the associated entity oracle.jbo.RowIterator.
     */
    public RowIterator getOA_TL_ENTITIES() {
        // The cast assumes the value at position 21 is a RowIterator.
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }

    /**
     *
     * @param definitionName key constituent
     * @return Key object constructed from key constituents
     */
    public static Key createPrimaryKey(String definitionName) {
        // Builds a one-part key from the name alone; a null name goes into the array unchanged.
        return new Key(new Object[] { definitionName });
    }


    /**
     * Gets attr2 : "text"
     *
     */
    

    public String getAttr2() {
        // The attr accessors below follow the same pattern. Their order in the class does not
        // matter, because dispatch goes by position.
        return (String)getAttributeInternal(ATTR2);
    }

    /**
     * Sets <code>value</code> as attr2 : ""
     *
     */
    

    public void setAttr2(String value) {
        setAttributeInternal(ATTR2, value);
    }

    /**
     * Gets attr3 : "text"
     *
     */
    

    public String getAttr3() {
        return (String)getAttributeInternal(ATTR3);
    }

    /**
     * Sets <code>value</code> as attr3 : ""
     *
     */
    

    public void setAttr3(String value) {
        setAttributeInternal(ATTR3, value);
    }

    /**
     * Gets attr4 : "text"
     *
     */
    

    public String getAttr4() {
        return (String)getAttributeInternal(ATTR4);
    }

    /**
     * Sets <code>value</code> as attr4 : ""
     *
     */
    

    public void setAttr4(String value) {
        setAttributeInternal(ATTR4, value);
    }

    /**
     * Gets attr5 : "text"
     *
     */
    

    public String getAttr5() {
        return (String)getAttributeInternal(ATTR5);
    }

    /**
     * Sets <code>value</code> as attr5 : ""
     *
     */
    

    public void setAttr5(String value) {
        setAttributeInternal(ATTR5, value);
    }

    /**
     * Gets attr1 : "text"
     *
     */
    

    public String getAttr1() {
        // getAttr1 comes after getAttr5 here, but it still reads position 11.
        return (String)getAttributeInternal(ATTR1);
    }

    /**
     * Sets <code>value</code> as attr1 : ""
     *
     */
    

    public void setAttr1(String value) {
        setAttributeInternal(ATTR1, value);
    }
     

   

}
