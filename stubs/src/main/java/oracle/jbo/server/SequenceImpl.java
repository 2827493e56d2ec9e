// Stand-in for the outside class oracle.jbo.server.SequenceImpl: only the members this project uses; reads the next value of a database sequence.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import oracle.jbo.JboException;
import oracle.jbo.domain.Number;

public class SequenceImpl {
    private final String mSequenceName;
    private final DBTransaction mTransaction;

    public SequenceImpl(String sequenceName, DBTransaction txn) {
        if (sequenceName == null || !sequenceName.matches("[A-Za-z_][\\w$#.]*")) {
            throw new JboException("Invalid sequence name: " + sequenceName);
        }
        mSequenceName = sequenceName;
        mTransaction = txn;
    }

    public Number getSequenceNumber() {
        Statement st = mTransaction.createStatement(1);
        try {
            ResultSet rs = st.executeQuery("SELECT " + mSequenceName + ".NEXTVAL FROM DUAL");
            rs.next();
            return new Number(rs.getBigDecimal(1));
        } catch (SQLException e) {
            throw new JboException(e);
        } finally {
            try {
                st.close();
            } catch (SQLException e) {
                // closing only
            }
        }
    }
}
