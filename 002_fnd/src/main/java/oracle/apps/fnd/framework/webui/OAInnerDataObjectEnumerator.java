package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

/**
 * Yields one element per master row of the view link's source view object, in row order. Each
 * element is the value of that row's view link accessor attribute.
 */
public class OAInnerDataObjectEnumerator implements Enumeration,
                                                    OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: OAInnerDataObjectEnumerator.java 120.2 2007/04/10 13:58:33 relmgr ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private Row[] _masterRows = null;
    private int _index = 0;
    private String      _detailAccessorAttr = null;

    /******************************************************************************
     * Constructor. creates a enumerator for inner data objects using a OA layer
     * viewLink.
     * @param pageContext The OA page context for the request
     * @param webBean The OA web bean for the request
     *****************************************************************************/
    public OAInnerDataObjectEnumerator(OAPageContext pageContext,
                                       OAWebBean webBean)
    {
      this(pageContext, webBean, false);
    }
    /******************************************************************************
     * Constructor. creates a enumerator for inner data objects using a OA layer
     * viewLink.
     * @param pageContext The OA page context for the request
     * @param webBean The OA web bean for the request
     * @param fetchAllRows whether to use all fetched master rows instead of
     * only the current range
     *****************************************************************************/
    public OAInnerDataObjectEnumerator(OAPageContext pageContext,
                                       OAWebBean webBean, 
                                       boolean fetchAllRows)
    {
      String viewLinkName = (String)webBean.getAttributeValue(VIEW_LINK_NAME);

      ApplicationModule am = pageContext.getApplicationModule(webBean);

      // The view link name comes from the bean's VIEW_LINK_NAME attribute. A name not found in the
      // bean's application module raises FND_IDOE_NO_VIEW_LINK, with the bean's node name as the
      // token.
      ViewLink viewLink = am.findViewLink(viewLinkName);

      if (viewLink == null)
      {
        throw new OAException("FND",
                                      "FND_IDOE_NO_VIEW_LINK",
                                      new MessageToken[]{ new MessageToken("OUTER_WEB_BEAN",
                                                                           webBean.getUINodeName())});
      }


      ViewObject masterVO = viewLink.getSource();
      if (fetchAllRows)
      {
        // A separate iterator leaves the view object's own range and current row where they were.
        // The range 0 to the fetched count covers only rows already fetched; for example, 25
        // fetched rows with a range size of 10 still give 25 elements.
        RowSetIterator rsi = 
                masterVO.createRowSetIterator("AllFetchedRowsIter");
        rsi.setRangeStart(0);
        rsi.setRangeSize(masterVO.getFetchedRowCount());
        _masterRows = rsi.getAllRowsInRange();
        // Closed as soon as the rows are copied, since only the array is kept.
        rsi.closeRowSetIterator();
      } else
      {
        // Only rows in the current range are used; for example, a range size of 10 gives at most
        // 10 elements.
        _masterRows = masterVO.getAllRowsInRange();
      }

      _detailAccessorAttr = masterVO.findViewLinkAccessor(viewLink).getName();
    }


    /******************************************************************************
     * checks if there are more data objects to manipulate.
     * @return boolean
     *****************************************************************************/
    public boolean hasMoreElements()
    {
      // A null array counts as empty.
      return (_masterRows != null) ? (_index < _masterRows.length) : false;
    }


    /******************************************************************************
     * gets the next data object. Basically uses the Row, findViewLinkAccessor
     * and invokes the view link accessor attribute to get the rowIterator.
     * @return Object
     *****************************************************************************/
    public Object nextElement()
    {
      // Past the end this returns null; it does not throw.
      if (hasMoreElements())
      {
        Row row =  _masterRows[_index++];

        // The accessor value is the detail data for this master row.
        return row.getAttribute(_detailAccessorAttr);
      }
      else
      {
        return null;
      }
    }
}
