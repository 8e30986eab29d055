/*
 * Runs a search screen that binds its header views, wires the back button, and hands data loading
 * and searching to an AllSearchPresenterImpl. After binding, initViews marks the fragment prepared
 * and calls onLazyLoad, which asks the presenter to load once the inherited viewCreated and
 * isPrepared flags are both set. On resume, and on becoming visible while resumed, it compares the
 * clipboard text with the last saved keyword. When that text is new, it shows a confirm dialog
 * whose positive button sends the text to the presenter. The getters let the presenter reach the
 * bound views and the host activity through AllSearchView.
 */
package com.jalrodex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.jalrodex.shoppingguide.storage.prefs.KeywordStore;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.fragment.contract.AllSearchView;
import com.jalrodex.shoppingguide.ui.widget.CleanableEditText;
import com.jalrodex.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.jalrodex.shoppingguide.util.common.ClipboardUtil;
import com.jalrodex.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;

public class AllSearchFragment extends BaseFragment implements OnLoadMoreListener
        , OnItemClickListener, AllSearchView
{

    /**
     * Set in initPresenter. onLazyLoad and setKeyword use it without a null check, so it must
     * exist before they run.
     */
    private AllSearchPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private static String tag = AllSearchFragment.class.getSimpleName();
    /**
     * True from onResume until the next onInvisible. onVisible reads it so that the clipboard
     * check runs only while the fragment is resumed.
     */
    private boolean resumed = false;

    @Override
    public void onLoadMore()
    {
    }

    @Override
    protected void onLazyLoad()
    {
        // There is no loaded-once flag, so every call that finds both flags set starts another
        // loadData.
        if (viewCreated && isPrepared)
        {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews()
    {
        linear_left_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The edit text is null after unbind, so the keyboard is hidden only while views
                // are bound. The activity is finished either way.
                if (edtSearchKeyword != null)
                {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set only after the listener is in place, so the onLazyLoad call that follows passes its
        // isPrepared check.
        isPrepared = true;
        onLazyLoad();
    }

    /**
     * 检查剪贴板中的新关键字并弹框提示
     */
    private void syncClipboardKeyword()
    {
        String storeKeyword = KeywordStore.getSavedKeyword(activity.getApplicationContext()); //获取上次保存的关键字
        String newClipboard = ClipboardUtil.getClipboardText(activity);//获取剪贴板新内容

        //如果保存的关键字与新内容不同，则弹框提示并保存该内容
        if (!storeKeyword.equals(newClipboard) && newClipboard != null && !newClipboard.equals(""))
        {
            // Example: with "shoes" saved and "shoes" on the clipboard, nothing happens. With
            // "bag" on the clipboard, the dialog is shown.
            showClipboardDialog(newClipboard);
            // Saved whether or not the user accepts, so the same clipboard text is not offered
            // again on the next resume or visibility change.
            KeywordStore.saveKeyword(activity.getApplicationContext(), newClipboard);
        }
    }

    @Override
    public void initPresenter()
    {
        this.presenter = new AllSearchPresenterImpl(this);
    }

    public static AllSearchFragment newInstance(String tag)
    {
        Bundle bundle = new Bundle();
        // Stored in the arguments bundle under the key "category_tag", which the system keeps when
        // it re-creates the fragment.
        bundle.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view. They stay null until this call, so
        // anything that touches them must run after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Assigns the inflated layout to the inherited rootView field instead of returning it.
        // Passing false leaves attaching it to the container for later.
        this.rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onItemClick(int position)
    {

    }

    public String getKeyword()
    {
        // Returns "" once views are unbound. Otherwise it returns the trimmed text, so "  bag "
        // gives "bag".
        return edtSearchKeyword == null ? "" : ("" + edtSearchKeyword.getText().toString()).trim();
    }

    public void setKeyword(String keyword)
    {
        // Null or empty keywords are ignored, and the views and presenter are left untouched.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0)
        {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            // Builds the same kind of item the clipboard dialog builds: act 1, with the keyword as
            // both name and description.
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the inserted text, then searches. The views and the presenter
            // are used without null checks, so call this only while bound and after initPresenter.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The check runs on every resume. Because it saves the text it offers, an unchanged
        // clipboard prompts only once.
        syncClipboardKeyword();
        resumed = true;
        g.b(tag);
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        if (isPageVisible)
            g.d();
        // Cleared so that onVisible skips the clipboard check until the next onResume.
        resumed = false;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls every @Bind field. getKeyword's null check covers calls that arrive after this.
        ButterKnife.unbind(this);
    }

    /**
     * These getters give the presenter access to the bound views through AllSearchView. Each
     * returns null after onDestroyView.
     */
    @Override
    public CleanableEditText getEdtSearchKeyword()
    {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac()
    {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword()
    {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll()
    {
        return linearRightIconSearchAll;
    }

    @Override
    public Activity currentActivity()
    {
        return activity;
    }

    /**
     * 弹出剪贴板框
     */
    private void showClipboardDialog(final String clipboardText)
    {
        // No dialog is shown without a host activity, because the builder uses it as its context.
        if (activity == null)
        {
            return;
        }
        String tips_dialog = "" + clipboardText + "";
        SpannableString spannableString_dialog = new SpannableString(tips_dialog);
        spannableString_dialog.setSpan(
                new ForegroundColorSpan(Color.parseColor("")),
                6, tips_dialog.length() - 2
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(activity);
        confirmDialogBuilder.setMessage(spannableString_dialog);
        // Positive choice: dismiss first, then search with an item built from the clipboard text
        // as setKeyword builds one. The search is skipped if the presenter was never created.
        confirmDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
                Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                goods_search_hot_new.setAct(1);
                goods_search_hot_new.setName(clipboardText);
                goods_search_hot_new.setDescribe(clipboardText);
                if (presenter != null)
                    presenter.searchFromClipboard(goods_search_hot_new);
            }
        });
        // Negative choice only closes the dialog. The caller has already saved the text, so it is
        // not offered again.
        confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        });
        Dialog dialog = confirmDialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        // Becoming visible before the first onResume, or after onInvisible, does not check the
        // clipboard.
        if (resumed)
        {
            syncClipboardKeyword();
        }
    }
}
