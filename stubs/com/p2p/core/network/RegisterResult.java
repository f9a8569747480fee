// Stand-in for the camera cloud SDK's register answer (com.p2p.core.network.RegisterResult).
package com.p2p.core.network;

public class RegisterResult {
	public String error_code;
}
