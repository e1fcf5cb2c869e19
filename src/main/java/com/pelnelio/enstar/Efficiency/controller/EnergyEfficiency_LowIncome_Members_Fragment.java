/*
 * Lets the user build a list of household members, one swipeable card per member in a
 * RecyclerView, and keeps the entries in the static MembersList so they survive this fragment
 * being recreated. Typed fields are copied into the list by text watchers as the user types. Sex,
 * citizen and handicapped values are picked through the host's listener, which hands the choice
 * back as a Bundle with Type, position and selecteditemvalue; that Bundle is applied in
 * onCreateView when the fragment is recreated, or in setUIArguments while it is shown. The
 * activity's toolbar icon appends a blank member, each card's delete control removes one while
 * more than one remains, and each card's submit button checks the required fields before replacing
 * that member's entry. Dates come from a native picker that writes into the row's text view, and
 * that view's watcher then stores the date.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.LowIncome_Members_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import android.app.DatePickerDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The host activity must implement the listener interface declared inside this class, or onAttach
 * throws before any view is built.
 */
public class EnergyEfficiency_LowIncome_Members_Fragment extends BaseFragment {

    /**
     * Static, so the list outlives this fragment instance: a new instance that finds it non-empty
     * reuses it instead of starting again with one blank member. The adapter, the add icon and the
     * delete and submit handlers all change this same list object.
     */
    public static ArrayList<LowIncome_Members_Dataset> MembersList;
    /**
     * Static so the static DatePickerFragment can reach the current adapter, both to refresh it
     * and to receive picked dates; it is replaced each time onCreateView binds a new adapter.
     */
    private static RecyclerViewAdapter recyclerViewAdapter;
    RecyclerView mRecyclerView;
    /**
     * Host activity, set in onAttach; it is told the option type and row position when a sex,
     * citizen or handicapped row is tapped.
     */
    EnergyEfficiency_LowIncome_Members_Fragment_Listener mCallback;
    Context context;
    TextView iv_searchicon;
    /**
     * One flag shared by every card's info toggle, not one per row: a press shows that card's
     * details when the flag is false and hides them when it is true, then flips it.
     */
    boolean isVisible = false;
    /**
     * Rewritten on every bind with position + 1, so it holds the number of whichever row was bound
     * last; each bind uses it at once for that row's label.
     */
    int memberNumber = 0;
    RelativeLayout rel_working_member;
    /**
     * Save button; it only pops the back stack, and the member data stays in the static
     * MembersList.
     */
    Button bt_submit_eelim;
    boolean isFirstTime = false;

