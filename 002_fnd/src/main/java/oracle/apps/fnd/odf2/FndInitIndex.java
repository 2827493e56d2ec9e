/*
 * Reads the index definitions from an XDF file and brings the matching indexes in the database
 * into line with them, creating missing ones and comparing or recreating existing ones. doCmpIndex
 * first parses the file with readXml and builds two parallel FndIndex arrays, one for the file
 * side and one carrying the name to look for in the database. It then drops obsolete objects and
 * runs the hash code comparison. Next it walks the indexes in file order and picks create, compare
 * or skip for each one. When anything was changed it calls refreshEV for the table and resets the
 * static FndInitTable.is_table_patched flag. getRevisedName and getProperIndexName map an index
 * name to its revised form, in which underscores become tildes, and find which form exists in the
 * schema.
 */
package oracle.apps.fnd.odf2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

// This is the class for Comparison/Creation of Index.
public class FndInitIndex extends FndXdfParse implements FndXdfIntf {
    public static final String RCS_ID =
            "$Header: FndInitIndex.java 120.7.12020000.15 2015/06/09 16:29:49 devuser1 ship $";

    public FndInitIndex() {
    }

    /**
     * Returns 0 or 1, or else the exit code held in lParams. A readXml result of 2 ends the run
     * with 0 and a result of 1 ends it with 1, with messages flushed in both cases; any other
     * value continues.
     */
    public int doCmpIndex(String[] args, FndParameters lParams) throws Exception {
        int exitcode = 1;
        int i = 0;
        String patchingMode = lParams.getPatchingMode();
        int dbObjFound = -1;
        int doChange = -1;
        boolean isObjCreated = false;
        exitcode = readXml(args, lParams);

        if (exitcode == 2) {
            flushMessages(lParams);
            return 0;
        }
        if (exitcode == 1) {
            flushMessages(lParams);
            return 1;
        }

        // ind and dbInd share positions with mIndexXml, so ind[i], dbInd[i] and element i always
        // describe the same index.
        FndIndex ind[] = new FndIndex[mIndexXml.size()];
        FndIndex xdfInd = null;
        // newTSName is static, so it is cleared here before this run uses it.
        FndIndex.newTSName = null;
        FndIndex dbInd[] = new FndIndex[mIndexXml.size()];
        StringBuffer indxNames = new StringBuffer();
        String realIndexName = null;

        if (mIndexXml.size() == 0) { // If size of VECTOR mIndexXml is 0, no index definition exists. return
            lParams.addLogMessages("Index definition not found in the xdf file ");
            flushMessages(lParams);
            return 0;
        }

        for (i = 0; i < mIndexXml.size(); i++) {
            ind[i] = new FndIndex();
            dbInd[i] = new FndIndex();
            String indx = null;
            String tname = null;
            indx = FndIndex.getObjectName1((XMLElement) mIndexXml.elementAt(i), lParams);
            // The value FndIndex.getObjectName returns for the element is stored as the degree of
            // parallelism; after a create, a value above 1 triggers a NOPARALLEL alter.
            ind[i].degOfParallel = FndIndex.getObjectName((XMLElement) mIndexXml.elementAt(i));

            ind[i].setAdIndexName(indx);
            tname = FndIndex.getTableName((XMLElement) mIndexXml.elementAt(i), lParams);
            ind[i].setAdTableName(tname);

            // In online patching the index in the DB may carry its revised name
            if (("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) ||
                ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode))) {
                // getProperIndexName returns the revised name if that form exists for the schema
                // owner, else the name from the file, so the database-side object looks up
                // whichever form is present.
                String properIndName =
                    getProperIndexName(indx, lParams.getSchemaUserName(), lParams);
                dbInd[i].setAdIndexName(properIndName);
            } else
                dbInd[i].setAdIndexName(indx);

            ind[i].setAdSchemaName(lParams.getSchemaUserName());
            dbInd[i].setAdSchemaName(lParams.getSchemaUserName());
            // Builds a quoted upper-case list, e.g. indexes a_n1 and a_n2 give "'A_N1' ,'A_N2' ,".
            indxNames.append("\'").append(indx.trim().toUpperCase()).append("\'").append(" ,");
        }
        // Drops the final comma. For the example above the length is 16, trim changes nothing
        // because the string starts with a quote and ends with a comma, and substring(0, 15) gives
        // "'A_N1' ,'A_N2' ".
        String finIndNames =
            indxNames.toString().trim().substring(0, (indxNames.length() - 1));

