/*
 * Builds SQL text for searching and purging log messages in fnd_log_messages from a set of
 * string-valued search filters held in public fields. configure() turns each non-empty filter into
 * a Criteria (column expression, JDBC type, value, operator). It also raises flags for the lookup
 * tables that must be outer-joined to reach the filtered columns. It then stores the Criteria
 * list, the FROM list and a join-only WHERE text in instance fields. getQuery and getQueryInternal
 * call configure() themselves, so every query sees the current field values. The delete and count
 * queries wrap getQueryInternal as a subquery on log_sequence. getExportSearchCriteria builds a
 * separate Criteria list from the same fields without touching that state.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLog;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * Instances are mutable: public fields can be reassigned after construction and take effect on the
 * next call that runs configure().
 */
public class LogSearchCriteria
{
	public static final String RCS_ID="$Header: LogSearchCriteria.java 120.3 2008/01/10 14:44:05 builder ship $";
	/**
	 * Criteria from the last configure(), in the order the filters are checked; both the bind
	 * placeholder text and the bound values are produced from this one list.
	 */
	ArrayList mCriteria = new ArrayList();
	/**
	 * FROM list built by the last configure(); null until configure() has run.
	 */
	String mFromCriteria = null;
	/**
	 * Outer-join conditions only (no filter values), with the leading "and" removed; empty when no
	 * extra table is joined, null before configure().
	 */
	String mWhereCriteria = null;

	// message details
	public String date_start;
	/**
	 * Dates are epoch milliseconds as decimal strings, parsed with Long.parseLong; hours are clock
	 * hours qualified by ampm_*, where only the exact lowercase "pm" adds twelve.
	 */
	public String date_end;
	public String hour_start;
	public String hour_end;
	public String minute_start;
	public String minute_end;
	public String ampm_start;
	public String ampm_end;
	/**
	 * level1 holds the numeric log level or "ANY"; level2 picks the comparison: "GE" gives >=,
	 * "LE" gives <=, anything else gives equality.
	 */
	public String level1;
	public String level2;
	public String level3;
	public String level4;
	public String level5;
	public String level6;
	/**
	 * Most text filters are upper-cased on both sides and compared with like against the
	 * addPercent form; audsid, transaction_id, session_id, ecid_id, call_stack and error_stack go
	 * to like unchanged.
	 */
	public String module;
	public String message_text;
	public String node;
	public String jvm;
	public String thread;
	public String audsid;
	public String dbinstance;
	public String secgp;
	public String processid;

	// user details
	public String user_name;
	public String user_resp;
	public String user_app;

	// component details
	public String comp_type;
	/**
	 * comp_type "ANY" adds no component-type filter, and comp_type "FUNCTION" makes configure()
	 * ignore comp_app_short_name and comp_name.
	 */
	public String comp_app_short_name;
	public String comp_name;

	// tx details
	public String transaction_id;
	public String session_id;

	// other context
	public String transaction_ctx_id;
	/**
	 * seq_start, seq_end, transaction_ctx_id and ecid_seq are parsed with Integer.parseInt when
	 * non-empty, so a non-numeric value throws NumberFormatException from configure().
	 */
	public String seq_start;
	public String seq_end;

    public String ecid_id;
    public String ecid_seq;
    public String call_stack;
    public String error_stack;

	/**
	 * One empty string per constructor parameter, so configure() yields no criteria, a FROM of
	 * just fnd_log_messages flm and an empty join text.
	 */
	public LogSearchCriteria()
	{
		this("", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "");
	}

	/**
	 * Stores each argument as given; nothing is parsed or checked here, so malformed numbers
	 * surface only when configure() runs.
	 */
	public LogSearchCriteria(String date_start, String date_end, String hour_start, String hour_end,
	String minute_start, String minute_end, String ampm_start, String ampm_end,
	String level1, String level2, String level3, String level4, String level5,
	String level6, String module, String message_text, String node, String jvm,
	String thread, String audsid, String dbinstance, String secgp, String processid,
	String user_name, String user_resp, String user_app, String comp_type,
	String comp_app_short_name, String comp_name, String transaction_id, String session_id,
	String transaction_ctx_id, String seq_start, String seq_end,
    String ecid_id, String ecid_seq, String call_stack, String error_stack)
	{
		this.date_start      = date_start;
		this.date_end        = date_end ;
		this.hour_start      = hour_start;
		this.hour_end        = hour_end;
		this.minute_start    = minute_start;
		this.minute_end      = minute_end;
		this.ampm_start      = ampm_start;
		this.ampm_end        = ampm_end;
		this.level1          = level1 ;
		this.level2          = level2 ;
		this.level3          = level3 ;
		this.level4          = level4;
		this.level5          = level5;
		this.level6          = level6;
		this.module          = module;
		this.message_text    = message_text;
		this.node            = node;
		this.jvm             = jvm;
		this.thread          = thread;
		this.audsid          = audsid;
		this.dbinstance      = dbinstance ;
		this.secgp           = secgp ;
		this.processid       = processid;
		this.user_name       = user_name;
		this.user_resp       = user_resp ;
		this.user_app        = user_app;
		this.comp_type       = comp_type;
		this.comp_app_short_name = comp_app_short_name ;
		this.comp_name       = comp_name ;
		this.transaction_id  = transaction_id ;
		this.session_id      = session_id;
		this.transaction_ctx_id = transaction_ctx_id;
		this.seq_start       = seq_start;
		this.seq_end         = seq_end;
        this.ecid_id         = ecid_id;
        this.ecid_seq        = ecid_seq;
        this.call_stack      = call_stack;
        this.error_stack     = error_stack;
	}

