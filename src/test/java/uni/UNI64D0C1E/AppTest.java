/*
 * Checks under Robolectric that the built app agrees with its generated R class and build config.
 * Every id in R must resolve back to its own type and name. The manifest's label, icon and version
 * must come from the declared resources and BuildConfig. The WeChat entry activity must get a
 * translucent window theme.
 */
package uni.UNI64D0C1E;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.util.TypedValue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uni.UNI64D0C1E.wxapi.WXEntryActivity;

/**
 * The app as Android sees it: its manifest and the resources at R's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void manifestAndResourcesMatchR() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field id : type.getFields()) {
                // getResourceName gives "package:type/entry", so the split keeps "type/entry". For
                // example, R.drawable.splash must come back as "drawable/splash".
                assertEquals(type.getSimpleName() + "/" + id.getName(), res.getResourceName(id.getInt(null)).split(":")[1]);
            }
        }
        assertNotNull(res.getDrawable(R.drawable.splash, null));
        assertEquals(res.getString(R.string.app_name), app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
        assertEquals(R.drawable.icon, app.getApplicationInfo().icon);

        PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());

        TypedValue translucent = new TypedValue();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // With resolveRefs true, a theme reference is followed to its final value. The call
        // returns false when the theme does not set the attribute at all.
        assertTrue(activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, translucent, true));
        // A boolean attribute resolves to a nonzero data value when it is true.
        assertTrue(translucent.data != 0);
    }
}
