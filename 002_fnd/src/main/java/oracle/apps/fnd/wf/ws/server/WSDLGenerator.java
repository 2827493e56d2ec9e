/*
 * Serves a WSDL description for the XML Gateway document service, and decides whether a request
 * path asks for WSDL at all. generateWSDL accepts only a service name ending in
 * oracle/apps/fnd/XMLGateway and takes the hard-coded template from getXMLGtemplate. It then reads
 * the APPS_FRAMEWORK_AGENT profile value through a PL/SQL call and fills the #URL and #COMPANY
 * placeholders with values derived from it. A WorkflowContext supplies the JDBC connection, and
 * each return statement is preceded by a releaseJDBCConnection call. Failures inside the try come
 * back as returned strings, not exceptions.
 */
package oracle.apps.fnd.wf.ws.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

public class WSDLGenerator
{
    public static final String RCS_ID="$Header: WSDLGenerator.java 120.4 2008/01/21 06:50:11 wsbuild ship $";

    public static void main(String[] args) {
    }

    /**
     * Returns true when the path contains WSDL anywhere, ignoring case; for example "/svc?wsdl"
     * upper-cases to "/SVC?WSDL" and matches, while a null path gives false.
     */
    public static boolean isWSDLRequest(String path) {
          boolean wsdlRequest = false;
        if (path != null) {
            wsdlRequest = (path.toUpperCase().indexOf("WSDL") != -1);
        }
          return wsdlRequest;
    }

    /**
     * Returns the filled-in WSDL text for the XML Gateway service; any other service name yields
     * "invalid service name". The name is checked before the database call, so a rejected name
     * never runs the profile lookup.
     */
    public static String generateWSDL(String serviceName, String deploymentName) {

        WorkflowContext wfCtx = new WorkflowContext();
            // The connection is requested before the try, so an exception here reaches the caller
            // instead of becoming an error string.
            wfCtx.getJDBCConnection();

            Hashtable wsdlMap = new Hashtable();
            String company;

            try {

                String WSDL;

                // A null serviceName throws NullPointerException here, and the outer catch turns
                // it into a "could not read WSDL" string.
                if (serviceName.endsWith("oracle/apps/fnd/XMLGateway"))
                {
                  WSDL = getXMLGtemplate();
                }
                else
                {
                  // The connection is released here because this path returns early and never
                  // reaches the database work or the outer catch.
                  wfCtx.releaseJDBCConnection();
                  return  "invalid service name";
                }

                //get company and soap actions
                String company1 = null;
                OracleCallableStatement cstmt = null;

                try {
                    // Bind 1 receives the function result and bind 2 passes the profile name, so
                    // the block yields the APPS_FRAMEWORK_AGENT profile value.
                    cstmt = (OracleCallableStatement) wfCtx.getJDBCConnection()
                        .prepareCall("BEGIN :1:=fnd_profile.value(:2); END;");
                    cstmt.setString(2, "APPS_FRAMEWORK_AGENT");
                    // Registers the out bind as VARCHAR; the two trailing arguments give a scale
                    // of 0 and a maximum length of 100.
                    cstmt.registerOutParameter(1, Types.VARCHAR, 0, 100);
                    cstmt.execute();
                    company1 = cstmt.getString(1);

                    //cut the agent URL at the first colon after the scheme
                    int sublen = 0;
                    int startIndex = company1.indexOf("//");
                    if (startIndex != -1)
                        sublen = company1.indexOf(":", startIndex);
                    else
                        sublen = company1.indexOf(":", 0);

                    // If no colon follows, sublen is -1 and substring throws
                    // StringIndexOutOfBoundsException; a null profile value fails earlier with
                    // NullPointerException. Neither is an SQLException, so both land in the outer
                    // catch.
                    company = company1.substring(0, sublen);

                    // replace changes only the first match and returns null once none remains, so
                    // each loop runs until every copy of its placeholder is gone. The template
                    // holds two #URL (soapAction and address location) and two #COMPANY
                    // (targetNamespace and tns).
                    String tempString = null;
                    //replace the object tags if present
                    while ((tempString = replace(WSDL, "#URL", company1 + "/webservices/document")) != null) {
                        WSDL = tempString;
                    }
                    // #COMPANY takes only the part before the port colon, while #URL above took
                    // the full agent value plus /webservices/document.
                    while ((tempString = replace(WSDL, "#COMPANY", company)) != null) {
                        WSDL = tempString;
                    }
                    
                    // The statement is closed and the connection released before the successful
                    // return.
                    cstmt.close();
                    wfCtx.releaseJDBCConnection();

                    return(WSDL);
                } catch (SQLException e) {
                  // On a database error the raw profile value is returned, which is null if the
                  // failure came before getString. The nested catch still releases the connection
                  // when close itself fails.
                  try
                  {
                    if (cstmt != null) cstmt.close();
                    wfCtx.releaseJDBCConnection();
                    return company1;
                  } catch(SQLException e1) {
                      wfCtx.releaseJDBCConnection();
                      return company1;
                  }
                }
            } catch (Exception ex) {
                // Any other exception, including the runtime errors from parsing the agent value,
                // is returned as text carrying its full stack trace.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);

                wfCtx.releaseJDBCConnection();
                return "could not read WSDL: " + sw;
            }
    }
    
