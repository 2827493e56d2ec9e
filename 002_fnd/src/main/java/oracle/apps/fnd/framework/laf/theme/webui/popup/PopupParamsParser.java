/*
 * Declares one operation that extracts a popup's parameters from a web bean as a string array, to
 * be defined by each implementer.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public interface PopupParamsParser{
    public static final String RCS_ID="$Header: PopupParamsParser.java 120.0.12020000.1 2018/03/05 08:32:33 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public String[] parseParams(OAWebBean webBean);    

}
