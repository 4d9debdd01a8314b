/*
 * Builds a bottom status alert from Bundle keys: title, message, drawableId or imageurl, button
 * labels and layout options. onCreateView applies the base dialog settings and inflates the
 * layout. onViewCreated stores the view and arguments, sizes the icon, then sets title, message,
 * icon, buttons and close icon in that order. The OK and cancel buttons in both button containers
 * share two listeners. Each one reports requestId and the object from setObject to the listener
 * from setIDialogListener, then closes the dialog. With no listener set, a tap only closes.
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

public class HotSpotRequestStatusAlertDialog extends BottomBaseDialog {

    /**
     * Optional; when it is null, button taps just close the dialog.
     */
    IDialogCallbacks callbackListener;
    /**
     * Passed back unchanged as the second argument of onOK and onCancel.
     */
    Object extraData;

    private ImageView ivIcon;
    private CustomTextView tvTitle;
    private Bundle mArgs;

    private int requestId;
    /**
     * A raw color int, not a resource id; 0 means the layout's color is kept.
     */
    private int messageColorId = 0;
    /**
     * Root view stored in onViewCreated; every setter reads through it, so they only work after
     * that point.
     */
    private View view;

    public static HotSpotRequestStatusAlertDialog newInstance(Bundle bundle) {
        HotSpotRequestStatusAlertDialog fragment = new HotSpotRequestStatusAlertDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setCloseIcon() {
        // Bundle.getBoolean returns false for a missing key, so the close icon stays hidden unless
        // "showclose" is true.
        boolean showClose = mArgs.getBoolean("showclose");
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(v -> closeDialog());
    }

    private void setDrawable() {
        String imageurl = getString("imageurl", mArgs);

        // An empty image URL selects a local drawable from "drawableId", default completed.
        // Otherwise the URL is loaded through ImageUtils, with completed passed as its last
        // argument.
        if (imageurl.equalsIgnoreCase("")) {
            int resourceId = getInt("drawableId", mArgs, R.drawable.completed);

            try {
                ((ImageView) view.findViewById(R.id.iv_Icon)).setImageResource(resourceId);
            } catch (Exception ex) {
                // A drawableId that does not resolve to a resource falls back to completed. Other
                // failures are only logged, and the icon keeps its layout image.
                if (ex instanceof Resources.NotFoundException) {
                    ((ImageView) view.findViewById(R.id.iv_Icon)).setImageResource(R.drawable.completed);
                } else {
                    TraceUtils.logException(ex);
                }
            }
        } else {
            ImageUtils.loadImage(getContext(), imageurl, view.findViewById(R.id.iv_Icon), R.drawable.completed);
        }
    }

    private void setHTMLText(TextView textView, String text) {

        try {
            // FROM_HTML_MODE_LEGACY lets callers put simple markup in title and message; a parsing
            // failure is logged and leaves the previous text in place.
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    private void setMessage() {
        String message = getString("message", mArgs);

        setHTMLText(view.findViewById(R.id.tv_Message), message);

        if (messageColorId != 0)
            ((TextView) view.findViewById(R.id.tv_Message)).setTextColor(messageColorId);

        // The text has already been set, so an empty message only changes visibility.
        if (message.isEmpty()) {
            view.findViewById(R.id.tv_Message).setVisibility(View.GONE);
        }
    }

    private void setNegativeAndPositiveButton(int buttonOrientation) {
        // 1 picks the horizontal button row; any other value, including the default 0, picks the
        // vertical one. The other row is hidden, and only the visible row gets its labels set.
        if (buttonOrientation == 1) {
            view.findViewById(R.id.ll_OrientationHorizontal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_OrientationVertical).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.ll_OrientationHorizontal));
            setNegativeButton(view.findViewById(R.id.ll_OrientationHorizontal));
        } else {
            view.findViewById(R.id.ll_OrientationHorizontal).setVisibility(View.GONE);
            view.findViewById(R.id.ll_OrientationVertical).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.ll_OrientationVertical));
            setNegativeButton(view.findViewById(R.id.ll_OrientationVertical));

        }
    }

    private void setNegativeButton(View view) {
        String positiveBut = getString("negativeBut", mArgs);

        // Unlike the OK button, the cancel button is made visible explicitly when it has a label,
        // so it shows even if the layout hides it by default.
        if (positiveBut.length() > 0) {
            ((TextView) view.findViewById(R.id.cancelButton)).setText(positiveBut);
            ((TextView) view.findViewById(R.id.cancelButton)).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        }
    }

    private void setPositiveButton(View view) {
        String positiveBut = getString("positiveBut", mArgs);

        // With a label the OK button keeps its layout visibility; an empty label hides it.
        if (positiveBut.length() > 0) {
            ((TextView) view.findViewById(R.id.okButton)).setText(positiveBut);
        } else {
            view.findViewById(R.id.okButton).setVisibility(View.GONE);
        }
    }

    private void setTitle(int titleColorId) {
        String title = getString("title", mArgs);

        if (title.isEmpty()) {
            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }

        setHTMLText(view.findViewById(R.id.tvTitle), title);

        // 0 and -1 both mean no title color; any other value must be a color resource id, or
        // ContextCompat.getColor throws.
        if (!(titleColorId == 0 || titleColorId == -1)) {
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColorId));
        }
    }


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();

        return inflater.inflate(R.layout.dialog_status_hotspot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
        mArgs = getArguments();

        // Arguments are read here, after the view exists, using the base class's getInt with a
        // default. For example, a missing "type" gives 0 and the large icon size.
        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        int titleColor = getInt("titleColor", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);

        ivIcon = view.findViewById(R.id.iv_Icon);
        tvTitle = view.findViewById(R.id.tvTitle);


        // type 1 gives a small 68 by 76 icon; any other type gives 240 by 156, both scaled by
        // viewport.
        if (type == 1) {
            this.ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            this.ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        } else {
            this.ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            this.ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }

        int drawableId = getInt("drawableId", mArgs, R.drawable.completed);

        // The oops drawable colors the title before setTitle runs, so a titleColor other than 0 or
        // -1 overrides this color.
        if (drawableId == R.drawable.oops) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRequestOutstanding));
        }

        // Order matters: setTitle uses tvTitle assigned just above, and every setter reads view
        // and mArgs stored at the start of this method.
        setTitle(titleColor);
        setMessage();
        setDrawable();
        setNegativeAndPositiveButton(buttonOrientationType);
        setCloseIcon();

        // Listeners go on the buttons in both rows, so a tap works whichever orientation was
        // chosen.
        view.findViewById(R.id.ll_OrientationVertical).findViewById(R.id.okButton).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.ll_OrientationVertical).findViewById(R.id.cancelButton).setOnClickListener(negetiveClickListener);
        view.findViewById(R.id.ll_OrientationHorizontal).findViewById(R.id.okButton).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.ll_OrientationHorizontal).findViewById(R.id.cancelButton).setOnClickListener(negetiveClickListener);
    }


    /**
     * Field initializers run at construction, so these listeners already exist when onViewCreated
     * attaches them, even though they are declared below it.
     */
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The callback runs before the close, so the listener receives the event just before
            // the dialog goes away.
            if (callbackListener != null)
                callbackListener.onOK(requestId, extraData);
            closeDialog();
        }
    };
    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (callbackListener != null)
                callbackListener.onCancel(requestId, extraData);
            closeDialog();
        }
    };


    public void setIDialogListener(IDialogCallbacks callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setObject(Object object) {
        this.extraData = object;
    }
}
