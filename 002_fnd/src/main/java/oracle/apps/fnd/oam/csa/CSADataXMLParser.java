/*
 * Reads a collected data file into memory, wrapped in <CSA> and </CSA> tags. The bytes are then
 * parsed as XML, and the user parameter is pulled out of the text of a CSA_URL_PARAMS element.
 * Calling parseXML stores the wrapped bytes in the instance, so getDataStreamArray returns data
 * only after a parseXML call on the same object. getTagLength gives the number of characters the
 * wrapping adds, so callers can add it when checking a file's size.
 */
package oracle.apps.fnd.oam.csa;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This class is used to parse the collected data (xml) and get the name-value pairs
 *  
 */
public class CSADataXMLParser 
{
	public static final String RCS_ID="$Header: CSADataXMLParser.java 120.1 2005/10/10 06:04:59 skocherl noship $";
		
	private static final String XML_NODE_NAME = "CSA_URL_PARAMS";
	private static final String CSA_DATA_XML_START_TAG = "<CSA>";
	private static final String CSA_DATA_XML_END_TAG = "</CSA>";
	
	private static final String DELIMITER = "&";	
				
	private static final String[] TOKEN_KEY_ARRAY = 
	{
		"ebizuser"		
	};	

	/**
	 * Equals 5 + 6 = 11, the characters added by the start and end tags.
	 */
	private static final long tagLength = CSA_DATA_XML_START_TAG.length() + CSA_DATA_XML_END_TAG.length();
	private byte[] dataStreamArray;

	/**
	* Constructs a CSADataXMLParser object.
	*/
	public CSADataXMLParser()
	{
	}
	
	/**
	* Method parses the xml file collected by CSA.
	* The method parses each of the parameter name-value pairs, and stores it in a hashtable.
	* @param xmlFileName The xml file to be parsed.
	* @return hashtable.
	* @throws java.lang.Exception.
	*/    
	public Hashtable parseXML(String xmlFileName)
	throws Exception
	{
		Hashtable htOutput = null;
		
		String sParamList = null;
		
		File inputFile = null;
		Document doc = null;
		DOMParser parser = null;
		NodeList nList = null;
						
		long lStart = System.currentTimeMillis();
		try
		{			
			readFile(xmlFileName);
		
			if(dataStreamArray == null || dataStreamArray.length <= 0)			
			{
				throw new Exception("oracle.apps.fnd.oam.csa.CSADataXMLParser.parseXML() - Data Array is null or empty");
			}			
			
			parser = new oracle.xml.parser.v2.DOMParser();							
			parser.setPreserveWhitespace(true);
			// Every external entity resolves to empty input. Any DOCTYPE or entity reference in
			// the file therefore never loads outside content.
			parser.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			parser.parse(new ByteArrayInputStream(dataStreamArray));
			
			doc = parser.getDocument();			
			Element root=doc.getDocumentElement();	  	
			nList = root.getElementsByTagName(XML_NODE_NAME);
						
			// When several CSA_URL_PARAMS elements exist, each one overwrites sParamList, so only
			// the text of the last one is used.
			for(int n=0; n < nList.getLength(); n++)
			{			
				Node node = nList.item(n);
				sParamList = node.getFirstChild().getNodeValue();
			}
			   				
			// The text is split on '&' into name=value pairs. Example: "ebizuser=JOE&lang=US"
			// gives the tokens "ebizuser=JOE" and "lang=US".
			StringTokenizer st = new StringTokenizer(sParamList, DELIMITER);

			htOutput = new Hashtable();
			
			int iNumToks = TOKEN_KEY_ARRAY.length;
						
			while (st.hasMoreTokens())
			{
				String sToken = st.nextToken();
								
				for(int iCtr = 0; iCtr < iNumToks; iCtr++)
				{										
					// The match is a prefix test, and the first matching token wins. Later tokens
					// for a key already stored are skipped.
					if(sToken.startsWith(TOKEN_KEY_ARRAY[iCtr]) && !htOutput.containsKey(TOKEN_KEY_ARRAY[iCtr]))					            	
					{				
						// The value is everything after the first '=', unchanged. "ebizuser=JOE"
						// stores "JOE". A token with no '=' has indexOf -1, so the whole token is
						// stored.
						String sValue = sToken.substring(sToken.indexOf('=') + 1);
						htOutput.put(TOKEN_KEY_ARRAY[iCtr], sValue);
					}
				} 
			}						   					
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{		
			long lEnd = System.currentTimeMillis();
	
			sParamList = null;
			
			inputFile = null;
			doc = null;
			parser = null;
			nList = null;
		}
		
		return htOutput;
	}
	
	/**
	* Method returns the byte array
	* @return byte[].
	*/    
	protected byte[] getDataStreamArray()
	{			
		return dataStreamArray;			
	}

	/**
	* Returns length of the start and end tags
	* @return long value.
	*/
	protected static final long getTagLength()
	{
		return tagLength;
	}
	
	private void readFile(String filename) 
	throws Exception
	{
		File inputFile = null;		
		FileInputStream fis = null;		
		BufferedInputStream bis = null;
		ByteArrayOutputStream byteArrayOutputStream = null;	
	
		try
		{
			inputFile = new File(filename);					
			fis = new FileInputStream( inputFile );  
			bis = new BufferedInputStream( fis );									
			byteArrayOutputStream = new ByteArrayOutputStream();				
					
			int b;			
			b = -1;			
			
			// Wrapping the file in one root element lets a file holding several top-level elements
			// parse as one document.
			byteArrayOutputStream.write(CSA_DATA_XML_START_TAG.getBytes());									
			
			// Copies the file one byte at a time. The buffered stream keeps this from reading the
			// disk once per byte.
			while ( (b = bis.read()) != -1 )
			{				
				byteArrayOutputStream.write(b);				
			}
							
			byteArrayOutputStream.write(CSA_DATA_XML_END_TAG.getBytes());
												
			dataStreamArray = byteArrayOutputStream.toByteArray();								
			
			try
			{
				byteArrayOutputStream.close();
				bis.close();
				bis.close();
				fis.close();
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		catch (Exception e)
		{
			throw e;
		}		
		finally
		{
			inputFile = null;
			fis = null;
			bis = null;
			byteArrayOutputStream = null;				
		}		
    }
}
