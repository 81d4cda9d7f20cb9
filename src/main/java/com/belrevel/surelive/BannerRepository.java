/*
 * Filters the banner list from StaticDataRepository down to one module type, keeping the source
 * order. The filter runs again on every list the source emits.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The common banners of one module (page) that are switched on for this platform, within their
 * show period.
 */
public class BannerRepository {

    public static Observable<List<CommonBanner>> getBanners(final int moduleType) {
        return StaticDataRepository.getCommonBanners()
                .map(new Function<List<CommonBanner>, List<CommonBanner>>() {
                    @Override
                    public List<CommonBanner> apply(List<CommonBanner> banners) throws Exception {
                        List<CommonBanner> result = new ArrayList<>();
                        // Each banner's start and end times also go through
                        // MiscUtils.compareWithServerTime, with true for the start and false for
                        // the end. An empty source list gives an empty result.
                        for (CommonBanner banner : banners) {
                            // Switched on (state 1) and not for the other platform (2), as
                            // DatingModel picks its banners.
                            if (banner.getModuletype() == moduleType && banner.getState() == 1 && banner.getPlatform() != 2
                                    && MiscUtils.compareWithServerTime(banner.getStarttime(), true)
                                    && MiscUtils.compareWithServerTime(banner.getEndtime(), false)) {
                                result.add(banner);
                            }
                        }
                        return result;
                    }
                });
    }
}
