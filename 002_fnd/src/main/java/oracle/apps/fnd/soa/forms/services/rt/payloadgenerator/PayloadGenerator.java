/*
 * Builds a filled form payload from a template document, a body XML string and a customNames
 * document that maps template block and item names to the names used in the body. The public
 * generatePayload parses the body and stores the logger that every other method uses. The private
 * overload reads the template's block tree, builds a block-name map and then an item-name map from
 * customNames, and passes both to fillBlocks. Blocks and input items that get no value are dropped
 * or restored. Last, the body's InitialParameters element is copied under the template's
 * PayloadHeaderSection.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.dom.DOMSource;

import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.BlockType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.BlockTypeImpl;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.FormType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputSectionType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.ItemInputType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PostBlockTriggerSequenceSectionType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.QuerySectionType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.reader.TemplateReader;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The PayloadGenerator creates a payload for a form from the provided body
 * payload and from the customized names (if any are present).
 */
public class PayloadGenerator {

    public static final String RCS_ID =
        "$Header: PayloadGenerator.java 120.2 2011/08/19 17:36:20 kdev noship $";

    /**
     * This is set by each public generatePayload call and read by every helper. Concurrent calls
     * on one instance would all log to whichever logger was set last.
     */
    private Logger logger = null;

    public Document generatePayload(Document xsd,
                                    String bodyPayload,
                                    Document customNames,
                                    Logger logger) {
        Document bodyPayloadDom = null;
        try {
            this.logger = logger;
            // The timing covers only the parsing of the body string into a DOM.
            long startTime = System.currentTimeMillis();
            try {
                bodyPayloadDom =
                        XMLHelper.getDocumentObjectFromString(bodyPayload);
            } catch (SAXException e) {
                logger.severe("Inside PayloadGenerator.generatePayload(): Error while constructing DOM: " +
                              e);
                logErrorStackTrace(e);
            } catch (IOException e) {
                logger.severe("Inside PayloadGenerator.generatePayload()(): Error while constructing DOM: " +
                              e);
                logErrorStackTrace(e);
            }
            long endTime = System.currentTimeMillis();
            long respTime = (endTime - startTime);
            logger.fine("PayloadGenerator webservice time: " +
                        String.valueOf(respTime));
        } catch (Exception e) {
            logErrorStackTrace(e);
        }
        // If parsing failed, bodyPayloadDom is still null here. Dereferencing it in the private
        // overload ends in the RuntimeException thrown there.
        return generatePayload(xsd, bodyPayloadDom, customNames);
    }

    private Document generatePayload(Document xsd, Document bodyDoc,
                                     Document customNames) {

        try {
            DOMSource domSourceForXSD = new DOMSource(xsd);

            // The block list taken from this form is the one fillBlocks empties and refills with
            // the filled blocks.
            FormType form =
                TemplateReader.getInputPayloadType(logger, domSourceForXSD).getPayloadBodySection().getForm();

            List<BlockType> blocks = form.getBlock();
            Element bodyXML = bodyDoc.getDocumentElement();

            Map<String, String> customBlockMap =
                getCustomBlockMap(customNames);
            // This map must be built after customBlockMap, because each of its values is prefixed
            // with the custom block name looked up there.
            Map<String, String> customFormVariableMap =
                getCustomItemMap(customBlockMap, customNames);
            
            fillBlocks(blocks, bodyXML, customBlockMap,
                       customFormVariableMap);
            
            // Both bodyDoc and the template must contain the named InitialParameters and
            // PayloadHeaderSection elements. Otherwise the resulting exception is rethrown below
            // as a RuntimeException.
            xsd = copyInitParametersNode(xsd,bodyDoc);

        } catch (Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException(e);
        } 
        return xsd;
    }

