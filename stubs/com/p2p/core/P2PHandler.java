// Stand-in for the P2P camera SDK (com.p2p.core.P2PHandler). No network: the cameras are the simulated ones listed
// in stubs/cameras.txt (read from the working directory); the answers reach the listeners given to p2pInit on the
// main thread, as the SDK's do. Without p2pInit nothing answers.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class P2PHandler {
	private static final P2PHandler instance = new P2PHandler();
	private IP2P p2pListener;
	private ISetting settingListener;

	public static P2PHandler getInstance() {
		return instance;
	}

	public void p2pInit(Context context, IP2P p2pListener, ISetting settingListener) {
		this.p2pListener = p2pListener;
		this.settingListener = settingListener;
	}

	public void getFriendStatus(final String[] contactIds) {
		final int[] states = new int[contactIds.length];
		for (int i = 0; i < contactIds.length; i++) {
			String[] camera = camera(contactIds[i]);
			states[i] = camera != null && "1".equals(camera[2]) ? 1 : 0;
		}
		post(new Runnable() {
			public void run() {
				if (p2pListener != null) {
					p2pListener.vRetGetFriendStatus(contactIds, states);
				}
			}
		});
	}

	public void searchLocalDevices() {
		final List<String> ids = new ArrayList<String>();
		for (String[] camera : cameras()) {
			if ("1".equals(camera[3])) {
				ids.add(camera[0]);
			}
		}
		post(new Runnable() {
			public void run() {
				if (p2pListener != null) {
					p2pListener.vRetLocalDevices(ids.toArray(new String[ids.size()]));
				}
			}
		});
	}

	public void checkPassword(String contactId, String password) {
		String[] camera = camera(contactId);
		final int result = camera != null && camera[1].equals(password) ? 9997 : 9999;
		post(new Runnable() {
			public void run() {
				if (settingListener != null) {
					settingListener.vRetCheckPassword(result);
				}
			}
		});
	}

	private void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	private String[] camera(String contactId) {
		for (String[] camera : cameras()) {
			if (camera[0].equals(contactId)) {
				return camera;
			}
		}
		return null;
	}

	// id, password, online, on the LAN
	private static List<String[]> cameras() {
		List<String[]> cameras = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new FileReader(new File("stubs/cameras.txt")))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] camera = line.trim().split("\\s+");
				if (camera.length == 4 && !line.trim().startsWith("#")) {
					cameras.add(camera);
				}
			}
		} catch (IOException e) {
			// no file: no simulated cameras
		}
		return cameras;
	}
}
