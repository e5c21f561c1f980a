/*
 * Holds pending changes for one view found by id and applies them to an activity. The base class
 * applies visibility first, then calls the View hook that subclasses override for their own
 * values.
 */
package com.renralia.dto;

import android.app.Activity;
import android.view.View;

/**
 * 画面のViewに反映する値を持つDtoです。
 */
public class VLViewDto {

    /** ViewのID */
    private int id;
    /** 表示状態（nullの場合は変更しない） */
    private Integer visibility;

    /**
     * @param id
     *            ViewのID
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * 表示にします。
     */
    public void visible() {
        visibility = View.VISIBLE;
    }

    /**
     * 非表示にします。
     */
    public void invisible() {
        visibility = View.INVISIBLE;
    }

    /**
     * 画面のViewに反映します。
     *
     * @param activity
     *            画面
     */
    public void apply(final Activity activity) {
        // The subclass hook runs after visibility and receives the same looked-up view.
        View view = activity.findViewById(id);
        // Null means neither visible() nor invisible() was called, so the view keeps its current
        // state.
        if (visibility != null) {
            view.setVisibility(visibility);
        }
        apply(view);
    }

    /**
     * Viewごとの値を反映します。
     *
     * @param view
     *            View
     */
    protected void apply(final View view) {
    }

}
