/*
 * Stand-in for the old support library's Fragment: arouter-compiler's RouteProcessor looks this type
 * up by name before it reads any @Route, and arouter-api tests a route's fragment against it (a
 * jetified Gradle build renames both to androidx). Nothing in the app extends it.
 */
package android.support.v4.app;

public class Fragment {
    public void setArguments(android.os.Bundle args) {
    }
}
