/*
 * GETs the home CGI with the user ID parameter, decodes the body as UTF-8 and wraps the parsed
 * JSON in a VLHomeDto.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLServer;
import com.renralia.dto.VLHomeDto;
import com.renralia.dto.VLJSONObject;
import com.renralia.util.VLHttpUtil;

import java.nio.charset.StandardCharsets;

/**
 * ホーム情報を取得するDAOです。
 */
public class VLGetHomeDao implements IVLDao<VLHomeDto> {

    @Override
    public VLHomeDto execute() throws Exception {
        byte[] response = VLHttpUtil.get(VLCgi.GET_HOME.getUrlWithParam(), VLServer.AP.getTimeout());
        return new VLHomeDto(VLJSONObject.create(new String(response, StandardCharsets.UTF_8)));
    }

}
