package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.TestArgumentDAO;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidInputException;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.fnd.oam.diagnostics.exec.AdapterInstanceFactory;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.exec.LovContext;
import oracle.apps.fnd.oam.diagnostics.exec.TestAdapter;
import oracle.apps.fnd.oam.diagnostics.security.SecurityUtil;
import oracle.apps.fnd.oam.diagnostics.to.InputsValidationInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.XMLTypeUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * Class which gives an object view of a Test
 *
 */
public class Test{        
    
    public static final String RCS_ID = "$Header: Test.java 120.43.12020000.3 2015/01/09 07:59:32 devuser ship $";
    private String appShortName;
    private String groupName;
    private String executableName;
    private String testType;
    private boolean hasInput;
    private boolean isLegacyTest;
    private TestAdapter testAdapter;
    public static final String INVALID_TEST         = "INVALID_TEST" ;
    private static final String NULL_TEST_ERR       = "NULL_TEST_ERR";
    private static final String NULL_APP_SHORT_NAME = "NULL_APP_SHORT_NAME";
    private static final String NULL_GROUPNAME_ERR  = "NULL_GROUPNAME_ERR";
    private static final String NULL_PROGRAM_ERR  = "NULL_PROGRAM_ERR";    
    private static final String APPNAME_NULL_ERR    = "APPNAME_NULL_ERR";
    private static final String NULL_TESTCLASS_ERR  = "NULL_TESTCLASS_ERR";
    private static final String APPNAME_NOT_SEL_ERR = "APPNAME_NOT_SEL_ERR";
    public static final String INVALID_INPUTS 		= "INVALID_INPUTS";
    public static final String NO_INPUT       		= "NO_INPUT";
    public static final String NO_INPUTS_CONFIGURED = "NO_INPUTS_CONFIGURED";
    private static final String OBSOLETE_TEST = "OBSOLETE_TEST";
    private boolean isSingleThreaded = false;
    private Date endDate;
    /**
     * Gets the test adapter instance
     *
     * @return TestAdapter
     * @exception DiagnosticsException 
     */
    private TestAdapter getTestAdapter() throws DiagnosticsException{
        
        TestAdapter adapter=null;
        TestInfo testInfo = new TestInfo(appShortName,groupName,executableName);
        testInfo.setTestType(testType);
	adapter = AdapterInstanceFactory.getAdapterInstance(testInfo);
	return adapter;
    }

    /**
     * Constructs a Test object with the given parameters
     *
     * @param appShortName  
     * @param groupName 
     * @param executableName Name of the test executable
     * @param skipValidation true to skip the app/group/test validity check
     * 
     * @exception DiagnosticsException
     * @exception Exception
     */
    public Test(String appShortName, 
                String groupName, 
                String executableName,
				boolean skipValidation) throws DiagnosticsException,Exception{
        
        // The checks run in the order application, group, program, and the first empty value
        // decides the error code.
        if(JavaUtil.isNullOrEmpty(appShortName)){
            throw new DiagnosticsException(NULL_APP_SHORT_NAME,"Application Short Name can not be null or empty");
        }if(JavaUtil.isNullOrEmpty(groupName)){
			throw new DiagnosticsException(NULL_GROUPNAME_ERR,
				"Group Name can not be null or empty");
		}if(JavaUtil.isNullOrEmpty(executableName)){
            throw new DiagnosticsException(NULL_PROGRAM_ERR,
                "Program Name can not be null or empty");        
        }
        
        this.appShortName = appShortName;
		this.groupName = groupName;
		this.executableName = executableName;
        TestDAO testDAO = new TestDAO();
        // With skipValidation the application, group and test lookups are all bypassed. Otherwise
        // isValidTest throws for an unknown application or group and returns false only for an
        // unknown test, which becomes INVALID_TEST below.
        boolean bIsValidTest = skipValidation?true:isValidTest(appShortName,groupName,executableName);
        if(bIsValidTest){
            endDate = testDAO.getEndDate(new TestInfo(appShortName,groupName,executableName));
            // A test whose end date is still in the future passes and keeps that date. isObsolete
            // reads the end date again and reports obsolete only once the current date is strictly
            // after it, so the null check here saves that second lookup when no end date exists.
            if(endDate != null && isObsolete(appShortName,groupName,executableName)){
                throw new DiagnosticsException(OBSOLETE_TEST,
                    "Test is obsolete");
            }
            // The test type must be read before isLegacyTest() and getTestAdapter() run, because
            // both build their TestInfo from this field.
            this.testType = testDAO.getTestType((new TestInfo(appShortName,groupName,executableName)));
            this.isLegacyTest = isLegacyTest();
            this.testAdapter    = getTestAdapter(); 
            // A null input list and an empty one both give false, and getConfiguredInputs then
            // refuses with NO_INPUT.
            hasInput = ((testAdapter.getInputs() != null) &&(testAdapter.getInputs().size() > 0));
            this.isSingleThreaded = testAdapter.isSingleThreaded(); 
		}else{
            throw new DiagnosticsException(Test.INVALID_TEST,
                "Test is not valid");
		}
    }

