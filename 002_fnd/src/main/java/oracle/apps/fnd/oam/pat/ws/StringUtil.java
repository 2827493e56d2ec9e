package oracle.apps.fnd.oam.pat.ws;

import java.util.StringTokenizer;

public class StringUtil
{
	public static final String RCS_ID="$Header: StringUtil.java 120.5 2006/01/05 04:02:39 devuser noship $";

	/**
	 * Splits a string into multiple pieces of size <code>pieceSize</code> (all
	 * except the last piece) & returns an array of size large enough to hold
	 * these pieces. The last piece will contain whatever was left over after
	 * splitting into multiple pieces of size <code>pieceSize</code>. If
	 * <code>value</code> is null or blank, an empty array (with
	 * a length of zero) will be returned. If the length of <code>value</code>,
	 * is less than <code>pieceSize</code>, its value will be retained as-is &
	 * returned in an array of size 1.
	 * 
	 * @param value The string that needs to be split into multiple pieces
	 * @param pieceSize The size of all pieces (except the last one)
	 * @return The array of correctly/uniformly split pieces
	 */
	public static String[] split(String value, int pieceSize)
	{
		// Whitespace-only input also gives an empty array. Whitespace inside a non-blank value is
		// kept as is.
		if(value == null || value.trim().equals(""))
			return new String[0];

		int length = value.length();
		// Ceiling division. For example, length 9000 with pieceSize 4000 gives 3 pieces. pieceSize
		// must be positive, and zero throws ArithmeticException.
		int arrSize = (length % pieceSize == 0 ? length / pieceSize : (length / pieceSize) + 1);
		String[] pieces = new String[arrSize];
		int start = 0;
		int end = 0;

		for(int i = 0; i < arrSize - 1; i++)
		{
			end = (i + 1) * pieceSize;
			pieces[i] = value.substring(start, end);
			start = end;
		}

		// The last piece takes the remainder: 1000 chars in that example, or a full piece when the
		// length divides evenly.
		pieces[arrSize - 1] = value.substring(start, length);
		return pieces;
	}
	
	/**
	 * Strips off all delimiters in a string.
	 * 
	 * @param value The string from whose characters all delimiters must be
	 * 			stripped off.
	 * @param delim The delimiters that need to be stripped. Each character
	 * 			in <code>delim</code> is treated as a delimiter by the
	 * 			StringTokenizer that works on <code>value</code>. 
	 * @return The stripped down version of <code>value</code>, or an empty
	 * 			string if <code>value</code> is null or blank.
	 */	
	public static String strip(String value, String delim)
	{
		if(value == null || value.trim().equals(""))
			return "";
		
		StringBuffer sb = new StringBuffer(value.length());
		// Each character of delim is its own delimiter, so "a.b-c" with ".-" gives "abc".
		StringTokenizer tokens = new StringTokenizer(value, delim);

		while(tokens.hasMoreTokens())
		{
			sb.append(tokens.nextToken());
		}

		return sb.toString();
	}	
}
