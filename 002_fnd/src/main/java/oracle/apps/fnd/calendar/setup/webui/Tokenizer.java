package oracle.apps.fnd.calendar.setup.webui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The whole input is tokenized in the constructor. After that, this class is only a cursor over
 * the token list, which allows rewinding with stepBack() and reset().
 */
public class Tokenizer
{
  public static final String RCS_ID = 
      "$Header: Tokenizer.java 120.1.12020000.1 2017/02/09 01:39:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private ArrayList<Token> mTokens = new ArrayList<Token>();

  private int mPointer = 0;

  private int mLine = 0;
  private int mColumn = 0;


  /**
   * A missing or unreadable file gives a tokenizer with no tokens, not an exception.
   */
  public Tokenizer(File pFile) 
  {
    if (pFile.exists() && pFile.canRead())
    {
      try
      {
        tokenize(new FileReader(pFile));
      }
      catch (FileNotFoundException exception)
      {
        // Purposely ignored
      }
    }
  }

  /**
   * Null input gives a tokenizer with no tokens.
   */
  public Tokenizer(String pData) 
  {
    if (pData != null)
    {
      tokenize(new StringReader(pData));
    }
  }

  public Tokenizer(Reader pData) 
  {
    if (pData != null)
    {
      tokenize(pData);
    }
  }

  public boolean hasMoreTokens()
  {
    return (mPointer < mTokens.size());
  }

  /**
   * Returns null once the tokens are used up. getLine() and getColumn() then report the position
   * of the token just returned, for error messages.
   */
  public Token nextToken()
  {
    Token lToken = null;

    if (hasMoreTokens())
    {
      lToken = mTokens.get(mPointer++);
      setLineAndColumn(lToken);
    }

    return lToken;
  }

  /**
   * Does nothing at the start. Afterwards the position matches the token that nextToken() will
   * return again.
   */
  public void stepBack()
  {
    if (mPointer > 0)
    {
      Token lToken = mTokens.get(--mPointer);
      setLineAndColumn(lToken);
    }
  }

  /**
   * Rewinds without re-reading the input. Line and column read 0 until the next token is fetched.
   */
  public void reset() 
  {
    mPointer = 0;
    mLine = 0;
    mColumn = 0;
  }

  public int getLine() { return mLine; }
  public int getColumn() { return mColumn; }

  private void setLineAndColumn(Token pToken) 
  {
    mLine = pToken.line();
    mColumn = pToken.column();
  }

  private void tokenize(Reader pData)
  {
    BufferedReader lReader = new BufferedReader(pData);

    String lLine = null;
    boolean lMultiLineComment = false;
    boolean lInToken = false;
    int lTokenStart = 0;
    boolean lInQuotes = false;
    int lLineNumber = 0;

    try
    {
      while ((lLine = lReader.readLine()) != null)
      {
        lLineNumber++;
        lLine.trim();
        // Token and quote state are reset at each line, so only the block comment state carries
        // over to the next line.
        lInQuotes = false;
        lInToken = false;
        lTokenStart = 0;

        for (int i=0 ; i<lLine.length() ; i++)
        {
          char lChar = lLine.charAt(i);

          // Checked first, so quotes, "--" and special characters inside a block comment are
          // ignored.
          if (lMultiLineComment) // We are inside a multi-line comment
          {
            // Skip all characters until we see a '*' followed by a '/'
            if ((lChar == '*') && ((i+1) < lLine.length()) && (lLine.charAt(i+1) == '/'))
            {
              lMultiLineComment = false;
              i++; // Skip the '/' character
            }
          }
          else if (lInQuotes) // We are inside quoted string
          {
            // Skip all characters until we see the closing quotes
            if (lChar == '"')
            {
              // The closing quote is part of the token value.
              if ((i+1) < lLine.length())
                addToken(lLine.substring(lTokenStart, i+1), lLineNumber, lTokenStart);
              else // If we end up here, it means that the closing quote was the last character in the line...
                addToken(lLine.substring(lTokenStart), lLineNumber, 1);

              lInQuotes = false;
              lInToken = false;
            }
          }
          else if ((lChar == ' ') || (lChar == '\t')) // Spaces are delimiters for non-quoted strings
          {
            if (lInToken)
            {
              addToken(lLine.substring(lTokenStart, i), lLineNumber, lTokenStart);
              lInToken = false;
            }
          }
          else if (lChar == '/' && ((i+1) < lLine.length()) && ( (lChar=lLine.charAt(i+1)) == '*')) // We have a comment indicator
          {
            lMultiLineComment = true;
            if (lInToken)
            {
              // We need to terminate the token we were working on
              addToken(lLine.substring(lTokenStart, i), lLineNumber, lTokenStart);
              lInToken = false;
            }

            i++; // Skip the next character since it is part of the comment indicator
          }
          else if (lChar == '-' && ((i+1) < lLine.length())) // Could be start of a comment
          {
            if (lLine.charAt(i+1) == '-') // We have a comment!
            {
              if (lInToken) // This works even if the comment starts in the first column of the line
              {
                // We need to terminate this token
                addToken(lLine.substring(lTokenStart, i), lLineNumber, lTokenStart);
                lInToken = false;
              }

              // Moving i past the end ends the loop, so nothing after "--" is read.
              i = lLine.length(); // Skip the rest of the current line
            }
            else if (!lInToken) // A single minus is a regular character
            {
              lInToken = true;
              lTokenStart = i;
            }
          }
          else if (lChar == '"') // Start of quoted string
          {
            lInQuotes = true;
            lInToken = true;
            lTokenStart = i;
          }
          else if ((lChar == '{') || (lChar == '}') || (lChar == '=') || (lChar == '<') || (lChar == '>') || (lChar == ':')) // One of the special characters
          {
            if (lInToken)
            {
              addToken(lLine.substring(lTokenStart, i), lLineNumber, lTokenStart);
              lInToken = false;
            }

            // Special characters also end any token they touch, so a=b gives three tokens.
            addToken(String.valueOf(lChar), lLineNumber, i);
          }
          else // Regular character
          {
            if (!lInToken)
            {
              // We are starting a new token
              lInToken = true;
              lTokenStart = i;
            }

            // Check if we are at the end of the line...
            if ((i == (lLine.length() - 1)) && (lInToken))
            {
              // We need to terminate this token
              addToken(lLine.substring(lTokenStart), lLineNumber, 1);
              lInToken = false;
            }
          }
        } // i = 0 to lLine.length() - 1
      }
    }
    catch (IOException exception)
    {
      // Purposely ignored
    }
  }

  /**
   * Null values are dropped, so the list never contains nulls from here.
   */
  private void addToken(String pValue, int pLine, int pColumn)
  {
    if (pValue != null)
    {
      mTokens.add(Token.getInstance(pValue, pLine, pColumn));
    }
  }

} // Tokenizer.java
