package oracle.apps.fnd.wf.diagnose;

import java.net.URL;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.soap.util.xml.XmlUtils;

import org.apache.soap.Header;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
<FONT SIZE="+1" CLASS="FeatureTitle">Description</FONT>
<P CLASS="FeatureDesc">Checks the XML running using HelloWorld Test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Test Name</FONT>
<P CLASS="FeatureDesc">XML Services HelloWorld Test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Run Test</FONT>
<P CLASS="FeatureDesc">Calls XML Services Hello World Services and get the response.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Input</FONT>
<P CLASS="FeatureDesc">URL, Auth-User and Auth-Password are required input. </P>
<FONT SIZE="+1" CLASS="FeatureTitle">Output/Result</FONT>
<P CLASS="FeatureDesc">Checks the XML Services running or not.
<ul>
<LI> Provides the URL format to be entered. </LI>
</ul>
</P>
<P></P>
<P></P>
<FONT SIZE="+1" CLASS="FeatureTitle">Examples</FONT>
<P CLASS="FeatureDesc">Auth-User : sysadmin </P>
<P></P>
<P></P>
<P CLASS="SubFeatureTitle">Version: 120.0</P>
**/

public class XMLServicesHelloWorld extends QATestImpl
{

  public static final String RCS_ID = "$Header: XMLServicesHelloWorld.java 120.0 2005/05/07 11:23:53 appldev noship $";


  /** Static data members **/
  private static final String TEST_NAME = "Diagnostics HelloWorld Test";

  /** The result buffers. **/
  private StringBuffer error =  new StringBuffer("@html ");
  private StringBuffer fixInfo =  new StringBuffer("@html ");
  private StringBuffer report =  new StringBuffer("@html ");


  /**
   * The only constructor for this class.
   **/
  public XMLServicesHelloWorld()
  {
    testName = "XML Services Hello World Test";
    testDesc = "This is a diagnostics test case to run Hello World Test for"+
                " XML Services.";
    componentName = "XML Gateway";
    mode = QATestInterface.BOTH_MODE;
    version.setClass(this);
    addInput( new QATestInput( "URL", "xmlhost.example:6664"));
    addInput( new QATestInput( "User", "sysadmin"));
    addInput( new QATestInput( "Password", "<password>", true));
  }


  /**
   * This test check whether the XML Services is running or not.
   **/
  public boolean runTest()
  {
    return runHelloWorld();
  }

  private boolean runHelloWorld()
  {
    String url = (String)getInputValue("URL");
    String user = (String)getInputValue("User");
    String password = (String)getInputValue("Password");
    return runHelloWorld(url, user, password);
  }

  private boolean runHelloWorld(String url,String user,String password)
  {
    String emailResult = null;
    try
    {
      emailResult = callHelloWorld(url, user, password);

      if ( emailResult != null)
      {
        // The service is sent TEST_NAME and must echo it back, so the expected text is "HELLO
        // WORLD, Diagnostics HelloWorld Test". It uses TEST_NAME, not the displayed testName.
        boolean result = emailResult.equals("HELLO WORLD, "+TEST_NAME);
        if (result)
           report.append("XML Services Hello Test was successful.");
        else
           report.append("XML Services Hello Test was unsuccessful.");
        report.append("<BR/>Output : " + emailResult);
        return result;

      }
      else
      {
        error.append("XML Services call fails.");
        error.append("<BR/>Retrieved NULL result.");
        fixInfo.append("Please ensure that Inputs (URL, User and Password) are correct and XML Services are running." );
        return false;
      }
    }catch(Throwable e)
    {
        // Throwable is caught, so any failure while building the header, the URL or the call ends
        // as a false result with its message in error, and nothing propagates.
        error.append("XML Services call fails.");
        error.append("<BR/> Exception : " + e.getMessage());
        fixInfo.append("Please ensure that Inputs (URL, User and Password) are correct and XML Services are running." );
        return false;
    }
  }

  private void setHeaderAttributes(Header header, String userName,
                                     String Password)
  {
      // The header carries a single Authentication element of Type "1" holding UserName and PassWD
      // text nodes. That element is the document root and the vector's only entry.
      Vector vector = new Vector();
      Document doc = null;
      try
      {
        doc = XmlUtils.createDocument();
      }
      catch(Exception e)
      {
      }

      Element authentication = doc.createElement("Authentication");
      // Authentication type attribute
      authentication.setAttribute("Type", "1");

      Element userNameEl = doc.createElement("UserName");
      userNameEl.appendChild(doc.createTextNode(userName));

      Element passwdEl = doc.createElement("PassWD");
      passwdEl.appendChild(doc.createTextNode(Password));

      authentication.appendChild(userNameEl);
      authentication.appendChild(passwdEl);
      doc.appendChild(authentication);
      vector.addElement(authentication);

      header.setHeaderEntries(vector);
  }

  private String getFullUrl(String urlString)
  {
    String rt = new String(urlString);
    if (!rt.endsWith("/")) rt +="/";
    rt = "http://" + rt;
    return rt + "soap/servlet/soaprouter";
  }

  private String callHelloWorld
                  (
                   String url,
                   String user,
                   String password)
                   throws Exception
  {
    URL urlObject = new URL(getFullUrl(url));
    Header dHeader = new Header();
    setHeaderAttributes(dHeader, user, password);
    Vector paramSet = new Vector();

    // This one argument is the text runHelloWorld expects to be echoed in the reply.
    paramSet.addElement(new Parameter("param1", String.class,
                        TEST_NAME, null));

    Call call = new Call();
    call.setHeader(dHeader);
    call.setTargetObjectURI("oracle.apps.JTF.HelloWorldService");
    call.setMethodName("helloWorld");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setParams(paramSet);
    // The SOAPAction value is empty.
    Response resp = call.invoke(urlObject, "");
    if (resp.generatedFault())
      throw new Exception(resp.getFault().getFaultString());

    return ((String)resp.getReturnValue().getValue());
  }

  public boolean runTest(HttpServletRequest req,
                    HttpServletResponse res)
  {
    // The request and response are not used; both entry points run the same test.
    return runTest();
  }


   /**
    * Overrides the parent method.
    **/
    public String getError()
    {
      return  error.toString();
    }

    /**
    * Overrides the parent method.
    **/
    public String getFixInfo()
    {
      return  fixInfo.toString();
    }

    /**
    * Overrides the parent method.
    **/
    public String getReport()
    {
      return  report.toString();
    }

   public boolean isFatal() { return false; }
}
