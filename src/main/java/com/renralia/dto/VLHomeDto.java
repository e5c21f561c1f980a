/*
 * Wraps a home-information response. The constructor reads the three banner image paths once into
 * VLHomeLeadDto objects, while the other getters read the kept VLJSONObject again on every call.
 */
package com.renralia.dto;

import com.renralia.define.VLCgiParam;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * ホーム情報取得の応答を持つDtoです。
 */
public class VLHomeDto {

    /** 応答 */
    private VLJSONObject json;
    /** 新バナー */
    private VLHomeLeadDto leadNewDto;
    /** 旧バナー */
    private VLHomeLeadDto leadOldDto;
    /** POPバナー */
    private VLHomeLeadDto leadPopDto;

    /**
     * コンストラクタ
     *
     * @param json
     *            ホーム情報取得の応答
     */
    public VLHomeDto(final VLJSONObject json) {
        this.json = json;
        // A missing key yields null from VLJSONObject.getString, so the banner DTO gets a null
        // path instead of an exception.
        leadNewDto = new VLHomeLeadDto(json.getString(VLCgiParam.LEAD_NEW_IMG_PATH.getParam()));
        leadOldDto = new VLHomeLeadDto(json.getString(VLCgiParam.LEAD_OLD_IMG_PATH.getParam()));
        leadPopDto = new VLHomeLeadDto(json.getString(VLCgiParam.LEAD_POP_IMG_PATH.getParam()));
    }

    /**
     * @return ダウンロードファイル最終更新日
     */
    public String getDownloadFileLastUpdate() {
        return json.getString(VLCgiParam.DOWNLOAD_FILE_LAST_UPDATE.getParam());
    }

    /**
     * @return POPバナー表示間隔（時間）
     */
    public int getPopDisplaySpan() {
        // optInt returns 0 when the key is absent or not a number, so a missing span reads as 0.
        return json.getInt(VLCgiParam.POP_DISP_SPAN.getParam());
    }

    /**
     * @return leadNewDto 新バナー
     */
    public VLHomeLeadDto getLeadNewDto() {
        return leadNewDto;
    }

    /**
     * @return leadOldDto 旧バナー
     */
    public VLHomeLeadDto getLeadOldDto() {
        return leadOldDto;
    }

    /**
     * @return leadPopDto POPバナー
     */
    public VLHomeLeadDto getLeadPopDto() {
        return leadPopDto;
    }

    /**
     * @return FIRST_NAME
     */
    public String getFirstName() {
        return json.getString(VLCgiParam.FIRST_NAME.getParam());
    }

    /**
     * @return LAST_NAME
     */
    public String getLastName() {
        return json.getString(VLCgiParam.LAST_NAME.getParam());
    }

    /**
     * @return メールアドレス
     */
    public String getMailAddress() {
        return json.getString(VLCgiParam.MAIL_ADDRESS.getParam());
    }

    /**
     * @return シーズンデータのリスト
     */
    public List<String> getSeasonList() {
        // A new list is built on each call, so changing it does not affect later calls.
        List<String> seasonList = new ArrayList<String>();
        try {
            // A missing SEASON key gives null text here, which the parser cannot read; that case
            // and malformed JSON both end in the catch, which returns an empty list.
            JSONArray seasons = new JSONArray(getSeasonData());
            for (int i = 0; i < seasons.length(); i++) {
                seasonList.add(seasons.getString(i));
            }
        } catch (final JSONException | NullPointerException e) {
            // シーズンデータなし
        }
        return seasonList;
    }

    /**
     * @return シーズンデータ（JSON文字列）
     */
    public String getSeasonData() {
        // Returns the raw JSON text, or null when the key is absent; getSeasonList parses this
        // value.
        return json.getString(VLCgiParam.SEASON.getParam());
    }

}
