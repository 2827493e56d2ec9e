/*
 * Interactive driver that opens a database connection, registers an HTTPS stream handler and the
 * JSSE provider, and then fetches pages of one fixed file through FileFetch as commands are typed
 * on standard input. Each command line changes m_pageNo. delegateCommand then builds an
 * FNDFSFileInfo for that page, fetches it, reads and closes its stream, and stores the page number
 * the server reported back into m_pageNo, so the next command starts from that reported number.
 */
package oracle.apps.fnd.oam.cp.fileops;

import com.sun.net.ssl.HostnameVerifier;
import com.sun.net.ssl.HttpsURLConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.Provider;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

/** 
 * Testbed program for the FileFetch program within the
 * fileops package for the FND server file access layer.
 */
public class FileFetchTest
{
   public static final String RCS_ID="$Header: FileFetchTest.java 120.2 2008/01/15 02:49:24 devuser2 noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
      
   private Connection m_conn;
   private String m_nodeName;
   private String m_fileName;
   /**
    * Current page number: 1 is the first page, -1 asks for the last page, and -100 marks an input
    * line that could not be parsed.
    */
   private int m_pageNo;

   //--------------------------------------------------------------------------
   // Constructors Section 
   //--------------------------------------------------------------------------
   
   /**
    * public constructor
    */
   public FileFetchTest(Connection p_conn)
   {
      m_conn = p_conn;
      m_nodeName = null;
      m_fileName = null;
      m_pageNo = 1;
   }

   //--------------------------------------------------------------------------
   // Public Methods Section 
   //--------------------------------------------------------------------------
   
   public void acceptParameters()
                throws IOException
   {
      BufferedReader inReader =
         new BufferedReader(new InputStreamReader(System.in));
      
      // These fixed values name the node and file that every fetch in delegateCommand uses.
      m_nodeName = "APPNODE01";
      m_fileName = "/SLOTS/slot01/appmgr/oamdevappl/admin/oamdev/log/filefetchtest.log";
   }

   public void appLoop()
               throws Exception
   {
      doLoop();
   }

   public static final void main(String args[])
   {  
      Connection conn = null;
      
      try
      {
         DriverManager.registerDriver(new OracleDriver());
         
         conn = DriverManager.getConnection(
            "jdbc:oracle:thin:@dbhost.example:1521:oamdev",
            "apps","<password>");
         
         FileFetchTest test = new FileFetchTest(conn);
         
         String prop = "java.protocol.handler.pkgs";

         String propValue =
            "com.sun.net.ssl.internal.www.protocol";

         // This has to be set before any URL is built, so that java.net.URL resolves https through
         // the named handler package.
         System.setProperty(prop, propValue);

         //-------------------------------------------------------------
         // Create a HostnameVerifier and set it in the HttpsURLConnection
         //-------------------------------------------------------------
         try
         {
            HostnameVerifier oHV = new HostnameVerifier()
            {
               public boolean verify(String urlHostname, String certHostname)
               {
                  // A null URL host is rejected; otherwise the certificate host must equal the URL
                  // host, ignoring case.
                  return urlHostname != null
                     && urlHostname.equalsIgnoreCase(certHostname);
               }
            };

            HttpsURLConnection.setDefaultHostnameVerifier(oHV);

            //-------------------------------------------------------------
            // add JSSE as a security provider if it is available
            //-------------------------------------------------------------
            Class c = Class.forName("com.sun.net.ssl.internal.ssl.Provider");

            // The provider is added only when none named SunJSSE is registered, so an existing
            // registration is left as it is.
            if( (null != c) && (null == Security.getProvider("SunJSSE")))
            {
               // Add new security provider.
               Security.addProvider((Provider)c.newInstance());
            }
            
         }
         catch(ClassNotFoundException ex)
         {
            throw
               new Exception(
                  "Unable to load the JSSE SSL stream handler."
                  + "  Check classpath." + ex.toString());
         }   
         
         // acceptParameters must run before appLoop, because the loop's fetches use the node and
         // file names it sets.
         test.acceptParameters();
         test.appLoop();
      }
      catch(Exception e)
      {
         // Top-level exception handler
         System.exit(1);
      }
      
      // Reached after 'q' or end of input ends the loop.
      System.exit(0);

   }

   //--------------------------------------------------------------------------
   // Internal Helper Methods Section (non-static)
   //--------------------------------------------------------------------------
   
