package oracle.apps.fnd.rep.util;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceLocatorVOImpl;
import oracle.apps.fnd.rep.server.InterfaceLocatorVORowImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVOImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.jbo.domain.ClobDomain;

/**
 *
 * <p>This class provides utility methods to convert text with annotations (inline links)
 * to hyper links so that they can be displayed in the UI. The class also
 * cleans up some of the html tags in the text.
 * </p>
 */
public class TextConversionUtil {


    public static final String RCS_ID = "$Header: TextConversionUtil.java 120.5 2006/02/01 21:56:31 devuser noship $";
    /**
     * Registers the header string with VersionInfo once, when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

    public static final byte SEE_TYPE = 1;
    public static final byte ATLINK_TYPE = 2;

    /**
     * Generate indexed children for the myTextFlow collection
     * @param text
     * @param interfaceType
     * @param locatorVOName
     * @param myTextFlow
     * @param pageContext 
      *@param controller 
      *@param stylePrefix
     */
    public static void generateDescription(String text, String interfaceType, String locatorVOName, OAFlowLayoutBean myTextFlow, 
                                       OAPageContext pageContext, OAControllerImpl controller, String stylePrefix) {
        // Null or empty text returns before the clear, so existing children stay in place.
        if (text == null || text.equals("")) return;
        int count = 1;
        OAFormattedTextBean newText = null;
        
        // Clearing first makes a repeated call replace the description instead of appending a
        // second one.
        myTextFlow.clearIndexedChildren();
        
        StringBuffer buf = new StringBuffer(text.length());
        
        int tableStart = -1;
        int tableEnd = 0;
        String tableViews = "tableviews";
        // replace \n with <br> to have line breaks preserved within tables
        OAApplicationModule am = pageContext.getRootApplicationModule();
        String parameter = pageContext.getParameter("TableViews");
        // Newlines become <br> only when the TableViews request parameter is exactly "tableviews".
        if ((parameter != null) && parameter.equals(tableViews)) {
            while ((tableStart = text.indexOf("\n", tableStart + 1)) != -1) {
                buf.append(text.substring(tableEnd, tableStart));
                buf.append("<br>");
                tableEnd = tableStart;
            }
            // tableEnd stays 0 when there is no newline or the only one is at index 0, and then
            // the text is left unchanged.
            if (tableEnd > 0) {
                buf.append(text.substring(tableEnd));
                text = buf.toString();
            }
        }
        
        // Tags are rewritten before link conversion, so tags inside link text reach the anchor
        // already converted.
        String newString = replaceInlineLinks(replaceAll(text), interfaceType, locatorVOName, am);
        
        // count starts at 1, so the single bean's id is stylePrefix + "1", for example
        // "RawDescText1".
        newText = (OAFormattedTextBean)controller.createWebBean(pageContext,"FORMATTED_TEXT_BEAN",null,stylePrefix+
                                                   (count++));
        
        newText.setCSSClass("OraFieldText");
        newText.setText(newString);
        
        myTextFlow.addIndexedChild(newText);
    
    }

    public static void generateDescription(ClobDomain domain, String interfaceType, String locatorVOName, 
                                          OAFlowLayoutBean myTextFlow, OAPageContext pageContext, OAControllerImpl controller) {
        // A null CLOB returns without clearing myTextFlow.
        if (domain == null) return;
        generateDescription(domain.toString(), interfaceType, locatorVOName, myTextFlow, pageContext, controller, "RawDescText");
    }


    public static LinkPair convertIHelp(String phrase, OAPageContext pageContext) {

        StringTokenizer st = new StringTokenizer(phrase, " \t\r\n/@");
        String appName = null;
        String moduleName = null;
        String topicText = null;
        String url = null;

        // Fewer than two tokens, or no "/@" directly before the module name, yields null, and the
        // caller keeps the annotation as plain text.
        if (!st.hasMoreTokens()) return null;
        appName = st.nextToken();
        if (!st.hasMoreTokens()) return null;
        moduleName = st.nextToken();

        // the text after the topic is the URL text
        int topicPos = phrase.indexOf("/@" + moduleName);
        if (topicPos == -1) return null;
        int begPos = topicPos + moduleName.length() + 2;
        topicText = phrase.substring(begPos);

        // generate the URL
        OADBTransactionImpl dbTxn = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
        url = dbTxn.getAppsContext().getURLUtils().getURL(appName, moduleName);
        return new LinkPair(url, topicText, "E");


    }

