/*
 * Carries an optional click listener that apply sets on the button after the base visibility step.
 */
package com.renralia.dto;

import android.view.View;

/**
 * ボタンに反映する値を持つDtoです。
 */
public class VLViewButtonDto extends VLViewDto {

    /** クリックリスナー（nullの場合は変更しない） */
    private View.OnClickListener listener;

    /**
     * @param listener
     *            クリックリスナー
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void apply(final View view) {
        // Null keeps any listener the view already has, instead of clearing it.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

}