    /**
     * Opens a native date picker that writes the chosen date into prtxt as month/day/year with no
     * zero padding. When dobFDt equals the DOB constant, the picker opens on today minus 18 years
     * and only dates from 113 years ago up to 18 years ago can be chosen; any other mode opens on
     * today with no limits.
     */
    public void dateDialogue(Context contxt, final TextView prtxt, int dobFDt) {
        int min = 18;
        final Calendar c = Calendar.getInstance();
        // Only the DOB mode shifts the start date; the same Calendar is shifted again below to set
        // the range limits.
        if (dobFDt == Constant.Companion.getDATE_PICKER_DOB()) {
            c.add(Calendar.YEAR, -min);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(contxt, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the + 1; picking month index 2, day 5 gives
                // 3/5/ followed by the year, unlike the padded MM/dd/yyyy form DatePickerFragment
                // produces.
                prtxt.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            }
        }, year, month, day);
        DatePicker picker = datePickerDialog.getDatePicker();
        if (dobFDt == Constant.Companion.getDATE_PICKER_DOB()) {
            // c still holds today minus 18 years here, so this is the latest date that can be
            // picked.
            picker.setMaxDate(c.getTimeInMillis());
            min = 95;
            // Moves c a further 95 years back, to today minus 113 years, which becomes the
            // earliest date that can be picked; min is reused only as this offset.
            c.add(Calendar.YEAR, -min);
            picker.setMinDate(c.getTimeInMillis());
            picker.setCalendarViewShown(false);
        }
        // Button labels come from the localized text table for the current language. The dialog
        // itself is passed as the click listener, so OK still ends in onDateSet and Cancel simply
        // closes it.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()), datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (EnergyEfficiency_LowIncome_Members_Fragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.energyefficiency_lowincome_members_fragment, container, false);
        try {
            setDefaultVariables();
            // Stored as the host activity for later use by this fragment.
            context = getActivity();
            // The icon belongs to the activity layout, not to this fragment's root, so it is
            // looked up through the activity.
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            mRecyclerView = (RecyclerView) root.findViewById(R.id.rv_members);
            rel_working_member = root.findViewById(R.id.rel_working_member);
            rel_working_member.setVisibility(View.GONE);
            bt_submit_eelim = root.findViewById(R.id.bt_submit_eelim);
            bt_submit_eelim.setText(getDBNew().getControlText(getString(R.string.Common_Save), getLanguageCode()));

            bt_submit_eelim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the screen; the members stay in the static list and are shown again
                    // the next time this fragment is created.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            try {
                Bundle bd = getArguments();
                // A missing or empty list starts over with one blank member, so the screen always
                // opens with at least one card.
                if (MembersList == null || MembersList.size() == 0) {

                    LowIncome_Members_Dataset lowIncome_members_dataset = new LowIncome_Members_Dataset();

                    MembersList = new ArrayList<LowIncome_Members_Dataset>();

                    MembersList.add(lowIncome_members_dataset);

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), MembersList);
                    mRecyclerView.setAdapter(recyclerViewAdapter);


                } else {
                    try {
                        if (bd != null) {
                            // Type chooses which field gets selecteditemvalue and position indexes
                            // MembersList, so it must be within the list. A missing Type makes
                            // equalsIgnoreCase throw; the catch below swallows it, and the adapter
                            // lines after it are then skipped.
                            if (bd.getString("Type").equalsIgnoreCase("sex")) {
                                MembersList.get(bd.getInt("position")).setSex(bd.getString("selecteditemvalue"));
                            }
                            if (bd.getString("Type").equalsIgnoreCase("citizen")) {
                                MembersList.get(bd.getInt("position")).setCitizen(bd.getString("selecteditemvalue"));
                            }
                            if (bd.getString("Type").equalsIgnoreCase("handicapped")) {
                                MembersList.get(bd.getInt("position")).setISDisable(bd.getString("selecteditemvalue"));
                            }
                        }

                        // A new adapter is bound on every view creation, and the static
                        // recyclerViewAdapter is replaced with it so DatePickerFragment reaches
                        // this one.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), MembersList);
                        mRecyclerView.setAdapter(recyclerViewAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reuses the activity's icon as an add button by giving it the plus glyph and a new
            // click handler.
            iv_searchicon.setVisibility(View.VISIBLE);
            iv_searchicon.setText(R.string.scm_updated_plus_icon);
            iv_searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    LowIncome_Members_Dataset lowIncome_members_dataset = new LowIncome_Members_Dataset();

                    // Appends a blank member; notifyDataSetChanged then rebinds every row, so
                    // labels and tags follow the new count.
                    MembersList.add(lowIncome_members_dataset);

                    recyclerViewAdapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getGlobalvariables().findAlltexts(container);
        return root;
    }

    /**
     * Same selection update as in onCreateView, for when the fragment is already on screen: it
     * posts to the UI thread, writes selecteditemvalue into the member at position, then rebinds
     * every row so the detail views show the new value. Only Resources.NotFoundException is caught
     * inside the Runnable.
     */
    public void setUIArguments(final Bundle bd) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bd != null) {
                        if (bd.getString("Type").equalsIgnoreCase("sex")) {
                            MembersList.get(bd.getInt("position")).setSex(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("citizen")) {
                            MembersList.get(bd.getInt("position")).setCitizen(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("handicapped")) {
                            MembersList.get(bd.getInt("position")).setISDisable(bd.getString("selecteditemvalue"));
                        }
                    }
                    mRecyclerView.invalidate();
                    recyclerViewAdapter.notifyDataSetChanged();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Implemented by the host. type is one of sex, handicapped or citizen, and holder_position is
     * the row the choice belongs to; onCreateView and setUIArguments read the same type strings
     * and position back from the Bundle.
     */
    public interface EnergyEfficiency_LowIncome_Members_Fragment_Listener {
        public void low_income_option_members_selected(String type, int holder_position);
    }

    /**
     * Binds each LowIncome_Members_Dataset to a swipeable card. It keeps the list object it is
     * given rather than a copy, so changes made here are changes to MembersList and the other way
     * round. It also receives dates from DatePickerFragment through returnDate.
     */
    private class RecyclerViewAdapter extends RecyclerSwipeAdapter<MemberViewHolder> implements DatePickerFragment.DateListener {

        public Context adaptercontext;
        public String selecteddate = "";
        /**
         * The empty list set here is always replaced by the constructor argument.
         */
        ArrayList<LowIncome_Members_Dataset> memberslist = new ArrayList<>();

        public RecyclerViewAdapter(Context mcontext, ArrayList<LowIncome_Members_Dataset> doc) {
            this.adaptercontext = mcontext;
            this.memberslist = doc;
        }

        @Override
        public void returnDate(String selecteddatetime, int posion) {
            selecteddate = selecteddatetime;
            memberslist.get(posion).setDateOfBirth(selecteddatetime);
            recyclerViewAdapter.notifyDataSetChanged();
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one card; findAlltexts runs once per created view, not again when the view
            // is rebound to another row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.energyefficiency_lowincome_members_template, parent, false);
            getGlobalvariables().findAlltexts((ViewGroup) v);
            MemberViewHolder ivh = new MemberViewHolder(v);
            return ivh;
        }

        @Override
        public void onBindViewHolder(final MemberViewHolder holder, final int position) {
            try {
                // Members are numbered from 1: position 0 is labelled with the member text
                // followed by 1.
                memberNumber = position + 1;
                holder.tv_member.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_member), getLanguageCode())
                        + " " + memberNumber);
                // PullOut slides the back view in from the right edge next to the card as it is
                // dragged open.
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.back));
                holder.tv_firstname.setHint(getDBNew().getControlText(getString(R.string.Efficiency_otp_first_name), getLanguageCode()));
                holder.tv_middlename.setHint(getDBNew().getControlText(getString(R.string.Efficiency_label_middle_name), getLanguageCode()));
                holder.tv_lastname.setHint(getDBNew().getControlText(getString(R.string.ConnectMe_LastName), getLanguageCode()));
                holder.tv_relation.setHint(getDBNew().getControlText(getString(R.string.Efficiency_label_relationship), getLanguageCode()));
                holder.tv_sex.setHint(getDBNew().getControlText(getString(R.string.Efficiency_low_income_sex), getLanguageCode()));
                holder.tv_dob.setHint(getDBNew().getControlText(getString(R.string.Efficiency_low_income_DOB), getLanguageCode()));
                holder.tv_citizen.setHint(getDBNew().getControlText(getString(R.string.Efficiency_non_citizen), getLanguageCode()));
                holder.tv_handicapped.setHint(getDBNew().getControlText(getString(R.string.Efficiency_low_income_physically_challenged), getLanguageCode()));
                holder.tv_ssn.setHint(getDBNew().getControlText(getString(R.string.Common_Social_Security_No), getLanguageCode()));


                // Field hints mark which inputs are required; middle name is the only optional
                // one, matching the fields the submit handler counts.
                holder.et_firstname.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.et_middlename.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                holder.et_lastname.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.et_relation.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.tv_sex_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.tv_citizen_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.tv_dob_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.et_ssn.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                holder.tv_handicapped_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));


                // Passes 1 as the mode; the 18-to-113-year range applies only when 1 equals the
                // DOB constant.
                holder.ll_dob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dateDialogue(getActivity(), holder.tv_dob_detail, 1);
                    }
                });

                // Option values are chosen outside this fragment: the host gets the type and
                // position here and later hands the value back in a Bundle.
                holder.ll_sex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.low_income_option_members_selected("sex", position);
                    }
                });

                holder.ll_handicapped.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.low_income_option_members_selected("handicapped", position);
                    }
                });

                holder.ll_citizen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.low_income_option_members_selected("citizen", position);
                    }
                });


                // The tag carries the row index to the watcher, which reads it at edit time
                // instead of capturing position.
                holder.et_firstname.setTag(position);
                // addTextChangedListener adds rather than replaces, so a watcher from an earlier
                // bind of this view can still see this setText; it reads the tag, already set to
                // this row, so the text lands on the right member.
                holder.et_firstname.setText(memberslist.get(position).getFirstName());
                try {
                    holder.et_firstname.addTextChangedListener(new MyTextWatcher(holder.et_firstname) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            // et is set here because an EditText argument selects the EditText
                            // constructor of MyTextWatcher; tv stays null.
                            int pos = (int) et.getTag();
                            // Empty text is written back only over a value already stored, so
                            // a cleared field stays cleared, while a rebind of an unset field
                            // leaves it unset.
                            if (!s.toString().equalsIgnoreCase("") || memberslist.get(pos).getFirstName() != null) {
                                memberslist.get(pos).setFirstName(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.et_middlename.setTag(position);
                holder.et_middlename.setText(memberslist.get(position).getMiddleName());
                try {
                    holder.et_middlename.addTextChangedListener(new MyTextWatcher(holder.et_middlename) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) et.getTag();
                            // Same write-back rule as first name: empty text is stored only over a
                            // value that is already non-null.
                            if (!s.toString().equalsIgnoreCase("") || memberslist.get(pos).getMiddleName() != null) {
                                memberslist.get(pos).setMiddleName(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.et_lastname.setTag(position);
                holder.et_lastname.setText(memberslist.get(position).getLastName());

                try {
                    holder.et_lastname.addTextChangedListener(new MyTextWatcher(holder.et_lastname) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) et.getTag();
                            // Last name follows the same rule, keyed by the tag set just above.
                            if (!s.toString().equalsIgnoreCase("") || memberslist.get(pos).getLastName() != null) {
                                memberslist.get(pos).setLastName(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.et_relation.setTag(position);
                holder.et_relation.setText(memberslist.get(position).getRelationshipToYou());

                try {
                    holder.et_relation.addTextChangedListener(new MyTextWatcher(holder.et_relation) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) et.getTag();
                            // Relationship follows the same rule as the name fields.
                            if (!s.toString().equalsIgnoreCase("") || memberslist.get(pos).getRelationshipToYou() != null) {
                                memberslist.get(pos).setRelationshipToYou(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.et_ssn.setTag(position);
                holder.et_ssn.setText(memberslist.get(position).getSocialSecurityNumber());

                try {
                    holder.et_ssn.addTextChangedListener(new MyTextWatcher(holder.et_ssn) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) et.getTag();
                            // SSN follows the same rule as the name fields.
                            if (!s.toString().equalsIgnoreCase("") || memberslist.get(pos).getSocialSecurityNumber() != null) {
                                memberslist.get(pos).setSocialSecurityNumber(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.tv_sex_detail.setTag(position);
                // Option and date values sit in TextViews that only code fills, either here, from
                // a picker or from setUIArguments through a rebind.
                holder.tv_sex_detail.setText(memberslist.get(position).getSex());

                try {
                    holder.tv_sex_detail.addTextChangedListener(new MyTextWatcher(holder.tv_sex_detail) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            // tv, not et: a TextView argument selects the TextView constructor, so
                            // et is null in this watcher.
                            int pos = (int) tv.getTag();
                            // Unlike the typed fields, empty text is never written back, so
                            // blanking this view leaves the stored value in place.
                            if (!s.toString().equalsIgnoreCase("")) {
                                memberslist.get(pos).setSex(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.tv_dob_detail.setTag(position);
                // Filled from the stored value here, or by dateDialogue's listener; the watcher
                // then copies any non-empty text into dateOfBirth.
                holder.tv_dob_detail.setText(memberslist.get(position).getDateOfBirth());

                try {
                    holder.tv_dob_detail.addTextChangedListener(new MyTextWatcher(holder.tv_dob_detail) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) tv.getTag();
                            if (!s.toString().equalsIgnoreCase("")) {
                                memberslist.get(pos).setDateOfBirth(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.tv_handicapped_detail.setTag(position);
                holder.tv_handicapped_detail.setText(memberslist.get(position).getISDisable());

                try {
                    holder.tv_handicapped_detail.addTextChangedListener(new MyTextWatcher(holder.tv_handicapped_detail) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) tv.getTag();
                            // Handicapped follows the same non-empty-only rule as sex and date of
                            // birth.
                            if (!s.toString().equalsIgnoreCase("")) {
                                memberslist.get(pos).setISDisable(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.tv_citizen_detail.setTag(position);
                holder.tv_citizen_detail.setText(memberslist.get(position).getCitizen());

                try {
                    holder.tv_citizen_detail.addTextChangedListener(new MyTextWatcher(holder.tv_citizen_detail) {

                        @Override
                        public void afterTextChanged(Editable s) {
                            int pos = (int) tv.getTag();
                            // Citizen follows the same non-empty-only rule as the other picked
                            // values.
                            if (!s.toString().equalsIgnoreCase("")) {
                                memberslist.get(pos).setCitizen(s.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.btn_members_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads and flips the shared isVisible flag, and swaps the plus and minus
                        // glyphs to match the state it sets.
                        if (isVisible) {

                            holder.cv_member.setVisibility(View.GONE);
                            holder.btn_members_info.setText(R.string.scm_updated_plus_icon);
                            isVisible = false;

                        } else {
                            holder.cv_member.setVisibility(View.VISIBLE);
                            holder.btn_members_info.setText(R.string.scm_updated_minus_icon);
                            isVisible = true;
                        }
                    }

                });


                // The row index is stored under a resource-id key so it does not overwrite the
                // plain tag; it is read back when the button is clicked.
                holder.tv_delete.setTag(R.integer.abc_config_activityDefaultDur, position);

                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At least one member must remain: with a single card the delete shows an
                        // alert instead of removing it.
                        if (MembersList.size() > 1) {
                            int pos = (int) view.getTag(R.integer.abc_config_activityDefaultDur);
                            // Removing by index shifts later members down by one; the full refresh
                            // rebinds their labels and tags to the new positions.
                            MembersList.remove(pos);
                            recyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                                    "There must be at least 1 family member", 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        }

                    }
                });

                holder.bt_submit.setTag(R.integer.abc_config_activityDefaultDur, position);

                // Validates this card from the views themselves, not from the list, and on success
                // replaces the member at pos with a new object built from them.
                holder.bt_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // size counts the empty required fields among eight: first name, last
                        // name, relation, citizen, sex, date of birth, handicapped and SSN; middle
                        // name is not counted. A blank last name and SSN give 2 and the general
                        // message, while only a blank SSN gives 1 and the SSN message.
                        int size = 0, pos = 0;

                        try {
                            pos = (int) view.getTag(R.integer.abc_config_activityDefaultDur);
                            // trim makes whitespace-only input count as empty, both here and in
                            // the checks below.
                            size = (holder.et_firstname.getText().toString().trim().equalsIgnoreCase("") ? 1 : 0);
                            size = (holder.et_lastname.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.et_relation.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.tv_citizen_detail.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.tv_sex_detail.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.tv_dob_detail.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.tv_handicapped_detail.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                            size = (holder.et_ssn.getText().toString().trim().equalsIgnoreCase("") ? size + 1 : size);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // more than one required field is empty
                        try {
                            // With exactly one empty field the chain below stops at the first
                            // empty view in its own order and shows that field's message; with
                            // none it reaches the save branch.
                            if (size > 1) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                                        getDBNew().getControlText(getString(R.string.Efficiency_payment_span_msg), getLanguageCode()),
                                        1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            } else if (holder.et_firstname.getText().toString().trim().equalsIgnoreCase("")) {
                                // Field messages come from getErrorMessage keyed by the field's
                                // string, while titles and button labels use getControlText.
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Effciency_regsi_span_error), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.et_firstname.requestFocus();
                            } else if (holder.et_lastname.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_regi_txt_last_name), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.et_lastname.requestFocus();
                            } else if (holder.et_relation.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_label_relationship), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.et_relation.requestFocus();
                            } else if (holder.tv_sex_detail.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_sex), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.tv_sex_detail.requestFocus();

                            } else if (holder.tv_dob_detail.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_DOB), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.tv_dob_detail.requestFocus();

                            } else if (holder.tv_citizen_detail.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_non_citizen), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.tv_citizen_detail.requestFocus();

                            } else if (holder.tv_handicapped_detail.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_physically_challenged), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.et_lastname.requestFocus();

                            } else if (holder.et_ssn.getText().toString().trim().equalsIgnoreCase("")) {
                                Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getErrorMessage(getString(R.string.Efficiency_social_security), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                holder.et_lastname.requestFocus();

                            } else {
                                // A new object replaces the row, so any value on the old entry
                                // that is not copied here is lost. memberName takes the card's
                                // label, for example the member text followed by 2 on the second
                                // row.
                                LowIncome_Members_Dataset lowIncome_members_dataset = new LowIncome_Members_Dataset();
                                lowIncome_members_dataset.setFirstName(holder.et_firstname.getText().toString());
                                if (holder.et_middlename.getText().toString() != null) {
                                    lowIncome_members_dataset.setMiddleName(holder.et_middlename.getText().toString());
                                }
                                lowIncome_members_dataset.setLastName(holder.et_lastname.getText().toString());
                                lowIncome_members_dataset.setSocialSecurityNumber(holder.et_ssn.getText().toString());
                                lowIncome_members_dataset.setRelationshipToYou(holder.et_relation.getText().toString());
                                lowIncome_members_dataset.setDateOfBirth(holder.tv_dob_detail.getText().toString());
                                lowIncome_members_dataset.setCitizen(holder.tv_citizen_detail.getText().toString());
                                lowIncome_members_dataset.setISDisable(holder.tv_handicapped_detail.getText().toString());
                                lowIncome_members_dataset.setSex(holder.tv_sex_detail.getText().toString());
                                lowIncome_members_dataset.setMemberName(holder.tv_member.getText().toString());
                                lowIncome_members_dataset.setSocialSecurityNumber(holder.et_ssn.getText().toString());
                                // Replaces in place without a notify; the card already shows these
                                // values.
                                MembersList.set(pos, lowIncome_members_dataset);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Counts the list shared with MembersList, so adds and removes made through
            // MembersList show up after a notify.
            return memberslist.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Tells the swipe adapter which view inside each card is the SwipeLayout.
            return R.id.swipe;
        }

        /**
         * A TextWatcher that does nothing by itself and only holds the watched view; the anonymous
         * subclasses in onBindViewHolder override afterTextChanged and read the row index from
         * that view's tag. Exactly one of et and tv is set, depending on which constructor the
         * argument's static type selects.
         */
        class MyTextWatcher implements TextWatcher {
            EditText et;
            TextView tv;

            MyTextWatcher(EditText et) {
                this.et = et;
            }

            MyTextWatcher(TextView tv) {
                this.tv = tv;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        }
    }

    /**
     * Holds one card's views: label TextViews, EditText inputs for the typed fields, detail
     * TextViews for picked values and the date, the delete and submit controls, the info toggle
     * and the details block it shows or hides.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView tv_firstname, tv_middlename, tv_lastname, tv_handicapped, tv_relation, tv_sex,
                tv_ssn, tv_citizen, tv_member, tv_citizen_detail, tv_sex_detail, tv_delete, tv_dob_detail,
                tv_handicapped_detail;
        TextView btn_members_info;
        EditText et_relation, et_firstname, et_middlename, et_lastname, et_ssn;
        LinearLayout ll_dob, ll_citizen, ll_handicapped, ll_sex;
        Button ba_dob, bt_submit;
        TextView tv_dob;
        RelativeLayout cv_member;
        SwipeLayout swipeLayout;

        public MemberViewHolder(View view) {
            super(view);
            try {
                tv_firstname = view.findViewById(R.id.tv_firstname);
                tv_middlename = view.findViewById(R.id.tv_middlename);
                tv_lastname = view.findViewById(R.id.tv_lastname);
                tv_handicapped = view.findViewById(R.id.tv_handicapped);
                tv_relation = view.findViewById(R.id.tv_relation);
                tv_sex = view.findViewById(R.id.tv_sex);
                tv_ssn = view.findViewById(R.id.tv_ssn);
                tv_citizen = view.findViewById(R.id.tv_citizen);
                tv_dob = view.findViewById(R.id.tv_dob);
                tv_member = view.findViewById(R.id.tv_member);
                tv_citizen_detail = view.findViewById(R.id.tv_citizen_detail);
                tv_sex_detail = view.findViewById(R.id.tv_sex_detail);
                tv_delete = view.findViewById(R.id.tv_delete);
                tv_dob_detail = view.findViewById(R.id.tv_dob_detail);
                tv_handicapped_detail = view.findViewById(R.id.tv_handicapped_detail);
                et_relation = view.findViewById(R.id.et_relation);
                et_firstname = view.findViewById(R.id.et_firstname);
                et_middlename = view.findViewById(R.id.et_middlename);
                et_lastname = view.findViewById(R.id.et_lastname);
                et_ssn = view.findViewById(R.id.et_ssn);
                ll_dob = view.findViewById(R.id.ll_dob);
                ll_citizen = view.findViewById(R.id.ll_citizen);
                ll_handicapped = view.findViewById(R.id.ll_handicapped);
                ll_sex = view.findViewById(R.id.ll_sex);
                cv_member = view.findViewById(R.id.cv_member);
                swipeLayout = view.findViewById(R.id.swipe);
                btn_members_info = view.findViewById(R.id.btn_members_info);
                ba_dob = view.findViewById(R.id.ba_dob);
                bt_submit = view.findViewById(R.id.bt_submit);

                // Only the first-name label is set here; onBindViewHolder sets it again along with
                // every other label on each bind.
                tv_firstname.setHint(getDBNew().getControlText(getString(R.string.Efficiency_otp_first_name), getLanguageCode()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {
        android.app.DatePickerDialog datepicker = null;
        int pos;
        ScmDBHelper DBNew = null;
        String languageCode;
        DateListener dateListener;
        SharedprefStorage sharedpref;

        /**
         * The system recreates the dialog through this constructor, so pos is then 0, the first
         * row.
         */
        public DatePickerFragment() {
        }

        /**
         * The row index is kept only in this field, not in the fragment's arguments.
         */
        public DatePickerFragment(int position) {
            pos = position;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year, month, day;

            try {
                // Loads the database helper and stored language code itself so the button labels
                // match the rest of the screen.
                DBNew = ScmDBHelper.getInstance(getActivity());
                sharedpref = SharedprefStorage.getInstance(getActivity());
                languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it

                datepicker = new android.app.DatePickerDialog(getActivity(), this, year, month, day);
                // The dialog is its own click listener, so OK reaches onDateSet below.
                datepicker.setButton(DialogInterface.BUTTON_POSITIVE, DBNew.getControlText(getString(R.string.Common_OK), languageCode), datepicker);
                datepicker.setButton(DialogInterface.BUTTON_NEGATIVE, DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), datepicker);
                DatePicker picker = datepicker.getDatePicker();

                recyclerViewAdapter.notifyDataSetChanged();
                picker.setCalendarViewShown(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return datepicker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The receiver is looked up at the moment of picking, so it is whichever adapter the
            // fragment bound last.
            dateListener = recyclerViewAdapter;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            try {
                // Builds an unpadded date, then parses and formats it through MM/dd/yyyy to pad
                // it: month index 2, day 5 gives 3/5/ plus the year, which becomes 03/05/ plus the
                // year.
                String mdy = (month + 1) + "/" + day + "/" + year;
                Date d = sdf.parse(mdy);
                mdy = sdf.format(d);
                dateListener.returnDate(mdy, pos);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        /**
         * Implemented by the adapter; pos is the row whose date of birth is set.
         */
        public interface DateListener {
            void returnDate(String date, int pos);
        }
    }
}
