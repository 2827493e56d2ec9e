/*
 * Holds the parameter entities of one component: retrieveList replaces them with fresh rows from
 * the database, updateList writes the changed ones back, and toProperties turns them into a
 * name-to-value table.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The parameter values (SvcComponentParamValEO) of one service component.
 */
public class SvcComponentParamValsVO
{
    /**
     * Raw list that must hold only SvcComponentParamValEO, or updateList and toProperties throw
     * ClassCastException; getEOs hands out this live list.
     */
    private ArrayList mEOs = new ArrayList();

    public SvcComponentParamValsVO()
    {
    }

    public ArrayList getEOs()
    {
        return mEOs;
    }

    public void setEOs(ArrayList eos)
    {
        mEOs = eos;
    }

    /** Reads every parameter of the component's type with the component's value. */
    public void retrieveList(Connection conn, int componentId)
    {
        ArrayList list = new ArrayList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            // The outer joins on the values table give one row per parameter defined for the
            // component's type, with a null value where none is stored; an unknown id yields an
            // empty list.
            ps = conn.prepareStatement(
                "select c.component_id, p.parameter_id, p.parameter_name, p.display_name, "
                + "p.description, v.parameter_value, p.allow_reload_flag, p.encrypted_flag, "
                + "p.required_flag "
                + "from fnd_svc_components c, fnd_svc_comp_params_vl p, fnd_svc_comp_param_vals v "
                + "where c.component_id = ? and p.component_type = c.component_type "
                + "and v.component_id (+) = c.component_id and v.parameter_id (+) = p.parameter_id "
                + "order by p.parameter_name");
            ps.setInt(1, componentId);
            rs = ps.executeQuery();
            while (rs.next())
            {
                SvcComponentParamValEO eo = new SvcComponentParamValEO();
                eo.load(rs);
                list.add(eo);
            }
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to retrieve parameters of service component "
                               + componentId, e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        // Filled only after the query fully succeeds, so a failure leaves the previous contents in
        // place; the same list object is kept.
        mEOs.clear();
        mEOs.addAll(list);
    }

    /** Writes the changed values of the list for the component. */
    public void updateList(Connection con, int componentId)
    {
        // Saves in list order and stops at the first failure, leaving earlier saves pending in the
        // caller's transaction.
        for (int i = 0; i < mEOs.size(); i++)
            ((SvcComponentParamValEO) mEOs.get(i)).save(con, componentId);
    }

    /**
     * The values by parameter name. Null values are left out; when defaults is
     * given, names missing from the list keep the default's value.
     */
    /** The parameter values as properties, with no defaults behind them. */
    public Properties toProperties()
    {
        return toProperties(null);
    }

    public Properties toProperties(Properties defaults)
    {
        // new Properties(defaults) links the defaults instead of copying them: getProperty falls
        // back to them, but they are not entries of props. A name appearing twice keeps its later
        // value, and encrypted parameters appear in their stored, encrypted form.
        Properties props = defaults == null ? new Properties() : new Properties(defaults);
        for (int i = 0; i < mEOs.size(); i++)
        {
            SvcComponentParamValEO eo = (SvcComponentParamValEO) mEOs.get(i);
            if (eo.getParameterName() != null && eo.getParameterValue() != null)
                props.setProperty(eo.getParameterName(), eo.getParameterValue());
        }
        return props;
    }
}
