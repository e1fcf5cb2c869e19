/*
 * Shows a single-choice list of car names passed in the fragment arguments, marks the current car,
 * and reports the tapped car's id to the host. Arguments give the names under "CARNAME", the
 * current car's key under "CARPOSTION" and a two-way id/name map under "evcarmap". The current key
 * is turned into a name through the map, and that name is matched against the array to pick the
 * checked row. A tap turns the tapped name back into its id with the map's reverse lookup and
 * hands it to Electricvehicle_Screen.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Electricvehical_Carlist_Fragment extends Fragment {
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    TextView tv_headerdetail, tv_editmode;
    TextView btn_Plus;
    String CarName = "";
    int Carpostion;
    ListView lv_common;
    String languageCode;
    ScmDBHelper DBNew = null;
    /**
     * Row labels, in list order; row positions index this array.
     */
    String[] array_carname;
    /**
     * Maps an integer car key to its name and back; both the initial check and the tap handler
     * depend on it.
     */
    private BidirectionalMap<Integer, String> evcarmap;


    private static final String TAG = "Electricvehical_Carlist_Fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Electricvehicel_car_lis", "onCreate");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_seeting_carlistdetails, container, false);
        try {

            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_headerdetail = (TextView) v.findViewById(R.id.tv_headerdetail);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            lv_common = (ListView) v.findViewById(R.id.lv_common);
            btn_Plus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            btn_Plus.setVisibility(View.GONE);
            tv_editmode.setVisibility(View.GONE);
            // Without arguments the names array and map stay null; the adapter and tap steps then
            // fail inside their own try blocks and only print the error.
            final Bundle bundle = this.getArguments();
            if (bundle != null) {
                array_carname = bundle.getStringArray("CARNAME");
                Carpostion = bundle.getInt("CARPOSTION");

                evcarmap = (BidirectionalMap<Integer, String>) bundle.getSerializable("evcarmap");
                // The value under "CARPOSTION" is used as a map key, not as an index into
                // array_carname.
                CarName = evcarmap.get(Carpostion);

            }
            lv_common.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adapter = null;
        try {
            // The single-choice row layout draws the radio button that setItemChecked marks.
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, array_carname) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = null;
                    try {
                        textView = (TextView) super.getView(position, convertView, parent);
                        // Only a missing color resource is caught here; the row is then returned
                        // with its default text color.
                        textView.setTextColor(getResources().getColor(R.color.apptheme_color_subtitle));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    return textView;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            lv_common.setAdapter(adapter);
            for (int i=0;i< array_carname.length;i++){
                // Names match case-insensitively, so with names ["Car A", "Car B"] and CarName
                // "car b", row 1 is checked. Single-choice mode keeps one checked row, so if
                // several names match, the last one wins.
                if (array_carname[i].equalsIgnoreCase(CarName)){
                    lv_common.setItemChecked(i,true);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
                try {

                    // The reverse lookup takes the name at the tapped row back to its key, so
                    // names must be unique in the map for the right id to be returned.
                    int key = evcarmap.getKey(array_carname[position]);
                    SLog.d(TAG, "EV CAR ID:::::::::::::::" + key);
                    ((Electricvehicle_Screen) getActivity()).onelectricvehicle_carlist_selected(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lv_common.setOnItemClickListener(itemClickListener);

        globalvariables.findAlltexts((ViewGroup) v);
        return v;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