    public static LinkPair convertMetalink(String url, OAPageContext pageContext) {
        StringTokenizer st = new StringTokenizer(url, " \t\r\n");
        String value = null;
        String val1 = null;
        String metalinkURL = null;
        if (!st.hasMoreTokens()) return null;
        val1 = st.nextToken();
        // The first token is appended to the profile prefix; everything after it is the link text.
        int begPos = url.indexOf(val1) + val1.length();
        value = url.substring(begPos);

        String prefix = pageContext.getProfile("FND_IREP_METALINK_PREFIX");

        if (prefix != null && !prefix.trim().equals("")) {
            metalinkURL = prefix + val1;
            LinkPair linkpair = new LinkPair(metalinkURL, value, "E");
            return linkpair;
        }
        // A missing or blank prefix profile posts a dialog message and returns null, which leaves
        // the raw annotation in the text.
        pageContext.putDialogMessage(new OAException("Value not found for profile option: FND_IREP_METALINK_PREFIX"));
        return null;


    }

    public static LinkPair convertDoccd(String url, OAPageContext pageContext) {
        StringTokenizer st = new StringTokenizer(url, " \t\r\n");
        String value = null;
        String val1 = null;
        String doccdURL = null;
        if (!st.hasMoreTokens()) return null;
        val1 = st.nextToken();
        int lastIndex_dot = val1.indexOf('.');
        // The page is the first token up to its first '.' plus ".htm", so "guide.pdf" becomes
        // "guide.htm".
        String page = (lastIndex_dot == -1 ? val1 : val1.substring(0, lastIndex_dot)) + ".htm";
        int begPos = url.indexOf(val1) + val1.length();
        value = url.substring(begPos);

        String prefix = pageContext.getProfile("FND_IREP_DOCCD_PREFIX");
        if (prefix != null && !prefix.trim().equals("")) {
            doccdURL = prefix + page;
            LinkPair linkPair = new LinkPair(doccdURL, value, "E");
            return linkPair;
        }

        pageContext.putDialogMessage(new OAException("Value not found for profile option: FND_IREP_DOCCD_PREFIX"));
        return null;
    }
    
    /**
     * Converts an inline annotation in braces to a LinkPair object. This is the main dispatcher method.
     * It determines the link type and delegates to get the right hyper link.
     * <br/>
     * The following link forms are supported
     * 1) link interface#method(parameters) link text - link into the repository
     * 2) rep:metalink rest_of_the_url - metalink link
     * 3) rep:doccd rest_of_the_url     - doccd link
     * 4) rep:ihelp rest_of_the_url     - ihelp link
     * 
     * @param phrase
     * @return the URL link object, or null if the phrase is not a link.
     **/  
    public static LinkPair convertInlineLink(String phrase, String locatorVOName, String interfaceType, OAPageContext pageContext,
                                      OAApplicationModule am) {

        // split the phrase into words by using {@:} and whitespace
        StringTokenizer st = new StringTokenizer(phrase, "{@:} \t\r\n");
        String token = null; 
        
        if (!st.hasMoreTokens()) return null;
        // First token is the annotation type, link or rep
        token = st.nextToken();
        
        if (token.toLowerCase().equals("link")) {
            // get the rest of the string without the closing brace
            String extraLink = phrase.substring(phrase.indexOf("link") + 4, phrase.length()-1).trim();
            return convertLink(extraLink, locatorVOName, interfaceType, am);
        } else if (token.toLowerCase().equals("rep")) {
                // A "rep" annotation carries its kind as the next token, as in "{@rep:metalink
                // 123.1 text}". Kinds other than ihelp, metalink and doccd fall through to null, and
                // so do all kinds without a page context, which the three converters need.
                token = st.nextToken();
                if (token == null || pageContext == null) return null;
            
                if (token.toLowerCase().equals("ihelp")) {
                    String extraLink = phrase.substring(phrase.indexOf("ihelp") + 5, phrase.length()-1).trim();
                    return convertIHelp(extraLink, pageContext);
                } else if (token.toLowerCase().equals("metalink")) {
                    String extraLink = phrase.substring(phrase.indexOf("metalink") + 8, phrase.length()-1).trim();
                    return convertMetalink(extraLink, pageContext); 
                } else if (token.toLowerCase().equals("doccd")) {
                    String extraLink = phrase.substring(phrase.indexOf("doccd") + 5, phrase.length()-1).trim();
                    return convertDoccd(extraLink, pageContext);
                } 
            } 
        // other annotations are not links
        return null;
    }

