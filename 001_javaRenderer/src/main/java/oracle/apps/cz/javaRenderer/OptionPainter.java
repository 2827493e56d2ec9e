package oracle.apps.cz.javaRenderer;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints one of five shared icons chosen by a GridOption's string value: utrue, ufalse, unknown,
 * ltrue or lfalse.
 */
class OptionPainter extends ImagePainter
{
    public static final String RCS_ID =
         "$Header: OptionPainter.java 120.0 2005/05/25 18:19:37 relbuild noship $";
	
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.cz.javaRenderer");


	/**
	 * Gets the painter for this class.<BR>
	 * Use this method instead of the constructor.<BR>
	 * This is so only one instance of this class is needed for the life of the applet or application.
	 * @return the painter for this class
	 */
	public static Painter getPainter()
	{
		if ( m_sPainter == null )
			m_sPainter = new OptionPainter();
		return m_sPainter;
	}

	protected OptionPainter()
	{
		// The icon fields are static, so the image-taking constructors replace them for every
		// instance.
		super(0);
	}

	protected OptionPainter( Image imgUTrue, Image imgUFalse, Image imgUNone, Image imgLTrue, Image imgLFalse )
	{
		super(0);

		//save Images to be used for individual operations
		m_icnUTrue 		= imgUTrue;
		m_icnUFalse		= imgUFalse;
		m_icnUnknown	= imgUNone;
		m_icnLTrue		= imgLTrue;
		m_icnLFalse		= imgLFalse;
	}

	protected OptionPainter( Image imgUTrue, Image imgUFalse, Image imgUNone )
	{
		//call constructor with same unlocked icons for locked icons
		this( imgUTrue, imgUFalse, imgUNone, imgUTrue, imgUFalse );
	}

	/**
	 * Setting an unlocked icon also fills the matching locked one while that is null, and the
	 * reverse; unknown has no partner. An unmatched key loads the image but stores nothing.
	 */
	public static void setIcon(String key, String iconURL)
	{
		Image oldIcon,newIcon;
		oldIcon = newIcon = null;

		Image img = oracle.apps.cz.javaRenderer.CfgClientApplet.loadImage(iconURL);
		if ( key.equals("utrue") )
		{
			m_icnUTrue = img;
			if ( m_icnLTrue == null ) m_icnLTrue = img;
		}
		if ( key.equals("ufalse") )
		{
			m_icnUFalse = img;
			if ( m_icnLFalse == null ) m_icnLFalse = img;
		}
		if ( key.equals("unknown") )
		{
			m_icnUnknown = img;
		}
		if ( key.equals("ltrue") )
		{
			m_icnLTrue = img;
			if ( m_icnUTrue == null ) m_icnUTrue = img;
		}
		if ( key.equals("lfalse") )
		{
			m_icnLFalse = img;
			if ( m_icnUFalse == null ) m_icnUFalse = img;
		}

	}


	protected Image getImageData( PaintContext context )
	{
		Object paintData = context.getPaintData(getDataKey());

		Image icn = null;
		try{
			String value = ((UIObject_gridCell.GridOption)paintData).toString();
			// Any other value, or a non-GridOption, paints no image.
			if ( value.equals("utrue") ) 	icn = m_icnUTrue;
			if ( value.equals("ufalse") ) 	icn = m_icnUFalse;
			if ( value.equals("unknown") )	icn = m_icnUnknown;
			if ( value.equals("ltrue") ) 	icn = m_icnLTrue;
			if ( value.equals("lfalse") )  	icn = m_icnLFalse;
		} catch( ClassCastException cce ) {
			icn = null;  //shouldn't happen, but just in case
		}
		return icn;
	}

	private static Image m_icnUTrue = null;
	private static Image m_icnUFalse = null;
	private static Image m_icnUnknown = null;
	private static Image m_icnLTrue = null;
	private static Image m_icnLFalse = null;

	private static OptionPainter m_sPainter = null;
}
