/*
 * Follows the launcher intent through the splash screen and each pager page of the main screen. It
 * then reaches the About screen through the options menu. Native graphics mode makes views really
 * draw, so show can render each window to a bitmap. From that window show also collects the texts
 * actually on screen, and the test checks these for the app name and each page's title.
 */
package de.galrivio.sopasair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import de.galrivio.sopasair.activities.AboutActivity;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a reader can follow it: runs the app from its launcher through the four pages
 * of the main screen to the About screen, writes a PNG of each screen to target/screens and prints
 * the text of its views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * The basedir system property, when set, roots the output directory; otherwise it lies under a
     * directory named app, relative to the working directory.
     */
    private final File m_screens = new File(System.getProperty("basedir", "app"), "target/screens");

    @Test
    public void startApp() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.galrivio.sopasair");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(show(splash, "0-splash").contains("SOPASair"));
        // Draining the main looper runs the splash screen's pending work before its next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        String[] pages = { "scan", "favourites", "drivers", "backups" };
        for (int i = 0; i < pages.length; i++) {
            // Passing false switches pages without a smooth scroll. The idle that follows lets the
            // new page lay out before it is drawn.
            navigation.getViewPager().setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = show(navigation, (i + 1) + "-" + pages[i]);
            String title = navigation.getViewPager().getAdapter().getPageTitle(i).toString();
            // The title has to be among the visible texts, so this fails if a page does not show
            // its own title once it is the current item.
            assertTrue(title + " shown", texts.contains(title));
        }
        Menu menu = shadowOf(navigation).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }

        // clickMenuItem reports whether the activity handled the item, so an unhandled About entry
        // fails here.
        assertTrue(shadowOf(navigation).clickMenuItem(R.id.aboutItem));
        Intent aboutIntent = shadowOf(navigation).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        show(about, "5-about");
        WebView page = (WebView) about.findViewById(R.id.aboutWebView);
        // The About screen is checked by the URL its web view was last told to load, since that
        // view renders nothing.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/disclaimer.html", url);
        // Robolectric's WebView draws no HTML: print the page's own text instead.
        try (InputStream in = about.getAssets().open("www/disclaimer.html");
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // (?s) lets the dot match line breaks, and \1 requires the closing tag to match the
            // opening one. Each script or title element is thus dropped with its content, so
            // neither is printed as page text.
            String html = scanner.next().replaceAll("(?s)<(script|title)>.*?</\\1>", "");
            // The remaining tags become spaces and whitespace runs shrink to one space; for
            // example "<p>Hi</p>\n<p>all</p>" prints as "Hi all".
            System.out.println("  web page " + url + ": " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        }
    }

    /** Writes the activity's window as a PNG and prints and returns the texts of its views. */
    private List<String> show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero width
        // or height, so the activity must already be set up.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        m_screens.mkdirs();
        File png = new File(m_screens, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println(activity.getClass().getSimpleName() + " -> " + png);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        return texts;
    }

    /**
     * Walks the view tree depth first and keeps the non-empty text of text views in child order. A
     * hidden or off-screen view ends the walk at that point, so none of its descendants are
     * collected.
     */
    private static void collectTexts(View view, List<String> texts) {
        // Only what is on screen: the pager's other pages lie outside it.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
