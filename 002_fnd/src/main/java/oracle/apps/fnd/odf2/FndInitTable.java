/*
 * Reads an xdf table definition and brings the database in line with it: it creates the table when
 * it is missing, or compares it when it exists, then refreshes the editioning view through
 * AD_ZD_TABLE and handles grants, synonyms, constraints, indexes, AOL metadata and comments.
 * doCmpTable drives the whole flow, using the mTableXml, mIndexXml, mCommentXml and mAolMetaData
 * members filled by readXml; every table lookup uses the first table element only. Messages and
 * the exit code travel in FndParameters, are flushed with flushMessages, and the exit code becomes
 * the result. The static is_table_patched flag, shared with refreshEV, stops AD_ZD_TABLE.PATCH
 * from running twice for the table in one pass. The helper methods query the apps connection, log
 * any exception and rethrow it.
 */
package oracle.apps.fnd.odf2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndInitTable extends FndXdfParse implements FndXdfIntf {

  public static final String RCS_ID = "$Header: FndInitTable.java 120.8.12020000.26 2020/10/20 06:21:39 devuser ship $";
  /**
   * refreshEV skips these names; isADTable matches them ignoring case.
   */
  public static final String AD_TABLES[] = {
    "AD_ZD_TABLE",
    "AD_ZD_DDL_HANDLER_PKG",
    "AD_ZD",
    "AD_ZD_SEED",
    "AD_DEFERRED_JOBS",
    "AD_TABLE_INDEX_INFO",
   "AD_ZD_MVIEW",
   "AD_ZD_LOG",
   "AD_ZD_PARALLEL_EXEC",
   "FND_INSTALL_PROCESSES"
  };
    
  /**
   * This flag is static, so all instances share it. refreshEV sets it once it has chosen a PATCH
   * or UPGRADE call, and doCmpTable clears it at its start and after the constraint and index
   * steps.
   */
  public static boolean is_table_patched = false; 
    
  /**
   * Returns 0 for a normal finish or a normal early exit, 1 on error, and otherwise the exit code
   * held in FParms. The order is: read the xdf, check editions, create or compare the table,
   * refresh the editioning view, fix synonyms, grant, run constraints, run the index pass, rebuild
   * indexes, apply constraints, then metadata and comments. Prepare mode returns right after its
   * synonym step, so nothing after that runs.
   */
  public int doCmpTable(String[] args, FndParameters FParms)
    throws Exception {

    // Clearing the flag lets refreshEV issue PATCH again for this table even if an earlier call
    // already set it.
    is_table_patched = false;
    
    FndGTableInfo TableInfo;
    FndViewInfo Viewinfo;
    FndDataExecute DataExec;
    FndGrantInfo GrantInfo;
    FndSynInfo SynInfo;
    String ObjName = null;
    String tempTableName = null;
    String tempTableTagName = "APPS_LOGICAL_TEMP_TABLE_NAME";
    int retCode = 0;
    int appsUserSameasSchemaUser = -1;
    
    // Read the xml file.
    retCode = readXml(args, FParms);
    if (retCode == 2) {
      // 2 denotes that the program should exit normally.
      flushMessages(FParms);
      return 0;
    }
    if (retCode == 1) {
      // 1 indicates that the program should exit in error
      flushMessages(FParms);
      return 1;
    }
    // The synonym helper starts with its editioning-view flag off and the grant helper starts with
    // it on. Later the synonym flag is set on for non-temporary tables and off for temporary ones.
    TableInfo = new FndGTableInfo();
    DataExec  = new FndDataExecute();
    Viewinfo = new FndViewInfo();
    GrantInfo = new FndGrantInfo();
    SynInfo  = new FndSynInfo();
    SynInfo.setSynonymEV(false);
    GrantInfo.setSynonymEV(true);
    FParms.addLogMessages("");
    // An xdf file with no table element is not an error: the method logs it and returns 0.
    if (mTableXml.size() == 0) {
      FParms.addLogMessages("Table definition not found in the xdf file ");
      flushMessages(FParms);
      return 0;
    }

    ObjName = TableInfo.getObjectName((XMLElement) mTableXml.elementAt(0),
                                      FParms);
    FParms.addLogMessages("Table Name is " + ObjName);
    TableInfo.setTableName(ObjName);
    // TableInfo holds the xdf side and cTableInfo the database side. Both start with the
    // upper-cased schema user as owner, and prepare mode later moves TableInfo to the specs
    // schema.
    TableInfo.setTableOwner(FParms.getSchemaUserName().toUpperCase());
    FndGTableInfo cTableInfo = new FndGTableInfo();
    cTableInfo.setTableName(ObjName);
    cTableInfo.setTableOwner(FParms.getSchemaUserName().toUpperCase());

    // Check if editions are enabled for the schema and if there are revised columns in table definition
    if (TableInfo.isRevisedColsInNonEdSchema((XMLElement) mTableXml.elementAt(0),
                                              FParms)) {
      // This stops before any DDL with exit code 1, and the messages are left for the caller to
      // flush.
      String msg =
       "\nError: Editions are not enabled for table owner \"" +
        FParms.getSchemaUserName().toUpperCase() +
        "\", but the table \"" + ObjName +
        "\" definition contains revised columns.\n";
      FParms.addLogMessages(msg);
      FParms.setExitCode(1);
      return 1;
    }
    // Logical translation for GTT: element apps_logical_temp_table_name in the xdf.
    TableInfo.getTableTypeInfo((XMLElement) mTableXml.elementAt(0), FParms);
    // Only in the two NZDT patching modes, and only for temporary tables, the text of the first
    // APPS_LOGICAL_TEMP_TABLE_NAME element is read. tempTableName stays null when the element is
    // absent or empty, and that null later skips the GTT synonym path.
    if (("NZDT_UPTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode()) ||
         "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode())) &&
        TableInfo.getTemporary().equalsIgnoreCase("Y")) {
      NodeList nl = ((XMLElement) mTableXml.elementAt(0)).getElementsByTagName(tempTableTagName);
      if (nl.getLength() == 0) {
        tempTableName = null;
      } else if (nl.item(0) != null &&
                 nl.item(0).getFirstChild() != null) {
        tempTableName = nl.item(0).getFirstChild().getNodeValue();
      }
    }
    // Hash comparison for the db object when hash codes are available.
    int objexist = -1;
    // The hash-based lookup is used only outside standalone runs and only when the xdf carries
    // hash codes; otherwise a plain existence check runs. Either way, a negative result means the
    // table is absent.
    if (!FParms.getStandalone() && FndHashCode.isHashcodeAvailable((XMLElement) mTableXml.elementAt(0))) {
      objexist = cTableInfo.checkTableExistsAndFetchHashValues(FParms);        
    } else {
      objexist = cTableInfo.getObjectExist(FParms);
    }
    // Both lookups may report failure through the exit code in FParms rather than by throwing, so
    // it is checked here.
    if (FParms.getExitCode() == 1) {
      flushMessages(FParms);
      return 1;
    }
    if (objexist < 0) {
      // In prepare mode a missing table is created in the specs schema, not the product schema,
      // and the apps clone synonym is pointed at that copy. The method then returns without
      // grants, constraints, indexes or metadata.
      if (FParms.inPrepareMode()) {
        FParms.addLogMessages("Table is not present in the product schema");
        TableInfo.setTableName(ObjName);
        TableInfo.setTableOwner(FParms.getSpecsSchema().toUpperCase());
        if (TableInfo.createTable(FParms, SynInfo, DataExec, ObjName,
                                  (XMLElement) mTableXml.elementAt(0),
                                  mAolMetaData) == 1) {
          return 1;
        }
        // Only non-temporary tables get an editioning view. refreshEV with false runs UPGRADE and
        // then PATCH.
        if (TableInfo.getTemporary().equalsIgnoreCase("N")) {
          if (FParms.getChangeDb()) {
            refreshEV(ObjName,FParms,false);
            if (FParms.getExitCode() == 1) return 1;
          } else {
            FParms.addLogMessages(" Executing in debug mode. Hence skipping ad_zd_table.upgrade() for new table in specs schema");
            flushMessages(FParms);
          }
          SynInfo.setSynonymEV(true);
        } else {
          SynInfo.setSynonymEV(false);
        }
        SynInfo.checkSynonym(ObjName,
                                  FParms.getAppsCloneSchema(),
                                  ObjName,
                                  FParms.getSpecsSchema(),
                                  FParms);
        return FParms.getExitCode();
      } else {
        String statement;

        // A null statement ends the run with whatever exit code DDL generation left in FParms.
        statement = TableInfo.getDDLSt(FParms, (XMLElement) mTableXml.elementAt(0),
                                       mAolMetaData);
    TableInfo.getTableTypeInfo((XMLElement) mTableXml.elementAt(0), FParms);
        if (statement == null) {
          flushMessages(FParms);
          return FParms.getExitCode();
        }
        // In debug mode the create statement is only logged, and the flow still continues to the
        // grant and constraint steps.
        if (!FParms.getChangeDb()) {
          FParms.addLogMessages("Program Execution in debug Mode. ");
          FParms.addLogMessages("Table does not exist in the target database ");
          FParms.addLogMessages("Create Statement is \n\n" + statement);
        } else {
          FParms.addLogMessages("Table does not exist in the target database ");
          FParms.addLogMessages("Executing create Statement ");
          FParms.addLogMessages("Create Statement is \n\n" + statement);
          flushMessages(FParms);
          if (!DataExec.executeDDLSt(FParms, statement)) {
            flushMessages(FParms);
            return FParms.getExitCode();
          } else {
            // Drop the table created in the product schema during uptime patching.
            if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode())) {
              // The name comes from TableInfo and the owner from the schema user. Both are
              // double-quoted, so Oracle uses them exactly as written, without folding them to
              // upper case.
              statement = "DROP TABLE \"" + FParms.getSchemaUserName() + "\".\"" + TableInfo.getTableName() + "\"";
              if(!DataExec.executeLoadDDLForDrop(FParms, statement)) {
                flushMessages(FParms);
                return FParms.getExitCode();
              }
            }
            if (TableInfo.getTemporary().equalsIgnoreCase("N")) {
              if (FParms.getChangeDb()) {
                refreshEV(ObjName,FParms,false);
                if (FParms.getExitCode() == 1) {
                  return 1;
                }
              } else {
                FParms.addLogMessages(" Executing in debug mode. Hence skipping ad_zd_table.upgrade() for new table");
                flushMessages(FParms);
              }
              SynInfo.setSynonymEV(true);
            } else {
              SynInfo.setSynonymEV(false);
            }
          }
        }
      }
    } else {
      // The existing table is read from the database into cTableInfo, and its xdf counterpart into
      // TableInfo. The compare methods on cTableInfo then take TableInfo as the wanted state.
      FParms.addLogMessages("Table exists in the target database");
      FParms.addLogMessages("Checking for differences ");
      flushMessages(FParms);
      int compResult = 1;
      cTableInfo.setTableOwner(FParms.getSchemaUserName().toUpperCase());
      cTableInfo.getObjectFromDb(FParms, new Vector());

      TableInfo.getObjInfoFromXml((XMLElement) mTableXml.elementAt(0), FParms);
      flushMessages(FParms);
        if (FParms.inPrepareMode()) {
          // In prepare mode the compare result only chooses the synonym target below: results 3
          // and 4 point it at the specs schema, and any other result points it at the product
          // schema.
          compResult = cTableInfo.compareObjInPreCreateMode(TableInfo, FParms,(XMLElement) mTableXml.elementAt(0), mAolMetaData);
        } else {
          compResult = cTableInfo.compareTable(TableInfo, FParms,(XMLElement) mTableXml.elementAt(0), mAolMetaData);
          flushMessages(FParms);
          // Exit code 1 stops the run. mIgnoreTabChg ends it with 0 before the editioning view and
          // later steps. A compare result of 0 sets appsUserSameasSchemaUser to 0, which skips the
          // grant and synonym block further down.
          if (FParms.getExitCode() == 1) {
            return 1;
          } else
            if (TableInfo.mIgnoreTabChg)
              return 0;
          if (compResult == 0)
            appsUserSameasSchemaUser = 0;
        }
        // For a non-temporary table that already has an editioning view, PATCH runs only when
        // mEvGenerate is set. Without a view, UPGRADE and then PATCH run. Temporary tables skip
        // both.
        if (TableInfo.getTemporary().equalsIgnoreCase("N")) {
            if (isTableUpgraded(FParms.getSchemaUserName().toUpperCase(),ObjName,FParms)) {
              if (TableInfo.mEvGenerate) {
                if (FParms.getChangeDb()) {
                  refreshEV(ObjName,FParms,true);
                  if (FParms.getExitCode() == 1) {
                    return 1;
                  }
                } else {
                  FParms.addLogMessages(" Executing in debug mode. Hence skipping ad_zd_table.patch() call");
                  flushMessages(FParms);
                }
              }
            }   else {
              if (FParms.getChangeDb()) {
                refreshEV(ObjName,FParms,false);
                if (FParms.getExitCode() == 1) {
                  return 1;
                }
              } else {
                FParms.addLogMessages(" Executing in debug mode. Hence skipping ad_zd_table.upgrade() call");
                flushMessages(FParms);
              }
            }
            SynInfo.setSynonymEV(true);
    } else {
            SynInfo.setSynonymEV(false);
          }
        // Prepare mode ends here with the current exit code, after the synonym is fixed.
        if ((FParms.inPrepareMode())) {
          if( (compResult == 3) || (compResult == 4) ){
            // For compare results 3 and 4 the synonym points at the specs schema.
            SynInfo.checkSynonym(ObjName
                                 ,FParms.getAppsCloneSchema()
                                 ,ObjName
                                 ,FParms.getSpecsSchema()
                                 ,FParms);
          }
          else {
                        SynInfo.checkSynonym(ObjName
                                 ,FParms.getAppsCloneSchema()
                                 ,ObjName
                                 ,FParms.getSchemaUserName()
                                 ,FParms);
          }
          return FParms.getExitCode();
        }
    }
    flushMessages(FParms);
    // This block is skipped after a non-prepare compare that returned 0.
    if (appsUserSameasSchemaUser != 0) {
      // Grants are required when the product schema differs from the apps schema.
      if (!FParms.getAppsUserName().equalsIgnoreCase(FParms.getSchemaUserName())) { 
      FParms.addLogMessages("");
        if (!FParms.getChangeDb()) {
        FParms.addLogMessages("Program Execution in debug Mode. ");
      }
        GrantInfo.executeGrants(ObjName, FParms);
        
            // For a temporary table with a logical name in NZDT mode, any table the apps synonym
            // of that name now points to is dropped from the product schema, and the GTT synonym
            // is rebuilt to point at ObjName. Every other table gets a plain synonym.
            if(("NZDT_UPTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode()) || 
        "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode())) &&
        TableInfo.getTemporary().equalsIgnoreCase("Y") && tempTableName != null) {
          String logTemptable = null;
          // fetchTTableFrmAppsSyn returns null when there is no such synonym, and then the drop is
          // skipped.
          if ((logTemptable = fetchTTableFrmAppsSyn(tempTableName,
                                                      FParms.getAppsUserName(),FParms)) !=null)
          {
            String statement="DROP TABLE \"" + FParms.getSchemaUserName() + "\".\"" + logTemptable + "\"";
            if(! DataExec.executeLoadDDLForCleanup(FParms, statement))
            {
              flushMessages(FParms);
              return FParms.getExitCode();
            }
          }
              SynInfo.checkSynonym_GTT(tempTableName
                                     ,ObjName
                                     ,FParms.getSchemaUserName()
                                     ,FParms);
        }  
        else 
        {
            SynInfo.checkSynonym(ObjName,FParms);
        }
      }
      flushMessages(FParms);
    }
    // doConstraints runs before the index pass and execConstraint after it. Exit code 1 from
    // doConstraints ends the run here.
    TableInfo.doConstraints((XMLElement) mTableXml.elementAt(0), FParms);
    flushMessages(FParms);
    if (FParms.getExitCode() == 1) {
      is_table_patched = false;
      return 1;
    }
    // Index elements go to FndXdfCmp in "index" mode with the same args, and its return value
    // becomes the exit code. setMode leaves FParms in that mode for the steps that follow.
    if (mIndexXml.size() > 0) {
      FParms.addLogMessages("");
      FndXdfCmp Xdfcmp = new FndXdfCmp();
      FParms.setMode("index");
      FParms.setExitCode(Xdfcmp.doOdfCmp(args, FParms));
    }
    flushMessages(FParms);
    is_table_patched = false;
    // The database-side table info decides whether the product-schema indexes of this table are
    // rebuilt.
    if(cTableInfo.rebuildIndexes()){
      FndIndex.rebuildIndexes(FParms,ObjName,FParms.getSchemaUserName().toUpperCase());
      if (FParms.getExitCode() == 1) {
        return 1;
      }
    }
    FParms.addLogMessages("");
    TableInfo.execConstraint(FParms);
    flushMessages(FParms);
    if (FParms.getExitCode() == 1) {
      return 1;
    }
    // For a table that was just created, its xdf details are loaded here because the create path
    // never called getObjInfoFromXml, and a full upload is requested. In debug mode the method
    // only logs that nothing was updated.
    if (doAppsMetaData) {
      if (mAolMetaData != null) {
        FParms.addLogMessages("");
        FParms.addLogMessages("Performing AOL meta data updates");
        if (FParms.getChangeDb()) {
          if (objexist < 0) {
            TableInfo.getObjInfoFromXml((XMLElement) mTableXml.elementAt(0),
                                        FParms);
            flushMessages(FParms);
          }
          FndMetaData MetaData = new FndMetaData(TableInfo, FParms,
                                                 mAolMetaData);
          // With no comment elements in the xdf, the metadata step is told to check comments
          // itself.
          if (mCommentXml.size() == 0) {
            // No comment elements in the xdf file
            MetaData.setDoCheckComment(true);
          }
          boolean doInsert = true;
          if (objexist < 0) {
              MetaData.setDoAllUpload(true);
          }
          MetaData.doUpdataTableMetadata(doInsert);
          flushMessages(FParms);
          if (FParms.getExitCode() == 1) {
              return 1;
          }
          FParms.addLogMessages("AOL metadata updated successfully. ");
        } else {
          FParms.addLogMessages("AOL metadata not updated ");
        }
      }
    }
    if (mAolMetaData == null) {
      FParms.addLogMessages("No AOL metadata present in the XDF file");
    }
    // Comment elements go to FndXdfCmp in "comment" mode. Its return value is not stored, so the
    // result comes from the exit code in FParms. Without comment elements, any non-empty comment
    // statement held in FParms is run instead.
    if (mCommentXml.size() > 0) {
      FParms.addLogMessages("Creating Comments in the XDF file ");
      flushMessages(FParms);
      FndXdfCmp Xdfcmp = new FndXdfCmp();
      FParms.setMode("comment");
      Xdfcmp.doOdfCmp(args, FParms);
    } else {
      if (FParms.getCommentSt() != null && FParms.getCommentSt().length() > 0) {
        FndCommentInfo cmtInfo = new FndCommentInfo();
        cmtInfo.executeCommentSt(FParms.getCommentSt(), FParms);
      }
    }
    return FParms.getExitCode();
  }
  
  /**
   * This is a linear search that ignores case. A null name gives false, because
   * equalsIgnoreCase(null) is false.
   */
  public static boolean isADTable(String tabName){
    int i;
    boolean retValue = false;
    for(i=0;i< AD_TABLES.length;i++)
    {
      if(AD_TABLES[i].equalsIgnoreCase(tabName)){
        retValue = true;
        break;
      }
    }
    return retValue;
  }
   
    /**
     * Does nothing for AD_TABLES names or outside the NZDT patching modes. With isPatch set it
     * runs only PATCH, and skips that if is_table_patched is already set; without isPatch it runs
     * UPGRADE and then PATCH every time. The owner is upper-cased and objName is passed as given.
     * Any exception is logged, sets exit code 1 and is rethrown, and both statements are closed in
     * finally.
     */
    public void refreshEV(String objName, FndParameters FParms, boolean isPatch) throws Exception {
      if(isADTable(objName)){
        return;
      }
      if ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode()) ||
        "NZDT_UPTIME_PATCHING".equalsIgnoreCase(FParms.getPatchingMode())) {
        OracleCallableStatement ostmt = null;
        OracleCallableStatement ostmt2 = null;
      String plsql2 = "";
      try {
        String plsql = "";
        if (isPatch) {
            // Patch each table only once per run.
            if (is_table_patched) return;
          plsql =
              "BEGIN AD_ZD_TABLE.PATCH(:1,:2); END;";
            // The flag is set before the call runs, so a PATCH that fails still counts as done for
            // this pass.
            is_table_patched = true;
        } else {
          plsql =
              "BEGIN AD_ZD_TABLE.UPGRADE(:1,:2); END;";
          // Also call AD_ZD_TABLE.PATCH after AD_ZD_TABLE.UPGRADE.
          plsql2 =
              "BEGIN AD_ZD_TABLE.PATCH(:1,:2); END;";
            is_table_patched = true;
        }
        // execute on the apps connection
          ostmt =
              (OracleCallableStatement)FParms.getAppsConnection().prepareCall(plsql);
        ostmt.setString(1, FParms.getSchemaUserName().toUpperCase());
        ostmt.setString(2, objName);
        ostmt.execute();

        // plsql2 is set only in the UPGRADE branch, so PATCH follows UPGRADE only there.
        if (plsql2 != "") {
              ostmt2 =
                  (OracleCallableStatement)FParms.getAppsConnection().prepareCall(plsql2);
          ostmt2.setString(1, FParms.getSchemaUserName().toUpperCase());
          ostmt2.setString(2, objName);
          ostmt2.execute();
        }
      } catch (SQLException se1) {
        FParms.addLogMessages("Exception occured while refreshing the EV",
                              "Exception");
        FParms.addLogMessages("Error code is " + se1.getErrorCode(),
                              "Error");
        FParms.addLogMessages(se1.getMessage());
        StringWriter j = new StringWriter();
        se1.printStackTrace(new PrintWriter(j));
        FParms.addLogMessages(j.toString(), "Error");
        FParms.setExitCode(1);
        // Rethrowing, together with exit code 1, lets callers stop either by catching the
        // exception or by checking the exit code.
        throw se1;
      } catch (Exception se3) {
        FParms.addLogMessages("Exception occured while refreshing the EV",
                              "Exception");

        FParms.addLogMessages(se3.getMessage(), "Error");
        StringWriter j = new StringWriter();
        se3.printStackTrace(new PrintWriter(j));
        FParms.addLogMessages(j.toString(), "Error");
        FParms.setExitCode(1);
        throw se3;
      } finally {
        if (ostmt != null)
          ostmt.close();
        if (ostmt2 != null)
            ostmt2.close();
      }
    }
    }

  /*
   *    Looks up the table of the given index and checks whether
   *    it is a seed table.
   */
  public boolean isBaseSeedTable(String baseTabOwner, String idxName,
                                 FndParameters FParms) throws Exception {

    // Only the first dba_indexes row for this owner and index name is read, and its table is
    // passed to isSeedTable with the same owner.
    boolean isSeedObj;
    PreparedStatement ostmt = null;
    ResultSet rs = null;
    Connection appsConnection = FParms.getAppsConnection();
    String sql = "";
    String tableName = "";
      try{
      sql =
          "SELECT table_name from dba_indexes where owner=:1 and index_name=:2";
      ostmt = appsConnection.prepareStatement(sql);
      ostmt.setString(1, baseTabOwner);
      ostmt.setString(2, idxName);
      rs = ostmt.executeQuery();
      if (rs.next()) {
        tableName = rs.getString(1);
      }
      isSeedObj = isSeedTable(baseTabOwner, tableName, FParms);
    } catch (Exception e) {
      FParms.addLogMessages("Exception occured while checking for seed table",
                            "Exception");
      FParms.addLogMessages(e.getMessage(), "Exception");
      throw e;
    } finally {
        if(rs != null){
            rs.close();
        }
        if(ostmt != null)
            ostmt.close();
    }
    return isSeedObj;
  }

