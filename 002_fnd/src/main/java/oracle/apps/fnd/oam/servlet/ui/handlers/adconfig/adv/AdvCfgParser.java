/*
 * Reads an XML configuration file into AdvCfgOptions. getAdvCfgOptions finds the oa_context root
 * element and then its oa_advanced_configuration child, and descends through ac_option elements,
 * action elements, parameter children and tips children, building option, action and parameter
 * objects from each element's attributes and text. parseMetaDataFile reads a separate file into a
 * map from oa_var to title. parseAdvCfgInputParameter later uses that map to give untitled
 * parameters a title, so that file must be parsed first on the same instance. Labels written as
 * @app:key@ are resolved through a database message lookup, while bundle labels use the context
 * locale.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class is responsible to parse the advanced configuration xml file
 *
 */

public class AdvCfgParser {


  public static final String RCS_ID="$Header: AdvCfgParser.java 120.4.12020000.2 2019/12/16 16:47:42 devuser1 ship $";
  public static final String OA_CONTEXT="oa_context";
  public static final String OA_ADVANCED_CONFIGURATION="oa_advanced_configuration";
  public static final String OA_AC_OPTION="ac_option";
  public static final String PARAMETER="parameter";
  public static final String VALIDATION_SCRIPT="validation_script";
  public static final String VALIDATION_ACTION="validation_action";
  public static final String ENABLE="enable";
  public static final String DISABLE="disable";
  public static final String COPY = "copy";
  public static final String RESTORE = "restore";
  public static final String CONFIGURE = "configure";
  public static final String NAME="name";
  public static final String TIP="tip";
  public static final String TIPS="tips";
  public static final String ACTION="ac_action";

  static String ENTRY_TIP = "start_of_wizard";//<--token for the main tip of the wizard

  /**
   * Maps an oa_var attribute value to its title. parseAppsContextMetaDataNode fills it, and a
   * later entry with the same oa_var replaces the earlier one. It is read only when an input
   * parameter has an oa_var but no title.
   */
  private Hashtable _titles=new Hashtable();

  //used to access message files and such for translatable labels
  private BajaContext bajaContext = null;

  public AdvCfgParser(BajaContext ctx)
  {
      bajaContext = ctx;
  }


  /**
   * Parses fileName without validation and without whitespace nodes, then hands the document's
   * first top-level element to parseAppsContextMetaDataNode. If the document has no top-level
   * element, childNode is left as the last top-level node, or null when there are no top-level
   * nodes at all.
   */
  public void parseMetaDataFile(String fileName) throws Exception
  {
    try
    {
      DOMParser Parser = new DOMParser();
      Parser.setValidationMode(false);
      Parser.setPreserveWhitespace(false);
      FileInputStream PageInput=new FileInputStream(fileName);
      Parser.parse(new InputSource(PageInput));
      NodeList childRootNodes = Parser.getDocument().getChildNodes();
      Node childNode = null;
      if(childRootNodes!=null)
        for(int i = 0; i < childRootNodes.getLength(); i++) {
          childNode = childRootNodes.item(i);
        }
      // Stops at the first element node, skipping prolog nodes such as comments or processing
      // instructions.
      if(childRootNodes!=null)
        for(int i = 0; i < childRootNodes.getLength(); i++) {
          childNode = childRootNodes.item(i);
          if (childNode.getNodeType() == Node.ELEMENT_NODE)
            break;
          }

      parseAppsContextMetaDataNode(childNode);
    }
    catch(Exception e)
    {
      throw e;
    }
  }


