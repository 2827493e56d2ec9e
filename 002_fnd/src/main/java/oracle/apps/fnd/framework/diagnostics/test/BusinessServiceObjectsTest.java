package oracle.apps.fnd.framework.diagnostics.test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.svctester.InvocationResult;
import oracle.apps.fnd.framework.svctester.ServiceBeanUtils;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Tree;
import oracle.apps.fnd.oam.diagnostics.report.TreeNode;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.jtf.regress.qatool.APITestTypeAdapter;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;

import org.w3c.dom.Element;

public class BusinessServiceObjectsTest extends QATestImpl {
    
    public static final String RCS_ID="$Header: BusinessServiceObjectsTest.java 120.5 2011/03/31 11:49:33 devuser2 noship $";

     public static final boolean RCS_ID_RECORDED = 
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.diagnostics.test");
    
     /**
      * Registers the four inputs with their defaults and tips; runTest reads them back by these
      * exact names and applies its own defaults to the first three when they come back null or
      * empty.
      */
     public BusinessServiceObjectsTest(){    
      
         testName = "Business Service Objects Test";
         testDesc = "This is to test the functioning of Business Service Objects"
           + " through a sample service (EbizHomePageService). The following three tests are performed on the EbizHomePageService\n"
           + " Test 1 - Test getFunctions method \n"
           + " Test 2 - Test getFavorites method\n" 
           + " Test 3 - Test getFunctionUrl method";
         
         addTestInput("Username", "SYSADMIN", "A valid username from FND_USERS table");
         addTestInput("Responsibility","System Administration","A valid responsibility from FND_RESPONSIBILITY table");
         addTestInput("ApplicationShortCode","ICX","A valid application short code from FND_APPLICATION table");
         addTestInput("FunctionName", "FND_LOOKUPS_SSWA","A valid function name from the FND_FORM_FUNCTIONS table. This will be used as input to test the getFunctionURL method of the EbixHomePageService");
     }
     
         
     /**
      * Wraps the name and default value in a QATestInput that carries a tip, then adds it to this
      * test's inputs.
      */
     void addTestInput(String name, String value, String tip){
       QATestInput input = new QATestInput(name, value);
       input.setTip(tip);
       addInput( input );
     }
     
     
    private static final String[] methods = 
       {"Get Functions",
        "Get Favorites",
        "Get Function URL"
        };
    /**
     * Request XML for each method; entry 2 stays null until runTest fills it from FunctionName
     * before the loop.
     */
    private String[] input = 
    {
        "<oans:EbizHomepageService_GetFunctions "+
        "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
        "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "+
        "xmlns:oans=\"http://xmlns.oracle.com/apps/fnd/framework/favorites\"/>\n",
        "<oans:EbizHomepageService_GetFavorites "+
        "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
        "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "+
        "xmlns:oans=\"http://xmlns.oracle.com/apps/fnd/framework/favorites\"/>\n",
        null       //this input will be dynamically set based on the funcName specified as input parameter
    };
    /**
     * Output text per index, shown in the report: the first matching element, a no-data note, the
     * whole response, or the error fragment.
     */
    public String[] actualOutput = new String[3];
    private String user;    //Input user
    private String funcName; //Input function name to be used for getFunctionURL method
    /**
     * Both buffers collect HTML lines from every invokeTest and runTest call on this instance and
     * are returned by getError and getFixInfo.
     */
    private StringBuffer errorMessage = new StringBuffer();
    private StringBuffer fixMessage = new StringBuffer();
    /**
     * Fix hint suffixes by index; entry 2 is overwritten with the user and function name when the
     * URL call returns an error.
     */
    private final String[] fixMessages = 
        {
            "whether the user has the responsibility and there are functions under the responsibility in the EBS homepage",
            "whether the user has any favorites in the EBS homepage",
            null //Fix Message for getFunctionUrl method will be dynamically set based on the funcName specified as input parameter
        };
    
