// Stand-in for the P2P camera SDK's listener of device answers (given to P2PHandler.p2pInit).
package com.p2p.core;

public interface IP2P {
	// online states (1 online, 0 offline) of the cameras asked with getFriendStatus
	void vRetGetFriendStatus(String[] contactIds, int[] states);

	// ids of the cameras answering the LAN search
	void vRetLocalDevices(String[] contactIds);
}
