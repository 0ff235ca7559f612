/*
 * Shows a five-page image tutorial in a carousel and records when the user leaves it. init picks
 * Chinese or English images once, feeds them to the banner and listens for page changes. Each page
 * change updates currentPage and, on the last page, swaps the page indicator for the end buttons.
 * Next and previous move the banner from currentPage. Skip and done both store the check_tutorial
 * flag, then either just close or restart the main screen with any deep link passed on.
 */
package com.solrotor.containers.tutorial;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.LocalStoreUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends BaseActivity {
    @BindView(R.id.tutorial_xbanner)
    XBanner tutorialXbanner;
    @BindView(R.id.tutorial_page)
    FrameLayout tutorialPage;
    @BindView(R.id.tutorial_end)
    FrameLayout tutorialEnd;

    /**
     * Index of the shown page, 0 to 4; onPageSelected overwrites it after each move, so it follows
     * swipes as well as button presses.
     */
    public int currentPage = 0;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void init() {
        String buttonSkipText = MainApplication.context.getResources().getString(R.string.tutorial_skip);
        final List<SimpleBannerInfo> simpleBannerInfolist = new ArrayList<>();
        // Read once, so the images keep the language in effect when init ran.
        final boolean chinese = I18Utils.isChinese();
        simpleBannerInfolist.add(new SimpleBannerInfo() {
            @Override
            public Object getXBannerUrl() {
                return chinese ? R.mipmap.tutorial_1_cn : R.mipmap.tutorial_1_en;
            }
        });
        simpleBannerInfolist.add(new SimpleBannerInfo() {
            @Override
            public Object getXBannerUrl() {
                return chinese ? R.mipmap.tutorial_2_cn : R.mipmap.tutorial_2_en;
            }
        });
        simpleBannerInfolist.add(new SimpleBannerInfo() {
            @Override
            public Object getXBannerUrl() {
                return chinese ? R.mipmap.tutorial_3_cn : R.mipmap.tutorial_3_en;
            }
        });
        simpleBannerInfolist.add(new SimpleBannerInfo() {
            @Override
            public Object getXBannerUrl() {
                return chinese ? R.mipmap.tutorial_4_cn : R.mipmap.tutorial_4_en;
            }
        });
        simpleBannerInfolist.add(new SimpleBannerInfo() {
            @Override
            public Object getXBannerUrl() {
                return chinese ? R.mipmap.tutorial_5_cn : R.mipmap.tutorial_5_en;
            }
        });
        tutorialXbanner.setBannerData(simpleBannerInfolist);
        tutorialXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each item returns a drawable resource id boxed as an Integer, and the cast
                // unboxes it for getDrawable.
                int model1 = (int)((SimpleBannerInfo) model).getXBannerUrl();
                ImageView imageView=((ImageView) view);
                imageView. setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(view.getContext().getResources().getDrawable(model1));
            }
        });


        tutorialXbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The last page shows the end buttons instead of the page indicator
                if (position == simpleBannerInfolist.size() - 1) {
                    tutorialEnd.setVisibility(View.VISIBLE);
                    tutorialPage.setVisibility(View.GONE);
                    tutorialXbanner.setPointsIsVisible(false);
                } else {
                    tutorialEnd.setVisibility(View.GONE);
                    tutorialPage.setVisibility(View.VISIBLE);
                    tutorialXbanner.setPointsIsVisible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick({R.id.tutorial_skip, R.id.tutorial_done})
    public void finishTutorial() {
        // Stored before either branch, so skip and done both mark the tutorial as seen.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        // The intent is expected to carry extra_from. Only the value extra_home just closes back
        // to the caller; any other value opens the main screen.
        if (getIntent().getStringExtra("extra_from").equals("extra_home")) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else {
            Intent intent = new Intent(TutorialActivity.this, MainActivity.class);
            intent.putExtra("extra_deeplink", getIntent().getStringExtra("extra_deeplink"));
            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the main screen
            // does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
        }
    }

    @OnClick(R.id.tutorial_next)
    public void onNext() {
        // Moves from currentPage, which onPageSelected then sets to the shown index; on page 2,
        // next asks for page 3 and the callback records 3.
        if (tutorialXbanner != null)
            tutorialXbanner.setBannerCurrentItem(++currentPage, true);
    }

    @OnClick(R.id.tutorial_prev)
    public void onPrev() {
        // Mirror of onNext, stepping back by one page.
        if (tutorialXbanner != null)
            tutorialXbanner.setBannerCurrentItem(--currentPage, true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage("Tutorial");
    }
}
