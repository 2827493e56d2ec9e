/*
 * Resolves a row attribute into a namespace-qualified name. The local name comes from the current
 * data row, and the namespace is fixed when the object is constructed.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.share.xml.NamespaceURI;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OADataBoundValueNameSpaceURI extends OADataBoundValue {

  public static final String RCS_ID = "$Header: OADataBoundValueNameSpaceURI.java 120.1 2005/06/02 18:13:32 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private String mNameSpace;
  private String mIconName;
  private OAWebBean mOAWebBean;

  public OADataBoundValueNameSpaceURI( OAWebBean webBean, String bindElem)
  {
    // The two-argument form uses the UIX UI namespace by default.
    this(webBean, bindElem, "http://xmlns.oracle.com/uix/ui");
  }


  public OADataBoundValueNameSpaceURI( OAWebBean webBean, String bindElem, String namespace)
  {
    super(webBean);
    mIconName = bindElem;
    mNameSpace = namespace;
    mOAWebBean = webBean;
  }

  public Object getValue(RenderingContext rc) {
    if( rc == null)
      return null;

    DataObject spotRow = super.getSource(rc);
    if( spotRow == null)
      return null;

    // bindElem names the row attribute that holds the local name; a null attribute value still
    // produces a NamespaceURI with a null local name.
    String localName = (String)spotRow.selectValue(rc , mIconName);

    return new NamespaceURI(mNameSpace, localName);
  }
}
