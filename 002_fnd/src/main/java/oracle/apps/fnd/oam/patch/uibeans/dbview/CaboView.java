/*
 * Builds Cabo table descriptions (TableMetaData) from a fixed string grid or from a SQL query.
 * Each row becomes a DictionaryData whose leading cells are stored under "key0", "key1" and so on,
 * and whose extra cells are read as name/value pairs. An instance is bound to a view name, a form
 * and a request, and setContent must run first to fix the titles, query and parser.
 * setSortableColumns then reads a sort click, or the sort state echoed back in hidden form values.
 * The no-argument getCaboTable reads the "goto" event, orders a clone of the query when a sort is
 * active, and writes the sort state back into the form for the next request.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.SQLException;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.patch.uibeans.compat.FrameworkException;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

public class CaboView extends DBView {

	public static final String RCS_ID = "$Header: CaboView.java 120.0.12020000.2 2015/04/28 20:16:58 devuser ship $";

	/**
	 * With keyCount -1, every cell of each row is stored as a keyN entry and none are read as
	 * name/value pairs.
	 */
	static ArrayDataSet getCaboBody(Object[][] bodyElements) {
		return getCaboBody(bodyElements, -1);
	}

	/**
	 * Both constructors reject null arguments through GenError.notNull; this one keeps the given
	 * Request, while the other builds one from the servlet request with RequestFactory.
	 */
	public CaboView(String name, ElementMetaData form, Request req) {
		this.name = GenError.notNull(name, "name cannot be null");
		GenError.notNull(form, "a valid form needed");
		GenError.notNull(req, "a valid request object needed");
		this.form = form;
		request = req;
	}

	public CaboView(String name, ElementMetaData form, HttpServletRequest req) {
		this.name = GenError.notNull(name, "name cannot be null");
		GenError.notNull(form, "a valid form needed");
		GenError.notNull(req, "a valid request object needed");
		this.form = form;
		request = RequestFactory.getRequest(req);
	}

	protected CaboView() {
	}

	/**
	 * With a keyCount, the first keyCount cells go under key0 to key(keyCount-1) and the remaining
	 * cells are read as name, value pairs; for example, keyCount 2 and row {"a","b","x",5} give
	 * key0=a, key1=b, x=5. The j + 1 bound drops an odd trailing cell. Key cells are cast to
	 * String. Null or empty input returns null, so callers then set "tableData" to null.
	 */
	private static ArrayDataSet getCaboBody(Object[][] bodyElements,
			int keyCount) {
		if (bodyElements == null || bodyElements.length == 0)
			return null;

		// Rows are pushed in input order, so copyInto returns them in that same order.
		Stack stk = new Stack();

		for (int j, i = 0; i < bodyElements.length; i++) {

			DictionaryData currelement = new DictionaryData();

			for (j = 0; j < (keyCount != -1 ? keyCount
					: bodyElements[i].length); j++)
				currelement.put("key" + j, (String) bodyElements[i][j]);

			// remaining cells are name/value pairs
			for (j = keyCount != -1 ? keyCount : bodyElements[i].length; j + 1 < bodyElements[i].length; j += 2)
				currelement.put((String) bodyElements[i][j],
						bodyElements[i][j + 1]);
			stk.push(currelement);
		}
		DictionaryData returnvalue[] = new DictionaryData[stk.size()];
		stk.copyInto(returnvalue);
		return new ArrayDataSet(returnvalue);

	}

	public static TableMetaData getCaboTable(String[] columnName,
			String[][] body) {
		check(columnName);

		String tableattrs = " name=rawTable width=100% ";

		// XXX: assume here all rows are of same size

		String columnDesc[] = new String[(body == null || body.length <= 0) ? columnName.length
				: body[0].length];

		// Descriptor i binds a text cell to the keyI entry that getCaboBody writes, so column
		// positions must line up with row cell positions.
		for (int i = 0; i < columnDesc.length; i++)
			columnDesc[i] = " text data:text=key" + i + " ";

		TableMetaData tabdata = new TableMetaData(tableattrs,
				columnDesc, columnName);

		// Without rows, the column count comes from the titles and no tableData attribute is set.
		if (!(body == null || body.length <= 0))
			tabdata.setAttribute("tableData", getCaboBody(body));

		return tabdata;
	}

	/**
	 * Fetches the requested window of raw rows, then lets the parser rewrite each one using the
	 * query's return-row descriptions, keeping query order.
	 */
	private static Object[][] getTable2(SQLStmt dbquery, CaboParser parser,
			int firstRow, int numrows) throws FrameworkException, SQLException {

		check(dbquery);
		check(parser);
		check(firstRow, numrows);

		DBObject[] returnRow = dbquery.getReturnRow();
		Object[][] incomingData = getTable(dbquery, firstRow, numrows);

		Vector<Object[]> tempDataContainer = new Vector<Object[]>();
		for (int row = 0; row < incomingData.length; row++)
			tempDataContainer.addElement(parser.parseCaboRow(incomingData[row],
					returnRow));

		Object[][] _returnData_ = new Object[tempDataContainer.size()][];
		tempDataContainer.copyInto(_returnData_);

		return _returnData_;
	}

	public static TableMetaData getCaboTable(String[] columnName,
			SQLStmt dbquery, CaboParser parser, int firstRow, int numrows)
			throws FrameworkException, SQLException {

		check(dbquery);
		// There is one default descriptor per returned column, matching the keyCount that
		// getCaboBody later receives.
		String[] columnDesc = new String[dbquery.getReturnRow().length];

		for (int i = 0; i < columnDesc.length; i++)
			columnDesc[i] = " text data:text=key" + i + " ";

		return getCaboTable(columnName, columnDesc, dbquery,
				parser, firstRow, numrows);
	}

	private static TableMetaData getCaboTable(String[] columnName,
			String[] columnDesc, SQLStmt dbquery, CaboParser parser,
			int firstRow, int numrows) throws FrameworkException, SQLException {

		check(dbquery);
		check(parser);
		check(firstRow, numrows);
		check(columnName);
		String tableattrs = "name=displayTable width=100%";
		// numrows -1 means no paging. Otherwise blockSize is the page size and maxValue is the
		// total taken from count(dbquery).
		if (numrows != -1)
			tableattrs += " blockSize=" + numrows + " maxValue="
					+ count(dbquery);
		TableMetaData tabdata = new TableMetaData(tableattrs,
				columnDesc, columnName);

		// "value" is the 1-based number of the first shown row; for example, firstRow 30 gives 31.
		if (numrows != -1)
			tabdata.setAttribute("value", new Integer(firstRow + 1));

		// Because keyCount equals the number of returned columns, any cells the parser adds beyond
		// them become name/value entries.
		tabdata.setAttribute("tableData", getCaboBody(getTable2(dbquery, parser,
				firstRow, numrows), dbquery.getReturnRow().length));

		return tabdata;
	}

	/**
	 * Per-column sort codes used in default_sort arrays; nosort also marks the header as not
	 * sortable.
	 */
	public static final int ascending = 1;
	public static final int descending = -1;
	public static final int nosort = 0;
	
	/**
	 * Maps a sort code to the direction string used in headers; nosort gives null, which means no
	 * active sort.
	 */
	private static String sortName(int val) {
		switch (val) {
		case ascending:
			return "ascending";
		case descending:
			return "descending";
		case nosort:
			return null;
		default:
			throw new IllegalArgumentException(
					"invalid up-down position: " + val);
		}
	}

	/**
	 * When one input is null, the other array is returned as is; otherwise a new array holds a1
	 * followed by a2.
	 */
	private String[] concat(String[] a1, String[] a2) {
		if (a1 == null)
			return a2;
		if (a2 == null)
			return a1;

		String[] _R_ = new String[a1.length + a2.length];
		for (int i = 0; i < a1.length; i++)
			_R_[i] = a1[i];
		for (int i = 0; i < a2.length; i++)
			_R_[i + a1.length] = a2[i];
		return _R_;
	}

	/**
	 * col is the sorted column index, or -1 for none. state is "ascending", "descending" or null.
	 * snames holds the SQL column names aligned with titles and is used for ordering. dsort holds
	 * the default sort codes per column.
	 */
	private int col = -1;
	private String state;
	private String[] titles, snames;
	private int[] dsort;

	private DynSQLStmt query;
	private CaboParser parser;
	private String name;
	private ElementMetaData form;
	private Request request;

	public void setSortableColumns(int[] default_sort, int default_sortable_col) {
		setSortableColumns(null, default_sort, default_sortable_col);
	}

	/**
	 * setContent must have run, since titles and query are used here. snames joins the static
	 * names with all or only the visible dynamic names, following the mapAll choice made in
	 * setContent. A "sort" event from this view takes priority over the state restored from the
	 * hidden form values.
	 */
	public void setSortableColumns(String[] staticColNames, 
			int[] default_sort,
			int default_sortable_col) {
		if (titles == null)
			throw new IllegalStateException(
					"setSortableColumns(...) must be called after setContent(...)");
		
		GenError.dimcheck(titles, default_sort, "titles", "default_sort");
		GenError.dimcheck(staticColNames, query.getStaticTypes(), "static_column_names", "static_return_types");
		
		snames = concat(staticColNames, mapAll ?
				query.getAllDynamicNames() : query.getVisibleDynamicNames());

		dsort = default_sort;
		col = default_sortable_col;
		// A negative default_sortable_col leaves state null, so no default ordering is applied.
		if (col >= 0)
			state = sortName(default_sort[col]);

		if ("sort".equals(request.getParameter("event"))
				&& name.equals(request.getParameter("source"))) {
			// Integer.parseInt throws NumberFormatException when "value" is missing or not
			// numeric.
			int requested = Integer.parseInt(request.getParameter("value"));
			if (isSortColumn(requested, default_sort)) {
				col = requested;
				String oldstate = request.getParameter("state");
				// A repeated click flips the previous direction. A first click starts from the
				// column's default code; for example, code -1 gives "descending".
				if ("ascending".equals(oldstate))
					state = "descending";
				else if ("descending".equals(oldstate))
					state = "ascending";
				else
					state = sortName(default_sort[col]);
			}
		} else if (request.getParameter("caboview:" + name + ":sortState") != null) {
			int requested = Integer.parseInt(request.getParameter("caboview:" + name
					+ ":sortValue"));
			String requestedState = request.getParameter("caboview:" + name + ":sortState");
			// Restored state is accepted only for a valid column and a known direction; anything
			// else keeps the defaults set above.
			if (isSortColumn(requested, default_sort)
					&& ("ascending".equals(requestedState)
							|| "descending".equals(requestedState))) {
				col = requested;
				state = requestedState;
			}
		}
	}

	/**
	 * c must index default_sort and, once snames is set, snames as well.
	 */
	private boolean isSortColumn(int c, int[] default_sort) {
		return c >= 0 && default_sort != null && c < default_sort.length
				&& (snames == null || c < snames.length);
	}

	private boolean mapAll = false;

	/**
	 * titles must match the static count plus either all or only the visible dynamic columns. For
	 * example, with 2 static, 5 dynamic and 3 visible columns, 7 titles set mapAll true, 5 set it
	 * false, and any other count throws DimensionMismatchException.
	 */
	public void setContent(String[] titles, DynSQLStmt query, CaboParser parser) {
        check(titles);
        check(query);
        check(parser);
        
		// If setSortableColumns already ran, the earlier titles are checked against snames before
		// being replaced.
		if (snames != null)
			GenError.dimcheck(this.titles, snames, "titles", "column_names");
		
		// titles may cover either all dynamic columns or only the visible ones
		int[] static_cnt = (query.getStaticTypes() == null) ? 
				new int[0] : query.getStaticTypes();
		String[] visible = query.getVisibleDynamicNames();
		String[] all = query.getAllDynamicNames();
		if ((static_cnt.length + all.length) == titles.length)
			this.mapAll = true;
		else if ((static_cnt.length + visible.length) == titles.length)
			this.mapAll = false;
		else
			throw new DimensionMismatchException(
					"titles:" + titles.length + 
					" vs visibleColumns:" + (static_cnt.length+visible.length) +
					", allColumns:" + (static_cnt.length+all.length));

		this.titles = titles;
		this.query = query;
		this.parser = parser;
	}

	/**
	 * Page size; -1 means unset.
	 */
	int __tbl_sz = -1;

	public void setTableSize(int size) {
		__tbl_sz = size;
	}

	/**
	 * The "goto" value becomes firstRow by subtracting 1, and the table's "value" attribute
	 * returns firstRow + 1, so the number round-trips between requests. An unset size becomes 15
	 * here.
	 */
	public TableMetaData getCaboTable() throws FrameworkException,
			SQLException {
		// XXX: assume 1-based numbering
		int page = 1;
		if ("goto".equals(request.getParameter("event"))
				&& name.equals(request.getParameter("source")))
			page = Integer.parseInt(request.getParameter("value"));

		try {
			if (__tbl_sz == -1)
				__tbl_sz = 15;
		} catch (Exception e) {
			throw new FrameworkException(e,
					"cannot get GeneralPreference.getDefaultNumRows()");
		}

		return getCaboTable(page - 1, __tbl_sz);
	}
	
	
	
	/**
	 * With init true, no 15 default is applied, so an unset size of -1 reaches the builder as
	 * numrows and skips the paging attributes.
	 */
	public TableMetaData getCaboTable(boolean init) throws FrameworkException,
			SQLException {
		// XXX: assume 1-based numbering
		if (!init)
			return getCaboTable();
		int page = 1;
		if ("goto".equals(request.getParameter("event"))
				&& name.equals(request.getParameter("source")))
			page = Integer.parseInt(request.getParameter("value"));

		return getCaboTable(page - 1, __tbl_sz);
	}

	/**
	 * Header cells carry the title and, when sort codes exist, "sortable" set to the active
	 * direction for the sorted column, or else "no" for nosort and "yes" otherwise.
	 */
	private TableMetaData getCaboTable(int firstRow, int numrows)
			throws FrameworkException, SQLException {
		if (titles == null)
			throw new FrameworkException(
					"setContent() must be called before getCaboTable()");

		DictionaryData[] header = new DictionaryData[titles.length];
		for (int i = 0; i < header.length; i++) {
			header[i] = new DictionaryData();
			header[i].put("text", titles[i]);
			if (dsort != null)
				header[i]
						.put("sortable",
								(i == col && state != null) ? state
										: (dsort[i] == nosort) ? "no" : "yes");
		}
		ArrayDataSet columnHeader = new ArrayDataSet(header);

		DynSQLStmt cquery = query;
		// The ordering is set on a clone, descending when state is "descending", using the SQL
		// name at the sorted column index.
		if (state != null) {
			cquery = (DynSQLStmt) query.clone();
			cquery.setOrder(snames[col], state.equals("descending"));
		}
		TableMetaData tabdata = getCaboTable(titles,
				getCellTypes(cquery.getReturnRowNames()), cquery,
				parser, firstRow, numrows);
		tabdata.setAttribute("columnHeaderData", columnHeader);
		tabdata.setAttribute("name", name);

		// These hidden values carry the sort to the next request, where setSortableColumns reads
		// them back.
		if (state != null) {
			form.add("formValue name=caboview:" + name + ":sortValue value="
					+ col);
			form.add("formValue name=caboview:" + name + ":sortState value="
					+ state);
		}
		return tabdata;
	}

	/**
	 * The descriptor count comes from the stack attribute dbview.columns.visible, or else from the
	 * column count minus dbview.columns.hidden; for example, 8 names with 2 hidden give 6. A
	 * dbview.format.<column> attribute replaces that column's default text binding.
	 */
	protected String[] getCellTypes(String[] columnNames) {
        StackVar ds = StackVar._currStackVar();
		Integer c = (Integer) ds.getAttribute("dbview.columns.visible");
		if (c == null) {
			Integer hidden = (Integer) ds.getAttribute("dbview.columns.hidden");
			c = new Integer(columnNames.length 
					- (hidden == null ? 0 : hidden.intValue()));
		}

        String[] columnDesc = new String[c.intValue()];
        String append = null;
        for (int i = 0; i < columnDesc.length; i++) {
        	if (ds != null)
            	append = (String) ds.getAttribute("dbview.format."
            			+ columnNames[i]);
            columnDesc[i] = " " + ((append!=null) ? append : 
							"text data:text=key" + i) + " ";
    	}
        return columnDesc;
    }
}
