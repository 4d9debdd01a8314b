/*
 * Inflates the yearly quiz ranking layout and, in one pass from onCreateView, binds its year
 * spinner and score-card text views. initUI looks every view up in the inflated root, then fills
 * the spinner from a constant array of year strings and writes constant text into the score and
 * rank fields. Nothing reacts to a spinner selection, so the shown values stay the same whichever
 * year is picked.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;

public class QuizRankingYearlyFragment extends Parent {

    public CustomTextView tv_yearly_national, tv_yearly_regional, tv_yearly_area, tv_yearly_sales_area, tv_yearly_cluster;
    public CustomTextView tv_yearly_score;
    public AppCompatSpinner sp_yearSelection;
    /**
     * Year strings shown in the spinner in the order listed; final, so the adapter always gets the
     * same array.
     */
    final private String[] mRankingYearList = new String[]{"2022", "2021", "2020", "2019"};
    private View quizRankingView;

    /**
     * Must run only after quizRankingView is inflated, because every lookup goes through it, and
     * the views must be bound before the two fill steps that use them.
     */
    private void initUI() {
        sp_yearSelection = quizRankingView.findViewById(R.id.sp_year);
        tv_yearly_score = quizRankingView.findViewById(R.id.tv_yearly_score);
        tv_yearly_national = quizRankingView.findViewById(R.id.tv_yearly_national);
        tv_yearly_regional = quizRankingView.findViewById(R.id.tv_yearly_regional);
        tv_yearly_area = quizRankingView.findViewById(R.id.tv_yearly_area);
        tv_yearly_sales_area = quizRankingView.findViewById(R.id.tv_yearly_sales_area);
        tv_yearly_cluster = quizRankingView.findViewById(R.id.tv_yearly_cluster);
        getYearSelected();
        addDataToScoreCard();
    }

    private void addDataToScoreCard() {
        tv_yearly_score.setText("9999");
        tv_yearly_national.setText("9");
        tv_yearly_regional.setText("9");
        tv_yearly_area.setText("9");
        tv_yearly_sales_area.setText("9");
        tv_yearly_cluster.setText("9");
    }

    private void getYearSelected() {
        ArrayAdapter<String> spr_adapter = new ArrayAdapter(pelnora, R.layout.spr_year_selected, mRankingYearList);
        sp_yearSelection.setAdapter(spr_adapter);
    }

    public QuizRankingYearlyFragment() {
    }

    public static QuizRankingYearlyFragment newInstance() {
        QuizRankingYearlyFragment fragment = new QuizRankingYearlyFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quizRankingView = inflater.inflate(R.layout.quiz_ranking_yearly_fragment, container, false);
        initUI();
        return quizRankingView;
    }
}
