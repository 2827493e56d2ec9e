/*
 * Configures a shell-script diagnostic for one key flexfield and checks its parameters before the
 * script runs. setupInputs declares a fixed "KEY" type, three chained pick lists (application,
 * flexfield code, structure id) and a Y/N consistency-check switch. validateInputs reads those
 * values by position and confirms each against the database, in the same order as the chain. One
 * private helper per level runs a lookup query and reports whether any row exists. main builds the
 * parameter table either from command-line arguments or from built-in sample values, then hands it
 * to runTest.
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

public class FNDKeyFlexfieldDiag115sh extends ShellBase
{
  /*
   * RCS ID Tag.
   */
  public static final String RCS_ID =
      "$Header: FNDKeyFlexfieldDiag115sh.java 120.2 2008/04/30 17:40:19 tebarnes noship $";
  
  /*
   * Parameter name used for specifying key or descriptive flexfield.
   */
  public static final String FLEXFIELD_TYPE = "KEY Flexfield type";

  /*
   * Parameter used to determine if the user wants to run the consistency check script.
   * (The default is to not run it).
   */
  public static final String CONSISTENCY_CHECK = "Run Consistency Check Scripts";
  
  /*
   * Query used to validate the application short name parameter.
   */
  private static final String KFF_APPLICATION_VALIDATION_SQL = 
    " select t.application_short_name " 
    + " from  fnd_application_vl t, fnd_product_installations i "
    + "   where t.application_id = i.application_id "
    + "  and i.status in ('I', 'S')"
    + "   and t.application_short_name = :1"
    + " and exists (select 1 from fnd_id_flexs fid where fid.application_id = i.application_id)"
    + " order by 1 ";
  
  /*
   * Query used to validate the flexfield code parameter.
   */
  private static final String KEY_FLEXFIELD_CODE_VALIDATION_SQL = 
    " select fid.id_flex_code, fid.id_flex_name "
    + "from fnd_id_flexs fid, fnd_application_vl fa"
    + " where fid.application_id = fa.application_id"
    + " and fa.application_short_name like :1"
    + " and fid.id_flex_code = :2"
    + " order by 1 ";
  
  /*
   * Query used to validate the flexfield structure id parameter.
   */
  private static final String KEY_FLEXFIELD_STRUCTURE_ID_VALIDATION_SQL = 
    " select to_char(fifs.id_flex_num) struct_id, fifs.id_flex_structure_name "
    + " from fnd_id_flex_structures_vl fifs, fnd_application_vl fa, fnd_id_flexs fid "
    + " where fifs.application_id = fa.application_id "
    + " and fa.application_short_name = :1 "
    + " and fifs.id_flex_code = fid.id_flex_code "
    + " and fid.application_id = fa.application_id "
    + " and fid.id_flex_code = :2 "
    + " and fifs.id_flex_num = :3"
    + " order by 1";
    
  /**
   * Sets the test's display name, its description (which warns that the consistency check
   * lengthens the run), and the shell script to invoke.
   */
  public FNDKeyFlexfieldDiag115sh()
  {
    setTestName("Flexfield (KEY)");
    setTestDesc("This diagnostic test collects the properties of a specific key flexfield. " + 
      "It also displays the segments with their properties. " +
      "Versions of specific flexfield executables, forms and libraries are collected " +
      "and displayed. "+
      "Please note that the runtime is much longer when the \"" + CONSISTENCY_CHECK +
      "\" parameter is set to \"Y\" (depending on the amount of data and overall system load).");
    setShellTestName("FNDFlexfieldDiag115.sh");
    
    // Register the LOV classes used by the inputs.
    version.addClassName("oracle.apps.fnd.diagnose.FNDKFFInstalledAppsLov");
    // Each name is passed to the inherited version object, one call per pick-list class used by
    // setupInputs.
    version.addClassName("oracle.apps.fnd.diagnose.FNDKFFCodeLov");
    version.addClassName("oracle.apps.fnd.diagnose.FNDKFFStructureIdLov");
    version.addClassName("oracle.apps.jtf.regress.qatool.base.YesNoLov");
  }
  
  /*
   * Override the input parameter loader to add the appropriate parameters.
   */
  protected void setupInputs()
  {
    // Base-class inputs are added first, ahead of the flexfield-specific ones.
    super.setupInputs();


    // The type input defaults to "KEY", and validateInputs rejects any other value.
    addInput(new QATestInput(FLEXFIELD_TYPE, "KEY"));    
    
    // Each pick list is keyed by the constant its class defines. The code and structure lists read
    // the earlier choices from params under these same keys, so the three inputs form a chain.
    addInput(new QATestInput(FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME,
                                   new FNDKFFInstalledAppsLov()));
    addInput(new QATestInput(FNDKFFCodeLov.FLEXFIELD_CODE,
                                   new FNDKFFCodeLov()));
    addInput(new QATestInput(FNDKFFStructureIdLov.FLEXFIELD_STRUCTURE_ID, 
                                   new FNDKFFStructureIdLov()));
    
    // A Y/N pick list that defaults to "N", which leaves the slower consistency check off unless
    // it is asked for.
    addInput(new QATestInput(CONSISTENCY_CHECK, new YesNoLov(), "N"));
  }
  
  /*
   * Override the input validation code.
   */
  protected boolean validateInputs(Report report, String[] inputs)
  {
    // Stays false unless every check below passes. Any reported error or exception therefore makes
    // the method return false.
    boolean valid = false;

    // The value is trimmed but compared case-sensitively, so " KEY " passes and "key" is rejected.
    if(!inputs[2].trim().equals("KEY"))
    {
      report.printError("Invalid parameter value for flexfield type", 
          "Only the value of \"KEY\" is allowed for this test.  Please resubmit the test with the correct value.");
    }
    else
    {
      // Positions 3, 4 and 5 are read as application, flexfield code and structure id, following
      // the order of the addInput calls.
      String appShortName = inputs[3];
      String flexCode = inputs[4];
      String structureId = inputs[5];
        
      // Only the first missing parameter is reported. The database checks run only when all three
      // are present.
      if(appShortName == null || appShortName.trim().equals(""))
      {
        report.printError("Parameter \"Application Short Name\" was not specified", 
              "The parameter is required.  Please resubmit the test with a value.");
      }
      else if (flexCode == null || flexCode.trim().equals(""))
      {
        report.printError("Parameter \"Flexfield Code\" was not specified", 
          "The parameter is required.  Please resubmit the test with a value.");
      }
      else if (structureId == null || structureId.trim().equals(""))
      {
        report.printError("Parameter \"Flexfield Structure Id\" was not specified", 
          "The parameter is required.  Please resubmit the test with a value.");  
      }
      else
      {  
        try
        {
          // Each lookup runs only if the one before it passed, so an unknown application is
          // reported without querying the code or the structure.
          if (!isValidKFFApplication(appShortName))
          {
             report.printError("Invalid value for parameter \"Applications Short Name\"", 
                appShortName + " is either an invalid application, or, it doesn't have any key flexfields defined."
                  +"  Please resubmit the test using a valid application short name or use the LOV.");    
          }
          else if (!isValidFlexfieldCode(appShortName, flexCode))
          {
             report.printError("Invalid value for parameter \"Flexfield Code\" ",
                "Flexfield code " + flexCode + " was not found."
                  +"  Please resubmit the test with a valid flexfield code or use the LOV.");         
          }
          else if (!isValidStructureId(appShortName, flexCode, structureId))
          {
             report.printError("Invalid value for parameter \"Structure Id\" ",
                "Structure Id " + structureId + " was not found."
                  +"  Please resubmit the test with a valid structure id or use the LOV.");         
          }
          else
          {
            valid = true;
          }
          
        }
        catch (Exception ex)
        {
          // A failed lookup is reported here instead of propagating. For example, structure id
          // "abc" makes Integer.parseInt throw inside isValidStructureId; that is rewrapped as a
          // FrameworkException, caught here, and the method returns false.
          report.printException(ex, "caught in FNDKeyFlexfieldDiag115sh.validateInputs");
        }
      }
    }

    return valid;
  }

  private boolean isValidKFFApplication(String appShortName) throws Exception
  {
    boolean found;
    
    PreparedStatement pstm = null;
    ResultSet result = null;
    
    try
    {
      pstm = getConnection().prepareStatement(KFF_APPLICATION_VALIDATION_SQL);
      pstm.setString(1, appShortName);
      
      result = pstm.executeQuery();
      
      if (result.next())
        found = true;
      else 
        found = false;
    }
    catch (Exception ex)
    {
      // Any failure, including during prepare or bind, is rethrown as a FrameworkException whose
      // message carries the original exception text and the short name.
      throw new FrameworkException(ex + " occured while executing SQL (KFF_APPLICATION_VALIDATION_SQL) for validating app short name: " 
          + " (" 
          + appShortName 
          + ")");
    }
    finally 
    {
      if (result != null)
      {
      try
      {
          result.close();
      }
        catch(Exception dropFailed) 
      { /* ignore */ }
      }
    if( pstm != null ) 
    {
        try
      {
            pstm.close();
      }
      catch(Exception dropFailed) 
      { /* ignore */ }
    }
    }      

    return found;
  }
  
  /**
   * True when the application has a flexfield with this exact code.
   */
  private boolean isValidFlexfieldCode(String appShortName, String flexCode) throws Exception
  {    
    boolean found;
    
    PreparedStatement pstm = null;
    ResultSet result = null;
    
    try
    {
      pstm = getConnection().prepareStatement(KEY_FLEXFIELD_CODE_VALIDATION_SQL);
      pstm.setString(1, appShortName);
      pstm.setString(2, flexCode);
      
      result = pstm.executeQuery();
      
      if (result.next())
        found = true;
      else 
        found = false;
    }
    catch (Exception ex)
    {
      throw new FrameworkException(ex + " occured while executing SQL (KEY_FLEXFIELD_CODE_VALIDATION_SQL) for validating the parameters "
        + "(" + appShortName + "," + flexCode + ")");
    }
    finally 
    {
      if (result != null)
      {
      try
      {
          result.close();
      }
        catch(Exception dropFailed) 
      { /* ignore */ }
      }
    if( pstm != null ) 
    {
        try
      {
            pstm.close();
      }
      catch(Exception dropFailed) 
      { /* ignore */ }
    }
    }       
  
    return found;
  }
  
  /**
   * True when the structure number exists for this application and flexfield code.
   */
  private boolean isValidStructureId(String appShortName, String flexCode, String structureId) throws Exception
  {
    boolean found;
    
    PreparedStatement pstm = null;
    ResultSet result = null;
    
    try
    {
      pstm = getConnection().prepareStatement(KEY_FLEXFIELD_STRUCTURE_ID_VALIDATION_SQL);
      pstm.setString(1, appShortName);
      pstm.setString(2, flexCode);
      // The id is parsed to int to match the numeric id_flex_num column. Non-numeric text fails
      // here and is reported through the catch below.
      pstm.setInt(3, Integer.parseInt(structureId));
      
      result = pstm.executeQuery();
      
      if (result.next())
        found = true;
      else 
        found = false;
    }
    catch (Exception ex)
    {
      throw new FrameworkException(ex + " caught in method 'FNDKeyFlexfieldDiag115sh.validFlexfield' while " 
          + "executing sql (KEY_FLEXFIELD_STRUCTURE_ID_VALIDATION_SQL) "
          + "with parameters (" 
          + "Application Short Name = " + appShortName 
          + ", Flexfield Code = " + flexCode 
          + ", Flexfield Structure Id = " + structureId + ")");
    }
    finally 
    {
      if (result != null)
      {
        try
        {
            result.close();
        }
          catch(Exception dropFailed) 
        { /* ignore */ }
        }
    if( pstm != null ) 
    {
        try
      {
            pstm.close();
      }
      catch(Exception dropFailed) 
      { /* ignore */ }
    }
    }       

    return found;
  }
  
  public static void main(String[] args)
  {
    Hashtable params = new Hashtable();
    ShellBase test = new FNDKeyFlexfieldDiag115sh();
    
    // Exactly 7 or 8 arguments are mapped by position onto the parameter names. Any other count
    // falls back to the sample values below.
    if(!(args.length == 7 || args.length == 8))
    {
      // Dummy param values for APPS testing.
      // Note that the keys used should match the parameter names defined in the 
      // setupInputs() method of this class.
      params.put("APPS Schema Username", "APPS");
      params.put("APPS Schema Password", "APPS");
      params.put("Timeout in seconds", "100");
      params.put("KEY Flexfield type", "KEY");
      params.put(FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME, "INV");
      params.put(FNDKFFCodeLov.FLEXFIELD_CODE, "MSTK");      
      params.put(FNDKFFStructureIdLov.FLEXFIELD_STRUCTURE_ID, "101");
      params.put(CONSISTENCY_CHECK, "Y");
    }
    else
    {
      // Order matters: argument i is stored under paramNames[i]. With 7 arguments the
      // consistency-check entry is left out of params.
      String[] paramNames = { "APPS Schema Username", "APPS Schema Password", "Timeout in seconds", "KEY Flexfield type",
                  FNDKFFInstalledAppsLov.APPLICATION_SHORT_NAME, FNDKFFCodeLov.FLEXFIELD_CODE, FNDKFFStructureIdLov.FLEXFIELD_STRUCTURE_ID, 
                  CONSISTENCY_CHECK};

      for(int i = 0; i < args.length && i < paramNames.length; i++) 
      {
        params.put(paramNames[i], args[i]);
      }
    }
    
    // The parameter table built above is passed whole to runTest.
    if(test.runTest(params)) 
    {
    }
  }
}
