package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.text.MessageFormat;

import oracle.apps.fnd.oam.bobj.node.Node;
import oracle.apps.fnd.oam.bobj.node.NodeNonAppsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class acts as an intermediary between the handler and the Node Bobj class. This consists of
 * methods that retrieve individual field values that are entered by the user
 * and initiates the corresponding call to retrieve values from the Node object.
 * In addition this also contains methods that update and add to the database.
 */

public class RegisterEditNodeDetails extends OAMHandler
{
  public static final String RCS_ID="$Header: RegisterEditNodeDetails.java 120.3 2006/09/17 17:18:35 jdoe noship $";
  /**
   * Static, so setDebug and out share one switch across all instances.
   */
  private static boolean debugStatus = true;

  private Node             m_NodeBobj = new Node();

  /**
   * These flags are set by setNodeValues and read afterwards by the handler to choose between
   * saving and showing field errors.
   */
  public boolean           DISPLAY_ERROR=false;
  public boolean           DISPLAY_NODE_NAME_ERROR=false;
  public boolean           DISPLAY_NODE_NAME_SPACE_ERROR=false;
  public boolean           DISPLAY_PLATFORM_CODE_ERROR=false;

  public static final String OBJ_KEY = "RegisterEditNodeDetails.CreateEditKey";

  private static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.node.RegisterEditNodeDetails";


  //File name that contains definition for the pages
  private static final String pgNm= "oam/node/nodeList";

  private static final String NODE_RB = "oracle.apps.fnd.oam.resources.NodeResourceBundle";

  // String constants that reference the various table fields
  private static final String NAME        = "node_name";
  private static final String DESC        = "desc";
  private static final String PLATFORM    = "platform";
  private static final String DOMAIN      = "domain";
  private static final String HOST        = "host";



  private int DEV_LEVEL = 0;


  public Node getNode()
  {
    return m_NodeBobj;
  }

  /**
   * Method to set the values of different fields of the node
   * @param BajaContext
   * @param Page
   * @param PageEvent
   * @param Connection
   */

  public void setNodeValues (BajaContext ctx, Page page, PageEvent event ,Connection conn) throws Throwable
  {
    // The details object is cached across submits, so every error flag is cleared first; otherwise
    // an error from an earlier attempt would keep blocking a corrected resubmit.
    final String mthNm="setNodeValues";
    final String regMthNm= oamLogCntx(clNm,mthNm,ctx);

      Logger.println (regMthNm, "In",DEV_LEVEL);

      DISPLAY_ERROR=false;
      DISPLAY_NODE_NAME_ERROR=false;
      DISPLAY_NODE_NAME_SPACE_ERROR=false;
      DISPLAY_PLATFORM_CODE_ERROR=false;


      boolean  isEditMode =RegisterEditNodeHandler.isInEditMode(ctx,page);
      try
      {
        // The "target" page property names the database context. It is used both to validate the
        // platform and to look up the user id.
        String lDBContext= PageUtil.getDecodedPageProperty(ctx,page,"target");


        // Debugging flag
        setDebug (true);

        // We will now retrieve the information from the page

        OAMHandler.getDatePattern(ctx,page);
        CpDbQuery.getSysdate(conn);
        String domain=event.getParameter(DOMAIN);

        if (!isEditMode)
        {
          String nodeName = event.getParameter(NAME);
          // Lets try and parse the string
          int index=nodeName.indexOf(".");
          if (index>0)
          {
            domain=nodeName.substring(index+1);
            nodeName=nodeName.substring(0,index);
          }
          m_NodeBobj.setName (nodeName);    // Set the name of the node
          // The duplicate check uses the short name after splitting, and runs only when
          // registering.
          if(m_NodeBobj.isDuplicateNodeName(nodeName,conn)==true)
          {
            DISPLAY_ERROR=true;
            DISPLAY_NODE_NAME_ERROR=true;
          }

          //Does the node name contain spaces?
          if((nodeName != null) && (nodeName.indexOf(" ")>= 0))
          {
            DISPLAY_ERROR=true;
            DISPLAY_NODE_NAME_SPACE_ERROR=true;
          }

        }//Not edit mode
        // Domains stored here are always upper case, so "dom.local" becomes "DOM.LOCAL". In edit
        // mode the domain comes only from the domain field.
        if(domain!=null)
          m_NodeBobj.setDomain(domain.toUpperCase());




        String platformCode = event.getParameter(PLATFORM);

        try
        {
          // A platform that fails validation does not stop processing. The raw text is kept so the
          // page shows it again, the code becomes "-1", and the error flags make the handler
          // re-render the page instead of saving.
          upDateNodePlateForm(ctx, page, PlatformCodeLovHandler.validateSingleInput(ctx,lDBContext,platformCode));
        }
        catch(Exception ex)
        {
          m_NodeBobj.setPlatform(platformCode);
          m_NodeBobj.setPlatformCode("-1");
          //log exception here
          Logger.println(ex,3);
          DISPLAY_ERROR=true;
          DISPLAY_PLATFORM_CODE_ERROR=true;
        }


        String host = event.getParameter(HOST);
        m_NodeBobj.setHost (host);      // set the host name

        String desc = event.getParameter(DESC);
        m_NodeBobj.setDesc(desc);
        Logger.println(regMthNm,"lDesc="+desc,DEV_LEVEL);

        // One user id fills the created-by, last-updated-by and login fields, in edit mode as
        // well.
        int lUserID = getAppsUserID(ctx,lDBContext);
        m_NodeBobj.setCreatedBy(lUserID);
        m_NodeBobj.setLastUpdatedBy(lUserID);
        m_NodeBobj.setLastUpdateLogin(lUserID);

        // Every call resets all support flags to "N", whether registering or editing.
        m_NodeBobj.setSupportCP("N");
        m_NodeBobj.setSupportAdmin("N");
        m_NodeBobj.setSupportForms("N");
        m_NodeBobj.setSupportWeb("N");
        m_NodeBobj.setSupportDb("N");

        Logger.println(regMthNm,"Out",DEV_LEVEL);
      }
      catch(Exception e)
      {
        // Logged here and rethrown so the handler's catch turns it into an error page.
        Logger.println(e,3);
        throw e;
      }
  }


