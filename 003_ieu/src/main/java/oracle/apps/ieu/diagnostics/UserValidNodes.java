package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.FndConstant;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
 * Diagnostic that fetches the nodes the given user and responsibility can see and reports them as
 * a nested HTML list, built by linking each node to its parent id.
 */
public class UserValidNodes extends DiagnosticsBase {
  // Class Data Fields
  public static final String RCS_ID=
    "$Header: UserValidNodes.java 120.3 2008/06/20 05:48:27 devuser ship $";

  // Instance Data Fields
  private String  userServerGroup;
  private String[] unhandledMediaTypes;
 private boolean testResult;

  /**
   * One node of that tree. A pid of 0 marks a top-level node. Children keep the order in which
   * they were read.
   */
  class rtnode {
  public int id;
  public int pid;
  public int wt;
  public String name;
  Vector childNodesVec;
  Hashtable childNodesHt;

  public rtnode(int myid, int parentid, int weight, String nodename) {
    id = myid;
    pid = parentid;
    wt = weight;
    name = nodename;
    childNodesVec = new Vector();
    childNodesHt = new Hashtable();
    }
  }


  public UserValidNodes() throws Exception {
    init();
  }


  /**
   * Constructor - does initialisation
   * @param request  = http servlet request
   * @param response = http servlet response
   */
  public UserValidNodes(HttpServletRequest request,
                          HttpServletResponse response) throws Exception {
    this.request = request;
    this.response = response;
    init();
  }


  /**
   * Common Initialisation for both constructors factored out into this method.
   */
  private void init() throws Exception {
    // Failures here are turned into the unexpected-error message instead of being thrown. Only an
    // exception from generateErrorAndFixStrings escapes the constructor.
    try {
      cnm = "UserValidNodes - ";
      mode = QATestInterface.ADVANCED_MODE;

      version.setClass(this);
      version.addClassName(this.getClass().getName());

      componentName = prompts[6];
      testName = prompts[7];
      testDesc =  AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_VALIDNODE_TEST_DESC");
    }
    catch (Exception e) {
       trace("Exception caught in init");
       e.printStackTrace();

       // Set error strings
       errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
       fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
       generateErrorAndFixStrings();
    }
   
  }


  /**
   * Run the test for non-web-based situations.
   * To run for the web, need access to the http request and response objects,
   * which is managed by the qatool/diagframework and not passed through this
   * API.
   * @return boolean indicating the test result
   */
  public boolean runTest() {
    // Cleared first so that an early return or an exception below reports failure.
    testResult = false;

    try {
      trace("runTest() called");

      if (!runTestPrelims()) return false;

      // Call package api to fetch node ids and names for the given user
      // and responsibility
      String callStmtStr =
         "{call IEU_DIAGNOSTICS_PVT.GET_VALID_RT_NODES(:1, :2, :3, :4, :5, :6) }";
      trace("plsql call stmt = '" + callStmtStr + "'");
      OracleCallableStatement callStmt =
          (OracleCallableStatement) conn.prepareCall(callStmtStr);
      // The status out parameter holds at most one character and is compared with the FND success
      // code below.
      callStmt.registerOutParameter(1, Types.VARCHAR,  0, 1);
      callStmt.registerOutParameter(2, Types.NUMERIC );
      // Message text from the procedure is capped at 2000 characters.
      callStmt.registerOutParameter(3, Types.VARCHAR,  0, 2000);
      callStmt.setString(4, userNameValue);
      callStmt.setString(5, respValue);
      // An ARRAY out parameter needs its SQL type name. This one must be the collection type of
      // parameter 6.
      callStmt.registerOutParameter(6, Types.ARRAY, "IEU_DIAG_NODE_NST");
      callStmt.execute();

      // process API results
      String returnStatus = callStmt.getString(1);
      int    msgCount     = callStmt.getInt(2);
      String msgData      = callStmt.getString(3);
      ARRAY  valid_nodes  = callStmt.getARRAY(6);

      // generate a test report
      Object[] local_array = (Object[])valid_nodes.getOracleArray();
      Vector children = new Vector();
      Hashtable childrenHash = new Hashtable();
      trace("Results of call to Get_Valid_Nodes - ");
      trace("return status = " + returnStatus);
      trace("msg count = " + msgCount);
      if (msgCount > 0) {
        trace("msg data = " + msgData);
      }
      trace("nodes returned - ");
      for (int i=0; i < local_array.length; i++) {
        STRUCT st = (STRUCT) local_array[i];
        Object[] attrs = st.getAttributes();
        int nodeid = Integer.parseInt(attrs[0].toString());
        String nodename = (String) attrs[1];
        int nodePId = Integer.parseInt(attrs[2].toString());
        int nodeWt = Integer.parseInt(attrs[3].toString());
        trace(i + ". " + nodeid +  ", " + nodePId + ", " + nodeWt + ", " + nodename);
      }

      // check returned status
      if (returnStatus.equals(FndConstant.getGRetStsSuccess())) {
        testResult = true;
        int topId = 0;
        int lastId = 0;
        int chldrnId = 0;
        // Nodes are linked in array order, so a parent must come before its children. Otherwise
        // FindPNode misses the parent and the child goes to the top level. Example: rows (5,
        // parent 3) then (3, parent 0) give two top-level nodes.
        for (int i=0; i < local_array.length; i++) {
          STRUCT st = (STRUCT) local_array[i];
          Object[] attrs = st.getAttributes();
          int nodeid = Integer.parseInt(attrs[0].toString());
          Integer N = new Integer(nodeid);
          String nodename = (String) attrs[1];
          int pId = Integer.parseInt(attrs[2].toString());
          int wt = Integer.parseInt(attrs[3].toString());
          rtnode n = new rtnode(nodeid, pId, wt, nodename);

          if (pId == 0) {
            // Node with no parent - put in top level nodes.
            childrenHash.put(N, n);
            children.addElement(n);
           }  else {
              // Node has parent - put in parent's children. So first find your parent.
              rtnode p = FindPNode(children, pId, 0);
              if(p == null) {
                 // no parent found for this node - still put node in top level
                 trace("No node for parent node id " + pId + " in top nodes.");
                 childrenHash.put(N, n);
                 children.addElement(n);
              } else {
                 // put node in children of parent node.
                 p.childNodesHt.put(N, n);
                 p.childNodesVec.addElement(n);
              }
           }
        }

        // success - set report
        Hashtable dict = new Hashtable();
        dict.put("IEU_DIAG_USER", userNameValue);
        dict.put("IEU_DIAG_RESP", respValue);
        StringBuffer sb = new StringBuffer();
        sb.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_VALIDNODE_OKREP", dict));
        sb.append("<br>\n");
        // Produces "<ol></ol>" when no nodes were returned.
        appendNodeListToReport( sb, children, 0);
        report = sb.toString();
      } else {
        // exec error - handle
        parseMsgData(msgData);
        testResult = false;
      }

      // Reached only when nothing above threw.
      callStmt.close();
      doPostTestCleanup();
    }
    catch (Exception e) {
      trace("Exception in runTest()");
      e.printStackTrace();

      // Set error strings
      errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
      try {
        generateErrorAndFixStrings();
      }
      catch (Exception e2) {
        trace("Another Exception in runTest");
        e2.printStackTrace();
      }
    }

    return testResult;
  }


