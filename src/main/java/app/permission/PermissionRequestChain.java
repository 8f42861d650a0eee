/*
 * Walks a sequence of permission names one at a time and asks an optional handler about each one
 * that has a rationale to show. It reports true to the result callback once the sequence is
 * exhausted, or false through reportDenied. Every chain created from another shares the same
 * iterator, so advancing any one of them consumes that permission for all.
 */
package app.permission;

import android.annotation.TargetApi;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@TargetApi(23)
public final class PermissionRequestChain {

	public final Iterator<String> pendingPermissions;
	public final PermissionFragment fragment;
	public final Function2<String, PermissionRequestChain, Boolean> rationaleHandler;
	public final Function1<Boolean, Unit> resultHandler;

	/**
	 * A null denies, fragment or result fails here at construction; rationaleHandler may be null.
	 */
	public PermissionRequestChain(Iterator<String> denies, PermissionFragment fragment,
	                              Function2<? super String, ? super PermissionRequestChain, Boolean> rationaleHandler,
	                              Function1<? super Boolean, Unit> result) {
		if (denies == null) {
			Intrinsics.checkParameterIsNotNull(denies, "denies");
			throw null;
		}
		if (fragment == null) {
			Intrinsics.checkParameterIsNotNull(fragment, "fragment");
			throw null;
		}
		if (result == null) {
			Intrinsics.checkParameterIsNotNull(result, "result");
			throw null;
		}
		this.pendingPermissions = denies;
		this.fragment = fragment;
		this.rationaleHandler = (Function2<String, PermissionRequestChain, Boolean>) rationaleHandler;
		this.resultHandler = (Function1<Boolean, Unit>) result;
	}

	/**
	 * Reports false without advancing the iterator; a rationale handler can call this on the chain
	 * it was given to end the walk.
	 */
	public final void reportDenied() {
		resultHandler.invoke(false);
	}

	/**
	 * An empty iterator reports true at once. Each permission without a rationale recurses into a
	 * fresh chain, so stack depth grows with the number of such permissions.
	 */
	public final void proceed() {
		if (!pendingPermissions.hasNext()) {
			resultHandler.invoke(true);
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
		if (rationaleHandler == null || !rationaleHandler.invoke(nextPermission, next)) {
			next.proceed();
		}
	}
}
