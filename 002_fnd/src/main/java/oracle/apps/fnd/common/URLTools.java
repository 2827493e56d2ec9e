/*
 * Signs URLs and checks signatures in two independent ways. The first appends a MAC parameter,
 * computed by the session HMAC from the WebAppsContext over the decoded file name and query (the
 * text after the path's last '/'), and verifies by recomputing that MAC and comparing strings; a
 * request's verification result is cached as a request attribute set through reflection, using a
 * shared Method cache. The second applies to fnderror.jsp and frmservlet URLs: a hash of the query
 * string without its ticket parameter is stored as a one-time-use record, and the returned ticket
 * is appended. validateSecureErrUrl looks up that hash by ticket and compares it with a fresh
 * hash. Signing and checking only agree if decode, removeParameter and computeHash turn the URL
 * into the same input on both sides.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.Security;

/**
	Provides security for URLs by computing a message authentication code (MAC)
	and incorporating it into the URL request usually as a request parameter,
	{@link oracle.apps.fnd.common.Const#MAC_PARAMETER}.
 */
public class URLTools implements DatabaseClass
{
	public static final String RCS_ID="$Header: URLTools.java 120.9.12020000.13 2017/10/19 14:40:08 devuser ship $";
	/**
	 * RCS_ID is registered with VersionInfo when the class loads, and RCS_ID_RECORDED holds
	 * whatever that call returns.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

	/**
	 * Shared by getMethod and setRequestAttribute; decode and the ticket methods log through the
	 * context's own AppsLog instead.
	 */
	static AppsLog log = AppsLog.getAnonymousLog();
	
	/**
		This is a <I>HttpServletRequest</I> attribute name used internally
		by the MAC verification routines to determine if the verification has
		been done before for a URL.
	 */
	private final static String URL_MAC_CHECK = new String("URL_MAC_CHECK");

	/*
		some private static constants created only at the time of this class is
		loaded.
	 */
	private static String MAC_EQ      = Const.MAC_PARAMETER + "=";
	/**
	 * The MAC parameter appears either after '&' or, when it is the first parameter, after '?';
	 * both forms are one character longer than MAC_EQ, which is why the offsets below add 1 to
	 * MAC_EQ.length().
	 */
	private static String AND_MAC_EQ  = "&" + MAC_EQ;
	private static String QUES_MAC_EQ = "?" + MAC_EQ;

	/**
		Returns a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.

		@param request The request that contains the URL.
		@param ctx Contextual information pertaining to the request
		@return a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.

		@see #verifySecureURL(HttpServletRequest request, WebAppsContext ctx)

	 */
	public static String generateSecureURL( HttpServletRequest request, WebAppsContext ctx)
	{
		// getPath gives the request URI plus query, the same string verifySecureURL(request, ...)
		// reads back, so a URL signed here verifies against the same request.
		return generateSecureURL( getPath( request), ctx);
	}

	/**
		Returns a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.

		@param url The URL
		@param ctx Contextual information pertaining to the request
		@return a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.
	 */
	public static URL generateSecureURL( URL url, WebAppsContext ctx)
	throws MalformedURLException
	{
                // The signed string is the full original URL with the MAC added, so resolving it
                // against url yields that string as a URL; a MalformedURLException comes from
                // parsing the result.
                return new URL( url, generateSecureURL( url.toString(), ctx));
	}

	/**
		Returns a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.

		@param url The URL
		@param ctx Contextual information pertaining to the request
		@return a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		{@link oracle.apps.fnd.common.Const#MAC_PARAMETER},
		computed and appended to the URL.
	 */
	public static String generateSecureURL( String url, WebAppsContext ctx)
	{
		// getHMAC throws IllegalArgumentException for a null ctx; a null session MAC makes the
		// private overload return url unchanged.
		return generateSecureURL(url, getHMAC( ctx), ctx);
	}

