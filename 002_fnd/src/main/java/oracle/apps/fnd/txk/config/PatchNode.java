/*
 * Processes one patch in the topology. It skips the patch when a platforms child excludes the
 * current platform. Otherwise it finds the patch zip under s_patch_home, may unzip it, and runs
 * each policy child with the platform and patch-env children as context. While the policies run,
 * the shared config variables s_patch_no and s_patch_file point at this patch, and they are put
 * back afterwards. The id, unzip, validate and version settings are read from XML attributes in
 * transformToTXK and written back in transformToXML.
 */
package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.ArrayList;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PatchNode extends TXKNode
{
  public static final String RCS_ID =
    "$Header: PatchNode.java 120.3 2006/01/31 12:14:08 devuser noship $";

  private boolean unzip = true;    //default set to true
  private boolean validate = true; //default set to true
  private String patchId = null;
  private String version = null;
  /**
   * Set only by validatePatch, so it stays null when validate is false and s_patch_file is then
   * set to empty.
   */
  private File patchFile = null;

  /**
   * Appended after the patch prefix in validatePatch, so at least one letter, digit, underscore or
   * hyphen must come before .zip.
   */
  private static String PATCH_FILE_PATTERN = "[a-zA-Z0-9_\\-]+";

  public String getPatchId()
  {
    return patchId;
  }

  private void setPatchId(String id)
  {
    patchId = id;
  }

  public boolean isUnzip()
  {
    return unzip;
  }

  private void setUnzip(boolean b)
  {
    unzip = b;
  }

  public boolean isValidate()
  {
    return validate;
  }

  private void setValidate(boolean b)
  {
    validate = b;
  }

  public String getVersion()
  {
    return version;
  }

  private void setVersion(String v)
  {
    version = v;
  }

  private File getPatchFile()
  {
    return patchFile;
  }

  private void setPatchFile(File file)
  {
    patchFile = file;
  }

  public String toString()
  {
    return super.toString()
           + " Id=" + getPatchId()
           + " Unzip=" + isUnzip()
           + " Validate=" + isValidate()
           + " Version=" + getVersion()
           + " PatchFileName=" + getPatchFile();
  }

  protected void processState() throws ProcessStateException, DocumentException,
    ProcessException
  {
    processStateBegin();

    // A node that is already complete returns here without validating, unzipping or running
    // policies again.
    if (isStateComplete())
    {
      return;
    }

    //get plaforms node if it exists
    ArrayList platformList = getTopology().getChildListByType(this,
      new int[]
      {20});
    PatchPlatformsNode platforms = null;

    if (platformList.size() > 0)
    {
      platforms = (PatchPlatformsNode) platformList.get(0);
    }

    //get patch-env node if exists
    ArrayList envList = getTopology().getChildListByType(this,
      new int[]
      {28});
    PatchEnvNode patchEnv = null;

    if (envList.size() > 0)
    {
      patchEnv = (PatchEnvNode) envList.get(0);
    }

    //check if plaforms tested exists and matches current platform
    if ((platforms != null) && (platforms.matchesCurrentPlatform() == false))
    {
      // A platform mismatch marks the patch as changed and returns before any validation, unzip or
      // policy step.
      setStateChange(0);

      return;
    }

    //check if patch is to be validated
    if (isValidate())
    {
      validatePatch();
    }

    //check if patch is to be unzipped
    if ((isUnzip() && isValidate()) &&
        ((platforms == null) ||
         ((platforms != null) && platforms.matchesCurrentPlatform() == true)))
    {
      unzipPatch();
    }

    //process child nodes. (policy)
    ArrayList policyList = getTopology().getChildListByType(this,
      new int[]
      {19});

    boolean patchPolicyFinished = true;

    //store state of some global vars we use
    ConfigNode currentDoc = getCurrentConfigDoc();
    // These values are saved so that the outer values come back once the policies of this patch
    // have run.
    String sPatchNo = currentDoc.getTXKVars().get("s_patch_no");
    String sPatchFile = currentDoc.getTXKVars().get("s_patch_file");

    //update global vars for within a patch
    if ((getPatchId() != null) && (!getPatchId().equals("")))
    {
      currentDoc.getTXKVars().put("s_patch_no", getPatchId());
    }
    else
    {
      // With no id, the node name is used as the patch number, which is the same fallback
      // validatePatch uses for the directory name.
      currentDoc.getTXKVars().put("s_patch_no", getName());
    }

    currentDoc.getTXKVars().put("s_patch_file",
      (getPatchFile() != null) ? getPatchFile().getPath() : "");

    //iterate policies within patch
    for (int index = 0; index < policyList.size(); index++)
    {
      // Every policy is processed even after one stays incomplete; the patch itself completes only
      // if all of them do.
      TXKNode curpolicy = (TXKNode) policyList.get(index);

      //process any property nodes in context of legal-platform and env patch nodes w/ policy
      curpolicy.processState(platforms, patchEnv);

      if (!curpolicy.isStateComplete())
      {
        patchPolicyFinished = false;
      }
    }

    //reset patch globals
    currentDoc.getTXKVars().put("s_patch_no", sPatchNo);
    currentDoc.getTXKVars().put("s_patch_file", sPatchFile);

    if (!patchPolicyFinished)
    {
      return;
    }

    setStateChange(0);
  }

  private void validatePatch()
    throws ProcessStateException, ProcessException
  {
    //see if patch name defined in patch node or node attributes
    String name = getPatchId();

    if ((name == null) || ((name != null) && name.equals("")))
    {
      name = getName();
    }

    // Example: s_patch_home /p and name 123 give /p/123, which must exist, be a directory and be
    // writable, or processing stops with an exception.
    String patchDirStr = getConfigValue("s_patch_home") + "/" + name;
    File patchDir = new File(patchDirStr);

    if (!patchDir.exists() || !patchDir.isDirectory() ||
        patchDir.canWrite() == false)
    {
      throw new ProcessStateException("Patch directory does not exist or not"
                                      + " writable - " + patchDir, this);
    }

    //see if version exists.  If not, get the s_patch_version
    String ver = getVersion();

    // The version falls back to s_patch_version and then to empty, so ver is never null in the
    // match below.
    if ((ver == null) || ((ver != null) && ver.equals("")))
    {
      ver = getConfigValue("s_patch_version");
    }

    if (ver == null)
    {
      ver = "";
    }

    File[] files = patchDir.listFiles();

    File patchFile = null;

    for (int i = 0; i < files.length; i++)
    {
      // Example: name 123 with version R12 gives ^p123_R12[a-zA-Z0-9_\-]+\.zip$, which matches
      // p123_R12_x.zip but not p123_R12.zip. With no version, p123_R12.zip matches. The first
      // match in listFiles order wins, and that order is not specified.
      if ((files[i].getName())
            .matches("^p" + name + ((ver.equals("")) ? "" : ("_" + ver))
               + PATCH_FILE_PATTERN + "\\.zip$"))
      {
        patchFile = files[i];

        break;
      }
    }

    if (patchFile == null)
    {
      throw new ProcessStateException("Cannot find patch zip file in directory "
                                      + patchDir, this);
    }

    setPatchFile(patchFile);
  }

  private void unzipPatch()
    throws ProcessStateException, ProcessException
  {
    // A missing or empty s_unzip_command falls back to plain unzip, and the command must then be
    // found by which before anything runs.
    String unzip = getConfigValue("s_unzip_command");

    if ((unzip == null) || ((unzip != null) && unzip.equals("")))
    {
      unzip = "unzip";
    }

    File retval = TXKEnv.getThreadEnv().which(unzip);

    if (retval == null)
    {
      throw new ProcessStateException("Unzip command " + unzip
                                      + " not found in path ", this);
    }

    // With -o, existing files are overwritten without a prompt; with -d, the zip is extracted into
    // its own directory.
    TXKProcess txkProc = new TXKProcess(unzip + " -o " + getPatchFile().getPath()
                                        + " -d " + getPatchFile().getParent());

    int exitVal = txkProc.run(this);

    if (exitVal != 0)
    {
      throw new ProcessStateException("unzip patch failed : Exit=" + exitVal
                                      + " See log for details." + " CMD="
                                      + txkProc.getExecCommand(), this);
    }
  }

  protected Element transformToXML(XMLDocument doc, Element genericNode)
  {
    Element element = super.transformToXML(doc, genericNode);

    element.setAttribute("id", getPatchId());
    element.setAttribute("unzip", isUnzip() + "");
    element.setAttribute("version", getVersion());
    element.setAttribute("validate", isValidate() + "");

    return element;
  }

  protected void transformToTXK(Node genericNode, TXKTopologyParserCtx cfgCtx)
    throws InvalidTXKNode
  {
    super.transformToTXK(genericNode, cfgCtx);

    NamedNodeMap map = genericNode.getAttributes();

    if (map != null)
    {
      Node node = map.getNamedItem("id");

      if (node != null)
      {
        setPatchId(node.getNodeValue());
      }

      node = map.getNamedItem("unzip");

      if (node != null)
      {
        // Boolean.valueOf returns true only for the text true in any letter case, so any other
        // value turns the flag off.
        setUnzip(Boolean.valueOf(node.getNodeValue()).booleanValue());
      }

      node = map.getNamedItem("validate");

      if (node != null)
      {
        setValidate(Boolean.valueOf(node.getNodeValue()).booleanValue());
      }

      node = map.getNamedItem("version");

      if (node != null)
      {
        setVersion(node.getNodeValue());
      }
    }
  }
}
