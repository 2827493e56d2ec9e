/*
 * Keeps a database synonym pointing at the table it should point to. The checkSynonym methods
 * first call getSynonym, which loads the existing synonym's target into fields. getSynEqual then
 * compares that target with the expected one, and the result leads to create, drop-and-recreate, a
 * warning, or no action. With mSynonymEV set in an NZDT patching mode, the expected target for an
 * upgraded table becomes the name returned by getEVName. DDL runs only when params.getChangeDb()
 * is true; failures are logged and set exit code 1. A helper maps an application short name read
 * from XML to its schema name.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndSynInfo extends FndObjectInfo
{
  public static final String RCS_ID = "$Header: FndSynInfo.java 120.5.12020000.5 2014/04/11 10:37:26 jdoe ship $";

  private String mOwner;
  /**
   * mSynonymName, mTableOwner and mTableName are set only by getSynonym when it finds a row, so
   * after a lookup that finds nothing they still hold the last synonym found; getSynEqual and
   * getSynPointingToTable read them.
   */
  private String mSynonymName;
  private String mTableOwner;
  private String mTableName;
  /**
   * Set only through setSynonymEV and false by default. When true and the patching mode is
   * NZDT_DOWNTIME_PATCHING or NZDT_UPTIME_PATCHING (case ignored), synonyms for non-AD tables that
   * FndInitTable reports as upgraded are aimed at the getEVName result.
   */
  private boolean mSynonymEV = false;

  /*
   * Create Synonym
   */
  public void createSynonym(String syn, FndParameters params) throws Exception
  {
    // Creates syn in the connection's schema, pointing at the same-named object in
    // params.getSchemaUserName(). Any failure, including one inside getEVName, is logged and
    // becomes exit code 1 instead of propagating; only ps.close() in finally can still throw.
    PreparedStatement ps = null;
    try
      {
        Connection dbCon = params.getAppsConnection();
        String patchingMode = params.getPatchingMode();
        String sqlStmt = "";
        // Example: with mSynonymEV true, mode nzdt_uptime_patching and an upgraded table FOO in
        // schema XX, the statement is CREATE SYNONYM FOO FOR XX. followed by the getEVName result;
        // in every other case it is CREATE SYNONYM FOO FOR XX.FOO.
        if (mSynonymEV && 
            ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
             "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
            (! FndInitTable.isADTable(syn)))
          {
            // getEVName runs before the upgrade check, so its database call happens even when the
            // base table name is used in the end.
            String evName = getEVName(syn, params);
            if (FndInitTable.isTableUpgraded(params.getSchemaUserName().toUpperCase(), 
                                             syn, params))
              sqlStmt =  
                "CREATE SYNONYM " + syn + " FOR " + 
                params.getSchemaUserName() + "."+ evName;
            else
              sqlStmt =  
                "CREATE SYNONYM " + syn + " FOR " + 
                params.getSchemaUserName() + "."+ syn;
          } 
        else 
          sqlStmt =  
            "CREATE SYNONYM "+syn+" FOR " + 
            params.getSchemaUserName() + "."+ syn;
        // The statement is prepared even when execution is skipped below.
        ps = dbCon.prepareStatement(sqlStmt);

        params.addLogMessages("Creating synonym :"+sqlStmt);

        // With getChangeDb false the DDL is only logged, and the following "Synonym created"
        // message is still written.
        if(params.getChangeDb())
          ps.execute();

        params.addLogMessages("Synonym created ");
      }
    catch(Exception e)
      {
	params.addLogMessages("Exception occured  in  createSynonym\n"+e.getMessage(),"Exception");
        params.setExitCode(1);
      }
    finally
      {
        if(ps !=null)
          ps.close();
      }
  }

  /*
   * Create Synonym pointing to a table of the given owner
   */
  public void createSynonym ( String syn, String tableOwner,
                              String tableName, FndParameters params)
    throws Exception
  {
    // Targets tableOwner.tableName, or the bare tableName when tableOwner is null or empty, so the
    // name resolves from the connecting schema. The EV decision still tests isADTable on syn, not
    // on tableName.
    PreparedStatement ps = null;
    try
      {
        Connection dbCon  = params.getAppsConnection();
        StringBuffer sqlStmt = new StringBuffer("CREATE SYNONYM ");
        sqlStmt.append(syn).append(" FOR ");
        String patchingMode = params.getPatchingMode();
        if (mSynonymEV && 
            ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
             "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
            (! FndInitTable.isADTable(syn)))
          {
            if ((tableOwner != null) && 
                (tableOwner.length() != 0))
              if (FndInitTable.isTableUpgraded(tableOwner.toUpperCase(), 
                                               tableName, params))
                {
                  String evName = getEVName(tableName, params);
                  sqlStmt.append(tableOwner).append(".").append(evName); 
                }
              else
                sqlStmt.append(tableOwner).append(".").append(tableName);
            else
              if (FndInitTable.isTableUpgraded(params.getSchemaUserName().toUpperCase(),
                                               tableName, params))
                sqlStmt.append(getEVName(tableName, params));
              else
                sqlStmt.append(tableName);
          }
        else if((tableOwner!=null)  && (tableOwner.length()!=0))
          sqlStmt.append(tableOwner).append(".").append(tableName);
        else
          sqlStmt.append(tableName);
            
        
        ps=dbCon.prepareStatement(sqlStmt.toString());

        params.addLogMessages("Creating synonym  "+sqlStmt);

        if(params.getChangeDb())
          ps.execute();

        params.addLogMessages("Synonym created ");
      }
    catch(Exception e)
      {
	params.addLogMessages("Exception occured  in  createSynonym\n"+e.getMessage(),"Exception");
        params.setExitCode(1);
      }
    finally
      {
        if(ps !=null)
          ps.close();
      }
  }

  /**
   * Same target rules as the four-argument form, except that the synonym itself is created as
   * synOwner.syn when synOwner is non-empty.
   */
  public void createSynonym (String syn, String synOwner,
                             String tableOwner, String tableName, 
                             FndParameters params)
    throws Exception
  {
    PreparedStatement ps = null;
    try
      {
        Connection dbCon  = params.getAppsConnection();
        StringBuffer sqlStmt = new StringBuffer("CREATE SYNONYM ");
        if((synOwner!=null)  && (synOwner.length()!=0))
         sqlStmt.append(synOwner).append(".").append(syn);
        else
         sqlStmt.append(syn);
        sqlStmt.append(" FOR ");
        String patchingMode = params.getPatchingMode();
        if (mSynonymEV && 
            ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
             "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
            (! FndInitTable.isADTable(syn)))
          {
            if ((tableOwner != null) && 
                (tableOwner.length() != 0))
              if (FndInitTable.isTableUpgraded(tableOwner.toUpperCase(), 
                                               tableName, params))
                {
                  String evName = getEVName(tableName, params);
                  sqlStmt.append(tableOwner).append(".").append(evName); 
                }
              else
                sqlStmt.append(tableOwner).append(".").append(tableName);
            else
              if (FndInitTable.isTableUpgraded(params.getSchemaUserName().toUpperCase(),
                                               tableName, params))
                sqlStmt.append(getEVName(tableName, params));
              else
                sqlStmt.append(tableName);
          }
        else if((tableOwner!=null)  && (tableOwner.length()!=0))
          sqlStmt.append(tableOwner).append(".").append(tableName);
        else
          sqlStmt.append(tableName);
            
        
        ps=dbCon.prepareStatement(sqlStmt.toString());

        params.addLogMessages("Creating synonym  "+sqlStmt);

        if(params.getChangeDb())
          ps.execute();

        params.addLogMessages("Synonym created ");
      }
    catch(Exception e)
      {
	params.addLogMessages("Exception occured  in  createSynonym\n"+e.getMessage(),"Exception");
        params.setExitCode(1);
      }
    finally
      {
        if(ps !=null)
          ps.close();
      }
  }

  /**
   * Finds one synonym by name and owner, reading ALL_SYNONYMS in standalone mode and DBA_SYNONYMS
   * otherwise. On a hit it caches the row's name, target owner and target table and returns true.
   * owner is upper-cased but syn is bound as given, so syn must already be in dictionary case.
   * Errors are logged, set exit code 1 and return false, which callers treat as a missing synonym.
   */
  protected boolean getSynonym(String syn, String owner, FndParameters params)
    throws Exception
  {
    PreparedStatement ps = null;
    Connection dbCon  = params.getAppsConnection();
    ResultSet rs=null;
    StringBuffer Stmt = new StringBuffer("SELECT SYNONYM_NAME, TABLE_OWNER, TABLE_NAME FROM ");
    if(params.getStandalone())
      Stmt.append(" ALL_SYNONYMS ");
    else
      Stmt.append(" DBA_SYNONYMS ");

    Stmt.append(" WHERE SYNONYM_NAME = :1 and OWNER = :2");
    try{
      ps = dbCon.prepareStatement(Stmt.toString());
      ps.setString(1,syn);
      ps.setString(2,owner.toUpperCase());
      rs=ps.executeQuery();
      if(!rs.next()) {
	return false;}
      else
	{
	  mSynonymName  = rs.getString(1);
	  mTableOwner = rs.getString(2);
	  mTableName = rs.getString(3);
	  return true;
	}
    }
    catch(Exception e)
      {
	params.addLogMessages("Exception occured  in  getSynonym\n"+e.getMessage(),"Exception");
        params.addLogMessages(e.toString(), "Exception");
        params.setExitCode(1);
	return false;
      }
    finally
      {
	if(rs !=null)
	  rs.close();
	if(ps !=null)
	  ps.close();
      }

  }
    // The function to check whether the table and synonym correspond to the same table
    // If so return true else return false
    public boolean getSynEqual(String syn, FndParameters params) throws Exception
    {
       // Compares the cached target from the last successful getSynonym with
       // params.getSchemaUserName() and syn, ignoring case; a null cached owner or name gives
       // false. Under the EV conditions, for an upgraded table, syn is first replaced by the
       // getEVName result, so a synonym still aimed at the base table no longer matches. getEVName
       // errors propagate to the caller.
       String patchingMode = params.getPatchingMode();
       if(mTableOwner!= null)
       {
          if(!mTableOwner.equalsIgnoreCase(params.getSchemaUserName()))
             return false;
        } else
          {
                 return false;
          }

      if (mSynonymEV && 
         ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
          "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
         (!FndInitTable.isADTable(syn)) &&
         FndInitTable.isTableUpgraded(params.getSchemaUserName().toUpperCase(),
                                      syn, params))
        syn = getEVName(syn, params);

       if ((mTableName != null) && (mTableName.equalsIgnoreCase(syn)))
         return true;
       else
         return false;
    }
    public boolean getSynEqual(String syn,String owner,FndParameters params)throws Exception
    {
       // Same comparison against an explicit owner; a null owner fails the equalsIgnoreCase test,
       // so false is returned before the EV check.
       String patchingMode = params.getPatchingMode();
       if(mTableOwner!= null)
       {
          if(!mTableOwner.equalsIgnoreCase(owner))
            return false;
       }else
       {
           return false;
       }
       if (mSynonymEV && 
          ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
           "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
          (!FndInitTable.isADTable(syn)) &&
          FndInitTable.isTableUpgraded(owner.toUpperCase(), syn, params))
         syn = getEVName(syn, params);
       if((mTableName != null) && (mTableName.equalsIgnoreCase(syn)))
           return true;
         else
           return false;
    }

