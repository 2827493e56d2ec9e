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
 * Entity whose update posts an insert into or a delete from umx_lsa_role_set_roles, chosen by
 * IsSelected. deleteRow writes nothing, and insertRow only calls the superclass.
 */
public class UMXFGA_RoleSetRolesEOImpl extends OAPlsqlEntityImpl
{
  public static final String RCS_ID = "$Header: UMXFGA_RoleSetRolesEOImpl.java 120.4 2010/02/27 17:51:23 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "%packagename%");

  /**
   * Attribute indexes.
   */
  public static final int DESCRIPTION = 0;
  public static final int DISPLAYNAME = 1;
  public static final int ISSELECTED = 2;
  public static final int ROLENAME = 3;
  /**
   * Keys under which the prepared statements are stored in the transaction's transient values.
   * They are reused for every row updated in the same transaction.
   */
  private static final String INSERT_STATEMENT = "insertStatement";
  private static final String DELETE_STATEMENT = "deleteStatement";

  /**
   * This is the default reference to the RoleSetRolesEOImpl definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public UMXFGA_RoleSetRolesEOImpl()
  {
  }

  /**
   * Retrieves the entity definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up once and cached. The method is synchronized so that concurrent first calls share
    // one definition.
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_RoleSetRolesEO");
    }
    return mDefinitionObject;
  }


  /**Gets the attribute value using the alias name RoleName.
   */
  public String getRoleName()
  {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**Sets <code>value</code> as attribute value using the alias name RoleName.
   */
  public void setRoleName(String value)
  {
    setAttributeInternal(ROLENAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case DESCRIPTION:

      return getDescription();
    case DISPLAYNAME:

      return getDisplayName();
    case ISSELECTED:

      return getIsSelected();
    case ROLENAME:
      return getRoleName();
    default:

      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {

    case DESCRIPTION:

      setDescription((String)value);
      return;
    case DISPLAYNAME:

      setDisplayName((String)value);
      return;
    case ISSELECTED:

      setIsSelected((String)value);
      return;
    case ROLENAME:
      setRoleName((String)value);
      return;
    default:

      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  protected void insertRow()
  {
    super.insertRow();
  }

  /**
   * IsSelected "Y" runs the insert and "N" runs the delete. Any other value runs nothing, and a
   * null value throws NullPointerException. The role set id comes from the transaction's
   * "roleSetId" transient value.
   */
  protected void updateRow()
  {

    boolean closePreparedStmtAtEnd = true;
    OraclePreparedStatement deleteStmt = null;
    OADBTransaction oadbTransaction = getOADBTransaction();
    String roleSetId =
      (String)oadbTransaction.getTransientValue("roleSetId");
    try
    {
      if ((getIsSelected()).equals("Y"))
      {
        deleteStmt =
          (OraclePreparedStatement)oadbTransaction.getTransientValue(INSERT_STATEMENT);
        // Only the first row in a transaction finds no statement. That row prepares and stores
        // both statements.
        if (deleteStmt == null)
        {
          deleteStmt = createStatements(INSERT_STATEMENT);
        }
        if (!closePreparedStmtAtEnd)
        {
          try
          {
            // close the statement after the insertion
            deleteStmt.close();
          }
          catch (Exception ee)
          {
          }
        }
      }
      else if ((getIsSelected()).equals("N"))
      {
        deleteStmt =
          (OraclePreparedStatement)oadbTransaction.getTransientValue(DELETE_STATEMENT);
        if (deleteStmt == null)
        {
          deleteStmt = createStatements(DELETE_STATEMENT);
        }
      }
      // Still null here when IsSelected was neither "Y" nor "N".
      if (deleteStmt != null)
      {
        // bind the parameters
        deleteStmt.setString(1, roleSetId);
        // Both statements bind role set id at :1 and role name at :2, so one binding order serves
        // either.
        deleteStmt.setString(2, getRoleName());
        deleteStmt.executeUpdate();
      }
    }
    catch (SQLException se)
    {
      // Stored statements are closed and removed, so the next attempt prepares new ones. The
      // driver message is rethrown as OAException.
      destroyStatments();
      throw new OAException(se.getMessage());
    }
    finally
    {
      if (!closePreparedStmtAtEnd)
      {
        try
        {
          // close the statement after the insertion
          deleteStmt.close();
        }
        catch (Exception ee)
        {
        }
      }
    }

  }

  /**
   * Removing the entity row never touches the table. Rows leave the table only through updateRow
   * with IsSelected "N".
   */
  protected void deleteRow()
  {
    // do nothing
  }

  /**
   * Gets the attribute value using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }


  /**
   * Gets the attribute value using the alias name IsSelected
   */
  public String getIsSelected()
  {
    return (String)getAttributeInternal(ISSELECTED);
  }

  /**
   * Sets <code>value</code> as the attribute value for IsSelected
   */
  public void setIsSelected(String value)
  {
    setAttributeInternal(ISSELECTED, value);
  }

  /**
   * Intentionally ignores the value.
   */
  public void setCreatedBy(Number value)
  {
  }

  /**
   * Intentionally ignores the value.
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * Intentionally ignores the value.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * Intentionally ignores the value.
   */
  public void setLastUpdatedBy(Number value)
  {
  }

  /**
   * Intentionally ignores the value.
   */
  public void setLastUpdateLogin(Number value)
  {
  }

  /**
   * Creates a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(String roleSetId)
  {
    return new Key(new Object[] { roleSetId });
  }

  /**
   * Perform pre-commit processing for this entity. This method will be called
   * when an entity participates in a transaction for which a commit has been
   * issued and this entity has already been posted to the database. In other
   * words, this method will be called before doCommit is called on this
   * entity.
   */
  public void beforeCommit(TransactionEvent e)
  {
    // Stored statements are closed before commit, and after rollback below, so none outlive the
    // transaction.
    super.beforeCommit(e);
    destroyStatments();
  }

  /**
   * Perform post-rollback processing for this entity. This method will be
   * called when a transaction has been rollback. The entity will have already
   * taken steps to reflect the rollback also.
   */
  public void afterRollback(TransactionEvent e)
  {
    super.afterRollback(e);
    destroyStatments();

  }

  private OraclePreparedStatement createStatements(String statementType)
  {
    /*
     * Creates the insert and delete statements, keeps them in the
     * transaction's transient values and returns the one asked for.
     */
    boolean closePreparedStmtAtEnd = true;
    OADBTransaction oadbTransaction = getOADBTransaction();
    StringBuilder statementString = new StringBuilder("");

    statementString.append("insert into umx_lsa_role_set_roles(");
    statementString.append("        ROLE_SET_ID,");
    statementString.append("        ROLE_NAME,");
    statementString.append("        CREATED_BY,");
    statementString.append("        CREATION_DATE,");
    statementString.append("        LAST_UPDATED_BY,");
    statementString.append("        LAST_UPDATE_DATE,");
    statementString.append("        LAST_UPDATE_LOGIN)");
    // :1 and :2 are bound positionally in updateRow.
    statementString.append("VALUES( :1,"); // ROLE_SET_ID
    statementString.append("        :2,"); // ROLE_NAME
    // The database fills the who columns from fnd_global and sysdate, which is why the who-column
    // setters ignore their values.
    statementString.append("        fnd_global.user_id,");
    statementString.append("        sysdate,");
    statementString.append("        fnd_global.user_id,");
    statementString.append("        sysdate,");
    statementString.append("        fnd_global.login_id)");

    OraclePreparedStatement preparedStmt =
      (OraclePreparedStatement)oadbTransaction.createPreparedStatement(statementString.toString(),
                                                                       0);
    oadbTransaction.putTransientValue(INSERT_STATEMENT, preparedStmt);
    if (!closePreparedStmtAtEnd)
    {
      try
      {
        preparedStmt.close();
      }
      catch (Exception ee)
      {
      }
    }

    preparedStmt =
        (OraclePreparedStatement)oadbTransaction.createPreparedStatement(
        "delete from UMX_LSA_ROLE_SET_ROLES " +
        "where role_set_id = :1 " +
        "and role_name = :2",
        0);
    oadbTransaction.putTransientValue(DELETE_STATEMENT, preparedStmt);
    if (!closePreparedStmtAtEnd)
    {
      try
      {
        preparedStmt.close();
      }
      catch (Exception ee)
      {
      }
    }

    // Both statements are prepared and stored on every call. An unrecognized statementType returns
    // null.
    if (statementType.equals(INSERT_STATEMENT))
    {
      return (OraclePreparedStatement)oadbTransaction.getTransientValue(INSERT_STATEMENT);
    }
    else if (statementType.equals(DELETE_STATEMENT))
    {
      return (OraclePreparedStatement)oadbTransaction.getTransientValue(DELETE_STATEMENT);
    }

    return null;
  }

  /**
   * Closes and removes each stored statement. A close failure throws OAException and leaves that
   * entry, and any not yet reached, stored.
   */
  private void destroyStatments()
  {
    OADBTransaction oadbTransaction = getOADBTransaction();

    OraclePreparedStatement insertStatement =
      (OraclePreparedStatement)oadbTransaction.getTransientValue(INSERT_STATEMENT);
    if (insertStatement != null)
    {
      try
      {
        insertStatement.close();
      }
      catch (SQLException se)
      {
        throw new OAException(se.getMessage());
      }
      // Removed after closing, so a later lookup sees null and prepares a new statement.
      oadbTransaction.removeTransientValue(INSERT_STATEMENT);
    }

    OraclePreparedStatement deleteStatement =
      (OraclePreparedStatement)oadbTransaction.getTransientValue(DELETE_STATEMENT);
    if (deleteStatement != null)
    {
      try
      {
        deleteStatement.close();
      }
      catch (SQLException se)
      {
        throw new OAException(se.getMessage());
      }
      oadbTransaction.removeTransientValue(DELETE_STATEMENT);
    }
  }

}
