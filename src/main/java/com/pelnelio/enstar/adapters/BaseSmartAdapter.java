/*
 * Gathers, once in the constructor, what every row binder needs, so subclasses only inflate and
 * bind. getLabel joins the label database with the chosen language.
 */
package com.pelnelio.enstar.adapters;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

/**
 * Base of the app's recycler adapters: keeps the screen, its inflater, the label database and the
 * chosen language for the rows to use.
 */
public abstract class BaseSmartAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Activity activity;
    protected final LayoutInflater inflater;
    protected final ScmDBHelper dbHelper;
    /**
     * Read once when the adapter is built, so a language chosen later reaches only adapters
     * created after that.
     */
    protected final String languageCode;

    public BaseSmartAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dbHelper = ScmDBHelper.getInstance(activity);
        this.languageCode = SharedprefStorage.getInstance(activity).loadPreferences(
                com.pelnelio.enstar.utilities.Constant.Companion.getLANGUAGE_CODE());
    }

    /** The label of the key in the chosen language. */
    protected String getLabel(String key) {
        // Looks the key up in the database on every call; nothing is cached here.
        return dbHelper.getControlText(key, languageCode);
    }
}