  /**
   * Runs fnd_message_cache.GET_STRING with the application short name and message name, on a
   * connection obtained from OAMHandler, and returns the resulting string. Any failure is logged
   * at level 3 and yields null. The finally block closes the statement and returns the connection
   * to OAMHandler whether or not the call succeeded.
   */
  public static String getTranslatedLabelFromDB(BajaContext ctx, String apps_short_name,
                                                  String function_name)
  {
      String sTranslatedLabel = null;
      // In this PL/SQL block, bind 1 receives the returned string, and binds 2 and 3 carry the
      // application short name and the message name.
      String sTranslatedVar = "begin :1 := fnd_message_cache.GET_STRING(:2,:3); end;";


      OracleCallableStatement ostmt = null;
      Connection appsdb = null;
      try
      {

          String appsSchema = OAMHandler.getCurrentAppsName(ctx);
          appsdb = OAMHandler.getAppsDatabaseConnection(ctx, appsSchema);
          ostmt = (OracleCallableStatement)appsdb.prepareCall(sTranslatedVar);
  		    // The out value is declared as a VARCHAR of up to 32000 characters.
  		    ostmt.registerOutParameter(1, Types.VARCHAR , 0, 32000);
          ostmt.setString(2,apps_short_name);
          ostmt.setString(3,function_name);
          ostmt.execute();
          sTranslatedLabel = ostmt.getString(1);
          ostmt.close();

      }
      catch(Exception e)
      {
          Logger.println(e, 3);
      }
      finally
      {
          try
          {
            if(ostmt != null) ostmt.close();
          }
          catch (SQLException qe){}
          if(appsdb != null)
          {
            try
            {
              OAMHandler.returnAppsDatabaseConnection(ctx, appsdb);
            }
            catch (Exception re)
            {
              Logger.println(re, 3);
            }
          }
      }
      return sTranslatedLabel;
  }

  public static String getTranslatedLabel(BajaContext ctx, String sid)
  {
    String label = sid;

    if(label == null)
        return label;

Logger.println("AdvCfgParser="+label,0);
    if(label.startsWith("@") && label.endsWith("@"))
    {
        label = label.substring(1, label.length() - 1);

Logger.println("s="+label,0);

        //expect apps_short_name:function_name
        if(label.indexOf(":") >= 0)
        {
          String apps_short_name = label.substring(0, label.indexOf(":"));
          // Only the first colon splits the text, so "@A:B:C@" gives app "A" and message "B:C".
          String function_name = label.substring(label.indexOf(":")+1);
          String sTranslatedLabel = null;
          if(apps_short_name != null)
            sTranslatedLabel = getTranslatedLabelFromDB(ctx, apps_short_name, function_name);

Logger.println("apps_short_name="+apps_short_name,0);
Logger.println("ID="+function_name,0);

 	      	 if(sTranslatedLabel != null) //got a map id, so that will be my label
 	         {
 	         	   label = sTranslatedLabel;
 	         }
 	         else
 	         {
 	         	   label = function_name;
 	         }
        }
    }

    return label;
}


