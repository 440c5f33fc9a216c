/*
 * Backs a proxy that stands in as a ServiceConnection. When the service connects, the handler
 * turns the raw binder into the typed interface and stores it, then passes both callbacks on to
 * the wrapped connection. A waitUntilServiceConnected call then polls that stored service from the
 * caller's thread. hashCode and equals are made to match the wrapped connection. Every other call
 * is forwarded to the wrapped connection.
 */
package com.galvozo.forcestop.sdk.util

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.SystemClock
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class ServiceConnectionInvocationHandler(
    private val connection: ServiceConnection,
    private val interfaceClass: Class<out IInterface>
) : InvocationHandler {

    /**
     * Written by the connection callbacks and read by the polling loop, which may run on different
     * threads, hence volatile.
     */
    @Volatile
    private var service: IInterface? = null

    /**
     * Each branch calls getDeclaredMethod anew on every invocation and compares the result against
     * the invoked Method.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method) {
        ServiceConnection::class.java.getDeclaredMethod(
            "onServiceConnected",
            ComponentName::class.java,
            IBinder::class.java
        ) -> {
            val name = args!![0] as ComponentName
            val serviceBinder = args[1] as IBinder

            // Looks up the static asInterface(IBinder) on the first nested class whose name
            // contains Stub; first throws if no such class exists.
            val asInterface =
                interfaceClass.declaredClasses.first { it.name.contains("Stub") }.getDeclaredMethod(
                    "asInterface",
                    IBinder::class.java
                )
            service =
                asInterface.invoke(null, serviceBinder) as IInterface
            // The wrapped connection receives the raw binder, not the typed service, and is called
            // only after service is set.
            connection.onServiceConnected(name, serviceBinder)
        }

        ServiceConnection::class.java.getDeclaredMethod(
            "onServiceDisconnected",
            ComponentName::class.java
        ) -> {
            val name = args!![0] as ComponentName
            // Clearing service makes a later wait poll again instead of returning the stale
            // interface.
            service = null
            connection.onServiceDisconnected(name)
        }

        else -> {
            when (method.name) {
                "waitUntilServiceConnected" -> {
                    val timeout = args!![0] as Long

                    // Poll every 100 ms until the bound service's binder is alive or the timeout passes
                    runBlocking {
                        var connected = false

                        val start = SystemClock.elapsedRealtime()

                        // With timeout 5000 and start 1000, checks continue while elapsedRealtime
                        // is below 6000. A live binder on the first check returns true with no
                        // delay. A timeout of zero or less skips the loop and yields false.
                        while (start + timeout - SystemClock.elapsedRealtime() > 0) {

                            val aliveService = service?.ifBinderAlive()
                            if (aliveService == null) delay(100)

                            connected = aliveService != null
                            if (connected) break
                        }
                        connected
                    }
                }

                else ->
                    when (method) {
                        // Hashes like the wrapped connection, so the proxy agrees with the equals
                        // rule below.
                        Any::class.java.getDeclaredMethod(
                            "hashCode"
                        ) -> connection.hashCode()

                        // Equality holds for the proxy itself, for connection, and for any proxy
                        // that wraps the same connection.
                        Any::class.java.getDeclaredMethod(
                            "equals",
                            Any::class.java
                        ) -> args!![0].let { other ->
                            other === proxy || connection == other ||
                                (other != null && Proxy.isProxyClass(other.javaClass) &&
                                    (Proxy.getInvocationHandler(other) as? ServiceConnectionInvocationHandler)
                                        ?.connection == connection)
                        }

                        else -> if (args == null) {
                            // Other calls go reflectively to connection, with or without
                            // arguments, and return whatever that method returns.
                            method.invoke(connection)
                        } else {
                            method.invoke(connection, *args)
                        }
                    }

            }
        }
    }
}
