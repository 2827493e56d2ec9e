/*
 * Turns the DTD attached to an XML Gateway map into an XML Schema string. generateSchema reads the
 * map's root element and DTD text through getDtdDetailsFromMap and convertCLOBToString, strips
 * some attribute-list declarations with treatDTD, and passes the result to DTDImporter.createNXSD.
 * The printed schema gets a new prolog from fixProlog, then removeSchemaConflict runs once for
 * each name in ElementList, each pass rewriting the string left by the one before. Failures are
 * printed rather than thrown, so a caller can receive null.
 */
package oracle.apps.fnd.rep.ws.service;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Hashtable;

import oracle.apps.fnd.isg.app.common.designer.jca.util.DTDImporter;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.XMLDocument;

/**
 *  Generates an XSD from the DTD attached to an XML Gateway map and
 *  comments out duplicate element references in the generated schema.
 */
public class ECXSchemaGenerator
{
	
  //--------------------------------------------------
  // RCS ID
  //--------------------------------------------------
  public static final String RCS_ID =
     "$Header: ECXSchemaGenerator.java 120.0.12020000.2 2016/06/03 09:47:54 devuser noship $";

  //--------------------------------------------------
  // Constants and variables
  //--------------------------------------------------
  private String[] ElementList =
    {"PARTNER",
     "SOSCHEDULE", 
     "SOLINE",
     "SALESINFO",
     "ACKHEADER",
     "ACKLINE",
     "RESOURCE",
     "PRODORDHDR",
     "SCHEDULE",
     "POLINE",
     "POHISTORY",
     "PSHEADER",
     "PLNSCHED",
     "PSLINE",
     "PSLNEXCPTN",
     "INVTAX",
     "INVLINE",
     "PYMTTERM",
     "POORDERLIN",
     "REQSUBLINE",
     "REQLINE",
     "ATTRIBUTE_INFO",
	 "INSTALL_BASE_INFO",
	 "ORDER_LINE_INF"
     };
     
  //--------------------------------------------------
  // Methods
  //--------------------------------------------------   

