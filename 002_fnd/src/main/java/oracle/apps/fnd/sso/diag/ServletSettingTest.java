/*
 * Checks the servlet setup that SSO login depends on and reports it in report sections. runTest
 * reads the APPS_SERVLET_AGENT profile and validates it as a URL against the current request; only
 * if that passes does it send a plain request to each SSO servlet path under that agent. It then
 * asks SSOoc4jHelper which class serves each path and compares it with the expected class.
 * Problems go to the report as messages or table rows and are also appended to error_str and
 * fix_info_str, which the getters return afterwards, and the apps context is released at the end
 * only when none existed before the run.
 */
package oracle.apps.fnd.sso.diag;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.login.AuthenticateUser;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.sso.AppsLoginRedirect;
import oracle.apps.fnd.sso.AppsLogoutRedirect;
import oracle.apps.fnd.sso.AppsLogoutSSO;
import oracle.apps.fnd.sso.AppsPwdChange;
import oracle.apps.fnd.sso.SSOoc4jHelper;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class ServletSettingTest extends QATestImpl implements QATestInterface {
    boolean wasFatal = false;
    /**
     * runTest resets fix_info_str but not this field, so repeated runs of one instance keep
     * appending to it.
     */
    String error_str = ""; // error sting passed to QA-Reporter
    String fix_info_str = ""; // fix information
    String description =
        "Evaluates APPPS_SERVLET_AGENT and Servlets Mappings";
    String componentName = "Single Sign-On";

    public static final String RCS_ID =
        "$Header: ServletSettingTest.java 120.4 2008/09/04 18:59:52 devuser3 ship $";

    /**
     * Constructor for the ServletSettingTest object
     */
    public ServletSettingTest() {
        testName = "Are Servlets setting OK";
        testDesc = description;
        version.setClass(this);
    }

    public boolean runTest(ExecutionContext aExecutionContext) throws ExecutionException, ReportException {
        fix_info_str = "";

        Report report = aExecutionContext.getReport();
        ReportContext ctx = report.getReportContext();

        report.addHeader(new Header(ctx, "SSO Servlets"));

        // Recorded before getAppsContext is called below, so the finally block releases the
        // context only when this run did not find one already available.
        boolean existingAppsContext = Utils.isAppsContextAvailable();
        boolean testOK = true;

        HttpServletRequest request = aExecutionContext.getRequest();

        try {
            String appsServletAgent =
                Utils.getAppsContext().getProfileStore().getProfile("APPS_SERVLET_AGENT");
            testOK = validateAppsServlet(request, appsServletAgent, report, ctx) && testOK;
            // The prefetch runs only when the agent check passed, so each servlet path has already
            // been requested once before the mapping lookup; its outcome does not affect testOK.
            if (testOK) prefetch(appsServletAgent);

            // The call comes before && testOK so the mapping check still runs after a failed agent
            // check; with the operands swapped, short-circuit evaluation would skip it.
            testOK = validateServlets(request, report, ctx) && testOK;

        }
        catch (Exception any) {
            // Any exception from the profile read or the checks becomes an Error section holding
            // the stack trace, and the run fails; a ReportException while writing that section is
            // dropped.
            try {
                Section s = new Section(ctx, "Error");
                StringWriter sw = new StringWriter();
                any.printStackTrace(new PrintWriter(sw));
                Message msg = new Message(ctx, "Unexpected error: " + any.toString() + ":" + sw.toString(), "error");
                s.addMessage(msg);
                error_str = error_str + " " + "Exceptions during test executions: test aborted" + "\n";
                report.addSection(s);
            } catch (ReportException rep) {
                // Nothing to do
            }
            testOK = false;
        } finally {
            if (!existingAppsContext)
            {
                Utils.releaseAppsContext();
            }
        }

        fix_info_str = fix_info_str + "</ul>";
        return testOK;
    }

    /**
     * Retruns componetn name
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * Returns test name
     */
    public String getTestName() {
        return testName;
    }

    /**
     * Returns test description
     */
    public String getTestDesc() {
        return description;
    }

    /**
     * Returns error string
     */
    public String getError() {
        return error_str;
    }

    /**
     * Returns Fix Info
     */
    public String getFixInfo() {
        return fix_info_str;
    }

    /**
     * Returns the fatal flag of this test
     */
    public boolean isFatal() {
        return wasFatal;
    }

    /**
     * Host and port mismatches only add warnings and never change the result; only an unparseable
     * URL or a path outside /OA_HTML returns false. URL.getPort returns -1 when the agent has no
     * explicit port, so an agent without a port, checked against a request on port 80, still gets
     * the port warning and the proxy note but returns true.
     */
    private boolean validateAppsServlet(HttpServletRequest request, String appsServletAgent, Report report, ReportContext reportContext) {
        boolean retValue = true;
        boolean showIgnoringMessage = false;
        try {
            Section section = new Section(reportContext, "Apps Servlet Agent");
            section.addMessage(new Message(reportContext, "Profile APPS_SERVLET_AGENT is set to " + appsServletAgent, "info"));
            URL agent;
            try {
                agent = new URL(appsServletAgent);
            } catch (MalformedURLException mue) {
                retValue = false;
                section.addMessage(new Message(reportContext, "Cannot parse the APPS_SERVLET_AGENT URL '" + appsServletAgent + "'" + mue.toString(), "error"));
                fix_info_str += " <P>APPS_SERVLET_AGENT is incorrect </P>";
                report.addSection(section);
                // The section is added here because the remaining checks need the parsed URL and
                // are skipped.
                return false;
            }

            if (!agent.getHost().equals(request.getServerName())) {
                section.addMessage(new Message(reportContext, "WARNING:Hosts are different", "warning"));

                error_str += "Warning: " + "request host:" +
                    "'" + request.getServerName() + "'" + " APPS_SERVLET_AGENT Host:" + "'" + agent.getHost() + "'" +
                    "\n";
                showIgnoringMessage = true;
            }
            if (agent.getPort() != request.getServerPort()) {
                showIgnoringMessage = true;
                section.addMessage(new Message(reportContext, "WARNING:Ports are different", "warning"));
                error_str += "Warning: " + "this request port:" +
                    request.getServerPort() + " APPS_SERVLET_AGENT Port:" + agent.getPort() + "\n";
            }
            // The comparison is case-sensitive: a path of /OA_HTML/ passes while /oa_html fails.
            if (!agent.getPath().startsWith("/OA_HTML")) {
                retValue = false;
                section.addMessage(new Message(reportContext, "ERROR: the path must start with /OA_HTML", "error"));
                error_str += agent.getPath() + " is not valid\n";
            }
            if (showIgnoringMessage) {
                section.addMessage(new Message(reportContext, "You may ignore wanings if Apps is behind a Reverse Proxy or Load Balancer", "info"));

                error_str += "(*) Warning ca be ignored if if Apps is behind a Reverse Proxy or Load Balancer" + "\n";
            }
            report.addSection(section);
            return retValue;
        }
        catch (ReportException re)
        {
        }
        // Reached only when writing to the report fails; the section may then be missing, but the
        // checks made so far still decide the result.
        return retValue;
    }

    /**
     * Sends one request per SSO servlet path appended to the agent URL; the list matches the paths
     * in validateServlets apart from the sentinel path.
     */
    private void prefetch(final String appsServletAgent) {
        final String[] servletList =
            new String[] { "/AppsLogin", "/AppsSSOServlet",
            "/AppsLogout", "/AppsLogoutSSO", "/AppsPwdChange",
            "/AuthenticateUser" };
        for (int s = 0; s < servletList.length; s++) {
            fetch(appsServletAgent + servletList[s]);
        }
    }

    /**
     * Opens the connection and reads only the response code, without following redirects; the code
     * is discarded and any failure, including a bad URL, is ignored, so the request itself is the
     * only effect.
     */
    private void fetch(final String url_str) {
        try {
            URL    url = new URL(url_str);
            HttpURLConnection c = (HttpURLConnection)url.openConnection();
            c.setInstanceFollowRedirects(false);
            c.getResponseCode();
        } catch (Exception e) {
        }

    }

    /**
     * Compares the class mapped to each path with table m, where a String value means the path
     * must stay unmapped and a Class value is the exact class required. A row is added for each
     * path mapped to a class, for each path missing from the lookup result and for each unexpected
     * mapping; a path that is expected to be unmapped and reported as Not Found adds no row.
     */
    private boolean validateServlets(HttpServletRequest request, Report report, ReportContext reportContext) {
        boolean retValue = true;

        // Sentinel path that no servlet should serve; the lookup must report it as Not Found
        // before any other result is trusted.
        String tmpUrl = "/123_THisUrlShouldNeverExistsPleaseDONOTCREATEIT";
        final String[] servlets =
            new String[] { "/AppsLogin", "/AppsSSOServlet",
            "/AppsLogout", "/AppsLogoutSSO", "/AppsPwdChange",
            "/AuthenticateUser", tmpUrl };
        final String nonOid = "Not Found";
        final Hashtable m = new Hashtable();
        m.put(tmpUrl, nonOid);
        m.put("/AppsSSOServlet", nonOid);
        m.put("/AppsLogin", AppsLoginRedirect.class);
        m.put("/AppsLogout", AppsLogoutRedirect.class);
        m.put("/AppsLogoutSSO", AppsLogoutSSO.class);
        m.put("/AppsPwdChange", AppsPwdChange.class);
        m.put("/AuthenticateUser", AuthenticateUser.class);

        try {
            Section section = new Section(reportContext, "Servlet Mapping");
            try {

                Hashtable servletSettings = SSOoc4jHelper.getServletClasses(request, servlets);

                Object nonOidServlet = servletSettings.get(tmpUrl);
                // If the sentinel does not come back as Not Found, the lookup is taken as
                // unusable, no table is built and the check fails.
                if (nonOidServlet == null || !nonOid.equals(nonOidServlet)) {
                    retValue = false;
                    section.addMessage(new Message(reportContext, "Cannot lookup Servlets", "error"));
                }
                else {
                    String []columns = new String []{"Servlet Name", "Class File", "Version"};
                    Table servletTable = new Table(reportContext, "Servlet Mappings and Versions", columns);
                    for (int s = 0; s < servlets.length; s++) {
                        final Row servletRow = new Row(reportContext);
                        final Object oidChildServlet = servletSettings.get(servlets[s]);
                        if (oidChildServlet != null) {
                            if (m.get(servlets[s]) instanceof String) {
                                // For paths expected to be unmapped, nothing is listed while the
                                // lookup reports Not Found, so a passing sentinel never shows in
                                // the table.
                                if (!oidChildServlet.equals(nonOid)) {
                                    servletRow.addColumn(servlets[s]);
                                    servletRow.addColumn(oidChildServlet.getClass().getName());
                                    servletRow.addColumn("ERROR: This servlet shouldn't be defined");
                                    servletTable.addRow(servletRow);
                                    retValue = false;
                                }
                            } else {
                                servletRow.addColumn(servlets[s]);
                                servletRow.addColumn(oidChildServlet.getClass().getName());
                                // Exact class equality is required, so a subclass of the expected
                                // servlet counts as a mismatch.
                                if (!oidChildServlet.getClass().equals(m.get(servlets[s]))) {
                                    servletRow.addColumn("ERROR: Must be "  +
                                        ((Class) m.get(servlets[s])).getName());
                                    servletTable.addRow(servletRow);
                                    retValue = false;
                                    error_str += " " +servlets[s] + " MUST be mapped to " +
                                    ((Class) m.get(servlets[s])).getName() + "\n";
                                } else {
                                    servletRow.addColumn(getClassVersion(oidChildServlet));
                                    servletTable.addRow(servletRow);
                                }
                            }
                        }
                        else {
                            // A path missing from the lookup result is an error, even for paths
                            // expected to be unmapped.
                            retValue = false;
                            servletRow.addColumn(servlets[s]);
                            servletRow.addColumn("Not Found");
                            servletRow.addColumn("NULL");
                            error_str += " " + "Servlet mapping for '" +
                            servlets[s] + "' could not be retreived" + "\n";
                            servletTable.addRow(servletRow);
                        }
                    }
                    section.addTable(servletTable);

                }
            } catch (Exception e) {
                // Any failure during the lookup or table building is recorded with its stack
                // trace, and the section is still added below.
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                retValue = false;
                section.addMessage(new Message(reportContext, "Error during Servlet mapping test " + sw.toString(), "error"));
            }
            report.addSection(section);
        } catch (ReportException re) {
        }

        return retValue;
    }

    /**
     * Get version of the object's class from its RCS_ID field.
     * Class version should be in $Header variable:
     * public static final String RCS_ID = "$Header: calss tname.java version, ... $";
     */
    private static String getClassVersion(final Object clazz) {
        // Reads the public RCS_ID field of the object's class by reflection and returns its third
        // space-separated token. For a value of $Header: Name.java 1.2 ..., the split gives
        // $Header:, Name.java and 1.2, so 1.2 is returned. A missing field, a non-String value or
        // fewer than three tokens ends in Unknown version.
        try {
            final Field f = clazz.getClass().getField("RCS_ID");
            final Object fieldValue = f.get(clazz);
            if (fieldValue != null && fieldValue instanceof String) {
                return ((String) fieldValue).split(" ")[2];
            }
        } catch (Exception e) {
            // ignore
        }
        return "Unknown version";
    }
}
