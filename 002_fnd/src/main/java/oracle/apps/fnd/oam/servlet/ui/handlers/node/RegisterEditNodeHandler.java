package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.MessageData;

/**
 * Static page-event handlers for the register/edit node page. They all share one
 * RegisterEditNodeDetails kept in the container under OBJ_KEY.
 */
public class RegisterEditNodeHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: RegisterEditNodeHandler.java 120.1 2005/10/19 11:32:54 asmith noship $";
  private static final String NODE_RB = "oracle.apps.fnd.oam.resources.NodeResourceBundle";


  /** This method takes care of the function of a submit button. It gets the
   *  register or edit object and then calls the updateDatabase method or the
   *  addToDatabase method depending on what the user want to do.
   * @param BajaContext
   * @param Page
   * @param PageEvent
   */
  public static EventResult doSubmit (BajaContext ctx, Page page,
                                            PageEvent event) throws Throwable
  {
    // Populates and validates the cached details first. Only when no error flag is raised does it
    // insert or update and show a message page; otherwise the same page is returned with field
    // errors.
    final String mthNm="doSubmit";
    final String regMthnm=OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
            mthNm,ctx);

    Logger.println (regMthnm, "In", 0);

    EventResult er = null;
    UIEventResult uier = null;
    MessageData md = null;
    String message = null;

    try
    {

      RegisterEditNodeDetails registerNodeDetailsObj =
              getRegisterEditNodeDetails(ctx, page);


      Connection appscon = OAMHandler.getAppsDatabaseConnection (ctx,PageUtil.getDecodedPageProperty(ctx,page,"target"));

      // Must run before DISPLAY_ERROR is read, since it clears and recomputes every flag.
      registerNodeDetailsObj.setNodeValues(ctx,page,event,appscon);

      uier = new UIEventResult(page);

     if(registerNodeDetailsObj.DISPLAY_ERROR == false)
      {

        OAMMessages oamMessages = null;
        // The mode follows the nodeName page property: if it is absent the node is inserted, and
        // if it is present the node is updated.
        if(!RegisterEditNodeHandler.isInEditMode(ctx,page))
        {
          registerNodeDetailsObj.addToDatabase(appscon);
          message = BajaUtil.getResourceBundleString("SUCCESS_INSERT",
                   NODE_RB, ctx);
        }
        else // Edit mode
        {
          registerNodeDetailsObj.updateDatabase(appscon);
          message = BajaUtil.getResourceBundleString("SUCCESS_EDIT",
                  NODE_RB, ctx);
        }

        // The message's {0} is the short node name, without the domain.
        Object[] messageToFormat = {registerNodeDetailsObj.getNodeName()};

        MessageFormat msgFormat = new MessageFormat(message);

        // Report success and return to the previous page with the
        // success message
        message = msgFormat.format(messageToFormat);

        ArrayList regSuccessMessage = new ArrayList(3);

        regSuccessMessage.add(message);
        // The message page links back through the goToPreviousPage event.
        String uri = PageUtil.generatePageURL(true,ctx,page,"goToPreviousPage", null);
        // Clearing the container after success means the next visit builds a fresh details object.
        oamMessages = new OAMMessages("info", regSuccessMessage,
                                      uri);

        // remove the container
        removeContainer(ctx);

        returnAppsDatabaseConnection(ctx, appscon);

        //go to previous page
        return createMessagePage(ctx, oamMessages);
     }
      else // The node could not be created due to some errors.
      {

        if(registerNodeDetailsObj.DISPLAY_ERROR == true)
        {
          md = new MessageData();
          String displayText = null;
          String tip = null;
          // Each raised flag adds its own error, so both name errors can appear together against
          // the same field.
          if( registerNodeDetailsObj.DISPLAY_NODE_NAME_ERROR == true )
          {
            String property = BajaUtil.getResourceBundleString("NODE_NAME",
                    NODE_RB, ctx);
            message =BajaUtil.getResourceBundleString("NODE_NAME_ERROR",
                    NODE_RB, ctx);
            tip = null;
            displayText = message;
            md.addError(property, message, tip, null, displayText);

          }
          if( registerNodeDetailsObj.DISPLAY_NODE_NAME_SPACE_ERROR == true )
          {
            String property = BajaUtil.getResourceBundleString("NODE_NAME",
                    NODE_RB, ctx);
            message =BajaUtil.getResourceBundleString("NODE_NAME_SPACE_ERROR",
                    NODE_RB, ctx);
            tip = null;
            displayText = message;
            md.addError(property, message, tip, null, displayText);

          }

           if( registerNodeDetailsObj.DISPLAY_PLATFORM_CODE_ERROR == true )
          {
            String property = BajaUtil.getResourceBundleString("PLATFORM",
                    NODE_RB, ctx);
            message =BajaUtil.getResourceBundleString("PLATFORM_CODE_ERROR",
                    NODE_RB, ctx);
            tip = null;
            displayText = message;
            md.addError(property, message, tip, null, displayText);
          }

          // Errors go back on this page's result, so the form is shown again with the values still
          // held in the cached object.
          uier.setDataProvider(md.toDataProvider());

        }
        er = uier;

      }

      returnAppsDatabaseConnection(ctx, appscon);

    }
    catch (Exception e)
    {
      // Any exception, including a failed insert or update, is logged and replaced by an error
      // page carrying its message.
      Logger.println(e,3);
      er=createErrorPage(ctx,e.getMessage());
    }
    return er;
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
  public static DataObject getNodeObject ( RenderingContext context
                                             ,String source
                                             ,String assetID
                                           )
  {
     // Returns null when anything fails; the exception is only logged.
     DataObject dataObject = null;
     BajaContext ctx = BajaRenderingContext.getBajaContext(context);

    final String mthNm="getNodeObject";
    final String lMthnm = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",mthNm,ctx);
    Logger.println(lMthnm, "In", 0);

    try{
      Page page = BajaRenderingContext.getPage(context);
      Connection conn = OAMHandler.getAppsDatabaseConnection (
          ctx,PageUtil.getDecodedPageProperty(ctx,page,"target"));
      RegisterEditNodeDetails details = getRegisterEditNodeDetails(ctx, page);
      dataObject = details.getNodeObject(context,source,assetID,conn);
      returnAppsDatabaseConnection(ctx, conn);
    }catch(Exception e)
    {
      Logger.println(e, 3);
    }

    return dataObject;
  }

  /**
  * This method returns the RegisterEditNodeDetails bean object from the
  * container, creating and storing it if it is not there yet.
  * @param BajaContext
  * @param Page
  */

  static RegisterEditNodeDetails getRegisterEditNodeDetails( BajaContext ctx,
                                                             Page page
                                                            ) throws Exception
  {
    // The object is created once per container, and later calls return it with whatever the user
    // has entered. In edit mode it is loaded from the database only at that first creation.
    final String mthNm="RegisterEditNodeDetails";
    final String regMthnm=OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",mthNm,ctx);
    Logger.println (regMthnm,"In", 0);


    RegisterEditNodeDetails details = null;
    Hashtable container = OAMHandler.getContainer (ctx);
    String key = RegisterEditNodeDetails.OBJ_KEY;


    details = (RegisterEditNodeDetails)container.get (key);
    if(details == null)
    {
      details = new RegisterEditNodeDetails ();
      // Check if edit mode

      if (isInEditMode(ctx,page))
      {
        // populate the Bobj with the values
        Connection conn = OAMHandler.getAppsDatabaseConnection(ctx,PageUtil.getDecodedPageProperty(ctx,page,"target"));
        details.getNodeValues (conn
              ,PageUtil.getDecodedPageProperty(ctx,page,"nodeName"));
        returnAppsDatabaseConnection(ctx, conn);

      }

      container.put (key, details);
    }
    return details;
  }

  /** This method navigates to the previous page.
   * @param BajaContext
   * @param Page
   * @param PageEvent
   */

 public static EventResult goToPreviousPage (BajaContext ctx, Page page,
                                             PageEvent event) throws Throwable
  {
    final String mthNm = "goToPreviousPage";
    final String regMthnm = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",mthNm,ctx);
    Logger.println(regMthnm, "In", 0);

    EventResult er = null;
    try{
      // Cleared before navigating away so a cancelled register or edit leaves no stale object
      // behind.
      OAMHandler.removeContainer(ctx);

      er = OAMHandler.goToPreviousPage(ctx,page,event);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      er = createErrorPage (ctx, e.getMessage());
    }
    Logger.println(regMthnm, "Out", 0);
    return er;
  }

  /**
   * getRegisterEditNodeDetails also relies on this, reading the same property as the name of the
   * node to load.
   */
  protected static boolean isInEditMode(BajaContext ctx, Page page)
  {
    Logger.println("isInEditMode", "In",0);
    // Edit mode is indicated by a non-empty nodeName page property.
     boolean isEditMode = false;

    String nodeName = null;


    nodeName = PageUtil.getDecodedPageProperty(ctx, page, "nodeName");

    if (JavaUtil.isNullOrEmpty(nodeName) == false)
       isEditMode = true;

    return isEditMode;
  }


  /**
   * This method is used to retrieve the read only items in the table bean.
   * This function should return the following fields in the data object
   * @RE 1.is_in_edit_mode
   * @RE 2.show_colon
   * @RE 3.is_normal_mode
   *
   * @param context rendering context
   * @param source  not used
   * @param assetID not used
   * @return read only items table bean;
   */

  public static DataObject getReadOnlyItems(RenderingContext context,
                                                    String source,
                                                    String assetID)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    final String mthNm="getReadOnlyItems";
    final String regMthNm=OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",mthNm,ctx);
    Logger.println(regMthNm,"In",0);

    // Stays null if anything fails; errors are only logged.
    DataObject dataObject = null;

    try
    {
      Page page = BajaRenderingContext.getPage(context);
      PageUtil.getDecodedPageProperty(ctx, page, "target");

      // Called only so the details object exists, and is loaded in edit mode, before the read-only
      // flags are built. Its result is not needed.
      getRegisterEditNodeDetails(ctx, page);

      dataObject = RegisterEditNodeDetails.getReadOnlyItems
             (ctx, page);

    } //try
    catch(Exception e)
    {
      Logger.println (e, 3);
    }


    return  dataObject;
  }



}
