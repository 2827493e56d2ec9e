/*
 * Fills the two read-only date texts on a chart page with the date range stored in the session.
 * processRequest draws the global buttons, reads the shared PatInfo object kept as the transient
 * session value "PatInformation" (creating and storing an empty one if none exists), and copies
 * its from and to dates into the beans named GraphFrom and GraphTo. Form submissions are passed to
 * the base class unchanged.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class ChartDateCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ChartDateCO.java 120.1 2005/07/25 14:20:50 auser noship $";
    /**
     * Initialized when the class loads, so the version string is recorded with VersionInfo under
     * this package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ChartDateCO.java 120.1 2005/07/25 14:20:50 auser noship $",
                                                                                 "oracle.apps.fnd.oam.pat.report.webui");

    public ChartDateCO()
    {
    }


    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        //generate global buttons
        PatUtil.generateGlobalButtons(pageContext);
        OAMessageStyledTextBean gd2From=(OAMessageStyledTextBean)webBean.findChildRecursive("GraphFrom");
        OAMessageStyledTextBean gd2To=(OAMessageStyledTextBean)webBean.findChildRecursive("GraphTo");
        PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
        // Creating and storing the object here lets later controllers in the same session share
        // this one PatInfo rather than each making its own.
        if(patInformationData==null)
        {
            patInformationData = new PatInfo();
            pageContext.putTransientSessionValue("PatInformation",patInformationData);
        }
        gd2From.setValue(pageContext,patInformationData.getFromDate());
        gd2To.setValue(pageContext,patInformationData.getToDate());
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

}
