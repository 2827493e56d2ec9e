/*
 * Builds an in-memory navigation map of OAM pages from every .amx file in the nav directory under
 * a given root, and does all the work inside the constructor. Each file is read as a DOM, and each
 * COMPONENT element is walked in document order. RESOURCE_BUNDLE children register bundle classes,
 * and PAGE children become OAMPage objects indexed by page name and by file name. CHILD_PAGES
 * lists make the current page a parent of each listed page, and pages not yet defined wait in a
 * pending table. Their parents are merged in once the page is defined, so a page may be defined in
 * any order relative to its references.
 */
package oracle.apps.fnd.oam.sdk.srvc.nav;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This Parses all the amx files of all
 * the OAM service Modules.
 */
public class NavXMLParser
{
  public static final String RCS_ID =
    "$Header: NavXMLParser.java 120.2.12020000.2 2019/12/16 16:50:10 jdoe ship $";
  
  /**
   * Parsing runs inside the constructor while this is still false, so the DEBUG console prints
   * only fire on later direct calls such as _parseComponent.
   */
  public boolean DEBUG = false;

 
  /**
   * i_dirOA_HTML is the root directory; the whole scan runs here, so the tables are filled once
   * construction returns.
   */
  public NavXMLParser(String i_dirOA_HTML)
  {
    m_dirOA_HTML = i_dirOA_HTML;
    _init();
  }

  /**
   * Builds <root>/oam/nonUix/srvc/nav with the platform separator, so with "/" and root "/app" the
   * result is "/app/oam/nonUix/srvc/nav". If that path is not a directory, the tables simply stay
   * empty. listFiles order is unspecified, so which file counts as the first definition in a
   * duplicate error depends on that order.
   */
  private void _init()
  {
    final String METHOD_NAME = "_init";
    _logMessage(METHOD_NAME, "In", 0, false);
    // Must exist before any file is parsed, because bundles registered from one file stay visible
    // to later files.
    m_resourceBundles = new Hashtable();
    String dirSep = System.getProperty("file.separator");
    String dirNavXml =
      m_dirOA_HTML + dirSep + "oam" + dirSep + "nonUix" + dirSep + "srvc" +
      dirSep + "nav";
    File dir = new File(dirNavXml);
    if (dir.isDirectory())
    {
      File[] files = dir.listFiles();
      for (int ictr = 0; ictr < files.length; ictr++)
      {
        String fileName = files[ictr].getName();
        // The suffix test is case-sensitive, so "menu.AMX" is skipped with a warning.
        if (
          (!JavaUtil.isNullOrEmpty(fileName)) && (fileName.endsWith(".amx"))
        )
          _parseFile(files[ictr]);
        else
          _logMessage(
            METHOD_NAME,
            "Warning! Not parsing file: " + fileName + " because it is not amx file.", 1,
            false
          );
      }
    }
    if ((m_undefinedPages != null) && (m_undefinedPages.size() > 0))
    {
      _logMessage(METHOD_NAME, "Out", 0, false);
    }
    _logMessage(METHOD_NAME, "Out", 0, false);
  }

  /**
   * Any exception, including the IllegalArgumentException thrown for duplicate pages or missing
   * bundles, is caught and logged here, so one bad file does not stop the others. Entries added
   * from that file before the failure stay in the tables.
   */
  private void _parseFile(File i_file)
  {
    final String METHOD_NAME = "_parseFile";
    _logMessage(METHOD_NAME, "In", 0, false);
    _logMessage(METHOD_NAME, " File: " + i_file.getAbsolutePath(), 0, false);
    try
    {

      DOMParser parser = new DOMParser();
      parser.setValidationMode(false);
      FileInputStream is = new FileInputStream(i_file);
      InputSource inputSource = new InputSource(is);
      parser.parse(inputSource);

      XMLDocument document = parser.getDocument();
      String version = document.getVersion();
      // Matches COMPONENT elements at any depth, returned in document order.
      NodeList compNodeList = document.getElementsByTagName(COMPONENT);
      Node lCompNode = null;
      if (compNodeList != null)
      {
        for (int ic = 0; ic < compNodeList.getLength(); ic++)
        {
          lCompNode = compNodeList.item(ic);
          if (DEBUG)
            Logger.systemOutPrintln(
              "lCompNode.getNodeType():" + lCompNode.getNodeType()
            );
          int nodeType = lCompNode.getNodeType();
          if (nodeType != Node.COMMENT_NODE)
          {
            _parseComponent(lCompNode);
          }
        }
      }
      _logMessage(
        "", "Successfully Parsed file:" + i_file.getAbsolutePath(), 3,
        false
      );
    }
    catch (Exception e)
    {

      _logMessage(
        "", "Failed to parse file:" + i_file.getAbsolutePath() + 
          "  Reason:" + e.getMessage(),
        3, false
      );

      Logger.print_stack_trace(e);
     
    }

    _logMessage(METHOD_NAME, "Out", 0, false);
  }

