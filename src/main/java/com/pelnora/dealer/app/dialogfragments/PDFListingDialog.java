/*
 * Lets the user pick a PDF from external storage and passes the chosen file's path to the rest of
 * the app by local broadcast. onCreateView inflates the layout, then a background thread walks the
 * whole external storage tree through walkdir and posts back to the main thread. The posted code
 * fills a container with one numbered row per found file. Tapping a row either rejects a file over
 * the size limit through the host's showokPopUp, or sends the broadcast and dismisses the dialog.
 * The mode argument only switches texts, while the tag argument picks the broadcast action and the
 * seq extra.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.File;
import java.util.Vector;

public class PDFListingDialog extends DialogFragment {


    /**
     * Holds the hint shown until rows exist, and the host used to inflate rows, show popups and
     * reach the broadcast manager.
     */
    private TextView tv_npdf;
    private Pelnora activity;
    /**
     * Read from the fragment arguments set by newInstance, so each instance keeps its own values,
     * also after the fragment is recreated.
     */
    private int tag, mode = 1;

    public PDFListingDialog() {

    }

    /**
     * Values go into the arguments Bundle rather than straight into fields so the framework can
     * restore them; onCreateView reads them back.
     */
    public static PDFListingDialog newInstance(int fragTag, int type) {
        PDFListingDialog pdfListingDialog = new PDFListingDialog();

        Bundle args = new Bundle();
        args.putInt("tag", fragTag);
        args.putInt("mode", type);
        pdfListingDialog.setArguments(args);

        return pdfListingDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the dialog exists, so its window can take the enter and exit animation style.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Keeps the host for row inflation, the size popup and the broadcast manager.
        activity = (Pelnora) act;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments, tag stays 0 and mode keeps 1, so the dialog shows the default PDF
        // texts and sends the "regpdf" action with seq "2".
        if (getArguments() != null) {
            tag = getArguments().getInt("tag");
            mode = getArguments().getInt("mode", 1);
        }

        final View view;
        view = inflater.inflate(R.layout.fragment_phase_image_viewer, container, false);

        // The title feature must be requested before the dialog's content is set; the transparent
        // background lets the inflated layout's own look show.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        tv_npdf = (TextView) view.findViewById(R.id.tv_npdf);

        // Mode 2 swaps the header and hint to the text_nic and select_nic_upload strings; any
        // other mode keeps the layout's defaults.
        if (mode == 2) {
            TextView tv_header = (TextView) view
                    .findViewById(R.id.tv_header);
            tv_header.setText(R.string.text_nic);

            tv_npdf.setText(R.string.select_nic_upload);
        }

        // Walking the full storage tree can be slow, so it runs off the main thread, and views are
        // touched only inside the Runnable posted to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Vector<File> pdf_list = new Vector<>();
                final File imgdir = Environment.getExternalStorageDirectory();

                walkdir(imgdir, pdf_list);

                // walkdir returns only after the whole tree is visited, so the main thread reads a
                // finished list.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout ll_all = (LinearLayout) view
                                .findViewById(R.id.ll_container);

                        // With no files found, the hint stays visible with the no_pdf text, or
                        // with no_nic_pdf when mode is 2.
                        if (pdf_list.size() == 0) {
                            tv_npdf.setText(R.string.no_pdf);

                            if (mode == 2)
                                tv_npdf.setText(R.string.no_nic_pdf);

                        } else {
                            tv_npdf.setVisibility(View.GONE);

                            for (int i = 0;
                                 i < pdf_list.size(); i++) {

                                TextView tv_row = (TextView) View.inflate(
                                        activity, R.layout.white_row, null);

                                // The view tag stores the row index as a string, which the click
                                // handler parses back to find the file; the first row gets tag "0"
                                // and text like "1. report.pdf".
                                tv_row.setTag("" + i);
                                tv_row.setText((i + 1) + ". " + pdf_list.get(
                                        i).getName());

                                tv_row.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        final File document = pdf_list.get(Integer
                                                .parseInt(v.getTag()
                                                        .toString()));

                                        // A file removed after the scan is ignored on tap and the
                                        // dialog stays open. The limit compares length() in bytes
                                        // with a strict greater-than, so a 100000-byte file passes
                                        // and a 100001-byte one is rejected.
                                        if (document.exists()) {
                                            // Files above the size limit are rejected with a popup
                                            if (document.length() > 100000) {
                                                if (mode == 2)
                                                    tv_npdf.setText(R.string.no_nic_pdf);

                                                activity
                                                        .showokPopUp(
                                                                mode == 2 ? getString(R.string.nic_max) : getString(R.string.pdf_max),
                                                                mode == 2 ? getString(R.string.pdf_nic_title) : getString(R.string.pdf_title), "");

                                            } else {
                                                Intent broadcastIntent = new Intent();

                                                // Tag 5006 selects the foreigner action, and every
                                                // other tag selects the plain "regpdf" action.
                                                // Combined with the seq rule below, 5006 gives
                                                // foreigner plus "1", 2802 gives "regpdf" plus "1",
                                                // and any other tag gives "regpdf" plus "2".
                                                if (tag == 5006) {
                                                    broadcastIntent.setAction("com.pelnora.dealer.app.regpdf.foreigner");
                                                } else {
                                                    broadcastIntent.setAction("com.pelnora.dealer.app.regpdf");
                                                }
                                                // Receivers get the file path as "data", and
                                                // "attachname" prefixes the file name, so "a.pdf"
                                                // becomes "Temp_a.pdf".
                                                broadcastIntent.putExtra("data", document.toString());
                                                broadcastIntent.putExtra("mimetype", "application/pdf");
                                                broadcastIntent.putExtra("displayname", document.getName());
                                                broadcastIntent.putExtra("attachname", "Temp_" + document.getName());

                                                if (tag == 2802 || tag == 5006) {
                                                    broadcastIntent.putExtra("seq", "1");
                                                } else {
                                                    broadcastIntent.putExtra("seq", "2");
                                                }
                                                // LocalBroadcastManager delivers only to receivers
                                                // registered within this app. The dialog dismisses
                                                // right after sending, so one tap sends one file.
                                                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
                                                localBroadcastManager.sendBroadcast(broadcastIntent);

                                                dismiss();
                                            }
                                        }
                                    }
                                });

                                View v = new View(activity);
                                // -1 is MATCH_PARENT, so each divider is a full-width line one
                                // pixel high, added below its row.
                                v.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
                                v.setBackgroundColor(ContextCompat.getColor(activity, R.color.list_divider));
                                ll_all.addView(tv_row);
                                ll_all.addView(v);
                            }

                        }
                    }
                });
            }
        }).start();

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            TraceUtils.logException(e);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    // Recursively collects all .pdf files below dir
    public void walkdir(File dir, Vector<File> pdf_list) {
        // listFiles returns null for a directory that cannot be read, and such a directory is
        // skipped.
        File listFile[] = dir.listFiles();

        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                // Directories are searched depth first. The match is case-sensitive
                // endsWith(".pdf") on the path, so "scan.pdf" is collected but "SCAN.PDF" is not.
                if (listFile[i].isDirectory()) {
                    walkdir(listFile[i], pdf_list);
                } else if (listFile[i].getAbsolutePath().endsWith(".pdf")) {
                    pdf_list.add(listFile[i]);
                }

            }
        }
    }

    /**
     * Both onAttach overloads cast the host to Pelnora. Attaching to any other activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Pelnora) context;
    }
}
