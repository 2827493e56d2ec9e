/*
 * Prepares the details page for an XML Gateway interface held in the first row of
 * InterfaceDetailsUIVO, which an earlier page must have executed. Rows of another class type are
 * forwarded to their own details page, and a class name that differs from the LastPageObject value
 * kept on the root application module forwards too before the row is read again. The row's id,
 * source and IREP name go into the session, and the row decides which regions show: delete for
 * custom interfaces, load-error messages, the DTD download, a link to a generated web service
 * interface and the misc info region. processFormRequest handles the Browse button by switching
 * the navigation mode and reloading the page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.XMLGDerivedInterfaceVOImpl;
import oracle.apps.fnd.rep.server.XMLGDerivedInterfaceVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/*
 * Class XMLGDetailsPGCO.java
*/
public class XMLGDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID                    = "$Header: XMLGDetailsPGCO.java 120.5.12020000.2 2020/08/11 10:49:12 mjones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {




    super.processRequest(pageContext, webBean);
    // Set before any check, so every path below, including the early return, carries
    // isWebService=N.
    pageContext.putParameter( "isWebService", "N" );

    InterfaceDetailsUIVOImpl intDetailsVO;
    InterfaceDetailsUIVORowImpl theRow;

    OAApplicationModuleImpl amImpl =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();


    intDetailsVO = (InterfaceDetailsUIVOImpl)amImpl.findViewObject("InterfaceDetailsUIVO");
    if ( !intDetailsVO.isExecuted() )
    {
      OAException message = new OAException("This interface has not " +
                                            "been initialized.");
      pageContext.putDialogMessage(message);
      return;
    }

    theRow = (InterfaceDetailsUIVORowImpl)intDetailsVO.first();
    // The id is stored as soon as a row exists, so it is already in the session if the class-type
    // check below forwards away.
    if (theRow != null)
      pageContext.putSessionValue( "InterfaceId", theRow.getClassId().toString() );
    // A missing first row ends in the OAException thrown at the end instead of a dialog message.
    if (theRow != null)
    {
      String classType = theRow.getClassType();

      // Any class type other than XMLGATEWAY, null included, is sent to the page for its type with
      // the flag true, while the LastPageObject case below passes false.
      if( !"XMLGATEWAY".equals( classType ) )
      {
        // Dispatch to appropriate page based on the type
        // of the interface.
        PageForwarderUtil.forwardToInterfaceDetailsPage(theRow.getClassId(), pageContext, true);
        return;
      }
      else
      {
        String lastVisitedInterface = (String)amImpl.getValue("LastPageObject");
        // When the root application module remembers a different class name as the last page
        // object, the page forwards to this row's details page; if processing continues, the first
        // row is fetched again so the values below come from the current row.
        if((lastVisitedInterface != null) && (!lastVisitedInterface.equals(theRow.getClassName())))
        {
          PageForwarderUtil.forwardToInterfaceDetailsPage(theRow.getClassId(), pageContext, false);
          // We might still land here while the row dispatching is in progress.
          theRow = (InterfaceDetailsUIVORowImpl)
            ((InterfaceDetailsUIVOImpl)amImpl.findViewObject("InterfaceDetailsUIVO")).
                                                                             first();
        }

      }
      // Written a second time because the row may have been re-read above.
      pageContext.putSessionValue( "InterfaceId", theRow.getClassId().toString() );


      //store in session .
      String interfaceSource = theRow.getInterfaceSource();
      pageContext.putSessionValue("interfaceSource",interfaceSource);
      pageContext.putSessionValue("irepName",theRow.getIrepName());

      //Render the "Delete Interface" region if the interface is custom.
      if( "CUSTOM".equalsIgnoreCase(interfaceSource) )
        webBean.findChildRecursive("DeleteInterfaceRN").setRendered(true);



      String loadErrors = theRow.getLoadErr();

      // Only the exact value Y counts as a load error; the stored error text is shown when
      // present, otherwise a generic warning.
      if( "Y".equals( loadErrors ) )
      {
        OAException errMsg = null;
        String theErrorMsgs = theRow.getLoadErrMsgs();

        if( theErrorMsgs != null )
          errMsg = new OAException(theErrorMsgs);

        else
          errMsg = new OAException( "This interface was loaded with " +
                                    "errors and may contain omissions.");
        pageContext.putDialogMessage(errMsg);

      }



      OAMessageDownloadBean dtdBn = (OAMessageDownloadBean)webBean.
                                         findChildRecursive("DTD");
      // The DTD download is hidden when the row has no XML description; otherwise its file name is
      // the non-empty standard spec plus .dtd, or the full IREP name plus .dtd, which is not
      // passed through IrepUtil.removePakageName as the .xml name on the XML display page is.
      if(theRow.getXmlDescription() == null)
        dtdBn.setRendered(false);
      else
      {
        dtdBn.setRendered(true);
                  String stdSpec = theRow.getStandardSpec();
                  if( (stdSpec != null) && (!stdSpec.equals("")) )
                    theRow.setDtdFileName(stdSpec+".dtd" );
                  else theRow.setDtdFileName(theRow.getIrepName()+".dtd");


      }

      //Create a link for the derived interface, if any.
      int cntr = 1;



      OAMessageLayoutBean derivedInterfaceRN = (OAMessageLayoutBean)webBean.
                  findChildRecursive("DerivedInterfacesLayout");

      derivedInterfaceRN.setVAlign("top");

      OAStackLayoutBean dervivedInterfaceStack = (OAStackLayoutBean)
                                        derivedInterfaceRN.findChildRecursive("DerivedInterfacesStack");


      XMLGDerivedInterfaceVOImpl derivedInterfaceVO = (XMLGDerivedInterfaceVOImpl)
                                                      amImpl.findViewObject("XMLGDerivedInterfaceVO");

      XMLGDerivedInterfaceVORowImpl theDIRow;



      // Only the first derived interface row is used, so at most one link is added, always named
      // DerivedInterface1 because cntr stays 1; the stack's indexed children are removed first,
      // leaving the new link as its only child.
      if((theDIRow = (XMLGDerivedInterfaceVORowImpl)derivedInterfaceVO.first()) != null)
      {
        derivedInterfaceRN.setRendered(true);
        dervivedInterfaceStack.clearIndexedChildren();
        OALinkBean theLink = (OALinkBean)
                             createWebBean(pageContext,"LINK_BEAN",null,
                                                   "DerivedInterface" + cntr);
        int derivedIntId = theDIRow.getClassId().intValue();

        theLink.setCSSClass( "OraLinkText");
        theLink.setText( "Generated Web Service Interface" );
        // The link keeps the root application module and names the source table; a derived class
        // id of 1234 gives InterfaceId=1234&SrcTable=FND_IREP_CLASSES&retainAM=Y on the redirect
        // page.
        theLink.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId="+  derivedIntId  + "&SrcTable=FND_IREP_CLASSES&retainAM=Y" );

        dervivedInterfaceStack.addIndexedChild( theLink );
      }
      else derivedInterfaceRN.setRendered(false);
      //Populate the Misc Info Strings.

        //Set the InterfaceName parameter
        pageContext.putParameter("InterfaceNameParam", theRow.getIrepName());

      // FullInterfaceNameParam carries the class name, while InterfaceNameParam above carries the
      // IREP name.
      pageContext.putParameter("FullInterfaceNameParam", theRow.getClassName());



      OAStackLayoutBean miscRN = null;


      String categoryVal = pageContext.getParameter("CategoryValue");
      miscRN = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");

      // MiscRN is only switched on, for a CategoryValue of exactly Y-INTERFACE; for other values
      // its rendered state is left as the page defines it.
      if("Y-INTERFACE".equals(categoryVal))
        miscRN.setRendered(true);


      // The printable setup runs only for the printable facet and comes before handleSOALayout,
      // which runs in every case that reaches here.
      if( LafUtils.isPrintableFacet(pageContext) )
          IrepUtil.printablePageSetUpForSOA(pageContext,webBean);

      IrepUtil.handleSOALayout(pageContext, webBean);

    }
    else
      throw  new OAException("Details not initialized.");
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The Browse button stores navigation mode B on the root application module and reloads the
    // current page with that module retained, so the stored value is still there on the next
    // processRequest; messages are ignored on the forward.
    if( pageContext.getParameter("BrowseButton") != null )
    {
      OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      amImpl.putValue("NAVIGATION_MODE", "B");
      String eventSourceId = "Y";
      pageContext.setForwardURLToCurrentPage(null, true, eventSourceId, OAWebBeanConstants.IGNORE_MESSAGES);
    }

  }
}
