/*
 * Hosts a single usage chart fragment under a header with a title and a back control. onCreate
 * maps the "module" extra to a usage tab tag and a title key, and looks up the title in the chosen
 * language. It then finds or creates the UsagePagerFragment under a fixed tag and asks it to load.
 */
package com.pelnelio.enstar.Usage.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnelio.enstar.R;

/**
 * The usage chart of one utility, opened from UsageMainScreenActivity with the extra "module"
 * ("Power", "Water", "gas" or "solar", in any case). The chart, its periods, units, meters and top
 * values are those of the usage tab, UsagePagerFragment, shown here under the screen's header.
 */
public class UsageGraphActivity extends BaseUsageActivity {

    private static final String FRAGMENT_TAG = "UsagePagerFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_graph);
        setComponent(this);

        String module = getIntent().getStringExtra("module");
        String tag;
        int titleKey;
        // equalsIgnoreCase on a constant never throws. So a missing extra, or any value other than
        // water, gas or solar, falls through to power.
        if ("water".equalsIgnoreCase(module)) {
            tag = UsageViewPagerItem.USAGE_WATER;
            titleKey = R.string.Usage_Water;
        } else if ("gas".equalsIgnoreCase(module)) {
            tag = UsageViewPagerItem.USAGE_GAS;
            titleKey = R.string.Usage_Gas;
        } else if ("solar".equalsIgnoreCase(module)) {
            tag = UsageViewPagerItem.USAGE_SOLAR;
            titleKey = R.string.Usage_Solar;
        } else {
            tag = UsageViewPagerItem.USAGE_POWER;
            titleKey = R.string.Usage_Power;
        }
        String title = getDBNew().getControlText(getString(titleKey), getLanguageCode());

        TextView tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_modulename.setText(title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Looking the fragment up by tag means a recreated activity reuses the existing one
        // instead of adding a second copy. commitNow attaches a new fragment before the load
        // request below.
        UsagePagerFragment fragment = (UsagePagerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = UsagePagerFragment.newInstance(new UsageViewPagerItem(tag, title));
            getSupportFragmentManager().beginTransaction().add(R.id.li_fragmentlayout, fragment, FRAGMENT_TAG).commitNow();
        }
        // If the fragment's view does not exist yet, this call only sets a flag, and the load then
        // runs from the fragment's onViewCreated.
        fragment.performOperationOnTabChange();

        globalvariables.findAlltexts((ViewGroup) findViewById(android.R.id.content));
        initBottomBar(1);
    }

    /**
     * Both the header back control and the system back key just finish this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
