package oracle.apps.fnd.oam.patch.bobj.lang;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class is a comparator for PatchLang objects. It contains a <code>compare</code> method which builds on the basic sort
 * capabilities of the Comparator class.
 **/
public class PatchLangComparator implements Comparator {
	public static final String RCS_ID = "$Header: PatchLangComparator.java 120.1 2006/05/29 08:45:28 auser noship $";

	private int m_compAttrib;


	// Internal variables
	private static final String 	clNm  = "oracle.apps.fnd.oam.patch.bobj.lang.PatchLangComparator";
	private static final boolean 	DEBUG = false;



	// Constructor
	public PatchLangComparator(int pCompAttrib) {
		super();

		// An out-of-range attribute falls back to patch id ordering, so the default case in
		// compare stays unreachable while the constants keep their values. D_BUG_NO shares value
		// 0, so it also orders by patch id.
		if ((pCompAttrib >= PatchLangList.D_MIN && pCompAttrib <= PatchLangList.D_MAX)) {
			m_compAttrib = pCompAttrib;
		}
		else {
			m_compAttrib = PatchLangList.D_PATCH_ID;  // set default sort attribute
		}

	}



	/**
	 * Compares its 2 PatchLang objects for order. Returns a negative integer, zero, or a positive integer as the PatchLang
	 * objects first argument is less than, equal to, or greater than the second.
	 **/
	public int compare(Object pPatchLang1, Object pPatchLang2) {

		String pMthdNm = "compare";
		int    result  = 0;
		// Both arguments must be PatchLang, or the casts throw ClassCastException. Direction is
		// not applied here; PatchLangList passes its order flag to JavaUtil.sortList.
		PatchLang att1 = (PatchLang)pPatchLang1;
		PatchLang att2 = (PatchLang)pPatchLang2;

		switch (m_compAttrib) {
			case PatchLangList.D_PATCH_ID:
				result = JavaUtil.compare(att1.getPatchId(), att2.getPatchId());
				break;

			case PatchLangList.D_LANGUAGE_CODE:
				result = JavaUtil.compare(att1.getLanguageCode(), att2.getLanguageCode());
				break;

			case PatchLangList.D_LANGUAGE_NAME:
				result = JavaUtil.compare(att1.getLanguageName(), att2.getLanguageName());
				break;

			case PatchLangList.D_LANGUAGE_STATUS:
				result = JavaUtil.compare(att1.getLanguageStatus(), att2.getLanguageStatus());
				break;

			default:
				// do nothing
				break;
		}

		return result;
	}

}
