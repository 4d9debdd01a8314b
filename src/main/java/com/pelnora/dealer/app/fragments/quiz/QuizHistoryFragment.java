/*
 * Shows the signed-in user's quiz history as a list with a total score, optionally filtered by a
 * from and to date, and opens a detail page for a tapped entry. initUI binds the views and sends
 * the first, unfiltered request. Pull-to-refresh clears both dates and sends that request again.
 * Picking a date validates it, writes it into the tapped field and sends the filtered request.
 * Every request uses process id 1, so onFinish parses its response, fills the shared quiz history
 * list in Constants and sets a new adapter. Tapping an entry hides the list and shows
 * QuizDetailHistoryFragment in frame_container through the child fragment manager.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.QuizHistoryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.quiz.QuizHistoryListModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class QuizHistoryFragment extends Parent implements QuizHistoryAdapter.ActionCallBack, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private View quizHistoryView = null;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private CustomTextView quizFromDate = null;
    private CustomTextView quizToDate = null;
    private CustomRecyclerview rvQuizHistoryList = null;
    /**
     * Day-only pattern in a fixed locale, used both to write picked dates and to parse them back
     * alongside today's date, so comparisons in printDifference ignore time of day and the from
     * and to values keep this shape.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private LinearLayout ll_quiz_history, rl_your_score, historyLayout;
    private CustomTextView tv_quiz_updated_date, tvYourScore;
    private FrameLayout flContainer;
    /**
     * Set in onCreate, which runs before onCreateView, so swiftFragments can use it by the time a
     * detail page is requested.
     */
    private FragmentManager childFragmentManager;

    public static QuizHistoryFragment newInstance() {
        QuizHistoryFragment fragment = new QuizHistoryFragment();
        return fragment;
    }

    /**
     * Needs quizHistoryView inflated first, since every lookup runs on it; the unfiltered request
     * goes out last, after all views used by the response handlers are bound.
     */
    private void initUI() {
        rvQuizHistoryList = quizHistoryView.findViewById(R.id.rv_quiz_history_list);
        rvQuizHistoryList.setLinearLayoutManager(pelnora, rvQuizHistoryList, LinearLayoutManager.VERTICAL, false, 0, 0, quizHistoryView.findViewById(R.id.cl_progress_item));
        quizFromDate = quizHistoryView.findViewById(R.id.quiz_from_date);
        quizFromDate.setOnClickListener(this);
        quizToDate = quizHistoryView.findViewById(R.id.quiz_to_date);
        historyLayout = quizHistoryView.findViewById(R.id.ll_main);
        quizToDate.setOnClickListener(this);
        pelnora.expand(quizHistoryView.findViewById(R.id.rl_date_selection));
        tvYourScore = quizHistoryView.findViewById(R.id.tv_your_score);
        mSwipeRefreshLayout = quizHistoryView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red, R.color.red);
        // Refresh clears both date fields first, so the reload sends empty from and to instead of
        // the last filter.
        mSwipeRefreshLayout.setOnRefreshListener(() -> resetAndReload());

        ll_quiz_history = quizHistoryView.findViewById(R.id.ll_quiz_history);
        tv_quiz_updated_date = quizHistoryView.findViewById(R.id.tv_quiz_updated_date);
        rl_your_score = quizHistoryView.findViewById(R.id.rl_your_score);
        flContainer = quizHistoryView.findViewById(R.id.frame_container);

        getQuizHistory(1);
    }

    private void resetAndReload() {
        quizFromDate.setText("");
        quizToDate.setText("");
        getQuizHistory(1);
    }

    /**
     * Type 2 sends the chosen date range and sends nothing unless both fields hold text; any other
     * type sends empty from and to. Both branches post "getQuizHistory" under process id 1, the id
     * onFinish checks before parsing; a JSON error is logged and no request goes out.
     */
    private void getQuizHistory(int type) {
        try {
            if (type == 2) { // Filter
                // With only one date chosen no request is made; the next date pick calls this
                // again and sends once both fields are set.
                if (!quizFromDate.getText().toString().isEmpty() && !quizToDate.getText().toString().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                    jsonObject.put("roleid", "100110");
                    jsonObject.put("from", quizFromDate.getText().toString().trim());
                    jsonObject.put("to", quizToDate.getText().toString().trim());

                    AppHandler.getInstance().getData(pelnora, this, 1, "getQuizHistory", jsonObject.toString(), true);
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                jsonObject.put("roleid", "100110");
                jsonObject.put("from", "");
                jsonObject.put("to", "");

                AppHandler.getInstance().getData(pelnora, this, 1, "getQuizHistory", jsonObject.toString(), true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before initUI because initUI looks up every child view on this root.
        quizHistoryView = inflater.inflate(R.layout.quiz_history_item, container, false);

        pelnora.onFragmentInteraction(2, getString(R.string.title_quiz_history), "", false, true);
        pelnora.onFragmentInteraction(2, getString(R.string.back), "", false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Quiz History Page", "", "",
                "", "", "", "Quiz History Page",
                "", "", "");
        return quizHistoryView;
    }


    /**
     * Called through the adapter's callback for a chosen entry; the list is hidden and the swipe
     * gesture disabled so a pull cannot reload history under the detail page, and onFinish or
     * onError enables it again after the next response.
     */
    @Override
    public void onGetQuizSurveyDetails(QuizHistoryListModel quizHistoryModel) {
        flContainer.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("quiz_details", quizHistoryModel);
        swiftFragments(QuizDetailHistoryFragment.newInstance(), pelnora.getString(R.string.title_quiz_history), bundle);
    }

    /**
     * Replaces whatever sits in frame_container with the given page, tagged strTag, with bundle as
     * its arguments. A page that is both added and visible is left alone; a fresh instance from
     * newInstance is not yet added, so it passes the check.
     */
    private void swiftFragments(Parent parent, String strTag, Bundle bundle) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (!(parent.isAdded() && parent.isVisible())) {
            parent.setArguments(bundle);
            fragmentTransaction.replace(R.id.frame_container, parent, strTag);
            fragmentTransaction.show(parent);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
    }

    /**
     * Both date fields open the same picker preset to today; the tapped view is stored as the
     * picker's tag so printDifference knows which field to fill.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quiz_to_date) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpd = new DatePickerDialog(pelnora, R.style.DateDialogTheme, this, year, month, dayOfMonth);
            dpd.getDatePicker().setTag(v);
            dpd.show();
        } else if (v.getId() == R.id.quiz_from_date) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpd = new DatePickerDialog(pelnora, R.style.DateDialogTheme, this, year, month, dayOfMonth);
            dpd.getDatePicker().setTag(v);
            dpd.show();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so one is added before padding; month index 2 and day 5
        // become "03" and "05", matching the yyyy-MM-dd shape that simpleDateFormat parses.
        monthOfYear += 1;
        String strMonthInitial = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
        String strDayInitial = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        String strDate = String.format("%d-%s-%s", year, strMonthInitial, strDayInitial);

        // Today is formatted and parsed back so it becomes midnight like the picked date, keeping
        // the day difference whole.
        String strCurrentDate = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(strCurrentDate);
            Date date2 = simpleDateFormat.parse(strDate);
            // getQuizHistory(2) follows whether or not the date was accepted, so when both fields
            // already hold dates the filter is sent again with whatever they contain.
            printDifference(date2, date1, strDate, view);
            // Call API here
            getQuizHistory(2);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result1, int process) {
        // The swipe is re-enabled after every response, undoing the disable done when the detail
        // page opened; only process 1, the history request, is parsed.
        super.onFinish(result1, process);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        if (1 == process) {
            parseQuizHistory(result1);
        }
    }

    /**
     * Clears the shared list and hides the list and score sections before reading the status, so
     * each response fully replaces what the last one showed. Status "0" with rows shows both
     * sections and copies each row into a QuizHistoryListModel; status "0" with no rows leaves
     * them hidden and the updated-on text unchanged, and any other status also clears that text.
     */
    private void parseQuizHistory(Object result1) {
        QuizHistoryModel quizHistoryModel = new Gson().fromJson(String.valueOf(result1), QuizHistoryModel.class);
        Constants.getInstance().quizHistoryList.clear();
        ll_quiz_history.setVisibility(View.GONE);
        rl_your_score.setVisibility(View.GONE);
        if (quizHistoryModel.getStatus_code().equalsIgnoreCase("0")) {

            if (quizHistoryModel.getList() != null && quizHistoryModel.getList().size() > 0) {
                ll_quiz_history.setVisibility(View.VISIBLE);
                rl_your_score.setVisibility(View.VISIBLE);
                for (int i = 0; i < quizHistoryModel.getList().size(); i++) {
                    Constants.getInstance().quizHistoryList.add(new QuizHistoryListModel(
                            quizHistoryModel.getList().get(i).getQuizHistory_id(),
                            quizHistoryModel.getList().get(i).getQuizHistory_code(),
                            quizHistoryModel.getList().get(i).getQuizHistory_name(),
                            quizHistoryModel.getList().get(i).getQuizHistory_target_score(),
                            quizHistoryModel.getList().get(i).getQuizHistory_ach_score(),
                            quizHistoryModel.getList().get(i).getQuizHistory_submitDate()
                    ));
                }
                tv_quiz_updated_date.setVisibility(View.VISIBLE);
                tv_quiz_updated_date.setText(String.format("%s %s", pelnora.getResources().getString(R.string.label_updated_on), quizHistoryModel.getUpdateddate()));
                tvYourScore.setText(String.valueOf(quizHistoryModel.getTotal_score()));
            }

        } else {
            tv_quiz_updated_date.setText("");
            tv_quiz_updated_date.setVisibility(View.GONE);
            ll_quiz_history.setVisibility(View.GONE);
            rl_your_score.setVisibility(View.GONE);
        }
        // A new adapter is set on every response, after the shared list is rebuilt, and this
        // fragment is registered as its action callback.
        QuizHistoryAdapter quizHistoryAdapter = new QuizHistoryAdapter(pelnora);
        rvQuizHistoryList.setAdapter(quizHistoryAdapter);
        quizHistoryAdapter.setActionCallBack(this);
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Checks a picked date (startDate) against today (endDate) and, if accepted, writes strDate
     * into the field stored as the picker's tag. The millisecond difference divided by 86,400,000
     * gives whole days: yesterday gives 1 and today 0, both accepted, while tomorrow gives -1 and
     * shows the invalid_selected_from_date message. An accepted day must also fall on or after a
     * fixed earliest date; earlier days show invalid_selected_to_date with that date put in for
     * !FROM_DATE!.
     */
    public void printDifference(Date startDate, Date endDate, String strDate, DatePicker view) {

        long different = endDate.getTime() - startDate.getTime();
        long elapsedDays = different / (24 * 60 * 60 * 1000);
        if (elapsedDays >= 0) {
            if (view.getTag() != null) {
                try {
                    Date myDate = simpleDateFormat.parse("2017-10-01");
                    Date date = simpleDateFormat.parse(strDate);
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(myDate);
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(date);
                    // Both values are midnights, so the earliest date itself is accepted.
                    if (c2.getTimeInMillis() >= c1.getTimeInMillis()) {
                        ((TextView) view.getTag()).setText(strDate);
                    } else {
                        String str = pelnora.getString(R.string.invalid_selected_to_date).
                                replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(str);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else
            pelnora.showToast(pelnora.getString(R.string.invalid_selected_from_date));
    }


    /**
     * When shown again after being hidden, the host bar goes back to the back label also set in
     * onCreateView.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.back), "", false, true);
        }
    }
}
