package oracle.apps.fnd.umx.proxy.config.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity for object instance sets whose insert and update go through FND_OBJECT_INSTANCE_SETS_PKG
 * stored procedures rather than the framework's generated DML.
 */
public class FndObjectInstanceSetsEOImpl extends OAEntityImpl {
  /**
   * Attribute indexes used by the getters, setters and accessor switches below; each must match
   * the attribute's position in the entity definition.
   */
  public static final int INSTANCESETID = 0;
  public static final int INSTANCESETNAME = 1;
  public static final int OBJECTID = 2;
  public static final int PREDICATE = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int DISPLAYNAME = 9;
  public static final int DESCRIPTION = 10;


  public static final String RCS_ID = "$Header: FndObjectInstanceSetsEOImpl.java 120.0.12020000.4 2014/05/13 12:59:37 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  
  /**This is the default constructor (do not remove)
   */
  public FndObjectInstanceSetsEOImpl() {
  }


  /**Gets Entity object definition
   */
  private static OAEntityDefImpl mDefinitionObject;
  /**
   * Looks the definition up once and caches it; synchronized so concurrent first calls do not race
   * on the static field.
   */
  public static synchronized EntityDefImpl getDefinitionObject()  {

    if( mDefinitionObject == null ) {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject(
                "oracle.apps.fnd.umx.proxy.config.server.FndObjectInstanceSetsEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for InstanceSetId, using the alias name InstanceSetId
   */
  public oracle.jbo.domain.Number getInstanceSetId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
  }

  /**Sets <code>value</code> as the attribute value for InstanceSetId
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**Gets the attribute value for InstanceSetName, using the alias name InstanceSetName
   */
  public String getInstanceSetName() 
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**Sets <code>value</code> as the attribute value for InstanceSetName
   */
  public void setInstanceSetName(String value) 
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }

  /**Gets the attribute value for ObjectId, using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**Sets <code>value</code> as the attribute value for ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets the attribute value for Predicate, using the alias name Predicate
   */
  public String getPredicate() 
  {
    return (String)getAttributeInternal(PREDICATE);
  }

  /**Sets <code>value</code> as the attribute value for Predicate
   */
  public void setPredicate(String value) 
  {
    setAttributeInternal(PREDICATE, value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate() 
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() 
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for DisplayName, using the alias name DisplayName
   */
  public String getDisplayName() 
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value) 
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription() 
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

 /**
  * doDML - overridden to call the stored procedure insert and update APIs;
  * delete does nothing
  * @param operation
  * @param e
  */  
  protected void doDML(int operation, TransactionEvent e) 
  {
    // The superclass doDML is never called, so no framework-generated SQL runs for any operation,
    // and an operation not listed here does nothing.
    switch(operation) 
    {
    case DML_INSERT:
      createNewInstanceSet();
      break;
    case DML_UPDATE:
      updateCurrentInstanceSet();
      break;
    // The delete path runs removeCurrentInstanceSet, whose body is empty, so deleting this entity
    // writes nothing to the database.
    case DML_DELETE:
      removeCurrentInstanceSet();
      break;
    }
  }


   private void createNewInstanceSet()
   {
    
        // Seven bind slots come before the who-columns. Creation and update dates come from
        // SYSDATE, and the user and login come from FND_GLOBAL, so this entity's CreatedBy,
        // CreationDate and LastUpdate attributes are not sent.
        String p_procCall = 
	  "BEGIN FND_OBJECT_INSTANCE_SETS_PKG.insert_row(:1, :2, :3, :4, :5, :6, :7, " +
                                          "SYSDATE, FND_GLOBAL.user_id, SYSDATE, " +
                                          "FND_GLOBAL.user_id, FND_GLOBAL.login_id); END;";
	
       OracleCallableStatement callableStatement = null;
       callableStatement = (OracleCallableStatement)this.getDBTransaction().createCallableStatement(p_procCall, 1);

       try
      {
          // Slot 1 is an output, so the inputs are bound from slot 2, one position later than in
          // the update call.
          callableStatement.registerOutParameter(1, java.sql.Types.VARCHAR,
                                                 0, 1000);
          // A null InstanceSetId or ObjectId throws NullPointerException here, which the generic
          // catch wraps instead of the SQLException branch.
          callableStatement.setInt(2, getInstanceSetId().intValue());
          callableStatement.setString(3, getInstanceSetName());
          callableStatement.setInt(4, getObjectId().intValue());
          callableStatement.setString(5, getPredicate());
          callableStatement.setString(6, getDisplayName());
          callableStatement.setString(7, getDescription());

          callableStatement.execute();
         
      }
       catch (java.sql.SQLException exwt)
      {
          // Every database error from the insert, not only a duplicate, is reported with the
          // UMX_PROXY_DUPLICATE_POLICY message, and the original SQLException is not attached.
          throw new OAException("FND","UMX_PROXY_DUPLICATE_POLICY");
      }
       

      catch (Exception exception)
      {
          throw OAException.wrapperException(exception);
                       }
      finally {
              // A failure while closing is ignored, so it cannot replace an exception already
              // thrown from the try block.
              if(callableStatement != null) {
                  try {
                      callableStatement.close();
                      } catch (java.sql.SQLException s) {
                  }
              }
      }
  }

  private void removeCurrentInstanceSet()
  {
  }

  private void updateCurrentInstanceSet()
  {
    
      // Six inputs start at slot 1, followed by SYSDATE and FND_GLOBAL.user_id twice; no login id
      // is passed here.
      String p_procCall = 
	  "BEGIN FND_OBJECT_INSTANCE_SETS_PKG.update_row(:1, :2, :3, :4, :5, :6, " +
                                          "SYSDATE, FND_GLOBAL.user_id, FND_GLOBAL.user_id); END;";

      OracleCallableStatement callableStatement = null;
         callableStatement = (OracleCallableStatement)this.getDBTransaction().createCallableStatement(p_procCall, 1);

         try
        {
           
            // Unlike the insert, there is no output parameter, so the instance set id goes in slot
            // 1.
            callableStatement.setInt(1, getInstanceSetId().intValue());
            callableStatement.setString(2, getInstanceSetName());
            callableStatement.setInt(3, getObjectId().intValue());
            callableStatement.setString(4, getPredicate());
            callableStatement.setString(5, getDisplayName());
            callableStatement.setString(6, getDescription());


            callableStatement.execute();
           
        }
         catch (java.sql.SQLException exwt)
        {
            // Any database error during update surfaces as this fixed text rather than as a
            // message from the FND dictionary.
            throw new OAException("Object Instance set creation Error");
        }
        catch (java.lang.Exception exception)
        {
            throw OAException.wrapperException(exception);
                         }
        finally {
                // Closing follows the same rule as the insert: a close failure is ignored so it
                // cannot hide an earlier exception.
                if(callableStatement != null) {
                    try {
                        callableStatement.close();
                        } catch (java.sql.SQLException s) {
                    }
                }
        }
    
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                  AttributeDefImpl attrDef) throws Exception
  {
     switch( index )
     {
          case INSTANCESETID:
               return getInstanceSetId();
          case INSTANCESETNAME:
               return getInstanceSetName();
          case OBJECTID:
               return getObjectId();
          case PREDICATE:
               return getPredicate();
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
          case DISPLAYNAME:
               return getDisplayName();
          case DESCRIPTION:
               return getDescription();
          default:
               return super.getAttrInvokeAccessor(index, attrDef);
     }
  }
  
  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, 
                                 Object value, AttributeDefImpl attrDef) throws Exception
  {
     switch( index )
     {
          case INSTANCESETID:
               setInstanceSetId((oracle.jbo.domain.Number)value);
               return;
          case INSTANCESETNAME:
               setInstanceSetName((String)value);
               return;
          case OBJECTID:
               setObjectId((oracle.jbo.domain.Number)value);
               return;
          case PREDICATE:
               setPredicate((String)value);
               return;
          case CREATEDBY:
               setCreatedBy((oracle.jbo.domain.Number)value);
               return;
          case CREATIONDATE:
               setCreationDate((Date)value);
               return;
          case LASTUPDATEDBY:
               setLastUpdatedBy((oracle.jbo.domain.Number)value);
               return;
          case LASTUPDATEDATE:
               setLastUpdateDate((Date)value);
               return;
          case LASTUPDATELOGIN:
               setLastUpdateLogin((oracle.jbo.domain.Number)value);
               return;
          case DISPLAYNAME:
               setDisplayName((String)value);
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
  * createPrimaryKey: generated method. Do not modify.
  */
  public static Key createPrimaryKey(oracle.jbo.domain.Number instanceSetId )
  {
  // The key holds only the instance set id, so that value alone identifies a row.
  return new Key(new Object[]
          { instanceSetId }
      );
  }

}
