/*
 * Maps screens to the Activity class to launch. By default, a constant's resource key, "view_"
 * plus its lowercased constant name, is looked up to get a class name, which is then loaded by
 * reflection. Some constants override that lookup to return a fixed class or null, or to store a
 * WebView URL and then reuse FULL_VIEW's class. A static map indexes constants by screen name so
 * callers can find a screen from a string, and getIntent builds an explicit Intent from the
 * application context and the resolved class.
 */
package com.renralia.define;

import android.content.Intent;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLBillingActivity;
import com.renralia.activity.VLUnityActivity;
import com.renralia.application.VLKoiApp;
import com.renralia.exception.VLRuntimeException;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 画面のActivity定義Enumクラスです。
 */
public enum VLView implements IVLResource {

    /** スタート画面 */
    START,
    /** 動画 */
    MOVIE,
    /** トップ画面 */
    TOP,
    /** ダウンロード画面 */
    DOWNLOAD,
    /** ホーム画面 */
    HOME,
    /** シーズン選択画面 */
    SEASON_SELECT,
    /** ストーリー詳細画面 */
    STORY_SELECT,
    /** ポップアップ画面 */
    POP_UP("pop-up") {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            // No Activity class is resolved from resources for this screen.
            return null;
        }
    },
    /** クローズポップアップ画面 */
    POP_UP_CLOSE("pop-up_close") {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            return null;
        }
    },
    /** エクストラ選択画面 */
    EXTRA_SELECT,
    /** 課金画面 */
    BILLING {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            return VLBillingActivity.class;
        }
    },
    /** ストーリープレイ画面 */
    PLAY {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            VLLogUtil.logD("FirstName : ", VLUserPref.getFirstName());
            VLLogUtil.logD("LastName : ", VLUserPref.getLastName());
            // 初回起動時
            Class<? extends AbstractVLActivity> viewClass;

            // Either name being empty sends the player to the name registration screen before
            // play.
            if (VLUserPref.getFirstName().length() == 0 || VLUserPref.getLastName().length() == 0) {
                viewClass = VLView.NAME.getViewClass();
            } else {
                // メールアドレス登録
                VLLogUtil.logD("MailAddress : ", VLUserPref.getMailAddress());
                VLLogUtil.logD("MailRegisterFlag : ", VLUserPref.isMailRegisterFlag());
                VLLogUtil.logD("MailRegisterSkipFlag : ", VLUserPref.isMailRegisterSkipFlag());
                if (VLUserPref.getMailAddress().length() == 0 && VLUserPref.isMailRegisterFlag()
                        && !VLUserPref.isMailRegisterSkipFlag()) {
                    // The flag is cleared before routing, so the mail screen appears once each
                    // time the flag is set; the next resolution goes to VLUnityActivity. Each call
                    // to getIntent can therefore give a different class.
                    VLUserPref.setMailRegisterFlag(false);
                    viewClass = VLView.MAIL.getViewClass();
                } else {
                    viewClass = VLUnityActivity.class;
                }
            }
            return viewClass;
        }
    },
    /** 設定画面 */
    SETTING,
    /** お名前登録画面 */
    NAME,
    /** メール送信画面 */
    MAIL,
    /** WebView画面 */
    FULL_VIEW,
    /** メンテナンス画面 */
    MAINTENANCE {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            // The maintenance URL, with its parameters, is saved to WebView preferences before the
            // FULL_VIEW class is returned, so it is already stored when the Intent is created.
            VLWebViewPref.setWebViewUrl(VLCgi.VIEW_MAINTENANCE.getUrlWithParam());
            return FULL_VIEW.getViewClass();
        }
    },
    /** エラー画面 */
    ERROR,
    /** お問い合わせ画面 */
    INQUIRE {
        @Override
        protected Class<? extends AbstractVLActivity> getViewClass() {
            // Same pattern as MAINTENANCE, but the inquiry URL comes from the application context.
            VLWebViewPref.setWebViewUrl(VLKoiApp.getContext().getInquireUrl());
            return FULL_VIEW.getViewClass();
        }
    },
    /** 翻訳審査項目報告画面 */
    TRANSLATION_REVIEW;

    /** 画面の情報を保持するMap */
    private static final Map<String, VLView> map = new LinkedHashMap<String, VLView>();

    static {
        // １回でまわせないのでstaticのブロック内でまわす
        for (VLView activity : EnumSet.allOf(VLView.class)) {
            // Runs after every constructor has set its name field. The map key is that field, for
            // example "pop-up" rather than "pop_up"; a duplicate name would replace the earlier
            // entry.
            map.put(activity.name, activity);
        }
    }

    /** 画面名 */
    private String name;

    /**
     * コンストラクタ（Enum名を画面名として設定します。）<br>
     * ※Enum名を小文字にしたものが画面名になります。
     */
    private VLView() {
        // name() here is Enum's constant name, not the private field, which hides it only when
        // accessed as a field.
        name = VLStringUtil.toLowerCase(name());
    }

    /**
     * コンストラクタ（引数を画面名として設定します。）
     *
     * @param name
     *            画面名
     */
    private VLView(final String name) {
        this.name = name;
    }

    /**
     * 画面名からアクティビティを取得します。
     *
     * @param name
     *            画面名
     * @return 画面
     */
    public static VLView getActivityByName(final String name) {
        // Returns null for an unknown screen name.
        return map.get(name);
    }

    /**
     * 画面遷移用Intentを取得します。
     *
     * @return Intent
     */
    public Intent getIntent() {
        return new Intent(VLKoiApp.getContext(), getViewClass());
    }

    /**
     * @return name 画面名
     */
    public String getName() {
        return name;
    }

    /**
     * 画面遷移先のクラスを取得します。画面ごとにオーバーライドされる場合があります。
     * 
     * @return クラス
     */
    protected Class<? extends AbstractVLActivity> getViewClass() {
        return getViewClassByName();
    }

    /**
     * 画面遷移先のクラスを取得します。
     *
     * @return クラス
     */
    @SuppressWarnings("unchecked")
    private final Class<? extends AbstractVLActivity> getViewClassByName() {
        VLLogUtil.logMethodStart();
        String className = null;
        try {
            // Passes this as an IVLResource, so the lookup key is getKey(); for BILLING, for
            // example, that is "view_billing".
            className = VLKoiApp.getResourceString(this);
            return (Class<? extends AbstractVLActivity>) Class.forName(className);
        } catch (final ClassNotFoundException e) {
            // A class name missing from resources is logged and rethrown as VLRuntimeException.
            VLLogUtil.logD("view.xmlに定義したクラスが存在しない : ", className);
            throw new VLRuntimeException(e);
        } catch (final ClassCastException e) {
            VLLogUtil.logD("view.xmlに定義したクラスがAbstractVLActivityを継承していない : ", className);
            throw new VLRuntimeException(e);
        }
    }

    @Override
    public String getKey() {
        // Built from the constant name rather than the screen name, so POP_UP uses the key
        // "view_pop_up" while its screen name is "pop-up".
        return "view_" + VLStringUtil.toLowerCase(name());
    }

}
