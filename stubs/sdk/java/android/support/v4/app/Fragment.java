/*
 * Compile-time stand-in for the old support library's Fragment (not on this build's class path):
 * arouter-compiler 1.5.2's RouteProcessor looks this type up for every @Route class it reads.
 * Nothing in the app uses it.
 */
package android.support.v4.app;

public class Fragment {
}
