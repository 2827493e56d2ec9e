package oracle.apps.fnd.oafndlookups.server;

import java.sql.Types;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity for one lookup type. doDML sends inserts, updates and deletes through
 * FND_LOOKUP_TYPES_PKG calls rather than generated SQL, so a new attribute must also be bound in
 * those calls to reach the table.
 */
public class OAFndLookupTypesEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes. They must follow the attribute order of the entity definition, because
   * getAttributeInternal, setAttributeInternal and both accessor switches address attributes by
   * them.
   */
  protected static final int ROWID             = 0;
  protected static final int APPLICATIONID                = 1;
  protected static final int LOOKUPTYPE                          = 2;
  protected static final int CUSTOMIZATIONLEVEL             = 3;
  protected static final int CREATEDBY             = 4;
  protected static final int CREATIONDATE      = 5;
  protected static final int LASTUPDATEDBY        = 6;
  protected static final int LASTUPDATEDATE         = 7;
  protected static final int LASTUPDATELOGIN               = 8;
  protected static final int SECURITYGROUPID             = 9;
  protected static final int VIEWAPPLICATIONID             = 10;
  protected static final int MEANING = 11;
  protected static final int DESCRIPTION = 12;


  public static final String RCS_ID="$Header: OAFndLookupTypesEOImpl.java 120.4 2008/02/14 20:25:09 fskinner ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Synchronized so concurrent first callers share one lookup. Later calls return the cached
   * definition.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.oafndlookups.server.OAFndLookupTypesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/values to initialize the row
   */
  public void create(AttributeList attributeList)
  {
        super.create(attributeList);
  }

  /**
   * Add entity remove logic in this method.
   */
  public void remove()
  {
        super.remove();
  }

  /**
   * Add database lock logic in this method.
   */
   public void lock()
  {
    super.lock();
  }

  /**
   * Custom DML update/insert/delete logic here.
   * @param operation the operation type
   * @param e the transaction event
   */
  public void doDML(int operation, TransactionEvent e)
  {
    // super.doDML is never called, so each branch is the only write for its operation. Each branch
    // runs a PL/SQL block on the entity's own transaction.
    switch (operation)
    {
      case DML_INSERT:
                              {
                DBTransaction trx = getDBTransaction();
                       Object [] inpParms = null;
                       // Bind order must match insert_row. :1 is the out value, then :2 type, :3
                       // security group, :4 view application, :5 application, :6 customization
                       // level, :7 meaning, :8 description, :9 created by, :10 last updated by and
                       // :11 login. Both dates are SYSDATE, so the CreationDate and LastUpdateDate
                       // attributes are not sent.
                       String stmt = "begin FND_LOOKUP_TYPES_PKG.insert_row(:1,:2,:3,:4,:5,:6,:7,:8,SYSDATE,:9,SYSDATE,:10,:11); end;";
                       OracleCallableStatement cstmt =
                               (OracleCallableStatement)trx.createCallableStatement(stmt, 1);
                       try {
                               try {

                                       // JDBC requires every out parameter to be registered before
                                       // execute. 40 is the maximum length accepted for it.
                                       cstmt.registerOutParameter(1, Types.VARCHAR, 0, 40);
                                       cstmt.setString(2, getLookupType());
                                       // intValue() unboxes the ids. A null id throws here, inside
                                       // the try, and so ends in the catch below just like a
                                       // database error.
                                       cstmt.setInt(3, getSecurityGroupId().intValue());
                                       cstmt.setInt(4, getViewApplicationId().intValue());
                                       cstmt.setInt(5, getApplicationId().intValue());
                                       cstmt.setString(6, getCustomizationLevel());
                                       cstmt.setString(7, getMeaning());
                                       cstmt.setString(8, getDescription());
                                       cstmt.setInt(9, getCreatedBy().intValue());
                                       cstmt.setInt(10, getLastUpdatedBy().intValue());
                                       cstmt.setInt(11, getLastUpdateLogin().intValue());


                                       cstmt.execute();
                               } catch (Exception ex) {
                                       // a failed insert is reported as a duplicate type
                                       remove();
                                       // Every failure, whatever its cause, yields this one
                                       // message. ex is not passed along, so the database error
                                       // text is not in what the caller receives.
                                       OAException o = new OAException("FND", "FND_LOOKUP_DUP_MEANING_TYPE", null, OAException.ERROR, null);
                                       throw OAException.wrapperException(o);

                               }
                       }  finally  {
                               try {
                                       cstmt.close();
                               } catch(Exception ex) {
                                       //ignore
                               }
                       }
                       break;

                              }
      case DML_UPDATE:
                              {
                DBTransaction trx = getDBTransaction();
                       Object [] inpParms = null;
                       // Bind order must match update_row: :1 type, :2 security group, :3 view
                       // application, :4 application, :5 customization level, :6 meaning, :7
                       // description, SYSDATE as last update date, :8 last updated by and :9
                       // login. Created-by and creation date are not passed.
                       String stmt = "begin FND_LOOKUP_TYPES_PKG.update_row(:1,:2,:3,:4,:5,:6,:7,SYSDATE,:8,:9); end;";
                       OracleCallableStatement cstmt =
                               (OracleCallableStatement)trx.createCallableStatement(stmt, 1);
                       try {
                               try {

                                       cstmt.setString(1, getLookupType());
                                       cstmt.setInt(2, getSecurityGroupId().intValue());
                                       cstmt.setInt(3, getViewApplicationId().intValue());
                                       cstmt.setInt(4, getApplicationId().intValue());
                                       cstmt.setString(5, getCustomizationLevel());
                                       cstmt.setString(6, getMeaning());
                                       cstmt.setString(7, getDescription());
                                       cstmt.setInt(8, getLastUpdatedBy().intValue());
                                       cstmt.setInt(9, getLastUpdateLogin().intValue());

                                       cstmt.execute();

                               } catch (Exception ex) {

                                       // Unlike insert, the entity is kept and the original error
                                       // travels as the cause.
                                       JboException j = new JboException(ex);
                                       throw j;
                               }
                       }  finally  {
                               try {
                                       cstmt.close();
                               } catch(Exception ex) {
                                       //ignore
                               }
                       }
                       break;


                              }
      case DML_DELETE:

                       {DBTransaction trx = getDBTransaction();
                       Object [] inpParms = null;
                       // Rows are addressed by type, security group and view application id.
                       // Application id and RowId are not passed.
                       String stmt = "begin FND_LOOKUP_TYPES_PKG.delete_row(:1,:2,:3); end;";
                       OracleCallableStatement cstmt =
                               (OracleCallableStatement)trx.createCallableStatement(stmt, 1);
                       try {
                               try {

                                       cstmt.setString(1, getLookupType());
                                       cstmt.setInt(2, getSecurityGroupId().intValue());
                                       cstmt.setInt(3, getViewApplicationId().intValue());

                                       cstmt.execute();


                               } catch (Exception ex) {

                                       JboException j = new JboException(ex);
                                       throw j;
                               }
                       }  finally  {
                               try {
                                       cstmt.close();
                               } catch(Exception ex) {
                                       //ignore
                               }
                       }
                       break;
                       }
    }
  }




  /**
   * Gets the attribute value for RowId, using the alias name RowId
   */
  public RowID getRowId()
  {
    return (RowID) getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as attribute value for RowId
   * @param value value to set the RowId
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for LookupType, using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupType
   * @param value value to set the LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for CustomizationLevel, using the alias name CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    return (String) getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomizationLevel
   * @param value value to set the CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   * @param value value to set the CreatedBy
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
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate
   * @param value value to set the CreationDate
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
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   * @param value value to set the LastUpdatedBy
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
   * @param value value to set the LastUpdateDate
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
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number) getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for ViewApplicationId, using the alias name ViewApplicationId
   */
  public Number getViewApplicationId()
  {
    return (Number) getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ViewApplicationId
   * @param value value to set the ViewApplicationId
   */
  public void setViewApplicationId(Number value)
  {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

/**
   * Gets the attribute value for Meaning, using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String) getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for Meaning
   * @param value value to set the Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter, and indexes not listed here go to the
    // framework. Adding an attribute needs a constant and a case here and in
    // setAttrInvokeAccessor.
    switch (index)
    {
      case ROWID:
        return getRowId();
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
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ROWID:
        // value is cast to the attribute's type, so a value of another type raises
        // ClassCastException.
        setRowId((RowID) value);
        return;
      case APPLICATIONID:
        setApplicationId((Number) value);
        return;
      case LOOKUPTYPE:
        setLookupType((String) value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String) value);
        return;
      case CREATEDBY:
        setCreatedBy((Number) value);
        return;
      case CREATIONDATE:
        setCreationDate((Date) value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number) value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date) value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number) value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number) value);
        return;
      case VIEWAPPLICATIONID:
        setViewApplicationId((Number) value);
        return;
       case MEANING:
           setMeaning((String) value);
        return;
         case DESCRIPTION:
           setDescription((String) value);
        return;

      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String lookupType)
  {
    // Key values come in the order application id, lookup type, which must match the primary key
    // attributes of the entity definition.
    return new Key(new Object[]{applicationId, lookupType});
  }

}