  private String removeSchemaConflict(String strNxsd, 
                                      String elementName)
  {
    // Finds the first element declared with name="elementName", rewrites that block so that each
    // ref after its first occurrence is wrapped in an XML comment, and splices the block back in;
    // the input is returned unchanged when the element is absent or any exception occurs.
    String strReturnSchema = strNxsd;
    try
    {
      String strProcessedString = "";
      if (strNxsd.indexOf("<xs:element name=\"" + elementName + 
                            "\">") == -1)
        return strReturnSchema;
      String strInitialString = strNxsd.substring(strNxsd.indexOf("<xs:element name=\"" + 
                                                                  elementName + 
                                                                  "\">"));
      // The block ends at the first closing element tag after the opening tag, so it reaches only
      // as far as the nearest </xs:element>.
      strInitialString = strInitialString.substring(0, 
                                                    strInitialString.indexOf("</xs:element>") + 
                                                    "</xs:element>".length());
      // The original length is kept because commenting lengthens the block, and the splice below
      // must skip the old text, not the new.
      int initialStringLength = strInitialString.length();
      // Piece 0 is the text before the first match, which is empty because the block starts with
      // the tag; later pieces get their "<xs:element" prefix restored below.
      String[] splitTagByElement = strInitialString.split("<xs:element");
      String onlyRefTagSet = null;
      Hashtable nodeHashTable = new Hashtable();

      for (int i = 0; i < splitTagByElement.length; i++)
      {
        String tempString = null;
        onlyRefTagSet = null;

        if (i > 0)
          tempString = "<xs:element" + splitTagByElement[i];
        else 
          tempString = splitTagByElement[i];

        onlyRefTagSet = tempString;
        String strRef = "";

        if (tempString.indexOf("ref=") != -1)
        {
          // The key runs from just past the opening quote of ref= to the last double quote in the
          // piece, e.g. `<xs:element ref="PARTNER"/>` gives PARTNER, so two refs match only when
          // that text is identical.
          strRef = onlyRefTagSet.substring(onlyRefTagSet.indexOf("ref=") + 
                                          "ref=".length() + 1, 
                                          onlyRefTagSet.lastIndexOf("\""));

          // a repeated reference is commented out, keeping what follows it
          if (nodeHashTable.get(strRef) != null)
          {
            String strTempString = tempString;
            // Example: `<xs:element ref="PARTNER"/>\n  ` becomes `<!--<xs:element
            // ref="PARTNER"/>-->\n` followed by the remaining `\n  `.
            strTempString = "<!--" + 
                            tempString.substring(0, 
                                                 tempString.indexOf("/>") + 
                                                 "/>".length()).trim() + 
                            "-->\n";

            if (tempString.indexOf("/>") + "/>".length() < tempString.length())
              strTempString = strTempString + 
                              tempString.substring(tempString.indexOf("/>") + 
                                                   "/>".length(), 
                                                   tempString.length());

            tempString = strTempString;
          }
          else
          {
            // Only the key's presence matters; the stored value is never read.
            nodeHashTable.put(strRef, "yes");
          }
        }
        strProcessedString = strProcessedString + tempString;
      }
      // Prefix before the element, then the processed block, then everything after the original
      // block.
      strReturnSchema = strNxsd.substring(0, 
                                          strNxsd.indexOf("<xs:element name=\"" + 
                                                          elementName + 
                                                          "\">")) + 
                        strProcessedString + 
                        strNxsd.substring(strNxsd.indexOf("<xs:element name=\"" + 
                                                          elementName + 
                                                          "\">") + 
                                          initialStringLength, 
                                          strNxsd.length());
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return strReturnSchema;
  }
  
  /**
   * Returns the schema for strMapCode, or null if the DTD lookup or the conversion fails, since
   * removeSchemaConflict passes null through.
   */
  public String generateSchema(String strMapCode, Connection conn)
  {
   String xmlSchema = null;
   try
   {
     //retrieve DTD details
     Hashtable dtdDetailsHashtable = getDtdDetailsFromMap(strMapCode, conn);
     
     String strDtd = (String)dtdDetailsHashtable.get("ROOT");
     
     String strRoot = "";

     String payload = (String)dtdDetailsHashtable.get("PAYLOAD");
     
     String xsdNameSpace = "http://xmlns.oracle.com/ecx/xmlgateway";
     
     String DTDString = treatDTD(payload);
     Hashtable h = new Hashtable(3);
     h.put("NAMESPACE", xsdNameSpace);
     // The ROOT value from the map lookup becomes the schema root name, while the DTD name is
     // passed as an empty string.
     h.put("ROOTNAME", strDtd);
     h.put("DTDNAME", strRoot);        
     XMLDocument resultDoc = null;
     resultDoc = DTDImporter.createNXSD(new StringBuffer(DTDString), h);
     
     StringWriter stringWriter = new StringWriter();
     PrintWriter printWriter = new PrintWriter(stringWriter);
     resultDoc.print(printWriter);
     printWriter.flush();
     xmlSchema = stringWriter.getBuffer().toString();
     // Replaces whatever declaration print wrote with one naming the document's encoding.
     xmlSchema = fixProlog(xmlSchema,resultDoc.getEncoding());
     stringWriter.close();  
     printWriter.close();
   }
   catch(Exception e)
   {
     e.printStackTrace();
   }
   
   //remove schema duplicate
   int elementLength = ElementList.length;
   // Each pass works on the output of the previous one, in ElementList order.
   for(  int i = 0; i < elementLength; i++)
   {
   xmlSchema = removeSchemaConflict( xmlSchema, ElementList[i]);
   }
   return xmlSchema;
  }
  
  private String treatDTD(String _strPayloadDtd)
  {
      
      String strPayloadDtd = _strPayloadDtd;
      // Each pattern removes a whole ATTLIST line that mentions xmlns, xml:lang or xsi:; because
      // "." does not match a newline, a match stays on one line and needs its trailing newline, so
      // such a declaration on the last line without a newline is kept.
      strPayloadDtd = strPayloadDtd.replaceAll("<!ATTLIST.*xmlns.*>\n", "");
      strPayloadDtd = strPayloadDtd.replaceAll("<!ATTLIST.*xml:lang.*>\n","");
      strPayloadDtd = strPayloadDtd.replaceAll("<!ATTLIST.*xsi:.*>\n","");
      
      return strPayloadDtd;
  }
  
  /**
   * Drops the first declaration and prepends one with the given encoding; if _xmlSchema is null,
   * string concatenation yields the prolog followed by "null".
   */
  public static String fixProlog(String _xmlSchema,
                                        String encoding)
  {
    int declBegin = -1;
    int declEnd = -1;
    String xmlSchema = _xmlSchema;
    if (xmlSchema != null)
    {
      declBegin = xmlSchema.indexOf("<?xml");
      declEnd = xmlSchema.indexOf("?>");
      if (declBegin != -1 && declEnd != -1 && 
         (declEnd + 2 < xmlSchema.length()))
      {
         // Skips "?>" plus one more character, taken to be the line break; for "<?xml
         // version=\"1.0\"?>\n<xs:schema", the text kept starts at "<xs:schema".
         xmlSchema = xmlSchema.substring(declEnd + 3);
      }
    }
    String prolog = "<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?>\n";
    return  prolog + xmlSchema;
  }
  
  /**
   * Looks up the DTD whose root element matches an object of the map; a null runtime_location or
   * fullpath on the object matches any DTD version or filename. Only the first row is read, and
   * the method throws when there is none. It returns ROOT, PAYLOAD (empty when the CLOB is null)
   * and FILENAME only when it is not null.
   */
  protected Hashtable getDtdDetailsFromMap(String strMapCode, 
                                             Connection conn) throws Exception
  {
   
    PreparedStatement stmt = null;
    Hashtable map = new Hashtable();
    OracleResultSet rset = null;
    try
    {
      boolean entryFound = false;
      CLOB clob = null;
      String root_element = "";
      String filename = "";
      String payLoad = "";
      
      stmt =
         conn.prepareStatement("select dtd.root_element, dtd.filename, dtd.payload from \n" + 
             "ecx_dtds dtd , ecx_objects obj, ecx_mappings map \n" + 
             "where dtd.root_element = obj.root_element \n" + 
             "and obj.map_id = map.map_id \n" + 
             "and nvl(obj.runtime_location,nvl(dtd.version,1)) = nvl(dtd.version,1) \n" + 
             "and nvl(obj.fullpath,nvl(dtd.filename,1)) = nvl(dtd.filename,1)\n" + 
             "and upper(map.map_code) = :1");
      
      // Both sides are upper-cased, so the map code match ignores case.
      stmt.setString(1,strMapCode.toUpperCase() );
      rset =  (OracleResultSet)stmt.executeQuery();
     
      if (rset.next())
      {
        root_element = rset.getString(1);
        filename = rset.getString(2);
        clob = rset.getCLOB(3);
        if (clob != null)
          payLoad = convertCLOBToString(clob);
        // Hashtable rejects null values, so a null root_element throws
        // NullPointerException. A null filename is left out of the map.
        map.put("ROOT", root_element);
        if (filename != null)
          map.put("FILENAME", filename);
        map.put("PAYLOAD", payLoad);
        entryFound = true;
      }
        
       if (!entryFound)
         throw new Exception("DTD attached with map - " 
                             + strMapCode + " could not be found in database!!");
    }
    finally
    {
      // Close errors are printed and swallowed so they do not hide the result or the original
      // exception.
      try
      {
        if (rset != null) rset.close();
        if (stmt != null) stmt.close();
      } catch (Exception e){e.printStackTrace();}
    }
    return map;
  }
  
  /**
   * Reads the CLOB's character stream in chunks sized by getBufferSize until read returns -1;
   * returns null for a null CLOB.
   */
  private String convertCLOBToString(CLOB _clob)
  throws Exception
  {
    if (_clob != null)
    {
      int length = 0;
     
      StringBuffer sb = new StringBuffer();
      Reader instream = _clob.getCharacterStream();
      
      char[] buffer = new char[_clob.getBufferSize()];  
      
      while ((length = instream.read(buffer)) != -1)
        sb.append(buffer, 0, length);
      instream.close();
      return sb.toString();
    }
    else
    {
      return null;
    }
  }

}
