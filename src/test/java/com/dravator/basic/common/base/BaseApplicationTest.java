/*
 * Checks that Robolectric starts the manifest's BaseApplication, that BaseApplication.instance()
 * returns that same object, and that with nothing stored the theme singleton holds the bundled
 * blue theme for site "1" and is not marked as updated.
 */
package com.dravator.basic.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsFromManifestWithBundledTheme() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.instance());

        // White title text and round images are the expected defaults when no downloaded theme has
        // been applied.
        AppThemeInstance theme = AppThemeInstance.getInstance();
        assertFalse(theme.isHasUpdated());
        assertEquals(AppThemeInstance.BLUE, theme.getThemeType());
        assertEquals("1", theme.getSiteId());
        assertEquals(0xFF1565C0, theme.getThemeColor());
        assertEquals(Color.WHITE, theme.getTitleTextColor());
        assertTrue(((BaseApplication) app).isRoundImg());
    }
}
