/*
 * Shows billing history entries in a RecyclerView, one row per BillHistory_Dataset, with every
 * label text fetched from ScmDBHelper by control key and languageCode. Payment rows hide the arrow
 * and do nothing when tapped. Tapping a bill row sends its transaction date and account number to
 * the owning BillingHistory_All_Fragment through getBillingPDFEncodedData. The nested Downloadpdf
 * task clears any earlier cached download.pdf, writes a fresh copy from an HTTPS URL, and then
 * puts PdfRendererBasicFragment into R.id.li_fragmentlayout. setMonth and getDayNumberSuffix are
 * text helpers that work on their own.
 */
package com.pelnelio.enstar.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.controller.BillingHistory_All_Fragment;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.BillHistory_Dataset;
import com.pelnelio.enstar.fragments.PdfRendererBasicFragment;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class BilingHistoryResultAdapterNew  extends RecyclerView.Adapter<BilingHistoryResultAdapterNew.ViewHolderRecycler> {

    LayoutInflater inflater;
    private Activity activity;
    private ArrayList<BillHistory_Dataset> deviceList;
    View listview;
    /**
     * Assigned in Downloadpdf.doInBackground and read in onPostExecute; if the download throws
     * before assignment it stays null, and onPostExecute's catch then just hides the progress
     * dialog.
     */
    File downloadedPdf;
    int arrayposition =0;
    String status = "";
    Dialog pdfdialog = null;
    /**
     * Source of every localized label. It is obtained in the constructor and passed languageCode
     * on each getControlText call.
     */
    ScmDBHelper DBNew=null;

    public static final String LOG_TAG = "BI::CA";

    String languageCode;
    BillingHistory_All_Fragment fragment;
    private static final String TAG = "BilingHistoryResultAdapterNew";

    SharedprefStorage sharedprefStorage;



    /**
     * Exceptions are swallowed here. A failed lookup leaves sharedprefStorage or DBNew null, and
     * later label lookups then throw into onBindViewHolder's catch.
     */
    public BilingHistoryResultAdapterNew(Activity activity, BillingHistory_All_Fragment billingHistory_fragment,ArrayList<BillHistory_Dataset> deviceList, String languageCode) {
        try{
            this.activity = activity;
            this.deviceList = deviceList;
            this.fragment=billingHistory_fragment;
            this.languageCode =languageCode;

            sharedprefStorage = SharedprefStorage.getInstance( activity);
            DBNew = ScmDBHelper.getInstance(activity);




        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        return (deviceList == null || deviceList.size() <= 0) ? 0 : deviceList.size();
    }

    /**
     * Checks abbreviations in calendar order with contains, so the first match anywhere in the
     * string wins. For example, "Mar 2021" returns the Compare_Mar text. Input with no
     * abbreviation comes back unchanged. A null month throws inside the try and is returned as
     * null.
     */
    public String setMonth(String month) {
        try {
            if (month.contains("Jan")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Jan), languageCode);
            } else if (month.contains("Feb")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Feb), languageCode);
            } else if (month.contains("Mar")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Mar), languageCode);
            } else if (month.contains("Apr")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Apr), languageCode);
            } else if (month.contains("May")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_May), languageCode);
            } else if (month.contains("Jun")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Jun), languageCode);
            } else if (month.contains("Jul")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Jul), languageCode);
            } else if (month.contains("Aug")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Aug), languageCode);
            } else if (month.contains("Sep")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Sep), languageCode);
            } else if (month.contains("Oct")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Oct), languageCode);
            } else if (month.contains("Nov")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Nov), languageCode);
            } else if (month.contains("Dec")) {
                month = DBNew.getControlText(activity.getString(R.string.Compare_Dec), languageCode);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return month;
    }

    @Override
    public void onBindViewHolder(ViewHolderRecycler viewHolderRecycler, int i) {

        final ViewHolderRecycler viewHolder = viewHolderRecycler;

        try {
            BillHistory_Dataset dataset = getItem(i);
            // The position tag is set before the null check, so the click listener can read it
            // even for a row whose data is missing.
            viewHolder.rel_billrow.setTag(i);

            if (dataset != null) {
                viewHolder.tv_paymentdate_label.setText(DBNew.getControlText(activity.getString(R.string.ConnectMe_Date), languageCode));

                // Payment rows get the payment label and no arrow. Bill rows get the history
                // header label and a visible arrow, and only these rows react to taps.
                if (dataset.isIspayment()) {
                    viewHolder.iv_arrow.setVisibility(View.GONE);

                    String pre = DBNew.getControlText(activity.getString(R.string.Billing_Span_Payment), languageCode);
                    String amount = DBNew.getControlText(activity.getString(R.string.Billing_Amount), languageCode);
                    viewHolder.tv_billamount_label.setText(pre + " " + amount);
                } else {

                    viewHolder.iv_arrow.setVisibility(View.VISIBLE);
                    String pre = DBNew.getControlText(activity.getString(R.string.Billing_History_Header), languageCode);
                    String amount = DBNew.getControlText(activity.getString(R.string.Billing_Amount), languageCode);
                    viewHolder.tv_billamount_label.setText(pre + " " + amount);
                }


                String currencysymbol = dataset.getTransactionAmount();


                String symbol = Utils.getNumericalChar(currencysymbol);

                if (currencysymbol!= null) {

                    // A leading "-" marks an adjustment: the localized adjustment label comes
                    // first, followed by three spaces and then the currency symbol and the value
                    // formatted to two decimals.
                    if (currencysymbol.startsWith("-")) {
                        String adjustment = DBNew.getControlText(activity.getString(R.string.Billing_Adjustment), languageCode);
                        viewHolder.tv_billamount_value.setText(adjustment + "   " + Utils.getCurrencySymbol() + Utils.localeNumberFormatting("" + symbol, 2));
                    } else {
                        viewHolder.tv_billamount_value.setText(Utils.getCurrencySymbol() + Utils.localeNumberFormatting("" + symbol, 2));
                    }

                }

                if (dataset.getTransactionDate() != null) {


                    // The date is also kept under the keyed tag R.string.Bill_Date, separate from
                    // the position in the plain tag.
                    viewHolder.rel_billrow.setTag(R.string.Bill_Date,dataset.getTransactionDate() );
                    viewHolder.tv_paymentdate_value.setText(dataset.getTransactionDate());

                }

            }



            // The position is read from the view tag when the row is clicked rather than captured
            // from i, so it matches whatever the holder was last bound to.
            viewHolder.rel_billrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        int pos = (int) v.getTag();

                        if (!deviceList.get(pos).isIspayment()) {
                            SLog.d(TAG,"Inside PDF Layout");

                            String billingDate = deviceList.get(pos).getTransactionDate();
                            String billingId = deviceList.get(pos).getAccountNumber();

                            SLog.d(TAG,"BillingDate "+billingDate);
                            SLog.d(TAG,"BillingId "+billingId);

                            // This call only hands the date and account number to the fragment,
                            // which does the PDF retrieval.
                            fragment.getBillingPDFEncodedData(billingDate, billingId);




                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }
            });

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }








    }





    @Override
    public ViewHolderRecycler onCreateViewHolder(ViewGroup parent,final int viewType) {

        activity.getLayoutInflater();
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_billinghistory_details, parent, false);


        return new ViewHolderRecycler(card);
    }

    /**
     * Days 11 to 13 always take "th". Otherwise the last digit decides: 1 gives "st", 22 gives
     * "nd", 23 gives "rd", and 14 gives "th".
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, which onBindViewHolder's catch
     * absorbs.
     */
    public BillHistory_Dataset getItem(int i) {

        return deviceList.get(i);
    }

    /**
     * The view lookups run once per created holder. An exception leaves the remaining fields null.
     */
    public class ViewHolderRecycler extends RecyclerView.ViewHolder {

        public TextView tv_paymentdate_label,tv_paymentdate_value,tv_billamount_label,tv_billamount_value;
        public TextView iv_arrow;
        public RelativeLayout rel_billrow;

        int ref;


        public ViewHolderRecycler(View itemView) {

            super(itemView);
            try {


                iv_arrow = (TextView) itemView.findViewById(R.id.iv_arrow);
                tv_paymentdate_label = (TextView) itemView.findViewById(R.id.tv_paymentdate_label);

                tv_billamount_label = (TextView) itemView.findViewById(R.id.tv_billamount_label);

                tv_billamount_value = (TextView) itemView.findViewById(R.id.tv_billamount_value);
                tv_paymentdate_value = (TextView) itemView.findViewById(R.id.tv_paymentdate_value);




                rel_billrow = (RelativeLayout) itemView.findViewById(R.id.rel_billrow);



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }






    /**
     * Takes the PDF URL as params[0]. onPreExecute runs on the UI thread, then doInBackground on a
     * worker thread, then onPostExecute back on the UI thread.
     */
    public class Downloadpdf extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



            SCMProgressDialog.showProgressDialog(activity);
            File cacheDir;
            String pdfFileName = "/download.pdf";

            // Removes a previous download first, so the cached file holds only this run's bytes.
            cacheDir = new File(activity.getCacheDir(), pdfFileName); //This will be your pdf path
            if (cacheDir.exists()) {

                cacheDir.delete();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            String url = params[0];
            InputStream inputStream = null;
            HttpsURLConnection urlConnection = null;
            try {
                URL mUrl = new URL(url);
                // The cast needs an https URL. A plain http URL returns a different connection
                // type, so the cast throws and the exception is caught below.
                urlConnection = (HttpsURLConnection) mUrl.openConnection();
                {


                    urlConnection.setRequestMethod("GET");

                    urlConnection.setDoOutput(true);
                    // connect
                    urlConnection.connect();
                    // This JVM-wide property is set after connect, so it can only affect
                    // connections opened later in the process.
                    System.setProperty("http.keepAlive", "false");

                    inputStream = urlConnection.getInputStream();
                    downloadedPdf = new File(activity.getCacheDir(), "/download.pdf");
                    downloadedPdf.getAbsoluteFile();

                    FileOutputStream fileOutput = new FileOutputStream(downloadedPdf);

                    // Copies the body in chunks of up to 1 MiB until read returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[1024 * 1024];
                    int bufferLength = 0;

                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }

                    fileOutput.close();
                    inputStream.close();

                    downloadedPdf.length();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            try {


                if (downloadedPdf.exists()) {


                }



                long size = downloadedPdf.length();


                // The dialog is hidden before the fragment transaction. The catch below hides it
                // as well when any step throws.
                SCMProgressDialog.hideProgressDialog();



                // The activity must be a FragmentActivity for this cast to succeed.
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                Fragment mFragment = new PdfRendererBasicFragment();
                Bundle pb = new Bundle();

                // The "PDFutility" flag is an argument read by PdfRendererBasicFragment.
                pb.putBoolean("PDFutility", false);
                mFragment.setArguments(pb);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.li_fragmentlayout, mFragment, "PdfRendererBasicFragment");
                // fragment open transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Adding the transaction to the back stack lets Back return from the PDF view to
                // the billing history.
                fragmentTransaction.addToBackStack("PdfRendererBasicFragment");
                fragmentTransaction.commit();



            } catch (Exception e) {
                e.printStackTrace();
                SCMProgressDialog.hideProgressDialog();
            }

        }

    }






}
