/*
 * Shows one list of choices, picked by the "Type" string in the fragment arguments, and reports
 * the tapped choice to the host activity through Efficiency_LowIncome_List_Fragment_Listener. The
 * host hands over the data lists through the setters before onCreateView runs, and onAttach binds
 * the activity as the listener. For "income", "household" and "bills" a dedicated adapter renders
 * dataset objects, and its click callback marks one object selected before notifying the host.
 * Every other type gets a plain string ArrayAdapter from setUpAdapter, and the ListView item-click
 * listener maps the tapped row back to the array it was built from. Previously chosen rows arrive
 * as bundle integers.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.BillsListAdapter;
import com.pelnelio.enstar.adapters.HouseHoldListAdapter;
import com.pelnelio.enstar.adapters.IncomeListAdapter;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.LowIncome_HouseHoldSize_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_IncomeRange_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_MonthlyBills_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_Object_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.Interfaces;

import java.util.ArrayList;

/**
 * Keeps the ListView, the type key and the per-type string arrays in fields so the click listener
 * created in onCreateView can still read them when a row is tapped.
 */
public class EnergyLowIncomeListFragment extends BaseFragment {
     private static final String TAG = "EnergyLowIncomeListFragment";
     /**
      * onCreateView overwrites both entries with localized text, so index 0 is the affirmative and
      * index 1 the negative, and clicks report the text at the tapped index.
      */
     String[] yesornoArray = {"Yes", "No"};
     /**
      * Index 0 is male and index 1 is female; both entries are replaced with localized text in
      * onCreateView.
      */
     String[] maleorfemaleArray = {"Male", "Female"};
     /**
      * Each array is filled in onCreateView from lowincomeregisterlist only when its type is
      * requested, and stays null otherwise; frequencyArray serves both "frequency" and
      * "oftenpaid".
      */
     String[] pfuelsArray, sfuelsArray, cityArray, stateArray, countryArray, frequencyArray, dwellingArray;

     /**
      * Unlike the yes/no and sex labels, these entries are not localized; for "incometype" the
      * tapped string is sent to the host exactly as written here.
      */
     String[] incomeTypeArray = {
            "Social Security",
            "Supplemental Security Income (SSI)",
            "TANF, SAB, BP, SP, Foster Care",
            "Alimony",
            "Child Support",
            "Unemployment Compensation",
            "Veterans Benefits",
            "Pensions",
            "Railroad Retirement",
            "Rent Received From Land or Buildings",
            "Money Received from Friends, Family or Organizations",
            "Armed Forces Allotment", "Union Funds or Strike Benefits",
            "Worker’s Compensation or Temporary Private Disability",
            "Other"};

     /**
      * One ListView serves every type; whichever adapter is set last decides what it shows.
      */
     ListView lv_common;
     /**
      * Built by setUpAdapter for the string types; onCreateView attaches it only when the type is
      * not income, household or bills.
      */
     ArrayAdapter<String> lowIncomeListAdapter;
     TextView tv_headerdetail;
     /**
      * Found in the activity layout, not the fragment's, and hidden while this list is on screen.
      */
     TextView iv_searchicon;

     /**
      * Type key from the "Type" argument; every comparison against it ignores case.
      */
     String selecteditem;
    IncomeListAdapter listAdapter;
    HouseHoldListAdapter houseListAdapter;
    BillsListAdapter billsAdapter;
    /**
     * Index of the record a member or source choice belongs to, read from "position" for sex,
     * handicapped, citizen and oftenpaid and passed back unchanged; stays 0 for other types.
     */
    public int positioninarraylist = 0;
    /**
     * -1 until the matching bundle key is present; each value is passed to its adapter as the row
     * to show as selected.
     */
    int positionIncomeSelected = -1;
    int positionHouseSelected = -1;
    int positionBillsSelected = -1;

 /**
     * Defining list creation of the BillsList
     */
    public ArrayList<LowIncome_MonthlyBills_Dataset> billsList;

    /**
     * Defining list creation of the houseHoldList
     */
    public ArrayList<LowIncome_HouseHoldSize_Dataset> houseHoldList;

    /**
     * Defining list creation of the incomeList
     */
    public ArrayList<LowIncome_IncomeRange_Dataset> incomeList;

    /*
     * Options shown for the list types backed by register objects
     * */
    public ArrayList<LowIncome_Object_Dataset> lowincomeregisterlist;

    /**
     * Defining call back method between fragment to activity
     */
    Efficiency_LowIncome_List_Fragment_Listener mCallback;

