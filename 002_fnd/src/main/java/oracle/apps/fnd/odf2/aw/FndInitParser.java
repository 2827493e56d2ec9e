package oracle.apps.fnd.odf2.aw;

import oracle.AWXML.AWHandlerBase;
import oracle.xml.parser.v2.SAXParser;

/**
 * Creates a SAX parser and sets an AWHandlerBase as its content,
 * entity, DTD and error handler.
 */

public class FndInitParser {
    public static final    String RCS_ID = "$Header: FndInitParser.java 120.0 2006/05/25 11:39:57 bjones noship $";

    private SAXParser parser;
    private AWHandlerBase awParser;

    /**
     * The handlers are wired in the constructor, so getSaxParser returns a parser that is ready to
     * use.
     */
    public FndInitParser() {
        parser = new SAXParser();
        // One AWHandlerBase instance serves as content, entity, DTD and error handler.
        // getAWHandlerBase returns that same instance.
        awParser = new AWHandlerBase();
        setParser();
    }

    // Configure a non-validating parser

    public void setParser() {
        parser.setValidationMode(0);
        parser.setContentHandler(awParser);
        parser.setEntityResolver(awParser);
        parser.setDTDHandler(awParser);
        parser.setErrorHandler(awParser);
    }
    public SAXParser getSaxParser() {
	    return parser;
    }
    public AWHandlerBase getAWHandlerBase(){
	    return awParser;
    }
}
