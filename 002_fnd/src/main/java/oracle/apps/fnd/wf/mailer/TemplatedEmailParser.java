package oracle.apps.fnd.wf.mailer;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 *
 * TemplatedEmailParser is a subclass of EmailParser that expects message responses to be
 * delimited by ":" and for quotation marks or square brackets to be used to mark response boundaries.
 *
 * <pre>
 *
 *     Field Name: "Whatever value" Value text can be set off by quotes or brackets
 *
 * </pre>
 *
 * @see EmailParser
 */

public class TemplatedEmailParser extends EmailParser
{
	public static final String RCS_ID="$Header: TemplatedEmailParser.java 120.6 2005/10/14 05:19:01 jsmith ship $";

	public static final boolean RCS_ID_RECORD =
							VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

	/**
	 * Set to ":" by init(). parseValue puts it unescaped into a regular expression and also
	 * searches for its first character.
	 */
	private String mPromptDelimiter;

	private static final String CLASS_PREFIX = TemplatedEmailParser.class.getName() + ".";


	/**
	 * Finds the value if it is a template response
	 * <br>
	 * The prompt is converted to a regular expression by simplePatternToFullRegularExpression.
	 * The pattern matches the prompt, the delimiter and an opening quote or square brace,
	 * each separated by any amount of whitespace.
	 *
	 * @param b_in The complete body of the response e-mail
	 * @param response The response to be searched in the body
	 * @throws ResponseException This is thrown if something goes wrong with the regular
	 * expression compiler
	 */


	protected void parseValue(StringBuffer b_in, Response response)
		throws ResponseException
	{
		final String METHOD_NAME = CLASS_PREFIX + "parseValue(StringBuffer, Response)";

		// A value already set is kept, so the first successful parse wins.
		if( response.getValue() != null )
		{
			// Already set
			return;
		}



		String prompt = response.getPrompt();
		StringBuffer PATTERN = new StringBuffer();
		int POS = 0;

		int offset = 0;

		String pattern = null;

		try {

			// Both the prompt and the body are upper-cased before matching, so the match ignores
			// case.
			String upPrompt = RE.simplePatternToFullRegularExpression(prompt.toUpperCase());


			StringBuffer endSpaces = new StringBuffer();
			boolean inWhitespace = false;
			// Collapses each run of whitespace into \s+, so "DUE  DATE" becomes DUE\s+DATE and
			// matches any spacing in the body.
			for(int i=0; i < upPrompt.length(); i++)
			{
				if(Character.isWhitespace(upPrompt.charAt(i)))
				{
					if(!inWhitespace)
					{
						inWhitespace = true;
						endSpaces.append("\\s+");
					}
				}
				else
				{
					endSpaces.append(upPrompt.charAt(i));
					inWhitespace=false;
				}

			}

			// For the prompt Approve and ":" this gives \s*APPROVE\s*:\s*['"\[].*, meaning the
			// prompt, the delimiter, then an opening quote or bracket.
			pattern = "\\s*" + endSpaces.toString() + "\\s*" + mPromptDelimiter + "\\s*['\"\\[].*";

			if(mIsLogEnabled[1])
				getLogger().write(METHOD_NAME, "Pattern -> " + pattern, Logger.STATEMENT);

			RE re = new RE(pattern);

			if(mIsLogEnabled[1])
				getLogger().write(METHOD_NAME, "BODY -> " + b_in + " POS -> " + POS, Logger.STATEMENT);

			// This first match only decides whether the prompt appears at all; if not, the value
			// is the empty string.
			boolean foundCandidate = re.match(b_in.toString().toUpperCase());


			if(!foundCandidate ) {

				// Prompt not in the body: empty value
				response.setValue(getConnection(), new String(""));
				return;
			} else if (mIsLogEnabled[1])
				getLogger().write(METHOD_NAME, "Candidate found", Logger.STATEMENT);


			while(re!=null && re.match(b_in.toString().toUpperCase(), POS))
			{

				if(mIsLogEnabled[1])
					getLogger().write(METHOD_NAME, "Pattern matched -> " + re.getParen(0), Logger.STATEMENT);

				int parenStart = re.getParenStart(0);
				// tmp starts at the matched prompt, so the delimiter search skips the prompt text.
				// For tmp Approve: "Yes", offset 7 finds ":" at 7 and parsing starts at 8.
				offset = prompt.length();

				String tmp = b_in.toString().substring(parenStart).trim();

				if(mIsLogEnabled[1])
					getLogger().write(METHOD_NAME, "PAREN(0): " + tmp, Logger.STATEMENT);

				int i = tmp.indexOf(mPromptDelimiter.charAt(0), offset);

				if(i<0)
				{
					// an empty response
					if(mIsLogEnabled[1])
						getLogger().write(METHOD_NAME, "No colon found", Logger.STATEMENT);
					response.setValue(getConnection(), new String(""));
					return;
				}

				try
				{

					StringBuffer value = parseValue(tmp, i + 1);

					if(value!=null)
					{
						if(mIsLogEnabled[1])
							getLogger().write(METHOD_NAME, "Setting value -> " + value.toString().trim(), Logger.STATEMENT);

						response.setValue(getConnection(), value.toString().trim());

						if(mIsLogEnabled[1])
							getLogger().write(METHOD_NAME, "Value set -> " + response.toString(), Logger.STATEMENT);

						// Puts ~%~ inside the matched prompt text. For "Approve:" at 0, it goes in
						// at 6, giving Approv~%~e:, so later searches no longer match this prompt
						// there.
						b_in.insert((re.getParenStart(0) + i - 1), "~%~");
						return;
					}
				} catch (ResponseException exc) {
					// this is not a valid response! keep looking
					response.setValue(getConnection(), new String());
					if(mIsLogEnabled[1])
						getLogger().write(METHOD_NAME, "Continuing on...", Logger.STATEMENT);

				}


				// The next search starts just past this prompt, so each failed candidate is tried
				// once.
				POS = re.getParenStart(0) + prompt.length() + 1;

			}
		} catch (RESyntaxException e) {
			getLogger().write(METHOD_NAME, "Syntax error in regular expression [" + pattern + "] -> " + e.toString(),
						Logger.UNEXPECTED);
			throw new ResponseException(e.toString());
		}
	}



