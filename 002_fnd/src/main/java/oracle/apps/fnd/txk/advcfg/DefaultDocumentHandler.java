package oracle.apps.fnd.txk.advcfg;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 *  <p>Default Handler responsible for XML Parsing. Implements
 *  org.xml.sax.DocumentHandler with empty callbacks.
 */
public class DefaultDocumentHandler implements DocumentHandler
{

  /**
   * Every callback is empty and none throws. Subclasses override only the events they need, as
   * ValidationDocumentHandler does with startElement. The older SAX DocumentHandler interface is
   * used, so elements come with an AttributeList and no namespace data.
   */
  public static final String RCS_ID = "$Header: DefaultDocumentHandler.java 120.0 2005/05/07 08:32:38 builder noship $";
  /**
   * Will be invoked with the document locator before any other callbacks.
   * @param locator A locator that allows the parser to trace back to the
   * document's position when reporting exceptions.
   * @see org.xml.sax.Locator
   */
  @Override
  public void setDocumentLocator(Locator locator)
  {}

  /**
   * This method is invoked with an ID string for the current processing
   * instruction in the XML; the id string may be null if none is specified.
   * The handler is free to skip any PI action it requires, or it may
   * parse the PI input and respond to the PI in some way.
   * @param id The PI's id field; may be null if none was specified
   * @param data The PI's data string
   * @exception SAXException This method may throw an exception for parsing error.
   */
  @Override
  public void processingInstruction(String id, String data) throws SAXException
  {}

  /**
   * Will be invoked at each block of ignorable white space in element content.
   * @param ch An array of characters from the document.
   * @param start The starting position in the array.
   * @param length The number of characters to use from the array.
   * @exception SAXException This method may throw an exception for parsing error.
   * @see #characters
   */
  @Override
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  {}

  /**
   * This method will be invoked with a block of character data, found 
   * in an element in the XML. There may be multiple invocations of this
   * method to handle a contiguous block of characters.
   * @param ch The array of characters from the XML document.
   * @param start The starting position in the array.
   * @param length The number of characters to read from the array.
   * @exception SAXException This method may throw an exception for parsing error.
   */
  @Override
  public void characters(char[] ch, int start, int length) throws SAXException
  {}

  /**
   * Signals the start of an XML document. This method will be called before 
   * any other notification on the document.
   * @exception SAXException This method may throw an exception for parsing error.
   */
  @Override
  public void startDocument() throws SAXException
  {}

  /**
   * Signals the end of an XML document. This method signals that a parse has 
   * finished, and SAX will not call any other methods on the document handler. 
   * Application writers can use this method to wrap up any final processing for 
   * the document.
   * @exception SAXException This method may throw an exception for parsing error.
   */
  @Override
  public void endDocument() throws SAXException
  {}

  /**
   * This method will be invoked when a start element has been found in the parse.
   * @param name Fully qualified name of the element.
   * @param attributes List of attributes for the element.
   * @exception SAXException This method may throw an exception for parsing error.
   * @see org.xml.sax.AttributeList
   */
  @Override
  public void startElement(String name, AttributeList attributes) throws SAXException
  {}

  /**
   * This method will be invoked when an end element has been found in the parse.
   * @param name Fully qualified name of the element.
   * @exception SAXException This method may throw an exception for parsing error.
   */
  @Override
  public void endElement(String name) throws SAXException
  {}
}
