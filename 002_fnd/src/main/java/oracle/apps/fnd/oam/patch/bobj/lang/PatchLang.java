/*
 * Holds one language entry for a patch as a mutable bean: a bug number, patch id, snapshot id, and
 * a language code, name and status, each read and written through its own getter and setter with
 * no checks.
 */
package oracle.apps.fnd.oam.patch.bobj.lang;

public class PatchLang{
	public static final String RCS_ID = "$Header: PatchLang.java 120.1 2006/05/29 08:43:40 auser noship $";

	/**
	 * Until a setter runs, the int fields read as 0 and the String fields as null.
	 */
	private int	   mBugNo;
	private int        mPatchId;
	private int        mSnapshotId;
	private String     mLanguageCode;
	private String     mLanguageName;
	private String     mLanguageStatus;


	// constructor
	public PatchLang() {
		super();
	}

	// Getters
	public int     getBugNo() {
		return mBugNo;
	}

	public int     getPatchId() {
		return mPatchId;
	}

	public int     getSnapshotId() {
		return mSnapshotId;
	}

	public String  getLanguageCode() {
		return mLanguageCode;
	}

	public String  getLanguageName() {
		return mLanguageName;
	}

	public String  getLanguageStatus() {
		return mLanguageStatus;
	}

	// Setters
	public void setBugNo(int pNum) {
		mBugNo  = pNum;
	}

	public void setPatchId(int pId) {
		mPatchId  = pId;
	}

	public void setSnapshotId(int pId) {
		mSnapshotId  = pId;
	}

	public void setLanguageCode(String pCode) {
		mLanguageCode  = pCode;
	}

	public void setLanguageName(String pName) {
		mLanguageName  = pName;
	}

	public void setLanguageStatus(String pStatus) {
		mLanguageStatus  = pStatus;
	}


	// toString
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// Only bug number, snapshot id and language code are printed; a null code appears as the
		// text null, and the result ends with a newline.
		sb.append("bug no: ").append(getBugNo()).append(" ");
		sb.append("snapshod id: ").append(getSnapshotId()).append(" ");
		sb.append("language code: ").append(getLanguageCode()).append(" ");
		sb.append('\n');

		return sb.toString();
	}



}
