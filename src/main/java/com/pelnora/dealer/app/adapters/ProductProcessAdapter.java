/*
 * Lists products from the shared productsList in the Constants singleton. Each row shows the
 * product name and a spinner of its subproduct names. Choosing a subproduct opens its PDF through
 * the Pelnora activity's launchWebView. Subproducts reported through the SubProductProcessAdapter
 * callback are forwarded to the listener set with setProductActionCallback. Every position has its
 * own view type, so RecyclerView never hands one row's holder to another.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.more.productAndProcess.Products;
import com.pelnora.dealer.app.model.more.productAndProcess.Subproducts;

import java.util.ArrayList;
import java.util.List;

public class ProductProcessAdapter extends RecyclerView.Adapter<ProductProcessAdapter.ProductProcessViewHolder> implements SubProductProcessAdapter.ActionCallback{

    private final Activity activity;
    /**
     * Rebuilt in every onBindViewHolder, so it holds the names of whichever product was bound
     * last.
     */
    List subProductNames;
    private ActionCallback actionCallback;
    private ProductActionCallback productActionCallback;

    public ProductProcessAdapter(Activity activity){
        this.activity = activity;
    }
 private  void itemClick(@NonNull ProductProcessAdapter.ProductProcessViewHolder holder){

     CustomSpinnerArrayAdapter subProductSpinnerAdapter = new CustomSpinnerArrayAdapter(activity);
     subProductSpinnerAdapter.setItems(subProductNames);
     holder.getSpinner().setAdapter(subProductSpinnerAdapter);

    }
    /**
     * Forwards to the product callback. setProductActionCallback must be called first, or this
     * throws a NullPointerException.
     */
    @Override
    public void onGetSubProduct( Subproducts subProducts) {
        productActionCallback.onSelectedSubProduct(subProducts);
    }

    public interface ActionCallback {
        void onGetSubProduct(Subproducts subProducts);
    }

    /**
     * Receives the subproduct passed on by onGetSubProduct.
     */
    public interface ProductActionCallback {
        void onSelectedSubProduct(Subproducts subProducts);
    }

    public void setProductActionCallback(ProductActionCallback callback){
        this.productActionCallback =callback;
    }

    @Override
    public int getItemCount() {
        // Follows the shared list at the moment of the call, since the adapter keeps no copy of
        // it.
        return  Constants.getInstance().productsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductProcessAdapter.ProductProcessViewHolder holder, int position) {


        Products products = Constants.getInstance().productsList.get(position);
        holder.getProductName().setTag(products);
        holder.getProductName().setText(products.getName());
        // A product with no subproducts yields an empty list with no prompt entry. For subproducts
        // A and B the list is the prompt, then A, then B.
        subProductNames = new ArrayList();
        for (int i = 0; i < products.getSubproducts().size(); i++) {

            // the first spinner entry is the "select" prompt
            if (i == 0) {
                subProductNames.add(activity.getString(R.string.selectsubproduct));
            }
            subProductNames.add(products.getSubproducts().get(i).getName());

        }

        CustomSpinnerArrayAdapter subProductSpinnerAdapter = new CustomSpinnerArrayAdapter(activity);
        subProductSpinnerAdapter.setItems(subProductNames);
        holder.getSpinner().setAdapter(subProductSpinnerAdapter);

        holder.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, which is also the selection when the spinner first
                // shows, so it opens nothing. Position p maps to subproduct p - 1; for example,
                // picking B at position 2 opens index 1.
                if (position > 0) {
                    // Casting assumes the activity is an Pelnora instance, or a ClassCastException
                    // follows.
                    Subproducts subProduct = products.getSubproducts().get(position - 1);
                    ((Pelnora) activity).launchWebView(subProduct.getName(), subProduct.getPdf());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @NonNull
    @Override
    public ProductProcessAdapter.ProductProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_production_process_rv, parent, false);
        return new ProductProcessViewHolder(view,activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct view type, so holders are never
        // recycled between positions and each one is created for its own product.
        return position;
    }

    /**
     * Holds the product name view and the subproduct spinner of layout_production_process_rv.
     */
    public static class ProductProcessViewHolder extends RecyclerView.ViewHolder{

        private final CustomTextView tvProductName;
        private final Spinner rv_sub_product_process_lists;

        public ProductProcessViewHolder(@NonNull View itemView,Activity activty) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProdcutName_id);
            rv_sub_product_process_lists = itemView.findViewById(R.id.rv_sub_product_process_lists_id);
            rv_sub_product_process_lists.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    String text = parent.getItemAtPosition(i).toString();
                    Toast.makeText(activty,"item"+text,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        public Spinner getSpinner() {
            return rv_sub_product_process_lists;
        }

        public CustomTextView getProductName() {
            return tvProductName;
        }
    }


}
