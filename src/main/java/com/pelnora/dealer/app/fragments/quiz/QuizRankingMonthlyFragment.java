/*
 * Shows a month selector and a six-value score card, both filled from values held in this class
 * when the view is created. initUI binds the views, then sets the spinner adapter and writes the
 * card.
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

public class QuizRankingMonthlyFragment extends Parent {

    private View quizRankingView = null;
    public AppCompatSpinner sp_monthlySelection = null;

    public CustomTextView tv_yearly_score = null;
    public CustomTextView tv_yearly_national = null;
    public CustomTextView tv_yearly_regional = null;
    public CustomTextView tv_yearly_area = null;
    public CustomTextView tv_yearly_sales_area = null;
    public CustomTextView tv_yearly_cluster = null;

    /**
     * Spinner entries in display order; the spinner starts on the first entry.
     */
    private final String[] mRankingYearList = {"January-22", "December-21", "November-21", "October-21", "September-21", "August-21", "July-21", "June-21", "May-21", "April-21", "March-21", "February-21"};


    public static QuizRankingMonthlyFragment newInstance() {
        QuizRankingMonthlyFragment fragment = new QuizRankingMonthlyFragment();
        return fragment;
    }

    /**
     * Every field is bound before getQuartSelected and addDataToScoreCard, both of which
     * dereference them; lookups run on the view inflated in onCreateView.
     */
    private void initUI() {
        sp_monthlySelection = quizRankingView.findViewById(R.id.sp_monthly_selection);

        tv_yearly_score = quizRankingView.findViewById(R.id.tv_your_score_yearly);
        tv_yearly_national = quizRankingView.findViewById(R.id.tv_your_national_yearly);
        tv_yearly_regional = quizRankingView.findViewById(R.id.tv_your_regional_yearly);
        tv_yearly_area = quizRankingView.findViewById(R.id.tv_your_area_yearly);
        tv_yearly_sales_area = quizRankingView.findViewById(R.id.tv_your_sales_area_yearly);
        tv_yearly_cluster = quizRankingView.findViewById(R.id.tv_your_cluster_yearly);


        getQuartSelected();
        addDataToScoreCard();
    }

    /**
     * Writes fixed text to the score view and to the national, regional, area, sales area and
     * cluster views; no other method here changes them.
     */
    private void addDataToScoreCard() {
        tv_yearly_score.setText("5555");
        tv_yearly_national.setText("5");
        tv_yearly_regional.setText("5");
        tv_yearly_area.setText("5");
        tv_yearly_sales_area.setText("5");
        tv_yearly_cluster.setText("5");
    }

    private void getQuartSelected() {

        // With no text view id passed, ArrayAdapter treats the whole spinner_list row as the
        // TextView that shows each month label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (pelnora, R.layout.spinner_list, mRankingYearList);
        sp_monthlySelection.setAdapter(adapter);

        sp_monthlySelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
        // initUI must follow inflation since all its lookups run on quizRankingView; each new view
        // replaces the references held in the fields.
        quizRankingView = inflater.inflate(R.layout.quiz_ranking_monthly_fragment, container, false);
        initUI();
        return quizRankingView;
    }
}
