/*
 * Keeps the first treasure-box display config loaded from StaticDataRepository and answers whether
 * a channel or an app version is listed as hidden. Until loadConfig delivers a non-empty list, or
 * if it never does, both checks return false.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.TreasureBoxDisplayConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TreasureBoxManager {

    private static TreasureBoxDisplayConfig config;

    public static void loadConfig() {
        StaticDataRepository
                .getTreasureBoxDisplayConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<TreasureBoxDisplayConfig>>() {

                    @Override
                    public void onResult(List<TreasureBoxDisplayConfig> treasureBoxDisplayConfigs) {
                        if (treasureBoxDisplayConfigs != null && treasureBoxDisplayConfigs.size() > 0) {
                            config = treasureBoxDisplayConfigs.get(0);
                        }
                    }
                });
    }

    public static boolean isChannelHidden(String channel) {
        boolean isChannelNoDisplay = false;
        if (config != null) {
            // The field is split on commas and compared exactly, without trimming: with "c1,c2"
            // the channel "c2" is hidden but " c2" is not.
            for (String q : config.getChannelhide().split(",")) {
                if (channel.equals(q)) {
                    isChannelNoDisplay = true;
                }
            }
        }
        return isChannelNoDisplay;
    }

    public static boolean isVersionHidden(String version) {
        boolean isVersionNoDisplay = false;
        if (config != null) {
            // Applies the same comma-separated exact match to the version list.
            for (String q : config.getVersionhide().split(",")) {
                if (version.equals(q)) {
                    isVersionNoDisplay = true;
                }
            }
        }
        return isVersionNoDisplay;
    }
}
