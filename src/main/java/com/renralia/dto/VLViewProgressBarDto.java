/*
 * Carries an optional progress value that is applied to a ProgressBar after the base visibility
 * step.
 */
package com.renralia.dto;

import android.view.View;
import android.widget.ProgressBar;

/**
 * ProgressBarに反映する値を持つDtoです。
 */
public class VLViewProgressBarDto extends VLViewDto {

    /** プログレス（nullの場合は変更しない） */
    private Integer progress;

    /**
     * @param progress
     *            プログレス
     */
    public void setProgress(final int progress) {
        this.progress = progress;
    }

    @Override
    protected void apply(final View view) {
        // Null means setProgress was never called; the id must point to a ProgressBar or the cast
        // fails.
        if (progress != null) {
            ((ProgressBar) view).setProgress(progress);
        }
    }

}
