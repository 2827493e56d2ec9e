/*
 * Saves grant rows by calling fnd_grants_pkg PL/SQL procedures from doDML, binding each attribute
 * by position, instead of using generated SQL. A GrantEntityExpert is looked up on the transaction
 * through the cached entity definition. create uses it to seed a guid and start date, and several
 * setters use it to check ids before storing them. The setters also keep related attributes
 * consistent: grantee type and key are trimmed, upper-cased and forced to GLOBAL together, and the
 * instance type clears pk values, parameters or the instance set id. validateEntity repeats the
 * grantee checks and rejects an end date before the start date. getAttrInvokeAccessor and
 * setAttrInvokeAccessor route generic attribute access by index to these accessors, so their rules
 * also apply when the framework sets attributes.
 */
package oracle.apps.fnd.schema.security.grants.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ROWID;

/**
 * Entity object implementation for grants. Rows are written to the
 * database through the fnd_grants_pkg PL/SQL API.
 *
 */

public class GrantEOImpl extends OAEntityImpl
{

    //
    // Generated Constants identifying each attribute by a ordinal
    //
    protected static final int GRANTGUID = 0;
    /**
     * These ordinals must match the attribute order in the entity definition. Both accessor
     * switches below depend on them, running from GRANTGUID at 0 to DESCRIPTION at 38.
     */
    protected static final int GRANTEETYPE = 1;
    protected static final int GRANTEEKEY = 2;
    protected static final int MENUID = 3;
    protected static final int STARTDATE = 4;
    protected static final int ENDDATE = 5;
    protected static final int OBJECTID = 6;
    protected static final int INSTANCETYPE = 7;
    protected static final int INSTANCESETID = 8;
    protected static final int INSTANCEPK1VALUE = 9;
    protected static final int INSTANCEPK2VALUE = 10;
    protected static final int INSTANCEPK3VALUE = 11;
    protected static final int INSTANCEPK4VALUE = 12;
    protected static final int INSTANCEPK5VALUE = 13;
    protected static final int PROGRAMNAME = 14;
    protected static final int PROGRAMTAG = 15;
    protected static final int CREATEDBY = 16;
    protected static final int CREATIONDATE = 17;
    protected static final int LASTUPDATEDBY = 18;
    protected static final int LASTUPDATEDATE = 19;
    protected static final int LASTUPDATELOGIN = 20;
    protected static final int GRANTEEORIGSYSTEM = 21;
    protected static final int GRANTEEORIGSYSTEMID = 22;
    protected static final int CTXSECGRPID = 23;
    protected static final int CTXRESPID = 24;
    protected static final int CTXRESPAPPLID = 25;
    protected static final int CTXORGID = 26;
    protected static final int PARAMETER1 = 27;
    protected static final int PARAMETER2 = 28;
    protected static final int PARAMETER3 = 29;
    protected static final int PARAMETER4 = 30;
    protected static final int PARAMETER5 = 31;
    protected static final int PARAMETER6 = 32;
    protected static final int PARAMETER7 = 33;
    protected static final int PARAMETER8 = 34;
    protected static final int PARAMETER9 = 35;
    protected static final int PARAMETER10 = 36;
    protected static final int NAME = 37;
    protected static final int DESCRIPTION = 38;


    /**
     * Default constructor
     */
    public GrantEOImpl()
    {
    }

    /**
     * Finds the expert registered on the given transaction for this entity's definition and casts
     * it. A different registered expert type would fail with ClassCastException. Validating
     * setters call this on every non-exempt value rather than caching the result.
     */
    public static GrantEntityExpert getGrantEntityExpert(OADBTransaction transaction)
    {
        return (GrantEntityExpert)transaction.getExpert(getDefinitionObject());
    }