    /**
     * Link in the form
     * 
     *  interface#method(param1, param2) link text
     *
     * The interface, the method, the parameters and the link text are optional.
     *
     * @param url  link in the above format
     * @param locatorVOName - name of the current interface. It is used when the link has no interface,
     *                        for validation, and as the package of a short interface name on
     *                        SERVICEBEAN and SERVICEDOCUMENT interfaces.
     * @param interfaceType - type of the current interface
     * @return a link url object into REP
     */
    public static LinkPair convertLink(String url, String locatorVOName, String interfaceType, OAApplicationModule am) {

        // Tokens split on whitespace and commas, so "Foo#bar(a, b) more text" yields "Foo#bar(a",
        // "b)", "more" and "text". That gives interface "Foo", method "bar", parameters [a, b] and
        // link text "more text".
        StringTokenizer st = new StringTokenizer(url, " ,\t\n\r");
        if (!st.hasMoreTokens()) {
            return null;
        }
        String interfaceName = null;
        // the first token holds interface#method(first parameter
        String link = st.nextToken();
        
        String methodName = "";
        Vector<String> parameters = new Vector<String>();
        // position of '(' in the first token
        int oracleVal = -1;
        // Find out the first '#' 
        int i = link.indexOf("#");
        // position of ')' in the first token
        int nextParam = -1;

        if (i == -1) {
            // There is no method, the token is the interface name
            if (link.indexOf("oracle/") == -1 && link.indexOf("oracle.") == -1 && locatorVOName != null) {
                // a short interface name is qualified with the package of the current
                // interface only for service beans and service documents
                if ("SERVICEBEAN".equals(interfaceType) || 
                    "SERVICEDOCUMENT".equals(interfaceType)) {
                    int end = locatorVOName.lastIndexOf("/");
                    interfaceName = locatorVOName.substring(0, end+1) + link;
                } else {
                    interfaceName = link;
                }
            } else
                interfaceName = link;
        } else {
            // A link like "#bar" leaves interfaceName null, so validation and the URL use
            // locatorVOName instead.
            if (!link.startsWith("#"))
                interfaceName = link.substring(0, i);
            if ( i < (link.length() - 1)) {
                // Get the method name, which could be followed by (param1, param2, param3)
                oracleVal = link.indexOf("(",i);
                if (oracleVal == -1) methodName = link.substring(i+1);
                else {
                    methodName = link.substring(i+1,oracleVal);
                    // the first parameter can be part of the same token
                     nextParam = link.indexOf(')');
                     String admMethod;
                     if (nextParam == -1){
                            admMethod = link.substring(oracleVal+1).trim();
                    } else {
                        admMethod = link.substring(oracleVal+1,(nextParam)).trim();
                    }
                    if (!"".equals(admMethod)) {
                        parameters.addElement(admMethod);
                    }
                }
            }
        }
        
        // the following tokens up to the closing ')' are parameters
        if (oracleVal != -1) { 
        // Only the tokens up to the closing ')' are parameters. A token ending in ')' adds its
        // value without the parenthesis, and a lone ")" adds nothing. Without any ')', every
        // remaining token becomes a parameter and the link text is empty.
        while (st.hasMoreTokens() && nextParam == -1) {
                String parmValue = st.nextToken();

                        if (parmValue.endsWith(")") &&
                            !parmValue.equals(")")) {
                            parameters.addElement(parmValue.substring(0,
                                                                      parmValue.length() -
                                                                      1));
                            break;
                        } else if (parmValue.equals(")")) {
                            break;
                        } else {
                            parameters.addElement(parmValue);
                        }
                    }
        
            }

          // the remaining tokens are the link text
          boolean isComments = false;
          // The link text is rebuilt with single spaces; commas and the original spacing between
          // words are lost.
          String str=" ";
            while (st.hasMoreTokens()) {
                isComments = true;
                String r = st.nextToken();
                str = str + r + " ";
            }
            str=str.trim();

            /**
             * Without link text, the interface and method name are shown.
             */
            if (!isComments) {
                // Without link text the label is "Foo.bar", "bar" or "Foo", depending on which
                // parts were given.
                if (!methodName.equals("")) {
                    if (interfaceName != null) {
                        str = interfaceName + "." + methodName;
                    } else {
                        str = methodName;
                    }
                } else {
                    if (interfaceName != null)
                        str = interfaceName;
                }
            }

        // Validate the link, an invalid link is shown as text only
        if (!validateLink(interfaceName, locatorVOName, methodName, am)) {
            return new LinkPair(null, str, "I");
        }

        // Generate the URL to the link redirect page
        StringBuffer url_new = new StringBuffer();
        url_new.append("OA.jsp?page=/oracle/apps/fnd/rep/webui/LinkRedirectPG&retainAM=Y");

        if (interfaceType != null)
            url_new.append("&InterfaceType=" + interfaceType);
        if (interfaceName != null)
            url_new.append("&InterfaceName=" + interfaceName);
        else
            url_new.append("&InterfaceName=" + locatorVOName);
        if (!methodName.equals(""))
            url_new.append("&MethodName=" + methodName);
        // Parameters are numbered from 1: Param1=a&Param2=b.
        for (int j = 0; j < parameters.size(); j++)
            url_new.append("&Param" + (j + 1) + "=" + parameters.elementAt(j));

        return new LinkPair(url_new.toString(), str, "I");
    }

