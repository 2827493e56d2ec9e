/*
 * Implements the entity object for profile option definitions, holding 32 attributes addressed by
 * the index constants declared below. create seeds a new row with a sequence id, today's database
 * date as the start date and default flags. The setters check name uniqueness through
 * ProfileEntityExpert and check dates against the database date before storing. validateEntity
 * re-checks the dates as a whole. insertRow and updateRow then write the row by calling the
 * FND_PROFILE_OPTIONS_PKG table handler through callable statements on the transaction's own JDBC
 * connection. The getAttrInvokeAccessor and setAttrInvokeAccessor switches route generic access by
 * index to the typed getters and setters.
 */
package oracle.apps.fnd.schema.profile.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Writes are done by insertRow and updateRow themselves, through PL/SQL calls with positional
 * binds; neither calls the superclass versions.
 */
public class FndProfileEOImpl extends OATLEntityImpl {
    public static final String RCS_ID = "$Header: FndProfileEOImpl.java 120.9 2008/03/26 19:12:41 devuser ship $";
    /**
     * Evaluated once when the class is initialised, so the header string is recorded with
     * VersionInfo under this package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.schema.profile.server");
    /**
     * Attribute indexes run from 0 to 31, one per attribute. getAttributeInternal,
     * setAttributeInternal and both accessor switches key on them, so they must stay in step with
     * the attribute order of the entity definition. Inserting or reordering a value would make
     * every accessor read a different attribute.
     */
    protected  static final  int APPLICATIONID=0;
    protected  static final  int PROFILEOPTIONID=1;
    protected  static final  int PROFILEOPTIONNAME=2;
    protected  static final  int LASTUPDATEDATE=3;
    protected  static final  int LASTUPDATEDBY=4;
    protected  static final  int CREATIONDATE=5;
    protected  static final  int CREATEDBY=6;
    protected  static final  int LASTUPDATELOGIN=7;
    protected  static final  int WRITEALLOWEDFLAG=8;
    protected  static final  int READALLOWEDFLAG=9;
    protected  static final  int USERCHANGEABLEFLAG=10;
    protected  static final  int USERVISIBLEFLAG=11;
    protected  static final  int SITEENABLEDFLAG=12;
    protected  static final  int SITEUPDATEALLOWEDFLAG=13;
    protected  static final  int APPENABLEDFLAG=14;
    protected  static final  int APPUPDATEALLOWEDFLAG=15;
    protected  static final  int RESPENABLEDFLAG=16;
    protected  static final  int RESPUPDATEALLOWEDFLAG=17;
    protected  static final  int USERENABLEDFLAG=18;
    protected  static final  int USERUPDATEALLOWEDFLAG=19;
    protected  static final  int STARTDATEACTIVE=20;
    protected  static final  int SQLVALIDATION=21;
    protected  static final  int ENDDATEACTIVE=22;
    protected  static final  int HIERARCHYTYPE=23;
    protected  static final  int SERVERENABLEDFLAG=24;
    protected  static final  int ORGENABLEDFLAG=25;
    protected  static final  int SERVERUPDATEALLOWEDFLAG=26;
    protected  static final  int ORGUPDATEALLOWEDFLAG=27;
    protected  static final  int SERVERRESPENABLEDFLAG=28;
    protected  static final  int SERVERRESPUPDATEALLOWEDFLAG=29;
    protected  static final  int USERPROFILEOPTIONNAME=30;
    protected  static final  int DESCRIPTION=31;
    
    /**
     * Bound as the first parameter of insert_row, which is also registered as an output slot. It
     * is protected and never assigned in this class, so it holds whatever a subclass sets, or
     * null.
     */
    protected String rowid1;
    /**
     * Shared across all instances and filled lazily by getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so concurrent first calls cannot race on the lazy lookup; after the first
     * successful call, every caller gets the same cached definition. If findDefObject yields null,
     * the field stays null and the lookup is simply retried on the next call.
     */
    public static synchronized  EntityDefImpl getDefinitionObject() {

        if( mDefinitionObject == null ) {
            // Looks the definition up by its full name; the cast requires the registered
            // definition to be an OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.schema.profile.server.FndProfileEO");
        }
        return mDefinitionObject;      
    }

    /**
     * Names the PL/SQL package whose insert_row and update_row procedures insertRow and updateRow
     * call.
     */
    public String getTableHandlerPackageName() {
    return "FND_PROFILE_OPTIONS_PKG";
    }
    