    /**
     * Each template block is matched to every body element whose tag is the block's custom name,
     * and each match yields one filled copy of the block. Blocks with no match or no usable values
     * are left out. Example: two <Order> elements under body, with block ORDERS mapped to Order
     * and both filled, leave two ORDERS entries with block orders "1" and "2".
     */
    private void fillBlocks(List<BlockType> blocks, Element bodyTree,
                            Map<String, String> customBlockMap, Map<String, String> customFormVariableMap) {
        List<BlockType> processedBlocks = new ArrayList<BlockType>();
        String blockName = null;
        String blockId = null;
        for (int i = 0; i < blocks.size(); i++) {
            BlockType currentBlock = blocks.get(i);
            blockName = currentBlock.getName();
            // A block missing from the Blocks list in customNames gets null here, so it never
            // reaches processedBlocks and is dropped.
            blockId =
                    customBlockMap.get(blockName);
            if (blockId != null) {
                List<Element> currentBlocksInputs = getElements(bodyTree, blockId);

                for (int j = 0; j < currentBlocksInputs.size(); j++) {

                    Element blockInputs = currentBlocksInputs.get(j);
                    // This deep copy is taken before any filling, so the next matching body
                    // element starts again from the unfilled template.
                    BlockType originalBlock = copyBlockType(currentBlock);

                    QuerySectionType querySection =
                        currentBlock.getQuerySection();
                    boolean blockUnfilled = false;
                    if (querySection != null) {
                        // Despite its name, blockUnfilled is true when at least one query item
                        // received a value.
                        blockUnfilled =
                                fillQuerySection(querySection, blockInputs, blockName,
                                                 customFormVariableMap);
                        if (!blockUnfilled) {
                            currentBlock.setQuerySection(null);
                        } else {
                            // If the notDelete attribute is absent or anything other than a
                            // case-insensitive "true", it reads as false.
                            boolean isMultiRow =
                                Boolean.valueOf(blockInputs.getAttribute("notDelete"));
                            currentBlock.getPreBlockTriggerSequenceSection().clear();
                            // When notDelete is false, only the KEY-COMMIT and DELETE_RECORD
                            // post-block triggers are kept. When it is true, all post-block
                            // triggers are removed.
                            if (!isMultiRow) {
                                List<PostBlockTriggerSequenceSectionType> postBlockTriggers =
                                    currentBlock.getPostBlockTriggerSequenceSection();
                                List<PostBlockTriggerSequenceSectionType> newCollectionPostBlockTriggers =
                                    new ArrayList<PostBlockTriggerSequenceSectionType>();
                                for (PostBlockTriggerSequenceSectionType postBlock : postBlockTriggers) {
                                    if ("KEY-COMMIT".equals(postBlock.getTriggerName()) ||
                                        "DELETE_RECORD".equals(postBlock.getTriggerName())) {
                                        newCollectionPostBlockTriggers.add(postBlock);
                                    }
                                }
                                postBlockTriggers.clear();
                                if (newCollectionPostBlockTriggers.size() >
                                    0) {
                                    postBlockTriggers.addAll(newCollectionPostBlockTriggers);
                                }
                            } else {
                                currentBlock.getPostBlockTriggerSequenceSection().clear();
                            }

                        }
                    }

                    // process Item Inputs section
                    if (fillRecordeSection(currentBlock, blockInputs,
                                           customFormVariableMap) ||
                        (blockUnfilled)) {
                        processedBlocks.add(currentBlock);
                    } else if (Boolean.valueOf(blockInputs.getAttribute("isOutput"))) {
                        clearInputsection(currentBlock);
                        processedBlocks.add(currentBlock);
                    } else {
                        // The partly filled block is discarded and the template copy takes its
                        // place in this loop, so nothing from this element survives.
                        currentBlock = originalBlock;
                        continue;
                    }
                    // Child blocks are searched only within this body element, so nested rows
                    // attach to their own parent occurrence.
                    fillBlocks(currentBlock.getBlock(), blockInputs,
                               customBlockMap, customFormVariableMap);                    
                    // The filled object is already held in processedBlocks. Switching to the copy
                    // keeps the next iteration from overwriting it.
                    currentBlock = originalBlock;
                }
            }
        }
        // The filled blocks replace the original list, and block order is renumbered from 1 in
        // list order.
        blocks.clear();
        blocks.addAll(processedBlocks);
        for (int k = 0; k < blocks.size(); k++) {
            blocks.get(k).setBlockOrder(String.valueOf(k + 1));
        }
    }

