package oracle.apps.fnd.oam.diagnostics.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import oracle.apps.fnd.oam.diagnostics.to.TestTypeInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the parser for TestType definition xmls.
 */
public class TestTypeXMLParser extends DefaultHandler {
    public static final String RCS_ID = "$Header: TestTypeXMLParser.java 120.0 2009/05/18 10:32:56 adevel noship $";

    /* xml tags */
    private static final String TEST_TYPE_TAG= "testtype";
    private static final String NAME_TAG = "name";
    private static final String ID_TAG = "id";
    private static final String ADAPTER_TAG = "adapter";
    private static final String EXECUTION_TAG = "execution";
    
    /* keeps track of the current element being read */
    private String currentTag;    

    /* text read so far for the current element */
    private StringBuffer currentText = new StringBuffer();
    
    /* This will hold the test type id of the current test type. this is used to insert into the LinkedHashMap */
    private String testTypeID;

    /* Keeps track of the test types we have read so far */
    private LinkedHashMap testTypes;

    /* reference to a testtypeInfo object which we create and add to the HasMap once we have finished reading the Tags inside the testtype tag */
    private TestTypeInfo testTypeInfo;

    /* Error messages thrown during parsing */
    private ArrayList errorMessages;

    /* Used to see if the parsing has failed or succeeded */
    private boolean parsingSuccess = true;

    /**
     * Default constructor
     */
    public TestTypeXMLParser() {
        // LinkedHashMap keeps the test types in the order their ids first appear.
        testTypes = new LinkedHashMap();
        errorMessages = new ArrayList();
    }

    /**
     * Handles the start of the element
     * @param uri the namespace
     * @param localName the name of the element without prefix
     * @param qName the XML 1.0 qName for the current element
     * @param attributes any attributes on the element
     * @throws SAXException
     */
    public void startElement(      String      uri,
                                   String localName,
                                   String qName,
                                   Attributes attributes) throws SAXException {
        /* If we are reading a new test type we need to instantiate the testTypeInfo object */
        if (qName.equalsIgnoreCase(TEST_TYPE_TAG)) {
            // Tag names are matched case-insensitively. Child elements such as name or id must sit
            // inside a testtype, because this is the only place the info object is created.
            testTypeInfo = new TestTypeInfo();
        }
        
        // The tag is recorded for every element, including testtype itself, whose own text matches
        // none of the branches in characters().
        this.currentTag = qName;
        currentText.setLength(0);
    }


    /**
     * This method is invoked when an end tag is encountered
     * @param uri the namespace
     * @param localName the name of the element without prefix
     * @param qName the XML 1.0 qName for the current element
     * @throws SAXException
     */
    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
        /* If we are done with the test type, add it to the test types */
        if (qName.equalsIgnoreCase(TEST_TYPE_TAG)) {
            // Keyed by the id read from the id element. A later testtype with the same id replaces
            // the earlier value but keeps its original position in the map.
            testTypes.put(testTypeID,testTypeInfo);
        }
        // Cleared on every end tag, so text between elements is not taken as the value of the tag
        // that just closed.
        currentTag = null;
    }


    /**
     * Handles regular character text
     * @param ch
     * @param start
     * @param length
     * @throws SAXException
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (currentTag != null) {
            currentText.append(ch, start, length);
            if (currentTag.equalsIgnoreCase(NAME_TAG)) {
                testTypeInfo.setName(currentText.toString().trim());
            } else if (currentTag.equalsIgnoreCase(ID_TAG)) {                
                // The key is taken from the trimmed id as stored, so map lookups must use the
                // trimmed form.
                testTypeInfo.setId(currentText.toString().trim());
                /* set the test type id. This will be used as the Key in the testTypes LinkedHashMap */
                testTypeID  = testTypeInfo.getId();                
            } else if (currentTag.equalsIgnoreCase(ADAPTER_TAG)) {
                testTypeInfo.setAdapterClassName(currentText.toString().trim());
            }else if (currentTag.equalsIgnoreCase(EXECUTION_TAG)) {
                testTypeInfo.setExecutionClassName(currentText.toString().trim());
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public LinkedHashMap getTestTypes() {
        return testTypes;
    }
}
