/*
 * Holds one document sequence definition row and writes new rows through the database function
 * FND_SEQNUM.Define_Doc_Seq rather than a plain insert. Updates, deletes and other DML go to the
 * superclass. Each attribute is read and written through an index constant, and
 * getAttrInvokeAccessor and setAttrInvokeAccessor route generic access by that index to the typed
 * getters and setters. Because of this routing, custom setter logic also runs for generic access.
 * In batch processing mode, setting the application short name looks up and fills ApplicationId,
 * which the insert call then needs. The entity definition is found once and cached in a static
 * field shared by all instances.
 */
package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEEntityImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

public class DefineEOImpl extends BEEntityImpl 
{
/**
 * Attribute indexes passed to getAttributeInternal and setAttributeInternal and switched on by
 * both accessor dispatchers. Each value is the attribute's position in the entity definition, so a
 * change to the attribute order there must be matched here and in both switches.
 */
protected static final int DOCSEQUENCEID = 0;
    protected static final int NAME = 1;
    protected static final int LASTUPDATEDATE = 2;
    protected static final int LASTUPDATEDBY = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int CREATEDBY = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int APPLICATIONID = 7;
    protected static final int AUDITTABLENAME = 8;
    protected static final int MESSAGEFLAG = 9;
    protected static final int STARTDATE = 10;
    protected static final int TYPE = 11;
    protected static final int DBSEQUENCENAME = 12;
    protected static final int ENDDATE = 13;
    protected static final int INITIALVALUE = 14;
    protected static final int TABLENAME = 15;
    protected static final int ATTRIBUTECATEGORY = 16;
    protected static final int ATTRIBUTE1 = 17;
    protected static final int ATTRIBUTE2 = 18;
    protected static final int ATTRIBUTE3 = 19;
    protected static final int ATTRIBUTE4 = 20;
    protected static final int ATTRIBUTE5 = 21;
    protected static final int ATTRIBUTE6 = 22;
    protected static final int ATTRIBUTE7 = 23;
    protected static final int ATTRIBUTE8 = 24;
    protected static final int ATTRIBUTE9 = 25;
    protected static final int ATTRIBUTE10 = 26;
    protected static final int ATTRIBUTE11 = 27;
    protected static final int ATTRIBUTE12 = 28;
    protected static final int ATTRIBUTE13 = 29;
    protected static final int ATTRIBUTE14 = 30;
    protected static final int ATTRIBUTE15 = 31;    
    /**
     * Last index. The insert call never binds the short name; it matters only because
     * setAppShortName can derive ApplicationId from it.
     */
    protected static final int APPSHORTNAME = 32;

    /**
     * Null until the first getDefinitionObject call, then shared by every instance for the life of
     * the class.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**This is the bc4j constructor
     */

    public DefineEOImpl() 
    {        
    }    
    
    /**
     * @param attributeList list of attribute names/values to initialize the row
     */
    public void create(AttributeList attributeList) 
    {
        // Adds no defaulting of its own, so any attribute defaults come from the superclass and
        // the entity definition.
        super.create(attributeList);

    }    

    public void lock() 
    {
        // Locking is left entirely to the superclass.
        super.lock();
    }    

