// Stand-in for the camera cloud SDK's login answer (com.p2p.core.network.LoginResult): the fields N62Biz reads.
package com.p2p.core.network;

public class LoginResult {
	public String error_code;
	public String rCode1;
	public String rCode2;
	public String contactId;
	public String phone;
	public String email;
	public String sessionId;
	public String countryCode;
}
