/*
 * Started service. On every start command it creates a new FList, initialises P2P with fresh
 * listeners and searches the local network for devices. It then broadcasts a refresh if FList is
 * non-empty.
 */
package com.selbenix.w2.biz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.p2p.core.P2PHandler;
import com.selbenix.n62.P2PListener;
import com.selbenix.n62.SettingListener;
import com.selbenix.n62.global.FList;

/**
 * N62 监控服务：监控账户登录成功后由 N62Biz 启动，为刚登录的账户准备设备列表和P2P
 */
public class N62Service_W19 extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new FList();// 创建当前账户的FList对象
		/****************** P2P 初始化 *****************/
		P2PHandler.getInstance().p2pInit(this, new P2PListener(),
				new SettingListener());// 创建监听并对P2P进行初始化
		FList.getInstance().searchLocalDevice();// 搜索局域网设备
		if (FList.getInstance().size() > 0) {// 账户有设备，通知监控列表刷新
			sendBroadcast(new Intent("com.yoosee.refresh.contants"));
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
