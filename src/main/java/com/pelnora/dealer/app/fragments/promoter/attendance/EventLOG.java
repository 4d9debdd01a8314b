/*
 * Shows the text in logs as a scrolling list with one row per line, and lets the user search it
 * and copy or share chosen lines. displayLogs splits logs into fullTextLines and builds a
 * TextAdapter over that same list. Each edit of the search box reruns handleSearch, which
 * recomputes which rows match, passes the query and row list to the adapter for highlighting, and
 * jumps to the first match. The next and previous buttons then cycle through those rows.
 * Long-pressing rows selects them, and the copy and share buttons send the selected lines joined
 * into one string.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.databinding.FragmentEventlogBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventLOG extends Parent {
    private FragmentEventlogBinding bindingUtil;
    private String logs = "";
    private TextAdapter textAdapter;
    /**
     * The same list instance is handed to each TextAdapter, so the search and the adapter index
     * rows by the same positions.
     */
    private List<String> fullTextLines = new ArrayList<>();
    /**
     * Passed to the adapter by reference, so clearing it here also empties the adapter's view of
     * the matches.
     */
    private List<Integer> matchIndices = new ArrayList<>();
    /**
     * Index into matchIndices, not a row position; -1 means there is no current match.
     */
    private int currentMatchIndex = -1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same call is repeated in onHiddenChanged, so the host gets it again whenever the
        // fragment is shown after being hidden.
        pelnora.onFragmentInteraction(2, "","", true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, "","", true, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        bindingUtil = FragmentEventlogBinding.inflate(inflater,container,false);
        // Builds textAdapter, which the copy, share and search handlers below all read.
        displayLogs();

        bindingUtil.refreshLogsButton.setOnClickListener(view -> displayLogs());
        bindingUtil.clearLogsButton.setOnClickListener(view -> clearLogs());
        bindingUtil.ivNextText.setOnClickListener(view-> searchNext());
        bindingUtil.ivPreviousText.setOnClickListener(view-> searchPrevious());

        bindingUtil.copyLogsButton.setOnClickListener(view -> {
            String selectedText = textAdapter.getSelectedText();
            // getSelectedText returns an empty string when no rows are selected; otherwise it
            // returns each selected line followed by a newline.
            if (!selectedText.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Selected Text", selectedText);
                clipboard.setPrimaryClip(clip);
                pelnora.showToast("Copied to clipboard");
            } else {
                pelnora.showToast("No items selected");
            }
        });

        bindingUtil.shareLogsButton.setOnClickListener(view -> {
            String selectedText = textAdapter.getSelectedText();
            if (!selectedText.isEmpty()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
                pelnora.showToast("Share text");
            } else {
                pelnora.showToast("No items selected");
            }
        });

        bindingUtil.etSearchText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each edit resets the search to the first match.
                runSearch(EventLOG.this, s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        return bindingUtil.getRoot();
    }

    private void clearLogs() {
        // Leaves the lines untouched and passes a back key press, with a null event, to the host's
        // onKeyDown.
        int keyCode = KeyEvent.KEYCODE_BACK;
        pelnora.onKeyDown(keyCode, null);
    }

    /**
     * fullTextLines is cleared and then filled again from logs, so each refresh shows the lines
     * of logs once. A new adapter is built each time, which also drops the current selection.
     */
    private void displayLogs() {
        try {
            fullTextLines.clear();
            BufferedReader reader = new BufferedReader(new StringReader(logs));
            String line;

            while ((line = reader.readLine()) != null) {
                fullTextLines.add(line);
            }

            textAdapter=new TextAdapter(fullTextLines);
            bindingUtil.recyclerView.setLayoutManager(new LinearLayoutManager(pelnora));
            bindingUtil.recyclerView.setAdapter(textAdapter);
            // Scrolls to the last line, the end of the log.
            bindingUtil.recyclerView.scrollToPosition(textAdapter.getItemCount() - 1);

        } catch (IOException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Example: the query "err" over the lines ["Error a", "ok", "my err"] gives matchIndices [0,
     * 2], sets currentMatchIndex to 0, scrolls to row 0 and shows "Match 1 of 2".
     */
    private void handleSearch(String query) {
        matchIndices.clear();
        currentMatchIndex = -1;

        // An empty query leaves matchIndices empty, which clears all highlights and also shows "No
        // matches found".
        if (!query.isEmpty()) {
            // The query is matched literally, like the highlighting in the adapter
            Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
            for (int i = 0; i < fullTextLines.size(); i++) {
                Matcher matcher = pattern.matcher(fullTextLines.get(i));
                if (matcher.find()) {
                    matchIndices.add(i);
                }
            }
        }

        textAdapter.setSearchQuery(query);
        textAdapter.setMatchIndices(matchIndices);
        // A full rebind is needed because any row's highlight may have changed.
        textAdapter.notifyDataSetChanged();

        if (!matchIndices.isEmpty()) {
            currentMatchIndex = 0;
            scrollToMatch(currentMatchIndex);
        } else {
            pelnora.showToast("No matches found");
        }
    }

    private void searchNext() {
        if (matchIndices.isEmpty()) {
            pelnora.showToast("No matches available");
            return;
        }

        // Wraps past the end; with 3 matches, index 2 goes to 0. It is never -1 here, because -1
        // occurs only when the list is empty, and that case returns above.
        currentMatchIndex = (currentMatchIndex + 1) % matchIndices.size();
        scrollToMatch(currentMatchIndex);
    }

    private void searchPrevious() {
        if (matchIndices.isEmpty()) {
            pelnora.showToast("No matches available");
            return;
        }

        // Adding the size before the modulo keeps the result non-negative; with 3 matches, index 0
        // goes to 2, where a plain -1 % 3 would give -1 in Java.
        currentMatchIndex = (currentMatchIndex - 1 + matchIndices.size()) % matchIndices.size();
        scrollToMatch(currentMatchIndex);
    }

    private void scrollToMatch(int matchIndex) {
        int position = matchIndices.get(matchIndex);
        bindingUtil.recyclerView.smoothScrollToPosition(position);
        // The toast shows a 1-based position, for example "Match 2 of 5" for index 1.
        pelnora.showToast("Match " + (matchIndex + 1) + " of " + matchIndices.size());
    }

    /**
     * Static entry point that forwards to the instance's handleSearch.
     */
    static void runSearch(EventLOG eventLog, String s) {
        eventLog.handleSearch(s);
    }

    /**
     * Renders each line in a simple_list_item_1 row, highlights the first case-insensitive
     * occurrence of the query in matching rows, and tracks selected rows by position.
     */
    public static class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

        private final List<String> fullTextLines;
        private String searchQuery = "";
        private List<Integer> matchIndices;
        /**
         * A HashSet, so getSelectedText joins the lines in the set's iteration order, which is not
         * guaranteed to be row order.
         */
        private final Set<Integer> selectedItems = new HashSet<>();

        /**
         * Turned on by a long press. While it is on, plain taps toggle rows, and it turns off once
         * the set becomes empty.
         */
        private boolean isSelectionMode = false;

        public TextAdapter(List<String> fullTextLines) {
            this.fullTextLines = fullTextLines;
        }

        public void setMatchIndices(List<Integer> matchIndices) {
            this.matchIndices = matchIndices;
        }

        public void setSearchQuery(String query) {
            this.searchQuery = query;
        }

        private void toggleSelection(int position) {
            if (selectedItems.contains(position)) {
                selectedItems.remove(position);
            } else {
                selectedItems.add(position);
            }
            // Rebinds every row so the LTGRAY selection background follows the set.
            notifyDataSetChanged();

            if (selectedItems.isEmpty()) {
                isSelectionMode = false;
            }
        }

        public void clearSelection() {
            selectedItems.clear();
            isSelectionMode = false;
            notifyDataSetChanged();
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
            String line = fullTextLines.get(position);

            // matchIndices is null until setMatchIndices is called, but searchQuery is empty until
            // then, so the check short-circuits before touching it.
            if (!searchQuery.isEmpty() && matchIndices.contains(position)) {
                Spannable spannable = new SpannableString(line);
                // Example: the line "My ERR x" with the query "err" gives startIndex 3 and
                // endIndex 6, so "ERR" is highlighted.
                int startIndex = line.toLowerCase().indexOf(searchQuery.toLowerCase());
                int endIndex = startIndex + searchQuery.length();

                // If no occurrence is found, startIndex is -1 and the row shows plain text with no
                // span.
                if (startIndex >= 0) {
                    spannable.setSpan(
                            new BackgroundColorSpan(Color.YELLOW),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                holder.textView.setText(spannable);
                holder.textView.setTextSize(13);
            } else {
                holder.textView.setText(line);
                holder.textView.setTextSize(13);
                holder.textView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Selection shading goes on itemView, separate from the yellow span inside the text.
            if (selectedItems.contains(position)) {
                holder.itemView.setBackgroundColor(Color.LTGRAY);
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Both listeners capture the position at bind time; every notifyDataSetChanged rebinds
            // rows and refreshes them.
            holder.itemView.setOnLongClickListener(v -> {
                isSelectionMode = true;
                toggleSelection(position);
                return true;
            });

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

        /**
         * Example: selected rows {1, 4} give line1 + "\n" + line4 + "\n", in set iteration order.
         */
        public String getSelectedText() {
            StringBuilder selectedText = new StringBuilder();
            for (int i : selectedItems) {
                selectedText.append(fullTextLines.get(i)).append("\n");
            }
            return selectedText.toString();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(android.R.id.text1);
                // Lets the user select characters within one row; ViewHolder.getSelectedText
                // returns the text between this view's selection start and end.
                textView.setTextIsSelectable(true);
            }

            public String getSelectedText() {
                int start = textView.getSelectionStart();
                int end = textView.getSelectionEnd();
                return textView.getText().toString().substring(start, end);
            }
        }
    }

    /**
     * Attaches an empty Bundle as the arguments.
     */
    public static EventLOG newInstance() {
        EventLOG fragment = new EventLOG();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}
