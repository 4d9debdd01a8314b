/*
 * Shows a validation message dialog built on BottomBaseDialog. It has an icon, a title, a title
 * description, a message title, a message and a single OK button, all set from keys in its
 * argument Bundle. onViewCreated stores the root view and the arguments, then runs the set*
 * helpers that read them. The negative-button and close-icon helpers do nothing. An OK click sends
 * requestId and the payload from setObject to the listener from setIDialogListener, then calls
 * closeDialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class BottomMessageValidationDialog extends BottomBaseDialog {

    /**
     * Object handed back unchanged to onOK. It is null until setObject is called.
     */
    Object payload;
    private View view;
    private Bundle mArgs;
    IDialogCallbacks dialogListener;
    private ImageView ivIcon;
    private CustomTextView tvTitle;
    private CustomTextView tv_validation_description;

    /**
     * Colour resource id applied to the title and the title description, not to the message views.
     * Both 0 and -1 keep the layout colours.
     */
    private int messageColorId = 0;

    public static BottomMessageValidationDialog newInstance(Bundle args) {
        BottomMessageValidationDialog fragment = new BottomMessageValidationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        dialogSettings();
        View view = inflater.inflate(R.layout.bottom_dialog_validation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        mArgs = getArguments();
        // Kept as a local variable that the OK lambda captures, so it is read once, when the view
        // is created.
        int requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);
        ivIcon = (ImageView) view.findViewById(R.id.ivIcon_validation);
        tvTitle = (CustomTextView) view.findViewById(R.id.tvtitle_validation);
        tv_validation_description = (CustomTextView) view.findViewById(R.id.tv_validation_description);
        // A type of 1 passes 68 and 76 to Utils.getSizeByViewport for the icon size. Any other
        // value passes 240 and 156.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        }else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }
        int drawableId = getInt("drawableId", mArgs, R.mipmap.loader);
        // The warning icon tints the title and the description. setTitle and setTitleDescription
        // run next and replace that colour when messageColorId is neither 0 nor -1.
        if (drawableId == R.drawable.ic_warnings) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity() , R.color.warning_text_color));
            tv_validation_description.setTextColor(ContextCompat.getColor(getActivity() , R.color.warning_text_color));
        }
        setTitle();
        setTitleDescription();
        setMessage();
        setMessageTitle();
        setDrawable();
        setPositiveButton();
        setNegativeButton();
        setCloseIcon();
        // This is the only button wired to the listener, so onCancel is never called from this
        // dialog.
        view.findViewById(R.id.tvOk_val).setOnClickListener((v)->{
            if (dialogListener != null){
                dialogListener.onOK(requestId,payload);
            }
            closeDialog();
        });
    }

    private void setPositiveButton(){
        String strP = getString("positiveBut",mArgs);
        // An empty positiveBut hides the OK button, which leaves no button that reports to the
        // listener.
        if(strP.length() > 0){
            TextView tvOk = view.findViewById(R.id.tvOk_val);
            tvOk.setText(strP);
        }else{
            view.findViewById(R.id.tvOk_val).setVisibility(View.GONE);
        }
    }

    private void setNegativeButton(){
        // This dialog has no negative button.
    }

    private void setTitle(){
        String strTitle = getString("title",mArgs);
        // The title takes messageColorId here, not a separate title colour key.
        if (messageColorId != 0 && messageColorId != -1)
        ((TextView) view.findViewById(R.id.tvtitle_validation)).setTextColor(ContextCompat.getColor(requireContext(), messageColorId));

        if(strTitle.isEmpty()){
            view.findViewById(R.id.tvtitle_validation).setVisibility(View.GONE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tvtitle_validation), strTitle);
    }

    private void setTitleDescription() {
        String strTitleDescription = getString("titleDescription", mArgs);
        if (messageColorId != 0 && messageColorId != -1)
        ((TextView) view.findViewById(R.id.tv_validation_description)).setTextColor(ContextCompat.getColor(requireContext(), messageColorId));

        // Unlike the title, text is only written when non-empty, and the view is made visible
        // explicitly in that case.
        if (strTitleDescription.isEmpty()) {
            view.findViewById(R.id.tv_validation_description).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_validation_description).setVisibility(View.VISIBLE);
            setHTMLText((TextView) view.findViewById(R.id.tv_validation_description), strTitleDescription);
        }
    }

    private void setMessage(){
        String strMessage = getString("message",mArgs);
        // The text is written before the empty check, so an empty message is still set and the
        // view is then hidden.
        setHTMLText((TextView) view.findViewById(R.id.tvmessage_validation),strMessage);
        if(strMessage.isEmpty()){
            view.findViewById(R.id.tvmessage_validation).setVisibility(View.GONE);
        }
    }

    private void setMessageTitle(){
        // Uses the messageTitle key and the same write-then-hide order as setMessage.
        String strMessage = getString("messageTitle",mArgs);
        setHTMLText((TextView) view.findViewById(R.id.tvMessageTitle),strMessage);
        if(strMessage.isEmpty()){
            view.findViewById(R.id.tvMessageTitle).setVisibility(View.GONE);
        }
    }

    /**
     * Parses the string as HTML. Any exception is logged, and the view keeps its previous text.
     */
    private void setHTMLText(TextView tv, String str){
        try {
            tv.setText(HtmlCompat.fromHtml(str, 0));
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    private void setDrawable() {
        String url = getString("imageurl",mArgs);
        // An empty imageurl passes the drawableId resource, which defaults to the loader mipmap,
        // straight to setImageResource. Any other url goes to ImageUtils.loadImage with the loader
        // mipmap.
        if (url.equalsIgnoreCase("")) {
            int mDrawableImg = getInt("drawableId",mArgs, R.mipmap.loader);
            ((ImageView) view.findViewById(R.id.ivIcon_validation)).setImageResource(mDrawableImg);
        }else {
            ImageUtils.loadImage(getContext(), url, (ImageView) view.findViewById(R.id.ivIcon_validation), R.mipmap.loader);
        }
    }

    private void setCloseIcon(){
        // This dialog has no close icon.
    }

    /**
     * The listener is held in a plain field, so it must be set again on a recreated fragment.
     */
    public void setIDialogListener(IDialogCallbacks listener){
        this.dialogListener = listener;
    }

    public void setObject(Object object){
        this.payload = object;
    }
}