// Checks in the db whether the table has an editioning view.

  public static boolean isTableUpgraded(String baseTabOwner, String ObjName,
                                 FndParameters FParms) throws Exception {

    // Static, so doCmpTable can call it without an instance. ev_exists returning Y in either case
    // gives true; null or any other value gives false.
    boolean isEditionObj;
    OracleCallableStatement ostmt = null;
    Connection appsConnection = FParms.getAppsConnection();
    int outp1;
    String outpStr = "";
     try{
      String plsql = "begin :1 := AD_ZD_TABLE.ev_exists(:2,:3); end;";
      ostmt =
          (OracleCallableStatement)appsConnection.prepareCall(plsql);
      ostmt.setString(2, baseTabOwner);
      ostmt.setString(3, ObjName);
      ostmt.registerOutParameter(1, Types.VARCHAR);
      ostmt.execute();
      outpStr = ostmt.getString(1);
      if ("Y".equalsIgnoreCase(outpStr) || "y".equalsIgnoreCase(outpStr)) {
          isEditionObj = true;
      } else {
          isEditionObj = false;
        }
    } catch (Exception e) {
      FParms.addLogMessages("Exception occured while checking if Editioning view exists",
                            "Exception");
      FParms.addLogMessages(e.getMessage(), "Exception");
      throw e;
    } finally {
        if(ostmt != null)
            ostmt.close();
    }
    return isEditionObj;
  }
  
  /**
   *    Returns whether AD_ZD_TABLE.is_seed reports the table
   *    as a seed table.
   */
  public boolean isSeedTable(String baseTabOwner, String ObjName,
                                 FndParameters FParms) throws Exception {

    // Only a case-insensitive Y from AD_ZD_TABLE.is_seed counts as a seed table; null or any other
    // value gives false.
    boolean isSeedObj;
    OracleCallableStatement ostmt = null;
    Connection appsConnection = FParms.getAppsConnection();
    int outp1;
    String outpStr = "";
    try{
      String plsql = "begin :1 := AD_ZD_TABLE.is_seed(:2,:3); end;";
      ostmt =
          (OracleCallableStatement)appsConnection.prepareCall(plsql);
      ostmt.setString(2, baseTabOwner);
      ostmt.setString(3, ObjName);
      ostmt.registerOutParameter(1, Types.VARCHAR);
      ostmt.execute();
      outpStr = ostmt.getString(1);
      if ("Y".equalsIgnoreCase(outpStr)) {
          isSeedObj = true;
      } else {
          isSeedObj = false;
        }
    } catch (Exception e) {
      FParms.addLogMessages("Exception occured while checking for seed table",
                            "Exception");
      FParms.addLogMessages(e.getMessage(), "Exception");
      throw e;
    } finally {
        if(ostmt != null)
            ostmt.close();
    }
    return isSeedObj;
  }

  /*
   *  This function checks the given object name is already present
   *  in database or not
   */
  public boolean isObjectExists(String objOwner, String objName, FndParameters FParms) throws Exception
  {
    // Counts DBA_OBJECTS rows of any object type whose owner and name match exactly, with no case
    // folding. decode turns a count of 0 into N and anything larger into Y, so duplicates across
    // object types still give true.
    boolean isObjectPresent;
    PreparedStatement ostmt = null;
    ResultSet rs = null;
    String sql = null;
    Connection appsConnection = FParms.getAppsConnection();
    String outpStr = "";
      try{
      sql =
              "select decode(COUNT(1), 0, 'N', 'Y') from DBA_OBJECTS where OWNER=:1 and OBJECT_NAME=:2";
          ostmt = appsConnection.prepareStatement(sql);
      ostmt.setString(1, objOwner);
      ostmt.setString(2, objName);
      rs = ostmt.executeQuery();
      if (rs.next()) {
        outpStr = rs.getString(1);
      }
      if ("Y".equalsIgnoreCase(outpStr)) {
          isObjectPresent = true;
      } else {
          isObjectPresent = false;
        }
    } catch (Exception e) {
      FParms.addLogMessages("Exception occured while checking for object "+objName,
                            "Exception");
      FParms.addLogMessages(e.getMessage(), "Exception");
      throw e;
    } finally {
          if(ostmt != null)
            ostmt.close();
    }
    return isObjectPresent;
  }

  public String getEditionCol(FndParameters FParms) throws Exception {

    // Returns the value from AD_ZD_SEED.eds_column unchanged, which may be null.
    String reverseName;
    OracleCallableStatement ostmt = null;
    Connection appsConnection = FParms.getAppsConnection();
    String outpStr = "";
    int outp1;
      try{
      String plsql = "begin :1 := AD_ZD_SEED.eds_column(); end;";
      ostmt =
          (OracleCallableStatement)appsConnection.prepareCall(plsql);
     
      ostmt.registerOutParameter(1, Types.VARCHAR);
      ostmt.execute();
      outpStr = ostmt.getString(1);
      return outpStr;

    } catch (Exception e) {
      FParms.addLogMessages("Exception occured while getting edition column",
                            "Exception");
      FParms.addLogMessages(e.getMessage(), "Exception");
      throw e;
    } finally {
          if(ostmt != null)
            ostmt.close();
    }
  }

  /*
   *  Fetches the temporary table name behind the apps synonym,
   *  for the logical translation of GTTs.
   */
  public String fetchTTableFrmAppsSyn(String appsuser_syn_name,
                                      String appsuser, FndParameters FParms) throws Exception
  {
    // Standalone runs read ALL_SYNONYMS and other runs read DBA_SYNONYMS. The owner is
    // upper-cased, but the synonym name must already match exactly. Only the first row is used,
    // and null is returned when there is no row or its table name is null.
    PreparedStatement ostmt = null;
    Connection appsConnection = FParms.getAppsConnection();
    ResultSet rs = null;
    String tmp_table_name = null;
    StringBuffer sql1 = new StringBuffer("SELECT TABLE_NAME FROM ");
    if(FParms.getStandalone())
      sql1.append(" ALL_SYNONYMS ");
    else
      sql1.append(" DBA_SYNONYMS ");
    sql1.append(" WHERE SYNONYM_NAME = :1 and OWNER = :2");
      try{
    ostmt = appsConnection.prepareStatement(sql1.toString());
    ostmt.setString(1, appsuser_syn_name);
    ostmt.setString(2, appsuser.toUpperCase());
    rs = ostmt.executeQuery();
    
    if (rs.next())
    {
      tmp_table_name = rs.getString(1);
    }
    else
    {
      return null;
    }
    if (tmp_table_name == null)
    {
      return null;
    }
    else
    {
      return tmp_table_name;
    }
    }
    catch (Exception e)
    {
      FParms.addLogMessages
        ("Exception occured  in  fetchTTableFrmAppsSyn()\n"+e.getMessage(), "Exception");
      FParms.addLogMessages(e.toString(), "Exception");
      throw e;
    } finally {
          if(rs != null)
            rs.close();
          if(ostmt != null)
            ostmt.close();
    }
  }
}
