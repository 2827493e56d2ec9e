/*
 * Typed row for a view object over attached-document records, exposing twenty attributes from the
 * attached document id to the program update date, each through a getter and setter pair. The
 * earlier accessors look attributes up by name, while the later ones pass the index constants
 * declared below; both go through getAttributeInternal and setAttributeInternal on OAViewRowImpl.
 * When the framework reads or writes an attribute by position, it calls getAttrInvokeAccessor or
 * setAttrInvokeAccessor. These route each index to the matching typed accessor and pass any other
 * index to the superclass. getFAD exposes the row's first underlying entity object.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FndAttachedDocumentsVORowImpl extends OAViewRowImpl {
    //
    //AttrIndices(Begin)
    //
    protected static final int ATTACHEDDOCUMENTID = 0;
    /**
     * The switch statements dispatch on these positions, and the index-based accessors pass them
     * to getAttributeInternal, so every value must stay distinct and in step with the row's
     * attribute order.
     */
    protected static final int DOCUMENTID = 1;
    protected static final int SEQNUM = 2;
    protected static final int ENTITYNAME = 3;
    protected static final int PK1VALUE = 4;
    protected static final int PK2VALUE = 5;
    protected static final int PK3VALUE = 6;
    protected static final int PK4VALUE = 7;
    protected static final int PK5VALUE = 8;
    protected static final int AUTOMATICALLYADDEDFLAG = 9;
    protected static final int PROGRAMAPPLICATIONID = 10;
    protected static final int PROGRAMID = 11;
    protected static final int REQUESTID = 12;
    protected static final int CREATIONDATE = 13;
    protected static final int CREATEDBY = 14;
    protected static final int LASTUPDATEDATE = 15;
    protected static final int LASTUPDATEDBY = 16;
    protected static final int LASTUPDATELOGIN = 17;
    protected static final int ATTACHMENTCATEGORYID = 18;
    protected static final int PROGRAMUPDATEDATE = 19;
    //
    //AttrIndices(End)
    //

    // EntityAccessor Methods Begin
    public FndAttachedDocumentsEOImpl getFAD() {
        // Takes the entity at usage position 0 and casts it, so that usage must be backed by
        // FndAttachedDocumentsEOImpl, or the cast throws ClassCastException.
        return (FndAttachedDocumentsEOImpl)this.getEntity((0));
    }

    // EntityAccessor Methods End

    // Accessor Methods Begin
    public Number getAttachedDocumentId() {
        // This group of accessors resolves the attribute by its name string, so it depends on the
        // name "AttachedDocumentId" matching the attribute definition rather than on the
        // ATTACHEDDOCUMENTID position.
        return (Number)getAttributeInternal("AttachedDocumentId");
    }

    public void setAttachedDocumentId(Number value) {
        setAttributeInternal("AttachedDocumentId", value);
    }

    public Number getDocumentId() {
        return (Number)getAttributeInternal("DocumentId");
    }

    public void setDocumentId(Number value) {
        setAttributeInternal("DocumentId", value);
    }

    public Number getSeqNum() {
        return (Number)getAttributeInternal("SeqNum");
    }

    public void setSeqNum(Number value) {
        setAttributeInternal("SeqNum", value);
    }

    public String getEntityName() {
        return (String)getAttributeInternal("EntityName");
    }

    public void setEntityName(String value) {
        setAttributeInternal("EntityName", value);
    }

    /**
     * The five key columns Pk1Value to Pk5Value are all held as String, whatever the type of the
     * record they point at.
     */
    public String getPk1Value() {
        return (String)getAttributeInternal("Pk1Value");
    }

    public void setPk1Value(String value) {
        setAttributeInternal("Pk1Value", value);
    }

    public String getPk2Value() {
        return (String)getAttributeInternal("Pk2Value");
    }

    public void setPk2Value(String value) {
        setAttributeInternal("Pk2Value", value);
    }

    public String getPk3Value() {
        return (String)getAttributeInternal("Pk3Value");
    }

    public void setPk3Value(String value) {
        setAttributeInternal("Pk3Value", value);
    }

    public String getPk4Value() {
        return (String)getAttributeInternal("Pk4Value");
    }

    public void setPk4Value(String value) {
        setAttributeInternal("Pk4Value", value);
    }

    public String getPk5Value() {
        return (String)getAttributeInternal("Pk5Value");
    }

    public void setPk5Value(String value) {
        setAttributeInternal("Pk5Value", value);
    }

    public String getAutomaticallyAddedFlag() {
        return (String)getAttributeInternal("AutomaticallyAddedFlag");
    }

    public void setAutomaticallyAddedFlag(String value) {
        setAttributeInternal("AutomaticallyAddedFlag", value);
    }
    

    public Number getProgramApplicationId() {
        return (Number)getAttributeInternal("ProgramApplicationId");
    }

    public void setProgramApplicationId(Number value) {
        setAttributeInternal("ProgramApplicationId", value);
    }

    public Number getProgramId() {
        return (Number)getAttributeInternal("ProgramId");
    }

    public void setProgramId(Number value) {
        setAttributeInternal("ProgramId", value);
    }

    public Number getRequestId() {
        return (Number)getAttributeInternal("RequestId");
    }

    public void setRequestId(Number value) {
        setAttributeInternal("RequestId", value);
    }

    public void sampleFndAttachedDocumentsVORowImplExportable() {

    }

    public void sampleFndAttachedDocumentsVORowImplExportable2(String param1) {

    }

    public Date getCreationDate() {
        // From here on the accessors pass the index constant, so a change to the attribute order
        // has to be matched in CREATIONDATE and the constants after it.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * getAttrInvokeAccessor: reads an attribute by index through its typed getter.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps a position to its typed getter; for example, index 4 reaches getPk1Value, which
        // reads the attribute named "Pk1Value". An index outside 0 to 19 falls through to the
        // superclass.
        switch (index) {
        case ATTACHEDDOCUMENTID:
            return getAttachedDocumentId();
        case DOCUMENTID:
            return getDocumentId();
        case SEQNUM:
            return getSeqNum();
        case ENTITYNAME:
            return getEntityName();
        case PK1VALUE:
            return getPk1Value();
        case PK2VALUE:
            return getPk2Value();
        case PK3VALUE:
            return getPk3Value();
        case PK4VALUE:
            return getPk4Value();
        case PK5VALUE:
            return getPk5Value();
        case AUTOMATICALLYADDEDFLAG:
            return getAutomaticallyAddedFlag();

        case PROGRAMAPPLICATIONID:
            return getProgramApplicationId();
        case PROGRAMID:
            return getProgramId();
        case REQUESTID:
            return getRequestId();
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
            
        // These two cases call accessors that are declared after this method; the order of cases
        // has no effect, because each index matches exactly one label.
        case ATTACHMENTCATEGORYID:
            return getAttachmentCategoryId();
        case PROGRAMUPDATEDATE:
            return getProgramUpdateDate();  
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: writes an attribute by index through its typed setter.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                            AttributeDefImpl attrDef) throws Exception {
        // Each cast must match the attribute's declared type. For example, index 13 needs an
        // oracle.jbo.domain.Date, and a value of another type throws ClassCastException before any
        // write happens. A null value passes every cast and is stored as null.
        switch (index) {
        case ATTACHEDDOCUMENTID:
            setAttachedDocumentId((Number)value);
            return;
        case DOCUMENTID:
            setDocumentId((Number)value);
            return;
        case SEQNUM:
            setSeqNum((Number)value);
            return;
        case ENTITYNAME:
            setEntityName((String)value);
            return;
        case PK1VALUE:
            setPk1Value((String)value);
            return;
        case PK2VALUE:
            setPk2Value((String)value);
            return;
        case PK3VALUE:
            setPk3Value((String)value);
            return;
        case PK4VALUE:
            setPk4Value((String)value);
            return;
        case PK5VALUE:
            setPk5Value((String)value);
            return;
        case AUTOMATICALLYADDEDFLAG:
            setAutomaticallyAddedFlag((String)value);
            return;
        case PROGRAMAPPLICATIONID:
            setProgramApplicationId((Number)value);
            return;

        case PROGRAMID:
            setProgramId((Number)value);
            return;

        case REQUESTID:
            setRequestId((Number)value);
            return;

        // The who columns (creation date, created by, last update date, last updated by, last
        // update login) are written here like any other attribute. Nothing in this method fills
        // them in automatically.
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;

        case CREATEDBY:
            setCreatedBy((Number)value);
            return;

        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;

        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;

        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case ATTACHMENTCATEGORYID:
            setAttachmentCategoryId((Number)value);
            return;

       case PROGRAMUPDATEDATE:
            setProgramUpdateDate((Date)value);
             return; 
        default:
            // Indices that this row does not declare go to OAViewRowImpl, so that attributes
            // handled by the superclass keep working.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Constant header text. Unlike the other classes in this package, this class does not pass it
     * to VersionInfo.recordClassVersion.
     */
    public static final String RCS_ID =
        "$Header: FndAttachedDocumentsVORowImpl.java 120.0 2005/05/07 11:08:36 builder noship $";

    /**
     * Reads by position 18, so it depends on ATTACHMENTCATEGORYID and not on an attribute name.
     */
    public Number getAttachmentCategoryId() {
              return (Number)getAttributeInternal(ATTACHMENTCATEGORYID); }

    public void setAttachmentCategoryId(Number paramNumber)
    {
        setAttributeInternal(ATTACHMENTCATEGORYID,paramNumber);

    } 

    /**
     * Reads by position 19 and casts to oracle.jbo.domain.Date, the same type that
     * setProgramUpdateDate accepts.
     */
    public Date getProgramUpdateDate() {
              return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
    }

    public void setProgramUpdateDate(Date date)
    {
        setAttributeInternal(PROGRAMUPDATEDATE,date);
    }    


}
