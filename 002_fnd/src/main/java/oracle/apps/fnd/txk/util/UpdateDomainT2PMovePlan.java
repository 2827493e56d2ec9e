/*
 * Rewrites a clone move plan XML so that its server, machine and data source entries point at the
 * target host. The constructors load the context variables, work out whether this is a standard
 * clone and, for a file-system clone, fill two maps of patch-edition listen addresses and ports
 * from the database. processMoveplan then parses the plan, walks each configGroup of type
 * SERVER_CONFIG, MACHINE_CONFIG or DATASOURCE and dispatches each configProperty. New server and
 * machine values come from context variables (silent), the database maps (file-system clone) or
 * standard input; they are collected in m_ServerConfigMapToUpdatePlan, copied into the value
 * elements, and the document is written back over the input path. In read mode the plan is only
 * scanned to collect names and passphrase file locations.
 */
package oracle.apps.fnd.txk.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.ad.clone.ApplyAppsTier;
import oracle.apps.ad.clone.ApplywlsTechStack;
import oracle.apps.ad.clone.CloneTaskTracker;
import oracle.apps.ad.clone.FSCloneApplyAppsTier;
import oracle.apps.ad.clone.util.CloneUtil;
import oracle.apps.ad.clone.util.CreateCloningStage;
import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.context.OAVars;
import oracle.apps.ad.context.UpdateContext;
import oracle.apps.ad.util.ACUtil;
import oracle.apps.ad.util.ArrayEnumeration;
import oracle.apps.ad.util.DBUtil;
import oracle.apps.ad.util.LogFile;
import oracle.apps.ad.util.OptionParser;
import oracle.apps.ad.util.ProgramArgumentEnumeration;
import oracle.apps.ad.util.SystemCheck;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * All per-run state lives in instance fields that the processing methods fill in document order,
 * so one instance handles one move plan pass. The sServerName and sMachineName fields also carry
 * values from one configProperty group to the next.
 */