    /**Custom DML update/insert/delete logic here.
     * @param operation the operation type to execute.
     * @param e the transaction event
     */
    protected void doDML(int operation, TransactionEvent e) 
    {        
        // Only DML_INSERT is handled here. Every other operation falls to the default branch.
        switch (operation) 
        {
        case DML_INSERT:
         {
            // Anonymous PL/SQL block with seven positional binds. The function result goes into
            // the local retval and is not bound out, so nothing the call produces, such as a
            // sequence id, is copied back into this entity's attributes.
            String stmt =
               "declare retval number; begin retval := FND_SEQNUM.Define_Doc_Seq( " +
               ":1" +    // Appplication Id
               ", :2" +  // Document Sequence Name
               ", :3" +  // Document Sequence Type
               ", :4" +  // Message Flag
               ", :5" +  // Initial Value
               ", :6" +  // start Date
               ", :7" +  // end Date
               " ); end;";    
            // The statement comes from the OA transaction, so the call runs on that transaction's
            // connection and is committed or rolled back with the rest of the post.
            OracleCallableStatement st =
                (OracleCallableStatement)getOADBTransaction().createCallableStatement(stmt, OADBTransaction.DEFAULT);
            try
            {
                // ApplicationId is required. If it is null, intValue throws a
                // NullPointerException, which the catch block turns into FND_PLSQL_ERROR. In batch
                // mode the value may have been filled by setAppShortName.
                st.setInt(1,this.getApplicationId().intValue());
                st.setString(2,this.getName());
                st.setString(3, this.getType());
                st.setString(4, this.getMessageFlag());
                
                // Every placeholder must be bound before execute, so a missing initial value is
                // bound as SQL NULL of type NUMERIC instead of being skipped.
                Number initVal = this.getInitialValue();
                if (initVal != null)
                    st.setNUMBER(5, initVal);
                else
                    st.setNull(5, java.sql.Types.NUMERIC);
                // Start date is required. A null start date fails here with a
                // NullPointerException, which is reported the same way as a database error.
                // dateValue converts the framework Date to a java.sql.Date for the bind.
                st.setDate(6, this.getStartDate().dateValue());
                // End date is optional. A null end date is bound as a null date, so the call
                // receives no end date.
                Date endDate = this.getEndDate();
                if (endDate != null)
                    st.setDate(7,endDate.dateValue());
                else
                    st.setDate(7,null);
                
                // Any error raised inside Define_Doc_Seq surfaces here as a SQLException.
                st.execute();
            } catch (Exception ex) 
            {      
				// Every failure in the try block, from missing required attributes to database
				// errors, becomes one OAException that uses the FND message FND_PLSQL_ERROR and
				// carries the cause. SKIP_CURRENT_ROW is set as its action before it is rethrown.
				OAException o_ex = new OAException("FND", "FND_PLSQL_ERROR", ex);
								o_ex.setAction(OAException.SKIP_CURRENT_ROW);
								throw o_ex;
            } finally 
            {      
                try 
                {
                    // Runs on both the success path and the error path. Any failure to close is
                    // swallowed so it cannot replace the wrapped exception or fail an insert that
                    // already succeeded.
                    st.close();
                } catch (Exception ex) 
                {
                }
            }           
        } 
        break;
            default:
                // Updates and deletes use the framework's standard DML for the mapped table.
                super.doDML(operation, e);
                break;
        }
    }
    
    //  Generated method for accessing attributes. 
    public Number getDocSequenceId() 
    {
        // Each getter casts the stored value to its declared type. A value of another type stored
        // through setAttributeInternal would fail here with a ClassCastException.
        return (Number)getAttributeInternal(DOCSEQUENCEID);
    }

    public void setDocSequenceId(Number value) 
    {
        setAttributeInternal(DOCSEQUENCEID, value);
    }

    public String getName()     
    {
        return (String)getAttributeInternal(NAME);
    }
    
    public void setName(String value) 
    {
        setAttributeInternal(NAME, value);
    }