    /**
     * Invokes the request at index with the header and returns false only when the response
     * contains an <ErrorMessage> element. If parsing throws WSException, nothing is invoked,
     * actualOutput keeps its prior value and true is returned.
     */
    private boolean invokeTest(int index, Hashtable header) throws Exception{
        boolean success = true;
        InvocationResult invocationResult = null;
        Element inputNode = null;
        try {
            inputNode = (Element)ServiceBeanUtils.getNodeFromString(input[index]);
        } catch (WSException ws) {
         // ignore it for this test
        }
        if (inputNode != null) {
            try {
                 invocationResult = ServiceBeanUtils.invokeMethod(inputNode, false, header);
                 StringBuffer buf = new StringBuffer();
                 buf.append(APITestTypeAdapter.inputStream2String(invocationResult.getResult()));
                 // An error anywhere in the response fails this method; the stored output runs
                 // from the first <ErrorMessage> through the end of the last </ErrorMessage>.
                 if(buf.indexOf("<ErrorMessage>")!=-1){                       
                       errorMessage.append("<br> Test "+(index+1)+". Error while invoking "+methods[index]);
                       if (index==2) {                                   //this fixMessage is modified for function getFunctionUrl, for other services the fixMessage remains constant
                           fixMessages[index] = "whether the user - "+ user +" has access to function - "+ funcName +".";
                       }
                       fixMessage.append("<br> Test "+(index+1)+". Please verify whether the EbizHomePageService is deployed properly"+
                                         " in the Integration Repository (refer metalink Note: 565922.1) and "+ fixMessages[index]);
                       success = false;
                       actualOutput[index] = buf.substring(buf.indexOf("<ErrorMessage>"), buf.lastIndexOf("</ErrorMessage>")+"</ErrorMessage>".length());
                       return success;
                 }
                             
                 
                int firstIndex=0;
                switch(index) {
                    // Only the first function is kept. Example: for
                    // '<r><Function>a</Function><Function>b</Function></r>' firstIndex is 3 and
                    // the closing-tag search starts there, giving '<Function>a</Function>'.
                    case 0: firstIndex = buf.indexOf("<Function>");
                            if(firstIndex > -1){
                               actualOutput[index] = buf.substring(firstIndex, buf.indexOf("</Function>", firstIndex)+"</Function>".length());
                            }
                            else{
                                // An empty function list still counts as success, because the call
                                // itself worked.
                                actualOutput[index] = "There are no functions attached to user - " + user;
                                return success;
                            }
                            break;
                    // Same first-element extraction as for functions, applied to <Favorite>; an
                    // empty list is again a success.
                    case 1: firstIndex = buf.indexOf("<Favorite>");
                            if(firstIndex > -1){
                               actualOutput[index] = buf.substring(firstIndex, buf.indexOf("</Favorite>", firstIndex)+"</Favorite>".length());
                            }
                            else{
                                actualOutput[index] = "There are no functions attached to user - " + user;
                                return success;
                            }
                            break;
                    // The URL response is kept whole, with no element extracted.
                    case 2: actualOutput[index] = buf.toString();
                            break;
                  }
            } catch (Exception e) {
                  //unexpected error
                  e.printStackTrace();
                  // Other failures are printed and rethrown; runTest's catch turns them into a
                  // false result and puts the stack trace in errorMessage.
                  throw e;
              }              
            }
        return success;
    }