   private void doLoop()
           throws Exception
   {
      // Declarations
      boolean bLoop = true;
      BufferedReader stdin = new BufferedReader(
                                new InputStreamReader(System.in));

      //-----------------------------------------------------------------------
      // Loops until 'q' entered
      //-----------------------------------------------------------------------
      while(bLoop)
      {
         // An empty line is skipped, and end of input ends the loop.
         String inStr = stdin.readLine();
         if (inStr == null)
         {
            // End of input leaves the loop just as 'q' does, and the connection is closed below in
            // both cases.
            break;
         }
         if (inStr.trim().length() == 0)
         {
            continue;
         }
         
         switch(inStr.trim().charAt(0))
         {
         case 'n':
            // 'n' counts from the page number the server last reported; if no Page-Number header
            // came back, that number is -1 and 'n' then asks for page 0.
            m_pageNo += 1;
            break;
         case 'p':
            // At page 1, 'p' leaves the number as it is, and page 1 is fetched again.
            if (m_pageNo == 1)
            {
               break;
            }
            m_pageNo -= 1;
            break;
         case 'f':
            m_pageNo = 1;
            break;
         case 'l':
            m_pageNo = -1;
            break;
         case 'r':
            break;
         case 's':
            m_pageNo = 1;
            break;
         case 'q':
            // After 'q', delegateCommand still runs once more for the current page, because
            // m_pageNo is not -100.
            bLoop = false;
            break;
         default:
            try
            {
               // Any other line is read as a page number, so "3" fetches page 3; text that is not
               // an integer sets the -100 marker, and typing -100 itself has the same effect.
               m_pageNo = new Integer(inStr.trim()).intValue();
            }
            catch(NumberFormatException e)
            {
                m_pageNo = -100;
            }
         }

         // -100 marks an unparsable page number
         if (m_pageNo != -100)
         {
            delegateCommand();
         }
      }
      
      // This close is reached only when the loop ends; an exception from delegateCommand leaves
      // doLoop before it.
      m_conn.close();
   }

   private void delegateCommand()
          throws Exception
   {
       
      // A new FNDFSFileInfo and FileFetch are built for each command, so m_pageNo is the only
      // fetch state carried from one command to the next.
      FNDFSFileInfo fileInfo = new FNDFSFileInfo();

      // standard connection info
      fileInfo.setConnectionInfo(null, null, new BigDecimal(5));
      // standard file info
      fileInfo.setSourceFileInfo(
                  m_nodeName,     // name of the resource's target node
                  m_fileName,     // pathname to the resource
                  FileConstants.GENERIC_TEXT, // specifies file type, generic text
                  m_pageNo,       // offset
                  null);          // ID of request associated with resource
      // page size to fetch
      fileInfo.setLength(new BigInteger("500")); // Page size to use: 500
       
      // Initialize FileFetch
      FileFetch fetch = new FileFetch(m_conn);

      PageInfo pageInfo = null;
      
      // Make fetch call - calls either getFirstPage(), getLastPage(),
      // or a call for the given offset
      long time, time2;

      time = System.currentTimeMillis();

      // Pages 1 and -1 go through getFirstPage and getLastPage, which set the offset to 1 or -1
      // again; any other number goes through getPage with the page number set above.
      if (m_pageNo == 1)
      {
         pageInfo = fetch.getFirstPage(fileInfo);
      }
      else if (m_pageNo == -1)
      {
         pageInfo = fetch.getLastPage(fileInfo);
      }
      else
      {
         pageInfo = fetch.getPage(fileInfo);
      }

      time2 = System.currentTimeMillis();

      InputStream pageStream = pageInfo.openPageStream();
      String line;
      BufferedReader reader;
      String encoding = pageInfo.getPageEncoding();
      // When the Content-Type header has no charset, the reader falls back to the platform default
      // charset.
      if (encoding != null)
      {
          reader = new BufferedReader(new InputStreamReader(
                                          pageStream, pageInfo.getPageEncoding()));
      }
      else
      {
          reader = new BufferedReader(new InputStreamReader(pageStream));
      }

      int lineno = 1; // note that linenos are 1-based
      for (line = reader.readLine(); line != null; line = reader.readLine())
      {
          ++lineno;
      }

      // Closing also disconnects the HTTP connection, so this page cannot be read again after this
      // call.
      pageInfo.closePageStream();

      // This is the Page-Number header value, or -1 when the header was absent; after a last-page
      // fetch it replaces -1 with the real page number whenever the header is present.
      m_pageNo = pageInfo.getOffset().intValue();
   }
}