	/**
		Returns a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		<I>Const.MAC_PARAMETER</I>, computed and appended to the URL.

		<P>The HMAC is computed over the decoded file name and query
		portion of the URL.  Any existing MAC parameter is replaced.</P>

		@param url The URL
		@param hmac The HMAC being used.
		@return a URL to a resource at an existing URL, with a
		message authentication code (MAC) request parameter,
		<I>Const.MAC_PARAMETER</I>, computed and appended to the URL.
	 */
	private static String generateSecureURL( String url, HMAC hmac, WebAppsContext ctx)
	{
		// Without a URL or an HMAC there is nothing to sign, so the input is handed back unsigned
		// rather than raising an error.
		if( url == null || hmac == null)
		{
			return url;
		}

		/*
			ensure that we capture any parameters at the end of the URL.  In
			cases where none exists, the cursor is just the end of the URL.
		 */
		int cursor = url.indexOf("?");
		// With no query the search below starts at the end of the URL, so the last '/' of the
		// whole string is found.
		if( cursor == -1) { cursor = url.length();}

		/*
			start our operations at the begining of the file name.
		 */
		cursor = url.lastIndexOf( "/", cursor);

		// perma is the file name plus query. Example: "/a/b/page.jsp?x=1" has its '?' at index 12,
		// the last '/' before it at 4, and perma "page.jsp?x=1". Without any '/', cursor is -1 and
		// perma is the whole URL.
		String perma = url.substring( cursor + 1);

		/*
			be prepared to remember existing MAC_PARAMETER
		 */
		int macIdx = perma.lastIndexOf( AND_MAC_EQ);
		// The '&' form is searched first; the '?' form is only looked for when the MAC is not
		// after another parameter.
		if( macIdx == -1)
		{
			macIdx = perma.lastIndexOf( QUES_MAC_EQ);
		}

        /*
			Any parameters following an existing MAC parameter are kept
			and appended after the new MAC.
         */
        String postMAC = "";

		// An old MAC and everything after it are cut from perma, so only the text before the old
		// MAC is hashed. Example with parameter name M: perma "p.jsp?a=1&M=old&b=2" becomes
		// "p.jsp?a=1", ourMAC is "old&b=2" and postMAC "&b=2".
		if( macIdx != -1)
		{
			char isQues = perma.charAt( macIdx);
			// The extra 1 skips the '&' or '?' in front of MAC_EQ.
			String ourMAC = perma.substring( macIdx + (MAC_EQ.length() + 1));
			perma = perma.substring( 0, macIdx);

			int idx = ourMAC.indexOf("&");
			if( idx != -1)
			{
				postMAC = "&" + ourMAC.substring( idx + 1);
			}
		}

		/*
			initial capacity for the new URL including the MAC.
		 */
		int len = cursor + perma.length() + MAC_EQ.length() + 26;
		// The capacity is only an estimate; StringBuffer grows if the MAC or postMAC is longer.
		StringBuffer sb = new StringBuffer(len);

		/*
			hash a decoded version of the URL; if it cannot be decoded,
			we just hash the URL as given.
		 */
		String decodedURL = decode( ctx, perma);
		// decode returns null for a bad escape or a missing encoding; verifySecureURL falls back
		// to the raw text in the same way, so both sides hash the same string.
		if ( decodedURL == null )
		{
			decodedURL = perma;
		}

		/*
			the portion of the URL up to and including the last '/'.
		 */
		sb.append( url.substring( 0, cursor + 1));

		/*
			append the file name and query, then the MAC parameter, using
			'?' if there is no query yet and '&' otherwise.
		 */
		sb.append( perma);
		// A perma without '?' gets the '?' form. Example: "p.jsp?a=1" gives
		// "p.jsp?a=1&M=<mac>&b=2" after postMAC. If the old MAC was first, perma has lost its '?'
		// and the new MAC takes the '?' form again.
		sb.append( (perma.indexOf('?') == -1) ? QUES_MAC_EQ : AND_MAC_EQ);
		// verifySecureURL passes the same second argument, 2, to getHMAC; both calls must change
		// together or no URL will verify.
		sb.append( hmac.getHMAC( decodedURL, 2));
		sb.append( postMAC);

		return sb.toString();
	}

	/**
		Returns the HMAC in the passed {@link oracle.apps.fnd.common.WebAppsContext},
		{@link WebAppsContext}.

		@see oracle.apps.fnd.common.WebAppsContext#getSessionMAC()
		@param ctx the context with the session MAC. Cannot be null.
		@return the session MAC in <I>ctx</I>
		@throws IllegalArgumentException if the <I>ctx</I> is null.
	 */
	public static HMAC getHMAC( WebAppsContext ctx)
	{
		// A null ctx makes the public overloads throw rather than return false or an unsigned URL.
		if ( ctx == null)
		{
			throw new IllegalArgumentException( "ctx must not be null.");
		}
		// The session MAC may be absent; the private overloads then leave URLs unsigned and report
		// verification as failed.
		return ctx.getSessionMAC();
	}

	/**
		Returns whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
		All bets are off if the URL doesn't contain a message authentication
		code (MAC) request parameter..

		@param request The request.
		@param ctx The context
		@return whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
	 */
	public static boolean verifySecureURL( HttpServletRequest request, WebAppsContext ctx)
	{
		return verifySecureURL( request, getHMAC( ctx), ctx);
	}

	/**
		Returns whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
		All bets are off if the URL doesn't contain a message authentication
		code (MAC) request parameter..

		<P><I>request</I> is used to obtain the path and query information
		representing a URL</P>

		@param request The request.
		@param hmac The HMAC used.
		@return whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
	 */
	private static boolean verifySecureURL( HttpServletRequest request, HMAC hmac, WebAppsContext ctx)
	{
		// The false result is still recorded, but setRequestAttribute does nothing when request is
		// null.
		if( request == null || hmac == null)
		{
			setURLMACCheck( request, false);
			return false;
		}

		/*
			Use an attribute on the request to share the result
			of the MAC verification in order to avoid repeated calculations.
		 */
		Boolean reqAttr = (Boolean) request.getAttribute( URL_MAC_CHECK);

		// Any value already stored by setURLMACCheck during this request, by this class or a
		// caller, is returned without recomputing the MAC.
		if( reqAttr != null)
		{
			return reqAttr.booleanValue();
		}
		else
		{
			// The result is cached only after it has been computed, so a failed reflective set
			// just means the next call recomputes it.
			boolean r = verifySecureURL( getPath( request), hmac, ctx);
			setURLMACCheck( request, r);
			return r;
		}
	}

	/**
		Returns whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
		All bets are off if the URL doesn't contain a message authentication
		code (MAC) request parameter..

		@param url The URL.
		@param ctx The context
		@return whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
	 */
	public static boolean verifySecureURL( URL url, WebAppsContext ctx)
	{
		// url must not be null; toString() is called before any null check.
		return verifySecureURL( url.toString(), ctx);
	}

	/**
		Returns whether the authenticity and integrity of an
		existing URL can be verified using a message authentication code (MAC)
		request <I>Const.MAC_PARAMETER</I> that is part of the URL.
		All bets are off if the URL doesn't contain a message authentication code (MAC)
		request parameter..

		@param url The URL.
		@param ctx The context
		@return whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
	 */
	public static boolean verifySecureURL( String url, WebAppsContext ctx)
	{
		return verifySecureURL( url, getHMAC( ctx), ctx);
	}

