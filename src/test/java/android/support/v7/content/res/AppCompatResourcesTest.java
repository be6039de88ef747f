/*
 * Checks AppCompatResources under Robolectric, using the framework's tab_indicator_text and
 * system_on_surface_disabled lists. The first test runs at the current SDK level. The second
 * forces SDK_INT to 22 so the cache and inflater path runs. It checks that the inflated list is a
 * new object, that the same object comes back from the cache, and that an item's alpha lowers the
 * default color's alpha the same way the framework does.
 */
package android.support.v7.content.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppCompatResourcesTest {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    @Test
    public void givesColourListsAndDrawables() {
        Context context = RuntimeEnvironment.getApplication();

        ColorStateList tabs =
                AppCompatResources.getColorStateList(context, android.R.color.tab_indicator_text);

        assertEquals(Color.WHITE, tabs.getColorForState(SELECTED, 0));
        assertEquals(0xFF808080, tabs.getDefaultColor());
        assertNotNull(AppCompatResources.getDrawable(context, android.R.drawable.btn_default));
    }

    @Test
    public void belowApi23InflatesItemsWithTheirAlphaAndCachesThem() {
        Context context = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in finally, so later tests see the real level even if an assertion
        // fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ColorStateList tabs =
                    AppCompatResources.getColorStateList(context, android.R.color.tab_indicator_text);
            assertEquals(Color.WHITE, tabs.getColorForState(SELECTED, 0));
            assertEquals(0xFF808080, tabs.getDefaultColor());
            // A different object from the framework's list shows that the inflater ran, not the
            // API 23 branch.
            assertNotSame(context.getColorStateList(android.R.color.tab_indicator_text), tabs);
            // The same object on the second call shows a cache hit, since the configuration has
            // not changed in between.
            assertSame(tabs,
                    AppCompatResources.getColorStateList(context, android.R.color.tab_indicator_text));

            int disabled = AppCompatResources.getColorStateList(context,
                    android.R.color.system_on_surface_disabled).getDefaultColor();
            // An alpha below 255 shows that alphaMod was applied to the item's color.
            assertTrue(Color.alpha(disabled) < 255);
            assertEquals(context.getColorStateList(android.R.color.system_on_surface_disabled).getDefaultColor(),
                    disabled);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
