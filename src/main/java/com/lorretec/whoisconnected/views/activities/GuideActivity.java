/*
 * Pages through a guide using a ViewPager linked to a tab indicator, with previous and next
 * buttons. The activity listens to its own pager, so onPageSelected keeps both buttons in step
 * whether the page changes by swipe or by button. Pressing next on the last page closes the guide.
 */
package com.lorretec.whoisconnected.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.GuideBinding;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.ui.adapter.GuidePagerAdapter;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /*Instance Fields ----------------------------------------------------------------------------*/
    private GuideBinding binding;
    private GuidePagerAdapter pagerAdapter;

    /*Lifecycle ----------------------------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.setActivity(this);

        // The adapter is kept in a field because its page count bounds both button handlers and
        // onPageSelected.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(this);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*Public Methods -----------------------------------------------------------------------------*/

    public void goToNextPage() {
        // Next advances until the last index, count - 1, and finishes the activity there. For
        // example, with 3 pages, pressing next on index 2 closes the screen.
        if (binding.viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
        } else {
            finish();
        }
    }

    public void goToPreviousPage() {
        // Previous does nothing on the first page, so the index never goes below 0.
        if (binding.viewPager.getCurrentItem() > 0) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
        }
    }

    /*ViewPager.OnPageChangeListener -------------------------------------------------------------*/

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Button state follows the selected page, and the next icon becomes a check on the last
        // page.
        if (position == 0) {
            // The four checks are independent, so every position sets both buttons. INVISIBLE
            // hides previous on page 0 but keeps its space in the layout.
            binding.previousButton.setVisibility(View.INVISIBLE);
        }

        if (position > 0) {
            binding.previousButton.setVisibility(View.VISIBLE);
        }

        if (position < pagerAdapter.getCount() - 1) {
            binding.nextButton.setImageResource(R.drawable.next);
        }

        if (position == pagerAdapter.getCount() - 1) {
            binding.nextButton.setImageResource(R.drawable.check);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }
}
