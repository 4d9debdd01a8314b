/*
 * Reports a dynamic form's validation outcome as a flag, and separately hands over the survey
 * items judged invalid.
 */
package com.pelnora.dealer.app.callbacks;

import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailListModel;

import java.util.ArrayList;

public interface OnValidateDynamicFormInputs {
    void onValidationComplete(boolean isValid);

    void getInvalidInputs(ArrayList<PendingSurveyHistoryDetailListModel> invalidItem);
}