    /**
     * Checks whether the given set of app/group/testname represents a valid 
     * test or not
     *
     * @param appShortName  
     * @param groupName 
     * @param executableName Name of the test executable
     *
     * @return boolean true if it is a valid test else false
     * @exception DiagnosticsException
     * @exception SQLException
     */
    public  static boolean isValidTest(String appShortName, 
                                      String groupName, 
                                      String executableName) throws DiagnosticsException,
                                               SQLException {

        boolean isValid = false;
        if(JavaUtil.isNullOrEmpty(appShortName)){
            throw new DiagnosticsException(NULL_APP_SHORT_NAME,
                    "Application Short Name can not be null or empty");
        }if(JavaUtil.isNullOrEmpty(groupName)){
                throw new DiagnosticsException(NULL_GROUPNAME_ERR,
                    "Group Name can not be null or empty");
        }if(JavaUtil.isNullOrEmpty(executableName)){
                throw new DiagnosticsException(NULL_PROGRAM_ERR,
                    "Programe Name can not be null or empty");        
        }
        TestDAO testDAO = new TestDAO();
        //checking whether app/group is valid or not.
        if(Application.isValidApplication(appShortName)){
            if(Group.isValidGroup(groupName, appShortName)){
                isValid = testDAO.isValidTest(new TestInfo(appShortName,groupName,executableName));
            }else{
                throw new DiagnosticsException("INVALID_GROUP",
                    "Group is not valid");
            }
        }else{
            throw new DiagnosticsException(Application.INVALID_APP,
                "Application is not valid");
        }

        return isValid;
    }

    /**
     * Checks whether a test is obsolete or not
     *
     * @param appShortName  
     * @param groupName 
     * @param executableName Name of the test executable
     *
     * @return boolean true if the test is obsolete
     * @exception DiagnosticsException
     * @exception ParseException
     * @exception SQLException
     */
    public static boolean isObsolete(String appShortName,                                
                                     String groupName, 
                                     String executableName)throws DiagnosticsException, 
                                                               ParseException,
                                                               SQLException{
        boolean bIsObsolete = false;

		TestDAO testDAO = new TestDAO();
		Date endDate = testDAO.getEndDate(new TestInfo(appShortName,groupName,executableName)) ;
		if(endDate != null){
			Date currentDate = HelperUtils.getCurrentJavaDate();
			// Strictly after, so at the exact end instant the test is not yet obsolete.
			if(currentDate.after(endDate)){//test is obsolete
				bIsObsolete = true;
			}
		}

		return bIsObsolete;
    }

