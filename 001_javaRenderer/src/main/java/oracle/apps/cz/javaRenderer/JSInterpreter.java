/*
 * Runs a small line-based script against a client object. executeBlock splits the text into lines,
 * and each line is either a symbol assignment such as x="abc" or a call such as
 * construct("b1";panel;"button";"init"), which is resolved by reflection on the client. Call
 * arguments are separated by semicolons, and each one is either a quoted literal or a symbol name
 * looked up in the table that assignments fill. A failing line is logged and skipped, so the lines
 * after it still run.
 */
package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.OrderedMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class JSInterpreter
{
    public static final String RCS_ID =
         "$Header: JSInterpreter.java 120.3 2011/06/01 08:04:24 tmaker ship $";
	
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.cz.javaRenderer");


	/**
	 * Keys are always stored trimmed, and getSymbol trims too, so "x" and " x " name one entry.
	 */
	private OrderedMap m_symbolTable = null;

	//======================================================================
	//==========================  constructor  =============================
	//======================================================================

	public JSInterpreter()
	{
		// initialize the symbol table
		m_symbolTable = new com.objectspace.jgl.OrderedMap();
	}  ////  end of constructor ^^^


	public Object getSymbol(final String symbol)
	{
		return m_symbolTable.get(symbol.trim());
	}


	public void setSymbol(final String symbol, final Object value)
	{
		String lastkey = symbol.trim();
		// A null value removes the key; this is how destruct drops a symbol.
		if (value == null)
			m_symbolTable.remove(lastkey);
		else
			m_symbolTable.put(lastkey, value);
	}



	public String getSymbolKey(final Object aValue)
	{
			// returns the first key it finds based on value (same value could be
			// associated with multiple keys)
			java.util.Enumeration keys = m_symbolTable.keys(aValue);
			return (String) keys.nextElement();
	}


	//-------------------------  executeBlock  -----------------------------

	public void executeBlock(final Object client, final String theBlock)
	{
		// CR and LF are both delimiters, so CRLF, CR and LF line ends all split correctly, and the
		// tokenizer never yields empty tokens.
		StringTokenizer st = new StringTokenizer(theBlock,"\r\n");

		String oneLine="";
		for (;st.hasMoreTokens();)
		{
			oneLine = st.nextToken().trim();
			if (oneLine.equals("")) continue;
			// Each line goes through safeExecuteLine, so one bad line does not stop the block.
			safeExecuteLine(client,oneLine);
		}
	}



	//-------------------------  executeLine  -----------------------------

	private Object executeLine(final Object client, final String oneLine) throws Exception
	{
		Object result = null;
		int lineLen = oneLine.length();

		// either a method call on the client or a symbol assignment

		int parPos1 = oneLine.indexOf("(");
		if ( parPos1 > -1 )
		{

			String objMethod = oneLine.substring(0,parPos1);
			// The last character is taken as the closing parenthesis. For
			// setProperty(b1;"label";"Hi"), objMethod is setProperty and params is
			// b1;"label";"Hi".
			final String params =
						oneLine.substring(parPos1+1,lineLen-1).trim();
			getParameters(params,client,objMethod);
		}
		else if (oneLine.indexOf("=") > -1)
		{

			final char delimiterArray[] = { '=' };
			StringTokenizer st = new StringTokenizer( oneLine, new String(delimiterArray));

			// The line is split at every '=', so the value must not contain a raw '='. The symbol
			// keeps its spaces until setSymbol trims it.
			final String symbol = st.nextToken();
			final String assignThis = st.nextToken();
			setSymbol(symbol, assignThis.substring(1,assignThis.length()-1));
			//ugly kludge to eliminate the double quotes

		}
		return result;
	}


	public Object safeExecuteLine(final Object client, final String oneLine)
	{
		Object jsresult = null;
		try {
			jsresult = executeLine(client,oneLine.trim());
		} catch (Exception ex) {
			jsresult = null;
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"Exception caught in safeExecuteLine");
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"  "+ "could not execute line:" + oneLine);
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"  "+ "stack trace follows:");
			// The reflective invoke wraps any exception thrown by the called method, so the
			// wrapped exception is printed to show where the call actually failed.
			if (ex instanceof java.lang.reflect.InvocationTargetException){
				((InvocationTargetException)ex).getTargetException().printStackTrace();
			}
			else
				ex.printStackTrace();
		}
			return jsresult;
	}



	private void getParameters(String params, Object client, String objMethod) throws Exception
	{

		// split into arguments (converting them to objects, as appropriate),
		// then invoke the named method on the client

		Array argVals=new Array();
		char delimiterArray[] = { ';' };

		// break params into individual parameters....
		StringTokenizer priTokenizer = new StringTokenizer( params, new String(delimiterArray));  // match ';'
		String theToken = "";
		while (priTokenizer.hasMoreTokens())
		{
			boolean entReplace = true;
			theToken= (priTokenizer.nextToken()).trim();

			//---------------------------------------------------------------
			//------------------decode escaped semi-colons and equal signs---
			//---------------------------------------------------------------

			while (entReplace)
			{

				int sType1=theToken.indexOf("&semi");
				int eType1=theToken.indexOf("&equal");

				// Each pass replaces the first &semi and the first &equal, and the loop repeats
				// until neither remains. For example, a&semib&equalc becomes a;b=c.
				if ((sType1>-1) || (eType1>-1))
				{
					theToken = replace(theToken,sType1,eType1,-1);
					entReplace=true;
				}
				else
					entReplace=false;
			}

			entReplace = true;
			while (entReplace)
			{
				// This loop runs only after the first one has finished, so &2semi&2semi becomes a
				// literal &semi that is not decoded again. &2semi itself never matches &semi.
				int oddEntity=theToken.indexOf("&2semi&2semi");

				if (oddEntity > -1)
				{
					theToken=replace(theToken,-1,-1, oddEntity);
					entReplace=true;
				}
				else
					entReplace=false;
			}

			argVals.add(convertArgument(client,theToken));
        }

		final int numArgs = argVals.size();

		// now call the method on the client
		Object callParams[] = new Object[numArgs];
		Class[] paramTypes = new Class[numArgs];

		Class theClass;
		String className;
		for (int i=0; i < numArgs; i++)
		{
			callParams[i]=argVals.at(i);
			theClass = callParams[i].getClass();
			className = theClass.getName();
			// Only String and Double keep their own class; every other argument is declared as
			// Object, so target methods must take Object for those parameters. A missing symbol
			// gives null, getClass then throws, and safeExecuteLine logs the failure.
			if (!className.equals("java.lang.String") && !className.equals("java.lang.Double")) theClass = Object.class;
			paramTypes[i] = theClass;
		}

		theClass= client.getClass();
		// getMethod matches only public methods whose declared parameter types equal these
		// exactly.
		Method theMethod=theClass.getMethod(objMethod, paramTypes);
		theMethod.invoke(client, callParams);

	}



    private String replace(String lookin,int semi, int equal, int weird)
	{
		String substring="";
		String substString="";	

		// Only the sign of semi, equal and weird matters. Each flag replaces just the first
		// occurrence of its entity, and the callers loop to handle the rest.
		if (semi > -1)
		{
			substring="&semi";
			substString=";";
			String prefix=lookin.substring(0,lookin.indexOf(substring));
			lookin=prefix + substString + lookin.substring(lookin.indexOf(substring)+substring.length(),lookin.length());
		}


		if (equal > -1)
		{
			substring="&equal";
			substString="=";
			String prefix=lookin.substring(0,lookin.indexOf(substring));
			lookin=prefix + substString + lookin.substring(lookin.indexOf(substring)+substring.length(),lookin.length());
		}


		if (weird > -1)
		{		
			substring="&2semi&2semi";
			substString="&semi";
			String prefix=lookin.substring(0,lookin.indexOf(substring));
			lookin=prefix + substString + lookin.substring(lookin.indexOf(substring)+substring.length(),lookin.length());
		}

		return (lookin);
	}

	// returns the smallest position at or after start of any of the given symbols, or -1

    private int findOneOf(String text, int start, String symbols)
	{
	 int minpos = - 1;
	 int pos;

	 // Example: for text a(b)c with start 0 and symbols "()", the hits are 1 and 3, so 1 is
	 // returned. The result is -1 when no symbol occurs.
	 for (int i = 0; i < symbols.length(); ++i)
	 {
		pos = text.indexOf(symbols.charAt(i),start);
		if (pos > - 1)
		{
			if (minpos == - 1)
			{
			 minpos = pos;
			} else if (pos < minpos)
			{
			 minpos = pos;
			}
		}
	 }

	 return minpos;
    }

	// returns the position of the parenthesis closing the one at startpos

    private int findMatchingParPos(String s, int startpos) throws Exception
	{
	 int endpos;
	 // Throws a bare Exception unless the character at startpos is '('.
	 if (s.charAt(startpos) != '(')
	 {
	 throw new Exception();
	 }

	 endpos = findOneOf(s,startpos + 1,"()");
	 if (s.charAt(endpos) == '(')
	 {
	 endpos = findMatchingParPos(s,endpos);
	 endpos = s.indexOf(')',endpos);
	 if (endpos == - 1)
	 {
		 throw new Exception();
	 }

	 }

	 return endpos;
	}


    private Object convertArgument(Object client, String oneItem) throws Exception
	{
		oneItem = oneItem.trim();
		// A leading double quote marks a literal, and its first and last characters are dropped,
		// so "Hi" gives Hi. Anything else is treated as a symbol name and may yield null.
		if ( oneItem.charAt(0) == '\"')
		{
			return oneItem.substring(1,oneItem.length()-1);
		}
		else
		{
			return getSymbol(oneItem);
		}
	}
}  ////  end of class JSInterpreter
