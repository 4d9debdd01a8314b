/*
 * Shows KPI data as a table inside a frame. init reads two cell layout resources from the
 * CustomCardView styleable, inflates layout_kpi_control and adds it as the only child. A caller
 * then passes JSON to bindData. bindData either shows the no-data view or hands off to
 * processData. processData sets the "updated on" label, clears the table, adds a header row built
 * from "headers", then adds one row per "list" entry, each followed by its "sublist" rows.
 * Failures are logged through TraceUtils and never thrown to the caller.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomKPIControl extends FrameLayout {
    private Context context;
    private String headerText ="";
    /**
     * headerLayout inflates header cells and itemLayout inflates body cells. The root of each
     * layout must be a TextView, because every inflated cell is cast to one.
     */
    private int layoutType, headerLayout, itemLayout;
    /**
     * Assigned only when init gets a non-null AttributeSet. bindData and processData look up every
     * child view through this field.
     */
    private View mainView;

    /**
     * Passes null attributes, so init returns early and mainView stays null. A later bindData then
     * fails inside its try block, and the failure is only logged.
     */
    public CustomKPIControl(Context context) {
        this(context, null);
    }

    public CustomKPIControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomKPIControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs){
        this.context = context;
        if (null == attrs) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView, 0, 0);
        // Styleable indices are read by position. layoutType defaults to 1, and a missing layout
        // reference leaves headerLayout or itemLayout at 0.
        layoutType = ta.getInteger(4, 1);
        headerText = ta.getString(1);
        headerLayout = ta.getResourceId(0, 0);
        itemLayout = ta.getResourceId(2, 0);
        ta.recycle();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout_ attributes on the root of
        // layout_kpi_control are not applied. addView then uses FrameLayout's default params.
        mainView = mInflater.inflate(R.layout.layout_kpi_control, null);
        addView(mainView);
    }

    /**
     * isNoData is a boxed Boolean, so passing null fails on unboxing and the failure is caught and
     * logged. When true, only the no-data view is shown. When false, the table and timestamp are
     * made visible before processData possibly hides them again.
     */
    public void bindData(JSONObject jObjData, Boolean isNoData) {
        try {
            TableLayout tableLayout = mainView.findViewById(R.id.dataTableLayout);
            LinearLayout noDataView = mainView.findViewById(R.id.noDataLay);
            CustomTextView rtvUpdatedon = mainView.findViewById(R.id.rtvUpdatedon);

            if(isNoData){
                noDataView.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
                rtvUpdatedon.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
                rtvUpdatedon.setVisibility(View.VISIBLE);
                processData(jObjData, tableLayout, rtvUpdatedon);
            }
        } catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }

    public void processData(JSONObject jObjRes, TableLayout tableLayout, CustomTextView rtvUpdatedon) {
        try {
            LinearLayout listDataLayout = mainView.findViewById(R.id.listDataLayout);


            // The timestamp is hidden when getEmptyOrText returns an empty "updatedon". Otherwise
            // the value is formatted into R.string.update_on.
            if (Utils.getEmptyOrText(jObjRes.optString("updatedon")).isEmpty()) {
                rtvUpdatedon.setVisibility(GONE);
            } else {
                rtvUpdatedon.setVisibility(VISIBLE);
                rtvUpdatedon.setText(context.getString(R.string.update_on, Utils.getEmptyOrText(jObjRes.optString("updatedon"))));
            }
            if (jObjRes.has("list")) {
                // The table is cleared only when a "list" key exists, so repeated binds do not
                // stack rows. If the key is absent, the old rows stay in the table but
                // listDataLayout is hidden.
                tableLayout.removeAllViews();
                Object objList = jObjRes.get("list");
                // If "list" is JSON null, a JSON object or a string, it is not a JSONArray, so the
                // list section is hidden.
                if(objList instanceof JSONArray){
                    listDataLayout.setVisibility(VISIBLE);
                    tableLayout.setVisibility(VISIBLE);
                    JSONArray jArrData = (JSONArray) objList;
                    // The list needs at least one entry and a "headers" array. The header row is
                    // added first, so it always sits at index 0 of the table, above the data rows.
                    if (jArrData.length()>0 && jObjRes.has("headers")){
                        JSONArray jArrheaders = jObjRes.getJSONArray("headers");
                        TableRow TR_header = new TableRow(context);
                        setUIHeader(tableLayout, TR_header, jArrheaders);
                        displayList(tableLayout, jArrheaders, jArrData);
                    } else {
                        listDataLayout.setVisibility(GONE);
                    }
                } else {
                    listDataLayout.setVisibility(GONE);
                }
            } else {
                listDataLayout.setVisibility(GONE);
            }
        } catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }

    /**
     * Adds one TableRow per list item, with one cell per header. Each cell shows the item's field
     * named by that header's "val". For example, a header of {"val":"mtd"} and an item of
     * {"mtd":"12%"} give a cell reading 12%. A missing field shows as an empty string, because
     * optString returns that instead of throwing.
     */
    private void displayList(TableLayout tableLayout, JSONArray jSubHeaders, JSONArray jArrData) throws JSONException {
        String key;
        LayoutInflater inflater;


            for (int j = 0; j < jArrData.length(); j++) {
                JSONObject jobj = jArrData.getJSONObject(j);
                TableRow TR = new TableRow(context);

                for (int i = 0; i < jSubHeaders.length(); i++) {
                    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View cell = inflater.inflate(itemLayout, null);

                    // Columns after the first get Prompt regular and centred text. The first
                    // column is left-aligned and gets the item's "growthimage" drawable on its
                    // left side.
                    if(i!=0){
                        ((TextView) cell).setTypeface(AppFonts.getInstance(context).getPromptRegular());
                    }
                    if(i ==0){
                        ((TextView) cell).setGravity(Gravity.LEFT);
                        // The image loads asynchronously and is attached whenever it becomes
                        // ready, usually after the row is already in the table. onLoadCleared is
                        // left empty, so the drawable is not removed when Glide clears the load.
                        Glide.with(context).load(jobj.optString("growthimage")).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                ((TextView) cell).setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    } else {
                        ((TextView) cell).setGravity(Gravity.CENTER);
                    }
                    // A "growthcolor" of R or G, in either case, picks one of two colour
                    // resources. Any other value keeps the text colour from itemLayout.
                    if(jobj.optString("growthcolor").equalsIgnoreCase("R")){
                        ((TextView) cell).setTextColor(ContextCompat.getColor(context, 2131099762));
                    }else if(jobj.optString("growthcolor").equalsIgnoreCase("G")){
                        ((TextView) cell).setTextColor(ContextCompat.getColor(context, 2131099698));
                    }
                    // getJSONObject throws if a header entry is not an object. The exception
                    // propagates to processData's catch, which leaves the rows built so far in the
                    // table.
                    JSONObject jSubHeaderObj = jSubHeaders.getJSONObject(i);
                    key = jSubHeaderObj.optString("val");

                    ((TextView) cell).setText(jobj.optString(key));
                    TR.addView(cell);
                }
                tableLayout.addView(TR);
                // The sublist rows are added straight after their parent row, so each child row
                // appears under the row it belongs to.
                setChildsUI(tableLayout, jSubHeaders, jobj);
            }

    }

    /**
     * Adds one row per "sublist" entry, using the same header "val" keys as displayList. If
     * "sublist" is absent, nothing is added. If it is JSON null, that is logged and nothing is
     * added.
     */
    private void setChildsUI(TableLayout tableLayout, JSONArray jSubHeaders, JSONObject jsonObjectChild) throws JSONException {
        String key;
        LayoutInflater inflater;
        if(jsonObjectChild.has("sublist")){
            if(jsonObjectChild.isNull("sublist")){
                TraceUtils.logE("sublist", "sublist is null");
            }else {
                JSONArray list = jsonObjectChild.getJSONArray("sublist");

                for (int j = 0; j < list.length(); j++) {
                    JSONObject jobj = list.getJSONObject(j);
                    TableRow TR = new TableRow(context);

                    // Child rows fill the table's width and get a transparent background. They get
                    // no Glide image and no font or gravity override.
                    TableRow.LayoutParams params = new TableRow.LayoutParams
                            (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                    TR.setLayoutParams(params);
                    TR.setBackgroundColor(Color.TRANSPARENT);
                    for (int i = 0; i < jSubHeaders.length(); i++) {
                        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View cell = inflater.inflate(itemLayout, null);
                        // The colour comes from the parent item's "growthcolor", not the child's,
                        // so every sub-row matches its parent's colour.
                        if(jsonObjectChild.optString("growthcolor").equalsIgnoreCase("R")){
                            ((TextView) cell).setTextColor(ContextCompat.getColor(context, 2131099762));
                        }else if(jsonObjectChild.optString("growthcolor").equalsIgnoreCase("G")){
                            ((TextView) cell).setTextColor(ContextCompat.getColor(context, 2131099698));
                        }
                        JSONObject jSubHeaderObj = jSubHeaders.getJSONObject(i);
                        key = jSubHeaderObj.optString("val");
                        ((TextView) cell).setText(jobj.optString(key));
                        TR.addView(cell);
                    }
                    tableLayout.addView(TR);
                }
            }
        }

    }

    /**
     * Each header cell shows the header's "key". If its trimmed "desc" is non-empty, the cell
     * instead shows key and desc together through R.string.label_and_value. Exceptions are caught
     * here, so a failed header is never added but displayList still adds the data rows.
     */
    private void setUIHeader(TableLayout tableLayout, TableRow TR_header, JSONArray jSubHeaders) {
        try {
            LayoutInflater inflater;
            for (int i = 0; i < jSubHeaders.length(); i++) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View cell = inflater.inflate(headerLayout, null);
                ((TextView) cell).setText(jSubHeaders.getJSONObject(i).optString("key"));

                // Trimming means a "desc" made only of whitespace counts as empty.
                String hypen = jSubHeaders.getJSONObject(i).optString("desc").trim();
                if(!hypen.isEmpty()){
                    ((TextView) cell).setText(context.getString(R.string.label_and_value, jSubHeaders.getJSONObject(i).optString("key"), hypen));
                }
                ((TextView) cell).setTextColor(ContextCompat.getColor(context, 2131099695));
                ((TextView) cell).setTypeface(AppFonts.getInstance(context).getPromptRegular(), Typeface.BOLD);
                TR_header.addView(cell);
            }
            // The header row is added only after all its cells are built, so a failure partway
            // through adds no header at all.
            tableLayout.addView(TR_header);
        } catch (Exception ex){
            TraceUtils.logException(ex);
        }

    }
}
