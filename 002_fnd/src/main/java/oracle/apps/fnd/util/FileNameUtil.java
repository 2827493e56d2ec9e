package oracle.apps.fnd.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Builds Content-Disposition file names, choosing the encoding form by the browser reported in the
 * request.
 */
public class FileNameUtil {
	public static final String RCS_ID = "$Header: FileNameUtil.java 120.1.12020000.3 2015/10/22 23:26:20 rroe ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	private static final String JAVA_DEFAULT_ENCODING = "UTF-8";

	private static final String DEFAULT_LANGUAGE = "en";								// ISO 639 English
	// encoding read from the profile option FND_DOWNLOAD_FILENAME_ENCODING
	private static String javaEncoding = null;

	/**
	 * Returns encoded file name for download if encoding is necessary, or returns same name.
	 * This is wrapper method of the method with 4 arguments.
	 * For further information of use of this method, please refer to 
	 * <code>getDownloadableFileName(HttpServletRequest, String, String, String)</code>
	 * @param request HttpServletRequest from which file name should be downloaded
	 * @param downloadFileName File name that should be downloaded
	 * @param defaultFileName Default File Name that should be used if the name cannot be encoded
	 * @return a File Name that is suitable for Content-Disposition header in HTTP Response for file download
	 */
	public static String getDownloadableFileName(HttpServletRequest request, String downloadFileName, String defaultFileName) {
		// The profile is read once and cached in a static for the life of the class. Concurrent
		// first calls may each read it, but they store the same value.
		if(javaEncoding == null) {
			AppsContext appsContext = new AppsContext(DBC.getFileName());
			javaEncoding = appsContext.getProfileStore().getProfile("FND_DOWNLOAD_FILENAME_ENCODING");
			// The temporary context is freed right after the single profile read.
			appsContext.free();
			// if null then use UTF-8 as the default
			if(javaEncoding == null) {
				javaEncoding = JAVA_DEFAULT_ENCODING;
			}
		}
		return getDownloadableFileName(request, downloadFileName, defaultFileName, javaEncoding);
	}
	
