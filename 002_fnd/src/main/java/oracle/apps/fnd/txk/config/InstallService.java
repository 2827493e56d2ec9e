/*
 * Command-line entry point: main sets up the thread environment, loads the system environment map
 * and runs the service with System.out and System.err. doInvoke loads the runtime config XML named
 * by a required property, expands every value with Instantiate and checks three required paths.
 * Then it either writes an Autobuild XML file listing the patches and stops, or loads the
 * topology, adds the patch topology, builds a traversal tree from the install node, traverses it
 * and saves the topology back. Any failure is printed and ends the process with status 1.
 */
package oracle.apps.fnd.txk.config;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXML;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 *   Top Level Controller class to apply patchs to the runtime tree
 *   <p>The TXK Install service class reads the runtime config
 *   file and patch tree and uses this information to apply
 *   patches to the specified tree.</p>
 */
public class InstallService 
{
  public static final String RCS_ID =
    "$Header: InstallService.java 120.3 2006/01/31 12:11:00 devuser noship $";

  PrintStream err = null;
  PrintStream out = null;
  String      info = "TXK Install Service";

  public InstallService(PrintStream errStream, PrintStream outStream)
  {
    err = errStream;
    out = outStream;
  }

  /**
   * Builds an "autobuild" root with one "techstack" element holding a "patch" entry for each
   * validated patch in the tree named by s_topology_patches; when that property is missing or
   * empty, the file is still written with an empty techstack.
   */
  private void createAutobuildXML(PropertyVars envFile) throws Exception
  {
    XMLDocument autobuildXMLDoc = null;

    autobuildXMLDoc = new XMLDocument();

    Element d = autobuildXMLDoc.createElement("autobuild");

    Element techstack = autobuildXMLDoc.createElement("techstack");

    autobuildXMLDoc.appendChild( d );

    d.appendChild( techstack );

    String patchTreeStr = envFile.get("s_topology_patches");

    PatchNode        patchNode;

    if ((patchTreeStr != null) && ! patchTreeStr.equals("") )
    {
      TXKTopology patchTree = new TXKTopology();
      patchTree.load(patchTreeStr);

      // Loop on all patch nodes of the patch tree
      ArrayList patchNodes = patchTree.getNodeListByType(patchTree.getRoot(),
        new int[]{18});
      Element patch = null;
      Text content = null;

      for (int j = 0; j < patchNodes.size(); ++j)
      {
        patchNode = (PatchNode)patchNodes.get(j);

        if (patchNode.isValidate() == true)
        {
          patch = autobuildXMLDoc.createElement("patch");
          patch.setAttribute("comment","");
          patch.setAttribute("action","");
          patch.setAttribute("level","0");
          patch.setAttribute("approved","yes");
          patch.setAttribute("name","standalone");

          String SOURCE_PREFIX = "patch/";
          // Example: a patch named "p1" gets path "patch/p1".
          patch.setAttribute("path",SOURCE_PREFIX + patchNode.getName());

          if ((patchNode.getVersion() != null ) &&
              (!patchNode.getVersion().equals("")))
          {
            patch.setAttribute("version",patchNode.getVersion());
          }

          // Check platform
          ArrayList children = patchTree.getChildListByType(patchNode,
            new int[] {20});
          PatchPlatformsNode nodePlatform = null;

          // Only the first child of type 20 is consulted: a patch without one is kept with no
          // platform attribute, and one whose platforms exclude the current platform is left out.
          if (children.size() > 0) nodePlatform = (PatchPlatformsNode)children.get(0);

          if (nodePlatform != null )
          {
            if (!nodePlatform.matchesCurrentPlatform())
              continue;
            else
              patch.setAttribute("platform",
                                 TXKEnv.getThreadEnv().getPlatform().getShortformName());
          }

          // Set the content. The PatchID is what we want to export to autobuild.
          // if no id, then just use the patch name

          if ((patchNode.getPatchId() != null) &&
              (!patchNode.getPatchId().equals("")))
          {
            content = autobuildXMLDoc.createTextNode(patchNode.getPatchId());
          }
          else
          {
            content = autobuildXMLDoc.createTextNode(patchNode.getName());
          }

          patch.appendChild(content);
          techstack.appendChild( patch );
        }
      }
    }

    String outputFileName;
    outputFileName = TXKEnv.getThreadEnv().getOptionalProperty(
        "oracle.apps.fnd.txk.AutobuildXML.file");

    // Without the optional property, the file goes to s_cfgHome as Autobuild.xml.
    if (outputFileName == null)
      outputFileName = envFile.get("s_cfgHome") + "/" +
          "Autobuild.xml";

    File outputFile = new File(outputFileName);
    TXKXML autobuildXML = new TXKXML();
    autobuildXML.save(outputFile , autobuildXMLDoc);
  }