  /**
   * This methods calls the UpdateDatabase method of the node Bobj to update
   * the record in the database
   * @param Connection
   */

  public void updateDatabase(Connection conn ) throws Exception
  {
    m_NodeBobj.updateDatabase(conn);
  }

  /**
   * This method adds the new node to the database. It makes a call to the
   * node Bobj function to do the same.
   * @param Connection
   */
  public void addToDatabase(Connection conn ) throws Exception
  {
     m_NodeBobj.addToDatabase(conn);
  }


  public static void setDebug(boolean b)
  {
    debugStatus = b;
  }

  /**
   * This methods is for retrieving the node details for a specific name
   * @param Connection
   * @param String
   */

  public Node getNodeValues (Connection conn,  String nodeName ) throws Exception
  {
    // Replaces the held node with the one read from the database, so any values set earlier on
    // this object are dropped.
    m_NodeBobj = NodeNonAppsList.retrieveObject( conn, nodeName );
    return m_NodeBobj;
  }

  public static void out(String str)
  {
    if (debugStatus)
      Logger.systemOutPrintln("[Web Server Output] : " + str);
  }

  /**
   * This method is used by the handler to retrieve the node bean.
   *
   * @param context rendering context
   * @param source  not used
   * @param assetID not used
   * @return node tableBean;
   *
   */
  public DataObject getNodeObject(RenderingContext context,
                                  String source,
                                  String assetID,
                                  Connection conn) throws Exception
  {

    final String mthNm = "getNodeObject";
    final String lMthNm = oamLogCntx(clNm, mthNm, context);
    Logger.println(lMthNm, "In", DEV_LEVEL);

    BajaContext ctx = BajaRenderingContext.getBajaContext(context);

    ArrayMap data = new ArrayMap(5);
    String pageHeader = null;


    String tmp = null;

    boolean error = false;

    try
    {
      Page page = BajaRenderingContext.getPage(context);
      boolean isEditMode = RegisterEditNodeHandler.isInEditMode(ctx,page);

      setDebug(true);


      tmp = m_NodeBobj.getName();
      data.put(NAME, tmp);

      String lDBContext = PageUtil.getDecodedPageProperty(ctx, page, "target");

      String pageHeaderKey;
      Object[] args;

      // Edit titles take the node name as {0} and the target as {1}. Register titles take only the
      // target as {0}.
      if (isEditMode)
      {
        args = new Object[]
            { tmp, lDBContext };
        pageHeaderKey = "EDIT_PAGE_TITLE";
      }
      else
      {
        args = new Object[]
            { lDBContext };
        pageHeaderKey = "REGISTER_PAGE_TITLE";
      }

      pageHeader = new MessageFormat(BajaUtil.getResourceBundleString(pageHeaderKey
          , NODE_RB, ctx)).format(args);
      data.put("pageHeader", pageHeader);

      String nodeNameValue = m_NodeBobj.getName();
      String nodeDomain = m_NodeBobj.getDomain();
      String nodeFqdn = null;



      // The displayed name overwrites the short name stored earlier. Name "node1" with domain
      // "DOM.LOCAL" shows "node1.DOM.LOCAL"; with no domain only the name is shown.
      if(nodeDomain == null)
        nodeFqdn = nodeNameValue;
      else
        nodeFqdn = nodeNameValue+"."+nodeDomain;
      data.put(NAME, nodeFqdn);

      data.put(PLATFORM, m_NodeBobj.getPlatform());
      data.put(DESC, m_NodeBobj.getDesc());
      data.put(DOMAIN, m_NodeBobj.getDomain());
      data.put(HOST, m_NodeBobj.getHost());


      Logger.println(lMthNm, "Out", DEV_LEVEL);

    } //try block
    catch (Exception e)
    {
      // On failure the entries already put stay in place, "node" becomes "errNode" and "errMsg"
      // carries the exception text. Only a clean run is marked "okNode".
      Logger.println(e, 0);
      data.put("node", "errNode");
      data.put("errMsg", e.toString());

      error = true;
    } finally
    {
      if (error == false)
        data.put("node", "okNode");
    }

    return new DictionaryData(data);
  }


