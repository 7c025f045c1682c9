// Stand-in for the channel SDK (a sign-in and billing service): the account that its login screen answers with.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
	private final String productCode, channelId, channelUserId, userName, token;

	public SFOnlineUser(String productCode, String channelId, String channelUserId, String userName, String token) {
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.userName = userName;
		this.token = token;
	}

	public String getProductCode() { return productCode; }

	public String getChannelId() { return channelId; }

	public String getChannelUserId() { return channelUserId; }

	public String getUserName() { return userName; }

	public String getToken() { return token; }
}