    /**
     * Converts rep:casecolumn annotations to their case descriptions and inline links to HTML.
     * 
     * @param field, interfaceName, interfaceType
     * @return converted description string
     */
    public static String convertParamDescription(String field, String interfaceName, String interfaceType, 
                                                 ParametersTableAMImpl ptAMImpl) {
        int end = 0;
        int start = 0;
        int prev = -1;
        if ((field != null) && !field.equals("")) {
            StringBuffer buf = new StringBuffer(field.length());

            // convert case column annotations into their case descriptions
            while ((start = field.indexOf("{", end)) != -1) {
                end = field.indexOf("}", start);
                if (end == -1) {
                    break;
                }
                // prev marks the last '}' handled, and starting it at -1 makes the first copy
                // begin at index 0.
                buf.append(field.substring(prev + 1, start));
                buf.append(convertPossibleCaseAnnotation(field.substring(start, end + 1), ptAMImpl));

                prev = end;
            }
            buf.append(field.substring(prev + 1));
            
            
            return replaceInlineLinks(buf.toString(), interfaceName, interfaceType, ptAMImpl);

        }
        return "";

    }

    /**
     * Method to substitute the inline annotations in braces with hyper links. Annotations that are
     * not links are kept as they are, links that cannot be validated are replaced by their text.
     *           
     * @param source the text to convert
     * @return the converted text
     */
    public static String replaceInlineLinks(String source, String intfName, String intfType, OAApplicationModule am) {
        int end = 0;
        int start = 0;
        int prev = -1;

        String newField = null;
        if (!(source == null) && !("".equals(source.trim()))) {
            StringBuffer buf = new StringBuffer(source.length());

            while ((start = source.indexOf("{", end)) != -1) {
                int tempstart = source.indexOf("{", start + 1);
                end = source.indexOf("}", start);
                // skip over nested braces to the matching closing brace
                while (end != -1 && tempstart != -1 && tempstart < end) {
                    end = source.indexOf("}", end + 1);
                    tempstart = source.indexOf("{", tempstart + 1);
                }

                // An unmatched '{' ends the scan; the rest of the source, including that brace, is
                // appended verbatim below.
                if (end == -1) break;

                buf.append(source.substring(prev + 1, start));

                /********************************** INLINE ANNOTATION PROCESSING *****************************************/
                String phrase = source.substring(start, end + 1);
                LinkPair lp = convertInlineLink(phrase, intfName, intfType, null, am);
                if (lp == null) {
                    buf.append(phrase);
                } else if (lp.getURL() != null && !"".equals(lp.getURL())) {
                    OADBTransactionImpl dbTxn = (OADBTransactionImpl)am.getOADBTransaction();
                    WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
                    String encoded = URLTools.generateSecureURL(lp.getURL(), webCtx);                              
                    buf.append("<a class=\"xd\" href=\"");
                    buf.append(encoded);
                    buf.append("\">");
                    buf.append(lp.getText());
                    buf.append("</a>");
                } else
                    buf.append(lp.getText());

                prev = end;
            }
            buf.append(source.substring(prev + 1));
            newField = buf.toString();
        }

        // Null or blank source is returned as given, while convertParamDescription returns "" for
        // the same input.
        return (newField == null) ? source : newField;
    } // end of replacelinks