	/**
		Returns whether the authenticity and integrity of an
		existing URL can be verified using a message authentication code (MAC)
		request <I>Const.MAC_PARAMETER</I> that is part of the URL.
		All bets are off if the URL doesn't contain a message authentication code (MAC)
		request parameter..

		@param url The URL.
		@param hmac The HMAC used.
		@return whether the authenticity and integrity of an existing URL
		can be verified using a message authentication code (MAC) request
		<I>Const.MAC_PARAMETER</I> that is part of the URL.
	 */
	private static boolean verifySecureURL( String url, HMAC hmac, WebAppsContext ctx)
	{
		// A missing URL or HMAC counts as unverified.
		if( url == null || hmac == null)
		{
			return false;
		}

		/*
			Find the end of the path portion of the URL.
		 */
		int pathPortionEnd = url.indexOf("?");

		// With no '?' the whole URL counts as path, so any MAC marker found falls inside it and is
		// rejected below.
		if( pathPortionEnd == -1)
		{
			pathPortionEnd = url.length();
		}

		/*
			Now, try to grab the existing MAC.  Search for the ampersand form
			first, in case MAC_PARAMETER is not the first parameter.
		 */
		int macIdx = url.lastIndexOf( AND_MAC_EQ);

		// Searched in the same order as generateSecureURL, so both sides pick the same occurrence
		// when a URL holds several.
		if( macIdx == -1)
		{
			macIdx = url.lastIndexOf( QUES_MAC_EQ);
		}

		/*
			If the MAC param doesn't exist or is found witin
			the path portion, return false
		 */
		if( macIdx == -1 || macIdx < pathPortionEnd)
		{
			// A marker before the query, for example in a directory name, is not a parameter and
			// fails verification.
			return false;
		}

		/*
			From the beginning of the file, extract only that portion we will need.
		 */
		int permaStart = url.substring( 0, pathPortionEnd).lastIndexOf("/");
		// permaURL spans from after the path's last '/' to the MAC marker, the text
		// generateSecureURL hashed. Example: "/a/p.jsp?x=1&M=abc&y=2" gives permaURL "p.jsp?x=1"
		// and realMAC "abc&y=2" before trimming.
		String permaURL = url.substring( permaStart + 1, macIdx);

		String realMAC = url.substring( macIdx + (MAC_EQ.length() + 1));

		/*
			Other parameters may follow the MAC parameter.
		 */
		int ampIdx = realMAC.indexOf('&');

		// Parameters after the MAC are dropped from the compared value; they are also outside the
		// hashed text.
		if( ampIdx > 0)
		{
			realMAC = realMAC.substring( 0, ampIdx);
		}

		// If decoding fails the raw text is hashed, as on the signing side.
		String decodedURL = decode( ctx, permaURL);

		if ( decodedURL == null)
		{
			decodedURL = permaURL;
		}

		// Exact string comparison against a MAC freshly computed with the same second argument
		// used when signing.
		boolean returnValue = realMAC.equals(  hmac.getHMAC( decodedURL, 2));
		return returnValue;
	}

	/**
		Returns the request URI with any query string appended on the end.

		@param req The HttpServletRequest to use.
		@return the request URI and query string.
		@see javax.servlet.http.HttpServletRequest#getRequestURI()
	 */
	public static String getPath( HttpServletRequest req)
	{
		// getRequestURI holds the path without scheme, host or query, so a URL signed from a
		// request is path-only.
		StringBuffer sb = new StringBuffer( req.getRequestURI());

		/*
			Append the query string if non-null
		 */
		String qs = req.getQueryString();

		// Only a null query drops the '?'; an empty query string still gives "/uri?".
		if( qs == null)
		{
			return sb.toString();
		}
		else
		{
			return sb.append( '?').append( qs).toString();
		}
	}

	/**
		Attach the <I>HttpServletRequest</I>s attribute indicating the integrity
		of the MAC of the URL requested.

		@param req The request
		@param b The boolean indicating whether the MAC is valid or not.
	 */
	public static void setURLMACCheck( HttpServletRequest req, boolean b)
	{
		// Stored under URL_MAC_CHECK, the attribute verifySecureURL(request, ...) reads as its
		// cached result.
		setRequestAttribute( req, URL_MAC_CHECK, new Boolean( b));
	}

	/*
		Cache of Methods looked up by <I>getMethod()</I>
	 */
	static Map s_methodMap = new Hashtable();
	static final String Ticket = "ticket";
	/**
	 * Parameter types of setAttribute(String, Object), used for every reflective lookup in
	 * setRequestAttribute.
	 */
	static private Class[] s_setAttributeParams = new Class[] { String.class, Object.class};
	static private Method s_methodSetAttribute = null;

	/**
		Return any known Methods, as previously cached at {@linkplain #s_methodMap}.
		If not known, load it now and cache the result, thread-safe.

		@param c The Class to load the method from.
		@param methodName The method name.
		@param parameters the list of parameters the method takes, empty array ok.
		@exception java.lang.NoSuchMethodException as thrown by the Class
		method of the same name
		@return the Method
	 */
	public static Method getMethod( Class c, String methodName, Class[] parameters)
	throws NoSuchMethodException
	{
		// Statement-level logging is checked once, so the log strings are only built when they
		// will be written.
		boolean MORE_VERBOSE = log.isEnabled( "oracle.apps.fnd.common.URLTools.getMethod",
			AppsLog.STATEMENT);

		String sClass = null;
		if( MORE_VERBOSE) { sClass = " class=" + c.toString() + " methodName=" + methodName; }

		// The key holds the class and method name but not the parameter types, so a given class
		// and name must always be looked up with the same parameter list or the first cached
		// Method is returned.
		String sKey = c.toString() + "." + methodName;
		Object mCached = s_methodMap.get( sKey);

		/*
			If it is cached, great
		 */
		if( mCached != null)
		{
			if( MORE_VERBOSE)
			{
				log.write( "oracle.apps.fnd.common.URLTools.getMethod", sClass +
					" found at cache " + mCached.toString(),
					AppsLog.STATEMENT);
			}
			// Fast path without locking; Hashtable makes the unlocked get itself thread-safe.
			return (Method) mCached;
		}
		else
		{
			/*
				Otherwise cache it; check again under the lock in case
				another thread cached it meanwhile.
			 */
			synchronized( s_methodMap)
			{
				// Checked again under the lock, because another thread may have cached the Method
				// between the first get and entering this block.
				if( s_methodMap.get( sKey) == null)
				{
					// A NoSuchMethodException from Class.getMethod propagates to the caller and
					// nothing is cached.
					s_methodMap.put( sKey, c.getMethod( methodName, parameters));
					if( MORE_VERBOSE)
					{
						log.write( "oracle.apps.fnd.common.URLTools.getMethod", sClass +
							" cached: " + ((mCached == null) ? "null" : mCached.toString()),
							AppsLog.STATEMENT);
					}
				}
			}
		}

		/*
			Finally, return the cached Method.
		 */
		return (Method) s_methodMap.get( sKey);
	}

