package com.talsara.wodeshaoyang;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import server.StubServer;

/**
 * Robolectric runner that first starts the server stand-in on this machine (outside the sandbox, once per JVM) and
 * points the app at it through the {@code app.server} setting, before any app class is loaded. The app's process
 * id is this JVM's, each test starts from the server's data as loaded, and tests see the same server as the app (AppRunner.server; the server classes are not loaded
 * again inside the sandbox), and so that the application's own /proc/&lt;pid&gt;/status check reads a file that exists.
 */
public class AppRunner extends RobolectricTestRunner {

    public static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                try {
                    server = StubServer.start(0);
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
                System.setProperty("app.server", server.url());
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass("org.robolectric.shadows.ShadowProcess")
                .getMethod("setPid", int.class).invoke(null, (int) ProcessHandle.current().pid());
        server.store().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The activities the test started end with it (AppHost.finishAll), so none is laid out again in the next test. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Method finishAll = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("com.talsara.wodeshaoyang.AppHost").getDeclaredMethod("finishAll");
            finishAll.setAccessible(true);
            finishAll.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").doNotAcquireClass(AppRunner.class).build();
    }
}