    /**
     * Validates the user provided inputs against the test inputs.This routine
     * checks all inputs and catch all validation errors at a time instead of 
     * breaking at first validation error.
     *
     * @param inputValues  inputs provided
	 * @param strict
     * 
     * @return InputsValidationInfo which contains invalid input details if any
     *                           input validation fails
     * @exception ExecutionException
     */
    public InputsValidationInfo validateInputs(Hashtable inputValues,boolean strict,UserInfo userInfo)
        throws ExecutionException{

        QATestInput fndInput = null;
        InputsValidationInfo invalidInputsInfo = new InputsValidationInfo();
        if(inputValues == null){
            throw new ExecutionException(INVALID_INPUTS,
                "Inputs provided is not valid");
        }
        ArrayList inputList = testAdapter.getInputs();
        for (int i = 0; i < inputList.size(); i++) {
            fndInput  = (QATestInput)inputList.get(i);
            try{
				// An input absent from the map is validated with a null value. Errors are
				// collected per input instead of stopping at the first one.
				fndInput.validateInput((String)inputValues.get(fndInput.getName()),strict);
                //special validation to be done for oracle.apps.jtf.regress.qatool.QALovInterface
                if(fndInput.getValue() instanceof QALovInterface){
                    QALovInterface qaLovInterface = (QALovInterface)fndInput.getValue();
      					LovContext context = new LovContext();
      					context.setValidSeededApps(getValidSeededApps(getTestInfo()));
      					context.setUserInfo(userInfo);
      					qaLovInterface.setLovContext(context);
      					// The LOV check receives the whole map so it can read other inputs. Its
      					// context carries this test's valid seeded applications and the calling
      					// user.
      					qaLovInterface.validate(inputValues);
                }				
			}catch(InvalidInputException iie){
				// Keyed by the input name the exception reports, whereas the LOV branch below uses
				// the name of the input being checked.
				invalidInputsInfo.setInvalidInput(iie.getInputName(),iie.getMessage());
			}catch(InvalidLovInputException ilie){
                invalidInputsInfo.setInvalidInput(fndInput.getName(),ilie.getMessage());                             
      }catch(Exception e){
        // Any other failure is only logged at level 3. That input is not recorded as invalid, and
        // the loop moves on to the next one.
        Logger.println(e.getMessage(),3);            
      }
        }
        return invalidInputsInfo;
    }    
    /**
     * Validates the user provided inputs against the test inputs.This routine
     * checks all inputs and catch all validation errors at a time instead of 
     * breaking at first validation error.
     *
     * @param inputValues  inputs provided
     * 
     * @return InputsValidationInfo which contains invalid input details if any
     *                           input validation fails
     * @exception ExecutionException
     */
    public InputsValidationInfo validateInputs(Hashtable inputValues, UserInfo userInfo)
        throws ExecutionException{

        // This overload always validates strictly.
        return validateInputs(inputValues,true, userInfo);
    }    
     /**
      * Filter out actual input to return other input value pairs
      *
      * @param inputValues  inputs provided
      * @param inputName input name for which the validation failed
      *
      * @return Hashtable contianing other inputs                   
      */    
     private Hashtable createOtherInputs(Hashtable inputValues,String inputName){

        // Hashtable.clone is shallow. Keys and values are shared, but removing from the copy
        // leaves the caller's map intact.
        Hashtable otherInputs = (Hashtable)inputValues.clone();
        if(otherInputs.containsKey(inputName)){
            otherInputs.remove(inputName);
        }

        return otherInputs;
     }                           

     /**
      * Gets the inputs configured for this test
      *
      * @return Collection contains all configured inputs
      * @exception DiagnosticsException 
      * @exception SQLException
      * @Note If there is no input to test, it will throw execption saying NO_INPUT
      */ 
     public Collection getConfiguredInputs()
        throws DiagnosticsException,SQLException{
                  
        Collection inputs = null;
        if(this.hasInput){
        	inputs =  new TestArgumentDAO().getConfiguredInputs(new TestInfo(appShortName,groupName,executableName));
        }else{
        	throw new DiagnosticsException(NO_INPUT,"Test doesnot have input");
        }
        return inputs;
     }
	 
	 /**
      * Gets the test type
      *
      * @return String  
      */ 
	 public String getType(){
	 	return testType;
	 }
	 
	
	 public boolean hasInputs()
	 {
		 // True only when the adapter listed at least one input at construction.
		 return hasInput;
         
	 }

