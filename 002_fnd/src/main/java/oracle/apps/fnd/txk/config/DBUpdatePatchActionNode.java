/*
 * Runs a patch action that sends SQL to the database through sqlplus. transformToTXK reads the
 * check_errors, use_working_dir, allowable_errors and user_id attributes from the XML node, and
 * transformToXML writes them back out. processState joins inline SQL and script children into one
 * buffer and builds a connect command from the user id and config passwords. It runs sqlplus once
 * to test the login, then runs the same process again with the SQL. After a zero exit it can scan
 * stdout for ORA- or SP2- lines that no allowable prefix matches, and calls setStateChange(0) only
 * when none are found.
 */
package oracle.apps.fnd.txk.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A patch action that allows db update through sqlplus.
 *
 * Attributes: user_id, use_working_dir, check_errors, allowable_errors
 */
public class DBUpdatePatchActionNode extends PatchActionNode {
  public final static String RCS_ID =
    "$Header: DBUpdatePatchActionNode.java 120.0 2005/12/01 13:10:35 devuser noship $";

  //flag indicating that the stdout should be interrogated to look for SQL
  //errors (ORA-number at beginning of line)
  private boolean checkErrors = true;
  //flag indicating if the working dir of the patch (specified by sqlplus) should
  //be used as the execution dir
  private boolean useWorkingDir = true;
  //coma separated list of ORA- errors that are ignored
  private String allowableErrors = null;
  //db user
  private String userId = null;

  //================================================================
  //  Public
  //================================================================

  public boolean isCheckErrors() {
    return checkErrors;
  }

  //================================================================
  //  Private
  //================================================================

  private void setCheckErrors(boolean checkErrors) {
    this.checkErrors = checkErrors;
  }

  public boolean isUseWorkingDir() {
    return useWorkingDir;
  }

  private void setUseWorkingDir(boolean useWorkingDir) {
    this.useWorkingDir = useWorkingDir;
  }

  public String getAllowableErrors() {
    return allowableErrors;
  }

  /**
   * Splits the comma list into patterns, so "ORA-00955,ORA-01430" gives two entries and "" gives
   * none. Tokens are not trimmed, so a space after a comma stays part of the pattern. The field
   * must be non-null here, which the caller checks first.
   */
  private String[] getAllowableErrorsList() {
    String[] allowableErrorArr = null;

    StringTokenizer st = new StringTokenizer(getAllowableErrors(), ",");
    allowableErrorArr = new String[st.countTokens()];
    for (int ctr = 0; ctr < allowableErrorArr.length && st.hasMoreTokens();
         ctr++) {
      allowableErrorArr[ctr] = st.nextToken();
    }

    return allowableErrorArr;
  }

  private void setAllowableErrors(String allowableErrors) {
    this.allowableErrors = allowableErrors;
  }

  public String getUserId() {
    return userId;
  }

