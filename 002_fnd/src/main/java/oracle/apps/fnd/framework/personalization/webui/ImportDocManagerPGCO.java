/*
 * Builds a page that shows the directory tree under the root path from profile
 * FND_PERZ_DOC_ROOT_PATH as a hierarchical grid, listing only XML customization documents, and
 * lets the user select entries and import them. processRequest resolves the root path and attaches
 * a grid whose tree data starts from one DocPathNode for the root; each node reads its children
 * from the file system only when the grid asks for "nodes". On the "import" event,
 * processFormRequest reads the selected rows back from the submitted grid fields and turns each
 * row's relative path and customization flag into absolute file paths, expanding directories into
 * the customization files they contain. It stores the resulting map under PERZ_DOC_HASH and
 * forwards to a processing page. The resolved root path is cached as a page-context parameter, and
 * the grid's navigation parameters are saved in the session and replayed when the retain flag is
 * set.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import java.io.File;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAServletRequestDataSet;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.DynamicHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

public class ImportDocManagerPGCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: ImportDocManagerPGCO.java 120.11 2011/04/26 16:50:14 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Page-context parameter that, when "y", makes getHGridProxy replay the navigation state saved
   * in the session instead of using this request's event parameters.
   */
  private static final String RETAIN_HGRID_STATUS_KEY_PG =
          "p13n.webui.DocManagerPG.rHGsPG";
  /**
   * Page-context key of the map of selected node paths, built on the first "isSelected" lookup
   * made through DocPathNode.selectValue.
   */
  private static final String HGRID_SELECTION_KEY =
          "p13n.webui.ImportDocManagerPG.hgridSelection";
  /**
   * Grid ID; the submitted selection and hidden row fields are read back under this same name.
   */
  private static final String HGRID_ID =
          "DocumentBrowser";
  /**
   * Name of the hidden per-row form field that holds the node's relative path, filled from the
   * KEY_KEY binding.
   */
  private final static String PKEY_KEY = "dmpKey";
  private final static String KEY_KEY  = "keyKey";
  private final static String PATH_KEY  = "pathKey";
  private final static String PERSONALIZED_KEY  = "personalizedKey";
  private final static String LASTUPDATED_KEY   = "lastUpdatedKey";
  /**
   * Name of the hidden per-row field that carries "Yes" for customization-document rows, filled
   * from the CUST_DOC_VALUE binding.
   */
  private final static String CUST_DOC_KEY   = "custDocKey";
  private final static String CUST_DOC_VALUE   = "custDocValue";
  private static final String IS_SELECTED_KEY = "isSelected";

  public ImportDocManagerPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // A "bgr" value of "y" asks for the grid's previous navigation state to be restored during
    // rendering.
    if ("y".equals(pageContext.getParameter("bgr")))
      pageContext.putParameter(RETAIN_HGRID_STATUS_KEY_PG, "y");

    try
    {
      // Resolving the root first makes a missing or nonexistent root show up as the caught
      // OAException before any grid is built; it also caches the path for the later calls in this
      // request.
      getRootPath(pageContext);

      // The root node has an empty path and depth 0; deeper levels are created only when the grid
      // requests them.
      HGridBean table = createHGrid(pageContext, HGRID_ID,  
                        new DocPathNode("", 0, null, false));
      webBean.addIndexedChild(table);
    }
    catch (OAException e)
    {
      // On failure the error text is shown in place of the grid.
      OAStaticStyledTextBean messageText = (OAStaticStyledTextBean) 
        pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL", 
        null, "errorMessage");
      messageText.setText(pageContext, e.getMessage());  
      webBean.addIndexedChild(messageText);
    }      
  }

  /**
   * Data set over the grid's submitted fields whose getParameter reads values through the page
   * context rather than directly from the servlet request.
   */
  private static class _SecuredSRDataSet extends OAServletRequestDataSet
  {
    private OAPageContext oapc;

    _SecuredSRDataSet(OAPageContext oapc, String id)
    {
      super(P13NWebUIHelper.getRequest(oapc), id, oapc);
      this.oapc = oapc;
    }

    public String getParameter(String id)
    {
      return oapc.getParameter(id);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if ("import".equals(pageContext.getParameter("event")))
    {
      try
      { 
        // Selection code
        _SecuredSRDataSet ds = new _SecuredSRDataSet(pageContext, HGRID_ID);
        if (ds != null)
        {
          // Indices of the rows checked in the grid; when there are none, the import stops with an
          // informational message.
          int[] selIndices = SelectionUtils.getSelectedIndices(ds);          
          if (selIndices == null || selIndices.length <= 0)
            throw new OAException(pageContext.getMessage("FND", "PERZ_NO_DOC_FOUND", 
                                  null), OAException.INFORMATION);

          // Use hashtable to remove duplicates. 
          HashMap allFiles = new HashMap(20);
          int count = -1;
          for (int i=0; i<selIndices.length; i++)
            allFiles.put(String.valueOf(selIndices[i]), "");

          // Construct a hashmap for selected files.
          HashMap selFileMap = new HashMap();
          // Walk every submitted row and keep only those whose index was selected; for example,
          // with rows 0 to 4 and selection {1, 3}, only rows 1 and 3 supply a path and flag.
          count = ds.getLength();          
          for (int i=0; i<count; i++)
          {
            if (allFiles.containsKey(String.valueOf(i)))
            {
              DataObject node = ds.getItem(i);
              String path = (String) node.selectValue(
                             pageContext.getRenderingContext(), PKEY_KEY);  
              String custDocs = (String) node.selectValue(
                             pageContext.getRenderingContext(), 
                             CUST_DOC_KEY);  
              populateSelectedMap(pageContext, selFileMap, path, custDocs);
            }
          }

          // The map can still be empty after a selection, for example when a selected folder holds
          // no customization files or its path is rejected by toAbsolutePath.
          if (selFileMap.size() <= 0)
            throw new OAException(pageContext.getMessage("FND", "PERZ_NO_DOC_FOUND", 
                                  null), OAException.INFORMATION);

          // The keys of selFileMap are absolute file paths, and its values are null; the
          // processing page runs the named controller class.
          pageContext.putTransactionTransientValue("PERZ_DOC_HASH", selFileMap);
          OAProcessingPage page = new OAProcessingPage("oracle.apps.fnd.framework.personalization.webui.ImportPerzDocCO");
          page.setProcessName(pageContext.getMessage("FND", "PERZ_IMP_DOC_PROCESS", 
                              null));
          page.setConciseMessage(pageContext.getMessage("FND", "PERZ_IMP_DOC_PROCESS_MSG", 
                                 null));
          page.setDetailedMessage("");
          pageContext.forwardToProcessingPage(page);
        }
      }
      finally
      {
        // Whether the import forwards or throws, the next render restores the grid's navigation
        // state.
        pageContext.putParameter(RETAIN_HGRID_STATUS_KEY_PG, "y");
      }
    }
  }

  /**
   * Returns null for a null path or one containing a ".." segment, so callers skip it; otherwise
   * it drops one leading separator and appends the rest to the root. For example, root
   * "/data/docs/" and "/a/b.xml" give "/data/docs/a/b.xml".
   */
  private static String toAbsolutePath(OAPageContext pageContext, String relativePath)
  {
    if (relativePath == null || hasParentSegment(relativePath))
      return null;

    if (relativePath.startsWith(java.io.File.separator))
      relativePath = relativePath.substring(1);      
    String rootPath = getRootPath(pageContext);
    return rootPath+relativePath;
  }

  /**
   * Splits on '/', '\\' and the platform separator and trims each segment, so "a/ ../b" and
   * "a\\..\\b" both match, while a name such as "a..b" does not.
   */
  private static boolean hasParentSegment(String path)
  {
    StringTokenizer tokens = new StringTokenizer(path, "/\\" + File.separator);
    while (tokens.hasMoreTokens())
    {
      if ("..".equals(tokens.nextToken().trim()))
        return true;
    }
    return false;
  }

  /**
   * Inverse of toAbsolutePath: returns the part after the root, with no leading separator, or null
   * when the path lies outside the root. For example, root "/data/docs/" and "/data/docs/a/b.xml"
   * give "a/b.xml".
   */
  private static String toRelativePath(OAPageContext pageContext, String absolutePath)
  {
    if (absolutePath == null)
      return null;
    
    String rootPath = getRootPath(pageContext);
    if (!absolutePath.startsWith(rootPath))
      return null;

    return absolutePath.substring(rootPath.length());
  }
  
  private static String getRootPath(OAPageContext pageContext)
  {
    String key = "framework/personalization/webui/ImportDocManagerPGCO.FND_PERZ_DOC_ROOT_PATH";
    // A value cached by an earlier call on this page context is returned as is, so the profile
    // read and the existence check run only once.
    String path = (String) pageContext.getParameterObject(key);
    if (path != null)
      return path;

    // A missing profile value ends the page with the PERZ_NULL_DOC_PATH message.
    path = pageContext.getProfile("FND_PERZ_DOC_ROOT_PATH");
    if (path == null)
      throw new OAException(pageContext.getMessage("FND", 
                            "PERZ_NULL_DOC_PATH", null), 
                            OAException.INFORMATION);

    // Normalise the root to start and end with the separator, so "data/docs" becomes "/data/docs/"
    // on Unix; File.getPath drops a trailing separator, which is then added back. Both path
    // helpers rely on this form when they join or strip the root by plain string operations.
    if (!path.startsWith(java.io.File.separator))
      path = java.io.File.separator + path;

    java.io.File file = new java.io.File(path);    
    path = file.getPath();

    if (!path.endsWith(java.io.File.separator))
      path = path + java.io.File.separator;

    // The existence check runs on the normalised path, and the message shows that same path.
    if (!file.exists())
    {
      MessageToken[] tokens = {new MessageToken("PATH", path, false)};
      throw new OAException(pageContext.getMessage("FND", "PERZ_INVALID_DOC_PATH", 
                            tokens), OAException.INFORMATION);
    }    

    pageContext.putParameter(key, path);
    return path;
  }

  /**
   * Grid data object for one directory or document under the root, answering the grid's binding
   * keys in selectValue; its path is relative to the root and is empty for the root node.
   */
  private static class DocPathNode implements DataObject
  {
    DocPathNode(String path, int depth, Date lastUpdated, boolean custDoc)
    {
      if (path == null)
        throw new IllegalArgumentException(
              "Invalid path: null.");

      this.path = path;  
      // The grid row ID is "_" for a blank path; otherwise separators become '_' and ':' becomes
      // '-', so "a/b.xml" becomes "a_b.xml" on Unix.
      if (path.trim().length() == 0)
        id = "_";
      else
        id = path.replace(File.separatorChar, '_').replace(':', '-');
      this.depth = depth;
      this.lastUpdated = lastUpdated;
      this.custDoc = custDoc;
    }
    
    public Object selectValue(RenderingContext context, Object key)
    { 
      if (!isCacheInited)
      {
        // The root row is labelled with the PERZ_TEXT_DOC_ROOT message followed by the absolute
        // root path.
        if ("".equals(path))
          nodeDisplayName = OARenderingContext.getOAPageContext(context)
                            .getMessage("FND", "PERZ_TEXT_DOC_ROOT", null)+
                            " - "+
                            ImportDocManagerPGCO.getRootPath(
                              OARenderingContext.getOAPageContext(context));
        else
        {
          // Other rows show the last path segment, so "a/b/c.xml" shows "c.xml"; when the path has
          // no separator, or only one at the start, the whole path is shown.
          int index = path.lastIndexOf(File.separator);
          if (index > 0)
            nodeDisplayName = path.substring(index+1);
          else
            nodeDisplayName = path;
        }
        pathDisplayName = path;
      }

      if (KEY_KEY.equals(key))
      {
        return path;
      }  
      else if ("text".equals(key))
      {
        return nodeDisplayName;
      }
      else if (PATH_KEY.equals(key))
      {
        return pathDisplayName;
      }
      else if (PERSONALIZED_KEY.equals(key))
      {
        // Both keys give "Yes" for customization documents; CUST_DOC_VALUE fills the hidden field
        // that populateSelectedMap compares with "Yes".
        return custDoc ? "Yes" : "";
      }
      else if (CUST_DOC_VALUE.equals(key))
      {
        return custDoc ? "Yes" : "";
      }
      else if (LASTUPDATED_KEY.equals(key))
      {
        if (lastUpdated == null)
          return "";

        // The pattern gives the day without padding, the full month name and a four-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("d-MMMMM-yyyy");
        return formatter.format(lastUpdated);
      }
      else if ("expandable".equals(key))
      {
        // Computed once per node. Documents are leaves, and directories with a document somewhere
        // below them start expanded at depths 0 to 2 and collapsed from depth 3 on.
        if (expandable == null)
        {
          if (!custDoc && hasChildNodes(OARenderingContext.getOAPageContext(context), path))
          {
            if (depth < 3)
              expandable="expanded";
            else
              expandable="collapsed";
          }
          else
            expandable="no";
        }  
        return expandable;
      }
      else if ("nodes".equals(key))
      {
        // Children are read again from the file system each time the grid asks for them.
        DataObjectList nodeList = getChildNodes(OARenderingContext.getOAPageContext(context), 
                                                path, depth);
        if (nodeList == null)
          expandable="no";
          
        return nodeList;          
      }
      else if ("id".equals(key))
      {
        return id;
      }
      else if ("expandAll".equals(key))
      {
        return Boolean.FALSE;
      }
      else if ("isSelected".equals(key))
      {
        // The selected-path map is built only on the first "isSelected" lookup in this page
        // context, as marked by the updateSelection flag, and later nodes reuse it. When the
        // submit carried selected rows, the map is replaced by their submitted paths, so those
        // rows stay checked after a re-render; otherwise any earlier map is kept.
        OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
        HashMap selectionMap = (HashMap) pageContext.getParameterObject(HGRID_SELECTION_KEY);
        if (pageContext.getParameterObject("webui.ImportDocManagerPGCO.updateSelection") == null)
        {
          // Selection code
          _SecuredSRDataSet ds = new _SecuredSRDataSet(pageContext, HGRID_ID);
          if (ds != null)
          {
            int[] selIndices = SelectionUtils.getSelectedIndices(ds);          
            if (selIndices != null && selIndices.length > 0)
            {
              if (selectionMap == null)
              {
                selectionMap = new HashMap(20);
                pageContext.putParameter(HGRID_SELECTION_KEY, selectionMap);
              }
              else
                selectionMap.clear();

              for (int i=0; i<selIndices.length; i++)
              {
                DataObject node = ds.getItem(selIndices[i]);
                Object nodePath = node.selectValue(context, PKEY_KEY);  
                selectionMap.put(nodePath, "");
              }
            }
          }        
          pageContext.putParameter("webui.ImportDocManagerPGCO.updateSelection", 
                                   Boolean.TRUE);
        }

        if (selectionMap == null)
          return Boolean.FALSE;
        // A row is checked when its relative path equals one of the submitted paths.
        return new Boolean(selectionMap.containsKey(path));
      }
      return null;
    }

    private boolean isCacheInited = false;
    private String path;
    private int depth;
    private Date lastUpdated;
    private String expandable;
    private String nodeDisplayName = null;
    private String pathDisplayName = null;
    private boolean custDoc = false;
    private String id;
  }  

  /**
   * Lists the directory's direct entries and keeps a subdirectory only if a customization document
   * lies somewhere below it, and a file only if it is such a document. Children get depth plus
   * one, documents carry their file modification time, and entries outside the root are skipped.
   */
  private static DataObjectList getChildNodes(OAPageContext pageContext, 
                                              String path, int depth)
  {
    ListDataObjectList nodeList = new ListDataObjectList(25);
    depth++;       

    List files = getPackageContents(pageContext, path, false);
    Iterator itr = files.iterator();
    while (itr.hasNext())
    {
      File file = (File) itr.next();
      String relPath = toRelativePath(pageContext, file.getAbsolutePath());
      if (relPath == null)
        continue;
        
      if (file.isDirectory() && hasChildNodes(pageContext, relPath))
      {
        DocPathNode node = new DocPathNode(relPath, depth, null, false);
        nodeList.addItem(node);
      }
      else
      {
        if (isCustomizationDoc(file.getAbsolutePath()))
        {
          DocPathNode node = new DocPathNode(relPath, depth, new Date(file.lastModified()), true);
          nodeList.addItem(node);
        }
      }
    }

    return nodeList;
  }

  /**
   * Builds the grid over the given root node with partial rendering of itself, a file-system
   * header for the tree column, multiple selection and the columns from initColumns.
   */
  private static HGridBean createHGrid(OAPageContext pageContext, String id, 
                                       DataObject treeData)
  {
    SimpleHGridBean table = new SimpleHGridBean();

    table.setID(id);
    table.setNodeID(id);

    table.setPartialRenderMode("self");
    table.setFormSubmitted(true);
    table.setProxied(true);

    table.setWidth("100%");

    table.setFormSubmitted(true);
    table.setProxied(true);


    // Configure Layout
    ColumnBean nodeColumn = new ColumnBean();
    SortableHeaderBean hb = new SortableHeaderBean();
    hb.setText(pageContext.getMessage("FND", "PERZ_TEXT_FS", null));
    nodeColumn.setColumnHeader(hb);
    table.setNodeStamp(nodeColumn);

    table.setTableSelection(createSelectionBean(pageContext));
    table.setTreeData(treeData);
    
    // The proxy is bound rather than set, so it is computed at render time from that request's
    // navigation parameters.
    table.setAttributeValue(UIConstants.PROXY_ATTR, 
      new BoundValue()
      {
        public Object getValue(RenderingContext rc)
        {
          return getHGridProxy(OARenderingContext.getOAPageContext(rc));
        }
      });

    // Setup data objects
    ColumnInfo colInfo = initColumns(table, pageContext, false);
    table.setColumnHeaderStamp(colInfo.columnHeaderStamp);
    table.setColumnFormats(colInfo.columnFormats);
    table.setTableFormat(new DictionaryData("tableBanding", "rowBanding"));    
    table.setColumnHeaderData(colInfo.columnHeaderData);
    table.setSummary(pageContext.getMessage("FND", "PERZ_TEXT_FS", null));

    return table;
  }


  /**
   * Selection is bound to each node's "isSelected" value; the import button submits with the
   * "import" event that processFormRequest handles.
   */
  private static MultipleSelectionBean createSelectionBean(OAPageContext pageContext)
  {
    MultipleSelectionBean selBean = new MultipleSelectionBean();
    selBean.setSelectedBinding(IS_SELECTED_KEY);
    selBean.setText(pageContext.getMessage("FND", "PERZ_SELECT_DOCUMENT", null));
    
    OAButtonBean importButton = (OAButtonBean) 
       pageContext.getWebBeanFactory().createWebBean(pageContext, "BUTTON");
    // The button's ID comes from the PERZ_IMPORT_BUTTON message text.
    importButton.setID(pageContext.getMessage("FND", "PERZ_IMPORT_BUTTON", null));
    importButton.setText(pageContext.getMessage("FND", "PERZ_IMPORT_FILE", null));
    importButton.setFireActionForSubmit("import", null, null, true);    
    selBean.addIndexedChild(importButton);

    selBean.setShortDesc(pageContext.getMessage("FND", "PERZ_SELECT_DOCUMENT", null));
    return selBean;
  }


  /**
   * Adds two hidden per-row values, the node path under dmpKey and the customization flag under
   * custDocKey, and one last-updated text column, with one header and one text format entry for
   * each of the three. The hidden values are what processFormRequest reads back from the submitted
   * data set.
   */
  private static ColumnInfo initColumns(BaseMutableUINode attach, 
    OAPageContext pageContext, boolean defaultsOnly)
  {
    OAWebBeanFactory factory = 
       pageContext.getWebBeanFactory();
    
    ArrayList columnHeaderList = new ArrayList();
    ListDataObjectList columnFormatList = new ListDataObjectList();

    OAStaticStyledTextBean textBean;
    FormValueBean valueBean;
    
    valueBean = new FormValueBean();
    valueBean.setName(PKEY_KEY);  
    valueBean.setValueBinding(KEY_KEY);
    attach.addIndexedChild(valueBean);
    DictionaryData dct = new DictionaryData(); 
    dct.put("text", pageContext.getMessage("FND", "PERZ_TEXT_KEY", null));  
    columnHeaderList.add(dct);
    columnFormatList.addItem(new DictionaryData("columnDataFormat", "textFormat")); 

    valueBean = new FormValueBean();
    valueBean.setName(CUST_DOC_KEY);  
    valueBean.setValueBinding(CUST_DOC_VALUE);
    attach.addIndexedChild(valueBean);
    dct = new DictionaryData(); 
    dct.put("text", pageContext.getMessage("FND", "PERZ_TEXT_KEY", null));  
    columnHeaderList.add(dct);
    columnFormatList.addItem(new DictionaryData("columnDataFormat", "textFormat")); 
    
    textBean = (OAStaticStyledTextBean) 
      factory.createWebBean(pageContext, "LABEL");
    textBean.setTextBinding(LASTUPDATED_KEY);
    attach.addIndexedChild(textBean);
    dct = new DictionaryData(); 
    dct.put("text", pageContext.getMessage("FND", "PERZ_TEXT_UPDATED", null));  
    columnHeaderList.add(dct);
    columnFormatList.addItem(new DictionaryData("columnDataFormat", "textFormat")); 

    ColumnInfo colInfo = new ColumnInfo();
    
    // column header bean
    SortableHeaderBean hb = new SortableHeaderBean();
    hb.setTextBinding("text");

    colInfo.columnHeaderStamp = hb;
    // column header values
    DictionaryData[] holder = new DictionaryData[columnHeaderList.size()];
    ArrayDataSet dataset = new ArrayDataSet((DictionaryData[])columnHeaderList.toArray(holder));
    colInfo.columnHeaderData = dataset;
    colInfo.columnFormats = columnFormatList;        
    return colInfo;
  }  

  /**
   * Carries the header stamp, header data and column formats from initColumns to createHGrid.
   */
  private static class ColumnInfo
  {
    SortableHeaderBean columnHeaderStamp;
    ArrayDataSet columnHeaderData;
    ListDataObjectList columnFormats;
  }

    
  /**
   * Chooses the proxy constructor from the event: "expand" passes the node, "focus" only the root,
   * "expandAll" and "collapseAll" a flag, and "previous" and "next" a paging direction; any other
   * event gives a default proxy.
   */
  private static HGridDataProxy getHGridProxy(OAPageContext pageContext)
  {
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String state = pageContext.getParameter("state");
    String root = pageContext.getParameter("root");
    String node = pageContext.getParameter("node");

    // Restore the previously stored HGrid navigation state when requested
    if ("y".equals(pageContext.getParameterObject(RETAIN_HGRID_STATUS_KEY_PG)))
    {
      String[] cachedHGridDSLinkStatus = 
         (String[]) pageContext.getSessionValueDirect(
              "p13n.webui.ImportDocManagerPGCO.HGridProxy");
      if (cachedHGridDSLinkStatus != null)
      {
        event = cachedHGridDSLinkStatus[0];
        source = cachedHGridDSLinkStatus[1];
        state = cachedHGridDSLinkStatus[2];
        root = cachedHGridDSLinkStatus[3];
        node = cachedHGridDSLinkStatus[4];
      }
    }

    // Proxy object simulating the hierarchy data store
    DynamicHGridDataProxy proxy = null;
    if ("expand".equals(event))
      proxy = new DynamicHGridDataProxy(state, root, node);
    else if ("focus".equals(event))
      proxy = new DynamicHGridDataProxy(state, root);
    else if ("expandAll".equals(event))
      proxy = new DynamicHGridDataProxy(state, root, true);
    else if ("collapseAll".equals(event))
      proxy = new DynamicHGridDataProxy(state, root, false);
    else if ("previous".equals(event) || "next".equals(event))
      proxy = new DynamicHGridDataProxy(state, root, node, "previous".equals(event));          
    else
      proxy = new DynamicHGridDataProxy();

    // The values actually used are saved every time, including replayed ones, so a later retained
    // request repeats the latest navigation.
    pageContext.putSessionValueDirect(
              "p13n.webui.ImportDocManagerPGCO.HGridProxy",
              new String[]{event, source, state, root, node});
    return proxy;
  }

  /**
   * Lists the entries under a relative path, recursively when hasSub is true; a rejected path
   * gives an empty list rather than null.
   */
  private static ArrayList getPackageContents(OAPageContext pageContext, String path, boolean hasSub)
  {
    ArrayList list = new ArrayList();
    String absolutePath = toAbsolutePath(pageContext, path);
    if (absolutePath == null)
      return list;
    java.io.File parent = new java.io.File(absolutePath);
    populateFilesToArrayList(list, parent, hasSub);
    return list;
  }
  
  private static void populateFilesToArrayList(ArrayList list, File parent, 
                                        boolean hasSub)
  {
    // list() returns null for a path that is not a readable directory, so a document path adds
    // nothing.
    String[] elements = parent.list();    
    if (elements == null)
      return;

    for (int i = 0; i < elements.length; i++)    
    {
      java.io.File child = 
        new java.io.File(parent.getAbsolutePath()+File.separator+elements[i]);

      // In recursive mode a directory's contents are added before the directory entry itself, and
      // directories stay in the list along with files.
      if (child.isDirectory() && hasSub)
        populateFilesToArrayList(list, child, hasSub);
      
      list.add(child);
    }
  }

  /**
   * A row flagged "Yes" adds its own absolute path. Then any file at any depth below the path that
   * sits in a customizations directory is added, unless the name right after customizations starts
   * with "user"; this part has no .xml test. For example, selecting folder "a" with
   * "a/customizations/site/x.xml" and "a/customizations/user/y.xml" adds only x.xml, and
   * duplicates across rows collapse into one key.
   */
  private static void populateSelectedMap(OAPageContext pageContext, HashMap  selFileMap, 
                         String path, String custDoc)
  {
    String absolutePath = toAbsolutePath(pageContext, path);
    if (absolutePath == null)
      return;

    if ("Yes".equals(custDoc))
      selFileMap.put(absolutePath, null);

    List files = getPackageContents(pageContext, path, true);
    if (files != null && files.size() > 0)
    {
      Iterator itr = files.iterator();
      while (itr.hasNext())
      {
        File file = (File) itr.next();
        if (!file.isDirectory() && 
            file.getAbsolutePath().indexOf(
             File.separator+"customizations"+File.separator) != -1 &&
            file.getAbsolutePath().indexOf( 
             File.separator+"customizations"+File.separator+"user") == -1)
          selFileMap.put(file.getAbsolutePath(), null);
      }
    }
  }

  /**
   * Any failure while getting the JDBC connection is rethrown as an ERROR OAException with the
   * same message.
   */
  private static java.sql.Connection getConnection(OAPageContext pageContext)
  {
    try
    {
      return P13NWebUIHelper.getWebAppsContext(pageContext).getJDBCConnection();
    } 
    catch (Exception e) 
    {
      throw new OAException(e.getMessage(), OAException.ERROR);
    }
  }  
      
  /**
   * Returns true once a customization document is found at any depth below the relative path,
   * searching non-empty subdirectories recursively and stopping at the first match.
   */
  private static boolean hasChildNodes(OAPageContext pageContext, String path)
  {
    List files = getPackageContents(pageContext, path, false);
    if (files == null)
      return false;

    Iterator itr = files.iterator();
    while (itr.hasNext())
    {
      File file = (File) itr.next();
      if (file.isDirectory() && file.list() != null && file.list().length > 0)
      {
        if (hasChildNodes(pageContext, toRelativePath(pageContext, 
                            file.getAbsolutePath())))
          return true;
        continue;
      }

      if (isCustomizationDoc(file.getAbsolutePath()))
        return true;
    }
    return false;
  }

  // XML documents under a customizations directory, excluding user-level ones
  private static boolean isCustomizationDoc(String fileName)
  {
    // Matching works on the absolute path string, so "customizations" must be a whole directory
    // name, as in "/x/customizations/site/a.xml", and any name that starts with "user" right after
    // it, such as "customizations/users", is excluded as well.
    return (fileName.endsWith(".xml") &&
           fileName.indexOf(
             File.separatorChar+"customizations"+File.separatorChar) != -1 &&
           fileName.indexOf( 
             File.separatorChar+"customizations"+File.separatorChar+"user") == -1);
  }
  
}
