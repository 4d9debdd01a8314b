package com.pelnora.dealer.app.utils;

import android.view.View;

/** Click handling for sensitive buttons: touches are ignored while another window covers the view (tapjacking). */
public class ClickSecurityHelper {

    public void secureClick(View view, View.OnClickListener listener) {
        // Without this, a tap that passes through an overlaying window still reaches the listener.
        view.setFilterTouchesWhenObscured(true);
        view.setOnClickListener(listener);
    }
}
