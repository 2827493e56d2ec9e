package oracle.apps.fnd.schema.lookups.server;

import oracle.apps.fnd.framework.OAException;

/**
 * Entity object for lookup types. Reads go through indexed attribute slots, and inserts, updates
 * and deletes are sent to FND_LOOKUP_TYPES_PKG instead of using generated SQL.
 */
public class LookupTypesEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{


    /**
     * These indexes must follow the attribute order of the LookupTypesEO definition. The accessors
     * below use the same numbers as literals, so renumbering means changing both places.
     */
    protected static final int ROWID1 = 0;
    protected static final int APPLICATIONID = 1;
    protected static final int LOOKUPTYPE = 2;
    protected static final int CUSTOMIZATIONLEVEL = 3;
    protected static final int CREATEDBY = 4;
    protected static final int CREATIONDATE = 5;
    protected static final int LASTUPDATEDBY = 6;
    protected static final int LASTUPDATEDATE = 7;
    protected static final int LASTUPDATELOGIN = 8;
    protected static final int SECURITYGROUPID = 9;
    protected static final int VIEWAPPLICATIONID = 10;
    protected static final int MEANING = 11;
    protected static final int DESCRIPTION = 12;

    /**
     *    This is the default constructor
     */
    public LookupTypesEOImpl ()
    {
    }

    public static final String RCS_ID = "$Header: LookupTypesEOImpl.java 120.4 2008/02/08 16:00:44 devuser ship $";
    /**
     * Evaluated at class load, so the version string is recorded as soon as the class is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.lookups.server");
    private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

    /**
     * 
     *       This method returns the static object that defines this entity.
     * 
     */
    public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject()
    {
        // The definition is looked up once and cached. Because the method is synchronized,
        // concurrent first calls cannot race on the assignment.
        if (mDefinitionObject == null) {
            mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.schema.lookups.server.LookupTypesEO");
        }
        return mDefinitionObject;
    }

    /**
     * 
     *       Gets the attribute value for ROWIDATTR1, using the alias name ROWID1
     * 
     */
    public oracle.jbo.domain.RowID getRowId1()
    {
        return (oracle.jbo.domain.RowID)getAttributeInternal(0);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for ROWIDATTR1, using the alias name ROWID1
     *       @param value value to set the ROWID1 
     * 
     */
    public void setRowId1(oracle.jbo.domain.RowID value)
    {
        setAttributeInternal(0, value);
    }

    /**
     * 
     *       Gets the attribute value for APPLICATION_ID, using the alias name ApplicationId
     * 
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(1);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for APPLICATION_ID, using the alias name ApplicationId
     *       @param value value to set the ApplicationId
     * 
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(1, value);
    }

    /**
     * 
     *       Gets the attribute value for LOOKUP_TYPE, using the alias name LookupType
     * 
     */
    public String getLookupType()
    {
        return (String)getAttributeInternal(2);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for LOOKUP_TYPE, using the alias name LookupType
     *       @param value value to set the LookupType
     * 
     */
    public void setLookupType(String value)
    {        
        // Any exception here is reported as FND_LOOKUP_DUP_MEANING_TYPE. That includes a
        // NullPointerException from a null value and any validation failure raised by
        // setAttributeInternal.
        try{
           // The lookup type is always stored upper-cased, so "abc" and "ABC" become the same key
           // value "ABC". This also applies when the framework sets the value by index through
           // setAttrInvokeAccessor.
           setAttributeInternal(2, value.toUpperCase());
        } catch(Exception e){          
          throw OAException.wrapperException(new OAException(
             "FND", "FND_LOOKUP_DUP_MEANING_TYPE", null, OAException.ERROR, null));
        }
    }

    /**
     * 
     *       Gets the attribute value for CUSTOMIZATION_LEVEL, using the alias name CustomizationLevel
     * 
     */
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(3);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for CUSTOMIZATION_LEVEL, using the alias name CustomizationLevel
     *       @param value value to set the CustomizationLevel
     * 
     */
    public void setCustomizationLevel(String value)
    {
        
          setAttributeInternal(3, value);
        
    }

    /**
     * 
     *       Gets the attribute value for CREATED_BY, using the alias name CreatedBy
     * 
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(4);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for CREATED_BY, using the alias name CreatedBy
     *       @param value value to set the CreatedBy
     * 
     */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(4, value);
    }

    /**
     * 
     *       Gets the attribute value for CREATION_DATE, using the alias name CreationDate
     * 
     */
    public oracle.jbo.domain.Date getCreationDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(5);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for CREATION_DATE, using the alias name CreationDate
     *       @param value value to set the CreationDate
     * 
     */
    @Override
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(5, value);
    }

