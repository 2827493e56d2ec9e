/*
 * Builds and drives a page that lists personalization documents, either as a lazily expanded tree
 * grid rooted at ".oracle" or, after a search, as a flat result table, and lets the user export or
 * delete the selected ones. processRequest picks which of the two views to attach, and
 * processFormRequest turns the posted row selection into a map of document paths. That map is
 * stored in the session before a confirmation dialog or a processing page takes over. DocPathNode
 * answers the grid's binding keys and pulls its children through getChildNodes and
 * getPackageContents, which caches repository listings per dotted path in the
 * transaction-transient value PKG_CONTENT_HASH. Tree navigation state and the
 * package-has-documents answers are kept in session values so that they carry across requests.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import java.io.File;
import java.sql.Connection;
import java.text.SimpleDateFormat;

import oracle.adf.mds.exception.MDSException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAServletRequestDataSet;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.DynamicHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jrad.tools.xml.DocumentPath;
import oracle.jrad.tools.xml.OATransfer;

/**
 * Controller class for DocManagerPG.xml, Perz Document Manager page.
 * This page is part of Personalization Framework, it allows users to
 * 1. View all personalization documents.
 * 2. Search personalization documents based on different criteria.
 * 3. Delete selected personalization documents.
 * 4. Export selected personalization documents to the file system.
 *
 */
public class DocManagerPGCO extends OAControllerImpl
{
  /**
   * Version header string that the class registers with VersionInfo when it is initialized.
   */
  public static final String RCS_ID = "$Header: DocManagerPGCO.java 120.18.12020000.3 2018/10/16 11:03:51 devuser ship $";
  /**
   * Evaluated once during class initialization, so the version is recorded as a side effect of
   * loading this controller.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Works as a flag that indicates if user chose to return to HGrid via 
   * the "Return to Hierarchy View" link, which will display the
   * HGrid instead of search result table.
   */
  private static final String RETAIN_HGRID_STATUS_KEY_PG =
    "p13n.webui.DocManagerPG.rHGsPG";

  /**
   * Key used for storing the hashtable of the selected 
   * personalization documents.
   */
  private static final String HGRID_SELECTION_KEY =
    "p13n.webui.DocManagerPG.hgridSelection";


  /**
   * Read once when the class loads: with the system property unset the level is 3, so nodes at
   * depths 0, 1 and 2 open expanded and depth 3 and deeper start collapsed. A non-numeric property
   * value makes Integer.parseInt throw during class initialization.
   */
  private static int expansionLevel =
    (System.getProperty("FND_PERZ_DOC_EXPAND_LEVEL") == null
     ? 3 : (Integer.parseInt(System.getProperty("FND_PERZ_DOC_EXPAND_LEVEL")))
    );

  /**
   * ID of the HGrid and search result table.
   */
  private static final String HGRID_ID = "DocumentBrowser";

  /**
   * These strings represent the column keys of the HGrid.
   */
  private static final String PKEY_KEY = "dmpKey";
  /**
   * Binding under which DocPathNode returns its dotted path; initColumns posts that value back
   * under the form name PKEY_KEY, which is what processFormRequest and the selection rebuild read.
   */
  private static final String KEY_KEY = "keyKey";
  private static final String PATH_KEY = "pathKey";
  private static final String LASTUPDATED_KEY = "lastUpdatedKey";
  /**
   * Form value name for the hidden document flag; its value comes from the CUST_DOC_VALUE binding,
   * which is "Yes" for a customization document and empty for a package.
   */
  private static final String CUST_DOC_KEY = "custDocKey";
  private static final String CUST_DOC_VALUE = "custDocValue";
  /**
   * Selected-state binding of the multiple selection bean, answered per row by
   * DocPathNode.selectValue.
   */
  private static final String IS_SELECTED_KEY = "isSelected";

  /**
   * Framework calls this hook method on all controllers to prepare the
   * page for rendering. Adds either the document hierarchy grid or,
   * after a search, the search result table to the search header.
   *
   * @param context the command context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext context, OAWebBean webBean)
  {
    super.processRequest(context, webBean);
    // Both views are attached to this region, so the page must contain a "searchHeader" bean or
    // the addIndexedChild calls below fail.
    OAWebBean searchBean =
      webBean.findIndexedChildRecursive("searchHeader");
    // The search view object is re-initialized on every render except the one that carries the
    // delete dialog's Yes button.
    if(context.getParameter("deletePerzDocYesButton") == null)
      context.getRootApplicationModule().invokeMethod("initDocSearchVO");

    // bgr=y arrives only from the return link built below; the flag makes getHGridProxy restore
    // the saved tree state.
    if("y".equals(context.getParameter("bgr"))) // back to HGrid
    {
      context.putParameter(RETAIN_HGRID_STATUS_KEY_PG, "y");
      // Dropping the cached listings forces the tree to re-read package contents, so documents
      // deleted or changed since are not served from the old cache.
      context.removeTransactionTransientValue("PKG_CONTENT_HASH");
    }
    OAException whereException = null;
    // searchGo=y is added by processFormRequest when the Go button forwards back to this page.
    boolean handleSearchResult = "y".equals
                                   (context.getParameter("searchGo"));
    ListDataObjectList customizedDocsList = null;

    if(handleSearchResult)
    {
      try
      {
        // A failed search is held rather than thrown at once, so that the tree grid is still
        // attached and the error is shown on a complete page.
        customizedDocsList = populateSearchResult(context);
      }
      catch(OAException oae)
      {
        whereException = oae;
      }
    }
    
    // Only a search that succeeded shows the table; a failed search falls through to the tree grid
    // like a plain visit.
    if(handleSearchResult && whereException == null)
    {
      searchBean.addIndexedChild(createTable(context, HGRID_ID,
                                             customizedDocsList));
     OALinkBean linkBean = (OALinkBean)context.getWebBeanFactory().
      createWebBean(context, "LINK_BEAN", null, "backToHGridLink");
   linkBean.setText(context.getMessage("FND","PERZ_RETURN_HIERARCHY_VIEW",null));
   // bgr=y makes the page drop the PKG_CONTENT_HASH cache
   linkBean.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/DocManagerPG&bgr=y");
   searchBean.addIndexedChild(linkBean);
    }
    else
    {
      // The root node uses the dotted form ".oracle" at depth 0; getPackageContents turns it into
      // "/oracle" when it queries the repository.
      searchBean.addIndexedChild(createHGrid(context, HGRID_ID, 
                                             new DocPathNode(".oracle",
                                                             0, null, false)));
    }
    // Rethrown only after the region has its children, so the message is rendered over the tree
    // grid.
    if(whereException != null)
      throw whereException;
  }

  // Request data set that reads its parameters through the page context.
  private static class _SecuredSRDataSet extends OAServletRequestDataSet
  {
    /**
     * Page context kept for getParameter, since the base data set is built from the raw servlet
     * request.
     */
    private OAPageContext oapc;
    // Constructor.
    _SecuredSRDataSet(OAPageContext pageContext, String tableName)
    {
      super(P13NWebUIHelper.getRequest(pageContext), tableName, pageContext);
      this.oapc= pageContext;
    }