	/**
		Sets a <I>ServletRequest</I>'s attribute using reflection.

		@param req The request
		@param key The key of the attribute
		@param value The object's value
	 */
	public static void setRequestAttribute( HttpServletRequest req, String key, Object value)
	{
		// All logging here goes under the getMethod category, so one setting covers both methods.
		boolean MORE_VERBOSE = log.isEnabled(
			"oracle.apps.fnd.common.URLTools.getMethod",
			AppsLog.STATEMENT);

		if ( req != null)
		{
			if( MORE_VERBOSE)
			{
				log.write( "oracle.apps.fnd.common.URLTools.getMethod", " requestClass=" +
					req.getClass() + " name='" + key + "' value=" +
					((value != null) ? value.toString() : "null"),
					AppsLog.STATEMENT);
			}
			try
			{
				/*
					Look up setAttribute on the request's class by reflection.
				 */
				Method method = getMethod( req.getClass(), "setAttribute", s_setAttributeParams);

				if( method == null)
				{
					if( MORE_VERBOSE)
					{
						log.write("oracle.apps.fnd.common.URLTools.getMethod", " method not found!!! ", AppsLog.STATEMENT);
					}
					method = req.getClass().getMethod( "setAttribute", s_setAttributeParams);
					URLTools.s_methodSetAttribute = method;
				}

				// Any failure here, including NoSuchMethodException or an exception thrown by
				// setAttribute, is caught below and leaves the attribute unset.
				method.invoke( req, key, value);
			}
			catch( Throwable t)
			{
				// Failures are only logged, never rethrown, so callers cannot tell whether the
				// attribute was set.
				if( log.isEnabled( "oracle.apps.fnd.common.URLTools.getMethod",
					AppsLog.EXCEPTION))
				{
					log.write( "oracle.apps.fnd.common.URLTools.getMethod",
						" Exception: " + t.toString(), AppsLog.EXCEPTION);
				}
				if( MORE_VERBOSE)
				{
					log.write( "oracle.apps.fnd.common.URLTools.getMethod", t, AppsLog.STATEMENT);
				}
			}
		}
		else
		{
			if( MORE_VERBOSE)
			{
				log.write( "oracle.apps.fnd.common.URLTools.getMethod",
					" request=null, nothing done", AppsLog.STATEMENT);
			}
		}
	}

