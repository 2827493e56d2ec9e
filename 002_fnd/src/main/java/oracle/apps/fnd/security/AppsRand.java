package oracle.apps.fnd.security;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Class AppsRand provides several methods for generating random numbers and
 * strings. 
 *
 **/

public class AppsRand
{

  // VersionInfo recording
	  public static final String RCS_ID =
	    "$Header: AppsRand.java 120.2 2008/01/14 13:03:03 appsdev noship $";
	  public static final boolean RCS_ID_RECORDED =
	    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  // --- Constants ---
  public static final String AsciiMsk = "!#\"$%&()*+,-./0123456789:;<=>"
    + "?@ABCDEFGHIJKLMNOPQRSTUVWXYZ"
      + "\\[^_`abcdefghijklmnopqrstuvwxyz{|}~";
  public static final String AlphaNumericMsk =
    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
  public static final String AlphaNumericUpperMsk =
    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  public static final String AlphabeticUpperMsk =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  public static final String AlphabeticMsk =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  public static final String DbMsk =
    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_$#";
  public static final String DbSpecialMsk = "!$%()*+,-./0123456789:;<=>?'"
    + "@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]\\^_`abcdefghijklmnopqrstuvwxyz{|}~";
  
 
  
  
  /* Holds the context info for the class */
  AppsContext mCtx;

// The prng is shared by all AppsRand instances.
static SecureRandom prng;
static boolean randInited;
    

  // Number and large randomizer primitives.
  private static final BigInteger largeNumber = 
    new BigInteger("170141183460469231731687303715884105728"); // 2^127
    
  private static final int smallNumber = Integer.MAX_VALUE;
  
  /**
   * Class Constructor
   * @param ctx The applications context.
   *
   */
  public AppsRand(AppsContext ctx)
  {
    // Every new instance resets the shared flag and replaces the shared generator, so all
    // instances use the database until this instance's seeding thread finishes.
    mCtx = ctx;
    // initialize the shared PRNG
    randInited = false;
    try{
	prng = SecureRandom.getInstance("SHA1PRNG");
	// the prng must be seeded in another thread since it may block
    new Thread() {
       public void run() {
			// The first draw forces seeding, which may block. The flag is set only after it
			// returns, so no caller ever uses an unseeded generator.
			prng.nextInt();
			randInited = true;
       }
    }.start();			
    } catch (NoSuchAlgorithmException ex) {
		// Without SHA1PRNG the flag stays false, and every method below always queries FND_CRYPTO
		// through the context's connection.
		randInited = false;
    }
	
  }


 
  /**
   * Method randomSmallNumber returns a non-negative integer random number.
   * @return The random integer.
   */
  public int randomSmallNumber()
  {
    int i = 0;
    
    // This is the fallback while the shared generator is unseeded or unavailable. A SQL error or
    // an empty result yields 0, not an exception. The error goes onto the context's error stack.
    if (!randInited) {
	    Connection dbCon = mCtx.getJDBCConnection();
	    OraclePreparedStatement cstmt = null;
	    ResultSet rset = null;
	    
	    try
	      {
		cstmt = 
		    (OraclePreparedStatement) dbCon.prepareStatement(
		       "SELECT FND_CRYPTO.SMALLRANDOMNUMBER FROM DUAL");
		// This Oracle JDBC extension declares column 1 as NUMERIC before execution.
		cstmt.defineColumnType(1, Types.NUMERIC);
		rset = cstmt.executeQuery();
		if(rset.next())
		  i = rset.getInt(1);
	      }
	    
	    catch(SQLException ex)
	      {
		getES().addMessage("FND","SQL_PLSQL_ERROR");
		getES().addToken("ERRNO",ex.getErrorCode());
		getES().addToken("REASON",ex.getMessage());
		getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMNUMBER");
		getES().addStackTrace(ex);
	      }
	    
	    finally
	      {
		try
		  {
		    if (rset != null) rset.close();
		    if (cstmt != null) cstmt.close();
		  }
		catch(SQLException ex)
		  {
		    getES().addMessage("FND","SQL_PLSQL_ERROR");
		    getES().addToken("ERRNO",ex.getErrorCode());
		    getES().addToken("REASON",ex.getMessage());
		    getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMNUMBER");
		    getES().addStackTrace(ex);
		  }
		
	      }
    }
    else {
			// The bound is exclusive, so the value lies in 0..2^31-2.
			i = prng.nextInt(Integer.MAX_VALUE);
    }
    return i;
    
  }

