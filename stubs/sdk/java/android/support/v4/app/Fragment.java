/*
 * Stand-in for the old support library's Fragment, which the app doesn't use (it uses androidx): ARouter's
 * RouteProcessor looks this type up by name while it builds the route tables and stops when it is missing.
 */
package android.support.v4.app;

public class Fragment {
}
