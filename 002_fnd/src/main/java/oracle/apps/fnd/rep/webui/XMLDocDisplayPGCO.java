/*
 * Shows the XML description of either an interface or a business object in a raw text bean, chosen
 * by the xmlObj request parameter: sb reads InterfaceDetailsUIVO and do reads ObjectDetailsUIVO.
 * Each view object must already have been executed by an earlier page, since processRequest only
 * reads its first row. The page holds two download link and editor pairs; each branch hides one
 * pair and sets the row's DTD file name. The remaining editor then receives the description
 * through IrepUtil, and the page and window titles take the row's display name.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/*=======================================================================+
 | Java controller for page to display the XMLDescription of an interface|
 | or object.                                                            |
 +======================================================================*/
public class XMLDocDisplayPGCO extends OAControllerImpl
{
  public static final String RCS_ID                    = "$Header: XMLDocDisplayPGCO.java 120.0 2005/10/07 06:45 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String objCode = pageContext.getParameter("xmlObj");

    OAPageLayoutBean pageBn = (OAPageLayoutBean)webBean;

    // pageTitle and editorBnName start as null, and only the sb and do branches assign them.
    String xmlDesc, irepName, pageTitle = null, editorBnName = null;

    OAApplicationModuleImpl amImpl =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl intDetailsVO;
    InterfaceDetailsUIVORowImpl theRow;
    ObjectDetailsUIVOImpl objDetailsVO;
    ObjectDetailsUIVORowImpl theObjRow;
    String stdSpec = null;

    if("sb".equals(objCode))
    {
      intDetailsVO = (InterfaceDetailsUIVOImpl)amImpl.findViewObject("InterfaceDetailsUIVO");
      // isExecuted is false when no earlier page queried this view object; the method then shows a
      // message and returns before any bean is hidden or the title is set.
      if ( !intDetailsVO.isExecuted() )
      {
        OAException message = new OAException("This interface has not " +
                                              "been initialized.");
        pageContext.putDialogMessage(message);
        return;
      }

      //Hide the Schema Download link.
      OAWebBean downloadBn = webBean.
                             findIndexedChildRecursive("XMLSchemaDownloadBn1");
      // The sb branch hides the beans whose names end in 1 and fills XMLDisplayEditor, while the
      // do branch does the reverse, so for either code exactly one editor is shown.
      downloadBn.setRendered(false);


      OAWebBean xmlDlBn = webBean.
                             findIndexedChildRecursive("XMLDisplayEditor1");
      xmlDlBn.setRendered(false);

      //Fetch the row and get the XMLDescription
      theRow = (InterfaceDetailsUIVORowImpl)intDetailsVO.first();

      editorBnName = "XMLDisplayEditor";

      xmlDesc = theRow.getXmlDescription().toString();
      pageTitle = theRow.getDisplayName();
      irepName = theRow.getIrepName();
      // The DTD name goes on the row, not on a bean: a non-empty standard spec S gives S.xml,
      // otherwise the base name comes from IrepUtil.removePakageName applied to the IREP name with
      // 47.
      stdSpec = theRow.getStandardSpec();

      // if the standard spec has a value
      // then use it as a name, if not use the IREP Name
      if( (stdSpec != null) && (! stdSpec.equals("")) )
        theRow.setDtdFileName( stdSpec + ".xml" );
      else
        theRow.setDtdFileName( IrepUtil.removePakageName(irepName, 47) + ".xml" );


    }
    else if("do".equals(objCode))
    {
      objDetailsVO = (ObjectDetailsUIVOImpl)amImpl.findViewObject("ObjectDetailsUIVO");
      if ( !objDetailsVO.isExecuted() )
      {
        OAException message = new OAException("This interface has not " +
                                              "been initialized.");
        pageContext.putDialogMessage(message);
        return;
      }

      //Hide the Schema Download link.
      OAWebBean downloadBn = webBean.
                             findIndexedChildRecursive("XMLSchemaDownloadBn");
      downloadBn.setRendered(false);


      OAWebBean xmlDlBn = webBean.
                             findIndexedChildRecursive("XMLDisplayEditor");
      xmlDlBn.setRendered(false);


      theObjRow = (ObjectDetailsUIVORowImpl)objDetailsVO.first();

      // The object branch reads the Irep-prefixed description and standard spec attributes, which
      // the interface row names without that prefix.
      editorBnName = "XMLDisplayEditor1";
      xmlDesc = theObjRow.getIrepXmlDescription().toString();
      pageTitle = theObjRow.getDisplayName();
      irepName = theObjRow.getIrepName();
      stdSpec = theObjRow.getIrepStandardSpec();

      // if the standard spec has a value
      // then use it as a name, if not use the IREP Name
      if( (stdSpec != null) && (! stdSpec.equals("")) )
        theObjRow.setDtdFileName( stdSpec + ".xml" );
      else
        theObjRow.setDtdFileName( IrepUtil.removePakageName(irepName, 47) + ".xml" );


    }
    else
      xmlDesc = null;



    // For any xmlObj other than sb or do, the editor name is still null here, a null description
    // is handed to editXMLDoc, and both titles are set to null.
    OARawTextBean bn =
            (OARawTextBean)webBean.findIndexedChildRecursive(editorBnName);
    IrepUtil.editXMLDoc(xmlDesc, bn);

    pageBn.setWindowTitle(pageTitle);
    pageBn.setTitle(pageTitle);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }


}
