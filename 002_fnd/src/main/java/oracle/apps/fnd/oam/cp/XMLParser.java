package oracle.apps.fnd.oam.cp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.util.ParameterList;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;

/* This class Handles the Parsing of XML Data
  and replacing the env values with the values from the node
*/
public  class  XMLParser  extends  HandlerBase{
       
  public static final String RCS_ID="$Header: XMLParser.java 120.0 2005/05/07 10:41:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp");

       /**
        * These flags say which element's text is being collected; at most one is true.
        */
       boolean t_name;
       boolean t_value;
       StringBuffer token_name;
       StringBuffer token_value;
       private GCSContext m_context;
       ParameterList pl;
       

       public  XMLParser(GCSContext context)
       {
              super();
              pl = new ParameterList();
              m_context = context;
       }

       public  ParameterList getParameters(){
	    return pl;
	}

       public  void  startElement(String name, AttributeList attrs){
             if(name.compareTo("token_name")==0){
                    t_name = true;
                    t_value = false;
                    token_name =  new  StringBuffer();
             }
             else if (name.compareTo("token_value")==0){
                    t_name=false;
                    t_value = true;
                    token_value = new  StringBuffer();
             }
             else{
                    // Other elements such as token and parameters stop collection, so whitespace
                    // between them is ignored.
                    t_name=false;
                    t_value=false;
             }
       }

       public  void   characters(char[] ch, int start, int len){
             // A parser may deliver one element's text in several calls, so text is appended
             // rather than assigned.
             if(t_name==true)  token_name.append(ch, start, len);
             else if(t_value==true)  token_value.append(ch, start, len);
       }

       public  void   endElement(String name){

            // A pair is added when token_value ends, so token_name must come before token_value in
            // each token; "<token_name>a</token_name><token_value>b</token_value>" adds a=b.
            if ( name.compareTo("token_value")==0){

	       // Substitute values of env variables given inside xml tags
	       pl.addParameter(resolveParamKeyValue(new  String(token_name)), resolveParamKeyValue(new  String(token_value)));

             token_name = null;
             token_value = null;
             t_value =false;
          }
          if (name.compareTo("token_name")==0){
             t_name =false;
          }
       }

      /**
       * This method takes the String and parses it to replace
       * the Environment token values with the ones retrived from the GCSContext environment store
       * returns a parsed string with the tokens replaced
       */
      private String resolveParamKeyValue(String paramName)
      {
      	String resolved=paramName;
      	StringBuffer buffer = new StringBuffer(resolved);
      	int tokenStart=0;
      	int tokenEnd=0;
      	String strName="";
      	String strValue="";
      	String startToken = "_ENV_START_";    // the beginning token
    	String endToken = "_ENV_END_"; // the ending token

     	// get the "Environment value" for the variable name

     	 while (resolved.indexOf(startToken) != -1)
     	 {
	        tokenStart = resolved.indexOf(startToken);
	        tokenEnd = resolved.indexOf(endToken, tokenStart);
            strName = resolved.substring(tokenStart+startToken.length(), tokenEnd);
            strValue = m_context.getEnvStore().getEnv(strName);
            // The whole marker is replaced; "_ENV_START_HOME_ENV_END_/x" becomes the value of HOME
            // followed by "/x". Both names and values are resolved.
            buffer = buffer.replace(tokenStart, tokenEnd+endToken.length(), strValue);
            resolved=buffer.toString();
         }
       	return buffer.toString();
      }
}