  /**
   * For each non-comment child of n, reads its title, oa_var and description attributes (attribute
   * names compared ignoring case). Text children have no attribute map, so they are passed over.
   */
  private void parseAppsContextMetaDataNode(Node n) throws Exception
  {
    try
    {
      String localized_value=null;
      if(n!=null) {
        if(!(n.getNodeType() == Node.COMMENT_NODE)) {
          String nodeName = n.getNodeName();
          NodeList nl = n.getChildNodes();
          if(nl!=null){
            Node childNode = null;
            for(int i = 0; i < nl.getLength(); i++) {
              childNode = nl.item(i);
              if (!(childNode.getNodeType() == Node.COMMENT_NODE)) {
                NamedNodeMap attNodeMap = childNode.getAttributes();
                if(attNodeMap!=null) {
                  String oa_var=null;
                  String title=null;
                  for(int j = 0; j < attNodeMap.getLength(); j++) {
                    Node attribute = attNodeMap.item(j);
                    String nName = attribute.getNodeName();
                    String nValue = attribute.getNodeValue();
                    if(nName.equalsIgnoreCase("title")) {
                      title=nValue;
                    }
                    else if(nName.equalsIgnoreCase("oa_var")) {
                      oa_var=nValue;
                    }
                    else if(nName.equalsIgnoreCase("description")) {
                      localized_value=nValue;
                    }
                  }
                  // Both attributes are required. For example, title="Port" oa_var="s_port" stores
                  // s_port -> Port, and a child with only a title stores nothing.
                  if((oa_var!=null)&&(title!=null)){
                    _titles.put(oa_var,title);
                  }
                }
              }
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      throw e;
    }

  }

    /**
     * Converts the other platform's separator to the local one. Where the local separator is "\\",
     * each "/" becomes "\\". Otherwise each "\\" becomes the local separator, so "a\\b" becomes
     * "a/b" on a "/" system.
     */
    private static String replaceWithRightFileSeperator(String path)
    {
        String result = path;
        String sep;
        String localSep;
        localSep = getFilePathSeperator();
        if (localSep.equalsIgnoreCase("\\"))
         sep = "/";
         else
         sep = "\\";
        result = replaceSpecificString(result,sep,localSep);
        return result;
    }

    /**
     * Replaces every non-overlapping occurrence of target with replacement, scanning left to right. For
     * example, ("a/b/c", "/", "\\") gives "a\\b\\c". A null input returns null.
     */
    private static String replaceSpecificString(String text, String target, String replacement)
    {
        if(text == null)
         return null;
        StringBuffer stringbuffer = new StringBuffer();
        int index;
        // Each pass appends the text before the match and then the replacement, and continues just
        // past the match. Inserted replacements are therefore never rescanned.
        for(; (index = text.indexOf(target)) >= 0; text = text.substring(index + target.length()))
         stringbuffer.append(text.substring(0, index)).append(replacement);

        stringbuffer.append(text);
        return stringbuffer.toString();
    }

    /**
     * Returns the running JVM's file.separator system property.
     */
    private static String getFilePathSeperator()
    {
        return System.getProperty("file.separator");
    }

	/**
	 * Looks up key in bundle oracle.apps.fnd.oam.resources.<bundleName> for the context locale. A
	 * missing bundle or key raises MissingResourceException to the caller.
	 */
	private static String getTranslatedLabel(BajaContext ctx, String bundleName, String key)
    {
      Locale curr_locale= ctx.getLocaleContext().getLocale();
	  return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundleName, curr_locale).getString(key);
    }

  /**
   * Appends one option built entirely in code to advCfgOptions and marks it as a test with
   * setTest. Its validate script path and its single action with three input parameters are fixed.
   * The option name and the action name come from keys in AdConfigResourceBundle. A missing bundle
   * or key throws before anything is added.
   */
  public void addTestAction(AdvCfgOptions advCfgOptions, BajaContext ctx)
  {

    AdvCfgOption advCfgOption = new AdvCfgOption();


    String tramsKey = "TEST_CONFIG_WIZARDS";
    String mappingID = "TEST";

    String key = getTranslatedLabel(ctx, "AdConfigResourceBundle", tramsKey);
    String advCfgName = getTranslatedLabel(ctx, "AdConfigResourceBundle", mappingID);

    advCfgOption.setName(key);
    advCfgOption.setDescription("For testing purpose");
    advCfgOption.setValidationOption("VALIDATION_OPTION_STR");

    advCfgOption.setTest();


    AdvValidateScript validateScript = new AdvValidateScript();
    validateScript.setPath("fnd/11.5.0/patch/115/bin/oamTest.pl");
    advCfgOption.setAdvValidateScript(validateScript);

    AdvCfgAction advAction = new AdvCfgAction();
    advAction.setName(advCfgName);
    advAction.setValidationAction("VALIDATION_ACTION_STR");

    // The current action is the same name given to the action added at the end, so the option
    // points at that action.
    advCfgOption.setCurrentAdvCfgAction(advCfgName);

    AdvInputParameters params = new AdvInputParameters();
    AdvInputParameter param1 = new AdvInputParameter();
    param1.setDescription("param1");
    // The default value names the same context variable as the oa_var below, wrapped in percent
    // signs.
    param1.setDefaultValue("%s_contextname%");
    param1.setTitle("parameter 1");
    param1.setCommon("yes");
    param1.setEditable("no");
    param1.setOA_VAR("s_contextname");
    param1.setVariableName("s_contextname");
    param1.setType("textbox");
    // Parameters are added in order, and only the first carries an oa_var. The other two have only
    // variable names.
    params.addParameter(param1);
    AdvInputParameter param2 = new AdvInputParameter();
    param2.setDescription("param2");
    param2.setDefaultValue("yes");
    param2.setCommon("no");
    param2.setType("checkbox");
    param2.setTitle("parameter 2");
    param2.setVariableName("t_param_2");
    params.addParameter(param2);
    AdvInputParameter param3 = new AdvInputParameter();
    param3.setDescription("param3");
    param3.setDefaultValue("yes");
    param3.setCommon("no");
    param3.setType("textbox");
    param3.setTitle("parameter 3");
    param3.setVariableName("t_param_3");
    params.addParameter(param3);
    advAction.setInputParameters(params);

    advCfgOption.addAdvCfgAction(advAction);

    advCfgOptions.addAdvOption(advCfgOption);
  }



  /**
   * Parses fileName and looks for the top-level element named oa_context (exact case), then for
   * its first child element named oa_advanced_configuration. Options are built from that child and
   * initAllOptions is called on the result. Returns null when that child is absent. Any exception
   * is logged with the file name and rethrown.
   */
  public AdvCfgOptions getAdvCfgOptions(String fileName) throws Exception
  {
    try
    {

      DOMParser Parser = new DOMParser();
      Parser.setValidationMode(false);
      Parser.setPreserveWhitespace(false);
      FileInputStream PageInput=new FileInputStream(fileName);
      Parser.parse(new InputSource(PageInput));
      NodeList childRootNodes = Parser.getDocument().getChildNodes();
      Node childNode = null;
      if(childRootNodes!=null)
        for(int i = 0; i < childRootNodes.getLength(); i++) {
          childNode = childRootNodes.item(i);
          // If no top-level element is named oa_context, childNode is left as the last top-level
          // node, and that node's children are searched instead.
          if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals(OA_CONTEXT))
            break;
        }

      boolean advSupportItem=false;

      if (childNode != null)
      {
        NodeList ChildNodes=childNode.getChildNodes();
        for(int i = 0; ((ChildNodes!=null)&&(i < ChildNodes.getLength())); i++)
        {
          childNode=ChildNodes.item(i);
          if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals(OA_ADVANCED_CONFIGURATION))
          {
            advSupportItem=true;
            break;
          }
        }
      }

Logger.println("advCfgSupported="+advSupportItem,0);

      // childNode is overwritten while searching, so it is meaningful only when the search
      // succeeded.
      if(advSupportItem==false)
        return null;


      // At this point childNode is the oa_advanced_configuration element found above.
      AdvCfgOptions advCfgOptions=parseAdvCfgOptions(childNode);

      advCfgOptions.initAllOptions();

      return advCfgOptions;
    }
    catch(Exception e)
    {
Logger.println("fileName="+fileName,0);
      throw e;
    }

  }


  /**
   * Copies each attribute of n into a new AdvCfgOptions through setAttr. It then adds every
   * ac_option child that parses to a non-null option, and passes each tips child's map to setTips
   * (element names compared ignoring case). The object is created only when first needed, so null
   * is returned when n has no attributes, no usable ac_option child and no tips child. With
   * several tips children, setTips is called for each in document order.
   */
  private AdvCfgOptions parseAdvCfgOptions(Node n) throws Exception
  {
    try
    {
      AdvCfgOptions advCfgOptions=null;
      AdvCfgOption advCfgOption=null;
      String nodeName = n.getNodeName();
      NamedNodeMap attNodeMap = n.getAttributes();
      if(attNodeMap!=null) {
        for(int j = 0; j < attNodeMap.getLength(); j++) {
          Node attribute = attNodeMap.item(j);
          String nName = attribute.getNodeName();
          String nValue = attribute.getNodeValue();
          if(advCfgOptions==null) advCfgOptions=new AdvCfgOptions();
          advCfgOptions.setAttr(nName,nValue);
        }
      }
      NodeList nl = n.getChildNodes();
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++)
          if (nl.item(i).getNodeType() == Node.ELEMENT_NODE && nl.item(i).getNodeName().equalsIgnoreCase(OA_AC_OPTION)){
            Node childNode=nl.item(i);

            advCfgOption=parseAdvCfgOption(childNode);
            if(advCfgOption!=null) {
              if(advCfgOptions==null) advCfgOptions=new AdvCfgOptions();
              advCfgOptions.addAdvOption(advCfgOption);
            }
          }
          else if (nl.item(i).getNodeType() == Node.ELEMENT_NODE && nl.item(i).getNodeName().equalsIgnoreCase(TIPS)){
            Node childNode=nl.item(i);
Hashtable tips=parseAdvCfgTips(childNode);
            if(tips!=null) {
              if(advCfgOptions==null) advCfgOptions=new AdvCfgOptions();
              advCfgOptions.setTips(tips);
            }
          }

          return advCfgOptions;
      }
      catch(Exception e)
      {
        throw e;
      }

  }

