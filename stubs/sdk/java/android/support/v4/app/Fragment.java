/*
 * Build-time stand-in for the old support library's Fragment: arouter-compiler's RouteProcessor looks
 * this type up by name before it reads any @Route (a jetified Gradle build would rename it to androidx).
 * Nothing in the app uses it.
 */
package android.support.v4.app;

public class Fragment {
}