  /**
   * lComponentName ends up as the value of the last attribute the map returns, whatever that
   * attribute is called. With no attributes it stays null, and bundle keys then become
   * "null.<key>". Children are handled in document order, so a RESOURCE_BUNDLE must come before
   * the PAGE that names it.
   */
  public void _parseComponent(Node i_componentNode)
  {
    printNode(i_componentNode);
    NamedNodeMap attributes = i_componentNode.getAttributes();

    String lComponentName = null;
    if (attributes != null)
    {
      for (int i = 0; i < attributes.getLength(); i++)
      {
        Node attr = attributes.item(i);
        String attrName = attr.getNodeName();
        lComponentName = attr.getNodeValue();
        if (DEBUG)
          Logger.systemOutPrintln(
            "attrName:" + attrName + "  Value:" + lComponentName
          );

      }
    }
    NodeList childList = null;
    if (i_componentNode != null)
    {
      childList = i_componentNode.getChildNodes();
    }
    if ((childList != null) && (childList.getLength() > 0))
    {
      for (int i = 0; i < childList.getLength(); i++)
      {
        Node childNode = childList.item(i);
        String childNodeName = childNode.getNodeName();
        if (JavaUtil.areEqual(childNodeName, RESOURCE_BUNDLE))
        {
          _parseResourceBundleNode(lComponentName, childNode);
        }
        else if (JavaUtil.areEqual(childNodeName, PAGE))
        {
          _parsePageNode(lComponentName, childNode);
          continue;
        }
      }
    }

  }

  /**
   * Registers the class under "component.key", so component "SYS", key "msgs" and class "a.b.Res"
   * store "SYS.msgs" -> "a.b.Res". If either attribute is empty the bundle is silently ignored,
   * and a repeated key overwrites the earlier class.
   */
  private void _parseResourceBundleNode(
    String i_componentName,
    Node i_compNode)
  {

    printNode(i_compNode);
    NamedNodeMap attributes = i_compNode.getAttributes();

    String aKey = null;
    String aClass = null;
    if (attributes != null)
    {
      for (int i = 0; i < attributes.getLength(); i++)
      {
        Node attr = attributes.item(i);
        String attrName = attr.getNodeName();
        String attrValue = attr.getNodeValue();
        if (JavaUtil.areEqual(attrName, AKEY))
          aKey = attrValue;
        else if (JavaUtil.areEqual(attrName, ACLASS))
          aClass = attrValue;
        if (DEBUG)
          Logger.systemOutPrintln(
            "attrName:" + attrName + "  Value:" + attrValue
          );
      }
      if ((!JavaUtil.isNullOrEmpty(aKey)) && (!JavaUtil.isNullOrEmpty(aClass)))
        m_resourceBundles.put(_makeResourceBundleKey(i_componentName, aKey), aClass);
    }
  }