    /**
     * Inserts the row by calling insert_row with 33 positional binds taken from the entity's
     * attributes. The set calls are out of numeric order; what matters is that each index matches
     * its named parameter in the SQL text. For example, :17 is x_start_date_active and receives
     * getStartDateActive. Any failure is logged at EXCEPTION level when that is enabled and
     * rethrown wrapped. The statement is closed in finally on both paths.
     */
    public void insertRow() {
        OADBTransactionImpl oadbtransaction = (OADBTransactionImpl)getDBTransaction();
        // Uses the transaction's own JDBC connection, so the call runs in the same database
        // transaction as the rest of the pending changes.
        OracleConnection oracleconnection = (OracleConnection)oadbtransaction.getJdbcConnection();
        // Declared before the try so finally can reach it; it stays null if prepareCall throws,
        // and the null check at close covers that case.
        OracleCallableStatement oraclecallablestatement = null;
        try{

            // UPPER(:2) upper-cases the internal name inside the database as well, so the stored
            // name is upper case even if the attribute reached this point without passing through
            // setProfileOptionName.
            oraclecallablestatement = (OracleCallableStatement)oracleconnection.prepareCall("BEGIN FND_PROFILE_OPTIONS_PKG.insert_row(x_rowid => :1,x_profile_option_name => UPPER(:2),x_application_id => :3,x_profile_option_id => :4,x_write_allowed_flag => :5,x_read_allowed_flag => :6,x_user_changeable_flag => :7,x_user_visible_flag => :8,x_site_enabled_flag => :9,x_site_update_allowed_flag => :10,x_app_enabled_flag => :11,x_app_update_allowed_flag   => :12,x_resp_enabled_flag   => :13,x_resp_update_allowed_flag => :14,x_user_enabled_flag => :15,x_user_update_allowed_flag => :16,x_start_date_active => :17,x_end_date_active  => :18,x_sql_validation => :19,x_user_profile_option_name  => :20,x_description => :21,x_creation_date => :22,x_created_by => :23,x_last_update_date => :24,x_last_updated_by => :25,x_last_update_login => :26,x_hierarchy_type   => :27,x_server_enabled_flag => :28,x_server_update_allowed_flag => :29,x_org_enabled_flag => :30,x_org_update_allowed_flag => :31,x_serverresp_enabled_flag => :32,x_serverresp_upd_allow_fl => :33); END;");

            // The row id is passed in and registered as a VARCHAR output parameter
            oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 64);
            // Position 1 is both an input and an output: rowid1 is sent in, and the VARCHAR slot
            // registered above, sized at up to 64 characters, receives the value insert_row
            // assigns to x_rowid.
            oraclecallablestatement.setString(1, rowid1);
            // oracle.jbo.domain.Number extends oracle.sql.NUMBER, which is why setNUMBER accepts
            // the attribute directly. The Date attributes bound with setDATE below work the same
            // way through oracle.sql.DATE.
            oraclecallablestatement.setNUMBER(3, getApplicationId());
            oraclecallablestatement.setNUMBER(4, getProfileOptionId());
            oraclecallablestatement.setString(5, getWriteAllowedFlag());
            oraclecallablestatement.setString(6, getReadAllowedFlag());
            oraclecallablestatement.setString(7, getUserChangeableFlag());
            oraclecallablestatement.setString(8, getUserVisibleFlag());
            oraclecallablestatement.setString(9, getSiteEnabledFlag());
            oraclecallablestatement.setString(10, getSiteUpdateAllowedFlag());
            oraclecallablestatement.setString(11, getAppEnabledFlag());
            oraclecallablestatement.setString(12, getAppUpdateAllowedFlag());
            oraclecallablestatement.setString(13, getRespEnabledFlag());
            oraclecallablestatement.setString(14, getRespUpdateAllowedFlag());
            oraclecallablestatement.setString(15, getUserEnabledFlag());
            oraclecallablestatement.setString(16, getUserUpdateAllowedFlag());
            // The server, org and server-responsibility flags fill positions 28 to 33, after the
            // who-columns and hierarchy type, matching their place at the end of the parameter
            // list.
            oraclecallablestatement.setString(28, getServerEnabledFlag());
            oraclecallablestatement.setString(29, getServerUpdateAllowedFlag());
            oraclecallablestatement.setString(30, getOrgEnabledFlag());
            oraclecallablestatement.setString(31, getOrgUpdateAllowedFlag());
            oraclecallablestatement.setString(32, getServerrespEnabledFlag());
            oraclecallablestatement.setString(33, getServerrespUpdateAllowedFlag());
            oraclecallablestatement.setDATE(17, getStartDateActive());
            oraclecallablestatement.setDATE(18, getEndDateActive());
           
            // Creation date, last-update date and the who-columns at 23, 25 and 26 all come from
            // the entity's attributes here, unlike updateRow, which computes the update values in
            // SQL.
            oraclecallablestatement.setDATE(22, getCreationDate());
            oraclecallablestatement.setDATE(24, getLastUpdateDate());
            // Bound late but at position 2; JDBC binds by index, so the order of these set calls
            // does not matter.
            oraclecallablestatement.setString(2, getProfileOptionName());         
            oraclecallablestatement.setString(19, getSqlValidation());                  
            oraclecallablestatement.setString(20, getUserProfileOptionName());             
            oraclecallablestatement.setString(21, getDescription());
                
                
            oraclecallablestatement.setNUMBER(23, getCreatedBy());
            oraclecallablestatement.setNUMBER(25, getLastUpdatedBy());
            oraclecallablestatement.setNUMBER(26, getLastUpdateLogin());
            oraclecallablestatement.setString(27, getHierarchyType());
           
                
                
                
            // Runs the anonymous block; any exception raised by the package surfaces here as an
            // SQLException and lands in the catch below.
            oraclecallablestatement.execute();
        }
        catch(Exception exception)
        {
            // The diagnostic line includes the profile option id so it can be tied to a row. A
            // null exception message is appended as the text null by StringBuilder.
            if(oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            oadbtransaction.writeDiagnostics(this, (new StringBuilder()).append("FndProfileEOImpl.insertRow(): API exception for profile id #").append(getProfileOptionId()).append(", Message:").append(exception.getMessage()).toString(), OAFwkConstants.EXCEPTION);
            // OAException extends the framework's runtime exception type, so the checked
            // SQLException reaches callers unchecked, inside the wrapper.
            throw OAException.wrapperException(exception);
        }
        finally
        {
            // A close failure is only logged, never thrown, so it cannot replace an exception
            // already propagating from the catch block.
            try
            {
                if(oraclecallablestatement != null)
                    oraclecallablestatement.close();
            }
            catch(Exception exception1)
            {
                if(oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                oadbtransaction.writeDiagnostics(this, (new StringBuilder()).append("FndProfileEOImpl.insertRow(): Cannot close an open OracleCallableStatement: ").append(oraclecallablestatement).append(", Message:").append(exception1.getMessage()).toString(), OAFwkConstants.EXCEPTION);
            }
        }
    }

    
    
    /**
     * Updates the row through update_row with 25 binds. Unlike insertRow, the write-allowed and
     * read-allowed flags are the literal 'Y' in the SQL text, so those attributes are not sent.
     * The last-update date comes from sysdate, and both the updated-by and login values come from
     * fnd_global.user_id, all evaluated inside the database. Failure handling and closing mirror
     * insertRow.
     */
    public void updateRow() {
        OADBTransactionImpl oadbtransaction = (OADBTransactionImpl)getDBTransaction();
        OracleConnection oracleconnection = (OracleConnection)oadbtransaction.getJdbcConnection();
        OracleCallableStatement oraclecallablestatement = null;
        try{
         
            // UPPER(:1) applies the same upper-casing to the name as insert_row does at :2.
            oraclecallablestatement = (OracleCallableStatement)oracleconnection.prepareCall("BEGIN FND_PROFILE_OPTIONS_PKG.update_row(x_profile_option_name => UPPER(:1),x_application_id => :2,x_profile_option_id => :3,x_write_allowed_flag => 'Y',x_read_allowed_flag => 'Y',x_user_changeable_flag => :4,x_user_visible_flag => :5,x_site_enabled_flag => :6,x_site_update_allowed_flag => :7,x_app_enabled_flag => :8,x_app_update_allowed_flag => :9,x_resp_enabled_flag => :10,x_resp_update_allowed_flag => :11,x_user_enabled_flag => :12,x_user_update_allowed_flag => :13,x_start_date_active => :14,x_end_date_active => :15,x_sql_validation => :16,x_user_profile_option_name => :17,x_description => :18,x_last_update_date => sysdate,x_last_updated_by => fnd_global.user_id,x_last_update_login => fnd_global.user_id,x_hierarchy_type => :19,x_server_enabled_flag => :20,x_server_update_allowed_flag => :21,x_org_enabled_flag => :22,x_org_update_allowed_flag => :23, x_serverresp_enabled_flag => :24,x_serverresp_upd_allow_fl => :25); END;");

            oraclecallablestatement.setNUMBER(2, getApplicationId());
            oraclecallablestatement.setNUMBER(3, getProfileOptionId());
        
            oraclecallablestatement.setString(4, getUserChangeableFlag());
            oraclecallablestatement.setString(5, getUserVisibleFlag());
            oraclecallablestatement.setString(6, getSiteEnabledFlag());
            oraclecallablestatement.setString(7, getSiteUpdateAllowedFlag());
            oraclecallablestatement.setString(8, getAppEnabledFlag());
            oraclecallablestatement.setString(9, getAppUpdateAllowedFlag());
            oraclecallablestatement.setString(10, getRespEnabledFlag());
            oraclecallablestatement.setString(11, getRespUpdateAllowedFlag());
            oraclecallablestatement.setString(12, getUserEnabledFlag());
            oraclecallablestatement.setString(13, getUserUpdateAllowedFlag());
            // Server, org and server-responsibility flags sit at 20 to 25, after the hierarchy
            // type at 19, matching the SQL text.
            oraclecallablestatement.setString(20, getServerEnabledFlag());
            oraclecallablestatement.setString(21, getServerUpdateAllowedFlag());
            oraclecallablestatement.setString(22, getOrgEnabledFlag());
            oraclecallablestatement.setString(23, getOrgUpdateAllowedFlag());
            oraclecallablestatement.setString(24, getServerrespEnabledFlag());
            oraclecallablestatement.setString(25, getServerrespUpdateAllowedFlag());
            oraclecallablestatement.setDATE(14, getStartDateActive());
            oraclecallablestatement.setDATE(15, getEndDateActive());
            
          
            // Bound last but at position 1; the index, not the order of calls, decides which
            // parameter it fills.
            oraclecallablestatement.setString(1, getProfileOptionName());
            oraclecallablestatement.setString(16, getSqlValidation());
            oraclecallablestatement.setString(17, getUserProfileOptionName());
            oraclecallablestatement.setString(18, getDescription());
            
           
                
                
            
            oraclecallablestatement.setString(19, getHierarchyType());
       
                
                
            oraclecallablestatement.execute();
        }
        catch(Exception exception)
        {
            // Same diagnostic form as insertRow, tagged updateRow so the two can be told apart in
            // the log.
            if(oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            oadbtransaction.writeDiagnostics(this, (new StringBuilder()).append("FndProfileEOImpl.updateRow(): API exception for profile id #").append(getProfileOptionId()).append(", Message:").append(exception.getMessage()).toString(), OAFwkConstants.EXCEPTION);
            throw OAException.wrapperException(exception);
        }
        finally
        {
            // As in insertRow, a close failure is logged and swallowed so it cannot mask the
            // original exception.
            try
            {
                if(oraclecallablestatement != null)
                    oraclecallablestatement.close();
            }
            catch(Exception exception1)
            {
                if(oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                oadbtransaction.writeDiagnostics(this, (new StringBuilder()).append("FndProfileEOImpl.updateRow(): Cannot close an open OracleCallableStatement: ").append(oraclecallablestatement).append(", Message:").append(exception1.getMessage()).toString(), OAFwkConstants.EXCEPTION);
            }
        }
    }

    public void lockRow() {
    }

    /**
     * Runs the superclass create first, then overwrites these attributes with fixed defaults,
     * replacing whatever super.create left in them. The defaults are a new id from
     * FND_PROFILE_OPTIONS_S, today's database date as the start, 'Y' for read and write allowed,
     * and 'N' for every visible, changeable, enabled and update-allowed flag.
     */
    public void create(AttributeList attributeList) {
        super.create( attributeList);  
        OADBTransaction oadbtransaction = getOADBTransaction();

        // getSequenceValue takes the next sequence number, and setProfileOptionId runs its
        // primary-key lookup on that value before storing it.
        setProfileOptionId(oadbtransaction.getSequenceValue("FND_PROFILE_OPTIONS_S"));
        // Goes through setStartDateActive, so validateStartDateActive runs. The current database
        // date compared with itself is not earlier, so this default always passes.
        setStartDateActive(oadbtransaction.getCurrentDBDate());
        setReadAllowedFlag("Y");
        setWriteAllowedFlag("Y");
        // Every level starts switched off; callers must turn on the levels and update rights they
        // want.
        setUserVisibleFlag("N");
        setUserChangeableFlag("N");
        setSiteEnabledFlag("N");
        setSiteUpdateAllowedFlag("N");
        setAppEnabledFlag("N");
        setAppUpdateAllowedFlag("N");
        setRespEnabledFlag("N");
        setRespUpdateAllowedFlag("N");
        setServerEnabledFlag("N");
        setServerUpdateAllowedFlag("N");
        setOrgEnabledFlag("N");
        setOrgUpdateAllowedFlag("N");
        setServerrespEnabledFlag("N");
        setServerrespUpdateAllowedFlag("N");
        setUserEnabledFlag("N");
        setUserUpdateAllowedFlag("N");
        
    }

    public void remove() {
        super.remove();
       
    }
    
    /**
     * Runs the superclass validation, then the date rules. A new row has its start date checked
     * against today again, every row has its end date checked against today, and a non-null end
     * date must not precede the start date. Example: start next Monday and end next Sunday passes
     * both today-checks but fails the final comparison with FND_PROFILE_TO_FROM_DATE.
     */
    protected void validateEntity() {
        super.validateEntity();
        Date date  = getStartDateActive();
        Date date1 = getEndDateActive();  
     
        // entity state 0: a new row
        if(getEntityState() == 0) {


            validateStartDateActive(date);

        }
        // Runs for every entity state, so an existing row whose end date has already passed fails
        // whenever it is validated again.
        validateEndDateActive(date1);

        // End date must be later than or equal to start date
        if (date1 != null) {
             // Compares millisecond values, so equal instants pass; the end date may coincide
             // exactly with the start date.
             if (date1.dateValue().getTime() < date.dateValue().getTime()) {
                  
                  // The error is attached to StartDateActive and carries the start date as the
                  // offending value, with message FND_PROFILE_TO_FROM_DATE from application FND.
                  throw new oracle.apps.fnd.framework.OAAttrValException (121,
                                                                   getEntityDef().getFullName(),
                                                                   getPrimaryKey(),
                                                                   "StartDateActive",
                                                                   date,
                                                                   "FND",
                                                                   "FND_PROFILE_TO_FROM_DATE");
             }
        }
    }

    public Number getApplicationId() {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    public void setApplicationId(Number number) {
        setAttributeInternal(APPLICATIONID, number);
    }
    public Number getProfileOptionId() {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }

  
    public void setProfileOptionId(Number number) {
        if (getProfileOptionId() != null) {
            // changes of an existing id are not rejected
        }
           
        // look up an existing profile with this id; a match is not rejected either
        if (number != null) {
            OADBTransaction transaction = getOADBTransaction();
            // A one-element key holding only the id.
            Object[] pkElements = new Object[1];
            pkElements[0] = number;
            Key pk = new Key(pkElements);
            // findByPrimaryKey looks in the transaction's entity cache and, when not found there,
            // queries the database for a profile with this id.
            FndProfileEOImpl profile = (FndProfileEOImpl)getDefinitionObject().findByPrimaryKey(transaction, pk);
           
            if (profile != null) {
            }
        }
        setAttributeInternal(PROFILEOPTIONID, number);
     
    }

    public String getProfileOptionName() {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    
    /**
     * Upper-cases the value before both the uniqueness check and storage, so names that differ
     * only in case, such as my_opt and MY_OPT, are treated as the same name. Null skips the check
     * and clears the attribute. A name the expert reports as taken throws OAAttrValException on
     * ProfileOptionName, and the old value stays in place.
     */
    public void setProfileOptionName(String string) {
    
        String name = string != null ? string.toUpperCase() : null;

        if (name != null ) {
         
            // The expert is fetched from the transaction on each call; see getProfileEntityExpert.
            ProfileEntityExpert td = getProfileEntityExpert(getOADBTransaction());

            if (!td.isProfileOptionNameUnique(name)) {
         
                throw new oracle.apps.fnd.framework.OAAttrValException(121,
                                                                       getEntityDef().getFullName(),
                                                                       getPrimaryKey(),
                                                                       "ProfileOptionName",
                                                                       name,
                                                                       "FND",
                                                                       "FORM-Duplicate name");
            }
        }

        // Stores the upper-cased value, so getProfileOptionName returns upper case whatever the
        // input.
        setAttributeInternal(PROFILEOPTIONNAME, name);     
    }

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date date) {
        setAttributeInternal(LASTUPDATEDATE, date);
    }

    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(Number number) {
        setAttributeInternal(LASTUPDATEDBY, number);
    }

    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date date) {
        setAttributeInternal(CREATIONDATE, date);
    }

    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(Number number) {
        setAttributeInternal(CREATEDBY, number);
    }

    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    public void setLastUpdateLogin(Number number) {
        setAttributeInternal(LASTUPDATELOGIN, number);
    }

    public String getWriteAllowedFlag() {
        return (String)getAttributeInternal(WRITEALLOWEDFLAG);
    }

    public void setWriteAllowedFlag(String string) {
        setAttributeInternal(WRITEALLOWEDFLAG, string);
    }

    public String getReadAllowedFlag() {
        return (String)getAttributeInternal(READALLOWEDFLAG);
    }

    public void setReadAllowedFlag(String string) {
        setAttributeInternal(READALLOWEDFLAG, string);
    }

    public String getUserChangeableFlag() {
        return (String)getAttributeInternal(USERCHANGEABLEFLAG);
    }

    public void setUserChangeableFlag(String string) {
        setAttributeInternal(USERCHANGEABLEFLAG, string);
    }

    public String getUserVisibleFlag() {
        return (String)getAttributeInternal(USERVISIBLEFLAG);
    }

    public void setUserVisibleFlag(String string) {
        setAttributeInternal(USERVISIBLEFLAG, string);
    }

    public String getSiteEnabledFlag() {
        return (String)getAttributeInternal(SITEENABLEDFLAG);
    }

    public void setSiteEnabledFlag(String string) {
        setAttributeInternal(SITEENABLEDFLAG, string);
    }

    public String getSiteUpdateAllowedFlag() {
        return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
    }

    public void setSiteUpdateAllowedFlag(String string) {
        setAttributeInternal(SITEUPDATEALLOWEDFLAG, string);
    }

    public String getAppEnabledFlag() {
        return (String)getAttributeInternal(APPENABLEDFLAG);
    }

    public void setAppEnabledFlag(String string) {
        setAttributeInternal(APPENABLEDFLAG, string);
    }

    public String getAppUpdateAllowedFlag() {
        return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
    }

    public void setAppUpdateAllowedFlag(String string) {
        setAttributeInternal(APPUPDATEALLOWEDFLAG, string);
    }

    public String getRespEnabledFlag() {
        return (String)getAttributeInternal(RESPENABLEDFLAG);
    }

    public void setRespEnabledFlag(String string) {
        setAttributeInternal(RESPENABLEDFLAG, string);
    }

    public String getRespUpdateAllowedFlag() {
        return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
    }

    public void setRespUpdateAllowedFlag(String string) {
        setAttributeInternal(RESPUPDATEALLOWEDFLAG, string);
    }

    public String getUserEnabledFlag() {
        return (String)getAttributeInternal(USERENABLEDFLAG);
    }

    public void setUserEnabledFlag(String string) {
        setAttributeInternal(USERENABLEDFLAG, string);
    }

    public String getUserUpdateAllowedFlag() {
        return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
    }

    public void setUserUpdateAllowedFlag(String string) {
        setAttributeInternal(USERUPDATEALLOWEDFLAG, string);
    }

    public Date getStartDateActive() {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Validates before storing, so a date earlier than the current database date throws and the
     * attribute keeps its previous value. Null is stored without a check.
     */
    public void setStartDateActive(Date date) {
        validateStartDateActive(date);
        setAttributeInternal(STARTDATEACTIVE, date);
    }

    public String getSqlValidation() {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    public void setSqlValidation(String string) {
        setAttributeInternal(SQLVALIDATION, string);

    }

    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    public void setEndDateActive(Date date) {
        // Same pattern as the start date: the value is checked first and stored only if it is not
        // earlier than the current database date.
        validateEndDateActive(date);
        setAttributeInternal(ENDDATEACTIVE, date);

    }

    public String getHierarchyType() {
        return (String)getAttributeInternal(HIERARCHYTYPE);
    }

    public void setHierarchyType(String string) {
         
        if (string != null) {
          
            ProfileEntityExpert td = getProfileEntityExpert(getOADBTransaction());
       
            if (!td.isHierarchyTypeValid(string)) {
             
                // string is not valid
            }
        }
          
        setAttributeInternal(HIERARCHYTYPE, string);
    
    }

   
    public String getServerEnabledFlag() {
        return (String)getAttributeInternal(SERVERENABLEDFLAG);
    }

    public void setServerEnabledFlag(String string) {
        setAttributeInternal(SERVERENABLEDFLAG, string);
    }

    public String getOrgEnabledFlag() {
        return (String)getAttributeInternal(ORGENABLEDFLAG);
    }

    public void setOrgEnabledFlag(String string) {
        setAttributeInternal(ORGENABLEDFLAG, string);
    }

    public String getServerUpdateAllowedFlag() {
        return (String)getAttributeInternal(SERVERUPDATEALLOWEDFLAG);
    }

    public void setServerUpdateAllowedFlag(String string) {
        setAttributeInternal(SERVERUPDATEALLOWEDFLAG, string);
    }

    public String getOrgUpdateAllowedFlag() {
        return (String)getAttributeInternal(ORGUPDATEALLOWEDFLAG);
    }

    public void setOrgUpdateAllowedFlag(String string) {
        setAttributeInternal(ORGUPDATEALLOWEDFLAG, string);
    }

    public String getServerrespEnabledFlag() {
        return (String)getAttributeInternal(SERVERRESPENABLEDFLAG);
    }

    public void setServerrespEnabledFlag(String string) {
        setAttributeInternal(SERVERRESPENABLEDFLAG, string);
    }

    public String getServerrespUpdateAllowedFlag() {
        return (String)getAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG);
    }

    public void setServerrespUpdateAllowedFlag(String string) {
        setAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG, string);
    }


    public String getUserProfileOptionName() {
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }

    /**
     * Unlike the internal name, the display name is checked and stored exactly as given, with no
     * upper-casing. Whether case matters for uniqueness is therefore up to
     * isUserProfileOptionNameUnique. A duplicate throws on UserProfileOptionName before anything
     * is stored.
     */
    public void setUserProfileOptionName(String string) {
        
        if (string != null )
        {

            ProfileEntityExpert td = getProfileEntityExpert(getOADBTransaction());
            if (!td.isUserProfileOptionNameUnique(string))
            {

                throw new OAAttrValException (121,
                                              getEntityDef().getFullName(),
                                              getPrimaryKey(),
                                              "UserProfileOptionName",
                                              string,
                                              "FND",
                                              "FORM-Duplicate name");
            }
        }

        setAttributeInternal(USERPROFILEOPTIONNAME, string);
    }

    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    public void setDescription(String string) {
         setAttributeInternal(DESCRIPTION, string);
    }


    /*-----------------------------------------------------------------
      ***  Method: validateStartDateActive (local validation)
      ***  Desc:   Called when StartDateActive is changed.
      ***          We have to make sure the date is not earlier than today
      ***  The new value should NOT be changed here only validated.
      -----------------------------------------------------------------*/
    protected void validateStartDateActive(Date startdate) {
         // Null means an open start and passes. Otherwise the date is compared with
         // getCurrentDBDate in milliseconds, so any time of day counts. It is reached from
         // setStartDateActive and, for new rows only, from validateEntity.
         if ((startdate != null)) {
             OADBTransaction oadbtransaction = getOADBTransaction();
             Date date = oadbtransaction.getCurrentDBDate();
            
             // Example: with a current database time of 10:00 and a start date of 09:59 the same
             // day, the start value is smaller and FND_PROFILE_INVALID_FROM_DATE is thrown; 10:00
             // or later passes.
             if (startdate.dateValue().getTime() < date.dateValue().getTime()) {
                
                    throw new oracle.apps.fnd.framework.OAAttrValException (121,
                                                                   getEntityDef().getFullName(),
                                                                   getPrimaryKey(),
                                                                   "StartDateActive",
                                                                   startdate,
                                                                   "FND",
                                                                   "FND_PROFILE_INVALID_FROM_DATE");
             }
            
         }
    }
     /*-----------------------------------------------------------------
       ***  Method: validateEndDateActive (local validation)
       ***  Desc:   Called when EndDateActive is changed.
       ***          We have to make sure the date is not earlier than today
       ***  The new value should NOT be changed here only validated.
       -----------------------------------------------------------------*/
     protected void validateEndDateActive(Date enddate) {

          // Null means an open end and passes. Otherwise this is the same millisecond comparison
          // against the current database date, reached from setEndDateActive and from
          // validateEntity for every row.
          if (enddate != null) {
              OADBTransaction oadbtransaction = getOADBTransaction();
              Date date = oadbtransaction.getCurrentDBDate();

              // An end date even one millisecond before the current database time is rejected with
              // FND_PROFILE_INVALID_TO_DATE.
              if (enddate.dateValue().getTime() < date.dateValue().getTime()) {
                
                  throw new oracle.apps.fnd.framework.OAAttrValException (121,
                                                                 getEntityDef().getFullName(),
                                                                 getPrimaryKey(),
                                                                 "EndDateActive",
                                                                 enddate,
                                                                 "FND",
                                                                 "FND_PROFILE_INVALID_TO_DATE");    
              }          
          }
     }


    /**
     * The framework's generic read by index routes each of the 32 indexes to its typed getter, so
     * logic placed in a getter also applies to generic access. Any other index falls through to
     * the superclass.
     */
    protected Object getAttrInvokeAccessor(int i, AttributeDefImpl attributedefimpl) throws Exception {
        switch (i) {
            case  APPLICATIONID:
                    return getApplicationId();
            case PROFILEOPTIONID:
                    return getProfileOptionId();
            case PROFILEOPTIONNAME:
                    return getProfileOptionName();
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
            case WRITEALLOWEDFLAG:
                    return getWriteAllowedFlag();
            case READALLOWEDFLAG:
                    return getReadAllowedFlag();
            case USERCHANGEABLEFLAG:
                    return getUserChangeableFlag();
            case USERVISIBLEFLAG:
                    return getUserVisibleFlag();
            case SITEENABLEDFLAG:
                    return getSiteEnabledFlag();
            case SITEUPDATEALLOWEDFLAG:
                    return getSiteUpdateAllowedFlag();
            case APPENABLEDFLAG:
                    return getAppEnabledFlag();
            case APPUPDATEALLOWEDFLAG:
                    return getAppUpdateAllowedFlag();
            case RESPENABLEDFLAG:
                    return getRespEnabledFlag();
            case RESPUPDATEALLOWEDFLAG:
                    return getRespUpdateAllowedFlag();
            case USERENABLEDFLAG:
                    return getUserEnabledFlag();
            case USERUPDATEALLOWEDFLAG:
                    return getUserUpdateAllowedFlag();
            case STARTDATEACTIVE:
                    return getStartDateActive();
            case SQLVALIDATION:
                    return getSqlValidation();
            case ENDDATEACTIVE:
                    return getEndDateActive();
            case HIERARCHYTYPE:
                    return getHierarchyType();
            case SERVERENABLEDFLAG:
                    return getServerEnabledFlag();
            case ORGENABLEDFLAG:
                    return getOrgEnabledFlag();
            case SERVERUPDATEALLOWEDFLAG:
                    return getServerUpdateAllowedFlag();
            case ORGUPDATEALLOWEDFLAG:
                    return  getOrgUpdateAllowedFlag();
            case SERVERRESPENABLEDFLAG:
                    return getServerrespEnabledFlag();
            case SERVERRESPUPDATEALLOWEDFLAG:
                    return getServerrespUpdateAllowedFlag();
            case USERPROFILEOPTIONNAME:
                    return getUserProfileOptionName();
            case DESCRIPTION:
                    return getDescription();
            default:                   
                 return super.getAttrInvokeAccessor(i, attributedefimpl);
        }
    }

    /**
     * Generic writes by index go through the typed setters, so the uniqueness checks, upper-casing
     * and date checks also run when attributes are set generically. A value of the wrong type
     * fails with ClassCastException at the cast, before any setter runs.
     */
    protected void setAttrInvokeAccessor(int i, Object obj, AttributeDefImpl attributedefimpl) throws Exception{
        switch (i) {
            case  APPLICATIONID:
                    setApplicationId((Number)obj);
                    break;
                case PROFILEOPTIONID:
                    setProfileOptionId((Number)obj);
                    break;
                case PROFILEOPTIONNAME:
                    setProfileOptionName((String)obj);
                    break;
                case LASTUPDATEDATE:
                    setLastUpdateDate((Date)obj);
                    break;
                case LASTUPDATEDBY:
                    setLastUpdatedBy((Number)obj);
                    break;
                case CREATIONDATE:
                    setCreationDate((Date)obj);
                    break;
                case CREATEDBY:
                    setCreatedBy((Number)obj);
                    break;
                case LASTUPDATELOGIN:
                    setLastUpdateLogin((Number)obj);
                    break;
                case WRITEALLOWEDFLAG:
                    setWriteAllowedFlag((String)obj);
                    break;
                case READALLOWEDFLAG:
                    setReadAllowedFlag((String)obj);
                    break;
                case USERCHANGEABLEFLAG:
                    setUserChangeableFlag((String)obj);
                    break;
                case USERVISIBLEFLAG:
                    setUserVisibleFlag((String)obj);
                    break;
                case SITEENABLEDFLAG:
                    setSiteEnabledFlag((String)obj);
                    break;
                case SITEUPDATEALLOWEDFLAG:
                    setSiteUpdateAllowedFlag((String)obj);
                    break;
                case APPENABLEDFLAG:
                    setAppEnabledFlag((String)obj);
                    break;
                case APPUPDATEALLOWEDFLAG:
                    setAppUpdateAllowedFlag((String)obj);
                    break;
                case RESPENABLEDFLAG:
                    setRespEnabledFlag((String)obj);
                    break;
                case RESPUPDATEALLOWEDFLAG:
                    setRespUpdateAllowedFlag((String)obj);
                    break;
                case USERENABLEDFLAG:
                    setUserEnabledFlag((String)obj);
                    break;
                case USERUPDATEALLOWEDFLAG:
                    setUserUpdateAllowedFlag((String)obj);
                    break;
                case STARTDATEACTIVE:
                    setStartDateActive((Date)obj);
                    break;
                case SQLVALIDATION:
                    setSqlValidation((String)obj);
                    break;
                case ENDDATEACTIVE:
                    setEndDateActive((Date)obj);
                    break;
                case HIERARCHYTYPE:
                    setHierarchyType((String)obj);
                    break;
                case SERVERENABLEDFLAG:
                    setServerEnabledFlag((String)obj);
                    break;
                case ORGENABLEDFLAG:
                    setOrgEnabledFlag((String)obj);
                    break;
                case SERVERUPDATEALLOWEDFLAG:
                    setServerUpdateAllowedFlag((String)obj);
                    break;
                case ORGUPDATEALLOWEDFLAG:
                    setOrgUpdateAllowedFlag((String)obj);
                    break;
                case SERVERRESPENABLEDFLAG:
                    setServerrespEnabledFlag((String)obj);
                    break;
                case SERVERRESPUPDATEALLOWEDFLAG:
                    setServerrespUpdateAllowedFlag((String)obj);
                    break;
                case USERPROFILEOPTIONNAME:
                    setUserProfileOptionName((String)obj);
                    break;
                case DESCRIPTION:
                    setDescription((String)obj);
                    break;
                default:
                    super.setAttrInvokeAccessor(i, obj, attributedefimpl);
            }
    }

    public static ProfileEntityExpert getProfileEntityExpert(OADBTransaction oadbtransaction) {
        // Asks the transaction for the expert registered against this entity's definition; the
        // cast requires that expert to be a ProfileEntityExpert.
        ProfileEntityExpert profileentityexpert = (ProfileEntityExpert)oadbtransaction.getExpert(getDefinitionObject());
        return profileentityexpert;
    }


    /**
     * Builds a two-part key holding the two numbers in the given order.
     */
    public static Key createPrimaryKey(Number number, Number number1) {
        return new Key(new Object[] {number, number1});
    }   


   
  
}
