/*
 * Declares the user page's actions: loading data, opening pages by integer code, clearing the
 * cache, sharing and two update actions.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter.contract;

/**
 * 用户主页的操作
 */
public interface PersonalContract {
    void loadData();

    void openShoppingPage(int code);

    void openPersonalPage(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
