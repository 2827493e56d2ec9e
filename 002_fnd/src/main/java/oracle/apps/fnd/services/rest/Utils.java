/*
 * Shared helpers for a servlet REST layer. They pick an XML, JSON or text rendering from request
 * headers and write a Response or Data object to the servlet response, parse query strings,
 * URL-encoded bodies and multipart form bodies into Json objects, and write log entries through an
 * AppsContext log. ContentType maps a header value to one of its MIME constants. writeResult and
 * writeRawResult pick that type, set headers before taking the writer, then write a trimmed body
 * and close the writer. The body parsers read the request charset, boundary and temporary file
 * through RestContext, and gather repeated parameter names into Data.Array values.
 */
package oracle.apps.fnd.services.rest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.util.Enumeration;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.PreCondition;

public class Utils
 {
    public static final String   RCS_ID         = "$Header: Utils.java 120.1.12020000.14 2016/02/18 09:58:37 jdoe noship $";
    /**
     * Evaluated when the class is initialized, so the header string is registered with VersionInfo
     * the first time Utils is used.
     */
    public static final boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                                                         RCS_ID, 
                                                         "oracle.apps.fnd.services.rest.Utils"
                                                      );
  
    private  static boolean cacheEnabled = true ;
  
    /**
     * Gates the ltr trace calls in parseMPForm; while it is false, those calls print nothing.
     */
    private static boolean _ltr = false ; 
  
    /**
     * Builds one space-separated line on System.err: strings as they are, throwables as full stack
     * traces on their own lines, other objects by toString. A null or empty argument array prints
     * " null " instead.
     */
    private static void ltr(Object ... objs)
    {
        PrintStream out = System.err ;
        if( objs == null || objs.length == 0 )
        {
            out.println(" null ");
            return ;
        }

        StringBuffer buff = new StringBuffer();
        for(Object o : objs)
        {
            if( o == null )
            {
                buff.append("null ");
            }
            else if( o instanceof String)
            {
                buff.append((String)o).append(' ');
            }
            else if( o instanceof Throwable)
            {
                StringWriter sw = new StringWriter();
                ((Throwable)o).printStackTrace(new PrintWriter(sw));
                buff.append('\n').append(sw.toString()).append('\n');
            }
            else if( o instanceof WebAppsContext || o instanceof Connection )    
            {
                // Only class name and hash code for these types
                buff.append(o.getClass().getName()).append("@0x").append(o.hashCode()).append(' ');
            }
            else
            {
                buff.append(o.toString()).append(' ');
            }
        }

        out.println(buff.toString());    
    }
    // ------------------------------------------------------------------------------------------------------   

    public static enum ContentType
    {
        /**
         * Each constant's MIME string is what setContentType sends and what getByMimeType
         * compares, ignoring case.
         */
        XML("application/xml"), JSON("application/json"), TEXT("application/text") ;
      
        private String mimeType ;
      
        ContentType(String mimeType)
        {
            this.mimeType = mimeType ;
        }
  //end ContentType
      
        public String getMimeType()
        {
            return mimeType ;
        }
  //end getMimeType
  
        public static ContentType getByMimeType(String ct)
        {
            // Null, empty or whitespace-only values give null, so callers fall back to their
            // default type.
            if(Utils.isNullOrEmpty(ct))
            {
                return null ;
            }        
            // A header may list several types; the first listed one that matches any constant
            // wins, whatever the constant order.
            String parts[] = ct.split(",");
            
            for(String part : parts)
            {
                if(part == null || part.length() <=0 )
                {
                    continue ;
                }
                // Splitting at the first ';' drops parameters, so "application/json;
                // charset=utf-8, text/html" yields "application/json" from its first part, which
                // matches JSON.
                String mime[] = part.split(";", 2);
            
                for(ContentType type : ContentType.values())
                {
                    if(type.mimeType.equalsIgnoreCase(mime[0].trim()))
                    {
                        return type ;
                    }
                }
            }
            return null ;        
        }
  //end getByMimeType
        
        // from
        public static ContentType from(HttpServletRequest req)
        {
            // Gives null when the Content-Type header is missing or names no known type.
            return getByMimeType(Utils.getContentType( req ));
        }
  //end ContentType.from(HttpServletRequest)
        
         // from
        public static ContentType from(HttpServletRequest req, ContentType defaultType)
        {
            final String ctHeaderValue = Utils.getContentType( req );
            final ContentType ct = ContentType.getByMimeType(ctHeaderValue );
            // Example: Content-Type "text/html" matches nothing, so defaultType is returned.
            return ( ct == null ? defaultType : ct ); 
        }
  //end ContentType.from(HttpServletRequest, ContentType)
  
         // from
        private static ContentType from(String mimeType, ContentType defaultType)
        {
            // Used by writeRawResult with an Accept value; the enclosing class may call it even
            // though it is private.
            final ContentType ct = ContentType.getByMimeType(mimeType );
            return ( ct == null ? defaultType : ct ); 
        }
  //end ContentType.from(String, ContentType)
  
    }
  //end enum ContentType

    // ------------------------------------------------------------------------------------------------------   

    private static String getContentType(HttpServletRequest req)
    {
        // Headers names are case insensitive so ...
        PreCondition.assertNotNull(req, "Arg request is null");
        // The precondition fails before any header lookup when the request is null.
        return req.getHeader("content-type");
    }
  //end getContentType( HttpServletRequest )    

    // ------------------------------------------------------------------------------------------------------   
  
    public static String toTypedString(Response data, HttpServletRequest req)
    {
        PreCondition.assertNotNull(req, "Arg request is null");
        PreCondition.assertNotNull(data, "Arg data is null");
        
        // The rendering follows the request's own Content-Type header, not Accept, so a client
        // that sent JSON gets JSON back; a missing or unknown header gives XML.
        ContentType ct = ContentType.from( req, ContentType.XML ); // <--- XML Default
        return toTypedString( data, ct );
  }

   // ------------------------------------------------------------------------------------------------------   
   
    public static String toTypedString(Response data, ContentType ct)
    {
        PreCondition.assertNotNull(data, "Arg data is null");
        PreCondition.assertNotNull(ct, "Arg type is null");
        
        String result = "" ;
        
        // All three constants have cases, so the default branch is reached only if more constants
        // are added; it renders XML then.
        switch(ct)
        {
            case JSON:
               
                result = data.toJson();
            
                break ;
                
            case XML:
            
                result = data.toXML();
            
                break ;
    
            case TEXT:
            
                result = data.toString();
            
                break ;
    
            default:
              
                result = data.toXML();
            
                break ;
    
        }
        return result ; 
    }

    // ------------------------------------------------------------------------------------------------------   

    public static void addHeaders(HttpServletResponse res, NameValuePair ... headers)
    {
        PreCondition.assertNotNull(res, "Arg response is null");
        
        // Null or empty varargs set nothing.
        if(headers != null && headers.length > 0)
        {
            for(NameValuePair header : headers)
            {
                // Names are compared without case, so "Content-Type" entries are dropped as well;
                // the content type is set only through setContentType in writeResult.
                if("content-type".equalsIgnoreCase(header.getName()))
                {
                    continue ;   
                }
      
                // setHeader replaces any earlier value, so when a name repeats, the last pair
                // wins.
                res.setHeader(header.getName(),header.getValue());
            }
        }  
  }
    // ------------------------------------------------------------------------------------------------------   

    public static String writeResult(HttpServletRequest req, HttpServletResponse res, Response data, NameValuePair ... headers)
      throws IOException
    {
        PreCondition.assertNotNull(req, "Arg request is null");
        PreCondition.assertNotNull(res, "Arg response is null");
        PreCondition.assertNotNull(data, "Arg data is null");

        // As in toTypedString, the request Content-Type header picks the rendering, with XML when
        // it is missing or unknown.
        ContentType ct = ContentType.from( req, ContentType.XML ); // <--- XML DEFAULT
        
        String result = "" ;
        
        result = Utils.writeResult(res, data, ct, headers);
          
        return result ;
    }
  //end writeResult()    

   // ------------------------------------------------------------------------------------------------------   

    public static String writeResult(final HttpServletResponse res, Response data, ContentType ct, NameValuePair ... headers)
      throws IOException
    {
       PreCondition.assertNotNull(res, "Arg response is null");
       PreCondition.assertNotNull(data, "Arg data is null");
       PreCondition.assertNotNull(ct, "Arg type is null");
      
       // Headers and the content type are set before getWriter is called, since the servlet uses
       // the content type's charset for the writer it hands out.
       if(headers != null && headers.length > 0)
       {
            for(NameValuePair header : headers)
            {
                 if("content-type".equalsIgnoreCase(header.getName()))
                 {
                     continue ;
                 }
                 
                 res.setHeader(header.getName(),header.getValue());  
            }  
       }
        
        res.setContentType(ct.getMimeType());

        // Rendered before writing, so a failure in toJson or toXML happens before any body bytes
        // are sent.
        final String result = toTypedString(data, ct);
              
        PrintWriter out = res.getWriter();
        // Leading and trailing whitespace is trimmed only in the body sent; the caller gets the
        // untrimmed string back.
        out.write(result.trim());
        out.flush();
        // Closing the writer ends the response body, so nothing can be added to the response after
        // this call.
        out.close();
      
        return result ;
    }
  //end writeResult()

    // ------------------------------------------------------------------------------------------------------   

    public static String writeRawResult(HttpServletRequest req, HttpServletResponse res, Object data)
      throws IOException
    {
        PreCondition.assertNotNull(req, "Arg request is null");
        PreCondition.assertNotNull(res, "Arg response is null");
        PreCondition.assertNotNull(data, "Arg data is null");

        // The response type follows the Accept header here, unlike writeResult, which uses
        // Content-Type.
        String accept = req.getHeader("Accept");
        if( accept == null || accept.equals("*/*") )
        {
            accept = RestContext.getRequestContentType();
        }
        
        // The XML default means ct is never null, so the following check always passes.
        ContentType ct = ContentType.from( accept, ContentType.XML ); // <--- XML DEFAULT
       
        if( ct != null )
        {
            res.setContentType(ct.getMimeType());    
        }
        
        String result = "" ;
        
        // Objects that are not Data are always sent via toString, whatever type was chosen.
        if( data != null )
        {   
            result = data.toString();
          
            if( data instanceof Data )
            {  
                // TEXT keeps toString, JSON uses toJson, and XML uses toXML through the default
                // case.
                switch(ct)
                {
                    case TEXT:
                        result = data.toString();
                        break ;
                    case JSON:
                        result = ((Data)data).toJson();
                        break ;
                    default:
                        result = ((Data)data).toXML();
                        break ;
                }
            }    
        }
         
        PrintWriter out = res.getWriter();
        result = result.trim();
        // The length is counted in bytes of the response encoding after trimming, so it matches
        // what is written; "héllo" in UTF-8 is five characters but six bytes.
        res.setHeader("Content-length",Integer.toString(result.getBytes(res.getCharacterEncoding()).length));
         
        out.write(result);
        out.flush();
        out.close();
         
        return result ;
  
    }
  //end writeRawResult()  

  
  // ------------------------------------------------------------------------------------------------------   
  
  public static void log(AppsContext ctx, Object src, int level, String msg)
  {
      Log log = ctx.getLog();

      // Only AppsLog instances are written to, because the level check needs isEnabled; other Log
      // types are skipped silently.
      if (log != null && log instanceof AppsLog)
      {
          // Messages below the enabled level return early, so nothing is written for them.
          if (!((AppsLog) log).isEnabled(level))
          {
              return;
          }

          log.write(src, msg, level);
      }
  }
