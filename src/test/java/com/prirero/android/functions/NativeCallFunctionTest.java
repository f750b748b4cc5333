/*
 * Runs nativecall with a name and a JavaScript callback against a fragment that records each URL
 * it is asked to load, and checks the javascript: URL built for the callback. Page implements
 * UrlLoadingTarget and keeps the URLs in order instead of loading them.
 */
package com.prirero.android.functions;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.fragments.UrlLoadingTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** nativecall answers the page's JavaScript callback, and only a plain function name. */
@RunWith(RobolectricTestRunner.class)
public class NativeCallFunctionTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    public static final class Page extends Fragment implements UrlLoadingTarget {
        final List<String> loaded = new ArrayList<>();
        @Override public void loadUrlOnTarget(String url) { loaded.add(url); }
    }

    /**
     * Returns every URL the function asked the page to load, in call order; an empty list means
     * nothing was loaded.
     */
    private static List<String> call(String name, String callback) {
        PrireRoUri uri = new PrireRoUri();
        uri.params = Map.of("name", name, "callback", callback);
        NativeCallFunction function = new NativeCallFunction();
        function.setUri(uri);
        Page page = new Page();
        function.execute(page);
        return page.loaded;
    }

    @Test
    public void callbackGetsTheAnswerOrAnErrorAndInjectedCodeIsRefused() {
        // The known name os passes 'Android' as a quoted argument. The unknown name battery passes
        // 'error'. A callback with a parenthesis and a semicolon beyond a dotted name loads
        // nothing at all.
        assertEquals(List.of("javascript:app.onOs('Android')"), call("os", "app.onOs"));
        assertEquals(List.of("javascript:cb('error')"), call("battery", "cb"));
        assertEquals(List.of(), call("os", "cb);alert(1"));
    }
}
