package unnamed;

/**
 * Marker parameter that selects a transform's public constructor; it holds and is given nothing.
 */
public final class AccessMarker {
}
