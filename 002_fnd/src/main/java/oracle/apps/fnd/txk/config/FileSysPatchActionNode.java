/*
 * Runs one file system action per patch action node: the "action" attribute selects running OS
 * commands, copying a directory or creating directories, and each takes its inputs from the node's
 * property children of type 4. processState returns early once the state is complete; otherwise it
 * runs the selected action with the environment map of the node passed in and, if no exception is
 * thrown, records state change 0. transformToXML and transformToTXK store and restore the action
 * by its name.
 */
package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Patch action running file system operations: OS commands,
 * directory copies and directory creation.
 */

public class FileSysPatchActionNode extends PatchActionNode
{

  public static final String RCS_ID =
    "$Header: FileSysPatchActionNode.java 120.1 2006/05/02 12:15:34 devuser noship $";

  private static final int NULL_ACTION   = 0;
  private static final int OSCMD_ACTION  = 1;
  private static final int COPYDIR_ACTION   = 2;
  private static final int MKDIR_ACTION   = 3;

  private int action = NULL_ACTION;
  /**
   * Indexed by the action constants, so their order must match; these are the names used in the
   * action attribute.
   */
  private static String[] actiontypes =
    new String[] {"null_action", "os_cmd", "copydir", "mkdir"};

  private int getFileSysAction()
  {
    return action;
  }

  /**
   * Only 1 to 3 are kept; any other value, including the 0 returned for an unknown name, becomes
   * NULL_ACTION.
   */
  private void setFileSysAction(int inputAction)
  {
    int validType = inputAction;

    if ((validType != OSCMD_ACTION) &&
        (validType != COPYDIR_ACTION) &&
        (validType != MKDIR_ACTION))
      validType = NULL_ACTION;

    action = validType;
  }

  private String getFileSysActionName()
  {
    return actiontypes[getFileSysAction()];
  }

  /**
   * Case-insensitive; an unknown name gives 0, the null action.
   */
  private int getFileSysActionByName(String s)
  {
    int index=0;
    for (int i=0; i < actiontypes.length; ++i)
    {
      if(actiontypes[i].equalsIgnoreCase(s))
        return i;
    }

    return index;
  }

  public String toString()
  {
    String buffer = super.toString() +
        " Action=" + getFileSysActionName();

    return buffer;
  }

  protected void processState( TXKNode inputNode ) throws
    ProcessStateException ,
    DocumentException ,
    ProcessException
  {

    processStateBegin();

    if ( isStateComplete() == true )
      return;

    boolean stillKickingFlag = true;

    // The node passed in must be a PatchActionNode or the cast throws ClassCastException; a null
    // map leaves commands with their default environment.
    HashMap envMap = ((PatchActionNode)inputNode).getPatchActionEnvMap();

    // A null action matches no case, leaves the flag true and still records the state change.
    switch (getFileSysAction())
    {
    case OSCMD_ACTION:
      stillKickingFlag = doFileSysOSCmd(envMap);
      break;
    case COPYDIR_ACTION:
      stillKickingFlag = doFileSysCopyDir();
      break;
    case MKDIR_ACTION:
      stillKickingFlag = doFileSysMkdirCmd();
      break;
    }

    if ( stillKickingFlag == false )
    {
      return;
    }
    else
    {
      setStateChange( 0 );
    }

  }

  /**
   * Properties are handled in order: a "working_dir" entry sets the directory for the commands
   * after it, and an empty one clears it. Example: [cmd1, working_dir=/tmp, cmd2] runs cmd1 in the
   * default directory and cmd2 in /tmp. Every other property value is run as a command.
   */
  private boolean doFileSysOSCmd(HashMap envMap)
    throws ProcessException , ProcessStateException
  {
    ArrayList props;
    PropertyNode propNode;
    TXKProcess   txkProc;
    int errCode;

    String workingDir = null;

    props = getTopology().getChildListByType( this, new int[]{ 4 });

    for (int i=0; i<props.size(); ++i)
    {
      propNode = (PropertyNode)props.get(i);

      if (propNode.getName().equals("working_dir"))
      {
        workingDir = propNode.getValue();

        if (workingDir != null && !workingDir.equals(""))
        {
          File f = new File(workingDir);

          if (f.isDirectory() != true)
          {
            throw new ProcessStateException (
              "FileSys: working directory is invalid " + workingDir, this);
          }
        }

        continue;
      }

      txkProc = new TXKProcess(propNode.getValue() , true);

      if (envMap != null)
      {
        txkProc.setEnvMap(envMap);
      }

      if (workingDir != null && !workingDir.equals(""))
      {
        txkProc.setWorkingDir(new File(workingDir));
      }

      errCode = txkProc.run() ;

      // Output files are logged and removed before the exit code is checked, so a failing
      // command's output still reaches the log; a nonzero exit throws and skips the remaining
      // commands.
      txkProc.writeTempFilesToLog();
      txkProc.deleteTempFiles();

      if (errCode != 0)
        throw new ProcessStateException (
          "FileSys OS COMMAND Failed : Exit=" + errCode +
          " See log for details." + " CMD=" + txkProc.getExecCommand(), this);
    }

    return true;
  }

  private boolean doFileSysMkdirCmd()
    throws ProcessException , ProcessStateException
  {
    File d;
    boolean mkdirFlag;
    ArrayList props;
    PropertyNode propNode;

    props = getTopology().getChildListByType( this, new int[]{ 4 });

    for (int i=0; i<props.size(); ++i)
    {
      propNode = (PropertyNode)props.get(i);

      // Each value is a directory path; mkdirs also creates missing parents, and a path that
      // already exists, even as a plain file, is skipped.
      d = new File ( propNode.getValue() );

      if ( !d.exists() )
      {
        if (d.mkdirs() != true )
          throw new ProcessStateException ( "FileSys mkdir failed", this );
      }
    }

    return true;
  }

  private boolean doFileSysCopyDir()
  {
    return true;
  }

  protected Element transformToXML( XMLDocument inputDoc,
                                    Element xmlRoot )
  {
    Element d = super.transformToXML( inputDoc, xmlRoot );

    d.setAttribute( "action", getFileSysActionName() );

    return d;
  }

  protected void transformToTXK( Node inputNode,
                                 TXKTopologyParserCtx inputContext )
    throws InvalidTXKNode
  {
    super.transformToTXK( inputNode, inputContext );

    NamedNodeMap nodeMap = inputNode.getAttributes();

    if (nodeMap != null)
    {
      Node actionNode = nodeMap.getNamedItem("action");
      if (actionNode != null)
        setFileSysAction( getFileSysActionByName(actionNode.getNodeValue()));
    }
  }
}
