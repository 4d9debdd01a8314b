/*
 * Checks the generated data-binding mapper. It reads the mapper's private table of registered
 * layout ids and inflates each layout through DataBindingUtil inside a themed Robolectric
 * activity. Every failure goes into one list, so a single run reports all broken layouts at once.
 * A failure is either an exception while inflating or a public View field that the binding leaves
 * null.
 */
package com.pelnora.dealer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidJUnit4.class)
public class DataBindingTest {
    /** Every layout the mapper registers inflates through DataBindingUtil to its binding, with each view field set. */
    @Test
    public void everyRegisteredLayoutBindsWithItsViews() throws Exception {
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).create().get();
        // The theme is set before the inflater is taken, so that theme attributes referenced by
        // the layouts can resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            String name = activity.getResources().getResourceEntryName(layouts.keyAt(i));
            try {
                // The throw-away FrameLayout parent lets the inflater build layout params for each
                // root without attaching it, since attachToParent is false.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(activity), false);
                // The walk goes from the concrete binding class up to, but not including,
                // ViewDataBinding, so view fields declared in a superclass are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass())
                    for (Field f : c.getDeclaredFields())
                        if (View.class.isAssignableFrom(f.getType()) && Modifier.isPublic(f.getModifiers()) && f.get(binding) == null)
                            faults.add(name + "." + f.getName());
            } catch (Exception e) {
                faults.add(name + ": " + e);
            }
        }
        // This pins the number of registered layouts: adding or dropping one fails here until the
        // count is changed.
        assertEquals(114, layouts.size());
        // The message lists each fault as "layout.field" for a null view or "layout: exception"
        // for a failed inflation.
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