	/**
	 * Sets the <code>Content-Disposition</code> header with the encoded file name
	 * 
	 * @param request HttpServletRequest from which file name should be downloaded 
	 * @param response HttpServletResponse into which response should be given
	 * @param downloadFileName File name that should be downloaded
	 * @param defaultFileName Default File Name (not used)
	 * @param isInline is InLine download desired ?
	 */
	public static void setDownloadableFileName(HttpServletRequest request, HttpServletResponse response, String downloadFileName, String defaultFileName, boolean isInline) {
		BrowserDetector wbDetector = new BrowserDetector(request);
		String disposition = "Attachment";
		if (isInline) {
			disposition = "Inline";
		}
		// Chrome on Android and IE 8 get the plain Filename= form, percent-encoded as UTF-8 with
		// spaces kept. For example, "résumé 1.pdf" gives "r%C3%A9sum%C3%A9 1.pdf".
		if ((wbDetector.isAndroid() &&  wbDetector.isChrome()) || (wbDetector.isIE() && wbDetector.getMajorVersion() == 8)) {
			String disposition8 = encode(downloadFileName, JAVA_DEFAULT_ENCODING, false);
			response.setHeader("Content-Disposition", 
					disposition + "; Filename=" + disposition8);
		} else {
			String language = wbDetector.getLanguage();
			if(language == null) {
				language = DEFAULT_LANGUAGE;		// Assume English
			}
			// RFC 5987 extended value, for example with language en:
			// "UTF-8'en'r%C3%A9sum%C3%A9%201.pdf". Spaces become %20.
			String disposition11 = JAVA_DEFAULT_ENCODING + "'" 
								+ language + "'" 
								+ encode(downloadFileName, JAVA_DEFAULT_ENCODING, true);
			response.setHeader("Content-Disposition", 
						disposition + "; Filename*=" + disposition11);
		}
	}
	/**
	 * Returns encoded file name for download if encoding is necessary, or returns same name.
	 * <ol><li>If Web Client Browser is IE or Chrome, the name is percent-encoded with <code>encoding</code></li>
	 * <li>If Web Client Browser is Firefox, Mozilla, Safari or Edge, an RFC 5987 extended value with <code>encoding</code> is returned</li>
	 * <li>In other browser cases, names with non-ASCII characters are replaced by the default name plus the file extension</li></ol>
	 * @param request HttpServletRequest from which file name should be downloaded
	 * @param downloadFileName File name that should be downloaded
	 * @param defaultFileName Default File Name that should be used if the name cannot be encoded
	 * @param encoding charset used to encode the file name
	 * @return a File Name that is suitable for Content-Disposition header in HTTP Response for file download
	 */
	private static String getDownloadableFileName(HttpServletRequest request, String downloadFileName, String defaultFileName, String encoding) {
		String fileNameRet = downloadFileName;

		BrowserDetector wbDetector = new BrowserDetector(request);
		String language = wbDetector.getLanguage();
		if(language == null) {
			language = DEFAULT_LANGUAGE;		// Assume English
		}
		// Tests run in this order, so a request matching several browser checks takes the first
		// branch.
		if (wbDetector.isIE()) {
			fileNameRet = encode(downloadFileName, encoding, false);
		} else if (wbDetector.isFirefox() || wbDetector.isMozzila() || wbDetector.isSafari() || wbDetector.isEdge()) {
			fileNameRet = encoding + "'" + language + "'" + encode(downloadFileName, encoding, true);
		} else if (wbDetector.isChrome()) {
			fileNameRet = encode(downloadFileName, encoding, false);
		} else {
			// other browsers do not get an encoded file name
			if(checkNonASCII(downloadFileName)) {
				// For example, "日本.txt" with default "download" becomes "download.txt". A control
				// character also triggers the substitution.
				fileNameRet = defaultFileName + parseFileExtension(downloadFileName);
			}
		}
		return fileNameRet;
	}

