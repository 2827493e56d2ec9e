package oracle.apps.fnd.umx.roleAdmin.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * An entity whose updateRow runs a direct delete against UMX_LSA_ROLE_SET_ROLES for rows marked
 * unselected. The WHO setters are empty, so those columns are never written from here.
 */
public class UMXFGA_Unspecified_CriteriaEOImpl extends OAPlsqlEntityImpl{

      public static final String RCS_ID = "$Header: UMXFGA_Unspecified_CriteriaEOImpl.java 120.1 2010/04/20 09:42:17 devuser noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Indices 0 and 1 form the primary key used by createPrimaryKey. Indices 2 to 4 are the
     * additional row attributes. All of them must match the entity definition's attribute order.
     */
    public static final int ROLESETID=0;
public static final int ROLENAME=1;
public static final int ISSELECTED=2;
public static final int DISPLAYNAME=3;
public static final int DESCRIPTION=4;

      private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

      /**
       * The definition is looked up on the first call and then cached. The method is synchronized,
       * so concurrent first callers cannot both perform the lookup.
       */
      public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject
            == null) { mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)(oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_Unspecified_CriteriaEO")); }
        return mDefinitionObject;
      }


       
       /**
        * Only delegates to the superclass.
        */
       public void remove()
       {
          super.remove();
       }
       /**
       * Returns the variable value for RoleSetId.
       * @return variable value for RoleSetId
       */
      public Number getRoleSetId() {
        return (Number)getAttributeInternal(ROLESETID);
      }
    
      /**
       * Sets <code>value</code> as attribute value for RoleSetId.
       * @param value value to set the RoleSetId
       */
      public void setRoleSetId(Number value) {
        setAttributeInternal(ROLESETID, value);
      }
    
      /**
       * Returns the variable value for RoleName.
       * @return variable value for RoleName
       */
      public String getRoleName() {
        return (String)getAttributeInternal(ROLENAME);
      }
    
      /**
       * Sets <code>value</code> as attribute value for RoleName.
       * @param value value to set the RoleName
       */
      public void setRoleName(String value) {
        setAttributeInternal(ROLENAME, value);
      }
    
      /**
      *getAttrInvokeAccessor: generated method. Do not modify.
      * @param index of the attribute to return
      *@param attrDef attribute definition
      */
      protected Object getAttrInvokeAccessor(int index,
                                             AttributeDefImpl attrDef) throws
                                                                       Exception {
        switch (index) {
        case ROLESETID:
          return getRoleSetId();
        case ROLENAME:
          return getRoleName();
        case ISSELECTED:
            return getIsSelected();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
    
        }
      }
    
      /**
      *setAttrInvokeAccessor: generated method. Do not modify.
      * @param index of the attribute to set the value
      *@param value indicates attribute value
      *@param attrDef attribute definition
      */
      protected void setAttrInvokeAccessor(int index, Object value,
                                           AttributeDefImpl attrDef) throws
                                                                     Exception {
        switch (index) {
        case ROLESETID:
          setRoleSetId((Number)value);
          return;
        case ROLENAME:
          setRoleName((String)value);
          return;
        case ISSELECTED:
            setIsSelected((String)value);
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
       * Returns the variable value for IsSelected.
       * @return variable value for IsSelected
       */
      public String getIsSelected() {
          return (String)getAttributeInternal(ISSELECTED);
      }
    
      /**
       * Sets <code>value</code> as attribute value for IsSelected.
       * @param value value to set the IsSelected
       */
      public void setIsSelected(String value) {
          setAttributeInternal(ISSELECTED, value);
      }
    
      
      /**
       * Returns the variable value for DisplayName.
       * @return variable value for DisplayName
       */
      public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
      }
    
      /**
       * Sets <code>value</code> as attribute value for DisplayName.
       * @param value value to set the DisplayName
       */
      public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
      }
    
      /**
       * Returns the variable value for Description.
       * @return variable value for Description
       */
      public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
      }
    
      /**
       * Sets <code>value</code> as attribute value for Description.
       * @param value value to set the Description
       */
      public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
      }
    
      /**
       * Key values are in the order roleSetId, then roleName, matching indices 0 and 1.
       */
      public static Key createPrimaryKey(Number roleSetId, String roleName) {
        return new Key(new Object[]{roleSetId, roleName});
      }
    
      /**
       * No-op override; CreatedBy is not set here.
       * @param value ignored
       */
      public void setCreatedBy(Number value) {
         
      }
    
      /**
       * No-op override; CreationDate is not set here.
       * @param value ignored
       */
      public void setCreationDate(Date value) {
          
      }
    
      /**
       * No-op override; LastUpdateDate is not set here.
       * @param value ignored
       */
      public void setLastUpdateDate(Date value) {
      
      }
    
      /**
       * No-op override; LastUpdatedBy is not set here.
       * @param value ignored
       */
      public void setLastUpdatedBy(Number value) {
          
      }
    
     /**
       * No-op override; LastUpdateLogin is not set here.
       * @param value ignored
       */
      public void setLastUpdateLogin(Number value) {
      
     }
    
    
    
      /**
       * Closes the delete statement cached in the transaction and removes it, so the next
       * updateRow prepares a new one. If close throws, the SQLException becomes an OAException and
       * the transient value is left in place, because the removal only runs after a successful
       * close.
       */
      private void destroyStatments() {
        OADBTransaction transaction = getOADBTransaction();
        OraclePreparedStatement stmt;
        stmt = (OraclePreparedStatement)transaction.getTransientValue(DELETE_STATEMENT);
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException sqlex) {
            throw new OAException(sqlex.getMessage());    
          }
          transaction.removeTransientValue(DELETE_STATEMENT);
        
        }
        
      }
    
      /**
       * All three transaction hooks call the superclass first and then drop the cached statement.
       * This keeps a prepared delete from being carried into the next transaction.
       */
      public void afterCommit(TransactionEvent transactionEvent) {
        super.afterCommit(transactionEvent);
        destroyStatments();
      }
    
      public void beforeCommit(TransactionEvent transactionEvent) {
        super.beforeCommit(transactionEvent);
        destroyStatments();
      }


      public void afterRollback(TransactionEvent transactionEvent) {
        super.afterRollback(transactionEvent);
        destroyStatments();
      }
    
      /**
       * The transient-value key under which the prepared delete is cached. All rows of this entity
       * in one transaction share this one statement.
       */
      private static final String DELETE_STATEMENT = "deleteStatement";
    
      /**
       * Deletes the UMX_LSA_ROLE_SET_ROLES row for this role when IsSelected is "N". For any other
       * value, stmt stays null and no SQL is executed.
       */
      protected void updateRow() {
        int flag = 1;
        OraclePreparedStatement stmt = null;
        OADBTransaction transaction = getOADBTransaction();
        // The role set id comes from the transaction's "roleSetId" transient value, not from this
        // entity's RoleSetId attribute. It is bound as a String.
        String roleSet = (String)transaction.getTransientValue("roleSetId");
        try {
        
          if(this.getIsSelected().equals("N"))
          {
              OraclePreparedStatement delStmt;
              
              delStmt =
                  (OraclePreparedStatement)transaction.getTransientValue(DELETE_STATEMENT);
          
              // Bind position 1 is role_set_id and bind position 2 is role_name.
              String delStatement = "delete from UMX_LSA_ROLE_SET_ROLES where role_set_id = :1 and role_name = :2";
              // The statement is prepared at most once per transaction and cached, so later rows
              // reuse it.
              if (delStmt == null) {
                delStmt = (OraclePreparedStatement)transaction.createPreparedStatement(delStatement, 0);
                transaction.putTransientValue(DELETE_STATEMENT, delStmt);
              }
              stmt = delStmt; 
              
              
          }
          
         
            if (stmt != null) {
              stmt.setString(1, roleSet);
              stmt.setString(2, getRoleName());
              stmt.executeUpdate();
            }
        
        } catch (SQLException sqlex) {
          // On a SQL failure the cached statement is closed and removed before the error is
          // rethrown with the driver's message. A later row then prepares a fresh statement.
          destroyStatments();
          throw new OAException(sqlex.getMessage());
        } finally {
              if (flag != 1) {
                try {
                  stmt.close();
                } catch (Exception ex) {}
              }
        }
      }
    

}
