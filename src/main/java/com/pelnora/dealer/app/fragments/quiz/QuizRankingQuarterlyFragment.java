/*
 * Shows a quarter selector and a six-value score card, filled when the view is created from the
 * quarter labels and fixed scores held in this class. It follows the monthly page's steps but uses
 * its own layout and spinner id.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;

public class QuizRankingQuarterlyFragment extends Parent {

    private View quizRankingView = null;
public AppCompatSpinner sp_quarterlySelection=null;
    public CustomTextView tv_yearly_score=null;
    public CustomTextView tv_yearly_national=null;
    public CustomTextView tv_yearly_regional=null;
    public CustomTextView tv_yearly_area=null;
    public CustomTextView tv_yearly_sales_area=null;
    public CustomTextView tv_yearly_cluster=null;

    /**
     * Quarter labels in spinner order; position 0, the first label, is the one shown initially.
     */
    private final String[] mRankingYearList = {"Q1-2022","Q4-2021","Q3-2021","Q2-2021","Q1-2021","Q4-2020","Q3-2020"};


    public static QuizRankingQuarterlyFragment newInstance() {
        QuizRankingQuarterlyFragment fragment = new QuizRankingQuarterlyFragment();
        return fragment;
    }

    /**
     * Binds the spinner and all six score views from quizRankingView before filling them, as both
     * helpers below dereference these fields.
     */
    private void initUI() {

sp_quarterlySelection=quizRankingView.findViewById(R.id.sp_selection);
tv_yearly_score=quizRankingView.findViewById(R.id.tv_your_score_yearly);
tv_yearly_national=quizRankingView.findViewById(R.id.tv_your_national_yearly);
tv_yearly_regional=quizRankingView.findViewById(R.id.tv_your_regional_yearly);
tv_yearly_area=quizRankingView.findViewById(R.id.tv_your_area_yearly);
tv_yearly_sales_area=quizRankingView.findViewById(R.id.tv_your_sales_area_yearly);
tv_yearly_cluster=quizRankingView.findViewById(R.id.tv_your_cluster_yearly);

        getQuartSelected();
        addDataToScoreCard();
    }

    /**
     * Puts fixed text into the score view and the five rank views; nothing else in this class
     * writes them.
     */
    private void addDataToScoreCard(){
        tv_yearly_score.setText("1111");
        tv_yearly_national.setText("1");
        tv_yearly_regional.setText("1");
        tv_yearly_area.setText("1");
        tv_yearly_sales_area.setText("1");
        tv_yearly_cluster.setText("1");
    }
    private void getQuartSelected(){

        // With no text view id given, ArrayAdapter treats the whole spinner_list row as the
        // TextView for each quarter label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (pelnora, R.layout.spinner_list, mRankingYearList);
        sp_quarterlySelection.setAdapter(adapter);

        sp_quarterlySelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first so initUI can find its views; each newly inflated view replaces the
        // references held in the fields.
        quizRankingView = inflater.inflate(R.layout.quiz_ranking_quarterly_fragment, container, false);
        initUI();
        return quizRankingView;
    }
}