    private void clearInputsection(BlockType currentBlock) {
        List<ItemInputType> inputIteams =
            currentBlock.getRecord().getInputItem();
        // Removing the list's own elements from it leaves the record's input-item list empty.
        inputIteams.removeAll(inputIteams);
    }

    /**
     * The block is marshalled to an XML string and parsed back into a new BlockTypeImpl, which
     * gives a copy that shares no nodes with the original. If parsing fails, null is returned.
     */
    private BlockType copyBlockType(BlockType currentBlock) {
        StringWriter writer = new StringWriter();
        TemplateReader.marshalForBlock(logger, currentBlock, writer);
        StringReader reader = new StringReader(writer.toString());

        InputSource inputSource = new InputSource();
        inputSource.setCharacterStream(reader);
        BlockTypeImpl originalBlock = null;
        oracle.xml.parser.v2.DOMParser domParser =
            new oracle.xml.parser.v2.DOMParser();
        try {
            domParser.parse(inputSource);
            oracle.xml.parser.v2.XMLDocument doc = domParser.getDocument();
            originalBlock =
                    (new BlockTypeImpl((oracle.xml.parser.v2.XMLElement)doc.getDocumentElement()));

        } catch (SAXException e) {
            logErrorStackTrace(e);
        } catch (IOException e) {
            logErrorStackTrace(e);
        }
        return originalBlock;
    }

    /**
     * Logs the block name and the names of its direct child blocks at FINE level, between marker
     * lines.
     */
    private void show(BlockType prevBlock) {
        logger.fine("$$$$$$$$$$$$$$$$$");
        logger.fine("CurrentBlock: " + prevBlock.getName());
        List<BlockType> childs = prevBlock.getBlock();
        for (BlockType blocks : childs) {
            logger.fine("ChildBlock: " + blocks.getName());
        }
        logger.fine("$$$$$$$$$$$$$$$$$");

    }

    /**
     * Logs the name of each given block at FINE level.
     */
    private void display(List<BlockType> processedBlocks) {
        for (BlockType blocks : processedBlocks) {
            logger.fine(blocks.getName());
        }

    }

    // query items that cannot be filled are removed from the section;
    // false is returned when none of them could be filled
    private boolean fillQuerySection(QuerySectionType querySection,
                                     Element blockInputs, String blockName,
                                     Map<String, String> customFormVariableMap) {

        boolean blockUnfilled = true;
        // The unfilled items are removed only after fillInputItems returns, so that method
        // iterates over an unchanged list.
        List<ItemInputType> inputItems =
            querySection.getQueryRecord().getInputItem();
        List<ItemInputType> unfilled =
            fillInputItems(inputItems, blockInputs, blockName,
                           customFormVariableMap);
        for (Iterator<ItemInputType> i = unfilled.iterator(); i.hasNext(); ) {
            ItemInputType item = i.next();
            inputItems.remove(item);
        }
        if (inputItems.size() < 1) {
            blockUnfilled = false;
        }
        return blockUnfilled;
    }

    /**
     * Record items that get no value are removed from the block's record. The return is true when
     * at least one record item was filled and false when the record ends up empty.
     */
    private boolean fillRecordeSection(BlockType currentBlock,
                                       Element blockInputs,
                                       Map<String, String> customFormVariableMap) {

        boolean blockUnfilled = true;
        List<ItemInputType> recordInputItems =
            currentBlock.getRecord().getInputItem();
        String currentBlocksName = currentBlock.getName();

        List<ItemInputType> recordUnfilled =
            fillInputItems(recordInputItems, blockInputs, currentBlocksName,
                           customFormVariableMap);
        for (Iterator<ItemInputType> i = recordUnfilled.iterator();
             i.hasNext(); ) {
            ItemInputType recordItem = i.next();
            recordInputItems.remove(recordItem);
        }
        if (recordInputItems.size() < 1) {
            blockUnfilled = false;
        }
        return blockUnfilled;
    }

