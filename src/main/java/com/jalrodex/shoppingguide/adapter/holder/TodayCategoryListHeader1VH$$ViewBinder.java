/*
 * Binds and releases the header image of TodayCategoryListHeader1VH. bind finds the required view
 * by its id in source, casts it and stores it in toCategoryDesc, and unbind clears that field
 * again.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toCategoryDesc = finder.castView(finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'"), R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
