/*
 * Keeps the current account's devices in memory, loaded from the database when the first instance
 * is built, plus the latest LAN search result. Status and search requests go to P2PHandler, and
 * P2PListener writes the answers back through isContact and setLocalDevices. Lookups scan the list
 * by device ID.
 */
package com.selbenix.n62.global;

import com.p2p.core.P2PHandler;
import com.selbenix.n62.data.Contact;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账户的设备列表、在线状态和局域网设备
 */
public class FList {
	private static FList manager;
	private final List<Contact> lists;// 当前账户的设备
	private volatile List<LocalDevice> localDevices = new ArrayList<LocalDevice>();// 局域网搜索结果

	/**
	 * The constructor publishes itself as the shared instance. The account it loads is whatever
	 * NpcCommon.mThreeNum holds at that moment.
	 */
	public FList() {
		lists = DataManager.findContactByActiveUser(MyApp.app, NpcCommon.mThreeNum);
		manager = this;
	}

	public static FList getInstance() {
		if (manager == null) {
			new FList();
		}
		return manager;
	}

	public int size() {
		return lists.size();
	}

	public Contact get(int position) {
		return lists.get(position);
	}

	public void insert(Contact contact) {
		// Matching is by device ID only. An existing contact keeps its object and state and only
		// gets the new password.
		Contact old = isContact(contact.contactId);
		if (old != null) {
			old.contactPassword = contact.contactPassword;
		} else {
			lists.add(contact);
		}
	}

	public Contact isContact(String contactId) {
		for (Contact contact : lists) {
			if (contact.contactId.equals(contactId)) {
				return contact;
			}
		}
		return null;
	}

	public void setIsClickGetDefenceState(String contactId, boolean isClick) {
		Contact contact = isContact(contactId);
		if (contact != null) {
			contact.isClickGetDefenceState = isClick;
		}
	}

	// 向P2P询问在线状态，结果由 P2PListener 收到
	public void updateOnlineState() {
		String[] contactIds = new String[lists.size()];
		for (int i = 0; i < contactIds.length; i++) {
			contactIds[i] = lists.get(i).contactId;
		}
		P2PHandler.getInstance().getFriendStatus(contactIds);
	}

	// 搜索局域网设备，结果由 P2PListener 收到
	public void searchLocalDevice() {
		P2PHandler.getInstance().searchLocalDevices();
	}

	public void setLocalDevices(String[] contactIds) {
		List<LocalDevice> devices = new ArrayList<LocalDevice>();
		for (String contactId : contactIds) {
			LocalDevice device = new LocalDevice();
			device.contactId = contactId;
			devices.add(device);
		}
		// The new list replaces the old one in a single volatile write, so a reader sees either
		// the whole old result or the whole new one.
		localDevices = devices;
	}

	// 局域网中还不在设备列表里的设备
	public List<LocalDevice> getLocalDevices() {
		List<LocalDevice> devices = new ArrayList<LocalDevice>();
		for (LocalDevice device : localDevices) {
			// Devices already listed are filtered out at call time, so a device added after the
			// search drops out of the next call.
			if (isContact(device.contactId) == null) {
				devices.add(device);
			}
		}
		return devices;
	}
}