    /**
     * doDML()
     * Based on <code>operation</code> Insert/Update/Delete. Insert/Update/Delete 
     * the entity row in the database.
     * 
     */
    public void doDML(int operation, TransactionEvent transactionEvent)
    {
        // Each branch runs one PL/SQL block on this transaction. super.doDML is never called, so
        // the framework's own DML is not issued for this entity. An operation code other than
        // insert, update or delete does nothing.
        DBTransaction txn = getDBTransaction();
        
        if(operation == DML_INSERT)
        {
            // The insert block has 38 placeholders, :0 through :37. The set calls bind by
            // position, so index 1 is the first placeholder and index 38 the last.
            String stmnt = "begin "+
                           "fnd_grants_pkg.insert_row(:0, :1, :2, :3, :4, "+
                                                     ":5, :6, :7, :8, :9, "+
                                                         ":10, :11, :12, :13, :14, "+
                                                         ":15, :16, :17, :18, :19, "+
                                                         ":20, :21, :22, :23, :24, "+
                                                         ":25, :26, :27, :28, :29, "+
                                                         ":30, :31, :32, :33, :34, "+
                                                         ":35, :36, :37); "+
                           "end;"
                           ;

            // Declared outside the try so the finally block can close it. It stays null if
            // createCallableStatement throws, and the null check in finally covers that case.
            OracleCallableStatement st = null;
            
            try
            {
                // The second argument is the row prefetch count. A value of one is enough because
                // the block returns no result set.
                st = (OracleCallableStatement)txn.createCallableStatement(stmnt, 1);
                
                // Position 1 is registered as a ROWID out parameter and also bound from the rowid
                // field, so it acts as an in/out parameter.
                st.registerOutParameter(1, OracleTypes.ROWID);
                st.setROWID(1, rowid);
                
                st.setRAW(2,getGrantGuid());
                st.setString(3,getGranteeType());
                st.setString(4,getGranteeKey());
                // MenuId and ObjectId are unboxed with intValue, so a null in either fails with
                // NullPointerException before execute. That error is not a SQLException, so it
                // escapes the catch below unwrapped. create seeds ObjectId with -1 to cover the
                // common case.
                st.setInt(5,getMenuId().intValue());
                st.setDATE(6,getStartDate());
                st.setDATE(7,getEndDate());
                st.setInt(8,getObjectId().intValue());
                // A null instance type is sent as GLOBAL, so a row inserted without one is stored
                // as a global grant. The attribute itself is not changed here.
                if(getInstanceType() == null)
                {
                    st.setString(9,"GLOBAL");
                }
                else
                {
                    st.setString(9,getInstanceType());
                }    
                // Instance set id is the only number sent as SQL NULL when absent. The four
                // context ids below get -1 instead.
                Number id = getInstanceSetId();
                if(id == null)
                    st.setNull(10,OracleTypes.NUMBER);
                else
                    st.setInt(10,id.intValue());
                // Pk values, program name and tag, and the parameter strings are bound unchanged.
                // A null string binds as NULL.
                st.setString(11,getInstancePk1Value());
                st.setString(12,getInstancePk2Value());
                st.setString(13,getInstancePk3Value());
                st.setString(14,getInstancePk4Value());
                st.setString(15,getInstancePk5Value());
                st.setString(16,getProgramName());
                st.setString(17,getProgramTag());
                // These are the who columns. The three Number ones (CreatedBy, LastUpdatedBy,
                // LastUpdateLogin) are unboxed with intValue, so they must be non-null by the time
                // doDML runs.
                st.setDATE(18,getCreationDate());
                st.setInt(19,getCreatedBy().intValue());
                st.setDATE(20,getLastUpdateDate());
                st.setInt(21,getLastUpdatedBy().intValue());
                st.setInt(22,getLastUpdateLogin().intValue());
                st.setString(23,getParameter1());
                st.setString(24,getParameter2());
                st.setString(25,getParameter3());
                st.setString(26,getParameter4());
                st.setString(27,getParameter5());
                st.setString(28,getParameter6());
                st.setString(29,getParameter7());
                st.setString(30,getParameter8());
                st.setString(31,getParameter9());
                st.setString(32,getParameter10());
                
                // Each context id (security group, responsibility, responsibility application,
                // organization) is sent as -1 when null. For example, a grant with no
                // responsibility context binds -1 at position 34, while CtxRespId 50 binds 50.
                Number ctxSecgrpId = this.getCtxSecgrpId();
                if(ctxSecgrpId == null)
                {
                    st.setInt(33,-1);
                }
                else
                {
                    st.setInt(33,ctxSecgrpId.intValue());
                }
                
                Number ctxRespId = this.getCtxRespId();
                
                if(ctxRespId == null)
                {
                    st.setInt(34,-1);
                }
                else
                {
                    st.setInt(34,ctxRespId.intValue());
                }
                
                Number ctxRespApplId = this.getCtxRespApplId();
                if(ctxRespApplId == null)
                {
                    st.setInt(35,-1);  
                }
                else
                {
                    st.setInt(35,ctxRespApplId.intValue());  
                }
                
                Number ctxOrgId = this.getCtxOrgId();
                if((ctxOrgId == null))
                {
                    st.setInt(36,-1);
                }
                else
                {
                    st.setInt(36,ctxOrgId.intValue());
                }
                // Name and description take the last two positions, 37 and 38.
                st.setString(37,getName());
                st.setString(38, getDescription());
                st.execute();
                // The transaction is checked right after execute, so errors found there propagate
                // out of doDML as exceptions.
                OAExceptionUtils.checkErrors(getOADBTransaction());
            }
            catch(SQLException e)
            {
                // Only the message text is carried into the OAException. The SQL error code and
                // state of the original exception are not kept.
                throw new OAException(e.getMessage());
            }
            finally
            {
                // The close runs even when execute or checkErrors threw. A SQLException from it is
                // swallowed so it cannot replace an exception already propagating.
                try
                {
                    if(st != null)
                    {
                        st.close();
                    }
                    // Runs only on the insert path, after the close and only if close did not
                    // throw. Being inside the same try, a SQLException here is swallowed as well.
                    refresh(0);                    
                }
                catch(SQLException sqle)
                {
                    
                }
            }              
        }
        else     
        if(operation == DML_UPDATE)
        {
            {
                // The update block binds 35 positions in the insert order, minus the rowid slot
                // and the creation date and created-by pair. Positions before the who columns
                // therefore shift down by one, and those after shift down by three. For example,
                // CtxRespId is 34 on insert and 31 here.
                String stmnt = "begin "+
                               "fnd_grants_pkg.update_row(:1, :2, :3, :4, :5, "+
                                                         ":6, :7, :8, :9, :10, "+
                                                         ":11, :12, :13, :14, :15, "+ 
                                                         ":16, :17, :18, :19, :20, "+
                                                         ":21, :22, :23, :24, :25, "+
                                                         ":26, :27, :28, :29, :30, "+
                                                         ":31, :32, :33, :34, :35); "+
                               "end;"
                               ;

                OracleCallableStatement st = null;
            
                try
                {
                    st = (OracleCallableStatement)txn.createCallableStatement(stmnt, 1);
                    st.setRAW(1,getGrantGuid());
                    st.setString(2,getGranteeType());
                    st.setString(3,getGranteeKey());
                    // As on insert, MenuId, ObjectId, LastUpdatedBy and LastUpdateLogin are
                    // unboxed. A null in any of them raises NullPointerException before execute.
                    st.setInt(4,getMenuId().intValue());
                    st.setDATE(5,getStartDate());
                    st.setDATE(6,getEndDate());
                    st.setInt(7,getObjectId().intValue());
                    // The same GLOBAL substitution applies here, so saving a row whose instance
                    // type was cleared to null stores GLOBAL.
                    if(getInstanceType() == null)
                    {
                        st.setString(8,"GLOBAL");
                    }
                    else
                    {
                        st.setString(8,getInstanceType());
                    }    
                    Number id = getInstanceSetId();
                    if(id == null)
                        st.setNull(9,OracleTypes.NUMBER);
                    else
                        st.setInt(9,id.intValue());
                    st.setString(10,getInstancePk1Value());
                    st.setString(11,getInstancePk2Value());
                    st.setString(12,getInstancePk3Value());
                    st.setString(13,getInstancePk4Value());
                    st.setString(14,getInstancePk5Value());
                    st.setString(15,getProgramName());
                    st.setString(16,getProgramTag());
                    // Only the last-update who columns are passed. Creation date and creator are
                    // not sent on update.
                    st.setDATE(17,getLastUpdateDate());
                    st.setInt(18,getLastUpdatedBy().intValue());
                    st.setInt(19,getLastUpdateLogin().intValue());
                    st.setString(20,getParameter1());
                    st.setString(21,getParameter2());
                    st.setString(22,getParameter3());
                    st.setString(23,getParameter4());
                    st.setString(24,getParameter5());
                    st.setString(25,getParameter6());
                    st.setString(26,getParameter7());
                    st.setString(27,getParameter8());
                    st.setString(28,getParameter9());
                    st.setString(29,getParameter10());
                    // The same -1 rule as insert applies here, at positions 30 through 33.
                    Number ctxSecgrpId = this.getCtxSecgrpId();
                    if(ctxSecgrpId == null)
                    {
                        st.setInt(30,-1);
                    }
                    else
                    {
                        st.setInt(30,ctxSecgrpId.intValue());
                    }
                    Number ctxRespId = this.getCtxRespId();
                
                    if(ctxRespId == null)
                    {
                        st.setInt(31,-1);
                    }
                    else
                    {
                        st.setInt(31,ctxRespId.intValue());
                    }
                    Number ctxRespApplId = this.getCtxRespApplId();
                    if(ctxRespApplId == null)
                    {
                        st.setInt(32,-1);  
                    }
                    else
                    {
                        st.setInt(32,ctxRespApplId.intValue());  
                    }
                
                    Number ctxOrgId = this.getCtxOrgId();
                    if((ctxOrgId == null))
                    {
                        st.setInt(33,-1);
                    }
                    else
                    {
                        st.setInt(33,ctxOrgId.intValue());
                    }
                    st.setString(34,getName());
                    st.setString(35, getDescription());
                    st.execute();
                    // Run after execute, as on insert, so errors it finds escape doDML.
                    OAExceptionUtils.checkErrors(this.getOADBTransaction());
                }
                catch(SQLException e)
                {
                    throw new OAException(e.getMessage());
                }
                finally
                {
                    // Unlike the insert path, no refresh follows an update; only the statement is
                    // closed.
                    try
                    {
                        if(st != null)
                        {
                            st.close();
                        }
                    }
                    catch(SQLException sqle)
                    {
                    
                    }
                }  
            }                
        }            
        else       
        if(operation == DML_DELETE) 
        {
            // Delete sends only the grant guid, so that attribute must be populated. No other
            // attribute reaches the procedure.
            String stmnt = "begin "+
                           "fnd_grants_pkg.delete_row(:1); "+
                           "end;"
                           ;

            OracleCallableStatement st = null;
            
            try
            {
                // The prefetch count is one because the block returns no rows.
                st = (OracleCallableStatement)txn.createCallableStatement(stmnt, 1);
                st.setRAW(1,getGrantGuid());
                st.execute();
                // Errors found on the transaction after the delete call are raised from doDML, as
                // in the other branches.
                OAExceptionUtils.checkErrors(getOADBTransaction());
            }
            catch(SQLException e)
            {
                // As in the other branches, only the message text survives the wrapping.
                throw new OAException(e.getMessage());
            }
            finally
            {
                try
                {
                    if(st != null)
                    {
                        // The close is guarded by a null check, and its SQLException is swallowed,
                        // as in the other branches.
                        st.close();
                    }
                }
                catch(SQLException sqle)
                {
                    
                }
            }         
        }                
    }

