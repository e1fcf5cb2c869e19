/*
 * Hosts the notification screens in two fragment containers: a sliding side menu whose container
 * holds a dashboard fragment, and a main container where a detail list, a single message, a reply
 * form or a PDF viewer replace one another. Navigation runs from a dashboard or bottom-bar choice
 * into onNotificationDashboardSelected, then onNotificationDetailSelected, then
 * onNotificationIndividualMailSelected, with each step replacing the main container's fragment.
 * The tags given in those transactions are the ones onActivityResult looks up to route a spoken
 * phrase to the visible fragment's controls. Every transaction goes through the shared manager and
 * is kept in the transaction field, and onCreate builds the sliding menu before making the first
 * selection.
 */
package com.pelnelio.enstar.Notification.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.fragments.PdfRendererBasicFragment;
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import app.dashboard.DashboardModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Notification_Screen extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the layout in onCreate. Public so that code outside this activity can read or
     * change the heading and edit-mode text.
     */
    public TextView tv_editmode;
    public TextView tv_modulename;
    /**
     * Created in initSlidingMenu. toggleSlidingMenuNotification and openFragmentSlidingMenu
     * dereference it, so they depend on initSlidingMenu having reached its constructor call.
     */
    private SlidingMenu slidingMenuNotification;
    /**
     * Overwritten by each navigation method with a fresh transaction, which that method commits.
     * It carries no state from one call to the next.
     */
    private FragmentTransaction transaction;
    private TextView tv_back;
    private SharedprefStorage sharedpref;
    /**
     * Captured when the activity object is constructed and used by every transaction and tag
     * lookup in this class.
     */
    private FragmentManager manager = getSupportFragmentManager();
    /**
     * Set only by openFragmentSlidingMenu. onActivityResult looks the dashboard up again by tag in
     * a local variable instead of reading this field.
     */
    Notification_Dashboard_Fragment notification_dashboard_fragment;
    /**
     * Request code that onActivityResult matches to treat a result as speech-recognition output.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Stays 0 unless the classic-theme branch of onCreate reads it from the launching intent.
     * onNotificationDashboardSelected passes it into each detail fragment's arguments.
     */
    private int callFor = 0;

    /**
     * Reads the string as a UTC timestamp in "yyyy-MM-dd HH:mm:ss" form and rewrites it in the
     * device's default time zone as "MM/dd/yyyy hh:mm:ss aa". For example, 14:05:00 UTC on a
     * device at UTC+2 comes out as 04:05:00 PM. If parsing fails, the exception is logged and the
     * input is returned unchanged.
     */
    public String getDate(String OurDate) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date ourDate;
        try {
            ourDate = inputFormat.parse(OurDate);

            // The output uses a 12-hour clock with an AM/PM marker, unlike the 24-hour input.
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
            outputFormat.setTimeZone(TimeZone.getDefault());
            OurDate = outputFormat.format(ourDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return OurDate;
    }


    /**
     * Builds the side menu, loads its layout and fills it with the dashboard fragment. Any
     * exception is only printed, so a failure partway through leaves the menu partly configured.
     */
    public void initSlidingMenu() {

        try {

            slidingMenuNotification = new SlidingMenu(this);
            slidingMenuNotification.setShadowWidthRes(R.dimen.shadow_width);
            slidingMenuNotification
                    .setBehindOffsetRes(R.dimen.slidingmenu_offset);
            slidingMenuNotification.setFadeDegree(0.15f);
            slidingMenuNotification.setSlidingEnabled(true);
            slidingMenuNotification.setMode(0);

            slidingMenuNotification
                    .setTouchModeAbove(0);

            slidingMenuNotification.attachToActivity(this, 1);

            slidingMenuNotification
                    .setMenu(R.layout.sliding_menu_notification);

            // Must follow setMenu, because the fragment container that openFragmentSlidingMenu
            // fills is part of the menu layout inflated there.
            openFragmentSlidingMenu();

            // Sliding is switched off while the menu is open and switched back on when it closes,
            // through the two listeners below.
            slidingMenuNotification
                    .setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

                        @Override
                        public void onOpened() {
                            slidingMenuSlidingDisabled();
                        }

                    });

            slidingMenuNotification
                    .setOnClosedListener(new SlidingMenu.OnClosedListener() {

                        @Override
                        public void onClosed() {
                            slidingMenuSlidingEnabled();
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getCurrentFragment().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Voice command: route the spoken phrase to the controls of the visible fragment
                if (resultCode == RESULT_OK && null != data) {
                    try {
                        // All three fragments are looked up by the tags set in the navigation
                        // methods. A lookup returns null when no fragment with that tag is in the
                        // manager.
                        Notification_individual_email_Fragment notification_individual_email_fragment = (Notification_individual_email_Fragment) manager.findFragmentByTag("Notification_individual_email_Fragment");
                        Notification_reply_fragment notification_reply_fragment = (Notification_reply_fragment) manager.findFragmentByTag("Notification_reply_fragment");
                        Notification_Dashboard_Fragment notification_dashboard_fragment = (Notification_Dashboard_Fragment) manager.findFragmentByTag("Notification_Dashboard_Fragment");

                        // If the recognizer returns an empty list, result.get(0) throws, and the
                        // outer catch swallows it.
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        // Only the top recognition result is used. It is lowercased so it can
                        // match the lowercase keywords below. Matching is by substring, and the
                        // first keyword found wins, so "inbox and outage" opens the inbox.
                        String interim_transcript = result.get(0).toLowerCase();

                        try {

                            // The dashboard is checked first, and each match returns. If no
                            // keyword matches, execution falls through to the reply and message
                            // checks.
                            if (notification_dashboard_fragment != null) {
                                if (notification_dashboard_fragment.isVisible()) {
                                    if (interim_transcript.contains("inbox")) {
                                        notification_dashboard_fragment.rel_inbox.performClick();
                                        return;
                                    } else if (interim_transcript.contains("outage")) {
                                        notification_dashboard_fragment.rel_outage.performClick();
                                        return;
                                    } else if (interim_transcript.contains("billing")) {
                                        notification_dashboard_fragment.rel_billing.performClick();
                                        return;
                                    } else if (interim_transcript.contains("service")) {
                                        notification_dashboard_fragment.rel_service.performClick();
                                        return;
                                    } else if (interim_transcript.contains("connect me")) {
                                        notification_dashboard_fragment.rel_connectme.performClick();
                                        return;
                                    } else if (interim_transcript.contains("leak alert")) {
                                        notification_dashboard_fragment.rel_leakalert.performClick();
                                        return;
                                    } else if (interim_transcript.contains("sent") || interim_transcript.contains("send")) {
                                        notification_dashboard_fragment.rel_sent.performClick();
                                        return;
                                    } else if (interim_transcript.contains("save") || interim_transcript.contains("saved")) {
                                        notification_dashboard_fragment.rel_saved.performClick();
                                        return;
                                    } else if (interim_transcript.contains("trash")) {
                                        notification_dashboard_fragment.rel_trash.performClick();
                                        return;
                                    } else if (interim_transcript.contains("all mail")) {
                                        notification_dashboard_fragment.rel_allmail.performClick();
                                        return;
                                    }
                                }
                            }

                            // Unlike the other blocks, these branches do not return. After a
                            // match, execution continues into the message check and the final
                            // back/commonspeech step below. For example, "cancel" clicks tv_cancel
                            // and then, since it lacks "back", is also passed to commonspeech.
                            if (notification_reply_fragment != null) {
                                if (notification_reply_fragment.isVisible()) {
                                    if (interim_transcript.contains("cancel")) {
                                        notification_reply_fragment.tv_cancel.performClick();
                                    } else if (interim_transcript.contains("camera")) {
                                        notification_reply_fragment.iv_photoicon.performClick();
                                    } else if (interim_transcript.contains("attachment")) {
                                        notification_reply_fragment.iv_attachment.performClick();
                                    } else if (interim_transcript.contains("send")) {
                                        notification_reply_fragment.bt_submit.performClick();
                                    } else if (interim_transcript.contains("back")) {
                                        onBackPressed();
                                    } else {
                                        commonspeech(interim_transcript);
                                    }
                                }
                            }

                            if (notification_individual_email_fragment != null) {
                                if (notification_individual_email_fragment.isVisible()) {
                                    // Next, previous, favourite and putback act only when their
                                    // icon is visible. When it is hidden, matching moves on to the
                                    // later keywords and usually ends in commonspeech.
                                    if (interim_transcript.contains("next") && notification_individual_email_fragment.iv_next.getVisibility() == View.VISIBLE) {
                                        notification_individual_email_fragment.iv_next.performClick();
                                        return;
                                    } else if (interim_transcript.contains("previous") && notification_individual_email_fragment.iv_previous.getVisibility() == View.VISIBLE) {
                                        notification_individual_email_fragment.iv_previous.performClick();
                                        return;
                                    } else if (interim_transcript.contains("reply")) {
                                        notification_individual_email_fragment.iv_replyall.performClick();
                                        return;
                                    } else if (interim_transcript.contains("favourite") && notification_individual_email_fragment.iv_favourite.getVisibility() == View.VISIBLE) {
                                        notification_individual_email_fragment.iv_favourite.performClick();
                                        return;
                                    } else if (interim_transcript.contains("putback") && notification_individual_email_fragment.iv_putback.getVisibility() == View.VISIBLE) {
                                        notification_individual_email_fragment.iv_putback.performClick();
                                        return;
                                    } else if (interim_transcript.contains("delete")) {
                                        notification_individual_email_fragment.iv_trash.performClick();
                                        return;
                                    } else if (interim_transcript.contains("attachment")) {
                                        if (notification_individual_email_fragment.txtAttachments.getVisibility() == View.VISIBLE) {
                                            notification_individual_email_fragment.txtAttachments.performClick();
                                        }
                                        return;
                                    } else if (interim_transcript.contains("back")) {
                                        onBackPressed();
                                        return;
                                    } else {
                                        commonspeech(interim_transcript);
                                        return;
                                    }
                                }
                            }

                            // Fallback when no visible fragment claimed the phrase: "back"
                            // navigates back, and anything else goes to commonspeech.
                            if (interim_transcript.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(interim_transcript);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout) instanceof NotificationDetail_Fragment) {
                finish();
            } else {
                super.onBackPressed();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        if (v == tv_back) {

            onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls and before initSlidingMenu attaches
        // the menu to this activity.
        setContentView(R.layout.activity_notification_screen);
        try {
            setMicroPhone();
            tv_modulename = (TextView) findViewById(R.id.tx_top_heading);
            tv_editmode = (TextView) findViewById(R.id.tv_editmode);
            tv_back = (TextView) findViewById(R.id.tv_back);
            initSlidingMenu();
            setComponent(Notification_Screen.this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        if (SCMUtils.isModernThemeEnable()) {
            // With the modern theme, the bottom bar drives selection through
            // onSubModuleClickCallback, and the intent's default submodule is -1 when the extra is
            // absent. callFor is not read on this path, so it stays 0.
            initBottomBar(12, true, onSubModuleClickCallback, getIntent().getIntExtra("defaultSubModuleSelected", -1));
        } else {
            if (getIntent().hasExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY())) {
                // callFor 1 opens submodule 3 and callFor 2 opens submodule 4. Any other value, or
                // a missing extra, opens submodule 0.
                callFor = getIntent().getExtras().getInt(ServiceRequestActivity.Companion.getCALL_FOR_KEY());
                if (callFor == 1) {
                    onNotificationDashboardSelected(3);
                } else if (callFor == 2) {
                    onNotificationDashboardSelected(4);

                } else {
                    onNotificationDashboardSelected(0);
                }

            } else {
                onNotificationDashboardSelected(0);
            }

        }

    }


    /**
     * Replaces the main container with a new detail list for the given submodule index, carrying
     * both the index and callFor as arguments. Exceptions are printed and the screen is left as it
     * was.
     */
    public void onNotificationDashboardSelected(int position) {
        try {
            transaction = manager.beginTransaction();

            Fragment fragment_details = new NotificationDetail_Fragment();
            Bundle b_notification_details = new Bundle();
            SCMUtils.printLog("Notification_Screen", "position " + position);
            b_notification_details.putInt("submodule", position);
            b_notification_details.putInt("callFor", callFor);

            fragment_details.setArguments(b_notification_details);
            transaction.replace(R.id.li_fragmentlayout,
                    fragment_details);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // A back stack entry is recorded only when manager.getPrimaryNavigationFragment()
            // returns non-null. Otherwise the replacement is not recorded on the back stack.
            if (manager.getPrimaryNavigationFragment() != null) {
                SCMUtils.addFragmentToTransaction(transaction, "NotificationDetail_Fragment");
            }

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens one message in the main container. The message id and the caller's position go into
     * the arguments as "messageid" and "moduleIndex".
     */
    public void onNotificationDetailSelected(int messageid,int position, String sendto) {
        try {
            transaction = manager.beginTransaction();

            Fragment fragment_email = new Notification_individual_email_Fragment();
            Bundle b_notification_email = new Bundle();
            b_notification_email.putInt("messageid", messageid);
            b_notification_email.putInt("moduleIndex", position);
            fragment_email.setArguments(b_notification_email);
            // The tag is what onActivityResult uses to find this fragment for voice commands.
            transaction.replace(R.id.li_fragmentlayout, fragment_email, "Notification_individual_email_Fragment");
            // Recorded without a name, so pressing back pops it and brings the detail list back.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the reply form for a message, passing the message id, recipient and subject as
     * arguments.
     */
    public void onNotificationIndividualMailSelected(int msgid, String sendto,
                                                     String subject) {
        try {
            transaction = manager.beginTransaction();

            Fragment fragment_reply = new Notification_reply_fragment();
            Bundle b_notification_reply = new Bundle();
            b_notification_reply.putInt("messageid", msgid);
            b_notification_reply.putString("sendto", sendto);
            b_notification_reply.putString("subject", subject);
            fragment_reply.setArguments(b_notification_reply);
            transaction.replace(R.id.li_fragmentlayout,
                    fragment_reply, "Notification_reply_fragment");
            // The back stack name differs in case from the "Notification_reply_fragment" tag that
            // onActivityResult looks up. It is only a back stack name here; the tag is passed
            // to replace above.
            transaction.addToBackStack("Notification_reply_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the side menu's container with the dashboard fragment.
     */
    public void openFragmentSlidingMenu() {
        try {
            // Runs only when slidingMenuNotification.isMenuShowing() is false. If the container already holds
            // a dashboard fragment, nothing is added again.
            if (!slidingMenuNotification.isMenuShowing()) {

                Fragment fragment = getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_notification_container);
                if (fragment instanceof Notification_Dashboard_Fragment) {

                } else {
                    notification_dashboard_fragment = new Notification_Dashboard_Fragment();
                    transaction = manager.beginTransaction();
                    transaction
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

                    // Tagged so that onActivityResult can find the dashboard. It is not added to
                    // the back stack, so pressing back never removes the menu's content.
                    transaction.replace(
                            R.id.fragment_notification_container,
                            notification_dashboard_fragment,
                            "Notification_Dashboard_Fragment");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a PDF viewer fragment, with no arguments, in the main container.
     */
    public void openPDF() {
        try {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new PdfRendererBasicFragment(), "PdfRendererBasicFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Put on the back stack so that pressing back returns to the screen that opened the
            // PDF.
            transaction.addToBackStack("PdfRendererBasicFragment");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the side menu if it is closed and closes it if it is open. slidingMenuNotification
     * must already have been created by initSlidingMenu.
     */
    public void toggleSlidingMenuNotification() {
        slidingMenuNotification.toggle();
    }

    /**
     * Converts the clicked bottom-bar module's badge count into a submodule index for
     * onNotificationDashboardSelected. Counts 34 to 38 give indexes 0 to 4, 39 gives 9, 40 to 42
     * give 6 to 8, and 43 gives 5, so 40, for example, opens index 6. Count 49 opens the
     * preference activity and closes this one, and any other count does nothing.
     */
    private ModernBottomLayout.OnSubModuleClick onSubModuleClickCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {

            switch (dashboardModule.getBadgeCount()) {

                case 34:
                    onNotificationDashboardSelected(0);
                    break;
                case 35:
                    onNotificationDashboardSelected(1);
                    break;
                case 36:
                    onNotificationDashboardSelected(2);
                    break;
                case 37:
                    onNotificationDashboardSelected(3);

                    break;
                case 38:
                    onNotificationDashboardSelected(4);
                    break;
                case 40:
                    onNotificationDashboardSelected(6);
                    break;
                case 41:
                    onNotificationDashboardSelected(7);
                    break;
                case 42:
                    onNotificationDashboardSelected(8);
                    break;
                case 39:
                    onNotificationDashboardSelected(9);
                    break;
                case 43:
                    onNotificationDashboardSelected(5);
                    break;
                case 49:
                    Intent iHome = new Intent(Notification_Screen.this, Notification_Prefernce_Activity.class);
                    startActivity(iHome);
                    // Finishing here keeps this activity off the task stack once the preference
                    // screen starts.
                    finish();
                    break;
            }

        }
    };

}
