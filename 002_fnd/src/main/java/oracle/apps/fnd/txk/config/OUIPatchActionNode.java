/*
 * Runs the OUI installer for a patch action. It first requires the responseTemplate and
 * responseFile document children and builds the response file from the template. While the file is
 * built, s_shiphome in the current config variables points at the patch installer root and is then
 * restored, so only the template expansion sees the patch location. The installer is then started
 * from that root plus a bin subdirectory, using the environment map built by the parent patch
 * action node. A non-zero exit code throws.
 */
package oracle.apps.fnd.txk.config;

import java.io.File;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKProcess;

/**
 * Represents an OUI Patch Action.
 **/
public class OUIPatchActionNode
  extends PatchActionNode {
  public final static String RCS_ID =
    "$Header: OUIPatchActionNode.java 120.0 2005/12/01 13:12:13 devuser noship $";


  /**
   * {@inheritDoc}
   **/
  protected void processState(TXKNode pPlatformsNode) throws ProcessStateException,
                                       DocumentException,
                                       ProcessException {
    processStateBegin();

    if (isStateComplete()) return;

    TXKTopology topRef = getTopology();

    // build the response file (child type 5 = document nodes)
    //
    DocumentNode resTemplateDocNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "responseTemplate");

    DocumentNode resFileDocNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "responseFile");

    // The installer root, bin dir (child type 3 = properties nodes)
    PropertiesNode installerNode = (PropertiesNode)
      topRef.getChildByName(this, 3,
                            "installer");

    // Both documents are needed: one is the source for instantiation and the other is passed as
    // -responseFile.
    if (resTemplateDocNode == null || resFileDocNode == null) {
      throw new ProcessStateException(
             "response template/file must be specified", this);
    }

    File respTemplateFile = resTemplateDocNode.getFile();
    File resFile = resFileDocNode.getFile();

    if (!respTemplateFile.exists()) {
      throw new ProcessStateException(
             "Response template " + respTemplateFile
                + " does not exist", this);
    }

    // Save original shiphome if any
    // Figure out shiphome for patch installer
    //
    String shiphome = getConfigValue("s_patch_home") + "/" +
                      getConfigValue("s_patch_no") + "/" +
                      getConfigValue("s_patch_no");

    // Used when the installer properties do not give patch_installer_bin.
    String installDirBin = "install";

    // Without an installer properties child, the default root s_patch_home/s_patch_no/s_patch_no
    // is kept. For example, /p and 123 give /p/123/123, with the installer under
    // /p/123/123/install.
    if (installerNode != null) {
      // child type 4 = property nodes
      PropertyNode installerRootNode =
        (PropertyNode)topRef.getChildByName(installerNode,4,
                                            "patch_installer_root");

      if (installerRootNode != null) {
        shiphome = installerRootNode.getValue();
      }

      PropertyNode installerBinNode =
        (PropertyNode)topRef.getChildByName(installerNode,4,
                                            "patch_installer_bin");

      if (installerBinNode != null) {
        installDirBin = installerBinNode.getValue();
      }
    }

    ConfigNode currentConfig = getCurrentConfigDoc();
    boolean originalShiphome = false;
    String saveOrigShiphome = null;

    // containsKey tells an absent key apart from a key mapped to null, so afterwards the key is
    // either put back or removed, leaving the variables as they were.
    if (currentConfig.getTXKVars().containsKey("s_shiphome")) {
      originalShiphome = true;
    }

    saveOrigShiphome = (String)(currentConfig.getTXKVars().get("s_shiphome"));
    // createByChain runs while this temporary value is in place, so the response file is expanded
    // against the patch shiphome.
    currentConfig.getTXKVars().put("s_shiphome",shiphome);

    // create the response file that OUI is to use
    //
    topRef.getInstantiateObj().
        createByChain(this, respTemplateFile, resFile);

    if (originalShiphome) {
      currentConfig.getTXKVars().put("s_shiphome",saveOrigShiphome);
    } else {
      currentConfig.getTXKVars().remove("s_shiphome");
    }

    // create a suitable command line
    TXKProcess cmdMgr =
        new TXKProcess(
              getConfigValue("s_system_command"),
              shiphome + "/" + installDirBin + "/" +
              getConfigValue("s_runInstaller"),
              new String[]
              {
                getConfigValue("s_OUIRunOptions"),
                (getConfigValue("s_oraInstLoc") != null &&
                 !getConfigValue("s_oraInstLoc").equals(""))?
                 " -invPtrLoc " + getConfigValue("s_oraInstLoc"):"",
                "-responseFile " + resFileDocNode.getFilePath(),
              });

    // An environment map is set on the process only when the parent resolved one.
    if (((PatchActionNode)pPlatformsNode).getPatchActionEnvMap() != null) {
      cmdMgr.setEnvMap(((PatchActionNode)pPlatformsNode).getPatchActionEnvMap());
    }

    // Execute the process and watch for:
    //  1. Failure (<> 0 exit)
    //
    int exitCode = cmdMgr.run(this);
    if (exitCode != 0) {
      throw new ProcessStateException(
        "OUI process failed : Exit=" + exitCode
          + " See log for details."
          + " CMD=" + cmdMgr.getExecCommand());
    }

    // This is reached only after the installer exits with 0.
    setStateChange(0);
    return;
  } // processState(TXKNode)
} // OUIPatchActionNode