	/**
	 * Reads one value that starts with ', " or [ after only whitespace, and ends at the matching
	 * closer. Other quotes and brackets inside are kept literally, a backslash keeps the next
	 * character, and anything after the closer is ignored. For example, ` "Yes"` gives Yes and `
	 * [a 'b']` gives a 'b'. An unclosed value throws ResponseException.
	 */
	private StringBuffer parseValue(String v,  int p) throws ResponseException
	{
		final String METHOD_NAME = CLASS_PREFIX + "parseValue(String, String, int)";

		StringBuffer out = new StringBuffer();

		char ch;
		char[] chars = v.toCharArray();
		int depth = 0;
		boolean done = false;

		final int S = 0;
		final int QUOTE = 1;
		final int D_QUOTE = 2;
		final int BRACE = 3;
		int x = S;

		int pos = p;
		while(!done &&  pos < v.length())
		{
			ch = chars[pos];
			switch(ch)
			{
				case '[':
					if(x==S)
					{
						if(mIsLogEnabled[1])
							getLogger().write(METHOD_NAME, "OPEN Square Brace", Logger.STATEMENT);
						x = BRACE;
						depth ++;
					}
					else
					{
						// Appending square braces
						out.append(ch);
					}
					break;
				case ']':
					if(x ==  BRACE)
					{

						if(mIsLogEnabled[1])
							getLogger().write(METHOD_NAME, "CLOSE Square Brace", Logger.STATEMENT);

						done = true;
						depth --;
					}
					else
					{
						out.append(ch);
					}
					break;
				case '\\':
				// Takes the next character literally
				// An escape at the end of the string leaves the value unclosed

					if(mIsLogEnabled[1])
						getLogger().write( METHOD_NAME, "Char escape", Logger.STATEMENT);

					if(pos + 1 < chars.length)
						out.append(chars[++pos]);
					break;

				case '\'':
					if(x==S)
					{

						if(mIsLogEnabled[1])
							getLogger().write( METHOD_NAME, "OPEN Single Quote", Logger.STATEMENT);
						depth ++;
						x = QUOTE;
					}
					else if(x == QUOTE)
					{

						if(mIsLogEnabled[1])
							getLogger().write( METHOD_NAME, "CLOSE Single Quote", Logger.STATEMENT);
						depth --;
						done = true;
					}
					else
					{
						out.append(ch);
					}

					break;

				case '"':

					if(x==S)
					{
						if(mIsLogEnabled[1])
							getLogger().write( METHOD_NAME, "OPEN Double Quote", Logger.STATEMENT);

						x = D_QUOTE;
						depth ++;

					}
					else if(x == D_QUOTE)
					{
						if(mIsLogEnabled[1])
							getLogger().write( METHOD_NAME, "CLOSE Double Quote", Logger.STATEMENT);

						depth --;
						done = true;
					}
					else
					{
						out.append(ch);
					}

					break;


				default:


					// Before the opener, only whitespace is allowed.
					if(depth==0)
					{
						if(!Character.isWhitespace(ch))
						{
							getLogger().write(METHOD_NAME, "SYNTAX error in response value", Logger.ERROR);
							throw new ResponseException("ResponseException -> Syntax error in resposne");
						}

					}
					if(depth>0)
					{
						out.append(ch);
					}

					break;
			}

			pos ++;

		}

		// Testing for proper nesting of regions
		if(depth==0)
		{
			if(done)
			{
				if(mIsLogEnabled[1])
					getLogger().write(METHOD_NAME, "Value Found -> " + out.toString(), Logger.STATEMENT);
				return(out);
			}
		}

			getLogger().write(METHOD_NAME, "SYNTAX error in response value", Logger.ERROR);
			throw new ResponseException("ResponseException -> Syntax error in resposne");


	} // end private StringBuffer parseValue(String, int)