//end log  

// ------------------------------------------------------------------------------------------------------   

  public static void log(AppsContext ctx, Object src, Throwable t)
  {
      // The stack trace is formatted before the log type is checked, so it is built even when
      // nothing is written.
      final StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw));
      
      Log log = ctx.getLog();
      
      if (log != null && log instanceof AppsLog)
      {
          // Written at UNEXPECTED level without an isEnabled check.
          log.write(src, sw.toString(), Log.UNEXPECTED);
      }
      
  }
//end log  
  
  
// ------------------------------------------------------------------------------------------------------   

  
  public static boolean isNullOrEmpty(String value)
  {
      // Whitespace-only strings count as empty: "  " gives true.
      return (value == null || "".equals(value.trim()));
  }
//end isNullOrEmpty(String)  
  
  // ------------------------------------------------------------------------------------------------------   

  
  public static RestServiceException newException(int status, String reason, Object details, Throwable cause)
  {
      // The status code and reason become the fault's Response.Status, and details is carried
      // alongside as the fault body.
      Response faultData = new Response(new Response.Status(status, reason), details);
      
      // With a cause, the exception keeps it as its cause; otherwise only the fault data is kept.
      if( cause != null )
      {
          return new RestServiceException(cause, faultData);
      }
      else
      {
          return new RestServiceException(faultData);
      }
      
  }
  //end newException

   // ------------------------------------------------------------------------------------------------------   

  public static final String utf8 = new String(new char[]{'u','t','f','8'});

  /**
   * Turns the raw query string into a Json object with one field per parameter name; "a=1&a=2&b"
   * gives a as an array [1, 2] and b as "".
   */
  public static Data parseQueryParams(final HttpServletRequest req)
  {
      PreCondition.assertNotNull(req, "Arg request is null");
    
      // Charset name passed to URLDecoder for both names and values.
      final String encoding = Utils.utf8;
      final Json result     = new Json();
      // The raw, still encoded query string; without a query nothing is parsed and an empty Json
      // is returned.
      final String query    = req.getQueryString();
      
      if( query != null )
      {
          // Splitting on '&' leaves empty pieces for "a=1&&b=2"; those keep var empty and are
          // skipped below.
          final String[] nvPairs = query.split("&");
          
          for(String nv : nvPairs)
          {
              String var = "";
              String val = "";
              
              if( nv != null && nv.trim().length() > 0 )
              {
                  // Splits at the first '=' only, so "x=a=b" gives name x and value "a=b".
                  final String[] vv = nv.split("=",2);
              
                  try
                  {
                      // Names are trimmed before decoding, values are not; URLDecoder turns '+'
                      // into a space, and a malformed escape such as "%zz" throws
                      // IllegalArgumentException out of this method.
                      var = URLDecoder.decode(vv[0].trim(), encoding);
                      
                      // A pair without '=' keeps the empty value, so "flag" becomes flag = "".
                      if(vv.length > 1)
                      {  
                          val = URLDecoder.decode(vv[1], encoding);
                      }    
                  }
                  catch(UnsupportedEncodingException e)
                  {
                      // Not expected for utf8; ignored
                  }
              }    
              
              // Empty names, as in "=5", are dropped, as is any pair whose decoding failed, since
              // var stays empty then.
              if( var.length() > 0 )
              {    
                  final Data orig = result.get(var);
                  
                  // The first value for a name is stored as a plain string; a second turns it into
                  // an array, and later ones are appended to that array.
                  if( orig == null )
                  {
                      result.add(var, val);
                  }
                  else if( orig instanceof Data.Array )
                  {
                      ((Data.Array)orig).addElement(val);
                  }
                  else
                  {
                      // The array starts with the earlier value and then the new one, keeping the
                      // order in the query string.
                      final Data.Array arr = new Data.Array();
                      arr.add(orig);
                      arr.addElement(val);
                      
                      // The old single-value field is removed before the array is added, so the
                      // name appears only once in the result.
                      for(Data.Field field : result)
                      {
                          if(var.equals(field.name))  
                          {
                              result.remove(field);
                          }
                          
                      }
                      
                      result.add(var,arr);   
                    
                  }
              }    
          }  
       }
      
      return result ;
  }
 //end parseQueryParams

  // ------------------------------------------------------------------------------------------------------   
  
    private static int BZ = 1024 ;

    // Reads a line and strips a trailing LF and/or CR from the returned length
    static int readLine(final ServletInputStream stream, final byte[] buff, final int off, final int len)
    throws IOException
    {
        // ServletInputStream.readLine returns the byte count including any line terminator, or -1
        // at end of stream; a line longer than len comes back in pieces without a terminator.
        int rtc = stream.readLine(buff,off,len);

        // Strips LF and then CR, so "abc\r\n" gives 5, then 4, then 3, and an empty line gives 0.
        // The checks index from 0 whatever off is, and every caller here passes 0.
        if( rtc > 0 && buff[rtc -1 ]  == '\n')
        {
            rtc--;
        }
        
        if( rtc > 0 && buff[rtc -1 ]  == '\r')
        {
            rtc--;
        }
        
        return rtc ;
  }
