/*
 * Shows the user's personal page: a pull-to-zoom scroll view with a header image and rows that
 * open shopping or personal pages by numeric code, clear the cache, share, or start an old or pro
 * update. Views are bound through ButterKnife in onCreateView and released in onDestroyView.
 * initViews sizes the header, makes the fragment the click listener for each row and then tries
 * the lazy load. Clicks become presenter calls, and the presenter reaches the screen back through
 * the PersonalView getters. Visibility callbacks send paired page start and end events to
 * StatService and reset the scroll position when the page is hidden.
 */
package com.jalrodex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.PersonalContract;
import com.jalrodex.shoppingguide.ui.fragment.iview.PersonalView;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.jalrodex.shoppingguide.util.common.DensityUtil;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;

/**
 * 用户主页
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    /**
     * Created in initPresenter as a PersonalPresenter that receives this fragment as its view;
     * every click and the lazy load go through it.
     */
    private PersonalContract presenter;
    /**
     * The bound fields are package-private because the binder in this package assigns them
     * directly, so making one private would break binding. Each field is null before bind and
     * after unbind.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * The tag is stored in the arguments Bundle under the key "tag". Android keeps fragment
     * arguments across recreation, which fields set after construction would not survive.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化视图
    @Override
    protected void initViews() {

        //        设置头部视图
        ViewGroup.LayoutParams logoParams = imagePersonalTopLogo.getLayoutParams();
        // The header spans the full width; its height is fixed at 150dp.
        logoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        logoParams.height = DensityUtil.dip2px(getActivity(), 150.0);
        // setHeaderLayoutParams must come after the width and height are set, because it receives
        // the params object as it stands at this call.
        zoomScrollViewPersonal.setHeaderLayoutParams(logoParams);

        // Every clickable row shares this fragment as its listener, and onClick tells the rows
        // apart by view id. A row added here also needs a case in onClick, or its clicks do
        // nothing.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);

        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);

        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        linearPersonalAboutUs.setOnClickListener(this);

        // 设置初始化成功
        isPrepared = true;
        // 懒加载数据
        onLazyLoad();
    }
    // 初始化 Presenter
    @Override
    public void initPresenter() {
        // onClick and onLazyLoad call the presenter without a null check, so this must run before
        // either can fire.
        presenter = new PersonalPresenter(this);

    }

    /**
     * These getters let the presenter reach bound views through the PersonalView interface without
     * touching the fields. Each returns its field as is, so it gives null before ButterKnife binds
     * and after onDestroyView unbinds.
     */
    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getVersionNameProView() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false and kept in the base fragment's rootView
        // field. The container only supplies layout parameters here and does not receive the view.
        rootView = inflater.inflate(R.layout.fragment_index_personal,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 重写此方法绑定ButterKnife
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it searches the view that call returns;
        // until this line runs, every bound field is still null.
        ButterKnife.bind(this,view);
        return view;
    }

    // 解绑ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null again. Code that runs later, such as
        // onInvisible scrolling the zoom view, must not run after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one presenter call, and an id with no case passes through the switch
        // doing nothing. Numeric codes go to the presenter unchanged, and the presenter decides
        // what each one opens. For example, a tap on linear_personal_service calls
        // openPersonalPage(20007), and a tap on linear_to_mycar calls openShoppingPage(30001).
        switch (v.getId()){
        case R.id.linear_to_myorder:
            presenter.openShoppingPage(30002);
            break;
        case R.id.linear_to_mycar:
            presenter.openShoppingPage(30001);
            break;
        case R.id.linear_to_logistics:
            presenter.openShoppingPage(30003);
            break;
        case R.id.linear_to_after_sale:
            presenter.openShoppingPage(30004);
            break;
        case R.id.linear_personal_foot:
            presenter.openPersonalPage(20005);
            break;
        case R.id.linear_personal_suggestion:
            presenter.openPersonalPage(20006);
            break;
        case R.id.linear_personal_service:
            presenter.openPersonalPage(20007);
            break;
        case R.id.linear_personal_clear_cache:
            presenter.clearCache();
            break;
        case R.id.linear_personal_share:
            presenter.share();
            break;
        case R.id.linear_personal_update_old:
            presenter.updateOld();
            break;
        case R.id.linear_personal_update_pro:
            presenter.updatePro();
            break;
        case R.id.linear_personal_about_us:
            presenter.openPersonalPage(20008);
            break;
        }
    }

    // 当前页面可见
    @Override
    protected void onVisible() {
        // Each page start sent here is matched by a page end in onInvisible under the same page
        // name string. Changing the name in one place needs the same change in the other.
        super.onVisible();
        // 统计Activity或者Fraagment
        StatService.onPageStart(getActivity().getApplicationContext(),"我的页面");
    }

    //    当前页面隐藏
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 统计
        if(isPageVisible){
            // This runs only if isPageVisible is still true after super.onInvisible returns, so no
            // page end is sent without the flag set. Scrolling back to 0,0 means the page is at
            // the top, with the header in place, the next time it is shown.
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
            // 重置 ScrollView 滚动距离
            zoomScrollViewPersonal.scrollTo(0,0);
            zoomScrollViewPersonal.scrollBy(0,0);
        }
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void onLazyLoad() {
        //父类的数据源准备完毕  再进行初始化
        if (!isPageVisible || !isPrepared) {
            // Data loads only when both flags are true. It is called from initViews, and it is also
            // an onLazyLoad override, so whichever of the two flags is set last triggers the load.
            return;
        } else {
            // BrowserUtil is set up with the fragment's activity before loadData each time the
            // guard passes. Nothing here records a finished load, so any later call with both
            // flags true loads again.
            BrowserUtil.init(activity);
            presenter.loadData();
        }
    }



    /**
     * 点击返回键设置不响应
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except KEYCODE_BACK: false for KEYCODE_BACK and true for,
        // say, KEYCODE_MENU. It reads only keyCode, so event is never used.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

}
