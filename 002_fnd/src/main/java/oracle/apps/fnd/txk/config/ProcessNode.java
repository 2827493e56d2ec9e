/*
 * Runs an external command described by the child properties of this node. Values marked for
 * instantiation are expanded against a node the caller supplies, and the result is started as a
 * TXKProcess. runProcess builds the command, picks the argument set by service mode name, and can
 * prefix s_system_command. It reports failure by ProcessException unless the caller asks to ignore
 * errors.
 */
package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
 * This node defines a command to run.  The command itself is a child
 * property named command.
 * Additional arguments are taken in order from a child property-set named
 * after the service mode, or named args when the mode has no name.
 */
public class ProcessNode extends TXKNode
{
  public static final String RCS_ID =
    "$Header: ProcessNode.java 120.0 2005/12/01 13:13:02 devuser noship $";

  private boolean ignoreErrors = false;      //default set to false
  private boolean useSysCommand = false; //default set to false

  public boolean isIgnoreErrors()
  {
    return ignoreErrors;
  }

  public void setIgnoreErrors(boolean bIgnError)
  {
    ignoreErrors = bIgnError;
  }

  public boolean isUseSysCommand()
  {
    return useSysCommand;
  }

  private void setUseSysCommand(boolean bUseSysCmd)
  {
    useSysCommand = bUseSysCmd;
  }

  public void runProcess() throws ProcessException
  {
    // Uses this node as the instantiation context, mode 0 and errors not ignored. The ignoreErrors
    // field is not consulted here.
    runProcess(this, false, 0);
  }

  /**
   * instNode supplies config values and the context for createByChain. The ignoreErrors parameter,
   * not the field of the same name, decides whether failures are thrown.
   */
  public void runProcess(TXKNode instNode, boolean ignoreErrors, int mode)
    throws ProcessException
  {
    //execute process as specified
    //get the instantiate object of the topology
    TXKTopology topology = getTopology();
    Instantiate instantiateObj = topology.getInstantiateObj();

    //get command name
    PropertyNode pnode = (PropertyNode) topology.getChildByName(this, 4, "command");
    String command = "";

    if (pnode == null)
    {
      throw new ProcessException("Process command cannot be null", this);
    }
    else
    {
      // An instantiated property is expanded from its raw getPValue text, while any other property
      // uses getValue as it is.
      if (pnode.isInstantiate())
      {
        command = instantiateObj.createByChain(
          instNode, pnode.getPValue());
      }
      else
      {
        command = pnode.getValue();
      }
    }

    String modeName = ServiceNode.getServiceModeName(mode);

    // Example: a mode whose name is empty reads its arguments from the property-set named args.
    if (modeName.equals(""))
    {
      modeName = new String("args");
    }

    PropertiesNode props = (PropertiesNode) topology.getChildByName(this, 3, modeName);

    ArrayList arrArgs = new ArrayList();

    if (props != null)
    {
      //collect command property nodes
      ArrayList proplist = topology.getChildListByType(props, new int[] {4});

      // Arguments keep the child order returned by the topology, and each is expanded the same way
      // as the command.
      for (int nIndex = 0; nIndex < proplist.size(); nIndex++)
      {
        PropertyNode curprop = (PropertyNode) proplist.get(nIndex);

        if (curprop.isInstantiate())
        {
          String value = instantiateObj.createByChain(
            instNode, curprop.getPValue());

          arrArgs.add(value);
        }
        else
        {
          arrArgs.add(curprop.getValue());
        }
      }
    }

    //prefix with the system command if requested
    String syscommand = (isUseSysCommand() == true)
                                     ? instNode.getConfigValue("s_system_command") : "";

    // The system command prefix comes from instNode's config, not this node's, and is empty unless
    // use_sys_command is true.
    TXKProcess txkProc = new TXKProcess(syscommand, command, arrArgs.toArray());
    int exitVal = 0;

    try
    {
      exitVal = txkProc.run(this);
    }
    catch (ProcessException ie)
    {
      // When errors are ignored, a failed run is swallowed and exitVal stays 0, so the exit check
      // below passes as well.
      if (!ignoreErrors)
      {
        throw ie;
      }
    }

    if ((exitVal != 0) && !ignoreErrors)
    {
      throw new ProcessException("Process failed : Exit=" + exitVal
                                 + " See log for details." + " CMD="
                                 + txkProc.getExecCommand());
    }
  }

  public String toString()
  {
    return super.toString() + " IgnoreErrors=" + isIgnoreErrors()
           + " UseSysCommand=" + isUseSysCommand();
  }

  protected Element transformToXML(XMLDocument doc, Element genericNode)
  {
    Element element = super.transformToXML(doc, genericNode);

    element.setAttribute("ignore_errors", isIgnoreErrors() + "");
    element.setAttribute("use_sys_command", isUseSysCommand() + "");

    return element;
  }

  protected void transformToTXK(Node genericNode, TXKTopologyParserCtx cfgCtx)
    throws InvalidTXKNode
  {
    super.transformToTXK(genericNode, cfgCtx);

    NamedNodeMap map = genericNode.getAttributes();

    if (map != null)
    {
      Node node = map.getNamedItem("ignore_errors");

      if (node != null)
      {
        // Only the text true, in any letter case, sets the flag, and any other value clears it.
        setIgnoreErrors(Boolean.valueOf(node.getNodeValue()).booleanValue());
      }

      node = map.getNamedItem("use_sys_command");

      if (node != null)
      {
        setUseSysCommand(Boolean.valueOf(node.getNodeValue()).booleanValue());
      }
    }
  }
}
