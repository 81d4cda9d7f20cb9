/*
 * Drives a contact picker for group chats. It gathers user IDs from the contact-list request and
 * from local one-to-one conversations, or it gathers the members of a group, and turns them into
 * sorted, sectioned ContactEntity rows that the view can toggle and search. The selection is then
 * submitted to create a group, add people to a group or invite them. allContacts holds the last
 * loaded list, displayList the rows now shown (the full list or filtered clones) and selectedList
 * the picks, and every selection change is written to all three. The static userCache is filled
 * while rows load and is read during submission to build member-change messages and group avatars,
 * so a load must finish before submit, and setGroupInfo must come first when the target is an
 * existing group.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ChatInviteSender;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.SelectContactContract;
import com.belrevel.surelive.ContactTitleComparator;
import com.belrevel.surelive.ConversationFilterUtil;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.GroupAvatarUploader;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;
import com.belrevel.surelive.mvp.model.GroupCmdModel;
import com.belrevel.surelive.mvp.model.SelectContactModel;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.model.entity.EntryGroupEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectContactPresenter extends BasePresenter<SelectContactContract.ContactModel, SelectContactContract.ContactView> {

    /**
     * Maps a section title to the index of the first row with that title, written by indexContacts
     * each time a list is sorted; entries are overwritten per title, not cleared between loads.
     */
    private HashMap<String, Integer> titleIndexMap;
    /**
     * Full result of the most recent load; filterContacts rebuilds displayList from it, and it
     * shares its ContactEntity objects with displayList whenever no search text is active.
     */
    private List<ContactEntity> allContacts;
    /**
     * Rows the user has picked, in pick order; removeSelectedAt indexes into it and submit reads
     * it. During a text search it holds the clones made by filterContacts rather than the objects
     * in allContacts.
     */
    private List<ContactEntity> selectedList;
    /**
     * Rows currently handed to the view; positions passed to toggleSelectedAt refer to this list.
     */
    private List<ContactEntity> displayList;
    /**
     * Target group for submit type 3, set only through setGroupInfo.
     */
    private String groupId;

    private CommonUserInfoModel userInfoModel;
    private GroupCmdModel groupCmdModel = new GroupCmdModel();

    /**
     * Existing group used by startGroupAction: when set, its name replaces the generated one and
     * non-1 types add members to it; when null, those types do nothing.
     */
    private GroupVo groupInfo;

    /**
     * Maps user IDs to UserBaseVo for every user seen while building contacts or group members,
     * including the current user from a member list. It is static, but each constructor replaces
     * it with an empty map that all instances then share.
     */
    private static Map<String,UserBaseVo> userCache;

    /**
     * Every list starts empty so view callbacks made before a load see no rows instead of null.
     */
    public SelectContactPresenter(SelectContactContract.ContactView view) {
        super(new SelectContactModel(), view);
        userCache = new HashMap<>();
        userInfoModel = new CommonUserInfoModel();
        selectedList = new ArrayList<>();
        displayList = new ArrayList<>();
        allContacts = new ArrayList<>();
        titleIndexMap = new HashMap<>();
    }


    /**
     * Replaces both displayList and allContacts with the user's friend and conversation contacts
     * and shows them. Any error in the chain, including a failed friend-list request, empties both
     * lists and shows the view an empty list.
     */
    public void loadContacts() {
        buildContactEntities().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        List<ContactEntity> contactList = (List<ContactEntity>) result;
                        displayList.clear();
                        displayList.addAll(contactList);
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                        allContacts.addAll(contactList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        displayList.clear();
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                    }
                });
    }

    /**
     * Loads the user's contacts together with the members of relateId and flags each contact who
     * is already a member as selected and as a member. setSelectionState passes over member rows,
     * so these stay checked and toggling them changes no flag.
     */
    public void loadMemberContacts(String relateId) {
        Observable<List<ContactEntity>> observable = Observable.zip(buildContactEntities(), fetchGroupMembers(relateId,2), new BiFunction<List<ContactEntity>, Map<String, ContactEntity>, List<ContactEntity>>() {

            @Override
            public List<ContactEntity> apply(List<ContactEntity> contacts, Map<String, ContactEntity> family) throws Exception {
                // Example: contacts [u1, u2, u3] and members {u2} flag only u2; members who are
                // not in the contact list do not appear in the result.
                int count = contacts.size();
                for (int i = 0; i < count; i++) {
                    ContactEntity contactEntity = contacts.get(i);
                    ContactEntity member = family.get(contactEntity.getUserId());
                    if (member != null) {
                        contactEntity.setSelected(true);
                        contactEntity.setMember(true);
                    }
                }
                return contacts;
            }
        });
        observable
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        List<ContactEntity> contactList = (List<ContactEntity>) result;
                        displayList.clear();
                        displayList.addAll(contactList);
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                        allContacts.addAll(contactList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        displayList.clear();
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                    }
                });
    }

    /**
     * Shows only the members of groupId, minus the current user; map values come back in no set
     * order, so indexContacts sorts them and assigns item types before they reach the view.
     */
    public void loadGroupMembers(String groupId) {
        Observable<List<ContactEntity>> observable = this.fetchGroupMembers(groupId,3)
                .map(new Function<Map<String, ContactEntity>, List<ContactEntity>>() {

                    @Override
                    public List<ContactEntity> apply(Map<String, ContactEntity> map) throws Exception {
                        List<ContactEntity> contacts = new ArrayList<>(map.values());
                        indexContacts(contacts);
                        return contacts;
                    }

                });
        observable
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        List<ContactEntity> contactList = (List<ContactEntity>) result;
                        displayList.clear();
                        displayList.addAll(contactList);
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                        allContacts.addAll(contactList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        displayList.clear();
                        if (view != null) {
                            view.showContacts(displayList);
                        }
                        allContacts.clear();
                    }
                });
    }

    /**
     * Sorts in place with ContactTitleComparator, marks the first row of each run of equal titles
     * with item type 1 and the rest with type 2, and records each type-1 index in titleIndexMap.
     * Example: sorted titles A, A, B give types 1, 2, 1 and the map A→0, B→2. The first row is
     * compared with " ", so it gets type 1 unless its own title is a single space.
     */
    private void indexContacts(List<ContactEntity> contactList) {
        Collections.sort(contactList, new ContactTitleComparator());
        int size = contactList.size();
        for (int index = 0; index < size; index++) {
            ContactEntity entity = contactList.get(index);
            final String title = entity.getTitle();
            int prevIndex = index - 1;
            String prevTitle = prevIndex >= 0 ? contactList.get(prevIndex).getTitle() : " ";
            if (!prevTitle.equals(title)) {
                entity.setItemType(1);
                titleIndexMap.put(title, index);
            } else {
                entity.setItemType(2);
            }
        }
    }

    /**
     * Merges friend IDs with conversation peer IDs and requests basic info for the merged list.
     * The zip waits for both sources, and an error from either fails the whole result.
     */
    private Observable<JsonResultModel<UserProto.UserListResponse>> fetchContactInfos() {
        return Observable.zip(
                loadFriendIds(), loadConversationPeers(),
                new BiFunction<List<String>, List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> strings, List<String> strings2) throws Exception {
                        // Removing the peers first and then appending them drops IDs found in both
                        // lists: friends [a, b] and peers [b, c] become [a] and then [a, b, c].
                        // Duplicates inside a single list are kept, and the friends list is
                        // modified in place.
                        strings.removeAll(strings2);
                        strings.addAll(strings2);
                        return strings;
                    }
                }
        ).flatMap(
                new Function<List<String>, ObservableSource<JsonResultModel<UserProto.UserListResponse>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.UserListResponse>> apply(List<String> userIds) throws Exception {
                        // The null check sends a missing model to the subscriber as an error
                        // signal instead of throwing inside flatMap.
                        if(userInfoModel == null){
                            return Observable.error(new NullPointerException());
                        }
                        return userInfoModel.fetchUsersBasicInfo(userIds);
                    }
                }
        );
    }

    /**
     * Combines user info with the cute-number table into ContactEntity rows. A response that is
     * not successful, or that has no data or no list, yields an empty list rather than an error,
     * so loadContacts then shows no rows.
     */
    private Observable<List<ContactEntity>> buildContactEntities() {
        return Observable.zip(
                fetchContactInfos(),
                StaticDataRepository.getCuteNumberManagers(),
                new BiFunction<JsonResultModel<UserProto.UserListResponse>, List<CuteNumberManager>, List<ContactEntity>>() {
                    @Override
                    public List<ContactEntity> apply(JsonResultModel<UserProto.UserListResponse> userListResponseJsonResultModel, List<CuteNumberManager> cuteNumberManagers) throws Exception {
                        List<ContactEntity> contacts = new ArrayList<>();
                        if (userListResponseJsonResultModel.isSuccess()) {

                            // Only managers accepted by CuteNumberModel.isAvailableManager are
                            // indexed, keyed by getSociatynumber and mapped to getCutenumber; a
                            // later entry with the same key overwrites an earlier one.
                            Map<String, String> cuteIdMap = new HashMap<>();
                            for (final CuteNumberManager number : cuteNumberManagers) {
                                if (!CuteNumberModel.isAvailableManager(number)) {
                                    continue;
                                }
                                cuteIdMap.put(number.getSociatynumber(), number.getCutenumber());
                            }

                            UserProto.UserListResponse list = userListResponseJsonResultModel.getData();
                            if (list != null) {
                                List<UserProto.UserInfo2> contactList = list.getListList();
                                if (contactList != null) {
                                    int size = contactList.size();
                                    for (int i = 0; i < size; i++) {
                                        UserProto.UserInfo2 user = contactList.get(i);
                                        if (user != null) {

                                            ContactEntity contactEntity = new ContactEntity();
                                            contactEntity.setAvatarUrl(ImageUrls.getLogoUrl(user));
                                            contactEntity.setUserId((user.getUserId()));
                                            contactEntity.setName(StringUtils.nullToEmpty(user.getNickName()));
                                            // The title comes from the display name through
                                            // MiscUtils.getSortLetter, and it is what
                                            // indexContacts sorts and groups by.
                                            contactEntity.setTitle(MiscUtils.getSortLetter(contactEntity.getName()));

                                            String cuteId = cuteIdMap.get(contactEntity.getUserId());
                                            // The cute ID is set only when the table has a
                                            // non-empty value, so numeric search checks only the
                                            // user ID for everyone else.
                                            if (StringUtils.isNotEmpty(cuteId)) {
                                                contactEntity.setCuteUserId(cuteId);
                                            }

                                            contacts.add(contactEntity);
                                            // Cached here so createNewGroup and addMembersToGroup
                                            // can turn user IDs back into UserBaseVo objects
                                            // later.
                                            userCache.put(user.getUserId(), UserConvert.userBase2UserBaseVo(user));
                                        }
                                    }
                                    // Indexing runs only when a list was returned, so the
                                    // empty-result paths skip sorting.
                                    indexContacts(contacts);
                                }
                            }
                        }
                        return contacts;
                    }
                });
    }

    /**
     * Reads the local conversation list lazily: wrapping the work in just("").flatMap makes
     * getConversationList run at subscription time, not when this method is called. System and
     * group conversations, conversations with an empty peer, and peers that ConversationFilterUtil
     * marks as special are skipped. The remaining one-to-one peers go on to filterPeerIds.
     */
    private Observable<List<String>> loadConversationPeers() {
        return Observable.just("").flatMap(new Function<String, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(String objects) throws Exception {
                List<String> userIds = new ArrayList<>();
                List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
                for (int i = 0; i < conversations.size(); i++) {
                    TIMConversation timConversation = conversations.get(i);
                    if (timConversation.getType() == TIMConversationType.System) {

                    } else if (StringUtils.isEmpty(timConversation.getPeer())) {

                    } else if (timConversation.getType() == TIMConversationType.Group) {

                    } else {
                        if (ConversationFilterUtil.isSpecialConversation(timConversation.getPeer())) {
                            continue;
                        }
                        userIds.add(timConversation.getPeer());
                    }
                }
                return filterPeerIds(userIds);
            }
        });
    }

    /**
     * Keeps the peers whose stranger data admits them to the contact list; a response that is not
     * successful or has no entries gives an empty list. Public config entries keyed 63 and 64
     * supply the charm and contribute thresholds. A missing or empty value leaves that threshold
     * at 0, and a non-numeric one makes Integer.valueOf throw, which fails the zip.
     */
    private Observable<List<String>> filterPeerIds(List<String> peerIds) {
        return Observable.zip(
                new CommonUserInfoModel().fetchStrangersInfo(peerIds),
                StaticDataRepository.getPublicConfigMap(),
                new BiFunction<JsonResultModel<UserProto.StrangerListResult>, Map<String, PublicConfig>, List<String>>() {
                    @Override
                    public List<String> apply(JsonResultModel<UserProto.StrangerListResult> userResult, Map<String, PublicConfig> publicConfigs) throws Exception {
                        List<String> userIds = new ArrayList<>();
                        if (userResult.isSuccess()) {
                            UserProto.StrangerListResult result = userResult.getData();
                            if (result == null) {
                                return userIds;
                            }
                            List<UserProto.StrangerBase> strangerBases = result.getBaseList();
                            if (strangerBases == null || strangerBases.size() == 0) {
                                return userIds;
                            }
                            int toseCharmVal = 0;
                            int gudieCharmVal = 0;
                            PublicConfig charmConfig = publicConfigs.get(String.valueOf(63));
                            if (charmConfig != null && StringUtils.isNotEmpty(charmConfig.getValue())) {
                                toseCharmVal = Integer.valueOf(charmConfig.getValue());
                            }
                            PublicConfig contributeConfig = publicConfigs.get(String.valueOf(64));
                            if (contributeConfig != null && StringUtils.isNotEmpty(contributeConfig.getValue())) {
                                gudieCharmVal = Integer.valueOf(contributeConfig.getValue());
                            }
                            for (UserProto.StrangerBase strangerBase : strangerBases) {
                                // A count of -1 admits the peer whatever the thresholds; any other
                                // count defers to meetsThreshold. Example: a charm threshold of
                                // 100 and a contribute threshold of 0 admit a peer with charm 150
                                // but reject one with charm 50, whatever its contribute value.
                                if (strangerBase.getCount() == -1) {
                                    userIds.add(strangerBase.getUserId());
                                } else if (meetsThreshold(strangerBase.getCharm(), strangerBase.getContribute(), toseCharmVal, gudieCharmVal)) {
                                    userIds.add(strangerBase.getUserId());
                                }
                            }
                        }
                        return userIds;
                    }
                }
        );
    }

    /**
     * A zero threshold disables its test, so with both thresholds at 0 this always returns false
     * and only peers with count -1 survive filterPeerIds. The two tests are ORed, so passing
     * either one is enough.
     */
    private boolean meetsThreshold(long charmsCount, long gains, int toseCharmThreshold, int gudieCharmThreshold) {
        return ((toseCharmThreshold != 0 && (charmsCount >= toseCharmThreshold))
                || (gudieCharmThreshold != 0 && (gains >= gudieCharmThreshold)));
    }

    /**
     * Requests the contact ID list with argument 3 and unwraps it. A success with no data yields
     * an empty list, while a failed response becomes a ServerException carrying its state, which
     * fails fetchContactInfos and with it the whole contact load.
     */
    private Observable<List<String>> loadFriendIds() {
        return model.requestContactList(3).flatMap(new Function<JsonResultModel<UserProto.UserIdListResponse>, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(JsonResultModel<UserProto.UserIdListResponse> userIdListModel) throws Exception {
                if (userIdListModel.isSuccess()) {
                    List<String> userIds = new ArrayList<>();
                    UserProto.UserIdListResponse response = userIdListModel.getData();
                    if (response != null) {
                        List<String> tmp = response.getUserIdsList();
                        if (tmp != null) {
                            userIds.addAll(tmp);
                        }
                    }
                    return Observable.just(userIds);
                }
                return Observable.error(new ServerException(userIdListModel.getState()));
            }
        });
    }

    /**
     * 获取群成员，按用户ID索引（不含自己）
     */
    private Observable<Map<String, ContactEntity>> fetchGroupMembers(final String groupId,int groupType) {
        // Combines the member list with the cute-number table into ContactEntity rows keyed by
        // user ID, so a repeated ID keeps only its last row. Null items, items without info and
        // items with an empty user ID are skipped, and a failed or empty response yields an empty
        // map.
        return Observable.zip(
                model.requestContactInfo(groupId),
                StaticDataRepository.getCuteNumberManagers(),
                new BiFunction<JsonResultModel<GroupProto2.GroupMembersResponse>, List<CuteNumberManager>, Map<String, ContactEntity>>() {
                    @Override
                    public Map<String, ContactEntity> apply(JsonResultModel<GroupProto2.GroupMembersResponse> groupMembersModel, List<CuteNumberManager> cuteNumberManagers) throws Exception {
                        Map<String, ContactEntity> groupMembers = new HashMap<>();
                        if (groupMembersModel.isSuccess()) {

                            Map<String, String> cuteIdMap = new HashMap<>();
                            for (final CuteNumberManager number : cuteNumberManagers) {
                                if (!CuteNumberModel.isAvailableManager(number)) {
                                    continue;
                                }
                                cuteIdMap.put(number.getSociatynumber(), number.getCutenumber());
                            }

                            GroupProto2.GroupMembersResponse response = groupMembersModel.getData();
                            if (response == null) {
                                return groupMembers;
                            }
                            List<GroupProto2.GroupMemberItem> tmp = response.getMembersList();
                            if (tmp != null) {
                                int size = tmp.size();
                                for (int i = 0; i < size; i++) {
                                    GroupProto2.GroupMemberItem vo = tmp.get(i);
                                    if (vo == null) {
                                        continue;
                                    }
                                    final UserProto.UserInfo2 user = vo.getInfo();
                                    if (user == null) {
                                        continue;
                                    }
                                    final String userId = user.getUserId();
                                    if (StringUtils.isEmpty(userId)) {
                                        continue;
                                    }
                                    // Each valid member, the current user included, is cached
                                    // before the self check, so the current user's UserBaseVo is
                                    // available later even though no row is made for them.
                                    userCache.put(userId, UserConvert.userBase2UserBaseVo(user));
                                    if (userId.equals(AppPrefs.getUid())) {
                                        continue;
                                    }

                                    ContactEntity contactEntity = new ContactEntity();
                                    contactEntity.setAvatarUrl(ImageUrls.getLogoUrl(user));
                                    contactEntity.setUserId((user.getUserId()));
                                    contactEntity.setName(StringUtils.nullToEmpty(user.getNickName()));
                                    contactEntity.setTitle(MiscUtils.getSortLetter(contactEntity.getName()));

                                    String cuteId = cuteIdMap.get(contactEntity.getUserId());
                                    if (StringUtils.isNotEmpty(cuteId)) {
                                        contactEntity.setCuteUserId(cuteId);
                                    }

                                    groupMembers.put(userId, contactEntity);
                                }
                            }
                        }
                        return groupMembers;
                    }
                }
        );
    }

    /**
     * Removes the pick at pos in selectedList, unlike toggleSelectedAt, which takes a displayList
     * position; positions past the end are ignored.
     */
    public void removeSelectedAt(int pos) {
        if (pos > selectedList.size() - 1) {
            return;
        }
        ContactEntity contact = selectedList.get(pos);
        if (contact == null) {
            return;
        }
        deselectContact(contact);
    }

    /**
     * Flips the pick state of the row at pos in displayList; the row's own isSelected flag decides
     * which way it goes.
     */
    public void toggleSelectedAt(int pos) {
        if (pos > displayList.size() - 1) {
            return;
        }
        ContactEntity contact = displayList.get(pos);
        if (contact == null) {
            return;
        }
        if (contact.isSelected()) {
            deselectContact(contact);
        } else {
            selectContact(contact);
        }
    }

    /**
     * Rebuilds displayList from allContacts for the given search text, then calls
     * showContactResult with tip true only for empty text and cuteMode true only for numeric text.
     */
    public void filterContacts(String filter) {
        displayList.clear();
        boolean tip = false;
        boolean cuteMode = false;
        // With empty text the original objects are shown again, and each non-member whose user ID
        // is in selectedList is marked selected, which carries picks made on filtered clones back
        // to the originals. Rows not in selectedList keep whatever flag they already had.
        if (StringUtils.isEmpty(filter)) {
            tip = true;
            Map<String, Boolean> cache = new HashMap<>();
            for (ContactEntity itemSelected : selectedList) {
                cache.put(itemSelected.getUserId(), true);
            }
            int contactSize = allContacts.size();
            for (int index = 0; index < contactSize; index++) {
                ContactEntity contact = allContacts.get(index);
                Boolean itemCache = cache.get(contact.getUserId());
                if (!contact.isMember() && itemCache != null) {
                    contact.setSelected(itemCache);
                }
                displayList.add(contact);
            }
        } else {
            // Numeric text matches as a substring of either the user ID or the cute ID; for
            // example "12" matches user ID "51234". Any other text matches as a substring of the
            // name. Matches are clones set to item type 2, so a filtered view has no type 1 rows.
            final boolean cuteNumbericOrNumber = StringUtils.isNumeric(filter);
            if (cuteNumbericOrNumber) {
                cuteMode = true;
            }
            int contactSize = allContacts.size();
            for (int index = 0; index < contactSize; index++) {
                ContactEntity contact = allContacts.get(index);
                ContactEntity newContact = contact.clone();
                if (cuteNumbericOrNumber) {
                    String userId = contact.getUserId();
                    String cuteId = contact.getCuteUserId();
                    boolean matchUserId = StringUtils.isNotEmpty(userId) && userId.contains(filter);
                    boolean matchCute = StringUtils.isNotEmpty(cuteId) && cuteId.contains(filter);
                    if (!(matchUserId || matchCute)) {
                        continue;
                    }
                    newContact.setItemType(2);
                    displayList.add(newContact);
                } else {
                    String name = newContact.getName();
                    if (!StringUtils.isNotEmpty(name) || !name.contains(filter)) {
                        continue;
                    }
                    newContact.setItemType(2);
                    displayList.add(newContact);
                }

            }
        }
        if(view != null){
            view.showContactResult(tip, filter, cuteMode);
        }
    }

    /**
     * 选择联系人
     *
     * @param contact
     */
    private void selectContact(final ContactEntity contact) {
        // Appends contact to selectedList and sets the flag on the first equal non-member row in
        // allContacts and in displayList. The view gets the displayList index (or -1) and the
        // index the contact now holds at the end of selectedList.
        if(contact == null){
            return;
        }
        if(selectedList == null){
            return;
        }
        if(displayList == null){
            return;
        }
        if(allContacts == null){
            return;
        }
        selectedList.add(contact);
        setSelectionState(allContacts, contact, true);
        int pos = setSelectionState(displayList, contact, true);
        if(view != null){
            view.showContactCount(pos, selectedList.size() - 1);
        }
    }


    /**
     * 取消选择联系人
     *
     * @param contact
     */
    private void deselectContact(final ContactEntity contact) {
        // Removes contact from selectedList and clears its flag in both lists; the view gets -1 as
        // the second argument because nothing was appended.
        if(contact == null){
            return;
        }
        if(selectedList == null){
            return;
        }
        if(displayList == null){
            return;
        }
        if(allContacts == null){
            return;
        }
        selectedList.remove(contact);
        setSelectionState(allContacts, contact, false);
        int pos = setSelectionState(displayList, contact, false);
        if(view != null){
            view.showContactCount(pos, -1);
        }
    }

    /**
     * Matching uses ContactEntity.equals, so whether a search clone reaches its original in
     * allContacts depends on that method. Only the first match is changed, and its index is
     * returned, or -1 when nothing matches. Nulls and member rows are passed over, so members'
     * flags are never changed here.
     */
    private int setSelectionState(List<ContactEntity> sourceList, ContactEntity contact, boolean selected) {
        int count = sourceList.size();
        for (int i = 0; i < count; i++) {
            ContactEntity item = sourceList.get(i);
            if (item == null || item.isMember()) {
                continue;
            }
            if (item.equals(contact)) {
                item.setSelected(selected);
                return i;
            }
        }
        return -1;
    }

    public List<ContactEntity> getSelectedList() {
        return selectedList;
    }

    public List<ContactEntity> getDisplayList() {
        return displayList;
    }

    public List<ContactEntity> getAllContacts() {
        return allContacts;
    }

    public HashMap<String, Integer> getTitleIndexMap() {
        return titleIndexMap;
    }

    /**
     * Setting any of these lists to null makes selectContact and deselectContact return without
     * doing anything.
     */
    public void setSelectedList(List<ContactEntity> selectedList) {
        this.selectedList = selectedList;
    }

    public void setDisplayList(List<ContactEntity> displayList) {
        this.displayList = displayList;
    }

    public void setAllContacts(List<ContactEntity> allContacts) {
        this.allContacts = allContacts;
    }

    /**
     * Must run before submit: type 3 uses groupId and the other non-1 types use groupInfo, and the
     * two are stored independently.
     */
    public void setGroupInfo(String groupId, GroupVo groupInfo) {
        this.groupId = groupId;
        this.groupInfo = groupInfo;
    }

    /**
     * 提交用户选择的联系人
     */
    public void submit(int type) {
        // An empty or null selection does nothing. Type 3 invites the selected user IDs to
        // groupId, and every other type goes through startGroupAction with groupInfo.
        if(selectedList == null || selectedList.size() == 0){
            return;
        }
        if(type == 3){
            List<String> mSelectedContactList = new ArrayList<>();
            int size = selectedList.size();
            for (int i = 0; i < size; i++) {
                ContactEntity user = selectedList.get(i);
                mSelectedContactList.add(user.getUserId());
            }
            inviteMembers(groupId,mSelectedContactList);
        }else{
            startGroupAction(type,groupInfo);
        }
    }

    /**
     * 开始创建
     */
    private void startGroupAction(int type,GroupVo errInfo) {
        // Builds a default group name from the first 9 selected names and an ID list from all of
        // them, then creates a group for type 1 or adds to groupInfo for any other type.
        StringBuilder buff = new StringBuilder();
        List<String> userList = new ArrayList<>();

        final int MAX = 9;
        int count = selectedList.size();
        for (int i = 0; i < count; i++) {
            ContactEntity user = selectedList.get(i);
            if (i < MAX) {
                buff.append(user.getName());
                buff.append("、");
            }
            userList.add(user.getUserId());
        }
        // Drops the trailing "、" separator; submit ensures at least one name was appended, so the
        // builder is never empty here. Example: Ann and Bo give "Ann、Bo".
        buff.deleteCharAt(buff.length() - 1);

        String groupName = buff.toString();
        // An existing group's name wins over the generated one, even for type 1.
        if (errInfo != null) {
            groupName = errInfo.getGroupName();
        }

        if (type == 1) {
            createNewGroup(groupName, userList);
        } else {
            if(errInfo == null){
                return;
            }
            addMembersToGroup(errInfo.getGroupId(), groupName, userList,errInfo.getLogoTime());
        }
    }


    /**
     * Creates a group from the selected IDs. No IDs shows a failure toast, and exactly one ID goes
     * to showContactError without a request, so the request needs at least two IDs. On success,
     * users who must agree get invites, the avatar is uploaded, and the view gets
     * showContactState(1, true, id).
     */
    private void createNewGroup(final String groupName, final List<String> errorInfo) {
        if(errorInfo.size() < 1){
            ToastUtil.showToastAsync("创建群聊失败");
            return;
        }
        if(1 == errorInfo.size()){
            if(view != null){
                view.showContactError(errorInfo.get(0));
            }
            return;
        }
        model.requestContactStatus(groupName, errorInfo)
                .map(new Function<JsonResultModel<GroupProto2.GroupCreateResponse>, String>() {
                    @Override
                    public String apply(final JsonResultModel<GroupProto2.GroupCreateResponse> groupModel) throws Exception {
                        if(groupModel.isSuccess()){

                            GroupProto2.GroupCreateResponse createResponse = groupModel.getData();
                            final String id = createResponse.getGroupId();

                            List<String> needAgreeds = createResponse.getNeedAgreesList();
                            // Users in getNeedAgreesList receive invite messages, with logoTime
                            // passed as 1 for the new group.
                            sendEntryMessages(needAgreeds,createResponse.getGroupId(),groupName,1,SelfPrefs.getSelfUserId());

                            final List<UserBaseVo> memberList = new ArrayList<>();
                            List<String> userIds = createResponse.getEntersList();
                            final UserBaseVo self = UserInfoModel.getCurrentUserBaseVo();
                            // Only entered users found in userCache make it into the message and
                            // the avatar list; IDs that neither contacts nor members loaded are
                            // dropped.
                            for(String userId : userIds){
                                UserBaseVo vo = userCache.get(userId);
                                if(vo == null){
                                    continue;
                                }
                                memberList.add(vo);
                            }
                            // The change message is built before self is appended, so self is
                            // passed as its own argument and not among the listed members, while
                            // the avatar list does include self.
                            GroupMemberChangeMessage groupMemberChange = UserConvert.createGroupMessage(id, memberList, self);
                            memberList.add(self);
                            // The member-change message is sent only after the avatar upload
                            // reports a result, and only when a message was built; errors from
                            // this inner subscription go to BaseObserver.
                            GroupAvatarUploader.uploadGroupHeadImage(id,memberList)
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onResult(Object result) {
                                            if(groupMemberChange != null){
                                                GroupMessageSender.send(groupModel.getData().getGroupId(), groupMemberChange);
                                            }
                                        }
                                    });
                            return id;
                        }
                        // On failure the map emits an error, so the view is not told the
                        // action succeeded.
                        throw new ServerException(groupModel.getState());
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        String groupId = (String) result;
                        if(view != null) {
                            view.showContactState(1, true,groupId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    /**
     * Sends a group invite to each ID from an Observable on the io scheduler; the third argument
     * is true only for the last ID, so three IDs give false, false, true. A null or empty list
     * sends nothing.
     */
    private void sendEntryMessages(List<String> contactList,final String groupId,final String groupName,final long logoTime,final String ownerId){
        if(contactList == null || contactList.size() == 0){
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ChatInviteSender sender = new ChatInviteSender();
                EntryGroupEntity entry = new EntryGroupEntity(groupId,groupName,logoTime,ownerId);
                int size = contactList.size();
                for(int index = 0;index < size;index++) {
                    String id = contactList.get(index);
                    sender.sendInviteGroup(id, entry, index == (size - 1));
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Adds the selected IDs to groupId through requestContactRemove, whose response gives the
     * group ID and the users still needing agreement. Those users get invites and are left out of
     * both the member-change message and the avatar. The view then gets showContactState(2, true,
     * id).
     */
    private void addMembersToGroup(final String groupId, final String groupName, final List<String> errorInfo,final long logoTime) {
        model.requestContactRemove(groupId, errorInfo)
                .map(new Function<JsonResultModel<GroupProto2.GroupCreateResponse>, String>() {
                    @Override
                    public String apply(JsonResultModel<GroupProto2.GroupCreateResponse> groupModel) throws Exception {
                        if (groupModel.isSuccess()) {
                            GroupProto2.GroupCreateResponse groupCreateResponse = groupModel.getData();
                            String id = groupCreateResponse.getGroupId();
                            Map<String,String> checkList = new HashMap<>();
                            List<String> entryList = groupCreateResponse.getNeedAgreesList();
                            for(String userId : entryList){
                                checkList.put(userId,userId);
                            }
                            sendEntryMessages(entryList,id,groupName,logoTime,SelfPrefs.getSelfUserId());

                            final List<UserBaseVo> selectedUsers = new ArrayList<>();
                            final UserBaseVo self = UserInfoModel.getCurrentUserBaseVo();

                            // The avatar uses up to 9 displayList rows that are selected, cached
                            // and not pending agreement. loadMemberContacts flags existing members
                            // as selected, so this scan picks up current members along with new
                            // picks. Self is appended afterwards, so the list can reach 10.
                            int size = displayList.size();
                            for (int i = 0; i < size; i++) {
                                ContactEntity user = displayList.get(i);

                                if (user == null) {
                                    continue;
                                }
                                if (StringUtils.isNotEmpty(checkList.get(user.getUserId()))) {
                                    continue;
                                }
                                if (!user.isSelected()) {
                                    continue;
                                }
                                UserBaseVo vo = userCache.get(user.getUserId());
                                if(vo == null){
                                    continue;
                                }
                                selectedUsers.add(vo);
                                if (selectedUsers.size() >= 9) {
                                    break;
                                }
                            }

                            List<UserBaseVo> userIds = new ArrayList<>();
                            // The change message lists each requested ID that needs no agreement,
                            // looked up in userCache. The message is sent at once, while the
                            // avatar upload runs as its own subscription.
                            for(int i = 0;i < errorInfo.size();i++){
                                if(!entryList.contains(errorInfo.get(i))){
                                    userIds.add(userCache.get(errorInfo.get(i)));
                                }
                            }
                            GroupMemberChangeMessage groupMemberChange = UserConvert.createGroupMessage(id, userIds, self);
                            selectedUsers.add(self);
                            GroupMessageSender.send(groupModel.getData().getGroupId(), groupMemberChange);
                            GroupAvatarUploader.uploadGroupHeadImage(id, selectedUsers).subscribe();
                            return id;
                        }
                        throw new ServerException(groupModel.getState());
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        String groupId = (String) result;
                        if(view != null) {
                            view.showContactState(2, true,groupId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }


    /**
     * When the selection has as many IDs as allContacts holds, the members are added and the view
     * is told through showContactStateDetail(3, true, groupId, true), with no avatar refresh.
     * Otherwise the add is followed by a fresh member fetch. Up to 9 members, in response order
     * and including the current user if returned, are used for a new avatar before
     * showContactState(3, true, groupId).
     */
    private void inviteMembers(final String groupId, final List<String> errorInfo) {
        if(errorInfo.size() == allContacts.size()){
            groupCmdModel.addGroupMembers(groupId, errorInfo)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            if(view != null){
                                view.showContactStateDetail(3, true,groupId,true);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (view != null) {
                                view.hideProgress();
                            }
                        }
                    });
            return;
        }
        groupCmdModel.addGroupMembers(groupId, errorInfo)
                .flatMap(new Function<JsonResultModel<Object>, ObservableSource<JsonResultModel<GroupProto2.GroupMembersResponse>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<GroupProto2.GroupMembersResponse>> apply(JsonResultModel<Object> rstModel) throws Exception {
                        // A failed add becomes a ServerException, so the member fetch is skipped
                        // and onError hides the progress.
                        if (!rstModel.isSuccess()) {
                            return Observable.error(new ServerException(rstModel.getState()));
                        }
                        return model.requestContactInfo(groupId);
                    }
                }).map(new Function<JsonResultModel<GroupProto2.GroupMembersResponse>, Object>() {

                    @Override
                    public Object apply(JsonResultModel<GroupProto2.GroupMembersResponse> groupMembersModel) throws Exception {
                        List<UserBaseVo> groupMemberList = new ArrayList<>();
                        List<GroupProto2.GroupMemberItem> users = groupMembersModel.getData().getMembersList();
                        for(GroupProto2.GroupMemberItem user : users){
                            // Items whose conversion yields null are skipped; the avatar upload is
                            // subscribed without a result handler, and the empty string only marks
                            // completion.
                            UserBaseVo vo = UserConvert.userBase2UserBaseVo(user.getInfo());
                            if(vo == null){
                                continue;
                            }
                            groupMemberList.add(vo);
                            if(groupMemberList.size() >= 9){
                                break;
                            }
                        }
                        GroupAvatarUploader.uploadGroupHeadImage(groupId, groupMemberList)
                                .subscribe();
                        return "";
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if(view != null){
                            view.showContactState(3, true,groupId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    /**
     * Sends setGroupManager for groupId and userId; a successful result only hides the loading
     * indicator, and with no onError override here, failures are left to BaseObserver.
     */
    public void updateGroupName(String groupId, String userId) {
        groupCmdModel.setGroupManager(groupId, userId).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object result) {
                JsonResultModel<Object> groupModel = (JsonResultModel<Object>) result;
                if (groupModel.isSuccess()) {
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }
        });
    }

}