	/**
	 * True if any char lies outside printable ASCII 32..126. An empty string gives false.
	 */
	private static boolean checkNonASCII(String str) {
		boolean ret = false;
		for(int i = 0 ; i < str.length() ; i++) {
			char ch = str.charAt(i);
			if(ch < 32 || ch > 126) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	/**
	 * Keeps the dot and only the last extension: "a.tar.gz" gives ".gz", and a name with no dot
	 * gives "".
	 */
	private static String parseFileExtension(String fileName) {
		String extension = "";
		int idx = fileName.lastIndexOf(".");
		if(idx != -1) {
			try {
				extension = fileName.substring(idx, fileName.length());
			}catch(StringIndexOutOfBoundsException exception) {
				extension = "";								// never happen
			}
		}
		return extension;
	}

	/**
	 * Returns a string which is percent-encoded according to RFC3986.
	 *
	 * @param str the text to be encoded
	 * @param charsetName IANA registered, case insensitive, charset name
	 * @param isFileNameStar If true, (" " - space) will be encoded as %20, if false, spaces are kept
	 * @return Encoded text according to RFC5987
	 * 
	 * RFC 5987
	 * ext-value     = charset  "'" [ language ] "'" value-chars
   	 *	charset       = "UTF-8" / "ISO-8859-1" / mime-charset
     *	mime-charset  = 1*mime-charsetc
     *	mime-charsetc = ALPHA / DIGIT
     *                   / "!" / "#" / "$" / "%" / "&"
     *                   / "+" / "-" / "^" / "_" / "`"
     *                   / "{" / "}" / "~"
     *	language      = <Language-Tag, defined in [RFC5646], Section 2.1>
     *	value-chars   = *( pct-encoded / attr-char )
     *	pct-encoded   = "%" HEXDIG HEXDIG
     *              ; see [RFC3986], Section 2.1
	 * 
	 */
	private static String encode(String str, String charsetName, boolean isFileNameStar) {
		
		// Characters in this set are copied unchanged. Every other char is written as its charset
		// bytes in %XX form.
		String unreserved = new String("-_.!~*'()"+
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "abcdefghijklmnopqrstuvwxyz" +
                "0123456789");
		// The plain Filename= form keeps spaces literal. The Filename*= form encodes them.
		if (!isFileNameStar) {
			// keep spaces unencoded
			unreserved += " ";
		}

		char caseEncodeDiff = 32;						// different between upper/lower
		StringBuffer encordStr;
		
		encordStr = new StringBuffer(str.length());

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		OutputStreamWriter writer;

		try {
			// An unknown charset name falls back to the platform default encoding.
			writer = new OutputStreamWriter(bout, charsetName);
		} catch (UnsupportedEncodingException e) {
			writer = new OutputStreamWriter(bout);
		}

		for( int i =0; i < str.length(); i++ ){
			char c = str.charAt(i);
			if( unreserved.indexOf(c)!= -1 ) {
				encordStr.append((char) c);
			} else {
				try {
					// Flushing after each char puts that char's bytes in bout, so they can be read
					// and then cleared.
					writer.write(c);
					writer.flush();
				} catch(IOException e) {
					// If writing a char fails, it is dropped from the output and the buffer is
					// cleared.
					bout.reset();
					continue;
				}
				byte[] bytes = bout.toByteArray();
				for(int j=0;j<bytes.length;j++){
					encordStr.append('%');
					// forDigit returns lowercase a-f, and subtracting 32 makes them uppercase. For
					// example, byte 0xE9 becomes "%E9".
					char ch = Character.forDigit( (bytes[j] >> 4) & 0xF, 16);
					// converting to use uppercase letter as part of the hex value if ch is a letter.
					if (Character.isLetter(ch)) {
						ch-=caseEncodeDiff;
					}
					encordStr.append(ch);

					ch = Character.forDigit(bytes[j] & 0xF, 16);
					if (Character.isLetter(ch)) {
						ch-=caseEncodeDiff;
					}

					encordStr.append(ch);
				}
				// Clearing here keeps the next char's bytes from including this char's.
				bout.reset();
			}
		}

		return encordStr.toString();
	}

	/**
	 * Returns the value of the cookie with the given name, or null
	 *
	 * @param request HttpServletRequest
	 * @param pName cookie name
	 */
	private static String getCookieValue(HttpServletRequest request, String pName) {
		// Returns the value of the first cookie with the name, or null if none matches.
		String cookVal = null;
		Cookie[] cookies = request.getCookies(); // 从请求中提取cookie数组
		boolean cookExists = false; // 控制是否提前退出循环
		for (int i = 0; (i < cookies.length) && !cookExists; i++) {
			Cookie cookie = cookies[i]; // 访问到的当前cookie
			if (cookie.getName().equals(pName)) {
				cookVal = cookie.getValue();
				cookExists = true;
			}
		}
		return cookVal;
	}
	/**
	 * Returns parsed db name/instance name without extension
	 *
	 * @param instPath path of the dbc file
	 */
	private static String parseDBC(String instPath) {
		// Strips directories and a lowercase ".dbc". For example, on a '/' system
		// "/u01/dbc/PROD.dbc" gives "PROD".
		if (instPath == null) {
			return null;
		}
		int startIdx = instPath.lastIndexOf(File.separator);
		// start after the last separator, or at 0 if there is none
		if (startIdx == -1) {
			startIdx = 0;
		} else {
			startIdx++;
		}
		int endIdx = instPath.length();
		
		// ends with extension .dbc
		if (instPath.endsWith(".dbc")) {
			endIdx -= 4;
		}
		
		return instPath.substring(startIdx, endIdx);
	}

}