@SuppressWarnings("unchecked")
    public class UpdateDomainT2PMovePlan {
    public static final String RCS_ID = "$Header: UpdateDomainT2PMovePlan.java 120.10.12020000.15 2019/06/10 10:36:25 devuser ship $";

           /**
            * Static, so every instance shares it. The constructors and main set it, and it names
            * the log file, not the rewritten plan, which always goes back over the -mvpl path.
            */
           private static String sLogFile ="";
           /**
            * main passes these to OptionParser and then requires each one to appear exactly once
            * with exactly one value. That includes -silent, whose value must be "true" (in any
            * case) to turn silent mode on.
            */
           private static final String [] ALLOWED_OPTIONS = new String[]{
                    "-ctxfile",
                    "-mvpl",
                    "-outfile",
                    "-silent" };

        /**
         * True means new hosts, ports and machine names come from context variables or the
         * database maps; false means each value is read from standard input after a prompt.
         */
        private boolean m_bSilent;

        /**
         * Tag names of the move plan elements. The code compares them case-insensitively, except
         * in getConfigGroupNodeList, where getElementsByTagName matches exactly.
         */
        private static final String configGroup ="configGroup";
        private static final String type = "type";
        private static final String configProperty = "configProperty";
        private static final String name = "name";
        /**
         * Prompt texts for interactive mode; the server or machine name and a colon are appended
         * before ACUtil.readFromStdIn shows them.
         */
        private static final String sMachineNamePrompt = "Enter the Target Machine Name for ";
        private static final String sListenAddrPrompt = "Enter the Target Listen Address for ";
        private static final String sPortPrompt = "Enter the Target Listen Port for ";
        private static final String sslListenPortPrompt = "Only if Server level SSL is enabled, enter the Target SSL Listen Port for ";

        /**
         * Keyed by server name or by the new machine name, holding the values that get written
         * into the plan. Callers only put a key that is not already present, so the first entry
         * for a name wins. updateServerConfigElement changes only names found here and logs the
         * rest as not updated.
         */
        private HashMap<String,ServerConfigProperty> m_ServerConfigMapToUpdatePlan = new LinkedHashMap<String,ServerConfigProperty> ();

        private static final String sAdminServer = "AdminServer";

        /**
         * Server name prefixes used to spot a server's name among property values. AdminServer
         * must match whole (ignoring case); the others only need to start the value, so "forms"
         * also accepts anything beginning with "formsc4ws" or "forms-c4ws".
         */
        private static final String sOacore = "oacore";
        private static final String sForms = "forms";
        private static final String sOafm = "oafm";
        private static final String sFormsc4ws = "formsc4ws";
        private static final String sOaea = "oaea";
        /**
         * Prefixes of the text inside a property's name element, and of the configProperty id
         * attribute, that mark machine, server and data source entries.
         */
        private static final String sMachine = "Machine";
        private static final String sServer = "Server";
        private static final String sDatasource = "DataSource";
        /**
         * Only used in read mode, where a name starting with this text after a recognized server
         * name supplies that server's listen address.
         */
        private static final String listenAddress = "Listen Address";
        /**
         * configGroup type values that processMoveplan acts on; every other group type is skipped.
         */
        private static final String sServerConfig = "SERVER_CONFIG";
        private static final String sMachineConfig = "MACHINE_CONFIG";
        private static final String sDSConfig = "DATASOURCE";
        /**
         * Matched with contains rather than equals, so any property name holding "Address", such
         * as "Listen Address", takes the listen address branch.
         */
        private final String sAddress = "Address";
        private final String listenPortDescription = "Listen Port";
        private static final String sslListenPortDescription = "SSL Listen Port";

        /**
         * Exact property names. Read mode collects the passphrase file values,
         * processServerConfigProperties repoints them at files under the stage sslInfo directory,
         * and the port names select which value updateServerConfigElement writes.
         */
        private static final String nodeManagerListenPortDesc = "Node Manager Listen Port";
        private static final String customIdentityKeystorePassphraseFileDesc = "Custom Identity Keystore Passphrase File";
        private static final String customTrustKeystorePassphraseFileDesc = "Custom Trust Keystore Passphrase File";
        private static final String customIdentityPrivateKeyPassphraseFileDesc = "Custom Identity Private Key Passphrase File";
        /**
         * Property names that are removed from SERVER_CONFIG groups in a standard clone, so the
         * target keeps none of the source's SSL listen port or keystore settings.
         */
        private static final List<String> instanceCloneRemoveConfigPropertyList = new ArrayList<String>();
        static {
            instanceCloneRemoveConfigPropertyList.add("Custom Identity Keystore File");
            instanceCloneRemoveConfigPropertyList.add("SSL Listen Port");
            instanceCloneRemoveConfigPropertyList.add("Custom Identity Keystore Passphrase File");
            instanceCloneRemoveConfigPropertyList.add("Custom Trust Keystore File");
            instanceCloneRemoveConfigPropertyList.add("Custom Trust Keystore Passphrase File");
            instanceCloneRemoveConfigPropertyList.add("Custom Identity Private Key Alias");
            instanceCloneRemoveConfigPropertyList.add("Custom Identity Private Key Passphrase File");
        }

        /**
         * Last server and machine names seen while scanning a group. Being fields, they survive
         * across configProperty groups: a group without its own server name uses the previous one
         * when naming keystore info files and map keys.
         */
        private String sServerName = null;
        private String sMachineName = null;
        /**
         * Context variables of the target, used for host, domain, port and JDBC descriptor values.
         * The read-only constructor leaves it null.
         */
        private OAVars m_OAVars;

        /**
         * Filled only in read mode, in document order, with duplicates kept; the getters hand out
         * the live lists.
         */
        private List<String> lServerNameList = new ArrayList<String>();
        private List<String> lMachineNameList = new ArrayList<String>();
        private List<String> lDSNameList = new ArrayList<String>();
        /**
         * Read-mode sets of passphrase file locations; null values are not added and repeated
         * paths collapse to one entry.
         */
        private Set<String> customIdentityKeystorePassphraseFileLocSet =new HashSet<String>();
        private Set<String> customTrustKeystorePassphraseFileLocSet =new HashSet<String>();
        private Set<String> customIdentityPrivatePassphraseFileLocSet =new HashSet<String>();
        /**
         * True only through the two-argument constructor. It switches processing to collecting
         * names and stops the plan from being written.
         */
        private boolean b_Read = false;
        /**
         * Set by the processing constructors when this is not a file-system clone, the admin
         * server status is enabled and the file edition is "run". Only then are SSL properties
         * stripped from server groups.
         */
        private boolean isStandardClone = false;
        /**
         * Root of the clone stage; data source password files and the sslInfo directory are both
         * resolved under it plus m_sSubStage.
         */
        private String m_sInternalStage = null;
        private String m_sSubStage = "FMW";
        /**
         * Ports handed out during this run, stored as strings. getFreePort skips them, and a
         * machine whose node manager port is already here gets a renamed machine and a searched
         * port.
         */
        private List<String> lUsedPortList = new ArrayList<String>();

        /**
         * Per server or machine name, the text values of its server-related properties in document
         * order. The second value (index 1) is compared with the database host in a file-system
         * clone and with the AdminServer's second value in skipMSPropUpdate.
         */
        private  HashMap<String,List<String>> m_ServerConfigPropertyMap = new HashMap<String, List<String>>();
        private  HashMap<String,List<String>> m_MachineConfigPropertyMap = new HashMap<String, List<String>>();

        /**
         * Patch-edition values from the database, keyed by server name or by short host name, each
         * stored as "fullhost:port". The SSL map holds the same form with the SSL port.
         */
        private HashMap<String,String> m_LstnAddrPrtsDBMap = new HashMap<String,String>();
        private HashMap<String,String> m_SSLLstnAddrPrtsDBMap = new HashMap<String,String>();

        /**
         * The parsed plan cast to DocumentTraversal; processMoveplan sets it, and
         * getChildElementIterator needs it to be set first.
         */
        private DocumentTraversal docTraversal = null;
        private String sContextFile = null;

        /**
         * Data source names whose Url is always replaced with the target's
         * s_apps_jdbc_connect_descriptor; compared ignoring case.
         */
        private final String WLS_POOL_DS      = "EBSDataSource";
        private final String OAEA_POOL_DS     = "OAEADatasource";
        private final String ISG_POOL_DS      = "ISGDatasource";


        /**
         * Read mode only: server name to the listen address value that follows it in the plan.
         */
        private HashMap<String,String> serversListenAddressMap = new HashMap<String,String>();

    public HashMap<String, String> getServersListenAddressMap() {
        return serversListenAddressMap;
    }

    /**
     * Loads the context, sets the log file and stage path, decides on a standard clone and then
     * processes and rewrites the plan in one step. This path does not load the patch database
     * maps.
     */
    public UpdateDomainT2PMovePlan (String sContextFile, String sFullOrigMoveplan, String sLogFile,String st_base_config_mp,boolean bSilent)
                {
                        this.sContextFile = sContextFile;
                        AppsContext actx = new AppsContext(sContextFile);
                                m_OAVars = actx.getOAVars();
                    UpdateDomainT2PMovePlan.sLogFile = sLogFile;
                    // Log file name must be set before any LogFile message so that messages from
                    // processing reach the run's log.
                    LogFile.getLogFile().setFilename(sLogFile);
                        m_sInternalStage = CreateCloningStage.getInternalStagePath(sContextFile);
                        m_bSilent = bSilent;
                        // A standard clone needs all three: not a file-system clone, an admin
                        // server status CloneUtil accepts as enabled, and the context file edition
                        // "run".
                        if ( !FSCloneApplyAppsTier.isFSClone() &&
                                CloneUtil.isAdminServerStatusEnabled(actx.getReplVal("s_adminserverstatus"),
                                        actx.getReplVal("s_web_admin_status")) &&
                                        "run".equalsIgnoreCase(actx.getReplVal("s_file_edition_type"))) {
                                isStandardClone = true;
                        }
                        // Runs last because processing reads m_OAVars, m_sInternalStage and
                        // isStandardClone, all set above.
                        processMoveplan(sFullOrigMoveplan);
                }

                /**
                 * Prepares for processMoveplan without processing anything. In FS clone the patch
                 * DB maps are loaded here, before any server or machine lookup needs them.
                 */
                public UpdateDomainT2PMovePlan(String sContextFile, String sLogFile, boolean bSilent) {
                        this.sContextFile = sContextFile;
                        AppsContext actx = new AppsContext(sContextFile);
                        m_bSilent = bSilent;
                        m_OAVars = actx.getOAVars();
                        UpdateDomainT2PMovePlan.sLogFile = sLogFile;
                        LogFile.getLogFile().setFilename(UpdateDomainT2PMovePlan.sLogFile);
                        m_sInternalStage = CreateCloningStage.getInternalStagePath(sContextFile);
                        //isFSClone read all details from DB
                        if (FSCloneApplyAppsTier.isFSClone()) {
                            getListenAddrPortFromDB();
                                       getListenAddrSSLPortFromDB();
                                }

                        // Same standard clone test as the other processing constructors; it is
                        // evaluated after the database maps load, and those maps are only filled
                        // when the test is false anyway.
                        if ( !FSCloneApplyAppsTier.isFSClone() &&
                                CloneUtil.isAdminServerStatusEnabled(actx.getReplVal("s_adminserverstatus"),
                                        actx.getReplVal("s_web_admin_status")) &&
                                        "run".equalsIgnoreCase(actx.getReplVal("s_file_edition_type"))) {
                                isStandardClone = true;
                        }
                }

                /**
                 * As the processing constructor above, but the caller may give the stage path;
                 * null falls back to the path derived from the context file. Database maps are
                 * loaded before processMoveplan so that file-system clone lookups find them
                 * filled.
                 */
                public UpdateDomainT2PMovePlan(String sContextFile, String moveplanPath, String sLogFile, boolean bSilent,String strInternalStage) {
                        this.sContextFile = sContextFile;
                        AppsContext actx = new AppsContext(sContextFile);
                        m_bSilent = bSilent;
                        m_OAVars = actx.getOAVars();
                        UpdateDomainT2PMovePlan.sLogFile = sLogFile;
                        LogFile.getLogFile().setFilename(UpdateDomainT2PMovePlan.sLogFile);
                        if (strInternalStage == null)
                                m_sInternalStage = CreateCloningStage.getInternalStagePath(sContextFile);
                        else
                                m_sInternalStage = strInternalStage;

                                if (FSCloneApplyAppsTier.isFSClone())
                                {
                                    getListenAddrPortFromDB();
                                    getListenAddrSSLPortFromDB();
                                }

                        if ( !FSCloneApplyAppsTier.isFSClone() &&
                                CloneUtil.isAdminServerStatusEnabled(actx.getReplVal("s_adminserverstatus"),
                                        actx.getReplVal("s_web_admin_status")) &&
                                        "run".equalsIgnoreCase(actx.getReplVal("s_file_edition_type"))) {
                                isStandardClone = true;
                        }
                        processMoveplan(moveplanPath);
                }


                /**
                 * With bRead true, scans the plan into the name lists, listen address map and
                 * passphrase sets without writing. No context, log file or stage path is set, so
                 * only read-mode code runs. With false the object is left unprocessed.
                 */
                public UpdateDomainT2PMovePlan(String moveplanPath, boolean bRead)
                {
                    this.b_Read = bRead;
                    if (b_Read)
                    processMoveplan(moveplanPath);
                }

                /**
                 * Logs the message and ends the process with status 1 whatever the clone type,
                 * unlike exitWithStatus.
                 */
                public static void exitWithUsage(Object object) {
                LogFile.getLogFile().info((String) object);
                System.exit(1);
                }

                /**
                 * Parses the plan file with DTD validation and namespaces off. An unreadable path
                 * or a parse failure goes to exitWithStatus, after which doc stays null if the
                 * process is still running.
                 */
                private Document getMoveplanDocument(String templateXML)
                {
                       File f = null;
                       Document doc = null;
                       f = new File(templateXML);
                       if (f.isFile() && f.canRead())
                       {
                              DocumentBuilderFactory dbfact = DocumentBuilderFactory.newInstance();
                              dbfact.setValidating(false);  // No DTD validation
                              dbfact.setNamespaceAware(false); // No Namespace
                              try
                              {
                                     // Do not resolve external entities
                                     dbfact.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                     dbfact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                              }
                              catch (ParserConfigurationException pce)
                              {
                                     // parser does not support these features
                              }
                              try
                              {
                                     DocumentBuilder docBuilder = dbfact.newDocumentBuilder();
                                     doc = (Document) docBuilder.parse(f);
                              }
                              catch (Exception e)
                              {
                                     LogFile.getLogFile().printStackTrace(e);
                                     exitWithStatus();
                              }
                       }
                       else
                       {
                              LogFile.getLogFile().info("Error while reading "+templateXML);
                              exitWithStatus();
                       }
                       return doc;
                }

                /**
                 * Returns every configGroup element below the root in document order, or null for
                 * a null document; processMoveplan then fails on getLength and exits through its
                 * catch.
                 */
                private NodeList getConfigGroupNodeList(Document moveplanDocument)
                {
                       NodeList configGroupNodeList = null;
                       if(moveplanDocument != null)
                       {
                              configGroupNodeList = moveplanDocument.getDocumentElement().getElementsByTagName(configGroup);
                       }
                       return configGroupNodeList;
                }

                /**
                 * Parses the plan and visits each configGroup's child elements in order. A "type"
                 * child sets the group type, and every later child of a SERVER_CONFIG,
                 * MACHINE_CONFIG or DATASOURCE group is passed on with its child-node index. Any
                 * exception is logged and ends in exitWithStatus.
                 */
                public void processMoveplan(String moveplanPath)
                {
                       Document moveplanDocument =  getMoveplanDocument(moveplanPath);
                       // Must come before any property processing, because getChildElementIterator
                       // builds its iterators from this field.
                       this.docTraversal = (DocumentTraversal)moveplanDocument;
                       try
                       {
                              NodeList configGroupNodeList = getConfigGroupNodeList(moveplanDocument);
                        LogFile.getLogFile().info("Total no. of configGroup = " + configGroupNodeList.getLength());
                        // Declared outside both loops, so a group with no type element, or
                        // children before its type element, are handled with the previous group's
                        // type.
                        String configGroupType = "";
                              for(int i=0;i <configGroupNodeList.getLength();i++)
                              {
                                     Node configGroupNode = configGroupNodeList.item(i);
                                     Element configGroupElement = null;
                                     if (configGroupNode instanceof Element)
                                     {
                                            configGroupElement = (Element)configGroupNode;
                                            NodeList configGroupChildElementList = configGroupElement.getChildNodes();
                                            // j counts every child node, including whitespace
                                            // text, and is passed on as the index. With indented
                                            // XML the first configProperty after <type> is usually
                                            // at j=3, and that index later suffixes renamed
                                            // machines and offsets their port search.
                                            for(int j=0;j <configGroupChildElementList.getLength();j++)
                                            {
                                                   Node configGroupChild = configGroupChildElementList.item(j);
                                                   Element e = null;
                                                   if (configGroupChild instanceof Element)
                                                   {
                                                          e = (Element)configGroupChild;
                                                          // 1st element Type
                                                          if(e.getNodeName().equalsIgnoreCase(type))
                                                          {
                                                                 // Takes the type text from the first child node of
                                                                 // the type element; an empty type element throws
                                                                 // here and ends in the outer catch.
                                                                 configGroupType = e.getFirstChild().getNodeValue();
                                                                 LogFile.getLogFile().info(" configGroup Type name = " + configGroupType);
                                                          }
                                                          if((configGroupType.equalsIgnoreCase(sServerConfig)) || (configGroupType.equalsIgnoreCase(sMachineConfig)) || (configGroupType.equalsIgnoreCase(sDSConfig)))
                                                          {
                                                                 processConfigPropertiesNodeList(configGroupType, e, j);
                                                          }
                                                   }// if instanceof elemnt
                                            }// for configGroupChildElementList
                                     }// if instanceof
                              }// configGroupNodeList
                              // Outside read mode the changed document is serialized over the same
                              // path it was read from.
                              if (!b_Read)
                              {
                                  LogFile.getLogFile().info("Writing moveplan xml file");
                                  updateMoveplanXMLDoc(moveplanDocument,moveplanPath);
                              }
                       }
                       catch(Exception e)
                       {
                              LogFile.getLogFile().info("=== Exception occurred in processing moveplan ");
                              LogFile.getLogFile().printStackTrace(e);
                              exitWithStatus();
                       }
                }// processMoveplan(String moveplanPath)

                /**
                 * Only configProperty children are handled. Read mode scans the children;
                 * DATASOURCE groups pass their child nodes and the id attribute; server and
                 * machine groups pass the element itself with the id and index.
                 */
                private void processConfigPropertiesNodeList(String configGroupType, Element e, int index)
                {
                       if (e.getNodeName().equalsIgnoreCase(configProperty))
                       {
                              NodeList configPropertiesNodeList = e.getChildNodes();
                              if(b_Read)
                              {
                                readConfigProperties(configPropertiesNodeList);
                              }
                              else
                              {
                                  if(configGroupType.equalsIgnoreCase(sDSConfig))
                                  {
                                      this.processDSConfigProperties(configPropertiesNodeList, e.getAttribute("id"));
                                  }
                                  else
                                  {
                                      this.processServerConfigProperties(configGroupType, e, e.getAttribute("id"), index);
                                  }
                              LogFile.getLogFile().info("+++++++++++++++++++++++++");
                              }
                       }
                }


                /**
                 * Each element child of the outer configProperty must itself be a configProperty
                 * with a name element, whose text chooses what is collected from the value node
                 * that follows it. A missing value node gives a NullPointerException, which is
                 * logged and ends in exitWithStatus.
                 */
                private void readConfigProperties(NodeList configPropertiesNodeList)
                {
                       Element configPropertyElement = null;
                       // Local, shadowing the field. It holds a recognized server name until the
                       // next Listen Address in the same group consumes it.
                       String sServerName=null;
                       try
                       {
                                  for(int i=0;i<configPropertiesNodeList.getLength();i++)
                                  {
                                         Node configPropertiNode = configPropertiesNodeList.item(i);
                                         if (configPropertiNode instanceof Element)
                                         {
                                                configPropertyElement = getFirstChildConfigPropertyElement((Element)configPropertiNode);
                                                String sNodeValue = configPropertyElement.getFirstChild().getTextContent();
                                                // Names starting with "Server" contribute their
                                                // value only when it is AdminServer or begins with
                                                // one of the known server prefixes; other server
                                                // names are not listed.
                                                if (sNodeValue.toString().startsWith(sServer))
                                                {
                                                            Node configValueNode = getNextSiblingNode(configPropertyElement);
                                             String configValue = configValueNode.getTextContent();
                                 if (configValue.equalsIgnoreCase(sAdminServer)|| configValue.startsWith(sOacore)|| configValue.startsWith(sForms)|| configValue.startsWith(sOafm) || configValue.startsWith(sFormsc4ws) || configValue.startsWith(sOaea))
                                                            {
                                                               sServerName = configValue;
                                             lServerNameList.add(configValue);
                                                            }
                                                }//startsWith
                                                else if(sNodeValue.toString().startsWith(sMachine))
                                                {
                                                                 Node configValueNode = getNextSiblingNode(configPropertyElement);
                                             String configValue = configValueNode.getTextContent();
                                    lMachineNameList.add(configValue);
                                                }//startsWith
                                                else if(sNodeValue.toString().startsWith(sDatasource))
                                                {
                                              Node configValueNode = getNextSiblingNode(configPropertyElement);
                                             String configValue = configValueNode.getTextContent();
                                    lDSNameList.add(configValue);
                                                }//startsWith
                                                else if (sNodeValue.toString().startsWith(listenAddress) && (null != sServerName))
                                                {
                                              Node configValueNode = getNextSiblingNode(configPropertyElement);
                                             String configValue = configValueNode.getTextContent();
                                             serversListenAddressMap.put(sServerName, configValue);
                                             sServerName = null;

                                                }
                                                else if(sNodeValue.toString().equals(customIdentityKeystorePassphraseFileDesc) ) {
                                           Node configValueNode = getNextSiblingNode(configPropertyElement);
                                           String configValue = configValueNode.getTextContent();
                                           if ( configValue != null )
                                            customIdentityKeystorePassphraseFileLocSet.add(configValue);
                                         } else if(sNodeValue.toString().equals(customTrustKeystorePassphraseFileDesc)) {
                                           Node configValueNode = getNextSiblingNode(configPropertyElement);
                                           String configValue = configValueNode.getTextContent();
                                           if ( configValue != null )
                                            customTrustKeystorePassphraseFileLocSet.add(configValue);
                                         } else if(sNodeValue.toString().equals(customIdentityPrivateKeyPassphraseFileDesc)) {
                                           Node configValueNode = getNextSiblingNode(configPropertyElement);
                                           String configValue = configValueNode.getTextContent();
                                           if ( configValue != null )
                                            customIdentityPrivatePassphraseFileLocSet.add(configValue);
                                         }

                                         }// if
                                  }// for
                       }
                       catch(Exception e)
                       {
                                  LogFile.getLogFile().info("Error while reading configProperty child element");
                                  LogFile.getLogFile().printStackTrace(e);
                               exitWithStatus();
                       }
                }

                /**
                 * The getters return the live collections, so callers see and can change this
                 * object's state.
                 */
                public List<String> getServerNameList()
                {
                    return this.lServerNameList;
                }

                public List<String> getMachineNameList()
                {
                    return this.lMachineNameList;
                }

                public List<String> getDatasourceNameList()
                {
                    return this.lDSNameList;
                }

                public Set<String> getCustomIdentityKeystorePassphraseFileLocSet() {
                   return customIdentityKeystorePassphraseFileLocSet;
                }

                public Set<String> getCustomTrustKeystorePassphraseFileLocSet() {
                  return customTrustKeystorePassphraseFileLocSet;
                }

                public Set<String> getCustomIdentityPrivatePassphraseFileLocSet() {
                  return customIdentityPrivatePassphraseFileLocSet;
                }

                /**
                 * Returns the first element child named "name". If there is none, it returns the
                 * last element child seen, or null when there are no element children. An element
                 * that is not a configProperty is logged and goes to exitWithStatus.
                 */
                private Element getFirstChildConfigPropertyElement(Element e){
                        Element nameElement = null;
                       if(e.getNodeName().equalsIgnoreCase(configProperty))
                       {
                              NodeList nodes = e.getChildNodes();
                              for(int i=0;i<nodes.getLength();i++)
                              {
                                     Node child = nodes.item(i);
                                     if (child instanceof Element)
                                     {
                                            nameElement = (Element)child;
                                            // 1st element name
                                            if(nameElement.getNodeName().equalsIgnoreCase(name))
                                            {
                                                   return nameElement;
                                            }
                                     }
                              }// for
                       }// if
                       else
                       {
                              LogFile.getLogFile().info("The element is not configProperty element");
                              exitWithStatus();
                       }
                       return nameElement;
                }

                //========================
                private void updateServerConfigElement(String sServerName, Element nameElement,String propDescription){
                       // Keys come from processServerConfigArgumentDefinition or
                       // processMachineConfigArgumentDefinition. A server from a source secondary
                       // node or with blank input has no entry, so its values stay as in the plan.
                       if(m_ServerConfigMapToUpdatePlan.containsKey(sServerName))
                       {
                        ServerConfigProperty oServerConfigProperty = m_ServerConfigMapToUpdatePlan.get(sServerName);
                                      try
                              {
                                         Node configValueNode = getNextSiblingNode(nameElement);
                                         if(configValueNode != null)
                                         {
                                            // Checked first, so a Machine-prefixed name never
                                            // reaches the address or port branches. The value
                                            // written is the name the entry was built with: the
                                            // server's name in a server group, the new machine
                                            // name in a machine group.
                                            if(propDescription.startsWith(sMachine))
                                            {
                                                String nname = oServerConfigProperty.getsServerName();
                           if( nname != null)
                           {
                                               LogFile.getLogFile().info("\t"+"Updating Machine Name to "+nname);
                                               configValueNode.setTextContent(nname);
                           }
                                            }
                           // Server level properties are only updated when skipMSPropUpdate allows it
                           else if(propDescription.contains(sAddress) && ! skipMSPropUpdate(sServerName))
                                            {
                                               // skipMSPropUpdate is only reached for address and
                                               // port properties, so the Machine branch above is
                                               // written whatever the server's host is.
                                               String laddress = oServerConfigProperty.getsListenAddress();
                               if( laddress !=null)
                               {
                                                 LogFile.getLogFile().info("\t"+"Updating " + sServerName + " Listen Address to "+laddress);
                                 configValueNode.setTextContent(laddress);
                               }
                                            }
                                            else if(propDescription.equals(listenPortDescription) && ! skipMSPropUpdate(sServerName))
                                            {
                                           // For machine entries,
                                           // processMachineConfigArgumentDefinition stores the
                                           // node manager port as the listen port, so the Node
                                           // Manager Listen Port branch below writes that same
                                           // value.
                                           String lPort = oServerConfigProperty.getsListenPort();
                           if( lPort != null)
                           {
                                            LogFile.getLogFile().info("\t"+"Updating " + sServerName + " Listen Port to "+lPort);
                                                configValueNode.setTextContent(lPort);
                           }
                                            }
                                            else if(propDescription.equals(sslListenPortDescription) && ! skipMSPropUpdate(sServerName))
                                            {
                           String   sslLPort = oServerConfigProperty.getSSLListenPort();
                           if (sslLPort!=null)
                           {
                                                 LogFile.getLogFile().info("\t"+"Updating " + sServerName + " SSL Listen Port to "+sslLPort);
                                                 configValueNode.setTextContent(sslLPort);
                           }
                                            }
                                            else if(propDescription.equals(nodeManagerListenPortDesc) && ! skipMSPropUpdate(sServerName))
                                            {
                           String   nmLPort = oServerConfigProperty.getsListenPort();
                           if (nmLPort != null)
                           {
                                            LogFile.getLogFile().info("\t"+"Updating " + sServerName +nodeManagerListenPortDesc+" to "+nmLPort);
                                                configValueNode.setTextContent(nmLPort);
                           }
                                            }//else if
                                         }// if node != null
                              }// end of try
                              catch(Exception e)
                              {
                                  LogFile.getLogFile().info("=== Exception while setting up "+sServerName+" properties ===");
                                  LogFile.getLogFile().printStackTrace(e);
                              exitWithStatus();
                              }
                       }// if containsKey
                       else
                       {
                              // Logged for every property of a name without an entry, so a skipped
                              // server produces one line per matching property.
                              LogFile.getLogFile().info("Moveplan won't be updated for " + sServerName + " " + propDescription);
                       }
                }   // end of updateServerConfigElement()


        // Skip server property updates when the server's config values differ from the AdminServer's
                private boolean skipMSPropUpdate(String sServerName) {
            // Never skips in a file-system clone, because the database maps already choose only
            // servers on a matching host.
            boolean bSkipMSPropUpdate = false;
            if (FSCloneApplyAppsTier.isFSClone()) return bSkipMSPropUpdate;

            // Servers without a recorded value list are updated. For recorded ones the second
            // values are compared ignoring case: oacore_server1 with [oacore_server1, hostA, ...]
            // is updated when AdminServer has [AdminServer, hostA, ...] and skipped when
            // AdminServer shows hostB. The AdminServer group must have been processed before the
            // server is compared.
            if(m_ServerConfigPropertyMap.containsKey(sServerName)) {
                    if(m_ServerConfigPropertyMap.get(sServerName).get(1).equalsIgnoreCase((m_ServerConfigPropertyMap.get(sAdminServer)).get(1)) )
                    {
                        bSkipMSPropUpdate = false;
                        LogFile.getLogFile().info("Updating server " + sServerName);
                    }
                    else {
                        bSkipMSPropUpdate = true;
                        LogFile.getLogFile().info("Skipping server " + sServerName);
                    }
                }
                    else { bSkipMSPropUpdate = false; }
            return bSkipMSPropUpdate;
                }//end of skipMSPropUpdate

                /**
                 * Walks the nested configProperty elements of a data source group and rewrites
                 * their Url and Password values. The DataSource name property must come before
                 * them in the group, because both use sDSName; until then it is null.
                 */
                private void processDSConfigProperties(NodeList nodeL, String id){
                       Element nameElement = null;
                       String sDSName = null;
                       for(int i=0;i<nodeL.getLength();i++)
                       {
                              Node configGroupChild = nodeL.item(i);
                              if (configGroupChild instanceof Element)
                              {
                                     Element e = (Element)configGroupChild;
                                     if(e.getNodeName().equalsIgnoreCase(configProperty))
                                     {
                                            NodeList nodes = e.getChildNodes();
                                            for(int j=0;j<nodes.getLength();j++)
                                            {
                                                   Node child = nodes.item(j);
                                                   if (child instanceof Element)
                                                   {
                                                   nameElement = (Element)child;
                                                   // 1st element name
                                                   if(nameElement.getNodeName().equalsIgnoreCase(name))
                                                {
                                                try
                                                {
                                             // Any failure reading a property, including a missing
                                             // value node, is logged and ends in exitWithStatus;
                                             // Url update failures are only logged, and processing
                                             // moves to the next property.
                                             String sNodeValue = nameElement.getFirstChild().getTextContent();
                                             if(sNodeValue.startsWith(sDatasource))
                                                {
                                               Node configValueNode = getNextSiblingNode(nameElement);
                                                sDSName = configValueNode.getTextContent();
                                                }
                                             else if(sNodeValue.equalsIgnoreCase("Url"))
                                                {
                                             try
                                                {
                                                  Node configValueNode = getNextSiblingNode(nameElement);
                                         String updatedUrl = null;
                                         // The three pool data sources always get the target's
                                         // JDBC descriptor. In a file-system clone other data
                                         // sources take the "url" saved for that name in
                                         // FSCloneApplyAppsTier's property map, or the target
                                         // descriptor when that map is empty; otherwise
                                         // validateUrlConnDescriptor decides.
                                         if (WLS_POOL_DS.equalsIgnoreCase(sDSName) || OAEA_POOL_DS.equalsIgnoreCase(sDSName) || ISG_POOL_DS.equalsIgnoreCase(sDSName)) {
                                             updatedUrl = m_OAVars.getValIgnoreCase("s_apps_jdbc_connect_descriptor");
                                         }
                                         else {
                                           if (FSCloneApplyAppsTier.isFSClone()) {
                                              Map<String,String> dsOrigDetailsMap = null;
                                              HashMap dsOrigPropMap = FSCloneApplyAppsTier.getDSPropMap();
                                              if (!dsOrigPropMap.isEmpty()) {
                                                 // A data source name absent from a non-empty
                                                 // property map gives a null details map, and the
                                                 // NullPointerException lands in the Url catch below,
                                                 // leaving the value unchanged.
                                                 dsOrigDetailsMap = (Map<String,String>) dsOrigPropMap.get(sDSName);
                                                 updatedUrl = dsOrigDetailsMap.get("url");
                                              }
                                              else
                                              updatedUrl = m_OAVars.getValIgnoreCase("s_apps_jdbc_connect_descriptor");
                                           }
                                           else {
                                           LogFile.getLogFile().info("calling validateUrlConnDescriptor...");
                                           updatedUrl = validateUrlConnDescriptor(configValueNode.getTextContent());
                                           }
                                         }
                                         LogFile.getLogFile().info("Setting Url for " + id + " to "+updatedUrl);
                                                 configValueNode.setTextContent(updatedUrl);
                                                }// end of try
                                                catch(Exception ex)
                                                {
                                                LogFile.getLogFile().info("Error in updating " + id + " Url");
                                                }
                                                }//else if
                                             else if(sNodeValue.startsWith("Password"))
                                                {
                                             Element valueElement = null;
                                             valueElement = nameElement;
                                             // Password values become a path <stage>/FMW/<data
                                             // source name>. A missing file is only logged; the
                                             // path is still written, so the plan may point to a
                                             // file created later.
                                             String sPasswordFile =  m_sInternalStage+File.separator+m_sSubStage+File.separator+sDSName;
                                             try
                                             {
                                                       if(!SystemCheck.CheckforExistingFile(sPasswordFile))
                                                   {
                                                          LogFile.getLogFile().info("Error " + id + " password file not found ");
                                                   }
                                                       Node configValueNode = getNextSiblingNode(valueElement);
                                                       LogFile.getLogFile().info("Setting Password file for " + id + " to "+sPasswordFile);
                                                configValueNode.setTextContent(sPasswordFile);
                                             }// end of try
                                             catch(Exception ex)
                                             {
                                                LogFile.getLogFile().info("Error in updating " + id + " Url");
                                            exitWithStatus();
                                             }
                                            }// end of else if Password
                                     } // end of try
                                      catch(Exception ex)
                                      {
                                             LogFile.getLogFile().info("Exception while processing node for Datasource " + id);
                                          exitWithStatus();
                                      }
                                            }// if nameElement
                                        }// if child instanceof Element
                                   }// for j
                                  }// if e is configProperty
                              }// if configGroupChild instanceof Element
                       }// end of for i=0
                  }// end of processDSConfigProperties

                    /**
                     * Returns the target's JDBC descriptor when the URL points at the host
                     * recorded in the original clone context (CTXORIG.xml under
                     * s_com/clone/context/apps), and otherwise returns the URL unchanged,
                     * including when that file is absent.
                     */
                    private String validateUrlConnDescriptor(String urlConnDescriptor)
                    {
                      String comFile = m_OAVars.getVal("s_com");
                      String originalPATCHContextFile = comFile+File.separator+"clone"+File.separator+"context"+File.separator+"apps"+File.separator+"CTXORIG.xml";
                      if(SystemCheck.CheckforExistingFile(originalPATCHContextFile))
                      {
                        AppsContext pATCHActx = new AppsContext(originalPATCHContextFile);
                        String s_patchdbhost = pATCHActx.getReplValIgnoreCase("s_dbhost");
                        String s_patchdbdomain = pATCHActx.getReplValIgnoreCase("s_dbdomain");
                        // The original host and domain are joined with a dot, so the comparison
                        // only matches a URL that uses the fully qualified name.
                        String s_fullpatchdbhost = s_patchdbhost+"."+s_patchdbdomain;

                        String pattern1 = ".*HOST\\=(.+?)\\).*";
                        String pattern2 = ".*\\@(.+?):.*";
                        String pattern3 = ".*://(.+?):.*";

                        String derivedHostName = null;
                        if(urlConnDescriptor.indexOf("HOST=")>-1) {
                          derivedHostName = urlConnDescriptor.replaceAll(pattern1, "$1");
                        }else if( urlConnDescriptor.indexOf("@") > -1 ) {
                          derivedHostName = urlConnDescriptor.replaceAll(pattern2, "$1");
                        }else {
                          derivedHostName = urlConnDescriptor.replaceAll(pattern3, "$1");
                        }
                        LogFile.getLogFile().info("derivedHostName="+derivedHostName);
                        // Ignoring case, dbhost.mydom matches DBHOST.MYDOM, which brings in the
                        // target descriptor; any other host keeps the source URL.
                        if(derivedHostName.equalsIgnoreCase(s_fullpatchdbhost)) {
                          urlConnDescriptor = m_OAVars.getValIgnoreCase("s_apps_jdbc_connect_descriptor");
                        }
                      }
                      return urlConnDescriptor;
                    } // end of validateUrlConnDescriptor()

                /**
                 * Makes two passes over one server or machine configProperty. The first visits
                 * each name element to collect server-related values, track server and machine
                 * names, strip SSL properties in a standard clone and repoint keystore passphrase
                 * files. Then the new values are worked out for the group's id, and the second
                 * pass writes them into the address, port and machine properties.
                 */
                private void processServerConfigProperties(String configGroupType, Element e, String id, int index){
                    List<String> lServerConfigProps = new ArrayList<String>();
                    // Keystore info files are looked up under <stage>/FMW/sslInfo; a
                    // generic_info.txt there takes precedence over the per-server files.
                    String sDir = m_sInternalStage+File.separator+m_sSubStage+File.separator+"sslInfo";
                    String genericInfoFile = sDir+File.separatorChar+"generic_info.txt";
                    String keyStoreInfoFile = null;
                       LogFile.getLogFile().info("configProperty id = "+id);
                       try
                       {
                              if (e.getNodeName().equalsIgnoreCase(configProperty))
                              {
                        List<Element> listOfEleforChangefile = new ArrayList<Element>();
                                     // The iterator returns every descendant element named "name",
                                     // not only direct children, in document order.
                                     NodeIterator nodeIter = getChildElementIterator(e,name);
                            int counter = 0;
                            boolean hasServerNode = false;
                            Element nameElement;
                                     while((nameElement=(Element)nodeIter.nextNode())!= null )
                                     {
                                // In a standard clone every child of this group whose first "name"
                                // descendant text is on the removal list is detached. The scan
                                // runs again for each name element the iterator visits.
                                if (isStandardClone && sServerConfig.equalsIgnoreCase(configGroupType) && !b_Read) {
                                    NodeList nl = e.getChildNodes();
                                    for (int i=0; i<nl.getLength(); i++) {
                                            Node n = nl.item(i);
                                            if (n.getNodeType() == Node.ELEMENT_NODE) {
                                                    Element childElement = (Element)n;
                                                            NodeList nodelist = childElement.getElementsByTagName(name);
                                                            if (nodelist != null && nodelist.item(0) != null) {
                                                                    String nodeValue = nodelist.item(0).getTextContent();
                                                                    if (nodeValue != null && instanceCloneRemoveConfigPropertyList.contains(nodeValue)) {
                                                                LogFile.getLogFile().info("This is Standard clone scenario, SSL related attribute " + nodeValue + " will not be retained.");
                                                                n.getParentNode().removeChild(n);
                                                            }
                                                    }
                                            }
                                    }
                                }

                                // Each name element is kept for the second pass, which writes
                                // values only after the new values for the whole group are known.
                                listOfEleforChangefile.add(nameElement);
                                           String sNDName = nameElement.getFirstChild().getTextContent();
                        // hasServerNode is reset after each use, so only the property whose name
                        // matched has its value appended to the list that skipMSPropUpdate and the
                        // file-system host checks index into.
                        if(sNDName.startsWith(sServer) || sNDName.contains(sAddress) || sNDName.equals(listenPortDescription)
                                                   || sNDName.equals(sslListenPortDescription) ||  sNDName.equals(nodeManagerListenPortDesc) || sNDName.startsWith(sMachine))hasServerNode = true;
                        Node configValueNode = getNextSiblingNode(nameElement);
                        String sNodeValue = "";
                        // A null value text counts as empty. A missing value node throws here
                        // instead, which ends in exitWithStatus through the outer catch.
                        sNodeValue = configValueNode.getTextContent() != null? configValueNode.getTextContent( ) : "";
                        if(hasServerNode)
                        {
                            if(sNDName.startsWith(sMachine))
                            {
                                sMachineName = sNodeValue;
                            }
                            // The server name field is updated only by values that look like
                            // server names, so a group without one keeps the previous group's
                            // server name for keystore files and map keys.
                            if(sNodeValue.equalsIgnoreCase(sAdminServer) || sNodeValue.startsWith(sOacore) || sNodeValue.startsWith(sForms) || sNodeValue.startsWith(sOafm) || sNodeValue.startsWith(sFormsc4ws) || sNodeValue.startsWith(sOaea))
                            {
                                sServerName = sNodeValue;
                            }
                            lServerConfigProps.add(sNodeValue);
                            hasServerNode = false;
                        }
                        // The file name uses the current server name field, so the server name
                        // property must come before the passphrase properties. For oacore_server1
                        // the identity file is
                        // <stage>/FMW/sslInfo/oacore_server1_identity_info.txt.
                        if (sNDName.equals(customIdentityKeystorePassphraseFileDesc)) {
                                keyStoreInfoFile = sDir+File.separatorChar+sServerName+"_identity_info.txt";
                        }else if (sNDName.equals(customTrustKeystorePassphraseFileDesc)) {
                                keyStoreInfoFile = sDir+File.separatorChar+sServerName+"_trust_info.txt";
                        }else if (sNDName.equals(customIdentityPrivateKeyPassphraseFileDesc)) {
                                keyStoreInfoFile = sDir+File.separatorChar+sServerName+"_private_info.txt";
                        }
                        // If neither the generic file nor the per-server file exists, the error is
                        // logged as severe and goes to exitWithStatus instead of leaving the
                        // source path in the plan.
                        if (keyStoreInfoFile != null) {
                                try {
                                           if ((new File(genericInfoFile)).exists()) {
                                                           configValueNode.setTextContent(genericInfoFile);
                                           }else if ( (new File(keyStoreInfoFile)).exists()) {
                                               configValueNode.setTextContent(keyStoreInfoFile);
                                           }else {
                                               LogFile.getLogFile().severe("Neither the "+genericInfoFile+" nor "
                                                                                   +keyStoreInfoFile+" file exist."
                                                                                   +" Cannot update "+sNDName
                                                                                   +" property of Server "+sServerName);
                                               exitWithStatus();
                                           }
                                   }catch(Exception ex) {
                                           LogFile.getLogFile().severe("Could not update "+sNDName+"  property of Server "+sServerName+" due to the following error" +ex.getMessage());
                                           exitWithStatus();
                                     }
                                // Reset so the next name element only touches a keystore file when
                                // its own name matches.
                                keyStoreInfoFile = null;
                        }
                        counter++;
                               } //While
                         LogFile.getLogFile().info("Count for NodeIterator nextNode = "+counter);
                              // A Server id stores the collected values under the server name and
                              // builds its update entry; the list must be stored first, because
                              // the file-system branch reads it back.
                              if (id.startsWith(sServer))
                              {
                                  m_ServerConfigPropertyMap.put(sServerName, lServerConfigProps);
                                  processServerConfigArgumentDefinition(sServerName,m_ServerConfigPropertyMap,id);
                              }
                              // A Machine id replaces sMachineName with the returned new machine
                              // name, and the second pass looks up its update entry by that name.
                              if(id.startsWith(sMachine))
                              {
                                  this.m_MachineConfigPropertyMap.put(sMachineName, lServerConfigProps);
                                  sMachineName = processMachineConfigArgumentDefinition(sMachineName,m_MachineConfigPropertyMap,id, index);
                              }
                                // The second pass writes only address, port and Machine
                                // properties. Server groups use the server name and machine groups
                                // the new machine name, as updateServerConfigElement keys.
                                for(Element nameElementChangeFile:listOfEleforChangefile) {
                         String sNDName = nameElementChangeFile.getFirstChild().getTextContent();
                         if(sNDName.contains(sAddress) || sNDName.equals(listenPortDescription) || sNDName.equals(sslListenPortDescription) || sNDName.equals(nodeManagerListenPortDesc)  || sNDName.contains(sMachine))
                         {
                          if(id.startsWith(sServer))
                                    {
                           updateServerConfigElement(sServerName, nameElementChangeFile,sNDName);
                                    }
                          else if(id.startsWith(sMachine))
                                    {
                              updateServerConfigElement(sMachineName, nameElementChangeFile,sNDName);
                                    }
                         }
                           }
                       } //if (ele.getNodeName().equalsIgnoreCase(configProperty))
                      }
                       catch(Exception ex)
                       {
                              LogFile.getLogFile().info("==== Exception while processing config value Element ===");
                              LogFile.getLogFile().printStackTrace(ex);
                          exitWithStatus();
                       }
                }

                /**
                 * The filter accepts elements whose name equals nameVal ignoring case. For a
                 * NodeIterator, FILTER_REJECT skips only that node and its descendants are still
                 * visited, so nested name elements are found.
                 */
                private NodeIterator getChildElementIterator(Element e, final String nameVal)
                {
                       NodeFilter nodeFilter = new NodeFilter()
                       {
                              public short acceptNode(Node n)
                              {
                                     if (n instanceof Element)
                                            if (n.getNodeName().equalsIgnoreCase(nameVal))
                                                   return NodeFilter.FILTER_ACCEPT;
                                     return NodeFilter.FILTER_REJECT;
                              }
                       };
                       return docTraversal.createNodeIterator(e,NodeFilter.SHOW_ELEMENT,nodeFilter,true);
                    }

                /**
                 * Returns the node two siblings after the name element, but only when the sibling
                 * right after it is a text node, such as the whitespace in indented XML. If the
                 * value element follows with no text in between, null comes back, and the type of
                 * the returned node is not checked.
                 */
                private Node getNextSiblingNode(Element nameElement)
                {
                       Node sibling = null;
                       try
                       {
                              Node child = nameElement.getNextSibling();
                              if(child != null && child.getNodeType() == Node.TEXT_NODE)
                              {
                                     sibling = child.getNextSibling();
                                     if(sibling != null && sibling instanceof Element)
                                     {
                                            // value element
                                     }
                              }
                       }// end of try
                       catch(Exception e)
                       {
                              LogFile.getLogFile().info("==== Exception while processing next siblings ===");
                              LogFile.getLogFile().printStackTrace(e);
                              exitWithStatus();
                       }
                       return sibling;
                }

                /**
                 * Works out a machine's new name, listen address and node manager port, stores an
                 * entry for it unless this is a file-system clone, and returns the name the caller
                 * should use for the machine. Blank input is only logged, and the possibly empty
                 * name is returned.
                 */
                private String processMachineConfigArgumentDefinition(String sMachineName, HashMap<String, List<String>> oMachineConfigPropertyMap, String id,int index)
                {
                       String sNewMachineName = "";
                       String newListenAddress = "";
                       String newListenPort = "";
                if (m_bSilent) {
                    try
                    {
                    // A file-system clone looks the machine up in the database map, which is keyed
                    // by short host name, and splits "fullhost:port". An entry is stored only when
                    // that host equals the machine's second collected value; the machine keeps its
                    // current name.
                    if (FSCloneApplyAppsTier.isFSClone())
                    {
                          String sPatchSpecificDBProperty = readListenAddrPortFromDBMap(sMachineName,id);
                          // Splitting "apphost.mydom:5556" gives apphost.mydom and 5556. A missing
                          // key has already ended in exitWithStatus inside
                          // readListenAddrPortFromDBMap.
                          String parts1[] = sPatchSpecificDBProperty.split(":");
                          String nodeAddress = parts1[0];
                          List<String> patchSpecificProperty = oMachineConfigPropertyMap.get(sMachineName);
                          String hostName = patchSpecificProperty.get(1).toString();
                          if(nodeAddress.equalsIgnoreCase(hostName)) {
                               String nodePort = parts1[1];
                               ServerConfigProperty oServerConfigProperty = processNodeandPort(sMachineName,nodeAddress,nodePort,null);
                             if(!(m_ServerConfigMapToUpdatePlan.containsKey(sMachineName)))
                             {
                                 m_ServerConfigMapToUpdatePlan.put(sMachineName, oServerConfigProperty);
                             }
                          }// if n/w address match
                         return sMachineName;
                    }
                                  // Silent mode: the name is s_hostname, the address is
                                  // s_hostname.s_domainname and the port is s_nmport.
                                  sNewMachineName = m_OAVars.getValIgnoreCase("s_hostname");
                                  newListenAddress = m_OAVars.getValIgnoreCase("s_hostname")+"."+m_OAVars.getValIgnoreCase("s_domainname");
                                  newListenPort = m_OAVars.getValIgnoreCase("s_nmport");
                    // A second machine that would reuse a node manager port gets a suffixed name
                    // and a searched port. With s_hostname apphost, s_nmport 5556 and index 5, the
                    // name becomes apphost_5 and the search starts at 5561.
                    if (lUsedPortList.contains(newListenPort)) {
                                    sNewMachineName = m_OAVars.getValIgnoreCase("s_hostname")+"_"+index;
                                          newListenPort = getFreePort(newListenAddress, Integer.parseInt(m_OAVars.getValIgnoreCase("s_nmport"))+index);
                                          lUsedPortList.add(newListenPort);
                                  }
                                  else {
                                     lUsedPortList.add(newListenPort);
                                  }
                    }
                    catch(Exception e)
                    {
                        LogFile.getLogFile().info("Exception in processing Machine details");
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                }
                else
                {
                              // Interactive mode prompts for all three values; null or blank
                              // answers fall to the log branch below.
                              sNewMachineName = ACUtil.readFromStdIn(sMachineNamePrompt+" " + sMachineName + ": ");
                              newListenAddress= ACUtil.readFromStdIn(sListenAddrPrompt+" " + sMachineName + ": ");
                              newListenPort = ACUtil.readFromStdIn(sPortPrompt+" " + sMachineName + ": ");
                }
                // All three values must be non-null and non-blank. In a file-system clone no entry
                // is made here, because the branch above already stored it.
                if (sNewMachineName != null && !"".equalsIgnoreCase(sNewMachineName.trim()) && newListenAddress != null && !"".equalsIgnoreCase(newListenAddress.trim()) && newListenPort != null && !"".equalsIgnoreCase(newListenPort.trim()))
                {
                                if (!FSCloneApplyAppsTier.isFSClone())
                                {
                                       ServerConfigProperty oServerConfigProperty = processNodeandPort(sNewMachineName,newListenAddress,newListenPort,null);
                                      if(!(m_ServerConfigMapToUpdatePlan.containsKey(sNewMachineName)))
                                      {
                                          m_ServerConfigMapToUpdatePlan.put(sNewMachineName, oServerConfigProperty);
                                      }
                                }
                                return sNewMachineName;
                        }
                                else
                                {
                          LogFile.getLogFile().info("User input for Machine Name OR Listen Address OR Port is NULL");

                                }
                       return sNewMachineName;
                }// processMachineConfigArgumentDefinition

                /**
                 * Works out a server's new listen address, listen port and SSL port and stores
                 * them under the server name, using the database maps in a file-system clone,
                 * context variables in silent mode or prompts otherwise. Servers without values
                 * are only logged.
                 */
                private void processServerConfigArgumentDefinition(String sServerName, HashMap<String, List<String>> oServerConfigPropertyMap, String id)
                {
                       String newHostName = "";
                       String new_s_managedport ="";
                       String new_s_adminsslport = "";
                if (m_bSilent)
                {
                    try
                    {
                    if (FSCloneApplyAppsTier.isFSClone())
                    {
                          // Reads "fullhost:port" for the server, ending in exitWithStatus if it
                          // is missing; the SSL map may lack the server, which leaves the SSL port
                          // empty.
                          String sPatchSpecificDBProperty = readListenAddrPortFromDBMap(sServerName,id);
                          String parts1[] = sPatchSpecificDBProperty.split(":");
                          String nodeAddress = parts1[0];

                          List<String> sListSpecificProp = oServerConfigPropertyMap.get(sServerName);
                          String patchListenAddress = readListenAddrSSLListenPortFromDBMap(sServerName);

                                // The SSL value has the form "fullhost:sslport", so index 1 of the
                                // split is the port; "apphost.mydom:4443" gives 4443.
                                if (patchListenAddress != null && patchListenAddress.contains(":") && patchListenAddress.split(":").length >= 1)
                                {
                                        new_s_adminsslport = patchListenAddress.split(":")[1];
                                }

                          // As for machines, an entry is stored only when the database host equals
                          // the server's second collected value from the plan.
                          String hostName = sListSpecificProp.get(1).toString();
                          if(nodeAddress.equalsIgnoreCase(hostName)) {
                               String nodePort = parts1[1];
                               ServerConfigProperty oServerConfigProperty = processNodeandPort(sServerName,nodeAddress,nodePort,new_s_adminsslport);
                             if(!(m_ServerConfigMapToUpdatePlan.containsKey(sServerName)))
                             {
                                 m_ServerConfigMapToUpdatePlan.put(sServerName, oServerConfigProperty);
                             }
                          }// if n/w address match
                    }
                    else
                    {
                                  // Silent mode on the target: the host is
                                  // s_hostname.s_domainname, and the ports come from the context
                                  // variable for this server's type.
                                  newHostName = m_OAVars.getValIgnoreCase("s_hostname")+"."+m_OAVars.getValIgnoreCase("s_domainname");
                                  LinkedHashMap<String,String> nameportMap = this.getServerNamePortMap(sServerName);
                                  LinkedHashMap<String,String> ssl_nameportMap = this.getServerNameSSLPortMap(sServerName);
                    // The map holds AdminServer only when this server is AdminServer, so that
                    // branch searches for a free admin port and writes any change back to
                    // s_wls_adminport. With 7001 busy and 7002 free and unused, the plan and the
                    // context both get 7002.
                    if (nameportMap != null && nameportMap.containsKey(sServerName)) {
                     if (nameportMap.containsKey(sAdminServer)) {
                                                           new_s_managedport = (String)nameportMap.get(sServerName);
                                                 String availablePort  = getFreePort(newHostName,Integer.parseInt(new_s_managedport));
                                                 if(!new_s_managedport.equals(availablePort))
                                                 {
                                                       new UpdateContext(sContextFile, "s_wls_adminport", availablePort);
                                                   new_s_managedport = availablePort;
                                                       lUsedPortList.add(availablePort);
                                                 }
                                                 // Update the ssl port
                                                 if(ssl_nameportMap != null && ssl_nameportMap.size()>0 && ssl_nameportMap.containsKey(sAdminServer))
                                                 {
                                                 // The AdminServer SSL port gets the same free-port
                                                 // search, with changes written to
                                                 // s_wls_admin_sslport; the result is recorded as
                                                 // used whether or not it changed.
                                                 new_s_adminsslport = (String)ssl_nameportMap.get(sServerName);
                                                       availablePort = getFreePort(newHostName,Integer.parseInt(new_s_adminsslport));
                                                       if(!new_s_adminsslport.equals(availablePort))
                                                       {
                                                           new UpdateContext(sContextFile, "s_wls_admin_sslport", availablePort);
                                                           new_s_adminsslport = availablePort;
                                                       }
                                                       lUsedPortList.add(new_s_adminsslport);
                                                 }
                                               }
                                              else {
                                                            // Managed server ports are taken from the context as
                                                            // they are, without a free-port check, and are
                                                            // recorded as used.
                                                            new_s_managedport = (String)nameportMap.get(sServerName);
                                                            if ( ssl_nameportMap != null && ssl_nameportMap.size()>0 && ssl_nameportMap.containsKey(sServerName) )
                                                            {
                                                                    new_s_adminsslport = (String)ssl_nameportMap.get(sServerName);
                                                        lUsedPortList.add(new_s_adminsslport);
                                                            }

                                                    }
                                                    lUsedPortList.add(new_s_managedport);
                    }
                    else if (nameportMap != null && !nameportMap.containsKey(sServerName))
                    {
                          // The port stays empty here, so the final check logs the server as
                          // having no input and stores no entry.
                          LogFile.getLogFile().info("ManagedServer "+sServerName+" is from source secondary node, moveplan.xml won't be updated.");
                    }//else
                    }
                    }//end of try
                                catch(Exception e)
                                {
                          LogFile.getLogFile().info("Exception in processing Server details");
                          LogFile.getLogFile().printStackTrace(e);
                              exitWithStatus();
                        }//end of catch
                 }// end if bSilent value
                           else
                           {
                           // Interactive mode takes the host, port and optional SSL port from
                           // standard input.
                           newHostName = ACUtil.readFromStdIn(sListenAddrPrompt+ " " + sServerName + ": ");
                           new_s_managedport = ACUtil.readFromStdIn(sPortPrompt+ " " + sServerName + ": ");
                       new_s_adminsslport = ACUtil.readFromStdIn(sslListenPortPrompt+ " " + sServerName + ": ");
                       }

                        // The host and listen port must be non-blank, and the SSL port may be
                        // empty; processNodeandPort then leaves the SSL value null.
                        if ( (newHostName != null && !"".equalsIgnoreCase(newHostName.trim())) && (new_s_managedport !=null && !"".equalsIgnoreCase(new_s_managedport.trim())))
                        {
                            if (!FSCloneApplyAppsTier.isFSClone())
                                    {
                        ServerConfigProperty oServerConfigProperty = processNodeandPort(sServerName,newHostName,new_s_managedport,new_s_adminsslport);
                       if(!(m_ServerConfigMapToUpdatePlan.containsKey(sServerName)))
                          {
                                    m_ServerConfigMapToUpdatePlan.put(sServerName, oServerConfigProperty);
                            }
                                    }
                }
                else
                {
                                    LogFile.getLogFile().info("Input for "+sServerName+" Listen Address OR Port is NULL");
                }
                }//  end of processServerConfigArgumentDefinition( )



        /**
         * Returns the "fullhost:port" stored for a server or host name. A name missing from the
         * map is logged, with the wording chosen by whether the id is a Machine id, and ends in
         * exitWithStatus; an exception is printed and gives null.
         */
        private String readListenAddrPortFromDBMap(String serverName, String id)
        {
            String serverListenAddrPort = null;
            try
            {
              if(m_LstnAddrPrtsDBMap != null)
                   {
                        if(m_LstnAddrPrtsDBMap.containsKey(serverName))
                            {
                                 serverListenAddrPort = m_LstnAddrPrtsDBMap.get(serverName);
                        }
                else
                         {
                           if (id.startsWith(sMachine)) {
                        LogFile.getLogFile().info("ERROR: Machine configurations are not in sync between file system context and DB context");
                        LogFile.getLogFile().info("ERROR: Update Moveplan Fail");
                        }
                     else {
                        LogFile.getLogFile().info("ERROR: Managed Server's are not in sync between file system context and DB context");
                        LogFile.getLogFile().info("ERROR: Update Moveplan Fail");
                     }
                         exitWithStatus();
                         }
              }
              else
              {
                    if (id.startsWith(sMachine)) {
                    LogFile.getLogFile().info("Machine listen address, port details does not exist in m_LstnAddrPrtsDBMap map");
                    }
                   else {
                    LogFile.getLogFile().info("Managed server listen address details does not exist in m_LstnAddrPrtsDBMap map");
                   }
                 LogFile.getLogFile().info("retrieveServerListenAddrandPortfromDB method failed");
                exitWithStatus();
             }
         }// end of try
         catch (Exception ex)
         {
                       ex.printStackTrace();
         }
         return serverListenAddrPort;
        }

        /**
         * Unlike the non-SSL lookup, a missing or null name just returns null, and the server is
         * then updated without an SSL port.
         */
        private String readListenAddrSSLListenPortFromDBMap(String serverName)
        {
            String serverListenAddrSSLPort = null;
            try
            {
              if(m_SSLLstnAddrPrtsDBMap != null && serverName != null)
                   {
                        if(m_SSLLstnAddrPrtsDBMap.containsKey(serverName))
                            {
                                 serverListenAddrSSLPort = m_SSLLstnAddrPrtsDBMap.get(serverName);
                        }
                  }
         }// end of try
         catch (Exception ex)
         {
                       ex.printStackTrace();
         }
         return serverListenAddrSSLPort;
        }

    /**
     * Fills m_LstnAddrPrtsDBMap for the patch edition. AdminServer comes from the context, then
     * each patch application-tier context row in the database adds its managed servers by name and
     * its node manager port under the short host name. SQL and other errors are logged and go to
     * exitWithStatus.
     */
    private void getListenAddrPortFromDB() {
        // The query selects one row per patch-edition application-tier context that is not
        // TEMPLATE or METADATA and not in status H. Column 1 is the host, 2 the web applications
        // status, 3 to 12 are port-list and status pairs for the five server types, 13 is the node
        // manager port and 14 the domain.
        String query = "SELECT  extractValue(XMLType(TEXT),'//host[@oa_var=\"s_hostname\"]')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_group_status[@oa_var=\"s_web_applications_status\"]')"
                + ",  extractValue(XMLType(TEXT),'//oacore_server_ports')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_oacorestatus\"]')"
                + ",  extractValue(XMLType(TEXT),'//forms_server_ports')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_formsstatus\"]')"
                + ",  extractValue(XMLType(TEXT),'//oafm_server_ports')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_oafmstatus\"]')"
                + ",  extractValue(XMLType(TEXT),'//forms-c4ws_server_ports')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_forms-c4wsstatus\"]')"
                + ",  extractValue(XMLType(TEXT),'//oaea_server_ports')"
                + ",  extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_oaeastatus\"]')"
                + ",  extractValue(XMLType(TEXT),'//nm_port')"
                + ",  extractValue(XMLType(TEXT),'//domain[@oa_var=\"s_domainname\"]') "
                + "from fnd_oam_context_files  where name not in ('TEMPLATE','METADATA')"
                + "       and (status is null or status !='H')"
                    + "       and EXTRACTVALUE(XMLType(TEXT),'//file_edition_type')='patch'"
                    + "       and CTX_TYPE = 'A'";
        String patchAdminServerName = m_OAVars.getVal("s_adminservername");
        String patchAdminServerHost = m_OAVars.getVal("s_wls_admin_host");
        String patchAdmindomain = m_OAVars.getVal("s_wls_admin_domain");
        String patchAdminServerListenPort = m_OAVars.getVal("s_wls_adminport");

        String sOacore_server_ports = null;
        String sFormsc_server_ports = null;
        String sOafm_server_ports = null;
        String sOaea_server_ports = null;

        Statement stmt = null;
        ResultSet rset = null;
        DBUtil patchDBUtil = null;
        Connection conn = null;
        try
        {
            // AdminServer is stored before any row is read, so a database row listing the same
            // name only replaces it when both of that row's statuses are enabled.
            String sPatchAdminserverInfo = (patchAdminServerHost+"."+patchAdmindomain);
            // AdminServer details are taken from the context file
            m_LstnAddrPrtsDBMap.put(patchAdminServerName, sPatchAdminserverInfo+":"+patchAdminServerListenPort);
            patchDBUtil  = new DBUtil(m_OAVars,LogFile.getLogFile());
            conn = patchDBUtil.getConnectionUsingAppsJDBCConnector(ApplyAppsTier.getAppsPwd());
            if(conn != null)
                {
                    stmt = conn.createStatement();
                    stmt.execute(query);
                    rset = stmt.getResultSet();
                    String sProcessState = null;
                    String sPatchHost_Fullname = null;
                    String patchHost = null;
                    String patchDomain = null;
                    String webApplSvcState = null;

        // For each server type a non-null port list is merged with that type's own status and the
        // row's web applications status, so the enabled rules in processDBListenAddrPorts apply
        // per type and per host.
        while(rset.next())
                    {
                  patchHost = rset.getString(1);
                  patchDomain = rset.getString(14);
                  sPatchHost_Fullname = patchHost+"."+patchDomain;

                  webApplSvcState = rset.getString(2);

                  if(rset.getString(3) != null )
                  {
                     sOacore_server_ports = rset.getString(3).toString();
                     sProcessState = rset.getString(4).toString();
                      processDBListenAddrPorts(sOacore_server_ports,sProcessState,sPatchHost_Fullname,webApplSvcState);
                  }
                  if(rset.getString(5) != null )
                  {
                     sFormsc_server_ports = rset.getString(5).toString();
                     sProcessState = rset.getString(6).toString();
                      processDBListenAddrPorts(sFormsc_server_ports,sProcessState,sPatchHost_Fullname,webApplSvcState);
                  }
                  if(rset.getString(7) != null )
                  {
                     sOafm_server_ports=rset.getString(7).toString();
                     sProcessState = rset.getString(8).toString();
                      processDBListenAddrPorts(sOafm_server_ports,sProcessState,sPatchHost_Fullname,webApplSvcState);
                  }
                  if(rset.getString(9) != null )
                  {
                     sFormsc_server_ports = rset.getString(9).toString();
                     sProcessState = rset.getString(10).toString();
                      processDBListenAddrPorts(sFormsc_server_ports,sProcessState,sPatchHost_Fullname,webApplSvcState);
                  }
                  if(rset.getString(11) != null )
                  {
                     sOaea_server_ports = rset.getString(11).toString();
                     sProcessState = rset.getString(12).toString();
                      processDBListenAddrPorts(sOaea_server_ports,sProcessState,sPatchHost_Fullname,webApplSvcState);
                  }

                  String patchNmPort = rset.getString(13);
          // Machines are keyed by short host name and map to "host.domain:nmport"; a later row
          // with the same host replaces an earlier one.
          m_LstnAddrPrtsDBMap.put(patchHost, sPatchHost_Fullname+":"+patchNmPort);
              }// WHILE RSET

                 }
                 else
                 {
                        LogFile.getLogFile().severe("ERROR: NULL DB Connection");
                 }
        }
        catch ( SQLException ex )
        {
                 LogFile.getLogFile().printStackTrace(ex);
             exitWithStatus();
        }
        catch ( Exception ex )
        {
                 LogFile.getLogFile().printStackTrace(ex);
             exitWithStatus();
        }
        finally
        {
                    //close result set , statement and connections
                ACUtil.closeResultSet(rset);
                ACUtil.closeStatement(stmt);
                    if ( conn != null )
                    {
                         try { conn.close(); } catch ( SQLException se ) { }
                    }
        }// final block
        LogFile.getLogFile().info("Server Listen Address and Listen Port Map of PATCH file system from Database "+m_LstnAddrPrtsDBMap+" \n Size = "+m_LstnAddrPrtsDBMap.size());
    }

    /**
     * Fills m_SSLLstnAddrPrtsDBMap from the same patch contexts. Columns 1 and 2 are host and
     * domain, 3 to 6 are SSL port lists per server type, 7 and 8 are the admin server and web
     * application statuses, 9 is the admin SSL flag and 10 the admin SSL port.
     */
    private void getListenAddrSSLPortFromDB() {

        String sConfigPropertyQuery = "";
         sConfigPropertyQuery += " SELECT ";
         sConfigPropertyQuery += "  extractValue(XMLType(TEXT),'//host[@oa_var=\"s_hostname\"]')";
         sConfigPropertyQuery += ",   extractValue(XMLType(TEXT),'//domain[@oa_var=\"s_domainname\"]')";
         sConfigPropertyQuery += ",  extractValue(XMLType(TEXT),'//oacore_server_sslports')";
         sConfigPropertyQuery += ",   extractValue(XMLType(TEXT),'//forms_server_sslports')";
         sConfigPropertyQuery += ",   extractValue(XMLType(TEXT),'//oafm_server_sslports')";
         sConfigPropertyQuery += ",   extractValue(XMLType(TEXT),'//oaea_server_sslports')";
         sConfigPropertyQuery += ",   extractValue(XMLType(TEXT),'//oa_service_status[@oa_var=\"s_adminserverstatus\"]')";
    sConfigPropertyQuery += ",  extractValue(XMLType(TEXT),'//oa_service_group_status[@oa_var=\"s_web_applications_status\"]')";
    sConfigPropertyQuery += ",  extractValue(XMLType(TEXT),'//wls_admin_sslEnabled')";
    sConfigPropertyQuery += ",  extractValue(XMLType(TEXT),'//wls_admin_sslport') ";
    sConfigPropertyQuery += " from  fnd_oam_context_files ";
    sConfigPropertyQuery += "  where  name not in ('TEMPLATE','METADATA')";
    sConfigPropertyQuery += "        and (status is null or status !='H')";
    sConfigPropertyQuery += "        and EXTRACTVALUE(XMLType(TEXT),'//file_edition_type')='patch'";
    sConfigPropertyQuery += "        and CTX_TYPE = 'A' ";
      
    //Below locals for getting DB values
    DBUtil dbutil = null;
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    String sResultHost = null;
    String sResultDomain = null;
        String sResultHost_Fullname = null;
    String sResultoacore_server_sslports = null;
    String sResultforms_server_sslports = null;
    String sResultoafm_server_sslports = null;
    String sResultoaea_server_sslports = null;
    String snResultAdminServerStatus = null;
    String sResultWebAppsStatus = null;
    String adminServerSSLPort = null;

    try
    {
            dbutil = new DBUtil(m_OAVars,LogFile.getLogFile());
            connection = dbutil.getConnectionUsingAppsJDBCConnector(ApplyAppsTier.getAppsPwd());
            if(connection != null)
            {
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sConfigPropertyQuery);
                while (resultSet.next()) {
                                sResultHost = resultSet.getString(1);
                    sResultDomain = resultSet.getString(2);
                    sResultHost_Fullname = sResultHost+"."+sResultDomain;
                    if(resultSet.getString(3) != null )
                    {
                       sResultoacore_server_sslports = resultSet.getString(3).toString();
                       // Both statuses are passed as "enabled", so every row's SSL ports replace
                       // earlier entries, and the last patch context listing a server wins.
                       processDBListenAddrSSLListenPorts(sResultoacore_server_sslports,"enabled",sResultHost_Fullname,"enabled");
                    }
                    if(resultSet.getString(4) != null )
                    {
                       sResultforms_server_sslports = resultSet.getString(4).toString();
                       processDBListenAddrSSLListenPorts(sResultforms_server_sslports,"enabled",sResultHost_Fullname,"enabled");
                    }
                    if(resultSet.getString(5) != null )
                    {
                                sResultoafm_server_sslports = resultSet.getString(5).toString();
                       processDBListenAddrSSLListenPorts(sResultoafm_server_sslports,"enabled",sResultHost_Fullname,"enabled");
                    }
                    if(resultSet.getString(6) != null )
                    {
                       sResultoaea_server_sslports = resultSet.getString(6).toString();
                       processDBListenAddrSSLListenPorts(sResultoaea_server_sslports,"enabled",sResultHost_Fullname,"enabled");
                    }
                    snResultAdminServerStatus = resultSet.getString(7);
                    sResultWebAppsStatus = resultSet.getString(8);
                    // An AdminServer SSL entry is added only for a row where the admin server and
                    // web applications are enabled and the SSL flag is "true"; a later row of that
                    // kind replaces it.
                    if ("enabled".equalsIgnoreCase(snResultAdminServerStatus) && "enabled".equalsIgnoreCase(sResultWebAppsStatus) && "true".equalsIgnoreCase(resultSet.getString(9)))
                    {
                       adminServerSSLPort = resultSet.getString(10);
                       m_SSLLstnAddrPrtsDBMap.put("AdminServer", sResultHost_Fullname+":"+adminServerSSLPort);
                       }

                }//end of while(resultSet.next())

          }
          else
          {
            LogFile.getLogFile().severe("ERROR: NULL DB Connection");
          }
    }
    catch ( SQLException ex )
    {
        LogFile.getLogFile().printStackTrace(ex);
                                    exitWithStatus();
    }
    catch ( Exception ex )
    {
        LogFile.getLogFile().printStackTrace(ex);
                                exitWithStatus();
    }
    finally
    {
                //close result set , statement and connections
        ACUtil.closeResultSet(resultSet);
        ACUtil.closeStatement(statement);

        if ( connection != null )
        {
             try { connection.close(); } catch ( SQLException se ) { }
        }
     }
     LogFile.getLogFile().info("Server Listen Address and SSL Listen Port Map of PATCH file system from Database "+m_SSLLstnAddrPrtsDBMap+" \n Size = "+m_SSLLstnAddrPrtsDBMap.size());
     }

        /**
         * Splits each entry of a server port list at its first colon into name and port and stores
         * "fullhost:port" under the name. A new name is always stored; an existing one is replaced
         * only when both statuses are "enabled". Null or blank input is ignored.
         */
        private void processDBListenAddrSSLListenPorts(String servers, String status,String sHost_fullname,String s_web_applications_status) {
        String result = null;
            int pos = 0;
            if (servers != null && servers.trim().length() > 0)
            {
               for (String managedServer : (List<String>) (List) CloneUtil.parseServerPortsString(servers) )
               {
                  if (managedServer.indexOf(":") > -1 )
                  {
                     pos = managedServer.indexOf(":");
                  }
                  String managedServerName = managedServer.substring(0, pos);
                  if(managedServerName != null)
                  {
                      if (m_SSLLstnAddrPrtsDBMap.containsKey(managedServerName))
                      {
                                    if("enabled".equalsIgnoreCase(status) && "enabled".equalsIgnoreCase(s_web_applications_status))
                                    {
                                       result = managedServer.substring(pos+1,managedServer.length());
                                      m_SSLLstnAddrPrtsDBMap.put(managedServerName,sHost_fullname+":"+result);
                              }
                                }
                                else {
                                m_SSLLstnAddrPrtsDBMap.put(managedServerName,sHost_fullname+":"+managedServer.substring(pos+1,managedServer.length()));
                                }
                  }
                }
            } // if servers
    }

    private void processDBListenAddrPorts(String servers, String status,String sHost_fullname,String s_web_applications_status) {
        String result = null;
        int pos = 0;
           // Same merge as the SSL variant, but without its own null check, so callers must pass a
           // non-null list. Example: oacore_server1:7201 first seen on hostA with a disabled
           // status is still stored, and a later enabled row on hostB replaces it with
           // hostB.mydom:7201.
           for (String managedServer : (List<String>) (List) CloneUtil.parseServerPortsString(servers) )
           {
              if (managedServer.indexOf(":") > -1 )
              {
                 pos = managedServer.indexOf(":");
              }
              String managedServerName = managedServer.substring(0, pos);
              if (m_LstnAddrPrtsDBMap.containsKey(managedServerName))
              {
                            if("enabled".equalsIgnoreCase(status) && "enabled".equalsIgnoreCase(s_web_applications_status))
                            {
                                    result = managedServer.substring(pos+1,managedServer.length());
                       m_LstnAddrPrtsDBMap.put(managedServerName,sHost_fullname+":"+result);
                    }
                  }
                  else {
                   m_LstnAddrPrtsDBMap.put(managedServerName,sHost_fullname+":"+managedServer.substring(pos+1,managedServer.length()));
                  }
            }
    }

    /**
     * AdminServer gets a one-entry map with s_wls_adminport. Other servers pick the port list
     * variable by name prefix and get the name-to-port map of every server of that type from
     * CloneUtil, or an empty map for an unknown prefix or an empty variable.
     */
    private LinkedHashMap<String,String> getServerNamePortMap(String sServerName)
                {
                    LinkedHashMap<String,String> server_portName = new LinkedHashMap<String,String>();
                    String s="";
                    if(sServerName.equals("AdminServer"))
                {
                    s = m_OAVars.getValIgnoreCase("s_wls_adminport");
                            server_portName.put("AdminServer",s);
                }
                else
                {
                       String s_st_pa_server_ports = "";
                            if(sServerName.startsWith("oacore_"))
                            {
                                    s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oacore_server_ports");
                            }
                            else if(sServerName.startsWith("forms_"))
                            {
                                    s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_forms_server_ports");
                            }
                            else if(sServerName.startsWith("oafm_"))
                            {
                                    s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oafm_server_ports");
                            }
                            else if(sServerName.startsWith("forms-c4ws_"))
                            {
                                    // The "forms_" and "forms-c4ws_" prefixes differ in the
                                    // separator after "forms", so each server name matches only
                                    // one of these branches.
                                    s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_forms-c4ws_server_ports");
                            }
                            else if (sServerName.startsWith("oaea_"))
                            {
                                    s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oaea_server_ports");
                            }
                            if (s_st_pa_server_ports != null && !"".equalsIgnoreCase(s_st_pa_server_ports))
                            {
                                       server_portName = CloneUtil.getManagedServerNamePortMap(s_st_pa_server_ports);
                            }
                }
                return server_portName;
                }

    /**
     * Same lookup for SSL ports, but there is no branch for forms-c4ws servers, so they always get
     * an empty map and no SSL port.
     */
    private LinkedHashMap<String,String> getServerNameSSLPortMap(String sServerName)
    {
            LinkedHashMap<String,String> server_SSLportName = new LinkedHashMap<String,String>();
            String s="";
            if(sServerName.equals("AdminServer"))
            {
                    s = m_OAVars.getValIgnoreCase("s_wls_admin_sslport");
                    server_SSLportName.put("AdminServer",s);
            }
            else
            {
                   String s_st_pa_server_ports = "";
                        if(sServerName.startsWith("oacore_"))
                        {
                                s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oacore_server_sslports");
                        }
                        else if(sServerName.startsWith("forms_"))
                        {
                                s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_forms_server_sslports");
                        }
                        else if(sServerName.startsWith("oafm_"))
                        {
                                s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oafm_server_sslports");
                        }
                        else if (sServerName.startsWith("oaea_"))
                        {
                                s_st_pa_server_ports = m_OAVars.getValIgnoreCase("s_oaea_server_sslports");
                        }
                        if (s_st_pa_server_ports != null && !"".equalsIgnoreCase(s_st_pa_server_ports))
                        {
                               server_SSLportName = CloneUtil.getManagedServerNamePortMap(s_st_pa_server_ports);
                        }
            }
            return server_SSLportName;
        }

    /**
     * Counts upward from the given port until SystemCheck reports it free on the host and it is
     * not already in lUsedPortList, with no upper limit. Starting at 7001 when 7001 is free but
     * already used this run returns 7002.
     */
    private String getFreePort(String hostname, int port)
    {
           boolean freePort = false;
           for(;;)
           {
              freePort = SystemCheck.isPortFree(hostname, port);
            if(freePort && (!lUsedPortList.contains(String.valueOf(port))))
            {
              break;
            }
            port++;
         }
         return ""+port;
        }

    /**
     * Builds the entry written into the plan. The SSL port is set only when it is non-empty, so a
     * null getter tells updateServerConfigElement to leave the SSL value alone.
     */
    private ServerConfigProperty processNodeandPort(String serverName,String nodeAddress,String nodePort, String new_s_adminsslport)
    {
        ServerConfigProperty oServerConfigProperty = null;
        oServerConfigProperty = new ServerConfigProperty();
        oServerConfigProperty.setsServerName(serverName);
        oServerConfigProperty.setsListenAddress(nodeAddress);
        oServerConfigProperty.setsListenPort(nodePort);

        if(new_s_adminsslport != null && new_s_adminsslport.length()>0)
        {
            oServerConfigProperty.setSSLListenPort(new_s_adminsslport);
                }

        return oServerConfigProperty;
    }


        /**
         * Value holder for one server or machine entry. Fields stay null until set, and a null
         * field means the matching plan value is not changed.
         */
        private class ServerConfigProperty
                {
                    String sServerName=null;
                    String sListenAddress=null;
                    String sListenPort = null;
                    private String sslListenPort = null;

                    public String getsServerName()
                    {
                        return sServerName;
                    }
                    public void setsServerName(String sServerName)
                    {
                        this.sServerName = sServerName;
                    }
                    public String getsListenAddress() {
                        return sListenAddress;
                    }
                    public void setsListenAddress(String sListenAddress)
                    {
                        this.sListenAddress = sListenAddress;
                    }
                    public String getsListenPort() {
                        return sListenPort;
                    }
                    public void setsListenPort(String sListenPort) {
                        this.sListenPort = sListenPort;
                    }
                    public String getSSLListenPort() {
                        return sslListenPort;
                    }
                    public void setSSLListenPort(String sSSLListenPort) {
                        this.sslListenPort = sSSLListenPort;
                    }
                }

                /**
                 * Serializes the whole document with indentation through an identity Transformer,
                 * overwriting sOutputFile. Each failure is logged and goes to exitWithStatus.
                 */
                private void updateMoveplanXMLDoc(Document doc, String sOutputFile)
                {
                    Transformer transformer=null;
                    try
                    {
                        transformer = TransformerFactory.newInstance().newTransformer();
                    }
                    catch(TransformerConfigurationException e)
                    {
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                    catch(TransformerFactoryConfigurationError e)
                    {
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    StreamResult result = null;
                    try
                    {
                    result = new StreamResult(new FileOutputStream(new File(sOutputFile)));
                    }
                    catch(FileNotFoundException e)
                    {
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                    DOMSource source = new DOMSource(doc);
                    try
                    {
                        transformer.transform(source, result);
                    }
                    catch(TransformerException e)
                    {
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                    catch(Exception e)
                    {
                        LogFile.getLogFile().printStackTrace(e);
                        exitWithStatus();
                    }
                }
                /**
                 * Outside a file-system clone this ends the process with status 1. In a
                 * file-system clone it marks the clone task INCOMPLETE through CloneTaskTracker
                 * when the task file exists, or logs a severe error; it calls no exit itself on
                 * that branch.
                 */
                private void exitWithStatus()
                {
                      if (FSCloneApplyAppsTier.isFSClone())
                      {
                            if (CloneUtil.CheckforExistingFile(ApplywlsTechStack.sCloneTaskXMLFile))
                            {
                                CloneTaskTracker.getCloneTaskTrackerInstance().exitClone(ApplywlsTechStack.class.getSimpleName(), "INCOMPLETE", ApplywlsTechStack.sCloneTaskXMLFile, true);
                            }
                            else
                            {
                                  LogFile.getLogFile().severe("ERROR: sCloneTaskXMLFile does not exist");
                            }
                      }
                      else
                      {
                          System.exit(1);
                      }
                }

                /**
                 * Command line entry: needs -ctxfile, -mvpl, -outfile (the log file) and -silent,
                 * each exactly once. It builds the processor without processing, then rewrites the
                 * plan at the -mvpl path. Any exception ends the process with status 1 without
                 * logging.
                 */
                public static void main(String args[])
                {
                    String sCtxFile = null;
                    String sInputFile =  null;
                    boolean isSilent = false;
                    if(args.length == 0 )
                    {
                       exitWithUsage("please pass required arguments");
                    }
                    try
                    {
                        // Constructed once on its own so that an IOException from reading the
                        // arguments ends the run before option parsing.
                        new ProgramArgumentEnumeration(args);
                    }
                    catch(IOException e)
                    {
                       LogFile.getLogFile().printStackTrace(e);
                       System.exit(1);
                    }
                    try
                    {
                     OptionParser optionParser = new OptionParser(new ArrayEnumeration(ALLOWED_OPTIONS), new ProgramArgumentEnumeration(args));
                     String[][] options = optionParser.getArgumentsByOption("-ctxfile");
                     // A non-null result must hold one occurrence with one value; several
                     // occurrences or values are reported first, and null means the option was
                     // missing.
                     if (options != null && !(options.length == 1 && options[0].length ==1))
                     {
                        exitWithUsage("Option -ctxfile can only appear once");
                     }
                     else if(options == null)
                     {
                        exitWithUsage("context file cannot be null");
                     }
                     else
                     {
                        sCtxFile = options[0][0];
                     }

                     options = optionParser.getArgumentsByOption("-mvpl");
                     if (options != null && !(options.length == 1 && options[0].length ==1))
                     {
                        exitWithUsage("Option -mvpl can only appear once");
                     }
                     else if(options == null)
                     {
                        exitWithUsage("move plan location cannot be null");
                     }
                     else
                     {
                        sInputFile = options[0][0];
                     }

                     options = optionParser.getArgumentsByOption("-outfile");
                     if (options != null && !(options.length == 1 && options[0].length ==1))
                     {
                        exitWithUsage("Option -outfile can only appear once");
                     }
                     else if(options == null)
                     {
                        exitWithUsage("outfile location cannot be null");
                     }
                     else
                     {
                        // -outfile sets the static log path used by the constructor below; the
                        // rewritten plan still goes back to the -mvpl file.
                        sLogFile = options[0][0];
                     }

                     options = optionParser.getArgumentsByOption("-silent");
                     if (options != null && !(options.length == 1 && options[0].length ==1))
                     {
                        exitWithUsage("Option -silent can only appear once");
                     }
                     else if(options == null)
                     {
                        exitWithUsage("Option -silent cannot be null");
                     }
                     else if(options[0][0].equalsIgnoreCase("true"))
                     {
                                 // Only a value equal to "true", ignoring case, turns on silent
                                 // mode; any other value runs interactively.
                                 isSilent = true;
                     }
                     else
                     {
                                 isSilent = false;
                     }
                     // Used here, the three-argument constructor loads the patch database maps in
                     // a file-system clone before the plan is processed.
                     UpdateDomainT2PMovePlan up = new UpdateDomainT2PMovePlan(sCtxFile,sLogFile,isSilent);
                     up.processMoveplan(sInputFile);
                    }
                    catch(Exception e)
                    {
                        System.exit(1);
                    }
                }
}
