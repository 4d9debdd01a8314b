/*
 * Edit text that shares CustomTextView's attributes for hint key, text key and font code, and also
 * shuts out copy, paste, selection, suggestions and autofill. Selection actions are blocked on
 * several fronts: an action-mode callback that never creates a toolbar, disabled long-click, and a
 * getSelectionStart override that answers -1 to callers named canPaste or canSelect.
 * getClipboardValue separately reads the first clipboard item as plain text. Unlike
 * CustomTextView, init is not wrapped in a try block, so an exception there propagates out of the
 * constructor.
 */
package com.pelnora.dealer.app.customview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.utils.TraceUtils;

public class NewCustomEditText extends AppCompatEditText {
    public NewCustomEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);

    }

    /**
     * Returns the first clip item's text, or "" when there is no clipboard service, no primary
     * clip, no item or no text. Only the length of the result is logged, not its content.
     */
    public  String getClipboardValue(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null)
            return "";
        manager.toString();
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null)
            return "";
        clipData.toString();

        ClipData.Item item = clipData.getItemAt(0);
        if (item == null)
            return "";
        else {
            item.toString();
        }

        CharSequence charSequence = item.getText();
        if (charSequence == null)
            return "";

        String result = charSequence.toString();
        TraceUtils.logE("CLIPBOARD_VALUE", "" + result.length());
        return result;
    }

    public NewCustomEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    /**
     * Returning false stops the view from offering its replacement-suggestion popup for this
     * field.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * On API 26 and above, the field reports that it holds no autofillable value, so the autofill
     * framework does not fill it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    public int getAutofillType() {
        return View.AUTOFILL_TYPE_NONE;
    }

    // Reports no selection to the paste/select checks so the clipboard cannot be used
    @Override
    public int getSelectionStart() {
        // Scans the current call stack on each call, matching method names case-insensitively. The
        // first frame named canPaste or canSelect makes the result -1. Callers without such a
        // frame above them get the real selection start.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : stacks) {
            if(ste.getMethodName().equalsIgnoreCase("canPaste") ||
                    ste.getMethodName().equalsIgnoreCase("CanSelect")){
                return -1;
            }
        }
        return super.getSelectionStart();
    }

    public void init(Context context, AttributeSet attrs){
        // Uses the same attribute indexes and lookup rules as CustomTextView: 2 is the font code,
        // 3 the text key and 4 the hint key. Empty keys or empty strings leave the XML values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // font style attribute
        int typeface= a.getInteger(2, -1);

        // hint key attribute
        String hint_KeyName = a.getString(4);

        if(!TextUtils.isEmpty(hint_KeyName)) {

            String hint= APIStrings.getInstance().getStrFrmJson(context,hint_KeyName);

            if(!TextUtils.isEmpty(hint))
                setHint(hint);

        }

        // text key attribute
        String text_keyName = a.getString(3);

        if(!TextUtils.isEmpty(text_keyName)) {

            String text=APIStrings.getInstance().getStrFrmJson(context,text_keyName);

            if(!TextUtils.isEmpty(text))
                setText(text);

        }


        a.recycle();
        // Returning false from onCreateActionMode cancels the selection toolbar before it opens.
        // Clearing the menu in onPrepareActionMode leaves nothing to show if preparation still
        // runs.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { menu.clear(); return false; }
            public void onDestroyActionMode(ActionMode mode) { }
            public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) { return false; }
        });
        // Without long-click, the press that normally starts selection and offers paste does
        // nothing, while typing still works.
        setLongClickable(false);
        setTextIsSelectable(false);

        // Font codes map as in CustomTextView, except that 14 has no case here. So code 14 leaves
        // the default typeface, as do -1 and any unlisted value.
        switch (typeface) {

            case 1:
                setTypeface(AppFonts.getInstance(context).getNotosanBold());
                break;
            case 2:
                setTypeface(AppFonts.getInstance(context).getNotosanBoldItalic());
                break;
            case 3:
                setTypeface(AppFonts.getInstance(context).getNotosanItalic());
                break;
            case 4:
                setTypeface(AppFonts.getInstance(context).getNotosanLightItalic());
                break;
            case 5:
                setTypeface(AppFonts.getInstance(context).getNotosanLight());
                break;
            case 6:
                setTypeface(AppFonts.getInstance(context).getNotosanRegular());
                break;
            case 7:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 8:
                setTypeface(AppFonts.getInstance(context).getOpificioBoldWebfont());
                break;
            case 9:
                setTypeface(AppFonts.getInstance(context).getFuturaStdBook());
                break;
            case 10:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 11:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 12:
                setTypeface(AppFonts.getInstance(context).getPromptBlack());
                break;
            case 13:
                setTypeface(AppFonts.getInstance(context).getPromptBlackItalic());
                break;
            case 15:
                setTypeface(AppFonts.getInstance(context).getPromptBoldItalic());
                break;
            case 16:
                setTypeface(AppFonts.getInstance(context).getPromptExtraBold());
                break;
            case 17:
                setTypeface(AppFonts.getInstance(context).getPromptExtraBoldItalic());
                break;
            case 18:
                setTypeface(AppFonts.getInstance(context).getPromptExtraLight());
                break;
            case 19:
                setTypeface(AppFonts.getInstance(context).getPromptExtraLightItalic());
                break;
            case 20:
                setTypeface(AppFonts.getInstance(context).getPromptItalic());
                break;
            case 21:
                setTypeface(AppFonts.getInstance(context).getPromptLight());
                break;
            case 22:
                setTypeface(AppFonts.getInstance(context).getPromptLightItalic());
                break;
            case 23:
                setTypeface(AppFonts.getInstance(context).getPromptMedium());
                break;
            case 24:
                setTypeface(AppFonts.getInstance(context).getPromptMediumItalic());
                break;
            case 25:
                setTypeface(AppFonts.getInstance(context).getPromptRegular());
                break;
            case 26:
                setTypeface(AppFonts.getInstance(context).getPromptSemiBold());
                break;
            case 27:
                setTypeface(AppFonts.getInstance(context).getPromptSemiBoldItalic());
                break;
            case 28:
                setTypeface(AppFonts.getInstance(context).getPromptThin());
                break;
            case 29:
                setTypeface(AppFonts.getInstance(context).getPromptThinItalic());
                break;

            case 30:
                setTypeface(AppFonts.getInstance(context).getQualyBold());
                break;
            case 31:
                setTypeface(AppFonts.getInstance(context).getQualyLight());
                break;
        }
    }
}
