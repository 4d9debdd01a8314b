/*
 * Shows one notification body, given as HTML in param1, with a close control. The close control
 * asks the host to refresh the notification count and then sends it a back key press to leave the
 * screen. The toolbar is set when the view is built and again each time the fragment is unhidden.
 */
package com.pelnora.dealer.app.fragments.inbox;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.fragments.Parent;

public class NotificationDetailsFragment extends Parent implements IResponseCallback {

    private TextView textView, tv_close;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;

    public NotificationDetailsFragment() {
    }

    /**
     * Both strings go into the arguments, but onCreate reads back only param1.
     */
    public static NotificationDetailsFragment newInstance(String param1, String param2) {
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreate runs before onCreateView, so the body text is ready when the view is built.
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notification_details, container, false);
        pelnora.hideSoftKeyboard();
        pelnora.onFragmentInteraction(0, "null", null, true, true);
        textView = rootView.findViewById(R.id.desc_tv);
        tv_close = rootView.findViewById(R.id.tv_close);
        // Html.fromHtml turns the markup into styled text for the TextView.
        textView.setText(Html.fromHtml(mParam1));
        tv_close.setOnClickListener(view -> {
            // The count is requested before the back press, while this fragment is still attached
            // to the host.
            pelnora.getNotiCount();
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        });
        return rootView;
    }

    @Override
    public void onSuccess(int requestId, Object response, boolean isValidResponse) {

    }

    @Override
    public void onError(int requestId, String errorMessage, int errorType, Object object) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the toolbar state from onCreateView whenever the fragment becomes visible
            // again.
            pelnora.onFragmentInteraction(0, "null", null, true, true);
        }
    }
}
