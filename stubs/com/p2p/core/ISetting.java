// Stand-in for the P2P camera SDK's listener of setting answers (given to P2PHandler.p2pInit).
package com.p2p.core;

public interface ISetting {
	// answer to checkPassword: 9997 right, 9999 wrong password
	void vRetCheckPassword(int result);
}
