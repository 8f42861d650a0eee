package app.permission;

import android.annotation.TargetApi;

import java.util.Iterator;

import p.l;
import p.r.b.b;
import p.r.b.c;
import p.r.c.i;

/**
 * Runtime permission prompts and rationale checks exist only from API level 23.
 */
@TargetApi(23)
public final class PermissionRequestChain {

	public final Iterator<String> pendingPermissions;
	public final PermissionFragment fragment;
	public final c<String, PermissionRequestChain, Boolean> rationaleHandler;
	public final b<Boolean, l> resultHandler;

	public PermissionRequestChain(Iterator<String> denies, PermissionFragment fragment,
	                              c<? super String, ? super PermissionRequestChain, Boolean> rationaleHandler,
	                              b<? super Boolean, l> result) {
		// Only rationaleHandler may be null; the other arguments are rejected.
		if (denies == null) {
			i.a("denies");
			throw null;
		}
		if (fragment == null) {
			i.a("fragment");
			throw null;
		}
		if (result == null) {
			i.a("result");
			throw null;
		}
		this.pendingPermissions = denies;
		this.fragment = fragment;
		this.rationaleHandler = (c<String, PermissionRequestChain, Boolean>) rationaleHandler;
		this.resultHandler = (b<Boolean, l>) result;
	}

	/**
	 * Reports false; nothing more is taken from the shared iterator.
	 */
	public final void reportDenied() {
		resultHandler.a(false);
	}

	/**
	 * Every chain built here shares one iterator, so each step consumes a permission for all of
	 * them. When none remain, true is reported. Permissions that need no rationale recurse, adding
	 * one stack frame each.
	 */
	public final void proceed() {
		if (!pendingPermissions.hasNext()) {
			resultHandler.a(true);
			return;
		}
		String nextPermission = pendingPermissions.next();
		final PermissionRequestChain next = new PermissionRequestChain(pendingPermissions, fragment, rationaleHandler, resultHandler);
		// Without a rationale to show, move straight on to the next permission
		if (!fragment.shouldShowRequestPermissionRationale(nextPermission)) {
			next.proceed();
			return;
		}
		// The rationale handler gets the next chain; if it doesn't take over, continue here
		if (rationaleHandler == null || !rationaleHandler.a(nextPermission, next)) {
			next.proceed();
		}
	}
}
