/*
 * Serves the inline attachments user interface by reading a positional parameter list from the
 * REST context, dispatching on an operation name and handing back an XML node or other object as
 * the REST output. The first parameter names the root application module and the second names the
 * operation; every later parameter sits at a fixed position for that operation and is read after
 * advancing one shared counter. All work runs against a nested attachments application module that
 * is found or created under the root module, and some operations swap it for the module owned by
 * the page's attachment bean. Results are DOM elements, either returned by the module's getRowData
 * or built here, and some failures become an error element through processException. A trailing
 * flag, read only by some operations, decides whether an AutoVue server profile element is added
 * before the output is set.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.AttachmentPrintUtils;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.webui.OAAttachmentImageHelper;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.jbo.ViewObject;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Handler for attachment requests; it holds no instance state, so each call works only on the
 * context and modules it is given.
 */
public class OAAttachRESTHandler extends OABaseRESTHandler implements OARESTHandler
{
@SuppressWarnings("oracle.jdeveloper.java.unchecked-conversion")

  public static final String RCS_ID = "$Header: OAAttachRESTHandler.java 120.17.12020000.17 2020/04/27 12:32:48 devuser ship $";

  /**
   * Evaluated once when the class is initialised, which registers the header string with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  /**
   * The parameter list must hold at least two entries plus every slot the chosen operation reads;
   * a short list makes list.get throw. An unrecognised operation name runs no branch and leaves
   * the output as a bare Object.
   */
  public void processRequest(OARESTContext context)
  {
    // Starts at -1 because every read is preceded by ctr++, so the first read uses index 0 and ctr
    // always holds the index of the last slot consumed.
    int                            ctr            =-1;
    // Defaults to "Y", so operations that never read a flag slot never get the AutoVue element
    // added at the end.
    String                         autoVuePickerFlag   = "Y";
    List                           list           =context.getParameterList();

    // A missing parameter list is rejected before any module is touched.
    if(list==null)
      throw new OARESTException("Unable to find Param Tags in request body");


    ctr++;
    String amDefName;
    OARESTParameter 	oraRParam       = (OARESTParameter) list.get(ctr);
    amDefName            =(String)oraRParam.getParamValue();

    // Create Doc for the errors
    Element root       = null;

    // Spare document used by the error paths and by the AutoVue block when the output is not a DOM
    // node.
    XMLDocument xd     = null;


    // Starts as a plain Object; deleteAttachmentFromVOs, getLookupMsgs and unknown operations
    // leave it that way, which matters to the instanceof Node test at the end.
    Object                  restOut = new Object();

    xd = new XMLDocument();

    // Construct AM for the rest request

    OAApplicationModule                rootAppModule      = (OAApplicationModule)  getApplicationModule(amDefName,null,context);

    // Looked up by instance name under the root module, so repeated requests reuse the same nested
    // module and its view objects; it is created only when absent.
    OAApplicationModule                currentAppModule      = (OAApplicationModule)  rootAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

    // if attachment AM not created yet, create the AM for the rest request.
    if(currentAppModule == null)
    {

        // re-throw the exception if something went wrong in createApplicationModule()
        currentAppModule  = (OAApplicationModule) rootAppModule.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM","oracle.apps.fnd.server.OAAttachmentsAM");
    }

    // Slot 1 is the operation name; a null value here would fail on equals.
    ctr++;
    String           methodName       =(String)((OARESTParameter)list.get(ctr)).getParamValue();

      if (methodName.equals("getCategoryNames"))
      {

            // getCategoryNames reads three more slots in order: method signature, operation, and
            // the AutoVue flag.
            ctr++;
            String method_sig = (String)((OARESTParameter)list.get(ctr)).getParamValue();
            ctr++;
            String  operation = (String)((OARESTParameter)list.get(ctr)).getParamValue();
            ctr++;
            autoVuePickerFlag = (String)((OARESTParameter)list.get(ctr)).getParamValue();

            OAPageContext        pageContext    = context.initializePageContext(rootAppModule);

            String categoryName = null;

                // The signature is split on "::"; a CREATE operation takes field 7 and any other
                // operation field 4. For example "B::x::y::z::ATTACHMENT_TABLE" with operation
                // UPDATE gives ATTACHMENT_TABLE, with field 0 ("B") naming the attachment bean.
                String[] all_elements = method_sig.split("::");
                if ("CREATE".equals(operation))
                   categoryName = all_elements[7];
                else
                   categoryName = all_elements[4];

                if ("ATTACHMENT_TABLE".equals(categoryName))
                {
                    String mainAmInstanceName = all_elements[0];
                    // find attachment bean

                    OABodyBean body = (OABodyBean) ((OAApplicationModule) rootAppModule).getOADBTransaction().getTransientValue("pageBeanMarlinBean");
                    // The transient body bean is used only if it holds a child with the bean name;
                    // otherwise the page's root web bean is searched.
                    if(body == null || body.findChildRecursive(mainAmInstanceName) == null)
                    {
                        body = (OABodyBean) pageContext.getRootWebBean();
                    }

                    // The indexed-child search is tried first and the named-child search only when
                    // it finds nothing.
                    OAWebBeanAttachment bean = (OAWebBeanAttachment) body.findIndexedChildRecursive(mainAmInstanceName);
                    if(bean == null)
                        bean = (OAWebBeanAttachment) body.findChildRecursive(mainAmInstanceName);
                    // The module serving that bean is found and its nested attachments module
                    // replaces the shared one, so the category lookup works on the view objects of
                    // that bean.
                    OAApplicationModule mainAppModule = (OAApplicationModule) pageContext.getApplicationModule(bean);

                    // retrieve the AM of OAWebBeanAttachment
                    currentAppModule = (OAApplicationModule) mainAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
                }

                // Clear the confirm message before calling getCategoryNames
                OABodyBean mainBean = (OABodyBean)pageContext.getRootWebBean();

               // The root bean can be null; the cnfMsg field is reset only when both the root bean
               // and the field are found.
               if ( mainBean != null )
               {
                  // Get to the confirm message
                  OAFormValueBean confirmMessage = (OAFormValueBean)mainBean.findIndexedChildRecursive("cnfMsg");
                  if (confirmMessage != null )
                    // Setting the confirmMessage to a empty console string
                    confirmMessage.setValue("::;;");
               }

            // Whatever the helper returns becomes the output; this branch has no catch, so helper
            // exceptions propagate.
            restOut = OAAttachmentImageHelper.getCategoryNames( currentAppModule,
                                                                 method_sig,
                                                                 operation,
                                                                 pageContext
                                                               ) ;

       }

       else if(methodName.equals("getListOfFiles"))
       {

            // getListOfFiles reads five slots: signature, operation, lower bound, interval and the
            // AutoVue flag.
            ctr++;
            // Inline Attachments Parameters
            String             methodSignature        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
            ctr++;
            String operationName      =(String)((OARESTParameter)list.get(ctr)).getParamValue();
            ctr++;
            // Integer.parseInt throws NumberFormatException for a non-numeric or null slot, which
            // propagates to the caller.
            int pageLowerBound        =Integer.parseInt( (String)((OARESTParameter)list.get(ctr)).getParamValue() );
            ctr++;
            int pageInterval          =Integer.parseInt( (String)((OARESTParameter)list.get(ctr)).getParamValue() );
            ctr++;
            autoVuePickerFlag         =( (String)((OARESTParameter)list.get(ctr)).getParamValue() );


            OAPageContext        rPageContext    = context.initializePageContext(rootAppModule);
            restOut          = OAAttachmentImageHelper.getListOfFiles(currentAppModule,
                               methodSignature,
                               operationName,
                               pageLowerBound,
                               pageInterval,
                               rPageContext);

      }

      else if(methodName.equals("getPrinters"))
      {
          try
          {

            // The printer view object is filled first so that getRowData can read it by name
            // afterwards.
            OAPageContext        pageContext    = context.initializePageContext(rootAppModule);
            //Printer List VO populated with all the printers
            OAViewObject  vo = (OAViewObject)AttachmentPrintUtils.populatePrinterList(currentAppModule, pageContext);
            // The full row count is used as the range so every printer is returned in one
            // response.
            int rangeSize = vo.getRowCount();

            //Row data invoked to convert VO into xml format
            Serializable[] methodParams = new Serializable[4];
            Class []  methodSig    = new Class[4];

            // getRowData takes the view object name, 0, a start row and a row count; with 12
            // printers the call becomes (name, 0, 0, 12). The array of classes must match these
            // four types for the reflective call to resolve.
            methodParams[0] = vo.getName();
            methodParams[1] = new Integer(0);
            methodParams[2] = new Integer(0);
            methodParams[3] = new Integer(rangeSize);

            methodSig[0] = String.class;
            methodSig[1] = Integer.class;
            methodSig[2] = Integer.class;
            methodSig[3] = Integer.class;

            // The returned object is cast to Node, so a non-node result throws ClassCastException
            // outside the catch.
            restOut         = (Node)(currentAppModule.invokeMethod("getRowData",methodParams,methodSig));

          }
            catch(OAException oa)
            {
                // Only OAException is turned into an error element; any other exception
                // propagates.
                restOut				   = processException(oa, xd);
            }
      }

      else if(methodName.equals("getPapersOfPrinter"))
      {

          try
          {
            //Get Printer Name
            ctr++;
            // getPapersOfPrinter reads one slot, the printer name, whose paper list is then read
            // in full the same way as the printer list.
            String          pName          =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            OAPageContext        pageContext    = context.initializePageContext(rootAppModule);

            //Paper List VO populated with all paper sizes supported
            OAViewObject  vo =
            (OAViewObject)AttachmentPrintUtils.populatePaperList(pName, currentAppModule, pageContext);
            int rangeSize = vo.getRowCount();

            //Row data invoked to convert VO into xml format
            Serializable[] methodParams = new Serializable[4];
            Class []  methodSig    = new Class[4];

            methodParams[0] = vo.getName();
            methodParams[1] = new Integer(0);
            methodParams[2] = new Integer(0);
            methodParams[3] = new Integer(rangeSize);

            methodSig[0] = String.class;
            methodSig[1] = Integer.class;
            methodSig[2] = Integer.class;
            methodSig[3] = Integer.class;

            restOut         = (Node)(currentAppModule.invokeMethod("getRowData",methodParams,methodSig));

          }
            catch(OAException oa)
            {
                restOut				   = processException(oa, xd);
            }
      }

      else if(methodName.equals("printAttachment"))
      {

            // printAttachment reads seven slots in order: source, printer name, size, number of
            // copies, print-to-file flag, attachment title and entity name.
            ctr++;
            //PCP
            String          source         =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            ctr++;
            //printer Name
            String          pName          =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            ctr++;
            //Size
            String          size          =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            ctr++;
            //Nooc
            String          nooc          =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            ctr++;
            //isPrintToFile
            OARESTParameter        istrPrnFile     =(OARESTParameter)list.get(ctr);
            // The Boolean(String) constructor yields true only for "true" in any letter case; any
            // other text, or null, gives false.
            boolean         isPrnToFile    =new Boolean((String)istrPrnFile.getParamValue()).booleanValue();

            ctr++;
            //Attachment Title
            String          attachTitle    =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            ctr++;
            //Entity Name
            String          entityName     =(String)((OARESTParameter)list.get(ctr)).getParamValue();

            OAPageContext        pageContext    = context.initializePageContext(rootAppModule);

            String amName = rootAppModule.getDefFullName();
            List downloadUrls =
                            new ArrayList();
            try
            {
              // The download URL for the source is resolved first and passed to printAttachment as
              // a one-element list.
              downloadUrls.add(
                            AttachmentPrintUtils.getAttachmentDownloadUrl(
                            pageContext, currentAppModule, source));
              AttachmentPrintUtils.printAttachment(
                                 pageContext, currentAppModule, pName, size, nooc,
                                 isPrnToFile, downloadUrls
                                  );

              String confirmMessage = "";
              String attTitle;

              // A null title slot falls back to the entity name; an empty title is kept as it is.
              if(attachTitle!=null)
              {
                  attTitle = attachTitle;
              }
              else
              {
                  attTitle = entityName;
              }

              // The chosen title fills the ATTACH_TITLE token of the print success message.
              MessageToken[] params = { new MessageToken("ATTACH_TITLE", attTitle)};

                String fndCnfMessage =
                   pageContext.getMessage("FND", "FND_ATTACH_PRINT_SUCCESS", params);

              // Pending dialog messages are removed so the success text reaches the client only
              // through the returned element.
              pageContext.removeDialogMessages();


              // A new document replaces xd, and the ConfirmationMessage element holding the
              // success text becomes the output.
              xd = new XMLDocument();

              Element confirmMessageEl = xd.createElement("ConfirmationMessage");


              confirmMessageEl.appendChild(xd.createTextNode(fndCnfMessage));


              root = confirmMessageEl;
              restOut = root;

            }
            catch(RemoteException re)
            {
                // A RemoteException is turned into an error element; other exceptions from the
                // print calls propagate.
                restOut				   = processException(re, xd);
            }


      }
      else if(methodName.equals("deleteAttachmentFromVOs"))
      {

          // deleteAttachmentFromVOs reads nine slots: signature, entity name, reference key,
          // category, delete action, content value, main table reference key, its data type and
          // sequence number.
          ctr++;
          // Inline Attachments Parameters
          String             methodSignature        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             entityName        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             refKeyId              =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             categoryName               =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             deleteAction          =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             contentValue        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             mainTableRK              =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             rkDataType            =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          String             sequenceNumber        =(String)((OARESTParameter)list.get(ctr)).getParamValue();

          // Unlike the other operations, the page context is built from the attachments module
          // rather than the root module.
          OAPageContext       mrPageContext    = context.initializePageContext((OAApplicationModule)currentAppModule);
          // A null page context aborts with the ICX_SESSION_FAILED message.
          if(mrPageContext==null)
          {
              throw new OAException("ICX", "ICX_SESSION_FAILED");
          }

          // The helper's result is not captured, so the output stays the bare Object set at the
          // start.
          OAAttachmentImageHelper.deleteInlineAttachment(currentAppModule,
                                    methodSignature,
                                    entityName,
                                    refKeyId,
                                    categoryName,
                                    deleteAction,
                                    contentValue,
                                    mainTableRK,
                                    rkDataType,
                                    sequenceNumber);


      }

      else if(methodName.equals("updateAttachment"))
      {
          // description, category and userId are never assigned below, so the update helper
          // receives null for them.
          String updateOperation = null;
          oracle.jbo.domain.BlobDomain category = null;
          String description        = null;
          String userId             = null;
          String loggedInUserId     = null;
          String loggedInUserName   = null;
          String fileStatus         = null;
          String fileDataType       = null;
          String fileName           = null;
          String fileTitle          = null;
          String dirName            = null;

          String  confirmationMessage  = null;

          ctr++;

          String methodSignature        =(String)((OARESTParameter)list.get(ctr)).getParamValue();

          OAPageContext        rPageContext    = context.initializePageContext(rootAppModule);

          ctr++;
          updateOperation        =(String)((OARESTParameter)list.get(ctr)).getParamValue();

          // Slots 2 and 3 are consumed to keep later positions aligned, but the user id and name
          // come from the page context; a user id of 1005 becomes "1005".
          ctr++;
          oraRParam       = (OARESTParameter) list.get(ctr);
          loggedInUserId        = new Integer(rPageContext.getUserId()).toString();

          ctr++;
          oraRParam     = (OARESTParameter) list.get(ctr);
          loggedInUserName      = rPageContext.getUserName();

          ctr++;
          dirName        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          fileName        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          fileTitle       =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          fileDataType        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          fileStatus        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;

          String isLobUpd          = (String)((OARESTParameter)list.get(ctr)).getParamValue();
          boolean isLobUpdate     = Boolean.parseBoolean(isLobUpd);
          ctr++;
          //Get value of mainPkRkTypeDtypeSeq
          String mainPkRkTypeDtypeSeq = (String)((OARESTParameter)list.get(ctr)).getParamValue();
          // Field 0 of this "::" split is the attachment bean name and field 4 the table name, so
          // at least five fields are required.
          String[] all_elements = mainPkRkTypeDtypeSeq.split("::");
          String mainAmInstanceName = all_elements[0];
          String mainTableName  =  all_elements[4];

        // For ATTACHMENT_TABLE the attachments module is swapped for the bean's own, using the
        // same bean search as getCategoryNames.
        if ("ATTACHMENT_TABLE".equals(mainTableName))
        {
            // find attachment bean
            OABodyBean body = (OABodyBean) ((OAApplicationModule) rootAppModule).getOADBTransaction().getTransientValue("pageBeanMarlinBean");
            if(body == null || body.findChildRecursive(mainAmInstanceName) == null)
            {
                body = (OABodyBean) rPageContext.getRootWebBean();
            }

            OAWebBeanAttachment bean = (OAWebBeanAttachment) body.findIndexedChildRecursive(mainAmInstanceName);
            if(bean == null)
                bean = (OAWebBeanAttachment) body.findChildRecursive(mainAmInstanceName);
            OAApplicationModule mainAppModule = (OAApplicationModule) rPageContext.getApplicationModule(bean);

            // retrieve the AM of OAWebBeanAttachment
            currentAppModule = (OAApplicationModule) mainAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        }

          // Whether auto-commit is enabled for the page is passed along, and the returned text
          // becomes the confirmation message.
          confirmationMessage =
                  OAAttachmentImageHelper.updateInlineAttachment(currentAppModule,
                                         methodSignature,
                                         updateOperation,
                                         loggedInUserId,
                                         loggedInUserName,
                                         dirName,
                                         fileName,
                                         fileTitle,
                                         fileDataType,
                                         description,
                                         category,
                                         userId,
                                         fileStatus,
                                         DomAttachmentsUtils.isAutoCommitEnabled(rPageContext),
                                         rPageContext);

          // The output is the element rather than the document, so the AutoVue block can append to
          // it through its owner document.
          Document document = new XMLDocument();
          //Create root tag
          Element docRoot = document.createElement("ConfirmationMessage");
          //Create text element to be added
          Text confirmNode = document.createTextNode(confirmationMessage);
          //Adding text element as child of ConfirmationMessage node
          docRoot.appendChild(confirmNode);

          restOut = docRoot;

      }

      else if(methodName.equals("getLookupMsgs"))
      {
            // getLookupMsgs reads only the flag; with "N" the output is just the AutoVue element,
            // and the lookup type is added to the context.
            ctr++;
            autoVuePickerFlag = (String)((OARESTParameter)list.get(ctr)).getParamValue();

      }
      else if(methodName.equals("publishToDocumentCatalog"))
      {
		  // publishToDocumentCatalog reads four slots: signature, attachment table, content value
		  // and operation name.
		  String methodSignature = null;
          String attachTable        = null;
          String contentValue       = null;
          String operationName      = null;

          ctr++;
          // Inline Attachments Parameters
          methodSignature        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          attachTable        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          contentValue        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          operationName      =(String)((OARESTParameter)list.get(ctr)).getParamValue();

          // A null page context aborts with the ICX_SESSION_FAILED message before anything is
          // published.
          OAPageContext        siPageContext    = context.initializePageContext(rootAppModule);
          if(siPageContext==null)
          {
              throw new OAException("ICX", "ICX_SESSION_FAILED");
          }
          boolean isCommitEnabled = DomAttachmentsUtils.isAutoCommitEnabled(siPageContext);

          String confirmMessage = "";

          // One token with an empty ATTACH_TITLE is shared by every confirmation message this
          // branch can choose.
          MessageToken[] params = { new MessageToken("ATTACH_TITLE", "")};

          String fndCnfMessage =
                     siPageContext.getMessage("FND", "FND_ATTACH_PRINT_SUCCESS", params);

          // Publish the Document
          Serializable[] iParams = {methodSignature,
                                    attachTable,
                                    contentValue,
                                    operationName};
          Class[] iSig       = {String.class,
                                String.class,
                                String.class,
                                String.class};
          // Called by reflection on the attachments module; the four String classes must match
          // that method's signature.
          currentAppModule.invokeMethod("publishToDocumentCatalog", iParams,iSig);

          // Commit and re-query happen only with auto-commit on. The view object names are the
          // signature plus a fixed suffix, so signature "S1" gives
          // "S1FndAttachedDocumentsDomExtensionVO"; both must exist or executeQuery fails on null.
          if ( isCommitEnabled)
          {
              currentAppModule.getTransaction().commit();
              //Refresh the VO's directly
              ViewObject attVO = currentAppModule.findViewObject(methodSignature +
                                                                   "FndAttachedDocumentsDomExtensionVO"
                                                                   );
              ViewObject catVO = currentAppModule.findViewObject(methodSignature +
                                                                   "FndDocumentsDomExtensionVO"
                                                                   );

              attVO.executeQuery();
              catVO.executeQuery();
          }
          // Operation "S" or "T" picks a message that depends on auto-commit; any other operation
          // keeps the print success message with an empty title.
          if ( "S".equals(operationName) )
          {
            if ( isCommitEnabled )
              fndCnfMessage = siPageContext.getMessage("FND",
                                "OA_CONFIRM_PUBLISH_S",params);
            else
              fndCnfMessage = siPageContext.getMessage("FND",
                                "OA_CONFIRM_PUBLISH_S_S",params);
          }
          else if ( "T".equals(operationName) )
          {
            if ( isCommitEnabled )
              fndCnfMessage = siPageContext.getMessage("FND",
                                "OA_CONFIRM_PUBLISH_T",params);
            else
              fndCnfMessage = siPageContext.getMessage("FND",
                                "OA_CONFIRM_PUBLISH_T_S",params);
          }



          Document document = new XMLDocument();
          //Create root tag
          Element docRoot = document.createElement("ConfirmationMessage");
          //Create text element to be added
          Text confirmNode = document.createTextNode(fndCnfMessage);
          //Adding text element as child of ConfirmationMessage node
          docRoot.appendChild(confirmNode);

          restOut = docRoot;
      }

      else if(methodName.equals("getDocsInCatalog"))
      {
          String method_sig_value = null;
          String name             = null;
          String description      = null;
          String numberofItems    = null;
          String prevNext         = null;
          String sortCol          = null;
          String sort_start_suffix = null;
          String norwstoretrieve  = null;
          String start_row        = null;
          String categories       = null;



          // getDocsInCatalog reads nine slots: name, description, item count, prev/next, sort
          // suffix, sort column, signature, start row and row count.
          ctr++;
          name        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          description        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          numberofItems        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          prevNext        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          sort_start_suffix        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          sortCol        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          method_sig_value        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          ctr++;
          start_row        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          // The start row and row count are parsed as integers; a non-numeric slot throws
          // NumberFormatException.
          int start_from = Integer.parseInt(start_row);
          ctr++;
          norwstoretrieve        =(String)((OARESTParameter)list.get(ctr)).getParamValue();
          int rangeSize  = Integer.parseInt(norwstoretrieve);

          OAPageContext rPageContext = context.initializePageContext(rootAppModule);

         // Field 0 of the signature is the attachment bean name, field 1 the entity name and field
         // 2 the reference key, so at least three fields are required.
         String[] all_elements = method_sig_value.split("::");
         String mainTableName = all_elements[0];
         String entityName = all_elements[1];
         String refKeyId = all_elements[2];
         // One catalog view object exists per entity, e.g. entity "PO" gives
         // "POFndDocumentCatalogVO"; it is created from FndDocumentsVlVO on the first request and
         // reused afterwards.
         String displayFullName = entityName + "FndDocumentCatalogVO";

         OAViewObject  attachmentVO =
                      (OAViewObject) currentAppModule.findViewObject(displayFullName);
          if (attachmentVO==null)
          {
                attachmentVO =
                (OAViewObject) currentAppModule.createViewObject(displayFullName,"oracle.apps.fnd.server.FndDocumentsVlVO");
          }

          Hashtable[] entityRelationShips = null;

          // Entity relationships are cached in the session under the reference key plus
          // "_entityRelations", so the bean search below runs only on a cache miss.
          entityRelationShips = (Hashtable[])rPageContext.getSessionValueRaw( refKeyId+"_entityRelations");

          if(entityRelationShips == null)
          {
              // Here the transient body bean is read from the attachments module's transaction,
              // then the same two-step bean search is used.
              OABodyBean body = (OABodyBean) ((OAApplicationModule) currentAppModule).getOADBTransaction().getTransientValue("pageBeanMarlinBean");
              if(body == null || body.findChildRecursive(mainTableName) == null)
              {
                  body = (OABodyBean) rPageContext.getRootWebBean();
              }

              OAWebBeanAttachment bNew = (OAWebBeanAttachment) body.findIndexedChildRecursive(mainTableName);
              if(bNew == null)
              {
                  bNew = (OAWebBeanAttachment) body.findChildRecursive(mainTableName);
              }
              // The bean's entity mappings are turned into hashtables and stored in the session
              // for later requests with the same key.
              entityRelationShips = OAAttachmentUtils.convertEntityDictionaryToHashtable(bNew.getEntityMappings());

            rPageContext.putSessionValueRaw(refKeyId+"_entityRelations",entityRelationShips);
          }

          // Category ids come from the cached entity relationships and are passed to the search as
          // one string.
          Integer[] categoryIds = DomAttachmentsUtils.getAllCategoriesForAddUpdate(1, entityRelationShips);

          // comma separated list of the category ids
          if(categoryIds != null && categoryIds.length > 0)
          {
            // Ids are joined with commas, so {3, 7, 12} gives "3,7,12"; with no ids the string
            // stays null.
            categories = categoryIds[0].toString();
            for(int catCtr=1;catCtr< categoryIds.length;catCtr++)
            {
              categories = categories+","+categoryIds[catCtr];
            }
          }

          // Argument order for performSearchDocuments: description, null, item count, prev/next,
          // name, sort column, sort suffix, reference key, categories.
          Serializable[] methodParamObject = {description, null, numberofItems, prevNext,
                name, sortCol, sort_start_suffix, refKeyId, categories};

          attachmentVO.invokeMethod("performSearchDocuments",methodParamObject);

          // Get Bounded RangeSize from the end stop position and start from
          int searchCriteriaRowCount = 0;
          // Moving to the last row makes getFetchedRowCount report every matching row; reset then
          // returns the iterator to its start. Any exception leaves the count at 0.
          try
          {
            attachmentVO.last();
            searchCriteriaRowCount = attachmentVO.getFetchedRowCount();
            attachmentVO.reset();
          } catch (Exception e) {
            // row count stays 0 if fetching the last record fails
          }


         // The range is capped at the rows remaining after the start row: with 25 matches, start
         // 20 and 10 requested it becomes 5; with start 0 it stays 10.
         rangeSize = (searchCriteriaRowCount - start_from)<rangeSize?(searchCriteriaRowCount - start_from):rangeSize;
         attachmentVO.setRangeSize(rangeSize);
         attachmentVO.setRangeStart(start_from);


         // getRowData receives the catalog view object name, 0, the start row and the capped
         // range, matching the range just set on the view object.
         Serializable[] methodParams = new Serializable[4];
         Class []  methodSig    = new Class[4];

         methodParams[0] = displayFullName;
         methodParams[1] = new Integer(0);
         methodParams[2] = new Integer(start_from);
         methodParams[3] = new Integer(rangeSize);

         methodSig[0] = String.class;
         methodSig[1] = Integer.class;
         methodSig[2] = Integer.class;
         methodSig[3] = Integer.class;

         restOut = (Node)(currentAppModule.invokeMethod("getRowData",methodParams,methodSig));

      }

    // Only an "N" flag adds the FWK_RICHUI_INLINE_ATTACH lookup type and an AutoVueServerProfile
    // element holding the FND_AUTOVUE_SERVER profile value.
    if("N".equals(autoVuePickerFlag))
    {
        context.addLookupType("FWK_RICHUI_INLINE_ATTACH");

        // The profile is read through a page context built on the attachments module.
        OAPageContext rPageContext = context.initializePageContext(currentAppModule);
        String autoVueServer = rPageContext.getProfile("FND_AUTOVUE_SERVER");

        // When the output is a node, the element is created in that node's own document so it can
        // be appended as its child; otherwise it is created in xd and becomes the whole output.
        Document doc = (restOut instanceof Node) ? ((Node)restOut).getOwnerDocument() : xd;
        //Create AutoVueServerProfile tag

        Element autoVueElement = doc.createElement("AutoVueServerProfile");
        //Create text element to be added
        if (restOut instanceof Node)
            ((Node)restOut).appendChild(autoVueElement);
        else
            restOut = autoVueElement;
        autoVueElement.appendChild(doc.createTextNode(autoVueServer));

    }

    // The output is set on every path that does not throw, including the bare Object when no
    // branch produced a result.
    context.setRestOutput(restOut);
  }

  /**
   * Builds an error element whose message child holds the fixed key FND_AUTOVUE_REMOTE_ERROR and
   * whose messagetext child holds the exception's message.
   */
  private Element processException(Exception oa,
													   Document xd)
  {
    String   err_message = oa.getMessage();
    // The element is created in a new document, so the caller can use it as output on its own.
    Document xmld        = new XMLDocument();
    Element  root        = xmld.createElement("error");
    Element  msg         = xmld.createElement("message");
    msg.appendChild(xmld.createTextNode("FND_AUTOVUE_REMOTE_ERROR"));
    root.appendChild(msg);

    Element  decodeText  = xmld.createElement("messagetext");
    decodeText.appendChild(xmld.createTextNode(err_message.toString()));
    root.appendChild(decodeText);

    return(root);

  }

}
