/*
 * Lists uploaded personal documents as image thumbnails, reading directly from the shared
 * uploaded_List in the Constants singleton rather than from a list of its own. Each bind hides the
 * row when the entry has no file path and loads the path into the thumbnail with Glide. Tapping
 * the thumbnail opens ImageShowDialog with that path. A localized title is chosen by matching the
 * entry's title against the upload keys held in Constants. Because both the count and the rows
 * come from that shared list, any code that changes the list must notify this adapter.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.ImageShowDialog;

/**
 * The Pelnora activity supplies the Glide context, the string resources and the fragment manager
 * for the preview dialog.
 */
public class PersonalDataDocumentAdapter extends RecyclerView.Adapter<PersonalDataDocumentAdapter.PersonalDataDocumentViewHolder> {    private final Pelnora activity;



    public PersonalDataDocumentAdapter(Pelnora activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at the moment of the call, since the adapter keeps no copy of
        // it.
        return  Constants.getInstance().uploaded_List.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalDataDocumentAdapter.PersonalDataDocumentViewHolder holder, int position) {


        // When an entry has no usable file path, all three views collapse and the row becomes an
        // empty slot.
        if(Constants.getInstance().uploaded_List.get(position).getFilepath() != "null" && Constants.getInstance().uploaded_List.get(position).getFilepath() !=null && !Constants.getInstance().uploaded_List.get(position).getFilepath().isEmpty()){
            holder.getImgDoc().setVisibility(View.VISIBLE);
            holder.getTvTitle().setVisibility(View.VISIBLE);
            holder.getLlDocument().setVisibility(View.VISIBLE);
        }else {
            holder.getImgDoc().setVisibility(View.GONE);
            holder.getTvTitle().setVisibility(View.GONE);
            holder.getLlDocument().setVisibility(View.GONE);

        }

        // The listener captures this bind's position, so a tap shows the path stored at that index
        // of the shared list.
        holder.getImgDoc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageShowDialog.getInstance().showDialog(activity,activity.getSupportFragmentManager(),Constants.getInstance().uploaded_List.get(position).getFilepath(),"TAG");
            }
        });

        if(Constants.getInstance().uploaded_List.get(position).getFilepath() != "null" || Constants.getInstance().uploaded_List.get(position).getFilepath() !=null || !Constants.getInstance().uploaded_List.get(position).getFilepath().isEmpty()){

            // upload_doc1 is shown while the image loads and also when loading fails.
            Glide.with(activity).
                    load(Constants.getInstance()
                            .uploaded_List
                            .get(position)
                            .getFilepath())
                    .placeholder(R.drawable.upload_doc1)
                    .error(R.drawable.upload_doc1)
                    .into(holder.getImgDoc());

            // The checks run in order and each match overwrites the text before it, so a title
            // containing several keys ends with the last matching label. With no match, the title
            // keeps any text left from a recycled row.
            if (Constants.getInstance().uploaded_List.get(position).getTitle().contains(Constants.getInstance().UPLOAD_SELFIE_IMAGE)){
                holder.getTvTitle().setText(activity.getResources().getString(R.string.lbl_selfie_image));
            }

            if (Constants.getInstance().uploaded_List.get(position).getTitle().contains(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE)){
                holder.getTvTitle().setText(activity.getResources().getString(R.string.lbl_selfie_image_with_working_letter));
            }

            if (Constants.getInstance().uploaded_List.get(position).getTitle().contains(Constants.getInstance().UPLOAD_KTP_IMAGE)){
                holder.getTvTitle().setText(activity.getResources().getString(R.string.lbl_KTP_image));
            }

            if (Constants.getInstance().uploaded_List.get(position).getTitle().contains(Constants.getInstance().UPLOAD_NPWP_IMAGE)){
                holder.getTvTitle().setText(activity.getResources().getString(R.string.lbl_NPWP_image));
            }

            if (Constants.getInstance().uploaded_List.get(position).getTitle().contains(Constants.getInstance().UPLOAD_BJPS_IMAGE)){
                holder.getTvTitle().setText(activity.getResources().getString(R.string.lbl_BPJS_image));
            }


        }



    }

    @NonNull
    @Override
    public PersonalDataDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_document_item, parent, false);
        return new PersonalDataDocumentViewHolder(view);
    }

    /**
     * Caches the thumbnail, title and container views of layout_document_item.
     */
    public class PersonalDataDocumentViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imgDoc;
        private final CustomTextView tvTitle;
        private final LinearLayout llDocument;

        public PersonalDataDocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDoc = itemView.findViewById(R.id.ivDocument);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llDocument = itemView.findViewById(R.id.llDocument);
        }

        public AppCompatImageView getImgDoc() {
            return imgDoc;
        }

        public CustomTextView getTvTitle() {
            return tvTitle;
        }

        public LinearLayout getLlDocument() {
            return llDocument;
        }
    }
}
