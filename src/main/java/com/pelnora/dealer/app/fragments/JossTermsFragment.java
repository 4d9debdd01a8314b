/*
 * Shows terms and conditions for a registration scheme and lets the user register. onCreateView
 * inflates the binding, wires three vertical lists to their adapters, and sends request 1 with the
 * stored user and role ids. The reply arrives in onFinish, which either fills the headers, the
 * baseline and actual summaries and the lists, or shows the status text in an empty-state view.
 * Tapping the register view sends request 2 with the same ids; on success it stores a registered
 * flag and steps back. The request code passed to AppHandler is the type that onFinish and onError
 * switch on.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.Html;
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
import com.pelnora.dealer.app.adapters.TermsAdapter;
import com.pelnora.dealer.app.adapters.TermsLoyaltyAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.SimpleDividerItemDecoration;
import com.pelnora.dealer.app.databinding.FragmentJossTermsBindingImpl;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JossTermsFragment extends Parent {

    /**
     * Set once in onCreateView; every other method reads views through it, so none of them may run
     * before inflation.
     */
    private FragmentJossTermsBindingImpl binding;
    /**
     * Both are TermsAdapter instances built with different second arguments (1 for main, 2 for
     * additional); they feed rvListMain and rvAdditional.
     */
    private TermsAdapter mainAdapter, additionalAdapter;
    private TermsLoyaltyAdapter loyatltyAdapter;

    public static JossTermsFragment newInstance() {
        return new JossTermsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the host's title to the terms string; the same call is repeated in onHiddenChanged
        // so the title comes back when the fragment is shown again.
        activity.onFragmentInteraction(2, activity.getString(R.string.termsAndCond), "",
                false, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_joss_terms, container, false);
        setHasOptionsMenu(true);
        // Adapters are created before the request is sent, so onFinish finds them non-null when it
        // fills the lists.
        prepareAdapter();
        getTermsAndConditions();
        AppAnalytic.getInstance(activity).logScreenView(activity, "JOSS Terms And Conditions Page");
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the inherited instance field when the fragment leaves its activity.
        instance = null;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
        // Only the terms load (request 1) swaps the screen to the error text; a failed
        // registration (request 2) gets only what the parent onError does.
        if (requestCode == 1) {
            binding.llData.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setText(error);
            binding.cvTNC.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish(Object jsonObject, int type) {
        try {
            // Parses the reply through toString, so any object whose string form is JSON is
            // accepted; a parse error lands in the catch and leaves the views unchanged.
            JSONObject object = new JSONObject(jsonObject.toString());
            if (type == 1) {
                // Status code "0" means success, compared as a string ignoring case.
                if (object.optString("status_code").equalsIgnoreCase("0")) {
                    binding.llData.setVisibility(View.VISIBLE);
                    binding.cvTNC.setVisibility(View.VISIBLE);
                    binding.tvEmpty.setVisibility(View.GONE);
                    binding.llHeaderMain.tvHeaderTitle.setText(object.optString("incv"));
                    binding.llHeaderMain.tvHeaderValue.setText(object.optString("incvcategory"));
                    binding.llHeaderAdditional.tvHeaderTitle.setText(object.optString("adincentive"));
                    binding.llHeaderAdditional.tvHeaderValue.setText(object.optString("adincentivecategory"));
                    if (object.has("baselinelist")) {
                        // Only the first entry is read; an empty array throws here, the exception
                        // is logged, and none of the lists in this reply are filled.
                        JSONObject jsonObject1 = object.getJSONArray("baselinelist").getJSONObject(0);
                        // The entry's key and value are formatted as the two arguments of a string
                        // resource and rendered as HTML, so markup in the pattern shows as styled
                        // text.
                        String pattern = activity.getString(R.string.pattern_join_sulta, jsonObject1.optString("key"), jsonObject1.optString("val"));
                        binding.tvBaseline.setText(Html.fromHtml(pattern));
                    }
                    if (object.has("actuallist")) {
                        JSONObject jsonObject1 = object.getJSONArray("actuallist").getJSONObject(0);
                        String pattern = activity.getString(R.string.pattern_joss_target, jsonObject1.optString("key"), jsonObject1.optString("val"));
                        binding.tvActual.setText(Html.fromHtml(pattern));
                    }
                    // Lists are filled in the order main, loyalty, additional; each list is hidden
                    // when its array is empty.
                    setArray(object, "list", mainAdapter, binding.rvListMain);
                    setLoyatly(object);
                    setArray(object, "adlist", additionalAdapter, binding.rvAdditional);
                } else {
                    binding.cvTNC.setVisibility(View.GONE);
                    binding.llData.setVisibility(View.GONE);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    binding.tvEmpty.setText(object.optString("status_desc"));
                }

            } else if (type == 2) {
                // The status description is shown as a toast whether registration succeeded or
                // not.
                activity.showToast(object.optString("status_desc"));
                if (object.optString("status_code").equalsIgnoreCase("0")) {
                    // The flag is stored under "isSultanRegistered" before leaving, so later
                    // screens can read it.
                    AppPreferences.getInstance(activity).addBooleanToStore("isSultanRegistered", true);
                    // Passes a back key code to the activity with a null event object, which is
                    // how the screen is left after a successful registration.
                    activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
            }

        } catch (Exception e) {
            // Any failure while binding the reply is logged and swallowed; views set before the
            // failure stay as they were set.
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, activity.getString(R.string.termsAndCond), "",
                    false, true);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is sent only from this click; each tap sends a new request.
        binding.registerTV.setOnClickListener(view1 -> registerSultan());
    }

    //private
    private void prepareAdapter() {
        // Each RecyclerView needs its own layout manager instance, hence a fresh one per list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvListMain.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvLoyalty.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvAdditional.setLayoutManager(layoutManager);
        binding.rvListMain.addItemDecoration(new SimpleDividerItemDecoration(activity));
        binding.rvLoyalty.addItemDecoration(new SimpleDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        binding.rvAdditional.addItemDecoration(new SimpleDividerItemDecoration(activity));

        mainAdapter = new TermsAdapter(activity, 1);
        binding.rvListMain.setAdapter(mainAdapter);

        additionalAdapter = new TermsAdapter(activity, 2);
        binding.rvAdditional.setAdapter(additionalAdapter);

        loyatltyAdapter = new TermsLoyaltyAdapter(activity);
        binding.rvLoyalty.setAdapter(loyatltyAdapter);
    }

    private void setArray(JSONObject jsonObject, String next, TermsAdapter adapter, RecyclerView recyclerView) {
        JSONArray jsonArray = activity.getJSONArray(jsonObject, next);
        // On an empty array the adapter keeps whatever items it had before; only the list's
        // visibility changes.
        if (jsonArray.length() > 0) {
            adapter.setmTermsItems(jsonArray);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        } else
            recyclerView.setVisibility(View.GONE);

    }

    private void setLoyatly(JSONObject jsonObject) {
        // Same show-or-hide rule as setArray, but for "loylist" and the loyalty adapter, which has
        // its own setter.
        JSONArray jsonArray = activity.getJSONArray(jsonObject, "loylist");
        if (jsonArray.length() > 0) {
            loyatltyAdapter.setLoyaltyItems(jsonArray);
            loyatltyAdapter.notifyDataSetChanged();
            binding.rvLoyalty.setVisibility(View.VISIBLE);
        } else
            binding.rvLoyalty.setVisibility(View.GONE);
    }

    private void getTermsAndConditions() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            // Request code 1 routes the reply to the type-1 branch of onFinish and any failure to
            // the error view in onError.
            AppHandler.getInstance().getData(activity, this, 1, "GetJossTermsAndConditions", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void registerSultan() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            // Request code 2 routes the reply to the registration branch of onFinish.
            AppHandler.getInstance().getData(activity, this, 2, "DoJossRegistration", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

}
