/*
 * Runs OPatch for one patch action, either through the opatch launcher under ORACLE_HOME or by
 * running opatch.pl through a Perl interpreter chosen from config values. The tool type is read
 * from the tool_type XML attribute in transformToTXK and written back out in transformToXML.
 * processState takes the environment map from the parent patch action node and adds ORACLE_HOME
 * (and PERL5LIB when a library path is known) to it. It then finds the patch directory next to
 * s_patch_file and runs a silent apply, throwing on a non-zero exit.
 */
package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.HashMap;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** This is the Patch Action Node Represents OPatch Actions.
 **/

public class OPatchActionNode extends PatchActionNode {
  /**
   * RCS ID.
   **/
  public static final String RCS_ID =
    "$Header: OPatchActionNode.java 120.1 2006/05/23 16:35:02 devuser noship $";

  /**
   * These values index optypes, so the two must stay in the same order.
   */
  private static int JAVA_OPATCH = 0;
  private static int PERL_OPATCH = 1;

  private int toolType = JAVA_OPATCH;

  // Update this table if you add more tool types above
  private static String[] optypes = {
    "java",
    "perl",
  };

  /**
   * Return the type of this tool type
   **/
  private int getToolType() {
    return toolType;
  }

  /**
   * Set the tool type
   **/
  private void setToolType(int ptype) {
    // Any other value falls back to 0, which keeps the optypes lookup in getToolTypeName inside
    // the array.
    if (ptype != JAVA_OPATCH && ptype != PERL_OPATCH) ptype = JAVA_OPATCH;
    toolType = ptype;
  }

  /**
   * Return the tool type name
   **/
  private String getToolTypeName() {
    return optypes[getToolType()];
  }

  /**
   * getToolTypeByName
   * @param p_name - tool type name
   * @return tool type #
   **/
  private int getToolTypeByName(String p_name) {
    // Matching ignores case, so "PERL" gives 1. A null or unknown name matches nothing and falls
    // through to 0.
    for (int i = 0; i < optypes.length; i++)
      if (optypes[i].equalsIgnoreCase(p_name)) return i;
    return JAVA_OPATCH; // Java OPatch is default on unknown
  }

  /**
   * Get toString() value as debug info.
   **/
  public String toString() {
    return super.toString() + " ToolType=" + getToolTypeName();
  }

