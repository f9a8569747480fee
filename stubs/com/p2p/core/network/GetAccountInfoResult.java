// Stand-in for the camera cloud SDK's account-info answer (com.p2p.core.network.GetAccountInfoResult).
package com.p2p.core.network;

public class GetAccountInfoResult {
	public String error_code;
	public String email;
	public String phone;
}
