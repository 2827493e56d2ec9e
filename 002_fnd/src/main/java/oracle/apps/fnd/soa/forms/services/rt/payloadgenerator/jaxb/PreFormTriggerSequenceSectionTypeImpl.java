/*
 * Maps TriggerName, TriggerScope and TriggerOrder onto child elements of one XML element in the
 * payload namespace, using JaxbNode's slot storage. Setters convert values with printString, and
 * getters read them back with parseString from the same fixed slot, numbered 0 to 2 in the order
 * of the schema array. populateNodeArray fills those slots from an existing element's children and
 * then defers to the base class. TriggerOrder reads as "1" when no value is present, while the
 * other two getters return the parsed value as it is.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PreFormTriggerSequenceSectionTypeImpl extends JaxbNode implements PreFormTriggerSequenceSectionType {
    public static final String RCS_ID = "$Header: PreFormTriggerSequenceSectionTypeImpl.java 120.0 2009/08/14 18:24:02 jsample noship $";

    /**
     * Supplies no element name, namespace or document to the base class.
     */
    public PreFormTriggerSequenceSectionTypeImpl() {
        super();
    }

    /**
     * Creates the node in the given document with a fixed element name and the payload namespace.
     */
    public PreFormTriggerSequenceSectionTypeImpl(XMLDocument document) {
        super("PreFormTriggerSequenceSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
              document);
    }

    /**
     * Lets a caller place the same three properties under another element name or namespace.
     */
    public PreFormTriggerSequenceSectionTypeImpl(String name, String namespace, XMLDocument document) {
        super(name, namespace, document);
    }

    /**
     * Builds the node from an already existing XMLElement.
     */
    public PreFormTriggerSequenceSectionTypeImpl(XMLElement element) {
        super(element);
    }

    /**
     * Slot 0; the index must match populateNodeArray and the schema array, or reads and writes
     * would use different slots.
     */
    public void setTriggerName(String triggerName) {
        super.setJaxbElement("TriggerName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                             JaxbDatatypeConverter.printString(triggerName), 0);
    }

    public String getTriggerName() {
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerName",
                                                                      "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                                                      0));
    }

    /**
     * Slot 1 for the setter, the getter and populateNodeArray alike.
     */
    public void setTriggerScope(String triggerScope) {
        super.setJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                             JaxbDatatypeConverter.printString(triggerScope), 1);
    }

    public String getTriggerScope() {
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerScope",
                                                                      "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                                                      1));
    }

    /**
     * Slot 2; whatever string is passed is stored as is, and no check ensures it is numeric.
     */
    public void setTriggerOrder(String triggerOrder) {
        super.setJaxbElement("TriggerOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                             JaxbDatatypeConverter.printString(triggerOrder), 2);
    }

    public String getTriggerOrder() {
        // If element not present default to 1
        String parsed = JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerOrder",
                                                                                   "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                                                                   2));
        // A missing element gives parsed null and so "1"; a stored value such as "3" passes
        // through unchanged. The default lives only in this local variable and is never written
        // back, so the XML still has no TriggerOrder element afterwards.
        String triggerOrder = parsed == null ? "1" : parsed;
        return triggerOrder;
    }

    /**
     * Scans direct children in document order and records each payload-namespace TriggerName,
     * TriggerScope or TriggerOrder element in its slot, then calls the base implementation with
     * the same node.
     */
    public void populateNodeArray(XMLNode node) {
        int i = 0;
        for (XMLNode curChild = (XMLNode)node.getFirstChild(); curChild != null;
             curChild = (XMLNode)curChild.getNextSibling(), i++) {
            String localName = curChild.getLocalName();
            String namespaceURI = curChild.getNamespaceURI();
            // Children without a local name, such as text and comment nodes, cannot be properties
            // and are passed over.
            if (localName == null) {
                continue;
            }
            // The empty string stands in for a missing namespace so equals never sees null; such a
            // child never matches and stays unrecorded.
            if (namespaceURI == null) {
                namespaceURI = "";
            }
            // Each child is tested against all three names, but it can match only one; a repeated
            // element reaches the same slot again, the last one last.
            if (localName != null && localName.equals("TriggerName") &&
                namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(0, curChild);
            }
            if (localName != null && localName.equals("TriggerScope") &&
                namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(1, curChild);
            }
            if (localName != null && localName.equals("TriggerOrder") &&
                namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(2, curChild);
            }
        }
        // Runs after the loop so the slots are already filled when the base class processes the
        // node.
        super.populateNodeArray(node);
    }

    /**
     * Property names listed in slot order, 0 to 2.
     */
    static final Object[] _PreFormTriggerSequenceSectionType = { "TriggerName", "TriggerScope", "TriggerOrder" };

    protected Object[] getSchemaObject() {
        return _PreFormTriggerSequenceSectionType;
    }
}