   public boolean runTest(ExecutionContext context) throws ExecutionException, ReportException {
        // Remembered so that finally can restore the property exactly, or clear it if it was
        // unset.
        String prevSkipFuncCheck = System.getProperty("SVC_SKIP_FUNC_SECURITY_CHECK");
       
        try{
            Hashtable header = new Hashtable();
            String username, responsibility, application;
            //Read the user name from the context
            username = context.getInputValue("Username");
            // If the user did not specify the name, assume "SYSADMIN"
            if (  (username == null) || ("".equals(username)) )
                username = "SYSADMIN";
            // The header carries the identity the service call runs under; user is also kept in a
            // field for the output and fix messages.
            header.put("USERNAME", username);
            user =  username;
            
            responsibility = context.getInputValue("Responsibility");
            // If the user does not specify the responsibility, assume "System administration"
            if (  (responsibility == null) || ("".equals(responsibility)) )
                responsibility = "System Administration";
            header.put("RESPONSIBILITY_NAME", responsibility);
             
            application = context.getInputValue("ApplicationShortCode");
            // If the user does not specify the application short code, assume "ICX"
            if (  (application == null) || ("".equals(application)) )
                application = "ICX";
            header.put("RESPONSIBILITY_APPL_NAME", application);
             
            // Security group and language are fixed values, not taken from the inputs.
            header.put("SECURITY_GROUP_NAME", "0");
            header.put("NLS_LANGUAGE", "AMERICAN");
            
            //setting the system property SVC_SKIP_FUNC_SECURITY_CHECK to Y to avoid security check when invoking getfunctionURL method
            System.setProperty("SVC_SKIP_FUNC_SECURITY_CHECK", "Y");
            
            // FunctionName has no default. escapeXml keeps markup in the name from changing the
            // request structure. Example: 'A<B&C' becomes 'A&lt;B&amp;C'.
            funcName = context.getInputValue("FunctionName");
            //setting the function name specified as input, by the user in the input xml
            input[2] = "<oans:EbizHomepageService_GetFunctionUrl "+
                        "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""+
                        " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""+
                        " xmlns:oans=\"http://xmlns.oracle.com/apps/fnd/framework/favorites\">"+
                        " <functionName>"+ escapeXml(funcName) +"</functionName>\n"+
                       "</oans:EbizHomepageService_GetFunctionUrl>\n";
            
               
         // Add the HTML info
         Report report = context.getReport();
         // The report nests as a section, a tree, one root node, then one node per method, each
         // with an expected-output child and an actual-output child.
         ReportContext reportContext = report.getReportContext();
         Section resultSec = new Section(reportContext, "Result Section");
         Tree testResultsTree = new Tree(reportContext, "Test Results");
         TreeNode testResultsNode = new TreeNode(reportContext, "Test Reults Node");
                 
         TreeNode[] nodes = new TreeNode[3];
         String[] expectedOutput = {
                                    "Expected Output - List of functions attached to the user - "+ user +"/ responsibility - "+ responsibility,
                                    "Expected Output - List of favorites for the user - "+ user,
                                    "Expected Output - URL for function - "+ funcName
                                    };
         boolean success = true;
         // Every method runs even after a failure, so the report always has all three nodes; the
         // overall result is true only when every invokeTest returned true.
         for(int index = 0; index < input.length; index++){
             boolean invokeServiceSuccess = invokeTest(index, header);
             nodes[index] = new TreeNode(reportContext, "Test "+(index+1)+": "+methods[index]+ " : "+((invokeServiceSuccess)?"Success":"Failure"));
             TreeNode expectedOutputNode = new TreeNode(reportContext, expectedOutput[index]);
             nodes[index].addNode(expectedOutputNode);
             TreeNode actualOutputNode = new TreeNode(reportContext, "Actual Output: \n"+ actualOutput[index]);
             nodes[index].addNode( actualOutputNode );
             testResultsNode.addNode(nodes[index]);
             if(!invokeServiceSuccess) success = false;
        }
         
         testResultsTree.addNode(testResultsNode);
         resultSec.addTree(testResultsTree); 
         report.addSection(resultSec);
         // The footer count comes from input.length, so it is always three here.
         report.addFooter(new Footer(reportContext, "Tests are run on "+input.length+" Service methods. \n\n"));
         return success;
    }
    catch (Exception e) {
      
      // Any exception from invokeTest or from report building ends up here: its stack trace goes
      // to errorMessage and the test fails without the result section being added.
      StringWriter stw = new StringWriter();
      PrintWriter stpw = new PrintWriter(stw);
      e.printStackTrace(stpw);
      errorMessage.append(stw.toString());
      return false;
    }
    finally {
      // Restores the property whether the run succeeded, failed or threw.
      if (prevSkipFuncCheck == null) System.clearProperty("SVC_SKIP_FUNC_SECURITY_CHECK");
      else System.setProperty("SVC_SKIP_FUNC_SECURITY_CHECK", prevSkipFuncCheck);
    }
  }

  // Escapes markup characters so the value stays element text in the request xml
  private static String escapeXml(String value) {
    // The ampersand is replaced first so the entities added for < and > are not escaped a second
    // time; quotes are left alone because the value is used only as element text.
    if (value == null) return null;
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
  
  /**
   * Returns every error line collected on this instance, including stack traces from runTest.
   */
  public String getError() {
    return errorMessage.toString();
  }
  
  public String getFixInfo() {
    return fixMessage.toString();
  }
}