    /**
     * Returns the value of the specified parameter name.
     * @param name The parameter name.
     * @return The value of the specified parameter.
     */
    public String getParameter(String name)
    {

      // Parameters are resolved through the page context instead of the raw request, so values the
      // framework placed there are seen when SelectionUtils reads the posted selection.
      return  oapc.getParameter(name);

    }
  }// End of the class _SecuredSRDataSet.

  /**
   * Framework calls this hook method on all controllers when the page is
   * submitted as a result of a form submit button being pressed.
   *
   * @param context the command context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext context,
                                 OAWebBean webBean)
  {
    // Besides delete and export, this handles the dialog's Yes button and the search Go button;
    // any other event, such as tree navigation, does nothing here.
    super.processFormRequest(context, webBean);

    // The "export" and "delete" values come from the buttons that createSelectionBean adds,
    // through setFireActionForSubmit.
    String event = context.getParameter("event");

    if("delete".equals(event) || "export".equals(event))
    {
      try
      {
        // The table name must be HGRID_ID because the tree grid and the result table both post
        // their rows under that ID.
        _SecuredSRDataSet timeSecuredDataSet =
          new _SecuredSRDataSet(context, HGRID_ID);

        if(timeSecuredDataSet != null)
        {
          // Selected rows are reported as indexes into the posted rows, in the order
          // SelectionUtils returns them.
          int[] indices =
            SelectionUtils.
              getSelectedIndices(timeSecuredDataSet);

          if(indices != null && indices.length > 0)
          {
            // The indexes become string keys so that each row in the loop below needs only one
            // lookup; for example, selections 0 and 3 give the keys "0" and "3", and only rows 0
            // and 3 are read.
            HashMap selectedIndicesHash = new HashMap(20);
            for(int j=0; j<indices.length; j++)
            {
              int value = indices[j];
              selectedIndicesHash.put (String.valueOf(value), "");
            }

            HashMap selectedDocsHash = new HashMap();
            int colLength = timeSecuredDataSet.getLength();
            for(int i=0; i<colLength; i++)
            {
              if(selectedIndicesHash.containsKey(String.valueOf(i)))
              {
                DataObject rowData = timeSecuredDataSet.getItem(i);
                // The hidden dmpKey value is the node's dotted path, such as ".oracle.apps.fnd";
                // it is turned into "/oracle/apps/fnd" below.
                String path = (String)rowData.selectValue(
                                           context.getRenderingContext(), 
                                           PKEY_KEY);

                // Either "Yes" or empty, as posted by the hidden custDocKey field.
                String custDoc =
                  (String)rowData.selectValue(context.getRenderingContext(),
                                              CUST_DOC_KEY);

                // Convert the dotted key into a "/" separated document path.
                path = path.replace('.', '/');
                // A package is expanded into all the non-user customization documents under it,
                // while a document adds itself; keys are paths, so duplicates collapse.
                populateSelectedMap(context, selectedDocsHash, 
                                    path, custDoc);
              }
            }

            // Packages that hold only user customizations can leave the map empty even though rows
            // were selected.
            if(selectedDocsHash.size() <= 0)
              throw new OAException(
                  context.getMessage("FND", "PERZ_NO_DOC_FOUND", null),
                    OAException.INFORMATION);

            // Decides whether the child will be deleted or exported here.
            if("delete".equals(event))
            {
              // putting Session object for delete process
              context.putSessionValueDirect("PERZ_DOC_HASH", selectedDocsHash);
              // The selection map was just stored directly in the session so that it outlives this
              // request and the dialog round trip; the bgr value is kept alongside it in the
              // transaction.
              context.putTransactionTransientValue("SHOW_HGRID", 
                                                   context.getParameter("bgr"));
              String okButtonLable = null;
              String noButtonLable = null;
              String okButtonItemName = "deletePerzDocYesButton";

              OAException confirmMessage = null;
              String message = null;
              // Chooses the singular or the plural text; three documents, for example, fill the
              // SELECTED token with "3".
              if(selectedDocsHash.size() == 1)
                message =
                  context.getMessage("FND", "FND_DELETE_DOC_MGR_DIALOG1", null);
              else
                message =
                  context.getMessage("FND", "FND_DELETE_DOC_MGR_DIALOG",
                                     new MessageToken[]
                                     {new MessageToken("SELECTED",
                                          Integer.toString(
                                            selectedDocsHash.size()))
                                     });
              confirmMessage = new OAException(message);


              // The destination URLs are empty because both buttons are set below to post back to
              // this page instead of navigating.
              OADialogPage confirmDialog = new OADialogPage( 
                                             OAException.WARNING,
                                                             confirmMessage,
                                                             null,
                                                             "", "");

              okButtonLable = context.getMessage("FND",
                                "FND_DIALOG_YES", null);
              noButtonLable = context.getMessage("FND",
                                "FND_DIALOG_NO", null);



              confirmDialog.setOkButtonToPost(true);
              confirmDialog.setNoButtonToPost(true);
              // The Yes button posts under the name deletePerzDocYesButton, which the next branch
              // of this method tests; a No post carries neither an event nor that name, so nothing
              // runs.
              confirmDialog.setPostToCallingPage(true);
              confirmDialog.setOkButtonLabel(okButtonLable);

              confirmDialog.setNoButtonLabel(noButtonLable);
              confirmDialog.setOkButtonItemName(okButtonItemName);

              context.redirectToDialogPage(confirmDialog);
            }
            else // export process
            {
              // Export needs the profile FND_PERZ_DOC_ROOT_PATH; a null or blank value stops here
              // with an error message.
              String docRoot  = 
                context.getProfile("FND_PERZ_DOC_ROOT_PATH");
              if(docRoot == null || "".equals(docRoot.trim()))
                throw new OAException(
                      context.getMessage("FND", "PERZ_SPECIFY_PATH_ERROR",
                                         null));
              // Both ends are normalized with File.separator; on a "/" platform, "tmp/perz"
              // becomes "/tmp/perz/".
              if(!docRoot.startsWith(File.separator))
                docRoot = File.separator + docRoot;
              if(!docRoot.endsWith(File.separator))
                docRoot = docRoot + File.separator;
              File file = new File(docRoot);
              // The directory must already exist on the file system of the server that runs this
              // code.
              if(!file.exists())
                throw new OAException(
                          context.getMessage("FND", "PERZ_INVALID_DOC_PATH",
                                      new MessageToken[]{ new MessageToken(
                                                          "PATH", docRoot, false)
                                                        }), 
                                        OAException.INFORMATION);

              // The same session key and transaction value are used as in the delete branch.
              context.putSessionValueDirect("PERZ_DOC_HASH", 
                                            selectedDocsHash);
              context.putTransactionTransientValue("SHOW_HGRID", 
                                            context.getParameter("bgr"));
              // The processing page runs the controller named by the string while the processing
              // message is shown.
              OAProcessingPage processingPage =
                new OAProcessingPage("oracle.apps.fnd.framework.personalization.webui.ExportPerzDocCO");

              processingPage.setProcessName(context.getMessage("FND", 
                                       "PERZ_EXPORT_DOC_PROCESS", null));
              processingPage.setConciseMessage(context.getMessage("FND", 
                                       "PERZ_EXPORT_DOC_PROCESS_MSG", null));
              processingPage.setDetailedMessage("");
              context.forwardToProcessingPage(processingPage);
            }
          }
          else // no document selected
          {
            // Reached when no row was selected at all.
            throw new OAException(
                  context.getMessage("FND", "PERZ_NO_DOC_FOUND", null),
                                     OAException.INFORMATION);
          }
        }
      }
      finally
      {
        // Set on every path, including the exceptions and forwards above, so the next render
        // restores the saved tree state instead of the default one.
        context.putParameter(RETAIN_HGRID_STATUS_KEY_PG, "y");
      }
    }
    else if(context.getParameter("deletePerzDocYesButton") != null)
    {
      // The user confirmed the delete; the selection map stored in the session by the delete
      // branch stays there for the processing step.
      OAProcessingPage page =
        new OAProcessingPage("oracle.apps.fnd.framework.personalization.webui.DeletePerzDocCO");
      page.setProcessName(context.getMessage("FND", "PERZ_DEL_DOC_PROCESS", null));
      page.setConciseMessage(context.getMessage("FND", "PERZ_DEL_DOC_PROCESS_MSG", null));
      page.setDetailedMessage("");
      context.forwardToProcessingPage(page);
    }
    else if(context.getParameter("go") != null)
    {
      // Forwards to the same page with the application module retained, so the criteria entered in
      // DocSearchVO1 survive and processRequest runs the search.
      HashMap params = new HashMap();
      params.put("searchGo", "y");
      context.forwardImmediatelyToCurrentPage(params, true, //retainAM
                                              "S");
    }
  }

  /**
   * Inner helper class for HGrid TreeData
   *
   */
  private static class DocPathNode implements DataObject
  {
    /**
     * The path is the dotted form, such as ".oracle.apps.fnd" for tree nodes; search results pass
     * the slash form. A null lastUpdated renders as blank, and a null path is rejected at once.
     */
    DocPathNode(String path, int depth, java.util.Date lastUpdated,
                boolean bCustDoc)
    {
      if(path == null)
        throw new IllegalArgumentException("Invalid path: null.");
      _path = path;
      _depth = depth;
      _lastUpdated = lastUpdated;
      _custDoc = bCustDoc;
    }

    // implement the DataObject Interface
    public Object selectValue(RenderingContext context,
                                       Object key)
    {
      // The display names are derived from the path: ".oracle.apps.fnd" gives the node text "fnd"
      // and the path column "/oracle/apps/fnd"; a path without a dot keeps everything after its
      // first character.
      if(!_isCacheInited)
      {
        int idx = _path.lastIndexOf(".");
        if(idx != -1)
          _nodeDisplayName = _path.substring(idx + 1);
        else
          _nodeDisplayName= _path.substring(1);

        _pathDisplayName = _path.replace('.', '/');
      }


      // Each binding key used by the grid or table is answered here; any other key returns null.
      if(KEY_KEY.equals(key))
        return _path;
      else if("text".equals(key))
        return _nodeDisplayName;
      else if(PATH_KEY.equals(key))
        return _pathDisplayName;
      else if(CUST_DOC_VALUE.equals(key))
        return _custDoc ? "Yes" : "";
      else if(LASTUPDATED_KEY.equals(key))
      {
        // Packages are created without a date, so their column is blank.
        if(_lastUpdated == null)
          return "";
        // The pattern gives the day without padding, the full month name and a four-digit year, in
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMMMM-yyyy");
        return sdf.format(_lastUpdated);
      }
      else if("expandable".equals(key))
      {
        // Computed once per node: "no" when no listed child counts, otherwise "expanded" below
        // expansionLevel and "collapsed" from it; with the default level, depth 2 is expanded and
        // depth 3 is collapsed.
        if(_expandable == null)
        {
          if(!DocManagerPGCO.hasChildNodes(
               OARenderingContext.getOAPageContext(context), _path, _depth))
          {
            _expandable = "no";
          }
          else if(_depth < expansionLevel)
          {
            _expandable = "expanded";
          }
          else
          {
            _expandable = "collapsed";
          }
        }
        return _expandable;
      }
      else if("nodes".equals(key))
      {
        // Children are built on every request for "nodes"; the repository listing behind them
        // comes from the transaction cache after the first read of that path.
        DataObjectList dol =
          DocManagerPGCO.getChildNodes(OARenderingContext.getOAPageContext(context),
                                        _path, _depth);

        // An empty child list also overrides an earlier "expanded" or "collapsed" answer, so the
        // node stops showing an expand control.
        if(dol == null || dol.getLength() == 0)
          _expandable = "no";

        return dol;
      }
      else if("id".equals(key))
        return _path;
      else if("expandAll".equals(key))
        return Boolean.FALSE;
      else if(IS_SELECTED_KEY.equals(key))
      {
        // The posted selection is turned into a map keyed by dotted path and stored as a request
        // parameter object, so every node in the same request shares it.
        OAPageContext pageCtx = OARenderingContext.getOAPageContext(context);

        HashMap hgridSelection =
          (HashMap)pageCtx.getParameterObject(HGRID_SELECTION_KEY);
        // Rebuild the selection from the request only once per request.
        if(pageCtx.getParameterObject("webui.DocManagerPGCO.updateSelection") == null)
        {
          _SecuredSRDataSet ssrDataSet =
            new _SecuredSRDataSet(pageCtx, HGRID_ID);
  
          if(ssrDataSet != null)
          {
            // When nothing is selected, the map is left as it was, and a null map makes every node
            // report unselected.
            int[] indices = SelectionUtils.getSelectedIndices(ssrDataSet);
  
            if(indices != null && indices.length > 0)
            {
              // Create the selection map on first use, otherwise clear it
              // so that only the currently selected rows are kept.
              if(hgridSelection == null)
              {
                hgridSelection = new HashMap(20);
                pageCtx.putParameter(HGRID_SELECTION_KEY, hgridSelection);
              }
              else
                hgridSelection.clear();
  
              for(int i=0; i<indices.length; i++)
              {
                DataObject rowData = ssrDataSet.getItem(indices[i]);
                // The posted dmpKey value is the dotted path, the same value a node holds in
                // _path, so the containsKey test below matches rows to nodes.
                Object key1 = rowData.selectValue(context, PKEY_KEY);
                hgridSelection.put(key1, "");
              }
            }
          }
          pageCtx.putParameter("webui.DocManagerPGCO.updateSelection", Boolean.TRUE);
        }
        if(hgridSelection == null)
          return Boolean.FALSE;
        else
          return new Boolean(hgridSelection.containsKey(_path));
      }
      return null;
    }

    //Instance Variables
    private boolean _isCacheInited = false;
    private String _path;
    /**
     * Depth below the root, used only to compare with expansionLevel and to number the children
     * one level deeper.
     */
    private int _depth;
    private java.util.Date _lastUpdated;
    /**
     * Null until "expandable" is first asked for; "nodes" can also set it to "no".
     */
    private String _expandable;
    private String _nodeDisplayName = null;
    private String _pathDisplayName = null;
    private boolean _custDoc = false;
  }

  /**
   * Builds the child nodes of one package, one level deeper than the parent. Packages whose
   * subtree holds no customization document, as judged by isDisplayAppln, are skipped, and so are
   * user customization entries; other path types are ignored. Node keys convert "/" to ".", so
   * "/oracle/apps" becomes ".oracle.apps".
   */
  private static DataObjectList getChildNodes(OAPageContext pageContext,
                                              String path, int depth)
  {
    ListDataObjectList ldol = new ListDataObjectList(25);
    // Uses the cached listing, so expanding the same package again in a transaction does not query
    // the repository.
    List docPathList = getPackageContents(pageContext, path, false);
    OATransfer oaTransferImpl = new OATransfer();
    Iterator iter = docPathList.iterator();
    // Children sit one level below the parent: a parent at depth 0 produces nodes at depth 1.
    depth++;
    while(iter.hasNext())
    {
      DocumentPath element = (DocumentPath)iter.next();
      if(element.getPathType().equals(DocumentPath.PathType.PACKAGE))
      {
        // skip packages that contain no customization documents
        if(!isDisplayAppln(pageContext, element.getAbsolutePath()))
          continue;
      }
      try
      {
        if(isUserCustomization(element)) // this is the entry for this document only
          continue; // we move to next document here.

        if(element.getPathType().equals(DocumentPath.PathType.CUST_DOCUMENT))
        {
          ldol.addItem(new DocPathNode(element.getAbsolutePath().
                                         replace('/', '.'),
                                       depth, 
                                       oaTransferImpl.
                                         getLastUpdateDate(
                                           element.getAbsolutePath(),
                                           getConnection(pageContext)), 
                                       true));
        }
        else if(element.getPathType().equals(DocumentPath.PathType.PACKAGE))
        {
          ldol.addItem(new DocPathNode(element.getAbsolutePath().
                                         replace('/', '.'), depth, null, false));
        }
      }
      catch(MDSException mdse)
      {
            // A failure is logged and rethrown as an OAException only when error logging is
            // enabled; otherwise that entry is left out and the loop continues.
            if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            {
              pageContext.writeDiagnostics(DocManagerPGCO.class,
             mdse.toString(), OAFwkConstants.ERROR);
              throw new OAException(mdse.toString(), OAException.ERROR);
            }
      }
    }
    return ldol;
  }

  /**
   * Matches any path that contains "/customizations/user", such as
   * "/x/customizations/user/10/Page"; a null path counts as not matching.
   */
  private static boolean isUserCustomization(DocumentPath docPath)
  {
    String absPath = docPath.getAbsolutePath();
    if(absPath == null)
      return false;
    if(absPath.indexOf("/customizations/user") >= 0)
      return true;

    return false;
  }

  /**
   * Counts the non-user entries that are customization documents or packages, using the cached
   * listing. It does not apply the isDisplayAppln filter used by getChildNodes, so a node can be
   * marked expandable and then find no children; "nodes" then resets it to "no".
   */
  private static boolean hasChildNodes(OAPageContext pageContext, 
                                       String path, int depth)
  {
    List docPathList = getPackageContents(pageContext, path, false);
    // A null listing means no children.
    if(docPathList == null)
      return false;
    Iterator iter = docPathList.iterator();
    int childCount = 0;
    while(iter.hasNext())
    {
      DocumentPath element = (DocumentPath)iter.next();
      if(isUserCustomization(element)) // this is the entry for this document only
      {
        continue; // we move to next document here.
      }

      if(element.getPathType().equals(DocumentPath.PathType.CUST_DOCUMENT))
      {
        childCount++;
      }
      else if(element.getPathType().equals(DocumentPath.PathType.PACKAGE))
      {
        childCount++;
      }
    }
    if(childCount > 0)
      return true;
    return false;
  }

  /**
   * Creates the HGrid.
   *
   * @param pageContext the page context
   * @param id - The nodeID of the new HGrid node
   * @param treeData the root node of the tree data
   * @return the new node
   */
  private static HGridBean createHGrid(OAPageContext pageContext, String id, 
                                       DataObject treeData)
  {
    // Builds the tree grid with one node column labeled from PERZ_TEXT_MDS, the export and delete
    // selection bar, and the shared data columns.
    SimpleHGridBean hGrid = new SimpleHGridBean();

    hGrid.setID(id);
    hGrid.setNodeID(id);

    // The grid re-renders itself when the user expands or collapses a node, and it posts the form
    // so that selections travel with navigation events.
    hGrid.setPartialRenderMode("self");
    hGrid.setFormSubmitted(true);
    hGrid.setProxied(true);
    hGrid.setWidth("100%");
    hGrid.setFormSubmitted(true);
    hGrid.setProxied(true);

    // create column for the grid
    ColumnBean col = new ColumnBean();
    SortableHeaderBean sortableHeader = new SortableHeaderBean();;
    sortableHeader.setText(pageContext.getMessage("FND", "PERZ_TEXT_MDS", null));
    col.setColumnHeader(sortableHeader);
    hGrid.setNodeStamp(col);
    // The same selection bean layout is used by the result table, so processFormRequest reads both
    // views the same way.
    hGrid.setTableSelection(createSelectionBean(pageContext));

    hGrid.setTreeData(treeData);
    // Bound rather than set, so getHGridProxy runs at render time and sees the navigation
    // parameters of the current request.
    hGrid.setAttributeValue(UIConstants.PROXY_ATTR,
                            new BoundValue()
    {
      public Object getValue(RenderingContext context)
      {
        return getHGridProxy(OARenderingContext.getOAPageContext(context));
      }
    });

    // Set Column Cell Formats
    ColumnInfo columnInfo = initColumns(hGrid, pageContext, false);

    hGrid.setColumnHeaderStamp(columnInfo.columnHeaderStamp);
    hGrid.setColumnFormats(columnInfo.columnFormats);
    hGrid.setTableFormat(new DictionaryData("tableBanding", "rowBanding"));
    hGrid.setColumnHeaderData(columnInfo.columnHeaderData);
    hGrid.setShortDesc("Personalization Documents or Package Table");
    hGrid.setSummary("Personalization Documents or Package Table");

    return hGrid;
  }

  /**
   * Builds the selection bar: its selected state is bound to IS_SELECTED_KEY, and its two buttons
   * submit the "export" and "delete" events that processFormRequest handles.
   */
  private static MultipleSelectionBean
                         createSelectionBean(OAPageContext pageContext)
  {
    MultipleSelectionBean workTabSelection = new MultipleSelectionBean();
    workTabSelection.setSelectedBinding(IS_SELECTED_KEY);
    workTabSelection.setText(pageContext.getMessage("FND","PERZ_SELECT_DOCUMENT",null));

    OAButtonBean exportBean =
      (OAButtonBean)pageContext.getWebBeanFactory().
           createWebBean(pageContext, "BUTTON");
    // The button IDs come from message text, so they follow whatever those messages return.
    exportBean.setID(pageContext.getMessage("FND","PERZ_EXPORT_BUTTON",null));
    exportBean.setText(pageContext.getMessage("FND","PERZ_EXPORT_FILE",null));

    exportBean.setFireActionForSubmit("export", null, null, true);
    workTabSelection.addIndexedChild(exportBean);

    OAButtonBean deleteBean =
      (OAButtonBean)pageContext.getWebBeanFactory().
           createWebBean(pageContext, "BUTTON");
    deleteBean.setID(pageContext.getMessage("FND","PERZ_DELETE_BUTTON",null));
    deleteBean.setText(pageContext.getMessage("FND","PERZ_DELETE_FILE",null));

    deleteBean.setFireActionForSubmit("delete", null, null, true);
    workTabSelection.addIndexedChild(deleteBean);
    workTabSelection.setShortDesc("Select Personalization Documents or Package");

    return workTabSelection;
  }
  /**
   * Creates the search result table.
   *
   * @param pageContext the page context
   * @param id - The nodeID of the new table node
   * @param dol the rows of the table
   */
  private static TableBean createTable(OAPageContext pageContext, String id,
                                       DataObjectList dol)
  {
    // The table is given the same ID as the tree grid so that the selection is posted under
    // HGRID_ID in both views.
    SimpleTableBean table = new SimpleTableBean(id, dol);

    // Set Column Cell Formats
    ColumnInfo columnInfo = initColumns(table, pageContext, true);

    table.setWidth("100%");
    table.setColumnHeaderStamp(columnInfo.columnHeaderStamp);
    table.setColumnFormats(columnInfo.columnFormats);
    table.setTableFormat(new DictionaryData("tableBanding", "rowBanding"));
    table.setColumnHeaderData(columnInfo.columnHeaderData);

    // Shown when the search returned an empty list, which happens when the listed package has
    // entries but none match the filters.
    table.setAlternateText(pageContext.getMessage("FND", "PERZ_NO_DOCUMENT", null));
    table.setTableSelection(createSelectionBean(pageContext));
    table.setShortDesc("Personalization Documents or Package Table");
    table.setSummary("Personalization Documents or Package Table");

    return table;
  }

  /**
   * Adds four children in a fixed order: a hidden dmpKey field, a hidden custDocKey field, the
   * path label and the last-updated label. Each addition appends one header text and one format,
   * so list position i describes child i; reordering one without the other misaligns the headers.
   */
  private static ColumnInfo initColumns(BaseMutableUINode table,
                                        OAPageContext pageContext,
                                        boolean forTable)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    ArrayList columnTextList = new ArrayList();
    ListDataObjectList columnFormatList = new ListDataObjectList();

    // parameter element hidden primary key for the node
    FormValueBean fvb = null;
    fvb  = new FormValueBean();
    fvb.setName(PKEY_KEY);
    // The hidden field posts each row's dotted path under the name dmpKey, which
    // processFormRequest and the selection rebuild read back.
    fvb.setValueBinding(KEY_KEY);

    table.addIndexedChild(fvb);
    // set the column header text in the columnTextList.
    DictionaryData keyColumnText = new DictionaryData();
    keyColumnText.put("text", pageContext.getMessage("FND","PERZ_TEXT_KEY", null));
    columnTextList.add(keyColumnText);
    // set the column text format in the columnFormatList
    columnFormatList.addItem( new DictionaryData( "columnDataFormat",
                                                  "textFormat"));

    // Hidden custom document flag: "Yes" for a customization document,
    // empty for a package
    fvb  = new FormValueBean();
    fvb.setName(CUST_DOC_KEY);
    // Posts "Yes" for documents and empty for packages, which populateSelectedMap uses when a path
    // has no contents.
    fvb.setValueBinding(CUST_DOC_VALUE);

    table.addIndexedChild(fvb);
    // set the column header text in the columnTextList.
    DictionaryData custDocColTxt = new DictionaryData();
    custDocColTxt.put("text", pageContext.getMessage("FND","PERZ_TEXT_KEY", null));
    columnTextList.add(custDocColTxt);
    // set the column text format in the columnFormatList
    columnFormatList.addItem( new DictionaryData( "columnDataFormat",
                                                  "textFormat"));


    // Second column -- Label Bean
    OAStaticStyledTextBean idTextBean = 
      (OAStaticStyledTextBean)factory.
        createWebBean(pageContext, "LABEL");
    // The path column shows the slash form produced by DocPathNode.
    idTextBean.setTextBinding(PATH_KEY);
    table.addIndexedChild(idTextBean);
    // set the column header text in the columnTextList.
    DictionaryData pathColTxt = new DictionaryData();
    pathColTxt.put("text", pageContext.
                               getMessage("FND","PERZ_TEXT_PATH", null));
    columnTextList.add(pathColTxt);
    // set the column text format in the columnFormatList
    columnFormatList.addItem(
           new DictionaryData("columnDataFormat", "textFormat"));

    // third column -- Label Bean
    OAStaticStyledTextBean createDateBean =  
      (OAStaticStyledTextBean)factory.
        createWebBean(pageContext, "LABEL");
    createDateBean.setTextBinding(LASTUPDATED_KEY);
    table.addIndexedChild(createDateBean);
    // set the column header text in the columnTextList.
    DictionaryData dateColTxt = new DictionaryData();
    dateColTxt.put("text", pageContext.
                               getMessage("FND","PERZ_TEXT_UPDATED", null));
    columnTextList.add(dateColTxt);
    // set the column text format in the columnFormatList
    columnFormatList.addItem(
           new DictionaryData("columnDataFormat", "textFormat"));

    ColumnInfo columnInfo = new ColumnInfo();

    SortableHeaderBean columnHeader = new SortableHeaderBean();
    // One header stamp serves every column and reads its label from each entry's "text" value.
    columnHeader.setTextBinding("text");

    // set the columnHeaderStamp in ColumnInfo instance.
    columnInfo.columnHeaderStamp = columnHeader;
    // set the column header texts combined in the List (columnTextList)
    // in the columnHeaderData in ColumnInfo instance.
    DictionaryData[] columnArray =
      new DictionaryData[columnTextList.size()];
    // The header texts are turned into an array data set, one entry per column in the order they
    // were added.
    columnInfo.columnHeaderData =
      new ArrayDataSet((DictionaryData[])columnTextList.toArray(columnArray));
    // set column formats to column based on the type of the column
    // bind the columnFormatList to the table.
    columnInfo.columnFormats = columnFormatList;

    return columnInfo;
  }

  /**
   * Holder that initColumns uses to hand the header stamp, header data and column formats to the
   * caller.
   */
  private static class ColumnInfo
  {
    SortableHeaderBean columnHeaderStamp;
    ArrayDataSet columnHeaderData;
    ListDataObjectList columnFormats;
  }

  /**
   * Chooses the tree grid's data proxy from the navigation parameters of the request. When the
   * retain flag is set, the parameters saved on the previous call are used instead, so the tree
   * comes back with the same expansion and focus. The parameters used are saved again every time.
   */
  private static HGridDataProxy getHGridProxy(OAPageContext pageContext)
  {
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String state = pageContext.getParameter("state");
    String root = pageContext.getParameter("root");
    String node = pageContext.getParameter("node");
    DynamicHGridDataProxy hGridProxy;

    // The flag is set by the return link and by the delete and export handling in
    // processFormRequest.
    if("y".equals(pageContext.getParameterObject(RETAIN_HGRID_STATUS_KEY_PG)))
    {
      String[] params = (String[])pageContext.
                                getSessionValueDirect("p13n.webui.DocManagerPGCO.HGridProxy");
      if(params != null)
      {
        event = params[0];
        source = params[1];
        state = params[2];
        root = params[3];
        node = params[4];
      }
    }

    // For example, event "expand" with state, root and node values uses the three-argument
    // constructor; a null or unknown event gets the default proxy.
    if("expand".equals(event))
      hGridProxy =
        new DynamicHGridDataProxy(state, root, node);
    else if("focus".equals(event))
      hGridProxy =
        new DynamicHGridDataProxy(state, root);
    else if("expandAll".equals(event))
      hGridProxy =
        new DynamicHGridDataProxy(state, root, true);
    else if("collapseAll".equals(event))
      hGridProxy =
        new DynamicHGridDataProxy(state, root, false);
    else if("previous".equals(event) || "next".equals(event))
      hGridProxy =
        new DynamicHGridDataProxy(state, root, node,
                                  "previous".equals(event));
    else
      hGridProxy = new DynamicHGridDataProxy();

    // Saving every time means the next restore sees the latest navigation, including a request
    // with no event.
    pageContext.putSessionValueDirect("p13n.webui.DocManagerPGCO.HGridProxy",
                                new String[]{event, source, state, root, node});

    return hGridProxy;
  }


  /**
   * Lists a package's entries, with dots in the path turned into slashes (".oracle.apps" becomes
   * "/oracle/apps"). With clnbug false, results are cached per dotted path in the
   * transaction-transient map PKG_CONTENT_HASH and the same list object is returned on later
   * calls. With clnbug true, the cache is bypassed and the flag is passed on to
   * getPackagesContents.
   */
  private static List getPackageContents(OAPageContext pageContext, String path, boolean clnbug)
  {
    OATransfer oaTransferImpl = null;
    List docPathList = null;
    HashMap docPathHash = null;

    // The map is created on first use so that the put below always has a target.
    if(!clnbug)
    { 
      // if docPathList is stored in the hashmap corresponding to the
      // path, then return the same.
      docPathHash =
        (HashMap)pageContext.
          getTransactionTransientValue("PKG_CONTENT_HASH");
      if(docPathHash == null)
      {
        docPathHash = new HashMap();
        pageContext.putTransactionTransientValue(
                      "PKG_CONTENT_HASH",
                      docPathHash);
      }
      else
      {
        docPathList = (List)docPathHash.get(path);
        if(docPathList != null)
          return docPathList;
      }
    }

    Connection conn = getConnection(pageContext);
    oaTransferImpl = new OATransfer();

    try
    {
      docPathList =
        oaTransferImpl.getPackagesContents(path.replace('.', '/'), conn,
                                           clnbug);
      // The listing is cached only on the cached route, so lookups that bypass the cache never
      // change it.
      if(!clnbug)
        docPathHash.put(path, docPathList);
      return docPathList;
    }
    catch(MDSException mdse)
    {
      // Repository failures reach the page as an error message.
      throw new OAException(mdse.toString(),
                            OAException.ERROR);
    }

  }

  /**
   * Adds the documents behind one selected path to the map, reading an uncached listing. When the
   * path lists entries, every non-user customization document under it is added; when it lists
   * nothing and was flagged "Yes", the path itself is a document and is added. Values are null,
   * and duplicates from overlapping selections collapse on the key.
   */
  private void
    populateSelectedMap(OAPageContext pageContext, HashMap hash,
                        String path, String custDocTxt)
  {
    List docPathList = getPackageContents(pageContext, path, true);

    if(docPathList != null && docPathList.size() > 0)
    {
      Iterator iter = docPathList.iterator();
      while(iter.hasNext())
      {
        DocumentPath element = (DocumentPath)iter.next();
        if(element.getPathType().equals(DocumentPath.PathType.CUST_DOCUMENT) &&
           !isUserCustomization(element))
        {
          hash.put(element.getAbsolutePath(),
                         null);
        }
      }
    }
    // customized document
    else if("Yes".equals(custDocTxt))  // customization document flag is True
      hash.put(path, null);
  }

  /**
   * Reads the criteria from the current row of DocSearchVO1 and resolves a package path to search.
   * A typed path wins; otherwise the application short name gives "/oracle/apps/<name>", for
   * example "FND" gives "/oracle/apps/fnd". With neither a path nor an application name, the
   * search is refused.
   */
  private ListDataObjectList populateSearchResult(OAPageContext pageContext)
  {
    Row docSearchVORow = 
      pageContext.getRootApplicationModule().
        findViewObject("DocSearchVO1").getCurrentRow();
        
    String path = (String)docSearchVORow.getAttribute("DocPath");
    Date fromDate = (Date)docSearchVORow.getAttribute("UpdatedFrom");
    Date toDate = (Date)docSearchVORow.getAttribute("UpdatedTo");
    String appShortName = 
      (String)docSearchVORow.getAttribute("ApplicationShortName");
      
    // make sure that the application short name is upper case.
    if (appShortName != null)
      appShortName = appShortName.toUpperCase();

    // check if the application id passed is cached.
    // if found cached, retrieve the application short name 
    // from the cache before proceeding.
    if(PersonalizationHelper.mAppIDAppNameCache.get(appShortName) != null)
      appShortName = 
        (String)PersonalizationHelper.mAppIDAppNameCache.get(appShortName);
      
    String appName = 
      (String)docSearchVORow.getAttribute("ApplicationName");
      
    String dirPath = null;

    if((path == null || "".equals(path.trim())) && 
       (appName == null || "".equals(appName.trim())))
      throw new OAException("FND","PERZ_PAGE_CATALOG_BLIND_SEARCH");
    else if(path != null && !"".equals(path.trim())) // pick user input path
    {
      // The path is normalized: "oracle/apps/fnd/" becomes "/oracle/apps/fnd", while a leading "."
      // is kept as it is.
      dirPath = path;
      // Check doc root path
      if(!dirPath.startsWith(File.separator) && !dirPath.startsWith("."))
        dirPath = File.separator + dirPath;
      if(dirPath.endsWith(File.separator) || dirPath.endsWith("."))
        dirPath = dirPath.substring(0, dirPath.length() - 1);
    }
    else if(appName != null && !"".equals(appName.trim())) // pick appName and appShortName
      dirPath = 
        (new StringBuffer("/oracle/apps/")).append(appShortName.toLowerCase()).toString();

    // An uncached listing, so each search sees the repository's current contents.
    List docPathList = 
      getPackageContents(pageContext, dirPath, true);
    return 
      getListDataObjectList(pageContext, docPathList, fromDate, toDate, 
                            dirPath, null);
  }


  /**
   * Turns a listing into result rows, keeping only non-user customization documents whose last
   * update date falls within the optional From and To bounds, both inclusive. Documents with no
   * readable date are kept only when neither bound is set. When fileName is given, only the entry
   * with that absolute path qualifies. A non-empty listing always returns here, even with no rows;
   * an empty listing retries one package up.
   */
  private ListDataObjectList
         getListDataObjectList(OAPageContext pageContext, 
                               List docPathList, Date fromDate, 
                               Date toDate, String dirPath,
                               String fileName)
  {
    ListDataObjectList dataObjList = new ListDataObjectList();
    DocumentPath path = null;
    OATransfer oaTransferImpl = new OATransfer();
    Connection conn = getConnection(pageContext);
  
    java.sql.Date updated = null;
    if(docPathList != null && docPathList.size() > 0)
    {
      List modDocPathList = new ArrayList();
      Iterator iter = docPathList.iterator();
  
      while(iter.hasNext())
      {
        path = (DocumentPath)iter.next();
  
        //For file name input
        if(!(fileName != null && !fileName.equals(path.getAbsolutePath())))
        {
          // Packages and other path types never appear in the results.
          if(!path.getPathType().equals(DocumentPath.PathType.CUST_DOCUMENT))
            continue;
  
          try
          {
            //update date
            updated =
              (java.sql.Date)
                oaTransferImpl.getLastUpdateDate(path.getAbsolutePath(), 
                                                 conn);
          }
          catch(MDSException mdse)
          {
            if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            {
              pageContext.writeDiagnostics(DocManagerPGCO.class,
             mdse.toString(), OAFwkConstants.ERROR);
            }
            // A failed date lookup is treated as having no date, so that document appears only
            // when no date bound is set.
            updated = null;
          }
  
          if(updated != null)
          {
            // An inclusive range check: From not after the updated date and To not before it.
            if(fromDate != null && toDate != null &&
               !(fromDate.dateValue().after(updated)) &&
               !(toDate.dateValue().before(updated)) &&
               !isUserCustomization(path))             {
              dataObjList.addItem(
                        new DocPathNode(path.getAbsolutePath(), 
                                        1, updated, true));
            }
            else if(fromDate != null && toDate == null &&
                    !(fromDate.dateValue().after(updated)) &&
                    !isUserCustomization(path))
            {
              dataObjList.addItem(
                        new DocPathNode(path.getAbsolutePath(), 
                                        1, updated, true));
            }
            else if(toDate != null && fromDate == null &&
                    !(toDate.dateValue().before(updated)) &&
                    !isUserCustomization(path))
            {
              dataObjList.addItem(
                        new DocPathNode(path.getAbsolutePath(), 1, 
                                        updated, true));
            }
            else if(toDate == null && fromDate == null &&
                    !isUserCustomization(path))             {
              dataObjList.addItem(
                        new DocPathNode(path.getAbsolutePath(), 1, 
                                        updated, true));
            }
          }
          else if(toDate == null && fromDate == null) // no last update date
          {
            dataObjList.addItem(
                      new DocPathNode(path.getAbsolutePath(), 1, null, true));
          }
        }
      }
      return dataObjList;
    }

    // The path may name a document: search its parent package for it.
    if(dataObjList.getLength() == 0 && 
       (docPathList != null && (dirPath != null && !"".equals(dirPath)) 
        && dirPath.lastIndexOf("/") != -1))
    {
      String parentPath = dirPath.substring(0, dirPath.lastIndexOf("/")); 
      // The typed path may name a document, whose own listing is empty, so its parent is searched
      // for that exact path; for example, "/oracle/apps/fnd/x/MyPG" searches "/oracle/apps/fnd/x"
      // with fileName "/oracle/apps/fnd/x/MyPG". Each retry removes one segment and stops once the
      // path has no "/" left or becomes empty.
      return 
      getListDataObjectList(pageContext, 
                            getPackageContents(pageContext, parentPath, true),
                            fromDate, toDate, parentPath, dirPath);
    }
    
    // Thrown as a confirmation message when nothing matched after any retries.
    if(dataObjList.getLength() == 0)
      throw new OAException(pageContext.getMessage("FND", "PERZ_NO_CUSTOMIZATION", 
                                                   null), OAException.CONFIRMATION);
    
    return dataObjList;
  }


  /**
   * Any failure to obtain the JDBC connection, checked or not, is rethrown as an OAException
   * carrying the original message.
   */
  private static Connection getConnection(OAPageContext pageContext)
  {
    Connection conn = null;
    try
    {
      // get the JDBC connection from the web apps context
      conn = P13NWebUIHelper.getWebAppsContext(pageContext).getJDBCConnection();
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage(), OAException.ERROR);
    }

    return conn;
  }

  /**
   * Depth-first search over cached listings that stops at the first non-user customization
   * document. It appends the name of the package that directly holds that document, followed by a
   * comma, and returns true. Because that can be a nested package, the caller also matches names
   * by prefix.
   */
  private static boolean
    populatePackageNamesHavingCustDocs(OAPageContext pageContext, 
                                       String path, StringBuffer pkgNames)
  {
    List docList = getPackageContents(pageContext, path, false);

    if(docList != null && docList.size() > 0)
    {
      DocumentPath docPath = null;
      Iterator iter = docList.iterator();
      while(iter.hasNext())
      {
        docPath = (DocumentPath)iter.next();
        // The indexOf test keeps the same package from being appended twice.
        if((pkgNames.toString()).indexOf(path + ",") == -1 && 
           docPath.getPathType().equals(DocumentPath.PathType.CUST_DOCUMENT)
           && !isUserCustomization(docPath))
        {
          pkgNames.append(path).append(",");
          return true;
        }
        else if(docPath.getPathType().equals(DocumentPath.PathType.PACKAGE) &&
                populatePackageNamesHavingCustDocs(
                  pageContext, docPath.getAbsolutePath(), pkgNames))
        {
          return true;
        }
      }
    }
    return false;
  }

  /*
   * Returns whether the package contains customization documents, caching
   * the answer in the session.
   */
  private static boolean isDisplayAppln(OAPageContext pageContext, String path)
  {
    // The session keeps two comma-separated strings as caches: packages known to hold documents
    // and packages known not to.
    String customizedPkgNames =
      (String)pageContext.getSessionValue("CUSTOMIZED_PKG_NAMES");
    String nonCustomizedPkgNames =
      (String)pageContext.getSessionValue("NON_CUSTOMIZED_PKG_NAMES");

    customizedPkgNames = (customizedPkgNames == null) ? "" 
                                                      : customizedPkgNames;
    nonCustomizedPkgNames = (nonCustomizedPkgNames == null) ? "" 
                                                            :nonCustomizedPkgNames;
    // Nested names also count: if "/oracle/apps/fnd/x," was stored earlier, the path
    // "/oracle/apps/fnd" matches through "/oracle/apps/fnd/".
    if(customizedPkgNames.indexOf(path+"/") != -1 || 
       customizedPkgNames.indexOf(path+",") != -1)
      return true;

    if(nonCustomizedPkgNames.indexOf(path + ",") != -1)
      return false;

    StringBuffer localPkgNames = new StringBuffer(customizedPkgNames);
    // The search appends to a copy of the cached string, which is written back to the session only
    // when something was found.
    if(populatePackageNamesHavingCustDocs(pageContext, path, localPkgNames))
    {
      // add to cache of pages.
      pageContext.putSessionValue("CUSTOMIZED_PKG_NAMES", localPkgNames.toString());
      return true;
    }
    // not found
    else
    {
      StringBuffer localNonPkgNames = new StringBuffer(nonCustomizedPkgNames);
      // Appends the path to the session string of packages found without documents.
      localNonPkgNames.append(",").append(path);
      pageContext.putSessionValue("NON_CUSTOMIZED_PKG_NAMES", localNonPkgNames.toString());
      return false;
    }
  }
}
