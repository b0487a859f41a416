/*
 * Runs each test in a Robolectric sandbox with AppHost's set-up around the application's start.
 * freshDevice runs before super.beforeTest creates the application, serveChat runs after it, and
 * one idle frame runs before super.afterTest tears the sandbox down. Every call goes through the
 * sandbox's own loaded AppHost, whose static Backend is the one the test's code sees.
 */
package com.telmevik.kuaims;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the host prepared before the application starts: the backend stand-in runs,
 * the settings point at it, and the device holds no database yet (AppHost.freshDevice); once
 * the application runs, the chat service it binds is served (AppHost.serveChat).
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/**
	 * Kept from beforeTest, since afterTest is not given the sandbox.
	 */
	private Sandbox sandbox;

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		this.sandbox = sandbox;
		// Reflection on the sandbox's copy reaches the static state the test uses, not that of the
		// runner's own classloader.
		sandbox.bootstrappedClass(AppHost.class).getMethod("freshDevice").invoke(null);
		super.beforeTest(sandbox, method, bootstrappedMethod);
		sandbox.bootstrappedClass(AppHost.class).getMethod("serveChat").invoke(null);
	}

	/**
	 * Runs what the test left queued on the main looper, as the device would, before Robolectric
	 * drops it (ButterKnife re-enables clicks from such a queued task).
	 */
	@Override
	protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
		try {
			// A failure is printed instead of thrown, so super.afterTest still runs.
			sandbox.bootstrappedClass(AppHost.class).getMethod("idle").invoke(null);
		} catch (Exception e) {
			System.out.println("after the test: " + e);
		}
		super.afterTest(method, bootstrappedMethod);
	}
}
