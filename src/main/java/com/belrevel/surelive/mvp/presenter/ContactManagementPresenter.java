/*
 * Loads a group's member list, merges in cute numbers from static data, puts the owner first and
 * keeps a filterable copy for search. Two lists are shared. allContacts holds only real members
 * after each load, while contacts is what the view shows and has action items appended at its end.
 * filterContacts rebuilds contacts from allContacts, so it has members to match only after
 * loadContacts has completed. setGroup should be called before loading, because both the owner
 * ordering and the invite item read the group.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContactContract;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.ContactManagementModel;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactManagementPresenter extends BasePresenter<ContactContract.ContactModel, ContactContract.ContactView> {
    /**
     * Set through setGroup; while it is null, no owner is moved to the front and isOwnerOrAdmin
     * returns false.
     */
    private GroupVo group;
    /**
     * The displayed list holds members with the owner first, then an optional invite item of type
     * 4 and always an add item of type 5. getContacts returns this same list object.
     */
    private List<ContactEntity> contacts = new ArrayList();
    /**
     * Holds members only, without action items, and is the source for filterContacts.
     */
    private List<ContactEntity> allContacts = new ArrayList();

    public ContactManagementPresenter(ContactContract.ContactView contactView) {
        super(new ContactManagementModel(), contactView);
    }

    public void loadContacts(String groupId) {
        // zip pairs one emission from the member stream with one from the cute number managers; if
        // either stream fails, the combined stream fails and onError clears both lists.
        Observable.zip(fetchMembers(groupId),
                StaticDataRepository.getCuteNumberManagers(),
                new BiFunction<List<ContactEntity>, List<CuteNumberManager>, List<ContactEntity>>() {
                    @Override
                    public List<ContactEntity> apply(List<ContactEntity> contactEntities, List<CuteNumberManager> cuteNumberManagers) throws Exception {
                        Map<String, String> cuteNumberMap = new HashMap();
                        for (CuteNumberManager manager : cuteNumberManagers) {
                            // Managers that CuteNumberModel does not accept are left out, and a
                            // later manager with the same society number overwrites an earlier one
                            // in the map.
                            if (!CuteNumberModel.isAvailableManager(manager)) {
                                continue;
                            }
                            cuteNumberMap.put(manager.getSociatynumber(), manager.getCutenumber());
                        }
                        for (int i = 0, size = contactEntities.size(); i < size; ++i) {
                            ContactEntity contact = contactEntities.get(i);
                            // Contacts are looked up by user id against the society-number key;
                            // for example, a manager mapping 1001 to 888 sets cute id 888 on user
                            // 1001, while an empty or missing cute number leaves the contact
                            // unchanged.
                            String cuteNumber = cuteNumberMap.get(contact.getUserId());
                            if (!StringUtils.isEmpty(cuteNumber)) {
                                contact.setCuteUserId(cuteNumber);
                            }
                        }
                        return contactEntities;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<ContactEntity>>() {
                    @Override
                    public void onResult(List<ContactEntity> contactEntities) {
                        applyContacts(contactEntities);
                    }

                    public void applyContacts(List<ContactEntity> contactEntities) {
                        // The list is rebuilt in place, so the reference returned by getContacts
                        // stays valid.
                        contacts.clear();
                        for (int i = 0, size = contactEntities.size(); i < size; ++i) {
                            ContactEntity item = contactEntities.get(i);
                            if (item == null) {
                                continue;
                            }
                            // Inserting at index 0 puts the owner first; with members A, B, O and
                            // owner O, the result is O, A, B.
                            if (group != null && group.getOwner().equals(item.getUserId())) {
                                contacts.add(0, item);
                            } else {
                                contacts.add(item);
                            }
                        }
                        // allContacts is copied before the action items are appended, so search
                        // never matches them.
                        allContacts.clear();
                        allContacts.addAll(contacts);
                        if (isOwnerOrAdmin()) {
                            contacts.add(createInviteItem());
                        }
                        contacts.add(createAddItem());
                        if (view != null) {
                            view.showContacts(contacts);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base handling, both lists are emptied and the view gets an
                        // empty list with no action items.
                        super.onError(throwable);
                        contacts.clear();
                        if (view != null) {
                            view.showContacts(contacts);
                        }
                        allContacts.clear();
                    }
                });
    }

    private Observable<List<ContactEntity>> fetchMembers(String groupId) {
        return model.fetchContacts(groupId)
                .flatMap(new Function<JsonResultModel<GroupProto2.GroupMembersResponse>, ObservableSource<List<ContactEntity>>>() {
                    @Override
                    public ObservableSource<List<ContactEntity>> apply(JsonResultModel<GroupProto2.GroupMembersResponse> membersResponseJsonResultModel) throws Exception {
                        if (membersResponseJsonResultModel.isSuccess()) {
                            List<ContactEntity> contacts = new ArrayList();
                            GroupProto2.GroupMembersResponse membersResponse = membersResponseJsonResultModel.getData();
                            if (membersResponse != null) {
                                List<GroupProto2.GroupMemberItem> members = membersResponse.getMembersList();
                                if (members != null) {
                                    for (int i = 0, size = members.size(); i < size; ++i) {
                                        GroupProto2.GroupMemberItem member = members.get(i);
                                        // Null members and members without user info are skipped
                                        // rather than shown as empty rows.
                                        if (member == null) {
                                            continue;
                                        }
                                        UserProto.UserInfo2 userInfo2 = member.getInfo();
                                        if (userInfo2 == null) {
                                            continue;
                                        }
                                        ContactEntity entity = new ContactEntity();
                                        entity.setAvatarUrl(ImageUrls.getLogoUrl(userInfo2));
                                        entity.setUserId(userInfo2.getUserId());
                                        entity.setName(StringUtils.nullToEmpty(userInfo2.getNickName()));
                                        // Any non-zero room status counts as being in a room.
                                        entity.setOnRoom(member.getRoomStatus() != 0);
                                        // Member rows use item type 3, which keeps them apart from
                                        // the invite (4) and add (5) items.
                                        entity.setItemType(3);
                                        contacts.add(entity);
                                    }
                                }
                            }
                            return Observable.just(contacts);
                        }
                        throw new ServerException(membersResponseJsonResultModel.getState());
                    }
                });
    }

    private ContactEntity createInviteItem() {
        ContactEntity entity = new ContactEntity();
        entity.setItemType(4);
        return entity;
    }

    private ContactEntity createAddItem() {
        ContactEntity entity = new ContactEntity();
        entity.setItemType(5);
        return entity;
    }

    public void filterContacts(String query) {
        // contacts is rebuilt from allContacts, and an empty query restores every member.
        contacts.clear();
        if (StringUtils.isEmpty(query)) {
            contacts.addAll(allContacts);
        } else {
            // A query that StringUtils.isNumeric accepts is matched as a substring of the user id
            // or the cute id, so 23 matches user id 1234 or cute id 823. Any other query is
            // matched as a case-sensitive substring of the name.
            boolean isDigit = StringUtils.isNumeric(query);
            for (int i = 0, size = allContacts.size(); i < size; ++i) {
                ContactEntity item = allContacts.get(i);
                if (isDigit) {
                    String userId = item.getUserId();
                    String cuteUserId = item.getCuteUserId();
                    boolean uidMatch = StringUtils.isNotEmpty(userId) && userId.contains(query);
                    boolean cuteMatch = StringUtils.isNotEmpty(cuteUserId) && cuteUserId.contains(query);
                    if (uidMatch || cuteMatch) {
                        contacts.add(item);
                    }
                } else {
                    String name = item.getName();
                    if (StringUtils.isNotEmpty(name) && name.contains(query)) {
                        contacts.add(item);
                    }
                }
            }
        }
        // The action items are appended after filtering, just as after a load, so they appear for
        // every query.
        if (isOwnerOrAdmin()) {
            contacts.add(createInviteItem());
        }
        contacts.add(createAddItem());
        if (view != null) {
            // The view receives only the query string; the filtered list is read back through
            // getContacts.
            view.showMessage(query);
        }
    }

    private boolean isOwnerOrAdmin() {
        if (group == null) {
            return false;
        }
        int jobId = group.getJobId();
        // Only job ids 1 and 2 return true.
        return jobId == 1 || jobId == 2;
    }

    public void setGroup(GroupVo group) {
        this.group = group;
    }

    public List<ContactEntity> getContacts() {
        return contacts;
    }
}
