// Stand-in for the outside class oracle.jbo.domain.DBSequence: only the members this project uses; plain bodies.
package oracle.jbo.domain;

/**
 * This stub holds no value, unlike ADF's DBSequence, which wraps a number that stays temporary
 * until the database assigns the real one on insert.
 */
public class DBSequence {
    public DBSequence() {
    }
}
