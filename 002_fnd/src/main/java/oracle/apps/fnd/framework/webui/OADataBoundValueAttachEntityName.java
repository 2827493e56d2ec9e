/*
 * Looks up an attribute value for the current row by finding the view object row whose leading
 * columns match the row's entity name and primary-key values. getValue reads EntityName and
 * Pk1Value through Pk5Value from the bound data object and keeps only the later keys that are not
 * null. It then scans the view object from its first row, comparing those values to the row's
 * columns by position. The first row that matches all of them supplies the named attribute; if no
 * row matches, the result is null.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class OADataBoundValueAttachEntityName
  extends OADataBoundValue
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueAttachEntityName.java 120.1 2005/06/02 17:17:09 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * viewUsageName names the view object looked up in the root application module;
   * viewAttributeName is the attribute read from the matching row.
   */
  public OADataBoundValueAttachEntityName
    (OAWebBean webBean, String viewUsageName, String viewAttributeName)
  {
    super(webBean);
    m_viewUsageName = viewUsageName;
    m_viewAttributeName = viewAttributeName;
  }

  public Object getValue(RenderingContext pRc)
  {
    DataObject source = getSource(pRc);

    // The view object is resolved on the first call only and then reused from m_vo on later calls
    // on this instance.
    if(m_vo == null)
    {
      ApplicationModule am =
        (ApplicationModule)OARenderingContext.getOAPageContext(pRc).getRootApplicationModule();
      m_vo = am.findViewObject(m_viewUsageName);
    }
    
    // EntityName and Pk1Value are always added, even when null, so the vector holds between 2 and
    // 6 values.
    Vector thePks = new Vector();
    thePks.addElement(source.selectValue(pRc, "EntityName"));
    thePks.addElement(source.selectValue(pRc, "Pk1Value"));
    Object nextPk = source.selectValue(pRc, "Pk2Value");
    if(nextPk != null)
      thePks.addElement(nextPk);
    nextPk = source.selectValue(pRc, "Pk3Value");
    if(nextPk != null)
      thePks.addElement(nextPk);
    nextPk = source.selectValue(pRc, "Pk4Value");
    if(nextPk != null)
      thePks.addElement(nextPk);
    nextPk = source.selectValue(pRc, "Pk5Value");
    if(nextPk != null)
      thePks.addElement(nextPk);
    
    Row r = null;
    // Rewinding lets every call scan from the first row, whatever position an earlier call left
    // the row set in.
    m_vo.reset();
    boolean mappingFound = false;
    // The number of collected values sets how many leading columns must match; for example,
    // EntityName, Pk1Value and Pk2Value set with Pk3 to Pk5 null gives 3, so columns 0, 1 and 2
    // are compared.
    int rowCount = thePks.size();
    Object eName = thePks.elementAt(0);
    Object pk1 = thePks.elementAt(1);
    Object pk2 = rowCount > 2 ? thePks.elementAt(2) : null;
    Object pk3 = rowCount > 3 ? thePks.elementAt(3) : null;
    Object pk4 = rowCount > 4 ? thePks.elementAt(4) : null;
    Object pk5 = rowCount > 5 ? thePks.elementAt(5) : null;
    
    // scan the view object for the row matching the entity name and all primary keys
    while(m_vo.hasNext() && !mappingFound)
    {
      r = OARowSetUtils.nextNoValidation(m_vo);
      if(r.getAttribute(0).equals(eName) && r.getAttribute(1).equals(pk1))
      {
        if(rowCount == 2)
          mappingFound = true;
        else if(rowCount == 3)
          mappingFound = (r.getAttribute(2).equals(pk2));
        else if(rowCount == 4)
          mappingFound = ((r.getAttribute(2).equals(pk2)) && (r.getAttribute(3).equals(pk3)));
        else if(rowCount == 5)
          mappingFound = ((r.getAttribute(2).equals(pk2)) && (r.getAttribute(3).equals(pk3)) &&
                             (r.getAttribute(4).equals(pk4)));
        else if(rowCount == 6)
          mappingFound = ((r.getAttribute(2).equals(pk2)) && (r.getAttribute(3).equals(pk3)) &&
                             (r.getAttribute(4).equals(pk4)) && (r.getAttribute(5).equals(pk5)));
      }
    }

    // r holds the last row scanned, and it is read only when the loop stopped because that row
    // matched.
    if(!mappingFound)
      return null;
    else
    {
      return r.getAttribute(m_viewAttributeName);
    }
  }




  private String m_viewUsageName;
  private String m_viewAttributeName;
  private ViewObject m_vo;
}
