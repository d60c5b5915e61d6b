/*
 * Checks that the manifest's launcher activity declares the splash theme, and that once
 * Robolectric creates and starts it, its window shows the app theme's background color and the app
 * name as its title.
 */
package date.wiring.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherActivityStartsUnderAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
    assertEquals(R.style.Theme_App_SplashScreen,
        packageManager.getActivityInfo(launch.getComponent(), 0).getThemeResource());
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);

    // The class is loaded from the intent's component name instead of being named directly, so the
    // test follows whichever activity the manifest resolves as the launcher; setup() takes it
    // through create, start and resume.
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();

    ColorDrawable background = (ColorDrawable) activity.getWindow().getDecorView().getBackground();
    assertEquals(context.getColor(R.color.activityBackground), background.getColor());
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
  }
}
