/*
 * Force-stops other apps by binding to the accessibility delegate service and calling it over
 * AIDL. FSSDK checks whether this package's accessibility service is enabled. Its suspend methods
 * go through FSADServiceConnection.withConnected, which binds, runs one call and then unbinds.
 * FSADServiceConnectionImpl holds the remote proxy, set on connect and cleared on disconnect, and
 * maps local event lambdas to binder callback stubs. IForceStopAppCallbackImpl unpacks event
 * bundles from the service and passes them to its lambda.
 */
package com.galvozo.forcestop.sdk

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.view.accessibility.AccessibilityManager
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityDelegateService
import com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAccessibilityDelegate
import com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAppCallback
import com.galvozo.forcestop.sdk.util.bindAndAwaitService
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

class FSSDK(val context: Context) {

	init {
		val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		ActivityManager.MemoryInfo()
	}

	/**
	 * Returns false when accessibility is off system-wide. Otherwise it is true if any enabled
	 * service with generic feedback belongs to this app's package, so a service of another
	 * feedback type is not counted.
	 */
	val isOwnAccessibilityServiceEnabled: Boolean get() {
		val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
		if( !accessibilityManager.isEnabled ) return false
		val ourPackageName = context.applicationInfo.packageName
		val enabledServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
		return enabledServiceList.any { it.resolveInfo.serviceInfo.packageName == ourPackageName }
	}

	suspend fun killAppsUsingAccessibilityServiceAsync(applicationIds: List<String>): Deferred<Boolean> = coroutineScope {
		async {
			suspendCancellableCoroutine<Boolean> { continuation ->
				launch {
					// Set only after invokeForceStopApps returns, so an exception that
					// withConnected swallows leaves it false.
					var invoked = false
					val result = FSADServiceConnection.withConnected(context) { conn ->
						conn.invokeForceStopApps(applicationIds)
						invoked = true
					}
					// This is true only when binding succeeded and forceStopApps did not throw.
					continuation.resume(result && invoked)
				}
				// Uses GlobalScope because the awaiting scope is already cancelled, and a child
				// coroutine launched there would not run.
				continuation.invokeOnCancellation {
					// Stop the force-stop run that is still in progress on the service side
					GlobalScope.launch(Dispatchers.IO) {
						cancelOngoingForceStopProcess()
					}
				}
			}
		}
	}

	/**
	 * The Job runs in GlobalScope, not as a child, so coroutineScope returns without waiting for
	 * the bind and the cancel call. The cancel call is skipped when the binder is dead.
	 */
	suspend fun cancelOngoingForceStopProcess(): Job = coroutineScope {
		GlobalScope.launch {
			FSADServiceConnection.withConnected(context) {
				it.invokeCancelOngoingForceStopProgress()
			}
		}
	}
	
	class IForceStopAppCallbackImpl(private val callback: (ForceStopAppEvent) -> Unit): IForceStopAppCallback.Stub() {
		/**
		 * Random per instance, so each registration has its own identifier on the service side.
		 */
		private val uuid = UUID.randomUUID().toString()

		override fun getUuid() = uuid

		/**
		 * The class loader must be set before the "event" parcelable can be unmarshalled. A
		 * missing event or any other failure is swallowed, and the lambda is simply not called.
		 */
		override fun onForceStopAppEvent(bundle: Bundle) {
			try {
				bundle.classLoader = ForceStopAppEvent::class.java.classLoader // TODO maybe impl ensureClassLoader fun
				val event = bundle.getParcelable<ForceStopAppEvent>("event")!!
				callback(event)
			} catch( ex: Exception ) {
				// Empty
			}
		}
	}
	
	class FSADServiceConnectionImpl: FSSDK.FSADServiceConnection {
		private var service: IForceStopAccessibilityDelegate? = null
		/**
		 * Keyed by lambda identity, so unregisterCallback needs the same lambda object.
		 * Registering a lambda twice replaces its stored stub, and only the latest stub can then
		 * be unregistered.
		 */
		private val registeredCallbacks = mutableMapOf<((ForceStopAppEvent) -> Unit), IForceStopAppCallback>()

		override fun asBinder() = service?.asBinder()

		/**
		 * False when nothing is bound or the remote process has died.
		 */
		override fun isBinderAlive() = asBinder()?.pingBinder() ?: false

		override fun onServiceConnected(name: ComponentName, binder: IBinder) {
			service = IForceStopAccessibilityDelegate.Stub.asInterface(binder)
		}

		override fun onServiceDisconnected(name: ComponentName) {
			service = null
		}

		override fun invokeCancelOngoingForceStopProgress() {
			service.ifBinderAlive()?.cancelOngoingForceStopProgress()
		}

		override fun invokeForceStopApps(applicationIds: List<String>) {
			try {
				// A null service skips the call silently. Exceptions are rethrown, and
				// withConnected then swallows them.
				service?.forceStopApps(applicationIds)
			} catch( ex: Exception ) {
				// Maybe RemoteException
				throw ex
			}
		}

		override fun registerCallback(callback: (ForceStopAppEvent) -> Unit) {
			val impl = IForceStopAppCallbackImpl(callback)
			service.ifBinderAlive()?.registerCallback(impl)
			// The stub is stored even when the binder was dead and remote registration was
			// skipped.
			synchronized(registeredCallbacks) {
				registeredCallbacks[callback] = impl
			}
		}

		override fun unregisterCallback(callback: (ForceStopAppEvent) -> Unit) {
			// The local entry is removed first, and the remote unregister runs only if the binder
			// is still alive.
			val impl = synchronized(registeredCallbacks) {
				registeredCallbacks[callback]?.also { registeredCallbacks.remove(callback) }
			} ?: return
			service.ifBinderAlive()?.unregisterCallback(impl)
		}
	}

	interface FSADServiceConnection : ServiceConnection, IInterface {

		fun registerCallback(callback: (ForceStopAppEvent) -> Unit)

		fun unregisterCallback(callback: (ForceStopAppEvent) -> Unit)

		fun invokeForceStopApps(applicationIds: List<String>)

		fun invokeCancelOngoingForceStopProgress()

		fun isBinderAlive(): Boolean

		companion object {
			/**
			 * Suspends the calling coroutine until a binder to the [ForceStopAccessibilityDelegateService]
			 * has been established or an error occurs.
			 */
			suspend fun bindConnection(context: Context): FSADServiceConnection? {
				// A fresh object per bind, so its proxy and callback map last only for that
				// binding.
				val serviceConnection = FSADServiceConnectionImpl()
				return bindAndAwaitService(
					context,
					ForceStopAccessibilityDelegateService::class.java,
					serviceConnection,
					FSADServiceConnection::class.java,
					IForceStopAccessibilityDelegate::class.java
				) as FSADServiceConnection?
			}

			/**
			 * Suspends the calling coroutine until a binder to the [ForceStopAccessibilityDelegateService]
			 * has been established and then invokes the [callback] once within the same coroutine before
			 * finally unbinding the service connection directly after the [callback] returns.
			 * @return *True* if the function invoked its [callback], *False* if the service connection
			 * could not be established.
			 */
			suspend fun withConnected(context: Context, callback: (FSADServiceConnection) -> Unit): Boolean {
				val connection = FSADServiceConnection.bindConnection(context)
				if( connection == null ) return false
				try {
					// Exceptions from the callback are swallowed, so the unbind still runs and the
					// result is true.
					callback(connection)
				} catch( ex: Exception ) {
					// Empty
				}
				context.unbindService(connection)
				return true
			}
		}
	}
}
