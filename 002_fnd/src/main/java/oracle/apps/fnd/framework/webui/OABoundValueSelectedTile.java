package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.cabo.ui.RenderingContext;

/**
 * This class is used to make the OATileBean.selected attribute to bind to the
 * right bound value.
 */
public class OABoundValueSelectedTile implements OABoundValue, OAWebBeanConstants {
    public static final String RCS_ID = "$Header: OABoundValueSelectedTile.java 120.0.12020000.1 2015/03/19 08:51:44 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    private OATileHeaderBean mTileHeaderBean;
    private OATileBean mTileBean;

    /**
   * This constructor initializes and stores the OATileBean reference.
     */
    public OABoundValueSelectedTile(OATileBean pBean) {
        super();
        mTileBean = pBean;
        mTileHeaderBean = (OATileHeaderBean)mTileBean.getAttributeValue(PARENT);
    }
  
    /**
   * This method is called to determine whether this tile is currently
   * selected. 
   *  
   * @param rc the datamodel rendering context.
   * @return a Boolean value True if this tile is selected. False otherwise
     */
    public Object getValue(RenderingContext rc) {
        // The parent is read again on every call instead of relying on the constructor's copy, so
        // the tile is checked against whichever header currently holds it.
        mTileHeaderBean = (OATileHeaderBean)mTileBean.getAttributeValue(PARENT);
        String selectedTileId = mTileHeaderBean.getSelectedTileId(rc);
        // A null selected tile id compares unequal, so no tile reports itself as selected.
        if (mTileBean.getID().equals(selectedTileId)) {
        return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