  /**
   * {@inheritDoc}.
   **/
  protected void processState(TXKNode pPlatformsNode) throws ProcessStateException,
    DocumentException,ProcessException {
    processStateBegin();

    if (isStateComplete()) return;

    // Java version
    String cmd;
    String oracle_home = getConfigValue("s_oracle_home");

    // Entries put below are added to the map object held by the parent node, not to a copy. The
    // cast requires the caller to pass a PatchActionNode.
    HashMap patchActionEnvMap = ((PatchActionNode)pPlatformsNode).getPatchActionEnvMap();
    if(patchActionEnvMap == null) patchActionEnvMap = new HashMap();
    patchActionEnvMap.put("ORACLE_HOME",oracle_home);
    if (getToolType() == JAVA_OPATCH)
      cmd = oracle_home + "/OPatch/opatch";
    else {
      // check for the presence of perl
      String perl_version = getConfigValue("s_OPatch_Oracle_Perl_Version");
      String perl_bin = getConfigValue("s_OPatch_Oracle_Perl_Bin");
      String perl = null;
      String perl5_lib = null;
      // A null or empty version means the bare command "perl" is used, so it has to be found on
      // PATH.
      if (perl_version == null || perl_version != null && perl_version.equals("")) {
        perl = "perl";  // rely on user to add the perl executable to their PATH
      } else {
        if (perl_version.equals("Apache")) {
          // The bundled Apache Perl uses a different directory layout on Windows, so both the
          // interpreter path and the library path depend on the platform.
          if (TXKEnv.getThreadEnv().getPlatform().isWindows()) {
            perl = oracle_home + "/Apache/perl/5.00503/bin/MSWin32-x86/perl";
            perl5_lib = oracle_home + "/Apache/perl/5.00503/lib";
          } else {
            perl = oracle_home + "/Apache/perl/bin/perl";
            perl5_lib = oracle_home + "/Apache/perl/lib/5.00503";
          }
        } else {
          // Without s_OPatch_Oracle_Perl_Bin the interpreter is expected at
          // ORACLE_HOME/perl/bin/perl.
          if (perl_bin == null) {
            perl = oracle_home + "/perl/bin/perl";
          } else {
            perl = oracle_home + "/perl/" +  perl_bin + "/perl";
          }
          // PERL5LIB is set only for these two versions. For example, 5.8.3 gives
          // ORACLE_HOME/perl/lib/5.8.3. Any other version runs without it.
          if (perl_version.equals("5.6.1") ||
              perl_version.equals("5.8.3") ) {
            perl5_lib = oracle_home + "/perl/lib/" + perl_version;
          }
        }
      }
      if (perl5_lib != null) {
        patchActionEnvMap.put("PERL5LIB",perl5_lib);
      }
      cmd = perl + " " + oracle_home + "/OPatch/opatch.pl";
      // The platform executable extension is added before the existence check. If no such file
      // exists, a PATH lookup through which() is the fallback, and that is how the bare "perl"
      // case passes.
      File fname = new File(perl + TXKEnv.getThreadEnv().getPlatform().getExecutableExtWithSeparator());
      if (!fname.exists()) {
        if (TXKEnv.getThreadEnv().which(perl) == null) {
           throw new ProcessStateException("OPatch requires Perl and specified perl not found - "+
                                           perl,this);
        }
      }
    }

    String sourcefile = getConfigValue("s_patch_file");
    if (sourcefile == null)
      throw new ProcessStateException("OPatch action doesn't have a valid file",this);

    File f;
    // Every sibling of the patch file is checked for etc/config/inventory. If several match, the
    // last one listed wins. If none match, patchPath stays empty and the apply target ends at
    // s_patch_no plus "/".
    File[] list = new File(sourcefile).getParentFile().listFiles();
    String patchPath = "";

    for (int i=0; i<list.length; i++) {
        f = new File(list[i].getPath() + "/etc/config/inventory");
        if (f.exists()) patchPath = list[i].getName();
    }

    // -invPtrLoc is passed only when s_oraInstLoc is set and non-empty. With s_patch_home=/p,
    // s_patch_no=123 and patchPath 123, the apply target is /p/123/123.
    TXKProcess cmdMgr =
      new TXKProcess(null,
                     cmd,
                     new String[] {
                      "apply -verbose",
                      "-silent",
                      ((getConfigValue("s_oraInstLoc") != null &&
                       !getConfigValue("s_oraInstLoc").equals(""))?
                       " -invPtrLoc " + getConfigValue("s_oraInstLoc"):""),
                      getConfigValue("s_patch_home") + "/" +
                      getConfigValue("s_patch_no") + "/" +
                      patchPath
                     });
    cmdMgr.setEnvMap(patchActionEnvMap);
    // The "Y" line answers the confirmation prompt that OPatch may show during apply.
    cmdMgr.setStdin("Y\n");
    int exitCode = cmdMgr.run(this);
    if (exitCode != 0) {
      throw new ProcessStateException(
        "OPatch process failed : Exit=" + exitCode
          + " See log for details."
          + " CMD=" + cmdMgr.getExecCommand());
    }

    // This is reached only after a zero exit code.
    setStateChange(0);
  }

  /**
   * {@inheritDoc}.
   **/
  protected Element transformToXML(XMLDocument pXmlDoc, Element pParent) {
    Element thisElement = super.transformToXML(pXmlDoc, pParent);
    thisElement.setAttribute("tool_type", getToolTypeName());
    return thisElement;
  }

  /**
   * {@inheritDoc}.
   **/
  protected void transformToTXK(Node pEntityNode,
                                TXKTopologyParserCtx pTopParserCtx)
    throws InvalidTXKNode {
    super.transformToTXK(pEntityNode, pTopParserCtx);

    NamedNodeMap nameMap = pEntityNode.getAttributes();
    // getAttributes returns null for DOM nodes that are not elements.
    if (nameMap == null) return; // no attributes, nothing to do

    Node bufNode;

    // handle common attributes
    bufNode = nameMap.getNamedItem("tool_type");
    if (bufNode != null) {
      setToolType(getToolTypeByName(bufNode.getNodeValue()));
    }
  }

} // OPatchActionNode