	/**
	 * Rebuilds mCriteria, mFromCriteria and mWhereCriteria from scratch on every call. The filter
	 * checks come first and set join flags; the FROM and WHERE text is then assembled from those
	 * flags, so each table is joined once however many filters need it.
	 */
	public void configure()
	{
		// Every column expression on the message table uses the alias flm declared here.
		String log_messages = "fnd_log_messages flm";

		// Each flag records that some filter referenced a column of a joined table; they are read
		// only after all filters are processed.
		boolean getTxContextCriteria = false;
		boolean getApplCompWritableCriteria = false;
		boolean getApplCompFunctionCriteria = false;
        boolean getApplCompCriteria = false;
		boolean getSecgpCriteria = false;
		boolean getDBInstanceCriteria = false;
		boolean getFNDUserCriteria = false;
		boolean getFNDRespCriteria = false;
		boolean getFNDApplCriteria = false;
		boolean getFNDApplCompCriteria = false;
		Timestamp ts1 = null;

		String operator = "=";

		// Initialize this instance variables to allow for reconfiguration
		mCriteria = new ArrayList();
		mFromCriteria = null;
		mWhereCriteria = null;

		// Handle start date-time
		if (!JavaUtil.isNullOrEmpty(date_start))
		{
			// The start date is the base instant; the optional hour and minute are added on top of
			// it.
			long millis = Long.parseLong(date_start);

			// add the time as well
			if (!JavaUtil.isNullOrEmpty(hour_start))
			{
				int hrs = Integer.parseInt(hour_start);
				// Converts a 12-hour clock value: "12" am becomes 0, "12" pm becomes 12, and "3"
				// pm becomes 15.
				if(hrs == 12) hrs = 0;
				if((!JavaUtil.isNullOrEmpty(ampm_start)) &&
					"pm".equals(ampm_start))
					hrs = hrs + 12;

				// the time is in hours and minutes
				int mins = 0;
				if (!JavaUtil.isNullOrEmpty(minute_start))
				{
					mins = Integer.parseInt(minute_start);
				}
				// Example: hrs 15 and mins 30 add 54,000,000 + 1,800,000 = 55,800,000 ms; the int
				// products stay small (at most 82,800,000 for hour 23).
				millis = millis + hrs*60*60*1000 + mins*60*1000;
			}

			// With no start hour, the bound is the date_start instant itself.
			ts1 = new Timestamp(millis);

			Criteria cri1 = new Criteria(1,
				"flm.timestamp", Types.TIMESTAMP, ts1, ">=");
			mCriteria.add(cri1);
		}

		// Handle end date-time
		if (!JavaUtil.isNullOrEmpty(date_end))
		{
			long millis = Long.parseLong(date_end);

			// add the time as well
			if (!JavaUtil.isNullOrEmpty(hour_end))
			{
				// The end time uses the same 12-hour conversion as the start time.
				int hrs = Integer.parseInt(hour_end);
				if(hrs == 12) hrs = 0;
				if((!JavaUtil.isNullOrEmpty(ampm_end)) &&
					"pm".equals(ampm_end))
					hrs = hrs + 12;

				// the time is in hours and minutes
				int mins = 0;
				if (!JavaUtil.isNullOrEmpty(minute_end))
				{
					mins = Integer.parseInt(minute_end);
				}
				millis = millis + hrs*60*60*1000 + mins*60*1000;
			}
			else // use the end of the date
				millis = millis + 24*60*60*1000;
			// With no hour_end, 86,400,000 ms (one day) was added above, so the inclusive bound
			// reaches the following midnight.
			ts1 = new Timestamp(millis);

			Criteria cri2 = new Criteria(2,
			"flm.timestamp", Types.TIMESTAMP, ts1, "<=");
			mCriteria.add(cri2);
		}

		// Handle module
		if (!JavaUtil.isNullOrEmpty(module))
		{
			// case-insensitive match
			Criteria cri3 = new Criteria(3,
    			SQLUtil.toUpper("flm.module"), Types.VARCHAR, addPercent(module.toUpperCase()), "like");
			mCriteria.add(cri3);
		}
		if (!JavaUtil.isNullOrEmpty(message_text))
		{
			// encoded messages are matched on their decoded text
			Criteria cri4 = new Criteria(4,
                SQLUtil.toUpper("decode(flm.encoded, 'Y', fnd_log.get_text(flm.log_sequence), flm.message_text)"), Types.VARCHAR,
                addPercent(message_text.toUpperCase()), "like");
			mCriteria.add(cri4);
		}

		// Handle node
		if (!JavaUtil.isNullOrEmpty(node))
		{
			Criteria cri5 = new Criteria(5,
				SQLUtil.toUpper("flm.node"), Types.VARCHAR, addPercent(node.toUpperCase()), "like");
			mCriteria.add(cri5);
		}
		// Handle jvm
		if (!JavaUtil.isNullOrEmpty(jvm))
		{
			Criteria cri6 = new Criteria(6,
				SQLUtil.toUpper("flm.jvm_id"), Types.VARCHAR,
				addPercent(jvm.toUpperCase()), "like");
			mCriteria.add(cri6);
		}
		// Handle thread
		if (!JavaUtil.isNullOrEmpty(thread))
		{
			Criteria cri7 = new Criteria(7,
				SQLUtil.toUpper("flm.thread_id"), Types.VARCHAR,
				addPercent(thread.toUpperCase()), "like");
			mCriteria.add(cri7);
		}

		// Handle audsid
		if (!JavaUtil.isNullOrEmpty(audsid))
		{
			// to_char compares the numeric column as text; the value is neither upper-cased nor
			// passed through addPercent, so like behaves as an exact match unless the caller
			// supplies wildcards.
			Criteria cri8 = new Criteria(8,
				"to_char(flm.audsid)", Types.VARCHAR, audsid, "like");
			mCriteria.add(cri8);
		}

		// Handle dbinstance
		if (!JavaUtil.isNullOrEmpty(dbinstance))
		{
			// The gvi alias exists only when the gv$instance join is added, which the flag set
			// below guarantees.
			Criteria cri9 = new Criteria(9,
    			SQLUtil.toUpper("gvi.instance_name"), Types.VARCHAR,
    			addPercent(dbinstance.toUpperCase()), "like");
			mCriteria.add(cri9);
			getDBInstanceCriteria = true;
		}

		// Handle secgp
		if (!JavaUtil.isNullOrEmpty(secgp))
		{
			// The security-group join goes through fltc.security_group_id, so both the secgp flag
			// and the transaction-context flag are needed.
			Criteria cri10 = new Criteria(10,
    			SQLUtil.toUpper("fsg.security_group_key"), Types.VARCHAR,
    			addPercent(secgp.toUpperCase()), "like");
			mCriteria.add(cri10);
			getTxContextCriteria = true;
			getSecgpCriteria = true;
		}
		// Handle process id
		if (!JavaUtil.isNullOrEmpty(processid))
		{
			Criteria cri11 = new Criteria(11,
				SQLUtil.toUpper("flm.process_id"), Types.VARCHAR,
				addPercent(processid.toUpperCase()), "like");
			mCriteria.add(cri11);
		}

		// Handle user name
		if (!JavaUtil.isNullOrEmpty(user_name))
		{
			Criteria cri12 = new Criteria(12,
				SQLUtil.toUpper("fu.user_name"), Types.VARCHAR,
				addPercent(user_name.toUpperCase()), "like");
			mCriteria.add(cri12);
			getFNDUserCriteria = true;
		}
		// Handle user responsibility
		if (!JavaUtil.isNullOrEmpty(user_resp))
		{
			Criteria cri13 = new Criteria(13,
				SQLUtil.toUpper("fr.responsibility_key"), Types.VARCHAR,
				addPercent(user_resp.toUpperCase()), "like");
			mCriteria.add(cri13);
			getFNDRespCriteria = true;
			getTxContextCriteria = true;
		}
		// Handle user application
		if (!JavaUtil.isNullOrEmpty(user_app))
		{
			Criteria cri14 = new Criteria(14,
				SQLUtil.toUpper("fra.application_short_name"), Types.VARCHAR,
				addPercent(user_app.toUpperCase()), "like");
			mCriteria.add(cri14);
			getFNDApplCriteria = true;
			getTxContextCriteria = true;
		}

		// Handle component type
		if (!JavaUtil.isNullOrEmpty(comp_type))
		{
			// An empty comp_type or "ANY" adds neither a filter nor a join.
			if (!"ANY".equals(comp_type))
			{
				Criteria cri15 = new Criteria(15,
        			SQLUtil.toUpper("fltc.component_type"), Types.VARCHAR,
        			comp_type.toUpperCase(), "=");
				mCriteria.add(cri15);
				getTxContextCriteria = true;

		        if ("CONCURRENT_PROGRAM".equals(comp_type))
                {
                    getApplCompWritableCriteria = true;
                }
                else if ("FORM".equals(comp_type))
                {
                    getApplCompWritableCriteria = true;
                }
                else if ("SERVICE_INSTANCE".equals(comp_type))
                {
                    getApplCompWritableCriteria = true;
                }
                else if ("FUNCTION".equals(comp_type))
                {
                    // This flag is checked by the application and component-name blocks below, so
                    // comp_type must be handled before them.
                    getApplCompFunctionCriteria = true;
                }
			}
		}
		// Handle component application
		if (!JavaUtil.isNullOrEmpty(comp_app_short_name))
		{
			// skipped when searching for a Function
			if(!getApplCompFunctionCriteria)
            {

                Criteria cri16 = new Criteria(16,
                    SQLUtil.toUpper("fa.application_short_name"), Types.VARCHAR,
                    addPercent(comp_app_short_name.toUpperCase()), "like");
                mCriteria.add(cri16);
                // The fac join conditions reference fltc columns, so the transaction-context flag
                // is raised with it to keep fltc in the FROM list.
                getApplCompCriteria = true;
                getTxContextCriteria = true;
			    // Only the application filter joins fnd_application fa; a component name alone
			    // joins just fac and fltc.
			    getFNDApplCompCriteria = true;
            }
		}
		// Handle component name
		if (!JavaUtil.isNullOrEmpty(comp_name))
		{
			// skipped when searching for a Function
			if(!getApplCompFunctionCriteria)
            {
                Criteria cri17 = new Criteria(17,
                    SQLUtil.toUpper("fac.component_name"), Types.VARCHAR,
                    addPercent(comp_name.toUpperCase()), "like");
                mCriteria.add(cri17);
                getApplCompCriteria = true;
                getTxContextCriteria = true;
            }
		}

		// Empty seed for the join text; every condition appended later starts with " and", which
		// is stripped at the end.
		String componentClause = "";
		if (!JavaUtil.isNullOrEmpty(transaction_id))
		{
			// Matched with like after to_char, unchanged, so it is an exact text match unless the
			// value carries wildcards.
			Criteria cri18 = new Criteria(18,
				"to_char(fltc.transaction_id)", Types.VARCHAR, transaction_id, "like");
			mCriteria.add(cri18);
			getTxContextCriteria = true;
		}

		// Handle tx context for search
		if (!JavaUtil.isNullOrEmpty(transaction_ctx_id))
		{
			// parse as integer
			Criteria cri21 = new Criteria(21,
				"fltc.transaction_context_id", Types.INTEGER,
				new Integer(Integer.parseInt(transaction_ctx_id)), "=");
			mCriteria.add(cri21);
			getTxContextCriteria = true;
		}
		// Handle session id
		if (!JavaUtil.isNullOrEmpty(session_id))
		{
			Criteria cri22 = new Criteria(22,
				"to_char(flm.session_id)",
				Types.VARCHAR, session_id, "like");
			mCriteria.add(cri22);
		}
		// Handle start sequence
		if (!JavaUtil.isNullOrEmpty(seq_start))
		{
			// parse as integer
			Criteria cri23 = new Criteria(23,
				"flm.log_sequence", Types.INTEGER,
				new Integer(Integer.parseInt(seq_start)), ">=");
			mCriteria.add(cri23);
		}
		// Handle end sequence
		if (!JavaUtil.isNullOrEmpty(seq_end))
		{
			// parse as integer
			Criteria cri24 = new Criteria(
				24, "flm.log_sequence",
				Types.INTEGER, new Integer(Integer.parseInt(seq_end)), "<=");
			mCriteria.add(cri24);
		}

		// Handle log levels in addition to this
		String level = level1;
		String gtlt = level2;

		// Skip when no level or ANY is selected
		if (!JavaUtil.isNullOrEmpty(level) && !"ANY".equals(level))
		{
			// Example: level1 "4" with level2 "GE" yields flm.log_level >= 4; level2 "2" yields
			// flm.log_level = 4.
			if ("GE".equals(gtlt))
				operator = ">=";
			else if ("LE".equals(gtlt))
				operator = "<=";
			else
				operator = "=";

			// parse as integer
			Criteria cri25 = new Criteria(25,
				"flm.log_level", Types.INTEGER,
				new Integer(Integer.parseInt(level)), operator);
			mCriteria.add(cri25);
		}

        if (!JavaUtil.isNullOrEmpty(ecid_id))
		{
			Criteria cri26 = new Criteria(26,
				"to_char(flm.ecid_id)", Types.VARCHAR, ecid_id, "like");
			mCriteria.add(cri26);
		}
        if (!JavaUtil.isNullOrEmpty(ecid_seq))
		{
			// ecid_seq is compared as an integer with equality, unlike ecid_id, which is matched
			// as text with like.
			Criteria cri27 = new Criteria(27,
				"flm.ecid_seq", Types.INTEGER, new Integer(Integer.parseInt(ecid_seq)), "=");
			mCriteria.add(cri27);
		}
        if (!JavaUtil.isNullOrEmpty(call_stack))
		{
			Criteria cri28 = new Criteria(28,
				"to_char(flm.callstack)", Types.VARCHAR, call_stack, "like");
			mCriteria.add(cri28);
		}
        if (!JavaUtil.isNullOrEmpty(error_stack))
		{
			Criteria cri29 = new Criteria(29,
				"to_char(flm.errorstack)", Types.VARCHAR, error_stack, "like");
			mCriteria.add(cri29);
		}


		// if necessary, add other tables required to get the joins right
		String fromCriteria = log_messages;
		String whereCriteria = componentClause;

		// Each join block adds its tables to FROM and "and"-prefixed conditions; the Oracle (+)
		// markers make them outer joins, so the join itself keeps log rows that have no matching
		// context or lookup row.
		if(getTxContextCriteria)
        {
            fromCriteria = fromCriteria + ", fnd_log_transaction_context fltc";
            whereCriteria = whereCriteria + " and flm.transaction_context_id = fltc.transaction_context_id (+)";
        }

		if(getApplCompCriteria)
        {
        	// Components are matched on three fltc columns: type, application id and component id.
        	fromCriteria = fromCriteria + ", fnd_app_components_vl fac";
        	whereCriteria = whereCriteria +
        			" and fltc.component_type = fac.component_type (+)" +
        			" and fltc.component_appl_id = fac.application_id (+)" +
        			" and fltc.component_id = fac.component_id (+)";
        }

		if (getSecgpCriteria)
		{
			// The translated table is limited to the session language through userenv('LANG'), so
			// the outer join yields at most one translation per group.
			fromCriteria = fromCriteria + ", fnd_security_groups fsg, fnd_security_groups_tl fsgt";
			whereCriteria = whereCriteria +
					" and fltc.security_group_id = fsg.security_group_id (+)" +
					" and fsg.security_group_id = fsgt.security_group_id (+)" +
					" and fsgt.language (+) = userenv('LANG')";
		}
		if (getDBInstanceCriteria)
		{
			fromCriteria = fromCriteria + ", gv$instance gvi";
			whereCriteria = whereCriteria +
				" and flm.db_instance = gvi.instance_number (+)";
		}
		if (getFNDUserCriteria)
		{
			fromCriteria = fromCriteria + ", fnd_user fu";
			whereCriteria = whereCriteria +
				" and\tflm.user_id = fu.user_id(+)";
		}
		if (getFNDRespCriteria)
		{
			fromCriteria = fromCriteria + ", fnd_responsibility fr, fnd_responsibility_tl frt";
			whereCriteria = whereCriteria +
				" and\tfltc.responsibility_id = fr.responsibility_id (+)" +
				" and fr.responsibility_id = frt.responsibility_id (+)" +
				" and frt.language (+) = userenv('LANG')";
		}
		if (getFNDApplCriteria)
		{
			fromCriteria = fromCriteria + ", fnd_application fra, fnd_application_tl frat";
			whereCriteria = whereCriteria +
				" and\tfltc.resp_appl_id = fra.application_id (+)" +
				" and fra.application_id = frat.application_id (+)" +
				" and frat.language (+) = userenv('LANG')";
		}
        if (getFNDApplCompCriteria)
		{
			fromCriteria = fromCriteria + ", fnd_application fa, fnd_application_tl fat";
			whereCriteria = whereCriteria +
				" and "+
				"\tfltc.component_appl_id = fa.application_id (+)" +
				" and fa.application_id = fat.application_id (+)" +
				" and fat.language (+) = userenv('LANG')";
		}

		// Store the results in the instance variables
		mFromCriteria = fromCriteria;
		// Example: " and flm.db_instance = gvi.instance_number (+)" trims to "and flm..." and
		// substring(3) drops the "and"; with no joins the text stays empty.
		whereCriteria = whereCriteria.trim();
		if (whereCriteria.startsWith("and"))
			whereCriteria = whereCriteria.substring(3);
		mWhereCriteria = whereCriteria;
    }

