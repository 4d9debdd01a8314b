/*
 * Asks for an MPIN in a dialog that cannot be cancelled; the title, description and OK label come
 * from the argument Bundle. onCreateView reads the arguments, sets up the window, wires OK and
 * cancel to onClick and fills in the texts. OK checks the entry and, when it has at least six
 * characters, hands it to the listener from setIDialogListener inside a JSONObject. Cancel hands
 * over an empty mpin and dismisses. onDestroyView clears the entry field.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MPINValidationDialog extends DialogFragment implements View.OnClickListener {
    IDialogCallbacks callbackListener;
    Object extraData;
    private CustomEditText et_mpin;
    private Bundle mArgs;
    /**
     * Read from "requestId", default 0, and passed to the listener so it can tell which request
     * answered.
     */
    private int requestId;
    private View view;
    private CustomTextView tv_ok;

    public static MPINValidationDialog newInstance(Bundle bundle) {
        MPINValidationDialog fragment = new MPINValidationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setDesc() {
        String desc = getString("desc", mArgs);

        if (desc.isEmpty()) {
            view.findViewById(R.id.tvDesc).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.tvDesc).setVisibility(View.VISIBLE);
        }

        // The text is set even when empty, so visibility alone decides whether the description
        // shows.
        setHTMLText(view.findViewById(R.id.tvDesc), desc);
    }

    private void setHTMLText(TextView textView, String text) {

        try {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setPositiveButton() {
        String positiveBut = getString("positiveBut", mArgs);

        // An empty label keeps the layout's own OK text.
        if (positiveBut.length() > 0) {
            tv_ok.setText(positiveBut);
        }
    }

    private void setTitle() {
        String title = getString("title", mArgs);

        if (title.isEmpty()) {
            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        }

        setHTMLText(view.findViewById(R.id.tvTitle), title);
    }

    /**
     * A null Bundle or missing key gives "" instead of null, so callers can call isEmpty directly.
     * This overload takes a Bundle; the getString(R.string...) calls in onClick resolve to
     * Fragment.getString(int) instead.
     */
    public String getString(String key, Bundle argument) {
        if (argument == null) {
            return "";
        } else {
            String value = argument.getString(key);
            if (value == null) {
                return "";
            } else {
                return value;
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.tv_ok:
                    // The entry is trimmed first, so "  123456 " counts as six characters. Empty
                    // and too-short entries show the same enter_mpin popup through the host
                    // activity, which the cast requires to be that activity class.
                    String mpin = et_mpin.getText().toString().trim();
                    if (TextUtils.isEmpty(mpin)) {
                        ((Pelnora) getActivity()).showokPopUp(getString(R.string.app_name), getString(R.string.enter_mpin), "");

                    } else if (mpin.length() < 6) {
                        ((Pelnora) getActivity()).showokPopUp(getString(R.string.app_name), getString(R.string.enter_mpin), "");
                    } else {
                        // OK does not dismiss in this method. A valid entry such as "123456" is
                        // sent as {"mpin":"123456"} and the dialog stays open; with no listener, a
                        // valid entry does nothing visible.
                        if (callbackListener != null) {
                            JSONObject object = new JSONObject();
                            object.put("mpin", mpin);
                            callbackListener.onOK(requestId, object);
                        }
                    }
                    break;
                case R.id.tv_cancel:
                    if (callbackListener != null) {
                        // Cancel always sends an mpin of "", so the listener gets the same JSON
                        // shape as for OK.
                        JSONObject object = new JSONObject();
                        object.put("mpin", "");
                        callbackListener.onCancel(requestId, object);
                    }
                    dismiss();
                    break;
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the dialog must be created with a
        // Bundle, as newInstance does.
        mArgs = getArguments();
        TraceUtils.logE("TermsAndConditions", mArgs.toString());
        requestId = mArgs.getInt("requestId", 0);

        view = inflater.inflate(R.layout.dialog_mpin_validate, container, false);

        // The window is set up before the content is attached, as requestFeature requires. The
        // calls that follow block outside touch, cancel and back, so only the two buttons close
        // the dialog.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        et_mpin = view.findViewById(R.id.et_mpin);


        tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        setTitle();
        setDesc();
        setPositiveButton();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the entry field to Utils.clearTextView after super, as the view is torn down.
        Utils.clearTextView(et_mpin);
        TraceUtils.logE("onDestroyView", "mpin onDestroyView called clear textview");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIDialogListener(IDialogCallbacks callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setObject(Object object) {
        this.extraData = object;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }
}
