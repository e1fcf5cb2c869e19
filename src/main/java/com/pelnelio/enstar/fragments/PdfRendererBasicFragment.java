package com.pelnelio.enstar.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;

import java.io.File;
import java.io.IOException;

/**
 * Renders the PDF at cacheDir/download.pdf one page at a time with PdfRenderer, with previous and
 * next buttons. Only one page is open at a time.
 */
public class PdfRendererBasicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key string for saving the state of current page index.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";

    /**
     * File descriptor of the PDF.
     */
    private ParcelFileDescriptor mFileDescriptor;

    /**
     * {@link android.graphics.pdf.PdfRenderer} to render the PDF.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * Page that is currently shown on the screen.
     */
    private PdfRenderer.Page mCurrentPage;

    /**
     * {@link android.widget.ImageView} that shows a PDF page as a {@link android.graphics.Bitmap}
     */
    private ImageView mImageView;

    /**
     * {@link android.widget.Button} to move to the previous page.
     */
    private Button mButtonPrevious;

    /**
     * {@link android.widget.Button} to move to the next page.
     */
    private Button mButtonNext;

    File file;
    /**
     * This is read from the "PDFutility" argument in onViewCreated. It stays false when no
     * arguments are given.
     */
    Boolean pdfutility = Boolean.valueOf(false);
    String TransactionDate = "";
    TextView tv_editmode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultVariables();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_renderer_basic, container, false);

        // An opening failure is only logged. mPdfRenderer then stays null, and the later page
        // calls hit their catch blocks instead of showing a page.
        try {
            openRenderer();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        getGlobalvariables().findAlltexts((ViewGroup) view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mImageView = (ImageView) view.findViewById(R.id.image);
            mButtonPrevious = (Button) view.findViewById(R.id.previous);
            mButtonNext = (Button) view.findViewById(R.id.next);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);

            // Bind events.
            mButtonPrevious.setOnClickListener(this);
            mButtonNext.setOnClickListener(this);

            // Show the first page by default.
            int index = 0;
            // If there is a savedInstanceState (screen orientations, etc.), we restore the page index.
            if (null != savedInstanceState) {
                // The default is 0 because onSaveInstanceState stores the index only when a page
                // was open.
                index = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
            }
            showPage(index);

            // This text view belongs to the activity, not this fragment, so it is looked up
            // through getActivity(). It is hidden here and given the "Export" label.
            tv_editmode.setVisibility(View.GONE);
            tv_editmode.setText("Export");

            Bundle bundle = getArguments();
            if (bundle != null) {
                pdfutility = Boolean.valueOf(bundle.getBoolean("PDFutility"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getPageCount() {
        return mPdfRenderer.getPageCount();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showPage(int index) {
        try {
            // An index at or past the page count is ignored, so a saved index from a longer
            // document leaves nothing shown. A negative index reaches openPage and is caught
            // below.
            if (mPdfRenderer.getPageCount() <= index) {
                return;
            }
            // PdfRenderer allows only one open page at a time, so the previous page is closed
            // before the next one is opened.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }

            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(index);
            // The bitmap is sized to the page's own width and height, which are in points at 72
            // dpi. For example, a 612×792 page gives a 612×792 ARGB bitmap, about 1.9 MB.
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // Important: the destination bitmap must be ARGB (not RGB).
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            mImageView.setImageBitmap(bitmap);
            updateUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateUi() {
        try {
            int index = mCurrentPage.getIndex();
            int pageCount = mPdfRenderer.getPageCount();

            // Previous is disabled on page 0 and next is disabled on the last page. For example,
            // index 2 of 3 disables only next.
            mButtonPrevious.setEnabled(0 != index);
            mButtonNext.setEnabled(index + 1 < pageCount);

            // The app_name string is formatted with a 1-based page number and the total count, for
            // example "3" and "3" for the last page of three.
            getActivity().setTitle(getString(R.string.app_name, index + 1, pageCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous: {
                // Move to the previous page
                try {
                    // The buttons' enabled state keeps these steps in range. showPage also rejects
                    // an index past the end.
                    showPage(mCurrentPage.getIndex() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.next: {
                // Move to the next page
                try {
                    showPage(mCurrentPage.getIndex() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        // The renderer is released before super.onDetach, while this fragment's fields are still
        // set.
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mCurrentPage) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openRenderer() throws IOException {

        // This local shadows the field of the same name, so the field file is never assigned.
        File file = new File(getActivity().getCacheDir() + "/download.pdf");
        Log.v("filesize", "is file exists " + file.exists());
        // Files of 500 bytes or less, including a missing file whose length is 0, are treated as
        // no PDF available. An alert is shown and the renderer is left unopened.
        if (file.length() <= 500) {
            Utils.showAlert(getActivity(), getDBNew().getControlText("ML_Billing_PDF_NOTAVL", getLanguageCode()));
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        try {
            // This is the PdfRenderer we use to render the PDF.

            // The PDF is read from the downloaded file in the cache directory.
            mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void closeRenderer() throws IOException {
        // The current page is closed first, then the renderer, which also closes its descriptor.
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
            mPdfRenderer = null;
        }
        if (null != mFileDescriptor) {
            mFileDescriptor.close();
            mFileDescriptor = null;
        }
    }
}
