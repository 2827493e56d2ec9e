/*
 * Static helpers for string and XML work: testing for null or blank, turning a stack trace into
 * text, and parsing XML strings into DOM documents. Others serialize documents back to text,
 * evaluate XPath expressions to strings, drop a leading XML declaration, and pull a service name
 * and named inputs out of raw request text. Parsing tries a reflectively created factory first and
 * falls back to the default factory if any reflective step fails; both paths turn off entity
 * expansion. The tag-scanning helpers do not parse XML, so they depend on the exact tag spelling
 * shown in their examples.
 */
package oracle.apps.fnd.oam.em.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HelperUtil
{
  public static final String RCS_ID="$Header: HelperUtil.java 120.2.12020000.17 2020/08/20 07:01:18 devuser2 ship $";
  /**
   * Returns true for null and for strings that trim reduces to nothing, such as "" or "  \t"; "a"
   * gives false.
   */
  public static boolean isNullOrEmpty(String paramString)
  {
    boolean empty = false;
    if(paramString == null || paramString.trim().length()<1)
    {
        empty = true;
    }
    return empty;
  }
  /**
   * Captures the same text printStackTrace would write to the console, including any chained
   * causes.
   */
  public static String getStackTraceAsString(Throwable ex)
  {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      ex.printStackTrace(printWriter);
      return stringWriter.toString();
  }
  
  /**
   * Builds the factory by calling DocumentBuilderFactory.newInstance(String, ClassLoader) through
   * reflection, naming a specific implementation class with a null loader, then sets the external
   * DTD access attribute. Each reflective failure, and an IllegalArgumentException from a factory
   * that rejects the attribute, sends the same string to getDocFromXMLUsingDefaultDocBuilder
   * instead. Parse errors from the chosen builder are not caught and reach the caller.
   */
  public static Document getDocumentFromXMLString(String xmlString)
  throws ParserConfigurationException, SAXException, IOException
  {
		DocumentBuilder         documentBuilder        = null;
                DocumentBuilderFactory  docBuildFactory        = null;
                
                InputSource             IS                     = null;
                try
                {
                  // Create instance of DocumentBuilderFactory
                  Class docFactoryClass = Class.forName("javax.xml.parsers.DocumentBuilderFactory");
                  Class[] parms        = new Class[2];
                  parms[0]             = Class.forName("java.lang.String");
                  parms[1]             = Class.forName("java.lang.ClassLoader");
                  Method meth          = docFactoryClass.getMethod("newInstance", parms);
                  // The Class object is passed as the invoke target, which a static method
                  // ignores.
                  Object docBuildFactoryObj = meth.invoke(docFactoryClass, new Object[]{"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null});
                  
                  // XMLConstants.ACCESS_EXTERNAL_DTD is looked up by reflection;
                  // an empty value blocks access to external DTDs and entities
                  Class constantsClass = Class.forName("javax.xml.XMLConstants");
                  Field accessConst = constantsClass.getField("ACCESS_EXTERNAL_DTD");
                  docBuildFactory = (DocumentBuilderFactory)docBuildFactoryObj;
                  // Entity references are kept as nodes instead of being replaced by their text.
                  docBuildFactory.setExpandEntityReferences(false);
                  
                  docBuildFactory.setAttribute((String)accessConst.get(constantsClass), "");
                  documentBuilder = docBuildFactory.newDocumentBuilder();
                  IS = new InputSource(new StringReader(xmlString));
                  return documentBuilder.parse(IS);
                }
                catch(ClassNotFoundException cnfe)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(NoSuchMethodException nsme)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(SecurityException se)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(IllegalAccessException iae)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(IllegalArgumentException iae)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(InvocationTargetException ite)
                {
                  // This exception wraps anything thrown inside newInstance itself, such as a
                  // failure to create the named implementation.
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
                catch(NoSuchFieldException nsfe)
                {
                  return getDocFromXMLUsingDefaultDocBuilder(xmlString);
                }
  }

  /**
   * Uses the DOM Level 3 load-and-save serializer taken from the document's own implementation.
   * Any failure, including an implementation that does not support that interface, is logged and
   * yields null rather than an exception.
   */
  public static String getXMLStringFromDocument(Document paramDocument)
  {
     String strRet = null;
     try
    {
       Logger.println("UM_DEBUG: Getting xml string from document after handling service response", 3);
       DOMImplementationLS implLS = (DOMImplementationLS) paramDocument.getImplementation();
       
       LSSerializer serializer = implLS.createLSSerializer();
       strRet = serializer.writeToString(paramDocument);

    }
    catch(Exception ex)
    {
       Logger.println("Unabble to get string value of Document", 3);
    }
    return strRet;
  }

  /**
   * Compiles the expression with a new XPath object on each call and returns its string value; an
   * expression that matches nothing gives the empty string, as XPath string conversion of an empty
   * node-set does.
   */
  public static String evaluateXpathValue(Document paramDocument, String xpathExp) throws XPathExpressionException {
      
      String xpathValue = null;
      XPathFactory factory =null;

              factory =  XPathFactory.newInstance();
              
              XPath xpath = factory.newXPath();
              XPathExpression expr = xpath.compile(xpathExp);
              
              xpathValue = (String)expr.evaluate(paramDocument, XPathConstants.STRING);
      return xpathValue;
  }
  
  /**
   * Same as the Document overload, except the XPath engine parses the InputSource itself before
   * evaluating.
   */
  public static String evaluateXpathValue(InputSource paramIS, String xpathExp) throws XPathExpressionException {
      
      String xpathValue = null;
      XPathFactory factory =null;

       factory =  XPathFactory.newInstance();
              
       XPath xpath = factory.newXPath();
       XPathExpression expr = xpath.compile(xpathExp);
              
       xpathValue = (String)expr.evaluate(paramIS, XPathConstants.STRING);
      return xpathValue;
  }
  /**
   * Matches a string that starts, after optional whitespace, with "<?" and the letters xml in any
   * case, then cuts through the first "?>". For example, "  <?xml version=\"1.0\"?><a/>" returns
   * "<a/>", and text without such a prefix comes back unchanged.
   */
  public static String stripXMLVersionInfo(String xmlString) {
      
      String pattern = "^\\s*<\\?\\s*[x|X][m|M][l|L]";
      
      Pattern r = Pattern.compile(pattern);
      boolean xmlHeaderDetected = r.matcher(xmlString).find();
      
      if (xmlHeaderDetected) {
          return xmlString.substring(xmlString.indexOf("?>") + 2); 
      } else {
          return xmlString;
      }
  }
  
  public static Document getDocFromXMLUsingDefaultDocBuilder(String xmlString)
  throws ParserConfigurationException, SAXException, IOException
  {
      DocumentBuilderFactory  docBuildFactory        = null;
      DocumentBuilder         documentBuilder        = null;
      InputSource             IS                     = null;
      docBuildFactory        = DocumentBuilderFactory.newInstance();
      // The two features are set separately because a parser may refuse them; the catch below lets
      // parsing go on with the parser's defaults.
      docBuildFactory.setExpandEntityReferences(false);
      try
      {
          docBuildFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          docBuildFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch(ParserConfigurationException pce)
      {
          // parser does not support these features; keep its defaults
      }
      documentBuilder        = docBuildFactory.newDocumentBuilder();
      IS                     = new InputSource(new StringReader(xmlString));
      return documentBuilder.parse(IS);
  }

  /**
       * This method retrives the <service> element from the input string.
       * Assuming input is in the format of &lt;service&gt;xxx&lt;/service&gt;
       * xxx being the service name. 
       * 
       * @param str - Input string which contains the service name
       * @return The service name found in the element
       */
	public static String retrieveSrvcName(String str) throws Exception {
		// Only the first opening tag and the first closing tag are used.
		// "<x><service>FND</service></x>" yields "FND", and "<service></service>" yields the empty
		// string rather than an exception. A missing or reversed pair throws.
		int start = -1;
		int end = -1;
		String srvc = null;
		try {
			start = str.indexOf("<service>");
			end = str.indexOf("</service>");
			if (start > -1 && end > -1 && end > start) {
				srvc = str.substring(start + "<service>".length(), end);
			}

			if (srvc == null) {
				throw new Exception("Service name is not provided");
			} else
				return srvc;
		} catch (Exception e) {
			// The catch rethrows unchanged, so a null input surfaces as the NullPointerException
			// from indexOf.
			throw e;
		}

	}
  
      /**
       * This method retrives data from the inputs in a string. The input [in the
       * string] should be like, &lt;inputSet&gt;&lt;input name="Var1"&gt;<value>xxx</value>
       *&lt;/input&gt;&lt;input name="Var2"&gt;<value>yyy</value>&lt;/input&gt;&lt;/inputSet&gt;
       * Variables name Var1,Var2 etc. will be used as key and their corresponding
       * value as value in the Hashtable. 
       * @param str - input string in which input set is present
       * @return A Hashtable containing all inputs.
       * @throws Exception
       */
	public static Hashtable retrieveInputs(String str) throws Exception {
		// Splits the text between the first inputSet tags on each input-name prefix. For
		// "<inputSet><input name=\"A\"><value>1</value></input></inputSet>" the pieces are "" and
		// "A\"><value>1</value></input>". The empty piece is skipped, the key is "A" and the
		// stored value is "<value>1</value>", tags included. A later input with the same name
		// replaces the earlier entry.
		int start = -1;
		int end = -1;
		String inputSet = null;
		Hashtable inputMap = new Hashtable();
		try {
			start = str.indexOf("<inputSet>");
			end = str.indexOf("</inputSet>");
			if (start > -1 && end > -1 && end > start) {
				inputSet = str.substring(start + "<inputSet>".length(), end);
			}

			// Without an inputSet pair, inputSet is still null here and split throws a
			// NullPointerException, which the catch passes on.
			String inputArray[] = inputSet.split("<input name=\"");

			for (int i = 0; i < inputArray.length; i++) {
				if (inputArray[i].trim().length() > 0) {
					String key = null;
					String value = null;
					String inputStr = inputArray[i].trim();
					end = inputStr.indexOf("</input>");
					key = inputStr.substring(0, inputStr.indexOf("\""));
					value = inputStr.substring(inputStr.indexOf("\">")
							+ "\">".length(), end);
					inputMap.put(key, value);
				}
			}

			return inputMap;

		} catch (Exception e) {
			throw e;
		}

	}
}
