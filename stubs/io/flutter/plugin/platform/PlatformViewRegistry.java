// Stand-in for Flutter's embedding: view factories by view type, and the Dart side's view creation.
package io.flutter.plugin.platform;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private int nextViewId;

    public PlatformViewRegistry(Context context) {
        this.context = context;
    }

    /** False when the view type already has a factory. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The Dart side creates a view of a registered type. */
    public PlatformView createView(String viewTypeId, Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) throw new IllegalArgumentException("no factory for view type " + viewTypeId);
        return factory.create(context, nextViewId++, args);
    }
}