    /**
     * create()
     * Initializes a new grant with a fresh guid, the current date as start
     * date, the grantee key and type from the attribute list, an object id
     * of -1 and the program name.
     */
    public void create(AttributeList attributeList)
    {
        // The superclass create runs first. The values set afterwards replace anything it set for
        // GrantGuid, StartDate, ObjectId and ProgramName.
        super.create(attributeList);
        GrantEntityExpert expert = getGrantEntityExpert(getOADBTransaction());
        // The guid and start date come from the expert's getGrantGuid and getSysDate, so a new row
        // gets both before any user input.
        Raw grantGuid = expert.getGrantGuid();
        Date sysDate = expert.getSysDate();
        
        setGrantGuid(grantGuid);
        setStartDate(sysDate);
        
        // Both values are cast to String, so a non-String value in the list throws
        // ClassCastException. They are applied only when a key is present, which avoids
        // setGranteeKey's rejection of null. The key is set before the type because setGranteeType
        // reads the current key. For example, key FOO followed by type GLOBAL ends with key
        // GLOBAL.
        String key = (String)attributeList.getAttribute("GranteeKey");
        String type = (String)attributeList.getAttribute("GranteeType");
        if(key != null)
        {
            setGranteeKey(key);
            setGranteeType(type);
        }
        // -1 is exempt in setObjectId, so this assignment needs no expert lookup.
        setObjectId(new Number(-1));
        // Program name is fixed here, and doDML sends it to insert_row and update_row.
        setProgramName("GRANTS_UI");
    }

