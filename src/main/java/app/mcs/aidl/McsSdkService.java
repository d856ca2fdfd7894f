/*
 * Client side of a Binder interface with one call, send, which passes a Bundle to a service
 * identified by a descriptor string. asInterface returns the in-process implementation when the
 * binder holds one, and otherwise wraps the binder in Proxy, which marshals each call into a
 * Parcel. The descriptor and the transaction code used by Proxy must match the service side.
 */
package app.mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void send(Bundle bundle) throws RemoteException;

    /** Binder stub for the MCS SDK service. */
    abstract class Stub extends Binder implements McsSdkService {
        /**
         * Converts an IBinder to the interface: the local object when the
         * binder lives in this process, otherwise a proxy.
         */
        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            // The local object is used only if it implements this interface, which avoids
            // marshalling within one process.
            if (local != null && (local instanceof McsSdkService)) {
                return (McsSdkService) local;
            }
            return new Stub.Proxy(binder);
        }

        public static McsSdkService getDefaultImpl() { return Proxy.defaultImpl; }

        /** Forwards calls to the remote binder. */
        public static class Proxy implements McsSdkService {
            /** Fallback used when the remote side does not handle the transaction. */
            public static McsSdkService defaultImpl;
            public IBinder remote;
            public Proxy(IBinder remote) { this.remote = remote; }

            @Override
            public void send(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A flag of 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // bundle is sent as just the 0.
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Transaction code 1 identifies send, and flags 0 make the call wait for a
                    // reply.
                    boolean _status = remote.transact(1, parcel, reply, 0);
                    // When the remote side returns false and a default implementation is set, the
                    // call is delegated to it and the reply is not read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().send(bundle); return;
                    }
                    // Rethrows an exception written into the reply by the service.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including exceptions.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override public IBinder asBinder() { return remote; }
        }
    }
}