    /**
     * Each item is looked up under the key "templateBlock.variableName", and the value's text
     * after the first dot is the element tag searched for in blockInputs. Example: key ORDERS.QTY
     * mapped to Order.Quantity gives a lookup of <Quantity>. A found element with non-blank text
     * sets the item's variable value. Items with no mapping, no element or blank text are
     * returned, and the input list is left unchanged.
     */
    private List<ItemInputType> fillInputItems(List<ItemInputType> sectionInputItems,
                                               Element blockInputs,
                                               String blockName,
                                               Map<String, String> customFormVariableMap) {

        List<ItemInputType> unfilled = new ArrayList<ItemInputType>();
        for (int i = 0; i < sectionInputItems.size(); i++) {
            ItemInputType currentItem = sectionInputItems.get(i);
            InputSectionType input =
                currentItem.getDataSectionInput().getInputSection();
            String currentItemsName = input.getVariableName();
            String customFormVariableName =
                customFormVariableMap.get(blockName + "." + currentItemsName);
            if (customFormVariableName != null) {
                customFormVariableName =
                        customFormVariableName.substring(customFormVariableName.indexOf(".") +
                                                         1);
                Element blockInputValue =
                        getElement(blockInputs, customFormVariableName);
                if (blockInputValue != null) {
                    // getValue trims its result, so an element holding only whitespace counts as
                    // unfilled.
                    if (!"".equals(getValue(blockInputValue))) {
                        input.setVariableValue(getValue(blockInputValue));
                    } else {
                        unfilled.add(currentItem);
                    }

                } else {
                    // the item was not originally present in the xml payload
                    unfilled.add(currentItem);
                }
            } else {
                // the Item was not originally mapped to an outside name
                unfilled.add(currentItem);
            }
        }
        return unfilled;
    }

    /**
     * getElementsByTagName matches descendants at any depth, not just direct children, and returns
     * them in document order. A null tree gives an empty list.
     */
    private List<Element> getElements(Element tree, String id) {

        List<Element> elementList = new ArrayList<Element>();
        if (tree != null) {
            NodeList domElements = tree.getElementsByTagName(id);
            for (int i = 0; i < domElements.getLength(); i++) {
                Element item = (Element)domElements.item(i);
                elementList.add(item);
            }
        }
        return elementList;
    }

    private Element getElement(Element tree, String id) {
        Element element = null;
        if (tree != null) {
            NodeList domElements = tree.getElementsByTagName(id);
            if (domElements != null && domElements.getLength() > 0) {
                element = (Element)domElements.item(0);
                // Elements with the same name can occur under different
                // parents, so prefer the one whose parent has the same name
                // as the given tree
                if (!tree.getLocalName().equalsIgnoreCase(element.getParentNode().getLocalName())) {
                    // When no candidate's parent has the tree's name, the loop leaves element at
                    // the last candidate. With a single candidate, that candidate is returned even
                    // if its parent does not match.
                    if (domElements.getLength() > 1) {
                        for (int i = 1; i < domElements.getLength(); i++) {
                            element = (Element)domElements.item(i);
                            if (tree.getLocalName().equalsIgnoreCase(element.getParentNode().getLocalName())) {
                                //return the right element
                                return element;
                            }
                        }
                    }
                }
            }

        }
        return element;
    }

    /**
     * Only the element's first child is read, and it must be a text node of the Oracle parser's
     * XMLText type. An absent element or an element with no child yields "".
     */
    private String getValue(Element blockInputValue) {
        String value = "";
        if (blockInputValue != null) {
            XMLText textNode = (XMLText)blockInputValue.getFirstChild();
            if (textNode != null) {
                value = textNode.getNodeValue().trim();
            }
        }
        return value.trim();
    }


    /**
     * Each Blocks/Block entry maps BlockName to BlockCustomName, and an empty custom name falls
     * back to the block name. Example: BlockName ORDERS with an empty BlockCustomName gives ORDERS
     * -> ORDERS. A repeated BlockName keeps the last entry read.
     */
    private Map<String, String> getCustomBlockMap(Document customNames) {
        Map<String, String> customBlockMap =
            new TreeMap<String, String>();
        Element element =
            getElement(customNames.getDocumentElement(), "Blocks");

        if (element != null) {
            List<Element> blockElements =
                getElements(element, "Block");
            for (Element blockElement : blockElements) {
                Element customNameElement =
                    getElement(blockElement, "BlockCustomName");
                Element blockNameElement =
                    getElement(blockElement, "BlockName");
                String name = getValue(blockNameElement);
                String customName = getValue(customNameElement);
                if ((customName == null) ||
                    ((customName != null) && ("".equals(customName)))) {
                    customName = name;
                }
                customBlockMap.put(name, customName);

            }
        }
        return customBlockMap;
    }

