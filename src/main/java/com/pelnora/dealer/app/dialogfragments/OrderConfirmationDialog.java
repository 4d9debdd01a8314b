/*
 * Shows an order summary before it is confirmed, with a title, description and message taken from
 * the argument Bundle. It also lists the products in the childs array of the JSONObject passed to
 * setData. setData and setIDialogListener must be called before the view is created. The confirm
 * button hands the same JSONObject to onOK with the requestId argument and closes the dialog,
 * while the close icon only dismisses it.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderConfirmationDialog extends BottomBaseDialog {

    private Bundle mArgs;

    IDialogCallbacks dialogListener;
    /**
     * Holds the order payload from setData; it must be set before onViewCreated, which reads its
     * childs array without a null check. The same object is returned by onOK.
     */
    JSONObject data;
    JSONArray products;
    private View view;
    private LinearLayout llProducts;

    public static OrderConfirmationDialog newInstance(Bundle args) {
        OrderConfirmationDialog frag = new OrderConfirmationDialog();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.cdialogcustom, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
        this.mArgs = getArguments();


        // This local copy is captured by the confirm lambda.
        int requestId = getInt("requestId", mArgs, 0);
        llProducts = view.findViewById(R.id.ll_shop_products);

        setTitle();
        setTitleDescription();
        setMessage();

        // optJSONArray returns null when childs is missing or not an array; in that case the
        // product list is hidden.
        products = data.optJSONArray("childs");
        if (products != null)
            setProducts(products);
        else
            llProducts.setVisibility(View.GONE);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (dialogListener != null)
                dialogListener.onOK(requestId, data);
            closeDialog();
        });
        // The close icon dismisses the dialog without calling the listener, unlike confirm.
        view.findViewById(R.id.dialogClose).setOnClickListener(v -> dismiss());

    }


    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setIDialogListener(IDialogCallbacks dlsn) {
        this.dialogListener = dlsn;
    }


    private void setMessage() {

        String message = getString("message", mArgs);

        setHTMLText((TextView) view.findViewById(R.id.tv_message), message);

        // The text is set before the empty check; an empty message then hides the view.
        if (message.isEmpty())
            view.findViewById(R.id.tv_message).setVisibility(View.GONE);
    }


    private void setTitle() {

        String title = getString("title", mArgs);

        if (title.isEmpty())
            view.findViewById(R.id.title).setVisibility(View.GONE);
        setHTMLText((TextView) view.findViewById(R.id.title), title);


    }

    private void setTitleDescription() {

        String description = getString("description", mArgs);

        // Unlike the title and message, the description is rendered only when non-empty, and in
        // that case it is shown explicitly.
        if (description.isEmpty()) {
            view.findViewById(R.id.description).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.description).setVisibility(View.VISIBLE);
            setHTMLText((TextView) view.findViewById(R.id.description), description);
        }
    }

    private void setProducts(JSONArray products) {

        for (int i = 0; i < products.length(); i++) {

            try {
                // Each row is inflated without a parent, so addView gives it the container's
                // default layout params. optString fills any missing field with an empty string.
                View view1 = LayoutInflater.from(requireActivity()).inflate(R.layout.shop_product_selected_item, null, false);
                JSONObject jsonObject = products.getJSONObject(i);

                ((CustomTextView) view1.findViewById(R.id.tv_shop_product_name)).setText(jsonObject.optString("prd_name"));
                ((CustomTextView) view1.findViewById(R.id.tv_shop_product_category)).setText(jsonObject.optString("prd_ctgr"));
                ((CustomTextView) view1.findViewById(R.id.tv_shop_product_qty)).setText(jsonObject.optString("qty"));

                llProducts.addView(view1);
            } catch (Exception ex) {
                TraceUtils.logException(ex);
            }
        }
    }

    /**
     * If HTML parsing throws, the error is logged and the view keeps its previous text.
     */
    private void setHTMLText(TextView displayTextView, String htmlText) {

        try {
            displayTextView.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


}
