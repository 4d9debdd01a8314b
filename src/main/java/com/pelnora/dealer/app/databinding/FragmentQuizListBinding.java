/*
 * Gives typed access to the quiz list layout's recycler view. Its static methods build that access
 * either by inflating the layout or by attaching to a view that is already inflated. The three
 * short overloads fill in the default binding component and forward to the deprecated overloads,
 * which name the layout resource and leave creation to ViewDataBinding.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.customrecycler.CustomRecyclerView;
import com.pelnora.dealer.app.R;

public abstract class FragmentQuizListBinding extends ViewDataBinding {
  @NonNull
  public final CustomRecyclerView recyclerViewQuizList;

  /**
   * Only stores the recycler reference. The subclass finds the view and supplies the local field
   * count.
   */
  protected FragmentQuizListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerView recyclerViewQuizList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewQuizList = recyclerViewQuizList;
  }

  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuizListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentQuizListBinding>inflateInternal(inflater, R.layout.fragment_quiz_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentQuizListBinding>inflateInternal(inflater, R.layout.fragment_quiz_list, null, false, component);
  }

  @Deprecated
  public static FragmentQuizListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_quiz_list.
    return (FragmentQuizListBinding)bind(component, view, R.layout.fragment_quiz_list);
  }
}