    private static String convertPossibleCaseAnnotation(String annotation, ParametersTableAMImpl ptAMImpl) {
        // There should be a annotation @rep:casecolumn <casecolumnname> <valid value column>
        StringTokenizer st = new StringTokenizer(annotation, "{}. \t\n\r");
        if (!st.hasMoreTokens()) return annotation;
        String token = st.nextToken();
        // Anything that is not a case-column annotation with two names is returned unchanged.
        if (!token.toLowerCase().equals("@rep:casecolumn")) return annotation;
        // get the case column name
        if (!st.hasMoreTokens()) return annotation;
        String cname = st.nextToken();
        if (!st.hasMoreTokens()) return annotation;
        String cvalue = st.nextToken();

             // Calls getCaseDescription by name on the application module with the two names and
             // casts the result to String.
             return ((String)ptAMImpl.invokeMethod("getCaseDescription",new Serializable[]{cname,cvalue}));
    }

    /**
     * Method to do the following transformations for the string passed in
     *
     * <body>, </body> - removes body tags
     * <h1>, <h2>, <h3> - paragraphs with a large bold font
     * <code> - tt.
     * <EM> -- Emphasize - italic
     * <strong> - strong, make it into bold.
     *  
     * @param field the text to convert
     * @return the converted text
     */
    public static String replaceAll(String field) {

        String[][] tuples =
        {
        { "<body>", "" },
        { "</body>", "" },
        { "<BODY>", "" },
        { "</BODY>", "" },
        { "<strong>", "<b>" },
        { "</strong>", "</b>" },
        { "<STRONG>", "<b>" },
        { "</STRONG>", "</b>" },
        { "<em>", "<i>" },
        { "</em>", "</i>" },
        { "<EM>", "<i>" },
        { "</EM>", "</i>" },
        { "<h1>", "<p style=\"font-size:x-large; font-weight:bold;\">" },
        { "</h1>", "</p>" },
        { "<H1>", "<p style=\"font-size:x-large; font-weight:bold;\">" },
        { "</H1>", "</p>" },
        { "<h2>", "<p style=\"font-size:large; font-weight:bold;\">" },
        { "</h2>", "</p>" },
        { "<H2>", "<p style=\"font-size:large; font-weight:bold;\">" },
        { "</H2>", "</p>" },
        { "<h3>", "<p style=\"font-size:medium; font-weight:bold;\">" },
        { "</h3>", "</p>" },
        { "<H3>", "<p style=\"font-size:medium; font-weight:bold;;\">" },
        { "</H3>", "</p>" },
        { "<code>", "<tt>" },
        { "</code>", "</tt>" },
        { "<CODE>", "<tt>" },
        { "</CODE>", "</tt>" } };

        
        // Only the exact lower-case and upper-case forms listed are rewritten. Mixed case such as
        // "<Em>" and tags with attributes stay as they are.
        String newField = field;
        
        for (int i = 0; i < tuples.length; i++)
            newField = replace(newField, tuples[i][0], tuples[i][1]);
            
        return newField;
    }

    /**
     * The match is a literal substring, not a regular expression, and every occurrence is replaced
     * from left to right.
     */
    public static String replace(String source, String regex, String repl) {
        StringBuffer newString = new StringBuffer();
        int newStart = 0;
        int start = 0;
        do {
            start = source.indexOf(regex, newStart);
            if (start < 0) {
                newString.append(source.substring(newStart, source.length()));
            } else {
                if (start > newStart)
                    newString.append(source.substring(newStart, start));
                newString.append(repl);
                newStart = start + regex.length();
            }
        } while (start > -1);
        
        return newString.toString();
    }
    
    public static String getDescription(String field, String interfaceType, String locatorVOName, OAPageContext pageContext) {
                     
        // field must not be null; it is dereferenced here.
        StringBuffer buf = new StringBuffer(field.length());
        
        int tableStart = -1;
        int tableEnd = 0;
        String tableViews = "tableviews";
        // replace \n with <br> to have line breaks preserved within tables
        String parameter = pageContext.getParameter("TableViews");
        if((parameter!=null) && parameter.equals(tableViews)) {
            while ((tableStart = field.indexOf("\n",tableStart + 1)) != -1){
                buf.append(field.substring(tableEnd, tableStart));
                buf.append("<br>");
                tableEnd=tableStart;
            }
            if(tableEnd>0) {
                buf.append(field.substring(tableEnd));
                field = buf.toString();
            }
        }
                
        return replaceInlineLinks(replaceAll(field),interfaceType, locatorVOName, pageContext.getRootApplicationModule());
    }
    
