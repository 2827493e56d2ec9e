/*
 * Serves the data behind a hierarchical grid that shows a business flow tree. doHGridEvent turns
 * the state, root and node parameters of an HGrid event into a ClientStateHGridDataProxy, choosing
 * the constructor by event name, and returns it on the result as "hGridProxy". getHGridData puts
 * the tree from getDObj under "nodes" and passes it to getDataMap together with any exception
 * raised. getDObj keeps the tree in a per-container cache for ten minutes. It rebuilds the tree
 * when the cache entry is missing or the page was reloaded, by reading "target" and "id" from the
 * decoded page, retrieving the flow XML through BflowTree over an apps connection and parsing it
 * with BflowTreeParser.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;

import oracle.apps.fnd.oam.bizexcep.bobj.kbf.BflowTree;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Supplies the HGrid data and HGrid event handling for the business flow tree.
 */
public class BflowTreeHandler extends OAMHandler
{
    public static final String       RCS_ID="$Header: BflowTreeHandler.java 120.1 2005/10/10 01:56:59 jdoe noship $";
    private static final boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.bizexcep.handlers.BflowTreeHandler";

  /**
   * The event name picks the proxy: "collapseAll" and "expandAll" pass the client state and root
   * with false or true, "focus" passes only the state and root, and any other name also passes the
   * node parameter.
   */
  public static EventResult doHGridEvent(BajaContext bc, Page page, PageEvent pe)
  {
    ClientStateHGridDataProxy proxy;
    if (pe != null)
    {
      String clientState = pe.getParameter("state");
      String rootId = pe.getParameter("root");
      String nodeId = pe.getParameter("node");
      String name = pe.getName();

      if (name.equals("collapseAll"))
      {
        proxy = new ClientStateHGridDataProxy(clientState, rootId, false);
      }
      else if (name.equals("expandAll"))
      {
        proxy = new ClientStateHGridDataProxy(clientState, rootId, true);
      }
      else if (name.equals("focus"))
      {
        proxy = new ClientStateHGridDataProxy(clientState, rootId);
      }
      else
      {
        proxy = new ClientStateHGridDataProxy(clientState, rootId, nodeId);
      }
    }
    else
    {
      // With no event at all, the no-argument proxy is used.
      proxy = new ClientStateHGridDataProxy();
    }

    EventResult er = new EventResult(page);
    er.setProperty("hGridProxy", proxy);
    return er;
  }

  /**
   * Any exception from getDObj is caught here, so "nodes" stays unset; the exception, or null on
   * success, goes to getDataMap with the dictionary, and getDataMap builds the returned object.
   */
  public static DataObject getHGridData(RenderingContext rc,
                                        String clientState,
                                        String rootId)
  {
    Logger.println("In method: " + "getSeverityGraphData", 0);

    Exception expnObj = null;
    Object data = null;

        DictionaryData dra = new DictionaryData();

            try
            {
                data = getDObj(rc);
                dra.put("nodes",data);
            } catch (Exception ex)
            {
              expnObj = ex;
        Logger.println(ex,1);
        Logger.println(ex,0);
    }

    return getDataMap(expnObj,dra);
  }


