/*
 * Starts the identifier lookup by binding to the remote service; the binding completes
 * asynchronously, so getOaid can return null until the connection callback has run.
 */
package app.oaid;

import android.content.Context;
import android.content.Intent;

import app.identifier.IdCallback;
import app.identifier.IdProvider;

public final class OaidProvider implements IdProvider {

    private OaidClient client;

    @Override
    public final void init(Context context, IdCallback callback) {
        client = new OaidClient(context, callback);
        client.connection = new OaidConnection(client);
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        client.context.bindService(intent, client.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final String getOaid() {
        // init must run first, since the client is created only there.
        return client.getOaid();
    }

}
