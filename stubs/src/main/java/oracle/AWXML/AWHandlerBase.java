// Stand-in for the outside class oracle.AWXML.AWHandlerBase (analytic-workspace host): a SAX handler that collects the actions of an AW XML document.
package oracle.AWXML;

import java.util.Vector;

public class AWHandlerBase extends org.xml.sax.helpers.DefaultHandler {
    private final Vector parsedActions = new Vector();

    public AWHandlerBase() {
    }

    public void ProcessUnResolvedRefs() {
    }

    /** The actions read so far, in document order. */
    public Vector getParsedActions() {
        return parsedActions;
    }

    /** Each element named after an action (Create, Alter, Delete) starts a new action. */
    public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes atts) {
        String name = localName != null && localName.length() > 0 ? localName : qName;
        if ("Create".equals(name) || "Alter".equals(name) || "Delete".equals(name))
            parsedActions.addElement(new oracle.AWAction.AWAction(name));
    }
}
