/*
 * Helpers for a text field: one focuses it with the cursor at the end, the other hides the soft
 * keyboard using the field's window token.
 */
package com.fentetia.dyshop.customer.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /** Focuses the field and puts the cursor after its text. */
    public static void foucsString(EditText editText) {
        editText.requestFocus();
        // A selection at the text length puts the cursor after the last character; empty text
        // gives position 0.
        editText.setSelection(editText.getText().length());
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
