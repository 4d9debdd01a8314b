/*
 * Shows a message dialog built on BottomBaseDialog. Its icon, title, error code, message,
 * check-status button, one or two action buttons and two close icons all come from keys in its
 * argument Bundle. newInstance stores the Bundle, and onCreateView calls dialogSettings and
 * inflates the layout. onViewCreated then saves the root view and the arguments into fields before
 * calling the set* helpers, which read those fields, so that order is required. Button clicks send
 * requestId and the payload from setObject to the listener from setIDialogListener, then call
 * closeDialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.res.Resources;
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

public class BottomMessageSuccessOrFailDialog extends BottomBaseDialog {
    /**
     * Object passed back unchanged in every listener callback. It is null until setObject is
     * called.
     */
    Object payload;
    private View view;
    private Bundle mArgs;
    /**
     * Read from the arguments in onViewCreated and reported by all three click listeners. The
     * check-status button reports it plus one.
     */
    private int requestId;
    IDialogCallbacks dialogListener;
    private CustomTextView tvTitle;
    private CustomTextView tvMessage;
    /**
     * Colour resource id for the message text. Both 0 and -1 leave the layout's colour in place.
     */
    private int messageColorId = 0;

    /**
     * The Bundle becomes the fragment arguments, so onViewCreated reads it back through
     * getArguments, and it survives fragment recreation.
     */
    public static BottomMessageSuccessOrFailDialog newInstance(Bundle args) {
        BottomMessageSuccessOrFailDialog fragment = new BottomMessageSuccessOrFailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        dialogSettings();
        View view = inflater.inflate(R.layout.bottom_dialog_success_or_fail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        mArgs = getArguments();
        // Each integer key falls back to the default given in its call when it is absent.
        // requestId must be stored here, before any click, because the listeners read the field.
        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        int titleColor = getInt("titleColor", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        tvTitle = (CustomTextView) view.findViewById(R.id.tvtitle);
        tvMessage = (CustomTextView) view.findViewById(R.id.tvmessage);
        // A type of 1 passes 68 and 76 to Utils.getSizeByViewport for the icon's width and height.
        // Every other value, including the default 0, passes 240 and 156.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        }else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }
        int drawableId = getInt("drawableId", mArgs, R.mipmap.loader);
        // The warning icon tints the title. setTitle runs afterwards and replaces this colour
        // whenever titleColor is neither 0 nor -1, so an explicit titleColor wins.
        if (drawableId == R.drawable.ic_warnings) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.warning_text_color));
        }
        setTitle(titleColor);
        setErrorCode();
        setMessage();
        setDrawable();
        setCheckStatusButton();
        setNegativeAndPositiveButton(buttonOrientationType);
        setCloseIcon();
        setNewCloseIcon();
        // Listeners go on the buttons of both rows, but only the row that
        // setNegativeAndPositiveButton left visible can be tapped.
        view.findViewById(R.id.tvStatus).setOnClickListener(checkStatusClickListener);
        view.findViewById(R.id.llTwoButtons).findViewById(R.id.tvOk).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.llTwoButtons).findViewById(R.id.tvCancel).setOnClickListener(negetiveClickListener);
        view.findViewById(R.id.llOneButton).findViewById(R.id.tvOk).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.llOneButton).findViewById(R.id.tvCancel).setOnClickListener(negetiveClickListener);
    }

    private void setCheckStatusButton(){
        // An empty label hides the check-status button. Otherwise the button shows the label, and
        // its click reports requestId + 1.
        String strT = getString("checkStatusBut",mArgs);
        if(strT.length() > 0){
            TextView tv = view.findViewById(R.id.tvStatus);
            tv.setText(strT);
        }else{
            view.findViewById(R.id.tvStatus).setVisibility(View.GONE);
        }
    }

    private void setNegativeAndPositiveButton(int buttonOrientationType){
        // A value of 1 shows llOneButton and hides llTwoButtons. Any other value, the default 0
        // included, does the reverse. Both rows hold a tvOk and a tvCancel filled from the same
        // positiveBut and negativeBut keys.
        if(buttonOrientationType == 1){
            view.findViewById(R.id.llOneButton).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llTwoButtons).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.llOneButton));
            setNegativeButton(view.findViewById(R.id.llOneButton));
        }else{
            view.findViewById(R.id.llOneButton).setVisibility(View.GONE);
            view.findViewById(R.id.llTwoButtons).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.llTwoButtons));
            setNegativeButton(view.findViewById(R.id.llTwoButtons));
        }
    }

    /**
     * The parameter shadows the root view field, so the tvOk lookup stays inside the button row
     * that was passed in.
     */
    private void setPositiveButton(View view){
        String strP = getString("positiveBut",mArgs);
        if(strP.length() > 0){
            TextView tvOk = view.findViewById(R.id.tvOk);
            tvOk.setText(strP);
        }else{
            view.findViewById(R.id.tvOk).setVisibility(View.GONE);
        }
    }

    private void setNegativeButton(View view){
        String strN = getString("negativeBut",mArgs);
        if(strN.length() > 0){
            TextView tvCancel = view.findViewById(R.id.tvCancel);
            tvCancel.setText(strN);
            tvCancel.setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.tvCancel).setVisibility(View.GONE);
        }
    }


    private void setTitle(int titleColor){
        String strTitle = getString("title",mArgs);

        // An empty title hides the view, but the empty text is still passed through setHTMLText.
        if(strTitle.isEmpty()){
            view.findViewById(R.id.tvtitle).setVisibility(View.GONE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tvtitle), strTitle);
        // Both 0 and -1 mean no override. For example, a titleColor of -1 keeps the warning colour
        // or the layout colour.
        if (titleColor != 0 && titleColor != -1)
            tvTitle.setTextColor(ContextCompat.getColor(requireContext() , titleColor));
    }

    private void setErrorCode(){
        String strErrorCode = getString("errorCode",mArgs);
        // The row is only made visible for a non-empty code, while its text is always set wrapped
        // in brackets. For example, E12 is shown as "[ E12 ]".
        if(!strErrorCode.isEmpty()){
            view.findViewById(R.id.tvErrorCode).setVisibility(View.VISIBLE);
        }
        strErrorCode = "[ "+strErrorCode+" ]";
        setHTMLText((TextView) view.findViewById(R.id.tvErrorCode),strErrorCode);
    }

    private void setMessage(){
        String strMessage = getString("message",mArgs);
        // An empty message hides the view. The colour override below uses the same 0 and -1 rule
        // as the title.
        if(strMessage.isEmpty()){
            view.findViewById(R.id.tvmessage).setVisibility(View.GONE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tvmessage),strMessage);
        if (messageColorId != 0 && messageColorId != -1)
            tvMessage.setTextColor(ContextCompat.getColor(requireContext(), messageColorId));
    }

    /**
     * Parses the string as HTML, so callers can pass markup. Any exception is logged, and the view
     * keeps its previous text.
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
        // An empty imageurl uses the drawableId resource, which defaults to the loader mipmap. Any
        // other url goes to ImageUtils.loadImage, with the loader mipmap as its last argument.
        if (url.equalsIgnoreCase("")) {
            int mDrawableImg = getInt("drawableId",mArgs, R.mipmap.loader);
            try {
                ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(mDrawableImg);
            }catch (Exception e){
                // An id that names no resource falls back to the loader mipmap. Any other failure
                // is only logged.
                if(e instanceof Resources.NotFoundException){
                    ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(R.mipmap.loader);
                }else{
                    TraceUtils.logException(e);
                }
            }

        }else {
            ImageUtils.loadImage(getContext(), url, (ImageView) view.findViewById(R.id.ivIcon), R.mipmap.loader);
        }
    }

    private void setCloseIcon(){
        // A missing key reads as false. Hiding this icon also stops outside touches and cancel
        // from closing the dialog. setNewCloseIcon does the same and neither restores it, so the
        // dialog stays cancelable only when showclose and shownewclose are both true.
        boolean show = mArgs.getBoolean("showclose");
        ImageView ivClose = view.findViewById(R.id.ivClose);
        if(!show && getDialog() != null){
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        ivClose.setVisibility(show?View.VISIBLE:View.GONE);
        ivClose.setOnClickListener((v)->{
            closeDialog();
        });
    }

    private void setNewCloseIcon(){
        // Uses the same rule as setCloseIcon, but for the ivcrossIcon view and the shownewclose
        // key.
        boolean show = mArgs.getBoolean("shownewclose");
        ImageView ivClose = view.findViewById(R.id.ivcrossIcon);
        if(!show && getDialog() != null){
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        ivClose.setVisibility(show?View.VISIBLE:View.GONE);
        ivClose.setOnClickListener((v)->{
            closeDialog();
        });
    }

    /**
     * Reports requestId + 1 through onOK. For example, requestId 40 arrives as 41, while the
     * positive button reports 40.
     */
    private final View.OnClickListener checkStatusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogListener != null){
                dialogListener.onOK(requestId + 1,payload);
            }
            closeDialog();
        }
    };

    /**
     * Reports the unchanged requestId through onOK. With no listener set, the click only closes
     * the dialog.
     */
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogListener != null){
                dialogListener.onOK(requestId,payload);
            }
            closeDialog();
        }
    };

    /**
     * Reports through onCancel with the same requestId and payload as the positive button.
     */
    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogListener != null){
                dialogListener.onCancel(requestId,payload);
            }
            closeDialog();
        }
    };

    /**
     * The listener is held in a plain field, not in the arguments Bundle, so a recreated fragment
     * starts without one until this is called again.
     */
    public void setIDialogListener(IDialogCallbacks listener){
        this.dialogListener = listener;
    }

    public void setObject(Object object){
        this.payload = object;
    }
}
