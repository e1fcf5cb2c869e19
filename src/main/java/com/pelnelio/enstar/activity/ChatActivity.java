/*
 * Hosts the chat screen. On creation it loads the language and storage helpers, hides the edit
 * control and the bottom bar, sets the bar title and puts the chat fragment into the content
 * container under the tag "Chat_Fragment". Back handling and speech results both look that
 * fragment up by the same tag, so the tag used at commit has to match those lookups.
 */
package com.pelnelio.enstar.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.fragments.Chat_Fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    FragmentTransaction transaction;
    TextView tv_modulename, tv_history, tv_editmode, tv_back, tv_budgetmybill;
    GlobalAccess globalvariables;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    FragmentManager manager = getSupportFragmentManager();
    String languageCode;
    LinearLayout li_fragmentlayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Speech results that arrive under request code 100 are lowercased. Any phrase containing
        // "back" goes through onBackPressed, and every other phrase is passed to commonspeech.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            Chat_Fragment fg = (Chat_Fragment) getSupportFragmentManager().findFragmentByTag("Chat_Fragment");
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String voiceEngMessage = (result.get(0)).toLowerCase();
            if (voiceEngMessage.contains("back"))
                onBackPressed();
            else
                commonspeech(voiceEngMessage);
        }
    }

    @Override
    public void onBackPressed() {

        Fragment fg = (Chat_Fragment) getSupportFragmentManager().findFragmentByTag("Chat_Fragment");
        // While the chat fragment is showing, the activity finishes instead of popping. The
        // transaction in onCreate is on the back stack, so popping it would only undo the replace
        // and leave the container without the chat.
        if (fg != null && fg.isVisible()) {
            finish();
        } else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view) {
        if (view == tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postlogin);
        // Only Resources.NotFoundException is caught around this block, so any other failure
        // during setup propagates out of onCreate.
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setMicroPhone();
            tv_modulename = findViewById(R.id.tv_modulename);
            tv_editmode = findViewById(R.id.tv_editmode);
            tv_back = findViewById(R.id.tv_back);
            tv_editmode.setVisibility(View.GONE);
            // Kept in its own try so that a layout without this bar, where findViewById returns
            // null, does not stop the rest of the setup.
            try {
                findViewById(R.id.rel_bottombar).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            li_fragmentlayout = (LinearLayout) findViewById(R.id.li_fragmentlayout);
            tv_modulename.setText("Chat");
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Chat_Fragment(), "Chat_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Chat_Fragment");
            transaction.commit();
            setComponent(ChatActivity.this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
