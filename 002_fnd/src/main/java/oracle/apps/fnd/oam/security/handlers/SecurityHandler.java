/*
 * Loads security knowledge documents for the page's target application and exposes them as a data
 * set under "seclist". Two category lists are retrieved over one borrowed database connection: the
 * BF_SEED:998 items come first, followed by the BF_SEED:999 items. Each CatalogKnowledgeItem
 * becomes a dictionary with text, destination, lastupdated and id entries. Any exception is logged
 * rather than thrown, and the connection is returned in the finally block.
 */
package oracle.apps.fnd.oam.security.handlers;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.bobj.kb.DocURLGenerator;
import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SecurityHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: SecurityHandler.java 120.0 2005/05/07 10:39:21 builder noship $";

  public SecurityHandler()
  {
  }

  public static DataObject getSecurityDocuments(RenderingContext bRContext,
                                                String elementName,
                                                String baleName)
  {
    //Get the BajaContext
    BajaContext bcx = BajaRenderingContext.getBajaContext(bRContext);
    Page page = BajaRenderingContext.getPage(bRContext);

    ArrayList documentLinks = new ArrayList();
    Connection theDBCon = null;
    // Starts as an empty array, so a failure before retrieval yields an empty "seclist" data set.
    // If the failure happens inside the loop, the array already has its full length and any slots
    // not yet filled stay null.
    DictionaryData[] docList = new DictionaryData[0];

    try
    {
      String docId = "BF_SEED:999";
      String category = "SEC";
      // The application name is the page's "target" property (see getAppsName).
      theDBCon = getAppsDatabaseConnection(bRContext, getAppsName(bcx, page));

      KnowledgeItemList kil100s = new KnowledgeItemList();
      kil100s.retrieveForCategory(theDBCon, docId, category);

      KnowledgeItemList kilRel = new KnowledgeItemList();
      kilRel.retrieveForCategory(theDBCon, "BF_SEED:998", "SEC");

      ArrayList k = kilRel.getList();
      // Appends the 999 items after the 998 items, so the combined list is ordered 998 first, then
      // 999.
      k.addAll(kil100s.getList());

      //Now transform the ArrayList of 'k' into an array of DictionaryData to docList
      docList = new DictionaryData[k.size()];
      for (int i = 0; i < k.size(); i++)
      {
        CatalogKnowledgeItem item = (CatalogKnowledgeItem)k.get(i);
        String anchor = item.getAnchor();
        String id = item.getId();
        String description = item.getAbstract();
        // An item with a non-empty anchor shows the fixed label instead of its abstract. Only
        // items without an anchor keep their abstract as text.
        if (!(JavaUtil.isNullOrEmpty(anchor)))
          description = "Security Announcements and Notes";
        String lastupdated = item.getLastUpdatedDateString();
        Logger.println("getAnchor(): " + anchor, 0);
        Logger.println("getId(): " + id, 0);
        Logger.println("getAbstract():" + description, 0);
        Logger.println("getLastUpdatedDateString(): " + lastupdated, 
                       0);
        // A new URL generator is created for each item, all sharing the same connection.
        DocURLGenerator item_gen = new DocURLGenerator(theDBCon);
        String thePage = null;
        // Only a null anchor takes the single-argument form. An empty, non-null anchor still goes
        // through getURL(id, anchor).
        if (anchor == null)
        {
          thePage = item_gen.getURL(id);
        }
        else
        {
          thePage = item_gen.getURL(id, anchor);
        }
        // Nulls become empty strings only after the URL is built. The destination itself is not
        // normalized and may be null.
        if (anchor == null)
          anchor = "";
        if (id == null)
          id = "";
        if (description == null)
          description = "";
        if (lastupdated == null)
          lastupdated = "";
        Logger.println("getURL(): " + thePage, 0);

        //Now put the above info into a DictionaryData
        docList[i] = new DictionaryData();
        docList[i].put("text", description);
        docList[i].put("destination", thePage);
        docList[i].put("lastupdated", lastupdated);
        docList[i].put("id", id);
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught getting KnowledgeList", 0);
      Logger.println(e, 0);
    }
    finally
    {
      // The inner catch means a failure while returning the connection never replaces the result.
      // This block also runs when theDBCon is still null because the connection could not be
      // obtained.
      try
      {
        returnAppsDatabaseConnection(bcx, theDBCon);
      }
      catch (Exception ignored)
      {
      }
    }
    ArrayDataSet ads = new ArrayDataSet(docList);
    DictionaryData lDD = new DictionaryData();
    lDD.put("seclist", ads);
    return lDD;
  }

  /**
   * Reads only the page's "target" property; bcx is not consulted.
   */
  private static final String getAppsName(BajaContext bcx,
                                          Page page) throws Exception
  {
    return page.getProperty("target");
  }
}