//end readLine()

  // ------------------------------------------------------------------------------------------------------         
  
  static Object parsePostParams(final HttpServletRequest req)
  {
     // The charset comes from the request Content-Type parameters held by RestContext, with utf-8
     // used when it is absent or blank.
     String enc = RestContext.getRequestContentTypeAttribute("charset");
      
     if(enc == null ||  enc.trim().length() == 0 )
     {
        enc = "utf-8";
     }
      
     final StringBuffer sb = new StringBuffer();
     try
     {
         final InputStream is = req.getInputStream();
         final int len = 0;
         byte[] buff = new byte[BZ];
         int rdLen ;
         
         // Reads in BZ-byte chunks until read returns 0 or -1, decoding each chunk with the
         // request charset.
         while( (rdLen = is.read(buff)) > 0 )
         {
             sb.append(new String(buff, 0, rdLen, enc));
         }
         is.close();
     }
     catch(IOException e)
     {
         // Read failures reach the caller as RestServiceException with the IOException as cause.
         throw new RestServiceException("While reading request body", e);
     }
          
     Json json = new Json();
     // Unlike parseQueryParams, every name here maps to a Data.Array, even with a single value:
     // "a=1&a=2&b" gives a = [1, 2] and b = [""].
     for(String tmp : sb.toString().split("&"))
     {
         if( tmp.length() == 0 )
         {
             continue ;
         }
         // Splits at the first '=' only; names are not trimmed, and an empty name, as in "=x", is
         // kept under "".
         String[] nv = tmp.split("=",2);
         try
         {
             // Both parts are URL-decoded with the request charset, and a missing value becomes
             // "".
             nv = new String[]{ URLDecoder.decode(nv[0], enc), nv.length > 1 ? URLDecoder.decode(nv[1], enc) : "" };
         }
         catch(UnsupportedEncodingException e)
         {
             throw new RestServiceException("While reading request body", e);
         }
         
         // Any field found under the name is cast to Data.Array; this holds because this loop only
         // ever stores arrays.
         Data.Array dup = (Data.Array)json.get(nv[0]);
         if(dup == null)
         {
             dup = new Data.Array();
         }
         dup.addElement(nv[1]);
         
         // The array is added under its name again after each append.
         json.add(nv[0],dup);
     }
     
     return json ;
  }
