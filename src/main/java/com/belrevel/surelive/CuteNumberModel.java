/*
 * Turns CuteNumberManager rows from StaticDataRepository into CuteNumberEntity values.
 * isAvailableManager is the single validity rule shared by both loaders, and toEntity builds the
 * id and image URL. loadCuteNumber fetches one social number's rows and takes the first valid one.
 * loadCuteNumbers scans the whole table once and keeps the valid rows whose social number is in
 * the requested list.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Cute (pretty) numbers: the static CuteNumberManager table maps a social number (user or room
 * id) to the cute number shown instead of it, within its validity period.
 */
public class CuteNumberModel {

    /**
     * A rule with a time range ("1") holds only between its start and end time.
     */
    public static boolean isAvailableManager(CuteNumberManager manager) {
        if (manager == null || StringUtils.isEmpty(manager.getCutenumber())) {
            return false;
        }
        // Any other istimerange value, null included, makes the row valid regardless of dates.
        // When the range applies, the start is checked with flag true and the end with false.
        if ("1".equals(manager.getIstimerange())) {
            return MiscUtils.compareWithServerTime(manager.getStarttime(), true)
                    && MiscUtils.compareWithServerTime(manager.getEndtime(), false);
        }
        return true;
    }

    private static CuteNumberEntity toEntity(CuteNumberManager manager) {
        CuteNumberEntity entity = new CuteNumberEntity();
        entity.setId(manager.getCutenumber());
        // The image is named after the type id: a cutetypeid of 3 gives "3.png" for
        // ImageUrls.getPublicPngUrl.
        entity.setUrl(ImageUrls.getPublicPngUrl(manager.getCutetypeid() + ".png"));
        return entity;
    }

    /**
     * The valid cute number of one user or room; one with an empty id when there is none.
     */
    public Observable<CuteNumberEntity> loadCuteNumber(String userId) {
        return StaticDataRepository.getCuteNumberManagersBySociatynumber(userId)
                .flatMap(new Function<List<CuteNumberManager>, ObservableSource<CuteNumberEntity>>() {
                    @Override
                    public ObservableSource<CuteNumberEntity> apply(List<CuteNumberManager> managers) throws Exception {
                        if (managers != null) {
                            // Rows are tried in list order and the first valid one wins. A null
                            // list, or one with no valid row, gives a default CuteNumberEntity.
                            for (CuteNumberManager manager : managers) {
                                if (isAvailableManager(manager)) {
                                    return Observable.just(toEntity(manager));
                                }
                            }
                        }
                        return Observable.just(new CuteNumberEntity());
                    }
                });
    }

    /**
     * The valid cute numbers of several ids, keyed by id.
     */
    public Observable<Map<String, CuteNumberEntity>> loadCuteNumbers(final List<String> numbers) {
        return StaticDataRepository.getCuteNumberManagers()
                .map(new Function<List<CuteNumberManager>, Map<String, CuteNumberEntity>>() {
                    @Override
                    public Map<String, CuteNumberEntity> apply(List<CuteNumberManager> managers) throws Exception {
                        Map<String, CuteNumberEntity> result = new HashMap<>();
                        // A null table or a null id list gives an empty map.
                        if (managers != null && numbers != null) {
                            for (CuteNumberManager manager : managers) {
                                // contains does a linear search of numbers for every row. If two
                                // valid rows share a social number, the later one in the table
                                // replaces the earlier one in the map.
                                if (numbers.contains(manager.getSociatynumber()) && isAvailableManager(manager)) {
                                    result.put(manager.getSociatynumber(), toEntity(manager));
                                }
                            }
                        }
                        return result;
                    }
                });
    }
}
