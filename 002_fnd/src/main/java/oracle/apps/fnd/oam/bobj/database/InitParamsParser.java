/*
 * Reads init.ora parameter metadata from XML and turns the entries relevant to one system into
 * ParamNodeInfo objects. The XML comes from a CLOB, or from a file path held in a static field
 * when no CLOB is passed. parseXMLGetMetadata first collects every dbparams version through
 * getVerList and picks the closest one for the database with getMatchedVersion. It then parses the
 * document again and walks only the matching dbparams elements, filtering each param by its
 * appsVersion/appsVerOp, platform and racRelated attributes before filling it from its child
 * elements and appending it to the instance list. The file path and matched version are static, so
 * they are shared by every instance and the last call wins; callers set the file or pass a CLOB,
 * call parseXMLGetMetadata, then read getInitParamList and getMatchedVersion.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.io.FileInputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.CharacterData;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class InitParamsParser {
  public static final String RCS_ID = "$Header: InitParamsParser.java 120.1.12020000.2 2019/12/16 16:49:19 builduser ship $";
  
  /**
   * Path of the metadata file, used only when no CLOB is passed; because it is static, setting it
   * through any constructor or setter changes it for all instances.
   */
  private static String xmlFile;
  /**
   * Accumulates accepted parameters; parseXMLGetMetadata appends without clearing, so a second
   * call on the same instance adds to the entries from the first.
   */
  private ArrayList mInitParamList;
  /**
   * Separator that constructFileName places between path parts, taken from the running JVM.
   */
  static String FILE_SEP = System.getProperty("file.separator");
  /**
   * Version chosen by the last parseXMLGetMetadata call, shared across instances and null until a
   * call has found a match.
   */
  private static String mMatchedDBVersion;
  /**
   * Element and attribute names looked up while walking the metadata document.
   */
  private static String DBPARAMSLIST = "dbparamsList";
  private static String DBPARAMS = "dbparams";
  private static String PARAM = "param";
  private static String VERSION = "version";
  private static String NAME = "name";
  private static String RECOMMENDVALUE = "recommendValue";
  private static String MANDATORY = "mandatory";
  private static String OPERATOR = "valueOp";
  private static String FORMULA = "formula";
  private static String ISDEFAULT = "isdefault";
  private static String APPSVER = "appsVersion";
  private static String APPSVEROP = "appsVerOp";
  private static String PLATFORM = "platform";
  private static String VALIDATE = "validate";
  private static String RACRELATED = "racRelated";
  private static String CATEGORY = "category";
  private static String VARIABLENAME = "variableName";
  private static String AMXFILE = "amxFile";
  private static String LASTUPDATED = "lastUpdated";

  public static void initTable() {       
  }
  
  
  public InitParamsParser() {
    mInitParamList = new ArrayList();    
  }
  /**
   * Besides creating this instance's empty list, this replaces the shared static file path.
   */
  public InitParamsParser(String _xmlFile) {
    xmlFile = _xmlFile;
    mInitParamList = new ArrayList();    
  }

  /**
   * Joins the parts through constructFileName and stores the result as the shared path.
   */
  public static void setXmlFile(String[] _xmlFile) {
    xmlFile = constructFileName(_xmlFile);
  }

  public static void setXmlFile(String _xmlFile) {
    xmlFile = _xmlFile;
  }

  public static String getXmlFile() {
    return xmlFile;
  }

  public ArrayList getInitParamList() {
    return mInitParamList;
  }

  public static String getMatchedVersion() {
    return mMatchedDBVersion;
  }


  /**
   * Returns the version attribute of each dbparams child of each dbparamsList element, in document
   * order and with duplicates kept. A dbparams element without a non-empty version aborts with
   * InitMetadataException, and any exception is logged at level 3 and rethrown.
   */
  private ArrayList getVerList(CLOB cb) throws Exception,InitMetadataException
  {
    ArrayList verList = new ArrayList();

    try {
      DOMParser parser = new DOMParser();
      parser.setValidationMode(false);
      // A null CLOB means the metadata is read from the file named by xmlFile instead of from the
      // database table.
      if (cb == null) {
        Logger.println("init.ora metadata is empty in database table.",0);
        FileInputStream fis = new FileInputStream(xmlFile);
        InputSource input = new InputSource(fis);
        parser.parse(input);
      }
      else {
        Reader characterStream = cb.getCharacterStream() ;
        parser.parse(characterStream);
        characterStream.close() ;
      }

      XMLDocument xmldoc = parser.getDocument();
      NodeList dbparamsListNode = xmldoc.getElementsByTagName(DBPARAMSLIST);

      if (dbparamsListNode == null) {
       throw new InitMetadataException("No parameter Data found in dbInitParams.xml during parsing.");
      }

      String version = null;
      for (int i = 0; i < dbparamsListNode.getLength(); i++) {
        Node dbparamsListChild = dbparamsListNode.item(i);
        NodeList child = dbparamsListChild.getChildNodes();
        for (int j = 0; j < child.getLength(); j++) {
          Node childItem = child.item(j);
          if (!JavaUtil.isNullOrEmpty(childItem.getNodeName())) {
            // Only direct children named dbparams are used; whitespace text and other nodes fail
            // this name test and are skipped.
            if (childItem.getNodeName().equals(DBPARAMS)) {
              NamedNodeMap childNnm = childItem.getAttributes();
              if (childNnm != null) {
                Node verNode = childNnm.getNamedItem(VERSION);
                if ((verNode != null) && (!JavaUtil.isNullOrEmpty(verNode.getNodeValue()))) {
                  version = verNode.getNodeValue();
                  verList.add(version);
                } else {
                  throw new InitMetadataException("The version got from dbInitParams.xml is NULL during parsing.");
                }
              }
            }
          }
        }
      }
    }catch(Exception e){
      Logger.println(e,3);
      throw e;
    }
    return verList;
  }

  public static void parseIt() {
  }

  /**
   * This is the outer parsing logic.
   * The first step is to find the most relevant Database version for current system (SystemInfo si) from the metadata,
   * then call the parseDbparamsNode() function to parse that version node.
   *
   */
  public void parseXMLGetMetadata(SystemInfo si,CLOB cb) throws InitMetadataException,Exception {

    // Either a CLOB or a file path must be available before anything is parsed.
    if(cb == null && JavaUtil.isNullOrEmpty(xmlFile)) {
       throw new InitMetadataException("Init.ora metadata is not available for parsing.");
    }
    // getMatchedVersion parses the whole document once just to collect versions; the same source
    // is parsed a second time below to read the parameters.
    mMatchedDBVersion = getMatchedVersion(si.getDBVersion(),cb);
    if(mMatchedDBVersion == null) {
       throw new InitMetadataException("No matched database version found in the init.ora metadata for " + si.getDBVersion());
    }

    try {
      DOMParser parser = new DOMParser();
      parser.setValidationMode(false);
      if (cb == null) {
        Logger.println("init.ora metadata is empty in database table.",0);
        FileInputStream fis = new FileInputStream(xmlFile);
        InputSource input = new InputSource(fis);
        parser.parse(input);
      }
      else {
        Reader characterStream = cb.getCharacterStream() ;
        parser.parse(characterStream);
        characterStream.close() ;
      }

      XMLDocument xmldoc = parser.getDocument();
      NodeList dbparamsListNode = xmldoc.getElementsByTagName(DBPARAMSLIST);

      if (dbparamsListNode == null) {
       throw new InitMetadataException("No parameter Data found in dbInitParams.xml during parsing.");
      }
      String version = null;
      for (int i = 0; i < dbparamsListNode.getLength(); i++) {
        Node dbparamsListChild = dbparamsListNode.item(i);
        NodeList child = dbparamsListChild.getChildNodes();
        for (int j = 0; j < child.getLength(); j++) {
          Node childItem = child.item(j);
          if (!JavaUtil.isNullOrEmpty(childItem.getNodeName())) {
            if (childItem.getNodeName().equals(DBPARAMS)) {
              NamedNodeMap childNnm = childItem.getAttributes();
              if (childNnm != null) {
                Node verNode = childNnm.getNamedItem(VERSION);
                if ((verNode != null) && (!JavaUtil.isNullOrEmpty(verNode.getNodeValue()))) {
                  version = verNode.getNodeValue();
                  // Only dbparams elements whose version equals the matched one are parsed; if
                  // several share that version, each adds its params to the list.
                  if(version.equals(mMatchedDBVersion)) {
                    parseDbparamsNode(childItem,si);
                  }
                } else {
                  throw new InitMetadataException("The version got from dbInitParams.xml is NULL during parsing.");
                }
              }
            }
          }
        }
      }
    }catch(Exception e){
      Logger.println(e,3);
      throw e;
    }
  }

  /**
   * Hands each direct child named param to parseParamNode; other children, such as whitespace
   * text, are skipped.
   */
  private void parseDbparamsNode(Node dbparamsChildItem,SystemInfo si) throws Exception {
    NodeList paramList = dbparamsChildItem.getChildNodes();
    if(paramList != null) {
      for(int k=0; k<paramList.getLength(); k++) {
        Node paramItem = paramList.item(k);
        if((paramItem != null) && paramItem.getNodeName().equals(PARAM)) {
          parseParamNode(paramItem,si);
        }
      }
    }
  }

  /**
   * This function is used to parse each parameter node.
   *
   * The parsing logic is as follows:
   * 1. Parse the attributes on this Param Node, if it needs parsing.
   * 2. Parse the detail elements under this Node.
   *
   */
  private void parseParamNode(Node paramItem,SystemInfo si) throws Exception {
    ParamNodeInfo paramNodeInfo = new ParamNodeInfo();
    // Every entry is tagged with the instance name of the system being checked.
    paramNodeInfo.setInstName(si.getInstanceName());

    // When a filter rejects the param, its child elements are never read and nothing is added to
    // the list.
    boolean ignore = parseParamNodeAttributes(paramItem,si,paramNodeInfo);
    if(ignore) {  //This param will be ignored because this param is not relevent to current system environment.
      return;
    }
    parseParamNodeElement(paramItem,paramNodeInfo);
    mInitParamList.add(paramNodeInfo);
  }
  /**
   * Applies the filters in the order apps version, platform, RAC, and each only when its attribute
   * exists. The first filter that rejects returns true at once, leaving isdefault and validate
   * unset on the discarded object. A param with none of these attributes is kept.
   */
  private boolean parseParamNodeAttributes(Node paramItem,SystemInfo si, ParamNodeInfo paramNodeInfo) throws Exception
  {
    boolean ignoreParam = false;
    NamedNodeMap nnm = paramItem.getAttributes();
    if (nnm == null) {
      //No attributes defined under the PARAM node, do nothing.
    }else {
      Node paramVerNode = nnm.getNamedItem(APPSVER);
      Node operNode = nnm.getNamedItem(APPSVEROP);
      // Version filtering needs both appsVersion and appsVerOp; with only one of them present the
      // param is not filtered by version.
      if (paramVerNode != null && operNode != null) {
        ignoreParam = ignoreParamForVersion(paramVerNode.getNodeValue(), si.getAppsVersion(),operNode.getNodeValue());
        if(ignoreParam) return ignoreParam;
      }

      Node platNode = nnm.getNamedItem(PLATFORM);
      if (platNode != null) {
        ignoreParam = ignoreParamForPlatform(platNode.getNodeValue(), si.getPlatform());
        if(ignoreParam) return ignoreParam;
      }

      Node racNode = nnm.getNamedItem(RACRELATED);
      if (racNode != null) {
        ignoreParam = ignoreParamForRac(racNode.getNodeValue(), si.getIsRac());
        if(ignoreParam) return ignoreParam;
      }

      // An absent isdefault leaves the field unset, while an empty one is stored as "false".
      Node paramDefaultNode = nnm.getNamedItem(ISDEFAULT);
      if (paramDefaultNode != null) {
        String defVal = paramDefaultNode.getNodeValue();
        if (JavaUtil.isNullOrEmpty(defVal)) {
          defVal = "false";
        }
        paramNodeInfo.setIsdefault(defVal);
      }

      // validate defaults to "true" and is replaced only by a non-empty attribute value.
      paramNodeInfo.setValidate("true");
      Node paramValidateNode = nnm.getNamedItem(VALIDATE);
      if (paramValidateNode != null) {
        String validate = paramValidateNode.getNodeValue();
        if (!JavaUtil.isNullOrEmpty(validate)) {
          paramNodeInfo.setValidate(validate);
        }
      }
    }
    return ignoreParam;
  }

  /**
   * Copies the text of each known child element into paramNodeInfo and skips unknown tags. The
   * text is taken from the element's first child node.
   */
  private void parseParamNodeElement(Node paramItem,ParamNodeInfo paramNodeInfo) throws Exception {
    //parse detail info under this param
    if (!paramItem.hasChildNodes()) {
    }else {
      NodeList paramDetailList = paramItem.getChildNodes();
      for(int i=0; i<paramDetailList.getLength(); i++) {
        Node paramDetailNode =  paramDetailList.item(i);
        if(paramDetailNode.getNodeName().equals(NAME)) {
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          // A missing or empty name stops the loop, so child elements after it are not read,
          // though parseParamNode still adds the entry.
          if (cd == null || JavaUtil.isNullOrEmpty(cd.getData())) {
            break;
          }
          String paramName = cd.getData();
          paramNodeInfo.setName(paramName);
        }else if (paramDetailNode.getNodeName().equals(CATEGORY)) {
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          if (cd != null  && !JavaUtil.isNullOrEmpty(cd.getData())) {
              paramNodeInfo.setCategory(cd.getData());
          }
        }else if(paramDetailNode.getNodeName().equals(RECOMMENDVALUE)) {
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          if (cd != null && !JavaUtil.isNullOrEmpty(cd.getData())) {
            paramNodeInfo.setRecommendedValue(cd.getData());
          }
          // The operator defaults to EQ when valueOp is absent or empty; formula is copied only
          // when that attribute exists.
          String operator = new String("EQ");
          NamedNodeMap recommendNode = paramDetailNode.getAttributes();
          if (recommendNode != null) {
            Node operatorNode = recommendNode.getNamedItem(OPERATOR);
            Node formulaNode = recommendNode.getNamedItem(FORMULA);
            if(formulaNode != null){
              paramNodeInfo.setFormula(formulaNode.getNodeValue());
            }
            if (operatorNode != null)  {
              operator = operatorNode.getNodeValue();
              if (JavaUtil.isNullOrEmpty(operator)) {
                operator = new String("EQ");
              }
            }
          }    
          paramNodeInfo.setOperator(operator);
        }else if (paramDetailNode.getNodeName().equals(MANDATORY)) {
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          // Missing or empty mandatory text is stored as FALSE.
          if (cd == null || JavaUtil.isNullOrEmpty(cd.getData())) {
            paramNodeInfo.setMandatory("FALSE");
            continue;
          }
          String isMandatory = cd.getData();
          paramNodeInfo.setMandatory(isMandatory);
        }else if(paramDetailNode.getNodeName().equals(VARIABLENAME)) {
          // A non-empty variableName records the variable and makes the param editable; otherwise
          // the param is marked not editable.
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          if (cd != null && !JavaUtil.isNullOrEmpty(cd.getData())) {
            paramNodeInfo.setOa_var(cd.getData());
            paramNodeInfo.setEditable(true);
          }else{
            paramNodeInfo.setEditable(false);
          }
        }else if(paramDetailNode.getNodeName().equals(AMXFILE)) {
          CharacterData cd = (CharacterData)paramDetailNode.getFirstChild();
          if (cd != null && !JavaUtil.isNullOrEmpty(cd.getData())) {
            paramNodeInfo.setAmxfile(cd.getData());
          }
        }
      }
    }
  }
  /**
   * This function is used to find out which Database Node is the most revelent for
   * currnet Database version. The parsing logic is as follows:
   * a.Compare the most precise version of current database with all the versions in xml, if found, use this version.
   * b.If NOT found, the 5th version node of current database will be used to compare with the versions in xml,
   *   if fount, use this version.
   * c.If still NOT found, the 4th version node of current database will be used to compare with th version in xml,
   *   if found, use this version.
   * d.If still NOT found, return null.
   *
   */

  private String getMatchedVersion(String instVer,CLOB cb) throws Exception {
    ArrayList verList = getVerList(cb);
    if (verList == null) {
      return null;
    }
    int ver5Num, ver4Num;
    String tempVer;
    tempVer = instVer;
    // An exact match returns at once. Otherwise the fifth part counts down, so 9.2.0.7.3 tries
    // 9.2.0.7.3, 9.2.0.7.2, 9.2.0.7.1 and 9.2.0.7.0 in turn.
    if (!verList.contains(tempVer)) {
      ver5Num = getFifth(tempVer);
      while (ver5Num >= 0) {
        if (verList.contains(tempVer)) {
          return tempVer;
        }
        ver5Num = ver5Num - 1;
        tempVer = constructVer(tempVer, ver5Num, 5);
      }
      // When the fifth-level search fails, the fourth part counts down with each candidate ending
      // in .0, e.g. 9.2.0.6.0, 9.2.0.5.0 down to 9.2.0.0.0; if none is listed the method returns
      // null.
      ver4Num = getFourth(tempVer);
      while (ver4Num >=0) {
        if (verList.contains(tempVer)) {
          return tempVer;
        }
        ver4Num = ver4Num - 1;
        tempVer = constructVer(tempVer, ver4Num, 4);
      }
    }else {
      return instVer;
    }
    return null;
  }

  /**
   * For position 5 this replaces the text after the last dot with temp, so (9.2.0.7.3, 2) gives
   * 9.2.0.7.2. For position 4 it replaces the part before the last dot and swaps everything after
   * it for .0, so (9.2.0.7.3, 6) gives 9.2.0.6.0. Any other position gives null.
   */
  private String constructVer(String orgVer, int temp, int verNum) {
    String ver = null;
    if (verNum == 5) {//the fifth decimal of the version
      int tempPoint = orgVer.lastIndexOf(".") + 1;
      ver = orgVer.substring(0, tempPoint) + String.valueOf(temp);
    }else if (verNum == 4) {//the fourth decimal of the version
      int tempPoint3 = orgVer.substring(0, orgVer.length()).lastIndexOf(".");
      int tempPoint4 = orgVer.substring(0, tempPoint3).lastIndexOf(".") + 1;
      ver = orgVer.substring(0, tempPoint4) + String.valueOf(temp) + ".0";
    }
    return ver;
  }

  /**
   * Parses everything after the fourth dot as an int, so 9.2.0.7.3 gives 3. A version with fewer
   * than five dotted parts gives 0, and a non-numeric remainder makes Integer.parseInt throw
   * NumberFormatException.
   */
  private int getFifth(String ver) {
    int vernum = 0;
    String tmp = ver.substring(ver.indexOf(".") + 1);//2
    if (tmp.indexOf(".") > -1) {
      tmp = tmp.substring(tmp.indexOf(".") + 1);//3
      if (tmp.indexOf(".") > -1) {
        tmp = tmp.substring(tmp.indexOf(".") + 1);//4
        if (tmp.indexOf(".") > -1) {
          tmp = tmp.substring(tmp.indexOf(".") + 1);//5
          vernum = Integer.parseInt(tmp);
        }
        else {
          vernum = 0;
        }
      }else {
          vernum = 0;
      }
    }else {
      vernum = 0;
    }
    return vernum;
  }

  /**
   * Parses the fourth dotted part up to the next dot as an int, so 9.2.0.7.3 gives 7. A version
   * with fewer than four parts gives 0.
   */
  private int getFourth(String ver) {
    int vernum = 0;
    String tmp = ver.substring(ver.indexOf(".") + 1);//2
    if (tmp.indexOf(".") > -1) {
      tmp = tmp.substring(tmp.indexOf(".") + 1);//3
      if (tmp.indexOf(".") > -1) {
        tmp = tmp.substring(tmp.indexOf(".") + 1);//4
        if (tmp.indexOf(".") > 0) {
          tmp = tmp.substring(0, tmp.indexOf("."));
        }
        vernum = Integer.parseInt(tmp);
      }else {
        vernum = 0;
      }
    }else {
      vernum = 0;
    }
    return vernum;
  }


  /**
   * Keeps the param only when the system apps version stands in the operator's relation to
   * appsVersion. For example, le with system 11.5.10 and appsVersion 11.5.9 compares to 1, so the
   * param is ignored. A null argument, or an operator other than le, lt, ge, gt or eq in any case,
   * keeps the param.
   */
  private boolean ignoreParamForVersion(String strVer, String appVer, String operator) throws Exception  {
    boolean ignore = false;
    if (strVer == null || operator == null || appVer == null) {
      return ignore;
    }
    int result = compareAppsVersion(appVer, strVer);

    if ("le".equalsIgnoreCase(operator)) {
      if (result > 0) {
        ignore = true;
      }
    }else if ("lt".equalsIgnoreCase(operator)) {
      if (result >=0) {
        ignore = true;
      }
    }else if ("ge".equalsIgnoreCase(operator)) {
      if (result < 0) {
        ignore = true;
      }
    }else if ("gt".equalsIgnoreCase(operator)) {
      if (result <= 0) {
        ignore = true;
      }
    }else if ("eq".equalsIgnoreCase(operator)) {
      if (result != 0) {
        ignore = true;
      }
    }
    return ignore;
  }

  /**
   * Keeps the param when the system platform contains the attribute text as a substring, e.g.
   * Linux_x86 contains Linux. An empty or null system platform keeps every param.
   */
  private boolean ignoreParamForPlatform(String strPlatform, String platform) {
    boolean ignore = false;
    if (JavaUtil.isNullOrEmpty(platform))
    {
        return ignore;
    }

    if (platform.indexOf(strPlatform) >= 0) {
        ignore = false;
    } else {
        ignore = true;
    }

    return ignore;
  }

  /**
   * This is called only when racRelated is present, so a value such as false drops the param on
   * RAC and non-RAC systems alike.
   */
  private boolean ignoreParamForRac(String strRac, boolean isRac) {
    boolean ignore = false;
    // kept only on a RAC system when the attribute is true
    if (isRac && strRac.equalsIgnoreCase("true")) {
      ignore = false;
    } else {
      ignore = true;
    }
    return ignore;
  }

  /**
   * The return values: 0 means that the system version is same as appsVdrsion; 1 means that system version is above appsVersion;
   *                   -1 means that system version is below appsVersion.
   */
  private int compareAppsVersion(String strSystem, String strAppsVer) throws Exception  {
    try {
      StringTokenizer systemToken = new StringTokenizer(strSystem, ".");
      StringTokenizer appsToken = new StringTokenizer(strAppsVer, ".");

      int system, apps;
      // Compares numeric dot-separated parts left to right and stops at the end of the shorter
      // string, so 11.5 and 11.5.10 compare as 0. For example, 11.5.10 against 11.5.9 returns 1 at
      // the third part.
      while (systemToken.hasMoreTokens() && appsToken.hasMoreTokens()) {
        system = Integer.parseInt(systemToken.nextToken());
        apps = Integer.parseInt(appsToken.nextToken());

        if (system > apps) {
            return 1;
        } else if (system < apps) {
            return -1;
        }
      }
    } catch (Exception e) {
      // A non-numeric part raises NumberFormatException, which is logged together with both
      // versions and rethrown, failing the whole parse.
      Logger.println("Cannot compare the system application version " + strSystem + " with the appsVersion " + strAppsVer +
                     " got from the xml file.",3);
      Logger.println(e, 3);
      throw e;
    }

    return 0;
  }

  /**
   * Joins the parts with the platform separator, e.g. {"a","b","c.xml"} on Unix gives a/b/c.xml.
   * Any null part returns null, and an empty array gives an empty string.
   */
  private static String constructFileName(String[] fileArray) {
    StringBuffer fileNameStf = new StringBuffer();
    for (int i = 0; i < fileArray.length; i++) {
      if (fileArray[i] == null)   {
        return null;
      }
      if (i != 0) {
        fileNameStf.append(FILE_SEP);
      }
      fileNameStf.append(fileArray[i]);
    }
    return fileNameStf.toString();
  }

  public static void main(String args[]) {
   
    InitParamsParser ipp = new InitParamsParser("H:\\oam2.3\\dbInitParams.xml");
    try {
      ArrayList v = ipp.getVerList(null);
      for (int i = 0; i < v.size(); i++) {
      }
      ipp.parseXMLGetMetadata(new SystemInfo(1,"oamdev","9.2.0.0.0","11.5.11","Linux",false),null);
      ArrayList t = ipp.getInitParamList();
      for (int i = 0; i < t.size(); i ++) {
      }
    }catch(Exception e) {
    }
  }
}
