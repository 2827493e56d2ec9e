/*
 * Declares number formatting: five format overloads turn a long, double, BigInteger, BigDecimal or
 * general Number into text, and parse turns text back into a Number.
 */
package oracle.apps.fnd.oam.sdk.srvc.common;

/**
 * Formats and parses numbers.
 */
public interface OAMNumberFormatter
{
  public static final  String RCS_ID="$Header: OAMNumberFormatter.java 120.0 2005/05/07 10:31:37 buildacct noship $" ;
  public  String format(long number);
  public  String format(double number);
  public  String format(java.math.BigInteger bigint);
  public  String format(java.math.BigDecimal bigInt);
  public  String format(Number number);
  public  Number parse(String value);
}
