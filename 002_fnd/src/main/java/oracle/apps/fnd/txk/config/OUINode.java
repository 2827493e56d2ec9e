package oracle.apps.fnd.txk.config;

import java.io.File;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKFile;
import oracle.apps.fnd.txk.util.TXKProcess;

/**
 * Represents an OUI install.
 **/
public class OUINode
  extends TXKNode {
  public final static String RCS_ID =
    "$Header: OUINode.java 120.0 2005/12/01 13:12:05 devuser noship $";

  /**
   * {@inheritDoc}
   **/
  protected void processState() throws ProcessStateException,
                                       DocumentException,
                                       ProcessException {
    // Steps run in order: instantiate the response file, the optional port list and the oraparam
    // file, then run the installer. Each failure throws before the installer starts.
    processStateBegin();

    // A node already complete is not run again.
    if (isStateComplete()) return;

    TXKTopology topRef = getTopology();

    // build the response file and if there's a different port list
    // file as well (child type 5 = document nodes)
    //
    DocumentNode resTemplateDocNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "responseTemplate");
    DocumentNode resFileDocNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "responseFile");

    // An optional source oraParam property file
    //
    DocumentNode srcOraParDocNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "sourceParam");

    // The output oraParam property file
    //
    DocumentNode outOraParmsNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "oraparam");
    DocumentNode portListTemplateNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "PortListTemplate");
    DocumentNode portListNode = (DocumentNode)
      topRef.getChildByName(this, 5,
                            "PortList");

    // Optional additional oraparams (child type 3 = properties nodes)
    //
    PropertiesNode oraparamsNode = (PropertiesNode)
      topRef.getChildByName(this, 3,
                            "oraparams");

    // Both response documents are required, and this is checked before anything touches the file
    // system.
    if (resTemplateDocNode == null || resFileDocNode == null) {
      throw new ProcessStateException(
             "response template/file must be specified", this);
    }

    File respTemplateFile = resTemplateDocNode.getFile();
    File resFile = resFileDocNode.getFile();

    // The template has to exist before createByChain instantiates it into the response file.
    if (!respTemplateFile.exists()) {
      throw new ProcessStateException(
             "Response template " + respTemplateFile
                + " does not exist", this);
    }

    // create the response file that OUI is to use
    //
    topRef.getInstantiateObj().
         createByChain(this, respTemplateFile, resFile);

    TXKFile fh = new TXKFile();

    // The port list is handled only when both its template and target nodes exist. With only one
    // of them it is skipped without error.
    if (portListTemplateNode != null && portListNode != null) {
      File portListTemplateFile = portListTemplateNode.getFile();
      File portListFile = portListNode.getFile();

      if (!portListTemplateFile.exists()) {
        throw new ProcessStateException(
               "PortList template " + portListTemplateFile
                  + " does not exist", this);
      }

      // create the port list file and copy it into ORACLE_HOME
      //
      topRef.getInstantiateObj().
           createByChain(this, portListTemplateFile, portListFile);

      try {
        // The copy goes to ORACLE_HOME under the port list file's own name. For example,
        // ".../x/ports.ini" is copied to "<s_oracle_home>/ports.ini".
        fh.copyraw(portListFile, new File(
           getConfigValue("s_oracle_home") + "/" + portListFile.getName()));
      } catch (Exception e) {
        ProcessStateException pse = new ProcessStateException(
           "Unable to copy portlist to ORACLE_HOME", this, e);
        // The full exception is logged before rethrowing, so the detail reaches the log as well as
        // the wrapped exception.
        TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));
        throw pse;
      }

    }

    // Now check to see if there's a source oraParam property file
    // (e.g., a kit provided property file).
    //
    if (srcOraParDocNode != null) {
      // A source oraparam needs an output node to copy into. An output node without a source is
      // still passed below as -paramFile.
      if (outOraParmsNode == null) {
        throw new ProcessStateException("oraParams config doc not set", this);
      }

      File srcOraPar = srcOraParDocNode.getFile();
      File outOraPar = outOraParmsNode.getFile();

      if (!srcOraPar.exists()) {
        throw new ProcessStateException(
               "Source oraparam: " + srcOraPar + " does not exist", this);
      }

      // Now copy the source oraparams into the output one
      //
      try {
        fh.copyraw(srcOraPar, outOraPar);
      } catch (Exception e) {
        ProcessStateException pse = new ProcessStateException(
           "Unable to copy oraparams", this, e);
        TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));
        throw pse;
      }

      if (oraparamsNode != null) {
        // append the additional oraparams into the output oraparam
        // file
        TXKNodeList pracList = oraparamsNode.getChildNodes();

        // 512 is only the starting capacity; the buffer grows as needed.
        StringBuffer oraParamStr = new StringBuffer(512);

        // build a suitable parameter string
        for (int prcCnt = 0; prcCnt < pracList.getLength(); prcCnt++) {
          // Children that are not PropertyNode are skipped. Each property becomes one line, for
          // example name "a" with value "b" gives "a=b\n".
          if (pracList.getNode(prcCnt) instanceof PropertyNode) {
            PropertyNode prc = (PropertyNode) pracList.getNode(prcCnt);
            oraParamStr.append( prc.getName() +
                "=" + prc.getValue() + "\n");
          }
        }

        // append the parameter string onto the oraparams file
        try {
          // The pattern matches the literal "[Oracle]" header followed by any spaces and newlines.
          fh.appendAT(outOraPar, "\\[Oracle\\]\\s*\\n*", oraParamStr.toString());
        } catch (Exception e) {
          ProcessStateException pse = new ProcessStateException(
             "Unable to append oraparams", this, e);
          TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));
          throw pse;
        }

      }
    }

    // create a suitable command line
    TXKProcess cmdMgr =
          new TXKProcess(
              getConfigValue("s_system_command"),
              getConfigValue("s_shiphome") +
                 (getConfigValue("s_OUIInstall_Dir") != null &&
                  !getConfigValue("s_OUIInstall_Dir").equals("")?
                      "/" + getConfigValue("s_OUIInstall_Dir"):"") +
                    "/" + getConfigValue("s_runInstaller"),
              new String[]
              {
                getConfigValue("s_OUIRunOptions"),
                (getConfigValue("s_oraInstLoc") != null &&
                 !getConfigValue("s_oraInstLoc").equals(""))?
                 " -invPtrLoc " + getConfigValue("s_oraInstLoc"):"",
                (outOraParmsNode!=null)?" -paramFile " + outOraParmsNode.getFilePath():null,
                "-responseFile " + resFileDocNode.getFilePath(),
              });

    // Execute the process and watch for:
    //  1. Failure (<> 0 exit)
    //
    int exitCode = cmdMgr.run(this);
    // The executable is s_shiphome, then "/"+s_OUIInstall_Dir only when that is set and non-empty,
    // then "/"+s_runInstaller. For example, "/s" with "Disk1" gives "/s/Disk1/runInstaller". An
    // empty directory gives "/s/runInstaller".
    if (exitCode != 0) {
      throw new ProcessStateException(
        "OUI process failed : Exit=" + exitCode
          + " See log for details."
          + " CMD=" + cmdMgr.getExecCommand());
    }

    // This is reached only when the installer exited with 0.
    setStateChange(0);
    return;
  } // processState()
} // OUINode
