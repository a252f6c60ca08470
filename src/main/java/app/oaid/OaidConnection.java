/*
 * Binder callback that stores the connected identifier service on its client when connected and
 * clears it when disconnected, so the client stops using a dead binder.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class OaidConnection implements ServiceConnection {
	final OaidClient client;
	OaidConnection(OaidClient client) {
		this.client = client;
	}
	
	@Override
	public final synchronized void onServiceConnected(ComponentName componentName, IBinder binder) {
		client.service = IdentifierService.Stub.asInterface(binder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		client.service = null;
	}
}