    /**
     * Replaces only the first occurrence; for example replace("a#Xb#X", "#X", "1") gives "a1b#X",
     * and a second call gives "a1b1". A null return means searchString is absent, which ends the
     * loops in generateWSDL.
     */
    private static String replace(String WSDL, String searchString, String replaceString)
     {
       int startIndex = WSDL.indexOf(searchString);
       if (startIndex != -1)
       {
         return WSDL.substring(0, startIndex) + replaceString + WSDL.substring(startIndex + searchString.length(), WSDL.length());
       }
       return null;
     }


    /**
     * Loads a class-path resource and joins its lines with no separators, since readLine drops
     * line endings. A missing resource gives a null stream, and the InputStreamReader constructor
     * then throws NullPointerException.
     */
    private static String getResourceAsString(String filename) throws Exception {

        InputStream wsdl = WSDLGenerator.class.getClassLoader().getResourceAsStream(filename);
        BufferedReader reader = new BufferedReader(new InputStreamReader(wsdl));

        String line;
        StringBuffer wsdlString = new StringBuffer();

        while (true) {
            line = reader.readLine();
            if (line != null) {
                wsdlString.append(line);
            }
            if (line == null) {
                break;
            }

        }

        return wsdlString.toString();

    }

    private static String getBEStemplate() {
      
      String WSDLString = "";

      return WSDLString;
    }

