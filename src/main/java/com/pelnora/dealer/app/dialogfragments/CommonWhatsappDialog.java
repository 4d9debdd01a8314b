/*
 * Shows a dialog that cannot be cancelled and whose icon, status image, title, message, optional
 * product list and up to four buttons are all set from the arguments bundle. Everything is built
 * inside onCreateView: each optional element is hidden when its argument is 0 or empty, and a
 * product list given as a JSON array string is parsed into JSONObject rows for a
 * SellInProductListAdapter. The positive, WhatsApp and close buttons all report onOK with the same
 * requestId and payload, and only the negative button reports onCancel, so a listener cannot tell
 * the first three apart. show adds the fragment with a commit that tolerates saved state and logs
 * any failure instead of throwing.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SellInProductListAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonWhatsappDialog extends DialogFragment {
    /**
     * Read from the arguments in onCreateView and echoed in every callback; it defaults to 0.
     */
    private int requestId;
    IDialogCallbacks dialogListener;
    Object payload;

    public CommonWhatsappDialog() {
    }

    public static CommonWhatsappDialog newInstance(Bundle bundle) {
        CommonWhatsappDialog fragment = new CommonWhatsappDialog();

        fragment.setArguments(bundle);
        return fragment;
    }

    private void setHTMLText(TextView tv, String htmlText) {
        try {
            Spanned htmlSpan = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY);
            tv.setText(htmlSpan);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Returns defValue when the key is missing or holds null, otherwise the stored string; the
     * bundle itself must not be null.
     */
    public String getString(String key, String defValue, Bundle bundle){
        String value = bundle.getString(key);
        if(value == null){
            return defValue;
        } else {
            return value;
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be present, because requestId and the strings below are read from
        // them without a null check.
        Bundle args = getArguments();
        int myInt = args.getInt("requestId", 0);
        requestId = myInt;

        View view = inflater.inflate(R.layout.alert_dialog_common_whatsapp, container, false);
        // requestFeature has to be called before the window gets its content, which is why it is
        // done here in onCreateView.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A transparent window background lets the inflated layout supply the visible shape of the
        // dialog.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Returning true for KEYCODE_BACK consumes the key, so together with the two calls above
        // the dialog can only be closed by one of its buttons.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        ImageView ivIcone = (ImageView) view.findViewById(R.id.ivIcon);
        // 0, which is also what getInt returns for a missing key, hides the icon.
        int drawableId = args.getInt("drawableId");

        if (drawableId == 0) {
            ivIcone.setVisibility(View.GONE);
        } else {
            try {
                ivIcone.setVisibility(View.VISIBLE);
                ivIcone.setImageResource(drawableId);
            } catch (Exception e) {

                // Only a missing resource falls back to the launcher icon; any other exception
                // leaves the image as it was, and both cases are logged.
                if (e instanceof Resources.NotFoundException) {
                    ivIcone.setImageResource(R.mipmap.ic_launcher);
                }

                TraceUtils.logException(e);
            }

        }

        ImageView ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
        int drawableStatusId = args.getInt("drawableStatusId");
        // The status image follows the same rules: 0 hides it, and a missing resource falls back
        // to the launcher icon.
        if (drawableStatusId == 0) {
            ivStatus.setVisibility(View.GONE);
        } else {
            try {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(drawableStatusId);
            } catch (Exception e) {
                if (e instanceof Resources.NotFoundException) {
                    ivStatus.setImageResource(R.mipmap.ic_launcher);
                }

                TraceUtils.logException(e);
            }

        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        String titStr = args.getString("title");
        // The title string must be present, with an empty string to hide it, because length() is
        // called on it directly; the same holds for message, whatsappButTxt, CloseButTxt and
        // negativeBut.
        if (titStr.length() > 0) {
            tvTitle.setText(titStr);
            tvTitle.setVisibility(View.VISIBLE);
            int textColor = args.getInt("titleColor", 0);
            // Colours in this dialog are resource ids; 0 and -1 both leave the layout's colour.
            if (textColor != 0 && textColor != -1) {
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), textColor));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvMesg = (TextView) view.findViewById(R.id.tvMesg);
        String msgStr = args.getString("message");
        if (msgStr.length() > 0) {
            setHTMLText(tvMesg, msgStr);
            tvMesg.setVisibility(View.VISIBLE);
            int textColor = args.getInt("messageColor", 0);
            if (textColor != 0 && textColor != -1) {
                tvMesg.setTextColor(ContextCompat.getColor(requireContext(), textColor));
            }
        } else {
            tvMesg.setVisibility(View.GONE);
        }

        //product list
        RecyclerView rvProductList=view.findViewById(R.id.rvProductList);
        String productList = args.getString("productList");
        // Unlike the other strings, a missing or empty productList simply hides the list.
        if(productList!=null && productList.length()>0){
            try {
                rvProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
                JSONArray distJson = new JSONArray(productList);
                ArrayList<JSONObject> products = new ArrayList<>();
                // An empty JSON array such as "[]" sets no adapter, but the list view is still
                // made visible below.
                if(distJson.length()> 0) {
                    for(int i =0;i<distJson.length(); i++) {
                        products.add(distJson.getJSONObject(i));
                    }
                    // The hosting activity must be an Pelnora, or this cast fails.
                    SellInProductListAdapter productListAdapter = new SellInProductListAdapter((Pelnora) getActivity(),products);
                    rvProductList.setAdapter(productListAdapter);
                    productListAdapter.notifyDataSetChanged();
                }
                // When a product list is present, the message is set again as the raw string,
                // which replaces the span that setHTMLText set above.
                tvMesg.setText(msgStr);
                rvProductList.setVisibility(View.VISIBLE);
            }catch (JSONException je){
                TraceUtils.logException(je);
            }
        } else {
            rvProductList.setVisibility(View.GONE);
        }

        TextView tvPostiveBut = (TextView) view.findViewById(R.id.tvPositiveBut);
        // Only this label has an empty default, so it is the one string key the caller may leave
        // out.
        String postiveButStr = args.getString("positiveBut", "");
        if (postiveButStr.length() > 0) {
            tvPostiveBut.setText(postiveButStr);
            tvPostiveBut.setVisibility(View.VISIBLE);
            int textColor = args.getInt("positiveButColor", 0);
            if (textColor != 0 && textColor != -1) {
                tvPostiveBut.setTextColor(ContextCompat.getColor(requireContext(), textColor));
            }
        } else {
            tvPostiveBut.setVisibility(View.GONE);
        }

        // Reports onOK and dismisses, even when no listener is set.
        tvPostiveBut.setOnClickListener(v -> {
            if(dialogListener!=null) {
                dialogListener.onOK(requestId, payload);
            }

            dismiss();
        });

        TextView whatsappBut = (TextView) view.findViewById(R.id.tvWhatsappBut);
        // This button takes no colour argument and keeps the layout's colour.
        String whatsappButTxt = args.getString("whatsappButTxt");
        if (whatsappButTxt.length() > 0) {
            whatsappBut.setText(whatsappButTxt);
            whatsappBut.setVisibility(View.VISIBLE);
        } else {
            whatsappBut.setVisibility(View.GONE);
        }

        // Sends the same onOK, requestId and payload as the positive button, so the listener sees
        // no difference between them.
        whatsappBut.setOnClickListener(v -> {
            if(dialogListener!=null) {
                dialogListener.onOK(requestId, payload);
            }

            dismiss();
        });

        TextView closeBut = (TextView) view.findViewById(R.id.tvCloseBut);
        // The key begins with a capital C, unlike the other button keys.
        String closeButTxt = args.getString("CloseButTxt");
        if (closeButTxt.length() > 0) {
            closeBut.setText(closeButTxt);
            closeBut.setVisibility(View.VISIBLE);
        } else {
            closeBut.setVisibility(View.GONE);
        }

        // Also reports onOK, the third button that does so.
        closeBut.setOnClickListener(v -> {
            if(dialogListener!=null) {
                dialogListener.onOK(requestId, payload);
            }

            dismiss();
        });

        TextView tvNegativeBut = (TextView) view.findViewById(R.id.tvNegativeBut);
        String negativeBut = args.getString("negativeBut");
        if (negativeBut.length() > 0) {
            tvNegativeBut.setText(negativeBut);
            tvNegativeBut.setVisibility(View.VISIBLE);
            int textColor = args.getInt("negativeButColor", 0);
            if (textColor != 0 && textColor != -1) {
                tvNegativeBut.setTextColor(ContextCompat.getColor(requireContext(), textColor));
            }
        } else {
            tvNegativeBut.setVisibility(View.GONE);
        }

        // The only button that reports onCancel; it dismisses whether or not a listener is set.
        tvNegativeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialogListener!=null){
                    dialogListener.onCancel(requestId, payload);

                }
                dismiss();
            }
        });

        // A screen view is logged on every view creation, so a re-created dialog logs again.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(),"Common Dialog Page","","","","","","","","","");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The listener and payload live only in fields, so after re-creation by the system the buttons
     * just dismiss.
     */
    public void setIDialogListener(IDialogCallbacks dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setObject(Object payload) {
        this.payload = payload;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
}
