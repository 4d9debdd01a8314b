/*
 * Fetches a trade program's month data through AppHandler and exposes it as LiveData. onGetMonth
 * starts request type 1 with the model's text form as the payload and passes this object as the
 * response handler. It returns liveData at once, and the value arrives later when the two-argument
 * onFinish parses the JSON result. Failures of type 1 go to errorLiveData instead, and the
 * three-argument onFinish does nothing.
 */
package com.pelnora.dealer.app.repository;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.model.MonthModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;

public class MonthListRepository implements IResponseHandler {
    public MutableLiveData<AchievementHistoryModel> liveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public MonthListRepository() {

    }

    public MutableLiveData<AchievementHistoryModel> onGetMonth(Activity activity, MonthModel monthModel) {
        AppHandler handler = AppHandler.getInstance();
        // Request type 1 is the key that both callbacks switch on, so it must match the cases
        // below.
        handler.getData(activity, this, 1, "getMonthsByProgram", monthModel.toString(), true);
        return liveData;
    }

    @Override
    public void onFinish(Object result, int reqType, boolean fromCache) {
    }


    @Override
    public void onFinish(Object result, int reqType) {
        switch (reqType) {
            case 1:
                Gson gson = new Gson();
                // String.valueOf copes with any result object by parsing its text form as JSON.
                AchievementHistoryModel model = gson.fromJson(String.valueOf(result), AchievementHistoryModel.class);
                liveData.setValue(model);
                break;
        }
    }

    @Override
    public void onError(String error_msg, int reqType, int error_code) {
        switch (reqType) {
            case 1:
                // Only a signal reaches observers; error_msg and error_code are not passed on.
                errorLiveData.setValue("");
                break;
        }
    }

}
