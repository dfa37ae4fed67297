// Stand-in for Flutter's embedding: the codec that view factories name; nothing is encoded here.
package io.flutter.plugin.common;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
