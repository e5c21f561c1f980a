/*
 * Posts the user ID, product number and item ID to the debug charge API. It decodes the response
 * with VLSecurityUtil and reports whether give_status in the resulting JSON is positive.
 * Exceptions propagate, so the calling task can retry.
 */
package com.renralia.dao;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLServer;
import com.renralia.dto.VLJSONObject;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLHttpUtil;
import com.renralia.util.VLSecurityUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ストアでの購入なしにアイテム付与をサーバに依頼するDAO（デバッグ課金）です。
 */
public class VLDebugChargeDao implements IVLDao<Boolean> {

    @Override
    public Boolean execute() throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(VLCgiParam.DLAP_UID.getParam(), VLUserPref.getDlapUid());
        params.put(VLCgiParam.PRODUCT_NUMBER.getParam(), VLBillingPref.getProductNumber());
        params.put(VLCgiParam.ITEM_ID.getParam(), VLBillingPref.getItemId());
        String response = VLHttpUtil.post(VLCgi.DEBUG_CHARGE.getUrl(), params, VLServer.AP.getTimeout());
        // For example, give_status 1 gives true and 0 gives false.
        return VLJSONObject.create(VLSecurityUtil.decode(response)).getInt("give_status") > 0;
    }

}
