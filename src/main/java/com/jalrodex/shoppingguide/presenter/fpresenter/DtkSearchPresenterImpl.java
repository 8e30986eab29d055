/*
 * Runs the main search page. It loads hot and category words into tag layouts, shows related-word
 * suggestions as the user types, lists saved history, and turns any tag, suggestion, typed keyword
 * or search icon click into a search. The static helpers wordOf, bindSearchBox and searchGoods are
 * shared with AllSearchPresenterImpl. A search saves the word to history, asks the server for a
 * result address and opens it in the browser; the page then hides suggestions and redraws history.
 * loadData sets up words and input listeners, and loadExtraData sets up the history section.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.dao.SearchHistoryDaoImpl;
import com.jalrodex.shoppingguide.dao.contract.SearchHistoryDao;
import com.jalrodex.shoppingguide.model.GoodsListData;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.jalrodex.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;
import com.jalrodex.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索首页：热词、分类、历史、相关词；搜索时存历史并打开结果页
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Base address shared by every request on this page, including searchGoods.
     */
    static final String HOST = "http://mapi.example/";
    private static final int CODE_SEARCH_DTK = 40001;

    private final DtkSearchView view;
    /**
     * History store read by refresh and cleared by the clear button; searchGoods saves through a
     * separate instance of the same class.
     */
    private final SearchHistoryDao historyDao = new SearchHistoryDaoImpl();
    /** 相关词请求的序号：输入改变或已搜索后，旧的应答不再显示 */
    private int relateTicket;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Hot and category words use the same endpoint and reply type and differ only by route.
        // Each hides its own section when its list is empty or the request fails.
        loadWords("search/hot", view.getFlowlayoutSearchHot(), view.getLinearHotList());
        loadWords("search/category", view.getFlowlayoutSearchCategory(), view.getLinearCategoryList());

        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String kw = s.toString().trim();
                // Every edit takes a new ticket, even when the box is emptied, so a reply for an
                // older text is dropped. Example: typing a then ab issues tickets 1 and 2; the
                // reply for a arrives with ticket 1, fails the match and is ignored.
                int ticket = ++relateTicket;
                // Clearing the box hides the suggestion panel at once instead of asking the
                // server.
                if (kw.length() == 0) {
                    view.getLayoutSearchWordRelative().setVisibility(View.GONE);
                } else {
                    loadRelativeWords(kw, ticket);
                }
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Suggestion items are the adapter's plain strings, wrapped into a word object
                // through wordOf before searching.
                search(wordOf((String) parent.getItemAtPosition(position)));
            }
        });
        bindSearchBox(view.getEdtSearchKeyword(), view.getLinearRightIconSearch(), new Action1<Goods_Search_Hot_New>() {
            @Override
            public void call(Goods_Search_Hot_New word) {
                search(word);
            }
        });
    }

    @Override
    public void loadExtraData() {
        // After clearing, the history section is redrawn from the store right away.
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDao.clear();
                refresh();
            }
        });
        refresh();
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // searchGoods saves the word before its request starts, so the refresh at the end already
        // includes it.
        searchGoods(view.currentActivity(), word, CODE_SEARCH_DTK);
        // Bumping the ticket drops any suggestion reply still in flight, which would otherwise
        // reopen the panel the next line hides.
        relateTicket++;
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        refresh();
    }

    /**
     * Redraws the history tags from the store and shows the section only when at least one word is
     * stored. Tapping a history tag searches that word again, which saves it once more.
     */
    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> history = historyDao.list();
        showTags(view.getFlowlayoutSearchHistory(), history);
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 热词或分类 */
    private void loadWords(String route, final TagFlowLayout flowLayout, final LinearLayout section) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam(route));
        ApiClient.create(HOST).getSearchWords(ApiParams.build(params, view.currentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // A section is shown only for a zero status with a non-empty list.
                        // Otherwise, and on network errors, it is hidden so no empty heading
                        // remains.
                        boolean any = response.getStatus() == 0 && response.getData() != null
                                && !response.getData().isEmpty();
                        if (any) {
                            showTags(flowLayout, response.getData());
                        }
                        section.setVisibility(any ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("DtkSearchPresenterImpl_loadWords--error-->" + throwable);
                        section.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks the relate route for suggestions for the trimmed keyword; the ticket taken at edit time
     * is compared with the current one when the reply arrives.
     */
    private void loadRelativeWords(final String kw, final int ticket) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("search/relate"));
        params.put("kw", ApiParams.toParam(kw));
        ApiClient.create(HOST).getRelativeWords(ApiParams.build(params, view.currentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<String>>>() {
                    @Override
                    public void call(BaseResponse<List<String>> response) {
                        // The reply is dropped when a newer edit or a search has moved the ticket
                        // on, when the list view is gone, or when the status or data is bad.
                        // Errors only log and leave the panel as it was.
                        if (ticket != relateTicket || view.getListRelativeSearchWord() == null
                                || response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.currentActivity(),
                                R.layout.item_search_relative_word, response.getData()));
                        // An empty suggestion list hides the panel rather than showing a blank
                        // one.
                        view.getLayoutSearchWordRelative().setVisibility(
                                response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("DtkSearchPresenterImpl_loadRelativeWords--error-->" + throwable);
                    }
                });
    }

    /**
     * Binds a word list to a tag layout, inflating one text tag per word, and makes tapping tag n
     * search the nth word of the same list the adapter was given.
     */
    private void showTags(final TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> words) {
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }

    /** 输入的文字作搜索词；空时为 null */
    static Goods_Search_Hot_New wordOf(CharSequence text) {
        // Trims surrounding whitespace; null text and text of only spaces both give null, so
        // callers check before searching. Example: "  shoes " becomes a word with act 1, named and
        // described "shoes".
        String keyword = text == null ? "" : text.toString().trim();
        if (keyword.length() == 0) {
            return null;
        }
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }

    /** 键盘的搜索键与搜索图标：框内有字时搜索 */
    static void bindSearchBox(final TextView box, View searchIcon, final Action1<Goods_Search_Hot_New> search) {
        box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; other actions return false so
                // the default behaviour still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                Goods_Search_Hot_New word = wordOf(box.getText());
                if (word != null) {
                    search.call(word);
                }
                // The search action is consumed even when the box is blank, so nothing else reacts
                // to it.
                return true;
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods_Search_Hot_New word = wordOf(box.getText());
                if (word != null) {
                    search.call(word);
                }
            }
        });
    }

    /** 存入搜索历史，请求 search/goods，用浏览器打开结果页 */
    static void searchGoods(final Activity activity, Goods_Search_Hot_New word, final int code) {
        // History is saved before the request is sent, whether or not the request later succeeds.
        new SearchHistoryDaoImpl().save(word);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("search/goods"));
        // The server is queried by the word's name, Base64 encoded like every other value.
        params.put("kw", ApiParams.toParam(word.getName()));
        ApiClient.create(HOST).getGoodsList(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<GoodsListData>>() {
                    @Override
                    public void call(BaseResponse<GoodsListData> response) {
                        // A good reply opens its url in the browser with the caller's request
                        // code. A bad status logs the server message, and an error is only logged,
                        // so in both cases the user sees no change.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            BrowserUtil.openUrl(activity, response.getData().getUrl(), code);
                        } else {
                            LogUtil.log("DtkSearchPresenterImpl_searchGoods--status-->" + response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("DtkSearchPresenterImpl_searchGoods--error-->" + throwable);
                    }
                });
    }
}