    public void validateEntity()
    {
        // Superclass validation runs first, and the grant-specific checks follow.
        super.validateEntity();
        GrantEntityExpert expert = getGrantEntityExpert(getOADBTransaction());
        String type = getGranteeType();
        String key = getGranteeKey();
        
        // A non-null type is required for any grantee check. A GLOBAL type with another key is
        // corrected rather than rejected. For example, type GLOBAL with key SALES becomes key
        // GLOBAL.
        if((type != null))
        {
            if(("GLOBAL".equals(type)) && 
               ("GLOBAL".equals(key) == false))
            {
                setGranteeKey("GLOBAL");
            }
            else 
            if((key != null) && ("GLOBAL".equals(type) == false))
            {
                // Only GROUP and USER keys are checked, through the expert's validators. Any other
                // type is accepted, and a null key is not checked here.
                if(("GROUP".equals(type)))
                {
                    expert.validateGroupName(key);
                }
                else
                if(("USER".equals(type)))
                {
                    expert.validateUserName(key);
                }
            }
        }
        Date startDate = this.getStartDate();
        Date endDate = this.getEndDate();
        // Dates are compared as millisecond instants. Equal dates pass, and a null end date is
        // accepted as open-ended. For example, an end date one day before the start fails.
        // startDate is dereferenced unguarded, so a null start date with an end date set throws
        // NullPointerException.
        if((endDate != null) && (endDate.dateValue().getTime()<startDate.dateValue().getTime()))
        {
            // Raised as a row-level error identified by the entity's full name and primary key,
            // with message FND_GRANTS_GNT_START_END_BAD.
            throw new OARowValException
                   (
                      121,
                      this.getEntityDef().getFullName(), //Name
                      this.getPrimaryKey(), //Primary Key
                      "FND", //Message name Application
                      "FND_GRANTS_GNT_START_END_BAD"
                   );                
        }
    }

    private void clearPKValues()
    {
        // Nulls all five instance pk values through their public setters. setInstanceType uses
        // this for the GLOBAL and SET types.
        this.setInstancePk1Value(null);
        this.setInstancePk2Value(null);
        this.setInstancePk3Value(null);
        this.setInstancePk4Value(null);
        this.setInstancePk5Value(null);
    }

    private void clearParameterValues()
    {
        // Nulls all ten parameters. setInstanceType uses this for the GLOBAL and INSTANCE types.
        this.setParameter1(null);
        this.setParameter2(null);
        this.setParameter3(null);
        this.setParameter4(null);
        this.setParameter5(null);  
        this.setParameter6(null);
        this.setParameter7(null);
        this.setParameter8(null);
        this.setParameter9(null);
        this.setParameter10(null); 
    }

    public void setGranteeType(String value)
    {
        // A null type skips all adjustment and is stored as null with the key untouched.
        if(value != null)
        {
            String key = getGranteeKey();
            // The value is trimmed and upper-cased before comparing and storing, so " user " is
            // matched and stored as USER.
            value = value.trim().toUpperCase();

            // The key was read before any change. GLOBAL forces the key to GLOBAL, so the pair
            // always agrees.
            if(("GLOBAL".equals(value)) && 
               ("GLOBAL".equals(key) == false))
            {
                setGranteeKey("GLOBAL");
            }
            else 
            if(("GROUP".equals(value))  ||
               ("USER".equals(value)))
            {
                // Switching to GROUP or USER from a global grant resets the key GLOBAL to an empty
                // string. Any other existing key is kept, as is the key for any unlisted type.
                if("GLOBAL".equals(getGranteeKey()))
                {
                    setGranteeKey("");            
                }
            }
        }
        setAttributeInternal(GRANTEETYPE, value);
    }

