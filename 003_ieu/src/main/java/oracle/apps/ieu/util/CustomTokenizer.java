package oracle.apps.ieu.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A class to almost completely unwrap the StringTokenizer.
 */
public class CustomTokenizer implements Enumeration 
{
     public static final String RCS_ID = "$Header: CustomTokenizer.java 120.0 2005/06/02 15:44:00 appldev noship $";
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");
    
     /**
      * Unlike StringTokenizer, only one delimiter is skipped before a token. With nextToken alone,
      * "a,,b" split on "," gives "a", "", "b", while countTokens skips whole runs and counts 2.
      */
     private int currentPosition;
     private int maxPosition;
     private String str;
     private String delimiters;
     private boolean retTokens;
    
    /**
     * Constructs a string tokenizer for the specified string. All
     * characters in the <code>delim</code> argument are the delimiters
     * for separating tokens.      
     */
    public CustomTokenizer(String str, String delim, boolean returnTokens) 
    {
           // str must be non-null because its length is read here; a null delim fails at first
           // use.
           currentPosition = 0;
           this.str = str;
           maxPosition = str.length();
           delimiters = delim;
           retTokens = returnTokens;
    }

    /**
     * Constructs a string tokenizer for the specified string. The
     * characters in the <code>delim</code> argument are the delimiters
     * for separating tokens. Delimiter characters themselves will not 
     * be treated as tokens.     
     */
    public CustomTokenizer(String str, String delim) {
        this(str, delim, false);
    }

    /**
     * Constructs a string tokenizer for the specified string. The
     * tokenizer uses the default delimiter set, which is
     * "<code>&nbsp;&#92;t&#92;n&#92;r&#92;f</code>": the space character,
     * the tab character, the newline character, the carriage-return character,
     * and the form-feed character. Delimiter characters themselves will 
     * not be treated as tokens. 
     */
    public CustomTokenizer(String str) 
    {
         this(str, " \t\n\r\f", false);
    }
    
    /**
     * If retTokens is false and the current position is on a delimiter,
     * advances past that single delimiter.
     */
    private void skipDelimiters()
    {
         // make sure position at start of token
         if ( !retTokens && (currentPosition < maxPosition) &&
              delimiters.indexOf( str.charAt(currentPosition) ) >= 0 )
         {
              // Moves past at most one delimiter. hasMoreTokens calls this too, so it advances the
              // position, and a hasMoreTokens before each nextToken skips a delimiter that
              // nextToken alone would return as an empty token.
              currentPosition++;
         }     
    }
    
    /**
     * Tests if there are more tokens available from this tokenizer's string. 
     * If this method returns <tt>true</tt>, then a subsequent call to 
     * <tt>nextToken</tt> with no argument will successfully return a token.
     *
     * @return     <code>true</code> if and only if there is at least one token 
     *             in the string after the current position; <code>false</code> 
     *             otherwise.
     */
    public boolean hasMoreTokens()
    {
          skipDelimiters();
          return ( currentPosition < maxPosition );
    }
    
    /**
     * Returns the next token in this string tokenizer's string.
     *
     * @return     the next token in this string tokenizer's string. 
     * @exception  NoSuchElementException if there are no more tokens in this 
     *               tokenizer's string.
     */
    public String nextToken()
    {
          skipDelimiters();
          
          // A trailing delimiter ends the tokens as well: for "a," the call after "a" throws.
          if ( currentPosition >= maxPosition )
          {
                throw new NoSuchElementException();
          }
          
          int start = currentPosition;
          
          while ( (currentPosition < maxPosition) && (delimiters.indexOf( str.charAt(currentPosition) ) < 0) )
          {
                currentPosition++;
          }
          
          // With retTokens, a token that starts on a delimiter is that delimiter alone, so "a,b"
          // gives "a", ",", "b". charAt stays in range because the check above left
          // currentPosition below maxPosition and the loop did not move it.
          if ( retTokens && (start == currentPosition) && (delimiters.indexOf( str.charAt(currentPosition) ) >= 0) )
          {
                currentPosition++;
          }
          
          return str.substring( start, currentPosition );
    }
    
    /**
     * Returns the next token in this string tokenizer's string. First,
     * the set of characters considered to be delimiters by this 
     * <tt>CustomTokenizer</tt> object is changed to be the characters in
     * the string <tt>delim</tt>. Then the next token in the string
     * after the current position is returned. The current position is
     * advanced beyond the recognized token.  The new delimiter set
     * remains the default after this call.
     *
     * @param      delim   the new delimiters.
     * @return     the next token, after switching to the new delimiter set.
     * @exception  NoSuchElementException if there are no more tokens in this
     *               tokenizer's string.
     */
    public String nextToken(String delim)
    {
          // The new set stays in effect for later calls and for countTokens.
          delimiters = delim;
          return nextToken();
    }

    /**
     * Returns the same value as the <code>hasMoreTokens</code>
     * method. It exists so that this class can implement the
     * <code>Enumeration</code> interface. 
     *
     * @return  <code>true</code> if there are more tokens;
     *          <code>false</code> otherwise.
     */
    public boolean hasMoreElements()
    {
       return hasMoreTokens();
    }

    /**
     * Returns the same value as the <code>nextToken</code> method,
     * except that its declared return value is <code>Object</code> rather than
     * <code>String</code>. It exists so that this class can implement the
     * <code>Enumeration</code> interface. 
     *
     * @return     the next token in the string.
     * @exception  NoSuchElementException if there are no more tokens in this
     *               tokenizer's string.
     */
    public Object nextElement()
    {
       return nextToken();
    }

    /**
     * Counts the tokens remaining after the current position.
     * The current position is not advanced.
     *
     * @return  the number of tokens remaining in the string using the current
     *          delimiter set.
     * @see     #nextToken()
     */
    public int countTokens()
    {
          // Works on a copy of the position, so the tokenizer is not advanced.
          int curMarker = currentPosition;
          int nbrTokens = 0;
          
          // Skips a whole run of delimiters, unlike skipDelimiters, so the count can be lower than
          // the number of nextToken results.
          while( curMarker < maxPosition )
          {
                // is this character a delimiter?
                while ( !retTokens && (curMarker < maxPosition) && (delimiters.indexOf( str.charAt(curMarker) ) >= 0) )
                {
                      curMarker++;
                }
                
                if ( curMarker >= maxPosition )
                {
                      return nbrTokens;
                }
                
                // we're now on the start of a valid token, move past it
                int start = curMarker;
                while ( (curMarker < maxPosition) && (delimiters.indexOf( str.charAt(curMarker) ) < 0) )
                {
                      curMarker++;
                }
                
                // Same rule as nextToken: with retTokens each delimiter is its own token, so "a,b"
                // counts 3.
                if ( retTokens && (start == curMarker) && (delimiters.indexOf( str.charAt(curMarker) ) >= 0) )
                {
                      curMarker++;
                }
                
                nbrTokens++;
          }
          
          return nbrTokens;
    }
}