	/**
	 * Builds a fresh Criteria list for export from the public fields without changing mCriteria or
	 * the join fields. Indexes, operators and expressions differ from configure(), no join flags
	 * are produced, and filters such as ecid, call stack and sequence bounds are not included. The
	 * caller must supply a FROM clause that defines the fa, fu, flm, fac, fltc, gvi, fsg, fr and
	 * fra aliases used here.
	 */
	public ArrayList getExportSearchCriteria()
	{
        ArrayList searchCriteria = new ArrayList(50);

		Timestamp ts1 = null;
		String operator = "=";

		// Local copies of the public fields, read once at the start.
		String app_short_name = comp_app_short_name;
		String l_module = module;
		String l_user_name = user_name;
		String l_message_text = message_text;
		String l_comp_name = comp_name;
		String l_comp_type = comp_type;

		String l_audsid = audsid;
		String l_dbinstance = dbinstance;
		String l_node = node;
		String l_secgp = secgp;
		String l_user_resp = user_resp;
		String l_user_app = user_app;
		String l_processid = processid;
		String l_thread = thread;
		String l_jvm = jvm;
		String l_session_id = session_id;

		String level = level1;
		String gtlt = level2;

		String tx_ctx_id = transaction_ctx_id;
		String tx_id = transaction_id;


		// Handle component application
		if (!JavaUtil.isNullOrEmpty(app_short_name))
		{
			Criteria cri1 = new Criteria(1,
				SQLUtil.toUpper("fa.application_short_name"), Types.VARCHAR,
				addPercent(app_short_name.toUpperCase()), "like");
			searchCriteria.add(cri1);
		}

		// Handle user name
		if (!JavaUtil.isNullOrEmpty(l_user_name))
		{
			Criteria cri2 = new Criteria(2,
				SQLUtil.toUpper("fu.user_name"), Types.VARCHAR,
				addPercent(l_user_name.toUpperCase()), "like");
			searchCriteria.add(cri2);
		}

		// Handle module
		if (!JavaUtil.isNullOrEmpty(l_module))
		{
			Criteria cri3 = new Criteria(3,
				SQLUtil.toUpper("flm.module"), Types.VARCHAR, addPercent(l_module.toUpperCase()), "like");
			searchCriteria.add(cri3);
		}

		// Handle start date-time
		if (!JavaUtil.isNullOrEmpty(date_start))
		{
			// Same date and 12-hour conversion as in configure(), including the one-day extension
			// when hour_end is empty.
			long millis = Long.parseLong(date_start);

			// add the time as well
			if (!JavaUtil.isNullOrEmpty(hour_start))
			{
				int hrs = Integer.parseInt(hour_start);
				if(hrs == 12) hrs = 0;
				if((!JavaUtil.isNullOrEmpty(ampm_start)) &&
					"pm".equals(ampm_start))
					hrs = hrs + 12;

				// the time is in hours and minutes
				int mins = 0;
				if (!JavaUtil.isNullOrEmpty(minute_start))
				{
					mins = Integer.parseInt(minute_start);
				}
				millis = millis + hrs*60*60*1000 + mins*60*1000;
			}

			ts1 = new Timestamp(millis);

			Criteria cri1 = new Criteria(4,
				"flm.timestamp", Types.TIMESTAMP, ts1, ">=");
			searchCriteria.add(cri1);
		}

		// Handle end date-time
		if (!JavaUtil.isNullOrEmpty(date_end))
		{
			long millis = Long.parseLong(date_end);

			// add the time as well
			if (!JavaUtil.isNullOrEmpty(hour_end))
			{
				int hrs = Integer.parseInt(hour_end);
				if(hrs == 12) hrs = 0;
				if((!JavaUtil.isNullOrEmpty(ampm_end)) &&
					"pm".equals(ampm_end))
					hrs = hrs + 12;

				// the time is in hours and minutes
				int mins = 0;
				if (!JavaUtil.isNullOrEmpty(minute_end))
				{
					mins = Integer.parseInt(minute_end);
				}
				millis = millis + hrs*60*60*1000 + mins*60*1000;
			}
			else // use the end of the date
				millis = millis + 24*60*60*1000;
			ts1 = new Timestamp(millis);

			Criteria cri2 = new Criteria(5,
			"flm.timestamp", Types.TIMESTAMP, ts1, "<=");
			searchCriteria.add(cri2);
		}

		// Handle message text
		if (!JavaUtil.isNullOrEmpty(l_message_text))
		{
			// Unlike configure(), the message text is always read through fnd_log.get_text, with
			// no check of the encoded flag.
			Criteria cri3 = new Criteria(6,
				SQLUtil.toUpper("fnd_log.get_text(flm.log_sequence)"),
				Types.VARCHAR, addPercent(l_message_text.toUpperCase()), "like");
			searchCriteria.add(cri3);
		}

		// Handle component name
		if (!JavaUtil.isNullOrEmpty(l_comp_name))
		{
			Criteria cri = new Criteria(7,
				SQLUtil.toUpper("fac.component_name"), Types.VARCHAR,
				addPercent(l_comp_name.toUpperCase()), "like");
			searchCriteria.add(cri);
		}
		// Handle component type
		if (!JavaUtil.isNullOrEmpty(l_comp_type))
		{
			if (!"ANY".equals(l_comp_type))
			{
				Criteria cri = new Criteria(8,
        			SQLUtil.toUpper("fltc.component_type"), Types.VARCHAR,
        			l_comp_type.toUpperCase(), "=");
				searchCriteria.add(cri);
			}
		}

		// Handle audsid
		if(!JavaUtil.isNullOrEmpty(l_audsid))
		{
			// Here audsid uses equality rather than like.
			Criteria cri = new Criteria(9,
						"to_char(flm.audsid)", Types.VARCHAR, l_audsid, "=");
			searchCriteria.add(cri);
		}

		// Handle dbinstance
		if(!JavaUtil.isNullOrEmpty(l_dbinstance))
		{
			Criteria cri = new Criteria(9,
						SQLUtil.toUpper("gvi.instance_name"), Types.VARCHAR,
						addPercent(l_dbinstance.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle node
		if(!JavaUtil.isNullOrEmpty(l_node))
		{
			Criteria cri = new Criteria(10,
						SQLUtil.toUpper("flm.node"), Types.VARCHAR, addPercent(l_node.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle secgp
		if(!JavaUtil.isNullOrEmpty(l_secgp))
		{
			Criteria cri = new Criteria(11,
						SQLUtil.toUpper("fsg.security_group_key"), Types.VARCHAR, addPercent(l_secgp.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle fnd responsibility id
		if(!JavaUtil.isNullOrEmpty(l_user_resp))
		{
			Criteria cri = new Criteria(12,
						SQLUtil.toUpper("fr.responsibility_key"), Types.VARCHAR, addPercent(l_user_resp.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle fnd application id
		if(!JavaUtil.isNullOrEmpty(l_user_app))
		{
			Criteria cri = new Criteria(13,
						SQLUtil.toUpper("fra.application_short_name"), Types.VARCHAR, addPercent(l_user_app.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle process id
		if(!JavaUtil.isNullOrEmpty(l_processid))
		{
			Criteria cri = new Criteria(14,
						SQLUtil.toUpper("flm.process_id"), Types.VARCHAR, addPercent(l_processid.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle thread id
		if(!JavaUtil.isNullOrEmpty(l_thread))
		{
			Criteria cri = new Criteria(15,
						SQLUtil.toUpper("flm.thread_id"), Types.VARCHAR, addPercent(l_thread.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle jvm id
		if(!JavaUtil.isNullOrEmpty(l_jvm))
		{
			Criteria cri = new Criteria(16,
						SQLUtil.toUpper("flm.jvm_id"), Types.VARCHAR, addPercent(l_jvm.toUpperCase()), "like");
			searchCriteria.add(cri);
		}

		// Handle logging levels
		// Skip when no level or ANY is selected
		if (!JavaUtil.isNullOrEmpty(level) && !"ANY".equals(level))
		{
			if ("GE".equals(gtlt))
				operator = ">=";
			else if ("LE".equals(gtlt))
				operator = "<=";
			else
				operator = "=";

			// parse as integer
			Criteria cri1 = new Criteria(17,
				"flm.log_level", Types.INTEGER,
				new Integer(Integer.parseInt(level)), operator);
			searchCriteria.add(cri1);
		}

		// Handle txn context id
		if(!JavaUtil.isNullOrEmpty(tx_ctx_id))
		{
			Criteria cri = new Criteria(18,
						"fltc.transaction_context_id", Types.INTEGER,
				new Integer(Integer.parseInt(tx_ctx_id)), "=");
			searchCriteria.add(cri);
		}

		// Handle transaction id
		if(!JavaUtil.isNullOrEmpty(tx_id))
		{
				// Transaction id uses equality here, where configure() uses like.
				Criteria cri = new Criteria(27,
						"to_char(fltc.transaction_id)", Types.VARCHAR, tx_id, "=");
				searchCriteria.add(cri);

			// restrict to the transaction type of the selected component type
			if(!JavaUtil.isNullOrEmpty(l_comp_type))
			{
				// The transaction type for the upper-cased component type is added only when a
				// transaction id is given, comp_type is not "ANY" and the lookup returns a
				// non-empty value.
				String tx_type = SystemLog.getTransactionTypeFor(l_comp_type.toUpperCase());

				if(!"ANY".equals(l_comp_type))
				{
					if(!JavaUtil.isNullOrEmpty(tx_type))
					{
						Criteria cri1 = new Criteria(28,
								"fltc.transaction_type", Types.VARCHAR,	tx_type, "=");
						searchCriteria.add(cri1);
					}
				}
			}
		}

		// Handling session id
		if(!JavaUtil.isNullOrEmpty(l_session_id))
		{
			// Session id keeps like with the raw value, as in configure().
			Criteria cri1 = new Criteria(29,
				"to_char(flm.session_id)", Types.VARCHAR,
				l_session_id, "like");
			searchCriteria.add(cri1);
		}

		return searchCriteria;
	}

	/**
	 * Selects max(log_sequence) with the same joins, placing whereExtra after the join conditions.
	 */
	public String getMaxSequence(String whereExtra)
	{
		return getQuery("max(log_sequence)", whereExtra);
	}

	/**
	 * Runs configure() and then assembles SELECT, FROM and the join-only WHERE. The Criteria
	 * placeholders are not rendered into this text, and the values in getCriteria() are refreshed
	 * by the configure() call.
	 */
	public String getQuery(String selectClause, String whereExtra)
	{
		// Regenerate from, where criteria
		configure();

		String sqlStatement = "SELECT " + selectClause + " FROM " + mFromCriteria;
		if (!JavaUtil.isNullOrEmpty(mWhereCriteria))
			sqlStatement = sqlStatement + " WHERE " + mWhereCriteria;
		if (!JavaUtil.isNullOrEmpty(whereExtra))
			sqlStatement = sqlStatement + " " + whereExtra;

		return sqlStatement;
	}

	/**
	 * Deletes the messages whose log_sequence the filtered subquery returns, at most 1000 rows per
	 * execution; getDeleteCountQuery reports the full number of matches.
	 */
	public String getDeleteQuery()
	{
		String deleteClause = "DELETE";
		String deleteQuery = null;

		// Appending " and rownum" is valid because getQueryInternal always emits a WHERE with at
		// least " 1=1 ".
		deleteQuery = deleteClause + " from fnd_log_messages where log_sequence in ( " +
		  getQueryInternal("flm.log_sequence") +
		" and rownum <= 1000" + " )";

		return deleteQuery;
	}

	/**
	 * Count of the rows the same filters select; it carries no rownum limit.
	 */
	public String getDeleteCountQuery()
	{
		return "select count(*) from fnd_log_messages where log_sequence in ( " +
			getQueryInternal("flm.log_sequence") + " )";
	}

	/**
	 * Runs configure() and builds a SELECT whose WHERE holds the Criteria as bind placeholders
	 * plus the join conditions. The statement must then be bound from getCriteria() in list order,
	 * as main does with SQLUtil.setBindVariables.
	 */
	private String getQueryInternal(String selectClause)
	{
		// Regenerate from, where criteria
		configure();

		// Combine the bind-variable criteria with the join conditions
		String whereCriteria = SQLUtil.createWherePartWithBindVar(getCriteria());
		if (!JavaUtil.isNullOrEmpty(whereCriteria))
		{
			if (JavaUtil.isNullOrEmpty(mWhereCriteria))
				whereCriteria = whereCriteria;
			else if (JavaUtil.isNullOrEmpty(whereCriteria))
				whereCriteria = mWhereCriteria;
			else
				whereCriteria = whereCriteria + " AND " + mWhereCriteria;
		}
		else
		{
			// No Criteria: only the join conditions remain, which may be empty.
			whereCriteria = mWhereCriteria;
		}

		// The " 1=1 " fallback keeps WHERE non-empty, so callers can always append " and ..." to
		// the returned text.
		String sqlStatement = "SELECT "	+ selectClause + " FROM " + mFromCriteria +
			"  WHERE " + (JavaUtil.isNullOrEmpty(whereCriteria) ? " 1=1 " : whereCriteria);

		return sqlStatement;
	}

	/**
	 * Builds a literal IN list from the ids. Example: {5, 9, 12} gives "DELETE from
	 * fnd_log_messages where log_sequence IN(5, 9, 12)".
	 */
	public String getDeleteSequenceQuery(long[] seq_ids)
	{
		String deleteClause = "DELETE";
		String l_insql = " where log_sequence IN(";
		String sqlStatement = null;
		String deleteQuery = deleteClause + " from fnd_log_messages" + l_insql;
		int i = 0;
		// The loop stops before the last id so that the statement after it can close the list
		// without a trailing comma. An empty array makes seq_ids[0] throw
		// ArrayIndexOutOfBoundsException, so at least one id is required.
		for (i = 0; i < seq_ids.length-1; i ++)
		{
			sqlStatement = deleteQuery + seq_ids[i] + ", " ;
			deleteQuery = sqlStatement;
		}
		sqlStatement = deleteQuery + seq_ids[i] + ")" ;

		return sqlStatement;
	}

	/**
	 * Returns a literal level condition, or "" when level is empty or not an integer; only level
	 * and gtlt are read. Example: level "3" with gtlt "on" gives " and flm.log_level >= 3", and
	 * any other gtlt gives "= 3".
	 */
	private String getLevels(	String level,
								String gtlt,
								String level2,
								String gtlt2,
								String level3,
								String gtlt3)
	{
		String levels = "";
		String operator = "=";

		if (JavaUtil.isNullOrEmpty(level))
			return levels;

		if ("on".equals(gtlt))
			operator = ">=";
		else
			operator = "=";

		// parse as integer; an invalid level yields no condition
		try
		{
			// A NumberFormatException here is caught below, leaving levels as "".
			int lev = Integer.parseInt(level);

			levels = " and flm.log_level " + operator + " " + lev;
		}
		catch (Exception e)
		{}

		return levels;
	}

	/**
	 * Delegates to JavaUtil.addPercent; its result is the pattern for every like comparison that
	 * uses it.
	 */
	private static final String addPercent(String str)
	{
		return JavaUtil.addPercent(str);
	}

	@Override
	public String toString()
	{
		// Reflects the last configure(); before any call both parts print as null.
		return " FROM " + mFromCriteria + " WHERE " + mWhereCriteria;
	}

	/**
	 * Returns the live list, not a copy. configure() replaces it, so a reference taken before a
	 * later configure() no longer matches the generated SQL.
	 */
	public ArrayList getCriteria()
	{
		return mCriteria;
	}

	/**
	 * Manual harness: it fills every filter, runs getQuery against a database with a fixed select
	 * list, binds getCriteria() and walks the result set.
	 */
	public static void main(String args[]) throws Exception
	{
		// The start date is 172,800,000 ms (48 hours) before now, and the end date is now.
		String date_start      		= "" + (System.currentTimeMillis() - 172800000L);
		String date_end        	= "" + System.currentTimeMillis();
		// "12" am with minute "05" gives 00:05 on the start date; "5" pm with "55" gives 17:55 on
		// the end date.
		String hour_start      		= "12";
		String hour_end        		= "5";
		String minute_start    		= "05";
		String minute_end      		= "55";
		String ampm_start      		= "am";
		String ampm_end        		= "pm";
		// level1 "1" with level2 "2", which is neither "GE" nor "LE", produces flm.log_level = 1.
		String level1          		= "1";
		String level2          		= "2";
		String level3          		= "3";
		String level4          		= "4";
		String level5          		= "5";
		String level6          		= "6";
		String module          		= "fnd";
		String message_text    		= "";
		String node            		= "";
		String jvm             		= "";
		String thread          		= "";
		String audsid          		= "";
		String dbinstance      		= "";
		String secgp           		= "";
		String processid      		= "";

		String user_name       		= "SYSADMIN";
		String user_resp       		= "";
		String user_app        		= "";

		String comp_type       		= "";
		String comp_app_short_name 	= "";
		String comp_name       		= "";

		String transaction_id  		= "";
		String session_id  			= "";
		String transaction_ctx_id  	= "";
		String seq_start       		= "";
		String seq_end         		= "";

        String ecid_id              = "";
        String ecid_seq             = "";
        String call_stack           = "";
        String error_stack          = "";

		LogSearchCriteria logSearch = new LogSearchCriteria(date_start, date_end, hour_start,
		hour_end, minute_start, minute_end, ampm_start, ampm_end, level1, level2,
		level3, level4, level5, level6, module, message_text, node, jvm, thread,
		audsid, dbinstance, secgp, processid, user_name, user_resp, user_app, comp_type,
		comp_app_short_name, comp_name, transaction_id, session_id, transaction_ctx_id,
		seq_start, seq_end, ecid_id, ecid_seq, call_stack, error_stack);

		// configure() has not run yet, so this list is still the empty one created at field
		// initialization.
		ArrayList crit = logSearch.getCriteria();
		for(int i = 0; i< crit.size(); i++)
		{
		}

		String sql = "jdbc:oracle:thin:@dbhost.example:1522:testdb";
		Connection conn = null;

		try
		{
			// Loads the Oracle thin driver by name; a ClassNotFoundException is caught and
			// ignored.
			Class.forName("oracle.jdbc.OracleDriver");

		} catch (ClassNotFoundException cfex)
		{}

		PreparedStatement ps = null;
		ResultSet resultset = null;

		try
		{
			conn = DriverManager.getConnection(sql, "apps", "<password>");

			// getQuery runs configure() before getCriteria() is read on the next line, so the
			// values bound come from the same configure() pass as the SQL text.
			ps = conn.prepareStatement(logSearch.getQuery(
				"flm.log_sequence, flm.message_text, flm.module, flm.log_level, fu.user_name, flm.timestamp",
				" order by flm.log_sequence"));

			SQLUtil.setBindVariables(ps, logSearch.getCriteria());

			resultset = ps.executeQuery();

			while (resultset.next())
			{
			}
		}

		finally
		{
			// Only the statement is closed here, and any exception from close() is ignored.
			if (ps != null)

				try
				{
					ps.close();

				}
				catch (Exception e)
				{}
		}
	}
}
