package com.renralia.define;

import com.renralia.util.VLStringUtil;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebViewのパラメータを持つEnumクラスです。
 */
public enum VLWebViewParam {

    /** ビューネーム */
    FULL_VIEW,
    /** ビューネーム */
    VIEW_NAME,
    /** ストーリーIDの後半部分 */
    SE_ID,
    /** ユーザのDLAPUID */
    DLAP_UID,
    /** 旧ユーザDLAPUID */
    OLD_UID,
    /** シナリオID */
    SCENARIO_ID,
    /** 物語種別ID */
    GSTORY_TYPE_ID,
    /** ジャンルID */
    GENRE_ID,
    /** シーズンID */
    SEASON_ID,
    /** 無料時間完了フラグ */
    FREE_PLAY_END_FLAG,
    /** BGMオン・オフフラグ */
    BGM_FLAG,
    /** メールマガジンオン・オフフラグ */
    MAIL_MAG,
    /** フォロメールオン・オフフラグ */
    CHARA_MAIL,
    /** 動画ファイル名 */
    MOVIE_FILE_NAME,
    /** バナー公開フラグ */
    BANNER_RELEASE_FLAG,
    /** 内部WebViewフラグ */
    INTERNAL_WEB_VIEW,
    /** プライバシーポリシーへの内部リンクフラグ */
    PRIVACY,
    /** ページナンバー */
    PAGE_NO,
    /** 登録完了フラグ */
    REG_MAIL,
    /** SUBJECT */
    SUBJECT,
    /** BODY */
    BODY,
    /** SCORE */
    SCORE,
    /** BRANCH_SCORE */
    BRANCH_SCORE,
    /** 終了モード */
    CLOSE,
    /** コンプリートフラグ */
    COMPLETED,
    /** 外部アプリのＩＤ */
    APP_ID,
    /** アプリがインストールされているかをスキームを氏を投げる */
    JUDGE_APP_SCHEME,
    /** アプリが現在のAndroid OSでインストールされるかを判定する */
    NO_INST_TMPL;

    /** WebViewのパラメータを保持するMap */
    private static Map<String, VLWebViewParam> map = new LinkedHashMap<String, VLWebViewParam>();

    static {
        // １回でまわせないのでstaticのブロック内でまわす
        for (VLWebViewParam key : EnumSet.allOf(VLWebViewParam.class)) {
            map.put(key.getParam(), key);
        }
    }

    /** WebViewのパラメータ名 */
    private String param;

    /**
     * コンストラクタ（Enum名をWebViewパラメータとして設定します。）<br>
     * ※Enum名を小文字にしたものが WebViewのパラメータになります。
     */
    private VLWebViewParam() {
        param = VLStringUtil.toLowerCase(name());
    }

    /**
     * コンストラクタ（引数をWebViewパラメータとして設定します。）
     *
     * @param key
     *            WebViewパラメータ
     */
    private VLWebViewParam(final String key) {
        this.param = key;
    }

    /**
     * @return param WebViewパラメータ
     */
    public String getParam() {
        return param;
    }

    /**
     * @param paramName
     *            パラメータ名
     * @return WebViewパラメータ
     */
    public static VLWebViewParam getKeyByString(final String paramName) {
        return map.get(paramName);
    }

}
