package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * CGIのパラメータを持つEnumクラスです。
 */
public enum VLCgiParam {
    /** セッション開始：CGIに投げるJSONフォーマット */
    JSON_SEND_DATA("ada"),
    /** セッション開始：メンテナンスフラグ */
    MAINTENANCE_FLAG,
    /** セッション開始：アップデートフラグ */
    UPDATE_FLAG,
    /** セッション開始：DLAPUID */
    DLAP_UID,
    /** セッション開始：Main ID */
    MAIN_ID,
    /** セッション開始：Sub ID */
    SUB_ID,
    /** セッション開始：端末識別情報 */
    DEVICE_IDENTIFIER_KEY,
    /** セッション開始：ヘルプ送信先 */
    MAILTO,
    /** データリセット：セッション再開に使用 */
    CHARA_MAIL_FLAG,
    /** データリセット：セッション再開に使用 */
    MAIL_MAG_FLAG,
    /** データリセット：セッション再開に使用 */
    BGM_FLAG,
    /** データリセット：セッション再開に使用 */
    BANNER_PATTERN_TYPE,
    /** プッシュ通知：ON/OFF */
    TF,
    /** プッシュ通知：token */
    PUSH_TOKEN,
    /** ヘルプ情報：アプリバージョン */
    APL_VER,
    /** ヘルプ情報：端末OSバージョン */
    OS_VER,
    /** ヘルプ情報：端末名 */
    DEVICE_NAME,
    /** 強制的にスタックトレース送信する際に使用 */
    STACK_TRACES,
    /** Checker結果 */
    RESULT,
    /** application version */
    APPVER,
    /** 同意するパラメータ */
    AGREEMENT_PARAM("agreement_flag"),
    /** 言語コード */
    LANGUAGE_CODE,
    /** 国コード */
    COUNTRY_CODE,
    /** アプリ内部時刻 */
    DEVICE_TIME,
    /** 初期ダウンロードリスト：ファイル名 */
    FIRST_DL_FILE_NAME("file_name"),
    /** 初期ダウンロードリスト：データバージョン */
    FIRST_DL_DATA_VERSION("ver"),
    /** 初期ダウンロードリスト：商品ID */
    FIRST_DL_PRODUCT_ID_PARAM("product_id"),
    /** 初期ダウンロードリスト：商品アイテムID */
    FIRST_DL_ITEM_ID_PARAM("item_id"),
    /** ダウンロードリスト：画像ファイル名 */
    DOWNLOAD_DISP_FILE_NAME("image_file_name"),
    /** ダウンロードリスト：コメント */
    DOWNLOAD_DISP_COMMENT("comment"),
    /** 次回プレイする物語種別ＩＤ */
    NEXT_GSTORY_TYPE_ID,
    /** 次回プレイするシナリオＩＤ */
    NEXT_SCENARIO_ID,
    /** 次回プレイするシナリオ名 */
    NEXT_SCENARIO_NAME,
    /** 次回プレイするシナリオプレイフラグ */
    NEXT_START_STORY_FLAG,
    /** 次回プレイするシナリオのシーズンＩＤ */
    NEXT_SCENARIO_SEASON_ID,
    /** 次回プレイするシナリオのスコア */
    NEXT_SCENARIO_SCORE,
    /** 次回プレイするシナリオのブランチスコア */
    NEXT_SCENARIO_BRANCH_SCORE,
    /** FIRST_NAME */
    FIRST_NAME,
    /** LAST_NAME */
    LAST_NAME,
    /** メールアドレス */
    MAIL_ADDRESS,
    /** ダウンロードファイル最終更新日 */
    DOWNLOAD_FILE_LAST_UPDATE,
    /** キャンペーンの表示フラグ */
    CAMPAIGN_DISPLAY_FLAG,
    /** 新バナーの画像ファイル名 */
    LEAD_NEW_IMG_PATH("lead_img_path_" + VLBanner.NEW.getId()),
    /** 新バナーのリンク先URL */
    LEAD_NEW_URL("lead_url_" + VLBanner.NEW.getId()),
    /** 新バナー下に表示するテキスト */
    LEAD_NEW_TEXT("lead_txt_" + VLBanner.NEW.getId()),
    /** 旧バナーの画像ファイル名 */
    LEAD_OLD_IMG_PATH("lead_img_path_" + VLBanner.OLD.getId()),
    /** 旧バナーのリンク先URL */
    LEAD_OLD_URL("lead_url_" + VLBanner.OLD.getId()),
    /** 旧バナー下に表示するテキスト */
    LEAD_OLD_TEXT("lead_txt_" + VLBanner.OLD.getId()),
    /** POPバナーの画像ファイル名 */
    LEAD_POP_IMG_PATH("lead_img_path_" + VLBanner.POP.getId()),
    /** POPバナーのリンク先URL */
    LEAD_POP_URL("lead_url_" + VLBanner.POP.getId()),
    /** POPバナー下に表示するテキスト */
    LEAD_POP_TEXT("lead_txt_" + VLBanner.POP.getId()),
    /** POPバナー表示倍率 */
    POP_DISP_SPAN,
    /** UPDATERESPONSE：エクストラのシーズンＩＤ */
    EXTRA_SEASON_ID,
    /** UPDATERESPONSE：エクストラのフラグデータ有無 */
    EXTRA_FLAG,
    /** UPDATERESPONSE：シーズンデータ */
    SEASON,
    /** UPDATERESPONSE：シーズン画像ファイル名 */
    SEASON_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：シーズンＩＤ */
    SEASON_ID,
    /** UPDATERESPONSE：キャラクターデータ */
    CHARA,
    /** UPDATERESPONSE：シーズン内でのキャラＩＤ */
    SEASON_CHARA_ID,
    /** UPDATERESPONSE：キャラ画像ファイル名 */
    CHARA_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：ロードマップキャラクタ画像ファイル名 */
    ROADMAP_CHARA_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：ジャンルデータ */
    GENRE,
    /** UPDATERESPONSE：ジャンルＩＤ */
    GENRE_ID,
    /** UPDATERESPONSE：ジャンル画像ファイル名（初回プレイ時表示用） */
    GENRE_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：序章フラグ */
    PROLOGUE_FLAG,
    /** UPDATERESPONSE：序章のシナリオＩＤ */
    PROLOGUE_SCENARIO_ID,
    /** UPDATERESPONSE：ストーリーデータ */
    STORY,
    /** UPDATERESPONSE：物語種別ＩＤ */
    GSTORY_TYPE_ID,
    /** UPDATERESPONSE：物語紹介ストーリー画像ファイル名 */
    STORY_INTRODUCTION_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：物語紹介ストーリー表示フラグ */
    DISPLAY_FLAG,
    /** UPDATERESPONSE：フリーストーリー画像ファイル名 */
    STORY_FREE_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：フリーストーリー表示フラグ */
    FREE_DISPLAY_FLAG,
    /** UPDATERESPONSE：課金ストーリー画像ファイル名 */
    STORY_BUY_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：課金ストーリーフラグ */
    BUY_FLAG,
    /** UPDATERESPONSE：有料商品フラグ */
    PAYMENT_FLAG,
    /** UPDATERESPONSE：GooglePlayで設定しているアイテムＩＤ */
    ITEM_ID,
    /** UPDATERESPONSE：購入商品管理ＩＤ */
    PRODUCT_NUMBER,
    /** UPDATERESPONSE：オーダーＩＤ */
    ORDER_ID,
    /** UPDATERESPONSE：商品表示マーク画像ファイル名 */
    DISPLAY_MARK_FILE_NAME,
    /** UPDATERESPONSE：表示ソート番号 */
    SORT_NUMBER,
    /** UPDATERESPONSE：物語種別毎のランキングソート情報 */
    RANKING_SORT,
    /** UPDATERESPONSE：スコアランキング表示フラグ */
    RANKING_FLAG,
    /** UPDATERESPONSE：物語画像ファイル名 */
    STORY_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：物語終了時商品管理ＩＤ */
    END_PRODUCT_NUMBER,
    /** UPDATERESPONSE：物語終了時商品表示フラグ */
    END_DISPLAY_FLAG,
    /** UPDATERESPONSE：物語終了時商品有料商品フラグ */
    END_PAYMENT_FLAG,
    /** UPDATERESPONSE：物語終了時商品ＩＤ */
    END_ITEM_ID,
    /** UPDATERESPONSE：物語終了時商品フラグ */
    END_BUY_FLAG,
    /** UPDATERESPONSE：物語終了時商品画像ファイル名 */
    END_BUY_IMAGE_FILE_NAME,
    /** UPDATERESPONSE：Tips表示フラグ */
    TIPS_DISPLAY_FLAG,
    /** イベントトークン */
    AD_EVENT_TOKEN("ad_event_token"),
    /** プライスポイント */
    AD_EVENT_PRICE("ad_event_price"),
    /** UPDATERESPONSE：商品セールフラグ */
    SALE_FLAG,
    /** UPDATERESPONSE:各種バナー */
    BANNER,
    /** 動画用リード情報の画像ファイル名 */
    LEAD_MOVIE_IMG_PATH("lead_img_path_" + VLBanner.MOVIE.getId()),
    /** 動画用リード情報のリンク先URL */
    LEAD_MOVIE_URL("lead_url_" + VLBanner.MOVIE.getId()),
    /** 動画用リード情報のバナー下に表示するテキスト */
    LEAD_MOVIE_TEXT("lead_txt_" + VLBanner.MOVIE.getId()),
    /** UPDATERESPONSE:TIPSカテゴリ数 */
    TIPS_TYPE,
    /** ページ番号 */
    PAGE_NO,
    /** 条件指定文字列 */
    WHERE_STR,
    /** マイルストーンメール送信データ */
    MAIL,
    /** シナリオID */
    SCENARIO_ID,
    /** 予約ID */
    RESERVE_ID("reserve_id"),
    /** オープンパターンID */
    OPEN_PATTERN_ID("open_pattern_id"),
    /** CURRENT_TIME */
    CURRENT_TIME,
    /** LAST_TIME */
    LAST_TIME,
    /** チュートリアルホーム画面フラグ */
    TUTORIAL_HOME_FLAG,
    /** スタックトレース送信機能チューニング用一時フラグ */
    TMP_FLAG,
    /** コンテンツID */
    CONTENTS_ID,
    /** レシートデータ*/
    RECEIPT_DATA("jElement");

    /** CGIのパラメータ名 */
    private String param;

    /**
     * コンストラクタ（Enum名をCGIパラメータとして設定します。）<br>
     * ※Enum名を小文字にしたものが CGIのパラメータになります。
     */
    private VLCgiParam() {
        param = VLStringUtil.toLowerCase(name());
    }

    /**
     * コンストラクタ（引数をCGIパラメータとして設定します。）
     *
     * @param param
     *            CGIパラメータ
     */
    private VLCgiParam(final String param) {
        this.param = param;
    }

    /**
     * @return param CGIパラメータ
     */
    public String getParam() {
        return param;
    }

}