        // Starts with an empty entry, plus a notice when getChangeDb is false, meaning no DDL is
        // applied.
        Vector dbMessages = new Vector();
        dbMessages.addElement("");

        if (!lParams.getChangeDb()) {
            String dbgMsg = "Program Execution in debug Mode.";
            dbMessages.addElement(dbgMsg);
        }
        // Obsolete list
        Vector deleteVector = FndIndex.getListInVector(mObsoleteList);
        // Obsolete objects are dropped before any comparison; deleteVector is kept so the loop can
        // skip those same names.
        FndIndex.deleteObj(deleteVector, lParams, dbMessages);

        // Extracting hash codes for indexes present in the XDF
        if (!lParams.getStandalone()) {
            // Outside standalone mode, the hash codes stored in the XDF document are loaded into
            // the ind entries before they are compared.
            FndIndex.extractHashcodesFromXDF(mDoc, ind);
            lParams.addLogMessages("Index hashcode(s) extracted from the XDF.\n");
        }

        // Runs once before the loop. The loop then reads existsInDb and isIndexDifferent() on each
        // ind entry to choose its branch.
        FndIndex.doHashcodeComparison(lParams, ind, dbInd, lParams.getSchemaUserName());

        for (i = 0; i < mIndexXml.size(); i++) {
            xdfInd = ind[i];
            realIndexName = xdfInd.getAdIndexName();

            // An index that is also on the obsolete list is neither created nor compared.
            if (FndIndex.isObjInDeleteList(deleteVector, lParams, realIndexName)) {
                continue;
            }

            // A result of 2 stops the loop and leaves later indexes unprocessed, so control goes
            // to the final refresh. A result of 0 skips only this index, and any other value
            // proceeds.
            dbObjFound = FndIndex.isObjInDefereList(realIndexName, lParams);
            if (dbObjFound == 2) {
                break;
            } else if (dbObjFound == 0) {
                continue;
            }

            // existsInDb is read before populateDbLatestColumns runs.
            boolean existsInDb = xdfInd.existsInDb;
            xdfInd.populateDbLatestColumns(lParams);
            if (!existsInDb) {
                try {
                    lParams.addLogMessages("Index " + realIndexName + " does not exist in " +
                                           lParams.getSchemaUserName() + ".\n");
                    // Cleared so that only this index's messages are logged and written to the log
                    // file; this also drops the leading blank and any debug notice.
                    dbMessages.removeAllElements();

                    // The boolean result is used as the success flag of the create.
                    isObjCreated =
                            xdfInd.aicdic22(xdfInd, (XMLElement) mIndexXml.elementAt(i), lParams,
                                            false, dbMessages);
                    // A created index marked skipIndex moves on without logging, writing messages
                    // or setting doChange.
                    if (isObjCreated && xdfInd.skipIndex) {
                        continue;
                    } else if (isObjCreated && lParams.getChangeDb()) {
                        dbMessages.addElement("Index " + realIndexName + " Created\n");

                        // NO PARALLEL Alter stmt must be issued for objects with struc Degree of Parallelism
                        if (xdfInd.degOfParallel > 1) {

                            String alterStmt = "";

                            String worker_id = System.getProperty("ad.worker_id");

                            // In uptime patching, or in downtime patching with a non-empty
                            // ad.worker_id system property, the alter targets the revised name
                            // (e.g. FND_X_N1 becomes FND~X~N1). In all other cases it uses the
                            // name from the file.
                            if (("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) ||
                                (("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
                                 ((worker_id != null) && (!worker_id.equals(""))))) {
                                alterStmt =
                                        "ALTER INDEX " + xdfInd.getAdSchemaName() + "." + "\"" +
                                        getRevisedName(xdfInd.getAdIndexName()) + "\"" +
                                        " NOPARALLEL";
                            } else
                                alterStmt =
                                        "ALTER INDEX " + xdfInd.getAdSchemaName() + "." + "\"" +
                                        xdfInd.getAdIndexName() + "\"" + " NOPARALLEL";
                            dbMessages.addElement(alterStmt);
                            int exitStat = xdfInd.executeDDLStmt(lParams, alterStmt, dbMessages);
                            // A non-zero status only omits the "altered" message and does not fail
                            // the run.
                            if (exitStat == 0) {
                                dbMessages.addElement("Index " + realIndexName + " altered\n");
                            }
                        }
                    } else if (!isObjCreated) {
                        // A failed create logs what was collected, sets exit code 1 and returns at
                        // once, so later indexes are not processed.
                        if (dbMessages != null && dbMessages.size() >= 1) {
                            for (Enumeration e = dbMessages.elements(); e.hasMoreElements(); )
                                lParams.addLogMessages((String) e.nextElement());
                        }
                        lParams.setExitCode(1);
                        flushMessages(lParams);
                        return 1;
                    }
                } catch (Exception ef) {
                    // Any exception during creation also ends the whole run with 1, after logging
                    // the collected messages.
                    dbMessages.addElement("Exception occured :" + ef.getMessage());
                    for (Enumeration e = dbMessages.elements(); e.hasMoreElements(); )
                        lParams.addLogMessages((String) e.nextElement());

                    lParams.setExitCode(1);

                    flushMessages(lParams);
                    return 1;
                }
                // Marks that refreshEV must run for the table.
                doChange = 1;
                if (dbMessages != null && dbMessages.size() >= 1) {
                    for (Enumeration e = dbMessages.elements(); e.hasMoreElements(); )
                        lParams.addLogMessages((String) e.nextElement());
                }
                // With a log file the messages go to it and the loop continues. Without one,
                // reaching the last index (i == 2 for three indexes) refreshes and returns here,
                // which skips the block after the loop.
                if (lParams.getLogFile() != null && lParams.getLogFile().length() != 0) {
                    writeToFile(lParams.getLogFile(), dbMessages);
                } else if ((mIndexXml.size() - 1) == i) {
                    // refresh the EV table once the last index has been processed
                    if (doChange != -1 && lParams.getChangeDb()) {
                        FndInitTable indx = new FndInitTable();
                        indx.refreshEV(xdfInd.getAdTableName(), lParams, true);
                    }
                    FndInitTable.is_table_patched = false;
                    flushMessages(lParams);
                    return lParams.getExitCode();
                }
                continue;
            } else if (xdfInd.isIndexDifferent()) {
                boolean isObjDiffer = false;
                Vector compareMessages = new Vector();
                compareMessages.addElement("");

                lParams.addLogMessages("Index " + realIndexName + " exists under " +
                                       lParams.getSchemaUserName() +
                                       " schema. \nChecking for differences");
                //to fetch the values from the XDF into the object.
                xdfInd.getObjInfoFromXml((XMLElement) mIndexXml.elementAt(i));

                FndIndex tempInd = null;
                tempInd = dbInd[i];
                if (("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) ||
                    ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode))) {
                    FndInitTable fInitTable = new FndInitTable();
                    // In either online patching mode, a unique index whose base object is a seed
                    // table gets addZDColumn applied to its file definition before it is compared.
                    if (xdfInd.unique &&
                        fInitTable.isSeedTable(xdfInd.baseObjOwner, xdfInd.baseObjName,
                                               lParams)) {
                        xdfInd.addZDColumn(xdfInd, lParams);
                    }
                }

                String worker_id = System.getProperty("ad.worker_id");

                // This is the opposite of the condition at the NOPARALLEL alter. The full
                // comparison runs unless the mode is uptime, or downtime with a non-empty
                // ad.worker_id.
                if ((!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&
                    ((!"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) ||
                     ((worker_id == null) || (worker_id.equals(""))))) {

                    Vector cv = new Vector();
                    // compareAllIndex returns the messages of the comparison; the empty Vector
                    // created above is replaced.
                    cv = tempInd.compareAllIndex(xdfInd, tempInd, isObjDiffer,
                                                 null, lParams,
                                                 (XMLElement) mIndexXml.elementAt(i));

                    if (cv != null && cv.size() >= 1) {
                        for (Enumeration e = cv.elements(); e.hasMoreElements(); )
                            compareMessages.addElement((String) e.nextElement());
                    }

                    if (compareMessages != null && compareMessages.size() >= 1) {
                        for (Enumeration e = compareMessages.elements();
                             e.hasMoreElements(); )
                            lParams.addLogMessages((String) e.nextElement());
                    }

                    if (lParams.getLogFile() != null && lParams.getLogFile().length() != 0)
                        writeToFile(lParams.getLogFile(), compareMessages);
                    doChange = 1;
                    // An exit code of 1 set during the comparison aborts the run. At the last
                    // index the loop breaks so the final block performs the refresh.
                    if (lParams.getExitCode() == 1) {
                        flushMessages(lParams);
                        return 1;
                    }
                    else if ((mIndexXml.size() - 1) == i) {
                        flushMessages(lParams);
                        break; // since index compare completed with diff messages
                    }
                    // Flushes this index's messages before the next one.
                    lParams.flushMessages();

                } else {
                    // validating the index against its revised form in the DB

                    boolean indexesMatch = xdfInd.compareIndxColumns(xdfInd, tempInd);
                    // A match needs equal columns and uniqueness and also the same table name,
                    // ignoring case.
                    if ((indexesMatch == true) && (!xdfInd.getAdTableName().toUpperCase().equals(tempInd.getAdTableName().toUpperCase()))) {
                        indexesMatch = false;
                    }
                    if (indexesMatch) {
                        lParams.addLogMessages("Column_name and Uniqueness match for both file and DB Indexes");
                    } else {
                        lParams.addLogMessages("Column_name and Uniqueness do not match for both file and DB Indexes");

                        lParams.addLogMessages("Creating Revised index");

                        // The revised index is created beside the existing one rather than
                        // altering it.
                        isObjCreated = xdfInd.aicdic22(xdfInd, (XMLElement) mIndexXml
                                                       .elementAt(i), lParams, false, dbMessages);
                        if (isObjCreated && xdfInd.skipIndex) {
                            continue;
                        } else if (isObjCreated && lParams.getChangeDb()) {
                            dbMessages.addElement("Index " + realIndexName + " Created\n");

                            if (xdfInd.degOfParallel > 1) {

                                String alterStmt = "";
                                // This branch runs only in an online patching mode, so the alter
                                // always uses the revised name.
                                alterStmt =
                                        "ALTER INDEX " + xdfInd.getAdSchemaName() + "." +
                                        "\"" + getRevisedName(xdfInd.getAdIndexName()) +
                                        "\"" + " NOPARALLEL";

                                dbMessages.addElement(alterStmt);
                                int exitStat =
                                    xdfInd.executeDDLStmt(lParams, alterStmt, dbMessages);
                                if (exitStat == 0) {
                                    dbMessages.addElement("Index " + realIndexName +
                                                          " altered\n");
                                }
                            }
                        } else if (!isObjCreated) {
                            // Unlike the create path above, these messages are logged under the
                            // "Error" category.
                            if (dbMessages != null && dbMessages.size() >= 1) {
                                for (Enumeration e = dbMessages.elements();
                                     e.hasMoreElements(); )
                                    lParams.addLogMessages((String) e.nextElement(),
                                                           "Error");
                            }
                            lParams.setExitCode(1);
                            flushMessages(lParams);
                            return 1;
                        }

                        if (dbMessages != null && dbMessages.size() >= 1) {
                            for (Enumeration e = dbMessages.elements();
                                 e.hasMoreElements(); )
                                lParams.addLogMessages((String) e.nextElement());
                        }

                        doChange = 1;
                    }
                }
            }

        }// end of for loop for creating/comparing indexes.

        // The refresh uses the table of the first index, ind[0].
        if (doChange != -1 && lParams.getChangeDb()) {
            FndInitTable indx = new FndInitTable();
            indx.refreshEV(ind[0].getAdTableName(), lParams, true);
        }

        lParams.flushMessages();
        // Reset so the static flag does not carry into later work.
        FndInitTable.is_table_patched = false;
        return lParams.getExitCode();
    }
    
   // Changes the revised name of the forced indexes: every _ becomes ~
   private String getRevisedName(String revisedIndxName) {
     String modifiedIndxName = null;
     // replaceAll takes "_" as a pattern that matches a literal underscore, so "AB_C_N1" becomes
     // "AB~C~N1".
     modifiedIndxName = revisedIndxName.replaceAll("_","~");
     return modifiedIndxName;
   }

/* This method returns the proper name of the index whether the index name is forced or normal index name.
      If there is no index present in db then it returns the name passed the parameter.
   */

private String getProperIndexName(String realIndxName,String owner,
                                   FndParameters lParams) throws Exception
    {
              
        String properIndxNameSql = null;
        StringBuffer tmpSQL = new StringBuffer();
        // As an aggregate, the query returns one row: max picks the greater of the real or revised
        // name if either exists for the owner, and nvl falls back to the real name bound to :1
        // when neither exists.
        tmpSQL.append("select nvl(max(INDEX_NAME), :1) from DBA_INDEXES ");
        tmpSQL.append(" where INDEX_NAME in (:2, :3) and OWNER=:4 ");

        properIndxNameSql = tmpSQL.toString();
        ResultSet rset = null;
        PreparedStatement pstmt = null;
        String properIndxName = "";
         String modifiedIndxName =  null;
        modifiedIndxName = getRevisedName(realIndxName);
        try {

            pstmt = lParams.getAppsConnection().prepareStatement(properIndxNameSql);
            pstmt.setString(1, realIndxName);
            pstmt.setString(2, realIndxName);
            pstmt.setString(3, modifiedIndxName);
            pstmt.setString(4, owner);
            rset = pstmt.executeQuery();

            // Because of the aggregate a row is always present, so the "" default is not what gets
            // returned on success.
            if (rset.next()) {
                properIndxName = rset.getString(1);
            }
            
      // Closed and set to null here so the finally block does not close them a second time.
      if (rset != null) {
            rset.close();
            rset = null;
          }
          
          if (pstmt != null) {
              pstmt.close();
              pstmt = null;
          }
        } 
        catch (Exception e) {
                     // The message and full stack trace are logged before the exception is
                     // rethrown; finally still closes any open statement or result set.
                     lParams.addLogMessages("Exception occured while getting proper index name", "exception");
                 lParams.addLogMessages(e.getMessage(), "Exception");
                 StringWriter swr = new StringWriter();
                     e.printStackTrace(new PrintWriter(swr));
                 String exc = swr.toString();
            lParams.addLogMessages(exc,"Exception");
                     throw e;
                 }
        finally {
                if (rset != null) {
                  rset.close();
                }
                if (pstmt != null)  {
                  pstmt.close();
                }
        } //end  of finally
        
        
        return properIndxName ;

    } // end of getProperIndexName() method

}