  /**
   * Method randomNumber returns a big random number.
   * @return The big random integer.
   */
  public BigInteger randomNumber()
  {
    // This stays 0 if the query fails or returns no row.
    BigInteger bnum = new BigInteger("0");
    
    if (!randInited) {
	    Connection dbCon = mCtx.getJDBCConnection();
	    OraclePreparedStatement cstmt = null;
	    ResultSet rset = null;
	    
	    try
	      {
		cstmt = 
		    (OraclePreparedStatement) dbCon.prepareStatement(
		       "SELECT FND_CRYPTO.RANDOMNUMBER FROM DUAL");
		cstmt.defineColumnType(1, Types.NUMERIC);
		rset = cstmt.executeQuery();
		if(rset.next())
		  bnum = rset.getBigDecimal(1).toBigInteger();
	      }
	    
	    catch(SQLException ex)
	      {
		getES().addMessage("FND","SQL_PLSQL_ERROR");
		getES().addToken("ERRNO",ex.getErrorCode());
		getES().addToken("REASON",ex.getMessage());
		getES().addToken("ROUTINE","FND_CRYPTO.RANDOMNUMBER");
		getES().addStackTrace(ex);
	      }
	    
	    finally
	      {
		try
		  {
		    if (rset != null) rset.close();
		    if (cstmt != null) cstmt.close();
		  }
		catch(SQLException ex)
		  {
		    getES().addMessage("FND","SQL_PLSQL_ERROR");
		    getES().addToken("ERRNO",ex.getErrorCode());
		    getES().addToken("REASON",ex.getMessage());
		    getES().addToken("ROUTINE","FND_CRYPTO.RANDOMNUMBER");
		    getES().addStackTrace(ex);
		  }
		
	      }
    }
    else {
      // The 16 bytes are read as a signed two's-complement value in -2^127..2^127-1. Adding 2^127
      // shifts it to 0..2^128-1. For example, 0x80 followed by fifteen zero bytes is -2^127 and
      // maps to 0.
      byte[] bytes = new byte[16];
      prng.nextBytes(bytes);
      bnum = (new BigInteger(bytes)).add(largeNumber);
    }
    return bnum;
    
  }
  

  /**
   * Method randomInt returns an integer random number.
   * @param range The exclusive upper bound of the generated number.
   * @return The random integer.
   */
  public int randomInt(int range)
  {
    int i = 0;
    
    if (!randInited) {
	    Connection dbCon = mCtx.getJDBCConnection();
	    OraclePreparedStatement cstmt = null;
	    ResultSet rset = null;
	    
	    try
	      {
		cstmt = 
		    (OraclePreparedStatement) dbCon.prepareStatement(
		       "SELECT FND_CRYPTO.SMALLRANDOMNUMBER FROM DUAL");
		cstmt.defineColumnType(1, Types.NUMERIC);
		rset = cstmt.executeQuery();
		if(rset.next()) {
		  i = rset.getInt(1);
				// This scales the database value onto 0..range by proportion. For example, i =
				// 1073741823 with range 10 gives floor(4.99999...) = 4.
				i = (int)Math.floor(1.0*i/Integer.MAX_VALUE*range);				
		}
	      }
	    
	    catch(SQLException ex)
	      {
		getES().addMessage("FND","SQL_PLSQL_ERROR");
		getES().addToken("ERRNO",ex.getErrorCode());
		getES().addToken("REASON",ex.getMessage());
		getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMNUMBER");
		getES().addStackTrace(ex);
	      }
	    
	    finally
	      {
		try
		  {
		    if (rset != null) rset.close();
		    if (cstmt != null) cstmt.close();
		  }
		catch(SQLException ex)
		  {
		    getES().addMessage("FND","SQL_PLSQL_ERROR");
		    getES().addToken("ERRNO",ex.getErrorCode());
		    getES().addToken("REASON",ex.getMessage());
		    getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMNUMBER");
		    getES().addStackTrace(ex);
		  }
		
	      }
    }
    else {
			// The range must be positive here, because nextInt throws IllegalArgumentException
			// otherwise.
			i = prng.nextInt(range);
    }
    
    return i;
    
  }
  
  
  /**
   * Method randomString returns a random string whose first clen
   * characters are taken from cchars and the rest from chars.
   * @param len The length of the output string.
   * @param chars The characters for the unconstrained part.
   * @param clen The length of the constrained part.
   * @param cchars The characters for the constrained part.
   * @return The random string.
   */