  private static SimpleTreeData getDObj(RenderingContext rc) throws Exception{
                BajaContext bc = BajaRenderingContext.getBajaContext(rc);
                Page page = BajaRenderingContext.getPage(rc);

                    Page decodedPg = PageUtil.getDecodedPage(bc, page);


                String methodName =
                    oamLogCntx(clNm, "getBObj", bc);


                Logger.println(methodName, "In" , 1);
                // The cache key joins the container's "key" value with "BOB_KEY" through append,
                // so each container keeps its own cached tree.
                String lBOBJkey = append((String)getContainer(bc).get("key"), "BOB_KEY");
                SimpleTreeData  lBObj = (SimpleTreeData) getCachedObject(bc,lBOBJkey);

                // A rebuild happens when nothing is cached or the page was reloaded; on reload the
                // stale entry is removed before the new tree is stored under the same key.
                if(lBObj == null || isPageReloaded(bc)){

                    String session_target = decodedPg.getProperty("target");
                    // A missing or non-numeric "id" makes Integer.parseInt throw
                    // NumberFormatException, which reaches the catch in getHGridData before any
                    // connection is taken.
                    int id = Integer.parseInt((decodedPg.getProperty("id")));
                    if(lBObj == null)  {
                        Logger.println(methodName, "lBObj == null" , 1);
                        Logger.println(methodName, "lBOBJkey="+lBOBJkey , 1);
                    }else
                        removeCachedObject(bc, lBOBJkey);

                    // The finally block returns the connection even when retrieveXMLTree or
                    // parsing throws, and in that case nothing new is cached.
                    Connection conn = getAppsDatabaseConnection(bc, session_target);
                    try {
                    BflowTree blflowTree = new BflowTree(id);
                    blflowTree.retrieveXMLTree(conn);

                    // The parser builds the tree from the top-level FLOW element and returns null
                    // if the document has none, so null can be cached and returned.
                    lBObj = BflowTreeParser.getTreeData(rc,blflowTree.getXML());
                    } finally {
                    returnAppsDatabaseConnection(bc, conn);
                    }

                    // cached for ten minutes
                    setCachedObject(bc, lBOBJkey, lBObj, 10 * 60 * 1000L);
                }

                Logger.println(methodName, "Out" , 1);

            return lBObj;
      }


      /**
       * Builds one node with the given text, sets the description only when desc is non-null, and
       * gives it a fixed destination with "More Information" as its link text.
       */
      private static SimpleTreeData _createShopNode(String text,
                                              String desc)
      {
        SimpleTreeData node = new SimpleTreeData();
        node.setText(text);
        if (desc != null) node.setDescription(desc);
        node.setDestination("http://bali.example");
        node.setDestinationText("More Information");
        return node;
      }



      /**
       * Builds a fixed three-level sample tree. The root "Shop" holds Books, which has three
       * children, and Clothing, which has five children; Shirts under Clothing has three children
       * of its own. Only the root is marked expanded.
       */
      private static SimpleTreeData _createData()
      {
    SimpleTreeData shop = _createShopNode("Shop","Spend some money!");
    {
        // Books
        SimpleTreeData books = _createShopNode("Books","books have pages");
        {
            SimpleTreeData art = _createShopNode("Art","Picasso et al");
            SimpleTreeData computers = _createShopNode("Computers","010101010101");
            SimpleTreeData crime = _createShopNode("Crime","...and Punishment");
            books.addChildren(new SimpleTreeData[] {art, computers, crime});
        }

        // Clothing
        SimpleTreeData clothing = _createShopNode("Clothing",null);
        {
            SimpleTreeData pants = _createShopNode("Pants",null);
            SimpleTreeData shirts = _createShopNode("Shirts",null);
                {
                    SimpleTreeData longSleeves = _createShopNode("Long Sleeves",null);
                    SimpleTreeData shortSleeves = _createShopNode("Short Sleeves",null);
                    SimpleTreeData sleeveless = _createShopNode("Sleeveless",null);
                    shirts.addChildren(new SimpleTreeData[] {longSleeves, shortSleeves, sleeveless});
                }

            SimpleTreeData shoes =
                _createShopNode("Shoes","protect your feet");
            SimpleTreeData shorts =
                _createShopNode("Shorts","are not allowed in some places");
            SimpleTreeData skirts = _createShopNode("Skirts",null);
            clothing.addChildren(new SimpleTreeData[] {pants, shirts, shoes, shorts, skirts});
        }

        shop.addChildren(new SimpleTreeData[] {books, clothing});
        shop.setExpandable("expanded");
      }

        return shop;
    }

}
