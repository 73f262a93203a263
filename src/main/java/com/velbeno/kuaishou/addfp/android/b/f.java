/*
 * Sends raw binder transactions to system services looked up by name through the hidden
 * ServiceManager class, reached by reflection. getInterfaceDescriptor asks a service for its
 * interface name. transact uses that name to find the Stub class, reads the transaction code from
 * a named static field and sends the caller's parcels, which the caller recycles. getInstance
 * stores the static context that h reads.
 */
package com.velbeno.kuaishou.addfp.android.b;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Field;

public final class f {
    private String[] cachedNamesA;
    private String[] cachedNamesB;
    private final Class serviceManagerClass;
    public h infoHelper;
    private i iHelper;
    static Context context;

    private f() {
        cachedNamesA = null;
        cachedNamesB = null;
        // Null if the class cannot be loaded; every later reflective getService call then throws
        // and is caught, so lookups return null.
        serviceManagerClass = loadServiceManagerClass();
        infoHelper = new h(this);
        iHelper = new i(this);
    }

    final Parcel transact(String serviceName, String codeFieldName, Parcel data, Parcel reply) {
        Parcel result = null;
        String descriptor = this.getInterfaceDescriptor(serviceName);
        if (descriptor != null && codeFieldName != null) {
            Object service = null;
            int code = -1;

            try {
                service = this.serviceManagerClass.getDeclaredMethod("getService", String.class).invoke(null, serviceName);
                // AIDL stubs keep each method's code in a static int field, such as
                // TRANSACTION_getDeviceId, on the nested Stub class.
                Class stubClass = Class.forName(descriptor + "$Stub");
                Field codeField = stubClass.getDeclaredField(codeFieldName);
                codeField.setAccessible(true);
                code = codeField.getInt(null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The code stays -1 when the field lookup failed, so nothing is sent.
            if (service != null && code >= 0) {
                try {
                    ((IBinder) service).transact(code, data, reply, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The reply is returned once the service and code were found, so callers still
                // check the reply's exception header.
                result = reply;
            }

            return result;
        } else {
            return null;
        }
    }

    public static f getInstance(Context appContext) {
        context = appContext;
        return g.a;
    }

    /* package */ f(byte unused) {
        this();
    }

    static String interfaceDescriptorOf(f owner, String serviceName) {
        return owner.getInterfaceDescriptor(serviceName);
    }

    private String getInterfaceDescriptor(String serviceName) {
        String descriptor = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            IBinder binder = (IBinder) this.serviceManagerClass.getDeclaredMethod("getService", String.class)
                    .invoke(null, serviceName);
            // INTERFACE_TRANSACTION makes a binder reply with its descriptor string. A missing
            // service gives a null binder, and the exception that follows is caught below.
            binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
            descriptor = reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }

        return descriptor;
    }

    private static Class loadServiceManagerClass() {
        Class managerClass = null;

        try {
            managerClass = Class.forName("android.os.ServiceManager");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return managerClass;
    }

}
