/*
 * Holds the bound identifier service and caches the first non-empty identifier it returns; until a
 * connection sets the service, getOaid yields null.
 */
package app.oaid;

import android.content.Context;
import android.content.ServiceConnection;
import android.text.TextUtils;

import app.identifier.IdCallback;

public final class OaidClient {
	IdentifierService service;
	ServiceConnection connection;
	Context context = null;
	private String oaid;
	public OaidClient(Context context, IdCallback callback) {
		this.context = context;
	}
	
	public final String getOaid() {
		try {
			if (!TextUtils.isEmpty(oaid)) {
				return oaid;
			}
			if (service != null) {
				oaid = service.getOaid();
			}
		} catch (Throwable e) {
			// The cached value, possibly null, is still returned.
			e.printStackTrace();
		}
		return oaid;
	}
}
