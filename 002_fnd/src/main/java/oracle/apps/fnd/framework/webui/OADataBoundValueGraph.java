package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.apps.fnd.security.AolSecurity;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.ThinUIExtension;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * Bound value for one graph of a graph table. It builds the graph, keeps its XML in the session
 * under graphId, and points the graph bean at the image servlet URL.
 */
public class OADataBoundValueGraph extends OADataBoundValue
implements OAWebBeanConstants, OAGraphConfig
{
    static public final String RCS_ID="$Header: OADataBoundValueGraph.java 120.10.12020000.6 2018/12/25 15:43:34 devuser ship $";
    static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private int             graphIndex;
    private String          graphFile  = null;
    private String          graphId    = null;
    protected GraphBean     graphBean  = null;
    private ThinGraph       bigraph    = null;

    static final String PAGE_LAYOUT_REPLACEMENT_NODE_NAME =
                                  "_OAEmbeddedModePageLayoutReplacement__";

    /**
     * Constructor<br>
     * @param gtbean   The OAGraphTableBean this bound value is to be attached to
     * @param index1   The index of the graph within the graph table
     * @param bean     The graph bean whose image source is set when rendering
     */
    public OADataBoundValueGraph(OAGraphTableBean gtbean, int index1, GraphBean bean)
    {
        super(gtbean);
        graphIndex   = index1;
        graphBean    = bean;
        // This runs on every construction, once for each graph of a table.
        OARenderingContext.registerUIExtension(new ThinUIExtension());
    }


    /**
     * Generate the graph if it is not yet stored in the session, set the
     * image source of the graph bean and return the graph
     * @param context  The cabo Rendering context object
     * @return         The generated ThinGraph, or null
     * @see oracle.cabo.ui.RenderingContext
     */

    @Override
    public Object getValue(RenderingContext context)
    {
        String graphDataXML=null;

        if (context == null)
            return null;

        OAGraphTableBean gtbean = (OAGraphTableBean)mOAWebBean;
        OAPageContext oapagectx = getOAPageContext(context);

        // graphId stays null until this instance has generated a graph with data, so the first
        // call always generates.
        if(graphId != null)
        {
          graphDataXML = (String)
              OAJSPHelper.getSessionStore(oapagectx.getTransactionId(),
                                          ((OAPageContextImpl)oapagectx).getSession()).get(graphId);
        }

        // Regenerate when nothing was generated yet, or when the cached value is missing or empty.
        // The graph table's ID becomes a partial target so that a partial page render redraws it
        // with the new image.
        if(graphId == null || graphDataXML == null || "".equals(graphDataXML))
        {
          // Generate the graph and add the graph table as a partial target
          graphFile = generateGraph(context, oapagectx, gtbean, graphIndex);
          String[] partialTargets = new String[1];
          String mID = (String)gtbean.getAttributeValue(context, ID_ATTR);
          partialTargets[0] = mID;
          OAPartialPageRenderUtils.addPartialTargets(oapagectx,partialTargets);
        }
        // On a cache hit, graphFile and bigraph are the ones kept from this instance's last
        // generation. When no data was found, the image source is set to null.
        graphBean.setImageSource(graphFile);
        return bigraph;
    }

    /**
     * True when a file named by the hash of the transaction code exists in the directory from the
     * APPLRFG system property. If that property is unset, the file is resolved relative to the
     * working directory.
     */
    public static boolean isCachedFilePresent(String transactionCode)
    {
      String fileLocation = System.getProperty("APPLRFG");
      String fName=new AolSecurity().hash(transactionCode);
      File f = new File(fileLocation,fName);
      if(f.exists())
        return true;
      return false;
    }

    /**
     * Generate the graph using ThinGraph, store its XML and data in the
     * session and build the URL of the graph image servlet.<br>
     * @param context   The Cabo Rendering context
     * @return          The encoded image URL, or null if no data was found
     */
    private String generateGraph( RenderingContext context,
                                  OAPageContext oapagectx,
                                  OAGraphTableBean gtbean,
                                  int index )
    {
        // A fresh graph is built on each generation, and its default error handler is replaced by
        // the shared one.
        bigraph = new ThinGraph();
        bigraph.removeErrorHandler();
        bigraph.addErrorHandler(OAGraphTableHelper.mErrorHandler);

        OAGraphDataSource graphvo = new OAGraphDataSource(this, index, gtbean, bigraph);
        graphvo.setDataSource(oapagectx);
        // With no data, nothing is put in the session and graphId keeps its earlier value.
        if (! graphvo.isDataFound())
            return null;

        String graphDataXML   = null;

        // Define all the graph properties
        OAGraphProperties graphProperties = new OAGraphProperties(index, gtbean, bigraph);

        // Properties must be set before getXML below, so that the stored XML contains them.
        graphProperties.setProperties(oapagectx, context);

        graphProperties.setImageMapAndDrillProperties(oapagectx, context, graphBean);


        if ( graphvo.isDataFound() )
        {
            // The user id as a string is the key for both URLEncrypt calls.
            String nowstr = Integer.toString(oapagectx.getUserId());

            graphDataXML = graphvo.getGraphDataXML();
            String graphPropertiesXML = bigraph.getXML(false);

            // Create a unique graph id from the session id and the full
            // name of the graph table, and store the graph XML under it
            graphId = oapagectx.getSessionId() + "_" + getGraphTableFullRefName( gtbean, index, oapagectx);

            String szGraphId = null;
            String ts_enc = null;
            try {
              szGraphId = new AolSecurity().URLEncrypt(nowstr, graphId);
              // The encrypted timestamp gives each generation a distinct image URL.
              ts_enc    = new AolSecurity().URLEncrypt(nowstr, new Timestamp((new Date()).getTime()).toString());
            }
            catch (Exception enck) {
              // Any encryption failure is rethrown wrapped as an OAException.
              throw OAException.wrapperException(enck);
            }

            // All four session entries share the graphId prefix: the properties XML, "_data",
            // "_language" and "_country".
            oapagectx.putSessionValue(graphId, graphPropertiesXML);
            oapagectx.putSessionValue(graphId+"_data", graphDataXML);
            oapagectx.putSessionValue(graphId+"_language", oapagectx.getOANLSServices().getUserLocale().getLanguage());
            oapagectx.putSessionValue(graphId+"_country", oapagectx.getOANLSServices().getUserLocale().getCountry());

            String transactionId = oapagectx.getTransactionId();
            OAJSPHelper.getDbcName();

            oapagectx.putSessionValue("caboPath",
                         ((OAPageContextImpl)oapagectx).getServletContext().getRealPath("/"));
            String portletFileId = oapagectx.getParameter("portletFileId");
            if(portletFileId != null)
            {
              UINode[] graphBeans = OAWebBeanUtils.findAllBeansOfStyle(oapagectx.getRootWebBean(), "GRAPH_TABLE_BEAN");
              // A second graph table or a non-first graph gets its own id. For example, "p1" with
              // node "gt" and index 1 becomes "p1.gt_1" before hashing.
              if(index > 0 || graphBeans.length > 1)
                portletFileId +=  "." + gtbean.getUINodeName() + "_" + index;
              portletFileId =  new AolSecurity().hash(portletFileId);
            }

            String szServletUrl = OAJSPHelper.getServletAgentUrl(oapagectx);
            StringBuffer sb = new StringBuffer(szServletUrl);
            sb.append("/oags?transactionid=" + transactionId + "&graphid=" + szGraphId +
                      "&OATimeStamp="+ts_enc);
            String szImgUrl = sb.toString();
            if(portletFileId != null)
              szImgUrl +="&portletFileId="+portletFileId;
            // encodeUrl lets the servlet container add the session id when URL rewriting is in
            // use.
            szImgUrl=((OAPageContextImpl)oapagectx).getResponse().encodeUrl(szImgUrl);
            return szImgUrl;
        }
        else
            bigraph = null;
        return null;
    }


    //
    // Returns the full reference name of the graph table, suffixed by the graph index
    //
    private String getGraphTableFullRefName( OAGraphTableBean gtbean, int index, OAPageContext oapagectx)
    {
        // Get the graph table id value.
        String graphWebAttr = null;

        // With metadata, the name is the nested region code plus the index, e.g. "REG_2".
        OAWebBeanMetaData mmd = (OAWebBeanMetaData)gtbean.getAttributeValue(META_DATA_CACHE_ATTR);
        if( mmd != null )
        {
            // JRADwebbeanMetadata
            String jrad_Swa_nested_val = mmd.getJRADNestedRegionCode(oapagectx);
            graphWebAttr = jrad_Swa_nested_val + "_" + index;
        }
        else
        {
            // get the current page name from the page layout or its replacement node
            OAWebBean pageLayoutBean = oapagectx.getPageLayoutBean();
            OAWebBean rootWebBean = null;
            // Fallback order: the page layout bean, then the embedded replacement node under the
            // root, then the root itself.
            if (pageLayoutBean == null)
            {
                rootWebBean = oapagectx.getRootWebBean();

                 // Looks like we have a Embedded page layout
                 pageLayoutBean = (OAWebBean)rootWebBean.
                                         findIndexedChildRecursive(PAGE_LAYOUT_REPLACEMENT_NODE_NAME);
            }
            if (pageLayoutBean == null)
            {
                pageLayoutBean = rootWebBean;
            }
            String pageLayoutDocName = null;
            if (pageLayoutBean != null)
            {
                OAWebBeanMetaData pgMetaData =(OAWebBeanMetaData)
                pageLayoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
                pageLayoutDocName = (String)
                   pgMetaData.getAttribute(oapagectx,
                                        JRADWebBeanMetaData. FULL_DOCNAME_ATTR);
            }

            String nodeName = gtbean.getUINodeName();
            // A null doc name is concatenated as the text "null".
            graphWebAttr = pageLayoutDocName + '.' + nodeName +"_" + index;

        }

       return graphWebAttr;
    }

}
