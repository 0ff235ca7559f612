/*
 * Starts the app as a given kind of user against a per-test API stub, then checks which home
 * dashboard rows appear, what they show and what tapping them opens. Each test calls start from
 * HomeTestBase, which signs in first unless the user is null, runs the launcher and main shell,
 * and drains the intents they started. Tests that edit stub data call data before start, so the
 * app loads the edited responses. The 4000dp-tall screen qualifier gives rows far down the page
 * room to be laid out with a height, which shown requires.
 */
package com.solrotor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.helper.BNUser;
import com.solrotor.models.local.homeitem.HomeCarouselBannerItem;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.I18Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home dashboard's rows by role, its header, its entry-point grid, banners and products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeRowsTest extends HomeTestBase {

    /** The grid's cells: name, "*" for the renewal reminder, "(n)" for a count badge. */
    String grid() {
        // Reads only the cells the RecyclerView has attached as children, not every adapter item,
        // so a folded grid yields just its visible cells in order.
        List<String> cells = new ArrayList<>();
        RecyclerView grid = (RecyclerView) view(R.id.home_entrypoints);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView badge = cell.findViewById(R.id.entrypoints_redbadge);
            // The reminder mark comes before the badge, so a cell with both reads like "Name*(n)";
            // "Services*" is a cell with its reminder shown, "My goods(1)" one with a badge
            // reading 1.
            cells.add(((TextView) cell.findViewById(R.id.entrypoints_text)).getText()
                    + (cell.findViewById(R.id.entrypoints_reminder).isShown() ? "*" : "")
                    + (badge.isShown() ? "(" + badge.getText() + ")" : ""));
        }
        // Cells are joined with bare commas, so assertions compare the whole row, such as
        // "Support,More"; an empty grid gives "".
        return String.join(",", cells);
    }

    /**
     * A row counts only if it exists in the shell's tree, it and all its ancestors are visible,
     * and it has a positive height, so a visible but empty, zero-height container counts as
     * hidden.
     */
    boolean shown(int id) {
        return view(id) != null && view(id).isShown() && view(id).getHeight() > 0;
    }

    @Test
    public void neverLoggedInUserSeesThePublicRows() throws Exception {
        // A null user skips sign-in, so this is a user who never signed in.
        start(null, false);
        assertTrue(shown(R.id.home_login));
        assertEquals("Support,More", grid());
        // texts keeps only shown TextViews in tree order, so comparing whole lists also proves
        // that no extra copy of a row is shown.
        assertEquals(Arrays.asList("Scheduled maintenance on Sunday 02:00-04:00"), texts(R.id.home_top_content));
        assertEquals(Arrays.asList("Products", "Online mall"), texts(R.id.home_product_titletext));
        assertEquals(Arrays.asList("Home bundle", "Family mobile", "Smart speaker", "Robot vacuum"), texts(R.id.product_detail_name));
        assertEquals(Arrays.asList("Wi-Fi tips"), texts(R.id.home_hkbnblog_maintitle));
        assertTrue(shown(R.id.home_carousel_xbanner) && shown(R.id.home_square_banner) && shown(R.id.home_mgm_banner)
                && shown(R.id.home_dashboard_xbanner));
        // what only signed-in roles ask for stays out
        assertFalse(shown(R.id.home_mgmshare_contentview) || shown(R.id.retention_upgrade_root_layout)
                || shown(R.id.home_retention_recyclerview) || shown(R.id.home_aio_plan_event_content)
                || shown(R.id.home_survey_banner) || shown(R.id.home_game_entry));
    }

    @Test
    public void preAuthedUserSeesShareCardAndBadgesAndTheGridFolds() throws Exception {
        // Signing in without remember gives the preAuthed role asserted next.
        start("ec@example.com", false);
        assertEquals("preAuthed", BNUser.getCustomerRole());
        assertTrue(shown(R.id.home_mgmshare_contentview) && shown(R.id.home_game_entry));
        assertFalse(shown(R.id.retention_upgrade_root_layout) || shown(R.id.home_retention_recyclerview) || shown(R.id.home_survey_banner));
        // ten entries: the first eight while folded; the SIM and pocket WiFi counts are not asked for this role
        assertEquals("My plan,Bills,Services*,My goods(1),Activate SIM,Pocket WiFi,Support,More", grid());
        // Child 7 is the eighth folded cell, "More"; tapping it unfolds the grid to all ten cells.
        RecyclerView grid = (RecyclerView) view(R.id.home_entrypoints);
        tap(grid.getChildAt(7));
        assertEquals("My plan,Bills,Services*,My goods(1),Activate SIM,Pocket WiFi,Support,More,Rewards,Shop", grid());
        // Folding again must drop the grid back to eight attached cells.
        tap(R.id.home_reducer);
        assertEquals(8, grid.getChildCount());
        // After folding, child 6 is "Support" again, and its page matches the web support URL.
        opens(grid.getChildAt(6), "HomeWebActivity .*/web/support.*");
    }

    @Test
    public void signingInOnHomeReloadsTheRowsOfTheSavedLoginRole() throws Exception {
        start(null, false);
        // Signing in with remember while home is running must reload its rows for the saveLogin
        // role.
        signIn(main, "ec@example.com", true);
        assertEquals("saveLogin", BNUser.getCustomerRole());
        assertFalse(shown(R.id.home_login));
        // Unlike the preAuthed grid, this role also gets the SIM (2) and pocket WiFi (1) counts.
        assertEquals("My plan,Bills,Services*,My goods(1),Activate SIM(2),Pocket WiFi(1),Support,More", grid());
        assertEquals(Arrays.asList("Upgrade your plan"), texts(R.id.retention_upgrade_tag));
        assertEquals(Arrays.asList("Fibre 1000M renewal"), texts(R.id.retention_title));
        // Only checks that the plan name appears somewhere in the event text.
        assertTrue(texts(R.id.home_aio_plan_event_content).get(0).contains("Fibre 1000M"));
        assertEquals(Arrays.asList("Tell us how we did"), texts(R.id.home_survey_content));
        assertTrue(shown(R.id.home_mgmshare_contentview) && shown(R.id.home_game_entry));
    }

    @Test
    public void ncUserGetsTheV2BannersAndSurvey() throws Exception {
        start("nc@example.com", true);
        assertEquals("ncLongTermAuthed", BNUser.getCustomerRole());
        // Assumes item 7 of the home adapter is the carousel; a change in row order fails this
        // cast with a ClassCastException.
        HomeCarouselBannerItem carousel = (HomeCarouselBannerItem) home().adapter.items.get(7);
        assertEquals("NC welcome", carousel.getBanners().get(0).getTitle());
        assertEquals(Arrays.asList("A short survey for you"), texts(R.id.home_survey_content));
        assertEquals("My plan,Support,More", grid());
        assertFalse(shown(R.id.home_mgmshare_contentview) || shown(R.id.retention_upgrade_root_layout)
                || shown(R.id.home_retention_recyclerview) || shown(R.id.home_game_entry));
    }

    @Test
    public void rowsWhoseDataFailsOrIsEmptyStayOut() throws Exception {
        // "[]" gives an empty list, null removes the key from the stub data, and "null" stores a
        // JSON null; each case must keep its row out.
        data("common", "/ad/banners/blogTip", "[]");
        data("common", "/ad/banners/getUpgradeBanners/v2", null);
        data("common", "/ad/banners/mgm", "[]");
        data("common", "/ad/topNotification", "null");
        data("ec", "/personal/mgm/home/content", null);
        data("ec", "/plan/retention/detail", null);
        data("ec", "/personal/game/task", "{\"activityList\": []}");
        start("ec@example.com", true);
        assertEquals("saveLogin", BNUser.getCustomerRole());
        assertFalse(shown(R.id.home_hkbnblog_rootLayout) || shown(R.id.retention_upgrade_root_layout)
                || shown(R.id.home_mgmshare_contentview) || shown(R.id.home_retention_recyclerview)
                || shown(R.id.home_top_rootview) || shown(R.id.home_game_entry));
        // Demands that the banner is not VISIBLE (GONE or INVISIBLE), which is stricter than shown
        // being false.
        assertTrue(view(R.id.home_mgm_banner).getVisibility() != View.VISIBLE);
        // Banners whose data was left alone still show, so a failed feed drops only its own row.
        assertTrue(shown(R.id.home_carousel_xbanner) && shown(R.id.home_dashboard_xbanner));
    }

    @Test
    public void headerIconsOpenTheirPages() throws Exception {
        // The language is set before start so that the service bubble's label below is in that
        // language.
        I18Utils.setLanguage(I18Utils.LANGUAGE_ZH);
        start(null, false);
        assertEquals(Arrays.asList("2"), texts(R.id.home_message_tag));
        opens(R.id.home_login, "RN Login .*specifiedPage=Home.*");
        opens(R.id.home_icon_message, "RN Login.*");
        opens(R.id.home_icon_setting, "WebPageActivity .*extra_page=Setting.*");
        opens(R.id.home_icon_whatsapp, "HomeWebActivity .*/web/whatsapp.*");
        // A guest gets no live chat icon.
        assertFalse(shown(R.id.home_icon_liveChatMsg));
        // This tap starts no activity; it shows a dialog, which is then read as the latest one.
        assertEquals("nothing", tap(R.id.home_service_function));
        View bubble = ShadowDialog.getLatestDialog().findViewById(R.id.bubble_layout);
        assertTrue(withText(bubble, "支援") != null);
        opens(bubble, "HomeWebActivity .*/web/support.*");
        // signed in: live chat with its unread tag instead of WhatsApp, and the pages themselves
        signIn(main, "ec@example.com", false);
        assertFalse(shown(R.id.home_icon_whatsapp) || shown(R.id.home_login));
        // Settling lets the unread tag update to "1".
        BNLiveChatManager.increaseLiveChatMessageCount();
        StandIns.settle(200);
        assertEquals(Arrays.asList("1"), texts(R.id.home_liveChatMsg_tag));
        // Once signed in, the message icon opens the message page instead of Login.
        opens(R.id.home_icon_message, "WebPageActivity .*extra_page=Message.*");
        opens(R.id.home_referral_function, "WebPageActivity .*extra_page=ReferralHistory.*");
        opens(R.id.home_icon_liveChatMsg, "LiveChatWebActivity.*");
    }

    @Test
    public void bannersPageAndOpenTheirLinksAndProductTabsPage() throws Exception {
        start(null, false);
        ViewGroup carousel = (ViewGroup) view(R.id.home_carousel_xbanner);
        // Child 0 of the carousel is its pager, and child 1 a group that must hold two children.
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        assertEquals(2, ((ViewGroup) carousel.getChildAt(1)).getChildCount());
        int page = pager.getCurrentItem();
        // Within 5.1 s the carousel must advance by exactly one page on its own.
        StandIns.settle(5100);
        assertEquals(page + 1, pager.getCurrentItem());
        // Counting the logged events first makes index "events" the first event logged by the tap
        // below.
        int events = FirebaseAnalytics.getInstance(main).loggedEvents.size();
        // promo1 or promo2 is accepted because either page may be current after the auto-advance.
        opens(pager.getChildAt(0), "HomeWebActivity .*/web/promo[12].*");
        assertEquals("carousel_banner_section",
                FirebaseAnalytics.getInstance(main).loggedEvents.get(events).second.getString("screen_section"));
        ViewPager dashboard = (ViewPager) ((ViewGroup) view(R.id.home_dashboard_xbanner)).getChildAt(0);
        opens(dashboard.getChildAt(0), "HomeWebActivity .*/web/promo305.*");
        RecyclerView square = (RecyclerView) view(R.id.home_square_banner);
        // [^0-9] rules out longer numbers such as promo305, which the dashboard banner opens.
        opens(square.getChildAt(0).findViewById(R.id.home_square_img), "HomeWebActivity .*/web/promo3[^0-9].*");
        opens(R.id.home_mgm_banner, "HomeWebActivity .*/web/promo7.*");
        opens(R.id.home_hkbnblog_more, "HomeWebActivity .*/web/blog[^0-9].*");
        View products = view(R.id.home_apple_product_banner);
        // Selecting the Broadband tab enlarges its label to 15 px and switches the product list to
        // broadband items.
        tap(withText(products, "Broadband"));
        StandIns.settle(500);
        assertEquals(15f, ((TextView) withText(products, "Broadband")).getTextSize(), 0.1f);
        assertTrue(texts(R.id.product_detail_name).contains("1000M fibre"));
        assertTrue(texts(R.id.product_detail_sale_price).contains("$168"));
    }
}