  public static DataObject getReadOnlyItems(BajaContext ctx,
                                            Page page) throws Exception
  {

    DictionaryData readOnlyProps = new DictionaryData();
    boolean isEditMode = RegisterEditNodeHandler.isInEditMode(ctx ,page);

    // Holds true in edit mode, so is_in_edit_mode and show_colon are "true" there, and
    // is_normal_mode is always the opposite.
    boolean falseBoolean = false;
    try
    {
      if(isEditMode)
        falseBoolean = true;
    }
    catch(Exception e)
    {
      throw e;
    }


    readOnlyProps.put("is_in_edit_mode", String.valueOf(falseBoolean));
    readOnlyProps.put("show_colon", String.valueOf(falseBoolean));
    readOnlyProps.put("is_normal_mode", String.valueOf(!falseBoolean));

    return readOnlyProps;
  }

  public String getNodeName()
  {
      return m_NodeBobj.getName();
  }

  public int deleteNode(String lNodeName,Connection lDbcon) throws Exception
  {
     return m_NodeBobj.deleteNode(lNodeName,lDbcon);
  }

  void upDateNodePlateForm(BajaContext ctx, Page page,ArrayMap platformValue) throws Exception
  {
    // The validated platform arrives with key "0" holding the code and key "1" holding the display
    // name.
    String lCode = (String)platformValue.get("0");
    String lPlatForm = (String)platformValue.get("1");

    m_NodeBobj.setPlatform(lPlatForm);
    m_NodeBobj.setPlatformCode(lCode);

  }


   /** This method reads the parameters entered in the page. It takes care of
   *  the read-only item as well.
   * @param BajaContext
   * @param Page
   * @param PageEvent
   */

  void upDateNodeDetails ( BajaContext ctx, Page page, PageEvent event )
  {

    // get only those parameters that are not read only.
    // since if in read only, these properties are
    // themselves read only
    if (!RegisterEditNodeHandler.isInEditMode( ctx, page ))
    {
      // The name is read only when registering. Blank or missing fields are skipped so the current
      // value is kept, and the domain is stored as entered, not upper-cased.
      String lName = event.getParameter(NAME);
      if (JavaUtil.isNullOrEmpty(lName) == false)
        m_NodeBobj.setName (lName);    // Set the name of the node
    }

    // Update all the entries that all editable ( Name is not editable )
    String lDomain = event.getParameter(DOMAIN);
    if (JavaUtil.isNullOrEmpty(lDomain) == false)
      m_NodeBobj.setDomain(lDomain);

    String lHost = event.getParameter(HOST);
    if (JavaUtil.isNullOrEmpty(lHost) == false)
      m_NodeBobj.setHost (lHost);      // set the host name

    String lDesc = event.getParameter(DESC);
    if (JavaUtil.isNullOrEmpty(lDesc) == false)
      m_NodeBobj.setDesc(lDesc);

  } // end upDateNodeDetails ( BajaContex, Page, PageEvent )


}