	protected void init() throws EmailParserException
	{
		// Rows come ordered by display-name length, longest first. The union adds the
		// more-information prompts in the session language.
		setResponsesSQL("select NAME, TYPE, FORMAT, DISPLAY_NAME, "
									 + " decode(type, 'DATE', to_char(date_default, format), "
									 + " 'NUMBER',  to_char(number_default), text_default)"
									 + " DEFAULT_VALUE ,"
									 + "  length(display_name) DISP_LENGTH "
									 + " from "
									 			 + "  WF_NOTIFICATIONS WN,"
            							 +  "  WF_MESSAGE_ATTRIBUTES_VL WA "
            							 +  " where  WN.NOTIFICATION_ID = :1 "
            							 +  " and    WA.MESSAGE_NAME = WN.MESSAGE_NAME "
            							 +  " and    WA.MESSAGE_TYPE = WN.MESSAGE_TYPE "
            							 +  " and    WA.SUBTYPE = 'RESPOND' "
									       +  " and    WA.TYPE not in ('FORM', 'URL') "
									       +  " union "
									       +  " select name, 'MOREINFO' TYPE, null FORMAT, "
									       +  " text DISPLAY_NAME, null DEFAULT_VALUE, "
									       +  " length(text) DISP_LENGTH "
									       +  " from wf_resources "
									       +  " where name in ('WFNTF_MOREINFO_QPROMPT', 'WFNTF_MOREINFO_APROMPT','WFNTF_MOREINFO_FROM') "
									       +  "   and language = userenv('LANG') "
									       +  " order by 6 desc ");


		// Must be literal in a regular expression, and only its first character is searched for
		// after the prompt.
		setPromptDelimiter(":");


	}


	protected void setResponsesCriteria(PreparedStatement s_in)
		throws SQLException, EmailParserException
	{
		s_in.clearParameters();
		// Binds the notification id to :1 of the responses query.
		s_in.setInt(1, getNid());

	}


	protected String getResponsesCriteria()
		throws EmailParserException
	{
		return("{Notification ID} = {" + getNid() + "}");

	}


	/**
	 * Sets the delimiter between a prompt and its value.
	 *
	 * @param delimiter
	 */
final	void setPromptDelimiter(String delimiter)
	{
		mPromptDelimiter = delimiter;

	}



} // end TemplatedEmailParser
