/*
 * Integer codes for opening the directory connection: plain, or SSL without authentication.
 */
package oracle.apps.fnd.txk.ias.oid;

public interface BindMode {
	public final static String RCS_ID =
	"$Header: BindMode.java 120.1 2006/07/07 16:29:53 devuser noship $";

	public static final int NONSSL = 0;
	public static final int SSL_NOAUTH = 1;
}
