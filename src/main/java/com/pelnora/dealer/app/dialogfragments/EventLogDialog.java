/*
 * Shows a log text, passed in the "logs" argument, as one RecyclerView row per line, with search,
 * highlighting and multi-line selection for copying or sharing. displayLogs splits the text into
 * fullTextLines and builds a fresh TextAdapter over that same list, so the dialog and the adapter
 * share it. Each edit of the search box runs handleSearch, which collects matching line indices
 * and hands them and the query to the adapter for highlighting. It then scrolls to the first hit,
 * and the next and previous buttons cycle through matchIndices using currentMatchIndex.
 * Long-pressing rows selects them in the adapter, and copy and share read the selected lines back
 * before rebuilding the list.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.databinding.FragmentEventlogBinding;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventLogDialog extends DialogFragment {
    private FragmentEventlogBinding bindingUtil;
    /**
     * Filled once in onCreateView from the arguments. The refresh button re-splits this same
     * string and does not fetch new logs.
     */
    private String logs = "";
    private List<String> fullTextLines = new ArrayList<>();
    /**
     * Row positions in fullTextLines whose text contains the query, in ascending order. The
     * adapter is given this same list object.
     */
    private List<Integer> matchIndices = new ArrayList<>();
    /**
     * A position inside matchIndices, not a row number; -1 means no match is current.
     */
    private int currentMatchIndex = -1;
    private TextAdapter textAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set, as newInstance does, because getString reads the Bundle without a
        // null check.
        logs = getString("logs", "", getArguments());
        bindingUtil = FragmentEventlogBinding.inflate(inflater, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); // for custom dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(false);
        // Back key events are consumed, so the back button never closes this dialog. It closes
        // through the close and clear buttons.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        
        displayLogs();
        
        bindingUtil.refreshLogsButton.setOnClickListener(view -> displayLogs());
        bindingUtil.clearLogsButton.setOnClickListener(view -> clearLogs());
        bindingUtil.ivNextText.setOnClickListener(v -> searchNext());
        bindingUtil.ivPreviousText.setOnClickListener(v -> searchPrevious());
        bindingUtil.closeLogsButton.setOnClickListener(view -> dismiss());
        
        bindingUtil.copyLogsButton.setOnClickListener(view -> {
            // The selected text is each selected line followed by a newline, so an empty string
            // means no line is selected.
            String selectedText = textAdapter.getSelectedText();
            if(!selectedText.isEmpty()){
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ((Pelnora) getActivity()).getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Selected Text", selectedText);
                clipboard.setPrimaryClip(clip);
                Pelnora activity = (Pelnora) getActivity();
                activity.showToast("Copied to clipboard");
                // Rebuilding the list creates a new adapter, which drops the selection and any
                // search highlight after copying.
                displayLogs();
            }else {
                Pelnora activity = (Pelnora) getActivity();
                activity.showToast("No items selected");
            }
        });
        
        bindingUtil.shareLogsButton.setOnClickListener(view -> {
            String selectedText = textAdapter.getSelectedText();
            if (!selectedText.isEmpty()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
                // Sends the selected lines as plain text through the system chooser, then rebuilds
                // the list the same way the copy button does.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                Pelnora activity = (Pelnora) getActivity();
                activity.showToast("Share text");
                displayLogs();
            }else {
                Pelnora activity = (Pelnora) getActivity();
                activity.showToast("No items selected");
            }
        });
        
        bindingUtil.etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed before text changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Perform search when text changes
                String searchText = s.toString();
                // Runs a full search on every keystroke, including deletions down to an empty box.
                handleSearch(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text changed
            }
        });
        
        return bindingUtil.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the dialog window fills the screen in both directions.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    /**
     * Returns defaultValue only when the key is absent or maps to null. An empty stored string is
     * returned as it is.
     */
    public String getString(String key, String defaultValue, Bundle bundle) {
        String value = bundle.getString(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * The list is cleared before the lines are added, so each call rebuilds it from the logs text.
     */
    private void displayLogs() {
        try {
            // Split logs into lines for display
            fullTextLines.clear();
            // readLine splits on \n, \r or \r\n and drops the terminators. Empty logs therefore
            // give an empty list, and a trailing newline adds no extra row.
            BufferedReader reader = new BufferedReader(new StringReader(logs));
            String line;
            while ((line = reader.readLine()) != null) {
                fullTextLines.add(line);
            }

            // Create and set adapter
            textAdapter = new TextAdapter(fullTextLines);
            // The new adapter starts with an empty query and no selection, so each refresh drops
            // highlighting and selected rows. matchIndices and currentMatchIndex in the dialog
            // keep their old values.
            bindingUtil.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            bindingUtil.recyclerView.setAdapter(textAdapter);

            // Scroll to bottom for latest logs
            bindingUtil.recyclerView.scrollToPosition(textAdapter.getItemCount() - 1);

        } catch (IOException e) {
            TraceUtils.logException(e);
        }
    }

    private void clearLogs() {
        dismiss();
    }

    /**
     * Rebuilds the match list from scratch, so results from an earlier query never mix with new
     * ones.
     */
    private void handleSearch(String searchQuery) {
        matchIndices.clear();
        currentMatchIndex = -1;

        // An empty query finds nothing. Clearing the box therefore removes all highlighting and
        // also shows the "No matches found" toast.
        if (!searchQuery.isEmpty()) {
            // The query is matched as plain text, as the highlighting does
            Pattern pattern = Pattern.compile(Pattern.quote(searchQuery), Pattern.CASE_INSENSITIVE);
            // Only whether a line contains the query matters. For lines "ERROR one", "ok" and "an
            // error", the query "error" yields matchIndices [0, 2].
            for (int i = 0; i < fullTextLines.size(); i++) {
                Matcher matcher = pattern.matcher(fullTextLines.get(i));
                if (matcher.find()) {
                    matchIndices.add(i);
                }
            }
        }
        
        // The adapter needs both values: the query to place the highlight and the indices to
        // decide which rows get one.
        textAdapter.setSearchQuery(searchQuery);
        textAdapter.setMatchIndices(matchIndices);
        textAdapter.notifyDataSetChanged();

        // Scroll to first match
        if (!matchIndices.isEmpty()) {
            // A new search always starts at the first match. With the example above, the toast
            // reads "Match 1 of 2".
            currentMatchIndex = 0;
            scrollToMatch(currentMatchIndex);
        } else {
            Pelnora activity = (Pelnora) getActivity();
            activity.showToast("No matches found");
        }
    }

    /**
     * Converts a match number to its row position before scrolling. The toast counts matches from
     * 1.
     */
    private void scrollToMatch(int matchIndex) {
        int position = matchIndices.get(matchIndex);
        bindingUtil.recyclerView.smoothScrollToPosition(position);
        
        Pelnora activity = (Pelnora) getActivity();
        activity.showToast("Match " + (matchIndex + 1) + " of " + matchIndices.size());
    }

    private void searchNext() {
        if (matchIndices.isEmpty()) {
            Pelnora activity = (Pelnora) getActivity();
            activity.showToast("No matches available");
            return;
        }

        // Wraps from the last match back to the first: with 3 matches, index 2 becomes (2 + 1) % 3
        // = 0.
        currentMatchIndex = (currentMatchIndex + 1) % matchIndices.size();
        scrollToMatch(currentMatchIndex);
    }

    private void searchPrevious() {
        if (matchIndices.isEmpty()) {
            Pelnora activity = (Pelnora) getActivity();
            activity.showToast("No matches available");
            return;
        }

        // Adding the size before the modulo keeps the result non-negative: with 3 matches, index 0
        // becomes (0 - 1 + 3) % 3 = 2.
        currentMatchIndex = (currentMatchIndex - 1 + matchIndices.size()) % matchIndices.size();
        scrollToMatch(currentMatchIndex);
    }
    
    public static EventLogDialog newInstance(Bundle bundle) {
        EventLogDialog eventLogDialog = new EventLogDialog();
        eventLogDialog.setArguments(bundle);
        return eventLogDialog;
    }
    
    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. Any other failure is logged and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    
    /**
     * Binds one row per line, highlights the first occurrence of the query in matching rows, and
     * tracks selected rows by position.
     */
    public static class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {
        /**
         * The same list object the dialog builds; the adapter only reads it.
         */
        private final List<String> fullTextLines;
        private String searchQuery = "";
        private List<Integer> matchIndices;
        /**
         * Holds row positions, not line text, so a selection refers to the list it was made on.
         */
        private final Set<Integer> selectedItems = new HashSet<>();
        /**
         * Set by a long press. While it is true, a plain tap also toggles a row.
         */
        private boolean isSelectionMode = false;
        
        public TextAdapter(List<String> fullTextLines) {
            this.fullTextLines = fullTextLines;
        }
        
        public void setMatchIndices(List<Integer> matchIndices) {
            this.matchIndices = matchIndices;
        }
        
        public void setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
        }
        
        private void toggleSelection(int position) {
            if(selectedItems.contains(position)){
                selectedItems.remove(position);
            }else {
                selectedItems.add(position);
            }
            notifyDataSetChanged();
            // Selection mode ends when the last row is deselected, so plain taps stop selecting
            // until the next long press.
            if(selectedItems.isEmpty()) isSelectionMode = false;
        }
        
        public void clearSelection(){
            selectedItems.clear();
            isSelectionMode = false;
            notifyDataSetChanged();
        }
        
        /**
         * Lines come out in the HashSet's iteration order, and each line, including the last, ends
         * with a newline.
         */
        public String getSelectedText() {
            StringBuilder sb = new StringBuilder();
            for(Integer i : selectedItems){
                sb.append(fullTextLines.get(i));
                sb.append("\n");
            }
            return sb.toString();
        }
        
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String text = fullTextLines.get(position);
            
            // If search query is empty, add background color as transparent for all the lines
            if (searchQuery.isEmpty() || !matchIndices.contains(position)) {
                // When the query is empty, matchIndices is not read. That is the state of a
                // freshly built adapter that never received indices.
                holder.messageText.setText(text);
                holder.messageText.setTextSize(13);
                holder.messageText.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Highlight matching text
                SpannableString spannableString = new SpannableString(text);
                // Finds the first occurrence by lowercasing both strings. Only that first
                // occurrence is highlighted, even if the line holds more.
                int start = text.toLowerCase().indexOf(searchQuery.toLowerCase());
                int end = start + searchQuery.length();

                // If the lowercase search finds nothing, no span is added and the row shows as
                // plain text.
                if (start >= 0) {
                    spannableString.setSpan(
                            new BackgroundColorSpan(Color.YELLOW),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                holder.messageText.setText(spannableString);
                holder.messageText.setTextSize(13);
            }
            
            // Add option to mark for copy/share the logs from screen
            if(selectedItems.contains(position)){
                // Selection colours the whole row, separately from the yellow highlight on the
                // text.
                holder.itemView.setBackgroundColor(Color.LTGRAY);
            }else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Set click and long click listeners
            holder.itemView.setOnLongClickListener(v -> {
                // A long press both enters selection mode and toggles the pressed row. The
                // listener keeps the position from bind time, which stays current because every
                // toggle rebinds all rows.
                isSelectionMode = true;
                toggleSelection(position);
                return true;
            });

            // Outside selection mode a tap does nothing here.
            holder.itemView.setOnClickListener(v -> {
                if (isSelectionMode) {
                    toggleSelection(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return fullTextLines.size();
        }

        // Custom ViewHolder to support text selection
        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView messageText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                messageText = itemView.findViewById(android.R.id.text1);
                // Lets the user select characters in the row's text, separately from the row
                // selection the adapter tracks.
                messageText.setTextIsSelectable(true);
            }

            // Get selected text from this TextView
            public String getSelectedText() {
                // Returns the characters between the TextView's current selection bounds.
                int selectionStart = messageText.getSelectionStart();
                int selectionEnd = messageText.getSelectionEnd();
                return messageText.getText().toString().substring(selectionStart, selectionEnd);
            }
        }
    }
}
