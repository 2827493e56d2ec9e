package oracle.apps.fnd.umx.proxy.config.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity whose insert and delete call WF_ROLE_HIERARCHY instead of writing a table row. The
 * transaction value cPageMode chooses which role pair is used.
 */
public class UmxProxyAdminRespEOImpl extends OAEntityImpl {
      
  /**
   * In ADDRESPS mode this role is the sub role, matching the SUB_NAME filter in
   * UmxProxyAdminRespEOVOImpl. MANAGEROLE is the super role in the other mode.
   */
  final String SECURITYROLE = "UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE";
  final String MANAGEROLE = "UMX|UMX_MANAGE_PROXIES";
  /**
   * These indexes must follow the attribute order in the entity definition. Both accessor switches
   * depend on them.
   */
  public static final int RELATIONSHIPID = 0;
  public static final int ROWID = 1;
  public static final int SUBNAME = 2;
  public static final int SUPERNAME = 3;

  public static final String RCS_ID =
      "$Header: UmxProxyAdminRespEOImpl.java 120.0.12020000.3 2014/05/12 13:40:04 mjones noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UmxProxyAdminRespEOImpl() {
  }
  
  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The definition is looked up once and kept in a static field. The method is synchronized so
    // concurrent first calls share one lookup.
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)
          EntityDefImpl.findDefObject("oracle.apps.fnd.umx.proxy.config.server.UmxProxyAdminRespEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RelationshipId using the alias name RelationshipId
   */
  public Number getRelationshipId() {
    return (Number)getAttributeInternal(RELATIONSHIPID);
  }

  /**
   * Sets <code>value</code> as attribute value for RelationshipId using the alias name RelationshipId
   */
  public void setRelationshipId(Number value) {
    setAttributeInternal(RELATIONSHIPID, value);
  }

  /**
   * Gets the attribute value for RowID using the alias name RowID
   */
  public RowID getRowID() {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * @return SubName
   */
  public String getSubName() {
    return (String)getAttributeInternal(SUBNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for SubName
   * @param value
   */
  public void setSubName(String value) {
    setAttributeInternal(SUBNAME, value);
  }

  /**
   * @return SuperName
   */
  public String getSuperName() {
    return (String)getAttributeInternal(SUPERNAME);
  }

  /**
   * @param value
   */
  public void setSuperName(String value) {
    setAttributeInternal(SUPERNAME, value);
  }
  
  /**
   * @param index
   * @param attrDef
   * @return attribute
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case RELATIONSHIPID:
      return getRelationshipId();
    case ROWID:
      return getRowID();
    case SUBNAME:
      return getSubName();
    case SUPERNAME:
      return getSuperName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws
                                                                 Exception {
    switch (index) {
    case RELATIONSHIPID:
          setRelationshipId((Number)value);
          return;
    case ROWID:
          setRowID((RowID)value);
          return;
    case SUBNAME:
          setSubName((String)value);
          return;
    case SUPERNAME:
          setSuperName((String)value);
          return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  
  /**
   * Ignored; this entity keeps no WHO columns.
   * @param value
   */
  public void setCreationDate(Date value) {
    
  }
                
  
  /**
   * @param value
   */
  public void setCreatedBy(Number value) {
    
  }


  /**
   * @param value
   */
  public void setLastUpdateDate(Date value) {
    

  }


  /**
   * @param value
   */
  public void setLastUpdatedBy(Number value) {
    

  }


  /**
   * @param value
   */
  public void setLastUpdateLogin(Number value) {
      
  }
  
  
  public void lock() {
    super.lock(); 
  }

  private static OAEntityDefImpl mDefinitionObject;
  
  
  /**
   * Adds or expires the workflow role relationship instead of writing a table row.
   * @param operation
   * @param e
   */
  protected void doDML(int operation, TransactionEvent e) {
    // Updates fall through with no database call.
    switch (operation) {
    case DML_INSERT :
      Boolean status;
      // getPageOperation throws when cPageMode is unset or empty, so the page must set it before
      // commit.
      if (getPageOperation()) {
          status= addRoleRelationship(SECURITYROLE, getSuperName());
      } else {
           status = addRoleRelationship(getSubName(), MANAGEROLE);
      }      
      // A false result aborts the post with UMX_PROXY_CONFIRM.
      if (!status.booleanValue())
        throw new OAException("FND","UMX_PROXY_CONFIRM");
      break;
    case DML_DELETE:
      if (getPageOperation())
          expireRoleRelationship(SECURITYROLE, getSuperName());
      else
          expireRoleRelationship(getSubName(), MANAGEROLE);
      break;
    }
  }
  
  
  /**
   * @return true when the page mode is ADDRESPS
   */
  public boolean getPageOperation() {
      // "ADDRESPS" selects the exclusion-role pairing. Any other non-empty value selects the
      // manage-proxies pairing.
      String pageMode = (String)getOADBTransaction().getTransientValue("cPageMode");
      if(pageMode == null || "".equals(pageMode))
          throw new OAException("Improper value page value set");
      if("ADDRESPS".equals(pageMode))
          return true;
      else
          return false;
  }


  /**
   * This inserts entries into the user role relationship table.
   * @param Rolename1
   * @param Rolename2
   * @return false when the relationship could not be added
   */
  public Boolean addRoleRelationship(String Rolename1,
                                    String Rolename2) {

    OracleCallableStatement oracleCallableStatement2 = null;
    oracleCallableStatement2 =
 (OracleCallableStatement)getOADBTransaction().createCallableStatement("begin :1 := WF_ROLE_HIERARCHY.AddRelationship( :2 , :3); end;",
                                           OADBTransaction.DEFAULT);
    
    try {

      // The returned value is never read.
      oracleCallableStatement2.registerOutParameter(1, Types.NUMERIC);
      oracleCallableStatement2.setString(2,
                                         Rolename1);
      oracleCallableStatement2.setString(3,
                                         Rolename2);
      oracleCallableStatement2.execute();
      return new Boolean(true);
    } catch (SQLException sql) {
      // Database error 20002 maps to false. Other SQL errors are wrapped and thrown. Non-SQL
      // exceptions reach the final return and also give false.
      if (sql.getErrorCode() == 20002){
          return new Boolean(false);
      }              
      throw OAException.wrapperException(sql);
    } catch (Exception e) {
    } finally {
        if(oracleCallableStatement2 != null){
            try{
                oracleCallableStatement2.close();
            }catch(SQLException sql){
            }
        }
    }
    
    return new Boolean(false);
  }

  
  /**
   * Expires and removes the relationship between the two roles.
   * @param param1
   * @param param2
   */
  public void expireRoleRelationship(String param1,
                                    String param2) {
    OracleCallableStatement oracleCallableStatement2=null;
    // The relationship is expired and then removed in one anonymous block. Any failure is wrapped
    // as an OAException.
    oracleCallableStatement2 =
 (OracleCallableStatement)getOADBTransaction().createCallableStatement("begin WF_ROLE_HIERARCHY.RemoveRelationship(WF_ROLE_HIERARCHY.ExpireRelationship( :1 , :2)); end;",
                                           OADBTransaction.DEFAULT);
    try {
        oracleCallableStatement2.setString(1,param1);
        oracleCallableStatement2.setString(2,param2);
        oracleCallableStatement2.execute();
    } catch (Exception e) {
        throw OAException.wrapperException(e);
    } finally {
        if(oracleCallableStatement2 != null){
            try{
                oracleCallableStatement2.close();
            }catch(SQLException sql){
            }
        }
    }
    
  }
  
  /**
   * 
   * @param value
   */
  public void setRowID(RowID value) {
        setAttributeInternal(ROWID, value);
      }

}
