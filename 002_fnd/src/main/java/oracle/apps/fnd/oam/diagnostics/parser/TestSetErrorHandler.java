package oracle.apps.fnd.oam.diagnostics.parser;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 This handler stores the XML parsing errors. It keeps the last error or
 warning seen by the parser and remembers whether an error has occurred.
 */
public class TestSetErrorHandler extends DefaultHandler
{
    /**
     * The handler is passive: none of the three callbacks rethrows, so whether parsing goes on
     * after a problem is up to the parser, and callers check hasValidationError() afterwards.
     */
    public static final String RCS_ID =
            "$Header: TestSetErrorHandler.java 120.0 2008/01/09 05:13:37 " +
            "adevel noship $";


    /**
    Constructor.
    */
    public TestSetErrorHandler()
    {}


    /**
    This method is called by the Parser's error method. It indicates that parsing
    error has really occurred (i.e an xml that is not well formed or a document that
    does not adhere to it's DTD - a validation error).

    @param   saxParseException   The parsing or xml validation error.
    */
    public void error(SAXParseException saxParseException) throws SAXException
    {
        // Errors and fatal errors both set the flag. Only the latest exception is kept, so each
        // report replaces the one before it.
        validationError   = true;
        this.saxParseException =   saxParseException;
    }


    /**
    This method is called by the Parser's fatalError method. It indicates a fatal
    parsing error has occurred while trying to parse the xml or a document that
    does not adhere to it's DTD - a validation error.

    @param   saxParseException   The parsing or xml validation error.
    */
    public void fatalError(SAXParseException saxParseException) throws SAXException
    {
        // Treated the same as error(); the flag stays true for the rest of this handler's life
        // because nothing resets it.
        validationError   = true;
        this.saxParseException =   saxParseException;
    }


    /**
    This method is called by the Parser's warning method. The warning is stored
    but does not count as a validation error.

    @param   saxParseException   The forgiving validation error.
    */
    public void warning(SAXParseException saxParseException) throws SAXException
    {
        // A warning replaces the stored exception without setting the flag, so after an error
        // followed by a warning, getErrorMessage() returns the warning's text.
        this.saxParseException =   saxParseException;
    }


    /**
    This method returns the SAX error message.

    @return  <code>String</code>   The error message
    */
    public String getErrorMessage()
    {
        // Requires that at least one error or warning was reported; otherwise the stored exception
        // is still null.
        return saxParseException.getMessage();
    }


    /**
    This method tells the world if a validation error has occurred during the XML parse.

    @return   <code>boolean</code>   indicates if a validation error has occurred during the parse.
    */
    public boolean hasValidationError()
    {
        return validationError;
    }

    /***************************************************************************
     *                          Instance Variables Section
     **************************************************************************/

    /* Did a parsing or validation error occur */
    private boolean validationError   = false;

    /* The last parsing exception or warning */
    private SAXParseException saxParseException = null;
}