  private void doInvoke() throws Exception
  {
    PropertyVars    envFile;

    printInfo("Log Dir = " + TXKEnv.getThreadEnv().getLogDir() + " [ Format=" +
              TXKEnv.getThreadEnv().getLogFormat() + " ] ");

    // This contains the env file name
    String tempStr = TXKEnv.getThreadEnv().getRequiredProperty(
      "oracle.apps.fnd.txk.runtime.config");

    DocumentNode runtimeXML = new DocumentNode();
    // The type is set before loading so load parses the file as XML; load is called directly
    // because setDocType marks the node updated, which would stop lazy loading.
    runtimeXML.setDocType(DocumentNode.XML_TYPE);
    runtimeXML.setFileName( tempStr );
    runtimeXML.load();

    if (runtimeXML.getXMLData() == null)
      throw new ServiceException(
        "Cannot load runtimeConfig : " + tempStr);

    envFile = new PropertyVars(runtimeXML);
    envFile.setAutoflush(false);
    Iterator it = envFile.keys();
    Instantiate ia = new Instantiate();

    String key = null;

    // Each value is replaced by the result of Instantiate.create applied to it and the current
    // property set.
    while (it.hasNext())
    {
      key = (String)it.next();
      envFile.put(key, ia.create(envFile, envFile.get(key)));
    }

    // Check runtime config

      String []values = new String[] {"s_topology", "s_cfgHome",
                                     "s_TXKHome"};

    File targetDirObj;

    // All three paths must exist and be readable and writable, so a missing path fails the first
    // check; s_cfgHome and s_TXKHome must be directories, while s_topology must not be one.
    for (int i=0; i<values.length; ++i)
    {
      if (!envFile.containsKey(values[i]))
        throw new ServiceException("Runtime Config property <"
                                   + values[i] +
                                   "> not set");
      else
      {
        targetDirObj = new File(envFile.get(values[i]));

        if ((!targetDirObj.canRead()) ||
            (!targetDirObj.canWrite()))
          throw new ServiceException("Runtime Config for "
                                     + values[i] +
                                     " cannot be accessed for "
                                     + "read/write : Target="
                                     + envFile.get(values[i]));

        else if ((!targetDirObj.isDirectory()) &&
                 (!values[i].equals("s_topology")))
          throw new ServiceException("Runtime Config for "
                                     + values[i] +
                                     " must be a directory : Target="
                                     + envFile.get(values[i]));
        else if ((targetDirObj.isDirectory()) &&
                 (values[i].equals("s_topology")))
          throw new ServiceException("Runtime Config for "
                                     + values[i] +
                                     " must be a file name : Target="
                                     + envFile.get(values[i]));
      }
    }

    TXKEnv.getThreadLogger().info("Runtime Config\n" + envFile.toString());

    ////////////////////////////////////////////////////////////////////
    //// LOAD AS TXKTopology

    // Check flag
    String genAutoXML = TXKEnv.getThreadEnv()
                        .getOptionalProperty(
                          "oracle.apps.fnd.txk.AutobuildXML.generate"); 

    // With generation on, only the Autobuild file is written; the topology is not loaded,
    // traversed or saved.
    if ((genAutoXML != null) &&
        (genAutoXML.equalsIgnoreCase("true") ) )
    {
      createAutobuildXML(envFile);
      return;
    }


    // The combined tree, including the added patches and any changes made during traversal, is
    // saved back over the s_topology file.
    TXKTopology txkDoc = new TXKTopology(envFile, true);
    txkDoc.load(envFile.get("s_topology"));

    txkDoc.add(envFile.get("s_topology_patches"));

    txkDoc.createTraversalTree(envFile.get("s_install_topology_node"));

    TXKEnv.getThreadLogger().info(txkDoc.getTraversalTree().toString());

    // Traverse the tree
    txkDoc.traverse();

    TXKEnv.getThreadLogger().info(txkDoc.getRoot().toTreeString());

    txkDoc.save(envFile.get("s_topology"));

  }

  /**
   * Any exception is printed and logged, and the process exits with status 1.
   */
  private void invoke()
  {

    try
    {
      doInvoke();
    }
    catch ( Exception e )
    {
      printError(TXKEnv.getExceptionInfo(e));
      System.exit(1);
    }

  }

  private  void println(String msg)
  {
    out.println(msg);
  }

  private  void printErrln(String msg)
  {
    err.println(msg);
  }

  private void printInfo(String information)
  {
    println(information);
    TXKEnv.getThreadLogger().info(information);
  }

  /**
   * Prints a header with the service description, then the details, to the error stream, and logs
   * the details as severe.
   */
  private void printError(String information)
  {
    printErrln("Fatal Error: " + info);
    printErrln(information);
    TXKEnv.getThreadLogger().severe(information);
  }

  public static void main( String[] args ) throws Exception
  {
    Class out;
    Class err;

    TXKEnv.create("oracle.apps.fnd.txk.install");
    TXKEnv.getThreadEnv().getLogger().info("Start of InstallService Main");

    TXKEnv.getThreadEnv().loadSystemEnvMap();

    out = System.class;
    err = System.class;

    // System.out and System.err are fetched by reflection and passed in as the output and error
    // streams.
    InstallService is = new InstallService((PrintStream)
                                           (out.getField("out").get(null)),
                                           (PrintStream)
                                           (err.getField("err").get(null)) );
    is.invoke();

    // Reached only when invoke returns normally, since a failure exits the process first.
    TXKEnv.getThreadEnv().getLogger().info( "Max. Mem = " +
                            Runtime.getRuntime().maxMemory() +
                            " Free Mem = " +
                            Runtime.getRuntime().freeMemory() +
                            " Tot. Mem = " +
                            Runtime.getRuntime().totalMemory() );

  }

}
