/*
 * Shows an incentive dashboard built from a server reply, in one of two modes chosen by the
 * optional "month" argument. onCreate copies that argument into mMonth, and onViewCreated then
 * sends either the general request or the month request. Both use request id 1, so onFinish
 * handles their replies in the same way. On a success with a non-empty "list", showDashboardData
 * turns each entry into an inflated table; bindInnerRows and updateValues fill it with key/value
 * rows shaped by the entry's "ctype". The claim button opens JossIncentiveFragment and is hidden
 * in month mode. onError and failed or empty replies swap the tables for a message.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentJossDashboardBinding;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JossDashboardFragment extends Parent implements View.OnClickListener {

    private FragmentJossDashboardBinding binding;
    /**
     * Empty means no month was given; onCreate replaces it with the argument, or "" when the
     * argument is absent, so the isEmpty checks never see null.
     */
    private String mMonth = "";

    public static JossDashboardFragment newInstance() {
        return new JossDashboardFragment();
    }

    /**
     * Stores the month under the "month" key that onCreate reads back; a fragment built this way
     * loads that month only and never shows the claim button.
     */
    public static JossDashboardFragment newInstance(String month) {
        Bundle args = new Bundle();
        args.putString("month", month);
        JossDashboardFragment fragment = new JossDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //      Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_joss_dashboard, container, false);
        setHasOptionsMenu(true);
        AppAnalytic.getInstance(activity).logScreenView(activity, "Joss Dashboard Page");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.claimTV.setOnClickListener(this);
        // Relies on onCreate having already copied the argument into mMonth, which happens before
        // the view is created.
        if (mMonth.isEmpty()) {
            getDashboard();
        } else {
            getDashboardByMonth();
            // Hidden here and again in onFinish, because onFinish makes the button visible for any
            // non-empty reply.
            binding.claimTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.claimTV) {
            activity.swiftFragment(JossIncentiveFragment.newInstance(), getString(R.string.frag_my_incentive));
        }
    }

    /**
     * Adds one row to parentView for each JSONObject in jArray; other entry types are skipped and
     * an empty array adds nothing. ctype is passed on so every row matches its table's shape.
     */
    private void bindInnerRows(LayoutInflater inflater, String ctype, LinearLayout parentView,
                               JSONArray jArray) throws JSONException {
        if (jArray.length() > 0) {
            for (int j = 0; j < jArray.length(); j++) {
                Object mObj = jArray.get(j);
                if (mObj instanceof JSONObject) {
                    parentView.addView(updateValues((JSONObject) mObj, inflater, ctype));
                }
            }
        }
    }

    private void checkForEmpty(TextView textView, String value) {
        // The literal text "null", in any case, is treated like an empty value, so a title that
        // reads "null" is hidden rather than shown.
        if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("null")) {
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }

    private void getDashboard() {
        try {
            JSONObject request = new JSONObject();
            // The user and role ids come from stored preferences; the 1 is the id that onFinish
            // matches before it handles the reply.
            request.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, 1,
                    "CheckEligibility", request.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getDashboardByMonth() {
        try {
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            // Same body as getDashboard plus the month, sent to a different endpoint but with the
            // same id 1, so both replies go through one path in onFinish.
            request.put("month", mMonth);
            AppHandler.getInstance().getData(activity, this, 1,
                    "getincentivesbymonth", request.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @SuppressLint("InflateParams")
    private void showDashboardData(final JSONArray dashboardArray) {
        try {
            // Clears earlier tables so that a repeated reply replaces the current tables instead
            // of adding to them.
            binding.llContainer.removeAllViews();
            for (int i = 0; i < dashboardArray.length(); i++) {
                Object object = dashboardArray.get(i);
                if (object instanceof JSONObject) {
                    JSONObject mJobj = (JSONObject) object;
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    String ctype = mJobj.optString("ctype");
                    // A ctype of "L", in any case, picks the shaped-background table; every other
                    // value, including a missing one (optString gives ""), picks the plain table.
                    View tableView = ctype.equalsIgnoreCase("L") ?
                            inflater.inflate(R.layout.custom_joss_tbl_bg_shape_layout, null, false) :
                            inflater.inflate(R.layout.custom_joss_tbl_layout, null, false);
                    LinearLayout parentView = tableView.findViewById((R.id.linearLayout));
                    TextView tvTitle = tableView.findViewById((R.id.tvTitle));
                    TextView tvTitleContent = tableView.findViewById((R.id.tvTitleContent));
                    String title = mJobj.optString("title");
                    String titleContent = mJobj.optString("desc");
                    checkForEmpty(tvTitle, title);
                    checkForEmpty(tvTitleContent, titleContent);
                    tvTitle.setText(title);
                    // The brackets are added even when desc is empty, but checkForEmpty has
                    // already hidden the view then; for example, desc "Q1" shows as "(Q1)".
                    tvTitleContent.setText(String.format("(%s)", titleContent));
                    // The entry's "kvlist" rows are bound into this table before the table is
                    // added to the container.
                    JSONArray vArray = activity.getJSONArray(mJobj, "kvlist");
                    bindInnerRows(inflater, ctype, parentView, vArray);
                    binding.llContainer.addView(tableView);
                }
            }
        } catch (Exception e) {
            // An exception part-way through is only logged; tables added before it stay on screen
            // and the rest are not built.
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds one row view. ctype "L" shows only the key, "C" shows only the value centred, and
     * anything else shows both. For example, {"key":"Target","val":"500"} with ctype "C" shows
     * only a centred "500".
     */
    private View updateValues(JSONObject jsonObject, LayoutInflater inflater, String ctype) {
        View view = inflater.inflate(R.layout.custom_child_joss_tbl_layout, null, false);
        TextView tvKey = view.findViewById(R.id.tvKey);
        TextView tvValue = view.findViewById(R.id.tvValue);

        String key = jsonObject.optString("key");
        String value = jsonObject.optString("val");
        tvKey.setText(key);
        tvValue.setText(value);
        if (ctype.equalsIgnoreCase("L")) {
            tvKey.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
        } else if (ctype.equalsIgnoreCase("C")) {
            tvKey.setVisibility(View.GONE);
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setGravity(Gravity.CENTER);
        } else {
            tvKey.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this screen's title string to the activity; onHiddenChanged repeats the call when
        // the fragment is shown again.
        activity.onFragmentInteraction(2, activity.getString(R.string.frag_my_incentiveList), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMonth = getArguments().getString("month", "");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        // Shows the error text in place of the tables and hides the claim button; tvUpdatedOn is
        // left as it was.
        binding.tvEmpty.setText(message);
        binding.tvEmpty.setVisibility(View.VISIBLE);
        binding.llContainer.removeAllViews();
        binding.claimTV.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Object result, int tranID) {
        try {
            // The reply is parsed from its string form; a parse failure is logged and leaves the
            // screen unchanged.
            JSONObject jObj = new JSONObject(result.toString());
            // Only id 1 is handled, and both getDashboard and getDashboardByMonth send that id.
            if (tranID == 1) {
                // A status_code of "0" means success; any other value shows status_desc in place
                // of the tables.
                if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                    final JSONArray jsonArray = activity.getJSONArray(jObj, "list");
                    if (jsonArray.length() > 0) {
                        binding.tvEmpty.setVisibility(View.GONE);
                        binding.claimTV.setVisibility(View.VISIBLE);
                        binding.tvUpdatedOn.setVisibility(View.VISIBLE);
                        // Shows the updated_on label followed by the reply's "date" value, joined
                        // by one space.
                        binding.tvUpdatedOn.setText(String.format("%s %s", activity.getString(R.string.updated_on), jObj.optString("date")));
                        // An enableclaim of "0" greys out the claim button and disables it; any
                        // other value, including a missing one, enables it.
                        if (jObj.optString("enableclaim").equalsIgnoreCase("0")) {
                            binding.claimTV.setBackground(activity.getResources().getDrawable(R.drawable.ic_button_disable));
                            binding.claimTV.setEnabled(false);
                        } else {
                            binding.claimTV.setBackground(activity.getResources().getDrawable(R.drawable.ic_button_enable));
                            binding.claimTV.setEnabled(true);
                        }
                        // The claim button state is set before the tables are built, and month
                        // mode then hides the button afterwards.
                        showDashboardData(jsonArray);
                        if (!mMonth.isEmpty()) {
                            binding.claimTV.setVisibility(View.GONE);
                        }
                    } else {
                        // A success with an empty list is shown the same way as a failure:
                        // status_desc appears and the tables are cleared.
                        binding.tvEmpty.setText(jObj.optString("status_desc"));
                        binding.tvUpdatedOn.setVisibility(View.GONE);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                        binding.llContainer.removeAllViews();
                        binding.claimTV.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvEmpty.setText(jObj.optString("status_desc"));
                    binding.tvUpdatedOn.setVisibility(View.GONE);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    binding.llContainer.removeAllViews();
                    binding.claimTV.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Sends the title again when the fragment is shown after being hidden, since
            // onActivityCreated does not run again for that.
            activity.onFragmentInteraction(2, activity.getString(R.string.frag_my_incentiveList), "", false, true);
        }
    }


}
