/*
 * Maps one Block element of the payload namespace onto a JaxbNode with nine numbered slots, in the
 * order given by _BlockType. String fields go through JaxbDatatypeConverter into slots 0 to 2, and
 * Query_Section and Record are single child nodes in slots 4 and 5. The trigger sections and
 * nested blocks are lists in slots 3, 6, 7 and 8. When an element is read, populateNodeArray files
 * each recognised child into its slot, and createJaxbNode builds the typed wrapper for items of
 * the four lists, so Block children become further BlockTypeImpl nodes with the same accessors.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;

// Class BlockTypeImpl implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"



public class BlockTypeImpl extends JaxbNode implements BlockType {
    public static final String RCS_ID = 
        "$Header: BlockTypeImpl.java 120.1 2010/08/17 08:05:14 devuser2 noship $";

    public BlockTypeImpl() {
    }

    public BlockTypeImpl(oracle.xml.parser.v2.XMLDocument doc) {
        super("BlockType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
              doc);
    }

    public BlockTypeImpl(String tagName,
                         String uri, oracle.xml.parser.v2.XMLDocument doc) {
        super(tagName, uri, doc);
    }

    public BlockTypeImpl(oracle.xml.parser.v2.XMLElement ele) {
        super(ele);
    }

    /*
     * Set the value of Name.
     * @param value Name of the Block
     */
    @Override
    public void setName(String value) {
        // Slot 0 matches the position of "Name" in _BlockType; printString turns the value into
        // the text stored under the payload namespace.
        super.setJaxbElement("Name", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 0);
    }

    /*
     * Get the value of Name.
     * @return Name of the Block
     */
    @Override
    public String getName() {
        // Reads slot 0 and passes the text through parseString; no default is applied, unlike
        // getBlockOrder.
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("Name",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          0));
    }

    /*
     * Set the value of DFFSegmentName.
     * @param value DFFSegmentName
     */
    @Override
    public void setDFFSegmentName(String value) {
        // DFFSegmentName lives in slot 1, the second entry of _BlockType.
        super.setJaxbElement("DFFSegmentName", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 1);
    }

    /*
     * Get the value of DFFSegmentName.
     * @return DFFSegmentName
     */
    @Override
    public String getDFFSegmentName() {
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("DFFSegmentName",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          1));
    }

    /*
     * Set the value of BlockOrder.
     */
    @Override
    public void setBlockOrder(String value) {
        // Slot 2 holds BlockOrder, the third entry of _BlockType.
        super.setJaxbElement("BlockOrder", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 2);
    }

    /*
     * Get the value of BlockOrder, "1" when it is not set.
     * %check: in type="string";
     */
    @Override
    public String getBlockOrder() {
      // Only a null result is replaced, so an absent BlockOrder yields "1", while any non-null
      // value, even an empty one, is returned unchanged.
      String defaultStr= JaxbDatatypeConverter.parseString(super.getJaxbElement("BlockOrder",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          2));
      if (defaultStr == null) {
        defaultStr = "1";
      }
      return defaultStr;
    }

    /*
     * Get the value of PreBlockTriggerSequenceSection.
     * @return List of type PreBlockTriggerSequenceSectionTypeImpl
     */
    @Override
    public List getPreBlockTriggerSequenceSection() {
        // Slot 3 is a list, marked in _BlockType by the empty array
        // _PreBlockTriggerSequenceSection instead of a name; createJaxbNode maps children of this
        // name to PreBlockTriggerSequenceSectionTypeImpl.
        return super.getList("PreBlockTriggerSequenceSection", 
                              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 3);
    }

    /*
     * Set the value of Query_Section.
     */
    @Override
    public void setQuerySection(QuerySectionType value) {
        // The element name carries an underscore, Query_Section, unlike the accessor; a non-null
        // value that does not extend JaxbNode makes the cast throw ClassCastException.
        super.setElement("Query_Section", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 4);
    }

    /*
     * Get the value of Query_Section.
     * %check: in class="oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.QuerySectionTypeImpl" 
     */
    @Override
    public QuerySectionType getQuerySection() {
        // A new QuerySectionTypeImpl on this node's owner document is built on every call and
        // handed to getElement together with slot 4; the result is cast to QuerySectionType.
        return (QuerySectionType)super.getElement("Query_Section", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
          new QuerySectionTypeImpl(getOwnerDocument()), 4);
    }

    /*
     * Set the value of Record.
     */
    @Override
    public void setRecord(RecordType value) {
        // Record uses slot 5 and the same JaxbNode cast as setQuerySection.
        super.setElement("Record", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 5);
    }

    /*
     * Get the value of Record.
     * %check: in class="oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.RecordTypeImpl" 
     */
    @Override
    public RecordType getRecord() {
        // Mirrors getQuerySection for slot 5, creating a fresh RecordTypeImpl on each call.
        return (RecordType)super.getElement("Record", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
          new RecordTypeImpl(getOwnerDocument()), 5);
    }

    /*
     * Get the value of PreChildBlocksTriggerSequenceSection.
     * @return List of type PreChildBlocksTriggerSequenceSectionTypeImpl
     */
    @Override
    public List getPreChildBlocksTriggerSequenceSection() {
        // Slot 6 is the first list after Record in _BlockType; createJaxbNode maps its children to
        // PreChildBlocksTriggerSequenceSectionTypeImpl.
        return super.getList("PreChildBlocksTriggerSequenceSection", 
                              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 6);
    }

    /*
     * Get the value of PostBlockTriggerSequenceSection.
     * @return List of type PostBlockTriggerSequenceSectionTypeImpl
     */
    @Override
    public List getPostBlockTriggerSequenceSection() {
        // Slot 7 follows slot 6 in _BlockType; createJaxbNode maps its children to
        // PostBlockTriggerSequenceSectionTypeImpl.
        return super.getList("PostBlockTriggerSequenceSection", 
                              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 7);
    }

    /*
     * Get the value of Block.
     * @return List of type BlockTypeImpl
     */
    @Override
    public List getBlock() {
        // Slot 8 holds nested blocks; createJaxbNode wraps each Block child as another
        // BlockTypeImpl.
        return super.getList("Block", 
                              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 8);
    }


    /**
     * Builds a wrapper only for the four repeating children, and only in the payload namespace;
     * Name, DFFSegmentName, BlockOrder, Query_Section, Record and any other child yield null.
     */
    public Object createJaxbNode(oracle.xml.parser.v2.XMLNode childData) {
        String tagName = childData.getLocalName();
        String uri = childData.getNamespaceURI();
        // A child with no namespace gets "", which never equals the payload namespace, so such
        // children are not wrapped.
        if (uri == null)
            uri = "";
        if (tagName.equals("PreBlockTriggerSequenceSection") && 
            uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
            return new PreBlockTriggerSequenceSectionTypeImpl((oracle.xml.parser.v2.XMLElement)childData);
        }
        else
        if (tagName.equals("PreChildBlocksTriggerSequenceSection") && 
            uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
            return new PreChildBlocksTriggerSequenceSectionTypeImpl((oracle.xml.parser.v2.XMLElement)childData);
        }
        else
        if (tagName.equals("PostBlockTriggerSequenceSection") && 
            uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
            return new PostBlockTriggerSequenceSectionTypeImpl((oracle.xml.parser.v2.XMLElement)childData);
        }
        else
        if (tagName.equals("Block") && 
            uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
            return new BlockTypeImpl((oracle.xml.parser.v2.XMLElement)childData);
        }
        return null;
    }

    @Override
    public void populateNodeArray(oracle.xml.parser.v2.XMLNode node) {
        // Walks the direct children once, in document order, filing each recognised
        // payload-namespace child into its slot before the base class processes the node.
        oracle.xml.parser.v2.XMLNode childData = 
            (oracle.xml.parser.v2.XMLNode)node.getFirstChild();
        int i = 0;
        while (childData != null) {
            String tagName = childData.getLocalName();
            String uri = childData.getNamespaceURI();
            // Children whose local name is null are skipped straight to the next sibling.
            if (tagName == null) {
                childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
                i++;
                continue;
            }
            // A missing namespace becomes "", which matches none of the checks below, so
            // unqualified children are ignored here.
            if (uri == null)
                uri = "";
            if (tagName != null && tagName.equals("Name") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                // Single-valued children go to fixed slots 0, 1, 2, 4 and 5; if such a name
                // repeats, each occurrence is passed to the same slot in turn.
                super.setNodeArrayValue(0, childData);
            }
            if (tagName != null && tagName.equals("DFFSegmentName") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(1, childData);
            }
            if (tagName != null && tagName.equals("BlockOrder") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(2, childData);
            }
            if (tagName != null && tagName.equals("PreBlockTriggerSequenceSection") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                // Repeating children go through setNodeVectorValue with the element name,
                // namespace and slot 3, so every PreBlockTriggerSequenceSection child is passed
                // on, not just one.
                super.setNodeVectorValue("PreBlockTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                                         this, 3, childData);
            }
            if (tagName != null && tagName.equals("Query_Section") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(4, childData);
            }
            if (tagName != null && tagName.equals("Record") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(5, childData);
            }
            if (tagName != null && tagName.equals("PreChildBlocksTriggerSequenceSection") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("PreChildBlocksTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                                         this, 6, childData);
            }
            if (tagName != null && tagName.equals("PostBlockTriggerSequenceSection") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("PostBlockTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                                         this, 7, childData);
            }
            if (tagName != null && tagName.equals("Block") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                // Only direct children of this node are checked, so Block elements nested deeper
                // do not reach slot 8 of this node.
                super.setNodeVectorValue("Block", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                                         this, 8, childData);
            }
            childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
            i++;
        }
        // The base populateNodeArray runs only after every child has been filed.
        super.populateNodeArray(node);
    }

    /**
     * Empty arrays stand for repeating elements in the schema array, while plain strings name
     * single elements.
     */
    final static Object[] _PreBlockTriggerSequenceSection =
        new Object[]{};
    
    final static Object[] _PreChildBlocksTriggerSequenceSection =
        new Object[]{};
    final static Object[] _PostBlockTriggerSequenceSection =
        new Object[]{};
    
    final static Object[] _Block = new Object[]{};
    /**
     * Positions here are the slot numbers used by every accessor and by populateNodeArray, from
     * Name at 0 to Block at 8; reordering this array without changing those numbers would put
     * names and slots out of step.
     */
    final static Object[] _BlockType = 
      new Object[]{ "Name", "DFFSegmentName", "BlockOrder", _PreBlockTriggerSequenceSection, "Query_Section", "Record", 
                    _PreChildBlocksTriggerSequenceSection, _PostBlockTriggerSequenceSection , _Block };

    /**
     * Returns the shared static array, so every BlockTypeImpl sees the same schema object.
     */
    protected Object[] getSchemaObject() {
        return _BlockType;
    }

}
