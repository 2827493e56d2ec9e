package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.Iterator;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Container node for Config entity
 */
public class ConfigNode extends TXKNode {
  public final static String RCS_ID =
    "$Header: ConfigNode.java 120.2 2005/12/20 09:59:13 devuser noship $";

  private PropertyVars propertyVars = null;
  /**
   * Never null; transformToTXK puts s_cfgName here, and processState copies it into the config
   * doc.
   */
  private TXKVars txkVars = new TXKVars();

  //================================================================
  //  Public
  //================================================================


  /**
   * Node String representation
   * @return String
   */
  public String toString() {
    return super.toString();
  }

  //================================================================
  //  Private
  //================================================================

  private void setPropertyVars(PropertyVars propertyVars) {
    this.propertyVars = propertyVars;
  }

  /**
   * Return variables associated with this config entity.  Valid
   * only for a document associated with a config entity.
   * @return PropertyVars
   */
  public PropertyVars getPropertyVars() {
    return propertyVars;
  }

  /**
   * Return TXK variable used by this node - this node populated
   * with configuration details
   * @return TXKVars
   */
  public TXKVars getTXKVars() {
    return txkVars;
  }

  //================================================================
  //  Protected
  //================================================================

  protected Element transformToXML(XMLDocument xmlDoc, Element xmlTopElement) {
    // An explicit flush is needed only when autoflush is off and there are pending updates.
    // loadConfigDoc turns autoflush off, so later edits reach the document here, before the XML is
    // built.
    if (getPropertyVars() != null) {
      if (!getPropertyVars().isAutoflush() && getPropertyVars().isUpdated()) {
        getPropertyVars().flush();
      }
    }

    return super.transformToXML(xmlDoc, xmlTopElement);
  }

  /**
   *
   * @param configNode Node
   * @throws InvalidTXKNode
   */
  protected void transformToTXK(Node configNode, TXKTopologyParserCtx ctx) throws
    InvalidTXKNode {
    super.transformToTXK(configNode, ctx);
    NamedNodeMap attrNodes = configNode.getAttributes();

    if (attrNodes != null) {
    }

    // Read back in processState and written into the instantiated config doc as s_cfgName.
    getTXKVars().put("s_cfgName", getName());
  }

  /**
   * Process a Config node.  The source/template/instantiated config document should
   * be associated with this node as documents.
   *
   * @throws ProcessStateException
   * @throws DocumentException
   * @throws ProcessException
   */
  protected void processState() throws ProcessStateException, DocumentException,
    ProcessException {
    // Instantiation runs only from the init state. The complete check below is separate, so a node
    // that is already complete skips straight to loading its doc.
    if (isStateInit()) {
      processStateBegin();

      TXKTopology topology = getTopology();
      DocumentNode configDocNode = (DocumentNode)topology.getChildByName(this,
          5, "configDoc");
      DocumentNode sourceDocNode = (DocumentNode)topology.getChildByName(this,
          5, "sourceDoc");
      DocumentNode templateDocNode = (DocumentNode)topology.getChildByName(this,
          5, "configTemplate");

      // A missing child doc node only logs a warning and returns without a state change. Missing
      // files, checked next, throw instead.
      if ((configDocNode == null) ||
          (sourceDocNode == null) ||
          (templateDocNode == null)) {
        TXKEnv.getThreadLogger().warning("Cannot init config doc : " + getName() +
                                         " template/source docs are invalid");
        return;
      }

      File srcFile = sourceDocNode.getFile();
      File templateFile = templateDocNode.getFile();
      File configFile = configDocNode.getFile();

      // Only the source and template files must exist; configFile is the output of the create call
      // below.
      if (!srcFile.exists() || !templateFile.exists()) {
        throw new ProcessStateException("Cannot init config doc : " + getName() +
                                        " template/source docs are missing",
                                        this);
      }

      /*
       * Read source doc and instantiate
       */
      PropertyVars srcPropVars = new PropertyVars(sourceDocNode);
      // The template is instantiated with an empty TXKVars, and the result is then read back as
      // properties.
      topology.getInstantiateObj().create(new TXKVars(), templateFile,
                                          configFile);

      /*
       * Read the instantiated doc - warn if it is empty.
       */
      PropertyVars configPropVars = new PropertyVars(configDocNode);
      // An empty instantiated doc is logged but does not stop processing.
      if (!configPropVars.keys().hasNext()) {
        TXKEnv.getThreadLogger().warning(
          "Instantiated config doc is empty : " + getName() + " - " +
          configFile);
      }

      /*
       * Override any passwords that are found in this document
       * with those found in the topology.
       */
      ConfigVars runtimeCfgVars = getTopology().getRuntimeConfig();
      // Only keys already in the instantiated doc and flagged as passwords are overwritten.
      // Runtime values never add new keys here.
      Iterator keys = runtimeCfgVars.keys();
      while (keys.hasNext()) {
        String key = (String)keys.next();

        PropertyNode node = configPropVars.getPropertyNode(key);

        if (configPropVars.containsKey(key) &&
            ((node != null) && node.isPassword())) {
          configPropVars.put(key, runtimeCfgVars.get(key));
        }
      }

      // This runs after the password override, so any key in the source doc, passwords included,
      // wins over the runtime value.
      keys = srcPropVars.keys();
      while (keys.hasNext()) {
        String key = (String)keys.next();
        configPropVars.put(key, srcPropVars.get(key));
      }

      /*
       * Populate config doc with these properties
       */
      configPropVars.put("s_cfgName",
                         this.getTXKVars().get("s_cfgName"));

      // Ports are assigned after the source merge, so s_port_name_list, s_port_base and s_port_map
      // may come from the source doc.
      createPortVars(configPropVars);

      // Flushed before the save so the property changes are in the document that configDocNode
      // writes.
      configPropVars.flush();

      try {
        configDocNode.save();
      } catch (TXKXMLException e) {
        ProcessStateException ex = new ProcessStateException(
          "Unable to save config doc",
          this, e);
        TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));

        throw ex;
      }

