package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;

/**
 * Holds results by key and also records the order keys arrived in, so results can be read back by
 * position.
 */
public class SQLResultsHolder
{


        /**
        * $Header: SQLResultsHolder.java 120.0 2005/05/07 10:02:58 appldev noship $
        */
        public static final String RCS_ID =
                "$Header: SQLResultsHolder.java 120.0 2005/05/07 10:02:58 appldev noship $";


        /**
        *  Creates an empty holder for SQLResults keyed by name.
        *
        * @param  name        Name of the holder.
        *
        */
        public SQLResultsHolder(String name)
        {
                _results    =   new Hashtable();
                _keys           =   new Vector();
                _name           =       name;
        }

        /**
        * Set the SQL results into the holder.
        *
        * @param  key         Key used to hold results.
        * @param  results     SQL Results.
        *
        */
        public void setSQLResult(String key, SQLResults results)
        {
                // A null key or null results is dropped silently.
                if(results == null || key == null)
                        return;
                SQLResults tmp = null;
                        tmp = (SQLResults)_results.get(key);
                // Storing under an existing key replaces the results and moves the key to the end.
                // For example, keys a,b followed by storing a again gives b,a.
                if(tmp  != null)
                {
                        _results.remove(key);
                        _keys.removeElement(key);
                }
                        _results.put(key,results);
                        _keys.addElement(key);
                                return;
        }
        /**
        * Returns the SQLResults for the input key.
        *
        * @param key                  Key used to hold results.
        */
        public SQLResults getSQLResult(String key)
        {
                if(key != null)
                {
                        return (SQLResults)_results.get(key);
                }
                else
                {
                        return null;
                }
           }
           /**
           * Returns the SQLResults at the input position.
           *
           * @param cnt                  counter
           */
        public SQLResults getSQLResult(int cnt)
        {
          String key = null;
          // Positions follow insertion order; an out-of-range index returns null instead of
          // throwing.
          if(cnt >= 0 && cnt < _keys.size())
          {
                key=(String)_keys.elementAt(cnt);
                return (SQLResults)_results.get(key);
          }
          else
          {
                return (SQLResults) null;
          }
        }

        /**
        * Returns the key for the input counter.
        *
        * @param cnt                          Counter
        */
        public String getKeyForSQLResult(int cnt)
        {
          // Uses the same ordering as getSQLResult(int), so the key and the results at one
          // position match.
          if(cnt >= 0 && cnt < _keys.size())
          {
                return (String)_keys.elementAt(cnt);
          }
          else
          {
                return (String)null;
          }
        }

        /**
        * Returns the number of SQLResults that we are currently holding onto.
        *
        */

        public int getNumOfSQLResults()
        {
                return _keys.size();
        }

        private Hashtable _results = null;
        private Vector _keys            = null;
        private String  _name           = null;
}