    /**
     * Builds the XML Gateway WSDL with a document/literal SOAP binding, leaving #COMPANY and #URL
     * for generateWSDL to fill. The concatenation order is the order of the document.
     */
    private static  String getXMLGtemplate()
    {
      String WSDLString = "";

      WSDLString = WSDLString + "<?xml version=\"1.0\"?>\n";
      WSDLString = WSDLString + "<definitions\n";
      // The targetNamespace and the tns prefix both use #COMPANY, while tns1 is a fixed namespace
      // defined by the schema below.
      WSDLString = WSDLString + "targetNamespace=\"#COMPANY/oracle/apps/fnd/XMLGateway\"\n";
      WSDLString = WSDLString + "xmlns=\"http://schemas.xmlsoap.org/wsdl/\"\n";
      WSDLString = WSDLString + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n";
      WSDLString = WSDLString + "xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n";
      WSDLString = WSDLString + "xmlns:tns=\"#COMPANY/oracle/apps/fnd/XMLGateway\"\n";
      WSDLString = WSDLString + "xmlns:tns1=\"http://xmlns.oracle.com/apps/fnd/XMLGateway\">\n";
      WSDLString = WSDLString + "\n";

      // ReceiveDocument accepts any XML content as the body, and ReceiveDocument_Response returns
      // three strings in a fixed sequence.
      WSDLString = WSDLString + "<types>\n";
      WSDLString = WSDLString + "<xsd:schema elementFormDefault=\"qualified\" targetNamespace=\"http://xmlns.oracle.com/apps/fnd/XMLGateway\">\n";
      WSDLString = WSDLString + "<xsd:element name=\"ReceiveDocument\" type=\"xsd:anyType\"/>\n";

      WSDLString = WSDLString + "<xsd:element name=\"ReceiveDocument_Response\">\n";
      WSDLString = WSDLString + "<xsd:complexType>\n";
      WSDLString = WSDLString + "<xsd:sequence>\n";
      WSDLString = WSDLString + "<xsd:element name=\"ResponseCode\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"ResponseMsgId\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"ResponseInfo\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "</xsd:sequence>\n";

      WSDLString = WSDLString + "</xsd:complexType>\n";
      WSDLString = WSDLString + "</xsd:element>\n";

      // The header element travels in the SOAP header; MESSAGE_TYPE, DOCUMENT_NUMBER and PARTY_ID
      // are optional (minOccurs 0), and the other six fields are required.
      WSDLString = WSDLString + "<xsd:element name=\"XMLGateway_Header\">\n";
      WSDLString = WSDLString + "<xsd:complexType>\n";

      WSDLString = WSDLString + "<xsd:sequence>\n";
      WSDLString = WSDLString + "<xsd:element name=\"MESSAGE_TYPE\" minOccurs=\"0\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"MESSAGE_STANDARD\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"TRANSACTION_TYPE\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"TRANSACTION_SUBTYPE\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"DOCUMENT_NUMBER\" minOccurs=\"0\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"PARTY_ID\" minOccurs=\"0\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"PARTY_SITE_ID\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"USERNAME\" type=\"xsd:string\"/>\n";
      WSDLString = WSDLString + "<xsd:element name=\"PASSWORD\" type=\"xsd:string\"/>\n";

      WSDLString = WSDLString + "</xsd:sequence>\n";

      WSDLString = WSDLString + "</xsd:complexType>\n";

      WSDLString = WSDLString + "</xsd:element>\n";

      WSDLString = WSDLString + "\n";
      WSDLString = WSDLString + "</xsd:schema>\n";
      WSDLString = WSDLString + "</types>\n";
      WSDLString = WSDLString + "\n";

      /**************************MESSAGES*******************************/
      WSDLString = WSDLString + "<message name=\"ReceiveDocument_Request\">\n";
      // The request message has two parts, header and body, which the binding below splits between
      // the SOAP header and the SOAP body.
      WSDLString = WSDLString + "<part name=\"header\" element=\"tns1:XMLGateway_Header\" />\n";
      WSDLString = WSDLString + "<part name=\"body\" element=\"tns1:ReceiveDocument\"/>\n";
      WSDLString = WSDLString + "</message>\n";
      WSDLString = WSDLString + "\n";

      WSDLString = WSDLString + "<message name=\"ReceiveDocument_Response\">\n";
      WSDLString = WSDLString + "<part name=\"body\" element=\"tns1:ReceiveDocument_Response\"/>\n";
      WSDLString = WSDLString + "</message>\n";
      WSDLString = WSDLString + "\n";


      /**************************PROTOTYPE*****************************/
      WSDLString = WSDLString + "<portType name=\"XMLGatewayPortType\">\n";
      // Messages are referenced through tns, so they resolve in the #COMPANY namespace filled in
      // at request time.
      WSDLString = WSDLString + "<operation name=\"ReceiveDocument\">\n";
      WSDLString = WSDLString + "<input message=\"tns:ReceiveDocument_Request\"/>\n";
      WSDLString = WSDLString + "<output message=\"tns:ReceiveDocument_Response\"/>\n";
      WSDLString = WSDLString + "</operation>\n";
      WSDLString = WSDLString + "</portType>\n";
      WSDLString = WSDLString + "\n";
      /**************************PROTOTYPE*****************************/


      /*****************************SOAP_ACTION************************/
      WSDLString = WSDLString + "<binding name=\"XMLGatewaySOAPBinding\" type=\"tns:XMLGatewayPortType\">\n";
      // Document style with literal use: the header part is mapped to the SOAP header by naming
      // its message and part, and only the body part goes in the SOAP body.
      WSDLString = WSDLString + "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n";
      WSDLString = WSDLString + "<operation name=\"ReceiveDocument\">\n";
      // #URL here and in soap:address both become the agent value followed by
      // /webservices/document.
      WSDLString = WSDLString + "<soap:operation soapAction=\"#URL\"/>\n";
      WSDLString = WSDLString + "<input >\n";
      WSDLString = WSDLString + "<soap:header message=\"tns:ReceiveDocument_Request\" part=\"header\" use=\"literal\"/>\n";
      WSDLString = WSDLString + "<soap:body parts=\"body\" use=\"literal\"/>\n";
      WSDLString = WSDLString + "</input>\n";
      WSDLString = WSDLString + "<output>\n";
      WSDLString = WSDLString + "<soap:body use=\"literal\"/>\n";
      WSDLString = WSDLString + "</output>\n";
      WSDLString = WSDLString + "</operation>\n";
      WSDLString = WSDLString + "</binding>\n";
      WSDLString = WSDLString + "\n";
      /********************SOAP_ACTION*********************************/


      /******************WEB OBJECT_NAME*******************************/
      WSDLString = WSDLString + "<service name=\"XMLGateway\">\n";
      // The service element ties the port to the binding, and its location is the same #URL used
      // for soapAction.
      WSDLString = WSDLString + "<documentation>Generic Web Service for receiving XML Gateway Transactions</documentation>\n";
      WSDLString = WSDLString + "<port binding=\"tns:XMLGatewaySOAPBinding\" name=\"XMLGatewayPort\" >\n";
      WSDLString = WSDLString + "<soap:address location=\"#URL\"/>\n";
      WSDLString = WSDLString + "</port>\n";
      WSDLString = WSDLString + "</service>\n";
      WSDLString = WSDLString + "\n";
      /******************WEB OBJECT_NAME*******************************/
      WSDLString = WSDLString + "</definitions>\n";
      WSDLString = WSDLString + "\n";
      return WSDLString;
    }
}