/*
 Drop Synonym

*/
  public void dropSynonym(String syn, FndParameters params) throws Exception
  {
    // Drops the unqualified synonym only when getSynonym finds syn under params.getAppsUserName();
    // that lookup also refreshes the cached fields. A failed drop is logged and sets exit code 1
    // instead of throwing.
    PreparedStatement ps = null;
    Connection dbCon  = params.getAppsConnection();
    String sqlStmt = "DROP SYNONYM "+syn;
    
    if(getSynonym(syn, params.getAppsUserName(), params))
    {
      try
      {
        ps=dbCon.prepareStatement(sqlStmt);
        params.addLogMessages("Dropping synonym "+" "+syn);
	params.addLogMessages(sqlStmt);
	if(params.getChangeDb())
        {
          ps.execute();
          // Success is logged only when the statement actually ran.
          params.addLogMessages("Drop Synonym Successful.\n");
	}
      }
      catch(Exception e)
      {
	params.addLogMessages("Exception occured in dropSynonym\n"+e.getMessage(),"Exception");
        params.addLogMessages(e.toString(),"Exception");
        params.setExitCode(1);
      }
      finally
      {
        if(ps !=null)
          ps.close();
      }
    }    
  }



/*
 Drop Synonym of the given owner

*/
  public void dropSynonym(String syn, String owner, FndParameters params) throws Exception
  {
    // The lookup upper-cases owner, while the DROP statement joins owner to syn exactly as given.
    PreparedStatement ps = null;
    Connection dbCon  = params.getAppsConnection();
    String sqlStmt = "DROP SYNONYM "+owner+"."+syn;
    
    if(getSynonym(syn, owner, params))
    {
      try
      {
        ps = dbCon.prepareStatement(sqlStmt);
        params.addLogMessages("Dropping synonym  "+owner+"."+syn);
	params.addLogMessages(sqlStmt);
	if(params.getChangeDb())
        {
	  ps.execute();
          params.addLogMessages("Drop Synonym Successful.\n");
	}
      }
      catch(Exception e)
      {
	params.addLogMessages("Exception occured  in  dropSynonym\n"+e.getMessage(),"Exception");
        params.addLogMessages(e.toString(),"Exception");
        params.setExitCode(1);
      }
      finally
      {
        if(ps !=null)
          ps.close();
      }
    }    
  }

  private boolean getSynPointingToTable(String pName, String pOwner,
                                        FndParameters params)
    throws Exception
  {
    // True only when params.getMode() is "table" (case ignored) and the cached target equals
    // pOwner.pName, case ignored; getMode() must not return null.
    if (params.getMode().equalsIgnoreCase("table") &&
        mTableOwner != null && mTableOwner.equalsIgnoreCase(pOwner) &&  
        mTableName != null && mTableName.equalsIgnoreCase(pName))
      return true;
    else
      return false;
  }

