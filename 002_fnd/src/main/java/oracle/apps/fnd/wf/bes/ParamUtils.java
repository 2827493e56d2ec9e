package oracle.apps.fnd.wf.bes;

import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class	        oracle.apps.fnd.wf.bes.ParamUtils
 * Purpose		Utility methods for processing parameterList strings.
 * Stereotype		utility
 */

public class ParamUtils
{
    public static final String RCS_ID="$Header: ParamUtils.java 120.0 2011/04/04 21:37:46 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

	/**
 	* Translate the parameterList string which has the following syntax into
        * a java Properties object:
        *  name1=value1 ... nameN=valueN
        * White space is used as the delimiter for nameN=valueN tokens and must
        * not appear within names or values.
        * Assumes that all names and values are not null.
        * Assumes that names and values do not have white spaces within.
 	* @param parameterList the parameter list string
	* @return A Properties object, which contains (String,String) pairs
 	*/
	public static Properties getParametersAsProperties(
					String parameterList)
	{
                Properties props = new Properties();
                if (parameterList == null || "".equals(parameterList)) {
                    return props;
                }
                // Runs of spaces yield no empty tokens. A token without '=' gets an empty value,
                // and only the text up to a second '=' is kept. For example, "A=1  B D=x=y" gives
                // A=1, B="" and D=x. Each token needs at least one character other than '=', or
                // nextToken throws NoSuchElementException.
                StringTokenizer st = new StringTokenizer(parameterList," ");
                StringTokenizer pair = null;
                while (st.hasMoreTokens()) {
                    pair = new StringTokenizer(st.nextToken(),"=");
                    String key = pair.nextToken();
                    String value = null;
                    if (pair.hasMoreTokens()) {
                        value = pair.nextToken();
                    }
                    if (value == null) {                                   
                        value = "";
                    }
                    // For a duplicate name the later value replaces the earlier one. Names keep
                    // their case here.
                    props.put(key,value);            
                }
                return props;
        }

	/**
 	* Get the value of specified parameter by the name in the parameterList
        * string, which has following syntax name1=value1 ... nameN=valueN
        * White space is used as the delimiter for nameN=valueN tokens and must
        * not appear within names or values.
        * Assumes that all names and values are not null.
        * Assumes that names and values do not have white spaces within.
 	* @param parameterList the list of parameters
        * @param name the parameter name to search for.
	* @return The parameter's value or null if the parameter does not exist.
 	*/
	public static String getParameterValue(
					String parameterList,
                                        String name)
	{
                if (parameterList == null || "".equals(parameterList)) {
                    return null;    
                }
                else if (name == null || "".equals(name)) {
                    return null;    
                }
                StringTokenizer st = new StringTokenizer(parameterList," ");
                StringTokenizer pair = null;
                while(st.hasMoreTokens()){
                    pair = new StringTokenizer(st.nextToken(),"=");
                    String key = pair.nextToken();
                    String value = null;
                    if (pair.hasMoreTokens()) {
                        value = pair.nextToken();
                    }
                    if (value == null) {                                   
                        value = "";
                    }
                    // Names match ignoring case, and the first match wins. A name written without
                    // '=' returns "" rather than null.
                    if (name.equalsIgnoreCase(key)) {
                        return value;
                    }
                }
                return null;
        }
        
	/**
	 * Returns the list without any entry whose name matches, ignoring case. Null or empty input
	 * returns null, and removing every entry returns "". Entries are rebuilt as key=value joined
	 * by single spaces, so removing "c" from "a=1  b c=2" gives "a=1 b=".
	 */
	public static String removeParameter(
					String parameterList,
                                        String name)
	{
                StringBuffer newParameterList = new StringBuffer();
                if (parameterList == null || "".equals(parameterList)) {
                    return null;    
                }
                else if (name == null || "".equals(name)) {
                    return null;    
                }
                StringTokenizer st = new StringTokenizer(parameterList," ");
                StringTokenizer pair = null;
                while (st.hasMoreTokens()) {
                    pair = new StringTokenizer(st.nextToken(),"=");                    
                    String key = pair.nextToken();
                    String value = null;
                    if (pair.hasMoreTokens()) {
                        value = pair.nextToken();
                    }
                    if (value == null) {                                   
                        value = "";
                    }
                    if (!name.equalsIgnoreCase(key)) {
                        if (newParameterList.length() > 0) {
                            newParameterList.append(" ");
                        }
                        newParameterList.append(key+"="+value);
                    }
                }
                return newParameterList.toString();
        }
        