  /**
   * Copies the element's attributes into an AdvCfgOption through setAttr. It adds one action for
   * each child element named enable, disable, copy, restore, configure or ac_action (ignoring
   * case), in document order, and skips other elements. Returns null when there are neither
   * attributes nor action children, and the caller then drops the option.
   */
  private AdvCfgOption parseAdvCfgOption(Node n) throws Exception
  {
    try
    {
      AdvCfgOption advCfgOption=null;
      AdvCfgAction advCfgAction=null;
      String nodeName = n.getNodeName();
      NamedNodeMap attNodeMap = n.getAttributes();
      if(attNodeMap!=null) {
        for(int j = 0; j < attNodeMap.getLength(); j++) {
          Node attribute = attNodeMap.item(j);
          String nName = attribute.getNodeName();
          String nValue = attribute.getNodeValue();
          if(advCfgOption==null) advCfgOption=new AdvCfgOption();
          advCfgOption.setAttr(nName,nValue);
        }
      }
      NodeList nl = n.getChildNodes();
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++)
          if((nl.item(i).getNodeType() == Node.ELEMENT_NODE)){
            Node childNode=nl.item(i);
            if(isValidateActionNodeName(childNode.getNodeName())==false) continue;
            advCfgAction=parseAdvCfgAction(childNode);
            if(advCfgOption==null) advCfgOption=new AdvCfgOption();
            advCfgOption.addAdvCfgAction(advCfgAction);
          }
      return advCfgOption;
      }
      catch(Exception e)
      {
        throw e;
      }

  }

  private AdvInputParameter parseAdvCfgInputParameter(Node n) throws Exception
  {
    try
    {
      AdvInputParameter advInputParameter=null;
      String nodeName = n.getNodeName();
      NamedNodeMap attNodeMap = n.getAttributes();
      if(attNodeMap!=null) {
        for(int j = 0; j < attNodeMap.getLength(); j++) {
          Node attribute = attNodeMap.item(j);
          String nName = attribute.getNodeName();
          String nValue = attribute.getNodeValue();
          if(advInputParameter==null) advInputParameter=new AdvInputParameter();
          advInputParameter.setAttr(nName,nValue);
        }
        // an element without attributes leaves the parameter unset
        if((advInputParameter!=null)&&(advInputParameter.getOA_VAR()!=null)&&(advInputParameter.getTitle()==null)) {
          advInputParameter.setTitle((String)this._titles.get(advInputParameter.getOA_VAR()));
        }
      }
      NodeList nl = n.getChildNodes();
      String nodeValue1=null;
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++){
          if((nl.item(i).getNodeType() == Node.TEXT_NODE)){
            nodeValue1=nl.item(i).getNodeValue();
          }
        }
      // With no attributes and no text, the result is null, and parseAdvCfgAction still adds that
      // null to its parameter list.
      if(nodeValue1!=null) {
        if(advInputParameter==null) advInputParameter=new AdvInputParameter();
        advInputParameter.setVariableName(nodeValue1);
        advInputParameter.parseArgs();
      }
      return advInputParameter;
      }
      catch(Exception e)
      {
        throw e;
      }

  }

  /**
   * Returns true when nodeName equals, ignoring case, one of the six action element names.
   * parseAdvCfgOption uses it to skip non-action child elements.
   */
  private boolean isValidateActionNodeName(String nodeName)
  {
Logger.println("isValidateActionNodeName:nodeName= "+nodeName,0);
    boolean result=false;

    if(nodeName.equalsIgnoreCase(this.ENABLE)||
      nodeName.equalsIgnoreCase(this.DISABLE)||
        nodeName.equalsIgnoreCase(this.COPY)||
          nodeName.equalsIgnoreCase(this.RESTORE)||
                nodeName.equalsIgnoreCase(this.CONFIGURE)||
            nodeName.equalsIgnoreCase(this.ACTION))
      result=true;

    return result;
  }


  /**
   * Returns a map, never null, from each tip child's name attribute to its translated text.
   * Children are matched by node name ignoring case, and text nodes never match because of their
   * node name. Tips missing either the name or the text are dropped, and a repeated name keeps the
   * later text.
   */
  private Hashtable parseAdvCfgTips(Node n) throws Exception
  {

    Hashtable tips=null;

    try
    {
      String nodeName = n.getNodeName();
      tips=new Hashtable();
      NodeList nl = n.getChildNodes();
      AdvInputParameters advInputParameters=new AdvInputParameters();
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++){
          if( (nl.item(i).getNodeName().equalsIgnoreCase(this.TIP)))
          {
            Node childNode=nl.item(i);
            String tip[]=parseAdvCfgTip(childNode);
Logger.println("tip[0]="+tip[0],0);
Logger.println("tip[1]="+tip[1],0);
            if((tip[0]!=null)&&(tip[1]!=null)) {
              tips.put(tip[0],tip[1]);
            }
            continue;
          }
        }
      return tips;
      }
      catch(Exception e)
      {
        throw e;
      }

  }


  /**
   * Returns a two-slot array. Slot 0 holds the first name attribute (matched ignoring case), and
   * slot 1 holds the first text child passed through getTranslatedLabel. Either slot stays null
   * when that part is absent.
   */
  private String[] parseAdvCfgTip(Node n) throws Exception
  {
    String tip[]=new String[2];
    try
    {
      String nodeName = n.getNodeName();

      NamedNodeMap attNodeMap = n.getAttributes();
      if(attNodeMap!=null) {
        for(int j = 0; j < attNodeMap.getLength(); j++) {
          Node attribute = attNodeMap.item(j);
          String nName = attribute.getNodeName();
          String nValue = attribute.getNodeValue();
          if(nName.equalsIgnoreCase(this.NAME)) {
            tip[0]=nValue;
            break;
          }
        }
      }
      NodeList nl = n.getChildNodes();
      AdvInputParameters advInputParameters=new AdvInputParameters();
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++){
          if((nl.item(i).getNodeType() == Node.TEXT_NODE)) {
            tip[1]=nl.item(i).getNodeValue();
            // Text of the form "@app:key@" is replaced by the database message for that key, using
            // the context given to the constructor.
            tip[1] = getTranslatedLabel(bajaContext, tip[1]);
            break;
          }
        }
      return tip;
      }
      catch(Exception e)
      {
        throw e;
      }

  }

  /**
   * Names the action after the element itself, for example "enable", and copies its attributes
   * through setAttr. Parameter children (ignoring case) are parsed in order into one
   * AdvInputParameters, which is set even when empty. Tips are set only when a tips child exists,
   * and with several tips children the last one wins.
   */
  private AdvCfgAction parseAdvCfgAction(Node n) throws Exception
  {
    try
    {
      String nodeName = n.getNodeName();
      AdvCfgAction advCfgAction=new AdvCfgAction();
      advCfgAction.setName(nodeName);
      NamedNodeMap attNodeMap = n.getAttributes();
      if(attNodeMap!=null) {
        for(int j = 0; j < attNodeMap.getLength(); j++) {
          Node attribute = attNodeMap.item(j);
          String nName = attribute.getNodeName();
          String nValue = attribute.getNodeValue();
          advCfgAction.setAttr(nName,nValue);
        }
      }

      NodeList nl = n.getChildNodes();
      AdvInputParameters advInputParameters=new AdvInputParameters();
      Hashtable tips=null;
      if(nl!=null)
        for(int i = 0; i < nl.getLength(); i++){
          Node childNode=nl.item(i);
          nodeName=childNode.getNodeName();
          if((nodeName.equalsIgnoreCase(this.PARAMETER)))
          {
            AdvInputParameter advInputParameter=parseAdvCfgInputParameter(childNode);
            advInputParameters.addParameter(advInputParameter);
          }
          else if((nodeName.equalsIgnoreCase(this.TIPS)))
          {
            tips=parseAdvCfgTips(childNode);
          }
        }

      if(advCfgAction==null) advCfgAction=new AdvCfgAction();
        advCfgAction.setInputParameters(advInputParameters);
          if(tips!=null)
            advCfgAction.setTips(tips);

      return advCfgAction;
      }
      catch(Exception e)
      {
        throw e;
      }

  }

    /**
     * Maps indexes 1 to 7 to fixed step keys, for example 4 gives "validation". Any other index
     * returns null.
     */
    static String getMappedKey(int index) {
      String mappedkey=null;
      if(index==1) mappedkey="select_nodes";
      if(index==2) mappedkey="common_parameters";
      if(index==3) mappedkey="node_specific_parameters";
      if(index==4) mappedkey="validation";
      if(index==5) mappedkey="confirmation";
      if(index==6) mappedkey="update_cfg";
      if(index==7) mappedkey="run_autocfg";
        return mappedkey;
    }



}
