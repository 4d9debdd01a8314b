/*
 * Lists the signed-in user's submitted quizzes. onCreateView binds the views, then getQuizHistory
 * posts the stored userid and roleid through AppHandler as request 1. onFinish passes that answer
 * to parseQuizHistory, which refills the shared Constants quizHistoryList, toggles the empty label
 * and attaches a new QuizHistoryAdapter. onHiddenChanged repeats the request whenever the fragment
 * is shown again.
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
import com.pelnora.dealer.app.adapters.QuizHistoryAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.model.quiz.QuizHistoryListModel
import com.pelnora.dealer.app.model.quiz.QuizHistoryModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.quiz.QuizDetailHistoryFragment
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

/**
 * The outlet's submitted quizzes (getQuizHistory). A tap opens the submitted answers in
 * QuizDetailHistoryFragment.
 */
class QuizHistoryFragment : Parent(), QuizHistoryAdapter.ActionCallBack {
    /**
     * Both views are set in onCreateView before the first request goes out, because
     * parseQuizHistory writes to them when the answer arrives.
     */
    private lateinit var rvQuizList: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_outlet_quiz_list, container, false)
        rvQuizList = view.findViewById(R.id.rv_outlet_quiz_list)
        rvQuizList.layoutManager = LinearLayoutManager(pelnora)
        tvEmpty = view.findViewById(R.id.tv_outlet_quiz_empty)
        getQuizHistory()
        return view
    }

    private fun getQuizHistory() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            // Request id 1 is the value onFinish checks. If building the body throws, the
            // exception is logged and no request is sent.
            AppHandler.getInstance().getData(pelnora, this, 1, "getQuizHistory", jsonObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        if (requestTypes == 1) parseQuizHistory(results)
    }

    private fun parseQuizHistory(results: Any?) {
        try {
            // A null result becomes the text "null", which Gson reads as a null model, so the list
            // is cleared and the empty label is shown. Malformed JSON throws here, before the
            // clear, so the old rows and label stay as they were.
            val model = Gson().fromJson(results.toString(), QuizHistoryModel::class.java)
            val list = Constants.getInstance().quizHistoryList
            // Cleared first so that a reload from onHiddenChanged does not append the same quizzes
            // twice.
            list.clear()
            // Rows are added only for status_code "0", in any case, with a non-null list. Any
            // other answer leaves the list empty.
            if (model != null && model.status_code.equals("0", ignoreCase = true) && model.list != null) {
                for (quiz in model.list) {
                    list.add(QuizHistoryListModel(quiz.quizHistory_id, quiz.quizHistory_code, quiz.quizHistory_name,
                        quiz.quizHistory_target_score, quiz.quizHistory_ach_score, quiz.quizHistory_submitDate))
                }
            }
            tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            val adapter = QuizHistoryAdapter(pelnora)
            rvQuizList.adapter = adapter
            adapter.setActionCallBack(this)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onGetQuizSurveyDetails(quizHistoryListModel: QuizHistoryListModel) {
        val bundle = Bundle()
        bundle.putParcelable("quiz_details", quizHistoryListModel)
        pelnora.swiftFragment(QuizDetailHistoryFragment.newInstance(), getString(R.string.title_quiz_history), bundle)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) getQuizHistory()
    }
}
