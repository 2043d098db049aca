package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (a JavaScript bridge library, not served here), over Android's
 * WebView: a page calls the app's bridge objects with window._dsbridge.call("[namespace.]method",
 * argsJson), which runs the object's @JavascriptInterface method of that name on the bridge's
 * thread with the JSON text and returns its result as text; the app calls the page's handler
 * window._dsHandlers[name](args...) through evaluateJavascript.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** The object's methods marked @JavascriptInterface become callable as namespace.method (method alone for a null namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray a = new JSONArray();
        for (Object o : args == null ? new Object[0] : args) a.put(JSONObject.wrap(o));
        String js = "(function(){var h=window._dsHandlers&&window._dsHandlers[" + JSONObject.quote(method) + "];"
                + "return h?h.apply(null," + a + "):null})()";
        post(() -> evaluateJavascript(js, value -> {
            if (handler != null) handler.onValue((T) value);
        }));
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String name, String args) {
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            for (Method m : target == null ? new Method[0] : target.getClass().getMethods()) {
                if (m.getName().equals(name.substring(dot + 1)) && m.isAnnotationPresent(JavascriptInterface.class)
                        && m.getParameterTypes().length == 1) {
                    try {
                        Object result = m.invoke(target, args);
                        return result == null ? null : result.toString();
                    } catch (ReflectiveOperationException e) {
                        Log.e("DWebView", "bridge call " + name + " failed", e);
                        return null;
                    }
                }
            }
            Log.w("DWebView", "no bridge method " + name);
            return null;
        }
    }
}