    /**
     * Each InputSection maps "BlockName.FormVariable" to "customBlock.InputVariable", and an empty
     * InputVariable falls back to FormVariable. Example: BlockName ORDERS (custom Order),
     * FormVariable QTY and InputVariable Quantity give ORDERS.QTY -> Order.Quantity. If the block
     * is missing from customBlockMap, the prefix becomes "null", but fillInputItems drops
     * everything up to the first dot anyway.
     */
    private Map<String, String> getCustomItemMap(Map<String, String> customBlockMap,
                                                 Document customNames) {
        Map<String, String> customItemMap = new HashMap<String, String>();
        Element element =
            getElement(customNames.getDocumentElement(), "DataSection");
        if (element != null) {
            List<Element> inputItemsplAll =
                getElements(element, "InputSection");

            for (Element inputItems : inputItemsplAll) {

                if (inputItems != null) {
                    Element customNameElement =
                        getElement(inputItems, "InputVariable");
                    Element nameElement =
                        getElement(inputItems, "FormVariable");
                    Element blockNameElement =
                        getElement(inputItems, "BlockName");
                    String customName = getValue(customNameElement);
                    String name = getValue(nameElement);
                    String blockName = getValue(blockNameElement);
                    if ((customName == null) ||
                        ((customName != null) && ("".equals(customName)))) {
                        customName = name;
                    }
                    String customNameWithBlockName =
                        customBlockMap.get(blockName) + "." + customName;
                    String nameWithBlockName = blockName + "." + name;
                    customItemMap.put(nameWithBlockName,
                                      customNameWithBlockName);
                }
            }
        }
        return customItemMap;
    }
    
    private Document copyInitParametersNode(Document template,
        Document bodyDoc) {
        
            Element trElement =
                getElement(bodyDoc.getDocumentElement(), "InitialParameters");
            // The copy is built in the template document, because the DOM does not allow a node
            // owned by bodyDoc to be appended here directly.
            getElement(template.getDocumentElement(), "PayloadHeaderSection").appendChild(getInitParamCopy(trElement,template));
            return template;
    }
    
    /**
     * Only one level is copied. Each element child becomes a namespaced element holding just its
     * trimmed text, and attributes and deeper children are left out. The outer element is created
     * without a namespace under the source's local name.
     */
    private Element getInitParamCopy(Element source, Document parent) {
        
        NodeList nl = source.getChildNodes();
        Node sourceChild = null;
        Element parentChild = null;
        parentChild = parent.createElement(source.getLocalName());
      
        
        logger.fine("Init Params");
        for (int i = 0; i <= nl.getLength(); i++) {
            sourceChild = nl.item(i);
            if (sourceChild instanceof Element) {
                Element childCopy = parent.createElementNS(sourceChild.getNamespaceURI(),sourceChild.getLocalName());
                childCopy.appendChild(parent.createTextNode(getValue((Element)sourceChild)));
                parentChild.appendChild(childCopy);
                logger.fine("Element = " + childCopy.getLocalName() + 
                    "  Value = " + getValue((Element)sourceChild));
            }
        }
        return parentChild;
    } 
    
    /**
     * The message and every stack frame are logged as one SEVERE record, with the top frame's
     * class and method as the source. The exception must carry at least one frame.
     */
    private void logErrorStackTrace(Exception e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuffer message = new StringBuffer();
        message.append(e.getMessage());
        message.append("\n");
        for (StackTraceElement st : stackTrace) {
            message.append(st.toString());
            message.append("\n");
        }
        logger.logp(Level.SEVERE, stackTrace[0].getClassName(),
                    stackTrace[0].getMethodName(), message.toString());
    }

}