  private void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * State processing
   * @throws ProcessStateException
   * @throws DocumentException
   * @throws ProcessException
   */
  protected void processState(TXKNode parentNode) throws ProcessStateException,
    DocumentException, ProcessException {
    // processStateBegin runs before the completion check, so it runs even when there is nothing
    // left to do.
    processStateBegin();

    //nothing to do if complete
    if (isStateComplete()) {
      return;
    }
    PropertiesNode sqlplusPropNode = null;
    PropertyNode workingDirNode = null;
    TXKTopology topology = getTopology();

    //sql plus info
    sqlplusPropNode = ((PropertiesNode)topology.getChildByName(this,
      3, "sqlplus"));
    // With no sqlplus child, workingDirNode stays null, so the directory check and the later
    // setWorkingDir are both skipped.
    if (sqlplusPropNode != null) {
      workingDirNode = (PropertyNode)topology.getChildByName(sqlplusPropNode,
        4, "working_dir");

      //working dir is required
      if (!(new File(workingDirNode.getValue())).isDirectory() &&
          isUseWorkingDir()) {
        throw new ProcessStateException("DBUpdate: working directory is invalid " +
                                        workingDirNode.getValue(), this);
      }
    }

    //look for sql script and inline sql
    ArrayList sqlNodes = getTopology().getChildListByType(this,
      new int[] {26, 27 });
    StringBuffer sqlBuf = new StringBuffer(256);

    for (int ctr = 0; ctr < sqlNodes.size(); ctr++) {
      TXKNode sqlNode = (TXKNode)sqlNodes.get(ctr);

      // A type 27 child is cast to SQLScriptNode and adds its getScripts output, while a type 26
      // child adds its own text; each piece ends with a newline.
      if (sqlNode.getType() == 27) {
        SQLScriptNode sqlScript = (SQLScriptNode)sqlNode;
        sqlBuf.append(sqlScript.getScripts() + "\n");        
      } else if (sqlNode.getType() == 26) {
        sqlBuf.append(sqlNode.getText() + "\n");
      }
    }

    //parameter substitution - oracle_home is needed
    String orahomeVal = getConfigValue("s_oracle_home");

    //environment map
    HashMap envMap = ((PatchActionNode)parentNode).getPatchActionEnvMap();
    // When the parent action supplies no environment map, an empty one is used, so ORACLE_HOME is
    // always set for the sqlplus process.
    if (envMap == null) {
      envMap = new HashMap();
    }
    envMap.put("ORACLE_HOME", orahomeVal);

    //test to see that sqlplus exists in the ORACLE_HOME
    String sqlplusCmd = orahomeVal + "/bin/sqlplus";
    if (!(new File(sqlplusCmd)).exists()) {
      throw new ProcessStateException(
        "DBUpdate: SQLPLUS not found in " + sqlplusCmd, this);
    }

    String twotask = getConfigValue("s_db_two_task");
    // An empty two_task is treated as absent, so no "@" suffix is added to the connect command.
    if (twotask != null && twotask.equals("")) {
      twotask = null;
    }

    /*
     * get requested userId/password
     */
    if ((getUserId() == null) ||
        ((getUserId() != null) && (getUserId().equals("")))) {
      throw new ProcessStateException("DBUpdate: No userId specified", this);
    } else {
      String connectCmd = null;
      String connectStr = null;

      // User ids are matched case-insensitively. sys, system and apps take their own password
      // variables, and "as sysdba" connects without a password. Any other id, e.g. xyz, looks up
      // s_db_xyz_user and fails when that value is empty.
      if (getUserId().equalsIgnoreCase("sys")) {
        connectStr = "sys/" + getConfigValue("s_db_sys_password");
      } else if (getUserId().equalsIgnoreCase("system")) {
        connectStr = "system/" + getConfigValue("s_db_system_password");
      } else if (getUserId().equalsIgnoreCase("apps")) {
        connectStr = "apps/" + getConfigValue("s_db_apps_password");
      } else if (getUserId().equalsIgnoreCase("as sysdba")) {
        connectStr = "/ as sysdba";
      } else {
        String password = getConfigValue("s_db_" + getUserId() + "_user");
        if (password == null || password.equals("")) {
          throw new ProcessStateException("DBUpdate: Invalid userId specified", this);
        }

        connectStr = getUserId() + "/" + password;
      }
      // For example, apps with two_task PROD gives "connect apps/<password>@PROD".
      connectCmd = "connect " + connectStr +
                   ((twotask != null) ? "@" + twotask : "");

      //check connectability
      TXKProcess proc1 = new TXKProcess(sqlplusCmd + " /nolog", true);
      proc1.setEnvMap(envMap);

      TXKEnv.getThreadLogger().info(
        "Check user/pass/two_task is valid. User=" + getUserId() +
        " Two_Task=" + twotask);

      // "whenever sqlerror exit failure" makes a failed connect give a nonzero exit, which is what
      // this login check relies on.
      proc1.setStdin(
        "whenever sqlerror exit failure\n" +
        connectCmd + "\n" +
        "exit\n");

      int result = proc1.run();
      if (result != 0) {
        proc1.deleteTempFiles();
        throw new ProcessStateException("DBUpdate Action - connect ID is invalid. User=" +
                                        getUserId() + " Two_Task=" + twotask +
                                        " Exit=" + result, this);
      }

      //run the sql now
      TXKEnv.getThreadLogger().info("Run SQL commands: \n" + sqlBuf.toString());
      // The same process object is reused with new stdin, so the connect is repeated for this
      // second sqlplus session. This script has no whenever directive, which is why stdout is
      // scanned later.
      proc1.setStdin(
        connectCmd + "\n" +
        sqlBuf.toString() + "\n" +
        "exit" + "\n");

      //execution directory is optionally specified
      if (isUseWorkingDir() && workingDirNode != null) {
        proc1.setWorkingDir(new File(workingDirNode.getValue()));
      }

      //run the process
      result = proc1.run();
      // Output is copied to the log before the exit code is checked, so failed runs are logged
      // too.
      proc1.writeTempFilesToLog();

      if (result != 0) {
        proc1.deleteTempFiles();
        throw new ProcessStateException(
          "DBUpdate Action Failed : Exit=" + result +
          " See log for details." + " CMD=" + proc1.getExecCommand(), this);
      }

      //if there is still an ORA- error present in the stdout file - then this is an error
      boolean oraError = false;
      BufferedReader reader = null;
      // stdout is scanned whenever check_errors is true. With no allowable list, every error line
      // is unexpected.
      if (isCheckErrors()) {
        // With no allowable list the array is empty, so every error line counts as unexpected.
        String[] allowableErrorList = (getAllowableErrors() != null) ?
          getAllowableErrorsList() : new String[0];

        try {
          reader = new BufferedReader(new FileReader(proc1.getStdoutTempFile().getFile()));
          String line = null;

          while ((line = reader.readLine()) != null) {
            //if line indicates an ora error that is not part of the allowable errors, then
            //we have an error
            if (line.matches("ORA-\\w+:.*") || line.matches("SP2-\\w+:.*")) {
              boolean isExpectedError = false;
              for (int ctr = 0; ctr < allowableErrorList.length; ctr++) {
                // Each allowable entry is used as a regex prefix followed by at least one
                // character, so "ORA-00955" accepts "ORA-00955: name is already used".
                if( line.matches(allowableErrorList[ctr]+".+")) {
                  isExpectedError = true;
                  break;
                }
              }

              //unexpected error!
              if( !isExpectedError ) {
                // The scan stops at the first unexpected error line.
                oraError = true;
                break;
              }
            }
          }

          reader.close();
          // Setting reader to null makes the close block below skip a reader that is already
          // closed.
          reader = null;
        } catch (FileNotFoundException e) {
          throw new ProcessStateException(
            "DBUpdate Action - Unable to find stdout log " +
            proc1.getStdoutTempFile(), this);
        } catch (IOException e) {
          throw new ProcessStateException(
            "DBUpdate Action - Unable to read stdout log " +
            proc1.getStdoutTempFile(), this);
        }
        try {
          if (reader != null) {
            reader.close();
          }
        } catch (IOException e) {
          TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e,
            " IO Error closing stdout file " + proc1.getStdoutTempFile()));
        }
      }

