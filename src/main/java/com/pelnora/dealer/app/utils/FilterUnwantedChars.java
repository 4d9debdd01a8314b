/*
 * A TextWatcher that, after each edit, rebuilds the text without the listed characters and writes
 * it back only if any were dropped.
 */
package com.pelnora.dealer.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Removes from the field, as it is typed, every character listed in unwantedChars. */
public class FilterUnwantedChars implements TextWatcher {

    private final String unwantedChars;

    public FilterUnwantedChars(EditText editText, String unwantedChars) {
        // A null list filters nothing.
        this.unwantedChars = unwantedChars == null ? "" : unwantedChars;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (unwantedChars.indexOf(s.charAt(i)) < 0) {
                kept.append(s.charAt(i));
            }
        }
        // Editable.replace fires afterTextChanged again; that second pass removes nothing and
        // stops here, which ends the loop.
        if (kept.length() != s.length()) {
            s.replace(0, s.length(), kept);
        }
    }
}
