/*
 * Decides how a piece of user text is handled, emitting a SeriousEntity that pairs a result code
 * with the text to use. checkContent first finds sensitive words locally. With none, it returns
 * code 0 directly or, when checkRemote is set, consults the write list, the black flag, the
 * anti-spam config and a remote check. With some words, it uses a fresh checker whose
 * loadKeywordReplacements looks up each word's stored level and replacement, counts answers in
 * shared fields, and emits one level-keyed map once every lookup has answered. That map either
 * yields code 2 or drives replacement of the words in the text.
 */
package com.belrevel.surelive;

import android.util.SparseArray;

import com.belrevel.surelive.mvp.model.entity.AntiSpamConfig;
import com.belrevel.surelive.mvp.model.entity.SeriousEntity;
import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;
import com.belrevel.surelive.mvp.ui.sensitive.NeteaseCheckAPI;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensitiveContentChecker {
    /**
     * Level reported with the replacements: it starts at 2 and drops to 1 as soon as any keyword's
     * first stored entry has level 1. It never returns to 2 within one subscription.
     */
    private int resultLevel = 2;
    /**
     * Number of keyword lookups that have answered so far, counting those that found no entry;
     * emission happens when it equals the keyword count.
     */
    private int pendingCount = 0;

    /**
     * Precondition: keywords must be non-empty, because with zero keywords no lookup answers and
     * the stream neither emits nor completes. One instance should serve one subscription at a
     * time, since both counters live on the instance and are reset on each subscribe.
     */
    public Observable<SparseArray<Map<String, String>>> loadKeywordReplacements(Set<String> keywords) {
        return Observable.create(new ObservableOnSubscribe<SparseArray<Map<String, String>>>() {
            @Override
            public void subscribe(final ObservableEmitter<SparseArray<Map<String, String>>> emitter) throws Exception {
                // Resets shared state so a new subscription starts from level 2 and zero answers.
                resultLevel = 2;
                pendingCount = 0;
                // Fixed at subscribe time; the completion test compares the answer count to this
                // size, e.g. three keywords need three answers.
                final int totalCount = keywords.size();
                final Map replacements = new HashMap<String, String>();
                final SparseArray result = new SparseArray();

                // Emits each keyword in turn; every keyword starts its own repository lookup, and
                // the lookups can answer in any order.
                io.reactivex.Observable.fromArray(keywords.toArray(new String[0]))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver() {
                            @Override
                            public void onResult(Object keyword) {
                                checkKeyword((String) keyword);
                            }

                            public void checkKeyword(String keyword) {
                                // Results are observed on the Android main thread, so the
                                // pendingCount increments and the writes to the shared map run on
                                // one thread.
                                StaticDataRepository.getSureLiveKeywordsByKey(keyword)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ApiObserver() {
                                            @Override
                                            public void onResult(Object entries) {
                                                handleKeywords((List<SureLiveKeywords>) entries);
                                            }

                                            public void handleKeywords(List<SureLiveKeywords> list) {
                                                // Counts the answer before looking at its content,
                                                // so keywords with no stored entry still move the
                                                // count toward totalCount.
                                                pendingCount++;
                                                if (list != null && list.size() > 0) {
                                                    // Only the first stored entry per keyword is
                                                    // consulted; any further entries are ignored.
                                                    SureLiveKeywords keywordEntry = list.get(0);
                                                    if (1 == keywordEntry.getLevel()) {
                                                        resultLevel = 1;
                                                    }
                                                    // Maps the entry's key to its replacement; a
                                                    // repeated key overwrites the earlier value.
                                                    replacements.put(keywordEntry.getKey(), keywordEntry.getReplace());
                                                }

                                                // Emits once, after the last answer. For example,
                                                // with two keywords where only the first has an
                                                // entry of level 2, the result holds key 2 mapped to
                                                // that entry's key and replacement; had the level
                                                // been 1, the array key would be 1.
                                                if (pendingCount == totalCount) {
                                                    result.put(resultLevel, replacements);
                                                    emitter.onNext(result);
                                                    emitter.onComplete();
                                                }
                                            }
                                        });
                            }
                        });
            }
        });
    }

    /**
     * The chain starts on an io thread. Every branch ends in an Observable of SeriousEntity
     * carrying the original content, except the replacement branch, which carries the rewritten
     * text.
     */
    public static Observable<SeriousEntity> checkContent(String content, boolean checkRemote) {
        // A one-element array holding the content; every nested function reads texts[0], so all of
        // them refer to the same original text.
        String[] texts = new String[]{content};

        return Observable.just(texts[0])
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object sensitiveWords) throws Exception {
                        return fetchSensitiveWords((String) sensitiveWords);
                    }

                    public ObservableSource<Set<String>> fetchSensitiveWords(String text) throws Exception {
                        // Asks the local filter for sensitive words in the text, passing the same
                        // 2 that replaceSensitiveWord receives below.
                        return SensitiveWordFilter.getSensitiveWord(text, 2);
                    }
                }).flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object words) throws Exception {
                        return filterWords((Set<String>) words);
                    }

                    public ObservableSource<SeriousEntity> filterWords(Set<String> words) throws Exception {
                        // An empty set means no local hit: without checkRemote the text passes at
                        // code 0, otherwise the remote path below decides.
                        if (words.size() == 0) {
                            if (!checkRemote) {
                                return Observable.just(new SeriousEntity(0, texts[0]));
                            } else {
                                // Checks the current user id from AppPrefs against the write list;
                                // the boolean is true only when exactly one entry is found.
                                return WriteListChecker.checkWriteList(AppPrefs.getUid())
                                        .flatMap(new io.reactivex.functions.Function() {
                                            @Override
                                            public Object apply(Object writeListStatus) throws Exception {
                                                return handleWriteListResult((Boolean) writeListStatus);
                                            }

                                            public ObservableSource<SeriousEntity> handleWriteListResult(Boolean inWriteList) throws Exception {
                                                // Code 2 is returned only for a user who is both off
                                                // the write list and flagged black; a write-listed
                                                // user always reaches the anti-spam config check.
                                                if (!inWriteList && AppPrefs.isBlack()) {
                                                    return Observable.just(new SeriousEntity(2, texts[0]));
                                                } else {
                                                    return StaticDataRepository.getAntiSpamConfigs()
                                                            .flatMap(new io.reactivex.functions.Function() {
                                                                @Override
                                                                public Object apply(Object configs) throws Exception {
                                                                    return handleAntiSpamConfigs((List<AntiSpamConfig>) configs);
                                                                }

                                                                public ObservableSource<SeriousEntity> handleAntiSpamConfigs(List<AntiSpamConfig> configs) throws Exception {
                                                                    // The remote check runs only when the first
                                                                    // anti-spam config's value is exactly "1"; a null or
                                                                    // empty list, or any other value, gives code 0.
                                                                    if (configs != null && configs.size() != 0 && "1".equals(configs.get(0).getValue())) {
                                                                        // The integer from the remote call becomes the code
                                                                        // unchanged, paired with the original text.
                                                                        return NeteaseCheckAPI.checkContent(7, texts[0])
                                                                                .map(new io.reactivex.functions.Function() {
                                                                                    @Override
                                                                                    public Object apply(Object resultCode) throws Exception {
                                                                                        return toSeriousEntity((Integer) resultCode);
                                                                                    }

                                                                                    public SeriousEntity toSeriousEntity(Integer integer) throws Exception {
                                                                                        return new SeriousEntity(integer, texts[0]);
                                                                                    }
                                                                                });
                                                                    }
                                                                    return Observable.just(new SeriousEntity(0, texts[0]));
                                                                }
                                                            });
                                                }
                                            }
                                        });
                            }
                        } else {
                            // A new checker instance per call keeps the shared counters of
                            // loadKeywordReplacements apart from other checks, and the non-empty
                            // words set meets its precondition.
                            return new SensitiveContentChecker()
                                    .loadKeywordReplacements(words)
                                    .flatMap(new io.reactivex.functions.Function() {
                                        @Override
                                        public Object apply(Object replacements) throws Exception {
                                            return handleReplacements((SparseArray<Map<String, String>>) replacements);
                                        }

                                        public ObservableSource<SeriousEntity> handleReplacements(SparseArray<Map<String, String>> array) throws Exception {
                                            // Guards against an array without entries by passing
                                            // the text at code 0.
                                            if (array.size() == 0) {
                                                return Observable.just(new SeriousEntity(0, texts[0]));
                                            } else {
                                                // loadKeywordReplacements puts exactly one entry,
                                                // whose key is the level, 1 or 2.
                                                int level = array.keyAt(0);
                                                Map<String, String> replacementMap = array.get(level);
                                                // Level 1 blocks with code 2 and the original text.
                                                // Level 2 rewrites the words using the stored
                                                // replacements and passes at code 0.
                                                if (level == 1) {
                                                    return Observable.just(new SeriousEntity(2, texts[0]));
                                                } else {
                                                    // The rewritten text, not the original, is carried
                                                    // in the resulting entity.
                                                    return SensitiveWordFilter.replaceSensitiveWord(texts[0], 2, replacementMap)
                                                            .map(new io.reactivex.functions.Function() {
                                                                @Override
                                                                public Object apply(Object replaced) throws Exception {
                                                                    return toEntity((String) replaced);
                                                                }

                                                                public SeriousEntity toEntity(String text) throws Exception {
                                                                    return new SeriousEntity(0, text);
                                                                }
                                                            });
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }
}
