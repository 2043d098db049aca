package android.support.v4.app;

/**
 * Stand-in for the Android support library's Fragment (not served; its successor is androidx):
 * ARouter's route processor and its navigation look the type up; the app has no such fragment.
 */
public class Fragment {
}