    public void setGranteeKey(String value)
    {
        if(value != null)
        {
            // The key is trimmed and upper-cased, so "  abc " is stored as ABC and an empty string
            // is stored as empty.
            setAttributeInternal(GRANTEEKEY, value.trim().toUpperCase());         
        }
        else
        {
            // A null key is rejected as an attribute error, so the key can never be set to null
            // through this setter.
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "GranteeKey", value, 
                                          "FND", "FND_GRANTS_GNT_GK_INVALID");          
        }
    }

    public void setMenuId(Number value) throws SQLException
    {
        // A null passes without a lookup. A non-null id is stored only if the expert's
        // isMenuIdValid accepts it; otherwise the attribute error is thrown and the old value
        // remains. The method declares SQLException, which setAttrInvokeAccessor can pass on
        // because it declares Exception.
        if((value != null) && (getGrantEntityExpert(getOADBTransaction()).isMenuIdValid(value) == false))
        {
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "MenuId", this.getMenuId(),
                                          "FND", "FND_GRANTS_GNT_MENU_INVALID");          
        }
        setAttributeInternal(MENUID, value);
    }

    public void setStartDate(Date value)
    {
        // No ordering check is made here. Start and end order is enforced only in validateEntity,
        // so the two dates can be changed one at a time.
        setAttributeInternal(STARTDATE, value);
    }

    public void setEndDate(Date value)
    {
        setAttributeInternal(ENDDATE, value);
    }

    public void setObjectId(Number value)
    {
        // Null and -1 skip the expert lookup. Any other id must pass isObjectIdValid or the value
        // is not stored.
        if((value != null) && (value.intValue() != -1) &&
           (getGrantEntityExpert(getOADBTransaction()).isObjectIdValid(value) == false))
        {
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "ObjectId", this.getObjectId(), 
                                          "FND", "FND_GRANTS_GNT_OBJ_INVALID");          
        }
        setAttributeInternal(OBJECTID, value);
    }
    
    public void setCtxRespId(Number value)
    {
        // -1 is treated like null and skips validation, matching doDML, which binds -1 for a null
        // context id. For example, 0 is looked up, while -1 is stored directly.
        if((value != null) && (value.intValue() != -1) &&
           (getGrantEntityExpert(getOADBTransaction()).isResponsibilityIdValid(value) == false))
        {
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "CtxRespId", value, 
                                          "FND", "FND_GRANTS_GNT_RESP_INVALID");          
        }
        setAttributeInternal(CTXRESPID, value);
    }

    public void setCtxOrgId(Number value)
    {
        // As for responsibility, null and -1 bypass the expert, and any other id must pass
        // isOrganizationIdValid before it is stored.
        if((value != null) && (value.intValue() != -1 ) &&
           (getGrantEntityExpert(getOADBTransaction()).isOrganizationIdValid(value) == false))
        {
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "CtxOrgId", value, 
                                          "ICX", "FND_GRANTS_GNT_ORG_INVALID");          
        }
        setAttributeInternal(CTXORGID, value);
    }

    public void setInstanceSetId(Number value) 
    {
        // A null is stored without a lookup. setInstanceType relies on this when it clears the set
        // id.
        if((value != null) && 
           (getGrantEntityExpert(getOADBTransaction()).isInstanceSetIdValid(value) == false))
        {
            throw new OAAttrValException(121, this.getEntityDef().getFullName(), 
                                          this.getPrimaryKey(), "InstanceSetId", this.getObjectId(), 
                                          "FND", "FND_GRANTS_GNT_ISET_INVALID");          
        }
        setAttributeInternal(INSTANCESETID, value);
    }

    public void setInstanceType(String value) 
    {
        // The match is exact and case-sensitive, with no trimming, unlike grantee type. A null or
        // unrecognized value clears nothing. Clearing happens before the new type is stored.
        if(value != null)
        {
            if("GLOBAL".equals(value))
            {
                // GLOBAL clears the pk values, the parameters and the instance set id.
                clearPKValues();
                clearParameterValues();
                setInstanceSetId(null);
            }
            else
            if("SET".equals(value))
            {
                // SET keeps the parameters and the set id but drops the pk values.
                clearPKValues();
            }
            else
            if("INSTANCE".equals(value))
            {
                // INSTANCE keeps the pk values but drops the parameters and the set id.
                clearParameterValues();
                setInstanceSetId(null);
            }
        }
        setAttributeInternal(INSTANCETYPE, value);
    }

    /**
     *
     * Gets the entity definition of GrantEO. Used internally in framework
     * Metadata persistence architecture.
     */

    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The definition is looked up lazily on first call and cached in a static field shared by
        // all instances. The method is synchronized, so concurrent first calls do the lookup under
        // one lock.
        if(mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.schema.security.grants.server.GrantEO");
        }
        return mDefinitionObject;
    }

    /**
     * remove()
     * remove the current Entity object
     */

    public void remove()
    {
        // Only delegates to the superclass. The database delete later reaches doDML's DML_DELETE
        // branch, which passes the guid alone.
        super.remove();
    }

    //
    // Generated accessors for all attributes in the Entity Object.
    //
    /**
     * Gets the attribute value for GrantGuid, using the alias name GrantGuid
     */
    public Raw getGrantGuid() 
    {
        return (Raw) getAttributeInternal(GRANTGUID);

    }
    
    /**
     * Sets <code>value</code> as attribute value for GrantGuid
     */    
    public void setGrantGuid(Raw value) 
    {
        setAttributeInternal(GRANTGUID, value);

    }    
    
    /**
     * Gets the attribute value for GranteeType, using the alias name GranteeType
     */
    public String getGranteeType() 
    {
        return (String) getAttributeInternal(GRANTEETYPE);

    }
    
    /**
     * Gets the attribute value for GranteeKey, using the alias name GranteeKey
     */
    public String getGranteeKey() 
    {
        return (String) getAttributeInternal(GRANTEEKEY);

    }
    
    /**
     * Gets the attribute value for MenuId, using the alias name MenuId
     */
    public Number getMenuId() 
    {
        return (Number) getAttributeInternal(MENUID);

    }
    
    /**
     * Gets the attribute value for StartDate, using the alias name StartDate
     */
    public Date getStartDate() 
    {
        return (Date) getAttributeInternal(STARTDATE);

    }
    
    /**
     * Gets the attribute value for EndDate, using the alias name EndDate
     */
    public Date getEndDate() 
    {
        return (Date) getAttributeInternal(ENDDATE);

    }
    
    /**
     * Gets the attribute value for ObjectId, using the alias name ObjectId
     */
    public Number getObjectId() 
    {
        return (Number) getAttributeInternal(OBJECTID);

    }

    /**
     * Gets the attribute value for InstanceType, using the alias name InstanceType
     */
    public String getInstanceType() 
    {
        return (String) getAttributeInternal(INSTANCETYPE);

    }

    /**
     * When null, doDML binds this as SQL NULL rather than -1.
     */
    public Number getInstanceSetId() 
    {
        return (Number) getAttributeInternal(INSTANCESETID);

    }
    
    /**
     * Gets the attribute value for InstancePk1Value, using the alias name InstancePk1Value
     */
    public String getInstancePk1Value() 
    {
        return (String) getAttributeInternal(INSTANCEPK1VALUE);

    }
    /**
     * Sets <code>value</code> as the attribute value for InstancePk1Value
     */
    public void setInstancePk1Value(String value) 
    {
        // The pk setters have no checks. setInstanceType clears all five when the type is GLOBAL
        // or SET.
        setAttributeInternal(INSTANCEPK1VALUE, value);

    }    
    
    /**
     * Gets the attribute value for InstancePk2Value, using the alias name InstancePk2Value
     */
    public String getInstancePk2Value() 
    {
        return (String) getAttributeInternal(INSTANCEPK2VALUE);

    }
    /**
     * Sets <code>value</code> as the attribute value for InstancePk2Value
     */
    public void setInstancePk2Value(String value) 
    {
        setAttributeInternal(INSTANCEPK2VALUE, value);

    }    
    
    /**
     * Gets the attribute value for InstancePk3Value, using the alias name InstancePk3Value
     */
    public String getInstancePk3Value() 
    {
        return (String) getAttributeInternal(INSTANCEPK3VALUE);

    }
    /**
     * Sets <code>value</code> as the attribute value for InstancePk3Value
     */
    public void setInstancePk3Value(String value) 
    {
        setAttributeInternal(INSTANCEPK3VALUE, value);

    }    
    
    /**
     * Gets the attribute value for InstancePk4Value, using the alias name InstancePk4Value
     */
    public String getInstancePk4Value() 
    {
        return (String) getAttributeInternal(INSTANCEPK4VALUE);

    }
    /**
     * Sets <code>value</code> as the attribute value for InstancePk4Value
     */
    public void setInstancePk4Value(String value) 
    {
        setAttributeInternal(INSTANCEPK4VALUE, value);

    }    
    
    /**
     * Gets the attribute value for InstancePk5Value, using the alias name InstancePk5Value
     */
    public String getInstancePk5Value() 
    {
        return (String) getAttributeInternal(INSTANCEPK5VALUE);

    }
    /**
     * Sets <code>value</code> as the attribute value for InstancePk5Value
     */
    public void setInstancePk5Value(String value) 
    {
        setAttributeInternal(INSTANCEPK5VALUE, value);

    }    
    
    /**
     * Gets the attribute value for ProgramName, using the alias name ProgramName
     */
    public String getProgramName() 
    {
        return (String) getAttributeInternal(PROGRAMNAME);

    }
    /**
     * Sets <code>value</code> as the attribute value for ProgramName
     */
    public void setProgramName(String value) 
    {
        setAttributeInternal(PROGRAMNAME, value);

    }    
    
    /**
     * Gets the attribute value for ProgramTag, using the alias name ProgramTag
     */
    public String getProgramTag() 
    {
        return (String) getAttributeInternal(PROGRAMTAG);

    }
    /**
     * Sets <code>value</code> as the attribute value for ProgramTag
     */
    public void setProgramTag(String value) 
    {
        setAttributeInternal(PROGRAMTAG, value);

    }    
    
    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     */
    public Number getCreatedBy() 
    {
        // Used only by the insert branch of doDML, where it is unboxed and must be non-null.
        return (Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy
     */
    public void setCreatedBy(Number value) 
    {
        setAttributeInternal(CREATEDBY, value);
    }    
    
    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate() 
    {

        // Sent only on insert; update_row does not receive it.
        return (Date) getAttributeInternal(CREATIONDATE);
    }
    /**
     * Sets <code>value</code> as attribute value for CreationDate
     */
    public void setCreationDate(Date value) 
    {
        setAttributeInternal(CREATIONDATE, value);

    }    
    
    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() 
    {
        // Unboxed in both insert and update, so it must be set before either.
        return (Number) getAttributeInternal(LASTUPDATEDBY);
    }
    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) 
    {
        setAttributeInternal(LASTUPDATEDBY, value);

    }    
    
    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() 
    {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }
    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value) 
    {
        setAttributeInternal(LASTUPDATEDATE, value);

    }    
    
    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() 
    {
        // Unboxed in both insert and update, like LastUpdatedBy.
        return (Number) getAttributeInternal(LASTUPDATELOGIN);

    }
    
    public void setLastUpdateLogin(Number value) 
    {
        setAttributeInternal(LASTUPDATELOGIN, value);

    }
    
    /**
     * Gets the attribute value for GranteeOrigSystem, using the alias name GranteeOrigSystem
     */
    public String getGranteeOrigSystem() 
    {
        return (String) getAttributeInternal(GRANTEEORIGSYSTEM);

    }
    /**
     * Sets <code>value</code> as the attribute value for GranteeOrigSystem
     */
    public void setGranteeOrigSystem(String value) 
    {
        setAttributeInternal(GRANTEEORIGSYSTEM, value);

    }    
    
    public Number getGranteeOrigSystemId() 
    {
        return (Number) getAttributeInternal(GRANTEEORIGSYSTEMID);
    }
    /**
     * Sets <code>value</code> as the attribute value for GranteeOrigSystemId
     */
    public void setGranteeOrigSystemId(Number value)
    {
        setAttributeInternal(GRANTEEORIGSYSTEMID, value);

    }    
    
    /**
     * doDML sends -1 when this is null.
     */
    public Number getCtxSecgrpId() 
    {
        return (Number) getAttributeInternal(CTXSECGRPID);
    }
    
    /**
     * Unlike responsibility and organization, this context id is stored without an expert check.
     */
    public void setCtxSecgrpId(Number value)
    {
        setAttributeInternal(CTXSECGRPID, value);
    }
    
    public Number getCtxRespId() 
    {
        return (Number) getAttributeInternal(CTXRESPID);
    }

    /**
     * A null here is sent to the procedures as -1.
     */
    public Number getCtxRespApplId() 
    {
        return (Number) getAttributeInternal(CTXRESPAPPLID);
    }

    /**
     * Stored without validation, unlike CtxRespId.
     */
    public void setCtxRespApplId(Number value) 
    {
        setAttributeInternal(CTXRESPAPPLID, value);
    }
    
    /**
     * A null here becomes -1 in both the insert and update calls.
     */
    public Number getCtxOrgId() 
    {
        return (Number) getAttributeInternal(CTXORGID);
    }

    /**
     * Gets the attribute value for Parameter1, using the alias name Parameter1
     */
    public String getParameter1() 
    {
        return (String) getAttributeInternal(PARAMETER1);

    }
    
    /**
     * The parameter setters have no checks. setInstanceType clears all ten when the type is GLOBAL
     * or INSTANCE.
     */
    public void setParameter1(String value) 
    {
        setAttributeInternal(PARAMETER1, value);

    }
    
    public String getParameter2() 
    {
        return (String) getAttributeInternal(PARAMETER2);

    }
    
    public void setParameter2(String value)
    {
        setAttributeInternal(PARAMETER2, value);
    }
    
    public String getParameter3() 
    {
        return (String) getAttributeInternal(PARAMETER3);

    }
    
    public void setParameter3(String value) 
    {
        setAttributeInternal(PARAMETER3, value);
    }
    
    public String getParameter4() 
    {
        return (String) getAttributeInternal(PARAMETER4);

    }
    
    public void setParameter4(String value)
    {
        setAttributeInternal(PARAMETER4, value);
    }
    
    public String getParameter5() 
    {
        return (String) getAttributeInternal(PARAMETER5);

    }
    
    public void setParameter5(String value)
    {
        setAttributeInternal(PARAMETER5, value);
    }
    
    public String getParameter6() 
    {
        return (String) getAttributeInternal(PARAMETER6);
    }
    
    public void setParameter6(String value) 
    {
        setAttributeInternal(PARAMETER6, value);
    }
    
    public String getParameter7() 
    {
        return (String) getAttributeInternal(PARAMETER7);
    }
    
    public void setParameter7(String value) 
    {
        setAttributeInternal(PARAMETER7, value);
    }
    
    public String getParameter8() 
    {
        return (String) getAttributeInternal(PARAMETER8);
    }
    
    public void setParameter8(String value) 
    {
        setAttributeInternal(PARAMETER8, value);
    }
    
    public String getParameter9() 
    {
        return (String) getAttributeInternal(PARAMETER9);
    }
    
    public void setParameter9(String value) 
    {
        setAttributeInternal(PARAMETER9, value);
    }
    
    public String getParameter10() 
    {
        return (String) getAttributeInternal(PARAMETER10);
    }

    public void setParameter10(String value) 
    {
        setAttributeInternal(PARAMETER10, value);
    }
    
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps each attribute index to its typed getter. Any index not listed falls through to the
        // superclass after the switch.
        switch(index) 
        {
        case GRANTGUID:
            return getGrantGuid();
        case GRANTEETYPE:
            return getGranteeType();
        case GRANTEEKEY:
            return getGranteeKey();
        case MENUID:
            return getMenuId();
        case STARTDATE:
            return getStartDate();
        case ENDDATE:
            return getEndDate();
        case OBJECTID:
            return getObjectId();
        case INSTANCETYPE:
            return getInstanceType();
        case INSTANCESETID:
            return getInstanceSetId();
        case INSTANCEPK1VALUE:
            return getInstancePk1Value();
        case INSTANCEPK2VALUE:
            return getInstancePk2Value();
        case INSTANCEPK3VALUE:
            return getInstancePk3Value();
        case INSTANCEPK4VALUE:
            return getInstancePk4Value();
        case INSTANCEPK5VALUE:
            return getInstancePk5Value();
        case PROGRAMNAME:
            return getProgramName();
        case PROGRAMTAG:
            return getProgramTag();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case GRANTEEORIGSYSTEM:
            return getGranteeOrigSystem();
        case GRANTEEORIGSYSTEMID:
            return getGranteeOrigSystemId();
        case CTXSECGRPID:
            return getCtxSecgrpId();
        case CTXRESPID:
            return getCtxRespId();
        case CTXRESPAPPLID:
            return getCtxRespApplId();
        case CTXORGID:
            return getCtxOrgId();
        case PARAMETER1:
            return getParameter1();
        case PARAMETER2:
            return getParameter2();
        case PARAMETER3:
            return getParameter3();
        case PARAMETER4:
            return getParameter4();
        case PARAMETER5:
            return getParameter5();
        case PARAMETER6:
            return getParameter6();
        case PARAMETER7:
            return getParameter7();
        case PARAMETER8:
            return getParameter8();
        case PARAMETER9:
            return getParameter9();
        case PARAMETER10:
            return getParameter10();
        case NAME:
            return getName();
        case DESCRIPTION:
            return getDescription();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }
    
    protected void setAttrInvokeAccessor(int index, Object value,
                                                      AttributeDefImpl attrDef) throws Exception
    {
        // Routing generic sets through the custom setters applies their trimming, GLOBAL handling,
        // clearing and expert validation to every framework-driven assignment. Each cast throws
        // ClassCastException if the value has the wrong type.
        switch(index) 
        {
        case GRANTGUID:
            setGrantGuid((Raw)value);
            return;
        case GRANTEETYPE:
            // Goes through setGranteeType, so a value set generically can change the grantee key
            // as well.
            setGranteeType((String)value);
            return;
        case GRANTEEKEY:
            // A null arriving here is rejected by setGranteeKey with an attribute error.
            setGranteeKey((String)value);
            return;
        case MENUID:
            // setMenuId may throw SQLException from the expert check, and this method passes it
            // on.
            setMenuId((Number)value);
            return;
        case STARTDATE:
            setStartDate((Date)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case INSTANCETYPE:
            // Uses setInstanceType, so a generic assignment can clear pk values, parameters and
            // the set id.
            setInstanceType((String)value);
            return;
        case INSTANCESETID:
            setInstanceSetId((Number)value);
            return;
        case INSTANCEPK1VALUE:
            setInstancePk1Value((String)value);
            return;
        case INSTANCEPK2VALUE:
            setInstancePk2Value((String)value);
            return;
        case INSTANCEPK3VALUE:
            setInstancePk3Value((String)value);
            return;
        case INSTANCEPK4VALUE:
            setInstancePk4Value((String)value);
            return;
        case INSTANCEPK5VALUE:
            setInstancePk5Value((String)value);
            return;
        case PROGRAMNAME:
            setProgramName((String)value);
            return;
        case PROGRAMTAG:
            setProgramTag((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case GRANTEEORIGSYSTEM:
            setGranteeOrigSystem((String)value);
            return;
        case GRANTEEORIGSYSTEMID:
            setGranteeOrigSystemId((Number)value);
            return;
        case CTXSECGRPID:
            setCtxSecgrpId((Number)value);
            return;    
        case CTXRESPID:
            setCtxRespId((Number)value);
            return;
        case CTXRESPAPPLID:
            setCtxRespApplId((Number)value);
            return;
        case CTXORGID:
            setCtxOrgId((Number)value);
            return;
        case PARAMETER1:
            setParameter1((String)value);
            return;
        case PARAMETER2:
            setParameter2((String)value);
            return;
        case PARAMETER3:
            setParameter3((String)value);
            return;
        case PARAMETER4:
            setParameter4((String)value);
            return;
        case PARAMETER5:
            setParameter5((String)value);
            return;
        case PARAMETER6:
            setParameter6((String)value);
            return;
        case PARAMETER7:
            setParameter7((String)value);
            return;
        case PARAMETER8:
            setParameter8((String)value);
            return;
        case PARAMETER9:
            setParameter9((String)value);
            return;
        case PARAMETER10:
            setParameter10((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        }
        // Indices outside 0 to 38 are passed to the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    
    /**
     * Returns the variable value for name with variable index 37
     */
        public String getName() 
        {
            // Bound at position 37 on insert and 34 on update.
            return (String) getAttributeInternal(NAME);
        }
        
        /**
         * Sets <code>value</code> for variable name with variable index 37
         */
        public void setName(String value)
        {
            setAttributeInternal(NAME, value);
        }

        /**
         * Returns the variable value for description with variable index 38
         */
        public String getDescription() 
        {
            // Bound last, at position 38 on insert and 35 on update.
            return (String) getAttributeInternal(DESCRIPTION);
        }
        
        /**
         * Sets <code>value</code> for variable description with variable index 38
         */
        public void setDescription(String value)
        {
            setAttributeInternal(DESCRIPTION, value);
        }
        /**
         * createPrimaryKey()
         */
        public static Key createPrimaryKey(Raw grantGuid)
        {
            // Wraps the guid as a one-part Key, the same value the delete branch sends to identify
            // the row.
            return new Key(new Object[]{grantGuid});
        }
        
  //
  // private member variables
  //
  protected ROWID rowid;
  private final String programName = "GRANTS_UI";
  /**
   * Set once by getDefinitionObject and read under its lock.
   */
  private static OAEntityDefImpl mDefinitionObject;
  public static final String RCS_ID="$Header: GrantEOImpl.java 120.2 2008/02/08 00:18:26 devuser ship $";
  /**
   * Evaluated at class initialization, so the version string is recorded once each time the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
                                    VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.fnd.schema.security.grants.server");
}