	/**
		Decodes a URLEncoded String.

        @param ctx context
		@param s the String to decode.
		@return the decoded string, or null if it cannot be decoded
	 */
	public static String decode( WebAppsContext ctx, String s)
	{ 
        /*
			If the context is set and the client encoding is there, that's how we
			will decode the string.

			Otherwise, get it from the server's environment through 'file.encoding'
            */

        String enc = null;
        // This local log shadows the static one; with a null ctx nothing is logged from decode.
        AppsLog log = null;
 		if ( ctx != null ) 
		{
            enc = ctx.getClientEncoding(); 
 			log = ctx.getAppsLog(); 
		}

		// Without a client encoding from the context, the JVM's file.encoding property decides how
		// bytes become characters.
		if ( enc == null ) 
		{
            enc = System.getProperty("file.encoding");
			if ( enc == null ) 
			{
                if((log != null) && (log.isEnabled(AppsLog.EXCEPTION)))
                {
                    log.write(ctx, "decode " + s + " failed to obtain encoding", AppsLog.EXCEPTION);
                }
                // null tells callers the text cannot be decoded; the MAC methods then hash the raw
                // text.
                return null;
			}
		} 

        /*
			StringBuffer that may be used if the string has encodings
		 */
        StringBuffer    sb 		= null;
        // sb is created only at the first '+' or '%', copying the unchanged prefix; if neither
        // occurs sb stays null and s itself is used for the final step.
        try
        {
			// s must not be null; a NullPointerException from length() is not caught here.
			for ( int length = s.length(), i = 0 ; i < length; i++)
			{
			    char ch = s.charAt( i);
            
				switch ( ch)
				{
                    case '+' :
                        /*
							Replace the '+' markers with spaces
						 */
                        if ( sb == null) 
						{
							sb = new StringBuffer( length*1);
							sb.append( s.substring( 0, i));
						}
                        sb.append( ' ');
                        break;
                    case '%' :
					    String hex = null;
                        // A %XX escape gives one character 0-255 standing for one byte; the final
                        // step turns the collected bytes into text with enc. Example with UTF-8:
                        // "%C3%A9" collects 0xC3 and 0xA9, which decode to "é".
                        if (s.charAt(i+1) != 'u')
                        {
                            // Non-hex digits raise NumberFormatException, caught at the end of the
                            // loop, and decode returns null.
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 3), 16);
                            if ( sb == null) 
					        {
						        sb = new StringBuffer( length*1);
						        sb.append( s.substring( 0, i));
					        }
                            sb.append( ch);
                            // Together with the loop's own increment this skips the two hex
                            // digits.
                            i += 2;
                        }
                        else
                        {
                            try
                            {
                                // A %uXXXX escape gives one UTF-16 character; it is encoded with
                                // enc and its bytes are stored as 8859_1 characters, so the final
                                // step rebuilds the character. Example with UTF-8: "%u00E9"
                                // becomes "Ã©" here and "é" at the end.
                                ch = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
                                hex = "";
                                hex += ch;
                                byte[] b = hex.getBytes( enc);
                                hex = new String( b, "8859_1");
                                if ( sb == null) 
					            {
						            sb = new StringBuffer( length*1);
						            sb.append( s.substring( 0, i));
					            }
                                sb.append( hex);
                                // Skips the 'u' and the four hex digits.
                                i += 5;
                            }
                            catch( Exception e)
                            {
                                if((log != null) && (log.isEnabled(AppsLog.EXCEPTION)))
                                {
                                    log.write(ctx, "decode " + s + " raised " + e, AppsLog.EXCEPTION);
                                }
                                // Bad hex digits or an unsupported enc in this branch also make
                                // the whole decode fail.
                                return null;
                            }
                        }
                        break;
                    default :
                        // Before sb exists, plain characters need no copying; they are taken later
                        // through the substring of the prefix.
                        if ( sb != null) sb.append( ch);
                        break;
				}
			}
        }
        catch( NumberFormatException e)
        {
            if((log != null) && (log.isEnabled(AppsLog.EXCEPTION)))
            {
                log.write(ctx, "decode " + s + " raised " + e, AppsLog.EXCEPTION);
            }
            return null;
        }

 		String r = null;
		try 
		{
            byte[] myByteArray = null;
			// Every collected character is turned back into one byte with 8859_1 and the bytes are
			// read with enc, so apart from escapes the input is expected to hold only characters
			// 0-255.
			if (sb == null) myByteArray = s.getBytes( "8859_1");
            else myByteArray = sb.toString().getBytes( "8859_1");
            // An unsupported enc raises here and decode returns null.
            r = new String( myByteArray, enc);
        } 
        catch( Exception e) 
        { 
            if((log != null) && (log.isEnabled(AppsLog.EXCEPTION)))
            {
                log.write(ctx, "decode " + s + " raised " + e, AppsLog.EXCEPTION);
            }
			return null; 
        }
 
		return( r);
	}

    

	/**
		The StringBuffer returned is the queryString with the paramName
        removed. If the parameter was found, then the second argument is set
        to the value of the parameter.

        @param queryString a String that represents the value of the query string of a URL request.
        @param paramName the parameter String to be removed from the query String.
        @param paramValue a String array where the value of the parameter is returned if the parameter was found.
        @return StringBuffer of the resulting query string.
	 */
    protected static StringBuffer removeParameter(String queryString, String paramName, String[] paramValue)
    {
        // Without a name to remove, the query comes back unchanged as a new buffer.
        if ((paramName == null) || (paramName.length() == 0))
        {
            return (new StringBuffer(queryString));
        }

        // An empty query string gives an empty buffer.
        if ((queryString == null) || (queryString.length() <= 0))
        {
            return (new StringBuffer(queryString));
        }

        StringBuffer urlBuffer = new StringBuffer();
        boolean firstToken = true;
        // StringTokenizer skips empty tokens, so "a=1&&b=2" is rebuilt as "a=1&b=2".
        StringTokenizer st = new StringTokenizer(queryString, "&");

        while (st.hasMoreTokens())
        {
            String param = st.nextToken();
            // The name is the text before the first '='; the value is only the text up to the next
            // '=', so "x=a=b" gives name "x" and value "a".
            StringTokenizer st2 = new StringTokenizer(param, "=");
            String name = st2.nextToken();
            String value = null;
            try
            {
                // A parameter without '=' has no second token and keeps a null value.
                value = st2.nextToken();
            }
            catch (NoSuchElementException nsee)
            {
            }

            // Every occurrence of paramName is removed, and paramValue[0] ends up holding the last
            // one's value. Example: "a=1&t=X&b=2" with "t" gives "a=1&b=2" and paramValue[0] "X".
            if (paramName.equals(name))
            {
                if (paramValue != null)
                {
                    paramValue[0] = value;
                }
            }
            else
            {
                // firstToken keeps a leading '&' out of the result when the first parameter was
                // the one removed.
                if (!firstToken)
                {
                    urlBuffer.append('&');
                }
                firstToken = false;
                urlBuffer.append(param);
            }
        }
        return urlBuffer;
    }

    /**
        Generates a ticket-based secure fnderror.jsp URL.
        See {@linkplain #generateSignedUrl}

        @param errUrl the error URL
        @param ctx WebAppsContext
        @return ticket-based secure URL
        @throws RuntimeException if the URL cannot be generated
     */
    public static String generateSecureErrUrl(String errUrl, WebAppsContext ctx)
    {
        final String SNIPPET = "oracle.apps.fnd.common.URLTools.generateSecureErrUrl";

        // A context created here when ctx is null is freed in the finally block, even if signing
        // fails.
        boolean removeCtx = (ctx == null );

        /*
            We either use the WebAppsContext passed to us, or construct
            one on our own and free it when done.
         */
        WebAppsContext  lctx = ( removeCtx) ? new WebAppsContext() : ctx;

        AppsLog alog = lctx.getAppsLog();

        boolean MORE_VERBOSE    = alog.isEnabled( SNIPPET, AppsLog.PROCEDURE);
        boolean VERBOSE         = alog.isEnabled( SNIPPET, AppsLog.STATEMENT);

        if ( MORE_VERBOSE) { alog.write( SNIPPET, "BEGIN ", AppsLog.PROCEDURE); }

        String errorURL;
        // lctx is never null here, so generateSignedUrl uses it rather than creating a second
        // context.
        try
        {
            /*
                generate a secured fnderror.jsp URL with ticket.
             */
            errorURL = generateSignedUrl(errUrl, lctx, Const.QS_TICKET);

            if ( VERBOSE) { alog.write( SNIPPET, "errUrl=" + errorURL, AppsLog.STATEMENT); }
        }
        catch( Exception e)
        {
            if ( alog.isEnabled( SNIPPET, AppsLog.UNEXPECTED))
            {
                alog.write( SNIPPET, "Exception while generating the secure error url " + e, AppsLog.UNEXPECTED);
                alog.write( SNIPPET, e, AppsLog.UNEXPECTED);
            }
            // Only the message is kept; the original exception is logged above but not attached as
            // a cause.
            throw new RuntimeException( e.getMessage());
        }
        finally
        {
            if ( removeCtx ) { lctx.freeWebAppsContext(); }
        }

        if ( MORE_VERBOSE) { alog.write( SNIPPET, "END", AppsLog.PROCEDURE); }
        return errorURL;
    }



    /**
        Generates a ticket-based secure URL for
        the forms servlet.
        See {@linkplain #generateSignedUrl}
     */
     public static String generateSecureFormsUrl(String frmUrl, WebAppsContext ctx)
     {
        final String SNIPPET = "oracle.apps.fnd.common.URLTools.generateSecureFormsUrl";

        boolean removeCtx = false;
        // Same context handling as generateSecureErrUrl: a temporary context is created for a null
        // ctx and freed in finally.
        removeCtx = (ctx == null);

        /*
            We either use the WebAppsContext passed to us, or construct
            one on our own and free it when done.
         */
        WebAppsContext  lctx = (removeCtx ? new WebAppsContext() : ctx);

        AppsLog alog = lctx.getAppsLog();
        boolean MORE_VERBOSE = alog.isEnabled( SNIPPET, AppsLog.PROCEDURE);
        boolean VERBOSE = alog.isEnabled( SNIPPET, AppsLog.STATEMENT);

        if ( MORE_VERBOSE) { alog.write( SNIPPET, "BEGIN ", AppsLog.PROCEDURE); }

        String securedFormsURL;
        try
        {
            /*
                generate a secured Forms URL with a ticket.
             */
            securedFormsURL = generateSignedUrl(frmUrl, lctx, Const.FS_TICKET);

            if ( VERBOSE ) {
                alog.write( SNIPPET, "frmUrl=" + securedFormsURL, AppsLog.STATEMENT);
            }
        }
        catch( Exception e)
        {
            if ( alog.isEnabled( SNIPPET, AppsLog.UNEXPECTED))
            {
                alog.write( SNIPPET, "Exception while generating the secure forms url " + e, AppsLog.UNEXPECTED);
                alog.write( SNIPPET, e, AppsLog.UNEXPECTED);
            }
            // Failures reach the caller as a RuntimeException carrying only the message.
            throw new RuntimeException( e.getMessage());
        }
        finally
        {
            if ( removeCtx ) { lctx.freeWebAppsContext(); }
        }

        return securedFormsURL;
    }


    /**
         Generates a ticket-based secure URL.

         Only fnderror.jsp and frmservlet URLs with a query string are
         secured: the hash of the query string, without any existing ticket
         parameter, is stored as a one-time-use record and the returned
         ticket is appended to the URL as the <I>qsParamName</I> parameter.
         Other URLs are returned unchanged.

        @param url the URL to secure
        @param ctx the context; if null a temporary one is used
        @param qsParamName the ticket parameter name
        @return ticket-based Secure URL
    */
    private static String generateSignedUrl(String url, WebAppsContext ctx, 
        String qsParamName)
    {
        final String SNIPPET = "oracle.apps.fnd.common.URLTools.generateSignedUrl";

        boolean removeCtx = false;
        removeCtx = (ctx == null );

        /*
            We either use the WebAppsContext passed to us, or construct
            one on our own and free it when done.
         */
        WebAppsContext lctx = (removeCtx ? new WebAppsContext() : ctx);

        AppsLog alog = lctx.getAppsLog();
        boolean MORE_VERBOSE = alog.isEnabled( SNIPPET, AppsLog.PROCEDURE);
        boolean VERBOSE = alog.isEnabled( SNIPPET, AppsLog.STATEMENT);
        // Passed to oneTimeUseStore with ticketType; validateSecureErrUrl retrieves tickets with
        // the same "FND_TICKET" type.
        long expirationTime = 5*60;
        String ticketType = "FND_TICKET";

        if ( MORE_VERBOSE) 
        { 
            alog.write( SNIPPET, "BEGIN ", AppsLog.PROCEDURE); 
        }

        if ( VERBOSE) 
        {
            if (qsParamName.equals(Const.QS_TICKET))
                alog.write( SNIPPET, "errUrl=" + url, AppsLog.STATEMENT);
            if (qsParamName.equals(Const.FS_TICKET))
                alog.write( SNIPPET, "frmUrl=" + url, AppsLog.STATEMENT);
        }

        try
        {
            // The list has one element when the URL has no '?', two otherwise.
            List urlParts = getUrlParts(url);
            String[] parts = (String[]) urlParts.toArray(new String[urlParts.size()]);

            String qsParam = null;

            // Only the two known ticket names are mapped; any other name leaves qsParam null.
            if (qsParamName.equals(Const.QS_TICKET))
                qsParam = Const.QS_TICKET;
            else if (qsParamName.equals(Const.FS_TICKET))
                qsParam = Const.FS_TICKET;

            // do this only for fnderror.jsp and frmservlet URLs with a query string.
            if (!parts[0].endsWith("/fnderror.jsp") && !parts[0].endsWith("/frmservlet") ||
                parts.length != 2 || parts[1] == null || parts[1].length() <= 1)
            {
                // Reached when the path ends with neither name, when there is no query, or when
                // the query is at most one character long (&& binds before ||). Example:
                // "/x/fnderror.jsp?a" is returned unchanged.
                if (VERBOSE)
                {
                    alog.write( SNIPPET, "No security generated for '" + parts[0] + 
                        " length=" + parts.length, AppsLog.STATEMENT);
                }
            }
            else
            {
                // Any existing ticket is removed before hashing, so re-signing replaces it, and
                // validateSecureErrUrl removes it the same way before rehashing.
                StringBuffer sb2 = removeParameter(parts[1], qsParam, null);
                String toHash = sb2.toString();

                // Forms tickets hash the URL-decoded query and error tickets the query as sent;
                // validateSecureErrUrl tries both forms. The one-argument URLDecoder.decode uses
                // the platform default encoding.
                if (qsParamName.equals(Const.FS_TICKET))
                    toHash = URLDecoder.decode(sb2.toString());
                if (VERBOSE)
                {
                    alog.write( SNIPPET, "ready to encode [" + toHash + "]", AppsLog.STATEMENT);
                }

                String hashedQueryParams = computeHash(toHash);

                if (VERBOSE)
                {
                    alog.write( SNIPPET, "hash='" + hashedQueryParams + "'", AppsLog.STATEMENT);
                }

                // Only the hash is stored; the ticket returned for it is all that goes into the
                // URL.
                String result = lctx.getGenericFileManager().oneTimeUseStore(hashedQueryParams,
                       expirationTime, ticketType);

                if (VERBOSE)
                {
                    alog.write( SNIPPET, "ticket='" + result + "'", AppsLog.STATEMENT);
                }

                // The ticket is always added last. Example: query "a=1&b=2" becomes
                // "a=1&b=2&<qsParam>=<ticket>"; a query holding only an old ticket becomes
                // "&<qsParam>=<ticket>".
                sb2.append('&').
                    append(qsParam).
                    append('=').
                    append(result);

                url = parts[0] + "?" + sb2.toString();
            }
        }
        catch( Exception e)
        {
            if (alog.isEnabled(SNIPPET, AppsLog.UNEXPECTED))
            {
                alog.write( SNIPPET, "Exception while generating the secure url " + e, AppsLog.UNEXPECTED);
                alog.write( SNIPPET, e, AppsLog.UNEXPECTED);
            }
            // Any failure, including from the store, reaches the caller as a RuntimeException with
            // only the message.
            throw new RuntimeException( e.getMessage());
        }
        finally
        {
            if ( removeCtx ) { lctx.freeWebAppsContext(); }
        }

        if (VERBOSE) { alog.write( SNIPPET, "returning secured url=" + url, AppsLog.STATEMENT); }
        if (MORE_VERBOSE) { alog.write( SNIPPET, "END", AppsLog.PROCEDURE); }

        return url;
    }

    /**
        Splits a URL into the part before the first '?' and, if there is
        one, the part after it.
     */
    private static List getUrlParts(String url)
    {
        List parts = new ArrayList();
        int qIdx = url.indexOf("?");
        // Only the first '?' splits, so "/p?x=1?y" gives "/p" and "x=1?y".
        if (qIdx < 0)
        {
            parts.add(url);
        }
        else
        {
            parts.add(url.substring(0, qIdx));
            parts.add(url.substring(qIdx + 1));
        }
        return parts;
    }


    private static String computeHash(String in) {
        // Reduces the Security hash to the decimal string of its hashCode(); signing and
        // validation both go through here, so they must keep using the same function.
        return Integer.toString(new Security().hash(in).hashCode());
    }
  
    /**
        Validate a ticket-based secure fnderror.jsp URL.
        @param request the request
        @param ctx current session's webAppsContext; if null a temporary one is used
        @throws NullPointerException if the request is null
        @return boolean true if the ticket-based Secure URL is valid.
     */ 
    public static boolean validateSecureErrUrl(HttpServletRequest request,
        WebAppsContext ctx)
    {
        WebAppsContext lctx = null;
        final String SNIPPET = "oracle.apps.fnd.common.URLTools.validateSecureErrUrl";
        AppsLog alog = null;
        // request must not be null: this line runs before the try block, so a null request throws
        // NullPointerException to the caller. The string is used only for logging.
        final String origURLRequest = request.getPathTranslated() + "?" + request.getQueryString();

        boolean timedOut = false;

        boolean removeCtx = false;
        removeCtx = (ctx == null );

        try
        {
            /*
                We either use the WebAppsContext passed to us, or construct
                one on our own and free it when done.
            */
  
            lctx = (removeCtx ? new WebAppsContext() : ctx);
            alog = lctx.getAppsLog();
            boolean MORE_VERBOSE = alog.isEnabled( SNIPPET, AppsLog.PROCEDURE);
            boolean VERBOSE = alog.isEnabled( SNIPPET, AppsLog.STATEMENT);
        
            if ( MORE_VERBOSE) { alog.write( SNIPPET, "BEGIN ", AppsLog.PROCEDURE); }

            if ( VERBOSE) 
            { 
                alog.write( SNIPPET, "request=" + origURLRequest, AppsLog.STATEMENT); 
                if (removeCtx)
                {
                    alog.write( SNIPPET, "new WebAppsContext", AppsLog.STATEMENT);
                }
                else
                {
                    alog.write( SNIPPET, "reusing WebAppsContext WebAppsContext@" + lctx.hashCode(), AppsLog.STATEMENT);
                }
            }
   
            String spath = request.getServletPath();

            // Only requests whose servlet path ends with "/fnderror.jsp" are checked; all others
            // return false.
            if (spath != null && spath.endsWith("/fnderror.jsp"))
            {
                // Exactly one ticket value is accepted; none or several return false. Throughout,
                // timedOut holds the result, true meaning the ticket matched.
                String[] vals = request.getParameterValues(Const.QS_TICKET);
                if (vals == null || vals.length == 0)
                {
                    // and that value was missing
                    timedOut = false;
                    if ( MORE_VERBOSE) 
                    { 
                        alog.write( SNIPPET, "END[" + timedOut + "] no ticket", AppsLog.PROCEDURE); 
                    }
                    return timedOut;
                }
             
                // or that value was there but more than once
                if (vals.length > 1)
                {
                    timedOut = false;
                    if ( MORE_VERBOSE) 
                    { 
                        alog.write( SNIPPET, "END[" + timedOut + 
                            "] too many tickets(" + vals.length + ")", AppsLog.PROCEDURE); 
                    }
                    return timedOut;
                }

                String ticket = vals[0];

                if ( VERBOSE) 
                { 
                    alog.write( SNIPPET, "ticket='" + ticket + "'", AppsLog.STATEMENT); 
                } 

                // Looked up with the same ticket type used by generateSignedUrl; a missing record
                // leaves result null, which matches no hash below.
                String result = 
                    lctx.getGenericFileManager().oneTimeUseRetrieve(ticket,
                        "FND_TICKET");

                if ( VERBOSE)
                {
                    alog.write( SNIPPET, "Stored Hash='" + result + "'", AppsLog.STATEMENT);
                }
                String query = request.getQueryString();
                if (query != null && query.length() > 0)
                {
                    String[] valTicket = new String[1];
                    // Gives the query without any ticket, the same input generateSignedUrl hashed,
                    // and the last ticket value found in the raw query.
                    StringBuffer helperBuf = removeParameter(request.getQueryString(),
                        Const.QS_TICKET, valTicket);

                    if ( VERBOSE)
                    {
                        alog.write( SNIPPET, "Base URL [" + helperBuf.toString() + "]\n" + 
                            " ticket=" + valTicket[0], AppsLog.STATEMENT);
                    }
                    // getParameterValues can include form body parameters, so the ticket must also
                    // appear, with identical text, in the query string itself.
                    if (!ticket.equals(valTicket[0]))
                    {
                        if ( VERBOSE)
                        {
                            alog.write( SNIPPET, "No ticket=" + ticket + " val=" + 
                                valTicket, AppsLog.STATEMENT);
                        }
                        timedOut = false;
                        if ( MORE_VERBOSE) { alog.write( SNIPPET, "END[" + timedOut + 
                            "] invalid ticket on queryString", AppsLog.PROCEDURE); }
                        return timedOut;
                    }

                    // hash of the query string without the ticket
                    String computedHash = computeHash(helperBuf.toString());

                    if ( VERBOSE)
                    { 
                        alog.write( SNIPPET, "computed Hash='" + computedHash + "'", AppsLog.STATEMENT); 
                    }

                    // A null stored hash never equals the computed one, so an unknown ticket
                    // fails.
                    if (computedHash != null && computedHash.equals(result))
                    {
                        if (VERBOSE)
                        {
                            alog.write( SNIPPET, "Valid  ticket", AppsLog.STATEMENT);
                        }
                        timedOut = true;
                    }
                    else
                    {
                        // retry with the URL-decoded query string.
                        String decodedHash = computeHash(URLDecoder.decode(helperBuf.toString()));
                        if ( VERBOSE) { alog.write( SNIPPET, 
                            "computed Hash(decoded String)='" + decodedHash + "'", AppsLog.STATEMENT); }
                        if (decodedHash != null && decodedHash.equals(result))
                        {
                            if ( VERBOSE) { alog.write( SNIPPET, 
                                "Hash of decoded string matches.", AppsLog.STATEMENT); }
                            timedOut = true;
                        }
                        else
                        {
                            if ( VERBOSE) { alog.write( SNIPPET, 
                                "Ticket validation failed stored=" + result + " URLqs=" + computedHash, AppsLog.STATEMENT); }
                            timedOut = false;
                        }

                    }
                    
                }
                else /* no query string */
                {
                   // A ticket value with no query string can only come from elsewhere in the
                   // request and is rejected.
                   timedOut = false;
                   if ( MORE_VERBOSE) 
                   { 
                       alog.write( SNIPPET, "END[" + timedOut + "] no QueryString", AppsLog.PROCEDURE); 
                   }
                   return timedOut;
                }
            }
            else
            {
                if ( VERBOSE)
                {
                    alog.write( SNIPPET, "Not a fnderror.jsp request [" + request.getPathTranslated() + "]", AppsLog.STATEMENT);
                }
                if ( MORE_VERBOSE) { alog.write( SNIPPET, "END[false] no fnderror.jsp", AppsLog.PROCEDURE); }
                return false;
            }

            if ( MORE_VERBOSE) { alog.write( SNIPPET, timedOut ? "END[true]" : "END[false] Hash mistmatch", AppsLog.PROCEDURE); }

        }
        catch( Throwable t)
        {
            if ( alog.isEnabled( SNIPPET, AppsLog.UNEXPECTED))
            {
                alog.write( SNIPPET, "Exception while generating the secure error url " + t, AppsLog.UNEXPECTED);
                alog.write( SNIPPET, t, AppsLog.UNEXPECTED);
            }
            timedOut = false;
        }
        finally
        {
            // lctx is null if creating the temporary context failed; errors while freeing it are
            // ignored so the result still returns.
            if ( removeCtx && lctx != null)
            {
                try{ lctx.freeWebAppsContext(); }catch( Exception e){}
            }
        }

        return timedOut;
    }



}
