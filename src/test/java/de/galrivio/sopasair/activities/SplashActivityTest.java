/*
 * Checks the app's start. A helper follows the launcher intent to the splash screen, runs its
 * queued work and builds the main screen from the intent the splash screen started. On the way it
 * asserts that the splash screen is finishing. One test then checks the main screen's pager, its
 * fragments and their lists; the other opens About from the options menu.
 */
package de.galrivio.sopasair.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.fragments.BackupRestoreFragment;
import de.galrivio.sopasair.fragments.FavouritesFragment;
import de.galrivio.sopasair.fragments.MSDDManagerFragment;
import de.galrivio.sopasair.fragments.WLANScanFragment;
import de.galrivio.sopasair.scl.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher forwards to the main screen, which shows its four pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each step asserts where it leads, so a test stops at the first screen that differs. The
     * activity it returns has gone through setup, with the main looper drained.
     */
    private NavigationActivity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.galrivio.sopasair");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return navigation;
    }

    @Test
    public void launcherOpensNavigationWithItsPages() {
        NavigationActivity navigation = startApp();

        // The scl Application singleton must resolve files to the same directory as the activity.
        assertEquals(navigation.getFilesDir(), Application.getInstance().getFilesDir());
        assertEquals(4, navigation.getViewPager().getAdapter().getCount());
        assertEquals(0, navigation.getViewPager().getCurrentItem());

        List<Class<?>> pages = new ArrayList<>();
        // Comparing whole lists checks both the types and the order of the fragments as the
        // manager returns them. A fragment that has not created its view fails earlier, at the
        // null check.
        for (Fragment fragment : navigation.getSupportFragmentManager().getFragments()) {
            assertNotNull(fragment.getView());
            pages.add(fragment.getClass());
        }
        List<Class<?>> expected = new ArrayList<>();
        expected.add(WLANScanFragment.class);
        expected.add(FavouritesFragment.class);
        expected.add(MSDDManagerFragment.class);
        expected.add(BackupRestoreFragment.class);
        assertEquals(expected, pages);
        assertNotNull(navigation.findViewById(R.id.wlanDeviceList));
        assertNotNull(navigation.findViewById(R.id.favouritesList));
        assertNotNull(navigation.findViewById(R.id.backupList));
    }

    @Test
    public void aboutItemOpensAbout() {
        NavigationActivity navigation = startApp();

        shadowOf(navigation).clickMenuItem(R.id.aboutItem);
        Intent about = shadowOf(navigation).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building About through setup makes the test fail if creating or resuming that screen
        // throws.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
    }
}
