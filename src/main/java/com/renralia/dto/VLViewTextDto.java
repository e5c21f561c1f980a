/*
 * Carries text that apply writes to a TextView after the base visibility step.
 */
package com.renralia.dto;

import android.view.View;
import android.widget.TextView;

/**
 * TextViewに反映する値を持つDtoです。
 */
public class VLViewTextDto extends VLViewDto {

    /** テキスト */
    private String text;

    /**
     * @param text
     *            テキスト
     */
    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Unlike the sibling DTOs there is no null check, so the text is always written, null
     * included.
     */
    @Override
    protected void apply(final View view) {
        ((TextView) view).setText(text);
    }

}
