/*
 * Runs an advanced-mode diagnostic that calls IEU_DIAGNOSTICS_PVT.Check_Refresh_Node_Counts for
 * the chosen user and responsibility and turns what it returns into an HTML report. runTest binds
 * the two inputs and reads back a status, message data, three collections of result rows and three
 * total times, then writes pass or fail text with the user and enumeration times. Timing rows are
 * sorted by formOrderedVec, linked into a tree of rtnode objects through FindPNode, and printed as
 * nested ordered lists by appendNodeListToReport. On failure, lists of invalid packages and
 * procedures are added along with error and fix message keys. The outcome is kept in testResult.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
 * This class extends DiagnosticsBase,
 * connects to the database, runs the check_refresh_node_counts procedure.
 **/


public class RefreshTest extends oracle.apps.ieu.diagnostics.DiagnosticsBase {


   public static final String RCS_ID="$Header: RefreshTest.java 120.3 2008/06/20 05:44:46 devuser ship $";


    // Private instance variables - configuration dependenent

    private String userServerGroup;
    private String  [] unhandledMediaTypes;
    /**
     * Reset to false at the start of every runTest and set true only when the procedure returns
     * the success status, so a thrown exception leaves the test failed.
     */
    private boolean testResult = false;      // used while determining pass/fail

    /**
     * One timing row from the refresh procedure: id and pid link a node to its parent (pid 0 marks
     * a root), wt orders siblings, status F marks a failed node, and timetaken is in milliseconds.
     * Children are attached through childNodesVec when the tree is built.
     */
    class rtnode {
        public int id, pid, wt;
        public String name;
        public String status;
        public int timetaken;
        Vector childNodesVec;
        Hashtable childNodesHt;
        public rtnode(int id, int pid, int wt, String name, String status, int timetaken) {
            this.id = id;
            this.pid = pid;
            this.wt = wt;
            this.name = name;
            this.status = status;
            this.timetaken = timetaken;
            childNodesVec = new Vector();
            childNodesHt = new Hashtable();
        }
    }


   // Constructors
    public RefreshTest() throws Exception {
        super();
        // Shared setup for both constructors; a failure inside init is recorded as error keys
        // instead of being thrown, so construction still completes.
        init();
    }

