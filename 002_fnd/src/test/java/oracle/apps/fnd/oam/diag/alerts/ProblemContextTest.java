/*
 * Checks that ProblemContext fields written by dump are read back by load, for both tech stacks.
 * The dump helper writes a context into a new ProblemContext element and then parses that
 * element's XML text again. Each test therefore works on the text form rather than the live
 * element. The second argument to load names the stack, OAF or FORMS, and matches the TechStack
 * setter used when the context was written.
 */
package oracle.apps.fnd.oam.diag.alerts;

import static org.junit.Assert.assertEquals;

import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;

public class ProblemContextTest {

    private static XMLElement2 dump(ProblemContext context) throws Exception {
        XMLElement2 node = XMLElement2.getInstance(new XMLDocument(), "ProblemContext");
        context.dump(node);
        return XMLElement2.parse(node.getXMLString(), "ProblemContext");
    }

    @Test
    public void pageParametersLoadBack() throws Exception {
        ProblemContext context = new ProblemContext();
        context.icxSessionId = "1001";
        context.userName = "SYSADMIN";
        context.setOAFTeckStack("Unknown");
        context.pageInfoShortName = "HomePG";
        context.pageID = "/oracle/apps/fnd/framework/navigate/webui/HomePG";
        // One page parameter. The load must return exactly that pair, name and value, and nothing
        // more.
        context.addParameter("orgId", "204");

        ProblemContext loaded = new ProblemContext();
        loaded.load(dump(context), "OAF");

        assertEquals(1, loaded.getParameters().length);
        assertEquals("orgId", loaded.getParameters()[0].name);
        assertEquals("204", loaded.getParameters()[0].value);
    }

    @Test
    public void formFunctionAndResponsibilityLoadBack() throws Exception {
        ProblemContext context = new ProblemContext();
        context.icxSessionId = "1001";
        context.userName = "SYSADMIN";
        context.setFormsTechStack("10.1");
        // Only the forms fields are set here; the OAF page fields stay unset.
        context.formFunctionName = "FND_FNDSCAUS";
        context.formRespName = "System Administrator";

        ProblemContext loaded = new ProblemContext();
        loaded.load(dump(context), "FORMS");

        assertEquals("FND_FNDSCAUS", loaded.formFunctionName);
        assertEquals("System Administrator", loaded.formRespName);
    }
}
