/*
 * Builds or reconciles one materialized view log from an XDF file, using only the first log
 * element, and then hands any index definitions in the same file to the index comparison.
 * doCmpMVLog parses the file and drops obsolete objects. If the log itself is obsolete, it drops
 * the log and its synonym and stops. Otherwise it creates the log when absent, or else compares
 * the stored definition with the file, merging the differences or recreating the log. Grants and a
 * synonym follow when the schema differs from the apps user, and FndXdfCmp then runs in "index"
 * mode.
 */
package oracle.apps.fnd.odf2;

import java.util.Enumeration;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

public class FndInitMVLog extends FndXdfParse implements FndXdfIntf {
  public static final String RCS_ID =
    "$Header: FndInitMVLog.java 120.6.12020000.3 2014/04/11 10:23:58 devuser2 ship $";

  public FndInitMVLog() {
  }
  
  /**
   * Returns 0 or 1, or the exit code in lParams. readXml results of 2 and 1 end the run with 0 and
   * 1.
   */
  public int doCmpMVLog( String[] args,FndParameters lParams) throws Exception {
    int exitcode = 1;
    int ret = -1;
    
    exitcode = readXml(args,lParams);
    
      if (exitcode == 2){
       flushMessages(lParams);
       return 0;
      }
      if (exitcode == 1) {
        flushMessages(lParams);
        return 1;
      }
      
      FndMVLog mvLog = new FndMVLog();
      FndGrantInfo grantInfo = new FndGrantInfo();
      FndSynInfo synInfo = new FndSynInfo();
      if (mMViewLogXml.size()==0) {
       lParams.addLogMessages("Materialized View Log definition not found in the xml file ");
       flushMessages(lParams);
       return 0;
      }
    
      if (!lParams.getChangeDb()) {
      String dbgMsg = "Program Execution in debug Mode. ";
      lParams.addLogMessages(dbgMsg);      
      } 
      //Obsolete list
      Vector deleteVector = mvLog.getListInVector(mObsoleteList);
      mvLog.deleteObj(deleteVector, lParams);
      String MVLName = null;
      String mName = null;
      // Only element 0 of mMViewLogXml is read; further log elements are ignored.
      MVLName = mvLog.getObjectName((XMLElement)mMViewLogXml.elementAt(0), lParams);
      mName   = mvLog.getMasterName((XMLElement)mMViewLogXml.elementAt(0), lParams);

      // For an obsolete log, the log on the master is dropped and so is the synonym, named from
      // the database log name when one is found and otherwise from the file. The run ends with 1
      // if the exit code is 1, else 0.
      if (FndMVLog.isObjInDeleteList( deleteVector, lParams, MVLName)) {
        String dbLogName = mvLog.getMVLogNameFromDb(lParams, mName);
        mvLog.deleteObj(lParams, mName);
        if (dbLogName != null)
          synInfo.dropSynonym( dbLogName, lParams);
        else
          synInfo.dropSynonym( MVLName, lParams);
        flushMessages(lParams);
        if (lParams.getExitCode() == 1)
          return 1;        
        return 0;
      }
      mvLog.setMVLogName(MVLName);
      mvLog.setSchemaName(lParams.getSchemaUserName());
      
      // Existence is checked by master name.
      boolean objExists = mvLog.getObjectExist(lParams, mName);
   
      mvLog.getObjInfoFromXml((XMLElement)mMViewLogXml.elementAt(0), lParams);


      if (!objExists) {
        lParams.addLogMessages("Materialized view log "+MVLName+" does not exist in "+ lParams.getSchemaUserName()+" schema. "+ 
                               "Creating a Materialized view log.");
       String ddlstmt = mvLog.getDDLSt(lParams, (XMLElement)mMViewLogXml.elementAt(0));                     
       lParams.addLogMessages(ddlstmt.trim());
       // Preset to 1 so that when getChangeDb is false the statement is only logged and nothing is
       // reported as created.
       ret=1;
  
       if (lParams.getChangeDb()) { 
       ret = mvLog.executeDDLStmt(lParams, ddlstmt); 
       if (ret==0){
       lParams.addLogMessages("Materialized view log on "+mvLog.getMasterName((XMLElement)mMViewLogXml.elementAt(0), lParams) +" created.");
       // After a create during uptime patching, a DROP MATERIALIZED VIEW LOG statement for the
       // master is loaded through executeLoadDDLForDrop; if loading fails the exit code becomes 1.
       if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(lParams.getPatchingMode())) {  
         FndDataExecute dataExec = new FndDataExecute();                              
         boolean handleStatus = dataExec.executeLoadDDLForDrop(lParams, "DROP MATERIALIZED VIEW LOG ON "+"\""+lParams.getSchemaUserName()+"\"."+
          "\""+mvLog.getMasterName((XMLElement)mMViewLogXml.elementAt(0), lParams) + "\"");
         if (!handleStatus) {
            lParams.addLogMessages("Error when trying to load drop instruction to ddl Handler Table","Error");
            lParams.setExitCode(1);
         }
       } // end if uptime patching
       } else {
         lParams.addLogMessages(" Error - Unable to Create materialized view log on "+mvLog.getMasterName((XMLElement)mMViewLogXml.elementAt(0), lParams),"Error");
         lParams.setExitCode(1);
       }
       } // end of if getChangeDb
       if (lParams.getExitCode() == 1) {
       flushMessages(lParams);
       return 1;
       }        
      } else { // if mvlog exist
        lParams.addLogMessages("Materialized view log on "+mvLog.getMasterName((XMLElement)mMViewLogXml.elementAt(0), lParams) +" exists in database.");
        FndMVLog dbLog = new FndMVLog();
        String mvLogName = mvLog.getMVLogNameFromDb(lParams, mName);
        dbLog.setMVLogName(mvLogName);
        dbLog.setMasterName(mName);
        dbLog.setSchemaName(lParams.getSchemaUserName());
        ret = dbLog.getAllMVLogDetails( lParams.getAppsConnection(), mvLogName, lParams.getSchemaUserName(), lParams);
        Vector mVect = null;
        // Any non-zero result from getAllMVLogDetails ends the run with exit code 1.
        if (ret==0)   // ret=0 means no error retreiving data
        mVect = dbLog.compareObj( mvLog, false, lParams, (XMLElement)mMViewLogXml.elementAt(0));
        else{
         lParams.setExitCode(1);    
         flushMessages(lParams);
         return 1;
        }
        int ret1=0;
        flushMessages(lParams);
        // execMesgVec runs only when the comparison produced messages; a result of -1 leads to
        // recreation below.
        if (mVect.size()!=0) 
          ret1 = dbLog.execMesgVec(mVect, lParams);
       
       if (mVect != null && mVect.size() >= 1) {
          for (Enumeration e = mVect.elements(); e.hasMoreElements(); ){
            String chrmStr = (String)e.nextElement();
            lParams.addLogMessages(chrmStr);
          }
        } 
        if (ret1==0) {   // ret1 == 0 means the definition does not need to be recreated
          ret = -1;
          // Result 1 sets exit code 1 and result 2 forces recreation. When there were no messages
          // and the result is -1, the log is reported as matching.
          ret = dbLog.mergeTableDifferences(mvLog, lParams);
          if(ret == 1){
              lParams.setExitCode(1);
          }            
          if (ret==2)
            ret1 = -1;

          if (mVect.size()==0 && ret==-1)
            lParams.addLogMessages("Materialized view log in xdf-file & database match.");
        }
        
        if (ret1==-1) {  
          // The full DDL from the file is logged, and it is executed only when getChangeDb is
          // true.
          String ddlStr = mvLog.getDDLSt(lParams, (XMLElement)mMViewLogXml.elementAt(0));
          lParams.addLogMessages(ddlStr.trim());
          if (lParams.getChangeDb()) { 
          ret = mvLog.executeDDLStmt(lParams,ddlStr); 
          if (ret==0) {
              lParams.addLogMessages("Materialized view log on "+ mvLog.masterName+" created.");
          } else {  
              lParams.addLogMessages(" Error - unable to Create materialized view log on "+ mvLog.masterName,"Error");
              lParams.setExitCode(1);
          }
          }    
        }
        // This return skips the flush the other exits perform.
        if (lParams.getExitCode() == 1){
          return 1;
        }        
      }
      
      // ccall grants and syn for mv log only if schema is diff 
      if (!lParams.getAppsUserName().equalsIgnoreCase(lParams.getSchemaUserName())){
      lParams.addLogMessages("");
      if (lParams.getChangeDb()) { 
        // Grants and the synonym target the log name read from the database for the master, not
        // the master name itself.
        mName = mvLog.getMVLogNameFromDb(lParams, mName);
        grantInfo.executeGrants(mName, lParams);
        synInfo.checkSynonym(mName, lParams);
      }      
      }
      flushMessages(lParams);
      // When the file also defines indexes, FndXdfCmp processes them in "index" mode with the same
      // arguments, and its result becomes the exit code.
      if (mIndexXml.size() > 0) {
        lParams.addLogMessages("");
        lParams.addLogMessages("Creating indexes on the Materialized views/logs");
        flushMessages(lParams);
        FndXdfCmp xdfComp = new FndXdfCmp();
        lParams.setMode("index");
        exitcode =  xdfComp.doOdfCmp(args, lParams);
        lParams.setExitCode(exitcode);
      }
      flushMessages(lParams);

      return lParams.getExitCode();
  } 
}