  public String randomString(int len, String chars, int clen, String cchars)
  {
    String randomString;

    // The database path passes all four arguments to FND_CRYPTO.RANDOMSTRING without the local
    // checks below. It returns "" on a SQL error or when no row comes back.
    if (!randInited) {
	    Connection dbCon = mCtx.getJDBCConnection();
	    OraclePreparedStatement cstmt = null;
	    ResultSet rset = null;
	    
	    randomString = "";
	    
	    try
	      {
		cstmt = 
		    (OraclePreparedStatement) dbCon.prepareStatement(
		       "SELECT FND_CRYPTO.RANDOMSTRING(:1,:2,:3,:4) FROM DUAL");
		cstmt.setInt(1,len);
		cstmt.setString(2,chars);
		cstmt.setInt(3,clen);
		cstmt.setString(4,cchars);
		rset = cstmt.executeQuery();
		if(rset.next())
		  randomString = rset.getString(1);
	      }
	    
	    catch(SQLException ex)
	      {
		getES().addMessage("FND","SQL_PLSQL_ERROR");
		getES().addToken("ERRNO",ex.getErrorCode());
		getES().addToken("REASON",ex.getMessage());
		getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMSTRING");
		getES().addStackTrace(ex);
	      }


	    
	    finally
	      {
		try
		  {
		    if (rset != null) rset.close();
		    if (cstmt != null) cstmt.close();
		  }
		catch(SQLException ex)
		  {
		    getES().addMessage("FND","SQL_PLSQL_ERROR");
		    getES().addToken("ERRNO",ex.getErrorCode());
		    getES().addToken("REASON",ex.getMessage());
		    getES().addToken("ROUTINE","FND_CRYPTO.SMALLRANDOMSTRING");
		    getES().addStackTrace(ex);
		  }
		
	      }
	    
	    return randomString;
    }
    
    
    // from now on, we assume the PRNG has been initialized;
    // check preconditions
    if (clen > len) 
			throw new IllegalArgumentException();
    if (len > 1000)
      throw new IllegalArgumentException();
    
    int slen = len - clen;

    if (chars.equals("")) 
      throw new IllegalArgumentException();
    if (cchars.equals("") && clen > 0) 
      throw new IllegalArgumentException();
    
    
    int ccharsLen = 0;
    int idx = 0;
    int i = 0;
    
    // ccharsLen stays 0 when clen is 0. The first loop then never runs, so there is no modulo by
    // zero.
    if (clen > 0) ccharsLen = cchars.length();
    int charsLen = chars.length();
    StringBuffer buf = new StringBuffer("");
    
    // pick characters for the constrained part of the output string
    for (i = 0; i < clen; i++) {
      // randomSmallNumber is never negative, so the remainder is a valid index. For example, 53 %
      // 26 = 1 picks the second character.
      idx = randomSmallNumber() % ccharsLen;
      buf.append(cchars.charAt(idx));      
    }
    
    // pick characters for the unconstrained part of the output string
    for (i = 0; i < slen; i++) {
      idx = randomSmallNumber() % charsLen;
      buf.append(chars.charAt(idx));      
    }
    
    // Constrained characters always come first. For example, randomString(8, 2) gives 2 uppercase
    // letters and then 6 digits or uppercase letters.
    return buf.toString();
  }
  

  /**
   * Method randomString returns a random string whose first clen
   * characters are uppercase letters and the rest from chars.
   * @param len The length of the output string.
   * @param chars The characters for the unconstrained part.
   * @param clen The length of the constrained part.
   * @return The random string.
   */

  public String randomString(int len, String chars, int clen)
  {
    String uca = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    return randomString(len, chars, clen, uca);    
  }
  

  /**
   * Method randomString returns a random string containing the
   * characters in the given string.
   * @param len The length of the output string.
   * @param chars The characters to pick from.
   * @return The random string.
   */

  public String randomString(int len, String chars)
  {
    String uca = "";
    // An empty cchars is accepted here because clen is 0.
    return randomString(len, chars, 0, uca);    
  }
  

  /**
   * Method randomString returns a random string of digits and
   * uppercase letters.
   * @param len The length of the output string.
   * @return The random string.
   */

  public String randomString(int len)
  {
    String uca = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String ucb = "";
    return randomString(len, uca, 0, ucb);    
  }


  /**
   * Method randomString returns a random string of digits and
   * uppercase letters whose first clen characters are uppercase letters.
   * @param len The length of the output string.
   * @param clen The length of the constrained part.
   * @return The random string.
   */

  public String randomString(int len, int clen)
  {
    String uca = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String ucb = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    return randomString(len, uca, clen, ucb);    
  }
  

  /**
   * Method getES returns the ErrorStack objects from the context.
   * @return The ErrorStack.
   */
  private ErrorStack getES()
  {
    // All SQL failures in this class are reported here instead of being thrown.
    return mCtx.getErrorStack();
  }

  
  /**
   * Method getLog returns the Log object from the context.
   * @return The Log object.
   */
  private Log getLog()
  {
    return mCtx.getLog();
  } 
  
}
