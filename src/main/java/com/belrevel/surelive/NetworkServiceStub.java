/*
 * Binder stub that returns a RemoteNetwork taken from the wrapped NetworkService: index 1 goes
 * through NetworkService.a, and any other index goes through NetworkService.b.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

import anetwork.channel.aidl.NetworkService;

public class NetworkServiceStub extends INetworkServiceManager.Stub {
    final NetworkService service;

    public NetworkServiceStub(NetworkService networkService) {
        this.service = networkService;
    }

    @Override
    public RemoteNetwork getService(int i) throws RemoteException {
        return i == 1 ? NetworkService.a(this.service) : NetworkService.b(this.service);
    }
}
