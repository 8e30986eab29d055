/*
 * List page with a floating button that shows a position count and scrolls to the top. The button
 * is shared by all pages of one tab and belongs to whichever page is set as its tag. onVisible
 * claims the button and refreshes it, losing visibility or the view releases it, and scroll events
 * update it only for the owner. updateFloatBtn hides the button while the first visible item is at
 * the top; otherwise it shows the last visible position plus one over the adapter's item count.
 */
package com.jalrodex.shoppingguide.ui.fragment.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带悬浮按钮（当前/总数，点击回到顶部）的商品列表页：滚过第一行显示按钮，在顶部隐藏。
 * 按钮属于所在标签当前可见的一页（记在按钮的 tag 上），该页切走时收起按钮。
 */
public abstract class FloatBtnListFragment extends BaseChildFragment {
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;

    /** 所在标签的悬浮按钮及其当前数、总数 */
    protected abstract RelativeLayout getFloatBtn();

    protected abstract TextView getFloatBtnCurrent();

    protected abstract TextView getFloatBtnTotal();

    /** 所在标签重新显示：恢复按钮所属页的状态 */
    public static void reapplyFloatBtn(RelativeLayout floatBtn) {
        if (floatBtn != null && floatBtn.getTag() instanceof FloatBtnListFragment) {
            ((FloatBtnListFragment) floatBtn.getTag()).updateFloatBtn();
        }
    }

    /** initViews 里在设置 adapter 之前调用：竖直列表，滚动时更新悬浮按钮 */
    protected void setupFloatBtnList() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Ignores scrolls on pages that do not own the button, so they cannot overwrite
                // its numbers.
                if (getFloatBtn().getTag() == FloatBtnListFragment.this) {
                    updateFloatBtn();
                }
            }
        });
        getFloatBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the page that owns the button, which is not necessarily this one,
                // because each page that runs this setup replaces the click listener.
                if (v.getTag() instanceof FloatBtnListFragment) {
                    ((FloatBtnListFragment) v.getTag()).recyclerView.scrollToPosition(0);
                }
                v.setVisibility(View.GONE);
            }
        });
    }

    private void updateFloatBtn() {
        if (layoutManager == null) {
            return;
        }
        // -1 (no items) or 0 counts as the top; for example, first visible 3 and last visible 7
        // out of 40 items shows "8" and "/40".
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            getFloatBtn().setVisibility(View.GONE);
            return;
        }
        getFloatBtnCurrent().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        getFloatBtnTotal().setText("/" + recyclerView.getAdapter().getItemCount());
        getFloatBtn().setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the owner releases the button, so a page hidden after another page took the button
        // leaves it alone.
        if (!isVisibleToUser && getFloatBtn() != null && getFloatBtn().getTag() == this) {
            getFloatBtn().setTag(null);
            getFloatBtn().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getFloatBtn().setTag(this);
        updateFloatBtn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getFloatBtn() != null && getFloatBtn().getTag() == this) {
            getFloatBtn().setTag(null);
        }
    }
}
