/*
 * Entity object for profile option values that writes through the FND_PROFILE.SAVE PL/SQL function
 * instead of plain DML. insertRow and updateRow save the current value, and deleteRow saves a null
 * value at the same level. Each call resolves the profile name by querying fnd_profile_options
 * with the option id, and turns the numeric level id into a level name with getLevelName.
 * validateEntity first checks that the level value columns the level needs are present. updateRow
 * keeps the saved values in rowStore; afterCommit reads them to clear that entry from the
 * context's profile cache and then resets rowStore.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.profiles.ProfileOptionLevel;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;

/**
* Provides support for accessor methods for EO representing Profile Value Information.
*
* Its main function is to get and update profile values.
*/



public class FndProfileValueEOImpl extends OAPlsqlEntityImpl
{

  /**
   * Attribute index constants used with getAttributeInternal and setAttributeInternal and in the
   * two accessor switches; each value is the attribute's position in the entity definition.
   */
  public static final int APPLICATIONID = 0;
  /**
   * Version header string, registered with VersionInfo through RCS_ID_RECORDED when the class is
   * loaded.
   */
  public static final String RCS_ID="$Header: FndProfileValueEOImpl.java 120.9.12020000.3 2012/11/30 11:24:12 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.profile.server");  
  public static final int PROFILEOPTIONID = 1;
  public static final int LEVELID = 2;
  public static final int LEVELVALUE = 3;
  public static final int LASTUPDATEDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int PROFILEOPTIONVALUE = 9;
  public static final int LEVELVALUEAPPLICATIONID = 10;
  public static final int LEVELVALUE2 = 11;

  /**
   * Definition object shared by all instances, looked up lazily in getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Snapshot of the values saved by the last successful updateRow; null otherwise, and afterCommit
   * consumes it and resets it to null.
   */
  private profileRowData rowStore = null;
    

  /**
   * This is the default constructor
   */
  public FndProfileValueEOImpl()
  {
  }
    

  /**
   * Synchronized so that concurrent first callers do not race on the lazy lookup; later calls
   * return the cached definition.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
        if (mDefinitionObject == null)
        {
              mDefinitionObject  = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.schema.profile.server.FndProfileValueEO");
        }
        return mDefinitionObject;
  }    
  
  
    

  /**
   * This is the default create() method.
   */    
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }   
    
    
  /**
   * Checks that the level value columns required by the row's level are set before framework
   * validation runs; level 10007 needs both LevelValue and LevelValue2, and any other level needs
   * LevelValue only.
   */
  protected void validateEntity()
  {
      // compareTo returning 0 means the level id equals 10007, which getLevelName maps to
      // SERVRESP.
      if( (getLevelId().compareTo(new oracle.jbo.domain.Number(10007))) == 0 )
      {
          // Only rows with both values set and LevelValue -1 take this branch; for example, -1 and
          // -1 is rejected, while -1 and 5 passes. Rows such as 3 and 7 fall into the else, where
          // both null checks pass.
          if( getLevelValue() != null && getLevelValue2() != null && (getLevelValue().compareTo(new oracle.jbo.domain.Number(-1))) == 0)
          {
             if( (getLevelValue2().compareTo(new oracle.jbo.domain.Number(-1))) == 0)
             {
                 throw new OAException( "FND", "FA_SERVRESP_INVALID" );
             }
          }
          else
          {
             // Reached when a value is missing; LevelValue is checked before LevelValue2, so with
             // both null the error names Responsibility.
             if (getLevelValue() == null)
             {
                MessageToken[] tokens = { new MessageToken("FIELD", "Responsibility")};
                throw new OAException("FND", "WF_RESPONSE_NULL_ERROR", tokens, OAException.ERROR, null);
             }

             if (getLevelValue2() == null)
             {
                MessageToken[] tokens = { new MessageToken("FIELD", "Server")};
                throw new OAException("FND", "WF_RESPONSE_NULL_ERROR", tokens, OAException.ERROR, null);
             }

          }
      
      }
      else
      {
          // For any other level, the message token names the level, for example 10004 gives
          // "User".
          if (getLevelValue() == null)
          {
              // The level id is read through its string form, so it must hold an integer such as
              // 10002 for parseInt to succeed.
              int levelId = Integer.parseInt(this.getAttributeInternal(LEVELID).toString());
              String fieldName = null;
  
              switch(levelId)
              {
              case 10001:
                  fieldName = "Site";
                  break;
              case 10002:
                  fieldName = "Application";
                  break;
              case 10003:
                  fieldName = "Responsibility";
                  break;
              case 10004:
                  fieldName = "User";
            break;
              case 10005:
                  fieldName = "Server";
            break;
              case 10006:
                  fieldName = "Organisation";
          break;
              };
  
              MessageToken[] tokens = { new MessageToken("FIELD", fieldName)};
              throw new OAException("FND", "WF_RESPONSE_NULL_ERROR", tokens, OAException.ERROR, null);    
  
          }
      }
      // Framework validation runs only after the level checks above have passed.
      super.validateEntity();    
  }


    

  /**
   * Saves the profile value through FND_PROFILE.SAVE.
   */
  public void insertRow()
  {

    // The PL/SQL call runs on the JDBC connection of this entity's own transaction.
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)getDBTransaction();
    OracleConnection jdbcConn =(OracleConnection) dbTrx.getJdbcConnection();
    OracleCallableStatement statement = null;

    try
    {
        // Named-parameter call; the Boolean result stays in the block's local RES and is not bound
        // out, so the Java side sees only whether execute throws.
        statement = (OracleCallableStatement)jdbcConn.prepareCall("DECLARE  RES Boolean;" + "BEGIN RES := FND_PROFILE.SAVE(x_name => :1,x_value => :2,x_level_name => :3,x_level_value => :4,x_level_value_app_id => :5,x_level_value2 => :6); END;" );

        // Binds in order: profile name looked up by option id, value, level name from the level
        // id, then the three numeric level columns.
        statement.setString( 1, getProfileName());
        statement.setString( 2, getProfileOptionValue());
        statement.setString( 3, getLevelName());
        statement.setNUMBER( 4, getLevelValue());
        statement.setNUMBER( 5, getLevelValueApplicationId());
        statement.setNUMBER( 6, getLevelValue2());

         statement.execute();

    }
    catch (Exception ex)
    {
        // The failure is logged only when exception-level logging is enabled, and is then rethrown
        // as an OAException either way.
        if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        {
              dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.insertRow(): API exception for profile id #"+getProfileOptionId() + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
        }
        throw OAException.wrapperException(ex);

    }
    finally
    {
      // Close failures are logged and swallowed, so they never replace the outcome of the save
      // itself.
      try
        {
            if ( statement != null )
            {
                statement.close();
            }
        }
        catch(Exception ex)
        {
             if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
             {
                   dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.insertRow(): Cannot close an open OracleCallableStatement: "+statement + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
             }

        }
    }
  }



  /**
   * Saves the changed profile value through FND_PROFILE.SAVE and keeps the
   * saved row so that its cached value can be cleared after commit.
   */
  public void updateRow()
  {

    OADBTransactionImpl dbTrx = (OADBTransactionImpl)getDBTransaction();
    OracleConnection jdbcConn =(OracleConnection) dbTrx.getJdbcConnection();
    OracleCallableStatement statement = null;
        
    // Values are captured as strings for rowStore before the call; LevelValue must be non-null
    // here. A null application id or LevelValue2 becomes an empty string, for example LevelValue
    // 1001 with no app id gives "1001" and "".
    String prof_name = getProfileName();
    String prof_value = getProfileOptionValue();
    String prof_level_name = getLevelName();
    String prof_level_value = getLevelValue().toString();
    oracle.jbo.domain.Number prof_level_value_app_id = getLevelValueApplicationId();
    String prof_level_value_app_id_string = "" ;
    if ( prof_level_value_app_id != null  )
    {
        prof_level_value_app_id_string = prof_level_value_app_id.toString();
    }
    oracle.jbo.domain.Number prof_level_value2 = getLevelValue2();
    String prof_level_value2_string = "" ;
    if ( prof_level_value2 != null  )
    {
        prof_level_value2_string = prof_level_value2.toString();
    }
        
    try
    {
        // Same save call as insertRow; the getters are read again for binding, so getProfileName
        // queries the database a second time.
        statement = (OracleCallableStatement)jdbcConn.prepareCall("DECLARE  RES Boolean;" + "BEGIN RES := FND_PROFILE.SAVE(x_name => :1,x_value => :2,x_level_name => :3,x_level_value => :4,x_level_value_app_id => :5,x_level_value2 => :6); END;" );

        statement.setString( 1, getProfileName());
        statement.setString( 2, getProfileOptionValue());
        statement.setString( 3, getLevelName());
        statement.setNUMBER( 4, getLevelValue());
        statement.setNUMBER( 5, getLevelValueApplicationId());
        statement.setNUMBER( 6, getLevelValue2());

         statement.execute();

         // rowStore is set only after execute succeeds, so afterCommit clears the cache only for
         // updates that were saved; insertRow and deleteRow never set it.
         this.rowStore = new profileRowData(
            prof_name, prof_value, prof_level_name, prof_level_value,prof_level_value_app_id_string, prof_level_value2_string ); 
    }
    catch ( Exception ex)
    {
        // Discards any snapshot from an earlier update so that afterCommit does nothing for this
        // row.
        this.rowStore = null;
        
        if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        {
              dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.updateRow(): API exception for profile id #"+getProfileOptionId() + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
        }
        throw OAException.wrapperException(ex);
    }
    finally
    {
        try
        {
            if ( statement != null )
            {
                statement.close();
            }
        }
        catch(Exception ex)
        {
             if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
             {
                   dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.updateRow(): Cannot close an open OracleCallableStatement: "+statement + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
             }

        }
    }
  }



  /**
   * Deletes a profile value by saving a null value through FND_PROFILE.SAVE.
   */
  public void deleteRow()
  {
     OADBTransactionImpl dbTrx = (OADBTransactionImpl)getDBTransaction();
     OracleConnection jdbcConn =(OracleConnection) dbTrx.getJdbcConnection();
     OracleCallableStatement statement = null;
     try
     {
        // Same save call, but the Boolean result is turned into the text 'TRUE' or 'FALSE' and
        // returned through out parameter 7.
        statement = (OracleCallableStatement)jdbcConn.prepareCall( "DECLARE  RES Boolean; RESULT VARCHAR2(30); "
                   + "BEGIN RES := FND_PROFILE.SAVE(x_name => :1,x_value => :2,x_level_name => :3,x_level_value => :4,"
                   + "x_level_value_app_id => :5,x_level_value2 => :6);"
                   + "  if( RES ) then  RESULT := 'TRUE'; else   RESULT := 'FALSE'; end if ; :7 := RESULT ;END;" );

        statement.setString( 1, getProfileName());
        // Saving a null value at the row's level is what removes the value here.
        statement.setString( 2, null);
        statement.setString( 3, getLevelName());
        statement.setNUMBER( 4, getLevelValue());
        statement.setNUMBER( 5, getLevelValueApplicationId());
        statement.setNUMBER( 6, getLevelValue2());
        // Out parameter 7 is registered as VARCHAR with scale 0 and maximum length 2000.
        statement.registerOutParameter( 7,OracleTypes.VARCHAR, 0, 2000);
                

          statement.execute();
      }
      catch(Exception ex)
      {
        if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        {
              dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.deleteRow(): API exception for profile id #"+getProfileOptionId() + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
        }
        throw OAException.wrapperException(ex);
      }
      finally
      {
        try
        {
            if ( statement != null )
            {
                statement.close();
            }
        }
        catch(Exception ex)
        {
             if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
             {
                   dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.deleteRow(): Cannot close an open OracleCallableStatement: "+statement + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
             }
        }
      }  
  }


  /**
   *
   *
   * Gets the Application Id.
   *
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }


  /**
   *
   *
   * Sets Application Id.
   *
   *
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(APPLICATIONID, value);
  }



  public oracle.jbo.domain.Number getProfileOptionId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }


  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(PROFILEOPTIONID, value);
  }

  public oracle.jbo.domain.Number getLevelId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
  }


  public void setLevelId(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(LEVELID, value);
  }

  public oracle.jbo.domain.Number getLevelValue()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
  }


  public void setLevelValue(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(LEVELVALUE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }


  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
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

  public oracle.jbo.domain.Number getCreatedBy()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }


  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(CREATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }


  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public String getProfileOptionValue()
  {
      return (String)getAttributeInternal(PROFILEOPTIONVALUE);
  }


  public void setProfileOptionValue( String value )
  {
      // The transaction's expert validates the value against the option identified by
      // ProfileOptionId, so that id must be set before the value. The expert's result, not the raw
      // input, is what gets stored.
      ProfileValueEntityExpert expert = FndProfileValueEOImpl.getProfileValueEntityExpert(this.getOADBTransaction());
      String prof_option_id = this.getProfileOptionId().toString();
      String defaultValue = value;
      String result = expert.validateValue(prof_option_id, value);
  // A result equal to the exception_occured marker means validation failed; a null result is
  // stored as null.
  if (result != null && result.equals(ProfileValidationObject.exception_occured))
      {
        // The attribute exception reports the rejected input under the attribute name
        // ProfileOptionValue, together with the entity's full name and primary key.
        throw new OAAttrValException(121,
                                 getEntityDef().getFullName(),
                                 getPrimaryKey(),
                                 "ProfileOptionValue",
                                 defaultValue,
                                 "FND",
                                 "FND_INVALID_PROFILE_VALUE");
      }

  // Stores the validator's returned value, which may differ from the input.
  setAttributeInternal(PROFILEOPTIONVALUE, result);    
   
      
  }

    
  public oracle.jbo.domain.Number getLevelValueApplicationId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
  }


  public void setLevelValueApplicationId(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
  }


  public oracle.jbo.domain.Number getLevelValue2()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
  }


  public void setLevelValue2(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(LEVELVALUE2, value);
  }





  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
              throws Exception
  {
    // Maps an attribute index to its typed getter; indexes not listed here are passed to the
    // superclass.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case LEVELID:
        return getLevelId();
      case LEVELVALUE:
        return getLevelValue();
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
      case PROFILEOPTIONVALUE:
        return getProfileOptionValue();
      case LEVELVALUEAPPLICATIONID:
        return getLevelValueApplicationId();
      case LEVELVALUE2:
        return getLevelValue2();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
    
  /**
   * setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
              throws Exception
  {
    // Maps an attribute index to its typed setter; framework-driven sets of PROFILEOPTIONVALUE
    // also pass through the validation in setProfileOptionValue.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
            return;
      case PROFILEOPTIONID:
        setProfileOptionId((oracle.jbo.domain.Number)value);
        return;
      case LEVELID:
        setLevelId((oracle.jbo.domain.Number)value);
        return;
      case LEVELVALUE:
        setLevelValue((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case PROFILEOPTIONVALUE:
        setProfileOptionValue((String)value);
        return;
      case LEVELVALUEAPPLICATIONID:
        setLevelValueApplicationId((oracle.jbo.domain.Number)value);
        return;
      case LEVELVALUE2:
        setLevelValue2((oracle.jbo.domain.Number)value);
        return;
      default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
    
    
  }





  /**
   * Looks up the profile name for this row's option id with a separate query on each call; the
   * loop stops after the first row, and an empty string is returned when no row matches.
   */
  public String getProfileName()
  {
      String profName = "" ;
      String prof_id_string = this.getAttributeInternal( PROFILEOPTIONID ).toString();
      OADBTransactionImpl dbTrx = (OADBTransactionImpl)getDBTransaction();
      OracleConnection jdbcConn =(OracleConnection) dbTrx.getJdbcConnection();
      // The id is inserted as text, for example option id 1234 gives "where profile_option_id =
      // 1234".
      String sqlStmt =  " select profile_option_name from fnd_profile_options where profile_option_id = " + prof_id_string;
      OracleStatement stmt = null;
      OracleResultSet rset = null;
      try {
         stmt =(OracleStatement)jdbcConn.createStatement();
         rset = (OracleResultSet)stmt.executeQuery(sqlStmt);
         while(rset.next())
         {
           profName = rset.getString(1);
           break;
         }
      }
      catch(Exception ex)
      {
        if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        {
              dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.getProfileName: API exception for profile id #"+getProfileOptionId() + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
        }
        // Query failures are logged when enabled and rethrown wrapped, so callers such as
        // insertRow never bind a name from a failed lookup.
        throw OAException.wrapperException(ex);
      }

      finally
      {
            // Closes the result set before the statement and ignores close errors for both.
            if (rset != null) 
            {
                  try
                  {
                        rset.close();
                  }
                  catch (java.lang.Exception e) {}


            }
          if (stmt != null) 
        {
              try
              {
                    stmt.close();
              }
              catch (java.lang.Exception e) {}
              finally
              {
                stmt = null;
              }
        }
      }  

  return profName;  
  }


   /**
    * Maps the numeric level id to the level name passed to FND_PROFILE.SAVE and later compared in
    * afterCommit, for example 10003 gives "RESP". Any id outside 10001 to 10007 returns null.
    */
   public String getLevelName()
   {
      int levelId = Integer.parseInt(this.getAttributeInternal(LEVELID).toString());

      String retValue = null;
      switch(levelId)
      {
      case 10001:
          retValue = "SITE";
          break;
      case 10002:
          retValue = "APPL";
          break;
      case 10003:
          retValue = "RESP";
          break;
      case 10004:
          retValue = "USER";
    break;
      case 10005:
          retValue = "SERVER";
    break;
      case 10006:
          retValue = "ORG";
    break;
      case 10007:
          retValue = "SERVRESP";
    break;
      };
      return retValue;
   } 


      /**
       * Delegates to the superclass with no extra steps.
       */
      public void remove()
      {
          super.remove();
      }


  /**
   * Only locks the row when asked to; the row is not re-read.
   */
  public void doSelect(boolean lock)
  {
    // With lock false nothing happens, so attribute values are not refreshed from the database;
    // with lock true the row is locked and then marked as locked.
    if ( lock )
    {
      lockRow();

      setLocked( true );
    }
  }
  
    
    
  /**
   * Locks the stored row with SELECT ... FOR UPDATE NOWAIT, matching on all six key columns; the
   * lock is held until the transaction ends.
   */
  public void lockRow()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)getDBTransaction();
    OracleConnection jdbcConn =(OracleConnection) dbTrx.getJdbcConnection();
    String sqlStmt =  "select profile_option_id from fnd_profile_option_values " +
                      " where application_id = " + this.getApplicationId() +
            " and profile_option_id = " + this.getProfileOptionId() +
            " and level_id = " + this.getLevelId() +
            " and level_value = " + this.getLevelValue();


    // Null key columns need IS NULL because "= NULL" never matches, which gives four branches. For
    // example, with LevelValue2 null and app id 660, the query ends in "level_value_application_id
    // = 660 and level_value2 IS NULL FOR UPDATE NOWAIT".
    if( this.getLevelValue2() == null )
    {
        if( this.getLevelValueApplicationId() == null )
        {
            sqlStmt = sqlStmt + " and level_value_application_id IS NULL and level_value2 IS NULL FOR UPDATE NOWAIT ";
        }
        else
        {
            sqlStmt = sqlStmt + " and level_value_application_id = " + this.getLevelValueApplicationId() +
                      " and level_value2 IS NULL FOR UPDATE NOWAIT ";
        }
    }
    else
    {
        if( this.getLevelValueApplicationId() == null )
        {
            sqlStmt = sqlStmt + " and level_value_application_id IS NULL " + 
                       " and level_value2 = " + this.getLevelValue2() + " FOR UPDATE NOWAIT ";
        }
        else
        {
            sqlStmt = sqlStmt + " and level_value_application_id = " + this.getLevelValueApplicationId() +
                      " and level_value2 = " + this.getLevelValue2() + " FOR UPDATE NOWAIT ";
        }

    }


    OracleStatement stmt = null;
    OracleResultSet rset = null;
    try {
       stmt =(OracleStatement)jdbcConn.createStatement();
       // With NOWAIT, a row already locked by another session makes the query fail at once, and
       // that failure is rethrown wrapped below. When no row matches, the query returns no rows
       // and raises no error.
       rset = (OracleResultSet)stmt.executeQuery(sqlStmt);

    }
    catch(Exception ex)
    {
      if(dbTrx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {
            dbTrx.writeDiagnostics(this, "FndProfileValueEOImpl.lock: API exception for profile id #"+getProfileOptionId() + ", Message:" +ex.getMessage(), OAFwkConstants.EXCEPTION);                
      }
      throw OAException.wrapperException(ex);
    }

    finally
    {
          // Closes the result set and then the statement, ignoring close errors.
          if (rset != null) 
          {
                try
                {
                      rset.close();
                }
                catch (java.lang.Exception e) {}


          }
      if (stmt != null) 
      {
            try
            {
                  stmt.close();
            }
            catch (java.lang.Exception e) {}
            finally
            {
              stmt = null;
            }
      }
    }  
  }


  /**
   *
   * Container's getter for LastUpdateDate
   *
   */
  public Date getLastUpdateDate()
  {
          return (Date) getAttributeInternal(LASTUPDATEDATE);
  }


  public void setLastUpdateDate(Date value)
  {
      setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * Returns the transaction's expert registered for this entity definition, cast to
   * ProfileValueEntityExpert.
   */
  public static ProfileValueEntityExpert getProfileValueEntityExpert(OADBTransaction txn)
  {
      return (ProfileValueEntityExpert)txn.getExpert(getDefinitionObject());
  }

    
  /**
   * Key order is ApplicationId, ProfileOptionId, LevelId, LevelValue, LevelValueApplicationId,
   * LevelValue2, which are the same six columns lockRow filters on.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number ApplicationId, oracle.jbo.domain.Number ProfileOptionId, oracle.jbo.domain.Number LevelId, oracle.jbo.domain.Number LevelValue, oracle.jbo.domain.Number LevelValueApplicationId, oracle.jbo.domain.Number LevelValue2)
  {
      return new Key(new Object[] { ApplicationId, ProfileOptionId, LevelId, LevelValue,LevelValueApplicationId,LevelValue2 });
  }


  /**
   * String snapshot of one saved row, used only between updateRow and afterCommit; an empty string
   * stands for a null application id or LevelValue2.
   */
  class profileRowData {

  String prof_name;
  String prof_option_value;
  String prof_level_name;
  String prof_level_value;
  String prof_level_value_app_id;
  String prof_level_value2;

  profileRowData( String prof_name, String prof_option_value, String prof_level_name, String prof_level_value, 
      String prof_level_value_app_id, String prof_level_value2 )
  {
      this.prof_name = prof_name;
      this.prof_option_value=prof_option_value;
      this.prof_level_name=prof_level_name;
      this.prof_level_value=prof_level_value;
      this.prof_level_value_app_id=prof_level_value_app_id;
      this.prof_level_value2=prof_level_value2;
  }
  
  public String getProf_name()
  {
  return this.prof_name;
  }

  public void setProf_name(String prof_name)
  {
  this.prof_name=prof_name;
  }

  public String getProf_value()
  {
  return this.prof_option_value;
  }

  public void setProf_value(String prof_option_value)
  {
  this.prof_option_value = prof_option_value;
  }

  public String getProf_level_name()
  {
  return prof_level_name;
  }
  
  public void setProf_level_name(String prof_level_name)
  {
  this.prof_level_name=prof_level_name;
  }

  public String getProf_level_value()
  {
  return prof_level_value;
  }

  public void setProf_level_value(String prof_level_value)
  {
  this.prof_level_value=prof_level_value;
  }
  
  public String getProf_level_value_app_id()
  {
  return prof_level_value_app_id;
  }
  
  public void setProf_level_value_app_id(String prof_level_value_app_id)
  {
  this.prof_level_value_app_id=prof_level_value_app_id;
  }

  public String getProf_level_value2()
  {
  return prof_level_value2;
  }

  public void setProf_level_value2(String prof_level_value2)
  {
  this.prof_level_value2=prof_level_value2;
  }
  }


  /**
   * Clears the cached value of the profile saved by updateRow at its level.
   */
  public void afterCommit(TransactionEvent e)
  {

      // Runs the superclass's commit handling first, then clears the cache only if updateRow left
      // a snapshot in this transaction.
      super.afterCommit(e);

      try
      {
      if( rowStore != null )
      {
          // Uses the profile store held by the transaction's application context.
          ProfileStore profstore = ((OADBTransactionImpl)this.getOADBTransaction()).getAppsContext().getProfileStore();
          
          profileRowData savedRow = this.rowStore;
           
          String prof_level_name = savedRow.getProf_level_name();

          // Level names are compared without regard to case against the Const names. For example,
          // a USER-level save for user 1001 clears (name, USER, "1001", null, null). A name that
          // matches none of the branches leaves the cache untouched.
          if(prof_level_name.equalsIgnoreCase(Const.USER_LEVEL_NAME))
          {
    profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.USER, savedRow.getProf_level_value(), null, null );

          }

          else if(prof_level_name.equalsIgnoreCase(Const.RESP_LEVEL_NAME))
          {
        // RESP also passes the saved application id, which is an empty string if it was null.
        profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.RESP, savedRow.getProf_level_value(), savedRow.getProf_level_value_app_id(), null ); 

          }
    else if(prof_level_name.equalsIgnoreCase(Const.APPL_LEVEL_NAME))
          {
      profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.APPL, savedRow.getProf_level_value(), null, null ); 

    }
    else if(prof_level_name.equalsIgnoreCase(Const.SITE_LEVEL_NAME))
          {
      // SITE clears by profile name only, with no level values.
      profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.SITE, null, null, null ); 

    }
    else if(prof_level_name.equalsIgnoreCase(Const.SERVER_LEVEL_NAME))
          {
      profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.SERVER, savedRow.getProf_level_value(), null, null ); 

    }
    else if(prof_level_name.equalsIgnoreCase(Const.ORG_LEVEL_NAME))
          {
      profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.ORG, savedRow.getProf_level_value(), null, null ); 

    }
    else if(prof_level_name.equalsIgnoreCase(Const.SERVERRESP_LEVEL_NAME))
          {
      // SERVRESP is the only level that passes all three saved level values.
      profstore.clearSpecificProfile( savedRow.getProf_name(), ProfileOptionLevel.SERVRESP, savedRow.getProf_level_value(), savedRow.getProf_level_value_app_id(), savedRow.getProf_level_value2() ); 

    }
       }


  }
  
  catch( Exception ex )
  {
       // Any failure while clearing is replaced by an OAException carrying a fixed message, and
       // the original exception is not attached.
       throw new OAException("FND","EXCEPTION IN CLEAR SPECIFIC PROFILE CACHE");
  }
  finally
  {
        // Runs even after a failure, so a snapshot is never reused by a later commit.
        this.rowStore=null;
  }



  }
  

}