	/**
	 * Sets the value of every entry whose name matches, ignoring case, and keeps the entry's own
	 * spelling of the name. For example, "A=1 b=2" with ("B", "9", false) gives "A=1 b=9". A null
	 * or empty list returns null even when addIfNotExist is set. A null or empty name returns the
	 * list unchanged. A null value is written as the text "null".
	 */
	public static String updateParameter(
					String parameterList,
                                        String name,
                                        String value,
                                        boolean addIfNotExist)
	{
                StringBuffer newParameterList = new StringBuffer();
                StringTokenizer st = null;
                boolean found = false;
                if (parameterList == null || "".equals(parameterList)) {
                    return null;    
                }
                else if (name == null || "".equals(name)) {
                    return parameterList;    
                }
                st = new StringTokenizer(parameterList," ");
                StringTokenizer pair = null;
                while (st.hasMoreTokens()) {
                    pair = new StringTokenizer(st.nextToken(),"=");
                    String key = pair.nextToken();
                    String oldValue = null;
                    if (pair.hasMoreTokens()) {
                        oldValue = pair.nextToken();
                    }
                    if (oldValue == null) {                                   
                        oldValue = "";
                    }
                    if (newParameterList.length() > 0) {
                        newParameterList.append(" ");
                    }
                    if (name.equalsIgnoreCase(key)) {
                        newParameterList.append(key+"="+value);
                        found = true;
                    }
                    else {
                        newParameterList.append(key+"="+oldValue);
                    } //end if-else
                } //end while
                if (!found && addIfNotExist) {
                    // A missing name is appended at the end, after one space.
                    newParameterList.append(" "+name+"="+value);
                }
                return newParameterList.toString();
        }
        
	/**
	 * Keeps a name to at most 30 characters by taking its tail. If the first '.' in the tail is at
	 * index 0 to 10, everything up to and including that dot is dropped, so the tail "abc.rest"
	 * becomes "rest". With no dot, or a later one, the whole tail is returned.
	 */
	public static String deriveVaultMod(
					String serviceName
				       	)
	{
                int slen = 0;
                int dotLoc = 0;
                String tail = null;
                if (serviceName == null) {
                    return null;    
                }

                slen = serviceName.length();
                if (slen <= 30) {
                        return serviceName;
                }
                // Start at the end for uniqueness
                tail =  serviceName.substring(
                                (slen-30));

                dotLoc = tail.indexOf('.');
                if (dotLoc > 10) {
                        return tail;
                }
                else {
                        return tail.substring(dotLoc+1);
                }
        }
                
	/**
	 * Applies the deriveVaultMod shortening to serviceName.keyName.pwd, so "svc.k.pwd" (9
	 * characters) comes back as it is. A null keyName gives the text "null".
	 */
	public static String deriveVaultKey(
					String serviceName,
                                        String keyName
				       	)
	{
                int slen = 0;
                int dotLoc = 0;
                String tail = null;
                if (serviceName == null) {
                    return null;    
                }

                // Construct name with suffix pwd
                String fullName = serviceName+"."+keyName+".pwd";

                slen = fullName.length();
                if (slen <= 30) {
                        return fullName;
                }
                // Start at the end for uniqueness
                tail =  fullName.substring(
                                (slen-30));

                dotLoc = tail.indexOf('.');
                if (dotLoc > 10) {
                        return tail;
                }
                else {
                        return tail.substring(dotLoc+1);
                }
        }
}
