/*
 * Hosts the today-new channel screen: a pager of classify pages with a tab indicator, a pop-up
 * grid panel for picking a page, an error and reload area, a draggable floating view and a web
 * effects view. setupView inflates the layout and fills the static view fields, ButterKnife then
 * fills the annotated ones, and initViews wires the listeners and asks the presenter to load data
 * and build the pager. The presenter, the pager and the panel views are static. So the static
 * methods for refresh, the push jump, the back key and the panel toggle act on whichever instance
 * last ran setupView and initPresenter, and they need both to have run first. deployState records
 * whether the panel is open.
 */
package com.jalrodex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.storage.prefs.CurrentClassifyStore;
import com.jalrodex.shoppingguide.model.db.Today_Classify;
import com.jalrodex.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.jalrodex.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.widget.DragFloatView;
import com.jalrodex.shoppingguide.ui.widget.HackyViewPager;
import com.jalrodex.shoppingguide.ui.widget.XWebView;
import com.jalrodex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalrodex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.List;

// 今日上新频道 - Fragment View
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {




    /**
     * Found inside the tab container after initViews inflates the custom tab layout into it; it is
     * null until then.
     */
    private CustomTabLayout tabLayout;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView, so these
     * fields can only be used between those two calls.
     */
    @Bind(R.id.image_title_today_logo)      ImageView     imageTitleTodayLogo;              //Logo图片区
    @Bind(R.id.linear_title_search_rec)     LinearLayout  linearTitleTodayRec;              //顶部搜索按钮
    @Bind(R.id.linear_index_title_logo)     LinearLayout  linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)   TextView tvTitleTodayHotSearchDesc;        // Title 推荐关键词 TextView
    @Bind(R.id.linear_today_deploy)         LinearLayout  linearTodayDeploy;                //今日上新-Deploy
    @Bind(R.id.linear_tab)                  LinearLayout  linearTab;
    @Bind(R.id.tab)                          FrameLayout       tab;

    @Bind(R.id.image_error_reminder)        ImageView     imageErrorReminder;               //Error ImageView
    @Bind(R.id.tv_error_reminder)           TextView      tvErrorReminder;                  //Error TextView
    @Bind(R.id.btn_error_reload)            Button        btnErrorReload;                   //Error Button
    @Bind(R.id.linear_error_reload)         LinearLayout  linearErrorReload;                //Error 总布局容器

    //悬浮窗
    @Bind(R.id.drag_float_view_index_ad)    DragFloatView dragFloatViewBase;                //DragFloatView Base
    @Bind(R.id.linear_float_close)          LinearLayout  linearFloatClose;                 //DragFloatView Close
    @Bind(R.id.image_float_index_ad)        ImageView     imageFloatContent;                //DragFloatView Img content
    @Bind(R.id.view_cut_line_indicator)     View          viewCutLineIndicator;             //View 分割线

    //Web相关
    @Bind(R.id.web_wg_index_effects)        XWebView      web_wg_index_effects;             //动画
    @Bind(R.id.relative_web_effects_bac)    RelativeLayout relative_web_effects_bac;        //动画背景



    /**
     * These views are static, so they outlive a fragment instance and point at the most recent
     * root view set in setupView; every static method below relies on that view being present.
     */
    private static LinearLayout   layoutTodayPop;               //热销列表弹出窗口 弹出部分
    private static ImageView      imgTodayDeploy;               //热销列表弹出窗口 Deploy部分
    private static GridView       gridTodayDeploy;              //Deploy-pop Grid
    private static TextView       tvTodayChoseType;             //Deploy-pop 选择视图
    private static View           viewPopClose;                 //Deploy-pop ViewPop
    private static RelativeLayout relativeFloatBtn;             //悬浮窗按钮
    private static View           viewCutLine;                  //分割线
    private static LinearLayout   linearFloatBtnNum;            //悬浮按钮-数量视图
    private static TextView       tvFloatBtnNumCurrent;         //悬浮按钮-数量-Left
    private static TextView       tvFloatBtnNumTotal;           //悬浮按钮-数量-Right
    private static LinearLayout   linearFloatBtnToTop;          //悬浮按钮-回到顶部
    private static LinearLayout   linearTitleTodayNew;          //今日上新标题栏

    /**
     * These static getters hand the floating button views to other code; they return whatever the
     * last setupView found, or null before any setupView has run.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Static so that static callers such as jumpToPushedClassify can switch pages without a
     * fragment reference; it is reassigned each time setupView runs.
     */
    public static HackyViewPager viewPager;

    /**
     * Set only by initPresenter; every static method below dereferences it without a null check.
     */
    private static TodayNewsPresenter presenter;


    public interface VisibilityListener {//内部接口，用于监听Fragment可见性。用于向外界通知Fragment可见性变化情况
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;




    /**
     * 刷新数据
     */
    public static void refreshData(){
        // Only the state list is reloaded here; the classify list and hot words are left as they
        // are, unlike in initData.
        presenter.loadStateList();
    }

    public static void initData(){
        // The same first two loads as initViews, plus the hot search words.
        presenter.loadClassifyList();
        presenter.loadStateList();
        presenter.loadHotSearchWords();
    }

    /**
     * True only while a push jump runs for a view that exists; it is recomputed on each call and
     * reset in onDestroyView.
     */
    public static boolean popVisible = false;
    public static void jumpToPushedClassify() {
        // layoutTodayPop is null until setupView runs, so a push that arrives before the view
        // exists leaves popVisible false and skips the jump, with isFromPush still set for a later
        // call.
        if(layoutTodayPop != null && IndexActivity.isFromPush){
            popVisible = true;
        }else{
            popVisible = false;
        }

        if(popVisible){



            // 关闭Pop
            toggleDeployPanel(false);

            // size() is called before the null check below, so a null presenter list throws at the
            // log line.
            List<Today_Classify> todayClassifyList = presenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());

            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String classifyId = CurrentClassifyStore.getClassifyId(activity.getApplicationContext());
                // Compares each cid as a string with the stored id; there is no break, so the last
                // match wins. With cids 5, 8 and 12 and a stored id of "8", i is 1 and the pager
                // goes to page 2; with no match it goes to page 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {

                    if (("" + todayClassifyList.get(i).getCid()).equals(classifyId)) {
                        currentPage = i + 1;

                    }
                }
            }

            LogUtil.debug("push-currentPage-->" + currentPage);


            // 切换到ViewPager
            IndexActivity.isFromPush = false;

            // isFromPush was cleared just above, so a later call does not repeat this jump;
            // passing true makes the pager scroll with animation.
            viewPager.setCurrentItem(currentPage, true);
        }
    }


    /**
     * Closes the panel before moving the pager; the grid position is used as the page index
     * directly, with no offset of one as in the push jump.
     */
    private void switchToPage(int position) {
        toggleDeployPanel(false);
        viewPager.setCurrentItem(position, true);
    }



    /**
     * Back Press Handle
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // A true result means the key was consumed. Back while the panel is shown closes it, back
        // while it is hidden returns false so the caller handles it, and any other key returns
        // true. layoutTodayPop must already be set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleDeployPanel(false);
            } else {
                return false;
            }
            return true;
        }

        return true;
    }




    /**
     * 为grid的Item添加点击事件
     */
    private void bindGridItemClick() {

        // This runs each time the panel opens, so the grid data is requested again before the
        // listener is set.
        presenter.loadDeployGridData();


        // setOnItemClickListener replaces any earlier listener, so repeated opens do not stack
        // handlers.
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开搜索界面
     */
    private void openSearch() {
        g.a(activity, "linear_click_index_to_search", "index_to_search");
        IndexTodayNewsFragment.toggleDeployPanel(false);


        presenter.toSearch();
    }



    /**
     * The tag is stored in the arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 0 means the panel is closed and 1 means it is open; the deploy click handler picks its
     * action from this value.
     */
    private static int deployState;
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation dismissAnim;

    /**
     * Opening always runs. Closing only runs when layoutTodayPop is shown, so a second close does
     * nothing and leaves deployState unchanged.
     */
    private static void toggleDeployPanel(boolean isToShow) {

        if (isToShow) {
            // rotateAnim must already be non-null here; the deploy click handler loads it just
            // before calling this.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            if (layoutTodayPop.isShown()) {



                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);

                // 小圆盘动画
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);

                // 整体显隐动画
                dismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The layout is hidden only when the grid's dismiss animation ends, so the panel
                // stays visible while it plays; the chooser text is hidden when it starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                // Set at once, not when the animation ends, so a deploy click during the dismiss
                // animation already treats the panel as closed.
                deployState = 0;
            }
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }

        if (isPrepared) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Left empty; this class requests its data in initViews and in the static initData and
     * refreshData.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initViews() {

        //绑定tabLayout
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // The tab layout is inflated with attachToRoot false and added by hand, then the tab is
        // looked up inside that container, not in the whole root.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);



        // Both lists are requested before initTabPager and initIndicator, which then run in that
        // order.
        presenter.loadClassifyList();
        presenter.loadStateList();
        presenter.initTabPager();
        presenter.initIndicator();




        linearTitleTodayRec.setOnClickListener(this);

        // Reset because the static value may still be 1 from a previous view.
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loaded on every click, so rotateAnim is non-null before toggleDeployPanel resets
                // it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // Any deployState other than 0 or 1 makes the click do nothing.
                if (deployState == 0) {

                    bindGridItemClick();
                    toggleDeployPanel(true);

                } else if (deployState == 1) {
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);

                }
            }
        });


        //设置透明背景
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The client receives this fragment and keeps it as a field.
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));

    }



    @Override
    public void initPresenter() {
        // Each new fragment replaces the static presenter, so static calls reach the newest one.
        presenter = new TodayNewsPresenter(this);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The base onCreateView is expected to call setupView, which sets rootView and the static
        // views, before ButterKnife binds the annotated fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);


        ButterKnife.bind(this, view);

        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * These getters serve the IndexFragmentView interface that the presenter is built with; those
     * that return bound fields give null outside the bind-to-unbind span.
     */
    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getTvTitleHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        // Every static view field is overwritten here, so once a second instance has run
        // setupView, the static methods reach only its views.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);


        //Deploy
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        //Deploy-pop 选择分类
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        //Deploy-pop 关闭区域
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        //悬浮按钮-数量
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);


        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);

        //分割线
        viewCutLine = rootView.findViewById(R.id.view_cut_line);


    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        // activity must be static in the base class, because the static methods here use it, so
        // every instance shares it.
        return activity;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // After this, the getters that return bound fields give null.
        ButterKnife.unbind(this);


        // Stores "-1" as the current classify id, so a later jumpToPushedClassify matches only a
        // classify whose cid is -1 and otherwise goes to page 0.
        CurrentClassifyStore.saveClassifyId(activity.getApplicationContext(), -1 + "");
        popVisible = false;

        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }


    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }


    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {

        // Only the search entry is handled; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");


    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }








}
