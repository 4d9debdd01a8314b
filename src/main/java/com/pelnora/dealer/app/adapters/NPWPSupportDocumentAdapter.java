/*
 * Shows a list of supporting document images, each as a thumbnail with a short label. Rows whose
 * URL is null, empty or the text "null" hide both the image and the label. Otherwise the image is
 * loaded from its URL with Glide, the label is picked from markers found in the item's title, and
 * a tap opens ImageShowDialog with that URL. The list is held by reference, so changes show only
 * after the adapter is notified.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.ImageShowDialog;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;

import java.util.ArrayList;

public class NPWPSupportDocumentAdapter extends RecyclerView.Adapter<NPWPSupportDocumentAdapter.NPWPSupportDocumentViewHolder> {
    private final ArrayList<UploadNPWPModel> npwpSupportImageList;
    private final Pelnora activity;

    public NPWPSupportDocumentAdapter(Pelnora activity, ArrayList<UploadNPWPModel> npwpSupportImageList) {
        this.activity = activity;
        this.npwpSupportImageList = npwpSupportImageList;
    }

    @Override
    public int getItemCount() {
        return npwpSupportImageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NPWPSupportDocumentViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A URL counts as present only if it is not null, not empty and not the literal text
        // "null"; otherwise the row's image and title are hidden.
        if (!"null".equals(npwpSupportImageList.get(position).getmImageURL()) && npwpSupportImageList.get(position).getmImageURL() != null && !npwpSupportImageList.get(position).getmImageURL().isEmpty()) {
            holder.imgDoc.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.imgDoc.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the old one, so a recycled holder opens
        // its current item's image.
        holder.imgDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageShowDialog.getInstance().showDialog(activity, (activity).getSupportFragmentManager(), npwpSupportImageList.get(position).getmImageURL(), "TAG");
            }
        });
        if (npwpSupportImageList.get(position).getmImageURL() != "null" || npwpSupportImageList.get(position).getmImageURL() != null || !npwpSupportImageList.get(position).getmImageURL().isEmpty()) {

            // The placeholder drawable shows while loading and again if the load fails;
            // Glide.with(activity) ties the request to the activity's lifecycle.
            Glide
                    .with(activity)
                    .load(npwpSupportImageList.get(position).getmImageURL())
                    .placeholder(R.drawable.ic_no_image_place_holder)
                    .error(R.drawable.ic_no_image_place_holder)
                    .into(holder.imgDoc);

            // The marker checks run in order and a later match overwrites an earlier label;
            // "attach_surat_tp_0_5" also contains "attach_surat_tp_0", and both give the same
            // label. A title with none of the markers keeps the text already in the view.
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attachment_sppkp" ) )
            {
                holder.tvTitle.setText("SPPKP");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attachment_ktp" ) )
            {
                holder.tvTitle.setText("KTP");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attachment_npwp" ) )
            {
                holder.tvTitle.setText("NPWP");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attachment_skb" ) )
            {
                holder.tvTitle.setText("SKB");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attach_surat_tp_0_5" ) )
            {
                holder.tvTitle.setText("SURAT KETERANGAN");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attach_surat_tp_0" ) )
            {
                holder.tvTitle.setText("SURAT KETERANGAN");
            }
            if ( npwpSupportImageList.get(position).getmTitle().contains( "attach_kartu" ) )
            {
                holder.tvTitle.setText("Kartu Keluarga");
            }
        }
    }

    @NonNull
    @Override
    public NPWPSupportDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_upload_doc, parent, false);
        return new NPWPSupportDocumentViewHolder(view);
    }

    public class NPWPSupportDocumentViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imgDoc;
        private final CustomTextView tvTitle;

        /**
         * Looks up the image and title views once per inflation, so binding does no findViewById
         * calls.
         */
        public NPWPSupportDocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            imgDoc = itemView.findViewById(R.id.img_doc);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