     /**
      * Gets the info associated with this object
      *
      * @return TestInfo
      * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
      */
     public TestInfo getTestInfo() throws DiagnosticsException{
		 
		// A new TestInfo is built on each call, so changes made to the returned object do not
		// affect this Test.
		TestInfo testInfo = new TestInfo(appShortName,groupName,executableName);
		testInfo.setHasInput(hasInput);
		testInfo.setTestType(testType);
        testInfo.setEndDate(endDate);
		testInfo.setLegacyTest(isLegacyTest);
        testInfo.setVersion(testAdapter.getVersion());
        testInfo.setDescription(testAdapter.getDescription());
		testInfo.setIsSingleThreaded(isSingleThreaded);
		return testInfo;
     }
     
     /**
       * Gets all the inputs associated with the test. It will return all all 
       * inputs end user has to fill.
       *                                  
       * @return ArrayList containing all the inputs
       */                                                                                                              
	public ArrayList getInputs()
	{
		return testAdapter.getInputs();
		
	} 
	
	/**
       * Gets the input with the given name                                 
       *                                  
       * @return QATestInput which has the name as given                                        
       */                                                                                                     
     public QATestInput getInput(String inputName)
     {
     	return testAdapter.getInput(inputName);     	
     }

    /**
     * Checks whether the test_name provided in the constuctor is a legacy test 
     * or not. If the test is a legacy test, it will not provide any test argument
     * information like name,value,type etc.
     *                                   
     * @return boolean true/false
         * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
         */
	public boolean isLegacyTest() 
                  throws DiagnosticsException,SQLException
	{
		TestInfo testInfo = new TestInfo(appShortName,groupName,executableName);
		testInfo.setTestType(testType);
		return isLegacyTest(testInfo);
	}
	 
    /**
     * Checks whether the given test is a legacy test or not. A JAVA test is
     * legacy if its class has no runTest(ExecutionContext) method.
     *                                   
     * @return boolean true/false
         * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
         */
	public static boolean isLegacyTest(TestInfo testInfo) 
                  throws DiagnosticsException,SQLException {
	                     
		TestDAO testDAO = new TestDAO();
		Class testClass;
		String testType = testInfo.getTestType();
		String executableName = testInfo.getExecutableName();
		
		try{	
			// A null test type throws here and is also reported as CORRUPTED_TEST through the
			// Throwable branch. Types other than JAVA and PLSQL are never legacy.
			if(testType.equals("JAVA")){				
				// Class.forName initialises the class, so a failing static initialiser ends in the
				// Throwable branch as CORRUPTED_TEST rather than CANT_LOAD_CLASS.
				testClass = Class.forName(executableName);				
				// getDeclaredMethod sees only methods declared on this class itself, so a runTest
				// inherited from a superclass still marks the test legacy. The parameter list must
				// be exactly one ExecutionContext.
				testClass.getDeclaredMethod("runTest", new Class[] {ExecutionContext.class});
			    return false;
			}else if(testType.equals("PLSQL")){
				return testDAO.isLegacyPLSQLTest(executableName); 				
			}else{
				return false;
			}
				
		}catch(NoSuchMethodException nsme){
		    Logger.println(nsme.getMessage(),3);
			return true;
		}catch(ClassNotFoundException cnfe){
			Logger.println(cnfe.getMessage(),3);
			throw new DiagnosticsException("CANT_LOAD_CLASS","The class file for the test can not be loaded");
		}catch(Throwable t){
			Logger.print_stack_trace(t);
			throw new DiagnosticsException("CORRUPTED_TEST","The " +
				"executable for the test is corrupted");
		}
		
      
	} 
    
    
    /**
     * Gets the test name
     *
     * @return String
     */
    public String getTestName(){               
                
        return testAdapter.getName();
    }
    /**
     * Gets the names of all the inputs associated with this test
     *
     * @return String[] 
     */
    public String[] getInputNames() {
    	
        ArrayList inputs = testAdapter.getInputs();
        String[] inputNames = new String[inputs.size()];
        QATestInput fndTestArg = null;        
        // Names come out in the adapter's input order, one per input.
        for (int i = 0; i < inputs.size(); i++) {
            fndTestArg = (QATestInput)inputs.get(i);
            (inputNames[i]) = fndTestArg.getName();            
        }
        return inputNames;
    }
    /**
     * Gets the test tool version.
     *
     * @return Version - Empty version will be returned if not set.
     */
    public Version getTestVersion(){
        Version version = testAdapter.getVersion();
        // Callers never get null here; an empty Version stands for a missing one.
        return (version == null)?(new Version()):version;
    }

    
    /**
     * Gets the discription of the Test
     * @return String
     */
    public String getDescription(){
     String description = testAdapter.getDescription();
     if(JavaUtil.isNullOrEmpty(description)){
      // Null and empty descriptions both get this fixed text.
      description = "No description available for the test";
     }
     return description;
    }  

