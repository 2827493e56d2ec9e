/*
 * Thin JDBC wrappers around the database's FND_CRYPTO package. Each method prepares an anonymous
 * PL/SQL block, binds its string arguments, registers the function result as out bind 1, executes
 * the block and returns that result. utl_raw casts move strings to and from RAW, so hashing-free
 * encryption and Base64 work happen in the caller's database session. The caller owns the
 * Connection, and each method closes only its own statement. A main method runs an encrypt,
 * decrypt, encode and decode round trip for a manual check.
 */
package oracle.apps.fnd.oam.sdk.util.crypto;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class CryptoUtil 
{
  public static final String RCS_ID = "$Header: CryptoUtil.java 120.2 2008/01/10 16:40:52 devuser1 ship $";

  // this function uses the FND_CRYPTO package

  public static String encode(Connection conn, String raw) throws SQLException
  {
    // Casts the string's characters to RAW and Base64-encodes those bytes.
    String sqlStmt =  " begin :1 := fnd_crypto.encode(" +
                      "  source => utl_raw.cast_to_raw(:2), " +
                      "  fmt_type => fnd_crypto.ENCODE_B64); end;" ;
    String result = null;
    CallableStatement cstmt = null;
    try  {
      // The Oracle-specific registerOutParameter sets bind 1 as VARCHAR with a maximum length of
      // 31999, and it must be registered before execute.
      cstmt = conn.prepareCall(sqlStmt);

      ((OracleCallableStatement)cstmt).registerOutParameter(1, java.sql.Types.VARCHAR, 0, 31999);

      cstmt.setString(2, raw);

      cstmt.execute();
      result = cstmt.getString(1);

      // Closing and nulling here means the finally block closes the statement only after a
      // failure, and it swallows any close error so the original SQLException, already logged at
      // level 3, is the one that propagates.
      cstmt.close();
      cstmt = null;
    }
    catch (SQLException se)  {
        Logger.println(se, 3);
        throw se;
    }
    finally  {
        try {
          if (cstmt != null)   cstmt.close();
        }
        catch (Exception e) {; }
    }
    return result;
  }

  public static String decode(Connection conn, String encstr) throws SQLException
  {

    // Reverse of encode: Base64-decodes to RAW, then casts the bytes back to VARCHAR2, so
    // decode(encode(s)) gives s.
    String sqlStmt =  " begin :1 := utl_raw.cast_to_varchar2(fnd_crypto.decode(" +
                       "  source => :2, " +
                       "  fmt_type => fnd_crypto.ENCODE_B64)); end;" ;

    String result = null;
    CallableStatement cstmt = null;
    try  {
      cstmt = conn.prepareCall(sqlStmt);
      ((OracleCallableStatement)cstmt).registerOutParameter(1, java.sql.Types.VARCHAR, 
                                                            0, 31999);
	cstmt.setString(2, encstr);
      cstmt.execute();
      result = cstmt.getString(1);

      cstmt.close();
      cstmt = null;
    }
    catch (SQLException se)  {
        Logger.println(se, 3);
        throw se;
    }
    finally  {
        try {
          if (cstmt != null)   cstmt.close();
        }
        catch (Exception e) {; }
    }

    return result;
  }

  public static String encrypt(Connection conn, String pt, String key) 
  throws SQLException {
        // The cipher bytes are cast straight back to VARCHAR2, so the returned string carries raw
        // bytes as characters, which is the form decrypt casts back to RAW.
        String sqlStmt = " begin :1 := utl_raw.cast_to_varchar2(fnd_crypto.encrypt(" +
                           "  plaintext => utl_raw.cast_to_raw(:2), " +
                           "  key => utl_raw.cast_to_raw(:3) )); end; ";

        String result = null;
        CallableStatement cstmt = null;
        try  {
          cstmt = conn.prepareCall(sqlStmt);
          ((OracleCallableStatement)cstmt).registerOutParameter(1, java.sql.Types.VARCHAR,
                                                                0, 31999);
          cstmt.setString(2, pt);
          cstmt.setString(3, key);
          cstmt.execute();
          result = cstmt.getString(1);

          cstmt.close();
          cstmt = null;
        }
        catch (SQLException se)  {
            Logger.println(se, 3);
            throw se;
        }
        finally  {
            try {
              if (cstmt != null)   cstmt.close();
            }
            catch (Exception e) {; }
        }

    return result;
  }

  public static String decrypt(Connection conn, String ct, String key) 
  throws SQLException
  {

	// Mirrors encrypt: the same key must be given, and the plaintext bytes come back as VARCHAR2.
	String sqlStmt =  " begin :1 := utl_raw.cast_to_varchar2(fnd_crypto.decrypt(" +
						"  cryptext => utl_raw.cast_to_raw(:2), " +
						"  key => utl_raw.cast_to_raw(:3) )); end; ";

	String result = null;
	CallableStatement cstmt = null;
	try  {
	  cstmt = conn.prepareCall(sqlStmt);
	  ((OracleCallableStatement)cstmt).registerOutParameter(1, java.sql.Types.VARCHAR, 0, 31999);
	  cstmt.setString(2, ct);
	  cstmt.setString(3, key);
	  cstmt.execute();
	  result = cstmt.getString(1);

	  cstmt.close();
	  cstmt = null;
	}
	catch (SQLException se)  {
        Logger.println(se, 3);
		throw se;
	}
	finally  {
		try {
		  if (cstmt != null)   cstmt.close();
		}
		catch (Exception e) {  ; }
	}

	return result;
  }

  // gets a random number from fnd_crypto
  public static BigDecimal getRandomNumber(Connection conn) throws SQLException
  {
    // Read through getBigDecimal so the NUMERIC result keeps its full decimal value.
    String sqlStmt =  " begin :1 := fnd_crypto.randomnumber; end; ";

    BigDecimal result = null;
    CallableStatement cstmt = null;
    try  {
      cstmt = conn.prepareCall(sqlStmt);
      cstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
      cstmt.execute();
      result = cstmt.getBigDecimal(1);

      cstmt.close();
      cstmt = null;
    }
    catch (SQLException se)  {
        Logger.println(se, 3);
        throw se;
    }
    finally  {
        try {
          if (cstmt != null)   cstmt.close();
        }
        catch (Exception e) {; }
    }

    return result;
  }

  /**
   * Opens a thin-driver connection, encrypts and decrypts a sample string, then Base64-encodes and
   * decodes the ciphertext, printing each stage; failures are only printed.
   */
  public static void main(String[] args)
  {
    Connection conn = null;
    try {
        String url = "jdbc:oracle:thin:@db1.example:1525:oamdev";
        try {
          Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e) {  Logger.print_stack_trace(e); }
        conn = DriverManager.getConnection (url, "apps", "<password>");

        String key = "1232432432543534654654645645654645654645645645654645654654654";
        String pt = "welcome1";
        Logger.systemOutPrintln("PLAIN: " + pt);
        String ct = encrypt(conn, pt, key);
        Logger.systemOutPrintln("CRYPT: " + ct);
        String ptd = decrypt(conn, ct, key);
        Logger.systemOutPrintln("DECRYPTED: " + ptd);


        String b64enc = encode(conn, ct);
        Logger.systemOutPrintln("B64 ENC: " + b64enc);      
        String b64dec = decode(conn, b64enc);
        Logger.systemOutPrintln("DECODED: " + b64dec);
    }
    catch (Exception e)  { Logger.print_stack_trace(e); }
    finally  {
      // This method opened the connection, so it closes it; the crypto methods leave it open.
      try  { if (conn != null) conn.close();  }
      catch (Exception e)  {    }
    }
 }
}
