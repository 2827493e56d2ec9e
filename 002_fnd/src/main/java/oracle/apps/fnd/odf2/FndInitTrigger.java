/*
 * For each trigger element read from the xdf, builds the trigger DDL in the schema user's schema
 * and logs it. When changes are allowed it runs the DDL and, if that returns 0, runs the enable
 * statement. Read errors return 1 at once. Any trigger that leaves exit code 1 stops the loop with
 * 1, and the method returns 0 otherwise.
 */
package oracle.apps.fnd.odf2;

import oracle.xml.parser.v2.XMLElement;

public class FndInitTrigger extends FndXdfParse implements FndXdfIntf {
  public static final String RCS_ID = "$Header: FndInitTrigger.java 120.1 2007/12/27 06:02:31 builder ship $";
  public int doCmpTrigger(String[] args, FndParameters FParms)
    throws Exception {

    FndTrigger TriggerInfo;
    String ObjName = null;
    String DDLSt = null;
    int retCode;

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

    for (int i = 0; i < mTriggerXml.size(); i++) {
      TriggerInfo = new FndTrigger();
      ObjName = TriggerInfo.getObjectName((XMLElement) mTriggerXml.elementAt(i),
                                          FParms);
      TriggerInfo.setTriggerName(ObjName);
      TriggerInfo.setSchemaName(FParms.getSchemaUserName());

      if (!FParms.getChangeDb()) {
        FParms.addLogMessages("\nProgram execution in debug mode.\n");
      } else {
        FParms.addLogMessages("\nCreating/Replacing trigger " +
                              ObjName + " in " + FParms.getSchemaUserName() + " schema");

      }
      DDLSt = TriggerInfo.getDDLSt(FParms,
                                   (XMLElement) mTriggerXml.elementAt(i));
      FParms.addLogMessages(DDLSt);
      retCode = -1;
      // The enable statement's result is not checked here; after each trigger the loop only looks
      // at the exit code in FParms.
      if (FParms.getChangeDb())
        if (TriggerInfo.executeDDLStmt(FParms, DDLSt) == 0) {
          FParms.addLogMessages("Trigger " + ObjName + " created");
          FParms.addLogMessages("Enabling the trigger ");
          DDLSt = TriggerInfo.getEnableSt(FParms);
          FParms.addLogMessages(DDLSt);
          TriggerInfo.executeDDLStmt(FParms, DDLSt);
        }
      FParms.flushMessages();
      if (FParms.getExitCode() == 1) {

        return 1;
      }
    }
    return 0;
  }
}
