/*
 * Creates an AW in the database or brings an existing one in line with a definition read from the
 * interface table, or with one built by FndAWReadIntf.formInterfaceInfo when the mode is "aw".
 * doAWCmp drives the run in this order: check for input, connect, read any existing definition,
 * build the target definition, then either call createAW or compare and apply the changes, and
 * finally clear the interface rows. The dimension and cube name lists that the reader collects are
 * kept in fields, so createAW depends on doAWCmp having filled them first. Results are 0 for
 * success and 1 for failure, and failures are also recorded through parameters.setExitCode.
 */
package oracle.apps.fnd.odf2.aw;

import java.util.Vector;

import oracle.AWXML.AW;
import oracle.AWXML.AWConnection;
import oracle.apps.fnd.odf2.FndDataCollect;
import oracle.apps.fnd.odf2.FndParameters;

public class FndInitAWFin {
    public static final    String RCS_ID = "$Header: FndInitAWFin.java 120.1 2007/12/27 06:20:53 asmith ship $";

    /**
     * Set at the start of doAWCmp and used afterwards for log messages, the definition reads and
     * the interface cleanup.
     */
    public String            m_AWName;
    /**
     * True only when no AW object was found in the target database, which selects the create path
     * over the compare path.
     */
    private boolean          mNewAW = false;
    /**
     * Filled from FndAWReadIntf in doAWCmp; createAW logs each element cast to String, so both
     * lists must be set before it runs.
     */
    private Vector           dimList;
    private Vector           cubeList;

    /**
     * Returns 0 when the AW was created or modified, or when there was nothing to load; returns 1
     * on any failure.
     */
    public int doAWCmp(String[] argv, FndParameters parameters) throws Exception {

        FndAWInfo fawi = new FndAWInfo(parameters);
        m_AWName = fawi.getAWName(); 
        // In any mode other than "aw" (case ignored), an empty interface table ends the run early
        // with 0, so it counts as success.
        if (!parameters.getMode().equalsIgnoreCase("aw"))
            if (!fawi.checkInterfaceTable(parameters)) {
                parameters.addLogMessages("No records in the interface table.");
                return 0;
            }

        FndAWConnect fAWC = new FndAWConnect();
        // A failed connection returns 1 at once, before the try block, so the finally close is not
        // reached.
        if(!fAWC.getAWConnection(parameters))
        return 1;
      
        //get AW definition from the database in case the AW exists
        AW db_AW=null;
        AW prev_AW=null;
        
        if (fawi.getObjectExists(parameters)) {
            parameters.addLogMessages("AW Exists in the target DB ");
            // Two separate reads give two definition objects: prev_AW is the comparison baseline
            // that is later attached and committed, and db_AW is handed to the interface reader.
            prev_AW = AW.readAWDefinitions(fAWC.getAWConnection(), m_AWName, "R0");
            db_AW   = AW.readAWDefinitions(fAWC.getAWConnection(), m_AWName, "R0");
            mNewAW  = false;
        }
        else {
            mNewAW  = true;
        }
        if(parameters.mDebug())
            parameters.addLogMessages("After getting the AW definition from the DB");
 
        FndAWReadIntf fAWRI = new FndAWReadIntf();
        //get AW definition from the interface table
        AW target_AW=null;
        if (!parameters.getMode().equalsIgnoreCase("aw"))
            target_AW = fAWRI.readInterfaceTable(parameters, db_AW, m_AWName);
        else 
            target_AW = fAWRI.formInterfaceInfo(parameters, fawi, db_AW, m_AWName);

        // The lists are read after either reader branch so both the create path and the comparator
        // get them.
        dimList = fAWRI.getDimList();
        cubeList = fAWRI.getCubeList();

        // The reader reports its failure through exit code 1, and the run stops before touching
        // the database.
        if (parameters.getExitCode() == 1) {
            return parameters.getExitCode();
        }

        //create or modify the target aw in the database
        try {
            if (mNewAW) { 
                if(parameters.mDebug()) { 
                 parameters.addLogMessages("Creating New AW" + m_AWName);
                 parameters.addLogMessages("AW def " + target_AW.WriteToXML());
                }
                // createAW returns 1 only when no tablespace was found, and that result is copied
                // into the exit code.
                if (createAW(parameters, target_AW, fAWC) == 1)
                    parameters.setExitCode(1);
                if (parameters.getExitCode() == 1)
                    return parameters.getExitCode();
            } else {
                //compare AW objects
                FndAWComparator fAWC_obj = new FndAWComparator(prev_AW, target_AW, parameters);
                fAWC_obj.setDimList(dimList);
                fAWC_obj.setCubeList(cubeList);

                if(parameters.mDebug()) {
                    parameters.addLogMessages("previous db xml " + prev_AW.WriteToXML());
                     parameters.addLogMessages("target  xml " + target_AW.WriteToXML());
                }
                // The differences are computed first, and then applied against prev_AW attached in
                // "RWX" mode in the order delete, create, refresh; the modifications become
                // permanent only through the Commit below.
                fAWC_obj.compare();
                
                AWConnection aw_con = fAWC.getAWConnection();
                prev_AW.Attach(aw_con, "RWX");               

               //killing dims/members/attrs
                fAWC_obj.deleteObjects(aw_con); 
              
                //making dims/members/attrs
                fAWC_obj.createObjects(aw_con);  
                 fAWC_obj.refreshObjects(aw_con);

                prev_AW.Commit(fAWC.getAWConnection());
                parameters.addLogMessages("AW successfully modified ");
            }
            
            //delete from the interface here
            if (!fAWRI.deleteFromInterfaceTable(parameters, m_AWName)) {
                parameters.setExitCode(1);
                return parameters.getExitCode();
            }
            return 0;
        }
        catch (Exception ae) {
                 // Any exception from the create or modify steps is logged by message and mapped
                 // to exit code 1; the finally block closes the connection on every path out of
                 // the try, returns included.
                 parameters.addLogMessages("Exception occured :" + ae.getMessage());
                 parameters.setExitCode(1);
        }
        finally {
               fAWC.closeAWConnection();
        } 

        // Reached only after the catch, so the value returned here is 1.
        return parameters.getExitCode();
    }


    /**
     * Looks up the "SUMMARY" tablespace through FndDataCollect and returns 1 if it is null;
     * otherwise it logs the lists, creates and commits the AW and returns 0, and any exception
     * from Create or Commit goes to the caller.
     */
    public int createAW(FndParameters parameters, AW target_AW, FndAWConnect fAWC) throws Exception {

     FndDataCollect fdc = new FndDataCollect();
     String tbspace_name   = fdc.getTableSpaceName(parameters, "SUMMARY");

     if (tbspace_name != null) {
       target_AW.setTableSpace(tbspace_name);
     }
     else { 
             parameters.addLogMessages("Unable to get the tablespace for the AW");
            return 1; 
     }

      parameters.addLogMessages("Creating New AW :" + m_AWName);
      
      // Each heading is logged just before the first element, so an empty list logs nothing at
      // all.
      for (int j=0; j<dimList.size();j++) {
           if (j==0)
            parameters.addLogMessages(" The AW has the following dimensions : ");
            parameters.addLogMessages((String)dimList.elementAt(j));
      }
      for (int j=0; j<cubeList.size();j++) {
            if (j==0)
              parameters.addLogMessages(" The AW has the following cubes : ");
              parameters.addLogMessages((String)cubeList.elementAt(j));
      }
      
      target_AW.Create(fAWC.getAWConnection());
      target_AW.Commit(fAWC.getAWConnection());
      parameters.addLogMessages("AW Successfully created ");
      return 0;
   }
}
