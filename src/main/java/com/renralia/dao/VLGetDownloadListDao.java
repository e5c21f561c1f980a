/*
 * GETs the download list CGI and parses the UTF-8 body as a JSON array. Each element becomes a
 * file name and data version pair, which VLDownloadGetListTask compares with the stored versions.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLServer;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.util.VLHttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 初期ダウンロードファイルのリストを取得するDAOです。
 */
public class VLGetDownloadListDao implements IVLDao<List<VLDownloadFileDto>> {

    @Override
    public List<VLDownloadFileDto> execute() throws Exception {
        byte[] response = VLHttpUtil.get(VLCgi.GET_DOWNLOAD_LIST.getUrlWithParam(), VLServer.AP.getTimeout());
        JSONArray files = new JSONArray(new String(response, StandardCharsets.UTF_8));
        List<VLDownloadFileDto> downloadList = new ArrayList<VLDownloadFileDto>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            // getString throws JSONException if either key is missing, which fails the whole list
            // so the task retries it.
            downloadList.add(new VLDownloadFileDto(file.getString(VLCgiParam.FIRST_DL_FILE_NAME.getParam()),
                    file.getString(VLCgiParam.FIRST_DL_DATA_VERSION.getParam())));
        }
        // An empty array yields an empty list, which lets the download screen move on without
        // downloading.
        return downloadList;
    }

}
