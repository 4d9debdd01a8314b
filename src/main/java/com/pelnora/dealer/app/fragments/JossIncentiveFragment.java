/*
 * Lists incentive entries and lets the user claim one after confirming. onViewCreated connects the
 * adapter and sends request 1; onFinish routes that reply to parseIncentiveList, which stores the
 * array in incentiveList and hands it to the adapter. A radioButton click stores its tag in
 * currentPosition. claimTV then opens a confirmation dialog built from that entry. onOK sends
 * request 2 with the entry's month. A successful claim reloads the list, and the reply's
 * status_desc is shown as a toast whether the claim succeeds or not.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.JossIncentiveAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentJossIncentiveBinding;
import com.pelnora.dealer.app.dialogfragments.MessageDialogNew;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JossIncentiveFragment extends Parent implements View.OnClickListener, IResponseHandler, MessageDialogNew.IDialogCallbacks {

    private FragmentJossIncentiveBinding binding;
    private JossIncentiveAdapter adapter;
    /**
     * Index into incentiveList of the selected entry; -1 means nothing is selected, and the claim
     * button checks for this before it reads the list.
     */
    private int currentPosition = -1;
    /**
     * Set only by parseIncentiveList on a success reply; onClick and doClaim read it at
     * currentPosition.
     */
    private JSONArray incentiveList;

    public static JossIncentiveFragment newInstance() {
        return new JossIncentiveFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //      Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_joss_incentive, container, false);
        setHasOptionsMenu(true);
        AppAnalytic.getInstance(activity).logScreenView(activity, "Incentive Page");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.claimTV.setOnClickListener(this);
        binding.cancelTV.setOnClickListener(this);
        adapter = new JossIncentiveAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // Clicks handed over by the adapter arrive in onClick, where the radioButton case reads
        // the row's position tag.
        adapter.setOnClickListener(this);
        getIncentiveList();
    }

    private void getIncentiveList() {
        try {
            JSONObject request = new JSONObject();
            // The role id is a fixed value here, while userid comes from stored preferences.
            request.put("roleid", "100110");
            request.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            AppHandler.getInstance().getData(activity, this, 1,
                    "GetIncentiveClaim", request.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void doClaim() {
        try {
            JSONObject request = new JSONObject();
            request.put("roleid", "100110");
            request.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            // The month comes from the selected entry. This method is reached only through onOK,
            // after claimTV has checked that currentPosition is above -1.
            request.put("month", incentiveList.optJSONObject(currentPosition).optString("month"));
            AppHandler.getInstance().getData(activity, this, 2,
                    "DoClaim", request.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseIncentiveList(final String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                // A reply without a "list" array gives null here; the length call below then
                // throws, and the catch only logs it.
                incentiveList = jObj.optJSONArray("list");
                // A non-empty list shows the title and the action buttons; an empty list or a
                // failure status shows status_desc in their place.
                if (incentiveList.length() > 0) {
                    adapter.setItems(incentiveList);
                    binding.noDataTV.setVisibility(View.GONE);
                    binding.actionLL.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataTV.setText(jObj.optString("status_desc"));
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.noDataTV.setVisibility(View.VISIBLE);
                    binding.actionLL.setVisibility(View.GONE);
                }
            } else {
                binding.noDataTV.setText(jObj.optString("status_desc"));
                binding.tvTitle.setVisibility(View.GONE);
                binding.noDataTV.setVisibility(View.VISIBLE);
                binding.actionLL.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.radioButton:
                    // Only an Integer tag changes the selection, and it is read back through its
                    // string form; for example, tag 2 selects the third entry.
                    if (view.getTag() instanceof Integer) {
                        currentPosition = Integer.parseInt(view.getTag().toString());
                    }
                    break;
                case R.id.claimTV:
                    // With no selection, a toast asks the user to pick an option and no dialog
                    // opens.
                    if (currentPosition > -1) {
                        try {
                            MessageDialogNew messageDialog = new MessageDialogNew();
                            Bundle args = new Bundle();
                            args.putString("title", activity.getString(R.string.confirmation));
                            // The message fills the incentive_claim string with the entry's
                            // "monthname" and "incentive" values.
                            args.putString("message", activity.getString(R.string.incentive_claim,
                                    incentiveList.optJSONObject(currentPosition).optString("monthname"),
                                    incentiveList.optJSONObject(currentPosition).optString("incentive")));
                            args.putString("positiveBut", activity.getString(R.string.yes).toUpperCase());
                            args.putString("negativeBut", activity.getString(R.string.no));
                            args.putInt("drawableId", R.drawable.logo);
                            args.putString("requestId", "1");
                            messageDialog.setArguments(args);
                            messageDialog.setIDialogListener(this);
                            // The dialog opens only when a fragment manager is present; otherwise
                            // the click does nothing.
                            if (getFragmentManager() != null)
                                messageDialog.show(getFragmentManager(), activity.getString(R.string.frag_my_incentive));
                        } catch (Exception e) {
                            TraceUtils.logException(e);
                        }
                    } else {
                        activity.showToast(R.string.err_msg_select_one_option);
                    }
                    break;
                case R.id.cancelTV:
                    // Cancel passes a back key press to the activity and leaves the navigation to
                    // it.
                    activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.onFragmentInteraction(2, activity.getString(R.string.frag_my_incentive), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        binding.noDataTV.setText(message);
        binding.noDataTV.setVisibility(View.VISIBLE);
        binding.actionLL.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Object result, int tranID) {
        super.onFinish(result, tranID);
        try {
            switch (tranID) {
                case 1:
                    parseIncentiveList(result.toString());
                    break;
                case 2:
                    JSONObject jObj = new JSONObject(result.toString());
                    // After a successful claim the list is reloaded with request 1 so it shows the
                    // new state; the toast below runs for success and failure alike.
                    if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                        getIncentiveList();
                    }
                    activity.showToast((jObj.optString("status_desc")));
                    break;
            }
        } catch (Exception e) {
            // Besides logging, this shows noDataTV with whatever text it already holds.
            TraceUtils.logException(e);
            binding.noDataTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, activity.getString(R.string.frag_my_incentive), "", false, true);
        }
    }

    @Override
    public void onOK(int requestid, Object mData) {
        // requestid and mData are not checked, so any positive answer from the dialog claims the
        // entry at currentPosition.
        doClaim();

    }

    /**
     * Declining leaves currentPosition unchanged, so the same entry can be claimed straight away.
     */
    @Override
    public void onCancel(int requestid, Object mData) {

    }


}
