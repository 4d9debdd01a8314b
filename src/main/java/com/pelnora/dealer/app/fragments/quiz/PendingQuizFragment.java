/*
 * Lists the user's pending quizzes and opens one in a child container. initUI wires
 * pull-to-refresh to getPendingQuiz and makes the first request. The reply, under request code 1,
 * refills the shared quizPendingHistoryList and rebuilds the adapter. Picking a row arrives
 * through onGetQuizDetails, which hides the list, disables refresh, registers
 * pending_quiz_receiver and shows PendingQuizDetailFragment with that row as its arguments. A
 * successful submit there broadcasts a refresh, and the receiver turns it into a new list request.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.QuizPendingAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.model.quiz.PendingQuizListModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class PendingQuizFragment extends Parent implements QuizPendingAdapter.ActionCallBack {

    private View pendingQuizView;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private CustomRecyclerview rvPendingQuizHistoryList;
    private FragmentManager childFragmentManager;
    private FrameLayout flContainer;
    private LinearLayout card_pending_quiz, pendingQuizHistory_list_vl_empty;

    public PendingQuizFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pendingQuizView = inflater.inflate(R.layout.fragment_quiz_pending_list, container, false);
        hostActivity.onFragmentInteraction(2, getString(2131952367), "", false, true);
        initUI();
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "Pending Quiz page", "", "", "", "", "", "Pending Quiz page", "", "", "");


        return pendingQuizView;
    }

    private void initUI() {

        rvPendingQuizHistoryList = pendingQuizView.findViewById(R.id.rv_pending_quiz_list);
        rvPendingQuizHistoryList.setLinearLayoutManager(hostActivity, rvPendingQuizHistoryList, LinearLayoutManager.VERTICAL, false, 0, 0, pendingQuizView.findViewById(R.id.pendingQuizHistory_list_vl_empty));

        mSwipeRefreshLayout = pendingQuizView.findViewById(R.id.ActionBar_swipeLayout);
        // The same colour resource fills all five slots, so the spinner shows a single colour.
        mSwipeRefreshLayout.setColorSchemeResources(2131100538, 2131100538, 2131100538, 2131100538, 2131100538);
        // A swipe reissues the same request; onFinish or onError stops the spinner afterwards.
        mSwipeRefreshLayout.setOnRefreshListener(this::getPendingQuiz);

        card_pending_quiz = pendingQuizView.findViewById(R.id.card_pending_quiz);
        pendingQuizHistory_list_vl_empty = pendingQuizView.findViewById(R.id.pendingQuizHistory_list_vl_empty);
        // The detail container starts hidden; onGetQuizDetails shows it when a quiz is picked.
        flContainer = pendingQuizView.findViewById(R.id.fg_container);
        flContainer.setVisibility(View.GONE);
        card_pending_quiz.setVisibility(View.VISIBLE);

        getPendingQuiz();
    }

    public static PendingQuizFragment newInstance() {
        return new PendingQuizFragment();
    }

    /**
     * Stops the spinner and re-enables swiping so the user can pull again after a failed request.
     */
    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object response, int requestType) {
        // Stopping the spinner before parsing means it also stops when parsing throws.
        super.onFinish(response, requestType);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        switch (requestType) {
            case 1:
                parsePendingQuiz(response);
                break;
        }
    }

    /**
     * Posts the stored user id and a fixed role id to getPendingQuiz under request code 1; a
     * failure while building the request is only logged.
     */
    private void getPendingQuiz() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            AppHandler.getInstance().getData(hostActivity, this, 1, "getPendingQuiz", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both here and in onDetach; the try in clearBroadcast covers the second call.
        clearBroadcast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearBroadcast();

    }

    /**
     * Hides the card first and shows it again only for status_code "0" with at least one quiz, so
     * an error or empty reply leaves it hidden. The shared list is cleared either way, and the
     * adapter is recreated with this fragment as its row callback.
     */
    private void parsePendingQuiz(Object response) {
        PendingQuizModel pendingQuizListModel = new Gson().fromJson(String.valueOf(response), PendingQuizModel.class);
        Constants.getInstance().quizPendingHistoryList.clear();
        card_pending_quiz.setVisibility(View.GONE);
        if (pendingQuizListModel.getStatus_code().equalsIgnoreCase("0") && pendingQuizListModel.getList() != null && pendingQuizListModel.getList().size() > 0) {
            card_pending_quiz.setVisibility(View.VISIBLE);
            for (int i = 0; i < pendingQuizListModel.getList().size(); i++) {
                Constants.getInstance().quizPendingHistoryList.add(new PendingQuizListModel(pendingQuizListModel.getList().get(i).getpQuiz_id(), pendingQuizListModel.getList().get(i).getpQuiz_code(), pendingQuizListModel.getList().get(i).getpQuiz_name(), pendingQuizListModel.getList().get(i).getpQuiz_target_score(), pendingQuizListModel.getList().get(i).getpQuiz_ach_score(), pendingQuizListModel.getList().get(i).getpQuiz_assigneddate(), pendingQuizListModel.getList().get(i).getpQuiz_participation_window()));
            }
        }
        QuizPendingAdapter quizPendingAdapter = new QuizPendingAdapter(hostActivity);
        rvPendingQuizHistoryList.setAdapter(quizPendingAdapter);
        quizPendingAdapter.setActionCallBack(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, getString(2131952367), "", false, true);
        }
    }

    private void swiftFragments(Parent fragment, String title, Bundle bundle) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (fragment.isAdded() && fragment.isVisible()) {
            return;
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.fg_container, fragment, title);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Switches from the list to the detail view; swipe refresh is disabled so a pull cannot fire
     * while the detail screen is up.
     */
    @Override
    public void onGetQuizDetails(PendingQuizListModel pendingQuizListModel) {
        flContainer.setVisibility(View.VISIBLE);
        card_pending_quiz.setVisibility(View.GONE);
        pendingQuizHistory_list_vl_empty.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);

        // Unregistering first means opening several quizzes in turn never registers the receiver
        // more than once.
        clearBroadcast();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelnora.dealer.app.fragments.quiz");
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(pending_quiz_receiver, intentFilter);

        Bundle bundle = new Bundle();
        bundle.putParcelable("quiz_details", pendingQuizListModel);
        // Each call builds a new detail fragment, so the already-visible check in swiftFragments
        // never stops it here.
        swiftFragments(PendingQuizDetailFragment.newInstance(), hostActivity.getString(2131952796), bundle);
    }

    /**
     * Reloads the list when the detail screen broadcasts pending_quiz_refresh "1"; a missing extra
     * makes the equals call throw, and the exception is only logged.
     */
    private final BroadcastReceiver pending_quiz_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.pelnora.dealer.app.fragments.quiz")) {
                try {
                    if (intent.getStringExtra("pending_quiz_refresh").equalsIgnoreCase("1"))
                        getPendingQuiz();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        }
    };

    /**
     * Wraps the unregister in a try so that a failed unregister is only logged.
     */
    private void clearBroadcast() {
        try {
            LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(pending_quiz_receiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
