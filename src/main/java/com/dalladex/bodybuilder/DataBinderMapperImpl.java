/*
 * Maps layout resource ids to generated ViewDataBinding classes for Android data binding.
 * layoutIds turns each of four layouts into a small index, and getDataBinder checks the root
 * view's tag against the tag expected for that layout before constructing the binding.
 * collectDependencies adds the base-adapters mapper so it is registered alongside this one.
 */
package com.dalladex.bodybuilder;

import android.util.SparseIntArray;
import android.view.View;

import binding.ActivityBodyBuilderEditBinding;
import app.binding.CropActivityBinding;
import app.binding.FilterScreenBinding;
import app.binding.StickerEditorBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an unknown key, so 0 means this mapper does not handle the
     * layout, and the indexes therefore start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_body_builder_edit, 1);
        layoutIds.put(R.layout.activity_common_category, 2);
        layoutIds.put(R.layout.activity_effects, 3);
        layoutIds.put(R.layout.chooseoption22, 4);
    }

    @Override
    public final List collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A missing tag throws RuntimeException. A tag that does not match the layout throws
            // IllegalArgumentException naming the tag received.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_body_builder_edit_0".equals(tag)) {
                        return new ActivityBodyBuilderEditBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_body_builder_edit is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_common_category_0".equals(tag)) {
                        // activity_common_category is bound by StickerEditorBinding, and
                        // chooseoption22 below by CropActivityBinding.
                        return new StickerEditorBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_category is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_effects_0".equals(tag)) {
                        return new FilterScreenBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_effects is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/chooseoption22_0".equals(tag)) {
                        return new CropActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for chooseoption22 is invalid. Received: " + tag);
                }
            }
        }
        // Layouts not in layoutIds return null.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        // An empty array returns null before any lookup. Otherwise only the first view's tag is
        // checked for presence, and the result is null.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
