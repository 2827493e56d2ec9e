/*
 * Holds the state of one application node's context file through a validate, review and save flow.
 * The state covers role flags, the file identity copied from an AppsCtxtFileInfo, the validation
 * status, the input parameters and the parsed validation output. initValidation sends a
 * semicolon-separated message through AdvCfgValidateClient. refresh later reads the stored status
 * by validation id and node name, parses the output into result and merges dependent variable
 * changes. save writes result's variables into a freshly loaded context tree and stores it through
 * AppsCtxtFiles, and the get...ArrayMap methods turn the state into ArrayMap rows for the page.
 * setFileInfo must run before initValidation, refresh, save or getViewFileLink, because they
 * dereference the file info.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.io.File;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNode;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AdvCfgNode
{
    
    public static final String RCS_ID = "$Header: AdvCfgNode.java 120.0.12020000.3 2013/12/19 19:19:29 builder ship $";    

    /**
     * Separator tokens placed between node name, file type, file path and variable name when
     * building row "param_name" values; for name "n1", type "A", path "/p/c.xml", variable "s_x"
     * the value is "n1_NODE_NAME_KEY_A_NODE_TYPE_KEY_/p/c.xml_NODE_PATH_KEY_s_x".
     */
    static final String _NODE_NAME_KEY_= "_NODE_NAME_KEY_";
    static final String _NODE_TYPE_KEY_= "_NODE_TYPE_KEY_";
    static final String _NODE_PATH_KEY_= "_NODE_PATH_KEY_";

    static final String _NODE_SELECTED_KEY = "node_selected";


    /**
     * Role flags below start false and the setX(String) methods can only turn them on, never back
     * off.
     */
    private String name = null;
    private String host = null;
    private String domain = null;
    private boolean isWEB = false;
    private boolean isFORM = false;
    private boolean isADMIN = false;
    private boolean isDB = false;
    private boolean isCP = false;

    /**
     * Sent in the validation message and used by refresh to look up the stored status row; stays 0
     * until setValidationId is called.
     */
    private long validation_id = 0 ;

    /**
     * The c_ fields mirror the current file info and are rewritten by every setFileInfo call,
     * including those inside refresh and save.
     */
    private String c_path = null;
    
    private String c_node_name = null;
    private String c_type = null;
    private int    c_serial_number; 
    private String  c_version = null;

    
    /**
     * Starts true; setGCSActivated can clear it, and only setSelected can turn it back on.
     */
    private boolean selected =true;
    
    /**
     * Updated only when the node is available; node_available keeps its last value when no file
     * info is set.
     */
    private boolean activated =false;
    private boolean node_available =true;

    private AdvInputParameters params = null;

    /**
     * Display texts that setValidationStatus maps from the one-letter codes P, W, F and S.
     */
    private static final String PENDING = "Pending";
    private static final String WARNING = "Warning";
    private static final String FAILED = "Failed";
    private static final String SUCCESS = "Success";

    private String validate_link ="www.oracle.com";
    /**
     * status and status_code start as pending, so canProceed returns false until a different code
     * is recorded.
     */
    private String status = PENDING;
    private String status_code = "P";
    
    private String outputContents = "";

    /**
     * View-log link; refresh replaces it when the status row carries a non-blank log location, and
     * clearValidationResult resets it.
     */
    private String log = "www.oracle.com";
    
    private String saveLink = "www.oracle.com";

    /**
     * "yes" or "no"; rendered as show_log_link so the page knows whether the log link is real.
     */
    private String show_log="no";
    
    /**
     * Parsed validation output; stays null until refresh sees non-pending output, and save writes
     * its variables back.
     */
    private AdvCfgOutput result = null;

    private AppsCtxtFileInfo fileInfo =null;

    /**
     * Entries are cast to AdvCfgOutputVAR by getStateArrayMap, so only that type may be stored
     * here.
     */
    private Vector outputOAVARs = null;

    private static long _rid = 0;

    /**
     * Returns the id last stored by setValidationId, or 0 if none was set; the connection argument
     * is not read.
     */
    public long getValidationId(java.sql.Connection connection) throws Exception
    {
        return validation_id;    
    }
    public void setValidationId(long id)
    {
        validation_id= id;    
    }


    public String getOutputContents()
    {
        return outputContents;
    }

    public void setOutputContents(String outputContents)
    {
        this.outputContents = outputContents;
    }



    /**
     * Copies path, node name, type, serial number and version from the file so the getters need no
     * file info. A null type becomes "A", and a null file resets every copy to its default so no
     * values from the previous file remain.
     */
    public void setFileInfo(AppsCtxtFileInfo file)
    {
        this.fileInfo = file;

        if (file!=null)
        {
            c_path = file.getPath();
            c_node_name = file.getNodeName();
            c_type = (file.getType()==null?"A":file.getType());            
            c_serial_number = file.getSerialNumber();            
            c_version = file.getVersion();        
        }
        else
        {
            c_path = null;            
            c_node_name =null;
            c_type = "A";
            c_serial_number = 0;
            c_version = null;        
                
        }

    }
    public AppsCtxtFileInfo getFileInfo()
    {
        return fileInfo;
    }

    
    /**
     * Opens a connection to the database named by the page's "target" property and reads the
     * s_file_edition_type variable for this file's type (null treated as "A"), node name and path.
     * It returns that value with its first letter upper-cased, for example "run" becomes "Run". A
     * null or empty value returns null. The fileInfo parameter hides the field of the same name.
     */
    public String getFileEdition(AppsCtxtFileInfo fileInfo, BajaContext context, Page page) throws Exception
    {

        String file_edition = null;
        String db_name = page.getProperty("target");
        java.sql.Connection connection = OAMHandler.getAppsDatabaseConnection(context, db_name);
        CtxtSearchUtil ctxtSearchHelper = new CtxtSearchUtil(db_name);
        ctxtSearchHelper.initialize(connection);
        
        Logger.println("getFileEdition.type = " + (fileInfo.getType()==null?"A":fileInfo.getType()),0);
        Logger.println("getFileEdition.nodename = " + fileInfo.getNodeName(),0);
        Logger.println("getFileEdition.path = " + fileInfo.getPath(),0);
        String fnd_file_edition_type = ctxtSearchHelper.getOaVarValue("s_file_edition_type", (fileInfo.getType() == null? "A" : fileInfo.getType()), fileInfo.getNodeName(), fileInfo.getPath());
        if (fnd_file_edition_type!=null && !fnd_file_edition_type.isEmpty())
        {
            String firstLetter = fnd_file_edition_type.substring(0,1).toUpperCase();
            String remainingLetters = fnd_file_edition_type.substring(1);
            file_edition = firstLetter + remainingLetters;
        }
        Logger.println("getFileEdition.file_edition = " + file_edition,0);
        return file_edition;
    }

    /**
     * Puts the node back to pending, which makes canProceed false. It also resets the log link and
     * hides it, and drops the parsed output so confirmation rows no longer show old variables.
     */
    public void clearValidationResult()
    {
        setValidationStatus("P");
        setViewLogLink("http://www.oracle.com");
        show_log = "no";
        result = null;
    }

    /**
     * Marks the file's save state as not yet written: the write message shows "Pending" and the
     * database status is false. Does nothing when no file info is set.
     */
    public void clearExecutionResult()
    {
        
        if (fileInfo!=null)
        {
            
            fileInfo.setWriteErrorMsg(PENDING);
            fileInfo.setDBStatus(false);
        }

    }

    /**
     * Used whenever a parameter changes, because both the old validation and any save outcome no
     * longer match the new input.
     */
    public void clearAllResult()
    {
        clearValidationResult();
        clearExecutionResult();
    }

    /**
     * Returns false only for the codes F and P, ignoring case. Any other stored code, including
     * unrecognized letters accepted by setValidationStatus, lets the flow continue.
     */
    public boolean canProceed()
    {
        boolean rc = true;
        
        if (status_code.equalsIgnoreCase("F") ||
            status_code.equalsIgnoreCase("P") )
            
            rc = false;
        
        return rc;
    }

    private void parseValidationResult()
    {
        if (result!=null)
        {
            String status = result.getStatus();
            setValidationStatus(status);
        }
        else
        {
            clearValidationResult();
        }
    }


    public void setName(String name)
    {
        this.name = name;
    }

    
    /**
     * Refreshes availability from the file info first. An unavailable node is deselected without
     * asking the client. Otherwise the activation flag comes from AdvCfgValidateClient for this
     * node's name, and a node that is not activated is deselected. Neither branch ever sets
     * selected back to true.
     */
    public void setGCSActivated(java.sql.Connection connection) throws Exception
    {
        setNodeAvailable();

        if (node_available)
        {
            // check the gcs activated status
            AdvCfgValidateClient client = new AdvCfgValidateClient();
            activated = client.isGCSActiveNode(connection, getName());
            
            
            if (!activated)
            {
                selected = false;
            }
        }
        else
            selected = false;
        
        
    }


    /**
     * Leaves node_available unchanged when no file info is set, so a fresh node counts as
     * available.
     */
    void setNodeAvailable()
    {
        if (fileInfo!=null)
            node_available = fileInfo.isNodeAvailable();
    }

    
    public String getName(){
        return name;
    }

    public boolean getSelected()
    {
        return selected;
    }

    public boolean getGCSActivated()
    {
        return activated;
    }

    /**
     * True when the node is either unavailable or not activated; rendered as node_not_selectable.
     */
    public boolean getNodeNotSelectable()
    {
        return !node_available || !activated;
    }
    
    public boolean getNodeNotAvailable()
    {
        return !node_available;
    }

    public  void setSelected(boolean s)
    {
        selected = s;
    }

      
    /**
     * Joins name and type with no separator, for example "n1" and "A" give "n1A"; getNodeKey is
     * the form that also includes the path.
     */
    public String getKey()
    {
        return getName() + getC_Type();
    }

    /**
     * Builds a comma-separated role list in the fixed order Web, Form, CP, Admin, DB, adding a
     * comma only once the string is non-empty. For example, web and database roles give "Web,DB";
     * no roles give "".
     */
    public String getNodeType()
    {
        String s = "";

        if (isWEB())
            s=s+"Web";
        
        if (isFORM())
            s=s+(s.length()>0?",":"")+"Form";
                
        if (isCP())
            s=s+(s.length()>0?",":"")+"CP";


        if (isADMIN())
            s=s+(s.length()>0?",":"")+"Admin";

        if (isDB())
            s=s+(s.length()>0?",":"")+"DB";
                
        return s;
    }

    
    public void setHost(String h){
        host = h;
    }

    public String getHost(){
        return host;
    }

    public void setDomain(String h){
        domain = h;
    }

    public String getDomain(){
        return domain;
    }


    /**
     * Only "Y", in any case, switches the flag on; null or any other value leaves it unchanged.
     */
    public void setCP(String n){
        if (n!=null && n.equalsIgnoreCase("Y"))
            isCP = true;
    }

    public void setFORM(String n){
        if (n!=null && n.equalsIgnoreCase("Y"))
            isFORM = true;
    }

    
    public void setDB(String n){
        if (n!=null && n.equalsIgnoreCase("Y"))
            isDB = true;
    }

    public void setWEB(String n){
        if (n!=null && n.equalsIgnoreCase("Y"))
            isWEB = true;
    }

    public void setADMIN(String n){
        if (n!=null && n.equalsIgnoreCase("Y"))
            isADMIN = true;
    }



    /**
     * True once a context file path has been copied in by setFileInfo.
     */
    public boolean isValidateC_Node()
    {
        return c_path!=null ;
    }


    /**
     * True when at least one of the five role flags has been set.
     */
    public boolean isValidateNode()
    {
        return (isCP || isWEB || isFORM || isADMIN || isDB) ;
    }

    
    public boolean isWEB()
    {
        return isWEB;
    }



    public boolean isFORM()
    {
        return isFORM;
    }

    public boolean isCP()
    {
        return isCP;
    }

    public boolean isADMIN()
    {
        return isADMIN;
    }

    public boolean isDB()
    {
        return isDB;
    }


    public String getC_NodeName()
    {
        return c_node_name;
    }
    
    public String getC_Path()
    {
        return c_path;
    }

    /**
     * Builds the query string "?event=doRefresh&node=" plus getNodeKey(); getArrayMap prefixes it
     * with the page encoder's default URL. The key parts are appended as they are, without
     * encoding.
     */
    public String getRefreshLink()
    {
        StringBuffer rc = new StringBuffer();
        rc.append("?");        
        rc.append("event");
        rc.append("=");        
        rc.append("doRefresh");
        rc.append("&");        
        rc.append("node");
        rc.append("=");        
        rc.append(getNodeKey());
        return rc.toString();        
    }
    
    
    public String getValidationStatus()
    {        
        return status;
    }

    /**
     * Null is ignored. Any other value becomes status_code even if unrecognized, but the display
     * text changes only for P, W, F or S (any case). For example, "X" leaves the text as it was
     * while canProceed starts returning true.
     */
    public void setValidationStatus(String s)
    {
        if (s!=null)
        {
            status_code = s;
            if (s.equalsIgnoreCase("P"))
            {
                status = PENDING;            
            }
            else if (s.equalsIgnoreCase("W"))
            {
                status = WARNING;            
            }
            else if (s.equalsIgnoreCase("F"))
            {
                status = FAILED;            
            }
            else if (s.equalsIgnoreCase("S"))
            {
                status = SUCCESS;            
            }
        }
        
    }

    public String getViewLogLink()
    {
        return log;
    }

    public String getShowLogLink()
    {
        return show_log;
    }

    /**
     * Same form as getRefreshLink, with event "doViewOutput".
     */
    public String getViewOutputLink()
    {
        StringBuffer rc = new StringBuffer();
        rc.append("?");        
        rc.append("event");
        rc.append("=");        
        rc.append("doViewOutput");
        rc.append("&");        
        rc.append("node");
        rc.append("=");        
        rc.append(getNodeKey());
        return rc.toString();
    }

    /**
     * Same form as getRefreshLink, with event "doSave"; the value stored by setSaveLink is not
     * used here.
     */
    public String getSaveLink()
    {
        StringBuffer rc = new StringBuffer();
        rc.append("?");        
        rc.append("event");
        rc.append("=");        
        rc.append("doSave");
        rc.append("&");        
        rc.append("node");
        rc.append("=");        
        rc.append(getNodeKey());
        return rc.toString();        
    }
    

    public void setSaveLink(String link)
    {
        this.saveLink  = link ;
    }

    public void setViewLogLink(String link)
    {
        this.log  = link ;
    }

    

    public String getC_Type()
    {
        return c_type;
    }


    /**
     * True only when the file type is "D", ignoring case.
     */
    public boolean isC_DB()
    {
        boolean rc = false;

        if (c_type!=null && c_type.equalsIgnoreCase("D"))
            rc = true;
            
        return rc;
    }
    
    
    public int getC_SerialNumber()
    {
        return c_serial_number;
    }

    public String getC_Version()
    {
        return c_version;
    }

    public void setParameters(AdvInputParameters params)
    {
        this.params = params;
    } 

    public void setOutputOAVARs(Vector vars)
    {
        this.outputOAVARs = vars;
    } 


    public AdvInputParameters getParameters()
    {
        return params;
    } 

    /**
     * Builds the validation message and sends it through AdvCfgValidateClient for this file's
     * node. The Perl script path, option value and validation action come from option; file info
     * must be set. The test class name replaces the default class when option.isTest() is true.
     */
    public void initValidation(java.sql.Connection connection, AdvCfgOption option) throws Exception
    {
        
        String perl_script = option.getAdvValidateScript().getPath();
        String opt_value = option.getValidationOption();
        AdvCfgAction action = option.getCurrentAdvCfgAction();
        String opt_name = action.getValidationAction();

        String aqm = null;
        
        String db_name = "-validation_id="+getValidationId(connection) + ";";

        String class_name = "oracle.apps.fnd.txk.TXKGCSJExecImpl";
        if (option.isTest())
            class_name = "AdvCfgGCSTest";
        
        // Fields are joined by ";" in this order. For example, script /s/v.pl, id 42, action -mode
        // with value full, file /p/c.xml and node n1 give
        // "perl_script=/s/v.pl;-validation_id=42;-mode=full;-contextfile=/p/c.xml;-node_name=n1".
        aqm = "perl_script=" + perl_script + ";" +
            db_name +                
            opt_name+ "=" + opt_value + ";"+
            "-contextfile=" + getFileInfo().getPath() +";"+
            "-node_name=" + getFileInfo().getNodeName();        



        // Each input parameter adds ";-name=value" in index order; with no parameters object
        // nothing is appended. Values go in as they are, so a value containing ";" would split
        // into an extra field.
        for( int m=0; params!=null && m<params.getNumOfParamters(); m++)
        {
            AdvInputParameter param = params.getParameters(m);
            String name = param.getVariableName();
            String value = param.getValue();
            aqm += ";" + "-" +name+"="+value;
        }


        Logger.println("AQ_MESSAGE!!!!!! = " + aqm,0);

        String node_name = getFileInfo().getNodeName();
        AdvCfgValidateClient client = new AdvCfgValidateClient();
        client.validateNode(connection, node_name, class_name, aqm);

    }
    

    /**
     * Finds the first parameter whose variable name matches, ignoring case, and sets its value.
     * The returned refresh flag is only logged. All results are cleared whether or not a parameter
     * matched.
     */
    public void updateParameter(String v_name, String value)
    {
        Logger.println("v_name=" + v_name,0);
        Logger.println("value=" + value,0);
        
        boolean refresh = false; // true if we need to refresh current page
        if (params!=null)
        {
            
            for (int i=0; i<params.getNumOfParamters();i++)
            {
                AdvInputParameter param = params.getParameters(i);

                if (param.getVariableName().equalsIgnoreCase(v_name))
                {
                    Logger.println("found!",0);
                    refresh = param.setValue(value);
                    Logger.println("refresh=" + refresh,0);

                    break;
                }
            }
        }

        // clear everything
        clearAllResult();
    }

    
    /**
     * The input page shows the parameter rows, not the output variables.
     */
    ArrayMap getInputArrayMap(BajaContext context, Page page) throws Exception
    {
        return getArrayMap(context, page, true, false);
    }


    /**
     * Builds one row per entry of outputOAVARs, each keyed by the same param_name scheme as
     * getArrayMap. A null vector gives an empty data set. The rows are always marked expanded.
     */
    ArrayMap getStateArrayMap()
    {

        ArrayMap map = new ArrayMap();
        
        int k = outputOAVARs==null?0:outputOAVARs.size();
        
        DataObject[] objects = new DataObject[k ];
        
        for( int j=0; j<k; j++)
        {
            AdvCfgOutputVAR var = (AdvCfgOutputVAR)outputOAVARs.elementAt(j);
            
            ArrayMap m = var.getArrayMap();            
            m.put("param_name", 
                  getName() + 
                  _NODE_NAME_KEY_ +
                  getC_Type() + 
                  _NODE_TYPE_KEY_ +
                  getC_Path() +
                  _NODE_PATH_KEY_ +                          
                  var.getOAVAR());            
            objects[j] = new DictionaryData(m);
        }

        map.put("nodes", new ArrayDataSet(objects)) ;
        
        map.put("expandable", "expanded");        
        
        return map;        
    }
    
    Vector getOutputOAVARs()
    {
        return outputOAVARs;
    }
    
    /**
     * getNodeArrayMap, getValidateArrayMap and getExecutionArrayMap all render the same rows with
     * no children, so they come out marked non-expandable.
     */
    ArrayMap getNodeArrayMap(BajaContext context, Page page) throws Exception
    {
        return getArrayMap(context, page, false, false);
    }

    ArrayMap getValidateArrayMap(BajaContext context, Page page) throws Exception
    {
        return getArrayMap(context, page, false, false);
    }


    /**
     * The confirmation page shows the parsed output variables and the result message in place of
     * the status text.
     */
    ArrayMap getConfirmationArrayMap(BajaContext context, Page page) throws Exception
    {
        return getArrayMap(context, page, false, true);
    }

    ArrayMap getExecutionArrayMap(BajaContext context, Page page) throws Exception
    {
        return getArrayMap(context, page, false, false);
    }



    /**
     * Builds the row map for one node. showParams adds the input parameter rows under "nodes", and
     * showTODO with a parsed result puts the output variable rows under "nodes" instead and
     * replaces "status" with the result message. If both flags were true, the output rows would
     * overwrite the parameter rows. The remaining keys carry the selection flags, links, the role
     * text, file details and the expand state.
     */
    private ArrayMap getArrayMap(BajaContext context, Page page, 
                                 boolean showParams, boolean showTODO) throws Exception
    {

        ArrayMap map = new ArrayMap();
        
        if (showParams && params!=null)
        {        
            DataObject[] objects = new DataObject[params.getNumOfParamters()];
        
            // here we put the input parameters 
            for (int i=0; i<params.getNumOfParamters();i++)
            {
                AdvInputParameter param = params.getParameters(i);
                
                ArrayMap m = param.getArrayMap();
                // The composite key lets a submitted field value be traced back to this node, file
                // and variable; updateParameter receives only the variable part.
                m.put("param_name",
                      getName() + 
                      _NODE_NAME_KEY_ +
                      getC_Type() + 
                      _NODE_TYPE_KEY_ +
                      getC_Path() +
                      _NODE_PATH_KEY_ + 
                      param.getVariableName());

                Logger.println("param.getVariableName()=" +param.getVariableName(),0);
                
                m.put("display_value", "yes");
                objects[i] = new DictionaryData(m);

            }
        
            map.put("nodes", new ArrayDataSet(objects)) ;
        }
                
        // Display text of the current validation code; the showTODO branch below may overwrite it.
        map.put("status", getValidationStatus());
        
        if (showTODO && result!=null)
        {        
            DataObject[] objects = new DataObject[result.getNumOfVars()];
        
            for (int i=0; i<result.getNumOfVars();i++)
            {
                AdvCfgOutputVAR var = result.getVars(i);
                ArrayMap m = var.getArrayMap();
                m.put("param_name",
                      getName() + 
                      _NODE_NAME_KEY_ +
                      getC_Type() + 
                      _NODE_TYPE_KEY_ +
                      getC_Path() +
                      _NODE_PATH_KEY_ + 
                      var.getOAVAR());
                
                objects[i] = new DictionaryData(m);
                m.put("display_value", "yes");
            }                
            map.put("nodes", new ArrayDataSet(objects)) ;

            map.put("status", result.getMessage());
        }        

        map.put("render_node_selected", "true");

        map.put("node_selected",String.valueOf(getSelected()));
        map.put("node_not_activated",String.valueOf(!getGCSActivated()));
        map.put("node_not_available",String.valueOf(getNodeNotAvailable()));
        map.put("node_not_selectable",String.valueOf(getNodeNotSelectable()));
        String node_not_activated_link = "";
        
        String target_page = "oam/service/serviceInst";

        // This local table hides the params field. It holds the target application name and the
        // OAMGCS service handle for the link to the service instance page shown when the node is
        // not activated.
        Hashtable params = new Hashtable();
        
        params.put("target", OAMHandler.getCurrentAppsName(context));
        params.put("service_handle", "OAMGCS");

        node_not_activated_link = 

            OAMHandler.getNavLinkURL(context, 
                                     page,
                                     "SERVICE_INSTANCE",
                                     params);
        
        

        map.put("node_not_activated_link", 
                node_not_activated_link);



        map.put("node_selected_key", getNodeKey());
        map.put("text", getName());
        map.put("desc", getNodeType());

        map.put("refreshLink", context.getPageEncoder().getDefaultURL() + getRefreshLink());
        
        map.put("outputLink", context.getPageEncoder().getDefaultURL() + getViewOutputLink() );
        map.put("log", getViewLogLink());
        map.put("show_link", "yes");
        map.put("show_log_link", getShowLogLink());

        map.put("type", getC_Type());
        map.put("node_type", getNodeType());

        // File-related keys are added only when file info is set. A null write message shows the
        // translated saved-to-database text. Rendering also calls getFileEdition, which opens a
        // database connection for each node row.
        if (fileInfo!=null)
        {
            String save_link_text = fileInfo.getWriteErrorMsg();
            if (save_link_text==null)
                save_link_text = AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                    "AdConfigResourceBundle", 
                                                                    "SAVED_TO_DB_MESSAGE");
            
            
            map.put("save_message",save_link_text);
            
            
            map.put("save_link", context.getPageEncoder().getDefaultURL() + getSaveLink() );
            map.put("path", this.fileInfo.getPath());

            map.put("file_edition", getFileEdition(this.fileInfo, context,page));
            
        }

        
        // Rows with no children are non-expandable; any child rows make them expanded.
        if (showParams==false && showTODO==false)
            map.put("expandable", "no");        
        else
            map.put("expandable", "expanded");        

        return map;        
    }
    
    /**
     * Key used in the refresh, output and save links and as node_selected_key.
     */
    public String getNodeKey()
    {
        return getNodeKey(getName(), getC_Type(), getC_Path());
    }
    /**
     * Joins the parts with "_", for example "n1", "A" and "/p/c.xml" give "n1_A_/p/c.xml"; a null
     * part appears as the text "null".
     */
    public static String getNodeKey(String name, String ntype, String path)
    {
        return 
            name + 
            "_"+
            ntype + 
            "_" +
            path;
    }


    /**
     * Reads the stored validation row for validation_id and this node's name; if there is none,
     * nothing changes. Output is parsed only when both output and status are present and the
     * status is not P. The status code is recorded even while pending, and a non-blank log
     * location becomes the view-log link.
     */
    public void refresh(java.sql.Connection connection, BajaContext context,
                        Page page, File upl_d) throws Exception
    {
        String nodeName = getName();
        Logger.println("node_name="+nodeName,0);
        oracle.apps.fnd.oam.bobj.adconfig.adv.AdvCfgValidationStatus validation = oracle.apps.fnd.oam.bobj.adconfig.adv.AdvCfgValidationStatus.readStatus(connection, validation_id, nodeName);
        if (validation!=null)
        {
            String output = validation.getOutput();        

            String status = validation.getStatus();                            
            
            // only parse the output once the validation is no longer pending
            if (output!=null && status!=null && !status.equalsIgnoreCase("P"))
            {
                // Output is trimmed before it is stored and parsed. If parsing fails, result
                // becomes an empty AdvCfgOutput, so the dependency step and later rendering still
                // have an object.
                output = output.trim();
                setOutputContents(output);
                AdvCfgOutputParser parser = new AdvCfgOutputParser();
                try
                {            
                    result = parser.getAdvCfgOutput(upl_d, output);
                }
                catch (Exception e)
                {
                    Logger.println(e,0);
                    result = new AdvCfgOutput();
                }
                // Also replaces the file info with the one from the loaded context tree, which
                // rewrites the c_ fields.
                setDependentChanges(context, page, connection, upl_d);

            }

            setValidationStatus(validation.getStatus());
            String logfile= null;
            logfile = validation.getLogLocation();
            if (logfile!=null && logfile.trim().length()>0)
            {
                setViewLogLink(getViewFileLink(context, page , logfile));                
                     
                show_log="yes";
            }
            

            
        }
        
    }



    /**
     * Builds a new-window view-file link through LogHandler. The link is labelled "node:logfile"
     * and uses the node name, the log path and the decoded "target" page property; file info must
     * be set. The local table built first is not passed to the call.
     */
    public String getViewFileLink(BajaContext context, 
                                  Page page,
                                  String logfile) throws Exception

    {                 
        
        String event = "viewFile";

        Hashtable params = new Hashtable();
        params.put("event", event);
        params.put("fileName", logfile);
        String file_name = logfile;

        String db_name = PageUtil.getDecodedPageProperty(context, page, "target");
        
        String viewFileLink1 = 
            LogHandler.getLinkForViewFileInNewWindow(context, 
                                                     page, 
                                                     this.fileInfo.getNodeName() + ":" + file_name,
                                                     "fnd_webfile.generic_log",
                                                     this.fileInfo.getNodeName(),
                                                     logfile,
                                                     db_name);
        
        return viewFileLink1;
    }
    

    /**
     * Loads the context tree for the current file, adopts its file info and applies every parsed
     * variable with a non-null name to the tree. Exceptions are logged at level 3 and swallowed,
     * so refresh continues with whatever result holds at that point.
     */
    private void setDependentChanges(BajaContext context,                                
                                     Page page, 
                                     java.sql.Connection connection,
                                     File upl_d) throws Exception
    {
        AppsCtxtNodesInfo th = null;
        
        try
        {
            
            th = OAMTreeData.createTreeData(null, 
                                            connection, 
                                            upl_d, 
                                            getFileInfo());
            
            
            
            setFileInfo(th.getFileInfo());

            if (result!=null)
            {
                // we make all the variables values into th.
                for (int i=0; result!=null && i<result.getNumOfVars(); i++)
                {
                    
                    AdvCfgOutputVAR v = result.getVars(i);
                    
                    String var_name = v.getOAVAR();
                    String var_value = v.getOAVARValue();
                    if (var_name!=null)                                
                        th.updateNode(var_name, var_value);
                    Logger.println("var_name=" + var_name,0);
                    Logger.println("var_value=" + var_value,0);
                    
                }                    
                
                Logger.println("check dependenet",0);
                // The first call passes false and only reports whether dependent changes exist;
                // the second call passes true and applies them to the tree in memory before the
                // list is read.
                boolean depend = th.initDependentChanges(context, page,th, false);
                Logger.println("check dependenet=" + depend,0);
                
                if (depend)
                {
                    
                    // first we make the changes in the memory
                    th.initDependentChanges(context, page,th, true);
                    
                    // then we get a list of this
                    th.retrieveList(context, page,"7", "NO", false);
                    
                    List result_list = th.getList();
                    
                    Logger.println("list.size()=" + result_list.size(),0);
                    // Each record of the retrieved list is appended to result as a variable with
                    // the message "dependency variable", so the confirmation rows and save include
                    // it.
                    for (int i=0;i<result_list.size();i++)
                    {
                        ArrayMap record = (ArrayMap)result_list.get(i);
                        if (record!=null)
                        {
                            String var_name = (String)record.get("var_name");
                            String var_value = (String)record.get("value");
                            
                            AdvCfgOutputVAR v1 = new AdvCfgOutputVAR();
                            v1.setOA_VAR(var_name, var_value);
                            v1.setAttr("message", "dependency variable");
                            
                            result.addVar(v1);
                            
                        }
                    }
                    
                    
                }
                // Runs over every variable, including the appended dependency variables, and
                // copies the original value and title from the matching tree node. Variables with
                // no matching node keep whatever they had.
                for (int i=0; result!=null && i<result.getNumOfVars(); i++)
                {
                    
                    AdvCfgOutputVAR v = result.getVars(i);
                    String key = v.getOAVAR();
                    AppsCtxtNode node = th.retrieveNode(key);
                    if (node!=null)
                    {
                        v.setOAVAROldValue(node.getOrigValue());
                        v.setTitle(node.getTitle());
                    }
                }
                
                Logger.println("end check dependenet",0);
            }
        }
        catch (Exception e)
        {
         Logger.println(e,3);               
        }
        
        
    }
    
    
    /**
     * Loads the current context tree, writes every parsed variable with a non-null name into it,
     * marks it changed with the given comments, stores it through AppsCtxtFiles and re-reads the
     * file info. Dependency variables already appended by refresh are written by the same loop.
     * Every exception is turned into a message rather than rethrown.
     */
    public void save(BajaContext context, Page page, 
                     String ctx_file_name,
                     java.sql.Connection connection, 
                     File upl_d,
                     String comments) throws Exception
    {

        
        
        AppsCtxtFileInfo fileinfo = null;

        String failure_message = null;
        try
        {
            fileinfo = getFileInfo();
            
            // here we want to load the super tree into memory            
            AppsCtxtNodesInfo th = OAMTreeData.createTreeData(null, 
                                                              connection, 
                                                              upl_d, 
                                                              fileinfo);

            
            fileinfo=th.getFileInfo();            
            setFileInfo(fileinfo);
            
            if (result!=null)
            {            
                for (int i=0; result!=null && i<result.getNumOfVars(); i++)
                {
                    
                    AdvCfgOutputVAR v = result.getVars(i);
                    
                    String var_name = v.getOAVAR();
                    String var_value = v.getOAVARValue();
                    
                    // A null value is written as an empty string so the tree node is cleared
                    // rather than given null.
                    if (var_value==null)
                        var_value = "";
                    
                    if (var_name!=null)                    
                    {
                        th.updateNode(var_name, var_value);
                        Logger.println("HAHAHA",0);
                        Logger.println("var_name=" + var_name,0);
                        Logger.println("var_value=" + var_value,0);
                    }
                    
                }                    
            }

            th.setChanged();
            fileinfo.setComments(comments);
            new AppsCtxtFiles().updateAppsCtxtFile(context, page, 
                                                   ctx_file_name, 
                                                   th, 
                                                   connection, 
                                                   false );
            
            // Re-reading after the update lets the getters and the finally block see the stored
            // file's state, including its database status.
            fileinfo = AppsCtxtFiles.readAppsCtxtFile(connection, fileinfo, false);
            setFileInfo(fileinfo);
        }
        catch (RowLockedException e)
        {
            Logger.println(e,0);
            failure_message = AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                        "AdConfigResourceBundle", 
                                                                        "LOCKED_MESSAGE_1");
        }
        catch (WriteBackFailureException e)
        {
            Logger.println(e,0);
            failure_message = e.getMessage();
        }
        catch (TouchedException e)
        {
            Logger.println(e,0);
            failure_message = AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                        "AdConfigResourceBundle", 
                                                                        "TOUCHED_MESSAGE_1");
        }
        catch (Exception e)
        {            
            Logger.println(e,0);
            failure_message = e.getMessage();
        }
        finally
        {
            // When the database status is set, the message is the translated saved text, or the
            // write-back-failure text with failure_message filled into its placeholder. Otherwise
            // the raw failure_message is stored, which is null after a save that raised nothing.
            // fileinfo must not be null here.
            if (fileinfo.getDBStatus())
            {

                if (failure_message==null)
                {
                    
                    fileinfo.setWriteErrorMsg(AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                                        "AdConfigResourceBundle", 
                                                                                        "SAVED_TO_DB_MESSAGE"));
                }
                else
                {
                    
                    fileinfo.setWriteErrorMsg(MessageFormat.format(AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                                                             "AdConfigResourceBundle", 
                                                                                                             "SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE"), failure_message));
                } 
            }
            else
            {                    
                fileinfo.setWriteErrorMsg(failure_message);
            }
        }
        
        
    }

    /**
     * Follows the same flow as save, with three differences. Null values go to the tree unchanged,
     * and dependent changes are worked out and applied inside the tree instead of coming from
     * result. A clean save stores the key text "SAVED_TO_DB_MESSAGE" itself rather than its
     * translation.
     */
    public void save_bak(BajaContext context, Page page, 
                         String ctx_file_name,
                         java.sql.Connection connection, 
                         File upl_d,
                         String comments) throws Exception
    {
        AppsCtxtFileInfo fileinfo = null;

        String failure_message = null;
        try
        {
            fileinfo = getFileInfo();
            
            // here we want to load the super tree into memory            
            AppsCtxtNodesInfo th = OAMTreeData.createTreeData(null, 
                                                              connection, 
                                                              upl_d, 
                                                              fileinfo);

            
            fileinfo=th.getFileInfo();            
            setFileInfo(fileinfo);
            
            if (result!=null)
            {            
                for (int i=0; result!=null && i<result.getNumOfVars(); i++)
                {
                    
                    AdvCfgOutputVAR v = result.getVars(i);
                    
                    String var_name = v.getOAVAR();
                    String var_value = v.getOAVARValue();
                    if (var_name!=null)
                        th.updateNode(var_name, var_value);
                    
                }                    
            
                boolean depend = th.initDependentChanges(context, page,th, false);
            
            if (depend)
            {
                th.initDependentChanges(context, page, th , true);
            }
            }

            th.setChanged();
            fileinfo.setComments(comments);
            new AppsCtxtFiles().updateAppsCtxtFile(context, page, 
                                                   ctx_file_name, 
                                                   th, 
                                                   connection, 
                                                   false );
            
            fileinfo = AppsCtxtFiles.readAppsCtxtFile(connection, fileinfo, false);
            setFileInfo(fileinfo);
        }
        catch (RowLockedException e)
        {
            Logger.println(e,0);
            failure_message = AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                        "AdConfigResourceBundle", 
                                                                        "LOCKED_MESSAGE_1");
        }
        catch (WriteBackFailureException e)
        {
            Logger.println(e,0);
            failure_message = e.getMessage();
        }
        catch (TouchedException e)
        {
            Logger.println(e,0);
            failure_message = AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                        "AdConfigResourceBundle", 
                                                                        "TOUCHED_MESSAGE_1");
        }
        catch (Exception e)
        {            
            Logger.println(e,0);
            failure_message = e.getMessage();
        }
        finally
        {
            if (fileinfo.getDBStatus())
            {

                if (failure_message==null)
                {                    
                    fileinfo.setWriteErrorMsg("SAVED_TO_DB_MESSAGE");
                }
                else
                {                    
                    fileinfo.setWriteErrorMsg(MessageFormat.format(AdvCfgExecutionHandler.getTranslatedLabel(context, 
                                                                                                             "AdConfigResourceBundle", 
                                                                                                             "SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE"), failure_message));
                } 
            }
            else
            {                    
                fileinfo.setWriteErrorMsg(failure_message);
            }
        }
        
        
    }


    /**
     * Logs the identity fields, role flags and context file details at level 0; the database role
     * flag and validation state are not included.
     */
    public void debug()
    {
        Logger.println("node.name = " + name,0);
        Logger.println("node.host = " + host,0);
        Logger.println("node.domain = " + domain,0);
        Logger.println("node.isWEB = " + isWEB,0);
        Logger.println("node.isADMIN = " + isADMIN,0);
        Logger.println("node.isFORM = " + isFORM,0);
        Logger.println("node.isCP = " + isCP,0);
        Logger.println("node.c_path = " + c_path,0);
        Logger.println("node.c_node_name = " + c_node_name,0);
        Logger.println("node.c_type = " + c_type,0);
        Logger.println("node.c_serial_number = " + c_serial_number,0);
        Logger.println("node.c_version = " + c_version,0);
        
    }

    
}