      // Temp files are deleted before the result is reported, so the ORA- detail remains only in
      // the log.
      proc1.deleteTempFiles();
      if( oraError ) {
        throw new ProcessStateException(
            "DBUpdate Action Failed due to ORA- errors:  " +
            "See log for details." + " CMD=" + proc1.getExecCommand(), this);
      } else {
        // The state changes only when sqlplus exited with zero and no unexpected error line was
        // found.
        setStateChange(0);
      }
    }
  }

  public String toString() {
    return super.toString() + " UserId=" + getUserId() +
        " CheckErrors=" + isCheckErrors() +
        " UseWorkingDir=" + isUseWorkingDir() +
        " AllowableErrors=" + getAllowableErrors();
  }

  /**
   *
   * @param xmlDoc Document
   * @param xmlTopElement Element
   * @return Element
   */
  protected Element transformToXML(XMLDocument xmlDoc,
                                   Element xmlTopElement) {
    Element element = super.transformToXML(xmlDoc, xmlTopElement);
    element.setAttribute("user_id", getUserId());
    element.setAttribute("check_errors", isCheckErrors()+"");
    element.setAttribute("allowable_errors", getAllowableErrors());
    element.setAttribute("use_working_dir", isUseWorkingDir()+"");
    return element;
  }

  protected void transformToTXK(Node nodeNode,
                                TXKTopologyParserCtx ctx) throws
    InvalidTXKNode {
    super.transformToTXK(nodeNode, ctx);
    NamedNodeMap attrNodes = nodeNode.getAttributes();

    if (attrNodes != null) {
      Node nodeValue = attrNodes.getNamedItem("check_errors");
      if (nodeValue != null) {
        // Boolean.valueOf is true only for "true" in any letter case, so a value such as "yes"
        // gives false. When an attribute is absent, its default is kept.
        setCheckErrors(Boolean.valueOf(nodeValue.getNodeValue()).booleanValue());
      }

      nodeValue = attrNodes.getNamedItem("use_working_dir");
      if (nodeValue != null) {
        setUseWorkingDir(Boolean.valueOf(nodeValue.getNodeValue()).booleanValue());
      }

      nodeValue = attrNodes.getNamedItem("allowable_errors");
      if (nodeValue != null) {
        setAllowableErrors(nodeValue.getNodeValue());
      }

      nodeValue = attrNodes.getNamedItem("user_id");
      if (nodeValue != null) {
        setUserId(nodeValue.getNodeValue());
      }
    }
  }
}
