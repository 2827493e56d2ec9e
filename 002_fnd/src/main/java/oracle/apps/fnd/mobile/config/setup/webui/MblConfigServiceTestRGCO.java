/*
 * Test page that shows the raw output of the mobile configuration service. On page load it reads
 * ApplicationBundleId and takes the apps context from the module's database transaction. It passes
 * both to ConfigService.getEBSMobileConfigData and writes the result, re-serialized as indented
 * XML, into the ServiceOutput field. Form submissions get only the framework's default handling.
 */
package oracle.apps.fnd.mobile.config.setup.webui;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.services.rest.impl.config.ConfigService;

public class MblConfigServiceTestRGCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: MblConfigServiceTestRGCO.java 120.0.12020000.1 2014/12/21 11:57:57 userb noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        String applicationBundleId =
            pageContext.getParameter("ApplicationBundleId");

        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        // Both casts assume the framework's implementation classes sit behind the transaction and
        // context interfaces.
        OADBTransactionImpl dbtxn =
            (OADBTransactionImpl) am.getOADBTransaction();
        WebAppsContext ctx = (WebAppsContext) dbtxn.getAppsContext();
        String output = null;
        try {
            ConfigService cs = new ConfigService();
            output = cs.getEBSMobileConfigData(ctx, applicationBundleId);
        } catch (Exception e) {
            // Any service failure becomes an OAException that keeps only the message text; the
            // original exception is not attached as the cause.
            throw new OAException(e.getMessage());
        }

        OAMessageTextInputBean bean =
            (OAMessageTextInputBean) webBean.findChildRecursive("ServiceOutput");
        // formatOutput parses the output as XML, so a non-XML response surfaces as an OAException
        // here instead of being shown.
        bean.setText(formatOutput(output));
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

    /**
     * Runs an identity transform that parses the input as XML and writes it back out with
     * indentation turned on. For example, "<a><b/></a>" comes back with a line break before <b/>.
     */
    private String formatOutput(String input) {
        String out = "";
        try {
            Source source = new StreamSource(new StringReader(input));
            StringWriter stringWriter = new StringWriter();
            StreamResult result = new StreamResult(stringWriter);
            TransformerFactory factory =
                TransformerFactory.newInstance();
            try {
                // Sets the JAXP attributes that limit external DTD and stylesheet access.
                // Implementations that don't support them throw IllegalArgumentException, which is
                // ignored so formatting still goes ahead.
                factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            } catch (IllegalArgumentException e) {
                // attributes not supported by this transformer implementation
            }
            // A transformer created without a stylesheet copies the input tree unchanged; only the
            // output properties affect the result.
            Transformer transformer = factory.newTransformer();
            // The indent transformation property takes either yes or no.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(source, result);
            // The result wraps stringWriter, so this returns the serialized text.
            out = result.getWriter().toString();
        } catch (Exception e) {
            // A parse or transform failure throws here, so the empty initial value of out is never
            // returned.
            throw new OAException(e.getMessage());
        }
        return out;
    }

}
