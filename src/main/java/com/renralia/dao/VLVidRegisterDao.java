/*
 * Posts the device identifier to the registration CGI, then reads the user ID from the JSON
 * response and stores it, returning true on success. VLCgi.getUrlWithParam and the debug charge
 * request send this stored ID afterwards.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLServer;
import com.renralia.dto.VLJSONObject;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLHttpUtil;

import java.util.Collections;

/**
 * 端末識別IDをサーバに登録し、サーバが返却するDLAPUIDを保持するDAOです。
 */
public class VLVidRegisterDao implements IVLDao<Boolean> {

    @Override
    public Boolean execute() throws Exception {
        String response = VLHttpUtil.post(VLCgi.VID_REGISTER.getUrl(),
                Collections.singletonMap(VLCgiParam.DEVICE_IDENTIFIER_KEY.getParam(), VLUserPref.getVid()),
                VLServer.AP.getTimeout());
        String dlapUid = VLJSONObject.create(response).getString(VLCgiParam.DLAP_UID.getParam());
        // A missing ID is turned into an exception, so the calling task counts it as a failed
        // attempt and nothing is stored.
        if (dlapUid == null) {
            throw new IllegalStateException("dlap_uid is missing : " + response);
        }
        VLUserPref.setDlapUid(dlapUid);
        return true;
    }

}