      /*
       * Instantiate config doc using the instantiate utility
       */
      topology.getInstantiateObj().createByChain(getTopology(),
                                                 configPropVars, configFile,
                                                 configFile);
      TXKEnv.getThreadLogger().info(
        "Config Doc " + getName() + " instantiated");

      /*
       * Config is now instantiated in the work area
       */
      setStateChange(0);
    }

    /*
     * Load the config doc
     */
    if (isStateComplete()) {
      // Reached both right after instantiation and on later calls for a node that is already
      // complete.
      loadConfigDoc();
    }
  }

  /**
   * Load the config doc.
   * This doc contains the properties that were generated
   * for the config.
   *
   * @throws ProcessStateException
   * @throws DocumentException
   */
  private void loadConfigDoc() throws ProcessStateException,
    DocumentException {
    // Takes the first DocumentNode named configDoc, ignoring case. If none matches, configDocNode
    // is left as the last DocumentNode seen, and it is null only when there are no DocumentNode
    // children.
    TXKNodeList children = getChildNodes();
    DocumentNode configDocNode = null;

    for (int i = 0; i < children.getLength(); i++) {
      if (children.getNode(i) instanceof DocumentNode) {
        configDocNode = (DocumentNode)children.getNode(i);
        if (configDocNode.getName().equalsIgnoreCase("configDoc")) {
          break;
        }
      }
    }

    if (configDocNode != null) {
      // A preloaded doc is used as is; only the others are loaded here.
      if (!configDocNode.isPreload()) {
        try {
          configDocNode.load();
        } catch (TXKXMLException e) {
          ProcessStateException ex = new ProcessStateException(
            "Unable to load config doc",
            this, e);
          TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));

          throw ex;
        }
      }

      PropertyVars propVars = new PropertyVars(configDocNode);
      setPropertyVars(propVars);
      // With autoflush off, edits are batched until transformToXML flushes them.
      getPropertyVars().setAutoflush(false);
    }
  }

  /**
   * Populate the port variables for the config
   *
   * @param propVars PropertyVars
   */
  private void createPortVars(PropertyVars propVars) throws
    ProcessStateException {
    // Without s_port_name_list, no ports are assigned and s_port_map is not applied either.
    String portVarList = propVars.get("s_port_name_list");

    if (portVarList == null) {
      TXKEnv.getThreadLogger().warning("s_port_name_list is empty for config doc" +
                                       this);
      return;
    }

    /*
     * Find base if we have one - default to system wide
     */
    int portBase = 0;
    String portBaseVar = propVars.get("s_port_base");
    boolean useSysDefaultBase = false;

    // An empty value or one outside 0..65536 falls back to the system default. Non-numeric text
    // throws instead.
    if ((portBaseVar == null) ||
        ((portBaseVar != null) && (portBaseVar.equals("")))) {
      useSysDefaultBase = true;
    } else {
      try {
        portBase = Integer.parseInt(portBaseVar);
        if ((portBase < 0) || (portBase > 65536)) {
          useSysDefaultBase = true;
        }
      } catch (NumberFormatException e) {
        throw new ProcessStateException(
          "s_port_base not a valid number : " + portBaseVar, this, e);
      }
    }

    /*
     * No values specified - default to default port base
     */
    if (useSysDefaultBase) {
      TXKVars sysDefaultVars = getTopology().getSystemDefaults();

      // Reserves a block of ports: the current high-water mark becomes the base, and the mark
      // moves up by s_default_no_ports. For example, a mark of 10000 with 100 ports gives base
      // 10000 and leaves 10100 for the next config.
      portBase = Integer.parseInt(sysDefaultVars.get("s_default_port_hwm"));
      sysDefaultVars.put("s_default_port_hwm",
                         Integer.toString(portBase +
          Integer.parseInt(
            sysDefaultVars.get("s_default_no_ports"))));

      TXKEnv.getThreadLogger().warning(
        "s_port_base is empty for config - using sysdefault " + portBase +
        " Doc=" + this);
    }

    // Names are split on commas without trimming, so surrounding spaces stay part of the name.
    String[] portVarNames = portVarList.split(",");
    // counter advances only when a port is generated, so generated ports are consecutive from the
    // base even when user values are mixed in. For example, with a,b,c, b=8000 and base 9000, the
    // result is a=9000, b=8000, c=9001.
    int counter = 0;
    String varName = null;

    for (int ctr = 0; ctr < portVarNames.length; ctr++) {
      int portVal = 0;
      varName = portVarNames[ctr];

      //check to see if this variable already exists and has a valid
      //user supplied value.   Use that value if it is valid, otherwise
      //generate

      if (propVars.containsKey(varName) &&
          (!propVars.get(varName).equals(""))) {
        try {
          portVal = Integer.parseInt(propVars.get(varName));

          //port val cannot be a negative or > than legal port value
          if ((portVal < 0) || (portVal > 65536)) {
            // An out-of-range user value is replaced without a log entry. Non-numeric values are
            // logged.
            portVal = portBase + counter++;
          }
        } catch (NumberFormatException e) {
          portVal = portBase + counter++;
          TXKEnv.getThreadLogger().warning(varName +
                                           " is not an integer - using default of " +
                                           portVal);
        }
      } else {
        portVal = portBase + counter++;
      }

      TXKEnv.getThreadLogger().info("Assigning " + portVal + " to " + varName +
                                    " for Config " + getName());

      PropertyNode propNode = new PropertyNode();
      propNode.setName(varName);
      propNode.setPropType(1);
      propNode.setIntValue(portVal);
      // Replaces any existing entry for the name with a new PropertyNode holding the port.
      propVars.put(varName, propNode);
    }

    /*
     * Now process the port aliases.
     * s_port_map : VARNAME1:DEPVARNAME1,VARNAME2:DEPVARNAME2.....
     *
     */
    String mapSpec = propVars.get("s_port_map");
    // Aliases are applied after all ports are set, so destVar gets the final port value. Entries
    // not of the form NAME:NAME are ignored, and a copy happens only when both keys already exist.
    if (mapSpec != null) {
      String[] varVars = mapSpec.split(",");

      for (int ctr = 0; ctr < varVars.length; ctr++) {
        String[] varSt = varVars[ctr].split(":");
        String srcVar = null;
        String destVar = null;

        if (varSt.length == 2) {
          srcVar = varSt[0];
          destVar = varSt[1];

          if ((srcVar == null) || (destVar == null)) {
            continue;
          }

          //copy only if both variables are present
          if (propVars.containsKey(srcVar) && propVars.containsKey(destVar)) {
            propVars.put(destVar, propVars.get(srcVar));
          }
        }
      }
    }
  }
}
