/*
 * Footer row of the recommendation list with a button that loads yesterday's recommendations. The
 * constructor sizes the row and looks up the layout and the button. setLoadYesterdayListener must
 * then be called before a tap can reach the presenter. Because yesterdayLayout is public and
 * static, other code can reach the layout of the latest footer without holding its holder.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.presenter.apresenter.YesterdayPresenter;

/**
 * 昨日推荐Footer显示
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;

    /**
     * The layout is static, so every new footer replaces it: it points at the most recently
     * constructed footer's layout. The button belongs to each footer.
     */
    public static LinearLayout yesterdayLayout; // 昨日推荐布局
    public Button loadYesterdayButton; // 获取昨日推荐按钮

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // Gives the footer the full width of the list and the height of its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * 加载昨日推荐数据
     * Listener
     */
    public void setLoadYesterdayListener() {

        // The presenter is reached through a static call, so the holder keeps no presenter
        // instance.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载昨日推荐数据
                YesterdayPresenter.loadYesterday();
            }
        });
    }
}