    /**
     * Passes positionBillsSelected so the earlier choice can be shown, and registers
     * getBillsValues as the adapter's click callback; setting it on lv_common replaces any adapter
     * set before.
     */
    private void setBillsAdapter(ArrayList<LowIncome_MonthlyBills_Dataset> arrayList) {
        billsAdapter = new BillsListAdapter(getActivity(), arrayList,positionBillsSelected);
        billsAdapter.setClickCalback(getBillsValues);
        lv_common.setAdapter(billsAdapter);
    }

    /**
     * Same wiring as the bills list, using positionHouseSelected and getHouseValues.
     */
    private void setHouseHoldAdapter(ArrayList<LowIncome_HouseHoldSize_Dataset> arrayList) {
        houseListAdapter = new HouseHoldListAdapter(getActivity(), arrayList,positionHouseSelected);
        houseListAdapter.setClickCalback(getHouseValues);
        lv_common.setAdapter(houseListAdapter);

    }

    /**
     * Same wiring for income ranges, using positionIncomeSelected and getValues.
     */
    private void setIncomeUiAdapter(ArrayList<LowIncome_IncomeRange_Dataset> arrayList) {
        listAdapter = new IncomeListAdapter(getActivity(), arrayList,positionIncomeSelected);
        listAdapter.setClickCalback(getValues);
        lv_common.setAdapter(listAdapter);
    }


    /**
     * Income callback: clears the flag on every element, then sets it on the tapped one, so
     * exactly one object is selected, and reports its range text with its index; position must be
     * a valid index into incomeList.
     */
    Interfaces.GetViewAndPosition getValues = new Interfaces.GetViewAndPosition() {


        @Override
        public void getValues(View v, int position) {
            // Clearing all flags first drops the flag of a previous choice; e.g. with row 1
            // selected, tapping row 3 leaves only row 3 flagged.
            for (int i = 0; i < incomeList.size(); i++) {
                incomeList.get(i).setObjectSelected(false);
            }
            incomeList.get(position).setObjectSelected(true);
            // The host receives the key "income", the display text and the row index, which it can
            // send back as "position" next time.
            mCallback.lowincome_Listitem_selected("income", incomeList.get(position).getIncomeRange(), position);
        }

    };

    /**
     * Household callback, same single-selection pattern over houseHoldList, reporting the
     * household size text.
     */
    private Interfaces.GetViewAndPosition getHouseValues = new Interfaces.GetViewAndPosition() {
        @Override
        public void getValues(View v, int position) {
            for (int i = 0; i < houseHoldList.size(); i++) {
                houseHoldList.get(i).setObjectSelected(false);
            }
            houseHoldList.get(position).setObjectSelected(true);
            mCallback.houseHold_Listitem_selected("household", houseHoldList.get(position).getHouseholdSize(), position);
        }    };

    /**
     * Bills callback, same single-selection pattern over billsList, reporting the monthly bill
     * text.
     */
    private Interfaces.GetViewAndPosition getBillsValues = new Interfaces.GetViewAndPosition() {
        @Override
        public void getValues(View v, int position) {
            for (int i = 0; i < billsList.size(); i++) {
                billsList.get(i).setObjectSelected(false);
            }
            billsList.get(position).setObjectSelected(true);
            mCallback.bills_Listitem_selected("bills", billsList.get(position).getTypicalMonthlyEnergyBills(), position);

        }
    };


     /**
      * Stores the caller's list reference, not a copy, so selection flags set later land on the
      * caller's objects; this must happen before onCreateView for "bills", which reads
      * billsList.size().
      */
     public void setBillsList(ArrayList<LowIncome_MonthlyBills_Dataset> billsList) {
         try {
             ArrayList<LowIncome_MonthlyBills_Dataset> clonedList = new ArrayList<LowIncome_MonthlyBills_Dataset>();
             this.billsList = billsList;
         }
         catch (Exception e){e.printStackTrace();}

     }

    /**
     * Stores the caller's list reference; needed before onCreateView for "household".
     */
    public void setHouseholdList(ArrayList<LowIncome_HouseHoldSize_Dataset> houseHoldList) {
        try {
            ArrayList<LowIncome_HouseHoldSize_Dataset> clonedList = new ArrayList<LowIncome_HouseHoldSize_Dataset>();
            this.houseHoldList = houseHoldList;
        }
        catch (Exception e){e.printStackTrace();}

    }




