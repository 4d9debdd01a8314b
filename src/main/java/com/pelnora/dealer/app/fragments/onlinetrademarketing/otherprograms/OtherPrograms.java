/*
 * Shows the dealer's list of other programs. On view creation it posts the stored userid to
 * GetOtherProgramsv1 under request code 1 and shows five shimmer rows while it waits. Parent
 * delivers the reply through onFinish or onError, which either fills the inner adapter or shows a
 * no-data message on the recycler view. Tapping a row either pushes the Gamification screen or
 * launches the KRO program for that item. The fragment and the adapter share the host activity
 * held in pelnora, and the adapter's showShimmer flag switches between placeholder rows and data
 * rows.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPrograms extends Parent implements View.OnClickListener {
    private CustomRecyclerview_Revamped rv_other_program;

    private OtherProgramListAdapter otherProgramListAdapter;


    public OtherPrograms() {

    }




    /**
     * Builds the request body with the stored userid and an empty roleid and hands it to
     * AppHandler under request code 1. The reply comes back through onFinish, which uses that code
     * to route it to parseOtherPrograms. A failure while building the JSON is only logged.
     */
    private void getOtherPrograms() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "");
            AppHandler.getInstance().getData(pelnora
                    , this, 1, "GetOtherProgramsv1", jsonObject.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    public static OtherPrograms newInstance() {
        OtherPrograms otherPrograms = new OtherPrograms();
        return otherPrograms;
    }




    /**
     * Reads status_code and picks one of four outcomes. With "0" and a non-empty list, each entry
     * is copied into a new list for the adapter and the shimmer is turned off. With "0" and a
     * missing or empty list, the default no-data message is shown. With "904", status_desc is
     * passed to the login screen. Any other code shows status_desc as the no-data message. For
     * example, {"status_code":"0","list":[{"name":"A"}]} yields one row labelled A. A malformed
     * response is logged and leaves the view unchanged.
     */
    private void parseOtherPrograms(Object response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                ArrayList<JSONObject> list = new ArrayList<JSONObject>();


                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }

                    // Items are stored first, so when the shimmer flag drops, getItemCount already
                    // reports the list size rather than zero.
                    otherProgramListAdapter.setItems(list);
                    otherProgramListAdapter.setShowShimmer(false,1);
                } else {
                    showNoData("");
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));

            } else {
                showNoData(jsonObject.optString("status_desc"));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }




    /**
     * Turning the shimmer off makes the row count fall to listdata's size, which is zero if
     * nothing was loaded. The custom recycler view then shows the placeholder image with msg, or
     * the no_deals string when msg is null or empty.
     */
    private void showNoData(String msg) {
        otherProgramListAdapter.setShowShimmer(false,1);
        rv_other_program.setNoRecordImage(R.drawable.ic_nodata_placeholder);
        rv_other_program.setNoRecordMessages(new String[]{TextUtils.isEmpty(msg) ? pelnora.getString(R.string.no_deals) : msg});
    }




    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View view = inflater.inflate(R.layout.fragment_other_programs, container, false);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.titleOtherProgram), "", false, true);


        rv_other_program = (CustomRecyclerview_Revamped) view.findViewById(R.id.rv_other_program);


        getOtherPrograms();

        otherProgramListAdapter = new OtherProgramListAdapter();

        rv_other_program.setAdapter(otherProgramListAdapter);
        // The five shimmer rows stay until parseOtherPrograms or showNoData turns the flag off.
        otherProgramListAdapter.setShowShimmer(true,1);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Other Program Page", "", "", "", "",
                "", "Other Program Page", "", "", "");


        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The title is sent again each time the fragment becomes visible, so it is restored
            // after another screen has set its own.
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.titleOtherProgram), "", false, true);
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onError(String error, int code, int errorCode) {
        // Any failed request ends the shimmer and shows the error text, whatever its code. If the
        // text is empty, no_deals is shown instead.
        super.onError(error, code, errorCode);
        showNoData(error);

    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFinish(Object getData, int code, boolean isCachedData) {
        super.onFinish(getData, code, isCachedData);
        switch (code) {
            case 1:
                parseOtherPrograms(getData);
                break;

        }

    }

    /**
     * Serves two kinds of row from one flag. While showShimmer is true it reports five rows of
     * view type 0, inflated from the shimmer layout. Otherwise it reports one type-1 row per JSON
     * object in listdata. The shimmerType value is stored and passed to each ShimmerHolder.
     */
    public class OtherProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final static int SHIMMER_ITEM_COUNT = 5;
        private ArrayList<JSONObject> listdata;
        private boolean showShimmer = true;
        private int shimmerType = 4;

        public OtherProgramListAdapter() {

        }

        /**
         * For example, with three loaded programs the count is 5 while shimmering and 3
         * afterwards. If no list was ever set, it is 0.
         */
        @Override
        public int getItemCount() {
            if (showShimmer) {
                return SHIMMER_ITEM_COUNT;
            } else {

                if (listdata != null) {
                    return listdata.size();
                } else {
                    return 0;
                }
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            return showShimmer ? 0 : 1;
        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            // Shimmer rows need no binding, so only data rows are filled.
            if (!showShimmer) {
                try {
                    ViewHolder holder = (ViewHolder) viewHolder;
                    final JSONObject item = listdata.get(position);
                    holder.textView.setText(item.optString("name"));

                    // At click time the listener looks up the item again through
                    // getAdapterPosition instead of using the bound position. The GM001 check
                    // still uses the item captured at bind time.
                    holder.cb_otherProgram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // GM001 opens the gamification screen, every other program opens the KRO program
                            if(item.optString("code").equals("GM001"))
                            {
                                pelnora.swiftFragment(Gamification.newInstance(listdata
                                        .get(viewHolder.getAdapterPosition())), getString(R.string.otherPrograms));
                            }
                            else
                            {
                                pelnora.launchKROProgram(listdata
                                        .get(viewHolder.getAdapterPosition()));
                            }


                        }
                    });


                    // Only the last row hides its divider; for example, with three items that is
                    // the row at position 2.
                    if (listdata.size() - 1 == position) {
                        holder.viewDivider.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_kro_multiple_parameter_with_list_item_shimmer, parent, false);
                return new ShimmerHolder(v,shimmerType);
            }
            else
            {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_other_program_item, parent, false);
                return new ViewHolder(view);
            }
        }


        @SuppressLint("NotifyDataSetChanged")
        public void setItems(ArrayList<JSONObject> list) {
            try {
                // A null list is stored as an empty one, so getItemCount and onBindViewHolder
                // never see null after this call.
                listdata = list == null ? new ArrayList<>() : list;
                notifyDataSetChanged();
            } catch (Exception ex) {
                TraceUtils.logException(ex);
                listdata = new ArrayList<>();
            }
        }


        /**
         * The whole list is refreshed because changing the flag changes both the row count and
         * every row's view type.
         */
        public void setShowShimmer(boolean showShimmer,int shimmerType) {
            this.showShimmer = showShimmer;
            this.shimmerType = shimmerType;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View viewDivider;
            public TextView textView;
            public LinearLayout cb_otherProgram;

            public ViewHolder(View itemView) {
                super(itemView);
                viewDivider = itemView.findViewById(R.id.viewDivider);
                textView = itemView.findViewById(R.id.text);
                cb_otherProgram = itemView.findViewById(R.id.cb_otherProgram);


            }
        }

        public static class ShimmerHolder extends RecyclerView.ViewHolder {
            public ShimmerFrameLayout shimmerFrameLayout;
            public LinearLayout otherProgramList;
            public ShimmerHolder(View itemView,int shimmerType) {
                super(itemView);
                shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
                otherProgramList = itemView.findViewById(R.id.ll_other_program_list);


            }
        }
    }


}
