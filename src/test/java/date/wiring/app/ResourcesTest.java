/*
 * Checks the app's compiled resources as Robolectric loads them: fixed values and one theme
 * attribute read through R, a round trip from every generated id back to its type and entry name,
 * and the opening of a bundled font and two drawables.
 */
package date.wiring.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void valuesReadThroughR() {
    assertEquals("Wiring", resources.getString(R.string.app_name));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertTrue(Arrays.asList("light", "dark", "automatic")
        .contains(resources.getString(R.string.expo_system_ui_user_interface_style)));
    assertEquals(0xFF023C69, resources.getColor(R.color.colorPrimary, null));

    // A fresh theme applies AppTheme so that its android:colorPrimary can be read; index 0 matches
    // the one-entry attribute array, and the default of 0 would fail the check if AppTheme set
    // nothing.
    TypedArray attributes = resources.newTheme().obtainStyledAttributes(
        R.style.AppTheme, new int[] {android.R.attr.colorPrimary});
    assertEquals(resources.getColor(R.color.colorPrimary, null), attributes.getColor(0, 0));
    attributes.recycle();
  }

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // The resource compiler writes the dots of style names as underscores in R, so each
        // underscore is turned back into a dot, e.g. field Theme_App_SplashScreen is checked
        // against entry Theme.App.SplashScreen; other types keep the field name.
        String name = type.getSimpleName().equals("style")
            ? field.getName().replace('_', '.') : field.getName();
        assertEquals(field.toString(), type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(field.toString(), name, resources.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    try (InputStream font = resources.openRawResource(
        R.raw.node_modules_expogooglefonts_fraunces_400regular_fraunces_400regular)) {
      // Reads exactly the first four bytes, which must match the expected leading bytes, then
      // requires more data to follow, so the file is more than that prefix.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
      assertTrue(font.available() > 0);
    }
    assertNotNull(resources.getDrawable(R.drawable.node_modules_exporouter_assets_error, null));
    assertNotNull(resources.getDrawable(R.drawable.node_modules_exporouter_assets_checkmark, null));
  }
}