  /**
   * A page is created only when both name and file are non-empty. isSecure stays true unless the
   * attribute is exactly "NO". The page is registered before its children are walked.
   */
  private void _parsePageNode(String i_componentName, Node i_childNode)
  {
    printNode(i_childNode);
    NamedNodeMap attributes = i_childNode.getAttributes();

    String aFile = null;
    String aName = null;
    String aResBundle = null;
    String aIsSecure = null;
    String aIHelpClass = null;
    if (attributes != null)
    {
      for (int i = 0; i < attributes.getLength(); i++)
      {
        Node attr = attributes.item(i);
        String attrName = attr.getNodeName();
        String attrValue = attr.getNodeValue();
        if (JavaUtil.areEqual(attrName, AFILE))
          aFile = attrValue;
        else if (JavaUtil.areEqual(attrName, ANAME))
          aName = attrValue;
        else if (JavaUtil.areEqual(attrName, ARESOURCE_BUNDLE))
          aResBundle = attrValue;
        else if (JavaUtil.areEqual(attrName, AIS_SECURE))
          aIsSecure = attrValue;
        else if (JavaUtil.areEqual(attrName, AHELP_CLASS))
          aIHelpClass = attrValue;
        if (DEBUG)
          Logger.systemOutPrintln(
            "attrName:" + attrName + "  Value:" + attrValue
          );
      }
      // The lookup is scoped to this page's component; an absent resourceBundle attribute looks up
      // "<component>.null".
      String lResBundle =
        (String) m_resourceBundles.get(_makeResourceBundleKey(i_componentName, aResBundle));
      // A named page whose bundle is not found aborts the rest of the file, even if it has no file
      // attribute and would be dropped below.
      if ((!JavaUtil.isNullOrEmpty(aName)) && (lResBundle == null))
      {
        String msg =
          " No Resource bundle class found for key: " + aResBundle;
        throw new IllegalArgumentException(msg);
      }
      if (
        (!JavaUtil.isNullOrEmpty(aName)) && (!JavaUtil.isNullOrEmpty(aFile))
      )
      {
        OAMPage oampage =
          new OAMPage(i_componentName, aFile, aName, lResBundle);

        if (JavaUtil.areEqual(aIsSecure, AIS_SECURE_VALUE_NO))
          oampage.setIsSecure(false);
        if (!JavaUtil.isNullOrEmpty(aIHelpClass))
          oampage.setIHelpClassName(aIHelpClass);
        // May throw on a duplicate name or file. On success it also pulls in any parents recorded
        // for this name by earlier CHILD_PAGES references.
        _updateDefinedPages(aName, aFile, oampage);

        NodeList childList = i_childNode.getChildNodes();
        if ((childList != null) && (childList.getLength() > 0))
        {
          for (int i = 0; i < childList.getLength(); i++)
          {
            Node childNode = childList.item(i);
            String childNodeName = childNode.getNodeName();
            if (JavaUtil.areEqual(childNodeName, CHILD_PAGES))
              _parseChildPagesNode(i_componentName, childNode, oampage);
            else if (JavaUtil.areEqual(childNodeName, PAGE_OBJECT))
              _parsePageObjectNode(i_componentName, childNode, oampage);
          }
        }
      }
    }
  }

  /**
   * StringTokenizer skips empty tokens, so "A;B;;C" yields A, B and C. A child that is not defined
   * yet gets a placeholder with the referencing page's component, keyed by the child name.
   * addParent does not check for duplicates, so a page listed twice gets this parent twice.
   */
  private void _parseChildPagesNode(
    String i_componentName,
    Node i_childPagesnode,
    OAMPage io_page)
  {
    printNode(i_childPagesnode);
    NamedNodeMap attributes = i_childPagesnode.getAttributes();

    String aSet = null;
    if (attributes != null)
    {
      for (int i = 0; i < attributes.getLength(); i++)
      {
        Node attr = attributes.item(i);
        String attrName = attr.getNodeName();
        String attrValue = attr.getNodeValue();
        if (JavaUtil.areEqual(attrName, ASET))
          aSet = attrValue;
        if (DEBUG)
          Logger.systemOutPrintln(
            "attrName:" + attrName + "  Value:" + attrValue
          );
      }
      if (!JavaUtil.isNullOrEmpty(aSet))
      {
        StringTokenizer tokens = new StringTokenizer(aSet, DELIMITER);
        int tokenCount = tokens.countTokens();
        for (int i = 0; i < tokenCount; i++)
        {
          String childName = tokens.nextToken();
          OAMPage compOAMPage = (OAMPage) m_navTable.get(childName);

          if (compOAMPage == null)
          {
            compOAMPage = (OAMPage) m_undefinedPages.get(childName);
            if (compOAMPage == null)
            {
              compOAMPage = new OAMPage(i_componentName, childName);
              m_undefinedPages.put(childName, compOAMPage);
            }
          }
          compOAMPage.addParent(io_page.getKey());
        }

      }

    }

  }

  private void _parsePageObjectNode(
    String i_componentName,
    Node i_pageObjectNode,
    OAMPage io_OAMPage)
  {

  }