    public RefreshTest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        super();
        // The servlet request and response are stored on the inherited fields before init runs,
        // otherwise setup matches the no-argument form.
        this.request = request;
        this.response = response;
        init();
    }


    /**
     * Takes the component and test names from entries 14 and 15 of the inherited prompts array and
     * loads the description message. Any exception is caught, the generic unexpected-error key and
     * its fix message are recorded and the error strings generated.
     */
    private void init() throws Exception {
        try {
            cnm    = "RefreshTest - ";
            mode = QATestInterface.ADVANCED_MODE;
            version.setClass(this);
            version.addClassName(this.getClass().getName());
            componentName = this.prompts[14];
            testName      = this.prompts[15];
            this.testDesc      = AOLMessageManager.getMessageSt("IEU","IEU_DIAG_REFRESH_TEST_DESC");
        } catch (Exception e) {
            trace("Exception caught in init" );
            e.printStackTrace();
            errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
            fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
            generateErrorAndFixStrings();
        }
    }



    /**
     * This method determines whether the refresh test passes or fails
     **/
    public boolean runTest() {
        // Cleared first so a result from an earlier call on the same object cannot carry into this
        // one.
        testResult = false;

        rtnode node = null;
        Vector aVec;

        try {
            trace("runTest() called");
            // The inherited preliminary step must succeed before the connection and the user and
            // responsibility values are used; if it fails the test returns false without calling
            // the procedure.
            if (!runTestPrelims())
                return false;

            // Set up the statement and parameters; user and responsibility are bound, not inlined
            String plsql_call = "{call IEU_DIAGNOSTICS_PVT.Check_Refresh_Node_Counts(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)    }";
            trace("plsql call stmt = '" + plsql_call + "'");

            OracleCallableStatement st = (OracleCallableStatement)conn.prepareCall(plsql_call);
            // Parameters 1 to 3 return status (at most one character), message count and message
            // text (up to 2000 characters); 4 and 5 are inputs; 6 to 8 return collections of the
            // named database types; 9 to 11 return user, enumeration and refresh totals in
            // milliseconds.
            st.registerOutParameter(1, Types.VARCHAR, 0, 1);
            st.registerOutParameter(2, Types.NUMERIC);
            st.registerOutParameter(3,Types.VARCHAR, 0, 2000); 
            st.setString(4, userNameValue);
            st.setString(5, respValue);
            st.registerOutParameter(6, OracleTypes.ARRAY, "IEU_DIAG_REFRESH_NST");
            st.registerOutParameter(7, OracleTypes.ARRAY, "IEU_DIAG_REFRESH_ERR_NST");
            st.registerOutParameter(8, OracleTypes.ARRAY, "IEU_DIAG_REFRENUM_TIME_NST");
            st.registerOutParameter(9, Types.NUMERIC);
            st.registerOutParameter(10, Types.NUMERIC);
            st.registerOutParameter(11, Types.NUMERIC);

            st.execute();
            String returnStatus = st.getString(1);
            int    msgCount     = st.getInt(2);
            String msgData      = st.getString(3);
            ARRAY x1arr = st.getARRAY(6);
            ARRAY x2arr = st.getARRAY(7);
	    ARRAY x3arr = st.getARRAY(8);
	    int UserTotalTime = st.getInt(9);
          int EnumerationTotalTime = st.getInt(10);
          int RefreshTotalTime = st.getInt(11);

            // getArray turns each returned collection into an Object[] whose elements are STRUCT
            // rows.
            Object[] x1Structs = (Object[]) x1arr.getArray();
            Object[] x2Structs = (Object[]) x2arr.getArray();
            Object[] x3Structs = (Object[]) x3arr.getArray();
	     Object[] attrs = null;
	     Object attr = null;

            int    timetaken = 0;
            StringBuffer sb = new StringBuffer();


            trace("Results of call to CHECK_REFRESH_NODE_COUNTS - ");
            trace("return status = " + returnStatus);
            trace("msg count = " + msgCount);

            if (msgCount > 0)
                trace("msg data = " + msgData);

            trace("inv. pkg arr size = " + x1arr.length());
            trace("inv proc arr size = " + x2arr.length());
            trace("refresh time arr size = " + x3arr.length());

                // Tokens substituted into the pass and fail header messages.
                Hashtable ht = new Hashtable();
		  ht.put("IEU_DIAG_USER", userNameValue);
		  ht.put("IEU_DIAG_RESP", respValue);

            // The two branches differ only in the header message; both report the user and
            // enumeration totals. A null status throws here and ends in the unexpected-error path
            // of the outer catch.
            if (returnStatus.equals(FndConstant.getGRetStsSuccess())) {
                testResult = true;
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_REFRESH_OKREP", ht));
                sb.append("<br>\n");
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_USER_TIME") + " " + UserTotalTime + " " + AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));
                sb.append("<br>\n");
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_EGRAND_TIME") + " " + EnumerationTotalTime + " " + AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));
            
            } else {
                testResult = false;
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_GENERAL_ERRREP", ht));
                sb.append("<br>\n");
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_USER_TIME") + " " + UserTotalTime + " " + AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));
                sb.append("<br>\n");
                sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_EGRAND_TIME") + " " + EnumerationTotalTime + " " + AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));


            }

		   // The timing tree is built only when the procedure returned timing rows; on success
		   // this block is the only place the report is assigned.
		   if (x3Structs != null && x3Structs.length > 0){
		   	sb.append("<br>\n");		   
                        sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_REFR_TIME"));
			int i;
			aVec = new Vector();

			// collect the nodes, ordered by parent id and then by weight
			for (i=0; i<x3Structs.length; i++) {
			    trace(" for loop ");
			    attr = (STRUCT) x3Structs[i];
			    attrs = ((STRUCT)attr).getAttributes();

			    // Each row holds id, name, parent id, weight, status and time in that order.
			    // Integer fields are read through toString, so a value whose text is not an
			    // integer throws NumberFormatException, handled by the outer catch.
			    int u = Integer.parseInt(attrs[0].toString());
			    String sName = (String)attrs[1];
	 		    Integer toBeDeleted = new Integer(u);
			    int p = Integer.parseInt(attrs[2].toString());
			    int w = Integer.parseInt(attrs[3].toString());
			    String status = (String) attrs[4];
			    BigDecimal t = new BigDecimal("0");
			    t = (BigDecimal) attrs[5];
			    trace("time=" + t);
			    // The time arrives as a BigDecimal; intValue drops any fraction, so 12.7 becomes
			    // 12.
			    if (t != null)
				timetaken = t.intValue();

			    trace( i + ". " + u + ", " + p + ", " + w + ", " + sName + ", " + status + ", " + timetaken);
				// Inserting through formOrderedVec keeps aVec sorted as each row arrives, so the
				// tree pass below meets nodes grouped by pid.
				formOrderedVec(aVec, new rtnode(u, p, w, sName, status, timetaken));
			}

			   // build the tree: nodes without a parent become root nodes
			   Vector rootNodes = new Vector();
				// Each node is hung under the first node with its pid found anywhere in the tree
				// built so far. Because aVec is ordered by pid rather than depth, a parent may not
				// be placed yet: a node with pid 3 sorts before the node with id 3 whose own pid
				// is 5, so it finds no parent and becomes a root.
				for (i=0; i< aVec.size(); i++) {
				    node = (rtnode) aVec.elementAt(i);
				    if (node.pid == 0){ // root of tree
					rootNodes.addElement(node);
				    }else{
					rtnode pNode = FindPNode(rootNodes, node.pid, 0);

					if (pNode == null){
						trace("No node for parent node id " + node.pid + " in top nodes.");
					       rootNodes.addElement(node);
					}else{
						pNode.childNodesVec.addElement(node);
					 }					
					
			     }
                }
				// The flat list is no longer needed; every node stays reachable through rootNodes.
				aVec.removeAllElements();
			       rtnode currentPkg = null;
				sb.append("<br>\n");
				// Starts at level 0; each deeper level becomes an inner ordered list.
				appendNodeListToReport(sb, rootNodes, 0);	
				
				sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_RTOTAL_TIME"));
				sb.append(" ");
				sb.append(RefreshTotalTime);
				sb.append(" ");
				sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));
				super.report = sb.toString();
			
                }


            // Failure detail goes into the same buffer, so it follows the timing tree when one was
            // printed.
            if (!returnStatus.equals(FndConstant.getGRetStsSuccess())) {


                // add detail on invalid packages
                if (x1Structs.length > 0) {
                    errorHt.put("IEU_DIAG_INV_PKG", "IEU_DIAG_INV_PKG");
                    sb.append("<br>\n");
                    sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_REFRESH_INVLIST_PRE"));
                    sb.append("<br>\n<ol>");

                    for (int i=0; i<x1Structs.length; i++) {
                        attr = (STRUCT) x1Structs[i];
                        attrs = ((STRUCT)attr).getAttributes();

                        // Package rows carry name, type, relative time and absolute time; the list
                        // shows absolute before relative.
                        String oName = (String) attrs[0];
                        String oType = (String) attrs[1];
                        String relTime = (String) attrs[2];
                        String absTime = (String) attrs[3];

                        sb.append("<li>");
                        sb.append(oName);
                        sb.append(", ");
                        sb.append(oType);
                        sb.append(", ");
                        sb.append(absTime);
                        sb.append(", ");
                        sb.append(relTime);
                        sb.append("</li>");
                    }

                    sb.append("</ol>");
                }

                // add detail on invalid procedures
                if (x2Structs.length > 0) {
                    errorHt.put("IEU_DIAG_INV_PROC", "IEU_DIAG_INV_PROC");
                    sb.append("<br>\n");
                    sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_INV_PROCLIST_PRE"));
                    sb.append("<br>\n<ol>");

                    for (int i=0; i<x2Structs.length; i++) {
                        attr = (STRUCT) x2Structs[i];
                        attrs = ((STRUCT)attr).getAttributes();

                        // Same layout as the package rows plus a fifth attribute, a trace text
                        // shown last.
                        String oName = (String) attrs[0];
                        String oType = (String) attrs[1];
                        String relTime = (String) attrs[2];
                        String absTime = (String) attrs[3];
                        String trace   = (String) attrs[4];

                        sb.append("<li>");
                        sb.append(oName);
                        sb.append(", ");
                        sb.append(oType);
                        sb.append(", ");
                        sb.append(absTime);
                        sb.append(", ");
                        sb.append(relTime);
                        sb.append(", ");
                        sb.append(trace);
                        sb.append("</li>");
                    }
                    sb.append("</ol>");
                }

                // Replaces any report set in the timing block with the fuller text including the
                // invalid-object lists.
                report = sb.toString();

                // Non-empty message text from the procedure is handed to parseMsgData; otherwise
                // the error and fix strings come from generateErrorAndFixStrings.
                if (msgData != null && msgData.length() > 0)
                    parseMsgData(msgData);
                else
                    generateErrorAndFixStrings();
            }

            st.close();
            // Cleanup runs after both the pass and the fail path.
            doPostTestCleanup();

        } catch (Exception e) {
            trace("Exception in runTest()" );
            e.printStackTrace();
            errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
            fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
            try {
                generateErrorAndFixStrings();
            } catch (Exception e2) {
                trace("Another Exception in runTest" );
                e2.printStackTrace();
            } //end try catch             
        }

        return testResult;
    }


	/**
	 * Inserts node keeping aVec sorted by pid ascending, then wt ascending; a node equal in both
	 * to existing entries goes after them. Example: with (pid 0, wt 1), (pid 0, wt 3), (pid 5, wt
	 * 1), a node with pid 0, wt 2 passes the first entry, stops at the second and is inserted at
	 * index 1. A null vector is ignored.
	 */
	void formOrderedVec(Vector aVec, rtnode node){
		if (aVec == null)
			return;
		         int anSize = aVec.size();
			  boolean positionFound = false;
			  rtnode currentPkg;
			  int ii;

			 for (ii=0; (!positionFound && (ii<anSize)); ++ii){
			    currentPkg = (rtnode)aVec.elementAt(ii);

			  // nodes are ordered by parent id, then by weight
			    if (node.pid > currentPkg.pid){
				continue;
			    }else if (node.pid < currentPkg.pid){
				positionFound = true;
				// break skips the ++ii, so ii holds the insertion index.
				break;
			    } else if (node.wt < currentPkg.wt){
				positionFound = true;
				break;
			    }
			} 

			if (positionFound){
			         aVec.insertElementAt(node, ii);
			}else{
				// No later-ordered entry was found, so the node goes at the end; this also covers
				// an empty vector.
				aVec.addElement(node);
			}
	}


    /**
     * Servlet entry point; delegates to runTest() and returns its result.
     */
    public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
        trace("runTest(request, response) called");
        boolean ok = runTest();
        return ok;
    }


	/**
	 * Writes nodes as one ordered list, each item showing its name and either its time with the
	 * millisecond text or the fail message when status is F in either case. Children follow their
	 * parent's item as a nested list, recursively: root A with failed child B gives <ol><li>A (12
	 * ...) </li><ol><li>B (fail text) </li></ol></ol>.
	 */
	private void appendNodeListToReport(StringBuffer sb,  Vector nodes,  int level) throws Exception {

		  
		  Enumeration eNum = nodes.elements();
	  
		try {
		rtnode apkg;
		   sb.append("<ol>");
		while (eNum.hasMoreElements()) {
		   apkg = (rtnode) eNum.nextElement();
		
		    sb.append("<li>" + apkg.name );
		
		    sb.append(" (");
		    if (apkg.status.equalsIgnoreCase("F"))
		      sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_FAIL_MSG"));
		    else{
		      sb.append(apkg.timetaken);
		      sb.append(" ");
		      sb.append(AOLMessageManager.getMessageSt(this.APP_NAME,"IEU_DIAG_MILLISEC"));
		     }
		    sb.append(") ");
		      sb.append("</li>");
		    if (apkg.childNodesVec.size() > 0)
		      appendNodeListToReport(sb, apkg.childNodesVec, level+1);
			  } //end while
		sb.append("</ol>");
		}catch(Exception e){e.printStackTrace();}
 		
	} //end of appendNodeListToReport  


	/**
	 * Returns the node whose id equals nId within pVec or any descendant, or null. Each level is
	 * scanned fully before descending, then children of each node are searched in order, depth
	 * first. level is used only in the trace output.
	 */
	private rtnode FindPNode(Vector pVec, int nId, int level){
	      rtnode pnode = null;
	      rtnode anode = null;
	      boolean found = false;
		Enumeration eNum = pVec.elements();
		trace("FindPNode, level = " + level);

		while(eNum.hasMoreElements()) {
		      anode = (rtnode)eNum.nextElement();
		      if (anode.id == nId){
			 pnode = anode;
			 found = true;
			 break;
		      }
		}
		if (!found){
		      Enumeration eNum1 = pVec.elements();
		      rtnode anode1;
		      while(eNum1.hasMoreElements()){
			if ((anode1=(rtnode)eNum1.nextElement()).childNodesVec.size() >0){
			      pnode = FindPNode(anode1.childNodesVec, nId, level+1);
			      if (pnode != null)  break;
			}
		      } //end of while
		} //end of if

		trace("FindPNode, level = " + level + ", (pnode == null) = " + (pnode == null));

		return pnode;
	} //end of FindPNode




   // Test the class on the command line
    public static void main (String[] args) {

        try {
            // Command-line run: starts an IEU session and authenticates as guest; a login failure
            // is printed but the run continues.
            FWSession dfwsn = SessionService.startSession("IEU", true);
            Password pw = new Password("PASSWORD_PLACEHOLDER");

            try {
                dfwsn.setFWAppsContext(
                    oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", pw,
                                                 "Authenticator.system"));
            } catch (Exception e0) { e0.printStackTrace(); }

            RefreshTest dmt   = new RefreshTest();
            dmt.trace("testName = " + dmt.getTestName());

            InputStreamReader in = new InputStreamReader(System.in);
            BufferedReader bin = new BufferedReader(in);
            // Expects two lines on standard input, user name then responsibility name, stored
            // under the inherited parameter keys.
            String userName = bin.readLine();
	     String respName = bin.readLine();
            Hashtable ht = new Hashtable();
            ht.put(dmt.userNameParam, userName);
	     ht.put(dmt.respParam, respName);
	     dmt.setInputValues(ht);



            boolean status = dmt.runTest();

            // On failure the error text is traced, on success the report HTML.
            if (!status)
                dmt.trace("runTest failed - error = '" + dmt.getError() + "'");
            else
                dmt.trace("runTest ran OK - status = '" + dmt.getReport() + "'");

        } catch (Exception e) {e.printStackTrace();}
    }

}
