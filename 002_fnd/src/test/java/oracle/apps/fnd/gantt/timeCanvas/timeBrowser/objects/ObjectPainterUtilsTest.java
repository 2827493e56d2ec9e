package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class ObjectPainterUtilsTest {

    /**
     * Each cyan bar shade has a cyan hue (180 degrees), not the green hue of the green shades.
     */
    @Test
    public void cyanBarColorsHaveACyanHue() {
        Color[] cyan = { ObjectPainterUtils.CYAN_LEVEL0_BAR_COLOR, ObjectPainterUtils.CYAN_LEVEL1_BAR_COLOR,
                         ObjectPainterUtils.CYAN_LEVEL2_BAR_COLOR };
        for (Color c : cyan)
            assertEquals(c.toString(), 0.5f, Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[0], 0.01f);
    }
}
