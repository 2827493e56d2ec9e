/*
 * Stores, reads and removes values in the FND_USER_PREFERENCES table for the fixed user
 * IASParam.INTERNAL_USER, and runs a few LDAP and OID setup procedures in the database. The batch
 * methods store, remove and retrieve loop over their input and make one call per preference name
 * to the single-row helpers. Each helper takes its own connection from DBUtil and closes it in a
 * finally block. Each write commits on its own, so a batch can partly succeed. Store and remove
 * failures are logged and reported through the returned name set. Read failures and LDAP procedure
 * failures throw SsoOidException instead.
 */
package oracle.apps.fnd.txk.ias;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class FNDPreferences {


  public static final String RCS_ID="$Header: FNDPreferences.java 120.10.12020000.4 2019/05/21 06:26:17 jdoe ship $";
  /**
   * Supplies and closes every connection and statement used here; it is set once by the
   * constructor and shared by all methods.
   */
  private  DBUtil dbUtil  = null;
  
  /**
   * Captured from the thread logger at construction; the single-row helpers call
   * TXKEnv.getThreadLogger() themselves instead of using this field.
   */
  private Logger logger = null;
  
  /**
   * The DBUtil passed in must be non-null before any database method runs, or getConnection fails
   * with a NullPointerException.
   */
  public FNDPreferences(DBUtil _dbUtil) {
    
    dbUtil = _dbUtil;
    logger = TXKEnv.getThreadLogger();
    
  }
 
  /**
   * Stores into FND preferences considering _moduleName, encrypted when encryptKey is given.
   * Returns Set of preferenceName which is stored successfully.
   */
  public Set<String> store(Map<String,String> preferenceNameValuesMap, String _moduleName, String encryptKey) {
    
    // Encrypted preferences only log their names, not their values.
    if (encryptKey != null && !"".equals(encryptKey)) {
      // Only the key set is logged here, so encrypted values never reach the log; the plain branch
      // below logs the whole map, values included.
      logger.info("Inserting into FND_USER_PREFERENCES for MODULE_NAME="+_moduleName+" USER_NAME="+IASParam.INTERNAL_USER+" Encrypted Preferences="+preferenceNameValuesMap.keySet());
    } else {
      logger.info("Inserting into FND_USER_PREFERENCES for MODULE_NAME="+_moduleName+" USER_NAME="+IASParam.INTERNAL_USER+" Preferences="+preferenceNameValuesMap);
    }
    
    
     
    // Collects the names whose write committed, so the caller can compare it with the input keys
    // to find failures.
    Set<String> preferenceNameSet = new HashSet<String>();
      Iterator itr = preferenceNameValuesMap.entrySet().iterator();
      int attempt =0; 
      while(itr.hasNext())
      {     
          attempt =0;
          Map.Entry<String,String> entry = (Map.Entry<String,String>)itr.next();
          boolean isSuccess = false;
          // A null or empty key selects the plain fnd_preference.put path; any other key selects
          // the encrypted eput path with that key.
          if (encryptKey != null && !"".equals(encryptKey)) {
            isSuccess = storeToDB(_moduleName, entry.getKey(), entry.getValue(), encryptKey);
          } else {
              isSuccess = storeToDB(_moduleName, entry.getKey(), entry.getValue());
          }
          // A failed write is logged inside storeToDB and only leaves the name out of the result.
          // For example, with {A=x, B=y} where B's call raises SQLException, the method returns
          // {A}, and A stays committed.
          if(isSuccess) {
              preferenceNameSet.add(entry.getKey());
          }
                  
      }
      
      return preferenceNameSet;
  }
  
  /**
   * Removed from FND preferences considering _moduleName.
   * Returns Set of preferenceName which is removed successfully.
   */
  public Set<String> remove(Set<String> preferenceNameSet, String _moduleName) {
    // Every name is attempted even after a failure, because removeFromDB returns false rather than
    // throwing.
    logger.info("Removing from FND_USER_PREFERENCES for MODULE_NAME="+_moduleName+" USER_NAME="+IASParam.INTERNAL_USER+"Preferences="+preferenceNameSet);
    Set<String> preferenceRemovedSet = new HashSet<String>();
      Iterator itr = preferenceNameSet.iterator();
      while(itr.hasNext())
      {
          
          String preferenceName = (String)itr.next();
          // Each removal commits on its own, so removals that succeed before a failure are not
          // undone.
          boolean isSuccess = removeFromDB(_moduleName, preferenceName);
          if(isSuccess)
              preferenceRemovedSet.add(preferenceName);
      }
      
      return preferenceRemovedSet; 
      
  }
  
  /**
   * Retrieves from FND preferences the preferenceNameSet, considering _moduleName.
   * Returns a Map containing the preference names and their values.
   */
  public Map<String,String> retrieve(Set<String> preferenceNameSet, String _moduleName, String encryptKey)
      throws SsoOidException {
    
    // Names whose value comes back null are left out of the map. For example, asking for {A, B}
    // when only A is stored yields {A=value}.
    Map<String,String> preferenceMap = new HashMap<String,String>();
      Iterator<String> itr = preferenceNameSet.iterator();
      String preferenceValue = null;
      
      
      while(itr.hasNext())
      {
          preferenceValue = null;
          String preferenceName = itr.next(); 
              // Uses the same key rule as store: a value written with eput must be read back with
              // the same non-empty key through eget.
              if (encryptKey != null && !"".equals(encryptKey)) {
                preferenceValue = retrieveFromDB(_moduleName, preferenceName, encryptKey);                
              } else {
                preferenceValue = retrieveFromDB(_moduleName, preferenceName);
              }
          // A SQLException on any name propagates as SsoOidException and discards the values
          // gathered so far.
          if(preferenceValue != null)
              preferenceMap.put(preferenceName, preferenceValue);
          }
      
       
      
     return preferenceMap;
  }
  
  /**
   * Pass the MODULE_NAME and PREFERENCE_NAME, retrieves the value of the PREFERENCE_NAME 
   * from the FND_USER_PREFERENCES table.
   */
  public String retrieveFromDB(String _moduleName, String preferenceName) 
      throws SsoOidException {
      
    String preferenceValue = null;
    Connection connection = null;
    OracleCallableStatement preparedStmt=null; 
    try
    {
      // Opens a fresh connection per lookup; the finally block closes the statement and the
      // connection whether the call succeeds or throws.
      connection = dbUtil.getConnection();
      preparedStmt = 
          (OracleCallableStatement)connection.
          prepareCall("begin :1 := fnd_preference.get(:2, :3, :4); end;");
      preparedStmt.setString(2, IASParam.INTERNAL_USER);
      preparedStmt.setString(3, _moduleName);
      preparedStmt.setString(4, preferenceName);
      // The function result is bound as a VARCHAR of at most 240 characters, and a null result
      // becomes a null return value.
      preparedStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 
                                        240);
      preparedStmt.execute();
      preferenceValue = preparedStmt.getString(1);
      
    } catch (SQLException stmtEx) {
      
      TXKEnv.getThreadLogger().log(Level.SEVERE,
                       TXKEnv.getExceptionInfo(stmtEx));
      // The SQL error is logged in full and then rethrown as SsoOidException carrying only its
      // text.
      throw new SsoOidException(stmtEx.toString());
    } finally {
      dbUtil.closeStatement(preparedStmt);
      dbUtil.closeConn(connection);
    }

    return preferenceValue;
   
  }
  
    
  /**
   * Pass the MODULE_NAME and PREFERENCE_NAME, retrieves the value of the PREFERENCE_NAME 
   * from the FND_USER_PREFERENCES table. The value requested is decrypted using the encryptionKey before returning.
   */
  private String retrieveFromDB(String _moduleName, String preferenceName, String encryptKey) 
      throws SsoOidException {
      
    String preferenceValue = null;
    Connection connection = null;
    OracleCallableStatement preparedStmt=null;
    try
    {
      connection = dbUtil.getConnection();
      // Same shape as the plain lookup, but calls fnd_preference.eget with the key as a fifth
      // argument so the value comes back decrypted.
      preparedStmt = 
          (OracleCallableStatement)connection.
          prepareCall("begin :1 := fnd_preference.eget(:2, :3, :4, :5); end;");
      preparedStmt.setString(2, IASParam.INTERNAL_USER);
      preparedStmt.setString(3, _moduleName);
      preparedStmt.setString(4, preferenceName);
      preparedStmt.setString(5, encryptKey);
      
      // Output binding is identical to the plain lookup, so the decrypted value is also limited to
      // 240 characters.
      preparedStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 
                                        240);
      preparedStmt.execute();
      
      preferenceValue = preparedStmt.getString(1);
      
    } catch (SQLException stmtEx) {
      
      TXKEnv.getThreadLogger().log(Level.SEVERE,
                       TXKEnv.getExceptionInfo(stmtEx));
      throw new SsoOidException(stmtEx.toString());
    } finally {
      dbUtil.closeStatement(preparedStmt);
      dbUtil.closeConn(connection);
    }
    
    return preferenceValue;
   
  }  
  
  
  /**
   * Store User Preferences PLSQL call, encrypting the value with encryptKey
   */
  private boolean storeToDB(String _moduleName, String preferenceName, 
                           String preferenceValue, String encryptKey) {
    
      // Writes one preference encrypted with encryptKey. It returns true only after the commit
      // succeeds; any SQLException is logged and false is returned.
      Connection connection = null;
      // Prepared Statement
      CallableStatement preparedStmt = null;
      // plsql call to call the put user preferences
      String plSQLCall = "call fnd_preference.eput(:1, :2, :3, :4, :5)";
      boolean isSuccess = false;
      
      try 
      {
        connection = dbUtil.getConnection();
        preparedStmt = connection.prepareCall(plSQLCall);
        preparedStmt.setString(1, IASParam.INTERNAL_USER);
        preparedStmt.setString(2, _moduleName);
        preparedStmt.setString(3, preferenceName);
        preparedStmt.setString(4, preferenceValue);
        preparedStmt.setString(5, encryptKey);
        // Parameter order for eput is user, module, name, value, key, matching the positional
        // binds set above.
        preparedStmt.executeUpdate();
        // The commit happens per preference, so earlier successes in a batch stay committed even
        // if a later write fails.
        connection.commit();
        // Only the name is logged, keeping the encrypted value out of the log.
        TXKEnv.getThreadLogger().info("PREFERENCE_NAME="+preferenceName+" stored in encrypted format");
        isSuccess = true;
        
      } catch (SQLException stmtEx) 
      {
        

          TXKEnv.getThreadLogger().log(Level.SEVERE,
                           TXKEnv.getExceptionInfo(stmtEx));  

      } finally 
      {
          dbUtil.closeStatement(preparedStmt);
          dbUtil.closeConn(connection);
      }
      
      return isSuccess;
  
  }  // end of storeToDB method overloaded
  
  
  
  /**
   * Runs fnd_sso_util.enableLDAPIntegration and commits. It either returns true or throws
   * SsoOidException, so a false result never reaches the caller.
   */
  public boolean enableLDAPIntegration() 
      throws SsoOidException {
    
      Connection connection = null;
      // Prepared Statement
      CallableStatement preparedStmt = null;
      // plsql call to enable the LDAP integration
      String plSQLCall = "call fnd_sso_util.enableLDAPIntegration() ";
      boolean isSuccess = false;
      
      try 
      {
          
        connection = dbUtil.getConnection();
        preparedStmt = connection.prepareCall(plSQLCall);
        // The procedure takes no binds; executeUpdate is used only to run the call.
        preparedStmt.executeUpdate();
        connection.commit();
        TXKEnv.getThreadLogger().info("fnd_sso_util.enableLDAPIntegration() executed succesfully.");
        isSuccess = true;
        
      } catch (SQLException stmtEx) 
      {
        

          TXKEnv.getThreadLogger().log(Level.SEVERE,
                           TXKEnv.getExceptionInfo(stmtEx));
        TXKEnv.getThreadLogger().info("FAILED : fnd_sso_util.enableLDAPIntegration() failed to execute.");
        // Unlike storeToDB, a failure here is thrown, so callers must catch SsoOidException rather
        // than test the boolean.
        throw new SsoOidException(stmtEx.toString());


      } finally 
      {
          dbUtil.closeStatement(preparedStmt);
          dbUtil.closeConn(connection);
      }
      
      return isSuccess;
    }
  
  /**
   * Same pattern as enableLDAPIntegration but runs deleteLDAPIntegration: it returns true on
   * commit and throws on any SQLException.
   */
  public boolean deleteLDAPIntegration() throws SsoOidException 
  {
    
      Connection connection = null;
      // Prepared Statement
      CallableStatement preparedStmt = null;
      // plsql call to delete the LDAP integration
      String plSQLCall = "call fnd_sso_util.deleteLDAPIntegration() ";
      boolean isSuccess = false;
      
      try 
      {
        connection = dbUtil.getConnection();
        preparedStmt = connection.prepareCall(plSQLCall);
        preparedStmt.executeUpdate();
        connection.commit();
        TXKEnv.getThreadLogger().info("fnd_sso_util.deleteLDAPIntegration() executed succesfully.");
        isSuccess = true;
        
      } catch (SQLException stmtEx) 
      {
          
          TXKEnv.getThreadLogger().log(Level.SEVERE,
                           TXKEnv.getExceptionInfo(stmtEx));
        TXKEnv.getThreadLogger().info("FAILED : fnd_sso_util.deleteLDAPIntegration() failed to execute.");
        throw new SsoOidException(stmtEx.toString());

      } finally 
      {
          dbUtil.closeStatement(preparedStmt);
          dbUtil.closeConn(connection);
      }
      
      return isSuccess;
  } // end of deleteLDAPIntegration method
  
  /**
   * Same pattern again for disableLDAPIntegration: a committed call returns true, and a SQL
   * failure is logged and thrown.
   */
  public boolean disableLDAPIntegration() throws SsoOidException {
    
      Connection connection = null;
      // Prepared Statement
      CallableStatement preparedStmt = null;
      // plsql call to disable the LDAP integration
      String plSQLCall = "call fnd_sso_util.disableLDAPIntegration() ";
      boolean isSuccess = false;
      
      try 
      {
          
        connection = dbUtil.getConnection();
        preparedStmt = connection.prepareCall(plSQLCall);
        preparedStmt.executeUpdate();
        connection.commit();
        TXKEnv.getThreadLogger().info("fnd_sso_util.disableLDAPIntegration() executed succesfully.");
        isSuccess = true;
        
      } catch (SQLException stmtEx) 
      {
        
          TXKEnv.getThreadLogger().log(Level.SEVERE,
                           TXKEnv.getExceptionInfo(stmtEx));
        TXKEnv.getThreadLogger().info("FAILED : fnd_sso_util.disableLDAPIntegration() failed to execute.");
        throw new SsoOidException(stmtEx.toString());

      } finally 
      {
          dbUtil.closeStatement(preparedStmt);
          dbUtil.closeConn(connection);
      }
      
      return isSuccess;
  } // end of disableLDAPIntegration method
  
  /**
   * Store User Preferences PLSQL call
   */
  public boolean storeToDB(String _moduleName, String preferenceName, 
                           String preferenceValue) {
      
      // Writes one preference in plain form through fnd_preference.put. A SQLException is logged
      // and turned into a false return, which store relies on to build its success set.
      Connection connection = null;
      // Prepared Statement
      CallableStatement preparedStmt = null;
      // plsql call to call the put user preferences
      String plSQLCall = "call fnd_preference.put(:1, :2, :3, :4)";
      boolean isSuccess = false;
      
      try 
      {
          
        connection = dbUtil.getConnection();
        preparedStmt = connection.prepareCall(plSQLCall);
        preparedStmt.setString(1, IASParam.INTERNAL_USER);
        preparedStmt.setString(2, _moduleName);
        preparedStmt.setString(3, preferenceName);
        preparedStmt.setString(4, preferenceValue);
        preparedStmt.executeUpdate();
        connection.commit();
        // Logs both name and value, so this path must not be used for secrets; store routes keyed
        // values to the encrypted overload instead.
        TXKEnv.getThreadLogger().info(preferenceName+"="+preferenceValue+" is stored.");
        isSuccess = true;
        
      } catch (SQLException stmtEx) 
      {
          
        TXKEnv.getThreadLogger().log(Level.SEVERE,
                         TXKEnv.getExceptionInfo(stmtEx));
      } finally 
      {
          dbUtil.closeStatement(preparedStmt);
          dbUtil.closeConn(connection);
      }
      
      return isSuccess;
  
  } // end of storeToDB method
   
   /**
    * Runs fnd_oid_plug.setplugin and commits. Unlike the LDAP procedure calls, a failure is only
    * logged and reported as false.
    */
   public boolean setFndOidPlugIn() 
      {
        
          Connection connection = null;
          // Prepared Statement
          CallableStatement preparedStmt = null;
          // plsql call to set the OID plugin
          String plSQLCall = "call fnd_oid_plug.setplugin()";
          boolean isSuccess = false;
          
          try 
          {
              
            connection = dbUtil.getConnection();
            preparedStmt = connection.prepareCall(plSQLCall);            
            preparedStmt.executeUpdate();
            connection.commit();
          
            TXKEnv.getThreadLogger().info("fnd_oid_plug.setplugin is executed successfully.");
            isSuccess = true;
            
          } catch (SQLException stmtEx) 
          {
              
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                             TXKEnv.getExceptionInfo(stmtEx));
          } finally 
          {
              dbUtil.closeStatement(preparedStmt);
              dbUtil.closeConn(connection);
          }
          
          return isSuccess;
      
      } // end of setFndOidPlugIn method
      

    
    /**
     * Remove a FND User Preferences PLSQL call
     */
    
      public boolean removeFromDB(String _moduleName, String preferenceName) {

        // Deletes one preference through fnd_preference.remove. It returns true after commit and
        // false after a logged SQLException, and remove uses that result to build its set.
        Connection connection = null;
        // Prepared Statement
        CallableStatement preparedStmt = null;
        // plsql call to call the user preferences
        String plSQLCall = "call fnd_preference.remove(:1, :2, :3)";
        boolean isSuccess = false;

        try 
        {
            
          connection = dbUtil.getConnection();
          preparedStmt = connection.prepareCall(plSQLCall);
          preparedStmt.setString(1, IASParam.INTERNAL_USER);
          preparedStmt.setString(2, _moduleName);
          preparedStmt.setString(3, preferenceName);
          
          // Success means only that the call and commit raised no error; the number of rows
          // affected is not checked.
          preparedStmt.executeUpdate();
          connection.commit();
          isSuccess = true;
          
        } catch (SQLException stmtEx) 
        {
            
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                             TXKEnv.getExceptionInfo(stmtEx));
        } finally 
        {
            dbUtil.closeStatement(preparedStmt);
            dbUtil.closeConn(connection);
        }
        
        return isSuccess;
   
       } // end of removeFromDB method
       
       
       
       
  /**
   * Remove a FND User Preferences
   * passing the Preference name as a pattern
   */
    
      public boolean removePreferencesLike(String _moduleName, String preferenceNamePattern) throws SsoOidException
      {
          
          // Deletes every preference of the internal user in the module whose name matches an SQL
          // LIKE pattern, so % and _ act as wildcards. For example, "OID%" removes all names
          // starting with OID.
          Connection connection = null;
          // Prepared Statement
          PreparedStatement preparedStmt = null;
          boolean isSuccess = false;
          // construct the delete stmt string.
          StringBuffer execSQL = new StringBuffer();

          try 
          {
              
            connection = dbUtil.getConnection();
              
            // The statement text is fixed and all three values are bound, so the pattern is
            // matched by LIKE rather than inserted into the SQL text.
            execSQL.append("DELETE FROM FND_USER_PREFERENCES ");
            execSQL.append("WHERE MODULE_NAME = ?");
            execSQL.append(" AND USER_NAME = ?");
            execSQL.append(" AND PREFERENCE_NAME LIKE ?");
            String executeStatement = execSQL.toString();
            preparedStmt = connection.prepareStatement(executeStatement);
            preparedStmt.setString(1, _moduleName);
            preparedStmt.setString(2, IASParam.INTERNAL_USER);
            // A pattern with no wildcard matches only that exact name, and a null pattern matches
            // no rows, though the method still returns true.
            preparedStmt.setString(3, preferenceNamePattern);
          
            TXKEnv.getThreadLogger().info("Executing: " +
                             executeStatement);
          
            preparedStmt.executeUpdate();
            connection.commit();
            isSuccess = true;
            
          } catch (SQLException stmtEx) 
          {
              
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                             TXKEnv.getExceptionInfo(stmtEx));
          // Failure throws SsoOidException, so a returned value is always true.
          throw new SsoOidException(stmtEx.toString());
          } finally 
          {
              dbUtil.closeStatement(preparedStmt);
              dbUtil.closeConn(connection);
          }
          
          return isSuccess;
   
      } // end of removePreferencesLike method     
      
} // end of FNDPreferences class