    /**
     * Stores the caller's list reference; needed before onCreateView for "income".
     */
    public void setIncomeList(ArrayList<LowIncome_IncomeRange_Dataset> incomeList){
        try{
            this.incomeList=incomeList;
        }
        catch (Exception e){e.printStackTrace();}

    }

    /**
     * Supplies the names for primaryfuel, secondaryfuel, city, state, country and their
     * m-variants, frequency, dwelling and oftenpaid; list order becomes row order.
     */
    public void setLowIncomeRegisterList(ArrayList<LowIncome_Object_Dataset> lowincomeregisterlist){
        try {
            ArrayList<LowIncome_Object_Dataset> clonedList = new ArrayList<LowIncome_Object_Dataset>();
            this.lowincomeregisterlist = lowincomeregisterlist;
        }
        catch (Exception e){e.printStackTrace();}

    }

            /**
             * Every click path goes through mCallback, so the host activity must implement the
             * listener; otherwise the cast fails and is rethrown as a ClassCastException naming
             * the activity.
             */
            @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallback = (Efficiency_LowIncome_List_Fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Bills, household and income report key, text and list index; the Member variant gets
     * positioninarraylist first; the Source variant gets -1 or positioninarraylist; the Register
     * variant gets only key and text.
     */
    public interface Efficiency_LowIncome_List_Fragment_Listener {
        void bills_Listitem_selected(String type, String name, int position);

        void houseHold_Listitem_selected(String type, String name, int position);

        void lowincome_Listitem_selected(String type, String name, int position);

        void lowincome_Member_Listitem_selected(int position, String type, String name);

        void lowincome_Source_Listitem_selected(int position, String type, String name);

        void lowincome_Register_Listitem_selected(String type, String name);
    }



     /**
      * Reads the arguments, sets the header and picks the adapter for the type, then installs the
      * row-click listener.
      */
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_efficiency_low_income_list, container, false);
        // Any exception during setup is printed and the inflated view is still returned, so a
        // failure leaves the header or list partly set instead of stopping the screen.
        try {
            setDefaultVariables();
            lv_common = v.findViewById(R.id.lv_common);
            tv_headerdetail = v.findViewById(R.id.tv_headerdetail);
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            iv_searchicon.setVisibility(View.GONE);


            // Localizes the label arrays in place, so both the rows and the text reported on click
            // use the localized wording.
            maleorfemaleArray[0] = getDBNew().getControlText(getString(R.string.Efficiency_low_income_male),getLanguageCode());
            maleorfemaleArray[1] = getDBNew().getControlText(getString(R.string.Efficiency_low_income_female),getLanguageCode());
            yesornoArray[0] = getDBNew().getControlText(getString(R.string.Efficiency_yes),getLanguageCode());
            yesornoArray[1] = getDBNew().getControlText(getString(R.string.Efficiency_registration_rdb_pool),getLanguageCode()); //"No"

            // Without arguments no header, adapter or click listener is set, and the list stays
            // empty.
            Bundle bundle = getArguments();
            if (bundle != null) {
                selecteditem = bundle.getString("Type");
                // The containsKey checks keep the -1 default, since Bundle.getInt returns 0 for a
                // missing key, which would wrongly mark the first row.
                if(bundle.containsKey("position")){
                    positionIncomeSelected = bundle.getInt("position");
                }
                if(bundle.containsKey("housePosition")){
                    positionHouseSelected = bundle.getInt("housePosition");
                }
                if(bundle.containsKey("billsPosition")){
                    positionBillsSelected = bundle.getInt("billsPosition");
                }
                SLog.d(TAG, "selected selecteditem::::::::--" + selecteditem);


                // These are separate if statements; the type keys are distinct, so at most one
                // block runs, with city/mcity, state/mstate and country/mcountry each sharing one
                // block.
                if (selecteditem.equalsIgnoreCase("income")) {
                    // The header here is a literal rather than a localized lookup like the other
                    // types.
                    tv_headerdetail.setText("Income Range");
                    // With an empty list no adapter is set, and the check below also skips this
                    // type, so the ListView shows nothing.
                    if (incomeList.size() > 0)
                        setIncomeUiAdapter(incomeList);

                }

                if (selecteditem.equalsIgnoreCase("household")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_house_hold_size),getLanguageCode()));
                    if (houseHoldList.size() > 0)
                        setHouseHoldAdapter(houseHoldList);

                    }
                if(selecteditem.equalsIgnoreCase("bills")){
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_bills),getLanguageCode()));
                    if(billsList.size()>0)
                        setBillsAdapter(billsList);

                }
                if (selecteditem.equalsIgnoreCase("sex")) {
                    tv_headerdetail.setText("Sex");
                    // sex, handicapped and citizen all read "position" into positioninarraylist,
                    // which the click listener returns so the host knows which member the answer
                    // belongs to.
                    positioninarraylist = bundle.getInt("position");
                    setUpAdapter(maleorfemaleArray);
                }

                if (selecteditem.equalsIgnoreCase("handicapped")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_physically_challenged),getLanguageCode()));
                    positioninarraylist = bundle.getInt("position");
                    setUpAdapter(yesornoArray);
                }
                if (selecteditem.equalsIgnoreCase("citizen")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_non_citizen),getLanguageCode()));
                    positioninarraylist = bundle.getInt("position");
                    setUpAdapter(yesornoArray);
                }
                if (selecteditem.equalsIgnoreCase("primaryfuel")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_fuel_type),getLanguageCode()));
                    // Copies each register object's name into an array sized to the list, so row i
                    // maps to element i; with three objects, tapping row 2 reports the third name.
                    pfuelsArray = new String[lowincomeregisterlist.size()];

                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        pfuelsArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(pfuelsArray);

                }
                if (selecteditem.equalsIgnoreCase("secondaryfuel")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_second_fuel),getLanguageCode()));
                    sfuelsArray = new String[lowincomeregisterlist.size()];

                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        sfuelsArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(sfuelsArray);

                }
                // healthcare, subsidizedhome and incomeassistance share yesornoArray; only the
                // type key tells the host which question was answered.
                if (selecteditem.equalsIgnoreCase("healthcare")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_health_care),getLanguageCode()));
                    setUpAdapter(yesornoArray);
                }
                if (selecteditem.equalsIgnoreCase("subsidizedhome")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_included),getLanguageCode()));
                    setUpAdapter(yesornoArray);
                }
                if (selecteditem.equalsIgnoreCase("incomeassistance")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_income_rental_assis),getLanguageCode()));
                    setUpAdapter(yesornoArray);
                }

                // city and mcity show the same names, but the click listener reports the key that
                // was requested, so the host can tell the two address fields apart.
                if (selecteditem.equalsIgnoreCase("city") || selecteditem.equalsIgnoreCase("mcity")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Common_Address_City),getLanguageCode()));
                    cityArray = new String[lowincomeregisterlist.size()];

                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        cityArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(cityArray);

                }
                // state and mstate share stateArray, built the same way as cityArray.
                if (selecteditem.equalsIgnoreCase("state") || selecteditem.equalsIgnoreCase("mstate")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.OTP_State),getLanguageCode()));
                    stateArray = new String[lowincomeregisterlist.size()];

                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        stateArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(stateArray);

                }
                // country and mcountry share countryArray, built the same way.
                if (selecteditem.equalsIgnoreCase("country")|| selecteditem.equalsIgnoreCase("mcountry")) {

                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.MyAccount_Address_Country),getLanguageCode()));
                    countryArray = new String[lowincomeregisterlist.size()];

                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        countryArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(countryArray);

                }
                if (selecteditem.equalsIgnoreCase("unearnedincome")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_sorce_of_unearned),getLanguageCode()));
                    setUpAdapter(yesornoArray);
                }
                if (selecteditem.equalsIgnoreCase("incometype")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_income_type),getLanguageCode()));
                    setUpAdapter(incomeTypeArray);
                }
                // Fills frequencyArray from the register names; it is reported with the Register
                // callback.
                if (selecteditem.equalsIgnoreCase("frequency")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_low_income_frequency),getLanguageCode()));
                    frequencyArray = new String[lowincomeregisterlist.size()];
                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        frequencyArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(frequencyArray);

                }

                // Dwelling names come from lowincomeregisterlist in its order.
                if (selecteditem.equalsIgnoreCase("dwelling")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_dwelling_type),getLanguageCode()));
                    dwellingArray = new String[lowincomeregisterlist.size()];
                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        dwellingArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(dwellingArray);
                }

                // A yes/no question whose header is the age label; its answer is reported with -1
                // as the index.
                if (selecteditem.equalsIgnoreCase("workingmember")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_reg_label_age),getLanguageCode()));
                    setUpAdapter(yesornoArray);

                }

                // Reuses frequencyArray and also reads "position", so the answer is tied to one
                // income source.
                if (selecteditem.equalsIgnoreCase("oftenpaid")) {
                    tv_headerdetail.setText(getDBNew().getControlText(getString(R.string.Efficiency_lowincome_Reg_OftenPaid),getLanguageCode()));
                    positioninarraylist = bundle.getInt("position");
                    frequencyArray = new String[lowincomeregisterlist.size()];
                    for (int i = 0; i < lowincomeregisterlist.size(); i++) {
                        frequencyArray[i] = lowincomeregisterlist.get(i).getObjectName();
                    }
                    setUpAdapter(frequencyArray);

                }

                // Attaches the string adapter for every other type; for an unrecognized key
                // setUpAdapter never ran, so lowIncomeListAdapter is still null on a fresh
                // instance.
                if (!selecteditem.equalsIgnoreCase("income") && !selecteditem.equalsIgnoreCase("household")&& !selecteditem.equalsIgnoreCase("bills")) {
                   lv_common.setAdapter(lowIncomeListAdapter);
                }

                // Installed for every type, but only the string types have a branch; taps on
                // income, household or bills rows go to the adapters' own callbacks.
                lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
                    {
                        // In each branch position indexes the same array passed to setUpAdapter
                        // for that type, so the reported text is exactly the row shown.
                        if (selecteditem.equalsIgnoreCase("citizen")) {
                            mCallback.lowincome_Member_Listitem_selected(positioninarraylist, "citizen", yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("handicapped")) {
                            mCallback.lowincome_Member_Listitem_selected(positioninarraylist, "handicapped",yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("sex")) {
                            mCallback.lowincome_Member_Listitem_selected(positioninarraylist, "sex", maleorfemaleArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("primaryfuel")) {
                            // Register-level fields take a single value, so no record index is
                            // passed.
                            mCallback.lowincome_Register_Listitem_selected("primaryfuel", pfuelsArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("secondaryfuel")) {
                            mCallback.lowincome_Register_Listitem_selected("secondaryfuel", sfuelsArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("healthcare")) {
                            mCallback.lowincome_Register_Listitem_selected("healthcare", yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("subsidizedhome")) {
                            mCallback.lowincome_Register_Listitem_selected("subsidizedhome", yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("incomeassistance")) {
                            mCallback.lowincome_Register_Listitem_selected("incomeassistance", yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("city")) {
                            mCallback.lowincome_Register_Listitem_selected("city", cityArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("mcity")) {
                            mCallback.lowincome_Register_Listitem_selected("mcity", cityArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("state")) {
                            mCallback.lowincome_Register_Listitem_selected("state", stateArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("mstate")) {
                            mCallback.lowincome_Register_Listitem_selected("mstate", stateArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("country")) {
                            mCallback.lowincome_Register_Listitem_selected("country", countryArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("mcountry")) {
                            mCallback.lowincome_Register_Listitem_selected("mcountry", countryArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("unearnedincome")) {
                            mCallback.lowincome_Register_Listitem_selected("unearnedincome", yesornoArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("incometype")) {
                            mCallback.lowincome_Register_Listitem_selected("incometype", incomeTypeArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("frequency")) {
                            mCallback.lowincome_Register_Listitem_selected("frequency", frequencyArray[position]);
                        } else if (selecteditem.equalsIgnoreCase("dwelling")) {
                            mCallback.lowincome_Register_Listitem_selected("dwelling", dwellingArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("workingmember")) {
                            // workingmember never reads positioninarraylist, so -1 is passed as
                            // its index.
                            mCallback.lowincome_Source_Listitem_selected(-1, "workingmember", yesornoArray[position]);
                        }
                        else if (selecteditem.equalsIgnoreCase("oftenpaid")) {
                            // Returns the source index read from "position" so the host updates
                            // the right entry.
                            mCallback.lowincome_Source_Listitem_selected(positioninarraylist, "oftenpaid", frequencyArray[position]);
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Hides the soft keyboard each time the fragment resumes, through the Constant helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        Constant.Companion.keyboardhide(getActivity());
    }

    /**
     * Builds the adapter but does not attach it; onCreateView sets it on lv_common afterwards.
     */
    private void setUpAdapter(String[] array) {
        lowIncomeListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, array)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cast the list view each item as text view
                TextView item = null;
                try {
                    // android.R.layout.simple_list_item_1 has a TextView as its root, so the row
                    // view can be cast and recolored.
                    item = (TextView) super.getView(position,convertView,parent);

                    // Set the item text color
                    item.setTextColor(getResources().getColor(R.color.apptheme_color_subtitle));

                }catch (Resources.NotFoundException e){e.printStackTrace();}
                // Return the modified item
                return item;
            }
        };
    }

}
