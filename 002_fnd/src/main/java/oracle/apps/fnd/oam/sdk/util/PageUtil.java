package oracle.apps.fnd.oam.sdk.util;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
* Provides convenience methods for page management related tasks.
*
*
 */
public class PageUtil
{
   public static final String RCS_ID =
       "$Header: PageUtil.java 120.3.12020000.3 2015/07/08 13:46:07 rdev ship $";

   /**
    * All of the parameters must be specified for this event to succeed.
    * This is a useful method to quickly enforce that all parameters must exist.
    * Use the MessageData to display a descript of the missing parameters.
    * @param parameterNames    array of parameter names that are mandatory
    * @return  true if any parameter is missing; the MessageData receives an error for each
    */
   public static boolean checkParams(BajaContext context, PageEvent event, String[] parameterNames, MessageData messageData )
   {
      // A null or empty list requires nothing, so the check passes and no message is added.
      if( parameterNames == null || parameterNames.length == 0 )
         return false;

      // The bundle text is used as a MessageFormat pattern, with the parameter name as argument
      // {0}.
      String paramString = BajaUtil.getResourceBundleString("EXPECTED_1PARAM", "oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
      String errorMsg = null;

      boolean missingParam = false;
      // The loop does not stop at the first miss, so each missing name gets its own error keyed by
      // that name.
      for( int i = 0; i < parameterNames.length; i++ )
      {
         String parameterName = parameterNames[i];
         // Only a null value counts as missing; an empty string passes.
         if( event.getParameter(parameterName) != null )
            continue;

         errorMsg = MessageFormat.format(paramString, parameterName);
         missingParam = true;
         messageData.addError(parameterName,null,null,null,errorMsg);
      }

      return missingParam;
   }

   /**
    * All of the parameters must be specified for this event to succeed.
    * This is a useful method to quickly enforce that all parameters must exist.
    * Use the MessageData to display a descript of the missing parameters.
    * @param parameterNames    array of parameter names that are mandatory
    * @return  true if any parameter is missing; the MessageData receives an error for each
    */
   public static boolean checkParams(BajaContext context, Page page, String[] parameterNames, MessageData messageData )
   {
      if( parameterNames == null || parameterNames.length == 0 )
         return false;

      boolean missingParam = false;  

      String paramString = BajaUtil.getResourceBundleString("EXPECTED_1PARAM", "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
      String errorMsg = null;
            
      for( int i = 0; i < parameterNames.length; i++ )
      {
         String parameterName = parameterNames[i];
         // Page properties, not request parameters, are checked here; only null counts as missing.
         if( page.getProperty(parameterName) != null )
            continue;

         errorMsg = MessageFormat.format(paramString,parameterName);
         missingParam = true;
         messageData.addError(parameterName,null,null,null,errorMsg);
      }
      return missingParam;
   }

   /**
    * Returns the encoded destination given a page.
    * <p>
    */   
   public static String getDestination(BajaContext context,Page page)
   {
      // The destination carries the page properties only, with no event.
      return getDestination(context,page.getName(), page.getProperties(), null);
   }

   public static String getURLForHTML_FileInOA_HTMLDir(BajaContext context, String fineName)
   {
      return getAbsoluteURL(context, "OA_HTML/" + fineName);
   }

   public static void decodePageProperties(BajaContext context, Page page)
   {
      if (page != null)
      {
         Dictionary pageProperties = page.getProperties();
         if (pageProperties != null)
         {
            for (Enumeration ee = pageProperties.keys();ee.hasMoreElements();)
            {
               String name = (String)ee.nextElement();
               // Every value goes through getDecodedPageProperty, so all values except the one
               // named "url" come back HTML-encoded. Only keys already present are rewritten.
               page.setProperty(name, getDecodedPageProperty(context,page,name));
            }
         }
      }
   }   

    // to array map should not have route
   /**
   * Returns the page properties as an ArrayMap.
   */
   public static ArrayMap toArrayMap(BajaContext context, Page page)
   {
      ArrayMap pageProperties = null;
      if (page != null)
      {
         // Values are read from a new Page built by getDecodedPage, not from the argument.
         Page decodedPage = getDecodedPage(context,page);
         Dictionary dict = decodedPage.getProperties();
         pageProperties = new ArrayMap();
         if( dict != null )
         {
            for( Enumeration ee = dict.keys(); ee.hasMoreElements(); )
            {
               String name = (String)ee.nextElement();
               // The "route" property is left out of the map.
               if (!name.equals("route"))
               {
                  pageProperties.put(name, decodedPage.getProperty(name));
               }
            }
         }
      }
      return pageProperties;
   }

   /**
   * Returns the page properties as an ArrayMap.
   */
   public static ArrayMap toArrayMap(BajaContext context, PageEvent pageEvent) throws Throwable
   {
      ArrayMap eventProperties = null;
      if (pageEvent != null)
      {
         Enumeration ee = pageEvent.getParameterNames();
         eventProperties = new ArrayMap();
         context.getPageDecoder().getRequestCharacterEncoding();
        
         while(ee.hasMoreElements())
         {
            String name = (String)ee.nextElement(); 
            // Values are stored as the event returns them, without the URL decoding applied by the
            // overload without a context.
            eventProperties.put(name, pageEvent.getParameter(name));
         }
      }
      return eventProperties;
   }

   public static final void printPage( Page page )
   {
   }

   public static String getDecodedProperty(BajaContext context,Page page, String name)
   {  
      return getDecodedPageProperty(context, page, name);
   }
   
   /**
   * Scans a DictionaryData object for the given names, replacing any null, empty
   * or blank value with a single non-breaking space, i.e. &#160;
   */
   public static void checkForEmptyData(RenderingContext psc, String[] names, DictionaryData dictData)
   {
      for (int i = 0; i < names.length; i++)
      {
         // Values must be Strings, or the cast throws ClassCastException. A whitespace-only value
         // counts as empty too.
         if (dictData.selectValue(psc, names[i]) == null ||
             "".equals(((String)dictData.selectValue(psc, names[i]))) ||
             "".equals(((String)dictData.selectValue(psc, names[i])).trim()))
         {
            dictData.put(names[i], (Object)("\u00A0"));
         }
      }
   }

   /**
    * Same rule as above, for a Hashtable; a null name makes Hashtable.get throw
    * NullPointerException.
    */
   public static void checkForEmptyData(String[] names, Hashtable ht)
   {
      for (int i = 0; i < names.length; i++)
      {
         if (ht.get(names[i]) == null ||
             "".equals(((String)ht.get(names[i]))) || 
             "".equals(((String)ht.get(names[i])).trim()))
         {
            ht.put(names[i], "\u00A0");
         }
      }
   }

   /*
    * Return absolute URL for given page
    * in format <protocal>://<hostname>:<port>/<page>
    * which can be used for redirection.
    */
   public static String getAbsoluteURLForPage(BajaContext context, Page page)
   {
      // The protocol comes from the APPS_SERVLET_AGENT profile option, while host and port come
      // from the current request.
      String protocal = PageUtil.getProtocol(context);
      String host     = PageUtil.getHostName(context);
      int    port     = PageUtil.getPortNumber(context);
      // Encoded with absolute set; the result is appended as returned, with no '/' inserted,
      // unlike getAbsoluteURL.
      String page_url = PageUtil.generatePageURL(true, context, page, null, (Dictionary) null);
      
      String formedURL = null;
      
      if (!JavaUtil.isNullOrEmpty(protocal))
      {
         if (!JavaUtil.isNullOrEmpty(host))
         {
            formedURL = protocal + "://" + host;
            // The port is added only when positive; getPortNumber yields -1 when there is no
            // request.
            if (port > 0)
               formedURL += (":" + String.valueOf(port));
   
            formedURL += page_url;
         }
         else
         {
            Logger.println("PAGEUTIL.getAbsoluteURLForPage: NullorEmpry Host", 0);
         }
      }
      else
      {
         Logger.println("PAGEUTIL.getAbsoluteURLForPage: NullorEmpry Protocol", 0);
      }
      // Null when protocol or host is null or empty; the cause is only logged.
      return formedURL;
   }

   /*
    * Return absolute URL for given file
    * in format <protocal>://<hostname>:<port>/<file>
    * which can be used for redirection.
    */
   public static String getAbsoluteURL(BajaContext context, String fileName)
   {
      String protocal = PageUtil.getProtocol(context);
      String host     = PageUtil.getHostName(context);
      int    port     = PageUtil.getPortNumber(context);
      String page_url = fileName;
      
      String formedURL = null;
      
      if (!JavaUtil.isNullOrEmpty(protocal))
      {
         if (!JavaUtil.isNullOrEmpty(host))
         {
            formedURL = protocal + "://" + host ;
                    
            if (port > 0)
               formedURL += (":" + String.valueOf(port));
   
            formedURL += "/" + page_url; 
         }
         else
         {
            Logger.println("PAGEUTIL.getAbsoluteURLForPage: NullorEmpry Host", 0);
         }
      }
      else
      {
         Logger.println("PAGEUTIL.getAbsoluteURLForPage: NullorEmpry Protocol", 0);
      }
      return formedURL;
   }

   private PageUtil()
   {
      super();
   }

   /*
    * Return Host Name
    */
   private static String getHostName(BajaContext context)
   {
      HttpServletRequest req = null;
      req = context.getServletRequest();
      return req.getServerName();
   }

   /*
    * Return Port Number
    */
   private static int getPortNumber(BajaContext context)
   {
      HttpServletRequest req = null;
      req = context.getServletRequest();
      // -1 marks a missing request and makes callers omit the port.
      int portNumber = -1;

      if (req != null)
         portNumber = req.getServerPort();
      return portNumber;
   }

   /*
    * Return Protocal Name
    */
   private static String getProtocol(BajaContext context )
   {
      String protocal = null;
      try
      {
         // Any failure reading the profile is logged at level 3 and leaves the protocol null,
         // which makes both URL builders return null.
         protocal  = CpDbQuery.getProfileOptionValue(
                           OAMHandler.getAppsDatabaseConnection(context, 
                                 OAMHandler.getCurrentAppsName(context) ),
                           "APPS_SERVLET_AGENT");

      }
      catch(Exception ex)
      {
        Logger.println(ex, 3);
      }

      if ((!JavaUtil.isNullOrEmpty(protocal)))
      {
         int i = protocal.indexOf(":/");
         if (i > 0)
            protocal = protocal.substring(0,i);
      }
      return protocal;
   }

   
   /**
   * Returns the URL used to generate the given page.
   * <p>
   */
   public static String generatePageURL(boolean absolute, BajaContext context, String path, Dictionary properties, String eventName, Dictionary eventParametersDictionary)
   {
      // The properties are copied onto a fresh Page, so the Dictionary values must be Strings.
      Page  aPage = createPageWithPageProps(path,properties);
      return context.getPageEncoder().encodePageAndEvent(absolute, aPage, eventName, eventParametersDictionary);
   }

   /**
   * Returns the URL used to generate the given page.
   * <p>
   */
   public static String generatePageURL(boolean absolute, BajaContext context, Page aPage, String eventName, Dictionary eventParametersDictionary)
   {
      return context.getPageEncoder().encodePageAndEvent(absolute,aPage, eventName, eventParametersDictionary);
   }

   public static String generatePageURL(BajaContext context, String path, Dictionary eventParameters)
   {
      createPageWithPageProps(path, eventParameters);
      return generatePageURL(true, context,path,eventParameters,null,(Dictionary) null);
   }
   
   public static String generatePageURLForNewWindow(BajaContext context, String path, Dictionary eventParameters)
   {
      return generateURLForNewWindow(PageUtil.generatePageURL(context, path, eventParameters));
   }

   public static String generateURLForNewWindow(String url)
   {
      // The url is placed inside a single-quoted JavaScript string passed to launch_new_window,
      // which the rendering page has to define.
      return "javascript:launch_new_window('" + url + "')";
   }
   
   /**
   * Returns the redirect page.  The redirect page contains a page to
   * redirect to.
   */
   public static Page generateRedirectPage(BajaContext context, String path, Dictionary parameters)
   {
      Page aPage = createPageWithPageProps(path,parameters);
      // Redirects to the Page itself; the other overload redirects to an encoded absolute URL that
      // can carry an event.
      return RedirectUtils.getRedirectPage(context, aPage);
   }

   /**
   * Returns the redirect page.  The redirect page contains a page to
   * redirect to.
   */
   public static Page generateRedirectPage(BajaContext context, String url, Dictionary propsDictionary, String eventName, Dictionary eventProperties)
   {
      String u = generatePageURL(true, context, url, propsDictionary, eventName, eventProperties);
      return RedirectUtils.getRedirectPage(u);
   }

   private static Page createPageWithPageProps(String path, Dictionary properties)
   {
      Page aPage = new Page(path);
      if( properties != null )
      {
         Enumeration ee = properties.keys();
         while( ee != null && ee.hasMoreElements() )
         {
            String name = (String)ee.nextElement();
            // A non-String value throws ClassCastException here.
            aPage.setProperty(name,(String)properties.get(name));
         }
      }
      return aPage;
   }

   public static String encode( BajaContext context, String unencodedString )
   {
      context.getPageDecoder().getRequestCharacterEncoding();
      return context.getPageEncoder().encodeParameter(unencodedString);
   }

   public static String decode(BajaContext context, String encodedString )
   {
      return decodeString(context, encodedString);
   }

   private static String decodeString(BajaContext context, String encodedString )
   {
      // Returns the input unchanged, so every context-based decode in this class passes values
      // through as they are.
      return encodedString;
   }

   public static String getDecodedPageProperty(BajaContext context, Page page, String name)
   {
      context.getPageDecoder().getRequestCharacterEncoding();
      String value = page.getProperty(name);
      // The "url" property is kept verbatim; every other value is HTML-encoded. A null name throws
      // NullPointerException.
      if (!name.equals("url"))
         value = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(value);
      return decodeString(context, value);
   }
   
   /**
   * Returns a decoded copy of the page instance. Decodes the page instance's property
   * values and uses these values to populate the decoded page's properties.
   * <p>
   */
  public static Page getDecodedPage(BajaContext context, Page aPage)
  {
    // A new Page with the same name is filled, so the argument keeps its own properties.
    Page decodedPage = new Page(aPage.getName());
    Dictionary dict = aPage.getProperties();
    Enumeration ee = null;
    if( dict != null )
    {
      ee = dict.keys();
    }
    while( ee != null && ee.hasMoreElements() )
    {
      String name = (String)ee.nextElement();
      String test = aPage.getProperty(name);

      decodedPage.setProperty(name, decodeString(context, aPage.getProperty(name)));
    }
    return decodedPage;
  }


  public static String getDestination(BajaContext context, String pageName, Dictionary pageProperties, Dictionary eventProperties)
  {
    String event = null;
    ArrayMap eventParametersDictionary = null;
    if( eventProperties != null )
    {
       eventParametersDictionary = new ArrayMap();
       Enumeration ee = eventProperties.keys();
      while( ee != null && ee.hasMoreElements() )
      {
        String name = (String)ee.nextElement();
        String value = (String)eventProperties.get(name);

        // The "event" key names the event to encode and is not sent as a parameter; all values
        // must be Strings.
        if( "event".equals(name) )
        {
          event = value;
        }
        else
        {
          eventParametersDictionary.put(name,value);
        }
      }
    }

    // If pageName is null or empty, return relative URL
    boolean absolute = true;
    if (JavaUtil.isNullOrEmpty(pageName))
    {
      absolute = false;
    }

    String url = generatePageURL(absolute, context,pageName,pageProperties,event,eventParametersDictionary);
    
    // A relative URL drops one leading '/', so "/x" becomes "x".
    if (!absolute && !JavaUtil.isNullOrEmpty(url))
    {
       if (url.indexOf("/") == 0)
         url = url.substring(1);  
    }
    
    return url;
  }

   /**
   * Returns an array map containing page key names, values given an array of String page keys and a page.
   * <p>
   * This method uses page as the source of data. Each page key from the array will be
   * retrieved from page. If page does not contain this key, then the requested key is
   * ignored.
   * <p>
   */ 
   public static ArrayMap getProperties(BajaContext context, String[] propNames, Page page)
   {
      ArrayMap mapWithRequestedProps = null;
      // Null when no names are given or page is null; an empty map when none of the names is
      // present. Null and empty names are skipped.
      if( propNames != null && propNames.length > 0 && page != null )
      {
         mapWithRequestedProps = new ArrayMap();
         for( String propName: propNames )
         {
            if( ! JavaUtil.isNullOrEmpty(propName) )
            {
               String aValue = page.getProperty(propName);
               if( aValue != null )
               {
                  mapWithRequestedProps.put(propName,decodeString(context,aValue));
               }
            }
         }
      }
      return mapWithRequestedProps;
   }   

   /**
   * Returns an array map containing page key names, values given an array of String page keys and a map containing page key values.
   * <p>
   * This method uses an ArrayMap containing page keys and values as the source of data. Each
   * page key from the array will be retrieved from the map containing page keys and values.
   * Returns null if the provided array of page keys is null or empty, or if the provided
   * ArrayMap containing page keys and values is null or empty. Keys that are missing from
   * the ArrayMap or that have an empty value are ignored.
   * <p>
   */ 
   public static ArrayMap getProperties(String[] propNames, ArrayMap mapContainingAllProps)
   {
      ArrayMap mapWithRequestedProps = null;
      if( propNames != null && propNames.length > 0 && mapContainingAllProps != null &&
          mapContainingAllProps.size() > 0 )
      {
         mapWithRequestedProps = new ArrayMap();
         for( String propName: propNames )
         {
            if( ! JavaUtil.isNullOrEmpty(propName) )
            {
               String aValue = (String)mapContainingAllProps.get(propName);
               // Here null and empty values are both dropped, while the Page-based overloads keep
               // empty values.
               if( ! JavaUtil.isNullOrEmpty(aValue) )
               {
                  mapWithRequestedProps.put(propName,aValue);
               }
            }
         }
      }
      return mapWithRequestedProps;
   }   

   
   public static void main(String[] args) 
   {
      getDestinationTest();
   }
   
   static void getAndRemovePropertyTest()
   {
      String URL = "$prop1=PRO$P1$prop2=PROP2$prop3=PROP3$prop4=PROP4";
      String property = "prop3";
      
      String[] retStrs = PageUtil.getAndRemoveProperty(URL,property);
      
      Logger.systemOutPrintln("URL: " + URL + "         Prop:" + property);
      Logger.systemOutPrintln("Return URL: " + retStrs[1] + 
                              " Prop Value:" + retStrs[0]);
   }
   
   static void getPropertyTest()
   {
      String URL = "$prop1=PRO$P1$prop2=PROP2$prop3=PROP3$prop4=PROP4";
      String property = "prop3";
      
      String retStr = PageUtil.getProperty(URL,property);
      
      Logger.systemOutPrintln("URL: " + URL + "         Prop:" + property);
      Logger.systemOutPrintln("Return Prop Value:" + retStr);
   }
   
   static void getDestinationTest()
   {
      ArrayMap propMap = new ArrayMap();
      propMap.put("Key1", "$");
      // The "$" value is doubled to "$$" by changeSpecialCharactersForUrl before each character is
      // encoded.
      Logger.systemOutPrintln(getDestination("x", (Dictionary) propMap, null, true));
      
      ArrayMap propMap2 = new ArrayMap();
      propMap2.put("Key1", "appNames%%A1");
      Logger.systemOutPrintln(getDestination("x", (Dictionary) propMap2, null, true));
   }
   
   /**
   * Returns an array map containing page key names, values given an array of String page keys and a page.
   * <p>
   * Each page key from the array will be retrieved from the page; keys the page does not
   * contain are ignored. The values are copied as they are. Returns null if the provided
   * array of page keys is null or empty, or if the page is null.
   */
   public static ArrayMap getProperties(String[] propNames, Page containingAllProps)
   {
      ArrayMap mapWithRequestedProps = null;
      if( propNames != null && propNames.length > 0 && containingAllProps != null )
      {
         mapWithRequestedProps = new ArrayMap();
         for( String propName: propNames )
         {
            if( ! JavaUtil.isNullOrEmpty(propName) )
            {
               // Values are copied as stored, empty strings included, without decoding.
               if( containingAllProps.getProperty(propName) != null )
               {
                  mapWithRequestedProps.put(propName, containingAllProps.getProperty(propName));
               }
            }
         }
      }
      return mapWithRequestedProps;
   }

   /**
   * Returns a page clone whose property values are URL decoded.
   */
   public static Page getDecodedPage(Page page)
   {
      Page decodedPage = null;
      if (page != null)
      {
         // The clone's property values are replaced with their URL-decoded form.
         decodedPage = (Page)page.clone();
         Dictionary pageProperties = decodedPage.getProperties();
         if (pageProperties != null)
         {
            for (Enumeration ee = pageProperties.keys();ee.hasMoreElements();)
            {
               String name = (String)ee.nextElement();
               decodedPage.setProperty(name, URLUtil.decode(decodedPage.getProperty(name)));
            }
         }
      }
      return decodedPage;
   }

   public static String getDestination(String pageName, Dictionary pageProperties, Dictionary eventProperties)
   {
      return getDestination(pageName, pageProperties, eventProperties, true);
   }
 
   /**
    * Returns the destination string built from the page name, the page properties
    * and the event properties.
    * <p>
    */   
   public static String getDestination(String pageName, Dictionary pageProperties, Dictionary eventProperties, boolean urlEncoded)
   {
      // Format is name$key=value...?key=value&...; page "x", properties {b=2, a=1} and event
      // {ev=go} with urlEncoded false give "x$a=1$b=2?ev=go".
      StringBuffer sb = new StringBuffer(100);

      // A fixed en_US collator makes the key order, and so the string, independent of the default
      // locale.
      Collator collator = Collator.getInstance(new Locale("en","US",""));
      StringComparator sc = new StringComparator(collator);

      if( pageName != null )
      {
         sb.append(pageName);
      }

      // Append the parameters.
      if( pageProperties != null && !pageProperties.isEmpty() )
      {
         // Parameters are appended in sorted order
         Enumeration ee = pageProperties.keys();
         ArrayList listKeys = new ArrayList();
         while (ee.hasMoreElements())
         {
           Object o = ee.nextElement();
           listKeys.add(o);
         }
         
         listKeys = new ArrayList(JavaUtil.sortList(listKeys,sc,true));
         String propertyName;
         String propertyValue;
         
         int lastKey = listKeys.size();
         for (int i = 0; i < lastKey; i++) 
         {
           propertyName = (String)listKeys.get(i);
           sb.append('$');
           sb.append(propertyName);
           sb.append('=');
           // A '$' inside a value is doubled so it is not read as a separator; a null value throws
           // NullPointerException there.
           propertyValue = changeSpecialCharactersForUrl((String)pageProperties.get(propertyName));
           if( urlEncoded )
           {
             if( propertyValue != null )
             {
                int leng = propertyValue.length();
                if( leng > 0 )
                {
                   // Encode character by character, leaving slashes as they are
                   StringBuffer encodedStringChunk = new StringBuffer(leng * 4);
                   char nextChar;
                   for( int j = 0; j < leng; j++) 
                   {
                     nextChar = propertyValue.charAt(j);
                     // Slashes stay literal; every other character is encoded on its own.
                     if( nextChar != '/' )
                     {
                       encodedStringChunk.append(URLUtil.encode("" + nextChar));
                     }
                     else
                     {
                       encodedStringChunk.append(nextChar);
                     }
                   }
                   propertyValue = encodedStringChunk.toString();
                }
             }  
             sb.append(propertyValue);
           }
           else
           {
             sb.append(propertyValue);
           }
        }
      }

      if( eventProperties != null && !eventProperties.isEmpty() )
      {
       sb.append('?');
       int count = 0;       
       int size = eventProperties.size();
       
       String propertyName;
       String propertyValue;

       Enumeration ee = eventProperties.keys();
       ArrayList listKeys = new ArrayList();
       while( ee.hasMoreElements() )
       {
          listKeys.add(ee.nextElement());
       }
       
       listKeys = new ArrayList(JavaUtil.sortList(listKeys,sc,true));
       int lastKey = listKeys.size();
       for (int i = 0; i < lastKey; i++) 
       {
         propertyName = (String)listKeys.get(i);
         sb.append(propertyName);
         sb.append('=');  
         propertyValue = changeSpecialCharactersForUrl((String)eventProperties.get(propertyName));
         if( urlEncoded )
         {
           // After doubling, each '$' is replaced through URLUtil.replaceWithEncodedString, then
           // the whole value is encoded.
           if (propertyValue.indexOf('$') > -1)
              propertyValue = URLUtil.replaceWithEncodedString(propertyValue, '$');

           propertyValue = URLUtil.encode(propertyValue);
           sb.append(propertyValue);
         }  
         else
         {
           sb.append(propertyValue);
         }
         // '&' goes between pairs only, never after the last one.
         if( count < size - 1 )
         {
           sb.append('&');
         }
         count++;
       }
      }
      return sb.toString();
   }  


   /**
    * All of the parameters must be specified for this event to succeed.
    * This is a useful method to quickly enforce that all parameters must exist.
    * Use the MessageData to display a descript of the missing parameters.
    * @param parameterNames    array of parameter names that are mandatory
    * @return  true if any parameter is missing; the MessageData receives an error for each
    */
   public static boolean checkParams(PageEvent event, String[] parameterNames, MessageData messageData )
   {
      if( parameterNames == null || parameterNames.length == 0 )
         return false;
      String errorMsg = null;
      // Unlike the context overloads, the text is fixed English, such as "id parameter expected".
      String paramString = " parameter expected";
      boolean missingParam = false;
      for( int i = 0; i < parameterNames.length; i++ )
      {
         String parameterName = parameterNames[i];
         if( event.getParameter(parameterName) != null )
            continue;

         errorMsg = parameterName + paramString;
         missingParam = true;
         messageData.addError(parameterName,null,null,null,errorMsg);
      }

      return missingParam;
   }

   /**
    * All of the parameters must be specified for this event to succeed.
    * This is a useful method to quickly enforce that all parameters must exist.
    * Use the MessageData to display a descript of the missing parameters.
    * @param parameterNames    array of parameter names that are mandatory
    * @return  true if any parameter is missing; the MessageData receives an error for each
    */
   public static boolean checkParams(Page page, String[] parameterNames, MessageData messageData )
   {
      if( parameterNames == null || parameterNames.length == 0 )
         return false;
      String errorMsg = null;
      // A missing "id" yields "id page property expected".
      String paramString = " page property expected";
      boolean missingParam = false;
      for( int i = 0; i < parameterNames.length; i++ )
      {
         String parameterName = parameterNames[i];
         if( page.getProperty(parameterName) != null )
            continue;

         errorMsg = parameterName + paramString;
         missingParam = true;
         messageData.addError(parameterName,null,null,null,errorMsg);
      }
      return missingParam;
   }

   /**
    * Returns the encoded destination given a page.
    * <p>
    */   
   public static String getDestination(Page page)
   {
      // Builds a URL-encoded destination without event properties.
      return getDestination(page.getName(), page.getProperties(), null);
   }

   public static void decodePageProperties(Page page)
   {
      if (page != null)
      {
         Dictionary pageProperties = page.getProperties();
         if (pageProperties != null)
         {
            for (Enumeration ee = pageProperties.keys();ee.hasMoreElements();)
            {
               String name = (String)ee.nextElement();
               // Values are URL-decoded in place on the given page.
               page.setProperty(name, URLUtil.decode(page.getProperty(name)));
            }
         }
      }
   }

  // to array map should not have route
   /**
   * Returns the page properties as an ArrayMap.
   */
   public static ArrayMap toArrayMap(Page page)
   {
      ArrayMap pageProperties = null;
      if (page != null)
      {
         // Reads from a clone with URL-decoded values; "route" is left out below.
         Page decodedPage = getDecodedPage(page);
         Dictionary dict = decodedPage.getProperties();
         pageProperties = new ArrayMap();
         if( dict != null )
         {
            for( Enumeration ee = dict.keys(); ee.hasMoreElements(); )
            {
               String name = (String)ee.nextElement();
               if (!name.equals("route"))
               {
                  pageProperties.put(name, decodedPage.getProperty(name));
               }
            }
         }
      }
      return pageProperties;
   }  

   /**
    * Appends each pair as "$name=value" with no encoding and no '$' doubling; "a$x=1" plus {y=2}
    * gives "a$x=1$y=2". A null or empty base counts as "", and a null value is appended as "null".
    */
   public static String appendAsPageProperties(String pageProperties, ArrayMap pagePropertiesMap)
   {
     String result = null; 
     String propertyName = null;
     String propertyValue = null;
     
     if ( JavaUtil.isNullOrEmpty(pageProperties) )
     {
        result = "";
     }
     else
     {
        result = new String(pageProperties);
     }

     if( pagePropertiesMap != null )
     {
       Enumeration ee = pagePropertiesMap.keys();
       while( ee.hasMoreElements() )
       {           
           propertyName = (String)ee.nextElement();    
           propertyValue = (String)pagePropertiesMap.get(propertyName);

           result +=  "$" + propertyName + "=" + propertyValue;
        }
     }
     return result;
   } 


   public static String changeSpecialCharactersForUrl(String encodedString)
   {
      String url = encodedString;
      // '$' separates properties in a destination, so a literal '$' is doubled and "a$b" becomes
      // "a$$b". A null argument throws NullPointerException.
      if (url.indexOf('$') > -1)
        url = JavaUtil.replace(url, "$", "$$");  
      return url;  
    }
    
  /**
  * Returns a decoded version of the property value for a given key. The default key/value relationship
  * for the page instance is made available to the caller of this method.
  * <p>
  */
  public static String getDecodedProperty(Page page, String name)
  {  
    return URLUtil.decode(page.getProperty(name));
  }
  /**
  * Returns the value of a property in a given url.
  * <p>  */
  
  public static String getProperty(String url, String property)
  {  
    String retProp = null;
    
    // With "$prop1=PRO$P1$prop3=PROP3" and "prop3" the result is "PROP3"; null when url or
    // property is empty or nothing matches.
    if( !JavaUtil.isNullOrEmpty(url) && ! JavaUtil.isNullOrEmpty(property) )
    {
      // Tokens are split on every '$' and empty tokens are dropped, so a doubled "$$" splits like
      // a single one.
      StringTokenizer st0  = new StringTokenizer(url,"$");

      while( st0.hasMoreTokens() )
      {

        String token = st0.nextToken();
        // A token matches when it starts with the property name, so "prop" also matches
        // "prop3=..."; the last match wins. The value ends at the next '=', and a matching token
        // without '=' throws NoSuchElementException.
        int i = token.indexOf(property);

        if( i == 0 )
        {
            StringTokenizer st1 = new StringTokenizer(token,"=");
            String discard = st1.nextToken();
            retProp = st1.nextToken();
        }  
      }
      
      st0 = null;
    }

    return retProp;

  }

    /**
   * Returns the page properties as an ArrayMap.
   */
   public static ArrayMap toArrayMap(PageEvent pageEvent) throws Throwable
   {
      ArrayMap eventProperties = null;
      if (pageEvent != null)
      {
        Enumeration ee = pageEvent.getParameterNames();
        eventProperties = new ArrayMap();
        while(ee.hasMoreElements())
        {
          String name = (String)ee.nextElement(); 
          // Each event value is URL-decoded here, unlike the context overload.
          eventProperties.put(name,URLUtil.decode(pageEvent.getParameter(name)));
        }
      }
      return eventProperties;
    } 

  public static String[] getAndRemoveProperty(String url, String property)
  {  
    // Returns {value, url without that property}, or null when url or property is empty. With the
    // test URL and "prop3" that is {"PROP3", "$prop1=PRO$P1$prop2=PROP2$prop4=PROP4"}.
    String[] arrRet      = null;
    String retProp       = null;
    String retURL        = "";
    
    if( !JavaUtil.isNullOrEmpty(url) && ! JavaUtil.isNullOrEmpty(property) )
    {
      StringTokenizer st0  = new StringTokenizer(url,"$");
      boolean firstPropertyFound = false;
      
      // A leading '$' is restored because the tokenizer drops it.
      if (url.charAt(0) == '$') 
        retURL = "$";
      
      while( st0.hasMoreTokens() )
      {
        
        String token = st0.nextToken();
        // Prefix match as in getProperty; every matching token is removed and the last one's value
        // is returned.
        int i = token.indexOf(property);

        if( i == 0 )
        {
            StringTokenizer st1 = new StringTokenizer(token,"=");
            String discard = st1.nextToken();
            retProp = st1.nextToken();
        }
        else 
        {
           // No separator before the first kept piece
           if (firstPropertyFound == true)
             retURL = retURL + "$" + token; 
           else
           {
             retURL = retURL + token;  
             firstPropertyFound = true;
           }
        }  
      }
      
      arrRet = new String[2];
      arrRet[0] = retProp;
      arrRet[1] = retURL;
      
      st0 = null;
    }

    return arrRet;

  }

   /**
  * Returns the value of a property in a given url.
  * <p>  */
  
  public static String getProperty(BajaContext context, String url, String property)
  {  
    String retProp = null;
    
    if( !JavaUtil.isNullOrEmpty(url) && ! JavaUtil.isNullOrEmpty(property) )
    {
      StringTokenizer st0  = new StringTokenizer(url,"$");

      while( st0.hasMoreTokens() )
      {

        String token = st0.nextToken();
        int i = token.indexOf(property);

        if( i == 0 )
        {
            StringTokenizer st1 = new StringTokenizer(token,"=");
            String discard = st1.nextToken();
            retProp = st1.nextToken();
        }  
      }
      
      st0 = null;
    }

    // Same parsing as getProperty; the value is passed through decodeString.
    return decodeString(context, retProp);

  }
}
