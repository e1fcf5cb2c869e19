/*
 * Wraps an activity's support FragmentManager so fragments can be added, replaced, hidden, shown
 * or removed in one container view with a single call. Each public operation opens a new
 * transaction through BeginTransaction, stores it in the shared fragmentTransaction field, applies
 * its changes and then commits through commitTransaction with the customTransaction transition.
 * The container is the view found by id in the constructor, so the activity's layout must already
 * contain that view when the object is created.
 */
package com.pelnelio.enstar.utilities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentManagerSCM {
    FragmentActivity activity;
    FragmentManager fragmentManager;
    ViewGroup content_frame;

    /**
     * Applied to every commit, so setting it before a call changes the animation for that and
     * later operations.
     */
    public int customTransaction = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
    /**
     * Holds only the transaction opened by the most recent operation and is replaced on each
     * BeginTransaction.
     */
    FragmentTransaction fragmentTransaction;

    public FragmentManagerSCM(FragmentActivity mActivity, int content_fram_id) {
        activity = mActivity;
        fragmentManager = activity.getSupportFragmentManager();
        // Looked up once, and every add and replace uses this view's id as the container.
        content_frame = (ViewGroup) activity.findViewById(content_fram_id);
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, null, null);
    }

    public void addFragment(Fragment fragment, Bundle args) {
        addFragment(fragment, args, null);
    }

    /**
     * Closes each operation, so the transition must be set before commit for it to take effect.
     */
    public void commitTransaction() {
        fragmentTransaction.setTransition(customTransaction);
        fragmentTransaction.commit();
    }

    public void fragmentHideAdd(Fragment hideFragment, Fragment AddFragment, String Tag, Bundle args) {
        BeginTransaction();
        // Arguments are set even when args is null, unlike the other methods, which skip null.
        AddFragment.setArguments(args);
        fragmentTransaction.hide(hideFragment);
        fragmentTransaction.add(content_frame.getId(), AddFragment, Tag);
        // Pressing back pops this entry, which removes AddFragment and shows hideFragment again.
        fragmentTransaction.addToBackStack(Tag);
        commitTransaction();
    }

    /**
     * No back-stack entry is added, so this change cannot be undone with back.
     */
    public void fragmentRemoveShow(Fragment RemoveFragment, Fragment ShowFragment, Bundle args) {
        BeginTransaction();
        if (args != null)
            ShowFragment.setArguments(args);
        fragmentTransaction.remove(RemoveFragment);
        fragmentTransaction.show(ShowFragment);
        commitTransaction();
    }

    /**
     * No back-stack entry is added, so the replaced fragment is destroyed instead of kept for back
     * navigation.
     */
    public void replaceFragment(Fragment fragment, Bundle args, String Tag) {
        BeginTransaction();
        if (args != null)
            fragment.setArguments(args);
        if (Tag != null)
            fragmentTransaction.replace(content_frame.getId(), fragment, Tag);
        else
            fragmentTransaction.replace(content_frame.getId(), fragment);
        commitTransaction();
    }

    public void addFragment(Fragment fragment, Bundle args, String Tag) {
        BeginTransaction();
        if (args != null)
            fragment.setArguments(args);
        if (Tag != null)
            fragmentTransaction.add(content_frame.getId(), fragment, Tag);
        else
            fragmentTransaction.add(content_frame.getId(), fragment);
        // The entry is added even when Tag is null, creating an unnamed back-stack entry.
        fragmentTransaction.addToBackStack(Tag);
        commitTransaction();
    }

    public void replaceFragment(Fragment fragment, Bundle args, String Tag, String NameToBack) {
        BeginTransaction();
        if (args != null)
            fragment.setArguments(args);
        if (Tag != null)
            fragmentTransaction.replace(content_frame.getId(), fragment, Tag);
        else
            fragmentTransaction.replace(content_frame.getId(), fragment);
        // Back navigation to the replaced fragment is possible only when a name is given.
        if (NameToBack != null) {
            fragmentTransaction.addToBackStack(NameToBack);
        }
        commitTransaction();
    }

    /**
     * Same as the Bundle variant but without arguments, and it names the back-stack entry
     * separately from the fragment tag.
     */
    public void fragmentHideAdd(Fragment hideFragment, Fragment AddFragment, String Tag, String NameToBack) {
        BeginTransaction();
        fragmentTransaction.hide(hideFragment);
        fragmentTransaction.add(content_frame.getId(), AddFragment, Tag);
        fragmentTransaction.addToBackStack(NameToBack);
        commitTransaction();
    }

    private void BeginTransaction() {
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    public FragmentManager getSCM_FragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public void popUpBackStack() {
        // Pops synchronously, so the fragment state has already changed when this method returns.
        getSCM_FragmentManager().popBackStackImmediate();
    }
}
