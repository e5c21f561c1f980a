/*
 * GETs the download display CGI with the user ID parameter and parses the UTF-8 body as JSON for
 * the download screen.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLServer;
import com.renralia.dto.VLJSONObject;
import com.renralia.util.VLHttpUtil;

import java.nio.charset.StandardCharsets;

/**
 * ダウンロード画面の表示画像ファイル名・コメントを取得するDAOです。
 */
public class VLGetDownloadDisplayDao implements IVLDao<VLJSONObject> {

    @Override
    public VLJSONObject execute() throws Exception {
        byte[] response = VLHttpUtil.get(VLCgi.GET_DOWNLOAD_DISPLAY.getUrlWithParam(), VLServer.AP.getTimeout());
        return VLJSONObject.create(new String(response, StandardCharsets.UTF_8));
    }

}
