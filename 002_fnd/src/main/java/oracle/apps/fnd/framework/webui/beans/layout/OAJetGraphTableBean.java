/*
 * Builds a graph-and-table layout bean whose framework behavior is handed to one static
 * OAJetGraphTableHelper shared by every instance. Child adds, child lookups, attribute reads and
 * writes, label creation and the request phases (processRequest, processFormData,
 * processFormRequest, finalizeRequest) all forward to that helper. Rendering goes to a new
 * OAJetGraphTableRenderer. Each bean also keeps its own map of attribute values filled through
 * populatePPRMap, and a public flag that each graph-details read sets. During a partial page
 * request, form processing runs only if the bean's name appears in a colon-delimited path held in
 * the session.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.webui.OAJetGraphTableHelper;
import oracle.apps.fnd.framework.webui.OAJetGraphTableRenderer;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * OAJetGraphTableBean will render a table with component based on JET framework.
 */
public class OAJetGraphTableBean extends OAGraphTableBean
  implements OAWebBeanConstants, OAWebBeanContainer
{
    public static final String RCS_ID =
        "$Header: OAJetGraphTableBean.java 120.0.12020000.8 2020/04/30 15:06:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

    /**
     * Created once when the class loads and shared by all instances; getHelper and
     * getWebBeanInstanceHelper both return it, and the delegating methods pass the bean or its
     * child list to it.
     */
    private static OAJetGraphTableHelper mWebBeanHelper = new OAJetGraphTableHelper();

    /**
     * Created on the first populatePPRMap call, so getPPRMap returns null until then.
     */
    private HashMap mBeanMap;

    /**
     * Creates a OAJetGraphTableBean.
     */
    public OAJetGraphTableBean()
    {
      // Registers the bean with the shared helper under the type key JET_GRAPH_TABLE_BEAN; the
      // boolean constructor skips this step whatever its argument.
      getWebBeanInstanceHelper().initialize(this, "JET_GRAPH_TABLE_BEAN");
    }

    /**
     * Creates a OAJetGraphTableBean without initializing it.
     */
    public OAJetGraphTableBean(boolean initialize)
    {
      // Runs only the superclass setup and ignores the argument, so helper initialization is left
      // to the caller.
      super();
    }

    public static OAWebBeanHelper getHelper()
    {
      return mWebBeanHelper;
    }
    
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
      return mWebBeanHelper;
    }
    
    private transient boolean mDeveloperMode = false;

    static public void setGraphsPerRow(MutableUINode node, int graphsPerRow)
    {
      // Static, so it can set the graphs-per-row count on any mutable node and not only on this
      // class; the int is stored boxed under GRAPHS_PER_ROW_ATTR.
      node.setAttributeValue(OAGraphConfig.GRAPHS_PER_ROW_ATTR,
                                      IntegerUtils.getInteger(graphsPerRow));
    }
    
    /**
     * Boxed Boolean that starts false; getGraphDetails sets it to true, and no code shown here
     * resets it, setGraphDetails included.
     */
    public Boolean isGraphDetailsDirty = false;
    
    public final Vector getGraphDetails()
    {
      // Each read marks the details dirty, whether or not the caller then changes the returned
      // Vector.
      isGraphDetailsDirty = true;
      return super.getGraphDetails();
    }
    
    public final void setGraphDetails(Vector graphDetails)
    {
      super.setGraphDetails(graphDetails);
    }

    public void populatePPRMap(AttributeKey key, Object value)
    {
      // Starts with capacity 10 on first use; putting a key that is already present replaces the
      // earlier value.
      if (mBeanMap == null) 
        mBeanMap = new HashMap(10);

      mBeanMap.put(key, value);
    }
    
    public HashMap getPPRMap()
    {
      return mBeanMap;
    }

    public Object getAttributeValue(String attrName)
    {
      return super.getAttributeValue(attrName);
    }

    public Object getAttributeValue(RenderingContext context, String attrName)
    {
      return super.getAttributeValue(context, attrName);
    }
    
    public void addIndexedChild(String childBeanName)
    {
      // The helper turns the child name into a node, and that node is what the superclass appends.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, childBeanName));  
    } 

    public void addIndexedChild(UINode newBean)
    {
      // The helper is called before the superclass stores the new child.
      getWebBeanInstanceHelper().addIndexedChild(this, newBean);
      super.addIndexedChild(newBean);
    }

    public void addIndexedChild(int index, UINode child)
    {
      getWebBeanInstanceHelper().addIndexedChild(this, index, child);
      super.addIndexedChild(index, child);
    }
    
     public OAWebBean findIndexedChild(OAWebBean bean, String name)
    {
      // Searches the given bean's subtree rather than this bean's, so the result depends only on
      // the arguments.
      return bean.findIndexedChildRecursive(name);
    }

    public OAWebBean findIndexedChild(String id)
    {
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                        id);
    }

    public OAWebBean findChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }

    public OAWebBean findIndexedChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                 id);
    }

    public Object getAttributeValueImpl(
      RenderingContext  context,
      AttributeKey      attrName,
      boolean           bLocalOnly)
    {
      // Attribute lookup goes through the helper with this bean's attribute map, and bLocalOnly is
      // passed through unchanged.
      return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                  this,
                                                  getAttributeMap(),
                                                  attrName,
                                                  bLocalOnly);
    }      

    public void setAttributeValue(AttributeKey  attrName, Object value)
    {
      // The map is requested with value != null as its flag: true when a value is being set, false
      // when null is passed.
      getWebBeanInstanceHelper().setAttributeValue(this,
                                       getAttributeMap(value != null),
                                       attrName,
                                       value);
    }
    
    public String getDataAttributeName()
    {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    public String getDataObjectName()
    {
      return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    public void processRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    public void processFormData(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    public void processFormRequest(OAPageContext pageContext)
    {
      // Outside a partial page request, form processing always reaches the helper.
      if (pageContext.isPPRRequest())
      {
        String pprPath = (String)pageContext.getSessionValue("PPRPathMap");
        
        // The session path lists names between colons. With the path ":hdr:graphTbl:", a bean
        // named graphTbl finds ":graphTbl:" and continues, while a bean named graph finds nothing
        // and returns. If no path is stored, every bean proceeds. A name at either end of the path
        // is found only if the path itself starts and ends with a colon.
        if ( (pprPath != null) && (pprPath.indexOf(":" + getUINodeName() + ":") < 0))
        {
           // This bean is not part of the PPR components that we are intrested in. 
           // So, it should not process form request.  
           return;
        }
      }
      getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public boolean isWrapEnabled()
    {
      // A missing or blank value means wrapping is on; otherwise only the exact lowercase string
      // yes enables it, so "YES" or " yes" turn wrapping off.
      String rs = (String)getAttributeValue(WRAP_ENABLED);
      if (rs == null || rs.trim().equals("")) return true;
      else return ("yes".equals(rs));
    }

    public OAWebBean createLabel(
        OAWebBean bean, 
        String name)
    {
      return getWebBeanInstanceHelper().createLabel(bean, name);
    }

    public OAWebBean createLabel(String name)
    {
      return getWebBeanInstanceHelper().createLabel(this, name);
    }

    public Renderer getRenderer(RenderingContext cxt, UINode bean)
    {
        // Ignores both arguments and builds a new renderer on each call.
        return new OAJetGraphTableRenderer();
    }
}
