/*
 * Reads the device ID and SIM serial from the iphonesubinfo system service by building the request
 * parcel and sending it through f's transact. It returns an empty string whenever the query cannot
 * be made or is refused.
 */
package com.velbeno.kuaishou.addfp.android.b;

import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

public final class h {
    private f manager;
    private final String serviceName = "iphonesubinfo";

    public h(f owner) {
        this.manager = owner;
    }

    public final String getIccSerialNumber() {
        return this.queryString("TRANSACTION_getIccSerialNumber", this.serviceName);
    }

    public final String getDeviceId() {
        return this.queryString("TRANSACTION_getDeviceId", this.serviceName);
    }

    private String queryString(String transactionName, String service) {
        String result = "";
        // From API 29 on, no call is made and the result is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return result;
        }

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String descriptor = f.interfaceDescriptorOf(this.manager, service);
        if (TextUtils.isEmpty(descriptor)) {
            reply.recycle();
            data.recycle();
            return result;
        }

        data.writeInterfaceToken(descriptor);
        // From API 23 on, the calling package name follows the interface token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            data.writeString(f.context.getPackageName());
        }

        if (this.manager.transact(service, transactionName, data, reply) != null) {
            try {
                // Rethrows an exception the service wrote. A SecurityException, such as a refused
                // permission, yields an empty string.
                reply.readException();
            } catch (SecurityException e) {
                reply.recycle();
                data.recycle();
                return "";
            }
            result = reply.readString();
        }

        reply.recycle();
        data.recycle();
        return result;
    }
}