//end parsePostParams()  
   
  // ------------------------------------------------------------------------------------------------------     

  static Object parseMPForm(final HttpServletRequest req)
  {
      // The length is read from RestContext's current request, not from req, so the two must refer
      // to the same call.
      final String contentLen = RestContext.getRequest().getHeader("Content-length");
      
      long conLen = -1 ;
      
      // A header that is not a number is treated like a missing one: "abc" becomes -1 and fails
      // the check below.
      if(contentLen != null && contentLen.trim().length() > 0 )
      {
          try
          {
              conLen = Long.parseLong(contentLen.trim());
          }
          catch(Exception e)
          {
              conLen = -1 ;
          }
      }  
      
      // Zero, negative, missing or unparsable lengths are refused before any body byte is read.
      if( conLen <= 0 )
      {
          throw new RestServiceException("Invalid content length '"+ contentLen+"'");
      }
       
      String enc =  RestContext.getRequestContentTypeAttribute("charset");
      
      if(enc == null || enc.trim().length() == 0 )
      {
          enc = "utf-8";
      }
      
      // Part separators are "--" followed by the boundary parameter, and the closing form adds a
      // further "--".
      final String boundary = "--"+RestContext.getRequestContentTypeAttribute("boundary") ;
      final String endBoundary = boundary + "--";
      final String contentDisposHeader = "Content-Disposition: form-data;"; 
      
      final Json json = new Json();
      
      try
      {     
          final ServletInputStream is = req.getInputStream();
  
          // Counts bytes as returned by the read calls and bounds the outer loop by the declared
          // content length.
          long readLen = 0 ;
          int actLen = 0 ;
         
          // True when the next separator must still be found; the value readers set it to false
          // once they have consumed a separator themselves.
          boolean readNext = true ;
          byte[] buff = new byte[1024];
          String filePart         = null ;//You'll need this if the body part is a file
          String partName         = null ; //If the body part is a string (simple text) 
          Json headers            = null ; //Headers for each part
          byte[] crlf = new byte[]{'\r','\n'};
          
          while( readLen < conLen )
          {
              if( readNext )
              {
                  // Skips any preamble until a line equals the separator exactly; end of stream
                  // here returns the fields gathered so far.
                  while(true)
                  {    
                      actLen = readLine(is, buff, 0, buff.length);
                      readLen += actLen;
  
                      if( actLen > 0 )
                      {    
                          final String thisBoundary = new String(buff, 0, actLen) ;
                         
                          // A boundary in the body means the start of a form element
                          // We don't track start or end elements, just part names and values
                          if( boundary.equals(thisBoundary))
                          {
                              break ;
                          }
                      }    
                      else if( actLen < 0 )
                      {
                          return json ;
                      }    
                  }
              }
              
              // Parse the headers
              String strLine = "x";
              
              // Reset for each part, so a name, file name or header from an earlier part is never
              // carried over.
              partName      = null ;
              filePart      = null ;
              headers       = null ;
                      
              // strLine starts as "x" only to enter the loop; the header block runs until a line
              // of at most one byte, normally the blank line.
              while(strLine.trim().length() > 0)
              {
                  actLen =  readLine( is, buff, 0, buff.length);
                  if( actLen > 1 )
                  {
                      readLen += actLen ;
                      strLine = new String(buff,0,actLen);
                                         
                      if(strLine.startsWith(contentDisposHeader))
                      {
                          // Example: ` name="f"; filename="a.txt"` splits into ` name="f"` and `
                          // filename="a.txt"`, giving partName f and filePart a.txt.
                          final String[] parts = strLine.substring(contentDisposHeader.length()).split(";");
                          
                          for(String part : parts)
                          {
                              final String[] nv = part.split("=");
                              nv[0] = nv[0].trim();
                              // Drops the first and last character, the quotes around each value.
                              // An attribute without '=' fails here with an index exception, which
                              // the outer catch wraps.
                              nv[1] = nv[1].substring(1, nv[1].length()-1);
                              
                              if( "name".equals(nv[0]))
                              {
                                  partName = nv[1];
                              }    
                              else if( "filename".equals(nv[0]))
                              {
                                  filePart = nv[1];
                              }    
                              else
                              {
                                  // Other disposition attributes are kept as headers so they reach
                                  // the file part's content below.
                                  if(headers == null)  
                                  {
                                      headers = new Json();
                                  }
                                  
                                  headers.add(nv[0], nv[1]);
                              }    
                              
                          }
                      }    
                      else
                      {
                          if(headers == null)  
                          {
                              headers = new Json();
                          }
                          
                          // Other header lines split at the first ": ", so "Content-Type:
                          // text/plain" stores Content-Type = text/plain.
                          final String[] hdrs = strLine.split(": ",2);
                          headers.add(hdrs[0], hdrs[1]);
                         
                      }
                  }
                  else
                  {
                      // An empty line ends the part headers
                      break ;
                  }    
              }
              
              // End of stream inside the header block returns the fields already collected, and
              // this part is dropped.
              if( actLen < 0 )
              {
                  return json ;
              }
             
              Object value = null ;
              String strValue = null ;
               
              readNext = true ;
              
              // A part without a filename attribute is read as text.
              if( filePart == null )
              {
                  final StringBuffer sb = new StringBuffer();  
                  int cnt = 0 ;
                  
                  while(true)
                  {
                      actLen =  readLine(is, buff, 0, buff.length);
                      
                      if( actLen >= 0 )
                      {    
                          readLen += actLen ;
                          
                          final String thisBoundary = new String(buff, 0, actLen) ;
                          
                          if( boundary.equals(thisBoundary) || endBoundary.equals(thisBoundary) )
                          {
                             
                              // The separator just read already starts the next part and the
                              // closing form ends the body, so the outer loop must not scan again.
                              readNext = false ;
                              break ;
                          }
                          
                          // Lines are joined with '\n', so a value sent as "a\r\nb" is stored as
                          // "a\nb", and the CRLF before the separator is not kept.
                          if( cnt >= 1 )
                          {    
                              sb.append('\n');
                          }
                          
                          // Decoded with the request charset; separators are compared in the
                          // platform default charset.
                          sb.append(new String(buff,0,actLen,enc));
                          
                          cnt += 1 ;
                          
                      }    
                      else
                      {
                          break ;
                      }
                  }
                  
                  strValue = sb.toString();
                  value = strValue ;
              }
              else
              {
                  // File content goes to the temporary file RestContext supplies, which is created
                  // when missing and overwritten by the stream below.
                  final File file = RestContext.getTemporaryFile();
                  
                  if(!file.exists())
                  {
                      file.createNewFile();  
                  }    
                  
                  final OutputStream out = new FileOutputStream(file);
                  
                  // Line terminator bytes held back from the previous line (2 = none)
                  int bytesFromLine = 2 ;
                  
                  while(true)
                  {
                      // Raw read, the line terminators belong to the file content
                      actLen =  is.readLine(buff, 0, buff.length);
                      
                      // Unlike the text path, this read keeps each line's terminator, so bytes are
                      // copied exactly.
                      if( actLen < 0 )
                      {
                          break ;
                      }
                      
                      readLen += actLen ;
  
                      // Lines of zero or one byte are written as they are, after any held-back
                      // terminator, and nothing is held after them.
                      if( actLen <= 1 )
                      {
                          if( bytesFromLine != 2 )
                          {
                              out.write(crlf,bytesFromLine,2-bytesFromLine);
                          }
                          
                          out.write(buff, 0, actLen);
                          
                          bytesFromLine = 2 ;
                          continue ;
                      }
                      
                      // Counts how many of the two terminator bytes are not in this line: 0 means
                      // CRLF ends it, 1 means a lone LF, 2 means none, for instance when the line
                      // filled the buffer.
                      int bytesFromBuffer = 2 ;
                      
                      if( buff[actLen - 1] == '\n' )
                      {
                          if( actLen > 1 && buff[actLen-2] == '\r' )
                          {
                              bytesFromBuffer = 0 ;
                          }
                          else
                          {
                              bytesFromBuffer = 1 ;
                          }
                          
                      }
                        
                      // Both the separator and the closing "--" form end a file part, as they do a
                      // text part.
                      final String thisBoundary = new String(buff, 0, actLen - 2 + bytesFromBuffer) ;
                      
                      if( boundary.equals(thisBoundary) || endBoundary.equals(thisBoundary) )
                      {
                         
                          readNext = false ;
                          break ;
                      }

                      // The previous line's terminator is written only now that this line is known
                      // not to be a separator. That terminator belongs to the separator, so
                      // content "AB\r\n--b" saves just "AB".
                      if( bytesFromLine != 2 )
                      {
                          out.write(crlf,bytesFromLine,2-bytesFromLine);
                      }
                      
                      // Writes the line without its terminator and holds the terminator back for
                      // the next round.
                      out.write(buff, 0, actLen - 2 + bytesFromBuffer);
  
                      bytesFromLine = bytesFromBuffer ;
                      
                  }
                  out.close();
                  
                  // The stored value is a Data.File pointing at the saved file, with the filename
                  // and the part's headers added as content entries.
                  value = new Data.File(file.getAbsolutePath());
                  
                  ((Data.File)value).setContent("filename",filePart);
                  
                  if( headers != null )
                  {    
                      for( Data.Field hdr : headers )
                      {
                          ((Data.File)value).setContent(hdr.name, (String)hdr.getValue());
                      }
                  }  
              }
              
              // Parts without a name attribute are not stored, though a file part's bytes were
              // still written. Repeated names become arrays as in parseQueryParams.
              if( partName != null )
              {    
                  final Data dup = json.get(partName);
                             
                  if( dup == null )
                  {    
                      json.add(partName, value);
                  }
                  else if( dup instanceof Data.Array )
                  {
                      ((Data.Array)dup).addElement(value);
                  }
                  else
                  {
                      // The array starts with the earlier value and then the new one, and the old
                      // field is removed so the name appears once.
                      Data.Array arr = new Data.Array();
                      arr.add(dup);
                      arr.addElement(value);
                      
                      for(Data.Field field : json)
                      {
                          if(partName.equals(field.name))  
                          {
                              json.remove(field);
                          }
                          
                      }
                      
                      json.add(partName,arr);   
                  }
              }    
          
          }
      }
      catch(IOException e)
      {
          if( _ltr ) ltr("Exception 1", e);
          
          throw new RestServiceException("While reading request body", e);
      }
      catch( Exception e)
      {
          if( _ltr ) ltr("Exception 2", e);
          
          // A RestServiceException raised inside the loop passes through unchanged; anything else,
          // such as an index error from a malformed header, is wrapped with its message.
          if( e instanceof RestServiceException )
          {
              throw (RestServiceException)e ;
          }
          
          throw new RestServiceException("While reading request body " +e.getMessage() , e);
          
      }    
     
      // Reached once the counted bytes reach the declared content length.
      return json ;
  }
  //end parseMPForm()
 
  // ------------------------------------------------------------------------------------------------------   
  
    static void logRequest(AppsContext ctx, Object src, HttpServletRequest req)
    {  
        Log log = ctx.getLog();
        
        try
        {
           // The dump runs only when the log is an AppsLog with STATEMENT level enabled.
           if (log != null && log instanceof AppsLog && ((AppsLog)log).isEnabled(AppsLog.STATEMENT))
           {
               log.write(src, "--- BEGIN HTTP REQUEST DUMP ---", Log.STATEMENT);
               
               log.write(src, "# URL: "+req.getRequestURL().toString(), Log.STATEMENT);
               
               // Each header goes on its own line with all of its values, each followed by ';',
               // for example "# Accept:text/html;".
               Enumeration names = req.getHeaderNames();
               while( names.hasMoreElements() )
               {
                       String hdrName = (String)names.nextElement();
                       Enumeration en = req.getHeaders(hdrName);
                       StringBuffer sb = new StringBuffer();
                   while( en.hasMoreElements() )
                   {
                                   sb.append(en.nextElement()).append(";");
                   }
                       log.write(src, "# "+hdrName+":"+sb.toString(), Log.STATEMENT);
               }
              
               // Only POST bodies are dumped; other methods log headers and URL alone.
               if(req.getMethod().equalsIgnoreCase("POST"))
               {
                   final StringBuilder body = new StringBuilder();
                  // The body is read as text with the platform default charset, and line breaks
                  // are dropped when the lines are joined.
                  final BufferedReader bodyReader = new BufferedReader(new InputStreamReader(req.getInputStream()));
                  String strLine;
                  while( (strLine = bodyReader.readLine()) != null)
                  {
                      body.append(strLine);
                      
                  }
                  log.write(src, "------ BEGIN PAYLOAD ------", Log.STATEMENT);
                  log.write(src, body.toString(), Log.STATEMENT);
                  log.write(src, "------ END PAYLOAD ------", Log.STATEMENT);
               }
               
               log.write(src, "--- END HTTP REQUEST DUMP ---", Log.STATEMENT);
           }
        }
        catch( java.io.IOException e )
        {
            // A failure while reading the body reaches the caller as RestServiceException.
            throw new RestServiceException("Unexpected IOException while attempting logging of request",e);
        }
      
    }
  //end logRequest
  
    // ------------------------------------------------------------------------------------------------------   
  
    static void logResponse(AppsContext ctx, Object src, HttpServletResponse res, Object body)
    {
        Log log = ctx.getLog();
        // Same gate as logRequest: AppsLog with STATEMENT level enabled.
        if( log != null && log instanceof AppsLog && ((AppsLog)log).isEnabled(AppsLog.STATEMENT) )
        {
            log.write(src, "--- BEGIN RESPONSE DUMP ---", Log.STATEMENT);
            // The response is logged through its toString, so the detail depends on the servlet
            // container.
            log.write(src, res.toString(), Log.STATEMENT);
            log.write(src, "------ BEGIN BODY ------", Log.STATEMENT);
            // A null body is logged as an empty line.
            log.write(src, body == null ? "" : body.toString(), Log.STATEMENT);
            log.write(src, "------ END BODY ------", Log.STATEMENT);
            log.write(src, "--- END RESPONSE DUMP ---", Log.STATEMENT);
        }  
    }
  //end logResponse  
  
    // ------------------------------------------------------------------------------------------------------   
  
}
