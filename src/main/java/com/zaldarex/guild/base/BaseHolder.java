package com.zaldarex.guild.base;

import android.app.Activity;
import android.view.View;

/**
 * One list row: builds its view once and fills it with each item it is given.
 */
public abstract class BaseHolder<T> {

    private final View rootView;

    public BaseHolder() {
        // initView runs before a subclass's own field initializers, so it must not rely on those
        // fields.
        rootView = initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void setData(T data, int pos, Activity activity) {
        refreshView(data, pos, activity);
    }

    protected abstract View initView();

    protected abstract void refreshView(T data, int pos, Activity activity);
}