    public static String getFirstSentence(String input){
        StringBuffer summary = new StringBuffer();


                int first=0;

                // Null input returns null; an empty string returns "".
                if(input==null)
                return input;

                while(input.length()!=0){
                        // A '.' ends the sentence only when followed by a space, an upper-case
                        // letter A-Z or a newline, or when it is the last character. "Version 1.5
                        // is used. More" gives "Version 1.5 is used.", and input with no '.' is
                        // returned whole.
                        first = input.indexOf(".");

                        if( first > -1){
                                if( first == (input.length()-1)){
                                        // we are at the end
                                        summary = summary.append(input);
                                        break;
                                }
                                // lets check the next char
                                char test1 = input.charAt(first+1);

                                if ((test1==' ') ||
                                    (test1>64 && test1<91) ||
                                    (test1=='\n') ){
                                        // There is a space, upper char or a newline
                                        // we break.

                                        summary = summary.append(input.substring(0, first+1));
                                        break;
                                }

                        } else{
                                summary = summary.append(input);
                                break;
                        }
                // copy over the string till the length
                summary = summary.append(input.substring(0, first+1));

                // consume the processed string
                input = input.substring(first+1);

                // if a java package name follows, copy the next word as a whole
                // so that its dots do not end the sentence
                if(input.indexOf("oracle.")>-1){
                int nextPos = input.indexOf(' ');
                if( nextPos > -1){
                    // copy over the next word
                    summary = summary.append(input.substring(0, nextPos+1));

                    // consume the next word <and more importantly the space>
                    input = input.substring(nextPos+1);
                    } else {
                                 // copy over rest of the string till the end
                                 summary = summary.append(input);
                                 break;
                      }
                 }
                }
          return  summary.toString();
        }

    
    public static boolean validateLink(String interfaceName, String locatorVOName,String methodName,
                                       OAApplicationModule am) {


        // False only when all three are null. Otherwise an empty method skips the method check,
        // and an empty interface skips the interface check.
        if(interfaceName==null && locatorVOName == null && methodName == null)
            return false;
        
        OAApplicationModule hrAppModule = (OAApplicationModule)
         am.findApplicationModule("IntegrationRepositoryUIAM");
        String intfName = null;
        
        if(interfaceName!=null)
            intfName=interfaceName;
        else
            intfName=locatorVOName;

        //If a method name is given, the method has to exist; then the interface
        //has to exist.
            if(methodName!=null && !"".equals(methodName)) {
                    // The method key is built as "%:" + interface + ":" + method, for example
                    // "%:Foo:bar". The method is checked first, then the interface.
                    String viewCriteria = "%:"+intfName+":"+methodName;  
                    MethodLocatorVOImpl vod = (MethodLocatorVOImpl)
                             hrAppModule.findViewObject("MethodLocatorVO");
                    // Clears bindings left from an earlier query, since the view objects are found
                    // by name on the shared IntegrationRepositoryUIAM.
                    vod.setWhereClauseParams(null);
                    vod.setWhereClauseParam(0,viewCriteria);
                    vod.setWhereClauseParam(1,methodName);
                    vod.executeQuery();
                    // reset() puts the iterator before the first row, so next() returns the first
                    // match or null.
                    vod.reset();
                    MethodLocatorVORowImpl vod0 = (MethodLocatorVORowImpl)vod.next();

                    if(vod0 ==null)
                        return false;
            }
            if(!(intfName==null || "".equals(intfName))) {

                    InterfaceLocatorVOImpl vod = (InterfaceLocatorVOImpl)
                             hrAppModule.findViewObject("InterfaceLocatorVO");
                    vod.setWhereClauseParams(null);
                    vod.setWhereClauseParam(0,intfName);
                    vod.executeQuery();
                    vod.reset();
                    InterfaceLocatorVORowImpl vod0 = (InterfaceLocatorVORowImpl)vod.next();
                    if(vod0 ==null) 
                        return false;
            }
            return true;
    }
}
