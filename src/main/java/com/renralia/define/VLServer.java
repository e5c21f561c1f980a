/*
 * Gives each server constant its own URL builder, which puts the host and path together from the
 * environment's domain, subdomain and site name. MAIL builds a mailto address instead of an http
 * URL. The no-argument getUrl takes the environment from the application context, while getUrlList
 * runs the builder once for every environment. Retry limit and timeout are parsed from the same
 * two resource keys for each constant while the enum loads, so a non-numeric resource value makes
 * Integer.parseInt throw at that moment.
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * サーバを持つEnumクラスです。
 */
public enum VLServer implements IVLServer {
    /** AP */
    AP {
        @Override
        public String getUrl(final VLEnvironment environment) {
            return "http://" + environment.getSubDomain() + ".ggl." + environment.getDomain() + ".com";
        }
    },
    /** AD */
    AD {
        @Override
        public String getUrl(final VLEnvironment environment) {
            return "http://adv.kks." + environment.getDomain() + ".com/ggl/" + environment.getSiteName();
        }
    },
    /** メール */
    MAIL {
        @Override
        public String getUrl(final VLEnvironment environment) {
            // The version directory resource forms part of the mailbox name, so the sign-up
            // address changes with the version as well as with the environment.
            return "mailto:sign-up-" + VLKoiApp.getResourceString(VLResource.VERSION_DIR) + "@mail."
                    + environment.getSubDomain() + ".ggl." + environment.getDomain() + ".com";
        }
    },
    /** お問い合わせ */
    INQUIRE {
        @Override
        public String getUrl(final VLEnvironment environment) {
            return "http://support." + environment.getDomain() + ".com/" + environment.getSiteName();
        }
    },
    /** ライセンスクロッシングページ */
    CROSSING_LICENSE {
        @Override
        public String getUrl(final VLEnvironment environment) {
            // Only the domain changes between environments here; the path is fixed.
            return "http://crossing.en.kks." + environment.getDomain() + ".com/license/ggl/";
        }
    };

    /** 最大リトライ回数 */
    private int retryLimit = Integer.parseInt(VLKoiApp.getResourceString(VLResource.RETRY_LIMIT));
    /** タイムアウト時間 */
    private int timeout = Integer.parseInt(VLKoiApp.getResourceString(VLResource.TIMEOUT));

    @Override
    public int getRetryLimit() {
        return retryLimit;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * 現在の環境のURLを返却します。
     */
    @Override
    public String getUrl() {
        // Uses whatever environment the application context holds at call time, so results can
        // differ from the paths that VLDirectory built at load time if the environment changes.
        return getUrl(VLKoiApp.getContext().getEnvironment());
    }

    @Override
    public List<String> getUrlList() {
        List<String> urlList = new ArrayList<String>();
        // EnumSet.allOf iterates in declaration order, so each list index matches the ordinal of
        // its environment.
        for (VLEnvironment environment : EnumSet.allOf(VLEnvironment.class)) {
            urlList.add(getUrl(environment));
        }
        return urlList;
    }

    /**
     * 各環境のURLを返却します。
     *
     * @param environment
     *            環境
     * @return URL
     */
    protected abstract String getUrl(final VLEnvironment environment);

}
