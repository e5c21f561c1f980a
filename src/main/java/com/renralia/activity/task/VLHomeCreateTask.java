/*
 * Loads home screen data through VLGetHomeDao, then either sends the user to the download screen
 * or fills in the home screen. When the fetched last-update value is newer than the stored one, it
 * starts the download view. Otherwise, outside the home tutorial, it may show a popup banner or
 * the news. It then stores the user's name, mail address and season data in preferences, hands the
 * dto to the activity and starts lead image downloads for the new and old buttons.
 * isRemoveIndicator leaves the indicator up when a popup banner was started.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetHomeDao;
import com.renralia.define.VLView;
import com.renralia.dto.VLHomeDto;
import com.renralia.dto.VLHomeLeadDto;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;

/**
 * ホーム画面作成処理の非同期処理タスク.
 */
public class VLHomeCreateTask extends AbstractVLDaoAsyncTask<VLHomeDto> {

    /** ポップアップバナー表示フラグ */
    private boolean dispPopBannerFlag;
    /** ホーム画面 */
    private VLHomeActivity activity;

    /**
     * コンストラクタ.
     * @param activity VLHomeActivity
     */
    public VLHomeCreateTask(VLHomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * コンストラクタ.
     * @param task VLHomeCreateTask
     */
    public VLHomeCreateTask(VLHomeCreateTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(VLHomeDto result) {
        //DL促し画面へ遷移
        if (checkDownload(result.getDownloadFileLastUpdate())) {
            activity.startActivity(VLView.DOWNLOAD);
        //ホーム画面の表示を行う
        } else {
            //チュートリアル中はポップアップバナーを表示させない
            if (!VLTutorialPref.isTutorialHomeFlag()) {
                // popDispSpan counts hours of 3,600,000 ms each, so a span of 24 needs more than
                // 86,400,000 ms since the last popup. The product is computed in long.
                int popDispSpan = result.getPopDisplaySpan();
                long currentTime = System.currentTimeMillis();
                long lastTime = VLAppPref.getPopDispTime();
                VLHomeLeadDto leadDto = result.getLeadPopDto();

                VLLogUtil.logD("popDispSpan : ", popDispSpan);
                VLLogUtil.logD("currentTime : ", currentTime);
                VLLogUtil.logD("lastTime : ", lastTime);

                //前回のポップアップ表示から時間が経過しているかを確認
                if (60 * 60 * 1000L * popDispSpan
                        < currentTime - lastTime
                                && leadDto.getLeadImgPath() != null
                                && leadDto.getLeadImgPath().length() != 0) {
                    // The popup needs both an elapsed span and a non-empty lead image path. If
                    // either fails, the news branch is tried instead, so news never shows on the
                    // same pass as a popup.
                    leadDto.setId(activity.getButtonEachLinkPopId());

                    //リードイメージを取得
                    VLHomePopupBannerTask task = new VLHomePopupBannerTask(
                            activity, leadDto);
                    task.execute();

                    // The current time is stored as soon as the popup task starts, so the span is
                    // measured from this pass.
                    VLAppPref.setPopDispTime(currentTime);
                    dispPopBannerFlag = true;

                } else if (VLWebViewPref.isNewsDisplayFlag()) {
                    // The news flag is cleared right after dispNews, so news shows once until the
                    // flag is set again.
                    activity.dispNews();

                    //NEWS表示フラグを倒す。
                    VLWebViewPref.setNewsDisplayFlag(false);
                }
            }

            //ユーザ情報をプリファレンスに保持
            VLUserPref.setFirstName(result.getFirstName());
            VLUserPref.setLastName(result.getLastName());
            VLUserPref.setMailAddress(result.getMailAddress());
            VLUserPref.setSeasonCount(result.getSeasonList().size());
            VLUserPref.setSeasonJsonData(result.getSeasonData());

            activity.setHomeDto(result);

            downloadLeadImage(activity.getButtonEachLinkNewId(), result.getLeadNewDto());
            downloadLeadImage(activity.getButtonEachLinkOldId(), result.getLeadOldDto());
        }
    }

    @Override
    protected IVLDao<VLHomeDto> getDao() {
        return new VLGetHomeDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<VLHomeDto> getInstance() {
        return new VLHomeCreateTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        // dispPopBannerFlag is set only in postExecute, and the copy constructor does not carry
        // it, so a copied task starts with false.
        return !dispPopBannerFlag;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }

    /**
     * リードイメージありの場合のみ画像DL処理を行う.
     * @param id イメージID
     * @param leadDto リードDto
     */
    private void downloadLeadImage(int id, VLHomeLeadDto leadDto) {
        VLLogUtil.logD("leadImgPath : ", leadDto.getLeadImgPath());

        // A null or empty path skips the download. Otherwise the dto receives the button id before
        // the image task starts.
        if (leadDto.getLeadImgPath() != null && leadDto.getLeadImgPath().length() != 0) {
            leadDto.setId(id);

            //リードイメージを取得
            VLHomeGetLeadImageTask getImageTask = new VLHomeGetLeadImageTask(
                    activity, leadDto);
            getImageTask.execute();
        }
    }

    /**
     * Download対象の情報かどうかをチェックする.
     * @param updateDate 最新更新日
     * @return true = ダウンロード対象
     */
    private boolean checkDownload(String updateDate) {
        //保持している最新更新日が空の場合は、プリファレンス保持
        if (VLAppPref.getUpdateDate().length() == 0) {
            // On first run the fetched value is stored and false is returned, so no download is
            // triggered until a later value is greater.
            VLAppPref.setUpdateDate(updateDate);

        } else {
            if (updateDate != null) {
                // Both values are parsed as long, so non-numeric text makes Long.parseLong throw
                // NumberFormatException. A null updateDate skips the comparison and returns false.
                // Example: saved 100 and fetched 200 return true, while equal values return false.
                long savedDateLong = Long.parseLong(VLAppPref.getUpdateDate());
                long updateDateLong = Long.parseLong(updateDate);

                //保持している更新日時がGETで取得した最新更新日時より古い場合は、
                //初期データをダウンロードさせる。
                if (savedDateLong < updateDateLong) {
                    return true;
                }
            }
        }

        return false;
    }
}