  /**
   * Rejects a second page with the same name, or a second page with the same file, by throwing and
   * naming the earlier component. Otherwise it records both mappings. For example, if "A" lists
   * "B" before B is defined, the placeholder holds [A]; when B arrives, its OAMPage receives [A]
   * and is no longer a root, and the placeholder is removed.
   */
  private void _updateDefinedPages(
    String i_pageName,
    String i_fileName,
    OAMPage i_oampage)
  {

    if (m_navTable.containsKey(i_pageName))
    {
      OAMPage tOAMPage = (OAMPage) m_navTable.get(i_pageName);
      String msg =
        ("Duplicate Definition of Page Name- " + i_pageName + 
          " It is already seeded by Component: " + 
          tOAMPage.getComponent() + " File:" + tOAMPage.getFileName());

      throw new IllegalArgumentException(msg);
    }
    if (m_fileTable.containsKey(i_fileName))
    {
      // The file table stores a page name, so the earlier page is found by a second lookup in the
      // nav table.
      OAMPage tOAMPage =
        (OAMPage) m_navTable.get(m_fileTable.get(i_fileName));
      String tPageName = (String) m_fileTable.get(i_fileName);
      String tComp = tOAMPage.getComponent();
      String msg =
        ("Duplicate File Name - " + i_fileName + " by page - " + i_pageName + 
          " It is already seeded by Component: " + 
          tComp + " Name:" + tPageName);

      throw new IllegalArgumentException(msg);
    }

    OAMPage tOAMPage = (OAMPage) m_undefinedPages.get(i_pageName);
    if (tOAMPage != null)
    {
      ArrayList v = tOAMPage.getParents();
      if (!JavaUtil.isNullOrEmpty(v))
        i_oampage.addParents(v);
      m_undefinedPages.remove(i_pageName);
    }
    m_fileTable.put(i_fileName, i_pageName);
    m_navTable.put(i_pageName, i_oampage);

  }

  /**
   * The dot-joined form must match on both the registering and the looking-up side.
   */
  private String _makeResourceBundleKey(
    String i_componentName,
    String i_bundleKey)
  {
    return (i_componentName + "." + i_bundleKey);
  }
 
  /**
   * Returns the live table of page name -> OAMPage, not a copy.
   */
  public Hashtable getNavTable()
  {
    return m_navTable;
  }

  /**
   * Returns the live table of file name -> page name.
   */
  public Hashtable getFileTable()
  {
    return m_fileTable;
  }

  public void printNode(Node rootNode)
  {
  }

  /**
   * Messages with i_debugCheck true are dropped unless DEBUG is set; every call in this class
   * passes false, so all of them reach Logger.
   */
  private void _logMessage(
    String i_method,
    String i_message,
    int i_severity,
    boolean i_debugCheck)
  {

    if ((i_debugCheck) && (!DEBUG))
      return;
    Logger.println(i_method, i_message, i_severity);
  }

  /**
   * Construction alone runs the whole scan and logging; the parser object is not used afterwards.
   */
  public static void main(String[] args) throws Exception
  {
    NavXMLParser par =
      new NavXMLParser("D:\\work\\dev\\code\\tops\\OA_HTML");
  }

  private String m_dirOA_HTML;
  /**
   * Holds "component.key" -> bundle class name, shared across all files.
   */
  private java.util.Hashtable m_resourceBundles;
  private Hashtable m_navTable = new Hashtable();
  private Hashtable m_fileTable = new Hashtable();
  /**
   * Holds page name -> placeholder OAMPage for pages referenced as children but not yet defined;
   * entries left after the scan were never defined.
   */
  private Hashtable m_undefinedPages = new Hashtable();
  private Hashtable m_routes = new Hashtable();

  /**
   * Separates page names in the CHILD_PAGES set attribute.
   */
  public final static String DELIMITER = ";";

  /**
   * Upper-case values are element names and the A-prefixed constants are attribute names; all are
   * matched exactly.
   */
  public final static String COMPONENT = "COMPONENT";
  public final static String RESOURCE_BUNDLE = "RESOURCE_BUNDLE";
  public final static String AKEY = "key";
  public final static String ACLASS = "class";
  public final static String PAGE = "PAGE";
  public final static String AFILE = "file";
  public final static String ANAME = "name";
  public final static String AIS_SECURE = "isSecure";
  public final static String AHELP_CLASS = "iHelpClass";
  /**
   * Compared case-sensitively, so "no" leaves the page secure.
   */
  public final static String AIS_SECURE_VALUE_NO = "NO";
  public final static String ARESOURCE_BUNDLE = "resourceBundle";
  public final static String CHILD_PAGES = "CHILD_PAGES";
  public final static String ASET = "set";
  public final static String PAGE_OBJECT = "PAGE_OBJECT";
  public final static String ADESC = "desc";
  public final static String PROPERTY = "PROPERTY";

}
