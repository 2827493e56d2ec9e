/*
 * Static helpers that build, parse, search and serialize DOM trees. One namespace-aware
 * DocumentBuilderFactory is set up at class load, and createNewDocument takes a fresh builder from
 * it on each call, while getDocumentElement parses a string with the imported DOMParser and
 * returns its root. The two serializers send a node through a default identity Transformer into an
 * in-memory byte stream and decode it as UTF-8. Failures surface as XMLException, InvokerException
 * or plain Exception depending on the method.
 */
package oracle.apps.fnd.sif.utils;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.InvokerException;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtils
{
	public final static String RCS_ID = "$Header: XMLUtils.java 120.0.12020000.4 2020/01/23 11:21:57 devuser2 ship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sif.utils");

	private static DocumentBuilderFactory bldrFactory = null;
	private static DocumentBuilder docBuilder = null;

	static
	{
		bldrFactory = DocumentBuilderFactory.newInstance();
		bldrFactory.setNamespaceAware(true);
	}

	public static Document createNewDocument() throws XMLException
	{

		Document ndoc = null;
		try
		{
			ndoc = bldrFactory.newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException ex)
		{
			throw (new XMLException(ex));
		}
		return ndoc;
	}

	/**
	 * Serializes the node with a default identity transformer and returns the text after the
	 * leading XML declaration. Bytes are decoded as UTF-8.
	 * TransformerException is rethrown as InvokerException.
	 */
	public static String getNodeString(Node node) throws InvokerException
	{
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		TransformerFactory factory = null;
		Transformer transformer = null;
		factory = TransformerFactory.newInstance();
		try
		{
			// newTransformer reports configuration failures with
			// TransformerConfigurationException, a subclass of TransformerException, so those are
			// caught below as well and become InvokerException.
			transformer = factory.newTransformer();
			transformer.transform(new DOMSource(node), new StreamResult(byteStream));
			String xmlStr = new String(byteStream.toByteArray(), StandardCharsets.UTF_8);
			// Strip the XML declaration emitted by the transformer
			return xmlStr.substring(xmlStr.indexOf("?>", xmlStr.indexOf("<?xml")) + 2);
		}
		catch (TransformerException transformerException)
		{
			throw (new InvokerException("Transformer Exception while retrieving node content", transformerException));
		}
	}

	/**
	 * Returns the child element from the given Document.
	 *
	 * @param doc Document instance
	 * @param namespace Namespace URI associated with the Element tag
	 * @param localName Element's tag without namespace associated
	 * @return Element child element
	 */
	public static Element findChildElement(Document doc, String namespace,
			String localName)
	{
		// getElementsByTagNameNS walks all descendants in document order, so the result is the
		// first match at any depth, or null when nothing matches.
		NodeList nl = doc.getElementsByTagNameNS(namespace, localName);

		if (nl != null && nl.getLength() > 0)
		{
			return (Element) nl.item(0);
		}

		return null;
	}

	public static Element getDocumentElement(String context) throws XMLException
	{
		Element docElement = null;
		DOMParser parser = new DOMParser();
		try
		{
			// Any exception from parsing, including malformed input, is wrapped as XMLException; a
			// null document leaves the result null rather than failing.
			parser.parse(new StringReader(context));
			Document doc = parser.getDocument();
			if (doc != null)
			{
				docElement = doc.getDocumentElement();
			}
		}
		catch (Exception pce)
		{
			throw (new XMLException(pce));
		}

		return docElement;
	}
	public static String getFirstNodeString(NodeList nl) throws Exception
	{
		int cx = nl.getLength();
		Node node;
		String nodeString = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();

		for (int i = 0; i < cx; i++)
		{
			node = nl.item(i);
			// The one stream is reused for every node, so reset clears the previous node's bytes
			// before the next transform writes to it.
			stream.reset();
			transformer.transform(new DOMSource(node), new StreamResult(stream));
			// Output is decoded as UTF-8 and trimmed, so a node that serializes to whitespace only
			// is skipped; an empty list returns null.
			nodeString = stream.toString("UTF-8").trim();
			if(nodeString.length() > 0)
			{
				return nodeString;
			}
		}

		return null;
	}
}
