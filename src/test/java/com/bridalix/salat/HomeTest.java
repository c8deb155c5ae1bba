package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.res.Configuration;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.bridalix.salat.Activitys.*;
import com.bridalix.salat.util.PrefUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

/** The home screen and the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity home = Robolectric.buildActivity(SalatActivity.class).setup().get();
        assertEquals("Salat", Screens.title(home));
        home.findViewById(R.id.right_rl).performClick();
        assertEquals(SalatSettingsActivity.class.getName(), Screens.started(home));
        Map.of(R.string.para_title, QuranActivity.class, R.string.article_title, SalatTimeActivity.class,
                R.string.tasbih_count, TasbihCountActivity.class, R.string.givequran_title, WebViewActivity.class,
                R.string.site_title, SiteActivity.class, R.string.aboutus_title, AboutUsActivity.class)
                .forEach((text, screen) -> {
                    Screens.click(home, text);
                    assertEquals(screen.getName(), Screens.started(home));
                });
    }

    @Test
    public void siteButtonsOpenTheirPagesWhichBackCloses() throws Exception {
        Activity site = Robolectric.buildActivity(SiteActivity.class).setup().get();
        int[][] pages = {{R.string.home, R.string.home_url}, {R.string.get_involved, R.string.get_involved_url},
                {R.string.projects, R.string.testimonials_url}, {R.string.contact_us, R.string.contact_us_url}};
        for (int[] page : pages) {
            Screens.click(site, page[0]);
            Activity web = Screens.next(site);
            assertEquals(site.getString(page[0]), Screens.title(web));
            assertEquals(site.getString(page[1]),
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            web.findViewById(R.id.left_rl).performClick();
            assertTrue(web.isFinishing());
        }
        Screens.click(site, R.string.aboutus_title);
        assertEquals(AboutUsActivity.class.getName(), Screens.started(site));
    }

    @Test
    public void bannersHideInLandscapeAndShowInPortrait() {
        for (Class<? extends Activity> screen : List.of(SalatActivity.class, SiteActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            View banner = controller.get().findViewById(R.id.banner1);
            Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
            turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
            controller.configurationChange(turned);
            assertEquals(View.GONE, banner.getVisibility());
            turned.orientation = Configuration.ORIENTATION_PORTRAIT;
            controller.configurationChange(turned);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void parasOpenTheirPdfs() throws Exception {
        Activity quran = Robolectric.buildActivity(QuranActivity.class).setup().get();
        ListView list = quran.findViewById(R.id.paraListView);
        assertEquals(30, list.getCount());
        for (int para : new int[] {1, 10}) {
            shadowOf(list).performItemClick(para - 1);
            assertEquals(String.format("Para - %02d", para), Screens.title(Screens.next(quran)));
        }
    }

    @Test
    public void articlesOpenTheirPdfsTitledWithTheirNamesAndBackCloses() throws Exception {
        Activity articles = Robolectric.buildActivity(SalatTimeActivity.class).setup().get();
        ListView list = articles.findViewById(R.id.paraListView);
        for (int i = 0; i < list.getCount(); i++) {
            shadowOf(list).performItemClick(i);
            Activity pdf = Screens.next(articles);
            assertEquals(list.getItemAtPosition(i), Screens.title(pdf));
            pdf.findViewById(R.id.left_rl).performClick();
            assertTrue(pdf.isFinishing());
        }
    }

    @Test
    public void aboutShowsAboutTxt() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(new String(about.getAssets().open("about.txt").readAllBytes(), UTF_8).trim(),
                Screens.text(about, R.id.textView));
    }

    private Activity tasbih;

    private void open() {
        tasbih = Robolectric.buildActivity(TasbihCountActivity.class).setup().get();
    }

    /** 0 SubhanAllah, 1 Alhamdulillah, 2 Allahu Akbar, 3 general. */
    private void choose(int method) {
        ((Spinner) tasbih.findViewById(R.id.spinner)).setSelection(method, false);
        shadowOf(getMainLooper()).idle();
    }

    private String tap(int times) {
        for (int i = 0; i < times; i++) {
            tasbih.findViewById(R.id.counterButton).performClick();
        }
        return Screens.text(tasbih, R.id.counterTextView);
    }

    @Test
    public void eachMethodWrapsToZeroPastItsBoundWhileGeneralDoesNot() {
        open();
        int[] bounds = {33, 33, 34};
        for (int method = 0; method < bounds.length; method++) {
            choose(method);
            assertEquals(String.valueOf(bounds[method]), tap(bounds[method]));
            assertEquals("0", tap(1));
        }
        choose(3);
        assertEquals("100", tap(100));
    }

    @Test
    public void eachCountIsKeptAcrossSwitchesResetAndOpenings() {
        open();
        assertEquals("5", tap(5));
        choose(0);
        assertEquals("2", tap(2));
        choose(3);
        assertEquals("5", tap(0));
        tasbih.findViewById(R.id.counterResetButton).performClick();
        assertEquals("0", tap(0));
        open();
        assertEquals("0", tap(0));
        choose(0);
        assertEquals("2", tap(0));
    }

    @Test
    public void methodTickedInSettingsIsTheOneTheCounterOpensOn() {
        Activity settings = Robolectric.buildActivity(SalatSettingsActivity.class).setup().get();
        settings.findViewById(R.id.allahuakbarMethod).performClick();
        for (int tick : new int[] {R.id.generalMethod, R.id.alhamdulliahMethod, R.id.subhanallahMethod}) {
            assertEquals(R.drawable.tik_box, Screens.image(settings, tick));
        }
        assertEquals(R.drawable.tik, Screens.image(settings, R.id.allahuakbarMethod));
        assertEquals(1, PrefUtil.getTasbihSettings(settings));
        open();
        assertEquals(2, ((Spinner) tasbih.findViewById(R.id.spinner)).getSelectedItemPosition());
    }
}