    /**
     * Gets the details of all the tests under a given group.
     *
     * @param appShortName 
     * @param groupName  
     * @return ArrayList with the details of the tests
     * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
     * @throws java.sql.SQLException
     */
    public static ArrayList getAllTests(String appShortName,String groupName) 
                            throws DiagnosticsException,SQLException{

        // A missing application is reported before a missing group, using the code that asks the
        // user to pick an application first.
        if(JavaUtil.isNullOrEmpty(appShortName)){
            throw new DiagnosticsException(APPNAME_NOT_SEL_ERR,
                    "Please select an Application Name before selecting"+
                    " Group Name");
        }else if(JavaUtil.isNullOrEmpty(groupName)){
                throw new DiagnosticsException(NULL_GROUPNAME_ERR,
                        "Group Name can not be null or empty");
        }
        TestDAO testDAO = new TestDAO();

        return testDAO.getAllTests(appShortName,groupName);                
    }   
    
    /**
     * Validates the test executable by creating an adapter instance for it
     * 
     * @param testAdapterInfo
     * @throws DiagnosticsException
     * @throws SQLException
     */
    public static void validateExecutable(TestInfo testAdapterInfo) throws DiagnosticsException, SQLException {
      AdapterInstanceFactory.getAdapterInstance(testAdapterInfo);
    }
    /**
     * Inserts the testinfo record in the database
     *
     * @param testInfo Testinfo object representing this test record
     * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
     * @throws java.lang.Exception
     */
    public static void createTest(TestInfo testInfo, boolean isFromJTF, AppsContext context) 
                 throws DiagnosticsException,Exception{
                     
		if(null == testInfo){
			throw new DiagnosticsException(Test.NULL_TEST_ERR,"Test Info cannot be null");
		}
        String testType = testInfo.getTestType() ;        
       
        // Only for JTF tests is the adapter built, to fill in the name and description,
        // overwriting whatever the caller set. The test type was read before this.
        if(isFromJTF){
          TestAdapter testAdapter=null;
          testAdapter = AdapterInstanceFactory.getAdapterInstance(testInfo);
            testInfo.setName(testAdapter.getName());
            testInfo.setDescription(testAdapter.getDescription());
        }
        String xml = XMLTypeUtil.getXML(testInfo.getValidApps());
        Connection con = null;
        try{
          con = context.getJDBCConnection();
          TestDAO testDAO = new TestDAO();
          testDAO.setDedicatedConnection(con);
          testDAO.createTest(testInfo, testType, xml);
        }finally{
          if(con != null){
            context.releaseJDBCConnection();
          }
        }
        }    

    /**
     * Gets the list of all tests with the details. It returns ArrayList object
     * which contains TestInfo objects.
     *
     * @param appShortName
     * @param groupName 
     * @param header What are the Details to be fetched for each test
     *
     * @return ArrayList  
     * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
     * @throws java.sql.SQLException
     */    
    public static ArrayList getTestInfos(String appShortName,String groupName,String header)                
                 throws DiagnosticsException,SQLException{
                     
        //checking for the mandatury parameters
        if(JavaUtil.isNullOrEmpty(appShortName)){
            // Unlike getAllTests, a missing application here is reported as APPNAME_NULL_ERR.
            throw new DiagnosticsException(APPNAME_NULL_ERR,
                    "Application Name can not be null");
        }else if(JavaUtil.isNullOrEmpty(groupName)){
            throw new DiagnosticsException(NULL_GROUPNAME_ERR,
                    "Group Name can not be null or empty");
        }        
        TestDAO testDAO = new TestDAO();
        return testDAO.getTestInfos(appShortName,groupName,header);    
    }
	
