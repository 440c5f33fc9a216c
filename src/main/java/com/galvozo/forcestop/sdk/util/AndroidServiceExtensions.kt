/*
 * Binds to a service and suspends until its binder answers, returning a dynamic proxy that
 * implements both the given service interface and ServiceConnectionExt. It returns null when
 * bindService refuses or the wait times out. The proxy itself is passed to bindService as the
 * connection. Its handler therefore records the service from the connection callbacks and also
 * answers the blocking wait.
 */
package com.galvozo.forcestop.sdk.util

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IInterface
import java.lang.reflect.Proxy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun bindAndAwaitService(
    context: Context,
    serviceClass: Class<*>,
    connection: ServiceConnection,
    serviceInterface: Class<*>,
    interfaceClass: Class<out IInterface>,
    bindFlag: Int = Context.BIND_AUTO_CREATE,
    timeout: Long = 5000
): Any? = suspendCoroutine {
    val intent = Intent(context, serviceClass)
    val invocationHandler = ServiceConnectionInvocationHandler(connection, interfaceClass)
    val connectionExt = Proxy.newProxyInstance(
        interfaceClass.classLoader,
        arrayOf(serviceInterface, ServiceConnectionExt::class.java),
        invocationHandler
    ) as ServiceConnectionExt

    if (context.bindService(intent, connectionExt, bindFlag)) {
        if (connectionExt.waitUntilServiceConnected(timeout)) {
            it.resume(connectionExt)
        } else {
            // timeout
            try {
                // The binding is dropped after a timeout so the service is not left bound with no
                // caller; errors from unbinding are swallowed.
                context.unbindService(connectionExt)
            } catch (e: Exception) {
                // ignore
            }
            it.resume(null)
        }
    } else {
        it.resume(null)
    }
}

/**
 * Keeps the receiver only when its binder answers a ping, so a null receiver or a dead binder
 * yields null.
 */
inline fun <reified I : IInterface> I?.ifBinderAlive() =
    takeIf { it?.asBinder()?.pingBinder() == true }
