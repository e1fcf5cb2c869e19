/*
 * Shows a PDF from either a local file path or a remote URL, chosen by a boolean intent extra.
 * onCreate reads the extras and looks up the views, then opens the document. A local path is added
 * to the layout at once. A remote URL is downloaded first, and the pager is added only after the
 * download succeeds. onDestroy closes the adapter of each pager that was created.
 */
package com.pelnelio.enstar.activity.openpdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.io.File;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class PDFViewAct extends Activity {
    private TextView tv_back;
    private TextView tv_modulename;

    private String webUrl = "";
    private String title = "";
    public static final String IS_FILE_SHOW_FROM_WEB_URL_KEY="IS_FILE_FROM_WEB_URL_KEY";

    private RelativeLayout rlPDFPagerLayout = null;
    private PDFViewPager pdfViewPager = null;
    private final String TAG = getClass().getSimpleName();
    private RemotePDFViewPager remotePDFViewPager = null;

    private boolean isFileShowFromWebURL = false;
    TextView txtError;

    private void init() {
        Bundle b1 = getIntent().getExtras();
        if (b1 != null) {
            // Both values can be null when the extras do not hold these keys.
            webUrl = b1.getString(Constant.Companion.getWEBURL_KEY());
            title = b1.getString(Constant.Companion.getTITLE_KEY());
            isFileShowFromWebURL= b1.getBoolean(IS_FILE_SHOW_FROM_WEB_URL_KEY,false);

            // txtError is looked up only when extras exist.
            txtError=(TextView)findViewById(R.id.txtError);

            if(webUrl!=null && !isFileShowFromWebURL)
            {
                File pdfFile = new File(webUrl);
                // A missing file, or one under 10000 bytes such as an 8000-byte file, shows the
                // error text. openPDF still tries to open the path.
                if((!pdfFile.exists()||(pdfFile.length() < 10000)))
                {
                    txtError.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    private void onDownloadSuccess(String fileName) {
        // Receives the destination path reported by the downloader's onSuccess and builds the
        // pager adapter from it.
        PDFPagerAdapter adapter = new PDFPagerAdapter(PDFViewAct.this, fileName);
        remotePDFViewPager.setAdapter(adapter);
        // The remote pager joins the layout only here, so after a failed download the layout stays
        // empty.
        rlPDFPagerLayout.addView(remotePDFViewPager);
    }

    private void openPDF() {
        try {
            // Must run after setWidgetsReferenceObject, because the local branch adds its pager to
            // rlPDFPagerLayout straight away.
            if(isFileShowFromWebURL)
                setPDFFromWebURL(webUrl);
            else
            {
                pdfViewPager = new PDFViewPager(this, webUrl);
                rlPDFPagerLayout.addView(pdfViewPager);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setPDFFromWebURL(String webUrl)
    {
        // The dialog is dismissed on both failure and success. onProgressUpdate only logs.
        final ProgressDialog pd=SCMUtils.showProgressDialog(PDFViewAct.this);
        remotePDFViewPager =
                new RemotePDFViewPager(PDFViewAct.this, webUrl, new es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener() {
                    @Override
                    public void onFailure(Exception ex) {
                        SCMUtils.printLog(TAG, "onFailure");
                        SCMUtils.dismissProgressDialog(pd);
                    }

                    @Override
                    public void onSuccess(String url, String destinationFolder) {
                       SCMUtils.printLog(TAG, "onSuccess " + url + " " + destinationFolder);
                        // The pager is attached before the dialog is dismissed.
                        onDownloadSuccess(destinationFolder);
                        SCMUtils.dismissProgressDialog(pd);
                    }

                    @Override
                    public void onProgressUpdate(int progress, int total) {

                        SCMUtils.printLog(TAG, "onProgressUpdate " + progress + " " + total);
                    }
                });
    }

    private void setWidgetsReferenceObject() {
        tv_modulename = (TextView) findViewById(R.id.tv_module_name);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rlPDFPagerLayout = (RelativeLayout) findViewById(R.id.rlPDFPagerLayout);
    }

    // ============================================= LIFE CYCLE METHODS
    // ============================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pdfview);
        // Any exception during setup is only printed, so the screen may be left partly set up.
        try {
            init();
            setWidgetsReferenceObject();
            openPDF();
            setWidgetsValue();
            setWidgetsListeners();
            SCMUtils.setStatusBarColor(PDFViewAct.this, SharedprefStorage.getInstance(PDFViewAct.this).loadThemeColor());
            SCMUtils.setToolBarBackground(findViewById(R.id.rel_topbar), PDFViewAct.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes the adapter of each pager that was created. Any exception, such as one from a
            // remote pager that never got an adapter, is printed and ignored.
            if (pdfViewPager != null) {
                ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
            }
            if (remotePDFViewPager != null) {
                ((PDFPagerAdapter) remotePDFViewPager.getAdapter()).close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setWidgetsListeners() {
        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }

    private void setWidgetsValue() {
        // Shows the title from the extras, which may be null.
        tv_modulename.setText(title);
    }



}
