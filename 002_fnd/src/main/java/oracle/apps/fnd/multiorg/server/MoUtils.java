package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

/*
** MoUtils.java
** ----------------------------
** This class provides access to the APIs exposed by the MO_UTILS PL/SQL package.
*/

public final class MoUtils
{
  /**
   * Unlike the other classes in this package, this tag is only a constant and is not recorded with
   * VersionInfo.
   */
  public static final String RCS_ID="$Header: MoUtils.java 120.4 2008/02/14 09:07:15 asmith ship $";

  // -----------------------------------------------------------------------
  // API
  // -----------------------------------------------------------------------
  
  
  /**
  * This function will provide the ledger name, for a given operating unit id
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param orgId Operating unit id
  * @return Returns the ledger name.
  */
  public static String getLedgerName(DBTransaction txn, oracle.jbo.domain.Number orgId) 
            throws SQLException
  {
   String ret = null;
   OracleCallableStatement stmt = null;
   // JDBC binds by position, not by name. The return value :0 is position 1 and :1 is position 2,
   // which is why the indexes below are shifted by one.
   final String stmtStr = "begin :0 := mo_utils.get_ledger_name(:1); end;";

   try
   {
      stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
      // This declares a VARCHAR return value of at most 1000 characters at position 1.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);
      // Position 2 is the :1 argument, the operating unit id.
      stmt.setNUMBER(2, orgId);      
      stmt.execute();
       
      ret = stmt.getString(1);
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }

    return (ret);
  }

  
  /**
  * This procedure will provide the ledger id and name, for a given operating unit id
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param orgId Operating unit id
  * @param ledgerIdOut The returned ledger id.
  * @param ledgerNameOut The returned ledger name
  */
  public static void getLedgerInfo(DBTransaction txn, oracle.jbo.domain.Number orgId,
                oracle.jbo.domain.Number[] ledgerIdOut, String[] ledgerNameOut) 
            throws SQLException
  {
    OracleCallableStatement stmt = null;
    // Here the placeholder names match the positions 1 to 3, because there is no return value.
    final String stmtStr = "begin mo_utils.get_ledger_info(:1, :2, :3); end;";

    try
    {
      stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
      stmt.registerOutParameter(2, Types.NUMERIC);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 1000);

      stmt.setNUMBER(1, orgId);

      stmt.execute();

      // The out arrays are optional; pass null to skip a value. A non-null array must have at
      // least one element, and only element 0 is written.
      if (ledgerIdOut != null)
      {
         NUMBER value = stmt.getNUMBER(2);  
          
          // A database NULL stays null instead of being wrapped in a Number.
          ledgerIdOut[0] = (null == value)?null:new oracle.jbo.domain.Number(value);
          
      }

      if (ledgerNameOut != null)
      {
          ledgerNameOut[0] = stmt.getString(3);
      }

    }
    catch (SQLException e)
    {
      throw e;
    }
 
    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }    
  }
  
  
  /**
  * This procedure will provide the default operating unit name, id and its flag
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param ouIdOut The returned default operating unit id.
  * @param ouNameOut The returned default operating unit name
  * @param flagOut The returned 0 or 1 depending if the default operating unit is defaulted.
  */
  public static void getDefaultOu(DBTransaction txn, oracle.jbo.domain.Number [] ouIdOut, String [] ouNameOut,
                oracle.jbo.domain.Number [] flagOut) throws SQLException
  {
    OracleCallableStatement stmt = null;
    // All three placeholders are out values; the procedure takes no input from the caller.
    final String stmtStr = "begin mo_utils.get_default_ou(:1, :2, :3); end;";

    try
    {
      stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
      stmt.registerOutParameter(1, Types.NUMERIC);
      stmt.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      stmt.registerOutParameter(3, Types.NUMERIC);

      stmt.execute();


      if (ouIdOut != null)
      {
         NUMBER value = stmt.getNUMBER(1);  

          ouIdOut[0] = (null == value)?null:new oracle.jbo.domain.Number(value);
          
      }

      if (ouNameOut != null)
      {
          ouNameOut[0] = stmt.getString(2);
      }

      // The flag is 0 or 1 and comes back as a Number, or null when the database returns NULL.
      if (flagOut != null)
      {
           NUMBER value = stmt.getNUMBER(3);  

          flagOut[0] = (null == value)?null:new oracle.jbo.domain.Number(value);
      }    
      
    }
    catch (SQLException e)
    {
      throw e;
    }

    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }
  }
  
  
  /**
  * This function will provide the default operating unit id
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @return Returns the default operating unit id.
  */
  public static oracle.jbo.domain.Number getDefaultOrgId(DBTransaction txn) 
            throws SQLException
  {
     oracle.jbo.domain.Number ret = null;
     OracleCallableStatement stmt = null;
    // :0 is position 1, the only bind variable.
    final String stmtStr = "begin :0 := mo_utils.get_default_org_id(); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
       stmt.registerOutParameter(1, Types.NUMERIC);

       stmt.execute();
       
       NUMBER value = stmt.getNUMBER(1); 
       // Returns null when the database has no default org id.
       ret = (null == value)?null:new oracle.jbo.domain.Number(value);
       
    }
    catch (SQLException e)
    {
      throw e;
    }

    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }
    
    return ret;
  }
  
  
  /**
  * This function will check if operating unit is within security profile
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param orgId Operating unit id
  * @param securityProfile Security profile
  * @return Returns Y or N
  */
  public static String checkOrgInSp(DBTransaction txn, oracle.jbo.domain.Number orgId, String securityProfile) 
            throws SQLException
  {
    String ret = null;
    OracleCallableStatement stmt = null;
    // The return value :0 is position 1, so :1 and :2 are positions 2 and 3.
    final String stmtStr = "begin :0 := mo_utils.check_org_in_sp(:1, :2); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
       stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);
       stmt.setNUMBER(2, orgId); 
       // Position 3 is :2, the security profile.
       stmt.setString(3, securityProfile);

        
       stmt.execute();
       
       ret = stmt.getString(1);
       
    }
    catch (SQLException e)
    {
      throw e;
    }

    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }

    return ret;
  }
  
  
  /**
  * This procedure will check if ledger id is part of current operating units in security profile
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param ledgerId Ledger id
  * @return Returns Y or N
  */
  public static String checkLedgerInSp(DBTransaction txn, 
          oracle.jbo.domain.Number ledgerId) 
            throws SQLException
  {
    String ret = null;
    OracleCallableStatement stmt = null;
    // The return value :0 is position 1 and the ledger id :1 is position 2.
    final String stmtStr = "begin :0 := mo_utils.check_ledger_in_sp(:1); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
       stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);
       stmt.setNUMBER(2, ledgerId); 
       stmt.execute();
       
       ret = stmt.getString(1);
       
    }
    catch (SQLException e)
    {
      throw e;
    }

    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }

    return ret;
  }
  
  
  /**
  * This function will provide the operating unit name, for a given operating unit id
  * @param txn Should either be an OADBTransaction or some other transaction
  *  handle which implements the OADBTransactionImpl.Cookie interface.
  * @param orgId Operating unit id
  * @return Returns the operating unit name.
  */
  public static String getOrgName(DBTransaction txn, oracle.jbo.domain.Number orgId) 
            throws SQLException
  {
    String ret = null;
    OracleCallableStatement stmt = null;
    // The return value :0 is position 1 and the org id :1 is position 2.
    final String stmtStr = "begin :0 := mo_utils.get_org_name(:1); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
       stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);
       stmt.setNUMBER(2, orgId); 
       stmt.execute();
       
       ret = stmt.getString(1);
    }
    catch (SQLException e)
    {
      throw e;
    }

    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }

    return ret;
  }
}
