// Stand-in for the outside class oracle.jdbc.driver.OracleTypes: the older name of the type codes.
package oracle.jdbc.driver;

public class OracleTypes extends oracle.jdbc.OracleTypes {
}
