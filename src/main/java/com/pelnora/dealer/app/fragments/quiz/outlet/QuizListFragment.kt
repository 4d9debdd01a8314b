/*
 * Lists the user's pending quizzes the same way the history screen lists submitted ones.
 * onCreateView binds the views, getQuizList posts the stored userid and roleid as request 1, and
 * onFinish routes that answer to parseQuizList. The parse refills the shared Constants
 * quizPendingHistoryList, shows the empty label when nothing was added and attaches a new
 * QuizPendingAdapter. The request repeats in onHiddenChanged each time the fragment is shown
 * again.
 */
package com.pelnora.dealer.app.fragments.quiz.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.QuizPendingAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.model.quiz.PendingQuizListModel
import com.pelnora.dealer.app.model.quiz.PendingQuizModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

/**
 * The outlet's open quizzes (getPendingQuiz), like the survey list of the outlet survey screen. A
 * tap opens the quiz form.
 */
class QuizListFragment : Parent(), QuizPendingAdapter.ActionCallBack {
    /**
     * Set in onCreateView before getQuizList runs, since parseQuizList writes to both.
     */
    private lateinit var rvQuizList: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_outlet_quiz_list, container, false)
        rvQuizList = view.findViewById(R.id.rv_outlet_quiz_list)
        rvQuizList.layoutManager = LinearLayoutManager(pelnora)
        tvEmpty = view.findViewById(R.id.tv_outlet_quiz_empty)
        getQuizList()
        return view
    }

    private fun getQuizList() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            AppHandler.getInstance().getData(pelnora, this, 1, "getPendingQuiz", jsonObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        if (requestTypes == 1) parseQuizList(results)
    }

    private fun parseQuizList(results: Any?) {
        try {
            // A null result parses to a null model through the text "null". Malformed JSON throws
            // before the clear below, which leaves the old rows in place.
            val model = Gson().fromJson(results.toString(), PendingQuizModel::class.java)
            val list = Constants.getInstance().quizPendingHistoryList
            // Cleared on every load so that reloads do not duplicate rows.
            list.clear()
            // Rows come only from status_code "0", in any case, with a non-null list.
            if (model != null && model.status_code.equals("0", ignoreCase = true) && model.list != null) {
                for (quiz in model.list) {
                    list.add(PendingQuizListModel(quiz.getpQuiz_id(), quiz.getpQuiz_code(), quiz.getpQuiz_name(),
                        quiz.getpQuiz_target_score(), quiz.getpQuiz_ach_score(), quiz.getpQuiz_assigneddate(),
                        quiz.getpQuiz_participation_window()))
                }
            }
            tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // With no rows, a non-empty status_desc other than "success" (in any case) replaces
            // the label text; for example, a status_desc of "No quiz assigned" is shown as it is.
            // A null model makes model?.status_desc null, so the condition fails before model!! is
            // reached.
            if (list.isEmpty() && !model?.status_desc.isNullOrEmpty() && !model!!.status_desc.equals("success", true)) {
                tvEmpty.text = model.status_desc
            }
            val adapter = QuizPendingAdapter(pelnora)
            rvQuizList.adapter = adapter
            adapter.setActionCallBack(this)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onGetQuizDetails(pendingQuizListModel: PendingQuizListModel) {
        pelnora.swiftFragment(QuizFormFragment(), getString(R.string.quiz))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) getQuizList()
    }
}