/**
  *** Function checkSynonym returns true if synonym is not created or created and
  *** does not match. The function returns false if synonym is created and matches
  *** with table. Hence its advisable to write 
     if (checkSynonym(..))
       return false;
  ***
  */

  public boolean checkSynonym(String syn, FndParameters params) throws Exception
  {
    // No synonym under the apps user leads to create. An unequal synonym is dropped and recreated
    // only if it still points at schemaUser.syn; otherwise it is left alone with a warning. Both
    // checks compare the same owner and name, so the recreate branch is reached only when
    // getSynEqual compared against the getEVName result.
    boolean synStatus = false;
    if(!getSynonym(syn, params.getAppsUserName(),params))
    {
       createSynonym(syn, params);
       synStatus = true;
    }
    else
    {
        if(!getSynEqual(syn, params) )
        {
           if (getSynPointingToTable(syn, 
                                     params.getSchemaUserName(), 
                                     params))
             {
               params.addLogMessages("Synonym exists at the target DB but it does not match");
               params.addLogMessages("Hence drop and recreate the synonym ");
               dropSynonym(syn, params);
               createSynonym(syn, params);
             }
           else
             {
               params.addLogMessages("WARNING: Synonym exists at the target DB and it " + 
                                     "points to an unexpected object");
               params.addLogMessages("Ignoring the synonym and continuing...");
             }
           // The warning case also returns true, although nothing was changed.
           synStatus = true;
        }
        else
        {
          params.addLogMessages("Synonyms match. ");
          synStatus = false;
        }
    }
    return synStatus;
  }

  public boolean checkSynonym(String syn, String tableOwner,String tableName, 
                              FndParameters params)
    throws Exception
  {
    boolean synStatus = false;
    // Same flow as the two-argument form, but against tableOwner.tableName; the existence check
    // and the drop both use params.getAppsUserName() as the synonym owner.
    if(!getSynonym(syn, params.getAppsUserName(),  params))
    {
       params.addLogMessages("Synonym does not exist at the taget DB. ");
       createSynonym(syn, tableOwner, tableName, params);
       synStatus = true;
    }
    else
    {
        if(!getSynEqual(tableName,tableOwner, params) )
        {
           if (getSynPointingToTable(tableName, tableOwner, params))
             {
               params.addLogMessages("Synonym exists at the target DB but it does not match.");
               params.addLogMessages("Hence drop and recreate the synonym ");
               dropSynonym(syn, params);
               createSynonym(syn, tableOwner, tableName, params);
             }
           else
             {
               params.addLogMessages("WARNING: Synonym exists at the target DB and it " + 
                                     "points to an unexpected object");
               params.addLogMessages("Ignoring the synonym and continuing...");
             }
           synStatus = true;
        }
        else
        {
          params.addLogMessages("Synonyms match. Hence synonym will not be created ");
          synStatus = false;
        }
    }
    return synStatus;
  }
  public boolean checkSynonym_GTT(String syn, String tableOwner,String tableName, FndParameters params) throws Exception
  {
    boolean synStatus = false;
    if(!getSynonym(syn, params.getAppsUserName(),  params))
    {
       params.addLogMessages("Synonym does not exist at the taget DB. ");
       createSynonym(syn, tableOwner, tableName, params);
       synStatus = true;
    }
    else
    {
        // Unlike checkSynonym, any mismatch is dropped and recreated without checking the mode or
        // the current target, so a synonym pointing at an unrelated object is replaced too.
        if(!getSynEqual(tableName,tableOwner, params) ) {
           params.addLogMessages("Synonym exists at the target DB but it does not match.");
           params.addLogMessages("Hence drop and recreate the synonym ");
           dropSynonym(syn, params);
            createSynonym(syn, tableOwner, tableName, params);
           synStatus = true;
        }
        else
        {
          params.addLogMessages("Synonyms match. Hence synonym will not be created ");
          synStatus = false;
        }
    }
    return synStatus;
  }



  public boolean checkSynonym(String syn, String synOwner, String tableOwner,String tableName, FndParameters params) throws Exception
  {
    boolean synStatus = false;
    // Lookup, drop and create all use synOwner; the mismatch rules are the same as in the other
    // checkSynonym forms.
    if(!getSynonym(syn, synOwner, params))
    {
       params.addLogMessages("Synonym does not exist at the taget DB. ");
       createSynonym(syn, synOwner, tableOwner, tableName, params);
       synStatus = true;
    }
    else
    {
        if(!getSynEqual(tableName,tableOwner, params) )
        {
           if (getSynPointingToTable(tableName, tableOwner, params))
             {
               params.addLogMessages("Synonym exists at the taget DB but it does not match.");
               params.addLogMessages("Hence drop and recreate the synonym ");
               dropSynonym(syn, synOwner, params);
               createSynonym(syn, synOwner, tableOwner, tableName, params);
             }
           else
             {
               params.addLogMessages("WARNING: Synonym exists at the target DB and it " + 
                                     "points to an unexpected object");
               params.addLogMessages("Ignoring the synonym and continuing...");
             }
           synStatus = true;
        }
        else
        {
          params.addLogMessages("Synonyms match. Hence synonym will not be created ");
          synStatus = false;
        }
    }
    return synStatus;
  }

  public String getBaseTableAppsShortName(XMLElement xml, FndParameters params)
  {
    String appsShortName = null;
    try
      {
        NodeList tmpList = xml.getElementsByTagName("OWNER_NAME");
        // Reads the second OWNER_NAME element in document order (index 1). If there are fewer than
        // two, or that element has no child, the message is logged and null is returned.
        appsShortName = tmpList.item(1).getFirstChild().getNodeValue();
      }
    catch(Exception e)
      {
        params.addLogMessages(e.getMessage());
      }
    return appsShortName;
  }

  public String getBaseObjectSchemaName(FndParameters params, String appsShortName) throws Exception
  {
    PreparedStatement st=null;
    ResultSet rs=null;
    String schemaName = null;

    try
      {
	Connection dbCon = params.getAppsConnection();
	// Maps an application short name to ORACLE_USERNAME by joining installations, Oracle user ids
	// and applications. Returns the first row's value, or null when nothing matches or a logged
	// error sets exit code 1.
	StringBuffer sqlStmt = new StringBuffer("select ORACLE_USERNAME ");
	sqlStmt.append(" from FND_PRODUCT_INSTALLATIONS x, FND_ORACLE_USERID y, ");
	sqlStmt.append(" FND_APPLICATION z where x.ORACLE_ID = y.ORACLE_ID ");	
	sqlStmt.append(" and x.APPLICATION_ID = z.APPLICATION_ID and ");	
	sqlStmt.append(" APPLICATION_SHORT_NAME = :1 ");	

	st = dbCon.prepareStatement(sqlStmt.toString());

	st.setString(1, appsShortName);
	rs = st.executeQuery();

	if(rs.next())
	  schemaName = rs.getString(1);

      }
    catch(Exception e)
      {
	params.addLogMessages("Exception occured :"+e.getMessage(),"Exception");
        params.addLogMessages(e.toString(),"Exception");
        params.setExitCode(1);
      }
    finally
      {
	if(rs !=null)
          rs.close();
	if(st !=null)
          st.close();
      }
    return schemaName;
  }
  public void setSynonymEV(boolean synonymEV) 
  {
    mSynonymEV = synonymEV;
  }

  public boolean isSynonymEV()
  {
    return mSynonymEV;
  }

  /**
   * Calls the PL/SQL function AD_ZD_TABLE.EV_VIEW with the table name and returns its VARCHAR
   * result. Unlike the public methods it logs and rethrows, so errors reach createSynonym's catch
   * or escape through getSynEqual and checkSynonym.
   */
  private String getEVName(String table, FndParameters parameters)
    throws Exception
  {
    String evName = "";
    String evPackage = "AD_ZD_TABLE.EV_VIEW";
    OracleCallableStatement evStmt = null;
    Connection conn = parameters.getAppsConnection();
    try
      {
        evStmt = (OracleCallableStatement)
          conn.prepareCall("begin :1 := "+evPackage+"(:2); end;");
        evStmt.setString(2,table);
        // Bind 1 receives the function's return value, so it must be registered as an OUT VARCHAR
        // before execute.
        evStmt.registerOutParameter(1,Types.VARCHAR);
        evStmt.execute();
        evName = evStmt.getString(1);
        return evName;
      }
    catch(Exception e)
      {
        parameters.addLogMessages("Exception occured while getting revised Index name","Exception");
        parameters.addLogMessages(e.getMessage(),"Exception");
        throw e;
      }
    finally
      {
        if(evStmt != null)
          evStmt.close();
      }
  }
}