    /**
     * 
     *       Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
     * 
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(6);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
     *       @param value value to set the LastUpdatedBy
     * 
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(6, value);
    }

    /**
     * 
     *       Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
     * 
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(7);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
     *       @param value value to set the LastUpdateDate
     * 
     */
    @Override
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(7, value);
    }

    /**
     * 
     *       Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
     * 
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(8);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
     *       @param value value to set the LastUpdateLogin
     * 
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(8, value);
    }

    /**
     * 
     *       Gets the attribute value for SECURITY_GROUP_ID, using the alias name SecurityGroupId
     * 
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(9);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for SECURITY_GROUP_ID, using the alias name SecurityGroupId
     *       @param value value to set the SecurityGroupId
     * 
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(9, value);
    }

    /**
     * 
     *       Gets the attribute value for VIEW_APPLICATION_ID, using the alias name ViewApplicationId
     * 
     */
    public oracle.jbo.domain.Number getViewApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(10);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for VIEW_APPLICATION_ID, using the alias name ViewApplicationId
     *       @param value value to set the ViewApplicationId
     * 
     */
    public void setViewApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(10, value);
    }

    /**
     * 
     *       Gets the attribute value for MEANING, using the alias name Meaning
     * 
     */
    public String getMeaning()
    {
        return (String)getAttributeInternal(11);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for MEANING, using the alias name Meaning
     *       @param value value to set the Meaning
     * 
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(11, value);
    }

    /**
     * 
     *       Gets the attribute value for DESCRIPTION, using the alias name Description
     * 
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(12);
    }

    /**
     * 
     *       Sets <code>value</code> as the attribute value for DESCRIPTION, using the alias name Description
     *       @param value value to set the Description
     * 
     */
    public void setDescription(String value)
    {
        setAttributeInternal(12, value);
    }

    /**
     * 
     *       getAttrInvokeAccessor: generated method. Used to call getters on attributes. Calls getAttrInvokeAccessor on
     *       its superclass if this entity object does not have the attribute that
     *       corresponds to the specified attrIndex.
     *       @param index the index identifying the attribute
     *       @param attrDef the attribute
     * 
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
    {
        // Indexes 0 to 12 map to this entity's getters. Any other index is passed to the
        // superclass.
        switch (index)
        {
            case ROWID1:
                return getRowId1();
            case APPLICATIONID:
                return getApplicationId();
            case LOOKUPTYPE:
                return getLookupType();
            case CUSTOMIZATIONLEVEL:
                return getCustomizationLevel();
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
            case SECURITYGROUPID:
                return getSecurityGroupId();
            case VIEWAPPLICATIONID:
                return getViewApplicationId();
            case MEANING:
                return getMeaning();
            case DESCRIPTION:
                return getDescription();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * 
     *       setAttrInvokeAccessor: generated method. Used to call setters on attributes.
     *       Calls setAttrInvokeAccessor on its superclass if this entity object does not have an
     *       attribute corresponding to the specified attrIndex.
     *       @param index the index identifying the attribute
     *       @param value the value to assign to the attribute
     *       @param attrDef the AttributeDef of the attribute being set
     * 
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
    {
        // Values are cast to the attribute's declared type, so a value of the wrong type throws
        // ClassCastException. LOOKUPTYPE goes through setLookupType and is upper-cased like a
        // direct call.
        switch (index)
        {
            case ROWID1:
                setRowId1((oracle.jbo.domain.RowID)value);
                return;
            case APPLICATIONID:
                setApplicationId((oracle.jbo.domain.Number)value);
                return;
            case LOOKUPTYPE:
                setLookupType((String)value);
                return;
            case CUSTOMIZATIONLEVEL:
                setCustomizationLevel((String)value);
                return;
            case CREATEDBY:
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((oracle.jbo.domain.Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((oracle.jbo.domain.Date)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
            case SECURITYGROUPID:
                setSecurityGroupId((oracle.jbo.domain.Number)value);
                return;
            case VIEWAPPLICATIONID:
                setViewApplicationId((oracle.jbo.domain.Number)value);
                return;
            case MEANING:
                setMeaning((String)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * 
     *       Add entity defaulting logic in this method.
     *       @param attrList list of OAAttribute to be defaulted
     * 
     */
    @Override
    public void create(oracle.jbo.AttributeList attrList)
    {
        // No defaults are applied here. Every attribute starts with whatever the framework and
        // attrList supply.
        super.create(attrList);
    }

    /**
     *       Writes inserts, updates and deletes through the FND_LOOKUP_TYPES_PKG PL/SQL API.
     */
    @Override
    public void doDML(int operation, oracle.jbo.server.TransactionEvent e)
    {
        // Operations other than insert, update and delete fall through without touching the
        // database.
        switch (operation) {
            case DML_INSERT:
            {
                Object handle = null;
                // Bind numbers do not match the package argument positions. The two SYSDATE
                // literals fill the creation-date and last-update-date slots, so Java bind 9 is
                // CreatedBy and 10 is LastUpdatedBy. The entity's CreationDate and LastUpdateDate
                // are never sent; the database clock is used.
                oracle.jdbc.OracleCallableStatement stmt = (oracle.jdbc.OracleCallableStatement)getDBTransaction().createCallableStatement(
                        "begin FND_LOOKUP_TYPES_PKG.insert_row(:1,:2,:3,:4,:5,:6,:7,:8,SYSDATE,:9,SYSDATE,:10,:11); end;",
                        1);
                try {
                   try{
                    // Position 1 is an OUT VARCHAR of at most 40 characters. It must be registered
                    // before execute.
                    stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 40);
                    stmt.setString(2, getLookupType());
                    // intValue() on a null Number attribute throws. This happens if the security
                    // group, view application, application or who-columns were never set.
                    stmt.setInt(3, getSecurityGroupId().intValue());
                    stmt.setInt(4, getViewApplicationId().intValue());
                    stmt.setInt(5, getApplicationId().intValue());
                    stmt.setString(6, getCustomizationLevel());
                    stmt.setString(7, getMeaning());
                    stmt.setString(8, getDescription());
                    stmt.setInt(9, getCreatedBy().intValue());
                    stmt.setInt(10, getLastUpdatedBy().intValue());
                    stmt.setInt(11, getLastUpdateLogin().intValue());
                    stmt.execute();
                  } catch(Exception e1){          
                    throw OAException.wrapperException(new OAException(
                       "FND", "FND_LOOKUP_DUP_MEANING_TYPE", null, OAException.ERROR, null));
                  }
                } finally 
                  {
                  // Close errors are swallowed so they cannot replace an exception already thrown
                  // from the try block.
                  try{stmt.close();} catch(Exception e1){}
                  }
                break;
            }
            case DML_UPDATE:
            {
                Object handle = null;
                // The update sends SYSDATE as the last update date. CreatedBy and CreationDate are
                // not passed, so they cannot change through this path.
                oracle.jdbc.OracleCallableStatement stmt = (oracle.jdbc.OracleCallableStatement)getDBTransaction().createCallableStatement(
                        "begin FND_LOOKUP_TYPES_PKG.update_row(:1,:2,:3,:4,:5,:6,:7,SYSDATE,:8,:9); end;",
                        1);
                try {
                    try{
                     stmt.setString(1, getLookupType());
                     stmt.setInt(2, getSecurityGroupId().intValue());
                     stmt.setInt(3, getViewApplicationId().intValue());
                     stmt.setInt(4, getApplicationId().intValue());
                     stmt.setString(5, getCustomizationLevel());
                     stmt.setString(6, getMeaning());
                     stmt.setString(7, getDescription());
                     stmt.setInt(8, getLastUpdatedBy().intValue());
                     stmt.setInt(9, getLastUpdateLogin().intValue());
                     stmt.execute();
                     } catch (Exception e1) {
                       // Unlike insert, update failures keep the original exception as the cause
                       // of the JboException.
                       throw new oracle.jbo.JboException(e1);
                     }
                } finally {
                    try{stmt.close();} catch(Exception e1){}  
                          }                     
                break;
            }
            case DML_DELETE:
            {
                // The delete is keyed by lookup type, security group and view application id.
                // ApplicationId, which is part of the primary key built by createPrimaryKey, is
                // not passed.
                oracle.jdbc.OracleCallableStatement stmt = (oracle.jdbc.OracleCallableStatement)getDBTransaction().createCallableStatement(
                        "begin FND_LOOKUP_TYPES_PKG.delete_row(:1,:2,:3); end;",
                        1);
                try {
                    try{
                       stmt.setString(1, getLookupType());                   
                       stmt.setInt(2, getSecurityGroupId().intValue());
                       stmt.setInt(3, getViewApplicationId().intValue());
                       stmt.execute(); 
                  } catch(Exception e1) {
                       throw new oracle.jbo.JboException(e1);                  
                  }
               } finally {
                    try{stmt.close();} catch(Exception e1){}  
                         }
               break;
            }
        }
    }

    /**
     * 
     *       Creates a Key object based on given key constituents
     *    
     */
    public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String lookupType)
    {
        // The order applicationId, lookupType must match the order of the entity's key attributes,
        // or key lookups will not find the row.
        return new oracle.jbo.Key(new Object[] {applicationId, lookupType });
    }


}
