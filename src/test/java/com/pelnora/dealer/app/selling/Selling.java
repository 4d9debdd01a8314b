package com.pelnora.dealer.app.selling;

import android.view.View;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.R;

/** Test helper for the selling jobs: the payment account, a product's buy button. */
final class Selling {
    private Selling() {}

    /** Picks the first wallet of the confirmation's account list once it has loaded. */
    static void pay(View confirm) {
        pay(confirm, R.id.spinner_account);
    }

    /** The same, for the confirmations whose account list has another id. */
    static void pay(View confirm, int spinnerId) {
        // Index 1, not 0. Until an item is picked, the dialog refuses with "Please select the
        // account to pay from." (see ReloadTest).
        AppRun.pickSpinnerItem(confirm.findViewById(spinnerId), 1);
    }

    /** Waits for a shown view with this id whose tag names the product code (the buy buttons carry their product). */
    static View waitProductButton(View root, int id, String code) {
        View[] found = new View[1];
        // The one-element array carries the match out of the lambda, which cannot assign a local.
        AppRun.until(() -> (found[0] = taggedView(root, id, code)) != null);
        return found[0];
    }

    private static View taggedView(View v, int id, String code) {
        if (!v.isShown()) return null;
        // Hidden subtrees are skipped. The code is matched with its quotes, so "CVMD15" does not
        // match a tag holding "CVMD150".
        if (v.getId() == id && v.getTag() != null && v.getTag().toString().contains("\"" + code + "\"")) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = taggedView(((android.view.ViewGroup) v).getChildAt(i), id, code);
                if (found != null) return found;
            }
        return null;
    }
}
