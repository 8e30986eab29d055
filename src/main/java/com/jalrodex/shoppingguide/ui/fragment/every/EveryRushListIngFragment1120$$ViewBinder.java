/*
 * Looks up the view with id swipe_target in the given source and stores it, cast to RecyclerView,
 * in EveryRushListIngFragment1120.recyclerGoodsList; unbind clears that field. A missing id makes
 * bind fail rather than leave the field null.
 */
package com.jalrodex.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends com.jalrodex.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}
