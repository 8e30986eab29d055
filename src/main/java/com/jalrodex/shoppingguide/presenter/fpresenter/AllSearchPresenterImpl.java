/*
 * Wires the web-wide search screen to the shared helpers in DtkSearchPresenterImpl. The keyboard
 * search key, the right search icon and the keyword label all turn their text into a word and run
 * searchGoods with request code 40002. Unlike the main search page, it does not redraw history or
 * hide suggestions after a search.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.jalrodex.shoppingguide.ui.fragment.contract.AllSearchView;

import rx.functions.Action1;

/**
 * 全网搜索：输入框、关键字文字与搜索图标都按关键字搜索（存历史、打开结果页）
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private static final int CODE_SEARCH_ALL = 40002;

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        DtkSearchPresenterImpl.bindSearchBox(view.getEdtSearchKeyword(), view.getLinearRightIconSearchAll(),
                new Action1<Goods_Search_Hot_New>() {
                    @Override
                    public void call(Goods_Search_Hot_New word) {
                        search(word);
                    }
                });
        // 显示关键字的文字：点按即搜它
        view.getLinearSearchTvBac().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's text goes through the same trimming as the input box, so a blank
                // label does nothing.
                Goods_Search_Hot_New word = DtkSearchPresenterImpl.wordOf(view.getTvSearchKeyword().getText());
                if (word != null) {
                    search(word);
                }
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        DtkSearchPresenterImpl.searchGoods(view.currentActivity(), word, CODE_SEARCH_ALL);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New word) {
        search(word);
    }
}
