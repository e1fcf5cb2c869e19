/*
 * Collects a list of income sources as editable, swipeable cards and writes each edit into a
 * static list that outlives any one fragment instance. onCreateView either seeds that list with
 * one blank source or applies a picker result passed back in its arguments, then binds a
 * RecyclerViewAdapter over it. The plus icon appends a blank source, and the Save button pops the
 * back stack. The working-member and how-often-paid choices go to the host activity through the
 * listener interface, and come back as arguments or through setUIArguments. Hire dates come from
 * DatePickerFragment, which reaches the rows through the static adapter's returnDate.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.LowIncome_Object_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_Sources_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EnergyEfficiency_LowIncome_Sources_Fragment extends BaseFragment {
    Button bt_submit_eelim;
    Context context;
    RecyclerView mRecyclerView;
    /**
     * Static, so rows survive between fragment instances. It is seeded with one blank row when
     * null or empty, edited in place by the card watchers, replaced row by row by each card's
     * submit button, and shrunk by delete down to one row.
     */
    public static ArrayList<LowIncome_Sources_Dataset> SourcesList;
    /**
     * Holds the last "workingmember" value received in the arguments. Empty means no answer yet,
     * which onCreateView treats like the localized Yes text.
     */
    private String selectedType = "";
    TextView tv_working_member_detail, tv_working_member, iv_searchicon;
    /**
     * Static and replaced every time a view is created. DatePickerFragment and the card buttons
     * reach the current list through it, so it must be set before a date dialog opens.
     */
    private static RecyclerViewAdapter recyclerViewAdapter;
    RelativeLayout rel_working_member;
    EnergyEfficiency_LowIncome_Sources_Fragment_Listener mCallback;
    /**
     * Set by setLowIncomeRegisterList and only passed through to the host in the "oftenpaid"
     * callback.
     */
    ArrayList<LowIncome_Object_Dataset> lowincomeregisterlist;
    /**
     * Rewritten on every bind with the one-based number of the row being bound.
     */
    int j = 0;

    public EnergyEfficiency_LowIncome_Sources_Fragment() {
    }

    /**
     * As sent from this class, option is "workingmember" or "oftenpaid". position is the row index
     * for "oftenpaid" and 0 for "workingmember".
     */
    public interface EnergyEfficiency_LowIncome_Sources_Fragment_Listener {

        void low_income_sources_option_selected(String option, int position, ArrayList<LowIncome_Object_Dataset> lowincomeregisterlist);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attach fails at once with a
        // ClassCastException instead of failing at the first click.
        try {
            mCallback = (EnergyEfficiency_LowIncome_Sources_Fragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.energyefficiency_lowincome_members_fragment, container, false);
        try {
            setDefaultVariables();
            context = getActivity();
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            mRecyclerView = view.findViewById(R.id.rv_members);
            rel_working_member = view.findViewById(R.id.rel_working_member);
            tv_working_member_detail = view.findViewById(R.id.tv_working_member_detail);
            tv_working_member = view.findViewById(R.id.tv_working_member);
            // The detail text defaults to the localized Yes string. The same lookup is later
            // compared against selectedType.
            tv_working_member_detail.setText(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()));
            iv_searchicon.setVisibility(View.VISIBLE);
            rel_working_member.setVisibility(View.VISIBLE);
            tv_working_member.setText(getDBNew().getControlText(getString(R.string.Efficiency_reg_label_age), getLanguageCode()));
            bt_submit_eelim = view.findViewById(R.id.bt_submit_eelim);
            bt_submit_eelim.setText(getDBNew().getControlText(getString(R.string.Common_Save), getLanguageCode()));
            bt_submit_eelim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save writes nothing itself. The watchers and the submit buttons have already
                    // stored the rows in SourcesList, so popping the back stack leaves the list as
                    // it is.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
        } catch (Exception e) {
            // Errors while finding or labelling views are only printed, and the list setup below
            // still runs.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        try {
            try {
                Bundle bd = getArguments();
                // When the list is missing or empty, one blank source is seeded and shown and the
                // arguments are not read, so a returned picker value is applied only once the list
                // has rows.
                if (SourcesList == null || SourcesList.size() == 0) {
                    LowIncome_Sources_Dataset mlowincome_sources_dataset = new LowIncome_Sources_Dataset();
                    SourcesList = new ArrayList<>();
                    SourcesList.add(mlowincome_sources_dataset);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), SourcesList);
                    mRecyclerView.setAdapter(recyclerViewAdapter);
                } else {
                    // Arguments carry "Type", "position" and "selecteditemvalue". A bundle without
                    // "Type" makes getString return null, the equalsIgnoreCase call throws, and
                    // the inner catch then skips the adapter setup below.
                    if (bd != null) {
                        if (bd.getString("Type").equalsIgnoreCase("oftenpaid")) {
                            // The chosen frequency is written into the row at "position" before
                            // the adapter is bound, so the rebuilt card shows it.
                            SourcesList.get(bd.getInt("position")).setHowOftenPaid(bd.getString("selecteditemvalue"));
                        }
                        if (bd.getString("Type").equalsIgnoreCase("workingmember")) {
                            selectedType = bd.getString("selecteditemvalue", "");
                            tv_working_member_detail.setText(bd.getString("selecteditemvalue"));
                        }
                    }
                    // There are three outcomes. No answer restores the Yes text and shows the
                    // list, and Yes shows the list. Any other answer hides the plus icon, and this
                    // freshly inflated RecyclerView gets no adapter, so no cards appear.
                    if (selectedType.equalsIgnoreCase("")) {

                        tv_working_member_detail.setText(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()));
                        iv_searchicon.setVisibility(View.VISIBLE);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), SourcesList);
                        mRecyclerView.setAdapter(recyclerViewAdapter);
                    } else if (selectedType.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Efficiency_yes), getLanguageCode()))) {
                        iv_searchicon.setVisibility(View.VISIBLE);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), SourcesList);
                        mRecyclerView.setAdapter(recyclerViewAdapter);

                    } else {
                        iv_searchicon.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_searchicon.setText(R.string.scm_updated_plus_icon);
            rel_working_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The working-member question concerns the whole screen rather than a row, so
                    // it always sends position 0 and a null list.
                    mCallback.low_income_sources_option_selected("workingmember", 0, null);
                }
            });
            iv_searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The appended blank row is shown by a full redraw, which rebinds every card
                    // with its current position.
                    LowIncome_Sources_Dataset mlowincome_sources_dataset = new LowIncome_Sources_Dataset();
                    SourcesList.add(mlowincome_sources_dataset);
                    recyclerViewAdapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getGlobalvariables().findAlltexts(container);
        return view;
    }

    /**
     * A single fragment field shared by every card's collapse button, so each click flips from the
     * last state set by any card, not from the clicked card's own state.
     */
    boolean isVisible = true;

    /**
     * Binds each LowIncome_Sources_Dataset to a swipe card. It implements DateListener so
     * DatePickerFragment can hand a chosen date to the row it was opened for.
     */
    private class RecyclerViewAdapter extends RecyclerSwipeAdapter<MemberViewHolder> implements DatePickerFragment.DateListener {
        ArrayList<LowIncome_Sources_Dataset> memberslist = new ArrayList<>();
        public Context adaptercontext;
        public String selecteddate = "";

        public RecyclerViewAdapter(Context adaptercontext, ArrayList<LowIncome_Sources_Dataset> memberslist) {
            this.adaptercontext = adaptercontext;
            this.memberslist = memberslist;
        }

        @Override
        public void returnDate(String date, int position) {
            selecteddate = date;
            memberslist.get(position).setDateOfHire(date);
            recyclerViewAdapter.notifyDataSetChanged();
        }

        /**
         * A no-op base. Each field's anonymous subclass overrides only afterTextChanged and uses
         * its own captured view instead of et or tv.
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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

            }
        }

        @Override
        public int getItemCount() {
            return memberslist.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View templateview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.energyefficiency_lowincome_sources_template, viewGroup, false);
            // Card texts are passed through the global text lookup as soon as the card is
            // inflated, before any binding.
            getGlobalvariables().findAlltexts((ViewGroup) templateview);
            return new MemberViewHolder(templateview);
        }

        @Override
        public void onBindViewHolder(final MemberViewHolder viewHolder, final int position) {
            try {
                // Position 0 gives "Source 1". Labels follow current positions, so after a delete
                // the remaining cards are renumbered on the next redraw.
                j = position + 1;
                viewHolder.tv_source.setText("Source " + j);
                viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.back));
                viewHolder.ll_dob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the position captured at this bind, and that row
                        // receives the date.
                        DialogFragment newFragment = new DatePickerFragment(position);
                        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
                    }
                });
                viewHolder.ll_often_paid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The host is expected to return the chosen frequency with this position
                        // under "position", which onCreateView uses to pick the row.
                        mCallback.low_income_sources_option_selected("oftenpaid", position, lowincomeregisterlist);
                    }
                });
                // Field labels and the "optional" hints all come from the localized control texts
                // for the current language code.
                viewHolder.tv_personname.setHint(getDBNew().getControlText(getString(R.string.Effici_connect_person), getLanguageCode()));
                viewHolder.tv_employer.setHint(getDBNew().getControlText(getString(R.string.Effici_reg_employer), getLanguageCode()));
                viewHolder.tv_dob.setHint(getDBNew().getControlText(getString(R.string.Effici_reg_doh), getLanguageCode()));
                viewHolder.tv_typeofwork.setHint(getDBNew().getControlText(getString(R.string.Effici_reg_type), getLanguageCode()));
                viewHolder.tv_gross_pay.setHint(getDBNew().getControlText(getString(R.string.Effici_reg_gross_pay), getLanguageCode()));
                viewHolder.tv_often_paid.setHint(getDBNew().getControlText(getString(R.string.Efficiency_lowincome_Reg_OftenPaid), getLanguageCode()));

                viewHolder.et_employer.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                viewHolder.et_personname.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                viewHolder.et_gross_pay.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                viewHolder.tv_dob_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                viewHolder.et_type_of_work.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                viewHolder.tv_often_paid_detail.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));

                // The position is tagged before setText, and the watcher reads the tag when the
                // text changes. A recycled card therefore writes into the row it currently shows.
                // Watchers added on earlier binds stay on the view and fire too, but they read the
                // same tag.
                viewHolder.et_personname.setTag(position);
                viewHolder.et_personname.setText(memberslist.get(position).getPersonName());
                try {
                    final EditText et = viewHolder.et_personname;

                    viewHolder.et_personname.addTextChangedListener(new MyTextWatcher(viewHolder.et_personname) {
                        @Override
                        public void afterTextChanged(Editable e) {

                            int position = (Integer) et.getTag();

                            // Empty text is written back only over a value already stored, so
                            // clearing the text clears the row, while a rebind of an unset field
                            // leaves it unset.
                            if (!e.toString().equalsIgnoreCase("") || memberslist.get(position).getPersonName() != null) {
                                memberslist.get(position).setPersonName(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                viewHolder.et_employer.setTag(position);
                // Same rule as the name field: the tag gives the row at change time, and empty
                // text overwrites only a stored value.
                viewHolder.et_employer.setText(memberslist.get(position).getEmployer());
                try {
                    final EditText et = viewHolder.et_employer;
                    viewHolder.et_employer.addTextChangedListener(new MyTextWatcher(viewHolder.et_employer) {
                        @Override
                        public void afterTextChanged(Editable e) {
                            int position = (Integer) et.getTag();

                            if (!e.toString().equalsIgnoreCase("") || memberslist.get(position).getEmployer() != null) {
                                memberslist.get(position).setEmployer(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                viewHolder.et_type_of_work.setTag(position);
                // Same tag-then-watch pattern, writing the type of work into the row the card
                // currently shows.
                viewHolder.et_type_of_work.setText(memberslist.get(position).getTypeOfWork());
                try {
                    final EditText et = viewHolder.et_type_of_work;
                    viewHolder.et_type_of_work.addTextChangedListener(new MyTextWatcher(viewHolder.et_type_of_work) {
                        @Override
                        public void afterTextChanged(Editable e) {
                            int position = (Integer) et.getTag();

                            if (!e.toString().equalsIgnoreCase("") || memberslist.get(position).getTypeOfWork() != null) {
                                memberslist.get(position).setTypeOfWork(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                viewHolder.et_gross_pay.setTag(position);
                // Gross pay is kept as the raw text typed, with no number parsing here.
                viewHolder.et_gross_pay.setText(memberslist.get(position).getGrossPay());
                try {
                    final EditText et = viewHolder.et_gross_pay;
                    viewHolder.et_gross_pay.addTextChangedListener(new MyTextWatcher(viewHolder.et_gross_pay) {
                        @Override
                        public void afterTextChanged(Editable e) {
                            int position = (Integer) et.getTag();

                            if (!e.toString().equalsIgnoreCase("") || memberslist.get(position).getGrossPay() != null) {
                                memberslist.get(position).setGrossPay(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This text is filled by the picker result rather than typing. Only non-empty text
                // is written, so clearing the view never erases the stored frequency.
                viewHolder.tv_often_paid_detail.setTag(position);
                viewHolder.tv_often_paid_detail.setText(memberslist.get(position).getHowOftenPaid());
                try {
                    final TextView tv = viewHolder.tv_often_paid_detail;
                    viewHolder.tv_often_paid_detail.addTextChangedListener(new MyTextWatcher(viewHolder.tv_often_paid_detail) {
                        @Override
                        public void afterTextChanged(Editable e) {
                            int position = (Integer) tv.getTag();

                            if (!e.toString().equalsIgnoreCase("")) {
                                memberslist.get(position).setHowOftenPaid(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Filled from returnDate on rebind. As with frequency, empty text is ignored, so a
                // blank rebind keeps the stored date.
                viewHolder.tv_dob_detail.setTag(position);
                viewHolder.tv_dob_detail.setText(memberslist.get(position).getDateOfHire());
                try {
                    final TextView tv = viewHolder.tv_dob_detail;
                    viewHolder.tv_dob_detail.addTextChangedListener(new MyTextWatcher(viewHolder.tv_dob_detail) {
                        @Override
                        public void afterTextChanged(Editable e) {
                            int position = (Integer) tv.getTag();

                            if (!e.toString().equalsIgnoreCase("")) {
                                memberslist.get(position).setDateOfHire(e.toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                viewHolder.btn_sources_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing hides the card body and shows the plus glyph. Expanding shows
                        // it again with the minus glyph.
                        if (isVisible) {
                            viewHolder.cv_source.setVisibility(View.GONE);
                            viewHolder.btn_sources_info.setText(R.string.scm_updated_plus_icon);
                            isVisible = false;
                        } else {
                            viewHolder.cv_source.setVisibility(View.VISIBLE);
                            viewHolder.btn_sources_info.setText(R.string.scm_updated_minus_icon);
                            isVisible = true;

                        }
                    }
                });

                // The position is stored under a resource id used as the tag key and read back at
                // click time, so a recycled card deletes the row it shows.
                viewHolder.tv_delete.setTag(R.integer.abc_config_activityDefaultDur, position);
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At least one row is always kept. A delete on the last row only shows a
                        // message dialog.
                        if (SourcesList.size() > 1) {
                            int position = (Integer) v.getTag(R.integer.abc_config_activityDefaultDur);
                            // Removing shifts later rows down. The full redraw rebinds every card,
                            // so tags and "Source N" labels match the new positions.
                            SourcesList.remove(position);
                            recyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), "There must be at least 1 family member", 1,
                                    getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                        }
                    }
                });


                viewHolder.bt_submit.setTag(R.integer.abc_config_activityDefaultDur, position);
                viewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This builds a new row from the current field values and puts it in
                        // place of the card's row in the shared list, taken from the tag at click
                        // time.
                        LowIncome_Sources_Dataset mlowincome_object_dataset = new LowIncome_Sources_Dataset();
                        mlowincome_object_dataset.setPersonName(viewHolder.et_personname.getText().toString());

                        if (viewHolder.et_employer.getText().toString() != null)
                            mlowincome_object_dataset.setEmployer(viewHolder.et_employer.getText().toString());
                        mlowincome_object_dataset.setTypeOfWork(viewHolder.et_type_of_work.getText().toString());
                        mlowincome_object_dataset.setGrossPay(viewHolder.et_gross_pay.getText().toString());
                        mlowincome_object_dataset.setDateOfHire(viewHolder.tv_dob_detail.getText().toString());
                        mlowincome_object_dataset.setHowOftenPaid(viewHolder.tv_often_paid_detail.getText().toString());
                        // The source is saved as the card's displayed label, so it reads "Source
                        // N" for the card's position at its last bind.
                        mlowincome_object_dataset.setSource(viewHolder.tv_source.getText().toString());
                        // The replacement is not followed by a redraw. The card already shows
                        // these values, and the dialog confirms the save.
                        SourcesList.set((Integer) v.getTag(R.integer.abc_config_activityDefaultDur), mlowincome_object_dataset);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                        builder.setMessage("Source Added Successfully")
                                .setCancelable(false)
                                .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up every view of one source card once. A lookup error is printed, and the fields that
     * were not reached stay null.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {

        TextView tv_personname, tv_employer, tv_dob, tv_typeofwork, tv_gross_pay, tv_often_paid, tv_source, tv_often_paid_detail, tv_dob_detail, tv_delete;
        Button bt_submit, ba_dob;
        EditText et_gross_pay, et_personname, et_employer, et_type_of_work;
        RelativeLayout cv_source;
        SwipeLayout swipeLayout;
        LinearLayout ll_dob, ll_often_paid;

        TextView btn_sources_info;

        public MemberViewHolder(View v) {
            super(v);
            try {
                tv_personname = v.findViewById(R.id.tv_personname);
                tv_employer = v.findViewById(R.id.tv_employer);
                tv_dob = v.findViewById(R.id.tv_dob);
                tv_typeofwork = v.findViewById(R.id.tv_typeofwork);
                tv_gross_pay = v.findViewById(R.id.tv_gross_pay);
                tv_often_paid = v.findViewById(R.id.tv_often_paid);
                tv_source = v.findViewById(R.id.tv_source);
                tv_often_paid_detail = v.findViewById(R.id.tv_often_paid_detail);
                tv_delete = v.findViewById(R.id.tv_delete);
                tv_dob_detail = v.findViewById(R.id.tv_dob_detail);

                et_gross_pay = v.findViewById(R.id.et_gross_pay);
                et_personname = v.findViewById(R.id.et_personname);
                et_employer = v.findViewById(R.id.et_employer);
                et_type_of_work = v.findViewById(R.id.et_type_of_work);

                ll_dob = v.findViewById(R.id.ll_dob);
                ll_often_paid = v.findViewById(R.id.ll_often_paid);

                cv_source = v.findViewById(R.id.cv_source);
                swipeLayout = v.findViewById(R.id.swipe);
                btn_sources_info = v.findViewById(R.id.btn_sources_info);
                ba_dob = v.findViewById(R.id.ba_dob);
                bt_submit = v.findViewById(R.id.bt_submit);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, for the next "oftenpaid" callback.
     */
    public void setLowIncomeRegisterList(ArrayList<LowIncome_Object_Dataset> lowincomeregisterlist) {
        this.lowincomeregisterlist = new ArrayList<>();
        this.lowincomeregisterlist = lowincomeregisterlist;
    }

    /**
     * A date dialog for one row index. It reports through the static recyclerViewAdapter rather
     * than a reference of its own, so it works only while that adapter is set.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        DatePickerDialog datepicker = null;
        DateListener dateListener;
        int pos;
        ScmDBHelper DBNew = null;
        SharedprefStorage sharedpref;
        String languageCode;

        /**
         * The system recreates the dialog through this constructor, so pos is then 0, the first
         * row.
         */
        public DatePickerFragment() {
        }

        public DatePickerFragment(int pos) {
            this.pos = pos;
        }

        /**
         * pos is the index in SourcesList that receives the date.
         */
        public interface DateListener {
            void returnDate(String date, int pos);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            try {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DBNew = ScmDBHelper.getInstance(getActivity());
                sharedpref = SharedprefStorage.getInstance(getActivity());
                languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
                datepicker = new DatePickerDialog(getActivity(), this, year, month, day);
                datepicker.setButton(DatePickerDialog.BUTTON_POSITIVE, DBNew.getControlText(getString(R.string.Common_OK), languageCode), datepicker);
                datepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), datepicker);
                DatePicker datePicker = datepicker.getDatePicker();
                // If this redraw throws, for example because no adapter is set yet, the exception
                // is printed and the dialog built above is still returned. If building the dialog
                // itself failed, null is returned.
                recyclerViewAdapter.notifyDataSetChanged();
                // Hides the calendar view part of the picker.
                datePicker.setCalendarViewShown(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return datepicker;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The adapter is looked up at selection time, so the date goes to whichever adapter is
            // current, not to the one that opened the dialog.
            dateListener = (DateListener) recyclerViewAdapter;
            // Parsing and then re-formatting with the same pattern zero-pads the result. Month
            // index 0 and day 5 become "1/5/" plus the year, then "01/05/" plus the four-digit
            // year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date;
            try {
                // DatePicker months run from 0 to 11, hence the added one.
                String inputDateStr = (month + 1) + "/" + day + "/" + year;
                date = sdf.parse(inputDateStr);
                String outputDateStr = sdf.format(date);
                dateListener.returnDate(outputDateStr.toString(), pos);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the host push a result into the live fragment from any thread by posting to the UI
     * thread; getActivity must be non-null here. Only the working-member text changes, and
     * selectedType does not, so icon and list visibility stay as they are until the next
     * onCreateView.
     */
    public void setUIArguments(final Bundle bd) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bd != null) {
                        if (bd.getString("Type").equalsIgnoreCase("workingmember")) {
                            tv_working_member_detail.setText(bd.getString("selecteditemvalue"));
                        }
                    }
                    mRecyclerView.invalidate();
                    // Redraws every card from SourcesList, so any row changes already made to the
                    // shared list appear.
                    recyclerViewAdapter.notifyDataSetChanged();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
