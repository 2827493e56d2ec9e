/*
 * Posts entity rows through the PL/SQL procedures INSERT_ROW, UPDATE_ROW, DELETE_ROW and LOCK_ROW
 * in the package that a subclass names through getTableHandlerPackageName. Each of the four
 * operations builds an anonymous block with named X_ parameters on first use and caches the
 * callable statement under its own slot. On every call it then clears the parameters and rebinds
 * them from the entity's attributes. Binding goes through setObject, which converts values to
 * storage form and binds typed nulls. Any SQL error goes to processErrors, which always throws an
 * OAException. Insert also reads the rowid returned by the procedure back into the ROW_ID
 * attribute.
 */
package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.ROWID;

/**
 * Subclasses supply only the package name; which parameter each attribute feeds comes from the
 * column names in the entity definition.
 */
public abstract class OATLEntityImpl extends OAPlsqlEntityImpl
{
    public static final String RCS_ID="$Header: OATLEntityImpl.java 120.6 2006/05/24 20:55:49 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");
    // ------------------------------------------------------------------------------

    public abstract String getTableHandlerPackageName();

    // ------------------------------------------------------------------------------

    /**
     * insert row into database
     */
    @Override
    protected void insertRow()
    {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("OATLEntityImp: Calling " +
                               getTableHandlerPackageName() +
                               ".INSERT_ROW() In OATLEntityImpl.");
        }

        int iAttrCount = getAttributeCount();
        EntityDefImpl oEntityDef = (EntityDefImpl)getEntityDef();
        AttributeDefImpl oAttDef = null;

        // Slot 2 holds the insert statement, and when it is present the SQL text is not rebuilt,
        // so the binding loop below must select the same attributes in the same order as the loop
        // that built the text.
        OracleCallableStatement oStmt = (OracleCallableStatement)getChachedStatement(2);

      if (oStmt == null)
      {
        int bindCtr = 1;
        String sqlstmt = "BEGIN " + getTableHandlerPackageName() +
                         ".INSERT_ROW ( ";

        // Each selected attribute adds one named parameter, X_ plus the column name cut to 28
        // characters so the whole name stays within 30, and a ROW_ID column maps to X_ROWID; for
        // attributes ROW_ID, NAME and DESCRIPTION and package XX_PKG the text becomes BEGIN
        // XX_PKG.INSERT_ROW ( X_ROWID => :1, X_NAME => :2, X_DESCRIPTION => :3); END;
        for (int i=0;i<iAttrCount;i++)
      {
        oAttDef = oEntityDef.getAttributeDefImpl(i);
        int iKind = oAttDef.getAttributeKind();
        // Only attribute kinds 0 and 1 receive a parameter; attributes of any other kind are left
        // out of the call.
        if (iKind == 0 ||
            iKind == 1)
        {
          if ((iKind != 2) && (iKind != 6))
          {
            String paramName = oAttDef.getColumnName();
            // A comma goes before every parameter except the first.
            if (bindCtr > 1)
            {
              sqlstmt += ", ";
            }

            if (paramName.equals("ROW_ID"))
              sqlstmt += "X_ROWID => :" + bindCtr;
            else
              sqlstmt += "X_" +
                      (paramName.length() > 28 ? paramName.substring(0,28) : paramName) +
                      " => :" + bindCtr;
            bindCtr++;
          }
        }
      }

        sqlstmt += "); END;";

        if (Diagnostic.isOn())
        {
          Diagnostic.println("OATLEntityImp: " + sqlstmt);
        }

        // The statement is created once and stored in slot 2, so later inserts reuse it with fresh
        // bindings.
        oStmt = (OracleCallableStatement)getDBTransaction().createCallableStatement(sqlstmt, 1);

        setChachedStatement(2, oStmt);
      }

        try
        {
          int iAttribIdx;
          int iBindIndex = 1;
          String columnName;
          // Bind position and attribute index of ROW_ID, kept so the rowid can be read from the
          // statement and stored back after execution.
          int iRowIDBindIdx = 0, iRowIDIdx = 0;

          //Set The Bindings.
          oStmt.clearParameters();

          // iBindIndex advances only for attributes that are bound, so it follows the :n numbers
          // written into the SQL text.
          for (int i=0;i<iAttrCount;i++)
          {
            oAttDef = oEntityDef.getAttributeDefImpl(i);
            int iKind = oAttDef.getAttributeKind();
            if (iKind == 0 ||
                iKind == 1)
            {
              if ((iKind != 2) && (iKind != 6))
              {
                columnName = oAttDef.getColumnName().toUpperCase();

                String paramName = oAttDef.getName();
                iAttribIdx=oAttDef.getIndex();
                int sqlType = oAttDef.getSQLType();

                // ROW_ID is bound as IN OUT so the new rowid can be read back
                if ("ROW_ID".equals(columnName))
                {
                    iRowIDBindIdx = iBindIndex;
                    iRowIDIdx = iAttribIdx;
                    oStmt.registerOutParameter(iBindIndex, Types.ROWID, 0, 4000);
                    // The trailing true makes a null ROW_ID bind as a ROWID-typed null instead of
                    // a null of the attribute's own SQL type.
                    setObject(oStmt, oAttDef, iBindIndex, getAttribute(iAttribIdx), true);
                }
                else
                {
                    setObject(oStmt, oAttDef, iBindIndex, getAttribute(iAttribIdx));
                }
                iBindIndex +=1;
              }
            }
          }

          // Execute Statement
            oStmt.executeUpdate();

            // update rowid of attribute now
            ROWID rid = oStmt.getROWID(iRowIDBindIdx);
            // The returned Oracle ROWID is wrapped in the RowID domain and written into the ROW_ID
            // attribute through populateAttribute.
            populateAttribute(iRowIDIdx, new RowID(rid), false, false, false);
        }
        catch(SQLException e)
        {
          // processErrors always throws an OAException, so the insert ends here with that
          // exception.
          processErrors(e);
          return;
        }
        finally
        {
            // Runs on success and on any exception, including an OAException raised from setObject
            // during binding.
            closeStatementIfNotCached(oStmt);
        }
    }

    // ------------------------------------------------------------------------------

    /**
     * update row in database
     */
    @Override
    protected void updateRow()
    {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("OATLEntityImp: Calling " +
                               getTableHandlerPackageName() +
                               ".UPDATE_ROW() In OATLEntityImpl.");
        }
        int iAttrCount = getAttributeCount();
        EntityDefImpl oEntityDef = (EntityDefImpl)getEntityDef();
        AttributeDefImpl oAttDef = null;

        // Slot 1 holds the update statement, built from the attribute list the first time it is
        // needed.
        CallableStatement oStmt = getChachedStatement(1);

      if (oStmt == null)
      {
        int bindCtr = 1;
        String sqlstmt = "BEGIN " + getTableHandlerPackageName() +
                         ".UPDATE_ROW ( ";
      for (int i=0;i<iAttrCount;i++)
      {
        oAttDef = oEntityDef.getAttributeDefImpl(i);
        int iKind = oAttDef.getAttributeKind();
        if (iKind == 0 ||
            iKind == 1)
        {
          if ((iKind != 2) && (iKind != 6))
          {
                String paramName = oAttDef.getColumnName().toUpperCase();
                // ROW_ID, CREATION_DATE and CREATED_BY get no parameter; for example, attributes
                // ROW_ID, NAME, CREATED_BY and LAST_UPDATE_DATE produce UPDATE_ROW ( X_NAME => :1,
                // X_LAST_UPDATE_DATE => :2).
                if( !"ROW_ID".equals(paramName) &&
                    !"CREATION_DATE".equals(paramName) &&
                    !"CREATED_BY".equals(paramName))
                {
                    if (bindCtr > 1)
                        sqlstmt += ", ";
                    sqlstmt += "X_" +
                            (paramName.length() > 28 ? paramName.substring(0,28) : paramName) +
                            " => :" + bindCtr;
                    bindCtr +=1;
                }
            }
        }
      }

        sqlstmt += "); END;";

        if (Diagnostic.isOn())
        {
          Diagnostic.println("OATLEntityImp: " + sqlstmt);
        }

        oStmt = getDBTransaction().createCallableStatement(sqlstmt, 1);

        setChachedStatement(1, oStmt);
      }

        try
        {
          int iAttribIdx;
          int iBindIndex = 1;
          String columnName;

          //Set The Bindings.
          oStmt.clearParameters();

          // Skips the same three columns as the build loop, so bind position n always matches :n
          // in the cached text.
          for (int i=0;i<iAttrCount;i++)
          {
            oAttDef = oEntityDef.getAttributeDefImpl(i);
            int iKind = oAttDef.getAttributeKind();
            if (iKind == 0 ||
                iKind == 1)
            {
              if ((iKind != 2) && (iKind != 6))
              {
                columnName = oAttDef.getColumnName().toUpperCase();

                String paramName = oAttDef.getName();
                iAttribIdx=oAttDef.getIndex();
                int sqlType = oAttDef.getSQLType();

                // ROW_ID, CREATION_DATE and CREATED_BY are not passed to UPDATE_ROW
                if ( !"ROW_ID".equals(columnName) &&
                     !"CREATION_DATE".equals(columnName) &&
                     !"CREATED_BY".equals(columnName))
                {
                    // getAttribute supplies the current values, including changes not yet posted.
                    setObject(oStmt, oAttDef, iBindIndex, getAttribute(iAttribIdx));
                    iBindIndex +=1;
                }
            }
          }
        }

          // Execute Statement
            oStmt.executeUpdate();
        }
        catch(SQLException e)
        {
          // processErrors turns FRM-40654 and FRM-40657 errors into FND messages and wraps
          // anything else; it returns only by throwing.
          processErrors(e);
          return;
        }
        finally
        {
            closeStatementIfNotCached(oStmt);
        }
    }

    // ------------------------------------------------------------------------------

    /**
     * delete row from database
     */
    @Override
    protected void deleteRow()
    {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("OATLEntityImp: Calling " +
                               getTableHandlerPackageName() +
                               ".DELETE_ROW() In OATLEntityImpl.");
        }

        int iAttrCount = getAttributeCount();
        EntityDefImpl oEntityDef = (EntityDefImpl)getEntityDef();
        AttributeDefImpl oAttDef = null;

        // Slot 3 holds the delete statement.
        CallableStatement oStmt = getChachedStatement(3);

      if (oStmt == null)
      {
        int bindCtr = 1;
        String sqlstmt = "BEGIN " + getTableHandlerPackageName() +
                         ".DELETE_ROW ( ";

      for (int i=0;i<iAttrCount;i++)
      {
        oAttDef = oEntityDef.getAttributeDefImpl(i);
        int iKind = oAttDef.getAttributeKind();
        if (iKind == 0 ||
            iKind == 1)
        {
          if ((iKind != 2) && (iKind != 6))
          {
                String paramName = oAttDef.getColumnName().toUpperCase();
            // Only primary key attributes become parameters, named with the same X_ prefix and
            // 28-character cut as in insert and update.
            if (oAttDef.isPrimaryKey())
            {
              if (bindCtr > 1)
                    sqlstmt += ", ";

                sqlstmt += "X_" +
                        (paramName.length() > 28 ? paramName.substring(0,28) : paramName) +
                        " => :" + bindCtr;
                bindCtr +=1;
            }
          }
        }
      }

        sqlstmt += "); END;";

        if (Diagnostic.isOn())
        {
          Diagnostic.println("OATLEntityImp: " + sqlstmt);
        }

        oStmt = getDBTransaction().createCallableStatement(sqlstmt, 1);

        setChachedStatement(3, oStmt);
      }

        try
        {
          int iAttribIdx;
          int iBindIndex = 1;
          String columnName;

          // Set The Bindings.
          oStmt.clearParameters();

          // Bind primary key attributes.
          for (int i=0;i<iAttrCount;i++)
          {
            oAttDef = oEntityDef.getAttributeDefImpl(i);
            int iKind = oAttDef.getAttributeKind();
            if (iKind == 0 ||
                iKind == 1)
            {
              if ((iKind != 2) && (iKind != 6))
              {
                columnName = oAttDef.getColumnName().toUpperCase();

                String paramName = oAttDef.getName();
                iAttribIdx=oAttDef.getIndex();
                int sqlType = oAttDef.getSQLType();
                // Primary key values are bound in attribute order, matching the parameter order
                // built above.
                if (oAttDef.isPrimaryKey())
                {
                    setObject(oStmt, oAttDef, iBindIndex, getAttribute(iAttribIdx));
                    iBindIndex +=1;
                }
            }
          }
        }

          // Execute Statement
            oStmt.executeUpdate();
        }
        catch(SQLException e)
        {
          processErrors(e);
          return;
        }
        finally
        {
            closeStatementIfNotCached(oStmt);
        }
    }

    // ------------------------------------------------------------------------------

    /**
     * lock row in database
     */
    @Override
    protected void lockRow()
    {
        if (Diagnostic.isOn())
        {
            Diagnostic.println("OATLEntityImp: Calling " +
                               getTableHandlerPackageName() +
                               ".LOCK_ROW() In OATLEntityImpl.");
        }
        int iAttrCount = getAttributeCount();
        EntityDefImpl oEntityDef = (EntityDefImpl)getEntityDef();
        AttributeDefImpl oAttDef = null;

        // Slot 5 holds the lock statement.
        CallableStatement oStmt = getChachedStatement(5);

      if (oStmt == null)
      {
        int bindCtr = 1;
        String sqlstmt = "BEGIN " + getTableHandlerPackageName() +
                         ".LOCK_ROW ( ";

      for (int i=0;i<iAttrCount;i++)
      {
        oAttDef = oEntityDef.getAttributeDefImpl(i);
        int iKind = oAttDef.getAttributeKind();
        if (iKind == 0 ||
            iKind == 1)
        {
          if ((iKind != 2) && (iKind != 6))
          {
                String paramName = oAttDef.getColumnName().toUpperCase();
                // LOCK_ROW receives every selected column except ROW_ID and the five creation and
                // last-update columns listed.
                if( !"ROW_ID".equals(paramName) &&
                    !"CREATION_DATE".equals(paramName) &&
                    !"CREATED_BY".equals(paramName) &&
                    !"LAST_UPDATE_DATE".equals(paramName) &&
                    !"LAST_UPDATED_BY".equals(paramName) &&
                    !"LAST_UPDATE_LOGIN".equals(paramName)
                    )
                {

                    if (bindCtr > 1)
                      sqlstmt += ", ";

                    sqlstmt += "X_" +
                            (paramName.length() > 28 ? paramName.substring(0,28) : paramName) +
                            " => :" + bindCtr;

                    bindCtr +=1;
                }
            }
        }
      }

        sqlstmt += "); END;";

        if (Diagnostic.isOn())
        {
          Diagnostic.println("OATLEntityImp: " + sqlstmt);
        }

        oStmt = getDBTransaction().createCallableStatement(sqlstmt, 1);

        setChachedStatement(5, oStmt);
      }

        try
        {
          int iAttribIdx;
          int iBindIndex = 1;
          String columnName;

          //Set The Bindings.
          oStmt.clearParameters();

          for (int i=0;i<iAttrCount;i++)
          {
            oAttDef = oEntityDef.getAttributeDefImpl(i);
            int iKind = oAttDef.getAttributeKind();
            if (iKind == 0 ||
                iKind == 1)
            {
              if ((iKind != 2) && (iKind != 6))
              {
                columnName = oAttDef.getColumnName().toUpperCase();

                String paramName = oAttDef.getName();
                iAttribIdx=oAttDef.getIndex();
                int sqlType = oAttDef.getSQLType();

                // ROW_ID and the WHO columns are not passed to LOCK_ROW;
                // the other attributes are bound with their posted values
                if (!"ROW_ID".equals(columnName) &&
                     !"CREATION_DATE".equals(columnName) &&
                     !"CREATED_BY".equals(columnName) &&
                     !"LAST_UPDATE_DATE".equals(columnName) &&
                     !"LAST_UPDATED_BY".equals(columnName) &&
                     !"LAST_UPDATE_LOGIN".equals(columnName)
                    )
                {
                    // Unlike update, which binds getAttribute, lock binds getPostedAttribute, so
                    // pending edits to the row are not what LOCK_ROW receives.
                    setObject(oStmt, oAttDef, iBindIndex, getPostedAttribute(iAttribIdx));
                    iBindIndex +=1;
                }
            }
          }
        }


          // Execute Statement
            oStmt.executeUpdate();
        }
        catch(SQLException e)
        {
          // A message containing FRM-40654 or FRM-40657 becomes the matching FND record error;
          // every other error is wrapped.
          processErrors(e);
          return;
        }
        finally
        {
            closeStatementIfNotCached(oStmt);
        }
    }

    // ------------------------------------------------------------------------------

    /**
     * Maps record changed and record deleted errors to FND messages
     * and wraps every other error.
     * @param e the SQL error
     */
    private final void processErrors(SQLException e)
    {
        // The message can be null, so each check tests for null first, and a null message falls
        // through to the wrapping branch.
        String errMsgInit = e.getMessage();

        if (Diagnostic.isOn())
        {
            Diagnostic.println("OATLEntityImp: " + errMsgInit);
            Diagnostic.println("OATLEntityImp: " + e);
        }

        // A message containing FRM-40654 anywhere maps to FND_RECORD_CHANGED_ERROR in application
        // FND; this test runs first, so it wins when both codes appear.
        if (errMsgInit!=null && errMsgInit.indexOf("FRM-40654")!=-1)
        {
            throw new OAException("FND", "FND_RECORD_CHANGED_ERROR");
        }
        else
        if (errMsgInit!=null && errMsgInit.indexOf("FRM-40657")!=-1)
        {
            throw new OAException("FND", "FND_RECORD_DELETED_ERROR");
        }
        else
        {
            // Wrapping means callers only ever see an OAException from this method, never the raw
            // SQLException.
            throw OAException.wrapperException(e);
        }
    }

    // ------------------------------------------------------------------------------

    private void setObject(CallableStatement oStmt, AttributeDefImpl oAttrDef,
                           int iIdx, Object oValue)
    {
      // Ordinary binds pass false, so nulls use the attribute's own SQL type.
      setObject(oStmt, oAttrDef, iIdx, oValue, false);
    }

    /**
     * Binds one value at position iIdx: a non-null value is converted to its storage form and
     * bound with setObject, and a null one is bound as a typed null. A SQL error here leaves
     * through processErrors as an OAException, which the callers' SQLException handlers do not
     * catch.
     */
    private void setObject(CallableStatement oStmt, AttributeDefImpl oAttrDef,
                           int iIdx, Object oValue, boolean needsRowid)
    {
        try
        {
            int sqlType = oAttrDef.getSQLType();
            Object oDbValue = null;

            // convertToStorage is skipped for null, so oDbValue stays null and one of the setNull
            // branches is taken.
            if (oValue != null)
            {
                // Perform Type Conversion of Org View Att to Persistence Att
                oDbValue = oAttrDef.convertToStorage(oValue,
                           (DBTransactionImpl)getDBTransaction());
            }

            if (Diagnostic.isOn())
            {
            Diagnostic.println("OATLEntityImp: Binding :" + iIdx + " = " + oValue);
            }
            // Null handling in order: REF and STRUCT attributes use the Oracle setNull that takes
            // the object type name, a ROW_ID bind uses a ROWID-typed null, and all others use the
            // attribute's SQL type; a non-null value whose conversion yields null takes the same
            // path.
            if (oDbValue != null)
            oStmt.setObject(iIdx, oDbValue);

            else if ((sqlType == Types.REF)||(sqlType == Types.STRUCT))
            ((OraclePreparedStatement)oStmt).setNull(iIdx,
                                   sqlType, oAttrDef.getObjectType());
            else if (needsRowid)
              ((OraclePreparedStatement)oStmt).setNull(iIdx, Types.ROWID);
            else
            oStmt.setNull(iIdx, sqlType);
        }
        catch(SQLException e)
        {
            // processErrors throws here as well, so a failed bind stops the whole row operation.
            processErrors(e);
        }
    }

}
