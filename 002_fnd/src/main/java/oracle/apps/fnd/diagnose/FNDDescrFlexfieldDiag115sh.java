/*
 * Defines a diagnostic that runs the FNDFlexfieldDiag115.sh shell script against one descriptive
 * flexfield. The constructor sets the test name, the description and the script name, and
 * registers the two list-of-values classes and YesNoLov as dependencies. setupInputs adds the
 * type, application, flexfield and consistency-check inputs after the base inputs. validateInputs
 * checks their values in turn and then confirms the application and flexfield with two database
 * lookups. main builds the parameter table from command-line arguments or built-in defaults and
 * calls runTest.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.ShellBase;
import oracle.apps.jtf.regress.qatool.base.YesNoLov;
import oracle.apps.jtf.regress.qatool.report.Report;

//===============================================================================
public class FNDDescrFlexfieldDiag115sh extends ShellBase  {

  // ---------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: FNDDescrFlexfieldDiag115sh.java 120.2 2008/04/30 17:43:24 jdoe noship $";

  /**
   * This label also serves as the parameter key, both in setupInputs and in the table built by
   * main.
   */
  public static final String FLEXFIELD_TYPE = "DESCRIPTIVE Flexfield type";
  public static final String CONSISTENCY_CHECK = "Run Consistency Check Scripts";
  /**
   * Matches on exact short name and exact flexfield name; callers only test whether any row comes
   * back.
   */
  private static final String DESCRIPTIVE_FLEXFIELD_NAME_VALIDATION_SQL = " select fdf.descriptive_flexfield_name, fdf.title" +
                                           " from fnd_descriptive_flexs_vl fdf, fnd_application_vl fa" +
					   " where fdf.application_id = fa.application_id" +
					   " and fa.application_short_name = :1" +
					   " and fdf.descriptive_flexfield_name = :2";

  /**
   * Uses the same filters as the application list of values, but with an exact short name, so the
   * check agrees with what that list offers.
   */
  private static final String DFF_APPLICATION_VALIDATION_SQL = " select t.application_short_name " +
  						" from  fnd_application_vl t, fnd_product_installations i " +
                                                "   where t.application_id = i.application_id" +
					        "   and i.status in ('I', 'S')" + 
						"   and t.application_short_name = :1" + 
						" and exists (select 1 from fnd_descriptive_flexs_vl fdf where fdf.application_id = i.application_id)" +
						" order by 1 ";

  // ---------------------------------------------------------------------------

  public FNDDescrFlexfieldDiag115sh() {

    super();

    setTestName("Flexfield (DESCRIPTIVE)");
    // The description quotes the CONSISTENCY_CHECK label so users can see which parameter
    // lengthens the run.
    setTestDesc("This diagnostic test collects the properties of a specific descriptive flexfield." + 
                " It also displays the segments with their properties." +
                " Versions of specific flexfield executables, forms and libraries are collected and displayed." + 
                " Please note that the runtime is much longer when the \"" + CONSISTENCY_CHECK + "\"" + " parameter is set to \"Y\" (depending on " + 
                "the amount of data and overall system load).");


    super.setShellTestName("FNDFlexfieldDiag115.sh");

    // Add dependencies //
    version.addClassName("oracle.apps.fnd.diagnose.FNDDFFInstalledAppsLov"); 
    // The dependencies are registered by class name string on the inherited version object.
    version.addClassName("oracle.apps.fnd.diagnose.FNDDFFNameLov");
    version.addClassName("oracle.apps.jtf.regress.qatool.base.YesNoLov");

  }

  // ---------------------------------------------------------------------------

  protected void setupInputs() {

    super.setupInputs();

    // The default is "DESCRIPTIVE", the only value validateInputs accepts.
    addInput(new QATestInput(FLEXFIELD_TYPE, "DESCRIPTIVE"));
    // Added before the flexfield input, whose list reads the chosen short name under this same
    // key.
    addInput(new QATestInput(FNDDFFInstalledAppsLov.APPLICATION_SHORT_NAME,new FNDDFFInstalledAppsLov())); 
    addInput(new QATestInput(FNDDFFNameLov.FLEXFIELD_NAME,new FNDDFFNameLov()));  

    // The consistency check defaults to "No".
    addInput(new QATestInput(CONSISTENCY_CHECK,new YesNoLov(), "No"));

  }

  // ---------------------------------------------------------------------------

  protected boolean validateInputs(Report report, String[] inputs) {

    boolean valid = false;

    // Positions 2 to 4 are read as type, application and flexfield; the consistency flag is not
    // validated here.
    String strFlexfieldType = inputs[2];
    String strAppShortName = inputs[3];
    String strFlexfieldName = inputs[4];

    // The comparison is case-sensitive after trimming, so "descriptive" is rejected.
    if(!strFlexfieldType.trim().equals("DESCRIPTIVE")) {
        report.printError("Invalid parameter value for Flexfield Type",
                          "Only the value of \"DESCRIPTIVE\" is allowed for this test.  " +
                          "Please resubmit the test with the correct value.");

    } else if((strAppShortName == null) || (strAppShortName.trim().equals(""))) {
           report.printError("Parameter \"Application Short Name\" was not specified",
                             "The parameter is required." + "  Please resubmit the test with a value.");

    } else if((strFlexfieldName == null) || (strFlexfieldName.trim().equals(""))) {
           report.printError("Parameter \"Flexfield Name\" was not specified",
                             "The parameter is required." + "  Please resubmit the test with a value.");

    } else {

        try {

          // The application is checked before the flexfield, and the first failed check prints one
          // error while the later checks are skipped.
          if (isValidDFFApplication(strAppShortName)) {

              if (isValidFlexfield(strAppShortName, strFlexfieldName)) {

                valid = true;

              } else {
                   report.printError("Invalid value for parameter \"" + FNDDFFNameLov.FLEXFIELD_NAME + "\" ",
                                     "Descriptive flexfield " + strFlexfieldName +
                                     " was not found." +
                                     "  Please resubmit the test with a valid flexfield name or use the LOV.");
              }



          } else {
               report.printError("Invalid value for parameter \"Applications Short Name\"", strAppShortName +
                                 " is either an invalid application, or, it doesn't have any descriptive flexfields defined." +
                                 "  Please resubmit the test using a valid application short name or use the LOV.");

          }

        } catch(Exception e) {
          // A database error is printed to the report, and valid stays false.
          report.printException(e, "caught in validateInputs");
        }

    }

    // True only when all five checks passed.
    return valid;

  }

  //------------------------------------------------------------------------------

  private boolean isValidFlexfield(String strAppShortName, String strFlexfieldName) throws Exception {

     PreparedStatement  statement  = null;
     ResultSet          result     = null;

     boolean valid = false;

     try {
            statement = super.getConnection().prepareStatement(DESCRIPTIVE_FLEXFIELD_NAME_VALIDATION_SQL);

                 statement.setString(1, strAppShortName);
                 statement.setString(2, strFlexfieldName);

                 result = statement.executeQuery();

                 // isBeforeFirst is true only when the result has at least one row, which is all
                 // that is needed to decide validity.
                 if(result.isBeforeFirst()){

		   result.next();
		   valid =  true;

    		 } else  {
		    valid =  false;
		 }
     } catch(Exception e) {

          // Any failure, including a connection or SQL error, is rethrown with both parameter
          // values in the message.
          throw new FrameworkException( e + " occured while executing SQL " +
                                        "(DESCRIPTIVE_FLEXFIELD_NAME_VALIDATION_SQL) for validating the parameters "+
                                        "(" + strAppShortName + "," + strFlexfieldName + ")");
     } finally {

            if (result != null) {
               try{result.close();}catch(Exception e){}
            }

            if (statement != null) {
               try{statement.close();}catch(Exception e){}
            }

     }

	return valid;

   }

    //-----------------------------------------------------------------------------------

   private  boolean isValidDFFApplication(String strAppShortName) throws Exception {

     PreparedStatement  statement  = null;
     ResultSet          result     = null;

     boolean valid = false;

     try {
            statement = super.getConnection().prepareStatement(DFF_APPLICATION_VALIDATION_SQL);

                 statement.setString(1, strAppShortName);
                 result = statement.executeQuery();

                 // Any row means the application is installed or shared, matches the short name
                 // exactly and owns a descriptive flexfield.
                 if(result.isBeforeFirst()){

		   result.next();
		   valid =  true;

    		 } else  {
		    valid =  false;
		 }
     } catch(Exception e) {

          // The rethrown message carries the short name that was being checked.
          throw new FrameworkException( e + " occured while executing SQL " +
                                        "(DFF_APPLICATION_VALIDATION_SQL) for validating app short name:  "+  
                                        "(" + strAppShortName + ")");
     } finally {

            if (result != null) {
               try{result.close();}catch(Exception e){}
            }

            if (statement != null) {
               try{statement.close();}catch(Exception e){}
            }

     }

	return valid;
   }

   // ---------------------------------------------------------------------

   public static void main(String[] args) {

    Hashtable ht = new Hashtable();
    ShellBase qatTst = new FNDDescrFlexfieldDiag115sh();

    String[] paramNames = {"APPS Schema Username", "APPS Schema Password", "Timeout in seconds",
			   FLEXFIELD_TYPE, FNDDFFInstalledAppsLov.APPLICATION_SHORT_NAME, FNDDFFNameLov.FLEXFIELD_NAME, CONSISTENCY_CHECK};

    // Six or seven arguments are mapped by position onto paramNames; with six, the consistency
    // flag is left out of the table.
    if((args.length == 6) || (args.length == 7)) {

	for (int i = 0; ( (i < args.length) && (i < paramNames.length) ); i++) {
	 ht.put(paramNames[i], args[i]);
	}
    } else {

	/** Add properties here **/

	/** Repeated values: Mandatory **/
	ht.put("APPS Schema Username", "APPS");
	// With any other argument count, fixed sample values are used for every parameter.
	ht.put("APPS Schema Password", "APPS");
	ht.put("Timeout in seconds", "100");

	ht.put(FLEXFIELD_TYPE, "DESCRIPTIVE");
	ht.put(FNDDFFInstalledAppsLov.APPLICATION_SHORT_NAME, "INV");
	ht.put(FNDDFFNameLov.FLEXFIELD_NAME, "MTL_MOVEMENT_STATISTICS");
	ht.put(CONSISTENCY_CHECK, "Y");

    }

    // runTest receives the parameter table keyed by the same labels the inputs use.
    qatTst.runTest(ht);

   }

}