    public Date getLastUpdateDate() 
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date value) 
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    public Number getLastUpdatedBy() 
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(Number value) 
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }
    public Date getCreationDate() 
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date value) 
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    public Number getCreatedBy() 
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(Number value) 
    {
        setAttributeInternal(CREATEDBY, value);
    }

    public Number getLastUpdateLogin() 
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
    public void setLastUpdateLogin(Number value) 
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * doDML reads this with intValue, so it must be set before the row is posted.
     */
    public Number getApplicationId() 
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }
    public void setApplicationId(Number value) 
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    public String getAuditTableName()
    {
        return (String)getAttributeInternal(AUDITTABLENAME);
    }
    public void setAuditTableName(String value) 
    {
        setAttributeInternal(AUDITTABLENAME, value);
    }
    
    public String getMessageFlag()
    {
        return (String)getAttributeInternal(MESSAGEFLAG);
    }
    
    public void setMessageFlag(String value)
    {
        setAttributeInternal(MESSAGEFLAG,value);
    }
    
    /**
     * doDML calls dateValue on this without a null check, so an insert needs a start date.
     */
    public Date getStartDate()
    {
        return (Date)getAttributeInternal(STARTDATE);
    }
    public void setStartDate(Date value) 
    {
        setAttributeInternal(STARTDATE, value);
    }
    
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }
    
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }
    /**
     * The insert call never passes this attribute.
     */
    public String getDbSequenceName()
    {
        return (String)getAttributeInternal(DBSEQUENCENAME);
    }
    public void setDbSequenceName(String value) 
    {
        setAttributeInternal(DBSEQUENCENAME, value);
    }
    /**
     * May be null. doDML then binds a null end date.
     */
    public Date getEndDate() 
    {
        return (Date)getAttributeInternal(ENDDATE);
    }

    public void setEndDate(Date value) 
    {
        setAttributeInternal(ENDDATE, value);
    }

    /**
     * May be null. doDML then binds SQL NULL as the initial value.
     */
    public Number getInitialValue()
    {
        return (Number)getAttributeInternal(INITIALVALUE);
    }
    public void setInitialValue(Number value) 
    {
        setAttributeInternal(INITIALVALUE, value);
    }    
    public String getTableName()
    {
        return (String)getAttributeInternal(TABLENAME);
    }
    public void setTableName(String value) 
    {
        setAttributeInternal(TABLENAME, value);
    }    
    public String getAttributeCategory()
    {
        return (String)getAttributeInternal(ATTRIBUTECATEGORY);
    }    
    public void setAttributeCategory(String value) 
    {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }
    public String getAttribute1()
    {
        return (String)getAttributeInternal(ATTRIBUTE1);
    }
    public void setAttribute1(String value) 
    {
        setAttributeInternal(ATTRIBUTE1, value);
    }
    public String getAttribute2()
    {
        return (String)getAttributeInternal(ATTRIBUTE2);
    }
    public void setAttribute2(String value) 
    {
        setAttributeInternal(ATTRIBUTE2, value);
    }
    public String getAttribute3()
    {
        return (String)getAttributeInternal(ATTRIBUTE3);
    }
    public void setAttribute3(String value) 
    {
        setAttributeInternal(ATTRIBUTE3, value);
    }
    public String getAttribute4()
    {
        return (String)getAttributeInternal(ATTRIBUTE4);
    }
    public void setAttribute4(String value) 
    {
        setAttributeInternal(ATTRIBUTE4, value);
    }
    public String getAttribute5()
    {
        return (String)getAttributeInternal(ATTRIBUTE5);
    }
    public void setAttribute5(String value) 
    {
        setAttributeInternal(ATTRIBUTE5, value);
    }
    public String getAttribute6()
    {
        return (String)getAttributeInternal(ATTRIBUTE6);
    }
    public void setAttribute6(String value) 
    {
        setAttributeInternal(ATTRIBUTE6, value);
    }
    public String getAttribute7()
    {
        return (String)getAttributeInternal(ATTRIBUTE7);
    }
    public void setAttribute7(String value) 
    {
        setAttributeInternal(ATTRIBUTE7, value);
    }
    public String getAttribute8()
    {
        return (String)getAttributeInternal(ATTRIBUTE8);
    }
    public void setAttribute8(String value) 
    {
        setAttributeInternal(ATTRIBUTE8, value);
    }
    public String getAttribute9()
    {
        return (String)getAttributeInternal(ATTRIBUTE9);
    }
    public void setAttribute9(String value) 
    {
        setAttributeInternal(ATTRIBUTE9, value);
    }
    public String getAttribute10()
    {
        return (String)getAttributeInternal(ATTRIBUTE10);
    }
    public void setAttribute10(String value) 
    {
        setAttributeInternal(ATTRIBUTE10, value);
    }
    public String getAttribute11()
    {
        return (String)getAttributeInternal(ATTRIBUTE11);
    }
    public void setAttribute11(String value) 
    {
        setAttributeInternal(ATTRIBUTE11, value);
    }
    public String getAttribute12()
    {
        return (String)getAttributeInternal(ATTRIBUTE12);
    }
    public void setAttribute12(String value) 
    {
        setAttributeInternal(ATTRIBUTE12, value);
    }
    public String getAttribute13()
    {
        return (String)getAttributeInternal(ATTRIBUTE13);
    }
    public void setAttribute13(String value) 
    {
        setAttributeInternal(ATTRIBUTE13, value);
    }
    public String getAttribute14()
    {
        return (String)getAttributeInternal(ATTRIBUTE14);
    }
    public void setAttribute14(String value) 
    {
        setAttributeInternal(ATTRIBUTE14, value);
    }
    public String getAttribute15()
    {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }
    public void setAttribute15(String value) 
    {
        setAttributeInternal(ATTRIBUTE15, value);
    }
    
    public String getAppShortName()
    {
        return (String)getAttributeInternal(APPSHORTNAME);
    }
    /**
     * Outside batch processing mode this only stores the short name. In batch mode it first
     * queries fnd_application and, if a row is found, overwrites ApplicationId. If no row is
     * found, ApplicationId keeps its previous value.
     */
    public void setAppShortName(String value) 
    {
        // In batch mode the application id is derived from the short name
        if (getOADBTransaction().isBatchProcessingMode())
        {
            // A new view object is built from the query text on each call, and the short name is
            // bound as the first where-clause parameter (index 0).
            ViewObject app =
            getDBTransaction().createViewObjectFromQueryStmt("Select application_id from fnd_application where application_short_name = :8");
                app.setWhereClauseParam(0,value);
                app.executeQuery();
                
        // Only the first returned row is read. Any further rows are ignored.
        Row appRow = app.next();
            if (appRow != null)
                setAttributeInternal("ApplicationId", appRow.getAttribute(0));
            // Removing the view object means repeated calls do not leave query objects behind in
            // the transaction.
            app.remove();
            }
        // The short name is stored in every case, after any ApplicationId lookup.
        setAttributeInternal(APPSHORTNAME, value);
    }

    /**
     * Lazily finds and caches the definition. The method is synchronized, so concurrent first
     * calls do the lookup once, and later calls return the cached object.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
        mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject(
            "oracle.apps.fnd.docseq.define.server.DefineEO");
    }
    return mDefinitionObject;
  }
    public static final String RCS_ID = "$Header: DefineEOImpl.java 120.4 2008/09/04 20:09:39 builder ship $";
    /**
     * Evaluated once when the class initializes. It registers the header string with VersionInfo
     * under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.define.server");

    /**
     * getAttrInvokeAccessor: generated method. Used to provide a strongly-typed
     * accessor for the custom property type.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
            Exception {
        // Maps an attribute index to its typed getter. An index outside 0 to 32 is passed to the
        // superclass.
        switch (index) {
        case DOCSEQUENCEID:
            return getDocSequenceId();
        case NAME:
            return getName();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case APPLICATIONID:
            return getApplicationId();
        case AUDITTABLENAME:
            return getAuditTableName();
        case MESSAGEFLAG:
            return getMessageFlag();
        case STARTDATE:
            return getStartDate();
        case TYPE:
            return getType();
        case DBSEQUENCENAME:
            return getDbSequenceName();
        case ENDDATE:
            return getEndDate();
        case INITIALVALUE:
            return getInitialValue();
        case TABLENAME:
            return getTableName();
        case ATTRIBUTECATEGORY:
            return getAttributeCategory();
        case ATTRIBUTE1:
            return getAttribute1();
        case ATTRIBUTE2:
            return getAttribute2();
        case ATTRIBUTE3:
            return getAttribute3();
        case ATTRIBUTE4:
            return getAttribute4();
        case ATTRIBUTE5:
            return getAttribute5();
        case ATTRIBUTE6:
            return getAttribute6();
        case ATTRIBUTE7:
            return getAttribute7();
        case ATTRIBUTE8:
            return getAttribute8();
        case ATTRIBUTE9:
            return getAttribute9();
        case ATTRIBUTE10:
            return getAttribute10();
        case ATTRIBUTE11:
            return getAttribute11();
        case ATTRIBUTE12:
            return getAttribute12();
        case ATTRIBUTE13:
            return getAttribute13();
        case ATTRIBUTE14:
            return getAttribute14();
        case ATTRIBUTE15:
            return getAttribute15();
        case APPSHORTNAME:
            return getAppShortName();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
            Exception {
        // Maps an attribute index to its typed setter, casting the value first. A value of the
        // wrong type throws ClassCastException. APPSHORTNAME goes through setAppShortName, so
        // generic attribute sets in batch mode also trigger the ApplicationId lookup.
        switch (index) {
        case DOCSEQUENCEID:
            setDocSequenceId((Number)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case APPLICATIONID:
            setApplicationId((Number)value);
            return;
        case AUDITTABLENAME:
            setAuditTableName((String)value);
            return;
        case MESSAGEFLAG:
            setMessageFlag((String)value);
            return;
        case STARTDATE:
            setStartDate((Date)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case DBSEQUENCENAME:
            setDbSequenceName((String)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case INITIALVALUE:
            setInitialValue((Number)value);
            return;
        case TABLENAME:
            setTableName((String)value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((String)value);
            return;
        case ATTRIBUTE1:
            setAttribute1((String)value);
            return;
        case ATTRIBUTE2:
            setAttribute2((String)value);
            return;
        case ATTRIBUTE3:
            setAttribute3((String)value);
            return;
        case ATTRIBUTE4:
            setAttribute4((String)value);
            return;
        case ATTRIBUTE5:
            setAttribute5((String)value);
            return;
        case ATTRIBUTE6:
            setAttribute6((String)value);
            return;
        case ATTRIBUTE7:
            setAttribute7((String)value);
            return;
        case ATTRIBUTE8:
            setAttribute8((String)value);
            return;
        case ATTRIBUTE9:
            setAttribute9((String)value);
            return;
        case ATTRIBUTE10:
            setAttribute10((String)value);
            return;
        case ATTRIBUTE11:
            setAttribute11((String)value);
            return;
        case ATTRIBUTE12:
            setAttribute12((String)value);
            return;
        case ATTRIBUTE13:
            setAttribute13((String)value);
            return;
        case ATTRIBUTE14:
            setAttribute14((String)value);
            return;
        case ATTRIBUTE15:
            setAttribute15((String)value);
            return;
        case APPSHORTNAME:
            setAppShortName((String)value);
            return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Generate PK based on seq no only.
     */
    public static Key createPrimaryKey(String seq_no) 
    {
        // Wraps the given string as the only key value, with no conversion to another type.
        return new Key(new Object[] { seq_no });
    }


}
