/*
 * Defines a one-method binder interface that returns an identifier string from a bound service.
 * asInterface returns the service's own object when it lives in this process, and otherwise wraps
 * the binder in a proxy that marshals the call.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    abstract class Stub extends Binder implements IdentifierService {
        public static IdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This descriptor must match the remote side's, both here and as the interface token
            // written below.
            IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (localInterface != null && localInterface instanceof IdentifierService) {
                return (IdentifierService) localInterface;
            }
            return new Proxy(binder);
        }

        static final class Proxy implements IdentifierService {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                // Parcels come from a shared pool, so the finally block returns both even when the
                // call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Flags 0 make this a blocking two-way call.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getOaid() throws RemoteException;
}
