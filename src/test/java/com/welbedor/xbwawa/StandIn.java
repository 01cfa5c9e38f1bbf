package com.welbedor.xbwawa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import java.util.function.BooleanSupplier;

/**
 * Test side of the server stand-in (stubs/server): started once per JVM outside Robolectric's sandbox,
 * on the system class loader, and put back to its seeded state for each test.
 */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        call("server.StandInServer", "start");
        call("server.StandInServer", "reset");
    }

    /** Calls a static method of a server class (on the server's class loader). */
    public static Object call(String className, String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : Class.forName(className, true, ClassLoader.getSystemClassLoader()).getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(null, args);
            }
            throw new NoSuchMethodException(className + "." + method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of a server object, e.g. get(user("acc10001"), "coins"). */
    public static Object get(Object o, String field) {
        try {
            return o.getClass().getField(field).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's user of that account (server.Store.User), or null. */
    public static Object user(String account) {
        return call("server.Store", "user", account);
    }

    /** Stores what a phone login stores on the device, for tests that start behind the login. */
    public static void signIn(String account) {
        Object u = user(account);
        UserSaveDate.getSaveDate().setDate("account", account);
        UserSaveDate.getSaveDate().setDate("jwt", (String) get(u, "jwt"));
        UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, (String) get(u, "refreshToken"));
    }

    /** Runs the main looper until the condition holds: the app's network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
