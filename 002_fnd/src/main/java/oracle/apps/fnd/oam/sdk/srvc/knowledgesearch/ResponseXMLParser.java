package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

////////////////////////////////////////////////////////////////////////////
/**
 * This class is a XML parser which parses the XML response to the knowledge
 * search query. The query is in the form of an URL and it is executed
 * on a different server (which is sort of black box for us).
 *
 * This is a event callback handler class based on the SAX API.
 *
 */
public class ResponseXMLParser extends HandlerBase {

    public static final String RCS_ID =
           "$Header: ResponseXMLParser.java 120.0 2005/05/07 10:31:58 bldacct noship $";

    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");

    private static final String ERROR               =   "error";
    private static final String KNOWLEDGE_ITEM      =   "knowledge_item";
    private static final String ID                  =   "id";
    private static final String TYPE                =   "type";
    private static final String ABSTRACT            =   "abstract";
    private static final String SCORE               =   "score";
    private static final String LAST_UPDATED_DATE   =   "last_updated_date";
    private static final String URL                 =   "url";



    /**
     * While the state is OTHER_ELEM, character data is ignored.
     */
    private static final int OTHER_ELEM         =   -999;
    private static final int ERROR_ELEM         =   0;
    private static final int KNOWLEDGE_ITEM_ELEM=   1;
    private static final int ID_ELEM            =   2;
    private static final int TYPE_ELEM          =   3;
    private static final int ABSTRACT_ELEM      =   4;
    private static final int SCORE_ELEM         =   5;
    private static final int LAST_UPDATED_DATE_ELEM     =   6;
    private static final int URL_ELEM           =   7;


    private List    mKnowledgeItemList;
    private boolean mIsError;
    private String  mErrorMessage;

    /**
     * Created at each knowledge_item start tag and added to the list only at its end tag.
     */
    private transient KnowledgeItem  mCurrKnowledgeItem;
    /**
     * The field holds 0 (ERROR_ELEM) until clear() sets it to -999. The wrapper calls clear()
     * before every parse.
     */
    private int     mInsideElement;
    /**
     * Text of the current element collected across characters() calls.
     */
    private StringBuffer mText = new StringBuffer();

    ////////////////////////////////////////////////////////////////////////////
    public ResponseXMLParser() {
        mKnowledgeItemList  = new ArrayList();
        mIsError = false;
        mErrorMessage = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
     * @return true if the search was in error for some reason. The corresponding
     * message can be retrieved using the method <code>getErrorMessage</code>().
     */
    public boolean isError () {
        return mIsError;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getErrorMessage() {
        return mErrorMessage;
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
     * @return The list of matching Knowledge Items (if any are found) as a
     *         list of 'KnowledgeItem' objects.
     */
    public List getKnowledgeItemList() {
        return mKnowledgeItemList;
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
     * Make this class reusable for parsing subsequent XML documents (after the
     * initialization).
     */
    public void clear() {
        // The list is emptied in place, not replaced, so every earlier reference to it sees it
        // empty.
        mKnowledgeItemList.clear();
        mIsError            = false;
        mErrorMessage       = null;
        mCurrKnowledgeItem  = null;
        // Same value as OTHER_ELEM.
        mInsideElement      = -999;
    }


    ////////////////////////////////////////////////////////////////////////////
    /**
     * External entities are not loaded; they resolve to empty content.
     */
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
        // An empty reader makes every external entity, and any external DTD, contribute no
        // content.
        return new InputSource(new StringReader(""));
    }

    ////////////////////////////////////////////////////////////////////////////
    public void startDocument() {
        // Do-nothing
    }

    ////////////////////////////////////////////////////////////////////////////
    public void endDocument() throws SAXException {
        // Do-nothing
    }

    ////////////////////////////////////////////////////////////////////////////
    public void startElement(String elementName, AttributeList attrs)
                                 throws SAXException  {

        mText.setLength(0);

        // Elements are matched by exact, case-sensitive name regardless of nesting, so an "id"
        // anywhere sets the same state.
        if (elementName.equals(ERROR)) {
            mInsideElement = ERROR_ELEM;
            // The flag is set on the start tag, so an empty <error/> marks an error whose message
            // stays null.
            mIsError = true;
        }
        else if (elementName.equals(KNOWLEDGE_ITEM)) {
            mInsideElement = KNOWLEDGE_ITEM_ELEM;
            // Child elements write into this item until the closing knowledge_item adds it to the
            // list.
            mCurrKnowledgeItem = new KnowledgeItem();
        }
        else if (elementName.equals(ID)) {
            mInsideElement = ID_ELEM;
        }
        else if (elementName.equals(TYPE)) {
            mInsideElement = TYPE_ELEM;
        }
        else if (elementName.equals(ABSTRACT)) {
            mInsideElement = ABSTRACT_ELEM;
        }
        else if (elementName.equals(SCORE)) {
            mInsideElement = SCORE_ELEM;
        }
        else if (elementName.equals(LAST_UPDATED_DATE)) {
            mInsideElement = LAST_UPDATED_DATE_ELEM;
        }
        else if (elementName.equals(URL)) {
            mInsideElement = URL_ELEM;
        }

    }

    ////////////////////////////////////////////////////////////////////////////
    public void endElement(String name) throws SAXException {
        // Resetting here drops the whitespace and text between tags, so it does not land in the
        // last field.
        if (name.equals(KNOWLEDGE_ITEM)) {
            mKnowledgeItemList.add(mCurrKnowledgeItem);
        }
        // text after a closing tag belongs to no tracked element
        mInsideElement = OTHER_ELEM;
        mText.setLength(0);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void characters(char[] ch, int start, int length) throws SAXException {

        // Each call sets the field from the element's text collected so far, replacing any
        // earlier value.
        mText.append(ch, start, length);
        String text = mText.toString();
        switch (mInsideElement) {
            case ERROR_ELEM     :   mErrorMessage = text;
                                    break;
            case ID_ELEM        :   mCurrKnowledgeItem.setId(text);
                                    break;

            case TYPE_ELEM      :   mCurrKnowledgeItem.setType(text);
                                    break;

            case ABSTRACT_ELEM  :   mCurrKnowledgeItem.setAbstract(text);
                                    break;

            case SCORE_ELEM     :   mCurrKnowledgeItem.setScore(text);
                                    break;

            case LAST_UPDATED_DATE_ELEM :
                                    // KnowledgeItem parses this as dd-MMM-yyyy and leaves the Date
                                    // null when it does not match.
                                    mCurrKnowledgeItem.setLastUpdatedDate(text);
                                    break;

            case URL_ELEM       :   mCurrKnowledgeItem.setURL(text);
                                    break;
        };

    }

    ////////////////////////////////////////////////////////////////////////////
    public void warning(SAXParseException e) throws SAXException {
       // ignore warnings
    }

    ////////////////////////////////////////////////////////////////////////////
    public void error(SAXParseException e) throws SAXException {
       // Recoverable errors abort the parse, in the same way as fatal errors; warnings are
       // ignored.
       throw new SAXException(e.getMessage());
    }

    ////////////////////////////////////////////////////////////////////////////
    public void fatalError(SAXParseException e) throws SAXException {
       // The parse stops here. search() passes the SAXException on, and the handler keeps whatever
       // it had collected so far.
       throw new SAXException(e.getMessage());
    }

} // End class ResponseXMLParser