  /**
   * Run the test for web-based situations.
   * Calls non-web version, as don't need to use the request and response
   * objects in this test.
   * @param request = http servlet request
   * @param response = http servlet response
   * @return boolean indicating the test result
   */
  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response) {
    trace("runTest(request, response) called");
    return runTest();
  }

  /**
 * Appends each node's name to the report
 * @param sb = Stringbuffer to append to
 * @param nodes = vector of children nodes
 * @param level = nesting depth of the nodes
 */
private void appendNodeListToReport(StringBuffer sb, Vector nodes, int level) {
  Enumeration nodeEnum = nodes.elements();
  rtnode n;

  sb.append("<ol>");
  while(nodeEnum.hasMoreElements()) {
    n = (rtnode) nodeEnum.nextElement();
    sb.append("<li>" + n.name + "</li>");
    if (n.childNodesVec.size() > 0) {
      appendNodeListToReport(sb, n.childNodesVec, level + 1);
    }
  }
  sb.append("</ol>");
}


//recursively search for parent node.
private rtnode FindPNode(Vector NodeVec, int pid, int level) {
 rtnode pnode = null;
 rtnode n = null;
 Enumeration nodeEnum = NodeVec.elements();
 trace("FindPNode, level = " + level);
 while(nodeEnum.hasMoreElements()){
    n = (rtnode) nodeEnum.nextElement();
    if(n.id == pid) {
      pnode = n;
      break;
    }
  }
 // check children if not yet found.
 if(pnode == null) {
   nodeEnum = NodeVec.elements();
   while(nodeEnum.hasMoreElements()) {
     n = (rtnode) nodeEnum.nextElement();
     if(n.childNodesVec.size() > 0) {
        pnode = FindPNode(n.childNodesVec, pid, level + 1);
     }
     if(pnode != null) break;
   }
  }
 
 trace("FindPNode, level = " + level + ", (pnode == null) = " + (pnode == null));
 return pnode;
}


  /**
   * Test harness code - for easier debugging and testing
   */
  public static void main(String args[]) {

    try {
      // ***************************************************************
      // THIS CODE IS NEEDED FOR MAKING THE TEST HARNESS STAND ALONE
      // IT INVOLVES LOGGING IN TO GET AN APPS CONTEXT
      // IT SHOULD ALSO APPEAR IN ANY TESTING HARNESS YOU CREATE
      FWSession ses = SessionService.startSession("IEU", true);
      Password pw = new Password("<password>");
      try {
          // A login failure is only printed, and the test still runs.
          ses.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("diaguser",pw,"Authenticator.system"));
      } catch(Exception e) {
          e.printStackTrace();
      }
      // ***************************************************************

      UserValidNodes t = new UserValidNodes();
      t.trace("testName = " + t.getTestName());

      InputStreamReader isr = new InputStreamReader( System.in );
      BufferedReader stdin = new BufferedReader( isr );
      // Expects the user name on the first line of stdin and the responsibility on the second. At
      // end of input readLine gives null, which Hashtable.put rejects with a NullPointerException
      // that the outer catch prints.
      String user      = stdin.readLine();
      String userResps = stdin.readLine();

      // set values up to pass in - use whatever input driving system is needed
      // for the implementation (Vector, Arraylist, Hashtable, etc)
      Hashtable inputs = new Hashtable();
      inputs.put(t.userNameParam, user);
      inputs.put(t.respParam, userResps);
      t.setInputValues(inputs);

      if (!t.runTest()) {
        t.trace("runTest failed - error = '" + t.getError() + "'");
      } else {
        t.trace("runTest ran OK - status = '" + t.getReport() + "'");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