	/**
	 * Updates the sensitivity level of the test.
	 * @param testInfo
	 * @throws DiagnosticsException
	 * @throws Exception
	 */
	public static void updateTestSensitivity(TestInfo testInfo)
                 throws DiagnosticsException,Exception{
                     
		if(null == testInfo){
			throw new DiagnosticsException(Test.NULL_TEST_ERR,
                "Test Info cannot be null");
		}
		TestDAO testDAO = new TestDAO();
		testDAO.updateTestSensitivity(testInfo);
	}
    /**
     * Updates the end date of the test
     *
     * @param testInfo representing the test
     * @throws java.lang.Exception
     * @throws java.sql.SQLException
     */    
    public static void updateEndDate(TestInfo testInfo)
                 throws Exception,SQLException{
                     
		if(null == testInfo){
			throw new DiagnosticsException(Test.NULL_TEST_ERR,
                "Test Info cannot be null");
		}            
        TestDAO testDAO = new TestDAO();
		testDAO.updateEndDate(testInfo);        
    }   
     
    /**
     * Updates the configured test inputs at the given order. Confidential
     * input values are encrypted first.
     *                         
     * @param inputValue
     * @param order
     * @throws java.lang.Exception
     */
    public void updateConfiguredInputs(Hashtable inputValue,Integer order) throws Exception {
        String encValue = null;
        
        TestInfo testInfo = this.getTestInfo();
		ArrayList inputs = this.getInputs();
        QATestInput input = null;
		for(int i=0;i<inputs.size();i++){ 
            input = (QATestInput)inputs.get(i);
            if(input.isConfidential()) {
                encValue = SecurityUtil.encrypt((String)inputValue.get(input.getName()));
                // The encrypted value replaces the plain one in the caller's map itself, so
                // afterwards the caller's map holds ciphertext for confidential inputs.
                inputValue.put(input.getName(),encValue);
                }
                }
        // The arrays are sized after the encryption loop, so any key that put added there is
        // counted.
        String[] inputNames = new String[inputValue.size()];
        String[] stringVals = new String[inputValue.size()];
        java.sql.Date[] dateVals = new java.sql.Date[inputValue.size()];
        Number[] numberVals = new Number[inputValue.size()];
        Enumeration e = inputValue.keys(); // this is where you get the keys
        Object val = null;
        int counter =0;
		while (e.hasMoreElements()) { // this is your loop, which loops till it has more                      
			// Key order follows the Hashtable enumeration, which is unspecified. The four arrays
			// stay aligned by index, and at each index only one of the three value arrays is
			// filled while the other two stay null.
			inputNames[counter] = (String)e.nextElement(); 
			val = inputValue.get(inputNames[counter]);
			// Any java.util.Date, including subclasses such as Timestamp, becomes a java.sql.Date
			// with the same millisecond value. A value that is neither a Date nor a Number must be
			// a String, or the cast fails.
			if(val instanceof java.util.Date) 
				dateVals[counter] = new java.sql.Date(((java.util.Date)val).getTime()); 
			else if(val instanceof Number) 
				numberVals[counter] = (Number)val; 
			else 
				stringVals[counter] = (String)val;
            counter++; 
        }
        TestArgumentDAO testArgDAO = new TestArgumentDAO();
        // order is zero-based here and one-based in storage, so order 0 updates row 1. A null
        // order fails on unboxing.
        testArgDAO.updateConfiguredInputs(testInfo,inputNames,stringVals,dateVals,numberVals,order+1);
    }
    /**
     * Stores a new set of configured input values for this test. Confidential values are first
     * encrypted in the caller's map, as in updateConfiguredInputs.
     */
    public void addConfiguredInputs(Hashtable inputValue) throws Exception {
        String encValue = null;
        
        TestInfo testInfo = this.getTestInfo();
		ArrayList inputs = this.getInputs();
        QATestInput input = null;
		for(int i=0;i<inputs.size();i++){ 
            input = (QATestInput)inputs.get(i);
            if(input.isConfidential()) {
                encValue = SecurityUtil.encrypt((String)inputValue.get(input.getName()));
                inputValue.put(input.getName(),encValue);
                }
                }
		// Same conversion as in updateConfiguredInputs, but the rows are added and no order is
		// passed.
		String[] inputNames = new String[inputValue.size()];
		String[] stringVals = new String[inputValue.size()];
		java.sql.Date[] dateVals = new java.sql.Date[inputValue.size()];
		Number[] numberVals = new Number[inputValue.size()];
		Enumeration e = inputValue.keys(); // this is where you get the keys
		Object val = null;
		int counter =0;
		while (e.hasMoreElements()) { // this is your loop, which loops till it has more                      
		    inputNames[counter] = (String)e.nextElement(); 
		    val = inputValue.get(inputNames[counter]);
		    if(val instanceof java.util.Date) 
				dateVals[counter] = new java.sql.Date(((java.util.Date)val).getTime()); 
			else if(val instanceof Number) 
				numberVals[counter] = (Number)val; 
		    else 
		    	stringVals[counter] = (String)val;
            counter++; 
        }
        TestArgumentDAO testArgDAO = new TestArgumentDAO();
        testArgDAO.addConfiguredInputs(testInfo,inputNames,stringVals,dateVals,numberVals);
    }
     /**
      * Removes configured input rows at the given zero-based positions.
      */
     public void deleteConfiguredInputs(ArrayList orderList) throws Exception {
        TestInfo testInfo = this.getTestInfo();
        TestArgumentDAO testArgDAO = new TestArgumentDAO();
        for(int i=0;i<orderList.size();i++) {
            // Each position is shifted by one, with one delete per entry, so [0, 2] deletes rows 1
            // and 3.
            testArgDAO.deleteConfiguredInputs(testInfo,((Integer)orderList.get(i)).intValue()+1);
        }
    }
    /**
     * Updates the sequence for the tests of the given group
     * @param appShortName
     * @param groupName
     * @param testNames
     * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
     * @throws java.lang.Exception
     */
     public static void updateTestSequence(String appShortName,
                                          String groupName,
                                          String[] testNames)
                                 throws DiagnosticsException, 
                                      Exception{
        
        //checking for the mandatury parameters
        if(JavaUtil.isNullOrEmpty(appShortName)){
            throw new DiagnosticsException(APPNAME_NULL_ERR,
                    "Application Name can not be null");
        }else if(JavaUtil.isNullOrEmpty(groupName)){
            throw new DiagnosticsException(NULL_GROUPNAME_ERR,
                    "Group Name can not be null or empty");
        }else if(null == testNames){
            throw new DiagnosticsException(NULL_PROGRAM_ERR,
                    "Program Name can not be null or empty");
        }
        TestDAO testDAO = new TestDAO();
        testDAO.updateTestSequence(appShortName,groupName,testNames);
    }
	/**
	* This method will return boolean value whether test is single threaded or not.
	* @return whether test is isSingleThreaded or not.
	*/
	public boolean isSingleThreaded(){
		return isSingleThreaded;
	}
    /**
    * Updates the valid applications of a particular test
    * @param testInfo
    * @param context
    * @throws java.sql.SQLException
    */
    public static void updateValidApps(TestInfo testInfo, AppsContext context) throws SQLException{
      Connection con = null;
      String xml = XMLTypeUtil.getXML(testInfo.getValidApps());
      try{
        con = context.getJDBCConnection();
        TestDAO testDAO = new TestDAO();
        testDAO.setDedicatedConnection(con);
        testDAO.updateValidApps(testInfo, xml);
      }finally{
        // The connection is released only when one was actually obtained. The XML is built before
        // it, so a failure there needs no release.
        if(con != null){
          context.releaseJDBCConnection(); 
        }
      }
  }
 /**
   * Gets the list of valid seeded applications for a given test
   *
   * @param testInfo
   * @return list
   * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
   * @throws java.sql.SQLException
   */
  public  static List getValidSeededApps(TestInfo testInfo)throws SQLException, DiagnosticsException {
    TestDAO testDAO = new TestDAO();
    return testDAO.getValidSeededApps(testInfo);
  }
 public int getRespValidationMode() 
 {
   return testAdapter.getRespValidationMode();
 }
}
